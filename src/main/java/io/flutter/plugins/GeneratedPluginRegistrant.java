/*
 * Attaches a single HxkefuPlugin to the engine; the engine's add calls the plugin's
 * onAttachedToEngine at once.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/** Flutter's tooling generates this file. */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new com.cylavel.hxkefu_plugin.HxkefuPlugin());
  }
}
