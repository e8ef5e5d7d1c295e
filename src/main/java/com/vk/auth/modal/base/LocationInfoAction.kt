package com.vk.auth.modal.base

import com.vk.registration.funnels.RegistrationFunnelHost

/** The location row's tap: the sheet shows the place [info]'s sign-in comes from on its map. */
internal class LocationInfoAction<V>(
    private val presenter: ModalAuthPresenter<V>,
    private val info: ModalAuthInfo
) : () -> Unit where V : ModalAuthContract.View, V : RegistrationFunnelHost {

    override fun invoke() {
        presenter.view.onLocationClick(
            ipAddress = info.locationAuthAddress,
            locationName = info.locationAuthName,
            mapUrl = info.locationAuthMapSrc,
            authId = info.authId.orEmpty(),
            appId = info.scopeScreenInfo?.clientId.orEmpty()
        )
    }
}
