// Stand-in for the Easemob helpdesk SDK.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatManager {
  private final Map<String, Conversation> conversations = new LinkedHashMap<>();
  private final List<MessageListener> listeners = new ArrayList<>();

  public void addMessageListener(MessageListener listener) {
    listeners.add(listener);
  }

  public Map<String, Conversation> getAllConversations() {
    return conversations;
  }

  /**
   * Records the conversation and reports success at once without sending anything to a server,
   * unlike the SDK.
   */
  public void sendMessage(Message message, Callback callback) {
    if (ChatClient.getInstance().currentUser == null) {
      callback.onError(4, "nobody is logged in");
      return;
    }
    conversation(message.conversationId);
    callback.onSuccess();
  }

  /** The service side: an agent's reply arrives in a conversation. */
  public void receiveMessage(String conversationId, String text) {
    Message message = new Message(text, conversationId);
    conversation(conversationId).unreadMsgCount++;
    listeners.forEach(listener -> listener.onMessage(List.of(message)));
  }

  private Conversation conversation(String id) {
    return conversations.computeIfAbsent(id, Conversation::new);
  }

  public interface MessageListener {
    void onMessage(List<Message> messages);
    void onCmdMessage(List<Message> messages);
    void onMessageSent();
    void onMessageStatusUpdate();
  }
}
