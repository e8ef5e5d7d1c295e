/*
 * Shows one OptionDivider as a section row that displays its label in the layout's text view. A
 * recycled row is reused when given, and a divider layout is inflated otherwise. When the section
 * is not selectable, both the row and its text are set to GONE, which hides the divider.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vk.qr.R

open class OptionDividerSection(context: Context, divider: OptionDivider) :
    OptionSection<OptionDivider>(context, listOf(divider)) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val convertViewOrInflated = convertView ?: inflater.inflate(layoutResId, parent, false)
        val textView = convertViewOrInflated.findViewById<TextView>(com.vk.qr.R.id.text)
        textView.text = getItem(position).label
        if (!isSelectable) {
            convertViewOrInflated.visibility = View.GONE
            textView.visibility = View.GONE
        }
        return convertViewOrInflated
    }

    private val layoutResId: Int
        get() = com.fly.app.mail.R.layout.leeloo_account_settings_divider
}
