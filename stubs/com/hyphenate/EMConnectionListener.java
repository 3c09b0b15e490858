// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate;

public interface EMConnectionListener {
  void onConnected();
  void onDisconnected(int errorCode);
}
