/*
 * Builds the ordered list of start-up steps. collectSetUps creates one SetUp per component through
 * small factory methods and inserts each into a LinkedHashSet, whose iteration order is insertion
 * order, so a step's position in the method is the only thing that records which step precedes
 * which. The zone headings are plain comments and carry no value of their own. addCoreSetUps
 * places a block of five steps in the middle of that sequence. Every factory method builds a new
 * object on each call, and a subclass in the same package can override the package-private ones to
 * swap a step while keeping its slot.
 */
package ru.pelraro.setup;

import androidx.annotation.CallSuper;

import java.util.LinkedHashSet;
import java.util.Set;

public class SetUpFactory {
    /**
     * Overrides must call this implementation, and lint checks this through the annotation; an
     * override that skips super loses the whole ordered list, because nothing else builds it.
     */
    @CallSuper
    public Set<SetUp> collectSetUps() {
        // Used only as the initial capacity. With the default load factor of 0.75 the table holds
        // 225 entries before it resizes, and the steps added below stay under that count. Adding
        // more steps only makes the table grow; it does not fail.
        int recommendedSetUpsCount = 300;
        // LinkedHashSet ignores an add whose element is already present by equals. A duplicate
        // therefore keeps its first position, and the later add has no effect on order.
        Set<SetUp> set = new LinkedHashSet<>(recommendedSetUpsCount);

        // SetUpers highest priority zone
        set.add(createDebugTools()); // must work before other
        set.add(createDirectoryRepository()); // must work before other

        // SetUpers High priority zone
        set.add(createFileLogHandlerRepository()); // must work after DebugTools
        // Every step from here on is placed after the two that the comments above require to come
        // first.
        set.add(createDefaultSharedPreferences());
        set.add(createInitConfigurationRepoManager()); // must work before ConfigurationRepositoryImpl
        set.add(createAdditionalAnalyticsParamsProvider());
        set.add(createApplicationEventAnalytics());
        set.add(createAnalytics());
        // Placed ahead of addCoreSetUps, so the helpers repository step inside that block, which
        // locates RequestArbiter when it builds its service, comes after it in the order.
        set.add(createRequestArbiter()); // start RequestArbiter
        set.add(createTimeProvider());
        set.add(createPortalNetworkTracker()); // must work before ReturnParamsStore
        // Inserts the five core steps exactly here, after the network tracker and before the
        // configuration repository; moving this call moves all five together.
        addCoreSetUps(set);
        // Crashlytics, which this must precede, is added near the end of the common zone.
        // SetUpFirebaseApp also locates the configuration repository, and it too is added later in
        // the common zone.
        set.add(createConfigurationRepository()); // must work before Crashlytics
        set.add(createWebView()); // must work before PermittedCookies
        set.add(createWorkScheduler()); // must work before LastSeenManager
        set.add(createDeeplinkInteractor()); // must work before SetUpUniversalLinkManager
        set.add(createUniversalLinkManager());
        set.add(createPendingIntentCreator());
        set.add(createWebViewUpdateDialogCreator());
        set.add(createPortalNetworkInterceptorFactory());

        // SetUpers Common priority zone
        set.add(createNotificationAnalytics());
        set.add(createCookieSanitizedManager());
        set.add(createApplicationLogging());
        set.add(createUdidParam());
        // The next steps form a chain: account manager settings, then platform info, then
        // Libverify (added after LifecycleCallbacks, whose handler it listens to).
        set.add(createAccountManagerSettings()); // must work before PlatformInfo
        set.add(createPlatformInfo()); // must work before Libverify
        set.add(createDistributorsParams());
        set.add(createInitializedDataManager());
        set.add(createOAuthSettings());
        set.add(createSSL());
        set.add(createNetworkServiceFactory()); // set up NetworkService with params before using
        set.add(createRequestDurationAnalytics());
        set.add(createInitThirdPartyLibrariesManager());
        set.add(createLicenseAgreementManager());
        set.add(createCookieManager());
        set.add(createSafetyVerifyManager());
        set.add(createConfigurationLoading());
        set.add(createAppMetricsTracker());
        // The step built for this entry initializes Firebase itself and then locates the
        // configuration repository added in the high zone.
        set.add(createFirebaseApp());
        set.add(createBetaStateKeeper());
        // These four stay contiguous as a chain: disk cache, memory cache, Glide, then the image
        // loader repository, each placed directly after the step it depends on.
        set.add(createDiskCache()); // must work before MemoryCacheSetUper
        set.add(createMemoryCache()); // must work before GlideFactory
        set.add(createGlide()); // must work before ImageLoaderRepo
        set.add(createImageLoaderRepo()); // must work after Glide
        set.add(createReferenceTable());
        set.add(createConfigurationReady());
        set.add(createCrashlytics()); // must work after ConfigurationRepository
        set.add(createAppCenter());
        set.add(createReturnParamsStore()); // must work after PortalNetworkTracker, ConfigurationRepositoryImpl
        set.add(createStrictMode());
        set.add(createAppUpdateManager());
        set.add(createImageParametersProvider());
        set.add(createAvatarUrlCreator());
        set.add(createFacebookSdk());
        set.add(createSendMessageStatusReceiver());
        set.add(createAuthenticator());
        set.add(createAsyncTaskHandlers());
        set.add(createAccountManager());
        set.add(createPushComponent());
        set.add(createShowNotificationTaskListener());
        set.add(createLocalPushStrategy());
        set.add(createClickerTokenManager());
        set.add(createPinValidationService());
        set.add(createRoom()); // must work before DataManager
        set.add(createDataManager());
        set.add(createShortcutUpdater());
        set.add(createLimits());
        set.add(createLifecycleCallbacks());
        set.add(createLibverify());
        set.add(createConnectionClassManager());
        set.add(createPrefetcher());
        set.add(createVkpnsHostSdk());
        set.add(createRuStoreSdk());
        set.add(createUpdatePushTransport());
        set.add(createDetachableEntryRegistry());
        set.add(createMiniMail());
        set.add(createGetDynamicHostsFromDns());
        set.add(createFoldersGrants());
        set.add(createServerApiAsserter());
        set.add(createConsentManager());
        set.add(createLastSeenManager());
        set.add(createWebViewClientFactory());
        set.add(createDesignManager());
        set.add(createUpgradesConfig());
        set.add(createSendMailService());
        set.add(createThumbnailSource());
        set.add(createPresenterFactory());
        set.add(createMyTargetAdsManager());
        set.add(createFacebookAppChecker());
        set.add(createSyncBuilder());
        set.add(createNetworkAnalytics());
        set.add(createUiTaskSchedular());
        set.add(createSoundService());
        set.add(createDynamicFeatureRepository());
        set.add(createNotification());
        set.add(createHtmlFormatter());
        set.add(createCancelTransactions());
        set.add(createNavigator());
        set.add(createTutorialManager());
        set.add(createNielsenAnalytics());
        set.add(createSubscriptions());
        set.add(createAdCache());
        set.add(createStorageAnalytics());
        set.add(createErrorReporter());
        set.add(createAppReporter());
        set.add(createMarkdownParser());
        set.add(createSettingsSync());
        set.add(createRefreshUserDataSettings());
        set.add(createEventFactory());
        set.add(createPromoManager());
        set.add(createAppStart());
        set.add(createBonusManager());
        set.add(createKarmaManager());
        set.add(createPrebid());
        set.add(createPaymentCenterManager());
        set.add(createPortalWidget());
        set.add(createContactsBackup());
        set.add(createSuperAppKit());
        set.add(createPaymentPlatesNavigator());
        set.add(createPortalManager());
        set.add(createMailItemUiEventSender());
        set.add(createSearch());
        set.add(createPortalKit());
        set.add(createCustomTabs());
        set.add(createPromoPreloader());
        set.add(createPermittedCookies()); // must work after WebView
        set.add(createEmptyStateDelegateFactory());
        set.add(createSurveyModels());
        // Six further steps still follow this one in the list, ending with the exception handler.
        set.add(createPostAllSetUpersActions());
        set.add(createCalendarInsertEventAction());
        set.add(createChildAccountsAuthManager());
        set.add(createAddressBook());
        set.add(createCalendarWidget());
        set.add(createAuthorizeSdk());
        // The last insertion, so the exception handler is last in iteration order.
        set.add(createExceptionHandler());

        // Returns the mutable set itself; anything a caller or an override adds afterwards is
        // appended after the exception handler.
        return set;
    }

