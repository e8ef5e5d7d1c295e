/*
 * Shows the user's saved accounts to pick from, with buttons to log in to another account or sign
 * up, or an account-limit error header in their place. newInstance packs the accounts, the limit
 * flag, the icon bitmap, the authorized logins and the bind type into the arguments, and onCreate
 * reads them back. onCreateView then inflates the layout, and bindViews picks the header, adds an
 * AccountView for each non-VK account and wires the clicks. Choices go to the callback taken from
 * CallbackHolder, and help links open through an ACTION_VIEW intent or through the VK restore
 * helper of the host activity. The shared holders are cleared in onDestroy only when the activity
 * is not changing configuration.
 */
package ru.pelraro.credentialsexchanger.presentation.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ru.pelraro.credentialsexchanger.R
import ru.pelraro.credentialsexchanger.StatusBarUtils
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.data.AnalyticsHolder
import ru.pelraro.credentialsexchanger.data.CallbackHolder
import ru.pelraro.credentialsexchanger.data.GeneralHolder
import ru.pelraro.credentialsexchanger.data.entity.Account
import ru.pelraro.credentialsexchanger.data.network.ImageLoader
import ru.pelraro.credentialsexchanger.presentation.view.AccountView
import ru.pelraro.credentialsexchanger.unblockvkusers.RestoreVkEmailHelper
import ru.pelraro.credentialsexchanger.unblockvkusers.RestoreVkEmailHelperHolder

internal class ChoiceFragment : Fragment() {
    private lateinit var ivIcon: ImageView

    private lateinit var btnLogin: Button
    private lateinit var btnSignup: Button
    private lateinit var btnBack: ImageView

    private lateinit var choiceHeader: LinearLayout
    private lateinit var choiceHeaderErrorLimit: LinearLayout
    private lateinit var choiceHeaderErrorDetails: TextView

    /**
     * Replaced as a whole in onCreate, which runs before bindViews builds the account rows from
     * this list.
     */
    private var accounts = ArrayList<Account>()
    private var accountLimitExceeded = false
    private var appIcon: Bitmap? = null
    /**
     * Readable from outside. It grows by one login on each account click, even when that login is
     * already present, so it can hold duplicates.
     */
    var authorizedEmails = ArrayList<String>()
        private set
    private var vkEmailHelper: RestoreVkEmailHelper? = null

    /**
     * Copied from CallbackHolder in onCreate and may be null, so every use is null-guarded.
     */
    var callback: ChoiceFragmentCallback? = null
        private set

    /**
     * Worked out again on each access from the argument string. Missing arguments or an
     * unrecognised token give UNKNOWN, which is then handled like VK wherever only ESIA is tested
     * for.
     */
    private val socialBindType: CredentialsExchanger.SocialBindType
        get() {
            val type = arguments?.getString(KEY_BIND_TYPE)

            return when (type) {
                CredentialsExchanger.SocialBindType.VK.stringToken ->
                    CredentialsExchanger.SocialBindType.VK
                CredentialsExchanger.SocialBindType.ESIA.stringToken ->
                    CredentialsExchanger.SocialBindType.ESIA
                else ->
                    CredentialsExchanger.SocialBindType.UNKNOWN
            }
        }

    private val isVkBindType: Boolean
        get() = socialBindType == CredentialsExchanger.SocialBindType.VK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored state wins over the creation arguments. When there is no saved state, or it
        // lacks these keys, the arguments are read, so both bundles must carry the same keys.
        var savedInstanceState = savedInstanceState
        if (savedInstanceState == null || !savedInstanceState.containsKey(KEY_ACCOUNTS)) {
            savedInstanceState = arguments
        }

        if (savedInstanceState != null) {
            // These casts need both lists to be present in the chosen bundle, as newInstance puts
            // them.
            accounts = savedInstanceState.getSerializable(KEY_ACCOUNTS) as ArrayList<Account>
            accountLimitExceeded = savedInstanceState.getBoolean(KEY_IS_ACCOUNT_LIMB_EXCEEDED)
            // Null when newInstance got no drawable. applyIcon then leaves the icon from the
            // layout or from the limit layout.
            appIcon = savedInstanceState.getParcelable(KEY_APP_ICON)
            authorizedEmails = savedInstanceState.getSerializable(KEY_AUTHORIZED_EMAILS) as ArrayList<String>
        }

        callback = CallbackHolder.choiceCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The host activity must implement RestoreVkEmailHelperHolder or this cast fails. The
        // helper is fetched again for each new view and dropped in onDestroyView.
        vkEmailHelper =
            (activity as RestoreVkEmailHelperHolder).restoreVkEmailHelper
        val rootView = inflater.inflate(R.layout.fragment_choice, container, false)
        bindViews(rootView)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()

