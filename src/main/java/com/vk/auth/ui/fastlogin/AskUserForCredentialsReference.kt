/*
 * Function object that forwards each received credentials object to the wrapped presenter's
 * askUserForCredentials method.
 */
package com.vk.auth.ui.fastlogin

import com.vk.superapp.api.dto.auth.VkAuthCredentials

private class AskUserForCredentialsReference(
    private val receiver: VkFastLoginPresenter
) : (VkAuthCredentials) -> Unit {

    override fun invoke(credentials: VkAuthCredentials) {
        receiver.askUserForCredentials(credentials)
    }
}
