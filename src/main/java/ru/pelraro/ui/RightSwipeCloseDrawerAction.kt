/*
 * Logs the account analytic with source "swipe" before telling the drawer resolver to close the
 * drawer.
 */
package ru.pelraro.ui

import android.app.Activity
import ru.pelraro.analytics.MailAppDependencies

internal class RightSwipeCloseDrawerAction(
    private val activity: Activity,
    private val navDrawerResolver: NavDrawerResolver
) : () -> Unit {
    override fun invoke() {
        MailAppDependencies.analytics(activity).bottomAppBarSendAccountAnalyticInvoke("swipe")
        navDrawerResolver.closeDrawer()
    }
}
