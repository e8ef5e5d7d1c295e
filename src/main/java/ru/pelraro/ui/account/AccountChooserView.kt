/*
 * Drives the account strip in the navigation drawer header: a horizontal, snapping carousel of
 * accounts, a login and name label, and add-account and sign-out option items. Loading and
 * selection go through a presenter built at construction, which calls back into showAccounts and
 * closeScreen. The label section has its own presenter and calls showAccount. initHeader must run
 * first, because the label section and the recycler are lateinit; refreshAccounts would otherwise
 * throw UninitializedPropertyAccessException.
 */
package ru.pelraro.ui.account

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.fly.app.mail.R
import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.account.label.AccountLabelPresenter
import ru.pelraro.ui.account.label.AccountLabelView
import ru.pelraro.ui.fragments.adapter.AccountsAdapter
import ru.pelraro.ui.fragments.adapter.AccountsDecorator
import ru.pelraro.ui.fragments.adapter.CarouselLayoutManager
import ru.pelraro.ui.fragments.adapter.LeelooAccountsAdapter
import ru.pelraro.ui.fragments.adapter.OnItemClickListenerComposite
import ru.pelraro.ui.fragments.adapter.OptionItemInfoFactoryCreator
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.ProfileWrapper
import ru.pelraro.ui.fragments.adapter.SnappyRecyclerHelper
import ru.pelraro.ui.fragments.mailbox.CopyToClipboardListener
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.util.DisplayUtils
import ru.pelraro.utils.safeLet

