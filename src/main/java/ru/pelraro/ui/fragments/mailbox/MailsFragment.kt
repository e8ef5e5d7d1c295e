/*
 * A Hilt-injected fragment that shows the message list of one mail folder and wires the toolbar,
 * bottom bars, mass-operations toolbar, pull-for-action gesture, promo sheets and analytics around
 * it. The lifecycle callbacks set things up in a fixed order. onAttach resolves host interfaces
 * from the activity and builds delegates. onCreate restores per-launch state. onCreateView builds
 * the filters adapter, toolbar and pull dispatcher before the base view and controller are made.
 * Shared state such as currentFolder, messagesAdapter and edit mode comes from the base class.
 * Most user actions run the base behaviour first and then send analytics or update bottom bars.
 * Saved-state keys written in onSaveInstanceState are read back in onCreateView, setupFolderState
 * and onViewCreated.
 */
package ru.pelraro.ui.fragments.mailbox

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CustomSwipeRefreshLayout
import com.fly.app.mail.R
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.lang.ref.WeakReference
import javax.inject.Inject
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxSearch
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.ContextualMailBoxFolder
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.content.impl.MailsOperationCountEvaluator
import ru.pelraro.logic.folders.BaseMessagesController
import ru.pelraro.logic.folders.FolderMessagesController
import ru.pelraro.logic.folders.interactor.MailListDateInfo
import ru.pelraro.logic.pushfilters.PushFilter
import ru.pelraro.logic.search.SearchConfig
import ru.pelraro.logic.sync.ChildAccountsAuthManager
import ru.pelraro.logic.usecase.CalculateCounterUseCase
import ru.pelraro.march.viewmodel.fragmentViewModel
import ru.pelraro.portal.app.adapter.RecyclerScrollableView
import ru.pelraro.portal.app.adapter.analytics.PortalTracker
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.routing.RoutingObserver
import ru.pelraro.portal.app.adapter.ui.Rule
import ru.pelraro.portal.features.SearchFromScreen
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.portal.kit.backdrop.BackDropDelegate
import ru.pelraro.portal.kit.routing.PortalNavigationHelper
import ru.pelraro.portal.kit.search.PortalSearchHelper
import ru.pelraro.search.SearchInitializationState
import ru.pelraro.ui.BackDropDelegateResolver
import ru.pelraro.ui.CoordinatorLayoutResolver
import ru.pelraro.ui.EditModeTutorialResolver
import ru.pelraro.ui.InAppReviewUtil
import ru.pelraro.ui.MailsFragmentListener
import ru.pelraro.ui.MassOperationsToolBar
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.NavigationIconSetter
import ru.pelraro.ui.OneViewExtraScrollAdapter
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.SearchActivity
import ru.pelraro.ui.ToolbarAnimatorFactory
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindPromo
import ru.pelraro.ui.bottomsheet.BottomDrawerFragment
import ru.pelraro.ui.fragments.CommonViewTypeFactoryCreator
import ru.pelraro.ui.fragments.MailList
import ru.pelraro.ui.fragments.adapter.CommonMailListAdapter
import ru.pelraro.ui.fragments.adapter.MailListFiltersAdapterImpl
import ru.pelraro.ui.fragments.mailbox.bottombar.BottomBarDispatcher
import ru.pelraro.ui.fragments.mailbox.bottombar.BottomToolbarDelegate
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory
import ru.pelraro.ui.fragments.mailbox.filter.FilterUtils
import ru.pelraro.ui.fragments.mailbox.list.FolderItemsListView
import ru.pelraro.ui.fragments.mailbox.pull.PullForActionDispatcher
import ru.pelraro.ui.fragments.mailbox.pull.PullForActionDispatcherImpl
import ru.pelraro.ui.fragments.mailbox.pull.ViewData
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.ui.fragments.settings.FragmentPrefChangeListener
import ru.pelraro.ui.fragments.settings.ThreadPreferenceChangeListener
import ru.pelraro.ui.fragments.tutorial.MailsListTutorialDelegate
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver
import ru.pelraro.ui.fragments.view.toolbar.bottom.BottomToolBar
import ru.pelraro.ui.fragments.view.toolbar.bottom.HideableViewsIdProvider
import ru.pelraro.ui.fragments.view.toolbar.massoperations.MassOperationsToolBarConfigurator
import ru.pelraro.ui.portal.MailPortalActivity
import ru.pelraro.ui.portal.MailsRoutingObserver
import ru.pelraro.ui.portal.PortalHostProvider
import ru.pelraro.ui.portal.ToolbarUpdater
import ru.pelraro.ui.presentation.PlatePresenter
import ru.pelraro.ui.promosheet.BottomDrawerPromoSheet
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoSheet
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.ui.webview.AttachNavigatorImpl
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.uikit.animation.ToolBarAnimator
import ru.pelraro.util.DaysOfUsageCounter
import ru.pelraro.util.analytics.AppMetricsTrackerUtils
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.CastUtils
import ru.pelraro.utils.Locator

/**
 * Acts as the promo sheet view, supplier of mass-operation extra data, bottom toolbar holder and
 * folder list view. The list, adapter, edit mode and current folder live in the generated Hilt
 * base class chain.
 */
