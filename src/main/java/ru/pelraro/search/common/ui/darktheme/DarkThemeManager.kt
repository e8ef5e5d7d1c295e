/*
 * Keeps the chosen theme in preferences through the enum delegate and passes it to AppCompat's
 * default night mode. Each read of selectedTheme goes to storage, so applyNightMode uses the
 * latest saved choice.
 */
package ru.pelraro.search.common.ui.darktheme

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import ru.pelraro.search.common.R
import ru.pelraro.search.common.prefs.EnumPrefsProperty

class DarkThemeManager(
        themeProperty: EnumPrefsProperty<Theme>
) {

    companion object {}

    /**
     * Saved by ordinal, so reordering entries changes what stored values mean.
     */
    enum class Theme(
            val appCompatDelegateCode: Int,
            @StringRes val themeName: Int
    ) {
        LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.theme_light),
        DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.theme_dark),
        SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.theme_system);
    }

    internal var selectedTheme by themeProperty

    fun applyNightMode() {
        val mode = selectedTheme.appCompatDelegateCode
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
