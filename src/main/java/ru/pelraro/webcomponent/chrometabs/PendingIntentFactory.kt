/*
 * Turns an action into a PendingIntent for the tab. Returning null leaves that action out.
 */
package ru.pelraro.webcomponent.chrometabs

import android.app.PendingIntent

interface PendingIntentFactory {
    fun createPendingIntent(data: CustomTabData): PendingIntent?
}
