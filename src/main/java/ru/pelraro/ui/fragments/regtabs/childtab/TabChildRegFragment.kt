/*
 * Runs the registration tab for creating a child account. It shows either a form tied to a chosen
 * parent's email or a card saying no parent is linked. onCreate gets the view model. onViewCreated
 * then binds views, asks the view model to start checking state, wires buttons and installs the
 * birthday validator; the view model in turn calls showRegState or showNoParentState. Validation
 * adds a birthday check on top of the inherited checks. applyData resets the form and refills it
 * from social-auth known values.
 */
package ru.pelraro.ui.fragments.regtabs.childtab

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.march.viewmodel.fragmentViewModel
import ru.pelraro.march.viewmodel.observe
import ru.pelraro.registration.request.SocialAuthKnownFields
import ru.pelraro.registration.ui.Checkable
import ru.pelraro.registration.ui.ValueChecker
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceFragment
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract
import ru.pelraro.ui.registration.RegistrationFragmentsConductor
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.widget.RegViewInterface

@AndroidEntryPoint
@LogConfig(logTag = "TabChildRegFragment", logLevel = Level.D)
class TabChildRegFragment : Hilt_TabChildRegFragment(), TabsRegContract.ViewPagerTab, TabChildRegViewModel.View {
    /**
     * Resolved from the contract in bindViews, so it is null until the view exists.
     */
    private var viewPagerHost: TabsRegContract.ViewPagerHost? = null
    private var viewModel: TabChildRegViewModel? = null

    private var noParentCardContainer: ViewGroup? = null
    private var parentInfoCardContainer: ViewGroup? = null
    private var regContainer: ViewGroup? = null
    private lateinit var parentCardDescription: TextView
    private lateinit var noParentCardDescription: TextView
    private lateinit var anotherParentButton: Button
    private lateinit var aboutChildBoxButton: Button
    private lateinit var noParentStateOpenLoginButton: Button
    private lateinit var noParentStateOpenParentChoiceButton: Button

    private var regBirthView: RegViewInterface? = null
    /**
     * The same view cast as a checkable Long value; its value checker is replaced each time the
     * view model's validator flow delivers a validator.
     */
    private var birthView: Checkable<Long>? = null

