/*
 * Hosts the mail app as one tab inside a portal app host and connects the mail list, toolbar,
 * bottom bar, drawers, snackbars and access checks to it. onCreate builds the delegates (access
 * presenter, drawer, account selection, error resolver, fade) before super.onCreate, then creates
 * the snackbar updater, presenter and bottom toolbar once the layout exists. Most interface
 * methods just forward to one of those delegates. A tab-app listener records whether a
 * MailsFragment is attached and rebuilds the toolbar when it resumes, and snackbars go to that
 * fragment while it is present. Resume and pause register and unregister the profile observer and
 * switch activity accessibility, and every new intent re-runs the access checks.
 */
package ru.pelraro.ui.portal

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

import javax.inject.Inject

import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.translations.DynamicStringsFactoryInstaller
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.interactor.InteractorFactoryCreator
import ru.pelraro.logic.consent.ConsentManager
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider
import ru.pelraro.logic.content.AuthDialogInvoker
import ru.pelraro.logic.content.CompositeAccessProcessor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxProfileResourceObserver
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.SimpleAccessor
import ru.pelraro.logic.content.impl.ActionBuilderImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.design.Background
import ru.pelraro.logic.design.DesignManager
import ru.pelraro.logic.design.ThemeLoaderListener
import ru.pelraro.logic.profile.AuthOperationExecutor
import ru.pelraro.logic.search.SearchConfig
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.march.internal.storage.DependencyObtainer
import ru.pelraro.march.internal.storage.DependencyStorageObtainer
import ru.pelraro.portal.kit.apphost.InternalAppHost
import ru.pelraro.portal.kit.backdrop.BackDropDelegate
import ru.pelraro.portal.kit.single.SingleMailAppActivity
import ru.pelraro.portal.kit.theme.ThemeBean
import ru.pelraro.presenter.PresenterFactoryCreator
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.AccountCanceledListener
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.ActivityCallback
import ru.pelraro.ui.BackDropDelegateResolver
import ru.pelraro.ui.CoordinatorLayoutResolver
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.EditModeListener
import ru.pelraro.ui.EditModeTutorialListener
import ru.pelraro.ui.EditModeTutorialResolver
import ru.pelraro.ui.FadeListener
import ru.pelraro.ui.FoldersFragmentListener
import ru.pelraro.ui.MailsFragmentListener
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.SetTagInterface
import ru.pelraro.ui.ToolbarAnimatorFactory
import ru.pelraro.ui.base.AccessPresenter
import ru.pelraro.ui.base.BaseErrorResolver
import ru.pelraro.ui.base.BaseViewImpl
import ru.pelraro.ui.bottomsheet.StatusBarIconManager
import ru.pelraro.ui.bottomsheet.StatusBarIconManagerResolver
import ru.pelraro.ui.calendar.CalendarIntentHandler
import ru.pelraro.ui.dialogs.PrivacyAgreementChangedDialog
import ru.pelraro.ui.dialogs.ResultReceiverDialog
import ru.pelraro.ui.dialogs.UpdateCredentialsDialog
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.mailbox.AccessorHolder
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer
import ru.pelraro.ui.fragments.mailbox.FoldersDrawer
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.MailsFragment
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer
import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorialProvider
import ru.pelraro.ui.fragments.view.statusbar.SlideStackStatusBar
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver
import ru.pelraro.ui.fragments.view.toolbar.bottom.BottomToolBar
import ru.pelraro.ui.fragments.view.toolbar.bottom.BottomToolBarFactory
import ru.pelraro.ui.fragments.view.toolbar.theme.PortalToolbarConfiguration
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration
import ru.pelraro.ui.navigation.DrawerDelegate
import ru.pelraro.ui.portal.presenter.MailPortalPresenter
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.uikit.animation.ToolBarAnimator
import ru.pelraro.util.AccessibilityViewManager
import ru.pelraro.util.ChangeAccessibilityActivity
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.util.SnackbarParamsProviderImpl
import ru.pelraro.util.analytics.AppMetricsTrackerUtils
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.AckPushProxyHandler
import ru.pelraro.util.push.ack.AckPushHandler
import ru.pelraro.utils.CastUtils
import ru.pelraro.utils.Locator
import ru.pelraro.utils.analytics.SessionTracker
import ru.pelraro.utils.lifecycle.OnTopStateListener
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager

