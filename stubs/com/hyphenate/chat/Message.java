// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.OrderInfo;

public class Message {
  private final String text;
  final String conversationId;
  private OrderInfo content;

  Message(String text, String conversationId) {
    this.text = text;
    this.conversationId = conversationId;
  }

  public static Message createTxtSendMessage(String content, String to) {
    return new Message(content, to);
  }

  public void addContent(OrderInfo content) {
    this.content = content;
  }
}
