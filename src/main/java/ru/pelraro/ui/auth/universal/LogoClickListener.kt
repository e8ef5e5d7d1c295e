/*
 * Callback the logo adapter uses to report a tapped service, its position and its theme.
 */
package ru.pelraro.ui.auth.universal

import ru.pelraro.uikit.drawable.BackgroundTheme

internal interface LogoClickListener {
    fun onServiceClick(position: Int, service: String, theme: BackgroundTheme)
}
