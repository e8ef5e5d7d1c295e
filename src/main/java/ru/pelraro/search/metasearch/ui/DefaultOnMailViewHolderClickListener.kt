/*
 * Decides what a tap on a bound mail result row does: either a multiselect action or the plain
 * mail-click callback. bind stores the row's holder and letter and registers this listener on the
 * row root and its sender view. onClick then branches on the tapped view's id, whether multiselect
 * is enabled and which vertical is selected. bind must run before any click, because onClick
 * dereferences the stored holder and letter with !!.
 */
package ru.pelraro.search.metasearch.ui

import android.view.View
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.ui.search.MailLetterViewHolder
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

class DefaultOnMailViewHolderClickListener(
    private val mailMultiselectController: MailMultiselectController,
    private val verticalController: VerticalController,
    private val onClickListener: MailViewHolderFactoryProvider.OnMailViewHolderClickListener
) : View.OnClickListener {

    /**
     * Holder and letter from the latest bind; binding again replaces both, so clicks act on the
     * most recently bound row.
     */
    private var currentViewHolder: MailLetterViewHolder? = null
    private var currentLetter: SearchResultUi.MailLetter? = null

    fun bind(letterViewHolder: MailLetterViewHolder, letterItem: SearchResultUi.MailLetter) {
        currentViewHolder = letterViewHolder
        currentLetter = letterItem
        with(letterViewHolder.binding) {
            root.setOnClickListener(this@DefaultOnMailViewHolderClickListener)
            sender.setOnClickListener(this@DefaultOnMailViewHolderClickListener)
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Only the view with id R.id.z takes this branch; any other registered view falls through
        // to the else branch.
        if (v.id == R.id.z) {
            if (mailMultiselectController.isMultiselectEnabled()) {
                // From another vertical, the letter is selected by id after switching to MAIL, not
                // by its adapter position.
                if (verticalController.selectedVertical != SearchResultUi.Verticals.VerticalType.MAIL) {
                    verticalController.selectVertical(SearchResultUi.Verticals.VerticalType.MAIL)
                    mailMultiselectController.selectLetter(currentLetter!!.id)
                } else {
                    mailMultiselectController.togglePosition(currentViewHolder!!.adapterPosition)
                }
            } else {
                onClickListener.onMailClicked(currentLetter!!, currentViewHolder!!.adapterPosition)
            }
        } else {
            // For other views, selection is toggled only while a selection is already active;
            // otherwise the tap opens the letter.
            if (mailMultiselectController.canSelectLetters()) {
                mailMultiselectController.togglePosition(currentViewHolder!!.adapterPosition)
            } else {
                onClickListener.onMailClicked(currentLetter!!, currentViewHolder!!.adapterPosition)
            }
        }
    }
}
