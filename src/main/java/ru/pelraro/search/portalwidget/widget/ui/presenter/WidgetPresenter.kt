/*
 * Defines the contract between the widget presenter and its view. The presenter loads data and
 * pushes two independent state families to the view: informers (loading, error, result) and mail
 * (sign-in, one account, several accounts).
 */
package ru.pelraro.search.portalwidget.widget.ui.presenter

import androidx.annotation.StringRes
import ru.pelraro.search.portalwidget.PortalWidgetMailAccountData
import ru.pelraro.search.portalwidget.domain.WidgetData

interface WidgetPresenter {

    interface View {
        fun showInformers(state: InformersViewState)

        fun showMail(state: MailViewState)
    }

    sealed class MailViewState {

        data class MultipleAuthorized(val accounts: List<PortalWidgetMailAccountData>) : MailViewState() {

            /**
             * True only above four accounts: five gives true, four gives false.
             */
            val isManyAccounts: Boolean get() = accounts.size > 4
        }

        data class SingleAuthorized(val account: PortalWidgetMailAccountData) : MailViewState()

        object SignIn : MailViewState()
    }

    sealed class InformersViewState {
        object Loading : InformersViewState()
        /**
         * errorMessage holds a string resource id, not text.
         */
        data class Error(@StringRes val errorMessage: Int) : InformersViewState()
        data class Result(val widgetData: WidgetData) : InformersViewState()
    }

    fun loadMail()

    fun load()

    suspend fun onWidgetUpdate(): Boolean
}
