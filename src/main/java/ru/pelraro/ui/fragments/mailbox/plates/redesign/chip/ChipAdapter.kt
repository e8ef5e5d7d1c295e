package ru.pelraro.ui.fragments.mailbox.plates.redesign.chip

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * The status chips of a payment plate, each with its icon, label and colours.
 */
class ChipAdapter(private val chips: List<Chip>) : RecyclerView.Adapter<ChipAdapter.ChipHolder>() {

    class ChipHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val view = TextView(parent.context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            val padding = (6 * resources.displayMetrics.density).toInt()
            setPadding(2 * padding, padding, 2 * padding, padding)
            compoundDrawablePadding = padding
        }
        return ChipHolder(view)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val chip = chips[position]
        val context = holder.textView.context
        holder.textView.text = chip.getLabel(context)
        holder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(chip.icon, 0, 0, 0)
        holder.textView.setTextColor(ContextCompat.getColor(context, chip.textColor))
        holder.textView.setBackgroundColor(ContextCompat.getColor(context, chip.backgroundColor))
    }

    override fun getItemCount(): Int = chips.size
}
