/*
 * The front sheet of the backdrop. It hands layout and drawing to a DrawingDelegate, passes window
 * insets on to the fade delegate and the behavior, and asks the behavior to settle on every touch
 * release. Vertical offsets are dropped while the layout lock is set, and translationY is kept
 * across save and restore through SavedState.
 */
package ru.pelraro.ui.backdrop

import android.content.Context
import android.graphics.Canvas
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

class FrontLayout : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Starts the status bar height from the platform dimension resource; onApplyWindowInsets later
     * replaces it with the real top inset.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
        clipToOutline = true
        statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
    }

    private var interceptingTouch = false
    private var drawingDelegate: DrawingDelegate? = null
    private var behavior: BackDropBehavior? = null
    private var statusBarHeight = 0
    private var fadeDelegate: FadeBackDropDelegate? = null
    private var released = false

    /**
     * The behavior always hears about edit mode, but interception changes only while the latest
     * intercepted event was not ACTION_UP.
     */
    fun setEditMode(isInEditMode: Boolean) {
        behavior?.setEditMode(isInEditMode)
        if (!released) {
            interceptingTouch = isInEditMode
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            // Every up event asks the behavior to settle before the children see it; a missing
            // behavior throws here.
            behavior!!.settleFront()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Offset is skipped while the layout is locked.
     */
    override fun offsetTopAndBottom(offset: Int) {
        if (!layoutLocked) {
            super.offsetTopAndBottom(offset)
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        statusBarHeight = insets.systemWindowInsetTop
        fadeDelegate?.setStatusBarHeight(statusBarHeight.toFloat())
        // The fade ratio is recomputed only after the fade delegate has the new height, and the
        // insets are consumed so the children do not get them.
        behavior?.computeFadeRatio()
        return insets.consumeSystemWindowInsets()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        released = ev?.action == MotionEvent.ACTION_UP
        val isMove = ev?.action == MotionEvent.ACTION_MOVE
        val isDown = ev?.action == MotionEvent.ACTION_DOWN
        // Steals one down, move or up event while edit mode is set, then clears the flag, so only
        // the first such event after setEditMode(true) is intercepted.
        if (interceptingTouch && (isMove || released || isDown)) {
            interceptingTouch = false
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun getStatusBarHeight(): Int = statusBarHeight

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        drawingDelegate?.layoutFront(left, top, right, bottom)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // Before the first layout, or while a layout is pending, the restored translation is
        // applied after the next layout, through a listener that removes itself.
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    translationY = state.translationY
                }
            })
        } else {
            translationY = state.translationY
        }
    }

    /**
     * A null super state becomes the empty state because SavedState needs a non-null parent state.
     */
    override fun onSaveInstanceState(): Parcelable? =
         SavedState(super.onSaveInstanceState() ?: AbsSavedState.EMPTY_STATE, translationY)

    fun setBackDropBehavior(behavior: BackDropBehavior) {
        this.behavior = behavior
    }

    fun setDrawingDelegate(drawingDelegate: DrawingDelegate) {
        this.drawingDelegate = drawingDelegate
    }

    fun setFadeDelegate(fadeDelegate: FadeBackDropDelegate) {
        this.fadeDelegate = fadeDelegate
    }

    fun setLayoutLocked(layoutLocked: Boolean) {
        this.layoutLocked = layoutLocked
    }

    override fun onDraw(canvas: Canvas) {
        drawingDelegate?.drawFront(canvas)
    }

    /**
     * Height spec is enlarged by twice the status bar height
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Adds to the raw spec integer, whose low bits hold the size, so an 80 px status bar asks
        // for 160 px more height in the same mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec + statusBarHeight * 2)
    }

    /**
     * Set through setLayoutLocked and read by offsetTopAndBottom.
     */
    private var layoutLocked : Boolean = false
}
