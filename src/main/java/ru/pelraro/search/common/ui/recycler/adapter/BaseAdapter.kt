/*
 * A ListAdapter that hands view type lookup, holder creation and binding to one
 * ViewHolderProvider. RecyclerView first asks getItemViewType, then passes that index to
 * onCreateViewHolder, and finally binds the item at that position.
 */
package ru.pelraro.search.common.ui.recycler.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class BaseAdapter<T : BaseListItemUi>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val viewHolderProvider: ViewHolderProvider,
) : ListAdapter<T, BaseViewHolder<*>>(diffCallback) {

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        viewHolderProvider.bindViewHolder(holder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return viewHolderProvider.createViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return viewHolderProvider.getViewType(item)
    }

}
