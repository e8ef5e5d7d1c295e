/*
 * Shows identity labels as checkable rows followed by an "other" row, plus one extra row for the
 * selected label when that label is not in the list. Callers set selectedLabel and then call
 * prepare(), so that the item count and binding know whether that extra row exists. Each click
 * sends a label back through selectLabel.
 */
package com.vk.superapp.browser.internal.ui.identity.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.ui.identity.views.CheckedTextView

internal class IdentityLabelAdapter(
    private val labels: List<WebIdentityLabel>,
    private val selectLabel: (WebIdentityLabel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only by prepare(). It is true whenever selectedLabel is not in labels, which includes a
     * null selectedLabel, but a null or blank name still adds no row.
     */
    private var customLabelSelected: Boolean = false

    var selectedLabel: WebIdentityLabel? = null

    // Labels, the "other" item and, when set, the custom label that is not in the list
    override fun getItemCount(): Int = labels.size + 1 + if (customLabelSelected && selectedLabel?.name?.isNotBlank() == true
    ) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LabelHolder) {
            // With 3 labels and a custom selected label, the count is 5: positions 0 to 2 bind
            // list labels, 3 binds the custom label and 4 binds the "other" row.
            if (customLabelSelected && selectedLabel?.name?.isNotBlank() == true && position == labels.size) {
                holder.bindLabel(selectedLabel!!)
            } else if (position >= labels.size) {
                holder.bindAddLabel()
            } else if (labels.size > position) {
                holder.bindLabel(labels[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        val view = CheckedTextView(parent.context)
        return LabelHolder(view)
    }

    inner class LabelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListenerWithLock {
                // Every position past the list, whether the custom row or the "other" row, reports
                // a label with id 0 and an empty name.
                if (adapterPosition >= labels.size) {
                    selectLabel(WebIdentityLabel(0, ""))
                } else {
                    selectLabel(labels[adapterPosition])
                }
            }
        }

        fun bindAddLabel() {
            with(itemView as CheckedTextView) {
                setText(R.string.vk_identity_other)
                setBackgroundColor(Color.TRANSPARENT)
                setTextColor(ContextCompat.getColor(context, R.color.vk_header_blue))
            }
        }

        fun bindLabel(label: WebIdentityLabel) {
            with(itemView as CheckedTextView) {
                // The row is checked when the label equals selectedLabel.
                setText(label.name, label == selectedLabel)
                VkThemeHelperBase.run { setDynamicTextColor(R.attr.vk_text_primary) }
                setBackgroundResource(R.drawable.vk_bottom_divider_bg)
            }
        }
    }

    /**
     * This only indexes into labels, so the positions of the custom and "other" rows are out of
     * range here.
     */
    fun getItemByPosition(position: Int): WebIdentityLabel {
        return labels[position]
    }

    fun prepare() {
        customLabelSelected = labels.indexOf(selectedLabel) == -1
    }
}
