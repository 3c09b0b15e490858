// Stand-in for the Flutter engine.
package io.flutter.plugin.common;

import android.content.Context;

public interface PluginRegistry {
  interface Registrar {
    BinaryMessenger messenger();
    Context context();
  }
}
