package ru.pelraro.config;

import android.util.Pair;
import github.ankushsachdeva.emojicon.StickersGroup;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import ru.pelraro.authorizesdk.domain.models.NewAuthSdkConfig;
import ru.pelraro.calleridentification.CallerIdentificationConfig;
import ru.pelraro.calls.model.CallsConfig;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.data.cache.StringsMemcache;
import ru.pelraro.logic.content.BarPlace;
import ru.pelraro.logic.content.Distributor;
import ru.pelraro.logic.content.DrawableResEntry;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.PayFromLetterPlate;
import ru.pelraro.logic.content.StringResEntry;
import ru.pelraro.logic.plates.ShowRule;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.ui.presentation.Plate;
import ru.pelraro.util.connection_class.BandwidthConstants;
import java.util.Date;
import android.util.SparseArray;
import ru.pelraro.ui.fragments.mailbox.ActionMenu;
import ru.pelraro.ui.addressbook.model.Action;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.portal.app.adapter.notifications.tags.Tag;

/**
 * The app's configuration as the screens read it. MailAppConfiguration builds it from
 * DTOConfiguration through the mappers in config.dto.
 */
public interface Configuration {
    /** Whether the numbered endpoint sends its parameters as POST (1 is the first migration flag). */
    boolean isMigrationFlagEnabled(int number);

    /*
     * Values the remote configuration of this build does not carry: each answers what an unset
     * value means. MailAppConfiguration overrides those it reads.
     */
    default boolean isTrackingEnabled() { return false; }
    default boolean isSubmitFormEnabled() { return false; }
    default boolean isSafetyVerificationEnabled() { return false; }
    default boolean isRemoveAfterSpamEnabled() { return false; }
    default boolean isRemoveAfterSpamGrantedByDefault() { return false; }
    default boolean isRemoveAfterSpamNewslettersOnly() { return false; }
    default boolean isVerifiedSenderSpamConfirmationEnabled() { return false; }
    default boolean isMailRulesEnabled() { return false; }
    default boolean isLoadImagesByDefault() { return true; }
    default boolean isHeaderCollapsed() { return false; }
    default boolean isGiftCardsEnabled() { return false; }
    default boolean isConnectionClassEnabled() { return false; }
    default boolean isAccountSwitcherEnabled() { return true; }
    default String getThemePickerUrl() { return ""; }
    default String getAddPhoneUrl() { return ""; }
    /** A pattern no domain matches. */
    default Pattern getAddPhoneDomainPattern() { return Pattern.compile("(?!)"); }
    /** Group logins for sign-in analytics; no pattern is configured, so every login counts as "other". */
    default Pattern getExistingAccountClassifierPattern() { return Pattern.compile("(?!)"); }
    default Pattern getNewAccountClassifierPattern() { return Pattern.compile("(?!)"); }
    default String getRegistrationAgreementUrl() { return ""; }
    default String getProvidersJson() { return "[]"; }
    default String getOnlineBonusUrl() { return ""; }
    default String getManageSubscriptionUrl() { return ""; }
    /** The store subscription ids whose details are loaded once the configuration is in (SetUpSubscriptionsClosure). */
    default List<String> getSubscriptionConfig() { return java.util.Collections.emptyList(); }
    default String getCopyrightYear() { return ""; }
    default String getBehaviorName() { return ""; }
    default String getBaseUri() { return ""; }
    /** Sent with a configuration request so the server can tell which behaviour the app holds. */
    default String getServersConfigurationFingerprint() { return getBehaviorName(); }
    default Map<String, String> getConfigurationTimestamps() { return java.util.Collections.emptyMap(); }
    default String getConfigRequestSettings() { return null; }
    default String getConfigRequestOptions() { return null; }
    default String getConfigRequestExtras() { return null; }
    default Map<String, String> getParamsMap() { return java.util.Collections.emptyMap(); }
    default String getStringParam() { return ""; }
    default Pattern getPattern() { return Pattern.compile("(?!)"); }
    default Pattern getPhonePattern() { return Pattern.compile("\\+?[0-9]{10,15}"); }
    default int getPrefetchAttachmentsSizeMb() { return 0; }
    default int getLocalPushesPollingInterval() { return (int) java.util.concurrent.TimeUnit.MINUTES.toSeconds(15); }
    default int getLocalPushMode() { return 0; }
    default double getDrawerPullAngle() { return 30; }
    default long getSendingOutdatedTimeout() { return java.util.concurrent.TimeUnit.MINUTES.toMillis(5); }
    default long getOutdatedSendingPeriod() { return java.util.concurrent.TimeUnit.DAYS.toSeconds(7); }
    default Collection<String> getAssertionTags() { return java.util.Collections.emptySet(); }
    default Collection<Long> getMetaThreadFolderIds() { return java.util.Collections.emptyList(); }
    default Collection<Long> getConfiguredFolderIds() { return java.util.Collections.emptySet(); }
    default List<Pattern> getLoggedCommandPatterns() { return java.util.Collections.emptyList(); }
    default boolean isDarkThemeWebViewInitEnabled() { return false; }
    /** OkHttp's ping interval in milliseconds; 0 sends no pings. */
    default long getPingInterval() { return 0; }
    default boolean isRequestDurationAnalyticsEnabled() { return false; }
    default boolean isPushAnalyticsEnabled() { return false; }
    default boolean isPushEnabled() { return true; }
    default boolean isSslCertificatesInstallEnabled() { return false; }
    default boolean isDynamicStringsEnabled() { return false; }
    default boolean getRadarLogsEnabled() { return false; }
    default List<Pattern> getTrafficEventsToTrack() { return java.util.Collections.emptyList(); }
    default boolean isCustomTabPendingEnabled() { return false; }
    default long getOAuthSettingsVersion() { return 0; }
    default boolean isOAuthEnabled() { return false; }
    /* Read by the app's start steps (setup). */
    default Map<String, String> getAdditionalAnalyticsParams() { return java.util.Collections.emptyMap(); }
    default EnabledConfig getAnalyticsParamsConfig() { return new EnabledConfig(true); }
    /** Service groups of the VK services, name to group value ("VKC-name-id"). */
    default Map<String, String> getServiceGroups() { return java.util.Collections.emptyMap(); }
    /** Above this body size (KB) the quoted original is not sent inline. */
    default int getBlockQuoteMinBodySizeKb() { return 100; }
    /** Folders checked for new mail besides the inbox. */
    default boolean isAdditionalFoldersEnabled() { return false; }
    default List<Long> getAdditionalFolderIds() { return java.util.Collections.emptyList(); }
    default EnabledConfig getThemeConfig() { return new EnabledConfig(false); }
    default EnabledConfig getVkWidgetConfig() { return new EnabledConfig(false); }
    default EnabledConfig getVkIdBindEmailInSettingsConfig() { return new EnabledConfig(false); }
    default EnabledConfig getThreadParsingConfig() { return new EnabledConfig(false); }
    default EnabledConfig getServiceWorkerConfig() { return new EnabledConfig(false); }
    default EnabledConfig getRegistrationTabsConfig() { return new EnabledConfig(false); }
    default EnabledConfig getMetaThreadToMyselfConfig() { return new EnabledConfig(false); }
    default EnabledConfig getExtraParamsConfig() { return new EnabledConfig(false); }
    default EnabledConfig getEmailToMyselfSuggestionConfig() { return new EnabledConfig(false); }
    /** Whether search request outcomes are reported to analytics. */
    default EnabledConfig getSearchAnalyticsConfig() { return new EnabledConfig(false); }
    /** Push taps go through the notification router instead of the legacy broadcast receivers. */
    default boolean isNotificationRouterEnabled() { return false; }
    /** How message bodies are shown; CSS in HTML bodies is kept unless switched off. */
    default MessageContentConfig getMessageContentConfig() { return new MessageContentConfig(new MessageContentConfig.HtmlConfig(new EnabledConfig(true))); }
    /** Bottom app bar shows a login button, or else an account button, when enabled. */
    default EnabledConfig getLoginButtonConfig() { return new EnabledConfig(false); }
    default EnabledConfig getAccountButtonConfig() { return new EnabledConfig(false); }
    default UsersLastSeenConfig getLastSeenConfig() { return getUsersLastSeen(); }
    default QrWebLoginConfig getQrWebLoginConfig() { return new QrWebLoginConfig(false, false); }
    default AttachmentsConfig getAttachmentsConfig() { return AttachmentsConfig.DISABLED; }
    /** The audio promo popup of the voice assistant, as its Marusia settings describe it. */
    default MarusiaPromoConfig getMarusiaPromoConfig() {
        MarusiaConfig marusia = getMarusiaConfig();
        return new MarusiaPromoConfig(marusia.isMarusiaShowAudioPromoPopup(),
                marusia.getMarusiaPromoPopupTitle(), marusia.getMarusiaPromoPopupSubtitle());
    }
    /** The calendar switches the server sets in its calendar_todo section. */
    default CalendarConfig getCalendarConfig() {
        CalendarTodoConfig todo = getCalendarTodo();
        return new CalendarConfig(todo != null && todo.isCalendarEnabled(), todo != null && todo.isTasksEnabled(),
                todo != null && todo.isCreateEventFromThirdPartyAppsEnabled(), false);
    }
    default PulseOnEmptyStateConfig getPulseOnEmptyStateConfig() { return new PulseOnEmptyStateConfig(false, false); }
    default AttachCleanupConfig getAttachCleanupConfig() { return new AttachCleanupConfig(500, 1000); }
    default AccountListConfig getAccountListConfig() { return new AccountListConfig(false, java.util.Collections.<String>emptyList()); }
    default UnpaidBillsConfig getUnpaidBillsConfig() { return new UnpaidBillsConfig(false); }
    default SpaceConfig getSpaceConfig() { return new SpaceConfig(java.util.concurrent.TimeUnit.HOURS.toSeconds(1)); }

    /** Warnings shown when a QR code asks to sign in on the web. */
    class QrWebLoginConfig {
        private final boolean targetPageWarningEnabled;
        private final boolean domainWarningEnabled;

        public QrWebLoginConfig(boolean targetPageWarningEnabled, boolean domainWarningEnabled) {
            this.targetPageWarningEnabled = targetPageWarningEnabled;
            this.domainWarningEnabled = domainWarningEnabled;
        }

        public boolean isTargetPageWarningEnabled() {
            return targetPageWarningEnabled;
        }

        public boolean isDomainWarningEnabled() {
            return domainWarningEnabled;
        }
    }

    /** How the attachment gallery saves and opens files. */
    class AttachmentsConfig {
        public static final AttachmentsConfig DISABLED = new AttachmentsConfig(false, false);

        private final boolean openingPdfInCloudEnabled;
        private final boolean saveFolderChooserEnabled;

        public AttachmentsConfig(boolean openingPdfInCloudEnabled, boolean saveFolderChooserEnabled) {
            this.openingPdfInCloudEnabled = openingPdfInCloudEnabled;
            this.saveFolderChooserEnabled = saveFolderChooserEnabled;
        }

        public boolean isOpeningPdfInCloudEnabled() {
            return openingPdfInCloudEnabled;
        }

        public boolean isSaveFolderChooserEnabled() {
            return saveFolderChooserEnabled;
        }
    }

    /** Official newsletters and their grouping into meta threads. */
    class OfficialNewsConfig {
        private final boolean enabled;
        private final EnabledConfig metaThreadConfig;

        public OfficialNewsConfig(boolean enabled, EnabledConfig metaThreadConfig) {
            this.enabled = enabled;
            this.metaThreadConfig = metaThreadConfig;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public EnabledConfig getMetaThreadConfig() {
            return metaThreadConfig;
        }
    }

    /** A feature section that is only switched on or off. */
    /** Where pulling the mail list down leads; the gesture is reported as going to the Pulse app. */
    default PullForActionConfig getPullForActionConfig() { return new PullForActionConfig("Pulse"); }

    class PullForActionConfig {
        private final String targetApp;

        public PullForActionConfig(String targetApp) {
            this.targetApp = targetApp;
        }

        public String getTargetApp() {
            return targetApp;
        }
    }

    class EnabledConfig {
        private final boolean enabled;

        public EnabledConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    class MessageContentConfig {
        private final HtmlConfig htmlConfig;

        public MessageContentConfig(HtmlConfig htmlConfig) {
            this.htmlConfig = htmlConfig;
        }

        public HtmlConfig getHtmlConfig() {
            return htmlConfig;
        }

        public static class HtmlConfig {
            private final EnabledConfig cssConfig;

            public HtmlConfig(EnabledConfig cssConfig) {
                this.cssConfig = cssConfig;
            }

            public EnabledConfig getCssConfig() {
                return cssConfig;
            }
        }
    }

    class CalendarConfig {
        private final boolean enabled;
        private final boolean todoEnabled;
        private final boolean insertEventEnabled;
        private final ThumbnailConfig thumbnailConfig;

        public CalendarConfig(boolean enabled, boolean todoEnabled, boolean insertEventEnabled, boolean htmlThumbnailEnabled) {
            this.enabled = enabled;
            this.todoEnabled = todoEnabled;
            this.insertEventEnabled = insertEventEnabled;
            this.thumbnailConfig = new ThumbnailConfig(new EnabledConfig(htmlThumbnailEnabled));
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isTodoEnabled() {
            return todoEnabled;
        }

        public boolean isInsertEventEnabled() {
            return insertEventEnabled;
        }

        public ThumbnailConfig getThumbnailConfig() {
            return thumbnailConfig;
        }

        public static class ThumbnailConfig {
            private final EnabledConfig htmlThumbnailConfig;

            public ThumbnailConfig(EnabledConfig htmlThumbnailConfig) {
                this.htmlThumbnailConfig = htmlThumbnailConfig;
            }

            public EnabledConfig getHtmlThumbnailConfig() {
                return htmlThumbnailConfig;
            }
        }
    }

    class PulseOnEmptyStateConfig {
        private final boolean supported;
        private final boolean checkboxInSettingsEnabled;

        public PulseOnEmptyStateConfig(boolean supported, boolean checkboxInSettingsEnabled) {
            this.supported = supported;
            this.checkboxInSettingsEnabled = checkboxInSettingsEnabled;
        }

        public boolean isSupported() {
            return supported;
        }

        public boolean isCheckboxInSettingsEnabled() {
            return checkboxInSettingsEnabled;
        }
    }

    /** How much downloaded attachment data is kept before the oldest files are removed. */
    class AttachCleanupConfig {
        private final int maxSizeMb;
        private final int maxCount;

        public AttachCleanupConfig(int maxSizeMb, int maxCount) {
            this.maxSizeMb = maxSizeMb;
            this.maxCount = maxCount;
        }

        public int getMaxSizeMb() {
            return maxSizeMb;
        }

        public int getMaxCount() {
            return maxCount;
        }
    }

    class AccountListConfig {
        private final boolean enabled;
        private final List<String> accounts;

        public AccountListConfig(boolean enabled, List<String> accounts) {
            this.enabled = enabled;
            this.accounts = accounts;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public List<String> getAccounts() {
            return accounts;
        }
    }

    class UnpaidBillsConfig {
        private final boolean counterEnabled;

        public UnpaidBillsConfig(boolean counterEnabled) {
            this.counterEnabled = counterEnabled;
        }

        public boolean isCounterEnabled() {
            return counterEnabled;
        }
    }

    class SpaceConfig {
        private final long spaceSyncPeriodInSeconds;

        public SpaceConfig(long spaceSyncPeriodInSeconds) {
            this.spaceSyncPeriodInSeconds = spaceSyncPeriodInSeconds;
        }

        public long getSpaceSyncPeriodInSeconds() {
            return spaceSyncPeriodInSeconds;
        }
    }
    Map<String, String> getMetadataMap();
    long getLastUpdateTime();
    List<Pair<ConfigurationType, DTORawConfiguration>> getRawConfigurations();
    Collection<StringResEntry> getStringResEntries();
    StringsMemcache getStringsMemcache();
    List<StickersGroup> getStickersGroups();
    StatementStatusesPlateConfig getStatementStatusesPlateConfig();
    CalendarPlatesConfig getCalendarPlatesConfig();
    PhishingConfig getPhishingConfig();
    AdsManagement getAdsManagementValue();
    BigBundleSaveConfig getBigBundleSaveConfig();
    CsatConfig getCsatConfig();
    ColoredTagsConfig getColoredTagsConfig();
    MarusiaConfig getMarusiaConfig();
    MenuFabConfig getMenuFabConfig();
    CloudConfig getCloudConfig();
    Pattern getUrlPattern();
    List<AppWallSection> getAppWallSections();
    CalendarWidgetConfig getCalendarWidgetConfig();
    SenderKarmaSettings getSenderKarmaSettings();
    GibddPlateSkin getGibddPlateSkin();
    MassOperationToolBarConfiguration getMassOperationToolBar();
    NotificationSmartReplies getNotificationSmartReplies();
    AppUpdateInfo getAppUpdateInfo();
    NewActionsConfig getNewActionsConfig();
    boolean isAccountSettingsEnabled();
    List<Pattern> getExcludedPatterns();
    String getPromoUrl();
    ClickerSettings getClickerSettings();
    boolean isCsatEnabled();
    boolean isEventFromEmailEnabled();
    boolean isSearchHistoryEnabled();
    boolean isSystemFeatureCheckEnabled();
    boolean isColoredTagsEnabled();
    boolean isAutoReplyEnabled();
    boolean isTrackingConsentEnabled();
    boolean isPrefetchBodiesEnabled();
    boolean isCompactModeEnabled();
    boolean isSmartComposeEnabled();
    boolean isOfflineDraftsEnabled();
    boolean isCallScreeningEnabled();
    boolean isInlineImagesEnabled();
    ThreadViewActionMode getThreadViewActionMode();
    boolean isFullTextSearchEnabled();
    boolean isPinnedMessagesEnabled();
    boolean isBetaChannelEnabled();
    PaymentCenterSettings getPaymentCenterSettings();
    boolean isPaymentsEnabled();
    MailsListViewConfig getMailsListViewConfig();
    MetaThreadMassOperationsConfig getMetaThreadMassOperationsConfig();
    boolean isSwipeActionsEnabled();
    int getConnectionSamplingPeriodSeconds();
    boolean isPrintEnabled();
    MultiAccPromoConfig getMultiAccPromoConfig();
    List<DeeplinkSmartReply> getDeeplinkSmartReplies();
    String getPaymentCenterUrl();
    int getAccountsLimit();
    List<PromoFeatureConfig> getPromoFeatureConfigs();
    boolean isQuickReplyEnabled();
    GooglePayPaymentPlatesConfig getGooglePayPaymentPlatesConfig();
    QuickActionsTutorial getQuickActionsTutorial();
    boolean isFolderColorsEnabled();
    List<MailAppDeepLink> getMailAppDeepLinks();
    boolean isWidgetEnabled();
    boolean isAccountManagerFallbackEnabled();
    MassOperationToolBarConfiguration getThreadMassOperationToolBar();
    String getInAppPurchaseUrl();
    boolean isAddressBookSyncEnabled();
    boolean isStatementPlatesEnabled();
    List<LinksReplacementRule> getLinksReplacementRules();
    String getHelpUrl();
    TimeSpentTrackerConfig getTimeSpentTrackerConfig();
    AdditionalAppSizeTrackingConfig getAdditionalAppSizeTracking();
    MailsListPaymentPlatesConfig getMailsListPaymentPlatesConfig();
    NewEmailPopupConfig getNewEmailPopupConfig();
    String getFeedbackUrl();
    boolean isAppSizeTrackingEnabled();
    boolean isDeeplinkRepliesEnabled();
    CallerIdentificationConfig getCallerIdentificationConfig();
    boolean isPortalEnabled();
    PushCategoryMapper getPushCategoryMapper();
    String getRestoreAccessUrl();
    ContactCardConfig getContactCardConfig();
    boolean isNotificationGroupingEnabled();
    boolean isAnalyticsEnabled();
    boolean isOkTracerEnabled();
    Portal getPortal();
    String getCovidUrl();
    boolean isLastSeenEnabled();
    boolean isSpamReportEnabled();
    PermissionViewConfig getPermissionViewConfig();
    VkBindInSettingsConfig getVkBindInSettingsConfig();
    boolean isDarkThemeEnabled();
    NewAuthSdkConfig getNewAuthSdkConfig();
    boolean isCategoryFilterEnabled();
    AccountPopupConfig getAccountPopupConfig();
    boolean isPromoHighlightEnabled();
    UserThemeData getUserThemeData();
    Set<String> getStringSet();
    List<OmicronPromo> getOmicronPromos();
    boolean isVoiceInputEnabled();
    boolean isNewActionsEnabled();
    boolean isCalendarEnabled();
    int getPlatesLimit();
    boolean isPhishingCheckEnabled();
    ParentalControlConfig getParentalControlConfig();
    CallsConfig getCallsConfig();
    int getSmartRepliesCount();
    boolean isTimeSpentTrackingEnabled();
    boolean isAuthenticationByDefaultCanBeSkipped();
    LicenseAgreementConfig getLicenseAgreementConfig();
    boolean isOmicronEnabled();
    Set<SoundKey> getSoundKeys();
    boolean isLicenseCheckEnabled();
    int getDrawerScrollAngle();
    boolean isFullscreenPromoEnabled();
    DTOConfiguration getDtoConfiguration();
    TwoStepAuth getTwoStepAuth();
    boolean isDraftsAutosaveEnabled();
    DarkThemeConfig getDarkThemeConfig();
    AmpConfig getAmpConfig();
    EsiaConfig getEsiaConfig();
    long getAdsRefreshPeriod();
    boolean isPaymentPlatesEnabled();
    boolean isAccountLockEnabled();
    long getSyncInterval();
    boolean isMarusiaEnabled();
    List<String> getWidgetsList();
    boolean isStickersEnabled();
    boolean isBulkSelectionEnabled();
    VKIDBindEmailPromoConfig getVkidBindEmailPromoConfig();
    boolean isCodeAuthEnabled();
    AndroidOsSystemFeatureConfig getAndroidOsSystemFeatureConfig();
    MailsListAttachPreviewsConfig getMailsListAttachPreviewsConfig();
    boolean isAuthSdkEnabled();
    boolean isThreadGroupingEnabled();
    boolean isWelcomeScreenEnabled();
    QrAuthConfig getQrAuthConfig();
    List<AppendingQueryParamsRule> getAppendingQueryParamsRules();
    UsersLastSeenConfig getUsersLastSeen();
    MyTrackerConfig getMyTrackerConfig();
    boolean isAppWallEnabled();
    boolean isUnsubscribeEnabled();
    boolean isNewAuthEnabled();
    List<FullscreenMenuItemPromo> getFullscreenMenuItemPromos();
    boolean isClickerEnabled();
    String getAnalyticsEndpoint();
    Collection<DrawableResEntry> getDrawableResEntries();
    boolean isSnoozeEnabled();
    boolean isMenuPromoEnabled();
    boolean isSoundsEnabled();
    OkTracerConfig getOkTracerConfig();
    List<PermittedCookie> getPermittedCookies();
    List<MailItemTransactionCategory> getRecentCategories();
    boolean isSendLaterEnabled();
    List<String> getSignInSuggestHosts();
    boolean isArchiveMessageEnabled();
    boolean isVacationResponderEnabled();
    boolean isAutoSyncEnabled();
    DKIMWarning getDkimWarning();
    NewMailClipboardConfig getNewMailClipboard();
    boolean isFastSwipeEnabled();
    boolean isOfflineSyncEnabled();
    boolean isLocationSharingEnabled();
    boolean isAdsEnabled();
    boolean isSpamFilterEnabled();
    boolean isInboxZeroEnabled();
    boolean isQuickFilterEnabled();
    Collection<AccountManagerAnalytics> getAccountManagerAnalytics();
    boolean isWhatsNewDialogEnabled();
    CreateEventFromEmailConfig getCreateEventFromEmail();
    ToMyselfMetaThreadConfig getToMyselfMetaThread();
    boolean isReminderEnabled();
    boolean isDeleteAllEnabled();
    boolean isTabsEnabled();
    boolean isNewsletterEnabled();
    boolean isBiometricEnabled();
    LeelooDesign getLeelooDesign();
    OpenInWebViewConfig getOpenInWebView();
    boolean isPromoBannerEnabled();
    FastReplyConfig getFastReplyConfig();
    List<AccountSettingsItem> getAccountSettingsItems();
    boolean isConversationViewEnabled();
    SecurityCheckupConfig getSecurityCheckup();
    boolean isAppUpdateEnabled();
    PopularContactSectionConfig getPopularContactSection();
    ContactsExportConfig getContactsExportConfig();

    /**
     * Logins of existing accounts that match this pattern sign in without OAuth.
     */
    Pattern getOAuthSuppressPattern();

    /**
     * Size of the image disk cache in KB.
     */
    int getImageCacheSize();

    boolean isAppMetricsTrackerEnabled();

    boolean isGlideAsyncInitEnabled();
    List<String> getAccountManagerTypesForSignInSuggests();
    List<String> getDomainsForSignInSuggests();

