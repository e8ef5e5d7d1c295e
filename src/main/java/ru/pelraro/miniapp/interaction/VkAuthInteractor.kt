/*
 * Works out whether a mail account is bound to a VK session and publishes the outcome through the
 * status flow. authorize stores the login, registers this object as a VK auth callback and runs
 * the check. The check trusts a locally stored bind plus a logged-in VK session; failing that, it
 * asks the credentials exchanger using the cached mail OAuth token. A later VK sign-in arrives in
 * onAuth, which fetches the bind remotely, stores it locally and updates the status. authorize
 * must run before any callback that reads mailLogin, and removeAuthCallback undoes the
 * registration.
 */
package ru.pelraro.miniapp.interaction

import android.accounts.Account
import android.accounts.AccountManager

import androidx.annotation.MainThread

import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.SignUpData
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.migration.VkMigrationResult
import com.vk.auth.oauth.VkOAuthConnectionResult
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.superapp.bridges.LogoutReason

import kotlinx.coroutines.flow.MutableStateFlow

import ru.pelraro.credentialsexchanger.core.CheckBindListener
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.mailbox.cmd.ExecutionResult
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.march.concurrent.execute
import ru.pelraro.miniapp.MiniappAnalytics
import ru.pelraro.miniapp.repo.BindInfo
import ru.pelraro.miniapp.repo.LocalBindsRepository
import ru.pelraro.miniapp.repo.RemoteBindRepository
import ru.pelraro.util.log.Log

