package ru.pelraro.portal.kit.bottombar

import android.view.View
import ru.pelraro.portal.app.adapter.bottombar.BottomBarInjector

/**
 * Adds the main view setter, which the public injector does not expose.
 */
internal interface InternalBottomBarInjector : BottomBarInjector {

    fun setMainView(view: View)

}
