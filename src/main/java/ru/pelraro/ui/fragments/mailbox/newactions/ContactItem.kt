/*
 * Row item that wraps a single contact model for the adapter.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import ru.pelraro.ui.popup.email.ContactModel

internal data class ContactItem(
    val contactModel: ContactModel
) : ContactsSectionItem()
