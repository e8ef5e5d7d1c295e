package com.vk.superapp.browser.internal.utils

/** The loader tints of [ThemeResources]: its types, each matched to an app by [ThemeResources.getTintValue]. */
internal object Tint {
    fun values(): IntArray = ThemeResources.getColors()
}
