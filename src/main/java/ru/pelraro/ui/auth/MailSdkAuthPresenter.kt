/*
 * Runs SDK authorization for a calling client app and reports the outcome through a nullable view.
 * validateClient starts GetActiveAccounts on the main thread, and its observer calls back into
 * this presenter as the SdkAuthListener. onAccountsReceived then stores whether the client is
 * internal and picks an account, or shows a chooser. onAccountSelected either runs a silent
 * auth-code exchange that ends the activity with a result, or sanitizes cookies and shows the
 * account for the web OAuth flow. onDetach clears the view and the validation listener, so any
 * later callback does nothing.
 */
package ru.pelraro.ui.auth

import android.accounts.Account
import android.app.Activity
import android.content.Context

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AccountsForSdkAuthProvider
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.auth.GetActiveAccounts
import ru.pelraro.auth.SdkAuthListener
import ru.pelraro.auth.SdkAuthPresenter
import ru.pelraro.auth.sdk.MailRuSdkServiceActivity
import ru.pelraro.auth.sdk.OAuthParams
import ru.pelraro.logic.auth.GetAuthCodeByAccessTokenCommand
import ru.pelraro.logic.auth.GetClientAuthCodeByAccessTokenCommand
import ru.pelraro.logic.navigation.CookieSanitizeManagerImpl
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.serverapi.AuthorizedCommandImpl
import ru.pelraro.util.config.MigrateToPostUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "MailSdkAuthPresenter", logLevel = Level.D)
class MailSdkAuthPresenter(
    private val oAuthParams: OAuthParams,
    private val specificAccount: String?,
    private var view: SdkAuthPresenter.View?,
    private val context: Context
) : SdkAuthPresenter, SdkAuthListener {

    /**
     * Executes both the validation request and the silent code exchange command.
     */
    private val requestArbiter: RequestArbiter = Locator.locate(context, RequestArbiter::class.java)
    private var validationObserver: ValidationObserver? = null
    /**
     * Set only by onAccountsReceived, so it stays false until validation reports INTERNAL, and the
     * silent path stays off until then.
     */
    private var internalClient = false

    /**
     * Maps the exchange outcome to an activity result. An OK status gives RESULT_OK with the code
     * intent, any other status or an error gives RESULT_FIRST_USER with no data, and cancellation
     * gives RESULT_CANCELED. Progress is hidden only in onDone.
     */
    private inner class AuthCodeExchangeObserver : ObservableFuture.Observer<Any> {
        override fun onDone(status: Any?) {
            view?.hideProgress()
            if (status is CommandStatus.OK) {
                // If the data is not a ClientResult, the safe cast yields null, and the result is
                // still RESULT_OK with a null code and verifier.
                val result = status.data as? GetAuthCodeByAccessTokenCommand.Result.ClientResult
                view?.finishWithResult(Activity.RESULT_OK,
                    MailRuSdkServiceActivity.createResultIntent(result?.authCode, result?.codeVerifier))
            } else {
                view?.finishWithResult(Activity.RESULT_FIRST_USER, null)
            }
        }

        override fun onCancelled() {
            view?.finishWithResult(Activity.RESULT_CANCELED, null)
        }

        override fun onError(error: Exception?) {
            view?.finishWithResult(Activity.RESULT_FIRST_USER, null)
        }
    }

    /**
     * Nested rather than inner, so it reaches the presenter only through listener, and detach can
     * cut that link.
     */
    private class ValidationObserver(private var listener: SdkAuthListener?) : ObservableFuture.Observer<GetActiveAccounts.Result> {

        override fun onDone(result: GetActiveAccounts.Result?) {
            // A null result produces no callback at all.
            if (isListenerAttached() && result != null) {
                when (result.status) {
                    GetActiveAccounts.Result.Status.INTERNAL -> listener?.onAccountsReceived(result.accounts, true)
                    GetActiveAccounts.Result.Status.NOT_INTERNAL -> listener?.onAccountsReceived(result.accounts, false)
                    GetActiveAccounts.Result.Status.UNKNOWN_CLIENT -> listener?.onUnknownClient()
                    else -> throw IllegalStateException()
                }
            }
        }

        override fun onCancelled() {
            if (isListenerAttached()) {
                listener?.onValidationFailed()
            }
        }

        override fun onError(error: Exception?) {
            if (isListenerAttached()) {
                listener?.onValidationFailed()
            }
        }

        // Drops the listener so late results are ignored
        fun detach() {
            listener = null
        }

        private fun isListenerAttached(): Boolean {
            return listener != null
        }
    }

    override fun validateClient(incomingClientPackage: String) {
        view?.showProgress()
        // The field is overwritten on each call, so onDetach detaches only the most recent
        // observer.
        validationObserver = ValidationObserver(this)
        GetActiveAccounts(context, incomingClientPackage, oAuthParams).execute(requestArbiter).observe(Schedulers.mainThread(), validationObserver!!)
    }

    override fun onAccountsReceived(accs: List<Account>, isInternalClient: Boolean) {
        internalClient = isInternalClient
        log.i("MailRuAuthSDK", "get suitable accounts for login  $accs")
        // The specificAccount check comes first and wins whatever accs holds. If
        // g(specificAccount) is true while accs has 3 entries, an Account built from
        // specificAccount is still used.
        when {
            AccountsForSdkAuthProvider(context).g(specificAccount) ->
                onAccountSelected(Account(specificAccount, "com.fly.app.mail"))
            // A single account is chosen automatically, and progress stays visible because
            // onAccountSelected continues the flow.
            accs.size == 1 -> onAccountSelected(accs[0])
            accs.size > 1 -> {
                view?.hideProgress()
                view?.showAccounts(accs)
            }
            else -> {
                view?.hideProgress()
                view?.showSelectedAccount(null)
            }
        }
    }

    override fun onValidationFailed() {
        view?.showValidationError()
    }

    override fun onUnknownClient() {
        view?.showValidationError()
    }

    /**
     * Both conditions must hold. A call made before validation has internalClient false and always
     * takes the web OAuth flow.
     */
    override fun onAccountSelected(account: Account) {
        // Silent code exchange is only available for internal clients
        if (AuthenticatorConfig.getInstance().isSilentAuthEnabled() && internalClient) {
            view?.showProgress()
            requestSilentAuth(account.name)
        } else {
            startDefaultOAuthFlow(account)
        }
    }

    /**
     * After this, every view?. call becomes a no-op, including those in an exchange observer that
     * is still pending.
     */
    override fun onDetach() {
        view = null
        validationObserver?.detach()
    }

    /**
     * Sanitizes cookies for the account and the auth URL. The lambda clears sanitizing, then hides
     * progress and shows the account. The analytics event fires once sanitizeCookies returns, not
     * when the lambda runs. A RuntimeException from either call is logged and shown as an error.
     */
    private fun startDefaultOAuthFlow(account: Account) {
        try {
            with(CookieSanitizeManagerImpl.getInstance(context)) {
                val accountName = account.name
                val oAuthURL = oAuthParams.authUrl
                sanitizeCookies(accountName, oAuthURL) {
                    clearSanitizing(accountName)
                    view?.hideProgress()
                    view?.showSelectedAccount(account)
                }
            }
            MailAppDependencies.analytics(context).mrsdkAuthOAuthWebview()
        } catch (e: RuntimeException) {
            log.e("Web view init error on default OAuth flow", e)
            view?.showError()
        }
    }

    private fun requestSilentAuth(login: String) {
        // The command carries the client id, the login and the code-challenge flag, and uses POST
        // when MigrateToPostUtils says so.
        val swapCommand = GetClientAuthCodeByAccessTokenCommand(context, GetAuthCodeByAccessTokenCommand.Params(
            oAuthParams.clientId, login, oAuthParams.isUseCodeChallenge), MigrateToPostUtils.shouldUsePost(context))
        // Wrapped with authorization for the same login, then observed on the main thread by a
        // fresh AuthCodeExchangeObserver.
        AuthorizedCommandImpl.wrapWithAuth(context, login, null, swapCommand).execute(requestArbiter).observe(Schedulers.mainThread(), AuthCodeExchangeObserver())
        MailAppDependencies.analytics(context).mrsdkAuthSilentCode()
    }

    companion object {
        private val log = Log.getLog(MailSdkAuthPresenter::class.java)
    }

}
