/*
 * Builds the portal tab bar from the repository's enabled tab apps and switches between them
 * through the nav controller. init() records the active account, builds the tabs and registers an
 * account listener, which onDestroy() removes. When the current account's transport type or child
 * flag changes, the tabs are rebuilt and, if the shown app is gone or unavailable, the home app is
 * opened. Availability is always checked against the stored account, so it must be set before tabs
 * are built.
 */
package ru.pelraro.portal.kit.presenter

import android.content.Context
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.app.adapter.auth.account.info.HostAccountInfo
import ru.pelraro.portal.apps.bar.model.CustomTitleSuperAppItem
import ru.pelraro.portal.apps.bar.model.ImageSuperAppItem
import ru.pelraro.portal.apps.bar.model.SuperAppItem
import ru.pelraro.portal.apps.bar.model.TitleSuperAppItem
import ru.pelraro.portal.kit.AppInitializer
import ru.pelraro.portal.kit.R
import ru.pelraro.portal.kit.configuration.PortalKitConfiguration
import ru.pelraro.portal.kit.navigation.portal.PortalNavHost
import ru.pelraro.portal.kit.repository.AppsRepository
import ru.pelraro.portal.kit.utils.AppsUtils

class PortalKitPresenterImpl(
        private val context: Context,
        private val view: PortalKitPresenter.View,
        private val repository: AppsRepository,
        private val appInitializer: AppInitializer,
        private val configuration: PortalKitConfiguration,
        private val authManager: AuthManager,
        navHost: PortalNavHost
) : PortalKitPresenter {

    private var account: HostAccountInfo? = null

    private val navController = navHost.navController

    /**
     * Built once; the same instance is appended as the last tab on every rebuild.
     */
    private val customizeItem = createCustomizeItem()

    private val accountListener = AccountChangeListener()

    // True when every account is a child account
    private fun areAllAccountsValid(): Boolean = authManager.getAccounts().all { it.isChild }

    /**
     * Each handler acts only when the current account or its login changes, and rebuilds tabs only
     * when isAccountChanged() sees a new transport type or child flag.
     */
    private inner class AccountChangeListener : AuthManager.AccountsStateListener {

        override fun onActiveAccountChanged(newActiveAccount: HostAccountInfo) {
            val prevAccount = account
            if (newActiveAccount.login != account?.login) {
                account = newActiveAccount
                if (isAccountChanged(prevAccount, newActiveAccount)) {
                    refreshTabs()
                }

            }
        }

        /**
         * A null previous account compares its fields as null, so the first account with a
         * non-null transport type counts as changed.
         */
        private fun isAccountChanged(prevAccount: HostAccountInfo?, newAccount: HostAccountInfo) =
                newAccount.transportType != prevAccount?.transportType || newAccount.isChild != prevAccount?.isChild

        override fun onAccountAdded(addedAccount: HostAccountInfo) = Unit

        override fun onAccountSignedOut(removedAccount: HostAccountInfo) = Unit

        /**
         * The stored account is replaced on every update of the same login, so later availability
         * checks use the fresh data.
         */
        override fun onAccountUpdated(account: HostAccountInfo) {
            if (this@PortalKitPresenterImpl.account?.login == account.login) {
                val prevAccount = this@PortalKitPresenterImpl.account
                this@PortalKitPresenterImpl.account = account

                if (isAccountChanged(prevAccount, account)) {
                    refreshTabs()
                }
            }
        }

        /**
         * The removed account is stored only when its type or child flag differs from the stored
         * one.
         */
        override fun onAccountRemoved(account: HostAccountInfo) {
            val prevAccount = this@PortalKitPresenterImpl.account
            if (account.login == this@PortalKitPresenterImpl.account?.login) {
                if (isAccountChanged(prevAccount, account)) {
                    this@PortalKitPresenterImpl.account = account
                    refreshTabs()
                }
            }
        }
    }

    /**
     * Tabs are rebuilt first so that the home screen is set before openHomeApp() uses it.
     */
    private fun refreshTabs() {
        reloadApps()
        val currentApp = navController.currentScreen
        if (currentApp == null || !AppsUtils.isAvailable(account, currentApp.appId)) {
            openHomeApp()
        }
    }

    /**
     * The account is read before reloadApps() because item availability depends on it; the
     * listener is added after the first build.
     */
    override fun init(extras: Bundle?, savedInstanceState: Bundle?) {
        account = authManager.getActiveAccount()
        reloadApps()
        authManager.addAccountsStateListener(accountListener)
    }

    /**
     * Skips apps not allowed for child-only accounts; the base service gets an image tab and any
     * other app a title tab named by getString(app.tabWeight), and each tab is selected when its
     * id matches the current screen.
     */
    override fun updateAppItems(apps: Collection<TabAppAdapter>) {
        val items = mutableListOf<SuperAppItem>()
        val currentApp = navController.currentScreen
        val selectedId = currentApp?.appId
        var selectedItem: SuperAppItem? = null
        var homeItem: SuperAppItem? = null
        var homeApp: TabAppAdapter? = null
        apps.forEach { app ->
            if (!isAppAllowed(app)) {
                return@forEach
            }

            val isBaseService = configuration.baseServiceId == app.appId
            // Unlike the base service id, the home id matches ignoring case.
            val isHome = configuration.homeAppId.equals(app.appId, ignoreCase = true)
            val item = if (isBaseService) {
                val foregroundGifResId = if (configuration.snowPromoEnabled) R.drawable.snow_promo_foreground else null
                val tabLogoAnimationResId = if (configuration.isMarusiaTabLogoAnimationEnabled) {
                    R.raw.tab_logo_animation
                } else {
                    null
                }
                // The !! throws if the logo drawable cannot be loaded.
                ImageSuperAppItem(
                        AppCompatResources.getDrawable(context, R.drawable.ic_base_service_logo)!!,
                        foregroundGifResId,
                        tabLogoAnimationResId,
                        selectedId == app.appId,
                        AppsUtils.isAvailable(account, app.appId),
                        false,
                        app.appId
                )
            } else {
                TitleSuperAppItem(
                        context.getString(app.tabWeight),
                        selectedId == app.appId,
                        AppsUtils.isAvailable(account, app.appId),
                        false,
                        app.appId
                )
            }
            if (isHome) {
                homeItem = item
                homeApp = app
            }
            if (isBaseService) {
                selectedItem = item
            }
            items.add(item)
        }

        // Without a base service tab, the first allowed app fills the base item and the home item;
        // with no allowed apps both stay null and only the customize tab is shown.
        if (selectedItem == null && items.size > 0) {
            selectedItem = items[0]
        }
        if (homeItem == null && items.size > 0) {
            homeItem = items[0]
            // The first allowed app of the input is the app behind items[0].
            homeApp = apps.firstOrNull { isAppAllowed(it) }
        }
        // Added after the fallbacks, so the customize tab is never picked as base or home.
        items.add(customizeItem)
        // With no allowed apps the previous home screen is kept.
        if (homeApp != null) navController.setHomeScreen(homeApp)
        view.showItems(items, selectedItem, homeItem)
    }

    override fun openApp(appId: String): Boolean {
        return selectApp(appId)
    }

    override fun openHomeApp() {
        // Does nothing until updateAppItems() has set a home screen.
        val homeAdapter = navController.homeScreen
        if (homeAdapter != null) {
            selectApp(homeAdapter.appId)
        }
    }

    /**
     * Every app is allowed unless all accounts are child accounts; the accounts are queried again
     * on each call.
     */
    private fun isAppAllowed(app: TabAppAdapter): Boolean =
            if (areAllAccountsValid()) configuration.supportChildApps.contains(app.appId) else true

    /**
     * Ids not among the enabled tab apps return false without touching the view; unavailable apps
     * show the reason and do not navigate.
     */
    private fun selectApp(appId: String): Boolean {
        val app = findTabApp(appId)
        if (app != null) {

            val availability = AppsUtils.getAvailability(account, appId)
            return if (availability == AppsUtils.AppAvailability.AVAILABLE) {
                view.showContent()
                navController.navigate(app)
                true // app is selected successfully
            } else {
                view.showUnavailable(availability)
                false // we're not able to open this app right now
            }
        }
        return false
    }

    private fun findTabApp(appId: String) = repository.getEnabledTabApps()[appId]

    private fun reloadApps() {
        // Tabs follow the iteration order of the enabled-apps map.
        val tabApps = repository.getEnabledTabApps().values
        updateAppItems(tabApps)
    }

    private fun createCustomizeItem(): CustomTitleSuperAppItem {
        return CustomTitleSuperAppItem(
                false,
                true,
                false,
                "Customize"
        )
    }

    /**
     * After this, account changes no longer rebuild the tabs.
     */
    override fun onDestroy() {
        authManager.removeAccountsStateListener(accountListener)
    }

}
