package com.vk.lists

/** A data set kept in list order. */
@Suppress("UNCHECKED_CAST")
open class ListDataSet<T> : BaseListDataSet<T>() {

    protected val list = ArrayList<T>()

    override fun clear() {
        val count = list.size
        list.clear()
        if (count > 0) notifyItemRangeRemoved(0, count)
    }

    override fun size(): Int = list.size

    override fun getItemAt(position: Int): T = list[position]

    override fun indexOf(item: Any?): Int = list.indexOf(item as T)

    override fun indexOf(filter: (T) -> Boolean): Int = list.indexOfFirst(filter)

    override fun findItem(filter: (T) -> Boolean): Any? = list.firstOrNull(filter)

    override fun getList(): List<T> = ArrayList(list)

    override fun contains(item: Any?): Boolean = list.contains(item as T)

    override fun contains(filter: (T) -> Boolean): Boolean = list.any(filter)

    override fun setItems(items: List<T>?) {
        list.clear()
        if (items != null) list.addAll(items)
        notifyDataSetChanged()
    }

    override fun forEach(action: (T) -> Unit) = list.toList().forEach(action)

    override fun forEachIndexed(action: (index: Int, T) -> Unit) = list.toList().forEachIndexed(action)

    override fun updateItem(itemToUpdate: Any?, newItem: Any?) = updateItemAt(indexOf(itemToUpdate), newItem)

    override fun updateItem(filter: (T) -> Boolean, newItem: Any?) = updateItemAt(indexOf(filter), newItem)

    override fun updateItem(itemToUpdate: Any?, itemModification: (item: T) -> T) =
        updateItem(ListsUtil.createItemFilter<T>(itemToUpdate), itemModification)

    override fun updateItem(filter: (T) -> Boolean, itemModification: (item: T) -> T) {
        val index = indexOf(filter)
        if (index >= 0) updateItemAt(index, itemModification(list[index]))
    }

    override fun updateItemAt(position: Int, item: Any?) {
        if (position < 0 || position >= list.size) return
        list[position] = item as T
        notifyItemRangeChanged(position, 1)
    }

    override fun updateItems(filter: (T) -> Boolean, itemModification: (item: T) -> T) {
        list.forEachIndexed { i, t -> if (filter(t)) updateItemAt(i, itemModification(t)) }
    }

    override fun removeItem(filter: (T) -> Boolean) = removeItemAt(indexOf(filter))

    override fun removeItem(itemToRemove: Any?) = removeItemAt(indexOf(itemToRemove))

    override fun removeItemAt(position: Int) {
        if (position < 0 || position >= list.size) return
        list.removeAt(position)
        notifyItemRangeRemoved(position, 1)
    }

    override fun prependItem(item: Any?) = insertItemAt(0, item)

    override fun prependItems(items: MutableList<T>?) = insertRangeAt(0, items)

    override fun appendItem(item: Any?) = insertItemAt(list.size, item)

    override fun appendItems(items: MutableList<T>?) = insertRangeAt(list.size, items)

    override fun insertItemAt(position: Int, item: Any?) {
        list.add(position, item as T)
        notifyItemRangeInserted(position, 1)
    }

    override fun insertRangeAt(position: Int, items: MutableList<T>?) {
        if (items.isNullOrEmpty()) return
        list.addAll(position, items)
        notifyItemRangeInserted(position, items.size)
    }

    override fun updateRangeAt(position: Int, items: MutableList<T>?) {
        if (items.isNullOrEmpty()) return
        items.forEachIndexed { i, t -> list[position + i] = t }
        notifyItemRangeChanged(position, items.size)
    }

    override fun removeRangeAt(position: Int, count: Int) {
        if (count <= 0) return
        repeat(count) { list.removeAt(position) }
        notifyItemRangeRemoved(position, count)
    }

    override fun moveItem(fromPosition: Int, toPosition: Int) {
        list.add(toPosition, list.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }
}
