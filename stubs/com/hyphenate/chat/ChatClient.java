// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.helpdesk.callback.Callback;
import java.util.ArrayList;
import java.util.List;

public class ChatClient {
  static final EMClient instance = new EMClient();
  final List<EMConnectionListener> connectionListeners = new ArrayList<>();
  private final ChatManager chatManager = new ChatManager();
  private boolean initialised;
  String currentUser;

  public static ChatClient getInstance() {
    return instance;
  }

  public boolean init(Context context, Options options) {
    return initialised = !TextUtils.isEmpty(options.appkey);
  }

  /**
   * Answers at once on the caller's thread without contacting a server, unlike the SDK's login.
   */
  public void login(String userName, String password, Callback callback) {
    if (!initialised) {
      callback.onError(1, "not initialised");
    } else if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
      callback.onError(2, "empty username or password");
    } else {
      currentUser = userName;
      connectionListeners.forEach(EMConnectionListener::onConnected);
      callback.onSuccess();
    }
  }

  public void logout(boolean unbindToken, EMCallBack callback) {
    if (currentUser == null) {
      callback.onError(3, "nobody is logged in");
      return;
    }
    currentUser = null;
    connectionListeners.forEach(listener -> listener.onDisconnected(0));
    callback.onSuccess();
  }

  public ChatManager getChat() {
    return chatManager;
  }

  public ChatManager chatManager() {
    return chatManager;
  }

  public static class Options {
    private String appkey;

    public void setAppkey(String appkey) {
      this.appkey = appkey;
    }

    /**
     * Ignores the tenant id in this stub, whereas the SDK keeps it in the options.
     */
    public void setTenantId(String tenantId) {}
  }
}
