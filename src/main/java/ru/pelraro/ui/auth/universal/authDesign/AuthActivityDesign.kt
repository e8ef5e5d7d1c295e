/*
 * Contract for a login screen design: its layout, view setup after inflation, theme handling and
 * the login fragment it supplies.
 */
package ru.pelraro.ui.auth.universal.authDesign

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import ru.pelraro.uikit.drawable.BackgroundTheme

interface AuthActivityDesign {

    @get:LayoutRes
    val layout: Int

    fun applyTheme(theme: BackgroundTheme)

    fun initialize()

    fun createScreenFragment(): Fragment
}
