/*
 * Builds and runs the account side drawer, a fragment whose single ListView shows an account
 * chooser header followed by option sections. onAttach creates every section view once, and
 * onCreateView then inflates the header, creates a fresh OptionsAdapter and attaches the sections
 * in display order. Some section views add themselves through the inner OptionalSectionHolderImpl,
 * which appends to that adapter and refreshes it, while LeelooOptionsView adds its own sections
 * straight to the adapter. The lifecycle callbacks refresh the sections, pair listener
 * registration with view creation, and toggle accessibility on pause and resume.
 */
package ru.pelraro.ui.fragments.mailbox

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.design.DesignManager
import ru.pelraro.logic.promo.PromoManager
import ru.pelraro.marusia.MarusiaView
import ru.pelraro.portal.PortalManager
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.ClearTaskActivity
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.account.AccountChooserView
import ru.pelraro.ui.account.LeelooAccountChooserView
import ru.pelraro.ui.bonus.BonusSectionView
import ru.pelraro.ui.cloud.presentation.quota.QuotaSectionView
import ru.pelraro.ui.cloud.presentation.storage.CloudSectionView
import ru.pelraro.ui.cloud.utils.CloudUtils
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoSectionView
import ru.pelraro.ui.options.LeelooOptionsView
import ru.pelraro.ui.paymentsection.PaymentsSectionView
import ru.pelraro.ui.portal.DrawerType
import ru.pelraro.ui.portal.promo.CalendarPortalOptionView
import ru.pelraro.ui.portal.promo.PortalOptionView
import ru.pelraro.ui.portal.promo.TasksPortalOptionView
import ru.pelraro.ui.vk.VkSectionView
import ru.pelraro.util.AccessibilityViewManager
import ru.pelraro.util.BuildVariantHelper
import ru.pelraro.utils.Locator

/**
 * The fragment also navigates as a ViewNavigator and serves as a BonusSectionView.SectionScroller;
 * it passes itself to the chooser, quota, cloud and bonus views.
 */
