package com.vk.superapp.ui.uniwidgets.config

import androidx.annotation.StyleRes

/** The host's text appearances the universal widgets are drawn with. */
interface SuperappTextStylesBridge {
    @get:StyleRes
    val title2Regular: Int

    @get:StyleRes
    val textRegular: Int

    @get:StyleRes
    val textMedium: Int

    @get:StyleRes
    val caption1Regular: Int

    enum class FontWeight {
        LIGHT,
        REGULAR,
        MEDIUM
    }
}
