package com.vk.core.extensions

import androidx.viewpager2.widget.ViewPager2

/** Keeps the current page in place when the pager's width changes (its pages are laid out again). */
fun ViewPager2.doScrollToCurrentPositionOnSizeChange() {
    addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
        if (right - left != oldRight - oldLeft) post { setCurrentItem(currentItem, false) }
    }
}
