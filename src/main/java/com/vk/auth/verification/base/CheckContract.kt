package com.vk.auth.verification.base

import com.vk.auth.base.AuthPresenter
import com.vk.auth.base.AuthView
import com.vk.auth.main.AuthStatSender

/** The code-check screens: the user types a code that came by SMS, call, app or email. */
interface CheckContract {

    interface CheckView : AuthView {
        /** Shows [codeState]: what the code comes by and when it may be asked again. */
        fun showCodeState(codeState: CodeState) {}

        fun showProgress(isVisible: Boolean, isCodeInputLocked: Boolean) = showProgress(isVisible)
    }

    interface CheckPresenter<V : CheckView> : AuthPresenter<V> {
        val authScreen: AuthStatSender.Screen
            get() = AuthStatSender.Screen.UNKNOWN

        /** The user entered [code]. */
        fun useCode(code: String)

        /** The user asked for the code again ([isConfirmAnotherWay]: by another way). */
        fun onResendClick(isConfirmAnotherWay: Boolean)
    }
}
