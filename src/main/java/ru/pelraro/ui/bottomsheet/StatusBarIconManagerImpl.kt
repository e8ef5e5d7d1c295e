package ru.pelraro.ui.bottomsheet

import android.app.Activity
import android.view.View

class StatusBarIconManagerImpl(private val activity: Activity) : StatusBarIconManager {

    private val states = LinkedHashMap<String, Boolean>()

    override fun setState(tag: String, lightIcons: Boolean) {
        states.remove(tag)
        states[tag] = lightIcons
        apply()
    }

    override fun getState(tag: String): Boolean = states[tag] ?: true

    override fun setIconsLight(tag: String, lightIcons: Boolean) = setState(tag, lightIcons)

    override fun areIconsLight(tag: String): Boolean = getState(tag)

    override fun setIconsEnabled(tag: String, lightIcons: Boolean) = setState(tag, lightIcons)

    override fun setIconsVisible(tag: String, lightIcons: Boolean) = setState(tag, lightIcons)

    override fun setDarkIcons(tag: String, darkIcons: Boolean) = setState(tag, !darkIcons)

    /** While the bottom drawer holds the status bar, the wish is only recorded. */
    override fun setDarkIconsBelowDrawer(tag: String, darkIcons: Boolean) {
        if (states.containsKey(DRAWER_TAG)) {
            states[tag] = !darkIcons
        } else {
            setState(tag, !darkIcons)
        }
    }

    override fun updateStatusBarState(tag: String, isDarkTheme: Boolean) = setState(tag, isDarkTheme)

    override fun updateStatusBarStateWithDrawer(tag: String, isDarkTheme: Boolean) =
        setDarkIconsBelowDrawer(tag, !isDarkTheme)

    override fun resetIcons(tag: String) {
        states.remove(tag)
        apply()
    }

    @Suppress("DEPRECATION")
    private fun apply() {
        val decor = activity.window?.decorView ?: return
        val light = states.values.lastOrNull() ?: true
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (light) {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private companion object {
        const val DRAWER_TAG = "bottom_drawer"
    }
}
