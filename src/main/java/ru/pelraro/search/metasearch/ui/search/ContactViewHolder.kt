/*
 * Binds a contact search result and wires two tap targets. The whole row reports through
 * onContactClickListener. The call button, when a ContactsCallsCallback exists, logs analytics and
 * then passes id, name and email to that callback. The contact's type decides the decorations:
 * RESULT hides the avatar, only CONTACT_SUGGEST shows the badge, and only EMAILS_FROM_SUGGEST
 * shows the info view.
 */
package ru.pelraro.search.metasearch.ui.search

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.R
import ru.pelraro.search.metasearch.databinding.SuperappsearchItemContactBinding
import ru.pelraro.search.metasearch.util.analytics.SearchScreenAnalyticsHelper

internal class ContactViewHolder(
    itemView: View,
    private val onContactClickListener: (SearchResultUi.Contact, ranking: Int) -> Unit,
    private val contactsCallsCallback: ContactsCallsCallback?,
    private val searchScreenAnalyticsHelper: SearchScreenAnalyticsHelper
) : SearchViewHolder<SearchResultUi.Contact>(itemView) {

    private val binding: SuperappsearchItemContactBinding = SuperappsearchItemContactBinding.bind(itemView)

    override fun bind(item: SearchResultUi.Contact) {
        binding.root.setOnClickListener { onContactClickListener.invoke(item, adapterPosition) }

        binding.apply {
            loadCircleImage(item.image, avatarContact)
            contactName.text = getStyledText(item.name, item.highlightedText, false)
            contactEmail.text = getStyledText(item.email, item.highlightedText, false)
            avatarContactLayout.isVisible = item.type != SearchResultUi.Contact.Type.RESULT

            badgeText.isVisible = item.type == SearchResultUi.Contact.Type.CONTACT_SUGGEST
            contactInfo.isVisible = item.type == SearchResultUi.Contact.Type.EMAILS_FROM_SUGGEST
            // isInvisible keeps the button's space in the layout when a call is unavailable, so
            // the row's text does not shift between contacts.
            contactFavorite.isInvisible = !item.isCallAvailable
        }

        // The callback is fixed per holder by its Factory, so when it is null this holder never
        // attaches a listener to the call button.
        if (contactsCallsCallback != null) {
            binding.contactFavorite.setOnClickListener {
                // Analytics is recorded before the call starts, using the adapter position read at
                // the moment of the tap.
                searchScreenAnalyticsHelper.onContactClicked(item, adapterPosition)
                contactsCallsCallback.onCallClick(item.id, item.name, item.email)
            }
        }
    }

    class Factory(
        private val onContactClickListener: (SearchResultUi.Contact, ranking: Int) -> Unit,
        private val contactsCallsCallback: ContactsCallsCallback?,
        private val searchScreenAnalyticsHelper: SearchScreenAnalyticsHelper
    ) : BaseViewHolderFactory<SearchResultUi.Contact>() {

        override fun createViewHolder(parent: ViewGroup): SearchViewHolder<SearchResultUi.Contact> =
            ContactViewHolder(
                inflate(parent, R.layout.superappsearch_item_contact),
                onContactClickListener,
                contactsCallsCallback,
                searchScreenAnalyticsHelper
            )
    }
}
