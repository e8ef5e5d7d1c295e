/*
 * Turns a mail-auth response obtained for a VK account into one outcome: log in with a single
 * email account, show an account choice screen, or bind a new mail account for signup or login.
 * The startAuth flow does not return its outcome. Each result is wrapped in a closure and passed
 * to postEvent, which stores it in CallbackHolder or posts it to the main thread. State is shared
 * through the CredsHolder, AuthHolder, CallbackHolder and GeneralHolder singletons.
 * requestVkCredentials, reached from exchangeVkCredentials when not authorized, stores the
 * response that startAuth later reads, so that call order is needed.
 */
package ru.pelraro.credentialsexchanger.core

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import okhttp3.OkHttpClient
import ru.pelraro.credentialsexchanger.data.AuthHolder
import ru.pelraro.credentialsexchanger.data.CallbackHolder
import ru.pelraro.credentialsexchanger.data.CredentialsExchangerRepository
import ru.pelraro.credentialsexchanger.data.CredentialsExchangerRepositoryImpl
import ru.pelraro.credentialsexchanger.data.CredsHolder
import ru.pelraro.credentialsexchanger.data.GeneralHolder
import ru.pelraro.credentialsexchanger.data.entity.Account
import ru.pelraro.credentialsexchanger.data.entity.AuthError
import ru.pelraro.credentialsexchanger.data.network.BindCurrentAccountResponse
import ru.pelraro.credentialsexchanger.data.network.BindEmailResponse
import ru.pelraro.credentialsexchanger.data.network.BindNewAccountResponse
import ru.pelraro.credentialsexchanger.data.network.MailAuthResponse
import ru.pelraro.credentialsexchanger.data.network.Oauth2EsiaResponse
import ru.pelraro.credentialsexchanger.data.network.Response
import ru.pelraro.credentialsexchanger.data.network.ResponseCallback
import ru.pelraro.credentialsexchanger.data.network.VkAuthResponse
import ru.pelraro.credentialsexchanger.presentation.EsiaAuthCustomTabsHelper
import ru.pelraro.credentialsexchanger.presentation.fragment.BindEmailFragment
import ru.pelraro.credentialsexchanger.presentation.fragment.ChoiceFragment

/**
 * The flags set by startAuth are plain fields that pending callbacks read when they fire. A second
 * startAuth before an earlier flow ends therefore changes how that flow's remaining callbacks
 * branch.
 */
