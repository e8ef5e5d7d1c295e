/*
 * Lists the two internal ad kinds, banners and parallax.
 */
package ru.pelraro.ads.model

internal enum class AdType {
    BANNERS,
    PARALLAX
}
