/*
 * Draws a sticky copy of the section header above the first visible row of a RecyclerView whose
 * adapter is a MultiHoldersAdapter. On each onDrawOver pass it finds the adapter position of the
 * top row, walks back to the nearest HEADER item and binds that item into a detached view holder.
 * That holder is measured off-screen and cached in stickyHeader until the adapter data or the list
 * layout changes. When the next real header reaches the bottom of the sticky one, the sticky
 * header is drawn pushed upward, either clipped or faded; otherwise it is drawn at the list's top
 * padding.
 */
package ru.pelraro.ui.fragments.adapter.folders.itemdecorators

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import ru.pelraro.logic.content.EnumHolderType
import ru.pelraro.logic.content.HolderType
import ru.pelraro.ui.fragments.adapter.folders.MultiHoldersAdapter

/**
 * The decoration must be added to the same RecyclerView passed in here, because lookups read
 * recyclerView.adapter while drawing uses the parent given to onDrawOver.
 */
class HeaderItemDecoration(parent: RecyclerView, private val shouldFadeOutHeader: Boolean = false) : RecyclerView.ItemDecoration() {

    private val recyclerView: RecyclerView = parent

    private fun drawHeader(c: Canvas, header: View, paddingTop: Int) {
        c.save()
        c.translate(0f, paddingTop.toFloat())
        header.draw(c)
        c.restore()
    }

    /**
     * Cache of the header's adapter position and its detached holder, so binding and measuring
     * happen once per header rather than every frame.
     */
    private var stickyHeader: Pair<Int, RecyclerView.ViewHolder>? = null

    /**
     * The data observer is only attached if an adapter is already set when this decoration is
     * built; the layout listener also drops the cache on size changes, since the cached header was
     * measured against the old width.
     */
    init {
        recyclerView.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                stickyHeader = null
            }
        })
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            stickyHeader = null
        }
    }

    /**
     * Width is forced to the parent width minus horizontal padding, and height is UNSPECIFIED so
     * the header wraps its content; it is laid out at the origin, and drawHeader applies the
     * vertical offset.
     */
    private fun measureAndLayoutHeader(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))


        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Returns the first child whose decorated bounds, margins included, satisfy top <=
     * contactPoint < bottom, or null if no child spans that y.
     */
    private fun findHeaderViewAt(parent: RecyclerView, contactPoint: Int): View? {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val rect = Rect()
            parent.getDecoratedBoundsWithMargins(child, rect)
            if (rect.bottom > contactPoint) {
                if (rect.top <= contactPoint) {
                    // This child overlaps the contactPoint
                    return child
                }
            }
        }
        return null
    }

    private fun getHeaderView(itemPosition: Int, parent: RecyclerView): View? {
        @Suppress("UNCHECKED_CAST")
        val adapter = (parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?) ?: return null

        val headerPosition = findHeaderPosition(itemPosition)
        if (headerPosition == -1) {
            // No header found.
            return null
        }

        val itemViewType = adapter.getItemViewType(headerPosition)
        val cache = stickyHeader
        // A cache hit needs both the same position and the same view type, so a position whose
        // item changed type is rebound.
        if (cache != null && cache.first == headerPosition && cache.second != null && cache.second.itemViewType == itemViewType) {
            return cache.second.itemView
        }

        // The holder is created and bound directly and never attached to the RecyclerView, so it
        // is not recycled.
        val viewHolder = adapter.createViewHolder(parent, itemViewType)
        adapter.onBindViewHolder(viewHolder, headerPosition)

        val header = viewHolder.itemView

        this.measureAndLayoutHeader(parent, header)

        stickyHeader = Pair(headerPosition, viewHolder)
        return header
    }

    /**
     * A position counts as a header only when it is within the list and the adapter is a
     * MultiHoldersAdapter; any other adapter yields false everywhere, so no sticky header is
     * drawn.
     */
    @Suppress("UNCHECKED_CAST")
    private fun isHeaderPosition(position: Int): Boolean {
        val adapter = recyclerView.adapter

        return when {
            adapter !is MultiHoldersAdapter || position < 0 -> false

            position < adapter.itemCount -> {
                val item = adapter.currentList[position]

                item.holderType == EnumHolderType.HEADER
            }

            else -> false
        }
    }

    /**
     * Shifts the current header up by its overlap with the next one, e.g. height 50 and next top
     * 30 gives a translation of -20.
     */
    private fun drawPushedHeader(c: Canvas, currentHeader: View, nextHeader: View, topPadding: Int) {
        c.save()

        if (!shouldFadeOutHeader) {
//            clip rect of pushed header
            c.clipRect(0, topPadding, c.width, currentHeader.height + topPadding)
        } else {
            val bounds = RectF(0f, 0f, c.width.toFloat(), c.height.toFloat())
//            top position of next header minus padding
            val nextViewTranslationY = (nextHeader.top - topPadding)
            // Opacity falls as the next header nears the top, e.g. padding 0, next top 25, height
            // 50 gives alpha 127.
            val alpha = (nextViewTranslationY.toFloat() / nextHeader.height.toFloat() * 255).toInt()
            c.saveLayerAlpha(bounds, alpha)
        }

        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())

        currentHeader.draw(c)

        c.restore()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Probing at the top-left padding corner picks the row currently under the sticky area.
        val topChild = parent.findChildViewUnder(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat()) ?: return

        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val currentHeader = getHeaderView(topChildPosition, parent) ?: return
        // The probe sits just below the sticky header so that the row about to collide with it is
        // found.
        val nextHeader = findHeaderViewAt(parent, currentHeader.bottom + parent.paddingTop) ?: return
        val nextHeaderPos = parent.getChildAdapterPosition(nextHeader)

        if (isHeaderPosition(nextHeaderPos)) {
            drawPushedHeader(c, currentHeader, nextHeader, parent.paddingTop)
        } else {
            drawHeader(c, currentHeader, parent.paddingTop)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun findHeaderPosition(itemPosition: Int): Int {
        var position = itemPosition
        // Scans backward from the item, e.g. rows 0 and 5 are headers, so item 8 resolves to 5;
        // with no header before it, NO_POSITION is returned.
        while (!isHeaderPosition(position)) {
            position--
            if (position < 0) {
                return RecyclerView.NO_POSITION
            }
        }
        return position
    }
}
