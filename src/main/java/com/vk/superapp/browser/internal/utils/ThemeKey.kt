package com.vk.superapp.browser.internal.utils

/** The keys of [ThemeResources]' colours and icons: its types. */
internal object ThemeKey {
    fun values(): IntArray = ThemeResources.getColors()
}
