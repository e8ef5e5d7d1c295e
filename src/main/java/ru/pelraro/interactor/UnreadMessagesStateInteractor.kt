package ru.pelraro.interactor

import ru.pelraro.march.channel.DataChannel

/**
 * Whether other accounts on the device have unread mail, for the badge on the account switcher.
 */
interface UnreadMessagesStateInteractor {

    data class UnreadState(val hasUnreadMessagesInOtherAccounts: Boolean)

    fun observeChanges(): DataChannel<UnreadState>

    fun refresh()
}
