/*
 * Bridges the Flutter method channel "hxkefu_plugin" to the Hyphenate helpdesk and chat SDK.
 * onMethodCall picks a branch by method name to initialize the SDK, log in or out, open the chat
 * screen, list conversations, send an order-info message or remove the connection listener. Static
 * fields hold the application context, the avatar given at login and the listener added by hxInit,
 * which removeConnectListener later takes away. Answers from asynchronous SDK callbacks are posted
 * through the main-looper handler. After a successful hxLogin or hxLogout, a message listener
 * tells Dart about arrivals through a "message_listen" call.
 */
package com.cylavel.hxkefu_plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.OrderInfo;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HxkefuPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  /**
   * Set on each hxInit and used there only to initialize the SDK's UI layer.
   */
  private UIProvider _uiProvider;
  private MethodChannel channel;
  /**
   * Static, so the context set by the latest registration, through either path, is the one every
   * instance uses for SDK init and for starting activities.
   */
  public static Context mContext;
  /**
   * Overwritten by every hxLogin call before the login result is known, so a failed login still
   * replaces it.
   */
  public static String userAvatar;
  /**
   * Replaced on each hxInit that succeeds, so removeConnectListener removes only the listener from
   * the most recent one.
   */
  public static EMConnectionListener connectionListener;
  /**
   * Bound to the main looper because SDK callbacks may arrive on other threads, while Flutter
   * replies and invokeMethod must run on the platform thread. Replies from SDK callbacks are posted
   * through it.
   */
  static final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    // The channel name must match the name the Dart side uses, or its calls never reach
    // onMethodCall.
    channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "hxkefu_plugin");
    mContext = flutterPluginBinding.getApplicationContext();
    
    channel.setMethodCallHandler(this);
  }
  /**
   * Registration path for the older embedding. It builds its own instance and takes the context
   * from the registrar instead of a plugin binding.
   */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "hxkefu_plugin");
    final HxkefuPlugin plugin = new HxkefuPlugin();
    plugin.channel = channel;
    mContext = registrar.context();
    channel.setMethodCallHandler(plugin);
  }
  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    // Names are compared exactly, and any name without a branch gets notImplemented.
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else if(call.method.equals("hxInit")) {
      //环信初始化
      String appkey = call.argument("appkey");
      String tenantId = call.argument("tenantId");
      System.out.println("==========appkey=========" + appkey);
      System.out.println("==========tenantId=========" + tenantId);
      ChatClient.Options options = new ChatClient.Options();
      options.setAppkey(appkey);
      options.setTenantId(tenantId);
      _uiProvider = UIProvider.getInstance();
      // The result is sent right away. When init returns false, Dart receives false and the UI
      // provider and connection listener are never set up.
      boolean init = ChatClient.getInstance().init(mContext, options);
      result.success(init);
      if(!init) {
        return;
      }
      _uiProvider.init(mContext);

      // Only connection is logged. Disconnects reach onDisconnected but are ignored.
      connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
          System.out.println("网络连接成功");
        }

        @Override
        public void onDisconnected(int i) {

        }
      };
      EMClient.getInstance().addConnectionListener(connectionListener);

    } else if(call.method.equals("hxLogin")) {
      //环信登录
      String username = call.argument("username");
      String password = call.argument("password");
      userAvatar = call.argument("userAvatar");
      // The reply is sent from the SDK callback, so Dart's future completes only when login
      // succeeds or fails, not when this method returns.
      ChatClient.getInstance().login(username, password, new Callback() {
        @Override
        public void onSuccess() {
          System.out.println("环信登录成功===============================");
          handler.post(new Runnable() {
            @Override
            public void run() {
              result.success(true);
            }
          });
          // Registered after each successful login. No code in this file removes it.
          ChatClient.getInstance().getChat().addMessageListener(new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> list) {
              System.out.println("收到消息=======================" + list);
              handler.post(new Runnable() {
                @Override
                public void run() {
                  // The argument is always the constant 0, not the messages, so Dart only learns
                  // that something arrived. It must call getAllConversations to see unread counts.
                  channel.invokeMethod("message_listen", 0);
                }
              });
            }

            @Override
            public void onCmdMessage(List<Message> list) {
            }

            @Override
            public void onMessageSent() {
            }

            @Override
            public void onMessageStatusUpdate() {
            }
          });
        }

        @Override
        public void onError(int code, String error) {
          System.out.println("环信登录失败===============================" + error);
          handler.post(new Runnable() {
            @Override
            public void run() {
              // Dart sees code "0" for every login failure. The SDK's numeric code is not
              // forwarded; only its error text is.
              result.error("0",error,"");
            }
          });
        }

        @Override
        public void onProgress(int i, String s) {

        }
      });

    } else if(call.method.equals("hxLogout")){
      //环信登出
      ChatClient.getInstance().logout(true, new Callback() {
        @Override
        public void onSuccess() {
          System.out.println("环信登出成功===============================");
          handler.post(new Runnable() {
            @Override
            public void run() {
              result.success(true);
            }
          });
          ChatClient.getInstance().getChat().addMessageListener(new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> list) {
              System.out.println("收到消息=======================" + list);
              handler.post(new Runnable() {
                @Override
                public void run() {
                  channel.invokeMethod("message_listen", 0);
                }
              });
            }

            @Override
            public void onCmdMessage(List<Message> list) {
            }

            @Override
            public void onMessageSent() {
            }

            @Override
            public void onMessageStatusUpdate() {
            }
          });
        }

        @Override
        public void onError(int code, String error) {
          System.out.println("环信登出失败===============================" + error);
          handler.post(new Runnable() {
            @Override
            public void run() {
              result.error("0",error,"");
            }
          });
        }

        @Override
        public void onProgress(int i, String s) {

        }
      });

    } else if(call.method.equals("start")) {
      //开始会话
      String kefuchannelimid = call.argument("kefuchannelimid");
      // Opens the SDK's chat screen for the given service IM number.
      Intent intent = new IntentBuilder(mContext).setServiceIMNumber(kefuchannelimid).build();
      // mContext is an application context, not an activity, and Android requires
      // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(intent);

      // The reply is true once the intent has been sent. It does not wait for the chat screen to
      // open.
      handler.post(new Runnable() {
        @Override
        public void run() {
          result.success(true);
        }
      });

    } else if (call.method.equals("getAllConversations")) {
      //获取所有会话
      Map<String, Conversation> conversations = ChatClient.getInstance().chatManager().getAllConversations();
      final List<Map<String, Object>> data = new LinkedList<>();
      for(Map.Entry<String, Conversation> entry: conversations.entrySet()) {
        data.add(convertEMConversationToStringMap(entry.getValue()));
      }

      // With two conversations, Dart receives a list of two maps, each with the keys "id",
      // "unRead" and "ext".
      handler.post(new Runnable() {
        @Override
        public void run() {
          result.success(data);
        }
      });
    }else if (call.method.equals("sendOrderInfo")) {
      //发送商品信息
      String title = call.argument("title");
      String orderTitle = call.argument("orderTitle");
      String price = call.argument("price");
      String desc = call.argument("desc");
      String imageUrl = call.argument("imageUrl");
      String itemUrl = call.argument("itemUrl");
      String content = call.argument("content");
      String kefuchannelimid = call.argument("kefuchannelimid");

      // An empty order-info object is created, and the setters then fill its fields from the Dart
      // arguments.
      OrderInfo orderInfo = ContentFactory.createOrderInfo(null);
      orderInfo
              .title(title)
              .orderTitle(orderTitle)
              .price(price)
              .desc(desc)
              .imageUrl(imageUrl)
              .itemUrl(itemUrl);

//创建一条消息，content为消息内容
      Message message = Message.createTxtSendMessage(content, kefuchannelimid);

//添加自定义对象
      message.addContent(orderInfo);

      System.out.println(title);
      System.out.println(orderTitle);
      System.out.println(price);
      System.out.println(desc);
      System.out.println(imageUrl);

//发送自定义信息
      ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {
        @Override
        public void onSuccess() {
          //发送自定义信息成功
          System.out.println("发送商品信息=======================");
          handler.post(new Runnable() {
            @Override
            public void run() {
              result.success(true);
            }
          });
        }
        @Override
        public void onError(int code, String error) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              result.error("0",error,"");
            }
          });
        }
        @Override
        public void onProgress(int i, String s) {
        }
      });

    }else if(call.method.equals("logout")){
      //环信登出
      EMClient.getInstance().logout(true, new EMCallBack() {
        @Override
        public void onSuccess() {
          handler.post(new Runnable() {
            @Override
            public void run() {
              result.success(true);
            }
          });
        }

        @Override
        public void onError(int code, String error) {
          handler.post(new Runnable() {
            @Override
            public void run() {
              result.error("0",error,"");
            }
          });
        }

        @Override
        public void onProgress(int i, String s) {

        }
      });

    } else if (call.method.equals("removeConnectListener")) {
      //移除连接监听
      EMClient.getInstance().removeConnectionListener(connectionListener);
      result.success(true);

    } else {
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // Only the handler is detached. The static context, avatar and listener keep their values.
    channel.setMethodCallHandler(null);
  }

  /**
   * Converts a conversation into a channel-friendly map: its id, its unread count as a number and
   * its extension field.
   */
  static Map<String, Object> convertEMConversationToStringMap(Conversation conversation) {
    Map<String, Object> m = new HashMap<>();
    m.put("id", conversation.conversationId());
    m.put("unRead", conversation.getUnreadMsgCount());
    m.put("ext", conversation.getExtField());
    return m;
  }
}