    /** The mail domain of the app's own accounts: the first one sign-in suggests. */
    default String getAccountEmailDomain() {
        List<String> domains = getDomainsForSignInSuggests();
        return domains.isEmpty() ? "" : domains.get(0);
    }
    Map<String, Pattern> getTrustedUrls();
    String getUserAgent();
    boolean isForcedLogoutEnabled();
    EmptyStateConfig getEmptyState();
    boolean isInviteFriendsEnabled();
    PromoHighlightInfo getPromoHighlight();
    List<PushConfigurationType> getPushConfigurationTypes();
    boolean isOnboardingEnabled();
    boolean isFileSharingEnabled();
    boolean isOnAirEnabled();
    CalendarTodoConfig getCalendarTodo();
    boolean isPinLockEnabled();
    boolean isAccountManagerEnabled();
    boolean isInternetRuRegistrationEnabled();
    boolean isInternetRuSecurityEnabled();
    boolean isSmartLockEnabled();
    List<PayFromLetterPlate> getPayFromLetterPlates();
    PushPromoConfig getPushPromo();
    boolean isCloudBackupEnabled();
    TotalCleanConfig getTotalClean();
    boolean isMailingListEnabled();
    PulseConfig getPulse();
    boolean isAuthWebViewOnly();
    boolean isSharedInboxEnabled();
    boolean isTabletLayoutEnabled();
    CategoryChangeBehavior getCategoryChangeBehavior();
    boolean isAuthFlowEnabled();
    int getMaxAttachmentCount();
    AdConfig getAdConfig();
    SearchConfig getSearchConfig();
    ReminderConfiguration getReminderConfig();
    RegFlowConfig getRegFlow();
    String getNotificationChannelId();
    KasperskyConfig getKasperskyConfig();
    ContactsOrm getContactsOrm();
    boolean isSmsAutofillEnabled();
    Collection<Plate> getPlates();
    boolean isForceMultiAccountEnabled();
    List<PackageCheckerItem> getPackageCheckerItems();
    String getImapRedirectUrl();
    boolean isMiniMailVisible();
    RestoreAuthFlowConfig getRestoreAuthFlow();
    boolean isImportContactsEnabled();
    ShowRule getShowRule();
    SocialLoginConfig getSocialLogin();
    VkConfig getVkConfig();
    int getRetryCount();
    boolean isAttachmentScanEnabled();
    boolean isSendToMyselfEnabled();
    boolean isGmailImportEnabled();
    List<String> getCustomTabsUrls();
    PrefetcherDelayConfig getPrefetcherDelay();
    boolean isSignInWithAppleEnabled();
    EditModeTutorial getEditModeTutorial();
    TechStatConfig getTechStat();
    BonusOfflineSettings getBonusOffline();
    boolean isFontScalingEnabled();
    List<Distributor> getDistributors();
    Map<String, InternalApiHandler> getInternalApiHandlers();
    String getPrivacyPolicyUrl();
    Map<BarPlace, BarActionsOrder> getBarActionsOrder();
    boolean isVoiceSearchEnabled();
    WebViewConfig getWebView();
    List<Long> getPinnedFolderIds();
    boolean isVideoLandingEnabled();
    OAuthButtonAppearance getOAuthButtonAppearance();
    MetaThreadsStatus getMetaThreadsStatus();
    boolean isRecentTransactionsEnabled();
    boolean isSignatureEnabled();
    VkpnsHostSdk getVkpnsHostSdk();
    Pattern getEmailPattern();
    boolean isPayFromLetterEnabled();
    MetaThreadsPromoConfig getMetaThreadsPromo();
    boolean isRecentTransactionSearchEnabled();
    boolean isSoundEnabled();
    boolean isDebugEnabled();
    boolean isOfflineModeEnabled();
    boolean isNotificationsEnabled();
    AppSettingsSyncIntervals getAppSettingsSyncIntervals();
    QuickActionSwipeRightConfig getQuickActionSwipeRight();
    long getPromoDelay();
    boolean isBulkActionsEnabled();
    List<PayFromLetterPlate> getExtraPayFromLetterPlates();
    boolean isTabletModeEnabled();
    boolean isQuickSnoozeEnabled();
    List<MailItemTransactionCategory> getCategoryGroups();
    List<MailItemTransactionCategory> getTransactionCategories();
    WelcomeLoginScreen getWelcomeLoginScreen();
    boolean isComposeSignatureEnabled();
    List<TaxiPlateConfig> getTaxiPlates();
    boolean isDailyDigestEnabled();
    Schedule getSchedule();
    CategoryFeedbackConfig getCategoryFeedback();
    List<ManufacturerItem> getManufacturerItems();
    boolean isAutoLoginEnabled();
    RedesignPaymentPlatesConfig getRedesignPaymentPlates();
    boolean isSmartAuthEnabled();
    String getInAppHelpUrl();
    ShrinkConfig getShrink();
    InAppReviewConfig getInAppReview();
    boolean isCallRecordingEnabled();
    boolean isWelcomeTourEnabled();
    boolean isPhotoEditorEnabled();
    int getAttachmentsPreviewLimit();
    boolean isWearAppEnabled();
    MassOperationToolBarConfiguration getSecondaryMassOperationToolBar();
    BandwidthConstants getBandwidthConstants();
    String getDefaultSignature();
    Pattern getPhoneNumberPattern();
    TrustedMailConfig getTrustedMail();
    EmailToMyselfSuggestionsConfig getEmailToMyselfSuggestions();
    RuStoreSdkConfig getRuStoreSdk();
    SignOutSectionConfig getSignOutSection();
    NpcPromoConfig getNpcPromo();

    // Called by screens under these names; answered from the getters above or off by default.
    default AdditionalAppSizeTrackingConfig getAdditionalAppSizeTrackingConfig() {
        return getAdditionalAppSizeTracking();
    }
    default AdsManagement getAdsManagement() {
        return getAdsManagementValue();
    }
    default AppUpdateInfo getAppUpdateConfig() {
        return getAppUpdateInfo();
    }
    default BonusOfflineSettings getBonusOfflineConfig() {
        return getBonusOffline();
    }
    default ClickerSettings getClickerConfig() {
        return getClickerSettings();
    }
    default EmailToMyselfSuggestionsConfig getEmailToMyselfSuggestionsConfig() {
        return getEmailToMyselfSuggestions();
    }
    default Set<SoundKey> getEnabledSoundKeys() {
        return getSoundKeys();
    }
    default PhishingConfig getMaybePhishingConfig() {
        return getPhishingConfig();
    }
    default MetaThreadMassOperationsConfig getMetaThreadMassOperations() {
        return getMetaThreadMassOperationsConfig();
    }
    default PrefetcherDelayConfig getPrefetcherDelayConfig() {
        return getPrefetcherDelay();
    }
    default PromoHighlightInfo getPromoHighlightInfo() {
        return getPromoHighlight();
    }
    default Schedule getScheduleSendConfig() {
        return getSchedule();
    }
    default ShrinkConfig getShrinkConfig() {
        return getShrink();
    }
    default SocialLoginConfig getSocialLoginConfig() {
        return getSocialLogin();
    }
    default TrustedMailConfig getTrustedMailConfig() {
        return getTrustedMail();
    }
    default VKIDBindEmailPromoConfig getVkIdBindPromoConfig() {
        return getVkidBindEmailPromoConfig();
    }
    default WebViewConfig getWebViewConfig() {
        return getWebView();
    }
    default WelcomeLoginScreen getWelcomeLoginConfig() {
        return getWelcomeLoginScreen();
    }
    default boolean isExtendedCategoriesEnabled() {
        return isNewTransactionCategoriesDesign();
    }
    default List<MailItemTransactionCategory> basicTransactionCategories() {
        return getCategoryGroups();
    }
    default List<MailItemTransactionCategory> extendedTransactionCategories() {
        return getTransactionCategories();
    }
    /** The user's tag categories (the TAGGED_ ones), searched as labels. */
    default List<MailItemTransactionCategory> labelCategories() {
        List<MailItemTransactionCategory> labels = new java.util.ArrayList<>();
        for (MailItemTransactionCategory category : MailItemTransactionCategory.values()) {
            if (category.name().startsWith("TAGGED_")) {
                labels.add(category);
            }
        }
        return labels;
    }
    /** Rows the Moneta payment plate shows before it is expanded. */
    default int getMonetaViewMaxLines() {
        return 0;
    }
    default boolean isAppCenterEnabled() {
        return false;
    }
    default boolean isAppCenterUsed() {
        return false;
    }
    default boolean isAttachFromOtherAppsEnabled() {
        return false;
    }
    default boolean isAuthTypeChangeEnabled() {
        return false;
    }
    default boolean isAutoAnswerEnabled() {
        return false;
    }
    default boolean isAutoBlockQuoteEnabled() {
        return false;
    }
    default boolean isAutoFilterEnabled() {
        return false;
    }
    default boolean isBoldUnreadSenderEnabled() {
        return false;
    }
    default boolean isCommonMailListEnabled() {
        return false;
    }
    default boolean isCrashlyticsUsed() {
        return false;
    }
    default boolean isDividerEnabled() {
        return false;
    }
    default boolean isFolderEligibilityEnabled() {
        return false;
    }
    default boolean isFolderSortingEnabled() {
        return false;
    }
    default boolean isGolangUserDataEnabled() {
        return false;
    }
    default boolean isImapReactivationEnabled() {
        return false;
    }
    default boolean isJsCalculatedHeightEnabled() {
        return false;
    }
    default boolean isLabelsEnabled() {
        return false;
    }
    default boolean isLabelsSearchEnabled() {
        return false;
    }
    default boolean isLastExitReasonReportEnabled() {
        return false;
    }
    default boolean isLocalNotificationFiltersEnabled() {
        return false;
    }
    default boolean isMarkAllAsReadEnabled() {
        return false;
    }
    default boolean isMarkAllAsReadInTrashEnabled() {
        return false;
    }
    default boolean isMetaThreadNewMailsCounterEnabled() {
        return false;
    }
    default boolean isMixedContentAllowed() {
        return false;
    }
    default boolean isMoneyTransferEnabled() {
        return false;
    }
    default boolean isMultiAccountEnabled() {
        return false;
    }
    /** Whether the sign-in services list is the same whatever the device's locale. */
    default boolean isLocationIndependentServicesEnabled() {
        return false;
    }
    default boolean isMuteAddressEnabled() {
        return false;
    }
    default boolean isNativeCrashReportingEnabled() {
        return false;
    }
    default boolean isNewTransactionCategoriesDesign() {
        return false;
    }
    default boolean isPasswordManagerEnabled() {
        return false;
    }
    default boolean isPerformanceMonitoringEnabled() {
        return false;
    }
    default boolean isQuickActionsEnabled() {
        return false;
    }
    default boolean isRadarEnabled() {
        return false;
    }
    default boolean isRefreshUserDataEnabled() {
        return false;
    }
    default boolean isRegistrationButtonHidden() {
        return false;
    }
    default boolean isRegistrationEnabled() {
        return false;
    }
    default boolean isRelevantIconEnabled() {
        return false;
    }
    default boolean isSanitizeCookiesEnabled() {
        return false;
    }
    default boolean isSmartReplyEnabled() {
        return false;
    }
    default boolean isStorageCleanupEnabled() {
        return false;
    }
    default boolean isTaxiEnabled() {
        return false;
    }
    default boolean isTaxiPromoEnabled() {
        return false;
    }
    default boolean isTrashAutoEmptyEnabled() {
        return false;
    }
    default boolean isVkConnectRegistrationEnabled() {
        return getSocialLogin() != null && getSocialLogin().isVkconnectSignupEnabled();
    }
    default boolean isVkConnectRegistrationSkippable() {
        return false;
    }
    default boolean isWelcomeAddAccountEnabled() {
        return false;
    }
    default Map<String, String> getSegments() {
        return getMetadataMap();
    }
    default List<MailItemTransactionCategory> getNewTransactionCategories() {
        return getTransactionCategories();
    }
    default MetaThreadsStatus getMetaThreadStatusConfig() {
        return getMetaThreadsStatus();
    }
    default ShrinkConfig getShrinkDbConfig() {
        return getShrink();
    }

    class UI_MODE_NIGHT_MASK {
    }

    class UI_MODE_NIGHT_NO {
    }

    class UI_MODE_NIGHT_YES {
    }

    class UI_MODE_NIGHT_UNDEFINED {
    }

    enum InternalApiHandler {
        PAYMENTS(ru.pelraro.ui.webview.PaymentActivity.class);

        // config slice: the screen each internal API url opens
        private final Class<?> activityClass;

        InternalApiHandler(Class<?> activityClass) {
            this.activityClass = activityClass;
        }

        public Class<?> getActivityClass() {
            return activityClass;
        }

        /** The handler's screen opens in the current task. */
        public boolean shouldOpenInNewTask(Configuration configuration) {
            return false;
        }
    }

    class Portal {
        private final boolean value0;
        private final boolean value1;
        private final int value2;
        private final boolean value3;
        private final boolean value4;
        private final boolean value5;
        private final boolean value6;
        private final Portal.SwitcherMode value7;
        private final String value8;
        private final List<String> value9;
        private final String value10;
        private final List<String> value11;
        private final boolean value12;
        private final boolean value13;
        private final Portal.Notifications value14;
        private final Map<String, Integer> value15;
        private final long value16;
        private final Set<String> value17;

        public Portal(boolean value0, boolean value1, int value2, boolean value3, boolean value4, boolean value5, boolean value6, Portal.SwitcherMode value7, String value8, List<String> value9, String value10, List<String> value11, boolean value12, boolean value13, Portal.Notifications value14, Map<String, Integer> value15, long value16, Set<String> value17) {
            this.value0 = value0;
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
            this.value5 = value5;
            this.value6 = value6;
            this.value7 = value7;
            this.value8 = value8;
            this.value9 = value9;
            this.value10 = value10;
            this.value11 = value11;
            this.value12 = value12;
            this.value13 = value13;
            this.value14 = value14;
            this.value15 = value15;
            this.value16 = value16;
            this.value17 = value17;
        }

        public boolean isValue0() {
            return value0;
        }

        public boolean isValue1() {
            return value1;
        }

        public int getValue2() {
            return value2;
        }

        public boolean isValue3() {
            return value3;
        }

        public boolean isValue4() {
            return value4;
        }

        public boolean isValue5() {
            return value5;
        }

        public boolean isValue6() {
            return value6;
        }

        public Portal.SwitcherMode getValue7() {
            return value7;
        }

        public String getValue8() {
            return value8;
        }

        public List<String> getValue9() {
            return value9;
        }

        public String getValue10() {
            return value10;
        }

        public List<String> getValue11() {
            return value11;
        }

        public boolean isValue12() {
            return value12;
        }

        public boolean isValue13() {
            return value13;
        }

        public Portal.Notifications getValue14() {
            return value14;
        }

        public Portal.Notifications getNotifications() {
            return value14;
        }

        /* The portal switch as the portal manager reads it. */
        public boolean isForced() {
            return value7 == SwitcherMode.FORCE;
        }

        public boolean isPersistent() {
            return value7 == SwitcherMode.SOFT;
        }

        public boolean isEnforcedOnFirstUsage() {
            return value1;
        }

        public boolean isAccountsMenuEntryEnabled() {
            return value0;
        }

        public boolean isLeaveEnabled() {
            return value4;
        }

        public boolean isEnterEnabled() {
            return value5;
        }

        public boolean isChooseAppsVisible() {
            return value6;
        }

        public boolean isSecretPhrase(String phrase) {
            return value8 != null && !value8.isEmpty() && value8.equals(phrase);
        }

        public boolean isShowDisabledServiceInMenu() {
            return value13;
        }

        public Map<String, Integer> getValue15() {
            return value15;
        }

        public long getValue16() {
            return value16;
        }

        public Set<String> getValue17() {
            return value17;
        }

        public static class Notifications {
            private final Portal.Notifications.Status value0;
            private final List<String> value1;
            private final Set<Pattern> value2;
            private final Map<String, Set<Tag>> value3;
            private final boolean value4;
            private final Portal.Notifications.Experiment experiment;
            private final boolean value6;

            public Notifications(Portal.Notifications.Status value0, List<String> value1, Set<Pattern> value2, Map<String, Set<Tag>> value3, boolean value4, Portal.Notifications.Experiment experiment, boolean value6) {
                this.value0 = value0;
                this.value1 = value1;
                this.value2 = value2;
                this.value3 = value3;
                this.value4 = value4;
                this.experiment = experiment;
                this.value6 = value6;
            }

            public Portal.Notifications.Status getValue0() {
                return value0;
            }

            public List<String> getValue1() {
                return value1;
            }

            public Set<Pattern> getValue2() {
                return value2;
            }

            public Map<String, Set<Tag>> getValue3() {
                return value3;
            }

            public boolean isValue4() {
                return value4;
            }

            public Portal.Notifications.Experiment getExperiment() {
                return experiment;
            }

            public boolean isValue6() {
                return value6;
            }

            // config slice: a deep-link parameter is reported to analytics when a configured pattern matches its name
            public boolean isParamAllowed(String paramName) {
                for (Pattern pattern : value2) {
                    if (pattern.matcher(paramName).matches()) {
                        return true;
                    }
                }
                return false;
            }

            public static class Experiment {
                private final String value0;
                private final String value1;
                private final String value2;
                private final String value3;
                private final boolean isSoundEnabled;
                private final boolean isVibrationEnabled;

                public Experiment(String value0, String value1, String value2, String value3, boolean isSoundEnabled, boolean isVibrationEnabled) {
                    this.value0 = value0;
                    this.value1 = value1;
                    this.value2 = value2;
                    this.value3 = value3;
                    this.isSoundEnabled = isSoundEnabled;
                    this.isVibrationEnabled = isVibrationEnabled;
                }

                public String getValue0() {
                    return value0;
                }

                public String getValue1() {
                    return value1;
                }

                public String getValue2() {
                    return value2;
                }

                public String getValue3() {
                    return value3;
                }

                public boolean isSoundEnabled() {
                    return isSoundEnabled;
                }

                public boolean isVibrationEnabled() {
                    return isVibrationEnabled;
                }

                public boolean getSoundEnabled() {
                    return isSoundEnabled;
                }

                public boolean getVibrationEnabled() {
                    return isVibrationEnabled;
                }

                public String getExperimentId() {
                    return value1;
                }

                public String getChannelImportance() {
                    return value2;
                }
            }

            public enum Status {
                WHITE_LIST, BLACK_LIST, ALL, NONE;
            }
        }

        public enum SwitcherMode {
            FORCE, SOFT, MANUAL;
        }
    }

    class AccountManagerAnalytics {
        private final String value0;
        private final String value1;

        public AccountManagerAnalytics(String value0, String value1) {
            this.value0 = value0;
            this.value1 = value1;
        }

        // The analytics key suffix (value0) and the account type counted under it (value1).
        public String getName() {
            return value0;
        }

        public String getType() {
            return value1;
        }

        public String getValue0() {
            return value0;
        }

        public String getValue1() {
            return value1;
        }

    }

    class ORIENTATION_PORTRAIT {
    }

    class MyTrackerConfig {
        private final boolean isFlushOnBackgroundEnabled;
        private final boolean isFlushOnAccountSwitchEnabled;
        private final boolean isSetCustomUserIdsCallRemoved;

        public MyTrackerConfig(boolean isFlushOnBackgroundEnabled, boolean isFlushOnAccountSwitchEnabled, boolean isSetCustomUserIdsCallRemoved) {
            this.isFlushOnBackgroundEnabled = isFlushOnBackgroundEnabled;
            this.isFlushOnAccountSwitchEnabled = isFlushOnAccountSwitchEnabled;
            this.isSetCustomUserIdsCallRemoved = isSetCustomUserIdsCallRemoved;
        }

        public boolean isFlushOnBackgroundEnabled() {
            return isFlushOnBackgroundEnabled;
        }

        public boolean isFlushOnAccountSwitchEnabled() {
            return isFlushOnAccountSwitchEnabled;
        }

        public boolean isSetCustomUserIdsCallRemoved() {
            return isSetCustomUserIdsCallRemoved;
        }
        // config slice: names the callers use
        /** The remote configuration has no tracking switch: tracking stays off. */
        public boolean isTrackingEnabled() {
            return false;
        }

        public boolean isSkipCustomUserIds() {
            return isSetCustomUserIdsCallRemoved;
        }
    }

    class TechStatConfig {
        private final int activityBundleConsiderableSize;
        private final int fragmentBundleConsiderableSize;
        private final List<Pattern> value2;

        public TechStatConfig(int activityBundleConsiderableSize, int fragmentBundleConsiderableSize, List<Pattern> value2) {
            this.activityBundleConsiderableSize = activityBundleConsiderableSize;
            this.fragmentBundleConsiderableSize = fragmentBundleConsiderableSize;
            this.value2 = value2;
        }

        public int getActivityBundleConsiderableSize() {
            return activityBundleConsiderableSize;
        }

        public int getFragmentBundleConsiderableSize() {
            return fragmentBundleConsiderableSize;
        }

        /** A considerable size of 0 (the unset default) turns that statistic off. */
        public boolean isActivityStatEnabled() {
            return activityBundleConsiderableSize > 0;
        }

        public boolean isFragmentStatEnabled() {
            return fragmentBundleConsiderableSize > 0;
        }

        public List<Pattern> getValue2() {
            return value2;
        }
    }

    class InAppReviewConfig {
        private final boolean isEnabled;
        private final long daysFlowSuccess;
        private final long daysRequestFailed;
        private final long daysRequestSuccessFlowFailed;
        private final int appStartsBeforeShowRate;

        public InAppReviewConfig(boolean isEnabled, long daysFlowSuccess, long daysRequestFailed, long daysRequestSuccessFlowFailed, int appStartsBeforeShowRate) {
            this.isEnabled = isEnabled;
            this.daysFlowSuccess = daysFlowSuccess;
            this.daysRequestFailed = daysRequestFailed;
            this.daysRequestSuccessFlowFailed = daysRequestSuccessFlowFailed;
            this.appStartsBeforeShowRate = appStartsBeforeShowRate;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public long getDaysFlowSuccess() {
            return daysFlowSuccess;
        }

        public long getDaysRequestFailed() {
            return daysRequestFailed;
        }

        public long getDaysRequestSuccessFlowFailed() {
            return daysRequestSuccessFlowFailed;
        }

        public int getAppStartsBeforeShowRate() {
            return appStartsBeforeShowRate;
        }
    }

    class MenuFabConfig {
        private final MenuFabConfig.Icon value0;
        private final MenuFabConfig.Background value1;
        private final boolean isShowLabel;

        public MenuFabConfig(MenuFabConfig.Icon value0, MenuFabConfig.Background value1, boolean isShowLabel) {
            this.value0 = value0;
            this.value1 = value1;
            this.isShowLabel = isShowLabel;
        }

        public MenuFabConfig.Icon getIcon() {
            return value0;
        }

        public MenuFabConfig.Background getBackground() {
            return value1;
        }

        public boolean isShowLabel() {
            return isShowLabel;
        }

        public enum Icon {
            PEN, DEFAULT;
        }

        public enum Background {
            HEXAGONAL, SQUARE, DEFAULT;
        }
    }

    class ActionsConfig {
        private final Action main;
        private final Action secondary;
        private final List<Action> additional;
        private final List<Action> more;

        public ActionsConfig(Action main, Action secondary, List<Action> additional, List<Action> more) {
            this.main = main;
            this.secondary = secondary;
            this.additional = additional;
            this.more = more;
        }

        /**
         * The configured name of a contact card action, matched without case; null for an unknown name.
         */
        public static Action parseAction(String name) {
            for (Action action : new Action[] {Action.WriteEmail.INSTANCE, Action.ExtraWriteEmail.INSTANCE,
                    Action.CopyEmail.INSTANCE, Action.Call.INSTANCE, Action.VideoCall.INSTANCE, Action.ShowLetters.INSTANCE,
                    Action.ShowFiles.INSTANCE, Action.AddFilter.INSTANCE, Action.SaveContact.INSTANCE, Action.More.INSTANCE}) {
                if (action.getAnalyiticEvent().equalsIgnoreCase(name)) {
                    return action;
                }
            }
            return null;
        }

        public Action getMain() {
            return main;
        }

        public Action getSecondary() {
            return secondary;
        }

        public List<Action> getAdditional() {
            return additional;
        }

        public List<Action> getMore() {
            return more;
        }
    }

    enum DKIMWarning {
        OFF, FAIL_ONLY, NOT_PASS;
    }

    class ORIENTATION_LANDSCAPE {
    }

    class VKIDBindEmailPromoConfig {
        private final boolean isEnabled;
        private final long socialAccountsRequestTimeout;
        private final long bindEmailRequestTimeout;
        private final boolean isVkBindWrongPasswordPromo;

        public VKIDBindEmailPromoConfig(boolean isEnabled, long socialAccountsRequestTimeout, long bindEmailRequestTimeout, boolean isVkBindWrongPasswordPromo) {
            this.isEnabled = isEnabled;
            this.socialAccountsRequestTimeout = socialAccountsRequestTimeout;
            this.bindEmailRequestTimeout = bindEmailRequestTimeout;
            this.isVkBindWrongPasswordPromo = isVkBindWrongPasswordPromo;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public long getSocialAccountsRequestTimeout() {
            return socialAccountsRequestTimeout;
        }

        public long getBindEmailRequestTimeout() {
            return bindEmailRequestTimeout;
        }

        public boolean isVkBindWrongPasswordPromo() {
            return isVkBindWrongPasswordPromo;
        }

        // config slice: names the callers use
        public boolean isWrongPasswordPromoEnabled() {
            return isVkBindWrongPasswordPromo;
        }
    }

    class SignOutSectionConfig {
        private final int numberOfExitOrAddAccountPopUpImpressions;
        private final boolean isAddAccountButtonEnabled;

        public SignOutSectionConfig(int numberOfExitOrAddAccountPopUpImpressions, boolean isAddAccountButtonEnabled) {
            this.numberOfExitOrAddAccountPopUpImpressions = numberOfExitOrAddAccountPopUpImpressions;
            this.isAddAccountButtonEnabled = isAddAccountButtonEnabled;
        }

        public int getNumberOfExitOrAddAccountPopUpImpressions() {
            return numberOfExitOrAddAccountPopUpImpressions;
        }

        public boolean isAddAccountButtonEnabled() {
            return isAddAccountButtonEnabled;
        }
    }

    class NewEmailPopupConfig {
        private final boolean isEnabled;
        private final boolean myselfEnabled;
        private final boolean taskActionEnabled;
        private final boolean eventActionEnabled;
        private final int maxPeopleInAction;

        public NewEmailPopupConfig(boolean isEnabled, boolean myselfEnabled, boolean taskActionEnabled, boolean eventActionEnabled, int maxPeopleInAction) {
            this.isEnabled = isEnabled;
            this.myselfEnabled = myselfEnabled;
            this.taskActionEnabled = taskActionEnabled;
            this.eventActionEnabled = eventActionEnabled;
            this.maxPeopleInAction = maxPeopleInAction;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public boolean isMyselfEnabled() {
            return myselfEnabled;
        }

        public boolean isTaskActionEnabled() {
            return taskActionEnabled;
        }

        public boolean isEventActionEnabled() {
            return eventActionEnabled;
        }

        public int getMaxPeopleInAction() {
            return maxPeopleInAction;
        }
        // config slice: names the callers use
        public boolean isCreateEventEnabled() {
            return eventActionEnabled;
        }

        public boolean isCreateTaskEnabled() {
            return taskActionEnabled;
        }

        public boolean isEmailToMyselfEnabled() {
            return myselfEnabled;
        }

        public int maxContactsCount() {
            return maxPeopleInAction;
        }
    }

    class AccountPopupConfig {
        private final boolean isEnabled;
        private final int accountsCount;

        public AccountPopupConfig(boolean isEnabled, int accountsCount) {
            this.isEnabled = isEnabled;
            this.accountsCount = accountsCount;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public int getAccountsCount() {
            return accountsCount;
        }

        // config slice: names the callers use
        public int getMinAccountsCount() {
            return accountsCount;
        }
    }

