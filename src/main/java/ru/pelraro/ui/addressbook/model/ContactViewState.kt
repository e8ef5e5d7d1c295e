package ru.pelraro.ui.addressbook.model

import ru.pelraro.domain.Contact

/**
 * A contact of the address book list with its last-seen state; without last-seen data the state has the contact's
 * email only (the list's last-seen diff matches rows by it).
 */
data class ContactViewState @JvmOverloads constructor(
    val contact: Contact,
    val lastSeenViewState: LastSeenViewState? = LastSeenViewState(contact.email, null, null)
)
