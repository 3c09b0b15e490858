// Stand-in for the Flutter engine.
package io.flutter.plugin.common;

public interface BinaryMessenger {
  void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
  /**
   * Flutter's send takes an encoded ByteBuffer, not a MethodCall.
   */
  void send(String channel, MethodCall call);
}
