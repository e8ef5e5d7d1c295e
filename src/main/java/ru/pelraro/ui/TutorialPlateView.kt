/*
 * Draws a filled plate whose top edge has an upward triangular notch, strokes that top edge, and
 * hosts children in an inner RelativeLayout placed below the notch. onMeasure rebuilds the fill
 * path and the outline points only when the measured size changes, and onDraw fills the path and
 * joins consecutive points with lines. Children added with layout params are redirected to the
 * inner layout, while init attaches that layout through the base addView.
 */
package ru.pelraro.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fly.app.mail.R

// Plate with an arrow on top; children are placed into the content layout below the arrow
class TutorialPlateView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * One colour serves both the plate path and the inner layout's background, so they blend into
     * one surface.
     */
    private val fillPaint = Paint().apply { color = resources.getColor(R.color.bg_secondary) }
    private val dividerPaint = Paint().apply {
        color = resources.getColor(R.color.preference_divider)
        strokeWidth = resources.getDimensionPixelSize(R.dimen.divider_primary).toFloat()
    }
    /**
     * Height of the notch and half its base width.
     */
    private val arrowSize = resources.getDimensionPixelSize(R.dimen.tutorial_arrow_size).toFloat()
    /**
     * X position of the notch tip.
     */
    private val leftOffset = resources.getDimensionPixelSize(R.dimen.tutorial_left_offset).toFloat()
    private val arrowPath = Path()
    /**
     * Empty until the first measure, so onDraw draws no outline before that.
     */
    private var arrowPoints = arrayOf<PointF>()
    private var lastMeasuredWidth: Float = 0f
    private var lastMeasuredHeight: Float = 0f
    private val contentLayout: RelativeLayout = RelativeLayout(context).apply {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Example: arrowSize 24 and stroke 2 give a top margin of 25, starting the content just
        // under the half of the top line's stroke.
        layoutParams.topMargin = (arrowSize + dividerPaint.strokeWidth / 2).toInt()
        setLayoutParams(layoutParams)
        setBackgroundColor(fillPaint.color)
    }

    init {
        // A ViewGroup skips onDraw by default, which would hide the plate.
        setWillNotDraw(false)
        // Calls the base addView because the override below would put the inner layout inside
        // itself.
        super.addView(contentLayout, contentLayout.layoutParams)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        contentLayout.addView(child, params)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs before the children are drawn, so the inner layout's background covers everything
        // below the notch.
        canvas.drawPath(arrowPath, fillPaint)
        // With 5 points lastIndex is 4, giving 4 segments; with the initial empty array lastIndex
        // is -1 and nothing is drawn.
        for (i in 0 until arrowPoints.lastIndex) {
            canvas.drawLine(arrowPoints[i].x, arrowPoints[i].y, arrowPoints[i + 1].x, arrowPoints[i + 1].y, dividerPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both sizes start at 0, so the first non-zero measure always builds the path.
        if (measuredWidth.toFloat() != lastMeasuredWidth || measuredHeight.toFloat() != lastMeasuredHeight) {
            lastMeasuredWidth = measuredWidth.toFloat()
            lastMeasuredHeight = measuredHeight.toFloat()
            arrowPath.reset()
            // Example: width 300, height 200, arrowSize 20, leftOffset 60 traces (0,20), (40,20),
            // (60,0), (80,20), (300,20), (300,200), (0,200) and closes.
            arrowPath.moveTo(0f, arrowSize)
            arrowPath.lineTo(leftOffset - arrowSize, arrowSize)
            arrowPath.lineTo(leftOffset, 0f)
            arrowPath.lineTo(leftOffset + arrowSize, arrowSize)
            arrowPath.lineTo(lastMeasuredWidth, arrowSize)
            arrowPath.lineTo(lastMeasuredWidth, lastMeasuredHeight)
            arrowPath.lineTo(0f, lastMeasuredHeight)
            arrowPath.close()
            // Only the top edge and notch, so the sides and bottom are not stroked.
            arrowPoints = arrayOf(
                    PointF(0f, arrowSize),
                    PointF(leftOffset - arrowSize, arrowSize),
                    PointF(leftOffset, 0f),
                    PointF(leftOffset + arrowSize, arrowSize),
                    PointF(lastMeasuredWidth, arrowSize))
        }
    }
}
