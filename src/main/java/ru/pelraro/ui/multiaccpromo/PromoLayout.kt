/*
 * Draws a large translucent oval that runs off the right and bottom edges, with a small oval hole
 * cut near the bottom-right corner, and places up to two children. The first child is anchored a
 * fixed distance from the bottom-right corner, and the second child is placed over the hole.
 * onSizeChanged computes the hole bounds, which onLayout and onDraw both read. Until the first
 * size change those bounds stay zero.
 */
package ru.pelraro.ui.multiaccpromo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ru.pelraro.mailapp.R

class PromoLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Every default below is given in dp and multiplied by this factor to get pixels.
     */
    private val density = context.resources.displayMetrics.density

    /**
     * Half the oval's width and the distance it extends below the view, in pixels.
     */
    private var circleSize: Float = 460 * density
    private var circleOffsetX: Float = 60 * density
    /**
     * The hole's bounds are 2 * padding on each side. The second child is measured as a
     * padding-by-padding square.
     */
    private var padding: Float = 15 * density
    private var rightPadding: Float = 15 * density
    private var bottomPadding: Float = 8 * density
    private var childOffsetX: Float = 60 * density
    private var childOffsetY: Float = 60 * density
    /**
     * Caps the first child's width when it uses wrap_content or match_parent.
     */
    private var childMaxWidth: Int = (280 * density).toInt()

    /**
     * Bounds of the hole, set in onSizeChanged and shared by onDraw and onLayout.
     */
    private var ovalLeft = 0F
    private var ovalTop = 0F
    private var ovalRight = 0F
    private var ovalBottom = 0F

    private val circlePaint = Paint()
    /**
     * DST_OUT removes already drawn pixels wherever this paint draws, which punches the hole into
     * the oval.
     */
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    init {
        if (attrs != null) {
            // The numeric indices are positions in the PromoLayout styleable array, so they depend
            // on its attribute order.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PromoLayout)
            circlePaint.color = typedArray.getInt(0, Color.WHITE)
            // Setting alpha after the color replaces any alpha given in the attribute.
            circlePaint.alpha = 246
            circleSize = typedArray.getDimension(1, circleSize)
            padding = typedArray.getDimension(8, padding)
            circleOffsetX = typedArray.getDimension(2, circleOffsetX)
            rightPadding = typedArray.getDimension(6, rightPadding)
            bottomPadding = typedArray.getDimension(7, bottomPadding)
            childOffsetX = typedArray.getDimension(3, childOffsetX)
            childOffsetY = typedArray.getDimension(4, childOffsetY)
            childMaxWidth = typedArray.getDimension(5, childMaxWidth.toFloat()).toInt()
            typedArray.recycle()
        }

        // ViewGroup skips onDraw by default; without this the oval would never be drawn.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            // The oval is centred horizontally at width - circleOffsetX. For example, with width
            // 1080, circleSize 1380 and offset 180, it spans -480 to 2280.
            canvas.drawOval(canvas.width - circleSize - circleOffsetX, 0F, canvas.width + circleSize - circleOffsetX, canvas.height + circleSize, circlePaint)
            // Cuts the second child's area out of the background circle
            canvas.drawOval(ovalLeft, ovalTop, ovalRight, ovalBottom, clearPaint)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // More than two children throws here as well as in onMeasure.
        if (childCount > 2) {
            throw IllegalArgumentException("Promo Layout must contain two children maximum")
        }
        if (childCount > 0) {
            val view = getChildAt(0)
            val childWidth = view.measuredWidth
            val childHeight = view.measuredHeight
            // Puts the child's right edge childOffsetX from the right and its bottom childOffsetY
            // from the bottom. For example, width 1080, offset 180 and child width 600 give left
            // 300.
            val left = (r - l - childOffsetX - childWidth).toInt()
            val top = (b - t - childOffsetY - childHeight).toInt()
            view.layout(left, top, left + childWidth, top + childHeight)
            if (childCount > 1) {
                val secondChild = getChildAt(1)
                // The child's frame is exactly the hole's bounds.
                secondChild.layout(ovalLeft.toInt(), ovalTop.toInt(), ovalRight.toInt(), ovalBottom.toInt())
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount > 2) {
            throw IllegalArgumentException("Promo Layout must contain only one child")
        }
        if (childCount > 0) {
            val view = getChildAt(0)
            if (view.visibility != View.GONE) {
                val childLayoutWidth = view.layoutParams.width
                // Explicit pixel widths are used exactly. Otherwise the child may take up to
                // childMaxWidth. Height is unspecified, so the child takes its natural height.
                val childWidthSpec = when (childLayoutWidth) {
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(childMaxWidth, MeasureSpec.AT_MOST)
                    else -> MeasureSpec.makeMeasureSpec(childLayoutWidth, MeasureSpec.EXACTLY)
                }
                view.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            }
            if (childCount > 1) {
                val view = getChildAt(1)
                if (view.visibility != View.GONE) {
                    view.measure(MeasureSpec.makeMeasureSpec(padding.toInt(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(padding.toInt(), MeasureSpec.EXACTLY))
                }
            }
        }
        // The layout's own size comes from the parent's specs through View's default measuring,
        // not from its children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The hole is inset by rightPadding and bottomPadding. For example, with w 1080, h 600,
        // padding 45, right 45 and bottom 24, the bounds are 945, 486, 1035, 576.
        ovalLeft = w - padding * 2 - rightPadding
        ovalTop = h - padding * 2 - bottomPadding
        ovalRight = w - rightPadding
        ovalBottom = h - bottomPadding
    }

}
