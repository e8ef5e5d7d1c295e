/*
 * Turns each kind of VK login input into an Observable of AuthResult: an auth state, an OAuth
 * code, a silent or exchange token, an access token or a ready result. Most public entry points
 * build a source Observable and pass it to applyAuthPipeline. That pipeline recovers a
 * NeedSilentAuthException by exchanging the silent token and lets the auth model finish the login.
 * It then saves the current and additional accounts to the user stores, reports analytics and
 * registration funnel events, stores a trusted hash and delivers on the main thread. The EDU
 * exchange-token request, and the silent exchange with makeAfterAuthRoutine off, return without
 * that pipeline.
 */
package com.vk.auth

import android.content.Context

import com.vk.api.sdk.auth.AccountProfileType
import com.vk.auth.api.models.AuthResult
import com.vk.auth.common.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthModel
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.TrustedHashProvider
import com.vk.auth.main.UsersStore
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.auth.oauth.vk.VkExternalOauthManager
import com.vk.auth.oauth.vk.VkExternalOauthResult
import com.vk.dto.common.id.UserId
import com.vk.dto.common.id.toUserId
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.AuthPayload
import com.vk.superapp.api.dto.auth.AuthTarget
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.oauthrequests.AuthByExchangeToken
import com.vk.superapp.api.internal.oauthrequests.AuthGetAccessToken
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.superappAnalytics
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.utils.VKCLogger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds no state of its own; every collaborator is fetched from AuthLibBridge through the getters
 * below.
 */
object AuthHelper {

    /**
     * These getters read AuthLibBridge on each access, so the nullable stores and trusted-hash
     * provider may be absent and are guarded with ?. wherever they are used.
     */
    private val usersStoreSafe: UsersStore?
        get() = AuthLibBridge.usersStore

    private val signUpModel: AuthModel
        get() = AuthLibBridge.signUpModel

    private val trustedHashProviderSafe: TrustedHashProvider?
        get() = AuthLibBridge.trustedHashProvider

    private val multiAccountUsersStoreSafe: UsersStore?
        get() = AuthLibBridge.multiAccountUsersProvider

    private val appContext: Context
        get() = AuthLibBridge.appContext

    /**
     * Авторизация по [authState]
     */
    fun auth(context: Context, authState: VkAuthState, authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY): Observable<AuthResult> {
        // The raw auth call is wrapped in withCheckSilentTokenRecovery first, so a
        // NeedCheckSilentTokenException is resolved by checkSilentToken before the pipeline's
        // NeedSilentAuthException recovery sees the stream. Passing authState lets the pipeline
        // save a returned trusted hash.
        return applyAuthPipeline(
            obsExchanger = withCheckSilentTokenRecovery(
                superappApi.auth
            .auth(
                        authState,
                        trustedHashProviderSafe?.get(),
            signUpModel.libverifyInfo.useLibverify,
            signUpModel.scopeForAuth,
                        signUpModel.isNeedCookiesForService
            )
            ),
            context = context.applicationContext,
            authMetaInfo = authMetaInfo,
            authState = authState
        )
    }

    /**
     * Авторизация по коду из результата авторизации по oauth.
     */
    fun authByOauth(
        appContext: Context,
        data: VkExternalOauthResult.Success,
        authMetaInfo: VkAuthMetaInfo
    ): Observable<AuthResult> {
        // Without an OAuth payload in the success result the call fails at once with
        // UnknownException, and no pipeline step or analytics run.
        val oauth = data.oauth ?: return Observable.error(AuthExceptions.UnknownException())

        // Exchanges the authorization code together with its PKCE code verifier; under OAuth 2.0
        // the redirect URL rebuilt from the context must equal the one used when the code was
        // issued.
        val obsExchanger = AuthGetAccessToken(
            SuperappApiCore.oauthHost,
            SuperappApiCore.apiAppId,
            oauth.codeVerifier,
            oauth.code,
            VkExternalOauthManager.getVkExternalRedirectUrl(appContext)
        ).toUiObservable(SuperappApiCore.apiManager)

        // No authState is passed, so a trusted hash in the result is not saved for OAuth logins.
        return applyAuthPipeline(
            obsExchanger = obsExchanger,
            context = appContext,
            authMetaInfo = authMetaInfo
        )
    }

