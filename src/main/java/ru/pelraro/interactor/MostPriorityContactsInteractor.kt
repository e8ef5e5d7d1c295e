package ru.pelraro.interactor

import ru.pelraro.domain.Contact
import ru.pelraro.march.channel.DataChannel

/**
 * The contacts the account writes to most, for quick picks in the new mail popup.
 */
interface MostPriorityContactsInteractor {

    class MostPriorityContactsState(private val account: String?, private val contacts: List<Contact>) {
        fun account(): String? = account
        fun contacts(): List<Contact> = contacts
    }

    fun stateObservable(): DataChannel<MostPriorityContactsState>

    /** Loads up to count contacts; 0 asks for none. */
    fun requestContacts(count: Int)
}
