package ru.pelraro.mailapp;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mutable beans that DTOConfigurationJsonParser fills; a key missing from the JSON keeps the
 * default given here.
 */
public class DTOConfigurationImpl implements DTOConfiguration {
    private String appUrl = "";
    private String settingsUrl = "";
    private Map<String,String> segments = new java.util.HashMap<>();
    private String pushTopic = "";
    private String helpUrl = "";
    private DTOConfiguration.Config config = new DTOConfigurationImpl.ConfigImpl();

    @Override
    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    @Override
    public String getSettingsUrl() {
        return settingsUrl;
    }

    public void setSettingsUrl(String settingsUrl) {
        this.settingsUrl = settingsUrl;
    }

    @Override
    public Map<String,String> getSegments() {
        return segments;
    }

    public void setSegments(Map<String,String> segments) {
        this.segments = segments;
    }

    @Override
    public String getPushTopic() {
        return pushTopic;
    }

    public void setPushTopic(String pushTopic) {
        this.pushTopic = pushTopic;
    }

    @Override
    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    @Override
    public DTOConfiguration.Config getConfig() {
        return config;
    }

    public void setConfig(DTOConfiguration.Config config) {
        this.config = config;
    }

    public static class ConfigImpl implements DTOConfiguration.Config {
        private boolean privacyPolicyPermissionPlateEnabled;
        private List<DTOConfiguration.Config.AccountSettings> accountSettings = new java.util.ArrayList<>();
        private List<String> keys = new java.util.ArrayList<>();
        private long timestamp;
        private boolean enabled;
        private boolean crashlyticsEnabled;
        private boolean batchPrefetchEnabled;
        private boolean enableSystemUseragentUpdate;
        private boolean movePushProcessingEnabled;
        private DTOConfiguration.Config.ClickerConfig clicker = new DTOConfigurationImpl.ConfigImpl.ClickerConfigImpl();
        private DTOConfiguration.Config.DarkTheme darkTheme = new DTOConfigurationImpl.ConfigImpl.DarkThemeImpl();
        private DTOConfiguration.Config.OrderStatus orderStatus = new DTOConfigurationImpl.ConfigImpl.OrderStatusImpl();
        private boolean messageStyleNotification;
        private DTOConfiguration.Config.RestoreAuthFlowConfig restoreAuthFlow = new DTOConfigurationImpl.ConfigImpl.RestoreAuthFlowConfigImpl();
        private boolean routerNotificationEnabled;
        private boolean betaChannelEnabled;
        private List<String> payFromLetterPlates = new java.util.ArrayList<>();
        private List<String> payFromLetterPlatesInThread = new java.util.ArrayList<>();
        private String gibddPlateSkin = "";
        private String text = "";
        private int monetaPlateMaxLines;
        private DTOConfiguration.Config.RedesignPaymentPlates redesignPaymentPlates = new DTOConfigurationImpl.ConfigImpl.RedesignPaymentPlatesImpl();
        private DTOConfiguration.Config.MailsListPaymentPlates mailsListPaymentPlates = new DTOConfigurationImpl.ConfigImpl.MailsListPaymentPlatesImpl();
        private String jsonname = "";
        private Map<String,String> trustedUrls = new java.util.HashMap<>();
        private Map<String,String> internalApiUrlsHandlers = new java.util.HashMap<>();
        private List<DTOConfiguration.Config.PushCategoryMap> pushCategoryMaps = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.PushTypes> pushTypes = new java.util.ArrayList<>();
        private DTOConfiguration.Config.NotificationSmartReplies notificationSmartReplies = new DTOConfigurationImpl.ConfigImpl.NotificationSmartRepliesImpl();
        private DTOConfiguration.Config.TechStats techStats = new DTOConfigurationImpl.ConfigImpl.TechStatsImpl();
        private DTOConfiguration.Config.QrAuth qrAuth = new DTOConfigurationImpl.ConfigImpl.QrAuthImpl();
        private DTOConfiguration.Config.SocialLogin socialLogin = new DTOConfigurationImpl.ConfigImpl.SocialLoginImpl();
        private DTOConfiguration.Config.EsiaConfig esiaConfig = new DTOConfigurationImpl.ConfigImpl.EsiaConfigImpl();
        private DTOConfiguration.Config.PhishingConfig phishingConfig = new DTOConfigurationImpl.ConfigImpl.PhishingConfigImpl();
        private DTOConfiguration.Config.TrustedMailConfig trustedMailConfig = new DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl();
        private DTOConfiguration.Config.CategoryFeedbackConfig categoryFeedbackConfig = new DTOConfigurationImpl.ConfigImpl.CategoryFeedbackConfigImpl();
        private DTOConfiguration.Config.PushPromoConfig pushPromoConfig = new DTOConfigurationImpl.ConfigImpl.PushPromoConfigImpl();
        private DTOConfiguration.Config.AuthFlow authFlow = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl();
        private DTOConfiguration.Config.RegFlow regFlow = new DTOConfigurationImpl.ConfigImpl.RegFlowImpl();
        private DTOConfiguration.Config.OmicronPromoPlates omicronPromoPlates = new DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl();
        private DTOConfiguration.Config.Promo promo = new DTOConfigurationImpl.ConfigImpl.PromoImpl();
        private DTOConfiguration.Config.Resources resources = new DTOConfigurationImpl.ConfigImpl.ResourcesImpl();
        private List<DTOConfiguration.Config.DynamicStrings> dynamicStrings = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.StickerPack> stickers = new java.util.ArrayList<>();
        private boolean useCommonMailList;
        private boolean useReferenceTable;
        private boolean isUsingJsCalculatedHeight;
        private String title = "";
        private String cleanmasterUrl = "";
        private String covidUrl = "";
        private String themePickerUrl = "";
        private String onlineBonusUrl = "";
        private DTOConfiguration.Config.PaymentCenterSettings paymentCenterSettings = new DTOConfigurationImpl.ConfigImpl.PaymentCenterSettingsImpl();
        private String eulaUrl = "";
        private boolean useNewEulaStrings;
        private boolean allowRegistrationsWithoutPhone;
        private boolean authenticationSocialVkRegistrationByDefault;
        private boolean authenticationSocialVkRegistrationByDefaultCanBeSkipped;
        private boolean internetruRegistrationEnabled;
        private boolean internetruSecurityEnabled;
        private boolean miniMail;
        private boolean lightMode;
        private boolean unsubscribeEnabled;
        private String securitySettingsUrl = "";
        private String securitySettingsDomains = "";
        private boolean showRemoveDialogInMailView;
        private boolean sanitizeHtmlEnabled;
        private boolean checkFacebookInstalled;
        private boolean enableReportLastExitReasonId;
        private boolean enableForceAuthByVkid;
        private DTOConfiguration.Config.VkidBindEmailPromo vkidBindEmailPromo = new DTOConfigurationImpl.ConfigImpl.VkidBindEmailPromoImpl();
        private DTOConfiguration.Config.VkBindInSettings vkBindInSettings = new DTOConfigurationImpl.ConfigImpl.VkBindInSettingsImpl();
        private DTOConfiguration.Config.NpcPromo npcPromo = new DTOConfigurationImpl.ConfigImpl.NpcPromoImpl();
        private DTOConfiguration.Config.MultiaccPromo multiaccPromo = new DTOConfigurationImpl.ConfigImpl.MultiaccPromoImpl();
        private DTOConfiguration.Config.SecurityCheckup securityCheckup = new DTOConfigurationImpl.ConfigImpl.SecurityCheckupImpl();
        private boolean dataAttributesExtractionEnabled;
        private List<DTOConfiguration.Config.LinksReplacementRule> linksReplacementRules = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.AppendingQueryParamsRule> appendingQueryParamsToLinks = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.MailAppDeepLink> mailAppDeepLinks = new java.util.ArrayList<>();
        private boolean addContactFooterEnabled;
        private boolean readPushButtonShow;
        private boolean pushActionIconAllowed;
        private boolean offerEnabled;
        private boolean flag;
        private boolean recaptchaEnabled;
        private boolean msgBodyAdBlockEnabled;
        private int connectionSamplingPeriodSeconds;
        private List<String> searchTransactionCategories = new java.util.ArrayList<>();
        private boolean useNotOnlyTransactionCategoriesForSearch;
        private List<String> searchCategories = new java.util.ArrayList<>();
        private boolean searchByLabelsEnabled;
        private List<String> taggedLabels = new java.util.ArrayList<>();
        private List<String> enabledSounds = new java.util.ArrayList<>();
        private boolean logsInCrashReportEnabled;
        private boolean userDataRefreshEnabled;
        private boolean submitFormEnabled;
        private boolean safetyVerificationEnabled;
        private DTOConfiguration.Config.ChangeCategoryConfig changeCategory = new DTOConfigurationImpl.ConfigImpl.ChangeCategoryConfigImpl();
        private DTOConfiguration.Config.ScheduleSendConfig schedule = new DTOConfigurationImpl.ConfigImpl.ScheduleSendConfigImpl();
        private DTOConfiguration.Config.AppSyncConfig appSync = new DTOConfigurationImpl.ConfigImpl.AppSyncConfigImpl();
        private List<String> enabledAssertions = new java.util.ArrayList<>();
        private List<String> notificationsSettingsBackport = new java.util.ArrayList<>();
        private DTOConfiguration.Config.ShrinkConfig shrinkConfig = new DTOConfigurationImpl.ConfigImpl.ShrinkConfigImpl();
        private boolean realSelectAllEnabled;
        private boolean realSelectAllEnabledInTrash;
        private String minSupportedSbrowserVersion = "";
        private boolean unifiedAttachDownloadEnabled;
        private boolean personalDataProcessingDenialVisible;
        private boolean cloudUploadEnabled;
        private String dkimWarning = "";
        private String contactsOrm = "";
        private String defaultDkimMoreUrl = "";
        private boolean smartReplyEnabled;
        private DTOConfiguration.Config.FastReply fastReply = new DTOConfigurationImpl.ConfigImpl.FastReplyImpl();
        private boolean backendQuoteEnabled;
        private int serverQuotationTrashold;
        private int drawerScrollAngle;
        private boolean firebasePerformanceEnabled;
        private boolean authTypePreferenceEnabled;
        private boolean sanitizeCookieRedirectEnabled;
        private List<DTOConfiguration.Config.AppWallSectionInfo> appWallSections = new java.util.ArrayList<>();
        private String clndWeb = "";
        private DTOConfiguration.Config.CalendarTodo calendarTodo = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl();
        private DTOConfiguration.Config.CalendarPlatesConfig calendarPlatesConfig = new DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl();
        private DTOConfiguration.Config.CalendarWidgetConfig calendarWidgetConfig = new DTOConfigurationImpl.ConfigImpl.CalendarWidgetConfigImpl();
        private boolean contacsRequestAgreementUsage;
        private DTOConfiguration.Config.LicenseAgreement licenseAgreement = new DTOConfigurationImpl.ConfigImpl.LicenseAgreementImpl();
        private int outDatePeriod;
        private int glideCacheSizeKb;
        private boolean glideAsyncInitEnabled;
        private long sendingOutdatePeriodS;
        private int defaultPoorBandwidth;
        private int defaultModerateBandwidth;
        private int defaultGoodBandwidth;
        private int localPushPollingPeriod;
        private String canDisable = "";
        private List<String> accountSettingsFlags = new java.util.ArrayList<>();
        private boolean adsEnabled;
        private DTOConfiguration.Config.AmpConfig ampConfig = new DTOConfigurationImpl.ConfigImpl.AmpConfigImpl();
        private boolean webviewMixedSourcesEnabled;
        private boolean moneyTransferEnabled;
        private boolean radarsEnabled;
        private List<String> adDomains = new java.util.ArrayList<>();
        private List<String> domainsForVirgilioApi = new java.util.ArrayList<>();
        private List<String> domainsForLiberoApi = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.DistributorAnchores> distributorAnchores = new java.util.ArrayList<>();
        private DTOConfiguration.Config.OAuthButtonConfig oauthButton = new DTOConfigurationImpl.ConfigImpl.OAuthButtonConfigImpl();
        private DTOConfiguration.Config.Fab fab = new DTOConfigurationImpl.ConfigImpl.FabImpl();
        private DTOConfiguration.Config.MetaThreadConfig metathreads = new DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl();
        private DTOConfiguration.Config.ToMyselfMetaThreadConfig toMyselfMetaThreadConfig = new DTOConfigurationImpl.ConfigImpl.ToMyselfMetaThreadConfigImpl();
        private List<DTOConfiguration.Config.MassOperationsMetaThread> massOperationsMetaThread = new java.util.ArrayList<>();
        private DTOConfiguration.Config.MassOperationsAnyFolder massOperationsAnyFolder = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl();
        private DTOConfiguration.Config.MassOperationsSearch massOperationsSearch = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl();
        private boolean removeAfterSpamEnabled;
        private boolean removeAfterSpamGrantedByDefault;
        private boolean removeAfterSpamNewslettersOnly;
        private DTOConfiguration.Config.EditModeTutorial editModeTutorial = new DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl();
        private String imapRedirect = "";
        private boolean imapAuthAccessWorkaroundEnabled;
        private boolean imapSkipMailruOauthSteps;
        private boolean showCalendarThumbnailHtml;
        private boolean requestPhonePermissions;
        private String highlightsMode = "";
        private DTOConfiguration.Config.Highlights highlights = new DTOConfigurationImpl.ConfigImpl.HighlightsImpl();
        private DTOConfiguration.Config.BarActions barActions = new DTOConfigurationImpl.ConfigImpl.BarActionsImpl();
        private DTOConfiguration.Config.QuickActionsTutorial quickActionsTutorial = new DTOConfigurationImpl.ConfigImpl.QuickActionsTutorialImpl();
        private List<String> sendHttpRequestFilters = new java.util.ArrayList<>();
        private boolean appMetricsTrackerEnabled;
        private boolean notificationFilterEnabled;
        private int prefetchAttachmentsLimitSizeMb;
        private boolean mailCloudSectionEnabled;
        private int cloudSpaceSyncPeriodInSeconds;
        private DTOConfiguration.Config.NotificationFilterPromo notificationFilterPromo = new DTOConfigurationImpl.ConfigImpl.NotificationFilterPromoImpl();
        private boolean libverifyPushesPassEnabled;
        private DTOConfiguration.Config.ImportantLetterReminder importantLetterReminder = new DTOConfigurationImpl.ConfigImpl.ImportantLetterReminderImpl();
        private List<DTOConfiguration.Config.FullscreenMenuItemPromos> fullscreenMenuItemPromos = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.PromoFeatureConfig> promoFeatures = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.InstalledPackages> installedPackages = new java.util.ArrayList<>();
        private DTOConfiguration.Config.BonusOffline bonusOffline = new DTOConfigurationImpl.ConfigImpl.BonusOfflineImpl();
        private DTOConfiguration.Config.SenderKarmaSettings senderKarmaSettings = new DTOConfigurationImpl.ConfigImpl.SenderKarmaSettingsImpl();
        private DTOConfiguration.Config.AppUpdate appUpdate = new DTOConfigurationImpl.ConfigImpl.AppUpdateImpl();
        private boolean mapPlateEnabled;
        private List<DTOConfiguration.Config.TaxiV2> taxiV2 = new java.util.ArrayList<>();
        private DTOConfiguration.Config.TotalClean totalClean = new DTOConfigurationImpl.ConfigImpl.TotalCleanImpl();
        private boolean useJsonLd;
        private DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreen = new DTOConfigurationImpl.ConfigImpl.WelcomeLoginScreenImpl();
        private DTOConfiguration.Config.LeelooDesign leelooDesign = new DTOConfigurationImpl.ConfigImpl.LeelooDesignImpl();
        private DTOConfiguration.Config.UserThemes userThemes = new DTOConfigurationImpl.ConfigImpl.UserThemesImpl();
        private boolean appCenterEnabled;
        private boolean appCenterSendNativeCrash;
        private DTOConfiguration.Config.EmailToMyselfSuggestions emailToMyselfSuggestions = new DTOConfigurationImpl.ConfigImpl.EmailToMyselfSuggestionsImpl();
        private DTOConfiguration.Config.NewEmailPopup newEmailPopup = new DTOConfigurationImpl.ConfigImpl.NewEmailPopupImpl();
        private DTOConfiguration.Config.NewActionsDrawer newActions = new DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl();
        private DTOConfiguration.Config.AccountsPopup accountsPopup = new DTOConfigurationImpl.ConfigImpl.AccountsPopupImpl();
        private DTOConfiguration.Config.SuggestsFromClipboard suggestsFromClipboard = new DTOConfigurationImpl.ConfigImpl.SuggestsFromClipboardImpl();
        private DTOConfiguration.Config.MailsListAttachesPreview mailsListAttachesPreview = new DTOConfigurationImpl.ConfigImpl.MailsListAttachesPreviewImpl();
        private DTOConfiguration.Config.MailsListPrefetcherDelay mailsListPrefetcherDelay = new DTOConfigurationImpl.ConfigImpl.MailsListPrefetcherDelayImpl();
        private DTOConfiguration.Config.ContactsExport contactsExport = new DTOConfigurationImpl.ConfigImpl.ContactsExportImpl();
        private DTOConfiguration.Config.Marusia marusia = new DTOConfigurationImpl.ConfigImpl.MarusiaImpl();
        private DTOConfiguration.Config.AdConfig adConfig = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl();
        private DTOConfiguration.Config.Calls calls = new DTOConfigurationImpl.ConfigImpl.CallsImpl();
        private DTOConfiguration.Config.CallerIdentification callerIdentification = new DTOConfigurationImpl.ConfigImpl.CallerIdentificationImpl();
        private int maxNestingFoldersLevel;
        private DTOConfiguration.Config.ContactCard contactCard = new DTOConfigurationImpl.ConfigImpl.ContactCardImpl();
        private DTOConfiguration.Config.GooglePay googlePay = new DTOConfigurationImpl.ConfigImpl.GooglePayImpl();
        private boolean archiveActionEnabled;
        private DTOConfiguration.Config.QuickActionSwipeRight quickActionSwipeRight = new DTOConfigurationImpl.ConfigImpl.QuickActionSwipeRightImpl();
        private DTOConfiguration.Config.Miniapps miniapps = new DTOConfigurationImpl.ConfigImpl.MiniappsImpl();
        private boolean useSupervisorJobInWorkers;
        private boolean analyticOfSendingOpenAndAckEnabled;
        private boolean analyticOpenUrlSaveInLocalDataBaseEnabled;
        private boolean migrateToPostParamsAndmail11954;
        private boolean migrateToPostParamsAndmail12146;
        private boolean migrateToPostParamsAndmail12147;
        private boolean migrateToPostParamsAndmail12148;
        private boolean migrateToPostParamsAndmail11981;
        private boolean migrateToPostParamsAndmail12127;
        private boolean migrateToPostParamsAndmail12130;
        private boolean migrateToPostParamsAndmail12154;
        private boolean migrateToPostParamsAndmail12155;
        private boolean migrateToPostParamsAndmail12150;
        private boolean migrateToPostParamsAndmail12152;
        private boolean migrateToPostParamsAndmail12153;
        private boolean migrateToPostParamsAndmail12156;
        private boolean migrateToPostParamsAndmail12158;
        private boolean migrateToPostParamsAndmail12159;
        private boolean migrateToPostParamsAndmail12161;
        private boolean migrateToPostParamsAndmail12168;
        private boolean migrateToPostParamsAndmail12170;
        private boolean migrateToPostParamsAndmail12172;
        private boolean migrateToPostParamsAndmail12167;
        private boolean migrateToPostParamsAndmail12165;
        private boolean migrateToPostParamsAndmail12163;
        private boolean migrateToPostParamsAndmail12162;
        private boolean migrateToPostParamsAndmail12166;
        private boolean migrateToPostParamsAndmail12169;
        private boolean migrateToPostParamsAndmail12142;
        private boolean migrateToPostParamsAndmail12132;
        private boolean migrateToPostParamsAndmail12176;
        private boolean migrateToPostParamsAndmail12144;
        private boolean migrateToPostParamsAndmail12143;
        private boolean migrateToPostParamsAndmail12181;
        private boolean migrateToPostParamsAndmail12171;
        private boolean migrateToPostParamsAndmail12131;
        private DTOConfiguration.Config.OkTracer okTracer = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl();
        private boolean selectFromOtherAppButtonInFilePickerEnabled;
        private DTOConfiguration.Config.Portal portal = new DTOConfigurationImpl.ConfigImpl.PortalImpl();
        private DTOConfiguration.Config.TimeSpent timeSpent = new DTOConfigurationImpl.ConfigImpl.TimeSpentImpl();
        private DTOConfiguration.Config.SignOutSection signOutSection = new DTOConfigurationImpl.ConfigImpl.SignOutSectionImpl();
        private DTOConfiguration.Config.AdditionalAppSizeTracking additionalAppSizeTracking = new DTOConfigurationImpl.ConfigImpl.AdditionalAppSizeTrackingImpl();
        private DTOConfiguration.Config.LastSeen lastSeen = new DTOConfigurationImpl.ConfigImpl.LastSeenImpl();
        private boolean hmsMessageServicesEnabled;
        private DTOConfiguration.Config.WebviewConfig webviewConfig = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl();
        private boolean callsPromoInContactsEnabled;
        private DTOConfiguration.Config.Pulse pulse = new DTOConfigurationImpl.ConfigImpl.PulseImpl();
        private DTOConfiguration.Config.Search search = new DTOConfigurationImpl.ConfigImpl.SearchImpl();
        private DTOConfiguration.Config.InAppReview inAppReview = new DTOConfigurationImpl.ConfigImpl.InAppReviewImpl();
        private DTOConfiguration.Config.Cloud cloud = new DTOConfigurationImpl.ConfigImpl.CloudImpl();
        private boolean adBannerReloadEnabled;
        private DTOConfiguration.Config.Vk vk = new DTOConfigurationImpl.ConfigImpl.VkImpl();
        private DTOConfiguration.Config.PopularContactSection popularContactSection = new DTOConfigurationImpl.ConfigImpl.PopularContactSectionImpl();
        private boolean darkThemeWebviewHotfixEnabled;
        private boolean deeplinkSmartReplyEnabled;
        private List<DTOConfiguration.Config.DeeplinkSmartReply> deeplinkSmartReplies = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.PermittedCookies> permittedCookies = new java.util.ArrayList<>();
        private boolean newNetworkRequestEnabled;
        private List<DTOConfiguration.Config.AccountManagerAnalytics> accountManagerAnalytics = new java.util.ArrayList<>();
        private boolean enableMailListDividers;
        private DTOConfiguration.Config.MailsListView mailsListView = new DTOConfigurationImpl.ConfigImpl.MailsListViewImpl();
        private DTOConfiguration.Config.EmptyState emptyState = new DTOConfigurationImpl.ConfigImpl.EmptyStateImpl();
        private DTOConfiguration.Config.PermissionViewDesign permissionViewDesign = new DTOConfigurationImpl.ConfigImpl.PermissionViewDesignImpl();
        private boolean sslCertificatesInstallationEnabled;
        private DTOConfiguration.Config.ParentalControl parentalControl = new DTOConfigurationImpl.ConfigImpl.ParentalControlImpl();
        private boolean enableTranslateLetter;
        private boolean enableAutodetectTranslateLetter;
        private boolean enableRelevantFlagOnLetter;
        private DTOConfiguration.Config.BigBundleSaveConfig bigBundleSaveConfig = new DTOConfigurationImpl.ConfigImpl.BigBundleSaveConfigImpl();
        private boolean showDefinitelySpam;
        private DTOConfiguration.Config.OpenInWebview openInWebview = new DTOConfigurationImpl.ConfigImpl.OpenInWebviewImpl();
        private DTOConfiguration.Config.MyTracker myTracker = new DTOConfigurationImpl.ConfigImpl.MyTrackerImpl();
        private int copyrightYear;
        private boolean showCloudQuota;
        private boolean showCloudQuotaPurchase;
        private List<String> showCloudQuotaRegion = new java.util.ArrayList<>();
        private DTOConfiguration.Config.ColoredTagsConfig coloredTagsConfig = new DTOConfigurationImpl.ConfigImpl.ColoredTagsConfigImpl();
        private boolean goToActionButtonInMailsListEnabled;
        private DTOConfiguration.Config.StatementStatusesPlateConfig statementStatusesPlate = new DTOConfigurationImpl.ConfigImpl.StatementStatusesPlateConfigImpl();
        private DTOConfiguration.Config.KasperskyConfig kasperskyConfig = new DTOConfigurationImpl.ConfigImpl.KasperskyConfigImpl();
        private DTOConfiguration.Config.RustoreSdk rustoreSdk = new DTOConfigurationImpl.ConfigImpl.RustoreSdkImpl();
        private DTOConfiguration.Config.VkpnsHostSdk vkpnsHostSdk = new DTOConfigurationImpl.ConfigImpl.VkpnsHostSdkImpl();
        private DTOConfiguration.Config.CurrentSurvey currentSurvey = new DTOConfigurationImpl.ConfigImpl.CurrentSurveyImpl();
        private DTOConfiguration.Config.AndroidOsSystemFeatureConfig androidOsSystemFeatureConfig = new DTOConfigurationImpl.ConfigImpl.AndroidOsSystemFeatureConfigImpl();
        private DTOConfiguration.Config.CreateEventFromEmailConfig createEventFromEmailConfig = new DTOConfigurationImpl.ConfigImpl.CreateEventFromEmailConfigImpl();
        private boolean isEmailWhiteSpaceProhibitionEnabled;
        private DTOConfiguration.Config.NewAuthSdkConfig newAuthSdkConfig = new DTOConfigurationImpl.ConfigImpl.NewAuthSdkConfigImpl();

        @Override
        public boolean isPrivacyPolicyPermissionPlateEnabled() {
            return privacyPolicyPermissionPlateEnabled;
        }

        public void setPrivacyPolicyPermissionPlateEnabled(boolean privacyPolicyPermissionPlateEnabled) {
            this.privacyPolicyPermissionPlateEnabled = privacyPolicyPermissionPlateEnabled;
        }

        @Override
        public List<DTOConfiguration.Config.AccountSettings> getAccountSettings() {
            return accountSettings;
        }

        public void setAccountSettings(List<DTOConfiguration.Config.AccountSettings> accountSettings) {
            this.accountSettings = accountSettings;
        }

        @Override
        public List<String> getKeys() {
            return keys;
        }

