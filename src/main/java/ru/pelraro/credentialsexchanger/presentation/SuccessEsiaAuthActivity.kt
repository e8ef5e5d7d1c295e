/*
 * Handles the auth redirect URI and then finishes straight away. onCreate first clears
 * EsiaHolder's esiaEnabled flag. It then reads error, code and state from the URI and reports one
 * result to both analytics and the callback taken from CallbackHolder. The callback and the holder
 * are released only on a real destroy, not during a configuration change.
 */
package ru.pelraro.credentialsexchanger.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.pelraro.credentialsexchanger.data.AnalyticsHolder
import ru.pelraro.credentialsexchanger.data.CallbackHolder
import ru.pelraro.credentialsexchanger.data.EsiaHolder

class SuccessEsiaAuthActivity : AppCompatActivity() {
    companion object {
        private const val REDIRECT_PATH = "/api/v1/oauth2/esia/mobile/callback"
    }

    /**
     * Read once, when the instance is constructed. releaseCallback clears both the holder and this
     * field.
     */
    private var callback: EsiaAuthFragmentCallback? = CallbackHolder.instance.esiaAuthCallback

    private fun releaseCallback() {
        CallbackHolder.instance.clearCallbacks()
        callback?.onDestroy()
        callback = null
    }

    /**
     * A URI is handled only if its path equals REDIRECT_PATH exactly and it has a query. Any other
     * URI closes the activity without a callback. For example, "?error=access_denied&code=x" gives
     * Fail, because error is checked before code. "?code=x" alone gives Fail because state is
     * missing.
     */
    fun handleRedirect() {
        val analytics = AnalyticsHolder.instance.analytics
        val data = intent.data
        val path = data?.path
        val query = data?.query
        if (path == REDIRECT_PATH && query != null && data != null) {
            val error = data.getQueryParameter("error")
            val code = data.getQueryParameter("code")
            val state = data.getQueryParameter("state")
            val errorDescription = data.getQueryParameter("error_description")
            if (error != null) {
                analytics?.esiaAuthFail(error)
                callback?.onAuthResult(
                    EsiaAuthResult.Fail("Fail while esia auth. Error = $error. $errorDescription")
                )
            } else if (code != null && state != null) {
                analytics?.esiaAuthSuccess()
                callback?.onAuthResult(EsiaAuthResult.Success(code, state))
            } else {
                analytics?.esiaAuthFail("Esia code or state is null")
                callback?.onAuthResult(
                    EsiaAuthResult.Fail("Esia auth failed. Code or state is null.")
                )
            }
        }
        // Runs on every path, so this activity never stays on screen.
        finish()
    }

    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)
        EsiaHolder.instance.esiaEnabled = false
        handleRedirect()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped during rotation and similar changes, so the holder's callback is not released
        // while the activity is being recreated.
        if (!isChangingConfigurations) {
            releaseCallback()
        }
    }
}
