package com.vk.auth.modal.base

import com.vk.registration.funnels.RegistrationFunnelHost

/** A tap on the access row: the sheet lists what the service asks access to. */
internal class ScopeInfoAction<V>(
    private val presenter: ModalAuthPresenter<V>
) : () -> Unit where V : ModalAuthContract.View, V : RegistrationFunnelHost {
    override fun invoke() {
        presenter.view.onServiceDataClick()
    }
}
