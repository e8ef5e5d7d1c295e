/*
 * Renders the full-screen password step and passes input to a FullscreenPasswordPresenter built
 * from the arguments' FullscreenPasswordData. onViewCreated binds the views, wires clicks and a
 * text watcher to the presenter, registers a keyboard observer and attaches the presenter last.
 * onDestroyView removes the watcher and the observer again. The presenter drives the screen back
 * through the View methods.
 */
package com.vk.auth.fullscreenpassword

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.vk.auth.base.LandingFragment
import com.vk.auth.common.R
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.BottomPaddingKeyboardObserver
import com.vk.auth.utils.KeyboardController
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.palette.VkThemeHelperBase
import com.vk.stat.sak.scheme.SchemeStatSak

open class FullscreenPasswordFragment : LandingFragment<FullscreenPasswordContract.Presenter>(),
    FullscreenPasswordContract.View {

    companion object {
        /**
         * The key must match the one read in getPasswordData, and the bundle is sized for that
         * single entry.
         */
        fun createArgs(data: FullscreenPasswordData): Bundle {
            return Bundle(1).apply {
                putParcelable("FULLSCREEN_PASSWORD_DATA", data)
            }
        }
    }

    private lateinit var rootContainer: View
    private lateinit var subtitle: TextView
    private lateinit var passwordContainer: VkAuthPasswordView
    private lateinit var passwordView: EditText
    private lateinit var errorView: TextView
    private lateinit var forgetPassword: TextView
    private lateinit var verifyByPhone: View

    private var keyboardObserver: BottomPaddingKeyboardObserver? = null

    /**
     * Pushes the whole field text to the presenter after every edit, including text set through
     * setPassword, so presenter.password follows the field.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            presenter.password = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            /*do nothing*/
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            /*do nothing*/
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return makeScrollable(inflater, null, R.layout.vk_auth_fullscreen_password)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootContainer = view.findViewById(R.id.fullscreen_password_root_contrainer)
        subtitle = view.findViewById(R.id.sub_title)
        passwordContainer = view.findViewById(R.id.password_container)
        forgetPassword = view.findViewById<TextView>(R.id.fullscreen_password_forget_password).apply {
            setOnClickListener {
                presenter.onForgetPasswordClick()
            }
        }
        passwordView = view.findViewById<EditText>(R.id.vk_password).apply {
            addTextChangedListener(passwordTextWatcher)
        }
        errorView = view.findViewById(R.id.error_message)
        verifyByPhone = view.findViewById<View>(R.id.verify_by_phone).apply {
            setOnClickListener {
                presenter.onVerifyByPhoneClicked()
            }
        }
        // The continue button comes from the base class and is nullable, so it is reached through
        // safe calls here and in the lock methods.
        continueButton?.apply {
            setOnClickListener {
                presenter.onContinueClick()
            }
        }
        // Registered with KeyboardController so keyboard changes reach the observer for
        // rootContainer until onDestroyView removes it.
        keyboardObserver = BottomPaddingKeyboardObserver(rootContainer).also(KeyboardController::addObserver)
        AuthUtils.showKeyboard(passwordView)

        // Attached last so any view callback the presenter makes on attach finds every lateinit
        // field assigned and every listener in place.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // The watcher is a fragment field that outlives this view, so it is detached from the old
        // EditText, and the observer is removed from KeyboardController, both before super runs.
        keyboardObserver?.let(KeyboardController::removeObserver)
        passwordView.removeTextChangedListener(passwordTextWatcher)

        super.onDestroyView()
    }

    override fun updateSubtitleLogin(publicLogin: String, isLoginPhone: Boolean) {
        val messageStr = getString(
            R.string.vk_auth_fullscreen_password_subtitle,
            if (isLoginPhone) {
                getString(R.string.vk_auth_fullscreen_password_subtitle_suffix_phone)
            } else {
                getString(R.string.vk_auth_fullscreen_password_subtitle_suffix_email)
            },
            publicLogin
        )
        // Colours only the login inside the formatted subtitle, taking its first occurrence: a
        // 12-character login found at index 20 gets a span from 20 to 32 in the theme's primary
        // text colour.
        val start = messageStr.indexOf(publicLogin)
        val end = start + publicLogin.length
        val messageSpannable = SpannableStringBuilder(messageStr)
        messageSpannable.setSpan(
            ForegroundColorSpan(VkThemeHelperBase.resolveColor(requireContext(), R.attr.vk_text_primary)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        subtitle.text = messageSpannable
    }

    override fun setPassword(password: String) {
        passwordView.setText(password)
    }

    /**
     * Sets the button state directly, without the presenter's isContinueButtonEnabled check that
     * setUiLocked applies.
     */
    override fun setLoginButtonLocked(locked: Boolean) {
        continueButton?.isEnabled = !locked
    }

    override fun setUiLocked(lock: Boolean) {
        // The button is enabled only when the UI is unlocked and the presenter allows it, so
        // unlocking while isContinueButtonEnabled returns false still leaves it disabled.
        // Verify-by-phone follows the lock alone.
        continueButton?.isEnabled = !lock && presenter.isContinueButtonEnabled()
        verifyByPhone.isEnabled = !lock
    }

    override fun showIncorrectLoginError() {
        // The error state swaps the field background and shows the message.
        // hideIncorrectLoginError reverses both and uses setGone for the message.
        passwordContainer.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error)
        errorView.setVisible()
    }

    override fun hideIncorrectLoginError() {
        passwordContainer.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_stated)
        errorView.setGone()
    }

    override fun showVerifyByPhone() {
        // Showing phone verification also changes the forgot-password link to the
        // vk_auth_forgot_pass text.
        verifyByPhone.setVisible()
        forgetPassword.setText(R.string.vk_auth_forgot_pass)
    }

    override fun closeScreen() {
        // Closes by sending a back press to the host activity, and does nothing once the fragment
        // is detached.
        activity?.onBackPressed()
    }

    override fun createPresenter(savedInstanceState: Bundle?): FullscreenPasswordPresenter {
        return FullscreenPasswordPresenter(getPasswordData())
    }

    override fun getEventScreen() = SchemeStatSak.EventScreen.AUTH_PASSWORD

    protected fun getPasswordData(): FullscreenPasswordData? {
        // requireArguments throws when the fragment has no arguments, and a bundle without the key
        // gives null, which createPresenter passes on unchanged.
        return requireArguments().getParcelable("FULLSCREEN_PASSWORD_DATA")
    }
}
