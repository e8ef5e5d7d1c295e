/*
 * Handles long-presses on a bound mail row. bind stores the holder and letter and registers on the
 * row's itemView. A long-press is consumed only while multiselect is enabled. It then either
 * switches to the MAIL vertical and selects the letter by id, or calls selectPosition at the row's
 * adapter position.
 */
package ru.pelraro.search.metasearch.ui

import android.view.View
import ru.pelraro.search.metasearch.ui.search.MailLetterViewHolder
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

class DefaultOnMailViewHolderLongClickListener (
    private val mailMultiselectController: MailMultiselectController,
    private val verticalController: VerticalController,
) : View.OnLongClickListener {

    private var currentViewHolder: MailLetterViewHolder? = null
    private var currentLetter: SearchResultUi.MailLetter? = null

    fun bind(letterViewHolder: MailLetterViewHolder, letterItem: SearchResultUi.MailLetter) {
        currentViewHolder = letterViewHolder
        currentLetter = letterItem
        with(letterViewHolder.itemView) {
            setOnLongClickListener(this@DefaultOnMailViewHolderLongClickListener)
        }
    }

    override fun onLongClick(v: View?): Boolean {
        return if (mailMultiselectController.isMultiselectEnabled()) {
            if (verticalController.selectedVertical != SearchResultUi.Verticals.VerticalType.MAIL) {
                verticalController.selectVertical(SearchResultUi.Verticals.VerticalType.MAIL)
                mailMultiselectController.selectLetter(currentLetter!!.id)
            } else {
                mailMultiselectController.selectPosition(currentViewHolder!!.adapterPosition)
            }
            // Returning true consumes the long-press; false lets the view apply its default
            // handling.
            true
        } else {
            false
        }
    }
}
