package ru.pelraro.ui.bottombar

/**
 * Tells animation listeners whether the view is being shown or hidden.
 */
enum class AnimationType {
    SHOWING,
    HIDING
}
