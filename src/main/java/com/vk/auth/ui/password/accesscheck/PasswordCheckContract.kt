package com.vk.auth.ui.password.accesscheck

/** The access-check sheet: shows the user, then asks the password (or hands off to the SMS check). */
interface PasswordCheckContract {

    interface View {
        fun showUser(userName: String, maskedPhone: String, userAvatarLink: String?)
        fun showContent()
        fun screenSucceed()
        fun showError(text: String)
        fun showErrorAndRetryButton()
    }

    interface Presenter {
        fun initFlow(checkPasswordData: PasswordCheckInitStructure)
        fun onPasswordEntered(pass: String)
        fun dispose()
    }
}