    /**
     * Private, so a subclass cannot reorder this block, though it can still replace its members
     * through the package-private factory methods called here.
     */
    private void addCoreSetUps(Set<SetUp> set){
        set.add(createHelperLocalRepository());
        set.add(createHelpersRepository()); // must works after HelperLocalRepository
        set.add(createSessionTracker());
        set.add(createStorageProvider());
        set.add(createDistributorStore()); // must works after Helper
    }

    /**
     * The private factory methods, this one included, fix their step's implementation; a subclass
     * cannot override them.
     */
    private SetUp createOAuthSettings() {
        return new SetUpOAuthSettings();
    }

    private SetUp createPrebid() {
        return new SetUpPrebid();
    }

    private SetUp createGlide() {
        return new SetUpGlide();
    }

    private SetUp createSearch() {
        return new SetUpSearch();
    }

    private SetUp createMemoryCache() {
        return new SetUpMemoryCache();
    }

    /**
     * From here on the factory methods are package-private and can be overridden by a same-package
     * subclass. Their order in the class does not follow collectSetUps, so their position here has
     * no bearing on start-up order.
     */
    SetUp createClickerTokenManager() {
        return new SetUpClickerTokenManager();
    }

    SetUp createNetworkAnalytics() {
        return new SetUpNetworkAnalytics();
    }

