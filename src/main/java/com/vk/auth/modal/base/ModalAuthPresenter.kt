/*
 * Base presenter for the modal auth screen. initData turns ModalAuthInfo into info cells and a
 * State.Normal and renders it. onAllowAuth then sends the stored auth code to the allow endpoint,
 * leaving the success handling to subclasses. Because state is lateinit, initData must run before
 * onAllowAuth. onDestroy cancels the pending request subscriptions.
 */
package com.vk.auth.modal.base

import android.content.Context
import com.vk.auth.common.R
import com.vk.auth.modal.base.ModalAuthContract.State
import com.vk.auth.modal.base.ModalAuthContract.View
import com.vk.core.extensions.addTo
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.bridges.getSuperappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * V must be both a View and a RegistrationFunnelHost, because eventScreen is read for funnel
 * events and error reports.
 */
abstract class ModalAuthPresenter<V>(private val context: Context, val view: V) : ModalAuthContract.Presenter<V> where V : View, V : RegistrationFunnelHost {

    /**
     * Collects the allow-auth subscriptions so that onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * This is set only in initData; reading it earlier, as onAllowAuth does, throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var state: State.Normal

    override fun initData(info: ModalAuthInfo) {
        with(info) {
            val infoCell = mutableListOf(
                ModalAuthContract.InfoCell.InfoDomainCell(
                    title = context.getString(R.string.vk_qr_auth_service),
                    domainName = serviceName,
                    domain = serviceDomain,
                    icon = if (info.isOfficialApp) {
                        // Official clients get the logo icon, and all other clients get the
                        // generic services icon.
                        R.drawable.vk_icon_logo_vk_outline_28
                    } else {
                        R.drawable.vk_icon_services_outline_28
                    }
                ),
                ModalAuthContract.InfoCell.InfoAuthCell(
                    title = context.getString(R.string.vk_login_confirmation_device),
                    value = deviceName,
                    icon = R.drawable.vk_icon_computer_outline_24
                ),
                ModalAuthContract.InfoCell.InfoAuthCell(
                    title = context.getString(R.string.vk_qr_auth_location),
                    value = locationAuthName,
                    icon = R.drawable.vk_icon_place_outline_28,
                    action = LocationInfoAction(presenter = this@ModalAuthPresenter, info = info)
                ),
            )
            // A scope cell is added only for unofficial clients whose scope list is non-empty, and
            // it lists the scope titles.
            if (!info.isOfficialApp) {
                scopeScreenInfo?.scopeList?.takeIf { it.isNotEmpty() }?.let { scope ->
                    infoCell.add(
                        ModalAuthContract.InfoCell.InfoScopeCell(
                            title = context.getString(R.string.vk_connect_terms_more),
                            value = scope.map { it.title },
                            icon = R.drawable.vk_icon_article_outline_28,
                            action = ScopeInfoAction(presenter = this@ModalAuthPresenter)
                        )
                    )
                }
            }
            // The header fields take the user's name, avatar and phone, while appId comes from the
            // consent client id used by onAllowAuth's funnel event.
            state = State.Normal(
                serviceName = userName,
                serviceAvatar = userAvatar,
                serviceUserName = userPhone,
                cellList = infoCell,
                authCode = authCode,
                authId = authId,
                serviceDomain = serviceDomain,
                browserName = browserName,
                appId = scopeScreenInfo?.clientId
            )

            view.renderState(state)
        }
    }

    override fun onAllowAuth() {
        // The loading state is rendered and the funnel event sent before the request, so both
        // happen even if the request fails.
        view.renderState(State.Loading)
        RegistrationFunnel.onAllowModalAuth(
            authId = state.authId,
            screenRef = view.eventScreen,
            appId = state.appId
        )
        // Results are observed on the main thread because both callbacks touch the view. On error
        // the modal is closed before the error is reported, and appId is not passed.
        getSuperappApi().auth.allowAuthByQrCode(state.authCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    onSuccessAuthAction(response)
                },
                { e ->
                    view.closeModal()
                    ModalAuthErrorHandler.handleModalAuthError(
                        context = context,
                        throwable = e,
                        authId = state.authId,
                        screenRef = view.eventScreen
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Subclasses decide what follows a successful allow response.
     */
    abstract fun onSuccessAuthAction(response: QrInfoResponse)

    override fun onDestroy() {
        // Disposing cancels a pending allow request so its callbacks no longer touch the view;
        // with RxJava, any subscription added afterwards is disposed at once.
        disposables.dispose()
    }
}
