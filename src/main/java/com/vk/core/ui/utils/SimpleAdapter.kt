package com.vk.core.ui.utils

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.util.Screen

/** Shows simple items as text rows with their icon at the start; a click is passed on. */
class SimpleAdapter(
    private val items: List<SimpleItem>,
    private val onClickListener: ((SimpleItem) -> Unit)?
) : RecyclerView.Adapter<SimpleAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(parent.context).apply {
            val pad = Screen.dp(16)
            setPadding(pad, Screen.dp(12), pad, Screen.dp(12))
            compoundDrawablePadding = pad
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.textView.text = item.title
        holder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconResId, 0, 0, 0)
        holder.textView.setOnClickListener { onClickListener?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}
