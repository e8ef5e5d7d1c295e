/*
 * Declares the event-reporting calls used across login, registration, OAuth, account manager,
 * smart lock, captcha and one-time code flows. It extends AuthAnalyticsSdk, so an implementation
 * must cover both sets of calls. No method returns a value. Many registration events carry a
 * regForm string. Several names are overloaded by parameter list, so callers pick the variant by
 * the arguments they have.
 */
package ru.pelraro.auth

import ru.pelraro.authorizesdk.external.analytics.AuthAnalyticsSdk

interface Analytics : AuthAnalyticsSdk {

    fun registrationView(regForm: String)

    fun registrationViewPassword(isChecked: Boolean, regForm: String)

    fun registrationNextClick(hasWeakPass: Boolean, regForm: String)

    fun registrationUserAgreement(isChecked: Boolean, regForm: String)

    fun registrationOpenConfirmation(regForm: String)

    fun registrationRequestCode(regForm: String)

    fun registrationCheckCode(regForm: String)

    /**
     * Reports a whole sign-up attempt in one call: error and click counters, plus flags for which
     * fields failed and whether the suggested email and the birthday picker were used.
     */
    fun registrationSignUp(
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
    )

    fun registrationLocalChecksPassed(regForm: String)

    fun registrationLoadCaptcha(regForm: String)

    fun registrationLoadCaptchaSuccess(regForm: String, regEmail: String)

    fun registrationLoadCaptchaError(regForm: String, regEmail: String)

    /**
     * Values such as isRestore and hasActiveAcc are typed String, not Boolean, so callers must
     * format them before the call.
     */
    fun registrationResultSuccess(
        restoreType: String,
        isRestore: String,
        hasActiveAcc: String,
        from: String,
        regForm: String,
        regEmail: String,
        bindType: String
    )

    /**
     * Overload for when only the form is known.
     */
    fun registrationResultSuccess(regForm: String)

    fun registrationSuccess(regForm: String, regEmail: String)

    fun registrationError(regForm: String, regEmail: String)

    /**
     * The three registrationError overloads differ in how many strings they take, so a call
     * resolves by argument count; this one also names the error and the place.
     */
    fun registrationError(error: String, place: String, regForm: String)

    fun registrationError(regForm: String)

    /**
     * Accepts a null source, as do openRegistration and registrationReturnWeakPassword.
     */
    fun loginView(from: String?)

    fun loginViewPassword(isChecked: Boolean)

    fun loginSignIn()

    fun showPassAuth(serviceType: String)

    fun registrationSwitchToQuestion(regForm: String)

    fun registrationReturnWeakPassword(from: String?, regForm: String)

    fun leaveRegistration()

    fun leaveRegistration(regForm: String)

    /**
     * Redeclared with override from AuthAnalyticsSdk, so one implementation serves both
     * interfaces.
     */
    override fun openGoogleAuth()

    fun openRegistration(from: String?, regForm: String)

    fun loginScreenAuthError(action: String?, code: Int)

    fun loginErrorInvalidLoginOrPassword()

    fun loginTwoFactorView()

    fun loginTwoFactorSuccess()

    fun failedTransitionToCookie()

    fun transitionToOAuthSuccess()

    fun failedTransitionForTwoFactorAccount()

    fun transitionToCookieSuccess()

    fun loginError(domain: String)

    fun manualSettingsLoginView()

    fun manualSettingsLoginSuccess(domain: String)

    fun refreshAccessTokenFailed(willLogout: Boolean, status: String)

    fun failedCgiBinAuth(swaStatus: String)

    fun failedOAuthTokenRefresh(code: String)

    /**
     * Carries the attempt count and whether another try follows.
     */
    fun failedToRetrieveOAuth(tryCnt: Int, willRetry: Boolean)

    fun mrSdkAuth(status: String)

    fun startAuth(type: String)

    fun startEmailAuthBySocial(stringToken: String)

    fun onSkipRegistrationWithVkc()

    //Account manager
    fun accountManagerDialogOpened(domains: String)

    fun accountManagerLimitExceeded()

    fun accountManagerPanelClick()

    fun closeAccountManager()

    fun accountManagerResult(accountsCount: String)

    fun smartLockResult(result: String)

    fun showAccountSuggestMultiple(from: String)

    fun showAccountSuggestSingle(login: String, from: String)

    fun smartLockActionLogin(domain: String)

    fun smartLockDialogueView()

    fun smartLockLimitExceeded()

    fun closeSmartLock()

    /**
     * Action and login may be null; resultOk records the outcome.
     */
    fun sendLoginSuggestFinish(action: String?, login: String?, resultOk: Boolean)

    fun onSuccessDefaultOrForceVKIDAuth()

    fun onSuccessVkBind(email: String, from: String)

    fun oAuthNative()

    fun oAuthWebView(provider: String)

    fun loadingOAuthWebViewScreen(status: String, errorMessage: String?)

    fun authFailedPasswordsForApps()

    fun registrationInternetRu()

    fun registrationInternetRuFromDeeplink()

    fun mrimDiabledUnblock()

    fun mrimDisabledView()

    fun loginFocusLogin(hasFocus: Boolean)

    fun loginFocusPassword(hasFocus: Boolean)

    fun loginRestorePassword(wasPasswordError: Boolean, withEmail: Boolean)

    fun registrationCaptchaView(from: String)

    fun registrationCaptchaDoneClick()

    fun registrationCaptchaLoadCaptcha()

    fun registrationCaptchaLoadCaptchaError()

    fun registrationCaptchaLoadCaptchaSuccess()

    fun registrationCaptchaRegistrationError()

    fun registrationCaptchaRegistrationSuccess()

    fun registrationCaptchaRegistrationCaptchaError()

    fun registrationCaptchaSwitchToSmsCode()

    fun loginCheck()

    /**
     * Among the one-time code events, those that take a source string attribute the event to it;
     * click, close and view take no arguments.
     */
    fun oneTimeCodeClick()
    fun oneTimeCodeClose()
    fun oneTimeCodeError(source: String)
    fun oneTimeCodeFail(source: String)
    fun oneTimeCodeSuccess(source: String)
    fun oneTimeCodeView()
    fun oneTimeCodeWebViewClose(source: String)
    fun oneTimeCodeSwitchToPass(source: String)

    /**
     * An empty companion object lets extension members be declared on Analytics.Companion and
     * called through Analytics.
     */
    companion object
}
