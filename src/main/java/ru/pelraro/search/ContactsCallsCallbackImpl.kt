/*
 * Adapts search UI call events to CallsFacilityProvider. Each event wraps its id, name and email
 * in a new ContactInfo, and started calls are tagged with callSourceName.
 */
package ru.pelraro.search

import android.content.Context

import ru.pelraro.search.metasearch.ui.search.ContactsCallsCallback

class ContactsCallsCallbackImpl(
    private val context: Context,
    private val callsFacilityProvider: CallsFacilityProvider,
    private val callSourceName: String) : ContactsCallsCallback {

    override fun onCallClick(id: String, name: String, email: String) {
        callsFacilityProvider.startCall(context, ContactInfo(id, name, email), callSourceName)
    }

    /**
     * The long-click result is just call availability; no call is started here.
     */
    override fun onCallLongClick(id: String, name: String, email: String): Boolean {
        return callsFacilityProvider.isCallAvailable(ContactInfo(id, name, email))
    }
}