        // keep the shared state while the activity is only being recreated
        if (!requireActivity().isChangingConfigurations) {
            // Clearing the holder does not touch this fragment's own reference, so
            // callback.onDestroy below still runs.
            CallbackHolder.clearCallbacks()
            ImageLoader.release()

            callback?.onDestroy()
            callback = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        vkEmailHelper = null
    }

    override fun onResume() {
        super.onResume()
        // Applied on each resume and undone in onStop, so the custom colour only lasts while the
        // fragment is in the foreground.
        StatusBarUtils.applyStatusBarColor(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        StatusBarUtils.restoreStatusBarColor(requireActivity())
    }

    private fun bindViews(rootView: View) {
        ivIcon = rootView.findViewById(R.id.ivChoiceIcon)
        btnLogin = rootView.findViewById(R.id.btnChoiceSignInOtherAccount)
        btnSignup = rootView.findViewById(R.id.btnChoiceCreateNewAccount)
        btnBack = rootView.findViewById(R.id.ivChoiceBack)
        choiceHeader = rootView.findViewById(R.id.llChoiceHeaderStandard)
        choiceHeaderErrorLimit = rootView.findViewById(R.id.llChoiceHeaderErrorLimit)
        choiceHeaderErrorDetails = rootView.findViewById(R.id.tvChoiceErrorDetails)
        // The order matters. The limit error needs the views found above. The general layout may
        // then override that header and hide the details link. applyIcon runs last, so a stored
        // app icon replaces the error drawable set by showAccountLimitLayout.
        if (accountLimitExceeded) showAccountLimitError(rootView)
        if (GeneralHolder.isGeneralEnabled) showAccountLimitLayout(rootView)
        addAccountViews(rootView)
        setClickListeners()
        applyIcon()
        AnalyticsHolder.analytics?.openedChoiceFragment(socialBindType.stringToken)
    }

    private fun applyIcon() {
        if (appIcon != null) ivIcon.setImageBitmap(appIcon)
    }

    private fun setClickListeners() {
        // The callback is notified before analytics is logged, and analytics is logged even when
        // no callback is set.
        btnLogin.setOnClickListener { _: View? ->
            if (callback != null) callback!!.onLoginOtherRequested()
            AnalyticsHolder.analytics?.clickedLoginOtherAccountOnChoiceFragment(
                socialBindType.stringToken
            )
        }
        btnSignup.setOnClickListener { _: View? ->
            if (callback != null) callback!!.onSignupRequested()
            AnalyticsHolder.analytics?.clickedSignupOnChoiceFragment(socialBindType.stringToken)
        }
        // Back is delegated to the activity's own back handling rather than popping the fragment
        // here.
        btnBack.setOnClickListener { _: View? ->
            val activity: FragmentActivity? = activity
            activity?.onBackPressed()
        }
    }

    /**
     * Used for non-VK bind types: it shows the generic limit message and hides the details link.
     */
    private fun showDefaultErrorDetails(rootView: View) {
        val tvErrorDetails = rootView.findViewById<TextView>(R.id.tvChoiceErrorMessage)
        tvErrorDetails.text = rootView.context.resources.getString(R.string.choice_error_limit_message)
        choiceHeaderErrorDetails.visibility = View.GONE
    }

    private fun setVkHelpClickListener(rootView: View) {
        // For VK, the details text stays visible and works as a link to a help page.
        choiceHeaderErrorDetails.setOnClickListener { _: View? ->
            val protocolScheme =
                rootView.context.resources.getString(R.string.credentials_exchanger_def_scheme)
            val serverName =
                rootView.context.resources.getString(R.string.credentials_exchanger_help_mail_host)
            openUrl("$protocolScheme://$serverName/mail/account/signup/trouble/vkconnect/max")
        }
    }

    private fun showAccountLimitError(rootView: View) {
        choiceHeader.visibility = View.GONE
        choiceHeaderErrorLimit.visibility = View.VISIBLE
        btnLogin.visibility = View.GONE
        btnSignup.visibility = View.GONE
        if (isVkBindType) setVkHelpClickListener(rootView) else showDefaultErrorDetails(rootView)
    }

    private fun openUrl(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(url)
        startActivity(browserIntent)
    }

    /**
     * Unlike showAccountLimitError, this hides the details link for every bind type and swaps the
     * icon for the error drawable.
     */
    private fun showAccountLimitLayout(rootView: View) {
        val appIcon = ResourcesCompat.getDrawable(
            resources, R.drawable.ic_choice_error, rootView.context.theme
        )
        ivIcon.setImageDrawable(appIcon)
        choiceHeader.visibility = View.GONE
        choiceHeaderErrorLimit.visibility = View.VISIBLE
        choiceHeaderErrorDetails.visibility = View.GONE
        btnLogin.visibility = View.GONE
        btnSignup.visibility = View.GONE
    }

    private fun createAccountView(rootView: View, account: Account): AccountView {
        val accountView = AccountView(rootView.context)
        accountView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Matches only on exact, case-sensitive equality between an authorized email and the
        // account login.
        val isAuthorized =
            authorizedEmails.firstOrNull { e: String -> e == account.login } != null
        // This writes into the Account object held in accounts, not into a copy made here.
        account.isAuthorized = isAuthorized

        accountView.bind(
            socialBindType,
            account,
            object : AccountView.AccountCallback {
                override fun onAccountClicked(mailAccount: Account) {
                    callback?.onAccountSelected(mailAccount)
                    // No onSaveInstanceState is written in this class, so after recreation
                    // onCreate falls back to the arguments. Storing the grown list there keeps the
                    // new login marked as authorized.
                    authorizedEmails.add(mailAccount.login)
                    arguments?.putSerializable(KEY_AUTHORIZED_EMAILS, authorizedEmails)
                    AnalyticsHolder.analytics?.clickedLoginAccountOnChoiceFragment(
                        socialBindType.stringToken
                    )
                }

                override fun onSettingsClicked() {
                    // Only ESIA gets its own settings address. VK and UNKNOWN both open the VK
                    // address.
                    val params = if (socialBindType == CredentialsExchanger.SocialBindType.ESIA) {
                        rootView.context.resources.getString(R.string.choice_account_settings_url_esia)
                    } else {
                        rootView.context.resources.getString(R.string.choice_account_settings_url_vk)
                    }
                    openUrl(params)
                    AnalyticsHolder.analytics?.clickedSettingsAccountOnChoiceFragment(
                        socialBindType.stringToken
                    )
                }

                override fun onUnblockClicked(url: String) {
                    handleFailUrl(url)
                    AnalyticsHolder.analytics?.clickedUnblockAccountOnChoiceFragment(
                        socialBindType.stringToken
                    )
                }
            })

        return accountView
    }

    private fun handleFailUrl(failUrl: String) {
        // Does nothing once the view is destroyed, because the helper is nulled in onDestroyView.
        vkEmailHelper?.openRestoreEmailScreen(failUrl, true)
    }

    private fun addAccountViews(rootView: View) {
        val linearLayout = rootView.findViewById<LinearLayout>(R.id.llChoiceAccounts)
        // Accounts are added in list order.
        for (account in accounts) {
            // VK accounts are not offered for selection
            if (account.type != VK_TYPE) {
                linearLayout.addView(createAccountView(rootView, account))
            }
        }
    }

    /**
     * onAccountSelected and onLoginOtherRequested must be implemented. onSignupRequested and
     * onDestroy default to doing nothing.
     */
    interface ChoiceFragmentCallback {
        fun onAccountSelected(mailAccount: Account)

        fun onLoginOtherRequested()

        fun onSignupRequested() {}

        fun onDestroy() {}
    }

    companion object {
        private const val KEY_ACCOUNTS = "extra_accounts"
        private const val KEY_IS_ACCOUNT_LIMB_EXCEEDED = "extra_is_account_limit_exceeded"
        private const val KEY_APP_ICON = "extra_app_icon"
        private const val KEY_AUTHORIZED_EMAILS = "extra_authorized_emails"
        private const val KEY_BIND_TYPE = "social_bind_type_key"
        private const val VK_TYPE = "vk"

        /**
         * The bind type is stored as its string token and decoded again by socialBindType. The two
         * lists are put into the bundle as given.
         */
        fun newInstance(
            accounts: ArrayList<Account>,
            isAccountLimitExceeded: Boolean,
            appIcon: Drawable?,
            authorizedEmails: ArrayList<String>,
            type: CredentialsExchanger.SocialBindType,
        ): ChoiceFragment {
            val savePassFragment = ChoiceFragment()
            val args = Bundle()
            args.putSerializable(KEY_ACCOUNTS, accounts)
            args.putBoolean(KEY_IS_ACCOUNT_LIMB_EXCEEDED, isAccountLimitExceeded)
            // The drawable is turned into a Bitmap so it can go into the bundle as a Parcelable. A
            // null drawable stores null.
            args.putParcelable(KEY_APP_ICON, appIcon?.toBitmap())
            args.putSerializable(KEY_AUTHORIZED_EMAILS, authorizedEmails)
            args.putString(KEY_BIND_TYPE, type.stringToken)
            savePassFragment.arguments = args
            return savePassFragment
        }
    }
}
