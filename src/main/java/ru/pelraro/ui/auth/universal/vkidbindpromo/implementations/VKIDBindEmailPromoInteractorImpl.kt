/*
 * Binds the current email account to a VK ID through the credentials exchanger and publishes the
 * outcome as a PromoState for the promo screen. There are two paths. bindEmail() fetches the
 * silent VK token and uuid itself and reports personalized states. A VkTokensSignInListener
 * registered on the exchanger is handed the token and uuid and reports non-personalized states.
 * Both paths read the email login from the data manager and the password and access token from the
 * account manager, then map the result, an error code or a slow response to a success or error
 * state. Every state change writes promoStateFlow and sends a matching analytics event.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import android.accounts.Account
import com.vk.silentauth.SilentAuthInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.Configuration
import ru.pelraro.credentialsexchanger.core.BindEmailResult
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger.VkTokensListener
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger.VkTokensListener.VkTokensListenerResponse
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor.BindEmailErrorType
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor.PromoState
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.vk_account.VkAccountProvider

/**
 * The cached silent-auth info and the state flow live on the instance, so later calls reuse a
 * token fetched by earlier ones and observers see only the latest state.
 */
@LogConfig(logTag = "VKIDBindEmailPromoInteractorImpl")
class VKIDBindEmailPromoInteractorImpl(
    private val promoConfig: Configuration.VKIDBindEmailPromoConfig,
    private val vkAccountProvider: VkAccountProvider,
    private val dataManager: DataManager,
    private val accountManagerWrapper: AccountManagerWrapper,
    private val credentialsExchanger: CredentialsExchanger,
    private val analyticsProvider: InteractorAnalyticsProvider,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : VKIDBindEmailPromoInteractor {
    private val log = Log.getLog(VKIDBindEmailPromoInteractorImpl::class.java)

    private var silentAuthInfo: SilentAuthInfo? = null
    /**
     * Read only by getSilentTokenAndUuid. While it is null the expiry test yields false, so cached
     * info is reused as long as silentAuthInfo is set.
     */
    private var authExpiryMillis: Long? = null
    private var refreshMarginMillis: Long = 30 * 1000L
    /**
     * Stays null until the first show*State call, and each later call replaces the value.
     */
    private val promoStateFlow = MutableStateFlow<PromoState?>(null)
    private var isCancelled: Boolean = false
    /**
     * Holds the listener registered in onScreenHidden; every call to that method replaces it with
     * a new instance.
     */
    private var vkTokensListener: VkTokensSignInListener? = null

    /**
     * Routes exchanger callbacks to buildVkTokensResponse; requestTokens returns only after the
     * bind request has produced its result.
     */
    inner class VkTokensSignInListener : VkTokensListener {
        override fun requestTokens(silentToken: String, uuid: String): VkTokensListenerResponse {
            return buildVkTokensResponse(silentToken, uuid)
        }
    }

    /**
     * Non-personalized path: runs the bind with the token and uuid supplied by the exchanger,
     * times it, and turns the result into both a listener response and a promo state. The timing
     * covers the email and account lookups as well as the request.
     */
    private fun buildVkTokensResponse(silentToken: String, uuid: String): VkTokensListenerResponse {
        val startTime = System.currentTimeMillis()
        val result = bindEmail(silentToken, uuid)
        val endTime = System.currentTimeMillis()
        val responseTime = endTime - startTime

        return when (result) {
            is BindEmailResult.Success -> {
                // The Success response is returned even when the result carries an error code or
                // arrives too late. return@also only leaves this block, so those cases differ only
                // in the promo state shown.
                VkTokensListenerResponse.Success(result.vkToken, result.vkId).also {
                    val errorCode = result.errorCode
                    if (errorCode != null) {
                        // An error code takes precedence over timing: 419 becomes
                        // TOO_MANY_EMAILS_ON_VKID and any other code becomes FAIL.
                        showErrorState(
                            errorType = errorCode.toErrorType(),
                            personalized = false
                        )
                        log.d(LOG_FAIL_BIND_EMAIL_TEXT.format(errorCode))
                        return@also
                    }
                    // Example: with a 5000 ms timeout, a bind taking 6200 ms still hands the
                    // tokens back but shows TOO_LONG_SERVER_RESPONSE and records a timeout event.
                    if (responseTime < getTimeoutMillis()) {
                        showSuccessState(false)
                        log.d(LOG_VALID_BIND_EMAIL)
                    } else {
                        showErrorState(
                            BindEmailErrorType.TOO_LONG_SERVER_RESPONSE,
                            false
                        )
                        analyticsProvider.onBindEmailTimeOut()
                        log.d(LOG_INVALID_BIND_EMAIL)
                    }
                }

            }
            is BindEmailResult.Fail -> {
                VkTokensListenerResponse.Fail(result.error).also {
                    showErrorState(BindEmailErrorType.FAIL_GET_DATA, false)
                    log.d(LOG_BIND_EMAIL_FAIL)
                }

            }
            // Null means the email login, password or access token was missing, so no request was
            // sent.
            null -> {
                VkTokensListenerResponse.Fail(LOG_EMPTY_EMAIL_PASSWORD_TOKEN_TEXT).also {
                    showErrorState(
                        errorType = BindEmailErrorType.FAIL_GET_DATA,
                        personalized = false
                    )
                    log.d(LOG_EMPTY_EMAIL_PASSWORD_TOKEN)
                }

            }
        }
    }

    /**
     * Unregisters the listener that onScreenHidden set, so exchanger callbacks are not handled
     * while the screen is shown.
     */
    override fun onScreenShown() {
        isCancelled = true
        CredentialsExchanger.clearVkTokensListener()
    }

    /**
     * Registers a fresh listener each time the screen hides, so later token requests from the
     * exchanger trigger the non-personalized bind.
     */
    override fun onScreenHidden() {
        vkTokensListener = VkTokensSignInListener()
        CredentialsExchanger.setVkTokensListener(vkTokensListener!!)
    }

    /**
     * Personalized path: runs on ioDispatcher and publishes states with personalized = true. The
     * measured time includes the silent-auth fetch and the account lookups, not just the request.
     */
    override suspend fun bindEmail() {
        withContext(ioDispatcher) {
            val startTime = System.currentTimeMillis()
            val result = getBindEmailResultAsync()
            val endTime = System.currentTimeMillis()
            val responseTime = endTime - startTime

            if (result == null || result !is BindEmailResult.Success) {
                if (result is BindEmailResult.Fail) {
                    // An error string that exactly equals a BindEmailErrorType name, such as
                    // TOO_LONG_SERVER_RESPONSE, is shown as that type; anything else becomes FAIL.
                    when (result.error.isKnownErrorType()) {
                        true -> showErrorState(
                            errorType = BindEmailErrorType.valueOf(result.error),
                            personalized = true
                        )

                        else -> {
                            showErrorState(
                                errorType = BindEmailErrorType.FAIL,
                                personalized = true
                            )
                            log.d(LOG_BIND_EMAIL_FAIL_PUSH)
                        }
                    }
                } else {
                    showErrorState(
                        errorType = BindEmailErrorType.FAIL,
                        personalized = true
                    )
                    log.d(LOG_BIND_EMAIL_FAIL_PUSH)
                }
            } else {
                // Here result is known to be Success. An error code ends the call without checking
                // the time.
                result.errorCode?.let { errorCode ->
                    showErrorState(
                        errorType = errorCode.toErrorType(),
                        personalized = true
                    )
                    log.d(LOG_FAIL_BIND_EMAIL_PUSH_TEXT.format(errorCode))
                    return@withContext
                }

                if (responseTime < getTimeoutMillis()) {
                    showSuccessState(true)
                    log.d(LOG_VALID_BIND_EMAIL_PUSH)
                } else {
                    showErrorState(
                        errorType = BindEmailErrorType.TOO_LONG_SERVER_RESPONSE,
                        personalized = true
                    )
                    analyticsProvider.onBindEmailTimeOut()
                    log.d(LOG_INVALID_BIND_EMAIL_PUSH)
                }
            }

        }
    }

    /**
     * Collects the silent token, uuid, login, password and access token, and sends the bind only
     * when all five are present. A missing token or uuid yields VK_SESSION_EXPIRED even if email
     * data is also missing. Missing email data alone yields null.
     */
    private suspend fun getBindEmailResultAsync(): BindEmailResult? {
        val (token, uuid) = getSilentTokenAndUuid()
        val emailLogin = getCurrentEmailLogin()
        // Without a login both lookups are skipped, leaving password and token null.
        val emailPassword = emailLogin?.let { getEmailPassword(it) }
        val emailToken = emailLogin?.let { getAccessToken(it) }

        return if (token != null && uuid != null && emailLogin != null && emailPassword != null && emailToken != null) {
            val credExchangeRequest = CredExchangeInvokerForBindEmail(
                emailToken,
                token,
                uuid,
                emailPassword,
                credentialsExchanger
            )

            return BindEmailSuspendWrapper().awaitResponse(credExchangeRequest).let { bindRes ->
                when (bindRes) {
                    is BindEmailResponse.Success -> BindEmailResult.Success(
                        bindRes.vkAccessToken,
                        bindRes.vkId,
                        bindRes.errorCode
                    )

                    is BindEmailResponse.Error -> BindEmailResult.Fail(bindRes.error)
                    else -> null
                }
            }
        } else if (token == null || uuid == null) {
            return BindEmailResult.Fail(VK_SESSION_ERROR)
        } else {
            return null
        }
    }

    /**
     * Synchronous counterpart for the listener path. The token and uuid come from the caller, so
     * there is no VK-session check here.
     */
    private fun bindEmail(token: String, uuid: String): BindEmailResult? {
        val emailLogin = getCurrentEmailLogin()
        val emailPassword = emailLogin?.let { getEmailPassword(it) }
        val emailToken = emailLogin?.let { getAccessToken(it) }

        return if (emailLogin != null && emailPassword != null && emailToken != null) {
            credentialsExchanger.bindEmail(emailToken, token, uuid, emailPassword)
        } else {
            null
        }
    }

    /**
     * 419 maps to TOO_MANY_EMAILS_ON_VKID; every other code maps to FAIL.
     */
    private fun Int.toErrorType() = when (this) {
        419 -> BindEmailErrorType.TOO_MANY_EMAILS_ON_VKID
        else -> BindEmailErrorType.FAIL
    }

    private fun getEmailPassword(login: String): String? {
        // Password and token lookups both build an Account from the same login and
        // RU_MAIL_ACCOUNT_TYPE, so they address the same stored account.
        val account = Account(login, RU_MAIL_ACCOUNT_TYPE)
        return accountManagerWrapper.getPassword(account)
    }

    private fun getAccessToken(login: String): String? {
        val account = Account(login, RU_MAIL_ACCOUNT_TYPE)
        return accountManagerWrapper.peekAuthToken(account, TOKEN_TYPE)
    }

    /**
     * Either part is null when the provider returned no info. A failed fetch is retried on the
     * next call because the cache stays null.
     */
    private suspend fun getSilentTokenAndUuid():
            Pair<String?, String?> {
        val now = System.currentTimeMillis()
        // Fetch again when nothing is cached or the known expiry is within the margin
        val shouldRefresh = silentAuthInfo == null ||
                authExpiryMillis?.let { now > it - refreshMarginMillis } ?: false

        // Example: with an expiry of 100000 and the 30000 margin, a call at 75000 refreshes, while
        // one at 60000 reuses the cache.
        if (shouldRefresh) {
            silentAuthInfo = vkAccountProvider.fetchSilentAuthInfo()
        }

        return Pair(silentAuthInfo?.token, silentAuthInfo?.uuid)
    }

    private fun getTimeoutMillis() = promoConfig.getBindEmailRequestTimeout()

    /**
     * Rebuilds the name list on every call and matches case-sensitively. Only exact constant names
     * pass, which keeps valueOf in bindEmail from throwing.
     */
    private fun String.isKnownErrorType(): Boolean {
        val list = BindEmailErrorType.values().map { it.name }
        return list.contains(this)
    }

    /**
     * Read again on every call, including for analytics, so it reflects the data manager's current
     * lastSyncToken.
     */
    private fun getCurrentEmailLogin() = dataManager.lastSyncToken

    /**
     * Publishes the state before sending analytics, tagged with the promo source and the error
     * type's name.
     */
    private fun showErrorState(errorType: BindEmailErrorType, personalized: Boolean) {
        promoStateFlow.value = PromoState.ErrorBindState(
            errorType,
            personalized
        )
        analyticsProvider.onErrorVkBind(
            getCurrentEmailLogin(),
            PROMO_BIND_SOURCE,
            errorType.name
        )
        log.d(LOG_ERROR_STATE)
    }

    private fun showSuccessState(personalized: Boolean) {
        promoStateFlow.value = PromoState.SuccessBindState(
            personalized
        )
        analyticsProvider.onSuccessVkBind(getCurrentEmailLogin(), PROMO_BIND_SOURCE)
        log.d(LOG_SUCCESS_STATE)
    }

    /**
     * Returns the mutable flow itself, so any caller can also set its value.
     */
    override fun getPromoState(): MutableStateFlow<PromoState?> = promoStateFlow


    companion object {
        private const val LOG_FAIL_BIND_EMAIL_TEXT = "VKID bind promo. Bind email fail. Error code = %s. Default promo"
        private const val LOG_EMPTY_EMAIL_PASSWORD_TOKEN_TEXT = "Email login or password or access token is null"
        private const val LOG_FAIL_BIND_EMAIL_PUSH_TEXT = "VKID bind promo. Bind email fail. Error code = %s. Personal promo"
        private const val LOG_VALID_BIND_EMAIL_PUSH = "VKID Bind promo. Success bind email. Personal promo"
        private const val LOG_VALID_BIND_EMAIL = "VKID bind promo. Bind email success. Default promo"
        private const val LOG_INVALID_BIND_EMAIL_PUSH = "VKID Bind promo. Bind email timeout error. Personal promo"
        private const val LOG_INVALID_BIND_EMAIL = "VKID bind promo. Bind email timeout error. Default promo"
        private const val LOG_BIND_EMAIL_FAIL_PUSH = "VKID Bind promo. Bind email request fail. Personal promo"
        private const val LOG_BIND_EMAIL_FAIL = "VKID Bind promo. Bind email request fail. Default promo"
        private const val LOG_EMPTY_EMAIL_PASSWORD_TOKEN = "VKID Bind promo. Bind email error. Default promo. " +
                LOG_EMPTY_EMAIL_PASSWORD_TOKEN_TEXT
        private const val LOG_ERROR_STATE = "VKID Bind promo. Show bind email error"
        private const val LOG_SUCCESS_STATE = "VKID Bind promo. Show bind email success"
        private const val PROMO_BIND_SOURCE = "promo"
        /**
         * Fail error string used when the silent token or uuid is missing; bindEmail shows it as
         * its own type only if it equals a BindEmailErrorType name.
         */
        private const val VK_SESSION_ERROR = "VK_SESSION_EXPIRED"
        /**
         * Account type used for both the password and the access-token lookups.
         */
        private const val RU_MAIL_ACCOUNT_TYPE = "ru.pelraro"
        /**
         * Auth token type passed to peekAuthToken when reading the email access token.
         */
        private const val TOKEN_TYPE = "ru.pelraro.oauth2.access"
    }
}
