/*
 * Single-method callback that receives a BackgroundTheme to apply; it can be written as a lambda.
 */
package ru.pelraro.ui.auth.universal.authDesign

import ru.pelraro.uikit.drawable.BackgroundTheme

fun interface ChangeThemeResolver {
    fun applyTheme(theme: BackgroundTheme)
}
