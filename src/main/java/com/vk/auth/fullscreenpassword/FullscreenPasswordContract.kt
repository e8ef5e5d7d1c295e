/*
 * Pairs a view and presenter for the full-screen password step: the view reports clicks and typed
 * text, and the presenter answers with subtitle, error, button-lock and close calls.
 */
package com.vk.auth.fullscreenpassword

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView

interface FullscreenPasswordContract {

    interface View : AuthView {

        fun updateSubtitleLogin(publicLogin: String, isLoginPhone: Boolean)
        fun setPassword(password: String)

        fun setLoginButtonLocked(locked: Boolean)
        fun showIncorrectLoginError()
        fun hideIncorrectLoginError()
        fun showVerifyByPhone()

        fun closeScreen()
    }

    interface Presenter : AuthPresenter<View> {

        /**
         * The fragment's text watcher sets this on each edit of the password field.
         */
        var password: String

        fun isContinueButtonEnabled(): Boolean
        fun onContinueClick()
        fun onForgetPasswordClick()
        fun onVerifyByPhoneClicked()
    }
}
