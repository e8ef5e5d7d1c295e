/*
 * Adapts the auth module's Analytics interface to the app's analytics objects by pure delegation:
 * each method makes one call on either MailAnalytics or MailAppAnalytics and does nothing else.
 * The class keeps no state beyond the two injected objects, so calls need no ordering, and it adds
 * no filtering, batching or threading of its own. Several methods differ in name from the call
 * they make, and some pin a fixed literal such as a transition direction or a one-time-code stage,
 * so that part of the reported event is decided here rather than by the caller.
 */
package ru.pelraro.analytics

import ru.pelraro.auth.Analytics

/**
 * Most calls go to analytics. Social auth, VK binding and the single-argument registration result
 * calls go to appAnalytics.
 */
class AuthenticatorAnalyticsImpl(
    private val analytics: MailAnalytics, private val appAnalytics: MailAppAnalytics
) : Analytics {

    override fun authFailedPasswordsForApps() {
        analytics.authFailedPasswordsForApps()
    }

    /**
     * Routed to appAnalytics rather than analytics, with the token string passed through
     * unchanged.
     */
    override fun startEmailAuthBySocial(stringToken: String) {
        appAnalytics.onStartEmailAuthBySocial(stringToken)
    }

    override fun failedCgiBinAuth(swaStatus: String) {
        analytics.cgiBinAuthError(swaStatus)
    }

    override fun onSkipRegistrationWithVkc() {
        analytics.onSkipRegistrationWithVkc()
    }

    override fun onSuccessDefaultOrForceVKIDAuth() {
        analytics.defaultOrForceVKIDAuthSuccess()
    }

    override fun onSuccessVkBind(email: String, from: String) {
        appAnalytics.onSuccessVkBind(email, from)
    }

    override fun loginSelectService(serviceName: String) {
        analytics.loginActionSelectService(serviceName)
    }

    override fun loadingOAuthWebViewScreen(status: String, errorMessage: String?) {
        analytics.webViewAuthScreenLoading(status, errorMessage)
    }

    override fun smartLockActionLogin(domain: String) {
        analytics.smartLockActionLogin(domain)
    }

    override fun oAuthWebView(provider: String) {
        analytics.oAuthWebViewEvent(provider)
    }

    override fun oAuthNative() {
        analytics.oAuthNativeEvent()
    }

    override fun registrationInternetRu() {
        analytics.registrationInternetRu()
    }

    override fun registrationInternetRuFromDeeplink() {
        analytics.registrationInternetRuFromDeeplink()
    }

    /**
     * Reported as a failed cookie-to-tokens transition, carrying the attempt count and whether
     * another attempt follows.
     */
    override fun failedToRetrieveOAuth(
        tryCnt: Int, willRetry: Boolean
    ) {
        analytics.authTransitionFailedEventTransitionCookieToTokens(tryCnt, willRetry)
    }

    /**
     * Counterpart for the tokens-to-cookie direction; it carries no details.
     */
    override fun failedTransitionToCookie() {
        analytics.authTransitionFailedEventTransitionTokensToCookie()
    }

    override fun failedOAuthTokenRefresh(code: String) {
        analytics.oAuthTokenRefreshError(code)
    }

    /**
     * Both success directions share one event and are told apart only by the literal:
     * tokens_to_cookie here and cookie_to_tokens below.
     */
    override fun transitionToCookieSuccess() {
        analytics.authTransitionSuccessEvent("tokens_to_cookie")
    }

    override fun transitionToOAuthSuccess() {
        analytics.authTransitionSuccessEvent("cookie_to_tokens")
    }

    override fun mrSdkAuth(status: String) {
        analytics.mrSdkAuthEvent(status)
    }

    override fun refreshAccessTokenFailed(willLogout: Boolean, status: String) {
        analytics.refreshAccessTokenFailedEvent(willLogout, status)
    }

    override fun manualSettingsLoginView() {
        analytics.loginManualSettingsView()
    }

    override fun loginScreenAuthError(action: String?, code: Int) {
        analytics.loginScreenAuthError(action, code)
    }

    /**
     * Two-factor accounts get their own cookie-to-tokens failure event instead of the one that
     * carries a count.
     */
    override fun failedTransitionForTwoFactorAccount() {
        analytics.authTransitionFailedEventTransitionCookieToTokens2Fa()
    }

    /**
     * Stage calls share oneTimeCode(stage, source) with the stage fixed per method: webview_close
     * here, and fail, error, switch_to_pass and success in the others.
     */
    override fun oneTimeCodeWebViewClose(source: String) {
        analytics.oneTimeCode("webview_close", source)
    }

    /**
     * Click and close carry no source and go through oneTimeCodeAction instead.
     */
    override fun oneTimeCodeClick() {
        analytics.oneTimeCodeAction("click")
    }

    override fun oneTimeCodeFail(source: String) {
        analytics.oneTimeCode("fail", source)
    }

    override fun oneTimeCodeClose() {
        analytics.oneTimeCodeAction("close")
    }

    override fun oneTimeCodeError(source: String) {
        analytics.oneTimeCode("error", source)
    }

    override fun oneTimeCodeSwitchToPass(source: String) {
        analytics.oneTimeCode("switch_to_pass", source)
    }

    override fun loginCheck() {
        analytics.loginActionCheck()
    }

    override fun oneTimeCodeSuccess(source: String) {
        analytics.oneTimeCode("success", source)
    }

    /**
     * The focus flag is passed through, so both gaining and losing focus are reported.
     */
    override fun loginFocusPassword(hasFocus: Boolean) {
        analytics.loginActionFocusPassword(hasFocus)
    }

    override fun oneTimeCodeView() {
        analytics.oneTimeCodeView()
    }

    override fun loginFocusLogin(hasFocus: Boolean) {
        analytics.loginActionFocusLogin(hasFocus)
    }

    override fun loginView(from: String?) {
        analytics.loginView(from)
    }

    override fun loginViewPassword(isChecked: Boolean) {
        analytics.loginActionViewPassword(isChecked)
    }

    override fun loginRestorePassword(wasPasswordError: Boolean, withEmail: Boolean) {
        analytics.loginActionRestorePassword(wasPasswordError, withEmail)
    }

    override fun loginSignIn() {
        analytics.loginActionSignIn()
    }

    override fun loginTwoFactorView() {
        analytics.loginTwoFactorView()
    }

    /**
     * Success maps to loginTwoFactorResult, which receives no status argument.
     */
    override fun loginTwoFactorSuccess() {
        analytics.loginTwoFactorResult()
    }

    override fun manualSettingsLoginSuccess(domain: String) {
        analytics.loginManualSettingsResult(domain)
    }

    override fun loginError(domain: String) {
        analytics.loginError(domain)
    }

    override fun loginErrorInvalidLoginOrPassword() {
        analytics.loginErrorInvalidLoginOrPassword()
    }

    override fun openGoogleAuth() {
        analytics.googleAuthView()
    }

    override fun accountManagerDialogOpened(domains: String) {
        analytics.accountManagerDialogueView(domains)
    }

    override fun smartLockDialogueView() {
        analytics.smartLockDialogueView()
    }

    override fun accountManagerLimitExceeded() {
        analytics.accountManagerLimitExceeded()
    }

    /**
     * Maps to the State-suffixed event, unlike accountManagerLimitExceeded above.
     */
    override fun smartLockLimitExceeded() {
        analytics.smartLockLimitExceededState()
    }

    override fun closeAccountManager() {
        analytics.closeAccountManagerAction()
    }

    override fun closeSmartLock() {
        analytics.closeSmartLockAction()
    }

    override fun createMailAcc() {
        analytics.createMailAccAction()
    }

    override fun showAccountSuggestSingle(login: String, from: String) {
        analytics.accountManagerPanelViewSingle(login, from)
    }

    override fun showAccountSuggestMultiple(from: String) {
        analytics.accountManagerPanelViewMultiple(from)
    }

    override fun mrimDisabledView() {
        analytics.mrimDisabledView()
    }

    override fun mrimDiabledUnblock() {
        analytics.mrimDiabledAction()
    }

    override fun accountManagerPanelClick() {
        analytics.accountManagerPanelViewClickAction()
    }

    override fun openRegistration(from: String?, regForm: String) {
        analytics.registrationViewActionOpen(from, regForm)
    }

    /**
     * accountsCount is a String, so the count is sent in whatever text form the caller built.
     */
    override fun accountManagerResult(accountsCount: String) {
        analytics.checkAccountManagerResult(accountsCount)
    }

    /**
     * The step label is fixed as 1step; this method never reports any other step.
     */
    override fun showPassAuth(serviceType: String) {
        analytics.passAuthView(serviceType, "1step")
    }

    override fun smartLockResult(result: String) {
        analytics.smartLockResult(result)
    }

    override fun registrationRequestCode(regForm: String) {
        analytics.registrationRequestCode(regForm)
    }

    override fun registrationCheckCode(regForm: String) {
        analytics.registrationCheckCode(regForm)
    }

    override fun registrationView(regForm: String) {
        analytics.registrationView(regForm)
    }

    override fun registrationLoadCaptcha(regForm: String) {
        analytics.registrationLoadCaptcha(regForm)
    }

    /**
     * Unlike its neighbours this has no override, so it is reachable only through this concrete
     * type, not through the Analytics interface.
     */
    fun registrationCheckCaptcha(regForm: String) {
        analytics.registrationCheckCaptcha(regForm)
    }

    override fun registrationSwitchToQuestion(regForm: String) {
        analytics.registrationSwitchToQuestion(regForm)
    }

    override fun registrationOpenConfirmation(regForm: String) {
        analytics.registrationOpenConfirmation(regForm)
    }

    override fun registrationViewPassword(isChecked: Boolean, regForm: String) {
        analytics.registrationViewPassword(isChecked, regForm)
    }

    /**
     * registrationError has three overloads routed differently. This one goes to analytics with
     * the email, the form-only one goes to appAnalytics, and the three-argument one reports an
     * error and a place.
     */
    override fun registrationError(regForm: String, regEmail: String) {
        analytics.registrationResultError(regForm, regEmail)
    }

    /**
     * The eleven values are forwarded in the same order: three Ints, seven Booleans, then regForm.
     * A reordering on either side would mislabel same-typed fields without a compile error.
     */
    @Suppress("LongParameterList")
    override fun registrationSignUp(
        localErrorCount: Int,
        serverErrorsCount: Int,
        nextButtonClicksCount: Int,
        hasEmailAlreadyExistsErrors: Boolean,
        hasNameErrors: Boolean,
        hasSecondNameErrors: Boolean,
        hasGenderErrors: Boolean,
        isSuggestedEmailClicked: Boolean,
        isSuggestedEmailUsed: Boolean,
        isBirthDayChosen: Boolean,
        regForm: String
    ) {
        analytics.registrationSignUp(
            localErrorCount,
            serverErrorsCount,
            nextButtonClicksCount,
            hasEmailAlreadyExistsErrors,
            hasNameErrors,
            hasSecondNameErrors,
            hasGenderErrors,
            isSuggestedEmailClicked,
            isSuggestedEmailUsed,
            isBirthDayChosen,
            regForm
        )
    }

    /**
     * A no-argument leaveRegistration below maps to the same analytics name without a form.
     */
    override fun leaveRegistration(regForm: String) {
        analytics.registrationViewActionLeave(regForm)
    }

    override fun registrationReturnWeakPassword(from: String?, regForm: String) {
        analytics.registrationViewReturnWeakPassword(from, regForm)
    }

    override fun registrationNextClick(hasWeakPass: Boolean, regForm: String) {
        analytics.registrationActionRegistrationNextClick(hasWeakPass, regForm)
    }

    override fun registrationUserAgreement(isChecked: Boolean, regForm: String) {
        analytics.registrationActionUserAgreement(isChecked, regForm)
    }

    override fun registrationLocalChecksPassed(regForm: String) {
        analytics.registrationViewLocalChecksPassed(regForm)
    }

    /**
     * Success with form and email goes to analytics, while the form-only registrationResultSuccess
     * goes to appAnalytics.
     */
    override fun registrationSuccess(regForm: String, regEmail: String) {
        analytics.registrationResultSuccess(regForm, regEmail)
    }

    override fun registrationError(regForm: String) {
        appAnalytics.registrationResultError(regForm)
    }

    override fun registrationResultSuccess(regForm: String) {
        appAnalytics.registrationResultSuccess(regForm)
    }

    override fun registrationLoadCaptchaError(regForm: String, regEmail: String) {
        analytics.registrationResultLoadCaptchaError(regForm, regEmail)
    }

    override fun registrationLoadCaptchaSuccess(regForm: String, regEmail: String) {
        analytics.registrationResultLoadCaptchaSuccess(regForm, regEmail)
    }

    override fun leaveRegistration() {
        analytics.registrationViewActionLeave()
    }

    /**
     * The seven Strings are forwarded positionally. isRestore and hasActiveAcc are Strings rather
     * than Booleans, so their encoding is left to the caller.
     */
    override fun registrationResultSuccess(
        restoreType: String,
        isRestore: String,
        hasActiveAcc: String,
        from: String,
        regForm: String,
        regEmail: String,
        bindType: String
    ) {
        analytics.registrationResultSuccess(
            restoreType, isRestore, hasActiveAcc, from, regForm, regEmail, bindType
        )
    }

    override fun registrationError(error: String, place: String, regForm: String) {
        analytics.registrationError(error, place, regForm)
    }

    /**
     * The registrationCaptcha calls from here on carry no form or email; only this view call takes
     * a from value.
     */
    override fun registrationCaptchaView(from: String) {
        analytics.registrationCaptchaView(from)
    }

    override fun registrationCaptchaSwitchToSmsCode() {
        analytics.registrationCaptchaSwitchToSmsCode()
    }

    override fun registrationCaptchaDoneClick() {
        analytics.registrationCaptchaDoneClick()
    }

    override fun registrationCaptchaLoadCaptchaSuccess() {
        analytics.registrationCaptchaLoadCaptchaSuccess()
    }

    override fun registrationCaptchaLoadCaptchaError() {
        analytics.registrationCaptchaLoadCaptchaError()
    }

    override fun registrationCaptchaRegistrationSuccess() {
        analytics.registrationCaptchaRegistrationSuccess()
    }

    override fun registrationCaptchaRegistrationError() {
        analytics.registrationCaptchaRegistrationError()
    }

    override fun registrationCaptchaRegistrationCaptchaError() {
        analytics.registrationCaptchaRegistrationCaptchaError()
    }

    override fun registrationCaptchaLoadCaptcha() {
        analytics.registrationCaptchaLoadCaptcha()
    }

    /**
     * action and login may be null and are forwarded as they are, alongside the resultOk outcome
     * flag.
     */
    override fun sendLoginSuggestFinish(
        action: String?,
        login: String?,
        resultOk: Boolean
    ) {
        analytics.sendLoginSuggestFinish(action, login, resultOk)
    }

    /**
     * The type string is forwarded unchanged as the only detail of startAuthAction.
     */
    override fun startAuth(type: String) {
        analytics.startAuthAction(type)
    }

}
