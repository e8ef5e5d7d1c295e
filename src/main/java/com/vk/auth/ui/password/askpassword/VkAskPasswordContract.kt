/*
 * Groups the ask-password screen interfaces. Presenter methods take user actions and data, View
 * methods show or hide progress, errors and user info, and Router methods navigate or close.
 */
package com.vk.auth.ui.password.askpassword

interface VkAskPasswordContract {

    interface View {

        fun hideProgress()

        fun showProgress()

        fun hideError()

        fun showError(text: String)

        fun showErrorToast(text: String)

        fun showUser(
            fullName: String?,
            phone: String?,
            avatar: String?,
            canChangeAccount: Boolean
        )

        fun hideUser()

        fun showNotMyAccount()
    }

    interface Presenter {

        fun onAttach()

        fun onDetach()

        fun setAskPasswordData(askPasswordData: VkAskPasswordData)

        fun onPasswordEntered(pass: String)

        fun onNotMyAccountClick()

        fun onForgotPassword()

        fun onEnterLoginPasswordClick()

        fun onAnotherUserClick()

        fun onSignUpClick()
    }

    /**
     * VkAskPasswordActivity implements this, opening login, sign-up and restore screens itself.
     */
    interface Router {

        fun finish()

        fun openEnterLoginPassword()

        fun openRestore()

        fun openSignUp()

        fun cancelDialogs()
    }

}
