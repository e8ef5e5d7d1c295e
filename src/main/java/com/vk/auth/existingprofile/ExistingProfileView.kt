/*
 * Contract for the existing-profile screens. The error show and hide methods default to doing
 * nothing, so views without an error field can ignore them.
 */
package com.vk.auth.existingprofile

import com.vk.auth.base.LoginView
import com.vk.auth.utils.VkAuthErrorsUtils

interface ExistingProfileView : LoginView {

    override fun showError(error: VkAuthErrorsUtils.VkError) {
        super.showError(error)
    }

    fun showIncorrectLoginError(error: String) {
        // do nothing
    }

    fun hideIncorrectLoginError() {
        // do nothing
    }

}
