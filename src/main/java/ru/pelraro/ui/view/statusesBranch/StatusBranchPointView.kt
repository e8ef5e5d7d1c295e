/*
 * Draws one node of a vertical status branch on a single vertical axis. It draws an optional line
 * from the top edge, a middle mark chosen by pointType, and an optional line down to the bottom
 * edge. The pointSize setter converts to pixels and derives every dimension, and topMargin shifts
 * the point down. Each setter calls invalidate so onDraw repaints. All sizes stay 0 until
 * pointSize is set.
 */
package ru.pelraro.ui.view.statusesBranch

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

class StatusBranchPointView @JvmOverloads constructor(context: Context,
                                                      attributeSet: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : View(context, attributeSet, defStyleAttr) {

    var pointType: BranchPointType = BranchPointType.BigRound()
        set(value) {
            field = value
            invalidate()
        }
    var topMargin: Int = 0
        set(value) {
            field = value
            // This uses the current radius, but the pointSize setter recomputes pointY with
            // topMargin, so both setting orders give the same result.
            pointY = (radius * 2.2f) + value
            invalidate()
        }
    var pointSize: Int = 0
        set(value) {
            // The field stores pixels, not the sp value passed in. For example, 10 sp at scaled
            // density 2 gives 20 px: radius 6, spacing 3, centerX 13.8, and pointY 13.2 plus
            // topMargin. The point stroke is 6.4, the line and dash strokes are 3.2, and the dash,
            // gap and phase are each 5.12.
            val sModifyInPx = value.sp().roundToInt()
            field = sModifyInPx
            radius = 0.3f * sModifyInPx
            spacing = 0.15f * sModifyInPx
            centerX = scale * radius
            pointY =  (radius * 2.2f) + topMargin
            pointPaint.strokeWidth = 0.32f * sModifyInPx
            val any = pointPaint.strokeWidth * 0.5f
            linePaint.strokeWidth = any
            dashPaint.strokeWidth = any
            dashEffect = DashPathEffect(floatArrayOf(0.8f * pointPaint.strokeWidth,
                    0.8f * pointPaint.strokeWidth), 0.8f * pointPaint.strokeWidth)
            dashPaint.pathEffect = dashEffect
            invalidate()
        }

    private val linePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val pointPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val dashPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private var dashEffect = DashPathEffect(floatArrayOf(2.0f, 2.0f), 0f)

    private val scale = 2.3f

    private var radius: Float = 0f
    private var spacing: Float = 0f
    private var pointY: Float = 0f
    /**
     * This is 0 at construction because radius is 0, and only the pointSize setter changes it.
     */
    private var centerX: Float = scale * radius

    override fun onDraw(canvas: Canvas) {
        pointType.topLineColor?.let { newColor ->
            linePaint.color = newColor
            when (pointType) {
                is BranchPointType.BigRound, is BranchPointType.DashLine -> {
                    // The top line stops radius × scale above the point, which leaves a gap above
                    // the circle or dash. The small dot uses the shorter spacing × scale gap
                    // instead.
                    canvas.drawLine(centerX, 0f, centerX, pointY - radius * scale, linePaint)
                }
                is BranchPointType.SmallRound -> {
                    canvas.drawLine(centerX, 0f, centerX, pointY - spacing * scale, linePaint)
                }
                else -> { /* Nothing */
                }
            }
        }

        when (pointType) {
            is BranchPointType.BigRound -> {
                pointPaint.color = (pointType as BranchPointType.BigRound).midElementColor
                canvas.drawCircle(centerX, pointY, radius, pointPaint)
            }
            is BranchPointType.DashLine -> {
                dashPaint.color = (pointType as BranchPointType.DashLine).midElementColor
                // The dash spans radius × scale on both sides of pointY, so its ends meet where
                // the top and bottom lines stop.
                canvas.drawLine(centerX, pointY - radius * scale, centerX, pointY + radius * scale, dashPaint)
            }
            is BranchPointType.SmallRound -> {
                pointPaint.color = (pointType as BranchPointType.SmallRound).midElementColor
                // With a round cap, the point is drawn as a dot whose diameter equals the point
                // stroke width.
                canvas.drawPoint(centerX, pointY, pointPaint)
            }
            else -> { /* Nothing */
            }
        }

        pointType.bottomLineColor?.let { newColor ->
            linePaint.color = newColor
            when (pointType) {
                is BranchPointType.BigRound, is BranchPointType.DashLine -> {
                    // The bottom line runs from just below the mark to the view's current height.
                    canvas.drawLine(centerX, pointY + radius * scale, centerX, height.toFloat(), linePaint)
                }
                is BranchPointType.SmallRound -> {
                    canvas.drawLine(centerX, pointY + spacing * scale, centerX, height.toFloat(), linePaint)
                }
                else -> { /* Nothing */
                }
            }
        }
    }
}
