package com.vk.auth.internal

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.auth.AuthDebugRouter
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.exchangetoken.ExchangeTokenRepository
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthModel
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.AuthUiManager
import com.vk.auth.main.LibverifyControllerProvider
import com.vk.auth.main.TrustedHashProvider
import com.vk.auth.main.UsersStore
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.auth.oauth.VkOAuthManager
import com.vk.auth.validation.DefaultExtraValidationRouter
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.oauth.ok.VkOkAppKeyProvider

/** What the sign-in library's screens are configured with; made from the client's config at init. */
data class VkConnectCommonConfig(
    val appContext: Context,
    val signUpModel: AuthModel,
    val uiManager: AuthUiManager,
    val oAuthManager: VkOAuthManager,
    val silentTokenExchanger: VkSilentTokenExchanger,
    val authActivityClass: Class<out DefaultAuthActivity>,
    val okAppKeyProvider: VkOkAppKeyProvider = VkOkAppKeyProvider.DEFAULT,
    val enableLogs: Boolean = false,
    val allowedProfileTypes: List<AccountProfileType> = listOf(AccountProfileType.NORMAL),
    val authConfigModifier: (AuthConfig) -> AuthConfig = VkConnectCommonConfigIdentityLambda.instance,
    val authStateSender: AuthStatSender? = null,
    val clientInfo: VkClientUiInfo? = null,
    val credentialsManagerProvider: (() -> VkCredentialsManager?)? = null,
    val authDebugRouter: AuthDebugRouter? = null,
    val exchangeTokenRepository: ExchangeTokenRepository? = null,
    val extraValidationRouterFactory: (FragmentActivity) -> VkExtraValidationRouter = { DefaultExtraValidationRouter(it) },
    val libverifyControllerProvider: LibverifyControllerProvider? = null,
    val multiAccountUsersProvider: UsersStore? = null,
    val trustedHashProvider: TrustedHashProvider? = null,
    val usersStore: UsersStore? = null
)
