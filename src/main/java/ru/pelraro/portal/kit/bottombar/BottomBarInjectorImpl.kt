/*
 * Chooses the views that fill the bottom bar's left and middle slots as the current app changes.
 * Views are cached per app id and pushed to the bar only when their id matches PortalKit's current
 * app. switchToApp replays the cached views for a newly selected app, and the middle slot falls
 * back to the main view when that app has none. Until setBottomBar is called, the view changes
 * only update the cache.
 */
package ru.pelraro.portal.kit.bottombar

import android.view.View
import ru.pelraro.portal.app.adapter.HiddenAppLifecycleState
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.ui.bottombar.BottomBar

internal class BottomBarInjectorImpl : InternalBottomBarInjector {

    private var defaultView: View? = null
    private var currentView: View? = null

    /**
     * Id of the app whose tab view fills the middle slot; null while the main view does.
     */
    private var currentAppId: String? = null
    private val viewsByAppId = hashMapOf<String, View>()
    private val tabViewsByAppId = hashMapOf<String, View>()
    private var bottomBar: BottomBar? = null

    override fun setMainView(view: View) {
        defaultView = view
        bottomBar?.setMiddleView(view)
        currentView = view
        currentAppId = null
    }

    fun clearViews() {
        viewsByAppId.clear()
        tabViewsByAppId.clear()
    }

    override fun setAppView(appId: String, view: View) {
        viewsByAppId[appId] = view
        if (PortalKit.currentAppId == appId) {
            bottomBar?.setLeftView(view)
        }
    }

    override fun setTabAppView(appId: String, view: View) {
        // A view whose adapter's hidden state is CREATED is not cached, so switchToApp cannot
        // restore it. A missing adapter yields null, which is not CREATED, so that view is cached.
        if ((PortalKit.appsRepository.getAppAdapters()[appId] as TabAppAdapter?)?.hiddenLifecycleState != HiddenAppLifecycleState.CREATED) {
            tabViewsByAppId[appId] = view
        }
        val currentAppId = PortalKit.currentAppId
        if (currentAppId == appId) {
            bottomBar?.setMiddleView(view)
            currentView = view
            this.currentAppId = currentAppId
        }
    }

    fun onAppSelected(appUniqueId: String) {
        if (PortalKit.currentAppId == appUniqueId) {
            bottomBar?.clearLeft()
        }
    }

    fun switchToApp(appId: String) {
        val appView = viewsByAppId[appId]
        val tabView = tabViewsByAppId[appId]
        if (appView != null) {
            setAppView(appId, appView)
        }

        if (tabView != null) {
            setTabAppView(appId, tabView)
        } else if (currentAppId != appId) {
            defaultView?.let {
                bottomBar?.setMiddleView(it)
                this.currentView = it
                this.currentAppId = null
            }
        }
    }

    fun setBottomBar(bar: BottomBar) {
        bottomBar = bar
    }

    fun clearBottomBar() {
        bottomBar = null
    }

    fun removeAppView(appId: String) {
        viewsByAppId.remove(appId)
    }

    fun removeTabAppView(appId: String) {
        tabViewsByAppId.remove(appId)
    }
}
