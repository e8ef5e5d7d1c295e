/*
 * Starts a Mail.ru sign-in through VkOAuthManager and passes the activity result to the
 * MailRuAuthSdk singleton. The SDK's callback forwards either the error name or the code with its
 * code verifier to the subclass. Each outcome is also reported to the registration funnel through
 * RegistrationOAuthDelegate, whose screen is set in startOAuth.
 */
package com.vk.auth.oauth.strategy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.vk.auth.oauth.VkOAuthManager
import com.vk.stat.sak.scheme.SchemeStatSak
import ru.pelraro.auth.sdk.AuthError
import ru.pelraro.auth.sdk.AuthResult
import ru.pelraro.auth.sdk.MailRuAuthSdk
import ru.pelraro.auth.sdk.MailRuCallback

internal abstract class MailRuOAuthStrategy(
    val oauthManager: VkOAuthManager
) : OAuthStrategy {

    private val registrationDelegate = RegistrationOAuthDelegate(SchemeStatSak.EventScreen.OAUTH_MAIL)

    override fun startOAuth(activity: Activity, args: Bundle?) {
        registrationDelegate.startOAuth()
        oauthManager.authWithMailru(activity)
    }

    override fun onResultOAuth(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Any throwable from the SDK is swallowed and reported as not handled (false); otherwise
        // the SDK's own return value decides.
        return try {
            MailRuAuthSdk.getInstance().handleActivityResult(
                requestCode,
                resultCode,
                data,
                object : MailRuCallback<AuthResult, AuthError> {
                    override fun onError(error: AuthError) {
                        registrationDelegate.onError()
                        // The qualified call reaches the strategy's abstract onError, not this
                        // callback's own onError.
                        this@MailRuOAuthStrategy.onError(error.name)
                    }

                    override fun onResult(result: AuthResult) {
                        registrationDelegate.onSuccess()
                        this@MailRuOAuthStrategy.onSuccess(result.result, result.codeVerifier)
                    }
                }
            )
        } catch (ex: Throwable) {
            false
        }
    }
}