    enum AttachSafetyPlate {
        NONE, NORMAL, OUTLINE;
    }

    class KasperskyConfig {
        private final ru.pelraro.kaspersky.PromoType promoType;
        private final boolean isAntivirusItemEnabled;
        private final String antivirusInfoLink;
        private final boolean isShowInfoEnabled;
        private final AttachSafetyPlate attachSafetyPlate;
        private final List<Long> safeAttachPlateExcludeFolders;

        public KasperskyConfig(ru.pelraro.kaspersky.PromoType promoType, boolean isAntivirusItemEnabled, String antivirusInfoLink, boolean isShowInfoEnabled, AttachSafetyPlate attachSafetyPlate, List<Long> safeAttachPlateExcludeFolders) {
            this.promoType = promoType;
            this.isAntivirusItemEnabled = isAntivirusItemEnabled;
            this.antivirusInfoLink = antivirusInfoLink;
            this.isShowInfoEnabled = isShowInfoEnabled;
            this.attachSafetyPlate = attachSafetyPlate;
            this.safeAttachPlateExcludeFolders = safeAttachPlateExcludeFolders;
        }

        public ru.pelraro.kaspersky.PromoType getPromoType() {
            return promoType;
        }

        public boolean isAntivirusItemEnabled() {
            return isAntivirusItemEnabled;
        }

        public String getAntivirusInfoLink() {
            return antivirusInfoLink;
        }

        public boolean isShowInfoEnabled() {
            return isShowInfoEnabled;
        }

        public AttachSafetyPlate getAttachSafetyPlate() {
            return attachSafetyPlate;
        }

        public List<Long> getSafeAttachPlateExcludeFolders() {
            return safeAttachPlateExcludeFolders;
        }
        // config slice: names the callers use
        /** Folders where attachments get no safety plate. */
        public List<Long> getExcludedFolderIds() {
            return safeAttachPlateExcludeFolders;
        }

        // config slice: names the callers use
        public boolean isLogoActive() {
            return isAntivirusItemEnabled;
        }

        public String getPromoUrl() {
            return antivirusInfoLink;
        }
    }

    class OmicronPromo {
        private final String id;
        private final String divkitJson;
        private final CloseButtonDefinition value2;
        private final OmicronPlateRule value3;
        private final Object value4;

        public OmicronPromo(String id, String divkitJson, CloseButtonDefinition value2, OmicronPlateRule value3, Object value4) {
            this.id = id;
            this.divkitJson = divkitJson;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
        }

        public String getId() {
            return id;
        }

        /** The promo's name in analytics is its id. */
        public String getName() {
            return id;
        }

        public String getJson() {
            return divkitJson;
        }

        public CloseButtonDefinition getCloseButtonDefinition() {
            return value2;
        }

        public OmicronPlateRule getValue3() {
            return value3;
        }

        public Object getValue4() {
            return value4;
        }

        public OmicronPlateType getType() {
            return (OmicronPlateType) value4;
        }
    }

    enum OmicronPlateType {
        MINI, DEFAULT;
    }

    class CloseButtonDefinition {
        private final boolean isEnabled;
        private final String color;
        private final String colorDark;

        public CloseButtonDefinition(boolean isEnabled, String color, String colorDark) {
            this.isEnabled = isEnabled;
            this.color = color;
            this.colorDark = colorDark;
        }

        public boolean isVisible() {
            return isEnabled;
        }

        public String getLightColor() {
            return color;
        }

        public String getDarkColor() {
            return colorDark;
        }
    }

    class VkpnsHostSdk {
        private final boolean isInitSdk;
        private final VkpnsHostSdk.BackgroundPermissionDialog value1;

        public VkpnsHostSdk(boolean isInitSdk, VkpnsHostSdk.BackgroundPermissionDialog value1) {
            this.isInitSdk = isInitSdk;
            this.value1 = value1;
        }

        public boolean isInitSdk() {
            return isInitSdk;
        }

        public VkpnsHostSdk.BackgroundPermissionDialog getBackgroundPermissionDialog() {
            return value1;
        }

        public static class BackgroundPermissionDialog {
            private final boolean isEnabled;
            private final String helpUrl;
            private final String callbackUrlFromWebview;
            private final int maxShowCount;
            private final long showInterval;

            public BackgroundPermissionDialog(boolean isEnabled, String helpUrl, String callbackUrlFromWebview, int maxShowCount, long showInterval) {
                this.isEnabled = isEnabled;
                this.helpUrl = helpUrl;
                this.callbackUrlFromWebview = callbackUrlFromWebview;
                this.maxShowCount = maxShowCount;
                this.showInterval = showInterval;
            }

            public boolean isEnabled() {
                return isEnabled;
            }

            public String getHelpUrl() {
                return helpUrl;
            }

            public String getCallbackUrlFromWebview() {
                return callbackUrlFromWebview;
            }

            public int getMaxShowCount() {
                return maxShowCount;
            }

            public long getShowIntervalDays() {
                return showInterval;
            }
        }
    }

    class BarActionsOrder {
        private final List<ActionMenu.Action> value0;
        private final List<ActionMenu.Action> value1;
        private final List<ActionMenu.Action> value2;

        public BarActionsOrder(List<ActionMenu.Action> value0, List<ActionMenu.Action> value1, List<ActionMenu.Action> value2) {
            this.value0 = value0;
            this.value1 = value1;
            this.value2 = value2;
        }

        public List<ActionMenu.Action> getValue0() {
            return value0;
        }

        public List<ActionMenu.Action> getValue1() {
            return value1;
        }

        public List<ActionMenu.Action> getValue2() {
            return value2;
        }
    }

    class NewMailClipboardConfig {
        private final boolean textSuggestEnabled;
        private final boolean emailSuggestEnabled;
        private final int emailSuggestionTtlInSeconds;
        private final int textSuggestionTtlInSeconds;
        private final int clipboardExpiryTimeInSeconds;
        private final List<Pattern> keyboardsWhiteList;

        public NewMailClipboardConfig(boolean textSuggestEnabled, boolean emailSuggestEnabled, int emailSuggestionTtlInSeconds, int textSuggestionTtlInSeconds, int clipboardExpiryTimeInSeconds, List<Pattern> keyboardsWhiteList) {
            this.textSuggestEnabled = textSuggestEnabled;
            this.emailSuggestEnabled = emailSuggestEnabled;
            this.emailSuggestionTtlInSeconds = emailSuggestionTtlInSeconds;
            this.textSuggestionTtlInSeconds = textSuggestionTtlInSeconds;
            this.clipboardExpiryTimeInSeconds = clipboardExpiryTimeInSeconds;
            this.keyboardsWhiteList = keyboardsWhiteList;
        }

        public boolean isTextSuggestEnabled() {
            return textSuggestEnabled;
        }

        public boolean isEmailSuggestEnabled() {
            return emailSuggestEnabled;
        }

        public int getEmailSuggestionTtlInSeconds() {
            return emailSuggestionTtlInSeconds;
        }

        public int getTextSuggestionTtlInSeconds() {
            return textSuggestionTtlInSeconds;
        }

        public int getClipboardExpiryTimeInSeconds() {
            return clipboardExpiryTimeInSeconds;
        }

        public List<Pattern> getKeyboardsWhiteList() {
            return keyboardsWhiteList;
        }
    }

    interface CategoryChangeBehavior {
        List<MailItemTransactionCategory> getCategories();

        boolean isChangeAllowed();

        Set<ViewType> getEnabledViewTypes();

        Set<ViewType> getHighlightedViewTypes();

        // config slice: names the callers use
        default List<MailItemTransactionCategory> getTransactionCategories() {
            return getCategories();
        }

        default Set<ViewType> getVisibleViewTypes() {
            return getEnabledViewTypes();
        }

        default Set<ViewType> getHiddenViewTypes() {
            return getHighlightedViewTypes();
        }

        /** The configuration asks no confirmation before a category change. */
        default boolean isConfirmationRequired() {
            return false;
        }

        enum ViewType {
            DOTS, PLATE;
        }
    }

    class PromoFeatureConfig {
        private final String name;
        private final Object value1;
        private final String promotedViewId;
        private final String promoTextDynamicStringKey;
        private final String iconUrl;
        private final boolean isEnabled;
        private final Object value6;

        public PromoFeatureConfig(String name, Object value1, String promotedViewId, String promoTextDynamicStringKey, String iconUrl, boolean isEnabled, Object value6) {
            this.name = name;
            this.value1 = value1;
            this.promotedViewId = promotedViewId;
            this.promoTextDynamicStringKey = promoTextDynamicStringKey;
            this.iconUrl = iconUrl;
            this.isEnabled = isEnabled;
            this.value6 = value6;
        }

        public String getName() {
            return name;
        }

        public Object getValue1() {
            return value1;
        }

        public String getPromotedViewId() {
            return promotedViewId;
        }

        public String getPromoTextDynamicStringKey() {
            return promoTextDynamicStringKey;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public Object getValue6() {
            return value6;
        }

        public Location getLocation() {
            return (Location) value1;
        }

        @SuppressWarnings("unchecked")
        public List<ru.pelraro.logic.markdown.Condition> getConditions() {
            return (List<ru.pelraro.logic.markdown.Condition>) value6;
        }

        public enum Location {
            MAILVIEW_FRAGMENT;

            /** The location named by the config (any case), or null when unknown. */
            public static Location from(String name) {
                for (Location location : values()) {
                    if (location.name().equalsIgnoreCase(name)) {
                        return location;
                    }
                }
                return null;
            }
        }
    }

    class FullscreenMenuItemPromo {
        private final String promoId;
        private final String promoTitle;
        private final String promoDescription;
        private final int maxShowingNumber;
        private final long showingIntervalMilliseconds;
        private final String menuItemId;

        public FullscreenMenuItemPromo(String promoId, String promoTitle, String promoDescription, int maxShowingNumber, long showingIntervalMilliseconds, String menuItemId) {
            this.promoId = promoId;
            this.promoTitle = promoTitle;
            this.promoDescription = promoDescription;
            this.maxShowingNumber = maxShowingNumber;
            this.showingIntervalMilliseconds = showingIntervalMilliseconds;
            this.menuItemId = menuItemId;
        }

        public String getPromoId() {
            return promoId;
        }

        public String getPromoTitle() {
            return promoTitle;
        }

        public String getPromoDescription() {
            return promoDescription;
        }

        public int getMaxShowingNumber() {
            return maxShowingNumber;
        }

        public long getShowingIntervalMilliseconds() {
            return showingIntervalMilliseconds;
        }

        public String getMenuItemId() {
            return menuItemId;
        }
    }

    class NewActionsConfig {
        private final boolean isEnabled;
        private final boolean taskActionEnabled;
        private final boolean eventActionEnabled;
        private final int maxPeopleInAction;
        private final Map<String, ActionsWithHighlightedPosition> actionsByApp;
        private final NewActionsConfig.EmailToMyselfStyle emailToMyselfStyle;
        private final NewActionsConfig.ActionsStyle actionsViewType;

        public NewActionsConfig(boolean isEnabled, boolean taskActionEnabled, boolean eventActionEnabled, int maxPeopleInAction, Map<String, ActionsWithHighlightedPosition> actionsByApp, NewActionsConfig.EmailToMyselfStyle emailToMyselfStyle, NewActionsConfig.ActionsStyle actionsViewType) {
            this.isEnabled = isEnabled;
            this.taskActionEnabled = taskActionEnabled;
            this.eventActionEnabled = eventActionEnabled;
            this.maxPeopleInAction = maxPeopleInAction;
            this.actionsByApp = actionsByApp;
            this.emailToMyselfStyle = emailToMyselfStyle;
            this.actionsViewType = actionsViewType;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public boolean isTaskActionEnabled() {
            return taskActionEnabled;
        }

        public boolean isEventActionEnabled() {
            return eventActionEnabled;
        }

        public int getMaxPeopleInAction() {
            return maxPeopleInAction;
        }

        public Map<String, ActionsWithHighlightedPosition> getActionsByApp() {
            return actionsByApp;
        }

        public NewActionsConfig.EmailToMyselfStyle getEmailToMyselfStyle() {
            return emailToMyselfStyle;
        }

        public NewActionsConfig.ActionsStyle getActionsViewType() {
            return actionsViewType;
        }

        public static class EmailToMyselfStyle {
            private final NewActionsConfig.EmailToMyselfStyle.Style iconColor;
            private final String iconTint;
            private final NewActionsConfig.EmailToMyselfStyle.Typeface titleTypeface;
            private final String title;
            private final NewActionsConfig.EmailToMyselfStyle.Style titleTextColor;

            public EmailToMyselfStyle(NewActionsConfig.EmailToMyselfStyle.Style iconColor, String iconTint, NewActionsConfig.EmailToMyselfStyle.Typeface titleTypeface, String title, NewActionsConfig.EmailToMyselfStyle.Style titleTextColor) {
                this.iconColor = iconColor;
                this.iconTint = iconTint;
                this.titleTypeface = titleTypeface;
                this.title = title;
                this.titleTextColor = titleTextColor;
            }

            public NewActionsConfig.EmailToMyselfStyle.Style getIconColor() {
                return iconColor;
            }

            public String getIconTint() {
                return iconTint;
            }

            public NewActionsConfig.EmailToMyselfStyle.Typeface getTitleTypeface() {
                return titleTypeface;
            }

            public String getTitle() {
                return title;
            }

            public NewActionsConfig.EmailToMyselfStyle.Style getTitleTextColor() {
                return titleTextColor;
            }

            public enum Style {
                DEFAULT, ACCENT;
            }

            public enum Typeface {
                DEFAULT, BOLD;
            }
        }

        public enum ActionsStyle {
            GRID, LIST;
        }
    }

    enum PlateLocation {
        MAIL_READ, INSIDE_THREAD, MAILS_LIST;
    }

    class TrustedMailConfig {
        private final boolean isEnabled;
        private final TrustedMailConfig.BimiFlagsConfig bimiConfig;
        private final TrustedMailConfig.OfficialFlagsConfig officialConfig;

        public TrustedMailConfig(boolean isEnabled, TrustedMailConfig.BimiFlagsConfig bimiConfig, TrustedMailConfig.OfficialFlagsConfig officialConfig) {
            this.isEnabled = isEnabled;
            this.bimiConfig = bimiConfig;
            this.officialConfig = officialConfig;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public TrustedMailConfig.BimiFlagsConfig getBimiConfig() {
            return bimiConfig;
        }

        public TrustedMailConfig.OfficialFlagsConfig getOfficialConfig() {
            return officialConfig;
        }

        // config slice: the names the mail list and mail view read
        public TrustedMailConfig.BimiFlagsConfig getBimiFlagsConfig() {
            return bimiConfig;
        }

        public TrustedMailConfig.OfficialFlagsConfig getOfficialFlagsConfig() {
            return officialConfig;
        }

        /** Some trusted senders' letters are highlighted in the list. */
        public boolean isHighlightEnabled() {
            return bimiConfig.isHighlightEnabled() || officialConfig.isHighlightEnabled();
        }

        public static class BimiFlagsConfig {
            private final boolean isEnabledOnList;
            private final boolean isEnabledOnReadMail;
            private final boolean isHighlightBimiImportantMsg;

            public BimiFlagsConfig(boolean isEnabledOnList, boolean isEnabledOnReadMail, boolean isHighlightBimiImportantMsg) {
                this.isEnabledOnList = isEnabledOnList;
                this.isEnabledOnReadMail = isEnabledOnReadMail;
                this.isHighlightBimiImportantMsg = isHighlightBimiImportantMsg;
            }

            public boolean getIsEnabledOnList() {
                return isEnabledOnList;
            }

            public boolean getIsEnabledOnReadMail() {
                return isEnabledOnReadMail;
            }

            public boolean getIsHighlightBimiImportantMsg() {
                return isHighlightBimiImportantMsg;
            }
            // config slice: the names the mail list and mail view read
            public boolean isIconEnabled() {
                return isEnabledOnList;
            }

            public boolean isMailViewEnabled() {
                return isEnabledOnReadMail;
            }

            public boolean isHighlightEnabled() {
                return isHighlightBimiImportantMsg;
            }
        }

        public static class OfficialFlagsConfig {
            private final boolean isEnabledOnList;
            private final boolean isEnabledOnReadMail;
            private final boolean isHighlightOfficial;
            private final boolean isHighlightOfficialNewsletter;
            private final boolean isEnabledOfficialMetathread;
            private final boolean isShowSignInMetathread;

            public OfficialFlagsConfig(boolean isEnabledOnList, boolean isEnabledOnReadMail, boolean isHighlightOfficial, boolean isHighlightOfficialNewsletter, boolean isEnabledOfficialMetathread, boolean isShowSignInMetathread) {
                this.isEnabledOnList = isEnabledOnList;
                this.isEnabledOnReadMail = isEnabledOnReadMail;
                this.isHighlightOfficial = isHighlightOfficial;
                this.isHighlightOfficialNewsletter = isHighlightOfficialNewsletter;
                this.isEnabledOfficialMetathread = isEnabledOfficialMetathread;
                this.isShowSignInMetathread = isShowSignInMetathread;
            }

            public boolean getIsEnabledOnList() {
                return isEnabledOnList;
            }

            public boolean getIsEnabledOnReadMail() {
                return isEnabledOnReadMail;
            }

            public boolean getIsHighlightOfficial() {
                return isHighlightOfficial;
            }

            public boolean getIsHighlightOfficialNewsletter() {
                return isHighlightOfficialNewsletter;
            }

            public boolean getIsEnabledOfficialMetathread() {
                return isEnabledOfficialMetathread;
            }

            public boolean getIsShowSignInMetathread() {
                return isShowSignInMetathread;
            }

            // config slice: the names the mail list and mail view read
            public boolean isIconEnabled() {
                return isEnabledOnList;
            }

            public boolean isMailViewEnabled() {
                return isEnabledOnReadMail;
            }

            public boolean isHighlightEnabled() {
                return isHighlightOfficial || isHighlightOfficialNewsletter;
            }

            /** Official marks on letters in the outbox; the configuration has no such switch. */
            public boolean isShownInOutbox() {
                return false;
            }
        }
    }

    class TaxiPlateConfig {
        private final List<String> activeCities;
        private final String templateUrlOrderTaxi;
        private final List<TaxiPlateConfig.TemplateParam> templateParamsOrder;
        private final String templateUrlOpenPlayMarket;
        private final String appPackageName;
        private final List<TaxiPlateConfig.TemplateParam> templateParamsOpen;

        public TaxiPlateConfig(List<String> activeCities, String templateUrlOrderTaxi, List<TaxiPlateConfig.TemplateParam> templateParamsOrder, String templateUrlOpenPlayMarket, String appPackageName, List<TaxiPlateConfig.TemplateParam> templateParamsOpen) {
            this.activeCities = activeCities;
            this.templateUrlOrderTaxi = templateUrlOrderTaxi;
            this.templateParamsOrder = templateParamsOrder;
            this.templateUrlOpenPlayMarket = templateUrlOpenPlayMarket;
            this.appPackageName = appPackageName;
            this.templateParamsOpen = templateParamsOpen;
        }

        public List<String> getActiveCities() {
            return activeCities;
        }

        public String getTemplateUrlOrderTaxi() {
            return templateUrlOrderTaxi;
        }

        public List<TaxiPlateConfig.TemplateParam> getTemplateParamsOrder() {
            return templateParamsOrder;
        }

        public String getTemplateUrlOpenPlayMarket() {
            return templateUrlOpenPlayMarket;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public List<TaxiPlateConfig.TemplateParam> getTemplateParamsOpen() {
            return templateParamsOpen;
        }

        public enum TemplateParam {
            ADDRESS, LATITUDE, LONGITUDE;
        }
    }

    enum GibddPlateSkin {
        EXTENDED, COMPACT;

        public static class Companion {
            // Finds the constant by its name, in any case; null when none matches.
            public static GibddPlateSkin fromValue(String value) {
                for (GibddPlateSkin item : GibddPlateSkin.values()) {
                    if (item.name().equalsIgnoreCase(value)) {
                        return item;
                    }
                }
                return null;
            }
        }
    }

    class RedesignPaymentPlatesConfig {
        private final Set<PlateLocation> enabledPaymentPlates;
        private final boolean isMapEnabled;
        private final int mapZoom;
        private final String mapUrl;
        private final RedesignPaymentPlatesConfig.PhotosConfig photos;

        public RedesignPaymentPlatesConfig(Set<PlateLocation> enabledPaymentPlates, boolean isMapEnabled, int mapZoom, String mapUrl, RedesignPaymentPlatesConfig.PhotosConfig photos) {
            this.enabledPaymentPlates = enabledPaymentPlates;
            this.isMapEnabled = isMapEnabled;
            this.mapZoom = mapZoom;
            this.mapUrl = mapUrl;
            this.photos = photos;
        }

        public Set<PlateLocation> getEnabledPaymentPlates() {
            return enabledPaymentPlates;
        }

        public boolean isMapEnabled() {
            return isMapEnabled;
        }

        public int getMapZoom() {
            return mapZoom;
        }

        public String getMapUrl() {
            return mapUrl;
        }

        public RedesignPaymentPlatesConfig.PhotosConfig getPhotos() {
            return photos;
        }

        public boolean isPlateEnabled(PlateLocation location) {
            return enabledPaymentPlates.contains(location);
        }

        public enum PhotosConfig {
            NO_AUTH, WITH_AUTH, DISABLED;
        }
    }

    class PhishingConfig {
        private final boolean isEnabled;
        private final PhishingConfig.PlateTextVariant textVariant;
        private final boolean isHighlightEmailEnabled;

        public PhishingConfig(boolean isEnabled, PhishingConfig.PlateTextVariant textVariant, boolean isHighlightEmailEnabled) {
            this.isEnabled = isEnabled;
            this.textVariant = textVariant;
            this.isHighlightEmailEnabled = isHighlightEmailEnabled;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public PhishingConfig.PlateTextVariant getTextVariant() {
            return textVariant;
        }

        public boolean isHighlightEmailEnabled() {
            return isHighlightEmailEnabled;
        }

        public enum PlateTextVariant {
            DANGEROUS, FRAUDULENT;
        }
    }

    class MarusiaConfig {
        private final boolean isMarusiaEnabled;
        private final boolean isAnonSessionEnabled;
        private final boolean isMailRuSkillEnabled;
        private final boolean isWelcomeLogoEnabled;
        private final MarusiaConfig.MarusiaReadBubbleConfig readMailSettingValue;
        private final boolean isMarusiaSkillFlowModeEnabled;
        private final boolean isDeeplinksEnabled;
        private final boolean isSnowPromoEnabled;
        private final boolean isMarusiaShowAudioPromoPopup;
        private final boolean isMarusiaTabLogoAnimationEnabled;
        private final boolean isMarusiaImportantMessagesEnabled;
        private final boolean isMarusiaVkCapabilitiesEnabled;
        private final String marusiaPromoPopupTitle;
        private final String marusiaPromoPopupSubtitle;

        public MarusiaConfig(boolean isMarusiaEnabled, boolean isAnonSessionEnabled, boolean isMailRuSkillEnabled, boolean isWelcomeLogoEnabled, MarusiaConfig.MarusiaReadBubbleConfig readMailSettingValue, boolean isMarusiaSkillFlowModeEnabled, boolean isDeeplinksEnabled, boolean isSnowPromoEnabled, boolean isMarusiaShowAudioPromoPopup, boolean isMarusiaTabLogoAnimationEnabled, boolean isMarusiaImportantMessagesEnabled, boolean isMarusiaVkCapabilitiesEnabled, String marusiaPromoPopupTitle, String marusiaPromoPopupSubtitle) {
            this.isMarusiaEnabled = isMarusiaEnabled;
            this.isAnonSessionEnabled = isAnonSessionEnabled;
            this.isMailRuSkillEnabled = isMailRuSkillEnabled;
            this.isWelcomeLogoEnabled = isWelcomeLogoEnabled;
            this.readMailSettingValue = readMailSettingValue;
            this.isMarusiaSkillFlowModeEnabled = isMarusiaSkillFlowModeEnabled;
            this.isDeeplinksEnabled = isDeeplinksEnabled;
            this.isSnowPromoEnabled = isSnowPromoEnabled;
            this.isMarusiaShowAudioPromoPopup = isMarusiaShowAudioPromoPopup;
            this.isMarusiaTabLogoAnimationEnabled = isMarusiaTabLogoAnimationEnabled;
            this.isMarusiaImportantMessagesEnabled = isMarusiaImportantMessagesEnabled;
            this.isMarusiaVkCapabilitiesEnabled = isMarusiaVkCapabilitiesEnabled;
            this.marusiaPromoPopupTitle = marusiaPromoPopupTitle;
            this.marusiaPromoPopupSubtitle = marusiaPromoPopupSubtitle;
        }

        public boolean isMarusiaEnabled() {
            return isMarusiaEnabled;
        }

        public boolean isAnonSessionEnabled() {
            return isAnonSessionEnabled;
        }

        public boolean isMailRuSkillEnabled() {
            return isMailRuSkillEnabled;
        }

        public boolean isWelcomeLogoEnabled() {
            return isWelcomeLogoEnabled;
        }

        public MarusiaConfig.MarusiaReadBubbleConfig getReadMailSettingValue() {
            return readMailSettingValue;
        }

        public boolean isMarusiaSkillFlowModeEnabled() {
            return isMarusiaSkillFlowModeEnabled;
        }

        public boolean isDeeplinksEnabled() {
            return isDeeplinksEnabled;
        }

        public boolean isSnowPromoEnabled() {
            return isSnowPromoEnabled;
        }

        public boolean isMarusiaShowAudioPromoPopup() {
            return isMarusiaShowAudioPromoPopup;
        }

        public boolean isMarusiaTabLogoAnimationEnabled() {
            return isMarusiaTabLogoAnimationEnabled;
        }

        public boolean isMarusiaImportantMessagesEnabled() {
            return isMarusiaImportantMessagesEnabled;
        }

        public boolean isMarusiaVkCapabilitiesEnabled() {
            return isMarusiaVkCapabilitiesEnabled;
        }

        public String getMarusiaPromoPopupTitle() {
            return marusiaPromoPopupTitle;
        }

        public String getMarusiaPromoPopupSubtitle() {
            return marusiaPromoPopupSubtitle;
        }
        
        // The screens read the assistant flag under this name.
        public boolean isEnabled() {
            return isMarusiaEnabled;
        }

        public enum MarusiaReadBubbleConfig {
            ALWAYS, WITH_REPLIES, NEVER;
        }
    }