/**
 * Each listed interface is served either directly or by forwarding to a lateinit delegate assigned
 * in onCreate, so a call that arrives before onCreate assigns that delegate would throw
 * UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
@LogConfig(logTag = "MailPortalActivity")
class MailPortalActivity :
    Hilt_MailPortalActivity(),
    ToolbarConfigurationResolver,
    AccessorHolder,
    BaseErrorResolver,
    ResultReceiverDialog.DialogResultReceiver,
    MailsFragmentListener,
    EditModeTutorialResolver,
    NavDrawerResolver,
    AccountSelectionListener,
    FadeListener,
    ToolbarManagerResolver,
    CoordinatorLayoutResolver,
    BackDropDelegateResolver,
    SetTagInterface,
    ToolbarAnimatorFactory,
    AccessibilityErrorDelegateProvider,
    OnMailItemSelectedListener,
    FoldersFragmentListener,
    BottomBarUpdater,
    AccountCanceledListener,
    AuthDialogInvoker,
    PortalHostProvider,
    ToolbarUpdater,
    EditModeListener,
    SnackbarUpdater,
    DataManager.LogoutLastAccountListener,
    StatusBarIconManagerResolver,
    ThemeLoaderListener,
    DataManager.LogoutAccountAsyncListener,
    OnTopStateListener,
    MailPortalPresenter.View, ChangeAccessibilityActivity {
    companion object {
        private val LOG = Log.getLog(MailPortalActivity::class.java)
    }

    /**
     * Re-requests the background theme whenever the mailbox profile changes. It is registered in
     * onResume and unregistered in onPause, so it reacts only while the activity is resumed.
     */
    private val profileResourceObserver = object : MailboxProfileResourceObserver() {
        override fun onChanged() {
            super.onChanged()
            applyTheme()
        }
    }

    /**
     * Set in onCreate from the application context before the access processor and interactor
     * accessor are created. It is shared with the interactor accessor, BaseViewImpl, the calendar
     * intent handler and the mailbox context delegate.
     */
    internal lateinit var dataManager: CommonDataManager

    @Inject
    lateinit var sslCertificatesManager: SSLCertificatesManager

    @Inject
    override lateinit var accessibilityViewManager: AccessibilityViewManager

    /**
     * Injected as a Lazy, so the tracker is only resolved when onStart calls get().
     */
    @set:Inject
    lateinit var appMetricsTrackerProvider: Lazy<AppMetricsTracker>

    private lateinit var editModeTutorialListener: EditModeTutorialListener
    private lateinit var editModeTutorialProvider: EditModeTutorialProvider
    private lateinit var mailsFragmentListener: MailsFragmentListener
    private lateinit var drawerDelegate: DrawerDelegate
    private lateinit var accountsSelectionListener: AccountSelectionDelegate
    private lateinit var navDrawerResolver: NavDrawerResolver
    private lateinit var errorResolver: BaseErrorResolver
    private lateinit var fadeListener: FadeListener
    private lateinit var innerScrollLListenerDelegate: ToolBarAnimator.InnerScrollListenerDelegate
    private lateinit var toolBarAnimator: ToolBarAnimator
    private lateinit var bottomToolbar: BottomToolBar
    private lateinit var snackbarUpdater: SnackbarUpdater
    private lateinit var uniqID: String
    /**
     * Replaced by initToolbarManager in onCreate, replaced again each time setUpToolbar runs, and
     * set to null whenever a tab app is detached. Callers of getToolbarManager must therefore
     * handle null.
     */
    private var toolbarManager: ToolbarManager? = null
    private var toolbar: CustomToolbar? = null
    /**
     * The theme manager only receives this weak reference, so the reference by itself does not
     * keep the activity reachable.
     */
    private lateinit var themeLoaderListener: WeakReference<ThemeLoaderListener>
    private lateinit var designManager: DesignManager
    /**
     * Non-null only between the attach or resume of a MailsFragment tab and its detach. While it
     * is null, snackbarTarget, back handling and result forwarding skip the mail list.
     */
    private var mailsFragment: MailsFragment? = null
    private lateinit var changeMailboxContextDelegate: ChangeMailboxContextDelegate
    private lateinit var presenter: MailPortalPresenter
    private lateinit var ackPushHandler: AckPushHandler

    @Inject
    lateinit var authOperationExecutor: AuthOperationExecutor

    @Inject
    lateinit var consentManager: ConsentManager

    /**
     * Created on first use, which happens when a SET_CHILDBOX_PASS_SUCCESS result arrives with
     * RESULT_OK.
     */
    private val snackbarParamsProvider by lazy { SnackbarParamsProviderImpl(this) }

    private lateinit var toolbarConfiguration: ThemeToolbarConfiguration
    private lateinit var accessProcessorDelegate: AccessPresenter
    private lateinit var baseView: BaseViewImpl

    override fun onEditModeChanged(editMode: Boolean) {
        // Uses the same adapter id string that onCreate stores in uniqID.
        getAppHost().setEditMode(getString(com.fly.app.mail.R.string.mail_app_adapter_id), editMode)
    }

    override fun onAppsUpdated() {
        super.onAppsUpdated()
        // After the base handling runs, asks the push transport to sync portal apps if it needs
        // to.
        syncPortalApps()
    }

    override fun startSingleApp(appId: String) {
        startActivity(SingleMailAppActivity.createIntent(this, appId))
    }

    override fun showAuthDialog(profile: MailboxProfile?) {
        // The dialog's result comes back through onResult2 under SIGN_IN_DIALOG.
        // commitAllowingStateLoss lets the add go through even after the state has been saved.
        val dialog: ResultReceiverDialog = UpdateCredentialsDialog.newInstance(this, profile)
        dialog.setRequestCode(RequestCode.SIGN_IN_DIALOG)
        supportFragmentManager.beginTransaction()
            .add(dialog, "SignIn")
            .commitAllowingStateLoss()
    }

    /**
     * Inflates a new toolbar container on every call, makes its toolbar the support action bar,
     * binds a support toolbar manager to it and registers the container with the app host under
     * uniqID. It runs when a MailsFragment tab resumes, when the host invalidates this app's
     * toolbar, and from refreshToolbar.
     */
    private fun setUpToolbar() {
        val toolbarContainer =
            View.inflate(this, com.fly.app.mail.R.layout.portal_mail_toolbar, null)
        toolbar = toolbarContainer.findViewById(com.vk.search.R.id.toolbar)
        setSupportActionBar(toolbar)
        // Removes the navigation icon that setSupportActionBar may have shown.
        toolbar?.setNavigationIcon(null)
        toolbarManager = ToolbarManagerFactory().createLeelooSupportToolbarManager(
            this,
            toolbarConfiguration,
            toolbar!!
        )
        // Middle ellipsizing keeps both the start and the end of a long title visible.
        toolbar?.getTitleView()?.ellipsize = TextUtils.TruncateAt.MIDDLE

        // The style is applied before the container goes to the host, so the host receives a
        // toolbar that is already styled.
        toolbarManager!!.applyToolbarStyle()
        getAppHost().setToolbar(
            uniqID,
            toolbarContainer,
            PortalToolbarThemeAnimator(
                supportActionBar!!,
                toolbarConfiguration,
                toolbarManager!!,
                SearchConfig.getSearchConfig(this).isCloudSearchAvailable
            )
        )
    }

    /**
     * Returns true only for request codes this method does not handle itself. Payment results are
     * always forwarded to the mail list first, whichever branch follows. For example,
     * GET_BASE_PERMISSIONS with RESULT_OK calls onPermissionGranted(true), passes data to
     * handleUndoIntent and returns false, so onActivityResult skips super.
     */
    private fun handleResult(requestCode: RequestCode, resultCode: Int, data: Intent?): Boolean {
        if (isPaymentRequest(requestCode)) {
            mailsFragment?.handleActivityResult(requestCode, resultCode, data)
        }
        // Only results not consumed here are passed on to the default handling
        return when (requestCode) {
            RequestCode.GET_BASE_PERMISSIONS -> {
                // Only RESULT_OK counts as granted, so RESULT_CANCELED or any other code reports
                // false.
                accessProcessorDelegate.onPermissionGranted(resultCode == RESULT_OK)
                mailsFragment?.handleUndoIntent(data)
                false
            }

            RequestCode.INSTALL_SSL_CERTIFICATES -> {
                // The certificate manager gets the raw integer id of the request code, not the
                // enum.
                sslCertificatesManager.onActivityResult(this, requestCode.id(), resultCode)
                mailsFragment?.handleUndoIntent(data)
                false
            }

            else -> {
                mailsFragment?.handleUndoIntent(data)
                true
            }
        }
    }

    /**
     * Acts only on RESULT_OK with SET_CHILDBOX_PASS_SUCCESS, where it shows the snackbar
     * parameters from the lazy provider. Every other combination is ignored. onActivityResult
     * calls this before handleResult.
     */
    private fun handleSnackbarResult(requestCode: RequestCode, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                RequestCode.SET_CHILDBOX_PASS_SUCCESS -> {
                    snackbarUpdater.showParams(snackbarParamsProvider.snackbarParams)
                }

                else -> {}
            }
        }
    }

    /**
     * Casts the application to MailApplication to reach its push component, so this method needs
     * that application class.
     */
    private fun syncPortalApps() {
        (application as MailApplication).pushComponent.pusherTransport.syncPortalAppsIfNeeded()
    }

    override fun onThemeLoaded(bean: ThemeBean) {
        getThemeController().setTheme(bean)
    }

    /**
     * A folder id of 0 counts as the default folder, and onBackPressed relies on this.
     */
    private val isDefaultFolderSelected: Boolean
        get() = dataManager.getMailboxContext().folderId == 0L

    /**
     * Asks for the Background theme. The result comes back through onThemeLoaded via the weak
     * listener reference.
     */
    private fun applyTheme() {
        designManager.themeManager
            .requestTheme(Background, themeLoaderListener)
    }

    /**
     * Only PLUS_ONE and GOOGLE_PAY count as payment requests.
     */
    private fun isPaymentRequest(requestCode: RequestCode): Boolean {
        return requestCode == RequestCode.PLUS_ONE || requestCode == RequestCode.GOOGLE_PAY
    }

    /**
     * Gets the CompositeAccessProcessor from the dependency storage bound to this activity,
     * passing a creator closure the storage can use to build one.
     */
    private fun createCompositeAccessProcessor(): CompositeAccessProcessor {
        return DependencyStorageObtainer.obtain(
            this,
            CompositeAccessProcessor::class.java,
            MailPortalActivityCreateCompositeAccessProcessorClosure()
        )
    }

    /**
     * Same storage pattern as above. The creator captures dataManager, so dataManager must be
     * assigned before this runs, which onCreate does.
     */
    private fun createInteractorAccessor(): InteractorAccessor {
        return DependencyStorageObtainer.obtain(
            this,
            InteractorAccessor::class.java,
            object : DependencyObtainer.Creator<InteractorAccessor> {
                override fun create(): InteractorAccessor {
                    return InteractorAccessor(dataManager)
                }
            })
    }

    override val simpleAccessor: SimpleAccessor
        get() = accessProcessorDelegate.getSimpleAccessor()

    /**
     * Always null. Snackbars use the coordinator that createSnackbarUpdater finds by id instead.
     */
    override val coordinatorLayout: CoordinatorLayout?
        get() = null

    override fun setDrawerType(drawerType: DrawerType) {
        bottomToolbar.setDrawerType(drawerType)
    }

    override fun onFolderSelected(folder: Long) {
        // The navigation drawer is hidden and any backdrop closed before the folder id is passed
        // on.
        navDrawerResolver.hideNavDrawer()
        getAppHost().getBackDropDelegate()?.close()
        openFolderInternal(folder)
    }

    /**
     * Selection changes are ignored by the activity.
     */
    override fun onSelectionChanged(
        from: Int,
        to: Int,
        reason: OnMailItemSelectedListener.SelectionChangedReason,
        updatingDataSetAllowed: Boolean
    ) {
    }

    override fun onSelectionModeChanged(selection: Boolean) {
    }

    fun setCurrentFolder(folder: MailBoxFolder?) {
        accessProcessorDelegate.onFolderRefreshed(folder)
    }

    override fun replace(oldState: SnackbarParams, newState: SnackbarParams) {
        // Goes through snackbarTarget, so the replacement happens in the mail list while it is
        // attached.
        snackbarTarget.replace(oldState, newState)
    }

    override fun getTutorialListener(): EditModeTutorialListener {
        return editModeTutorialListener
    }

    override fun getTutorialProvider(): EditModeTutorialProvider {
        return editModeTutorialProvider
    }

    override fun isEditModeActive(): Boolean {
        return mailsFragmentListener.isEditModeActive()
    }

    override fun getSelectedCount(): Int {
        return mailsFragmentListener.getSelectedCount()
    }

    override fun onAccountSelected(mailboxProfile: MailboxProfile) {
        accountsSelectionListener.onAccountSelected(mailboxProfile)
    }

    /**
     * The session and both performance traces start first. The activity load trace stops in
     * onResume, so it covers creation through the first resume. Everything up to super.onCreate is
     * assigned first, so interface methods called during the base class's creation find their
     * delegates set. getAppHost() is already used before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        SessionTracker.getInstance(applicationContext).startSession()
        PerformanceMonitor.getInstance(applicationContext).getPortalMailsListLoadTrace().start()
        PerformanceMonitor.getInstance(applicationContext).getPortalActivityLoadTrace().start()
        // The dark theme and the dynamic strings factory are installed before super.onCreate.
        DarkThemeUtils.applyAutoThemeIfNeeded(this)
        DynamicStringsFactoryInstaller.installCompatFactory(this)

        toolbarConfiguration = PortalToolbarConfiguration(this)
        // onAppToolbarInvalidated compares against this id, and setUpToolbar registers the toolbar
        // under it.
        uniqID = getString(com.fly.app.mail.R.string.mail_app_adapter_id)
        dataManager = CommonDataManager.from(applicationContext)
        val processor = createCompositeAccessProcessor()
        val interactorAccessor = createInteractorAccessor()
        baseView = BaseViewImpl(this, processor, dataManager, this)
        // Built from the processor and accessor above. The simpleAccessor, interactorAccessor,
        // isAccessGranted and access-error members all read from this presenter.
        accessProcessorDelegate = AccessPresenter(processor, interactorAccessor, baseView)
        editModeTutorialListener = EmptyEditModeTutorialListener()
        editModeTutorialProvider = EmptyEditModeTutorialProvider()
        mailsFragmentListener = MailsFragmentListenerImpl(this, accessProcessorDelegate)
        // The same instance is both drawerDelegate and the delegate inside NavDrawerResolverImpl,
        // so the two share one drawer state.
        val drawerDelegateImpl = DrawerDelegateImpl(getAppHost().getBottomSheetNavigator())
        drawerDelegate = drawerDelegateImpl
        navDrawerResolver = NavDrawerResolverImpl(drawerDelegateImpl, getAppHost().getBottomSheetNavigator())
        // Receives savedInstanceState here, and onSaveInstanceState writes its state back through
        // saveState.
        accountsSelectionListener = AccountSelectionDelegate(
            this,
            this,
            this,
            simpleAccessor,
            getBottomSheetNavigatorImpl(),
            savedInstanceState
        )
        errorResolver = ErrorResolverImpl(this)
        fadeListener = PortalFadeDelegate(this)
        // These empty implementations are what getInnerScrollListenerDelegate and
        // getToolBarAnimator return.
        innerScrollLListenerDelegate = EmptyInnerScrollLListenerDelegate()
        toolBarAnimator = EmptyToolbarAnimator()
        designManager = Locator.from(this).locate(DesignManager::class.java)
        themeLoaderListener = WeakReference<ThemeLoaderListener>(
            CastUtils.cast(
                this,
                ThemeLoaderListener::class.java
            )
        )
        // Registered on every create and removed in onDestroy, which keeps the host from holding
        // listeners of destroyed activities.
        getAppHost().addTabAppAdapterChangedListener(appListener)
        changeMailboxContextDelegate = ChangeMailboxContextDelegate(this, dataManager)
        ackPushHandler = AckPushProxyHandler(this)
        // Handles the launch intent before super.onCreate. onNewIntent handles later intents.
        ackPushHandler.handleAckPushIntent(intent)
        super.onCreate(savedInstanceState)
        LOG.d("On create; saveInstanceState = $savedInstanceState ; Intent = $intent")
        // The portal layout, and so its coordinator, exists once the base onCreate has run.
        createSnackbarUpdater()

        // The interactor factory gets the same interactorAccessor as the access presenter, so
        // presenters and access checks share one accessor.
        val presenterFactory = PresenterFactoryCreator.create(
            this,
            InteractorFactoryCreator.createFactory(
                this,
                InteractorObtainers.forActivity(this),
                interactorAccessor, authOperationExecutor
            )
        )
        presenter = presenterFactory.createMailPortalPresenter(
            accessProcessorDelegate.getAccessibilityErrorDelegate(), this
        )
        bottomToolbar = BottomToolBarFactory(this).createToolBar(
            accountsSelectionListener,
            fadeListener,
            presenterFactory,
            drawerDelegate,
            this,
            ConfigurationRepository.from(this).getConfiguration()
        )
        // Looked up after super.onCreate, when the layout exists, and passed to the bottom toolbar
        // through the closure.
        val coordinatorLayout =
            findViewById<CoordinatorLayout>(com.vk.superapp.R.id.coordinator_layout)
        // Receives savedInstanceState here. onNewIntent calls the handler without it.
        CalendarIntentHandler(
            this, dataManager,
            MailAppDependencies.analytics(this)
        ).handleIntent(intent, savedInstanceState)
        // Installs a manager that is not bound to a toolbar, used to color the navigation bar
        // until a mail tab resumes and setUpToolbar replaces it.
        initToolbarManager()
        setupStatusBar(savedInstanceState)
        designManager = Locator.from(this).locate(DesignManager::class.java)
        // The bottom bar view must be set before create is called on the bottom toolbar.
        bottomToolbar.setBottomBar(getBottomBar())
        bottomToolbar.create(
            this,
            navDrawerResolver,
            MailPortalActivityOnCreateClosure(coordinatorLayout),
            savedInstanceState,
            getAppHost()
        )
        // Uses refreshTheme here, while resume and profile changes go through requestTheme.
        designManager.themeManager
            .refreshTheme(Background, themeLoaderListener)
        ActivityCallback.register(this)
        // Access checks run only on a fresh start. After recreation they are skipped here, but
        // onNewIntent always runs them.
        if (savedInstanceState == null) {
            handleAccessCallback()
        }
    }

    private fun initToolbarManager() {
        toolbarManager =
            ToolbarManagerFactory().createLeelooToolbarManager(this, toolbarConfiguration, null)
        toolbarManager?.applyNavigationBarColor(this)
    }

    /**
     * Releases the host binding, bottom toolbar and account event after the base destroy. Removing
     * the listener pairs with its registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        accessProcessorDelegate.detachHost()
        bottomToolbar.onDestroy()
        accountsSelectionListener.detachEvent()
        getAppHost().removeTabAppAdapterChangedListener(appListener)
    }

    /**
     * Without a next profile, starts the logout flow with the current login (null when the profile
     * is null) and finishes. Otherwise it reloads the theme for whichever profile is now current.
     */
    override fun onLogout(currentProfile: MailboxProfile?, hasNextProfile: Boolean) {
        if (!hasNextProfile) {
            SplashScreenActivity.startLogoutFlow(this@MailPortalActivity, currentProfile?.login)
            finish()
        } else {
            applyTheme()
        }
    }

    fun onNoOp() {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LOG.d("On new intent : $intent")
        ackPushHandler.handleAckPushIntent(intent)
        // Only intents carrying extra_undo reach the mail list. Ack handling, calendar handling
        // and access checks run for every intent.
        if (intent.hasExtra("extra_undo")) {
            getMailsFragment()?.handleUndoIntent(intent)
        }
        CalendarIntentHandler(
            this,
            dataManager,
            MailAppDependencies.analytics(this)
        ).handleIntent(intent)
        handleAccessCallback()
    }

    /**
     * Notifies the access presenter and stops observing the profile before the base pause.
     * Accessibility is switched off only when some accessibility service is enabled.
     */
    override fun onPause() {
        accessProcessorDelegate.notifyHostStateChanged()
        dataManager.unregisterProfileObserver(profileResourceObserver)
        if (AccessibilityUtils.hasEnabledAccessibilityServices(this)) {
            accessibilityViewManager.disableActivityAccessibility(this)
        }
        super.onPause()
    }

    /**
     * Mirrors onPause: the observer is registered and the theme requested again, and the activity
     * load trace started in onCreate stops here. The lambda given to the consent manager calls
     * PrivacyAgreementChangedDialog.isShown with this activity's fragment manager.
     */
    override fun onResume() {
        super.onResume()
        accessProcessorDelegate.notifyHostStateChanged()
        accessProcessorDelegate.onActivityResumed()
        dataManager.registerProfileObserver(profileResourceObserver)
        applyTheme()
        bottomToolbar.onResume()
        PerformanceMonitor.getInstance(applicationContext).getPortalActivityLoadTrace().stop()
        consentManager.openConsentScreenIfNeeded("MailPortalActivity") {
            PrivacyAgreementChangedDialog.isShown(supportFragmentManager)
        }
        if (AccessibilityUtils.hasEnabledAccessibilityServices(this)) {
            accessibilityViewManager.enableActivityAccessibility(this)
        }
    }

    /**
     * Saves bottom toolbar and account selection state, which onCreate passes back through
     * savedInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bottomToolbar.saveState(outState)
        accountsSelectionListener.saveState(outState)
    }

    private fun openFolderInternal(folder: Long) {
        dataManager.deleteFolderById(folder)
    }

    override fun onStart() {
        super.onStart()
        // Tracking happens only when the lazy provider yields a non-null tracker.
        appMetricsTrackerProvider.get()?.let {
            AppMetricsTrackerUtils.trackMailsFromStartSpeed(
                "portal_open_mails_list_from_start",
                it, getDataManager(), this@MailPortalActivity
            )
        }
    }

    override fun onStop() {
        super.onStop()
        MailAppDependencies.analytics(this).sendOnStopMailPortalActivity()
    }

    /**
     * Runs the block through the simple accessor. Inside it, the action builder's checks run
     * first, and only then does the mailbox context delegate handle the intent.
     */
    private fun handleAccessCallback() {
        simpleAccessor.access { holder ->
            ActionBuilderImpl<ActionBuilderImpl<*>>(this@MailPortalActivity, dataManager)
                .withAccessCallBack(holder)
                .performChecks()
            changeMailboxContextDelegate.handleIntent()
        }
    }

    /**
     * Keeps mailsFragment and the toolbar fields in step with the mail tab's lifecycle in the
     * host.
     */
    private val appListener: InternalAppHost.TabAppAdapterChangedListener =
        object : InternalAppHost.TabAppAdapterChangedListener {
            override fun onTabAppDetached(appId: String, fragment: Fragment) {
                if (fragment is MailsFragment) {
                    mailsFragment = null
                }
                // The toolbar references are cleared on every detach, not just for MailsFragment.
                toolbar = null
                toolbarManager = null
            }

            // A resumed MailsFragment gets a new toolbar and an onFolderChanged(null) call. The
            // bottom bar is shown whichever tab resumes.
            override fun onTabAppResumed(appId: String, fragment: Fragment) {
                if (fragment is MailsFragment) {
                    mailsFragment = fragment
                    setUpToolbar()
                    fragment.onFolderChanged(null)
                }
                getBottomBar().show()
            }

            // Attach only records the fragment and clears the support action bar. The toolbar is
            // built later, on resume.
            override fun onTabAppAttached(appId: String, fragment: Fragment) {
                if (fragment is MailsFragment) {
                    mailsFragment = fragment
                    resetSupportActionBar()
                }
            }

            override fun onAppToolbarInvalidated(appId: String) {
                // Only invalidations for this app's own id rebuild the toolbar.
                if (uniqID == appId) {
                    setUpToolbar()
                }
            }
        }

    override fun showFoldersDrawer() {
        // The drawer tags must match the ones used in lookups: dismissAccountsDrawer finds the
        // accounts drawer by account_drawer.
        getAppHost().getBottomSheetNavigator().showFragment(FoldersDrawer(), "folders_drawer")
    }

    override fun showAccountsDrawer() {
        getAppHost().getBottomSheetNavigator().showFragment(AccountsDrawer(), "account_drawer")
    }

    override fun dismissAccountsDrawer() {
        // The nullable cast yields null when no fragment has that tag.
        val fragment = getAppHost().getBottomSheetNavigator().findFragment("account_drawer") as AccountsDrawer?
        fragment?.closeScreen()
    }

    override val interactorAccessor: InteractorAccessor
        get() = accessProcessorDelegate.getInteractorAccessor()

    /**
     * Always shows the message through the activity's own updater with centered text, even while
     * the mail list is attached.
     */
    fun showSnackbarMessage(message: String) {
        snackbarUpdater.showParams(
            SnackbarParams().setMessageAligned(
                message,
                SnackbarParams.TextAlignment.CENTER
            )
        )
    }

    // The mails list shows snackbars itself while it is attached
    private val snackbarTarget: SnackbarUpdater
        get() = mailsFragment ?: snackbarUpdater

    override fun showParams(params: SnackbarParams): Boolean {
        return snackbarTarget.showParams(params)
    }

    override fun dismiss(params: SnackbarParams) {
        snackbarTarget.dismiss(params)
    }

    /**
     * Called from onCreate after super.onCreate, because the coordinator layout it looks up only
     * exists then. Other snackbar calls use the updater stored here.
     */
    fun createSnackbarUpdater(): SnackbarUpdater {
        val coordinatorLayout =
            findViewById<CoordinatorLayout>(com.vk.superapp.R.id.coordinator_layout)
        snackbarUpdater = MailSnackbarUpdaterImpl(
            coordinatorLayout,
            layoutInflater,
            this,
            com.fly.app.mail.R.id.coordinator_bottom_app_bar
        )
        return snackbarUpdater
    }

    override fun onFadeOut() {
        fadeListener.onFadeOut()
    }

    override fun onFadeIn() {
        fadeListener.onFadeIn()
    }

    override fun getInnerScrollListenerDelegate(): ToolBarAnimator.InnerScrollListenerDelegate {
        return innerScrollLListenerDelegate
    }

    override fun refreshAccessor() {
        // Clears the access processor held by the access presenter.
        accessProcessorDelegate.clearAccessProcessor()
    }

    fun refreshAccess() {
        accessProcessorDelegate.notifyHostStateChanged()
    }

    override fun refreshBottomBar() {
        // Reattaches the bottom toolbar to this activity, the nav drawer resolver and the app
        // host.
        bottomToolbar.attach(this, navDrawerResolver, getAppHost())
    }

    override fun getToolbarManager(): ToolbarManager? {
        return toolbarManager
    }

    override fun refreshToolbar() {
        setUpToolbar()
    }

    override fun getToolBarAnimator(): ToolBarAnimator {
        return toolBarAnimator
    }

    override fun getBackDropDelegate(): BackDropDelegate? {
        return getAppHost().getBackDropDelegate()
    }

    /**
     * Every dialog result first goes to the mail list as an undo intent. A SIGN_IN_DIALOG result
     * is applied only while the account listener holds an event: RESULT_OK reads the click action
     * extra and passes it on, any other code cancels the event, and the event is cleared in both
     * cases.
     */
    override fun onResult2(requestCode: RequestCode?, resultCode: Int, data: Intent?) {
        mailsFragment?.handleUndoIntent(data)
        if (requestCode == RequestCode.SIGN_IN_DIALOG && !accountsSelectionListener.hasNoEvent()) {
            if (resultCode == RESULT_OK) {
                val action = data!!.getSerializableExtra(
                    "extra_item_click_action"
                ) as UpdateCredentialsDialog.UpdateCredentialsActions?
                accountsSelectionListener.onUpdateCredentialsAction(action)
            } else {
                accountsSelectionListener.cancelEvent()
            }
            accountsSelectionListener.clearEvent()
        }
    }

    override fun onPortalRequired() {
        Locator.from(this)
            .locate(WebViewUpdateDialogCreator::class.java)
            .showDialog(this)
    }

    override fun closeNavDrawer(withAnimation: Boolean) {
        navDrawerResolver.closeNavDrawer(withAnimation)
    }

    override fun setTag(tag: String?) {
        toolbar?.setTag(tag)
    }

    override fun getAccessibilityErrorDelegate(): AccessibilityErrorDelegate {
        return accessProcessorDelegate.getAccessibilityErrorDelegate()
    }

    override fun hideNavDrawer() {
        navDrawerResolver.hideNavDrawer()
    }

    override fun onAccountUpdated(mailboxProfile: MailboxProfile) {
        accountsSelectionListener.onAccountUpdated(mailboxProfile)
    }

    override fun showActionsDrawer() {
        getAppHost().getBottomSheetNavigator().showFragment(NewActionsDrawer(), "actions_drawer")
    }

    override fun requestPermissions2(permissions: List<Permission>?) {
        errorResolver.requestPermissions2(permissions)
    }

    /**
     * The snackbar result check runs first. The base class gets the result only when handleResult
     * returns true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        handleSnackbarResult(RequestCode.from(requestCode), resultCode, data)
        if (handleResult(RequestCode.from(requestCode), resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Access counts as granted while no folder access is pending in the presenter.
     */
    override val isAccessGranted: Boolean
        get() = !accessProcessorDelegate.hasPendingFolderAccess()

    override fun showAccessError() {
        errorResolver.showAccessError()
    }

    override fun resolveFolderAccess(folder: MailBoxFolder?) {
        errorResolver.resolveFolderAccess(folder)
    }

    override fun onFolderLoginCancelled(folder: MailBoxFolder) {
        errorResolver.onFolderLoginCancelled(folder)
    }

    override fun onGetMessage(event: MailViewFragment.GetMessageEvent) {
        mailsFragmentListener.onGetMessage(event)
    }

    override fun onAccountCanceled() {
        accountsSelectionListener.cancelEvent()
    }

    override fun onLogoutCompleted() {
        // runOnUiThread runs the theme request at once on the main thread and posts it from any
        // other thread.
        runOnUiThread { applyTheme() }
    }

    /**
     * Sets the importance on the coordinator inside the portal content container. If either view
     * is missing, nothing changes.
     */
    override fun setImportance(importance: Int) {
        findViewById<View>(com.fly.app.mail.R.id.portal_content_container)
            ?.findViewById<View>(com.vk.superapp.R.id.coordinator_layout)
            ?.importantForAccessibility = importance
    }

    override fun onMailsFragmentReset() {
        mailsFragmentListener.onMailsFragmentReset()
    }

    override fun onMailsLoaded() {
        mailsFragmentListener.onMailsLoaded()
    }

    override fun hasMailsFragment(): Boolean {
        return mailsFragmentListener.hasMailsFragment()
    }

    override fun updateCounter(counter: Long) {
        bottomToolbar.updateCounter(counter)
    }

    /**
     * The mail list is considered only while it is visible, and it gets the first chance to
     * consume the press. If it declines and a non-default folder is selected, the press ends with
     * folder id 0. Otherwise the bottom toolbar may consume it, and only then does the base class
     * handle it.
     */
    override fun onBackPressed() {
        val mailsFragmentInternal = mailsFragment?.takeIf { it.isVisible }
        if (mailsFragmentInternal?.onBackPressed() == true) {
            return
        }
        if (mailsFragmentInternal != null && !isDefaultFolderSelected) {
            openFolderInternal(0)
            return
        }

        if (!bottomToolbar.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun getMailsListMode(): Int {
        return mailsFragmentListener.getMailsListMode()
    }

    override val orientation: Int
        get() = resources.configuration.orientation

    fun getDataManager(): DataManager {
        return dataManager
    }

    override fun getStatusBarIconManager(): StatusBarIconManager {
        return provideStatusBarIconManager()
    }

    private fun getMailsFragment(): MailsFragment? {
        return mailsFragment
    }

    /**
     * The slide-stack status bar configuration is applied only on a fresh start, not after
     * recreation.
     */
    private fun setupStatusBar(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            StatusBarConfigurator.applyConfiguration(this, SlideStackStatusBar)
        }
    }

    override fun getToolbarConfiguration(): ThemeToolbarConfiguration {
        return toolbarConfiguration
    }

    override fun onMailsFragmentAction() {
        mailsFragmentListener.onMailsFragmentAction()
    }

    override fun getDrawerDelegate(): DrawerDelegate {
        return drawerDelegate
    }

    /**
     * Coming to the top notifies the access presenter, like resume does. Leaving the top does
     * nothing.
     */
    override fun onTopEntered() {
        accessProcessorDelegate.notifyHostStateChanged()
    }

    override fun onTopLeft() {}

    /**
     * Clears the support action bar when a MailsFragment attaches. setUpToolbar installs the new
     * one when that fragment resumes.
     */
    fun resetSupportActionBar() {
        setSupportActionBar(null)
    }
}