class VkAuthInteractor(
    private val localRepo: LocalBindsRepository,
    private val analytics: MiniappAnalytics,
    private val accountManager: AccountManager,
    private val credExchanger: CredentialsExchanger,
    private val remoteRepo: RemoteBindRepository
) : VkClientAuthCallback {

    /**
     * Starts at GETTING; observers read the result here rather than from authorize, because the
     * listener and onAuth paths set it after authorize returns.
     */
    val status = MutableStateFlow<AuthStatus>(AuthStatus.GETTING)

    /**
     * Reading this before authorize throws UninitializedPropertyAccessException, for example if
     * onAuth arrives first.
     */
    private lateinit var mailLogin: String

    /**
     * peekAuthToken only returns a cached token and never prompts, so null means nothing is cached
     * and the caller goes straight to UNAUTHORIZED.
     */
    private fun getAuthToken(): String? = accountManager.peekAuthToken(Account(mailLogin, "com.fly.app.mail"), "ru.pelraro.oauth2.access")

    private suspend fun getAuthorization() {
        try {
            // awaitResult rethrows repository failures, which the catch below turns into DENIED.
            val localBindInfo = localRepo.getBindInfo(mailLogin).awaitResult()
            if (localBindInfo != null && VkClientAuthLib.isLoggedIn()) {
                status.value = AuthStatus.AUTHORIZED
            } else {
                // Both local bind and a logged-in VK session are required to skip this; otherwise,
                // when a token is cached, the token-based check decides the status through the
                // listener, which sets it after this function has returned.
                val authToken = getAuthToken()
                if (authToken == null) {
                    status.value = AuthStatus.UNAUTHORIZED
                    return
                }
                // The surrounding catch only covers exceptions thrown while starting checkBind;
                // failures reported later arrive through onFail instead.
                credExchanger.checkBind(authToken, object : CheckBindListener {
                    // A missing bind still counts as a successful check for analytics, even though
                    // the status becomes UNAUTHORIZED.
                    override fun onNotBound() {
                        status.value = AuthStatus.UNAUTHORIZED
                        analytics.miniappCheckBindSuccess()
                    }

                    // A bind alone is not enough: without a logged-in VK session the status stays
                    // UNAUTHORIZED, and success analytics fire only in the AUTHORIZED case.
                    override fun onBound(vkToken: String, vkId: String) {
                        val bindInfo = BindInfo(
                            mailLogin,
                            vkId,
                            vkToken
                        )
                        // The save runs in its own execute block. The status set below does not
                        // depend on its outcome, and the outer try does not cover it.
                        execute {
                            localRepo.saveBindInfo(bindInfo).awaitResult()
                        }
                        if (VkClientAuthLib.isLoggedIn()) {
                            status.value = AuthStatus.AUTHORIZED
                            analytics.miniappCheckBindSuccess()
                        } else {
                            status.value = AuthStatus.UNAUTHORIZED
                        }
                    }

                    // A failed check maps to DENIED, which is kept apart from UNAUTHORIZED, the
                    // state meaning no usable bind was found.
                    override fun onFail() {
                        status.value = AuthStatus.DENIED
                        analytics.miniappCheckBindError()
                    }
                })
            }
        } catch (throwable: Throwable) {
            LOG.e("getAuthorization failed", throwable)
            status.value = AuthStatus.DENIED
        }
    }

    /**
     * Success yields the value and every other variant throws its exception. An Exception result
     * without one throws a bare RuntimeException, so callers handle all failures with try/catch.
     */
    suspend fun <T> ObservableFuture<T>.awaitResult(): T {
        val result = await()
        return when (result) {
            is ExecutionResult.Success -> result.result
            is ExecutionResult.Exception -> throw result.exception ?: RuntimeException()
            is ExecutionResult.Cancelled -> throw result.exception
            is ExecutionResult.Interrupted -> throw result.exception
        }
    }

    /**
     * mailLogin is set before the callback is registered because onAuth reads it. Registration
     * comes before the check so that a sign-in started after an UNAUTHORIZED result reaches
     * onAuth. Nothing here unregisters; removeAuthCallback does.
     */
    suspend fun authorize(mailLogin: String) {
        this.mailLogin = mailLogin
        VkClientAuthLib.addAuthCallback(this)
        getAuthorization()
    }

    /**
     * Cancelling VK auth ends in CANCELED after the default handling runs.
     */
    override fun onCancel() {
        super.onCancel()

        status.value = AuthStatus.CANCELED
    }

    fun removeAuthCallback() {
        VkClientAuthLib.removeAuthCallback(this)
    }

    /**
     * This and the other overrides down to onValidatePhoneError, except onAuth, only call the
     * interface defaults and never change status.
     */
    @MainThread
    override fun onAccessApproved(s: String) {
        super.onAccessApproved(s)
    }

    @MainThread
    override fun onAccessFlowCancel() {
        super.onAccessFlowCancel()
    }

    override fun onAdditionalSignUpError() {
        super.onAdditionalSignUpError()
    }

    @MainThread
    override fun onAnotherWayToLogin() {
        super.onAnotherWayToLogin()
    }

    /**
     * The AuthResult is not used; the bind is looked up by mailLogin. A Fail result gives DENIED,
     * and any exception is logged and also gives DENIED.
     */
    override fun onAuth(authResult: AuthResult) {
        execute {
            try {
                val remoteFetchResult = remoteRepo.fetchBindInfo(mailLogin)
                when (remoteFetchResult) {
                    is RemoteBindRepository.FetchResult.Success -> {
                        // AUTHORIZED is set only after the local save completes; a save failure
                        // goes to the catch and yields DENIED.
                        localRepo.saveBindInfo(remoteFetchResult.data).awaitResult()
                        status.value = AuthStatus.AUTHORIZED
                        analytics.miniappSetBindSuccess()
                    }
                    is RemoteBindRepository.FetchResult.Fail -> {
                        status.value = AuthStatus.DENIED
                        analytics.miniappSetBindError()
                    }
                }
            } catch (throwable: Throwable) {
                LOG.e("onAuth failed", throwable)
                status.value = AuthStatus.DENIED
            }
        }
    }

    @MainThread
    override fun onCancelEnterPassword() {
        super.onCancelEnterPassword()
    }

    override fun onEmailSignUpError() {
        super.onEmailSignUpError()
    }

    @MainThread
    override fun onExternalServiceAuth(service: VkOAuthService) {
        super.onExternalServiceAuth(service)
    }

    @MainThread
    override fun onLogout(reason: LogoutReason) {
        super.onLogout(reason)
    }

    @MainThread
    override fun onMigrationResult(result: VkMigrationResult) {
        super.onMigrationResult(result)
    }

    override fun onOAuthConnectResult(result: VkOAuthConnectionResult) {
        super.onOAuthConnectResult(result)
    }

    override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {
        super.onPhoneValidationCompleted(result)
    }

    override fun onPhoneValidationError(reason: VkPhoneValidationErrorReason) {
        super.onPhoneValidationError(reason)
    }

    override fun onRestoreBannedUserError() {
        super.onRestoreBannedUserError()
    }

    override fun onRestoreDeactivatedUserError() {
        super.onRestoreDeactivatedUserError()
    }

    override fun onSignUp(userId: Long, signUpData: SignUpData) {
        super.onSignUp(userId, signUpData)
    }

    @MainThread
    override fun onTertiaryButtonClick() {
        super.onTertiaryButtonClick()
    }

    override fun onValidatePhoneError() {
        super.onValidatePhoneError()
    }

    /**
     * GETTING appears only as the initial value. CANCELED comes from onCancel, DENIED from
     * failures, and UNAUTHORIZED from a missing token, bind or VK session.
     */
    enum class AuthStatus {
        GETTING, AUTHORIZED, UNAUTHORIZED, DENIED, CANCELED
    }

    companion object {
        private val LOG = Log.getLog(VkAuthInteractor::class.java)
    }
}
