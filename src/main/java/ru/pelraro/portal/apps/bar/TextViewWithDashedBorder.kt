/*
 * Text view that paints a dashed, rounded outline over its own text. The dash length, gap, stroke
 * width and corner radius come from dimension resources.
 */
package ru.pelraro.portal.apps.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import ru.pelraro.portal.kit.R

class TextViewWithDashedBorder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val borderRect = RectF()
    private val borderPaint: Paint
    private val halfStrokeWidth: Float
    private val cornerRadius: Float

    init {
        val dashSize = context.resources.getDimension(R.dimen.dashed_border_dash_size)
        val dashGap = context.resources.getDimension(R.dimen.dashed_border_dash_gap)
        val strokeWidth = context.resources.getDimension(R.dimen.dashed_border_stroke_width)

        borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            this.strokeWidth = strokeWidth
            strokeCap = Paint.Cap.ROUND
            // The intervals alternate dash and gap lengths, and phase 0 starts the pattern with a
            // dash.
            pathEffect = DashPathEffect(floatArrayOf(dashSize, dashGap), 0f)
        }
        halfStrokeWidth = strokeWidth / 2
        cornerRadius = context.resources.getDimension(R.dimen.dashed_border_corner_radius)
    }

    /**
     * Until this is called the paint keeps its default colour; invalidate makes the new colour
     * appear on the next draw.
     */
    fun setBorderColor(@ColorInt color: Int) {
        borderPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The stroke is centred on the path, so the rectangle is inset by half its width to stay
        // inside the view: a 2 px stroke on a 100 by 40 view gives 1,1 to 99,39.
        borderRect.set(
            0 + halfStrokeWidth,
            0 + halfStrokeWidth,
            width - halfStrokeWidth,
            height - halfStrokeWidth
        )

        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint)
    }
}
