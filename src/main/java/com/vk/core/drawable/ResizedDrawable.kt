/*
 * Reports fixed width and height as its intrinsic size while forwarding all other behaviour to the
 * wrapped drawable.
 */
package com.vk.core.drawable

import android.graphics.drawable.Drawable

class ResizedDrawable(
    val source: Drawable,
    val width: Int,
    val height: Int
) : DrawableWrapper(source) {

    override fun getIntrinsicHeight() = height

    override fun getIntrinsicWidth() = width
}
