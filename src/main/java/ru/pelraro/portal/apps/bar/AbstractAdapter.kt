/*
 * Base RecyclerView adapter that keeps its items in a public list and sends item clicks to a
 * single listener. Binding sets one shared click listener and stores the holder in the item view's
 * tag. A click then reads that tag back to find the holder.
 */
package ru.pelraro.portal.apps.bar

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class AbstractAdapter<VH : RecyclerView.ViewHolder, V> : RecyclerView.Adapter<VH>() {

    private var itemClickListener: OnItemClickListener<VH>? = null

    val items: ArrayList<V> = arrayListOf()

    protected var selectedItem: V? = null

    /**
     * One listener instance serves every row; the holder is recovered from the clicked view rather
     * than captured.
     */
    private val clickListener = View.OnClickListener { showTab(it) }

    private fun showTab(v: View) {
        // the holder is stored as the item view's tag in onBindItem
        val holder = v.tag as VH
        itemClickListener?.onItemClick(holder, v)
    }

    fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Set before onBindItem, which stores the tag that showTab needs when the click arrives.
        holder.itemView.setOnClickListener(clickListener)
        onBindItem(holder, position)
    }

    /**
     * Overrides must call super, otherwise the tag is not the holder and the cast in showTab
     * fails.
     */
    @CallSuper
    open fun onBindItem(holder: VH, position: Int) {
        holder.itemView.tag = holder
    }

    fun setOnItemClickListener(listener: OnItemClickListener<VH>) {
        itemClickListener = listener
    }
}
