package ru.pelraro.portal.kit.apphost

import android.view.View
import androidx.fragment.app.Fragment
import java.util.concurrent.CopyOnWriteArrayList
import ru.pelraro.portal.app.adapter.AppHost
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.bottombar.BottomBarInjector
import ru.pelraro.portal.app.adapter.theme.ThemeChangeListener
import ru.pelraro.portal.app.adapter.ui.Rule
import ru.pelraro.portal.kit.backdrop.BackDropDelegate
import ru.pelraro.portal.kit.bottomsheet.BottomSheetNavigator
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.ui.backdrop.ScrollableView

/**
 * The portal's side of the app host: the kit tells it when tab apps are prepared, shown, hidden
 * and removed, and screens listen to the per-app views, spinner, snackbar and edit mode it keeps.
 */
interface InternalAppHost : AppHost {

    val bottomBarInjector: BottomBarInjector

    val toolbarThemeListeners: CopyOnWriteArrayList<ThemeChangeListener>

    fun getThemeListeners(): List<ThemeChangeListener> = toolbarThemeListeners

    fun getBottomSheetNavigator(): BottomSheetNavigator

    fun getBackDropDelegate(): BackDropDelegate?

    fun onTabAppSelected(app: TabAppAdapter, appId: String)

    fun onTabAppAttached(app: TabAppAdapter, fragment: Fragment)

    fun onTabAppDetached(app: TabAppAdapter, fragment: Fragment)

    fun onTabAppResumed(app: TabAppAdapter, fragment: Fragment)

    fun addTabAppAdapterListener(listener: TabAppAdapterChangedListener)

    fun registerTabAppAdapterListener(listener: TabAppAdapterChangedListener)

    fun removeTabAppAdapterListener(listener: TabAppAdapterChangedListener)

    fun prepareApp(app: TabAppAdapter, appId: String) = onTabAppSelected(app, appId)

    /**
     * A shown app is attached afresh and then gets its stored state back.
     */
    fun showAppHost(app: TabAppAdapter, fragment: Fragment) {
        onTabAppAttached(app, fragment)
        onTabAppResumed(app, fragment)
    }

    /**
     * A hidden app keeps its stored state for the next time it is shown.
     */
    fun hideAppHost(app: TabAppAdapter, fragment: Fragment) {}

    fun removeAppHost(app: TabAppAdapter, fragment: Fragment) = onTabAppDetached(app, fragment)

    fun addTabAppAdapterChangedListener(listener: TabAppAdapterChangedListener) = addTabAppAdapterListener(listener)

    fun removeTabAppAdapterChangedListener(listener: TabAppAdapterChangedListener) = removeTabAppAdapterListener(listener)

    fun setToolbar(appId: String, toolbar: View, themeListener: ThemeChangeListener?) =
        injectToolbarView(appId, toolbar, themeListener)

    interface ViewsChangedListener {
        fun onViewAdded(appId: String, view: ScrollableView, rule: Rule?) {}
        fun onViewsReady(appId: String) {}
        fun onViewsRemoved(appId: String) {}
        fun onAppViewsReset(appId: String) {}
    }

    interface EditModeStateListener {
        fun onEditModeChanged(appId: String, isEdit: Boolean)
    }

    interface TabAppAdapterChangedListener {
        fun onTabAdapterSelected(appId: String) {}
        fun onTabAppAttached(appId: String, fragment: Fragment) {}
        fun onTabAppDetached(appId: String, fragment: Fragment) {}
        fun onTabAppResumed(appId: String, fragment: Fragment) {}
        fun onFragmentChanged(appId: String, fragment: Fragment) {}
        fun onAppToolbarInvalidated(appId: String) {}
    }

    interface SpinnerStateListener {
        fun onSpinnerStateChanged(appId: String, show: Boolean)
    }

    interface SnackbarStateListener {
        fun onSnackbarStateChanged(appId: String, show: Boolean, params: SnackbarParams)
    }
}
