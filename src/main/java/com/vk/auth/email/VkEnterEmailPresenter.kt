/*
 * Drives a screen where the user picks a mail username: edits are debounced and checked for
 * availability through the model, and the results are mirrored into the view's input status,
 * suggestion list and continue button. On continue, the mailbox is created first unless it already
 * exists, and only then is the auth request run. The username, domain and emailCreated values
 * outlive recreation through onSaveState and are read back when the fields are set up. attachView
 * pushes the current state to the view and ties every subscription it opens to
 * onDetachDisposables.
 */
package com.vk.auth.email

import android.os.Bundle
import com.vk.auth.AuthHelper
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.common.R
import com.vk.auth.main.AuthStatSender
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.addTo
import com.vk.core.extensions.isAlive
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

internal class VkEnterEmailPresenter(
    savedState: Bundle?,
    emailRequiredData: VkEmailRequiredData
) : BaseAuthPresenter<VkEnterEmailContract.View>(), VkEnterEmailContract.Presenter {

    companion object {
        /**
         * Quiet period applied to username edits before checkEmail runs.
         */
        private val debounceMs = TimeUnit.MILLISECONDS.toMillis(300)
    }

    private val accessToken = emailRequiredData.accessToken

    private val model = VkEnterEmailModel(accessToken)

    /**
     * A saved username wins over the one in emailRequiredData; otherwise it falls back to an empty
     * string. isChecked starts false, so continue stays disabled until a server check answers.
     */
    private var usernameStatus = UsernameStatus(
        username = savedState?.getString("username") ?: emailRequiredData.username.orEmpty(),
        cantCreateReason = null,
        isChecked = false
    )

    private var adsAcceptance = emailRequiredData.adsAcceptance

    /**
     * Restored so that a recreated screen neither rechecks nor recreates a mailbox it already
     * made.
     */
    private var emailCreated = savedState?.getBoolean("emailCreated") ?: false

    private var inputStatus = VkEnterEmailContract.InputStatus(
        error = null,
        hasFocus = false,
        created = emailCreated
    )

    /**
     * The saved domain wins; otherwise defaultDomain picks one from the screen data.
     */
    private var domain = savedState?.getString("domain") ?: emailRequiredData.defaultDomain()

    /**
     * In-flight availability request, tagged with the username it checks, so repeated checkEmail
     * calls for that name reuse it.
     */
    private var checkSubscription: CheckSubscription? = null

    /**
     * Backing list for the view's suggestion adapter; updateSuggestions replaces it as a whole.
     */
    private val suggestItems = ArrayList<VkEnterEmailContract.SuggestItem>()

    /**
     * Enabled only for a name of at least two characters that the server has checked and found no
     * reason against. For example, "ab" checked with a null reason enables it, while "a" keeps it
     * disabled even when checked.
     */
    private fun updateContinueButton() {
        val isHaveUsername = usernameStatus.username.length >= 2
        val isValid = usernameStatus.cantCreateReason == null && usernameStatus.isChecked
        view?.setContinueButtonEnabled(isHaveUsername && isValid)
    }

    override val authScreen: AuthStatSender.Screen
        get() = AuthStatSender.Screen.UNKNOWN

    /**
     * The ads flag sent to createEmail is true for both ACCEPTED and HIDE, meaning anything except
     * NOT_ACCEPTED. When emailCreated is already true, only the auth call runs.
     */
    override fun onContinueClick() {
        val username = usernameStatus.username
        val authObservable = AuthHelper.auth(appContext, accessToken, signUpData.authMetaInfo)
        var actualObservable = authObservable
        if (!emailCreated) { // if hasn't email - create it
            actualObservable = model.createEmail(username, adsAcceptance != VkEmailRequiredData.AdsAcceptance.NOT_ACCEPTED)
                .doOnError {
                    RegistrationFunnel.onMailCreateError()
                    emailCreated = false
                    inputStatus = inputStatus.copy(created = emailCreated)
                    view?.setInputStatus(inputStatus)
                    if (emailCreated) {
                        updateSuggestions(null)
                    }
                    view?.showError(VkAuthErrorsUtils.getDetailedError(appContext, it))
                    throw StopException()
                }
                .doOnSuccess {
                    // A false status means creation was refused. The reason, or the busy string
                    // when it is blank, becomes the input error, and any server suggestions are
                    // shown. Throwing StopException ends the chain before auth, and AuthObserver
                    // ignores it.
                    if (it.status) {
                        RegistrationFunnel.onMailCreated()
                        // Marking the mailbox created makes later checkEmail calls return early
                        // and makes a retry go straight to auth.
                        emailCreated = true
                        inputStatus = inputStatus.copy(created = emailCreated)
                        view?.setInputStatus(inputStatus)
                        if (emailCreated) {
                            updateSuggestions(null)
                        }
                    } else {
                        RegistrationFunnel.onMailCreateError()
                        emailCreated = false
                        inputStatus = inputStatus.copy(created = emailCreated)
                        view?.setInputStatus(inputStatus)
                        if (emailCreated) {
                            updateSuggestions(null)
                        }
                        val reason = it.reason
                        inputStatus = inputStatus.copy(
                            error = when {
                                reason.isNullOrBlank() -> getString(R.string.vk_auth_enter_email_error_email_busy)
                                else -> reason
                            }
                        )
                        view?.setInputStatus(inputStatus)
                        updateSuggestions(it.suggestions)
                        throw StopException()
                    }
                }
                .toObservable()
                .flatMap { authObservable }
        }

        run(actualObservable, AuthObserver())
    }

    override fun onInputFocusChange(hasFocus: Boolean) {
        inputStatus = inputStatus.copy(hasFocus = hasFocus)
        view?.setInputStatus(inputStatus)
    }

    /**
     * These keys must match the ones read when the fields are initialised.
     */
    override fun onSaveState(outState: Bundle) {
        super<BaseAuthPresenter>.onSaveState(outState)
        outState.putString("username", usernameStatus.username)
        outState.putString("domain", domain)
        outState.putBoolean("emailCreated", emailCreated)
    }

    override fun getSuggestItemsCount(): Int = suggestItems.size

    /**
     * Expects a position below getSuggestItemsCount.
     */
    override fun onBindSuggestItem(suggestViewItem: VkEnterEmailContract.SuggestViewItem, position: Int) {
        suggestViewItem.bind(suggestItems[position])
    }

    /**
     * getOrNull drops clicks on positions that are no longer present. The chosen suggestion resets
     * the status to unchecked, clears the error, disables continue, writes the name into the view
     * and checks it at once, without the debounce.
     */
    override fun onSuggestItemClick(position: Int) {
        val suggestItem = suggestItems.getOrNull(position) ?: return
        RegistrationFunnel.onMailSuggestSelected()
        usernameStatus = UsernameStatus(suggestItem.suggest, null, false)
        inputStatus = inputStatus.copy(error = usernameStatus.cantCreateReason)
        view?.setInputStatus(inputStatus)
        updateContinueButton()
        view?.setUsername(usernameStatus.username)
        checkEmail()
    }

    /**
     * Starts a new request only when the name differs from the one in flight, or when the previous
     * request has finished or been disposed. Disposing the old request drops a result for a stale
     * name.
     */
    private fun checkEmail() {
        if (emailCreated) return // email created already
        val username = usernameStatus.username
        if (checkSubscription?.username != username || !checkSubscription.isAlive()) {
            checkSubscription?.dispose()
            val subscription = model.canCreteEmail(username)
                                .subscribe({ response ->
                                    checkSubscription = null
                                    if (usernameStatus.username == username) { // если не поменялось максимально
                                        // The result is applied only if the user has not typed
                                        // since. withCantCreateReason also sets isChecked to true.
                                        usernameStatus = if (!response.status) { // если пришла ошибка, но не сетевая -- показать её
                                            val reason = response.reason
                                            usernameStatus.withCantCreateReason(
                                                when {
                                                    reason.isNullOrBlank() -> getString(R.string.vk_auth_enter_email_error_email_busy)
                                                    else -> reason
                                                }
                                            )
                                        } else {
                                            usernameStatus.withCantCreateReason(null)
                                        }
                                        inputStatus = inputStatus.copy(error = usernameStatus.cantCreateReason)
                                        view?.setInputStatus(inputStatus)
                                        updateContinueButton()
                                    }
                                    // Suggestions are replaced even when the name has changed
                                    // meanwhile.
                                    updateSuggestions(response.suggestions)
                                }, {
                                    // On failure the status stays unchecked, so continue remains
                                    // disabled. An error text is shown only for names longer than
                                    // one character.
                                    if (username.length > 1) {
                                        val error = VkAuthErrorsUtils.getDetailedError(appContext, it)
                                        inputStatus = inputStatus.copy(
                                            error = when (error.text.isNullOrBlank()) {
                                                true -> getString(R.string.vk_auth_enter_email_error_email_busy)
                                                else -> error.text
                                            }
                                        )
                                        view?.setInputStatus(inputStatus)
                                    }
                                    VKCLogger.e(it)
                                })
            checkSubscription = CheckSubscription(username, subscription)
            // Recomputes the button after a new request has replaced the old one.
            updateContinueButton()
        }
    }

    /**
     * Uses the explicit domain when it is non-empty, otherwise the first entry of domains,
     * otherwise a fixed fallback string.
     */
    private fun VkEmailRequiredData.defaultDomain(): String =
            if (domain.isNotEmpty()) {
                domain
            } else {
                domains.takeIf { it.isNotEmpty() }?.get(0) ?: "@vk.com"
            }

    /**
     * Null clears the list, as done after a mailbox is created.
     */
    private fun updateSuggestions(newItems: List<String>?) {
        val items = newItems?.map {
            VkEnterEmailContract.SuggestItem(it)
        } ?: emptyList()
        suggestItems.clear()
        suggestItems.addAll(items)
        view?.notifySuggestItemsChanged()
    }

    /**
     * Each distinct edit resets the status at once so continue disables without delay, while the
     * server check waits for 300 ms of quiet. The final checkEmail covers a name restored or
     * prefilled before any edit arrives.
     */
    override fun attachView(view: VkEnterEmailContract.View) {
        super.attachView(view)

        view.setUsername(usernameStatus.username)
        view.setInputStatus(inputStatus)
        view.setDomain(domain)
        view.usernameChangeEvents()
            .doOnNext { event ->
                val newUsername = event.text().toString()
                // Events carrying the current text leave the status and any finished check result
                // untouched.
                if (usernameStatus.username != newUsername) {
                    usernameStatus = UsernameStatus(newUsername, null, false)
                    inputStatus = inputStatus.copy(error = usernameStatus.cantCreateReason)
                    this@VkEnterEmailPresenter.view?.setInputStatus(inputStatus)
                    updateContinueButton()
                    updateContinueButton()
                }
            }
            .debounce(debounceMs, TimeUnit.MILLISECONDS)
            .subscribe { checkEmail() }
            .addTo(onDetachDisposables)

        // With HIDE the checkbox is hidden and no events are subscribed, so adsAcceptance stays
        // HIDE.
        val havePartnerList = adsAcceptance != VkEmailRequiredData.AdsAcceptance.HIDE
        view.setAdsAcceptanceVisible(havePartnerList)
        view.setAdsAcceptanceChecked(adsAcceptance == VkEmailRequiredData.AdsAcceptance.ACCEPTED)
        when {
            havePartnerList -> {
                view.adsAcceptanceEvents()
                    .subscribe { newAdsAcceptance ->
                        adsAcceptance = when {
                            newAdsAcceptance -> VkEmailRequiredData.AdsAcceptance.ACCEPTED
                            else -> VkEmailRequiredData.AdsAcceptance.NOT_ACCEPTED
                        }
                        updateContinueButton()
                    }
                    .addTo(onDetachDisposables)
            }
        }

        checkEmail()

        view.showEnterEmailKeyboard()
    }

    /**
     * isChecked becomes true only through withCantCreateReason, that is, after the server has
     * answered for that exact username.
     */
    private data class UsernameStatus(
        val username: String,
        val cantCreateReason: String?,
        val isChecked: Boolean
    ) {
        fun withCantCreateReason(newCantCreateReason: String?): UsernameStatus =
                UsernameStatus(
                    username = username,
                    cantCreateReason = newCantCreateReason,
                    isChecked = true
                )
    }

    /**
     * Treats StopException as already handled, since the refusal was already shown on the input.
     * Other errors go to the base handler and are reported to the funnel.
     */
    private inner class AuthObserver : PresenterAuthObserver() {
        override fun onError(e: Throwable) {
            if (e is StopException) return
            super.onError(e)
            RegistrationFunnel.onMailAuthError()
        }
    }

    /**
     * Delegates Disposable to the wrapped subscription, so dispose and isAlive act on the real
     * request while the username tags it.
     */
    private class CheckSubscription(
        val username: String,
        private val disposable: Disposable
    ) : Disposable by disposable

    /**
     * Marker used to end the continue chain after a refusal has already been shown.
     */
    private class StopException : Exception()

}
