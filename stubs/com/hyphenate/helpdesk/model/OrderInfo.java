// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate.helpdesk.model;

import java.util.HashMap;
import java.util.Map;

public class OrderInfo {
  private final Map<String, String> values = new HashMap<>();

  private OrderInfo put(String key, String value) {
    values.put(key, value);
    return this;
  }

  public OrderInfo title(String title) {
    return put("title", title);
  }

  public OrderInfo orderTitle(String orderTitle) {
    return put("orderTitle", orderTitle);
  }

  public OrderInfo price(String price) {
    return put("price", price);
  }

  public OrderInfo desc(String desc) {
    return put("desc", desc);
  }

  public OrderInfo imageUrl(String imageUrl) {
    return put("imageUrl", imageUrl);
  }

  public OrderInfo itemUrl(String itemUrl) {
    return put("itemUrl", itemUrl);
  }
}
