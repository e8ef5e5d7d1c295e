/*
 * Supplies string key-value pairs that GoogleBannerBinder passes as ad request parameters.
 */
package ru.pelraro.ads.ui.folder.google

import androidx.core.util.Pair

interface GoogleSettingsProvider {
    val params: List<Pair<String, String>>

}
