/*
 * Runs MainActivity under Robolectric, then reads a script line by line. A line starting with
 * agent injects a reply into a conversation. Any other line names a method, followed by optional
 * JSON arguments, and goes to the plugin's channel. Calls the plugin makes toward Dart are printed
 * as they arrive, and MainActivityTest reuses call, so its reply strings are what those tests
 * assert.
 */
package dev.jalratia.HongBaiNa

import android.os.Looper
import com.hyphenate.chat.ChatClient
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Plays the Dart side: sends each call of the file that -Dcalls names and prints the replies. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dart = app.get().flutterEngine.dartExecutor
        dart.setDartHandler("hxkefu_plugin") { println("dart got " + it.method) }
        for (line in File(System.getProperty("calls")).readLines()) {
            println("> $line")
            // limit = 3 keeps spaces inside an agent message: agent kefu hello there gives kefu
            // and hello there.
            val words = line.split(" ", limit = 3)
            if (words[0] == "agent") {
                ChatClient.getInstance().chatManager().receiveMessage(words[1], words[2])
                // Runs whatever the message handling posted to the main looper, so the resulting
                // Dart calls print before the next line is read.
                shadowOf(Looper.getMainLooper()).idle()
                continue
            }
            // A line with no space, such as getPlatformVersion, falls back to {} and so an empty
            // map; values are whatever JSONObject.opt returns.
            val json = JSONObject(line.substringAfter(" ", "{}"))
            println("< " + call(dart, words[0], json.keys().asSequence().associateWith { json.opt(it) }))
            if (words[0] == "start") {
                println("screen " + shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.toUri(0))
            }
        }
        app.destroy()
    }

    companion object {
        fun call(dart: DartExecutor, method: String, arguments: Map<String, Any?>): Any? {
            var reply: Any? = "no reply"
            val handled = dart.sendFromDart("hxkefu_plugin", MethodCall(method, arguments), object : MethodChannel.Result {
                override fun success(result: Any?) { reply = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    reply = "error $errorCode: $errorMessage"
                }
                override fun notImplemented() { reply = "not implemented" }
            })
            // Idles the main looper so that a result the handler posts there, rather than giving
            // it at once, lands in reply before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            return if (handled) reply else "no handler"
        }
    }
}
