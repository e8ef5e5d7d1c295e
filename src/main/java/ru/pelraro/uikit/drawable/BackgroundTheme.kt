package ru.pelraro.uikit.drawable

import androidx.annotation.ColorRes
import ru.pelraro.uikit.R

open class BackgroundTheme(@ColorRes val topColor: Int, @ColorRes val middleColor: Int, @ColorRes val bottomColor: Int) {
    /**
     * The companion is the default theme, matching GradientBackground's initial colors.
     */
    companion object : BackgroundTheme(R.color.c, R.color.b, R.color.a) {
        /** The default theme by name, for callers that ask for it explicitly. */
        @JvmField
        val DEFAULT: BackgroundTheme = this
    }
}
