/*
 * Runs a Sber sign-in for an activity and maps the parsed result to the subclass's onSuccess,
 * passing the auth code and nonce, or to onError with a network-error message.
 * RegistrationOAuthDelegate reports each outcome to the registration funnel, using the screen
 * recorded in startOAuth.
 */
package com.vk.auth.oauth.strategy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.oauth.VkOAuthManager
import com.vk.core.extensions.doOnDestroy
import com.vk.oauth.sber.SberOauthResult
import com.vk.oauth.sber.VkSberOauthManager
import com.vk.stat.sak.scheme.SchemeStatSak

internal abstract class SberOAuthStrategy(
    private val oauthManager: VkOAuthManager,
    private val context: Context
) : OAuthStrategy {

    private val registrationDelegate = RegistrationOAuthDelegate(SchemeStatSak.EventScreen.OAUTH_SBER)

    override fun startOAuth(activity: Activity, args: Bundle?) {
        registrationDelegate.startOAuth()

        // The callback finishes the activity, and the disposable is disposed on activity destroy.
        val disposable = oauthManager.authWithSber(activity) {
            activity.finish()
        }
        activity.doOnDestroy {
            disposable.dispose()
        }
    }

    override fun onResultOAuth(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The arguments are passed in the order data, requestCode; resultCode is not used.
        val result = VkSberOauthManager.onActivityResult(data, requestCode)
        when(result) {
            is SberOauthResult.Success -> {
                registrationDelegate.onSuccess()
                onSuccess(result.authCode, result.nonce)
            }
            is SberOauthResult.Error -> {
                registrationDelegate.onError()
                onError(context.getString(R.string.vk_common_network_error))
            }
            is SberOauthResult.Invalid -> return false
        }
        return true
    }
}
