/*
 * Shrinks single-line text to fit the view's width. setText resets the size to the upper bound and
 * forces a new layout. onLayout then scales the size by the ratio of inner width to the first
 * line's width, never going below the lower bound.
 */
package com.vk.superapp.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.vk.core.util.Screen
import kotlin.math.max
import kotlin.math.min

/**
 * Text view that auto adjusts text size to fit within the view.
 */
class VkAutoFitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var minTextSize: Int = Screen.sp(12)
    private var maxTextSize: Int = Screen.sp(16)

    init {
        setSingleLine(true)
        maxLines = 1
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (minTextSize != 0 && maxTextSize != 0 && measuredWidth != 0) {
            // Example: 200 px of inner width and a 250 px line give a scale of 0.8, so 40 px text
            // becomes 32 px unless minTextSize is larger. A line that already fits gives a scale
            // of 1.
            val scale = min((measuredWidth - paddingLeft - paddingRight) / layout.getLineWidth(0), 1f)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, max(textSize * scale, minTextSize.toFloat()))
            invalidate()
        }
    }

    /**
     * The lower bound is used from the next layout, and the upper bound only from the next
     * setText.
     */
    fun setTextSizeBounds(minTextSize: Int, maxTextSize: Int) {
        this.minTextSize = minTextSize
        this.maxTextSize = maxTextSize
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
        forceLayout()
    }
}
