/*
 * Opens the screens behind the More tab's entries. Calls and the mini-apps catalog start their
 * activities directly. Payments and settings take a URL from configuration and pass it to the
 * app-wide Navigator. The configuration and data manager are fetched once, when the object is
 * built.
 */
package ru.pelraro.ui.moretab

import android.app.Activity
import ru.pelraro.calls.ui.CallsActivity
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.miniapp.view.MiniAppsCatalogActivity
import ru.pelraro.utils.Locator

class MoreTabNavigatorImpl(private val activity: Activity) : MoreTabNavigator {

    private val configuration: Configuration = ConfigurationRepository.from(activity).configuration
    private val dataManager: DataManager = CommonDataManager.from(activity)

    override fun openCalls() {
        CallsActivity.start(activity)
    }

    override fun openPayments() {
        openUrl(configuration.paymentsInfo().url)
    }

    override fun openMiniApps() {
        MiniAppsCatalogActivity.start(activity, dataManager.lastSyncToken)
    }

    override fun openSettingsUrl() {
        openUrl(configuration.settingsUrl())
    }

    private fun openUrl(url: String) {
        // The executor runs the pending action against this activity, with the last sync token
        // passed as the "account_login" extra.
        val contextExecutor = ActivityContextExecutor(activity).apply {
            extras.putString("account_login", dataManager.lastSyncToken)
        }
        // The Navigator is looked up again on each call. Its result is observed on the main
        // thread, where the PendingActionObserver hands it to the executor.
        Locator.from(activity).locate(Navigator::class.java)
            .navigate(url)
            .observe(Schedulers.mainThread(), PendingActionObserver(contextExecutor))
    }
}
