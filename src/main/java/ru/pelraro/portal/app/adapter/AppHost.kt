package ru.pelraro.portal.app.adapter

import android.view.View
import ru.pelraro.portal.app.adapter.theme.ThemeChangeListener
import ru.pelraro.portal.app.adapter.ui.Rule
import ru.pelraro.ui.backdrop.ScrollableView

/**
 * Provider for [AppAdapter] fragments.
 * Can be used by [AppAdapter] to search for another [AppAdapter].
 */
interface AppHost {
    /**
     * Use it to switch between apps
     */
    fun selectApp(appId: String)

    /**
     * Use it to override toolbar view
     */
    fun injectToolbarView(
        appId: String,
        toolbar: View,
        themeChangeListener: ThemeChangeListener? = null,
    )

    /**
     * Counterpart of injectToolbarView for the same appId.
     */
    fun removeToolbarView(appId: String)

    /**
     * Used to hide all other views except views provided by [injectContentView]
     */
    fun hideApp(appId: String)

    /**
     * Used to show all other views except Bottom Navigation View
     */
    fun showApp(appId: String)

    /**
     * Inject view in portal-content, between BottomNavigationView and FileLoader
     */
    fun injectContentView(appId: String, view: View)

    /**
     * Inject [view] which will be used for animation of [RecyclerScrollableView].
     */
    fun attachScrollableView(
        appId: String,
        view: ScrollableView,
        rule: Rule?,
    )

    /**
     * Returns [ScrollableView]
     */
    fun getScrollableView(appId: String): ScrollableView?

    fun setEditMode(appId: String, enableEditMode: Boolean)
}
