/*
 * Adds SMS switching and progress control to the confirm-result receiver; Presenter declares no
 * members.
 */
package ru.pelraro.ui.registration.social

import ru.pelraro.registration.ui.SignupConfirmDelegate

interface SocialRegisterContract {

    interface Presenter {
        // nothing
    }

    interface View : SignupConfirmDelegate.ConfirmResultReceiver {

        fun switchToSmsCode()

        fun hideProgress()

        fun showProgress()

    }

}