    /**
     * Авториазация по OneTime silent авторизации.
     * Метод не производит запросов к API на проверку.
     */
    fun authBySilentTokenWithoutCheck(
        appContext: Context,
        user: SilentAuthInfo,
        authMetaInfo: VkAuthMetaInfo,
        makeAfterAuthRoutine: Boolean = true,
        authPayload: AuthPayload? = null,
        authTarget: AuthTarget = AuthTarget()
    ): Observable<AuthResult> {
        // The exchanger is read from the bridge when this method is called, not when the
        // Observable is subscribed.
        val silentTokenExchanger = AuthLibBridge.silentTokenExchanger
        // fromCallable defers the blocking exchange until subscription and runs it on the io
        // scheduler; an exception thrown by exchangeSilentToken reaches the subscriber as onError.
        var obs: Observable<AuthResult> = Observable.fromCallable {
            exchangeSilentToken(
                authMetaInfo = authMetaInfo,
                user = user,
                appContext = appContext,
                silentTokenExchanger = silentTokenExchanger
            )
        }.subscribeOn(Schedulers.io())

        // With makeAfterAuthRoutine false the caller gets the bare exchanged result, still on the
        // io thread, with no store saving, analytics or main-thread delivery; silentAuthOnError
        // relies on this so the outer pipeline runs only once.
        if (makeAfterAuthRoutine) {
            obs = applyAuthPipeline(
                obsExchanger = obs,
                context = appContext,
                authMetaInfo = authMetaInfo,
                authPayload = authPayload,
                authTarget = authTarget
            )
        }

        return obs
    }

    /**
     * Авторизация с OneTime-токеном полученным от Exchange-сервиса
     */
    fun auth(
        context: Context,
        exchangeToken: String,
        userId: UserId,
        authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY,
        authPayload: AuthPayload? = null,
        authTarget: AuthTarget = AuthTarget()
    ): Observable<AuthResult> {
        // No authState is passed here, so the pipeline never saves a trusted hash for
        // exchange-token logins.
        val obs = superappApi.auth.authByExchangeToken(userId, exchangeToken).toObservable()

        return applyAuthPipeline(
            obsExchanger = obs,
            context = context.applicationContext,
            authMetaInfo = authMetaInfo,
            authPayload = authPayload,
            authTarget = authTarget
        )
    }

    /**
     * Авторизация с уже полученным [authResult]
     */
    fun auth(
        context: Context,
        authResult: AuthResult,
        authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY
    ): Observable<AuthResult> {
        // The ready result is only moved to the main thread; afterSuccessAuth, store saving and
        // analytics still run on it.
        val obs = Observable.just(authResult).observeOn(AndroidSchedulers.mainThread())

        return applyAuthPipeline(
            obsExchanger = obs,
            context = context,
            authMetaInfo = authMetaInfo
        )
    }

    /**
     * Авторизация с OneTime silent токеном
     */
    fun auth(context: Context, authState: VkAuthState, silentUser: SilentAuthInfo, authMetaInfo: VkAuthMetaInfo, sid: String? = null): Observable<AuthResult> {
        // Exchange users skip checkSilentToken and take the exchange-token path with
        // UserId.DEFAULT; authState and sid are not passed on, so no trusted hash is saved in that
        // case.
        if (silentUser.isExchangeUser) return auth(context, silentUser.token, UserId.DEFAULT, authMetaInfo)

        val obsExchanger = superappApi.auth
        .checkSilentToken(
                authState,
            silentUser.token,
            silentUser.uuid,
                sid
        )

        // authState is passed so that a trusted hash returned by the check is saved by the
        // pipeline.
        return applyAuthPipeline(
            obsExchanger = obsExchanger,
            context = context.applicationContext,
            authMetaInfo = authMetaInfo,
            authState = authState
        )
    }

    /**
     * Логин по [accessToken]
     */
    fun auth(context: Context, accessToken: String, authMetaInfo: VkAuthMetaInfo): Observable<AuthResult> {

        val obsExchanger = superappApi.auth
        .authByAccessToken(accessToken)

        // No authState is passed, so a trusted hash is never stored for access-token logins.
        return applyAuthPipeline(
            obsExchanger = obsExchanger,
            context = context.applicationContext,
            authMetaInfo = authMetaInfo
        )
    }

    /**
     * Logs in an EDU profile by exchanging a silent token through the full pipeline, tagging the
     * result with an EDU AuthTarget marked as created; the context comes from the bridge, not from
     * the caller.
     */
    fun eduAuth(
        silentInfo: SilentAuthInfo,
        authMetaInfo: VkAuthMetaInfo = VkAuthMetaInfo.EMPTY,
        authPayload: AuthPayload? = null
    ): Observable<AuthResult> {
        return authBySilentTokenWithoutCheck(
            appContext = appContext,
            user = silentInfo,
            authMetaInfo = authMetaInfo,
            authPayload = authPayload,
            authTarget = AuthTarget(
                accountType = AccountProfileType.EDU,
                isCreated = true
            )
        )
    }

