/*
 * Custom view that hosts one PulsarStrategy. It measures itself from the strategy's size,
 * delegates drawing to it and forwards pulse on/off calls. As the strategy's update listener, it
 * invalidates itself whenever the strategy reports a change.
 */
package ru.pelraro.ui.fragments.tutorial.pulsarView

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class PulsarCircleView : View, UpdateListener {

    private var strategy: PulsarStrategy? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Uses a software layer so that CLEAR-mode paints used by strategies erase to transparency
        // within this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setStrategy(strategy: PulsarStrategy) {
        // The listener is attached and the animators rebuilt before the strategy is stored.
        // requestLayout is needed because onMeasure depends on the strategy's size.
        strategy.setUpdateListener(this)
        requestLayout()
        strategy.cancel2()
        this.strategy = strategy
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        strategy?.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no strategy the default measurement is used.
        val strategy = this.strategy ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The square's side is the strategy's size truncated to an int, so 120.7 gives 120 by 120.
        // The incoming width and height specs are not consulted.
        val measureSpec = MeasureSpec.getSize(strategy.size.toInt())
        setMeasuredDimension(measureSpec, measureSpec)
    }

    fun setPulsing(shouldPulse: Boolean) {
        strategy?.setShouldPulse(shouldPulse)
    }

    override fun update() {
        invalidate()
    }
}
