/*
 * Keeps one process-wide context reachable without holding it strongly, so storing an activity
 * does not keep it alive.
 */
package dev.jalratia.HongBaiNa

import android.content.Context

import java.lang.ref.WeakReference

object PluginContext {
    private var weakReferenceContext: WeakReference<Context?> = WeakReference(null)

    /**
     * Returns null if nothing was set or the referent was already collected.
     */
    fun getContext(): Context? = weakReferenceContext.get()

    fun setContext(value: Context?) {
        weakReferenceContext = WeakReference(value)
    }
}
