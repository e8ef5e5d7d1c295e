/*
 * Starts external OAuth sign-in flows (the VK app or web page, Sber, OK, ESIA and Mail.ru) and
 * sends services the caller does not handle itself to a router activity. The Rx-based methods
 * return a Disposable. Disposing it, or an error, calls onCancel, and wrapProgress shows progress
 * while the request is pending. The routing methods put a VkOAuthRouterInfo into an intent for
 * oauthActivityClass with FLAG_ACTIVITY_NEW_TASK. The services collection decides whether
 * handleOAuthLogin and handleSilentOAuthLogin start that activity.
 */
package com.vk.auth.oauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.common.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.oauth.esia.VkEsiaOauthManager
import com.vk.auth.oauth.esia.VkEsiaUriHelper
import com.vk.auth.oauth.vk.VkExternalAuthStartArgument
import com.vk.auth.oauth.vk.VkExternalAuthUriBuilder
import com.vk.auth.oauth.vk.VkExternalAuthUrlProvider.GetAuthUrlSource
import com.vk.auth.oauth.vk.VkExternalOauthManager
import com.vk.auth.oauth.vk.VkExternalOauthStartParams
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.oauth.mail.VkMailOAuthHelper
import com.vk.oauth.ok.VkOkAuthActivity
import com.vk.oauth.ok.VkOkOauthManager
import com.vk.oauth.sber.VkSberOauthActivity
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.extensions.wrapProgress
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.core.utils.VkPkceUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.security.SecureRandom
import java.util.UUID
import kotlin.random.asKotlinRandom
import ru.pelraro.auth.sdk.MailRuAuthSdk
import ru.ok.android.sdk.Odnoklassniki

/**
 * oauthActivityClass receives the router data. handleByService lists the services the caller
 * handles itself, so routing skips them.
 */
