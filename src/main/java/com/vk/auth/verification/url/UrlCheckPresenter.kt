/*
 * Finishes the URL-check step of authorization: once the external check reports back, it either
 * signs in with freshly issued credentials or resumes the auth state held since construction.
 */
package com.vk.auth.verification.url

import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.base.AuthView
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.AuthStatSender
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.states.VkAuthState

internal open class UrlCheckPresenter(
    private val authState: VkAuthState
) : BaseAuthPresenter<AuthView>() {

    override val authScreen: AuthStatSender.Screen get() = AuthStatSender.Screen.URL_CHECK

    /**
     * A token together with a user id is used even when success is false; if neither branch
     * matches, the call does nothing.
     */
    fun onCheckCompleted(success: Boolean, newToken: String?, secret: String?, userId: UserId?) {
        if (newToken != null && userId != null) {
            // a new token was issued: authorize with it directly
            AuthResult(newToken, secret, userId).let {
                run(AuthHelper.auth(appContext, it, signUpData.authMetaInfo))
            }
        } else if (success) {
            doAuth(authState)
        }
    }

}