    /**
     * Returns the token for an EDU profile without the post-login pipeline, so nothing is saved to
     * the stores or tracked. singleOrError makes the stream fail if the request emits zero items
     * or more than one.
     */
    fun eduGetAccessTokenByExchangeToken(
        exchangeToken: String,
        userId: UserId
    ): Observable<AuthResult> {
        return AuthByExchangeToken(
            SuperappApiCore.oauthHost,
            userId,
            exchangeToken,
            SuperappApiCore.apiAppId,
            AuthByExchangeToken.Initiator.ADD_EDU_PROFILE
        )
            .toUiObservable(SuperappApiCore.apiManager)
            .singleOrError()
            .toObservable()
    }

    /**
     * Only NeedCheckSilentTokenException is recovered: the silent token, uuid and sid carried in
     * its answer are checked again for the same authState, and that state's credentials are
     * attached to the result. Any other error is re-emitted unchanged.
     */
    private fun withCheckSilentTokenRecovery(observable: Observable<AuthResult>): Observable<AuthResult> {
        fun checkSilentTokenOnError(error: Throwable): Observable<AuthResult> {
            return when (error) {
                is AuthExceptions.NeedCheckSilentTokenException -> superappApi.auth
            .checkSilentToken(error.authState, error.authAnswer.silentToken, error.authAnswer.silentTokenUuid, error.authAnswer.sid)
                    .map { it.withCheckedCredentials(error) }

                else -> Observable.error(error)
            }
        }

        return observable.onErrorResumeNext(Function { checkSilentTokenOnError(it) })
    }

    /**
     * Recovers only NeedSilentAuthException. It builds a SilentAuthInfo from the token, uuid and
     * timeout in the error and the external OAuth service from authMetaInfo, then exchanges it and
     * attaches the error's credentials to the result. Other errors pass through.
     */
    private fun silentAuthOnError(
        context: Context,
        authMetaInfo: VkAuthMetaInfo,
        authError: Throwable
    ): Observable<AuthResult> {
        return when (authError) {
            is AuthExceptions.NeedSilentAuthException -> {
                val silentInfo = SilentAuthInfoUtils.createSilentAuthInfo(
                    token = authError.silentToken,
                    uuid = authError.silentTokenUuid,
                    timeout = authError.silentTokenTimeout,
                    exchangeService = authMetaInfo.externalOauthService
                )

                // makeAfterAuthRoutine false keeps the exchange from running its own pipeline; the
                // recovered result rejoins the outer flatMap, so store saving and analytics happen
                // once.
                authBySilentTokenWithoutCheck(appContext = context, user = silentInfo, authMetaInfo = authMetaInfo, makeAfterAuthRoutine = false)
                    .map { it.withSilentAuthCredentials(authError) }
            }
            else -> Observable.error(authError)
        }
    }

