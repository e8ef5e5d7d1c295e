/*
 * Base adapter for scrolling item lists: init and setItems must both run before the list binds or
 * counts rows, since the lateinit fields throw until set. Each row gets a wrap-content vertical
 * LinearLayout that subclasses wrap in a holder, and every bind passes the item with the shared
 * widget, constructor and click listener.
 */
package com.vk.superapp.ui.uniwidgets.recycler

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.vk.superapp.ui.uniwidgets.constructor.UniWidgetConstructor
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

abstract class ScrollItemsAdapter<E, T : ScrollItemHolder<E>> : RecyclerView.Adapter<T>() {

    protected lateinit var uniWidget: UniversalWidget
    private lateinit var items: List<E>
    internal lateinit var constructor: UniWidgetConstructor<out UniversalWidget>
    internal lateinit var clickListener: SuperAppClickListener

    internal fun init(
        widget: UniversalWidget,
        uniConstructor: UniWidgetConstructor<out UniversalWidget>,
        clickListener: SuperAppClickListener,
    ) {
        this.uniWidget = widget
        this.constructor = uniConstructor
        this.clickListener = clickListener
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        holder.bind(items[position], uniWidget, constructor, clickListener)
    }

    /**
     * The viewType is passed through unchanged, so subclasses can choose a holder per type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        val view = LinearLayout(parent.context).apply {
            val p = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams = p
            orientation = LinearLayout.VERTICAL
        }
        return createHolder(view, viewType)
    }

    abstract fun createHolder(view: ViewGroup, viewType: Int): T

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only the list reference is stored and no observers are notified, so callers must trigger a
     * refresh themselves after replacing it.
     */
    fun setItems(items: List<E>) {
        this.items = items
    }
}