    SetUp createUiTaskSchedular() {
        return new SetUpUiTaskSchedular();
    }

    SetUp createConfigurationLoading() {
        return new SetUpConfigurationLoading();
    }

    SetUp createRequestDurationAnalytics() {
        return new SetUpRequestDurationAnalytics();
    }

    SetUp createUniversalLinkManager() {
        return new SetUpUniversalLinkManager();
    }

    SetUp createConfigurationReady() {
        return new SetUpConfigurationReady();
    }

    SetUp createNetworkServiceFactory() {
        return new SetUpNetworkServiceFactory();
    }

    SetUp createUpdatePushTransport() {
        return new SetUpUpdatePushTransport();
    }

    SetUp createConfigurationRepository() {
        return new SetUpConfigurationRepository();
    }

    SetUp createNielsenAnalytics() {
        return new SetUpNielsenAnalytics();
    }

    SetUp createUpgradesConfig() {
        return new SetUpUpgradesConfig();
    }

    SetUp createConnectionClassManager() {
        return new SetUpConnectionClassManager();
    }

    SetUp createNotification() {
        return new SetUpNotification();
    }

    SetUp createVkpnsHostSdk() {
        return new SetUpVkpnsHostSdk();
    }

    SetUp createConsentManager() {
        return new SetUpConsentManager();
    }

    SetUp createShowNotificationTaskListener() {
        return new SetUpShowNotificationTaskListener();
    }

    SetUp createWebView() {
        return new SetUpWebView();
    }

    SetUp createContactsBackup() {
        return new SetUpContactsBackup();
    }

    SetUp createWorkScheduler() {
        return new SetUpWorkScheduler();
    }

    SetUp createCookieManager() {
        return new SetUpCookieManager();
    }

    SetUp createPendingIntentCreator() {
        return new SetUpPendingIntentCreator();
    }

    SetUp createWebViewClientFactory() {
        return new SetUpWebViewClientFactory();
    }

    SetUp createCrashlytics() {
        return new SetUpCrashlytics();
    }

    SetUp createPermittedCookies() {
        return new SetUpPermittedCookies();
    }

    SetUp createWebViewUpdateDialogCreator() {
        return new SetUpWebViewUpdateDialogCreator();
    }

    SetUp createCustomTabs() {
        return new SetUpCustomTabs();
    }

    SetUp createPresenterFactory() {
        return new SetUpPresenterFactory();
    }

    SetUp createDataManager() {
        return new SetUpDataManager();
    }

    SetUp createPinValidationService() {
        return new SetUpPinValidationService();
    }

    SetUp createDebugTools() {
        return new SetUpDebugTools();
    }

    SetUp createPlatformInfo() {
        return new SetUpPlatformInfo();
    }

    SetUp createDeeplinkInteractor() {
        return new SetUpDeeplinkInteractor();
    }

    SetUp createPortalKit() {
        return new SetUpPortalKit();
    }

    SetUp createDefaultSharedPreferences() {
        return new SetupDefaultSharedPreferences();
    }

    SetUp createPortalManager() {
        return new SetUpPortalManager();
    }

    SetUp createDirectoryRepository() {
        return new SetupDirectoryRepository();
    }

    SetUp createPortalNetworkInterceptorFactory() {
        return new SetUpPortalNetworkInterceptorFactory();
    }

    SetUp createDiskCache() {
        return new SetUpDiskCache();
    }

    SetUp createPortalNetworkTracker() {
        return new SetUpPortalNetworkTracker();
    }

    SetUp createDistributorStore() {
        return new SetUpDistributorStore();
    }

