/*
 * Measures text to the width its laid-out lines really need, rather than the width from the first
 * measure pass. onMeasure derives that width from the StaticLayout and measures a second time only
 * when it differs. isSelected reports selection whenever ellipsize is MARQUEE.
 */
package com.vk.superapp.ui

import android.content.Context
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.vk.core.util.Screen
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Analog for standard TextView, but with bug fixes.
 */
class FixTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val paddings = compoundPaddingStart + compoundPaddingEnd
        var correctUncutWidth = measuredWidth

        if (layout is StaticLayout) {
            val lineSpacingMultiplier = layout.spacingAdd * 2
            val lineCount = layout.lineCount
            var maxLineWidth = 0

            // Lines are scanned up to and including the first ellipsized one, so later lines never
            // widen the result. Example: with spacingAdd 0, line extents of 80.3 and 120 round up
            // to 81 and 120, so maxLineWidth is 120.
            for (i in 0 until lineCount) {
                val lineWidth = (ceil(
                    layout.getLineRight(i) -
                            layout.getLineLeft(i) + lineSpacingMultiplier
                )).toInt()
                val ellipsizeCount = layout.getEllipsisCount(i)

                val isLineCut = ellipsizeCount > 0
                maxLineWidth = max(maxLineWidth, lineWidth)
                if (isLineCut) {
                    break
                }
            }

            // Capping at ellipsizedWidth keeps the width within the space the layout was built
            // for. In the example, with ellipsizedWidth 150 and paddings of 16, the result is 136.
            correctUncutWidth = min(maxLineWidth, layout.ellipsizedWidth) + paddings
        }

        if (typeface != null && typeface.isItalic) {
            // extra pixel for italic typefaces
            correctUncutWidth += Screen.dp(1)
        }

        // The second measure keeps the caller's width mode, so only the size changes.
        if (correctUncutWidth != measuredWidth) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                    correctUncutWidth, MeasureSpec.getMode(widthMeasureSpec)
                ), heightMeasureSpec
            )
        }
    }

    override fun isSelected(): Boolean {
        return ellipsize == TextUtils.TruncateAt.MARQUEE || super.isSelected()
    }
}
