/*
 * Default factory, which returns null so that no tab actions are added.
 */
package ru.pelraro.webcomponent.chrometabs

import android.app.PendingIntent

class DefaultPendingIntentFactory : PendingIntentFactory {
    override fun createPendingIntent(data: CustomTabData): PendingIntent? = null
}
