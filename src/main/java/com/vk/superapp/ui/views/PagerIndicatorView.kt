package com.vk.superapp.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.vk.core.util.Screen

/** A row of dots, one per page, the current page's dot filled. */
class PagerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var count: Int = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var selected: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val dotSize = Screen.dpFloat(6f)
    private val gap = Screen.dpFloat(6f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (count * dotSize + (count - 1).coerceAtLeast(0) * gap).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(dotSize.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val start = (width - (count * dotSize + (count - 1).coerceAtLeast(0) * gap)) / 2
        for (i in 0 until count) {
            paint.color = if (i == selected) SELECTED_COLOR else COLOR
            canvas.drawCircle(start + i * (dotSize + gap) + dotSize / 2, height / 2f, dotSize / 2, paint)
        }
    }

    private companion object {
        const val COLOR = 0x33000000
        const val SELECTED_COLOR = 0x99000000.toInt()
    }
}