    companion object {
        /**
         * Builds the contract's position and tag arguments and sets need_social_reg to false,
         * which matches isSocialRegEnabled returning false.
         */
        fun newInstance(tabPosition: Int, tabTypeTag: String): TabChildRegFragment {
            val fragment = TabChildRegFragment()
            val args = TabsRegContract.createArguments(tabPosition, tabTypeTag)
            args.putBoolean("need_social_reg", false)
            fragment.arguments = args
            return fragment
        }

        private val LOG = Log.getLog(TabChildRegFragment::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate so it exists before onViewCreated uses it; it is nullable, so every
        // use goes through a safe call.
        viewModel = fragmentViewModel(TabChildRegViewModel::class.java, this)
    }

    override fun onViewCreated(view: View, saveInstanceState: Bundle?) {
        super.onViewCreated(view, saveInstanceState)
        // bindViews must run first because the lateinit buttons and text views it assigns are read
        // by the listener setup and by the state callbacks.
        bindViews(view)
        viewModel?.startObservingState()
        setupButtonListeners()
        observeBirthdayValidator()
    }

    private fun bindViews(view: View) {
        viewPagerHost = TabsRegContract.resolveHost(this)
        noParentCardContainer = view.findViewById<ViewGroup>(R.id.no_parent_card)
        parentInfoCardContainer = view.findViewById<ViewGroup>(R.id.parent_info_card)
        regContainer = view.findViewById<ViewGroup>(R.id.reg_container)
        // A missing view casts to null here, but a view of another type would throw
        // ClassCastException.
        regBirthView = view.findViewById<View>(R.id.reg_birth) as RegViewInterface?
        @Suppress("UNCHECKED_CAST")
        birthView = view.findViewById<View>(R.id.birth) as Checkable<Long>?

        parentCardDescription = view.findViewById(R.id.parent_card_description)
        noParentCardDescription = view.findViewById(R.id.no_parent_card_description)
        anotherParentButton = view.findViewById(R.id.another_parent_button)
        aboutChildBoxButton = view.findViewById(R.id.about_childbox_button)
        noParentStateOpenLoginButton = view.findViewById(R.id.open_login_button)
        noParentStateOpenParentChoiceButton = view.findViewById(R.id.open_parent_choice)
        loginView.setOnEditorActionListener(mOnEditorActionListener)
    }

    private fun setupButtonListeners() {
        noParentStateOpenLoginButton.setOnClickListener { view -> onLoginChildTabClicked(view) }
        noParentStateOpenParentChoiceButton.setOnClickListener { view -> onParentChoiceClicked(view) }
        aboutChildBoxButton.setOnClickListener { view -> onAboutChildBoxClicked(view) }
    }

    private fun observeBirthdayValidator() {
        viewModel?.let {
            // Each validator delivered by the flow is wrapped with this fragment into a
            // ValueChecker and set on birthView; nothing is set while birthView is null.
            observe(it.birthdayValidatorFlow) { birthdayValidator ->
                LOG.d("set birthday validator")
                birthView?.setValueChecker(ValueChecker<Long>(birthdayValidator, this@TabChildRegFragment))
            }
        }
    }

    /**
     * The two layouts are exclusive: true shows the form and parent card and hides the no-parent
     * card, false does the opposite.
     */
    private fun setParentStateVisible(isVisible: Boolean) {
        if(isVisible) {
            regContainer?.visibility = View.VISIBLE
            parentInfoCardContainer?.visibility = View.VISIBLE
            noParentCardContainer?.visibility = View.GONE
        } else {
            regContainer?.visibility = View.GONE
            parentInfoCardContainer?.visibility = View.GONE
            noParentCardContainer?.visibility = View.VISIBLE
        }

    }

    /**
     * Empties the names, login, gender and birthday so that values from an earlier fill do not
     * remain when applyData refills the form.
     */
    private fun clearFields() {
        firstName.setText("")
        secondName.setText("")
        loginView.setText("")
        clearGender()
        clearBirthday()
    }

    /**
     * Called by the view model for a ParentState. It also stores parentEmail in accountData so the
     * submitted data carries the linked parent.
     */
    override fun showRegState(
        parentEmail: String,
        hasMorePotentialParents: Boolean
    ) {
        LOG.d("Show reg state. parentEmail = $parentEmail. hasMorePotentialParents = $hasMorePotentialParents")
        setParentStateVisible(true)
        showParentEmail(parentEmail)
        setupAnotherParentButton(hasMorePotentialParents)
        // Обновим данные состояния
        accountData.parentEmail = parentEmail
    }

    /**
     * Exactly one action is offered: with more candidate parents the choice button is shown,
     * otherwise the login button.
     */
    override fun showNoParentState(hasMoreParents: Boolean) {
        setParentStateVisible(false)
        if(hasMoreParents) {
            LOG.d("Show no parent state with open choice button")
            noParentCardDescription.text = resources.getString(R.string.reg_child_has_potential_parents_description)
            noParentStateOpenLoginButton.visibility = View.GONE
            noParentStateOpenParentChoiceButton.visibility = View.VISIBLE
        } else {
            LOG.d("Show no parent state with open login button")
            noParentCardDescription.text = resources.getString(R.string.reg_child_no_more_potential_parents_description)
            noParentStateOpenLoginButton.visibility = View.VISIBLE
            noParentStateOpenParentChoiceButton.visibility = View.GONE
        }
    }

    /**
     * The email is inserted into the string template with String.format, and the result is parsed
     * as compact HTML so markup in the template is rendered.
     */
    private fun showParentEmail(parentEmail: String) {
        val parentCartDescriptionTemplate = getString(R.string.parent_card_description)
        val formattedText = String.format(parentCartDescriptionTemplate, parentEmail)
        parentCardDescription.text = HtmlCompat.fromHtml(formattedText, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun isSocialRegEnabled(): Boolean {
        return false
    }

    /**
     * The configured URL wins; TextUtils.isEmpty treats both null and "" as missing, so either
     * falls back to the bundled resource URL.
     */
    override fun getAgreementUrl(): String {
        val agreementUrlFromConfig = getConfiguration().getChildAgreementConfig().getUrl()
        val defaultAgreementUrl = getString(R.string.reg_child_eula)
        LOG.d("getAgreementUrl called. agreementUrl = $agreementUrlFromConfig. defaultAgreementUrl = $defaultAgreementUrl")
        return if(TextUtils.isEmpty(agreementUrlFromConfig)) defaultAgreementUrl else agreementUrlFromConfig
    }

    override fun hideErrorViews() {
        super.hideErrorViews()
        regBirthView?.setErrorVisible(false)
    }

    /**
     * Starts from the inherited result and can only turn it to false. A failed birthday check
     * shows the error and reports analytics. If birthView is null, the inherited result stands
     * unchanged.
     */
    override fun isAccountDataValid(): Boolean {
        var isValid = super.isAccountDataValid()
        birthView?.let {
            if(it.checkValue()) {
                regBirthView?.setErrorVisible(false)
            } else {
                regBirthView?.setErrorVisible(true)
                getAnalytics().onCantShowCreateChildMail()
                LOG.d("Show birthday error")
                isValid = false
            }
        }

        return isValid
    }

    override fun getLayoutId() = R.layout.reg_child_tab

    /**
     * Child accounts are created without a domain selector.
     */
    override fun isDomainSelectorVisible(): Boolean {
        // не показываем селектор домена
        return false
    }

    private fun onAnotherParentClicked(view: View) {
        openParentChoiceScreen()
        getAnalytics().onClickBindAnotherChildTab()
    }

    private fun onParentChoiceClicked(view: View) {
        openParentChoiceScreen()
    }

    private fun onLoginChildTabClicked(view: View) {
        getAnalytics().onClickLoginChildTab()
        openLoginScreen()
    }

    private fun onAboutChildBoxClicked(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.about_childbox_url))
        startActivity(intent)
        getAnalytics().onClickAboutChildReg()
        LOG.d("About childbox clicked")
    }

    /**
     * The inherited fill runs first, then the login is set and the domain spinner is aligned to
     * the known domain.
     */
    override fun fillKnownFields(fieldValues: SocialAuthKnownFields.KnownFieldValues) {
        super.fillKnownFields(fieldValues)
        loginView.setText(fieldValues.login)
        // Выбираем домен в mDomains исходя из адреса отцовской почты
        selectEmailDomain(fieldValues)
    }

    private fun openParentChoiceScreen() {
        LOG.d("Open parent choice screen")
        // If the activity is not a RegistrationFragmentsConductor, the cast yields null and the
        // click does nothing.
        val fragmentsConductor = activity as? RegistrationFragmentsConductor
        fragmentsConductor?.replaceFragmentWithBackStack(ParentChoiceFragment.newInstance(), null)
    }

    /**
     * Setting the package limits resolution to this app. CLEAR_TOP with SINGLE_TOP reuses an
     * existing login activity in the task and removes the activities above it.
     */
    private fun openLoginScreen() {
        LOG.d("Open login screen")
        val loginIntent = Intent()
        loginIntent.action = "ru.pelraro.auth.LOGIN"
        loginIntent.setPackage(requireActivity().packageName)
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(loginIntent)
    }

    private fun selectEmailDomain(values: SocialAuthKnownFields.KnownFieldValues) {
        // Выберем домен почты родителя
        val selectedDomain = "@" + values.domain
        val len = mDomainAdapter.count
        for (position in 0 until len) {
            if (selectedDomain == mDomainAdapter.getItem(position)) {
                mDomains.setSelection(position)
            }
        }
    }

    /**
     * The listener is replaced on every showRegState. With more parents it opens the choice screen
     * and logs analytics; otherwise it opens login.
     */
    private fun setupAnotherParentButton(hasMorePotentialParent: Boolean) {
        if (hasMorePotentialParent) {
            anotherParentButton.setOnClickListener {
                onAnotherParentClicked(it)
            }
        } else {
            anotherParentButton.setOnClickListener {
                onNoParentLoginClicked(it)
            }
        }
    }

    private fun onNoParentLoginClicked(view: View) {
        openLoginScreen()
    }

    /**
     * Order matters: errors are hidden and fields cleared before filling, so old errors and values
     * do not survive the new data.
     */
    override fun applyData(data: SocialAuthKnownFields.KnownFieldValues) {
        hideErrorContainer()
        hideErrorViews()
        clearFields()
        fillKnownFields(data)
    }
}
