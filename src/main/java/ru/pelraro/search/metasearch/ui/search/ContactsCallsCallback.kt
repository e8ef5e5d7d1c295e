/*
 * Receives contact call taps; the long-click method returns a Boolean result.
 */
package ru.pelraro.search.metasearch.ui.search

interface ContactsCallsCallback {

    fun onCallClick(id: String, name: String, email: String)

    fun onCallLongClick(id: String, name: String, email: String): Boolean
}
