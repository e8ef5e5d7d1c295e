/*
 * When colors change, sets the toolbar title to the accent color and the description to the
 * tertiary color; the secondary color is not used.
 */
package ru.pelraro.portal.app.adapter.ui

import android.widget.TextView
import androidx.annotation.ColorInt
import ru.pelraro.portal.app.adapter.theme.ThemeChangeListener

class DefaultToolbarThemeChangeProcessor(
    private val title: TextView,
    private val description: TextView
) : ThemeChangeListener {

    /**
     * Left empty, so only color updates affect these two views.
     */
    override fun onThemeChanged(isThemeOn: Boolean) {}

    override fun onColorsChanged(@ColorInt accent: Int, @ColorInt secondary: Int, @ColorInt tertiary: Int) {
        title.setTextColor(accent)
        description.setTextColor(tertiary)
    }

}
