/*
 * Extends the auth view with locking the login button and filling in login and password; showError
 * only defers to AuthView's default.
 */
package com.vk.auth.base

import com.vk.auth.utils.VkAuthErrorsUtils

interface LoginView : AuthView {
    fun setLoginButtonLocked(lock: Boolean)
    fun fillLoginAndPassword(login: String, password: String?)

    override fun showError(error: VkAuthErrorsUtils.VkError) {
        super.showError(error)
    }
}
