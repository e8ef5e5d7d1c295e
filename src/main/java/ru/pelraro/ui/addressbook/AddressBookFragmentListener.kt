/*
 * Callbacks for selecting a contact, calling one, and mailing oneself from the address book.
 */
package ru.pelraro.ui.addressbook

import android.app.Activity
import ru.pelraro.ui.addressbook.model.ContactViewState

interface AddressBookFragmentListener {
    fun onContactSelected(contact: ContactViewState, activity: Activity?)

    fun onCallContact(contact: ContactViewState, activity: Activity?)

    fun onMailToMyselfClicked()
}
