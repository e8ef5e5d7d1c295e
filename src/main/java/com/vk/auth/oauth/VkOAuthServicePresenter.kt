/*
 * Runs an external OAuth sign-in or account-linking flow for one service and turns its outcome
 * into either a login or a service activation. The constructor picks a strategy for the service,
 * and its callbacks route back into the presenter. Non-VK services hand an authorization code to
 * handleSuccessOAuth, which either logs in with an external-service auth state or sends an
 * activation request, depending on the goal. The VK strategy delivers either an OAuth result or
 * silent-auth info, and each is sent through AuthHelper to log in. The host starts the flow with
 * onOpenOAuthFlow and passes activity results to onActivityResult so the strategy can complete it.
 */
package com.vk.auth.oauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.AuthHelper
import com.vk.auth.base.AuthView
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthStatSender
import com.vk.auth.oauth.strategy.EsiaOAuthStrategy
import com.vk.auth.oauth.strategy.MailRuOAuthStrategy
import com.vk.auth.oauth.strategy.OAuthStrategy
import com.vk.auth.oauth.strategy.OkOAuthStrategy
import com.vk.auth.oauth.strategy.SberOAuthStrategy
import com.vk.auth.oauth.strategy.VkOAuthStrategy
import com.vk.auth.oauth.vk.VkExternalOauthResult
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.addTo
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class VkOAuthServicePresenter(
    private val service: VkOAuthService,
    private val goal: VkOAuthGoal,
    private val activateResulter: VkOAuthServiceActivateResulter
) : BaseAuthPresenter<AuthView>() {
    companion object {
        /**
         * Searched for inside the message of an API error with code 8; this is how "already
         * linked" is told apart from other failures that share that code.
         */
        private const val ERROR_ALREADY_ACTIVATED = "user already linked with service"
    }

    private val oauthManager = AuthLibBridge.oAuthManager
    /**
     * Chosen once, when the presenter is built. Each anonymous subclass sends its error and
     * success callbacks back into this presenter. Only the VK strategy reports success through two
     * separate callbacks instead of a code. Any other service value reaches the else branch and
     * throws, so the presenter cannot be built for it.
     */
    private val strategy: OAuthStrategy = when (service) {
        VkOAuthService.ESIA -> object : EsiaOAuthStrategy(oauthManager, appContext) {
            override fun onError(errorText: String) = showError(errorText)

            override fun onSuccess(code: String, codeVerifier: String?) =
                handleSuccessOAuth(code, codeVerifier)
        }

        VkOAuthService.OK -> object : OkOAuthStrategy(oauthManager, appContext) {
            override fun onError(errorText: String) = showError(errorText)

            override fun onSuccess(code: String, codeVerifier: String?) =
                handleSuccessOAuth(code, codeVerifier)
        }

        VkOAuthService.MAILRU -> object : MailRuOAuthStrategy(oauthManager) {
            override fun onError(errorText: String) = showError(errorText)

            override fun onSuccess(code: String, codeVerifier: String?) =
                handleSuccessOAuth(code, codeVerifier)
        }

        VkOAuthService.SBER -> object : SberOAuthStrategy(oauthManager, appContext) {
            override fun onError(errorText: String) = showError(errorText)

            override fun onSuccess(code: String, codeVerifier: String?) =
                handleSuccessOAuth(code, codeVerifier)
        }

        VkOAuthService.VK -> object : VkOAuthStrategy(oauthManager, appContext) {
            override fun onError(errorText: String) = showError(errorText)

            override fun onSuccessOAuth(data: VkExternalOauthResult.Success) =
                doVkAuthByOAuth(data)

            override fun onSuccessSilentInfo(silentAuthInfo: SilentAuthInfo) =
                doVkAuthBySilentInfo(silentAuthInfo)
        }

        else -> throw IllegalStateException("Unknown service $service")
    }

    /**
     * MAILRU is the only entry. For every other service the lookup in onOpenOAuthSilentFlow
     * returns null and nothing happens. The MailRu callbacks get this presenter.
     */
    private val silentAuthFlows: Map<VkOAuthService, (Context, SilentAuthInfo) -> Unit> = mapOf(
        VkOAuthService.MAILRU to { context: Context, silentAuthInfo: SilentAuthInfo ->
            oauthManager.authWithMailruSilent(
                context,
                silentAuthInfo,
                MailRuSuccessCallback(this),
                MailRuErrorCallback(this)
            )
        }
    )

    private fun showError(errorText: String) {
        VKCLogger.d("[OAuthPresenter] showError, service=$service, goal=$goal")
        // The view is nullable. If no view is attached, the message is dropped and only the log
        // line is left.
        view?.showErrorMessage(errorText)
    }

    /**
     * Returns whatever the strategy reports for this request and result code, so the caller learns
     * whether the result was handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val result = strategy.onResultOAuth(requestCode, resultCode, data)

        VKCLogger.d("[OAuthPresenter] onActivityResult, service=$service, goal=$goal, resultCode=$resultCode, result=$result")
        return result
    }

    fun onOpenOAuthFlow(activity: Activity, args: Bundle?) {
        VKCLogger.d("[OAuthPresenter] onOpenOAuthFlow, service=$service, goal=$goal")
        strategy.startOAuth(activity, args)
    }

    fun onOpenOAuthSilentFlow(context: Context, silentAuthInfo: SilentAuthInfo) {
        VKCLogger.d("[OAuthPresenter] onOpenOAuthSilentFlow, service=$service, goal=$goal")
        silentAuthFlows[service]?.invoke(context, silentAuthInfo)
    }

    private fun handleSuccessOAuth(code: String, codeVerifier: String?) {
        VKCLogger.d("[OAuthPresenter] success oauth, service=$service, goal=$goal")
        // Both goals send the client id and redirect URL from these params together with the code
        // and verifier.
        val params = OAuthParams.createOAuthParams(appContext, service)
        when (goal) {
            // requireNotNull throws if the service has no serviceName. That failure happens inside
            // the strategy's success callback, before any request is made.
            VkOAuthGoal.AUTH -> doAuth(
                authState = VkAuthState.byExternalOAuthService(
                    serviceName = requireNotNull(service.serviceName),
                    uuid = code,
                    clientId = params.clientId,
                    redirectUrl = params.redirectUrl,
                    codeVerifier = codeVerifier,
                )
            )

            VkOAuthGoal.ACTIVATION -> {
                // Unlike the login paths, this subscription has no main-thread observeOn, and it
                // is added to onDestroyDisposables. Its outcome goes to activateResulter, not to
                // the view.
                withProgress(
                    obs = superappApi.settings.sendActivateExternalOAuthService(
                        code = code,
                        clientId = params.clientId,
                        redirectUrl = params.redirectUrl,
                        serviceName = requireNotNull(service.serviceName),
                        codeVerifier = codeVerifier
                    ),
                    false
                ).subscribe(
                    {
                        VKCLogger.d("$service activated!")
                        activateResulter.onSuccessActivated()
                    },
                    { throwable ->
                        VKCLogger.e(throwable)
                        // Code 8 with this message means the service is already linked to the account
                        if (throwable is VKApiExecutionException && throwable.code == 8) {
                            // For example, code 8 with a message containing the constant leads to
                            // onAlreadyActivated. Code 8 with any other message, or a null
                            // message, falls through to onError.
                            if (throwable.errorMsg?.contains(ERROR_ALREADY_ACTIVATED) == true) {
                                activateResulter.onAlreadyActivated()
                                return@subscribe
                            }
                        }
                        // Every other failure, including ones that are not API errors, is turned
                        // into a detailed error for the resulter.
                        activateResulter.onError(
                            VkAuthErrorsUtils.getDetailedError(appContext, throwable)
                        )
                    }
                ).addTo(onDestroyDisposables)
            }

            else -> Unit
        }
    }

    /**
     * Logs in with the silent-auth info and the sign-up meta info. Results are moved to the main
     * thread before the observer sees them. Only onError is overridden; success handling is left
     * to PresenterAuthObserver.
     */
    private fun doVkAuthBySilentInfo(silentAuthInfo: SilentAuthInfo) {
        VKCLogger.d("[OAuthPresenter] doVkAuth")
        run(
            obs = withProgress(
                obs = AuthHelper.authBySilentTokenWithoutCheck(
                    context = appContext,
                    silentAuthInfo = silentAuthInfo,
                    authMetaInfo = getSignUpData().authMetaInfo,
                ).observeOn(AndroidSchedulers.mainThread()),
                false
            ),
            observer = object : PresenterAuthObserver() {
                override fun onError(e: Throwable) {
                    VKCLogger.e("[OAuthPresenter] authBySilentTokenWithoutCheck", e)
                    // Only the text of the detailed error is shown, through the same showError
                    // used by the strategies.
                    showError(VkAuthErrorsUtils.getDetailedError(appContext, e).text)
                }
            }
        )
    }

    /**
     * Works the same way as the silent path, but passes the successful VK OAuth result to
     * AuthHelper.authByOauth.
     */
    private fun doVkAuthByOAuth(externalOAuthResultSuccess: VkExternalOauthResult.Success) {
        VKCLogger.d("[OAuthPresenter] doVkAuthByOAuth")
        run(
            obs = withProgress(
                obs = AuthHelper.authByOauth(
                    context = appContext,
                    vkOauthResultSuccess = externalOAuthResultSuccess,
                    authMetaInfo = getSignUpData().authMetaInfo
                ).observeOn(AndroidSchedulers.mainThread()),
                false
            ),
            observer = object : PresenterAuthObserver() {
                override fun onError(e: Throwable) {
                    VKCLogger.e("[OAuthPresenter] authByOAuth", e)
                    showError(VkAuthErrorsUtils.getDetailedError(appContext, e).text)
                }
            }
        )
    }

    /**
     * Reports UNKNOWN for every service and goal.
     */
    override val authScreen: AuthStatSender.Screen get() = AuthStatSender.Screen.UNKNOWN
}
