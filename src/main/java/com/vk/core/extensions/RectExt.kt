/*
 * Shrinks the rect in place, moving each edge inward by its matching inset.
 */
package com.vk.core.extensions

import android.graphics.Rect
import androidx.core.graphics.Insets

/**
 * Inset properties from [insets]
 * */
fun Rect.inset(insets: Insets) {
    left += insets.left
    top += insets.top
    right -= insets.right
    bottom -= insets.bottom
}
