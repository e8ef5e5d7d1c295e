package com.vk.core.ui.ext

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Suppress("UNCHECKED_CAST")
fun <T : View> View.view(@IdRes id: Int): T = findViewById<View>(id) as T

fun View.updatePadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) = setPadding(left, top, right, bottom)

fun View.setSize(width: Int, height: Int) {
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height)).also {
        it.width = width
        it.height = height
    }
}

fun View.setHeight(height: Int) {
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)).also { it.height = height }
}

/** Runs the action once, delayMs after the next layout. */
fun View.runOnLayout(action: () -> Unit, delayMs: Long = 0L) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (viewTreeObserver.isAlive) viewTreeObserver.removeOnGlobalLayoutListener(this)
            postDelayed(action, delayMs)
        }
    })
}

/** Tells the block the system bar insets each time they change. */
fun View.onApplyWindowInsets(block: (Rect) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        block(Rect(bars.left, bars.top, bars.right, bars.bottom))
        insets
    }
}
