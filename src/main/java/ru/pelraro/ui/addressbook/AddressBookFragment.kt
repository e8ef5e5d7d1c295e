/*
 * Shows the address book as one RecyclerView whose content and toolbar are driven by an
 * AddressBookPresenter. onAttach resolves the toolbar resolver, tracker and listener. onCreateView
 * builds the list, permission delegate, presenter and toolbar. onResume and every permission
 * result call presenter.start(). The presenter calls back showViewState once it knows the accounts
 * and feature flags, and that call builds the composite adapter from the address book, popular
 * contacts, email-to-myself and calls promo adapters. Later callbacks such as showContacts are
 * ignored until that adapter exists. The companion factories put Bundle arguments that switch on
 * the email-to-myself row or contact calling.
 */
package ru.pelraro.ui.addressbook

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import kotlin.jvm.JvmStatic
import kotlin.math.max
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.Permission
import ru.pelraro.portal.app.adapter.analytics.PortalTracker
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.features.SearchFromScreen
import ru.pelraro.portal.kit.search.PortalSearchHelper
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.addressbook.base.FragmentPermissionDelegate
import ru.pelraro.ui.addressbook.base.LastSeenManager
import ru.pelraro.ui.addressbook.header.LetterHeaderDecoration
import ru.pelraro.ui.addressbook.model.ContactViewState
import ru.pelraro.ui.addressbook.popular.PopularContactsAdapter
import ru.pelraro.ui.addressbook.popular.PopularContactsDelegate
import ru.pelraro.ui.addressbook.presenter.AddressBookPresenter
import ru.pelraro.ui.fragments.ShowCounter
import ru.pelraro.ui.fragments.ShowCounters
import ru.pelraro.ui.fragments.adapter.MarginItemDecorator
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver
import ru.pelraro.ui.fragments.mailbox.newmail.AdressBookPermissionListener
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration
import ru.pelraro.ui.moretab.MoreTabAdapter
import ru.pelraro.ui.moretab.MoreTabListItemsFactoryImpl
import ru.pelraro.ui.moretab.MoreTabNavigatorImpl
import ru.pelraro.uikit.dialog.ProgressDialog
import ru.pelraro.util.reporter.AppReporter
import ru.pelraro.utils.CastUtils
import ru.pelraro.utils.Locator

/**
 * Also serves as the presenter's View, so every override below is a callback the presenter may
 * fire in any order relative to showViewState.
 */
open class AddressBookFragment : AbstractAccessFragment(), AddressBookPresenter.View {

    private lateinit var toolbarConfigurationResolver: ToolbarConfigurationResolver

    protected lateinit var contactList: RecyclerView
    private lateinit var contactListAdapter: PermissionedAddressBookAdapter
    private lateinit var callsPromoAdapter: MoreTabAdapter
    private lateinit var popularContactsDelegate: PopularContactsDelegate
    private lateinit var layoutManager: LinearLayoutManager
    protected open lateinit var presenter: AddressBookPresenter
    private var progressDialog: ProgressDialog? = null
    protected lateinit var addressBookListener: AddressBookFragmentListener
    /**
     * Copied from the arguments at the start of showViewState, before the adapter factories read
     * it, so the adapters see the argument value rather than the default false.
     */
    private var callContactEnabled = false
    private var toolbar: CustomToolbar? = null
    protected lateinit var permissionsDelegate: AddressBookPresenter.PermissionsDelegate

    /**
     * Registered only when the presenter asks for last-seen info; it reports the contacts now on
     * screen so the presenter can load their status.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        private fun updateVisibleContacts() {
            val childCount = layoutManager.childCount
            val headersCount = contactListAdapter.getHeadersCount()
            // Skips the report when no more children are laid out than there are header items.
            if (childCount > headersCount) {
                // Adapter positions include the header items placed before the contacts
                val firstVisible =
                    layoutManager.findFirstVisibleItemPosition() - headersCount
                // Example: with 2 headers, first visible adapter position 5 and 8 children, the
                // range is 3 to 11. At position 0 the start is -2, clamped to 0 below, and the end
                // is 6.
                val lastVisibleItem = childCount + firstVisible
                val contacts =
                    contactListAdapter.getContactsRange(
                        max(firstVisible, 0),
                        lastVisibleItem
                    )
                presenter.onContactsChanged(contacts)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // RecyclerView reports dy 0 after a layout pass that changes the visible range, so
            // this catches the first fill; real scrolling is reported once it settles to idle.
            if (dy == 0) {
                updateVisibleContacts()
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateVisibleContacts()
            }
        }

    }

    private lateinit var portalTracker: PortalTracker

    /**
     * False when the fragment has no arguments, as with createInstance.
     */
    private val callContactEnabledValue: Boolean
        get() = arguments?.getBoolean(CALL_CONTACT_ENABLED_LISTENER_ARGS_KEY, false) ?: false

