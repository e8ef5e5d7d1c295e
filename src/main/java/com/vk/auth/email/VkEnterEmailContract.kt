/*
 * Declares the view, presenter and model sides of the email-creation screen. The view sends
 * username edits and ads-checkbox toggles as Rx streams. The presenter turns them into model calls
 * and pushes back input status, username, domain and button state. The presenter also owns the
 * suggestion list, which VkEmailSuggestsAdapter renders through SuggestViewItem.
 */
package com.vk.auth.email

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.rx.TextViewTextChangeEvent
import com.vk.superapp.api.dto.email.EmailCreationResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface VkEnterEmailContract {

    interface View : AuthView {

        fun setInputStatus(inputStatus: InputStatus)
        fun setUsername(username: String)

        fun setDomain(domain: String)

        fun setContinueButtonEnabled(enabled: Boolean)

        fun setAdsAcceptanceChecked(checked: Boolean)

        fun setAdsAcceptanceVisible(visible: Boolean)

        fun notifySuggestItemsChanged()

        /**
         * Username edits reach the presenter as a stream, so it can debounce or switch between
         * availability checks.
         */
        fun usernameChangeEvents(): Observable<TextViewTextChangeEvent>
        fun adsAcceptanceEvents(): Observable<Boolean>

        fun showEnterEmailKeyboard()

        override fun showError(error: VkAuthErrorsUtils.VkError) {
            super.showError(error)
        }

    }

    interface Presenter : AuthPresenter<View> {
        fun onContinueClick()
        fun getSuggestItemsCount(): Int
        /**
         * The presenter fills the given row itself; view holders only implement SuggestViewItem.
         */
        fun onBindSuggestItem(suggestViewItem: SuggestViewItem, position: Int)
        fun onSuggestItemClick(position: Int)
        fun onInputFocusChange(hasFocus: Boolean)
    }

    interface Model {

        /**
         * Checks whether a mailbox can be created for the username, without creating it.
         */
        fun canCreteEmail(username: String): Single<EmailCreationResponse>

        /**
         * Creates the mailbox, sending the user's ads consent with the request.
         */
        fun createEmail(username: String, adsAcceptance: Boolean): Single<EmailCreationResponse>

    }

    /**
     * created tells the view the address has been made. error holds a message to show, or null
     * when there is none.
     */
    data class InputStatus(val hasFocus: Boolean, val error: String?, val created: Boolean)

    data class SuggestItem(val suggest: String)

    interface SuggestViewItem {

        fun bind(suggestItem: SuggestItem)

    }

}
