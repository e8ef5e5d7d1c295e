package com.vk.superapp.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils

/**
 * A tab's title whose color moves from [defaultTextColor] to [selectedTextColor] as the pager
 * scrolls onto its page (ratio 0 is away, 1 is selected).
 */
class BlendingTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var defaultTextColor: Int = currentTextColor
    var selectedTextColor: Int = currentTextColor

    fun setTextBlendRatio(ratio: Float) {
        setTextColor(ColorUtils.blendARGB(defaultTextColor, selectedTextColor, ratio.coerceIn(0f, 1f)))
    }
}