    class DeeplinkSmartReply {
        private final String type;
        private final String name;
        private final String brandName;
        private final String deeplink;
        private final DeeplinkSmartReplyCondition condition;

        public DeeplinkSmartReply(String type, String name, String brandName, String deeplink, DeeplinkSmartReplyCondition condition) {
            this.type = type;
            this.name = name;
            this.brandName = brandName;
            this.deeplink = deeplink;
            this.condition = condition;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public DeeplinkSmartReplyCondition getCondition() {
            return condition;
        }
    }

    class ColoredTagsConfig {
        private final boolean isEnabled;
        private final List<String> customOrder;

        public ColoredTagsConfig(boolean isEnabled, List<String> customOrder) {
            this.isEnabled = isEnabled;
            this.customOrder = customOrder;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public List<String> getCustomOrder() {
            return customOrder;
        }
    }

    enum MetaThreadStatus {
        FORCE_ENABLED, USE_UI_FLAG, FORCE_DISABLED;
    }

    class DarkThemeConfig {
        private final boolean isDarkThemeEnabled;
        private final boolean isAutoAllowed;
        private final DarkThemeUtils.DarkThemeSetting defaultSetting;
        private final boolean isRecreateOnThemeChangeEnabled;

        public DarkThemeConfig(boolean isDarkThemeEnabled, boolean isAutoAllowed, DarkThemeUtils.DarkThemeSetting defaultSetting, boolean isRecreateOnThemeChangeEnabled) {
            this.isDarkThemeEnabled = isDarkThemeEnabled;
            this.isAutoAllowed = isAutoAllowed;
            this.defaultSetting = defaultSetting;
            this.isRecreateOnThemeChangeEnabled = isRecreateOnThemeChangeEnabled;
        }

        public boolean isDarkThemeEnabled() {
            return isDarkThemeEnabled;
        }

        public boolean isEnabled() {
            return isDarkThemeEnabled;
        }

        public boolean isAutoAllowed() {
            return isAutoAllowed;
        }

        public DarkThemeUtils.DarkThemeSetting getDefaultSetting() {
            return defaultSetting;
        }

        public boolean isRecreateOnThemeChangeEnabled() {
            return isRecreateOnThemeChangeEnabled;
        }
    }

    class VkBindInSettingsConfig {
        private final boolean isEnabled;
        private final long bindEmailRequestTimeout;

        public VkBindInSettingsConfig(boolean isEnabled, long bindEmailRequestTimeout) {
            this.isEnabled = isEnabled;
            this.bindEmailRequestTimeout = bindEmailRequestTimeout;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public long getBindEmailRequestTimeout() {
            return bindEmailRequestTimeout;
        }
    }

    class PaymentCenterSettings {
        private final boolean isEnabledInAccountMenu;
        private final boolean isUnpaidBillsCounterEnabled;
        private final String url;
        private final int finesLimit;
        private final int billsLimit;
        private final boolean isQrScannerEnabled;
        private final PaymentCenterSettings.RefreshWebViewConfig value6;

        public PaymentCenterSettings(boolean isEnabledInAccountMenu, boolean isUnpaidBillsCounterEnabled, String url, int finesLimit, int billsLimit, boolean isQrScannerEnabled, PaymentCenterSettings.RefreshWebViewConfig value6) {
            this.isEnabledInAccountMenu = isEnabledInAccountMenu;
            this.isUnpaidBillsCounterEnabled = isUnpaidBillsCounterEnabled;
            this.url = url;
            this.finesLimit = finesLimit;
            this.billsLimit = billsLimit;
            this.isQrScannerEnabled = isQrScannerEnabled;
            this.value6 = value6;
        }

        public boolean isEnabledInAccountMenu() {
            return isEnabledInAccountMenu;
        }

        public boolean isUnpaidBillsCounterEnabled() {
            return isUnpaidBillsCounterEnabled;
        }

        public String getUrl() {
            return url;
        }

        // config slice: the payment center is offered when it is on in the account menu
        public boolean isEnabled() {
            return isEnabledInAccountMenu;
        }

        public int getFinesLimit() {
            return finesLimit;
        }

        public int getBillsLimit() {
            return billsLimit;
        }

        public boolean isQrScannerEnabled() {
            return isQrScannerEnabled;
        }

        public PaymentCenterSettings.RefreshWebViewConfig getValue6() {
            return value6;
        }

        /** The payment page may be refreshed by posting its saved refresh event (POST_MESSAGE_ONLY, ALL). */
        public boolean getRefreshPageByPostMessage() {
            return value6 == RefreshWebViewConfig.POST_MESSAGE_ONLY || value6 == RefreshWebViewConfig.ALL;
        }

        /** The payment page may be refreshed by loading its initial URL again (NATIVE_ONLY, ALL). */
        public boolean getRefreshPageByGettingInitialUrl() {
            return value6 == RefreshWebViewConfig.NATIVE_ONLY || value6 == RefreshWebViewConfig.ALL;
        }

        public enum RefreshWebViewConfig {
            NATIVE_ONLY, POST_MESSAGE_ONLY, ALL, NONE;
        }
    }

    interface AppSettingsSyncIntervals extends AppSettingsSyncIntervalsProperties {
    }

    enum EditModeTutorialType {
        LIST, SLIDE;
    }

    interface EditModeTutorialSlide extends EditModeTutorialSlideProperties {
    }

    interface EditModeTutorialList extends EditModeTutorialListProperties {
        // config slice: name the tutorial manager uses
        default EditModeTutorialListType getAnimationType() {
            return getEditModeTutorialAnimationType();
        }
    }

    enum EditModeTutorialListType {
        ICON, PULSAR;
    }

    enum AdsManagement {
        NONE, CAN_DISABLE, CAN_BUY_SUBSCRIPTION;
    }

    interface Schedule {
        boolean isEnabled();

        String getDefaultTab();

        long getDelay();
    }

    class ManufacturerItem {
        private final String value0;

        public ManufacturerItem(String value0) {
            this.value0 = value0;
        }

        public String getValue0() {
            return value0;
        }
    }

    class AmpConfig {
        private final boolean isEnabled;
        private final boolean isCacheEnabled;
        private final boolean isPreloadEnabled;
        private final String proxyHost;
        private final String proxyPath;
        private final List<String> allowedSenders;
        private final List<String> allowedDomains;
        // config slice: the viewer settings the AMP bridge hands to the page
        private String iFrameSrc = "";
        private String cdnHost = "";
        private boolean debug;
        private int timeout;
        private String logTag = "";

        public AmpConfig(boolean isEnabled, boolean isCacheEnabled, boolean isPreloadEnabled, String proxyHost, String proxyPath, List<String> allowedSenders, List<String> allowedDomains) {
            this.isEnabled = isEnabled;
            this.isCacheEnabled = isCacheEnabled;
            this.isPreloadEnabled = isPreloadEnabled;
            this.proxyHost = proxyHost;
            this.proxyPath = proxyPath;
            this.allowedSenders = allowedSenders;
            this.allowedDomains = allowedDomains;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public boolean isCacheEnabled() {
            return isCacheEnabled;
        }

        public boolean isPreloadEnabled() {
            return isPreloadEnabled;
        }

        public String getProxyHost() {
            return proxyHost;
        }

        public String getProxyPath() {
            return proxyPath;
        }

        public List<String> getAllowedSenders() {
            return allowedSenders;
        }

        public List<String> getAllowedDomains() {
            return allowedDomains;
        }

        // config slice: the viewer settings the AMP bridge hands to the page
        public AmpConfig(boolean isEnabled, boolean isCacheEnabled, boolean isPreloadEnabled, String proxyHost, String proxyPath,
                List<String> allowedSenders, List<String> allowedDomains, String iFrameSrc, String cdnHost, boolean debug,
                int timeout, String logTag) {
            this(isEnabled, isCacheEnabled, isPreloadEnabled, proxyHost, proxyPath, allowedSenders, allowedDomains);
            this.iFrameSrc = iFrameSrc;
            this.cdnHost = cdnHost;
            this.debug = debug;
            this.timeout = timeout;
            this.logTag = logTag;
        }

        public String getIFrameSrc() {
            return iFrameSrc;
        }

        public String getCdnHost() {
            return cdnHost;
        }

        public boolean isDebug() {
            return debug;
        }

        public int getTimeout() {
            return timeout;
        }

        public String getLogTag() {
            return logTag;
        }
    }

    class MetaThreadsPromoConfig {
        private final boolean isEnabled;
        private final String promoData;
        private final int version;

        public MetaThreadsPromoConfig(boolean isEnabled, String promoData, int version) {
            this.isEnabled = isEnabled;
            this.promoData = promoData;
            this.version = version;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public String getPromoData() {
            return promoData;
        }

        public int getVersion() {
            return version;
        }
        // config slice: the configuration sets no minimum: the promo may show from the first day
        public int getMinDaysOfUsage() {
            return 0;
        }
    }

    class SenderKarmaSettings {
        private final String mode;
        private final String value;

        // Defaults when the configuration names none: deletions of the last week, three of them
        // from one sender make it irritating.
        public static final int DEFAULT_PERIOD_IN_DAYS = 7;
        public static final int DEFAULT_THRESHOLD = 3;

        private final int periodInDays;
        private final int threshold;

        public SenderKarmaSettings(String mode, String value) {
            this(mode, value, DEFAULT_PERIOD_IN_DAYS, DEFAULT_THRESHOLD);
        }

        /**
         * periodInDays is how far back deletions count, threshold how many deletions from one
         * sender within that period mark the sender.
         */
        public SenderKarmaSettings(String mode, String value, int periodInDays, int threshold) {
            this.mode = mode;
            this.value = value;
            this.periodInDays = periodInDays;
            this.threshold = threshold;
        }

        public int getPeriodInDays() {
            return periodInDays;
        }

        public int getThreshold() {
            return threshold;
        }

        public String getMode() {
            return mode;
        }

        public String getValue() {
            return value;
        }
    }

    interface OAuthButtonAppearance {
        boolean isIconEnabled();

        boolean isTextEnabled();
    }

    class LicenseAgreementConfig {
        private final Date agreementDate;
        private final String privacyPolicy;
        private final String termsOfUse;
        private final String highLevelSummary;
        private final LicenseAgreementConfig.NewslettersCheckbox newslettersCheckboxInitialDialog;
        private final LicenseAgreementConfig.NewslettersCheckbox newslettersCheckboxUpdatedDialog;
        private final boolean isAcceptCheckboxInitialDialog;
        private final boolean isAcceptCheckboxUpdatedDialog;
        private final boolean isShowRelocationMessage;

        public LicenseAgreementConfig(Date agreementDate, String privacyPolicy, String termsOfUse, String highLevelSummary, LicenseAgreementConfig.NewslettersCheckbox newslettersCheckboxInitialDialog, LicenseAgreementConfig.NewslettersCheckbox newslettersCheckboxUpdatedDialog, boolean isAcceptCheckboxInitialDialog, boolean isAcceptCheckboxUpdatedDialog, boolean isShowRelocationMessage) {
            this.agreementDate = agreementDate;
            this.privacyPolicy = privacyPolicy;
            this.termsOfUse = termsOfUse;
            this.highLevelSummary = highLevelSummary;
            this.newslettersCheckboxInitialDialog = newslettersCheckboxInitialDialog;
            this.newslettersCheckboxUpdatedDialog = newslettersCheckboxUpdatedDialog;
            this.isAcceptCheckboxInitialDialog = isAcceptCheckboxInitialDialog;
            this.isAcceptCheckboxUpdatedDialog = isAcceptCheckboxUpdatedDialog;
            this.isShowRelocationMessage = isShowRelocationMessage;
        }

        public Date getAgreementDate() {
            return agreementDate;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public String getTermsOfUse() {
            return termsOfUse;
        }

        public String getHighLevelSummary() {
            return highLevelSummary;
        }

        public LicenseAgreementConfig.NewslettersCheckbox getNewslettersCheckboxInitialDialog() {
            return newslettersCheckboxInitialDialog;
        }

        public LicenseAgreementConfig.NewslettersCheckbox getNewslettersCheckboxUpdatedDialog() {
            return newslettersCheckboxUpdatedDialog;
        }

        public boolean isAcceptCheckboxInitialDialog() {
            return isAcceptCheckboxInitialDialog;
        }

        public boolean isAcceptCheckboxUpdatedDialog() {
            return isAcceptCheckboxUpdatedDialog;
        }

        public boolean isShowRelocationMessage() {
            return isShowRelocationMessage;
        }
        
        // The agreement screens read these values under these names.
        public java.util.Date getDate() {
            return agreementDate;
        }
        public String getPrivacyPolicyLink() {
            return privacyPolicy;
        }
        public String getUserAgreementLink() {
            return termsOfUse;
        }
        public String getChangesHighLevelSummaryUrl() {
            return highLevelSummary;
        }
        public LicenseAgreementConfig.NewslettersCheckbox getNewslettersCheckbox() {
            return newslettersCheckboxInitialDialog;
        }
        public LicenseAgreementConfig.NewslettersCheckbox getAdditionalNewslettersCheckbox() {
            return newslettersCheckboxUpdatedDialog;
        }
        public boolean isShouldShowRelocationMessage() {
            return isShowRelocationMessage;
        }

        public enum NewslettersCheckbox {
            ALWAYS, ONLY_FIRST_TIME, DISABLED;
        }
        // config slice: names the callers use
        public String getTermsOfUseUrl() {
            return termsOfUse;
        }

        public String getPrivacyPolicyUrl() {
            return privacyPolicy;
        }

        /** An agreement date is set, so the user has an agreement to accept. */
        public boolean isAgreementFlagSet() {
            return agreementDate != null;
        }

        /** The agreement must be accepted in a dialog. */
        public boolean isAgreementRequired() {
            return isAcceptCheckboxInitialDialog || isAcceptCheckboxUpdatedDialog;
        }
    }

    class PromoHighlightInfo {
        private final boolean isEnabled;
        private final String id;
        private final int counter;
        private final SettingsItem value3;
        private final String title;

        public PromoHighlightInfo(boolean isEnabled, String id, int counter, SettingsItem value3, String title) {
            this.isEnabled = isEnabled;
            this.id = id;
            this.counter = counter;
            this.value3 = value3;
            this.title = title;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public String getId() {
            return id;
        }

        public int getCounter() {
            return counter;
        }

        public SettingsItem getValue3() {
            return value3;
        }

        public String getTitle() {
            return title;
        }

        /* Named as the promo manager reads them: the highlight's id is the key it is remembered by. */
        public String getKey() {
            return id;
        }

        public boolean isHighlightEnabled() {
            return isEnabled;
        }

        /** The highlight shows while its counter has not run out. */
        public boolean isHighlightActive() {
            return isEnabled && counter > 0;
        }

        public boolean isPromoFeatureEnabled() {
            return isEnabled && getFeature() != null;
        }

        /** The feature promoted with the highlight, named by its title; none without a title. */
        public Feature getFeature() {
            return title == null || title.isEmpty() ? null : new Feature(title, "");
        }

        public static class Feature {
            private final String title;
            private final String description;

            public Feature(String title, String description) {
                this.title = title;
                this.description = description;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }
        }
    }

    class AppWallSection {
        private final String value0;
        private final String value1;
        private final int value2;

        public AppWallSection(String value0, String value1, int value2) {
            this.value0 = value0;
            this.value1 = value1;
            this.value2 = value2;
        }

        public String getValue0() {
            return value0;
        }

        public String getValue1() {
            return value1;
        }

        public int getValue2() {
            return value2;
        }

        /* Named as the appwall reads them: the section's title, and its ad slot, which is also its id. */
        public String getTitle() {
            return value0;
        }

        public int getSlotId() {
            return value2;
        }

        public int getId() {
            return value2;
        }

        public String getTitleResName() {
            return value1;
        }
    }

    class ClickerSettings {
        private final boolean isEnabled;
        private final List<String> urlPatterns;
        private final int redirectTimeout;
        private final int maxRedirects;
        private final String userAgent;
        private final String url;
        private final boolean warnExternalLinks;

        public ClickerSettings(boolean isEnabled, List<String> urlPatterns, int redirectTimeout, int maxRedirects, String userAgent) {
            this(isEnabled, urlPatterns, redirectTimeout, maxRedirects, userAgent, null, false);
        }

        public ClickerSettings(boolean isEnabled, List<String> urlPatterns, int redirectTimeout, int maxRedirects, String userAgent,
                               String url, boolean warnExternalLinks) {
            this.isEnabled = isEnabled;
            this.urlPatterns = urlPatterns;
            this.redirectTimeout = redirectTimeout;
            this.maxRedirects = maxRedirects;
            this.userAgent = userAgent;
            this.url = url;
            this.warnExternalLinks = warnExternalLinks;
        }

        /**
         * The clicker's link url, which wraps links opened from mail.
         */
        public String getUrl() {
            return url;
        }

        /**
         * One regular expression that matches a url when any of the url patterns matches it.
         */
        public String getUrlPattern() {
            StringBuilder pattern = new StringBuilder();
            if (urlPatterns == null) {
                return "";
            }
            for (String urlPattern : urlPatterns) {
                if (pattern.length() > 0) {
                    pattern.append('|');
                }
                pattern.append("(?:").append(urlPattern).append(')');
            }
            return pattern.toString();
        }

        public boolean shouldWarnExternalLinks() {
            return warnExternalLinks;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public List<String> getUrlPatterns() {
            return urlPatterns;
        }

        public int getRedirectTimeout() {
            return redirectTimeout;
        }

        public int getMaxRedirects() {
            return maxRedirects;
        }

        public String getUserAgent() {
            return userAgent;
        }
    }

    class MassOperationToolBarConfiguration {
        private final Object value0;
        private final Object value1;

        public MassOperationToolBarConfiguration(Object value0, Object value1) {
            this.value0 = value0;
            this.value1 = value1;
        }

        public MassOperation getMainOperation() {
            return (MassOperation) value0;
        }

        @SuppressWarnings("unchecked")
        public List<MassOperation> getOperations() {
            return (List<MassOperation>) value1;
        }

        public Object getValue0() {
            return value0;
        }

        public Object getValue1() {
            return value1;
        }
    }

    class NotificationSmartReplies {
        private final Object value0;
        private final boolean isEnabled;
        private final String firstSetting;
        private final String secondSetting;
        private final String thirdSetting;
        private final String fourthSetting;

        // Defaults used when the configuration carries no retry settings: three requests per
        // message, a minute apart.
        public static final int DEFAULT_REQUESTS_AMOUNT_LIMIT = 3;
        public static final int DEFAULT_TIME_LIMIT_SECONDS = 60;

        private final boolean markReadEnabled;
        private final String actionOnSelect;
        private final int requestsAmountLimit;
        private final int timeLimitSeconds;
        private final long sendDelay;

        public NotificationSmartReplies(Object value0, boolean isEnabled, String firstSetting, String secondSetting, String thirdSetting, String fourthSetting) {
            this(value0, isEnabled, firstSetting, secondSetting, thirdSetting, fourthSetting,
                    false, null, DEFAULT_REQUESTS_AMOUNT_LIMIT, DEFAULT_TIME_LIMIT_SECONDS, 0L);
        }

        /**
         * requestsAmountLimit is how many times smart replies are requested for one pushed
         * message, timeLimitSeconds how long to wait between two requests (and before the
         * prefetch worker runs again), sendDelay how long a reply chosen in a push waits before it
         * is sent.
         */
        public NotificationSmartReplies(Object value0, boolean isEnabled, String firstSetting, String secondSetting,
                                        String thirdSetting, String fourthSetting, boolean markReadEnabled,
                                        String actionOnSelect, int requestsAmountLimit, int timeLimitSeconds,
                                        long sendDelay) {
            this.value0 = value0;
            this.isEnabled = isEnabled;
            this.firstSetting = firstSetting;
            this.secondSetting = secondSetting;
            this.thirdSetting = thirdSetting;
            this.fourthSetting = fourthSetting;
            this.markReadEnabled = markReadEnabled;
            this.actionOnSelect = actionOnSelect;
            this.requestsAmountLimit = requestsAmountLimit;
            this.timeLimitSeconds = timeLimitSeconds;
            this.sendDelay = sendDelay;
        }

        public boolean isMarkReadEnabled() {
            return markReadEnabled;
        }

        public String getActionOnSelect() {
            return actionOnSelect;
        }

        public int getRequestsAmountLimit() {
            return requestsAmountLimit;
        }

        public int getTimeLimitSeconds() {
            return timeLimitSeconds;
        }

        public long getSendDelay() {
            return sendDelay;
        }

        public Object getValue0() {
            return value0;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public String getFirstSetting() {
            return firstSetting;
        }

        public String getSecondSetting() {
            return secondSetting;
        }

        public String getThirdSetting() {
            return thirdSetting;
        }

        public String getFourthSetting() {
            return fourthSetting;
        }

        public enum ActionType {
            ;

            public static class Companion {
                // Finds the constant by its name, in any case; null when none matches.
                public static ActionType fromValue(String value) {
                    for (ActionType item : ActionType.values()) {
                        if (item.name().equalsIgnoreCase(value)) {
                            return item;
                        }
                    }
                    return null;
                }
            }
        }
    }

    interface QuickActionsTutorial {
        boolean isEnabled();

        int getStartCounter();

        DesignName getDesignName();

        enum DesignName {
            SMALL_SWIPE_WITH_BACKGROUND, MIDDLE_SWIPE_WITH_BACKGROUND, MIDDLE_SWIPE_WITHOUT_BACKGROUND;
        }
    }

    enum ThreadViewActionMode {
        FUNCTIONS, ALL, NOTHING;
    }

    class PackageCheckerItem {
        private final String value0;
        private final String value1;

        public PackageCheckerItem(String value0, String value1) {
            this.value0 = value0;
            this.value1 = value1;
        }

        // The item's display name (value0) and the Android package it checks (value1).
        public String getName() {
            return value0;
        }

        public String getPackageName() {
            return value1;
        }

        public String getValue0() {
            return value0;
        }

        public String getValue1() {
            return value1;
        }
    }

    interface BonusOfflineSettings {
        boolean isEnabled();

        boolean isPromoInToolbarEnabled();

        boolean isPromoStarInSidebarEnabled();

        boolean isPromoButtonNewEnabled();

        String getTermsOfAgreementUrl();

        String getFeedbackUrl();

        // config slice: names the callers use
        default String getAgreementURL() {
            return getTermsOfAgreementUrl();
        }

        default boolean isToolbarPromoEnabled() {
            return isPromoInToolbarEnabled();
        }

        default boolean isSidebarStarEnabled() {
            return isPromoStarInSidebarEnabled();
        }

        default boolean isPromoViewEnabled() {
            return isPromoButtonNewEnabled();
        }
    }

    class AppUpdateInfo {
        private final boolean isEnabled;
        private final List<AppUpdateRule> value1;

        public AppUpdateInfo(boolean isEnabled, List<AppUpdateRule> value1) {
            this.isEnabled = isEnabled;
            this.value1 = value1;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public List<AppUpdateRule> getRules() {
            return value1;
        }

        public List<AppUpdateRule> getValue1() {
            return value1;
        }
    }

    class WelcomeLoginScreen {
        private final boolean isEnabled;
        private final String title;
        private final ru.pelraro.ui.auth.welcome.IconType value2;

        public WelcomeLoginScreen(boolean isEnabled, String title, ru.pelraro.ui.auth.welcome.IconType value2) {
            this.isEnabled = isEnabled;
            this.title = title;
            this.value2 = value2;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public String getTitle() {
            return title;
        }

        public ru.pelraro.ui.auth.welcome.IconType getValue2() {
            return value2;
        }
        // config slice: names the callers use
        public ru.pelraro.ui.auth.welcome.IconType getIconType() {
            return value2;
        }
    }

    class EmailToMyselfSuggestionsConfig {
        private final boolean isDropDownListEnabled;
        private final boolean isAddressBookEnabled;
        private final boolean isShowingEmailInDropDown;
        private final boolean isShowingEmailInAddressBook;

        public EmailToMyselfSuggestionsConfig(boolean isDropDownListEnabled, boolean isAddressBookEnabled, boolean isShowingEmailInDropDown, boolean isShowingEmailInAddressBook) {
            this.isDropDownListEnabled = isDropDownListEnabled;
            this.isAddressBookEnabled = isAddressBookEnabled;
            this.isShowingEmailInDropDown = isShowingEmailInDropDown;
            this.isShowingEmailInAddressBook = isShowingEmailInAddressBook;
        }

        public boolean isDropDownListEnabled() {
            return isDropDownListEnabled;
        }

        public boolean isAddressBookEnabled() {
            return isAddressBookEnabled;
        }

        public boolean isShowingEmailInDropDown() {
            return isShowingEmailInDropDown;
        }

        public boolean isShowingEmailInAddressBook() {
            return isShowingEmailInAddressBook;
        }
        // config slice: names the callers use
        /** Writing to oneself is suggested in the recipients drop-down. */
        public boolean isEnabled() {
            return isDropDownListEnabled;
        }

        public boolean isShowEmailAlways() {
            return isShowingEmailInDropDown;
        }
    }

    class ToMyselfMetaThreadConfig {
        private final boolean isEnabledInSettings;
        private final int subjectLimitInSymbols;
        private final int subjectsMaxLines;

        public ToMyselfMetaThreadConfig(boolean isEnabledInSettings, int subjectLimitInSymbols, int subjectsMaxLines) {
            this.isEnabledInSettings = isEnabledInSettings;
            this.subjectLimitInSymbols = subjectLimitInSymbols;
            this.subjectsMaxLines = subjectsMaxLines;
        }

        public boolean getIsEnabledInSettings() {
            return isEnabledInSettings;
        }

        /** Letters to oneself are grouped into a meta-thread. */
        public boolean isEnabled() {
            return isEnabledInSettings;
        }

        public int getSubjectLimitInSymbols() {
            return subjectLimitInSymbols;
        }

        public int getSubjectsMaxLines() {
            return subjectsMaxLines;
        }
    }

    class MailsListAttachPreviewsConfig {
        private final MailsListAttachPreviewsConfig.EnabledFoldersState value0;
        private final Set<Character> value1;

        public MailsListAttachPreviewsConfig(MailsListAttachPreviewsConfig.EnabledFoldersState value0, Set<Character> value1) {
            this.value0 = value0;
            this.value1 = value1;
        }

        public MailsListAttachPreviewsConfig.EnabledFoldersState getValue0() {
            return value0;
        }

        public Set<Character> getValue1() {
            return value1;
        }

