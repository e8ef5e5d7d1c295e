/*
 * A view holder base whose bind does nothing unless a subclass overrides it.
 */
package ru.pelraro.search.common.ui.recycler.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T : BaseListItemUi>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(item: T) = Unit

}
