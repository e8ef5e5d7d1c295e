package ru.pelraro.utils

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * The top-left corner of the view on the screen.
 */
fun View.screenPosition(): Point {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}

/**
 * The area the view covers on the screen.
 */
fun View.getRectOnScreen(): Rect {
    val position = screenPosition()
    return Rect(position.x, position.y, position.x + width, position.y + height)
}

fun View.getCenterOnScreen(): Point {
    val rect = getRectOnScreen()
    return Point(rect.centerX(), rect.centerY())
}

fun getViewRect(view: View): Rect = view.getRectOnScreen()

/**
 * Runs the action once, after the view's next global layout, handing it the view and both values.
 * Nothing runs when the view or either value is missing.
 */
fun <A : Any, B : Any> View?.doAfterOnGlobalLayout(first: A?, second: B?, action: (View, A, B) -> Unit) {
    val view = this ?: return
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (first != null && second != null) {
                action(view, first, second)
            }
        }
    })
}
