/*
 * Leeloo toolbar configuration that is always themed: setThemeOn does nothing, so search and
 * spinner icons keep the themed color whatever flag the caller passes.
 */
package ru.pelraro.ui.fragments.view.toolbar.theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.view.toolbar.base.LeelooToolbarConfiguration

open class ThemeLeelooToolbarConfiguration(appContext: Context) : LeelooToolbarConfiguration(appContext), ThemeToolbarConfiguration {
    val themeContext = appContext

    override fun setThemeOn(isThemeOn: Boolean) {
    }

    override val searchIconColor: Int
        get() = ContextCompat.getColor(themeContext, R.color.leeloo_search_toolbar_icon_theme)

    /**
     * The same drawable SlideStackToolbarConfiguration uses when its flag is off.
     */
    override val searchIconRes: Int
        get() = R.drawable.ic_search_colored

    override val spinnerIconColor: Int
        get() = ContextCompat.getColor(themeContext, R.color.leeloo_search_toolbar_icon_theme)
}
