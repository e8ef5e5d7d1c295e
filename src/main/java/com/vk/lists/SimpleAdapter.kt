package com.vk.lists

import androidx.recyclerview.widget.RecyclerView

/** An adapter over a data set; it follows every change of the set. */
abstract class SimpleAdapter<T, VH : RecyclerView.ViewHolder>(
    val dataSet: BaseListDataSet<T> = ListDataSet()
) : RecyclerView.Adapter<VH>(), Clearable {

    private val listener = object : ListDataSetListener {
        override fun onDataSetChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(position: Int, count: Int) = notifyItemRangeChanged(position, count)
        override fun onItemRangeInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        override fun onItemRangeRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
        override fun onItemMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
    }

    init {
        dataSet.addListener(listener)
    }

    override fun getItemCount(): Int = dataSet.size()

    fun getItemAt(position: Int): T = dataSet.getItemAt(position)

    val items: List<T>
        get() = dataSet.getList()

    fun setItems(items: List<T>?) = dataSet.setItems(items)

    override fun clear() = dataSet.clear()
}
