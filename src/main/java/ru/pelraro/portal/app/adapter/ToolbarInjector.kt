/*
 * Declares adding and removing a toolbar view keyed by app id, with an optional theme listener,
 * plus a nested listener told about each injection.
 */
package ru.pelraro.portal.app.adapter

import android.view.View
import ru.pelraro.portal.app.adapter.theme.ThemeChangeListener

interface ToolbarInjector {
    fun injectToolbar(appId: String, toolbar: View, themeListener: ThemeChangeListener?)
    fun removeToolbar(appId: String)

    interface ToolbarInjectingListener {
        fun onToolbarInjected(appId: String, toolbar: View, themeListener: ThemeChangeListener?)
    }
}
