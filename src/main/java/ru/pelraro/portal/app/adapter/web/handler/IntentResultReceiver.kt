/*
 * A callback that takes an Intent produced by a URL handler.
 */
package ru.pelraro.portal.app.adapter.web.handler

import android.content.Intent

interface IntentResultReceiver {

    fun onIntentResult(intent: Intent)
}
