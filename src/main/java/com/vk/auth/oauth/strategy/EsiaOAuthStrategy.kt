/*
 * Runs an ESIA sign-in for an activity and turns its activity result into a call to the subclass's
 * onSuccess or onError. A RegistrationOAuthDelegate reports each step to the registration funnel.
 * startOAuth should run before any result arrives, since it records the funnel screen that the
 * later success or error report uses.
 */
package com.vk.auth.oauth.strategy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.oauth.esia.VkEsiaAuthResult
import com.vk.auth.oauth.esia.VkEsiaOauthManager
import com.vk.core.extensions.doOnDestroy
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.core.utils.VKCLogger

internal abstract class EsiaOAuthStrategy(
    val oauthManager: VkOAuthManager,
    val context: Context
) : OAuthStrategy {

    private val registrationDelegate = RegistrationOAuthDelegate(SchemeStatSak.EventScreen.OAUTH_ESIA)

    override fun startOAuth(activity: Activity, args: Bundle?) {
        registrationDelegate.startOAuth()

        // The callback finishes the activity, and the returned disposable is disposed in
        // onDestroy, which ties the request to the activity's lifetime.
        val disposable = oauthManager.authWithEsia(activity) {
            activity.finish()
        }
        activity.doOnDestroy {
            disposable.dispose()
        }
    }

    override fun onResultOAuth(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val result = VkEsiaOauthManager.onActivityResult(requestCode, resultCode, data)
        VKCLogger.d("Esia result: $result")
        when (result) {
            is VkEsiaAuthResult.Success -> {
                registrationDelegate.onSuccess()
                onSuccess(result.authCode)
            }
            is VkEsiaAuthResult.Fail -> {
                registrationDelegate.onError()
                onError(context.getString(R.string.vk_common_network_error))
            }
            else -> Unit
        }

        // Only Invalid marks the result as not handled. Success, Fail and any other result count
        // as consumed, even though other results trigger no callback.
        return result != VkEsiaAuthResult.Invalid
    }
}
