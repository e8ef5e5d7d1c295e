/*
 * Wraps an androidx SortedList in the BaseListDataSet contract, keeping items in the order given
 * by compareItems. Every change the SortedList reports goes through its callback to the matching
 * notifyItem* method. Reads go straight to the list. Writes add, remove or update items and let
 * the SortedList pick positions, so prepending, appending and inserting at a position all just
 * add. Subclasses supply the three abstract methods that the callback uses for ordering, identity
 * and content comparison.
 */
package com.vk.lists

import androidx.recyclerview.widget.SortedList
import com.vk.lists.ListsUtil.createItemFilter
import com.vk.lists.ListsUtil.indexOf

@Suppress("LeakingThis")
abstract class SortedListDataSet<T>(klass: Class<T>, defaultCapacity: Int = 10) : BaseListDataSet<T>() {

    /**
     * The callback ties SortedList to the data set: compare, areItemsTheSame and
     * areContentsTheSame delegate to the subclass, and each structural change becomes one notify
     * call with the same position and count. Inside a batched update these calls are coalesced and
     * delivered when endBatchedUpdates runs.
     */
    protected val sortedList = SortedList<T>(klass, object : SortedList.Callback<T>() {
        override fun areContentsTheSame(oldItem: T, newItem: T) = this@SortedListDataSet.areContentsTheSame(oldItem, newItem)
        override fun areItemsTheSame(item1: T, item2: T) = this@SortedListDataSet.areItemsTheSame(item1, item2)
        override fun compare(o1: T, o2: T) = compareItems(o1, o2)
        override fun onChanged(position: Int, count: Int) = notifyItemRangeChanged(position, count)
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
    }, defaultCapacity)

    override fun clear() {
        sortedList.clear()
    }

    override fun size(): Int {
        return sortedList.size()
    }

    override fun getItemAt(position: Int): T {
        // The range is checked here so a bad position fails with IllegalArgumentException rather
        // than the IndexOutOfBoundsException that SortedList.get would throw.
        if (position < 0 || position >= sortedList.size()) {
            throw IllegalArgumentException("position should be >= 0 && < sortedList.size")
        }

        return sortedList[position]
    }

    override fun indexOf(item: Any?): Int {
        // SortedList.indexOf finds the item by compareItems and then areItemsTheSame, and returns
        // -1 when it is absent.
        return sortedList.indexOf(item as T)
    }

    override fun indexOf(filter: (T) -> Boolean): Int {
        return sortedList.indexOf(filter)
    }

    override fun findItem(filter: (T) -> Boolean): Any? {
        val index = sortedList.indexOf(filter)
        // Returns null when nothing matches; getItemAt cannot throw here because the index came
        // from this same list.
        return if (index >= 0) {
            getItemAt(index)
        } else {
            null
        }
    }

    override fun getList(): ArrayList<T> {
        // A snapshot copy, so later changes to the data set do not show in the returned list.
        return ArrayList<T>(sortedList.size()).apply {
            for (i in 0 until sortedList.size()) {
                add(sortedList[i])
            }
        }
    }

    override fun contains(item: Any?): Boolean {
        return sortedList.indexOf(item as T) != -1
    }

    override fun setItems(items: List<T>?) {
        // A null list leaves the current items untouched, while an empty list clears them. Clear
        // and addAll share one batch, so listeners get coalesced notifications instead of one per
        // item.
        if (items == null) return
        sortedList.beginBatchedUpdates()
        sortedList.clear()
        sortedList.addAll(items)
        sortedList.endBatchedUpdates()
    }

    override fun forEach(action: (T) -> Unit) {
        for (i in 0 until sortedList.size()) {
            action(sortedList[i])
        }
    }

    override fun forEachIndexed(action: (index: Int, T) -> Unit) {
        for (i in 0 until sortedList.size()) {
            action(i, sortedList[i])
        }
    }

    override fun contains(filter: (T) -> Boolean): Boolean {
        return sortedList.indexOf(filter) >= 0
    }

    override fun updateItem(itemToUpdate: Any?, newItem: Any?) {
        @Suppress("UNCHECKED_CAST")
        val index = sortedList.indexOf(itemToUpdate as T)
        // If the item is not found, indexOf gives -1 and updateItemAt returns without doing
        // anything.
        updateItemAt(index, newItem as T)
    }

    override fun updateItem(filter: (T) -> Boolean, newItem: Any?) {
        val index = sortedList.indexOf(filter)
        if (index >= 0) {
            updateItemAt(index, newItem as T)
        }
    }

    override fun updateItem(itemToUpdate: Any?, itemModification: (item: T) -> T) {
        updateItem(createItemFilter(itemToUpdate), itemModification)
    }

    override fun updateItem(filter: (T) -> Boolean, itemModification: (item: T) -> T) {
        val index = sortedList.indexOf(filter)
        if (index >= 0) {
            // The modification receives the stored item, and its result replaces it at that index;
            // SortedList moves it if its sort position changed.
            updateItemAt(index, itemModification(sortedList[index]))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun updateItemAt(position: Int, item: Any?) {
        // A negative position, as produced by a failed lookup, is ignored. The batch makes a move
        // caused by a changed sort key and a content change dispatch together.
        if (position < 0) {
            return
        }

        sortedList.beginBatchedUpdates()
        sortedList.updateItemAt(position, item as T)
        sortedList.endBatchedUpdates()
    }

    override fun updateItems(filter: (T) -> Boolean, itemModification: (item: T) -> T) {
        TODO("not implemented")
    }

    override fun removeItem(filter: (T) -> Boolean) {
        // A filter with no match gives -1, which removeItemAt ignores.
        removeItemAt(sortedList.indexOf(filter))
    }

    override fun removeItem(itemToRemove: Any?) {
        removeItem(createItemFilter(itemToRemove))
    }

    override fun removeItemAt(position: Int) {
        if (position >= 0) {
            sortedList.removeItemAt(position)
        }
    }

    override fun prependItem(item: Any?) {
        // SortedList.add places the item by compareItems. An item that compares equal to a stored
        // one and areItemsTheSame with it replaces that entry instead of adding a duplicate.
        sortedList.add(item as T)
    }

    override fun prependItems(items: MutableList<T>?) {
        if (items == null) return
        sortedList.addAll(items)
    }

    override fun appendItem(item: Any?) {
        sortedList.add(item as T)
    }

    override fun appendItems(items: MutableList<T>?) {
        if (items == null) return
        sortedList.addAll(items)
    }

    // The sorted list decides where an item goes, so the position is ignored
    override fun insertItemAt(position: Int, item: Any?) {
        sortedList.add(item as T)
    }

    override fun insertRangeAt(position: Int, items: MutableList<T>?) {
        if (items == null) return
        sortedList.addAll(items)
    }

    override fun updateRangeAt(position: Int, items: MutableList<T>?) {
        // Positional range updates, range removals and moves are rejected, because compareItems
        // fixes each item's position.
        throw UnsupportedOperationException()
    }

    override fun removeRangeAt(position: Int, count: Int) {
        throw UnsupportedOperationException()
    }

    override fun moveItem(fromPosition: Int, toPosition: Int) {
        throw UnsupportedOperationException()
    }

    /**
     * Sort order used by the SortedList: negative, zero or positive, as with a Comparator.
     */
    abstract fun compareItems(o1: T, o2: T): Int

    /**
     * Identity check that SortedList uses to find an item and to decide whether an add replaces an
     * existing entry.
     */
    abstract fun areItemsTheSame(item1: T, item2: T): Boolean

    /**
     * Decides whether an update of the same item triggers onChanged, and so
     * notifyItemRangeChanged.
     */
    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean
}
