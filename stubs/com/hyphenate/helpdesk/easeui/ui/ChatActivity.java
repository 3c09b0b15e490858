// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate.helpdesk.easeui.ui;

public class ChatActivity extends android.app.Activity {
  public static final String SERVICE_IM_NUMBER = "serviceIMNumber";
}
