/*
 * Decides whether and when to show a server-chosen suggestion in a web app screen (recommend the
 * app, add a home screen shortcut, a recommendation snackbar or auto-enabled notifications) and
 * reports the results back to the web page through the browser. checkNeedToShowAction fetches an
 * AddActionSuggestion into pendingSuggestion. It is shown on start, either at once if resumed or
 * at the next resume, or on close once the stopwatch has passed showOnCloseAfter. The host must
 * forward pause, resume, close and destroy so that the stopwatch and the pending flags stay right.
 * Adding a shortcut loads the icon on the io scheduler, asks the system with a fresh random id,
 * and the next resume checks that id to answer the web page.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.widget.TextView
import com.vk.core.snackbar.VkSnackbar
import com.vk.core.util.Screen
import com.vk.core.util.ShortcutUtil
import com.vk.superapp.api.dto.app.AppLifecycleEvent
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.internal.requests.app.AddActionSuggestion
import com.vk.superapp.bridges.SuperappUiRouterBridge.ClientPermission
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.utils.Stopwatch
import com.vk.superapp.bridges.getSuperappApi
import com.vk.superapp.bridges.getSuperappImage
import com.vk.superapp.bridges.getSuperappUiRouter
import com.vk.superapp.core.utils.ThreadUtils
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.js.bridge.events.AddToHomeScreen
import com.vk.superapp.js.bridge.events.EventNames
import com.vk.superapp.js.bridge.events.RecommendAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Show suggestion action for webview app
 */
