/*
 * Defines the contract for the accounts popup. The view adds showAccounts, which opens the list,
 * and updateAccounts, which refreshes it while open. The presenter adds a handler for account
 * selection.
 */
package ru.pelraro.ui.popup.accs

import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.ui.fragments.adapter.ProfileWrapper
import ru.pelraro.ui.popup.PopupContract

interface AccountsPopupPresenter : PopupContract.Presenter {

    interface View : PopupContract.View {

        fun updateAccounts(
            newAccounts: List<ProfileWrapper>,
            activeLogin: String,
            animate: Boolean
        )

        fun showAccounts(
            newAccounts: List<ProfileWrapper>,
            activeLogin: String,
            animate: Boolean
        )
    }

    fun onAccountSelected(account: MailboxProfile?)
}
