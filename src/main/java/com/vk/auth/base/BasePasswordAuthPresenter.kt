package com.vk.auth.base

import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer

/** The base of the screens that sign in with a login and password. */
abstract class BasePasswordAuthPresenter<V : AuthView> : BaseAuthPresenter<V>() {

    abstract fun onForgetPasswordClick()

    /** The server refused the login or password. */
    abstract fun showIncorrectLoginError()

    /** Turns a refused login or password into [showIncorrectLoginError]. */
    open inner class BasePasswordPresenterAuthObserver : PresenterAuthObserver() {
        override fun onIncorrectLoginData(authState: VkAuthState, answer: AuthAnswer) {
            showIncorrectLoginError()
        }
    }
}
