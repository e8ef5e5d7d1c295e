package ru.pelraro.ui.addressbook.card

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The card's option list; active rows use the active colour and font. */
class PersonOptionAdapter(private val config: Config) : RecyclerView.Adapter<PersonOptionAdapter.Holder>() {

    class Config(val activeColor: Int, val inactiveColor: Int, val activeFont: Typeface?, val inactiveFont: Typeface?)

    interface OnItemClickListener {
        fun onOptionClicked(optionItem: PersonOptionItem)
    }

    private val items = mutableListOf<PersonOptionItem>()
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setItems(infos: List<PersonOptionItem>) {
        items.clear()
        items.addAll(infos)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.setText(item.action.titleRes)
        holder.text.setTextColor(if (item.isActive) config.activeColor else config.inactiveColor)
        holder.text.typeface = if (item.isActive) config.activeFont else config.inactiveFont
        holder.text.setOnClickListener { if (item.isActive) listener?.onOptionClicked(item) }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
