/*
 * A universal login fragment for on-premise servers. After the base view is created, it finds the
 * logo and back button, sets the auth logo and routes back clicks to the toolbar back action.
 * initScreens swaps in login and password screens that hide social buttons, password restore and,
 * on the login step, account creation and SMS entry. The password screens also register a keyboard
 * listener that moves the logo. Toast messages are shown through both error delegates instead.
 */
package ru.pelraro.ui.auth.universal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fly.app.mail.R
import ru.pelraro.ui.auth.TwoStepAuthPresenter
import ru.pelraro.utils.KeyboardVisibilityHelper

class OnPremiseUniversalLoginScreenFragment : UniversalLoginScreenFragment() {

    private var logoIcon: ImageView? = null
    private var backButton: ImageView? = null

    // Fades the logo back in once the keyboard no longer overlaps it
    private val logoAlphaListener: KeyboardVisibilityHelper.KeyboardVisibilityListener by lazy {
        // Built on first use from a password screen, after onCreateView has set both views; built
        // earlier, it would capture nulls.
        LogoAlphaKeyboardListener(backButton, logoIcon)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
            logoIcon = findViewById(com.vk.qr.R.id.icon)
            backButton = findViewById(R.id.back_button)
            logoIcon?.setImageResource(R.drawable.auth_logo)
            backButton?.setOnClickListener(::onBackClicked)
        }
    }

    private fun onBackClicked(v: View) {
        consumeToolbarBack()
    }

    private inner class LeelooUniversalOnPremiseLoginScreen : UniversalLoginScreen() {
        override fun apply() {
            super.apply()
            socialAuthButtons?.isVisible = false
            // On-premise servers offer no account creation and no SMS sign-in.
            createAccountView?.isGone = true
            getRestoreInnerPassword()?.isGone = true
            smsView?.isGone = true
            // Clears any error left from an earlier attempt whenever the login step is applied.
            errorDelegate.hideError()
            createAccountView?.isVisible = false
        }
    }

    private fun getLazyKeyboardListener(): KeyboardVisibilityHelper.KeyboardVisibilityListener = logoAlphaListener
    override fun showToast(errorMessage: String?, isLong: Boolean) {
        // Puts the message under the inputs instead of in a toast; isLong has no effect here.
        loginErrorDelegate.showError(errorMessage)
        errorDelegate.showError(errorMessage)
    }

    private fun showErrorMessage(errorMessage: String?, isNeedShowToast: Boolean) {
        loginErrorDelegate.showError(errorMessage)
        errorDelegate.showError(errorMessage)
    }

    private inner class LeelooUniversalOnPremisePasswordScreen : PasswordScreen() {
        override fun apply() {
            super.apply()
            socialAuthButtons?.isGone = true
            getRestoreInnerPassword()?.isGone = true
            // Keeps the logo in step with the keyboard while a password step is shown.
            keyboardHelper.setKeyboardVisibilityListener(getLazyKeyboardListener())
        }
    }

    override fun initScreens() {
        screenStates[TwoStepAuthPresenter.View.Step.LOGIN] = LeelooUniversalOnPremiseLoginScreen()
        screenStates[TwoStepAuthPresenter.View.Step.PASSWORD] = LeelooUniversalOnPremisePasswordScreen()
        // The no-restore step reuses the same screen, which already hides password restore.
        screenStates[TwoStepAuthPresenter.View.Step.PASSWORD_WITHOUT_RESTORE] = LeelooUniversalOnPremisePasswordScreen()
    }

}
