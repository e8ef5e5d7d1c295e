package ru.pelraro.ui.auth.universal

import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fly.app.mail.R
import kotlin.properties.Delegates
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.auth.BaseLoginScreenFragment
import ru.pelraro.auth.ErrorDelegate
import ru.pelraro.auth.LoginFragmentSearcher
import ru.pelraro.auth.Message
import ru.pelraro.auth.bind.SocialLoginInfoHolder
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.auth.MailTwoStepLoginScreenFragment
import ru.pelraro.ui.auth.TwoStepAuthPresenter
import ru.pelraro.uikit.view.FontTextView
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.CastUtils
import ru.pelraro.utils.KeyboardVisibilityHelper
import ru.pelraro.utils.setDebouncedListener

@LogConfig(logTag = "UniversalLoginScreenFragment", logLevel = Level.D)
open class UniversalLoginScreenFragment : MailTwoStepLoginScreenFragment() {
    private var emailServicesLogosView: View? = null
    private var textEdited: Boolean = false

    inner class UniversalMessageVisitor : TwoStepLoginMessageVisitor() {
        override fun onShowMessage(message: Message?) {
            // Skips showing when the fragment is detached or has no fragment manager.
            if (isAdded && fragmentManager != null) {
                showMessage(message)
            }
        }

        override fun createMessageArgs(message: Message?): Bundle {
            val resultBundle = super.createMessageArgs(message)
            resultBundle.putString("EMAIL_SERVICE_TYPE", "LOGIN_TO_OTHER_DOMAIN")
            return resultBundle
        }

        /**
         * Puts the received account name into the login field and places the cursor at its end;
         * with no data or no name, nothing changes.
         */
        override fun onLoginReceived(message: Message?) {
            val data = message?.getData()
            if (data != null) {
                data.getString(AccountManager.KEY_ACCOUNT_NAME)?.run {
                    loginInput.setText(this)
                    loginInput.setSelection(length)
                }
            }
        }
    }

    /**
     * Sets authDesignResolver before the presenter gets its theme. isDrawableEnabled and the error
     * delegates read that delegate, which throws if it is read before this runs.
     */
    override fun createPresenter(): UniversalAuthPresenter {
        authDesignResolver = AuthDesignFactory().createAuthDesignResolver()
        return UniversalAuthPresenter(requireContext().applicationContext, authDesignResolver.getTheme(), this, usesCustomDomains())
    }

    open inner class UniversalLoginScreen : LoginScreen() {
        override fun apply() {
            super.apply()
            addTextWatcher()
        }

        private fun addTextWatcher() {
            loginInput.addTextChangedListener(createTextWatcher())
        }

        protected open fun createTextWatcher(): TextWatcher {
            return UniversalTextWatcher()
        }
    }

    inner class UniversalPasswordScreen : PasswordScreen() {
        override fun apply() {
            super.apply()
            createAccountView.visibility = View.GONE
            restoreInnerPassword?.visibility = View.VISIBLE
        }
    }

    inner class UniversalPasswordWithSmsScreen : PasswordWithSmsScreen() {
        override fun apply() {
            super.apply()
            createAccountView.visibility = View.GONE
            restoreInnerPassword?.visibility = View.GONE
            smsView?.visibility = View.VISIBLE
        }
    }

    inner class UniversalPasswordWithoutRestoreScreen : PasswordWithoutRestore() {
        override fun apply() {
            super.apply()
            createAccountView.visibility = View.GONE
            restoreInnerPassword?.visibility = View.GONE
            smsView?.visibility = View.GONE
        }
    }

    /**
     * Maps each two-step screen to its universal variant; the login screen adds the edit-tracking
     * text watcher after its base setup.
     */
    override fun initScreens() {
        screenStates[TwoStepAuthPresenter.View.Step.PASSWORD] = UniversalPasswordScreen()
        screenStates[TwoStepAuthPresenter.View.Step.PASSWORD_WITHOUT_RESTORE] = UniversalPasswordWithoutRestoreScreen()
        screenStates[TwoStepAuthPresenter.View.Step.PASSWORD_WITH_SMS] = UniversalPasswordWithSmsScreen()
        screenStates[TwoStepAuthPresenter.View.Step.LOGIN] = UniversalLoginScreen()
    }

