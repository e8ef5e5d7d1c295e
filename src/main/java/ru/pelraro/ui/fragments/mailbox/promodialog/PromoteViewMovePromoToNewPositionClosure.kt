/*
 * A callable that animates the promo hole over 500 ms from its current center to the center of the
 * target view. It also asks the circle view to animate its vertical offset by the same distance.
 * Each frame moves the center by a percentage from 0 to 100 and requests layout and redraw.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog

import android.animation.ValueAnimator
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

internal class PromoteViewMovePromoToNewPositionClosure(private val viewCoordinates: IntArray,
                                            private val promoteView: PromoteView) : (View, PromoteView.Hole, BackgroundPromoCircleView) -> Unit {

    override fun invoke(viewToPromote: View, hole: PromoteView.Hole, promoCircle: BackgroundPromoCircleView) {
        val startCenterX = hole.centerX
        val startCenterY = hole.centerY
        // Subtracting the promote view's window position from the target's gives a local position,
        // and adding half the measured size gives the center. For example, a target at x 300 with
        // width 100 in a promote view at x 20 gives 300 − 20 + 50 = 330.
        val endCenterX =  viewCoordinates[0] - promoteView.viewCoordinates[0] + viewToPromote.measuredWidth / 2
        val endCenterY = viewCoordinates[1] - promoteView.viewCoordinates[1] + viewToPromote.measuredHeight / 2
        // Distances are cut to whole pixels here.
        val distanceX = (endCenterX - hole.centerX).toInt()
        val distanceY = (endCenterY - hole.centerY).toInt()
        promoCircle.animateOffset(distanceY, true, 500L)
        val animator = ValueAnimator.ofInt(0, 100)
        animator.interpolator = FastOutSlowInInterpolator()
        animator.addUpdateListener {
            animateHole(hole, startCenterX, distanceX, startCenterY, distanceY, promoteView, animator)
        }
        animator.duration = 500L
        animator.start()
    }

    private fun animateHole(hole: PromoteView.Hole,
                            startCenterX: Float,
                            distanceX: Int,
                            startCenterY: Float,
                            distanceY: Int,
                            promoteView: PromoteView,
                            animator: ValueAnimator) {

        // The product is an Int, so the division by 100 truncates before the Float add. For
        // example, start 100, distance 7 and progress 50 give 100 + 350/100 = 103, not 103.5.
        hole.centerX = startCenterX + distanceX * (animator.animatedValue as Int) / 100
        hole.centerY = startCenterY + distanceY * (animator.animatedValue as Int) / 100

        promoteView.run {
            requestLayout()
            invalidate()
        }
    }
}
