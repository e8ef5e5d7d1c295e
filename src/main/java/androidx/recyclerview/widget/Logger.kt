/*
 * Logging interface for exceptions and messages, with two private companion implementations: one
 * writes to logcat under the ViewPoolProvider tag (exceptions as errors, messages as debug), the
 * other discards everything.
 */
package androidx.recyclerview.widget

import android.util.Log

interface Logger {

    fun log(e: Exception)
    fun log(msg: String)

    companion object {
        private val LOGCAT = object : Logger {
            override fun log(e: Exception) {
                Log.e("ViewPoolProvider", e.message, e)
            }

            override fun log(msg: String) {
                Log.d("ViewPoolProvider", msg)
            }
        }
        private val EMPTY = object : Logger {
            override fun log(e: Exception) {
            }

            override fun log(msg: String) {
            }
        }
    }
}
