/*
 * Builds the external VK auth URI for an app by combining a per-app remote config, which supplies
 * the URL template, with a continuation response that may carry a superapp token. getAuthUri picks
 * the continuation by source kind: a fixed empty response for Default, or an API request for
 * PhoneConfirmation and SilentHost. It then zips that with the config and hands both to
 * buildAuthUri. Remote configs are cached by app id after the first successful fetch, so later
 * calls for the same app reuse them without a request. Results are delivered on the Android main
 * thread.
 */
package com.vk.auth.oauth.vk

import android.net.Uri
import android.util.Base64
import com.vk.superapp.api.dto.auth.VkAuthGetContinuationForServiceResponse
import com.vk.superapp.api.dto.auth.VkConnectRemoteConfig
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class VkExternalAuthUrlProvider {

    /**
     * Keyed by app id and filled only through cacheRemoteConfig after a successful fetch; nothing
     * in this class removes entries, so a config stays for the life of the provider.
     */
    private val configCache = ConcurrentHashMap<Int, VkConnectRemoteConfig>()

    fun getAuthUri(source: GetAuthUrlSource): Single<Uri> {
        // Created before the branch, so every path fetches the config, including Default, which
        // needs no continuation request.
        val remoteData = getRemoteConfig(source.appId)
        val getAuthUrlSource: Single<VkAuthGetContinuationForServiceResponse> = when (source) {
            is GetAuthUrlSource.Default -> Single.just(defaultResponse)

            is GetAuthUrlSource.PhoneConfirmation -> {
                // Passes the sid and true, where the silent-host branch passes null and false;
                // both branches leave the two middle arguments null.
                superappApi
                    .auth
                    .getContinuationForService(source.appId, null, null, source.sid, true)
            }

            is GetAuthUrlSource.SilentHost -> {
                superappApi
                    .auth
                    .getContinuationForService(source.appId, null, null, null, false)
            }
        }

        // zip emits only once both the config and the continuation succeed; an error in either
        // fails the whole Single and no URI is built.
        return Single
            .zip(
                remoteData,
                getAuthUrlSource,
                BiFunction { remoteConfig, continuation ->
                    val authUrlTemplate = remoteConfig.externalAuthUrlTemplate
                    val superappToken = continuation.superappToken
                    buildAuthUri(source, authUrlTemplate, superappToken)
                }
            )
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getEduAuthUri(appId: Int): Single<String> {
        return getRemoteConfig(appId)
            .map { config -> config.eduAuthUrlOrEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getRemoteConfig(appId: Int): Single<VkConnectRemoteConfig> {
        val cache = configCache[appId]
        // A cached value skips the network entirely; on a miss the fetched config is stored only
        // when the request succeeds, so a failed fetch is retried on the next call.
        return if (cache != null) {
            Single.just(cache)
        } else {
            superappApi.auth.getVkConnectConfig(appId)
                .doOnSuccess { cacheRemoteConfig(appId, it) }
        }
    }

    private fun cacheRemoteConfig(appId: Int, config: VkConnectRemoteConfig) {
        configCache[appId] = config
    }

    sealed class GetAuthUrlSource private constructor(
        val appId: Int,
        val uuid: String,
        val redirectUrl: String,
        val codeChallenge: String?,
        val state: String?
    ) {

        class Default(
            appId: Int, uuid: String, redirectUrl: String,
            codeChallenge: String?, state: String?
        ) : GetAuthUrlSource(appId, uuid, redirectUrl, codeChallenge, state)

        class SilentHost(
            appId: Int, uuid: String, redirectUrl: String,
            codeChallenge: String?, state: String?
        ) : GetAuthUrlSource(appId, uuid, redirectUrl, codeChallenge, state)

        class PhoneConfirmation(
            val sid: String, appId: Int, uuid: String, redirectUrl: String,
            codeChallenge: String?, state: String?
        ) : GetAuthUrlSource(appId, uuid, redirectUrl, codeChallenge, state)
    }

    companion object {

        // Empty superapp token: the auth uri is built without a login action
        private val defaultResponse = VkAuthGetContinuationForServiceResponse("")

        private fun VkConnectRemoteConfig.eduAuthUrlOrEmpty() = eduAuthUrl.orEmpty()

        private fun buildAuthUri(
            source: GetAuthUrlSource,
            authUrlTemplate: String,
            superappToken: String
        ): Uri {
            return VkExternalAuthUriBuilder()
                .uuid(source.uuid)
                .redirectUrl(source.redirectUrl)
                .apply {
                    // The code flow is enabled only when both codeChallenge and state are present;
                    // if either is null, the URI gets neither parameter.
                    if (source.codeChallenge != null && source.state != null) {
                        activateCodeFlow()
                        state(source.state)
                        codeChallenge(source.codeChallenge)
                    }
                    // Default sources reach this with the empty token from defaultResponse, so
                    // they never get an action parameter.
                    if (superappToken.isNotEmpty()) {
                        // Login action is passed as url-safe base64 of a json object
                        action(
                            Base64.encodeToString(
                                JSONObject().apply {
                                    put("name", "login_with_user_external")
                                    put("token", superappToken)
                                }.toString().toByteArray(),
                                Base64.NO_WRAP or Base64.URL_SAFE
                            )
                        )
                    }
                }
                .buildForWeb(authUrlTemplate)
        }
    }
}
