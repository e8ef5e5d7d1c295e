/*
 * Runs the registration screen where the user enters a password and, unless strong-password mode
 * is on, repeats it. Edits in each field go to the presenter through text watchers. The presenter
 * answers by calling this view's show and set methods, which paint error backgrounds, a complexity
 * progress bar or a snackbar. Views, listeners and keyboard observers are bound in onViewCreated,
 * after which the presenter is attached. onDestroyView removes the same pairs, so the two methods
 * must stay in step.
 */
package com.vk.auth.enterpassword

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.vk.auth.base.BaseAuthFragment
import com.vk.auth.common.R
import com.vk.auth.ui.VkAuthPasswordView
import com.vk.auth.utils.AuthUtils
import com.vk.auth.utils.BottomPaddingKeyboardObserver
import com.vk.auth.utils.KeyboardController
import com.vk.auth.utils.OpenKeyboardObserver
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.textChangeEvents
import com.vk.core.snackbar.VkSnackbar
import com.vk.registration.funnels.RegistrationElementsTracker
import com.vk.registration.funnels.TrackingElement
import com.vk.registration.funnels.TrackingTextWatcher
import com.vk.registration.funnels.isElementFilled
import com.vk.rx.TextViewTextChangeEvent
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.superappUi
import com.vk.superapp.utils.styledSak
import io.reactivex.rxjava3.core.Observable

/**
 * Экран ввода пароля при регистрации.
 */
