/*
 * Draws a stretchable background from three active pieces: a start piece, a fixed-size center
 * piece and an end piece. It lays them out side by side or stacks them top to bottom. The
 * constructors put the three active pieces in drawables and every loaded piece in allDrawables.
 * The arrowAbsoluteGravity setter chooses which three are active, and LEFT or RIGHT switch to the
 * stacked layout. Any change to bounds, gravity, offsets, dx or dy reruns onBoundsChange, which
 * sets each piece's bounds; draw then just paints them.
 */
package com.vk.core.drawable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.vk.core.util.Screen

/**
 * Drawable used for section background
 */
class SectionBackground private constructor(
    private val drawables: Array<Drawable>,
    private val allDrawables: Array<Drawable>
) : Drawable() {

    /**
     * Initialize section background with default section drawables
     */
    constructor(
        context: Context,
        @DrawableRes left: Int,
        @DrawableRes centerTop: Int,
        @DrawableRes centerBottom: Int,
        @DrawableRes right: Int
    ) : this(
        loadDrawable(context, left),
        loadDrawable(context, centerTop),
        loadDrawable(context, centerBottom),
        loadDrawable(context, right)
    )

    /**
     * Initialize section background with default section drawables
     */
    constructor(
        left: Drawable,
        centerTop: Drawable,
        centerBottom: Drawable,
        right: Drawable
    ) : this(
        arrayOf(left, centerBottom, right),
        arrayOf(left, centerTop, centerBottom, right)
    )

    /**
     * Initialize section background with vertical and horizontal section drawables
     */
    constructor(
        context: Context,
        @DrawableRes verticalLeft: Int,
        @DrawableRes verticalTop: Int,
        @DrawableRes verticalBottom: Int,
        @DrawableRes verticalRight: Int,
        @DrawableRes horizontalLeft: Int,
        @DrawableRes horizontalTop: Int,
        @DrawableRes horizontalBottom: Int,
        @DrawableRes horizontalRight: Int
    ) : this(
        loadDrawable(context, verticalLeft),
        loadDrawable(context, verticalTop),
        loadDrawable(context, verticalBottom),
        loadDrawable(context, verticalRight),
        loadDrawable(context, horizontalLeft),
        loadDrawable(context, horizontalTop),
        loadDrawable(context, horizontalBottom),
        loadDrawable(context, horizontalRight)
    )

    /**
     * Initialize section background with vertical and horizontal section drawables
     */
    constructor(
        verticalLeft: Drawable,
        verticalTop: Drawable,
        verticalBottom: Drawable,
        verticalRight: Drawable,
        horizontalLeft: Drawable,
        horizontalTop: Drawable,
        horizontalBottom: Drawable,
        horizontalRight: Drawable
    ) : this(
        arrayOf(verticalLeft, verticalBottom, verticalRight),
        arrayOf(
            verticalLeft,
            verticalTop,
            verticalBottom,
            verticalRight,
            horizontalLeft,
            horizontalTop,
            horizontalBottom,
            horizontalRight
        )
    )

    /**
     * Opacity comes from the first active piece alone.
     */
    override fun getOpacity(): Int = drawables.first().opacity

    /**
     * Pieces paint in array order, so a later piece covers an earlier one where their bounds
     * overlap.
     */
    override fun draw(canvas: Canvas) {
        drawables.forEach { it.draw(canvas) }
    }

    /**
     * When stacked, heights add up and the tallest-width rule flips: the widest piece decides the
     * width, as getIntrinsicWidth mirrors.
     */
    override fun getIntrinsicHeight(): Int = if (isVertical) {
        drawables.sumBy { it.intrinsicHeight }
    } else {
        drawables.maxBy { it.intrinsicHeight }.intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int = if (isVertical) {
        // maxBy, which throws on an empty list, is safe because every constructor passes exactly three active pieces.
        drawables.maxBy { it.intrinsicWidth }.intrinsicWidth
    } else {
        drawables.sumBy { it.intrinsicWidth }
    }

    /**
     * Offsets come off the summed heights because onBoundsChange grows the drawing area by them,
     * so that much can lie outside the bounds; the side-by-side branch ignores them.
     */
    override fun getMinimumHeight(): Int = if (isVertical) {
        drawables.sumBy { it.minimumHeight } - offsetTop - offsetBottom
    } else {
        drawables.maxBy { it.minimumHeight }.minimumHeight
    }

    override fun getMinimumWidth(): Int = if (isVertical) {
        drawables.maxBy { it.minimumWidth }.minimumWidth - offsetLeft - offsetRight
    } else {
        drawables.sumBy { it.minimumWidth }
    }

    /**
     * When usePaddings is off this returns false and leaves padding untouched. Otherwise the
     * center piece supplies padding across the layout axis, the start and end pieces supply it
     * along it, and a 12dp gap is added.
     */
    override fun getPadding(padding: Rect) = if (usePaddings) {
        val requiredHorizontalMargin = Screen.dp(12)
        // Half the gap, rounded down by the shift: 30 px gives 15, and 31 px also gives 15.
        val margin = requiredHorizontalMargin shr 1

        // Stacked: left and right get half the gap over the center's padding, the top piece's top
        // padding gets half, and the bottom piece's bottom padding gets the whole gap.
        if (isVertical) {
            drawables[1].getPadding(padding)

            padding.left += margin
            padding.right += margin
            // paddingRect is reused scratch space, so padding, which already holds the center's
            // values, isn't overwritten before its sides are read.
            drawables[0].getPadding(paddingRect)
            padding.top = paddingRect.top + margin
            drawables[2].getPadding(paddingRect)
            padding.bottom = paddingRect.bottom + requiredHorizontalMargin
        } else {
            // Side by side: top and bottom get half the gap, the start piece's left padding gets
            // the whole gap and the end piece's right padding gets half.
            drawables[1].getPadding(padding)

            padding.top += margin
            padding.bottom += margin
            drawables[0].getPadding(paddingRect)
            padding.left = paddingRect.left + requiredHorizontalMargin
            drawables[2].getPadding(paddingRect)
            padding.right = paddingRect.right + margin
        }

        true
    } else {
        false
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Works on a copy because the setters pass getBounds(), the drawable's own rect, and
        // editing it in place would change the real bounds.
        val bounds = Rect(bounds)

        bounds.left -= offsetLeft
        bounds.right += offsetRight
        bounds.top -= offsetTop
        bounds.bottom += offsetBottom

        if (isVertical) {
            // The center keeps its minimum height and sits in the middle, moved by dy and by half
            // the difference of the top and bottom offsets. For an area from 0 to 100, a center of
            // 20, dy 0 and no offsets, the top piece spans 0..40, the center 40..60 and the bottom
            // 60..100.
            val centerHeight = drawables[1].minimumHeight
            val centerHeightDiff = (bounds.height() - centerHeight) / 2
            val topDx = bounds.top + dy
            val topDy = topDx + centerHeightDiff + (offsetTop - offsetBottom) / 2

            drawables[0].setBounds(
                bounds.left,
                bounds.top,
                bounds.right,
                topDy
            )

            val centerStartY = drawables[0].bounds.bottom

            drawables[1].setBounds(
                bounds.left,
                centerStartY,
                bounds.right,
                centerStartY + centerHeight
            )

            val bottomStartY = drawables[1].bounds.bottom

            drawables[2].setBounds(
                bounds.left,
                bottomStartY,
                bounds.right,
                bounds.bottom
            )
        } else {
            // The center keeps its minimum width and is centered, then moved by dx. The start
            // piece's right edge is clamped so the center stays inside the area.
            val centerWidth = drawables[1].minimumWidth
            val centerWidthDiff = (bounds.width() - centerWidth) / 2
            val leftDx = bounds.left + dx + centerWidthDiff
            val leftClampMin = bounds.left
            // coerceAtLeast keeps the range valid when the area is narrower than the center; the
            // start piece then has zero width.
            val leftClampMax = (bounds.right - drawables[1].minimumWidth).coerceAtLeast(leftClampMin)

            // With left 0, right 200 and a center of 30, dx 0 gives pieces 0..85, 85..115 and
            // 115..200. dx 200 gives 285, clamped to 170, leaving the end piece empty at 200..200.
            drawables[0].setBounds(
                bounds.left,
                bounds.top,
                leftDx.coerceIn(leftClampMin, leftClampMax),
                bounds.bottom
            )

            val centerStartX = drawables[0].bounds.right

            drawables[1].setBounds(
                centerStartX,
                bounds.top,
                centerStartX + centerWidth,
                bounds.bottom
            )

            val rightStartX = drawables[1].bounds.right

            drawables[2].setBounds(
                rightStartX,
                bounds.top,
                bounds.right,
                bounds.bottom
            )
        }

    }

    /**
     * Alpha, like the color filter below, goes to every loaded piece, so pieces swapped in later
     * by arrowAbsoluteGravity already carry it.
     */
    override fun setAlpha(alpha: Int) {
        allDrawables.forEach { it.alpha = alpha }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        allDrawables.forEach { it.colorFilter = colorFilter }
    }

    /**
     * Shift of the center along x, read only by the side-by-side layout; dy is read only by the
     * stacked one.
     */
    private var dx = 0

    private var dy = 0

    /**
     * An unchanged value returns early; otherwise the pieces are laid out against the current
     * bounds and redrawn.
     */
    fun setDx(dx: Int) {
        if (this.dx == dx) return
        this.dx = dx

        onBoundsChange(bounds)

        invalidateSelf()
    }

    fun setDy(dy: Int) {
        if (this.dy == dy) return
        this.dy = dy

        onBoundsChange(bounds)

        invalidateSelf()
    }

    /**
     * Amount by which onBoundsChange grows the drawing area on each side.
     */
    private var offsetLeft = 0
    private var offsetTop = 0
    private var offsetRight = 0
    private var offsetBottom = 0

    var usePaddings = false
    private val paddingRect = Rect()

    /**
     * Starts at BOTTOM, which matches the arrangement the constructors put in drawables.
     */
    var arrowAbsoluteGravity = Gravity.BOTTOM
        @SuppressLint("RtlHardcoded")
        set(value) {

            if (value == field) return
            field = value

            // TOP and BOTTOM take start, center and end from the first four entries, and LEFT and
            // RIGHT from entries 4 to 7. Any other value still updates the field but keeps the
            // current pieces, and isVertical becomes false.
            when (value) {
                Gravity.BOTTOM -> {
                    drawables[0] = allDrawables[0]
                    drawables[1] = allDrawables[2]
                    drawables[2] = allDrawables[3]
                }
                Gravity.TOP -> {
                    drawables[0] = allDrawables[0]
                    drawables[1] = allDrawables[1]
                    drawables[2] = allDrawables[3]
                }
                Gravity.LEFT -> {
                    drawables[0] = allDrawables[5]
                    drawables[1] = allDrawables[4]
                    drawables[2] = allDrawables[6]
                }
                Gravity.RIGHT -> {
                    drawables[0] = allDrawables[5]
                    drawables[1] = allDrawables[7]
                    drawables[2] = allDrawables[6]
                }
            }

            // Newly active pieces may hold stale bounds, so layout runs again before the redraw.
            onBoundsChange(bounds)

            invalidateSelf()
        }

    fun setOffset(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        if (offsetLeft == left && offsetTop == top && offsetRight == right && offsetBottom == bottom)
            return

        offsetLeft = left
        offsetTop = top
        offsetRight = right
        offsetBottom = bottom

        onBoundsChange(bounds)

        invalidateSelf()
    }

    /**
     * LEFT and RIGHT mean stacked; every other gravity is laid out side by side.
     */
    @get:SuppressLint("RtlHardcoded")
    private val isVertical
        get() = arrowAbsoluteGravity == Gravity.LEFT || arrowAbsoluteGravity == Gravity.RIGHT

    companion object {
        /**
         * The !! throws NullPointerException if the resource can't be loaded. mutate gives the
         * piece its own state, so alpha and color filter set here don't reach other users of the
         * resource.
         */
        private fun loadDrawable(context: Context, @DrawableRes id: Int) =
            AppCompatResources.getDrawable(context, id)!!.mutate()
    }
}
