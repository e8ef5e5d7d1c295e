package ru.pelraro.miniapp.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.core.VkCredResponse

/**
 * Asks the credentials exchanger for the VK credentials bound to the signed-in user.
 */
class RemoteBindRepository(private val credentialsExchanger: CredentialsExchanger) {

    sealed class FetchResult {
        class Success(val data: BindInfo) : FetchResult()
        class Fail(val error: String) : FetchResult()
    }

    suspend fun fetchBindInfo(mailLogin: String): FetchResult = withContext(Dispatchers.IO) {
        when (val response = credentialsExchanger.getVkCredentials()) {
            is VkCredResponse.Success -> FetchResult.Success(BindInfo(mailLogin, response.vkId, response.vkToken))
            is VkCredResponse.Fail -> FetchResult.Fail(response.error)
        }
    }
}
