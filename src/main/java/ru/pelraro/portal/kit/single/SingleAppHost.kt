/*
 * Implements the app host for a single embedded app. Calls about app selection, visibility,
 * content, scrolling, toolbar removal and edit mode do nothing, and appId is ignored throughout.
 * Only toolbar injection has an effect, forwarding the view to the supplied injector.
 */
package ru.pelraro.portal.kit.single

import android.view.View
import ru.pelraro.portal.app.adapter.AppHost
import ru.pelraro.portal.app.adapter.theme.ThemeChangeListener
import ru.pelraro.portal.app.adapter.ui.Rule
import ru.pelraro.ui.backdrop.ScrollableView

class SingleAppHost(
    private val toolbarInjector: ToolbarInjector
) : AppHost {

    override fun selectApp(appId: String) {
        // do nothing
    }

    override fun hideApp(appId: String) {
        // do nothing
    }

    override fun showApp(appId: String) {
        // do nothing
    }

    override fun injectContentView(appId: String, view: View) {
        // do nothing
    }

    override fun attachScrollableView(
        appId: String,
        view: ScrollableView,
        rule: Rule?
    ) {
        // do nothing
    }

    /**
     * No scrollable view is ever tracked, so callers always get null.
     */
    override fun getScrollableView(appId: String): ScrollableView? {
        return null
    }

    /**
     * The theme listener is dropped, and only the toolbar view reaches the injector.
     */
    override fun injectToolbarView(appId: String, toolbar: View, themeListener: ThemeChangeListener?) {
        toolbarInjector.attachToolbar(toolbar)
    }

    override fun removeToolbarView(appId: String) {
        // do nothing
    }

    override fun setEditMode(appId: String, enableEditMode: Boolean) {
        // do nothing
    }

    interface ToolbarInjector {
        fun attachToolbar(toolbar: View)
    }
}
