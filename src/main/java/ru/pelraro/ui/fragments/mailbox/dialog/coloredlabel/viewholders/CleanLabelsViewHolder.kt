/*
 * Row holder whose bind ignores the tag it is given and only makes a click anywhere on the row
 * call the clear callback.
 */
package ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.viewholders

import android.view.View
import ru.pelraro.logic.coloredtags.ColoredTagsFactory

class CleanLabelsViewHolder(view: View, private val onClearClicked: () -> Unit) : BaseViewHolder(view) {

    override fun bind(tag: ColoredTagsFactory.Tag) {
        itemView.setOnClickListener { onClearClicked() }
    }
}
