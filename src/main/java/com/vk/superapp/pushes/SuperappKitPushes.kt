package com.vk.superapp.pushes

import android.content.Context

import ru.pelraro.libverify.api.VerificationFactory

/**
 * Forwards GCM events to [VerificationFactory].
 */
object SuperappKitPushes {

    /**
     * Delivers an incoming GCM message to [VerificationFactory]; any error is ignored.
     */
    fun onGcmMessageReceived(context: Context, from: String?, data: Map<String, String>) {
        // runCatching swallows every exception from the library, so a failed delivery never
        // propagates to the push callback.
        runCatching { VerificationFactory.deliverGcmMessageIntent(context, from, data) }
    }

    /**
     * Asks [VerificationFactory] to refresh the GCM token; any error is ignored.
     */
    fun onNewGcmToken(context: Context) {
        runCatching { VerificationFactory.refreshGcmToken(context) }
    }
}
