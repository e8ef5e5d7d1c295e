/*
 * Singleton holder marking an account as using the default theme.
 */
package ru.pelraro.logic.design

object DefaultThemeHolder : ThemeHolder("default")
