/*
 * Builds a background from three gradient layers (top, middle, bottom) and animates each layer's
 * color toward a new BackgroundTheme over two seconds. buildBackground must run before setTheme,
 * because the animators' update callbacks write to the lateinit drawables and to the radius that
 * it initialises. For each layer the class keeps a start color, which each frame blends from, and
 * a current color, which is what is on screen. The animator listeners keep these in step so that a
 * theme change made mid-animation continues from the color currently shown.
 */
package ru.pelraro.uikit.drawable

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import kotlin.properties.Delegates
import ru.pelraro.uikit.R

class GradientBackground(private val context: Context) {

    companion object {}

    /**
     * Set only in buildBackground. A later call replaces them, and the animators then paint the
     * newer layers.
     */
    private lateinit var topDrawable: GradientDrawable
    private lateinit var bottomDrawable: GradientDrawable
    private lateinit var middleDrawable: GradientDrawable

    /**
     * These hold the animators from the latest setTheme call and stay null until the first one.
     */
    private var topAnimator: ValueAnimator? = null
    private var middleAnimator: ValueAnimator? = null
    private var bottomAnimator: ValueAnimator? = null
    /**
     * Shared by all three animators. Any cancel sets it to true, and setTheme resets it to false
     * only after the new animators are created.
     */
    private var animationCancelled = false

    /**
     * Reading this before buildBackground throws IllegalStateException.
     */
    private var gradientRadius: Float by Delegates.notNull()

    /**
     * The start colors use the same resources as the BackgroundTheme companion, so they match the
     * initial theme below.
     */
    private var topStartColor = ContextCompat.getColor(context, R.color.c)
    private var middleStartColor = ContextCompat.getColor(context, R.color.b)
    private var bottomStartColor = ContextCompat.getColor(context, R.color.a)

    /**
     * These are updated on every animation frame and read by the apply methods.
     */
    private var topColor = topStartColor
    private var middleColor = middleStartColor
    private var bottomColor = bottomStartColor

    /**
     * This is the companion instance. Because BackgroundTheme does not override equals, setTheme
     * returns early only for this exact object, not for a new instance with equal colors.
     */
    private var theme: BackgroundTheme = BackgroundTheme

