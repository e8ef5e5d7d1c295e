/*
 * Walks a ViewGroup's children by index, rechecking childCount on every hasNext call.
 */
package com.vk.core.extensions

import android.view.View
import android.view.ViewGroup

internal class ViewGroupIterator(private val viewGroup: ViewGroup) : Iterator<View> {
    private var index: Int = 0

    override fun hasNext(): Boolean {
        return index < viewGroup.childCount
    }

    override fun next(): View {
        return viewGroup.getChildAt(index++)
    }
}
