/*
 * Shows a list of RecyclerItem objects in a RecyclerView. Each item's viewType serves both as the
 * view type and as the layout resource inflated for it. Subclasses turn each inflated view into a
 * holder in createHolder. Binding and attach/detach events are passed straight on to the holder.
 */
package com.vk.common.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.common.list.RecyclerItem
import com.vk.lists.BaseListDataSet
import com.vk.lists.ListDataSet
import com.vk.lists.SimpleAdapter

abstract class BaseItemAdapter<Item : RecyclerItem>(
    dataSet: BaseListDataSet<Item> = ListDataSet<Item>(),
    stableIds: Boolean = false
) : SimpleAdapter<Item, BaseItemHolder<Item>>(dataSet) {

    constructor(stableIds: Boolean) : this(ListDataSet(), stableIds)

    init {
        setHasStableIds(stableIds)
    }

    override fun onBindViewHolder(holder: BaseItemHolder<Item>, position: Int) {
        holder.bind(dataSet.getItemAt(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<Item> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is inflated as a layout ID, so every item's viewType must be a valid layout
        // resource. attachToRoot is false because RecyclerView adds the view itself.
        val view = layoutInflater.inflate(viewType, parent, false)
        return createHolder(view, viewType) as BaseItemHolder<Item>
    }

    override fun onViewAttachedToWindow(holder: BaseItemHolder<Item>) {
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseItemHolder<Item>) {
        holder.onViewDetachedFromWindow()
    }

    protected abstract fun createHolder(view: View, viewType: Int): BaseItemHolder<*>

    override fun getItemId(position: Int): Long {
        // Item ids are used only when stable ids were switched on in the constructor; otherwise
        // every position reports NO_ID.
        return if (hasStableIds()) dataSet.getItemAt(position).itemId else RecyclerView.NO_ID
    }

    override fun getItemViewType(position: Int): Int {
        return dataSet.getItemAt(position).viewType
    }
}
