/*
 * Base for holders that remember the last bound item. bind stores it in item and then hands it to
 * bindData, so subclasses can read item later, for example in attach or detach callbacks.
 */
package com.vk.common.adapters

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.vk.common.list.RecyclerItem

abstract class BaseItemHolder<Item : RecyclerItem>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Reading this before the first bind throws, because a lateinit property stays unset until
     * then.
     */
    protected lateinit var item: Item

    open fun bind(item: Item) {
        this.item = item
        bindData(item)
    }

    protected abstract fun bindData(item: Item)

    open fun onViewAttachedToWindow() {}

    open fun onViewDetachedFromWindow() {}

    fun <T : View> findView(@IdRes id: Int): T {
        return itemView.findViewById<View>(id) as T
    }

    protected val context: Context
        get() = itemView.context

    protected val resources: Resources
        get() = context.resources

    /**
     * For rows that show a fixed layout and need nothing from their item.
     */
    open class NoBindItemHolder(itemView: View) : BaseItemHolder<RecyclerItem>(itemView) {
        override fun bindData(item: RecyclerItem) {}
    }
}
