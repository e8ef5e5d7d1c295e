/*
 * Base redirect handler: claims an intent when its extras contain extraKey().
 */
package ru.pelraro.util.push.router.redirect

import android.content.Intent

internal abstract class RedirectStrategy : RedirectAction {

    fun navigate(intent: Intent): Boolean {
        return if (isMeantForMe(intent)) {
            redirect(intent)
            true
        } else {
            false
        }
    }

    private fun isMeantForMe(intent: Intent): Boolean {
        val extras = intent.extras
        // Presence, not value: a key mapped to null still matches; no extras gives false.
        return extras?.containsKey(extraKey()) ?: false
    }

    abstract fun extraKey(): String

}
