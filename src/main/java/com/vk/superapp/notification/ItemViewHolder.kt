/*
 * Base holder for Item rows: subclasses build their view with inflate and fill it in bind.
 */
package com.vk.superapp.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

internal abstract class ItemViewHolder<T : Item>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    protected companion object {
        @JvmStatic
        protected fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int): View {
            // attachToRoot is false because RecyclerView adds the view itself; parent only
            // supplies layout params.
            return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        }
    }

    abstract fun bind(item: T)
}
