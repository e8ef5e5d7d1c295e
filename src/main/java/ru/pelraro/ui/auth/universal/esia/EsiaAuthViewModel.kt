/*
 * Drives ESIA sign-in for a screen. onEsiaAuthClicked asks a CredentialsExchanger, built with the
 * ESIA bind type and the injected custom-tabs helper, to run ESIA auth. On success,
 * proceedSocialAuthFlow exchanges the returned state and code, collects the logins of profiles
 * that are still valid in the account manager, and starts the next auth step with them.
 * progressState is the only state shared with the attached View: it is set true when credentials
 * arrive and false just before startAuth. onAttached turns each value into showProgress or
 * hideProgress.
 */
package ru.pelraro.ui.auth.universal.esia

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.core.EsiaAuthListener
import ru.pelraro.credentialsexchanger.presentation.EsiaAuthCustomTabsHelper
import ru.pelraro.credentialsexchanger.presentation.EsiaAuthResult
import ru.pelraro.logic.content.DataManager
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "EsiaAuthViewModel", logLevel = Level.D)
@HiltViewModel
class EsiaAuthViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val accountManagerWrapper: AccountManagerWrapper,
    esiaAuthCustomTabsHelper: EsiaAuthCustomTabsHelper
) : ViewModel<EsiaAuthViewModel.View>() {

    companion object {
        private val log = Log.getLog(EsiaAuthViewModel::class.java)
    }

    val credentialsExchanger: CredentialsExchanger = CredentialsExchanger
        .Builder()
        .setSocialBindType(CredentialsExchanger.SocialBindType.ESIA)
        .setEsiaAuthHelper(esiaAuthCustomTabsHelper)
        .build()

    /**
     * Written from IO coroutines and from listener callbacks; a StateFlow value can be set from
     * any thread.
     */
    val progressState = MutableStateFlow(false)

    override fun onAttached(consumer: FlowConsumer<View>) {
        consumer.observe(progressState) { isLoading ->
            if (isLoading)
                showProgress()
            else
                hideProgress()
        }
    }

    /**
     * The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared, and it
     * runs on IO because the exchange and profile listing may block.
     */
    private fun proceedSocialAuthFlow(data: EsiaAuthResult.Success) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                credentialsExchanger.exchangeVkCredentials(data.state, data.code)

                // Only profiles that pass isValid against the account manager contribute logins;
                // for example, three stored profiles with one failing the check give a two-element
                // list.
                val validLogins = dataManager.listProfiles()
                    .filter { it.isValid(accountManagerWrapper) }
                    .map { it.login }

                // Progress is hidden before startAuth is called, so the indicator is gone when the
                // next auth step begins.
                progressState.value = false

                // only the logins are passed, the other parameters keep their defaults
                credentialsExchanger.startAuth(authorizedEmails = ArrayList(validLogins))
            }
        }
    }

    fun onEsiaAuthClicked() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                credentialsExchanger.authViaEsia(
                    object : EsiaAuthListener {
                        override fun onSuccess(data: EsiaAuthResult.Success) {
                            log.d("Esia get credentials data success")
                            // Raised before proceedSocialAuthFlow so the View shows progress for
                            // the whole exchange and profile lookup.
                            progressState.value = true
                            proceedSocialAuthFlow(data)
                        }

                        // Only logs the error; progressState stays as it was, because it is raised
                        // only on the success path.
                        override fun onError(error: String) {
                            log.d("Error while esia auth: $error")
                        }
                    }
                )
            }
        }
    }

    interface View {
        fun showProgress()
        fun hideProgress()
    }
}