class VkOAuthManager(
    context: Context,
    private val oauthActivityClass: Class<out DefaultAuthActivity>,
    handleByService: Collection<VkOAuthService>
) {

    private val services: Collection<VkOAuthService> = handleByService

    fun activateOAuthService(service: VkOAuthService, context: Context) {
        // Activation starts the router activity without checking services. NEW_TASK lets a context
        // that is not an Activity start it.
        val info = VkOAuthRouterInfo(service = service, goal = VkOAuthGoal.ACTIVATION)
        val intent = DefaultAuthActivity.addOAuthData(Intent(context, oauthActivityClass), info)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun authWithVk(
        context: Activity,
        args: Bundle?,
        onCancel: () -> Unit
    ): Disposable {
        // A null bundle or a missing start argument makes requireNotNull throw
        // IllegalArgumentException before any flow starts.
        val vkStartArg = requireNotNull(args).getParcelable<VkExternalAuthStartArgument>(EXTRA_VK_START_ARG)
        val startArg = requireNotNull(vkStartArg)

        val clientId = SuperappApiCore.apiAppId
        val uuid: String = UUID.randomUUID().toString()
        val redirectUrl: String = VkExternalOauthManager.getVkExternalRedirectUrl(context)
        val useCodeFlow: Boolean = SuperappApiCore.isUseCodeFlow()
        // PKCE pair: the verifier stays in the start params for the later token exchange, and only
        // the challenge derived from it goes into the URL.
        val codeVerifier: String = VkPkceUtils.generateRandomCodeVerifier(SecureRandom())
        val codeChallenge: String = VkPkceUtils.deriveCodeVerifierChallenge(codeVerifier)
        // The pool holds 26 + 26 + 10 = 62 characters. Thirty-two independent SecureRandom draws
        // give 62^32 possible state values.
        val charPool = ('A'..'Z').plus('a'..'z').plus('0'..'9')
        val stateRandom = SecureRandom().asKotlinRandom()
        val state: String = (1..STATE_LENGTH_32BIT).map { charPool.random(stateRandom) }.joinToString("")

        val disposable: Disposable = when (startArg) {
            is VkExternalAuthStartArgument.OpenProvider -> {
                val uri: Uri = VkExternalAuthUriBuilder()
                    .uuid(uuid)
                    .redirectUrl(redirectUrl)
                    .apply {
                        // State and challenge go into the URI only in code flow, but the start
                        // params below carry codeVerifier and state in both modes.
                        if (useCodeFlow) {
                            activateCodeFlow()
                            state(state)
                            codeChallenge(codeChallenge)
                        }
                    }
                    .buildForApp(startArg.packageName)
                // The second argument is true for the app-provider launch and false in the web
                // branch.
                val params = VkExternalOauthStartParams(uri, true, uuid, codeVerifier, state)

                VkExternalOauthManager.startAuth(context, params)
                // The app launch happens synchronously, so an already-disposed Disposable is
                // returned and onCancel never runs on this path.
                Disposable.disposed()
            }
            is VkExternalAuthStartArgument.OpenWeb -> {
                val codeChallengeToUse: String? = if (useCodeFlow) codeChallenge else null
                val stateToUse: String? = if (useCodeFlow) state else null
                // A present sid selects the phone-confirmation URL source. Otherwise the default
                // source is built from the same client id, uuid and redirect.
                val getAuthUrlSource: GetAuthUrlSource = startArg.sid?.let { sid ->
                    GetAuthUrlSource.PhoneConfirmation(sid, clientId, uuid, redirectUrl, codeChallengeToUse, stateToUse)
                } ?: GetAuthUrlSource.Default(clientId, uuid, redirectUrl, codeChallengeToUse, stateToUse)

                val disposable: Disposable =
                    AuthLibBridge.externalAuthUrlProvider.getAuthUri(getAuthUrlSource)
                        .doOnDispose {
                            // Runs when the caller disposes the subscription, so abandoning the
                            // URL request also reports cancellation.
                            onCancel()
                        }
                        .wrapProgress(context)
                        .subscribe({ uri ->
                            val params = VkExternalOauthStartParams(uri, false, uuid, codeVerifier, state)
                            VkExternalOauthManager.startAuth(context, params)
                        }, { e ->
                            val detailedError = VkAuthErrorsUtils.getDetailedError(context, e)
                            // On failure the user sees the detailed error text, the error is
                            // logged, and onCancel signals that no auth window opened.
                            Toast.makeText(context, detailedError.text, Toast.LENGTH_SHORT).show()
                            VKCLogger.e(e)
                            onCancel()
                        })

                disposable
            }
        }

        return disposable
    }

    fun authWithSber(activity: Activity, onCancel: () -> Unit): Disposable {
        // The nonce from the fetched hashes goes to the Sber activity under
        // REQUEST_CODE_SBER_OAUTH, so the result must be matched against that code.
        return superappApi.auth.getHashes()
            .doOnDispose {
                onCancel()
            }
            .wrapProgress(activity)
            .subscribe({ vkAuthHashes ->
                VkSberOauthActivity.startForResult(
                    activity,
                    REQUEST_CODE_SBER_OAUTH,
                    vkAuthHashes.nonce
                )
            }, { e ->
                val detailedError = VkAuthErrorsUtils.getDetailedError(activity, e)
                Toast.makeText(activity, detailedError.text, Toast.LENGTH_SHORT).show()
                VKCLogger.e(e)
                onCancel()
            })
    }

    fun authWithOk(context: Context, onCancel: () -> Unit): Disposable {
        // The key is read on the io scheduler and delivered on the main thread, because the
        // success branch starts an activity.
        return Observable.fromCallable { getOkAppKey(context) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                onCancel()
            }
            .wrapProgress(context)
            .subscribe({ appKey ->
                if (appKey.isBlank()) {
                    throw IllegalStateException("OK app key should not be empty! Add vk_odnoklassniki_app_key in resources or call config.setOkAppKeyProvider with correct provider on SAK init.")
                }

                val okAppId = VkOkOauthManager.getAppId(context)
                val okRedirectUri = VkOkOauthManager.getOkRedirectUri()
                // The OK SDK instance is created with the same id and key before its auth activity
                // starts.
                Odnoklassniki.createInstance(context, okAppId, appKey)
                // The context must be an Activity here, or the cast throws.
                VkOkAuthActivity.startAuth(context as Activity, okAppId, appKey, okRedirectUri)
            }, { e ->
                Toast.makeText(context, R.string.vk_auth_error, Toast.LENGTH_SHORT).show()
                VKCLogger.e(e)
                onCancel()
            })
    }

    fun authWithEsia(context: Context, onCancel: () -> Unit): Disposable {
        // Every signature field goes into the ESIA URI. useEsiaTestDomain from the sign-up model
        // picks the domain.
        return superappApi.auth.getEsiaSignature()
            .doOnDispose {
                onCancel()
            }
            .wrapProgress(context)
            .subscribe({ signature ->
                val authUrl = VkEsiaUriHelper.buildUri(
                    context,
                    signature.secret,
                    signature.scope,
                    signature.state,
                    signature.timestamp,
                    AuthLibBridge.signUpModel.useEsiaTestDomain
                )
                VkEsiaOauthManager.startAuth(
                    context as Activity,
                    authUrl
                )
            }, { e ->
                val detailedError = VkAuthErrorsUtils.getDetailedError(context, e)
                Toast.makeText(context, detailedError.text, Toast.LENGTH_SHORT).show()
                VKCLogger.e(e)
                onCancel()
            })
    }

    fun authWithMailru(context: Context) {
        val extraParams = mapOf("from" to "vkc")
        // Mail.ru login starts from the given context, which must be an Activity.
        MailRuAuthSdk.getInstance().startLogin(context as Activity)
    }

    /**
     * Returns true after starting the router activity for a service the caller does not handle,
     * and false so the caller handles its own service.
     */
    fun handleOAuthLogin(service: VkOAuthService, context: Context, args: Bundle?): Boolean {
        if (!services.contains(service)) {
            val info = VkOAuthRouterInfo(service = service, validationRequiredExtras = args, goal = VkOAuthGoal.AUTH)
            val intent = DefaultAuthActivity.addOAuthData(Intent(context, oauthActivityClass), info)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        }
        return false
    }

    fun handleSilentOAuthLogin(context: Context, silentAuthInfo: SilentAuthInfo): Boolean {
        // Without a service in the silent-auth extras, the method returns false and starts
        // nothing.
        val service = VkOAuthService.read(silentAuthInfo.extras) ?: return false
        if (!services.contains(service)) {
            // Silent routing passes the silent-auth info and no validation extras, unlike
            // handleOAuthLogin.
            val info = VkOAuthRouterInfo(service, silentAuthInfo, null, VkOAuthGoal.AUTH)
            val intent = DefaultAuthActivity.addOAuthData(Intent(context, oauthActivityClass), info)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        }
        return false
    }

    fun authWithMailruSilent(
        context: Context,
        silentAuthInfo: SilentAuthInfo,
        onSuccess: (accessToken: String, email: String) -> Unit,
        onError: (error: String) -> Unit
    ) {
        // The silent Mail.ru login is keyed by the phone, which must be non-null; the callbacks
        // receive the token and email or an error string.
        VkMailOAuthHelper.startSilentLogin(silentAuthInfo.phone!!, onSuccess, onError)
    }

    private companion object {
        /**
         * Bundle key under which authWithVk expects its VkExternalAuthStartArgument.
         */
        private const val EXTRA_VK_START_ARG = "vk_start_arg"

        /**
         * Number of characters in the generated state string.
         */
        private const val STATE_LENGTH_32BIT = 32

        /**
         * Request code the Sber activity's result comes back with.
         */
        private const val REQUEST_CODE_SBER_OAUTH = 13245

        /**
         * The key comes from the provider configured in AuthLibBridge. It is called off the main
         * thread by authWithOk.
         */
        private fun getOkAppKey(context: Context): String = AuthLibBridge.okAppKeyProvider.getAppKey(context)
    }
}
