package com.vk.lists

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The items of a list and every way to change them; each change is told to the listeners (the
 * adapters showing the set).
 */
abstract class BaseListDataSet<T> {

    private val listeners = CopyOnWriteArrayList<ListDataSetListener>()

    fun addListener(listener: ListDataSetListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ListDataSetListener) {
        listeners.remove(listener)
    }

    protected fun notifyDataSetChanged() = listeners.forEach { it.onDataSetChanged() }
    protected fun notifyItemRangeChanged(position: Int, count: Int) = listeners.forEach { it.onItemRangeChanged(position, count) }
    protected fun notifyItemRangeInserted(position: Int, count: Int) = listeners.forEach { it.onItemRangeInserted(position, count) }
    protected fun notifyItemRangeRemoved(position: Int, count: Int) = listeners.forEach { it.onItemRangeRemoved(position, count) }
    protected fun notifyItemMoved(fromPosition: Int, toPosition: Int) = listeners.forEach { it.onItemMoved(fromPosition, toPosition) }

    abstract fun clear()
    abstract fun size(): Int
    abstract fun getItemAt(position: Int): T
    abstract fun indexOf(item: Any?): Int
    abstract fun indexOf(filter: (T) -> Boolean): Int
    abstract fun findItem(filter: (T) -> Boolean): Any?
    abstract fun getList(): List<T>
    abstract fun contains(item: Any?): Boolean
    abstract fun contains(filter: (T) -> Boolean): Boolean
    abstract fun setItems(items: List<T>?)
    abstract fun forEach(action: (T) -> Unit)
    abstract fun forEachIndexed(action: (index: Int, T) -> Unit)
    abstract fun updateItem(itemToUpdate: Any?, newItem: Any?)
    abstract fun updateItem(filter: (T) -> Boolean, newItem: Any?)
    abstract fun updateItem(itemToUpdate: Any?, itemModification: (item: T) -> T)
    abstract fun updateItem(filter: (T) -> Boolean, itemModification: (item: T) -> T)
    abstract fun updateItemAt(position: Int, item: Any?)
    abstract fun updateItems(filter: (T) -> Boolean, itemModification: (item: T) -> T)
    abstract fun removeItem(filter: (T) -> Boolean)
    abstract fun removeItem(itemToRemove: Any?)
    abstract fun removeItemAt(position: Int)
    abstract fun prependItem(item: Any?)
    abstract fun prependItems(items: MutableList<T>?)
    abstract fun appendItem(item: Any?)
    abstract fun appendItems(items: MutableList<T>?)
    abstract fun insertItemAt(position: Int, item: Any?)
    abstract fun insertRangeAt(position: Int, items: MutableList<T>?)
    abstract fun updateRangeAt(position: Int, items: MutableList<T>?)
    abstract fun removeRangeAt(position: Int, count: Int)
    abstract fun moveItem(fromPosition: Int, toPosition: Int)
}
