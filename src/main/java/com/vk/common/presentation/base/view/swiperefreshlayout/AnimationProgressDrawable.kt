/*
 * Adapts an AnimationDrawable to the pull-to-refresh progress drawable contract. Drag progress
 * selects an animation frame, and drawing, alpha, start and stop are forwarded to the animation.
 * It registers itself as the animation's callback and relays invalidation and scheduling requests
 * to its own host. The animation is drawn in this drawable's bounds shrunk by a density-scaled
 * inset that setStyle can change. Calls for the arrow, trim, rotation and color filter do nothing.
 */
package com.vk.common.presentation.base.view.swiperefreshlayout

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.Dimension
import kotlin.math.roundToInt

class AnimationProgressDrawable(val context: Context, val animationDrawable: AnimationDrawable) : Drawable.Callback, ProgressDrawable() {
    private val resources: Resources = context.resources

    @Dimension private var inset = (4 * resources.displayMetrics.density).toInt()

    init {
        // Without this, the animation's frame changes would never reach the view that hosts this
        // drawable.
        animationDrawable.callback = this
    }

    override fun draw(canvas: Canvas) = animationDrawable.draw(canvas)

    override fun getAlpha(): Int = animationDrawable.alpha

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun isRunning(): Boolean = animationDrawable.isRunning

    override fun invalidateDrawable(who: Drawable) {
        // Only the wrapped animation's requests are relayed, with this drawable named as their
        // source.
        if (who === animationDrawable) {
            callback?.invalidateDrawable(this)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        // Copies the bounds so this drawable's own rect is not shrunk. For example, 100x100 at
        // density 2 has inset 8 and gives an inner rect from 8 to 92.
        animationDrawable.bounds = Rect(bounds)
            .apply { inset(inset, inset) }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, whenToRun: Long) {
        if (who === animationDrawable) {
            callback?.scheduleDrawable(this, what, whenToRun)
        }
    }

    override fun setDragProgress(progress: Float) {
        // The progress magnitude maps linearly onto frame indexes. With 11 frames, progress 0.5 or
        // -0.5 rounds 5.0 and selects frame 5.
        animationDrawable.selectDrawable(Math.abs(progress).times(animationDrawable.numberOfFrames.minus(1)).roundToInt())
    }

    override fun setAlpha(alpha: Int) {
        animationDrawable.alpha = alpha
    }

    override fun setArrowEnabled(show: Boolean) {

    }

    override fun setArrowScale(scale: Float) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun setProgressRotation(rotation: Float) {

    }

    override fun setStartEndTrim(start: Float, end: Float) {

    }

    /**
     * Any size other than 0 restores the narrow inset. At density 3, size 0 gives 24 px and other
     * sizes give 12 px.
     */
    override fun setStyle(size: Int) {
        // size 0 is the large style and gets the wider inset
        inset = ((if (size == 0) 8 else 4) * resources.displayMetrics.density).toInt()
        // When bounds are already set, the new inset is applied at once. Otherwise onBoundsChange
        // applies it later.
        if (!bounds.isEmpty) {
            animationDrawable.bounds = Rect(bounds)
                .apply { inset(inset, inset) }
        }
    }

    override fun start() = animationDrawable.start()

    override fun stop() = animationDrawable.stop()

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        if (who === animationDrawable) {
            callback?.unscheduleDrawable(this, what)
        }
    }
}
