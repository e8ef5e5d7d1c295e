package ru.pelraro.ui.addressbook.model

import ru.pelraro.domain.Contact

/** A contact of the address book list with its last-seen state, if any. */
data class ContactViewState @JvmOverloads constructor(
    val contact: Contact,
    val lastSeenViewState: LastSeenViewState? = null
)
