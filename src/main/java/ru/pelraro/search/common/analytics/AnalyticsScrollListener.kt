/*
 * Reports list items to analytics the first time they scroll into view. After setAdapter supplies
 * the adapter and a key function, each scroll reads the visible position range from a
 * LinearLayoutManager and looks the items up in the adapter's current list. Keys already seen are
 * remembered for the listener's whole lifetime, so an item is reported once even if the list is
 * submitted again.
 */
package ru.pelraro.search.common.analytics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class AnalyticsScrollListener<T> : RecyclerView.OnScrollListener() {

    private var adapter: ListAdapter<T, *>? = null
    private lateinit var keySelector: (T) -> String
    private val seenKeys = HashSet<String>()

    abstract fun onItemVisible(item: T)

    fun setAdapter(adapter: ListAdapter<T, *>, keySelector: (T) -> String) {
        this.adapter = adapter
        this.keySelector = keySelector
    }

    // Reports each item only the first time its key becomes visible.
    private fun trackVisibleItems(
        firstVisiblePosition: Int,
        lastVisiblePosition: Int,
        items: List<T>
    ) {
        for (i in firstVisiblePosition..lastVisiblePosition) {
            val item = items[i]
            val key = keySelector.invoke(item)
            if (!seenKeys.contains(key)) {
                seenKeys.add(key)
                onItemVisible(item)
            }
        }
    }

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Other layout managers are ignored and nothing is tracked.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // No item is laid out, as with an empty list, so there is nothing to report.
        if (firstVisiblePosition == RecyclerView.NO_POSITION || lastVisiblePosition == RecyclerView.NO_POSITION) {
            return
        }
        val currentAdapter = adapter
        val currentList = if (currentAdapter == null) {
            // Throws IllegalStateException if a scroll arrives before setAdapter has been called.
            error("Set adapter after initialization")
        } else {
            currentAdapter.currentList
        }
        trackVisibleItems(firstVisiblePosition, lastVisiblePosition, currentList)
    }
}
