/*
 * Exposes static entry points for a calls screen through a companion object; every method body is
 * empty, so none opens a screen or keeps state.
 */
package ru.pelraro.calls.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmStatic

class CallsActivity {
    companion object {
        fun attach(context: Context) {}

        /** Like openCalls, a mock: it opens no screen. */
        @JvmStatic
        fun start(context: Context) {}

        @JvmStatic
        fun openCalls(
            activity: FragmentActivity,
            calleeEmail: String,
            calleeName: String,
            screen: String = "unknown",
            lastSeenStatus: String? = null,
            lastSeenClient: String? = null,
            withVideo: Boolean = false
        ) {
            // Mock implementation
        }
    }
}
