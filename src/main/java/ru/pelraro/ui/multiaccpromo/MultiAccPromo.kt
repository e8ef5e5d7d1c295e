/*
 * Shows a dialog that invites the user to add another mail account. It offers either a Google
 * account found on the device but not yet added, or a generic login flow. onCreate resolves the
 * drawer resolver and analytics. onCreateView may search for the account, binds the subtitle and
 * wires the action, background and account-settings clicks; each of these reports analytics, sets
 * actionTaken and dismisses. onDismiss reports a plain dismissal only when none of those clicks
 * happened.
 */
package ru.pelraro.ui.multiaccpromo

import android.accounts.Account
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.fly.app.mail.R
import kotlin.math.max
import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.EmailServiceResources
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.fragments.mailbox.BasePromoteDialog
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.CastUtils

@LogConfig(logTag="MultiAccPromo", logLevel = Level.D)
class MultiAccPromo : BasePromoteDialog(), PromoSheet {

    private val log = Log.getLog(MultiAccPromo::class.java)

    private val accessibilityDelegate = MultiAccPromoAccessibilityDelegate()

    private var navDrawerResolver: NavDrawerResolver? = null

    /**
     * Assigned in onCreate; onCreateView and onDismiss read it, so they must not run before
     * onCreate.
     */
    private lateinit var mailAppAnalytics: MailAppAnalytics

    /**
     * Google account chosen for direct OAuth login; null means the generic login screen is used
     * and analytics report a non-add-account promo.
     */
    private var account: Account? = null
    /**
     * Set by every click handler before it dismisses, so onDismiss can tell a user action from a
     * plain dismissal.
     */
    private var actionTaken = false

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()


    /**
     * Picks the first device account of type com.google whose name matches no stored profile
     * login, or null when every such account is already added or none exists.
     */
    private fun findNotAddedAccount(ctx: Context) {
        val accountsServiceInfo = Authenticator.getAccountManager(ctx)
        val accounts = accountsServiceInfo.getAccountsByType("com.google").toList()
        val addedAccounts = CommonDataManager.from(ctx).allProfiles.map { it.login }
        val notAddedAccount = accounts.firstOrNull { !addedAccounts.contains(it.name) }
        account = notAddedAccount
        log.d("Found not added account: ${notAddedAccount != null}")
    }

