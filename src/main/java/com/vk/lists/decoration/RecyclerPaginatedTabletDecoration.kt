/*
 * Paints the RecyclerView's left and right padding strips in the page background color over a
 * RecyclerPaginatedView. It does this only while the empty view or progress view is visible or the
 * list has no children. The strips span the parent's full height.
 */
package com.vk.lists.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.view.isVisible
import com.vk.core.ui.themes.Themable
import com.vk.lists.R
import com.vk.lists.RecyclerPaginatedView
import com.vk.palette.VkThemeHelperBase

class RecyclerPaginatedTabletDecoration : RecyclerPaginatedView.Decoration, Themable {
    /**
     * The color is resolved from the theme attribute here and again in changeTheme, so it follows
     * a theme switch only when changeTheme is called.
     */
    private val paint = Paint().apply {
        color = pageColor()
    }

    private val clipRect = Rect()

    override fun changeTheme() {
        paint.color = pageColor()
    }

    override fun onDispatchDrawOver(canvas: Canvas, parent: RecyclerPaginatedView) {
        val emptyView = parent.emptyView
        val progressView = parent.progressView
        val recyclerView = parent.recyclerView

        val noChildren = recyclerView.childCount == 0
        // progressView may be null, and == true treats a missing view as not visible.
        if (emptyView.isVisible || progressView?.isVisible == true || noChildren) {
            val paddingLeft = recyclerView.paddingLeft
            if (paddingLeft > 0) {
                clipRect.set(0, 0, paddingLeft, parent.height)
                canvas.drawRect(clipRect, paint)
            }
            val paddingRight = recyclerView.paddingRight
            if (paddingRight > 0) {
                clipRect.set(parent.width - paddingRight, 0, parent.width, parent.height)
                canvas.drawRect(clipRect, paint)
            }
        }
    }

    companion object {
        private fun pageColor() = VkThemeHelperBase.resolveColor(R.attr.vk_background_page)
    }
}
