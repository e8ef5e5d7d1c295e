/*
 * Contract for anything that acts on a tapped push intent.
 */
package ru.pelraro.util.push.router.handler

import android.content.Intent

interface PushRouteHandler {
    fun handle(intent: Intent)
}