        // config slice: whether attachment previews show in a folder's list; custom folders are
        // listed one character per folder id
        public boolean isEnabled(long folderId) {
            switch (value0) {
                case ALL:
                    return true;
                case CUSTOM_FOLDERS:
                    return folderId >= 0 && folderId <= 9 && value1.contains((char) ('0' + folderId));
                default:
                    return false;
            }
        }

        public boolean isEnabledForFolder(long folderId) {
            return isEnabled(folderId);
        }

        public boolean isAttachPreviewsEnabled(long folderId) {
            return isEnabled(folderId);
        }

        public enum EnabledFoldersState {
            CUSTOM_FOLDERS, ALL, NONE;
        }
    }

    class GooglePayPaymentPlatesConfig {
        private final Set<PlateLocation> value0;
        private final boolean value1;
        private final boolean value2;
        private final String value3;
        private final String value4;
        private final MerchantsFilter value5;
        private final Set<Pattern> value6;
        private final Set<Pattern> value7;
        private final Set<Pattern> value8;
        private final List<GooglePayPaymentPlatesConfig.Fee> value9;

        public GooglePayPaymentPlatesConfig(Set<PlateLocation> value0, boolean value1, boolean value2, String value3, String value4, MerchantsFilter value5, Set<Pattern> value6, Set<Pattern> value7, Set<Pattern> value8, List<GooglePayPaymentPlatesConfig.Fee> value9) {
            this.value0 = value0;
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
            this.value5 = value5;
            this.value6 = value6;
            this.value7 = value7;
            this.value8 = value8;
            this.value9 = value9;
        }

        public Set<PlateLocation> getValue0() {
            return value0;
        }

        public boolean isValue1() {
            return value1;
        }

        public boolean isValue2() {
            return value2;
        }

        public String getValue3() {
            return value3;
        }

        public String getValue4() {
            return value4;
        }

        public MerchantsFilter getValue5() {
            return value5;
        }

        public Set<Pattern> getValue6() {
            return value6;
        }

        public Set<Pattern> getValue7() {
            return value7;
        }

        public Set<Pattern> getValue8() {
            return value8;
        }

        public List<GooglePayPaymentPlatesConfig.Fee> getValue9() {
            return value9;
        }

        /** Google Pay merchant id of the app (the config's merchantId). */
        public String getMerchantId() {
            return value3;
        }

        /** Gateway merchant id handed to Google Pay when it is set up. */
        public String getGooglePayKey() {
            return value4;
        }

        public boolean isGooglePayEnabled() {
            return value1;
        }

        public boolean isCardFallbackEnabled() {
            return value2;
        }

        /** Applies the configured merchants filter: all, only white-listed, or all but black-listed. */
        public boolean isMerchantSupported(String merchant) {
            switch (value5) {
                case WHITE_LIST:
                    return matchesAny(value6, merchant);
                case BLACK_LIST:
                    return !matchesAny(value6, merchant);
                default:
                    return true;
            }
        }

        public boolean isEnabledFor(String merchant, PlateLocation location) {
            return value0.contains(location) && isMerchantSupported(merchant);
        }

        public boolean isAvailableAt(String merchant, PlateLocation location) {
            return isEnabledFor(merchant, location);
        }

        public boolean isVisaSupported(String merchant) {
            return matchesAny(value7, merchant);
        }

        public Fee getFeeForMerchant(String merchant) {
            for (Fee fee : value9) {
                if (fee.getMerchantId().equals(merchant)) {
                    return fee;
                }
            }
            return null;
        }

        private static boolean matchesAny(Set<Pattern> patterns, String value) {
            for (Pattern pattern : patterns) {
                if (pattern.matcher(value).matches()) {
                    return true;
                }
            }
            return false;
        }

        public static class Fee {
            private final String merchantId;
            private final String feePercentage;
            private final String minFeeSum;

            public Fee(String merchantId, String feePercentage, String minFeeSum) {
                this.merchantId = merchantId;
                this.feePercentage = feePercentage;
                this.minFeeSum = minFeeSum;
            }

            public String getMerchantId() {
                return merchantId;
            }

            public String getFeePercentage() {
                return feePercentage;
            }

            public String getMinFeeSum() {
                return minFeeSum;
            }
        }
    }

    class QrAuthConfig {
        private final boolean isWebAuthEnabled;
        private final boolean isShowConfirmWarning;
        private final boolean isShowDomainWarning;
        private final String helpNoAccount;

        public QrAuthConfig(boolean isWebAuthEnabled, boolean isShowConfirmWarning, boolean isShowDomainWarning, String helpNoAccount) {
            this.isWebAuthEnabled = isWebAuthEnabled;
            this.isShowConfirmWarning = isShowConfirmWarning;
            this.isShowDomainWarning = isShowDomainWarning;
            this.helpNoAccount = helpNoAccount;
        }

        public boolean isWebAuthEnabled() {
            return isWebAuthEnabled;
        }

        public boolean isShowConfirmWarning() {
            return isShowConfirmWarning;
        }

        public boolean isShowDomainWarning() {
            return isShowDomainWarning;
        }

        public String getHelpNoAccount() {
            return helpNoAccount;
        }
    }

    class SocialLoginConfig {
        private final String vkconnectHost;
        private final boolean isVkconnectSignupEnabled;
        private final boolean isVkconnectLoginEnabled;
        private final String vkconnectScopes;
        private final boolean isSuperAppKitEnabled;
        private final boolean isOnetapEnabled;
        private final boolean isForceVkRegEnabled;
        private final boolean isVkRegWithOnlyEmail;
        private final boolean isVkRegWithFullData;
        private final List<String> vkBindLoginSuggestedDomains;
        private final boolean isSuperAppKitLibverifyEnabled;

        public SocialLoginConfig(String vkconnectHost, boolean isVkconnectSignupEnabled, boolean isVkconnectLoginEnabled, String vkconnectScopes, boolean isSuperAppKitEnabled, boolean isOnetapEnabled, boolean isForceVkRegEnabled, boolean isVkRegWithOnlyEmail, boolean isVkRegWithFullData, List<String> vkBindLoginSuggestedDomains, boolean isSuperAppKitLibverifyEnabled) {
            this.vkconnectHost = vkconnectHost;
            this.isVkconnectSignupEnabled = isVkconnectSignupEnabled;
            this.isVkconnectLoginEnabled = isVkconnectLoginEnabled;
            this.vkconnectScopes = vkconnectScopes;
            this.isSuperAppKitEnabled = isSuperAppKitEnabled;
            this.isOnetapEnabled = isOnetapEnabled;
            this.isForceVkRegEnabled = isForceVkRegEnabled;
            this.isVkRegWithOnlyEmail = isVkRegWithOnlyEmail;
            this.isVkRegWithFullData = isVkRegWithFullData;
            this.vkBindLoginSuggestedDomains = vkBindLoginSuggestedDomains;
            this.isSuperAppKitLibverifyEnabled = isSuperAppKitLibverifyEnabled;
        }

        public String getVkconnectHost() {
            return vkconnectHost;
        }

        public boolean isVkconnectSignupEnabled() {
            return isVkconnectSignupEnabled;
        }

        public boolean isVkconnectLoginEnabled() {
            return isVkconnectLoginEnabled;
        }

        public String getVkconnectScopes() {
            return vkconnectScopes;
        }

        public boolean isSuperAppKitEnabled() {
            return isSuperAppKitEnabled;
        }

        public boolean isOnetapEnabled() {
            return isOnetapEnabled;
        }

        public boolean isForceVkRegEnabled() {
            return isForceVkRegEnabled;
        }

        public boolean isVkRegWithOnlyEmail() {
            return isVkRegWithOnlyEmail;
        }

        public boolean isVkRegWithFullData() {
            return isVkRegWithFullData;
        }

        public List<String> getVkBindLoginSuggestedDomains() {
            return vkBindLoginSuggestedDomains;
        }

        public boolean isSuperAppKitLibverifyEnabled() {
            return isSuperAppKitLibverifyEnabled;
        }
        
        // The screens read the super app kit flag under this name.
        public boolean isSakEnabled() {
            return isSuperAppKitEnabled;
        }

        // config slice: names the callers use
        public boolean isLibVerifyEnabled() {
            return isSuperAppKitLibverifyEnabled;
        }

        public boolean isVkLoginEnabled() {
            return isVkconnectLoginEnabled;
        }

        public boolean isVkEnabled() {
            return isVkconnectLoginEnabled;
        }

        // The social_login section carries no OK sign-in flag, so OK sign-in stays off.
        public boolean isOkEnabled() {
            return false;
        }
    }

    class QuickActionSwipeRightConfig {
        private final boolean isEnabled;
        private final boolean isVibrate;
        private final boolean isEnabledForCustomArchiveFolders;
        private final QuickActionSwipeRightConfig.QuickAction defaultAction;

        public QuickActionSwipeRightConfig(boolean isEnabled, boolean isVibrate, boolean isEnabledForCustomArchiveFolders, QuickActionSwipeRightConfig.QuickAction defaultAction) {
            this.isEnabled = isEnabled;
            this.isVibrate = isVibrate;
            this.isEnabledForCustomArchiveFolders = isEnabledForCustomArchiveFolders;
            this.defaultAction = defaultAction;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public boolean isVibrate() {
            return isVibrate;
        }

        public boolean isEnabledForCustomArchiveFolders() {
            return isEnabledForCustomArchiveFolders;
        }

        public QuickActionSwipeRightConfig.QuickAction getDefaultAction() {
            return defaultAction;
        }

        public enum QuickAction {
            DELETE, ARCHIVE, READ, NONE;
        }
    }

    class PopularContactSectionConfig {
        private final boolean isEnabled;
        private final int contactsAmount;

        public PopularContactSectionConfig(boolean isEnabled, int contactsAmount) {
            this.isEnabled = isEnabled;
            this.contactsAmount = contactsAmount;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public int getContactsAmount() {
            return contactsAmount;
        }
    }

    enum SoundKey {
        ERROR, SELECT, REMOVE, SEND, SPAM;

        public static class Companion {
            // Finds the constant by its name, in any case; null when none matches.
            public static SoundKey fromValue(String value) {
                for (SoundKey item : SoundKey.values()) {
                    if (item.name().equalsIgnoreCase(value)) {
                        return item;
                    }
                }
                return null;
            }
        }
    }

    class WebViewConfig {
        private final MailWebViewEventsConfig value0;
        private final boolean isTrustedUrlsLoadingViewEnabled;
        private final boolean isThirdPartyCookiesEnabled;
        private final boolean isWebviewDomStorageEnabled;
        private final boolean isDisableServiceWorker;
        private final boolean isDarkThemeEnabled;
        private final List<String> urlSchemesForWebview;
        private final Map<String,List<String>> innerDomains;
        private final DarkoshaConfig value8;

        public WebViewConfig(MailWebViewEventsConfig value0, boolean isTrustedUrlsLoadingViewEnabled, boolean isThirdPartyCookiesEnabled, boolean isWebviewDomStorageEnabled, boolean isDisableServiceWorker, boolean isDarkThemeEnabled, List<String> urlSchemesForWebview, Map<String,List<String>> innerDomains, DarkoshaConfig value8) {
            this.value0 = value0;
            this.isTrustedUrlsLoadingViewEnabled = isTrustedUrlsLoadingViewEnabled;
            this.isThirdPartyCookiesEnabled = isThirdPartyCookiesEnabled;
            this.isWebviewDomStorageEnabled = isWebviewDomStorageEnabled;
            this.isDisableServiceWorker = isDisableServiceWorker;
            this.isDarkThemeEnabled = isDarkThemeEnabled;
            this.urlSchemesForWebview = urlSchemesForWebview;
            this.innerDomains = innerDomains;
            this.value8 = value8;
        }

        public MailWebViewEventsConfig getEventsConfig() {
            return value0;
        }

        public boolean isTrustedUrlsLoadingViewEnabled() {
            return isTrustedUrlsLoadingViewEnabled;
        }

        public boolean isThirdPartyCookiesEnabled() {
            return isThirdPartyCookiesEnabled;
        }

        public boolean isWebviewDomStorageEnabled() {
            return isWebviewDomStorageEnabled;
        }

        public boolean isDisableServiceWorker() {
            return isDisableServiceWorker;
        }

        public boolean isDarkThemeEnabled() {
            return isDarkThemeEnabled;
        }

        public List<String> getUrlSchemesForWebview() {
            return urlSchemesForWebview;
        }

        public Map<String,List<String>> getInnerDomains() {
            return innerDomains;
        }

        public DarkoshaConfig getValue8() {
            return value8;
        }
        // config slice: names the callers use
        /** A loading view is shown while trusted pages load. */
        public boolean isProgressEnabled() {
            return isTrustedUrlsLoadingViewEnabled;
        }

        public MediaQueriesConfig getMediaQueriesConfig() {
            return new MediaQueriesConfig(value8 != null && value8.getDarkModeMediaQuery());
        }

        /** Whether letters may style themselves for the dark theme through media queries. */
        public static class MediaQueriesConfig {
            private final boolean allowed;

            public MediaQueriesConfig(boolean allowed) {
                this.allowed = allowed;
            }

            public boolean isAllowed() {
                return allowed;
            }
        }

        // config slice: names the callers use
        public Map<String, List<String>> getConfigUrls() {
            return innerDomains;
        }

        public List<String> getCustomUrlSchemes() {
            return urlSchemesForWebview;
        }

        public boolean isDomStorageEnabled() {
            return isWebviewDomStorageEnabled;
        }

        public boolean isForceDarkEnabled() {
            return isDarkThemeEnabled;
        }
    }

    class PulseConfig {
        private final String uaSuffix;
        private final int newsLimit;
        private final Object value2;
        private final boolean isAlphaEnabled;
        private final boolean isAdsEnabled;
        private final long feedTtl;
        private final int plateProviderItemsCount;
        private final boolean isOlympiadInformerEnabled;
        private final String informerUrl;
        private final boolean isSubscriptionSettingsEnabled;

        public PulseConfig(String uaSuffix, int newsLimit, Object value2, boolean isAlphaEnabled, boolean isAdsEnabled, long feedTtl, int plateProviderItemsCount, boolean isOlympiadInformerEnabled, String informerUrl, boolean isSubscriptionSettingsEnabled) {
            this.uaSuffix = uaSuffix;
            this.newsLimit = newsLimit;
            this.value2 = value2;
            this.isAlphaEnabled = isAlphaEnabled;
            this.isAdsEnabled = isAdsEnabled;
            this.feedTtl = feedTtl;
            this.plateProviderItemsCount = plateProviderItemsCount;
            this.isOlympiadInformerEnabled = isOlympiadInformerEnabled;
            this.informerUrl = informerUrl;
            this.isSubscriptionSettingsEnabled = isSubscriptionSettingsEnabled;
        }

        public String getUaSuffix() {
            return uaSuffix;
        }

        public int getNewsLimit() {
            return newsLimit;
        }

        public Object getValue2() {
            return value2;
        }

        public boolean isAlphaEnabled() {
            return isAlphaEnabled;
        }

        public boolean isAdsEnabled() {
            return isAdsEnabled;
        }

        public long getFeedTtl() {
            return feedTtl;
        }

        public int getPlateProviderItemsCount() {
            return plateProviderItemsCount;
        }

        public boolean isOlympiadInformerEnabled() {
            return isOlympiadInformerEnabled;
        }

        public String getInformerUrl() {
            return informerUrl;
        }

        public boolean isSubscriptionSettingsEnabled() {
            return isSubscriptionSettingsEnabled;
        }
    }

    class PermittedCookie {
        private final String value0;
        private final String value1;

        public PermittedCookie(String value0, String value1) {
            this.value0 = value0;
            this.value1 = value1;
        }

        public String getValue0() {
            return value0;
        }

        public String getValue1() {
            return value1;
        }

        public String getName() {
            return value0;
        }

        public String getDomain() {
            return value1;
        }
    }

    class PushPromoConfig {
        private final boolean isPlateEnabled;
        private final int daysDelayIfNotEnabledPush;

        public PushPromoConfig(boolean isPlateEnabled, int daysDelayIfNotEnabledPush) {
            this.isPlateEnabled = isPlateEnabled;
            this.daysDelayIfNotEnabledPush = daysDelayIfNotEnabledPush;
        }

        public boolean isPlateEnabled() {
            return isPlateEnabled;
        }

        public int getDaysDelayIfNotEnabledPush() {
            return daysDelayIfNotEnabledPush;
        }

        // config slice: names the callers use
        public int getDaysDelay() {
            return daysDelayIfNotEnabledPush;
        }
    }

    class ParentalControlConfig {
        private final boolean isEnabled;
        private final boolean isChildTrashEnabled;
        private final boolean isChildAuthEnabled;
        private final boolean isParentModeratePlateEnabled;
        private final long parentAccountSyncInterval;

        public ParentalControlConfig(boolean isEnabled, boolean isChildTrashEnabled, boolean isChildAuthEnabled, boolean isParentModeratePlateEnabled, long parentAccountSyncInterval) {
            this.isEnabled = isEnabled;
            this.isChildTrashEnabled = isChildTrashEnabled;
            this.isChildAuthEnabled = isChildAuthEnabled;
            this.isParentModeratePlateEnabled = isParentModeratePlateEnabled;
            this.parentAccountSyncInterval = parentAccountSyncInterval;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public boolean isChildTrashEnabled() {
            return isChildTrashEnabled;
        }

        public boolean isChildAuthEnabled() {
            return isChildAuthEnabled;
        }

        public boolean isParentModeratePlateEnabled() {
            return isParentModeratePlateEnabled;
        }

        public long getParentAccountSyncInterval() {
            return parentAccountSyncInterval;
        }
        // config slice: names the callers use
        /** Whether the parent's moderation plate is shown. */
        public boolean getPlateSettings() {
            return isParentModeratePlateEnabled;
        }

        // config slice: names the callers use
        public long getSyncIntervalMinutes() {
            return parentAccountSyncInterval;
        }
    }

    enum ContactsOrm {
        ORM_LITE, ROOM;
    }

    interface EditModeTutorial extends EditModeTutorialProperties {
        // config slice: name the tutorial manager uses
        default EditModeTutorialList getListTutorial() {
            return getListConfiguration();
        }

        default EditModeTutorialType getType() {
            return getEditModeTutorialType();
        }
    }

    class MailsListPaymentPlatesConfig {
        private final Object value0;
        private final boolean value1;
        private final boolean value2;
        private final int value3;
        private final String value4;
        private final boolean value5;
        private final Set<String> value6;
        private final Set<String> value7;

        public MailsListPaymentPlatesConfig(Object value0, boolean value1, boolean value2, int value3, String value4, boolean value5, Set<String> value6, Set<String> value7) {
            this.value0 = value0;
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
            this.value5 = value5;
            this.value6 = value6;
            this.value7 = value7;
        }

        public Object getValue0() {
            return value0;
        }

        public boolean isValue1() {
            return value1;
        }

        public boolean isValue2() {
            return value2;
        }

        public int getValue3() {
            return value3;
        }

        public String getValue4() {
            return value4;
        }

        public boolean isValue5() {
            return value5;
        }

        public Set<String> getValue6() {
            return value6;
        }

        public Set<String> getValue7() {
            return value7;
        }
        /** Mails-list plates are on while at least one plate kind is allowed. */
        public boolean getEnabled() {
            return value0 instanceof Collection && !((Collection<?>) value0).isEmpty();
        }

        public boolean isPlateEnabled(PayFromLetterPlate plate) {
            return value0 instanceof Collection && ((Collection<?>) value0).contains(plate);
        }

        public boolean isPreviewImageEnabled() {
            return value1;
        }

        public boolean isMapEnabled() {
            return value2;
        }

        public int getMapZoom() {
            return value3;
        }

        public String getMapHost() {
            return value4;
        }

        public boolean isCloseButtonEnabled() {
            return value5;
        }

        /** An empty allow list lets every merchant through. */
        public boolean isMerchantSupported(String merchant) {
            return value6.isEmpty() || value6.contains(merchant);
        }

        public boolean isMerchantExcluded(String merchant) {
            return value7.contains(merchant);
        }
    }

    class MetaThreadMassOperationsConfig {
        private final List<MetaThreadMassOperation> value0;

        public MetaThreadMassOperationsConfig(List<MetaThreadMassOperation> value0) {
            this.value0 = value0;
        }

        public List<MetaThreadMassOperation> getValue0() {
            return value0;
        }

        /**
         * A meta folder has mass operations when one of the configured entries lists its id.
         */
        public boolean isEnabled(long folderId) {
            for (MetaThreadMassOperation operation : value0) {
                Object folders = operation.getMassOperationMetaThreadFolders();
                if (folders instanceof Collection && ((Collection<?>) folders).contains(folderId)) {
                    return true;
                }
            }
            return false;
        }
        // config slice: names the callers use
        public boolean hasOperation(Long folderId) {
            return folderId != null && isEnabled(folderId);
        }

        /** The operations configured for the meta folder, or null when none lists it. */
        public MetaThreadMassOperation getOperation(long folderId) {
            for (MetaThreadMassOperation operation : value0) {
                Object folders = operation.getMassOperationMetaThreadFolders();
                if (folders instanceof Collection && ((Collection<?>) folders).contains(folderId)) {
                    return operation;
                }
            }
            return null;
        }
    }

    class CalendarTodoConfig {
        private final boolean isTasksEnabled;
        private final String portalTasksUrl;
        private final boolean isCalendarEnabled;
        private final String portalCalendarUrl;
        private final String calendarNewEventUrl;
        private final List<Pattern> criticalURLs;
        private final List<Pattern> portalCriticalURLs;
        private final List<String> portalEnabledViews;
        private final CalendarTodoConfig.CalendarOfflineMode offlineMode;
        private final List<Pattern> portalAuthFailedURLs;
        private final List<String> calendarUrls;
        private final boolean isOpenMessageDeeplinkEnabled;
        private final boolean isOpenAttachDeeplinkEnabled;
        private final boolean isCreateEventFromMessageEnabled;
        private final boolean isCreateEventFromThirdPartyAppsEnabled;
        private final String graphQlApiUrl;
        private final String authType;
        private final boolean isNotificationSnoozeButtonEnabled;
        private final String calendarForSpecificDayUrl;
        private final String calendarInvitationsUrl;
        private final boolean isSnackbarEventCreatedEnabled;

        public CalendarTodoConfig(boolean isTasksEnabled, String portalTasksUrl, boolean isCalendarEnabled, String portalCalendarUrl, String calendarNewEventUrl, List<Pattern> criticalURLs, List<Pattern> portalCriticalURLs, List<String> portalEnabledViews, CalendarTodoConfig.CalendarOfflineMode offlineMode, List<Pattern> portalAuthFailedURLs, List<String> calendarUrls, boolean isOpenMessageDeeplinkEnabled, boolean isOpenAttachDeeplinkEnabled, boolean isCreateEventFromMessageEnabled, boolean isCreateEventFromThirdPartyAppsEnabled, String graphQlApiUrl, String authType, boolean isNotificationSnoozeButtonEnabled, String calendarForSpecificDayUrl, String calendarInvitationsUrl, boolean isSnackbarEventCreatedEnabled) {
            this.isTasksEnabled = isTasksEnabled;
            this.portalTasksUrl = portalTasksUrl;
            this.isCalendarEnabled = isCalendarEnabled;
            this.portalCalendarUrl = portalCalendarUrl;
            this.calendarNewEventUrl = calendarNewEventUrl;
            this.criticalURLs = criticalURLs;
            this.portalCriticalURLs = portalCriticalURLs;
            this.portalEnabledViews = portalEnabledViews;
            this.offlineMode = offlineMode;
            this.portalAuthFailedURLs = portalAuthFailedURLs;
            this.calendarUrls = calendarUrls;
            this.isOpenMessageDeeplinkEnabled = isOpenMessageDeeplinkEnabled;
            this.isOpenAttachDeeplinkEnabled = isOpenAttachDeeplinkEnabled;
            this.isCreateEventFromMessageEnabled = isCreateEventFromMessageEnabled;
            this.isCreateEventFromThirdPartyAppsEnabled = isCreateEventFromThirdPartyAppsEnabled;
            this.graphQlApiUrl = graphQlApiUrl;
            this.authType = authType;
            this.isNotificationSnoozeButtonEnabled = isNotificationSnoozeButtonEnabled;
            this.calendarForSpecificDayUrl = calendarForSpecificDayUrl;
            this.calendarInvitationsUrl = calendarInvitationsUrl;
            this.isSnackbarEventCreatedEnabled = isSnackbarEventCreatedEnabled;
        }

        public boolean isTasksEnabled() {
            return isTasksEnabled;
        }

        public String getPortalTasksUrl() {
            return portalTasksUrl;
        }

        public boolean isCalendarEnabled() {
            return isCalendarEnabled;
        }

        public String getPortalCalendarUrl() {
            return portalCalendarUrl;
        }

        public String getCalendarNewEventUrl() {
            return calendarNewEventUrl;
        }

        public List<Pattern> getCriticalURLs() {
            return criticalURLs;
        }

        public List<Pattern> getPortalCriticalURLs() {
            return portalCriticalURLs;
        }

        public List<String> getPortalEnabledViews() {
            return portalEnabledViews;
        }

        public CalendarTodoConfig.CalendarOfflineMode getOfflineMode() {
            return offlineMode;
        }

        public List<Pattern> getPortalAuthFailedURLs() {
            return portalAuthFailedURLs;
        }

        // config slice: the portal reads the calendar hosts under this name
        public List<String> getUrls() {
            return calendarUrls;
        }

        public List<String> getCalendarUrls() {
            return calendarUrls;
        }

        public boolean isOpenMessageDeeplinkEnabled() {
            return isOpenMessageDeeplinkEnabled;
        }

        public boolean isOpenAttachDeeplinkEnabled() {
            return isOpenAttachDeeplinkEnabled;
        }

        public boolean isCreateEventFromMessageEnabled() {
            return isCreateEventFromMessageEnabled;
        }

        public boolean isCreateEventFromThirdPartyAppsEnabled() {
            return isCreateEventFromThirdPartyAppsEnabled;
        }

        public String getGraphQlApiUrl() {
            return graphQlApiUrl;
        }

        public String getAuthType() {
            return authType;
        }

        public boolean isNotificationSnoozeButtonEnabled() {
            return isNotificationSnoozeButtonEnabled;
        }

        public String getCalendarForSpecificDayUrl() {
            return calendarForSpecificDayUrl;
        }

        public String getCalendarInvitationsUrl() {
            return calendarInvitationsUrl;
        }

        public boolean isSnackbarEventCreatedEnabled() {
            return isSnackbarEventCreatedEnabled;
        }