    SetUp createPortalWidget() {
        return new SetUpPortalWidget();
    }

    SetUp createDistributorsParams() {
        return new SetUpDistributorsParams();
    }

    SetUp createPostAllSetUpersActions() {
        return new SetUpPostAllSetUpersActions();
    }

    SetUp createDynamicFeatureRepository() {
        return new SetUpDynamicFeatureRepository();
    }

    SetUp createEmptyStateDelegateFactory() {
        return new SetUpEmptyStateDelegateFactory();
    }

    SetUp createPrefetcher() {
        return new SetUpPrefetcher();
    }

    SetUp createErrorReporter() {
        return new SetUpErrorReporter();
    }

    SetUp createPromoManager() {
        return new SetUpPromoManager();
    }

    SetUp createEventFactory() {
        return new SetUpEventFactory();
    }

    SetUp createPromoPreloader() {
        return new SetUpPromoPreloader();
    }

    SetUp createExceptionHandler() {
        return new SetUpExceptionHandler();
    }

    SetUp createPushComponent() {
        return new SetUpPushComponent();
    }

    SetUp createFacebookAppChecker() {
        return new SetUpFacebookAppChecker();
    }

    SetUp createNotificationAnalytics() {
        return new SetUpNotificationAnalytics();
    }

    SetUp createFacebookSdk() {
        return new SetUpFacebookSdk();
    }

    SetUp createReferenceTable() {
        return new SetUpReferenceTable();
    }

    SetUp createFileLogHandlerRepository() {
        return new SetUpFileLogHandlerRepository();
    }

    SetUp createRefreshUserDataSettings() {
        return new SetUpRefreshUserDataSettings();
    }

    SetUp createChildAccountsAuthManager() {
        return new SetUpChildAccountsAuthManager();
    }

    /**
     * The step built here runs Firebase initialization itself before creating its performance
     * monitor.
     */
    SetUp createFirebaseApp() {
        return new SetUpFirebaseApp();
    }

    SetUp createRequestArbiter() {
        return new SetUpRequestArbiter();
    }

    SetUp createDesignManager() {
        return new SetUpDesignManager();
    }

    SetUp createFoldersGrants() {
        return new SetUpFoldersGrants();
    }

    SetUp createReturnParamsStore() {
        return new SetUpReturnParamsStore();
    }

    SetUp createDetachableEntryRegistry() {
        return new SetUpDetachableEntryRegistry();
    }

    SetUp createGetDynamicHostsFromDns() {
        return new SetUpGetDynamicHostsFromDns();
    }

    SetUp createRoom() {
        return new SetUpRoom();
    }

    SetUp createPaymentCenterManager() {
        return new SetUpPaymentCenterManager();
    }

    SetUp createRuStoreSdk() {
        return new SetUpRuStoreSdk();
    }

    SetUp createPaymentPlatesNavigator() {
        return new SetUpPaymentPlatesNavigator();
    }

    SetUp createHelperLocalRepository() {
        return new SetUpHelperLocalRepository();
    }

    SetUp createSSL() {
        return new SetUpSSL();
    }

    SetUp createAccountManager() {
        return new SetUpAccountManager();
    }

    /**
     * The step built here locates RequestArbiter and LocalHelpersStorage when it creates its
     * service, and it times its own construction for analytics.
     */
    SetUp createHelpersRepository() {
        return new SetUpHelpersRepository();
    }

    SetUp createSafetyVerifyManager() {
        return new SetUpSafetyVerifyManager();
    }

    SetUp createAccountManagerSettings() {
        return new SetUpAccountManagerSettings();
    }

    SetUp createHtmlFormatter() {
        return new SetUpHtmlFormatter();
    }

    SetUp createCookieSanitizedManager() {
        return new SetUpCookieSanitizedManager();
    }

    SetUp createAdCache() {
        return new SetUpAdCache();
    }

    SetUp createImageLoaderRepo() {
        return new SetUpImageLoaderRepo();
    }

    SetUp createAdditionalAnalyticsParamsProvider() {
        return new SetUpAdditionalAnalyticsParamsProvider();
    }

    SetUp createImageParametersProvider() {
        return new SetUpImageParametersProvider();
    }

    SetUp createSendMailService() {
        return new SetUpSendMailService();
    }

    SetUp createAddressBook() {
        return new SetUpAddressBook();
    }

    /**
     * The step built here extends SetUpService rather than SetUpServiceLazy, unlike several of its
     * neighbours.
     */
    SetUp createInitConfigurationRepoManager() {
        return new SetUpInitConfigurationRepoManager();
    }

