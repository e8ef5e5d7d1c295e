/*
 * Shows the consent screen on the presenter's view with the selected user's avatar URL, which is
 * null unless the state is LoadedUsers with a selected user.
 */
package com.vk.auth.ui.fastlogin

private class ShowConsentScreenAction(
    private val presenter: VkFastLoginPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.view.showConsentScreen((presenter.state as? VkFastLoginState.LoadedUsers)?.selectedUser?.avatarUrl)
    }
}
