/*
 * Maps each item class to a view type equal to its factory's registration index, so view type
 * values are also indices into factories. For example, registering A and then B gives A type 0 and
 * B type 1.
 */
package ru.pelraro.search.common.ui.recycler.adapter

import android.view.ViewGroup

class ViewHolderProvider {

    private val factories = ArrayList<BaseViewHolderFactory<*>>()

    private val factoryIndexByType = HashMap<Class<out BaseListItemUi>, Int>()

    fun <T : BaseListItemUi> registerFactory(type: Class<T>, factory: BaseViewHolderFactory<T>) {
        val factoryIndex = factories.size
        // put returns the old index when the type is a duplicate; restoring that index and
        // skipping add keeps the map and the list indices aligned.
        val prev = factoryIndexByType.put(type, factoryIndex)

        if (prev != null) {
            // keep the earlier registration before failing
            factoryIndexByType[type] = prev
            throw IllegalStateException("Type is already registered")
        }

        factories.add(factory)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseListItemUi> bindViewHolder(viewHolder: BaseViewHolder<*>, searchResult: T) {
        // Unchecked cast; a mismatch only shows up as a ClassCastException inside bind when the
        // item is used.
        viewHolder as BaseViewHolder<T>
        viewHolder.bind(searchResult)
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return factories[viewType].createViewHolder(parent)
    }

    fun getViewType(item: BaseListItemUi): Int {
        // Only the exact runtime class is matched: an unregistered class, even a subclass of a
        // registered one, makes getValue throw NoSuchElementException.
        return factoryIndexByType.getValue(item::class.java)
    }

}
