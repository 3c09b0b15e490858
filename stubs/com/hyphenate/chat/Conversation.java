// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate.chat;

public class Conversation {
  private final String id;
  int unreadMsgCount;

  Conversation(String id) {
    this.id = id;
  }

  public String conversationId() {
    return id;
  }

  public int getUnreadMsgCount() {
    return unreadMsgCount;
  }

  /**
   * Returns a fixed value here, not a stored extension field.
   */
  public String getExtField() {
    return "";
  }
}
