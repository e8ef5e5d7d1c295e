/*
 * Base for list row holders that each show one tag; every subclass decides in bind how to fill and
 * wire its row.
 */
package ru.pelraro.ui.fragments.mailbox.dialog.coloredlabel.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.logic.coloredtags.ColoredTagsFactory

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(tag: ColoredTagsFactory.Tag)
}