    SetUp createSendMessageStatusReceiver() {
        return new SetUpSendMessageStatusReceiver();
    }

    SetUp createAnalytics() {
        return new SetUpAnalytics();
    }

    SetUp createInitThirdPartyLibrariesManager() {
        return new SetUpInitThirdPartyLibrariesManager();
    }

    SetUp createServerApiAsserter() {
        return new SetUpServerApiAsserter();
    }

    SetUp createAppCenter() {
        return new SetUpAppCenter();
    }

    SetUp createInitializedDataManager() {
        return new SetUpInitializedDataManager();
    }

    SetUp createSessionTracker() {
        return new SetUpSessionTracker();
    }

    SetUp createAppMetricsTracker() {
        return new SetUpAppMetricsTracker();
    }

    SetUp createKarmaManager() {
        return new SetUpKarmaManager();
    }

    SetUp createSettingsSync() {
        return new SetUpSettingsSync();
    }

    SetUp createAppReporter() {
        return new SetUpAppReporter();
    }

    SetUp createLastSeenManager() {
        return new SetUpLastSeenManager();
    }

    SetUp createShortcutUpdater() {
        return new SetUpShortcutUpdater();
    }

    SetUp createAppStart() {
        return new SetUpAppStart();
    }

    SetUp createLibverify() {
        return new SetUpLibverify();
    }

    SetUp createSoundService() {
        return new SetUpSoundService();
    }

    SetUp createApplicationEventAnalytics() {
        return new SetUpApplicationEventAnalytics();
    }

    SetUp createLicenseAgreementManager() {
        return new SetUpLicenseAgreementManager();
    }

    SetUp createStorageAnalytics() {
        return new SetUpStorageAnalytics();
    }

    SetUp createApplicationLogging() {
        return new SetUpApplicationLogging();
    }

    SetUp createLifecycleCallbacks() {
        return new SetUpLifecycleCallbacks();
    }

    SetUp createStorageProvider() {
        return new SetUpStorageProvider();
    }

    SetUp createAsyncTaskHandlers() {
        return new SetUpAsyncTaskHandlers();
    }

    /**
     * The step built here derives row and column counts from the screen size and the snippet text
     * size.
     */
    SetUp createLimits() {
        return new SetUpLimits();
    }

    SetUp createStrictMode() {
        return new SetUpStrictMode();
    }

    SetUp createAuthenticator() {
        return new SetUpAuthenticator();
    }

    SetUp createLocalPushStrategy() {
        return new SetUpLocalPushStrategy();
    }

    SetUp createSubscriptions() {
        return new SetUpSubscriptions();
    }

    SetUp createAuthorizeSdk() {
        return new SetUpAuthorizeSdk();
    }

    SetUp createAppUpdateManager() {
        return new SetUpAppUpdateManager();
    }

    SetUp createSuperAppKit() {
        return new SetUpSuperAppKit();
    }

    SetUp createAvatarUrlCreator() {
        return new SetUpAvatarUrlCreator();
    }

    SetUp createMailItemUiEventSender() {
        return new SetUpMailItemUiEventSender();
    }

    SetUp createSurveyModels() {
        return new SetupSurveyModels();
    }

    SetUp createBetaStateKeeper() {
        return new SetUpBetaStateKeeper();
    }

    SetUp createMarkdownParser() {
        return new SetUpMarkdownParser();
    }

    SetUp createSyncBuilder() {
        return new SetUpSyncBuilder();
    }

    SetUp createBonusManager() {
        return new SetUpBonusManager();
    }

    SetUp createThumbnailSource() {
        return new SetUpThumbnailSource();
    }

    SetUp createCalendarInsertEventAction() {
        return new SetUpCalendarInsertEventAction();
    }

    SetUp createMiniMail() {
        return new SetUpMiniMail();
    }

    SetUp createTimeProvider() {
        return new SetUpTimeProvider();
    }

    SetUp createCalendarWidget() {
        return new SetUpCalendarWidget();
    }

    SetUp createMyTargetAdsManager() {
        return new SetUpMyTargetAdsManager();
    }

    SetUp createTutorialManager() {
        return new SetUpTutorialManager();
    }

    SetUp createCancelTransactions() {
        return new SetUpCancelTransactions();
    }

    SetUp createNavigator() {
        return new SetUpNavigator();
    }

    SetUp createUdidParam() {
        return new SetUpUdidParam();
    }
}
