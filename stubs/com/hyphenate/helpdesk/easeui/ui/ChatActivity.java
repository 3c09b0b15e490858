// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;

/** A plain chat screen with the service number as its title. */
public class ChatActivity extends Activity {
  public static final String SERVICE_IM_NUMBER = "serviceIMNumber";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getIntent().getStringExtra(SERVICE_IM_NUMBER));
  }
}