        public static class CalendarOfflineMode {
            private final boolean isEnabled;
            private final List<String> interceptRequestUrls;
            private final List<Pattern> offlineCriticalUrl;
            private final CalendarTodoConfig.CalendarOfflineMode.AutoUpdateOfflineBundle autoUpdateOfflineBundle;

            public CalendarOfflineMode(boolean isEnabled, List<String> interceptRequestUrls, List<Pattern> offlineCriticalUrl, CalendarTodoConfig.CalendarOfflineMode.AutoUpdateOfflineBundle autoUpdateOfflineBundle) {
                this.isEnabled = isEnabled;
                this.interceptRequestUrls = interceptRequestUrls;
                this.offlineCriticalUrl = offlineCriticalUrl;
                this.autoUpdateOfflineBundle = autoUpdateOfflineBundle;
            }

            public boolean isEnabled() {
                return isEnabled;
            }

            public List<String> getInterceptRequestUrls() {
                return interceptRequestUrls;
            }

            public List<Pattern> getOfflineCriticalUrl() {
                return offlineCriticalUrl;
            }

            public CalendarTodoConfig.CalendarOfflineMode.AutoUpdateOfflineBundle getAutoUpdateOfflineBundle() {
                return autoUpdateOfflineBundle;
            }

            public static class AutoUpdateOfflineBundle {
                private final boolean isEnabled;
                private final CalendarTodoConfig.CalendarOfflineMode.AutoUpdateOfflineBundle.Version version;
                private final String cdnHost;
                private final String releaseManifestPath;

                public AutoUpdateOfflineBundle(boolean isEnabled, CalendarTodoConfig.CalendarOfflineMode.AutoUpdateOfflineBundle.Version version, String cdnHost, String releaseManifestPath) {
                    this.isEnabled = isEnabled;
                    this.version = version;
                    this.cdnHost = cdnHost;
                    this.releaseManifestPath = releaseManifestPath;
                }

                public boolean isEnabled() {
                    return isEnabled;
                }

                public CalendarTodoConfig.CalendarOfflineMode.AutoUpdateOfflineBundle.Version getVersion() {
                    return version;
                }

                public String getCdnHost() {
                    return cdnHost;
                }

                public String getReleaseManifestPath() {
                    return releaseManifestPath;
                }

                public static class Version {
                    private final String major;
                    private final String minor;

                    public Version(String major, String minor) {
                        this.major = major;
                        this.minor = minor;
                    }

                    public String getMajor() {
                        return major;
                    }

                    public String getMinor() {
                        return minor;
                    }
                }
            }
        }
    }

    class CalendarPlatesConfig {
        private final CalendarPlatesConfig.ICS value0;
        private final CalendarPlatesConfig.ML value1;

        public CalendarPlatesConfig(CalendarPlatesConfig.ICS value0, CalendarPlatesConfig.ML value1) {
            this.value0 = value0;
            this.value1 = value1;
        }

        public CalendarPlatesConfig.ICS getValue0() {
            return value0;
        }

        public CalendarPlatesConfig.ML getValue1() {
            return value1;
        }

        // config slice: names the mail view uses; invitations arrive as ICS attachments
        public CalendarPlatesConfig.ICS getInvite() {
            return value0;
        }

        public static class ICS {
            private final CalendarPlatesConfig.ICS.InMailView value0;

            public ICS(CalendarPlatesConfig.ICS.InMailView value0) {
                this.value0 = value0;
            }

            public CalendarPlatesConfig.ICS.InMailView getValue0() {
                return value0;
            }

            public CalendarPlatesConfig.ICS.InMailView getPlate() {
                return value0;
            }

            public static class InMailView {
                private final boolean isEnabled;
                private final boolean isNeedHideIcsAttach;
                private final boolean isIntersectingEventsEnabled;

                public InMailView(boolean isEnabled, boolean isNeedHideIcsAttach, boolean isIntersectingEventsEnabled) {
                    this.isEnabled = isEnabled;
                    this.isNeedHideIcsAttach = isNeedHideIcsAttach;
                    this.isIntersectingEventsEnabled = isIntersectingEventsEnabled;
                }

                public boolean isEnabled() {
                    return isEnabled;
                }

                public boolean isNeedHideIcsAttach() {
                    return isNeedHideIcsAttach;
                }

                public boolean isAttachHidingEnabled() {
                    return isNeedHideIcsAttach;
                }

                public boolean isIntersectingEventsEnabled() {
                    return isIntersectingEventsEnabled;
                }
            }
        }

        public static class ML {
            private final CalendarPlatesConfig.ML.InMailView value0;

            public ML(CalendarPlatesConfig.ML.InMailView value0) {
                this.value0 = value0;
            }

            public CalendarPlatesConfig.ML.InMailView getValue0() {
                return value0;
            }

            public static class InMailView {
                private final boolean isEnabled;
                private final Set<String> notSupportTypes;

                public InMailView(boolean isEnabled, Set<String> notSupportTypes) {
                    this.isEnabled = isEnabled;
                    this.notSupportTypes = notSupportTypes;
                }

                public boolean isEnabled() {
                    return isEnabled;
                }

                public Set<String> getNotSupportTypes() {
                    return notSupportTypes;
                }
            }
        }
    }

    class CalendarWidgetConfig {
        private final boolean isWidgetEnabled;
        private final boolean isUpdateOnHideApp;
        private final int daysCountToShow;
        private final int eventsCountToShow;
        private final int retryCount;
        private final int timeoutSeconds;
        private final CalendarWidgetConfig.Promo value6;

        public CalendarWidgetConfig(boolean isWidgetEnabled, boolean isUpdateOnHideApp, int daysCountToShow, int eventsCountToShow, int retryCount, int timeoutSeconds, CalendarWidgetConfig.Promo value6) {
            this.isWidgetEnabled = isWidgetEnabled;
            this.isUpdateOnHideApp = isUpdateOnHideApp;
            this.daysCountToShow = daysCountToShow;
            this.eventsCountToShow = eventsCountToShow;
            this.retryCount = retryCount;
            this.timeoutSeconds = timeoutSeconds;
            this.value6 = value6;
        }

        public boolean isWidgetEnabled() {
            return isWidgetEnabled;
        }

        public boolean isUpdateOnHideApp() {
            return isUpdateOnHideApp;
        }

        public int getDaysCountToShow() {
            return daysCountToShow;
        }

        public int getEventsCountToShow() {
            return eventsCountToShow;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public int getTimeoutSeconds() {
            return timeoutSeconds;
        }

        public CalendarWidgetConfig.Promo getPromoConfig() {
            return value6;
        }

        public static class Promo {
            private final boolean isEnabled;
            private final int type;

            public Promo(boolean isEnabled, int type) {
                this.isEnabled = isEnabled;
                this.type = type;
            }

            public boolean isPromoEnabled() {
                return isEnabled;
            }

            public boolean isEnabled() {
                return isEnabled;
            }

            public int getType() {
                return type;
            }
        }
    }

    interface MailAppDeepLink extends MailAppDeepLinkProperties {
    }

    class LeelooDesign {
        private final boolean isAccountsChooserCycleEnabled;

        public LeelooDesign(boolean isAccountsChooserCycleEnabled) {
            this.isAccountsChooserCycleEnabled = isAccountsChooserCycleEnabled;
        }

        public boolean isAccountsChooserCycleEnabled() {
            return isAccountsChooserCycleEnabled;
        }
    }

    class StatementStatusesPlateConfig {
        private final boolean isInThreadEnabled;

        public StatementStatusesPlateConfig(boolean isInThreadEnabled) {
            this.isInThreadEnabled = isInThreadEnabled;
        }

        public boolean isInThreadEnabled() {
            return isInThreadEnabled;
        }
    }

    class BigBundleSaveConfig {
        private final boolean isEnabled;
        private final int bundleSizeThreshold;

        public BigBundleSaveConfig(boolean isEnabled, int bundleSizeThreshold) {
            this.isEnabled = isEnabled;
            this.bundleSizeThreshold = bundleSizeThreshold;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public int getBundleSizeThreshold() {
            return bundleSizeThreshold;
        }
    }

    class CsatConfig {
        private final Long surveyId;
        private final Integer daysBeforeRepeat;
        private final String webviewUrl;

        public CsatConfig(Long surveyId, Integer daysBeforeRepeat, String webviewUrl) {
            this.surveyId = surveyId;
            this.daysBeforeRepeat = daysBeforeRepeat;
            this.webviewUrl = webviewUrl;
        }

        public Long getSurveyId() {
            return surveyId;
        }

        public Integer getDaysBeforeRepeat() {
            return daysBeforeRepeat;
        }

        public String getWebviewUrl() {
            return webviewUrl;
        }
    }

    class MultiAccPromoConfig {
        private final boolean isEnabled;
        private final boolean isEmailPromoEnabled;
        private final int backendCacheTimeoutHours;
        private final int backendRequestAppRunsInterval;
        private final boolean isForceShow;

        public MultiAccPromoConfig(boolean isEnabled, boolean isEmailPromoEnabled, int backendCacheTimeoutHours, int backendRequestAppRunsInterval, boolean isForceShow) {
            this.isEnabled = isEnabled;
            this.isEmailPromoEnabled = isEmailPromoEnabled;
            this.backendCacheTimeoutHours = backendCacheTimeoutHours;
            this.backendRequestAppRunsInterval = backendRequestAppRunsInterval;
            this.isForceShow = isForceShow;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public boolean isEmailPromoEnabled() {
            return isEmailPromoEnabled;
        }

        public int getBackendCacheTimeoutHours() {
            return backendCacheTimeoutHours;
        }

        public int getBackendRequestAppRunsInterval() {
            return backendRequestAppRunsInterval;
        }

        public boolean isForceShow() {
            return isForceShow;
        }
        // config slice: the promo sheet's timing: shown again after the backend cache time (hours)
        public int getMinDaysOfUsage() {
            return backendRequestAppRunsInterval;
        }

        public int getShowPeriod() {
            return backendCacheTimeoutHours;
        }
    }

    interface LinksReplacementRule extends LinksReplacementRuleProperties {
    }

    class TimeSpentTrackerConfig {
        private final long timerPeriod;
        private final long skipSessionPeriod;
        private final long launchTimeout;

        public TimeSpentTrackerConfig(long timerPeriod, long skipSessionPeriod, long launchTimeout) {
            this.timerPeriod = timerPeriod;
            this.skipSessionPeriod = skipSessionPeriod;
            this.launchTimeout = launchTimeout;
        }

        public long getTimerPeriod() {
            return timerPeriod;
        }

        public long getSkipSessionPeriod() {
            return skipSessionPeriod;
        }

        public long getLaunchTimeout() {
            return launchTimeout;
        }
    }

    class AdditionalAppSizeTrackingConfig {
        private final List<String> data;
        private final List<String> caches;

        public AdditionalAppSizeTrackingConfig(List<String> data, List<String> caches) {
            this.data = data;
            this.caches = caches;
        }

        public List<String> getData() {
            return data;
        }

        public List<String> getCaches() {
            return caches;
        }
        // config slice: names the callers use
        public List<String> getObservedData() {
            return data;
        }

        public List<String> getObservedCaches() {
            return caches;
        }
    }

    class PushCategoryMapper {
        private final SparseArray<MailItemTransactionCategory> value0;

        public PushCategoryMapper(SparseArray<MailItemTransactionCategory> value0) {
            this.value0 = value0;
        }

        public SparseArray<MailItemTransactionCategory> getValue0() {
            return value0;
        }
    }

    class ContactCardConfig {
        private final ActionsConfig actionsConfig;

        public ContactCardConfig(ActionsConfig actionsConfig) {
            this.actionsConfig = actionsConfig;
        }

        public ActionsConfig getActionsConfig() {
            return actionsConfig;
        }
    }

    class PermissionViewConfig {
        private final boolean isWithCloseButton;
        private final boolean isWithSkipButton;

        public PermissionViewConfig(boolean isWithCloseButton, boolean isWithSkipButton) {
            this.isWithCloseButton = isWithCloseButton;
            this.isWithSkipButton = isWithSkipButton;
        }

        public boolean isWithCloseButton() {
            return isWithCloseButton;
        }

        public boolean isWithSkipButton() {
            return isWithSkipButton;
        }
    }

    class UserThemeData {
        private final boolean isEnabled;
        private final List<Theme> themes;

        public UserThemeData(boolean isEnabled, List<Theme> themes) {
            this.isEnabled = isEnabled;
            this.themes = themes;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public List<Theme> getThemes() {
            return themes;
        }
    }

    class TwoStepAuth {
        private final boolean isEnabled;
        private final boolean isSkipDomainChooser;
        private final TwoStepAuth.LoginButtonPosition loginButtonPosition;
        private final boolean isImmediateCodeAuthEnabled;
        private final boolean isTwoStepCodeAuthEnabled;
        private final boolean isUseProviderInfo;
        private final String redirectUrl;

