package ru.pelraro.ui.bottomsheet

import android.app.Activity

/** Colours the navigation bar while a sheet is shown and gives the previous colour back. */
class NavigationBarColorManager {

    private var savedColor: Int? = null

    fun applyColor(color: Int, activity: Activity) {
        val window = activity.window ?: return
        if (savedColor == null) {
            savedColor = window.navigationBarColor
        }
        window.navigationBarColor = color
    }

    fun restoreColor(activity: Activity) {
        val color = savedColor ?: return
        activity.window?.navigationBarColor = color
        savedColor = null
    }
}
