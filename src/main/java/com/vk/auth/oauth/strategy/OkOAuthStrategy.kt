/*
 * Runs an OK sign-in for an activity and converts its code-flow result into the subclass's
 * onSuccess with the code, or onError with a message. A user cancel is told apart from other
 * failures by the activity_result field of the error JSON. A cancel gets its own message and no
 * funnel error report. RegistrationOAuthDelegate tracks the funnel, and startOAuth sets its screen
 * first.
 */
package com.vk.auth.oauth.strategy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.oauth.VkOAuthManager
import com.vk.core.extensions.doOnDestroy
import com.vk.oauth.ok.VkOkOauthManager
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.core.utils.VKCLogger
import org.json.JSONObject
import ru.ok.android.sdk.OkListener

internal abstract class OkOAuthStrategy(
    val oauthManager: VkOAuthManager,
    val context: Context
) : OAuthStrategy {

    private val registrationDelegate = RegistrationOAuthDelegate(SchemeStatSak.EventScreen.OAUTH_OK)

    override fun startOAuth(activity: Activity, args: Bundle?) {
        registrationDelegate.startOAuth()

        // The callback finishes the activity, and the disposable is disposed when the activity is
        // destroyed.
        val disposable = oauthManager.authWithOk(activity) {
            activity.finish()
        }
        activity.doOnDestroy {
            disposable.dispose()
        }
    }

    override fun onResultOAuth(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return try {
            VkOkOauthManager.onOAuthCodeFlowResult(requestCode, resultCode, data, object : OkListener {
                 override fun onError(json: String?) {
                    try {
                        // A missing field defaults to 1. Unparsable json throws, is logged, and
                        // falls through to the generic network error. Example:
                        // {"activity_result":-1} yields the canceled message and returns early.
                        val activityResult = JSONObject(json).optInt("activity_result", 1)
                        if (activityResult == -1) {
                            val cancelError = context.getString(R.string.authorization_canceled)
                            this@OkOAuthStrategy.onError(cancelError)
                            return
                        }
                    } catch (exception: Exception) {
                        VKCLogger.e("OK Auth error ${exception.message}")
                    }

                    registrationDelegate.onError()
                    this@OkOAuthStrategy.onError(context.getString(R.string.vk_common_network_error))
                }

                override fun onSuccess(json: JSONObject) {
                    registrationDelegate.onSuccess()
                    // getString throws JSONException when the code field is absent, after the
                    // funnel success has already been reported.
                    val code = json.getString("code")

                    this@OkOAuthStrategy.onSuccess(code)
                }
            })
        } catch (ex: Throwable) {
            // Any throwable from the OK result handling is swallowed and reported as not handled.
            false
        }
    }
}
