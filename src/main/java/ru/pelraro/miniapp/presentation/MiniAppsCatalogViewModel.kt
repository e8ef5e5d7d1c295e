/*
 * Drives the mini apps catalog screen from the auth status flow. The data string set on the view
 * model is passed to authorize, and each status that comes back is mapped to a log line, a view
 * call and, in two cases, an analytics event. The unauthorized flag links statuses over time, so
 * analytics count only a sign-in that follows a shown unauthorized state. onCleared detaches the
 * auth callback from the interactor.
 */
package ru.pelraro.miniapp.presentation

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData
import ru.pelraro.miniapp.MiniappAnalytics
import ru.pelraro.miniapp.R
import ru.pelraro.miniapp.interaction.VkAuthInteractor
import ru.pelraro.util.log.Log

@HiltViewModel
class MiniAppsCatalogViewModel @Inject constructor(
    private val authInteractor: VkAuthInteractor,
    private val analytics: MiniappAnalytics,
) : ViewModelWithData<MiniAppsCatalogViewModel.View, String>() {

    companion object {
        private val log = Log.getLog(MiniAppsCatalogViewModel::class.java)
    }

    // Set once the user was unauthorized, so a later authorization is reported to analytics
    private var wasUnauthorized = false

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        consumer.subscribe(authInteractor.status) { view, status ->
            when (status) {
                VkAuthInteractor.AuthStatus.GETTING -> {
                    log.d("MiniappViewModel", "onGettingAuth")
                }
                VkAuthInteractor.AuthStatus.AUTHORIZED -> {
                    log.d("MiniappViewModel", "onAuthorized")
                    view.showAuthorized()
                    // If AUTHORIZED arrives with no UNAUTHORIZED before it, the authorized view is
                    // shown but no event is sent.
                    if (wasUnauthorized) {
                        analytics.miniAppsCatalogUserAuthorizeInVkConnect()
                    }
                }
                VkAuthInteractor.AuthStatus.UNAUTHORIZED -> {
                    log.d("MiniappViewModel", "onUnauthorized")
                    view.showUnauthorized()
                    wasUnauthorized = true
                }
                VkAuthInteractor.AuthStatus.DENIED -> {
                    log.d("MiniappViewModel", "onDeniedAuth")
                    // The message is shown before the screen closes, so the user still sees why
                    // access ended.
                    view.showMessage(R.string.miniapp_auth_denied)
                    view.close()
                }
                VkAuthInteractor.AuthStatus.CANCELED -> {
                    log.d("MiniappViewModel", "onCanceledAuth")
                    // A canceled sign-in closes the screen without a message and is reported to
                    // analytics.
                    view.close()
                    analytics.miniAppsCatalogCancelledAuth()
                }
                else -> { }
            }
        }
    }

    override fun onDataSet(data: String) {
        // Runs authorize inside execute with the incoming string; the outcome reaches the screen
        // only through the status flow bound above.
        execute {
            authInteractor.authorize(data)
        }
    }

    override fun onCleared() {
        authInteractor.removeAuthCallback()
    }

    interface View : VkMiniappsAuthView {
        fun showAuthorized()
    }
}
