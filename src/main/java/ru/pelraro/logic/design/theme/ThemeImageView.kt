/*
 * Cross-fades from the current background drawable to a new one by stacking two top-cropped image
 * views in one frame. showDrawable hands the main view's drawable to the previous view, then
 * either fades the previous view out while the main view fades in, or swaps them at once. Both
 * animators are shared fields that write straight into the views' alpha, so every call cancels
 * them before setting new starting alphas.
 */
package ru.pelraro.logic.design.theme

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import ru.pelraro.ui.R

class ThemeImageView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mainImageView: TopCropImageView
    private lateinit var previousImageView: TopCropImageView

    private val mainFadeAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = AccelerateInterpolator()
        duration = 500
        addUpdateListener {
            val value = it.animatedValue as Float
            mainImageView.alpha = value
        }
    }

    // Runs 700 ms against the main fade's 500 ms, so the old image is still partly visible after
    // the new one reaches full opacity.
    private val previousFadeAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        interpolator = AccelerateInterpolator()
        duration = 700
        addUpdateListener {
            val value = it.animatedValue as Float
            previousImageView.alpha = value

        }
    }

    init {
        mainImageView = TopCropImageView(context, attrs, defStyleAttr).apply {
            id = R.id.M
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        }
        previousImageView = TopCropImageView(context, attrs, defStyleAttr).apply {
            id = R.id.W
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        addView(mainImageView)
        // Added last, so it draws above the main view and hides the new image until its alpha
        // drops.
        addView(previousImageView)
    }

    fun showDrawable(drawable: Drawable?, needAnimation: Boolean) {
        // A running fade would otherwise keep overwriting the alphas set below; cancel leaves each
        // view at whatever alpha it had reached.
        cancelAnimations()
        previousImageView.setImageDrawable(mainImageView.drawable)
        previousImageView.alpha = if (needAnimation) {
            1f
        } else {
            0f
        }
        mainImageView.alpha = if (needAnimation) {
            0f
        } else {
            1f
        }
        mainImageView.setImageDrawable(drawable)

        if (needAnimation) {
            previousFadeAnimator.start()
            mainFadeAnimator.start()
        }


    }

    fun cancelAnimations() {
        previousFadeAnimator.cancel()
        mainFadeAnimator.cancel()
    }
}
