/*
 * Declares the two sides of a social registration screen. The presenter has only the lifecycle
 * hooks onCreate and onDestroy. The view covers progress and error display, fragment navigation,
 * account data, known and hidden fields, and the callbacks for account authorization and social
 * token binding.
 */
package ru.pelraro.ui.fragments

import androidx.fragment.app.Fragment
import ru.pelraro.auth.request.AuthorizeResult
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.data.entity.Account
import ru.pelraro.registration.request.SocialAuthKnownFields
import ru.pelraro.registration.ui.AccountData

interface SocialRegistrationContract {

    interface View {

        /**
         * isReplace defaults to false, so callers that omit it get the non-replacing variant.
         */
        fun showFragment(fragment: Fragment, isReplace: Boolean = false)

        fun getAccountData(): AccountData

        fun hideProgress()

        fun showKnownFieldValues(fieldValues: SocialAuthKnownFields.KnownFieldValues)

        fun onSocialAuthComplete()

        fun onAnotherWayToLogin()

        fun showError()

        fun showProgress()

        fun onAccountAuthorized(eAccount: Account, authorizeResult: AuthorizeResult)

        fun setHiddenFields(hideFields: ArrayList<String>)

        fun bindSocialToken(
            token: String,
            knownFields: SocialAuthKnownFields,
            afterSocialLogin: Boolean,
            type: CredentialsExchanger.SocialBindType
        )
    }

    interface Presenter {

        fun onCreate()

        fun onDestroy()
    }
}
