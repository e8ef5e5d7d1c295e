package com.vk.core.ui.themes

/** Something that redraws itself in the current theme's colors when told. */
interface Themable {
    fun changeTheme()
}
