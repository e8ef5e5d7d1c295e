package com.vk.auth.modal.base

import com.vk.registration.funnels.RegistrationFunnelHost

/** The access row's tap: the sheet shows what data the service asks for. */
internal class ScopeInfoAction<V>(
    private val presenter: ModalAuthPresenter<V>
) : () -> Unit where V : ModalAuthContract.View, V : RegistrationFunnelHost {

    override fun invoke() {
        presenter.view.onServiceDataClick()
    }
}
