package ru.pelraro.ui.swipe

/**
 * The actions of one swipe handler: [onSwipe] for an upward swipe, [onSwipeLeft] and [onSwipeRight]
 * for the horizontal ones. They run only while [validator] allows it.
 */
class SwipeCallbacks(private val validator: Validator) {

    private var swipeUp: (() -> Unit)? = null
    private var swipeLeft: (() -> Unit)? = null
    private var swipeRight: (() -> Unit)? = null

    fun onSwipe(action: () -> Unit) {
        swipeUp = action
    }

    fun onSwipeLeft(action: () -> Unit) {
        swipeLeft = action
    }

    fun onSwipeRight(action: () -> Unit) {
        swipeRight = action
    }

    internal fun handles(direction: Direction): Boolean = actionOf(direction) != null

    internal fun dispatch(direction: Direction): Boolean {
        val action = actionOf(direction) ?: return false
        if (!validator.isValid()) return false
        action()
        return true
    }

    private fun actionOf(direction: Direction) = when (direction) {
        Direction.UP -> swipeUp
        Direction.LEFT -> swipeLeft
        Direction.RIGHT -> swipeRight
    }

    internal enum class Direction { UP, LEFT, RIGHT }
}
