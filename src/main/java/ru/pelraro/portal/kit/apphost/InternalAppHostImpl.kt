/*
 * Keeps per-app UI state in maps keyed by app id: the scrollable view with its rule, the toolbar
 * with its theme listener, a spinner flag, and snackbar visibility with its params. Each change is
 * broadcast to listener lists. When a tab app resumes, the stored state is replayed to listeners
 * and the toolbar injector so the re-shown tab gets its UI back; detaching the tab drops the app's
 * entries. Snackbar calls that come in through SnackbarUpdater are routed to
 * `PortalKit.currentAppId`. The toolbar injector, backdrop delegate and bottom bar are set and
 * cleared from outside, and toolbar calls are skipped while the injector is null.
 */
package ru.pelraro.portal.kit.apphost

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.ToolbarInjector
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.theme.ThemeChangeListener
import ru.pelraro.portal.app.adapter.ui.Rule
import ru.pelraro.portal.app.adapter.ui.SnackbarHolder
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.portal.kit.backdrop.BackDropDelegate
import ru.pelraro.portal.kit.bottombar.BottomBarControllerImpl
import ru.pelraro.portal.kit.bottombar.BottomBarInjectorImpl
import ru.pelraro.portal.kit.bottombar.InternalBottomBarInjector
import ru.pelraro.portal.kit.bottomsheet.BottomSheetNavigator
import ru.pelraro.portal.kit.snackbar.PortalSnackbarCallback
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.backdrop.ScrollableView
import ru.pelraro.ui.bottombar.BottomBar

