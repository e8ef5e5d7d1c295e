/*
 * Paints the page background color around RecyclerView items so that runs of items read as cards
 * with rounded corners, using each position's block type bits from blockTypeProvider.
 * getItemOffsets reserves a gap below standalone items and below the last item of a card. onDraw
 * fills standalone items with the page color. onDrawOver sorts the visible children by top,
 * collects each card's rows into one rectangle, paints the gap below it, stamps the page-colored
 * corner masks, and then fills the list paddings. The scratch rectangles, flags and child list are
 * shared between these passes and reset at the start of onDrawOver.
 */
package com.vk.lists.decoration

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.ui.themes.Themable
import com.vk.lists.BlockTypeProvider
import com.vk.lists.R
import com.vk.palette.VkThemeHelperBase

// Block type bits: 0 - standalone item, 2 - first item of a card, 4 - last item of a card
open class RoundedCardItemDecoration(
    private val cornerRadius: Float,
    private val gap: Int,
    private val blockTypeProvider: BlockTypeProvider
) : RecyclerView.ItemDecoration(), Themable {

    /**
     * Holds the bounds of the rows of the card being built in onDrawOver; it is emptied after each
     * card's corners are drawn.
     */
    private val unionRect = RectF()
    /**
     * Index 0 is set when a card's first row is seen and index 1 when its last row is seen, so
     * corners are drawn only for card edges that are on screen.
     */
    private val cornerFlags = BooleanArray(2) // top, bottom
    private val bitmapSrcRect = Rect()
    private val bitmapDstRect = Rect()
    private val itemRect = RectF()
    /**
     * Scratch rectangle used by getDecoratedBounds and the padding fills, and open to subclasses.
     */
    protected val tempRect = Rect()
    private val children = ArrayList<View>()

    private var drawTopPadding = true
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = resolvePageColor()
    }

    private val topComparator = Comparator<View> { v1, v2 -> v1.top.compareTo(v2.top) }

    /**
     * Must come after paint, because createCornerBitmap draws with paint and Kotlin runs property
     * initializers in declaration order.
     */
    private var cornerBitmap = createCornerBitmap()

    /**
     * The bitmap is rebuilt because its color was baked in when it was drawn, so updating paint
     * alone would leave the old corners.
     */
    override fun changeTheme() {
        paint.color = VkThemeHelperBase.resolveColor(R.attr.vk_background_page)
        cornerBitmap = createCornerBitmap()
    }

    /**
     * Bounds include margins and the offsets from getItemOffsets, shifted by the child's
     * translation so that views being animated are followed.
     */
    open fun RecyclerView.getDecoratedBounds(child: View, rectF: RectF, position: Int? = null) {
        getDecoratedBoundsWithMargins(child, tempRect)
        rectF.set(tempRect)
        rectF.offset(child.translationX, child.translationY)
        tempRect.setEmpty()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount == 0) {
            return
        }

        // getChildAdapterPosition returns NO_POSITION (-1) for views that are not bound to an
        // adapter position, so those views get no offset.
        val position = parent.getChildAdapterPosition(view)
        if (position < 0 || position >= itemCount) {
            return
        }

        val blockType = blockTypeProvider.getBlockType(position)
        // Worked example: type 0 gets the gap, 4 and 6 have bit 4 set and get it, and 2 does not.
        if (blockType == 0 || (blockType and 4) > 0) {
            outRect.bottom = gap
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount == 0) {
            return
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: continue

            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= itemCount) {
                continue
            }

            // Only standalone rows are filled here, beneath the item view. Card rows are handled
            // in onDrawOver.
            if (blockTypeProvider.getBlockType(position) == 0) {
                parent.getDecoratedBounds(child, itemRect, position)
                c.drawRect(itemRect, paint)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount == 0) {
            return
        }

        val childCount = parent.childCount
        var recyclerViewTop = Int.MIN_VALUE
        var needSorting = false
        unionRect.setEmpty()
        cornerFlags.fill(false)
        children.clear()

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i) ?: continue
            children.add(child)
            // recyclerViewTop starts at Int.MIN_VALUE so the first child never triggers sorting.
            // Sorting is done only when a child sits above the one before it.
            if (recyclerViewTop > child.top) {
                needSorting = true
            }
            recyclerViewTop = child.top
        }

        if (needSorting) {
            children.sortWith(topComparator)
        }

        for (i in children.indices) {
            val child = children[i]

            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= itemCount) {
                continue
            }

            parent.getDecoratedBounds(child, itemRect)
            val blockType = blockTypeProvider.getBlockType(position)

            val last = (blockType and 4) > 0
            // The gap is cut off the last row so that unionRect ends at the card's edge. The gap
            // is painted separately below it.
            if (last) {
                itemRect.bottom -= gap
            }

            if (unionRect.isEmpty) {
                unionRect.set(itemRect)
            } else {
                unionRect.union(itemRect)
            }

            if ((blockType and 2) > 0) {
                cornerFlags[0] = true
            }

            if (last) {
                cornerFlags[1] = true
            }

            if (last) {
                // Fills the strip between the card's bottom and the next item with the page color.
                c.drawRect(unionRect.left, unionRect.bottom, unionRect.right, unionRect.bottom + gap, paint)
            }

            // Rows in the middle of a card keep adding to unionRect. The last child closes
            // whatever card is still open, including one that is cut off by the bottom of the
            // list.
            if (blockType != 0 && !last && i != childCount - 1) {
                continue
            }

            if (cornerFlags[0] || cornerFlags[1]) {
                // Each quadrant of the bitmap is one corner mask. For example, cornerRadius 8
                // gives a 16 px bitmap and a partSize of 8.
                val partSize = cornerBitmap.width / 2
                // Adding 0.5 before toInt rounds to the nearest pixel.
                val cardWidth = (unionRect.width() + 0.5f).toInt()
                val cardHeight = (unionRect.height() + 0.5f).toInt()

                bitmapSrcRect.set(0, 0, partSize, partSize)
                bitmapDstRect.set(bitmapSrcRect)

                // j runs 0 to 3 for top-left, top-right, bottom-left and bottom-right. Pairs whose
                // edge flag is unset are skipped.
                for (j in 0 until 4) {
                    val isLeft = j % 2 == 0
                    val isTop = j / 2 == 0
                    if (isTop && !cornerFlags[0] || !isTop && !cornerFlags[1]) {
                        continue
                    }
                    // The source is the matching quadrant of the bitmap, and the destination is
                    // the same corner of the card, moved to the card's truncated origin.
                    val partX = if (isLeft) 0 else cornerBitmap.width - partSize
                    val partY = if (isTop) 0 else cornerBitmap.height - partSize
                    bitmapSrcRect.offsetTo(partX, partY)

                    val posX = if (isLeft) 0 else cardWidth - partSize
                    val posY = if (isTop) 0 else cardHeight - partSize
                    bitmapDstRect.offsetTo(posX, posY)
                    bitmapDstRect.offset(unionRect.left.toInt(), unionRect.top.toInt())
                    c.drawBitmap(cornerBitmap, bitmapSrcRect, bitmapDstRect, null)
                }
            }

            // Resetting here lets the next child start a new card.
            unionRect.setEmpty()
            cornerFlags.fill(false)
        }

        val currentAdapter = parent.adapter ?: return
        if (currentAdapter.itemCount == 0) {
            return
        }

        // The side paddings are filled over the full height of the list.
        if (shouldDrawLeftPadding()) {
            val leftPadding = parent.paddingLeft
            if (leftPadding > 0) {
                tempRect.set(0, 0, leftPadding, parent.height)
                itemRect.set(tempRect)
                c.drawRect(itemRect, paint)
            }
        }

        if (shouldDrawRightPadding()) {
            val rightPadding = parent.paddingRight
            if (rightPadding > 0) {
                tempRect.set(parent.width - rightPadding, 0, parent.width, parent.height)
                itemRect.set(tempRect)
                c.drawRect(itemRect, paint)
            }
        }

        // The area above the list is filled only when adapter item 0 is visible and lies below the
        // top edge, from 0 down to that item's top.
        if (shouldDrawTopPadding() && parent.paddingTop > 0 && children.isNotEmpty()) {
            val firstVisibleChild = children.first()
            val firstVisiblePosition = parent.getChildAdapterPosition(firstVisibleChild)
            parent.getDecoratedBounds(firstVisibleChild, itemRect)
            if (firstVisiblePosition == 0 && itemRect.top > 0f) {
                tempRect.set(parent.paddingLeft, 0, parent.width - parent.paddingRight, itemRect.top.toInt())
                itemRect.set(tempRect)
                c.drawRect(itemRect, paint)
            }
        }

        // The area below the list is filled only when the adapter's final item is visible, from
        // its bottom (less the gap if it ends a card) to parent.bottom.
        if (shouldDrawBottomPadding()) {
            val lastVisibleChild = children.lastOrNull() ?: return
            val lastVisiblePosition = parent.getChildAdapterPosition(lastVisibleChild)
            if (lastVisiblePosition != currentAdapter.itemCount - 1) {
                return
            }

            parent.getDecoratedBounds(lastVisibleChild, itemRect)
            if (blockTypeProvider.getBlockType(lastVisiblePosition) and 4 > 0) {
                itemRect.bottom -= gap
            }

            tempRect.set(parent.paddingLeft, itemRect.bottom.toInt(), parent.width - parent.paddingRight, parent.bottom)
            itemRect.set(tempRect)
            c.drawRect(itemRect, paint)
        }
    }

    /**
     * Builds a square of side 2 × cornerRadius. INVERSE_WINDING fills everything outside the
     * inscribed circle with the page color, which leaves the four quadrants as corner masks.
     */
    private fun createCornerBitmap(): Bitmap {
        val cornerSize = (2 * cornerRadius + 0.5f).toInt()
        val bitmap = Bitmap.createBitmap(cornerSize, cornerSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val path = Path()
        path.fillType = Path.FillType.INVERSE_WINDING
        path.addOval(0f, 0f, cornerSize.toFloat(), cornerSize.toFloat(), Path.Direction.CW)

        canvas.drawPath(path, paint)
        bitmap.prepareToDraw()

        return bitmap
    }

    /**
     * The new setting takes effect on the next onDrawOver.
     */
    fun setShouldDrawTopPadding(draw: Boolean) {
        drawTopPadding = draw
    }

    protected open fun shouldDrawLeftPadding(): Boolean = true
    protected open fun shouldDrawRightPadding(): Boolean = true
    protected open fun shouldDrawTopPadding(): Boolean = drawTopPadding
    protected open fun shouldDrawBottomPadding(): Boolean = true

    private fun resolvePageColor(): Int {
        return VkThemeHelperBase.resolveColor(R.attr.vk_background_page)
    }
}
