// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate.helpdesk.model;

public class ContentFactory {
  public static OrderInfo createOrderInfo(org.json.JSONObject json) {
    return new OrderInfo();
  }
}
