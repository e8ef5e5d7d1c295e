/*
 * Adapts the two-step auth presenter to the universal auth screen. When the screen was opened from
 * email binding, the login's domain is checked first. A failed check shows a hint for the current
 * step instead of submitting the login.
 */
package ru.pelraro.ui.auth.universal

import android.content.Context
import ru.pelraro.auth.util.DomainUtils
import ru.pelraro.logic.navigation.restoreauth.SessionRestoreHelper
import ru.pelraro.ui.auth.TwoStepAuthPresenter
import ru.pelraro.ui.auth.TwoStepAuthPresenterImpl

class UniversalAuthPresenter(
    appContext: Context,
    currentTheme: TwoStepAuthPresenter.View.Theme,
    loginFlowInitiator: TwoStepAuthPresenter.LoginFlowInitiator,
    private val fromBindEmail: Boolean
) : TwoStepAuthPresenterImpl(appContext, loginFlowInitiator, currentTheme) {
    override fun onLoginSubmitted(login: String?) {
        // The flag is true both for a null login and for an empty one.
        logSignInWithFlag(login?.isEmpty() ?: true)
        if (fromBindEmail && login != null) {
            // A failing check does not block the login
            val domainOk = try {
                DomainUtils.checkDomain(login)
            } catch (e: Exception) {
                true
            }
            if (!domainOk) {
                view.showStepHint(step)
                return
            }
        }
        submitLogin(login)
    }

    override fun showPasswordWithSms() {
        setStep(TwoStepAuthPresenter.View.Step.PASSWORD_WITH_SMS)
    }

    override fun onLoginInput(extraLogin: String?) {
        // Each input re-applies the current step and ignores extraLogin.
        setStep(step)
    }

    /**
     * The sign-in to an existing account was left: the session restore that saveLogin scheduled
     * is dropped.
     */
    fun onCancelled() {
        SessionRestoreHelper(context).cancelScheduledRestore()
    }
}
