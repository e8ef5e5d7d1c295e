/*
 * Pairs a view that shows a login and optional names with a refreshable presenter.
 */
package ru.pelraro.ui.account.label

interface AccountLabelPresenter {

    interface View {
        fun showAccount(login: String, firstName: String?, lastName: String?)
    }

    fun refresh()
}
