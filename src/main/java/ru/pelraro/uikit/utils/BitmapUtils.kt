/*
 * Extracts colours from a bitmap with the AndroidX Palette library, sampling the whole image or
 * only its top or bottom half. Both functions map the region to a row range the same way and pass
 * it to Palette.Builder.setRegion, which limits the colour analysis to that rectangle.
 */
package ru.pelraro.uikit.utils

import android.graphics.Bitmap
import androidx.palette.graphics.Palette

fun getDominantColor(bitmap: Bitmap, defaultColor: Int, region: BitmapRegion): Int {
    // For a height of 101, integer division puts the split at row 50, so TOP ends and BOTTOM
    // starts at that same row.
    val topY = when (region) {
        BitmapRegion.WHOLE, BitmapRegion.TOP -> 0
        BitmapRegion.BOTTOM -> bitmap.height / 2
    }

    val bottomY = when (region) {
        BitmapRegion.WHOLE, BitmapRegion.BOTTOM -> bitmap.height
        BitmapRegion.TOP -> bitmap.height / 2
    }
    return Palette.Builder(bitmap)
        .setRegion(0, topY, bitmap.width, bottomY)
        .generate()
        .getDominantColor(defaultColor)
}

fun generatePalette(
    bitmap: Bitmap,
    region: BitmapRegion = BitmapRegion.WHOLE,
    colorsCount: Int = 16
): Palette {
    val topY = when (region) {
        BitmapRegion.WHOLE, BitmapRegion.TOP -> 0
        BitmapRegion.BOTTOM -> bitmap.height / 2
    }

    val bottomY = when (region) {
        BitmapRegion.WHOLE, BitmapRegion.BOTTOM -> bitmap.height
        BitmapRegion.TOP -> bitmap.height / 2
    }
    // colorsCount caps how many colours Palette keeps for the region, 16 unless the caller passes
    // another.
    return Palette.Builder(bitmap)
        .setRegion(0, topY, bitmap.width, bottomY)
        .maximumColorCount(colorsCount)
        .generate()
}
