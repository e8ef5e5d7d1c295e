package com.vk.core.extensions

import android.graphics.Rect
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityNodeInfo

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun View.isGone(): Boolean = visibility == View.GONE

private const val CLICK_LOCK_MS = 400L

/** Ignores clicks that come within 400 ms of the last handled one. */
fun View.setOnClickListenerWithLock(listener: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= CLICK_LOCK_MS) {
            lastClick = now
            listener(v)
        }
    }
}

/** Runs the block after each layout of the view, this one included. */
fun View.doOnEachLayout(block: (View) -> Unit) {
    addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> block(v) }
}

/** Runs the block once, before the next draw. */
fun View.runOnPreDraw(block: () -> Unit) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            if (viewTreeObserver.isAlive) viewTreeObserver.removeOnPreDrawListener(this)
            block()
            return true
        }
    })
}

/** Handles the back key pressed on this view; the block says whether it consumed it. */
fun View.doOnKeyBack(block: () -> Boolean) {
    isFocusableInTouchMode = true
    setOnKeyListener { _, keyCode, event ->
        keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && block()
    }
}

fun View.updatePadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}

fun View.setPaddingTop(value: Int) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

fun View.setPaddingBottom(value: Int) = setPadding(paddingLeft, paddingTop, paddingRight, value)

fun View.setPaddingStart(value: Int) = setPaddingRelative(value, paddingTop, paddingEnd, paddingBottom)

fun View.setPaddingCommon(value: Int) = setPadding(value, value, value, value)

fun View.addPaddingStart(value: Int) = setPaddingRelative(paddingStart + value, paddingTop, paddingEnd, paddingBottom)

fun View.addPaddingEnd(value: Int) = setPaddingRelative(paddingStart, paddingTop, paddingEnd + value, paddingBottom)

private inline fun View.updateMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    lp.block()
    layoutParams = lp
}

fun View.setMarginStart(value: Int) = updateMargins { marginStart = value }

fun View.setMarginEnd(value: Int) = updateMargins { marginEnd = value }

fun View.setMarginTop(value: Int) = updateMargins { topMargin = value }

fun View.setMarginBottom(value: Int) = updateMargins { bottomMargin = value }

fun View.setMargins(start: Int, top: Int, end: Int, bottom: Int) = updateMargins {
    marginStart = start
    topMargin = top
    marginEnd = end
    bottomMargin = bottom
}

var View.marginTop: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    @JvmName("assignMarginTop")
    set(value) = setMarginTop(value)

val View.marginBottom: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

val View.marginStart: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

val View.marginEnd: Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0

fun View.setLayoutWidth(width: Int) {
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)).also { it.width = width }
}

fun View.setLayoutHeight(height: Int) {
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)).also { it.height = height }
}

fun View.setLayoutSize(width: Int, height: Int) {
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height)).also {
        it.width = width
        it.height = height
    }
}

fun View.getLocationOnScreenRect(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

/** Moves the accessibility focus to the view. */
fun View.requestAccessibilityFocus() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}
