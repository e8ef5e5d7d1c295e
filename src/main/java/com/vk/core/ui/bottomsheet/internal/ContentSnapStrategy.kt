package com.vk.core.ui.bottomsheet.internal

/** Where a sheet rests when collapsed, from the heights of its parent and its content. */
interface ContentSnapStrategy {
    fun peekHeight(parentHeight: Int, contentHeight: Int): Int
}
