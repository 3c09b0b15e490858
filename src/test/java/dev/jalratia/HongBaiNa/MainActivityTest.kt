/*
 * Checks the plugin end to end through the stub engine and SDK. Each test builds a fresh
 * MainActivity, listens on the channel as Dart would, and initialises the SDK with an appkey
 * before its body runs. Calls go through Example.call, so replies arrive as values or as strings
 * such as not implemented or no handler. The SDK client is a static singleton, so its listeners
 * and conversations can outlast a single test.
 */
package dev.jalratia.HongBaiNa

import android.content.Context
import android.os.Build
import android.os.Looper
import com.cylavel.hxkefu_plugin.HxkefuPlugin
import com.hyphenate.chat.ChatClient
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.PluginRegistry
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val dartCalls = mutableListOf<String>()
    private val app = Robolectric.buildActivity(MainActivity::class.java).setup()
    private var dart = listen(app.get().flutterEngine.dartExecutor)

    init {
        // Runs after the fields above, since call needs dart, and reinitialises the shared client,
        // which a test may have left uninitialised.
        call("hxInit", "appkey" to "1234#kefu")
    }

    private fun listen(executor: DartExecutor): DartExecutor {
        executor.setDartHandler("hxkefu_plugin") { dartCalls.add(it.method) }
        return executor
    }

    private fun call(method: String, vararg arguments: Pair<String, String>) = Example.call(dart, method, mapOf(*arguments))

    private fun login() = call("hxLogin", "username" to "alice", "password" to "secret")

    private fun agentWrites(conversationId: String) {
        ChatClient.getInstance().chatManager().receiveMessage(conversationId, "hello")
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun loginsHeard(): Int {
        val printed = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(printed))
        login()
        System.setOut(out)
        // Counts the connection messages printed during one login: splitting on the message gives
        // one more piece than it has occurrences, so two messages give three pieces.
        return printed.toString().split("网络连接成功").size - 1
    }

    @Test
    fun startsAndStopsWithThePluginOnItsChannel() {
        assertSame(app.get(), PluginContext.getContext())
        assertEquals("Android " + Build.VERSION.RELEASE, call("getPlatformVersion"))
        assertEquals("not implemented", call("noSuchMethod"))
        app.destroy()
        // Destroying the activity must leave the channel without a handler, so the helper reports
        // no handler.
        assertEquals("no handler", call("getPlatformVersion"))
    }

    @Test
    fun loginIsHeardAndForwardsIncomingMessagesOnlyAfterInit() {
        assertTrue(loginsHeard() > 0)
        agentWrites("kefu")
        assertTrue(dartCalls.contains("message_listen"))
        // hxInit without an appkey answers false and leaves the client uninitialised, so the next
        // login fails; the expected code is 0, although the stub fails with 1.
        assertEquals(false, call("hxInit"))
        assertEquals("error 0: not initialised", login())
    }

    @Test
    fun logoutsAndOrdersNeedSomebodyLoggedIn() {
        for (method in listOf("hxLogout", "logout")) {
            login()
            assertEquals(true, call(method))
            assertEquals("error 0: nobody is logged in", call(method))
        }
        assertEquals("error 0: nobody is logged in", call("sendOrderInfo"))
    }

    @Test
    fun startOpensTheChatScreenInANewTask() {
        assertEquals(true, call("start", "kefuchannelimid" to "kefu"))
        // 0x10000000 is Android's FLAG_ACTIVITY_NEW_TASK, and the extra carries the
        // kefuchannelimid argument.
        assertEquals(
            "#Intent;launchFlags=0x10000000;component=dev.jalratia.HongBaiNa/" +
                "com.hyphenate.helpdesk.easeui.ui.ChatActivity;S.serviceIMNumber=kefu;end",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.toUri(0),
        )
    }

    @Test
    fun ordersMakeConversationsThatCountIncomingMessages() {
        login()
        for (shop in listOf("shop-a", "shop-b")) assertEquals(true, call("sendOrderInfo", "kefuchannelimid" to shop))
        agentWrites("shop-b")
        // Other tests' conversations, such as kefu, can sit earlier in the shared map, so only the
        // last two are compared; shop-b counts the one agent message and shop-a counts none.
        assertEquals(
            listOf(mapOf("id" to "shop-a", "unRead" to 0, "ext" to ""), mapOf("id" to "shop-b", "unRead" to 1, "ext" to "")),
            (call("getAllConversations") as List<*>).takeLast(2),
        )
    }

    @Test
    fun removedConnectionListenerNoLongerHearsLogins() {
        val heard = loginsHeard()
        assertEquals(true, call("removeConnectListener"))
        // removeConnectListener must take away exactly one printing listener, so one login prints
        // one fewer message.
        assertEquals(heard - 1, loginsHeard())
    }

    @Test
    fun registerWithServesTheRegistrarsChannel() {
        // Reassigned so that call and the Dart-side listener use the executor handed to
        // registerWith instead of the activity's engine.
        dart = listen(DartExecutor())
        HxkefuPlugin.registerWith(object : PluginRegistry.Registrar {
            override fun messenger() = dart

            override fun context(): Context = RuntimeEnvironment.getApplication()
        })
        // Succeeds because the init block already initialised the shared client.
        assertEquals(true, login())
        agentWrites("kefu")
        assertTrue(dartCalls.contains("message_listen"))
    }
}
