/*
 * Builds a fresh background drawable for a list item, filled with the themed content colour, where
 * the top corners, the bottom corners, both or neither are rounded.
 */
package com.vk.superapp.apps.internal

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import com.vk.core.extensions.resolveColor
import com.vk.core.util.Screen
import com.vk.superapp.apps.R

internal object UiHelper {

    /**
     * 20dp converted once, when the object is first used.
     */
    private val cornerRadius = Screen.dpFloat(20f)

    fun getItemBackground(context: Context, roundedTop: Boolean, roundedBottom: Boolean): Drawable {
        val topRadius = if (roundedTop) cornerRadius else 0f
        val bottomRadius = if (roundedBottom) cornerRadius else 0f
        // RoundRectShape reads these as x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so the first four values round the top and the last four round the bottom.
        val radius = floatArrayOf(
            topRadius, topRadius, topRadius, topRadius,
            bottomRadius, bottomRadius, bottomRadius, bottomRadius
        )
        val shapeDrawable = ShapeDrawable(RoundRectShape(radius, null, null))
        return shapeDrawable.also { drawable ->
            drawable.paint.setColor(context.resolveColor(R.attr.vk_background_content))
        }
    }
}
