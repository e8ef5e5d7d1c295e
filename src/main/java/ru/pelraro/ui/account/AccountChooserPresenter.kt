/*
 * Contract between the account chooser screen and its presenter: the view shows accounts or
 * closes, and the presenter reloads, selects and redraws.
 */
package ru.pelraro.ui.account

import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.ui.fragments.adapter.ProfileWrapper

interface AccountChooserPresenter {
    interface View {
        fun showAccounts(accounts: List<@JvmWildcard ProfileWrapper>, activeLogin: String)
        fun closeScreen()
    }

    fun refreshAccounts()
    fun selectProfile(mailboxProfile: MailboxProfile)
    fun refreshView()
}
