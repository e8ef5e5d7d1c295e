/*
 * Connects a password-entry screen to a one-shot caller callback. The delegate registers a
 * listener with AuthLib and then asks the router to open password entry. The listener removes
 * itself on the first auth result or cancel and then forwards that outcome.
 */
package com.vk.auth.delegates.password

import com.vk.auth.api.models.AuthResult
import com.vk.auth.delegates.VkAuthDelegateCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.ui.password.askpassword.VkAskPasswordSATLoginData

internal class VkNeedPasswordDelegate(val router: VkNeedPasswordContract.Router) {

    /**
     * Открыть процесс авторизации в VK
     *
     * @param data Информация о пользователе
     * @param callback Возвращается после взаимодействия пользователя с различными диалогами авторизации
     */
    fun onNeedPassword(
        data: VkAskPasswordSATLoginData,
        callback: VkAuthDelegateCallback = VkAuthDelegateCallback.DUMMY
    ) {
        // The listener is registered before the screen opens.
        AuthLib.addAuthCallback(object : VkClientAuthCallback {
            override fun onAuth(authResult: AuthResult) {
                // Removing the listener first stops it from handling later auth events.
                AuthLib.removeAuthCallback(this)
                callback.onSuccess(authResult)
            }

            override fun onCancelEnterPassword() {
                AuthLib.removeAuthCallback(this)
                // A cancel reaches the caller as onError with a null throwable.
                callback.onError()
            }
        })
        router.openEnterPassword(data)
    }
}
