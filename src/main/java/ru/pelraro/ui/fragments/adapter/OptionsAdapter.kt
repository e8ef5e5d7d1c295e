/*
 * A sectioned list adapter that registers the given sections once, in argument order, at
 * construction. It inflates section header rows from a layout and fills in the caption text.
 * OptionItemInfo bundles one option's click action, icon, attribute-based tints, label, optional
 * description and right icon, and shows its label through toString.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import com.fly.app.mail.R

class OptionsAdapter(context: Context?, vararg sections: SectionedListAdapter.Section) : SectionedListAdapter(context) {

    override fun createCaptionView(caption: String, index: Int, convertView: View?, parent: ViewGroup): View {
        var sectionHeader = convertView
        // A recycled header is reused as is, and only its caption text is replaced.
        if (sectionHeader == null) {
            val factory = LayoutInflater.from(getContext())
            sectionHeader = factory.inflate(R.layout.folder_list_section_item, parent, false)
        }
        val textView = sectionHeader!!.findViewById<TextView>(com.vk.qr.R.id.text)
        textView.text = caption
        return sectionHeader
    }

    class OptionItemInfo @JvmOverloads constructor(
        val clickAction: Runnable,
        val icon: Int,
        @AttrRes val iconTint: Int = 0,
        @AttrRes val iconBackgroundTint: Int = 0,
        val label: String,
        val description: String = "",
        val rightIcon: Int = 0
    ) {

        override fun toString(): String {
            return label
        }
    }

    init {
        sections.forEach(::addSection)
    }
}
