package ru.pelraro.analytics

import android.content.Context
import ru.pelraro.utils.Locator

/**
 * Provides the analytics located for a context.
 */
object MailAppDependencies {
    /**
     * JvmStatic lets Java callers use MailAppDependencies.analytics(context) without INSTANCE.
     */
    @JvmStatic
    fun analytics(context: Context?): MailAppAnalytics = Locator.from(context).locate(MailAppAnalytics::class.java)
}
