package com.vk.auth.init.loginpass

import com.vk.auth.base.LoginView
import com.vk.auth.oauth.VkOAuthService

/**
 * Screen contract the presenter calls to fill the fields, toggle OAuth buttons, show errors and
 * confirm saved credentials.
 */
interface LoginPassView : LoginView {
    fun setOAuthServices(services: List<VkOAuthService>)
    fun setOAuthVisible(visible: Boolean)
    fun showIncorrectLoginError()
    fun showLoginKeyboard()
    fun showUserConfirmCredentialDialog(
            onConfirmAction: () -> Unit,
            onDenyOrCancelAction: () -> Unit
    )
}
