package ru.pelraro.utils

import android.graphics.Point
import android.graphics.Rect
import android.view.View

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