open class AccountChooserView(
    accountSelectionListener: AccountSelectionListener,
    val context: Context,
    open val fragment: Fragment,
    val activity: FragmentActivity,
    private val presenterFactory: PresenterFactory,
    private val navigator: ViewNavigator,
    private val navDrawerResolver: NavDrawerResolver,
    private val analytics: MailAppAnalytics
) : AccountChooserPresenter.View, AccountLabelPresenter.View, OnItemClickListenerComposite<MailboxProfile> {

    private var accountNameView: TextView? = null
    private var accountLoginView: TextView? = null
    private lateinit var accountLabelSectionView: AccountLabelView
    protected lateinit var accountsRecycler: RecyclerView
    /**
     * Passes this as the click listener, so row taps reach onItemClick and long presses reach
     * onItemLongClick.
     */
    open val accountsAdapter: AccountsAdapter = AccountsAdapter(context, this)
    open val layoutManager: LinearLayoutManager = CarouselLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    open val itemDecoration: RecyclerView.ItemDecoration = AccountsDecorator()
    /**
     * Initialized after the adapter, so the adapter already exists in case the presenter's
     * subscriptions call showAccounts while this object is still being constructed.
     */
    private val presenter: AccountChooserPresenter = presenterFactory.createAccountChooserPresenter(this, accountSelectionListener)

    open fun initHeader(header: View) {
        accountLoginView = header.findViewById(R.id.current_account_login)
        accountNameView = header.findViewById(R.id.current_account_name)
        accountLabelSectionView = AccountLabelView(this, presenterFactory)
        initAccountsRecycler(header)
    }

    /**
     * Copies the long-pressed account's login through CopyToClipboardListener, with its label and
     * toast strings, and then closes the drawer.
     */
    override fun onItemLongClick(profile: MailboxProfile?, view: View?) {
        val listener = CopyToClipboardListener(
            R.string.clipboard_label_email,
            profile?.login,
            R.string.copied_to_clipboard_toast_email
        )
        listener.copyAndNotify(context)
        navDrawerResolver.closeDrawer()
    }

    /**
     * Asks the presenter to reload, refreshes the label section and rebinds every row; any new
     * list reaches the adapter through showAccounts.
     */
    fun refreshAccounts() {
        presenter.refreshAccounts()
        accountLabelSectionView.refresh()
        // Rows are bound again so an avatar changed meanwhile (e.g. uploaded in the settings) is loaded anew
        accountsAdapter.notifyDataSetChanged()
    }

    /**
     * The cast throws if the application context is not a MailApplication; the Bundle tags the
     * request with the value Sidebar under extra_login_from.
     */
    protected fun addAccount() {
        (activity.applicationContext as MailApplication).accountManagerWrapper
            .addAccount2(
                "com.fly.app.mail",
                "ru.pelraro",
                null,
                Bundle().apply { putString("extra_login_from", "Sidebar") },
                activity,
                null,
                null
            )
    }

    open fun showCurrentAccount(login: String, fullName: String) {
        accountLoginView?.text = login
        accountNameView?.text = fullName
        // An empty full name, as join returns when both parts are missing, hides the name row
        // instead of leaving a blank line.
        accountNameView?.visibility = if (TextUtils.isEmpty(fullName)) View.GONE else View.VISIBLE
    }

    override fun showAccounts(accounts: List<ProfileWrapper>, activeLogin: String) {
        // The width from contentWidth is handed to the adapter, and looping for accessibility is
        // applied again on every update.
        accountsAdapter.updateAccountsWithWidth(accounts, activeLogin, contentWidth)
        if (AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
            applyAccessibilityLayout()
        }
    }

    override fun showAccount(login: String, firstName: String?, lastName: String?) {
        showCurrentAccount(login, join(firstName, lastName))
    }

    /**
     * Uses the fragment view's width once it has been laid out; a missing view or a width of 0, as
     * before the first layout pass, falls back to the display width.
     */
    open val contentWidth: Int
        get() {
            val view = fragment.view
            return if (view != null && view.width > 0) view.width else DisplayUtils.getDisplaySize(context).x
        }

    @CallSuper
    open fun initAccountsRecycler(header: View) {
        accountsRecycler = header.findViewById(R.id.accounts_recycler)
        with(accountsRecycler) {
            layoutManager = this@AccountChooserView.layoutManager
            itemAnimator = null
            addItemDecoration(this@AccountChooserView.itemDecoration)
            adapter = accountsAdapter
            // Subclasses can supply their own snapping by overriding createSnapHelper; the default
            // snaps with SnappyRecyclerHelper over this layout manager and adapter.
            createSnapHelper().attachToRecyclerView(this)
        }

        if (AccessibilityUtils.hasEnabledAccessibilityServices(context)) {
            applyAccessibilityLayout()
        }
    }

    private fun addAccountFromSignOut() {
        analytics.addAccountFromSignOutSection()
    }

    protected fun trackNewAccountClick() {
        analytics.folderListNewAccountClick()
    }

    fun refreshAccountsView() {
        presenter.refreshView()
    }

    override fun onItemClick(profile: MailboxProfile?, view: View?) {
        // Taps with no profile attached are ignored.
        if (null != profile) {
            presenter.selectProfile(profile)
        }
    }

    override fun closeScreen() {
        navigator.closeScreen()
    }

    fun createAddAccountOption(): OptionsAdapter.OptionItemInfo {
        // One tap both starts the add-account flow and reports the sign-out section analytics
        // event.
        return OptionItemInfoFactoryCreator.createFactory(context).createAddAccountItem {
            addAccount()
            addAccountFromSignOut()
        }
    }

    fun createSignOutOption(): OptionsAdapter.OptionItemInfo {
        return OptionItemInfoFactoryCreator.createFactory(context).createQuitItem {
            // Configuration is read when the option is tapped, not when it is built, so the
            // sign-out section follows the current configuration.
            val configuration = ConfigurationRepository.from(context).configuration
            LogOutDialogResolver(activity, analytics, configuration.getSignOutSection()).resolveSignOutDialog()
        }
    }

    fun refreshAvatars() {
        clearCurrentAccountAvatar()
    }

    /**
     * Finds the active login's adapter position and paints that row's avatar with the background
     * color; rows that are not laid out at the moment have no view and are left alone.
     */
    open fun clearCurrentAccountAvatar() {
        safeLet(accountsAdapter, layoutManager) { adapter, layoutManager ->
            val position = adapter.accounts.indexOfFirst { it.login == adapter.activeLogin }
            layoutManager.findViewByPosition(position)?.run {
                findViewById<ImageView>(R.id.account_avatar)
                    ?.setImageResource(R.color.bg_secondary)
            }
        }
    }

    open fun createSnapHelper(): SnapHelper {
        return SnappyRecyclerHelper(layoutManager, accountsAdapter)
    }

    // Joins the non-empty name parts with a single space
    private fun join(firstName: String?, lastName: String?): String {
        val names = ArrayList<String>()
        if (null != firstName && !firstName.isEmpty()) {
            names.add(firstName)
        }

        if (null != lastName && !lastName.isEmpty()) {
            names.add(lastName)
        }

        // For example, Ann with an empty last name gives Ann with no trailing space, and two null
        // parts give an empty string.
        return TextUtils.join(" ", names)
    }

    private fun applyAccessibilityLayout() {
        (accountsAdapter as? LeelooAccountsAdapter)?.setLooped(true)
    }

    private inner class AddAccountClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            trackNewAccountClick()
            addAccount()
        }
    }
}