@AndroidEntryPoint
class AccountsDrawer : Hilt_AccountsDrawer(), AdapterView.OnItemClickListener, ViewNavigator,
    BonusSectionView.SectionScroller {

    private lateinit var accountSettingsList: ListView
    /**
     * A new adapter is built on each onCreateView, and the holder reads this field at call time,
     * so sections go to the current list.
     */
    internal lateinit var optionsAdapter: OptionsAdapter
    private lateinit var dataManager: CommonDataManager
    /**
     * Both activity callbacks are set in onAttach and cleared in onDetach, so they are non-null
     * only while the fragment is attached.
     */
    private var accountSelectionListener: AccountSelectionListener? = null
    private var navDrawerResolver: NavDrawerResolver? = null
    private lateinit var accountChooserView: AccountChooserView
    private lateinit var portalOptionView: PortalOptionView
    private lateinit var calendarOptionView: CalendarPortalOptionView
    private lateinit var tasksOptionView: TasksPortalOptionView
    internal lateinit var bonusSectionView: BonusSectionView
    private lateinit var cloudSectionView: CloudSectionView
    private lateinit var vkSectionView: VkSectionView
    private lateinit var paymentsSectionView: PaymentsSectionView
    internal lateinit var optionsView: LeelooOptionsView
    private lateinit var marusiaView: MarusiaView
    internal lateinit var accountsAnalytic: AccountsAnalytic
    private lateinit var quotaView: QuotaSectionView
    private lateinit var promoView: PromoSectionView
    /**
     * This holder is created with the fragment, not with the view, so it outlives onCreateView and
     * keeps its own list of the sections added through it.
     */
    private val optionalSectionHolder: OptionalSectionHolderImpl = OptionalSectionHolderImpl()

    @Inject
    lateinit var accessibilityViewManager: AccessibilityViewManager

    private val accessibilityDelegate = AccountsDrawerAccessibilityDelegate()

    /**
     * Each read looks up the manager through Locator again, and the result is not cached.
     */
    private val promoManager: PromoManager
        get() {
            @Suppress("UNCHECKED_CAST") val manager = Locator.from(context).locate(
                PromoManager::class.java
            ) as PromoManager
            return manager
        }

    private val listViewScrollListener = object : AbsListView.OnScrollListener {
        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            // Any change of scroll state, whether the drag starts, flings or ends, closes the
            // bonus section view; onScroll is left empty.
            bonusSectionView.dismiss()
        }

        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        }
    }

    /**
     * Cloud counts as enabled only when the quota flag is on and the device is in one of the
     * configured regions or no regions are configured. For example, with the flag on and an empty
     * region list the result is true whatever the region check returns, and with the flag off it
     * is false.
     */
    private fun isCloudEnabled(): Boolean {
        val locator = Locator.from(context)
        val configuration = locator.locate(ConfigurationRepository::class.java).configuration
        val regionIds = configuration.getCloudQuotaRegions()
        return (configuration.isCloudQuotaEnabled() && (CloudUtils.isInRegions(
            context,
            regionIds
        ) || regionIds.isEmpty()))
    }

    /**
     * All section views are built here, before onCreateView uses them.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // One cast per interface; a failure is rethrown with a message that names both required
        // interfaces.
        try {
            accountSelectionListener = activity as AccountSelectionListener
            navDrawerResolver = activity as NavDrawerResolver
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement both ${AccountSelectionListener::class.java.simpleName} and ${NavDrawerResolver::class.java.simpleName}")
        }
        // Most section views get the application context, and those that need the activity get
        // requireActivity().
        val context = activity.applicationContext
        val designManager = Locator.from(context).locate(DesignManager::class.java)
        val portalManager = Locator.from(context).locate(PortalManager::class.java)
        dataManager = CommonDataManager.from(activity)
        // The `!!` operators cannot fail here, because both fields were assigned just above or the
        // cast threw.
        accountChooserView = LeelooAccountChooserView(
            context,
            this,
            requireActivity(),
            presenterFactory,
            accountSelectionListener!!,
            this,
            navDrawerResolver!!,
            designManager,
            MailAppDependencies.analytics(context)
        )
        promoView = PromoSectionView(requireActivity())
        quotaView = QuotaSectionView(
            context,
            requireActivity(),
            this,
            presenterFactory,
        )
        portalOptionView = PortalOptionView(
            requireActivity(),
            presenterFactory,
        )
        calendarOptionView = CalendarPortalOptionView(
            requireActivity(),
            presenterFactory,
        )
        tasksOptionView = TasksPortalOptionView(
            requireActivity(),
            presenterFactory,
        )
        bonusSectionView = BonusSectionView(
            presenterFactory,
            context,
            requireActivity(),
            this
        )
        cloudSectionView = CloudSectionView(
            context,
            requireActivity(),
            this,
            presenterFactory,
        )
        vkSectionView = VkSectionView(
            context,
            requireActivity(),
            presenterFactory,
            dataManager,
        )
        paymentsSectionView = PaymentsSectionView(
            activity,
            presenterFactory,
        )
        marusiaView = MarusiaView(
            requireActivity(),
            presenterFactory,
        )
        // This view must be built after accountChooserView, since it receives that instance.
        optionsView = LeelooOptionsView(
            context,
            requireActivity(),
            dataManager,
            optionalSectionHolder,
            portalManager.serviceModeResolver,
            accountChooserView
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountsAnalytic = AccountsAnalytic(requireActivity())
    }

    /**
     * The header is inflated with no parent and then added to the list, where it stays above every
     * section.
     */
    @SuppressLint("NewApi")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val header = inflater.inflate(
            R.layout.leeloo_account_drawer_list_header,
            null
        )
        accountChooserView.initHeader(header)
        optionsView.bindHeader(header)
        accountSettingsList =
            view.findViewById<View>(R.id.account_settings_list) as ListView
        accountSettingsList.setOverScrollMode(View.OVER_SCROLL_NEVER)
        accountSettingsList.setOnScrollListener(listViewScrollListener)
        // The check runs once per view creation, and both the quota and cloud branches below use
        // this one result.
        val isCloudEnabled = isCloudEnabled()
        // The adapter must exist before any section is attached, because the holder's addSection
        // reads optionsAdapter and would fail on an uninitialized lateinit.
        optionsAdapter = OptionsAdapter(activity)
        // The holder appends each section to the end of the adapter, so the order of these calls
        // sets the order of those sections in the list.
        promoView.attachTo(optionalSectionHolder)
        // Exactly one branch applies: when cloud is enabled the quota section is added, and
        // otherwise the cloud section is attached and at once set invisible.
        if (isCloudEnabled) {
            quotaView.onCreateView(optionalSectionHolder)
        }
        portalOptionView.attachToSectionHolder(optionalSectionHolder)
        calendarOptionView.attachToSectionHolder(optionalSectionHolder)
        tasksOptionView.attachSectionHolder(optionalSectionHolder)
        optionsView.addCallsSection(optionsAdapter)
        optionsView.addCovidSection(optionsAdapter)
        vkSectionView.attachTo(optionalSectionHolder)
        marusiaView.attach(optionalSectionHolder)
        optionsView.addCleanMasterSection(optionsAdapter)
        if (!isCloudEnabled) {
            cloudSectionView.attachTo(optionalSectionHolder)
            cloudSectionView.setCloudSectionVisible(false)
        }
        // The payments and fines sections exist only in builds where BuildVariantHelper.hasPaymentsAndFines() is
        // true.
        if (BuildVariantHelper.hasPaymentsAndFines()) {
            paymentsSectionView.attachSection(optionalSectionHolder)
            optionsView.addFinesSection(optionsAdapter)
        }
        optionsView.addMiniappSection(optionsAdapter)
        // Each divider call takes a string resource for its title and then one lambda per entry
        // that belongs under it.
        optionsView.addDividerSection(optionsAdapter, R.string.account_settings, {
            optionsView.addLoginAndSecuritySection(optionsAdapter)
        }, {
            optionsView.addPersonalDataSection(optionsAdapter)
        })
        optionsView.addDividerSection(optionsAdapter, R.string.mail_settings, {
            optionsView.setupHeader(header, optionsAdapter)
        }, {
            optionsView.addMailboxSettingsSection(optionsAdapter)
        }, {
            optionsView.addCloudSettingsSection(optionsAdapter)
        }, {
            optionsView.addAppearanceSection(optionsAdapter)
        }, {
            optionsView.addSecuritySection(optionsAdapter)
        }, {
            optionsView.addInformationSection(optionsAdapter)
        })
        optionsView.addDividerSection(optionsAdapter, R.string.recommendations, {
            bonusSectionView.attachSection(view, optionalSectionHolder)
        }, {
            optionsView.addOnlineBonusSection(optionsAdapter)
        })
        optionsView.addDividerSection(optionsAdapter, R.string.contactlistmenu_feedback_leeloo, {
            optionsView.addFeedbackSection(optionsAdapter)
        })
        // The developer section is added only when BuildVariantHelper.isRelease() is false.
        if (!BuildVariantHelper.isRelease()) {
            optionsView.addDeveloperSection(optionsAdapter)
        }
        // This runs after all sections are added, so the sign-out entry is refreshed against the
        // finished list.
        optionsView.refreshSignOutSection()
        // The header goes in before the adapter is set, so ListView treats position 0 as the
        // header.
        accountSettingsList.addHeaderView(header)
        accountSettingsList.adapter = optionsAdapter
        accountSettingsList.onItemClickListener = this
        // The accessibility delegate receives the adapter, the list, a state provider and an
        // expand action, each wrapping this fragment.
        accessibilityDelegate.setupOptions(
            optionsAdapter,
            AccountsDrawerCurrentStateProvider(this),
            accountSettingsList,
            AccountsDrawerExpandAction(this)
        )
        addBottomSheetCallback {
            onStateChanged(AccountsDrawerSheetStateCallback(this@AccountsDrawer, this))
        }
        // The promo highlight state is read once at view creation; setSectionShown has an empty
        // body.
        setSectionShown(promoManager.isHighlightActive())
        // The handle view is wired with the saved state, and its action hides the drawer.
        accessibilityDelegate.attachHandleView(view, savedInstanceState) {
            hide()
        }
        return view
    }

    /**
     * This undoes registerListeners from onViewCreated, so each created view registers once and
     * unregisters once.
     */
    override fun onDestroyView() {
        optionsView.unregisterListeners()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        accountSelectionListener = null
        navDrawerResolver = null
    }

    /**
     * Positions count the header, and the header's item is not an OptionItemInfo, so the safe cast
     * yields null and a click on it does nothing. An item without a clickAction does nothing
     * either.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position) as? OptionsAdapter.OptionItemInfo
        item?.clickAction?.run()
    }

    /**
     * Accessibility is set to true while the fragment is paused and back to false in onResume, for
     * this fragment.
     */
    override fun onPause() {
        super.onPause()
        accessibilityViewManager.setFragmentAccessibility(true, this)
    }

    /**
     * On each resume the accounts, bonus, payments, restore key and VK presenter are reloaded, so
     * changes made while the drawer was away show up.
     */
    override fun onResume() {
        super.onResume()
        accountChooserView.refreshAccounts()
        bonusSectionView.onViewAttached()
        paymentsSectionView.refresh()
        optionsView.refreshRestoreKey()
        vkSectionView.refreshPresenter()
        accessibilityViewManager.setFragmentAccessibility(false, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        optionsView.registerListeners()
    }

    /**
     * Only a successful LOGOUT result refreshes the avatars; every result, including cancelled
     * ones, is still passed on to super.
     */
    override fun handleResult(
        requestCode: RequestCode,
        resultCode: Int,
        data: Intent?
    ) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RequestCode.LOGOUT -> accountChooserView.refreshAvatars()
                else -> {}
            }
        }
        super.handleResult(requestCode, resultCode, data)
    }

    /**
     * When attached, this starts ClearTaskActivity in a new, cleared task, finishes the current
     * activity and returns true. When not attached it does nothing and returns false.
     */
    override fun canGoBack(): Boolean {
        var back = false
        if (isAdded) {
            val intent = Intent(activity, ClearTaskActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            requireActivity().startActivity(intent)
            requireActivity().finish()
            back = true
        }
        return back
    }

    /**
     * Does the same restart as canGoBack but returns nothing.
     */
    override fun closeScreen() {
        if (isAdded) {
            val intent = Intent(activity, ClearTaskActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            requireActivity().startActivity(intent)
            requireActivity().finish()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_accounts_drawer

    /**
     * The drawer overlays content only when the activity shows two panes.
     */
    override fun isDrawerOverlay(): Boolean {
        return SlideStackActivity.hasTwoPanes(resources)
    }

    override fun isDrawerDimmed(): Boolean = true

    override val drawerType: DrawerType
        get() = DrawerType.Account

    fun setSectionShown(shown: Boolean) {
    }

    /**
     * Rebuilds the chooser's account views, while onResume uses refreshAccounts instead.
     */
    fun reloadAccounts() {
        accountChooserView.refreshAccountsView()
    }

    /**
     * Tracks the sections added through it and keeps optionsAdapter in step, notifying the adapter
     * after each change so the ListView redraws.
     */
    private inner class OptionalSectionHolderImpl : SectionHolder {
        private val sections = ArrayList<OptionSection<*>>()

        /**
         * Every tracked section is reset to non-compact with an item limit of 8, and none is
         * removed or made invisible.
         */
        private fun hideAllSections() {
            sections.forEach { section: OptionSection<*> ->
                section.setCompact(false)
                section.setItemLimit(8)
            }
        }

        /**
         * Despite its name, this removes the given sections from the tracked list and from the
         * adapter; it adds none of them. Each one is wrapped in a new SectionedListAdapter.Section
         * for removal, so the adapter must match sections by content.
         */
        override fun setSections(sections: List<OptionSection<*>>) {
            this.sections.removeAll(sections.toSet())
            val sectionsList = mutableListOf<SectionedListAdapter.Section>().apply {
                sections.forEach {
                    add(SectionedListAdapter.Section(it))
                }
            }
            optionsAdapter.removeSections(sectionsList)
            optionsAdapter.notifyDataSetChanged()
        }

        /**
         * Marks the section selectable and stores withAnimation as its expanded flag, then resets
         * every tracked section and redraws.
         */
        override fun <T> showSection(section: OptionSection<T>, withAnimation: Boolean) {
            section.isSelectable = true
            section.isExpanded = withAnimation
            hideAllSections()
            optionsAdapter.notifyDataSetChanged()
        }

        /**
         * Mirrors showSection but clears the selectable flag, with the same reset and redraw.
         */
        override fun <T> hideSection(section: OptionSection<T>, withAnimation: Boolean) {
            section.isSelectable = false
            section.isExpanded = withAnimation
            hideAllSections()
            optionsAdapter.notifyDataSetChanged()
        }

        /**
         * Appends to the end of both the tracked list and the adapter. Callers that add several
         * sections can pass false to skip the redraw until a later notify.
         */
        override fun <T> addSection(section: OptionSection<T>, withNotifyAdapter: Boolean) {
            sections.add(section)
            optionsAdapter.addSection(SectionedListAdapter.Section(section))
            if (withNotifyAdapter) {
                optionsAdapter.notifyDataSetChanged()
            }
        }
    }
}