        public TwoStepAuth(boolean isEnabled, boolean isSkipDomainChooser, TwoStepAuth.LoginButtonPosition loginButtonPosition, boolean isImmediateCodeAuthEnabled, boolean isTwoStepCodeAuthEnabled, boolean isUseProviderInfo, String redirectUrl) {
            this.isEnabled = isEnabled;
            this.isSkipDomainChooser = isSkipDomainChooser;
            this.loginButtonPosition = loginButtonPosition;
            this.isImmediateCodeAuthEnabled = isImmediateCodeAuthEnabled;
            this.isTwoStepCodeAuthEnabled = isTwoStepCodeAuthEnabled;
            this.isUseProviderInfo = isUseProviderInfo;
            this.redirectUrl = redirectUrl;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public boolean isSkipDomainChooser() {
            return isSkipDomainChooser;
        }

        public TwoStepAuth.LoginButtonPosition getLoginButtonPosition() {
            return loginButtonPosition;
        }

        public boolean isImmediateCodeAuthEnabled() {
            return isImmediateCodeAuthEnabled;
        }

        public boolean isTwoStepCodeAuthEnabled() {
            return isTwoStepCodeAuthEnabled;
        }

        public boolean isUseProviderInfo() {
            return isUseProviderInfo;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public enum LoginButtonPosition {
            TOP, BOTTOM;
        }
        // config slice: names the callers use
        public String getUrl() {
            return redirectUrl;
        }

        /** The password step also offers a code by SMS. */
        public boolean isPasswordWithSmsEnabled() {
            return isTwoStepCodeAuthEnabled;
        }

        /** The user picks the login type once it is resolved, rather than going straight to the password. */
        public boolean isLoginTypeSelectionEnabled() {
            return isImmediateCodeAuthEnabled;
        }

        /** The two_step_auth section has no design flag of its own: its screens take the Leeloo design. */
        public boolean isLeelooDesignEnabled() {
            return true;
        }
    }

    class EsiaConfig {
        private final boolean isEnabledLogin;
        private final boolean isEnabledRegistration;
        private final String help2faErrorUrl;

        public EsiaConfig(boolean isEnabledLogin, boolean isEnabledRegistration, String help2faErrorUrl) {
            this.isEnabledLogin = isEnabledLogin;
            this.isEnabledRegistration = isEnabledRegistration;
            this.help2faErrorUrl = help2faErrorUrl;
        }

        public boolean isEnabledLogin() {
            return isEnabledLogin;
        }

        public boolean isEnabledRegistration() {
            return isEnabledRegistration;
        }

        public String getHelp2faErrorUrl() {
            return help2faErrorUrl;
        }
    }

    class AndroidOsSystemFeatureConfig {
        private final List<String> notSupportAddWidgetDialogVendors;

        public AndroidOsSystemFeatureConfig(List<String> notSupportAddWidgetDialogVendors) {
            this.notSupportAddWidgetDialogVendors = notSupportAddWidgetDialogVendors;
        }

        public List<String> getNotSupportAddWidgetDialogVendors() {
            return notSupportAddWidgetDialogVendors;
        }
    }

    interface AppendingQueryParamsRule extends AppendingQueryParamsRuleProperties {
    }

    class UsersLastSeenConfig {
        private final boolean isEnabled;
        private final boolean isInAddressBookEnabled;
        private final boolean isInContactInfoEnabled;
        private final long lastSeenUpdateTtl;

        public UsersLastSeenConfig(boolean isEnabled, boolean isInAddressBookEnabled, boolean isInContactInfoEnabled, long lastSeenUpdateTtl) {
            this.isEnabled = isEnabled;
            this.isInAddressBookEnabled = isInAddressBookEnabled;
            this.isInContactInfoEnabled = isInContactInfoEnabled;
            this.lastSeenUpdateTtl = lastSeenUpdateTtl;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public boolean isInAddressBookEnabled() {
            return isInAddressBookEnabled;
        }

        public boolean isInContactInfoEnabled() {
            return isInContactInfoEnabled;
        }

        public long getLastSeenUpdateTtl() {
            return lastSeenUpdateTtl;
        }

        /** Last-seen marks are shown in the address book. */
        public boolean isVisible() {
            return isInAddressBookEnabled;
        }

        /** Last-seen marks are shown on contact cards. */
        public boolean isDisplayEnabled() {
            return isInContactInfoEnabled;
        }

        /** Last-seen data is refreshed from the server while the feature is on. */
        public boolean isRefreshEnabled() {
            return isEnabled;
        }

        /** How long loaded last-seen data stays valid, in minutes. */
        public long getCacheTimeInMinutes() {
            return lastSeenUpdateTtl;
        }
    }

    class MarusiaPromoConfig {
        private final boolean isEnabled;
        private final String title;
        private final String subtitle;

        public MarusiaPromoConfig(boolean isEnabled, String title, String subtitle) {
            this.isEnabled = isEnabled;
            this.title = title;
            this.subtitle = subtitle;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }

    class OkTracerConfig {
        private final OkTracerDiskUsageConfig diskUsage;
        private final OkTracerHeapDumpConfig heapDump;
        private final OkTracerSystraceProfiling systrace;
        private final OkTracerSamplingProfiling sampling;
        private final boolean reportCrashes;
        private final boolean reportAssertEvents;
        private final boolean isUploadingInDebugEnabled;
        private final boolean sendLogs;

        public OkTracerConfig(OkTracerDiskUsageConfig diskUsage, OkTracerHeapDumpConfig heapDump, OkTracerSystraceProfiling systrace, OkTracerSamplingProfiling sampling, boolean reportCrashes, boolean reportAssertEvents, boolean isUploadingInDebugEnabled, boolean sendLogs) {
            this.diskUsage = diskUsage;
            this.heapDump = heapDump;
            this.systrace = systrace;
            this.sampling = sampling;
            this.reportCrashes = reportCrashes;
            this.reportAssertEvents = reportAssertEvents;
            this.isUploadingInDebugEnabled = isUploadingInDebugEnabled;
            this.sendLogs = sendLogs;
        }

        public OkTracerDiskUsageConfig getDiskUsage() {
            return diskUsage;
        }

        public OkTracerHeapDumpConfig getHeapDump() {
            return heapDump;
        }

        public OkTracerSystraceProfiling getSystrace() {
            return systrace;
        }

        public OkTracerSamplingProfiling getSampling() {
            return sampling;
        }

        public boolean isReportCrashes() {
            return reportCrashes;
        }

        public boolean isReportAssertEvents() {
            return reportAssertEvents;
        }

        public boolean isUploadingInDebugEnabled() {
            return isUploadingInDebugEnabled;
        }

        public boolean isSendLogs() {
            return sendLogs;
        }
        // config slice: names the callers use
        /** Anything is reported at all. */
        public boolean isEnabled() {
            return reportCrashes || reportAssertEvents || sendLogs;
        }
    }

    class OpenInWebViewConfig {
        private final boolean isEnabled;
        private final boolean isCheckCert;
        private final Set<Pattern> value2;

        public OpenInWebViewConfig(boolean isEnabled, boolean isCheckCert, Set<Pattern> value2) {
            this.isEnabled = isEnabled;
            this.isCheckCert = isCheckCert;
            this.value2 = value2;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public boolean isCheckCert() {
            return isCheckCert;
        }

        public Set<Pattern> getValue2() {
            return value2;
        }

        // config slice: names the callers use
        // URL patterns that open in the app's WebView.
        public Set<Pattern> getPatterns() {
            return value2;
        }

        // When on, links open in the WebView only while certificates remain to install.
        public boolean isCertificatesCheckEnabled() {
            return isCheckCert;
        }
    }

    class EmptyStateConfig {
        private final boolean isUseAnimatedEmptyStates;
        private final boolean isPulseFeedEnabled;
        private final boolean isPulseFeedCheckboxInSettingsVisible;

        public EmptyStateConfig(boolean isUseAnimatedEmptyStates, boolean isPulseFeedEnabled, boolean isPulseFeedCheckboxInSettingsVisible) {
            this.isUseAnimatedEmptyStates = isUseAnimatedEmptyStates;
            this.isPulseFeedEnabled = isPulseFeedEnabled;
            this.isPulseFeedCheckboxInSettingsVisible = isPulseFeedCheckboxInSettingsVisible;
        }

        public boolean isUseAnimatedEmptyStates() {
            return isUseAnimatedEmptyStates;
        }

        public boolean isPulseFeedEnabled() {
            return isPulseFeedEnabled;
        }

        public boolean isPulseFeedCheckboxInSettingsVisible() {
            return isPulseFeedCheckboxInSettingsVisible;
        }
    }

    class CreateEventFromEmailConfig {
        private final boolean value0;

        public CreateEventFromEmailConfig(boolean value0) {
            this.value0 = value0;
        }

        public boolean isValue0() {
            return value0;
        }

        // config slice: name the letter menu reads
        public boolean isEnabled() {
            return value0;
        }
    }

    class AccountSettingsItem {
        private final AccountSettingsItem.Type value0;
        private final String url;
        private final Pattern value2;

        public AccountSettingsItem(AccountSettingsItem.Type value0, String url, Pattern value2) {
            this.value0 = value0;
            this.url = url;
            this.value2 = value2;
        }

        public AccountSettingsItem.Type getValue0() {
            return value0;
        }

        public String getUrl() {
            return url;
        }

        public Pattern getValue2() {
            return value2;
        }

        public AccountSettingsItem.Type getType() {
            return value0;
        }

        /** The account domains the item is shown for. */
        public Pattern getDomainPattern() {
            return value2;
        }

        public enum Type {
            PASSWORD, RECOVERY, OAUTH, GARAGE;
        }
    }

    class SecurityCheckupConfig {
        private final boolean isShowPromo;
        private final int daysAfterRegistration;
        private final int showPeriodDays;
        private final int helperAwaitTimeoutMs;

        public SecurityCheckupConfig(boolean isShowPromo, int daysAfterRegistration, int showPeriodDays, int helperAwaitTimeoutMs) {
            this.isShowPromo = isShowPromo;
            this.daysAfterRegistration = daysAfterRegistration;
            this.showPeriodDays = showPeriodDays;
            this.helperAwaitTimeoutMs = helperAwaitTimeoutMs;
        }

        public boolean isShowPromo() {
            return isShowPromo;
        }

        public int getDaysAfterRegistration() {
            return daysAfterRegistration;
        }

        public int getShowPeriodDays() {
            return showPeriodDays;
        }

        public int getHelperAwaitTimeoutMs() {
            return helperAwaitTimeoutMs;
        }
        // config slice: names the security checkup reads
        public boolean isEnabled() {
            return isShowPromo;
        }

        public long awaitTimeoutMillis() {
            return helperAwaitTimeoutMs;
        }

        public int checkupIntervalDays() {
            return showPeriodDays;
        }

        public int registrationWindowDays() {
            return daysAfterRegistration;
        }
    }

    class ContactsExportConfig {
        private final boolean isEnabled;
        private final int periodHours;
        private final boolean isForced;
        private final boolean isBackupSettingEnabled;

        public ContactsExportConfig(boolean isEnabled, int periodHours, boolean isForced, boolean isBackupSettingEnabled) {
            this.isEnabled = isEnabled;
            this.periodHours = periodHours;
            this.isForced = isForced;
            this.isBackupSettingEnabled = isBackupSettingEnabled;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public int getPeriodHours() {
            return periodHours;
        }

        public int getPeriod() {
            return periodHours;
        }

        public boolean isForced() {
            return isForced;
        }

        public boolean isBackupSettingEnabled() {
            return isBackupSettingEnabled;
        }
    }

    class TotalCleanConfig {
        private final Set<Long> totalCleanEnabledFolderIds;

        public TotalCleanConfig(Set<Long> totalCleanEnabledFolderIds) {
            this.totalCleanEnabledFolderIds = totalCleanEnabledFolderIds;
        }

        public Set<Long> getTotalCleanEnabledFolderIds() {
            return totalCleanEnabledFolderIds;
        }
    }

    class AdConfig {
        private final boolean isNewAdStyle;
        private final AdConfig.DesignConfig designConfig;
        private final AdConfig.ConsentManager consentManager;
        private final AdConfig.MyTargetCacheClearStrategy myTargetCacheClearStrategy;
        private final AdConfig.TrackingConfig trackingConfig;
        private final int mtCachedBannerTtl;
        private final boolean isMtHandleDataEnabled;
        private final int ttlOverride;
        private final int preloadCacheDuration;
        private final boolean isMobileAdsInitializationEnabled;
        private final boolean isEnabledInFilteredFolder;
        private final String scheme;
        private final boolean isMtLoadWithVideo;
        private final boolean isMtPreloadWithVideo;
        private final AdConfig.Carousel carouselConfig;
        private final List<String> foregroundNotReloadable;
        private final boolean isAdLoadingAnalytics;
        private final AdConfig.SavedBannerQueueConfig savedBannerQueueConfig;
        private final AdConfig.FolderFilterConfig folderFilterConfig;
        private final AdConfig.DialogOnCloseConfig dialogOnCloseConfig;

        public AdConfig(boolean isNewAdStyle, AdConfig.DesignConfig designConfig, AdConfig.ConsentManager consentManager, AdConfig.MyTargetCacheClearStrategy myTargetCacheClearStrategy, AdConfig.TrackingConfig trackingConfig, int mtCachedBannerTtl, boolean isMtHandleDataEnabled, int ttlOverride, int preloadCacheDuration, boolean isMobileAdsInitializationEnabled, boolean isEnabledInFilteredFolder, String scheme, boolean isMtLoadWithVideo, boolean isMtPreloadWithVideo, AdConfig.Carousel carouselConfig, List<String> foregroundNotReloadable, boolean isAdLoadingAnalytics, AdConfig.SavedBannerQueueConfig savedBannerQueueConfig, AdConfig.FolderFilterConfig folderFilterConfig, AdConfig.DialogOnCloseConfig dialogOnCloseConfig) {
            this.isNewAdStyle = isNewAdStyle;
            this.designConfig = designConfig;
            this.consentManager = consentManager;
            this.myTargetCacheClearStrategy = myTargetCacheClearStrategy;
            this.trackingConfig = trackingConfig;
            this.mtCachedBannerTtl = mtCachedBannerTtl;
            this.isMtHandleDataEnabled = isMtHandleDataEnabled;
            this.ttlOverride = ttlOverride;
            this.preloadCacheDuration = preloadCacheDuration;
            this.isMobileAdsInitializationEnabled = isMobileAdsInitializationEnabled;
            this.isEnabledInFilteredFolder = isEnabledInFilteredFolder;
            this.scheme = scheme;
            this.isMtLoadWithVideo = isMtLoadWithVideo;
            this.isMtPreloadWithVideo = isMtPreloadWithVideo;
            this.carouselConfig = carouselConfig;
            this.foregroundNotReloadable = foregroundNotReloadable;
            this.isAdLoadingAnalytics = isAdLoadingAnalytics;
            this.savedBannerQueueConfig = savedBannerQueueConfig;
            this.folderFilterConfig = folderFilterConfig;
            this.dialogOnCloseConfig = dialogOnCloseConfig;
        }

        public boolean isNewAdStyle() {
            return isNewAdStyle;
        }

        public AdConfig.DesignConfig getDesignConfig() {
            return designConfig;
        }

        public AdConfig.ConsentManager getConsentManager() {
            return consentManager;
        }

        public AdConfig.MyTargetCacheClearStrategy getMyTargetCacheClearStrategy() {
            return myTargetCacheClearStrategy;
        }

        public AdConfig.TrackingConfig getTrackingConfig() {
            return trackingConfig;
        }

        public int getMtCachedBannerTtl() {
            return mtCachedBannerTtl;
        }

        public boolean isMtHandleDataEnabled() {
            return isMtHandleDataEnabled;
        }

        public int getTtlOverride() {
            return ttlOverride;
        }

        public int getPreloadCacheDuration() {
            return preloadCacheDuration;
        }

        public boolean isMobileAdsInitializationEnabled() {
            return isMobileAdsInitializationEnabled;
        }

        public boolean isEnabledInFilteredFolder() {
            return isEnabledInFilteredFolder;
        }

        public String getScheme() {
            return scheme;
        }

        public boolean isMtLoadWithVideo() {
            return isMtLoadWithVideo;
        }

        public boolean isMtPreloadWithVideo() {
            return isMtPreloadWithVideo;
        }

        public AdConfig.Carousel getCarouselConfig() {
            return carouselConfig;
        }

        public List<String> getForegroundNotReloadable() {
            return foregroundNotReloadable;
        }

        public boolean isAdLoadingAnalytics() {
            return isAdLoadingAnalytics;
        }

        public AdConfig.SavedBannerQueueConfig getSavedBannerQueueConfig() {
            return savedBannerQueueConfig;
        }

        public AdConfig.FolderFilterConfig getFolderFilterConfig() {
            return folderFilterConfig;
        }

        public AdConfig.DialogOnCloseConfig getDialogOnCloseConfig() {
            return dialogOnCloseConfig;
        }


        public static class DesignConfig {
            private final boolean isShowClose;
            private final boolean isSquareIcon;
            private final boolean isColoredBackground;
            private final boolean isAdsIconBackgroundEnabled;
            private final boolean isButtonForMtMultiformatEnabled;
            private final int showDisclaimerDuration;
            private final boolean isLabelVisible;
            private final boolean isScalableImage;
            private final boolean isMultiformatImageLeft;
            private final AdConfig.DesignConfig.BannersSize value9;
            private final boolean isBgIconDominateColor;
            private final AdConfig.DesignConfig.CtaFontConfig value11;
            private final AdConfig.DesignConfig.PopupDisclaimerConfig value12;

            public DesignConfig(boolean isShowClose, boolean isSquareIcon, boolean isColoredBackground, boolean isAdsIconBackgroundEnabled, boolean isButtonForMtMultiformatEnabled, int showDisclaimerDuration, boolean isLabelVisible, boolean isScalableImage, boolean isMultiformatImageLeft, AdConfig.DesignConfig.BannersSize value9, boolean isBgIconDominateColor, AdConfig.DesignConfig.CtaFontConfig value11, AdConfig.DesignConfig.PopupDisclaimerConfig value12) {
                this.isShowClose = isShowClose;
                this.isSquareIcon = isSquareIcon;
                this.isColoredBackground = isColoredBackground;
                this.isAdsIconBackgroundEnabled = isAdsIconBackgroundEnabled;
                this.isButtonForMtMultiformatEnabled = isButtonForMtMultiformatEnabled;
                this.showDisclaimerDuration = showDisclaimerDuration;
                this.isLabelVisible = isLabelVisible;
                this.isScalableImage = isScalableImage;
                this.isMultiformatImageLeft = isMultiformatImageLeft;
                this.value9 = value9;
                this.isBgIconDominateColor = isBgIconDominateColor;
                this.value11 = value11;
                this.value12 = value12;
            }

            public boolean isShowClose() {
                return isShowClose;
            }

            public boolean isSquareIcon() {
                return isSquareIcon;
            }

            public boolean isColoredBackground() {
                return isColoredBackground;
            }

            public boolean isAdsIconBackgroundEnabled() {
                return isAdsIconBackgroundEnabled;
            }

            public boolean isButtonForMtMultiformatEnabled() {
                return isButtonForMtMultiformatEnabled;
            }

            public int getShowDisclaimerDuration() {
                return showDisclaimerDuration;
            }

            public boolean isLabelVisible() {
                return isLabelVisible;
            }

            public boolean isScalableImage() {
                return isScalableImage;
            }

            public boolean isMultiformatImageLeft() {
                return isMultiformatImageLeft;
            }

            public AdConfig.DesignConfig.BannersSize getValue9() {
                return value9;
            }

            public boolean isBgIconDominateColor() {
                return isBgIconDominateColor;
            }

            public AdConfig.DesignConfig.CtaFontConfig getValue11() {
                return value11;
            }

            public AdConfig.DesignConfig.PopupDisclaimerConfig getValue12() {
                return value12;
            }

            public static class PopupDisclaimerConfig {
                private final boolean isEnabled;
                private final String text;

                public PopupDisclaimerConfig(boolean isEnabled, String text) {
                    this.isEnabled = isEnabled;
                    this.text = text;
                }

                public boolean isEnabled() {
                    return isEnabled;
                }

                public String getText() {
                    return text;
                }
            }

            public enum BannersSize {
                small, medium, big
            }

            public static class CtaFontConfig {
                private final int value0;
                private final boolean isBold;
                private final boolean isItalic;
                private final boolean isUnderlined;

                public CtaFontConfig(int value0, boolean isBold, boolean isItalic, boolean isUnderlined) {
                    this.value0 = value0;
                    this.isBold = isBold;
                    this.isItalic = isItalic;
                    this.isUnderlined = isUnderlined;
                }

                public int getValue0() {
                    return value0;
                }

                public boolean isBold() {
                    return isBold;
                }

                public boolean isItalic() {
                    return isItalic;
                }

                public boolean isUnderlined() {
                    return isUnderlined;
                }
            }
        }

        public static class ConsentManager {
            private final int sdkId;
            private final String serverDomain;
            private final List<String> consentsStrings;
            private final AdConfig.ConsentManagerShowStrategy value3;
            private final boolean isForceLoadAd;
            private final boolean isForceCmpServerUpdate;

            public ConsentManager(int sdkId, String serverDomain, List<String> consentsStrings, AdConfig.ConsentManagerShowStrategy value3, boolean isForceLoadAd, boolean isForceCmpServerUpdate) {
                this.sdkId = sdkId;
                this.serverDomain = serverDomain;
                this.consentsStrings = consentsStrings;
                this.value3 = value3;
                this.isForceLoadAd = isForceLoadAd;
                this.isForceCmpServerUpdate = isForceCmpServerUpdate;
            }

            public int getSdkId() {
                return sdkId;
            }

            public String getServerDomain() {
                return serverDomain;
            }

            public List<String> getConsentsStrings() {
                return consentsStrings;
            }

            public AdConfig.ConsentManagerShowStrategy getValue3() {
                return value3;
            }

            public AdConfig.ConsentManagerShowStrategy getShowStrategy() {
                return value3;
            }

            public boolean isShowOnlyOnce() {
                return value3 == ConsentManagerShowStrategy.show_only_once;
            }

            /** Consent is asked for only where the strategy says the dialog is needed. */
            public boolean isEnabled() {
                return value3 == ConsentManagerShowStrategy.need_to_show;
            }

            public boolean isForceLoadAd() {
                return isForceLoadAd;
            }

            public boolean isForceCmpServerUpdate() {
                return isForceCmpServerUpdate;
            }

            // config slice: names the consent tool reads
            public int getSiteId() {
                return sdkId;
            }

            public String getDomain() {
                return serverDomain;
            }

            public List<String> getPurposeIds() {
                return consentsStrings;
            }
        }

        /* Remote values of the consent dialog's show strategy, as written in the configuration. */
        public enum ConsentManagerShowStrategy {
            undefined, need_to_show, show_only_once;
        }

        public static class TrackingConfig {
            private final int bannerMinHeightPercent;
            private final int bannerShownMilliseconds;

            public TrackingConfig(int bannerMinHeightPercent, int bannerShownMilliseconds) {
                this.bannerMinHeightPercent = bannerMinHeightPercent;
                this.bannerShownMilliseconds = bannerShownMilliseconds;
            }

            public int getBannerMinHeightPercent() {
                return bannerMinHeightPercent;
            }

            public int getBannerShownMilliseconds() {
                return bannerShownMilliseconds;
            }
        }

        public static class FolderFilterConfig {
            private final Set<String> value0;
            private final Set<String> value1;
            private final Set<String> value2;

            public FolderFilterConfig(Set<String> value0, Set<String> value1, Set<String> value2) {
                this.value0 = value0;
                this.value1 = value1;
                this.value2 = value2;
            }

            // Folders (ids or names) that show no ads at all.
            public Set<String> disabledFolderFilter() {
                return value0;
            }

            // Folders where the ad types of forbiddenAdTypes are not shown.
            public Set<String> forbiddenAdsFolderFilter() {
                return value1;
            }

            public Set<String> forbiddenAdTypes() {
                return value2;
            }

            public Set<String> getValue0() {
                return value0;
            }

            public Set<String> getValue1() {
                return value1;
            }

            public Set<String> getValue2() {
                return value2;
            }

        }

        public static class SavedBannerQueueConfig {
            private final boolean isEnabled;
            private final int bannerTtl;
            private final int maxSizeForType;
            private final int useAfterAdsShownTimes;
            private final List<String> supportedBannerTypes;

            public SavedBannerQueueConfig(boolean isEnabled, int bannerTtl, int maxSizeForType, int useAfterAdsShownTimes, List<String> supportedBannerTypes) {
                this.isEnabled = isEnabled;
                this.bannerTtl = bannerTtl;
                this.maxSizeForType = maxSizeForType;
                this.useAfterAdsShownTimes = useAfterAdsShownTimes;
                this.supportedBannerTypes = supportedBannerTypes;
            }

            public boolean isEnabled() {
                return isEnabled;
            }

            public int getBannerTtl() {
                return bannerTtl;
            }

            public int getMaxSizeForType() {
                return maxSizeForType;
            }

            public int getUseAfterAdsShownTimes() {
                return useAfterAdsShownTimes;
            }

            public List<String> getSupportedBannerTypes() {
                return supportedBannerTypes;
            }
        }

        public static class DialogOnCloseConfig {
            private final boolean isEnabled;
            private final String title;
            private final String message;
            private final String actionUrl;
            private final String actionButton;
            private final String closeButton;

            public DialogOnCloseConfig(boolean isEnabled, String title, String message, String actionUrl, String actionButton, String closeButton) {
                this.isEnabled = isEnabled;
                this.title = title;
                this.message = message;
                this.actionUrl = actionUrl;
                this.actionButton = actionButton;
                this.closeButton = closeButton;
            }

            public boolean isEnabled() {
                return isEnabled;
            }

            public String getTitle() {
                return title;
            }

            public String getMessage() {
                return message;
            }

            public String getActionUrl() {
                return actionUrl;
            }

            public String getActionButton() {
                return actionButton;
            }

            public String getCloseButton() {
                return closeButton;
            }
        }

        public static class Carousel {
            private final int value0;
            private final int value1;
            private final int value2;
            private final int value3;

            public Carousel(int value0, int value1, int value2, int value3) {
                this.value0 = value0;
                this.value1 = value1;
                this.value2 = value2;
                this.value3 = value3;
            }

            public int getValue0() {
                return value0;
            }

            public int getValue1() {
                return value1;
            }

            public int getValue2() {
                return value2;
            }

            public int getValue3() {
                return value3;
            }
        }

        public enum MyTargetCacheClearStrategy {
            no_cache, on_config_load, on_app_restart, preload
        }

        // config slice: ads may show in a folder list that is filtered
        public boolean isFolderFilterEnabled() {
            return isEnabledInFilteredFolder;
        }
    }

    class SearchConfig {
        private final boolean isRequestAnalyticsEnabled;
        private final boolean isMailOfflineSearchEnabled;
        private final boolean isSitesSearchEnabled;
        private final boolean isForceOldMailSearch;
        private final Object allowedRegions;
        private final boolean isUseNewSearchIcon;
        private final boolean isNewMailsSearchEnabled;
        private final boolean isOrderByParamEnabled;
        private final boolean isAnalyticsForApiEnabled;

        public SearchConfig(boolean isRequestAnalyticsEnabled, boolean isMailOfflineSearchEnabled, boolean isSitesSearchEnabled, boolean isForceOldMailSearch, Object allowedRegions, boolean isUseNewSearchIcon, boolean isNewMailsSearchEnabled, boolean isOrderByParamEnabled, boolean isAnalyticsForApiEnabled) {
            this.isRequestAnalyticsEnabled = isRequestAnalyticsEnabled;
            this.isMailOfflineSearchEnabled = isMailOfflineSearchEnabled;
            this.isSitesSearchEnabled = isSitesSearchEnabled;
            this.isForceOldMailSearch = isForceOldMailSearch;
            this.allowedRegions = allowedRegions;
            this.isUseNewSearchIcon = isUseNewSearchIcon;
            this.isNewMailsSearchEnabled = isNewMailsSearchEnabled;
            this.isOrderByParamEnabled = isOrderByParamEnabled;
            this.isAnalyticsForApiEnabled = isAnalyticsForApiEnabled;
        }

        public boolean isRequestAnalyticsEnabled() {
            return isRequestAnalyticsEnabled;
        }

        public boolean isMailOfflineSearchEnabled() {
            return isMailOfflineSearchEnabled;
        }

        public boolean isSitesSearchEnabled() {
            return isSitesSearchEnabled;
        }

        public boolean isForceOldMailSearch() {
            return isForceOldMailSearch;
        }

        public Object getAllowedRegions() {
            return allowedRegions;
        }

        public boolean isUseNewSearchIcon() {
            return isUseNewSearchIcon;
        }

        public boolean isNewMailsSearchEnabled() {
            return isNewMailsSearchEnabled;
        }

        public boolean isOrderByParamEnabled() {
            return isOrderByParamEnabled;
        }

        public boolean isAnalyticsForApiEnabled() {
            return isAnalyticsForApiEnabled;
        }

        /*
         * The remote search section of this build names no sources and no cloud search: mail is
         * the only source, searched online and, when enabled, offline.
         */
        public List<String> getSources() {
            return java.util.Collections.singletonList("mail");
        }

        public boolean isOfflineSearchEnabled() {
            return isMailOfflineSearchEnabled;
        }

        public boolean isOfflineSearchAllowed() {
            return isMailOfflineSearchEnabled;
        }

        public boolean isMailSearchDisabled() {
            return false;
        }

        public boolean isSearchFeatureEnabled() {
            return true;
        }

        public boolean isCloudSearchEnabled() {
            return false;
        }

        public boolean isCloudSearchAllowed() {
            return false;
        }

        public boolean isSearchSuggestsEnabled() {
            return true;
        }

        public boolean isSearchHistoryEnabled() {
            return true;
        }

        // config slice: name the search screen reads
        public boolean isNewSearchEnabled() {
            return isNewMailsSearchEnabled;
        }
    }

    class ReminderConfiguration {
        private final boolean isEnabled;
        private final int morning;
        private final int afternoon;
        private final int evening;
        private final int diffInMinutes;
        private final long value5;
        private final long value6;

        public ReminderConfiguration(boolean isEnabled, int morning, int afternoon, int evening, int diffInMinutes, long value5, long value6) {
            this.isEnabled = isEnabled;
            this.morning = morning;
            this.afternoon = afternoon;
            this.evening = evening;
            this.diffInMinutes = diffInMinutes;
            this.value5 = value5;
            this.value6 = value6;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public int getMorning() {
            return morning;
        }

        public int getAfternoon() {
            return afternoon;
        }

        public int getEvening() {
            return evening;
        }

        public int getDiffInMinutes() {
            return diffInMinutes;
        }

        public long getValue5() {
            return value5;
        }

        public long getValue6() {
            return value6;
        }

        // config slice: the reminder dialog passes these in order as the morning, afternoon and
        // evening start hours, the step in minutes and the custom offset
        public int getLaterTodayPeriod() {
            return morning;
        }

        public int getTomorrowPeriod() {
            return afternoon;
        }

        public int getWeekendPeriod() {
            return evening;
        }

        public int getNextWeekPeriod() {
            return diffInMinutes;
        }

        public long getCustomPeriod() {
            return value6;
        }

        /** The earliest a reminder may be set, in milliseconds from now. */
        public long getMinTimeOffset() {
            return value5;
        }
    }

    class RegFlowConfig {
        private final boolean isUseTabs;
        private final String childRegEulaLink;

        public RegFlowConfig(boolean isUseTabs, String childRegEulaLink) {
            this.isUseTabs = isUseTabs;
            this.childRegEulaLink = childRegEulaLink;
        }

        public boolean isUseTabs() {
            return isUseTabs;
        }

        public String getChildRegEulaLink() {
            return childRegEulaLink;
        }
    }

    class RestoreAuthFlowConfig {
        private final int minimumDelay;
        private final List<Integer> timePoints;
        private final boolean isEnabled;
        private final boolean isForceServiceChooser;
        private final int maxShowLimit;

        public RestoreAuthFlowConfig(int minimumDelay, List<Integer> timePoints, boolean isEnabled, boolean isForceServiceChooser, int maxShowLimit) {
            this.minimumDelay = minimumDelay;
            this.timePoints = timePoints;
            this.isEnabled = isEnabled;
            this.isForceServiceChooser = isForceServiceChooser;
            this.maxShowLimit = maxShowLimit;
        }

        public int getMinimumDelay() {
            return minimumDelay;
        }

        public List<Integer> getTimePoints() {
            return timePoints;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public boolean isForceServiceChooser() {
            return isForceServiceChooser;
        }

        public int getMaxShowLimit() {
            return maxShowLimit;
        }

        // config slice: names the delay resolver reads
        public int maxWaitAutologinInMinutes() {
            return minimumDelay;
        }

        /** Times of day, in seconds after midnight, at which the restore flow may start, in ascending order. */
        public List<Integer> preferableStartTimesInSeconds() {
            return timePoints;
        }

        // config slice: names the callers use
        public int getUsageLimit() {
            return maxShowLimit;
        }
    }

    class VkConfig {
        private final boolean isShowWidget;
        private final boolean isShowWidgetUnreadCounter;
        private final boolean isVkStatEventsEnabled;

        public VkConfig(boolean isShowWidget, boolean isShowWidgetUnreadCounter, boolean isVkStatEventsEnabled) {
            this.isShowWidget = isShowWidget;
            this.isShowWidgetUnreadCounter = isShowWidgetUnreadCounter;
            this.isVkStatEventsEnabled = isVkStatEventsEnabled;
        }

        public boolean isShowWidget() {
            return isShowWidget;
        }

        public boolean isShowWidgetUnreadCounter() {
            return isShowWidgetUnreadCounter;
        }

        public boolean isVkStatEventsEnabled() {
            return isVkStatEventsEnabled;
        }
    }

    class PrefetcherDelayConfig {
        private final long defaultDelay;
        private final Map<Long, Long> value1;

        public PrefetcherDelayConfig(long defaultDelay, Map<Long, Long> value1) {
            this.defaultDelay = defaultDelay;
            this.value1 = value1;
        }

        public long getDefaultDelay() {
            return defaultDelay;
        }

        public Map<Long, Long> getValue1() {
            return value1;
        }

        /**
         * The delay configured for the folder, or the default one.
         */
        public long getDelay(long folderId) {
            Long delay = value1 != null ? value1.get(folderId) : null;
            return delay != null ? delay : defaultDelay;
        }
    }

    class CategoryFeedbackConfig {
        private final boolean isEnabled;
        private final List<Integer> plateEnabledForPrior;
        private final boolean isShowPlateOncePerDay;

        public CategoryFeedbackConfig(boolean isEnabled, List<Integer> plateEnabledForPrior, boolean isShowPlateOncePerDay) {
            this.isEnabled = isEnabled;
            this.plateEnabledForPrior = plateEnabledForPrior;
            this.isShowPlateOncePerDay = isShowPlateOncePerDay;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public List<Integer> getPlateEnabledForPrior() {
            return plateEnabledForPrior;
        }

        public boolean getIsShowPlateOncePerDay() {
            return isShowPlateOncePerDay;
        }

        // config slice: names the callers use
        /** The plate is shown at most once a day. */
        public boolean isRecentShowLimited() {
            return isShowPlateOncePerDay;
        }
    }

    class ShrinkConfig {
        private final boolean isEnabled;
        private final int maxMissedStarts;
        private final int timePeriod;
        private final int timeFlex;
        private final int startHour;
        private final int endHour;
        private final int shrinkAttachmentsLimitSizeMb;
        private final int shrinkSoftModePeriodInDays;

        public ShrinkConfig(boolean isEnabled, int maxMissedStarts, int timePeriod, int timeFlex, int startHour, int endHour, int shrinkAttachmentsLimitSizeMb, int shrinkSoftModePeriodInDays) {
            this.isEnabled = isEnabled;
            this.maxMissedStarts = maxMissedStarts;
            this.timePeriod = timePeriod;
            this.timeFlex = timeFlex;
            this.startHour = startHour;
            this.endHour = endHour;
            this.shrinkAttachmentsLimitSizeMb = shrinkAttachmentsLimitSizeMb;
            this.shrinkSoftModePeriodInDays = shrinkSoftModePeriodInDays;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public int getMaxMissedStarts() {
            return maxMissedStarts;
        }

        public int getTimePeriod() {
            return timePeriod;
        }

        public int getTimeFlex() {
            return timeFlex;
        }

        public int getStartHour() {
            return startHour;
        }

        public int getEndHour() {
            return endHour;
        }

        public int getShrinkAttachmentsLimitSizeMb() {
            return shrinkAttachmentsLimitSizeMb;
        }

        public int getShrinkSoftModePeriodInDays() {
            return shrinkSoftModePeriodInDays;
        }
        // config slice: names the callers use
        /** Days of letters kept when the database is shrunk. */
        public int getDaysToKeep() {
            return shrinkSoftModePeriodInDays;
        }
    }

    class RuStoreSdkConfig {
        private final boolean isInitPushSdk;
        private final boolean value1;
        private final String projectId;
        private final boolean isPushAnalyticsEnabled;
        private final RuStoreSdkConfig.ShowPushConfig value4;
        private final RuStoreSdkConfig.PreferredHost value5;

        public RuStoreSdkConfig(boolean isInitPushSdk, boolean value1, String projectId, boolean isPushAnalyticsEnabled, RuStoreSdkConfig.ShowPushConfig value4, RuStoreSdkConfig.PreferredHost value5) {
            this.isInitPushSdk = isInitPushSdk;
            this.value1 = value1;
            this.projectId = projectId;
            this.isPushAnalyticsEnabled = isPushAnalyticsEnabled;
            this.value4 = value4;
            this.value5 = value5;
        }

        public boolean isInitPushSdk() {
            return isInitPushSdk;
        }

        public boolean isValue1() {
            return value1;
        }

        public String getProjectId() {
            return projectId;
        }

        public boolean isPushAnalyticsEnabled() {
            return isPushAnalyticsEnabled;
        }

        public RuStoreSdkConfig.ShowPushConfig getValue4() {
            return value4;
        }

        public RuStoreSdkConfig.PreferredHost getValue5() {
            return value5;
        }

        public enum PreferredHost {
            AUTO_SDK, FORCE_MAIL, FORCE_RUSTORE, AUTO;
        }

        public static class ShowPushConfig {
            private final boolean isEnabled;
            private final long rustoreMinVersion;
            private final boolean isHostBgPermissionRequired;

            public ShowPushConfig(boolean isEnabled, long rustoreMinVersion, boolean isHostBgPermissionRequired) {
                this.isEnabled = isEnabled;
                this.rustoreMinVersion = rustoreMinVersion;
                this.isHostBgPermissionRequired = isHostBgPermissionRequired;
            }

            public boolean isEnabled() {
                return isEnabled;
            }

            public long getRustoreMinVersion() {
                return rustoreMinVersion;
            }

            public boolean isHostBgPermissionRequired() {
                return isHostBgPermissionRequired;
            }
        }

        // config slice: names the callers use
        /** The RuStore push project the SDK registers with. */
        public String getToken() {
            return projectId;
        }

        /** The SDK is set up when its pushes are to be initialized. */
        public boolean isEnabled() {
            return isInitPushSdk;
        }
    }

    class NpcPromoConfig {
        private final boolean isEnabled;
        private final int period;
        private final List<Integer> allowedNpcTypes;

        public NpcPromoConfig(boolean isEnabled, int period, List<Integer> allowedNpcTypes) {
            this.isEnabled = isEnabled;
            this.period = period;
            this.allowedNpcTypes = allowedNpcTypes;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public int getPeriod() {
            return period;
        }

        public List<Integer> getAllowedNpcTypes() {
            return allowedNpcTypes;
        }

        // config slice: names the callers use
        public List<Integer> getAllowedLevels() {
            return allowedNpcTypes;
        }

        public int getPeriodDays() {
            return period;
        }
    }

    class ActionsWithHighlightedPosition {
        private final List<String> actions;
        private final int highlightedPosition;

        public ActionsWithHighlightedPosition(List<String> actions, int highlightedPosition) {
            this.actions = actions;
            this.highlightedPosition = highlightedPosition;
        }

        public List<String> getActions() {
            return actions;
        }

        public int getHighlightedPosition() {
            return highlightedPosition;
        }
    }

    class ContactsExportConfigImpl {
        private final boolean value0;
        private final int value1;
        private final boolean value2;
        private final boolean value3;

        public ContactsExportConfigImpl(boolean value0, int value1, boolean value2, boolean value3) {
            this.value0 = value0;
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
        }

        public boolean isValue0() {
            return value0;
        }

        public int getValue1() {
            return value1;
        }

        public boolean isValue2() {
            return value2;
        }

        public boolean isValue3() {
            return value3;
        }
    }

    class DeeplinkSmartReplyCondition {
        private final String fromRegexp;
        private final String fromDomain;

        public DeeplinkSmartReplyCondition(String fromRegexp, String fromDomain) {
            this.fromRegexp = fromRegexp;
            this.fromDomain = fromDomain;
        }

        public String getFromRegexp() {
            return fromRegexp;
        }

        public String getFromDomain() {
            return fromDomain;
        }
    }

    class AdConfigImpl extends AdConfig {
        public AdConfigImpl(boolean isNewAdStyle, AdConfig.DesignConfig designConfig, AdConfig.ConsentManager consentManager, AdConfig.MyTargetCacheClearStrategy myTargetCacheClearStrategy, AdConfig.TrackingConfig trackingConfig, int mtCachedBannerTtl, boolean isMtHandleDataEnabled, int ttlOverride, int preloadCacheDuration, boolean isMobileAdsInitializationEnabled, boolean isEnabledInFilteredFolder, String scheme, boolean isMtLoadWithVideo, boolean isMtPreloadWithVideo, AdConfig.Carousel carouselConfig, List<String> foregroundNotReloadable, boolean isAdLoadingAnalytics, AdConfig.SavedBannerQueueConfig savedBannerQueueConfig, AdConfig.FolderFilterConfig folderFilterConfig, AdConfig.DialogOnCloseConfig dialogOnCloseConfig) {
            super(isNewAdStyle, designConfig, consentManager, myTargetCacheClearStrategy, trackingConfig, mtCachedBannerTtl, isMtHandleDataEnabled, ttlOverride, preloadCacheDuration, isMobileAdsInitializationEnabled, isEnabledInFilteredFolder, scheme, isMtLoadWithVideo, isMtPreloadWithVideo, carouselConfig, foregroundNotReloadable, isAdLoadingAnalytics, savedBannerQueueConfig, folderFilterConfig, dialogOnCloseConfig);
        }
    }

    class OmicronPlateRule {
        private final int period;
        private final int priority;

        public OmicronPlateRule(int period, int priority) {
            this.period = period;
            this.priority = priority;
        }

        public int getPeriod() {
            return period;
        }

        public int getPriority() {
            return priority;
        }
    }

    enum MerchantsFilter {
        WHITE_LIST, BLACK_LIST, ALL;
    }

    class OkTracerDiskUsageConfig {
        private final boolean isEnabled;
        private final long probability;
        private final long interestingSizes;
        private final List<String> exclude;

        public OkTracerDiskUsageConfig(boolean isEnabled, long probability, long interestingSizes, List<String> exclude) {
            this.isEnabled = isEnabled;
            this.probability = probability;
            this.interestingSizes = interestingSizes;
            this.exclude = exclude;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public long getProbability() {
            return probability;
        }

        public long getInterestingSizes() {
            return interestingSizes;
        }

        public List<String> getExclude() {
            return exclude;
        }
    }

    class OkTracerHeapDumpConfig {
        private final boolean isEnabled;
        private final long probability;

        public OkTracerHeapDumpConfig(boolean isEnabled, long probability) {
            this.isEnabled = isEnabled;
            this.probability = probability;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public long getProbability() {
            return probability;
        }
    }

    class OkTracerSystraceProfiling {
        private final boolean isEnabled;
        private final int duration;
        private final OkTracerProfilingCondition conditionBeforeStartup;
        private final OkTracerProfilingCondition conditionAfterStartup;
        private final OkTracerProfilingCondition conditionDidSignIn;
        private final OkTracerProfilingCondition conditionHasEmails;

        public OkTracerSystraceProfiling(boolean isEnabled, int duration, OkTracerProfilingCondition conditionBeforeStartup, OkTracerProfilingCondition conditionAfterStartup, OkTracerProfilingCondition conditionDidSignIn, OkTracerProfilingCondition conditionHasEmails) {
            this.isEnabled = isEnabled;
            this.duration = duration;
            this.conditionBeforeStartup = conditionBeforeStartup;
            this.conditionAfterStartup = conditionAfterStartup;
            this.conditionDidSignIn = conditionDidSignIn;
            this.conditionHasEmails = conditionHasEmails;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public int getDuration() {
            return duration;
        }

        public OkTracerProfilingCondition getConditionBeforeStartup() {
            return conditionBeforeStartup;
        }

        public OkTracerProfilingCondition getConditionAfterStartup() {
            return conditionAfterStartup;
        }

        public OkTracerProfilingCondition getConditionDidSignIn() {
            return conditionDidSignIn;
        }

        public OkTracerProfilingCondition getConditionHasEmails() {
            return conditionHasEmails;
        }
    }

    class OkTracerProfilingCondition {
        private final long probability;
        private final long threshold;

        public OkTracerProfilingCondition(long probability, long threshold) {
            this.probability = probability;
            this.threshold = threshold;
        }

        public long getProbability() {
            return probability;
        }

        public long getThreshold() {
            return threshold;
        }
    }

    class OkTracerSamplingProfiling {
        private final boolean isEnabled;
        private final int duration;
        private final OkTracerProfilingCondition conditionBeforeStartup;
        private final OkTracerProfilingCondition conditionAfterStartup;
        private final OkTracerProfilingCondition conditionDidSignIn;
        private final OkTracerProfilingCondition conditionHasEmails;

        public OkTracerSamplingProfiling(boolean isEnabled, int duration, OkTracerProfilingCondition conditionBeforeStartup, OkTracerProfilingCondition conditionAfterStartup, OkTracerProfilingCondition conditionDidSignIn, OkTracerProfilingCondition conditionHasEmails) {
            this.isEnabled = isEnabled;
            this.duration = duration;
            this.conditionBeforeStartup = conditionBeforeStartup;
            this.conditionAfterStartup = conditionAfterStartup;
            this.conditionDidSignIn = conditionDidSignIn;
            this.conditionHasEmails = conditionHasEmails;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public int getDuration() {
            return duration;
        }

        public OkTracerProfilingCondition getConditionBeforeStartup() {
            return conditionBeforeStartup;
        }

        public OkTracerProfilingCondition getConditionAfterStartup() {
            return conditionAfterStartup;
        }

        public OkTracerProfilingCondition getConditionDidSignIn() {
            return conditionDidSignIn;
        }

        public OkTracerProfilingCondition getConditionHasEmails() {
            return conditionHasEmails;
        }
    }

    class MetaThreadMassOperation {
        private final Object massOperationMetaThreadFolders;
        private final MassOperationToolBarConfiguration value1;
        private final MassOperationToolBarConfiguration value2;

        public MetaThreadMassOperation(Object massOperationMetaThreadFolders, MassOperationToolBarConfiguration value1, MassOperationToolBarConfiguration value2) {
            this.massOperationMetaThreadFolders = massOperationMetaThreadFolders;
            this.value1 = value1;
            this.value2 = value2;
        }

        public Object getMassOperationMetaThreadFolders() {
            return massOperationMetaThreadFolders;
        }

        public MassOperationToolBarConfiguration getValue1() {
            return value1;
        }

        public MassOperationToolBarConfiguration getValue2() {
            return value2;
        }
        // config slice: names the callers use
        public MassOperationToolBarConfiguration getSelectedConfiguration() {
            return value1;
        }

        public MassOperationToolBarConfiguration getUnselectedConfiguration() {
            return value2;
        }
    }

    class Theme {
        private final String value0;
        private final List<ThemeImages> value1;
        private final List<ThemeImages> value2;

        public Theme(String value0, List<ThemeImages> value1, List<ThemeImages> value2) {
            this.value0 = value0;
            this.value1 = value1;
            this.value2 = value2;
        }

        public String getValue0() {
            return value0;
        }

        public List<ThemeImages> getValue1() {
            return value1;
        }

        public List<ThemeImages> getValue2() {
            return value2;
        }

        /* Named as the theme manager reads them: name, light images, dark images. */
        public String getName() {
            return value0;
        }

        public List<ThemeImages> getLightImages() {
            return value1;
        }

        public List<ThemeImages> getDarkImages() {
            return value2;
        }
    }

    class ThemeImages {
        private final Object value0;
        private final Object value1;
        private final Object value2;
        private final Object value3;
        private final Object value4;

        public ThemeImages(Object value0, Object value1, Object value2, Object value3, Object value4) {
            this.value0 = value0;
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
        }

        public Object getValue0() {
            return value0;
        }

        public Object getValue1() {
            return value1;
        }

        public Object getValue2() {
            return value2;
        }

        public Object getValue3() {
            return value3;
        }

        public Object getValue4() {
            return value4;
        }

        /* Named as the theme manager reads them: the place tag and the image url of each size. */
        public String getTag() {
            return (String) value0;
        }

        public String getSmall() {
            return (String) value1;
        }

        public String getNormal() {
            return (String) value2;
        }

        public String getLarge() {
            return (String) value3;
        }

        public String getXlarge() {
            return (String) value4;
        }
    }

    class Provider {
    }

    class Builder {

        public Builder() {
        }
    }

    class SCREENLAYOUT_SIZE_MASK {
    }

    class SCREENLAYOUT_SIZE_LARGE {
    }

    enum MassOperation {
        EDIT, DELETE_ALL, SELECT_ALL, MARK_ALL_READ, MUTE_NOTIFICATIONS, UNMUTE_NOTIFICATIONS, MUTE_UNMUTE_NOTIFICATIONS, JUST_TEXT;

        public static class Companion {
            // Finds the constant by its name, in any case; null when none matches.
            public static MassOperation fromValue(String value) {
                for (MassOperation item : MassOperation.values()) {
                    if (item.name().equalsIgnoreCase(value)) {
                        return item;
                    }
                }
                return null;
            }
        }
    }

    interface AppUpdateRule extends ru.pelraro.logic.appupdates.AppUpdateRule {
    }

    class AppUpdateRuleImpl implements AppUpdateRule {
        private final Object value0;
        private final Object value1;
        private final Object value2;
        private final Object value3;
        private final Object value4;
        private final Object value5;
        private final Object value6;

        public AppUpdateRuleImpl(Object value0, Object value1, Object value2, Object value3, Object value4, Object value5, Object value6) {
            this.value0 = value0;
            this.value1 = value1;
            this.value2 = value2;
            this.value3 = value3;
            this.value4 = value4;
            this.value5 = value5;
            this.value6 = value6;
        }

        /** Made from: name, rule type, flow type, priority, interval (s), min and max version. */
        @Override
        public String getName() {
            return (String) value0;
        }

        @Override
        public ru.pelraro.logic.appupdates.AppUpdateRuleType getType() {
            return (ru.pelraro.logic.appupdates.AppUpdateRuleType) value1;
        }

        @Override
        public ru.pelraro.logic.appupdates.AppUpdateFlowType getFlowType() {
            return (ru.pelraro.logic.appupdates.AppUpdateFlowType) value2;
        }

        @Override
        public long getInterval() {
            return value4 == null ? 0 : ((Number) value4).longValue();
        }

        @Override
        public int getMin() {
            return value5 == null ? 0 : ((Number) value5).intValue();
        }

        @Override
        public int getMax() {
            return value6 == null ? 0 : ((Number) value6).intValue();
        }

        /** The rules carry no delay of their own. */
        @Override
        public long getDelay() {
            return 0;
        }

        public Object getValue0() {
            return value0;
        }

        public Object getValue1() {
            return value1;
        }

        public Object getValue2() {
            return value2;
        }

        public Object getValue3() {
            return value3;
        }

        public Object getValue4() {
            return value4;
        }

        public Object getValue5() {
            return value5;
        }

        public Object getValue6() {
            return value6;
        }
    }

    class SettingsItem {
        private final String value0;
        private final String value1;

        public SettingsItem(String value0, String value1) {
            this.value0 = value0;
            this.value1 = value1;
        }

        public String getValue0() {
            return value0;
        }

        public String getValue1() {
            return value1;
        }
    }

    // ---- config slice: getters the screens call, answered from the DTO the configuration holds ----
    /** The remote settings section; the getters below read their values from it. */
    default DTOConfiguration.Config getRemoteSettings() {
        DTOConfiguration dto = getDtoConfiguration();
        return dto == null ? null : dto.getConfig();
    }
    default int getFolderNestingLevel() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c == null ? 0 : c.getMaxNestingFoldersLevel();
    }
    default boolean isAddAccountItemFirst() { return false; }
    default ChildAgreementConfig getChildAgreementConfig() { return new ChildAgreementConfig(""); }
    default FilterSettings getFilterSettings() { return new FilterSettings(null); }
    /** Whether order status plates are shown in threads. */
    default boolean getOrderStatusConfig() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.getOrderStatus() != null && c.getOrderStatus().isEnabled();
    }
    /** Domains with unread letters are shown in bold in meta-thread rows. */
    default boolean isUnreadDomainsHighlightEnabled() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.getMetathreads() != null && c.getMetathreads().isBoldDomainsEnabled();
    }
    /** Meta-thread rows show the subjects of their latest letters. */
    default boolean isThreadSnippetsEnabled() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.getMetathreads() != null && c.getMetathreads().isShowSubject();
    }
    default boolean isMailLinkWebVersionDisabled() { return false; }
    default boolean isThreadsCheckboxMode() { return false; }
    /** Mass operations of a folder in edit mode (letters selected) and outside it. */
    default MassOperationToolBarConfiguration getSelectedFolderMassOperations() { return getMassOperationToolBar(); }
    default MassOperationToolBarConfiguration getFolderMassOperations() { return getMassOperationToolBar(); }
    default MassOperationToolBarConfiguration getSelectedSearchMassOperations() { return getMassOperationToolBar(); }
    default MassOperationToolBarConfiguration getSearchMassOperations() { return getMassOperationToolBar(); }
    /** Official newsletters: the trusted-mail switch and their own meta-thread. */
    default OfficialNewsConfig getOfficialNewsConfig() {
        TrustedMailConfig trusted = getTrustedMailConfig();
        if (trusted == null) {
            return new OfficialNewsConfig(false, new EnabledConfig(false));
        }
        return new OfficialNewsConfig(trusted.isEnabled(),
                new EnabledConfig(trusted.getOfficialConfig().getIsEnabledOfficialMetathread()));
    }
    default TutorialConfig getTutorialConfig() { return new TutorialConfig(new TutorialConfig.EditModeConfig(false)); }
    default ToMyselfMetaThreadConfig getToMyselfMetaThreadConfig() {
        DTOConfiguration.Config c = getRemoteSettings();
        DTOConfiguration.Config.ToMyselfMetaThreadConfig dto = c == null ? null : c.getMetathreadToMyself();
        return dto == null ? new ToMyselfMetaThreadConfig(false, 0, 0)
                : new ToMyselfMetaThreadConfig(dto.isEnabledInSettings(), dto.getSubjectLimitInSymbols(), dto.getSubjectsMaxLines());
    }
    /** Whether letters to oneself are offered in the address book. */
    default EmailToMyselfConfig getEmailToMyselfConfig() {
        EmailToMyselfSuggestionsConfig suggestions = getEmailToMyselfSuggestions();
        return new EmailToMyselfConfig(suggestions != null && suggestions.isAddressBookEnabled());
    }
    default List<String> getSuggestedDomains() { return java.util.Collections.emptyList(); }
    default CustomDomainsConfig getCustomDomainsConfig() { return new CustomDomainsConfig(java.util.Collections.<String>emptyList()); }
    /** The licence link of beta builds: the configuration has one terms-of-use link for all builds. */
    default LicenseConfig getLicenseConfig() { return new LicenseConfig(getLicenseLink(), ""); }
    default String getLicenseLink() {
        LicenseAgreementConfig agreement = getLicenseAgreementConfig();
        return agreement == null || agreement.getTermsOfUseUrl() == null ? "" : agreement.getTermsOfUseUrl();
    }
    default String getCleanMasterUrl() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c == null || c.getCleanmasterUrl() == null ? "" : c.getCleanmasterUrl();
    }
    default String getDkimMoreInfoUrl() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c == null ? null : c.getDefaultDkimMoreUrl();
    }
    default boolean isCloudQuotaEnabled() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.isShowCloudQuota();
    }
    default List<String> getCloudQuotaRegions() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c == null || c.getShowCloudQuotaRegion() == null ? java.util.Collections.<String>emptyList() : c.getShowCloudQuotaRegion();
    }
    default boolean isWebPurchaseEnabled() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.isShowCloudQuotaPurchase();
    }
    default boolean isSafetyVerifyEnabled() { return isSafetyVerificationEnabled(); }
    default boolean isNotificationFilterEnabled() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.isNotificationFilterEnabled();
    }
    default boolean isGoToActionInMailsListEnabled() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.isGoToActionButtonInMailsListEnabled();
    }
    default boolean isPrivacyPolicyEnabled() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.isPrivacyPolicyPermissionPlateEnabled();
    }
    default boolean isSearchCategoriesEnabled() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.getSearchCategories() != null && !c.getSearchCategories().isEmpty();
    }
    default boolean isMailCategoriesEnabled() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.isSearchByLabelsEnabled();
    }
    default boolean isForceVkIdAuthEnabled() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.isEnableForceAuthByVkid();
    }
    default OpenInWebViewConfig getOpenInWebViewConfig() { return new OpenInWebViewConfig(false, false, java.util.Collections.<Pattern>emptySet()); }
    default RestoreAuthFlowConfig getRestoreAuthFlowConfig() { return null; }
    default BonusOfflineSettings getBonusOfflineSettings() { return getBonusOffline(); }
    default TechStatConfig getTechStatConfig() { return getTechStat(); }
    default boolean isMetaThreadsEnabled() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.getMetathreads() != null && c.getMetathreads().getFolders() != null
                && !c.getMetathreads().getFolders().isEmpty();
    }
    default boolean isMetaThreadToolbarEnabled() { return isMetaThreadsEnabled(); }
    default boolean isMassOperationsEnabled() { return true; }
    default boolean isGolangApiEnabled() { return false; }
    default boolean isGolangSyncEnabled() { return false; }
    default boolean isOAuthSuppressed() { return false; }
    default boolean isQuickActionArchiveEnabled() { return false; }
    default boolean isVkFastLoginEnabled() { return false; }
    default boolean isContactsPermissionDialogEnabled() { return false; }
    default boolean isBetaStateCheckEnabled() { return false; }
    default boolean isSslCertificatesEnabled() { return isSslCertificatesInstallEnabled(); }
    default boolean isFeatureEnabled() { return isLastSeenEnabled(); }
    default boolean shouldEnterLoginAndPass() { return false; }
    default boolean shouldFinishActivityOnDismiss() { return false; }
    default String getRestoreByCodeUrl() { return getRestoreAccessUrl(); }
    default Pattern getExistingAccountPattern() { return Pattern.compile(".*"); }
    default Pattern getNewAccountPattern() { return Pattern.compile(".*"); }

