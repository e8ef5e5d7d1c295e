/*
 * Extension helpers that shift margins or padding by system window insets, convert dp to pixels,
 * resolve theme colors and change single margins. Each inset helper captures the view's current
 * margins or padding once, at call time, and installs an OnApplyWindowInsetsListener. On every
 * inset dispatch that listener recomputes from those captured bases, so repeated dispatches do not
 * stack. They must therefore be called after the layout's own values are final, and a view keeps
 * only one such listener, so a later helper replaces an earlier one.
 */
package ru.pelraro.ui.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt

fun View.applyInsetsMargin(vararg insetsToApply: Insets) {
    // Throws if the layout params are not MarginLayoutParams.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // Captured once, so each dispatch adds insets to the original margin rather than to a margin
    // already shifted.
    val leftMargin = params.leftMargin
    val topMargin = params.topMargin
    val rightMargin = params.rightMargin
    val bottomMargin = params.bottomMargin
    setOnApplyWindowInsetsListener { v, insets ->
        insetsToApply.forEach {
            when (it) {
                // Each branch changes one side; setMargins keeps the other sides through its
                // NO_MARGIN defaults.
                Insets.LEFT -> v.setMargins(left = leftMargin + insets.systemWindowInsetLeft)
                Insets.TOP -> v.setMargins(top = topMargin + insets.systemWindowInsetTop)
                Insets.RIGHT -> v.setMargins(right = rightMargin + insets.systemWindowInsetRight)
                Insets.BOTTOM -> v.setMargins(bottom = bottomMargin + insets.systemWindowInsetBottom)
            }
        }
        // Insets are returned unconsumed, so views further down the hierarchy still receive them.
        insets
    }

}

fun View.applyInsetsPadding(insetsToApply: Array<out Insets>, shouldAdoptHeight: Boolean) {
    val paddingLeft = this.paddingLeft
    val paddingTop = this.paddingTop
    val paddingRight = this.paddingRight
    val paddingBottom = this.paddingBottom
    // Captured now, but a view that has not been measured yet reports 0 here.
    var defHeight = measuredHeight
    setOnApplyWindowInsetsListener { v, insets ->
        // The view may not be measured yet when the listener is set
        if (defHeight == 0) {
            defHeight = v.measuredHeight
        }
        var left = paddingLeft
        var top = paddingTop
        var right = paddingRight
        var bottom = paddingBottom
        // A height of 0 means unknown, and it stays 0, so the layout height is left alone.
        var newHeight = defHeight
        insetsToApply.forEach {
            when (it) {
                Insets.LEFT -> left += insets.systemWindowInsetLeft
                Insets.TOP -> {
                    top += insets.systemWindowInsetTop
                    if (newHeight != 0) {
                        // Example: a 56 px bar with a 24 px top inset gets top padding plus 24 and
                        // height 80, so its content keeps its size.
                        newHeight += insets.systemWindowInsetTop
                    }
                }
                Insets.RIGHT -> right += insets.systemWindowInsetRight
                Insets.BOTTOM -> {
                    bottom += insets.systemWindowInsetBottom
                    if (newHeight != 0) {
                        newHeight += insets.systemWindowInsetBottom
                    }
                }
            }
        }
        v.setPadding(left, top, right, bottom)
        if (shouldAdoptHeight && newHeight != 0) {
            // Only the height is changed; with shouldAdoptHeight false, padding alone grows inside
            // the existing height.
            v.layoutParams.height = newHeight
        }
        insets
    }
}

fun Float.dpToPx(context: Context): Int {
    // densityDpi over 160 gives the scale. Example: 8 dp at 480 dpi gives 24 px; 1.5 dp at 240 dpi
    // gives 2.25 and truncates to 2.
    return (this * (context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).toInt()
}

@ColorInt
fun Context.resolveThemeColor(attrColorId: Int): Int {
    val typedValue = TypedValue()
    // The resolveAttribute result is ignored, so a missing attribute returns whatever data the
    // fresh TypedValue holds; resolveRefs follows references to their final value.
    theme.resolveAttribute(attrColorId, typedValue, true)
    return typedValue.data
}

/**
 * Sides left at the default keep their current margin, so a real margin of -1 cannot be set
 * through this function. It throws if the layout params are not MarginLayoutParams.
 */
fun View.setMargins(left: Int = NO_MARGIN, top: Int = NO_MARGIN, right: Int = NO_MARGIN, bottom: Int = NO_MARGIN) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(
            if (left == NO_MARGIN) params.leftMargin else left,
            if (top == NO_MARGIN) params.topMargin else top,
            if (right == NO_MARGIN) params.rightMargin else right,
            if (bottom == NO_MARGIN) params.bottomMargin else bottom)
}

/**
 * Sentinel value for keeping the current margin.
 */
private const val NO_MARGIN = -1

/**
 * Adds the given window insets to the view's own padding; with consumeInsets the insets stop at
 * this view, so children below do not apply them again.
 */
@JvmName("applyInsetsPaddingConsuming")
fun View.applyInsetsPadding(vararg insetsToApply: Insets, consumeInsets: Boolean) {
    // Base padding is captured once, so each dispatch computes base plus current inset instead of
    // adding to earlier results.
    val paddingLeft = this.paddingLeft
    val paddingTop = this.paddingTop
    val paddingRight = this.paddingRight
    val paddingBottom = this.paddingBottom
    // The vararg array makes this JVM signature identical to the array-based applyInsetsPadding,
    // which is why it needs a distinct @JvmName.
    setOnApplyWindowInsetsListener { v, insets ->
        v.setPadding(
            paddingLeft + if (Insets.LEFT in insetsToApply) insets.systemWindowInsetLeft else 0,
            paddingTop + if (Insets.TOP in insetsToApply) insets.systemWindowInsetTop else 0,
            paddingRight + if (Insets.RIGHT in insetsToApply) insets.systemWindowInsetRight else 0,
            paddingBottom + if (Insets.BOTTOM in insetsToApply) insets.systemWindowInsetBottom else 0
        )
        // Consuming stops dispatch down the hierarchy; otherwise children still get the same
        // insets.
        if (consumeInsets) insets.consumeSystemWindowInsets() else insets
    }
}