internal class CredentialsExchangerInteractorImpl(
    private val appIcon: Drawable?,
    internal val socialBindType: CredentialsExchanger.SocialBindType,
    private val esiaAuthCustomTabsHelper: EsiaAuthCustomTabsHelper?,
    httpClient: OkHttpClient,
) : CredentialsExchangerInteractor {

    /**
     * Built once from the bind type and HTTP client; every network request in this class goes
     * through it.
     */
    private var repository: CredentialsExchangerRepository = CredentialsExchangerRepositoryImpl(socialBindType, httpClient)
    private var vkcRegistration = false
    /**
     * Readable from outside but written only by startAuth. Both processSuccess and the
     * bind-new-mail callback branch on it.
     */
    var fromSignup = false
        private set
    /**
     * Logins the caller has already authorized. A matching login makes isSingleUnauthorizedAccount
     * false, and ChoiceFragment receives the same list. startAuth stores the caller's list
     * reference rather than a copy.
     */
    private var authorizedEmails = arrayListOf<String>()

    override fun startAuth(vkcReg: Boolean, fromSignup: Boolean, authorizedEmails: ArrayList<String>) {
        // Runs before this flow registers any new callbacks through showBindEmailFragment,
        // showChoiceFragment or postEvent.
        CallbackHolder.clearCallbacks()

        // The response is read from CredsHolder, where requestVkCredentials stores it. If nothing
        // has been stored yet, the flow ends with an error event.
        val resp = CredsHolder.mailAuthResponse ?: run {
            Response.Fail(error = "MailAuthResponse is null").also { reportError(it) }
            return
        }
        if (resp is MailAuthResponse.Fail) {
            reportError(resp)
            return
        }
        // The flags are stored only after both response checks pass, so a rejected start keeps the
        // previous values.
        this.vkcRegistration = vkcReg
        this.fromSignup = fromSignup
        this.authorizedEmails = authorizedEmails
        processResponse(resp)
    }

    override fun authViaEsia(listener: EsiaAuthListener) {
        // The result comes back as a return value rather than through a callback, so the request
        // has finished before the branch below runs.
        val resp: Oauth2EsiaResponse = repository.fetchOauth2Esia()
        when (resp) {
            is Oauth2EsiaResponse.Fail -> reportError(resp)
            is Oauth2EsiaResponse.Success -> {
                // The callback is registered before the URL opens. If esiaAuthCustomTabsHelper is
                // null, the callback is still stored but no URL is opened.
                CallbackHolder.esiaAuthCallback = CredentialsExchangerInteractorImplGetEsiaCredentialsClosure(listener, this)
                esiaAuthCustomTabsHelper?.openAuthUrl(resp.redirectUrl)
            }
        }
    }

    // Stores the event; if a listener is attached, runs it on the main thread and clears it.
    private fun postEvent(event: () -> Unit) {
        // Each call overwrites the stored callback, so only the most recent undelivered event is
        // kept.
        CallbackHolder.completionCallback = event
        if (CallbackHolder.vkAuthListener != null) {
            Handler(Looper.getMainLooper()).post {
                event.invoke()
            }
            // Cleared right after posting, before the posted lambda has run. With no
            // vkAuthListener, the event stays in completionCallback.
            CallbackHolder.completionCallback = null
        }
    }

    override fun getEmailsBoundToVkid(
        silent_token: String,
        uuid: String,
        clientId: String,
        listener: GetEmailsBoundToVKIDListener
    ) {
        // The scope string is fixed here; callers supply only the tokens and client id.
        repository.getVkIdEmailsList(
            silentToken = silent_token,
            uuid = uuid,
            clientId = clientId,
            scope = "email,phone,offline",
            callback = CredentialsExchangerInteractorImplGetListOfEmailsBoundToVKIDClosure(listener)
        )
    }

    /**
     * Returns the last success cached by converVkCredResponse. Failures are never cached, so an
     * earlier success can still be returned after a later exchange fails.
     */
    override fun getVkCredentials(): VkCredResponse = CredsHolder.vkCredResponse ?: VkCredResponse.Fail(error = "vkCredentials is null")

    override fun exchangeVkCredentials(silentToken: String, uuid: String): VkCredResponse = (
        if (AuthHolder.isAuthorized) {
            AuthHolder.accessToken
                ?.let { fetchVkCredentialsByAccessToken(it, silentToken, uuid) }
                ?: throw NullPointerException("accessToken is null")
        } else {
            AuthHolder.silentToken
                ?.let { requestVkCredentials(silentToken, uuid, it) }
                ?: throw NullPointerException("clientId is null")
        }
        )

    override fun bindEmailToVkid(
        accessToken: String,
        silentToken: String,
        uuid: String,
        password: String,
        listener: BindEmailToVKIDListener
    ) {
        // Only a BindEmailResponse.Success reaches the listener, copied field by field into
        // BindEmailResult.Success. Failures are passed through unchanged.
        repository.bindEmailToVkIdAsync(
            accessToken = accessToken,
            silentToken = silentToken,
            uuid = uuid,
            password = password,
            callback = object : ResponseCallback {
                override fun onSuccess(response: Response.Success) {
                    (response as? BindEmailResponse.Success)?.let {
                        listener.onSuccess(
                            BindEmailResult.Success(
                                vkId = it.vkId,
                                vkToken = it.vkToken,
                                errorCode = it.errorCode
                            )
                        )
                    }
                }

                override fun onFail(error: Response.Fail) {
                    listener.onFail(error)
                }
            }
        )
    }

    /**
     * The calling thread receives the repository's result directly, with no mapping and no
     * callback.
     */
    override fun bindEmail(
        accessToken: String,
        silentToken: String,
        uuid: String,
        password: String,
    ): BindEmailResult = repository.bindEmailSync(
        accessToken = accessToken,
        silentToken = silentToken,
        uuid = uuid,
        password = password
    )

    override fun getEmailBinds(accessToken: String, email: String, listener: GetEmailBindsListener) {
        repository.getSocialAccountsBindsToEmail(
            accessToken = accessToken,
            email = email,
            callback = CredentialsExchangerInteractorImplGetListOfSocialAccountsBoundToEmailClosure(listener)
        )
    }

    override fun getEmailAuthData(preflightToken: String, email: String, listener: GetEmailAuthDataListener) {
        repository.getAuthEmailDataByVkId(
            preflightToken = preflightToken,
            email = email,
            tech = 1,
            callback = CredentialsExchangerInteractorImplGetEmailAuthDataForLoginByVKIDClosure(listener)
        )
    }

    override fun checkBind(accessToken: String, checkBindListener: CheckBindListener) {
        // A link that exists reports its VK id and token; a missing link reports onNotBound. On
        // failure the listener gets no error details.
        repository.getVkAuth(
            accessToken = accessToken,
            callback = object : ResponseCallback {
                override fun onSuccess(response: Response.Success) {
                    when (response) {
                        is VkAuthResponse.SuccessLinkExists -> checkBindListener.onBound(response.vkId, response.vkToken)
                        is VkAuthResponse.SuccessLinkNotExists -> checkBindListener.onNotBound()
                    }
                }

                override fun onFail(error: Response.Fail) {
                    checkBindListener.onFail()
                }
            }
        )
    }

    /**
     * An account counts as an email account when its type is "e". isSingleUnauthorizedAccount and
     * findEmailAccount use the same marker.
     */
    private fun MailAuthResponse.Success.hasEmailAccount(): Boolean = accounts.any { it.type == "e" }
    /**
     * True only for exactly one "e" account that has AuthError.NONE and whose login is not in
     * authorizedEmails. For example, two "e" accounts make singleOrNull return null, so the result
     * is false. One "e" account whose login is already authorized also gives false.
     */
    private fun MailAuthResponse.Success.isSingleUnauthorizedAccount() =
        accounts
            .filter { it.type == "e" }.let { list ->
                list.singleOrNull()?.takeIf { it.authError == AuthError.NONE }?.run {
                    !authorizedEmails.contains(login)
                }
            } ?: false

    // region process response
    private fun processResponse(resp: MailAuthResponse) {
        when (resp) {
            is MailAuthResponse.Success -> {
                // When the general mode is on, the response is first narrowed to vk.com logins
                // rather than going through the signup and registration checks.
                if (!GeneralHolder.isGeneralEnabled) {
                    resp.processSuccess()
                } else {
                    resp.processVkAccounts()
                }
            }
            is MailAuthResponse.Fail -> reportError(resp)
        }
    }

    private fun MailAuthResponse.Success.processVkAccounts() {
        // filterByDomains changes this response in place. It is the same object held in
        // CredsHolder.mailAuthResponse, so the stored response also keeps only the filtered
        // accounts.
        filterByDomains(this, listOf("vk.com")).run {
            if (isSingleUnauthorizedAccount() || GeneralHolder.isGeneralEnabled) {
                finishProcess(VkAuthResult.LoginResult(findEmailAccount(), silentToken, socialBindType))
            } else {
                goToChoice(this)
            }
        }
    }

    private fun MailAuthResponse.Success.processSuccess() {
        // The branch order matters: both flags are checked before the account contents. With
        // fromSignup set and accountsCount 5 against accountsMax 5, the choice screen opens
        // instead of a new bind.
        when {
            fromSignup -> {
                if (hasReachedLimit(this))
                    goToChoice(this)
                else
                    processBindNewMail()
            }
            vkcRegistration -> {
                if (hasReachedLimit(this))
                    goToChoice(this)
                else
                    processBindNewMailForSignup()
            }
            // Reached only when neither flag is set. With no email account at all, a new mail
            // account is bound.
            hasEmailAccount().not() -> processBindNewMail()
            // Several email accounts, an auth error, or an already-authorized login all lead to
            // the choice screen. The else branch's findEmailAccount then always finds the single
            // account checked here.
            isSingleUnauthorizedAccount().not() -> goToChoice(this)
            else -> finishProcess(VkAuthResult.LoginResult(findEmailAccount(), silentToken, socialBindType))
        }
    }

    private fun MailAuthResponse.Success.processBindNewMail() {
        requestBindNewMail(
            bindToken = mailToken,
            listener = object : BindNewMailListener {
                override fun onSuccess(bindToken: String) {
                    // fromSignup is read when the response arrives, not when the request was sent.
                    if (!fromSignup) {
                        showFragment(showBindEmailFragment(bindToken))
                    } else {
                        finishProcess(VkAuthResult.GoToSignup(bindToken = bindToken, socialBindType = socialBindType))
                    }
                }

                override fun onFail(error: Response.Fail) {
                    reportError(error)
                }
            }
        )
    }

    private fun MailAuthResponse.Success.processBindNewMailForSignup() = processBindNewMailForChoice(click = Click.Signup)

    internal fun MailAuthResponse.Success.processBindNewMailForChoice(click: Click) {
        val listener = CredentialsExchangerInteractorImplProcessBindNewMailForChoiceBindNewMailListenerClosure(
            click,
            this@CredentialsExchangerInteractorImpl
        )
        // A bind token cached by an earlier requestBindNewMail is reused without a request. For
        // example, a first Signup click on the choice screen fetches and caches the token, and a
        // later Login click goes straight to the listener.
        CredsHolder.token?.let {
            listener.onSuccess(it)
        } ?: requestBindNewMail(
            bindToken = mailToken,
            listener = listener,
        )
    }

    private fun requestBindNewMail(bindToken: String, listener: BindNewMailListener) {
        repository.bindNewAccount(
            token = bindToken,
            callback = object : ResponseCallback {
                override fun onSuccess(response: Response.Success) {
                    (response as? BindNewAccountResponse.Success)?.let {
                        // The token is cached before the listener is notified, so any later
                        // processBindNewMailForChoice call finds it.
                        CredsHolder.token = it.bindToken
                        listener.onSuccess(it.bindToken)
                    }
                }

                override fun onFail(error: Response.Fail) {
                    listener.onFail(error)
                }
            }
        )
    }
    // endregion

    // region requests
    private fun requestVkCredentials(silentToken: String, uuid: String, clientId: String): VkCredResponse =
        converVkCredResponse(
            response = when (
                val mailResp = repository.getMailAuth(
                    silentToken = silentToken,
                    uuid = uuid,
                    clientId = clientId
                )
            ) {
                is MailAuthResponse.Success -> {
                    // Both branches clear the cached bind token and store the new response. A new
                    // exchange therefore never reuses an older bind token, and startAuth can
                    // report a stored failure.
                    CredsHolder.clearToken()
                    CredsHolder.mailAuthResponse = mailResp
                    VkTokenResponse.Success(
                        token = mailResp.mailToken,
                        vkToken = mailResp.vkToken,
                        vkId = mailResp.vkId,
                        accounts = mailResp.accounts
                    )
                }
                is MailAuthResponse.Fail -> {
                    CredsHolder.clearToken()
                    CredsHolder.mailAuthResponse = mailResp
                    VkTokenResponse.Fail(error = mailResp.error)
                }
            }
        )

    fun fetchVkCredentialsByAccessToken(accessToken: String, silentToken: String, uuid: String): VkCredResponse =
        converVkCredResponse(
            response = repository.bindCurrentAccount(
                accessToken = accessToken,
                silentToken = silentToken,
                uuid = uuid
            )
        )

    /**
     * Accepts Any so both response families share one mapping. Successes are cached for
     * getVkCredentials, and any other type becomes a "Cast error" failure.
     */
    private fun converVkCredResponse(response: Any): VkCredResponse =
        when (response) {
            is BindCurrentAccountResponse -> when (response) {
                is BindCurrentAccountResponse.Success -> VkCredResponse.Success(
                    vkToken = response.vkToken,
                    vkId = response.vkId
                ).also { CredsHolder.vkCredResponse = it }
                is BindCurrentAccountResponse.Fail -> VkCredResponse.Fail(
                    error = response.error
                )
            }
            is VkTokenResponse -> when (response) {
                is VkTokenResponse.Success -> VkCredResponse.Success(
                    vkToken = response.vkToken,
                    vkId = response.vkId
                ).also { CredsHolder.vkCredResponse = it }
                is VkTokenResponse.Fail -> VkCredResponse.Fail(
                    error = response.error
                )
            }
            else -> VkCredResponse.Fail(error = "Cast error")
        }

    // endregion

    private fun filterByDomains(response: MailAuthResponse.Success, allowDomains: List<String>?) = response.apply {
        if (allowDomains != null) {
            accounts.filterTo(arrayListOf()) { account ->
                allowDomains.forEach { domain ->
                    if (account.login.endsWith("@$domain")) return@filterTo true
                }
                // Reached only when no domain matched; the labeled return exits on the first
                // match.
                false
            }.also {
                accounts = it
                // The count is updated together with the list, so hasReachedLimit compares the
                // filtered count.
                accountsCount = it.size
            }
        }
    }

    private fun MailAuthResponse.Success.findEmailAccount() = accounts.first { it.type == "e" }
    /**
     * Reaching the maximum already counts as the limit: with accountsCount 3 and accountsMax 3 the
     * result is true.
     */
    private fun hasReachedLimit(response: MailAuthResponse.Success): Boolean = response.accountsCount >= response.accountsMax

    /**
     * These helpers wrap each outcome in a closure and hand it to postEvent, so they follow its
     * store-or-post rule.
     */
    internal fun finishProcess(result: VkAuthResult) = postEvent(CredentialsExchangerInteractorImplOnProcessFinishedClosure(result))
    internal fun reportError(error: Response.Fail) = postEvent(CredentialsExchangerInteractorImplOnErrorClosure(error))
    private fun goToChoice(response: MailAuthResponse.Success) = showFragment(fragment = showChoiceFragment(resp = response))
    internal fun showFragment(fragment: Fragment) = postEvent(CredentialsExchangerInteractorImplShowFragmentClosure(fragment))

    internal fun showBindEmailFragment(bindToken: String): BindEmailFragment {
        // The callback is stored in CallbackHolder before the fragment is created; the fragment
        // itself receives only the bind type. Both buttons finish with the same bind token,
        // differing only in the signup or login result.
        CallbackHolder.bindCallback = object : BindEmailFragment.BindFragmentCallback {
            override fun onSignupClicked() {
                finishProcess(VkAuthResult.GoToSignup(bindToken = bindToken, socialBindType = socialBindType))
            }

            override fun onLoginClicked() {
                finishProcess(VkAuthResult.GoToLogin(bindToken = bindToken, socialBindType = socialBindType))
            }

            override fun onDestroy() {
                // Destroying the fragment also finishes the flow, with OnDestroyFragment as the
                // result.
                finishProcess(VkAuthResult.OnDestroyFragment)
            }
        }
        return BindEmailFragment.newInstance(type = socialBindType)
    }

    private fun showChoiceFragment(resp: MailAuthResponse.Success): ChoiceFragment {
        // The callback captures resp, so a selection uses that response's silentToken and the bind
        // actions use its mailToken.
        CallbackHolder.choiceCallback = object : ChoiceFragment.ChoiceFragmentCallback {
            override fun onAccountSelected(mailAccount: Account) {
                finishProcess(VkAuthResult.LoginResult(mailAccount, resp.silentToken, socialBindType))
            }

            // Goes through the cached-token check, so repeated choice clicks share one bind
            // request.
            override fun onSignupRequested() = resp.processBindNewMailForChoice(Click.Signup)

            override fun onLoginOtherRequested() = resp.processBindNewMailForChoice(Click.Login)

            override fun onDestroy() {
                finishProcess(VkAuthResult.OnDestroyFragment)
            }
        }
        // The accounts passed here are the filtered list when filterByDomains ran, and the limit
        // flag comes from the same accountsCount.
        return ChoiceFragment.newInstance(
            accounts = resp.accounts,
            isAccountLimitExceeded = hasReachedLimit(resp),
            appIcon = appIcon,
            authorizedEmails = authorizedEmails,
            type = socialBindType,
        )
    }

    /**
     * Records which choice action started a bind-new-mail, and is handed to the listener closure
     * built in processBindNewMailForChoice.
     */
    enum class Click { Login, Signup }
}
