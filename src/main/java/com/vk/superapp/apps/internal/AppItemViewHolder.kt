/*
 * Base RecyclerView holder that inflates the given layout into the parent without attaching it;
 * bind stores the item in item before passing it to onBind.
 */
package com.vk.superapp.apps.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

internal abstract class AppItemViewHolder<T>(
    @LayoutRes layoutRes: Int, container: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(container.context).inflate(layoutRes, container, false)
) {
    var item: T? = null

    fun bind(item: T) {
        this.item = item
        onBind(item)
    }

    abstract fun onBind(item: T)
}
