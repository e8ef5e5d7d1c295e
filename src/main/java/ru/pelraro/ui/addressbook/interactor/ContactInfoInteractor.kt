package ru.pelraro.ui.addressbook.interactor

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.addressbook.model.LastSeenViewState

/** Data of the contact card beyond what the card was opened with. */
interface ContactInfoInteractor {
    val lastSeenChannel: DataChannel<LastSeenViewState>
    val isCallAvailable: Boolean
    fun getAccountLogin(): String?
    fun loadLastSeen()
}
