// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate.chat;

import com.hyphenate.EMConnectionListener;

/** The same session as ChatClient. */
public class EMClient extends ChatClient {
  public static EMClient getInstance() {
    return instance;
  }

  public void addConnectionListener(EMConnectionListener listener) {
    connectionListeners.add(listener);
  }

  public void removeConnectionListener(EMConnectionListener listener) {
    connectionListeners.remove(listener);
  }
}
