package com.vk.core.ui.bottomsheet.internal

import android.view.View

/** For consent screens: rests with the given view's part of the content fully shown. */
class ConsentSnapStrategy(private val anchor: View) : ContentSnapStrategy {
    override fun peekHeight(parentHeight: Int, contentHeight: Int): Int {
        val anchorBottom = anchor.bottom.takeIf { it > 0 } ?: contentHeight
        return minOf(anchorBottom, contentHeight, parentHeight)
    }
}
