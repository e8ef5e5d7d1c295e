/*
 * Adds extra spacing around the first and last rows of a RecyclerView list. The first row gets the
 * builder's left and top margins, and the last row gets its right and bottom margins, each only
 * when its flag is set. Builder is immutable: each with… call returns a copy. build() hands the
 * final copy to the decorator, which reads it on every layout pass.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecorator(private val builder: Builder) : RecyclerView.ItemDecoration() {

    /**
     * A row that is both first and last, as in a one-item list, gets all four margins. Every other
     * row keeps the offsets set by the super call.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // adapterPosition is RecyclerView.NO_POSITION (-1) while a row is pending removal, so such
        // a row matches neither first nor last.
        val position = parent.getChildViewHolder(view).adapterPosition
        if (isFirstItem(position) && builder.needMarginForFirst) {
            outRect.left = builder.marginLeft
            outRect.top = builder.marginTop
        }
        if (isLastItem(parent, position) && builder.needMarginForLast) {
            outRect.right = builder.marginRight
            outRect.bottom = builder.marginBottom
        }
    }

    private fun isFirstItem(position: Int): Boolean {
        return position == 0
    }

    /**
     * With no adapter this is false. With itemCount 5, only position 4 counts as last.
     */
    private fun isLastItem(parent: RecyclerView, position: Int): Boolean {
        val adapter = parent.adapter
        return adapter != null && adapter.itemCount - 1 == position
    }

    /**
     * Each dimension resource is resolved to pixels through context at the moment its with… method
     * is called.
     */
    @ConsistentCopyVisibility
    data class Builder internal constructor(
        private val context: Context,
        val needMarginForFirst: Boolean = false,
        val needMarginForLast: Boolean = false,
        val marginLeft: Int = 0,
        val marginRight: Int = 0,
        val marginTop: Int = 0,
        val marginBottom: Int = 0
    ) {

        fun build(): MarginItemDecorator {
            return MarginItemDecorator(this)
        }

        fun withMarginForFirst(): Builder {
            return copy(needMarginForFirst = true)
        }

        fun withMarginForLast(): Builder {
            return copy(needMarginForLast = true)
        }

        fun withRightMargin(@DimenRes marginRight: Int): Builder {
            return copy(marginRight = context.resources.getDimensionPixelOffset(marginRight))
        }

        fun withBottomMargin(@DimenRes marginBottom: Int): Builder {
            return copy(marginBottom = context.resources.getDimensionPixelOffset(marginBottom))
        }

        fun withTopMargin(@DimenRes marginTop: Int): Builder {
            return copy(marginTop = context.resources.getDimensionPixelOffset(marginTop))
        }

        companion object {
            @JvmStatic
            fun of(context: Context): Builder {
                return Builder(context)
            }
        }
    }

}