    default AccountPopupConfig getAccountsPopupConfig() { return getAccountPopupConfig(); }
    default BonusOfflineSettings getBonusOfflinePromoConfig() { return getBonusOffline(); }
    default PopularContactSectionConfig getPopularContactSectionConfig() { return getPopularContactSection(); }
    default CalendarTodoConfig getCalendarTodoConfig() { return getCalendarTodo(); }
    default ReminderConfiguration getReminderConfiguration() { return getReminderConfig(); }
    default RuStoreSdkConfig getRuStoreSdkConfig() { return getRuStoreSdk(); }
    default NpcPromoConfig getNpcPromoConfig() { return getNpcPromo(); }
    default PaymentCenterSettings getPaymentCenterConfig() { return getPaymentCenterSettings(); }
    default PaymentCenterSettings paymentsInfo() { return getPaymentCenterSettings(); }
    /** The fines and bills limits of the payment center. */
    default PaymentCenterSettings getUnpaidBillsLimits() { return getPaymentCenterSettings(); }
    default QuickActionSwipeRightConfig getQuickActionSettings() { return getQuickActionSwipeRight(); }
    default EnabledConfig getThreadsConfig() { return new EnabledConfig(isThreadGroupingEnabled()); }
    default EnabledConfig calendarPushSnoozeFeature() {
        CalendarTodoConfig todo = getCalendarTodo();
        return new EnabledConfig(todo != null && todo.isNotificationSnoozeButtonEnabled());
    }
    default EnabledConfig syncFolders() { return new EnabledConfig(false); }
    default EnabledConfig getPinStorage() { return new EnabledConfig(false); }
    default EnabledConfig getPlatesConfig() { return new EnabledConfig(getPlatesLimit() > 0); }
    default boolean isPromoEnabled() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c != null && c.getNotificationFilterPromo() != null && c.getNotificationFilterPromo().isEnabled();
    }
    default String settingsUrl() {
        DTOConfiguration.Config c = getRemoteSettings();
        return c == null || c.getSecuritySettingsUrl() == null ? "" : c.getSecuritySettingsUrl();
    }
    default List<PushConfigurationType> getPushButtonTypes() { return getPushConfigurationTypes(); }
    default AddWidgetDialogConfig getAddWidgetDialogConfig() { return new AddWidgetDialogConfig(java.util.Collections.<String>emptyList()); }
    default AccountLoginsConfig getAccountLoginsConfig() { return new AccountLoginsConfig(java.util.Collections.<String>emptySet()); }

    default Collection<DrawableResEntry> getDrawableResources() { return getDrawableResEntries(); }
    default Collection<StringResEntry> getStringResources() { return getStringResEntries(); }
    default List<AppendingQueryParamsRule> getAppendingQueryParamsConfig() { return getAppendingQueryParamsRules(); }
    /** Links leaving the app are confirmed first when the clicker settings ask so. */
    default ExternalLinksConfig getExternalLinksConfig() {
        DTOConfiguration.Config c = getRemoteSettings();
        return new ExternalLinksConfig(c != null && c.getClicker() != null && c.getClicker().isExternalLinksWarningEnabled());
    }
    /** The web page asking for background work opens the system settings through this internal API url. */
    default BackgroundPermissionConfig getBackgroundPermissionConfig() {
        VkpnsHostSdk sdk = getVkpnsHostSdk();
        VkpnsHostSdk.BackgroundPermissionDialog dialog = sdk == null ? null : sdk.getBackgroundPermissionDialog();
        return new BackgroundPermissionConfig(dialog == null ? "" : dialog.getCallbackUrlFromWebview());
    }
    /** Muting a sender from the letter menu; the configuration has no switch for it. */
    default boolean isMuteSenderEnabled() { return false; }
    default ContactsExportConfig getContactExportConfig() { return getContactsExportConfig(); }

    class ExternalLinksConfig {
        private final boolean externalLinksWarning;

        public ExternalLinksConfig(boolean externalLinksWarning) {
            this.externalLinksWarning = externalLinksWarning;
        }

        public boolean getExternalLinksWarning() {
            return externalLinksWarning;
        }
    }

    class BackgroundPermissionConfig {
        private final InternalApi openSettingsApi;

        public BackgroundPermissionConfig(String openSettingsUrl) {
            this.openSettingsApi = new InternalApi(openSettingsUrl);
        }

        public InternalApi getOpenSettingsApi() {
            return openSettingsApi;
        }

        public static class InternalApi {
            private final String url;

            public InternalApi(String url) {
                this.url = url;
            }

            public String getUrl() {
                return url;
            }
        }
    }


    class AddWidgetDialogConfig {
        private final List<String> notSupportVendors;

        public AddWidgetDialogConfig(List<String> notSupportVendors) {
            this.notSupportVendors = notSupportVendors;
        }

        public List<String> getNotSupportVendors() {
            return notSupportVendors;
        }
    }

    class AccountLoginsConfig {
        private final Set<String> logins;

        public AccountLoginsConfig(Set<String> logins) {
            this.logins = logins;
        }

        public Set<String> getLogins() {
            return logins;
        }
    }

    class ChildAgreementConfig {
        private final String url;

        public ChildAgreementConfig(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    class FilterSettings {
        private final Object searchConfig;

        public FilterSettings(Object searchConfig) {
            this.searchConfig = searchConfig;
        }

        public Object getSearchConfig() {
            return searchConfig;
        }
    }

    class TutorialConfig {
        private final EditModeConfig editModeConfig;

        public TutorialConfig(EditModeConfig editModeConfig) {
            this.editModeConfig = editModeConfig;
        }

        public EditModeConfig getEditModeConfig() {
            return editModeConfig;
        }

        public static class EditModeConfig {
            private final boolean closeOnBack;

            public EditModeConfig(boolean closeOnBack) {
                this.closeOnBack = closeOnBack;
            }

            public boolean shouldCloseOnBack() {
                return closeOnBack;
            }
        }
    }

    class EmailToMyselfConfig {
        private final boolean enabled;

        public EmailToMyselfConfig(boolean enabled) {
            this.enabled = enabled;
        }

        /** Whether the address book offers writing to oneself. */
        public boolean reload() {
            return enabled;
        }
    }

    class CustomDomainsConfig {
        private final List<String> domains;

        public CustomDomainsConfig(List<String> domains) {
            this.domains = domains;
        }

        public List<String> getDomains() {
            return domains;
        }
    }

    class LicenseConfig {
        private final String betaLink;
        private final String linkTitle;

        public LicenseConfig(String betaLink, String linkTitle) {
            this.betaLink = betaLink;
            this.linkTitle = linkTitle;
        }

        public String getBetaLink() {
            return betaLink;
        }

        public String getLinkTitle() {
            return linkTitle;
        }
    }
    /** Folders whose snippets are prefetched whatever the connection; the configuration names none. */
    default FolderPrefetchConfig getFolderPrefetchConfig() { return new FolderPrefetchConfig(java.util.Collections.<Long>emptySet()); }

    class FolderPrefetchConfig {
        private final Set<Long> folderIds;

        public FolderPrefetchConfig(Set<Long> folderIds) {
            this.folderIds = folderIds;
        }

        public boolean isAllowed(long folderId) {
            return folderIds.contains(folderId);
        }
    }
    // ---- end of config slice getters ----

    class SCREENLAYOUT_SIZE_SMALL {
    }

    class SCREENLAYOUT_SIZE_NORMAL {
    }

    class SCREENLAYOUT_SIZE_XLARGE {
    }
}
