/*
 * Hosts Flutter content and, after the base setup runs, stores itself as the shared plugin
 * context.
 */
package dev.jalratia.HongBaiNa

import android.os.Bundle

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PluginContext.setContext(this)
    }
}