internal class ActionController(
    private val view: View,
    private val presenter: VkUiView.Presenter,
    private val browser: VkBrowser
) {

    /**
     * Non-null only while a needToShowAction request is running: set in doOnSubscribe, cleared in
     * doFinally, and checked so that a second request is not sent.
     */
    private var suggestionDisposable: Disposable? = null

    /**
     * Runs only while the screen is resumed (started in handleOnResume, paused in handleOnPause),
     * so handleOnClose compares showOnCloseAfter against foreground time only.
     */
    private val stopwatch: Stopwatch = Stopwatch()
    /**
     * Server suggestion, or the synthetic one built in onShortcutInfoReady; null until loaded and
     * reset to null after a shortcut result is reported.
     */
    private var pendingSuggestion: AddActionSuggestion? = null
    /**
     * Set after the first suggestion is shown and not reset in this class, so each controller
     * shows at most one suggestion.
     */
    private var actionShown: Boolean = false
    /**
     * Kept so that handleOnPause can hide the recommendation snackbar.
     */
    private var snackbar: VkSnackbar? = null
    /**
     * Id and source of the shortcut last requested, kept from onShortcutInfoReady until the next
     * resume checks whether the shortcut exists.
     */
    private var pendingShortcut: ShortcutPendingData? = null

    private var resumed: Boolean = false
    /**
     * True when an on-start suggestion arrived while paused; handleOnResume consumes it.
     */
    private var showOnStartPending: Boolean = false

    private inner class ShowRecommendationScreenDialog(private val actionController: ActionController) :
        WebAppBottomSheetData.OnClickListener {
        /**
         * With a loaded app, this only opens the recommendation dialog; the Recommend response is
         * sent from handleOnResume on each resume while the pending type is RECOMMEND. Without an
         * app, false is answered at once.
         */
        override fun onPositive() {
            val optionalApp = presenter.optionalApp()
            if (optionalApp != null) {
                presenter.view.showRecommendationDialog()
            } else {
                browser.sendResponse(
                    EventNames.Recommend,
                    RecommendAction.Response(data = RecommendAction.Response.Data(false))
                )
            }
        }

        override fun onNegative() {
            browser.sendResponse(
                EventNames.Recommend,
                RecommendAction.Response(data = RecommendAction.Response.Data(false))
            )
        }
    }

    /**
     * Cancel and negative both send the same user-denied error for AddToHomeScreen; only positive
     * goes on to addToHomeScreen with the given source. The icon URL falls back to an empty string
     * when the app or its icon is missing.
     */
    private fun openHomeScreenConfirmation(activity: Activity, source: ShortcutPendingData.ShortcutSource) {
        val title =
            if (presenter.isHtmlGame) {
                activity.getString(
                    R.string.vk_apps_add_game_to_home_screen_shortcut_title,
                    presenter.optionalApp()?.title
                )
            } else {
                activity.getString(
                    R.string.vk_apps_add_app_to_home_screen_shortcut_title,
                    presenter.optionalApp()?.title
                )
            }
        val subtitle =
            if (presenter.isHtmlGame) activity.getString(R.string.vk_apps_add_game_to_home_screen_shortcut_subtitle) else activity.getString(R.string.vk_apps_add_app_to_home_screen_shortcut_subtitle)

        getSuperappUiRouter().openConfirmationScreen(
            ClientPermission.HomeScreenShortcut(
                presenter.optionalApp()?.icon?.getImageByWidth(Screen.dp(72))?.url ?: "",
                title,
                subtitle
            ),
            object : WebAppBottomSheetData.OnClickListener {
                override fun onCancel() {
                    browser.sendError(EventNames.AddToHomeScreen, AddToHomeScreen.Error(data = EventFactory.createUserDeniedError(EventNames.AddToHomeScreen, browser)))
                }

                override fun onNegative() {
                    browser.sendError(EventNames.AddToHomeScreen, AddToHomeScreen.Error(data = EventFactory.createUserDeniedError(EventNames.AddToHomeScreen, browser)))
                }

                override fun onPositive() {
                    addToHomeScreen(source)
                }
            })
    }

    /**
     * Without a pending suggestion or a due on-close config, the callback runs directly; when the
     * suggestion is passed to showSuggestionAction, that method calls it only on its early-return
     * paths.
     */
    fun handleOnClose(onReadyToClose: (() -> Unit)? = null) {
        pendingSuggestion?.let {
            // If the app isn't added for quick access from the main screen,
            // we suggest to do it before the app closes.
            if (it.actionType == AddActionSuggestion.Action.ADD_TO_MAIN_SCREEN) {
                val activity = view.activity
                // An add-to-home suggestion is pointless if there is no activity, shortcuts are
                // unsupported or the shortcut already exists, so closing goes ahead without
                // showing anything.
                if (activity == null || !ShortcutUtil.isShortcutsSupported(activity) || ShortcutHelper.isShortcutExists(activity, presenter.appId)) {
                    onReadyToClose?.invoke()
                    return
                }
            }
            // If we have a config for the OnClose event
            if (it.needToShowOnClose && it.showOnCloseAfter <= stopwatch.getElapsedTime()) {
                showSuggestionAction(AppLifecycleEvent.ON_CLOSE, onReadyToClose)
            } else {
                onReadyToClose?.invoke()
            }
        } ?: run {
            onReadyToClose?.invoke()
        }
    }

    /**
     * Handle activity onPause event
     */
    fun handleOnPause() {
        resumed = false
        // Pausing keeps the elapsed time so far; it is not reset.
        stopwatch.pause()
        snackbar?.hide()
    }

    /**
     * Handle activity onResume event
     */
    fun handleOnResume() {
        resumed = true
        stopwatch.start()
        if (showOnStartPending) {
            showOnStartPending = false
            // Checked again because state may have changed while paused, for example a shortcut
            // added in the meantime.
            if (pendingSuggestion?.needToShowOnStart == true && shouldShowSuggestion()) {
                showSuggestionAction(AppLifecycleEvent.ON_START, null)
            }
        }

        // Resume is where outcomes of dialogs that left the screen are resolved.
        when (pendingSuggestion?.actionType) {
            AddActionSuggestion.Action.RECOMMEND -> {
                browser.sendResponse(
                    EventNames.Recommend,
                    RecommendAction.Response(
                        data = RecommendAction.Response.Data(
                            presenter.requireApp().isRecommended == true
                        )
                    )
                )
            }

            AddActionSuggestion.Action.ADD_TO_MAIN_SCREEN -> {
                // Only shortcuts requested through addToHomeScreen have a pending id; a server
                // ADD_TO_MAIN_SCREEN suggestion alone does not reach this check.
                if (pendingShortcut?.pendingIdForShortcut != null) {
                    // Counts as not added when there is no activity.
                    val shortcutAdded = view.activity?.applicationContext?.let {
                        ShortcutHelper.isShortcutExists(
                            it,
                            presenter.appId,
                            pendingShortcut!!.pendingIdForShortcut
                        )
                    } ?: false

                    if (shortcutAdded) {
                        if (pendingShortcut?.source === ShortcutPendingData.ShortcutSource.BRIDGE ||
                            pendingShortcut?.source === ShortcutPendingData.ShortcutSource.REQUEST) {
                            // Tracking is wrapped in runCatching so that analytics failures cannot
                            // stop the response; the flag is true for BRIDGE and false for
                            // REQUEST.
                            runCatching {
                                presenter.browserAnalytics?.trackShortcutAdded(pendingShortcut?.source === ShortcutPendingData.ShortcutSource.BRIDGE)
                            }
                        }
                        browser.sendResponse(
                            EventNames.AddToHomeScreen,
                            AddToHomeScreen.Response(data = AddToHomeScreen.Response.Data(true))
                        )
                    } else {
                        browser.sendError(EventNames.AddToHomeScreen, AddToHomeScreen.Error(data = EventFactory.createUserDeniedError(EventNames.AddToHomeScreen, browser)))
                    }
                    // Clearing both makes later resumes report nothing more and lets
                    // checkNeedToShowAction fetch a new suggestion.
                    pendingShortcut = null
                    pendingSuggestion = null
                }
            }

            else -> Unit
        }
    }

    /**
     * The method checks if the suggestion of some action is required on server side.
     *
     */
    private fun checkNeedToShowAction() {
        // At most one suggestion is fetched, and at most one request runs at a time.
        if (pendingSuggestion != null) {
            return // Suggestion has already loaded.
        }
        if (suggestionDisposable != null) {
            return // Request has already been sent.
        }
        // Both the disposable and the cleanup are handled by the hooks below, so the result of
        // subscribe is not stored here.
        getSuperappApi().app.needToShowAction(presenter.appId, presenter.sourceUrl)
            .doOnSubscribe(::retainSuggestionDisposable)
            .doFinally(::clearSuggestionDisposable)
            .subscribe(::onSuggestionReceived) {
                WebLogger.e(it)
            }
    }

    /**
     * Setup service to add the shortcut on home screen
     * @param source - the initiator of adding on home screen：bridge or from warm suggestion screen
     */
    fun addToHomeScreen(source: ShortcutPendingData.ShortcutSource) {
        // Without an activity it returns without sending any response to the web page.
        val context = view.activity ?: return
        val app = presenter.requireApp()
        // defer starts the icon load only on subscription, on the io scheduler; the result returns
        // to the main thread because it opens a system dialog.
        val disposable =
            Single.defer { loadShortcutIcon(app, context) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { shortcutInfo ->
                        onShortcutInfoReady(source, context, shortcutInfo)
                    },
                    {
                        WebLogger.e(it)
                    }
                )

        // Tied to the view's composite so that disposing the view cancels the load.
        view.disposables.add(disposable)
    }


    /**
     * Show suggestion action for webview app
     * Possible actions:
     * - Recommend the app (AddActionSuggestion.Action.RECOMMEND)
     * - Add application to fast launch menu from main menu (AddActionSuggestion.Action.ADD_TO_MAIN_SCREEN)
     * - Recommend the app from notifications (AddActionSuggestion.Action.RECOMMENDATION_FROM_NOTIFICATION)
     * - Request permission for send notifications (AddActionSuggestion.Action.NOTIFICATIONS_AUTO_PERMISSION)
     */
    @SuppressLint("InflateParams")
    private fun showSuggestionAction(
        event: AppLifecycleEvent,
        function: (() -> Unit)?
    ) {
        // On every early return the callback is run, so a pending close still goes ahead.
        val context = view.activity
        if (context == null) {
            function?.invoke()
            return
        }

        if (actionShown || pendingSuggestion == null) {
            function?.invoke()
            return
        }
        // No recommendation is offered for an app that is already recommended.
        if ((pendingSuggestion?.actionType == AddActionSuggestion.Action.RECOMMEND || pendingSuggestion?.actionType == AddActionSuggestion.Action.RECOMMENDATION_FROM_NOTIFICATION) && presenter.optionalApp()?.isRecommended == true) {
            function?.invoke()
            return
        }

        when (pendingSuggestion?.actionType) {
            AddActionSuggestion.Action.RECOMMEND -> {
                // On start the dialog is skipped when the view will show its own recommendation
                // hint, yet the code below still marks the action as shown and reports it.
                if (event != AppLifecycleEvent.ON_START || !presenter.view.isRecommendationHintWouldBeShown) {
                    getSuperappUiRouter().openConfirmationScreen(
                        ClientPermission.Recommendation(
                            context.getString(
                                R.string.vk_apps_recommendation_dialog_title
                            ),
                            context.getString(R.string.vk_apps_recommendation_dialog_subtitle)
                        ), ShowRecommendationScreenDialog(this)
                    )
                }
            }

            AddActionSuggestion.Action.ADD_TO_MAIN_SCREEN -> {
                openHomeScreenConfirmation(context, ShortcutPendingData.ShortcutSource.REQUEST)
            }

            AddActionSuggestion.Action.RECOMMENDATION_FROM_NOTIFICATION -> {
                // With a null recommendationText nothing appears, but the action is still marked
                // and reported as shown.
                pendingSuggestion?.recommendationText?.let {
                    val content: android.view.View? =
                        context.layoutInflater.inflate(R.layout.vk_recommendation_request_snackbar, null)
                    content?.findViewById<TextView>(R.id.tv_title)?.text = it
                    val b = VkSnackbar.Builder(context)
                        .setContentView(content)
                        .setShowDuration(RECOMMEND_FROM_NOTIFICATIONS_POPUP_SHOW_DURATION)
                        .setMargin(Screen.dp(8))
                        .create()

                    // Kept in the field so that pause can hide it before its 10-second duration
                    // ends.
                    snackbar = b.showInWindow(context.window)
                }
            }

            AddActionSuggestion.Action.NOTIFICATIONS_AUTO_PERMISSION -> {
                presenter.requireApp().setNotificationsEnabled(true)
                presenter.view.showNotificationsPopup(presenter.isHtmlGame)
            }

            // NONE counts as not shown: the callback runs and nothing is reported.
            AddActionSuggestion.Action.NONE -> {
                function?.invoke()
                return
            }

            else -> Unit
        }

        // Set before the report so that no second show can start; the server reply goes to
        // onActionShown, which does nothing with it.
        actionShown = true
        val d =
            getSuperappApi().app.sendActionShown(
                presenter.appId,
                event,
                pendingSuggestion!!.actionType.value
            )
                .subscribe(::onActionShown) { error ->
                    WebLogger.e(error)
                }
        view.disposables.add(d)
    }

    private fun retainSuggestionDisposable(disposable: Disposable) {
        // Added to the view's composite so that the request is cancelled with the view.
        suggestionDisposable = disposable
        view.disposables.add(disposable)
    }

    private fun clearSuggestionDisposable() {
        suggestionDisposable = null
    }

    /**
     * For example, a RECOMMEND suggestion with needToShowOnStart that arrives while paused only
     * sets showOnStartPending, and handleOnResume then shows it.
     */
    private fun onSuggestionReceived(suggestion: AddActionSuggestion) {
        pendingSuggestion = suggestion
        if (suggestion.needToShowOnStart && shouldShowSuggestion()) {
            if (resumed) {
                showOnStartPending = false
                showSuggestionAction(AppLifecycleEvent.ON_START, null)
            } else {
                showOnStartPending = true
            }
        }
    }

    /**
     * Recommendation types always pass here, notification auto-permission passes only for
     * non-internal apps, and add-to-home passes only if shortcuts are supported and none exists
     * yet.
     */
    private fun shouldShowSuggestion(): Boolean {
        return when {
            pendingSuggestion?.actionType == AddActionSuggestion.Action.RECOMMEND || pendingSuggestion?.actionType == AddActionSuggestion.Action.RECOMMENDATION_FROM_NOTIFICATION -> true

            pendingSuggestion?.actionType == AddActionSuggestion.Action.ADD_TO_MAIN_SCREEN ->
                view.activity?.let {
                    ShortcutUtil.isShortcutsSupported(it) && !ShortcutHelper.isShortcutExists(
                        it,
                        presenter.appId
                    )
                } ?: false

            pendingSuggestion?.actionType == AddActionSuggestion.Action.NOTIFICATIONS_AUTO_PERMISSION ->
                !presenter.isInternal

            else -> false
        }
    }

    /**
     * Picks the icon size that fits the home screen widget for this activity, then builds the
     * shortcut info from the loaded bitmap on the same scheduler.
     */
    private fun loadShortcutIcon(app: WebApiApplication, context: Activity): Single<ShortcutInfo> {
        return getSuperappImage().loader.loadBitmap(
            app.icon.getImageByWidth(
                ShortcutHelper.getWidgetIconSize(
                    context
                )
            ).url
        )
            .map { bitmapIcon ->
                buildShortcutInfo(app, bitmapIcon)
            }
    }

    private fun buildShortcutInfo(
        app: WebApiApplication,
        bitmap: Bitmap
    ): ShortcutInfo = ShortcutHelper.createShortCutInfo(
        bitmap,
        app
    )

    private fun onShortcutInfoReady(
        source: ShortcutPendingData.ShortcutSource,
        context: Activity,
        shortcutInfo: ShortcutInfo
    ) {
        // A synthetic suggestion replaces any server one so that handleOnResume takes its
        // ADD_TO_MAIN_SCREEN branch and reports the result.
        pendingSuggestion = AddActionSuggestion(
            needToShowOnStart = false,
            needToShowOnClose = false,
            showOnCloseAfter = 0,
            actionType = AddActionSuggestion.Action.ADD_TO_MAIN_SCREEN,
            recommendationText = ""
        )
        // A random id per request lets the resume check match this shortcut and not an older one.
        pendingShortcut = ShortcutPendingData(UUID.randomUUID().toString(), source)

        ShortcutHelper.createDialogWidget(
            context,
            shortcutInfo,
            pendingShortcut?.pendingIdForShortcut
        )
    }

    private fun onActionShown(ignored: Boolean) {

    }



    fun handleOnDestroy() {
        // Stops the timer when the screen is destroyed; no further suggestions are expected.
        stopwatch.stop()
    }

    /**
     * An HTML game only checks for suggestions once it is installed, which is why installing
     * triggers the check.
     */
    fun handleOnGameInstalled() {
        ThreadUtils.runUiThread {
            checkNeedToShowAction()
        }
    }

    fun handleOnPageLoaded() {
        ThreadUtils.runUiThread {
            presenter.optionalApp()?.takeIf {
                // Plain apps are checked on every page load, games only when installed; the guards
                // in checkNeedToShowAction stop repeated requests.
                !it.isHtmlGame || it.installed
            }?.let { checkNeedToShowAction() }
        }
    }

    /**
     * Used when the web page asks through the bridge, so the source is BRIDGE.
     */
    fun showAddOnHomeScreenDialog() {
        ThreadUtils.runUiThread {
            view.activity?.let {
                openHomeScreenConfirmation(it, ShortcutPendingData.ShortcutSource.BRIDGE)
            }
        }
    }

    companion object {
        /**
         * Ten seconds, that is 10000 milliseconds.
         */
        private val RECOMMEND_FROM_NOTIFICATIONS_POPUP_SHOW_DURATION = TimeUnit.SECONDS.toMillis(10)
    }

    /**
     * The host supplies the current activity (null when detached) and the composite that owns
     * every subscription made here.
     */
    interface View {
        val activity: Activity?
        val disposables: CompositeDisposable
    }
}
