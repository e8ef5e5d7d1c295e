/*
 * Gets VK tokens through the injected provider and trades them for VK credentials, then saves the
 * returned access token with the VK auth library. startRegWithVkId launches the work in
 * viewModelScope, so it stops when the ViewModel is cleared. Both the token fetch and
 * exchangeTokens run inside one IO context. The View interface is empty and bind does nothing, so
 * a result reaches only the log.
 */
package ru.pelraro.ui.auth.universal

import androidx.lifecycle.viewModelScope
import com.vk.auth.main.VkClientAuthLib
import com.vk.dto.common.id.UserId
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.core.VkCredResponse
import ru.pelraro.march.viewmodel.ViewModel
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.VkSdkProvider
import ru.pelraro.util.log.Log

@HiltViewModel
class OneTapRegViewModel @Inject constructor(private val sdkProvider: VkSdkProvider) :
    ViewModel<OneTapRegViewModel.View>() {

    /**
     * Built once for each ViewModel with the VK bind type; the same instance handles both the
     * exchange and the later reset.
     */
    private val credentialsExchanger: CredentialsExchanger = CredentialsExchanger.Builder()
        .setSocialBindType(CredentialsExchanger.SocialBindType.VK)
        .build()

    override fun bind(consumer: ViewModel.FlowConsumer<View>) = Unit

    interface View {
    }

    fun startRegWithVkId() {
        log.d("startRegWithVkId()")
        viewModelScope.launch {
            // Token fetching and exchange run off the main thread
            withContext(Dispatchers.IO) {
                val result = sdkProvider.fetchVkTokens()
                // An error result is dropped here without a log entry; the exchange runs only on
                // Success.
                if (result is VkSdkProvider.VkTokensResult.Success) {
                    exchangeTokens(result.silentToken, result.uuid)
                }
            }
        }
    }

    private fun exchangeTokens(silentToken: String, uuid: String) {
        when (val response = credentialsExchanger.exchangeVkCredentials(silentToken, uuid)) {
            is VkCredResponse.Success -> {
                log.d("exchangeTokens() success")
                // The token is saved under the returned VK user id before the exchanger's
                // credentials are reset, so the saved copy is kept after the reset.
                VkClientAuthLib.saveAccessToken(UserId(response.vkId.toLong()), response.vkToken, null)
                credentialsExchanger.resetVkCredentials(
                    resetMcsToken = true
                )

            }

            is VkCredResponse.Fail -> {
                // A failed exchange saves nothing and resets nothing, so the exchanger's VK
                // credentials stay as they were.
                log.w("exchangeTokens() error = ${response.error}")
            }
        }
    }

    companion object {
        private val log = Log.getLog(OneTapRegViewModel::class.java)
    }

    /**
     * This type is separate from VkSdkProvider.VkTokensResult, which is the type startRegWithVkId
     * checks.
     */
    sealed class VkTokensResult {
        class Success protected constructor() : VkTokensResult()
        class Error : VkTokensResult()
    }
}
