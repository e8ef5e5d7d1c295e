package ru.pelraro.ui.bottombar

/**
 * Receives each frame's progress value along with whether the view is showing or hiding.
 */
interface AnimatorUpdateListener {
    fun onAnimationUpdate(animatedFrame: Float, animationType: AnimationType)
}
