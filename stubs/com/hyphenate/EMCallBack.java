// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate;

public interface EMCallBack {
  void onSuccess();
  void onError(int code, String error);
  void onProgress(int progress, String status);
}
