package com.vk.core.ui.bottomsheet.internal

/** Rests with the whole content shown, but at most the given share of the parent (default 60%). */
open class PeekHeightSnapStrategy(private val maxShare: Float = 0.6f) : ContentSnapStrategy {
    override fun peekHeight(parentHeight: Int, contentHeight: Int): Int =
        minOf(contentHeight, (parentHeight * maxShare).toInt())
}
