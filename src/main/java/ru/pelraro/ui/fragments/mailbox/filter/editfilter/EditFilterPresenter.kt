/*
 * Extends the new-filter view contract with one call that receives every value needed to update an
 * edited filter.
 */
package ru.pelraro.ui.fragments.mailbox.filter.editfilter

import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterPresenter

interface EditFilterPresenter : NewFilterPresenter {

    interface View : NewFilterPresenter.View {

        fun updateFilterView(account: String, fromEmails: List<String>, folderId: Long, markAsRead: Boolean, applyToInbox: Boolean, filterId: String)
    }
}
