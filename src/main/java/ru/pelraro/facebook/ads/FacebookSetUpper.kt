/*
 * Starts the ads SDK when given an application context.
 */
package ru.pelraro.facebook.ads

import android.content.Context

interface FacebookSetUpper {
    fun setUp(appContext: Context)
}
