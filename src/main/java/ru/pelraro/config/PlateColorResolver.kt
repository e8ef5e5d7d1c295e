/*
 * Maps a plate theme to a color int. Auto follows the context's current dark-theme state, while
 * Light and Dark always use their fixed resource.
 */
package ru.pelraro.config

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.pelraro.logic.plates.CustomPlateInfo
import ru.pelraro.util.DarkThemeUtils

class PlateColorResolver(private val plateTheme: CustomPlateInfo.PlateTheme,
                         @ColorRes private val colorLightTheme: Int,
                         @ColorRes private val colorDarkTheme: Int) {
    @ColorInt
    fun resolveColor(context: Context): Int = when (plateTheme) {
        // Auto is checked on each call, so a color kept from an earlier call goes stale after a
        // theme switch.
        CustomPlateInfo.PlateTheme.Auto -> when {
            DarkThemeUtils.isDarkThemeActive(context) -> ContextCompat.getColor(context, colorDarkTheme)
            else -> ContextCompat.getColor(context, colorLightTheme)
        }
        CustomPlateInfo.PlateTheme.Light -> ContextCompat.getColor(context, colorLightTheme)
        CustomPlateInfo.PlateTheme.Dark -> ContextCompat.getColor(context, colorDarkTheme)
    }
}
