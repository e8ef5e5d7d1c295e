/*
 * Receives layout bounds and draw calls from both the front and back layouts.
 */
package ru.pelraro.ui.backdrop

import android.graphics.Canvas

interface DrawingDelegate {
    fun layoutFront(l: Int, t: Int, r: Int, b: Int)
    fun layoutBack(l: Int, t: Int, r: Int, b: Int)
    fun drawBack(canvas: Canvas)
    fun drawFront(canvas: Canvas)
}
