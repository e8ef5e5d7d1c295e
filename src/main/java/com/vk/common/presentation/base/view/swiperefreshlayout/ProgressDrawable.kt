package com.vk.common.presentation.base.view.swiperefreshlayout

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/** The spinner of a pull-to-refresh layout: follows the drag, then spins while refreshing. */
abstract class ProgressDrawable : Drawable(), Animatable {
    abstract fun setDragProgress(progress: Float)
    abstract fun setArrowEnabled(show: Boolean)
    abstract fun setArrowScale(scale: Float)
    abstract fun setProgressRotation(rotation: Float)
    abstract fun setStartEndTrim(start: Float, end: Float)

    /** 0 is the large size, anything else the default one. */
    abstract fun setStyle(size: Int)
}
