/*
 * A frame layout that lets an optional DrawingDelegate draw over its children and learn its bounds
 * after each layout; both calls are skipped until a delegate is set.
 */
package ru.pelraro.ui.backdrop

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class BackLayout: FrameLayout {

    constructor(context: Context) : super(context) {
        setWillNotDraw(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
    }

    private var drawingDelegate: DrawingDelegate? = null

    /**
     * The delegate draws after super.dispatchDraw, so it paints on top of the child views.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawingDelegate?.drawBack(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        drawingDelegate?.layoutBack(left, top, right, bottom)
    }

    fun setDrawingDelegate(drawingDelegate: DrawingDelegate) {
        this.drawingDelegate = drawingDelegate
    }

}