    private fun bindAccountSubtitle(account: Account, view: View) {
        val name = account.name
        val atPosition = name.lastIndexOf("@")
        val maxLength = 15
        // A local part longer than 15 characters is cut by at least 3. For a 20-character local
        // part, max(3, 5) = 5 characters go, leaving 15 plus an ellipsis before the @ and domain.
        // For 17 characters, max(3, 2) = 3 go, leaving 14. A name without @ gives -1 and stays
        // whole.
        val nameToHighliht = if (atPosition > maxLength) {
            val substitutedPartLength = max(3, atPosition - maxLength)
            name.substring(0, atPosition - substitutedPartLength) + "\u2026" + name.substring(atPosition)
        } else {
            name
        }
        val fullString = getString(R.string.multiacc_promo_add_email, nameToHighliht)
        // Bolds the first place the possibly shortened name appears in the formatted string.
        val start = fullString.indexOf(nameToHighliht)
        val spannable = SpannableStringBuilder(fullString)
        val highlightStyle = StyleSpan(Typeface.BOLD)
        spannable.setSpan(highlightStyle, start, start + nameToHighliht.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.findViewById<TextView>(R.id.subtitle_text)?.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * Does nothing when there is no activity, the application is not a MailApplication or its
     * wrapper is null.
     */
    private fun openLoginScreen() {
        (activity?.applicationContext as? MailApplication)?.accountManagerWrapper?.addAccount2(
            "com.fly.app.mail",
            "ru.pelraro",
            null,
            Bundle().apply { putString("extra_login_from", "Sidebar") },
            activity,
            null,
            null)
    }

    /**
     * Passes the account name as both the login and the selected account, with Google as the
     * service and the chooser skipped, so the flow goes straight to OAuth; returns early when the
     * wrapper is null.
     */
    private fun startOAuthLogin(account: Account) {
        val accountManagerWrapper =((requireContext().applicationContext) as MailApplication).accountManagerWrapper ?: return
        accountManagerWrapper.addAccount2(
            "com.fly.app.mail",
            "ru.pelraro",
            null,
            Bundle().apply {
                putString("mailru_accountType", Authenticator.Type.OAUTH.toString())
                putString("EMAIL_SERVICE_TYPE", EmailServiceResources.MailServiceResources.GOOGLE.name)
                putString("add_account_login", account.name)
                putBoolean("is_login_existing_account", false)
                putBoolean("skip_service_chooser", true)
                putBoolean("proxy_auth_restore_params", true)
                putBoolean("is_hide_ui_on_start", true)
                putString("selected_account", account.name)
                putString("extra_login_from", "Sidebar")
            },
            requireActivity(),
            null,
            null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navDrawerResolver = CastUtils.castOrNull(activity, NavDrawerResolver::class.java)
        mailAppAnalytics = MailAppDependencies.analytics(requireContext().applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The device account search runs only when the caller enabled the email promo; otherwise
        // account stays null.
        val isMoreEmailProvidersPromoEnabled = arguments?.getBoolean(IS_EMAIL_PROMO_ENABLED) == true
        if (isMoreEmailProvidersPromoEnabled) {
            context?.applicationContext?.let { findNotAddedAccount(it) }
        }

        val isAddAccountPromo = account != null
        val view = inflater.inflate(R.layout.multiacc_promo, container, false)

        account?.let { bindAccountSubtitle(it, view) }

        accessibilityDelegate.setupCloseButton(
            view.findViewById(R.id.acsessibility_only_close_button)) {
            log.d("OnClicked Accessibility Close")
            dismiss()
        }

        // The button text changes only in the add-account case; a click starts OAuth for the found
        // account, or else opens the generic login screen.
        view.findViewById<Button>(R.id.action_button)?.apply {
            if (account != null) {
                text = context.getString(R.string.multiacc_promo_add_email_button)
            }
            setOnClickListener {
                account?.let { startOAuthLogin(it) } ?: openLoginScreen()
                mailAppAnalytics.onMultiAccPromoTryClicked(isAddAccountPromo)
                actionTaken = true
                dismiss()
            }
        }
        view.findViewById<View>(R.id.promo_container).setOnClickListener {
            log.d("OnClickedOutside")
            mailAppAnalytics.onMultiAccPromoBackgroundClicked(isAddAccountPromo)
            actionTaken = true
            dismiss()
        }
        view.findViewById<View>(R.id.account_settings_button)?.setOnClickListener {
            log.d("OnCircleClicked")
            // Opens the drawer only when the delegate explicitly reports no account drawer; a null
            // resolver or delegate leaves the drawer alone.
            if (navDrawerResolver?.getDrawerDelegate()?.hasAccountDrawer() == false) {
                navDrawerResolver?.openDrawer()
            }
            mailAppAnalytics.onMultiAccPromoCircleClicked(isAddAccountPromo)
            actionTaken = true
            dismiss()
        }
        // Skipped when the fragment is recreated from saved state, so a configuration change does
        // not count a second showing.
        if(savedInstanceState == null) {
            mailAppAnalytics.onMultiAccPromoShown(isAddAccountPromo)
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // account != null gives the same value as the isAddAccountPromo flag the other events
        // send.
        if (!actionTaken) {
            mailAppAnalytics.onMultiAccPromoDismissed(account != null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    companion object {
        const val IS_EMAIL_PROMO_ENABLED = "is_email_promo_enabled"

        /**
         * The flag goes into fragment arguments, which onCreateView reads and which survive
         * recreation.
         */
        fun newInstance(isEmailPromoEnabled: Boolean): MultiAccPromo {
            return MultiAccPromo().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_EMAIL_PROMO_ENABLED, isEmailPromoEnabled)
                }
            }
        }
    }

    override fun clearViews() {
        viewCache.clear()
    }
}
