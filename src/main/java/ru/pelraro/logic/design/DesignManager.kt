/*
 * Contract exposing the theme manager and a configuration-driven enabled flag.
 */
package ru.pelraro.logic.design

interface DesignManager {

    val themeManager: ThemeManager

    val isEnabled: Boolean
}