    /**
     * When called from setTheme, colorFrom is bottomStartColor itself, so the assignment below
     * keeps the color the cancel listener has just stored.
     */
    private fun createBottomThemeAnimator(colorFrom: Int, @ColorInt colorTo: Int): ValueAnimator {
        val bottomAnimator = ValueAnimator.ofFloat(0f, 1f)
        bottomStartColor = colorFrom
        bottomAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // ValueAnimator.cancel fires onAnimationEnd after onAnimationCancel. This check
                // stops that end callback from replacing the cancel snapshot with a target that
                // was never reached.
                if (!animationCancelled) {
                    bottomStartColor = colorTo
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        // When cancelled, this listener stores the displayed color as the next start, so the
        // following animation begins where the colors stopped instead of jumping.
        bottomAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {
                animationCancelled = true
                bottomStartColor = bottomColor
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        bottomAnimator.addUpdateListener {
            val v = bottomAnimator.animatedValue as Float
            // Example: blending 0xFF000000 toward 0xFFFFFFFF at v = 0.5 gives 0xFF7F7F7F, because
            // each channel is 255 × 0.5 = 127.5, truncated to 127.
            bottomColor = ColorUtils.blendARGB(bottomStartColor, colorTo, v)
            applyBottomGradient()
        }
        // Given in milliseconds, so each transition lasts two seconds.
        bottomAnimator.duration = 2000
        return bottomAnimator
    }

    /**
     * Follows the same start, end and cancel handling as createBottomThemeAnimator, applied to the
     * middle layer.
     */
    private fun createMiddleThemeAnimator(colorFrom: Int, @ColorInt colorTo: Int): ValueAnimator {
        val middleAnimator = ValueAnimator.ofFloat(0f, 1f)
        middleStartColor = colorFrom
        middleAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (!animationCancelled) {
                    middleStartColor = colorTo
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        middleAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {
                animationCancelled = true
                middleStartColor = middleColor
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        middleAnimator.addUpdateListener {
            val v = middleAnimator.animatedValue as Float
            middleColor = ColorUtils.blendARGB(middleStartColor, colorTo, v)
            applyMiddleGradient()
        }
        middleAnimator.duration = 2000
        return middleAnimator
    }

    /**
     * Follows the same start, end and cancel handling as createBottomThemeAnimator, applied to the
     * top layer.
     */
    private fun createTopThemeAnimator(colorFrom: Int, @ColorInt colorTo: Int): ValueAnimator {
        val topAnimator = ValueAnimator.ofFloat(0f, 1f)
        topStartColor = colorFrom
        topAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (!animationCancelled) {
                    topStartColor = colorTo
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        topAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {
                animationCancelled = true
                topStartColor = topColor
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        topAnimator.addUpdateListener {
            val v = topAnimator.animatedValue as Float
            topColor = ColorUtils.blendARGB(topStartColor, colorTo, v)
            applyTopGradient()
        }
        topAnimator.duration = 2000
        return topAnimator
    }

    private fun applyTopGradient() {
        // The gradient fades from topColor to fully transparent, centred at the top-right corner
        // of the bounds (x = 1, y = 0).
        val gradientColors = intArrayOf(topColor, 0x00000000)
        topDrawable.setGradientCenter(1.0f, 0.0f)
        topDrawable.gradientRadius = gradientRadius
        topDrawable.colors = gradientColors
    }

    private fun applyMiddleGradient() {
        // Three identical stops make this layer a solid color.
        val gradientMiddleColors = intArrayOf(middleColor, middleColor, middleColor)
        middleDrawable.colors = gradientMiddleColors
        middleDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
    }

    private fun applyBottomGradient() {
        // This gradient is centred at the bottom-left corner (x = 0, y = 1).
        val gradientColors = intArrayOf(bottomColor, 0x00000000)
        bottomDrawable.setGradientCenter(0.0f, 1.0f)
        bottomDrawable.gradientRadius = gradientRadius
        bottomDrawable.colors = gradientColors
    }

    fun setTheme(theme: BackgroundTheme) {
        if (this.theme == theme) return

        this.theme = theme

        // The animators are cancelled first, so their cancel listeners copy the on-screen colors
        // into the start colors, which are then passed in as colorFrom.
        topAnimator?.cancel()
        middleAnimator?.cancel()
        bottomAnimator?.cancel()

        topAnimator = createTopThemeAnimator(topStartColor, ContextCompat.getColor(context, theme.topColor))
        middleAnimator = createMiddleThemeAnimator(middleStartColor, ContextCompat.getColor(context, theme.middleColor))
        bottomAnimator = createBottomThemeAnimator(bottomStartColor, ContextCompat.getColor(context, theme.bottomColor))

        // The reset comes after the cancels, which set the flag to true. Without it, the new
        // animators' end callbacks would never advance the start colors.
        animationCancelled = false

        // ValueAnimator.start requires a thread with a Looper.
        topAnimator?.start()
        middleAnimator?.start()
        bottomAnimator?.start()
    }

    fun buildBackground(): Drawable {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Example: with a display 2400 px tall, the radius is 1200f. Integer division makes a
        // height of 2401 also give 1200f.
        gradientRadius = (displayMetrics.heightPixels / 2).toFloat()

        // The cast throws if the resource is not a LayerDrawable. A missing layer id, or a layer
        // that is not a GradientDrawable, also makes the casts below throw.
        val background = ContextCompat.getDrawable(context, R.drawable.a)
        val gradientBackground = background as LayerDrawable
        topDrawable = gradientBackground.findDrawableByLayerId(R.id.F) as GradientDrawable
        bottomDrawable = gradientBackground.findDrawableByLayerId(R.id.b) as GradientDrawable
        middleDrawable = gradientBackground.findDrawableByLayerId(R.id.t) as GradientDrawable

        // These calls paint the current colors, so a background built after a theme change or
        // during an animation shows the latest colors rather than the resource defaults.
        applyTopGradient()
        applyMiddleGradient()
        applyBottomGradient()

        return gradientBackground
    }
}
