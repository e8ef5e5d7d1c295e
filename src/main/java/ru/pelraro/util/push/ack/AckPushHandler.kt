/*
 * Contract for handling an acknowledgment push that arrives as an Intent, which may be null.
 */
package ru.pelraro.util.push.ack

import android.content.Intent

interface AckPushHandler {
    fun handleAckPushIntent(intent: Intent?)
}