internal class InternalAppHostImpl(
        private val navigator: BottomSheetNavigator,
        private val analytics: Analytics,
        private val snackbarHolder: SnackbarHolder
) : InternalAppHost, SnackbarUpdater {

    private var toolbarInjector: ToolbarInjector? = null
    private var backDropDelegate: BackDropDelegate? = null

    /**
     * The latest `attachScrollableView` for an app replaces the earlier one; the entry is replayed
     * on resume and dropped by `selectApp` or detach.
     */
    private val scrollableViews = HashMap<String, Pair<ScrollableView, Rule?>>()
    /**
     * Для каждго приложения содержит добавленный тулбар и ThemeChangeListener
     */
    private val toolbarViews = HashMap<String, Pair<View, ThemeChangeListener?>>()
    /**
     * `showApp` sets true and `removeToolbarView` sets false; an app with no entry gets no spinner
     * replay on resume.
     */
    private val spinnerStates = HashMap<String, Boolean>()
    /**
     * Hidden snackbars keep their entry as `false` with the last params, so a resume replays the
     * hidden state too, not just visible ones.
     */
    private val snackbarStates = HashMap<String, Pair<Boolean, SnackbarParams>>()

    /**
     * Copy-on-write lists iterate over a snapshot, so a listener may add or remove listeners
     * during a notification without a ConcurrentModificationException.
     */
    private val snackbarListeners = CopyOnWriteArrayList<InternalAppHost.SnackbarStateListener>()
    private val viewsListeners = CopyOnWriteArrayList<InternalAppHost.ViewsChangedListener>()
    private val editModeListeners = CopyOnWriteArrayList<InternalAppHost.EditModeStateListener>()
    private val tabAppAdapterListeners = CopyOnWriteArrayList<InternalAppHost.TabAppAdapterChangedListener>()
    private val spinnerListeners = CopyOnWriteArrayList<InternalAppHost.SpinnerStateListener>()

    private val bottomBarController = BottomBarControllerImpl()
    private val bottomBarInjectorImpl = BottomBarInjectorImpl()

    override val bottomBarInjector: InternalBottomBarInjector
        get() = bottomBarInjectorImpl

    override val toolbarThemeListeners: CopyOnWriteArrayList<ThemeChangeListener>
        get() {
            // Builds a new list on every read from the stored toolbar entries, dropping null
            // listeners; changing the returned list does not touch `toolbarViews`.
            return CopyOnWriteArrayList(toolbarViews.map { it.value.second }.filterNotNull())
        }

    override fun getScrollableView(appId: String): ScrollableView? {
        return scrollableViews[appId]?.first
    }

    /**
     * Both steps resolve the current app on their own; with no current app, neither does anything.
     */
    override fun replace(oldState: SnackbarParams, newState: SnackbarParams) {
        dismiss(oldState)
        showParams(newState)
    }

    override fun showParams(params: SnackbarParams): Boolean {
        // With no current app, returns false and leaves the params and their callback unchanged.
        val appId = PortalKit.currentAppId ?: return false
        // The callback is built with this host and the app id resolved here, not the app that is
        // current later.
        params.callback = PortalSnackbarCallback(this, appId)
        showSnackbar(appId, params)
        return true
    }

    fun showSnackbar(appId: String, params: SnackbarParams) {
        // Overwrites any previous snackbar of the same app; only one snackbar state is kept per
        // app.
        snackbarStates[appId] = true to params
        notifySnackbarStateChanged(appId, true, params)
    }

    override fun dismiss(params: SnackbarParams) {
        // The target app is the current one, not necessarily the app the params were shown for.
        val appId = PortalKit.currentAppId ?: return
        hideSnackbar(appId, params)
    }

    /** The app's snackbar closed by itself; its state is marked hidden. */
    fun onSnackbarDismissed(appId: String) {
        // Acts only when the state is still visible, so a second dismissal sends no extra hide
        // notification; the stored params are reused.
        snackbarStates[appId]?.let { (isVisible, params) -> if (isVisible) hideSnackbar(appId, params) }
    }

    fun hideSnackbar(appId: String, params: SnackbarParams) {
        // The entry is kept as hidden rather than removed, which `reapplySnackbarState` depends
        // on.
        snackbarStates[appId] = false to params
        notifySnackbarStateChanged(appId, false, params)
    }

    override fun setEditMode(appId: String, enableEditMode: Boolean) {
        notifyEditModeChanged(appId, enableEditMode)
    }

    override fun selectApp(appId: String) {
        // Only the scrollable view is dropped; toolbar, spinner and snackbar state for the app
        // stay.
        scrollableViews.remove(appId)
        notifyViewsRemoved(appId)
    }

    override fun showApp(appId: String) {
        // The analytics event goes out before the spinner flag is stored and listeners hear
        // `true`.
        analytics.send("onShowSpinner_View", hashMapOf("appId" to appId))
        spinnerStates[appId] = true
        notifySpinnerStateChanged(appId, true)
    }

    override fun hideApp(appId: String) {
        // Drops only the snackbar state, so the next resume replays no snackbar for this app.
        snackbarStates.remove(appId)
    }

    fun addViewsListener(listener: InternalAppHost.ViewsChangedListener) {
        viewsListeners.add(listener)
    }

    override fun attachScrollableView(appId: String, view: ScrollableView, rule: Rule?) {
        scrollableViews[appId] = view to rule
        notifyViewAdded(appId, view, rule)
    }

    override fun injectToolbarView(appId: String, toolbar: View, themeListener: ThemeChangeListener?) {
        toolbarViews[appId] = toolbar to themeListener
        // The toolbar is stored even when no injector is set, so `reapplyToolbar` can inject it
        // once an injector exists and the tab resumes.
        toolbarInjector?.injectToolbar(appId, toolbar, themeListener)
    }

    override fun injectContentView(appId: String, view: View) {
        // The content view is handed to the bottom bar injector only; no listener is told.
        bottomBarInjectorImpl.setAppView(appId, view)
    }

    override fun removeToolbarView(appId: String) {
        analytics.send("onHideSpinner_View", hashMapOf("appId" to appId))
        spinnerStates[appId] = false
        notifySpinnerStateChanged(appId, false)
    }

    override fun getBottomSheetNavigator(): BottomSheetNavigator {
        return navigator
    }

    override fun getBackDropDelegate(): BackDropDelegate? {
        return backDropDelegate
    }

    /* =================== ТАБЫ =================== */

    override fun onTabAppSelected(app: TabAppAdapter, appId: String) {
        notifyTabAdapterSelected(appId)
    }

    /**
     * Order: tab listeners first, then spinner listeners hear `false` while `spinnerStates` is
     * left unchanged, then the toolbar is removed, the bottom bar injector is told, and
     * views-ready fires last.
     */
    override fun onTabAppAttached(app: TabAppAdapter, fragment: Fragment) {
        notifyTabAppAttached(app.appId, fragment)
        val appId = app.appId
        notifySpinnerStateChanged(appId, false)
        toolbarInjector?.removeToolbar(appId)
        bottomBarInjectorImpl.onAppSelected(appId)
        notifyViewsReady(appId)
    }

    /**
     * Tab listeners hear of the detach before any cleanup; then every per-app map entry and both
     * bottom bar views of the app are removed.
     */
    override fun onTabAppDetached(app: TabAppAdapter, fragment: Fragment) {
        notifyTabAppDetached(app.appId, fragment)
        val appId = app.appId
        spinnerStates.remove(appId)
        snackbarStates.remove(appId)
        scrollableViews.remove(appId)
        notifyViewsRemoved(appId)
        toolbarViews.remove(appId)
        toolbarInjector?.removeToolbar(appId)
        bottomBarInjectorImpl.removeAppView(appId)
        bottomBarInjectorImpl.removeTabAppView(appId)
    }

    override fun addTabAppAdapterListener(listener: InternalAppHost.TabAppAdapterChangedListener) {
        tabAppAdapterListeners.add(listener)
    }

    /**
     * Does the same as `addTabAppAdapterListener`; a listener added twice is kept twice and
     * notified twice, and each remove takes out one copy.
     */
    override fun registerTabAppAdapterListener(listener: InternalAppHost.TabAppAdapterChangedListener) {
        tabAppAdapterListeners.add(listener)
    }

    override fun removeTabAppAdapterListener(listener: InternalAppHost.TabAppAdapterChangedListener) {
        tabAppAdapterListeners.remove(listener)
    }

    /**
     * Tab listeners are told first, then stored spinner, snackbar, scrollable view and toolbar
     * state are replayed, and the bottom bar switches last.
     */
    override fun onTabAppResumed(app: TabAppAdapter, fragment: Fragment) {
        val appId = app.appId
        notifyTabAppResumed(appId, fragment)
        reapplySpinnerState(appId)
        reapplySnackbarState(appId)
        reapplyScrollableView(appId)
        reapplyToolbar(appId)
        bottomBarInjectorImpl.switchToApp(appId)
    }

    /**
     * Spinner and snackbar states survive this call; only view references are cleared.
     */
    fun clearViews() {
        scrollableViews.clear()
        toolbarViews.clear()
        bottomBarInjectorImpl.clearViews()
    }

    /**
     * The controller and the injector get the same bar; `releaseBottomBar` undoes both.
     */
    fun attachBottomBar(bar: BottomBar) {
        bottomBarController.attachBottomBar(bar)
        bottomBarInjectorImpl.setBottomBar(bar)
    }

    fun observeSnackbar(lifecycleOwner: LifecycleOwner) {
        // This host is passed as the SnackbarUpdater, so the holder's calls arrive in
        // `showParams`, `dismiss` and `replace`.
        snackbarHolder.attach(lifecycleOwner, this)
    }

    fun clearBackDropDelegate() {
        backDropDelegate = null
    }

    fun releaseBottomBar() {
        bottomBarController.detachBottomBar()
        bottomBarInjectorImpl.clearBottomBar()
    }

    fun removeSpinnerListener(listener: InternalAppHost.SpinnerStateListener) {
        spinnerListeners.remove(listener)
    }

    fun addSpinnerListener(listener: InternalAppHost.SpinnerStateListener) {
        spinnerListeners.add(listener)
    }

    fun removeViewsListener(listener: InternalAppHost.ViewsChangedListener) {
        viewsListeners.remove(listener)
    }

    fun removeSnackbarListener(listener: InternalAppHost.SnackbarStateListener) {
        snackbarListeners.remove(listener)
    }

    fun addSnackbarListener(listener: InternalAppHost.SnackbarStateListener) {
        snackbarListeners.add(listener)
    }

    fun removeEditModeListener(listener: InternalAppHost.EditModeStateListener) {
        editModeListeners.remove(listener)
    }

    fun addEditModeListener(listener: InternalAppHost.EditModeStateListener) {
        editModeListeners.add(listener)
    }

    fun setBackDropDelegate(delegate: BackDropDelegate) {
        backDropDelegate = delegate
    }

    fun clearToolbarInjector() {
        toolbarInjector = null
    }

    fun setToolbarInjector(injector: ToolbarInjector) {
        this.toolbarInjector = injector
    }

    /* =================== УВЕДОМЛЕНИЕ ПОДПИСЧИКОВ ======== */

    private fun notifyEditModeChanged(appId: String, enableEditMode: Boolean) {
        editModeListeners.forEach { it.onEditModeChanged(appId, enableEditMode) }
    }

    private fun notifyViewAdded(appId: String, view: ScrollableView, rule: Rule?) {
        viewsListeners.forEach { it.onViewAdded(appId, view, rule) }
    }

    private fun notifyViewsReady(appId: String) {
        viewsListeners.forEach { it.onViewsReady(appId) }
    }

    private fun notifyViewsRemoved(appId: String) {
        viewsListeners.forEach { it.onViewsRemoved(appId) }
    }

    private fun notifySnackbarStateChanged(appId: String, isVisible: Boolean, params: SnackbarParams) {
        snackbarListeners.forEach { it.onSnackbarStateChanged(appId, isVisible, params) }
    }

    private fun notifySpinnerStateChanged(appId: String, needShow: Boolean) {
        spinnerListeners.forEach { it.onSpinnerStateChanged(appId, needShow) }
    }

    private fun notifyTabAdapterSelected(appId: String) {
        tabAppAdapterListeners.forEach { it.onTabAdapterSelected(appId) }
    }

    private fun notifyTabAppAttached(appId: String, fragment: Fragment) {
        tabAppAdapterListeners.forEach { it.onTabAppAttached(appId, fragment) }
    }

    private fun notifyTabAppDetached(appId: String, fragment: Fragment) {
        tabAppAdapterListeners.forEach { it.onTabAppDetached(appId, fragment) }
    }

    private fun notifyTabAppResumed(appId: String, fragment: Fragment) {
        tabAppAdapterListeners.forEach { it.onTabAppResumed(appId, fragment) }
    }

    private fun reapplyScrollableView(appId: String) {
        // Replays only a stored view; after `selectApp` or detach nothing is sent.
        scrollableViews[appId]?.let {
            notifyViewAdded(appId, it.first, it.second)
        }
    }

    private fun reapplySnackbarState(appId: String) {
        // Example: an app hidden with params P has entry (false, P), so listeners hear `false`
        // with P again on resume.
        snackbarStates[appId]?.let {
            notifySnackbarStateChanged(appId, it.first, it.second)
        }
    }

    private fun reapplySpinnerState(appId: String) {
        // No entry means no replay; a stored `false` is sent as `false`.
        spinnerStates[appId]?.let {
            notifySpinnerStateChanged(appId, it)
        }
    }

    private fun reapplyToolbar(appId: String) {
        // Needs both a stored toolbar and a set injector; if either is missing, nothing happens.
        toolbarViews[appId]?.let {
            toolbarInjector?.injectToolbar(appId, it.first, it.second)
        }
    }
}
