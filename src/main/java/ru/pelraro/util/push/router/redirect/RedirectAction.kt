/*
 * Single entry point for acting on a redirect intent.
 */
package ru.pelraro.util.push.router.redirect

import android.content.Intent

interface RedirectAction {

    fun redirect(intent: Intent)

}
