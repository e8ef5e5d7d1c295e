/*
 * Scales a size, keeping its aspect ratio, to fit within another size.
 */
package com.vk.core.extensions

import android.util.Size

import androidx.annotation.CheckResult

import kotlin.math.roundToInt

@CheckResult
fun Size.fitInside(another: Size): Size? {
    if (width <= 0 || height <= 0) return null
    // E.g. 200x100 into 100x100: ratio 0.5, giving 100x50.
    val ratio = minOf(another.width / width.toFloat(), another.height / height.toFloat())
    return Size(
        (width * ratio).roundToInt(),
        (height * ratio).roundToInt()
    )
}
