package com.vk.superapp.ui.uniwidgets.config

/** The widgets' text styles in the platform's Roboto text appearances. */
class SuperappTextStylesRoboto : SuperappTextStylesBridge {
    override val title2Regular: Int = android.R.style.TextAppearance_Material_Title
    override val textRegular: Int = android.R.style.TextAppearance_Material_Body1
    override val textMedium: Int = android.R.style.TextAppearance_Material_Body2
    override val caption1Regular: Int = android.R.style.TextAppearance_Material_Caption
}
