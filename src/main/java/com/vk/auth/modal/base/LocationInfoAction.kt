package com.vk.auth.modal.base

import com.vk.registration.funnels.RegistrationFunnelHost

/** A tap on the location row: the sheet shows where the sign-in comes from. */
internal class LocationInfoAction<V>(
    private val presenter: ModalAuthPresenter<V>,
    private val info: ModalAuthInfo
) : () -> Unit where V : ModalAuthContract.View, V : RegistrationFunnelHost {
    override fun invoke() {
        presenter.view.onLocationClick(
            info.locationAuthAddress,
            info.locationAuthName,
            info.locationAuthMapSrc,
            info.authId.orEmpty(),
            info.scopeScreenInfo?.clientId?.toString().orEmpty()
        )
    }
}
