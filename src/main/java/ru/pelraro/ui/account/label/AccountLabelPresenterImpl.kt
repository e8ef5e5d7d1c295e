/*
 * Subscribes to the current account state when constructed and passes each account info emission
 * to the view as login, first name and last name. Refresh only asks the interactor to reload; the
 * view changes only through that observer.
 */
package ru.pelraro.ui.account.label

import ru.pelraro.interactor.CurrentAccountStateInteractor
import ru.pelraro.interactor.InteractorFactory

class AccountLabelPresenterImpl(interactorFactory: InteractorFactory,
                                val view: AccountLabelPresenter.View) : AccountLabelPresenter {

    private val accountStateInteractor: CurrentAccountStateInteractor =
            interactorFactory.currentAccountStateInteractor

    init {
        accountStateInteractor.accountInfoChannel.observe {
            view.showAccount(it.login, it.firstName, it.lastName)
        }
    }

    override fun refresh() {
        accountStateInteractor.refresh()
    }
}
