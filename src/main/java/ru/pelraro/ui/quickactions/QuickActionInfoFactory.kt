/*
 * Hands out quick action info providers bound to the stored context, one for thread messages and
 * one for Leeloo, with a new instance per call.
 */
package ru.pelraro.ui.quickactions

import android.content.Context

class QuickActionInfoFactory(private val context: Context) {

    fun createThreadMessagesProvider(): QuickActionInfoProvider {
        return ThreadMessagesQuickActionInfoProvider(context)
    }

    fun createLeelooProvider(): QuickActionInfoProvider {
        return LeelooQuickActionInfoProvider(context)
    }

}