@AndroidEntryPoint
@LogConfig(logTag = "MailsFragment", logLevel = Level.V)
class MailsFragment : Hilt_MailsFragment(),
    PromoSheetViewModel.View,
    MassOperationsToolBarConfigurator.ExtraDataSupplier,
    BottomToolbarHolder,
    FolderItemsListView {

    /**
     * Holds one-shot flags, so its analytics fire once per fragment instance, not once per layout
     * pass.
     */
    private val layoutListener: MailList.LayoutListener = MailsListLayoutListener()
    /**
     * Built in onCreateView. The toolbar spinner, the controller and onSaveInstanceState all read
     * it, so accessing it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var filtersAdapter: MailListFiltersAdapterImpl
    /**
     * Created in onCreate. It observes filter loading between onStart and onStop, and it resolves
     * the folder's push filter for mute and unmute.
     */
    private lateinit var pushFilterDelegate: PushFilterDelegate
    private lateinit var mailsListTutorialDelegate: MailsListTutorialDelegate
    private lateinit var navDrawerResolver: NavDrawerResolver
    private lateinit var bottomToolbarDelegate: BottomToolbarDelegate
    /**
     * Subscribed to the portal router in onStart and unsubscribed in onStop, only while the mail
     * app adapter is available.
     */
    private lateinit var routingObserver: RoutingObserver
    /**
     * Assigned only in createController. onStop, onSaveInstanceState, checkControllerConfiguration
     * and the inner listeners all dereference it.
     */
    private lateinit var controller: FolderMessagesController

    /**
     * Lives as long as the fragment. Bars are initialised in onAttach and released in onDestroy,
     * and the dispatcher gets the first chance at back presses.
     */
    private val bottomBarDispatcher = BottomBarDispatcher()

    /**
     * Resolved from the activity in onCreateView. findCoordinatorLayout returns it whatever root
     * view is passed.
     */
    private var coordinatorContainer: ViewGroup? = null
    private var toolbarManager: ToolbarManager? = null
    /**
     * Written to and restored from saved state under "extra_is_metathread". It is reported through
     * isMetaThreadMode.
     */
    var isMetaThread: Boolean = false
    private var backDropDelegate: BackDropDelegate? = null
    /**
     * Stays null when onCreateView receives no container, so every use goes through a safe call.
     */
    private var pullForActionDispatcher: PullForActionDispatcher? = null

    private var promoSheetViewModel: PromoSheetViewModel? = null
    /**
     * Non-null only when the hosting activity implements PortalHostProvider. It alone decides
     * isPortalMode.
     */
    private var portalHostProvider: PortalHostProvider? = null
    private var portalTracker: PortalTracker? = null
    private val accessibilityDelegate = MailsFragmentAccessibilityDelegate()
    private var childAccountsAuthManager: ChildAccountsAuthManager? = null

    /**
     * Injected as a dagger Lazy, so the tracker is created only on the first get(), which happens
     * in the layout listener.
     */
    @set:Inject
    lateinit var appMetricsTrackerProvider: Lazy<AppMetricsTracker>
    /**
     * Shared with the edit-mode controller built in createController and used by every
     * quick-action override below.
     */
    @Inject
    lateinit var editModeAnalyticsHandler: EmailsActionAnalyticsHandler

    /**
     * Both preference listeners are registered in onViewCreated and unregistered in onDestroy.
     */
    private val threadPreferenceListener = ThreadPreferenceChangeListenerImpl(this)
    private val advertisingPrefsListener = AdvertisingPrefsChangeListener(this)
    /**
     * Reads the controller lazily on each call, so it can be constructed with the fragment before
     * any controller exists.
     */
    private val advertisingManager = AdvertisingManager()

    /**
     * Recomputed on every read. requireContext makes it throw if read while the fragment is
     * detached.
     */
    private val isMailFeatureEnabled: Boolean
        get() = commonDataManager
            .isFeatureAvailable(MailFeature.PULL_FOR_ACTION, requireContext())

    /**
     * Falls back to a stub when the base class has no cached folder. For example, a missing folder
     * with folderId 5 yields a new MailBoxFolder with id 5 and unreadMessagesCount 0, and a
     * warning is logged.
     */
    private val currentFolderOrStub: MailBoxFolder
        get() {
            return currentFolder ?: run {
                LOG.w("Folder not found in cache, create stub")
                MailBoxFolder().apply {
                    id = this@MailsFragment.folderId
                    unreadMessagesCount = 0
                }
            }
        }

    /**
     * False when no folder is cached. For meta folders the per-id metaThreadMassOperationsConfig
     * decides; onResume uses it to gate toolbar-view analytics.
     */
    private val isMassOperationsEnabled: Boolean
        get() {
            return currentFolder?.let {
                if (ContextualMailBoxFolder.isMetaFolder(it.id)) {
                    configuration.metaThreadMassOperationsConfig
                        .isEnabled(it.id)
                } else {
                    configuration.isDarkThemeEnabled()
                }
            } ?: false
        }

    @Keep
    fun hasUnreadMessages() = currentFolder?.unreadMessagesCount?.let { it > 0 } ?: false

    /**
     * Analytics label: "metathread" for meta folder ids, "folder" otherwise.
     */
    @get:Keep
    val screen get() = if (ContextualMailBoxFolder.isMetaFolder(folderId)) "metathread" else "folder"

    private val isPortalMode get() = portalHostProvider != null

    /**
     * If search is both enabled and initialized, it opens the portal search screen. Otherwise it
     * launches SearchActivity with an empty query, the activity's orientation and the nav-icon
     * flag. When search is enabled but not ready, it also reports that state once.
     */
    private fun openSearch() {
        MailAppDependencies.analytics(context).onMailSearchIconClicked(searchSource)
        if (searchConfig.isSearchEnabled && searchConfig.isSearchInitialized) {
            PortalSearchHelper.openSearch(requireActivity(), SearchFromScreen.MAIL)
        } else {
            MailAppDependencies.analytics(context).onClickSearchInput("inbox")
            if (searchConfig.isSearchEnabled) {
                LOG.w("Mail single search in enabled, but not initialized")
                reportSearchInitialization()
            }
            val intent = Intent(activity, SearchActivity::class.java)
            // An empty search text makes SearchActivity open with no query filled in.
            val search = MailboxSearch.Builder().setSearchText("")
                    .build()
            intent.putExtra(
                "extra_search_query",
                search as Serializable
            )
            intent.putExtra(
                "extra_prev_orientation",
                (requireActivity() as AccessorHolder).orientation
            )
            intent.putExtra(
                "exta_use_arrow_as_nav_icon",
                fragmentListener.useArrowAsNavIcon()
            )
            startActivity(intent)
            MailAppDependencies.analytics(context).messageListAction("Search")
        }
    }

    /**
     * Analytics source label: "Portal" in portal mode, "SingleMail" otherwise.
     */
    private val searchSource get() = if (isPortalMode) "Portal" else "SingleMail"
    /**
     * Looked up from the repository on each access, so the fragment always sees the repository's
     * current configuration.
     */
    private val configuration: Configuration
        get() = ConfigurationRepository
            .from(context)
            .configuration
    private val searchConfig get() = SearchConfig.getSearchConfig(requireContext())

    fun initAdditionalViews() = Unit

    /**
     * The cast throws if the base class's swipe layout is not a CustomSwipeRefreshLayout.
     */
    fun getCustomSwipeRefreshLayout(): CustomSwipeRefreshLayout {
        return super.getSwipeRefreshLayout() as CustomSwipeRefreshLayout
    }

    override fun addDecoration(mailsDecoration: MailsDecoration) {
        mailsListTutorialDelegate.setDecoration(mailsDecoration)
    }

    /**
     * Looks up the current folder's filter in the delegate; onFilterMissing asks the delegate to
     * reload its filters.
     */
    override fun getPushFilter(): PushFilter? = pushFilterDelegate.findFolderFilter(currentFolder)

    override fun onFilterMissing() = pushFilterDelegate.reloadFilters()

    override fun getLayoutId(): Int = R.layout.mails_list

    override fun showEmptyState() {
        messagesAdapter.selectAll()
    }

    override fun getBottomToolbarHeight(): Int {
        return bottomToolbarDelegate.height
    }

    override fun findCoordinatorLayout(rootView: View?): ViewGroup? {
        return coordinatorContainer
    }

    /**
     * messagesCount is ignored; the controller builds the title from the selected count alone.
     */
    override fun formatTitle(messagesCount: Int, selectedCount: Int): String {
        return controller.getSelectionTitle(selectedCount)
    }

    override fun isMetaThreadMode(): Boolean {
        return isMetaThread
    }

    override fun getToolbarManager() = toolbarManager

    override fun clearItems() {
        messagesAdapter.deselectAll()
    }

    override fun isFilterActive() = FilterUtils.isActive(filtersAdapter.getFilter())

    /**
     * The bottom bars consume back first; the base handler runs only when they return false.
     */
    override fun onBackPressed(): Boolean {
        return bottomBarDispatcher.handleBackPressed() || super.onBackPressed()
    }

    fun getBottomToolBar(): BottomToolBar? {
        return bottomBarDispatcher.getBottomToolBar()
    }

    /**
     * Resolution order is the cached folder, then the folder saved under "extra_filter_folder",
     * then the stub. A missing key casts to null and falls through to the stub.
     */
    private fun resolveCurrentFolder(savedInstanceState: Bundle?): MailBoxFolder {
        return currentFolder ?: (savedInstanceState?.let { it.getSerializable("extra_filter_folder") as MailBoxFolder? } ?: currentFolderOrStub)
    }

    /**
     * Starts the compose screen and then logs the "New" list action.
     */
    private fun openNewMail() {
        startActivity(
            WriteActivity
                .createIntentForResource(context, R.string.action_new_mail)
                .addCategory(Intent.CATEGORY_DEFAULT)
        )
        MailAppDependencies.analytics(context).messageListAction("New")
    }

    /**
     * Returns true whenever an arguments bundle exists. Bundle.getLong returns 0L when
     * "extra_folder_id" is absent.
     */
    private fun restoreFolderFromArguments(): Boolean {
        arguments?.let {
            val folderId = it.getLong("extra_folder_id")
            commonDataManager.deleteFolderById(folderId)
            return true
        }

        return false
    }

    /**
     * Reports at most once, guarded by the shared reported flag. A failed initialization sends an
     * error event; otherwise it sends the duration and elapsed buckets.
     */
    private fun reportSearchInitialization() {
        if (SearchInitializationState.isReported()) {
            return
        }

        if (SearchInitializationState.isInitializationFailed()) {
            MailAppDependencies.analytics(context).onMailSearchInitializationError()
        } else {
            MailAppDependencies.analytics(context).onMailSearchNotInitialized(
                SearchInitializationState.getDurationBucket(),
                SearchInitializationState.getElapsedBucket()
            )
        }
        SearchInitializationState.setReported(true)
    }

    /**
     * Inflates a custom view holding a filter spinner and search icon and installs it in the
     * action bar. It does nothing when no toolbar manager is available. Taps on the surrounding
     * areas are forwarded to the spinner and to search.
     */
    @SuppressLint("NewApi")
    private fun setupFilterSpinnerToolbar(
        supportActionBar: ActionBar,
        adapter: MailListFiltersAdapterImpl
    ) {
        val manager = toolbarManager ?: return
        val spinnerLayout = manager.toolbarConfiguration.spinnerCustomViewLayout
        // Inflated without a parent, so the view gets no layout params from XML; they are set
        // explicitly further down.
        val customView = LayoutInflater.from(requireActivity()).inflate(spinnerLayout, null)
        with(customView.findViewById<ImageView>(R.id.spinner_icon)) {
            setColorFilter(manager.toolbarConfiguration.spinnerIconColor)
        }
        bindSearchIcon(customView)

        val spinnerView = customView.findViewById<Spinner>(com.vk.commonid.R.id.spinner).apply {
            dropDownWidth = adapter.maxFilterWidth
            this.adapter = adapter
            // Pre-selects the position the adapter reports through getFilterCount;
            // onSaveInstanceState stores that same value.
            setSelection(adapter.getFilterCount())
            onItemSelectedListener = FilterSpinnerListener()
        }
        accessibilityDelegate.setupFilter(spinnerView)

        supportActionBar.setCustomView(customView)
        supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_HOME_AS_UP)

        val fragmentListener = CastUtils.checkedCastTo(
            requireActivity(),
            MailsFragmentListener::class.java
        )

        // The width comes from the activity through MailsFragmentListener, and the height from a
        // fixed dimension.
        val layoutParams = Toolbar.LayoutParams(
            fragmentListener.customViewWidth,
            resources.getDimensionPixelSize(R.dimen.action_bar_custom_view_height)
        )

        customView.layoutParams = layoutParams
        customView.findViewById<View>(R.id.filter_tap_area).setOnClickListener {
            spinnerView.performClick()
        }
        customView.findViewById<View>(R.id.search_tap_area).setOnClickListener {
            openSearch()
        }
    }

    /**
     * Used for folders without filter support. The built-in title is turned off because the folder
     * name is drawn in the custom view, which is tinted only when a toolbar manager exists.
     */
    private fun setupFolderNameToolbar(supportActionBar: ActionBar, folderName: String) {
        val customView = LayoutInflater.from(requireActivity())
                .inflate(R.layout.leeloo_toolbar_no_filter_custom_view, null)
        bindSearchIcon(customView)

        supportActionBar.setDisplayShowTitleEnabled(false)
        supportActionBar.navigationMode = ActionBar.NAVIGATION_MODE_STANDARD
        supportActionBar.setCustomView(customView)
        supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_HOME_AS_UP)

        val fragmentListener = CastUtils.checkedCastTo(
            requireActivity(),
            MailsFragmentListener::class.java
        )

        val layoutParams = Toolbar.LayoutParams(
            fragmentListener.customViewWidth,
            resources.getDimensionPixelSize(R.dimen.action_bar_custom_view_height)
        )

        customView.layoutParams = layoutParams
        customView.findViewById<View>(R.id.search_tap_area).setOnClickListener { openSearch() }
        customView.findViewById<TextView>(R.id.toolbar_folder_name).apply {
            toolbarManager?.let {
                setTextColor(it.toolbarConfiguration.actionBarTextColor)
            }
            text = folderName
        }
    }

    /**
     * Reuses the current custom view if it already contains the spinner and only rebinds the
     * adapter; otherwise it inflates a fresh spinner toolbar.
     */
    private fun setupToolbarCustomView(
        supportActionBar: ActionBar,
        adapter: MailListFiltersAdapterImpl
    ) {
        val customView = supportActionBar.customView
        if (customView?.findViewById<View>(com.vk.commonid.R.id.spinner) == null) {
            setupFilterSpinnerToolbar(supportActionBar, adapter)
        } else {
            customView.bindFilterSpinner(adapter)
        }
    }

    /**
     * onFolderUpdated builds the custom view first, then the toolbar manager resets and redraws. A
     * saved filter index is re-selected last, defaulting to 0.
     */
    private fun setupFolderState(savedInstanceState: Bundle?, folder: MailBoxFolder) {
        onFolderUpdated(folder)
        toolbarManager?.resetCustomView()
        toolbarManager?.updateToolbar()
        savedInstanceState?.let {
            filtersAdapter.selectFilter(it.getInt("extra_current_filter", 0))
        }
    }

    /** Rebuilds the toolbar for the current folder, e.g. when the portal shows this tab again. */
    fun updateToolbar(savedInstanceState: Bundle?) {
        setupFolderState(savedInstanceState, currentFolderOrStub)
    }

    /**
     * Picks a drawable or a tint for the search icon and marks it with the Button role for
     * accessibility. Outside portal mode the "shown" analytics fire on every bind. In portal mode
     * they fire only once the fragment is at least STARTED.
     */
    private fun bindSearchIcon(customView: View) {
        val manager = toolbarManager ?: return
        with(customView.findViewById<ImageView>(R.id.icon_search)) {
            if (searchConfig.isNewSearchIconEnabled) {
                setImageResource(manager.toolbarConfiguration.searchIconRes)
            } else {
                setColorFilter(manager.toolbarConfiguration.searchIconColor)
            }
        }
        customView.findViewById<ImageView>(R.id.icon_search)
            .apply { AccessibilityUtils.setAccessibilityRole(this, Button::class.java) }

        if (isPortalMode && !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        MailAppDependencies.analytics(context).onMailSearchIconShown(searchSource)
        MailAppDependencies.analytics(context).onShowSearchInput("inbox")
    }

    /**
     * A different adapter instance replaces the current one. When the same adapter is already
     * bound, only the selection is refreshed.
     */
    private fun View.bindFilterSpinner(adapter: MailListFiltersAdapterImpl) {
        with(findViewById<Spinner>(com.vk.commonid.R.id.spinner)) {
            if (this.adapter == null || this.adapter !== adapter) {
                this.adapter = adapter
            } else {
                setSelection(adapter.getFilterCount())
            }
        }
    }

    /**
     * Bar height minus its shadow. For example, 56px minus 4px gives an offset of 52px for the
     * pull gesture.
     */
    private fun calculateBottomBarOffset() =
        requireContext().resources.let {
            it.getDimensionPixelSize(R.dimen.bottom_bar_height) - it.getDimensionPixelSize(R.dimen.bottom_bar_shadow)
        }

    /**
     * Acts only in portal mode. Edit mode gets a tinted cancel icon, otherwise the icon is
     * cleared. Because the final let is not a safe call, a missing drawable also sets the icon to
     * null.
     */
    private fun updateNavigationIcon(isEditMode: Boolean) {
        val activity = activity ?: return

        if (isPortalMode) {
            activity.findViewById<View>(com.vk.search.R.id.toolbar)?.let { toolbar ->
                if (isEditMode) {
                    AppCompatResources.getDrawable(activity, themeToolbarConfiguration.cancelIcon)?.apply {
                        setTint(themeToolbarConfiguration.getToolbarIconColor(false))
                    }.let {
                        (toolbar as Toolbar).navigationIcon = it
                    }
                } else {
                    (toolbar as Toolbar).navigationIcon = null
                }
            }
        }
    }

    /**
     * No container means no dispatcher. The lambda runs when the pull gesture completes and
     * navigates to the configured portal app.
     */
    private fun createPullDispatcher(container: ViewGroup?): PullForActionDispatcher? {
        return container?.let {
            PullForActionDispatcherImpl(
                requireActivity(),
                isMailFeatureEnabled,
                ViewData(it.rootView, calculateBottomBarOffset())
            ) { navigateToPortalOnPull() }
        }
    }

    /**
     * Builds the delegates that onCreate and later callbacks dereference and resolves host
     * interfaces from the activity. portalHostProvider must be set before initBottomBars, because
     * that call reads isPortalMode.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragmentActivity = requireActivity()
        LOG.d("onAttach $this")
        val tutorialResolver = CastUtils.checkedCastTo(fragmentActivity, EditModeTutorialResolver::class.java)
        bottomToolbarDelegate = BottomToolbarDelegate(
            bottomBarDispatcher,
            LOG,
            Assertions.forContext(requireContext()),
            requireContext()
        )
        navDrawerResolver = CastUtils.checkedCastTo(fragmentActivity, NavDrawerResolver::class.java)
        // castOrNull leaves the provider null for non-portal activities, which switches the
        // fragment out of portal mode.
        portalHostProvider = CastUtils.castOrNull(requireActivity(), PortalHostProvider::class.java)
        portalTracker = Portal.getPortalTracker()
        mailsListTutorialDelegate = MailsListTutorialDelegate(this)
        mailsListTutorialDelegate.setEditModeResolver(tutorialResolver)
        val attachActionDelegate = OpenMessageAttachActionDelegate(
            interactorFactory,
            ReadMessageNavigatorImpl(WeakReference(fragmentActivity)),
            AttachNavigatorImpl(fragmentActivity),
            MailAppDependencies.analytics(fragmentActivity)
        )
        routingObserver = MailsRoutingObserver(attachActionDelegate)
        // The manager is resolved here and again in onCreateView, so a recreated view uses
        // whatever manager the activity holds at that point.
        toolbarManager = CastUtils.checkedCastTo(
            requireActivity(),
            ToolbarManagerResolver::class.java
        ).toolbarManager
        bottomBarDispatcher.initBottomBars(fragmentActivity, this, presenterFactory, isPortalMode, configuration)
        // In portal mode the host toolbar is refreshed as soon as this fragment attaches.
        if (isPortalMode) {
            CastUtils.checkedCastTo(activity, ToolbarUpdater::class.java).refreshToolbar()
        }
        childAccountsAuthManager = ChildAccountsAuthManager.get(fragmentActivity)
    }

    /**
     * The daily usage counter and launch state update only on a fresh start. A restore from saved
     * state, such as after rotation, skips them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LOG.d("onCreate $this")
        super.onCreate(savedInstanceState)
        mailsListTutorialDelegate.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            DaysOfUsageCounter.updateDailyCounter(activity)
            BaseSettingsActivity.updateLaunchState(activity, true)
        }
        bottomToolbarDelegate.restoreState(savedInstanceState)
        if (currentFolder == null) {
            if (savedInstanceState != null) {
                commonDataManager.deleteFolderById(savedInstanceState.getLong("extra_folder_id"))
            } else {
                restoreFolderFromArguments()
            }
        }
        // Without this call onCreateOptionsMenu and onOptionsItemSelected would never be invoked
        // for this fragment.
        setHasOptionsMenu(true)
        pushFilterDelegate = PushFilterDelegate(context)
        promoSheetViewModel = fragmentViewModel(PromoSheetViewModel::class.java, this)
    }

    /**
     * The order matters. filtersAdapter must exist before setupFolderState installs the spinner.
     * The pull dispatcher must exist before the base creates the view and createController
     * consumes it. checkControllerConfiguration runs after the base call because it reads the
     * controller.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LOG.d("onCreateView $this")

        toolbarManager = CastUtils.checkedCastTo(
            requireActivity(),
            ToolbarManagerResolver::class.java
        ).toolbarManager

        // Inside with, this is the resolved folder, which is handed both to the filters adapter
        // and to setupFolderState.
        with(resolveCurrentFolder(savedInstanceState)) {
            filtersAdapter = MailListFiltersAdapterImpl(activity, this, themeToolbarConfiguration)
            setupFolderState(savedInstanceState, this)
        }

        coordinatorContainer = CastUtils.checkedCastTo(
            requireActivity(),
            CoordinatorLayoutResolver::class.java
        ).coordinatorLayout

        pullForActionDispatcher = createPullDispatcher(container)

        val root = super.onCreateView(inflater, container, savedInstanceState)

        checkControllerConfiguration(savedInstanceState)

        setupRefresh()

        (recyclerView as MailList).apply {
            setLayoutListener(layoutListener)
            setSwipeRefreshLayout(getCustomSwipeRefreshLayout())
        }

        backDropDelegate = CastUtils
            .checkedCastTo(requireActivity(), BackDropDelegateResolver::class.java)
            .getBackDropDelegate()

        // The backdrop view is built only outside portal mode, and onViewCreated uses the same
        // condition when restoring its state.
        if (backDropDelegate != null && portalHostProvider == null) {
            backDropDelegate?.createView(inflater, container, savedInstanceState, recyclerView as MailList)
        }

        // A null root returns early, skipping bottom-bar restoration and bottom toolbar setup.
        root ?: return root

        bottomBarDispatcher.restoreState(requireActivity(), savedInstanceState)

        bottomToolbarDelegate.initBottomToolbar(
            requireContext(),
            coordinatorContainer,
            this,
            MassOperationsToolbarListener(),
            (activity as? ToolbarAnimatorFactory)?.toolBarAnimator
        )
        return root
    }

    /**
     * Items are dropped when the saved controller class name differs from the current one. For
     * example, a saved "FolderMessagesController" against a current FolderMessagesController keeps
     * the list.
     */
    private fun checkControllerConfiguration(bundle: Bundle?) {
        if (bundle?.containsKey("extra_controller_configuration") == true) {
            val previousClassName = bundle.getString("extra_controller_configuration")
            val currentClassName = controller.javaClass.simpleName

            if (currentClassName != previousClassName) {
                messagesAdapter.clear()
            }
        }
    }

    /**
     * Unregisters the preference listeners added in onViewCreated before the bottom bars are
     * destroyed.
     */
    override fun onDestroy() {
        LOG.d("onDestroy")
        PreferenceManager.getDefaultSharedPreferences(activity).apply {
            unregisterOnSharedPreferenceChangeListener(threadPreferenceListener)
            unregisterOnSharedPreferenceChangeListener(advertisingPrefsListener)
        }
        bottomBarDispatcher.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        LOG.d("onDestroyView")
        mailsListTutorialDelegate.onDestroy()
        super.onDestroyView()
    }

    override fun onDetach() {
        LOG.d("onDetach $this")
        mailsListTutorialDelegate.onDetach()
        super.onDetach()
    }

    /**
     * The toolbar manager's menu is shown only outside edit mode; in edit mode the menu stays as
     * the base built it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (isEditMode().not()) {
            toolbarManager?.inflateMenu(menu, inflater)
        }
    }

    /**
     * New-mail and search items are consumed here and return true; any other item goes to the
     * base.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.toolbar_action_new -> openNewMail()
            R.id.toolbar_action_search -> openSearch()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * In portal mode the edit-mode UI is re-applied once the activity exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bottomBarDispatcher.refreshPortalBar()
        if (isPortalMode) updateEditModeUi()
    }

    /**
     * The tutorial delegate observes the controller created during onCreateView. isMetaThread
     * keeps its current value when the saved bundle lacks the key. In-app review is checked on
     * every view creation.
     */
    override fun onViewCreated(view: View, saveInstanceState: Bundle?) {
        super.onViewCreated(view, saveInstanceState)
        mailsListTutorialDelegate.registerAdapterObserver(controller)
        saveInstanceState?.let {
            isMetaThread = it.getBoolean("extra_is_metathread", isMetaThread)
        }
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        sharedPreferences.registerOnSharedPreferenceChangeListener(threadPreferenceListener)
        sharedPreferences.registerOnSharedPreferenceChangeListener(advertisingPrefsListener)

        if (backDropDelegate != null && portalHostProvider == null) {
            backDropDelegate?.restoreInstanceState(saveInstanceState)
        }

        // Registers the list with the portal host as a scrollable view.
        Portal.getHostHolder(this)?.let {
            it.getAppHost().attachScrollableView(
                getString(R.string.mail_app_adapter_id),
                RecyclerScrollableView(recyclerView),
                object : Rule {
                    // A computed getter, so showRule is consulted afresh on every check rather
                    // than captured once.
                    override val isSatisfied: Boolean get() {
                        return showRule.isSatisfied()
                    }
                }
            )
        }

        InAppReviewUtil.showReviewIfNeeded(
            requireActivity(),
            sharedPreferences,
            configuration.inAppReview
        )
    }

    /**
     * The item is looked up before the base call so analytics receives the item as it was before
     * the action. Unlike the other quick actions below, archive reports only to
     * editModeAnalyticsHandler.
     */
    override fun archiveMail(id: String) {
        val mailItem = findMailItem(id)
        super.archiveMail(id)
        editModeAnalyticsHandler
            .trackMessageListQuickAction(
                "Archive",
                isThreadMode,
                folderKey,
                metaFolderFlag,
                mailItem
            )
    }

    /**
     * Reports to both the tutorial delegate and the edit-mode handler under the same "Delete"
     * label.
     */
    override fun deleteMail(id: String) {
        val mailItem = findMailItem(id)
        super.deleteMail(id)
        mailsListTutorialDelegate.sendQuickActionAnalytics("Delete")
        editModeAnalyticsHandler
            .trackMessageListQuickAction(
                "Delete",
                isThreadMode,
                folderKey,
                metaFolderFlag,
                mailItem
            )
    }

    /**
     * After the base leaves edit mode, the bottom toolbar is told whether the list is empty
     * (itemCount == 0) and that edit mode is off.
     */
    override fun exitEditModeWithReason(reason: DisablingEditModeReason?, updatingDataSetAllowed: Boolean) {
        super.exitEditModeWithReason(reason, updatingDataSetAllowed)
        bottomToolbarDelegate.onEditModeChanged(currentFolder, messagesAdapter.itemCount == 0, false)
    }

    /**
     * Mirrors exitEditModeWithReason, passing true for the new edit-mode state.
     */
    override fun enterEditModeWithReason(reason: EnablingEditModeReason?, updatingDataSetAllowed: Boolean) {
        super.enterEditModeWithReason(reason, updatingDataSetAllowed)
        bottomToolbarDelegate.onEditModeChanged(currentFolder, messagesAdapter.itemCount == 0, true)
    }

    /**
     * nameForLogger serves as the label for both analytics calls, so each mark operation is
     * reported under its own name.
     */
    override fun markMail(markMethod: MarkOperation, id: String) {
        val mailItem = findMailItem(id)
        super.markMail(markMethod, id)
        mailsListTutorialDelegate.sendQuickActionAnalytics(markMethod.nameForLogger)
        editModeAnalyticsHandler
            .trackMessageListQuickAction(
                markMethod.nameForLogger,
                isThreadMode,
                folderKey,
                metaFolderFlag,
                mailItem
            )
    }

    override fun markNotSpam(id: String) {
        val mailItem = findMailItem(id)
        super.markNotSpam(id)
        mailsListTutorialDelegate.sendQuickActionAnalytics("MarkNoSpam")
        editModeAnalyticsHandler
            .trackMessageListQuickAction(
                "MarkNoSpam",
                isThreadMode,
                folderKey,
                metaFolderFlag,
                mailItem
            )
    }

    override fun markSpam(id: String) {
        val mailItem = findMailItem(id)
        super.markSpam(id)
        mailsListTutorialDelegate.sendQuickActionAnalytics("MarkSpam")
        editModeAnalyticsHandler
            .trackMessageListQuickAction(
                "MarkSpam",
                isThreadMode,
                folderKey,
                metaFolderFlag,
                mailItem
            )
    }

    override fun moveMail(id: String, fromFolderId: Long) {
        val mailItem = findMailItem(id)
        super.moveMail(id, fromFolderId)
        mailsListTutorialDelegate.sendQuickActionAnalytics("Move")
        editModeAnalyticsHandler
            .trackMessageListQuickAction(
                "Move",
                isThreadMode,
                folderKey,
                metaFolderFlag,
                mailItem
            )
    }

    /**
     * Uses the dedicated move-to-bin tracker, passing the trash folder type instead of an action
     * label.
     */
    override fun moveToTrash(id: String) {
        val mailItem = findMailItem(id)
        super.moveToTrash(id)
        mailsListTutorialDelegate.sendQuickActionAnalytics("MoveToBin")
        editModeAnalyticsHandler
            .trackMessageListQuickActionMoveToBin(
                isThreadMode,
                folderKey,
                metaFolderFlag,
                MailBoxFolder.trashFolderType().type,
                mailItem
            )
    }

    /**
     * Forwards activity results to the list banners after the base handles them.
     */
    override fun handleActivityResult(code: RequestCode?, resultCode: Int, data: Intent?) {
        super.handleActivityResult(code, resultCode, data)
        if (advertisingManager != null) {
            advertisingManager.onActivityResult(code, resultCode, data)
        }
    }

    /**
     * The list tutorial hides only when the selected count actually changes. For example, 0→1
     * hides it, while 2→2 leaves it. The activity is notified only if it implements the listener.
     */
    override fun onSelectionChanged(
        from: Int,
        to: Int,
        reason: OnMailItemSelectedListener.SelectionChangedReason,
        updatingDataSetAllowed: Boolean,
    ) {
        super.onSelectionChanged(from, to, reason, updatingDataSetAllowed)
        if (mailsListTutorialDelegate.isTutorialShowing() && from != to) {
            mailsListTutorialDelegate.hideListTutorial()
        }
        val activity = activity
        (activity as? OnMailItemSelectedListener)?.onSelectionChanged(from, to, reason, updatingDataSetAllowed)
    }

    /**
     * A null folder leaves the toolbar untouched. Otherwise the built-in title is blanked, because
     * a custom view carries the content. Filter-capable folders get the spinner and others get
     * their name. The navigation icon is reset to its non-edit state.
     */
    override fun onFolderUpdated(folder: MailBoxFolder?) {
        if (folder == null) {
            LOG.w("Unable to set toolbar title: folder is null")
            return
        }
        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            it.title = ""

            when {
                ContextualMailBoxFolder.supportFilter(folder) -> setupToolbarCustomView(
                    it,
                    filtersAdapter
                )
                else -> setupFolderNameToolbar(it, folder.getName(activity))
            }

            updateNavigationIcon(false)
        }
    }

    /**
     * Title updates happen during selection, so the edit-mode navigation icon is applied
     * afterwards.
     */
    override fun updateTitle(allCount: Int, selectedCount: Int) {
        super.updateTitle(allCount, selectedCount)
        updateNavigationIcon(true)
    }

    /**
     * Swaps the bottom toolbar's hideable view and attaches a new actions callback to it.
     */
    fun setHideableViewVariant(replacingHideableViewVariant: HideableViewsIdProvider.ReplacingHideableViewVariant) {
        bottomToolbarDelegate.swapBottomView(
            replacingHideableViewVariant,
            coordinatorContainer,
            snackBarUpdater,
            this,
            MassOperationsToolbarListener()
        )
    }

    /**
     * The activity receives the current navigation icon before the base invalidates the menu.
     */
    override fun invalidateActivityMenu() {
        (activity as? NavigationIconSetter)?.setNavigationIcon(navigationIcon)
        super.invalidateActivityMenu()
    }

    /**
     * The counter is mirrored onto the bottom bars after the base stores it.
     */
    override fun setCounter(counter: Long) {
        super.setCounter(counter)
        bottomBarDispatcher.updateCounter(counter)
    }

    /**
     * The force-unread flag must be set before positioning, since positioning places the
     * mass-operations toolbar for the current folder and edit state.
     */
    override fun updateUnreadState(shouldForceUnread: Boolean, hasEmails: Boolean, hasEmailsOnServer: Boolean) {
        LOG.d("Start update MassOperationBar from $this || currentFolder = ${currentFolder}")
        bottomToolbarDelegate.setShouldForceUnread(shouldForceUnread)
        bottomToolbarDelegate.positionMassOperationsToolbar(currentFolder, hasEmails, hasEmailsOnServer, isEditMode())
    }

    /**
     * Uses the stub fallback, so the bottom toolbar is positioned even when the folder is not
     * cached.
     */
    override fun showFolderHeader() {
        LOG.d("Start update PositionableBar from $this || currentFolder = ${currentFolderOrStub}")
        bottomToolbarDelegate.positionBottomToolbar(currentFolderOrStub)
    }

    /**
     * Does nothing but log while the fragment is not added. The first matching branch wins, so a
     * BottomDrawerPromoSheet never reaches the later BottomDrawerFragment branch. onPromoShown
     * runs after any branch, including when the sheet matches none.
     */
    override fun showPromoSheet(promoSheet: PromoSheet) {
        if (isAdded) {
            LOG.d("Show PromoSheet")

            when {
                promoSheet is BottomDrawerPromoSheet -> {
                    promoSheet as BottomDrawerFragment
                    accessibilityDelegate.prepareBottomSheet(
                        promoSheet,
                        requireActivity()
                    )
                    requireActivity()
                        .supportFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.bottom_sheet_container,
                            promoSheet,
                            promoSheet.tag
                        )
                        .commit()
                }
                promoSheet is BasePromoteDialog -> {
                    (promoSheet as? BasePromoteDialog)?.show(
                        requireActivity().supportFragmentManager,
                        promoSheet.getTag()
                    )
                }
                // Added under the fixed tag "VKIDBindPromo" instead of the sheet's own tag.
                promoSheet is VKIDBindPromo -> {
                    requireActivity()
                        .supportFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.bottom_sheet_container,
                            promoSheet as Fragment,
                            "VKIDBindPromo"
                        )
                        .commit()
                }
                promoSheet is BottomDrawerFragment || promoSheet is OmicronPromoSheet -> {
                    promoSheet as BottomDrawerFragment
                    accessibilityDelegate.prepareBottomSheet(
                        promoSheet,
                        requireActivity()
                    )
                    requireActivity()
                        .supportFragmentManager
                        .beginTransaction()
                        .add(
                            R.id.bottom_sheet_container,
                            promoSheet,
                            promoSheet.tag
                        )
                        .commit()
                }
            }

            promoSheetViewModel?.onPromoShown()
        } else {
            LOG.w("Can't show PromoSheet. Fragment not added")
        }
    }

    /**
     * The activity refreshes its accessor and the list is emptied so it reloads from scratch.
     */
    override fun showPullToRefresh() {
        (requireActivity() as AccessorHolder).refreshAccessor()
        messagesAdapter.clear()
    }

    /**
     * Builds the controller for the cached folder or the stub. The empty-state factory is
     * initialised with the activity before being passed in. Then the item action factory,
     * selection listener and banner listener are attached, and the pull dispatcher starts
     * observing list state.
     */
    override fun createController(savedInstanceState: Bundle?): BaseMessagesController<*> {
        LOG.d("createController")
        val folder = currentFolderOrStub
        val delegateFactory = Locator.locate(requireContext(), EmptyStateDelegateFactory::class.java)
        delegateFactory.init(requireActivity())
        controller = FolderMessagesController(
            requireActivity(),
            this,
            getCustomSwipeRefreshLayout(),
            CommonMailsControllerCallback(),
            this,
            this,
            CommonEditModeController(
                this,
                editModeAnalyticsHandler
            ),
            folder,
            folder.id,
            filtersAdapter,
            this,
            paymentPlatesPresenterFactory,
            delegateFactory,
            CommonViewTypeFactoryCreator(),
            listAnalytics,
            pullForActionDispatcher,
            MailAppDependencies.analytics(context),
            savedInstanceState,
            goToActionHandler,
            analyticTracker
        )
        // The cast requires the controller's adapter to be a CommonMailListAdapter.
        controller.mailsAdapter.itemActionsFactory = messagesActionsFactory
        (controller.mailsAdapter as CommonMailListAdapter).setSelectionListener(this)
        controller.compositeAdapter.eventsService?.setBannersActionsListener(BannersActionsListener())
        pullForActionDispatcher?.observeMailListState(controller)
        return controller
    }

    /**
     * The extra-scroll rule is used only when pull-for-action is enabled; otherwise the base rule
     * applies.
     */
    override fun createShowRule(): ToolBarAnimator.ShowRule {
        return if (isMailFeatureEnabled) {
            MailsShowRuleWithExtraScroll()
        } else {
            super.createShowRule()
        }
    }

    /**
     * Mass-operation toolbar analytics fire only where mass operations are enabled. The pull
     * dispatcher is attached here and detached in onPause.
     */
    override fun onResume() {
        super.onResume()
        bottomBarDispatcher.resume()
        mailsListTutorialDelegate.updateTutorials()
        (requireActivity() as MailsFragmentListener).onMailsFragmentResumed()
        advertisingManager.onResume()
        if (isMassOperationsEnabled) {
            MailAppDependencies.analytics(context).metaThreadToolbarView(hasUnreadMessages(), screen, folderKey)
        }
        pullForActionDispatcher?.attach(recyclerView, backDropDelegate)
        childAccountsAuthManager?.tryAuthChildAccounts(requireActivity())
    }

    override fun onPause() {
        LOG.d("onPause")
        super.onPause()
        mailsListTutorialDelegate.hideSwipeTutorial()
        pullForActionDispatcher?.detach()
    }

    /**
     * Routing subscription and filter observation start here and are undone in onStop, each only
     * when the portal app is available.
     */
    override fun onStart() {
        super.onStart()
        getString(R.string.mail_app_adapter_id).let {
            if (PortalKit.isAppAvailable(it)) Portal.getRouter().subscribe(it, routingObserver)
        }
        pushFilterDelegate.registerFiltersObserver()
        pushFilterDelegate.startFiltersLoading()
    }

    /**
     * Tells the controller whether the stop comes from a configuration change; a missing activity
     * counts as false.
     */
    override fun onStop() {
        pushFilterDelegate.unregisterFiltersObserver()
        getString(R.string.mail_app_adapter_id).let {
            if (PortalKit.isAppAvailable(it)) Portal.getRouter().unsubscribe(it, routingObserver)
        }
        controller.onStop(activity?.isChangingConfigurations ?: false)
        super.onStop()
    }

    /**
     * Each key written here has a reader. extra_current_filter goes to setupFolderState,
     * extra_filter_folder to resolveCurrentFolder, extra_controller_configuration to
     * checkControllerConfiguration and extra_is_metathread to onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        mailsListTutorialDelegate.saveState(outState)

        backDropDelegate?.onSaveInstanceState(outState)

        super.onSaveInstanceState(outState)
        outState.putInt("extra_current_filter", filtersAdapter.getFilterCount())
        outState.putSerializable("extra_filter_folder", filtersAdapter.folder)
        outState.putString("extra_controller_configuration", controller.javaClass.simpleName)
        bottomToolbarDelegate.saveState(outState)
        outState.putBoolean("extra_is_metathread", isMetaThread)
        bottomBarDispatcher.saveState(outState)
        controller.onSaveInstanceState(outState)
    }

    override fun showNoConnection() {
        fragmentListener.onNoConnection()
    }

    /**
     * Only mail header rows trigger the swipe tutorial and the "Show" analytics, which carries
     * empty date info and no item.
     */
    override fun onQuickActionSelected(holder: QuickActionsAdapter.QaHolder) {
        super.onQuickActionSelected(holder)
        if (messagesAdapter.isMailHeaderHolder(holder)) {
            mailsListTutorialDelegate.onShowSwipeTutorial(holder)
            MailAppDependencies.analytics(context).messageListQuickAction("Show", isThreadMode, folderKey, metaFolderFlag, MailListDateInfo(), null)
        }
    }

    /**
     * The quick-actions tutorial is hidden only when the panel closes without any action taken.
     */
    override fun onQuickActionsClosed(holder: QuickActionsAdapter.QaHolder) {
        super.onQuickActionsClosed(holder)
        if (messagesAdapter.isMailHeaderHolder(holder)) {
            if (quickActionsObserver.isActionTaken().not()) {
                mailsListTutorialDelegate.hideQuickActionsTutorial()
            }
        }
    }

    /**
     * The viewed count is captured before resetDecorator runs, so analytics reports the value from
     * before the reset.
     */
    override fun hideFolderHeader() {
        val viewedCount = viewedItemsCount
        resetDecorator()
        sendViewedCountAnalytics(viewedCount)
    }

    /**
     * Counters are ignored while the fragment has no activity.
     */
    override fun showCounters(counters: CalculateCounterUseCase.Counters) {
        if (activity != null) {
            setCounter(counters.unreadCount.toLong())
        }
    }

    /**
     * Logs the pull gesture under "Pulse" and navigates to the target app from the pull-for-action
     * config.
     */
    private fun navigateToPortalOnPull() {
        MailAppDependencies.analytics(context).onPullToNavigateToApp("Pulse")
        PortalNavigationHelper
            .navigateTo(configuration.pullForActionConfig.targetApp, true)
    }

    /** Passes the fragment's resume, results and ad settings changes on to the list's banners. */
    private inner class AdvertisingManager {
        /**
         * A getter, so each call reads the current controller's events service; a null service
         * turns the call into a no-op.
         */
        private val eventsService get() = controller.compositeAdapter.eventsService

        fun onResume() {
            eventsService?.onActivityResumed()
        }

        fun reload() {
            eventsService?.resetBanners()
        }

        fun onActivityResult(code: RequestCode?, resultCode: Int, data: Intent?) {
            eventsService?.onActivityResult(code, resultCode, data)
        }
    }

    /**
     * Two one-shot flags. The first non-empty layout sends analytics and stops the load traces.
     * The first layout with attached children starts scroll tracking. Both flags stay set for the
     * listener's lifetime.
     */
    private inner class MailsListLayoutListener : MailList.LayoutListener {
        private var listHadFullPageDisplayed = false
        private var listHadItemsDisplayed = false

        override fun onLayoutDrawn() {
            // Returns early when the fragment has no context, such as after detach.
            val applicationContext = context?.applicationContext ?: return
            mailsListTutorialDelegate.updateTutorials()
            if (messagesAdapter.itemCount > 0) {
                if (!listHadFullPageDisplayed) {
                    MailAppDependencies.analytics(applicationContext).messageListAction("NonEmptyListDisplayed")
                    listHadFullPageDisplayed = true
                    appMetricsTrackerProvider.get()?.let {
                        // The metric name depends on whether the host is the portal activity or
                        // the slide-stack activity.
                        AppMetricsTrackerUtils.trackMailsFromStartSpeed(if (requireActivity() is MailPortalActivity) "portal_load_mails_list_from_start" else "slide_load_mails_list_from_start", it, commonDataManager, activity)
                    }
                    val monitor = PerformanceMonitor.getInstance(applicationContext)
                    val isPortal = requireActivity() is MailPortalActivity
                    (if (isPortal) monitor.portalMailsListLoadTrace else monitor.slideStackMailsListLoadTrace).stop()
                    (if (isPortal) monitor.portalActivityLoadTrace else monitor.slideStackActivityLoadTrace).stop()
                }

                if (!listHadItemsDisplayed && (recyclerView.layoutManager?.childCount ?: 0) > 0) {
                    listHadItemsDisplayed = true
                    trustedMailsAnalyticsHandler?.trackScroll(recyclerView, messagesAdapter)
                }
            }
        }
    }

    private inner class CommonMailsControllerCallback : BaseAdvertisingFragment.AbstractControllerCallback() {

        /**
         * Items are set in the adapter before the app-selected event and the base update run.
         */
        override fun updateHeaders(headers: List<MailListItem<*>>) {
            LOG.i("Set ${headers.size} mail items in list")
            messagesAdapter.setMailItems(headers)
            portalTracker?.trackAppSelected(getString(R.string.mail_app_adapter_id))
            // The base attaches the list's decorator, then reports the update to the adapter.
            super.updateHeaders(headers)
        }
    }

    /**
     * Handles mass-operations toolbar buttons. Each handler performs the action and then sends
     * toolbar analytics with an operation-count bucket.
     */
    private inner class MassOperationsToolbarListener : MassOperationsToolBar.ActionsCallback {

        @get:Keep
        private val availableMessagesCount get() = messagesAdapter.itemCount

        /**
         * Both folder counts use !!, so these getters expect a cached folder whenever the toolbar
         * acts.
         */
        @get:Keep
        private val totalMessagesCount get() = currentFolder!!.messagesCount

        @get:Keep
        private val unreadMessagesCount get() = currentFolder!!.unreadMessagesCount

        override fun onAdditionClicked() {
            MailAppDependencies.analytics(context).metaThreadToolbarAction("addition", hasUnreadMessages(), screen, folderKey)
        }

        override fun onEditClicked() {
            startMetaThreadEdit()
            MailAppDependencies.analytics(context).metaThreadToolbarActionWithFolder("edit", hasUnreadMessages(), screen, folderKey, MailsOperationCountEvaluator().evaluate(unreadMessagesCount))
        }

        override fun onCancelEditClicked() {
            cancelMetaThreadEdit()
            MailAppDependencies.analytics(context).metaThreadToolbarActionWithFolder("canceledit", hasUnreadMessages(), screen, folderKey, MailsOperationCountEvaluator().evaluate(unreadMessagesCount))
        }

        /**
         * Works as a toggle. In select-all mode it leaves edit mode and deselects everything.
         * Otherwise it enters edit mode only if nothing is selected and selects the loaded items.
         * If more messages remain, it turns on select-all mode so the next click takes the first
         * branch.
         */
        override fun onSelectAllClicked() {
            if (messagesAdapter.isSelectAllMode()) {
                exitEditModeWithReason(DisablingEditModeReason.META_THREAD_UNSELECT_ALL, true)
                messagesAdapter.deselectAll()
            } else {
                if (messagesAdapter.getSelectedItemsCount() == 0) {
                    enterEditModeWithReason(EnablingEditModeReason.META_THREAD_SELECT_ALL, true)
                }
                messagesAdapter.selectAll()
                if (hasMoreMessages()) {
                    messagesAdapter.setSelectAllMode(true)
                }
            }

            MailAppDependencies.analytics(context).metaThreadToolbarActionWithFolder("selectall", hasUnreadMessages(), screen, folderKey, MailsOperationCountEvaluator().evaluate(availableMessagesCount))
        }

        /**
         * Any selection is cleared by leaving edit mode before the controller marks every message
         * as read.
         */
        override fun onMarkAllReadClicked() {
            if (messagesAdapter.getSelectedItemsCount() > 0) {
                exitEditModeWithReason(DisablingEditModeReason.META_THREAD_MARK_ALL_READ, true)
            }
            controller.markAllAsRead()

            MailAppDependencies.analytics(context).metaThreadToolbarActionWithFolder("markread", hasUnreadMessages(), screen, folderKey, MailsOperationCountEvaluator().evaluate(unreadMessagesCount))
        }

        /**
         * Leaves edit mode first when something is selected, then the controller deletes all
         * messages; analytics buckets the folder's total count.
         */
        override fun onDeleteAllClicked() {
            if (messagesAdapter.getSelectedItemsCount() > 0) {
                exitEditModeWithReason(DisablingEditModeReason.META_THREAD_DELETE_ALL, true)
            }
            controller.deleteAll()
            MailAppDependencies.analytics(context).metaThreadToolbarActionWithFolder("deleteall", hasUnreadMessages(), screen, folderKey, MailsOperationCountEvaluator().evaluate(totalMessagesCount))
        }

        /**
         * Without a push filter for the folder, only the analytics event is sent.
         */
        override fun onUnmuteClicked() {
            pushFilterDelegate.findFolderFilter(
                currentFolder
            )?.let {
                CommonDataManager
                    .from(context)
                    .setPushFilterEnabled(it, true)
            }
            MailAppDependencies.analytics(context).metaThreadToolbarAction("unmute", screen, folderKey)
        }

        override fun onMuteClicked() {
            pushFilterDelegate.findFolderFilter(
                currentFolder
            )?.let {
                CommonDataManager
                    .from(context)
                    .setPushFilterEnabled(it, false)
            }
            MailAppDependencies.analytics(context).metaThreadToolbarAction("mute", screen, folderKey)
        }
    }

    /**
     * Keeps the toolbar shown mid-list. The first condition is true outside edit mode when neither
     * the first nor the last item is visible. Otherwise it checks the trailing extra-scroll
     * adapter. For example, a concat count of 51 with a one-item extra adapter gives target 50. A
     * last visible position of 50 returns true, and 49 returns false.
     */
    private inner class MailsShowRuleWithExtraScroll : ToolBarAnimator.ShowRule {
        override fun isSatisfied(): Boolean {
            if (!isEditMode() && !isFirstItemVisible(recyclerView) && !isLastItemVisible(recyclerView)) {
                return true
            }
            // the toolbar stays visible only while the extra scroll item at the end is reached
            if (recyclerView.adapter is ConcatAdapter) {
                val concatAdapter = recyclerView.adapter as ConcatAdapter
                val adapters = concatAdapter.adapters
                val lastAdapter = adapters[adapters.size - 1]
                if (lastAdapter is OneViewExtraScrollAdapter) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val targetPosition = concatAdapter.itemCount - lastAdapter.itemCount
                    return layoutManager.findLastVisibleItemPosition() >= targetPosition
                }
            }

            return false
        }

        /**
         * Counts as visible when the adapter is empty, no child is attached, or the first attached
         * child sits at position 0.
         */
        private fun isFirstItemVisible(recyclerView: RecyclerView): Boolean {
            val firstItemView: View? = recyclerView.getChildAt(0)
            return recyclerView.adapter!!.itemCount == 0 || null == firstItemView || recyclerView.getChildViewHolder(
                firstItemView).position == 0
        }

        /**
         * True only when the last attached child is at the final adapter position and that final
         * item's view type is not 0. For example, with 20 items, a child at position 19 whose type
         * is 0 gives false.
         */
        private fun isLastItemVisible(recyclerView: RecyclerView): Boolean {
            val childCount: Int = recyclerView.childCount
            val lastChildView: View? = recyclerView.getChildAt(childCount - 1)
            val isLastItemReceived: Boolean = lastChildView?.run {
                val childViewHolder = recyclerView.getChildViewHolder(this)
                childViewHolder.position == recyclerView.adapter!!.itemCount - 1
            } ?: false
            val isLastItemViewType: Boolean =
                recyclerView.adapter!!.getItemViewType(recyclerView.adapter!!.itemCount - 1) == 0
            return isLastItemReceived && isLastItemViewType.not()
        }
    }

    /**
     * The spinner and action-bar navigation callbacks both funnel into selectFilter, so the
     * controller sees one path for filter changes.
     */
    inner class FilterSpinnerListener : AdapterView.OnItemSelectedListener, ActionBar.OnNavigationListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            selectFilter(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) = Unit

        override fun onNavigationItemSelected(itemPosition: Int, itemId: Long): Boolean {
            selectFilter(itemPosition)
            return true
        }

        fun selectFilter(position: Int) {
            controller.onFilterPositionChanged(position)
        }
    }

    class ActivityPermissionDelegate(
        private val activity: Activity
    ) : PlatePresenter.PermissionsDelegate {
        /**
         * Returns whatever shouldBeRequested reports for the activity; a null permission gives
         * false.
         */
        override fun hasPermission(permission: Permission?): Boolean {
            return permission?.shouldBeRequested(activity) ?: false
        }

        fun request(permission: Permission?, requestCode: Int) {
            permission?.request(activity, RequestCode.GET_PERMISSIONS_FOR_ACTIVITY)
        }
    }

    private class ThreadPreferenceChangeListenerImpl(frag: MailsFragment)
        : ThreadPreferenceChangeListener<MailsFragment>(frag) {
        /**
         * getFragment can return null, in which case the account change is dropped.
         */
        override fun onLoginChanged(account: String) {
            val fragment = getFragment()
            if (fragment != null) {
                fragment.controller.onAccountChanged(account)
            }
        }
    }

    private class AdvertisingPrefsChangeListener(frag: MailsFragment?)
        : FragmentPrefChangeListener<MailsFragment>(frag) {
        /**
         * Only one key triggers a banner reload, through the fragment's advertising manager. Every
         * other key is ignored.
         */
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
            when (key) {
                "dont_use_this_password_jgeVjtimgjvjxm" -> {
                    val fragment = getFragment()
                    if (fragment is MailsFragment) {
                        fragment.advertisingManager.reload()
                    }
                }
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * One logger shared by all instances; its tag and level come from the LogConfig annotation
         * on the class.
         */
        private val LOG: Log = Log.getLog(MailsFragment::class.java)
    }
}
