/*
 * Supplies orientation and per-place image heights for sizing parallax banners.
 */
package ru.pelraro.ads.ui.folder.rb.parallax

interface ParallaxSettingsProvider {
    val isPortrait: Boolean

    fun getImageHeight(isCompact: Boolean): Int
}
