/*
 * Decides whether the settings screen offers binding the mail account to a VK account, and
 * performs that binding when a silent token arrives, publishing each outcome through state.
 * checkConditions runs its check at most once; it fetches and caches silent auth info to pick
 * Personal or Default. resetState registers an inner listener. When CredentialsExchanger calls
 * that listener with a silent token and uuid, the account is flagged as bound and the stored
 * login, password and access token are exchanged along with those tokens. The result is turned
 * into a state and analytics events, and then the listener is cleared.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind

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
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger.VkTokensListener.VkTokensListenerResponse
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider
import ru.pelraro.util.feature.MailFeatureProvider
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.vk_account.VkAccountProvider
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindInteractor.State
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindInteractor.ErrorType

@LogConfig(logTag = "VkBindInteractorImpl")
class VkBindInteractorImpl(
    private val promoConfig: Configuration.VkBindInSettingsConfig,
    private val mailFeatureProvider: MailFeatureProvider,
    private val vkAccountProvider: VkAccountProvider,
    private val dataManager: DataManager,
    private val accountManagerWrapper: AccountManagerWrapper,
    private val credentialsExchanger: CredentialsExchanger,
    private val analyticsProvider: InteractorAnalyticsProvider,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : VkBindInteractor {

    private val log = Log.getLog(VkBindInteractorImpl::class.java)
    /**
     * Cached after the first non-null fetch; a null fetch is retried on the next haveVkAccount
     * call.
     */
    private var silentAuthInfo: SilentAuthInfo? = null
    /**
     * Starts as Start, which the view model ignores, so nothing is shown until a later state is
     * set.
     */
    override val state = MutableStateFlow<State>(State.Start())
    private lateinit var tokensListener: CredentialsExchanger.VkTokensListener
    /**
     * Set to true after the first call even when the feature is off, so later calls never re-run
     * the check.
     */
    private var conditionsChecked = false

    private inner class VkTokensListener : CredentialsExchanger.VkTokensListener {

        /**
         * The bound flag is written before the exchange runs, whatever its result.
         */
        override fun requestTokens(silentToken: String, uuid: String): VkTokensListenerResponse {
            analyticsProvider.onStartVkBindInSettings()
            log.d("Vk bind in settings. Start bind")
            markBoundToProfile()
            return bindWithVkTokens(silentToken, uuid)
        }
    }

    /**
     * The elapsed time is compared with timeOutMillis: with a 5000 ms timeout, a successful
     * exchange taking 6000 ms is reported as TOO_LONG_SERVER_RESPONSE. A null result changes no
     * state but still returns a Fail response.
     */
    private fun bindWithVkTokens(silentToken: String, uuid: String): VkTokensListenerResponse {
        val timeBeforeExchange = System.currentTimeMillis()
        var bindResult: BindEmailResult? = exchangeCredentials(silentToken, uuid)
        if (bindResult != null) {
            handleBindResult(bindResult, (System.currentTimeMillis() - timeBeforeExchange) < timeOutMillis)
        }
        // Runs after every exchange, so a later token request is not handled until resetState
        // registers a listener again.
        CredentialsExchanger.clearVkTokensListener()
        return bindResult.toListenerResponse()
    }

    /**
     * Stores the string "true" as account user data; this is skipped when login is null.
     */
    private fun markBoundToProfile() {
        val login = this.login
        if (login != null) {
            accountManagerWrapper
                .setUserData(Account(login, "com.fly.app.mail"), "account_key_bound_to_vk", true.toString())
        }
        log.d("Vk bind in settings. Setting have bind to profile. Login is null: ${login == null}")
    }

    override suspend fun checkConditions() {
        // The feature flag is checked before any VK account lookup, which then runs on
        // ioDispatcher.
        if (!conditionsChecked && mailFeatureProvider.isFeatureEnabled(MailFeature.vkIdBindEmailInSettings)) {
            withContext(ioDispatcher) {
                setShowState()
            }
        }
        conditionsChecked = true
    }

    private fun getAuthToken(login: String): String? {
        return accountManagerWrapper.peekAuthToken(Account(login, "com.fly.app.mail"), "ru.pelraro.oauth2.access")
    }

    /**
     * All three values are required; if any is null, bindEmail is not called and null is returned.
     */
    private fun exchangeCredentials(silentToken: String, uuid: String): BindEmailResult? {
        val login = login
        val password = login?.let { name -> getPassword(name) }
        val accessToken = login?.let { name -> getAuthToken(name) }
        val bindEmailResult = if (login != null && password != null && accessToken != null) {
            credentialsExchanger.bindEmail(accessToken, silentToken, uuid, password)
        } else null
        log.d("Vk bind in settings. Calling credentials exchanger. Login is null: " +
                "${login == null}. Pass is null: ${password == null}. Token is null: ${accessToken == null}")
        return bindEmailResult
    }

    private suspend fun haveVkAccount(): Boolean {
        if (silentAuthInfo == null) {
            silentAuthInfo = vkAccountProvider.fetchSilentAuthInfo()
        }
        return silentAuthInfo != null
    }

    /**
     * When a VK account exists but photo200 is null, the state is left unchanged and no analytics
     * event is sent; Default is used only when there is no account.
     */
    private suspend fun setShowState() {
        if (haveVkAccount()) {
            val silentAuthInfo = silentAuthInfo
            val photoUrl = silentAuthInfo?.photo200
            if (photoUrl != null) {
                state.value = State.Personal(photoUrl)
                analyticsProvider.onShowVkBindInSettings(true)
                log.d("Vk bind in settings is turn on. Shown personal")
            }
            log.d("Vk bind in settings. Setting personal. Photo url is null: ${photoUrl == null}")
        } else {
            state.value = State.Default()
            analyticsProvider.onShowVkBindInSettings(false)
            log.d("Vk bind in settings is turn on. Shown default")
        }
    }

    /**
     * A fresh listener is created and registered each time; this must happen before tokens arrive
     * and again after every exchange.
     */
    override fun resetState() {
        tokensListener = VkTokensListener()
        CredentialsExchanger.setVkTokensListener(tokensListener)
    }

    /**
     * Only unregisters the listener, so incoming tokens are no longer handled here.
     */
    override fun startBinding() {
        CredentialsExchanger.clearVkTokensListener()
    }

    private fun handleBindResult(bindResult: BindEmailResult, isSuccessBindDuringExpectedTime: Boolean) {
        when (bindResult) {
            is BindEmailResult.Success -> handleSuccess(bindResult, isSuccessBindDuringExpectedTime)
            is BindEmailResult.Fail -> {
                showBindError(ErrorType.FAIL)
                analyticsProvider.onFailVkBindInSettings()
            }
        }
    }

    /**
     * A Success can still carry an error code; only a null code counts as bound, subject to the
     * time check.
     */
    private fun handleSuccess(bindResult: BindEmailResult.Success, isSuccessBindDuringExpectedTime: Boolean) {
        val errorCode = bindResult.errorCode
        if (errorCode == null) {
            handleTimeOut(isSuccessBindDuringExpectedTime)
        } else {
            showBindError(mapErrorCode(errorCode))
        }
    }

    private fun handleTimeOut(isSuccessBindDuringExpectedTime: Boolean) {
        if (isSuccessBindDuringExpectedTime) {
            showBindSuccess()
        } else {
            showBindError(ErrorType.TOO_LONG_SERVER_RESPONSE)
            analyticsProvider.onTimeOutFailVkBindInSettings()
        }
    }

    private fun mapErrorCode(errorCode: Int): ErrorType {
        // Only this code maps to TOO_MANY_EMAILS_ON_VKID; every other code becomes FAIL and gets
        // the generic failure event.
        return if (errorCode == VK_ERROR_CODE_EMAIL_LIMITATION) {
            analyticsProvider.onLimitFailVkBindInSettings()
            ErrorType.TOO_MANY_EMAILS_ON_VKID
        } else {
            analyticsProvider.onFailVkBindInSettings()
            ErrorType.FAIL
        }
    }

    private fun showBindSuccess() {
        state.value = State.BindSuccess()
        analyticsProvider.onSuccessVkBindInSettings()
        analyticsProvider.onSuccessVkBind(login, "settings")
        log.d("Vk bind in settings. Bind to Vk success")
    }

    /**
     * The state is set before logging and analytics, so observers see the failure even if a later
     * call throws.
     */
    private fun showBindError(errorType: ErrorType) {
        state.value = State.BindFail(errorType)
        log.d("Vk bind in settings. Bind to Vk fail. Error = ${errorType.name}")
        analyticsProvider.onErrorVkBind(login, "settings", errorType.name)
    }

    /**
     * A null receiver means credentials were missing, and it maps to a Fail response with an
     * explanatory message.
     */
    private fun BindEmailResult?.toListenerResponse(): VkTokensListenerResponse {
        return when (this) {
            is BindEmailResult.Success -> VkTokensListenerResponse.Success(vkToken, vkId)
            is BindEmailResult.Fail -> VkTokensListenerResponse.Fail(error)
            else -> VkTokensListenerResponse.Fail("Email login or password or access token is null")
        }
    }

    private fun getPassword(login: String): String? {
        return accountManagerWrapper.getPassword(Account(login, "com.fly.app.mail"))
    }

    private val login: String?
        get() = dataManager.lastSyncToken

    /**
     * Read from the config on each access, not captured at construction.
     */
    private val timeOutMillis: Long
        get() = promoConfig.bindEmailRequestTimeout

    companion object {
        private const val VK_ERROR_CODE_EMAIL_LIMITATION = 419
    }
}
