/*
 * One logo entry: theme, default domain, drawable id or -1 when there is no logo, stable domains,
 * and fallback text.
 */
package ru.pelraro.ui.auth.universal

import androidx.annotation.DrawableRes
import ru.pelraro.uikit.drawable.BackgroundTheme

internal data class LogoItem(val theme: BackgroundTheme, val service: String, @DrawableRes val icon: Int, val stableDomains: List<String>, val text: String = "")
