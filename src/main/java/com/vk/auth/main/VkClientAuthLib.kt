package com.vk.auth.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKHost
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.auth.changepassword.VkChangePasswordResult
import com.vk.auth.external.VkExternalServiceAuthMethod
import com.vk.auth.oauth.VkOAuthService
import com.vk.dto.common.id.UserId
import com.vk.silentauth.client.CachedSilentAuthInfoProvider
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.account.ProfileShortInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The client side of the sign-in library: set up once with [init] from the app's config, it holds
 * that config, the signed-in user's token and the client listeners.
 */
object VkClientAuthLib {

    private lateinit var config: VkClientAuthLibConfig
    private val clientCallbacks = CopyOnWriteArrayList<VkClientAuthCallback>()
    private var libverifyControllerInstance: LibverifyController? = null

    fun init(config: VkClientAuthLibConfig) {
        this.config = config
        libverifyControllerInstance = null
        // the user's token saved through VK reaches the kit's API manager, which sends the requests
        VK.setApiManager(SuperappApiCore.apiManager)
        com.vk.auth.internal.AuthLibBridge.init(
            com.vk.auth.internal.VkConnectCommonConfig(
                appContext = config.appContext,
                signUpModel = config.authModel,
                uiManager = config.authUiManager,
                oAuthManager = config.oauthManager,
                silentTokenExchanger = config.silentTokenExchanger,
                authActivityClass = VkClientAuthActivity::class.java,
                okAppKeyProvider = config.okAppKeyProvider ?: com.vk.oauth.ok.VkOkAppKeyProvider.DEFAULT,
                enableLogs = config.enableLogs,
                libverifyControllerProvider = config.libverifyControllerProvider,
                usersStore = config.usersStore
            )
        )
    }

    val appContext: Context get() = config.appContext
    val authModel: VkClientAuthModel get() = config.authModel
    val apiConfig: VKApiConfig get() = config.apiConfig
    val clientStorage: VkClientStorage get() = config.clientStorage
    val legalInfo: VkClientLegalInfo get() = config.clientLegalInfo
    val vkSilentAuthInfoProvider: CachedSilentAuthInfoProvider get() = config.silentAuthInfoProvider
    val externalServiceAuthMethod: VkExternalServiceAuthMethod get() = config.externalServiceAuthMethod

    /** The host of the account web pages: the configured one, or "id." on the API host. */
    val vkUiHost: String get() = config.vkUiHost ?: "id.${VKHost.getHost()}"

    val passportUrl: String get() = "https://$vkUiHost/account"

    val libverifyController: LibverifyController?
        get() = libverifyControllerInstance ?: config.libverifyControllerProvider
            ?.createLibverifyController(config.appContext, "vk_client")
            ?.also { libverifyControllerInstance = it }

    @get:JvmName("currentAccessToken")
    val accessToken: VKAccessToken? get() = VK.accessToken

    fun getAccessToken(): VKAccessToken? = VK.accessToken

    fun isLoggedIn(): Boolean = VK.accessToken?.isValid == true || SuperappApiCore.isLoggedIn()

    fun isNeedCookiesForService(): Boolean = config.isNeedCookiesForService

    fun getSuperappTokenManager(): VkSuperappTokenManager = config.superappTokenManager

    fun getProfileInfo(): ProfileShortInfo? = clientStorage.getProfileInfo()

    fun getVkConnectTermsUrl(): String = "https://$vkUiHost/terms"

    fun getVkConnectPrivacyUrl(): String = "https://$vkUiHost/privacy"

    fun createDefaultVkApiConfig(context: Context): VKApiConfig = VKApiConfig(context = context.applicationContext)

    fun saveAccessToken(userId: UserId, accessToken: String, secret: String?) {
        VK.setCredentials(userId, accessToken, secret, 0, System.currentTimeMillis(), true)
    }

    /** The token was refreshed on the server's say; the user stays the same. */
    fun updateAccessToken(accessToken: String, secret: String?, expiresInSec: Int, createdMs: Long) {
        val userId = VK.accessToken?.userId ?: UserId.DEFAULT
        VK.setCredentials(userId, accessToken, secret, expiresInSec, createdMs, true)
    }

    /** A token of another user than the stored profile's drops that stored profile. */
    fun checkUserId(token: VKAccessToken) {
        val current = VK.accessToken
        if (current != null && current.userId != token.userId) {
            clientStorage.saveProfileInfo(null)
        }
    }

    /** The server refused the token: forget it and the profile that came with it. */
    fun setBadAccessTokenRemoved(context: Context) {
        VK.setCredentials(UserId.DEFAULT, "", null, 0, System.currentTimeMillis(), false)
        clientStorage.saveProfileInfo(null)
    }

    /** The set of apps that can sign the user in silently changed: read it again. */
    fun updateProvidersAmount() {
        vkSilentAuthInfoProvider.clearCache()
    }

    fun onLoginServiceClicked(service: VkOAuthService, args: Bundle?) {
        config.oauthManager.handleOAuthLogin(service, config.appContext, args)
    }

    /** Opens the account pages of the signed-in user in the browser. */
    fun openPassport(context: Context, accessToken: String? = null) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(passportUrl))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }

    /**
     * The password is changed on the account server's pages, which this build doesn't reach: the
     * change is refused, as not signed in when there is no user.
     */
    fun changePassword(
        activity: Activity,
        onSuccess: () -> Unit,
        onError: (VkChangePasswordResult.Error) -> Unit
    ) {
        onError(if (isLoggedIn()) VkChangePasswordResult.Error.Unknown() else VkChangePasswordResult.Error.NotAuthorized)
    }

    fun addAuthCallback(callback: VkClientAuthCallback) {
        clientCallbacks.addIfAbsent(callback)
        AuthLib.addAuthCallback(callback)
    }

    fun removeAuthCallback(callback: VkClientAuthCallback) {
        clientCallbacks.remove(callback)
        AuthLib.removeAuthCallback(callback)
    }

    fun forEachClientCallback(action: (VkClientAuthCallback) -> Unit) {
        clientCallbacks.forEach(action)
    }
}
