/*
 * Drives a web app's action menu: it keeps the state the menu shows (favorite, profile button,
 * notifications, badges, recommendation, debug console), turns clicks into OnVkBrowserMenuCallback
 * calls and analytics events, and loads recommended apps. Each state change goes through
 * updateMenu, which packs the current state and toggles into an ActionMenuConfig, builds items
 * with the chosen factory, passes them through the filters from setFilters, and hands them to the
 * attached view. Nothing is drawn until attach supplies a view, and detach disposes the
 * recommendations request. Clicks that close the menu store a close cause, which onClose reports
 * and then clears.
 */
package com.vk.superapp.browser.internal.ui.menu.action

import android.net.Uri
import com.vk.core.extensions.addTo
import com.vk.core.util.LangUtils
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.app.ActionMenuApps
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.apps.SuperappCatalogActivity
import com.vk.superapp.bridges.SuperappAnalyticsBridge.ActionMenuClick
import com.vk.superapp.bridges.SuperappAnalyticsBridge.ActionMenuCloseCause
import com.vk.superapp.bridges.superappAnalytics
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.ui.menu.OnVkBrowserMenuCallback
import com.vk.superapp.core.extensions.closePath
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * isDevConsoleShowed is only read once, in init, to seed isDebugModeOn.
 */
