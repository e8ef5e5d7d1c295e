package com.vk.common.list

import androidx.recyclerview.widget.RecyclerView

/** An item of a recycler list: its view type (a layout id) and, for stable ids, its id. */
abstract class RecyclerItem {
    abstract val viewType: Int

    open val itemId: Long get() = RecyclerView.NO_ID
}
