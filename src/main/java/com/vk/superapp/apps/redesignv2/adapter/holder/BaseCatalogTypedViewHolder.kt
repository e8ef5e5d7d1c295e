package com.vk.superapp.apps.redesignv2.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** A catalog row's holder: inflates [layoutRes] into [container] and shows one item of type [T]. */
abstract class BaseCatalogTypedViewHolder<T>(
    @LayoutRes layoutRes: Int,
    container: ViewGroup
) : RecyclerView.ViewHolder(LayoutInflater.from(container.context).inflate(layoutRes, container, false)) {

    private var item: T? = null

    /** The item last bound. */
    fun getItem(): T = item as T

    fun bind(item: T) {
        this.item = item
        onBind(item)
    }

    protected abstract fun onBind(item: T)

    fun <V : View> view(@IdRes id: Int): V = itemView.findViewById(id)
}
