package ru.pelraro.mailapp;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mutable beans that DTOConfigurationJsonParser fills; a key missing from the JSON keeps the
 * default given here.
 */
public class DTOConfigurationImpl implements DTOConfiguration {
    private String segment = "";
    private boolean segmentSet;
    private String shortSegments = "";
    private boolean shortSegmentsSet;
    private Map<String,String> segments = new java.util.HashMap<>();
    private boolean segmentsSet;
    private String configV = "";
    private boolean configVSet;
    private String condS = "";
    private boolean condSSet;
    private DTOConfiguration.Config config = new DTOConfigurationImpl.ConfigImpl();
    private boolean configSet;
    private String notificationChannelId = "";
    private String languageLocale = "";
    private String inAppPurchaseUrl = "";
    private String deepLinkUrl = "";

    @Override
    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
        this.segmentSet = true;
    }

    @Override
    public boolean isSegmentSet() {
        return segmentSet;
    }

    @Override
    public String getShortSegments() {
        return shortSegments;
    }

    public void setShortSegments(String shortSegments) {
        this.shortSegments = shortSegments;
        this.shortSegmentsSet = true;
    }

    @Override
    public boolean isShortSegmentsSet() {
        return shortSegmentsSet;
    }

    @Override
    public Map<String,String> getSegments() {
        return segments;
    }

    public void setSegments(Map<String,String> segments) {
        this.segments = segments;
        this.segmentsSet = true;
    }

    @Override
    public boolean isSegmentsSet() {
        return segmentsSet;
    }

    @Override
    public String getConfigV() {
        return configV;
    }

    public void setConfigV(String configV) {
        this.configV = configV;
        this.configVSet = true;
    }

    @Override
    public boolean isConfigVSet() {
        return configVSet;
    }

    @Override
    public String getCondS() {
        return condS;
    }

    public void setCondS(String condS) {
        this.condS = condS;
        this.condSSet = true;
    }

    @Override
    public boolean isCondSSet() {
        return condSSet;
    }

    @Override
    public DTOConfiguration.Config getConfig() {
        return config;
    }

    public void setConfig(DTOConfiguration.Config config) {
        this.config = config;
        this.configSet = true;
    }

    @Override
    public boolean isConfigSet() {
        return configSet;
    }

    @Override
    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public void setNotificationChannelId(String notificationChannelId) {
        this.notificationChannelId = notificationChannelId;
    }

    @Override
    public String getLanguageLocale() {
        return languageLocale;
    }

    public void setLanguageLocale(String languageLocale) {
        this.languageLocale = languageLocale;
    }

    @Override
    public String getInAppPurchaseUrl() {
        return inAppPurchaseUrl;
    }

    public void setInAppPurchaseUrl(String inAppPurchaseUrl) {
        this.inAppPurchaseUrl = inAppPurchaseUrl;
    }

    @Override
    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public static class ConfigImpl implements DTOConfiguration.Config {
        private boolean privacyPolicyPermissionPlateEnabled;
        private boolean privacyPolicyPermissionPlateEnabledSet;
        private List<DTOConfiguration.Config.AccountSettings> accountSettings = new java.util.ArrayList<>();
        private List<String> keys = new java.util.ArrayList<>();
        private long okHttpPingInterval;
        private boolean okHttpPingIntervalSet;
        private boolean requestDurationAnalyticsEnabled;
        private boolean requestDurationAnalyticsEnabledSet;
        private boolean crashlyticsEnabled;
        private boolean crashlyticsEnabledSet;
        private boolean batchPrefetchEnabled;
        private boolean batchPrefetchEnabledSet;
        private boolean enableSystemUseragentUpdate;
        private boolean enableSystemUseragentUpdateSet;
        private boolean movePushProcessingEnabled;
        private boolean movePushProcessingEnabledSet;
        private DTOConfiguration.Config.ClickerConfig clicker = new DTOConfigurationImpl.ConfigImpl.ClickerConfigImpl();
        private boolean clickerSet;
        private DTOConfiguration.Config.DarkTheme darkTheme = new DTOConfigurationImpl.ConfigImpl.DarkThemeImpl();
        private boolean darkThemeSet;
        private DTOConfiguration.Config.OrderStatus orderStatus = new DTOConfigurationImpl.ConfigImpl.OrderStatusImpl();
        private boolean orderStatusSet;
        private boolean messageStyleNotification;
        private boolean messageStyleNotificationSet;
        private DTOConfiguration.Config.RestoreAuthFlowConfig restoreAuthFlow = new DTOConfigurationImpl.ConfigImpl.RestoreAuthFlowConfigImpl();
        private boolean restoreAuthFlowSet;
        private boolean routerNotificationEnabled;
        private boolean routerNotificationEnabledSet;
        private boolean betaChannelEnabled;
        private boolean betaChannelEnabledSet;
        private List<String> payFromLetterPlates = new java.util.ArrayList<>();
        private List<String> payFromLetterPlatesInThread = new java.util.ArrayList<>();
        private String gibddPlateSkin = "";
        private boolean gibddPlateSkinSet;
        private String gibddPlateCheckFinesUrl = "";
        private boolean gibddPlateCheckFinesUrlSet;
        private int monetaPlateMaxLines;
        private boolean monetaPlateMaxLinesSet;
        private DTOConfiguration.Config.RedesignPaymentPlates redesignPaymentPlates = new DTOConfigurationImpl.ConfigImpl.RedesignPaymentPlatesImpl();
        private boolean redesignPaymentPlatesSet;
        private DTOConfiguration.Config.MailsListPaymentPlates mailsListPaymentPlates = new DTOConfigurationImpl.ConfigImpl.MailsListPaymentPlatesImpl();
        private boolean mailsListPaymentPlatesSet;
        private String jsonname = "";
        private boolean jsonnameSet;
        private Map<String,String> trustedUrls = new java.util.HashMap<>();
        private boolean trustedUrlsSet;
        private Map<String,String> internalApiUrlsHandlers = new java.util.HashMap<>();
        private boolean internalApiUrlsHandlersSet;
        private List<DTOConfiguration.Config.PushCategoryMap> pushCategoryMaps = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.PushTypes> pushTypes = new java.util.ArrayList<>();
        private DTOConfiguration.Config.NotificationSmartReplies notificationSmartReplies = new DTOConfigurationImpl.ConfigImpl.NotificationSmartRepliesImpl();
        private boolean notificationSmartRepliesSet;
        private DTOConfiguration.Config.TechStats techStats = new DTOConfigurationImpl.ConfigImpl.TechStatsImpl();
        private boolean techStatsSet;
        private DTOConfiguration.Config.QrAuth qrAuth = new DTOConfigurationImpl.ConfigImpl.QrAuthImpl();
        private boolean qrAuthSet;
        private DTOConfiguration.Config.SocialLogin socialLogin = new DTOConfigurationImpl.ConfigImpl.SocialLoginImpl();
        private boolean socialLoginSet;
        private DTOConfiguration.Config.EsiaConfig esiaConfig = new DTOConfigurationImpl.ConfigImpl.EsiaConfigImpl();
        private boolean esiaConfigSet;
        private DTOConfiguration.Config.PhishingConfig phishingConfig = new DTOConfigurationImpl.ConfigImpl.PhishingConfigImpl();
        private boolean phishingConfigSet;
        private DTOConfiguration.Config.TrustedMailConfig trustedMailConfig = new DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl();
        private boolean trustedMailConfigSet;
        private DTOConfiguration.Config.CategoryFeedbackConfig categoryFeedbackConfig = new DTOConfigurationImpl.ConfigImpl.CategoryFeedbackConfigImpl();
        private boolean categoryFeedbackConfigSet;
        private DTOConfiguration.Config.PushPromoConfig pushPromoConfig = new DTOConfigurationImpl.ConfigImpl.PushPromoConfigImpl();
        private boolean pushPromoConfigSet;
        private DTOConfiguration.Config.AuthFlow authFlow = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl();
        private boolean authFlowSet;
        private DTOConfiguration.Config.RegFlow regFlow = new DTOConfigurationImpl.ConfigImpl.RegFlowImpl();
        private boolean regFlowSet;
        private DTOConfiguration.Config.OmicronPromoPlates omicronPromoPlates = new DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl();
        private boolean omicronPromoPlatesSet;
        private DTOConfiguration.Config.Promo promo = new DTOConfigurationImpl.ConfigImpl.PromoImpl();
        private boolean promoSet;
        private DTOConfiguration.Config.Resources resources = new DTOConfigurationImpl.ConfigImpl.ResourcesImpl();
        private boolean resourcesSet;
        private List<DTOConfiguration.Config.DynamicStrings> dynamicStrings = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.StickerPack> stickers = new java.util.ArrayList<>();
        private boolean useCommonMailList;
        private boolean useCommonMailListSet;
        private boolean useReferenceTable;
        private boolean useReferenceTableSet;
        private boolean isUsingJsCalculatedHeight;
        private boolean isUsingJsCalculatedHeightSet;
        private String restoreAccessUrl = "";
        private boolean restoreAccessUrlSet;
        private String cleanmasterUrl = "";
        private boolean cleanmasterUrlSet;
        private String covidUrl = "";
        private boolean covidUrlSet;
        private String themePickerUrl = "";
        private boolean themePickerUrlSet;
        private String onlineBonusUrl = "";
        private boolean onlineBonusUrlSet;
        private DTOConfiguration.Config.PaymentCenterSettings paymentCenter = new DTOConfigurationImpl.ConfigImpl.PaymentCenterSettingsImpl();
        private boolean paymentCenterSet;
        private String eulaUrl = "";
        private boolean eulaUrlSet;
        private boolean useNewEulaStrings;
        private boolean useNewEulaStringsSet;
        private boolean allowRegistrationsWithoutPhone;
        private boolean allowRegistrationsWithoutPhoneSet;
        private boolean authenticationSocialVkRegistrationByDefault;
        private boolean authenticationSocialVkRegistrationByDefaultSet;
        private boolean authenticationSocialVkRegistrationByDefaultCanBeSkipped;
        private boolean authenticationSocialVkRegistrationByDefaultCanBeSkippedSet;
        private boolean internetruRegistrationEnabled;
        private boolean internetruRegistrationEnabledSet;
        private boolean internetruSecurityEnabled;
        private boolean internetruSecurityEnabledSet;
        private boolean miniMail;
        private boolean miniMailSet;
        private boolean lightMode;
        private boolean lightModeSet;
        private boolean unsubscribeEnabled;
        private boolean unsubscribeEnabledSet;
        private String securitySettingsUrl = "";
        private boolean securitySettingsUrlSet;
        private String securitySettingsDomains = "";
        private boolean securitySettingsDomainsSet;
        private boolean showRemoveDialogInMailView;
        private boolean showRemoveDialogInMailViewSet;
        private boolean sanitizeHtmlEnabled;
        private boolean sanitizeHtmlEnabledSet;
        private boolean checkFacebookInstalled;
        private boolean checkFacebookInstalledSet;
        private boolean enableReportLastExitReasonId;
        private boolean enableReportLastExitReasonIdSet;
        private boolean enableForceAuthByVkid;
        private boolean enableForceAuthByVkidSet;
        private DTOConfiguration.Config.VkidBindEmailPromo vkidBindEmailPromo = new DTOConfigurationImpl.ConfigImpl.VkidBindEmailPromoImpl();
        private boolean vkidBindEmailPromoSet;
        private DTOConfiguration.Config.VkBindInSettings vkBindInSettings = new DTOConfigurationImpl.ConfigImpl.VkBindInSettingsImpl();
        private boolean vkBindInSettingsSet;
        private DTOConfiguration.Config.NpcPromo npcPromo = new DTOConfigurationImpl.ConfigImpl.NpcPromoImpl();
        private boolean npcPromoSet;
        private DTOConfiguration.Config.MultiaccPromo multiaccPromo = new DTOConfigurationImpl.ConfigImpl.MultiaccPromoImpl();
        private boolean multiaccPromoSet;
        private DTOConfiguration.Config.SecurityCheckup securityCheckup = new DTOConfigurationImpl.ConfigImpl.SecurityCheckupImpl();
        private boolean securityCheckupSet;
        private boolean dataAttributesExtractionEnabled;
        private boolean dataAttributesExtractionEnabledSet;
        private List<DTOConfiguration.Config.LinksReplacementRule> linksReplacementRules = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.AppendingQueryParamsRule> appendingQueryParamsToLinks = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.MailAppDeepLink> mailAppDeepLinks = new java.util.ArrayList<>();
        private boolean addContactFooterEnabled;
        private boolean addContactFooterEnabledSet;
        private boolean readPushButtonShow;
        private boolean readPushButtonShowSet;
        private boolean pushActionIconAllowed;
        private boolean pushActionIconAllowedSet;
        private boolean libverifyEnabled;
        private boolean libverifyEnabledSet;
        private boolean accountManagerFallbackEnabled;
        private boolean accountManagerFallbackEnabledSet;
        private boolean recaptchaEnabled;
        private boolean recaptchaEnabledSet;
        private boolean msgBodyAdBlockEnabled;
        private boolean msgBodyAdBlockEnabledSet;
        private int connectionSamplingPeriodSeconds;
        private boolean connectionSamplingPeriodSecondsSet;
        private List<String> searchTransactionCategories = new java.util.ArrayList<>();
        private boolean useNotOnlyTransactionCategoriesForSearch;
        private boolean useNotOnlyTransactionCategoriesForSearchSet;
        private List<String> searchCategories = new java.util.ArrayList<>();
        private boolean searchByLabelsEnabled;
        private boolean searchByLabelsEnabledSet;
        private List<String> taggedLabels = new java.util.ArrayList<>();
        private List<String> enabledSounds = new java.util.ArrayList<>();
        private boolean logsInCrashReportEnabled;
        private boolean logsInCrashReportEnabledSet;
        private boolean userDataRefreshEnabled;
        private boolean userDataRefreshEnabledSet;
        private boolean submitFormEnabled;
        private boolean submitFormEnabledSet;
        private boolean safetyVerificationEnabled;
        private boolean safetyVerificationEnabledSet;
        private DTOConfiguration.Config.ChangeCategoryConfig changeCategory = new DTOConfigurationImpl.ConfigImpl.ChangeCategoryConfigImpl();
        private boolean changeCategorySet;
        private DTOConfiguration.Config.ScheduleSendConfig schedule = new DTOConfigurationImpl.ConfigImpl.ScheduleSendConfigImpl();
        private boolean scheduleSet;
        private DTOConfiguration.Config.AppSyncConfig appSync = new DTOConfigurationImpl.ConfigImpl.AppSyncConfigImpl();
        private boolean appSyncSet;
        private List<String> enabledAssertions = new java.util.ArrayList<>();
        private List<String> notificationsSettingsBackport = new java.util.ArrayList<>();
        private DTOConfiguration.Config.ShrinkConfig shrinkConfig = new DTOConfigurationImpl.ConfigImpl.ShrinkConfigImpl();
        private boolean shrinkConfigSet;
        private boolean realSelectAllEnabled;
        private boolean realSelectAllEnabledSet;
        private boolean realSelectAllEnabledInTrash;
        private boolean realSelectAllEnabledInTrashSet;
        private String minSupportedSbrowserVersion = "";
        private boolean minSupportedSbrowserVersionSet;
        private boolean unifiedAttachDownloadEnabled;
        private boolean unifiedAttachDownloadEnabledSet;
        private boolean personalDataProcessingDenialVisible;
        private boolean personalDataProcessingDenialVisibleSet;
        private boolean cloudUploadEnabled;
        private boolean cloudUploadEnabledSet;
        private String dkimWarning = "";
        private boolean dkimWarningSet;
        private String contactsOrm = "";
        private boolean contactsOrmSet;
        private String defaultDkimMoreUrl = "";
        private boolean defaultDkimMoreUrlSet;
        private boolean smartReplyEnabled;
        private boolean smartReplyEnabledSet;
        private DTOConfiguration.Config.FastReply fastReply = new DTOConfigurationImpl.ConfigImpl.FastReplyImpl();
        private boolean fastReplySet;
        private boolean backendQuoteEnabled;
        private boolean backendQuoteEnabledSet;
        private int serverQuotationTrashold;
        private boolean serverQuotationTrasholdSet;
        private int drawerScrollAngle;
        private boolean drawerScrollAngleSet;
        private boolean firebasePerformanceEnabled;
        private boolean firebasePerformanceEnabledSet;
        private boolean authTypePreferenceEnabled;
        private boolean authTypePreferenceEnabledSet;
        private boolean sanitizeCookieRedirectEnabled;
        private boolean sanitizeCookieRedirectEnabledSet;
        private List<DTOConfiguration.Config.AppWallSectionInfo> appWallSections = new java.util.ArrayList<>();
        private String clndWeb = "";
        private boolean clndWebSet;
        private DTOConfiguration.Config.CalendarTodo calendarTodo = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl();
        private boolean calendarTodoSet;
        private DTOConfiguration.Config.CalendarPlatesConfig calendarPlatesConfig = new DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl();
        private boolean calendarPlatesConfigSet;
        private DTOConfiguration.Config.CalendarWidgetConfig calendarWidgetConfig = new DTOConfigurationImpl.ConfigImpl.CalendarWidgetConfigImpl();
        private boolean calendarWidgetConfigSet;
        private boolean contacsRequestAgreementUsage;
        private boolean contacsRequestAgreementUsageSet;
        private DTOConfiguration.Config.LicenseAgreement licenseAgreement = new DTOConfigurationImpl.ConfigImpl.LicenseAgreementImpl();
        private boolean licenseAgreementSet;
        private int outDatePeriod;
        private boolean outDatePeriodSet;
        private int glideCacheSizeKb;
        private boolean glideCacheSizeKbSet;
        private boolean glideAsyncInitEnabled;
        private boolean glideAsyncInitEnabledSet;
        private long sendingOutdatePeriodS;
        private boolean sendingOutdatePeriodSSet;
        private int defaultPoorBandwidth;
        private boolean defaultPoorBandwidthSet;
        private int defaultModerateBandwidth;
        private boolean defaultModerateBandwidthSet;
        private int defaultGoodBandwidth;
        private boolean defaultGoodBandwidthSet;
        private int localPushPollingPeriod;
        private boolean localPushPollingPeriodSet;
        private String allowedAdsManagement = "";
        private boolean allowedAdsManagementSet;
        private List<String> accountSettingsFlags = new java.util.ArrayList<>();
        private boolean adsEnabled;
        private boolean adsEnabledSet;
        private DTOConfiguration.Config.AmpConfig ampSettings = new DTOConfigurationImpl.ConfigImpl.AmpConfigImpl();
        private boolean ampSettingsSet;
        private boolean webviewMixedSourcesEnabled;
        private boolean webviewMixedSourcesEnabledSet;
        private boolean moneyTransferEnabled;
        private boolean moneyTransferEnabledSet;
        private boolean radarsEnabled;
        private boolean radarsEnabledSet;
        private List<String> adDomains = new java.util.ArrayList<>();
        private List<String> domainsForVirgilioApi = new java.util.ArrayList<>();
        private List<String> domainsForLiberoApi = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.DistributorAnchores> distributorAnchores = new java.util.ArrayList<>();
        private DTOConfiguration.Config.OAuthButtonConfig oauthButton = new DTOConfigurationImpl.ConfigImpl.OAuthButtonConfigImpl();
        private boolean oauthButtonSet;
        private DTOConfiguration.Config.Fab fab = new DTOConfigurationImpl.ConfigImpl.FabImpl();
        private boolean fabSet;
        private DTOConfiguration.Config.MetaThreadConfig metathreads = new DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl();
        private boolean metathreadsSet;
        private DTOConfiguration.Config.ToMyselfMetaThreadConfig metathreadToMyself = new DTOConfigurationImpl.ConfigImpl.ToMyselfMetaThreadConfigImpl();
        private boolean metathreadToMyselfSet;
        private List<DTOConfiguration.Config.MassOperationsMetaThread> massOperationsMetaThread = new java.util.ArrayList<>();
        private DTOConfiguration.Config.MassOperationsAnyFolder massOperationsAnyFolder = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl();
        private boolean massOperationsAnyFolderSet;
        private DTOConfiguration.Config.MassOperationsSearch massOperationsSearch = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl();
        private boolean massOperationsSearchSet;
        private boolean removeAfterSpamEnabled;
        private boolean removeAfterSpamEnabledSet;
        private boolean removeAfterSpamGrantedByDefault;
        private boolean removeAfterSpamGrantedByDefaultSet;
        private boolean removeAfterSpamNewslettersOnly;
        private boolean removeAfterSpamNewslettersOnlySet;
        private DTOConfiguration.Config.EditModeTutorial editModeTutorial = new DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl();
        private boolean editModeTutorialSet;
        private String imapRedirect = "";
        private boolean imapRedirectSet;
        private boolean imapAuthAccessWorkaroundEnabled;
        private boolean imapAuthAccessWorkaroundEnabledSet;
        private boolean imapSkipMailruOauthSteps;
        private boolean imapSkipMailruOauthStepsSet;
        private boolean showCalendarThumbnailHtml;
        private boolean showCalendarThumbnailHtmlSet;
        private boolean requestPhonePermissions;
        private boolean requestPhonePermissionsSet;
        private String threadViewActionsMode = "";
        private boolean threadViewActionsModeSet;
        private DTOConfiguration.Config.Highlights highlights = new DTOConfigurationImpl.ConfigImpl.HighlightsImpl();
        private boolean highlightsSet;
        private DTOConfiguration.Config.BarActions barActions = new DTOConfigurationImpl.ConfigImpl.BarActionsImpl();
        private boolean barActionsSet;
        private DTOConfiguration.Config.QuickActionsTutorial quickActionsTutorial = new DTOConfigurationImpl.ConfigImpl.QuickActionsTutorialImpl();
        private boolean quickActionsTutorialSet;
        private List<String> sendHttpRequestFilters = new java.util.ArrayList<>();
        private boolean appMetricsTrackerEnabled;
        private boolean appMetricsTrackerEnabledSet;
        private boolean notificationFilterEnabled;
        private boolean notificationFilterEnabledSet;
        private int prefetchAttachmentsLimitSizeMb;
        private boolean prefetchAttachmentsLimitSizeMbSet;
        private boolean mailCloudSectionEnabled;
        private boolean mailCloudSectionEnabledSet;
        private int cloudSpaceSyncPeriodInSeconds;
        private boolean cloudSpaceSyncPeriodInSecondsSet;
        private DTOConfiguration.Config.NotificationFilterPromo notificationFilterPromo = new DTOConfigurationImpl.ConfigImpl.NotificationFilterPromoImpl();
        private boolean notificationFilterPromoSet;
        private boolean libverifyPushesPassEnabled;
        private boolean libverifyPushesPassEnabledSet;
        private DTOConfiguration.Config.ImportantLetterReminder importantLetterReminder = new DTOConfigurationImpl.ConfigImpl.ImportantLetterReminderImpl();
        private boolean importantLetterReminderSet;
        private List<DTOConfiguration.Config.FullscreenMenuItemPromos> fullscreenMenuItemPromos = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.PromoFeatureConfig> promoFeatures = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.InstalledPackages> installedPackages = new java.util.ArrayList<>();
        private DTOConfiguration.Config.BonusOffline bonusOffline = new DTOConfigurationImpl.ConfigImpl.BonusOfflineImpl();
        private boolean bonusOfflineSet;
        private DTOConfiguration.Config.SenderKarmaSettings senderKarmaSettings = new DTOConfigurationImpl.ConfigImpl.SenderKarmaSettingsImpl();
        private boolean senderKarmaSettingsSet;
        private DTOConfiguration.Config.AppUpdate appUpdate = new DTOConfigurationImpl.ConfigImpl.AppUpdateImpl();
        private boolean appUpdateSet;
        private boolean mapPlateEnabled;
        private boolean mapPlateEnabledSet;
        private List<DTOConfiguration.Config.TaxiV2> taxiV2 = new java.util.ArrayList<>();
        private DTOConfiguration.Config.TotalClean totalClean = new DTOConfigurationImpl.ConfigImpl.TotalCleanImpl();
        private boolean totalCleanSet;
        private boolean useJsonLd;
        private boolean useJsonLdSet;
        private DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreen = new DTOConfigurationImpl.ConfigImpl.WelcomeLoginScreenImpl();
        private boolean welcomeLoginScreenSet;
        private DTOConfiguration.Config.LeelooDesign leelooDesign = new DTOConfigurationImpl.ConfigImpl.LeelooDesignImpl();
        private boolean leelooDesignSet;
        private DTOConfiguration.Config.UserThemes userThemes = new DTOConfigurationImpl.ConfigImpl.UserThemesImpl();
        private boolean userThemesSet;
        private boolean appCenterEnabled;
        private boolean appCenterEnabledSet;
        private boolean appCenterSendNativeCrash;
        private boolean appCenterSendNativeCrashSet;
        private DTOConfiguration.Config.EmailToMyselfSuggestions emailToMyselfSuggestions = new DTOConfigurationImpl.ConfigImpl.EmailToMyselfSuggestionsImpl();
        private boolean emailToMyselfSuggestionsSet;
        private DTOConfiguration.Config.NewEmailPopup newEmailPopup = new DTOConfigurationImpl.ConfigImpl.NewEmailPopupImpl();
        private boolean newEmailPopupSet;
        private DTOConfiguration.Config.NewActionsDrawer newActions = new DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl();
        private boolean newActionsSet;
        private DTOConfiguration.Config.AccountsPopup accountsPopup = new DTOConfigurationImpl.ConfigImpl.AccountsPopupImpl();
        private boolean accountsPopupSet;
        private DTOConfiguration.Config.SuggestsFromClipboard suggestsFromClipboard = new DTOConfigurationImpl.ConfigImpl.SuggestsFromClipboardImpl();
        private boolean suggestsFromClipboardSet;
        private DTOConfiguration.Config.MailsListAttachesPreview mailsListAttachesPreview = new DTOConfigurationImpl.ConfigImpl.MailsListAttachesPreviewImpl();
        private boolean mailsListAttachesPreviewSet;
        private DTOConfiguration.Config.MailsListPrefetcherDelay mailsListPrefetcherDelay = new DTOConfigurationImpl.ConfigImpl.MailsListPrefetcherDelayImpl();
        private boolean mailsListPrefetcherDelaySet;
        private DTOConfiguration.Config.ContactsExport contactsExport = new DTOConfigurationImpl.ConfigImpl.ContactsExportImpl();
        private boolean contactsExportSet;
        private DTOConfiguration.Config.Marusia marusia = new DTOConfigurationImpl.ConfigImpl.MarusiaImpl();
        private boolean marusiaSet;
        private DTOConfiguration.Config.AdConfig adConfig = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl();
        private boolean adConfigSet;
        private DTOConfiguration.Config.Calls calls = new DTOConfigurationImpl.ConfigImpl.CallsImpl();
        private boolean callsSet;
        private DTOConfiguration.Config.CallerIdentification callerIdentification = new DTOConfigurationImpl.ConfigImpl.CallerIdentificationImpl();
        private boolean callerIdentificationSet;
        private int maxNestingFoldersLevel;
        private boolean maxNestingFoldersLevelSet;
        private DTOConfiguration.Config.ContactCard contactCard = new DTOConfigurationImpl.ConfigImpl.ContactCardImpl();
        private boolean contactCardSet;
        private DTOConfiguration.Config.GooglePay googlePay = new DTOConfigurationImpl.ConfigImpl.GooglePayImpl();
        private boolean googlePaySet;
        private boolean archiveActionEnabled;
        private boolean archiveActionEnabledSet;
        private DTOConfiguration.Config.QuickActionSwipeRight quickActionSwipeRight = new DTOConfigurationImpl.ConfigImpl.QuickActionSwipeRightImpl();
        private boolean quickActionSwipeRightSet;
        private DTOConfiguration.Config.Miniapps miniapps = new DTOConfigurationImpl.ConfigImpl.MiniappsImpl();
        private boolean miniappsSet;
        private boolean useSupervisorJobInWorkers;
        private boolean useSupervisorJobInWorkersSet;
        private boolean analyticOfSendingOpenAndAckEnabled;
        private boolean analyticOfSendingOpenAndAckEnabledSet;
        private boolean analyticOpenUrlSaveInLocalDataBaseEnabled;
        private boolean analyticOpenUrlSaveInLocalDataBaseEnabledSet;
        private boolean migrateToPostParams11954;
        private boolean migrateToPostParams11954Set;
        private boolean migrateToPostParams12146;
        private boolean migrateToPostParams12146Set;
        private boolean migrateToPostParams12147;
        private boolean migrateToPostParams12147Set;
        private boolean migrateToPostParams12148;
        private boolean migrateToPostParams12148Set;
        private boolean migrateToPostParams11981;
        private boolean migrateToPostParams11981Set;
        private boolean migrateToPostParams12127;
        private boolean migrateToPostParams12127Set;
        private boolean migrateToPostParams12130;
        private boolean migrateToPostParams12130Set;
        private boolean migrateToPostParams12154;
        private boolean migrateToPostParams12154Set;
        private boolean migrateToPostParams12155;
        private boolean migrateToPostParams12155Set;
        private boolean migrateToPostParams12150;
        private boolean migrateToPostParams12150Set;
        private boolean migrateToPostParams12152;
        private boolean migrateToPostParams12152Set;
        private boolean migrateToPostParams12153;
        private boolean migrateToPostParams12153Set;
        private boolean migrateToPostParams12156;
        private boolean migrateToPostParams12156Set;
        private boolean migrateToPostParams12158;
        private boolean migrateToPostParams12158Set;
        private boolean migrateToPostParams12159;
        private boolean migrateToPostParams12159Set;
        private boolean migrateToPostParams12161;
        private boolean migrateToPostParams12161Set;
        private boolean migrateToPostParams12168;
        private boolean migrateToPostParams12168Set;
        private boolean migrateToPostParams12170;
        private boolean migrateToPostParams12170Set;
        private boolean migrateToPostParams12172;
        private boolean migrateToPostParams12172Set;
        private boolean migrateToPostParams12167;
        private boolean migrateToPostParams12167Set;
        private boolean migrateToPostParams12165;
        private boolean migrateToPostParams12165Set;
        private boolean migrateToPostParams12163;
        private boolean migrateToPostParams12163Set;
        private boolean migrateToPostParams12162;
        private boolean migrateToPostParams12162Set;
        private boolean migrateToPostParams12166;
        private boolean migrateToPostParams12166Set;
        private boolean migrateToPostParams12169;
        private boolean migrateToPostParams12169Set;
        private boolean migrateToPostParams12142;
        private boolean migrateToPostParams12142Set;
        private boolean migrateToPostParams12132;
        private boolean migrateToPostParams12132Set;
        private boolean migrateToPostParams12176;
        private boolean migrateToPostParams12176Set;
        private boolean migrateToPostParams12144;
        private boolean migrateToPostParams12144Set;
        private boolean migrateToPostParams12143;
        private boolean migrateToPostParams12143Set;
        private boolean migrateToPostParams12181;
        private boolean migrateToPostParams12181Set;
        private boolean migrateToPostParams12171;
        private boolean migrateToPostParams12171Set;
        private boolean migrateToPostParams12131;
        private boolean migrateToPostParams12131Set;
        private DTOConfiguration.Config.OkTracer okTracer = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl();
        private boolean okTracerSet;
        private boolean selectFromOtherAppButtonInFilePickerEnabled;
        private boolean selectFromOtherAppButtonInFilePickerEnabledSet;
        private DTOConfiguration.Config.Portal portal = new DTOConfigurationImpl.ConfigImpl.PortalImpl();
        private boolean portalSet;
        private DTOConfiguration.Config.TimeSpent timeSpent = new DTOConfigurationImpl.ConfigImpl.TimeSpentImpl();
        private boolean timeSpentSet;
        private DTOConfiguration.Config.SignOutSection signOutSection = new DTOConfigurationImpl.ConfigImpl.SignOutSectionImpl();
        private boolean signOutSectionSet;
        private DTOConfiguration.Config.AdditionalAppSizeTracking additionalAppSizeTracking = new DTOConfigurationImpl.ConfigImpl.AdditionalAppSizeTrackingImpl();
        private boolean additionalAppSizeTrackingSet;
        private DTOConfiguration.Config.LastSeen lastSeen = new DTOConfigurationImpl.ConfigImpl.LastSeenImpl();
        private boolean lastSeenSet;
        private boolean hmsMessageServicesEnabled;
        private boolean hmsMessageServicesEnabledSet;
        private DTOConfiguration.Config.WebviewConfig webviewConfig = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl();
        private boolean webviewConfigSet;
        private boolean callsPromoInContactsEnabled;
        private boolean callsPromoInContactsEnabledSet;
        private DTOConfiguration.Config.Pulse pulse = new DTOConfigurationImpl.ConfigImpl.PulseImpl();
        private boolean pulseSet;
        private DTOConfiguration.Config.Search search = new DTOConfigurationImpl.ConfigImpl.SearchImpl();
        private boolean searchSet;
        private DTOConfiguration.Config.InAppReview inAppReview = new DTOConfigurationImpl.ConfigImpl.InAppReviewImpl();
        private boolean inAppReviewSet;
        private DTOConfiguration.Config.Cloud cloud = new DTOConfigurationImpl.ConfigImpl.CloudImpl();
        private boolean cloudSet;
        private boolean adBannerReloadEnabled;
        private boolean adBannerReloadEnabledSet;
        private DTOConfiguration.Config.Vk vk = new DTOConfigurationImpl.ConfigImpl.VkImpl();
        private boolean vkSet;
        private DTOConfiguration.Config.PopularContactSection popularContactSection = new DTOConfigurationImpl.ConfigImpl.PopularContactSectionImpl();
        private boolean popularContactSectionSet;
        private boolean darkThemeWebviewHotfixEnabled;
        private boolean darkThemeWebviewHotfixEnabledSet;
        private boolean deeplinkSmartReplyEnabled;
        private boolean deeplinkSmartReplyEnabledSet;
        private List<DTOConfiguration.Config.DeeplinkSmartReply> deeplinkSmartReplies = new java.util.ArrayList<>();
        private List<DTOConfiguration.Config.PermittedCookies> permittedCookies = new java.util.ArrayList<>();
        private boolean newNetworkRequestEnabled;
        private boolean newNetworkRequestEnabledSet;
        private List<DTOConfiguration.Config.AccountManagerAnalytics> accountManagerAnalytics = new java.util.ArrayList<>();
        private boolean enableMailListDividers;
        private boolean enableMailListDividersSet;
        private DTOConfiguration.Config.MailsListView mailsListView = new DTOConfigurationImpl.ConfigImpl.MailsListViewImpl();
        private boolean mailsListViewSet;
        private DTOConfiguration.Config.EmptyState emptyState = new DTOConfigurationImpl.ConfigImpl.EmptyStateImpl();
        private boolean emptyStateSet;
        private DTOConfiguration.Config.PermissionViewDesign permissionViewDesign = new DTOConfigurationImpl.ConfigImpl.PermissionViewDesignImpl();
        private boolean permissionViewDesignSet;
        private boolean sslCertificatesInstallationEnabled;
        private boolean sslCertificatesInstallationEnabledSet;
        private DTOConfiguration.Config.ParentalControl parentalControl = new DTOConfigurationImpl.ConfigImpl.ParentalControlImpl();
        private boolean parentalControlSet;
        private boolean enableTranslateLetter;
        private boolean enableTranslateLetterSet;
        private boolean enableAutodetectTranslateLetter;
        private boolean enableAutodetectTranslateLetterSet;
        private boolean enableRelevantFlagOnLetter;
        private boolean enableRelevantFlagOnLetterSet;
        private DTOConfiguration.Config.BigBundleSaveConfig bigBundleSaveConfig = new DTOConfigurationImpl.ConfigImpl.BigBundleSaveConfigImpl();
        private boolean bigBundleSaveConfigSet;
        private boolean showDefinitelySpam;
        private boolean showDefinitelySpamSet;
        private DTOConfiguration.Config.OpenInWebview openInWebview = new DTOConfigurationImpl.ConfigImpl.OpenInWebviewImpl();
        private boolean openInWebviewSet;
        private DTOConfiguration.Config.MyTracker myTracker = new DTOConfigurationImpl.ConfigImpl.MyTrackerImpl();
        private boolean myTrackerSet;
        private int copyrightYear;
        private boolean copyrightYearSet;
        private boolean showCloudQuota;
        private boolean showCloudQuotaSet;
        private boolean showCloudQuotaPurchase;
        private boolean showCloudQuotaPurchaseSet;
        private List<String> showCloudQuotaRegion = new java.util.ArrayList<>();
        private DTOConfiguration.Config.ColoredTagsConfig coloredTagsConfig = new DTOConfigurationImpl.ConfigImpl.ColoredTagsConfigImpl();
        private boolean coloredTagsConfigSet;
        private boolean goToActionButtonInMailsListEnabled;
        private boolean goToActionButtonInMailsListEnabledSet;
        private DTOConfiguration.Config.StatementStatusesPlateConfig statementStatusesPlateConfig = new DTOConfigurationImpl.ConfigImpl.StatementStatusesPlateConfigImpl();
        private boolean statementStatusesPlateConfigSet;
        private DTOConfiguration.Config.KasperskyConfig kasperskyConfig = new DTOConfigurationImpl.ConfigImpl.KasperskyConfigImpl();
        private boolean kasperskyConfigSet;
        private DTOConfiguration.Config.RustoreSdk rustoreSdk = new DTOConfigurationImpl.ConfigImpl.RustoreSdkImpl();
        private boolean rustoreSdkSet;
        private DTOConfiguration.Config.VkpnsHostSdk vkpnsHostSdk = new DTOConfigurationImpl.ConfigImpl.VkpnsHostSdkImpl();
        private boolean vkpnsHostSdkSet;
        private DTOConfiguration.Config.CurrentSurvey currentSurvey = new DTOConfigurationImpl.ConfigImpl.CurrentSurveyImpl();
        private boolean currentSurveySet;
        private DTOConfiguration.Config.AndroidOsSystemFeatureConfig androidOsSystemFeatureConfig = new DTOConfigurationImpl.ConfigImpl.AndroidOsSystemFeatureConfigImpl();
        private boolean androidOsSystemFeatureConfigSet;
        private DTOConfiguration.Config.CreateEventFromEmailConfig createEventFromEmailConfig = new DTOConfigurationImpl.ConfigImpl.CreateEventFromEmailConfigImpl();
        private boolean createEventFromEmailConfigSet;
        private boolean isEmailWhiteSpaceProhibitionEnabled;
        private boolean isEmailWhiteSpaceProhibitionEnabledSet;
        private DTOConfiguration.Config.NewAuthSdkConfig newAuthSdkConfig = new DTOConfigurationImpl.ConfigImpl.NewAuthSdkConfigImpl();
        private boolean newAuthSdkConfigSet;
        private String adsManagement = "";
        private int goodBandwidthBound;
        private int moderateBandwidthBound;
        private int poorBandwidthBound;
        private String sendHttpRequestAnalyticEventsFilter = "";
        private String phishing = "";
        private String toMyselfMetaThreadConfig = "";
        private long adsRefreshPeriod;
        private long messageBodyMaxLengthForRequestsInKb;
        private List<String> messageBodySizeRestrictions = new java.util.ArrayList<>();
        private List<String> manufacturerItems = new java.util.ArrayList<>();
        private Integer localNotificationsMaxPeriod;
        private String behaviorName = "";
        private long isFolderAnalyticsDisabled;
        private List<String> adsSubscriptions = new java.util.ArrayList<>();
        private List<String> advertisingUrls = new java.util.ArrayList<>();
        private long appActualityVerificationIntervalInSeconds;
        private String appHelpUrl = "";
        private String webVersionAvailableForumUrl = "";
        private String deviceName = "";
        private List<String> payFromLetterPlatesAlt = new java.util.ArrayList<>();
        private String transactionCategoriesJsonString = "";
        private boolean showFullScreenAdDetection;
        private boolean enableServiceVisitedPageEvent;
        private boolean httpsPrivacyPolicyUrl;
        private boolean deleteAllEnabled;
        private boolean compactModeEnabled;
        private String defaultQuery = "";
        private long maxAttachSizeTransferredOnWifi;
        private boolean quotaHint;
        private boolean contactsSyncEnabled;
        private long fileUriExposureButtonClicksInterval;
        private boolean messagesTranslationEnabled;
        private boolean moveToFolderTooltipEnabled;
        private boolean senderKarmaRatingEnabled;
        private boolean dailyDigestEnabled;
        private boolean gestureNavigationEnabled;
        private boolean nNHListComposeEnabled;
        private boolean oneUiPaymentDesignEnabled;
        private boolean authenticationSkipByDefaultEnabled;
        private boolean shouldReportSmsAuthAnalytics;
        private boolean promocodeImageLoadReportEnabled;
        private boolean appPromocodePresentationOnStartEnabled;
        private boolean mobileAuthDeeplinkTypeDefine;
        private boolean dyingDecoratorTranslationMigrationEnabled;
        private boolean edpEnabled;
        private boolean deliverySubscriptionEnabled;
        private boolean showLoadingWhenWritingEnabled;
        private boolean reportPromocodeActivationEnabled;
        private boolean loggerKitEnabled;
        private boolean shortNumbersEnabled;
        private boolean enabledOpenExternalAppTracker;
        private boolean shouldReportMetaInstalledPackagesCount;
        private boolean adsdkImpressionMetricsEnabled;
        private List<String> showQuotaRegionsList = new java.util.ArrayList<>();
        private boolean billingAutoRestoreOnStartupEnabled;
        private boolean enableMessagesListPreload;
        private List<String> labelsForSearch = new java.util.ArrayList<>();
        private boolean enableRenderMigrationMetrics;
        private boolean enableServiceVisitedPageEventV2;
        private List<String> showQuotaRegions = new java.util.ArrayList<>();

        @Override
        public boolean isPrivacyPolicyPermissionPlateEnabled() {
            return privacyPolicyPermissionPlateEnabled;
        }

        public void setPrivacyPolicyPermissionPlateEnabled(boolean privacyPolicyPermissionPlateEnabled) {
            this.privacyPolicyPermissionPlateEnabled = privacyPolicyPermissionPlateEnabled;
            this.privacyPolicyPermissionPlateEnabledSet = true;
        }

        @Override
        public boolean isPrivacyPolicyPermissionPlateEnabledSet() {
            return privacyPolicyPermissionPlateEnabledSet;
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
        public long getOkHttpPingInterval() {
            return okHttpPingInterval;
        }

        public void setOkHttpPingInterval(long okHttpPingInterval) {
            this.okHttpPingInterval = okHttpPingInterval;
            this.okHttpPingIntervalSet = true;
        }

        @Override
        public boolean isOkHttpPingIntervalSet() {
            return okHttpPingIntervalSet;
        }

        @Override
        public boolean isRequestDurationAnalyticsEnabled() {
            return requestDurationAnalyticsEnabled;
        }

        public void setRequestDurationAnalyticsEnabled(boolean requestDurationAnalyticsEnabled) {
            this.requestDurationAnalyticsEnabled = requestDurationAnalyticsEnabled;
            this.requestDurationAnalyticsEnabledSet = true;
        }

        @Override
        public boolean isRequestDurationAnalyticsEnabledSet() {
            return requestDurationAnalyticsEnabledSet;
        }

        @Override
        public boolean isCrashlyticsEnabled() {
            return crashlyticsEnabled;
        }

        public void setCrashlyticsEnabled(boolean crashlyticsEnabled) {
            this.crashlyticsEnabled = crashlyticsEnabled;
            this.crashlyticsEnabledSet = true;
        }

        @Override
        public boolean isCrashlyticsEnabledSet() {
            return crashlyticsEnabledSet;
        }

        @Override
        public boolean isBatchPrefetchEnabled() {
            return batchPrefetchEnabled;
        }

        public void setBatchPrefetchEnabled(boolean batchPrefetchEnabled) {
            this.batchPrefetchEnabled = batchPrefetchEnabled;
            this.batchPrefetchEnabledSet = true;
        }

        @Override
        public boolean isBatchPrefetchEnabledSet() {
            return batchPrefetchEnabledSet;
        }

        @Override
        public boolean isEnableSystemUseragentUpdate() {
            return enableSystemUseragentUpdate;
        }

        public void setEnableSystemUseragentUpdate(boolean enableSystemUseragentUpdate) {
            this.enableSystemUseragentUpdate = enableSystemUseragentUpdate;
            this.enableSystemUseragentUpdateSet = true;
        }

        @Override
        public boolean isEnableSystemUseragentUpdateSet() {
            return enableSystemUseragentUpdateSet;
        }

        @Override
        public boolean isMovePushProcessingEnabled() {
            return movePushProcessingEnabled;
        }

        public void setMovePushProcessingEnabled(boolean movePushProcessingEnabled) {
            this.movePushProcessingEnabled = movePushProcessingEnabled;
            this.movePushProcessingEnabledSet = true;
        }

        @Override
        public boolean isMovePushProcessingEnabledSet() {
            return movePushProcessingEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.ClickerConfig getClicker() {
            return clicker;
        }

        public void setClicker(DTOConfiguration.Config.ClickerConfig clicker) {
            this.clicker = clicker;
            this.clickerSet = true;
        }

        @Override
        public boolean isClickerSet() {
            return clickerSet;
        }

        @Override
        public DTOConfiguration.Config.DarkTheme getDarkTheme() {
            return darkTheme;
        }

        public void setDarkTheme(DTOConfiguration.Config.DarkTheme darkTheme) {
            this.darkTheme = darkTheme;
            this.darkThemeSet = true;
        }

        @Override
        public boolean isDarkThemeSet() {
            return darkThemeSet;
        }

        @Override
        public DTOConfiguration.Config.OrderStatus getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(DTOConfiguration.Config.OrderStatus orderStatus) {
            this.orderStatus = orderStatus;
            this.orderStatusSet = true;
        }

        @Override
        public boolean isOrderStatusSet() {
            return orderStatusSet;
        }

        @Override
        public boolean isMessageStyleNotification() {
            return messageStyleNotification;
        }

        public void setMessageStyleNotification(boolean messageStyleNotification) {
            this.messageStyleNotification = messageStyleNotification;
            this.messageStyleNotificationSet = true;
        }

        @Override
        public boolean isMessageStyleNotificationSet() {
            return messageStyleNotificationSet;
        }

        @Override
        public DTOConfiguration.Config.RestoreAuthFlowConfig getRestoreAuthFlow() {
            return restoreAuthFlow;
        }

        public void setRestoreAuthFlow(DTOConfiguration.Config.RestoreAuthFlowConfig restoreAuthFlow) {
            this.restoreAuthFlow = restoreAuthFlow;
            this.restoreAuthFlowSet = true;
        }

        @Override
        public boolean isRestoreAuthFlowSet() {
            return restoreAuthFlowSet;
        }

        @Override
        public boolean isRouterNotificationEnabled() {
            return routerNotificationEnabled;
        }

        public void setRouterNotificationEnabled(boolean routerNotificationEnabled) {
            this.routerNotificationEnabled = routerNotificationEnabled;
            this.routerNotificationEnabledSet = true;
        }

        @Override
        public boolean isRouterNotificationEnabledSet() {
            return routerNotificationEnabledSet;
        }

        @Override
        public boolean isBetaChannelEnabled() {
            return betaChannelEnabled;
        }

        public void setBetaChannelEnabled(boolean betaChannelEnabled) {
            this.betaChannelEnabled = betaChannelEnabled;
            this.betaChannelEnabledSet = true;
        }

        @Override
        public boolean isBetaChannelEnabledSet() {
            return betaChannelEnabledSet;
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
            this.gibddPlateSkinSet = true;
        }

        @Override
        public boolean isGibddPlateSkinSet() {
            return gibddPlateSkinSet;
        }

        @Override
        public String getGibddPlateCheckFinesUrl() {
            return gibddPlateCheckFinesUrl;
        }

        public void setGibddPlateCheckFinesUrl(String gibddPlateCheckFinesUrl) {
            this.gibddPlateCheckFinesUrl = gibddPlateCheckFinesUrl;
            this.gibddPlateCheckFinesUrlSet = true;
        }

        @Override
        public boolean isGibddPlateCheckFinesUrlSet() {
            return gibddPlateCheckFinesUrlSet;
        }

        @Override
        public int getMonetaPlateMaxLines() {
            return monetaPlateMaxLines;
        }

        public void setMonetaPlateMaxLines(int monetaPlateMaxLines) {
            this.monetaPlateMaxLines = monetaPlateMaxLines;
            this.monetaPlateMaxLinesSet = true;
        }

        @Override
        public boolean isMonetaPlateMaxLinesSet() {
            return monetaPlateMaxLinesSet;
        }

        @Override
        public DTOConfiguration.Config.RedesignPaymentPlates getRedesignPaymentPlates() {
            return redesignPaymentPlates;
        }

        public void setRedesignPaymentPlates(DTOConfiguration.Config.RedesignPaymentPlates redesignPaymentPlates) {
            this.redesignPaymentPlates = redesignPaymentPlates;
            this.redesignPaymentPlatesSet = true;
        }

        @Override
        public boolean isRedesignPaymentPlatesSet() {
            return redesignPaymentPlatesSet;
        }

        @Override
        public DTOConfiguration.Config.MailsListPaymentPlates getMailsListPaymentPlates() {
            return mailsListPaymentPlates;
        }

        public void setMailsListPaymentPlates(DTOConfiguration.Config.MailsListPaymentPlates mailsListPaymentPlates) {
            this.mailsListPaymentPlates = mailsListPaymentPlates;
            this.mailsListPaymentPlatesSet = true;
        }

        @Override
        public boolean isMailsListPaymentPlatesSet() {
            return mailsListPaymentPlatesSet;
        }

        @Override
        public String getJsonname() {
            return jsonname;
        }

        public void setJsonname(String jsonname) {
            this.jsonname = jsonname;
            this.jsonnameSet = true;
        }

        @Override
        public boolean isJsonnameSet() {
            return jsonnameSet;
        }

        @Override
        public Map<String,String> getTrustedUrls() {
            return trustedUrls;
        }

        public void setTrustedUrls(Map<String,String> trustedUrls) {
            this.trustedUrls = trustedUrls;
            this.trustedUrlsSet = true;
        }

        @Override
        public boolean isTrustedUrlsSet() {
            return trustedUrlsSet;
        }

        @Override
        public Map<String,String> getInternalApiUrlsHandlers() {
            return internalApiUrlsHandlers;
        }

        public void setInternalApiUrlsHandlers(Map<String,String> internalApiUrlsHandlers) {
            this.internalApiUrlsHandlers = internalApiUrlsHandlers;
            this.internalApiUrlsHandlersSet = true;
        }

        @Override
        public boolean isInternalApiUrlsHandlersSet() {
            return internalApiUrlsHandlersSet;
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
            this.notificationSmartRepliesSet = true;
        }

        @Override
        public boolean isNotificationSmartRepliesSet() {
            return notificationSmartRepliesSet;
        }

        @Override
        public DTOConfiguration.Config.TechStats getTechStats() {
            return techStats;
        }

        public void setTechStats(DTOConfiguration.Config.TechStats techStats) {
            this.techStats = techStats;
            this.techStatsSet = true;
        }

        @Override
        public boolean isTechStatsSet() {
            return techStatsSet;
        }

        @Override
        public DTOConfiguration.Config.QrAuth getQrAuth() {
            return qrAuth;
        }

        public void setQrAuth(DTOConfiguration.Config.QrAuth qrAuth) {
            this.qrAuth = qrAuth;
            this.qrAuthSet = true;
        }

        @Override
        public boolean isQrAuthSet() {
            return qrAuthSet;
        }

        @Override
        public DTOConfiguration.Config.SocialLogin getSocialLogin() {
            return socialLogin;
        }

        public void setSocialLogin(DTOConfiguration.Config.SocialLogin socialLogin) {
            this.socialLogin = socialLogin;
            this.socialLoginSet = true;
        }

        @Override
        public boolean isSocialLoginSet() {
            return socialLoginSet;
        }

        @Override
        public DTOConfiguration.Config.EsiaConfig getEsiaConfig() {
            return esiaConfig;
        }

        public void setEsiaConfig(DTOConfiguration.Config.EsiaConfig esiaConfig) {
            this.esiaConfig = esiaConfig;
            this.esiaConfigSet = true;
        }

        @Override
        public boolean isEsiaConfigSet() {
            return esiaConfigSet;
        }

        @Override
        public DTOConfiguration.Config.PhishingConfig getPhishingConfig() {
            return phishingConfig;
        }

        public void setPhishingConfig(DTOConfiguration.Config.PhishingConfig phishingConfig) {
            this.phishingConfig = phishingConfig;
            this.phishingConfigSet = true;
        }

        @Override
        public boolean isPhishingConfigSet() {
            return phishingConfigSet;
        }

        @Override
        public DTOConfiguration.Config.TrustedMailConfig getTrustedMailConfig() {
            return trustedMailConfig;
        }

        public void setTrustedMailConfig(DTOConfiguration.Config.TrustedMailConfig trustedMailConfig) {
            this.trustedMailConfig = trustedMailConfig;
            this.trustedMailConfigSet = true;
        }

        @Override
        public boolean isTrustedMailConfigSet() {
            return trustedMailConfigSet;
        }

        @Override
        public DTOConfiguration.Config.CategoryFeedbackConfig getCategoryFeedbackConfig() {
            return categoryFeedbackConfig;
        }

        public void setCategoryFeedbackConfig(DTOConfiguration.Config.CategoryFeedbackConfig categoryFeedbackConfig) {
            this.categoryFeedbackConfig = categoryFeedbackConfig;
            this.categoryFeedbackConfigSet = true;
        }

        @Override
        public boolean isCategoryFeedbackConfigSet() {
            return categoryFeedbackConfigSet;
        }

        @Override
        public DTOConfiguration.Config.PushPromoConfig getPushPromoConfig() {
            return pushPromoConfig;
        }

        public void setPushPromoConfig(DTOConfiguration.Config.PushPromoConfig pushPromoConfig) {
            this.pushPromoConfig = pushPromoConfig;
            this.pushPromoConfigSet = true;
        }

        @Override
        public boolean isPushPromoConfigSet() {
            return pushPromoConfigSet;
        }

        @Override
        public DTOConfiguration.Config.AuthFlow getAuthFlow() {
            return authFlow;
        }

        public void setAuthFlow(DTOConfiguration.Config.AuthFlow authFlow) {
            this.authFlow = authFlow;
            this.authFlowSet = true;
        }

        @Override
        public boolean isAuthFlowSet() {
            return authFlowSet;
        }

        @Override
        public DTOConfiguration.Config.RegFlow getRegFlow() {
            return regFlow;
        }

        public void setRegFlow(DTOConfiguration.Config.RegFlow regFlow) {
            this.regFlow = regFlow;
            this.regFlowSet = true;
        }

        @Override
        public boolean isRegFlowSet() {
            return regFlowSet;
        }

        @Override
        public DTOConfiguration.Config.OmicronPromoPlates getOmicronPromoPlates() {
            return omicronPromoPlates;
        }

        public void setOmicronPromoPlates(DTOConfiguration.Config.OmicronPromoPlates omicronPromoPlates) {
            this.omicronPromoPlates = omicronPromoPlates;
            this.omicronPromoPlatesSet = true;
        }

        @Override
        public boolean isOmicronPromoPlatesSet() {
            return omicronPromoPlatesSet;
        }

        @Override
        public DTOConfiguration.Config.Promo getPromo() {
            return promo;
        }

        public void setPromo(DTOConfiguration.Config.Promo promo) {
            this.promo = promo;
            this.promoSet = true;
        }

        @Override
        public boolean isPromoSet() {
            return promoSet;
        }

        @Override
        public DTOConfiguration.Config.Resources getResources() {
            return resources;
        }

        public void setResources(DTOConfiguration.Config.Resources resources) {
            this.resources = resources;
            this.resourcesSet = true;
        }

        @Override
        public boolean isResourcesSet() {
            return resourcesSet;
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
            this.useCommonMailListSet = true;
        }

        @Override
        public boolean isUseCommonMailListSet() {
            return useCommonMailListSet;
        }

        @Override
        public boolean isUseReferenceTable() {
            return useReferenceTable;
        }

        public void setUseReferenceTable(boolean useReferenceTable) {
            this.useReferenceTable = useReferenceTable;
            this.useReferenceTableSet = true;
        }

        @Override
        public boolean isUseReferenceTableSet() {
            return useReferenceTableSet;
        }

        @Override
        public boolean isUsingJsCalculatedHeight() {
            return isUsingJsCalculatedHeight;
        }

        public void setIsUsingJsCalculatedHeight(boolean isUsingJsCalculatedHeight) {
            this.isUsingJsCalculatedHeight = isUsingJsCalculatedHeight;
            this.isUsingJsCalculatedHeightSet = true;
        }

        @Override
        public boolean isUsingJsCalculatedHeightSet() {
            return isUsingJsCalculatedHeightSet;
        }

        @Override
        public String getRestoreAccessUrl() {
            return restoreAccessUrl;
        }

        public void setRestoreAccessUrl(String restoreAccessUrl) {
            this.restoreAccessUrl = restoreAccessUrl;
            this.restoreAccessUrlSet = true;
        }

        @Override
        public boolean isRestoreAccessUrlSet() {
            return restoreAccessUrlSet;
        }

        @Override
        public String getCleanmasterUrl() {
            return cleanmasterUrl;
        }

        public void setCleanmasterUrl(String cleanmasterUrl) {
            this.cleanmasterUrl = cleanmasterUrl;
            this.cleanmasterUrlSet = true;
        }

        @Override
        public boolean isCleanmasterUrlSet() {
            return cleanmasterUrlSet;
        }

        @Override
        public String getCovidUrl() {
            return covidUrl;
        }

        public void setCovidUrl(String covidUrl) {
            this.covidUrl = covidUrl;
            this.covidUrlSet = true;
        }

        @Override
        public boolean isCovidUrlSet() {
            return covidUrlSet;
        }

        @Override
        public String getThemePickerUrl() {
            return themePickerUrl;
        }

        public void setThemePickerUrl(String themePickerUrl) {
            this.themePickerUrl = themePickerUrl;
            this.themePickerUrlSet = true;
        }

        @Override
        public boolean isThemePickerUrlSet() {
            return themePickerUrlSet;
        }

        @Override
        public String getOnlineBonusUrl() {
            return onlineBonusUrl;
        }

        public void setOnlineBonusUrl(String onlineBonusUrl) {
            this.onlineBonusUrl = onlineBonusUrl;
            this.onlineBonusUrlSet = true;
        }

        @Override
        public boolean isOnlineBonusUrlSet() {
            return onlineBonusUrlSet;
        }

        @Override
        public DTOConfiguration.Config.PaymentCenterSettings getPaymentCenter() {
            return paymentCenter;
        }

        public void setPaymentCenter(DTOConfiguration.Config.PaymentCenterSettings paymentCenter) {
            this.paymentCenter = paymentCenter;
            this.paymentCenterSet = true;
        }

        @Override
        public boolean isPaymentCenterSet() {
            return paymentCenterSet;
        }

        @Override
        public String getEulaUrl() {
            return eulaUrl;
        }

        public void setEulaUrl(String eulaUrl) {
            this.eulaUrl = eulaUrl;
            this.eulaUrlSet = true;
        }

        @Override
        public boolean isEulaUrlSet() {
            return eulaUrlSet;
        }

        @Override
        public boolean isUseNewEulaStrings() {
            return useNewEulaStrings;
        }

        public void setUseNewEulaStrings(boolean useNewEulaStrings) {
            this.useNewEulaStrings = useNewEulaStrings;
            this.useNewEulaStringsSet = true;
        }

        @Override
        public boolean isUseNewEulaStringsSet() {
            return useNewEulaStringsSet;
        }

        @Override
        public boolean isAllowRegistrationsWithoutPhone() {
            return allowRegistrationsWithoutPhone;
        }

        public void setAllowRegistrationsWithoutPhone(boolean allowRegistrationsWithoutPhone) {
            this.allowRegistrationsWithoutPhone = allowRegistrationsWithoutPhone;
            this.allowRegistrationsWithoutPhoneSet = true;
        }

        @Override
        public boolean isAllowRegistrationsWithoutPhoneSet() {
            return allowRegistrationsWithoutPhoneSet;
        }

        @Override
        public boolean isAuthenticationSocialVkRegistrationByDefault() {
            return authenticationSocialVkRegistrationByDefault;
        }

        public void setAuthenticationSocialVkRegistrationByDefault(boolean authenticationSocialVkRegistrationByDefault) {
            this.authenticationSocialVkRegistrationByDefault = authenticationSocialVkRegistrationByDefault;
            this.authenticationSocialVkRegistrationByDefaultSet = true;
        }

        @Override
        public boolean isAuthenticationSocialVkRegistrationByDefaultSet() {
            return authenticationSocialVkRegistrationByDefaultSet;
        }

        @Override
        public boolean isAuthenticationSocialVkRegistrationByDefaultCanBeSkipped() {
            return authenticationSocialVkRegistrationByDefaultCanBeSkipped;
        }

        public void setAuthenticationSocialVkRegistrationByDefaultCanBeSkipped(boolean authenticationSocialVkRegistrationByDefaultCanBeSkipped) {
            this.authenticationSocialVkRegistrationByDefaultCanBeSkipped = authenticationSocialVkRegistrationByDefaultCanBeSkipped;
            this.authenticationSocialVkRegistrationByDefaultCanBeSkippedSet = true;
        }

        @Override
        public boolean isAuthenticationSocialVkRegistrationByDefaultCanBeSkippedSet() {
            return authenticationSocialVkRegistrationByDefaultCanBeSkippedSet;
        }

        @Override
        public boolean isInternetruRegistrationEnabled() {
            return internetruRegistrationEnabled;
        }

        public void setInternetruRegistrationEnabled(boolean internetruRegistrationEnabled) {
            this.internetruRegistrationEnabled = internetruRegistrationEnabled;
            this.internetruRegistrationEnabledSet = true;
        }

        @Override
        public boolean isInternetruRegistrationEnabledSet() {
            return internetruRegistrationEnabledSet;
        }

        @Override
        public boolean isInternetruSecurityEnabled() {
            return internetruSecurityEnabled;
        }

        public void setInternetruSecurityEnabled(boolean internetruSecurityEnabled) {
            this.internetruSecurityEnabled = internetruSecurityEnabled;
            this.internetruSecurityEnabledSet = true;
        }

        @Override
        public boolean isInternetruSecurityEnabledSet() {
            return internetruSecurityEnabledSet;
        }

        @Override
        public boolean isMiniMail() {
            return miniMail;
        }

        public void setMiniMail(boolean miniMail) {
            this.miniMail = miniMail;
            this.miniMailSet = true;
        }

        @Override
        public boolean isMiniMailSet() {
            return miniMailSet;
        }

        @Override
        public boolean isLightMode() {
            return lightMode;
        }

        public void setLightMode(boolean lightMode) {
            this.lightMode = lightMode;
            this.lightModeSet = true;
        }

        @Override
        public boolean isLightModeSet() {
            return lightModeSet;
        }

        @Override
        public boolean isUnsubscribeEnabled() {
            return unsubscribeEnabled;
        }

        public void setUnsubscribeEnabled(boolean unsubscribeEnabled) {
            this.unsubscribeEnabled = unsubscribeEnabled;
            this.unsubscribeEnabledSet = true;
        }

        @Override
        public boolean isUnsubscribeEnabledSet() {
            return unsubscribeEnabledSet;
        }

        @Override
        public String getSecuritySettingsUrl() {
            return securitySettingsUrl;
        }

        public void setSecuritySettingsUrl(String securitySettingsUrl) {
            this.securitySettingsUrl = securitySettingsUrl;
            this.securitySettingsUrlSet = true;
        }

        @Override
        public boolean isSecuritySettingsUrlSet() {
            return securitySettingsUrlSet;
        }

        @Override
        public String getSecuritySettingsDomains() {
            return securitySettingsDomains;
        }

        public void setSecuritySettingsDomains(String securitySettingsDomains) {
            this.securitySettingsDomains = securitySettingsDomains;
            this.securitySettingsDomainsSet = true;
        }

        @Override
        public boolean isSecuritySettingsDomainsSet() {
            return securitySettingsDomainsSet;
        }

        @Override
        public boolean isShowRemoveDialogInMailView() {
            return showRemoveDialogInMailView;
        }

        public void setShowRemoveDialogInMailView(boolean showRemoveDialogInMailView) {
            this.showRemoveDialogInMailView = showRemoveDialogInMailView;
            this.showRemoveDialogInMailViewSet = true;
        }

        @Override
        public boolean isShowRemoveDialogInMailViewSet() {
            return showRemoveDialogInMailViewSet;
        }

        @Override
        public boolean isSanitizeHtmlEnabled() {
            return sanitizeHtmlEnabled;
        }

        public void setSanitizeHtmlEnabled(boolean sanitizeHtmlEnabled) {
            this.sanitizeHtmlEnabled = sanitizeHtmlEnabled;
            this.sanitizeHtmlEnabledSet = true;
        }

        @Override
        public boolean isSanitizeHtmlEnabledSet() {
            return sanitizeHtmlEnabledSet;
        }

        @Override
        public boolean isCheckFacebookInstalled() {
            return checkFacebookInstalled;
        }

        public void setCheckFacebookInstalled(boolean checkFacebookInstalled) {
            this.checkFacebookInstalled = checkFacebookInstalled;
            this.checkFacebookInstalledSet = true;
        }

        @Override
        public boolean isCheckFacebookInstalledSet() {
            return checkFacebookInstalledSet;
        }

        @Override
        public boolean isEnableReportLastExitReasonId() {
            return enableReportLastExitReasonId;
        }

        public void setEnableReportLastExitReasonId(boolean enableReportLastExitReasonId) {
            this.enableReportLastExitReasonId = enableReportLastExitReasonId;
            this.enableReportLastExitReasonIdSet = true;
        }

        @Override
        public boolean isEnableReportLastExitReasonIdSet() {
            return enableReportLastExitReasonIdSet;
        }

        @Override
        public boolean isEnableForceAuthByVkid() {
            return enableForceAuthByVkid;
        }

        public void setEnableForceAuthByVkid(boolean enableForceAuthByVkid) {
            this.enableForceAuthByVkid = enableForceAuthByVkid;
            this.enableForceAuthByVkidSet = true;
        }

        @Override
        public boolean isEnableForceAuthByVkidSet() {
            return enableForceAuthByVkidSet;
        }

        @Override
        public DTOConfiguration.Config.VkidBindEmailPromo getVkidBindEmailPromo() {
            return vkidBindEmailPromo;
        }

        public void setVkidBindEmailPromo(DTOConfiguration.Config.VkidBindEmailPromo vkidBindEmailPromo) {
            this.vkidBindEmailPromo = vkidBindEmailPromo;
            this.vkidBindEmailPromoSet = true;
        }

        @Override
        public boolean isVkidBindEmailPromoSet() {
            return vkidBindEmailPromoSet;
        }

        @Override
        public DTOConfiguration.Config.VkBindInSettings getVkBindInSettings() {
            return vkBindInSettings;
        }

        public void setVkBindInSettings(DTOConfiguration.Config.VkBindInSettings vkBindInSettings) {
            this.vkBindInSettings = vkBindInSettings;
            this.vkBindInSettingsSet = true;
        }

        @Override
        public boolean isVkBindInSettingsSet() {
            return vkBindInSettingsSet;
        }

        @Override
        public DTOConfiguration.Config.NpcPromo getNpcPromo() {
            return npcPromo;
        }

        public void setNpcPromo(DTOConfiguration.Config.NpcPromo npcPromo) {
            this.npcPromo = npcPromo;
            this.npcPromoSet = true;
        }

        @Override
        public boolean isNpcPromoSet() {
            return npcPromoSet;
        }

        @Override
        public DTOConfiguration.Config.MultiaccPromo getMultiaccPromo() {
            return multiaccPromo;
        }

        public void setMultiaccPromo(DTOConfiguration.Config.MultiaccPromo multiaccPromo) {
            this.multiaccPromo = multiaccPromo;
            this.multiaccPromoSet = true;
        }

        @Override
        public boolean isMultiaccPromoSet() {
            return multiaccPromoSet;
        }

        @Override
        public DTOConfiguration.Config.SecurityCheckup getSecurityCheckup() {
            return securityCheckup;
        }

        public void setSecurityCheckup(DTOConfiguration.Config.SecurityCheckup securityCheckup) {
            this.securityCheckup = securityCheckup;
            this.securityCheckupSet = true;
        }

        @Override
        public boolean isSecurityCheckupSet() {
            return securityCheckupSet;
        }

        @Override
        public boolean isDataAttributesExtractionEnabled() {
            return dataAttributesExtractionEnabled;
        }

        public void setDataAttributesExtractionEnabled(boolean dataAttributesExtractionEnabled) {
            this.dataAttributesExtractionEnabled = dataAttributesExtractionEnabled;
            this.dataAttributesExtractionEnabledSet = true;
        }

        @Override
        public boolean isDataAttributesExtractionEnabledSet() {
            return dataAttributesExtractionEnabledSet;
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
            this.addContactFooterEnabledSet = true;
        }

        @Override
        public boolean isAddContactFooterEnabledSet() {
            return addContactFooterEnabledSet;
        }

        @Override
        public boolean isReadPushButtonShow() {
            return readPushButtonShow;
        }

        public void setReadPushButtonShow(boolean readPushButtonShow) {
            this.readPushButtonShow = readPushButtonShow;
            this.readPushButtonShowSet = true;
        }

        @Override
        public boolean isReadPushButtonShowSet() {
            return readPushButtonShowSet;
        }

        @Override
        public boolean isPushActionIconAllowed() {
            return pushActionIconAllowed;
        }

        public void setPushActionIconAllowed(boolean pushActionIconAllowed) {
            this.pushActionIconAllowed = pushActionIconAllowed;
            this.pushActionIconAllowedSet = true;
        }

        @Override
        public boolean isPushActionIconAllowedSet() {
            return pushActionIconAllowedSet;
        }

        @Override
        public boolean isLibverifyEnabled() {
            return libverifyEnabled;
        }

        public void setLibverifyEnabled(boolean libverifyEnabled) {
            this.libverifyEnabled = libverifyEnabled;
            this.libverifyEnabledSet = true;
        }

        @Override
        public boolean isLibverifyEnabledSet() {
            return libverifyEnabledSet;
        }

        @Override
        public boolean isAccountManagerFallbackEnabled() {
            return accountManagerFallbackEnabled;
        }

        public void setAccountManagerFallbackEnabled(boolean accountManagerFallbackEnabled) {
            this.accountManagerFallbackEnabled = accountManagerFallbackEnabled;
            this.accountManagerFallbackEnabledSet = true;
        }

        @Override
        public boolean isAccountManagerFallbackEnabledSet() {
            return accountManagerFallbackEnabledSet;
        }

        @Override
        public boolean isRecaptchaEnabled() {
            return recaptchaEnabled;
        }

        public void setRecaptchaEnabled(boolean recaptchaEnabled) {
            this.recaptchaEnabled = recaptchaEnabled;
            this.recaptchaEnabledSet = true;
        }

        @Override
        public boolean isRecaptchaEnabledSet() {
            return recaptchaEnabledSet;
        }

        @Override
        public boolean isMsgBodyAdBlockEnabled() {
            return msgBodyAdBlockEnabled;
        }

        public void setMsgBodyAdBlockEnabled(boolean msgBodyAdBlockEnabled) {
            this.msgBodyAdBlockEnabled = msgBodyAdBlockEnabled;
            this.msgBodyAdBlockEnabledSet = true;
        }

        @Override
        public boolean isMsgBodyAdBlockEnabledSet() {
            return msgBodyAdBlockEnabledSet;
        }

        @Override
        public int getConnectionSamplingPeriodSeconds() {
            return connectionSamplingPeriodSeconds;
        }

        public void setConnectionSamplingPeriodSeconds(int connectionSamplingPeriodSeconds) {
            this.connectionSamplingPeriodSeconds = connectionSamplingPeriodSeconds;
            this.connectionSamplingPeriodSecondsSet = true;
        }

        @Override
        public boolean isConnectionSamplingPeriodSecondsSet() {
            return connectionSamplingPeriodSecondsSet;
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
            this.useNotOnlyTransactionCategoriesForSearchSet = true;
        }

        @Override
        public boolean isUseNotOnlyTransactionCategoriesForSearchSet() {
            return useNotOnlyTransactionCategoriesForSearchSet;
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
            this.searchByLabelsEnabledSet = true;
        }

        @Override
        public boolean isSearchByLabelsEnabledSet() {
            return searchByLabelsEnabledSet;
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
            this.logsInCrashReportEnabledSet = true;
        }

        @Override
        public boolean isLogsInCrashReportEnabledSet() {
            return logsInCrashReportEnabledSet;
        }

        @Override
        public boolean isUserDataRefreshEnabled() {
            return userDataRefreshEnabled;
        }

        public void setUserDataRefreshEnabled(boolean userDataRefreshEnabled) {
            this.userDataRefreshEnabled = userDataRefreshEnabled;
            this.userDataRefreshEnabledSet = true;
        }

        @Override
        public boolean isUserDataRefreshEnabledSet() {
            return userDataRefreshEnabledSet;
        }

        @Override
        public boolean isSubmitFormEnabled() {
            return submitFormEnabled;
        }

        public void setSubmitFormEnabled(boolean submitFormEnabled) {
            this.submitFormEnabled = submitFormEnabled;
            this.submitFormEnabledSet = true;
        }

        @Override
        public boolean isSubmitFormEnabledSet() {
            return submitFormEnabledSet;
        }

        @Override
        public boolean isSafetyVerificationEnabled() {
            return safetyVerificationEnabled;
        }

        public void setSafetyVerificationEnabled(boolean safetyVerificationEnabled) {
            this.safetyVerificationEnabled = safetyVerificationEnabled;
            this.safetyVerificationEnabledSet = true;
        }

        @Override
        public boolean isSafetyVerificationEnabledSet() {
            return safetyVerificationEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.ChangeCategoryConfig getChangeCategory() {
            return changeCategory;
        }

        public void setChangeCategory(DTOConfiguration.Config.ChangeCategoryConfig changeCategory) {
            this.changeCategory = changeCategory;
            this.changeCategorySet = true;
        }

        @Override
        public boolean isChangeCategorySet() {
            return changeCategorySet;
        }

        @Override
        public DTOConfiguration.Config.ScheduleSendConfig getSchedule() {
            return schedule;
        }

        public void setSchedule(DTOConfiguration.Config.ScheduleSendConfig schedule) {
            this.schedule = schedule;
            this.scheduleSet = true;
        }

        @Override
        public boolean isScheduleSet() {
            return scheduleSet;
        }

        @Override
        public DTOConfiguration.Config.AppSyncConfig getAppSync() {
            return appSync;
        }

        public void setAppSync(DTOConfiguration.Config.AppSyncConfig appSync) {
            this.appSync = appSync;
            this.appSyncSet = true;
        }

        @Override
        public boolean isAppSyncSet() {
            return appSyncSet;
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
            this.shrinkConfigSet = true;
        }

        @Override
        public boolean isShrinkConfigSet() {
            return shrinkConfigSet;
        }

        @Override
        public boolean isRealSelectAllEnabled() {
            return realSelectAllEnabled;
        }

        public void setRealSelectAllEnabled(boolean realSelectAllEnabled) {
            this.realSelectAllEnabled = realSelectAllEnabled;
            this.realSelectAllEnabledSet = true;
        }

        @Override
        public boolean isRealSelectAllEnabledSet() {
            return realSelectAllEnabledSet;
        }

        @Override
        public boolean isRealSelectAllEnabledInTrash() {
            return realSelectAllEnabledInTrash;
        }

        public void setRealSelectAllEnabledInTrash(boolean realSelectAllEnabledInTrash) {
            this.realSelectAllEnabledInTrash = realSelectAllEnabledInTrash;
            this.realSelectAllEnabledInTrashSet = true;
        }

        @Override
        public boolean isRealSelectAllEnabledInTrashSet() {
            return realSelectAllEnabledInTrashSet;
        }

        @Override
        public String getMinSupportedSbrowserVersion() {
            return minSupportedSbrowserVersion;
        }

        public void setMinSupportedSbrowserVersion(String minSupportedSbrowserVersion) {
            this.minSupportedSbrowserVersion = minSupportedSbrowserVersion;
            this.minSupportedSbrowserVersionSet = true;
        }

        @Override
        public boolean isMinSupportedSbrowserVersionSet() {
            return minSupportedSbrowserVersionSet;
        }

        @Override
        public boolean isUnifiedAttachDownloadEnabled() {
            return unifiedAttachDownloadEnabled;
        }

        public void setUnifiedAttachDownloadEnabled(boolean unifiedAttachDownloadEnabled) {
            this.unifiedAttachDownloadEnabled = unifiedAttachDownloadEnabled;
            this.unifiedAttachDownloadEnabledSet = true;
        }

        @Override
        public boolean isUnifiedAttachDownloadEnabledSet() {
            return unifiedAttachDownloadEnabledSet;
        }

        @Override
        public boolean isPersonalDataProcessingDenialVisible() {
            return personalDataProcessingDenialVisible;
        }

        public void setPersonalDataProcessingDenialVisible(boolean personalDataProcessingDenialVisible) {
            this.personalDataProcessingDenialVisible = personalDataProcessingDenialVisible;
            this.personalDataProcessingDenialVisibleSet = true;
        }

        @Override
        public boolean isPersonalDataProcessingDenialVisibleSet() {
            return personalDataProcessingDenialVisibleSet;
        }

        @Override
        public boolean isCloudUploadEnabled() {
            return cloudUploadEnabled;
        }

        public void setCloudUploadEnabled(boolean cloudUploadEnabled) {
            this.cloudUploadEnabled = cloudUploadEnabled;
            this.cloudUploadEnabledSet = true;
        }

        @Override
        public boolean isCloudUploadEnabledSet() {
            return cloudUploadEnabledSet;
        }

        @Override
        public String getDkimWarning() {
            return dkimWarning;
        }

        public void setDkimWarning(String dkimWarning) {
            this.dkimWarning = dkimWarning;
            this.dkimWarningSet = true;
        }

        @Override
        public boolean isDkimWarningSet() {
            return dkimWarningSet;
        }

        @Override
        public String getContactsOrm() {
            return contactsOrm;
        }

        public void setContactsOrm(String contactsOrm) {
            this.contactsOrm = contactsOrm;
            this.contactsOrmSet = true;
        }

        @Override
        public boolean isContactsOrmSet() {
            return contactsOrmSet;
        }

        @Override
        public String getDefaultDkimMoreUrl() {
            return defaultDkimMoreUrl;
        }

        public void setDefaultDkimMoreUrl(String defaultDkimMoreUrl) {
            this.defaultDkimMoreUrl = defaultDkimMoreUrl;
            this.defaultDkimMoreUrlSet = true;
        }

        @Override
        public boolean isDefaultDkimMoreUrlSet() {
            return defaultDkimMoreUrlSet;
        }

        @Override
        public boolean isSmartReplyEnabled() {
            return smartReplyEnabled;
        }

        public void setSmartReplyEnabled(boolean smartReplyEnabled) {
            this.smartReplyEnabled = smartReplyEnabled;
            this.smartReplyEnabledSet = true;
        }

        @Override
        public boolean isSmartReplyEnabledSet() {
            return smartReplyEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.FastReply getFastReply() {
            return fastReply;
        }

        public void setFastReply(DTOConfiguration.Config.FastReply fastReply) {
            this.fastReply = fastReply;
            this.fastReplySet = true;
        }

        @Override
        public boolean isFastReplySet() {
            return fastReplySet;
        }

        @Override
        public boolean isBackendQuoteEnabled() {
            return backendQuoteEnabled;
        }

        public void setBackendQuoteEnabled(boolean backendQuoteEnabled) {
            this.backendQuoteEnabled = backendQuoteEnabled;
            this.backendQuoteEnabledSet = true;
        }

        @Override
        public boolean isBackendQuoteEnabledSet() {
            return backendQuoteEnabledSet;
        }

        @Override
        public int getServerQuotationTrashold() {
            return serverQuotationTrashold;
        }

        public void setServerQuotationTrashold(int serverQuotationTrashold) {
            this.serverQuotationTrashold = serverQuotationTrashold;
            this.serverQuotationTrasholdSet = true;
        }

        @Override
        public boolean isServerQuotationTrasholdSet() {
            return serverQuotationTrasholdSet;
        }

        @Override
        public int getDrawerScrollAngle() {
            return drawerScrollAngle;
        }

        public void setDrawerScrollAngle(int drawerScrollAngle) {
            this.drawerScrollAngle = drawerScrollAngle;
            this.drawerScrollAngleSet = true;
        }

        @Override
        public boolean isDrawerScrollAngleSet() {
            return drawerScrollAngleSet;
        }

        @Override
        public boolean isFirebasePerformanceEnabled() {
            return firebasePerformanceEnabled;
        }

        public void setFirebasePerformanceEnabled(boolean firebasePerformanceEnabled) {
            this.firebasePerformanceEnabled = firebasePerformanceEnabled;
            this.firebasePerformanceEnabledSet = true;
        }

        @Override
        public boolean isFirebasePerformanceEnabledSet() {
            return firebasePerformanceEnabledSet;
        }

        @Override
        public boolean isAuthTypePreferenceEnabled() {
            return authTypePreferenceEnabled;
        }

        public void setAuthTypePreferenceEnabled(boolean authTypePreferenceEnabled) {
            this.authTypePreferenceEnabled = authTypePreferenceEnabled;
            this.authTypePreferenceEnabledSet = true;
        }

        @Override
        public boolean isAuthTypePreferenceEnabledSet() {
            return authTypePreferenceEnabledSet;
        }

        @Override
        public boolean isSanitizeCookieRedirectEnabled() {
            return sanitizeCookieRedirectEnabled;
        }

        public void setSanitizeCookieRedirectEnabled(boolean sanitizeCookieRedirectEnabled) {
            this.sanitizeCookieRedirectEnabled = sanitizeCookieRedirectEnabled;
            this.sanitizeCookieRedirectEnabledSet = true;
        }

        @Override
        public boolean isSanitizeCookieRedirectEnabledSet() {
            return sanitizeCookieRedirectEnabledSet;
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
            this.clndWebSet = true;
        }

        @Override
        public boolean isClndWebSet() {
            return clndWebSet;
        }

        @Override
        public DTOConfiguration.Config.CalendarTodo getCalendarTodo() {
            return calendarTodo;
        }

        public void setCalendarTodo(DTOConfiguration.Config.CalendarTodo calendarTodo) {
            this.calendarTodo = calendarTodo;
            this.calendarTodoSet = true;
        }

        @Override
        public boolean isCalendarTodoSet() {
            return calendarTodoSet;
        }

        @Override
        public DTOConfiguration.Config.CalendarPlatesConfig getCalendarPlatesConfig() {
            return calendarPlatesConfig;
        }

        public void setCalendarPlatesConfig(DTOConfiguration.Config.CalendarPlatesConfig calendarPlatesConfig) {
            this.calendarPlatesConfig = calendarPlatesConfig;
            this.calendarPlatesConfigSet = true;
        }

        @Override
        public boolean isCalendarPlatesConfigSet() {
            return calendarPlatesConfigSet;
        }

        @Override
        public DTOConfiguration.Config.CalendarWidgetConfig getCalendarWidgetConfig() {
            return calendarWidgetConfig;
        }

        public void setCalendarWidgetConfig(DTOConfiguration.Config.CalendarWidgetConfig calendarWidgetConfig) {
            this.calendarWidgetConfig = calendarWidgetConfig;
            this.calendarWidgetConfigSet = true;
        }

        @Override
        public boolean isCalendarWidgetConfigSet() {
            return calendarWidgetConfigSet;
        }

        @Override
        public boolean isContacsRequestAgreementUsage() {
            return contacsRequestAgreementUsage;
        }

        public void setContacsRequestAgreementUsage(boolean contacsRequestAgreementUsage) {
            this.contacsRequestAgreementUsage = contacsRequestAgreementUsage;
            this.contacsRequestAgreementUsageSet = true;
        }

        @Override
        public boolean isContacsRequestAgreementUsageSet() {
            return contacsRequestAgreementUsageSet;
        }

        @Override
        public DTOConfiguration.Config.LicenseAgreement getLicenseAgreement() {
            return licenseAgreement;
        }

        public void setLicenseAgreement(DTOConfiguration.Config.LicenseAgreement licenseAgreement) {
            this.licenseAgreement = licenseAgreement;
            this.licenseAgreementSet = true;
        }

        @Override
        public boolean isLicenseAgreementSet() {
            return licenseAgreementSet;
        }

        @Override
        public int getOutDatePeriod() {
            return outDatePeriod;
        }

        public void setOutDatePeriod(int outDatePeriod) {
            this.outDatePeriod = outDatePeriod;
            this.outDatePeriodSet = true;
        }

        @Override
        public boolean isOutDatePeriodSet() {
            return outDatePeriodSet;
        }

        @Override
        public int getGlideCacheSizeKb() {
            return glideCacheSizeKb;
        }

        public void setGlideCacheSizeKb(int glideCacheSizeKb) {
            this.glideCacheSizeKb = glideCacheSizeKb;
            this.glideCacheSizeKbSet = true;
        }

        @Override
        public boolean isGlideCacheSizeKbSet() {
            return glideCacheSizeKbSet;
        }

        @Override
        public boolean isGlideAsyncInitEnabled() {
            return glideAsyncInitEnabled;
        }

        public void setGlideAsyncInitEnabled(boolean glideAsyncInitEnabled) {
            this.glideAsyncInitEnabled = glideAsyncInitEnabled;
            this.glideAsyncInitEnabledSet = true;
        }

        @Override
        public boolean isGlideAsyncInitEnabledSet() {
            return glideAsyncInitEnabledSet;
        }

        @Override
        public long getSendingOutdatePeriodS() {
            return sendingOutdatePeriodS;
        }

        public void setSendingOutdatePeriodS(long sendingOutdatePeriodS) {
            this.sendingOutdatePeriodS = sendingOutdatePeriodS;
            this.sendingOutdatePeriodSSet = true;
        }

        @Override
        public boolean isSendingOutdatePeriodSSet() {
            return sendingOutdatePeriodSSet;
        }

        @Override
        public int getDefaultPoorBandwidth() {
            return defaultPoorBandwidth;
        }

        public void setDefaultPoorBandwidth(int defaultPoorBandwidth) {
            this.defaultPoorBandwidth = defaultPoorBandwidth;
            this.defaultPoorBandwidthSet = true;
        }

        @Override
        public boolean isDefaultPoorBandwidthSet() {
            return defaultPoorBandwidthSet;
        }

        @Override
        public int getDefaultModerateBandwidth() {
            return defaultModerateBandwidth;
        }

        public void setDefaultModerateBandwidth(int defaultModerateBandwidth) {
            this.defaultModerateBandwidth = defaultModerateBandwidth;
            this.defaultModerateBandwidthSet = true;
        }

        @Override
        public boolean isDefaultModerateBandwidthSet() {
            return defaultModerateBandwidthSet;
        }

        @Override
        public int getDefaultGoodBandwidth() {
            return defaultGoodBandwidth;
        }

        public void setDefaultGoodBandwidth(int defaultGoodBandwidth) {
            this.defaultGoodBandwidth = defaultGoodBandwidth;
            this.defaultGoodBandwidthSet = true;
        }

        @Override
        public boolean isDefaultGoodBandwidthSet() {
            return defaultGoodBandwidthSet;
        }

        @Override
        public int getLocalPushPollingPeriod() {
            return localPushPollingPeriod;
        }

        public void setLocalPushPollingPeriod(int localPushPollingPeriod) {
            this.localPushPollingPeriod = localPushPollingPeriod;
            this.localPushPollingPeriodSet = true;
        }

        @Override
        public boolean isLocalPushPollingPeriodSet() {
            return localPushPollingPeriodSet;
        }

        @Override
        public String getAllowedAdsManagement() {
            return allowedAdsManagement;
        }

        public void setAllowedAdsManagement(String allowedAdsManagement) {
            this.allowedAdsManagement = allowedAdsManagement;
            this.allowedAdsManagementSet = true;
        }

        @Override
        public boolean isAllowedAdsManagementSet() {
            return allowedAdsManagementSet;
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
            this.adsEnabledSet = true;
        }

        @Override
        public boolean isAdsEnabledSet() {
            return adsEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.AmpConfig getAmpSettings() {
            return ampSettings;
        }

        public void setAmpSettings(DTOConfiguration.Config.AmpConfig ampSettings) {
            this.ampSettings = ampSettings;
            this.ampSettingsSet = true;
        }

        @Override
        public boolean isAmpSettingsSet() {
            return ampSettingsSet;
        }

        @Override
        public boolean isWebviewMixedSourcesEnabled() {
            return webviewMixedSourcesEnabled;
        }

        public void setWebviewMixedSourcesEnabled(boolean webviewMixedSourcesEnabled) {
            this.webviewMixedSourcesEnabled = webviewMixedSourcesEnabled;
            this.webviewMixedSourcesEnabledSet = true;
        }

        @Override
        public boolean isWebviewMixedSourcesEnabledSet() {
            return webviewMixedSourcesEnabledSet;
        }

        @Override
        public boolean isMoneyTransferEnabled() {
            return moneyTransferEnabled;
        }

        public void setMoneyTransferEnabled(boolean moneyTransferEnabled) {
            this.moneyTransferEnabled = moneyTransferEnabled;
            this.moneyTransferEnabledSet = true;
        }

        @Override
        public boolean isMoneyTransferEnabledSet() {
            return moneyTransferEnabledSet;
        }

        @Override
        public boolean isRadarsEnabled() {
            return radarsEnabled;
        }

        public void setRadarsEnabled(boolean radarsEnabled) {
            this.radarsEnabled = radarsEnabled;
            this.radarsEnabledSet = true;
        }

        @Override
        public boolean isRadarsEnabledSet() {
            return radarsEnabledSet;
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
            this.oauthButtonSet = true;
        }

        @Override
        public boolean isOauthButtonSet() {
            return oauthButtonSet;
        }

        @Override
        public DTOConfiguration.Config.Fab getFab() {
            return fab;
        }

        public void setFab(DTOConfiguration.Config.Fab fab) {
            this.fab = fab;
            this.fabSet = true;
        }

        @Override
        public boolean isFabSet() {
            return fabSet;
        }

        @Override
        public DTOConfiguration.Config.MetaThreadConfig getMetathreads() {
            return metathreads;
        }

        public void setMetathreads(DTOConfiguration.Config.MetaThreadConfig metathreads) {
            this.metathreads = metathreads;
            this.metathreadsSet = true;
        }

        @Override
        public boolean isMetathreadsSet() {
            return metathreadsSet;
        }

        @Override
        public DTOConfiguration.Config.ToMyselfMetaThreadConfig getMetathreadToMyself() {
            return metathreadToMyself;
        }

        public void setMetathreadToMyself(DTOConfiguration.Config.ToMyselfMetaThreadConfig metathreadToMyself) {
            this.metathreadToMyself = metathreadToMyself;
            this.metathreadToMyselfSet = true;
        }

        @Override
        public boolean isMetathreadToMyselfSet() {
            return metathreadToMyselfSet;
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
            this.massOperationsAnyFolderSet = true;
        }

        @Override
        public boolean isMassOperationsAnyFolderSet() {
            return massOperationsAnyFolderSet;
        }

        @Override
        public DTOConfiguration.Config.MassOperationsSearch getMassOperationsSearch() {
            return massOperationsSearch;
        }

        public void setMassOperationsSearch(DTOConfiguration.Config.MassOperationsSearch massOperationsSearch) {
            this.massOperationsSearch = massOperationsSearch;
            this.massOperationsSearchSet = true;
        }

        @Override
        public boolean isMassOperationsSearchSet() {
            return massOperationsSearchSet;
        }

        @Override
        public boolean isRemoveAfterSpamEnabled() {
            return removeAfterSpamEnabled;
        }

        public void setRemoveAfterSpamEnabled(boolean removeAfterSpamEnabled) {
            this.removeAfterSpamEnabled = removeAfterSpamEnabled;
            this.removeAfterSpamEnabledSet = true;
        }

        @Override
        public boolean isRemoveAfterSpamEnabledSet() {
            return removeAfterSpamEnabledSet;
        }

        @Override
        public boolean isRemoveAfterSpamGrantedByDefault() {
            return removeAfterSpamGrantedByDefault;
        }

        public void setRemoveAfterSpamGrantedByDefault(boolean removeAfterSpamGrantedByDefault) {
            this.removeAfterSpamGrantedByDefault = removeAfterSpamGrantedByDefault;
            this.removeAfterSpamGrantedByDefaultSet = true;
        }

        @Override
        public boolean isRemoveAfterSpamGrantedByDefaultSet() {
            return removeAfterSpamGrantedByDefaultSet;
        }

        @Override
        public boolean isRemoveAfterSpamNewslettersOnly() {
            return removeAfterSpamNewslettersOnly;
        }

        public void setRemoveAfterSpamNewslettersOnly(boolean removeAfterSpamNewslettersOnly) {
            this.removeAfterSpamNewslettersOnly = removeAfterSpamNewslettersOnly;
            this.removeAfterSpamNewslettersOnlySet = true;
        }

        @Override
        public boolean isRemoveAfterSpamNewslettersOnlySet() {
            return removeAfterSpamNewslettersOnlySet;
        }

        @Override
        public DTOConfiguration.Config.EditModeTutorial getEditModeTutorial() {
            return editModeTutorial;
        }

        public void setEditModeTutorial(DTOConfiguration.Config.EditModeTutorial editModeTutorial) {
            this.editModeTutorial = editModeTutorial;
            this.editModeTutorialSet = true;
        }

        @Override
        public boolean isEditModeTutorialSet() {
            return editModeTutorialSet;
        }

        @Override
        public String getImapRedirect() {
            return imapRedirect;
        }

        public void setImapRedirect(String imapRedirect) {
            this.imapRedirect = imapRedirect;
            this.imapRedirectSet = true;
        }

        @Override
        public boolean isImapRedirectSet() {
            return imapRedirectSet;
        }

        @Override
        public boolean isImapAuthAccessWorkaroundEnabled() {
            return imapAuthAccessWorkaroundEnabled;
        }

        public void setImapAuthAccessWorkaroundEnabled(boolean imapAuthAccessWorkaroundEnabled) {
            this.imapAuthAccessWorkaroundEnabled = imapAuthAccessWorkaroundEnabled;
            this.imapAuthAccessWorkaroundEnabledSet = true;
        }

        @Override
        public boolean isImapAuthAccessWorkaroundEnabledSet() {
            return imapAuthAccessWorkaroundEnabledSet;
        }

        @Override
        public boolean isImapSkipMailruOauthSteps() {
            return imapSkipMailruOauthSteps;
        }

        public void setImapSkipMailruOauthSteps(boolean imapSkipMailruOauthSteps) {
            this.imapSkipMailruOauthSteps = imapSkipMailruOauthSteps;
            this.imapSkipMailruOauthStepsSet = true;
        }

        @Override
        public boolean isImapSkipMailruOauthStepsSet() {
            return imapSkipMailruOauthStepsSet;
        }

        @Override
        public boolean isShowCalendarThumbnailHtml() {
            return showCalendarThumbnailHtml;
        }

        public void setShowCalendarThumbnailHtml(boolean showCalendarThumbnailHtml) {
            this.showCalendarThumbnailHtml = showCalendarThumbnailHtml;
            this.showCalendarThumbnailHtmlSet = true;
        }

        @Override
        public boolean isShowCalendarThumbnailHtmlSet() {
            return showCalendarThumbnailHtmlSet;
        }

        @Override
        public boolean isRequestPhonePermissions() {
            return requestPhonePermissions;
        }

        public void setRequestPhonePermissions(boolean requestPhonePermissions) {
            this.requestPhonePermissions = requestPhonePermissions;
            this.requestPhonePermissionsSet = true;
        }

        @Override
        public boolean isRequestPhonePermissionsSet() {
            return requestPhonePermissionsSet;
        }

        @Override
        public String getThreadViewActionsMode() {
            return threadViewActionsMode;
        }

        public void setThreadViewActionsMode(String threadViewActionsMode) {
            this.threadViewActionsMode = threadViewActionsMode;
            this.threadViewActionsModeSet = true;
        }

        @Override
        public boolean isThreadViewActionsModeSet() {
            return threadViewActionsModeSet;
        }

        @Override
        public DTOConfiguration.Config.Highlights getHighlights() {
            return highlights;
        }

        public void setHighlights(DTOConfiguration.Config.Highlights highlights) {
            this.highlights = highlights;
            this.highlightsSet = true;
        }

        @Override
        public boolean isHighlightsSet() {
            return highlightsSet;
        }

        @Override
        public DTOConfiguration.Config.BarActions getBarActions() {
            return barActions;
        }

        public void setBarActions(DTOConfiguration.Config.BarActions barActions) {
            this.barActions = barActions;
            this.barActionsSet = true;
        }

        @Override
        public boolean isBarActionsSet() {
            return barActionsSet;
        }

        @Override
        public DTOConfiguration.Config.QuickActionsTutorial getQuickActionsTutorial() {
            return quickActionsTutorial;
        }

        public void setQuickActionsTutorial(DTOConfiguration.Config.QuickActionsTutorial quickActionsTutorial) {
            this.quickActionsTutorial = quickActionsTutorial;
            this.quickActionsTutorialSet = true;
        }

        @Override
        public boolean isQuickActionsTutorialSet() {
            return quickActionsTutorialSet;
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
            this.appMetricsTrackerEnabledSet = true;
        }

        @Override
        public boolean isAppMetricsTrackerEnabledSet() {
            return appMetricsTrackerEnabledSet;
        }

        @Override
        public boolean isNotificationFilterEnabled() {
            return notificationFilterEnabled;
        }

        public void setNotificationFilterEnabled(boolean notificationFilterEnabled) {
            this.notificationFilterEnabled = notificationFilterEnabled;
            this.notificationFilterEnabledSet = true;
        }

        @Override
        public boolean isNotificationFilterEnabledSet() {
            return notificationFilterEnabledSet;
        }

        @Override
        public int getPrefetchAttachmentsLimitSizeMb() {
            return prefetchAttachmentsLimitSizeMb;
        }

        public void setPrefetchAttachmentsLimitSizeMb(int prefetchAttachmentsLimitSizeMb) {
            this.prefetchAttachmentsLimitSizeMb = prefetchAttachmentsLimitSizeMb;
            this.prefetchAttachmentsLimitSizeMbSet = true;
        }

        @Override
        public boolean isPrefetchAttachmentsLimitSizeMbSet() {
            return prefetchAttachmentsLimitSizeMbSet;
        }

        @Override
        public boolean isMailCloudSectionEnabled() {
            return mailCloudSectionEnabled;
        }

        public void setMailCloudSectionEnabled(boolean mailCloudSectionEnabled) {
            this.mailCloudSectionEnabled = mailCloudSectionEnabled;
            this.mailCloudSectionEnabledSet = true;
        }

        @Override
        public boolean isMailCloudSectionEnabledSet() {
            return mailCloudSectionEnabledSet;
        }

        @Override
        public int getCloudSpaceSyncPeriodInSeconds() {
            return cloudSpaceSyncPeriodInSeconds;
        }

        public void setCloudSpaceSyncPeriodInSeconds(int cloudSpaceSyncPeriodInSeconds) {
            this.cloudSpaceSyncPeriodInSeconds = cloudSpaceSyncPeriodInSeconds;
            this.cloudSpaceSyncPeriodInSecondsSet = true;
        }

        @Override
        public boolean isCloudSpaceSyncPeriodInSecondsSet() {
            return cloudSpaceSyncPeriodInSecondsSet;
        }

        @Override
        public DTOConfiguration.Config.NotificationFilterPromo getNotificationFilterPromo() {
            return notificationFilterPromo;
        }

        public void setNotificationFilterPromo(DTOConfiguration.Config.NotificationFilterPromo notificationFilterPromo) {
            this.notificationFilterPromo = notificationFilterPromo;
            this.notificationFilterPromoSet = true;
        }

        @Override
        public boolean isNotificationFilterPromoSet() {
            return notificationFilterPromoSet;
        }

        @Override
        public boolean isLibverifyPushesPassEnabled() {
            return libverifyPushesPassEnabled;
        }

        public void setLibverifyPushesPassEnabled(boolean libverifyPushesPassEnabled) {
            this.libverifyPushesPassEnabled = libverifyPushesPassEnabled;
            this.libverifyPushesPassEnabledSet = true;
        }

        @Override
        public boolean isLibverifyPushesPassEnabledSet() {
            return libverifyPushesPassEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.ImportantLetterReminder getImportantLetterReminder() {
            return importantLetterReminder;
        }

        public void setImportantLetterReminder(DTOConfiguration.Config.ImportantLetterReminder importantLetterReminder) {
            this.importantLetterReminder = importantLetterReminder;
            this.importantLetterReminderSet = true;
        }

        @Override
        public boolean isImportantLetterReminderSet() {
            return importantLetterReminderSet;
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
            this.bonusOfflineSet = true;
        }

        @Override
        public boolean isBonusOfflineSet() {
            return bonusOfflineSet;
        }

        @Override
        public DTOConfiguration.Config.SenderKarmaSettings getSenderKarmaSettings() {
            return senderKarmaSettings;
        }

        public void setSenderKarmaSettings(DTOConfiguration.Config.SenderKarmaSettings senderKarmaSettings) {
            this.senderKarmaSettings = senderKarmaSettings;
            this.senderKarmaSettingsSet = true;
        }

        @Override
        public boolean isSenderKarmaSettingsSet() {
            return senderKarmaSettingsSet;
        }

        @Override
        public DTOConfiguration.Config.AppUpdate getAppUpdate() {
            return appUpdate;
        }

        public void setAppUpdate(DTOConfiguration.Config.AppUpdate appUpdate) {
            this.appUpdate = appUpdate;
            this.appUpdateSet = true;
        }

        @Override
        public boolean isAppUpdateSet() {
            return appUpdateSet;
        }

        @Override
        public boolean isMapPlateEnabled() {
            return mapPlateEnabled;
        }

        public void setMapPlateEnabled(boolean mapPlateEnabled) {
            this.mapPlateEnabled = mapPlateEnabled;
            this.mapPlateEnabledSet = true;
        }

        @Override
        public boolean isMapPlateEnabledSet() {
            return mapPlateEnabledSet;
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
            this.totalCleanSet = true;
        }

        @Override
        public boolean isTotalCleanSet() {
            return totalCleanSet;
        }

        @Override
        public boolean isUseJsonLd() {
            return useJsonLd;
        }

        public void setUseJsonLd(boolean useJsonLd) {
            this.useJsonLd = useJsonLd;
            this.useJsonLdSet = true;
        }

        @Override
        public boolean isUseJsonLdSet() {
            return useJsonLdSet;
        }

        @Override
        public DTOConfiguration.Config.WelcomeLoginScreen getWelcomeLoginScreen() {
            return welcomeLoginScreen;
        }

        public void setWelcomeLoginScreen(DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreen) {
            this.welcomeLoginScreen = welcomeLoginScreen;
            this.welcomeLoginScreenSet = true;
        }

        @Override
        public boolean isWelcomeLoginScreenSet() {
            return welcomeLoginScreenSet;
        }

        @Override
        public DTOConfiguration.Config.LeelooDesign getLeelooDesign() {
            return leelooDesign;
        }

        public void setLeelooDesign(DTOConfiguration.Config.LeelooDesign leelooDesign) {
            this.leelooDesign = leelooDesign;
            this.leelooDesignSet = true;
        }

        @Override
        public boolean isLeelooDesignSet() {
            return leelooDesignSet;
        }

        @Override
        public DTOConfiguration.Config.UserThemes getUserThemes() {
            return userThemes;
        }

        public void setUserThemes(DTOConfiguration.Config.UserThemes userThemes) {
            this.userThemes = userThemes;
            this.userThemesSet = true;
        }

        @Override
        public boolean isUserThemesSet() {
            return userThemesSet;
        }

        @Override
        public boolean isAppCenterEnabled() {
            return appCenterEnabled;
        }

        public void setAppCenterEnabled(boolean appCenterEnabled) {
            this.appCenterEnabled = appCenterEnabled;
            this.appCenterEnabledSet = true;
        }

        @Override
        public boolean isAppCenterEnabledSet() {
            return appCenterEnabledSet;
        }

        @Override
        public boolean isAppCenterSendNativeCrash() {
            return appCenterSendNativeCrash;
        }

        public void setAppCenterSendNativeCrash(boolean appCenterSendNativeCrash) {
            this.appCenterSendNativeCrash = appCenterSendNativeCrash;
            this.appCenterSendNativeCrashSet = true;
        }

        @Override
        public boolean isAppCenterSendNativeCrashSet() {
            return appCenterSendNativeCrashSet;
        }

        @Override
        public DTOConfiguration.Config.EmailToMyselfSuggestions getEmailToMyselfSuggestions() {
            return emailToMyselfSuggestions;
        }

        public void setEmailToMyselfSuggestions(DTOConfiguration.Config.EmailToMyselfSuggestions emailToMyselfSuggestions) {
            this.emailToMyselfSuggestions = emailToMyselfSuggestions;
            this.emailToMyselfSuggestionsSet = true;
        }

        @Override
        public boolean isEmailToMyselfSuggestionsSet() {
            return emailToMyselfSuggestionsSet;
        }

        @Override
        public DTOConfiguration.Config.NewEmailPopup getNewEmailPopup() {
            return newEmailPopup;
        }

        public void setNewEmailPopup(DTOConfiguration.Config.NewEmailPopup newEmailPopup) {
            this.newEmailPopup = newEmailPopup;
            this.newEmailPopupSet = true;
        }

        @Override
        public boolean isNewEmailPopupSet() {
            return newEmailPopupSet;
        }

        @Override
        public DTOConfiguration.Config.NewActionsDrawer getNewActions() {
            return newActions;
        }

        public void setNewActions(DTOConfiguration.Config.NewActionsDrawer newActions) {
            this.newActions = newActions;
            this.newActionsSet = true;
        }

        @Override
        public boolean isNewActionsSet() {
            return newActionsSet;
        }

        @Override
        public DTOConfiguration.Config.AccountsPopup getAccountsPopup() {
            return accountsPopup;
        }

        public void setAccountsPopup(DTOConfiguration.Config.AccountsPopup accountsPopup) {
            this.accountsPopup = accountsPopup;
            this.accountsPopupSet = true;
        }

        @Override
        public boolean isAccountsPopupSet() {
            return accountsPopupSet;
        }

        @Override
        public DTOConfiguration.Config.SuggestsFromClipboard getSuggestsFromClipboard() {
            return suggestsFromClipboard;
        }

        public void setSuggestsFromClipboard(DTOConfiguration.Config.SuggestsFromClipboard suggestsFromClipboard) {
            this.suggestsFromClipboard = suggestsFromClipboard;
            this.suggestsFromClipboardSet = true;
        }

        @Override
        public boolean isSuggestsFromClipboardSet() {
            return suggestsFromClipboardSet;
        }

        @Override
        public DTOConfiguration.Config.MailsListAttachesPreview getMailsListAttachesPreview() {
            return mailsListAttachesPreview;
        }

        public void setMailsListAttachesPreview(DTOConfiguration.Config.MailsListAttachesPreview mailsListAttachesPreview) {
            this.mailsListAttachesPreview = mailsListAttachesPreview;
            this.mailsListAttachesPreviewSet = true;
        }

        @Override
        public boolean isMailsListAttachesPreviewSet() {
            return mailsListAttachesPreviewSet;
        }

        @Override
        public DTOConfiguration.Config.MailsListPrefetcherDelay getMailsListPrefetcherDelay() {
            return mailsListPrefetcherDelay;
        }

        public void setMailsListPrefetcherDelay(DTOConfiguration.Config.MailsListPrefetcherDelay mailsListPrefetcherDelay) {
            this.mailsListPrefetcherDelay = mailsListPrefetcherDelay;
            this.mailsListPrefetcherDelaySet = true;
        }

        @Override
        public boolean isMailsListPrefetcherDelaySet() {
            return mailsListPrefetcherDelaySet;
        }

        @Override
        public DTOConfiguration.Config.ContactsExport getContactsExport() {
            return contactsExport;
        }

        public void setContactsExport(DTOConfiguration.Config.ContactsExport contactsExport) {
            this.contactsExport = contactsExport;
            this.contactsExportSet = true;
        }

        @Override
        public boolean isContactsExportSet() {
            return contactsExportSet;
        }

        @Override
        public DTOConfiguration.Config.Marusia getMarusia() {
            return marusia;
        }

        public void setMarusia(DTOConfiguration.Config.Marusia marusia) {
            this.marusia = marusia;
            this.marusiaSet = true;
        }

        @Override
        public boolean isMarusiaSet() {
            return marusiaSet;
        }

        @Override
        public DTOConfiguration.Config.AdConfig getAdConfig() {
            return adConfig;
        }

        public void setAdConfig(DTOConfiguration.Config.AdConfig adConfig) {
            this.adConfig = adConfig;
            this.adConfigSet = true;
        }

        @Override
        public boolean isAdConfigSet() {
            return adConfigSet;
        }

        @Override
        public DTOConfiguration.Config.Calls getCalls() {
            return calls;
        }

        public void setCalls(DTOConfiguration.Config.Calls calls) {
            this.calls = calls;
            this.callsSet = true;
        }

        @Override
        public boolean isCallsSet() {
            return callsSet;
        }

        @Override
        public DTOConfiguration.Config.CallerIdentification getCallerIdentification() {
            return callerIdentification;
        }

        public void setCallerIdentification(DTOConfiguration.Config.CallerIdentification callerIdentification) {
            this.callerIdentification = callerIdentification;
            this.callerIdentificationSet = true;
        }

        @Override
        public boolean isCallerIdentificationSet() {
            return callerIdentificationSet;
        }

        @Override
        public int getMaxNestingFoldersLevel() {
            return maxNestingFoldersLevel;
        }

        public void setMaxNestingFoldersLevel(int maxNestingFoldersLevel) {
            this.maxNestingFoldersLevel = maxNestingFoldersLevel;
            this.maxNestingFoldersLevelSet = true;
        }

        @Override
        public boolean isMaxNestingFoldersLevelSet() {
            return maxNestingFoldersLevelSet;
        }

        @Override
        public DTOConfiguration.Config.ContactCard getContactCard() {
            return contactCard;
        }

        public void setContactCard(DTOConfiguration.Config.ContactCard contactCard) {
            this.contactCard = contactCard;
            this.contactCardSet = true;
        }

        @Override
        public boolean isContactCardSet() {
            return contactCardSet;
        }

        @Override
        public DTOConfiguration.Config.GooglePay getGooglePay() {
            return googlePay;
        }

        public void setGooglePay(DTOConfiguration.Config.GooglePay googlePay) {
            this.googlePay = googlePay;
            this.googlePaySet = true;
        }

        @Override
        public boolean isGooglePaySet() {
            return googlePaySet;
        }

        @Override
        public boolean isArchiveActionEnabled() {
            return archiveActionEnabled;
        }

        public void setArchiveActionEnabled(boolean archiveActionEnabled) {
            this.archiveActionEnabled = archiveActionEnabled;
            this.archiveActionEnabledSet = true;
        }

        @Override
        public boolean isArchiveActionEnabledSet() {
            return archiveActionEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.QuickActionSwipeRight getQuickActionSwipeRight() {
            return quickActionSwipeRight;
        }

        public void setQuickActionSwipeRight(DTOConfiguration.Config.QuickActionSwipeRight quickActionSwipeRight) {
            this.quickActionSwipeRight = quickActionSwipeRight;
            this.quickActionSwipeRightSet = true;
        }

        @Override
        public boolean isQuickActionSwipeRightSet() {
            return quickActionSwipeRightSet;
        }

        @Override
        public DTOConfiguration.Config.Miniapps getMiniapps() {
            return miniapps;
        }

        public void setMiniapps(DTOConfiguration.Config.Miniapps miniapps) {
            this.miniapps = miniapps;
            this.miniappsSet = true;
        }

        @Override
        public boolean isMiniappsSet() {
            return miniappsSet;
        }

        @Override
        public boolean isUseSupervisorJobInWorkers() {
            return useSupervisorJobInWorkers;
        }

        public void setUseSupervisorJobInWorkers(boolean useSupervisorJobInWorkers) {
            this.useSupervisorJobInWorkers = useSupervisorJobInWorkers;
            this.useSupervisorJobInWorkersSet = true;
        }

        @Override
        public boolean isUseSupervisorJobInWorkersSet() {
            return useSupervisorJobInWorkersSet;
        }

        @Override
        public boolean isAnalyticOfSendingOpenAndAckEnabled() {
            return analyticOfSendingOpenAndAckEnabled;
        }

        public void setAnalyticOfSendingOpenAndAckEnabled(boolean analyticOfSendingOpenAndAckEnabled) {
            this.analyticOfSendingOpenAndAckEnabled = analyticOfSendingOpenAndAckEnabled;
            this.analyticOfSendingOpenAndAckEnabledSet = true;
        }

        @Override
        public boolean isAnalyticOfSendingOpenAndAckEnabledSet() {
            return analyticOfSendingOpenAndAckEnabledSet;
        }

        @Override
        public boolean isAnalyticOpenUrlSaveInLocalDataBaseEnabled() {
            return analyticOpenUrlSaveInLocalDataBaseEnabled;
        }

        public void setAnalyticOpenUrlSaveInLocalDataBaseEnabled(boolean analyticOpenUrlSaveInLocalDataBaseEnabled) {
            this.analyticOpenUrlSaveInLocalDataBaseEnabled = analyticOpenUrlSaveInLocalDataBaseEnabled;
            this.analyticOpenUrlSaveInLocalDataBaseEnabledSet = true;
        }

        @Override
        public boolean isAnalyticOpenUrlSaveInLocalDataBaseEnabledSet() {
            return analyticOpenUrlSaveInLocalDataBaseEnabledSet;
        }

        @Override
        public boolean isMigrateToPostParams11954() {
            return migrateToPostParams11954;
        }

        public void setMigrateToPostParams11954(boolean migrateToPostParams11954) {
            this.migrateToPostParams11954 = migrateToPostParams11954;
            this.migrateToPostParams11954Set = true;
        }

        @Override
        public boolean isMigrateToPostParams11954Set() {
            return migrateToPostParams11954Set;
        }

        @Override
        public boolean isMigrateToPostParams12146() {
            return migrateToPostParams12146;
        }

        public void setMigrateToPostParams12146(boolean migrateToPostParams12146) {
            this.migrateToPostParams12146 = migrateToPostParams12146;
            this.migrateToPostParams12146Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12146Set() {
            return migrateToPostParams12146Set;
        }

        @Override
        public boolean isMigrateToPostParams12147() {
            return migrateToPostParams12147;
        }

        public void setMigrateToPostParams12147(boolean migrateToPostParams12147) {
            this.migrateToPostParams12147 = migrateToPostParams12147;
            this.migrateToPostParams12147Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12147Set() {
            return migrateToPostParams12147Set;
        }

        @Override
        public boolean isMigrateToPostParams12148() {
            return migrateToPostParams12148;
        }

        public void setMigrateToPostParams12148(boolean migrateToPostParams12148) {
            this.migrateToPostParams12148 = migrateToPostParams12148;
            this.migrateToPostParams12148Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12148Set() {
            return migrateToPostParams12148Set;
        }

        @Override
        public boolean isMigrateToPostParams11981() {
            return migrateToPostParams11981;
        }

        public void setMigrateToPostParams11981(boolean migrateToPostParams11981) {
            this.migrateToPostParams11981 = migrateToPostParams11981;
            this.migrateToPostParams11981Set = true;
        }

        @Override
        public boolean isMigrateToPostParams11981Set() {
            return migrateToPostParams11981Set;
        }

        @Override
        public boolean isMigrateToPostParams12127() {
            return migrateToPostParams12127;
        }

        public void setMigrateToPostParams12127(boolean migrateToPostParams12127) {
            this.migrateToPostParams12127 = migrateToPostParams12127;
            this.migrateToPostParams12127Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12127Set() {
            return migrateToPostParams12127Set;
        }

        @Override
        public boolean isMigrateToPostParams12130() {
            return migrateToPostParams12130;
        }

        public void setMigrateToPostParams12130(boolean migrateToPostParams12130) {
            this.migrateToPostParams12130 = migrateToPostParams12130;
            this.migrateToPostParams12130Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12130Set() {
            return migrateToPostParams12130Set;
        }

        @Override
        public boolean isMigrateToPostParams12154() {
            return migrateToPostParams12154;
        }

        public void setMigrateToPostParams12154(boolean migrateToPostParams12154) {
            this.migrateToPostParams12154 = migrateToPostParams12154;
            this.migrateToPostParams12154Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12154Set() {
            return migrateToPostParams12154Set;
        }

        @Override
        public boolean isMigrateToPostParams12155() {
            return migrateToPostParams12155;
        }

        public void setMigrateToPostParams12155(boolean migrateToPostParams12155) {
            this.migrateToPostParams12155 = migrateToPostParams12155;
            this.migrateToPostParams12155Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12155Set() {
            return migrateToPostParams12155Set;
        }

        @Override
        public boolean isMigrateToPostParams12150() {
            return migrateToPostParams12150;
        }

        public void setMigrateToPostParams12150(boolean migrateToPostParams12150) {
            this.migrateToPostParams12150 = migrateToPostParams12150;
            this.migrateToPostParams12150Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12150Set() {
            return migrateToPostParams12150Set;
        }

        @Override
        public boolean isMigrateToPostParams12152() {
            return migrateToPostParams12152;
        }

        public void setMigrateToPostParams12152(boolean migrateToPostParams12152) {
            this.migrateToPostParams12152 = migrateToPostParams12152;
            this.migrateToPostParams12152Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12152Set() {
            return migrateToPostParams12152Set;
        }

        @Override
        public boolean isMigrateToPostParams12153() {
            return migrateToPostParams12153;
        }

        public void setMigrateToPostParams12153(boolean migrateToPostParams12153) {
            this.migrateToPostParams12153 = migrateToPostParams12153;
            this.migrateToPostParams12153Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12153Set() {
            return migrateToPostParams12153Set;
        }

        @Override
        public boolean isMigrateToPostParams12156() {
            return migrateToPostParams12156;
        }

        public void setMigrateToPostParams12156(boolean migrateToPostParams12156) {
            this.migrateToPostParams12156 = migrateToPostParams12156;
            this.migrateToPostParams12156Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12156Set() {
            return migrateToPostParams12156Set;
        }

        @Override
        public boolean isMigrateToPostParams12158() {
            return migrateToPostParams12158;
        }

        public void setMigrateToPostParams12158(boolean migrateToPostParams12158) {
            this.migrateToPostParams12158 = migrateToPostParams12158;
            this.migrateToPostParams12158Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12158Set() {
            return migrateToPostParams12158Set;
        }

        @Override
        public boolean isMigrateToPostParams12159() {
            return migrateToPostParams12159;
        }

        public void setMigrateToPostParams12159(boolean migrateToPostParams12159) {
            this.migrateToPostParams12159 = migrateToPostParams12159;
            this.migrateToPostParams12159Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12159Set() {
            return migrateToPostParams12159Set;
        }

        @Override
        public boolean isMigrateToPostParams12161() {
            return migrateToPostParams12161;
        }

        public void setMigrateToPostParams12161(boolean migrateToPostParams12161) {
            this.migrateToPostParams12161 = migrateToPostParams12161;
            this.migrateToPostParams12161Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12161Set() {
            return migrateToPostParams12161Set;
        }

        @Override
        public boolean isMigrateToPostParams12168() {
            return migrateToPostParams12168;
        }

        public void setMigrateToPostParams12168(boolean migrateToPostParams12168) {
            this.migrateToPostParams12168 = migrateToPostParams12168;
            this.migrateToPostParams12168Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12168Set() {
            return migrateToPostParams12168Set;
        }

        @Override
        public boolean isMigrateToPostParams12170() {
            return migrateToPostParams12170;
        }

        public void setMigrateToPostParams12170(boolean migrateToPostParams12170) {
            this.migrateToPostParams12170 = migrateToPostParams12170;
            this.migrateToPostParams12170Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12170Set() {
            return migrateToPostParams12170Set;
        }

        @Override
        public boolean isMigrateToPostParams12172() {
            return migrateToPostParams12172;
        }

        public void setMigrateToPostParams12172(boolean migrateToPostParams12172) {
            this.migrateToPostParams12172 = migrateToPostParams12172;
            this.migrateToPostParams12172Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12172Set() {
            return migrateToPostParams12172Set;
        }

        @Override
        public boolean isMigrateToPostParams12167() {
            return migrateToPostParams12167;
        }

        public void setMigrateToPostParams12167(boolean migrateToPostParams12167) {
            this.migrateToPostParams12167 = migrateToPostParams12167;
            this.migrateToPostParams12167Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12167Set() {
            return migrateToPostParams12167Set;
        }

        @Override
        public boolean isMigrateToPostParams12165() {
            return migrateToPostParams12165;
        }

        public void setMigrateToPostParams12165(boolean migrateToPostParams12165) {
            this.migrateToPostParams12165 = migrateToPostParams12165;
            this.migrateToPostParams12165Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12165Set() {
            return migrateToPostParams12165Set;
        }

        @Override
        public boolean isMigrateToPostParams12163() {
            return migrateToPostParams12163;
        }

        public void setMigrateToPostParams12163(boolean migrateToPostParams12163) {
            this.migrateToPostParams12163 = migrateToPostParams12163;
            this.migrateToPostParams12163Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12163Set() {
            return migrateToPostParams12163Set;
        }

        @Override
        public boolean isMigrateToPostParams12162() {
            return migrateToPostParams12162;
        }

        public void setMigrateToPostParams12162(boolean migrateToPostParams12162) {
            this.migrateToPostParams12162 = migrateToPostParams12162;
            this.migrateToPostParams12162Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12162Set() {
            return migrateToPostParams12162Set;
        }

        @Override
        public boolean isMigrateToPostParams12166() {
            return migrateToPostParams12166;
        }

        public void setMigrateToPostParams12166(boolean migrateToPostParams12166) {
            this.migrateToPostParams12166 = migrateToPostParams12166;
            this.migrateToPostParams12166Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12166Set() {
            return migrateToPostParams12166Set;
        }

        @Override
        public boolean isMigrateToPostParams12169() {
            return migrateToPostParams12169;
        }

        public void setMigrateToPostParams12169(boolean migrateToPostParams12169) {
            this.migrateToPostParams12169 = migrateToPostParams12169;
            this.migrateToPostParams12169Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12169Set() {
            return migrateToPostParams12169Set;
        }

        @Override
        public boolean isMigrateToPostParams12142() {
            return migrateToPostParams12142;
        }

        public void setMigrateToPostParams12142(boolean migrateToPostParams12142) {
            this.migrateToPostParams12142 = migrateToPostParams12142;
            this.migrateToPostParams12142Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12142Set() {
            return migrateToPostParams12142Set;
        }

        @Override
        public boolean isMigrateToPostParams12132() {
            return migrateToPostParams12132;
        }

        public void setMigrateToPostParams12132(boolean migrateToPostParams12132) {
            this.migrateToPostParams12132 = migrateToPostParams12132;
            this.migrateToPostParams12132Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12132Set() {
            return migrateToPostParams12132Set;
        }

        @Override
        public boolean isMigrateToPostParams12176() {
            return migrateToPostParams12176;
        }

        public void setMigrateToPostParams12176(boolean migrateToPostParams12176) {
            this.migrateToPostParams12176 = migrateToPostParams12176;
            this.migrateToPostParams12176Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12176Set() {
            return migrateToPostParams12176Set;
        }

        @Override
        public boolean isMigrateToPostParams12144() {
            return migrateToPostParams12144;
        }

        public void setMigrateToPostParams12144(boolean migrateToPostParams12144) {
            this.migrateToPostParams12144 = migrateToPostParams12144;
            this.migrateToPostParams12144Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12144Set() {
            return migrateToPostParams12144Set;
        }

        @Override
        public boolean isMigrateToPostParams12143() {
            return migrateToPostParams12143;
        }

        public void setMigrateToPostParams12143(boolean migrateToPostParams12143) {
            this.migrateToPostParams12143 = migrateToPostParams12143;
            this.migrateToPostParams12143Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12143Set() {
            return migrateToPostParams12143Set;
        }

        @Override
        public boolean isMigrateToPostParams12181() {
            return migrateToPostParams12181;
        }

        public void setMigrateToPostParams12181(boolean migrateToPostParams12181) {
            this.migrateToPostParams12181 = migrateToPostParams12181;
            this.migrateToPostParams12181Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12181Set() {
            return migrateToPostParams12181Set;
        }

        @Override
        public boolean isMigrateToPostParams12171() {
            return migrateToPostParams12171;
        }

        public void setMigrateToPostParams12171(boolean migrateToPostParams12171) {
            this.migrateToPostParams12171 = migrateToPostParams12171;
            this.migrateToPostParams12171Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12171Set() {
            return migrateToPostParams12171Set;
        }

        @Override
        public boolean isMigrateToPostParams12131() {
            return migrateToPostParams12131;
        }

        public void setMigrateToPostParams12131(boolean migrateToPostParams12131) {
            this.migrateToPostParams12131 = migrateToPostParams12131;
            this.migrateToPostParams12131Set = true;
        }

        @Override
        public boolean isMigrateToPostParams12131Set() {
            return migrateToPostParams12131Set;
        }

        @Override
        public DTOConfiguration.Config.OkTracer getOkTracer() {
            return okTracer;
        }

        public void setOkTracer(DTOConfiguration.Config.OkTracer okTracer) {
            this.okTracer = okTracer;
            this.okTracerSet = true;
        }

        @Override
        public boolean isOkTracerSet() {
            return okTracerSet;
        }

        @Override
        public boolean isSelectFromOtherAppButtonInFilePickerEnabled() {
            return selectFromOtherAppButtonInFilePickerEnabled;
        }

        public void setSelectFromOtherAppButtonInFilePickerEnabled(boolean selectFromOtherAppButtonInFilePickerEnabled) {
            this.selectFromOtherAppButtonInFilePickerEnabled = selectFromOtherAppButtonInFilePickerEnabled;
            this.selectFromOtherAppButtonInFilePickerEnabledSet = true;
        }

        @Override
        public boolean isSelectFromOtherAppButtonInFilePickerEnabledSet() {
            return selectFromOtherAppButtonInFilePickerEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.Portal getPortal() {
            return portal;
        }

        public void setPortal(DTOConfiguration.Config.Portal portal) {
            this.portal = portal;
            this.portalSet = true;
        }

        @Override
        public boolean isPortalSet() {
            return portalSet;
        }

        @Override
        public DTOConfiguration.Config.TimeSpent getTimeSpent() {
            return timeSpent;
        }

        public void setTimeSpent(DTOConfiguration.Config.TimeSpent timeSpent) {
            this.timeSpent = timeSpent;
            this.timeSpentSet = true;
        }

        @Override
        public boolean isTimeSpentSet() {
            return timeSpentSet;
        }

        @Override
        public DTOConfiguration.Config.SignOutSection getSignOutSection() {
            return signOutSection;
        }

        public void setSignOutSection(DTOConfiguration.Config.SignOutSection signOutSection) {
            this.signOutSection = signOutSection;
            this.signOutSectionSet = true;
        }

        @Override
        public boolean isSignOutSectionSet() {
            return signOutSectionSet;
        }

        @Override
        public DTOConfiguration.Config.AdditionalAppSizeTracking getAdditionalAppSizeTracking() {
            return additionalAppSizeTracking;
        }

        public void setAdditionalAppSizeTracking(DTOConfiguration.Config.AdditionalAppSizeTracking additionalAppSizeTracking) {
            this.additionalAppSizeTracking = additionalAppSizeTracking;
            this.additionalAppSizeTrackingSet = true;
        }

        @Override
        public boolean isAdditionalAppSizeTrackingSet() {
            return additionalAppSizeTrackingSet;
        }

        @Override
        public DTOConfiguration.Config.LastSeen getLastSeen() {
            return lastSeen;
        }

        public void setLastSeen(DTOConfiguration.Config.LastSeen lastSeen) {
            this.lastSeen = lastSeen;
            this.lastSeenSet = true;
        }

        @Override
        public boolean isLastSeenSet() {
            return lastSeenSet;
        }

        @Override
        public boolean isHmsMessageServicesEnabled() {
            return hmsMessageServicesEnabled;
        }

        public void setHmsMessageServicesEnabled(boolean hmsMessageServicesEnabled) {
            this.hmsMessageServicesEnabled = hmsMessageServicesEnabled;
            this.hmsMessageServicesEnabledSet = true;
        }

        @Override
        public boolean isHmsMessageServicesEnabledSet() {
            return hmsMessageServicesEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.WebviewConfig getWebviewConfig() {
            return webviewConfig;
        }

        public void setWebviewConfig(DTOConfiguration.Config.WebviewConfig webviewConfig) {
            this.webviewConfig = webviewConfig;
            this.webviewConfigSet = true;
        }

        @Override
        public boolean isWebviewConfigSet() {
            return webviewConfigSet;
        }

        @Override
        public boolean isCallsPromoInContactsEnabled() {
            return callsPromoInContactsEnabled;
        }

        public void setCallsPromoInContactsEnabled(boolean callsPromoInContactsEnabled) {
            this.callsPromoInContactsEnabled = callsPromoInContactsEnabled;
            this.callsPromoInContactsEnabledSet = true;
        }

        @Override
        public boolean isCallsPromoInContactsEnabledSet() {
            return callsPromoInContactsEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.Pulse getPulse() {
            return pulse;
        }

        public void setPulse(DTOConfiguration.Config.Pulse pulse) {
            this.pulse = pulse;
            this.pulseSet = true;
        }

        @Override
        public boolean isPulseSet() {
            return pulseSet;
        }

        @Override
        public DTOConfiguration.Config.Search getSearch() {
            return search;
        }

        public void setSearch(DTOConfiguration.Config.Search search) {
            this.search = search;
            this.searchSet = true;
        }

        @Override
        public boolean isSearchSet() {
            return searchSet;
        }

        @Override
        public DTOConfiguration.Config.InAppReview getInAppReview() {
            return inAppReview;
        }

        public void setInAppReview(DTOConfiguration.Config.InAppReview inAppReview) {
            this.inAppReview = inAppReview;
            this.inAppReviewSet = true;
        }

        @Override
        public boolean isInAppReviewSet() {
            return inAppReviewSet;
        }

        @Override
        public DTOConfiguration.Config.Cloud getCloud() {
            return cloud;
        }

        public void setCloud(DTOConfiguration.Config.Cloud cloud) {
            this.cloud = cloud;
            this.cloudSet = true;
        }

        @Override
        public boolean isCloudSet() {
            return cloudSet;
        }

        @Override
        public boolean isAdBannerReloadEnabled() {
            return adBannerReloadEnabled;
        }

        public void setAdBannerReloadEnabled(boolean adBannerReloadEnabled) {
            this.adBannerReloadEnabled = adBannerReloadEnabled;
            this.adBannerReloadEnabledSet = true;
        }

        @Override
        public boolean isAdBannerReloadEnabledSet() {
            return adBannerReloadEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.Vk getVk() {
            return vk;
        }

        public void setVk(DTOConfiguration.Config.Vk vk) {
            this.vk = vk;
            this.vkSet = true;
        }

        @Override
        public boolean isVkSet() {
            return vkSet;
        }

        @Override
        public DTOConfiguration.Config.PopularContactSection getPopularContactSection() {
            return popularContactSection;
        }

        public void setPopularContactSection(DTOConfiguration.Config.PopularContactSection popularContactSection) {
            this.popularContactSection = popularContactSection;
            this.popularContactSectionSet = true;
        }

        @Override
        public boolean isPopularContactSectionSet() {
            return popularContactSectionSet;
        }

        @Override
        public boolean isDarkThemeWebviewHotfixEnabled() {
            return darkThemeWebviewHotfixEnabled;
        }

        public void setDarkThemeWebviewHotfixEnabled(boolean darkThemeWebviewHotfixEnabled) {
            this.darkThemeWebviewHotfixEnabled = darkThemeWebviewHotfixEnabled;
            this.darkThemeWebviewHotfixEnabledSet = true;
        }

        @Override
        public boolean isDarkThemeWebviewHotfixEnabledSet() {
            return darkThemeWebviewHotfixEnabledSet;
        }

        @Override
        public boolean isDeeplinkSmartReplyEnabled() {
            return deeplinkSmartReplyEnabled;
        }

        public void setDeeplinkSmartReplyEnabled(boolean deeplinkSmartReplyEnabled) {
            this.deeplinkSmartReplyEnabled = deeplinkSmartReplyEnabled;
            this.deeplinkSmartReplyEnabledSet = true;
        }

        @Override
        public boolean isDeeplinkSmartReplyEnabledSet() {
            return deeplinkSmartReplyEnabledSet;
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
            this.newNetworkRequestEnabledSet = true;
        }

        @Override
        public boolean isNewNetworkRequestEnabledSet() {
            return newNetworkRequestEnabledSet;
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
            this.enableMailListDividersSet = true;
        }

        @Override
        public boolean isEnableMailListDividersSet() {
            return enableMailListDividersSet;
        }

        @Override
        public DTOConfiguration.Config.MailsListView getMailsListView() {
            return mailsListView;
        }

        public void setMailsListView(DTOConfiguration.Config.MailsListView mailsListView) {
            this.mailsListView = mailsListView;
            this.mailsListViewSet = true;
        }

        @Override
        public boolean isMailsListViewSet() {
            return mailsListViewSet;
        }

        @Override
        public DTOConfiguration.Config.EmptyState getEmptyState() {
            return emptyState;
        }

        public void setEmptyState(DTOConfiguration.Config.EmptyState emptyState) {
            this.emptyState = emptyState;
            this.emptyStateSet = true;
        }

        @Override
        public boolean isEmptyStateSet() {
            return emptyStateSet;
        }

        @Override
        public DTOConfiguration.Config.PermissionViewDesign getPermissionViewDesign() {
            return permissionViewDesign;
        }

        public void setPermissionViewDesign(DTOConfiguration.Config.PermissionViewDesign permissionViewDesign) {
            this.permissionViewDesign = permissionViewDesign;
            this.permissionViewDesignSet = true;
        }

        @Override
        public boolean isPermissionViewDesignSet() {
            return permissionViewDesignSet;
        }

        @Override
        public boolean isSslCertificatesInstallationEnabled() {
            return sslCertificatesInstallationEnabled;
        }

        public void setSslCertificatesInstallationEnabled(boolean sslCertificatesInstallationEnabled) {
            this.sslCertificatesInstallationEnabled = sslCertificatesInstallationEnabled;
            this.sslCertificatesInstallationEnabledSet = true;
        }

        @Override
        public boolean isSslCertificatesInstallationEnabledSet() {
            return sslCertificatesInstallationEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.ParentalControl getParentalControl() {
            return parentalControl;
        }

        public void setParentalControl(DTOConfiguration.Config.ParentalControl parentalControl) {
            this.parentalControl = parentalControl;
            this.parentalControlSet = true;
        }

        @Override
        public boolean isParentalControlSet() {
            return parentalControlSet;
        }

        @Override
        public boolean isEnableTranslateLetter() {
            return enableTranslateLetter;
        }

        public void setEnableTranslateLetter(boolean enableTranslateLetter) {
            this.enableTranslateLetter = enableTranslateLetter;
            this.enableTranslateLetterSet = true;
        }

        @Override
        public boolean isEnableTranslateLetterSet() {
            return enableTranslateLetterSet;
        }

        @Override
        public boolean isEnableAutodetectTranslateLetter() {
            return enableAutodetectTranslateLetter;
        }

        public void setEnableAutodetectTranslateLetter(boolean enableAutodetectTranslateLetter) {
            this.enableAutodetectTranslateLetter = enableAutodetectTranslateLetter;
            this.enableAutodetectTranslateLetterSet = true;
        }

        @Override
        public boolean isEnableAutodetectTranslateLetterSet() {
            return enableAutodetectTranslateLetterSet;
        }

        @Override
        public boolean isEnableRelevantFlagOnLetter() {
            return enableRelevantFlagOnLetter;
        }

        public void setEnableRelevantFlagOnLetter(boolean enableRelevantFlagOnLetter) {
            this.enableRelevantFlagOnLetter = enableRelevantFlagOnLetter;
            this.enableRelevantFlagOnLetterSet = true;
        }

        @Override
        public boolean isEnableRelevantFlagOnLetterSet() {
            return enableRelevantFlagOnLetterSet;
        }

        @Override
        public DTOConfiguration.Config.BigBundleSaveConfig getBigBundleSaveConfig() {
            return bigBundleSaveConfig;
        }

        public void setBigBundleSaveConfig(DTOConfiguration.Config.BigBundleSaveConfig bigBundleSaveConfig) {
            this.bigBundleSaveConfig = bigBundleSaveConfig;
            this.bigBundleSaveConfigSet = true;
        }

        @Override
        public boolean isBigBundleSaveConfigSet() {
            return bigBundleSaveConfigSet;
        }

        @Override
        public boolean isShowDefinitelySpam() {
            return showDefinitelySpam;
        }

        public void setShowDefinitelySpam(boolean showDefinitelySpam) {
            this.showDefinitelySpam = showDefinitelySpam;
            this.showDefinitelySpamSet = true;
        }

        @Override
        public boolean isShowDefinitelySpamSet() {
            return showDefinitelySpamSet;
        }

        @Override
        public DTOConfiguration.Config.OpenInWebview getOpenInWebview() {
            return openInWebview;
        }

        public void setOpenInWebview(DTOConfiguration.Config.OpenInWebview openInWebview) {
            this.openInWebview = openInWebview;
            this.openInWebviewSet = true;
        }

        @Override
        public boolean isOpenInWebviewSet() {
            return openInWebviewSet;
        }

        @Override
        public DTOConfiguration.Config.MyTracker getMyTracker() {
            return myTracker;
        }

        public void setMyTracker(DTOConfiguration.Config.MyTracker myTracker) {
            this.myTracker = myTracker;
            this.myTrackerSet = true;
        }

        @Override
        public boolean isMyTrackerSet() {
            return myTrackerSet;
        }

        @Override
        public int getCopyrightYear() {
            return copyrightYear;
        }

        public void setCopyrightYear(int copyrightYear) {
            this.copyrightYear = copyrightYear;
            this.copyrightYearSet = true;
        }

        @Override
        public boolean isCopyrightYearSet() {
            return copyrightYearSet;
        }

        @Override
        public boolean isShowCloudQuota() {
            return showCloudQuota;
        }

        public void setShowCloudQuota(boolean showCloudQuota) {
            this.showCloudQuota = showCloudQuota;
            this.showCloudQuotaSet = true;
        }

        @Override
        public boolean isShowCloudQuotaSet() {
            return showCloudQuotaSet;
        }

        @Override
        public boolean isShowCloudQuotaPurchase() {
            return showCloudQuotaPurchase;
        }

        public void setShowCloudQuotaPurchase(boolean showCloudQuotaPurchase) {
            this.showCloudQuotaPurchase = showCloudQuotaPurchase;
            this.showCloudQuotaPurchaseSet = true;
        }

        @Override
        public boolean isShowCloudQuotaPurchaseSet() {
            return showCloudQuotaPurchaseSet;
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
            this.coloredTagsConfigSet = true;
        }

        @Override
        public boolean isColoredTagsConfigSet() {
            return coloredTagsConfigSet;
        }

        @Override
        public boolean isGoToActionButtonInMailsListEnabled() {
            return goToActionButtonInMailsListEnabled;
        }

        public void setGoToActionButtonInMailsListEnabled(boolean goToActionButtonInMailsListEnabled) {
            this.goToActionButtonInMailsListEnabled = goToActionButtonInMailsListEnabled;
            this.goToActionButtonInMailsListEnabledSet = true;
        }

        @Override
        public boolean isGoToActionButtonInMailsListEnabledSet() {
            return goToActionButtonInMailsListEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.StatementStatusesPlateConfig getStatementStatusesPlateConfig() {
            return statementStatusesPlateConfig;
        }

        public void setStatementStatusesPlateConfig(DTOConfiguration.Config.StatementStatusesPlateConfig statementStatusesPlateConfig) {
            this.statementStatusesPlateConfig = statementStatusesPlateConfig;
            this.statementStatusesPlateConfigSet = true;
        }

        @Override
        public boolean isStatementStatusesPlateConfigSet() {
            return statementStatusesPlateConfigSet;
        }

        @Override
        public DTOConfiguration.Config.KasperskyConfig getKasperskyConfig() {
            return kasperskyConfig;
        }

        public void setKasperskyConfig(DTOConfiguration.Config.KasperskyConfig kasperskyConfig) {
            this.kasperskyConfig = kasperskyConfig;
            this.kasperskyConfigSet = true;
        }

        @Override
        public boolean isKasperskyConfigSet() {
            return kasperskyConfigSet;
        }

        @Override
        public DTOConfiguration.Config.RustoreSdk getRustoreSdk() {
            return rustoreSdk;
        }

        public void setRustoreSdk(DTOConfiguration.Config.RustoreSdk rustoreSdk) {
            this.rustoreSdk = rustoreSdk;
            this.rustoreSdkSet = true;
        }

        @Override
        public boolean isRustoreSdkSet() {
            return rustoreSdkSet;
        }

        @Override
        public DTOConfiguration.Config.VkpnsHostSdk getVkpnsHostSdk() {
            return vkpnsHostSdk;
        }

        public void setVkpnsHostSdk(DTOConfiguration.Config.VkpnsHostSdk vkpnsHostSdk) {
            this.vkpnsHostSdk = vkpnsHostSdk;
            this.vkpnsHostSdkSet = true;
        }

        @Override
        public boolean isVkpnsHostSdkSet() {
            return vkpnsHostSdkSet;
        }

        @Override
        public DTOConfiguration.Config.CurrentSurvey getCurrentSurvey() {
            return currentSurvey;
        }

        public void setCurrentSurvey(DTOConfiguration.Config.CurrentSurvey currentSurvey) {
            this.currentSurvey = currentSurvey;
            this.currentSurveySet = true;
        }

        @Override
        public boolean isCurrentSurveySet() {
            return currentSurveySet;
        }

        @Override
        public DTOConfiguration.Config.AndroidOsSystemFeatureConfig getAndroidOsSystemFeatureConfig() {
            return androidOsSystemFeatureConfig;
        }

        public void setAndroidOsSystemFeatureConfig(DTOConfiguration.Config.AndroidOsSystemFeatureConfig androidOsSystemFeatureConfig) {
            this.androidOsSystemFeatureConfig = androidOsSystemFeatureConfig;
            this.androidOsSystemFeatureConfigSet = true;
        }

        @Override
        public boolean isAndroidOsSystemFeatureConfigSet() {
            return androidOsSystemFeatureConfigSet;
        }

        @Override
        public DTOConfiguration.Config.CreateEventFromEmailConfig getCreateEventFromEmailConfig() {
            return createEventFromEmailConfig;
        }

        public void setCreateEventFromEmailConfig(DTOConfiguration.Config.CreateEventFromEmailConfig createEventFromEmailConfig) {
            this.createEventFromEmailConfig = createEventFromEmailConfig;
            this.createEventFromEmailConfigSet = true;
        }

        @Override
        public boolean isCreateEventFromEmailConfigSet() {
            return createEventFromEmailConfigSet;
        }

        @Override
        public boolean isEmailWhiteSpaceProhibitionEnabled() {
            return isEmailWhiteSpaceProhibitionEnabled;
        }

        public void setIsEmailWhiteSpaceProhibitionEnabled(boolean isEmailWhiteSpaceProhibitionEnabled) {
            this.isEmailWhiteSpaceProhibitionEnabled = isEmailWhiteSpaceProhibitionEnabled;
            this.isEmailWhiteSpaceProhibitionEnabledSet = true;
        }

        @Override
        public boolean isEmailWhiteSpaceProhibitionEnabledSet() {
            return isEmailWhiteSpaceProhibitionEnabledSet;
        }

        @Override
        public DTOConfiguration.Config.NewAuthSdkConfig getNewAuthSdkConfig() {
            return newAuthSdkConfig;
        }

        public void setNewAuthSdkConfig(DTOConfiguration.Config.NewAuthSdkConfig newAuthSdkConfig) {
            this.newAuthSdkConfig = newAuthSdkConfig;
            this.newAuthSdkConfigSet = true;
        }

        @Override
        public boolean isNewAuthSdkConfigSet() {
            return newAuthSdkConfigSet;
        }

        @Override
        public String getAdsManagement() {
            return adsManagement;
        }

        public void setAdsManagement(String adsManagement) {
            this.adsManagement = adsManagement;
        }

        @Override
        public int getGoodBandwidthBound() {
            return goodBandwidthBound;
        }

        public void setGoodBandwidthBound(int goodBandwidthBound) {
            this.goodBandwidthBound = goodBandwidthBound;
        }

        @Override
        public int getModerateBandwidthBound() {
            return moderateBandwidthBound;
        }

        public void setModerateBandwidthBound(int moderateBandwidthBound) {
            this.moderateBandwidthBound = moderateBandwidthBound;
        }

        @Override
        public int getPoorBandwidthBound() {
            return poorBandwidthBound;
        }

        public void setPoorBandwidthBound(int poorBandwidthBound) {
            this.poorBandwidthBound = poorBandwidthBound;
        }

        @Override
        public String getSendHttpRequestAnalyticEventsFilter() {
            return sendHttpRequestAnalyticEventsFilter;
        }

        public void setSendHttpRequestAnalyticEventsFilter(String sendHttpRequestAnalyticEventsFilter) {
            this.sendHttpRequestAnalyticEventsFilter = sendHttpRequestAnalyticEventsFilter;
        }

        @Override
        public String getPhishing() {
            return phishing;
        }

        public void setPhishing(String phishing) {
            this.phishing = phishing;
        }

        @Override
        public String getToMyselfMetaThreadConfig() {
            return toMyselfMetaThreadConfig;
        }

        public void setToMyselfMetaThreadConfig(String toMyselfMetaThreadConfig) {
            this.toMyselfMetaThreadConfig = toMyselfMetaThreadConfig;
        }

        @Override
        public long getAdsRefreshPeriod() {
            return adsRefreshPeriod;
        }

        public void setAdsRefreshPeriod(long adsRefreshPeriod) {
            this.adsRefreshPeriod = adsRefreshPeriod;
        }

        @Override
        public long getMessageBodyMaxLengthForRequestsInKb() {
            return messageBodyMaxLengthForRequestsInKb;
        }

        public void setMessageBodyMaxLengthForRequestsInKb(long messageBodyMaxLengthForRequestsInKb) {
            this.messageBodyMaxLengthForRequestsInKb = messageBodyMaxLengthForRequestsInKb;
        }

        @Override
        public List<String> getMessageBodySizeRestrictions() {
            return messageBodySizeRestrictions;
        }

        public void setMessageBodySizeRestrictions(List<String> messageBodySizeRestrictions) {
            this.messageBodySizeRestrictions = messageBodySizeRestrictions;
        }

        @Override
        public List<String> getManufacturerItems() {
            return manufacturerItems;
        }

        public void setManufacturerItems(List<String> manufacturerItems) {
            this.manufacturerItems = manufacturerItems;
        }

        @Override
        public Integer getLocalNotificationsMaxPeriod() {
            return localNotificationsMaxPeriod;
        }

        public void setLocalNotificationsMaxPeriod(Integer localNotificationsMaxPeriod) {
            this.localNotificationsMaxPeriod = localNotificationsMaxPeriod;
        }

        @Override
        public String getBehaviorName() {
            return behaviorName;
        }

        public void setBehaviorName(String behaviorName) {
            this.behaviorName = behaviorName;
        }

        @Override
        public long getIsFolderAnalyticsDisabled() {
            return isFolderAnalyticsDisabled;
        }

        public void setIsFolderAnalyticsDisabled(long isFolderAnalyticsDisabled) {
            this.isFolderAnalyticsDisabled = isFolderAnalyticsDisabled;
        }

        @Override
        public List<String> getAdsSubscriptions() {
            return adsSubscriptions;
        }

        public void setAdsSubscriptions(List<String> adsSubscriptions) {
            this.adsSubscriptions = adsSubscriptions;
        }

        @Override
        public List<String> getAdvertisingUrls() {
            return advertisingUrls;
        }

        public void setAdvertisingUrls(List<String> advertisingUrls) {
            this.advertisingUrls = advertisingUrls;
        }

        @Override
        public long getAppActualityVerificationIntervalInSeconds() {
            return appActualityVerificationIntervalInSeconds;
        }

        public void setAppActualityVerificationIntervalInSeconds(long appActualityVerificationIntervalInSeconds) {
            this.appActualityVerificationIntervalInSeconds = appActualityVerificationIntervalInSeconds;
        }

        @Override
        public String getAppHelpUrl() {
            return appHelpUrl;
        }

        public void setAppHelpUrl(String appHelpUrl) {
            this.appHelpUrl = appHelpUrl;
        }

        @Override
        public String getWebVersionAvailableForumUrl() {
            return webVersionAvailableForumUrl;
        }

        public void setWebVersionAvailableForumUrl(String webVersionAvailableForumUrl) {
            this.webVersionAvailableForumUrl = webVersionAvailableForumUrl;
        }

        @Override
        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public List<String> getPayFromLetterPlatesAlt() {
            return payFromLetterPlatesAlt;
        }

        public void setPayFromLetterPlatesAlt(List<String> payFromLetterPlatesAlt) {
            this.payFromLetterPlatesAlt = payFromLetterPlatesAlt;
        }

        @Override
        public String getTransactionCategoriesJsonString() {
            return transactionCategoriesJsonString;
        }

        public void setTransactionCategoriesJsonString(String transactionCategoriesJsonString) {
            this.transactionCategoriesJsonString = transactionCategoriesJsonString;
        }

        @Override
        public boolean isShowFullScreenAdDetection() {
            return showFullScreenAdDetection;
        }

        public void setShowFullScreenAdDetection(boolean showFullScreenAdDetection) {
            this.showFullScreenAdDetection = showFullScreenAdDetection;
        }

        @Override
        public boolean isEnableServiceVisitedPageEvent() {
            return enableServiceVisitedPageEvent;
        }

        public void setEnableServiceVisitedPageEvent(boolean enableServiceVisitedPageEvent) {
            this.enableServiceVisitedPageEvent = enableServiceVisitedPageEvent;
        }

        @Override
        public boolean isHttpsPrivacyPolicyUrl() {
            return httpsPrivacyPolicyUrl;
        }

        public void setHttpsPrivacyPolicyUrl(boolean httpsPrivacyPolicyUrl) {
            this.httpsPrivacyPolicyUrl = httpsPrivacyPolicyUrl;
        }

        @Override
        public boolean isDeleteAllEnabled() {
            return deleteAllEnabled;
        }

        public void setDeleteAllEnabled(boolean deleteAllEnabled) {
            this.deleteAllEnabled = deleteAllEnabled;
        }

        @Override
        public boolean isCompactModeEnabled() {
            return compactModeEnabled;
        }

        public void setCompactModeEnabled(boolean compactModeEnabled) {
            this.compactModeEnabled = compactModeEnabled;
        }

        @Override
        public String getDefaultQuery() {
            return defaultQuery;
        }

        public void setDefaultQuery(String defaultQuery) {
            this.defaultQuery = defaultQuery;
        }

        @Override
        public long getMaxAttachSizeTransferredOnWifi() {
            return maxAttachSizeTransferredOnWifi;
        }

        public void setMaxAttachSizeTransferredOnWifi(long maxAttachSizeTransferredOnWifi) {
            this.maxAttachSizeTransferredOnWifi = maxAttachSizeTransferredOnWifi;
        }

        @Override
        public boolean isQuotaHint() {
            return quotaHint;
        }

        public void setQuotaHint(boolean quotaHint) {
            this.quotaHint = quotaHint;
        }

        @Override
        public boolean isContactsSyncEnabled() {
            return contactsSyncEnabled;
        }

        public void setContactsSyncEnabled(boolean contactsSyncEnabled) {
            this.contactsSyncEnabled = contactsSyncEnabled;
        }

        @Override
        public long getFileUriExposureButtonClicksInterval() {
            return fileUriExposureButtonClicksInterval;
        }

        public void setFileUriExposureButtonClicksInterval(long fileUriExposureButtonClicksInterval) {
            this.fileUriExposureButtonClicksInterval = fileUriExposureButtonClicksInterval;
        }

        @Override
        public boolean isMessagesTranslationEnabled() {
            return messagesTranslationEnabled;
        }

        public void setMessagesTranslationEnabled(boolean messagesTranslationEnabled) {
            this.messagesTranslationEnabled = messagesTranslationEnabled;
        }

        @Override
        public boolean isMoveToFolderTooltipEnabled() {
            return moveToFolderTooltipEnabled;
        }

        public void setMoveToFolderTooltipEnabled(boolean moveToFolderTooltipEnabled) {
            this.moveToFolderTooltipEnabled = moveToFolderTooltipEnabled;
        }

        @Override
        public boolean isSenderKarmaRatingEnabled() {
            return senderKarmaRatingEnabled;
        }

        public void setSenderKarmaRatingEnabled(boolean senderKarmaRatingEnabled) {
            this.senderKarmaRatingEnabled = senderKarmaRatingEnabled;
        }

        @Override
        public boolean isDailyDigestEnabled() {
            return dailyDigestEnabled;
        }

        public void setDailyDigestEnabled(boolean dailyDigestEnabled) {
            this.dailyDigestEnabled = dailyDigestEnabled;
        }

        @Override
        public boolean isGestureNavigationEnabled() {
            return gestureNavigationEnabled;
        }

        public void setGestureNavigationEnabled(boolean gestureNavigationEnabled) {
            this.gestureNavigationEnabled = gestureNavigationEnabled;
        }

        @Override
        public boolean isNNHListComposeEnabled() {
            return nNHListComposeEnabled;
        }

        public void setNNHListComposeEnabled(boolean nNHListComposeEnabled) {
            this.nNHListComposeEnabled = nNHListComposeEnabled;
        }

        @Override
        public boolean isOneUiPaymentDesignEnabled() {
            return oneUiPaymentDesignEnabled;
        }

        public void setOneUiPaymentDesignEnabled(boolean oneUiPaymentDesignEnabled) {
            this.oneUiPaymentDesignEnabled = oneUiPaymentDesignEnabled;
        }

        @Override
        public boolean isAuthenticationSkipByDefaultEnabled() {
            return authenticationSkipByDefaultEnabled;
        }

        public void setAuthenticationSkipByDefaultEnabled(boolean authenticationSkipByDefaultEnabled) {
            this.authenticationSkipByDefaultEnabled = authenticationSkipByDefaultEnabled;
        }

        @Override
        public boolean isShouldReportSmsAuthAnalytics() {
            return shouldReportSmsAuthAnalytics;
        }

        public void setShouldReportSmsAuthAnalytics(boolean shouldReportSmsAuthAnalytics) {
            this.shouldReportSmsAuthAnalytics = shouldReportSmsAuthAnalytics;
        }

        @Override
        public boolean isPromocodeImageLoadReportEnabled() {
            return promocodeImageLoadReportEnabled;
        }

        public void setPromocodeImageLoadReportEnabled(boolean promocodeImageLoadReportEnabled) {
            this.promocodeImageLoadReportEnabled = promocodeImageLoadReportEnabled;
        }

        @Override
        public boolean isAppPromocodePresentationOnStartEnabled() {
            return appPromocodePresentationOnStartEnabled;
        }

        public void setAppPromocodePresentationOnStartEnabled(boolean appPromocodePresentationOnStartEnabled) {
            this.appPromocodePresentationOnStartEnabled = appPromocodePresentationOnStartEnabled;
        }

        @Override
        public boolean isMobileAuthDeeplinkTypeDefine() {
            return mobileAuthDeeplinkTypeDefine;
        }

        public void setMobileAuthDeeplinkTypeDefine(boolean mobileAuthDeeplinkTypeDefine) {
            this.mobileAuthDeeplinkTypeDefine = mobileAuthDeeplinkTypeDefine;
        }

        @Override
        public boolean isDyingDecoratorTranslationMigrationEnabled() {
            return dyingDecoratorTranslationMigrationEnabled;
        }

        public void setDyingDecoratorTranslationMigrationEnabled(boolean dyingDecoratorTranslationMigrationEnabled) {
            this.dyingDecoratorTranslationMigrationEnabled = dyingDecoratorTranslationMigrationEnabled;
        }

        @Override
        public boolean isEdpEnabled() {
            return edpEnabled;
        }

        public void setEdpEnabled(boolean edpEnabled) {
            this.edpEnabled = edpEnabled;
        }

        @Override
        public boolean isDeliverySubscriptionEnabled() {
            return deliverySubscriptionEnabled;
        }

        public void setDeliverySubscriptionEnabled(boolean deliverySubscriptionEnabled) {
            this.deliverySubscriptionEnabled = deliverySubscriptionEnabled;
        }

        @Override
        public boolean isShowLoadingWhenWritingEnabled() {
            return showLoadingWhenWritingEnabled;
        }

        public void setShowLoadingWhenWritingEnabled(boolean showLoadingWhenWritingEnabled) {
            this.showLoadingWhenWritingEnabled = showLoadingWhenWritingEnabled;
        }

        @Override
        public boolean isReportPromocodeActivationEnabled() {
            return reportPromocodeActivationEnabled;
        }

        public void setReportPromocodeActivationEnabled(boolean reportPromocodeActivationEnabled) {
            this.reportPromocodeActivationEnabled = reportPromocodeActivationEnabled;
        }

        @Override
        public boolean isLoggerKitEnabled() {
            return loggerKitEnabled;
        }

        public void setLoggerKitEnabled(boolean loggerKitEnabled) {
            this.loggerKitEnabled = loggerKitEnabled;
        }

        @Override
        public boolean isShortNumbersEnabled() {
            return shortNumbersEnabled;
        }

        public void setShortNumbersEnabled(boolean shortNumbersEnabled) {
            this.shortNumbersEnabled = shortNumbersEnabled;
        }

        @Override
        public boolean isEnabledOpenExternalAppTracker() {
            return enabledOpenExternalAppTracker;
        }

        public void setEnabledOpenExternalAppTracker(boolean enabledOpenExternalAppTracker) {
            this.enabledOpenExternalAppTracker = enabledOpenExternalAppTracker;
        }

        @Override
        public boolean isShouldReportMetaInstalledPackagesCount() {
            return shouldReportMetaInstalledPackagesCount;
        }

        public void setShouldReportMetaInstalledPackagesCount(boolean shouldReportMetaInstalledPackagesCount) {
            this.shouldReportMetaInstalledPackagesCount = shouldReportMetaInstalledPackagesCount;
        }

        @Override
        public boolean isAdsdkImpressionMetricsEnabled() {
            return adsdkImpressionMetricsEnabled;
        }

        public void setAdsdkImpressionMetricsEnabled(boolean adsdkImpressionMetricsEnabled) {
            this.adsdkImpressionMetricsEnabled = adsdkImpressionMetricsEnabled;
        }

        @Override
        public List<String> getShowQuotaRegionsList() {
            return showQuotaRegionsList;
        }

        public void setShowQuotaRegionsList(List<String> showQuotaRegionsList) {
            this.showQuotaRegionsList = showQuotaRegionsList;
        }

        @Override
        public boolean isBillingAutoRestoreOnStartupEnabled() {
            return billingAutoRestoreOnStartupEnabled;
        }

        public void setBillingAutoRestoreOnStartupEnabled(boolean billingAutoRestoreOnStartupEnabled) {
            this.billingAutoRestoreOnStartupEnabled = billingAutoRestoreOnStartupEnabled;
        }

        @Override
        public boolean isEnableMessagesListPreload() {
            return enableMessagesListPreload;
        }

        public void setEnableMessagesListPreload(boolean enableMessagesListPreload) {
            this.enableMessagesListPreload = enableMessagesListPreload;
        }

        @Override
        public List<String> getLabelsForSearch() {
            return labelsForSearch;
        }

        public void setLabelsForSearch(List<String> labelsForSearch) {
            this.labelsForSearch = labelsForSearch;
        }

        @Override
        public boolean isEnableRenderMigrationMetrics() {
            return enableRenderMigrationMetrics;
        }

        public void setEnableRenderMigrationMetrics(boolean enableRenderMigrationMetrics) {
            this.enableRenderMigrationMetrics = enableRenderMigrationMetrics;
        }

        @Override
        public boolean isEnableServiceVisitedPageEventV2() {
            return enableServiceVisitedPageEventV2;
        }

        public void setEnableServiceVisitedPageEventV2(boolean enableServiceVisitedPageEventV2) {
            this.enableServiceVisitedPageEventV2 = enableServiceVisitedPageEventV2;
        }

        @Override
        public List<String> getShowQuotaRegions() {
            return showQuotaRegions;
        }

        public void setShowQuotaRegions(List<String> showQuotaRegions) {
            this.showQuotaRegions = showQuotaRegions;
        }
        
        @Override
        public DTOConfiguration.Config.NewActionsDrawer getNewActionsDrawer() {
            return newActions;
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
            private boolean enabledSet;
            private int accountsCount;
            private boolean accountsCountSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public int getAccountsCount() {
                return accountsCount;
            }

            public void setAccountsCount(int accountsCount) {
                this.accountsCount = accountsCount;
                this.accountsCountSet = true;
            }

            @Override
            public boolean isAccountsCountSet() {
                return accountsCountSet;
            }
        }

        public static class AdConfigImpl implements DTOConfiguration.Config.AdConfig {
            private DTOConfiguration.Config.AdConfig.ConsentManager consentManager = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.ConsentManagerImpl();
            private boolean consentManagerSet;
            private DTOConfiguration.Config.AdConfig.Design design = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl();
            private boolean designSet;
            private DTOConfiguration.Config.AdConfig.TrackingConfig trackingConfig = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.TrackingConfigImpl();
            private boolean trackingConfigSet;
            private String mtCacheClearStrategy = "";
            private boolean mtCacheClearStrategySet;
            private int mtCachedBannerTtl;
            private boolean mtCachedBannerTtlSet;
            private boolean mtHandleDataEnabled;
            private boolean mtHandleDataEnabledSet;
            private int preloadCacheDuration;
            private boolean preloadCacheDurationSet;
            private int ttlOverride;
            private boolean ttlOverrideSet;
            private boolean mobileAdsInitializationEnabled;
            private boolean mobileAdsInitializationEnabledSet;
            private boolean enabledInFilteredFolder;
            private boolean enabledInFilteredFolderSet;
            private String scheme = "";
            private boolean schemeSet;
            private boolean mtLoadWithVideo;
            private boolean mtLoadWithVideoSet;
            private boolean mtPreloadWithVideo;
            private boolean mtPreloadWithVideoSet;
            private DTOConfiguration.Config.AdConfig.MtCarousel mtCarousel = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.MtCarouselImpl();
            private boolean mtCarouselSet;
            private List<String> foregroundNotReloadable = new java.util.ArrayList<>();
            private boolean adLoadingAnalytics;
            private boolean adLoadingAnalyticsSet;
            private DTOConfiguration.Config.AdConfig.SavedBannerQueue savedBannerQueue = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.SavedBannerQueueImpl();
            private boolean savedBannerQueueSet;
            private DTOConfiguration.Config.AdConfig.FolderFilter folderFilter = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.FolderFilterImpl();
            private boolean folderFilterSet;
            private DTOConfiguration.Config.AdConfig.DialogOnClose dialogOnClose = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DialogOnCloseImpl();
            private boolean dialogOnCloseSet;

            @Override
            public DTOConfiguration.Config.AdConfig.ConsentManager getConsentManager() {
                return consentManager;
            }

            public void setConsentManager(DTOConfiguration.Config.AdConfig.ConsentManager consentManager) {
                this.consentManager = consentManager;
                this.consentManagerSet = true;
            }

            @Override
            public boolean isConsentManagerSet() {
                return consentManagerSet;
            }

            @Override
            public DTOConfiguration.Config.AdConfig.Design getDesign() {
                return design;
            }

            public void setDesign(DTOConfiguration.Config.AdConfig.Design design) {
                this.design = design;
                this.designSet = true;
            }

            @Override
            public boolean isDesignSet() {
                return designSet;
            }

            @Override
            public DTOConfiguration.Config.AdConfig.TrackingConfig getTrackingConfig() {
                return trackingConfig;
            }

            public void setTrackingConfig(DTOConfiguration.Config.AdConfig.TrackingConfig trackingConfig) {
                this.trackingConfig = trackingConfig;
                this.trackingConfigSet = true;
            }

            @Override
            public boolean isTrackingConfigSet() {
                return trackingConfigSet;
            }

            @Override
            public String getMtCacheClearStrategy() {
                return mtCacheClearStrategy;
            }

            public void setMtCacheClearStrategy(String mtCacheClearStrategy) {
                this.mtCacheClearStrategy = mtCacheClearStrategy;
                this.mtCacheClearStrategySet = true;
            }

            @Override
            public boolean isMtCacheClearStrategySet() {
                return mtCacheClearStrategySet;
            }

            @Override
            public int getMtCachedBannerTtl() {
                return mtCachedBannerTtl;
            }

            public void setMtCachedBannerTtl(int mtCachedBannerTtl) {
                this.mtCachedBannerTtl = mtCachedBannerTtl;
                this.mtCachedBannerTtlSet = true;
            }

            @Override
            public boolean isMtCachedBannerTtlSet() {
                return mtCachedBannerTtlSet;
            }

            @Override
            public boolean isMtHandleDataEnabled() {
                return mtHandleDataEnabled;
            }

            public void setMtHandleDataEnabled(boolean mtHandleDataEnabled) {
                this.mtHandleDataEnabled = mtHandleDataEnabled;
                this.mtHandleDataEnabledSet = true;
            }

            @Override
            public boolean isMtHandleDataEnabledSet() {
                return mtHandleDataEnabledSet;
            }

            @Override
            public int getPreloadCacheDuration() {
                return preloadCacheDuration;
            }

            public void setPreloadCacheDuration(int preloadCacheDuration) {
                this.preloadCacheDuration = preloadCacheDuration;
                this.preloadCacheDurationSet = true;
            }

            @Override
            public boolean isPreloadCacheDurationSet() {
                return preloadCacheDurationSet;
            }

            @Override
            public int getTtlOverride() {
                return ttlOverride;
            }

            public void setTtlOverride(int ttlOverride) {
                this.ttlOverride = ttlOverride;
                this.ttlOverrideSet = true;
            }

            @Override
            public boolean isTtlOverrideSet() {
                return ttlOverrideSet;
            }

            @Override
            public boolean isMobileAdsInitializationEnabled() {
                return mobileAdsInitializationEnabled;
            }

            public void setMobileAdsInitializationEnabled(boolean mobileAdsInitializationEnabled) {
                this.mobileAdsInitializationEnabled = mobileAdsInitializationEnabled;
                this.mobileAdsInitializationEnabledSet = true;
            }

            @Override
            public boolean isMobileAdsInitializationEnabledSet() {
                return mobileAdsInitializationEnabledSet;
            }

            @Override
            public boolean isEnabledInFilteredFolder() {
                return enabledInFilteredFolder;
            }

            public void setEnabledInFilteredFolder(boolean enabledInFilteredFolder) {
                this.enabledInFilteredFolder = enabledInFilteredFolder;
                this.enabledInFilteredFolderSet = true;
            }

            @Override
            public boolean isEnabledInFilteredFolderSet() {
                return enabledInFilteredFolderSet;
            }

            @Override
            public String getScheme() {
                return scheme;
            }

            public void setScheme(String scheme) {
                this.scheme = scheme;
                this.schemeSet = true;
            }

            @Override
            public boolean isSchemeSet() {
                return schemeSet;
            }

            @Override
            public boolean isMtLoadWithVideo() {
                return mtLoadWithVideo;
            }

            public void setMtLoadWithVideo(boolean mtLoadWithVideo) {
                this.mtLoadWithVideo = mtLoadWithVideo;
                this.mtLoadWithVideoSet = true;
            }

            @Override
            public boolean isMtLoadWithVideoSet() {
                return mtLoadWithVideoSet;
            }

            @Override
            public boolean isMtPreloadWithVideo() {
                return mtPreloadWithVideo;
            }

            public void setMtPreloadWithVideo(boolean mtPreloadWithVideo) {
                this.mtPreloadWithVideo = mtPreloadWithVideo;
                this.mtPreloadWithVideoSet = true;
            }

            @Override
            public boolean isMtPreloadWithVideoSet() {
                return mtPreloadWithVideoSet;
            }

            @Override
            public DTOConfiguration.Config.AdConfig.MtCarousel getMtCarousel() {
                return mtCarousel;
            }

            public void setMtCarousel(DTOConfiguration.Config.AdConfig.MtCarousel mtCarousel) {
                this.mtCarousel = mtCarousel;
                this.mtCarouselSet = true;
            }

            @Override
            public boolean isMtCarouselSet() {
                return mtCarouselSet;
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
                this.adLoadingAnalyticsSet = true;
            }

            @Override
            public boolean isAdLoadingAnalyticsSet() {
                return adLoadingAnalyticsSet;
            }

            @Override
            public DTOConfiguration.Config.AdConfig.SavedBannerQueue getSavedBannerQueue() {
                return savedBannerQueue;
            }

            public void setSavedBannerQueue(DTOConfiguration.Config.AdConfig.SavedBannerQueue savedBannerQueue) {
                this.savedBannerQueue = savedBannerQueue;
                this.savedBannerQueueSet = true;
            }

            @Override
            public boolean isSavedBannerQueueSet() {
                return savedBannerQueueSet;
            }

            @Override
            public DTOConfiguration.Config.AdConfig.FolderFilter getFolderFilter() {
                return folderFilter;
            }

            public void setFolderFilter(DTOConfiguration.Config.AdConfig.FolderFilter folderFilter) {
                this.folderFilter = folderFilter;
                this.folderFilterSet = true;
            }

            @Override
            public boolean isFolderFilterSet() {
                return folderFilterSet;
            }

            @Override
            public DTOConfiguration.Config.AdConfig.DialogOnClose getDialogOnClose() {
                return dialogOnClose;
            }

            public void setDialogOnClose(DTOConfiguration.Config.AdConfig.DialogOnClose dialogOnClose) {
                this.dialogOnClose = dialogOnClose;
                this.dialogOnCloseSet = true;
            }

            @Override
            public boolean isDialogOnCloseSet() {
                return dialogOnCloseSet;
            }

            public static class ConsentManagerImpl implements DTOConfiguration.Config.AdConfig.ConsentManager {
                private int sdkId;
                private boolean sdkIdSet;
                private String serverDomain = "";
                private boolean serverDomainSet;
                private String showStrategy = "";
                private boolean showStrategySet;
                private List<String> consentsStrings = new java.util.ArrayList<>();
                private boolean forceLoadAd;
                private boolean forceLoadAdSet;
                private boolean forceCmpServerUpdate;
                private boolean forceCmpServerUpdateSet;

                @Override
                public int getSdkId() {
                    return sdkId;
                }

                public void setSdkId(int sdkId) {
                    this.sdkId = sdkId;
                    this.sdkIdSet = true;
                }

                @Override
                public boolean isSdkIdSet() {
                    return sdkIdSet;
                }

                @Override
                public String getServerDomain() {
                    return serverDomain;
                }

                public void setServerDomain(String serverDomain) {
                    this.serverDomain = serverDomain;
                    this.serverDomainSet = true;
                }

                @Override
                public boolean isServerDomainSet() {
                    return serverDomainSet;
                }

                @Override
                public String getShowStrategy() {
                    return showStrategy;
                }

                public void setShowStrategy(String showStrategy) {
                    this.showStrategy = showStrategy;
                    this.showStrategySet = true;
                }

                @Override
                public boolean isShowStrategySet() {
                    return showStrategySet;
                }

                @Override
                public List<String> getConsentsStrings() {
                    return consentsStrings;
                }

                public void setConsentsStrings(List<String> consentsStrings) {
                    this.consentsStrings = consentsStrings;
                }

                @Override
                public boolean isForceLoadAd() {
                    return forceLoadAd;
                }

                public void setForceLoadAd(boolean forceLoadAd) {
                    this.forceLoadAd = forceLoadAd;
                    this.forceLoadAdSet = true;
                }

                @Override
                public boolean isForceLoadAdSet() {
                    return forceLoadAdSet;
                }

                @Override
                public boolean isForceCmpServerUpdate() {
                    return forceCmpServerUpdate;
                }

                public void setForceCmpServerUpdate(boolean forceCmpServerUpdate) {
                    this.forceCmpServerUpdate = forceCmpServerUpdate;
                    this.forceCmpServerUpdateSet = true;
                }

                @Override
                public boolean isForceCmpServerUpdateSet() {
                    return forceCmpServerUpdateSet;
                }
            }

            public static class DesignImpl implements DTOConfiguration.Config.AdConfig.Design {
                private boolean newAdStyle;
                private boolean newAdStyleSet;
                private boolean showClose;
                private boolean showCloseSet;
                private boolean squareIcon;
                private boolean squareIconSet;
                private boolean coloredBackground;
                private boolean coloredBackgroundSet;
                private boolean adsIconBackgroundEnabled;
                private boolean adsIconBackgroundEnabledSet;
                private boolean buttonForMtMultiformatEnabled;
                private boolean buttonForMtMultiformatEnabledSet;
                private int showDisclaimerDuration;
                private boolean showDisclaimerDurationSet;
                private boolean labelVisible;
                private boolean labelVisibleSet;
                private boolean scalableImage;
                private boolean scalableImageSet;
                private boolean multiformatImageLeft;
                private boolean multiformatImageLeftSet;
                private String bannersSize = "";
                private boolean bannersSizeSet;
                private boolean bgIconDominateColor;
                private boolean bgIconDominateColorSet;
                private DTOConfiguration.Config.AdConfig.Design.CtaFont ctaFont = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl.CtaFontImpl();
                private boolean ctaFontSet;
                private DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer popupDisclaimer = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl.PopupDisclaimerImpl();
                private boolean popupDisclaimerSet;

                @Override
                public boolean isNewAdStyle() {
                    return newAdStyle;
                }

                public void setNewAdStyle(boolean newAdStyle) {
                    this.newAdStyle = newAdStyle;
                    this.newAdStyleSet = true;
                }

                @Override
                public boolean isNewAdStyleSet() {
                    return newAdStyleSet;
                }

                @Override
                public boolean isShowClose() {
                    return showClose;
                }

                public void setShowClose(boolean showClose) {
                    this.showClose = showClose;
                    this.showCloseSet = true;
                }

                @Override
                public boolean isShowCloseSet() {
                    return showCloseSet;
                }

                @Override
                public boolean isSquareIcon() {
                    return squareIcon;
                }

                public void setSquareIcon(boolean squareIcon) {
                    this.squareIcon = squareIcon;
                    this.squareIconSet = true;
                }

                @Override
                public boolean isSquareIconSet() {
                    return squareIconSet;
                }

                @Override
                public boolean isColoredBackground() {
                    return coloredBackground;
                }

                public void setColoredBackground(boolean coloredBackground) {
                    this.coloredBackground = coloredBackground;
                    this.coloredBackgroundSet = true;
                }

                @Override
                public boolean isColoredBackgroundSet() {
                    return coloredBackgroundSet;
                }

                @Override
                public boolean isAdsIconBackgroundEnabled() {
                    return adsIconBackgroundEnabled;
                }

                public void setAdsIconBackgroundEnabled(boolean adsIconBackgroundEnabled) {
                    this.adsIconBackgroundEnabled = adsIconBackgroundEnabled;
                    this.adsIconBackgroundEnabledSet = true;
                }

                @Override
                public boolean isAdsIconBackgroundEnabledSet() {
                    return adsIconBackgroundEnabledSet;
                }

                @Override
                public boolean isButtonForMtMultiformatEnabled() {
                    return buttonForMtMultiformatEnabled;
                }

                public void setButtonForMtMultiformatEnabled(boolean buttonForMtMultiformatEnabled) {
                    this.buttonForMtMultiformatEnabled = buttonForMtMultiformatEnabled;
                    this.buttonForMtMultiformatEnabledSet = true;
                }

                @Override
                public boolean isButtonForMtMultiformatEnabledSet() {
                    return buttonForMtMultiformatEnabledSet;
                }

                @Override
                public int getShowDisclaimerDuration() {
                    return showDisclaimerDuration;
                }

                public void setShowDisclaimerDuration(int showDisclaimerDuration) {
                    this.showDisclaimerDuration = showDisclaimerDuration;
                    this.showDisclaimerDurationSet = true;
                }

                @Override
                public boolean isShowDisclaimerDurationSet() {
                    return showDisclaimerDurationSet;
                }

                @Override
                public boolean isLabelVisible() {
                    return labelVisible;
                }

                public void setLabelVisible(boolean labelVisible) {
                    this.labelVisible = labelVisible;
                    this.labelVisibleSet = true;
                }

                @Override
                public boolean isLabelVisibleSet() {
                    return labelVisibleSet;
                }

                @Override
                public boolean isScalableImage() {
                    return scalableImage;
                }

                public void setScalableImage(boolean scalableImage) {
                    this.scalableImage = scalableImage;
                    this.scalableImageSet = true;
                }

                @Override
                public boolean isScalableImageSet() {
                    return scalableImageSet;
                }

                @Override
                public boolean isMultiformatImageLeft() {
                    return multiformatImageLeft;
                }

                public void setMultiformatImageLeft(boolean multiformatImageLeft) {
                    this.multiformatImageLeft = multiformatImageLeft;
                    this.multiformatImageLeftSet = true;
                }

                @Override
                public boolean isMultiformatImageLeftSet() {
                    return multiformatImageLeftSet;
                }

                @Override
                public String getBannersSize() {
                    return bannersSize;
                }

                public void setBannersSize(String bannersSize) {
                    this.bannersSize = bannersSize;
                    this.bannersSizeSet = true;
                }

                @Override
                public boolean isBannersSizeSet() {
                    return bannersSizeSet;
                }

                @Override
                public boolean isBgIconDominateColor() {
                    return bgIconDominateColor;
                }

                public void setBgIconDominateColor(boolean bgIconDominateColor) {
                    this.bgIconDominateColor = bgIconDominateColor;
                    this.bgIconDominateColorSet = true;
                }

                @Override
                public boolean isBgIconDominateColorSet() {
                    return bgIconDominateColorSet;
                }

                @Override
                public DTOConfiguration.Config.AdConfig.Design.CtaFont getCtaFont() {
                    return ctaFont;
                }

                public void setCtaFont(DTOConfiguration.Config.AdConfig.Design.CtaFont ctaFont) {
                    this.ctaFont = ctaFont;
                    this.ctaFontSet = true;
                }

                @Override
                public boolean isCtaFontSet() {
                    return ctaFontSet;
                }

                @Override
                public DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer getPopupDisclaimer() {
                    return popupDisclaimer;
                }

                public void setPopupDisclaimer(DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer popupDisclaimer) {
                    this.popupDisclaimer = popupDisclaimer;
                    this.popupDisclaimerSet = true;
                }

                @Override
                public boolean isPopupDisclaimerSet() {
                    return popupDisclaimerSet;
                }

                public static class CtaFontImpl implements DTOConfiguration.Config.AdConfig.Design.CtaFont {
                    private int size;
                    private boolean sizeSet;
                    private boolean bold;
                    private boolean boldSet;
                    private boolean italic;
                    private boolean italicSet;
                    private boolean underlined;
                    private boolean underlinedSet;

                    @Override
                    public int getSize() {
                        return size;
                    }

                    public void setSize(int size) {
                        this.size = size;
                        this.sizeSet = true;
                    }

                    @Override
                    public boolean isSizeSet() {
                        return sizeSet;
                    }

                    @Override
                    public boolean isBold() {
                        return bold;
                    }

                    public void setBold(boolean bold) {
                        this.bold = bold;
                        this.boldSet = true;
                    }

                    @Override
                    public boolean isBoldSet() {
                        return boldSet;
                    }

                    @Override
                    public boolean isItalic() {
                        return italic;
                    }

                    public void setItalic(boolean italic) {
                        this.italic = italic;
                        this.italicSet = true;
                    }

                    @Override
                    public boolean isItalicSet() {
                        return italicSet;
                    }

                    @Override
                    public boolean isUnderlined() {
                        return underlined;
                    }

                    public void setUnderlined(boolean underlined) {
                        this.underlined = underlined;
                        this.underlinedSet = true;
                    }

                    @Override
                    public boolean isUnderlinedSet() {
                        return underlinedSet;
                    }
                }

                public static class PopupDisclaimerImpl implements DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer {
                    private boolean enabled;
                    private boolean enabledSet;
                    private String text = "";
                    private boolean textSet;

                    @Override
                    public boolean isEnabled() {
                        return enabled;
                    }

                    public void setEnabled(boolean enabled) {
                        this.enabled = enabled;
                        this.enabledSet = true;
                    }

                    @Override
                    public boolean isEnabledSet() {
                        return enabledSet;
                    }

                    @Override
                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                        this.textSet = true;
                    }

                    @Override
                    public boolean isTextSet() {
                        return textSet;
                    }
                }
            }

            public static class DialogOnCloseImpl implements DTOConfiguration.Config.AdConfig.DialogOnClose {
                private boolean enabled;
                private boolean enabledSet;
                private String title = "";
                private boolean titleSet;
                private String message = "";
                private boolean messageSet;
                private String actionUrl = "";
                private boolean actionUrlSet;
                private String actionButton = "";
                private boolean actionButtonSet;
                private String closeButton = "";
                private boolean closeButtonSet;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                    this.titleSet = true;
                }

                @Override
                public boolean isTitleSet() {
                    return titleSet;
                }

                @Override
                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                    this.messageSet = true;
                }

                @Override
                public boolean isMessageSet() {
                    return messageSet;
                }

                @Override
                public String getActionUrl() {
                    return actionUrl;
                }

                public void setActionUrl(String actionUrl) {
                    this.actionUrl = actionUrl;
                    this.actionUrlSet = true;
                }

                @Override
                public boolean isActionUrlSet() {
                    return actionUrlSet;
                }

                @Override
                public String getActionButton() {
                    return actionButton;
                }

                public void setActionButton(String actionButton) {
                    this.actionButton = actionButton;
                    this.actionButtonSet = true;
                }

                @Override
                public boolean isActionButtonSet() {
                    return actionButtonSet;
                }

                @Override
                public String getCloseButton() {
                    return closeButton;
                }

                public void setCloseButton(String closeButton) {
                    this.closeButton = closeButton;
                    this.closeButtonSet = true;
                }

                @Override
                public boolean isCloseButtonSet() {
                    return closeButtonSet;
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
                private boolean maxCardsSet;
                private int demoScrollDelay;
                private boolean demoScrollDelaySet;
                private int initialPreloadAmount;
                private boolean initialPreloadAmountSet;
                private int preloadInterval;
                private boolean preloadIntervalSet;

                @Override
                public int getMaxCards() {
                    return maxCards;
                }

                public void setMaxCards(int maxCards) {
                    this.maxCards = maxCards;
                    this.maxCardsSet = true;
                }

                @Override
                public boolean isMaxCardsSet() {
                    return maxCardsSet;
                }

                @Override
                public int getDemoScrollDelay() {
                    return demoScrollDelay;
                }

                public void setDemoScrollDelay(int demoScrollDelay) {
                    this.demoScrollDelay = demoScrollDelay;
                    this.demoScrollDelaySet = true;
                }

                @Override
                public boolean isDemoScrollDelaySet() {
                    return demoScrollDelaySet;
                }

                @Override
                public int getInitialPreloadAmount() {
                    return initialPreloadAmount;
                }

                public void setInitialPreloadAmount(int initialPreloadAmount) {
                    this.initialPreloadAmount = initialPreloadAmount;
                    this.initialPreloadAmountSet = true;
                }

                @Override
                public boolean isInitialPreloadAmountSet() {
                    return initialPreloadAmountSet;
                }

                @Override
                public int getPreloadInterval() {
                    return preloadInterval;
                }

                public void setPreloadInterval(int preloadInterval) {
                    this.preloadInterval = preloadInterval;
                    this.preloadIntervalSet = true;
                }

                @Override
                public boolean isPreloadIntervalSet() {
                    return preloadIntervalSet;
                }
            }

            public static class SavedBannerQueueImpl implements DTOConfiguration.Config.AdConfig.SavedBannerQueue {
                private boolean enabled;
                private boolean enabledSet;
                private int bannerTtl;
                private boolean bannerTtlSet;
                private List<String> supportedBannerTypes = new java.util.ArrayList<>();
                private int maxSizeForType;
                private boolean maxSizeForTypeSet;
                private int useAfterAdsShownTimes;
                private boolean useAfterAdsShownTimesSet;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public int getBannerTtl() {
                    return bannerTtl;
                }

                public void setBannerTtl(int bannerTtl) {
                    this.bannerTtl = bannerTtl;
                    this.bannerTtlSet = true;
                }

                @Override
                public boolean isBannerTtlSet() {
                    return bannerTtlSet;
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
                    this.maxSizeForTypeSet = true;
                }

                @Override
                public boolean isMaxSizeForTypeSet() {
                    return maxSizeForTypeSet;
                }

                @Override
                public int getUseAfterAdsShownTimes() {
                    return useAfterAdsShownTimes;
                }

                public void setUseAfterAdsShownTimes(int useAfterAdsShownTimes) {
                    this.useAfterAdsShownTimes = useAfterAdsShownTimes;
                    this.useAfterAdsShownTimesSet = true;
                }

                @Override
                public boolean isUseAfterAdsShownTimesSet() {
                    return useAfterAdsShownTimesSet;
                }
            }

            public static class TrackingConfigImpl implements DTOConfiguration.Config.AdConfig.TrackingConfig {
                private int bannerMinHeightPercent;
                private boolean bannerMinHeightPercentSet;
                private int bannerShownMilliseconds;
                private boolean bannerShownMillisecondsSet;

                @Override
                public int getBannerMinHeightPercent() {
                    return bannerMinHeightPercent;
                }

                public void setBannerMinHeightPercent(int bannerMinHeightPercent) {
                    this.bannerMinHeightPercent = bannerMinHeightPercent;
                    this.bannerMinHeightPercentSet = true;
                }

                @Override
                public boolean isBannerMinHeightPercentSet() {
                    return bannerMinHeightPercentSet;
                }

                @Override
                public int getBannerShownMilliseconds() {
                    return bannerShownMilliseconds;
                }

                public void setBannerShownMilliseconds(int bannerShownMilliseconds) {
                    this.bannerShownMilliseconds = bannerShownMilliseconds;
                    this.bannerShownMillisecondsSet = true;
                }

                @Override
                public boolean isBannerShownMillisecondsSet() {
                    return bannerShownMillisecondsSet;
                }
            }
        }

        public static class AdditionalAppSizeTrackingImpl implements DTOConfiguration.Config.AdditionalAppSizeTracking {
            private List<String> data = new java.util.ArrayList<>();
            private List<String> caches = new java.util.ArrayList<>();

            @Override
            public List<String> getData() {
                return data;
            }

            public void setData(List<String> data) {
                this.data = data;
            }

            @Override
            public List<String> getCaches() {
                return caches;
            }

            public void setCaches(List<String> caches) {
                this.caches = caches;
            }
        }

        public static class AmpConfigImpl implements DTOConfiguration.Config.AmpConfig {
            private boolean enabled;
            private boolean enabledSet;
            private String iframeSrc = "";
            private boolean iframeSrcSet;
            private String cdnHost = "";
            private boolean cdnHostSet;
            private String proxyHost = "";
            private boolean proxyHostSet;
            private boolean debug;
            private boolean debugSet;
            private int timeout;
            private boolean timeoutSet;
            private String viewerLogTag = "";
            private boolean viewerLogTagSet;
            private List<String> allowedDomains = new java.util.ArrayList<>();
            private List<String> allowedSenders = new java.util.ArrayList<>();
            private boolean cacheEnabled;
            private boolean preloadEnabled;
            private String proxyPath = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public String getIframeSrc() {
                return iframeSrc;
            }

            public void setIframeSrc(String iframeSrc) {
                this.iframeSrc = iframeSrc;
                this.iframeSrcSet = true;
            }

            @Override
            public boolean isIframeSrcSet() {
                return iframeSrcSet;
            }

            @Override
            public String getCdnHost() {
                return cdnHost;
            }

            public void setCdnHost(String cdnHost) {
                this.cdnHost = cdnHost;
                this.cdnHostSet = true;
            }

            @Override
            public boolean isCdnHostSet() {
                return cdnHostSet;
            }

            @Override
            public String getProxyHost() {
                return proxyHost;
            }

            public void setProxyHost(String proxyHost) {
                this.proxyHost = proxyHost;
                this.proxyHostSet = true;
            }

            @Override
            public boolean isProxyHostSet() {
                return proxyHostSet;
            }

            @Override
            public boolean isDebug() {
                return debug;
            }

            public void setDebug(boolean debug) {
                this.debug = debug;
                this.debugSet = true;
            }

            @Override
            public boolean isDebugSet() {
                return debugSet;
            }

            @Override
            public int getTimeout() {
                return timeout;
            }

            public void setTimeout(int timeout) {
                this.timeout = timeout;
                this.timeoutSet = true;
            }

            @Override
            public boolean isTimeoutSet() {
                return timeoutSet;
            }

            @Override
            public String getViewerLogTag() {
                return viewerLogTag;
            }

            public void setViewerLogTag(String viewerLogTag) {
                this.viewerLogTag = viewerLogTag;
                this.viewerLogTagSet = true;
            }

            @Override
            public boolean isViewerLogTagSet() {
                return viewerLogTagSet;
            }

            @Override
            public List<String> getAllowedDomains() {
                return allowedDomains;
            }

            public void setAllowedDomains(List<String> allowedDomains) {
                this.allowedDomains = allowedDomains;
            }

            @Override
            public List<String> getAllowedSenders() {
                return allowedSenders;
            }

            public void setAllowedSenders(List<String> allowedSenders) {
                this.allowedSenders = allowedSenders;
            }

            @Override
            public boolean isCacheEnabled() {
                return cacheEnabled;
            }

            public void setCacheEnabled(boolean cacheEnabled) {
                this.cacheEnabled = cacheEnabled;
            }

            @Override
            public boolean isPreloadEnabled() {
                return preloadEnabled;
            }

            public void setPreloadEnabled(boolean preloadEnabled) {
                this.preloadEnabled = preloadEnabled;
            }

            @Override
            public String getProxyPath() {
                return proxyPath;
            }

            public void setProxyPath(String proxyPath) {
                this.proxyPath = proxyPath;
            }
        }

        public static class AndroidOsSystemFeatureConfigImpl implements DTOConfiguration.Config.AndroidOsSystemFeatureConfig {
            private List<String> notSupportAddWidgetDialogVendors = new java.util.ArrayList<>();

            @Override
            public List<String> getNotSupportAddWidgetDialogVendors() {
                return notSupportAddWidgetDialogVendors;
            }

            public void setNotSupportAddWidgetDialogVendors(List<String> notSupportAddWidgetDialogVendors) {
                this.notSupportAddWidgetDialogVendors = notSupportAddWidgetDialogVendors;
            }
        }

        public static class AppSyncConfigImpl implements DTOConfiguration.Config.AppSyncConfig {
            private int metaThreadOption;
            private boolean metaThreadOptionSet;
            private int mailCheck;
            private boolean mailCheckSet;
            private int helpers;
            private boolean helpersSet;
            private int security;
            private boolean securitySet;
            private int boundAccsList;
            private boolean boundAccsListSet;
            private int filters;
            private boolean filtersSet;
            private int aliases;
            private boolean aliasesSet;
            private int unpaidBillsCounter;
            private boolean unpaidBillsCounterSet;
            private int addressBookSyncInterval;
            private int aliasesSyncInterval;
            private int foldersSyncInterval;
            private int metaThreadsSyncInterval;
            private int settingsSyncInterval;
            private int signaturesSyncInterval;

            @Override
            public int getMetaThreadOption() {
                return metaThreadOption;
            }

            public void setMetaThreadOption(int metaThreadOption) {
                this.metaThreadOption = metaThreadOption;
                this.metaThreadOptionSet = true;
            }

            @Override
            public boolean isMetaThreadOptionSet() {
                return metaThreadOptionSet;
            }

            @Override
            public int getMailCheck() {
                return mailCheck;
            }

            public void setMailCheck(int mailCheck) {
                this.mailCheck = mailCheck;
                this.mailCheckSet = true;
            }

            @Override
            public boolean isMailCheckSet() {
                return mailCheckSet;
            }

            @Override
            public int getHelpers() {
                return helpers;
            }

            public void setHelpers(int helpers) {
                this.helpers = helpers;
                this.helpersSet = true;
            }

            @Override
            public boolean isHelpersSet() {
                return helpersSet;
            }

            @Override
            public int getSecurity() {
                return security;
            }

            public void setSecurity(int security) {
                this.security = security;
                this.securitySet = true;
            }

            @Override
            public boolean isSecuritySet() {
                return securitySet;
            }

            @Override
            public int getBoundAccsList() {
                return boundAccsList;
            }

            public void setBoundAccsList(int boundAccsList) {
                this.boundAccsList = boundAccsList;
                this.boundAccsListSet = true;
            }

            @Override
            public boolean isBoundAccsListSet() {
                return boundAccsListSet;
            }

            @Override
            public int getFilters() {
                return filters;
            }

            public void setFilters(int filters) {
                this.filters = filters;
                this.filtersSet = true;
            }

            @Override
            public boolean isFiltersSet() {
                return filtersSet;
            }

            @Override
            public int getAliases() {
                return aliases;
            }

            public void setAliases(int aliases) {
                this.aliases = aliases;
                this.aliasesSet = true;
            }

            @Override
            public boolean isAliasesSet() {
                return aliasesSet;
            }

            @Override
            public int getUnpaidBillsCounter() {
                return unpaidBillsCounter;
            }

            public void setUnpaidBillsCounter(int unpaidBillsCounter) {
                this.unpaidBillsCounter = unpaidBillsCounter;
                this.unpaidBillsCounterSet = true;
            }

            @Override
            public boolean isUnpaidBillsCounterSet() {
                return unpaidBillsCounterSet;
            }

            @Override
            public int getAddressBookSyncInterval() {
                return addressBookSyncInterval;
            }

            public void setAddressBookSyncInterval(int addressBookSyncInterval) {
                this.addressBookSyncInterval = addressBookSyncInterval;
            }

            @Override
            public int getAliasesSyncInterval() {
                return aliasesSyncInterval;
            }

            public void setAliasesSyncInterval(int aliasesSyncInterval) {
                this.aliasesSyncInterval = aliasesSyncInterval;
            }

            @Override
            public int getFoldersSyncInterval() {
                return foldersSyncInterval;
            }

            public void setFoldersSyncInterval(int foldersSyncInterval) {
                this.foldersSyncInterval = foldersSyncInterval;
            }

            @Override
            public int getMetaThreadsSyncInterval() {
                return metaThreadsSyncInterval;
            }

            public void setMetaThreadsSyncInterval(int metaThreadsSyncInterval) {
                this.metaThreadsSyncInterval = metaThreadsSyncInterval;
            }

            @Override
            public int getSettingsSyncInterval() {
                return settingsSyncInterval;
            }

            public void setSettingsSyncInterval(int settingsSyncInterval) {
                this.settingsSyncInterval = settingsSyncInterval;
            }

            @Override
            public int getSignaturesSyncInterval() {
                return signaturesSyncInterval;
            }

            public void setSignaturesSyncInterval(int signaturesSyncInterval) {
                this.signaturesSyncInterval = signaturesSyncInterval;
            }
        }

        public static class AppUpdateImpl implements DTOConfiguration.Config.AppUpdate {
            private boolean enabled;
            private boolean enabledSet;
            private List<DTOConfiguration.Config.AppUpdate.UpdateRule> rules = new java.util.ArrayList<>();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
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
                private int interval;
                private String priority = "";
                private String type = "";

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

                @Override
                public int getInterval() {
                    return interval;
                }

                public void setInterval(int interval) {
                    this.interval = interval;
                }

                @Override
                public String getPriority() {
                    return priority;
                }

                public void setPriority(String priority) {
                    this.priority = priority;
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

        public static class AppWallSectionInfoImpl implements DTOConfiguration.Config.AppWallSectionInfo {
            private String name = "";
            private String subtitle = "";
            private int slot;
            private String description = "";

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
            public int getSlot() {
                return slot;
            }

            public void setSlot(int slot) {
                this.slot = slot;
            }

            @Override
            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        public static class AppendingQueryParamsRuleImpl implements DTOConfiguration.Config.AppendingQueryParamsRule {
            private String name = "";
            private List<String> requiredAttributes = new java.util.ArrayList<>();
            private String suffix = "";
            private String targetUrlLocation = "";
            private Map<String,String> queryParams = new java.util.HashMap<>();

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public List<String> getRequiredAttributes() {
                return requiredAttributes;
            }

            public void setRequiredAttributes(List<String> requiredAttributes) {
                this.requiredAttributes = requiredAttributes;
            }

            @Override
            public String getSuffix() {
                return suffix;
            }

            public void setSuffix(String suffix) {
                this.suffix = suffix;
            }

            @Override
            public String getTargetUrlLocation() {
                return targetUrlLocation;
            }

            public void setTargetUrlLocation(String targetUrlLocation) {
                this.targetUrlLocation = targetUrlLocation;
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
            private boolean twoStepAuthSet;
            private boolean emailServicesLocaleIndependentEnabled;
            private boolean emailServicesLocaleIndependentEnabledSet;
            private boolean codeAuthEnabled;
            private boolean codeAuthEnabledSet;
            private String codeAuthUrl = "";
            private boolean codeAuthUrlSet;
            private boolean oauthEnabled;
            private boolean oauthEnabledSet;
            private boolean refreshTokenUpdateAllowed;
            private boolean refreshTokenUpdateAllowedSet;
            private String newLoginsSuppressOauth = "";
            private boolean newLoginsSuppressOauthSet;
            private String existingLoginsSuppressOauth = "";
            private boolean existingLoginsSuppressOauthSet;
            private boolean multiAccountEnabled;
            private boolean multiAccountEnabledSet;
            private DTOConfiguration.Config.AuthFlow.Smartlock smartlock = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.SmartlockImpl();
            private boolean smartlockSet;
            private DTOConfiguration.Config.AuthFlow.AccountManager accountManager = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.AccountManagerImpl();
            private boolean accountManagerSet;
            private String oAuthAllowedOrigins = "";
            private boolean smsAuthTokenReceivedReportEnabled;
            private String vkAllowedOrigins = "";

            @Override
            public DTOConfiguration.Config.AuthFlow.TwoStepAuth getTwoStepAuth() {
                return twoStepAuth;
            }

            public void setTwoStepAuth(DTOConfiguration.Config.AuthFlow.TwoStepAuth twoStepAuth) {
                this.twoStepAuth = twoStepAuth;
                this.twoStepAuthSet = true;
            }

            @Override
            public boolean isTwoStepAuthSet() {
                return twoStepAuthSet;
            }

            @Override
            public boolean isEmailServicesLocaleIndependentEnabled() {
                return emailServicesLocaleIndependentEnabled;
            }

            public void setEmailServicesLocaleIndependentEnabled(boolean emailServicesLocaleIndependentEnabled) {
                this.emailServicesLocaleIndependentEnabled = emailServicesLocaleIndependentEnabled;
                this.emailServicesLocaleIndependentEnabledSet = true;
            }

            @Override
            public boolean isEmailServicesLocaleIndependentEnabledSet() {
                return emailServicesLocaleIndependentEnabledSet;
            }

            @Override
            public boolean isCodeAuthEnabled() {
                return codeAuthEnabled;
            }

            public void setCodeAuthEnabled(boolean codeAuthEnabled) {
                this.codeAuthEnabled = codeAuthEnabled;
                this.codeAuthEnabledSet = true;
            }

            @Override
            public boolean isCodeAuthEnabledSet() {
                return codeAuthEnabledSet;
            }

            @Override
            public String getCodeAuthUrl() {
                return codeAuthUrl;
            }

            public void setCodeAuthUrl(String codeAuthUrl) {
                this.codeAuthUrl = codeAuthUrl;
                this.codeAuthUrlSet = true;
            }

            @Override
            public boolean isCodeAuthUrlSet() {
                return codeAuthUrlSet;
            }

            @Override
            public boolean isOauthEnabled() {
                return oauthEnabled;
            }

            public void setOauthEnabled(boolean oauthEnabled) {
                this.oauthEnabled = oauthEnabled;
                this.oauthEnabledSet = true;
            }

            @Override
            public boolean isOauthEnabledSet() {
                return oauthEnabledSet;
            }

            @Override
            public boolean isRefreshTokenUpdateAllowed() {
                return refreshTokenUpdateAllowed;
            }

            public void setRefreshTokenUpdateAllowed(boolean refreshTokenUpdateAllowed) {
                this.refreshTokenUpdateAllowed = refreshTokenUpdateAllowed;
                this.refreshTokenUpdateAllowedSet = true;
            }

            @Override
            public boolean isRefreshTokenUpdateAllowedSet() {
                return refreshTokenUpdateAllowedSet;
            }

            @Override
            public String getNewLoginsSuppressOauth() {
                return newLoginsSuppressOauth;
            }

            public void setNewLoginsSuppressOauth(String newLoginsSuppressOauth) {
                this.newLoginsSuppressOauth = newLoginsSuppressOauth;
                this.newLoginsSuppressOauthSet = true;
            }

            @Override
            public boolean isNewLoginsSuppressOauthSet() {
                return newLoginsSuppressOauthSet;
            }

            @Override
            public String getExistingLoginsSuppressOauth() {
                return existingLoginsSuppressOauth;
            }

            public void setExistingLoginsSuppressOauth(String existingLoginsSuppressOauth) {
                this.existingLoginsSuppressOauth = existingLoginsSuppressOauth;
                this.existingLoginsSuppressOauthSet = true;
            }

            @Override
            public boolean isExistingLoginsSuppressOauthSet() {
                return existingLoginsSuppressOauthSet;
            }

            @Override
            public boolean isMultiAccountEnabled() {
                return multiAccountEnabled;
            }

            public void setMultiAccountEnabled(boolean multiAccountEnabled) {
                this.multiAccountEnabled = multiAccountEnabled;
                this.multiAccountEnabledSet = true;
            }

            @Override
            public boolean isMultiAccountEnabledSet() {
                return multiAccountEnabledSet;
            }

            @Override
            public DTOConfiguration.Config.AuthFlow.Smartlock getSmartlock() {
                return smartlock;
            }

            public void setSmartlock(DTOConfiguration.Config.AuthFlow.Smartlock smartlock) {
                this.smartlock = smartlock;
                this.smartlockSet = true;
            }

            @Override
            public boolean isSmartlockSet() {
                return smartlockSet;
            }

            @Override
            public DTOConfiguration.Config.AuthFlow.AccountManager getAccountManager() {
                return accountManager;
            }

            public void setAccountManager(DTOConfiguration.Config.AuthFlow.AccountManager accountManager) {
                this.accountManager = accountManager;
                this.accountManagerSet = true;
            }

            @Override
            public boolean isAccountManagerSet() {
                return accountManagerSet;
            }

            @Override
            public String getOAuthAllowedOrigins() {
                return oAuthAllowedOrigins;
            }

            public void setOAuthAllowedOrigins(String oAuthAllowedOrigins) {
                this.oAuthAllowedOrigins = oAuthAllowedOrigins;
            }

            @Override
            public boolean isSmsAuthTokenReceivedReportEnabled() {
                return smsAuthTokenReceivedReportEnabled;
            }

            public void setSmsAuthTokenReceivedReportEnabled(boolean smsAuthTokenReceivedReportEnabled) {
                this.smsAuthTokenReceivedReportEnabled = smsAuthTokenReceivedReportEnabled;
            }

            @Override
            public String getVkAllowedOrigins() {
                return vkAllowedOrigins;
            }

            public void setVkAllowedOrigins(String vkAllowedOrigins) {
                this.vkAllowedOrigins = vkAllowedOrigins;
            }

            public static class AccountManagerImpl implements DTOConfiguration.Config.AuthFlow.AccountManager {
                private boolean enable;
                private boolean enableSet;
                private List<String> domains = new java.util.ArrayList<>();
                private List<String> accountTypes = new java.util.ArrayList<>();

                @Override
                public boolean isEnable() {
                    return enable;
                }

                public void setEnable(boolean enable) {
                    this.enable = enable;
                    this.enableSet = true;
                }

                @Override
                public boolean isEnableSet() {
                    return enableSet;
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
                private boolean enable;
                private boolean enableSet;

                @Override
                public boolean isEnable() {
                    return enable;
                }

                public void setEnable(boolean enable) {
                    this.enable = enable;
                    this.enableSet = true;
                }

                @Override
                public boolean isEnableSet() {
                    return enableSet;
                }
            }

            public static class TwoStepAuthImpl implements DTOConfiguration.Config.AuthFlow.TwoStepAuth {
                private boolean skipDomainChooser;
                private boolean skipDomainChooserSet;
                private boolean enabled;
                private boolean enabledSet;
                private String enterBtnPosition = "";
                private boolean enterBtnPositionSet;
                private boolean immediateCodeAuthEnabled;
                private boolean immediateCodeAuthEnabledSet;
                private boolean codeAuthEnabled;
                private boolean codeAuthEnabledSet;
                private String immediateCodeAuthUrl = "";
                private boolean immediateCodeAuthUrlSet;
                private boolean useProviderInfo;
                private boolean useProviderInfoSet;
                private boolean twoStepCodeAuthEnabled;

                @Override
                public boolean isSkipDomainChooser() {
                    return skipDomainChooser;
                }

                public void setSkipDomainChooser(boolean skipDomainChooser) {
                    this.skipDomainChooser = skipDomainChooser;
                    this.skipDomainChooserSet = true;
                }

                @Override
                public boolean isSkipDomainChooserSet() {
                    return skipDomainChooserSet;
                }

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public String getEnterBtnPosition() {
                    return enterBtnPosition;
                }

                public void setEnterBtnPosition(String enterBtnPosition) {
                    this.enterBtnPosition = enterBtnPosition;
                    this.enterBtnPositionSet = true;
                }

                @Override
                public boolean isEnterBtnPositionSet() {
                    return enterBtnPositionSet;
                }

                @Override
                public boolean isImmediateCodeAuthEnabled() {
                    return immediateCodeAuthEnabled;
                }

                public void setImmediateCodeAuthEnabled(boolean immediateCodeAuthEnabled) {
                    this.immediateCodeAuthEnabled = immediateCodeAuthEnabled;
                    this.immediateCodeAuthEnabledSet = true;
                }

                @Override
                public boolean isImmediateCodeAuthEnabledSet() {
                    return immediateCodeAuthEnabledSet;
                }

                @Override
                public boolean isCodeAuthEnabled() {
                    return codeAuthEnabled;
                }

                public void setCodeAuthEnabled(boolean codeAuthEnabled) {
                    this.codeAuthEnabled = codeAuthEnabled;
                    this.codeAuthEnabledSet = true;
                }

                @Override
                public boolean isCodeAuthEnabledSet() {
                    return codeAuthEnabledSet;
                }

                @Override
                public String getImmediateCodeAuthUrl() {
                    return immediateCodeAuthUrl;
                }

                public void setImmediateCodeAuthUrl(String immediateCodeAuthUrl) {
                    this.immediateCodeAuthUrl = immediateCodeAuthUrl;
                    this.immediateCodeAuthUrlSet = true;
                }

                @Override
                public boolean isImmediateCodeAuthUrlSet() {
                    return immediateCodeAuthUrlSet;
                }

                @Override
                public boolean isUseProviderInfo() {
                    return useProviderInfo;
                }

                public void setUseProviderInfo(boolean useProviderInfo) {
                    this.useProviderInfo = useProviderInfo;
                    this.useProviderInfoSet = true;
                }

                @Override
                public boolean isUseProviderInfoSet() {
                    return useProviderInfoSet;
                }

                @Override
                public boolean isTwoStepCodeAuthEnabled() {
                    return twoStepCodeAuthEnabled;
                }

                public void setTwoStepCodeAuthEnabled(boolean twoStepCodeAuthEnabled) {
                    this.twoStepCodeAuthEnabled = twoStepCodeAuthEnabled;
                }
            }
        }

        public static class BarActionsImpl implements DTOConfiguration.Config.BarActions {
            private DTOConfiguration.Config.BarActions.MessagesInThread messagesInThread = new DTOConfigurationImpl.ConfigImpl.BarActionsImpl.MessagesInThreadImpl();
            private boolean messagesInThreadSet;

            @Override
            public DTOConfiguration.Config.BarActions.MessagesInThread getMessagesInThread() {
                return messagesInThread;
            }

            public void setMessagesInThread(DTOConfiguration.Config.BarActions.MessagesInThread messagesInThread) {
                this.messagesInThread = messagesInThread;
                this.messagesInThreadSet = true;
            }

            @Override
            public boolean isMessagesInThreadSet() {
                return messagesInThreadSet;
            }

            public static class MessagesInThreadImpl implements DTOConfiguration.Config.BarActions.MessagesInThread {
                private List<String> alwaysShown = new java.util.ArrayList<>();
                private List<String> ifRoom = new java.util.ArrayList<>();
                private List<String> alwaysHidden = new java.util.ArrayList<>();
                private boolean hasAlwaysHidden;
                private boolean hasAlwaysShown;
                private boolean hasIfRoom;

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

                @Override
                public boolean hasAlwaysHidden() {
                    return hasAlwaysHidden;
                }

                public void setHasAlwaysHidden(boolean hasAlwaysHidden) {
                    this.hasAlwaysHidden = hasAlwaysHidden;
                }

                @Override
                public boolean hasAlwaysShown() {
                    return hasAlwaysShown;
                }

                public void setHasAlwaysShown(boolean hasAlwaysShown) {
                    this.hasAlwaysShown = hasAlwaysShown;
                }

                @Override
                public boolean hasIfRoom() {
                    return hasIfRoom;
                }

                public void setHasIfRoom(boolean hasIfRoom) {
                    this.hasIfRoom = hasIfRoom;
                }
            }
        }

        public static class BigBundleSaveConfigImpl implements DTOConfiguration.Config.BigBundleSaveConfig {
            private boolean enabled;
            private boolean enabledSet;
            private int bundleSizeThreshold;
            private boolean bundleSizeThresholdSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public int getBundleSizeThreshold() {
                return bundleSizeThreshold;
            }

            public void setBundleSizeThreshold(int bundleSizeThreshold) {
                this.bundleSizeThreshold = bundleSizeThreshold;
                this.bundleSizeThresholdSet = true;
            }

            @Override
            public boolean isBundleSizeThresholdSet() {
                return bundleSizeThresholdSet;
            }
        }

        public static class BonusOfflineImpl implements DTOConfiguration.Config.BonusOffline {
            private boolean enabled;
            private boolean enabledSet;
            private boolean promoInToolbarEnabled;
            private boolean promoInToolbarEnabledSet;
            private boolean promoButtonNewEnabled;
            private boolean promoButtonNewEnabledSet;
            private boolean promoStarInSidebarEnabled;
            private boolean promoStarInSidebarEnabledSet;
            private int syncPeriodInDays;
            private boolean syncPeriodInDaysSet;
            private String termsOfAgreementUrl = "";
            private boolean termsOfAgreementUrlSet;
            private String feedbackUrl = "";
            private boolean feedbackUrlSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isPromoInToolbarEnabled() {
                return promoInToolbarEnabled;
            }

            public void setPromoInToolbarEnabled(boolean promoInToolbarEnabled) {
                this.promoInToolbarEnabled = promoInToolbarEnabled;
                this.promoInToolbarEnabledSet = true;
            }

            @Override
            public boolean isPromoInToolbarEnabledSet() {
                return promoInToolbarEnabledSet;
            }

            @Override
            public boolean isPromoButtonNewEnabled() {
                return promoButtonNewEnabled;
            }

            public void setPromoButtonNewEnabled(boolean promoButtonNewEnabled) {
                this.promoButtonNewEnabled = promoButtonNewEnabled;
                this.promoButtonNewEnabledSet = true;
            }

            @Override
            public boolean isPromoButtonNewEnabledSet() {
                return promoButtonNewEnabledSet;
            }

            @Override
            public boolean isPromoStarInSidebarEnabled() {
                return promoStarInSidebarEnabled;
            }

            public void setPromoStarInSidebarEnabled(boolean promoStarInSidebarEnabled) {
                this.promoStarInSidebarEnabled = promoStarInSidebarEnabled;
                this.promoStarInSidebarEnabledSet = true;
            }

            @Override
            public boolean isPromoStarInSidebarEnabledSet() {
                return promoStarInSidebarEnabledSet;
            }

            @Override
            public int getSyncPeriodInDays() {
                return syncPeriodInDays;
            }

            public void setSyncPeriodInDays(int syncPeriodInDays) {
                this.syncPeriodInDays = syncPeriodInDays;
                this.syncPeriodInDaysSet = true;
            }

            @Override
            public boolean isSyncPeriodInDaysSet() {
                return syncPeriodInDaysSet;
            }

            @Override
            public String getTermsOfAgreementUrl() {
                return termsOfAgreementUrl;
            }

            public void setTermsOfAgreementUrl(String termsOfAgreementUrl) {
                this.termsOfAgreementUrl = termsOfAgreementUrl;
                this.termsOfAgreementUrlSet = true;
            }

            @Override
            public boolean isTermsOfAgreementUrlSet() {
                return termsOfAgreementUrlSet;
            }

            @Override
            public String getFeedbackUrl() {
                return feedbackUrl;
            }

            public void setFeedbackUrl(String feedbackUrl) {
                this.feedbackUrl = feedbackUrl;
                this.feedbackUrlSet = true;
            }

            @Override
            public boolean isFeedbackUrlSet() {
                return feedbackUrlSet;
            }
        }

        public static class CalendarPlatesConfigImpl implements DTOConfiguration.Config.CalendarPlatesConfig {
            private DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView icsInMailView = new DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl.IcsInMailViewImpl();
            private boolean icsInMailViewSet;
            private DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView mlInMailView = new DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl.MlInMailViewImpl();
            private boolean mlInMailViewSet;

            @Override
            public DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView getIcsInMailView() {
                return icsInMailView;
            }

            public void setIcsInMailView(DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView icsInMailView) {
                this.icsInMailView = icsInMailView;
                this.icsInMailViewSet = true;
            }

            @Override
            public boolean isIcsInMailViewSet() {
                return icsInMailViewSet;
            }

            @Override
            public DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView getMlInMailView() {
                return mlInMailView;
            }

            public void setMlInMailView(DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView mlInMailView) {
                this.mlInMailView = mlInMailView;
                this.mlInMailViewSet = true;
            }

            @Override
            public boolean isMlInMailViewSet() {
                return mlInMailViewSet;
            }

            public static class IcsInMailViewImpl implements DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView {
                private boolean enabled;
                private boolean enabledSet;
                private boolean needHideIcsAttach;
                private boolean needHideIcsAttachSet;
                private boolean intersectingEventsEnabled;
                private boolean intersectingEventsEnabledSet;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public boolean isNeedHideIcsAttach() {
                    return needHideIcsAttach;
                }

                public void setNeedHideIcsAttach(boolean needHideIcsAttach) {
                    this.needHideIcsAttach = needHideIcsAttach;
                    this.needHideIcsAttachSet = true;
                }

                @Override
                public boolean isNeedHideIcsAttachSet() {
                    return needHideIcsAttachSet;
                }

                @Override
                public boolean isIntersectingEventsEnabled() {
                    return intersectingEventsEnabled;
                }

                public void setIntersectingEventsEnabled(boolean intersectingEventsEnabled) {
                    this.intersectingEventsEnabled = intersectingEventsEnabled;
                    this.intersectingEventsEnabledSet = true;
                }

                @Override
                public boolean isIntersectingEventsEnabledSet() {
                    return intersectingEventsEnabledSet;
                }
            }

            public static class MlInMailViewImpl implements DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView {
                private boolean enabled;
                private boolean enabledSet;
                private List<String> notSupportTypes = new java.util.ArrayList<>();

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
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
            private boolean calendarEnabledSet;
            private String portalCalendarUrl = "";
            private boolean portalCalendarUrlSet;
            private String calendarNewEventUrl = "";
            private boolean calendarNewEventUrlSet;
            private boolean tasksEnabled;
            private boolean tasksEnabledSet;
            private String portalTasksUrl = "";
            private boolean portalTasksUrlSet;
            private List<String> criticalUrls = new java.util.ArrayList<>();
            private List<String> portalCriticalUrls = new java.util.ArrayList<>();
            private List<String> portalEnabledViews = new java.util.ArrayList<>();
            private DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode calendarOfflineMode = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl.CalendarOfflineModeImpl();
            private boolean calendarOfflineModeSet;
            private List<String> portalAuthFailedUrls = new java.util.ArrayList<>();
            private List<String> calendarUrls = new java.util.ArrayList<>();
            private boolean openMessageDeeplinkEnabled;
            private boolean openMessageDeeplinkEnabledSet;
            private boolean openAttachDeeplinkEnabled;
            private boolean openAttachDeeplinkEnabledSet;
            private boolean createEventFromMessageEnabled;
            private boolean createEventFromMessageEnabledSet;
            private boolean createEventFromThirdPartyAppsEnabled;
            private boolean createEventFromThirdPartyAppsEnabledSet;
            private String graphQlApiUrl = "";
            private boolean graphQlApiUrlSet;
            private String authType = "";
            private boolean authTypeSet;
            private boolean notificationSnoozeButtonEnabled;
            private boolean notificationSnoozeButtonEnabledSet;
            private String calendarForSpecificDayUrl = "";
            private boolean calendarForSpecificDayUrlSet;
            private String calendarInvitationsUrl = "";
            private boolean calendarInvitationsUrlSet;
            private boolean snackbarEventCreatedEnabled;
            private boolean snackbarEventCreatedEnabledSet;

            @Override
            public boolean isCalendarEnabled() {
                return calendarEnabled;
            }

            public void setCalendarEnabled(boolean calendarEnabled) {
                this.calendarEnabled = calendarEnabled;
                this.calendarEnabledSet = true;
            }

            @Override
            public boolean isCalendarEnabledSet() {
                return calendarEnabledSet;
            }

            @Override
            public String getPortalCalendarUrl() {
                return portalCalendarUrl;
            }

            public void setPortalCalendarUrl(String portalCalendarUrl) {
                this.portalCalendarUrl = portalCalendarUrl;
                this.portalCalendarUrlSet = true;
            }

            @Override
            public boolean isPortalCalendarUrlSet() {
                return portalCalendarUrlSet;
            }

            @Override
            public String getCalendarNewEventUrl() {
                return calendarNewEventUrl;
            }

            public void setCalendarNewEventUrl(String calendarNewEventUrl) {
                this.calendarNewEventUrl = calendarNewEventUrl;
                this.calendarNewEventUrlSet = true;
            }

            @Override
            public boolean isCalendarNewEventUrlSet() {
                return calendarNewEventUrlSet;
            }

            @Override
            public boolean isTasksEnabled() {
                return tasksEnabled;
            }

            public void setTasksEnabled(boolean tasksEnabled) {
                this.tasksEnabled = tasksEnabled;
                this.tasksEnabledSet = true;
            }

            @Override
            public boolean isTasksEnabledSet() {
                return tasksEnabledSet;
            }

            @Override
            public String getPortalTasksUrl() {
                return portalTasksUrl;
            }

            public void setPortalTasksUrl(String portalTasksUrl) {
                this.portalTasksUrl = portalTasksUrl;
                this.portalTasksUrlSet = true;
            }

            @Override
            public boolean isPortalTasksUrlSet() {
                return portalTasksUrlSet;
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
                this.calendarOfflineModeSet = true;
            }

            @Override
            public boolean isCalendarOfflineModeSet() {
                return calendarOfflineModeSet;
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
                this.openMessageDeeplinkEnabledSet = true;
            }

            @Override
            public boolean isOpenMessageDeeplinkEnabledSet() {
                return openMessageDeeplinkEnabledSet;
            }

            @Override
            public boolean isOpenAttachDeeplinkEnabled() {
                return openAttachDeeplinkEnabled;
            }

            public void setOpenAttachDeeplinkEnabled(boolean openAttachDeeplinkEnabled) {
                this.openAttachDeeplinkEnabled = openAttachDeeplinkEnabled;
                this.openAttachDeeplinkEnabledSet = true;
            }

            @Override
            public boolean isOpenAttachDeeplinkEnabledSet() {
                return openAttachDeeplinkEnabledSet;
            }

            @Override
            public boolean isCreateEventFromMessageEnabled() {
                return createEventFromMessageEnabled;
            }

            public void setCreateEventFromMessageEnabled(boolean createEventFromMessageEnabled) {
                this.createEventFromMessageEnabled = createEventFromMessageEnabled;
                this.createEventFromMessageEnabledSet = true;
            }

            @Override
            public boolean isCreateEventFromMessageEnabledSet() {
                return createEventFromMessageEnabledSet;
            }

            @Override
            public boolean isCreateEventFromThirdPartyAppsEnabled() {
                return createEventFromThirdPartyAppsEnabled;
            }

            public void setCreateEventFromThirdPartyAppsEnabled(boolean createEventFromThirdPartyAppsEnabled) {
                this.createEventFromThirdPartyAppsEnabled = createEventFromThirdPartyAppsEnabled;
                this.createEventFromThirdPartyAppsEnabledSet = true;
            }

            @Override
            public boolean isCreateEventFromThirdPartyAppsEnabledSet() {
                return createEventFromThirdPartyAppsEnabledSet;
            }

            @Override
            public String getGraphQlApiUrl() {
                return graphQlApiUrl;
            }

            public void setGraphQlApiUrl(String graphQlApiUrl) {
                this.graphQlApiUrl = graphQlApiUrl;
                this.graphQlApiUrlSet = true;
            }

            @Override
            public boolean isGraphQlApiUrlSet() {
                return graphQlApiUrlSet;
            }

            @Override
            public String getAuthType() {
                return authType;
            }

            public void setAuthType(String authType) {
                this.authType = authType;
                this.authTypeSet = true;
            }

            @Override
            public boolean isAuthTypeSet() {
                return authTypeSet;
            }

            @Override
            public boolean isNotificationSnoozeButtonEnabled() {
                return notificationSnoozeButtonEnabled;
            }

            public void setNotificationSnoozeButtonEnabled(boolean notificationSnoozeButtonEnabled) {
                this.notificationSnoozeButtonEnabled = notificationSnoozeButtonEnabled;
                this.notificationSnoozeButtonEnabledSet = true;
            }

            @Override
            public boolean isNotificationSnoozeButtonEnabledSet() {
                return notificationSnoozeButtonEnabledSet;
            }

            @Override
            public String getCalendarForSpecificDayUrl() {
                return calendarForSpecificDayUrl;
            }

            public void setCalendarForSpecificDayUrl(String calendarForSpecificDayUrl) {
                this.calendarForSpecificDayUrl = calendarForSpecificDayUrl;
                this.calendarForSpecificDayUrlSet = true;
            }

            @Override
            public boolean isCalendarForSpecificDayUrlSet() {
                return calendarForSpecificDayUrlSet;
            }

            @Override
            public String getCalendarInvitationsUrl() {
                return calendarInvitationsUrl;
            }

            public void setCalendarInvitationsUrl(String calendarInvitationsUrl) {
                this.calendarInvitationsUrl = calendarInvitationsUrl;
                this.calendarInvitationsUrlSet = true;
            }

            @Override
            public boolean isCalendarInvitationsUrlSet() {
                return calendarInvitationsUrlSet;
            }

            @Override
            public boolean isSnackbarEventCreatedEnabled() {
                return snackbarEventCreatedEnabled;
            }

            public void setSnackbarEventCreatedEnabled(boolean snackbarEventCreatedEnabled) {
                this.snackbarEventCreatedEnabled = snackbarEventCreatedEnabled;
                this.snackbarEventCreatedEnabledSet = true;
            }

            @Override
            public boolean isSnackbarEventCreatedEnabledSet() {
                return snackbarEventCreatedEnabledSet;
            }

            public static class CalendarOfflineModeImpl implements DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode {
                private boolean enabled;
                private boolean enabledSet;
                private List<String> interceptRequestUrls = new java.util.ArrayList<>();
                private List<String> offlineCriticalUrls = new java.util.ArrayList<>();
                private DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle autoUpdateOfflineBundle = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl.CalendarOfflineModeImpl.AutoUpdateOfflineBundleImpl();
                private boolean autoUpdateOfflineBundleSet;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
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
                    this.autoUpdateOfflineBundleSet = true;
                }

                @Override
                public boolean isAutoUpdateOfflineBundleSet() {
                    return autoUpdateOfflineBundleSet;
                }

                public static class AutoUpdateOfflineBundleImpl implements DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle {
                    private boolean enabled;
                    private boolean enabledSet;
                    private DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion preferredVersion = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl.CalendarOfflineModeImpl.AutoUpdateOfflineBundleImpl.PreferredVersionImpl();
                    private boolean preferredVersionSet;
                    private String cdnHost = "";
                    private boolean cdnHostSet;
                    private String releaseManifestPath = "";
                    private boolean releaseManifestPathSet;

                    @Override
                    public boolean isEnabled() {
                        return enabled;
                    }

                    public void setEnabled(boolean enabled) {
                        this.enabled = enabled;
                        this.enabledSet = true;
                    }

                    @Override
                    public boolean isEnabledSet() {
                        return enabledSet;
                    }

                    @Override
                    public DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion getPreferredVersion() {
                        return preferredVersion;
                    }

                    public void setPreferredVersion(DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion preferredVersion) {
                        this.preferredVersion = preferredVersion;
                        this.preferredVersionSet = true;
                    }

                    @Override
                    public boolean isPreferredVersionSet() {
                        return preferredVersionSet;
                    }

                    @Override
                    public String getCdnHost() {
                        return cdnHost;
                    }

                    public void setCdnHost(String cdnHost) {
                        this.cdnHost = cdnHost;
                        this.cdnHostSet = true;
                    }

                    @Override
                    public boolean isCdnHostSet() {
                        return cdnHostSet;
                    }

                    @Override
                    public String getReleaseManifestPath() {
                        return releaseManifestPath;
                    }

                    public void setReleaseManifestPath(String releaseManifestPath) {
                        this.releaseManifestPath = releaseManifestPath;
                        this.releaseManifestPathSet = true;
                    }

                    @Override
                    public boolean isReleaseManifestPathSet() {
                        return releaseManifestPathSet;
                    }

                    public static class PreferredVersionImpl implements DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion {
                        private String major = "";
                        private boolean majorSet;
                        private String minor = "";
                        private boolean minorSet;

                        @Override
                        public String getMajor() {
                            return major;
                        }

                        public void setMajor(String major) {
                            this.major = major;
                            this.majorSet = true;
                        }

                        @Override
                        public boolean isMajorSet() {
                            return majorSet;
                        }

                        @Override
                        public String getMinor() {
                            return minor;
                        }

                        public void setMinor(String minor) {
                            this.minor = minor;
                            this.minorSet = true;
                        }

                        @Override
                        public boolean isMinorSet() {
                            return minorSet;
                        }
                    }
                }
            }
        }

        public static class CalendarWidgetConfigImpl implements DTOConfiguration.Config.CalendarWidgetConfig {
            private boolean widgetEnabled;
            private boolean widgetEnabledSet;
            private int daysCountToShow;
            private boolean daysCountToShowSet;
            private int eventsCountToShow;
            private boolean eventsCountToShowSet;
            private boolean updateOnHideApp;
            private boolean updateOnHideAppSet;
            private int retryCount;
            private boolean retryCountSet;
            private int timeoutSeconds;
            private boolean timeoutSecondsSet;
            private DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig promoConfig = new DTOConfigurationImpl.ConfigImpl.CalendarWidgetConfigImpl.PromoConfigImpl();
            private boolean promoConfigSet;

            @Override
            public boolean isWidgetEnabled() {
                return widgetEnabled;
            }

            public void setWidgetEnabled(boolean widgetEnabled) {
                this.widgetEnabled = widgetEnabled;
                this.widgetEnabledSet = true;
            }

            @Override
            public boolean isWidgetEnabledSet() {
                return widgetEnabledSet;
            }

            @Override
            public int getDaysCountToShow() {
                return daysCountToShow;
            }

            public void setDaysCountToShow(int daysCountToShow) {
                this.daysCountToShow = daysCountToShow;
                this.daysCountToShowSet = true;
            }

            @Override
            public boolean isDaysCountToShowSet() {
                return daysCountToShowSet;
            }

            @Override
            public int getEventsCountToShow() {
                return eventsCountToShow;
            }

            public void setEventsCountToShow(int eventsCountToShow) {
                this.eventsCountToShow = eventsCountToShow;
                this.eventsCountToShowSet = true;
            }

            @Override
            public boolean isEventsCountToShowSet() {
                return eventsCountToShowSet;
            }

            @Override
            public boolean isUpdateOnHideApp() {
                return updateOnHideApp;
            }

            public void setUpdateOnHideApp(boolean updateOnHideApp) {
                this.updateOnHideApp = updateOnHideApp;
                this.updateOnHideAppSet = true;
            }

            @Override
            public boolean isUpdateOnHideAppSet() {
                return updateOnHideAppSet;
            }

            @Override
            public int getRetryCount() {
                return retryCount;
            }

            public void setRetryCount(int retryCount) {
                this.retryCount = retryCount;
                this.retryCountSet = true;
            }

            @Override
            public boolean isRetryCountSet() {
                return retryCountSet;
            }

            @Override
            public int getTimeoutSeconds() {
                return timeoutSeconds;
            }

            public void setTimeoutSeconds(int timeoutSeconds) {
                this.timeoutSeconds = timeoutSeconds;
                this.timeoutSecondsSet = true;
            }

            @Override
            public boolean isTimeoutSecondsSet() {
                return timeoutSecondsSet;
            }

            @Override
            public DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig getPromoConfig() {
                return promoConfig;
            }

            public void setPromoConfig(DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig promoConfig) {
                this.promoConfig = promoConfig;
                this.promoConfigSet = true;
            }

            @Override
            public boolean isPromoConfigSet() {
                return promoConfigSet;
            }

            public static class PromoConfigImpl implements DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig {
                private boolean enabled;
                private boolean enabledSet;
                private int type;
                private boolean typeSet;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                    this.typeSet = true;
                }

                @Override
                public boolean isTypeSet() {
                    return typeSet;
                }
            }
        }

        public static class CallerIdentificationImpl implements DTOConfiguration.Config.CallerIdentification {
            private boolean notificationEnabled;
            private boolean notificationEnabledSet;
            private int updatePeriod;
            private boolean updatePeriodSet;

            @Override
            public boolean isNotificationEnabled() {
                return notificationEnabled;
            }

            public void setNotificationEnabled(boolean notificationEnabled) {
                this.notificationEnabled = notificationEnabled;
                this.notificationEnabledSet = true;
            }

            @Override
            public boolean isNotificationEnabledSet() {
                return notificationEnabledSet;
            }

            @Override
            public int getUpdatePeriod() {
                return updatePeriod;
            }

            public void setUpdatePeriod(int updatePeriod) {
                this.updatePeriod = updatePeriod;
                this.updatePeriodSet = true;
            }

            @Override
            public boolean isUpdatePeriodSet() {
                return updatePeriodSet;
            }
        }

        public static class CallsImpl implements DTOConfiguration.Config.Calls {
            private boolean linkEnabled;
            private boolean linkEnabledSet;
            private boolean popupEnabled;
            private boolean popupEnabledSet;
            private boolean accountMenuEnabled;
            private boolean accountMenuEnabledSet;
            private boolean viewfinderEnabled;
            private boolean viewfinderEnabledSet;
            private String videoPriority = "";
            private boolean videoPrioritySet;
            private boolean joinEnabled;
            private boolean joinEnabledSet;
            private boolean chatEnabled;
            private boolean chatEnabledSet;
            private boolean qualitySurveyEnabled;
            private boolean qualitySurveyEnabledSet;
            private boolean p2pEnabled;
            private boolean p2pEnabledSet;
            private boolean p2pOutgoingEnabled;
            private boolean p2pOutgoingEnabledSet;
            private List<String> trustedDomains = new java.util.ArrayList<>();
            private int p2pRingingTimeout;
            private boolean p2pRingingTimeoutSet;

            @Override
            public boolean isLinkEnabled() {
                return linkEnabled;
            }

            public void setLinkEnabled(boolean linkEnabled) {
                this.linkEnabled = linkEnabled;
                this.linkEnabledSet = true;
            }

            @Override
            public boolean isLinkEnabledSet() {
                return linkEnabledSet;
            }

            @Override
            public boolean isPopupEnabled() {
                return popupEnabled;
            }

            public void setPopupEnabled(boolean popupEnabled) {
                this.popupEnabled = popupEnabled;
                this.popupEnabledSet = true;
            }

            @Override
            public boolean isPopupEnabledSet() {
                return popupEnabledSet;
            }

            @Override
            public boolean isAccountMenuEnabled() {
                return accountMenuEnabled;
            }

            public void setAccountMenuEnabled(boolean accountMenuEnabled) {
                this.accountMenuEnabled = accountMenuEnabled;
                this.accountMenuEnabledSet = true;
            }

            @Override
            public boolean isAccountMenuEnabledSet() {
                return accountMenuEnabledSet;
            }

            @Override
            public boolean isViewfinderEnabled() {
                return viewfinderEnabled;
            }

            public void setViewfinderEnabled(boolean viewfinderEnabled) {
                this.viewfinderEnabled = viewfinderEnabled;
                this.viewfinderEnabledSet = true;
            }

            @Override
            public boolean isViewfinderEnabledSet() {
                return viewfinderEnabledSet;
            }

            @Override
            public String getVideoPriority() {
                return videoPriority;
            }

            public void setVideoPriority(String videoPriority) {
                this.videoPriority = videoPriority;
                this.videoPrioritySet = true;
            }

            @Override
            public boolean isVideoPrioritySet() {
                return videoPrioritySet;
            }

            @Override
            public boolean isJoinEnabled() {
                return joinEnabled;
            }

            public void setJoinEnabled(boolean joinEnabled) {
                this.joinEnabled = joinEnabled;
                this.joinEnabledSet = true;
            }

            @Override
            public boolean isJoinEnabledSet() {
                return joinEnabledSet;
            }

            @Override
            public boolean isChatEnabled() {
                return chatEnabled;
            }

            public void setChatEnabled(boolean chatEnabled) {
                this.chatEnabled = chatEnabled;
                this.chatEnabledSet = true;
            }

            @Override
            public boolean isChatEnabledSet() {
                return chatEnabledSet;
            }

            @Override
            public boolean isQualitySurveyEnabled() {
                return qualitySurveyEnabled;
            }

            public void setQualitySurveyEnabled(boolean qualitySurveyEnabled) {
                this.qualitySurveyEnabled = qualitySurveyEnabled;
                this.qualitySurveyEnabledSet = true;
            }

            @Override
            public boolean isQualitySurveyEnabledSet() {
                return qualitySurveyEnabledSet;
            }

            @Override
            public boolean isP2pEnabled() {
                return p2pEnabled;
            }

            public void setP2pEnabled(boolean p2pEnabled) {
                this.p2pEnabled = p2pEnabled;
                this.p2pEnabledSet = true;
            }

            @Override
            public boolean isP2pEnabledSet() {
                return p2pEnabledSet;
            }

            @Override
            public boolean isP2pOutgoingEnabled() {
                return p2pOutgoingEnabled;
            }

            public void setP2pOutgoingEnabled(boolean p2pOutgoingEnabled) {
                this.p2pOutgoingEnabled = p2pOutgoingEnabled;
                this.p2pOutgoingEnabledSet = true;
            }

            @Override
            public boolean isP2pOutgoingEnabledSet() {
                return p2pOutgoingEnabledSet;
            }

            @Override
            public List<String> getTrustedDomains() {
                return trustedDomains;
            }

            public void setTrustedDomains(List<String> trustedDomains) {
                this.trustedDomains = trustedDomains;
            }

            @Override
            public int getP2pRingingTimeout() {
                return p2pRingingTimeout;
            }

            public void setP2pRingingTimeout(int p2pRingingTimeout) {
                this.p2pRingingTimeout = p2pRingingTimeout;
                this.p2pRingingTimeoutSet = true;
            }

            @Override
            public boolean isP2pRingingTimeoutSet() {
                return p2pRingingTimeoutSet;
            }
        }

        public static class CategoryFeedbackConfigImpl implements DTOConfiguration.Config.CategoryFeedbackConfig {
            private boolean plateEnabled;
            private boolean plateEnabledSet;
            private List<Integer> enabledPlateTypes = new java.util.ArrayList<>();
            private boolean isShowOnePerDay;
            private boolean isShowOnePerDaySet;

            @Override
            public boolean isPlateEnabled() {
                return plateEnabled;
            }

            public void setPlateEnabled(boolean plateEnabled) {
                this.plateEnabled = plateEnabled;
                this.plateEnabledSet = true;
            }

            @Override
            public boolean isPlateEnabledSet() {
                return plateEnabledSet;
            }

            @Override
            public List<Integer> getEnabledPlateTypes() {
                return enabledPlateTypes;
            }

            public void setEnabledPlateTypes(List<Integer> enabledPlateTypes) {
                this.enabledPlateTypes = enabledPlateTypes;
            }

            @Override
            public boolean isShowOnePerDay() {
                return isShowOnePerDay;
            }

            public void setIsShowOnePerDay(boolean isShowOnePerDay) {
                this.isShowOnePerDay = isShowOnePerDay;
                this.isShowOnePerDaySet = true;
            }

            @Override
            public boolean isShowOnePerDaySet() {
                return isShowOnePerDaySet;
            }
        }

        public static class ChangeCategoryConfigImpl implements DTOConfiguration.Config.ChangeCategoryConfig {
            private List<String> allowChangeExistingCategoryIn = new java.util.ArrayList<>();
            private List<String> allowAssignCategoryIn = new java.util.ArrayList<>();
            private boolean allowFilterCreation;
            private boolean allowFilterCreationSet;
            private List<String> transactionCategoriesOrder = new java.util.ArrayList<>();
            private List<String> categories = new java.util.ArrayList<>();
            private boolean changeAllowed;
            private List<String> enabledViewTypes = new java.util.ArrayList<>();
            private List<String> highlightedViewTypes = new java.util.ArrayList<>();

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
                this.allowFilterCreationSet = true;
            }

            @Override
            public boolean isAllowFilterCreationSet() {
                return allowFilterCreationSet;
            }

            @Override
            public List<String> getTransactionCategoriesOrder() {
                return transactionCategoriesOrder;
            }

            public void setTransactionCategoriesOrder(List<String> transactionCategoriesOrder) {
                this.transactionCategoriesOrder = transactionCategoriesOrder;
            }

            @Override
            public List<String> getCategories() {
                return categories;
            }

            public void setCategories(List<String> categories) {
                this.categories = categories;
            }

            @Override
            public boolean isChangeAllowed() {
                return changeAllowed;
            }

            public void setChangeAllowed(boolean changeAllowed) {
                this.changeAllowed = changeAllowed;
            }

            @Override
            public List<String> getEnabledViewTypes() {
                return enabledViewTypes;
            }

            public void setEnabledViewTypes(List<String> enabledViewTypes) {
                this.enabledViewTypes = enabledViewTypes;
            }

            @Override
            public List<String> getHighlightedViewTypes() {
                return highlightedViewTypes;
            }

            public void setHighlightedViewTypes(List<String> highlightedViewTypes) {
                this.highlightedViewTypes = highlightedViewTypes;
            }
        }

        public static class ClickerConfigImpl implements DTOConfiguration.Config.ClickerConfig {
            private boolean enabled;
            private boolean enabledSet;
            private String linkUrl = "";
            private boolean linkUrlSet;
            private String apiUrl = "";
            private boolean apiUrlSet;
            private boolean externalLinksWarningEnabled;
            private boolean externalLinksWarningEnabledSet;
            private boolean externalLinksWarningDeeplinkSkipEnabled;
            private boolean externalLinksWarningDeeplinkSkipEnabledSet;
            private int maxRedirects;
            private int redirectTimeout;
            private List<String> urlPatterns = new java.util.ArrayList<>();
            private String userAgent = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
                this.linkUrlSet = true;
            }

            @Override
            public boolean isLinkUrlSet() {
                return linkUrlSet;
            }

            @Override
            public String getApiUrl() {
                return apiUrl;
            }

            public void setApiUrl(String apiUrl) {
                this.apiUrl = apiUrl;
                this.apiUrlSet = true;
            }

            @Override
            public boolean isApiUrlSet() {
                return apiUrlSet;
            }

            @Override
            public boolean isExternalLinksWarningEnabled() {
                return externalLinksWarningEnabled;
            }

            public void setExternalLinksWarningEnabled(boolean externalLinksWarningEnabled) {
                this.externalLinksWarningEnabled = externalLinksWarningEnabled;
                this.externalLinksWarningEnabledSet = true;
            }

            @Override
            public boolean isExternalLinksWarningEnabledSet() {
                return externalLinksWarningEnabledSet;
            }

            @Override
            public boolean isExternalLinksWarningDeeplinkSkipEnabled() {
                return externalLinksWarningDeeplinkSkipEnabled;
            }

            public void setExternalLinksWarningDeeplinkSkipEnabled(boolean externalLinksWarningDeeplinkSkipEnabled) {
                this.externalLinksWarningDeeplinkSkipEnabled = externalLinksWarningDeeplinkSkipEnabled;
                this.externalLinksWarningDeeplinkSkipEnabledSet = true;
            }

            @Override
            public boolean isExternalLinksWarningDeeplinkSkipEnabledSet() {
                return externalLinksWarningDeeplinkSkipEnabledSet;
            }

            @Override
            public int getMaxRedirects() {
                return maxRedirects;
            }

            public void setMaxRedirects(int maxRedirects) {
                this.maxRedirects = maxRedirects;
            }

            @Override
            public int getRedirectTimeout() {
                return redirectTimeout;
            }

            public void setRedirectTimeout(int redirectTimeout) {
                this.redirectTimeout = redirectTimeout;
            }

            @Override
            public List<String> getUrlPatterns() {
                return urlPatterns;
            }

            public void setUrlPatterns(List<String> urlPatterns) {
                this.urlPatterns = urlPatterns;
            }

            @Override
            public String getUserAgent() {
                return userAgent;
            }

            public void setUserAgent(String userAgent) {
                this.userAgent = userAgent;
            }
        }

        public static class CloudImpl implements DTOConfiguration.Config.Cloud {
            private boolean saveFolderChooserEnabled;
            private boolean saveFolderChooserEnabledSet;
            private boolean enableStories;
            private boolean enableStoriesSet;
            private boolean enableOpeningPdfInCloud;
            private boolean enableOpeningPdfInCloudSet;
            private boolean autouploadEnabled;
            private boolean autouploadEnabledSet;
            private boolean autouploadIgnoreCloud;
            private boolean autouploadIgnoreCloudSet;

            @Override
            public boolean isSaveFolderChooserEnabled() {
                return saveFolderChooserEnabled;
            }

            public void setSaveFolderChooserEnabled(boolean saveFolderChooserEnabled) {
                this.saveFolderChooserEnabled = saveFolderChooserEnabled;
                this.saveFolderChooserEnabledSet = true;
            }

            @Override
            public boolean isSaveFolderChooserEnabledSet() {
                return saveFolderChooserEnabledSet;
            }

            @Override
            public boolean isEnableStories() {
                return enableStories;
            }

            public void setEnableStories(boolean enableStories) {
                this.enableStories = enableStories;
                this.enableStoriesSet = true;
            }

            @Override
            public boolean isEnableStoriesSet() {
                return enableStoriesSet;
            }

            @Override
            public boolean isEnableOpeningPdfInCloud() {
                return enableOpeningPdfInCloud;
            }

            public void setEnableOpeningPdfInCloud(boolean enableOpeningPdfInCloud) {
                this.enableOpeningPdfInCloud = enableOpeningPdfInCloud;
                this.enableOpeningPdfInCloudSet = true;
            }

            @Override
            public boolean isEnableOpeningPdfInCloudSet() {
                return enableOpeningPdfInCloudSet;
            }

            @Override
            public boolean isAutouploadEnabled() {
                return autouploadEnabled;
            }

            public void setAutouploadEnabled(boolean autouploadEnabled) {
                this.autouploadEnabled = autouploadEnabled;
                this.autouploadEnabledSet = true;
            }

            @Override
            public boolean isAutouploadEnabledSet() {
                return autouploadEnabledSet;
            }

            @Override
            public boolean isAutouploadIgnoreCloud() {
                return autouploadIgnoreCloud;
            }

            public void setAutouploadIgnoreCloud(boolean autouploadIgnoreCloud) {
                this.autouploadIgnoreCloud = autouploadIgnoreCloud;
                this.autouploadIgnoreCloudSet = true;
            }

            @Override
            public boolean isAutouploadIgnoreCloudSet() {
                return autouploadIgnoreCloudSet;
            }
        }

        public static class ColoredTagsConfigImpl implements DTOConfiguration.Config.ColoredTagsConfig {
            private boolean enabled;
            private boolean enabledSet;
            private List<String> customOrder = new java.util.ArrayList<>();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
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
            private boolean contactCardActionsSet;

            @Override
            public DTOConfiguration.Config.ContactCard.ContactCardActions getContactCardActions() {
                return contactCardActions;
            }

            public void setContactCardActions(DTOConfiguration.Config.ContactCard.ContactCardActions contactCardActions) {
                this.contactCardActions = contactCardActions;
                this.contactCardActionsSet = true;
            }

            @Override
            public boolean isContactCardActionsSet() {
                return contactCardActionsSet;
            }

            public static class ContactCardActionsImpl implements DTOConfiguration.Config.ContactCard.ContactCardActions {
                private String main = "";
                private boolean mainSet;
                private String secondary = "";
                private boolean secondarySet;
                private List<String> more = new java.util.ArrayList<>();
                private List<String> additional = new java.util.ArrayList<>();

                @Override
                public String getMain() {
                    return main;
                }

                public void setMain(String main) {
                    this.main = main;
                    this.mainSet = true;
                }

                @Override
                public boolean isMainSet() {
                    return mainSet;
                }

                @Override
                public String getSecondary() {
                    return secondary;
                }

                public void setSecondary(String secondary) {
                    this.secondary = secondary;
                    this.secondarySet = true;
                }

                @Override
                public boolean isSecondarySet() {
                    return secondarySet;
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
            private boolean enabledSet;
            private int uploadPeriodInHours;
            private boolean uploadPeriodInHoursSet;
            private boolean forceExport;
            private boolean forceExportSet;
            private boolean hasMenuItem;
            private boolean hasMenuItemSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public int getUploadPeriodInHours() {
                return uploadPeriodInHours;
            }

            public void setUploadPeriodInHours(int uploadPeriodInHours) {
                this.uploadPeriodInHours = uploadPeriodInHours;
                this.uploadPeriodInHoursSet = true;
            }

            @Override
            public boolean isUploadPeriodInHoursSet() {
                return uploadPeriodInHoursSet;
            }

            @Override
            public boolean isForceExport() {
                return forceExport;
            }

            public void setForceExport(boolean forceExport) {
                this.forceExport = forceExport;
                this.forceExportSet = true;
            }

            @Override
            public boolean isForceExportSet() {
                return forceExportSet;
            }

            @Override
            public boolean isHasMenuItem() {
                return hasMenuItem;
            }

            public void setHasMenuItem(boolean hasMenuItem) {
                this.hasMenuItem = hasMenuItem;
                this.hasMenuItemSet = true;
            }

            @Override
            public boolean isHasMenuItemSet() {
                return hasMenuItemSet;
            }
        }

        public static class CreateEventFromEmailConfigImpl implements DTOConfiguration.Config.CreateEventFromEmailConfig {
            private boolean enabled;
            private boolean enabledSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }
        }

        public static class CurrentSurveyImpl implements DTOConfiguration.Config.CurrentSurvey {
            private long surveyId;
            private boolean surveyIdSet;
            private int repeatAfterDays;
            private boolean repeatAfterDaysSet;
            private String webviewUrl = "";
            private boolean webviewUrlSet;

            @Override
            public long getSurveyId() {
                return surveyId;
            }

            public void setSurveyId(long surveyId) {
                this.surveyId = surveyId;
                this.surveyIdSet = true;
            }

            @Override
            public boolean isSurveyIdSet() {
                return surveyIdSet;
            }

            @Override
            public int getRepeatAfterDays() {
                return repeatAfterDays;
            }

            public void setRepeatAfterDays(int repeatAfterDays) {
                this.repeatAfterDays = repeatAfterDays;
                this.repeatAfterDaysSet = true;
            }

            @Override
            public boolean isRepeatAfterDaysSet() {
                return repeatAfterDaysSet;
            }

            @Override
            public String getWebviewUrl() {
                return webviewUrl;
            }

            public void setWebviewUrl(String webviewUrl) {
                this.webviewUrl = webviewUrl;
                this.webviewUrlSet = true;
            }

            @Override
            public boolean isWebviewUrlSet() {
                return webviewUrlSet;
            }
        }

        public static class DarkThemeImpl implements DTOConfiguration.Config.DarkTheme {
            private boolean darkThemeEnabled;
            private boolean darkThemeEnabledSet;
            private boolean autoEnabled;
            private boolean autoEnabledSet;
            private String defaultState = "";
            private boolean defaultStateSet;
            private boolean useAltNightModeMethod;
            private boolean useAltNightModeMethodSet;

            @Override
            public boolean isDarkThemeEnabled() {
                return darkThemeEnabled;
            }

            public void setDarkThemeEnabled(boolean darkThemeEnabled) {
                this.darkThemeEnabled = darkThemeEnabled;
                this.darkThemeEnabledSet = true;
            }

            @Override
            public boolean isDarkThemeEnabledSet() {
                return darkThemeEnabledSet;
            }

            @Override
            public boolean isAutoEnabled() {
                return autoEnabled;
            }

            public void setAutoEnabled(boolean autoEnabled) {
                this.autoEnabled = autoEnabled;
                this.autoEnabledSet = true;
            }

            @Override
            public boolean isAutoEnabledSet() {
                return autoEnabledSet;
            }

            @Override
            public String getDefaultState() {
                return defaultState;
            }

            public void setDefaultState(String defaultState) {
                this.defaultState = defaultState;
                this.defaultStateSet = true;
            }

            @Override
            public boolean isDefaultStateSet() {
                return defaultStateSet;
            }

            @Override
            public boolean isUseAltNightModeMethod() {
                return useAltNightModeMethod;
            }

            public void setUseAltNightModeMethod(boolean useAltNightModeMethod) {
                this.useAltNightModeMethod = useAltNightModeMethod;
                this.useAltNightModeMethodSet = true;
            }

            @Override
            public boolean isUseAltNightModeMethodSet() {
                return useAltNightModeMethodSet;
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
                private String board = "";
                private String bootloader = "";
                private String brand = "";
                private String device = "";
                private String fingerprint = "";
                private String hardware = "";
                private String manufacturer = "";
                private String model = "";
                private String product = "";
                private String tags = "";
                private String time = "";

                @Override
                public String getBoard() {
                    return board;
                }

                public void setBoard(String board) {
                    this.board = board;
                }

                @Override
                public String getBootloader() {
                    return bootloader;
                }

                public void setBootloader(String bootloader) {
                    this.bootloader = bootloader;
                }

                @Override
                public String getBrand() {
                    return brand;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                @Override
                public String getDevice() {
                    return device;
                }

                public void setDevice(String device) {
                    this.device = device;
                }

                @Override
                public String getFingerprint() {
                    return fingerprint;
                }

                public void setFingerprint(String fingerprint) {
                    this.fingerprint = fingerprint;
                }

                @Override
                public String getHardware() {
                    return hardware;
                }

                public void setHardware(String hardware) {
                    this.hardware = hardware;
                }

                @Override
                public String getManufacturer() {
                    return manufacturer;
                }

                public void setManufacturer(String manufacturer) {
                    this.manufacturer = manufacturer;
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
                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                @Override
                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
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
            private List<String> qualifiers = new java.util.ArrayList<>();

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

            @Override
            public List<String> getQualifiers() {
                return qualifiers;
            }

            public void setQualifiers(List<String> qualifiers) {
                this.qualifiers = qualifiers;
            }
        }

        public static class EditModeTutorialImpl implements DTOConfiguration.Config.EditModeTutorial {
            private boolean enabled;
            private boolean enabledSet;
            private int minLaunchesBeforeFirstShowing;
            private boolean minLaunchesBeforeFirstShowingSet;
            private int minLaunchesBeforeSecondShowing;
            private boolean minLaunchesBeforeSecondShowingSet;
            private int minLaunchesWithoutUserInteractionBeforeFirstShowing;
            private boolean minLaunchesWithoutUserInteractionBeforeFirstShowingSet;
            private int minLaunchesWithoutUserInteractionBeforeSecondShowing;
            private boolean minLaunchesWithoutUserInteractionBeforeSecondShowingSet;
            private String editModeTutorialType = "";
            private boolean editModeTutorialTypeSet;
            private DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide editModeTutorialSlide = new DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl.EditModeTutorialSlideImpl();
            private boolean editModeTutorialSlideSet;
            private DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList editModeTutorialList = new DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl.EditModeTutorialListImpl();
            private boolean editModeTutorialListSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public int getMinLaunchesBeforeFirstShowing() {
                return minLaunchesBeforeFirstShowing;
            }

            public void setMinLaunchesBeforeFirstShowing(int minLaunchesBeforeFirstShowing) {
                this.minLaunchesBeforeFirstShowing = minLaunchesBeforeFirstShowing;
                this.minLaunchesBeforeFirstShowingSet = true;
            }

            @Override
            public boolean isMinLaunchesBeforeFirstShowingSet() {
                return minLaunchesBeforeFirstShowingSet;
            }

            @Override
            public int getMinLaunchesBeforeSecondShowing() {
                return minLaunchesBeforeSecondShowing;
            }

            public void setMinLaunchesBeforeSecondShowing(int minLaunchesBeforeSecondShowing) {
                this.minLaunchesBeforeSecondShowing = minLaunchesBeforeSecondShowing;
                this.minLaunchesBeforeSecondShowingSet = true;
            }

            @Override
            public boolean isMinLaunchesBeforeSecondShowingSet() {
                return minLaunchesBeforeSecondShowingSet;
            }

            @Override
            public int getMinLaunchesWithoutUserInteractionBeforeFirstShowing() {
                return minLaunchesWithoutUserInteractionBeforeFirstShowing;
            }

            public void setMinLaunchesWithoutUserInteractionBeforeFirstShowing(int minLaunchesWithoutUserInteractionBeforeFirstShowing) {
                this.minLaunchesWithoutUserInteractionBeforeFirstShowing = minLaunchesWithoutUserInteractionBeforeFirstShowing;
                this.minLaunchesWithoutUserInteractionBeforeFirstShowingSet = true;
            }

            @Override
            public boolean isMinLaunchesWithoutUserInteractionBeforeFirstShowingSet() {
                return minLaunchesWithoutUserInteractionBeforeFirstShowingSet;
            }

            @Override
            public int getMinLaunchesWithoutUserInteractionBeforeSecondShowing() {
                return minLaunchesWithoutUserInteractionBeforeSecondShowing;
            }

            public void setMinLaunchesWithoutUserInteractionBeforeSecondShowing(int minLaunchesWithoutUserInteractionBeforeSecondShowing) {
                this.minLaunchesWithoutUserInteractionBeforeSecondShowing = minLaunchesWithoutUserInteractionBeforeSecondShowing;
                this.minLaunchesWithoutUserInteractionBeforeSecondShowingSet = true;
            }

            @Override
            public boolean isMinLaunchesWithoutUserInteractionBeforeSecondShowingSet() {
                return minLaunchesWithoutUserInteractionBeforeSecondShowingSet;
            }

            @Override
            public String getEditModeTutorialType() {
                return editModeTutorialType;
            }

            public void setEditModeTutorialType(String editModeTutorialType) {
                this.editModeTutorialType = editModeTutorialType;
                this.editModeTutorialTypeSet = true;
            }

            @Override
            public boolean isEditModeTutorialTypeSet() {
                return editModeTutorialTypeSet;
            }

            @Override
            public DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide getEditModeTutorialSlide() {
                return editModeTutorialSlide;
            }

            public void setEditModeTutorialSlide(DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide editModeTutorialSlide) {
                this.editModeTutorialSlide = editModeTutorialSlide;
                this.editModeTutorialSlideSet = true;
            }

            @Override
            public boolean isEditModeTutorialSlideSet() {
                return editModeTutorialSlideSet;
            }

            @Override
            public DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList getEditModeTutorialList() {
                return editModeTutorialList;
            }

            public void setEditModeTutorialList(DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList editModeTutorialList) {
                this.editModeTutorialList = editModeTutorialList;
                this.editModeTutorialListSet = true;
            }

            @Override
            public boolean isEditModeTutorialListSet() {
                return editModeTutorialListSet;
            }

            public static class EditModeTutorialListImpl implements DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList {
                private String animationType = "";
                private boolean animationTypeSet;

                @Override
                public String getAnimationType() {
                    return animationType;
                }

                public void setAnimationType(String animationType) {
                    this.animationType = animationType;
                    this.animationTypeSet = true;
                }

                @Override
                public boolean isAnimationTypeSet() {
                    return animationTypeSet;
                }
            }

            public static class EditModeTutorialSlideImpl implements DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide {
                private boolean addPulsarOnEditModeTutorialSlide;
                private boolean addPulsarOnEditModeTutorialSlideSet;
                private boolean addCloseOnEditModeTutorialSlide;
                private boolean addCloseOnEditModeTutorialSlideSet;
                private boolean closeOnClickEverywhereInEditModeTutorialSlide;
                private boolean closeOnClickEverywhereInEditModeTutorialSlideSet;

                @Override
                public boolean isAddPulsarOnEditModeTutorialSlide() {
                    return addPulsarOnEditModeTutorialSlide;
                }

                public void setAddPulsarOnEditModeTutorialSlide(boolean addPulsarOnEditModeTutorialSlide) {
                    this.addPulsarOnEditModeTutorialSlide = addPulsarOnEditModeTutorialSlide;
                    this.addPulsarOnEditModeTutorialSlideSet = true;
                }

                @Override
                public boolean isAddPulsarOnEditModeTutorialSlideSet() {
                    return addPulsarOnEditModeTutorialSlideSet;
                }

                @Override
                public boolean isAddCloseOnEditModeTutorialSlide() {
                    return addCloseOnEditModeTutorialSlide;
                }

                public void setAddCloseOnEditModeTutorialSlide(boolean addCloseOnEditModeTutorialSlide) {
                    this.addCloseOnEditModeTutorialSlide = addCloseOnEditModeTutorialSlide;
                    this.addCloseOnEditModeTutorialSlideSet = true;
                }

                @Override
                public boolean isAddCloseOnEditModeTutorialSlideSet() {
                    return addCloseOnEditModeTutorialSlideSet;
                }

                @Override
                public boolean isCloseOnClickEverywhereInEditModeTutorialSlide() {
                    return closeOnClickEverywhereInEditModeTutorialSlide;
                }

                public void setCloseOnClickEverywhereInEditModeTutorialSlide(boolean closeOnClickEverywhereInEditModeTutorialSlide) {
                    this.closeOnClickEverywhereInEditModeTutorialSlide = closeOnClickEverywhereInEditModeTutorialSlide;
                    this.closeOnClickEverywhereInEditModeTutorialSlideSet = true;
                }

                @Override
                public boolean isCloseOnClickEverywhereInEditModeTutorialSlideSet() {
                    return closeOnClickEverywhereInEditModeTutorialSlideSet;
                }
            }
        }

        public static class EmailToMyselfSuggestionsImpl implements DTOConfiguration.Config.EmailToMyselfSuggestions {
            private boolean dropDownListEnabled;
            private boolean dropDownListEnabledSet;
            private boolean addressBookEnabled;
            private boolean addressBookEnabledSet;
            private boolean forceShowingEmailInDropDown;
            private boolean forceShowingEmailInDropDownSet;
            private boolean showingEmailInAddressBook;
            private boolean showingEmailInAddressBookSet;

            @Override
            public boolean isDropDownListEnabled() {
                return dropDownListEnabled;
            }

            public void setDropDownListEnabled(boolean dropDownListEnabled) {
                this.dropDownListEnabled = dropDownListEnabled;
                this.dropDownListEnabledSet = true;
            }

            @Override
            public boolean isDropDownListEnabledSet() {
                return dropDownListEnabledSet;
            }

            @Override
            public boolean isAddressBookEnabled() {
                return addressBookEnabled;
            }

            public void setAddressBookEnabled(boolean addressBookEnabled) {
                this.addressBookEnabled = addressBookEnabled;
                this.addressBookEnabledSet = true;
            }

            @Override
            public boolean isAddressBookEnabledSet() {
                return addressBookEnabledSet;
            }

            @Override
            public boolean isForceShowingEmailInDropDown() {
                return forceShowingEmailInDropDown;
            }

            public void setForceShowingEmailInDropDown(boolean forceShowingEmailInDropDown) {
                this.forceShowingEmailInDropDown = forceShowingEmailInDropDown;
                this.forceShowingEmailInDropDownSet = true;
            }

            @Override
            public boolean isForceShowingEmailInDropDownSet() {
                return forceShowingEmailInDropDownSet;
            }

            @Override
            public boolean isShowingEmailInAddressBook() {
                return showingEmailInAddressBook;
            }

            public void setShowingEmailInAddressBook(boolean showingEmailInAddressBook) {
                this.showingEmailInAddressBook = showingEmailInAddressBook;
                this.showingEmailInAddressBookSet = true;
            }

            @Override
            public boolean isShowingEmailInAddressBookSet() {
                return showingEmailInAddressBookSet;
            }
        }

        public static class EmptyStateImpl implements DTOConfiguration.Config.EmptyState {
            private boolean useAnimatedEmptyStates;
            private boolean useAnimatedEmptyStatesSet;
            private boolean pulseFeedEnabled;
            private boolean pulseFeedEnabledSet;
            private boolean pulseFeedCheckboxInSettingsVisible;
            private boolean pulseFeedCheckboxInSettingsVisibleSet;

            @Override
            public boolean isUseAnimatedEmptyStates() {
                return useAnimatedEmptyStates;
            }

            public void setUseAnimatedEmptyStates(boolean useAnimatedEmptyStates) {
                this.useAnimatedEmptyStates = useAnimatedEmptyStates;
                this.useAnimatedEmptyStatesSet = true;
            }

            @Override
            public boolean isUseAnimatedEmptyStatesSet() {
                return useAnimatedEmptyStatesSet;
            }

            @Override
            public boolean isPulseFeedEnabled() {
                return pulseFeedEnabled;
            }

            public void setPulseFeedEnabled(boolean pulseFeedEnabled) {
                this.pulseFeedEnabled = pulseFeedEnabled;
                this.pulseFeedEnabledSet = true;
            }

            @Override
            public boolean isPulseFeedEnabledSet() {
                return pulseFeedEnabledSet;
            }

            @Override
            public boolean isPulseFeedCheckboxInSettingsVisible() {
                return pulseFeedCheckboxInSettingsVisible;
            }

            public void setPulseFeedCheckboxInSettingsVisible(boolean pulseFeedCheckboxInSettingsVisible) {
                this.pulseFeedCheckboxInSettingsVisible = pulseFeedCheckboxInSettingsVisible;
                this.pulseFeedCheckboxInSettingsVisibleSet = true;
            }

            @Override
            public boolean isPulseFeedCheckboxInSettingsVisibleSet() {
                return pulseFeedCheckboxInSettingsVisibleSet;
            }
        }

        public static class EsiaConfigImpl implements DTOConfiguration.Config.EsiaConfig {
            private boolean enabledLogin;
            private boolean enabledLoginSet;
            private boolean enabledRegistration;
            private boolean enabledRegistrationSet;
            private String help2faErrorUrl = "";
            private boolean help2faErrorUrlSet;

            @Override
            public boolean isEnabledLogin() {
                return enabledLogin;
            }

            public void setEnabledLogin(boolean enabledLogin) {
                this.enabledLogin = enabledLogin;
                this.enabledLoginSet = true;
            }

            @Override
            public boolean isEnabledLoginSet() {
                return enabledLoginSet;
            }

            @Override
            public boolean isEnabledRegistration() {
                return enabledRegistration;
            }

            public void setEnabledRegistration(boolean enabledRegistration) {
                this.enabledRegistration = enabledRegistration;
                this.enabledRegistrationSet = true;
            }

            @Override
            public boolean isEnabledRegistrationSet() {
                return enabledRegistrationSet;
            }

            @Override
            public String getHelp2faErrorUrl() {
                return help2faErrorUrl;
            }

            public void setHelp2faErrorUrl(String help2faErrorUrl) {
                this.help2faErrorUrl = help2faErrorUrl;
                this.help2faErrorUrlSet = true;
            }

            @Override
            public boolean isHelp2faErrorUrlSet() {
                return help2faErrorUrlSet;
            }
        }

        public static class FabImpl implements DTOConfiguration.Config.Fab {
            private int background;
            private boolean backgroundSet;
            private int icon;
            private boolean iconSet;
            private boolean showLabel;
            private boolean showLabelSet;

            @Override
            public int getBackground() {
                return background;
            }

            public void setBackground(int background) {
                this.background = background;
                this.backgroundSet = true;
            }

            @Override
            public boolean isBackgroundSet() {
                return backgroundSet;
            }

            @Override
            public int getIcon() {
                return icon;
            }

            public void setIcon(int icon) {
                this.icon = icon;
                this.iconSet = true;
            }

            @Override
            public boolean isIconSet() {
                return iconSet;
            }

            @Override
            public boolean isShowLabel() {
                return showLabel;
            }

            public void setShowLabel(boolean showLabel) {
                this.showLabel = showLabel;
                this.showLabelSet = true;
            }

            @Override
            public boolean isShowLabelSet() {
                return showLabelSet;
            }
        }

        public static class FastReplyImpl implements DTOConfiguration.Config.FastReply {
            private boolean enabledInMail;
            private boolean enabledInMailSet;
            private boolean enabledInThread;
            private boolean enabledInThreadSet;
            private String bubbleAction = "";
            private boolean bubbleActionSet;
            private boolean cleanBtnEnabled;
            private boolean cleanBtnEnabledSet;
            private int maxEditLines;
            private boolean maxEditLinesSet;

            @Override
            public boolean isEnabledInMail() {
                return enabledInMail;
            }

            public void setEnabledInMail(boolean enabledInMail) {
                this.enabledInMail = enabledInMail;
                this.enabledInMailSet = true;
            }

            @Override
            public boolean isEnabledInMailSet() {
                return enabledInMailSet;
            }

            @Override
            public boolean isEnabledInThread() {
                return enabledInThread;
            }

            public void setEnabledInThread(boolean enabledInThread) {
                this.enabledInThread = enabledInThread;
                this.enabledInThreadSet = true;
            }

            @Override
            public boolean isEnabledInThreadSet() {
                return enabledInThreadSet;
            }

            @Override
            public String getBubbleAction() {
                return bubbleAction;
            }

            public void setBubbleAction(String bubbleAction) {
                this.bubbleAction = bubbleAction;
                this.bubbleActionSet = true;
            }

            @Override
            public boolean isBubbleActionSet() {
                return bubbleActionSet;
            }

            @Override
            public boolean isCleanBtnEnabled() {
                return cleanBtnEnabled;
            }

            public void setCleanBtnEnabled(boolean cleanBtnEnabled) {
                this.cleanBtnEnabled = cleanBtnEnabled;
                this.cleanBtnEnabledSet = true;
            }

            @Override
            public boolean isCleanBtnEnabledSet() {
                return cleanBtnEnabledSet;
            }

            @Override
            public int getMaxEditLines() {
                return maxEditLines;
            }

            public void setMaxEditLines(int maxEditLines) {
                this.maxEditLines = maxEditLines;
                this.maxEditLinesSet = true;
            }

            @Override
            public boolean isMaxEditLinesSet() {
                return maxEditLinesSet;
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
            private boolean merchantIdSet;
            private DTOConfiguration.Config.GooglePay.PaymentPlates paymentPlates = new DTOConfigurationImpl.ConfigImpl.GooglePayImpl.PaymentPlatesImpl();
            private boolean paymentPlatesSet;

            @Override
            public String getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
                this.merchantIdSet = true;
            }

            @Override
            public boolean isMerchantIdSet() {
                return merchantIdSet;
            }

            @Override
            public DTOConfiguration.Config.GooglePay.PaymentPlates getPaymentPlates() {
                return paymentPlates;
            }

            public void setPaymentPlates(DTOConfiguration.Config.GooglePay.PaymentPlates paymentPlates) {
                this.paymentPlates = paymentPlates;
                this.paymentPlatesSet = true;
            }

            @Override
            public boolean isPaymentPlatesSet() {
                return paymentPlatesSet;
            }

            public static class PaymentPlatesImpl implements DTOConfiguration.Config.GooglePay.PaymentPlates {
                private List<String> blockedProviders = new java.util.ArrayList<>();
                private boolean forceGooglePayButtonOnPlate;
                private boolean forceGooglePayButtonOnPlateSet;
                private boolean allowCreditCardFallback;
                private boolean allowCreditCardFallbackSet;
                private String gatewayMerchantId = "";
                private boolean gatewayMerchantIdSet;
                private String filterMerchants = "";
                private boolean filterMerchantsSet;
                private List<String> customFilter = new java.util.ArrayList<>();
                private List<String> merchantsWithVisaSupport = new java.util.ArrayList<>();
                private List<String> merchantsRequiredSubject = new java.util.ArrayList<>();
                private List<DTOConfiguration.Config.GooglePay.PaymentPlates.Fee> fees = new java.util.ArrayList<>();

                @Override
                public List<String> getBlockedProviders() {
                    return blockedProviders;
                }

                public void setBlockedProviders(List<String> blockedProviders) {
                    this.blockedProviders = blockedProviders;
                }

                @Override
                public boolean isForceGooglePayButtonOnPlate() {
                    return forceGooglePayButtonOnPlate;
                }

                public void setForceGooglePayButtonOnPlate(boolean forceGooglePayButtonOnPlate) {
                    this.forceGooglePayButtonOnPlate = forceGooglePayButtonOnPlate;
                    this.forceGooglePayButtonOnPlateSet = true;
                }

                @Override
                public boolean isForceGooglePayButtonOnPlateSet() {
                    return forceGooglePayButtonOnPlateSet;
                }

                @Override
                public boolean isAllowCreditCardFallback() {
                    return allowCreditCardFallback;
                }

                public void setAllowCreditCardFallback(boolean allowCreditCardFallback) {
                    this.allowCreditCardFallback = allowCreditCardFallback;
                    this.allowCreditCardFallbackSet = true;
                }

                @Override
                public boolean isAllowCreditCardFallbackSet() {
                    return allowCreditCardFallbackSet;
                }

                @Override
                public String getGatewayMerchantId() {
                    return gatewayMerchantId;
                }

                public void setGatewayMerchantId(String gatewayMerchantId) {
                    this.gatewayMerchantId = gatewayMerchantId;
                    this.gatewayMerchantIdSet = true;
                }

                @Override
                public boolean isGatewayMerchantIdSet() {
                    return gatewayMerchantIdSet;
                }

                @Override
                public String getFilterMerchants() {
                    return filterMerchants;
                }

                public void setFilterMerchants(String filterMerchants) {
                    this.filterMerchants = filterMerchants;
                    this.filterMerchantsSet = true;
                }

                @Override
                public boolean isFilterMerchantsSet() {
                    return filterMerchantsSet;
                }

                @Override
                public List<String> getCustomFilter() {
                    return customFilter;
                }

                public void setCustomFilter(List<String> customFilter) {
                    this.customFilter = customFilter;
                }

                @Override
                public List<String> getMerchantsWithVisaSupport() {
                    return merchantsWithVisaSupport;
                }

                public void setMerchantsWithVisaSupport(List<String> merchantsWithVisaSupport) {
                    this.merchantsWithVisaSupport = merchantsWithVisaSupport;
                }

                @Override
                public List<String> getMerchantsRequiredSubject() {
                    return merchantsRequiredSubject;
                }

                public void setMerchantsRequiredSubject(List<String> merchantsRequiredSubject) {
                    this.merchantsRequiredSubject = merchantsRequiredSubject;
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
            private boolean featureNameSet;
            private boolean highlightSettingsButton;
            private boolean highlightSettingsButtonSet;
            private boolean highlightToolbarCounter;
            private boolean highlightToolbarCounterSet;
            private String highlightSettingsItem = "";
            private boolean highlightSettingsItemSet;
            private boolean goStraightToHighlightedItem;
            private boolean goStraightToHighlightedItemSet;
            private int counter;
            private boolean enabled;
            private String id = "";
            private String settingsItem = "";
            private String title = "";

            @Override
            public String getFeatureName() {
                return featureName;
            }

            public void setFeatureName(String featureName) {
                this.featureName = featureName;
                this.featureNameSet = true;
            }

            @Override
            public boolean isFeatureNameSet() {
                return featureNameSet;
            }

            @Override
            public boolean isHighlightSettingsButton() {
                return highlightSettingsButton;
            }

            public void setHighlightSettingsButton(boolean highlightSettingsButton) {
                this.highlightSettingsButton = highlightSettingsButton;
                this.highlightSettingsButtonSet = true;
            }

            @Override
            public boolean isHighlightSettingsButtonSet() {
                return highlightSettingsButtonSet;
            }

            @Override
            public boolean isHighlightToolbarCounter() {
                return highlightToolbarCounter;
            }

            public void setHighlightToolbarCounter(boolean highlightToolbarCounter) {
                this.highlightToolbarCounter = highlightToolbarCounter;
                this.highlightToolbarCounterSet = true;
            }

            @Override
            public boolean isHighlightToolbarCounterSet() {
                return highlightToolbarCounterSet;
            }

            @Override
            public String getHighlightSettingsItem() {
                return highlightSettingsItem;
            }

            public void setHighlightSettingsItem(String highlightSettingsItem) {
                this.highlightSettingsItem = highlightSettingsItem;
                this.highlightSettingsItemSet = true;
            }

            @Override
            public boolean isHighlightSettingsItemSet() {
                return highlightSettingsItemSet;
            }

            @Override
            public boolean isGoStraightToHighlightedItem() {
                return goStraightToHighlightedItem;
            }

            public void setGoStraightToHighlightedItem(boolean goStraightToHighlightedItem) {
                this.goStraightToHighlightedItem = goStraightToHighlightedItem;
                this.goStraightToHighlightedItemSet = true;
            }

            @Override
            public boolean isGoStraightToHighlightedItemSet() {
                return goStraightToHighlightedItemSet;
            }

            @Override
            public int getCounter() {
                return counter;
            }

            public void setCounter(int counter) {
                this.counter = counter;
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            @Override
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            @Override
            public String getSettingsItem() {
                return settingsItem;
            }

            public void setSettingsItem(String settingsItem) {
                this.settingsItem = settingsItem;
            }

            @Override
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class ImportantLetterReminderImpl implements DTOConfiguration.Config.ImportantLetterReminder {
            private boolean enabled;
            private boolean enabledSet;
            private int morning;
            private boolean morningSet;
            private int afternoon;
            private boolean afternoonSet;
            private int evening;
            private boolean eveningSet;
            private int diffInMinutes;
            private boolean diffInMinutesSet;
            private int minTimeInMinutes;
            private boolean minTimeInMinutesSet;
            private int defaultCustomOffset;
            private boolean defaultCustomOffsetSet;
            private int firstIntervalInMinutes;
            private int secondIntervalInMinutes;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public int getMorning() {
                return morning;
            }

            public void setMorning(int morning) {
                this.morning = morning;
                this.morningSet = true;
            }

            @Override
            public boolean isMorningSet() {
                return morningSet;
            }

            @Override
            public int getAfternoon() {
                return afternoon;
            }

            public void setAfternoon(int afternoon) {
                this.afternoon = afternoon;
                this.afternoonSet = true;
            }

            @Override
            public boolean isAfternoonSet() {
                return afternoonSet;
            }

            @Override
            public int getEvening() {
                return evening;
            }

            public void setEvening(int evening) {
                this.evening = evening;
                this.eveningSet = true;
            }

            @Override
            public boolean isEveningSet() {
                return eveningSet;
            }

            @Override
            public int getDiffInMinutes() {
                return diffInMinutes;
            }

            public void setDiffInMinutes(int diffInMinutes) {
                this.diffInMinutes = diffInMinutes;
                this.diffInMinutesSet = true;
            }

            @Override
            public boolean isDiffInMinutesSet() {
                return diffInMinutesSet;
            }

            @Override
            public int getMinTimeInMinutes() {
                return minTimeInMinutes;
            }

            public void setMinTimeInMinutes(int minTimeInMinutes) {
                this.minTimeInMinutes = minTimeInMinutes;
                this.minTimeInMinutesSet = true;
            }

            @Override
            public boolean isMinTimeInMinutesSet() {
                return minTimeInMinutesSet;
            }

            @Override
            public int getDefaultCustomOffset() {
                return defaultCustomOffset;
            }

            public void setDefaultCustomOffset(int defaultCustomOffset) {
                this.defaultCustomOffset = defaultCustomOffset;
                this.defaultCustomOffsetSet = true;
            }

            @Override
            public boolean isDefaultCustomOffsetSet() {
                return defaultCustomOffsetSet;
            }

            @Override
            public int getFirstIntervalInMinutes() {
                return firstIntervalInMinutes;
            }

            public void setFirstIntervalInMinutes(int firstIntervalInMinutes) {
                this.firstIntervalInMinutes = firstIntervalInMinutes;
            }

            @Override
            public int getSecondIntervalInMinutes() {
                return secondIntervalInMinutes;
            }

            public void setSecondIntervalInMinutes(int secondIntervalInMinutes) {
                this.secondIntervalInMinutes = secondIntervalInMinutes;
            }
        }

        public static class InAppReviewImpl implements DTOConfiguration.Config.InAppReview {
            private boolean enabled;
            private boolean enabledSet;
            private long daysFlowSuccess;
            private boolean daysFlowSuccessSet;
            private long daysRequestFailed;
            private boolean daysRequestFailedSet;
            private long daysRequestSuccessFlowFailed;
            private boolean daysRequestSuccessFlowFailedSet;
            private int appStartsBeforeShowRate;
            private boolean appStartsBeforeShowRateSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public long getDaysFlowSuccess() {
                return daysFlowSuccess;
            }

            public void setDaysFlowSuccess(long daysFlowSuccess) {
                this.daysFlowSuccess = daysFlowSuccess;
                this.daysFlowSuccessSet = true;
            }

            @Override
            public boolean isDaysFlowSuccessSet() {
                return daysFlowSuccessSet;
            }

            @Override
            public long getDaysRequestFailed() {
                return daysRequestFailed;
            }

            public void setDaysRequestFailed(long daysRequestFailed) {
                this.daysRequestFailed = daysRequestFailed;
                this.daysRequestFailedSet = true;
            }

            @Override
            public boolean isDaysRequestFailedSet() {
                return daysRequestFailedSet;
            }

            @Override
            public long getDaysRequestSuccessFlowFailed() {
                return daysRequestSuccessFlowFailed;
            }

            public void setDaysRequestSuccessFlowFailed(long daysRequestSuccessFlowFailed) {
                this.daysRequestSuccessFlowFailed = daysRequestSuccessFlowFailed;
                this.daysRequestSuccessFlowFailedSet = true;
            }

            @Override
            public boolean isDaysRequestSuccessFlowFailedSet() {
                return daysRequestSuccessFlowFailedSet;
            }

            @Override
            public int getAppStartsBeforeShowRate() {
                return appStartsBeforeShowRate;
            }

            public void setAppStartsBeforeShowRate(int appStartsBeforeShowRate) {
                this.appStartsBeforeShowRate = appStartsBeforeShowRate;
                this.appStartsBeforeShowRateSet = true;
            }

            @Override
            public boolean isAppStartsBeforeShowRateSet() {
                return appStartsBeforeShowRateSet;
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
            private boolean promoTypeSet;
            private boolean antivirusItemEnabled;
            private boolean antivirusItemEnabledSet;
            private boolean showInfoEnabled;
            private boolean showInfoEnabledSet;
            private String infoBtnLink = "";
            private boolean infoBtnLinkSet;
            private int safeAttachPlate;
            private boolean safeAttachPlateSet;
            private List<Long> safeAttachPlateExcludeFolders = new java.util.ArrayList<>();

            @Override
            public String getPromoType() {
                return promoType;
            }

            public void setPromoType(String promoType) {
                this.promoType = promoType;
                this.promoTypeSet = true;
            }

            @Override
            public boolean isPromoTypeSet() {
                return promoTypeSet;
            }

            @Override
            public boolean isAntivirusItemEnabled() {
                return antivirusItemEnabled;
            }

            public void setAntivirusItemEnabled(boolean antivirusItemEnabled) {
                this.antivirusItemEnabled = antivirusItemEnabled;
                this.antivirusItemEnabledSet = true;
            }

            @Override
            public boolean isAntivirusItemEnabledSet() {
                return antivirusItemEnabledSet;
            }

            @Override
            public boolean isShowInfoEnabled() {
                return showInfoEnabled;
            }

            public void setShowInfoEnabled(boolean showInfoEnabled) {
                this.showInfoEnabled = showInfoEnabled;
                this.showInfoEnabledSet = true;
            }

            @Override
            public boolean isShowInfoEnabledSet() {
                return showInfoEnabledSet;
            }

            @Override
            public String getInfoBtnLink() {
                return infoBtnLink;
            }

            public void setInfoBtnLink(String infoBtnLink) {
                this.infoBtnLink = infoBtnLink;
                this.infoBtnLinkSet = true;
            }

            @Override
            public boolean isInfoBtnLinkSet() {
                return infoBtnLinkSet;
            }

            @Override
            public int getSafeAttachPlate() {
                return safeAttachPlate;
            }

            public void setSafeAttachPlate(int safeAttachPlate) {
                this.safeAttachPlate = safeAttachPlate;
                this.safeAttachPlateSet = true;
            }

            @Override
            public boolean isSafeAttachPlateSet() {
                return safeAttachPlateSet;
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
            private boolean enabledSet;
            private boolean inAddressBookEnabled;
            private boolean inAddressBookEnabledSet;
            private boolean inContactInfoEnabled;
            private boolean inContactInfoEnabledSet;
            private long lastSeenUpdateTtl;
            private boolean lastSeenUpdateTtlSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isInAddressBookEnabled() {
                return inAddressBookEnabled;
            }

            public void setInAddressBookEnabled(boolean inAddressBookEnabled) {
                this.inAddressBookEnabled = inAddressBookEnabled;
                this.inAddressBookEnabledSet = true;
            }

            @Override
            public boolean isInAddressBookEnabledSet() {
                return inAddressBookEnabledSet;
            }

            @Override
            public boolean isInContactInfoEnabled() {
                return inContactInfoEnabled;
            }

            public void setInContactInfoEnabled(boolean inContactInfoEnabled) {
                this.inContactInfoEnabled = inContactInfoEnabled;
                this.inContactInfoEnabledSet = true;
            }

            @Override
            public boolean isInContactInfoEnabledSet() {
                return inContactInfoEnabledSet;
            }

            @Override
            public long getLastSeenUpdateTtl() {
                return lastSeenUpdateTtl;
            }

            public void setLastSeenUpdateTtl(long lastSeenUpdateTtl) {
                this.lastSeenUpdateTtl = lastSeenUpdateTtl;
                this.lastSeenUpdateTtlSet = true;
            }

            @Override
            public boolean isLastSeenUpdateTtlSet() {
                return lastSeenUpdateTtlSet;
            }
        }

        public static class LeelooDesignImpl implements DTOConfiguration.Config.LeelooDesign {
            private boolean accountsChooserCycleEnabled;
            private boolean accountsChooserCycleEnabledSet;

            @Override
            public boolean isAccountsChooserCycleEnabled() {
                return accountsChooserCycleEnabled;
            }

            public void setAccountsChooserCycleEnabled(boolean accountsChooserCycleEnabled) {
                this.accountsChooserCycleEnabled = accountsChooserCycleEnabled;
                this.accountsChooserCycleEnabledSet = true;
            }

            @Override
            public boolean isAccountsChooserCycleEnabledSet() {
                return accountsChooserCycleEnabledSet;
            }
        }

        public static class LicenseAgreementImpl implements DTOConfiguration.Config.LicenseAgreement {
            private String agreementDate = "";
            private boolean agreementDateSet;
            private String privacyPolicyUrl = "";
            private boolean privacyPolicyUrlSet;
            private String termsOfUseUrl = "";
            private boolean termsOfUseUrlSet;
            private String changesHighLevelSummaryUrl = "";
            private boolean changesHighLevelSummaryUrlSet;
            private String newslettersCheckboxInitialDialog = "";
            private boolean newslettersCheckboxInitialDialogSet;
            private String newslettersCheckboxAgreementUpdatedDialog = "";
            private boolean newslettersCheckboxAgreementUpdatedDialogSet;
            private boolean acceptCheckboxInitialDialog;
            private boolean acceptCheckboxInitialDialogSet;
            private boolean acceptCheckboxAgreementUpdatedDialog;
            private boolean acceptCheckboxAgreementUpdatedDialogSet;
            private boolean showRelocationMessage;
            private boolean showRelocationMessageSet;

            @Override
            public String getAgreementDate() {
                return agreementDate;
            }

            public void setAgreementDate(String agreementDate) {
                this.agreementDate = agreementDate;
                this.agreementDateSet = true;
            }

            @Override
            public boolean isAgreementDateSet() {
                return agreementDateSet;
            }

            @Override
            public String getPrivacyPolicyUrl() {
                return privacyPolicyUrl;
            }

            public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
                this.privacyPolicyUrl = privacyPolicyUrl;
                this.privacyPolicyUrlSet = true;
            }

            @Override
            public boolean isPrivacyPolicyUrlSet() {
                return privacyPolicyUrlSet;
            }

            @Override
            public String getTermsOfUseUrl() {
                return termsOfUseUrl;
            }

            public void setTermsOfUseUrl(String termsOfUseUrl) {
                this.termsOfUseUrl = termsOfUseUrl;
                this.termsOfUseUrlSet = true;
            }

            @Override
            public boolean isTermsOfUseUrlSet() {
                return termsOfUseUrlSet;
            }

            @Override
            public String getChangesHighLevelSummaryUrl() {
                return changesHighLevelSummaryUrl;
            }

            public void setChangesHighLevelSummaryUrl(String changesHighLevelSummaryUrl) {
                this.changesHighLevelSummaryUrl = changesHighLevelSummaryUrl;
                this.changesHighLevelSummaryUrlSet = true;
            }

            @Override
            public boolean isChangesHighLevelSummaryUrlSet() {
                return changesHighLevelSummaryUrlSet;
            }

            @Override
            public String getNewslettersCheckboxInitialDialog() {
                return newslettersCheckboxInitialDialog;
            }

            public void setNewslettersCheckboxInitialDialog(String newslettersCheckboxInitialDialog) {
                this.newslettersCheckboxInitialDialog = newslettersCheckboxInitialDialog;
                this.newslettersCheckboxInitialDialogSet = true;
            }

            @Override
            public boolean isNewslettersCheckboxInitialDialogSet() {
                return newslettersCheckboxInitialDialogSet;
            }

            @Override
            public String getNewslettersCheckboxAgreementUpdatedDialog() {
                return newslettersCheckboxAgreementUpdatedDialog;
            }

            public void setNewslettersCheckboxAgreementUpdatedDialog(String newslettersCheckboxAgreementUpdatedDialog) {
                this.newslettersCheckboxAgreementUpdatedDialog = newslettersCheckboxAgreementUpdatedDialog;
                this.newslettersCheckboxAgreementUpdatedDialogSet = true;
            }

            @Override
            public boolean isNewslettersCheckboxAgreementUpdatedDialogSet() {
                return newslettersCheckboxAgreementUpdatedDialogSet;
            }

            @Override
            public boolean isAcceptCheckboxInitialDialog() {
                return acceptCheckboxInitialDialog;
            }

            public void setAcceptCheckboxInitialDialog(boolean acceptCheckboxInitialDialog) {
                this.acceptCheckboxInitialDialog = acceptCheckboxInitialDialog;
                this.acceptCheckboxInitialDialogSet = true;
            }

            @Override
            public boolean isAcceptCheckboxInitialDialogSet() {
                return acceptCheckboxInitialDialogSet;
            }

            @Override
            public boolean isAcceptCheckboxAgreementUpdatedDialog() {
                return acceptCheckboxAgreementUpdatedDialog;
            }

            public void setAcceptCheckboxAgreementUpdatedDialog(boolean acceptCheckboxAgreementUpdatedDialog) {
                this.acceptCheckboxAgreementUpdatedDialog = acceptCheckboxAgreementUpdatedDialog;
                this.acceptCheckboxAgreementUpdatedDialogSet = true;
            }

            @Override
            public boolean isAcceptCheckboxAgreementUpdatedDialogSet() {
                return acceptCheckboxAgreementUpdatedDialogSet;
            }

            @Override
            public boolean isShowRelocationMessage() {
                return showRelocationMessage;
            }

            public void setShowRelocationMessage(boolean showRelocationMessage) {
                this.showRelocationMessage = showRelocationMessage;
                this.showRelocationMessageSet = true;
            }

            @Override
            public boolean isShowRelocationMessageSet() {
                return showRelocationMessageSet;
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
                private String operation = "";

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

                @Override
                public String getOperation() {
                    return operation;
                }

                public void setOperation(String operation) {
                    this.operation = operation;
                }
            }
        }

        public static class MailAppDeepLinkImpl implements DTOConfiguration.Config.MailAppDeepLink {
            private String pattern = "";
            private String host = "";
            private String component = "";
            private Map<String,String> paramsMapping = new java.util.HashMap<>();
            private String rulesName = "";
            private String action = "";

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
            public String getComponent() {
                return component;
            }

            public void setComponent(String component) {
                this.component = component;
            }

            @Override
            public Map<String,String> getParamsMapping() {
                return paramsMapping;
            }

            public void setParamsMapping(Map<String,String> paramsMapping) {
                this.paramsMapping = paramsMapping;
            }

            @Override
            public String getRulesName() {
                return rulesName;
            }

            public void setRulesName(String rulesName) {
                this.rulesName = rulesName;
            }

            @Override
            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }
        }

        public static class MailsListAttachesPreviewImpl implements DTOConfiguration.Config.MailsListAttachesPreview {
            private String enabledInFolder = "";
            private boolean enabledInFolderSet;
            private List<Long> attachIds = new java.util.ArrayList<>();
            private String attachPreviewsCustomFolders = "";

            @Override
            public String getEnabledInFolder() {
                return enabledInFolder;
            }

            public void setEnabledInFolder(String enabledInFolder) {
                this.enabledInFolder = enabledInFolder;
                this.enabledInFolderSet = true;
            }

            @Override
            public boolean isEnabledInFolderSet() {
                return enabledInFolderSet;
            }

            @Override
            public List<Long> getAttachIds() {
                return attachIds;
            }

            public void setAttachIds(List<Long> attachIds) {
                this.attachIds = attachIds;
            }

            @Override
            public String getAttachPreviewsCustomFolders() {
                return attachPreviewsCustomFolders;
            }

            public void setAttachPreviewsCustomFolders(String attachPreviewsCustomFolders) {
                this.attachPreviewsCustomFolders = attachPreviewsCustomFolders;
            }
        }

        public static class MailsListPaymentPlatesImpl implements DTOConfiguration.Config.MailsListPaymentPlates {
            private List<String> enabled = new java.util.ArrayList<>();
            private boolean previewImageEnabled;
            private boolean previewImageEnabledSet;
            private boolean mapEnabled;
            private boolean mapEnabledSet;
            private int mapZoom;
            private boolean mapZoomSet;
            private String mapUrl = "";
            private boolean mapUrlSet;
            private List<String> allowedMerchants = new java.util.ArrayList<>();
            private List<String> excludedMerchants = new java.util.ArrayList<>();
            private boolean closeButtonEnabled;
            private boolean closeButtonEnabledSet;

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
                this.previewImageEnabledSet = true;
            }

            @Override
            public boolean isPreviewImageEnabledSet() {
                return previewImageEnabledSet;
            }

            @Override
            public boolean isMapEnabled() {
                return mapEnabled;
            }

            public void setMapEnabled(boolean mapEnabled) {
                this.mapEnabled = mapEnabled;
                this.mapEnabledSet = true;
            }

            @Override
            public boolean isMapEnabledSet() {
                return mapEnabledSet;
            }

            @Override
            public int getMapZoom() {
                return mapZoom;
            }

            public void setMapZoom(int mapZoom) {
                this.mapZoom = mapZoom;
                this.mapZoomSet = true;
            }

            @Override
            public boolean isMapZoomSet() {
                return mapZoomSet;
            }

            @Override
            public String getMapUrl() {
                return mapUrl;
            }

            public void setMapUrl(String mapUrl) {
                this.mapUrl = mapUrl;
                this.mapUrlSet = true;
            }

            @Override
            public boolean isMapUrlSet() {
                return mapUrlSet;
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
                this.closeButtonEnabledSet = true;
            }

            @Override
            public boolean isCloseButtonEnabledSet() {
                return closeButtonEnabledSet;
            }
        }

        public static class MailsListPrefetcherDelayImpl implements DTOConfiguration.Config.MailsListPrefetcherDelay {
            private int defaultDelay;
            private boolean defaultDelaySet;
            private Map<String,String> customFolders = new java.util.HashMap<>();
            private boolean customFoldersSet;

            @Override
            public int getDefaultDelay() {
                return defaultDelay;
            }

            public void setDefaultDelay(int defaultDelay) {
                this.defaultDelay = defaultDelay;
                this.defaultDelaySet = true;
            }

            @Override
            public boolean isDefaultDelaySet() {
                return defaultDelaySet;
            }

            @Override
            public Map<String,String> getCustomFolders() {
                return customFolders;
            }

            public void setCustomFolders(Map<String,String> customFolders) {
                this.customFolders = customFolders;
                this.customFoldersSet = true;
            }

            @Override
            public boolean isCustomFoldersSet() {
                return customFoldersSet;
            }
        }

        public static class MailsListViewImpl implements DTOConfiguration.Config.MailsListView {
            private String forceHideSnippetSettings = "";
            private boolean forceHideSnippetSettingsSet;
            private String forceHideAvatarSettings = "";
            private boolean forceHideAvatarSettingsSet;
            private String useGrouping = "";
            private boolean useGroupingSet;
            private boolean groupingSettingDefaultValue;
            private boolean groupingSettingDefaultValueSet;

            @Override
            public String getForceHideSnippetSettings() {
                return forceHideSnippetSettings;
            }

            public void setForceHideSnippetSettings(String forceHideSnippetSettings) {
                this.forceHideSnippetSettings = forceHideSnippetSettings;
                this.forceHideSnippetSettingsSet = true;
            }

            @Override
            public boolean isForceHideSnippetSettingsSet() {
                return forceHideSnippetSettingsSet;
            }

            @Override
            public String getForceHideAvatarSettings() {
                return forceHideAvatarSettings;
            }

            public void setForceHideAvatarSettings(String forceHideAvatarSettings) {
                this.forceHideAvatarSettings = forceHideAvatarSettings;
                this.forceHideAvatarSettingsSet = true;
            }

            @Override
            public boolean isForceHideAvatarSettingsSet() {
                return forceHideAvatarSettingsSet;
            }

            @Override
            public String getUseGrouping() {
                return useGrouping;
            }

            public void setUseGrouping(String useGrouping) {
                this.useGrouping = useGrouping;
                this.useGroupingSet = true;
            }

            @Override
            public boolean isUseGroupingSet() {
                return useGroupingSet;
            }

            @Override
            public boolean isGroupingSettingDefaultValue() {
                return groupingSettingDefaultValue;
            }

            public void setGroupingSettingDefaultValue(boolean groupingSettingDefaultValue) {
                this.groupingSettingDefaultValue = groupingSettingDefaultValue;
                this.groupingSettingDefaultValueSet = true;
            }

            @Override
            public boolean isGroupingSettingDefaultValueSet() {
                return groupingSettingDefaultValueSet;
            }
        }

        public static class MarusiaImpl implements DTOConfiguration.Config.Marusia {
            private boolean marusiaEnabled;
            private boolean marusiaEnabledSet;
            private boolean anonSessionEnabled;
            private boolean anonSessionEnabledSet;
            private boolean mailRuSkillEnabled;
            private boolean mailRuSkillEnabledSet;
            private boolean welcomeLogoEnabled;
            private boolean welcomeLogoEnabledSet;
            private String marusiaReadMail = "";
            private boolean marusiaReadMailSet;
            private boolean marusiaSkillFlowModeEnabled;
            private boolean marusiaSkillFlowModeEnabledSet;
            private boolean deeplinksEnabled;
            private boolean deeplinksEnabledSet;
            private boolean snowPromoEnabled;
            private boolean snowPromoEnabledSet;
            private boolean marusiaShowPromoPopup;
            private boolean marusiaShowPromoPopupSet;
            private boolean marusiaShowAudioPromoPopup;
            private boolean marusiaShowAudioPromoPopupSet;
            private String marusiaPromoPopupTitle = "";
            private boolean marusiaPromoPopupTitleSet;
            private String marusiaPromoPopupSubtitle = "";
            private boolean marusiaPromoPopupSubtitleSet;
            private boolean marusiaTabLogoAnimationEnabled;
            private boolean marusiaTabLogoAnimationEnabledSet;
            private boolean marusiaImportantMessagesEnabled;
            private boolean marusiaImportantMessagesEnabledSet;
            private boolean marusiaVkCapabilitiesEnabled;
            private boolean marusiaVkCapabilitiesEnabledSet;

            @Override
            public boolean isMarusiaEnabled() {
                return marusiaEnabled;
            }

            public void setMarusiaEnabled(boolean marusiaEnabled) {
                this.marusiaEnabled = marusiaEnabled;
                this.marusiaEnabledSet = true;
            }

            @Override
            public boolean isMarusiaEnabledSet() {
                return marusiaEnabledSet;
            }

            @Override
            public boolean isAnonSessionEnabled() {
                return anonSessionEnabled;
            }

            public void setAnonSessionEnabled(boolean anonSessionEnabled) {
                this.anonSessionEnabled = anonSessionEnabled;
                this.anonSessionEnabledSet = true;
            }

            @Override
            public boolean isAnonSessionEnabledSet() {
                return anonSessionEnabledSet;
            }

            @Override
            public boolean isMailRuSkillEnabled() {
                return mailRuSkillEnabled;
            }

            public void setMailRuSkillEnabled(boolean mailRuSkillEnabled) {
                this.mailRuSkillEnabled = mailRuSkillEnabled;
                this.mailRuSkillEnabledSet = true;
            }

            @Override
            public boolean isMailRuSkillEnabledSet() {
                return mailRuSkillEnabledSet;
            }

            @Override
            public boolean isWelcomeLogoEnabled() {
                return welcomeLogoEnabled;
            }

            public void setWelcomeLogoEnabled(boolean welcomeLogoEnabled) {
                this.welcomeLogoEnabled = welcomeLogoEnabled;
                this.welcomeLogoEnabledSet = true;
            }

            @Override
            public boolean isWelcomeLogoEnabledSet() {
                return welcomeLogoEnabledSet;
            }

            @Override
            public String getMarusiaReadMail() {
                return marusiaReadMail;
            }

            public void setMarusiaReadMail(String marusiaReadMail) {
                this.marusiaReadMail = marusiaReadMail;
                this.marusiaReadMailSet = true;
            }

            @Override
            public boolean isMarusiaReadMailSet() {
                return marusiaReadMailSet;
            }

            @Override
            public boolean isMarusiaSkillFlowModeEnabled() {
                return marusiaSkillFlowModeEnabled;
            }

            public void setMarusiaSkillFlowModeEnabled(boolean marusiaSkillFlowModeEnabled) {
                this.marusiaSkillFlowModeEnabled = marusiaSkillFlowModeEnabled;
                this.marusiaSkillFlowModeEnabledSet = true;
            }

            @Override
            public boolean isMarusiaSkillFlowModeEnabledSet() {
                return marusiaSkillFlowModeEnabledSet;
            }

            @Override
            public boolean isDeeplinksEnabled() {
                return deeplinksEnabled;
            }

            public void setDeeplinksEnabled(boolean deeplinksEnabled) {
                this.deeplinksEnabled = deeplinksEnabled;
                this.deeplinksEnabledSet = true;
            }

            @Override
            public boolean isDeeplinksEnabledSet() {
                return deeplinksEnabledSet;
            }

            @Override
            public boolean isSnowPromoEnabled() {
                return snowPromoEnabled;
            }

            public void setSnowPromoEnabled(boolean snowPromoEnabled) {
                this.snowPromoEnabled = snowPromoEnabled;
                this.snowPromoEnabledSet = true;
            }

            @Override
            public boolean isSnowPromoEnabledSet() {
                return snowPromoEnabledSet;
            }

            @Override
            public boolean isMarusiaShowPromoPopup() {
                return marusiaShowPromoPopup;
            }

            public void setMarusiaShowPromoPopup(boolean marusiaShowPromoPopup) {
                this.marusiaShowPromoPopup = marusiaShowPromoPopup;
                this.marusiaShowPromoPopupSet = true;
            }

            @Override
            public boolean isMarusiaShowPromoPopupSet() {
                return marusiaShowPromoPopupSet;
            }

            @Override
            public boolean isMarusiaShowAudioPromoPopup() {
                return marusiaShowAudioPromoPopup;
            }

            public void setMarusiaShowAudioPromoPopup(boolean marusiaShowAudioPromoPopup) {
                this.marusiaShowAudioPromoPopup = marusiaShowAudioPromoPopup;
                this.marusiaShowAudioPromoPopupSet = true;
            }

            @Override
            public boolean isMarusiaShowAudioPromoPopupSet() {
                return marusiaShowAudioPromoPopupSet;
            }

            @Override
            public String getMarusiaPromoPopupTitle() {
                return marusiaPromoPopupTitle;
            }

            public void setMarusiaPromoPopupTitle(String marusiaPromoPopupTitle) {
                this.marusiaPromoPopupTitle = marusiaPromoPopupTitle;
                this.marusiaPromoPopupTitleSet = true;
            }

            @Override
            public boolean isMarusiaPromoPopupTitleSet() {
                return marusiaPromoPopupTitleSet;
            }

            @Override
            public String getMarusiaPromoPopupSubtitle() {
                return marusiaPromoPopupSubtitle;
            }

            public void setMarusiaPromoPopupSubtitle(String marusiaPromoPopupSubtitle) {
                this.marusiaPromoPopupSubtitle = marusiaPromoPopupSubtitle;
                this.marusiaPromoPopupSubtitleSet = true;
            }

            @Override
            public boolean isMarusiaPromoPopupSubtitleSet() {
                return marusiaPromoPopupSubtitleSet;
            }

            @Override
            public boolean isMarusiaTabLogoAnimationEnabled() {
                return marusiaTabLogoAnimationEnabled;
            }

            public void setMarusiaTabLogoAnimationEnabled(boolean marusiaTabLogoAnimationEnabled) {
                this.marusiaTabLogoAnimationEnabled = marusiaTabLogoAnimationEnabled;
                this.marusiaTabLogoAnimationEnabledSet = true;
            }

            @Override
            public boolean isMarusiaTabLogoAnimationEnabledSet() {
                return marusiaTabLogoAnimationEnabledSet;
            }

            @Override
            public boolean isMarusiaImportantMessagesEnabled() {
                return marusiaImportantMessagesEnabled;
            }

            public void setMarusiaImportantMessagesEnabled(boolean marusiaImportantMessagesEnabled) {
                this.marusiaImportantMessagesEnabled = marusiaImportantMessagesEnabled;
                this.marusiaImportantMessagesEnabledSet = true;
            }

            @Override
            public boolean isMarusiaImportantMessagesEnabledSet() {
                return marusiaImportantMessagesEnabledSet;
            }

            @Override
            public boolean isMarusiaVkCapabilitiesEnabled() {
                return marusiaVkCapabilitiesEnabled;
            }

            public void setMarusiaVkCapabilitiesEnabled(boolean marusiaVkCapabilitiesEnabled) {
                this.marusiaVkCapabilitiesEnabled = marusiaVkCapabilitiesEnabled;
                this.marusiaVkCapabilitiesEnabledSet = true;
            }

            @Override
            public boolean isMarusiaVkCapabilitiesEnabledSet() {
                return marusiaVkCapabilitiesEnabledSet;
            }
        }

        public static class MassOperationsAnyFolderImpl implements DTOConfiguration.Config.MassOperationsAnyFolder {
            private boolean enabled;
            private boolean enabledSet;
            private DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions actions = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl();
            private boolean actionsSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions getActions() {
                return actions;
            }

            public void setActions(DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions actions) {
                this.actions = actions;
                this.actionsSet = true;
            }

            @Override
            public boolean isActionsSet() {
                return actionsSet;
            }

            public static class AnyFolderActionsImpl implements DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions {
                private DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail hasUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl.AnyFolderHasUnreadMailImpl();
                private boolean hasUnreadMailSet;
                private DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail noUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl.AnyFolderNoUnreadMailImpl();
                private boolean noUnreadMailSet;

                @Override
                public DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail getHasUnreadMail() {
                    return hasUnreadMail;
                }

                public void setHasUnreadMail(DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail hasUnreadMail) {
                    this.hasUnreadMail = hasUnreadMail;
                    this.hasUnreadMailSet = true;
                }

                @Override
                public boolean isHasUnreadMailSet() {
                    return hasUnreadMailSet;
                }

                @Override
                public DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail getNoUnreadMail() {
                    return noUnreadMail;
                }

                public void setNoUnreadMail(DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail noUnreadMail) {
                    this.noUnreadMail = noUnreadMail;
                    this.noUnreadMailSet = true;
                }

                @Override
                public boolean isNoUnreadMailSet() {
                    return noUnreadMailSet;
                }

                public static class AnyFolderHasUnreadMailImpl implements DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail {
                    private String main = "";
                    private boolean mainSet;
                    private List<String> overflow = new java.util.ArrayList<>();
                    private List<String> actionNames = new java.util.ArrayList<>();
                    private String mainAction = "";

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                        this.mainSet = true;
                    }

                    @Override
                    public boolean isMainSet() {
                        return mainSet;
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                    }

                    @Override
                    public List<String> getActionNames() {
                        return actionNames;
                    }

                    public void setActionNames(List<String> actionNames) {
                        this.actionNames = actionNames;
                    }

                    @Override
                    public String getMainAction() {
                        return mainAction;
                    }

                    public void setMainAction(String mainAction) {
                        this.mainAction = mainAction;
                    }
                }

                public static class AnyFolderNoUnreadMailImpl implements DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail {
                    private String main = "";
                    private boolean mainSet;
                    private List<String> overflow = new java.util.ArrayList<>();
                    private List<String> actionNames = new java.util.ArrayList<>();
                    private String mainAction = "";

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                        this.mainSet = true;
                    }

                    @Override
                    public boolean isMainSet() {
                        return mainSet;
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                    }

                    @Override
                    public List<String> getActionNames() {
                        return actionNames;
                    }

                    public void setActionNames(List<String> actionNames) {
                        this.actionNames = actionNames;
                    }

                    @Override
                    public String getMainAction() {
                        return mainAction;
                    }

                    public void setMainAction(String mainAction) {
                        this.mainAction = mainAction;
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
                    private List<String> actionNames = new java.util.ArrayList<>();
                    private String mainAction = "";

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

                    @Override
                    public List<String> getActionNames() {
                        return actionNames;
                    }

                    public void setActionNames(List<String> actionNames) {
                        this.actionNames = actionNames;
                    }

                    @Override
                    public String getMainAction() {
                        return mainAction;
                    }

                    public void setMainAction(String mainAction) {
                        this.mainAction = mainAction;
                    }
                }

                public static class NoUnreadMailImpl implements DTOConfiguration.Config.MassOperationsMetaThread.Actions.NoUnreadMail {
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();
                    private List<String> actionNames = new java.util.ArrayList<>();
                    private String mainAction = "";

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

                    @Override
                    public List<String> getActionNames() {
                        return actionNames;
                    }

                    public void setActionNames(List<String> actionNames) {
                        this.actionNames = actionNames;
                    }

                    @Override
                    public String getMainAction() {
                        return mainAction;
                    }

                    public void setMainAction(String mainAction) {
                        this.mainAction = mainAction;
                    }
                }
            }
        }

        public static class MassOperationsSearchImpl implements DTOConfiguration.Config.MassOperationsSearch {
            private boolean enabled;
            private boolean enabledSet;
            private DTOConfiguration.Config.MassOperationsSearch.SearchActions actions = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl();
            private boolean actionsSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public DTOConfiguration.Config.MassOperationsSearch.SearchActions getActions() {
                return actions;
            }

            public void setActions(DTOConfiguration.Config.MassOperationsSearch.SearchActions actions) {
                this.actions = actions;
                this.actionsSet = true;
            }

            @Override
            public boolean isActionsSet() {
                return actionsSet;
            }

            public static class SearchActionsImpl implements DTOConfiguration.Config.MassOperationsSearch.SearchActions {
                private DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail hasUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl.SearchHasUnreadMailImpl();
                private boolean hasUnreadMailSet;
                private DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail noUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl.SearchNoUnreadMailImpl();
                private boolean noUnreadMailSet;

                @Override
                public DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail getHasUnreadMail() {
                    return hasUnreadMail;
                }

                public void setHasUnreadMail(DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail hasUnreadMail) {
                    this.hasUnreadMail = hasUnreadMail;
                    this.hasUnreadMailSet = true;
                }

                @Override
                public boolean isHasUnreadMailSet() {
                    return hasUnreadMailSet;
                }

                @Override
                public DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail getNoUnreadMail() {
                    return noUnreadMail;
                }

                public void setNoUnreadMail(DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail noUnreadMail) {
                    this.noUnreadMail = noUnreadMail;
                    this.noUnreadMailSet = true;
                }

                @Override
                public boolean isNoUnreadMailSet() {
                    return noUnreadMailSet;
                }

                public static class SearchHasUnreadMailImpl implements DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail {
                    private String main = "";
                    private boolean mainSet;
                    private List<String> overflow = new java.util.ArrayList<>();
                    private List<String> actionNames = new java.util.ArrayList<>();
                    private String mainAction = "";

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                        this.mainSet = true;
                    }

                    @Override
                    public boolean isMainSet() {
                        return mainSet;
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                    }

                    @Override
                    public List<String> getActionNames() {
                        return actionNames;
                    }

                    public void setActionNames(List<String> actionNames) {
                        this.actionNames = actionNames;
                    }

                    @Override
                    public String getMainAction() {
                        return mainAction;
                    }

                    public void setMainAction(String mainAction) {
                        this.mainAction = mainAction;
                    }
                }

                public static class SearchNoUnreadMailImpl implements DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail {
                    private String main = "";
                    private boolean mainSet;
                    private List<String> overflow = new java.util.ArrayList<>();
                    private List<String> actionNames = new java.util.ArrayList<>();
                    private String mainAction = "";

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                        this.mainSet = true;
                    }

                    @Override
                    public boolean isMainSet() {
                        return mainSet;
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                    }

                    @Override
                    public List<String> getActionNames() {
                        return actionNames;
                    }

                    public void setActionNames(List<String> actionNames) {
                        this.actionNames = actionNames;
                    }

                    @Override
                    public String getMainAction() {
                        return mainAction;
                    }

                    public void setMainAction(String mainAction) {
                        this.mainAction = mainAction;
                    }
                }
            }
        }

        public static class MetaThreadConfigImpl implements DTOConfiguration.Config.MetaThreadConfig {
            private boolean showSubject;
            private boolean showSubjectSet;
            private List<Long> folders = new java.util.ArrayList<>();
            private DTOConfiguration.Config.MetaThreadConfig.Status status = new DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl.StatusImpl();
            private boolean statusSet;
            private boolean showNewCounter;
            private boolean showNewCounterSet;
            private boolean boldDomainsEnabled;
            private boolean boldDomainsEnabledSet;
            private boolean undoEnabled;
            private boolean undoEnabledSet;
            private boolean newSettingsEnabled;
            private boolean newSettingsEnabledSet;
            private DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig metathreadsPromo = new DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl.MetaThreadsPromoConfigImpl();
            private boolean metathreadsPromoSet;

            @Override
            public boolean isShowSubject() {
                return showSubject;
            }

            public void setShowSubject(boolean showSubject) {
                this.showSubject = showSubject;
                this.showSubjectSet = true;
            }

            @Override
            public boolean isShowSubjectSet() {
                return showSubjectSet;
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
                this.statusSet = true;
            }

            @Override
            public boolean isStatusSet() {
                return statusSet;
            }

            @Override
            public boolean isShowNewCounter() {
                return showNewCounter;
            }

            public void setShowNewCounter(boolean showNewCounter) {
                this.showNewCounter = showNewCounter;
                this.showNewCounterSet = true;
            }

            @Override
            public boolean isShowNewCounterSet() {
                return showNewCounterSet;
            }

            @Override
            public boolean isBoldDomainsEnabled() {
                return boldDomainsEnabled;
            }

            public void setBoldDomainsEnabled(boolean boldDomainsEnabled) {
                this.boldDomainsEnabled = boldDomainsEnabled;
                this.boldDomainsEnabledSet = true;
            }

            @Override
            public boolean isBoldDomainsEnabledSet() {
                return boldDomainsEnabledSet;
            }

            @Override
            public boolean isUndoEnabled() {
                return undoEnabled;
            }

            public void setUndoEnabled(boolean undoEnabled) {
                this.undoEnabled = undoEnabled;
                this.undoEnabledSet = true;
            }

            @Override
            public boolean isUndoEnabledSet() {
                return undoEnabledSet;
            }

            @Override
            public boolean isNewSettingsEnabled() {
                return newSettingsEnabled;
            }

            public void setNewSettingsEnabled(boolean newSettingsEnabled) {
                this.newSettingsEnabled = newSettingsEnabled;
                this.newSettingsEnabledSet = true;
            }

            @Override
            public boolean isNewSettingsEnabledSet() {
                return newSettingsEnabledSet;
            }

            @Override
            public DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig getMetathreadsPromo() {
                return metathreadsPromo;
            }

            public void setMetathreadsPromo(DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig metathreadsPromo) {
                this.metathreadsPromo = metathreadsPromo;
                this.metathreadsPromoSet = true;
            }

            @Override
            public boolean isMetathreadsPromoSet() {
                return metathreadsPromoSet;
            }

            public static class MetaThreadsPromoConfigImpl implements DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig {
                private boolean enabled;
                private boolean enabledSet;
                private int startCounter;
                private boolean startCounterSet;
                private int version;
                private boolean versionSet;
                private String promoData = "";

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public int getStartCounter() {
                    return startCounter;
                }

                public void setStartCounter(int startCounter) {
                    this.startCounter = startCounter;
                    this.startCounterSet = true;
                }

                @Override
                public boolean isStartCounterSet() {
                    return startCounterSet;
                }

                @Override
                public int getVersion() {
                    return version;
                }

                public void setVersion(int version) {
                    this.version = version;
                    this.versionSet = true;
                }

                @Override
                public boolean isVersionSet() {
                    return versionSet;
                }

                @Override
                public String getPromoData() {
                    return promoData;
                }

                public void setPromoData(String promoData) {
                    this.promoData = promoData;
                }
            }

            public static class StatusImpl implements DTOConfiguration.Config.MetaThreadConfig.Status {
                private String forceEnabled = "";
                private boolean forceEnabledSet;
                private String forceDisabled = "";
                private boolean forceDisabledSet;
                private String useUiFlag = "";
                private boolean useUiFlagSet;
                private String defaultPolicy = "";
                private boolean defaultPolicySet;
                private String firstPattern = "";
                private String secondPattern = "";
                private String statusName = "";
                private String thirdPattern = "";

                @Override
                public String getForceEnabled() {
                    return forceEnabled;
                }

                public void setForceEnabled(String forceEnabled) {
                    this.forceEnabled = forceEnabled;
                    this.forceEnabledSet = true;
                }

                @Override
                public boolean isForceEnabledSet() {
                    return forceEnabledSet;
                }

                @Override
                public String getForceDisabled() {
                    return forceDisabled;
                }

                public void setForceDisabled(String forceDisabled) {
                    this.forceDisabled = forceDisabled;
                    this.forceDisabledSet = true;
                }

                @Override
                public boolean isForceDisabledSet() {
                    return forceDisabledSet;
                }

                @Override
                public String getUseUiFlag() {
                    return useUiFlag;
                }

                public void setUseUiFlag(String useUiFlag) {
                    this.useUiFlag = useUiFlag;
                    this.useUiFlagSet = true;
                }

                @Override
                public boolean isUseUiFlagSet() {
                    return useUiFlagSet;
                }

                @Override
                public String getDefaultPolicy() {
                    return defaultPolicy;
                }

                public void setDefaultPolicy(String defaultPolicy) {
                    this.defaultPolicy = defaultPolicy;
                    this.defaultPolicySet = true;
                }

                @Override
                public boolean isDefaultPolicySet() {
                    return defaultPolicySet;
                }

                @Override
                public String getFirstPattern() {
                    return firstPattern;
                }

                public void setFirstPattern(String firstPattern) {
                    this.firstPattern = firstPattern;
                }

                @Override
                public String getSecondPattern() {
                    return secondPattern;
                }

                public void setSecondPattern(String secondPattern) {
                    this.secondPattern = secondPattern;
                }

                @Override
                public String getStatusName() {
                    return statusName;
                }

                public void setStatusName(String statusName) {
                    this.statusName = statusName;
                }

                @Override
                public String getThirdPattern() {
                    return thirdPattern;
                }

                public void setThirdPattern(String thirdPattern) {
                    this.thirdPattern = thirdPattern;
                }
            }
        }

        public static class MiniappsImpl implements DTOConfiguration.Config.Miniapps {
            private String usage = "";
            private boolean usageSet;
            private String miniappsCatalogInMoreTabUsage = "";
            private boolean miniappsCatalogInMoreTabUsageSet;
            private String appUrl = "";
            private boolean appUrlSet;
            private String urlType = "";
            private boolean urlTypeSet;

            @Override
            public String getUsage() {
                return usage;
            }

            public void setUsage(String usage) {
                this.usage = usage;
                this.usageSet = true;
            }

            @Override
            public boolean isUsageSet() {
                return usageSet;
            }

            @Override
            public String getMiniappsCatalogInMoreTabUsage() {
                return miniappsCatalogInMoreTabUsage;
            }

            public void setMiniappsCatalogInMoreTabUsage(String miniappsCatalogInMoreTabUsage) {
                this.miniappsCatalogInMoreTabUsage = miniappsCatalogInMoreTabUsage;
                this.miniappsCatalogInMoreTabUsageSet = true;
            }

            @Override
            public boolean isMiniappsCatalogInMoreTabUsageSet() {
                return miniappsCatalogInMoreTabUsageSet;
            }

            @Override
            public String getAppUrl() {
                return appUrl;
            }

            public void setAppUrl(String appUrl) {
                this.appUrl = appUrl;
                this.appUrlSet = true;
            }

            @Override
            public boolean isAppUrlSet() {
                return appUrlSet;
            }

            @Override
            public String getUrlType() {
                return urlType;
            }

            public void setUrlType(String urlType) {
                this.urlType = urlType;
                this.urlTypeSet = true;
            }

            @Override
            public boolean isUrlTypeSet() {
                return urlTypeSet;
            }
        }

        public static class MultiaccPromoImpl implements DTOConfiguration.Config.MultiaccPromo {
            private boolean enabled;
            private boolean enabledSet;
            private boolean emailPromoEnabled;
            private boolean emailPromoEnabledSet;
            private int period;
            private boolean periodSet;
            private int appRunsBeforeStart;
            private boolean appRunsBeforeStartSet;
            private boolean forceShow;
            private boolean forceShowSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isEmailPromoEnabled() {
                return emailPromoEnabled;
            }

            public void setEmailPromoEnabled(boolean emailPromoEnabled) {
                this.emailPromoEnabled = emailPromoEnabled;
                this.emailPromoEnabledSet = true;
            }

            @Override
            public boolean isEmailPromoEnabledSet() {
                return emailPromoEnabledSet;
            }

            @Override
            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
                this.periodSet = true;
            }

            @Override
            public boolean isPeriodSet() {
                return periodSet;
            }

            @Override
            public int getAppRunsBeforeStart() {
                return appRunsBeforeStart;
            }

            public void setAppRunsBeforeStart(int appRunsBeforeStart) {
                this.appRunsBeforeStart = appRunsBeforeStart;
                this.appRunsBeforeStartSet = true;
            }

            @Override
            public boolean isAppRunsBeforeStartSet() {
                return appRunsBeforeStartSet;
            }

            @Override
            public boolean isForceShow() {
                return forceShow;
            }

            public void setForceShow(boolean forceShow) {
                this.forceShow = forceShow;
                this.forceShowSet = true;
            }

            @Override
            public boolean isForceShowSet() {
                return forceShowSet;
            }
        }

        public static class MyTrackerImpl implements DTOConfiguration.Config.MyTracker {
            private boolean flushOnBackgroundEnabled;
            private boolean flushOnBackgroundEnabledSet;
            private boolean flushOnAccountSwitchEnabled;
            private boolean flushOnAccountSwitchEnabledSet;
            private boolean setCustomUserIdsCallRemoved;
            private boolean setCustomUserIdsCallRemovedSet;

            @Override
            public boolean isFlushOnBackgroundEnabled() {
                return flushOnBackgroundEnabled;
            }

            public void setFlushOnBackgroundEnabled(boolean flushOnBackgroundEnabled) {
                this.flushOnBackgroundEnabled = flushOnBackgroundEnabled;
                this.flushOnBackgroundEnabledSet = true;
            }

            @Override
            public boolean isFlushOnBackgroundEnabledSet() {
                return flushOnBackgroundEnabledSet;
            }

            @Override
            public boolean isFlushOnAccountSwitchEnabled() {
                return flushOnAccountSwitchEnabled;
            }

            public void setFlushOnAccountSwitchEnabled(boolean flushOnAccountSwitchEnabled) {
                this.flushOnAccountSwitchEnabled = flushOnAccountSwitchEnabled;
                this.flushOnAccountSwitchEnabledSet = true;
            }

            @Override
            public boolean isFlushOnAccountSwitchEnabledSet() {
                return flushOnAccountSwitchEnabledSet;
            }

            @Override
            public boolean isSetCustomUserIdsCallRemoved() {
                return setCustomUserIdsCallRemoved;
            }

            public void setSetCustomUserIdsCallRemoved(boolean setCustomUserIdsCallRemoved) {
                this.setCustomUserIdsCallRemoved = setCustomUserIdsCallRemoved;
                this.setCustomUserIdsCallRemovedSet = true;
            }

            @Override
            public boolean isSetCustomUserIdsCallRemovedSet() {
                return setCustomUserIdsCallRemovedSet;
            }
        }

        public static class NewActionsDrawerImpl implements DTOConfiguration.Config.NewActionsDrawer {
            private boolean enabled;
            private boolean enabledSet;
            private int contactsCount;
            private boolean contactsCountSet;
            private boolean createNewTaskEnabled;
            private boolean createNewTaskEnabledSet;
            private boolean createNewEventEnabled;
            private boolean createNewEventEnabledSet;
            private List<DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions> appsNameToActions = new java.util.ArrayList<>();
            private DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle emailToMyselfStyle = new DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl.EmailToMyselfStyleImpl();
            private boolean emailToMyselfStyleSet;
            private String actionsViewType = "";
            private boolean actionsViewTypeSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public int getContactsCount() {
                return contactsCount;
            }

            public void setContactsCount(int contactsCount) {
                this.contactsCount = contactsCount;
                this.contactsCountSet = true;
            }

            @Override
            public boolean isContactsCountSet() {
                return contactsCountSet;
            }

            @Override
            public boolean isCreateNewTaskEnabled() {
                return createNewTaskEnabled;
            }

            public void setCreateNewTaskEnabled(boolean createNewTaskEnabled) {
                this.createNewTaskEnabled = createNewTaskEnabled;
                this.createNewTaskEnabledSet = true;
            }

            @Override
            public boolean isCreateNewTaskEnabledSet() {
                return createNewTaskEnabledSet;
            }

            @Override
            public boolean isCreateNewEventEnabled() {
                return createNewEventEnabled;
            }

            public void setCreateNewEventEnabled(boolean createNewEventEnabled) {
                this.createNewEventEnabled = createNewEventEnabled;
                this.createNewEventEnabledSet = true;
            }

            @Override
            public boolean isCreateNewEventEnabledSet() {
                return createNewEventEnabledSet;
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
                this.emailToMyselfStyleSet = true;
            }

            @Override
            public boolean isEmailToMyselfStyleSet() {
                return emailToMyselfStyleSet;
            }

            @Override
            public String getActionsViewType() {
                return actionsViewType;
            }

            public void setActionsViewType(String actionsViewType) {
                this.actionsViewType = actionsViewType;
                this.actionsViewTypeSet = true;
            }

            @Override
            public boolean isActionsViewTypeSet() {
                return actionsViewTypeSet;
            }

            public static class AppsNameToActionsImpl implements DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions {
                private String appName = "";
                private List<String> actions = new java.util.ArrayList<>();
                private int highlightedPosition;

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
                public int getHighlightedPosition() {
                    return highlightedPosition;
                }

                public void setHighlightedPosition(int highlightedPosition) {
                    this.highlightedPosition = highlightedPosition;
                }
            }

            public static class EmailToMyselfStyleImpl implements DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle {
                private String iconStyle = "";
                private boolean iconStyleSet;
                private String titleDynamicStringKey = "";
                private boolean titleDynamicStringKeySet;
                private String titleTypeface = "";
                private boolean titleTypefaceSet;
                private String titleFontFamily = "";
                private boolean titleFontFamilySet;
                private String titleTextColor = "";
                private boolean titleTextColorSet;
                private String iconTint = "";
                private String newActionsDrawer = "";

                @Override
                public String getIconStyle() {
                    return iconStyle;
                }

                public void setIconStyle(String iconStyle) {
                    this.iconStyle = iconStyle;
                    this.iconStyleSet = true;
                }

                @Override
                public boolean isIconStyleSet() {
                    return iconStyleSet;
                }

                @Override
                public String getTitleDynamicStringKey() {
                    return titleDynamicStringKey;
                }

                public void setTitleDynamicStringKey(String titleDynamicStringKey) {
                    this.titleDynamicStringKey = titleDynamicStringKey;
                    this.titleDynamicStringKeySet = true;
                }

                @Override
                public boolean isTitleDynamicStringKeySet() {
                    return titleDynamicStringKeySet;
                }

                @Override
                public String getTitleTypeface() {
                    return titleTypeface;
                }

                public void setTitleTypeface(String titleTypeface) {
                    this.titleTypeface = titleTypeface;
                    this.titleTypefaceSet = true;
                }

                @Override
                public boolean isTitleTypefaceSet() {
                    return titleTypefaceSet;
                }

                @Override
                public String getTitleFontFamily() {
                    return titleFontFamily;
                }

                public void setTitleFontFamily(String titleFontFamily) {
                    this.titleFontFamily = titleFontFamily;
                    this.titleFontFamilySet = true;
                }

                @Override
                public boolean isTitleFontFamilySet() {
                    return titleFontFamilySet;
                }

                @Override
                public String getTitleTextColor() {
                    return titleTextColor;
                }

                public void setTitleTextColor(String titleTextColor) {
                    this.titleTextColor = titleTextColor;
                    this.titleTextColorSet = true;
                }

                @Override
                public boolean isTitleTextColorSet() {
                    return titleTextColorSet;
                }

                @Override
                public String getIconTint() {
                    return iconTint;
                }

                public void setIconTint(String iconTint) {
                    this.iconTint = iconTint;
                }

                @Override
                public String getNewActionsDrawer() {
                    return newActionsDrawer;
                }

                public void setNewActionsDrawer(String newActionsDrawer) {
                    this.newActionsDrawer = newActionsDrawer;
                }
            }
        }

        public static class NewAuthSdkConfigImpl implements DTOConfiguration.Config.NewAuthSdkConfig {
            private boolean enabled;
            private boolean enabledSet;
            private boolean nativeGoogleSignInEnabled;
            private boolean nativeGoogleSignInEnabledSet;
            private boolean serviceChooserFragmentIsEnabled;
            private boolean serviceChooserFragmentIsEnabledSet;
            private boolean vkMainLoginScreenFragmentEnabled;
            private boolean vkMainLoginScreenFragmentEnabledSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isNativeGoogleSignInEnabled() {
                return nativeGoogleSignInEnabled;
            }

            public void setNativeGoogleSignInEnabled(boolean nativeGoogleSignInEnabled) {
                this.nativeGoogleSignInEnabled = nativeGoogleSignInEnabled;
                this.nativeGoogleSignInEnabledSet = true;
            }

            @Override
            public boolean isNativeGoogleSignInEnabledSet() {
                return nativeGoogleSignInEnabledSet;
            }

            @Override
            public boolean isServiceChooserFragmentIsEnabled() {
                return serviceChooserFragmentIsEnabled;
            }

            public void setServiceChooserFragmentIsEnabled(boolean serviceChooserFragmentIsEnabled) {
                this.serviceChooserFragmentIsEnabled = serviceChooserFragmentIsEnabled;
                this.serviceChooserFragmentIsEnabledSet = true;
            }

            @Override
            public boolean isServiceChooserFragmentIsEnabledSet() {
                return serviceChooserFragmentIsEnabledSet;
            }

            @Override
            public boolean isVkMainLoginScreenFragmentEnabled() {
                return vkMainLoginScreenFragmentEnabled;
            }

            public void setVkMainLoginScreenFragmentEnabled(boolean vkMainLoginScreenFragmentEnabled) {
                this.vkMainLoginScreenFragmentEnabled = vkMainLoginScreenFragmentEnabled;
                this.vkMainLoginScreenFragmentEnabledSet = true;
            }

            @Override
            public boolean isVkMainLoginScreenFragmentEnabledSet() {
                return vkMainLoginScreenFragmentEnabledSet;
            }
        }

        public static class NewEmailPopupImpl implements DTOConfiguration.Config.NewEmailPopup {
            private boolean enabled;
            private boolean enabledSet;
            private boolean emailToMyselfEnabled;
            private boolean emailToMyselfEnabledSet;
            private boolean createNewTaskEnabled;
            private boolean createNewTaskEnabledSet;
            private boolean createNewEventEnabled;
            private boolean createNewEventEnabledSet;
            private int contactsCount;
            private boolean contactsCountSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isEmailToMyselfEnabled() {
                return emailToMyselfEnabled;
            }

            public void setEmailToMyselfEnabled(boolean emailToMyselfEnabled) {
                this.emailToMyselfEnabled = emailToMyselfEnabled;
                this.emailToMyselfEnabledSet = true;
            }

            @Override
            public boolean isEmailToMyselfEnabledSet() {
                return emailToMyselfEnabledSet;
            }

            @Override
            public boolean isCreateNewTaskEnabled() {
                return createNewTaskEnabled;
            }

            public void setCreateNewTaskEnabled(boolean createNewTaskEnabled) {
                this.createNewTaskEnabled = createNewTaskEnabled;
                this.createNewTaskEnabledSet = true;
            }

            @Override
            public boolean isCreateNewTaskEnabledSet() {
                return createNewTaskEnabledSet;
            }

            @Override
            public boolean isCreateNewEventEnabled() {
                return createNewEventEnabled;
            }

            public void setCreateNewEventEnabled(boolean createNewEventEnabled) {
                this.createNewEventEnabled = createNewEventEnabled;
                this.createNewEventEnabledSet = true;
            }

            @Override
            public boolean isCreateNewEventEnabledSet() {
                return createNewEventEnabledSet;
            }

            @Override
            public int getContactsCount() {
                return contactsCount;
            }

            public void setContactsCount(int contactsCount) {
                this.contactsCount = contactsCount;
                this.contactsCountSet = true;
            }

            @Override
            public boolean isContactsCountSet() {
                return contactsCountSet;
            }
        }

        public static class NotificationFilterPromoImpl implements DTOConfiguration.Config.NotificationFilterPromo {
            private boolean enabled;
            private boolean enabledSet;
            private int maxImpressions;
            private boolean maxImpressionsSet;
            private int periodInDays;
            private boolean periodInDaysSet;
            private int impressionsLimit;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public int getMaxImpressions() {
                return maxImpressions;
            }

            public void setMaxImpressions(int maxImpressions) {
                this.maxImpressions = maxImpressions;
                this.maxImpressionsSet = true;
            }

            @Override
            public boolean isMaxImpressionsSet() {
                return maxImpressionsSet;
            }

            @Override
            public int getPeriodInDays() {
                return periodInDays;
            }

            public void setPeriodInDays(int periodInDays) {
                this.periodInDays = periodInDays;
                this.periodInDaysSet = true;
            }

            @Override
            public boolean isPeriodInDaysSet() {
                return periodInDaysSet;
            }

            @Override
            public int getImpressionsLimit() {
                return impressionsLimit;
            }

            public void setImpressionsLimit(int impressionsLimit) {
                this.impressionsLimit = impressionsLimit;
            }
        }

        public static class NotificationSmartRepliesImpl implements DTOConfiguration.Config.NotificationSmartReplies {
            private boolean enabled;
            private boolean enabledSet;
            private boolean markReadEnabled;
            private boolean markReadEnabledSet;
            private String actionOnSelect = "";
            private boolean actionOnSelectSet;
            private int retriesAmountLimit;
            private boolean retriesAmountLimitSet;
            private int retryDelay;
            private boolean retryDelaySet;
            private long sendDelay;
            private boolean sendDelaySet;
            private String actionType = "";
            private String firstSetting = "";
            private String fourthSetting = "";
            private String secondSetting = "";
            private String thirdSetting = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isMarkReadEnabled() {
                return markReadEnabled;
            }

            public void setMarkReadEnabled(boolean markReadEnabled) {
                this.markReadEnabled = markReadEnabled;
                this.markReadEnabledSet = true;
            }

            @Override
            public boolean isMarkReadEnabledSet() {
                return markReadEnabledSet;
            }

            @Override
            public String getActionOnSelect() {
                return actionOnSelect;
            }

            public void setActionOnSelect(String actionOnSelect) {
                this.actionOnSelect = actionOnSelect;
                this.actionOnSelectSet = true;
            }

            @Override
            public boolean isActionOnSelectSet() {
                return actionOnSelectSet;
            }

            @Override
            public int getRetriesAmountLimit() {
                return retriesAmountLimit;
            }

            public void setRetriesAmountLimit(int retriesAmountLimit) {
                this.retriesAmountLimit = retriesAmountLimit;
                this.retriesAmountLimitSet = true;
            }

            @Override
            public boolean isRetriesAmountLimitSet() {
                return retriesAmountLimitSet;
            }

            @Override
            public int getRetryDelay() {
                return retryDelay;
            }

            public void setRetryDelay(int retryDelay) {
                this.retryDelay = retryDelay;
                this.retryDelaySet = true;
            }

            @Override
            public boolean isRetryDelaySet() {
                return retryDelaySet;
            }

            @Override
            public long getSendDelay() {
                return sendDelay;
            }

            public void setSendDelay(long sendDelay) {
                this.sendDelay = sendDelay;
                this.sendDelaySet = true;
            }

            @Override
            public boolean isSendDelaySet() {
                return sendDelaySet;
            }

            @Override
            public String getActionType() {
                return actionType;
            }

            public void setActionType(String actionType) {
                this.actionType = actionType;
            }

            @Override
            public String getFirstSetting() {
                return firstSetting;
            }

            public void setFirstSetting(String firstSetting) {
                this.firstSetting = firstSetting;
            }

            @Override
            public String getFourthSetting() {
                return fourthSetting;
            }

            public void setFourthSetting(String fourthSetting) {
                this.fourthSetting = fourthSetting;
            }

            @Override
            public String getSecondSetting() {
                return secondSetting;
            }

            public void setSecondSetting(String secondSetting) {
                this.secondSetting = secondSetting;
            }

            @Override
            public String getThirdSetting() {
                return thirdSetting;
            }

            public void setThirdSetting(String thirdSetting) {
                this.thirdSetting = thirdSetting;
            }
        }

        public static class NpcPromoImpl implements DTOConfiguration.Config.NpcPromo {
            private boolean enabled;
            private boolean enabledSet;
            private int period;
            private boolean periodSet;
            private List<Integer> allowedNpcTypes = new java.util.ArrayList<>();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
                this.periodSet = true;
            }

            @Override
            public boolean isPeriodSet() {
                return periodSet;
            }

            @Override
            public List<Integer> getAllowedNpcTypes() {
                return allowedNpcTypes;
            }

            public void setAllowedNpcTypes(List<Integer> allowedNpcTypes) {
                this.allowedNpcTypes = allowedNpcTypes;
            }
        }

        public static class OAuthButtonConfigImpl implements DTOConfiguration.Config.OAuthButtonConfig {
            private boolean showEmail;
            private boolean showEmailSet;
            private boolean showUserInfoMultipleAccounts;
            private boolean showUserInfoMultipleAccountsSet;
            private boolean iconEnabled;
            private boolean textEnabled;

            @Override
            public boolean isShowEmail() {
                return showEmail;
            }

            public void setShowEmail(boolean showEmail) {
                this.showEmail = showEmail;
                this.showEmailSet = true;
            }

            @Override
            public boolean isShowEmailSet() {
                return showEmailSet;
            }

            @Override
            public boolean isShowUserInfoMultipleAccounts() {
                return showUserInfoMultipleAccounts;
            }

            public void setShowUserInfoMultipleAccounts(boolean showUserInfoMultipleAccounts) {
                this.showUserInfoMultipleAccounts = showUserInfoMultipleAccounts;
                this.showUserInfoMultipleAccountsSet = true;
            }

            @Override
            public boolean isShowUserInfoMultipleAccountsSet() {
                return showUserInfoMultipleAccountsSet;
            }

            @Override
            public boolean isIconEnabled() {
                return iconEnabled;
            }

            public void setIconEnabled(boolean iconEnabled) {
                this.iconEnabled = iconEnabled;
            }

            @Override
            public boolean isTextEnabled() {
                return textEnabled;
            }

            public void setTextEnabled(boolean textEnabled) {
                this.textEnabled = textEnabled;
            }
        }

        public static class OkTracerImpl implements DTOConfiguration.Config.OkTracer {
            private boolean debugUploadEnabled;
            private boolean debugUploadEnabledSet;
            private boolean crashReportsEnabled;
            private boolean crashReportsEnabledSet;
            private boolean asserterEnabled;
            private boolean asserterEnabledSet;
            private boolean sendLogsEnabled;
            private boolean sendLogsEnabledSet;
            private DTOConfiguration.Config.OkTracer.DiskUsage diskUsage = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.DiskUsageImpl();
            private boolean diskUsageSet;
            private DTOConfiguration.Config.OkTracer.HeapDump heapDump = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.HeapDumpImpl();
            private boolean heapDumpSet;
            private DTOConfiguration.Config.OkTracer.SystraceProfiling systraceProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl();
            private boolean systraceProfilingSet;
            private DTOConfiguration.Config.OkTracer.SamplingProfiling samplingProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl();
            private boolean samplingProfilingSet;

            @Override
            public boolean isDebugUploadEnabled() {
                return debugUploadEnabled;
            }

            public void setDebugUploadEnabled(boolean debugUploadEnabled) {
                this.debugUploadEnabled = debugUploadEnabled;
                this.debugUploadEnabledSet = true;
            }

            @Override
            public boolean isDebugUploadEnabledSet() {
                return debugUploadEnabledSet;
            }

            @Override
            public boolean isCrashReportsEnabled() {
                return crashReportsEnabled;
            }

            public void setCrashReportsEnabled(boolean crashReportsEnabled) {
                this.crashReportsEnabled = crashReportsEnabled;
                this.crashReportsEnabledSet = true;
            }

            @Override
            public boolean isCrashReportsEnabledSet() {
                return crashReportsEnabledSet;
            }

            @Override
            public boolean isAsserterEnabled() {
                return asserterEnabled;
            }

            public void setAsserterEnabled(boolean asserterEnabled) {
                this.asserterEnabled = asserterEnabled;
                this.asserterEnabledSet = true;
            }

            @Override
            public boolean isAsserterEnabledSet() {
                return asserterEnabledSet;
            }

            @Override
            public boolean isSendLogsEnabled() {
                return sendLogsEnabled;
            }

            public void setSendLogsEnabled(boolean sendLogsEnabled) {
                this.sendLogsEnabled = sendLogsEnabled;
                this.sendLogsEnabledSet = true;
            }

            @Override
            public boolean isSendLogsEnabledSet() {
                return sendLogsEnabledSet;
            }

            @Override
            public DTOConfiguration.Config.OkTracer.DiskUsage getDiskUsage() {
                return diskUsage;
            }

            public void setDiskUsage(DTOConfiguration.Config.OkTracer.DiskUsage diskUsage) {
                this.diskUsage = diskUsage;
                this.diskUsageSet = true;
            }

            @Override
            public boolean isDiskUsageSet() {
                return diskUsageSet;
            }

            @Override
            public DTOConfiguration.Config.OkTracer.HeapDump getHeapDump() {
                return heapDump;
            }

            public void setHeapDump(DTOConfiguration.Config.OkTracer.HeapDump heapDump) {
                this.heapDump = heapDump;
                this.heapDumpSet = true;
            }

            @Override
            public boolean isHeapDumpSet() {
                return heapDumpSet;
            }

            @Override
            public DTOConfiguration.Config.OkTracer.SystraceProfiling getSystraceProfiling() {
                return systraceProfiling;
            }

            public void setSystraceProfiling(DTOConfiguration.Config.OkTracer.SystraceProfiling systraceProfiling) {
                this.systraceProfiling = systraceProfiling;
                this.systraceProfilingSet = true;
            }

            @Override
            public boolean isSystraceProfilingSet() {
                return systraceProfilingSet;
            }

            @Override
            public DTOConfiguration.Config.OkTracer.SamplingProfiling getSamplingProfiling() {
                return samplingProfiling;
            }

            public void setSamplingProfiling(DTOConfiguration.Config.OkTracer.SamplingProfiling samplingProfiling) {
                this.samplingProfiling = samplingProfiling;
                this.samplingProfilingSet = true;
            }

            @Override
            public boolean isSamplingProfilingSet() {
                return samplingProfilingSet;
            }

            public static class DiskUsageImpl implements DTOConfiguration.Config.OkTracer.DiskUsage {
                private boolean enabled;
                private boolean enabledSet;
                private long probability;
                private boolean probabilitySet;
                private long interestingSize;
                private boolean interestingSizeSet;
                private List<String> excludePath = new java.util.ArrayList<>();

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public long getProbability() {
                    return probability;
                }

                public void setProbability(long probability) {
                    this.probability = probability;
                    this.probabilitySet = true;
                }

                @Override
                public boolean isProbabilitySet() {
                    return probabilitySet;
                }

                @Override
                public long getInterestingSize() {
                    return interestingSize;
                }

                public void setInterestingSize(long interestingSize) {
                    this.interestingSize = interestingSize;
                    this.interestingSizeSet = true;
                }

                @Override
                public boolean isInterestingSizeSet() {
                    return interestingSizeSet;
                }

                @Override
                public List<String> getExcludePath() {
                    return excludePath;
                }

                public void setExcludePath(List<String> excludePath) {
                    this.excludePath = excludePath;
                }
            }

            public static class HeapDumpImpl implements DTOConfiguration.Config.OkTracer.HeapDump {
                private boolean enabled;
                private boolean enabledSet;
                private long probability;
                private boolean probabilitySet;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public long getProbability() {
                    return probability;
                }

                public void setProbability(long probability) {
                    this.probability = probability;
                    this.probabilitySet = true;
                }

                @Override
                public boolean isProbabilitySet() {
                    return probabilitySet;
                }
            }

            public static class SamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling {
                private boolean enabled;
                private boolean enabledSet;
                private int duration;
                private boolean durationSet;
                private DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling appStartSamplingProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.AppStartSamplingProfilingImpl();
                private boolean appStartSamplingProfilingSet;
                private DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling appStartUiSamplingProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.AppStartUiSamplingProfilingImpl();
                private boolean appStartUiSamplingProfilingSet;
                private DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling uiStartAnrSamplingProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.UiStartAnrSamplingProfilingImpl();
                private boolean uiStartAnrSamplingProfilingSet;
                private DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling uiStartFreezeSamplingProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.UiStartFreezeSamplingProfilingImpl();
                private boolean uiStartFreezeSamplingProfilingSet;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                    this.durationSet = true;
                }

                @Override
                public boolean isDurationSet() {
                    return durationSet;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling getAppStartSamplingProfiling() {
                    return appStartSamplingProfiling;
                }

                public void setAppStartSamplingProfiling(DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling appStartSamplingProfiling) {
                    this.appStartSamplingProfiling = appStartSamplingProfiling;
                    this.appStartSamplingProfilingSet = true;
                }

                @Override
                public boolean isAppStartSamplingProfilingSet() {
                    return appStartSamplingProfilingSet;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling getAppStartUiSamplingProfiling() {
                    return appStartUiSamplingProfiling;
                }

                public void setAppStartUiSamplingProfiling(DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling appStartUiSamplingProfiling) {
                    this.appStartUiSamplingProfiling = appStartUiSamplingProfiling;
                    this.appStartUiSamplingProfilingSet = true;
                }

                @Override
                public boolean isAppStartUiSamplingProfilingSet() {
                    return appStartUiSamplingProfilingSet;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling getUiStartAnrSamplingProfiling() {
                    return uiStartAnrSamplingProfiling;
                }

                public void setUiStartAnrSamplingProfiling(DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling uiStartAnrSamplingProfiling) {
                    this.uiStartAnrSamplingProfiling = uiStartAnrSamplingProfiling;
                    this.uiStartAnrSamplingProfilingSet = true;
                }

                @Override
                public boolean isUiStartAnrSamplingProfilingSet() {
                    return uiStartAnrSamplingProfilingSet;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling getUiStartFreezeSamplingProfiling() {
                    return uiStartFreezeSamplingProfiling;
                }

                public void setUiStartFreezeSamplingProfiling(DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling uiStartFreezeSamplingProfiling) {
                    this.uiStartFreezeSamplingProfiling = uiStartFreezeSamplingProfiling;
                    this.uiStartFreezeSamplingProfilingSet = true;
                }

                @Override
                public boolean isUiStartFreezeSamplingProfilingSet() {
                    return uiStartFreezeSamplingProfilingSet;
                }
                
                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling getAppBeforeStartup() {
                    return appStartSamplingProfiling;
                }
                
                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling getAppAfterStartup() {
                    return appStartUiSamplingProfiling;
                }
                
                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling getUserDidSignIn() {
                    return uiStartAnrSamplingProfiling;
                }
                
                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling getUserHasEmails() {
                    return uiStartFreezeSamplingProfiling;
                }

                public static class AppStartSamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling {
                    private long probability;
                    private boolean probabilitySet;
                    private long interestingDuration;
                    private boolean interestingDurationSet;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        this.probabilitySet = true;
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return probabilitySet;
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        this.interestingDurationSet = true;
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return interestingDurationSet;
                    }
                }

                public static class AppStartUiSamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling {
                    private long probability;
                    private boolean probabilitySet;
                    private long interestingDuration;
                    private boolean interestingDurationSet;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        this.probabilitySet = true;
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return probabilitySet;
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        this.interestingDurationSet = true;
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return interestingDurationSet;
                    }
                }

                public static class UiStartAnrSamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling {
                    private long probability;
                    private boolean probabilitySet;
                    private long interestingDuration;
                    private boolean interestingDurationSet;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        this.probabilitySet = true;
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return probabilitySet;
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        this.interestingDurationSet = true;
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return interestingDurationSet;
                    }
                }

                public static class UiStartFreezeSamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling {
                    private long probability;
                    private boolean probabilitySet;
                    private long interestingDuration;
                    private boolean interestingDurationSet;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        this.probabilitySet = true;
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return probabilitySet;
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        this.interestingDurationSet = true;
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return interestingDurationSet;
                    }
                }
            }

            public static class SystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling {
                private boolean enabled;
                private boolean enabledSet;
                private int duration;
                private boolean durationSet;
                private DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling appStartSystraceProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.AppStartSystraceProfilingImpl();
                private boolean appStartSystraceProfilingSet;
                private DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling appStartUiSystraceProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.AppStartUiSystraceProfilingImpl();
                private boolean appStartUiSystraceProfilingSet;
                private DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling uiStartAnrSystraceProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.UiStartAnrSystraceProfilingImpl();
                private boolean uiStartAnrSystraceProfilingSet;
                private DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling uiStartFreezeSystraceProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.UiStartFreezeSystraceProfilingImpl();
                private boolean uiStartFreezeSystraceProfilingSet;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                    this.durationSet = true;
                }

                @Override
                public boolean isDurationSet() {
                    return durationSet;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling getAppStartSystraceProfiling() {
                    return appStartSystraceProfiling;
                }

                public void setAppStartSystraceProfiling(DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling appStartSystraceProfiling) {
                    this.appStartSystraceProfiling = appStartSystraceProfiling;
                    this.appStartSystraceProfilingSet = true;
                }

                @Override
                public boolean isAppStartSystraceProfilingSet() {
                    return appStartSystraceProfilingSet;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling getAppStartUiSystraceProfiling() {
                    return appStartUiSystraceProfiling;
                }

                public void setAppStartUiSystraceProfiling(DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling appStartUiSystraceProfiling) {
                    this.appStartUiSystraceProfiling = appStartUiSystraceProfiling;
                    this.appStartUiSystraceProfilingSet = true;
                }

                @Override
                public boolean isAppStartUiSystraceProfilingSet() {
                    return appStartUiSystraceProfilingSet;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling getUiStartAnrSystraceProfiling() {
                    return uiStartAnrSystraceProfiling;
                }

                public void setUiStartAnrSystraceProfiling(DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling uiStartAnrSystraceProfiling) {
                    this.uiStartAnrSystraceProfiling = uiStartAnrSystraceProfiling;
                    this.uiStartAnrSystraceProfilingSet = true;
                }

                @Override
                public boolean isUiStartAnrSystraceProfilingSet() {
                    return uiStartAnrSystraceProfilingSet;
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling getUiStartFreezeSystraceProfiling() {
                    return uiStartFreezeSystraceProfiling;
                }

                public void setUiStartFreezeSystraceProfiling(DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling uiStartFreezeSystraceProfiling) {
                    this.uiStartFreezeSystraceProfiling = uiStartFreezeSystraceProfiling;
                    this.uiStartFreezeSystraceProfilingSet = true;
                }

                @Override
                public boolean isUiStartFreezeSystraceProfilingSet() {
                    return uiStartFreezeSystraceProfilingSet;
                }
                
                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling getAppBeforeStartup() {
                    return appStartSystraceProfiling;
                }
                
                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling getAppAfterStartup() {
                    return appStartUiSystraceProfiling;
                }
                
                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling getUserDidSignIn() {
                    return uiStartAnrSystraceProfiling;
                }
                
                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling getUserHasEmails() {
                    return uiStartFreezeSystraceProfiling;
                }

                public static class AppStartSystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling {
                    private long probability;
                    private boolean probabilitySet;
                    private long interestingDuration;
                    private boolean interestingDurationSet;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        this.probabilitySet = true;
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return probabilitySet;
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        this.interestingDurationSet = true;
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return interestingDurationSet;
                    }
                }

                public static class AppStartUiSystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling {
                    private long probability;
                    private boolean probabilitySet;
                    private long interestingDuration;
                    private boolean interestingDurationSet;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        this.probabilitySet = true;
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return probabilitySet;
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        this.interestingDurationSet = true;
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return interestingDurationSet;
                    }
                }

                public static class UiStartAnrSystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling {
                    private long probability;
                    private boolean probabilitySet;
                    private long interestingDuration;
                    private boolean interestingDurationSet;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        this.probabilitySet = true;
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return probabilitySet;
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        this.interestingDurationSet = true;
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return interestingDurationSet;
                    }
                }

                public static class UiStartFreezeSystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling {
                    private long probability;
                    private boolean probabilitySet;
                    private long interestingDuration;
                    private boolean interestingDurationSet;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        this.probabilitySet = true;
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return probabilitySet;
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        this.interestingDurationSet = true;
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return interestingDurationSet;
                    }
                }
            }
        }

        public static class OmicronPromoPlatesImpl implements DTOConfiguration.Config.OmicronPromoPlates {
            private List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> omicronPromo = new java.util.ArrayList<>();

            @Override
            public List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> getOmicronPromo() {
                return omicronPromo;
            }

            public void setOmicronPromo(List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> omicronPromo) {
                this.omicronPromo = omicronPromo;
            }

            public static class OmicronPromoImpl implements DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo {
                private String id = "";
                private String divkitJson = "";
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
                public String getDivkitJson() {
                    return divkitJson;
                }

                public void setDivkitJson(String divkitJson) {
                    this.divkitJson = divkitJson;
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
                    private String colorDark = "";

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
                    public String getColorDark() {
                        return colorDark;
                    }

                    public void setColorDark(String colorDark) {
                        this.colorDark = colorDark;
                    }
                }

                public static class PlateRuleImpl implements DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule {
                    private int period;
                    private int priority;

                    @Override
                    public int getPeriod() {
                        return period;
                    }

                    public void setPeriod(int period) {
                        this.period = period;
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
            private boolean enabledSet;
            private boolean checkCert;
            private boolean checkCertSet;
            private List<String> urls = new java.util.ArrayList<>();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isCheckCert() {
                return checkCert;
            }

            public void setCheckCert(boolean checkCert) {
                this.checkCert = checkCert;
                this.checkCertSet = true;
            }

            @Override
            public boolean isCheckCertSet() {
                return checkCertSet;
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
            private boolean enabledSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }
        }

        public static class ParentalControlImpl implements DTOConfiguration.Config.ParentalControl {
            private boolean childAuthEnabled;
            private boolean childAuthEnabledSet;
            private boolean enabled;
            private boolean enabledSet;
            private boolean childTrashEnabled;
            private boolean childTrashEnabledSet;
            private boolean parentModeratePlateEnabled;
            private boolean parentModeratePlateEnabledSet;
            private long parentAccountSyncInterval;
            private boolean parentAccountSyncIntervalSet;

            @Override
            public boolean isChildAuthEnabled() {
                return childAuthEnabled;
            }

            public void setChildAuthEnabled(boolean childAuthEnabled) {
                this.childAuthEnabled = childAuthEnabled;
                this.childAuthEnabledSet = true;
            }

            @Override
            public boolean isChildAuthEnabledSet() {
                return childAuthEnabledSet;
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isChildTrashEnabled() {
                return childTrashEnabled;
            }

            public void setChildTrashEnabled(boolean childTrashEnabled) {
                this.childTrashEnabled = childTrashEnabled;
                this.childTrashEnabledSet = true;
            }

            @Override
            public boolean isChildTrashEnabledSet() {
                return childTrashEnabledSet;
            }

            @Override
            public boolean isParentModeratePlateEnabled() {
                return parentModeratePlateEnabled;
            }

            public void setParentModeratePlateEnabled(boolean parentModeratePlateEnabled) {
                this.parentModeratePlateEnabled = parentModeratePlateEnabled;
                this.parentModeratePlateEnabledSet = true;
            }

            @Override
            public boolean isParentModeratePlateEnabledSet() {
                return parentModeratePlateEnabledSet;
            }

            @Override
            public long getParentAccountSyncInterval() {
                return parentAccountSyncInterval;
            }

            public void setParentAccountSyncInterval(long parentAccountSyncInterval) {
                this.parentAccountSyncInterval = parentAccountSyncInterval;
                this.parentAccountSyncIntervalSet = true;
            }

            @Override
            public boolean isParentAccountSyncIntervalSet() {
                return parentAccountSyncIntervalSet;
            }
        }

        public static class PaymentCenterSettingsImpl implements DTOConfiguration.Config.PaymentCenterSettings {
            private String url = "";
            private boolean urlSet;
            private boolean enabledInAccountMenu;
            private boolean enabledInAccountMenuSet;
            private boolean unpaidBillsCounterEnabled;
            private boolean unpaidBillsCounterEnabledSet;
            private int finesLimit;
            private boolean finesLimitSet;
            private int billsLimit;
            private boolean billsLimitSet;
            private boolean qrScannerEnabled;
            private boolean qrScannerEnabledSet;
            private String refreshWebviewAfterScanner = "";
            private boolean refreshWebviewAfterScannerSet;

            @Override
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
                this.urlSet = true;
            }

            @Override
            public boolean isUrlSet() {
                return urlSet;
            }

            @Override
            public boolean isEnabledInAccountMenu() {
                return enabledInAccountMenu;
            }

            public void setEnabledInAccountMenu(boolean enabledInAccountMenu) {
                this.enabledInAccountMenu = enabledInAccountMenu;
                this.enabledInAccountMenuSet = true;
            }

            @Override
            public boolean isEnabledInAccountMenuSet() {
                return enabledInAccountMenuSet;
            }

            @Override
            public boolean isUnpaidBillsCounterEnabled() {
                return unpaidBillsCounterEnabled;
            }

            public void setUnpaidBillsCounterEnabled(boolean unpaidBillsCounterEnabled) {
                this.unpaidBillsCounterEnabled = unpaidBillsCounterEnabled;
                this.unpaidBillsCounterEnabledSet = true;
            }

            @Override
            public boolean isUnpaidBillsCounterEnabledSet() {
                return unpaidBillsCounterEnabledSet;
            }

            @Override
            public int getFinesLimit() {
                return finesLimit;
            }

            public void setFinesLimit(int finesLimit) {
                this.finesLimit = finesLimit;
                this.finesLimitSet = true;
            }

            @Override
            public boolean isFinesLimitSet() {
                return finesLimitSet;
            }

            @Override
            public int getBillsLimit() {
                return billsLimit;
            }

            public void setBillsLimit(int billsLimit) {
                this.billsLimit = billsLimit;
                this.billsLimitSet = true;
            }

            @Override
            public boolean isBillsLimitSet() {
                return billsLimitSet;
            }

            @Override
            public boolean isQrScannerEnabled() {
                return qrScannerEnabled;
            }

            public void setQrScannerEnabled(boolean qrScannerEnabled) {
                this.qrScannerEnabled = qrScannerEnabled;
                this.qrScannerEnabledSet = true;
            }

            @Override
            public boolean isQrScannerEnabledSet() {
                return qrScannerEnabledSet;
            }

            @Override
            public String getRefreshWebviewAfterScanner() {
                return refreshWebviewAfterScanner;
            }

            public void setRefreshWebviewAfterScanner(String refreshWebviewAfterScanner) {
                this.refreshWebviewAfterScanner = refreshWebviewAfterScanner;
                this.refreshWebviewAfterScannerSet = true;
            }

            @Override
            public boolean isRefreshWebviewAfterScannerSet() {
                return refreshWebviewAfterScannerSet;
            }
        }

        public static class PermissionViewDesignImpl implements DTOConfiguration.Config.PermissionViewDesign {
            private boolean withCloseButton;
            private boolean withCloseButtonSet;
            private boolean withSkipButton;
            private boolean withSkipButtonSet;

            @Override
            public boolean isWithCloseButton() {
                return withCloseButton;
            }

            public void setWithCloseButton(boolean withCloseButton) {
                this.withCloseButton = withCloseButton;
                this.withCloseButtonSet = true;
            }

            @Override
            public boolean isWithCloseButtonSet() {
                return withCloseButtonSet;
            }

            @Override
            public boolean isWithSkipButton() {
                return withSkipButton;
            }

            public void setWithSkipButton(boolean withSkipButton) {
                this.withSkipButton = withSkipButton;
                this.withSkipButtonSet = true;
            }

            @Override
            public boolean isWithSkipButtonSet() {
                return withSkipButtonSet;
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
            private boolean plateEnabledSet;
            private String plateTextVariant = "";
            private boolean plateTextVariantSet;
            private boolean highlightEmailEnabled;
            private boolean highlightEmailEnabledSet;

            @Override
            public boolean isPlateEnabled() {
                return plateEnabled;
            }

            public void setPlateEnabled(boolean plateEnabled) {
                this.plateEnabled = plateEnabled;
                this.plateEnabledSet = true;
            }

            @Override
            public boolean isPlateEnabledSet() {
                return plateEnabledSet;
            }

            @Override
            public String getPlateTextVariant() {
                return plateTextVariant;
            }

            public void setPlateTextVariant(String plateTextVariant) {
                this.plateTextVariant = plateTextVariant;
                this.plateTextVariantSet = true;
            }

            @Override
            public boolean isPlateTextVariantSet() {
                return plateTextVariantSet;
            }

            @Override
            public boolean isHighlightEmailEnabled() {
                return highlightEmailEnabled;
            }

            public void setHighlightEmailEnabled(boolean highlightEmailEnabled) {
                this.highlightEmailEnabled = highlightEmailEnabled;
                this.highlightEmailEnabledSet = true;
            }

            @Override
            public boolean isHighlightEmailEnabledSet() {
                return highlightEmailEnabledSet;
            }
        }

        public static class PopularContactSectionImpl implements DTOConfiguration.Config.PopularContactSection {
            private boolean enabled;
            private boolean enabledSet;
            private int contactsAmount;
            private boolean contactsAmountSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public int getContactsAmount() {
                return contactsAmount;
            }

            public void setContactsAmount(int contactsAmount) {
                this.contactsAmount = contactsAmount;
                this.contactsAmountSet = true;
            }

            @Override
            public boolean isContactsAmountSet() {
                return contactsAmountSet;
            }
        }

        public static class PortalImpl implements DTOConfiguration.Config.Portal {
            private boolean portalModeEnabled;
            private boolean portalModeEnabledSet;
            private boolean enabledForNew;
            private boolean enabledForNewSet;
            private int maxFragmentsCount;
            private boolean maxFragmentsCountSet;
            private boolean withPromoDialog;
            private boolean withPromoDialogSet;
            private boolean leaveButtonEnabled;
            private boolean leaveButtonEnabledSet;
            private boolean enterButtonEnabled;
            private boolean enterButtonEnabledSet;
            private String switcherMode = "";
            private boolean switcherModeSet;
            private boolean appsChooserInSettingsEnabled;
            private boolean appsChooserInSettingsEnabledSet;
            private String secretPhrase = "";
            private boolean secretPhraseSet;
            private List<String> enabledAppIds = new java.util.ArrayList<>();
            private String homePageAppId = "";
            private boolean homePageAppIdSet;
            private List<String> prefetchAppIds = new java.util.ArrayList<>();
            private long prefetchAppsTimeout;
            private boolean prefetchAppsTimeoutSet;
            private boolean useLayerTypeRefresh;
            private boolean useLayerTypeRefreshSet;
            private boolean cloudDomainsFilteringEnabled;
            private boolean cloudDomainsFilteringEnabledSet;
            private List<String> fallbackApps = new java.util.ArrayList<>();
            private boolean showDisabledServiceInMenu;
            private boolean showDisabledServiceInMenuSet;
            private DTOConfiguration.Config.Portal.Notifications notifications = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl();
            private boolean notificationsSet;
            private Map<String,String> appForcedPositions = new java.util.HashMap<>();
            private boolean appForcedPositionsSet;
            private List<String> appIdsForChildren = new java.util.ArrayList<>();

            @Override
            public boolean isPortalModeEnabled() {
                return portalModeEnabled;
            }

            public void setPortalModeEnabled(boolean portalModeEnabled) {
                this.portalModeEnabled = portalModeEnabled;
                this.portalModeEnabledSet = true;
            }

            @Override
            public boolean isPortalModeEnabledSet() {
                return portalModeEnabledSet;
            }

            @Override
            public boolean isEnabledForNew() {
                return enabledForNew;
            }

            public void setEnabledForNew(boolean enabledForNew) {
                this.enabledForNew = enabledForNew;
                this.enabledForNewSet = true;
            }

            @Override
            public boolean isEnabledForNewSet() {
                return enabledForNewSet;
            }

            @Override
            public int getMaxFragmentsCount() {
                return maxFragmentsCount;
            }

            public void setMaxFragmentsCount(int maxFragmentsCount) {
                this.maxFragmentsCount = maxFragmentsCount;
                this.maxFragmentsCountSet = true;
            }

            @Override
            public boolean isMaxFragmentsCountSet() {
                return maxFragmentsCountSet;
            }

            @Override
            public boolean isWithPromoDialog() {
                return withPromoDialog;
            }

            public void setWithPromoDialog(boolean withPromoDialog) {
                this.withPromoDialog = withPromoDialog;
                this.withPromoDialogSet = true;
            }

            @Override
            public boolean isWithPromoDialogSet() {
                return withPromoDialogSet;
            }

            @Override
            public boolean isLeaveButtonEnabled() {
                return leaveButtonEnabled;
            }

            public void setLeaveButtonEnabled(boolean leaveButtonEnabled) {
                this.leaveButtonEnabled = leaveButtonEnabled;
                this.leaveButtonEnabledSet = true;
            }

            @Override
            public boolean isLeaveButtonEnabledSet() {
                return leaveButtonEnabledSet;
            }

            @Override
            public boolean isEnterButtonEnabled() {
                return enterButtonEnabled;
            }

            public void setEnterButtonEnabled(boolean enterButtonEnabled) {
                this.enterButtonEnabled = enterButtonEnabled;
                this.enterButtonEnabledSet = true;
            }

            @Override
            public boolean isEnterButtonEnabledSet() {
                return enterButtonEnabledSet;
            }

            @Override
            public String getSwitcherMode() {
                return switcherMode;
            }

            public void setSwitcherMode(String switcherMode) {
                this.switcherMode = switcherMode;
                this.switcherModeSet = true;
            }

            @Override
            public boolean isSwitcherModeSet() {
                return switcherModeSet;
            }

            @Override
            public boolean isAppsChooserInSettingsEnabled() {
                return appsChooserInSettingsEnabled;
            }

            public void setAppsChooserInSettingsEnabled(boolean appsChooserInSettingsEnabled) {
                this.appsChooserInSettingsEnabled = appsChooserInSettingsEnabled;
                this.appsChooserInSettingsEnabledSet = true;
            }

            @Override
            public boolean isAppsChooserInSettingsEnabledSet() {
                return appsChooserInSettingsEnabledSet;
            }

            @Override
            public String getSecretPhrase() {
                return secretPhrase;
            }

            public void setSecretPhrase(String secretPhrase) {
                this.secretPhrase = secretPhrase;
                this.secretPhraseSet = true;
            }

            @Override
            public boolean isSecretPhraseSet() {
                return secretPhraseSet;
            }

            @Override
            public List<String> getEnabledAppIds() {
                return enabledAppIds;
            }

            public void setEnabledAppIds(List<String> enabledAppIds) {
                this.enabledAppIds = enabledAppIds;
            }

            @Override
            public String getHomePageAppId() {
                return homePageAppId;
            }

            public void setHomePageAppId(String homePageAppId) {
                this.homePageAppId = homePageAppId;
                this.homePageAppIdSet = true;
            }

            @Override
            public boolean isHomePageAppIdSet() {
                return homePageAppIdSet;
            }

            @Override
            public List<String> getPrefetchAppIds() {
                return prefetchAppIds;
            }

            public void setPrefetchAppIds(List<String> prefetchAppIds) {
                this.prefetchAppIds = prefetchAppIds;
            }

            @Override
            public long getPrefetchAppsTimeout() {
                return prefetchAppsTimeout;
            }

            public void setPrefetchAppsTimeout(long prefetchAppsTimeout) {
                this.prefetchAppsTimeout = prefetchAppsTimeout;
                this.prefetchAppsTimeoutSet = true;
            }

            @Override
            public boolean isPrefetchAppsTimeoutSet() {
                return prefetchAppsTimeoutSet;
            }

            @Override
            public boolean isUseLayerTypeRefresh() {
                return useLayerTypeRefresh;
            }

            public void setUseLayerTypeRefresh(boolean useLayerTypeRefresh) {
                this.useLayerTypeRefresh = useLayerTypeRefresh;
                this.useLayerTypeRefreshSet = true;
            }

            @Override
            public boolean isUseLayerTypeRefreshSet() {
                return useLayerTypeRefreshSet;
            }

            @Override
            public boolean isCloudDomainsFilteringEnabled() {
                return cloudDomainsFilteringEnabled;
            }

            public void setCloudDomainsFilteringEnabled(boolean cloudDomainsFilteringEnabled) {
                this.cloudDomainsFilteringEnabled = cloudDomainsFilteringEnabled;
                this.cloudDomainsFilteringEnabledSet = true;
            }

            @Override
            public boolean isCloudDomainsFilteringEnabledSet() {
                return cloudDomainsFilteringEnabledSet;
            }

            @Override
            public List<String> getFallbackApps() {
                return fallbackApps;
            }

            public void setFallbackApps(List<String> fallbackApps) {
                this.fallbackApps = fallbackApps;
            }

            @Override
            public boolean isShowDisabledServiceInMenu() {
                return showDisabledServiceInMenu;
            }

            public void setShowDisabledServiceInMenu(boolean showDisabledServiceInMenu) {
                this.showDisabledServiceInMenu = showDisabledServiceInMenu;
                this.showDisabledServiceInMenuSet = true;
            }

            @Override
            public boolean isShowDisabledServiceInMenuSet() {
                return showDisabledServiceInMenuSet;
            }

            @Override
            public DTOConfiguration.Config.Portal.Notifications getNotifications() {
                return notifications;
            }

            public void setNotifications(DTOConfiguration.Config.Portal.Notifications notifications) {
                this.notifications = notifications;
                this.notificationsSet = true;
            }

            @Override
            public boolean isNotificationsSet() {
                return notificationsSet;
            }

            @Override
            public Map<String,String> getAppForcedPositions() {
                return appForcedPositions;
            }

            public void setAppForcedPositions(Map<String,String> appForcedPositions) {
                this.appForcedPositions = appForcedPositions;
                this.appForcedPositionsSet = true;
            }

            @Override
            public boolean isAppForcedPositionsSet() {
                return appForcedPositionsSet;
            }

            @Override
            public List<String> getAppIdsForChildren() {
                return appIdsForChildren;
            }

            public void setAppIdsForChildren(List<String> appIdsForChildren) {
                this.appIdsForChildren = appIdsForChildren;
            }

            public static class NotificationsImpl implements DTOConfiguration.Config.Portal.Notifications {
                private DTOConfiguration.Config.Portal.Notifications.Experiment experiment = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.ExperimentImpl();
                private boolean experimentSet;
                private boolean summaryTextEnabled;
                private boolean summaryTextEnabledSet;
                private boolean uniqueAppIconsEnabled;
                private boolean uniqueAppIconsEnabledSet;
                private String enabled = "";
                private boolean enabledSet;
                private List<String> mutedApps = new java.util.ArrayList<>();
                private List<String> paramsFromDlToSendInAnalytic = new java.util.ArrayList<>();
                private List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings> tagSettings = new java.util.ArrayList<>();
                private String appsFilter = "";

                @Override
                public DTOConfiguration.Config.Portal.Notifications.Experiment getExperiment() {
                    return experiment;
                }

                public void setExperiment(DTOConfiguration.Config.Portal.Notifications.Experiment experiment) {
                    this.experiment = experiment;
                    this.experimentSet = true;
                }

                @Override
                public boolean isExperimentSet() {
                    return experimentSet;
                }

                @Override
                public boolean isSummaryTextEnabled() {
                    return summaryTextEnabled;
                }

                public void setSummaryTextEnabled(boolean summaryTextEnabled) {
                    this.summaryTextEnabled = summaryTextEnabled;
                    this.summaryTextEnabledSet = true;
                }

                @Override
                public boolean isSummaryTextEnabledSet() {
                    return summaryTextEnabledSet;
                }

                @Override
                public boolean isUniqueAppIconsEnabled() {
                    return uniqueAppIconsEnabled;
                }

                public void setUniqueAppIconsEnabled(boolean uniqueAppIconsEnabled) {
                    this.uniqueAppIconsEnabled = uniqueAppIconsEnabled;
                    this.uniqueAppIconsEnabledSet = true;
                }

                @Override
                public boolean isUniqueAppIconsEnabledSet() {
                    return uniqueAppIconsEnabledSet;
                }

                @Override
                public String getEnabled() {
                    return enabled;
                }

                public void setEnabled(String enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public List<String> getMutedApps() {
                    return mutedApps;
                }

                public void setMutedApps(List<String> mutedApps) {
                    this.mutedApps = mutedApps;
                }

                @Override
                public List<String> getParamsFromDlToSendInAnalytic() {
                    return paramsFromDlToSendInAnalytic;
                }

                public void setParamsFromDlToSendInAnalytic(List<String> paramsFromDlToSendInAnalytic) {
                    this.paramsFromDlToSendInAnalytic = paramsFromDlToSendInAnalytic;
                }

                @Override
                public List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings> getTagSettings() {
                    return tagSettings;
                }

                public void setTagSettings(List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings> tagSettings) {
                    this.tagSettings = tagSettings;
                }

                @Override
                public String getAppsFilter() {
                    return appsFilter;
                }

                public void setAppsFilter(String appsFilter) {
                    this.appsFilter = appsFilter;
                }

                public static class ExperimentImpl implements DTOConfiguration.Config.Portal.Notifications.Experiment {
                    private String appId = "";
                    private boolean appIdSet;
                    private String experimentId = "";
                    private boolean experimentIdSet;
                    private String experimentChannelName = "";
                    private boolean experimentChannelNameSet;
                    private String importance = "";
                    private boolean importanceSet;
                    private boolean soundEnabled;
                    private boolean soundEnabledSet;
                    private boolean vibrationEnabled;
                    private boolean vibrationEnabledSet;

                    @Override
                    public String getAppId() {
                        return appId;
                    }

                    public void setAppId(String appId) {
                        this.appId = appId;
                        this.appIdSet = true;
                    }

                    @Override
                    public boolean isAppIdSet() {
                        return appIdSet;
                    }

                    @Override
                    public String getExperimentId() {
                        return experimentId;
                    }

                    public void setExperimentId(String experimentId) {
                        this.experimentId = experimentId;
                        this.experimentIdSet = true;
                    }

                    @Override
                    public boolean isExperimentIdSet() {
                        return experimentIdSet;
                    }

                    @Override
                    public String getExperimentChannelName() {
                        return experimentChannelName;
                    }

                    public void setExperimentChannelName(String experimentChannelName) {
                        this.experimentChannelName = experimentChannelName;
                        this.experimentChannelNameSet = true;
                    }

                    @Override
                    public boolean isExperimentChannelNameSet() {
                        return experimentChannelNameSet;
                    }

                    @Override
                    public String getImportance() {
                        return importance;
                    }

                    public void setImportance(String importance) {
                        this.importance = importance;
                        this.importanceSet = true;
                    }

                    @Override
                    public boolean isImportanceSet() {
                        return importanceSet;
                    }

                    @Override
                    public boolean isSoundEnabled() {
                        return soundEnabled;
                    }

                    public void setSoundEnabled(boolean soundEnabled) {
                        this.soundEnabled = soundEnabled;
                        this.soundEnabledSet = true;
                    }

                    @Override
                    public boolean isSoundEnabledSet() {
                        return soundEnabledSet;
                    }

                    @Override
                    public boolean isVibrationEnabled() {
                        return vibrationEnabled;
                    }

                    public void setVibrationEnabled(boolean vibrationEnabled) {
                        this.vibrationEnabled = vibrationEnabled;
                        this.vibrationEnabledSet = true;
                    }

                    @Override
                    public boolean isVibrationEnabledSet() {
                        return vibrationEnabledSet;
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
            private List<DTOConfiguration.Config.Promo.CommonRulesBase> commonRules = new java.util.ArrayList<>();
            private List<DTOConfiguration.Config.Promo.PromoPlate> plates = new java.util.ArrayList<>();

            @Override
            public List<DTOConfiguration.Config.Promo.CommonRulesBase> getCommonRules() {
                return commonRules;
            }

            public void setCommonRules(List<DTOConfiguration.Config.Promo.CommonRulesBase> commonRules) {
                this.commonRules = commonRules;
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
                private String from = "";
                private String to = "";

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
                    private String key = "";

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

                    @Override
                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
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
                private List<String> days = new java.util.ArrayList<>();
                private int max;
                private int min;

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
                public List<String> getDays() {
                    return days;
                }

                public void setDays(List<String> days) {
                    this.days = days;
                }

                @Override
                public int getMax() {
                    return max;
                }

                public void setMax(int max) {
                    this.max = max;
                }

                @Override
                public int getMin() {
                    return min;
                }

                public void setMin(int min) {
                    this.min = min;
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitDaySequence(this);
                }
            }

            public static class CommonRulesExpressionImpl implements DTOConfiguration.Config.Promo.CommonRulesExpression {
                private String value = "";

                @Override
                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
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
                private int min;
                private Integer delay = 0;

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
                public int getMin() {
                    return min;
                }

                public void setMin(int min) {
                    this.min = min;
                }

                @Override
                public Integer getDelay() {
                    return delay;
                }

                public void setDelay(Integer delay) {
                    this.delay = delay;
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
                private String theme = "";
                private String image = "";
                private String avatar = "";
                private String backgroundImage = "";
                private String backgroundColor = "";
                private String header = "";
                private String text = "";
                private String textAccent = "";
                private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton primaryButton = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl();
                private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton secondaryButton = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl();
                private DTOConfiguration.Config.Promo.PromoPlate.CloseButton closeButton = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl();
                private List<DTOConfiguration.Config.Promo.PromoPlate.Statistics> statistics = new java.util.ArrayList<>();
                private String analyticsId = "";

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
                public String getTheme() {
                    return theme;
                }

                public void setTheme(String theme) {
                    this.theme = theme;
                }

                @Override
                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                @Override
                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                @Override
                public String getBackgroundImage() {
                    return backgroundImage;
                }

                public void setBackgroundImage(String backgroundImage) {
                    this.backgroundImage = backgroundImage;
                }

                @Override
                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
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
                public String getTextAccent() {
                    return textAccent;
                }

                public void setTextAccent(String textAccent) {
                    this.textAccent = textAccent;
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

                @Override
                public String getAnalyticsId() {
                    return analyticsId;
                }

                public void setAnalyticsId(String analyticsId) {
                    this.analyticsId = analyticsId;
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
                            private String componentClassName = "";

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

                            @Override
                            public String getComponentClassName() {
                                return componentClassName;
                            }

                            public void setComponentClassName(String componentClassName) {
                                this.componentClassName = componentClassName;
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
                            public boolean getAppendGet() {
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
                            private String category = "";
                            private String mimeType = "";
                            private String className = "";
                            private String packageName = "";
                            private List<Map<String,String>> extras = new java.util.ArrayList<>();
                            private String componentClassName = "";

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
                            public String getCategory() {
                                return category;
                            }

                            public void setCategory(String category) {
                                this.category = category;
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

                            @Override
                            public String getComponentClassName() {
                                return componentClassName;
                            }

                            public void setComponentClassName(String componentClassName) {
                                this.componentClassName = componentClassName;
                            }
                        }

                        public static class PrimaryPlateButtonLinkImpl implements DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink {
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
                            public boolean getAppendGet() {
                                return appendGet;
                            }

                            public void setAppendGet(boolean appendGet) {
                                this.appendGet = appendGet;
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
                    private int max;
                    private int min;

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
                    public int getMax() {
                        return max;
                    }

                    public void setMax(int max) {
                        this.max = max;
                    }

                    @Override
                    public int getMin() {
                        return min;
                    }

                    public void setMin(int min) {
                        this.min = min;
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitDaySequence(this);
                    }
                }

                public static class RulesExpressionImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesExpression {
                    private String value = "";

                    @Override
                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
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
                    private int min;
                    private Integer delay = 0;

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
                    public int getMin() {
                        return min;
                    }

                    public void setMin(int min) {
                        this.min = min;
                    }

                    @Override
                    public Integer getDelay() {
                        return delay;
                    }

                    public void setDelay(Integer delay) {
                        this.delay = delay;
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
                            private String componentClassName = "";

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

                            @Override
                            public String getComponentClassName() {
                                return componentClassName;
                            }

                            public void setComponentClassName(String componentClassName) {
                                this.componentClassName = componentClassName;
                            }
                        }

                        public static class SecondaryPlateButtonLinkImpl implements DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink {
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
                            public boolean getAppendGet() {
                                return appendGet;
                            }

                            public void setAppendGet(boolean appendGet) {
                                this.appendGet = appendGet;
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
            private boolean enabled;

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

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public static class PromoFeatureConditionsImpl implements DTOConfiguration.Config.PromoFeatureConfig.PromoFeatureConditions {
                private String variable = "";
                private String clause = "";
                private String value = "";
                private String operation = "";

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

                @Override
                public String getOperation() {
                    return operation;
                }

                public void setOperation(String operation) {
                    this.operation = operation;
                }
            }
        }

        public static class PulseImpl implements DTOConfiguration.Config.Pulse {
            private String uaSuffix = "";
            private boolean uaSuffixSet;
            private int newsLimit;
            private boolean newsLimitSet;
            private List<DTOConfiguration.Config.Pulse.UrlParam> urlParam = new java.util.ArrayList<>();
            private boolean alphaEnabled;
            private boolean alphaEnabledSet;
            private long feedTtl;
            private boolean feedTtlSet;
            private boolean adsEnabled;
            private boolean adsEnabledSet;
            private int plateProviderItemsCount;
            private boolean plateProviderItemsCountSet;
            private boolean olympiadInformerEnabled;
            private boolean olympiadInformerEnabledSet;
            private String olympiadInformerUrl = "";
            private boolean olympiadInformerUrlSet;
            private boolean subscriptionSettingsEnabled;
            private boolean subscriptionSettingsEnabledSet;
            private String informerUrl = "";

            @Override
            public String getUaSuffix() {
                return uaSuffix;
            }

            public void setUaSuffix(String uaSuffix) {
                this.uaSuffix = uaSuffix;
                this.uaSuffixSet = true;
            }

            @Override
            public boolean isUaSuffixSet() {
                return uaSuffixSet;
            }

            @Override
            public int getNewsLimit() {
                return newsLimit;
            }

            public void setNewsLimit(int newsLimit) {
                this.newsLimit = newsLimit;
                this.newsLimitSet = true;
            }

            @Override
            public boolean isNewsLimitSet() {
                return newsLimitSet;
            }

            @Override
            public List<DTOConfiguration.Config.Pulse.UrlParam> getUrlParam() {
                return urlParam;
            }

            public void setUrlParam(List<DTOConfiguration.Config.Pulse.UrlParam> urlParam) {
                this.urlParam = urlParam;
            }

            @Override
            public boolean isAlphaEnabled() {
                return alphaEnabled;
            }

            public void setAlphaEnabled(boolean alphaEnabled) {
                this.alphaEnabled = alphaEnabled;
                this.alphaEnabledSet = true;
            }

            @Override
            public boolean isAlphaEnabledSet() {
                return alphaEnabledSet;
            }

            @Override
            public long getFeedTtl() {
                return feedTtl;
            }

            public void setFeedTtl(long feedTtl) {
                this.feedTtl = feedTtl;
                this.feedTtlSet = true;
            }

            @Override
            public boolean isFeedTtlSet() {
                return feedTtlSet;
            }

            @Override
            public boolean isAdsEnabled() {
                return adsEnabled;
            }

            public void setAdsEnabled(boolean adsEnabled) {
                this.adsEnabled = adsEnabled;
                this.adsEnabledSet = true;
            }

            @Override
            public boolean isAdsEnabledSet() {
                return adsEnabledSet;
            }

            @Override
            public int getPlateProviderItemsCount() {
                return plateProviderItemsCount;
            }

            public void setPlateProviderItemsCount(int plateProviderItemsCount) {
                this.plateProviderItemsCount = plateProviderItemsCount;
                this.plateProviderItemsCountSet = true;
            }

            @Override
            public boolean isPlateProviderItemsCountSet() {
                return plateProviderItemsCountSet;
            }

            @Override
            public boolean isOlympiadInformerEnabled() {
                return olympiadInformerEnabled;
            }

            public void setOlympiadInformerEnabled(boolean olympiadInformerEnabled) {
                this.olympiadInformerEnabled = olympiadInformerEnabled;
                this.olympiadInformerEnabledSet = true;
            }

            @Override
            public boolean isOlympiadInformerEnabledSet() {
                return olympiadInformerEnabledSet;
            }

            @Override
            public String getOlympiadInformerUrl() {
                return olympiadInformerUrl;
            }

            public void setOlympiadInformerUrl(String olympiadInformerUrl) {
                this.olympiadInformerUrl = olympiadInformerUrl;
                this.olympiadInformerUrlSet = true;
            }

            @Override
            public boolean isOlympiadInformerUrlSet() {
                return olympiadInformerUrlSet;
            }

            @Override
            public boolean isSubscriptionSettingsEnabled() {
                return subscriptionSettingsEnabled;
            }

            public void setSubscriptionSettingsEnabled(boolean subscriptionSettingsEnabled) {
                this.subscriptionSettingsEnabled = subscriptionSettingsEnabled;
                this.subscriptionSettingsEnabledSet = true;
            }

            @Override
            public boolean isSubscriptionSettingsEnabledSet() {
                return subscriptionSettingsEnabledSet;
            }

            @Override
            public String getInformerUrl() {
                return informerUrl;
            }

            public void setInformerUrl(String informerUrl) {
                this.informerUrl = informerUrl;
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
            private List<Integer> ids = new java.util.ArrayList<>();

            @Override
            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            @Override
            public List<Integer> getIds() {
                return ids;
            }

            public void setIds(List<Integer> ids) {
                this.ids = ids;
            }
        }

        public static class PushPromoConfigImpl implements DTOConfiguration.Config.PushPromoConfig {
            private boolean plateEnabled;
            private boolean plateEnabledSet;
            private int daysDelayIfNotEnabledPush;
            private boolean daysDelayIfNotEnabledPushSet;

            @Override
            public boolean isPlateEnabled() {
                return plateEnabled;
            }

            public void setPlateEnabled(boolean plateEnabled) {
                this.plateEnabled = plateEnabled;
                this.plateEnabledSet = true;
            }

            @Override
            public boolean isPlateEnabledSet() {
                return plateEnabledSet;
            }

            @Override
            public int getDaysDelayIfNotEnabledPush() {
                return daysDelayIfNotEnabledPush;
            }

            public void setDaysDelayIfNotEnabledPush(int daysDelayIfNotEnabledPush) {
                this.daysDelayIfNotEnabledPush = daysDelayIfNotEnabledPush;
                this.daysDelayIfNotEnabledPushSet = true;
            }

            @Override
            public boolean isDaysDelayIfNotEnabledPushSet() {
                return daysDelayIfNotEnabledPushSet;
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
            private boolean webAuthEnabledSet;
            private boolean showConfirmWarning;
            private boolean showConfirmWarningSet;
            private boolean showDomainWarning;
            private boolean showDomainWarningSet;
            private String helpNoAccount = "";
            private boolean helpNoAccountSet;

            @Override
            public boolean isWebAuthEnabled() {
                return webAuthEnabled;
            }

            public void setWebAuthEnabled(boolean webAuthEnabled) {
                this.webAuthEnabled = webAuthEnabled;
                this.webAuthEnabledSet = true;
            }

            @Override
            public boolean isWebAuthEnabledSet() {
                return webAuthEnabledSet;
            }

            @Override
            public boolean isShowConfirmWarning() {
                return showConfirmWarning;
            }

            public void setShowConfirmWarning(boolean showConfirmWarning) {
                this.showConfirmWarning = showConfirmWarning;
                this.showConfirmWarningSet = true;
            }

            @Override
            public boolean isShowConfirmWarningSet() {
                return showConfirmWarningSet;
            }

            @Override
            public boolean isShowDomainWarning() {
                return showDomainWarning;
            }

            public void setShowDomainWarning(boolean showDomainWarning) {
                this.showDomainWarning = showDomainWarning;
                this.showDomainWarningSet = true;
            }

            @Override
            public boolean isShowDomainWarningSet() {
                return showDomainWarningSet;
            }

            @Override
            public String getHelpNoAccount() {
                return helpNoAccount;
            }

            public void setHelpNoAccount(String helpNoAccount) {
                this.helpNoAccount = helpNoAccount;
                this.helpNoAccountSet = true;
            }

            @Override
            public boolean isHelpNoAccountSet() {
                return helpNoAccountSet;
            }
        }

        public static class QuickActionSwipeRightImpl implements DTOConfiguration.Config.QuickActionSwipeRight {
            private boolean enabled;
            private boolean enabledSet;
            private boolean vibrate;
            private boolean vibrateSet;
            private String defaultAction = "";
            private boolean defaultActionSet;
            private boolean enabledForCustomArchiveFolders;
            private boolean enabledForCustomArchiveFoldersSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isVibrate() {
                return vibrate;
            }

            public void setVibrate(boolean vibrate) {
                this.vibrate = vibrate;
                this.vibrateSet = true;
            }

            @Override
            public boolean isVibrateSet() {
                return vibrateSet;
            }

            @Override
            public String getDefaultAction() {
                return defaultAction;
            }

            public void setDefaultAction(String defaultAction) {
                this.defaultAction = defaultAction;
                this.defaultActionSet = true;
            }

            @Override
            public boolean isDefaultActionSet() {
                return defaultActionSet;
            }

            @Override
            public boolean isEnabledForCustomArchiveFolders() {
                return enabledForCustomArchiveFolders;
            }

            public void setEnabledForCustomArchiveFolders(boolean enabledForCustomArchiveFolders) {
                this.enabledForCustomArchiveFolders = enabledForCustomArchiveFolders;
                this.enabledForCustomArchiveFoldersSet = true;
            }

            @Override
            public boolean isEnabledForCustomArchiveFoldersSet() {
                return enabledForCustomArchiveFoldersSet;
            }
        }

        public static class QuickActionsTutorialImpl implements DTOConfiguration.Config.QuickActionsTutorial {
            private boolean enabled;
            private boolean enabledSet;
            private int startCounter;
            private boolean startCounterSet;
            private String tutorialDesignName = "";
            private boolean tutorialDesignNameSet;
            private String designName = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public int getStartCounter() {
                return startCounter;
            }

            public void setStartCounter(int startCounter) {
                this.startCounter = startCounter;
                this.startCounterSet = true;
            }

            @Override
            public boolean isStartCounterSet() {
                return startCounterSet;
            }

            @Override
            public String getTutorialDesignName() {
                return tutorialDesignName;
            }

            public void setTutorialDesignName(String tutorialDesignName) {
                this.tutorialDesignName = tutorialDesignName;
                this.tutorialDesignNameSet = true;
            }

            @Override
            public boolean isTutorialDesignNameSet() {
                return tutorialDesignNameSet;
            }

            @Override
            public String getDesignName() {
                return designName;
            }

            public void setDesignName(String designName) {
                this.designName = designName;
            }
        }

        public static class RedesignPaymentPlatesImpl implements DTOConfiguration.Config.RedesignPaymentPlates {
            private List<String> enabled = new java.util.ArrayList<>();
            private boolean mapEnabled;
            private boolean mapEnabledSet;
            private int mapZoom;
            private boolean mapZoomSet;
            private String mapUrl = "";
            private boolean mapUrlSet;
            private String photos = "";
            private boolean photosSet;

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
                this.mapEnabledSet = true;
            }

            @Override
            public boolean isMapEnabledSet() {
                return mapEnabledSet;
            }

            @Override
            public int getMapZoom() {
                return mapZoom;
            }

            public void setMapZoom(int mapZoom) {
                this.mapZoom = mapZoom;
                this.mapZoomSet = true;
            }

            @Override
            public boolean isMapZoomSet() {
                return mapZoomSet;
            }

            @Override
            public String getMapUrl() {
                return mapUrl;
            }

            public void setMapUrl(String mapUrl) {
                this.mapUrl = mapUrl;
                this.mapUrlSet = true;
            }

            @Override
            public boolean isMapUrlSet() {
                return mapUrlSet;
            }

            @Override
            public String getPhotos() {
                return photos;
            }

            public void setPhotos(String photos) {
                this.photos = photos;
                this.photosSet = true;
            }

            @Override
            public boolean isPhotosSet() {
                return photosSet;
            }
        }

        public static class RegFlowImpl implements DTOConfiguration.Config.RegFlow {
            private boolean useTabs;
            private boolean useTabsSet;
            private String childEulaUrl = "";
            private boolean childEulaUrlSet;

            @Override
            public boolean isUseTabs() {
                return useTabs;
            }

            public void setUseTabs(boolean useTabs) {
                this.useTabs = useTabs;
                this.useTabsSet = true;
            }

            @Override
            public boolean isUseTabsSet() {
                return useTabsSet;
            }

            @Override
            public String getChildEulaUrl() {
                return childEulaUrl;
            }

            public void setChildEulaUrl(String childEulaUrl) {
                this.childEulaUrl = childEulaUrl;
                this.childEulaUrlSet = true;
            }

            @Override
            public boolean isChildEulaUrlSet() {
                return childEulaUrlSet;
            }
        }

        public static class ResourcesImpl implements DTOConfiguration.Config.Resources {
            private boolean overridden;
            private boolean overriddenSet;
            private List<DTOConfiguration.Config.Resources.Drawable> drawables = new java.util.ArrayList<>();
            private List<DTOConfiguration.Config.Resources.Strings> strings = new java.util.ArrayList<>();

            @Override
            public boolean isOverridden() {
                return overridden;
            }

            public void setOverridden(boolean overridden) {
                this.overridden = overridden;
                this.overriddenSet = true;
            }

            @Override
            public boolean isOverriddenSet() {
                return overriddenSet;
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
                private List<String> languages = new java.util.ArrayList<>();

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

                @Override
                public List<String> getLanguages() {
                    return languages;
                }

                public void setLanguages(List<String> languages) {
                    this.languages = languages;
                }
            }
        }

        public static class RestoreAuthFlowConfigImpl implements DTOConfiguration.Config.RestoreAuthFlowConfig {
            private boolean enabled;
            private boolean enabledSet;
            private int minimumDelay;
            private boolean minimumDelaySet;
            private List<Integer> timePoints = new java.util.ArrayList<>();
            private boolean forceServiceChooser;
            private boolean forceServiceChooserSet;
            private int maxShowLimit;
            private boolean maxShowLimitSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public int getMinimumDelay() {
                return minimumDelay;
            }

            public void setMinimumDelay(int minimumDelay) {
                this.minimumDelay = minimumDelay;
                this.minimumDelaySet = true;
            }

            @Override
            public boolean isMinimumDelaySet() {
                return minimumDelaySet;
            }

            @Override
            public List<Integer> getTimePoints() {
                return timePoints;
            }

            public void setTimePoints(List<Integer> timePoints) {
                this.timePoints = timePoints;
            }

            @Override
            public boolean isForceServiceChooser() {
                return forceServiceChooser;
            }

            public void setForceServiceChooser(boolean forceServiceChooser) {
                this.forceServiceChooser = forceServiceChooser;
                this.forceServiceChooserSet = true;
            }

            @Override
            public boolean isForceServiceChooserSet() {
                return forceServiceChooserSet;
            }

            @Override
            public int getMaxShowLimit() {
                return maxShowLimit;
            }

            public void setMaxShowLimit(int maxShowLimit) {
                this.maxShowLimit = maxShowLimit;
                this.maxShowLimitSet = true;
            }

            @Override
            public boolean isMaxShowLimitSet() {
                return maxShowLimitSet;
            }
        }

        public static class RustoreSdkImpl implements DTOConfiguration.Config.RustoreSdk {
            private boolean initPushSdk;
            private boolean initPushSdkSet;
            private boolean initPushSdkForAllApps;
            private boolean initPushSdkForAllAppsSet;
            private String pushProjectId = "";
            private boolean pushProjectIdSet;
            private boolean pushAnalyticsEnabled;
            private boolean pushAnalyticsEnabledSet;
            private DTOConfiguration.Config.RustoreSdk.ShowPushConfig showPushConfig = new DTOConfigurationImpl.ConfigImpl.RustoreSdkImpl.ShowPushConfigImpl();
            private boolean showPushConfigSet;
            private String preferredHost = "";
            private boolean preferredHostSet;
            private String projectId = "";

            @Override
            public boolean isInitPushSdk() {
                return initPushSdk;
            }

            public void setInitPushSdk(boolean initPushSdk) {
                this.initPushSdk = initPushSdk;
                this.initPushSdkSet = true;
            }

            @Override
            public boolean isInitPushSdkSet() {
                return initPushSdkSet;
            }

            @Override
            public boolean isInitPushSdkForAllApps() {
                return initPushSdkForAllApps;
            }

            public void setInitPushSdkForAllApps(boolean initPushSdkForAllApps) {
                this.initPushSdkForAllApps = initPushSdkForAllApps;
                this.initPushSdkForAllAppsSet = true;
            }

            @Override
            public boolean isInitPushSdkForAllAppsSet() {
                return initPushSdkForAllAppsSet;
            }

            @Override
            public String getPushProjectId() {
                return pushProjectId;
            }

            public void setPushProjectId(String pushProjectId) {
                this.pushProjectId = pushProjectId;
                this.pushProjectIdSet = true;
            }

            @Override
            public boolean isPushProjectIdSet() {
                return pushProjectIdSet;
            }

            @Override
            public boolean isPushAnalyticsEnabled() {
                return pushAnalyticsEnabled;
            }

            public void setPushAnalyticsEnabled(boolean pushAnalyticsEnabled) {
                this.pushAnalyticsEnabled = pushAnalyticsEnabled;
                this.pushAnalyticsEnabledSet = true;
            }

            @Override
            public boolean isPushAnalyticsEnabledSet() {
                return pushAnalyticsEnabledSet;
            }

            @Override
            public DTOConfiguration.Config.RustoreSdk.ShowPushConfig getShowPushConfig() {
                return showPushConfig;
            }

            public void setShowPushConfig(DTOConfiguration.Config.RustoreSdk.ShowPushConfig showPushConfig) {
                this.showPushConfig = showPushConfig;
                this.showPushConfigSet = true;
            }

            @Override
            public boolean isShowPushConfigSet() {
                return showPushConfigSet;
            }

            @Override
            public String getPreferredHost() {
                return preferredHost;
            }

            public void setPreferredHost(String preferredHost) {
                this.preferredHost = preferredHost;
                this.preferredHostSet = true;
            }

            @Override
            public boolean isPreferredHostSet() {
                return preferredHostSet;
            }

            @Override
            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public static class ShowPushConfigImpl implements DTOConfiguration.Config.RustoreSdk.ShowPushConfig {
                private boolean enabled;
                private boolean enabledSet;
                private long rustoreMinVersion;
                private boolean rustoreMinVersionSet;
                private boolean hostBgPermissionRequired;
                private boolean hostBgPermissionRequiredSet;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public long getRustoreMinVersion() {
                    return rustoreMinVersion;
                }

                public void setRustoreMinVersion(long rustoreMinVersion) {
                    this.rustoreMinVersion = rustoreMinVersion;
                    this.rustoreMinVersionSet = true;
                }

                @Override
                public boolean isRustoreMinVersionSet() {
                    return rustoreMinVersionSet;
                }

                @Override
                public boolean isHostBgPermissionRequired() {
                    return hostBgPermissionRequired;
                }

                public void setHostBgPermissionRequired(boolean hostBgPermissionRequired) {
                    this.hostBgPermissionRequired = hostBgPermissionRequired;
                    this.hostBgPermissionRequiredSet = true;
                }

                @Override
                public boolean isHostBgPermissionRequiredSet() {
                    return hostBgPermissionRequiredSet;
                }
            }
        }

        public static class ScheduleSendConfigImpl implements DTOConfiguration.Config.ScheduleSendConfig {
            private boolean scheduleSend;
            private boolean scheduleSendSet;
            private String defaultTab = "";
            private boolean defaultTabSet;
            private Integer delay = 0;
            private boolean delaySet;
            private boolean enabled;

            @Override
            public boolean isScheduleSend() {
                return scheduleSend;
            }

            public void setScheduleSend(boolean scheduleSend) {
                this.scheduleSend = scheduleSend;
                this.scheduleSendSet = true;
            }

            @Override
            public boolean isScheduleSendSet() {
                return scheduleSendSet;
            }

            @Override
            public String getDefaultTab() {
                return defaultTab;
            }

            public void setDefaultTab(String defaultTab) {
                this.defaultTab = defaultTab;
                this.defaultTabSet = true;
            }

            @Override
            public boolean isDefaultTabSet() {
                return defaultTabSet;
            }

            @Override
            public Integer getDelay() {
                return delay;
            }

            public void setDelay(Integer delay) {
                this.delay = delay;
                this.delaySet = true;
            }

            @Override
            public boolean isDelaySet() {
                return delaySet;
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }

        public static class SearchImpl implements DTOConfiguration.Config.Search {
            private boolean requestAnalyticsEnabled;
            private boolean requestAnalyticsEnabledSet;
            private List<String> singleSearchTabs = new java.util.ArrayList<>();
            private boolean sitesSearchEnabled;
            private boolean sitesSearchEnabledSet;
            private boolean mailOfflineSearchEnabled;
            private boolean mailOfflineSearchEnabledSet;
            private boolean forceOldMailSearch;
            private boolean forceOldMailSearchSet;
            private boolean useNewSearchIcon;
            private boolean useNewSearchIconSet;
            private boolean newMailsSearchEnabled;
            private boolean newMailsSearchEnabledSet;
            private boolean orderByParamEnabled;
            private boolean orderByParamEnabledSet;
            private boolean analyticsForApiEnabled;
            private boolean analyticsForApiEnabledSet;

            @Override
            public boolean isRequestAnalyticsEnabled() {
                return requestAnalyticsEnabled;
            }

            public void setRequestAnalyticsEnabled(boolean requestAnalyticsEnabled) {
                this.requestAnalyticsEnabled = requestAnalyticsEnabled;
                this.requestAnalyticsEnabledSet = true;
            }

            @Override
            public boolean isRequestAnalyticsEnabledSet() {
                return requestAnalyticsEnabledSet;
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
                this.sitesSearchEnabledSet = true;
            }

            @Override
            public boolean isSitesSearchEnabledSet() {
                return sitesSearchEnabledSet;
            }

            @Override
            public boolean isMailOfflineSearchEnabled() {
                return mailOfflineSearchEnabled;
            }

            public void setMailOfflineSearchEnabled(boolean mailOfflineSearchEnabled) {
                this.mailOfflineSearchEnabled = mailOfflineSearchEnabled;
                this.mailOfflineSearchEnabledSet = true;
            }

            @Override
            public boolean isMailOfflineSearchEnabledSet() {
                return mailOfflineSearchEnabledSet;
            }

            @Override
            public boolean isForceOldMailSearch() {
                return forceOldMailSearch;
            }

            public void setForceOldMailSearch(boolean forceOldMailSearch) {
                this.forceOldMailSearch = forceOldMailSearch;
                this.forceOldMailSearchSet = true;
            }

            @Override
            public boolean isForceOldMailSearchSet() {
                return forceOldMailSearchSet;
            }

            @Override
            public boolean isUseNewSearchIcon() {
                return useNewSearchIcon;
            }

            public void setUseNewSearchIcon(boolean useNewSearchIcon) {
                this.useNewSearchIcon = useNewSearchIcon;
                this.useNewSearchIconSet = true;
            }

            @Override
            public boolean isUseNewSearchIconSet() {
                return useNewSearchIconSet;
            }

            @Override
            public boolean isNewMailsSearchEnabled() {
                return newMailsSearchEnabled;
            }

            public void setNewMailsSearchEnabled(boolean newMailsSearchEnabled) {
                this.newMailsSearchEnabled = newMailsSearchEnabled;
                this.newMailsSearchEnabledSet = true;
            }

            @Override
            public boolean isNewMailsSearchEnabledSet() {
                return newMailsSearchEnabledSet;
            }

            @Override
            public boolean isOrderByParamEnabled() {
                return orderByParamEnabled;
            }

            public void setOrderByParamEnabled(boolean orderByParamEnabled) {
                this.orderByParamEnabled = orderByParamEnabled;
                this.orderByParamEnabledSet = true;
            }

            @Override
            public boolean isOrderByParamEnabledSet() {
                return orderByParamEnabledSet;
            }

            @Override
            public boolean isAnalyticsForApiEnabled() {
                return analyticsForApiEnabled;
            }

            public void setAnalyticsForApiEnabled(boolean analyticsForApiEnabled) {
                this.analyticsForApiEnabled = analyticsForApiEnabled;
                this.analyticsForApiEnabledSet = true;
            }

            @Override
            public boolean isAnalyticsForApiEnabledSet() {
                return analyticsForApiEnabledSet;
            }
        }

        public static class SecurityCheckupImpl implements DTOConfiguration.Config.SecurityCheckup {
            private boolean showPromo;
            private boolean showPromoSet;
            private int daysAfterRegistration;
            private boolean daysAfterRegistrationSet;
            private int showPeriodDays;
            private boolean showPeriodDaysSet;
            private int helperAwaitTimeoutMs;
            private boolean helperAwaitTimeoutMsSet;

            @Override
            public boolean isShowPromo() {
                return showPromo;
            }

            public void setShowPromo(boolean showPromo) {
                this.showPromo = showPromo;
                this.showPromoSet = true;
            }

            @Override
            public boolean isShowPromoSet() {
                return showPromoSet;
            }

            @Override
            public int getDaysAfterRegistration() {
                return daysAfterRegistration;
            }

            public void setDaysAfterRegistration(int daysAfterRegistration) {
                this.daysAfterRegistration = daysAfterRegistration;
                this.daysAfterRegistrationSet = true;
            }

            @Override
            public boolean isDaysAfterRegistrationSet() {
                return daysAfterRegistrationSet;
            }

            @Override
            public int getShowPeriodDays() {
                return showPeriodDays;
            }

            public void setShowPeriodDays(int showPeriodDays) {
                this.showPeriodDays = showPeriodDays;
                this.showPeriodDaysSet = true;
            }

            @Override
            public boolean isShowPeriodDaysSet() {
                return showPeriodDaysSet;
            }

            @Override
            public int getHelperAwaitTimeoutMs() {
                return helperAwaitTimeoutMs;
            }

            public void setHelperAwaitTimeoutMs(int helperAwaitTimeoutMs) {
                this.helperAwaitTimeoutMs = helperAwaitTimeoutMs;
                this.helperAwaitTimeoutMsSet = true;
            }

            @Override
            public boolean isHelperAwaitTimeoutMsSet() {
                return helperAwaitTimeoutMsSet;
            }
        }

        public static class SenderKarmaSettingsImpl implements DTOConfiguration.Config.SenderKarmaSettings {
            private int period;
            private boolean periodSet;
            private int recognizableDeleteActionsAmount;
            private boolean recognizableDeleteActionsAmountSet;
            private String mode = "";
            private String value = "";

            @Override
            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
                this.periodSet = true;
            }

            @Override
            public boolean isPeriodSet() {
                return periodSet;
            }

            @Override
            public int getRecognizableDeleteActionsAmount() {
                return recognizableDeleteActionsAmount;
            }

            public void setRecognizableDeleteActionsAmount(int recognizableDeleteActionsAmount) {
                this.recognizableDeleteActionsAmount = recognizableDeleteActionsAmount;
                this.recognizableDeleteActionsAmountSet = true;
            }

            @Override
            public boolean isRecognizableDeleteActionsAmountSet() {
                return recognizableDeleteActionsAmountSet;
            }

            @Override
            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            @Override
            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class ShrinkConfigImpl implements DTOConfiguration.Config.ShrinkConfig {
            private boolean enabled;
            private boolean enabledSet;
            private int maxMissedStarts;
            private boolean maxMissedStartsSet;
            private int timePeriod;
            private boolean timePeriodSet;
            private int timeFlex;
            private boolean timeFlexSet;
            private int startHour;
            private boolean startHourSet;
            private int endHour;
            private boolean endHourSet;
            private int shrinkAttachmentsLimitSizeMb;
            private boolean shrinkAttachmentsLimitSizeMbSet;
            private int shrinkSoftModePeriodInDays;
            private boolean shrinkSoftModePeriodInDaysSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public int getMaxMissedStarts() {
                return maxMissedStarts;
            }

            public void setMaxMissedStarts(int maxMissedStarts) {
                this.maxMissedStarts = maxMissedStarts;
                this.maxMissedStartsSet = true;
            }

            @Override
            public boolean isMaxMissedStartsSet() {
                return maxMissedStartsSet;
            }

            @Override
            public int getTimePeriod() {
                return timePeriod;
            }

            public void setTimePeriod(int timePeriod) {
                this.timePeriod = timePeriod;
                this.timePeriodSet = true;
            }

            @Override
            public boolean isTimePeriodSet() {
                return timePeriodSet;
            }

            @Override
            public int getTimeFlex() {
                return timeFlex;
            }

            public void setTimeFlex(int timeFlex) {
                this.timeFlex = timeFlex;
                this.timeFlexSet = true;
            }

            @Override
            public boolean isTimeFlexSet() {
                return timeFlexSet;
            }

            @Override
            public int getStartHour() {
                return startHour;
            }

            public void setStartHour(int startHour) {
                this.startHour = startHour;
                this.startHourSet = true;
            }

            @Override
            public boolean isStartHourSet() {
                return startHourSet;
            }

            @Override
            public int getEndHour() {
                return endHour;
            }

            public void setEndHour(int endHour) {
                this.endHour = endHour;
                this.endHourSet = true;
            }

            @Override
            public boolean isEndHourSet() {
                return endHourSet;
            }

            @Override
            public int getShrinkAttachmentsLimitSizeMb() {
                return shrinkAttachmentsLimitSizeMb;
            }

            public void setShrinkAttachmentsLimitSizeMb(int shrinkAttachmentsLimitSizeMb) {
                this.shrinkAttachmentsLimitSizeMb = shrinkAttachmentsLimitSizeMb;
                this.shrinkAttachmentsLimitSizeMbSet = true;
            }

            @Override
            public boolean isShrinkAttachmentsLimitSizeMbSet() {
                return shrinkAttachmentsLimitSizeMbSet;
            }

            @Override
            public int getShrinkSoftModePeriodInDays() {
                return shrinkSoftModePeriodInDays;
            }

            public void setShrinkSoftModePeriodInDays(int shrinkSoftModePeriodInDays) {
                this.shrinkSoftModePeriodInDays = shrinkSoftModePeriodInDays;
                this.shrinkSoftModePeriodInDaysSet = true;
            }

            @Override
            public boolean isShrinkSoftModePeriodInDaysSet() {
                return shrinkSoftModePeriodInDaysSet;
            }
        }

        public static class SignOutSectionImpl implements DTOConfiguration.Config.SignOutSection {
            private boolean addAccountButtonEnabled;
            private boolean addAccountButtonEnabledSet;
            private int numberOfExitOrAddAccountPopUpImpressions;
            private boolean numberOfExitOrAddAccountPopUpImpressionsSet;

            @Override
            public boolean isAddAccountButtonEnabled() {
                return addAccountButtonEnabled;
            }

            public void setAddAccountButtonEnabled(boolean addAccountButtonEnabled) {
                this.addAccountButtonEnabled = addAccountButtonEnabled;
                this.addAccountButtonEnabledSet = true;
            }

            @Override
            public boolean isAddAccountButtonEnabledSet() {
                return addAccountButtonEnabledSet;
            }

            @Override
            public int getNumberOfExitOrAddAccountPopUpImpressions() {
                return numberOfExitOrAddAccountPopUpImpressions;
            }

            public void setNumberOfExitOrAddAccountPopUpImpressions(int numberOfExitOrAddAccountPopUpImpressions) {
                this.numberOfExitOrAddAccountPopUpImpressions = numberOfExitOrAddAccountPopUpImpressions;
                this.numberOfExitOrAddAccountPopUpImpressionsSet = true;
            }

            @Override
            public boolean isNumberOfExitOrAddAccountPopUpImpressionsSet() {
                return numberOfExitOrAddAccountPopUpImpressionsSet;
            }
        }

        public static class SocialLoginImpl implements DTOConfiguration.Config.SocialLogin {
            private String vkconnectHost = "";
            private boolean vkconnectHostSet;
            private boolean vkconnectSignupEnabled;
            private boolean vkconnectSignupEnabledSet;
            private boolean vkconnectLoginEnabled;
            private boolean vkconnectLoginEnabledSet;
            private boolean superAppKitEnabled;
            private boolean superAppKitEnabledSet;
            private boolean superAppKitLibverifyEnabled;
            private boolean superAppKitLibverifyEnabledSet;
            private String vkconnectScopes = "";
            private boolean vkconnectScopesSet;
            private boolean onetapEnabled;
            private boolean onetapEnabledSet;
            private boolean forceVkRegEnabled;
            private boolean forceVkRegEnabledSet;
            private boolean vkRegWithOnlyEmail;
            private boolean vkRegWithOnlyEmailSet;
            private boolean vkRegWithFullData;
            private boolean vkRegWithFullDataSet;
            private List<String> vkBindLoginSuggestedDomains = new java.util.ArrayList<>();

            @Override
            public String getVkconnectHost() {
                return vkconnectHost;
            }

            public void setVkconnectHost(String vkconnectHost) {
                this.vkconnectHost = vkconnectHost;
                this.vkconnectHostSet = true;
            }

            @Override
            public boolean isVkconnectHostSet() {
                return vkconnectHostSet;
            }

            @Override
            public boolean isVkconnectSignupEnabled() {
                return vkconnectSignupEnabled;
            }

            public void setVkconnectSignupEnabled(boolean vkconnectSignupEnabled) {
                this.vkconnectSignupEnabled = vkconnectSignupEnabled;
                this.vkconnectSignupEnabledSet = true;
            }

            @Override
            public boolean isVkconnectSignupEnabledSet() {
                return vkconnectSignupEnabledSet;
            }

            @Override
            public boolean isVkconnectLoginEnabled() {
                return vkconnectLoginEnabled;
            }

            public void setVkconnectLoginEnabled(boolean vkconnectLoginEnabled) {
                this.vkconnectLoginEnabled = vkconnectLoginEnabled;
                this.vkconnectLoginEnabledSet = true;
            }

            @Override
            public boolean isVkconnectLoginEnabledSet() {
                return vkconnectLoginEnabledSet;
            }

            @Override
            public boolean isSuperAppKitEnabled() {
                return superAppKitEnabled;
            }

            public void setSuperAppKitEnabled(boolean superAppKitEnabled) {
                this.superAppKitEnabled = superAppKitEnabled;
                this.superAppKitEnabledSet = true;
            }

            @Override
            public boolean isSuperAppKitEnabledSet() {
                return superAppKitEnabledSet;
            }

            @Override
            public boolean isSuperAppKitLibverifyEnabled() {
                return superAppKitLibverifyEnabled;
            }

            public void setSuperAppKitLibverifyEnabled(boolean superAppKitLibverifyEnabled) {
                this.superAppKitLibverifyEnabled = superAppKitLibverifyEnabled;
                this.superAppKitLibverifyEnabledSet = true;
            }

            @Override
            public boolean isSuperAppKitLibverifyEnabledSet() {
                return superAppKitLibverifyEnabledSet;
            }

            @Override
            public String getVkconnectScopes() {
                return vkconnectScopes;
            }

            public void setVkconnectScopes(String vkconnectScopes) {
                this.vkconnectScopes = vkconnectScopes;
                this.vkconnectScopesSet = true;
            }

            @Override
            public boolean isVkconnectScopesSet() {
                return vkconnectScopesSet;
            }

            @Override
            public boolean isOnetapEnabled() {
                return onetapEnabled;
            }

            public void setOnetapEnabled(boolean onetapEnabled) {
                this.onetapEnabled = onetapEnabled;
                this.onetapEnabledSet = true;
            }

            @Override
            public boolean isOnetapEnabledSet() {
                return onetapEnabledSet;
            }

            @Override
            public boolean isForceVkRegEnabled() {
                return forceVkRegEnabled;
            }

            public void setForceVkRegEnabled(boolean forceVkRegEnabled) {
                this.forceVkRegEnabled = forceVkRegEnabled;
                this.forceVkRegEnabledSet = true;
            }

            @Override
            public boolean isForceVkRegEnabledSet() {
                return forceVkRegEnabledSet;
            }

            @Override
            public boolean isVkRegWithOnlyEmail() {
                return vkRegWithOnlyEmail;
            }

            public void setVkRegWithOnlyEmail(boolean vkRegWithOnlyEmail) {
                this.vkRegWithOnlyEmail = vkRegWithOnlyEmail;
                this.vkRegWithOnlyEmailSet = true;
            }

            @Override
            public boolean isVkRegWithOnlyEmailSet() {
                return vkRegWithOnlyEmailSet;
            }

            @Override
            public boolean isVkRegWithFullData() {
                return vkRegWithFullData;
            }

            public void setVkRegWithFullData(boolean vkRegWithFullData) {
                this.vkRegWithFullData = vkRegWithFullData;
                this.vkRegWithFullDataSet = true;
            }

            @Override
            public boolean isVkRegWithFullDataSet() {
                return vkRegWithFullDataSet;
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
            private boolean inThreadEnabledSet;

            @Override
            public boolean isInThreadEnabled() {
                return inThreadEnabled;
            }

            public void setInThreadEnabled(boolean inThreadEnabled) {
                this.inThreadEnabled = inThreadEnabled;
                this.inThreadEnabledSet = true;
            }

            @Override
            public boolean isInThreadEnabledSet() {
                return inThreadEnabledSet;
            }
        }

        public static class StickerPackImpl implements DTOConfiguration.Config.StickerPack {
            private String name = "";
            private String iconUrl = "";
            private List<DTOConfiguration.Config.StickerPack.StickerEntry> stickers = new java.util.ArrayList<>();
            private String icon = "";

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

            @Override
            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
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
            private boolean newMailSuggestsSet;

            @Override
            public DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests getNewMailSuggests() {
                return newMailSuggests;
            }

            public void setNewMailSuggests(DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests newMailSuggests) {
                this.newMailSuggests = newMailSuggests;
                this.newMailSuggestsSet = true;
            }

            @Override
            public boolean isNewMailSuggestsSet() {
                return newMailSuggestsSet;
            }

            public static class NewMailSuggestsImpl implements DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests {
                private boolean enabledForEmail;
                private boolean enabledForEmailSet;
                private boolean enabledForText;
                private boolean enabledForTextSet;
                private int emailSuggestTtlInSeconds;
                private boolean emailSuggestTtlInSecondsSet;
                private int textSuggestTtlInSeconds;
                private boolean textSuggestTtlInSecondsSet;
                private int clipboardExpiryTime;
                private boolean clipboardExpiryTimeSet;
                private List<String> keyboardsWhiteList = new java.util.ArrayList<>();

                @Override
                public boolean isEnabledForEmail() {
                    return enabledForEmail;
                }

                public void setEnabledForEmail(boolean enabledForEmail) {
                    this.enabledForEmail = enabledForEmail;
                    this.enabledForEmailSet = true;
                }

                @Override
                public boolean isEnabledForEmailSet() {
                    return enabledForEmailSet;
                }

                @Override
                public boolean isEnabledForText() {
                    return enabledForText;
                }

                public void setEnabledForText(boolean enabledForText) {
                    this.enabledForText = enabledForText;
                    this.enabledForTextSet = true;
                }

                @Override
                public boolean isEnabledForTextSet() {
                    return enabledForTextSet;
                }

                @Override
                public int getEmailSuggestTtlInSeconds() {
                    return emailSuggestTtlInSeconds;
                }

                public void setEmailSuggestTtlInSeconds(int emailSuggestTtlInSeconds) {
                    this.emailSuggestTtlInSeconds = emailSuggestTtlInSeconds;
                    this.emailSuggestTtlInSecondsSet = true;
                }

                @Override
                public boolean isEmailSuggestTtlInSecondsSet() {
                    return emailSuggestTtlInSecondsSet;
                }

                @Override
                public int getTextSuggestTtlInSeconds() {
                    return textSuggestTtlInSeconds;
                }

                public void setTextSuggestTtlInSeconds(int textSuggestTtlInSeconds) {
                    this.textSuggestTtlInSeconds = textSuggestTtlInSeconds;
                    this.textSuggestTtlInSecondsSet = true;
                }

                @Override
                public boolean isTextSuggestTtlInSecondsSet() {
                    return textSuggestTtlInSecondsSet;
                }

                @Override
                public int getClipboardExpiryTime() {
                    return clipboardExpiryTime;
                }

                public void setClipboardExpiryTime(int clipboardExpiryTime) {
                    this.clipboardExpiryTime = clipboardExpiryTime;
                    this.clipboardExpiryTimeSet = true;
                }

                @Override
                public boolean isClipboardExpiryTimeSet() {
                    return clipboardExpiryTimeSet;
                }

                @Override
                public List<String> getKeyboardsWhiteList() {
                    return keyboardsWhiteList;
                }

                public void setKeyboardsWhiteList(List<String> keyboardsWhiteList) {
                    this.keyboardsWhiteList = keyboardsWhiteList;
                }
            }
        }

        public static class TaxiV2Impl implements DTOConfiguration.Config.TaxiV2 {
            private List<String> activeCities = new java.util.ArrayList<>();
            private String templateUrlOrderTaxi = "";
            private List<String> templateParamsOrder = new java.util.ArrayList<>();
            private String templateUrlOpenPlayMarket = "";
            private List<String> templateParamsOpen = new java.util.ArrayList<>();
            private String appPackageName = "";

            @Override
            public List<String> getActiveCities() {
                return activeCities;
            }

            public void setActiveCities(List<String> activeCities) {
                this.activeCities = activeCities;
            }

            @Override
            public String getTemplateUrlOrderTaxi() {
                return templateUrlOrderTaxi;
            }

            public void setTemplateUrlOrderTaxi(String templateUrlOrderTaxi) {
                this.templateUrlOrderTaxi = templateUrlOrderTaxi;
            }

            @Override
            public List<String> getTemplateParamsOrder() {
                return templateParamsOrder;
            }

            public void setTemplateParamsOrder(List<String> templateParamsOrder) {
                this.templateParamsOrder = templateParamsOrder;
            }

            @Override
            public String getTemplateUrlOpenPlayMarket() {
                return templateUrlOpenPlayMarket;
            }

            public void setTemplateUrlOpenPlayMarket(String templateUrlOpenPlayMarket) {
                this.templateUrlOpenPlayMarket = templateUrlOpenPlayMarket;
            }

            @Override
            public List<String> getTemplateParamsOpen() {
                return templateParamsOpen;
            }

            public void setTemplateParamsOpen(List<String> templateParamsOpen) {
                this.templateParamsOpen = templateParamsOpen;
            }

            @Override
            public String getAppPackageName() {
                return appPackageName;
            }

            public void setAppPackageName(String appPackageName) {
                this.appPackageName = appPackageName;
            }
        }

        public static class TechStatsImpl implements DTOConfiguration.Config.TechStats {
            private int activityBundleConsiderableSize;
            private boolean activityBundleConsiderableSizeSet;
            private int fragmentBundleConsiderableSize;
            private boolean fragmentBundleConsiderableSizeSet;
            private List<String> forbiddenBundleKeys = new java.util.ArrayList<>();

            @Override
            public int getActivityBundleConsiderableSize() {
                return activityBundleConsiderableSize;
            }

            public void setActivityBundleConsiderableSize(int activityBundleConsiderableSize) {
                this.activityBundleConsiderableSize = activityBundleConsiderableSize;
                this.activityBundleConsiderableSizeSet = true;
            }

            @Override
            public boolean isActivityBundleConsiderableSizeSet() {
                return activityBundleConsiderableSizeSet;
            }

            @Override
            public int getFragmentBundleConsiderableSize() {
                return fragmentBundleConsiderableSize;
            }

            public void setFragmentBundleConsiderableSize(int fragmentBundleConsiderableSize) {
                this.fragmentBundleConsiderableSize = fragmentBundleConsiderableSize;
                this.fragmentBundleConsiderableSizeSet = true;
            }

            @Override
            public boolean isFragmentBundleConsiderableSizeSet() {
                return fragmentBundleConsiderableSizeSet;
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
            private long timerPeriod;
            private boolean timerPeriodSet;
            private long skipSessionPeriod;
            private boolean skipSessionPeriodSet;
            private long launchTimeout;
            private boolean launchTimeoutSet;

            @Override
            public long getTimerPeriod() {
                return timerPeriod;
            }

            public void setTimerPeriod(long timerPeriod) {
                this.timerPeriod = timerPeriod;
                this.timerPeriodSet = true;
            }

            @Override
            public boolean isTimerPeriodSet() {
                return timerPeriodSet;
            }

            @Override
            public long getSkipSessionPeriod() {
                return skipSessionPeriod;
            }

            public void setSkipSessionPeriod(long skipSessionPeriod) {
                this.skipSessionPeriod = skipSessionPeriod;
                this.skipSessionPeriodSet = true;
            }

            @Override
            public boolean isSkipSessionPeriodSet() {
                return skipSessionPeriodSet;
            }

            @Override
            public long getLaunchTimeout() {
                return launchTimeout;
            }

            public void setLaunchTimeout(long launchTimeout) {
                this.launchTimeout = launchTimeout;
                this.launchTimeoutSet = true;
            }

            @Override
            public boolean isLaunchTimeoutSet() {
                return launchTimeoutSet;
            }
        }

        public static class ToMyselfMetaThreadConfigImpl implements DTOConfiguration.Config.ToMyselfMetaThreadConfig {
            private boolean enabledInSettings;
            private boolean enabledInSettingsSet;
            private int subjectLimitInSymbols;
            private boolean subjectLimitInSymbolsSet;
            private int subjectsMaxLines;
            private boolean subjectsMaxLinesSet;

            @Override
            public boolean isEnabledInSettings() {
                return enabledInSettings;
            }

            public void setEnabledInSettings(boolean enabledInSettings) {
                this.enabledInSettings = enabledInSettings;
                this.enabledInSettingsSet = true;
            }

            @Override
            public boolean isEnabledInSettingsSet() {
                return enabledInSettingsSet;
            }

            @Override
            public int getSubjectLimitInSymbols() {
                return subjectLimitInSymbols;
            }

            public void setSubjectLimitInSymbols(int subjectLimitInSymbols) {
                this.subjectLimitInSymbols = subjectLimitInSymbols;
                this.subjectLimitInSymbolsSet = true;
            }

            @Override
            public boolean isSubjectLimitInSymbolsSet() {
                return subjectLimitInSymbolsSet;
            }

            @Override
            public int getSubjectsMaxLines() {
                return subjectsMaxLines;
            }

            public void setSubjectsMaxLines(int subjectsMaxLines) {
                this.subjectsMaxLines = subjectsMaxLines;
                this.subjectsMaxLinesSet = true;
            }

            @Override
            public boolean isSubjectsMaxLinesSet() {
                return subjectsMaxLinesSet;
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
            private boolean enabledSet;
            private DTOConfiguration.Config.TrustedMailConfig.BimiConfig bimi = new DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl.BimiConfigImpl();
            private boolean bimiSet;
            private DTOConfiguration.Config.TrustedMailConfig.OfficialConfig official = new DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl.OfficialConfigImpl();
            private boolean officialSet;
            private String bimiConfig = "";
            private String officialConfig = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public DTOConfiguration.Config.TrustedMailConfig.BimiConfig getBimi() {
                return bimi;
            }

            public void setBimi(DTOConfiguration.Config.TrustedMailConfig.BimiConfig bimi) {
                this.bimi = bimi;
                this.bimiSet = true;
            }

            @Override
            public boolean isBimiSet() {
                return bimiSet;
            }

            @Override
            public DTOConfiguration.Config.TrustedMailConfig.OfficialConfig getOfficial() {
                return official;
            }

            public void setOfficial(DTOConfiguration.Config.TrustedMailConfig.OfficialConfig official) {
                this.official = official;
                this.officialSet = true;
            }

            @Override
            public boolean isOfficialSet() {
                return officialSet;
            }

            @Override
            public String getBimiConfig() {
                return bimiConfig;
            }

            public void setBimiConfig(String bimiConfig) {
                this.bimiConfig = bimiConfig;
            }

            @Override
            public String getOfficialConfig() {
                return officialConfig;
            }

            public void setOfficialConfig(String officialConfig) {
                this.officialConfig = officialConfig;
            }

            public static class BimiConfigImpl implements DTOConfiguration.Config.TrustedMailConfig.BimiConfig {
                private boolean enabledOnList;
                private boolean enabledOnListSet;
                private boolean enabledOnReadMail;
                private boolean enabledOnReadMailSet;
                private boolean highlightBimiImportantMsg;
                private boolean highlightBimiImportantMsgSet;

                @Override
                public boolean isEnabledOnList() {
                    return enabledOnList;
                }

                public void setEnabledOnList(boolean enabledOnList) {
                    this.enabledOnList = enabledOnList;
                    this.enabledOnListSet = true;
                }

                @Override
                public boolean isEnabledOnListSet() {
                    return enabledOnListSet;
                }

                @Override
                public boolean isEnabledOnReadMail() {
                    return enabledOnReadMail;
                }

                public void setEnabledOnReadMail(boolean enabledOnReadMail) {
                    this.enabledOnReadMail = enabledOnReadMail;
                    this.enabledOnReadMailSet = true;
                }

                @Override
                public boolean isEnabledOnReadMailSet() {
                    return enabledOnReadMailSet;
                }

                @Override
                public boolean isHighlightBimiImportantMsg() {
                    return highlightBimiImportantMsg;
                }

                public void setHighlightBimiImportantMsg(boolean highlightBimiImportantMsg) {
                    this.highlightBimiImportantMsg = highlightBimiImportantMsg;
                    this.highlightBimiImportantMsgSet = true;
                }

                @Override
                public boolean isHighlightBimiImportantMsgSet() {
                    return highlightBimiImportantMsgSet;
                }
            }

            public static class OfficialConfigImpl implements DTOConfiguration.Config.TrustedMailConfig.OfficialConfig {
                private boolean enabledOnList;
                private boolean enabledOnListSet;
                private boolean enabledOnReadMail;
                private boolean enabledOnReadMailSet;
                private boolean highlightOfficial;
                private boolean highlightOfficialSet;
                private boolean highlightOfficialNewsletter;
                private boolean highlightOfficialNewsletterSet;
                private boolean enabledOfficialMetathread;
                private boolean enabledOfficialMetathreadSet;
                private boolean showSignInMetathread;
                private boolean showSignInMetathreadSet;

                @Override
                public boolean isEnabledOnList() {
                    return enabledOnList;
                }

                public void setEnabledOnList(boolean enabledOnList) {
                    this.enabledOnList = enabledOnList;
                    this.enabledOnListSet = true;
                }

                @Override
                public boolean isEnabledOnListSet() {
                    return enabledOnListSet;
                }

                @Override
                public boolean isEnabledOnReadMail() {
                    return enabledOnReadMail;
                }

                public void setEnabledOnReadMail(boolean enabledOnReadMail) {
                    this.enabledOnReadMail = enabledOnReadMail;
                    this.enabledOnReadMailSet = true;
                }

                @Override
                public boolean isEnabledOnReadMailSet() {
                    return enabledOnReadMailSet;
                }

                @Override
                public boolean isHighlightOfficial() {
                    return highlightOfficial;
                }

                public void setHighlightOfficial(boolean highlightOfficial) {
                    this.highlightOfficial = highlightOfficial;
                    this.highlightOfficialSet = true;
                }

                @Override
                public boolean isHighlightOfficialSet() {
                    return highlightOfficialSet;
                }

                @Override
                public boolean isHighlightOfficialNewsletter() {
                    return highlightOfficialNewsletter;
                }

                public void setHighlightOfficialNewsletter(boolean highlightOfficialNewsletter) {
                    this.highlightOfficialNewsletter = highlightOfficialNewsletter;
                    this.highlightOfficialNewsletterSet = true;
                }

                @Override
                public boolean isHighlightOfficialNewsletterSet() {
                    return highlightOfficialNewsletterSet;
                }

                @Override
                public boolean isEnabledOfficialMetathread() {
                    return enabledOfficialMetathread;
                }

                public void setEnabledOfficialMetathread(boolean enabledOfficialMetathread) {
                    this.enabledOfficialMetathread = enabledOfficialMetathread;
                    this.enabledOfficialMetathreadSet = true;
                }

                @Override
                public boolean isEnabledOfficialMetathreadSet() {
                    return enabledOfficialMetathreadSet;
                }

                @Override
                public boolean isShowSignInMetathread() {
                    return showSignInMetathread;
                }

                public void setShowSignInMetathread(boolean showSignInMetathread) {
                    this.showSignInMetathread = showSignInMetathread;
                    this.showSignInMetathreadSet = true;
                }

                @Override
                public boolean isShowSignInMetathreadSet() {
                    return showSignInMetathreadSet;
                }
            }
        }

        public static class UserThemesImpl implements DTOConfiguration.Config.UserThemes {
            private List<DTOConfiguration.Config.UserThemes.ThemesData> themesData = new java.util.ArrayList<>();
            private boolean enabled;
            private boolean enabledSet;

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
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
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
                    private String imagesDark = "";

                    @Override
                    public List<DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark> getImages() {
                        return images;
                    }

                    public void setImages(List<DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark> images) {
                        this.images = images;
                    }

                    @Override
                    public String getImagesDark() {
                        return imagesDark;
                    }

                    public void setImagesDark(String imagesDark) {
                        this.imagesDark = imagesDark;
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
                    private String imagesLight = "";

                    @Override
                    public List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> getImages() {
                        return images;
                    }

                    public void setImages(List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> images) {
                        this.images = images;
                    }

                    @Override
                    public String getImagesLight() {
                        return imagesLight;
                    }

                    public void setImagesLight(String imagesLight) {
                        this.imagesLight = imagesLight;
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
            private boolean showWidgetSet;
            private boolean showWidgetUnreadCounter;
            private boolean showWidgetUnreadCounterSet;
            private boolean vkStatEventsEnabled;
            private boolean vkStatEventsEnabledSet;

            @Override
            public boolean isShowWidget() {
                return showWidget;
            }

            public void setShowWidget(boolean showWidget) {
                this.showWidget = showWidget;
                this.showWidgetSet = true;
            }

            @Override
            public boolean isShowWidgetSet() {
                return showWidgetSet;
            }

            @Override
            public boolean isShowWidgetUnreadCounter() {
                return showWidgetUnreadCounter;
            }

            public void setShowWidgetUnreadCounter(boolean showWidgetUnreadCounter) {
                this.showWidgetUnreadCounter = showWidgetUnreadCounter;
                this.showWidgetUnreadCounterSet = true;
            }

            @Override
            public boolean isShowWidgetUnreadCounterSet() {
                return showWidgetUnreadCounterSet;
            }

            @Override
            public boolean isVkStatEventsEnabled() {
                return vkStatEventsEnabled;
            }

            public void setVkStatEventsEnabled(boolean vkStatEventsEnabled) {
                this.vkStatEventsEnabled = vkStatEventsEnabled;
                this.vkStatEventsEnabledSet = true;
            }

            @Override
            public boolean isVkStatEventsEnabledSet() {
                return vkStatEventsEnabledSet;
            }
        }

        public static class VkBindInSettingsImpl implements DTOConfiguration.Config.VkBindInSettings {
            private boolean enabled;
            private boolean enabledSet;
            private long bindEmailRequestTimeout;
            private boolean bindEmailRequestTimeoutSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public long getBindEmailRequestTimeout() {
                return bindEmailRequestTimeout;
            }

            public void setBindEmailRequestTimeout(long bindEmailRequestTimeout) {
                this.bindEmailRequestTimeout = bindEmailRequestTimeout;
                this.bindEmailRequestTimeoutSet = true;
            }

            @Override
            public boolean isBindEmailRequestTimeoutSet() {
                return bindEmailRequestTimeoutSet;
            }
        }

        public static class VkidBindEmailPromoImpl implements DTOConfiguration.Config.VkidBindEmailPromo {
            private boolean enabled;
            private boolean enabledSet;
            private long getSocialAccountsRequestTimeout;
            private boolean getSocialAccountsRequestTimeoutSet;
            private long bindEmailRequestTimeout;
            private boolean bindEmailRequestTimeoutSet;
            private boolean vkBindWrongPasswordPromo;
            private boolean vkBindWrongPasswordPromoSet;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public long getGetSocialAccountsRequestTimeout() {
                return getSocialAccountsRequestTimeout;
            }

            public void setGetSocialAccountsRequestTimeout(long getSocialAccountsRequestTimeout) {
                this.getSocialAccountsRequestTimeout = getSocialAccountsRequestTimeout;
                this.getSocialAccountsRequestTimeoutSet = true;
            }

            @Override
            public boolean isGetSocialAccountsRequestTimeoutSet() {
                return getSocialAccountsRequestTimeoutSet;
            }

            @Override
            public long getBindEmailRequestTimeout() {
                return bindEmailRequestTimeout;
            }

            public void setBindEmailRequestTimeout(long bindEmailRequestTimeout) {
                this.bindEmailRequestTimeout = bindEmailRequestTimeout;
                this.bindEmailRequestTimeoutSet = true;
            }

            @Override
            public boolean isBindEmailRequestTimeoutSet() {
                return bindEmailRequestTimeoutSet;
            }

            @Override
            public boolean isVkBindWrongPasswordPromo() {
                return vkBindWrongPasswordPromo;
            }

            public void setVkBindWrongPasswordPromo(boolean vkBindWrongPasswordPromo) {
                this.vkBindWrongPasswordPromo = vkBindWrongPasswordPromo;
                this.vkBindWrongPasswordPromoSet = true;
            }

            @Override
            public boolean isVkBindWrongPasswordPromoSet() {
                return vkBindWrongPasswordPromoSet;
            }
        }

        public static class VkpnsHostSdkImpl implements DTOConfiguration.Config.VkpnsHostSdk {
            private boolean initSdk;
            private boolean initSdkSet;
            private DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog askPermissionDialog = new DTOConfigurationImpl.ConfigImpl.VkpnsHostSdkImpl.AskPermissionDialogImpl();
            private boolean askPermissionDialogSet;

            @Override
            public boolean isInitSdk() {
                return initSdk;
            }

            public void setInitSdk(boolean initSdk) {
                this.initSdk = initSdk;
                this.initSdkSet = true;
            }

            @Override
            public boolean isInitSdkSet() {
                return initSdkSet;
            }

            @Override
            public DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog getAskPermissionDialog() {
                return askPermissionDialog;
            }

            public void setAskPermissionDialog(DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog askPermissionDialog) {
                this.askPermissionDialog = askPermissionDialog;
                this.askPermissionDialogSet = true;
            }

            @Override
            public boolean isAskPermissionDialogSet() {
                return askPermissionDialogSet;
            }

            public static class AskPermissionDialogImpl implements DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog {
                private boolean enabled;
                private boolean enabledSet;
                private String helpUrl = "";
                private boolean helpUrlSet;
                private String callbackUrlFromWebview = "";
                private boolean callbackUrlFromWebviewSet;
                private int maxShowCount;
                private boolean maxShowCountSet;
                private int showIntervalInDays;
                private boolean showIntervalInDaysSet;
                private int showInterval;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    this.enabledSet = true;
                }

                @Override
                public boolean isEnabledSet() {
                    return enabledSet;
                }

                @Override
                public String getHelpUrl() {
                    return helpUrl;
                }

                public void setHelpUrl(String helpUrl) {
                    this.helpUrl = helpUrl;
                    this.helpUrlSet = true;
                }

                @Override
                public boolean isHelpUrlSet() {
                    return helpUrlSet;
                }

                @Override
                public String getCallbackUrlFromWebview() {
                    return callbackUrlFromWebview;
                }

                public void setCallbackUrlFromWebview(String callbackUrlFromWebview) {
                    this.callbackUrlFromWebview = callbackUrlFromWebview;
                    this.callbackUrlFromWebviewSet = true;
                }

                @Override
                public boolean isCallbackUrlFromWebviewSet() {
                    return callbackUrlFromWebviewSet;
                }

                @Override
                public int getMaxShowCount() {
                    return maxShowCount;
                }

                public void setMaxShowCount(int maxShowCount) {
                    this.maxShowCount = maxShowCount;
                    this.maxShowCountSet = true;
                }

                @Override
                public boolean isMaxShowCountSet() {
                    return maxShowCountSet;
                }

                @Override
                public int getShowIntervalInDays() {
                    return showIntervalInDays;
                }

                public void setShowIntervalInDays(int showIntervalInDays) {
                    this.showIntervalInDays = showIntervalInDays;
                    this.showIntervalInDaysSet = true;
                }

                @Override
                public boolean isShowIntervalInDaysSet() {
                    return showIntervalInDaysSet;
                }

                @Override
                public int getShowInterval() {
                    return showInterval;
                }

                public void setShowInterval(int showInterval) {
                    this.showInterval = showInterval;
                }
            }
        }

        public static class WebviewConfigImpl implements DTOConfiguration.Config.WebviewConfig {
            private DTOConfiguration.Config.WebviewConfig.WebviewEvent webviewEvent = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.WebviewEventImpl();
            private boolean webviewEventSet;
            private boolean trustedUrlsLoadingViewEnabled;
            private boolean trustedUrlsLoadingViewEnabledSet;
            private boolean thirdPartyCookiesEnabled;
            private boolean thirdPartyCookiesEnabledSet;
            private boolean webviewDomStorageEnabled;
            private boolean webviewDomStorageEnabledSet;
            private boolean disableServiceWorker;
            private boolean disableServiceWorkerSet;
            private List<String> urlSchemesForWebview = new java.util.ArrayList<>();
            private Map<String,List<String>> innerDomains = new java.util.HashMap<>();
            private boolean innerDomainsSet;
            private DTOConfiguration.Config.WebviewConfig.Darkosha darkosha = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.DarkoshaImpl();
            private boolean darkoshaSet;
            private boolean darkThemeEnabled;
            private boolean darkThemeEnabledSet;

            @Override
            public DTOConfiguration.Config.WebviewConfig.WebviewEvent getWebviewEvent() {
                return webviewEvent;
            }

            public void setWebviewEvent(DTOConfiguration.Config.WebviewConfig.WebviewEvent webviewEvent) {
                this.webviewEvent = webviewEvent;
                this.webviewEventSet = true;
            }

            @Override
            public boolean isWebviewEventSet() {
                return webviewEventSet;
            }

            @Override
            public boolean isTrustedUrlsLoadingViewEnabled() {
                return trustedUrlsLoadingViewEnabled;
            }

            public void setTrustedUrlsLoadingViewEnabled(boolean trustedUrlsLoadingViewEnabled) {
                this.trustedUrlsLoadingViewEnabled = trustedUrlsLoadingViewEnabled;
                this.trustedUrlsLoadingViewEnabledSet = true;
            }

            @Override
            public boolean isTrustedUrlsLoadingViewEnabledSet() {
                return trustedUrlsLoadingViewEnabledSet;
            }

            @Override
            public boolean isThirdPartyCookiesEnabled() {
                return thirdPartyCookiesEnabled;
            }

            public void setThirdPartyCookiesEnabled(boolean thirdPartyCookiesEnabled) {
                this.thirdPartyCookiesEnabled = thirdPartyCookiesEnabled;
                this.thirdPartyCookiesEnabledSet = true;
            }

            @Override
            public boolean isThirdPartyCookiesEnabledSet() {
                return thirdPartyCookiesEnabledSet;
            }

            @Override
            public boolean isWebviewDomStorageEnabled() {
                return webviewDomStorageEnabled;
            }

            public void setWebviewDomStorageEnabled(boolean webviewDomStorageEnabled) {
                this.webviewDomStorageEnabled = webviewDomStorageEnabled;
                this.webviewDomStorageEnabledSet = true;
            }

            @Override
            public boolean isWebviewDomStorageEnabledSet() {
                return webviewDomStorageEnabledSet;
            }

            @Override
            public boolean isDisableServiceWorker() {
                return disableServiceWorker;
            }

            public void setDisableServiceWorker(boolean disableServiceWorker) {
                this.disableServiceWorker = disableServiceWorker;
                this.disableServiceWorkerSet = true;
            }

            @Override
            public boolean isDisableServiceWorkerSet() {
                return disableServiceWorkerSet;
            }

            @Override
            public List<String> getUrlSchemesForWebview() {
                return urlSchemesForWebview;
            }

            public void setUrlSchemesForWebview(List<String> urlSchemesForWebview) {
                this.urlSchemesForWebview = urlSchemesForWebview;
            }

            @Override
            public Map<String,List<String>> getInnerDomains() {
                return innerDomains;
            }

            public void setInnerDomains(Map<String,List<String>> innerDomains) {
                this.innerDomains = innerDomains;
                this.innerDomainsSet = true;
            }

            @Override
            public boolean isInnerDomainsSet() {
                return innerDomainsSet;
            }

            @Override
            public DTOConfiguration.Config.WebviewConfig.Darkosha getDarkosha() {
                return darkosha;
            }

            public void setDarkosha(DTOConfiguration.Config.WebviewConfig.Darkosha darkosha) {
                this.darkosha = darkosha;
                this.darkoshaSet = true;
            }

            @Override
            public boolean isDarkoshaSet() {
                return darkoshaSet;
            }

            @Override
            public boolean isDarkThemeEnabled() {
                return darkThemeEnabled;
            }

            public void setDarkThemeEnabled(boolean darkThemeEnabled) {
                this.darkThemeEnabled = darkThemeEnabled;
                this.darkThemeEnabledSet = true;
            }

            @Override
            public boolean isDarkThemeEnabledSet() {
                return darkThemeEnabledSet;
            }

            public static class DarkoshaImpl implements DTOConfiguration.Config.WebviewConfig.Darkosha {
                private String darkModeAsync = "";
                private boolean darkModeAsyncSet;
                private boolean darkModeSneaky;
                private boolean darkModeSneakySet;
                private boolean darkModeMediaQuery;
                private boolean darkModeMediaQuerySet;

                @Override
                public String getDarkModeAsync() {
                    return darkModeAsync;
                }

                public void setDarkModeAsync(String darkModeAsync) {
                    this.darkModeAsync = darkModeAsync;
                    this.darkModeAsyncSet = true;
                }

                @Override
                public boolean isDarkModeAsyncSet() {
                    return darkModeAsyncSet;
                }

                @Override
                public boolean isDarkModeSneaky() {
                    return darkModeSneaky;
                }

                public void setDarkModeSneaky(boolean darkModeSneaky) {
                    this.darkModeSneaky = darkModeSneaky;
                    this.darkModeSneakySet = true;
                }

                @Override
                public boolean isDarkModeSneakySet() {
                    return darkModeSneakySet;
                }

                @Override
                public boolean isDarkModeMediaQuery() {
                    return darkModeMediaQuery;
                }

                public void setDarkModeMediaQuery(boolean darkModeMediaQuery) {
                    this.darkModeMediaQuery = darkModeMediaQuery;
                    this.darkModeMediaQuerySet = true;
                }

                @Override
                public boolean isDarkModeMediaQuerySet() {
                    return darkModeMediaQuerySet;
                }
            }

            public static class WebviewEventImpl implements DTOConfiguration.Config.WebviewConfig.WebviewEvent {
                private boolean loggingEnabled;
                private boolean loggingEnabledSet;
                private String analyticsRegex = "";
                private boolean analyticsRegexSet;
                private List<String> eventList = new java.util.ArrayList<>();
                private String action = "";
                private String eventName = "";
                private String urlRegex = "";

                @Override
                public boolean isLoggingEnabled() {
                    return loggingEnabled;
                }

                public void setLoggingEnabled(boolean loggingEnabled) {
                    this.loggingEnabled = loggingEnabled;
                    this.loggingEnabledSet = true;
                }

                @Override
                public boolean isLoggingEnabledSet() {
                    return loggingEnabledSet;
                }

                @Override
                public String getAnalyticsRegex() {
                    return analyticsRegex;
                }

                public void setAnalyticsRegex(String analyticsRegex) {
                    this.analyticsRegex = analyticsRegex;
                    this.analyticsRegexSet = true;
                }

                @Override
                public boolean isAnalyticsRegexSet() {
                    return analyticsRegexSet;
                }

                @Override
                public List<String> getEventList() {
                    return eventList;
                }

                public void setEventList(List<String> eventList) {
                    this.eventList = eventList;
                }

                @Override
                public String getAction() {
                    return action;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                @Override
                public String getEventName() {
                    return eventName;
                }

                public void setEventName(String eventName) {
                    this.eventName = eventName;
                }

                @Override
                public String getUrlRegex() {
                    return urlRegex;
                }

                public void setUrlRegex(String urlRegex) {
                    this.urlRegex = urlRegex;
                }
            }
        }

        public static class WelcomeLoginScreenImpl implements DTOConfiguration.Config.WelcomeLoginScreen {
            private boolean enabled;
            private boolean enabledSet;
            private boolean enabledWithCheckWasLogin;
            private boolean enabledWithCheckWasLoginSet;
            private String iconType = "";
            private boolean iconTypeSet;
            private String title = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                this.enabledSet = true;
            }

            @Override
            public boolean isEnabledSet() {
                return enabledSet;
            }

            @Override
            public boolean isEnabledWithCheckWasLogin() {
                return enabledWithCheckWasLogin;
            }

            public void setEnabledWithCheckWasLogin(boolean enabledWithCheckWasLogin) {
                this.enabledWithCheckWasLogin = enabledWithCheckWasLogin;
                this.enabledWithCheckWasLoginSet = true;
            }

            @Override
            public boolean isEnabledWithCheckWasLoginSet() {
                return enabledWithCheckWasLoginSet;
            }

            @Override
            public String getIconType() {
                return iconType;
            }

            public void setIconType(String iconType) {
                this.iconType = iconType;
                this.iconTypeSet = true;
            }

            @Override
            public boolean isIconTypeSet() {
                return iconTypeSet;
            }

            @Override
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
