/*
 * Narrows SortedListDataSet so that adding an item first removes any stored match and then adds it
 * again, both inside one batch. Every add path, including append and insert, goes through
 * prependItem or prependItems.
 */
package com.vk.lists

abstract class SortedUniqueListDataSet<T>(klass: Class<T>, defaultCapacity: Int = 10) : SortedListDataSet<T>(klass, defaultCapacity) {

    override fun prependItem(item: Any?) {
        sortedList.beginBatchedUpdates()
        sortedList.remove(item as T)
        sortedList.add(item)
        sortedList.endBatchedUpdates()
    }

    override fun prependItems(items: MutableList<T>?) {
        if (items == null) return
        sortedList.beginBatchedUpdates()
        for (item in items) {
            sortedList.remove(item)
        }
        // HashSet drops duplicates by equals/hashCode before adding; the order it loses does not
        // matter because SortedList re-sorts.
        sortedList.addAll(HashSet(items))
        sortedList.endBatchedUpdates()
    }

    override fun setItems(items: List<T>?) {
        if (items == null) return
        sortedList.beginBatchedUpdates()
        sortedList.clear()
        sortedList.addAll(HashSet(items))
        sortedList.endBatchedUpdates()
    }

    override fun updateItemAt(position: Int, item: Any?) {
        if (position < 0) {
            return
        }

        sortedList.beginBatchedUpdates()

        // An item already stored elsewhere is removed first, which shifts later entries up. For
        // example, an item stored at 1 and updated at position 4 is written to 3. An item that is
        // not found (-1) or is stored after the position leaves the position unchanged.
        val storedAt = sortedList.indexOf(item as T)
        if (storedAt != position) {
            sortedList.remove(item)
        }

        sortedList.updateItemAt(if (storedAt in 0 until position) position - 1 else position, item)
        sortedList.endBatchedUpdates()
    }

    override fun appendItem(item: Any?) {
        prependItem(item = item)
    }

    override fun appendItems(items: MutableList<T>?) {
        prependItems(items = items)
    }

    override fun insertItemAt(position: Int, item: Any?) {
        appendItem(item = item)
    }

    override fun insertRangeAt(position: Int, items: MutableList<T>?) {
        prependItems(items = items)
    }

}