    private var addAccountContainer: FontTextView? = null
    private var restoreInnerPassword: View? = null
    private var domainSuggestionState = UniversalLoginScreenFragment.DomainSuggestionState()
    private var authDesignResolver: AuthDesignResolver by Delegates.notNull()

    /**
     * The listener is set before the base class builds its views, so the subclass factory decides
     * how create-account visibility follows the keyboard.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyboardListener = createKeyboardVisibilityListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = super.onCreateView(inflater, container, savedInstanceState)!!
        loginInput.clearFocus()
        restoreInnerPassword = layout.findViewById(R.id.restore_inner_password)
        addAccountContainer = layout.findViewById(R.id.add_account_container)
        restoreInnerPassword?.setOnClickListener(restorePasswordClickListener)
        emailServicesLogosView = layout.findViewById(R.id.email_services_logos_imageview)
        emailServicesLogosView?.setOnClickListener { onLogoClicked(it) }
        // Repeated taps within 1000 ms on add-account are debounced to one click.
        addAccountContainer?.setDebouncedListener(1000L) { addAccountClickListener.onClick(it) }
        setupAccessibility()
        return layout
    }

    protected open fun createKeyboardVisibilityListener(): KeyboardVisibilityHelper.KeyboardVisibilityListener {
        return UniversalHideCreateAccountListener()
    }

    private fun setupAccessibility() {
        accessibilityDelegate.run {
            applyButtonRole(addAccountContainer)
            applyButtonRoleForView(restoreInnerPassword)
        }
    }

    private fun onLogoClicked(view: View) {
        MailAppDependencies.analytics(context).imageClickedAnalytic()
    }

    /**
     * Without a message from the caller, the generic network error string is shown.
     */
    override fun onAuthError2(errorMessage: String?, error: Int) {
        super.onAuthError2(errorMessage, error)
        if (errorMessage != null) showError(errorMessage) else showError(resources.getString(R.string.network_error))
    }

    override fun focusPassword() {
        context?.run {
            MailAppDependencies.analytics(this).sendDomainSuggestionFlowAnalytics(getDomainSuggestionState().state)
        }
        super.focusPassword()
    }

    /**
     * Falls back to the base dismiss only when another login fragment is current or a social bind
     * is pending, and the configuration does not ask to finish the activity. Otherwise the
     * activity is finished, and an existing-account login is first reported as cancelled through a
     * new presenter.
     */
    override fun dismiss() {
        if ((CastUtils.cast(activity, LoginFragmentSearcher::class.java).findCurrentFragment() != null
                        || SocialLoginInfoHolder.hasBindState())
                && !ConfigurationRepository.from(activity).getConfiguration().shouldFinishActivityOnDismiss()) {
            super.dismiss()
        } else {
            if (isExistingAccountLogin) {
                createPresenter().onCancelled()
            }
            activity?.finish()
        }
    }

    override fun onLoginConfirmed() {
        context?.run {
            MailAppDependencies.analytics(this).sendDomainSuggestionFlowAnalytics(getDomainSuggestionState().state)
        }
        super.onLoginConfirmed()
    }

    /**
     * When the configuration requires both login and password to be typed, the base step that
     * proceeds or moves focus is skipped.
     */
    override fun proceedWithLoginOrFocus() {
        val shouldEnterLoginAndPass = ConfigurationRepository.from(requireContext()).configuration.shouldEnterLoginAndPass()
        if (shouldEnterLoginAndPass) {
            return
        }

        super.proceedWithLoginOrFocus()
    }

    override fun isDrawableEnabled(): Boolean {
        return authDesignResolver.isCompactLayout
    }

    /**
     * Order matters: with no suggestion picked the state is FIRST; a login differing from the
     * picked suggestion is FOURTH; if it still matches, THIRD when a second pick replaced the
     * first, else SECOND.
     */
    fun getDomainSuggestionState(): UniversalLoginScreenFragment.DomainSuggestionState.State {
        return domainSuggestionState.run {
            when {
                value == null -> DomainSuggestionState.State.FIRST
                value.equals(login).not() -> DomainSuggestionState.State.FOURTH
                isEdited -> DomainSuggestionState.State.THIRD
                else -> DomainSuggestionState.State.SECOND
            }
        }
    }

