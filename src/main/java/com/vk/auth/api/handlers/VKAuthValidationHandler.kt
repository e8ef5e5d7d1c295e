/*
 * Handles API errors that ask for password confirmation by extending the access token with the
 * error's extension hash. The new token is then stored both in the auth library and in the API
 * manager. Every other case, including an empty hash, a failed extension or a user who is not
 * logged in, rethrows the original exception.
 */
package com.vk.auth.api.handlers

import android.content.Context
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKDefaultValidationHandler
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkExtendTokenManager
import com.vk.superapp.bridges.superappAuth

/**
 * Oбработчики VK сообщений об исключении.
 */
class VKAuthValidationHandler(context: Context) : VKDefaultValidationHandler(context) {

    override fun tryToHandleException(ex: VKApiExecutionException, apiManager: VKApiManager) {
        if (ex.isPasswordConfirmRequired) {
            val validationHash = ex.extensionHash
            if (validationHash.isNotEmpty()) {
                // A token carried by the exception takes priority. Otherwise the executor's
                // current token is extended.
                val accessToken = ex.accessToken ?: apiManager.executor.accessToken
                val ext = VkExtendTokenManager.extendToken(context, accessToken, validationHash)
                // The new token is kept only when the extension returned a result and the user is
                // logged in. Otherwise the original error propagates.
                if (ext != null && superappAuth.isLoggedIn()) {
                    VkClientAuthLib.updateAccessToken(ext.accessToken,null,ext.expiresInSec,ext.createdMs)
                    // Setting the manager's credentials means later requests made through it use
                    // the extended token.
                    apiManager.setCredentials(ext.accessToken, null, ext.expiresInSec, ext.createdMs)
                    return
                }
                else
                    throw ex
            } else
                throw ex
        } else
            throw ex
    }

}
