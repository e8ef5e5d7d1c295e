/*
 * Supplies one QuickActionInfo per quick-action kind; the swipe use cases pair each returned info
 * with a click listener inside an ActionHolder.
 */
package ru.pelraro.ui.quickactions

interface QuickActionInfoProvider {

    fun restore(): QuickActionInfo

    fun unflag(): QuickActionInfo

    fun flagSet(): QuickActionInfo

    fun move(): QuickActionInfo

    fun spam(): QuickActionInfo

    fun noSpamFolder(): QuickActionInfo

    fun noSpam(): QuickActionInfo

    fun markUnread(): QuickActionInfo

    fun markRead(): QuickActionInfo

    fun trash(): QuickActionInfo

    fun archive(): QuickActionInfo

    fun snooze(): QuickActionInfo
}
