/*
 * Wraps an outer root view, creates its own presenter and passes every account update on to the
 * root; refresh is handed to the presenter.
 */
package ru.pelraro.ui.account.label

import ru.pelraro.presenter.PresenterFactory

class AccountLabelView(private val root: AccountLabelPresenter.View,
                       presenterFactory: PresenterFactory
) : AccountLabelPresenter.View {

    /**
     * The root constructor property is set before this initializer passes this to the factory, so
     * forwarding works even during construction.
     */
    private val presenter: AccountLabelPresenter = presenterFactory.createAccountLabelPresenter(this)

    fun refresh() {
        presenter.refresh()
    }

    override fun showAccount(login: String, firstName: String?, lastName: String?) {
        root.showAccount(login, firstName, lastName)
    }
}
