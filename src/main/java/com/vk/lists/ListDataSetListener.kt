package com.vk.lists

/** Told of each change of a data set, in adapter terms. */
interface ListDataSetListener {
    fun onDataSetChanged()
    fun onItemRangeChanged(position: Int, count: Int)
    fun onItemRangeInserted(position: Int, count: Int)
    fun onItemRangeRemoved(position: Int, count: Int)
    fun onItemMoved(fromPosition: Int, toPosition: Int)
}
