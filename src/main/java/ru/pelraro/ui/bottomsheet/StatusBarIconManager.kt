package ru.pelraro.ui.bottomsheet

/**
 * Decides whether the status bar shows light or dark icons. Each screen part (backdrop, bottom drawer,
 * ...) sets its wish under its own tag; the wish set last among the tags still held wins.
 */
interface StatusBarIconManager {
    fun setState(tag: String, lightIcons: Boolean)
    fun getState(tag: String): Boolean
    fun setIconsLight(tag: String, lightIcons: Boolean)
    fun areIconsLight(tag: String): Boolean
    fun setIconsEnabled(tag: String, lightIcons: Boolean)
    fun setIconsVisible(tag: String, lightIcons: Boolean)
    fun setDarkIcons(tag: String, darkIcons: Boolean)
    fun setDarkIconsBelowDrawer(tag: String, darkIcons: Boolean)
    fun updateStatusBarState(tag: String, isDarkTheme: Boolean)
    fun updateStatusBarStateWithDrawer(tag: String, isDarkTheme: Boolean)
    fun resetIcons(tag: String)
}
