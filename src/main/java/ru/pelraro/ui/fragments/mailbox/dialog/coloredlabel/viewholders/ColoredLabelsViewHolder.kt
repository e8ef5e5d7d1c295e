/*
 * Shows one tag as a selectable row. bind tints the icon from the tag's theme attribute and sets
 * the name when the tag has text. It also shows the check mark when the tag's value is in the
 * selected set. A click passes the tag to the callback and then checks selection again against the
 * same set. The mark therefore changes only if that set reflects what the callback did.
 */
package ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.viewholders

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.fly.app.mail.R
import com.google.android.material.color.MaterialColors
import ru.pelraro.logic.coloredtags.ColoredTagsFactory
import ru.pelraro.search.common.extension.getViewHolderString

class ColoredLabelsViewHolder(
    view: View,
    private val selectedLabels: Set<String>,
    private val onTagClicked: (ColoredTagsFactory.Tag) -> Unit
) : BaseViewHolder(view) {

    private val icon: ImageView = view.findViewById(R.id.colored_label_icon)
    private val name: TextView = view.findViewById(R.id.colored_label_name)
    private val selectedIcon: ImageView = view.findViewById(R.id.colored_label_selected)

    private fun applyIconTint(@AttrRes background: Int) {
        // Resolves the theme attribute against the icon's own theme into a concrete color before
        // it is applied as a tint.
        val color = MaterialColors.getColor(icon, background)
        icon.imageTintList = ColorStateList.valueOf(color)
    }

    private fun updateSelection(label: String) {
        selectedIcon.isVisible = selectedLabels.contains(label)
    }

    override fun bind(tag: ColoredTagsFactory.Tag) {
        applyIconTint(tag.background)

        // When the tag has no text, the name view keeps whatever an earlier bind put there,
        // because recycled rows are not cleared.
        tag.text?.let(::setLabelText)

        updateSelection(tag.value)

        itemView.setOnClickListener {
            onTagClicked(tag)
            updateSelection(tag.value)
        }
    }

    private fun setLabelText(@StringRes res: Int) {
        name.text = getViewHolderString(res)
    }
}
