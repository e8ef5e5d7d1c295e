package ru.pelraro.ui.bottomsheet

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

/**
 * The sheet of a [BottomDrawerFragment]: a frame whose content gets the given layout params, that can
 * dim itself while it slides and knows where the status bar ends.
 */
class BottomDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var overlay = false
    private var dimmed = false
    private var contentLayoutParams: ViewGroup.LayoutParams? = null

    fun setOverlay(overlay: Boolean) {
        this.overlay = overlay
    }

    fun setDimmed(dimmed: Boolean) {
        this.dimmed = dimmed
    }

    fun setContentLayoutParams(params: ViewGroup.LayoutParams) {
        contentLayoutParams = params
    }

    override fun addView(child: View) {
        val params = contentLayoutParams
        if (params != null) super.addView(child, params) else super.addView(child)
    }

    /** The y from which the sheet lies under the status bar. */
    fun getStatusBarOffset(): Float {
        val insets = ViewCompat.getRootWindowInsets(this)
        val statusBar = insets?.systemWindowInsetTop ?: run {
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) resources.getDimensionPixelSize(id) else 0
        }
        return statusBar.toFloat()
    }

    /** [progress] runs from 0 (hidden) to 1 (expanded); [rawOffset] is the behaviour's own offset. */
    fun updateSlideProgress(progress: Float, rawOffset: Float) {
        if (dimmed) {
            foreground = android.graphics.drawable.ColorDrawable(
                Color.argb(((1f - progress.coerceIn(0f, 1f)) * MAX_DIM).toInt(), 0, 0, 0)
            )
        }
        if (overlay) {
            elevation = if (rawOffset > 0f) OVERLAY_ELEVATION else 0f
        }
    }

    fun applyExpandedState() {
        updateSlideProgress(1f, 1f)
    }

    private companion object {
        const val MAX_DIM = 0x66
        const val OVERLAY_ELEVATION = 8f
    }
}
