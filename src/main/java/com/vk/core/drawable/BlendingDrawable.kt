/*
 * Wraps a drawable and tints it with an SRC_IN colour filter that moves between defaultColor and
 * selectedColor. onStateChange snaps the colour when the selected state flips, and
 * setBlendingRatio sets a mix in between. Both end by applying currentColor as the filter.
 * Invalidation and scheduling requests from the inner drawable are forwarded through this
 * wrapper's own callback.
 */
package com.vk.core.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.graphics.ColorUtils

/**
 * Изменяет цвет иконки при переходе в состояние selected
 */
class BlendingDrawable(
    source: Drawable,
    @ColorInt private val defaultColor: Int,
    @ColorInt private val selectedColor: Int
) : Drawable(), Drawable.Callback {

    private val drawable: Drawable

    private var blendingRatio = 0f
    @ColorInt
    private var currentColor: Int
    private var currentState = IntArray(0)

    init {
        // mutate() lets the colour filter set later apply to this instance instead of being shared
        // with other drawables built from the same source.
        drawable = source.mutate()
        currentColor = defaultColor
        drawable.callback = this
        state = currentState
    }

    override fun onStateChange(state: IntArray): Boolean {
        var wasSelected = currentState.any { it == android.R.attr.state_selected }
        var isSelected = state.any { it == android.R.attr.state_selected }
        super.onStateChange(state)
        if (isSelected != wasSelected) {
            // The colour snaps only when the ratio sits at one end. With a ratio such as 0.4 set
            // by setBlendingRatio, the blended colour is kept across the flip.
            if (isSelected && blendingRatio == 0f) {
                currentColor = selectedColor
                blendingRatio = 1f
            } else if (!isSelected && blendingRatio == 1f) {
                currentColor = defaultColor
                blendingRatio = 0f
            }
        }
        drawable.setColorFilter(currentColor, PorterDuff.Mode.SRC_IN)
        currentState = state
        // Always returns true, which reports that the appearance changed.
        return true
    }

    fun setBlendingRatio(@FloatRange(from = 0.0, to = 1.0) ratio: Float) {
        blendingRatio = ratio
        // A ratio of 0.5 mixes the two colours halfway. onStateChange is then called with the
        // current state, so no selection flip happens and only the filter is reapplied.
        currentColor = ColorUtils.blendARGB(defaultColor, selectedColor, ratio)
        onStateChange(state)
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        drawable.setBounds(left, top, right, bottom)
    }

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override fun isStateful() = true

    override fun getIntrinsicHeight() = drawable.intrinsicHeight

    override fun getIntrinsicWidth() = drawable.intrinsicWidth

    /**
     * Colour filters from outside are ignored, so the tint filter is controlled only by this
     * class.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("DEPRECATION")
    override fun getOpacity() = drawable.opacity
}
