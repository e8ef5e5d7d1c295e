/*
 * Runs when the folder control is swiped. It logs a "swipe" analytic and notifies the drawer
 * resolver, but only when this id is the current portal app.
 */
package ru.pelraro.ui

import android.app.Activity
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.portal.kit.apphost.InternalAppHost

internal class FolderLeftSwipeAction(
    private val uniqId: String,
    private val host: InternalAppHost?,
    private val activity: Activity,
    private val navDrawerResolver: NavDrawerResolver
) : () -> Unit {
    override fun invoke() {
        // A null host skips the app-id check, so the action always runs.
        if (PortalKit.getCurrentAppId() == uniqId || host == null) {
            MailAppDependencies.analytics(activity).bottomAppBarSendFoldersAnalyticInvoke("swipe")
            navDrawerResolver.onDrawerStateChanged()
        }
    }
}
