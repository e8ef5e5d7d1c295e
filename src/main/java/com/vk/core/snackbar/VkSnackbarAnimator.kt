package com.vk.core.snackbar

import android.view.View

/** Slides a snackbar view in from its edge and out again. */
internal class VkSnackbarAnimator(private val view: View, private val fromTop: Boolean) {

    private val distance: Float
        get() = (view.height.takeIf { it > 0 } ?: view.measuredHeight).toFloat() * if (fromTop) -1 else 1

    /** Runs once the view is laid out, so its height is known. */
    fun showAnimated() {
        view.post(ShowAnimatedImplReference(this))
    }

    fun showAnimatedImpl() {
        view.translationY = distance
        view.animate().translationY(0f).setDuration(DURATION_MS).start()
    }

    fun hideAnimated(onEnd: () -> Unit) {
        view.animate().translationY(distance).setDuration(DURATION_MS).withEndAction(onEnd).start()
    }

    private companion object {
        const val DURATION_MS = 250L
    }
}
