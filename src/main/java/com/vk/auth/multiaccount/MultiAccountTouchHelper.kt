/*
 * Gives switcher rows a swipe-to-log-out look. Rows can only be swiped left, can't be dragged, and
 * must travel 80% of their width to count as swiped. While a row moves, onChildDraw paints a
 * rounded strip over the revealed area, with a tinted door icon and the logout label centred in
 * it. The base class then translates the row. onSwiped takes no action, so a completed swipe
 * triggers nothing from this class.
 */
package com.vk.auth.multiaccount

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R
import com.vk.core.extensions.getDrawableAndTint
import com.vk.core.extensions.getFontCompat
import com.vk.core.extensions.resolveColor
import com.vk.core.util.Screen

internal class MultiAccountTouchHelper(
    context: Context,
    private val callback: AdapterCallback
) : ItemTouchHelper.Callback() {

    private val icon = context.getDrawableAndTint(R.drawable.vk_icon_door_arrow_right_outline_24, context.resolveColor(R.attr.vk_button_secondary_destructive_foreground))
    private val backgroundPaint = Paint().apply {
        color = context.resolveColor(R.attr.vk_float_button_background)
    }
    private val textPaint = Paint().apply {
        color = context.resolveColor(R.attr.vk_button_secondary_destructive_foreground)
        textSize = Screen.spFloat(12f)
        typeface = context.getFontCompat(R.font.vk_sans_text_regular)
        textAlign = Paint.Align.CENTER
        letterSpacing = 0.01f
    }
    private val label: String = context.getString(R.string.vk_multiaccount_logout)

    /**
     * No drag directions; LEFT is the only swipe direction, so right swipes are ignored.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    /**
     * Fraction of the row width the swipe must pass: on a 1000px row that is 800px.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.8f
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // do nothing
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val view: View = viewHolder.itemView
        val height: Int = view.bottom - view.top
        // Half the icon's side: the icon bounds form a square of 2 × width, 26dp across.
        val width: Int = Screen.dp(13)
        val labelTopMargin = Screen.dp(4)

        // Horizontal centre for the icon and label. view.right + dX/2 is the middle of the
        // revealed strip. The second term shifts the content right while little is revealed and
        // shrinks to zero at a full swipe. For a 1000px row with dX = -500, x = right - 250 +
        // width; at dX = -1000 the offset is 0.
        val x = (view.right + dX / 2) + ((view.width / Math.abs(dX) - 1) * width)
        // The icon centre sits width - labelTopMargin (9dp) above the row's vertical middle, which
        // leaves room for the label below it; height / 2 uses integer division.
        val y = view.top + height / 2 - width + labelTopMargin
        // dX is negative on a left swipe, so this fills the gap between the moved row's right edge
        // and its resting right edge, with 16dp corners.
        c.drawRoundRect(RectF(view.right + dX, view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat()), Screen.dp(16).toFloat(), Screen.dp(16).toFloat(), backgroundPaint)
        icon?.bounds = Rect((x - width).toInt(), y - width, (x + width).toInt(), y + width)
        icon?.draw(c)
        // The label baseline sits a third of the height above the bottom, lowered by the font
        // descent plus 4dp. CENTER alignment centres the label on x, under the icon.
        c.drawText(label, x, view.bottom - height / 3f + textPaint.descent() + labelTopMargin, textPaint)

        // This canvas is drawn in the decoration pass, beneath the row. The base class applies the
        // dX translation that actually moves the row.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