    /**
     * The null check comes first because requireArguments throws when there are no arguments.
     */
    private val isIncludeEmailToMyself: Boolean
        get() = arguments != null && requireArguments().getBoolean(INCLUDE_EMAIL_TO_MYSELF_ARGS_KEY, false)

    /**
     * The login from the arguments is passed on only when the presenter allows the email line;
     * otherwise the row gets null.
     */
    private fun emailToMyselfLogin(isShowEmailLineInAddressBook: Boolean): String? {
        return if (isShowEmailLineInAddressBook) arguments?.getString(
            EMAIL_TO_MYSELF_LOGIN_ARGS_KEY,
            null
        ) else null
    }

    /**
     * Subclasses may swap the layout, but it must still contain the list, toolbar and
     * action_bar_shadow views looked up below.
     */
    protected open val layoutResID = R.layout.address_book

    /**
     * The host activity must be a ToolbarConfigurationResolver. The listener is resolved here so
     * it exists before any adapter is built in showViewState.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        toolbarConfigurationResolver =
            CastUtils.checkedCastTo(activity, ToolbarConfigurationResolver::class.java)
        portalTracker = Portal.getPortalTracker()
        addressBookListener = resolveAddressBookListener(activity)
    }

    /**
     * A listener passed through the arguments, as createWithCallEnabled does, wins over the host
     * activity.
     */
    private fun resolveAddressBookListener(sourceActivity: Activity): AddressBookFragmentListener {
        val argument = (arguments?.getSerializable(ADDRESS_BOOK_LISTENER_ARGS_KEY) as? AddressBookFragmentListener)
        return argument ?: CastUtils.checkedCastTo(sourceActivity, AddressBookFragmentListener::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout manager must be set before the scroll listener reads it. permissionsDelegate
        // must exist before createPresenter, which hands it to the factory.
        val view = inflater.inflate(layoutResID, container, false)
        contactList = view.findViewById(com.vk.search.R.id.list)
        layoutManager = LinearLayoutManager(requireContext())
        contactList.layoutManager = layoutManager
        permissionsDelegate = FragmentPermissionDelegate(requireActivity())
        presenter = createPresenter()
        setupToolbar(view)
        return view
    }

    /**
     * The presenter restarts after any permission result, granted or not, so the list and
     * permission state are re-evaluated.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.start()
    }

    /**
     * Subclasses override this to supply their own presenter; the default passes this fragment as
     * the view.
     */
    protected open fun createPresenter(): AddressBookPresenter {
        return presenterFactory.createAddressBookPresenter(this, permissionsDelegate)
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    /**
     * The navigation button finishes the whole activity. The search menu is added only when a
     * subclass turns isSearchMenuEnabled on, since the default is false.
     */
    open protected fun setupToolbar(view: View) {
        val actionBarShadow = view.findViewById<View>(R.id.action_bar_shadow)
        val toolbar = view.findViewById<CustomToolbar>(com.vk.search.R.id.toolbar)
        toolbar.setTitle(R.string.contacts)
        val toolbarManagerWithVisibility: ToolbarManager = ToolbarConfigurator()
            .createToolbarManagerWithVisibility(
                requireActivity(),
                toolbar,
                actionBarShadow
            )
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
        toolbar.setNavigationIcon(toolbarManagerWithVisibility.configuration.backIcon)
        this.toolbar = toolbar
        if (isSearchMenuEnabled) {
            setupSearchMenu()
        }
    }

    protected open val isSearchMenuEnabled: Boolean
        get() = false

    /**
     * The check stops a second menu inflation and a repeated analytics event when the toolbar is
     * set up again with the menu already present.
     */
    protected open fun setupSearchMenu() {
        if (!hasSearchMenuItem()) {
            setupToolbarMenu()
            MailAppDependencies.analytics(context).onContactsSearchIconShown("AddressBook")
        }
    }

    private fun setupToolbarMenu() {
        val toolbar = toolbar
        if (toolbar != null) {
            toolbar.inflateMenu(R.menu.address_book_menu)
            toolbar.setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
            // The menu's first item is the one tinted with the accent color.
            val item = toolbar.menu.getItem(0)
            tintMenuIcon(item, ContextCompat.getColor(requireContext(), R.color.icon_accent))
        }
    }

    /**
     * Only the search item is consumed; returning false lets the toolbar handle any other item.
     */
    private fun onToolbarMenuItemClick(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.search_menu_item -> {
                presenter.onSearchClicked()
                MailAppDependencies.analytics(context)
                    .onContactsSearchIconClicked("AddressBook")
                true
            }
            else -> false
        }
    }

    private fun hasSearchMenuItem(): Boolean {
        val toolbar = toolbar
        val menu = toolbar?.menu
        return menu?.findItem(R.id.search_menu_item) != null
    }

    /**
     * mutate() keeps the color filter from changing the same drawable shown elsewhere, since
     * drawables loaded from one resource share state.
     */
    private fun tintMenuIcon(item: MenuItem, color: Int) {
        val drawable = item.icon
        drawable?.mutate()
        drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Builds the whole list. Every callback below that needs contactListAdapter waits for this,
     * which is why they check isInitialized.
     */
    override fun showViewState(
        accounts: Set<String>,
        callableDomains: Set<String>,
        isEmailToMyselfSuggestionConfigEnabled: Boolean,
        isShowEmailLineInAddressBook: Boolean,
        isWithLastSeenInfo: Boolean,
        isWithCallsPromoPlate: Boolean
    ) {
        callContactEnabled = callContactEnabledValue
        callsPromoAdapter = MoreTabAdapter(requireContext())
        // When the plate is off, the promo adapter stays with no items set, so it adds nothing to
        // the list.
        if (isWithCallsPromoPlate) {
            MailAppDependencies.analytics(context).contactsCallsShown()
            callsPromoAdapter.items = listOf(
                MoreTabListItemsFactoryImpl(requireContext())
                    .createCallsPromoItem {
                        MoreTabNavigatorImpl(requireActivity()).openCalls()
                        MailAppDependencies.analytics(context).contactsOnCallsClicked()
                    }
            )
        }
        val popularContactsAdapter =
            createPopularContactsAdapter(accounts, callableDomains)
        popularContactsDelegate = PopularContactsDelegate(presenterFactory, popularContactsAdapter)
        val activity = activity
        val addressBookAdapter =
            createAddressBookAdapter(accounts, callableDomains)
        val permissionListener =
            AdressBookPermissionListener(this, requireActivity().applicationContext)
        val counter: ShowCounter = ShowCounters.createAddressBookCounter(requireContext())
        // The email-to-myself row is enabled only when both the fragment argument and the
        // presenter's config flag are true.
        val adapter = PermissionedAddressBookAdapter.createEmailToMyself(
            requireContext(),
            isIncludeEmailToMyself && isEmailToMyselfSuggestionConfigEnabled,
            emailToMyselfLogin(isShowEmailLineInAddressBook),
            addressBookListener
        )
        // Combines the permission prompt, the email-to-myself row, popular contacts, the calls
        // promo and the address book into one adapter whose header count the scroll listener
        // subtracts.
        contactListAdapter = PermissionedAddressBookAdapter(
            activity,
            addressBookAdapter,
            permissionListener,
            counter,
            adapter,
            popularContactsAdapter,
            callsPromoAdapter
        )
        contactList.adapter = contactListAdapter
        // Each decoration receives the composite adapter so it can tell which kind of item sits at
        // a position when drawing.
        contactList.addItemDecoration(
            ContactsCallsPromoDecoration(
                contactListAdapter,
                requireContext()
            )
        )
        contactList.addItemDecoration(ContactsListDecoration(contactListAdapter))
        contactList.addItemDecoration(LetterHeaderDecoration(contactListAdapter, requireContext()))
        if (isWithLastSeenInfo) {
            contactList.addOnScrollListener(scrollListener)
        }
        // Adds list_boundary_padding above the first item and below the last one.
        contactList.addItemDecoration(
            MarginItemDecorator
                .Builder
                .of(requireContext())
                .withMarginForFirst()
                .withTopMargin(R.dimen.list_boundary_padding)
                .withMarginForLast()
                .withBottomMargin(R.dimen.list_boundary_padding)
                .build()
        )
        // Without READ_CONTACTS the adapter is told to refresh its permission state instead of
        // waiting for contacts.
        if (!permissionsDelegate.hasPermission(Permission.READ_CONTACTS)) {
            showPermissionRequest()
        }
        // The popular contacts presenter starts only after its adapter is part of the attached
        // list.
        popularContactsDelegate
            .initPresenter()
    }

    protected open fun createAddressBookAdapter(
        accounts: Set<String>,
        callableDomains: Set<String>
    ): AddressBookAdapter {
        return AddressBookAdapter(
            requireActivity(),
            Locator.from(requireContext()).locate(ImageLoaderRepository::class.java),
            Locator.from(requireContext()).locate(LastSeenManager::class.java),
            addressBookListener, callContactEnabled, accounts, callableDomains
        )
    }

    protected open fun createPopularContactsAdapter(
        accounts: Set<String>,
        callableDomains: Set<String>
    ): PopularContactsAdapter {
        return PopularContactsAdapter(
            requireActivity(),
            Locator.from(requireContext()).locate(ImageLoaderRepository::class.java),
            Locator.from(requireContext()).locate(LastSeenManager::class.java),
            addressBookListener, callContactEnabled, accounts, callableDomains
        )
    }

    /**
     * Contacts that arrive before showViewState are dropped; the tracker fires on each delivery
     * that reaches the adapter.
     */
    override fun showContacts(contacts: List<ContactViewState>) {
        if (::contactListAdapter.isInitialized) {
            contactListAdapter.setContactsIfChanged(contacts)
            portalTracker.trackAppSelected("AddressBook")
        }
    }

    /**
     * Last-seen results update only the address book section's contacts.
     */
    override fun showLastSeen(contacts: List<ContactViewState>) {
        if (::contactListAdapter.isInitialized) {
            contactListAdapter.updateAddressBookContacts(contacts)
        }
    }

    override fun showPermissionRequest() {
        if (::contactListAdapter.isInitialized) {
            contactListAdapter.refreshPermission()
        }
    }

    override fun openSearch() {
        // Does nothing when the fragment is detached from an activity.
        activity?.run {
            PortalSearchHelper.openSearch(this, SearchFromScreen.CONTACTS)
        }
    }

    /**
     * Each call creates a new dialog and replaces the reference, so hideProgress can dismiss only
     * the latest one.
     */
    override fun showProgress() {
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setMessage(requireActivity().getString(R.string.mailbox_progress_load_addressbook))
        progressDialog?.show()
    }

    /**
     * requireContext throws once the fragment is detached, so the message is shown only while it
     * is added.
     */
    override fun showEmptyState() {
        if (isAdded) {
            AppReporter
                .getInstance(requireContext())
                .createBuilder()
                .withMessage(R.string.contacts_empty_addressbook)
                .withDefaultDuration()
                .show()
        }
    }

    /**
     * Dismisses only a dialog that is still showing; a hide without a prior show does nothing.
     */
    override fun hideProgress() {
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Subclasses can override this to use a toolbar configuration other than the one from the host
     * activity.
     */
    protected open fun getThemeToolbarConfiguration(): ThemeToolbarConfiguration {
        return toolbarConfigurationResolver.getToolbarConfiguration()
    }

    companion object {
        private const val ADDRESS_BOOK_LISTENER_ARGS_KEY = "address_book_listener"
        private const val CALL_CONTACT_ENABLED_LISTENER_ARGS_KEY =
            "call_contact_enabled_listener"
        private const val INCLUDE_EMAIL_TO_MYSELF_ARGS_KEY = "include_email_to_myself"
        private const val EMAIL_TO_MYSELF_LOGIN_ARGS_KEY = "email_to_myself_login"

        /**
         * With no arguments, calling is off, the email row is off and the listener comes from the
         * host activity.
         */
        @JvmStatic
        fun createInstance(): AddressBookFragment {
            return AddressBookFragment()
        }

        @JvmStatic
        fun createWithEmail(myEmail: String): AddressBookFragment {
            return AddressBookFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(INCLUDE_EMAIL_TO_MYSELF_ARGS_KEY, true)
                    putString(EMAIL_TO_MYSELF_LOGIN_ARGS_KEY, myEmail)
                }
            }
        }

        @JvmStatic
        fun createWithCallEnabled(isP2pEnabled: Boolean): AddressBookFragment {
            return AddressBookFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        ADDRESS_BOOK_LISTENER_ARGS_KEY,
                        BrowseContactAddressBookListener
                    )
                    putBoolean(CALL_CONTACT_ENABLED_LISTENER_ARGS_KEY, isP2pEnabled)
                }
            }
        }
    }
}