        public void setKeys(List<String> keys) {
            this.keys = keys;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean isCrashlyticsEnabled() {
            return crashlyticsEnabled;
        }

        public void setCrashlyticsEnabled(boolean crashlyticsEnabled) {
            this.crashlyticsEnabled = crashlyticsEnabled;
        }

        @Override
        public boolean isBatchPrefetchEnabled() {
            return batchPrefetchEnabled;
        }

        public void setBatchPrefetchEnabled(boolean batchPrefetchEnabled) {
            this.batchPrefetchEnabled = batchPrefetchEnabled;
        }

        @Override
        public boolean isEnableSystemUseragentUpdate() {
            return enableSystemUseragentUpdate;
        }

        public void setEnableSystemUseragentUpdate(boolean enableSystemUseragentUpdate) {
            this.enableSystemUseragentUpdate = enableSystemUseragentUpdate;
        }

        @Override
        public boolean isMovePushProcessingEnabled() {
            return movePushProcessingEnabled;
        }

        public void setMovePushProcessingEnabled(boolean movePushProcessingEnabled) {
            this.movePushProcessingEnabled = movePushProcessingEnabled;
        }

        @Override
        public DTOConfiguration.Config.ClickerConfig getClicker() {
            return clicker;
        }

        public void setClicker(DTOConfiguration.Config.ClickerConfig clicker) {
            this.clicker = clicker;
        }

        @Override
        public DTOConfiguration.Config.DarkTheme getDarkTheme() {
            return darkTheme;
        }

        public void setDarkTheme(DTOConfiguration.Config.DarkTheme darkTheme) {
            this.darkTheme = darkTheme;
        }

        @Override
        public DTOConfiguration.Config.OrderStatus getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(DTOConfiguration.Config.OrderStatus orderStatus) {
            this.orderStatus = orderStatus;
        }

        @Override
        public boolean isMessageStyleNotification() {
            return messageStyleNotification;
        }

        public void setMessageStyleNotification(boolean messageStyleNotification) {
            this.messageStyleNotification = messageStyleNotification;
        }

        @Override
        public DTOConfiguration.Config.RestoreAuthFlowConfig getRestoreAuthFlow() {
            return restoreAuthFlow;
        }

        public void setRestoreAuthFlow(DTOConfiguration.Config.RestoreAuthFlowConfig restoreAuthFlow) {
            this.restoreAuthFlow = restoreAuthFlow;
        }

        @Override
        public boolean isRouterNotificationEnabled() {
            return routerNotificationEnabled;
        }

        public void setRouterNotificationEnabled(boolean routerNotificationEnabled) {
            this.routerNotificationEnabled = routerNotificationEnabled;
        }

        @Override
        public boolean isBetaChannelEnabled() {
            return betaChannelEnabled;
        }

        public void setBetaChannelEnabled(boolean betaChannelEnabled) {
            this.betaChannelEnabled = betaChannelEnabled;
        }

        @Override
        public List<String> getPayFromLetterPlates() {
            return payFromLetterPlates;
        }

        public void setPayFromLetterPlates(List<String> payFromLetterPlates) {
            this.payFromLetterPlates = payFromLetterPlates;
        }

        @Override
        public List<String> getPayFromLetterPlatesInThread() {
            return payFromLetterPlatesInThread;
        }

        public void setPayFromLetterPlatesInThread(List<String> payFromLetterPlatesInThread) {
            this.payFromLetterPlatesInThread = payFromLetterPlatesInThread;
        }

        @Override
        public String getGibddPlateSkin() {
            return gibddPlateSkin;
        }

        public void setGibddPlateSkin(String gibddPlateSkin) {
            this.gibddPlateSkin = gibddPlateSkin;
        }

        @Override
        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int getMonetaPlateMaxLines() {
            return monetaPlateMaxLines;
        }

        public void setMonetaPlateMaxLines(int monetaPlateMaxLines) {
            this.monetaPlateMaxLines = monetaPlateMaxLines;
        }

        @Override
        public DTOConfiguration.Config.RedesignPaymentPlates getRedesignPaymentPlates() {
            return redesignPaymentPlates;
        }

        public void setRedesignPaymentPlates(DTOConfiguration.Config.RedesignPaymentPlates redesignPaymentPlates) {
            this.redesignPaymentPlates = redesignPaymentPlates;
        }

        @Override
        public DTOConfiguration.Config.MailsListPaymentPlates getMailsListPaymentPlates() {
            return mailsListPaymentPlates;
        }

        public void setMailsListPaymentPlates(DTOConfiguration.Config.MailsListPaymentPlates mailsListPaymentPlates) {
            this.mailsListPaymentPlates = mailsListPaymentPlates;
        }

        @Override
        public String getJsonname() {
            return jsonname;
        }

        public void setJsonname(String jsonname) {
            this.jsonname = jsonname;
        }

        @Override
        public Map<String,String> getTrustedUrls() {
            return trustedUrls;
        }

        public void setTrustedUrls(Map<String,String> trustedUrls) {
            this.trustedUrls = trustedUrls;
        }

        @Override
        public Map<String,String> getInternalApiUrlsHandlers() {
            return internalApiUrlsHandlers;
        }

        public void setInternalApiUrlsHandlers(Map<String,String> internalApiUrlsHandlers) {
            this.internalApiUrlsHandlers = internalApiUrlsHandlers;
        }

        @Override
        public List<DTOConfiguration.Config.PushCategoryMap> getPushCategoryMaps() {
            return pushCategoryMaps;
        }

        public void setPushCategoryMaps(List<DTOConfiguration.Config.PushCategoryMap> pushCategoryMaps) {
            this.pushCategoryMaps = pushCategoryMaps;
        }

        @Override
        public List<DTOConfiguration.Config.PushTypes> getPushTypes() {
            return pushTypes;
        }

        public void setPushTypes(List<DTOConfiguration.Config.PushTypes> pushTypes) {
            this.pushTypes = pushTypes;
        }

        @Override
        public DTOConfiguration.Config.NotificationSmartReplies getNotificationSmartReplies() {
            return notificationSmartReplies;
        }

        public void setNotificationSmartReplies(DTOConfiguration.Config.NotificationSmartReplies notificationSmartReplies) {
            this.notificationSmartReplies = notificationSmartReplies;
        }

        @Override
        public DTOConfiguration.Config.TechStats getTechStats() {
            return techStats;
        }

        public void setTechStats(DTOConfiguration.Config.TechStats techStats) {
            this.techStats = techStats;
        }

        @Override
        public DTOConfiguration.Config.QrAuth getQrAuth() {
            return qrAuth;
        }

        public void setQrAuth(DTOConfiguration.Config.QrAuth qrAuth) {
            this.qrAuth = qrAuth;
        }

        @Override
        public DTOConfiguration.Config.SocialLogin getSocialLogin() {
            return socialLogin;
        }

        public void setSocialLogin(DTOConfiguration.Config.SocialLogin socialLogin) {
            this.socialLogin = socialLogin;
        }

        @Override
        public DTOConfiguration.Config.EsiaConfig getEsiaConfig() {
            return esiaConfig;
        }

        public void setEsiaConfig(DTOConfiguration.Config.EsiaConfig esiaConfig) {
            this.esiaConfig = esiaConfig;
        }

        @Override
        public DTOConfiguration.Config.PhishingConfig getPhishingConfig() {
            return phishingConfig;
        }

        public void setPhishingConfig(DTOConfiguration.Config.PhishingConfig phishingConfig) {
            this.phishingConfig = phishingConfig;
        }

        @Override
        public DTOConfiguration.Config.TrustedMailConfig getTrustedMailConfig() {
            return trustedMailConfig;
        }

        public void setTrustedMailConfig(DTOConfiguration.Config.TrustedMailConfig trustedMailConfig) {
            this.trustedMailConfig = trustedMailConfig;
        }

        @Override
        public DTOConfiguration.Config.CategoryFeedbackConfig getCategoryFeedbackConfig() {
            return categoryFeedbackConfig;
        }

        public void setCategoryFeedbackConfig(DTOConfiguration.Config.CategoryFeedbackConfig categoryFeedbackConfig) {
            this.categoryFeedbackConfig = categoryFeedbackConfig;
        }

        @Override
        public DTOConfiguration.Config.PushPromoConfig getPushPromoConfig() {
            return pushPromoConfig;
        }

        public void setPushPromoConfig(DTOConfiguration.Config.PushPromoConfig pushPromoConfig) {
            this.pushPromoConfig = pushPromoConfig;
        }

        @Override
        public DTOConfiguration.Config.AuthFlow getAuthFlow() {
            return authFlow;
        }

        public void setAuthFlow(DTOConfiguration.Config.AuthFlow authFlow) {
            this.authFlow = authFlow;
        }

        @Override
        public DTOConfiguration.Config.RegFlow getRegFlow() {
            return regFlow;
        }

        public void setRegFlow(DTOConfiguration.Config.RegFlow regFlow) {
            this.regFlow = regFlow;
        }

        @Override
        public DTOConfiguration.Config.OmicronPromoPlates getOmicronPromoPlates() {
            return omicronPromoPlates;
        }

        public void setOmicronPromoPlates(DTOConfiguration.Config.OmicronPromoPlates omicronPromoPlates) {
            this.omicronPromoPlates = omicronPromoPlates;
        }

        @Override
        public DTOConfiguration.Config.Promo getPromo() {
            return promo;
        }

        public void setPromo(DTOConfiguration.Config.Promo promo) {
            this.promo = promo;
        }

        @Override
        public DTOConfiguration.Config.Resources getResources() {
            return resources;
        }

        public void setResources(DTOConfiguration.Config.Resources resources) {
            this.resources = resources;
        }

        @Override
        public List<DTOConfiguration.Config.DynamicStrings> getDynamicStrings() {
            return dynamicStrings;
        }

        public void setDynamicStrings(List<DTOConfiguration.Config.DynamicStrings> dynamicStrings) {
            this.dynamicStrings = dynamicStrings;
        }

        @Override
        public List<DTOConfiguration.Config.StickerPack> getStickers() {
            return stickers;
        }

        public void setStickers(List<DTOConfiguration.Config.StickerPack> stickers) {
            this.stickers = stickers;
        }

        @Override
        public boolean isUseCommonMailList() {
            return useCommonMailList;
        }

        public void setUseCommonMailList(boolean useCommonMailList) {
            this.useCommonMailList = useCommonMailList;
        }

        @Override
        public boolean isUseReferenceTable() {
            return useReferenceTable;
        }

        public void setUseReferenceTable(boolean useReferenceTable) {
            this.useReferenceTable = useReferenceTable;
        }

        @Override
        public boolean isUsingJsCalculatedHeight() {
            return isUsingJsCalculatedHeight;
        }

        public void setIsUsingJsCalculatedHeight(boolean isUsingJsCalculatedHeight) {
            this.isUsingJsCalculatedHeight = isUsingJsCalculatedHeight;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String getCleanmasterUrl() {
            return cleanmasterUrl;
        }

        public void setCleanmasterUrl(String cleanmasterUrl) {
            this.cleanmasterUrl = cleanmasterUrl;
        }

        @Override
        public String getCovidUrl() {
            return covidUrl;
        }

        public void setCovidUrl(String covidUrl) {
            this.covidUrl = covidUrl;
        }

        @Override
        public String getThemePickerUrl() {
            return themePickerUrl;
        }

        public void setThemePickerUrl(String themePickerUrl) {
            this.themePickerUrl = themePickerUrl;
        }

        @Override
        public String getOnlineBonusUrl() {
            return onlineBonusUrl;
        }

        public void setOnlineBonusUrl(String onlineBonusUrl) {
            this.onlineBonusUrl = onlineBonusUrl;
        }

        @Override
        public DTOConfiguration.Config.PaymentCenterSettings getPaymentCenterSettings() {
            return paymentCenterSettings;
        }

        public void setPaymentCenterSettings(DTOConfiguration.Config.PaymentCenterSettings paymentCenterSettings) {
            this.paymentCenterSettings = paymentCenterSettings;
        }

        @Override
        public String getEulaUrl() {
            return eulaUrl;
        }

        public void setEulaUrl(String eulaUrl) {
            this.eulaUrl = eulaUrl;
        }

        @Override
        public boolean isUseNewEulaStrings() {
            return useNewEulaStrings;
        }

        public void setUseNewEulaStrings(boolean useNewEulaStrings) {
            this.useNewEulaStrings = useNewEulaStrings;
        }

        @Override
        public boolean isAllowRegistrationsWithoutPhone() {
            return allowRegistrationsWithoutPhone;
        }

        public void setAllowRegistrationsWithoutPhone(boolean allowRegistrationsWithoutPhone) {
            this.allowRegistrationsWithoutPhone = allowRegistrationsWithoutPhone;
        }

        @Override
        public boolean isAuthenticationSocialVkRegistrationByDefault() {
            return authenticationSocialVkRegistrationByDefault;
        }

        public void setAuthenticationSocialVkRegistrationByDefault(boolean authenticationSocialVkRegistrationByDefault) {
            this.authenticationSocialVkRegistrationByDefault = authenticationSocialVkRegistrationByDefault;
        }

        @Override
        public boolean isAuthenticationSocialVkRegistrationByDefaultCanBeSkipped() {
            return authenticationSocialVkRegistrationByDefaultCanBeSkipped;
        }

        public void setAuthenticationSocialVkRegistrationByDefaultCanBeSkipped(boolean authenticationSocialVkRegistrationByDefaultCanBeSkipped) {
            this.authenticationSocialVkRegistrationByDefaultCanBeSkipped = authenticationSocialVkRegistrationByDefaultCanBeSkipped;
        }

        @Override
        public boolean isInternetruRegistrationEnabled() {
            return internetruRegistrationEnabled;
        }

        public void setInternetruRegistrationEnabled(boolean internetruRegistrationEnabled) {
            this.internetruRegistrationEnabled = internetruRegistrationEnabled;
        }

        @Override
        public boolean isInternetruSecurityEnabled() {
            return internetruSecurityEnabled;
        }

        public void setInternetruSecurityEnabled(boolean internetruSecurityEnabled) {
            this.internetruSecurityEnabled = internetruSecurityEnabled;
        }

        @Override
        public boolean isMiniMail() {
            return miniMail;
        }

        public void setMiniMail(boolean miniMail) {
            this.miniMail = miniMail;
        }

        @Override
        public boolean isLightMode() {
            return lightMode;
        }

        public void setLightMode(boolean lightMode) {
            this.lightMode = lightMode;
        }

        @Override
        public boolean isUnsubscribeEnabled() {
            return unsubscribeEnabled;
        }

        public void setUnsubscribeEnabled(boolean unsubscribeEnabled) {
            this.unsubscribeEnabled = unsubscribeEnabled;
        }

        @Override
        public String getSecuritySettingsUrl() {
            return securitySettingsUrl;
        }

        public void setSecuritySettingsUrl(String securitySettingsUrl) {
            this.securitySettingsUrl = securitySettingsUrl;
        }

        @Override
        public String getSecuritySettingsDomains() {
            return securitySettingsDomains;
        }

        public void setSecuritySettingsDomains(String securitySettingsDomains) {
            this.securitySettingsDomains = securitySettingsDomains;
        }

        @Override
        public boolean isShowRemoveDialogInMailView() {
            return showRemoveDialogInMailView;
        }

        public void setShowRemoveDialogInMailView(boolean showRemoveDialogInMailView) {
            this.showRemoveDialogInMailView = showRemoveDialogInMailView;
        }

        @Override
        public boolean isSanitizeHtmlEnabled() {
            return sanitizeHtmlEnabled;
        }

        public void setSanitizeHtmlEnabled(boolean sanitizeHtmlEnabled) {
            this.sanitizeHtmlEnabled = sanitizeHtmlEnabled;
        }

        @Override
        public boolean isCheckFacebookInstalled() {
            return checkFacebookInstalled;
        }

        public void setCheckFacebookInstalled(boolean checkFacebookInstalled) {
            this.checkFacebookInstalled = checkFacebookInstalled;
        }

        @Override
        public boolean isEnableReportLastExitReasonId() {
            return enableReportLastExitReasonId;
        }

        public void setEnableReportLastExitReasonId(boolean enableReportLastExitReasonId) {
            this.enableReportLastExitReasonId = enableReportLastExitReasonId;
        }

        @Override
        public boolean isEnableForceAuthByVkid() {
            return enableForceAuthByVkid;
        }

        public void setEnableForceAuthByVkid(boolean enableForceAuthByVkid) {
            this.enableForceAuthByVkid = enableForceAuthByVkid;
        }

        @Override
        public DTOConfiguration.Config.VkidBindEmailPromo getVkidBindEmailPromo() {
            return vkidBindEmailPromo;
        }

        public void setVkidBindEmailPromo(DTOConfiguration.Config.VkidBindEmailPromo vkidBindEmailPromo) {
            this.vkidBindEmailPromo = vkidBindEmailPromo;
        }

        @Override
        public DTOConfiguration.Config.VkBindInSettings getVkBindInSettings() {
            return vkBindInSettings;
        }

        public void setVkBindInSettings(DTOConfiguration.Config.VkBindInSettings vkBindInSettings) {
            this.vkBindInSettings = vkBindInSettings;
        }

        @Override
        public DTOConfiguration.Config.NpcPromo getNpcPromo() {
            return npcPromo;
        }

        public void setNpcPromo(DTOConfiguration.Config.NpcPromo npcPromo) {
            this.npcPromo = npcPromo;
        }

        @Override
        public DTOConfiguration.Config.MultiaccPromo getMultiaccPromo() {
            return multiaccPromo;
        }

        public void setMultiaccPromo(DTOConfiguration.Config.MultiaccPromo multiaccPromo) {
            this.multiaccPromo = multiaccPromo;
        }

        @Override
        public DTOConfiguration.Config.SecurityCheckup getSecurityCheckup() {
            return securityCheckup;
        }

        public void setSecurityCheckup(DTOConfiguration.Config.SecurityCheckup securityCheckup) {
            this.securityCheckup = securityCheckup;
        }

        @Override
        public boolean isDataAttributesExtractionEnabled() {
            return dataAttributesExtractionEnabled;
        }

        public void setDataAttributesExtractionEnabled(boolean dataAttributesExtractionEnabled) {
            this.dataAttributesExtractionEnabled = dataAttributesExtractionEnabled;
        }

        @Override
        public List<DTOConfiguration.Config.LinksReplacementRule> getLinksReplacementRules() {
            return linksReplacementRules;
        }

        public void setLinksReplacementRules(List<DTOConfiguration.Config.LinksReplacementRule> linksReplacementRules) {
            this.linksReplacementRules = linksReplacementRules;
        }

        @Override
        public List<DTOConfiguration.Config.AppendingQueryParamsRule> getAppendingQueryParamsToLinks() {
            return appendingQueryParamsToLinks;
        }

        public void setAppendingQueryParamsToLinks(List<DTOConfiguration.Config.AppendingQueryParamsRule> appendingQueryParamsToLinks) {
            this.appendingQueryParamsToLinks = appendingQueryParamsToLinks;
        }

        @Override
        public List<DTOConfiguration.Config.MailAppDeepLink> getMailAppDeepLinks() {
            return mailAppDeepLinks;
        }

        public void setMailAppDeepLinks(List<DTOConfiguration.Config.MailAppDeepLink> mailAppDeepLinks) {
            this.mailAppDeepLinks = mailAppDeepLinks;
        }

        @Override
        public boolean isAddContactFooterEnabled() {
            return addContactFooterEnabled;
        }

        public void setAddContactFooterEnabled(boolean addContactFooterEnabled) {
            this.addContactFooterEnabled = addContactFooterEnabled;
        }

        @Override
        public boolean isReadPushButtonShow() {
            return readPushButtonShow;
        }

        public void setReadPushButtonShow(boolean readPushButtonShow) {
            this.readPushButtonShow = readPushButtonShow;
        }

        @Override
        public boolean isPushActionIconAllowed() {
            return pushActionIconAllowed;
        }

        public void setPushActionIconAllowed(boolean pushActionIconAllowed) {
            this.pushActionIconAllowed = pushActionIconAllowed;
        }

        @Override
        public boolean isOfferEnabled() {
            return offerEnabled;
        }

        public void setOfferEnabled(boolean offerEnabled) {
            this.offerEnabled = offerEnabled;
        }

        @Override
        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        @Override
        public boolean isRecaptchaEnabled() {
            return recaptchaEnabled;
        }

        public void setRecaptchaEnabled(boolean recaptchaEnabled) {
            this.recaptchaEnabled = recaptchaEnabled;
        }

        @Override
        public boolean isMsgBodyAdBlockEnabled() {
            return msgBodyAdBlockEnabled;
        }

        public void setMsgBodyAdBlockEnabled(boolean msgBodyAdBlockEnabled) {
            this.msgBodyAdBlockEnabled = msgBodyAdBlockEnabled;
        }

        @Override
        public int getConnectionSamplingPeriodSeconds() {
            return connectionSamplingPeriodSeconds;
        }

        public void setConnectionSamplingPeriodSeconds(int connectionSamplingPeriodSeconds) {
            this.connectionSamplingPeriodSeconds = connectionSamplingPeriodSeconds;
        }

        @Override
        public List<String> getSearchTransactionCategories() {
            return searchTransactionCategories;
        }

        public void setSearchTransactionCategories(List<String> searchTransactionCategories) {
            this.searchTransactionCategories = searchTransactionCategories;
        }

        @Override
        public boolean isUseNotOnlyTransactionCategoriesForSearch() {
            return useNotOnlyTransactionCategoriesForSearch;
        }

        public void setUseNotOnlyTransactionCategoriesForSearch(boolean useNotOnlyTransactionCategoriesForSearch) {
            this.useNotOnlyTransactionCategoriesForSearch = useNotOnlyTransactionCategoriesForSearch;
        }

        @Override
        public List<String> getSearchCategories() {
            return searchCategories;
        }

        public void setSearchCategories(List<String> searchCategories) {
            this.searchCategories = searchCategories;
        }

        @Override
        public boolean isSearchByLabelsEnabled() {
            return searchByLabelsEnabled;
        }

        public void setSearchByLabelsEnabled(boolean searchByLabelsEnabled) {
            this.searchByLabelsEnabled = searchByLabelsEnabled;
        }

        @Override
        public List<String> getTaggedLabels() {
            return taggedLabels;
        }

        public void setTaggedLabels(List<String> taggedLabels) {
            this.taggedLabels = taggedLabels;
        }

        @Override
        public List<String> getEnabledSounds() {
            return enabledSounds;
        }

        public void setEnabledSounds(List<String> enabledSounds) {
            this.enabledSounds = enabledSounds;
        }

        @Override
        public boolean isLogsInCrashReportEnabled() {
            return logsInCrashReportEnabled;
        }

        public void setLogsInCrashReportEnabled(boolean logsInCrashReportEnabled) {
            this.logsInCrashReportEnabled = logsInCrashReportEnabled;
        }

        @Override
        public boolean isUserDataRefreshEnabled() {
            return userDataRefreshEnabled;
        }

        public void setUserDataRefreshEnabled(boolean userDataRefreshEnabled) {
            this.userDataRefreshEnabled = userDataRefreshEnabled;
        }

        @Override
        public boolean isSubmitFormEnabled() {
            return submitFormEnabled;
        }

        public void setSubmitFormEnabled(boolean submitFormEnabled) {
            this.submitFormEnabled = submitFormEnabled;
        }

        @Override
        public boolean isSafetyVerificationEnabled() {
            return safetyVerificationEnabled;
        }

        public void setSafetyVerificationEnabled(boolean safetyVerificationEnabled) {
            this.safetyVerificationEnabled = safetyVerificationEnabled;
        }

        @Override
        public DTOConfiguration.Config.ChangeCategoryConfig getChangeCategory() {
            return changeCategory;
        }

        public void setChangeCategory(DTOConfiguration.Config.ChangeCategoryConfig changeCategory) {
            this.changeCategory = changeCategory;
        }

        @Override
        public DTOConfiguration.Config.ScheduleSendConfig getSchedule() {
            return schedule;
        }

        public void setSchedule(DTOConfiguration.Config.ScheduleSendConfig schedule) {
            this.schedule = schedule;
        }

        @Override
        public DTOConfiguration.Config.AppSyncConfig getAppSync() {
            return appSync;
        }

        public void setAppSync(DTOConfiguration.Config.AppSyncConfig appSync) {
            this.appSync = appSync;
        }

        @Override
        public List<String> getEnabledAssertions() {
            return enabledAssertions;
        }

        public void setEnabledAssertions(List<String> enabledAssertions) {
            this.enabledAssertions = enabledAssertions;
        }

        @Override
        public List<String> getNotificationsSettingsBackport() {
            return notificationsSettingsBackport;
        }

        public void setNotificationsSettingsBackport(List<String> notificationsSettingsBackport) {
            this.notificationsSettingsBackport = notificationsSettingsBackport;
        }

        @Override
        public DTOConfiguration.Config.ShrinkConfig getShrinkConfig() {
            return shrinkConfig;
        }

        public void setShrinkConfig(DTOConfiguration.Config.ShrinkConfig shrinkConfig) {
            this.shrinkConfig = shrinkConfig;
        }

        @Override
        public boolean isRealSelectAllEnabled() {
            return realSelectAllEnabled;
        }

        public void setRealSelectAllEnabled(boolean realSelectAllEnabled) {
            this.realSelectAllEnabled = realSelectAllEnabled;
        }

        @Override
        public boolean isRealSelectAllEnabledInTrash() {
            return realSelectAllEnabledInTrash;
        }

        public void setRealSelectAllEnabledInTrash(boolean realSelectAllEnabledInTrash) {
            this.realSelectAllEnabledInTrash = realSelectAllEnabledInTrash;
        }

        @Override
        public String getMinSupportedSbrowserVersion() {
            return minSupportedSbrowserVersion;
        }

        public void setMinSupportedSbrowserVersion(String minSupportedSbrowserVersion) {
            this.minSupportedSbrowserVersion = minSupportedSbrowserVersion;
        }

        @Override
        public boolean isUnifiedAttachDownloadEnabled() {
            return unifiedAttachDownloadEnabled;
        }

        public void setUnifiedAttachDownloadEnabled(boolean unifiedAttachDownloadEnabled) {
            this.unifiedAttachDownloadEnabled = unifiedAttachDownloadEnabled;
        }

        @Override
        public boolean isPersonalDataProcessingDenialVisible() {
            return personalDataProcessingDenialVisible;
        }

        public void setPersonalDataProcessingDenialVisible(boolean personalDataProcessingDenialVisible) {
            this.personalDataProcessingDenialVisible = personalDataProcessingDenialVisible;
        }

        @Override
        public boolean isCloudUploadEnabled() {
            return cloudUploadEnabled;
        }

        public void setCloudUploadEnabled(boolean cloudUploadEnabled) {
            this.cloudUploadEnabled = cloudUploadEnabled;
        }

        @Override
        public String getDkimWarning() {
            return dkimWarning;
        }

        public void setDkimWarning(String dkimWarning) {
            this.dkimWarning = dkimWarning;
        }

        @Override
        public String getContactsOrm() {
            return contactsOrm;
        }

        public void setContactsOrm(String contactsOrm) {
            this.contactsOrm = contactsOrm;
        }

        @Override
        public String getDefaultDkimMoreUrl() {
            return defaultDkimMoreUrl;
        }

        public void setDefaultDkimMoreUrl(String defaultDkimMoreUrl) {
            this.defaultDkimMoreUrl = defaultDkimMoreUrl;
        }

        @Override
        public boolean isSmartReplyEnabled() {
            return smartReplyEnabled;
        }

        public void setSmartReplyEnabled(boolean smartReplyEnabled) {
            this.smartReplyEnabled = smartReplyEnabled;
        }

        @Override
        public DTOConfiguration.Config.FastReply getFastReply() {
            return fastReply;
        }

        public void setFastReply(DTOConfiguration.Config.FastReply fastReply) {
            this.fastReply = fastReply;
        }

        @Override
        public boolean isBackendQuoteEnabled() {
            return backendQuoteEnabled;
        }

        public void setBackendQuoteEnabled(boolean backendQuoteEnabled) {
            this.backendQuoteEnabled = backendQuoteEnabled;
        }

        @Override
        public int getServerQuotationTrashold() {
            return serverQuotationTrashold;
        }

        public void setServerQuotationTrashold(int serverQuotationTrashold) {
            this.serverQuotationTrashold = serverQuotationTrashold;
        }

        @Override
        public int getDrawerScrollAngle() {
            return drawerScrollAngle;
        }

        public void setDrawerScrollAngle(int drawerScrollAngle) {
            this.drawerScrollAngle = drawerScrollAngle;
        }

        @Override
        public boolean isFirebasePerformanceEnabled() {
            return firebasePerformanceEnabled;
        }

        public void setFirebasePerformanceEnabled(boolean firebasePerformanceEnabled) {
            this.firebasePerformanceEnabled = firebasePerformanceEnabled;
        }

        @Override
        public boolean isAuthTypePreferenceEnabled() {
            return authTypePreferenceEnabled;
        }

        public void setAuthTypePreferenceEnabled(boolean authTypePreferenceEnabled) {
            this.authTypePreferenceEnabled = authTypePreferenceEnabled;
        }

        @Override
        public boolean isSanitizeCookieRedirectEnabled() {
            return sanitizeCookieRedirectEnabled;
        }

        public void setSanitizeCookieRedirectEnabled(boolean sanitizeCookieRedirectEnabled) {
            this.sanitizeCookieRedirectEnabled = sanitizeCookieRedirectEnabled;
        }

        @Override
        public List<DTOConfiguration.Config.AppWallSectionInfo> getAppWallSections() {
            return appWallSections;
        }

        public void setAppWallSections(List<DTOConfiguration.Config.AppWallSectionInfo> appWallSections) {
            this.appWallSections = appWallSections;
        }

        @Override
        public String getClndWeb() {
            return clndWeb;
        }

        public void setClndWeb(String clndWeb) {
            this.clndWeb = clndWeb;
        }

        @Override
        public DTOConfiguration.Config.CalendarTodo getCalendarTodo() {
            return calendarTodo;
        }

        public void setCalendarTodo(DTOConfiguration.Config.CalendarTodo calendarTodo) {
            this.calendarTodo = calendarTodo;
        }

        @Override
        public DTOConfiguration.Config.CalendarPlatesConfig getCalendarPlatesConfig() {
            return calendarPlatesConfig;
        }

        public void setCalendarPlatesConfig(DTOConfiguration.Config.CalendarPlatesConfig calendarPlatesConfig) {
            this.calendarPlatesConfig = calendarPlatesConfig;
        }

        @Override
        public DTOConfiguration.Config.CalendarWidgetConfig getCalendarWidgetConfig() {
            return calendarWidgetConfig;
        }

        public void setCalendarWidgetConfig(DTOConfiguration.Config.CalendarWidgetConfig calendarWidgetConfig) {
            this.calendarWidgetConfig = calendarWidgetConfig;
        }

        @Override
        public boolean isContacsRequestAgreementUsage() {
            return contacsRequestAgreementUsage;
        }

        public void setContacsRequestAgreementUsage(boolean contacsRequestAgreementUsage) {
            this.contacsRequestAgreementUsage = contacsRequestAgreementUsage;
        }

        @Override
        public DTOConfiguration.Config.LicenseAgreement getLicenseAgreement() {
            return licenseAgreement;
        }

        public void setLicenseAgreement(DTOConfiguration.Config.LicenseAgreement licenseAgreement) {
            this.licenseAgreement = licenseAgreement;
        }

        @Override
        public int getOutDatePeriod() {
            return outDatePeriod;
        }

        public void setOutDatePeriod(int outDatePeriod) {
            this.outDatePeriod = outDatePeriod;
        }

        @Override
        public int getGlideCacheSizeKb() {
            return glideCacheSizeKb;
        }

        public void setGlideCacheSizeKb(int glideCacheSizeKb) {
            this.glideCacheSizeKb = glideCacheSizeKb;
        }

        @Override
        public boolean isGlideAsyncInitEnabled() {
            return glideAsyncInitEnabled;
        }

        public void setGlideAsyncInitEnabled(boolean glideAsyncInitEnabled) {
            this.glideAsyncInitEnabled = glideAsyncInitEnabled;
        }

        @Override
        public long getSendingOutdatePeriodS() {
            return sendingOutdatePeriodS;
        }

        public void setSendingOutdatePeriodS(long sendingOutdatePeriodS) {
            this.sendingOutdatePeriodS = sendingOutdatePeriodS;
        }

        @Override
        public int getDefaultPoorBandwidth() {
            return defaultPoorBandwidth;
        }

        public void setDefaultPoorBandwidth(int defaultPoorBandwidth) {
            this.defaultPoorBandwidth = defaultPoorBandwidth;
        }

        @Override
        public int getDefaultModerateBandwidth() {
            return defaultModerateBandwidth;
        }

        public void setDefaultModerateBandwidth(int defaultModerateBandwidth) {
            this.defaultModerateBandwidth = defaultModerateBandwidth;
        }

        @Override
        public int getDefaultGoodBandwidth() {
            return defaultGoodBandwidth;
        }

        public void setDefaultGoodBandwidth(int defaultGoodBandwidth) {
            this.defaultGoodBandwidth = defaultGoodBandwidth;
        }

        @Override
        public int getLocalPushPollingPeriod() {
            return localPushPollingPeriod;
        }

        public void setLocalPushPollingPeriod(int localPushPollingPeriod) {
            this.localPushPollingPeriod = localPushPollingPeriod;
        }

        @Override
        public String getCanDisable() {
            return canDisable;
        }

        public void setCanDisable(String canDisable) {
            this.canDisable = canDisable;
        }

        @Override
        public List<String> getAccountSettingsFlags() {
            return accountSettingsFlags;
        }

        public void setAccountSettingsFlags(List<String> accountSettingsFlags) {
            this.accountSettingsFlags = accountSettingsFlags;
        }

        @Override
        public boolean isAdsEnabled() {
            return adsEnabled;
        }

        public void setAdsEnabled(boolean adsEnabled) {
            this.adsEnabled = adsEnabled;
        }

        @Override
        public DTOConfiguration.Config.AmpConfig getAmpConfig() {
            return ampConfig;
        }

        public void setAmpConfig(DTOConfiguration.Config.AmpConfig ampConfig) {
            this.ampConfig = ampConfig;
        }

        @Override
        public boolean isWebviewMixedSourcesEnabled() {
            return webviewMixedSourcesEnabled;
        }

        public void setWebviewMixedSourcesEnabled(boolean webviewMixedSourcesEnabled) {
            this.webviewMixedSourcesEnabled = webviewMixedSourcesEnabled;
        }

        @Override
        public boolean isMoneyTransferEnabled() {
            return moneyTransferEnabled;
        }

        public void setMoneyTransferEnabled(boolean moneyTransferEnabled) {
            this.moneyTransferEnabled = moneyTransferEnabled;
        }

        @Override
        public boolean isRadarsEnabled() {
            return radarsEnabled;
        }

        public void setRadarsEnabled(boolean radarsEnabled) {
            this.radarsEnabled = radarsEnabled;
        }

        @Override
        public List<String> getAdDomains() {
            return adDomains;
        }

        public void setAdDomains(List<String> adDomains) {
            this.adDomains = adDomains;
        }

        @Override
        public List<String> getDomainsForVirgilioApi() {
            return domainsForVirgilioApi;
        }

        public void setDomainsForVirgilioApi(List<String> domainsForVirgilioApi) {
            this.domainsForVirgilioApi = domainsForVirgilioApi;
        }

        @Override
        public List<String> getDomainsForLiberoApi() {
            return domainsForLiberoApi;
        }

        public void setDomainsForLiberoApi(List<String> domainsForLiberoApi) {
            this.domainsForLiberoApi = domainsForLiberoApi;
        }

        @Override
        public List<DTOConfiguration.Config.DistributorAnchores> getDistributorAnchores() {
            return distributorAnchores;
        }

        public void setDistributorAnchores(List<DTOConfiguration.Config.DistributorAnchores> distributorAnchores) {
            this.distributorAnchores = distributorAnchores;
        }

        @Override
        public DTOConfiguration.Config.OAuthButtonConfig getOauthButton() {
            return oauthButton;
        }

        public void setOauthButton(DTOConfiguration.Config.OAuthButtonConfig oauthButton) {
            this.oauthButton = oauthButton;
        }

        @Override
        public DTOConfiguration.Config.Fab getFab() {
            return fab;
        }

        public void setFab(DTOConfiguration.Config.Fab fab) {
            this.fab = fab;
        }

        @Override
        public DTOConfiguration.Config.MetaThreadConfig getMetathreads() {
            return metathreads;
        }

        public void setMetathreads(DTOConfiguration.Config.MetaThreadConfig metathreads) {
            this.metathreads = metathreads;
        }

        @Override
        public DTOConfiguration.Config.ToMyselfMetaThreadConfig getToMyselfMetaThreadConfig() {
            return toMyselfMetaThreadConfig;
        }

        public void setToMyselfMetaThreadConfig(DTOConfiguration.Config.ToMyselfMetaThreadConfig toMyselfMetaThreadConfig) {
            this.toMyselfMetaThreadConfig = toMyselfMetaThreadConfig;
        }

        @Override
        public List<DTOConfiguration.Config.MassOperationsMetaThread> getMassOperationsMetaThread() {
            return massOperationsMetaThread;
        }

        public void setMassOperationsMetaThread(List<DTOConfiguration.Config.MassOperationsMetaThread> massOperationsMetaThread) {
            this.massOperationsMetaThread = massOperationsMetaThread;
        }

        @Override
        public DTOConfiguration.Config.MassOperationsAnyFolder getMassOperationsAnyFolder() {
            return massOperationsAnyFolder;
        }

        public void setMassOperationsAnyFolder(DTOConfiguration.Config.MassOperationsAnyFolder massOperationsAnyFolder) {
            this.massOperationsAnyFolder = massOperationsAnyFolder;
        }

        @Override
        public DTOConfiguration.Config.MassOperationsSearch getMassOperationsSearch() {
            return massOperationsSearch;
        }

        public void setMassOperationsSearch(DTOConfiguration.Config.MassOperationsSearch massOperationsSearch) {
            this.massOperationsSearch = massOperationsSearch;
        }

        @Override
        public boolean isRemoveAfterSpamEnabled() {
            return removeAfterSpamEnabled;
        }

        public void setRemoveAfterSpamEnabled(boolean removeAfterSpamEnabled) {
            this.removeAfterSpamEnabled = removeAfterSpamEnabled;
        }

        @Override
        public boolean isRemoveAfterSpamGrantedByDefault() {
            return removeAfterSpamGrantedByDefault;
        }

        public void setRemoveAfterSpamGrantedByDefault(boolean removeAfterSpamGrantedByDefault) {
            this.removeAfterSpamGrantedByDefault = removeAfterSpamGrantedByDefault;
        }

        @Override
        public boolean isRemoveAfterSpamNewslettersOnly() {
            return removeAfterSpamNewslettersOnly;
        }

        public void setRemoveAfterSpamNewslettersOnly(boolean removeAfterSpamNewslettersOnly) {
            this.removeAfterSpamNewslettersOnly = removeAfterSpamNewslettersOnly;
        }

        @Override
        public DTOConfiguration.Config.EditModeTutorial getEditModeTutorial() {
            return editModeTutorial;
        }

        public void setEditModeTutorial(DTOConfiguration.Config.EditModeTutorial editModeTutorial) {
            this.editModeTutorial = editModeTutorial;
        }

        @Override
        public String getImapRedirect() {
            return imapRedirect;
        }

        public void setImapRedirect(String imapRedirect) {
            this.imapRedirect = imapRedirect;
        }

        @Override
        public boolean isImapAuthAccessWorkaroundEnabled() {
            return imapAuthAccessWorkaroundEnabled;
        }

        public void setImapAuthAccessWorkaroundEnabled(boolean imapAuthAccessWorkaroundEnabled) {
            this.imapAuthAccessWorkaroundEnabled = imapAuthAccessWorkaroundEnabled;
        }

        @Override
        public boolean isImapSkipMailruOauthSteps() {
            return imapSkipMailruOauthSteps;
        }

        public void setImapSkipMailruOauthSteps(boolean imapSkipMailruOauthSteps) {
            this.imapSkipMailruOauthSteps = imapSkipMailruOauthSteps;
        }

        @Override
        public boolean isShowCalendarThumbnailHtml() {
            return showCalendarThumbnailHtml;
        }

        public void setShowCalendarThumbnailHtml(boolean showCalendarThumbnailHtml) {
            this.showCalendarThumbnailHtml = showCalendarThumbnailHtml;
        }

        @Override
        public boolean isRequestPhonePermissions() {
            return requestPhonePermissions;
        }

        public void setRequestPhonePermissions(boolean requestPhonePermissions) {
            this.requestPhonePermissions = requestPhonePermissions;
        }

        @Override
        public String getHighlightsMode() {
            return highlightsMode;
        }

        public void setHighlightsMode(String highlightsMode) {
            this.highlightsMode = highlightsMode;
        }

        @Override
        public DTOConfiguration.Config.Highlights getHighlights() {
            return highlights;
        }

        public void setHighlights(DTOConfiguration.Config.Highlights highlights) {
            this.highlights = highlights;
        }

        @Override
        public DTOConfiguration.Config.BarActions getBarActions() {
            return barActions;
        }

        public void setBarActions(DTOConfiguration.Config.BarActions barActions) {
            this.barActions = barActions;
        }

        @Override
        public DTOConfiguration.Config.QuickActionsTutorial getQuickActionsTutorial() {
            return quickActionsTutorial;
        }

        public void setQuickActionsTutorial(DTOConfiguration.Config.QuickActionsTutorial quickActionsTutorial) {
            this.quickActionsTutorial = quickActionsTutorial;
        }

        @Override
        public List<String> getSendHttpRequestFilters() {
            return sendHttpRequestFilters;
        }

        public void setSendHttpRequestFilters(List<String> sendHttpRequestFilters) {
            this.sendHttpRequestFilters = sendHttpRequestFilters;
        }

        @Override
        public boolean isAppMetricsTrackerEnabled() {
            return appMetricsTrackerEnabled;
        }

        public void setAppMetricsTrackerEnabled(boolean appMetricsTrackerEnabled) {
            this.appMetricsTrackerEnabled = appMetricsTrackerEnabled;
        }

        @Override
        public boolean isNotificationFilterEnabled() {
            return notificationFilterEnabled;
        }

        public void setNotificationFilterEnabled(boolean notificationFilterEnabled) {
            this.notificationFilterEnabled = notificationFilterEnabled;
        }

        @Override
        public int getPrefetchAttachmentsLimitSizeMb() {
            return prefetchAttachmentsLimitSizeMb;
        }

        public void setPrefetchAttachmentsLimitSizeMb(int prefetchAttachmentsLimitSizeMb) {
            this.prefetchAttachmentsLimitSizeMb = prefetchAttachmentsLimitSizeMb;
        }

        @Override
        public boolean isMailCloudSectionEnabled() {
            return mailCloudSectionEnabled;
        }

        public void setMailCloudSectionEnabled(boolean mailCloudSectionEnabled) {
            this.mailCloudSectionEnabled = mailCloudSectionEnabled;
        }

        @Override
        public int getCloudSpaceSyncPeriodInSeconds() {
            return cloudSpaceSyncPeriodInSeconds;
        }

        public void setCloudSpaceSyncPeriodInSeconds(int cloudSpaceSyncPeriodInSeconds) {
            this.cloudSpaceSyncPeriodInSeconds = cloudSpaceSyncPeriodInSeconds;
        }

        @Override
        public DTOConfiguration.Config.NotificationFilterPromo getNotificationFilterPromo() {
            return notificationFilterPromo;
        }

        public void setNotificationFilterPromo(DTOConfiguration.Config.NotificationFilterPromo notificationFilterPromo) {
            this.notificationFilterPromo = notificationFilterPromo;
        }

        @Override
        public boolean isLibverifyPushesPassEnabled() {
            return libverifyPushesPassEnabled;
        }

        public void setLibverifyPushesPassEnabled(boolean libverifyPushesPassEnabled) {
            this.libverifyPushesPassEnabled = libverifyPushesPassEnabled;
        }

        @Override
        public DTOConfiguration.Config.ImportantLetterReminder getImportantLetterReminder() {
            return importantLetterReminder;
        }

        public void setImportantLetterReminder(DTOConfiguration.Config.ImportantLetterReminder importantLetterReminder) {
            this.importantLetterReminder = importantLetterReminder;
        }

        @Override
        public List<DTOConfiguration.Config.FullscreenMenuItemPromos> getFullscreenMenuItemPromos() {
            return fullscreenMenuItemPromos;
        }

        public void setFullscreenMenuItemPromos(List<DTOConfiguration.Config.FullscreenMenuItemPromos> fullscreenMenuItemPromos) {
            this.fullscreenMenuItemPromos = fullscreenMenuItemPromos;
        }

        @Override
        public List<DTOConfiguration.Config.PromoFeatureConfig> getPromoFeatures() {
            return promoFeatures;
        }

        public void setPromoFeatures(List<DTOConfiguration.Config.PromoFeatureConfig> promoFeatures) {
            this.promoFeatures = promoFeatures;
        }

        @Override
        public List<DTOConfiguration.Config.InstalledPackages> getInstalledPackages() {
            return installedPackages;
        }

        public void setInstalledPackages(List<DTOConfiguration.Config.InstalledPackages> installedPackages) {
            this.installedPackages = installedPackages;
        }

        @Override
        public DTOConfiguration.Config.BonusOffline getBonusOffline() {
            return bonusOffline;
        }

        public void setBonusOffline(DTOConfiguration.Config.BonusOffline bonusOffline) {
            this.bonusOffline = bonusOffline;
        }

        @Override
        public DTOConfiguration.Config.SenderKarmaSettings getSenderKarmaSettings() {
            return senderKarmaSettings;
        }

        public void setSenderKarmaSettings(DTOConfiguration.Config.SenderKarmaSettings senderKarmaSettings) {
            this.senderKarmaSettings = senderKarmaSettings;
        }

        @Override
        public DTOConfiguration.Config.AppUpdate getAppUpdate() {
            return appUpdate;
        }

        public void setAppUpdate(DTOConfiguration.Config.AppUpdate appUpdate) {
            this.appUpdate = appUpdate;
        }

        @Override
        public boolean isMapPlateEnabled() {
            return mapPlateEnabled;
        }

        public void setMapPlateEnabled(boolean mapPlateEnabled) {
            this.mapPlateEnabled = mapPlateEnabled;
        }

        @Override
        public List<DTOConfiguration.Config.TaxiV2> getTaxiV2() {
            return taxiV2;
        }

        public void setTaxiV2(List<DTOConfiguration.Config.TaxiV2> taxiV2) {
            this.taxiV2 = taxiV2;
        }

        @Override
        public DTOConfiguration.Config.TotalClean getTotalClean() {
            return totalClean;
        }

        public void setTotalClean(DTOConfiguration.Config.TotalClean totalClean) {
            this.totalClean = totalClean;
        }

        @Override
        public boolean isUseJsonLd() {
            return useJsonLd;
        }

        public void setUseJsonLd(boolean useJsonLd) {
            this.useJsonLd = useJsonLd;
        }

        @Override
        public DTOConfiguration.Config.WelcomeLoginScreen getWelcomeLoginScreen() {
            return welcomeLoginScreen;
        }

        public void setWelcomeLoginScreen(DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreen) {
            this.welcomeLoginScreen = welcomeLoginScreen;
        }

        @Override
        public DTOConfiguration.Config.LeelooDesign getLeelooDesign() {
            return leelooDesign;
        }

        public void setLeelooDesign(DTOConfiguration.Config.LeelooDesign leelooDesign) {
            this.leelooDesign = leelooDesign;
        }

        @Override
        public DTOConfiguration.Config.UserThemes getUserThemes() {
            return userThemes;
        }

        public void setUserThemes(DTOConfiguration.Config.UserThemes userThemes) {
            this.userThemes = userThemes;
        }

        @Override
        public boolean isAppCenterEnabled() {
            return appCenterEnabled;
        }

        public void setAppCenterEnabled(boolean appCenterEnabled) {
            this.appCenterEnabled = appCenterEnabled;
        }

        @Override
        public boolean isAppCenterSendNativeCrash() {
            return appCenterSendNativeCrash;
        }

        public void setAppCenterSendNativeCrash(boolean appCenterSendNativeCrash) {
            this.appCenterSendNativeCrash = appCenterSendNativeCrash;
        }

        @Override
        public DTOConfiguration.Config.EmailToMyselfSuggestions getEmailToMyselfSuggestions() {
            return emailToMyselfSuggestions;
        }

        public void setEmailToMyselfSuggestions(DTOConfiguration.Config.EmailToMyselfSuggestions emailToMyselfSuggestions) {
            this.emailToMyselfSuggestions = emailToMyselfSuggestions;
        }

        @Override
        public DTOConfiguration.Config.NewEmailPopup getNewEmailPopup() {
            return newEmailPopup;
        }

        public void setNewEmailPopup(DTOConfiguration.Config.NewEmailPopup newEmailPopup) {
            this.newEmailPopup = newEmailPopup;
        }

        @Override
        public DTOConfiguration.Config.NewActionsDrawer getNewActions() {
            return newActions;
        }

        public void setNewActions(DTOConfiguration.Config.NewActionsDrawer newActions) {
            this.newActions = newActions;
        }

        @Override
        public DTOConfiguration.Config.AccountsPopup getAccountsPopup() {
            return accountsPopup;
        }

        public void setAccountsPopup(DTOConfiguration.Config.AccountsPopup accountsPopup) {
            this.accountsPopup = accountsPopup;
        }

        @Override
        public DTOConfiguration.Config.SuggestsFromClipboard getSuggestsFromClipboard() {
            return suggestsFromClipboard;
        }

        public void setSuggestsFromClipboard(DTOConfiguration.Config.SuggestsFromClipboard suggestsFromClipboard) {
            this.suggestsFromClipboard = suggestsFromClipboard;
        }

        @Override
        public DTOConfiguration.Config.MailsListAttachesPreview getMailsListAttachesPreview() {
            return mailsListAttachesPreview;
        }

        public void setMailsListAttachesPreview(DTOConfiguration.Config.MailsListAttachesPreview mailsListAttachesPreview) {
            this.mailsListAttachesPreview = mailsListAttachesPreview;
        }

        @Override
        public DTOConfiguration.Config.MailsListPrefetcherDelay getMailsListPrefetcherDelay() {
            return mailsListPrefetcherDelay;
        }

        public void setMailsListPrefetcherDelay(DTOConfiguration.Config.MailsListPrefetcherDelay mailsListPrefetcherDelay) {
            this.mailsListPrefetcherDelay = mailsListPrefetcherDelay;
        }

        @Override
        public DTOConfiguration.Config.ContactsExport getContactsExport() {
            return contactsExport;
        }

        public void setContactsExport(DTOConfiguration.Config.ContactsExport contactsExport) {
            this.contactsExport = contactsExport;
        }

        @Override
        public DTOConfiguration.Config.Marusia getMarusia() {
            return marusia;
        }

        public void setMarusia(DTOConfiguration.Config.Marusia marusia) {
            this.marusia = marusia;
        }

        @Override
        public DTOConfiguration.Config.AdConfig getAdConfig() {
            return adConfig;
        }

        public void setAdConfig(DTOConfiguration.Config.AdConfig adConfig) {
            this.adConfig = adConfig;
        }

        @Override
        public DTOConfiguration.Config.Calls getCalls() {
            return calls;
        }

        public void setCalls(DTOConfiguration.Config.Calls calls) {
            this.calls = calls;
        }

        @Override
        public DTOConfiguration.Config.CallerIdentification getCallerIdentification() {
            return callerIdentification;
        }

        public void setCallerIdentification(DTOConfiguration.Config.CallerIdentification callerIdentification) {
            this.callerIdentification = callerIdentification;
        }

        @Override
        public int getMaxNestingFoldersLevel() {
            return maxNestingFoldersLevel;
        }

        public void setMaxNestingFoldersLevel(int maxNestingFoldersLevel) {
            this.maxNestingFoldersLevel = maxNestingFoldersLevel;
        }

        @Override
        public DTOConfiguration.Config.ContactCard getContactCard() {
            return contactCard;
        }

        public void setContactCard(DTOConfiguration.Config.ContactCard contactCard) {
            this.contactCard = contactCard;
        }

        @Override
        public DTOConfiguration.Config.GooglePay getGooglePay() {
            return googlePay;
        }

        public void setGooglePay(DTOConfiguration.Config.GooglePay googlePay) {
            this.googlePay = googlePay;
        }

        @Override
        public boolean isArchiveActionEnabled() {
            return archiveActionEnabled;
        }

        public void setArchiveActionEnabled(boolean archiveActionEnabled) {
            this.archiveActionEnabled = archiveActionEnabled;
        }

        @Override
        public DTOConfiguration.Config.QuickActionSwipeRight getQuickActionSwipeRight() {
            return quickActionSwipeRight;
        }

        public void setQuickActionSwipeRight(DTOConfiguration.Config.QuickActionSwipeRight quickActionSwipeRight) {
            this.quickActionSwipeRight = quickActionSwipeRight;
        }

        @Override
        public DTOConfiguration.Config.Miniapps getMiniapps() {
            return miniapps;
        }

        public void setMiniapps(DTOConfiguration.Config.Miniapps miniapps) {
            this.miniapps = miniapps;
        }

        @Override
        public boolean isUseSupervisorJobInWorkers() {
            return useSupervisorJobInWorkers;
        }

        public void setUseSupervisorJobInWorkers(boolean useSupervisorJobInWorkers) {
            this.useSupervisorJobInWorkers = useSupervisorJobInWorkers;
        }

        @Override
        public boolean isAnalyticOfSendingOpenAndAckEnabled() {
            return analyticOfSendingOpenAndAckEnabled;
        }

        public void setAnalyticOfSendingOpenAndAckEnabled(boolean analyticOfSendingOpenAndAckEnabled) {
            this.analyticOfSendingOpenAndAckEnabled = analyticOfSendingOpenAndAckEnabled;
        }

        @Override
        public boolean isAnalyticOpenUrlSaveInLocalDataBaseEnabled() {
            return analyticOpenUrlSaveInLocalDataBaseEnabled;
        }

        public void setAnalyticOpenUrlSaveInLocalDataBaseEnabled(boolean analyticOpenUrlSaveInLocalDataBaseEnabled) {
            this.analyticOpenUrlSaveInLocalDataBaseEnabled = analyticOpenUrlSaveInLocalDataBaseEnabled;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail11954() {
            return migrateToPostParamsAndmail11954;
        }

        public void setMigrateToPostParamsAndmail11954(boolean migrateToPostParamsAndmail11954) {
            this.migrateToPostParamsAndmail11954 = migrateToPostParamsAndmail11954;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12146() {
            return migrateToPostParamsAndmail12146;
        }

        public void setMigrateToPostParamsAndmail12146(boolean migrateToPostParamsAndmail12146) {
            this.migrateToPostParamsAndmail12146 = migrateToPostParamsAndmail12146;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12147() {
            return migrateToPostParamsAndmail12147;
        }

        public void setMigrateToPostParamsAndmail12147(boolean migrateToPostParamsAndmail12147) {
            this.migrateToPostParamsAndmail12147 = migrateToPostParamsAndmail12147;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12148() {
            return migrateToPostParamsAndmail12148;
        }

        public void setMigrateToPostParamsAndmail12148(boolean migrateToPostParamsAndmail12148) {
            this.migrateToPostParamsAndmail12148 = migrateToPostParamsAndmail12148;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail11981() {
            return migrateToPostParamsAndmail11981;
        }

        public void setMigrateToPostParamsAndmail11981(boolean migrateToPostParamsAndmail11981) {
            this.migrateToPostParamsAndmail11981 = migrateToPostParamsAndmail11981;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12127() {
            return migrateToPostParamsAndmail12127;
        }

        public void setMigrateToPostParamsAndmail12127(boolean migrateToPostParamsAndmail12127) {
            this.migrateToPostParamsAndmail12127 = migrateToPostParamsAndmail12127;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12130() {
            return migrateToPostParamsAndmail12130;
        }

        public void setMigrateToPostParamsAndmail12130(boolean migrateToPostParamsAndmail12130) {
            this.migrateToPostParamsAndmail12130 = migrateToPostParamsAndmail12130;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12154() {
            return migrateToPostParamsAndmail12154;
        }

        public void setMigrateToPostParamsAndmail12154(boolean migrateToPostParamsAndmail12154) {
            this.migrateToPostParamsAndmail12154 = migrateToPostParamsAndmail12154;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12155() {
            return migrateToPostParamsAndmail12155;
        }

        public void setMigrateToPostParamsAndmail12155(boolean migrateToPostParamsAndmail12155) {
            this.migrateToPostParamsAndmail12155 = migrateToPostParamsAndmail12155;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12150() {
            return migrateToPostParamsAndmail12150;
        }

        public void setMigrateToPostParamsAndmail12150(boolean migrateToPostParamsAndmail12150) {
            this.migrateToPostParamsAndmail12150 = migrateToPostParamsAndmail12150;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12152() {
            return migrateToPostParamsAndmail12152;
        }

        public void setMigrateToPostParamsAndmail12152(boolean migrateToPostParamsAndmail12152) {
            this.migrateToPostParamsAndmail12152 = migrateToPostParamsAndmail12152;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12153() {
            return migrateToPostParamsAndmail12153;
        }

        public void setMigrateToPostParamsAndmail12153(boolean migrateToPostParamsAndmail12153) {
            this.migrateToPostParamsAndmail12153 = migrateToPostParamsAndmail12153;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12156() {
            return migrateToPostParamsAndmail12156;
        }

        public void setMigrateToPostParamsAndmail12156(boolean migrateToPostParamsAndmail12156) {
            this.migrateToPostParamsAndmail12156 = migrateToPostParamsAndmail12156;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12158() {
            return migrateToPostParamsAndmail12158;
        }

        public void setMigrateToPostParamsAndmail12158(boolean migrateToPostParamsAndmail12158) {
            this.migrateToPostParamsAndmail12158 = migrateToPostParamsAndmail12158;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12159() {
            return migrateToPostParamsAndmail12159;
        }

        public void setMigrateToPostParamsAndmail12159(boolean migrateToPostParamsAndmail12159) {
            this.migrateToPostParamsAndmail12159 = migrateToPostParamsAndmail12159;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12161() {
            return migrateToPostParamsAndmail12161;
        }

        public void setMigrateToPostParamsAndmail12161(boolean migrateToPostParamsAndmail12161) {
            this.migrateToPostParamsAndmail12161 = migrateToPostParamsAndmail12161;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12168() {
            return migrateToPostParamsAndmail12168;
        }

        public void setMigrateToPostParamsAndmail12168(boolean migrateToPostParamsAndmail12168) {
            this.migrateToPostParamsAndmail12168 = migrateToPostParamsAndmail12168;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12170() {
            return migrateToPostParamsAndmail12170;
        }

        public void setMigrateToPostParamsAndmail12170(boolean migrateToPostParamsAndmail12170) {
            this.migrateToPostParamsAndmail12170 = migrateToPostParamsAndmail12170;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12172() {
            return migrateToPostParamsAndmail12172;
        }

        public void setMigrateToPostParamsAndmail12172(boolean migrateToPostParamsAndmail12172) {
            this.migrateToPostParamsAndmail12172 = migrateToPostParamsAndmail12172;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12167() {
            return migrateToPostParamsAndmail12167;
        }

        public void setMigrateToPostParamsAndmail12167(boolean migrateToPostParamsAndmail12167) {
            this.migrateToPostParamsAndmail12167 = migrateToPostParamsAndmail12167;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12165() {
            return migrateToPostParamsAndmail12165;
        }

        public void setMigrateToPostParamsAndmail12165(boolean migrateToPostParamsAndmail12165) {
            this.migrateToPostParamsAndmail12165 = migrateToPostParamsAndmail12165;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12163() {
            return migrateToPostParamsAndmail12163;
        }

        public void setMigrateToPostParamsAndmail12163(boolean migrateToPostParamsAndmail12163) {
            this.migrateToPostParamsAndmail12163 = migrateToPostParamsAndmail12163;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12162() {
            return migrateToPostParamsAndmail12162;
        }

        public void setMigrateToPostParamsAndmail12162(boolean migrateToPostParamsAndmail12162) {
            this.migrateToPostParamsAndmail12162 = migrateToPostParamsAndmail12162;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12166() {
            return migrateToPostParamsAndmail12166;
        }

        public void setMigrateToPostParamsAndmail12166(boolean migrateToPostParamsAndmail12166) {
            this.migrateToPostParamsAndmail12166 = migrateToPostParamsAndmail12166;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12169() {
            return migrateToPostParamsAndmail12169;
        }

        public void setMigrateToPostParamsAndmail12169(boolean migrateToPostParamsAndmail12169) {
            this.migrateToPostParamsAndmail12169 = migrateToPostParamsAndmail12169;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12142() {
            return migrateToPostParamsAndmail12142;
        }

        public void setMigrateToPostParamsAndmail12142(boolean migrateToPostParamsAndmail12142) {
            this.migrateToPostParamsAndmail12142 = migrateToPostParamsAndmail12142;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12132() {
            return migrateToPostParamsAndmail12132;
        }

        public void setMigrateToPostParamsAndmail12132(boolean migrateToPostParamsAndmail12132) {
            this.migrateToPostParamsAndmail12132 = migrateToPostParamsAndmail12132;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12176() {
            return migrateToPostParamsAndmail12176;
        }

        public void setMigrateToPostParamsAndmail12176(boolean migrateToPostParamsAndmail12176) {
            this.migrateToPostParamsAndmail12176 = migrateToPostParamsAndmail12176;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12144() {
            return migrateToPostParamsAndmail12144;
        }

        public void setMigrateToPostParamsAndmail12144(boolean migrateToPostParamsAndmail12144) {
            this.migrateToPostParamsAndmail12144 = migrateToPostParamsAndmail12144;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12143() {
            return migrateToPostParamsAndmail12143;
        }

        public void setMigrateToPostParamsAndmail12143(boolean migrateToPostParamsAndmail12143) {
            this.migrateToPostParamsAndmail12143 = migrateToPostParamsAndmail12143;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12181() {
            return migrateToPostParamsAndmail12181;
        }

        public void setMigrateToPostParamsAndmail12181(boolean migrateToPostParamsAndmail12181) {
            this.migrateToPostParamsAndmail12181 = migrateToPostParamsAndmail12181;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12171() {
            return migrateToPostParamsAndmail12171;
        }

        public void setMigrateToPostParamsAndmail12171(boolean migrateToPostParamsAndmail12171) {
            this.migrateToPostParamsAndmail12171 = migrateToPostParamsAndmail12171;
        }

        @Override
        public boolean isMigrateToPostParamsAndmail12131() {
            return migrateToPostParamsAndmail12131;
        }

        public void setMigrateToPostParamsAndmail12131(boolean migrateToPostParamsAndmail12131) {
            this.migrateToPostParamsAndmail12131 = migrateToPostParamsAndmail12131;
        }

        @Override
        public DTOConfiguration.Config.OkTracer getOkTracer() {
            return okTracer;
        }

        public void setOkTracer(DTOConfiguration.Config.OkTracer okTracer) {
            this.okTracer = okTracer;
        }

        @Override
        public boolean isSelectFromOtherAppButtonInFilePickerEnabled() {
            return selectFromOtherAppButtonInFilePickerEnabled;
        }

        public void setSelectFromOtherAppButtonInFilePickerEnabled(boolean selectFromOtherAppButtonInFilePickerEnabled) {
            this.selectFromOtherAppButtonInFilePickerEnabled = selectFromOtherAppButtonInFilePickerEnabled;
        }

        @Override
        public DTOConfiguration.Config.Portal getPortal() {
            return portal;
        }

        public void setPortal(DTOConfiguration.Config.Portal portal) {
            this.portal = portal;
        }

        @Override
        public DTOConfiguration.Config.TimeSpent getTimeSpent() {
            return timeSpent;
        }

        public void setTimeSpent(DTOConfiguration.Config.TimeSpent timeSpent) {
            this.timeSpent = timeSpent;
        }

        @Override
        public DTOConfiguration.Config.SignOutSection getSignOutSection() {
            return signOutSection;
        }

        public void setSignOutSection(DTOConfiguration.Config.SignOutSection signOutSection) {
            this.signOutSection = signOutSection;
        }

        @Override
        public DTOConfiguration.Config.AdditionalAppSizeTracking getAdditionalAppSizeTracking() {
            return additionalAppSizeTracking;
        }

        public void setAdditionalAppSizeTracking(DTOConfiguration.Config.AdditionalAppSizeTracking additionalAppSizeTracking) {
            this.additionalAppSizeTracking = additionalAppSizeTracking;
        }

        @Override
        public DTOConfiguration.Config.LastSeen getLastSeen() {
            return lastSeen;
        }

        public void setLastSeen(DTOConfiguration.Config.LastSeen lastSeen) {
            this.lastSeen = lastSeen;
        }

        @Override
        public boolean isHmsMessageServicesEnabled() {
            return hmsMessageServicesEnabled;
        }

        public void setHmsMessageServicesEnabled(boolean hmsMessageServicesEnabled) {
            this.hmsMessageServicesEnabled = hmsMessageServicesEnabled;
        }

        @Override
        public DTOConfiguration.Config.WebviewConfig getWebviewConfig() {
            return webviewConfig;
        }

        public void setWebviewConfig(DTOConfiguration.Config.WebviewConfig webviewConfig) {
            this.webviewConfig = webviewConfig;
        }

        @Override
        public boolean isCallsPromoInContactsEnabled() {
            return callsPromoInContactsEnabled;
        }

        public void setCallsPromoInContactsEnabled(boolean callsPromoInContactsEnabled) {
            this.callsPromoInContactsEnabled = callsPromoInContactsEnabled;
        }

        @Override
        public DTOConfiguration.Config.Pulse getPulse() {
            return pulse;
        }

        public void setPulse(DTOConfiguration.Config.Pulse pulse) {
            this.pulse = pulse;
        }

        @Override
        public DTOConfiguration.Config.Search getSearch() {
            return search;
        }

        public void setSearch(DTOConfiguration.Config.Search search) {
            this.search = search;
        }

        @Override
        public DTOConfiguration.Config.InAppReview getInAppReview() {
            return inAppReview;
        }

        public void setInAppReview(DTOConfiguration.Config.InAppReview inAppReview) {
            this.inAppReview = inAppReview;
        }

        @Override
        public DTOConfiguration.Config.Cloud getCloud() {
            return cloud;
        }

        public void setCloud(DTOConfiguration.Config.Cloud cloud) {
            this.cloud = cloud;
        }

        @Override
        public boolean isAdBannerReloadEnabled() {
            return adBannerReloadEnabled;
        }

        public void setAdBannerReloadEnabled(boolean adBannerReloadEnabled) {
            this.adBannerReloadEnabled = adBannerReloadEnabled;
        }

        @Override
        public DTOConfiguration.Config.Vk getVk() {
            return vk;
        }

        public void setVk(DTOConfiguration.Config.Vk vk) {
            this.vk = vk;
        }

        @Override
        public DTOConfiguration.Config.PopularContactSection getPopularContactSection() {
            return popularContactSection;
        }

        public void setPopularContactSection(DTOConfiguration.Config.PopularContactSection popularContactSection) {
            this.popularContactSection = popularContactSection;
        }

        @Override
        public boolean isDarkThemeWebviewHotfixEnabled() {
            return darkThemeWebviewHotfixEnabled;
        }

        public void setDarkThemeWebviewHotfixEnabled(boolean darkThemeWebviewHotfixEnabled) {
            this.darkThemeWebviewHotfixEnabled = darkThemeWebviewHotfixEnabled;
        }

        @Override
        public boolean isDeeplinkSmartReplyEnabled() {
            return deeplinkSmartReplyEnabled;
        }

        public void setDeeplinkSmartReplyEnabled(boolean deeplinkSmartReplyEnabled) {
            this.deeplinkSmartReplyEnabled = deeplinkSmartReplyEnabled;
        }

        @Override
        public List<DTOConfiguration.Config.DeeplinkSmartReply> getDeeplinkSmartReplies() {
            return deeplinkSmartReplies;
        }

        public void setDeeplinkSmartReplies(List<DTOConfiguration.Config.DeeplinkSmartReply> deeplinkSmartReplies) {
            this.deeplinkSmartReplies = deeplinkSmartReplies;
        }

        @Override
        public List<DTOConfiguration.Config.PermittedCookies> getPermittedCookies() {
            return permittedCookies;
        }

        public void setPermittedCookies(List<DTOConfiguration.Config.PermittedCookies> permittedCookies) {
            this.permittedCookies = permittedCookies;
        }

        @Override
        public boolean isNewNetworkRequestEnabled() {
            return newNetworkRequestEnabled;
        }

        public void setNewNetworkRequestEnabled(boolean newNetworkRequestEnabled) {
            this.newNetworkRequestEnabled = newNetworkRequestEnabled;
        }

        @Override
        public List<DTOConfiguration.Config.AccountManagerAnalytics> getAccountManagerAnalytics() {
            return accountManagerAnalytics;
        }

        public void setAccountManagerAnalytics(List<DTOConfiguration.Config.AccountManagerAnalytics> accountManagerAnalytics) {
            this.accountManagerAnalytics = accountManagerAnalytics;
        }

        @Override
        public boolean isEnableMailListDividers() {
            return enableMailListDividers;
        }

        public void setEnableMailListDividers(boolean enableMailListDividers) {
            this.enableMailListDividers = enableMailListDividers;
        }

        @Override
        public DTOConfiguration.Config.MailsListView getMailsListView() {
            return mailsListView;
        }

        public void setMailsListView(DTOConfiguration.Config.MailsListView mailsListView) {
            this.mailsListView = mailsListView;
        }

        @Override
        public DTOConfiguration.Config.EmptyState getEmptyState() {
            return emptyState;
        }

        public void setEmptyState(DTOConfiguration.Config.EmptyState emptyState) {
            this.emptyState = emptyState;
        }

        @Override
        public DTOConfiguration.Config.PermissionViewDesign getPermissionViewDesign() {
            return permissionViewDesign;
        }

        public void setPermissionViewDesign(DTOConfiguration.Config.PermissionViewDesign permissionViewDesign) {
            this.permissionViewDesign = permissionViewDesign;
        }

        @Override
        public boolean isSslCertificatesInstallationEnabled() {
            return sslCertificatesInstallationEnabled;
        }

        public void setSslCertificatesInstallationEnabled(boolean sslCertificatesInstallationEnabled) {
            this.sslCertificatesInstallationEnabled = sslCertificatesInstallationEnabled;
        }

        @Override
        public DTOConfiguration.Config.ParentalControl getParentalControl() {
            return parentalControl;
        }

        public void setParentalControl(DTOConfiguration.Config.ParentalControl parentalControl) {
            this.parentalControl = parentalControl;
        }

        @Override
        public boolean isEnableTranslateLetter() {
            return enableTranslateLetter;
        }

        public void setEnableTranslateLetter(boolean enableTranslateLetter) {
            this.enableTranslateLetter = enableTranslateLetter;
        }

        @Override
        public boolean isEnableAutodetectTranslateLetter() {
            return enableAutodetectTranslateLetter;
        }

        public void setEnableAutodetectTranslateLetter(boolean enableAutodetectTranslateLetter) {
            this.enableAutodetectTranslateLetter = enableAutodetectTranslateLetter;
        }

        @Override
        public boolean isEnableRelevantFlagOnLetter() {
            return enableRelevantFlagOnLetter;
        }

        public void setEnableRelevantFlagOnLetter(boolean enableRelevantFlagOnLetter) {
            this.enableRelevantFlagOnLetter = enableRelevantFlagOnLetter;
        }

        @Override
        public DTOConfiguration.Config.BigBundleSaveConfig getBigBundleSaveConfig() {
            return bigBundleSaveConfig;
        }

        public void setBigBundleSaveConfig(DTOConfiguration.Config.BigBundleSaveConfig bigBundleSaveConfig) {
            this.bigBundleSaveConfig = bigBundleSaveConfig;
        }

        @Override
        public boolean isShowDefinitelySpam() {
            return showDefinitelySpam;
        }

        public void setShowDefinitelySpam(boolean showDefinitelySpam) {
            this.showDefinitelySpam = showDefinitelySpam;
        }

        @Override
        public DTOConfiguration.Config.OpenInWebview getOpenInWebview() {
            return openInWebview;
        }

        public void setOpenInWebview(DTOConfiguration.Config.OpenInWebview openInWebview) {
            this.openInWebview = openInWebview;
        }

        @Override
        public DTOConfiguration.Config.MyTracker getMyTracker() {
            return myTracker;
        }

        public void setMyTracker(DTOConfiguration.Config.MyTracker myTracker) {
            this.myTracker = myTracker;
        }

        @Override
        public int getCopyrightYear() {
            return copyrightYear;
        }

        public void setCopyrightYear(int copyrightYear) {
            this.copyrightYear = copyrightYear;
        }

        @Override
        public boolean isShowCloudQuota() {
            return showCloudQuota;
        }

        public void setShowCloudQuota(boolean showCloudQuota) {
            this.showCloudQuota = showCloudQuota;
        }

        @Override
        public boolean isShowCloudQuotaPurchase() {
            return showCloudQuotaPurchase;
        }

        public void setShowCloudQuotaPurchase(boolean showCloudQuotaPurchase) {
            this.showCloudQuotaPurchase = showCloudQuotaPurchase;
        }

        @Override
        public List<String> getShowCloudQuotaRegion() {
            return showCloudQuotaRegion;
        }

        public void setShowCloudQuotaRegion(List<String> showCloudQuotaRegion) {
            this.showCloudQuotaRegion = showCloudQuotaRegion;
        }

        @Override
        public DTOConfiguration.Config.ColoredTagsConfig getColoredTagsConfig() {
            return coloredTagsConfig;
        }

        public void setColoredTagsConfig(DTOConfiguration.Config.ColoredTagsConfig coloredTagsConfig) {
            this.coloredTagsConfig = coloredTagsConfig;
        }

        @Override
        public boolean isGoToActionButtonInMailsListEnabled() {
            return goToActionButtonInMailsListEnabled;
        }

        public void setGoToActionButtonInMailsListEnabled(boolean goToActionButtonInMailsListEnabled) {
            this.goToActionButtonInMailsListEnabled = goToActionButtonInMailsListEnabled;
        }

        @Override
        public DTOConfiguration.Config.StatementStatusesPlateConfig getStatementStatusesPlate() {
            return statementStatusesPlate;
        }

        public void setStatementStatusesPlate(DTOConfiguration.Config.StatementStatusesPlateConfig statementStatusesPlate) {
            this.statementStatusesPlate = statementStatusesPlate;
        }

        @Override
        public DTOConfiguration.Config.KasperskyConfig getKasperskyConfig() {
            return kasperskyConfig;
        }

        public void setKasperskyConfig(DTOConfiguration.Config.KasperskyConfig kasperskyConfig) {
            this.kasperskyConfig = kasperskyConfig;
        }

        @Override
        public DTOConfiguration.Config.RustoreSdk getRustoreSdk() {
            return rustoreSdk;
        }

        public void setRustoreSdk(DTOConfiguration.Config.RustoreSdk rustoreSdk) {
            this.rustoreSdk = rustoreSdk;
        }

        @Override
        public DTOConfiguration.Config.VkpnsHostSdk getVkpnsHostSdk() {
            return vkpnsHostSdk;
        }

        public void setVkpnsHostSdk(DTOConfiguration.Config.VkpnsHostSdk vkpnsHostSdk) {
            this.vkpnsHostSdk = vkpnsHostSdk;
        }

        @Override
        public DTOConfiguration.Config.CurrentSurvey getCurrentSurvey() {
            return currentSurvey;
        }

        public void setCurrentSurvey(DTOConfiguration.Config.CurrentSurvey currentSurvey) {
            this.currentSurvey = currentSurvey;
        }

        @Override
        public DTOConfiguration.Config.AndroidOsSystemFeatureConfig getAndroidOsSystemFeatureConfig() {
            return androidOsSystemFeatureConfig;
        }

        public void setAndroidOsSystemFeatureConfig(DTOConfiguration.Config.AndroidOsSystemFeatureConfig androidOsSystemFeatureConfig) {
            this.androidOsSystemFeatureConfig = androidOsSystemFeatureConfig;
        }

        @Override
        public DTOConfiguration.Config.CreateEventFromEmailConfig getCreateEventFromEmailConfig() {
            return createEventFromEmailConfig;
        }

        public void setCreateEventFromEmailConfig(DTOConfiguration.Config.CreateEventFromEmailConfig createEventFromEmailConfig) {
            this.createEventFromEmailConfig = createEventFromEmailConfig;
        }

        @Override
        public boolean isEmailWhiteSpaceProhibitionEnabled() {
            return isEmailWhiteSpaceProhibitionEnabled;
        }

        public void setIsEmailWhiteSpaceProhibitionEnabled(boolean isEmailWhiteSpaceProhibitionEnabled) {
            this.isEmailWhiteSpaceProhibitionEnabled = isEmailWhiteSpaceProhibitionEnabled;
        }

        @Override
        public DTOConfiguration.Config.NewAuthSdkConfig getNewAuthSdkConfig() {
            return newAuthSdkConfig;
        }

        public void setNewAuthSdkConfig(DTOConfiguration.Config.NewAuthSdkConfig newAuthSdkConfig) {
            this.newAuthSdkConfig = newAuthSdkConfig;
        }

        public static class AccountManagerAnalyticsImpl implements DTOConfiguration.Config.AccountManagerAnalytics {
            private String name = "";
            private String type = "";

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class AccountSettingsImpl implements DTOConfiguration.Config.AccountSettings {
            private String id = "";
            private String url = "";
            private String domains = "";

            @Override
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            @Override
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String getDomains() {
                return domains;
            }

            public void setDomains(String domains) {
                this.domains = domains;
            }
        }

        public static class AccountsPopupImpl implements DTOConfiguration.Config.AccountsPopup {
            private boolean enabled;
            private int accountsCount;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public int getAccountsCount() {
                return accountsCount;
            }

            public void setAccountsCount(int accountsCount) {
                this.accountsCount = accountsCount;
            }
        }

        public static class AdConfigImpl implements DTOConfiguration.Config.AdConfig {
            private DTOConfiguration.Config.AdConfig.ConsentManager consentManager = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.ConsentManagerImpl();
            private DTOConfiguration.Config.AdConfig.Design design = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl();
            private DTOConfiguration.Config.AdConfig.TrackingConfig trackingConfig = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.TrackingConfigImpl();
            private String mtCacheClearStrategy = "";
            private int mtCachedBannerTtl;
            private boolean mtHandleDataEnabled;
            private int preloadCacheDuration;
            private int ttlOverride;
            private boolean mobileAdsInitializationEnabled;
            private boolean enabledInFilteredFolder;
            private String scheme = "";
            private boolean mtLoadWithVideo;
            private boolean mtPreloadWithVideo;
            private DTOConfiguration.Config.AdConfig.MtCarousel mtCarousel = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.MtCarouselImpl();
            private List<String> foregroundNotReloadable = new java.util.ArrayList<>();
            private boolean adLoadingAnalytics;
            private DTOConfiguration.Config.AdConfig.SavedBannerQueue savedBannerQueue = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.SavedBannerQueueImpl();
            private DTOConfiguration.Config.AdConfig.FolderFilter folderFilter = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.FolderFilterImpl();
            private DTOConfiguration.Config.AdConfig.DialogOnClose dialogOnClose = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DialogOnCloseImpl();

            @Override
            public DTOConfiguration.Config.AdConfig.ConsentManager getConsentManager() {
                return consentManager;
            }

            public void setConsentManager(DTOConfiguration.Config.AdConfig.ConsentManager consentManager) {
                this.consentManager = consentManager;
            }

            @Override
            public DTOConfiguration.Config.AdConfig.Design getDesign() {
                return design;
            }

            public void setDesign(DTOConfiguration.Config.AdConfig.Design design) {
                this.design = design;
            }

            @Override
            public DTOConfiguration.Config.AdConfig.TrackingConfig getTrackingConfig() {
                return trackingConfig;
            }

            public void setTrackingConfig(DTOConfiguration.Config.AdConfig.TrackingConfig trackingConfig) {
                this.trackingConfig = trackingConfig;
            }

            @Override
            public String getMtCacheClearStrategy() {
                return mtCacheClearStrategy;
            }

            public void setMtCacheClearStrategy(String mtCacheClearStrategy) {
                this.mtCacheClearStrategy = mtCacheClearStrategy;
            }

            @Override
            public int getMtCachedBannerTtl() {
                return mtCachedBannerTtl;
            }

            public void setMtCachedBannerTtl(int mtCachedBannerTtl) {
                this.mtCachedBannerTtl = mtCachedBannerTtl;
            }

            @Override
            public boolean isMtHandleDataEnabled() {
                return mtHandleDataEnabled;
            }

            public void setMtHandleDataEnabled(boolean mtHandleDataEnabled) {
                this.mtHandleDataEnabled = mtHandleDataEnabled;
            }

            @Override
            public int getPreloadCacheDuration() {
                return preloadCacheDuration;
            }

            public void setPreloadCacheDuration(int preloadCacheDuration) {
                this.preloadCacheDuration = preloadCacheDuration;
            }

            @Override
            public int getTtlOverride() {
                return ttlOverride;
            }

            public void setTtlOverride(int ttlOverride) {
                this.ttlOverride = ttlOverride;
            }

            @Override
            public boolean isMobileAdsInitializationEnabled() {
                return mobileAdsInitializationEnabled;
            }

            public void setMobileAdsInitializationEnabled(boolean mobileAdsInitializationEnabled) {
                this.mobileAdsInitializationEnabled = mobileAdsInitializationEnabled;
            }

            @Override
            public boolean isEnabledInFilteredFolder() {
                return enabledInFilteredFolder;
            }

            public void setEnabledInFilteredFolder(boolean enabledInFilteredFolder) {
                this.enabledInFilteredFolder = enabledInFilteredFolder;
            }

            @Override
            public String getScheme() {
                return scheme;
            }

            public void setScheme(String scheme) {
                this.scheme = scheme;
            }

            @Override
            public boolean isMtLoadWithVideo() {
                return mtLoadWithVideo;
            }

            public void setMtLoadWithVideo(boolean mtLoadWithVideo) {
                this.mtLoadWithVideo = mtLoadWithVideo;
            }

            @Override
            public boolean isMtPreloadWithVideo() {
                return mtPreloadWithVideo;
            }

            public void setMtPreloadWithVideo(boolean mtPreloadWithVideo) {
                this.mtPreloadWithVideo = mtPreloadWithVideo;
            }

            @Override
            public DTOConfiguration.Config.AdConfig.MtCarousel getMtCarousel() {
                return mtCarousel;
            }

            public void setMtCarousel(DTOConfiguration.Config.AdConfig.MtCarousel mtCarousel) {
                this.mtCarousel = mtCarousel;
            }

            @Override
            public List<String> getForegroundNotReloadable() {
                return foregroundNotReloadable;
            }

            public void setForegroundNotReloadable(List<String> foregroundNotReloadable) {
                this.foregroundNotReloadable = foregroundNotReloadable;
            }

            @Override
            public boolean isAdLoadingAnalytics() {
                return adLoadingAnalytics;
            }

            public void setAdLoadingAnalytics(boolean adLoadingAnalytics) {
                this.adLoadingAnalytics = adLoadingAnalytics;
            }

            @Override
            public DTOConfiguration.Config.AdConfig.SavedBannerQueue getSavedBannerQueue() {
                return savedBannerQueue;
            }

            public void setSavedBannerQueue(DTOConfiguration.Config.AdConfig.SavedBannerQueue savedBannerQueue) {
                this.savedBannerQueue = savedBannerQueue;
            }

            @Override
            public DTOConfiguration.Config.AdConfig.FolderFilter getFolderFilter() {
                return folderFilter;
            }

            public void setFolderFilter(DTOConfiguration.Config.AdConfig.FolderFilter folderFilter) {
                this.folderFilter = folderFilter;
            }

            @Override
            public DTOConfiguration.Config.AdConfig.DialogOnClose getDialogOnClose() {
                return dialogOnClose;
            }

            public void setDialogOnClose(DTOConfiguration.Config.AdConfig.DialogOnClose dialogOnClose) {
                this.dialogOnClose = dialogOnClose;
            }

            public static class ConsentManagerImpl implements DTOConfiguration.Config.AdConfig.ConsentManager {
                private int siteId;
                private String host = "";
                private String language = "";
                private List<String> vendorIds = new java.util.ArrayList<>();
                private boolean required;
                private boolean allowed;

                @Override
                public int getSiteId() {
                    return siteId;
                }

                public void setSiteId(int siteId) {
                    this.siteId = siteId;
                }

                @Override
                public String getHost() {
                    return host;
                }

                public void setHost(String host) {
                    this.host = host;
                }

                @Override
                public String getLanguage() {
                    return language;
                }

                public void setLanguage(String language) {
                    this.language = language;
                }

                @Override
                public List<String> getVendorIds() {
                    return vendorIds;
                }

                public void setVendorIds(List<String> vendorIds) {
                    this.vendorIds = vendorIds;
                }

                @Override
                public boolean isRequired() {
                    return required;
                }

                public void setRequired(boolean required) {
                    this.required = required;
                }

                @Override
                public boolean isAllowed() {
                    return allowed;
                }

                public void setAllowed(boolean allowed) {
                    this.allowed = allowed;
                }
            }

            public static class DesignImpl implements DTOConfiguration.Config.AdConfig.Design {
                private boolean newAdStyle;
                private boolean showClose;
                private boolean squareIcon;
                private boolean coloredBackground;
                private boolean adsIconBackgroundEnabled;
                private boolean buttonForMtMultiformatEnabled;
                private int showDisclaimerDuration;
                private boolean labelVisible;
                private boolean scalableImage;
                private boolean multiformatImageLeft;
                private String bannersSize = "";
                private boolean bgIconDominateColor;
                private DTOConfiguration.Config.AdConfig.Design.CtaFont ctaFont = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl.CtaFontImpl();
                private DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer popupDisclaimer = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl.PopupDisclaimerImpl();

                @Override
                public boolean isNewAdStyle() {
                    return newAdStyle;
                }

                public void setNewAdStyle(boolean newAdStyle) {
                    this.newAdStyle = newAdStyle;
                }

                @Override
                public boolean isShowClose() {
                    return showClose;
                }

                public void setShowClose(boolean showClose) {
                    this.showClose = showClose;
                }

                @Override
                public boolean isSquareIcon() {
                    return squareIcon;
                }

                public void setSquareIcon(boolean squareIcon) {
                    this.squareIcon = squareIcon;
                }

                @Override
                public boolean isColoredBackground() {
                    return coloredBackground;
                }

                public void setColoredBackground(boolean coloredBackground) {
                    this.coloredBackground = coloredBackground;
                }

                @Override
                public boolean isAdsIconBackgroundEnabled() {
                    return adsIconBackgroundEnabled;
                }

                public void setAdsIconBackgroundEnabled(boolean adsIconBackgroundEnabled) {
                    this.adsIconBackgroundEnabled = adsIconBackgroundEnabled;
                }

                @Override
                public boolean isButtonForMtMultiformatEnabled() {
                    return buttonForMtMultiformatEnabled;
                }

                public void setButtonForMtMultiformatEnabled(boolean buttonForMtMultiformatEnabled) {
                    this.buttonForMtMultiformatEnabled = buttonForMtMultiformatEnabled;
                }

                @Override
                public int getShowDisclaimerDuration() {
                    return showDisclaimerDuration;
                }

                public void setShowDisclaimerDuration(int showDisclaimerDuration) {
                    this.showDisclaimerDuration = showDisclaimerDuration;
                }

                @Override
                public boolean isLabelVisible() {
                    return labelVisible;
                }

                public void setLabelVisible(boolean labelVisible) {
                    this.labelVisible = labelVisible;
                }

                @Override
                public boolean isScalableImage() {
                    return scalableImage;
                }

                public void setScalableImage(boolean scalableImage) {
                    this.scalableImage = scalableImage;
                }

                @Override
                public boolean isMultiformatImageLeft() {
                    return multiformatImageLeft;
                }

                public void setMultiformatImageLeft(boolean multiformatImageLeft) {
                    this.multiformatImageLeft = multiformatImageLeft;
                }

                @Override
                public String getBannersSize() {
                    return bannersSize;
                }

                public void setBannersSize(String bannersSize) {
                    this.bannersSize = bannersSize;
                }

                @Override
                public boolean isBgIconDominateColor() {
                    return bgIconDominateColor;
                }

                public void setBgIconDominateColor(boolean bgIconDominateColor) {
                    this.bgIconDominateColor = bgIconDominateColor;
                }

                @Override
                public DTOConfiguration.Config.AdConfig.Design.CtaFont getCtaFont() {
                    return ctaFont;
                }

                public void setCtaFont(DTOConfiguration.Config.AdConfig.Design.CtaFont ctaFont) {
                    this.ctaFont = ctaFont;
                }

                @Override
                public DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer getPopupDisclaimer() {
                    return popupDisclaimer;
                }

                public void setPopupDisclaimer(DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer popupDisclaimer) {
                    this.popupDisclaimer = popupDisclaimer;
                }

                public static class CtaFontImpl implements DTOConfiguration.Config.AdConfig.Design.CtaFont {
                    private int size;
                    private boolean bold;
                    private boolean italic;
                    private boolean underline;

                    @Override
                    public int getSize() {
                        return size;
                    }

                    public void setSize(int size) {
                        this.size = size;
                    }

                    @Override
                    public boolean isBold() {
                        return bold;
                    }

                    public void setBold(boolean bold) {
                        this.bold = bold;
                    }

                    @Override
                    public boolean isItalic() {
                        return italic;
                    }

                    public void setItalic(boolean italic) {
                        this.italic = italic;
                    }

                    @Override
                    public boolean isUnderline() {
                        return underline;
                    }

                    public void setUnderline(boolean underline) {
                        this.underline = underline;
                    }
                }

                public static class PopupDisclaimerImpl implements DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer {
                    private boolean enabled;
                    private String text = "";

                    @Override
                    public boolean isEnabled() {
                        return enabled;
                    }

                    public void setEnabled(boolean enabled) {
                        this.enabled = enabled;
                    }

                    @Override
                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }
                }
            }

            public static class DialogOnCloseImpl implements DTOConfiguration.Config.AdConfig.DialogOnClose {
                private boolean enabled;
                private String title = "";
                private String message = "";
                private String actionUrl = "";
                private String actionButton = "";
                private String closeButton = "";

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                @Override
                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                @Override
                public String getActionUrl() {
                    return actionUrl;
                }

                public void setActionUrl(String actionUrl) {
                    this.actionUrl = actionUrl;
                }

                @Override
                public String getActionButton() {
                    return actionButton;
                }

                public void setActionButton(String actionButton) {
                    this.actionButton = actionButton;
                }

                @Override
                public String getCloseButton() {
                    return closeButton;
                }

                public void setCloseButton(String closeButton) {
                    this.closeButton = closeButton;
                }
            }

            public static class FolderFilterImpl implements DTOConfiguration.Config.AdConfig.FolderFilter {
                private List<String> noAdsFolders = new java.util.ArrayList<>();
                private List<String> noBlacklistAdsFolders = new java.util.ArrayList<>();
                private List<String> blacklistedTypes = new java.util.ArrayList<>();

                @Override
                public List<String> getNoAdsFolders() {
                    return noAdsFolders;
                }

                public void setNoAdsFolders(List<String> noAdsFolders) {
                    this.noAdsFolders = noAdsFolders;
                }

                @Override
                public List<String> getNoBlacklistAdsFolders() {
                    return noBlacklistAdsFolders;
                }

                public void setNoBlacklistAdsFolders(List<String> noBlacklistAdsFolders) {
                    this.noBlacklistAdsFolders = noBlacklistAdsFolders;
                }

                @Override
                public List<String> getBlacklistedTypes() {
                    return blacklistedTypes;
                }

                public void setBlacklistedTypes(List<String> blacklistedTypes) {
                    this.blacklistedTypes = blacklistedTypes;
                }
            }

            public static class MtCarouselImpl implements DTOConfiguration.Config.AdConfig.MtCarousel {
                private int maxCards;
                private int demoScrollDelay;
                private int initialPreloadAmount;
                private int preloadInterval;

                @Override
                public int getMaxCards() {
                    return maxCards;
                }

                public void setMaxCards(int maxCards) {
                    this.maxCards = maxCards;
                }

                @Override
                public int getDemoScrollDelay() {
                    return demoScrollDelay;
                }

                public void setDemoScrollDelay(int demoScrollDelay) {
                    this.demoScrollDelay = demoScrollDelay;
                }

                @Override
                public int getInitialPreloadAmount() {
                    return initialPreloadAmount;
                }

                public void setInitialPreloadAmount(int initialPreloadAmount) {
                    this.initialPreloadAmount = initialPreloadAmount;
                }

                @Override
                public int getPreloadInterval() {
                    return preloadInterval;
                }

                public void setPreloadInterval(int preloadInterval) {
                    this.preloadInterval = preloadInterval;
                }
            }

            public static class SavedBannerQueueImpl implements DTOConfiguration.Config.AdConfig.SavedBannerQueue {
                private boolean enabled;
                private int bannerTtl;
                private List<String> supportedBannerTypes = new java.util.ArrayList<>();
                private int maxSizeForType;
                private int useAfterAdsShownTimes;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public int getBannerTtl() {
                    return bannerTtl;
                }

                public void setBannerTtl(int bannerTtl) {
                    this.bannerTtl = bannerTtl;
                }

                @Override
                public List<String> getSupportedBannerTypes() {
                    return supportedBannerTypes;
                }

                public void setSupportedBannerTypes(List<String> supportedBannerTypes) {
                    this.supportedBannerTypes = supportedBannerTypes;
                }

                @Override
                public int getMaxSizeForType() {
                    return maxSizeForType;
                }

                public void setMaxSizeForType(int maxSizeForType) {
                    this.maxSizeForType = maxSizeForType;
                }

                @Override
                public int getUseAfterAdsShownTimes() {
                    return useAfterAdsShownTimes;
                }

                public void setUseAfterAdsShownTimes(int useAfterAdsShownTimes) {
                    this.useAfterAdsShownTimes = useAfterAdsShownTimes;
                }
            }

            public static class TrackingConfigImpl implements DTOConfiguration.Config.AdConfig.TrackingConfig {
                private int bannerMinHeightPercent;
                private int bannerShownMilliseconds;

                @Override
                public int getBannerMinHeightPercent() {
                    return bannerMinHeightPercent;
                }

                public void setBannerMinHeightPercent(int bannerMinHeightPercent) {
                    this.bannerMinHeightPercent = bannerMinHeightPercent;
                }

                @Override
                public int getBannerShownMilliseconds() {
                    return bannerShownMilliseconds;
                }

                public void setBannerShownMilliseconds(int bannerShownMilliseconds) {
                    this.bannerShownMilliseconds = bannerShownMilliseconds;
                }
            }
        }

        public static class AdditionalAppSizeTrackingImpl implements DTOConfiguration.Config.AdditionalAppSizeTracking {
            private List<String> data = new java.util.ArrayList<>();
            private List<String> paths = new java.util.ArrayList<>();

            @Override
            public List<String> getData() {
                return data;
            }

            public void setData(List<String> data) {
                this.data = data;
            }

            @Override
            public List<String> getPaths() {
                return paths;
            }

            public void setPaths(List<String> paths) {
                this.paths = paths;
            }
        }

        public static class AmpConfigImpl implements DTOConfiguration.Config.AmpConfig {
            private boolean enabled;
            private String iframeUrl = "";
            private String viewerUrl = "";
            private String proxyHost = "";
            private boolean proxyEnabled;
            private int timeout;
            private String viewerName = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public String getIframeUrl() {
                return iframeUrl;
            }

            public void setIframeUrl(String iframeUrl) {
                this.iframeUrl = iframeUrl;
            }

            @Override
            public String getViewerUrl() {
                return viewerUrl;
            }

            public void setViewerUrl(String viewerUrl) {
                this.viewerUrl = viewerUrl;
            }

            @Override
            public String getProxyHost() {
                return proxyHost;
            }

            public void setProxyHost(String proxyHost) {
                this.proxyHost = proxyHost;
            }

            @Override
            public boolean isProxyEnabled() {
                return proxyEnabled;
            }

            public void setProxyEnabled(boolean proxyEnabled) {
                this.proxyEnabled = proxyEnabled;
            }

            @Override
            public int getTimeout() {
                return timeout;
            }

            public void setTimeout(int timeout) {
                this.timeout = timeout;
            }

            @Override
            public String getViewerName() {
                return viewerName;
            }

            public void setViewerName(String viewerName) {
                this.viewerName = viewerName;
            }
        }

        public static class AndroidOsSystemFeatureConfigImpl implements DTOConfiguration.Config.AndroidOsSystemFeatureConfig {
            private List<String> manufacturers = new java.util.ArrayList<>();

            @Override
            public List<String> getManufacturers() {
                return manufacturers;
            }

            public void setManufacturers(List<String> manufacturers) {
                this.manufacturers = manufacturers;
            }
        }

        public static class AppSyncConfigImpl implements DTOConfiguration.Config.AppSyncConfig {
            private int metaThreadOption;
            private int mailCheck;
            private int helpers;
            private int security;
            private int boundAccsList;
            private int filters;
            private int aliases;
            private int unpaidBillsCounter;

            @Override
            public int getMetaThreadOption() {
                return metaThreadOption;
            }

            public void setMetaThreadOption(int metaThreadOption) {
                this.metaThreadOption = metaThreadOption;
            }

            @Override
            public int getMailCheck() {
                return mailCheck;
            }

            public void setMailCheck(int mailCheck) {
                this.mailCheck = mailCheck;
            }

            @Override
            public int getHelpers() {
                return helpers;
            }

            public void setHelpers(int helpers) {
                this.helpers = helpers;
            }

            @Override
            public int getSecurity() {
                return security;
            }

            public void setSecurity(int security) {
                this.security = security;
            }

            @Override
            public int getBoundAccsList() {
                return boundAccsList;
            }

            public void setBoundAccsList(int boundAccsList) {
                this.boundAccsList = boundAccsList;
            }

            @Override
            public int getFilters() {
                return filters;
            }

            public void setFilters(int filters) {
                this.filters = filters;
            }

            @Override
            public int getAliases() {
                return aliases;
            }

            public void setAliases(int aliases) {
                this.aliases = aliases;
            }

            @Override
            public int getUnpaidBillsCounter() {
                return unpaidBillsCounter;
            }

            public void setUnpaidBillsCounter(int unpaidBillsCounter) {
                this.unpaidBillsCounter = unpaidBillsCounter;
            }
        }

        public static class AppUpdateImpl implements DTOConfiguration.Config.AppUpdate {
            private boolean enabled;
            private List<DTOConfiguration.Config.AppUpdate.UpdateRule> rules = new java.util.ArrayList<>();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public List<DTOConfiguration.Config.AppUpdate.UpdateRule> getRules() {
                return rules;
            }

            public void setRules(List<DTOConfiguration.Config.AppUpdate.UpdateRule> rules) {
                this.rules = rules;
            }

            public static class UpdateRuleImpl implements DTOConfiguration.Config.AppUpdate.UpdateRule {
                private String name = "";
                private String ruleType = "";
                private String flowType = "";
                private int min;
                private int max;
                private int showUpdateDialogTtl;
                private int showUpdateDialogCount;

                @Override
                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public String getRuleType() {
                    return ruleType;
                }

                public void setRuleType(String ruleType) {
                    this.ruleType = ruleType;
                }

                @Override
                public String getFlowType() {
                    return flowType;
                }

                public void setFlowType(String flowType) {
                    this.flowType = flowType;
                }

                @Override
                public int getMin() {
                    return min;
                }

                public void setMin(int min) {
                    this.min = min;
                }

                @Override
                public int getMax() {
                    return max;
                }

                public void setMax(int max) {
                    this.max = max;
                }

                @Override
                public int getShowUpdateDialogTtl() {
                    return showUpdateDialogTtl;
                }

                public void setShowUpdateDialogTtl(int showUpdateDialogTtl) {
                    this.showUpdateDialogTtl = showUpdateDialogTtl;
                }

                @Override
                public int getShowUpdateDialogCount() {
                    return showUpdateDialogCount;
                }

                public void setShowUpdateDialogCount(int showUpdateDialogCount) {
                    this.showUpdateDialogCount = showUpdateDialogCount;
                }
            }
        }

        public static class AppWallSectionInfoImpl implements DTOConfiguration.Config.AppWallSectionInfo {
            private String name = "";
            private String subtitle = "";
            private int position;

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            @Override
            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

        public static class AppendingQueryParamsRuleImpl implements DTOConfiguration.Config.AppendingQueryParamsRule {
            private String name = "";
            private List<String> excludedParams = new java.util.ArrayList<>();
            private String suffix = "";
            private String url = "";
            private Map<String,String> queryParams = new java.util.HashMap<>();

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public List<String> getExcludedParams() {
                return excludedParams;
            }

            public void setExcludedParams(List<String> excludedParams) {
                this.excludedParams = excludedParams;
            }

            @Override
            public String getSuffix() {
                return suffix;
            }

            public void setSuffix(String suffix) {
                this.suffix = suffix;
            }

            @Override
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public Map<String,String> getQueryParams() {
                return queryParams;
            }

            public void setQueryParams(Map<String,String> queryParams) {
                this.queryParams = queryParams;
            }
        }

        public static class AuthFlowImpl implements DTOConfiguration.Config.AuthFlow {
            private DTOConfiguration.Config.AuthFlow.TwoStepAuth twoStepAuth = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.TwoStepAuthImpl();
            private boolean pinEnabled;
            private boolean cookieLogin;
            private String redirectUrl = "";
            private boolean smartlockEnabled;
            private boolean autoLogin;
            private String captchaUrl = "";
            private String logoutUrl = "";
            private boolean reauthEnabled;
            private DTOConfiguration.Config.AuthFlow.Smartlock smartlock = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.SmartlockImpl();
            private DTOConfiguration.Config.AuthFlow.AccountManager accountManager = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.AccountManagerImpl();

            @Override
            public DTOConfiguration.Config.AuthFlow.TwoStepAuth getTwoStepAuth() {
                return twoStepAuth;
            }

            public void setTwoStepAuth(DTOConfiguration.Config.AuthFlow.TwoStepAuth twoStepAuth) {
                this.twoStepAuth = twoStepAuth;
            }

            @Override
            public boolean isPinEnabled() {
                return pinEnabled;
            }

            public void setPinEnabled(boolean pinEnabled) {
                this.pinEnabled = pinEnabled;
            }

            @Override
            public boolean isCookieLogin() {
                return cookieLogin;
            }

            public void setCookieLogin(boolean cookieLogin) {
                this.cookieLogin = cookieLogin;
            }

            @Override
            public String getRedirectUrl() {
                return redirectUrl;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }

            @Override
            public boolean isSmartlockEnabled() {
                return smartlockEnabled;
            }

            public void setSmartlockEnabled(boolean smartlockEnabled) {
                this.smartlockEnabled = smartlockEnabled;
            }

            @Override
            public boolean isAutoLogin() {
                return autoLogin;
            }

            public void setAutoLogin(boolean autoLogin) {
                this.autoLogin = autoLogin;
            }

            @Override
            public String getCaptchaUrl() {
                return captchaUrl;
            }

            public void setCaptchaUrl(String captchaUrl) {
                this.captchaUrl = captchaUrl;
            }

            @Override
            public String getLogoutUrl() {
                return logoutUrl;
            }

            public void setLogoutUrl(String logoutUrl) {
                this.logoutUrl = logoutUrl;
            }

            @Override
            public boolean isReauthEnabled() {
                return reauthEnabled;
            }

            public void setReauthEnabled(boolean reauthEnabled) {
                this.reauthEnabled = reauthEnabled;
            }

            @Override
            public DTOConfiguration.Config.AuthFlow.Smartlock getSmartlock() {
                return smartlock;
            }

            public void setSmartlock(DTOConfiguration.Config.AuthFlow.Smartlock smartlock) {
                this.smartlock = smartlock;
            }

            @Override
            public DTOConfiguration.Config.AuthFlow.AccountManager getAccountManager() {
                return accountManager;
            }

            public void setAccountManager(DTOConfiguration.Config.AuthFlow.AccountManager accountManager) {
                this.accountManager = accountManager;
            }

            public static class AccountManagerImpl implements DTOConfiguration.Config.AuthFlow.AccountManager {
                private boolean enable;
                private List<String> domains = new java.util.ArrayList<>();
                private List<String> accountTypes = new java.util.ArrayList<>();

                @Override
                public boolean isEnable() {
                    return enable;
                }

                public void setEnable(boolean enable) {
                    this.enable = enable;
                }

                @Override
                public List<String> getDomains() {
                    return domains;
                }

                public void setDomains(List<String> domains) {
                    this.domains = domains;
                }

                @Override
                public List<String> getAccountTypes() {
                    return accountTypes;
                }

                public void setAccountTypes(List<String> accountTypes) {
                    this.accountTypes = accountTypes;
                }
            }

            public static class SmartlockImpl implements DTOConfiguration.Config.AuthFlow.Smartlock {
                private boolean enabled;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }
            }

            public static class TwoStepAuthImpl implements DTOConfiguration.Config.AuthFlow.TwoStepAuth {
                private boolean required;
                private boolean enabled;
                private String hint = "";
                private boolean rememberMe;
                private boolean backupEnabled;
                private String successUrl = "";
                private boolean fallback;

                @Override
                public boolean isRequired() {
                    return required;
                }

                public void setRequired(boolean required) {
                    this.required = required;
                }

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public String getHint() {
                    return hint;
                }

                public void setHint(String hint) {
                    this.hint = hint;
                }

                @Override
                public boolean isRememberMe() {
                    return rememberMe;
                }

                public void setRememberMe(boolean rememberMe) {
                    this.rememberMe = rememberMe;
                }

                @Override
                public boolean isBackupEnabled() {
                    return backupEnabled;
                }

                public void setBackupEnabled(boolean backupEnabled) {
                    this.backupEnabled = backupEnabled;
                }

                @Override
                public String getSuccessUrl() {
                    return successUrl;
                }

                public void setSuccessUrl(String successUrl) {
                    this.successUrl = successUrl;
                }

                @Override
                public boolean isFallback() {
                    return fallback;
                }

                public void setFallback(boolean fallback) {
                    this.fallback = fallback;
                }
            }
        }

        public static class BarActionsImpl implements DTOConfiguration.Config.BarActions {
            private DTOConfiguration.Config.BarActions.MessagesInThread messagesInThread = new DTOConfigurationImpl.ConfigImpl.BarActionsImpl.MessagesInThreadImpl();

            @Override
            public DTOConfiguration.Config.BarActions.MessagesInThread getMessagesInThread() {
                return messagesInThread;
            }

            public void setMessagesInThread(DTOConfiguration.Config.BarActions.MessagesInThread messagesInThread) {
                this.messagesInThread = messagesInThread;
            }

            public static class MessagesInThreadImpl implements DTOConfiguration.Config.BarActions.MessagesInThread {
                private List<String> alwaysShown = new java.util.ArrayList<>();
                private List<String> ifRoom = new java.util.ArrayList<>();
                private List<String> alwaysHidden = new java.util.ArrayList<>();

                @Override
                public List<String> getAlwaysShown() {
                    return alwaysShown;
                }

                public void setAlwaysShown(List<String> alwaysShown) {
                    this.alwaysShown = alwaysShown;
                }

                @Override
                public List<String> getIfRoom() {
                    return ifRoom;
                }

                public void setIfRoom(List<String> ifRoom) {
                    this.ifRoom = ifRoom;
                }

                @Override
                public List<String> getAlwaysHidden() {
                    return alwaysHidden;
                }

                public void setAlwaysHidden(List<String> alwaysHidden) {
                    this.alwaysHidden = alwaysHidden;
                }
            }
        }

        public static class BigBundleSaveConfigImpl implements DTOConfiguration.Config.BigBundleSaveConfig {
            private boolean enabled;
            private int bundleSizeThreshold;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public int getBundleSizeThreshold() {
                return bundleSizeThreshold;
            }

            public void setBundleSizeThreshold(int bundleSizeThreshold) {
                this.bundleSizeThreshold = bundleSizeThreshold;
            }
        }

        public static class BonusOfflineImpl implements DTOConfiguration.Config.BonusOffline {
            private boolean enabled;
            private boolean promoInToolbarEnabled;
            private boolean promoButtonNewEnabled;
            private boolean promoStarInSidebarEnabled;
            private int syncPeriodInDays;
            private String termsOfAgreementUrl = "";
            private String feedbackUrl = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isPromoInToolbarEnabled() {
                return promoInToolbarEnabled;
            }

            public void setPromoInToolbarEnabled(boolean promoInToolbarEnabled) {
                this.promoInToolbarEnabled = promoInToolbarEnabled;
            }

            @Override
            public boolean isPromoButtonNewEnabled() {
                return promoButtonNewEnabled;
            }

            public void setPromoButtonNewEnabled(boolean promoButtonNewEnabled) {
                this.promoButtonNewEnabled = promoButtonNewEnabled;
            }

            @Override
            public boolean isPromoStarInSidebarEnabled() {
                return promoStarInSidebarEnabled;
            }

            public void setPromoStarInSidebarEnabled(boolean promoStarInSidebarEnabled) {
                this.promoStarInSidebarEnabled = promoStarInSidebarEnabled;
            }

            @Override
            public int getSyncPeriodInDays() {
                return syncPeriodInDays;
            }

            public void setSyncPeriodInDays(int syncPeriodInDays) {
                this.syncPeriodInDays = syncPeriodInDays;
            }

            @Override
            public String getTermsOfAgreementUrl() {
                return termsOfAgreementUrl;
            }

            public void setTermsOfAgreementUrl(String termsOfAgreementUrl) {
                this.termsOfAgreementUrl = termsOfAgreementUrl;
            }

            @Override
            public String getFeedbackUrl() {
                return feedbackUrl;
            }

            public void setFeedbackUrl(String feedbackUrl) {
                this.feedbackUrl = feedbackUrl;
            }
        }

        public static class CalendarPlatesConfigImpl implements DTOConfiguration.Config.CalendarPlatesConfig {
            private DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView icsInMailView = new DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl.IcsInMailViewImpl();
            private DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView mlInMailView = new DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl.MlInMailViewImpl();

            @Override
            public DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView getIcsInMailView() {
                return icsInMailView;
            }

            public void setIcsInMailView(DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView icsInMailView) {
                this.icsInMailView = icsInMailView;
            }

            @Override
            public DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView getMlInMailView() {
                return mlInMailView;
            }

            public void setMlInMailView(DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView mlInMailView) {
                this.mlInMailView = mlInMailView;
            }

            public static class IcsInMailViewImpl implements DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView {
                private boolean enabled;
                private boolean showAttachment;
                private boolean showInline;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public boolean isShowAttachment() {
                    return showAttachment;
                }

                public void setShowAttachment(boolean showAttachment) {
                    this.showAttachment = showAttachment;
                }

                @Override
                public boolean isShowInline() {
                    return showInline;
                }

                public void setShowInline(boolean showInline) {
                    this.showInline = showInline;
                }
            }

            public static class MlInMailViewImpl implements DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView {
                private boolean enabled;
                private List<String> notSupportTypes = new java.util.ArrayList<>();

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public List<String> getNotSupportTypes() {
                    return notSupportTypes;
                }

                public void setNotSupportTypes(List<String> notSupportTypes) {
                    this.notSupportTypes = notSupportTypes;
                }
            }
        }

        public static class CalendarTodoImpl implements DTOConfiguration.Config.CalendarTodo {
            private boolean calendarEnabled;
            private String portalCalendarUrl = "";
            private String calendarNewEventUrl = "";
            private boolean tasksEnabled;
            private String portalTasksUrl = "";
            private List<String> criticalUrls = new java.util.ArrayList<>();
            private List<String> portalCriticalUrls = new java.util.ArrayList<>();
            private List<String> portalEnabledViews = new java.util.ArrayList<>();
            private DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode calendarOfflineMode = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl.CalendarOfflineModeImpl();
            private List<String> portalAuthFailedUrls = new java.util.ArrayList<>();
            private List<String> calendarUrls = new java.util.ArrayList<>();
            private boolean openMessageDeeplinkEnabled;
            private boolean openAttachDeeplinkEnabled;
            private boolean createEventFromMessageEnabled;
            private boolean createEventFromThirdPartyAppsEnabled;
            private String graphQlApiUrl = "";
            private String authType = "";
            private boolean notificationSnoozeButtonEnabled;
            private String calendarForSpecificDayUrl = "";
            private String calendarInvitationsUrl = "";
            private boolean snackbarEventCreatedEnabled;

            @Override
            public boolean isCalendarEnabled() {
                return calendarEnabled;
            }

            public void setCalendarEnabled(boolean calendarEnabled) {
                this.calendarEnabled = calendarEnabled;
            }

            @Override
            public String getPortalCalendarUrl() {
                return portalCalendarUrl;
            }

            public void setPortalCalendarUrl(String portalCalendarUrl) {
                this.portalCalendarUrl = portalCalendarUrl;
            }

            @Override
            public String getCalendarNewEventUrl() {
                return calendarNewEventUrl;
            }

            public void setCalendarNewEventUrl(String calendarNewEventUrl) {
                this.calendarNewEventUrl = calendarNewEventUrl;
            }

            @Override
            public boolean isTasksEnabled() {
                return tasksEnabled;
            }

            public void setTasksEnabled(boolean tasksEnabled) {
                this.tasksEnabled = tasksEnabled;
            }

            @Override
            public String getPortalTasksUrl() {
                return portalTasksUrl;
            }

            public void setPortalTasksUrl(String portalTasksUrl) {
                this.portalTasksUrl = portalTasksUrl;
            }

            @Override
            public List<String> getCriticalUrls() {
                return criticalUrls;
            }

            public void setCriticalUrls(List<String> criticalUrls) {
                this.criticalUrls = criticalUrls;
            }

            @Override
            public List<String> getPortalCriticalUrls() {
                return portalCriticalUrls;
            }

            public void setPortalCriticalUrls(List<String> portalCriticalUrls) {
                this.portalCriticalUrls = portalCriticalUrls;
            }

            @Override
            public List<String> getPortalEnabledViews() {
                return portalEnabledViews;
            }

            public void setPortalEnabledViews(List<String> portalEnabledViews) {
                this.portalEnabledViews = portalEnabledViews;
            }

            @Override
            public DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode getCalendarOfflineMode() {
                return calendarOfflineMode;
            }

            public void setCalendarOfflineMode(DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode calendarOfflineMode) {
                this.calendarOfflineMode = calendarOfflineMode;
            }

            @Override
            public List<String> getPortalAuthFailedUrls() {
                return portalAuthFailedUrls;
            }

            public void setPortalAuthFailedUrls(List<String> portalAuthFailedUrls) {
                this.portalAuthFailedUrls = portalAuthFailedUrls;
            }

            @Override
            public List<String> getCalendarUrls() {
                return calendarUrls;
            }

            public void setCalendarUrls(List<String> calendarUrls) {
                this.calendarUrls = calendarUrls;
            }

            @Override
            public boolean isOpenMessageDeeplinkEnabled() {
                return openMessageDeeplinkEnabled;
            }

            public void setOpenMessageDeeplinkEnabled(boolean openMessageDeeplinkEnabled) {
                this.openMessageDeeplinkEnabled = openMessageDeeplinkEnabled;
            }

            @Override
            public boolean isOpenAttachDeeplinkEnabled() {
                return openAttachDeeplinkEnabled;
            }

            public void setOpenAttachDeeplinkEnabled(boolean openAttachDeeplinkEnabled) {
                this.openAttachDeeplinkEnabled = openAttachDeeplinkEnabled;
            }

            @Override
            public boolean isCreateEventFromMessageEnabled() {
                return createEventFromMessageEnabled;
            }

            public void setCreateEventFromMessageEnabled(boolean createEventFromMessageEnabled) {
                this.createEventFromMessageEnabled = createEventFromMessageEnabled;
            }

            @Override
            public boolean isCreateEventFromThirdPartyAppsEnabled() {
                return createEventFromThirdPartyAppsEnabled;
            }

            public void setCreateEventFromThirdPartyAppsEnabled(boolean createEventFromThirdPartyAppsEnabled) {
                this.createEventFromThirdPartyAppsEnabled = createEventFromThirdPartyAppsEnabled;
            }

            @Override
            public String getGraphQlApiUrl() {
                return graphQlApiUrl;
            }

            public void setGraphQlApiUrl(String graphQlApiUrl) {
                this.graphQlApiUrl = graphQlApiUrl;
            }

            @Override
            public String getAuthType() {
                return authType;
            }

            public void setAuthType(String authType) {
                this.authType = authType;
            }

            @Override
            public boolean isNotificationSnoozeButtonEnabled() {
                return notificationSnoozeButtonEnabled;
            }

            public void setNotificationSnoozeButtonEnabled(boolean notificationSnoozeButtonEnabled) {
                this.notificationSnoozeButtonEnabled = notificationSnoozeButtonEnabled;
            }

            @Override
            public String getCalendarForSpecificDayUrl() {
                return calendarForSpecificDayUrl;
            }

            public void setCalendarForSpecificDayUrl(String calendarForSpecificDayUrl) {
                this.calendarForSpecificDayUrl = calendarForSpecificDayUrl;
            }

            @Override
            public String getCalendarInvitationsUrl() {
                return calendarInvitationsUrl;
            }

            public void setCalendarInvitationsUrl(String calendarInvitationsUrl) {
                this.calendarInvitationsUrl = calendarInvitationsUrl;
            }

            @Override
            public boolean isSnackbarEventCreatedEnabled() {
                return snackbarEventCreatedEnabled;
            }

            public void setSnackbarEventCreatedEnabled(boolean snackbarEventCreatedEnabled) {
                this.snackbarEventCreatedEnabled = snackbarEventCreatedEnabled;
            }

            public static class CalendarOfflineModeImpl implements DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode {
                private boolean enabled;
                private List<String> interceptRequestUrls = new java.util.ArrayList<>();
                private List<String> offlineCriticalUrls = new java.util.ArrayList<>();
                private DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle autoUpdateOfflineBundle = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl.CalendarOfflineModeImpl.AutoUpdateOfflineBundleImpl();

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public List<String> getInterceptRequestUrls() {
                    return interceptRequestUrls;
                }

                public void setInterceptRequestUrls(List<String> interceptRequestUrls) {
                    this.interceptRequestUrls = interceptRequestUrls;
                }

                @Override
                public List<String> getOfflineCriticalUrls() {
                    return offlineCriticalUrls;
                }

                public void setOfflineCriticalUrls(List<String> offlineCriticalUrls) {
                    this.offlineCriticalUrls = offlineCriticalUrls;
                }

                @Override
                public DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle getAutoUpdateOfflineBundle() {
                    return autoUpdateOfflineBundle;
                }

                public void setAutoUpdateOfflineBundle(DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle autoUpdateOfflineBundle) {
                    this.autoUpdateOfflineBundle = autoUpdateOfflineBundle;
                }

                public static class AutoUpdateOfflineBundleImpl implements DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle {
                    private boolean enabled;
                    private DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion preferredVersion = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl.CalendarOfflineModeImpl.AutoUpdateOfflineBundleImpl.PreferredVersionImpl();
                    private String cdnHost = "";
                    private String releaseManifestPath = "";

                    @Override
                    public boolean isEnabled() {
                        return enabled;
                    }

                    public void setEnabled(boolean enabled) {
                        this.enabled = enabled;
                    }

                    @Override
                    public DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion getPreferredVersion() {
                        return preferredVersion;
                    }

                    public void setPreferredVersion(DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion preferredVersion) {
                        this.preferredVersion = preferredVersion;
                    }

                    @Override
                    public String getCdnHost() {
                        return cdnHost;
                    }

                    public void setCdnHost(String cdnHost) {
                        this.cdnHost = cdnHost;
                    }

                    @Override
                    public String getReleaseManifestPath() {
                        return releaseManifestPath;
                    }

                    public void setReleaseManifestPath(String releaseManifestPath) {
                        this.releaseManifestPath = releaseManifestPath;
                    }

                    public static class PreferredVersionImpl implements DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion {
                        private String major = "";
                        private String minor = "";

                        @Override
                        public String getMajor() {
                            return major;
                        }

                        public void setMajor(String major) {
                            this.major = major;
                        }

                        @Override
                        public String getMinor() {
                            return minor;
                        }

                        public void setMinor(String minor) {
                            this.minor = minor;
                        }
                    }
                }
            }
        }

        public static class CalendarWidgetConfigImpl implements DTOConfiguration.Config.CalendarWidgetConfig {
            private boolean visible;
            private int rowCount;
            private int maxEvents;
            private boolean showWeekNumbers;
            private int defaultView;
            private int colorIndex;
            private DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig promo = new DTOConfigurationImpl.ConfigImpl.CalendarWidgetConfigImpl.PromoConfigImpl();

            @Override
            public boolean isVisible() {
                return visible;
            }

            public void setVisible(boolean visible) {
                this.visible = visible;
            }

            @Override
            public int getRowCount() {
                return rowCount;
            }

            public void setRowCount(int rowCount) {
                this.rowCount = rowCount;
            }

            @Override
            public int getMaxEvents() {
                return maxEvents;
            }

            public void setMaxEvents(int maxEvents) {
                this.maxEvents = maxEvents;
            }

            @Override
            public boolean isShowWeekNumbers() {
                return showWeekNumbers;
            }

            public void setShowWeekNumbers(boolean showWeekNumbers) {
                this.showWeekNumbers = showWeekNumbers;
            }

            @Override
            public int getDefaultView() {
                return defaultView;
            }

            public void setDefaultView(int defaultView) {
                this.defaultView = defaultView;
            }

            @Override
            public int getColorIndex() {
                return colorIndex;
            }

            public void setColorIndex(int colorIndex) {
                this.colorIndex = colorIndex;
            }

            @Override
            public DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig getPromo() {
                return promo;
            }

            public void setPromo(DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig promo) {
                this.promo = promo;
            }

            public static class PromoConfigImpl implements DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig {
                private boolean enabled;
                private int type;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        public static class CallerIdentificationImpl implements DTOConfiguration.Config.CallerIdentification {
            private boolean callerIdEnabled;
            private int cacheHours;

            @Override
            public boolean isCallerIdEnabled() {
                return callerIdEnabled;
            }

            public void setCallerIdEnabled(boolean callerIdEnabled) {
                this.callerIdEnabled = callerIdEnabled;
            }

            @Override
            public int getCacheHours() {
                return cacheHours;
            }

            public void setCacheHours(int cacheHours) {
                this.cacheHours = cacheHours;
            }
        }

        public static class CallsImpl implements DTOConfiguration.Config.Calls {
            private boolean recordCalls;
            private boolean autoAnswer;
            private boolean blockUnknown;
            private boolean showCallerName;
            private String reportReason = "";
            private boolean speakerphoneDefault;
            private boolean voiceMailEnabled;
            private boolean videoCallEnabled;
            private boolean conferenceEnabled;
            private boolean callForwarding;
            private List<String> trustedDomains = new java.util.ArrayList<>();
            private int callTimeoutSeconds;

            @Override
            public boolean isRecordCalls() {
                return recordCalls;
            }

            public void setRecordCalls(boolean recordCalls) {
                this.recordCalls = recordCalls;
            }

            @Override
            public boolean isAutoAnswer() {
                return autoAnswer;
            }

            public void setAutoAnswer(boolean autoAnswer) {
                this.autoAnswer = autoAnswer;
            }

            @Override
            public boolean isBlockUnknown() {
                return blockUnknown;
            }

            public void setBlockUnknown(boolean blockUnknown) {
                this.blockUnknown = blockUnknown;
            }

            @Override
            public boolean isShowCallerName() {
                return showCallerName;
            }

            public void setShowCallerName(boolean showCallerName) {
                this.showCallerName = showCallerName;
            }

            @Override
            public String getReportReason() {
                return reportReason;
            }

            public void setReportReason(String reportReason) {
                this.reportReason = reportReason;
            }

            @Override
            public boolean isSpeakerphoneDefault() {
                return speakerphoneDefault;
            }

            public void setSpeakerphoneDefault(boolean speakerphoneDefault) {
                this.speakerphoneDefault = speakerphoneDefault;
            }

            @Override
            public boolean isVoiceMailEnabled() {
                return voiceMailEnabled;
            }

            public void setVoiceMailEnabled(boolean voiceMailEnabled) {
                this.voiceMailEnabled = voiceMailEnabled;
            }

            @Override
            public boolean isVideoCallEnabled() {
                return videoCallEnabled;
            }

            public void setVideoCallEnabled(boolean videoCallEnabled) {
                this.videoCallEnabled = videoCallEnabled;
            }

            @Override
            public boolean isConferenceEnabled() {
                return conferenceEnabled;
            }

            public void setConferenceEnabled(boolean conferenceEnabled) {
                this.conferenceEnabled = conferenceEnabled;
            }

            @Override
            public boolean isCallForwarding() {
                return callForwarding;
            }

            public void setCallForwarding(boolean callForwarding) {
                this.callForwarding = callForwarding;
            }

            @Override
            public List<String> getTrustedDomains() {
                return trustedDomains;
            }

            public void setTrustedDomains(List<String> trustedDomains) {
                this.trustedDomains = trustedDomains;
            }

            @Override
            public int getCallTimeoutSeconds() {
                return callTimeoutSeconds;
            }

            public void setCallTimeoutSeconds(int callTimeoutSeconds) {
                this.callTimeoutSeconds = callTimeoutSeconds;
            }
        }

        public static class CategoryFeedbackConfigImpl implements DTOConfiguration.Config.CategoryFeedbackConfig {
            private boolean enabled;
            private List<Integer> categories = new java.util.ArrayList<>();
            private boolean showFeedback;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public List<Integer> getCategories() {
                return categories;
            }

            public void setCategories(List<Integer> categories) {
                this.categories = categories;
            }

            @Override
            public boolean isShowFeedback() {
                return showFeedback;
            }

            public void setShowFeedback(boolean showFeedback) {
                this.showFeedback = showFeedback;
            }
        }

        public static class ChangeCategoryConfigImpl implements DTOConfiguration.Config.ChangeCategoryConfig {
            private List<String> allowChangeExistingCategoryIn = new java.util.ArrayList<>();
            private List<String> allowAssignCategoryIn = new java.util.ArrayList<>();
            private boolean allowFilterCreation;
            private List<String> transactionCategoriesOrder = new java.util.ArrayList<>();

            @Override
            public List<String> getAllowChangeExistingCategoryIn() {
                return allowChangeExistingCategoryIn;
            }

            public void setAllowChangeExistingCategoryIn(List<String> allowChangeExistingCategoryIn) {
                this.allowChangeExistingCategoryIn = allowChangeExistingCategoryIn;
            }

            @Override
            public List<String> getAllowAssignCategoryIn() {
                return allowAssignCategoryIn;
            }

            public void setAllowAssignCategoryIn(List<String> allowAssignCategoryIn) {
                this.allowAssignCategoryIn = allowAssignCategoryIn;
            }

            @Override
            public boolean isAllowFilterCreation() {
                return allowFilterCreation;
            }

            public void setAllowFilterCreation(boolean allowFilterCreation) {
                this.allowFilterCreation = allowFilterCreation;
            }

            @Override
            public List<String> getTransactionCategoriesOrder() {
                return transactionCategoriesOrder;
            }

            public void setTransactionCategoriesOrder(List<String> transactionCategoriesOrder) {
                this.transactionCategoriesOrder = transactionCategoriesOrder;
            }
        }

        public static class ClickerConfigImpl implements DTOConfiguration.Config.ClickerConfig {
            private boolean enabled;
            private String linkUrl = "";
            private String apiUrl = "";
            private boolean externalLinksWarningEnabled;
            private boolean externalLinksWarningDeeplinkSkipEnabled;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            @Override
            public String getApiUrl() {
                return apiUrl;
            }

            public void setApiUrl(String apiUrl) {
                this.apiUrl = apiUrl;
            }

            @Override
            public boolean isExternalLinksWarningEnabled() {
                return externalLinksWarningEnabled;
            }

            public void setExternalLinksWarningEnabled(boolean externalLinksWarningEnabled) {
                this.externalLinksWarningEnabled = externalLinksWarningEnabled;
            }

            @Override
            public boolean isExternalLinksWarningDeeplinkSkipEnabled() {
                return externalLinksWarningDeeplinkSkipEnabled;
            }

            public void setExternalLinksWarningDeeplinkSkipEnabled(boolean externalLinksWarningDeeplinkSkipEnabled) {
                this.externalLinksWarningDeeplinkSkipEnabled = externalLinksWarningDeeplinkSkipEnabled;
            }
        }

        public static class CloudImpl implements DTOConfiguration.Config.Cloud {
            private boolean saveFolderChooserEnabled;
            private boolean enableStories;
            private boolean enableOpeningPdfInCloud;
            private boolean autouploadEnabled;
            private boolean autouploadIgnoreCloud;

            @Override
            public boolean isSaveFolderChooserEnabled() {
                return saveFolderChooserEnabled;
            }

            public void setSaveFolderChooserEnabled(boolean saveFolderChooserEnabled) {
                this.saveFolderChooserEnabled = saveFolderChooserEnabled;
            }

            @Override
            public boolean isEnableStories() {
                return enableStories;
            }

            public void setEnableStories(boolean enableStories) {
                this.enableStories = enableStories;
            }

            @Override
            public boolean isEnableOpeningPdfInCloud() {
                return enableOpeningPdfInCloud;
            }

            public void setEnableOpeningPdfInCloud(boolean enableOpeningPdfInCloud) {
                this.enableOpeningPdfInCloud = enableOpeningPdfInCloud;
            }

            @Override
            public boolean isAutouploadEnabled() {
                return autouploadEnabled;
            }

            public void setAutouploadEnabled(boolean autouploadEnabled) {
                this.autouploadEnabled = autouploadEnabled;
            }

            @Override
            public boolean isAutouploadIgnoreCloud() {
                return autouploadIgnoreCloud;
            }

            public void setAutouploadIgnoreCloud(boolean autouploadIgnoreCloud) {
                this.autouploadIgnoreCloud = autouploadIgnoreCloud;
            }
        }

        public static class ColoredTagsConfigImpl implements DTOConfiguration.Config.ColoredTagsConfig {
            private boolean enabled;
            private List<String> customOrder = new java.util.ArrayList<>();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public List<String> getCustomOrder() {
                return customOrder;
            }

            public void setCustomOrder(List<String> customOrder) {
                this.customOrder = customOrder;
            }
        }

        public static class ContactCardImpl implements DTOConfiguration.Config.ContactCard {
            private DTOConfiguration.Config.ContactCard.ContactCardActions contactCardActions = new DTOConfigurationImpl.ConfigImpl.ContactCardImpl.ContactCardActionsImpl();

            @Override
            public DTOConfiguration.Config.ContactCard.ContactCardActions getContactCardActions() {
                return contactCardActions;
            }

            public void setContactCardActions(DTOConfiguration.Config.ContactCard.ContactCardActions contactCardActions) {
                this.contactCardActions = contactCardActions;
            }

            public static class ContactCardActionsImpl implements DTOConfiguration.Config.ContactCard.ContactCardActions {
                private String main = "";
                private String secondary = "";
                private List<String> more = new java.util.ArrayList<>();
                private List<String> additional = new java.util.ArrayList<>();

                @Override
                public String getMain() {
                    return main;
                }

                public void setMain(String main) {
                    this.main = main;
                }

                @Override
                public String getSecondary() {
                    return secondary;
                }

                public void setSecondary(String secondary) {
                    this.secondary = secondary;
                }

                @Override
                public List<String> getMore() {
                    return more;
                }

                public void setMore(List<String> more) {
                    this.more = more;
                }

                @Override
                public List<String> getAdditional() {
                    return additional;
                }

                public void setAdditional(List<String> additional) {
                    this.additional = additional;
                }
            }
        }

        public static class ContactsExportImpl implements DTOConfiguration.Config.ContactsExport {
            private boolean enabled;
            private int uploadPeriodInHours;
            private boolean forceExport;
            private boolean hasMenuItem;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public int getUploadPeriodInHours() {
                return uploadPeriodInHours;
            }

            public void setUploadPeriodInHours(int uploadPeriodInHours) {
                this.uploadPeriodInHours = uploadPeriodInHours;
            }

            @Override
            public boolean isForceExport() {
                return forceExport;
            }

            public void setForceExport(boolean forceExport) {
                this.forceExport = forceExport;
            }

            @Override
            public boolean isHasMenuItem() {
                return hasMenuItem;
            }

            public void setHasMenuItem(boolean hasMenuItem) {
                this.hasMenuItem = hasMenuItem;
            }
        }

        public static class CreateEventFromEmailConfigImpl implements DTOConfiguration.Config.CreateEventFromEmailConfig {
            private boolean enabled;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }

        public static class CurrentSurveyImpl implements DTOConfiguration.Config.CurrentSurvey {
            private long surveyId;
            private int surveyStatus;
            private String surveyUrl = "";

            @Override
            public long getSurveyId() {
                return surveyId;
            }

            public void setSurveyId(long surveyId) {
                this.surveyId = surveyId;
            }

            @Override
            public int getSurveyStatus() {
                return surveyStatus;
            }

            public void setSurveyStatus(int surveyStatus) {
                this.surveyStatus = surveyStatus;
            }

            @Override
            public String getSurveyUrl() {
                return surveyUrl;
            }

            public void setSurveyUrl(String surveyUrl) {
                this.surveyUrl = surveyUrl;
            }
        }

        public static class DarkThemeImpl implements DTOConfiguration.Config.DarkTheme {
            private boolean darkThemeEnabled;
            private boolean autoEnabled;
            private String defaultState = "";
            private boolean useAltNightModeMethod;

            @Override
            public boolean isDarkThemeEnabled() {
                return darkThemeEnabled;
            }

            public void setDarkThemeEnabled(boolean darkThemeEnabled) {
                this.darkThemeEnabled = darkThemeEnabled;
            }

            @Override
            public boolean isAutoEnabled() {
                return autoEnabled;
            }

            public void setAutoEnabled(boolean autoEnabled) {
                this.autoEnabled = autoEnabled;
            }

            @Override
            public String getDefaultState() {
                return defaultState;
            }

            public void setDefaultState(String defaultState) {
                this.defaultState = defaultState;
            }

            @Override
            public boolean isUseAltNightModeMethod() {
                return useAltNightModeMethod;
            }

            public void setUseAltNightModeMethod(boolean useAltNightModeMethod) {
                this.useAltNightModeMethod = useAltNightModeMethod;
            }
        }

        public static class DeeplinkSmartReplyImpl implements DTOConfiguration.Config.DeeplinkSmartReply {
            private String type = "";
            private String name = "";
            private String brandName = "";
            private String deeplink = "";
            private DTOConfiguration.Config.DeeplinkSmartReply.Conditions conditions = new DTOConfigurationImpl.ConfigImpl.DeeplinkSmartReplyImpl.ConditionsImpl();

            @Override
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            @Override
            public String getDeeplink() {
                return deeplink;
            }

            public void setDeeplink(String deeplink) {
                this.deeplink = deeplink;
            }

            @Override
            public DTOConfiguration.Config.DeeplinkSmartReply.Conditions getConditions() {
                return conditions;
            }

            public void setConditions(DTOConfiguration.Config.DeeplinkSmartReply.Conditions conditions) {
                this.conditions = conditions;
            }

            public static class ConditionsImpl implements DTOConfiguration.Config.DeeplinkSmartReply.Conditions {
                private String fromRegexp = "";
                private String fromDomain = "";

                @Override
                public String getFromRegexp() {
                    return fromRegexp;
                }

                public void setFromRegexp(String fromRegexp) {
                    this.fromRegexp = fromRegexp;
                }

                @Override
                public String getFromDomain() {
                    return fromDomain;
                }

                public void setFromDomain(String fromDomain) {
                    this.fromDomain = fromDomain;
                }
            }
        }

        public static class DistributorAnchoresImpl implements DTOConfiguration.Config.DistributorAnchores {
            private String name = "";
            private DTOConfiguration.Config.DistributorAnchores.BuildInfo buildInfo = new DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl.BuildInfoImpl();
            private List<DTOConfiguration.Config.DistributorAnchores.DistributorVariables> variables = new java.util.ArrayList<>();

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public DTOConfiguration.Config.DistributorAnchores.BuildInfo getBuildInfo() {
                return buildInfo;
            }

            public void setBuildInfo(DTOConfiguration.Config.DistributorAnchores.BuildInfo buildInfo) {
                this.buildInfo = buildInfo;
            }

            @Override
            public List<DTOConfiguration.Config.DistributorAnchores.DistributorVariables> getVariables() {
                return variables;
            }

            public void setVariables(List<DTOConfiguration.Config.DistributorAnchores.DistributorVariables> variables) {
                this.variables = variables;
            }

            public static class BuildInfoImpl implements DTOConfiguration.Config.DistributorAnchores.BuildInfo {
                private String manufacturer = "";
                private String osVersion = "";
                private String sdkVersion = "";
                private String device = "";
                private String hardware = "";
                private String buildId = "";
                private String buildType = "";
                private String model = "";
                private String product = "";
                private String fingerprint = "";
                private String releaseVersion = "";

                @Override
                public String getManufacturer() {
                    return manufacturer;
                }

                public void setManufacturer(String manufacturer) {
                    this.manufacturer = manufacturer;
                }

                @Override
                public String getOsVersion() {
                    return osVersion;
                }

                public void setOsVersion(String osVersion) {
                    this.osVersion = osVersion;
                }

                @Override
                public String getSdkVersion() {
                    return sdkVersion;
                }

                public void setSdkVersion(String sdkVersion) {
                    this.sdkVersion = sdkVersion;
                }

                @Override
                public String getDevice() {
                    return device;
                }

                public void setDevice(String device) {
                    this.device = device;
                }

                @Override
                public String getHardware() {
                    return hardware;
                }

                public void setHardware(String hardware) {
                    this.hardware = hardware;
                }

                @Override
                public String getBuildId() {
                    return buildId;
                }

                public void setBuildId(String buildId) {
                    this.buildId = buildId;
                }

                @Override
                public String getBuildType() {
                    return buildType;
                }

                public void setBuildType(String buildType) {
                    this.buildType = buildType;
                }

                @Override
                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                @Override
                public String getProduct() {
                    return product;
                }

                public void setProduct(String product) {
                    this.product = product;
                }

                @Override
                public String getFingerprint() {
                    return fingerprint;
                }

                public void setFingerprint(String fingerprint) {
                    this.fingerprint = fingerprint;
                }

                @Override
                public String getReleaseVersion() {
                    return releaseVersion;
                }

                public void setReleaseVersion(String releaseVersion) {
                    this.releaseVersion = releaseVersion;
                }
            }

            public static class DistributorVariablesImpl implements DTOConfiguration.Config.DistributorAnchores.DistributorVariables {
                private String name = "";
                private String pattern = "";

                @Override
                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public String getPattern() {
                    return pattern;
                }

                public void setPattern(String pattern) {
                    this.pattern = pattern;
                }
            }
        }

        public static class DynamicStringsImpl implements DTOConfiguration.Config.DynamicStrings {
            private List<String> keys = new java.util.ArrayList<>();
            private String orientation = "";
            private String width = "";
            private String height = "";
            private Map<String,String> strings = new java.util.HashMap<>();

            @Override
            public List<String> getKeys() {
                return keys;
            }

            public void setKeys(List<String> keys) {
                this.keys = keys;
            }

            @Override
            public String getOrientation() {
                return orientation;
            }

            public void setOrientation(String orientation) {
                this.orientation = orientation;
            }

            @Override
            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            @Override
            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            @Override
            public Map<String,String> getStrings() {
                return strings;
            }

            public void setStrings(Map<String,String> strings) {
                this.strings = strings;
            }
        }

        public static class EditModeTutorialImpl implements DTOConfiguration.Config.EditModeTutorial {
            private boolean enabled;
            private int minLaunchesBeforeFirstShowing;
            private int minLaunchesBeforeSecondShowing;
            private int minLaunchesWithoutInteractionBeforeFirstShowing;
            private int minLaunchesWithoutInteractionBeforeSecondShowing;
            private String type = "";
            private DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide slide = new DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl.EditModeTutorialSlideImpl();
            private DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList list = new DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl.EditModeTutorialListImpl();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public int getMinLaunchesBeforeFirstShowing() {
                return minLaunchesBeforeFirstShowing;
            }

            public void setMinLaunchesBeforeFirstShowing(int minLaunchesBeforeFirstShowing) {
                this.minLaunchesBeforeFirstShowing = minLaunchesBeforeFirstShowing;
            }

            @Override
            public int getMinLaunchesBeforeSecondShowing() {
                return minLaunchesBeforeSecondShowing;
            }

            public void setMinLaunchesBeforeSecondShowing(int minLaunchesBeforeSecondShowing) {
                this.minLaunchesBeforeSecondShowing = minLaunchesBeforeSecondShowing;
            }

            @Override
            public int getMinLaunchesWithoutInteractionBeforeFirstShowing() {
                return minLaunchesWithoutInteractionBeforeFirstShowing;
            }

            public void setMinLaunchesWithoutInteractionBeforeFirstShowing(int minLaunchesWithoutInteractionBeforeFirstShowing) {
                this.minLaunchesWithoutInteractionBeforeFirstShowing = minLaunchesWithoutInteractionBeforeFirstShowing;
            }

            @Override
            public int getMinLaunchesWithoutInteractionBeforeSecondShowing() {
                return minLaunchesWithoutInteractionBeforeSecondShowing;
            }

            public void setMinLaunchesWithoutInteractionBeforeSecondShowing(int minLaunchesWithoutInteractionBeforeSecondShowing) {
                this.minLaunchesWithoutInteractionBeforeSecondShowing = minLaunchesWithoutInteractionBeforeSecondShowing;
            }

            @Override
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide getSlide() {
                return slide;
            }

            public void setSlide(DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide slide) {
                this.slide = slide;
            }

            @Override
            public DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList getList() {
                return list;
            }

            public void setList(DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList list) {
                this.list = list;
            }

            public static class EditModeTutorialListImpl implements DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList {
                private String type = "";

                @Override
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            public static class EditModeTutorialSlideImpl implements DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide {
                private boolean addPulsar;
                private boolean addClose;
                private boolean closeOnClickEverywhere;

                @Override
                public boolean isAddPulsar() {
                    return addPulsar;
                }

                public void setAddPulsar(boolean addPulsar) {
                    this.addPulsar = addPulsar;
                }

                @Override
                public boolean isAddClose() {
                    return addClose;
                }

                public void setAddClose(boolean addClose) {
                    this.addClose = addClose;
                }

                @Override
                public boolean isCloseOnClickEverywhere() {
                    return closeOnClickEverywhere;
                }

                public void setCloseOnClickEverywhere(boolean closeOnClickEverywhere) {
                    this.closeOnClickEverywhere = closeOnClickEverywhere;
                }
            }
        }

        public static class EmailToMyselfSuggestionsImpl implements DTOConfiguration.Config.EmailToMyselfSuggestions {
            private boolean dropDownListEnabled;
            private boolean addressBookEnabled;
            private boolean forceShowingEmailInDropDown;
            private boolean showingEmailInAddressBook;

            @Override
            public boolean isDropDownListEnabled() {
                return dropDownListEnabled;
            }

            public void setDropDownListEnabled(boolean dropDownListEnabled) {
                this.dropDownListEnabled = dropDownListEnabled;
            }

            @Override
            public boolean isAddressBookEnabled() {
                return addressBookEnabled;
            }

            public void setAddressBookEnabled(boolean addressBookEnabled) {
                this.addressBookEnabled = addressBookEnabled;
            }

            @Override
            public boolean isForceShowingEmailInDropDown() {
                return forceShowingEmailInDropDown;
            }

            public void setForceShowingEmailInDropDown(boolean forceShowingEmailInDropDown) {
                this.forceShowingEmailInDropDown = forceShowingEmailInDropDown;
            }

            @Override
            public boolean isShowingEmailInAddressBook() {
                return showingEmailInAddressBook;
            }

            public void setShowingEmailInAddressBook(boolean showingEmailInAddressBook) {
                this.showingEmailInAddressBook = showingEmailInAddressBook;
            }
        }

        public static class EmptyStateImpl implements DTOConfiguration.Config.EmptyState {
            private boolean visible;
            private boolean title;
            private boolean icon;

            @Override
            public boolean isVisible() {
                return visible;
            }

            public void setVisible(boolean visible) {
                this.visible = visible;
            }

            @Override
            public boolean isTitle() {
                return title;
            }

            public void setTitle(boolean title) {
                this.title = title;
            }

            @Override
            public boolean isIcon() {
                return icon;
            }

            public void setIcon(boolean icon) {
                this.icon = icon;
            }
        }

        public static class EsiaConfigImpl implements DTOConfiguration.Config.EsiaConfig {
            private boolean loginEnabled;
            private boolean registrationEnabled;
            private String help2faErrorUrl = "";

            @Override
            public boolean isLoginEnabled() {
                return loginEnabled;
            }

            public void setLoginEnabled(boolean loginEnabled) {
                this.loginEnabled = loginEnabled;
            }

            @Override
            public boolean isRegistrationEnabled() {
                return registrationEnabled;
            }

            public void setRegistrationEnabled(boolean registrationEnabled) {
                this.registrationEnabled = registrationEnabled;
            }

            @Override
            public String getHelp2faErrorUrl() {
                return help2faErrorUrl;
            }

            public void setHelp2faErrorUrl(String help2faErrorUrl) {
                this.help2faErrorUrl = help2faErrorUrl;
            }
        }

        public static class FabImpl implements DTOConfiguration.Config.Fab {
            private int background;
            private int icon;
            private boolean visible;

            @Override
            public int getBackground() {
                return background;
            }

            public void setBackground(int background) {
                this.background = background;
            }

            @Override
            public int getIcon() {
                return icon;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }

            @Override
            public boolean isVisible() {
                return visible;
            }

            public void setVisible(boolean visible) {
                this.visible = visible;
            }
        }

        public static class FastReplyImpl implements DTOConfiguration.Config.FastReply {
            private boolean replyEnabled;
            private boolean replyDefault;
            private String replyAction = "";
            private boolean replyFlag;
            private int replyCount;

            @Override
            public boolean isReplyEnabled() {
                return replyEnabled;
            }

            public void setReplyEnabled(boolean replyEnabled) {
                this.replyEnabled = replyEnabled;
            }

            @Override
            public boolean isReplyDefault() {
                return replyDefault;
            }

            public void setReplyDefault(boolean replyDefault) {
                this.replyDefault = replyDefault;
            }

            @Override
            public String getReplyAction() {
                return replyAction;
            }

            public void setReplyAction(String replyAction) {
                this.replyAction = replyAction;
            }

            @Override
            public boolean isReplyFlag() {
                return replyFlag;
            }

            public void setReplyFlag(boolean replyFlag) {
                this.replyFlag = replyFlag;
            }

            @Override
            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }
        }

        public static class FullscreenMenuItemPromosImpl implements DTOConfiguration.Config.FullscreenMenuItemPromos {
            private String promoId = "";
            private String promoTitle = "";
            private String promoDescription = "";
            private int maxShowingNumber;
            private int showingFrequency;
            private String menuItemId = "";

            @Override
            public String getPromoId() {
                return promoId;
            }

            public void setPromoId(String promoId) {
                this.promoId = promoId;
            }

            @Override
            public String getPromoTitle() {
                return promoTitle;
            }

            public void setPromoTitle(String promoTitle) {
                this.promoTitle = promoTitle;
            }

            @Override
            public String getPromoDescription() {
                return promoDescription;
            }

            public void setPromoDescription(String promoDescription) {
                this.promoDescription = promoDescription;
            }

            @Override
            public int getMaxShowingNumber() {
                return maxShowingNumber;
            }

            public void setMaxShowingNumber(int maxShowingNumber) {
                this.maxShowingNumber = maxShowingNumber;
            }

            @Override
            public int getShowingFrequency() {
                return showingFrequency;
            }

            public void setShowingFrequency(int showingFrequency) {
                this.showingFrequency = showingFrequency;
            }

            @Override
            public String getMenuItemId() {
                return menuItemId;
            }

            public void setMenuItemId(String menuItemId) {
                this.menuItemId = menuItemId;
            }
        }

        public static class GooglePayImpl implements DTOConfiguration.Config.GooglePay {
            private String merchantId = "";
            private DTOConfiguration.Config.GooglePay.PaymentPlates paymentPlates = new DTOConfigurationImpl.ConfigImpl.GooglePayImpl.PaymentPlatesImpl();

            @Override
            public String getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
            }

            @Override
            public DTOConfiguration.Config.GooglePay.PaymentPlates getPaymentPlates() {
                return paymentPlates;
            }

            public void setPaymentPlates(DTOConfiguration.Config.GooglePay.PaymentPlates paymentPlates) {
                this.paymentPlates = paymentPlates;
            }

            public static class PaymentPlatesImpl implements DTOConfiguration.Config.GooglePay.PaymentPlates {
                private List<String> blockedProviders = new java.util.ArrayList<>();
                private boolean showFeeInfo;
                private boolean instantPayEnabled;
                private String appName = "";
                private String platformFilter = "";
                private List<String> bankList = new java.util.ArrayList<>();
                private List<String> partnerList = new java.util.ArrayList<>();
                private List<String> providerList = new java.util.ArrayList<>();
                private List<DTOConfiguration.Config.GooglePay.PaymentPlates.Fee> fees = new java.util.ArrayList<>();

                @Override
                public List<String> getBlockedProviders() {
                    return blockedProviders;
                }

                public void setBlockedProviders(List<String> blockedProviders) {
                    this.blockedProviders = blockedProviders;
                }

                @Override
                public boolean isShowFeeInfo() {
                    return showFeeInfo;
                }

                public void setShowFeeInfo(boolean showFeeInfo) {
                    this.showFeeInfo = showFeeInfo;
                }

                @Override
                public boolean isInstantPayEnabled() {
                    return instantPayEnabled;
                }

                public void setInstantPayEnabled(boolean instantPayEnabled) {
                    this.instantPayEnabled = instantPayEnabled;
                }

                @Override
                public String getAppName() {
                    return appName;
                }

                public void setAppName(String appName) {
                    this.appName = appName;
                }

                @Override
                public String getPlatformFilter() {
                    return platformFilter;
                }

                public void setPlatformFilter(String platformFilter) {
                    this.platformFilter = platformFilter;
                }

                @Override
                public List<String> getBankList() {
                    return bankList;
                }

                public void setBankList(List<String> bankList) {
                    this.bankList = bankList;
                }

                @Override
                public List<String> getPartnerList() {
                    return partnerList;
                }

                public void setPartnerList(List<String> partnerList) {
                    this.partnerList = partnerList;
                }

                @Override
                public List<String> getProviderList() {
                    return providerList;
                }

                public void setProviderList(List<String> providerList) {
                    this.providerList = providerList;
                }

                @Override
                public List<DTOConfiguration.Config.GooglePay.PaymentPlates.Fee> getFees() {
                    return fees;
                }

                public void setFees(List<DTOConfiguration.Config.GooglePay.PaymentPlates.Fee> fees) {
                    this.fees = fees;
                }

                public static class FeeImpl implements DTOConfiguration.Config.GooglePay.PaymentPlates.Fee {
                    private String merchantId = "";
                    private String feePercentage = "";
                    private String minFeeSum = "";

                    @Override
                    public String getMerchantId() {
                        return merchantId;
                    }

                    public void setMerchantId(String merchantId) {
                        this.merchantId = merchantId;
                    }

                    @Override
                    public String getFeePercentage() {
                        return feePercentage;
                    }

                    public void setFeePercentage(String feePercentage) {
                        this.feePercentage = feePercentage;
                    }

                    @Override
                    public String getMinFeeSum() {
                        return minFeeSum;
                    }

                    public void setMinFeeSum(String minFeeSum) {
                        this.minFeeSum = minFeeSum;
                    }
                }
            }
        }

        public static class HighlightsImpl implements DTOConfiguration.Config.Highlights {
            private String featureName = "";
            private boolean highlightSettingsButton;
            private boolean highlightToolbarCounter;
            private String highlightSettingsItem = "";
            private boolean goStraightToHighlightedItem;

            @Override
            public String getFeatureName() {
                return featureName;
            }

            public void setFeatureName(String featureName) {
                this.featureName = featureName;
            }

            @Override
            public boolean isHighlightSettingsButton() {
                return highlightSettingsButton;
            }

            public void setHighlightSettingsButton(boolean highlightSettingsButton) {
                this.highlightSettingsButton = highlightSettingsButton;
            }

            @Override
            public boolean isHighlightToolbarCounter() {
                return highlightToolbarCounter;
            }

            public void setHighlightToolbarCounter(boolean highlightToolbarCounter) {
                this.highlightToolbarCounter = highlightToolbarCounter;
            }

            @Override
            public String getHighlightSettingsItem() {
                return highlightSettingsItem;
            }

            public void setHighlightSettingsItem(String highlightSettingsItem) {
                this.highlightSettingsItem = highlightSettingsItem;
            }

            @Override
            public boolean isGoStraightToHighlightedItem() {
                return goStraightToHighlightedItem;
            }

            public void setGoStraightToHighlightedItem(boolean goStraightToHighlightedItem) {
                this.goStraightToHighlightedItem = goStraightToHighlightedItem;
            }
        }

        public static class ImportantLetterReminderImpl implements DTOConfiguration.Config.ImportantLetterReminder {
            private boolean enabled;
            private int morning;
            private int afternoon;
            private int evening;
            private int diffInMinutes;
            private int minTimeInMinutes;
            private int defaultCustomOffset;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public int getMorning() {
                return morning;
            }

            public void setMorning(int morning) {
                this.morning = morning;
            }

            @Override
            public int getAfternoon() {
                return afternoon;
            }

            public void setAfternoon(int afternoon) {
                this.afternoon = afternoon;
            }

            @Override
            public int getEvening() {
                return evening;
            }

            public void setEvening(int evening) {
                this.evening = evening;
            }

            @Override
            public int getDiffInMinutes() {
                return diffInMinutes;
            }

            public void setDiffInMinutes(int diffInMinutes) {
                this.diffInMinutes = diffInMinutes;
            }

            @Override
            public int getMinTimeInMinutes() {
                return minTimeInMinutes;
            }

            public void setMinTimeInMinutes(int minTimeInMinutes) {
                this.minTimeInMinutes = minTimeInMinutes;
            }

            @Override
            public int getDefaultCustomOffset() {
                return defaultCustomOffset;
            }

            public void setDefaultCustomOffset(int defaultCustomOffset) {
                this.defaultCustomOffset = defaultCustomOffset;
            }
        }

        public static class InAppReviewImpl implements DTOConfiguration.Config.InAppReview {
            private boolean reviewEnabled;
            private long reviewDelay;
            private long reviewFirstDate;
            private long reviewLastDate;
            private int reviewInterval;

            @Override
            public boolean isReviewEnabled() {
                return reviewEnabled;
            }

            public void setReviewEnabled(boolean reviewEnabled) {
                this.reviewEnabled = reviewEnabled;
            }

            @Override
            public long getReviewDelay() {
                return reviewDelay;
            }

            public void setReviewDelay(long reviewDelay) {
                this.reviewDelay = reviewDelay;
            }

            @Override
            public long getReviewFirstDate() {
                return reviewFirstDate;
            }

            public void setReviewFirstDate(long reviewFirstDate) {
                this.reviewFirstDate = reviewFirstDate;
            }

            @Override
            public long getReviewLastDate() {
                return reviewLastDate;
            }

            public void setReviewLastDate(long reviewLastDate) {
                this.reviewLastDate = reviewLastDate;
            }

            @Override
            public int getReviewInterval() {
                return reviewInterval;
            }

            public void setReviewInterval(int reviewInterval) {
                this.reviewInterval = reviewInterval;
            }
        }

        public static class InstalledPackagesImpl implements DTOConfiguration.Config.InstalledPackages {
            private String name = "";
            private String packageName = "";

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getPackageName() {
                return packageName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }
        }

        public static class KasperskyConfigImpl implements DTOConfiguration.Config.KasperskyConfig {
            private String promoType = "";
            private boolean antivirusItemEnabled;
            private boolean showInfoEnabled;
            private String infoBtnLink = "";
            private int safeAttachPlate;
            private List<Long> safeAttachPlateExcludeFolders = new java.util.ArrayList<>();

            @Override
            public String getPromoType() {
                return promoType;
            }

            public void setPromoType(String promoType) {
                this.promoType = promoType;
            }

            @Override
            public boolean isAntivirusItemEnabled() {
                return antivirusItemEnabled;
            }

            public void setAntivirusItemEnabled(boolean antivirusItemEnabled) {
                this.antivirusItemEnabled = antivirusItemEnabled;
            }

            @Override
            public boolean isShowInfoEnabled() {
                return showInfoEnabled;
            }

            public void setShowInfoEnabled(boolean showInfoEnabled) {
                this.showInfoEnabled = showInfoEnabled;
            }

            @Override
            public String getInfoBtnLink() {
                return infoBtnLink;
            }

            public void setInfoBtnLink(String infoBtnLink) {
                this.infoBtnLink = infoBtnLink;
            }

            @Override
            public int getSafeAttachPlate() {
                return safeAttachPlate;
            }

            public void setSafeAttachPlate(int safeAttachPlate) {
                this.safeAttachPlate = safeAttachPlate;
            }

            @Override
            public List<Long> getSafeAttachPlateExcludeFolders() {
                return safeAttachPlateExcludeFolders;
            }

            public void setSafeAttachPlateExcludeFolders(List<Long> safeAttachPlateExcludeFolders) {
                this.safeAttachPlateExcludeFolders = safeAttachPlateExcludeFolders;
            }
        }

        public static class LastSeenImpl implements DTOConfiguration.Config.LastSeen {
            private boolean enabled;
            private boolean lastSeen;
            private boolean shown;
            private long timeoutMs;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isLastSeen() {
                return lastSeen;
            }

            public void setLastSeen(boolean lastSeen) {
                this.lastSeen = lastSeen;
            }

            @Override
            public boolean isShown() {
                return shown;
            }

            public void setShown(boolean shown) {
                this.shown = shown;
            }

            @Override
            public long getTimeoutMs() {
                return timeoutMs;
            }

            public void setTimeoutMs(long timeoutMs) {
                this.timeoutMs = timeoutMs;
            }
        }

        public static class LeelooDesignImpl implements DTOConfiguration.Config.LeelooDesign {
            private boolean enabled;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }

        public static class LicenseAgreementImpl implements DTOConfiguration.Config.LicenseAgreement {
            private String title = "";
            private String linkUrl = "";
            private String hint = "";
            private String subtitle = "";
            private String displayMode = "";
            private String buttonText = "";
            private boolean accepted;
            private boolean showAgain;
            private boolean dismissed;

            @Override
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            @Override
            public String getHint() {
                return hint;
            }

            public void setHint(String hint) {
                this.hint = hint;
            }

            @Override
            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            @Override
            public String getDisplayMode() {
                return displayMode;
            }

            public void setDisplayMode(String displayMode) {
                this.displayMode = displayMode;
            }

            @Override
            public String getButtonText() {
                return buttonText;
            }

            public void setButtonText(String buttonText) {
                this.buttonText = buttonText;
            }

            @Override
            public boolean isAccepted() {
                return accepted;
            }

            public void setAccepted(boolean accepted) {
                this.accepted = accepted;
            }

            @Override
            public boolean isShowAgain() {
                return showAgain;
            }

            public void setShowAgain(boolean showAgain) {
                this.showAgain = showAgain;
            }

            @Override
            public boolean isDismissed() {
                return dismissed;
            }

            public void setDismissed(boolean dismissed) {
                this.dismissed = dismissed;
            }
        }

        public static class LinksReplacementRuleImpl implements DTOConfiguration.Config.LinksReplacementRule {
            private String name = "";
            private Map<String,String> attributesMapping = new java.util.HashMap<>();
            private List<DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions> conditions = new java.util.ArrayList<>();
            private String url = "";

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public Map<String,String> getAttributesMapping() {
                return attributesMapping;
            }

            public void setAttributesMapping(Map<String,String> attributesMapping) {
                this.attributesMapping = attributesMapping;
            }

            @Override
            public List<DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions> getConditions() {
                return conditions;
            }

            public void setConditions(List<DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions> conditions) {
                this.conditions = conditions;
            }

            @Override
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public static class LinksReplacementRuleConditionsImpl implements DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions {
                private String key = "";
                private String operator = "";
                private String value = "";

                @Override
                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                @Override
                public String getOperator() {
                    return operator;
                }

                public void setOperator(String operator) {
                    this.operator = operator;
                }

                @Override
                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        public static class MailAppDeepLinkImpl implements DTOConfiguration.Config.MailAppDeepLink {
            private String pattern = "";
            private String host = "";
            private String path = "";
            private Map<String,String> queryParams = new java.util.HashMap<>();
            private String scheme = "";

            @Override
            public String getPattern() {
                return pattern;
            }

            public void setPattern(String pattern) {
                this.pattern = pattern;
            }

            @Override
            public String getHost() {
                return host;
            }

            public void setHost(String host) {
                this.host = host;
            }

            @Override
            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            @Override
            public Map<String,String> getQueryParams() {
                return queryParams;
            }

            public void setQueryParams(Map<String,String> queryParams) {
                this.queryParams = queryParams;
            }

            @Override
            public String getScheme() {
                return scheme;
            }

            public void setScheme(String scheme) {
                this.scheme = scheme;
            }
        }

        public static class MailsListAttachesPreviewImpl implements DTOConfiguration.Config.MailsListAttachesPreview {
            private String mode = "";
            private List<Long> attachIds = new java.util.ArrayList<>();

            @Override
            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            @Override
            public List<Long> getAttachIds() {
                return attachIds;
            }

            public void setAttachIds(List<Long> attachIds) {
                this.attachIds = attachIds;
            }
        }

        public static class MailsListPaymentPlatesImpl implements DTOConfiguration.Config.MailsListPaymentPlates {
            private List<String> enabled = new java.util.ArrayList<>();
            private boolean previewImageEnabled;
            private boolean mapEnabled;
            private int mapZoom;
            private String mapUrl = "";
            private List<String> allowedMerchants = new java.util.ArrayList<>();
            private List<String> excludedMerchants = new java.util.ArrayList<>();
            private boolean closeButtonEnabled;

            @Override
            public List<String> getEnabled() {
                return enabled;
            }

            public void setEnabled(List<String> enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isPreviewImageEnabled() {
                return previewImageEnabled;
            }

            public void setPreviewImageEnabled(boolean previewImageEnabled) {
                this.previewImageEnabled = previewImageEnabled;
            }

            @Override
            public boolean isMapEnabled() {
                return mapEnabled;
            }

            public void setMapEnabled(boolean mapEnabled) {
                this.mapEnabled = mapEnabled;
            }

            @Override
            public int getMapZoom() {
                return mapZoom;
            }

            public void setMapZoom(int mapZoom) {
                this.mapZoom = mapZoom;
            }

            @Override
            public String getMapUrl() {
                return mapUrl;
            }

            public void setMapUrl(String mapUrl) {
                this.mapUrl = mapUrl;
            }

            @Override
            public List<String> getAllowedMerchants() {
                return allowedMerchants;
            }

            public void setAllowedMerchants(List<String> allowedMerchants) {
                this.allowedMerchants = allowedMerchants;
            }

            @Override
            public List<String> getExcludedMerchants() {
                return excludedMerchants;
            }

            public void setExcludedMerchants(List<String> excludedMerchants) {
                this.excludedMerchants = excludedMerchants;
            }

            @Override
            public boolean isCloseButtonEnabled() {
                return closeButtonEnabled;
            }

            public void setCloseButtonEnabled(boolean closeButtonEnabled) {
                this.closeButtonEnabled = closeButtonEnabled;
            }
        }

        public static class MailsListPrefetcherDelayImpl implements DTOConfiguration.Config.MailsListPrefetcherDelay {
            private int defaultDelay;
            private Map<String,String> customFolders = new java.util.HashMap<>();

            @Override
            public int getDefaultDelay() {
                return defaultDelay;
            }

            public void setDefaultDelay(int defaultDelay) {
                this.defaultDelay = defaultDelay;
            }

            @Override
            public Map<String,String> getCustomFolders() {
                return customFolders;
            }

            public void setCustomFolders(Map<String,String> customFolders) {
                this.customFolders = customFolders;
            }
        }

        public static class MailsListViewImpl implements DTOConfiguration.Config.MailsListView {
            private String forceHideSnippetSettings = "";
            private String forceHideAvatarSettings = "";
            private String useGrouping = "";
            private boolean groupingSettingDefaultValue;

            @Override
            public String getForceHideSnippetSettings() {
                return forceHideSnippetSettings;
            }

            public void setForceHideSnippetSettings(String forceHideSnippetSettings) {
                this.forceHideSnippetSettings = forceHideSnippetSettings;
            }

            @Override
            public String getForceHideAvatarSettings() {
                return forceHideAvatarSettings;
            }

            public void setForceHideAvatarSettings(String forceHideAvatarSettings) {
                this.forceHideAvatarSettings = forceHideAvatarSettings;
            }

            @Override
            public String getUseGrouping() {
                return useGrouping;
            }

            public void setUseGrouping(String useGrouping) {
                this.useGrouping = useGrouping;
            }

            @Override
            public boolean isGroupingSettingDefaultValue() {
                return groupingSettingDefaultValue;
            }

            public void setGroupingSettingDefaultValue(boolean groupingSettingDefaultValue) {
                this.groupingSettingDefaultValue = groupingSettingDefaultValue;
            }
        }

        public static class MarusiaImpl implements DTOConfiguration.Config.Marusia {
            private boolean marusiaEnabled;
            private boolean anonSessionEnabled;
            private boolean mailSkillEnabled;
            private boolean welcomeLogoEnabled;
            private String marusiaReadMail = "";
            private boolean marusiaSkillFlowModeEnabled;
            private boolean deeplinksEnabled;
            private boolean snowPromoEnabled;
            private boolean marusiaShowPromoPopup;
            private boolean marusiaShowAudioPromoPopup;
            private String marusiaPromoPopupTitle = "";
            private String marusiaPromoPopupSubtitle = "";
            private boolean marusiaTabLogoAnimationEnabled;
            private boolean marusiaImportantMessagesEnabled;
            private boolean marusiaVkCapabilitiesEnabled;

            @Override
            public boolean isMarusiaEnabled() {
                return marusiaEnabled;
            }

            public void setMarusiaEnabled(boolean marusiaEnabled) {
                this.marusiaEnabled = marusiaEnabled;
            }

            @Override
            public boolean isAnonSessionEnabled() {
                return anonSessionEnabled;
            }

            public void setAnonSessionEnabled(boolean anonSessionEnabled) {
                this.anonSessionEnabled = anonSessionEnabled;
            }

            @Override
            public boolean isMailSkillEnabled() {
                return mailSkillEnabled;
            }

            public void setMailSkillEnabled(boolean mailSkillEnabled) {
                this.mailSkillEnabled = mailSkillEnabled;
            }

            @Override
            public boolean isWelcomeLogoEnabled() {
                return welcomeLogoEnabled;
            }

            public void setWelcomeLogoEnabled(boolean welcomeLogoEnabled) {
                this.welcomeLogoEnabled = welcomeLogoEnabled;
            }

            @Override
            public String getMarusiaReadMail() {
                return marusiaReadMail;
            }

            public void setMarusiaReadMail(String marusiaReadMail) {
                this.marusiaReadMail = marusiaReadMail;
            }

            @Override
            public boolean isMarusiaSkillFlowModeEnabled() {
                return marusiaSkillFlowModeEnabled;
            }

            public void setMarusiaSkillFlowModeEnabled(boolean marusiaSkillFlowModeEnabled) {
                this.marusiaSkillFlowModeEnabled = marusiaSkillFlowModeEnabled;
            }

            @Override
            public boolean isDeeplinksEnabled() {
                return deeplinksEnabled;
            }

            public void setDeeplinksEnabled(boolean deeplinksEnabled) {
                this.deeplinksEnabled = deeplinksEnabled;
            }

            @Override
            public boolean isSnowPromoEnabled() {
                return snowPromoEnabled;
            }

            public void setSnowPromoEnabled(boolean snowPromoEnabled) {
                this.snowPromoEnabled = snowPromoEnabled;
            }

            @Override
            public boolean isMarusiaShowPromoPopup() {
                return marusiaShowPromoPopup;
            }

            public void setMarusiaShowPromoPopup(boolean marusiaShowPromoPopup) {
                this.marusiaShowPromoPopup = marusiaShowPromoPopup;
            }

            @Override
            public boolean isMarusiaShowAudioPromoPopup() {
                return marusiaShowAudioPromoPopup;
            }

            public void setMarusiaShowAudioPromoPopup(boolean marusiaShowAudioPromoPopup) {
                this.marusiaShowAudioPromoPopup = marusiaShowAudioPromoPopup;
            }

            @Override
            public String getMarusiaPromoPopupTitle() {
                return marusiaPromoPopupTitle;
            }

            public void setMarusiaPromoPopupTitle(String marusiaPromoPopupTitle) {
                this.marusiaPromoPopupTitle = marusiaPromoPopupTitle;
            }

            @Override
            public String getMarusiaPromoPopupSubtitle() {
                return marusiaPromoPopupSubtitle;
            }

            public void setMarusiaPromoPopupSubtitle(String marusiaPromoPopupSubtitle) {
                this.marusiaPromoPopupSubtitle = marusiaPromoPopupSubtitle;
            }

            @Override
            public boolean isMarusiaTabLogoAnimationEnabled() {
                return marusiaTabLogoAnimationEnabled;
            }

            public void setMarusiaTabLogoAnimationEnabled(boolean marusiaTabLogoAnimationEnabled) {
                this.marusiaTabLogoAnimationEnabled = marusiaTabLogoAnimationEnabled;
            }

            @Override
            public boolean isMarusiaImportantMessagesEnabled() {
                return marusiaImportantMessagesEnabled;
            }

            public void setMarusiaImportantMessagesEnabled(boolean marusiaImportantMessagesEnabled) {
                this.marusiaImportantMessagesEnabled = marusiaImportantMessagesEnabled;
            }

            @Override
            public boolean isMarusiaVkCapabilitiesEnabled() {
                return marusiaVkCapabilitiesEnabled;
            }

            public void setMarusiaVkCapabilitiesEnabled(boolean marusiaVkCapabilitiesEnabled) {
                this.marusiaVkCapabilitiesEnabled = marusiaVkCapabilitiesEnabled;
            }
        }

        public static class MassOperationsAnyFolderImpl implements DTOConfiguration.Config.MassOperationsAnyFolder {
            private boolean enabled;
            private DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions anyFolderActions = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions getAnyFolderActions() {
                return anyFolderActions;
            }

            public void setAnyFolderActions(DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions anyFolderActions) {
                this.anyFolderActions = anyFolderActions;
            }

            public static class AnyFolderActionsImpl implements DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions {
                private DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail hasUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl.AnyFolderHasUnreadMailImpl();
                private DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail noUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl.AnyFolderNoUnreadMailImpl();

                @Override
                public DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail getHasUnreadMail() {
                    return hasUnreadMail;
                }

                public void setHasUnreadMail(DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail hasUnreadMail) {
                    this.hasUnreadMail = hasUnreadMail;
                }

                @Override
                public DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail getNoUnreadMail() {
                    return noUnreadMail;
                }

                public void setNoUnreadMail(DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail noUnreadMail) {
                    this.noUnreadMail = noUnreadMail;
                }

                public static class AnyFolderHasUnreadMailImpl implements DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail {
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                    }
                }

                public static class AnyFolderNoUnreadMailImpl implements DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail {
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                    }
                }
            }
        }

        public static class MassOperationsMetaThreadImpl implements DTOConfiguration.Config.MassOperationsMetaThread {
            private List<Long> ids = new java.util.ArrayList<>();
            private DTOConfiguration.Config.MassOperationsMetaThread.Actions actions = new DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl.ActionsImpl();

            @Override
            public List<Long> getIds() {
                return ids;
            }

            public void setIds(List<Long> ids) {
                this.ids = ids;
            }

            @Override
            public DTOConfiguration.Config.MassOperationsMetaThread.Actions getActions() {
                return actions;
            }

            public void setActions(DTOConfiguration.Config.MassOperationsMetaThread.Actions actions) {
                this.actions = actions;
            }

            public static class ActionsImpl implements DTOConfiguration.Config.MassOperationsMetaThread.Actions {
                private DTOConfiguration.Config.MassOperationsMetaThread.Actions.HasUnreadMail hasUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl.ActionsImpl.HasUnreadMailImpl();
                private DTOConfiguration.Config.MassOperationsMetaThread.Actions.NoUnreadMail noUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl.ActionsImpl.NoUnreadMailImpl();

                @Override
                public DTOConfiguration.Config.MassOperationsMetaThread.Actions.HasUnreadMail getHasUnreadMail() {
                    return hasUnreadMail;
                }

                public void setHasUnreadMail(DTOConfiguration.Config.MassOperationsMetaThread.Actions.HasUnreadMail hasUnreadMail) {
                    this.hasUnreadMail = hasUnreadMail;
                }

                @Override
                public DTOConfiguration.Config.MassOperationsMetaThread.Actions.NoUnreadMail getNoUnreadMail() {
                    return noUnreadMail;
                }

                public void setNoUnreadMail(DTOConfiguration.Config.MassOperationsMetaThread.Actions.NoUnreadMail noUnreadMail) {
                    this.noUnreadMail = noUnreadMail;
                }

                public static class HasUnreadMailImpl implements DTOConfiguration.Config.MassOperationsMetaThread.Actions.HasUnreadMail {
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                    }
                }

                public static class NoUnreadMailImpl implements DTOConfiguration.Config.MassOperationsMetaThread.Actions.NoUnreadMail {
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                    }
                }
            }
        }

        public static class MassOperationsSearchImpl implements DTOConfiguration.Config.MassOperationsSearch {
            private boolean enabled;
            private DTOConfiguration.Config.MassOperationsSearch.SearchActions searchActions = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public DTOConfiguration.Config.MassOperationsSearch.SearchActions getSearchActions() {
                return searchActions;
            }

            public void setSearchActions(DTOConfiguration.Config.MassOperationsSearch.SearchActions searchActions) {
                this.searchActions = searchActions;
            }

            public static class SearchActionsImpl implements DTOConfiguration.Config.MassOperationsSearch.SearchActions {
                private DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail hasUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl.SearchHasUnreadMailImpl();
                private DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail noUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl.SearchNoUnreadMailImpl();

                @Override
                public DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail getHasUnreadMail() {
                    return hasUnreadMail;
                }

                public void setHasUnreadMail(DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail hasUnreadMail) {
                    this.hasUnreadMail = hasUnreadMail;
                }

                @Override
                public DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail getNoUnreadMail() {
                    return noUnreadMail;
                }

                public void setNoUnreadMail(DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail noUnreadMail) {
                    this.noUnreadMail = noUnreadMail;
                }

                public static class SearchHasUnreadMailImpl implements DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail {
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                    }
                }

                public static class SearchNoUnreadMailImpl implements DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail {
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                    }
                }
            }
        }

        public static class MetaThreadConfigImpl implements DTOConfiguration.Config.MetaThreadConfig {
            private boolean showSubject;
            private List<Long> folders = new java.util.ArrayList<>();
            private DTOConfiguration.Config.MetaThreadConfig.Status status = new DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl.StatusImpl();
            private boolean showNewCounter;
            private boolean boldDomainsEnabled;
            private boolean undoEnabled;
            private boolean newSettingsEnabled;
            private DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig metathreadsPromo = new DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl.MetaThreadsPromoConfigImpl();

            @Override
            public boolean isShowSubject() {
                return showSubject;
            }

            public void setShowSubject(boolean showSubject) {
                this.showSubject = showSubject;
            }

            @Override
            public List<Long> getFolders() {
                return folders;
            }

            public void setFolders(List<Long> folders) {
                this.folders = folders;
            }

            @Override
            public DTOConfiguration.Config.MetaThreadConfig.Status getStatus() {
                return status;
            }

            public void setStatus(DTOConfiguration.Config.MetaThreadConfig.Status status) {
                this.status = status;
            }

            @Override
            public boolean isShowNewCounter() {
                return showNewCounter;
            }

            public void setShowNewCounter(boolean showNewCounter) {
                this.showNewCounter = showNewCounter;
            }

            @Override
            public boolean isBoldDomainsEnabled() {
                return boldDomainsEnabled;
            }

            public void setBoldDomainsEnabled(boolean boldDomainsEnabled) {
                this.boldDomainsEnabled = boldDomainsEnabled;
            }

            @Override
            public boolean isUndoEnabled() {
                return undoEnabled;
            }

            public void setUndoEnabled(boolean undoEnabled) {
                this.undoEnabled = undoEnabled;
            }

            @Override
            public boolean isNewSettingsEnabled() {
                return newSettingsEnabled;
            }

            public void setNewSettingsEnabled(boolean newSettingsEnabled) {
                this.newSettingsEnabled = newSettingsEnabled;
            }

            @Override
            public DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig getMetathreadsPromo() {
                return metathreadsPromo;
            }

            public void setMetathreadsPromo(DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig metathreadsPromo) {
                this.metathreadsPromo = metathreadsPromo;
            }

            public static class MetaThreadsPromoConfigImpl implements DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig {
                private boolean enabled;
                private int startCounter;
                private int version;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public int getStartCounter() {
                    return startCounter;
                }

                public void setStartCounter(int startCounter) {
                    this.startCounter = startCounter;
                }

                @Override
                public int getVersion() {
                    return version;
                }

                public void setVersion(int version) {
                    this.version = version;
                }
            }

            public static class StatusImpl implements DTOConfiguration.Config.MetaThreadConfig.Status {
                private String forceEnabled = "";
                private String forceDisabled = "";
                private String useUiFlag = "";
                private String defaultPolicy = "";

                @Override
                public String getForceEnabled() {
                    return forceEnabled;
                }

                public void setForceEnabled(String forceEnabled) {
                    this.forceEnabled = forceEnabled;
                }

                @Override
                public String getForceDisabled() {
                    return forceDisabled;
                }

                public void setForceDisabled(String forceDisabled) {
                    this.forceDisabled = forceDisabled;
                }

                @Override
                public String getUseUiFlag() {
                    return useUiFlag;
                }

                public void setUseUiFlag(String useUiFlag) {
                    this.useUiFlag = useUiFlag;
                }

                @Override
                public String getDefaultPolicy() {
                    return defaultPolicy;
                }

                public void setDefaultPolicy(String defaultPolicy) {
                    this.defaultPolicy = defaultPolicy;
                }
            }
        }

        public static class MiniappsImpl implements DTOConfiguration.Config.Miniapps {
            private String usage = "";
            private String launcherMode = "";
            private String homeUrl = "";
            private String openType = "";

            @Override
            public String getUsage() {
                return usage;
            }

            public void setUsage(String usage) {
                this.usage = usage;
            }

            @Override
            public String getLauncherMode() {
                return launcherMode;
            }

            public void setLauncherMode(String launcherMode) {
                this.launcherMode = launcherMode;
            }

            @Override
            public String getHomeUrl() {
                return homeUrl;
            }

            public void setHomeUrl(String homeUrl) {
                this.homeUrl = homeUrl;
            }

            @Override
            public String getOpenType() {
                return openType;
            }

            public void setOpenType(String openType) {
                this.openType = openType;
            }
        }

        public static class MultiaccPromoImpl implements DTOConfiguration.Config.MultiaccPromo {
            private boolean enabled;
            private boolean emailPromoEnabled;
            private int period;
            private int appRunsBeforeStart;
            private boolean forceShow;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isEmailPromoEnabled() {
                return emailPromoEnabled;
            }

            public void setEmailPromoEnabled(boolean emailPromoEnabled) {
                this.emailPromoEnabled = emailPromoEnabled;
            }

            @Override
            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
            }

            @Override
            public int getAppRunsBeforeStart() {
                return appRunsBeforeStart;
            }

            public void setAppRunsBeforeStart(int appRunsBeforeStart) {
                this.appRunsBeforeStart = appRunsBeforeStart;
            }

            @Override
            public boolean isForceShow() {
                return forceShow;
            }

            public void setForceShow(boolean forceShow) {
                this.forceShow = forceShow;
            }
        }

        public static class MyTrackerImpl implements DTOConfiguration.Config.MyTracker {
            private boolean flushOnBackgroundEnabled;
            private boolean flushOnAccountSwitchEnabled;
            private boolean setCustomUserIdsCallRemoved;

            @Override
            public boolean isFlushOnBackgroundEnabled() {
                return flushOnBackgroundEnabled;
            }

            public void setFlushOnBackgroundEnabled(boolean flushOnBackgroundEnabled) {
                this.flushOnBackgroundEnabled = flushOnBackgroundEnabled;
            }

            @Override
            public boolean isFlushOnAccountSwitchEnabled() {
                return flushOnAccountSwitchEnabled;
            }

            public void setFlushOnAccountSwitchEnabled(boolean flushOnAccountSwitchEnabled) {
                this.flushOnAccountSwitchEnabled = flushOnAccountSwitchEnabled;
            }

            @Override
            public boolean isSetCustomUserIdsCallRemoved() {
                return setCustomUserIdsCallRemoved;
            }

            public void setSetCustomUserIdsCallRemoved(boolean setCustomUserIdsCallRemoved) {
                this.setCustomUserIdsCallRemoved = setCustomUserIdsCallRemoved;
            }
        }

        public static class NewActionsDrawerImpl implements DTOConfiguration.Config.NewActionsDrawer {
            private boolean enabled;
            private int contactsCount;
            private boolean createNewTaskEnabled;
            private boolean createNewEventEnabled;
            private List<DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions> appsNameToActions = new java.util.ArrayList<>();
            private DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle emailToMyselfStyle = new DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl.EmailToMyselfStyleImpl();
            private String actionsViewType = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public int getContactsCount() {
                return contactsCount;
            }

            public void setContactsCount(int contactsCount) {
                this.contactsCount = contactsCount;
            }

            @Override
            public boolean isCreateNewTaskEnabled() {
                return createNewTaskEnabled;
            }

            public void setCreateNewTaskEnabled(boolean createNewTaskEnabled) {
                this.createNewTaskEnabled = createNewTaskEnabled;
            }

            @Override
            public boolean isCreateNewEventEnabled() {
                return createNewEventEnabled;
            }

            public void setCreateNewEventEnabled(boolean createNewEventEnabled) {
                this.createNewEventEnabled = createNewEventEnabled;
            }

            @Override
            public List<DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions> getAppsNameToActions() {
                return appsNameToActions;
            }

            public void setAppsNameToActions(List<DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions> appsNameToActions) {
                this.appsNameToActions = appsNameToActions;
            }

            @Override
            public DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle getEmailToMyselfStyle() {
                return emailToMyselfStyle;
            }

            public void setEmailToMyselfStyle(DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle emailToMyselfStyle) {
                this.emailToMyselfStyle = emailToMyselfStyle;
            }

            @Override
            public String getActionsViewType() {
                return actionsViewType;
            }

            public void setActionsViewType(String actionsViewType) {
                this.actionsViewType = actionsViewType;
            }

            public static class AppsNameToActionsImpl implements DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions {
                private String appName = "";
                private List<String> actions = new java.util.ArrayList<>();
                private int sortOrder;

                @Override
                public String getAppName() {
                    return appName;
                }

                public void setAppName(String appName) {
                    this.appName = appName;
                }

                @Override
                public List<String> getActions() {
                    return actions;
                }

                public void setActions(List<String> actions) {
                    this.actions = actions;
                }

                @Override
                public int getSortOrder() {
                    return sortOrder;
                }

                public void setSortOrder(int sortOrder) {
                    this.sortOrder = sortOrder;
                }
            }

            public static class EmailToMyselfStyleImpl implements DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle {
                private String iconStyle = "";
                private String titleDynamicStringKey = "";
                private String titleTypeface = "";
                private String titleFontFamily = "";
                private String titleTextColor = "";

                @Override
                public String getIconStyle() {
                    return iconStyle;
                }

                public void setIconStyle(String iconStyle) {
                    this.iconStyle = iconStyle;
                }

                @Override
                public String getTitleDynamicStringKey() {
                    return titleDynamicStringKey;
                }

                public void setTitleDynamicStringKey(String titleDynamicStringKey) {
                    this.titleDynamicStringKey = titleDynamicStringKey;
                }

                @Override
                public String getTitleTypeface() {
                    return titleTypeface;
                }

                public void setTitleTypeface(String titleTypeface) {
                    this.titleTypeface = titleTypeface;
                }

                @Override
                public String getTitleFontFamily() {
                    return titleFontFamily;
                }

                public void setTitleFontFamily(String titleFontFamily) {
                    this.titleFontFamily = titleFontFamily;
                }

                @Override
                public String getTitleTextColor() {
                    return titleTextColor;
                }

                public void setTitleTextColor(String titleTextColor) {
                    this.titleTextColor = titleTextColor;
                }
            }
        }

        public static class NewAuthSdkConfigImpl implements DTOConfiguration.Config.NewAuthSdkConfig {
            private boolean enabled;
            private boolean nativeGoogleSignInEnabled;
            private boolean serviceChooserFragmentIsEnabled;
            private boolean vkMainLoginScreenFragmentEnabled;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isNativeGoogleSignInEnabled() {
                return nativeGoogleSignInEnabled;
            }

            public void setNativeGoogleSignInEnabled(boolean nativeGoogleSignInEnabled) {
                this.nativeGoogleSignInEnabled = nativeGoogleSignInEnabled;
            }

            @Override
            public boolean isServiceChooserFragmentIsEnabled() {
                return serviceChooserFragmentIsEnabled;
            }

            public void setServiceChooserFragmentIsEnabled(boolean serviceChooserFragmentIsEnabled) {
                this.serviceChooserFragmentIsEnabled = serviceChooserFragmentIsEnabled;
            }

            @Override
            public boolean isVkMainLoginScreenFragmentEnabled() {
                return vkMainLoginScreenFragmentEnabled;
            }

            public void setVkMainLoginScreenFragmentEnabled(boolean vkMainLoginScreenFragmentEnabled) {
                this.vkMainLoginScreenFragmentEnabled = vkMainLoginScreenFragmentEnabled;
            }
        }

        public static class NewEmailPopupImpl implements DTOConfiguration.Config.NewEmailPopup {
            private boolean enabled;
            private boolean showOnLaunch;
            private boolean showInInbox;
            private boolean showOnCompose;
            private int delayDays;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isShowOnLaunch() {
                return showOnLaunch;
            }

            public void setShowOnLaunch(boolean showOnLaunch) {
                this.showOnLaunch = showOnLaunch;
            }

            @Override
            public boolean isShowInInbox() {
                return showInInbox;
            }

            public void setShowInInbox(boolean showInInbox) {
                this.showInInbox = showInInbox;
            }

            @Override
            public boolean isShowOnCompose() {
                return showOnCompose;
            }

            public void setShowOnCompose(boolean showOnCompose) {
                this.showOnCompose = showOnCompose;
            }

            @Override
            public int getDelayDays() {
                return delayDays;
            }

            public void setDelayDays(int delayDays) {
                this.delayDays = delayDays;
            }
        }

        public static class NotificationFilterPromoImpl implements DTOConfiguration.Config.NotificationFilterPromo {
            private boolean enabled;
            private int days;
            private int maxShows;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            @Override
            public int getMaxShows() {
                return maxShows;
            }

            public void setMaxShows(int maxShows) {
                this.maxShows = maxShows;
            }
        }

        public static class NotificationSmartRepliesImpl implements DTOConfiguration.Config.NotificationSmartReplies {
            private boolean enabled;
            private boolean markReadEnabled;
            private String actionOnSelect = "";
            private int retriesAmountLimit;
            private int retryDelay;
            private long sendDelay;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isMarkReadEnabled() {
                return markReadEnabled;
            }

            public void setMarkReadEnabled(boolean markReadEnabled) {
                this.markReadEnabled = markReadEnabled;
            }

            @Override
            public String getActionOnSelect() {
                return actionOnSelect;
            }

            public void setActionOnSelect(String actionOnSelect) {
                this.actionOnSelect = actionOnSelect;
            }

            @Override
            public int getRetriesAmountLimit() {
                return retriesAmountLimit;
            }

            public void setRetriesAmountLimit(int retriesAmountLimit) {
                this.retriesAmountLimit = retriesAmountLimit;
            }

            @Override
            public int getRetryDelay() {
                return retryDelay;
            }

            public void setRetryDelay(int retryDelay) {
                this.retryDelay = retryDelay;
            }

            @Override
            public long getSendDelay() {
                return sendDelay;
            }

            public void setSendDelay(long sendDelay) {
                this.sendDelay = sendDelay;
            }
        }

        public static class NpcPromoImpl implements DTOConfiguration.Config.NpcPromo {
            private boolean enabled;
            private int frequency;
            private List<Integer> segmentIds = new java.util.ArrayList<>();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public int getFrequency() {
                return frequency;
            }

            public void setFrequency(int frequency) {
                this.frequency = frequency;
            }

            @Override
            public List<Integer> getSegmentIds() {
                return segmentIds;
            }

            public void setSegmentIds(List<Integer> segmentIds) {
                this.segmentIds = segmentIds;
            }
        }

        public static class OAuthButtonConfigImpl implements DTOConfiguration.Config.OAuthButtonConfig {
            private boolean showEmail;
            private boolean showUserInfoMultipleAccounts;

            @Override
            public boolean isShowEmail() {
                return showEmail;
            }

            public void setShowEmail(boolean showEmail) {
                this.showEmail = showEmail;
            }

            @Override
            public boolean isShowUserInfoMultipleAccounts() {
                return showUserInfoMultipleAccounts;
            }

            public void setShowUserInfoMultipleAccounts(boolean showUserInfoMultipleAccounts) {
                this.showUserInfoMultipleAccounts = showUserInfoMultipleAccounts;
            }
        }

        public static class OkTracerImpl implements DTOConfiguration.Config.OkTracer {
            private boolean enabled;
            private boolean coldStartEnabled;
            private boolean crashEnabled;
            private boolean lagEnabled;
            private DTOConfiguration.Config.OkTracer.DiskUsage diskUsage = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.DiskUsageImpl();
            private DTOConfiguration.Config.OkTracer.HeapDump heapDump = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.HeapDumpImpl();
            private DTOConfiguration.Config.OkTracer.SystraceProfiling systraceProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl();
            private DTOConfiguration.Config.OkTracer.SamplingProfiling samplingProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isColdStartEnabled() {
                return coldStartEnabled;
            }

            public void setColdStartEnabled(boolean coldStartEnabled) {
                this.coldStartEnabled = coldStartEnabled;
            }

            @Override
            public boolean isCrashEnabled() {
                return crashEnabled;
            }

            public void setCrashEnabled(boolean crashEnabled) {
                this.crashEnabled = crashEnabled;
            }

            @Override
            public boolean isLagEnabled() {
                return lagEnabled;
            }

            public void setLagEnabled(boolean lagEnabled) {
                this.lagEnabled = lagEnabled;
            }

            @Override
            public DTOConfiguration.Config.OkTracer.DiskUsage getDiskUsage() {
                return diskUsage;
            }

            public void setDiskUsage(DTOConfiguration.Config.OkTracer.DiskUsage diskUsage) {
                this.diskUsage = diskUsage;
            }

            @Override
            public DTOConfiguration.Config.OkTracer.HeapDump getHeapDump() {
                return heapDump;
            }

            public void setHeapDump(DTOConfiguration.Config.OkTracer.HeapDump heapDump) {
                this.heapDump = heapDump;
            }

            @Override
            public DTOConfiguration.Config.OkTracer.SystraceProfiling getSystraceProfiling() {
                return systraceProfiling;
            }

            public void setSystraceProfiling(DTOConfiguration.Config.OkTracer.SystraceProfiling systraceProfiling) {
                this.systraceProfiling = systraceProfiling;
            }

            @Override
            public DTOConfiguration.Config.OkTracer.SamplingProfiling getSamplingProfiling() {
                return samplingProfiling;
            }

            public void setSamplingProfiling(DTOConfiguration.Config.OkTracer.SamplingProfiling samplingProfiling) {
                this.samplingProfiling = samplingProfiling;
            }

            public static class DiskUsageImpl implements DTOConfiguration.Config.OkTracer.DiskUsage {
                private boolean enabled;
                private long probability;
                private long interestingSize;
                private List<String> paths = new java.util.ArrayList<>();

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public long getProbability() {
                    return probability;
                }

                public void setProbability(long probability) {
                    this.probability = probability;
                }

                @Override
                public long getInterestingSize() {
                    return interestingSize;
                }

                public void setInterestingSize(long interestingSize) {
                    this.interestingSize = interestingSize;
                }

                @Override
                public List<String> getPaths() {
                    return paths;
                }

                public void setPaths(List<String> paths) {
                    this.paths = paths;
                }
            }

            public static class HeapDumpImpl implements DTOConfiguration.Config.OkTracer.HeapDump {
                private boolean enabled;
                private long probability;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public long getProbability() {
                    return probability;
                }

                public void setProbability(long probability) {
                    this.probability = probability;
                }
            }

            public static class SamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling {
                private boolean enabled;
                private int duration;
                private DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling appStartSampling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.AppStartSamplingProfilingImpl();
                private DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling appStartUiSampling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.AppStartUiSamplingProfilingImpl();
                private DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling uiStartAnrSampling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.UiStartAnrSamplingProfilingImpl();
                private DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling uiStartFreezeSampling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.UiStartFreezeSamplingProfilingImpl();

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling getAppStartSampling() {
                    return appStartSampling;
                }

                public void setAppStartSampling(DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling appStartSampling) {
                    this.appStartSampling = appStartSampling;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling getAppStartUiSampling() {
                    return appStartUiSampling;
                }

                public void setAppStartUiSampling(DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling appStartUiSampling) {
                    this.appStartUiSampling = appStartUiSampling;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling getUiStartAnrSampling() {
                    return uiStartAnrSampling;
                }

                public void setUiStartAnrSampling(DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling uiStartAnrSampling) {
                    this.uiStartAnrSampling = uiStartAnrSampling;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling getUiStartFreezeSampling() {
                    return uiStartFreezeSampling;
                }

                public void setUiStartFreezeSampling(DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling uiStartFreezeSampling) {
                    this.uiStartFreezeSampling = uiStartFreezeSampling;
                }

                public static class AppStartSamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling {
                    private long threshold;
                    private long interval;

                    @Override
                    public long getThreshold() {
                        return threshold;
                    }

                    public void setThreshold(long threshold) {
                        this.threshold = threshold;
                    }

                    @Override
                    public long getInterval() {
                        return interval;
                    }

                    public void setInterval(long interval) {
                        this.interval = interval;
                    }
                }

                public static class AppStartUiSamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling {
                    private long threshold;
                    private long interval;

                    @Override
                    public long getThreshold() {
                        return threshold;
                    }

                    public void setThreshold(long threshold) {
                        this.threshold = threshold;
                    }

                    @Override
                    public long getInterval() {
                        return interval;
                    }

                    public void setInterval(long interval) {
                        this.interval = interval;
                    }
                }

                public static class UiStartAnrSamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling {
                    private long probability;
                    private long interestingDuration;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                    }
                }

                public static class UiStartFreezeSamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling {
                    private long probability;
                    private long interestingDuration;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                    }
                }
            }

            public static class SystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling {
                private boolean enabled;
                private int duration;
                private DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling appStartSystrace = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.AppStartSystraceProfilingImpl();
                private DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling appStartUiSystrace = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.AppStartUiSystraceProfilingImpl();
                private DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling uiStartAnrSystrace = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.UiStartAnrSystraceProfilingImpl();
                private DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling uiStartFreezeSystrace = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.UiStartFreezeSystraceProfilingImpl();

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling getAppStartSystrace() {
                    return appStartSystrace;
                }

                public void setAppStartSystrace(DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling appStartSystrace) {
                    this.appStartSystrace = appStartSystrace;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling getAppStartUiSystrace() {
                    return appStartUiSystrace;
                }

                public void setAppStartUiSystrace(DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling appStartUiSystrace) {
                    this.appStartUiSystrace = appStartUiSystrace;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling getUiStartAnrSystrace() {
                    return uiStartAnrSystrace;
                }

                public void setUiStartAnrSystrace(DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling uiStartAnrSystrace) {
                    this.uiStartAnrSystrace = uiStartAnrSystrace;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling getUiStartFreezeSystrace() {
                    return uiStartFreezeSystrace;
                }

                public void setUiStartFreezeSystrace(DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling uiStartFreezeSystrace) {
                    this.uiStartFreezeSystrace = uiStartFreezeSystrace;
                }

                public static class AppStartSystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling {
                    private long threshold;
                    private long interval;

                    @Override
                    public long getThreshold() {
                        return threshold;
                    }

                    public void setThreshold(long threshold) {
                        this.threshold = threshold;
                    }

                    @Override
                    public long getInterval() {
                        return interval;
                    }

                    public void setInterval(long interval) {
                        this.interval = interval;
                    }
                }

                public static class AppStartUiSystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling {
                    private long threshold;
                    private long interval;

                    @Override
                    public long getThreshold() {
                        return threshold;
                    }

                    public void setThreshold(long threshold) {
                        this.threshold = threshold;
                    }

                    @Override
                    public long getInterval() {
                        return interval;
                    }

                    public void setInterval(long interval) {
                        this.interval = interval;
                    }
                }

                public static class UiStartAnrSystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling {
                    private long probability;
                    private long interestingDuration;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                    }
                }

                public static class UiStartFreezeSystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling {
                    private long probability;
                    private long interestingDuration;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                    }
                }
            }
        }

        public static class OmicronPromoPlatesImpl implements DTOConfiguration.Config.OmicronPromoPlates {
            private List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> promos = new java.util.ArrayList<>();

            @Override
            public List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> getPromos() {
                return promos;
            }

            public void setPromos(List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> promos) {
                this.promos = promos;
            }

            public static class OmicronPromoImpl implements DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo {
                private String id = "";
                private String theme = "";
                private String type = "";
                private DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition closeButton = new DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl.CloseButtonDefinitionImpl();
                private DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule rule = new DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl.PlateRuleImpl();

                @Override
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                @Override
                public String getTheme() {
                    return theme;
                }

                public void setTheme(String theme) {
                    this.theme = theme;
                }

                @Override
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                @Override
                public DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition getCloseButton() {
                    return closeButton;
                }

                public void setCloseButton(DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition closeButton) {
                    this.closeButton = closeButton;
                }

                @Override
                public DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule getRule() {
                    return rule;
                }

                public void setRule(DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule rule) {
                    this.rule = rule;
                }

                public static class CloseButtonDefinitionImpl implements DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition {
                    private boolean enabled;
                    private String color = "";
                    private String textColor = "";

                    @Override
                    public boolean isEnabled() {
                        return enabled;
                    }

                    public void setEnabled(boolean enabled) {
                        this.enabled = enabled;
                    }

                    @Override
                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    @Override
                    public String getTextColor() {
                        return textColor;
                    }

                    public void setTextColor(String textColor) {
                        this.textColor = textColor;
                    }
                }

                public static class PlateRuleImpl implements DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule {
                    private int limit;
                    private int priority;

                    @Override
                    public int getLimit() {
                        return limit;
                    }

                    public void setLimit(int limit) {
                        this.limit = limit;
                    }

                    @Override
                    public int getPriority() {
                        return priority;
                    }

                    public void setPriority(int priority) {
                        this.priority = priority;
                    }
                }
            }
        }

        public static class OpenInWebviewImpl implements DTOConfiguration.Config.OpenInWebview {
            private boolean enabled;
            private boolean webviewEnabled;
            private List<String> urls = new java.util.ArrayList<>();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isWebviewEnabled() {
                return webviewEnabled;
            }

            public void setWebviewEnabled(boolean webviewEnabled) {
                this.webviewEnabled = webviewEnabled;
            }

            @Override
            public List<String> getUrls() {
                return urls;
            }

            public void setUrls(List<String> urls) {
                this.urls = urls;
            }
        }

        public static class OrderStatusImpl implements DTOConfiguration.Config.OrderStatus {
            private boolean enabled;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }

        public static class ParentalControlImpl implements DTOConfiguration.Config.ParentalControl {
            private boolean blockEnabled;
            private boolean enabled;
            private boolean pinEnabled;
            private boolean timeoutEnabled;
            private long timeoutMinutes;

            @Override
            public boolean isBlockEnabled() {
                return blockEnabled;
            }

            public void setBlockEnabled(boolean blockEnabled) {
                this.blockEnabled = blockEnabled;
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isPinEnabled() {
                return pinEnabled;
            }

            public void setPinEnabled(boolean pinEnabled) {
                this.pinEnabled = pinEnabled;
            }

            @Override
            public boolean isTimeoutEnabled() {
                return timeoutEnabled;
            }

            public void setTimeoutEnabled(boolean timeoutEnabled) {
                this.timeoutEnabled = timeoutEnabled;
            }

            @Override
            public long getTimeoutMinutes() {
                return timeoutMinutes;
            }

            public void setTimeoutMinutes(long timeoutMinutes) {
                this.timeoutMinutes = timeoutMinutes;
            }
        }

        public static class PaymentCenterSettingsImpl implements DTOConfiguration.Config.PaymentCenterSettings {
            private String url = "";
            private boolean showBanner;
            private boolean autoRenew;
            private int retryLimit;
            private int graceDays;
            private boolean trialEnabled;
            private String paymentMethod = "";

            @Override
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public boolean isShowBanner() {
                return showBanner;
            }

            public void setShowBanner(boolean showBanner) {
                this.showBanner = showBanner;
            }

            @Override
            public boolean isAutoRenew() {
                return autoRenew;
            }

            public void setAutoRenew(boolean autoRenew) {
                this.autoRenew = autoRenew;
            }

            @Override
            public int getRetryLimit() {
                return retryLimit;
            }

            public void setRetryLimit(int retryLimit) {
                this.retryLimit = retryLimit;
            }

            @Override
            public int getGraceDays() {
                return graceDays;
            }

            public void setGraceDays(int graceDays) {
                this.graceDays = graceDays;
            }

            @Override
            public boolean isTrialEnabled() {
                return trialEnabled;
            }

            public void setTrialEnabled(boolean trialEnabled) {
                this.trialEnabled = trialEnabled;
            }

            @Override
            public String getPaymentMethod() {
                return paymentMethod;
            }

            public void setPaymentMethod(String paymentMethod) {
                this.paymentMethod = paymentMethod;
            }
        }

        public static class PermissionViewDesignImpl implements DTOConfiguration.Config.PermissionViewDesign {
            private boolean withCloseButton;
            private boolean withSkipButton;

            @Override
            public boolean isWithCloseButton() {
                return withCloseButton;
            }

            public void setWithCloseButton(boolean withCloseButton) {
                this.withCloseButton = withCloseButton;
            }

            @Override
            public boolean isWithSkipButton() {
                return withSkipButton;
            }

            public void setWithSkipButton(boolean withSkipButton) {
                this.withSkipButton = withSkipButton;
            }
        }

        public static class PermittedCookiesImpl implements DTOConfiguration.Config.PermittedCookies {
            private String domain = "";
            private String cookieName = "";

            @Override
            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            @Override
            public String getCookieName() {
                return cookieName;
            }

            public void setCookieName(String cookieName) {
                this.cookieName = cookieName;
            }
        }

        public static class PhishingConfigImpl implements DTOConfiguration.Config.PhishingConfig {
            private boolean plateEnabled;
            private String plateTextVariant = "";
            private boolean highlightEmailEnabled;

            @Override
            public boolean isPlateEnabled() {
                return plateEnabled;
            }

            public void setPlateEnabled(boolean plateEnabled) {
                this.plateEnabled = plateEnabled;
            }

            @Override
            public String getPlateTextVariant() {
                return plateTextVariant;
            }

            public void setPlateTextVariant(String plateTextVariant) {
                this.plateTextVariant = plateTextVariant;
            }

            @Override
            public boolean isHighlightEmailEnabled() {
                return highlightEmailEnabled;
            }

            public void setHighlightEmailEnabled(boolean highlightEmailEnabled) {
                this.highlightEmailEnabled = highlightEmailEnabled;
            }
        }

        public static class PopularContactSectionImpl implements DTOConfiguration.Config.PopularContactSection {
            private boolean popularContactsEnabled;
            private int popularContactsCount;

            @Override
            public boolean isPopularContactsEnabled() {
                return popularContactsEnabled;
            }

            public void setPopularContactsEnabled(boolean popularContactsEnabled) {
                this.popularContactsEnabled = popularContactsEnabled;
            }

            @Override
            public int getPopularContactsCount() {
                return popularContactsCount;
            }

            public void setPopularContactsCount(int popularContactsCount) {
                this.popularContactsCount = popularContactsCount;
            }
        }

        public static class PortalImpl implements DTOConfiguration.Config.Portal {
            private boolean autoLogin;
            private boolean portalVisible;
            private int retryCount;
            private boolean menuEnabled;
            private boolean linkShown;
            private boolean badgeEnabled;
            private String source = "";
            private boolean appsChooserInSettings;
            private String clickTarget = "";
            private List<String> allowedApps = new java.util.ArrayList<>();
            private String appName = "";
            private List<String> blockedApps = new java.util.ArrayList<>();
            private long lastSyncTime;
            private boolean showStats;
            private boolean defaultOn;
            private List<String> fallbackApps = new java.util.ArrayList<>();
            private boolean fastMode;
            private DTOConfiguration.Config.Portal.Notifications notifications = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl();
            private Map<String,String> extras = new java.util.HashMap<>();
            private List<String> history = new java.util.ArrayList<>();

            @Override
            public boolean isAutoLogin() {
                return autoLogin;
            }

            public void setAutoLogin(boolean autoLogin) {
                this.autoLogin = autoLogin;
            }

            @Override
            public boolean isPortalVisible() {
                return portalVisible;
            }

            public void setPortalVisible(boolean portalVisible) {
                this.portalVisible = portalVisible;
            }

            @Override
            public int getRetryCount() {
                return retryCount;
            }

            public void setRetryCount(int retryCount) {
                this.retryCount = retryCount;
            }

            @Override
            public boolean isMenuEnabled() {
                return menuEnabled;
            }

            public void setMenuEnabled(boolean menuEnabled) {
                this.menuEnabled = menuEnabled;
            }

            @Override
            public boolean isLinkShown() {
                return linkShown;
            }

            public void setLinkShown(boolean linkShown) {
                this.linkShown = linkShown;
            }

            @Override
            public boolean isBadgeEnabled() {
                return badgeEnabled;
            }

            public void setBadgeEnabled(boolean badgeEnabled) {
                this.badgeEnabled = badgeEnabled;
            }

            @Override
            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            @Override
            public boolean isAppsChooserInSettings() {
                return appsChooserInSettings;
            }

            public void setAppsChooserInSettings(boolean appsChooserInSettings) {
                this.appsChooserInSettings = appsChooserInSettings;
            }

            @Override
            public String getClickTarget() {
                return clickTarget;
            }

            public void setClickTarget(String clickTarget) {
                this.clickTarget = clickTarget;
            }

            @Override
            public List<String> getAllowedApps() {
                return allowedApps;
            }

            public void setAllowedApps(List<String> allowedApps) {
                this.allowedApps = allowedApps;
            }

            @Override
            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            @Override
            public List<String> getBlockedApps() {
                return blockedApps;
            }

            public void setBlockedApps(List<String> blockedApps) {
                this.blockedApps = blockedApps;
            }

            @Override
            public long getLastSyncTime() {
                return lastSyncTime;
            }

            public void setLastSyncTime(long lastSyncTime) {
                this.lastSyncTime = lastSyncTime;
            }

            @Override
            public boolean isShowStats() {
                return showStats;
            }

            public void setShowStats(boolean showStats) {
                this.showStats = showStats;
            }

            @Override
            public boolean isDefaultOn() {
                return defaultOn;
            }

            public void setDefaultOn(boolean defaultOn) {
                this.defaultOn = defaultOn;
            }

            @Override
            public List<String> getFallbackApps() {
                return fallbackApps;
            }

            public void setFallbackApps(List<String> fallbackApps) {
                this.fallbackApps = fallbackApps;
            }

            @Override
            public boolean isFastMode() {
                return fastMode;
            }

            public void setFastMode(boolean fastMode) {
                this.fastMode = fastMode;
            }

            @Override
            public DTOConfiguration.Config.Portal.Notifications getNotifications() {
                return notifications;
            }

            public void setNotifications(DTOConfiguration.Config.Portal.Notifications notifications) {
                this.notifications = notifications;
            }

            @Override
            public Map<String,String> getExtras() {
                return extras;
            }

            public void setExtras(Map<String,String> extras) {
                this.extras = extras;
            }

            @Override
            public List<String> getHistory() {
                return history;
            }

            public void setHistory(List<String> history) {
                this.history = history;
            }

            public static class NotificationsImpl implements DTOConfiguration.Config.Portal.Notifications {
                private DTOConfiguration.Config.Portal.Notifications.Experiment experiment = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.ExperimentImpl();
                private boolean pushEnabled;
                private boolean emailEnabled;
                private String channel = "";
                private List<String> mutedApps = new java.util.ArrayList<>();
                private List<String> pinnedApps = new java.util.ArrayList<>();
                private List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings> tagSettings = new java.util.ArrayList<>();

                @Override
                public DTOConfiguration.Config.Portal.Notifications.Experiment getExperiment() {
                    return experiment;
                }

                public void setExperiment(DTOConfiguration.Config.Portal.Notifications.Experiment experiment) {
                    this.experiment = experiment;
                }

                @Override
                public boolean isPushEnabled() {
                    return pushEnabled;
                }

                public void setPushEnabled(boolean pushEnabled) {
                    this.pushEnabled = pushEnabled;
                }

                @Override
                public boolean isEmailEnabled() {
                    return emailEnabled;
                }

                public void setEmailEnabled(boolean emailEnabled) {
                    this.emailEnabled = emailEnabled;
                }

                @Override
                public String getChannel() {
                    return channel;
                }

                public void setChannel(String channel) {
                    this.channel = channel;
                }

                @Override
                public List<String> getMutedApps() {
                    return mutedApps;
                }

                public void setMutedApps(List<String> mutedApps) {
                    this.mutedApps = mutedApps;
                }

                @Override
                public List<String> getPinnedApps() {
                    return pinnedApps;
                }

                public void setPinnedApps(List<String> pinnedApps) {
                    this.pinnedApps = pinnedApps;
                }

                @Override
                public List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings> getTagSettings() {
                    return tagSettings;
                }

                public void setTagSettings(List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings> tagSettings) {
                    this.tagSettings = tagSettings;
                }

                public static class ExperimentImpl implements DTOConfiguration.Config.Portal.Notifications.Experiment {
                    private String appId = "";
                    private String label = "";
                    private String description = "";
                    private String url = "";
                    private boolean enabled;
                    private boolean shown;

                    @Override
                    public String getAppId() {
                        return appId;
                    }

                    public void setAppId(String appId) {
                        this.appId = appId;
                    }

                    @Override
                    public String getLabel() {
                        return label;
                    }

                    public void setLabel(String label) {
                        this.label = label;
                    }

                    @Override
                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    @Override
                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    @Override
                    public boolean isEnabled() {
                        return enabled;
                    }

                    public void setEnabled(boolean enabled) {
                        this.enabled = enabled;
                    }

                    @Override
                    public boolean isShown() {
                        return shown;
                    }

                    public void setShown(boolean shown) {
                        this.shown = shown;
                    }
                }

                public static class PortalAppsTagSettingsImpl implements DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings {
                    private String appId = "";
                    private List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags> tags = new java.util.ArrayList<>();

                    @Override
                    public String getAppId() {
                        return appId;
                    }

                    public void setAppId(String appId) {
                        this.appId = appId;
                    }

                    @Override
                    public List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags> getTags() {
                        return tags;
                    }

                    public void setTags(List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags> tags) {
                        this.tags = tags;
                    }

                    public static class PortalAppTagsImpl implements DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags {
                        private int tagId;
                        private String tagName = "";

                        @Override
                        public int getTagId() {
                            return tagId;
                        }

                        public void setTagId(int tagId) {
                            this.tagId = tagId;
                        }

                        @Override
                        public String getTagName() {
                            return tagName;
                        }

                        public void setTagName(String tagName) {
                            this.tagName = tagName;
                        }
                    }
                }
            }
        }

        public static class PromoImpl implements DTOConfiguration.Config.Promo {
            private List<DTOConfiguration.Config.Promo.CommonRulesBase> rules = new java.util.ArrayList<>();
            private List<DTOConfiguration.Config.Promo.PromoPlate> plates = new java.util.ArrayList<>();

            @Override
            public List<DTOConfiguration.Config.Promo.CommonRulesBase> getRules() {
                return rules;
            }

            public void setRules(List<DTOConfiguration.Config.Promo.CommonRulesBase> rules) {
                this.rules = rules;
            }

            @Override
            public List<DTOConfiguration.Config.Promo.PromoPlate> getPlates() {
                return plates;
            }

            public void setPlates(List<DTOConfiguration.Config.Promo.PromoPlate> plates) {
                this.plates = plates;
            }

            public static class CommonRulesCalendarRangeImpl implements DTOConfiguration.Config.Promo.CommonRulesCalendarRange {
                private String startDate = "";
                private String endDate = "";

                @Override
                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                @Override
                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitCalendarRange(this);
                }
            }

            public static class CommonRulesConditionImpl implements DTOConfiguration.Config.Promo.CommonRulesCondition {
                private List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> conditions = new java.util.ArrayList<>();

                @Override
                public List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> getConditions() {
                    return conditions;
                }

                public void setConditions(List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> conditions) {
                    this.conditions = conditions;
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitCondition(this);
                }

                public static class CommonRulesConditionsImpl implements DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions {
                    private String name = "";
                    private String operator = "";
                    private String value = "";

                    @Override
                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    @Override
                    public String getOperator() {
                        return operator;
                    }

                    public void setOperator(String operator) {
                        this.operator = operator;
                    }

                    @Override
                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }

            public static class CommonRulesCounterImpl implements DTOConfiguration.Config.Promo.CommonRulesCounter {
                private String event = "";
                private String period = "";
                private int min;
                private int max;

                @Override
                public String getEvent() {
                    return event;
                }

                public void setEvent(String event) {
                    this.event = event;
                }

                @Override
                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                @Override
                public int getMin() {
                    return min;
                }

                public void setMin(int min) {
                    this.min = min;
                }

                @Override
                public int getMax() {
                    return max;
                }

                public void setMax(int max) {
                    this.max = max;
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitCounter(this);
                }
            }

            public static class CommonRulesDaySequenceImpl implements DTOConfiguration.Config.Promo.CommonRulesDaySequence {
                private List<Integer> begin = new java.util.ArrayList<>();
                private int step;
                private int end;

                @Override
                public List<Integer> getBegin() {
                    return begin;
                }

                public void setBegin(List<Integer> begin) {
                    this.begin = begin;
                }

                @Override
                public int getStep() {
                    return step;
                }

                public void setStep(int step) {
                    this.step = step;
                }

                @Override
                public int getEnd() {
                    return end;
                }

                public void setEnd(int end) {
                    this.end = end;
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitDaySequence(this);
                }
            }

            public static class CommonRulesExpressionImpl implements DTOConfiguration.Config.Promo.CommonRulesExpression {
                private String expression = "";

                @Override
                public String getExpression() {
                    return expression;
                }

                public void setExpression(String expression) {
                    this.expression = expression;
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitExpression(this);
                }
            }

            public static class CommonRulesHelperImpl implements DTOConfiguration.Config.Promo.CommonRulesHelper {
                private int index;
                private int endValue;
                private int startValue;

                @Override
                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                @Override
                public int getEndValue() {
                    return endValue;
                }

                public void setEndValue(int endValue) {
                    this.endValue = endValue;
                }

                @Override
                public int getStartValue() {
                    return startValue;
                }

                public void setStartValue(int startValue) {
                    this.startValue = startValue;
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitHelper(this);
                }
            }

            public static class PromoPlateImpl implements DTOConfiguration.Config.Promo.PromoPlate {
                private String id = "";
                private String title = "";
                private String type = "";
                private List<DTOConfiguration.Config.Promo.PromoPlate.RulesBase> rules = new java.util.ArrayList<>();
                private String mode = "";
                private String image = "";
                private String background = "";
                private String footer = "";
                private String caption = "";
                private String header = "";
                private String text = "";
                private String subtitle = "";
                private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton primaryButton = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl();
                private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton secondaryButton = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl();
                private DTOConfiguration.Config.Promo.PromoPlate.CloseButton closeButton = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl();
                private List<DTOConfiguration.Config.Promo.PromoPlate.Statistics> statistics = new java.util.ArrayList<>();

                @Override
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                @Override
                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                @Override
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                @Override
                public List<DTOConfiguration.Config.Promo.PromoPlate.RulesBase> getRules() {
                    return rules;
                }

                public void setRules(List<DTOConfiguration.Config.Promo.PromoPlate.RulesBase> rules) {
                    this.rules = rules;
                }

                @Override
                public String getMode() {
                    return mode;
                }

                public void setMode(String mode) {
                    this.mode = mode;
                }

                @Override
                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                @Override
                public String getBackground() {
                    return background;
                }

                public void setBackground(String background) {
                    this.background = background;
                }

                @Override
                public String getFooter() {
                    return footer;
                }

                public void setFooter(String footer) {
                    this.footer = footer;
                }

                @Override
                public String getCaption() {
                    return caption;
                }

                public void setCaption(String caption) {
                    this.caption = caption;
                }

                @Override
                public String getHeader() {
                    return header;
                }

                public void setHeader(String header) {
                    this.header = header;
                }

                @Override
                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                @Override
                public String getSubtitle() {
                    return subtitle;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                @Override
                public DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton getPrimaryButton() {
                    return primaryButton;
                }

                public void setPrimaryButton(DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton primaryButton) {
                    this.primaryButton = primaryButton;
                }

                @Override
                public DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton getSecondaryButton() {
                    return secondaryButton;
                }

                public void setSecondaryButton(DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton secondaryButton) {
                    this.secondaryButton = secondaryButton;
                }

                @Override
                public DTOConfiguration.Config.Promo.PromoPlate.CloseButton getCloseButton() {
                    return closeButton;
                }

                public void setCloseButton(DTOConfiguration.Config.Promo.PromoPlate.CloseButton closeButton) {
                    this.closeButton = closeButton;
                }

                @Override
                public List<DTOConfiguration.Config.Promo.PromoPlate.Statistics> getStatistics() {
                    return statistics;
                }

                public void setStatistics(List<DTOConfiguration.Config.Promo.PromoPlate.Statistics> statistics) {
                    this.statistics = statistics;
                }

                public static class CloseButtonImpl implements DTOConfiguration.Config.Promo.PromoPlate.CloseButton {
                    private DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload payload = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl();

                    @Override
                    public DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload getPayload() {
                        return payload;
                    }

                    public void setPayload(DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload payload) {
                        this.payload = payload;
                    }

                    public static class ClosePayloadImpl implements DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload {
                        private String action = "";
                        private DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonLink link = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl.ClosePlateButtonLinkImpl();
                        private DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonIntent intent = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl.ClosePlateButtonIntentImpl();

                        @Override
                        public String getAction() {
                            return action;
                        }

                        public void setAction(String action) {
                            this.action = action;
                        }

                        @Override
                        public DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonLink getLink() {
                            return link;
                        }

                        public void setLink(DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonLink link) {
                            this.link = link;
                        }

                        @Override
                        public DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonIntent getIntent() {
                            return intent;
                        }

                        public void setIntent(DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonIntent intent) {
                            this.intent = intent;
                        }

                        public static class ClosePlateButtonIntentImpl implements DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonIntent {
                            private String action = "";
                            private String uri = "";
                            private String data = "";
                            private String mimeType = "";
                            private String category = "";
                            private String packageName = "";
                            private List<Map<String,String>> extras = new java.util.ArrayList<>();

                            @Override
                            public String getAction() {
                                return action;
                            }

                            public void setAction(String action) {
                                this.action = action;
                            }

                            @Override
                            public String getUri() {
                                return uri;
                            }

                            public void setUri(String uri) {
                                this.uri = uri;
                            }

                            @Override
                            public String getData() {
                                return data;
                            }

                            public void setData(String data) {
                                this.data = data;
                            }

                            @Override
                            public String getMimeType() {
                                return mimeType;
                            }

                            public void setMimeType(String mimeType) {
                                this.mimeType = mimeType;
                            }

                            @Override
                            public String getCategory() {
                                return category;
                            }

                            public void setCategory(String category) {
                                this.category = category;
                            }

                            @Override
                            public String getPackageName() {
                                return packageName;
                            }

                            public void setPackageName(String packageName) {
                                this.packageName = packageName;
                            }

                            @Override
                            public List<Map<String,String>> getExtras() {
                                return extras;
                            }

                            public void setExtras(List<Map<String,String>> extras) {
                                this.extras = extras;
                            }
                        }

                        public static class ClosePlateButtonLinkImpl implements DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonLink {
                            private String url = "";
                            private boolean appendGet;

                            @Override
                            public String getUrl() {
                                return url;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            @Override
                            public boolean isAppendGet() {
                                return appendGet;
                            }

                            public void setAppendGet(boolean appendGet) {
                                this.appendGet = appendGet;
                            }
                        }
                    }
                }

                public static class PrimaryPlateButtonImpl implements DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton {
                    private String title = "";
                    private String color = "";
                    private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload payload = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl();

                    @Override
                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    @Override
                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    @Override
                    public DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload getPayload() {
                        return payload;
                    }

                    public void setPayload(DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload payload) {
                        this.payload = payload;
                    }

                    public static class PrimaryPayloadImpl implements DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload {
                        private String action = "";
                        private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink link = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl.PrimaryPlateButtonLinkImpl();
                        private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonIntent intent = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl.PrimaryPlateButtonIntentImpl();

                        @Override
                        public String getAction() {
                            return action;
                        }

                        public void setAction(String action) {
                            this.action = action;
                        }

                        @Override
                        public DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink getLink() {
                            return link;
                        }

                        public void setLink(DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink link) {
                            this.link = link;
                        }

                        @Override
                        public DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonIntent getIntent() {
                            return intent;
                        }

                        public void setIntent(DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonIntent intent) {
                            this.intent = intent;
                        }

                        public static class PrimaryPlateButtonIntentImpl implements DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonIntent {
                            private String action = "";
                            private String uri = "";
                            private String data = "";
                            private String mimeType = "";
                            private String className = "";
                            private String packageName = "";
                            private List<Map<String,String>> extras = new java.util.ArrayList<>();

                            @Override
                            public String getAction() {
                                return action;
                            }

                            public void setAction(String action) {
                                this.action = action;
                            }

                            @Override
                            public String getUri() {
                                return uri;
                            }

                            public void setUri(String uri) {
                                this.uri = uri;
                            }

                            @Override
                            public String getData() {
                                return data;
                            }

                            public void setData(String data) {
                                this.data = data;
                            }

                            @Override
                            public String getMimeType() {
                                return mimeType;
                            }

                            public void setMimeType(String mimeType) {
                                this.mimeType = mimeType;
                            }

                            @Override
                            public String getClassName() {
                                return className;
                            }

                            public void setClassName(String className) {
                                this.className = className;
                            }

                            @Override
                            public String getPackageName() {
                                return packageName;
                            }

                            public void setPackageName(String packageName) {
                                this.packageName = packageName;
                            }

                            @Override
                            public List<Map<String,String>> getExtras() {
                                return extras;
                            }

                            public void setExtras(List<Map<String,String>> extras) {
                                this.extras = extras;
                            }
                        }

                        public static class PrimaryPlateButtonLinkImpl implements DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink {
                            private String url = "";
                            private boolean enabled;

                            @Override
                            public String getUrl() {
                                return url;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            @Override
                            public boolean isEnabled() {
                                return enabled;
                            }

                            public void setEnabled(boolean enabled) {
                                this.enabled = enabled;
                            }
                        }
                    }
                }

                public static class RulesCalendarRangeImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesCalendarRange {
                    private String from = "";
                    private String to = "";

                    @Override
                    public String getFrom() {
                        return from;
                    }

                    public void setFrom(String from) {
                        this.from = from;
                    }

                    @Override
                    public String getTo() {
                        return to;
                    }

                    public void setTo(String to) {
                        this.to = to;
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitCalendarRange(this);
                    }
                }

                public static class RulesConditionImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesCondition {
                    private List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> conditions = new java.util.ArrayList<>();

                    @Override
                    public List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> getConditions() {
                        return conditions;
                    }

                    public void setConditions(List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> conditions) {
                        this.conditions = conditions;
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitCondition(this);
                    }

                    public static class RulesConditionsImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions {
                        private String key = "";
                        private String operator = "";
                        private String value = "";

                        @Override
                        public String getKey() {
                            return key;
                        }

                        public void setKey(String key) {
                            this.key = key;
                        }

                        @Override
                        public String getOperator() {
                            return operator;
                        }

                        public void setOperator(String operator) {
                            this.operator = operator;
                        }

                        @Override
                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }
                    }
                }

                public static class RulesCounterImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesCounter {
                    private String event = "";
                    private String period = "";
                    private int min;
                    private int max;

                    @Override
                    public String getEvent() {
                        return event;
                    }

                    public void setEvent(String event) {
                        this.event = event;
                    }

                    @Override
                    public String getPeriod() {
                        return period;
                    }

                    public void setPeriod(String period) {
                        this.period = period;
                    }

                    @Override
                    public int getMin() {
                        return min;
                    }

                    public void setMin(int min) {
                        this.min = min;
                    }

                    @Override
                    public int getMax() {
                        return max;
                    }

                    public void setMax(int max) {
                        this.max = max;
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitCounter(this);
                    }
                }

                public static class RulesDaySequenceImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesDaySequence {
                    private List<Integer> days = new java.util.ArrayList<>();
                    private int startDay;
                    private int endDay;

                    @Override
                    public List<Integer> getDays() {
                        return days;
                    }

                    public void setDays(List<Integer> days) {
                        this.days = days;
                    }

                    @Override
                    public int getStartDay() {
                        return startDay;
                    }

                    public void setStartDay(int startDay) {
                        this.startDay = startDay;
                    }

                    @Override
                    public int getEndDay() {
                        return endDay;
                    }

                    public void setEndDay(int endDay) {
                        this.endDay = endDay;
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitDaySequence(this);
                    }
                }

                public static class RulesExpressionImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesExpression {
                    private String expression = "";

                    @Override
                    public String getExpression() {
                        return expression;
                    }

                    public void setExpression(String expression) {
                        this.expression = expression;
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitExpression(this);
                    }
                }

                public static class RulesHelperImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesHelper {
                    private int index;
                    private int endIndex;
                    private int startIndex;

                    @Override
                    public int getIndex() {
                        return index;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    @Override
                    public int getEndIndex() {
                        return endIndex;
                    }

                    public void setEndIndex(int endIndex) {
                        this.endIndex = endIndex;
                    }

                    @Override
                    public int getStartIndex() {
                        return startIndex;
                    }

                    public void setStartIndex(int startIndex) {
                        this.startIndex = startIndex;
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitHelper(this);
                    }
                }

                public static class SecondaryPlateButtonImpl implements DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton {
                    private String title = "";
                    private String color = "";
                    private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload payload = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl();

                    @Override
                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    @Override
                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    @Override
                    public DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload getPayload() {
                        return payload;
                    }

                    public void setPayload(DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload payload) {
                        this.payload = payload;
                    }

                    public static class SecondaryPayloadImpl implements DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload {
                        private String action = "";
                        private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink link = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl.SecondaryPlateButtonLinkImpl();
                        private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonIntent intent = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl.SecondaryPlateButtonIntentImpl();

                        @Override
                        public String getAction() {
                            return action;
                        }

                        public void setAction(String action) {
                            this.action = action;
                        }

                        @Override
                        public DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink getLink() {
                            return link;
                        }

                        public void setLink(DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink link) {
                            this.link = link;
                        }

                        @Override
                        public DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonIntent getIntent() {
                            return intent;
                        }

                        public void setIntent(DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonIntent intent) {
                            this.intent = intent;
                        }

                        public static class SecondaryPlateButtonIntentImpl implements DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonIntent {
                            private String action = "";
                            private String uri = "";
                            private String data = "";
                            private String mimeType = "";
                            private String category = "";
                            private String packageName = "";
                            private List<Map<String,String>> extras = new java.util.ArrayList<>();

                            @Override
                            public String getAction() {
                                return action;
                            }

                            public void setAction(String action) {
                                this.action = action;
                            }

                            @Override
                            public String getUri() {
                                return uri;
                            }

                            public void setUri(String uri) {
                                this.uri = uri;
                            }

                            @Override
                            public String getData() {
                                return data;
                            }

                            public void setData(String data) {
                                this.data = data;
                            }

                            @Override
                            public String getMimeType() {
                                return mimeType;
                            }

                            public void setMimeType(String mimeType) {
                                this.mimeType = mimeType;
                            }

                            @Override
                            public String getCategory() {
                                return category;
                            }

                            public void setCategory(String category) {
                                this.category = category;
                            }

                            @Override
                            public String getPackageName() {
                                return packageName;
                            }

                            public void setPackageName(String packageName) {
                                this.packageName = packageName;
                            }

                            @Override
                            public List<Map<String,String>> getExtras() {
                                return extras;
                            }

                            public void setExtras(List<Map<String,String>> extras) {
                                this.extras = extras;
                            }
                        }

                        public static class SecondaryPlateButtonLinkImpl implements DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink {
                            private String url = "";
                            private boolean cancelable;

                            @Override
                            public String getUrl() {
                                return url;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            @Override
                            public boolean isCancelable() {
                                return cancelable;
                            }

                            public void setCancelable(boolean cancelable) {
                                this.cancelable = cancelable;
                            }
                        }
                    }
                }

                public static class StatisticsImpl implements DTOConfiguration.Config.Promo.PromoPlate.Statistics {
                    private String url = "";
                    private String type = "";

                    @Override
                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    @Override
                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }

        public static class PromoFeatureConfigImpl implements DTOConfiguration.Config.PromoFeatureConfig {
            private String name = "";
            private String location = "";
            private String promotedViewId = "";
            private String promoTextDynamicStringKey = "";
            private String iconUrl = "";
            private boolean arrowEnabled;
            private List<DTOConfiguration.Config.PromoFeatureConfig.PromoFeatureConditions> conditions = new java.util.ArrayList<>();

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            @Override
            public String getPromotedViewId() {
                return promotedViewId;
            }

            public void setPromotedViewId(String promotedViewId) {
                this.promotedViewId = promotedViewId;
            }

            @Override
            public String getPromoTextDynamicStringKey() {
                return promoTextDynamicStringKey;
            }

            public void setPromoTextDynamicStringKey(String promoTextDynamicStringKey) {
                this.promoTextDynamicStringKey = promoTextDynamicStringKey;
            }

            @Override
            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            @Override
            public boolean isArrowEnabled() {
                return arrowEnabled;
            }

            public void setArrowEnabled(boolean arrowEnabled) {
                this.arrowEnabled = arrowEnabled;
            }

            @Override
            public List<DTOConfiguration.Config.PromoFeatureConfig.PromoFeatureConditions> getConditions() {
                return conditions;
            }

            public void setConditions(List<DTOConfiguration.Config.PromoFeatureConfig.PromoFeatureConditions> conditions) {
                this.conditions = conditions;
            }

            public static class PromoFeatureConditionsImpl implements DTOConfiguration.Config.PromoFeatureConfig.PromoFeatureConditions {
                private String variable = "";
                private String clause = "";
                private String value = "";

                @Override
                public String getVariable() {
                    return variable;
                }

                public void setVariable(String variable) {
                    this.variable = variable;
                }

                @Override
                public String getClause() {
                    return clause;
                }

                public void setClause(String clause) {
                    this.clause = clause;
                }

                @Override
                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        public static class PulseImpl implements DTOConfiguration.Config.Pulse {
            private String pulseAgent = "";
            private int pulseCount;
            private List<DTOConfiguration.Config.Pulse.UrlParam> pulseParams = new java.util.ArrayList<>();
            private boolean pulseSession;
            private long pulseInterval;
            private boolean pulseFlag;
            private int pulseTimeout;
            private boolean pulseRetry;
            private String pulseUrl = "";
            private boolean pulseEnabled;

            @Override
            public String getPulseAgent() {
                return pulseAgent;
            }

            public void setPulseAgent(String pulseAgent) {
                this.pulseAgent = pulseAgent;
            }

            @Override
            public int getPulseCount() {
                return pulseCount;
            }

            public void setPulseCount(int pulseCount) {
                this.pulseCount = pulseCount;
            }

            @Override
            public List<DTOConfiguration.Config.Pulse.UrlParam> getPulseParams() {
                return pulseParams;
            }

            public void setPulseParams(List<DTOConfiguration.Config.Pulse.UrlParam> pulseParams) {
                this.pulseParams = pulseParams;
            }

            @Override
            public boolean isPulseSession() {
                return pulseSession;
            }

            public void setPulseSession(boolean pulseSession) {
                this.pulseSession = pulseSession;
            }

            @Override
            public long getPulseInterval() {
                return pulseInterval;
            }

            public void setPulseInterval(long pulseInterval) {
                this.pulseInterval = pulseInterval;
            }

            @Override
            public boolean isPulseFlag() {
                return pulseFlag;
            }

            public void setPulseFlag(boolean pulseFlag) {
                this.pulseFlag = pulseFlag;
            }

            @Override
            public int getPulseTimeout() {
                return pulseTimeout;
            }

            public void setPulseTimeout(int pulseTimeout) {
                this.pulseTimeout = pulseTimeout;
            }

            @Override
            public boolean isPulseRetry() {
                return pulseRetry;
            }

            public void setPulseRetry(boolean pulseRetry) {
                this.pulseRetry = pulseRetry;
            }

            @Override
            public String getPulseUrl() {
                return pulseUrl;
            }

            public void setPulseUrl(String pulseUrl) {
                this.pulseUrl = pulseUrl;
            }

            @Override
            public boolean isPulseEnabled() {
                return pulseEnabled;
            }

            public void setPulseEnabled(boolean pulseEnabled) {
                this.pulseEnabled = pulseEnabled;
            }

            public static class UrlParamImpl implements DTOConfiguration.Config.Pulse.UrlParam {
                private String key = "";
                private String value = "";
                private String type = "";

                @Override
                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                @Override
                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                @Override
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }

        public static class PushCategoryMapImpl implements DTOConfiguration.Config.PushCategoryMap {
            private String category = "";
            private List<Integer> pushIds = new java.util.ArrayList<>();

            @Override
            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            @Override
            public List<Integer> getPushIds() {
                return pushIds;
            }

            public void setPushIds(List<Integer> pushIds) {
                this.pushIds = pushIds;
            }
        }

        public static class PushPromoConfigImpl implements DTOConfiguration.Config.PushPromoConfig {
            private boolean plateEnabled;
            private int daysDelayIfNotEnabledPush;

            @Override
            public boolean isPlateEnabled() {
                return plateEnabled;
            }

            public void setPlateEnabled(boolean plateEnabled) {
                this.plateEnabled = plateEnabled;
            }

            @Override
            public int getDaysDelayIfNotEnabledPush() {
                return daysDelayIfNotEnabledPush;
            }

            public void setDaysDelayIfNotEnabledPush(int daysDelayIfNotEnabledPush) {
                this.daysDelayIfNotEnabledPush = daysDelayIfNotEnabledPush;
            }
        }

        public static class PushTypesImpl implements DTOConfiguration.Config.PushTypes {
            private String type = "";
            private List<String> categories = new java.util.ArrayList<>();
            private List<String> buttons = new java.util.ArrayList<>();
            private List<String> buttonsForWear = new java.util.ArrayList<>();

            @Override
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public List<String> getCategories() {
                return categories;
            }

            public void setCategories(List<String> categories) {
                this.categories = categories;
            }

            @Override
            public List<String> getButtons() {
                return buttons;
            }

            public void setButtons(List<String> buttons) {
                this.buttons = buttons;
            }

            @Override
            public List<String> getButtonsForWear() {
                return buttonsForWear;
            }

            public void setButtonsForWear(List<String> buttonsForWear) {
                this.buttonsForWear = buttonsForWear;
            }
        }

        public static class QrAuthImpl implements DTOConfiguration.Config.QrAuth {
            private boolean webAuthEnabled;
            private boolean showConfirmWarning;
            private boolean showDomainWarning;
            private String helpNoAccount = "";

            @Override
            public boolean isWebAuthEnabled() {
                return webAuthEnabled;
            }

            public void setWebAuthEnabled(boolean webAuthEnabled) {
                this.webAuthEnabled = webAuthEnabled;
            }

            @Override
            public boolean isShowConfirmWarning() {
                return showConfirmWarning;
            }

            public void setShowConfirmWarning(boolean showConfirmWarning) {
                this.showConfirmWarning = showConfirmWarning;
            }

            @Override
            public boolean isShowDomainWarning() {
                return showDomainWarning;
            }

            public void setShowDomainWarning(boolean showDomainWarning) {
                this.showDomainWarning = showDomainWarning;
            }

            @Override
            public String getHelpNoAccount() {
                return helpNoAccount;
            }

            public void setHelpNoAccount(String helpNoAccount) {
                this.helpNoAccount = helpNoAccount;
            }
        }

        public static class QuickActionSwipeRightImpl implements DTOConfiguration.Config.QuickActionSwipeRight {
            private boolean enabled;
            private boolean rightAction;
            private String rightActionTitle = "";
            private boolean rightActionDefault;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isRightAction() {
                return rightAction;
            }

            public void setRightAction(boolean rightAction) {
                this.rightAction = rightAction;
            }

            @Override
            public String getRightActionTitle() {
                return rightActionTitle;
            }

            public void setRightActionTitle(String rightActionTitle) {
                this.rightActionTitle = rightActionTitle;
            }

            @Override
            public boolean isRightActionDefault() {
                return rightActionDefault;
            }

            public void setRightActionDefault(boolean rightActionDefault) {
                this.rightActionDefault = rightActionDefault;
            }
        }

        public static class QuickActionsTutorialImpl implements DTOConfiguration.Config.QuickActionsTutorial {
            private boolean enabled;
            private int shows;
            private String style = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public int getShows() {
                return shows;
            }

            public void setShows(int shows) {
                this.shows = shows;
            }

            @Override
            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }
        }

        public static class RedesignPaymentPlatesImpl implements DTOConfiguration.Config.RedesignPaymentPlates {
            private List<String> enabled = new java.util.ArrayList<>();
            private boolean mapEnabled;
            private int mapZoom;
            private String mapUrl = "";
            private String photos = "";

            @Override
            public List<String> getEnabled() {
                return enabled;
            }

            public void setEnabled(List<String> enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isMapEnabled() {
                return mapEnabled;
            }

            public void setMapEnabled(boolean mapEnabled) {
                this.mapEnabled = mapEnabled;
            }

            @Override
            public int getMapZoom() {
                return mapZoom;
            }

            public void setMapZoom(int mapZoom) {
                this.mapZoom = mapZoom;
            }

            @Override
            public String getMapUrl() {
                return mapUrl;
            }

            public void setMapUrl(String mapUrl) {
                this.mapUrl = mapUrl;
            }

            @Override
            public String getPhotos() {
                return photos;
            }

            public void setPhotos(String photos) {
                this.photos = photos;
            }
        }

        public static class RegFlowImpl implements DTOConfiguration.Config.RegFlow {
            private boolean useTabs;
            private String childEulaUrl = "";

            @Override
            public boolean isUseTabs() {
                return useTabs;
            }

            public void setUseTabs(boolean useTabs) {
                this.useTabs = useTabs;
            }

            @Override
            public String getChildEulaUrl() {
                return childEulaUrl;
            }

            public void setChildEulaUrl(String childEulaUrl) {
                this.childEulaUrl = childEulaUrl;
            }
        }

        public static class ResourcesImpl implements DTOConfiguration.Config.Resources {
            private boolean overridden;
            private List<DTOConfiguration.Config.Resources.Drawable> drawables = new java.util.ArrayList<>();
            private List<DTOConfiguration.Config.Resources.Strings> strings = new java.util.ArrayList<>();

            @Override
            public boolean isOverridden() {
                return overridden;
            }

            public void setOverridden(boolean overridden) {
                this.overridden = overridden;
            }

            @Override
            public List<DTOConfiguration.Config.Resources.Drawable> getDrawables() {
                return drawables;
            }

            public void setDrawables(List<DTOConfiguration.Config.Resources.Drawable> drawables) {
                this.drawables = drawables;
            }

            @Override
            public List<DTOConfiguration.Config.Resources.Strings> getStrings() {
                return strings;
            }

            public void setStrings(List<DTOConfiguration.Config.Resources.Strings> strings) {
                this.strings = strings;
            }

            public static class DrawableImpl implements DTOConfiguration.Config.Resources.Drawable {
                private List<DTOConfiguration.Config.Resources.Drawable.DrawableValue> values = new java.util.ArrayList<>();
                private String size = "";

                @Override
                public List<DTOConfiguration.Config.Resources.Drawable.DrawableValue> getValues() {
                    return values;
                }

                public void setValues(List<DTOConfiguration.Config.Resources.Drawable.DrawableValue> values) {
                    this.values = values;
                }

                @Override
                public String getSize() {
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public static class DrawableValueImpl implements DTOConfiguration.Config.Resources.Drawable.DrawableValue {
                    private String key = "";
                    private String value = "";

                    @Override
                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    @Override
                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }

            public static class StringsImpl implements DTOConfiguration.Config.Resources.Strings {
                private List<String> locales = new java.util.ArrayList<>();
                private String orientation = "";
                private String width = "";
                private String height = "";
                private Map<String,String> values = new java.util.HashMap<>();

                @Override
                public List<String> getLocales() {
                    return locales;
                }

                public void setLocales(List<String> locales) {
                    this.locales = locales;
                }

                @Override
                public String getOrientation() {
                    return orientation;
                }

                public void setOrientation(String orientation) {
                    this.orientation = orientation;
                }

                @Override
                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                @Override
                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                @Override
                public Map<String,String> getValues() {
                    return values;
                }

                public void setValues(Map<String,String> values) {
                    this.values = values;
                }
            }
        }

        public static class RestoreAuthFlowConfigImpl implements DTOConfiguration.Config.RestoreAuthFlowConfig {
            private boolean enabled;
            private int timeoutSeconds;
            private List<Integer> retryDelays = new java.util.ArrayList<>();
            private boolean fallbackEnabled;
            private int maxAttempts;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public int getTimeoutSeconds() {
                return timeoutSeconds;
            }

            public void setTimeoutSeconds(int timeoutSeconds) {
                this.timeoutSeconds = timeoutSeconds;
            }

            @Override
            public List<Integer> getRetryDelays() {
                return retryDelays;
            }

            public void setRetryDelays(List<Integer> retryDelays) {
                this.retryDelays = retryDelays;
            }

            @Override
            public boolean isFallbackEnabled() {
                return fallbackEnabled;
            }

            public void setFallbackEnabled(boolean fallbackEnabled) {
                this.fallbackEnabled = fallbackEnabled;
            }

            @Override
            public int getMaxAttempts() {
                return maxAttempts;
            }

            public void setMaxAttempts(int maxAttempts) {
                this.maxAttempts = maxAttempts;
            }
        }

        public static class RustoreSdkImpl implements DTOConfiguration.Config.RustoreSdk {
            private boolean forceRustore;
            private boolean rustoreEnabled;
            private String rustoreUrl = "";
            private boolean pushEnabled;
            private DTOConfiguration.Config.RustoreSdk.ShowPushConfig showPushConfig = new DTOConfigurationImpl.ConfigImpl.RustoreSdkImpl.ShowPushConfigImpl();
            private String pushTarget = "";

            @Override
            public boolean isForceRustore() {
                return forceRustore;
            }

            public void setForceRustore(boolean forceRustore) {
                this.forceRustore = forceRustore;
            }

            @Override
            public boolean isRustoreEnabled() {
                return rustoreEnabled;
            }

            public void setRustoreEnabled(boolean rustoreEnabled) {
                this.rustoreEnabled = rustoreEnabled;
            }

            @Override
            public String getRustoreUrl() {
                return rustoreUrl;
            }

            public void setRustoreUrl(String rustoreUrl) {
                this.rustoreUrl = rustoreUrl;
            }

            @Override
            public boolean isPushEnabled() {
                return pushEnabled;
            }

            public void setPushEnabled(boolean pushEnabled) {
                this.pushEnabled = pushEnabled;
            }

            @Override
            public DTOConfiguration.Config.RustoreSdk.ShowPushConfig getShowPushConfig() {
                return showPushConfig;
            }

            public void setShowPushConfig(DTOConfiguration.Config.RustoreSdk.ShowPushConfig showPushConfig) {
                this.showPushConfig = showPushConfig;
            }

            @Override
            public String getPushTarget() {
                return pushTarget;
            }

            public void setPushTarget(String pushTarget) {
                this.pushTarget = pushTarget;
            }

            public static class ShowPushConfigImpl implements DTOConfiguration.Config.RustoreSdk.ShowPushConfig {
                private boolean enabled;
                private long intervalMs;
                private boolean showOnStart;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public long getIntervalMs() {
                    return intervalMs;
                }

                public void setIntervalMs(long intervalMs) {
                    this.intervalMs = intervalMs;
                }

                @Override
                public boolean isShowOnStart() {
                    return showOnStart;
                }

                public void setShowOnStart(boolean showOnStart) {
                    this.showOnStart = showOnStart;
                }
            }
        }

        public static class ScheduleSendConfigImpl implements DTOConfiguration.Config.ScheduleSendConfig {
            private boolean scheduleSend;
            private String defaultTab = "";
            private int delay;

            @Override
            public boolean isScheduleSend() {
                return scheduleSend;
            }

            public void setScheduleSend(boolean scheduleSend) {
                this.scheduleSend = scheduleSend;
            }

            @Override
            public String getDefaultTab() {
                return defaultTab;
            }

            public void setDefaultTab(String defaultTab) {
                this.defaultTab = defaultTab;
            }

            @Override
            public int getDelay() {
                return delay;
            }

            public void setDelay(int delay) {
                this.delay = delay;
            }
        }

        public static class SearchImpl implements DTOConfiguration.Config.Search {
            private boolean requestAnalyticsEnabled;
            private List<String> singleSearchTabs = new java.util.ArrayList<>();
            private boolean sitesSearchEnabled;
            private boolean mailOfflineSearchEnabled;
            private boolean forceOldMailSearch;
            private boolean useNewSearchIcon;
            private boolean newMailsSearchEnabled;
            private boolean orderByParamEnabled;
            private boolean analyticsForApiEnabled;

            @Override
            public boolean isRequestAnalyticsEnabled() {
                return requestAnalyticsEnabled;
            }

            public void setRequestAnalyticsEnabled(boolean requestAnalyticsEnabled) {
                this.requestAnalyticsEnabled = requestAnalyticsEnabled;
            }

            @Override
            public List<String> getSingleSearchTabs() {
                return singleSearchTabs;
            }

            public void setSingleSearchTabs(List<String> singleSearchTabs) {
                this.singleSearchTabs = singleSearchTabs;
            }

            @Override
            public boolean isSitesSearchEnabled() {
                return sitesSearchEnabled;
            }

            public void setSitesSearchEnabled(boolean sitesSearchEnabled) {
                this.sitesSearchEnabled = sitesSearchEnabled;
            }

            @Override
            public boolean isMailOfflineSearchEnabled() {
                return mailOfflineSearchEnabled;
            }

            public void setMailOfflineSearchEnabled(boolean mailOfflineSearchEnabled) {
                this.mailOfflineSearchEnabled = mailOfflineSearchEnabled;
            }

            @Override
            public boolean isForceOldMailSearch() {
                return forceOldMailSearch;
            }

            public void setForceOldMailSearch(boolean forceOldMailSearch) {
                this.forceOldMailSearch = forceOldMailSearch;
            }

            @Override
            public boolean isUseNewSearchIcon() {
                return useNewSearchIcon;
            }

            public void setUseNewSearchIcon(boolean useNewSearchIcon) {
                this.useNewSearchIcon = useNewSearchIcon;
            }

            @Override
            public boolean isNewMailsSearchEnabled() {
                return newMailsSearchEnabled;
            }

            public void setNewMailsSearchEnabled(boolean newMailsSearchEnabled) {
                this.newMailsSearchEnabled = newMailsSearchEnabled;
            }

            @Override
            public boolean isOrderByParamEnabled() {
                return orderByParamEnabled;
            }

            public void setOrderByParamEnabled(boolean orderByParamEnabled) {
                this.orderByParamEnabled = orderByParamEnabled;
            }

            @Override
            public boolean isAnalyticsForApiEnabled() {
                return analyticsForApiEnabled;
            }

            public void setAnalyticsForApiEnabled(boolean analyticsForApiEnabled) {
                this.analyticsForApiEnabled = analyticsForApiEnabled;
            }
        }

        public static class SecurityCheckupImpl implements DTOConfiguration.Config.SecurityCheckup {
            private boolean showPromo;
            private int daysAfterRegistration;
            private int showPeriodDays;
            private int helperAwaitTimeoutMs;

            @Override
            public boolean isShowPromo() {
                return showPromo;
            }

            public void setShowPromo(boolean showPromo) {
                this.showPromo = showPromo;
            }

            @Override
            public int getDaysAfterRegistration() {
                return daysAfterRegistration;
            }

            public void setDaysAfterRegistration(int daysAfterRegistration) {
                this.daysAfterRegistration = daysAfterRegistration;
            }

            @Override
            public int getShowPeriodDays() {
                return showPeriodDays;
            }

            public void setShowPeriodDays(int showPeriodDays) {
                this.showPeriodDays = showPeriodDays;
            }

            @Override
            public int getHelperAwaitTimeoutMs() {
                return helperAwaitTimeoutMs;
            }

            public void setHelperAwaitTimeoutMs(int helperAwaitTimeoutMs) {
                this.helperAwaitTimeoutMs = helperAwaitTimeoutMs;
            }
        }

        public static class SenderKarmaSettingsImpl implements DTOConfiguration.Config.SenderKarmaSettings {
            private int period;
            private int recognizableDeleteActionsAmount;

            @Override
            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
            }

            @Override
            public int getRecognizableDeleteActionsAmount() {
                return recognizableDeleteActionsAmount;
            }

            public void setRecognizableDeleteActionsAmount(int recognizableDeleteActionsAmount) {
                this.recognizableDeleteActionsAmount = recognizableDeleteActionsAmount;
            }
        }

        public static class ShrinkConfigImpl implements DTOConfiguration.Config.ShrinkConfig {
            private boolean shrinkEnabled;
            private int shrinkCount;
            private int shrinkLimit;
            private int shrinkInterval;
            private int shrinkWindow;
            private int shrinkThreshold;
            private int shrinkMax;
            private int shrinkMin;

            @Override
            public boolean isShrinkEnabled() {
                return shrinkEnabled;
            }

            public void setShrinkEnabled(boolean shrinkEnabled) {
                this.shrinkEnabled = shrinkEnabled;
            }

            @Override
            public int getShrinkCount() {
                return shrinkCount;
            }

            public void setShrinkCount(int shrinkCount) {
                this.shrinkCount = shrinkCount;
            }

            @Override
            public int getShrinkLimit() {
                return shrinkLimit;
            }

            public void setShrinkLimit(int shrinkLimit) {
                this.shrinkLimit = shrinkLimit;
            }

            @Override
            public int getShrinkInterval() {
                return shrinkInterval;
            }

            public void setShrinkInterval(int shrinkInterval) {
                this.shrinkInterval = shrinkInterval;
            }

            @Override
            public int getShrinkWindow() {
                return shrinkWindow;
            }

            public void setShrinkWindow(int shrinkWindow) {
                this.shrinkWindow = shrinkWindow;
            }

            @Override
            public int getShrinkThreshold() {
                return shrinkThreshold;
            }

            public void setShrinkThreshold(int shrinkThreshold) {
                this.shrinkThreshold = shrinkThreshold;
            }

            @Override
            public int getShrinkMax() {
                return shrinkMax;
            }

            public void setShrinkMax(int shrinkMax) {
                this.shrinkMax = shrinkMax;
            }

            @Override
            public int getShrinkMin() {
                return shrinkMin;
            }

            public void setShrinkMin(int shrinkMin) {
                this.shrinkMin = shrinkMin;
            }
        }

        public static class SignOutSectionImpl implements DTOConfiguration.Config.SignOutSection {
            private boolean signOutVisible;
            private int delay;

            @Override
            public boolean isSignOutVisible() {
                return signOutVisible;
            }

            public void setSignOutVisible(boolean signOutVisible) {
                this.signOutVisible = signOutVisible;
            }

            @Override
            public int getDelay() {
                return delay;
            }

            public void setDelay(int delay) {
                this.delay = delay;
            }
        }

        public static class SocialLoginImpl implements DTOConfiguration.Config.SocialLogin {
            private String vkconnectHost = "";
            private boolean vkconnectSignupEnabled;
            private boolean vkconnectLoginEnabled;
            private boolean superAppKitEnabled;
            private boolean superAppKitLibverifyEnabled;
            private String vkconnectScopes = "";
            private boolean onetapEnabled;
            private boolean forceVkRegEnabled;
            private boolean vkRegWithOnlyEmail;
            private boolean vkRegWithFullData;
            private List<String> vkBindLoginSuggestedDomains = new java.util.ArrayList<>();

            @Override
            public String getVkconnectHost() {
                return vkconnectHost;
            }

            public void setVkconnectHost(String vkconnectHost) {
                this.vkconnectHost = vkconnectHost;
            }

            @Override
            public boolean isVkconnectSignupEnabled() {
                return vkconnectSignupEnabled;
            }

            public void setVkconnectSignupEnabled(boolean vkconnectSignupEnabled) {
                this.vkconnectSignupEnabled = vkconnectSignupEnabled;
            }

            @Override
            public boolean isVkconnectLoginEnabled() {
                return vkconnectLoginEnabled;
            }

            public void setVkconnectLoginEnabled(boolean vkconnectLoginEnabled) {
                this.vkconnectLoginEnabled = vkconnectLoginEnabled;
            }

            @Override
            public boolean isSuperAppKitEnabled() {
                return superAppKitEnabled;
            }

            public void setSuperAppKitEnabled(boolean superAppKitEnabled) {
                this.superAppKitEnabled = superAppKitEnabled;
            }

            @Override
            public boolean isSuperAppKitLibverifyEnabled() {
                return superAppKitLibverifyEnabled;
            }

            public void setSuperAppKitLibverifyEnabled(boolean superAppKitLibverifyEnabled) {
                this.superAppKitLibverifyEnabled = superAppKitLibverifyEnabled;
            }

            @Override
            public String getVkconnectScopes() {
                return vkconnectScopes;
            }

            public void setVkconnectScopes(String vkconnectScopes) {
                this.vkconnectScopes = vkconnectScopes;
            }

            @Override
            public boolean isOnetapEnabled() {
                return onetapEnabled;
            }

            public void setOnetapEnabled(boolean onetapEnabled) {
                this.onetapEnabled = onetapEnabled;
            }

            @Override
            public boolean isForceVkRegEnabled() {
                return forceVkRegEnabled;
            }

            public void setForceVkRegEnabled(boolean forceVkRegEnabled) {
                this.forceVkRegEnabled = forceVkRegEnabled;
            }

            @Override
            public boolean isVkRegWithOnlyEmail() {
                return vkRegWithOnlyEmail;
            }

            public void setVkRegWithOnlyEmail(boolean vkRegWithOnlyEmail) {
                this.vkRegWithOnlyEmail = vkRegWithOnlyEmail;
            }

            @Override
            public boolean isVkRegWithFullData() {
                return vkRegWithFullData;
            }

            public void setVkRegWithFullData(boolean vkRegWithFullData) {
                this.vkRegWithFullData = vkRegWithFullData;
            }

            @Override
            public List<String> getVkBindLoginSuggestedDomains() {
                return vkBindLoginSuggestedDomains;
            }

            public void setVkBindLoginSuggestedDomains(List<String> vkBindLoginSuggestedDomains) {
                this.vkBindLoginSuggestedDomains = vkBindLoginSuggestedDomains;
            }
        }

        public static class StatementStatusesPlateConfigImpl implements DTOConfiguration.Config.StatementStatusesPlateConfig {
            private boolean inThreadEnabled;

            @Override
            public boolean isInThreadEnabled() {
                return inThreadEnabled;
            }

            public void setInThreadEnabled(boolean inThreadEnabled) {
                this.inThreadEnabled = inThreadEnabled;
            }
        }

        public static class StickerPackImpl implements DTOConfiguration.Config.StickerPack {
            private String name = "";
            private String iconUrl = "";
            private List<DTOConfiguration.Config.StickerPack.StickerEntry> stickers = new java.util.ArrayList<>();

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            @Override
            public List<DTOConfiguration.Config.StickerPack.StickerEntry> getStickers() {
                return stickers;
            }

            public void setStickers(List<DTOConfiguration.Config.StickerPack.StickerEntry> stickers) {
                this.stickers = stickers;
            }

            public static class StickerEntryImpl implements DTOConfiguration.Config.StickerPack.StickerEntry {
                private String imageUrl = "";

                @Override
                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }
            }
        }

        public static class SuggestsFromClipboardImpl implements DTOConfiguration.Config.SuggestsFromClipboard {
            private DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests newMailSuggests = new DTOConfigurationImpl.ConfigImpl.SuggestsFromClipboardImpl.NewMailSuggestsImpl();

            @Override
            public DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests getNewMailSuggests() {
                return newMailSuggests;
            }

            public void setNewMailSuggests(DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests newMailSuggests) {
                this.newMailSuggests = newMailSuggests;
            }

            public static class NewMailSuggestsImpl implements DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests {
                private boolean autoSuggest;
                private boolean showInEmail;
                private int maxCount;
                private int minLength;
                private int timeoutMs;
                private List<String> excludedApps = new java.util.ArrayList<>();

                @Override
                public boolean isAutoSuggest() {
                    return autoSuggest;
                }

                public void setAutoSuggest(boolean autoSuggest) {
                    this.autoSuggest = autoSuggest;
                }

                @Override
                public boolean isShowInEmail() {
                    return showInEmail;
                }

                public void setShowInEmail(boolean showInEmail) {
                    this.showInEmail = showInEmail;
                }

                @Override
                public int getMaxCount() {
                    return maxCount;
                }

                public void setMaxCount(int maxCount) {
                    this.maxCount = maxCount;
                }

                @Override
                public int getMinLength() {
                    return minLength;
                }

                public void setMinLength(int minLength) {
                    this.minLength = minLength;
                }

                @Override
                public int getTimeoutMs() {
                    return timeoutMs;
                }

                public void setTimeoutMs(int timeoutMs) {
                    this.timeoutMs = timeoutMs;
                }

                @Override
                public List<String> getExcludedApps() {
                    return excludedApps;
                }

                public void setExcludedApps(List<String> excludedApps) {
                    this.excludedApps = excludedApps;
                }
            }
        }

        public static class TaxiV2Impl implements DTOConfiguration.Config.TaxiV2 {
            private List<String> allowedCities = new java.util.ArrayList<>();
            private String title = "";
            private List<String> routes = new java.util.ArrayList<>();
            private String endpoint = "";
            private List<String> excludedServices = new java.util.ArrayList<>();
            private String label = "";

            @Override
            public List<String> getAllowedCities() {
                return allowedCities;
            }

            public void setAllowedCities(List<String> allowedCities) {
                this.allowedCities = allowedCities;
            }

            @Override
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public List<String> getRoutes() {
                return routes;
            }

            public void setRoutes(List<String> routes) {
                this.routes = routes;
            }

            @Override
            public String getEndpoint() {
                return endpoint;
            }

            public void setEndpoint(String endpoint) {
                this.endpoint = endpoint;
            }

            @Override
            public List<String> getExcludedServices() {
                return excludedServices;
            }

            public void setExcludedServices(List<String> excludedServices) {
                this.excludedServices = excludedServices;
            }

            @Override
            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }

        public static class TechStatsImpl implements DTOConfiguration.Config.TechStats {
            private int activityBundleConsiderableSize;
            private int fragmentBundleConsiderableSize;
            private List<String> forbiddenBundleKeys = new java.util.ArrayList<>();

            @Override
            public int getActivityBundleConsiderableSize() {
                return activityBundleConsiderableSize;
            }

            public void setActivityBundleConsiderableSize(int activityBundleConsiderableSize) {
                this.activityBundleConsiderableSize = activityBundleConsiderableSize;
            }

            @Override
            public int getFragmentBundleConsiderableSize() {
                return fragmentBundleConsiderableSize;
            }

            public void setFragmentBundleConsiderableSize(int fragmentBundleConsiderableSize) {
                this.fragmentBundleConsiderableSize = fragmentBundleConsiderableSize;
            }

            @Override
            public List<String> getForbiddenBundleKeys() {
                return forbiddenBundleKeys;
            }

            public void setForbiddenBundleKeys(List<String> forbiddenBundleKeys) {
                this.forbiddenBundleKeys = forbiddenBundleKeys;
            }
        }

        public static class TimeSpentImpl implements DTOConfiguration.Config.TimeSpent {
            private long spentDuration;
            private long activeDuration;
            private long idleDuration;

            @Override
            public long getSpentDuration() {
                return spentDuration;
            }

            public void setSpentDuration(long spentDuration) {
                this.spentDuration = spentDuration;
            }

            @Override
            public long getActiveDuration() {
                return activeDuration;
            }

            public void setActiveDuration(long activeDuration) {
                this.activeDuration = activeDuration;
            }

            @Override
            public long getIdleDuration() {
                return idleDuration;
            }

            public void setIdleDuration(long idleDuration) {
                this.idleDuration = idleDuration;
            }
        }

        public static class ToMyselfMetaThreadConfigImpl implements DTOConfiguration.Config.ToMyselfMetaThreadConfig {
            private boolean enabled;
            private int delay;
            private int limit;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public int getDelay() {
                return delay;
            }

            public void setDelay(int delay) {
                this.delay = delay;
            }

            @Override
            public int getLimit() {
                return limit;
            }

            public void setLimit(int limit) {
                this.limit = limit;
            }
        }

        public static class TotalCleanImpl implements DTOConfiguration.Config.TotalClean {
            private List<Long> availableFolderIds = new java.util.ArrayList<>();

            @Override
            public List<Long> getAvailableFolderIds() {
                return availableFolderIds;
            }

            public void setAvailableFolderIds(List<Long> availableFolderIds) {
                this.availableFolderIds = availableFolderIds;
            }
        }

        public static class TrustedMailConfigImpl implements DTOConfiguration.Config.TrustedMailConfig {
            private boolean enabled;
            private DTOConfiguration.Config.TrustedMailConfig.BimiConfig bimi = new DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl.BimiConfigImpl();
            private DTOConfiguration.Config.TrustedMailConfig.OfficialConfig official = new DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl.OfficialConfigImpl();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public DTOConfiguration.Config.TrustedMailConfig.BimiConfig getBimi() {
                return bimi;
            }

            public void setBimi(DTOConfiguration.Config.TrustedMailConfig.BimiConfig bimi) {
                this.bimi = bimi;
            }

            @Override
            public DTOConfiguration.Config.TrustedMailConfig.OfficialConfig getOfficial() {
                return official;
            }

            public void setOfficial(DTOConfiguration.Config.TrustedMailConfig.OfficialConfig official) {
                this.official = official;
            }

            public static class BimiConfigImpl implements DTOConfiguration.Config.TrustedMailConfig.BimiConfig {
                private boolean enabledOnList;
                private boolean enabledOnReadMail;
                private boolean highlightBimiImportantMsg;

                @Override
                public boolean isEnabledOnList() {
                    return enabledOnList;
                }

                public void setEnabledOnList(boolean enabledOnList) {
                    this.enabledOnList = enabledOnList;
                }

                @Override
                public boolean isEnabledOnReadMail() {
                    return enabledOnReadMail;
                }

                public void setEnabledOnReadMail(boolean enabledOnReadMail) {
                    this.enabledOnReadMail = enabledOnReadMail;
                }

                @Override
                public boolean isHighlightBimiImportantMsg() {
                    return highlightBimiImportantMsg;
                }

                public void setHighlightBimiImportantMsg(boolean highlightBimiImportantMsg) {
                    this.highlightBimiImportantMsg = highlightBimiImportantMsg;
                }
            }

            public static class OfficialConfigImpl implements DTOConfiguration.Config.TrustedMailConfig.OfficialConfig {
                private boolean enabledOnList;
                private boolean enabledOnReadMail;
                private boolean highlightOfficial;
                private boolean highlightOfficialNewsletter;
                private boolean enabledOfficialMetathread;
                private boolean showSignInMetathread;

                @Override
                public boolean isEnabledOnList() {
                    return enabledOnList;
                }

                public void setEnabledOnList(boolean enabledOnList) {
                    this.enabledOnList = enabledOnList;
                }

                @Override
                public boolean isEnabledOnReadMail() {
                    return enabledOnReadMail;
                }

                public void setEnabledOnReadMail(boolean enabledOnReadMail) {
                    this.enabledOnReadMail = enabledOnReadMail;
                }

                @Override
                public boolean isHighlightOfficial() {
                    return highlightOfficial;
                }

                public void setHighlightOfficial(boolean highlightOfficial) {
                    this.highlightOfficial = highlightOfficial;
                }

                @Override
                public boolean isHighlightOfficialNewsletter() {
                    return highlightOfficialNewsletter;
                }

                public void setHighlightOfficialNewsletter(boolean highlightOfficialNewsletter) {
                    this.highlightOfficialNewsletter = highlightOfficialNewsletter;
                }

                @Override
                public boolean isEnabledOfficialMetathread() {
                    return enabledOfficialMetathread;
                }

                public void setEnabledOfficialMetathread(boolean enabledOfficialMetathread) {
                    this.enabledOfficialMetathread = enabledOfficialMetathread;
                }

                @Override
                public boolean isShowSignInMetathread() {
                    return showSignInMetathread;
                }

                public void setShowSignInMetathread(boolean showSignInMetathread) {
                    this.showSignInMetathread = showSignInMetathread;
                }
            }
        }

        public static class UserThemesImpl implements DTOConfiguration.Config.UserThemes {
            private List<DTOConfiguration.Config.UserThemes.ThemesData> themesData = new java.util.ArrayList<>();
            private boolean enabled;

            @Override
            public List<DTOConfiguration.Config.UserThemes.ThemesData> getThemesData() {
                return themesData;
            }

            public void setThemesData(List<DTOConfiguration.Config.UserThemes.ThemesData> themesData) {
                this.themesData = themesData;
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public static class ThemesDataImpl implements DTOConfiguration.Config.UserThemes.ThemesData {
                private String name = "";
                private DTOConfiguration.Config.UserThemes.ThemesData.Light light = new DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.LightImpl();
                private DTOConfiguration.Config.UserThemes.ThemesData.Dark dark = new DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.DarkImpl();

                @Override
                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @Override
                public DTOConfiguration.Config.UserThemes.ThemesData.Light getLight() {
                    return light;
                }

                public void setLight(DTOConfiguration.Config.UserThemes.ThemesData.Light light) {
                    this.light = light;
                }

                @Override
                public DTOConfiguration.Config.UserThemes.ThemesData.Dark getDark() {
                    return dark;
                }

                public void setDark(DTOConfiguration.Config.UserThemes.ThemesData.Dark dark) {
                    this.dark = dark;
                }

                public static class DarkImpl implements DTOConfiguration.Config.UserThemes.ThemesData.Dark {
                    private List<DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark> images = new java.util.ArrayList<>();

                    @Override
                    public List<DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark> getImages() {
                        return images;
                    }

                    public void setImages(List<DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark> images) {
                        this.images = images;
                    }

                    public static class ImagesDarkImpl implements DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark {
                        private String name = "";
                        private String small = "";
                        private String normal = "";
                        private String large = "";
                        private String xlarge = "";

                        @Override
                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        @Override
                        public String getSmall() {
                            return small;
                        }

                        public void setSmall(String small) {
                            this.small = small;
                        }

                        @Override
                        public String getNormal() {
                            return normal;
                        }

                        public void setNormal(String normal) {
                            this.normal = normal;
                        }

                        @Override
                        public String getLarge() {
                            return large;
                        }

                        public void setLarge(String large) {
                            this.large = large;
                        }

                        @Override
                        public String getXlarge() {
                            return xlarge;
                        }

                        public void setXlarge(String xlarge) {
                            this.xlarge = xlarge;
                        }
                    }
                }

                public static class LightImpl implements DTOConfiguration.Config.UserThemes.ThemesData.Light {
                    private List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> images = new java.util.ArrayList<>();

                    @Override
                    public List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> getImages() {
                        return images;
                    }

                    public void setImages(List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> images) {
                        this.images = images;
                    }

                    public static class ImagesLightImpl implements DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight {
                        private String name = "";
                        private String small = "";
                        private String normal = "";
                        private String large = "";
                        private String xlarge = "";

                        @Override
                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        @Override
                        public String getSmall() {
                            return small;
                        }

                        public void setSmall(String small) {
                            this.small = small;
                        }

                        @Override
                        public String getNormal() {
                            return normal;
                        }

                        public void setNormal(String normal) {
                            this.normal = normal;
                        }

                        @Override
                        public String getLarge() {
                            return large;
                        }

                        public void setLarge(String large) {
                            this.large = large;
                        }

                        @Override
                        public String getXlarge() {
                            return xlarge;
                        }

                        public void setXlarge(String xlarge) {
                            this.xlarge = xlarge;
                        }
                    }
                }
            }
        }

        public static class VkImpl implements DTOConfiguration.Config.Vk {
            private boolean showWidget;
            private boolean showWidgetUnreadCounter;
            private boolean vkStatEventsEnabled;

            @Override
            public boolean isShowWidget() {
                return showWidget;
            }

            public void setShowWidget(boolean showWidget) {
                this.showWidget = showWidget;
            }

            @Override
            public boolean isShowWidgetUnreadCounter() {
                return showWidgetUnreadCounter;
            }

            public void setShowWidgetUnreadCounter(boolean showWidgetUnreadCounter) {
                this.showWidgetUnreadCounter = showWidgetUnreadCounter;
            }

            @Override
            public boolean isVkStatEventsEnabled() {
                return vkStatEventsEnabled;
            }

            public void setVkStatEventsEnabled(boolean vkStatEventsEnabled) {
                this.vkStatEventsEnabled = vkStatEventsEnabled;
            }
        }

        public static class VkBindInSettingsImpl implements DTOConfiguration.Config.VkBindInSettings {
            private boolean enabled;
            private long bindEmailRequestTimeout;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public long getBindEmailRequestTimeout() {
                return bindEmailRequestTimeout;
            }

            public void setBindEmailRequestTimeout(long bindEmailRequestTimeout) {
                this.bindEmailRequestTimeout = bindEmailRequestTimeout;
            }
        }

        public static class VkidBindEmailPromoImpl implements DTOConfiguration.Config.VkidBindEmailPromo {
            private boolean enabled;
            private long firstDelayMs;
            private long secondDelayMs;
            private boolean showOnStart;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public long getFirstDelayMs() {
                return firstDelayMs;
            }

            public void setFirstDelayMs(long firstDelayMs) {
                this.firstDelayMs = firstDelayMs;
            }

            @Override
            public long getSecondDelayMs() {
                return secondDelayMs;
            }

            public void setSecondDelayMs(long secondDelayMs) {
                this.secondDelayMs = secondDelayMs;
            }

            @Override
            public boolean isShowOnStart() {
                return showOnStart;
            }

            public void setShowOnStart(boolean showOnStart) {
                this.showOnStart = showOnStart;
            }
        }

        public static class VkpnsHostSdkImpl implements DTOConfiguration.Config.VkpnsHostSdk {
            private boolean enabled;
            private DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog askPermissionDialog = new DTOConfigurationImpl.ConfigImpl.VkpnsHostSdkImpl.AskPermissionDialogImpl();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog getAskPermissionDialog() {
                return askPermissionDialog;
            }

            public void setAskPermissionDialog(DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog askPermissionDialog) {
                this.askPermissionDialog = askPermissionDialog;
            }

            public static class AskPermissionDialogImpl implements DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog {
                private boolean enabled;
                private String helpUrl = "";
                private String callbackUrlFromWebview = "";
                private int maxShowCount;
                private int showIntervalInDays;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                @Override
                public String getHelpUrl() {
                    return helpUrl;
                }

                public void setHelpUrl(String helpUrl) {
                    this.helpUrl = helpUrl;
                }

                @Override
                public String getCallbackUrlFromWebview() {
                    return callbackUrlFromWebview;
                }

                public void setCallbackUrlFromWebview(String callbackUrlFromWebview) {
                    this.callbackUrlFromWebview = callbackUrlFromWebview;
                }

                @Override
                public int getMaxShowCount() {
                    return maxShowCount;
                }

                public void setMaxShowCount(int maxShowCount) {
                    this.maxShowCount = maxShowCount;
                }

                @Override
                public int getShowIntervalInDays() {
                    return showIntervalInDays;
                }

                public void setShowIntervalInDays(int showIntervalInDays) {
                    this.showIntervalInDays = showIntervalInDays;
                }
            }
        }

        public static class WebviewConfigImpl implements DTOConfiguration.Config.WebviewConfig {
            private DTOConfiguration.Config.WebviewConfig.WebviewEvent webviewEvent = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.WebviewEventImpl();
            private boolean webviewC;
            private boolean webviewE;
            private boolean webviewSecond;
            private boolean webviewIndex;
            private List<String> webviewList = new java.util.ArrayList<>();
            private Map<String,List<String>> webviewMap = new java.util.HashMap<>();
            private DTOConfiguration.Config.WebviewConfig.Darkosha darkosha = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.DarkoshaImpl();
            private boolean webviewFlag;

            @Override
            public DTOConfiguration.Config.WebviewConfig.WebviewEvent getWebviewEvent() {
                return webviewEvent;
            }

            public void setWebviewEvent(DTOConfiguration.Config.WebviewConfig.WebviewEvent webviewEvent) {
                this.webviewEvent = webviewEvent;
            }

            @Override
            public boolean isWebviewC() {
                return webviewC;
            }

            public void setWebviewC(boolean webviewC) {
                this.webviewC = webviewC;
            }

            @Override
            public boolean isWebviewE() {
                return webviewE;
            }

            public void setWebviewE(boolean webviewE) {
                this.webviewE = webviewE;
            }

            @Override
            public boolean isWebviewSecond() {
                return webviewSecond;
            }

            public void setWebviewSecond(boolean webviewSecond) {
                this.webviewSecond = webviewSecond;
            }

            @Override
            public boolean isWebviewIndex() {
                return webviewIndex;
            }

            public void setWebviewIndex(boolean webviewIndex) {
                this.webviewIndex = webviewIndex;
            }

            @Override
            public List<String> getWebviewList() {
                return webviewList;
            }

            public void setWebviewList(List<String> webviewList) {
                this.webviewList = webviewList;
            }

            @Override
            public Map<String,List<String>> getWebviewMap() {
                return webviewMap;
            }

            public void setWebviewMap(Map<String,List<String>> webviewMap) {
                this.webviewMap = webviewMap;
            }

            @Override
            public DTOConfiguration.Config.WebviewConfig.Darkosha getDarkosha() {
                return darkosha;
            }

            public void setDarkosha(DTOConfiguration.Config.WebviewConfig.Darkosha darkosha) {
                this.darkosha = darkosha;
            }

            @Override
            public boolean isWebviewFlag() {
                return webviewFlag;
            }

            public void setWebviewFlag(boolean webviewFlag) {
                this.webviewFlag = webviewFlag;
            }

            public static class DarkoshaImpl implements DTOConfiguration.Config.WebviewConfig.Darkosha {
                private String darkoshaValue = "";
                private boolean darkModeSneaky;
                private boolean darkModeMediaQuery;

                @Override
                public String getDarkoshaValue() {
                    return darkoshaValue;
                }

                public void setDarkoshaValue(String darkoshaValue) {
                    this.darkoshaValue = darkoshaValue;
                }

                @Override
                public boolean isDarkModeSneaky() {
                    return darkModeSneaky;
                }

                public void setDarkModeSneaky(boolean darkModeSneaky) {
                    this.darkModeSneaky = darkModeSneaky;
                }

                @Override
                public boolean isDarkModeMediaQuery() {
                    return darkModeMediaQuery;
                }

                public void setDarkModeMediaQuery(boolean darkModeMediaQuery) {
                    this.darkModeMediaQuery = darkModeMediaQuery;
                }
            }

            public static class WebviewEventImpl implements DTOConfiguration.Config.WebviewConfig.WebviewEvent {
                private boolean eventBoolean;
                private String eventString = "";
                private List<String> eventList = new java.util.ArrayList<>();

                @Override
                public boolean isEventBoolean() {
                    return eventBoolean;
                }

                public void setEventBoolean(boolean eventBoolean) {
                    this.eventBoolean = eventBoolean;
                }

                @Override
                public String getEventString() {
                    return eventString;
                }

                public void setEventString(String eventString) {
                    this.eventString = eventString;
                }

                @Override
                public List<String> getEventList() {
                    return eventList;
                }

                public void setEventList(List<String> eventList) {
                    this.eventList = eventList;
                }
            }
        }

        public static class WelcomeLoginScreenImpl implements DTOConfiguration.Config.WelcomeLoginScreen {
            private boolean enabled;
            private boolean showHint;
            private String screenSize = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public boolean isShowHint() {
                return showHint;
            }

            public void setShowHint(boolean showHint) {
                this.showHint = showHint;
            }

            @Override
            public String getScreenSize() {
                return screenSize;
            }

            public void setScreenSize(String screenSize) {
                this.screenSize = screenSize;
            }
        }
    }
}
