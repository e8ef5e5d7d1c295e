/*
 * Captures one presenter and one credentials object; every invocation passes those same
 * credentials to the presenter's useCredentials.
 */
package com.vk.auth.ui.fastlogin

import com.vk.superapp.api.dto.auth.VkAuthCredentials

private class UseCredentialsAction(
    private val presenter: VkFastLoginPresenter,
    private val credentials: VkAuthCredentials
) : () -> Unit {

    override fun invoke() {
        presenter.useCredentials(credentials)
    }
}
