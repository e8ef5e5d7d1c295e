package com.vk.auth.modal.base

/** Opens the consent screen with the scopes the service asks for. */
class ScopeInfoAction(private val presenter: ModalAuthPresenter<*>) : () -> Unit {
    override fun invoke() = presenter.view.onServiceDataClick()
}
