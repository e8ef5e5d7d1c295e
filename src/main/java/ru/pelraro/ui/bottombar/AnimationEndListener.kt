package ru.pelraro.ui.bottombar

/**
 * Start and end notifications of a show or hide animation.
 */
interface AnimationEndListener {
    fun onAnimationStart()
    fun onAnimationEnd()
}
