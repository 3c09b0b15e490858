// Stand-in for the Flutter engine.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class DartExecutor implements BinaryMessenger {
  private final Map<String, MethodCallHandler> handlers = new HashMap<>();
  private final Map<String, Consumer<MethodCall>> dartHandlers = new HashMap<>();

  @Override
  public void setMessageHandler(String channel, MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  @Override
  public void send(String channel, MethodCall call) {
    dartHandlers.getOrDefault(channel, ignored -> {}).accept(call);
  }

  /**
   * Flutter's DartExecutor has no setDartHandler or sendFromDart, and its messages travel as
   * encoded bytes, not MethodCall objects.
   */
  public void setDartHandler(String channel, Consumer<MethodCall> handler) {
    dartHandlers.put(channel, handler);
  }

  /** False when the channel has no handler. */
  public boolean sendFromDart(String channel, MethodCall call, Result result) {
    MethodCallHandler handler = handlers.get(channel);
    if (handler != null) {
      handler.onMethodCall(call, result);
    }
    return handler != null;
  }
}
