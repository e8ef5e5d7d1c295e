/*
 * Picks which vertical part of a bitmap colours are sampled from.
 */
package ru.pelraro.uikit.utils

enum class BitmapRegion {
    WHOLE,
    TOP,
    BOTTOM
}