internal class ActionMenuPresenter(
    private val delegate: VkUiView.Presenter,
    private val callback: OnVkBrowserMenuCallback,
    isDevConsoleShowed: Boolean
) : MenuClickListener {

    private var actionMenuView: ActionMenuView? = null
    private var notificationAllowed: Boolean = false
    /**
     * Set by clicks that lead away from the menu and read by onClose; clicks that only track
     * analytics leave it unchanged.
     */
    private var closeCause: ActionMenuCloseCause? = null
    private var onboardingExpanded = false
    private var recommendationsLoaded = false
    private var recommendationsTitle: String? = null
    /**
     * Set only when a load succeeds, so after a failure the next attach sends the request again.
     */
    private var recommendationsRequested = false

    private val disposables = CompositeDisposable()

    private var isFavorite: Boolean = false
    private var isAddedToProfile: Boolean = false
    private var isDebugModeOn: Boolean = false
    private var isBadgesAllowed: Boolean? = null
    private var isRecommended: Boolean? = null
    private var filters: List<ActionMenuFilter> = listOf()

    /**
     * Starts as RECOMMENDATIONS_LOAD_COUNT (10) Loading placeholders so the first render shows
     * loading rows, becomes the loaded list on success and null on failure.
     */
    private var recommendations: List<RecommendationItem>? =
        List(RECOMMENDATIONS_LOAD_COUNT) { RecommendationItem.Loading }

    /**
     * Calls delegate.requireApp() on every read instead of caching the application.
     */
    private val application: WebApiApplication
        get() = delegate.requireApp()

    /**
     * Each toggle pairs a state reader with the action for the "on" and "off" state; the this::
     * references read the field's current value on every render, so updating the field and calling
     * updateMenu is enough.
     */
    private val debugModeToggle = Toggle(
        property = this::isDebugModeOn,
        onAction = OtherAction.HIDE_DEBUG_MODE,
        offAction = OtherAction.SHOW_DEBUG_MODE
    )
    private val favoritesToggle = Toggle(
        property = this::isFavorite,
        onAction = HorizontalAction.REMOVE_FROM_FAVORITES,
        offAction = HorizontalAction.ADD_TO_FAVORITES
    )
    /**
     * application::isHtmlGame is bound to the app instance returned when the presenter is built,
     * unlike the application getter, which is evaluated again on each read.
     */
    private val allAppsToggle = Toggle(
        property = application::isHtmlGame,
        onAction = HorizontalAction.ALL_GAMES,
        offAction = HorizontalAction.ALL_SERVICES
    )
    private val notificationsToggle = Toggle(
        property = this::notificationAllowed,
        onAction = OtherAction.DISALLOW_NOTIFICATIONS,
        offAction = OtherAction.ALLOW_NOTIFICATIONS
    )
    private val deleteToggle = Toggle(
        property = application::isHtmlGame,
        onAction = OtherAction.DELETE_GAME,
        offAction = OtherAction.DELETE_MINI_APP
    )
    private val profileToggle = Toggle(
        property = this::isAddedToProfile,
        onAction = OtherAction.REMOVE_FROM_PROFILE,
        offAction = OtherAction.ADD_TO_PROFILE
    )
    /**
     * The nullable flags count as off until their real value is known.
     */
    private val badgesToggle = Toggle(
        property = { isBadgesAllowed ?: false },
        onAction = OtherAction.DISALLOW_BADGES,
        offAction = OtherAction.ALLOW_BADGES
    )
    private val recommendationToggle = Toggle(
        property = { isRecommended ?: false },
        onAction = HorizontalAction.REMOVE_FROM_RECOMMENDATION,
        offAction = HorizontalAction.ADD_TO_RECOMMENDATION
    )
    /**
     * Chosen once at construction; a later change in delegate.canShowAppRecommendations does not
     * switch the factory.
     */
    private val itemsFactory: ActionMenuItemsFactory =
        if (canShowAppRecommendations) {
            NewActionMenuItemFactory()
        } else {
            OldActionMenuItemFactory()
        }

    /**
     * Runs after the property initializers above, so the toggles already exist and simply see the
     * seeded values on the first render.
     */
    init {
        isFavorite = application.isFavorite()
        isAddedToProfile = application.isButtonAddedToProfile()
        isDebugModeOn = isDevConsoleShowed
        isBadgesAllowed = application.isBadgesAllowed()
        isRecommended = application.isRecommended()
    }

    override val canShowAppRecommendations: Boolean
        get() = delegate.canShowAppRecommendations

    /**
     * Silently does nothing until attach has stored a view, so setters called earlier only change
     * state.
     */
    private fun updateMenu() {
        val actionMenuView = actionMenuView
        if (actionMenuView != null) {
            val itemsFactory = itemsFactory
            val config = ActionMenuConfig(
                application = application,
                recommendationsLoaded = recommendationsLoaded,
                onboardingExpanded = onboardingExpanded,
                showOnboarding = onboardingExpanded,
                recommendations = recommendations,
                recommendationsTitle = recommendationsTitle,
                debugModeToggle = debugModeToggle,
                favoritesToggle = favoritesToggle,
                // The "all apps" action is only offered when the catalog module is on the classpath
                allAppsToggle = try {
                    SuperappCatalogActivity.Companion
                    allAppsToggle
                } catch (e: ClassNotFoundException) {
                    null
                } catch (e: NoClassDefFoundError) {
                    null
                },
                notificationsToggle = notificationsToggle,
                deleteToggle = deleteToggle,
                profileToggle = profileToggle,
                badgesToggle = badgesToggle,
                recommendationToggle = recommendationToggle
            )
            // Only the first filter whose canBeAppliedTo matches an item transforms it, and items
            // that end up null are dropped from the menu.
            val actionMenuItems = itemsFactory.createItems(config)
                .map { item ->
                    var actionItem = item
                    filters.find { it.canBeAppliedTo(actionItem) }?.let { filter ->
                        actionItem = filter.apply(actionItem)
                    }
                    actionItem
                }.filterNotNull()
            val profileButtonAvailable = application.profileButtonAvailable
            // The config above has already captured the old value, so this update only affects the
            // next render. It happens only when the profile button is available or the badges
            // state is known.
            if (profileButtonAvailable || isBadgesAllowed != null) {
                // For example, with a profile button available and recommendations not yet loaded,
                // the next render has onboarding expanded; once expanded it never collapses here.
                onboardingExpanded = onboardingExpanded || !recommendationsLoaded
            }
            actionMenuView.showMenu(actionMenuItems)
        }
    }

    /**
     * Refreshes isFavorite because it may have changed since construction, then renders with the
     * loading placeholders before starting the recommendations request.
     */
    fun attach(view: ActionMenuView) {
        actionMenuView = view
        this.isFavorite = application.isFavorite()
        updateMenu()
        loadRecommendations()
    }

    /**
     * Favorite changes are applied locally at once and re-rendered; other actions just delegate to
     * the callback and, where the menu is left, record a close cause. Unlisted actions are
     * ignored.
     */
    override fun onBaseActionClicked(horizontalAction: HorizontalAction) {
        when (horizontalAction) {
            HorizontalAction.SHARE -> {
                closeCause = ActionMenuCloseCause.SHARE
                callback.onMenuShare(delegate.link)
            }

            HorizontalAction.ADD_TO_FAVORITES -> {
                trackMenuClick(ActionMenuClick.ADD_TO_FAVORITES)
                callback.onMenuAddToFavorite()
                isFavorite = true
                updateMenu()
            }

            HorizontalAction.REMOVE_FROM_FAVORITES -> {
                closeCause = ActionMenuCloseCause.REMOVE_FROM_FAVORITES
                callback.onMenuRemoveFromFavorite()
                isFavorite = false
                updateMenu()
            }

            HorizontalAction.HOME -> {
                closeCause = ActionMenuCloseCause.ADD_TO_HOME_SCREEN
                callback.onMenuAddToHomeScreen()
            }

            HorizontalAction.ALL_SERVICES -> {
                closeCause = ActionMenuCloseCause.ALL_APPS
                callback.onMenuAllServices()
            }

            HorizontalAction.ALL_GAMES -> {
                closeCause = ActionMenuCloseCause.ALL_APPS
                callback.onMenuGames()
            }

            // The local isRecommended is not changed here; the menu reflects the new state only
            // after setIsRecommended is called.
            HorizontalAction.ADD_TO_RECOMMENDATION -> {
                trackMenuClick(ActionMenuClick.ADD_TO_RECOMMENDATIONS)
                // A missing features bridge or feature counts as unavailable, so the app is
                // recommended directly without a dialog.
                val shouldShowConfirmation = superappBrowserFeatures?.recommendationModalFeature
                    ?.isFeatureAvailable() ?: false
                if (shouldShowConfirmation) {
                    callback.showConfirmRecommendationDialog()
                } else {
                    callback.recommendApp(delegate.appId, true)
                }
            }

            HorizontalAction.REMOVE_FROM_RECOMMENDATION -> {
                trackMenuClick(ActionMenuClick.REMOVE_FROM_RECOMMENDATIONS)
                callback.recommendApp(delegate.appId, false)
            }

            else -> {}
        }
    }

    /**
     * Resetting the cause after reporting keeps it from leaking into the next open/close cycle.
     */
    fun onClose() {
        superappAnalytics.trackNewMenuClose(
            isHtmlGame = application.isHtmlGame(),
            appId = application.vkId(),
            cause = closeCause
        )
        closeCause = null
    }

    /**
     * Builds an https link on the static host under about_service; for app id 123 the query
     * carries app_id=123 and the app's current language code.
     */
    override fun onMoreClicked() {
        closeCause = ActionMenuCloseCause.ABOUT_SCREEN
        val uri = Uri.Builder()
            .scheme("https")
            .authority(SuperappApiCore.staticHost)
            .appendPath("about_service")
            .closePath()
            .appendQueryParameter("app_id", delegate.appId.toString())
            .appendQueryParameter("lang", LangUtils.getAppLanguage())
            .build()
        callback.onMenuAbout(uri.toString())
    }

    /**
     * The flag only ever goes from false to true in this class.
     */
    fun onOnboardingExpand() {
        onboardingExpanded = true
        updateMenu()
    }

    fun onOpen() {
        superappAnalytics.trackNewMenuOpen(application.isHtmlGame, application.vkId())
    }

    /**
     * Notification toggles update local state and re-render through setNotificationAllowed, while
     * badge and profile actions rely on the matching setter being called afterwards.
     */
    override fun onOtherActionClicked(otherAction: OtherAction) {
        when (otherAction) {
            OtherAction.COPY -> {
                closeCause = ActionMenuCloseCause.COPY
                callback.onMenuCopy(delegate.link)
            }

            OtherAction.ALLOW_NOTIFICATIONS -> {
                trackMenuClick(ActionMenuClick.ENABLE_NOTIFICATIONS)
                callback.onMenuAllowNotifications()
                setNotificationAllowed(true)
            }

            OtherAction.DISALLOW_NOTIFICATIONS -> {
                trackMenuClick(ActionMenuClick.DISABLE_NOTIFICATIONS)
                callback.onMenuDenyNotifications()
                setNotificationAllowed(false)
            }

            OtherAction.ALLOW_BADGES -> {
                trackMenuClick(ActionMenuClick.ENABLE_BADGES)
                callback.onMenuAllowBadges()
            }

            OtherAction.DISALLOW_BADGES -> {
                trackMenuClick(ActionMenuClick.DISABLE_BADGES)
                callback.onMenuDisallowBadges()
            }

            OtherAction.REPORT -> {
                closeCause = ActionMenuCloseCause.REPORT
                callback.onMenuReport()
            }

            OtherAction.CLEAR_CACHE -> {
                closeCause = ActionMenuCloseCause.CLEAR_CACHE
                callback.onMenuClearCache()
            }

            OtherAction.DELETE_GAME -> {
                closeCause = ActionMenuCloseCause.DELETE
                callback.onMenuUninstall()
            }

            OtherAction.DELETE_MINI_APP -> {
                closeCause = ActionMenuCloseCause.DELETE
                callback.onMenuUninstall()
            }

            OtherAction.SHOW_DEBUG_MODE -> {
                trackMenuClick(ActionMenuClick.SHOW_DEBUG_MENU)
                callback.onShowDebugConsole()
                isDebugModeOn = true
                updateMenu()
            }

            OtherAction.HIDE_DEBUG_MODE -> {
                trackMenuClick(ActionMenuClick.HIDE_DEBUG_MENU)
                callback.onHideDebugConsole()
                isDebugModeOn = false
                updateMenu()
            }

            // The view is dismissed before the callback, so whatever the callback opens is not
            // covered by the menu.
            OtherAction.ADD_TO_PROFILE -> {
                actionMenuView?.dismissMenu()
                callback.addToProfile()
            }

            OtherAction.REMOVE_FROM_PROFILE -> {
                callback.removeFromProfile()
            }

            OtherAction.HOME -> {
                closeCause = ActionMenuCloseCause.ADD_TO_HOME_SCREEN
                callback.onMenuAddToHomeScreen()
            }
        }
    }

    /**
     * Loading placeholders are not clickable in effect; only real recommendations open an app.
     */
    override fun onRecommendationClicked(recommendation: RecommendationItem) {
        if (recommendation is RecommendationItem.Recommendation) {
            callback.onMenuAppOpen(recommendation.webApp)
        }
    }

    /**
     * A null list clears all filters; any non-null list, even empty, installs NonClickableHeader
     * and an OtherActionsFilter. For ["toggle_eruda", "recommendations"] the filters become
     * NonClickableHeader, OtherActionsFilter([SHOW_DEBUG_MODE, HIDE_DEBUG_MODE]) and
     * WithoutRecommendationsFilter; unknown keys add nothing.
     */
    fun setFilters(filters: List<String>?) {
        val otherActions = filters
            ?.flatMap {
                when (it) {
                    "toggle_eruda" -> listOf(
                        OtherAction.SHOW_DEBUG_MODE,
                        OtherAction.HIDE_DEBUG_MODE
                    )

                    "toggle_notifications" -> listOf(
                        OtherAction.ALLOW_NOTIFICATIONS,
                        OtherAction.DISALLOW_NOTIFICATIONS
                    )

                    "toggle_profile_button" -> listOf(
                        OtherAction.ADD_TO_PROFILE,
                        OtherAction.REMOVE_FROM_PROFILE
                    )

                    "toggle_counter" -> listOf(
                        OtherAction.ALLOW_BADGES,
                        OtherAction.DISALLOW_BADGES
                    )

                    else -> emptyList()
                }
            }
            ?.let { listOf(OtherActionsFilter(it)) }
            .orEmpty()

        // "recommendations" also falls into the else branch above, so it adds only this filter and
        // no other actions.
        val recommendationsFilter = filters
            ?.let {
                if (it.contains("recommendations")) {
                    listOf(WithoutRecommendationsFilter())
                } else {
                    emptyList()
                }
            }
            .orEmpty()

        // No updateMenu call follows, so new filters take effect on the next render.
        this.filters = if (filters != null) {
            listOf(NonClickableHeader()) + otherActions + recommendationsFilter
        } else {
            emptyList()
        }
    }

    /**
     * These setters let outside code push the confirmed state, and each one re-renders immediately
     * if a view is attached.
     */
    fun setIsAddedToProfile(isAddedToProfile: Boolean) {
        this.isAddedToProfile = isAddedToProfile
        updateMenu()
    }

    fun setIsBadgesAllowed(isAllowed: Boolean) {
        this.isBadgesAllowed = isAllowed
        updateMenu()
    }

    fun setIsFavorite(isFavorite: Boolean) {
        this.isFavorite = isFavorite
        updateMenu()
    }

    fun setIsRecommended(isRecommended: Boolean) {
        this.isRecommended = isRecommended
        updateMenu()
    }

    fun setNotificationAllowed(notificationAllowed: Boolean) {
        this.notificationAllowed = notificationAllowed
        updateMenu()
    }

    private fun loadRecommendations() {
        // The guard only prevents reloading after a success; a request still in flight does not
        // block another one.
        if (!recommendationsRequested) {
            val appId = application.vkId()
            superappApi.app
                .sendAppsGetActionMenuApps(appId)
                .map { toRecommendationsPair(it) }
                .subscribe(
                    this::onRecommendationsLoaded,
                    this::onRecommendationsFailed
                ).addTo(disposables)
        }
    }

    private fun trackMenuClick(click: ActionMenuClick) {
        application.let {
            superappAnalytics.trackNewMenuClick(
                it.isHtmlGame(),
                it.vkIdLong(),
                click
            )
        }
    }

    /**
     * The presenter keeps its view reference; only the pending request is cancelled, so its result
     * callbacks no longer run.
     */
    fun detach() {
        disposables.dispose()
    }

    /**
     * Stores the loaded list and title and marks loading done, which also affects the onboarding
     * rule in updateMenu.
     */
    private fun onRecommendationsLoaded(pair: Pair<String?, List<RecommendationItem>>) {
        val (title, recommendations) = pair
        this.recommendations = recommendations
        this.recommendationsRequested = true
        this.recommendationsLoaded = true
        this.recommendationsTitle = title
        updateMenu()
        // The placeholders have just been replaced by an empty list, so the view is asked to
        // recompute its sheet state after losing those rows.
        if (this.recommendations.isNullOrEmpty()) {
            actionMenuView?.invalidateSheetState()
        }
    }

    /**
     * recommendationsLoaded stays false and recommendationsRequested stays unset, so the section
     * renders without items and a later attach retries.
     */
    private fun onRecommendationsFailed(throwable: Throwable) {
        this.recommendations = null
        this.recommendationsTitle = null
        updateMenu()
        actionMenuView?.invalidateSheetState()
    }

    companion object {
        private const val RECOMMENDATIONS_LOAD_COUNT = 10
        /**
         * Keeps the server's title, possibly null, and wraps each app as a Recommendation item in
         * the server's order.
         */
        private fun toRecommendationsPair(actionMenuApps: ActionMenuApps): Pair<String?, List<RecommendationItem>> {
            val title = actionMenuApps.title
            val recommendations = actionMenuApps.apps
                .map { RecommendationItem.Recommendation(it) }
            return Pair(title, recommendations)
        }
    }
}
