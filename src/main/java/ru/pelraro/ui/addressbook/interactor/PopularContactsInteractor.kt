package ru.pelraro.ui.addressbook.interactor

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.addressbook.model.ContactViewState

/** The contacts the account writes to most, shown above the address book. */
interface PopularContactsInteractor {
    val contactsChannel: DataChannel<List<ContactViewState>>
    fun loadContacts()
}
