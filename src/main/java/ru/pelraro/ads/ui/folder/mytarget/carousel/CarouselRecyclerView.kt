/*
 * A PromoCardRecyclerView whose three constructors all chain to the base with the fixed extra
 * arguments 1f and 0. It adds scrollToPositionSlowly, which hands a slowed LinearSmoothScroller to
 * the current layout manager and does nothing when no layout manager is set.
 */
package ru.pelraro.ads.ui.folder.mytarget.carousel

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

import com.my.target.nativeads.views.PromoCardRecyclerView

open class CarouselRecyclerView : PromoCardRecyclerView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr, 1f, 0)

    fun scrollToPositionSlowly(position: Int) {
        val smoothScroller = SlowSmoothScroller(context).apply {
            targetPosition = position
        }
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    private class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Time per pixel is 75 ms per inch divided by the screen dpi, so at 480 dpi each pixel
            // takes about 0.156 ms.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }

        companion object {
            const val MILLISECONDS_PER_INCH = 75f
        }
    }
}
