/*
 * Stateless singleton that opens a contact card or a call screen from address book actions.
 * Selecting a contact loads that contact's addresses; the data manager hands back a call that
 * performCall runs with a listener, and the first loaded address is used to build the card intent.
 * Calls go straight to the calls screen.
 */
package ru.pelraro.ui.addressbook

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import ru.pelraro.calls.ui.CallsActivity
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.addressbook.card.ContactActivity
import ru.pelraro.ui.addressbook.card.GenderNameResolver
import ru.pelraro.ui.addressbook.model.ContactInfo
import ru.pelraro.ui.addressbook.model.ContactViewState
import ru.pelraro.ui.fragments.view.AddressViewModel
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "BrowseContactAddressBookListener")
object BrowseContactAddressBookListener : SerializableAddressBookListener {

    private val log = Log.getLog(BrowseContactAddressBookListener::class.java)

    override fun onContactSelected(contact: ContactViewState, activity: Activity?) {
        // A null activity leaves nothing to start a screen from, so the selection is logged and
        // dropped.
        if (activity == null) {
            log.e("Unable to show contact info: activity is null")
            return
        }
        // The loader takes the contact's email and gives back a deferred call, which performCall
        // runs.
        CommonDataManager.getInstance(activity.applicationContext)
            .loadAddresses(contact.contact.email) {
                    call -> performCall(activity, contact, call)
            }
    }

    override fun onCallContact(contact: ContactViewState, activity: Activity?) {
        // Any other activity type, including null, makes this a silent no-op; status and client
        // name are null when there is no last-seen state.
        if (activity is FragmentActivity) {
            CallsActivity.openCalls(
                activity,
                contact.contact.email,
                contact.contact.displayName,
                "address_book",
                contact.lastSeenViewState?.status,
                contact.lastSeenViewState?.client?.name
            )
        }
    }

    override fun onMailToMyselfClicked() {
        // no-op
    }

    private fun performCall(activity: Activity, contact: ContactViewState, call: DataManager.Call<DataManager.LoadAddressesListener>) {
        call.call(object : DataManager.LoadAddressesListener {
            override fun onAddressesLoaded(emails: List<AddressViewModel>) {
                showContact(activity, contact, emails)
            }

            // Only the addresses-loaded callback opens the card; the completion callback is
            // ignored.
            override fun onCompleted(emails: List<AddressViewModel>) = Unit
        })
    }

    @JvmStatic
    fun showContact(activity: Activity, contact: ContactViewState, list: List<AddressViewModel>?) {
        // A null or empty list logs an error and opens nothing, so list[0] below always has an
        // element.
        if (list == null || list.isEmpty()) {
            log.e("Unable to show contact info: no addresses loaded")
            return
        }
        // Only the first address is used, even when several were loaded.
        startContactActivity(activity, contact, list[0])
    }

    private fun startContactActivity(activity: Activity, contact: ContactViewState, addressViewModel: AddressViewModel) {
        // The card gets the display name and the chosen address's email, its full token and mute
        // flag, plus fields filled by the gender name resolver.
        val info = ContactInfo(contact.contact.displayName, addressViewModel.email).apply {
            full = addressViewModel.rfc822Token
            isMuted = addressViewModel.isMuted
            fillInfoBy(GenderNameResolver(activity), contact.contact)
        }
        val intent = Intent(activity, ContactActivity::class.java)
        intent.putExtra("contactInfo", info)
        // The from extra tells the card screen it was opened from the address book.
        intent.putExtra("from", "AddressBook")
        activity.startActivity(intent)
    }
}