    private fun applyAuthPipeline(
        obsExchanger: Observable<AuthResult>,
        context: Context,
        authMetaInfo: VkAuthMetaInfo,
        authState: VkAuthState? = null,
        authPayload: AuthPayload? = null,
        authTarget: AuthTarget = AuthTarget()
    ): Observable<AuthResult> {
        // Bridge values are read once when the chain is built, so every step of this login uses
        // the same instances even if the bridge changes before subscription.
        val usersStoreSafe = usersStoreSafe
        val signUpModel = signUpModel
        val trustedHashProvider = trustedHashProviderSafe
        val multiAccountUsersStoreSafe = multiAccountUsersStoreSafe

        // onErrorResumeNext sits before flatMap, so silent-auth recovery covers only failures of
        // the source exchange; errors from afterSuccessAuth or store saving reach the subscriber
        // directly. The doOnNext steps run on the emitting thread, before the switch to the main
        // thread.
        return obsExchanger
            .onErrorResumeNext { error -> silentAuthOnError(context, authMetaInfo, error) }
            .flatMap { authResult ->
                afterSuccessAuthFlow(
                    authPayload = authPayload,
                    authTarget = authTarget,
                    authModel = signUpModel,
                    usersStoreSafe = usersStoreSafe,
                    appContext = context,
                    multiAccountUsersStoreSafe = multiAccountUsersStoreSafe,
                    authMetaInfo = authMetaInfo,
                    authResult = authResult
                )
            }
            .doOnNext { trackLoginAnalytics(it) }
            .doOnNext { saveTrustedHash(authState, trustedHashProvider, it) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun afterSuccessAuthFlow(
        authPayload: AuthPayload?,
        authTarget: AuthTarget,
        authModel: AuthModel,
        usersStoreSafe: UsersStore?,
        appContext: Context,
        multiAccountUsersStoreSafe: UsersStore?,
        authMetaInfo: VkAuthMetaInfo,
        authResult: AuthResult
    ): Observable<AuthResult> {
        // The payload and target are stamped onto the result before afterSuccessAuth, so the
        // model, the stores and the returned value all see them.
        val authResult = authResult
            .copy(authPayload = authPayload)
            .copy(authTarget = authTarget)
        return authModel.afterSuccessAuth(authResult)
            .doOnNext { exchangeData ->
                saveUsersAndTrackFunnel(usersStoreSafe, appContext, authResult, multiAccountUsersStoreSafe, authMetaInfo, exchangeData)
            }
            .map { exchangeData ->
                keepAuthResult(authResult, exchangeData)
            }
            .apply {
                // Because this sits inside apply, onAccessTokenProvided runs once when this chain
                // is assembled inside flatMap, not when afterSuccessAuth emits.
                RegistrationFunnel.onAccessTokenProvided()
            }
    }

    /**
     * The exchange data is only used for saving accounts; the stamped result is what flows on to
     * the subscriber.
     */
    private fun keepAuthResult(authResult: AuthResult, exchangeData: VkAuthExchangeLoginData): AuthResult {
        return authResult
    }

    private fun saveUsersAndTrackFunnel(
        usersStoreSafe: UsersStore?,
        appContext: Context,
        authResult: AuthResult,
        multiAccountUsersStoreSafe: UsersStore?,
        authMetaInfo: VkAuthMetaInfo,
        exchangeData: VkAuthExchangeLoginData
    ) {
        // The same exchange data is written to the main store and to the multi-account store; a
        // null store is skipped.
        saveExchangeUsers(usersStoreSafe, appContext, exchangeData, authResult)
        saveExchangeUsers(multiAccountUsersStoreSafe, appContext, exchangeData, authResult)
        // A missing authSource and INTERNAL both report AUTH_BY_UNKNOWN.
        RegistrationFunnel.onAuthFullyCompleted(
            authMetaInfo.authSource?.let {
                when (it) {
                    SilentAuthSource.SILENT_LOGIN -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_FAST_SILENT
                    SilentAuthSource.FAST_LOGIN -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_SILENT
                    SilentAuthSource.BY_OAUTH -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_OAUTH
                    SilentAuthSource.BY_LOGIN -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_LOGIN
                    SilentAuthSource.BY_PHONE -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_PHONE
                    SilentAuthSource.REGISTRATION -> SchemeStatSak.TypeRegistrationItem.EventType.REGISTRATION
                    SilentAuthSource.BUTTON -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_BUTTON
                    SilentAuthSource.INTERNAL -> SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_UNKNOWN
                }
            } ?: SchemeStatSak.TypeRegistrationItem.EventType.AUTH_BY_UNKNOWN
        )
    }

    private fun trackLoginAnalytics(authResult: AuthResult) {
        // Analytics params get the uid before trackLogin, so the login event is recorded with that
        // id.
        superappAnalytics.updateParams(SuperappAnalyticsBridge.Params.withId(authResult.uid))
        superappAnalytics.trackLogin(authResult.uid)
    }

    private fun saveTrustedHash(authState: VkAuthState?, trustedHashProvider: TrustedHashProvider?, authResult: AuthResult) {
        // A hash is saved only when it is non-blank, an authState was given and a provider exists;
        // an access-token login, for example, passes no authState, so any returned hash is
        // dropped.
        authResult.trustedHash?.takeIf { it.isNotBlank() }?.let { trustedHash ->
            authState?.let { trustedHashProvider?.save(authResult.uid, trustedHash) }
        }

        }

    private fun exchangeSilentToken(
        authMetaInfo: VkAuthMetaInfo,
        user: SilentAuthInfo,
        silentTokenExchanger: VkSilentTokenExchanger,
        appContext: Context
    ): AuthResult {
        val exchangeSilentTokenResult = try {
            // A null source is treated as INTERNAL, which maps to the generic authorization event
            // below and is also what the exchanger receives.
            val authSource = authMetaInfo.authSource ?: SilentAuthSource.INTERNAL
            val eventType = when (authSource) {
                SilentAuthSource.SILENT_LOGIN -> SchemeStatSak.TypeRegistrationItem.EventType.FAST_SILENT_TOKEN_PROVIDED_AUTHORIZATION
                SilentAuthSource.FAST_LOGIN -> SchemeStatSak.TypeRegistrationItem.EventType.SILENT_TOKEN_PROVIDED_AUTHORIZATION
                SilentAuthSource.REGISTRATION -> SchemeStatSak.TypeRegistrationItem.EventType.SILENT_TOKEN_PROVIDED_REGISTRATION
                else -> SchemeStatSak.TypeRegistrationItem.EventType.SILENT_TOKEN_PROVIDED_AUTHORIZATION
            }
            // The funnel event is recorded before the exchange, so it is reported even when the
            // exchange fails.
            RegistrationFunnelsTracker.onExchangeSilentToken(
                user.token,
                user.uuid,
                eventType
            )

            silentTokenExchanger.exchangeSilentToken(user, authMetaInfo.modifiedUser, authSource)
        } catch (throwable: Throwable) {
            // Any throwable from tracking or from the exchanger becomes an Error with the generic
            // auth error text and silentTokenWasUsed true, so the caller treats the token as
            // consumed.
            VKCLogger.e("Exception during silent-token exchange", throwable)
            VkSilentTokenExchanger.Result.Error(throwable, appContext.getString(R.string.vk_auth_error), true)
        }

        return when (exchangeSilentTokenResult) {
            is VkSilentTokenExchanger.Result.Success -> {
                // Only a positive uid is accepted. A result with uid 0 fails with the message
                // Wrong user id (0)! and silentTokenWasUsed true, which fromCallable turns into
                // onError.
                if (exchangeSilentTokenResult.uid > 0) {
            AuthResult(
                        exchangeSilentTokenResult.accessToken,
                        null,
                        exchangeSilentTokenResult.uid.toUserId()
                    )
                } else {
                    throw AuthExceptions.ExchangeSilentTokenException(
                        silentTokenWasUsed = true,
                        message = "Wrong user id (${exchangeSilentTokenResult.uid})!",
                        cause = null
                    )
                }
            }

            is VkSilentTokenExchanger.Result.Error -> {
                // Error results are rethrown, keeping their silentTokenWasUsed flag, message and
                // cause.
                throw AuthExceptions.ExchangeSilentTokenException(
                    silentTokenWasUsed = exchangeSilentTokenResult.silentTokenWasUsed,
                    message = exchangeSilentTokenResult.message,
                    cause = exchangeSilentTokenResult.cause
                )
            }
        }
    }

    private fun saveExchangeUsers(
        multiAccountUsersStoreSafe: UsersStore?,
        context: Context,
        exchangeData: VkAuthExchangeLoginData,
        authResult: AuthResult
    ) {
        // INVALID is compared by identity, so only that exact instance skips saving.
        if (exchangeData !== VkAuthExchangeLoginData.INVALID) {
            // Additional accounts are saved first as inactive entries; an unknown profile type
            // code falls back to NORMAL.
            exchangeData.additionalDataItems.forEach { item ->
                multiAccountUsersStoreSafe?.save(
                    context,
                    UsersStore.UserEntry(
                        userId = item.userId,
                        name = item.name,
                        avatar = item.avatar,
                        exchangeToken = item.exchangeToken,
                        isActive = false,
                        type = AccountProfileType.findByCode(item.profileType.code)
                            ?: AccountProfileType.NORMAL
                    )
                )
            }
            // The logged-in account is saved last and marked active, using the uid from the auth
            // result rather than one from the exchange data.
            multiAccountUsersStoreSafe?.save(
                context,
                UsersStore.UserEntry(
                    userId = authResult.uid,
                    name = exchangeData.name,
                    avatar = exchangeData.avatar,
                    exchangeToken = exchangeData.exchangeToken,
                    isActive = true,
                    type = AccountProfileType.findByCode(exchangeData.profileType.code)
                        ?: AccountProfileType.NORMAL
                )
            )
        }
    }

    /**
     * Copies the credentials of the authState carried by the check-silent-token error into the
     * result, so the caller receives them with the token.
     */
    private fun AuthResult.withCheckedCredentials(error: AuthExceptions.NeedCheckSilentTokenException): AuthResult =
        copy(authCredentials = error.authState.authCredentials)

    /**
     * Copies the credentials carried by the silent-auth error into the exchanged result, which
     * otherwise has none.
     */
    private fun AuthResult.withSilentAuthCredentials(error: AuthExceptions.NeedSilentAuthException): AuthResult =
        copy(authCredentials = error.authCredentials)

}
