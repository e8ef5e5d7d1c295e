/*
 * Handles a deep link URI as a navigator pending action, either by resolving it through the portal
 * router into a PendingAction or by routing it directly when performed. Before routing, perform
 * reads the executor's extras and, if they ask for an account change with a login, posts the
 * removal of the matching profile to the main thread. Both paths mark the navigation as coming
 * from a deep link.
 */
package ru.pelraro.logic.navigation.pending

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.NavigatorPendingAction
import ru.pelraro.logic.navigation.executor.ContextExecutor
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.routing.PendingAction
import ru.pelraro.portal.app.adapter.routing.RoutedFrom

class OpenPortalDeepLinkAction(appContext: Context, private val uri: Uri) : NavigatorPendingAction {
    private val context: Context = appContext

    private val dataManager: CommonDataManager = CommonDataManager.getInstance(appContext)

    private fun switchAccountFromIntentExtras(intentExtra: Bundle) {
        // Acts only when the flag is set and a login string is present; a missing flag defaults to
        // false, so nothing happens.
        if (intentExtra.getBoolean("extra_change_account", false)) {
            intentExtra.getString("account_login")?.let { login ->
                Handler(Looper.getMainLooper()).post {
                    switchAccount(login)
                }
            }
        }
    }

    private fun switchAccount(login: String) {
        // A login with no matching profile does nothing.
        dataManager.findProfileByLogin(login)?.let { dataManager.removeProfile(it) }
    }

    override fun createPendingAction(
        executor: ContextExecutor<*>,
        requestCode: Int,
        flags: Int
    ): PendingAction? {
       // Unlike perform, this path ignores the executor's extras, so no account change happens
       // here.
       return Portal.getRouter().resolve(uri, RoutedFrom("deeplink", false))
    }

    override fun perform(executor: ContextExecutor<*>) {
        val bundle = executor.extras
        switchAccountFromIntentExtras(bundle)
        Portal.getRouter().route(uri, RoutedFrom("deeplink", false))
    }
}
