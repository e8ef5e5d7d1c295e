/*
 * Registration toolbar theme that keeps every inherited colour but returns a transparent
 * navigation bar colour.
 */
package ru.pelraro.ui.fragments.view.toolbar.base

import android.content.Context
import android.graphics.Color
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeLeelooToolbarConfiguration

class LeelooRegistrationToolbarConfiguration(appContext: Context) : ThemeLeelooToolbarConfiguration(appContext) {

    override fun getNavigationBarColor(): Int = Color.TRANSPARENT
}
