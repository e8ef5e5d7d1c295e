package com.vk.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The list of a modal sheet: rows from one layout, filled by the binder; a click tells the
 * listener and, when the adapter is selectable, toggles the item's selection.
 */
class ModalAdapter<T> private constructor(
    @LayoutRes private val layoutRes: Int,
    private val inflater: LayoutInflater,
    private val binder: Binder<T>,
    private val clickListener: ClickListener<T>?,
    private val selectable: Boolean
) : RecyclerView.Adapter<ModalAdapter.Holder>() {

    interface ClickListener<T> {
        fun onClick(view: View, item: T, position: Int)
    }

    class Holder(itemView: View, val referrer: ViewReferrer) : RecyclerView.ViewHolder(itemView)

    private val items = ArrayList<T>()
    private val selected = LinkedHashSet<T>()

    val selectedItems: List<T>
        get() = selected.toList()

    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        selected.retainAll(newItems.toSet())
        notifyDataSetChanged()
    }

    fun setSelected(item: T, isSelected: Boolean) {
        if (isSelected) selected.add(item) else selected.remove(item)
        items.indexOf(item).takeIf { it >= 0 }?.let { notifyItemChanged(it) }
    }

    fun isSelected(item: T): Boolean = item in selected

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = inflater.inflate(layoutRes, parent, false)
        return Holder(view, binder.onCreate(view))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.isSelected = item in selected
        binder.onBind(holder.referrer, item, position)
        holder.itemView.setOnClickListener { v ->
            val pos = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
            val clicked = items[pos]
            if (selectable) setSelected(clicked, clicked !in selected)
            clickListener?.onClick(v, clicked, pos)
        }
    }

    class Builder<T> {
        private var layoutRes = 0
        private var inflater: LayoutInflater? = null
        private var binder: Binder<T>? = null
        private var clickListener: ClickListener<T>? = null
        private var items: List<T> = emptyList()
        private var selectable = false

        fun layout(@LayoutRes res: Int, inflater: LayoutInflater) = apply {
            layoutRes = res
            this.inflater = inflater
        }

        fun binder(binder: Binder<T>) = apply { this.binder = binder }

        fun clickListener(listener: ClickListener<T>) = apply { clickListener = listener }

        fun items(items: List<T>) = apply { this.items = items }

        fun selectable(selectable: Boolean) = apply { this.selectable = selectable }

        fun build(): ModalAdapter<T> = ModalAdapter(
            layoutRes,
            checkNotNull(inflater) { "layout is not set" },
            checkNotNull(binder) { "binder is not set" },
            clickListener,
            selectable
        ).also { it.setItems(items) }
    }
}