internal open class EnterPasswordFragment :
    BaseAuthFragment<EnterPasswordPresenter>(),
    EnterPasswordContract.View {

    // State
    private lateinit var scrollingKeyboardObserver: OpenKeyboardObserver
    /**
     * Nullable because it is created only in onViewCreated, so onDestroyView removes it through a
     * null check.
     */
    private var bottomPaddingKeyboardObserver: BottomPaddingKeyboardObserver? = null
    /**
     * Filled from the fragment arguments in onCreate and used only to choose the analytics screen.
     */
    private var isAdditionalSignUp = false

    // Views
    protected lateinit var rootContainer: View
    /**
     * Set in onViewCreated; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var titleView: TextView
    protected lateinit var subtitleView: TextView
    protected lateinit var passwordView: EditText
    protected lateinit var repeatPasswordView: EditText
    protected lateinit var passwordSmartTextInputLayout: VkAuthPasswordView
    protected lateinit var repeatPasswordSmartTextInputLayout: VkAuthPasswordView
    protected lateinit var enterPasswordProgressBarView: VkEnterPasswordProgressBarView
    protected lateinit var errorView: TextView

    /**
     * The additional sign-up flow reports REGISTRATION_PASSWORD_ADD, and the normal flow reports
     * REGISTRATION_PASSWORD.
     */
    override fun getEventScreen(): SchemeStatSak.EventScreen = if (isAdditionalSignUp) {
        SchemeStatSak.EventScreen.REGISTRATION_PASSWORD_ADD
    } else {
        SchemeStatSak.EventScreen.REGISTRATION_PASSWORD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is set before super.onCreate runs, so base-class work in onCreate already sees
        // it. The !! throws only when there are no arguments at all, and a bundle without the key
        // yields false.
        isAdditionalSignUp = arguments?.getBoolean("isAdditionalSignUp")!!
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return makeScrollable(inflater, container, R.layout.vk_auth_enter_password_fragment)
    }

    /**
     * Tears down what onViewCreated added, pair by pair. The presenter is detached first, the
     * reverse of attaching it last on creation.
     */
    override fun onDestroyView() {
        presenter.detachView()
        // Listener pairs are crossed to match onViewCreated, and removing with a different pairing
        // would leave a listener attached.
        passwordSmartTextInputLayout.removePasswordTransformationListener(repeatPasswordTransformationListener)
        repeatPasswordSmartTextInputLayout.removePasswordTransformationListener(passwordTransformationListener)
        passwordView.removeTextChangedListener(passwordTextWatcher)
        passwordView.removeTextChangedListener(passwordTrackingWatcher)
        repeatPasswordView.removeTextChangedListener(repeatPasswordTextWatcher)
        repeatPasswordView.removeTextChangedListener(repeatPasswordTrackingWatcher)
        KeyboardController.removeObserver(scrollingKeyboardObserver)
        bottomPaddingKeyboardObserver?.let { KeyboardController.removeObserver(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootContainer = view.findViewById(R.id.vk_auth_enter_password_container)
        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)
        errorView = view.findViewById(R.id.error)
        passwordSmartTextInputLayout = view.findViewById(R.id.password_smart_layout)
        repeatPasswordSmartTextInputLayout = view.findViewById(R.id.repeat_password_smart_layout)
        passwordView = view.findViewById(R.id.vk_password)
        repeatPasswordView = view.findViewById(R.id.vk_repeat_password)

        // Crossed wiring: toggling visibility on one password layout mirrors the same state onto
        // the other, so both fields stay masked or unmasked together.
        passwordSmartTextInputLayout.addPasswordTransformationListener(repeatPasswordTransformationListener)
        repeatPasswordSmartTextInputLayout.addPasswordTransformationListener(passwordTransformationListener)

        passwordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_stated)
        repeatPasswordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_stated)

        passwordView.addTextChangedListener(passwordTextWatcher)
        passwordView.addTextChangedListener(passwordTrackingWatcher)
        repeatPasswordView.addTextChangedListener(repeatPasswordTextWatcher)
        repeatPasswordView.addTextChangedListener(repeatPasswordTrackingWatcher)
        enterPasswordProgressBarView = view.findViewById(R.id.progress_bar)
        // Shows the neutral hint and zero progress before the presenter reports any complexity
        // result.
        showPasswordComplexityEmpty()
        continueButton?.setOnClickListenerWithLock { presenter.onContinueClick() }
        // The keyboard opens only on a first creation, not when the view is rebuilt from saved
        // state.
        if (savedInstanceState == null) {
            AuthUtils.showKeyboard(passwordView)
        }
        presenter.attachView(this)
        // In strong-password mode the repeat field is hidden and the complexity bar shown instead;
        // otherwise the reverse.
        if (presenter.isStrongPasswordEnabled) {
            repeatPasswordSmartTextInputLayout.setGone()
            enterPasswordProgressBarView.setVisible()
        } else {
            repeatPasswordSmartTextInputLayout.setVisible()
            enterPasswordProgressBarView.setGone()
        }
        bottomPaddingKeyboardObserver = BottomPaddingKeyboardObserver(rootContainer)
            .also(KeyboardController::addObserver)
        // When the keyboard opens, scrolls so the continue button's bottom edge is reached; does
        // nothing if there is no button.
        scrollingKeyboardObserver = OpenKeyboardObserver(scrollingContainer) {
            val button = continueButton ?: return@OpenKeyboardObserver
            scrollingContainer?.scrollTo(0, button.bottom)
        }.also(KeyboardController::addObserver)
    }

    /**
     * Locking is ignored on this screen, so input stays editable during presenter work.
     */
    override fun setUiLocked(lock: Boolean) = Unit

    /**
     * setText fires the text watchers, so both values are sent back to the presenter through
     * setPassword and setRepeatedPassword.
     */
    override fun updatePasswords(password: String, repeatedPassword: String) {
        passwordView.setText(password)
        repeatPasswordView.setText(repeatedPassword)
    }

    /**
     * Marks both fields red and shows the message; this method does not restore the normal
     * background or hide errorView.
     */
    override fun showPasswordsEqualityError() {
        val passEqualityErr = getString(R.string.vk_auth_sign_up_enter_password_error_equality)
        passwordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_error)
        repeatPasswordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_error)
        errorView.visibility = View.VISIBLE
        errorView.text = passEqualityErr
    }

    override fun showPasswordIsTooShortError(minLength: Int) {
        // The minimum length is passed as a format argument into the localized message.
        val shortPassError = getString(R.string.vk_auth_sign_up_enter_password_error_to_short, minLength)
        passwordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_error)
        repeatPasswordView.setBackgroundResource(R.drawable.vk_auth_bg_edittext_error)
        errorView.visibility = View.VISIBLE
        errorView.text = shortPassError
    }

    override fun showNetworkError(errorText: String) {
        // No snackbar is shown when the fragment has no context.
        context?.styledSak()?.let {
            VkSnackbar.Builder(it, superappUi.isDarkThemeActive())
                .setMessage(errorText)
                .setIcon(R.drawable.vk_icon_error_circle_24)
                .setIconTint(it.resolveColor(R.attr.vk_destructive))
                .setShowFromTop()
                .show()
        }
    }

    override fun showPasswordComplexityEmpty() {
        // The hint is formatted with the presenter's minimum length, so the presenter must exist
        // by the time onViewCreated calls this.
        val message = resources.getString(R.string.vk_auth_sign_up_enter_password_contents,
            presenter.minPasswordLength)
        val textColor = requireContext().resolveColor(R.attr.vk_text_secondary)
        enterPasswordProgressBarView.setText(message)
        enterPasswordProgressBarView.setTextColor(textColor)
        enterPasswordProgressBarView.setProgress(0)
    }

    /**
     * The bold label and the presenter's text are formatted into one message. The label is then
     * bolded, and the bar is set to 20 in red.
     */
    override fun showPasswordComplexityError(errorText: String) {
        val errorComplexityBold = resources.getString(R.string.vk_auth_sign_up_enter_password_complexity_error_bold)
        val errorComplexityNotOk = resources.getString(R.string.vk_auth_sign_up_enter_password_complexity_not_ok, errorComplexityBold, errorText)
        val textColor = requireContext().resolveColor(R.attr.vk_dynamic_red)
        val spannableText = makeBoldSpan(errorComplexityNotOk, errorComplexityBold)
        enterPasswordProgressBarView.setState(spannableText, 20, textColor)
    }

    /**
     * Same layout as the error state, with a different bold label; also 20 and red.
     */
    override fun showPasswordComplexityInvalid(invalidText: String) {
        val errorComplexityBold = resources.getString(R.string.vk_auth_sign_up_enter_password_complexity_invalid_bold)
        val errorComplexityNotOk = resources.getString(R.string.vk_auth_sign_up_enter_password_complexity_not_ok, errorComplexityBold, invalidText)
        val textColor = requireContext().resolveColor(R.attr.vk_dynamic_red)
        val spannableText = makeBoldSpan(errorComplexityNotOk, errorComplexityBold)
        enterPasswordProgressBarView.setState(spannableText, 20, textColor)

    }

    /**
     * The middle state: 65 and orange, with the presenter's hint appended.
     */
    override fun showPasswordComplexityNormal(normalText: String) {
        val errorComplexityBold = resources.getString(R.string.vk_auth_sign_up_enter_password_complexity_normal_bold)
        val errorComplexityNotOk = resources.getString(R.string.vk_auth_sign_up_enter_password_complexity_not_ok, errorComplexityBold, normalText)
        val textColor = requireContext().resolveColor(R.attr.vk_dynamic_orange)
        val spannableText = makeBoldSpan(errorComplexityNotOk, errorComplexityBold)
        enterPasswordProgressBarView.setState(spannableText, 65, textColor)
    }

    /**
     * Only the bold label is formatted in; the bar goes to 100 in green.
     */
    override fun showPasswordComplexityOk() {
        val errorComplexityBold = resources.getString(R.string.vk_auth_sign_up_enter_password_complexity_ok_bold)
        val errorComplexityNotOk = resources.getString(R.string.vk_auth_sign_up_enter_password_complexity_ok, errorComplexityBold)
        val textColor = requireContext().resolveColor(R.attr.vk_dynamic_green)
        val spannableText = makeBoldSpan(errorComplexityNotOk, errorComplexityBold)
        enterPasswordProgressBarView.setState(spannableText, 100, textColor)
    }

    override fun setButtonState(isEnabled: Boolean) {
        continueButton?.isEnabled = isEnabled
    }

    override fun createPresenter(savedInstanceState: Bundle?): EnterPasswordPresenter {
        return EnterPasswordPresenter()
    }

    /**
     * Gives the presenter an Rx stream of password edits, alongside the watcher that pushes plain
     * strings.
     */
    override fun passwordChangeEvents(): Observable<TextViewTextChangeEvent> {
        return passwordView.textChangeEvents()
    }

    /**
     * Bolds the first occurrence of error inside str. For str "Weak: add digits" and error "Weak",
     * startPos is 0 and endPos is 4. If error does not occur, indexOf gives -1 and setSpan rejects
     * the range, so callers must pass a substring.
     */
    private fun makeBoldSpan(str: String, error: String): SpannableString {
        val startPos = str.indexOf(error)
        val endPos = startPos + error.length
        val spannableText = SpannableString(str)
        spannableText.setSpan(
            StyleSpan(Typeface.BOLD),
            startPos, endPos,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableText
    }

    /**
     * Called by the first password layout and applies its masking state to the repeat layout.
     */
    private val repeatPasswordTransformationListener: (Boolean) -> Unit = {
        repeatPasswordSmartTextInputLayout.setPasswordTransformationEnabled(it)
    }

    /**
     * Called by the repeat layout and applies its masking state to the first password layout.
     */
    private val passwordTransformationListener: (Boolean) -> Unit = {
        passwordSmartTextInputLayout.setPasswordTransformationEnabled(it)
    }

    init {
        // Reads the client icon once while the fragment is constructed.
        clientIconDrawable
    }

    /**
     * Sends the whole current text to the presenter after every edit; the before and on hooks are
     * left empty.
     */
    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            presenter.setPassword(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // not used
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // not used
        }
    }

    /**
     * Same as the password watcher but feeds setRepeatedPassword.
     */
    private val repeatPasswordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            presenter.setRepeatedPassword(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // not used
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // not used
        }
    }

    /**
     * Registered next to the presenter watchers so each field's edits are also reported to
     * RegistrationElementsTracker under its own element.
     */
    private val passwordTrackingWatcher = TrackingTextWatcher(TrackingElement.Registration.PASSWORD, RegistrationElementsTracker)
    private val repeatPasswordTrackingWatcher = TrackingTextWatcher(TrackingElement.Registration.PASSWORD_VERIFY, RegistrationElementsTracker)
    /**
     * Each lambda reads the field at call time, so the reported fill state is current whenever the
     * base class asks.
     */
    override fun actualFields(): List<Pair<TrackingElement.Registration, () -> String>> = listOf(
        TrackingElement.Registration.PASSWORD to { passwordView.isElementFilled() },
        TrackingElement.Registration.PASSWORD_VERIFY to { repeatPasswordView.isElementFilled() }
    )

    companion object {
        /** @return bundle of arguments for [EnterPasswordFragment]. */
        fun createArgs(isAdditionalSignUp: Boolean): Bundle = Bundle().apply {
            // The key must match the one read in onCreate, or the flag falls back to false.
            putBoolean("isAdditionalSignUp", isAdditionalSignUp)
        }
    }
}
