// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {
  public static UIProvider getInstance() {
    return new UIProvider();
  }

  public void init(Context context) {}
}
