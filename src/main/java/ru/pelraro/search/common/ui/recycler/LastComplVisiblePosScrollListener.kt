/*
 * Reports the last fully visible adapter position on every scroll callback, for
 * LinearLayoutManager and its subclasses such as GridLayoutManager.
 */
package ru.pelraro.search.common.ui.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class LastComplVisiblePosScrollListener : RecyclerView.OnScrollListener() {

    abstract fun onLastCompletelyVisibleItemChanged(lastCompletelyVisibleItemPosition: Int)

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        // Other layout managers get no callback at all. The reported value can repeat between
        // scrolls, and it is RecyclerView.NO_POSITION when no item is fully visible.
        if (layoutManager is LinearLayoutManager) {
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            onLastCompletelyVisibleItemChanged(lastCompletelyVisibleItemPosition)
        }
    }

}
