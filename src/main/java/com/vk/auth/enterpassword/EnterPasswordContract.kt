package com.vk.auth.enterpassword

import com.vk.auth.base.AuthView
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.rx.TextViewTextChangeEvent
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Declares the two sides the password screen's presenter talks to. The View shows password
 * complexity, length and equality errors, toggles the continue button and emits text changes. The
 * Model asks the server to rate a password.
 */
internal interface EnterPasswordContract {

    interface View : AuthView {
        fun updatePasswords(password: String, repeatedPassword: String)
        fun showPasswordComplexityEmpty()
        fun showPasswordComplexityInvalid(invalidText: String)
        fun showPasswordComplexityNormal(normalText: String)
        fun showPasswordComplexityOk()
        fun showPasswordComplexityError(errorText: String)
        fun showPasswordIsTooShortError(minLength: Int)
        fun showPasswordsEqualityError()
        fun showNetworkError(errorText: String)
        fun setButtonState(isEnabled: Boolean)
        fun passwordChangeEvents(): Observable<TextViewTextChangeEvent>
        /**
         * Re-declares AuthView's showError and forwards it to that interface's default body.
         */
        override fun showError(error: VkAuthErrorsUtils.VkError) = super.showError(error)
    }

    interface Model {
        fun checkPassword(password: String): Single<AccountCheckPasswordResponse>
    }
}
