package com.vk.auth.modal.base

/** Opens the map of where the sign-in request comes from. */
class LocationInfoAction(
    private val presenter: ModalAuthPresenter<*>,
    private val info: ModalAuthInfo
) : () -> Unit {
    override fun invoke() = presenter.view.onLocationClick(
        info.locationAuthAddress,
        info.locationAuthName,
        info.locationAuthMapSrc,
        info.authId.orEmpty(),
        info.scopeScreenInfo?.clientId.orEmpty()
    )
}
