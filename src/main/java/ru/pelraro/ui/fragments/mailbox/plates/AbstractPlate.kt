/*
 * Base for expandable mailbox plates: subclasses supply arrow, indicator and container views and
 * define show, hide and expansion, while shared helpers animate the arrow and shorten amount text.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

abstract class AbstractPlate(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract val arrowView: View
    abstract val indicatorView: View

    abstract val container: ViewGroup

    abstract fun show()

    abstract fun hide()

    abstract val isExpanded: Boolean

    protected val interpolator = FastOutSlowInInterpolator()

    /**
     * Rotation is relative, so two 180-degree calls bring the arrow back to where it started; the
     * callback fires only when the 200 ms animation ends, not on cancel.
     */
    protected fun animateArrow(degrees: Float, onAnimationEnd: (() -> Unit)? = null) {
        arrowView.animate()
            .rotationBy(degrees)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            .setInterpolator(interpolator)
            .setDuration(200)
    }

    /**
     * Keeps at most ten characters plus an ellipsis: an 11-character amount "12345678901" becomes
     * "1234567890…".
     */
    protected fun truncate(amount: String): String {
        if (amount.length <= 10) {
            return amount
        }
        return amount.substring(0, 10) + "\u2026"
    }

    companion object
}
