/*
 * Shows a single mini app once the user is authorized. An AUTHORIZED status from the auth flow
 * starts miniappInteractor.load, whose display flow then fills the view with either a resolved app
 * or a plain address. A load error shows a message and closes the screen, as denied auth also
 * does, while canceled auth closes it without a message. onCleared releases both interactors,
 * dropping the auth callback and disposing any pending resolve.
 */
package ru.pelraro.miniapp.presentation

import com.vk.superapp.api.dto.app.WebApiApplication
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.march.viewmodel.ViewModelWithData
import ru.pelraro.miniapp.MiniappAnalytics
import ru.pelraro.miniapp.R
import ru.pelraro.miniapp.interaction.VkAuthInteractor
import ru.pelraro.miniapp.interaction.VkMiniappInteractor
import ru.pelraro.util.log.Log

@HiltViewModel
class MiniappViewModel @Inject constructor(
    private val authInteractor: VkAuthInteractor,
    private val miniappInteractor: VkMiniappInteractor,
    private val analytics: MiniappAnalytics,
) : ViewModelWithData<MiniappViewModel.View, String>() {

    companion object {
        private val log = Log.getLog(MiniappViewModel::class.java)
    }

    override fun bind(consumer: ViewModel.FlowConsumer<View>) {
        consumer.subscribe(authInteractor.status) { view, status ->
            when (status) {
                VkAuthInteractor.AuthStatus.GETTING -> {
                    log.d("MiniappViewModel", "onGettingAuth")
                }
                VkAuthInteractor.AuthStatus.AUTHORIZED -> {
                    log.d("MiniappViewModel", "onAuthorized")
                    // Each AUTHORIZED status calls load, so a repeated status starts loading
                    // again.
                    miniappInteractor.load()
                }
                VkAuthInteractor.AuthStatus.UNAUTHORIZED -> {
                    log.d("MiniappViewModel", "onUnauthorized")
                    view.showUnauthorized()
                }
                VkAuthInteractor.AuthStatus.DENIED -> {
                    log.d("MiniappViewModel", "onDeniedAuth")
                    view.showMessage(R.string.miniapp_auth_denied)
                    view.close()
                }
                VkAuthInteractor.AuthStatus.CANCELED -> {
                    log.d("MiniappViewModel", "onCanceledAuth")
                    view.close()
                }
                else -> { }
            }
        }

        consumer.subscribe(miniappInteractor.displayState) { view, data ->
            if (data != null) {
                view.hideProgress()
                if (data is VkMiniappInteractor.DisplayData.App) {
                    view.showApp(data.app, data.url)
                } else if (data is VkMiniappInteractor.DisplayData.Url) {
                    view.showUrl(data.url)
                }
                // The shown event is sent once for each non-null display value, in both the app
                // case and the address case.
                analytics.miniappShown()
            }
        }

        consumer.subscribe(miniappInteractor.errorState) { view, error ->
            if (error != null) {
                view.showMessage(R.string.miniapp_load_error)
                view.close()
            }
        }
    }

    override fun onDataSet(data: String) {
        execute {
            authInteractor.authorize(data)
        }
    }

    override fun onCleared() {
        authInteractor.removeAuthCallback()
        miniappInteractor.cancel()
    }

    interface View : VkMiniappsAuthView {
        fun showUrl(url: String)
        fun showApp(app: WebApiApplication, url: String)
    }
}