    /**
     * The domain index sent to analytics is capped at 50; a domain missing from the suggested list
     * (index -1) sends nothing. Suggestions that do not split into exactly one local part and one
     * domain are skipped.
     */
    override fun onDomainSuggestionSelected(position: Int) {
        rememberDomainSuggestion(position)

        adapter.getItem(position)?.split('@')?.apply {
            if (size == 2) {
                var index = ConfigurationRepository.from(context).configuration.getSuggestedDomains().indexOf(this[1])

                if (index > 50) {
                    index = 50
                }

                if (index >= 0) {
                    context?.run {
                        MailAppDependencies.analytics(this).sendDomainClickedAnalytics(index)
                    }
                }
            }
        }

        super.onDomainSuggestionSelected(position)
    }

    override fun getMessageVisitor(): Message.Visitor {
        return UniversalMessageVisitor()
    }

    protected fun getRestoreInnerPassword(): View? {
        return restoreInnerPassword
    }

    protected fun getAddAccountContainer(): FontTextView? = addAccountContainer

    private inner class ConfigurableDomainSuggestionsBuilder(
            private val account: String, private val context: Context)
        : BaseLoginScreenFragment.DomainSuggestionsBuilder {
        private val buffer = StringBuilder()

        override fun build(): Pair<Int, List<String>> {
            val domains = if (usesCustomDomains()) {
                ConfigurationRepository.from(context).configuration.getCustomDomainsConfig().getDomains()
            } else {
                ConfigurationRepository.from(context).configuration.getSuggestedDomains()
            }
            val suggestion = ArrayList<String>(domains.size)
            domains.forEach { appendDomain(it, suggestion) }

            if (domains.isNotEmpty() == true) {
                MailAppDependencies.analytics(context).sendLoginDomainSuggested()
            }
            // Always returns 5 with the list. Every configured domain becomes "account@domain", so
            // an empty domain list gives an empty suggestion list and no analytics event.
            return Pair(5, suggestion)
        }

        /**
         * One buffer is reused across calls and cleared after each, so entries never carry text
         * from a previous domain.
         */
        private fun appendDomain(domain: String, domains: MutableList<String>) {
            buffer.append(account).append('@').append(domain).toString().run {
                domains.add(this)
            }
            buffer.setLength(0)
        }
    }

    override fun createDomainSuggestionsBuilder(potentialLogin: String, context: Context): BaseLoginScreenFragment.DomainSuggestionsBuilder {
        return ConfigurableDomainSuggestionsBuilder(potentialLogin, context)
    }

    inner class UniversalHideCreateAccountListener : HideCreateAccountListener() {
        override fun onKeyboardHidden() {
            createAccountView.visibility = View.VISIBLE
        }

        override fun onKeyboardShown() {
            createAccountView.visibility = View.GONE
        }
    }

    override fun createErrorDelegate(view: View): ErrorDelegate {
        return authDesignResolver.createPasswordErrorDelegate(view)
    }

    override fun createLoginErrorDelegate(view: View): ErrorDelegate {
        return authDesignResolver.createLoginErrorDelegate(view)
    }

    open inner class UniversalTextWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (textEdited.not()) {
                MailAppDependencies.analytics(context).sendLoginEditStarted()
                textEdited = true
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * Only stores a suggestion that differs from the current one, so picking the same item twice
     * does not mark the state as edited.
     */
    private fun rememberDomainSuggestion(position: Int) {
        adapter.getItem(position).apply {
            if (domainSuggestionState.value == null || !domainSuggestionState.value.equals(this)) {
                domainSuggestionState.value = this
            }
        }
    }

    class DomainSuggestionState {
        private var _value: String? = null
        private var edited: Boolean = false

        /**
         * Setting a value when one is already held marks the state as edited, even if the new
         * value equals the old; the first assignment never does.
         */
        var value: String?
            get() = _value
            set(value) {
                if (_value != null) {
                    edited = true
                }

                _value = value
            }

        val isEdited
            get() = edited

        enum class State(val state: String) {
            FIRST("enteredManually"),
            SECOND("suggestSelected"),
            THIRD("suggestChanged"),
            FOURTH("changedManually")
        }
    }

    companion object
}
