/*
 * Reserves space above the first item of each letter group in a RecyclerView and paints a letter
 * drawable into that space. getItemOffsets and onDrawOver both rely on shouldShowHeader, so a
 * position gets a gap only where it also gets a header drawn. Drawables come from the adapter and
 * are cached by header id, which means one drawable per letter rather than one per row.
 */
package ru.pelraro.ui.addressbook.header

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R

class LetterHeaderDecoration(
    private val adapter: AddressBookHeaderDecoratorAdapter<*>,
    context: Context
) : RecyclerView.ItemDecoration() {

    private val leftMargin: Int = getDimensionOffset(context, R.dimen.letter_decoration_left_margin)
    private val bottomMargin: Int = getDimensionOffset(context, R.dimen.letter_decoration_bottom_margin)
    private val offset: Int = getDimensionOffset(context, R.dimen.letter_decoration_offset)
    private val firstOffset: Int = getDimensionOffset(context, R.dimen.letter_decoration_first_offset)
    /**
     * Keyed by header id, not by adapter position. If the adapter returns null for an id, that
     * null is stored, but the next lookup still finds null and asks the adapter again.
     */
    private val headerDrawables: SparseArray<Drawable> = SparseArray()

    private fun drawHeader(c: Canvas, drawable: Drawable, left: Int, top: Int) {
        c.save()
        c.translate(left.toFloat(), top.toFloat())

        drawable.draw(c)

        c.restore()
    }

    private fun drawHeaders(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildLayoutPosition(child)
            if (shouldShowHeader(pos)) {
                val drawable = getHeaderDrawable(pos)
                if (drawable != null) {
                    // The drawable's top-left corner is placed leftMargin right of the child's
                    // left edge and bottomMargin above its top edge.
                    drawHeader(canvas, drawable, child.left + leftMargin, child.top - bottomMargin)
                }
            }
        }
    }

    /**
     * Looks up the cache by header id and, on a miss, asks the adapter for a drawable using the
     * row position and stores the result.
     */
    private fun getHeaderDrawable(position: Int): Drawable? {
        val letterPosition = adapter.getHeaderId(position)

        var result = headerDrawables[letterPosition]

        if (result == null) {
            result = adapter.getHeaderDrawable(position)

            headerDrawables.put(letterPosition, result)
        }

        return result
    }

    /**
     * A position is a header if it is the first one with a non-negative id, or if its id is
     * non-negative and differs from the previous item's id. With ids [-1, 0, 0, 1], positions 1
     * and 3 are headers.
     */
    private fun isHeaderPosition(position: Int): Boolean =
        findFirstHeaderPosition() == position || (adapter.getHeaderId(position) >= 0
                && position > 0
                && position < adapter.itemCount
                && adapter.getHeaderId(position) != adapter.getHeaderId(position - 1))

    /**
     * Because && binds tighter than ||, the position equal to getTopElementsCount() always shows a
     * header, even when it is below getHeadersCount().
     */
    private fun shouldShowHeader(position: Int): Boolean =
        position >= adapter.getHeadersCount() && isHeaderPosition(position) ||
                position == adapter.getTopElementsCount()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val pos = parent.getChildPosition(view)
        if (shouldShowHeader(pos)) {
            // Position 0 gets firstOffset instead of offset, so the list's top header can use a
            // different gap.
            outRect.top = if (pos == 0) firstOffset else offset
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // Drawing is skipped when nothing is laid out or the adapter is empty.
        if (parent.childCount > 0 && adapter.itemCount > 0) {
            drawHeaders(canvas, parent)
        }
    }

    private fun getDimensionOffset(context: Context, @DimenRes resourceId: Int): Int =
        context.resources.getDimensionPixelOffset(resourceId)

    /**
     * Returns -1 when no index has a non-negative header id. This is recomputed on every call.
     */
    private fun findFirstHeaderPosition(): Int =
        (0..adapter.itemCount).firstOrNull { index -> adapter.getHeaderId(index) >= 0 } ?: -1
}
