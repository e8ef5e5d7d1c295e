package ru.pelraro.portal.kit.bottombar

import android.view.View
import ru.pelraro.portal.app.adapter.bottombar.BottomBarInjector

/**
 * Adds the main view setter, which the public injector does not expose.
 */
internal interface InternalBottomBarInjector : BottomBarInjector {

    fun setMainView(view: View)

    /** The view an app puts at the start of the bar while it is shown. */
    fun setAppView(appId: String, view: View)

    /** The view a tab app puts in the middle of the bar while it is shown. */
    fun setTabAppView(appId: String, view: View)

}
