package ru.pelraro.mailapp;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Mutable beans that DTOConfigurationJsonParser fills; a key missing from the JSON keeps the
 * default given here.
 */
public class DTOConfigurationImpl implements DTOConfiguration {
    // Names of the values the JSON gave; the others keep the defaults below.
    private final Set<String> assigned = new HashSet<>();
    private String segment = "";
    private String shortSegments = "";
    private Map<String,String> segments = new java.util.HashMap<>();
    private String configV = "";
    private String condS = "";
    private DTOConfiguration.Config config = new DTOConfigurationImpl.ConfigImpl();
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
        assigned.add("segment");
    }

    @Override
    public boolean isSegmentSet() {
        return assigned.contains("segment");
    }

    @Override
    public String getShortSegments() {
        return shortSegments;
    }

    public void setShortSegments(String shortSegments) {
        this.shortSegments = shortSegments;
        assigned.add("shortSegments");
    }

    @Override
    public boolean isShortSegmentsSet() {
        return assigned.contains("shortSegments");
    }

    @Override
    public Map<String,String> getSegments() {
        return segments;
    }

    public void setSegments(Map<String,String> segments) {
        this.segments = segments;
        assigned.add("segments");
    }

    @Override
    public boolean isSegmentsSet() {
        return assigned.contains("segments");
    }

    @Override
    public String getConfigV() {
        return configV;
    }

    public void setConfigV(String configV) {
        this.configV = configV;
        assigned.add("configV");
    }

    @Override
    public boolean isConfigVSet() {
        return assigned.contains("configV");
    }

    @Override
    public String getCondS() {
        return condS;
    }

    public void setCondS(String condS) {
        this.condS = condS;
        assigned.add("condS");
    }

    @Override
    public boolean isCondSSet() {
        return assigned.contains("condS");
    }

    @Override
    public DTOConfiguration.Config getConfig() {
        return config;
    }

    public void setConfig(DTOConfiguration.Config config) {
        this.config = config;
        assigned.add("config");
    }

    @Override
    public boolean isConfigSet() {
        return assigned.contains("config");
    }

    @Override
    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public void setNotificationChannelId(String notificationChannelId) {
        this.notificationChannelId = notificationChannelId;
        assigned.add("notificationChannelId");
    }

    @Override
    public String getLanguageLocale() {
        return languageLocale;
    }

    public void setLanguageLocale(String languageLocale) {
        this.languageLocale = languageLocale;
        assigned.add("languageLocale");
    }

    @Override
    public String getInAppPurchaseUrl() {
        return inAppPurchaseUrl;
    }

    public void setInAppPurchaseUrl(String inAppPurchaseUrl) {
        this.inAppPurchaseUrl = inAppPurchaseUrl;
        assigned.add("inAppPurchaseUrl");
    }

    @Override
    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
        assigned.add("deepLinkUrl");
    }

    /**
     * Takes over each value that the other configuration was given and this one was not; sections
     * merge value by value. So of several configurations applied in turn, the first to give a value
     * wins.
     */
    public void applyConfiguration(DTOConfiguration other) {
        if (other != null) {
            merge(this, other);
        }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Object target, Object source) {
        if (source == null || target.getClass() != source.getClass()) {
            return;
        }
        try {
            Field assignedField = target.getClass().getDeclaredField("assigned");
            assignedField.setAccessible(true);
            Set<String> assigned = (Set<String>) assignedField.get(target);
            Set<String> incoming = (Set<String>) assignedField.get(source);
            for (Field field : target.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field == assignedField || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(target);
                String name = field.getName();
                if (value != null && value.getClass().getName().startsWith(DTOConfigurationImpl.class.getName() + "$")) {
                    merge(value, field.get(source));
                    if (incoming.contains(name)) {
                        assigned.add(name);
                    }
                } else if (!assigned.contains(name) && incoming.contains(name)) {
                    field.set(target, field.get(source));
                    assigned.add(name);
                }
            }
        } catch (NoSuchFieldException e) {
            // a section without values: nothing to take over
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class ConfigImpl implements DTOConfiguration.Config {
        // Names of the values the JSON gave; the others keep the defaults below.
        private final Set<String> assigned = new HashSet<>();
        private boolean privacyPolicyPermissionPlateEnabled;
        private List<DTOConfiguration.Config.AccountSettings> accountSettings = new java.util.ArrayList<>();
        private List<String> keys = new java.util.ArrayList<>();
        private long okHttpPingInterval;
        private boolean requestDurationAnalyticsEnabled;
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
        private String gibddPlateSkin = "compact";
        private String gibddPlateCheckFinesUrl = "";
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
        private String restoreAccessUrl = "";
        private String cleanmasterUrl = "";
        private String covidUrl = "";
        private String themePickerUrl = "";
        private String onlineBonusUrl = "";
        private DTOConfiguration.Config.PaymentCenterSettings paymentCenter = new DTOConfigurationImpl.ConfigImpl.PaymentCenterSettingsImpl();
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
        private boolean libverifyEnabled;
        private boolean accountManagerFallbackEnabled;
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
        private String dkimWarning = "off";
        private String contactsOrm = "orm_lite";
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
        private String allowedAdsManagement = "none";
        private List<String> accountSettingsFlags = new java.util.ArrayList<>();
        private boolean adsEnabled;
        private DTOConfiguration.Config.AmpConfig ampSettings = new DTOConfigurationImpl.ConfigImpl.AmpConfigImpl();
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
        private DTOConfiguration.Config.ToMyselfMetaThreadConfig metathreadToMyself = new DTOConfigurationImpl.ConfigImpl.ToMyselfMetaThreadConfigImpl();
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
        private String threadViewActionsMode = "nothing";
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
        private boolean migrateToPostParams11954;
        private boolean migrateToPostParams12146;
        private boolean migrateToPostParams12147;
        private boolean migrateToPostParams12148;
        private boolean migrateToPostParams11981;
        private boolean migrateToPostParams12127;
        private boolean migrateToPostParams12130;
        private boolean migrateToPostParams12154;
        private boolean migrateToPostParams12155;
        private boolean migrateToPostParams12150;
        private boolean migrateToPostParams12152;
        private boolean migrateToPostParams12153;
        private boolean migrateToPostParams12156;
        private boolean migrateToPostParams12158;
        private boolean migrateToPostParams12159;
        private boolean migrateToPostParams12161;
        private boolean migrateToPostParams12168;
        private boolean migrateToPostParams12170;
        private boolean migrateToPostParams12172;
        private boolean migrateToPostParams12167;
        private boolean migrateToPostParams12165;
        private boolean migrateToPostParams12163;
        private boolean migrateToPostParams12162;
        private boolean migrateToPostParams12166;
        private boolean migrateToPostParams12169;
        private boolean migrateToPostParams12142;
        private boolean migrateToPostParams12132;
        private boolean migrateToPostParams12176;
        private boolean migrateToPostParams12144;
        private boolean migrateToPostParams12143;
        private boolean migrateToPostParams12181;
        private boolean migrateToPostParams12171;
        private boolean migrateToPostParams12131;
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
        private DTOConfiguration.Config.StatementStatusesPlateConfig statementStatusesPlateConfig = new DTOConfigurationImpl.ConfigImpl.StatementStatusesPlateConfigImpl();
        private DTOConfiguration.Config.KasperskyConfig kasperskyConfig = new DTOConfigurationImpl.ConfigImpl.KasperskyConfigImpl();
        private DTOConfiguration.Config.RustoreSdk rustoreSdk = new DTOConfigurationImpl.ConfigImpl.RustoreSdkImpl();
        private DTOConfiguration.Config.VkpnsHostSdk vkpnsHostSdk = new DTOConfigurationImpl.ConfigImpl.VkpnsHostSdkImpl();
        private DTOConfiguration.Config.CurrentSurvey currentSurvey = new DTOConfigurationImpl.ConfigImpl.CurrentSurveyImpl();
        private DTOConfiguration.Config.AndroidOsSystemFeatureConfig androidOsSystemFeatureConfig = new DTOConfigurationImpl.ConfigImpl.AndroidOsSystemFeatureConfigImpl();
        private DTOConfiguration.Config.CreateEventFromEmailConfig createEventFromEmailConfig = new DTOConfigurationImpl.ConfigImpl.CreateEventFromEmailConfigImpl();
        private boolean isEmailWhiteSpaceProhibitionEnabled;
        private DTOConfiguration.Config.NewAuthSdkConfig newAuthSdkConfig = new DTOConfigurationImpl.ConfigImpl.NewAuthSdkConfigImpl();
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
            assigned.add("privacyPolicyPermissionPlateEnabled");
        }

        @Override
        public boolean isPrivacyPolicyPermissionPlateEnabledSet() {
            return assigned.contains("privacyPolicyPermissionPlateEnabled");
        }

        @Override
        public List<DTOConfiguration.Config.AccountSettings> getAccountSettings() {
            return accountSettings;
        }

        public void setAccountSettings(List<DTOConfiguration.Config.AccountSettings> accountSettings) {
            this.accountSettings = accountSettings;
            assigned.add("accountSettings");
        }

        @Override
        public List<String> getKeys() {
            return keys;
        }

        public void setKeys(List<String> keys) {
            this.keys = keys;
            assigned.add("keys");
        }

        @Override
        public long getOkHttpPingInterval() {
            return okHttpPingInterval;
        }

        public void setOkHttpPingInterval(long okHttpPingInterval) {
            this.okHttpPingInterval = okHttpPingInterval;
            assigned.add("okHttpPingInterval");
        }

        @Override
        public boolean isOkHttpPingIntervalSet() {
            return assigned.contains("okHttpPingInterval");
        }

        @Override
        public boolean isRequestDurationAnalyticsEnabled() {
            return requestDurationAnalyticsEnabled;
        }

        public void setRequestDurationAnalyticsEnabled(boolean requestDurationAnalyticsEnabled) {
            this.requestDurationAnalyticsEnabled = requestDurationAnalyticsEnabled;
            assigned.add("requestDurationAnalyticsEnabled");
        }

        @Override
        public boolean isRequestDurationAnalyticsEnabledSet() {
            return assigned.contains("requestDurationAnalyticsEnabled");
        }

        @Override
        public boolean isCrashlyticsEnabled() {
            return crashlyticsEnabled;
        }

        public void setCrashlyticsEnabled(boolean crashlyticsEnabled) {
            this.crashlyticsEnabled = crashlyticsEnabled;
            assigned.add("crashlyticsEnabled");
        }

        @Override
        public boolean isCrashlyticsEnabledSet() {
            return assigned.contains("crashlyticsEnabled");
        }

        @Override
        public boolean isBatchPrefetchEnabled() {
            return batchPrefetchEnabled;
        }

        public void setBatchPrefetchEnabled(boolean batchPrefetchEnabled) {
            this.batchPrefetchEnabled = batchPrefetchEnabled;
            assigned.add("batchPrefetchEnabled");
        }

        @Override
        public boolean isBatchPrefetchEnabledSet() {
            return assigned.contains("batchPrefetchEnabled");
        }

        @Override
        public boolean isEnableSystemUseragentUpdate() {
            return enableSystemUseragentUpdate;
        }

        public void setEnableSystemUseragentUpdate(boolean enableSystemUseragentUpdate) {
            this.enableSystemUseragentUpdate = enableSystemUseragentUpdate;
            assigned.add("enableSystemUseragentUpdate");
        }

        @Override
        public boolean isEnableSystemUseragentUpdateSet() {
            return assigned.contains("enableSystemUseragentUpdate");
        }

        @Override
        public boolean isMovePushProcessingEnabled() {
            return movePushProcessingEnabled;
        }

        public void setMovePushProcessingEnabled(boolean movePushProcessingEnabled) {
            this.movePushProcessingEnabled = movePushProcessingEnabled;
            assigned.add("movePushProcessingEnabled");
        }

        @Override
        public boolean isMovePushProcessingEnabledSet() {
            return assigned.contains("movePushProcessingEnabled");
        }

        @Override
        public DTOConfiguration.Config.ClickerConfig getClicker() {
            return clicker;
        }

        public void setClicker(DTOConfiguration.Config.ClickerConfig clicker) {
            this.clicker = clicker;
            assigned.add("clicker");
        }

        @Override
        public boolean isClickerSet() {
            return assigned.contains("clicker");
        }

        @Override
        public DTOConfiguration.Config.DarkTheme getDarkTheme() {
            return darkTheme;
        }

        public void setDarkTheme(DTOConfiguration.Config.DarkTheme darkTheme) {
            this.darkTheme = darkTheme;
            assigned.add("darkTheme");
        }

        @Override
        public boolean isDarkThemeSet() {
            return assigned.contains("darkTheme");
        }

        @Override
        public DTOConfiguration.Config.OrderStatus getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(DTOConfiguration.Config.OrderStatus orderStatus) {
            this.orderStatus = orderStatus;
            assigned.add("orderStatus");
        }

        @Override
        public boolean isOrderStatusSet() {
            return assigned.contains("orderStatus");
        }

        @Override
        public boolean isMessageStyleNotification() {
            return messageStyleNotification;
        }

        public void setMessageStyleNotification(boolean messageStyleNotification) {
            this.messageStyleNotification = messageStyleNotification;
            assigned.add("messageStyleNotification");
        }

        @Override
        public boolean isMessageStyleNotificationSet() {
            return assigned.contains("messageStyleNotification");
        }

        @Override
        public DTOConfiguration.Config.RestoreAuthFlowConfig getRestoreAuthFlow() {
            return restoreAuthFlow;
        }

        public void setRestoreAuthFlow(DTOConfiguration.Config.RestoreAuthFlowConfig restoreAuthFlow) {
            this.restoreAuthFlow = restoreAuthFlow;
            assigned.add("restoreAuthFlow");
        }

        @Override
        public boolean isRestoreAuthFlowSet() {
            return assigned.contains("restoreAuthFlow");
        }

        @Override
        public boolean isRouterNotificationEnabled() {
            return routerNotificationEnabled;
        }

        public void setRouterNotificationEnabled(boolean routerNotificationEnabled) {
            this.routerNotificationEnabled = routerNotificationEnabled;
            assigned.add("routerNotificationEnabled");
        }

        @Override
        public boolean isRouterNotificationEnabledSet() {
            return assigned.contains("routerNotificationEnabled");
        }

        @Override
        public boolean isBetaChannelEnabled() {
            return betaChannelEnabled;
        }

        public void setBetaChannelEnabled(boolean betaChannelEnabled) {
            this.betaChannelEnabled = betaChannelEnabled;
            assigned.add("betaChannelEnabled");
        }

        @Override
        public boolean isBetaChannelEnabledSet() {
            return assigned.contains("betaChannelEnabled");
        }

        @Override
        public List<String> getPayFromLetterPlates() {
            return payFromLetterPlates;
        }

        public void setPayFromLetterPlates(List<String> payFromLetterPlates) {
            this.payFromLetterPlates = payFromLetterPlates;
            assigned.add("payFromLetterPlates");
        }

        @Override
        public List<String> getPayFromLetterPlatesInThread() {
            return payFromLetterPlatesInThread;
        }

        public void setPayFromLetterPlatesInThread(List<String> payFromLetterPlatesInThread) {
            this.payFromLetterPlatesInThread = payFromLetterPlatesInThread;
            assigned.add("payFromLetterPlatesInThread");
        }

        @Override
        public String getGibddPlateSkin() {
            return gibddPlateSkin;
        }

        public void setGibddPlateSkin(String gibddPlateSkin) {
            this.gibddPlateSkin = gibddPlateSkin;
            assigned.add("gibddPlateSkin");
        }

        @Override
        public boolean isGibddPlateSkinSet() {
            return assigned.contains("gibddPlateSkin");
        }

        @Override
        public String getGibddPlateCheckFinesUrl() {
            return gibddPlateCheckFinesUrl;
        }

        public void setGibddPlateCheckFinesUrl(String gibddPlateCheckFinesUrl) {
            this.gibddPlateCheckFinesUrl = gibddPlateCheckFinesUrl;
            assigned.add("gibddPlateCheckFinesUrl");
        }

        @Override
        public boolean isGibddPlateCheckFinesUrlSet() {
            return assigned.contains("gibddPlateCheckFinesUrl");
        }

        @Override
        public int getMonetaPlateMaxLines() {
            return monetaPlateMaxLines;
        }

        public void setMonetaPlateMaxLines(int monetaPlateMaxLines) {
            this.monetaPlateMaxLines = monetaPlateMaxLines;
            assigned.add("monetaPlateMaxLines");
        }

        @Override
        public boolean isMonetaPlateMaxLinesSet() {
            return assigned.contains("monetaPlateMaxLines");
        }

        @Override
        public DTOConfiguration.Config.RedesignPaymentPlates getRedesignPaymentPlates() {
            return redesignPaymentPlates;
        }

        public void setRedesignPaymentPlates(DTOConfiguration.Config.RedesignPaymentPlates redesignPaymentPlates) {
            this.redesignPaymentPlates = redesignPaymentPlates;
            assigned.add("redesignPaymentPlates");
        }

        @Override
        public boolean isRedesignPaymentPlatesSet() {
            return assigned.contains("redesignPaymentPlates");
        }

        @Override
        public DTOConfiguration.Config.MailsListPaymentPlates getMailsListPaymentPlates() {
            return mailsListPaymentPlates;
        }

        public void setMailsListPaymentPlates(DTOConfiguration.Config.MailsListPaymentPlates mailsListPaymentPlates) {
            this.mailsListPaymentPlates = mailsListPaymentPlates;
            assigned.add("mailsListPaymentPlates");
        }

        @Override
        public boolean isMailsListPaymentPlatesSet() {
            return assigned.contains("mailsListPaymentPlates");
        }

        @Override
        public String getJsonname() {
            return jsonname;
        }

        public void setJsonname(String jsonname) {
            this.jsonname = jsonname;
            assigned.add("jsonname");
        }

        @Override
        public boolean isJsonnameSet() {
            return assigned.contains("jsonname");
        }

        @Override
        public Map<String,String> getTrustedUrls() {
            return trustedUrls;
        }

        public void setTrustedUrls(Map<String,String> trustedUrls) {
            this.trustedUrls = trustedUrls;
            assigned.add("trustedUrls");
        }

        @Override
        public boolean isTrustedUrlsSet() {
            return assigned.contains("trustedUrls");
        }

        @Override
        public Map<String,String> getInternalApiUrlsHandlers() {
            return internalApiUrlsHandlers;
        }

        public void setInternalApiUrlsHandlers(Map<String,String> internalApiUrlsHandlers) {
            this.internalApiUrlsHandlers = internalApiUrlsHandlers;
            assigned.add("internalApiUrlsHandlers");
        }

        @Override
        public boolean isInternalApiUrlsHandlersSet() {
            return assigned.contains("internalApiUrlsHandlers");
        }

        @Override
        public List<DTOConfiguration.Config.PushCategoryMap> getPushCategoryMaps() {
            return pushCategoryMaps;
        }

        public void setPushCategoryMaps(List<DTOConfiguration.Config.PushCategoryMap> pushCategoryMaps) {
            this.pushCategoryMaps = pushCategoryMaps;
            assigned.add("pushCategoryMaps");
        }

        @Override
        public List<DTOConfiguration.Config.PushTypes> getPushTypes() {
            return pushTypes;
        }

        public void setPushTypes(List<DTOConfiguration.Config.PushTypes> pushTypes) {
            this.pushTypes = pushTypes;
            assigned.add("pushTypes");
        }

        @Override
        public DTOConfiguration.Config.NotificationSmartReplies getNotificationSmartReplies() {
            return notificationSmartReplies;
        }

        public void setNotificationSmartReplies(DTOConfiguration.Config.NotificationSmartReplies notificationSmartReplies) {
            this.notificationSmartReplies = notificationSmartReplies;
            assigned.add("notificationSmartReplies");
        }

        @Override
        public boolean isNotificationSmartRepliesSet() {
            return assigned.contains("notificationSmartReplies");
        }

        @Override
        public DTOConfiguration.Config.TechStats getTechStats() {
            return techStats;
        }

        public void setTechStats(DTOConfiguration.Config.TechStats techStats) {
            this.techStats = techStats;
            assigned.add("techStats");
        }

        @Override
        public boolean isTechStatsSet() {
            return assigned.contains("techStats");
        }

        @Override
        public DTOConfiguration.Config.QrAuth getQrAuth() {
            return qrAuth;
        }

        public void setQrAuth(DTOConfiguration.Config.QrAuth qrAuth) {
            this.qrAuth = qrAuth;
            assigned.add("qrAuth");
        }

        @Override
        public boolean isQrAuthSet() {
            return assigned.contains("qrAuth");
        }

        @Override
        public DTOConfiguration.Config.SocialLogin getSocialLogin() {
            return socialLogin;
        }

        public void setSocialLogin(DTOConfiguration.Config.SocialLogin socialLogin) {
            this.socialLogin = socialLogin;
            assigned.add("socialLogin");
        }

        @Override
        public boolean isSocialLoginSet() {
            return assigned.contains("socialLogin");
        }

        @Override
        public DTOConfiguration.Config.EsiaConfig getEsiaConfig() {
            return esiaConfig;
        }

        public void setEsiaConfig(DTOConfiguration.Config.EsiaConfig esiaConfig) {
            this.esiaConfig = esiaConfig;
            assigned.add("esiaConfig");
        }

        @Override
        public boolean isEsiaConfigSet() {
            return assigned.contains("esiaConfig");
        }

        @Override
        public DTOConfiguration.Config.PhishingConfig getPhishingConfig() {
            return phishingConfig;
        }

        public void setPhishingConfig(DTOConfiguration.Config.PhishingConfig phishingConfig) {
            this.phishingConfig = phishingConfig;
            assigned.add("phishingConfig");
        }

        @Override
        public boolean isPhishingConfigSet() {
            return assigned.contains("phishingConfig");
        }

        @Override
        public DTOConfiguration.Config.TrustedMailConfig getTrustedMailConfig() {
            return trustedMailConfig;
        }

        public void setTrustedMailConfig(DTOConfiguration.Config.TrustedMailConfig trustedMailConfig) {
            this.trustedMailConfig = trustedMailConfig;
            assigned.add("trustedMailConfig");
        }

        @Override
        public boolean isTrustedMailConfigSet() {
            return assigned.contains("trustedMailConfig");
        }

        @Override
        public DTOConfiguration.Config.CategoryFeedbackConfig getCategoryFeedbackConfig() {
            return categoryFeedbackConfig;
        }

        public void setCategoryFeedbackConfig(DTOConfiguration.Config.CategoryFeedbackConfig categoryFeedbackConfig) {
            this.categoryFeedbackConfig = categoryFeedbackConfig;
            assigned.add("categoryFeedbackConfig");
        }

        @Override
        public boolean isCategoryFeedbackConfigSet() {
            return assigned.contains("categoryFeedbackConfig");
        }

        @Override
        public DTOConfiguration.Config.PushPromoConfig getPushPromoConfig() {
            return pushPromoConfig;
        }

        public void setPushPromoConfig(DTOConfiguration.Config.PushPromoConfig pushPromoConfig) {
            this.pushPromoConfig = pushPromoConfig;
            assigned.add("pushPromoConfig");
        }

        @Override
        public boolean isPushPromoConfigSet() {
            return assigned.contains("pushPromoConfig");
        }

        @Override
        public DTOConfiguration.Config.AuthFlow getAuthFlow() {
            return authFlow;
        }

        public void setAuthFlow(DTOConfiguration.Config.AuthFlow authFlow) {
            this.authFlow = authFlow;
            assigned.add("authFlow");
        }

        @Override
        public boolean isAuthFlowSet() {
            return assigned.contains("authFlow");
        }

        @Override
        public DTOConfiguration.Config.RegFlow getRegFlow() {
            return regFlow;
        }

        public void setRegFlow(DTOConfiguration.Config.RegFlow regFlow) {
            this.regFlow = regFlow;
            assigned.add("regFlow");
        }

        @Override
        public boolean isRegFlowSet() {
            return assigned.contains("regFlow");
        }

        @Override
        public DTOConfiguration.Config.OmicronPromoPlates getOmicronPromoPlates() {
            return omicronPromoPlates;
        }

        public void setOmicronPromoPlates(DTOConfiguration.Config.OmicronPromoPlates omicronPromoPlates) {
            this.omicronPromoPlates = omicronPromoPlates;
            assigned.add("omicronPromoPlates");
        }

        @Override
        public boolean isOmicronPromoPlatesSet() {
            return assigned.contains("omicronPromoPlates");
        }

        @Override
        public DTOConfiguration.Config.Promo getPromo() {
            return promo;
        }

        public void setPromo(DTOConfiguration.Config.Promo promo) {
            this.promo = promo;
            assigned.add("promo");
        }

        @Override
        public boolean isPromoSet() {
            return assigned.contains("promo");
        }

        @Override
        public DTOConfiguration.Config.Resources getResources() {
            return resources;
        }

        public void setResources(DTOConfiguration.Config.Resources resources) {
            this.resources = resources;
            assigned.add("resources");
        }

        @Override
        public boolean isResourcesSet() {
            return assigned.contains("resources");
        }

        @Override
        public List<DTOConfiguration.Config.DynamicStrings> getDynamicStrings() {
            return dynamicStrings;
        }

        public void setDynamicStrings(List<DTOConfiguration.Config.DynamicStrings> dynamicStrings) {
            this.dynamicStrings = dynamicStrings;
            assigned.add("dynamicStrings");
        }

        @Override
        public List<DTOConfiguration.Config.StickerPack> getStickers() {
            return stickers;
        }

        public void setStickers(List<DTOConfiguration.Config.StickerPack> stickers) {
            this.stickers = stickers;
            assigned.add("stickers");
        }

        @Override
        public boolean isUseCommonMailList() {
            return useCommonMailList;
        }

        public void setUseCommonMailList(boolean useCommonMailList) {
            this.useCommonMailList = useCommonMailList;
            assigned.add("useCommonMailList");
        }

        @Override
        public boolean isUseCommonMailListSet() {
            return assigned.contains("useCommonMailList");
        }

        @Override
        public boolean isUseReferenceTable() {
            return useReferenceTable;
        }

        public void setUseReferenceTable(boolean useReferenceTable) {
            this.useReferenceTable = useReferenceTable;
            assigned.add("useReferenceTable");
        }

        @Override
        public boolean isUseReferenceTableSet() {
            return assigned.contains("useReferenceTable");
        }

        @Override
        public boolean isUsingJsCalculatedHeight() {
            return isUsingJsCalculatedHeight;
        }

        public void setIsUsingJsCalculatedHeight(boolean isUsingJsCalculatedHeight) {
            this.isUsingJsCalculatedHeight = isUsingJsCalculatedHeight;
            assigned.add("isUsingJsCalculatedHeight");
        }

        @Override
        public boolean isUsingJsCalculatedHeightSet() {
            return assigned.contains("isUsingJsCalculatedHeight");
        }

        @Override
        public String getRestoreAccessUrl() {
            return restoreAccessUrl;
        }

        public void setRestoreAccessUrl(String restoreAccessUrl) {
            this.restoreAccessUrl = restoreAccessUrl;
            assigned.add("restoreAccessUrl");
        }

        @Override
        public boolean isRestoreAccessUrlSet() {
            return assigned.contains("restoreAccessUrl");
        }

        @Override
        public String getCleanmasterUrl() {
            return cleanmasterUrl;
        }

        public void setCleanmasterUrl(String cleanmasterUrl) {
            this.cleanmasterUrl = cleanmasterUrl;
            assigned.add("cleanmasterUrl");
        }

        @Override
        public boolean isCleanmasterUrlSet() {
            return assigned.contains("cleanmasterUrl");
        }

        @Override
        public String getCovidUrl() {
            return covidUrl;
        }

        public void setCovidUrl(String covidUrl) {
            this.covidUrl = covidUrl;
            assigned.add("covidUrl");
        }

        @Override
        public boolean isCovidUrlSet() {
            return assigned.contains("covidUrl");
        }

        @Override
        public String getThemePickerUrl() {
            return themePickerUrl;
        }

        public void setThemePickerUrl(String themePickerUrl) {
            this.themePickerUrl = themePickerUrl;
            assigned.add("themePickerUrl");
        }

        @Override
        public boolean isThemePickerUrlSet() {
            return assigned.contains("themePickerUrl");
        }

        @Override
        public String getOnlineBonusUrl() {
            return onlineBonusUrl;
        }

        public void setOnlineBonusUrl(String onlineBonusUrl) {
            this.onlineBonusUrl = onlineBonusUrl;
            assigned.add("onlineBonusUrl");
        }

        @Override
        public boolean isOnlineBonusUrlSet() {
            return assigned.contains("onlineBonusUrl");
        }

        @Override
        public DTOConfiguration.Config.PaymentCenterSettings getPaymentCenter() {
            return paymentCenter;
        }

        public void setPaymentCenter(DTOConfiguration.Config.PaymentCenterSettings paymentCenter) {
            this.paymentCenter = paymentCenter;
            assigned.add("paymentCenter");
        }

        @Override
        public boolean isPaymentCenterSet() {
            return assigned.contains("paymentCenter");
        }

        @Override
        public String getEulaUrl() {
            return eulaUrl;
        }

        public void setEulaUrl(String eulaUrl) {
            this.eulaUrl = eulaUrl;
            assigned.add("eulaUrl");
        }

        @Override
        public boolean isEulaUrlSet() {
            return assigned.contains("eulaUrl");
        }

        @Override
        public boolean isUseNewEulaStrings() {
            return useNewEulaStrings;
        }

        public void setUseNewEulaStrings(boolean useNewEulaStrings) {
            this.useNewEulaStrings = useNewEulaStrings;
            assigned.add("useNewEulaStrings");
        }

        @Override
        public boolean isUseNewEulaStringsSet() {
            return assigned.contains("useNewEulaStrings");
        }

        @Override
        public boolean isAllowRegistrationsWithoutPhone() {
            return allowRegistrationsWithoutPhone;
        }

        public void setAllowRegistrationsWithoutPhone(boolean allowRegistrationsWithoutPhone) {
            this.allowRegistrationsWithoutPhone = allowRegistrationsWithoutPhone;
            assigned.add("allowRegistrationsWithoutPhone");
        }

        @Override
        public boolean isAllowRegistrationsWithoutPhoneSet() {
            return assigned.contains("allowRegistrationsWithoutPhone");
        }

        @Override
        public boolean isAuthenticationSocialVkRegistrationByDefault() {
            return authenticationSocialVkRegistrationByDefault;
        }

        public void setAuthenticationSocialVkRegistrationByDefault(boolean authenticationSocialVkRegistrationByDefault) {
            this.authenticationSocialVkRegistrationByDefault = authenticationSocialVkRegistrationByDefault;
            assigned.add("authenticationSocialVkRegistrationByDefault");
        }

        @Override
        public boolean isAuthenticationSocialVkRegistrationByDefaultSet() {
            return assigned.contains("authenticationSocialVkRegistrationByDefault");
        }

        @Override
        public boolean isAuthenticationSocialVkRegistrationByDefaultCanBeSkipped() {
            return authenticationSocialVkRegistrationByDefaultCanBeSkipped;
        }

        public void setAuthenticationSocialVkRegistrationByDefaultCanBeSkipped(boolean authenticationSocialVkRegistrationByDefaultCanBeSkipped) {
            this.authenticationSocialVkRegistrationByDefaultCanBeSkipped = authenticationSocialVkRegistrationByDefaultCanBeSkipped;
            assigned.add("authenticationSocialVkRegistrationByDefaultCanBeSkipped");
        }

        @Override
        public boolean isAuthenticationSocialVkRegistrationByDefaultCanBeSkippedSet() {
            return assigned.contains("authenticationSocialVkRegistrationByDefaultCanBeSkipped");
        }

        @Override
        public boolean isInternetruRegistrationEnabled() {
            return internetruRegistrationEnabled;
        }

        public void setInternetruRegistrationEnabled(boolean internetruRegistrationEnabled) {
            this.internetruRegistrationEnabled = internetruRegistrationEnabled;
            assigned.add("internetruRegistrationEnabled");
        }

        @Override
        public boolean isInternetruRegistrationEnabledSet() {
            return assigned.contains("internetruRegistrationEnabled");
        }

        @Override
        public boolean isInternetruSecurityEnabled() {
            return internetruSecurityEnabled;
        }

        public void setInternetruSecurityEnabled(boolean internetruSecurityEnabled) {
            this.internetruSecurityEnabled = internetruSecurityEnabled;
            assigned.add("internetruSecurityEnabled");
        }

        @Override
        public boolean isInternetruSecurityEnabledSet() {
            return assigned.contains("internetruSecurityEnabled");
        }

        @Override
        public boolean isMiniMail() {
            return miniMail;
        }

        public void setMiniMail(boolean miniMail) {
            this.miniMail = miniMail;
            assigned.add("miniMail");
        }

        @Override
        public boolean isMiniMailSet() {
            return assigned.contains("miniMail");
        }

        @Override
        public boolean isLightMode() {
            return lightMode;
        }

        public void setLightMode(boolean lightMode) {
            this.lightMode = lightMode;
            assigned.add("lightMode");
        }

        @Override
        public boolean isLightModeSet() {
            return assigned.contains("lightMode");
        }

        @Override
        public boolean isUnsubscribeEnabled() {
            return unsubscribeEnabled;
        }

        public void setUnsubscribeEnabled(boolean unsubscribeEnabled) {
            this.unsubscribeEnabled = unsubscribeEnabled;
            assigned.add("unsubscribeEnabled");
        }

        @Override
        public boolean isUnsubscribeEnabledSet() {
            return assigned.contains("unsubscribeEnabled");
        }

        @Override
        public String getSecuritySettingsUrl() {
            return securitySettingsUrl;
        }

        public void setSecuritySettingsUrl(String securitySettingsUrl) {
            this.securitySettingsUrl = securitySettingsUrl;
            assigned.add("securitySettingsUrl");
        }

        @Override
        public boolean isSecuritySettingsUrlSet() {
            return assigned.contains("securitySettingsUrl");
        }

        @Override
        public String getSecuritySettingsDomains() {
            return securitySettingsDomains;
        }

        public void setSecuritySettingsDomains(String securitySettingsDomains) {
            this.securitySettingsDomains = securitySettingsDomains;
            assigned.add("securitySettingsDomains");
        }

        @Override
        public boolean isSecuritySettingsDomainsSet() {
            return assigned.contains("securitySettingsDomains");
        }

        @Override
        public boolean isShowRemoveDialogInMailView() {
            return showRemoveDialogInMailView;
        }

        public void setShowRemoveDialogInMailView(boolean showRemoveDialogInMailView) {
            this.showRemoveDialogInMailView = showRemoveDialogInMailView;
            assigned.add("showRemoveDialogInMailView");
        }

        @Override
        public boolean isShowRemoveDialogInMailViewSet() {
            return assigned.contains("showRemoveDialogInMailView");
        }

        @Override
        public boolean isSanitizeHtmlEnabled() {
            return sanitizeHtmlEnabled;
        }

        public void setSanitizeHtmlEnabled(boolean sanitizeHtmlEnabled) {
            this.sanitizeHtmlEnabled = sanitizeHtmlEnabled;
            assigned.add("sanitizeHtmlEnabled");
        }

        @Override
        public boolean isSanitizeHtmlEnabledSet() {
            return assigned.contains("sanitizeHtmlEnabled");
        }

        @Override
        public boolean isCheckFacebookInstalled() {
            return checkFacebookInstalled;
        }

        public void setCheckFacebookInstalled(boolean checkFacebookInstalled) {
            this.checkFacebookInstalled = checkFacebookInstalled;
            assigned.add("checkFacebookInstalled");
        }

        @Override
        public boolean isCheckFacebookInstalledSet() {
            return assigned.contains("checkFacebookInstalled");
        }

        @Override
        public boolean isEnableReportLastExitReasonId() {
            return enableReportLastExitReasonId;
        }

        public void setEnableReportLastExitReasonId(boolean enableReportLastExitReasonId) {
            this.enableReportLastExitReasonId = enableReportLastExitReasonId;
            assigned.add("enableReportLastExitReasonId");
        }

        @Override
        public boolean isEnableReportLastExitReasonIdSet() {
            return assigned.contains("enableReportLastExitReasonId");
        }

        @Override
        public boolean isEnableForceAuthByVkid() {
            return enableForceAuthByVkid;
        }

        public void setEnableForceAuthByVkid(boolean enableForceAuthByVkid) {
            this.enableForceAuthByVkid = enableForceAuthByVkid;
            assigned.add("enableForceAuthByVkid");
        }

        @Override
        public boolean isEnableForceAuthByVkidSet() {
            return assigned.contains("enableForceAuthByVkid");
        }

        @Override
        public DTOConfiguration.Config.VkidBindEmailPromo getVkidBindEmailPromo() {
            return vkidBindEmailPromo;
        }

        public void setVkidBindEmailPromo(DTOConfiguration.Config.VkidBindEmailPromo vkidBindEmailPromo) {
            this.vkidBindEmailPromo = vkidBindEmailPromo;
            assigned.add("vkidBindEmailPromo");
        }

        @Override
        public boolean isVkidBindEmailPromoSet() {
            return assigned.contains("vkidBindEmailPromo");
        }

        @Override
        public DTOConfiguration.Config.VkBindInSettings getVkBindInSettings() {
            return vkBindInSettings;
        }

        public void setVkBindInSettings(DTOConfiguration.Config.VkBindInSettings vkBindInSettings) {
            this.vkBindInSettings = vkBindInSettings;
            assigned.add("vkBindInSettings");
        }

        @Override
        public boolean isVkBindInSettingsSet() {
            return assigned.contains("vkBindInSettings");
        }

        @Override
        public DTOConfiguration.Config.NpcPromo getNpcPromo() {
            return npcPromo;
        }

        public void setNpcPromo(DTOConfiguration.Config.NpcPromo npcPromo) {
            this.npcPromo = npcPromo;
            assigned.add("npcPromo");
        }

        @Override
        public boolean isNpcPromoSet() {
            return assigned.contains("npcPromo");
        }

        @Override
        public DTOConfiguration.Config.MultiaccPromo getMultiaccPromo() {
            return multiaccPromo;
        }

        public void setMultiaccPromo(DTOConfiguration.Config.MultiaccPromo multiaccPromo) {
            this.multiaccPromo = multiaccPromo;
            assigned.add("multiaccPromo");
        }

        @Override
        public boolean isMultiaccPromoSet() {
            return assigned.contains("multiaccPromo");
        }

        @Override
        public DTOConfiguration.Config.SecurityCheckup getSecurityCheckup() {
            return securityCheckup;
        }

        public void setSecurityCheckup(DTOConfiguration.Config.SecurityCheckup securityCheckup) {
            this.securityCheckup = securityCheckup;
            assigned.add("securityCheckup");
        }

        @Override
        public boolean isSecurityCheckupSet() {
            return assigned.contains("securityCheckup");
        }

        @Override
        public boolean isDataAttributesExtractionEnabled() {
            return dataAttributesExtractionEnabled;
        }

        public void setDataAttributesExtractionEnabled(boolean dataAttributesExtractionEnabled) {
            this.dataAttributesExtractionEnabled = dataAttributesExtractionEnabled;
            assigned.add("dataAttributesExtractionEnabled");
        }

        @Override
        public boolean isDataAttributesExtractionEnabledSet() {
            return assigned.contains("dataAttributesExtractionEnabled");
        }

        @Override
        public List<DTOConfiguration.Config.LinksReplacementRule> getLinksReplacementRules() {
            return linksReplacementRules;
        }

        public void setLinksReplacementRules(List<DTOConfiguration.Config.LinksReplacementRule> linksReplacementRules) {
            this.linksReplacementRules = linksReplacementRules;
            assigned.add("linksReplacementRules");
        }

        @Override
        public List<DTOConfiguration.Config.AppendingQueryParamsRule> getAppendingQueryParamsToLinks() {
            return appendingQueryParamsToLinks;
        }

        public void setAppendingQueryParamsToLinks(List<DTOConfiguration.Config.AppendingQueryParamsRule> appendingQueryParamsToLinks) {
            this.appendingQueryParamsToLinks = appendingQueryParamsToLinks;
            assigned.add("appendingQueryParamsToLinks");
        }

        @Override
        public List<DTOConfiguration.Config.MailAppDeepLink> getMailAppDeepLinks() {
            return mailAppDeepLinks;
        }

        public void setMailAppDeepLinks(List<DTOConfiguration.Config.MailAppDeepLink> mailAppDeepLinks) {
            this.mailAppDeepLinks = mailAppDeepLinks;
            assigned.add("mailAppDeepLinks");
        }

        @Override
        public boolean isAddContactFooterEnabled() {
            return addContactFooterEnabled;
        }

        public void setAddContactFooterEnabled(boolean addContactFooterEnabled) {
            this.addContactFooterEnabled = addContactFooterEnabled;
            assigned.add("addContactFooterEnabled");
        }

        @Override
        public boolean isAddContactFooterEnabledSet() {
            return assigned.contains("addContactFooterEnabled");
        }

        @Override
        public boolean isReadPushButtonShow() {
            return readPushButtonShow;
        }

        public void setReadPushButtonShow(boolean readPushButtonShow) {
            this.readPushButtonShow = readPushButtonShow;
            assigned.add("readPushButtonShow");
        }

        @Override
        public boolean isReadPushButtonShowSet() {
            return assigned.contains("readPushButtonShow");
        }

        @Override
        public boolean isPushActionIconAllowed() {
            return pushActionIconAllowed;
        }

        public void setPushActionIconAllowed(boolean pushActionIconAllowed) {
            this.pushActionIconAllowed = pushActionIconAllowed;
            assigned.add("pushActionIconAllowed");
        }

        @Override
        public boolean isPushActionIconAllowedSet() {
            return assigned.contains("pushActionIconAllowed");
        }

        @Override
        public boolean isLibverifyEnabled() {
            return libverifyEnabled;
        }

        public void setLibverifyEnabled(boolean libverifyEnabled) {
            this.libverifyEnabled = libverifyEnabled;
            assigned.add("libverifyEnabled");
        }

        @Override
        public boolean isLibverifyEnabledSet() {
            return assigned.contains("libverifyEnabled");
        }

        @Override
        public boolean isAccountManagerFallbackEnabled() {
            return accountManagerFallbackEnabled;
        }

        public void setAccountManagerFallbackEnabled(boolean accountManagerFallbackEnabled) {
            this.accountManagerFallbackEnabled = accountManagerFallbackEnabled;
            assigned.add("accountManagerFallbackEnabled");
        }

        @Override
        public boolean isAccountManagerFallbackEnabledSet() {
            return assigned.contains("accountManagerFallbackEnabled");
        }

        @Override
        public boolean isRecaptchaEnabled() {
            return recaptchaEnabled;
        }

        public void setRecaptchaEnabled(boolean recaptchaEnabled) {
            this.recaptchaEnabled = recaptchaEnabled;
            assigned.add("recaptchaEnabled");
        }

        @Override
        public boolean isRecaptchaEnabledSet() {
            return assigned.contains("recaptchaEnabled");
        }

        @Override
        public boolean isMsgBodyAdBlockEnabled() {
            return msgBodyAdBlockEnabled;
        }

        public void setMsgBodyAdBlockEnabled(boolean msgBodyAdBlockEnabled) {
            this.msgBodyAdBlockEnabled = msgBodyAdBlockEnabled;
            assigned.add("msgBodyAdBlockEnabled");
        }

        @Override
        public boolean isMsgBodyAdBlockEnabledSet() {
            return assigned.contains("msgBodyAdBlockEnabled");
        }

        @Override
        public int getConnectionSamplingPeriodSeconds() {
            return connectionSamplingPeriodSeconds;
        }

        public void setConnectionSamplingPeriodSeconds(int connectionSamplingPeriodSeconds) {
            this.connectionSamplingPeriodSeconds = connectionSamplingPeriodSeconds;
            assigned.add("connectionSamplingPeriodSeconds");
        }

        @Override
        public boolean isConnectionSamplingPeriodSecondsSet() {
            return assigned.contains("connectionSamplingPeriodSeconds");
        }

        @Override
        public List<String> getSearchTransactionCategories() {
            return searchTransactionCategories;
        }

        public void setSearchTransactionCategories(List<String> searchTransactionCategories) {
            this.searchTransactionCategories = searchTransactionCategories;
            assigned.add("searchTransactionCategories");
        }

        @Override
        public boolean isUseNotOnlyTransactionCategoriesForSearch() {
            return useNotOnlyTransactionCategoriesForSearch;
        }

        public void setUseNotOnlyTransactionCategoriesForSearch(boolean useNotOnlyTransactionCategoriesForSearch) {
            this.useNotOnlyTransactionCategoriesForSearch = useNotOnlyTransactionCategoriesForSearch;
            assigned.add("useNotOnlyTransactionCategoriesForSearch");
        }

        @Override
        public boolean isUseNotOnlyTransactionCategoriesForSearchSet() {
            return assigned.contains("useNotOnlyTransactionCategoriesForSearch");
        }

        @Override
        public List<String> getSearchCategories() {
            return searchCategories;
        }

        public void setSearchCategories(List<String> searchCategories) {
            this.searchCategories = searchCategories;
            assigned.add("searchCategories");
        }

        @Override
        public boolean isSearchByLabelsEnabled() {
            return searchByLabelsEnabled;
        }

        public void setSearchByLabelsEnabled(boolean searchByLabelsEnabled) {
            this.searchByLabelsEnabled = searchByLabelsEnabled;
            assigned.add("searchByLabelsEnabled");
        }

        @Override
        public boolean isSearchByLabelsEnabledSet() {
            return assigned.contains("searchByLabelsEnabled");
        }

        @Override
        public List<String> getTaggedLabels() {
            return taggedLabels;
        }

        public void setTaggedLabels(List<String> taggedLabels) {
            this.taggedLabels = taggedLabels;
            assigned.add("taggedLabels");
        }

        @Override
        public List<String> getEnabledSounds() {
            return enabledSounds;
        }

        public void setEnabledSounds(List<String> enabledSounds) {
            this.enabledSounds = enabledSounds;
            assigned.add("enabledSounds");
        }

        @Override
        public boolean isLogsInCrashReportEnabled() {
            return logsInCrashReportEnabled;
        }

        public void setLogsInCrashReportEnabled(boolean logsInCrashReportEnabled) {
            this.logsInCrashReportEnabled = logsInCrashReportEnabled;
            assigned.add("logsInCrashReportEnabled");
        }

        @Override
        public boolean isLogsInCrashReportEnabledSet() {
            return assigned.contains("logsInCrashReportEnabled");
        }

        @Override
        public boolean isUserDataRefreshEnabled() {
            return userDataRefreshEnabled;
        }

        public void setUserDataRefreshEnabled(boolean userDataRefreshEnabled) {
            this.userDataRefreshEnabled = userDataRefreshEnabled;
            assigned.add("userDataRefreshEnabled");
        }

        @Override
        public boolean isUserDataRefreshEnabledSet() {
            return assigned.contains("userDataRefreshEnabled");
        }

        @Override
        public boolean isSubmitFormEnabled() {
            return submitFormEnabled;
        }

        public void setSubmitFormEnabled(boolean submitFormEnabled) {
            this.submitFormEnabled = submitFormEnabled;
            assigned.add("submitFormEnabled");
        }

        @Override
        public boolean isSubmitFormEnabledSet() {
            return assigned.contains("submitFormEnabled");
        }

        @Override
        public boolean isSafetyVerificationEnabled() {
            return safetyVerificationEnabled;
        }

        public void setSafetyVerificationEnabled(boolean safetyVerificationEnabled) {
            this.safetyVerificationEnabled = safetyVerificationEnabled;
            assigned.add("safetyVerificationEnabled");
        }

        @Override
        public boolean isSafetyVerificationEnabledSet() {
            return assigned.contains("safetyVerificationEnabled");
        }

        @Override
        public DTOConfiguration.Config.ChangeCategoryConfig getChangeCategory() {
            return changeCategory;
        }

        public void setChangeCategory(DTOConfiguration.Config.ChangeCategoryConfig changeCategory) {
            this.changeCategory = changeCategory;
            assigned.add("changeCategory");
        }

        @Override
        public boolean isChangeCategorySet() {
            return assigned.contains("changeCategory");
        }

        @Override
        public DTOConfiguration.Config.ScheduleSendConfig getSchedule() {
            return schedule;
        }

        public void setSchedule(DTOConfiguration.Config.ScheduleSendConfig schedule) {
            this.schedule = schedule;
            assigned.add("schedule");
        }

        @Override
        public boolean isScheduleSet() {
            return assigned.contains("schedule");
        }

        @Override
        public DTOConfiguration.Config.AppSyncConfig getAppSync() {
            return appSync;
        }

        public void setAppSync(DTOConfiguration.Config.AppSyncConfig appSync) {
            this.appSync = appSync;
            assigned.add("appSync");
        }

        @Override
        public boolean isAppSyncSet() {
            return assigned.contains("appSync");
        }

        @Override
        public List<String> getEnabledAssertions() {
            return enabledAssertions;
        }

        public void setEnabledAssertions(List<String> enabledAssertions) {
            this.enabledAssertions = enabledAssertions;
            assigned.add("enabledAssertions");
        }

        @Override
        public List<String> getNotificationsSettingsBackport() {
            return notificationsSettingsBackport;
        }

        public void setNotificationsSettingsBackport(List<String> notificationsSettingsBackport) {
            this.notificationsSettingsBackport = notificationsSettingsBackport;
            assigned.add("notificationsSettingsBackport");
        }

        @Override
        public DTOConfiguration.Config.ShrinkConfig getShrinkConfig() {
            return shrinkConfig;
        }

        public void setShrinkConfig(DTOConfiguration.Config.ShrinkConfig shrinkConfig) {
            this.shrinkConfig = shrinkConfig;
            assigned.add("shrinkConfig");
        }

        @Override
        public boolean isShrinkConfigSet() {
            return assigned.contains("shrinkConfig");
        }

        @Override
        public boolean isRealSelectAllEnabled() {
            return realSelectAllEnabled;
        }

        public void setRealSelectAllEnabled(boolean realSelectAllEnabled) {
            this.realSelectAllEnabled = realSelectAllEnabled;
            assigned.add("realSelectAllEnabled");
        }

        @Override
        public boolean isRealSelectAllEnabledSet() {
            return assigned.contains("realSelectAllEnabled");
        }

        @Override
        public boolean isRealSelectAllEnabledInTrash() {
            return realSelectAllEnabledInTrash;
        }

        public void setRealSelectAllEnabledInTrash(boolean realSelectAllEnabledInTrash) {
            this.realSelectAllEnabledInTrash = realSelectAllEnabledInTrash;
            assigned.add("realSelectAllEnabledInTrash");
        }

        @Override
        public boolean isRealSelectAllEnabledInTrashSet() {
            return assigned.contains("realSelectAllEnabledInTrash");
        }

        @Override
        public String getMinSupportedSbrowserVersion() {
            return minSupportedSbrowserVersion;
        }

        public void setMinSupportedSbrowserVersion(String minSupportedSbrowserVersion) {
            this.minSupportedSbrowserVersion = minSupportedSbrowserVersion;
            assigned.add("minSupportedSbrowserVersion");
        }

        @Override
        public boolean isMinSupportedSbrowserVersionSet() {
            return assigned.contains("minSupportedSbrowserVersion");
        }

        @Override
        public boolean isUnifiedAttachDownloadEnabled() {
            return unifiedAttachDownloadEnabled;
        }

        public void setUnifiedAttachDownloadEnabled(boolean unifiedAttachDownloadEnabled) {
            this.unifiedAttachDownloadEnabled = unifiedAttachDownloadEnabled;
            assigned.add("unifiedAttachDownloadEnabled");
        }

        @Override
        public boolean isUnifiedAttachDownloadEnabledSet() {
            return assigned.contains("unifiedAttachDownloadEnabled");
        }

        @Override
        public boolean isPersonalDataProcessingDenialVisible() {
            return personalDataProcessingDenialVisible;
        }

        public void setPersonalDataProcessingDenialVisible(boolean personalDataProcessingDenialVisible) {
            this.personalDataProcessingDenialVisible = personalDataProcessingDenialVisible;
            assigned.add("personalDataProcessingDenialVisible");
        }

        @Override
        public boolean isPersonalDataProcessingDenialVisibleSet() {
            return assigned.contains("personalDataProcessingDenialVisible");
        }

        @Override
        public boolean isCloudUploadEnabled() {
            return cloudUploadEnabled;
        }

        public void setCloudUploadEnabled(boolean cloudUploadEnabled) {
            this.cloudUploadEnabled = cloudUploadEnabled;
            assigned.add("cloudUploadEnabled");
        }

        @Override
        public boolean isCloudUploadEnabledSet() {
            return assigned.contains("cloudUploadEnabled");
        }

        @Override
        public String getDkimWarning() {
            return dkimWarning;
        }

        public void setDkimWarning(String dkimWarning) {
            this.dkimWarning = dkimWarning;
            assigned.add("dkimWarning");
        }

        @Override
        public boolean isDkimWarningSet() {
            return assigned.contains("dkimWarning");
        }

        @Override
        public String getContactsOrm() {
            return contactsOrm;
        }

        public void setContactsOrm(String contactsOrm) {
            this.contactsOrm = contactsOrm;
            assigned.add("contactsOrm");
        }

        @Override
        public boolean isContactsOrmSet() {
            return assigned.contains("contactsOrm");
        }

        @Override
        public String getDefaultDkimMoreUrl() {
            return defaultDkimMoreUrl;
        }

        public void setDefaultDkimMoreUrl(String defaultDkimMoreUrl) {
            this.defaultDkimMoreUrl = defaultDkimMoreUrl;
            assigned.add("defaultDkimMoreUrl");
        }

        @Override
        public boolean isDefaultDkimMoreUrlSet() {
            return assigned.contains("defaultDkimMoreUrl");
        }

        @Override
        public boolean isSmartReplyEnabled() {
            return smartReplyEnabled;
        }

        public void setSmartReplyEnabled(boolean smartReplyEnabled) {
            this.smartReplyEnabled = smartReplyEnabled;
            assigned.add("smartReplyEnabled");
        }

        @Override
        public boolean isSmartReplyEnabledSet() {
            return assigned.contains("smartReplyEnabled");
        }

        @Override
        public DTOConfiguration.Config.FastReply getFastReply() {
            return fastReply;
        }

        public void setFastReply(DTOConfiguration.Config.FastReply fastReply) {
            this.fastReply = fastReply;
            assigned.add("fastReply");
        }

        @Override
        public boolean isFastReplySet() {
            return assigned.contains("fastReply");
        }

        @Override
        public boolean isBackendQuoteEnabled() {
            return backendQuoteEnabled;
        }

        public void setBackendQuoteEnabled(boolean backendQuoteEnabled) {
            this.backendQuoteEnabled = backendQuoteEnabled;
            assigned.add("backendQuoteEnabled");
        }

        @Override
        public boolean isBackendQuoteEnabledSet() {
            return assigned.contains("backendQuoteEnabled");
        }

        @Override
        public int getServerQuotationTrashold() {
            return serverQuotationTrashold;
        }

        public void setServerQuotationTrashold(int serverQuotationTrashold) {
            this.serverQuotationTrashold = serverQuotationTrashold;
            assigned.add("serverQuotationTrashold");
        }

        @Override
        public boolean isServerQuotationTrasholdSet() {
            return assigned.contains("serverQuotationTrashold");
        }

        @Override
        public int getDrawerScrollAngle() {
            return drawerScrollAngle;
        }

        public void setDrawerScrollAngle(int drawerScrollAngle) {
            this.drawerScrollAngle = drawerScrollAngle;
            assigned.add("drawerScrollAngle");
        }

        @Override
        public boolean isDrawerScrollAngleSet() {
            return assigned.contains("drawerScrollAngle");
        }

        @Override
        public boolean isFirebasePerformanceEnabled() {
            return firebasePerformanceEnabled;
        }

        public void setFirebasePerformanceEnabled(boolean firebasePerformanceEnabled) {
            this.firebasePerformanceEnabled = firebasePerformanceEnabled;
            assigned.add("firebasePerformanceEnabled");
        }

        @Override
        public boolean isFirebasePerformanceEnabledSet() {
            return assigned.contains("firebasePerformanceEnabled");
        }

        @Override
        public boolean isAuthTypePreferenceEnabled() {
            return authTypePreferenceEnabled;
        }

        public void setAuthTypePreferenceEnabled(boolean authTypePreferenceEnabled) {
            this.authTypePreferenceEnabled = authTypePreferenceEnabled;
            assigned.add("authTypePreferenceEnabled");
        }

        @Override
        public boolean isAuthTypePreferenceEnabledSet() {
            return assigned.contains("authTypePreferenceEnabled");
        }

        @Override
        public boolean isSanitizeCookieRedirectEnabled() {
            return sanitizeCookieRedirectEnabled;
        }

        public void setSanitizeCookieRedirectEnabled(boolean sanitizeCookieRedirectEnabled) {
            this.sanitizeCookieRedirectEnabled = sanitizeCookieRedirectEnabled;
            assigned.add("sanitizeCookieRedirectEnabled");
        }

        @Override
        public boolean isSanitizeCookieRedirectEnabledSet() {
            return assigned.contains("sanitizeCookieRedirectEnabled");
        }

        @Override
        public List<DTOConfiguration.Config.AppWallSectionInfo> getAppWallSections() {
            return appWallSections;
        }

        public void setAppWallSections(List<DTOConfiguration.Config.AppWallSectionInfo> appWallSections) {
            this.appWallSections = appWallSections;
            assigned.add("appWallSections");
        }

        @Override
        public String getClndWeb() {
            return clndWeb;
        }

        public void setClndWeb(String clndWeb) {
            this.clndWeb = clndWeb;
            assigned.add("clndWeb");
        }

        @Override
        public boolean isClndWebSet() {
            return assigned.contains("clndWeb");
        }

        @Override
        public DTOConfiguration.Config.CalendarTodo getCalendarTodo() {
            return calendarTodo;
        }

        public void setCalendarTodo(DTOConfiguration.Config.CalendarTodo calendarTodo) {
            this.calendarTodo = calendarTodo;
            assigned.add("calendarTodo");
        }

        @Override
        public boolean isCalendarTodoSet() {
            return assigned.contains("calendarTodo");
        }

        @Override
        public DTOConfiguration.Config.CalendarPlatesConfig getCalendarPlatesConfig() {
            return calendarPlatesConfig;
        }

        public void setCalendarPlatesConfig(DTOConfiguration.Config.CalendarPlatesConfig calendarPlatesConfig) {
            this.calendarPlatesConfig = calendarPlatesConfig;
            assigned.add("calendarPlatesConfig");
        }

        @Override
        public boolean isCalendarPlatesConfigSet() {
            return assigned.contains("calendarPlatesConfig");
        }

        @Override
        public DTOConfiguration.Config.CalendarWidgetConfig getCalendarWidgetConfig() {
            return calendarWidgetConfig;
        }

        public void setCalendarWidgetConfig(DTOConfiguration.Config.CalendarWidgetConfig calendarWidgetConfig) {
            this.calendarWidgetConfig = calendarWidgetConfig;
            assigned.add("calendarWidgetConfig");
        }

        @Override
        public boolean isCalendarWidgetConfigSet() {
            return assigned.contains("calendarWidgetConfig");
        }

        @Override
        public boolean isContacsRequestAgreementUsage() {
            return contacsRequestAgreementUsage;
        }

        public void setContacsRequestAgreementUsage(boolean contacsRequestAgreementUsage) {
            this.contacsRequestAgreementUsage = contacsRequestAgreementUsage;
            assigned.add("contacsRequestAgreementUsage");
        }

        @Override
        public boolean isContacsRequestAgreementUsageSet() {
            return assigned.contains("contacsRequestAgreementUsage");
        }

        @Override
        public DTOConfiguration.Config.LicenseAgreement getLicenseAgreement() {
            return licenseAgreement;
        }

        public void setLicenseAgreement(DTOConfiguration.Config.LicenseAgreement licenseAgreement) {
            this.licenseAgreement = licenseAgreement;
            assigned.add("licenseAgreement");
        }

        @Override
        public boolean isLicenseAgreementSet() {
            return assigned.contains("licenseAgreement");
        }

        @Override
        public int getOutDatePeriod() {
            return outDatePeriod;
        }

        public void setOutDatePeriod(int outDatePeriod) {
            this.outDatePeriod = outDatePeriod;
            assigned.add("outDatePeriod");
        }

        @Override
        public boolean isOutDatePeriodSet() {
            return assigned.contains("outDatePeriod");
        }

        @Override
        public int getGlideCacheSizeKb() {
            return glideCacheSizeKb;
        }

        public void setGlideCacheSizeKb(int glideCacheSizeKb) {
            this.glideCacheSizeKb = glideCacheSizeKb;
            assigned.add("glideCacheSizeKb");
        }

        @Override
        public boolean isGlideCacheSizeKbSet() {
            return assigned.contains("glideCacheSizeKb");
        }

        @Override
        public boolean isGlideAsyncInitEnabled() {
            return glideAsyncInitEnabled;
        }

        public void setGlideAsyncInitEnabled(boolean glideAsyncInitEnabled) {
            this.glideAsyncInitEnabled = glideAsyncInitEnabled;
            assigned.add("glideAsyncInitEnabled");
        }

        @Override
        public boolean isGlideAsyncInitEnabledSet() {
            return assigned.contains("glideAsyncInitEnabled");
        }

        @Override
        public long getSendingOutdatePeriodS() {
            return sendingOutdatePeriodS;
        }

        public void setSendingOutdatePeriodS(long sendingOutdatePeriodS) {
            this.sendingOutdatePeriodS = sendingOutdatePeriodS;
            assigned.add("sendingOutdatePeriodS");
        }

        @Override
        public boolean isSendingOutdatePeriodSSet() {
            return assigned.contains("sendingOutdatePeriodS");
        }

        @Override
        public int getDefaultPoorBandwidth() {
            return defaultPoorBandwidth;
        }

        public void setDefaultPoorBandwidth(int defaultPoorBandwidth) {
            this.defaultPoorBandwidth = defaultPoorBandwidth;
            assigned.add("defaultPoorBandwidth");
        }

        @Override
        public boolean isDefaultPoorBandwidthSet() {
            return assigned.contains("defaultPoorBandwidth");
        }

        @Override
        public int getDefaultModerateBandwidth() {
            return defaultModerateBandwidth;
        }

        public void setDefaultModerateBandwidth(int defaultModerateBandwidth) {
            this.defaultModerateBandwidth = defaultModerateBandwidth;
            assigned.add("defaultModerateBandwidth");
        }

        @Override
        public boolean isDefaultModerateBandwidthSet() {
            return assigned.contains("defaultModerateBandwidth");
        }

        @Override
        public int getDefaultGoodBandwidth() {
            return defaultGoodBandwidth;
        }

        public void setDefaultGoodBandwidth(int defaultGoodBandwidth) {
            this.defaultGoodBandwidth = defaultGoodBandwidth;
            assigned.add("defaultGoodBandwidth");
        }

        @Override
        public boolean isDefaultGoodBandwidthSet() {
            return assigned.contains("defaultGoodBandwidth");
        }

        @Override
        public int getLocalPushPollingPeriod() {
            return localPushPollingPeriod;
        }

        public void setLocalPushPollingPeriod(int localPushPollingPeriod) {
            this.localPushPollingPeriod = localPushPollingPeriod;
            assigned.add("localPushPollingPeriod");
        }

        @Override
        public boolean isLocalPushPollingPeriodSet() {
            return assigned.contains("localPushPollingPeriod");
        }

        @Override
        public String getAllowedAdsManagement() {
            return allowedAdsManagement;
        }

        public void setAllowedAdsManagement(String allowedAdsManagement) {
            this.allowedAdsManagement = allowedAdsManagement;
            assigned.add("allowedAdsManagement");
        }

        @Override
        public boolean isAllowedAdsManagementSet() {
            return assigned.contains("allowedAdsManagement");
        }

        @Override
        public List<String> getAccountSettingsFlags() {
            return accountSettingsFlags;
        }

        public void setAccountSettingsFlags(List<String> accountSettingsFlags) {
            this.accountSettingsFlags = accountSettingsFlags;
            assigned.add("accountSettingsFlags");
        }

        @Override
        public boolean isAdsEnabled() {
            return adsEnabled;
        }

        public void setAdsEnabled(boolean adsEnabled) {
            this.adsEnabled = adsEnabled;
            assigned.add("adsEnabled");
        }

        @Override
        public boolean isAdsEnabledSet() {
            return assigned.contains("adsEnabled");
        }

        @Override
        public DTOConfiguration.Config.AmpConfig getAmpSettings() {
            return ampSettings;
        }

        public void setAmpSettings(DTOConfiguration.Config.AmpConfig ampSettings) {
            this.ampSettings = ampSettings;
            assigned.add("ampSettings");
        }

        @Override
        public boolean isAmpSettingsSet() {
            return assigned.contains("ampSettings");
        }

        @Override
        public boolean isWebviewMixedSourcesEnabled() {
            return webviewMixedSourcesEnabled;
        }

        public void setWebviewMixedSourcesEnabled(boolean webviewMixedSourcesEnabled) {
            this.webviewMixedSourcesEnabled = webviewMixedSourcesEnabled;
            assigned.add("webviewMixedSourcesEnabled");
        }

        @Override
        public boolean isWebviewMixedSourcesEnabledSet() {
            return assigned.contains("webviewMixedSourcesEnabled");
        }

        @Override
        public boolean isMoneyTransferEnabled() {
            return moneyTransferEnabled;
        }

        public void setMoneyTransferEnabled(boolean moneyTransferEnabled) {
            this.moneyTransferEnabled = moneyTransferEnabled;
            assigned.add("moneyTransferEnabled");
        }

        @Override
        public boolean isMoneyTransferEnabledSet() {
            return assigned.contains("moneyTransferEnabled");
        }

        @Override
        public boolean isRadarsEnabled() {
            return radarsEnabled;
        }

        public void setRadarsEnabled(boolean radarsEnabled) {
            this.radarsEnabled = radarsEnabled;
            assigned.add("radarsEnabled");
        }

        @Override
        public boolean isRadarsEnabledSet() {
            return assigned.contains("radarsEnabled");
        }

        @Override
        public List<String> getAdDomains() {
            return adDomains;
        }

        public void setAdDomains(List<String> adDomains) {
            this.adDomains = adDomains;
            assigned.add("adDomains");
        }

        @Override
        public List<String> getDomainsForVirgilioApi() {
            return domainsForVirgilioApi;
        }

        public void setDomainsForVirgilioApi(List<String> domainsForVirgilioApi) {
            this.domainsForVirgilioApi = domainsForVirgilioApi;
            assigned.add("domainsForVirgilioApi");
        }

        @Override
        public List<String> getDomainsForLiberoApi() {
            return domainsForLiberoApi;
        }

        public void setDomainsForLiberoApi(List<String> domainsForLiberoApi) {
            this.domainsForLiberoApi = domainsForLiberoApi;
            assigned.add("domainsForLiberoApi");
        }

        @Override
        public List<DTOConfiguration.Config.DistributorAnchores> getDistributorAnchores() {
            return distributorAnchores;
        }

        public void setDistributorAnchores(List<DTOConfiguration.Config.DistributorAnchores> distributorAnchores) {
            this.distributorAnchores = distributorAnchores;
            assigned.add("distributorAnchores");
        }

        @Override
        public DTOConfiguration.Config.OAuthButtonConfig getOauthButton() {
            return oauthButton;
        }

        public void setOauthButton(DTOConfiguration.Config.OAuthButtonConfig oauthButton) {
            this.oauthButton = oauthButton;
            assigned.add("oauthButton");
        }

        @Override
        public boolean isOauthButtonSet() {
            return assigned.contains("oauthButton");
        }

        @Override
        public DTOConfiguration.Config.Fab getFab() {
            return fab;
        }

        public void setFab(DTOConfiguration.Config.Fab fab) {
            this.fab = fab;
            assigned.add("fab");
        }

        @Override
        public boolean isFabSet() {
            return assigned.contains("fab");
        }

        @Override
        public DTOConfiguration.Config.MetaThreadConfig getMetathreads() {
            return metathreads;
        }

        public void setMetathreads(DTOConfiguration.Config.MetaThreadConfig metathreads) {
            this.metathreads = metathreads;
            assigned.add("metathreads");
        }

        @Override
        public boolean isMetathreadsSet() {
            return assigned.contains("metathreads");
        }

        @Override
        public DTOConfiguration.Config.ToMyselfMetaThreadConfig getMetathreadToMyself() {
            return metathreadToMyself;
        }

        public void setMetathreadToMyself(DTOConfiguration.Config.ToMyselfMetaThreadConfig metathreadToMyself) {
            this.metathreadToMyself = metathreadToMyself;
            assigned.add("metathreadToMyself");
        }

        @Override
        public boolean isMetathreadToMyselfSet() {
            return assigned.contains("metathreadToMyself");
        }

        @Override
        public List<DTOConfiguration.Config.MassOperationsMetaThread> getMassOperationsMetaThread() {
            return massOperationsMetaThread;
        }

        public void setMassOperationsMetaThread(List<DTOConfiguration.Config.MassOperationsMetaThread> massOperationsMetaThread) {
            this.massOperationsMetaThread = massOperationsMetaThread;
            assigned.add("massOperationsMetaThread");
        }

        @Override
        public DTOConfiguration.Config.MassOperationsAnyFolder getMassOperationsAnyFolder() {
            return massOperationsAnyFolder;
        }

        public void setMassOperationsAnyFolder(DTOConfiguration.Config.MassOperationsAnyFolder massOperationsAnyFolder) {
            this.massOperationsAnyFolder = massOperationsAnyFolder;
            assigned.add("massOperationsAnyFolder");
        }

        @Override
        public boolean isMassOperationsAnyFolderSet() {
            return assigned.contains("massOperationsAnyFolder");
        }

        @Override
        public DTOConfiguration.Config.MassOperationsSearch getMassOperationsSearch() {
            return massOperationsSearch;
        }

        public void setMassOperationsSearch(DTOConfiguration.Config.MassOperationsSearch massOperationsSearch) {
            this.massOperationsSearch = massOperationsSearch;
            assigned.add("massOperationsSearch");
        }

        @Override
        public boolean isMassOperationsSearchSet() {
            return assigned.contains("massOperationsSearch");
        }

        @Override
        public boolean isRemoveAfterSpamEnabled() {
            return removeAfterSpamEnabled;
        }

        public void setRemoveAfterSpamEnabled(boolean removeAfterSpamEnabled) {
            this.removeAfterSpamEnabled = removeAfterSpamEnabled;
            assigned.add("removeAfterSpamEnabled");
        }

        @Override
        public boolean isRemoveAfterSpamEnabledSet() {
            return assigned.contains("removeAfterSpamEnabled");
        }

        @Override
        public boolean isRemoveAfterSpamGrantedByDefault() {
            return removeAfterSpamGrantedByDefault;
        }

        public void setRemoveAfterSpamGrantedByDefault(boolean removeAfterSpamGrantedByDefault) {
            this.removeAfterSpamGrantedByDefault = removeAfterSpamGrantedByDefault;
            assigned.add("removeAfterSpamGrantedByDefault");
        }

        @Override
        public boolean isRemoveAfterSpamGrantedByDefaultSet() {
            return assigned.contains("removeAfterSpamGrantedByDefault");
        }

        @Override
        public boolean isRemoveAfterSpamNewslettersOnly() {
            return removeAfterSpamNewslettersOnly;
        }

        public void setRemoveAfterSpamNewslettersOnly(boolean removeAfterSpamNewslettersOnly) {
            this.removeAfterSpamNewslettersOnly = removeAfterSpamNewslettersOnly;
            assigned.add("removeAfterSpamNewslettersOnly");
        }

        @Override
        public boolean isRemoveAfterSpamNewslettersOnlySet() {
            return assigned.contains("removeAfterSpamNewslettersOnly");
        }

        @Override
        public DTOConfiguration.Config.EditModeTutorial getEditModeTutorial() {
            return editModeTutorial;
        }

        public void setEditModeTutorial(DTOConfiguration.Config.EditModeTutorial editModeTutorial) {
            this.editModeTutorial = editModeTutorial;
            assigned.add("editModeTutorial");
        }

        @Override
        public boolean isEditModeTutorialSet() {
            return assigned.contains("editModeTutorial");
        }

        @Override
        public String getImapRedirect() {
            return imapRedirect;
        }

        public void setImapRedirect(String imapRedirect) {
            this.imapRedirect = imapRedirect;
            assigned.add("imapRedirect");
        }

        @Override
        public boolean isImapRedirectSet() {
            return assigned.contains("imapRedirect");
        }

        @Override
        public boolean isImapAuthAccessWorkaroundEnabled() {
            return imapAuthAccessWorkaroundEnabled;
        }

        public void setImapAuthAccessWorkaroundEnabled(boolean imapAuthAccessWorkaroundEnabled) {
            this.imapAuthAccessWorkaroundEnabled = imapAuthAccessWorkaroundEnabled;
            assigned.add("imapAuthAccessWorkaroundEnabled");
        }

        @Override
        public boolean isImapAuthAccessWorkaroundEnabledSet() {
            return assigned.contains("imapAuthAccessWorkaroundEnabled");
        }

        @Override
        public boolean isImapSkipMailruOauthSteps() {
            return imapSkipMailruOauthSteps;
        }

        public void setImapSkipMailruOauthSteps(boolean imapSkipMailruOauthSteps) {
            this.imapSkipMailruOauthSteps = imapSkipMailruOauthSteps;
            assigned.add("imapSkipMailruOauthSteps");
        }

        @Override
        public boolean isImapSkipMailruOauthStepsSet() {
            return assigned.contains("imapSkipMailruOauthSteps");
        }

        @Override
        public boolean isShowCalendarThumbnailHtml() {
            return showCalendarThumbnailHtml;
        }

        public void setShowCalendarThumbnailHtml(boolean showCalendarThumbnailHtml) {
            this.showCalendarThumbnailHtml = showCalendarThumbnailHtml;
            assigned.add("showCalendarThumbnailHtml");
        }

        @Override
        public boolean isShowCalendarThumbnailHtmlSet() {
            return assigned.contains("showCalendarThumbnailHtml");
        }

        @Override
        public boolean isRequestPhonePermissions() {
            return requestPhonePermissions;
        }

        public void setRequestPhonePermissions(boolean requestPhonePermissions) {
            this.requestPhonePermissions = requestPhonePermissions;
            assigned.add("requestPhonePermissions");
        }

        @Override
        public boolean isRequestPhonePermissionsSet() {
            return assigned.contains("requestPhonePermissions");
        }

        @Override
        public String getThreadViewActionsMode() {
            return threadViewActionsMode;
        }

        public void setThreadViewActionsMode(String threadViewActionsMode) {
            this.threadViewActionsMode = threadViewActionsMode;
            assigned.add("threadViewActionsMode");
        }

        @Override
        public boolean isThreadViewActionsModeSet() {
            return assigned.contains("threadViewActionsMode");
        }

        @Override
        public DTOConfiguration.Config.Highlights getHighlights() {
            return highlights;
        }

        public void setHighlights(DTOConfiguration.Config.Highlights highlights) {
            this.highlights = highlights;
            assigned.add("highlights");
        }

        @Override
        public boolean isHighlightsSet() {
            return assigned.contains("highlights");
        }

        @Override
        public DTOConfiguration.Config.BarActions getBarActions() {
            return barActions;
        }

        public void setBarActions(DTOConfiguration.Config.BarActions barActions) {
            this.barActions = barActions;
            assigned.add("barActions");
        }

        @Override
        public boolean isBarActionsSet() {
            return assigned.contains("barActions");
        }

        @Override
        public DTOConfiguration.Config.QuickActionsTutorial getQuickActionsTutorial() {
            return quickActionsTutorial;
        }

        public void setQuickActionsTutorial(DTOConfiguration.Config.QuickActionsTutorial quickActionsTutorial) {
            this.quickActionsTutorial = quickActionsTutorial;
            assigned.add("quickActionsTutorial");
        }

        @Override
        public boolean isQuickActionsTutorialSet() {
            return assigned.contains("quickActionsTutorial");
        }

        @Override
        public List<String> getSendHttpRequestFilters() {
            return sendHttpRequestFilters;
        }

        public void setSendHttpRequestFilters(List<String> sendHttpRequestFilters) {
            this.sendHttpRequestFilters = sendHttpRequestFilters;
            assigned.add("sendHttpRequestFilters");
        }

        @Override
        public boolean isAppMetricsTrackerEnabled() {
            return appMetricsTrackerEnabled;
        }

        public void setAppMetricsTrackerEnabled(boolean appMetricsTrackerEnabled) {
            this.appMetricsTrackerEnabled = appMetricsTrackerEnabled;
            assigned.add("appMetricsTrackerEnabled");
        }

        @Override
        public boolean isAppMetricsTrackerEnabledSet() {
            return assigned.contains("appMetricsTrackerEnabled");
        }

        @Override
        public boolean isNotificationFilterEnabled() {
            return notificationFilterEnabled;
        }

        public void setNotificationFilterEnabled(boolean notificationFilterEnabled) {
            this.notificationFilterEnabled = notificationFilterEnabled;
            assigned.add("notificationFilterEnabled");
        }

        @Override
        public boolean isNotificationFilterEnabledSet() {
            return assigned.contains("notificationFilterEnabled");
        }

        @Override
        public int getPrefetchAttachmentsLimitSizeMb() {
            return prefetchAttachmentsLimitSizeMb;
        }

        public void setPrefetchAttachmentsLimitSizeMb(int prefetchAttachmentsLimitSizeMb) {
            this.prefetchAttachmentsLimitSizeMb = prefetchAttachmentsLimitSizeMb;
            assigned.add("prefetchAttachmentsLimitSizeMb");
        }

        @Override
        public boolean isPrefetchAttachmentsLimitSizeMbSet() {
            return assigned.contains("prefetchAttachmentsLimitSizeMb");
        }

        @Override
        public boolean isMailCloudSectionEnabled() {
            return mailCloudSectionEnabled;
        }

        public void setMailCloudSectionEnabled(boolean mailCloudSectionEnabled) {
            this.mailCloudSectionEnabled = mailCloudSectionEnabled;
            assigned.add("mailCloudSectionEnabled");
        }

        @Override
        public boolean isMailCloudSectionEnabledSet() {
            return assigned.contains("mailCloudSectionEnabled");
        }

        @Override
        public int getCloudSpaceSyncPeriodInSeconds() {
            return cloudSpaceSyncPeriodInSeconds;
        }

        public void setCloudSpaceSyncPeriodInSeconds(int cloudSpaceSyncPeriodInSeconds) {
            this.cloudSpaceSyncPeriodInSeconds = cloudSpaceSyncPeriodInSeconds;
            assigned.add("cloudSpaceSyncPeriodInSeconds");
        }

        @Override
        public boolean isCloudSpaceSyncPeriodInSecondsSet() {
            return assigned.contains("cloudSpaceSyncPeriodInSeconds");
        }

        @Override
        public DTOConfiguration.Config.NotificationFilterPromo getNotificationFilterPromo() {
            return notificationFilterPromo;
        }

        public void setNotificationFilterPromo(DTOConfiguration.Config.NotificationFilterPromo notificationFilterPromo) {
            this.notificationFilterPromo = notificationFilterPromo;
            assigned.add("notificationFilterPromo");
        }

        @Override
        public boolean isNotificationFilterPromoSet() {
            return assigned.contains("notificationFilterPromo");
        }

        @Override
        public boolean isLibverifyPushesPassEnabled() {
            return libverifyPushesPassEnabled;
        }

        public void setLibverifyPushesPassEnabled(boolean libverifyPushesPassEnabled) {
            this.libverifyPushesPassEnabled = libverifyPushesPassEnabled;
            assigned.add("libverifyPushesPassEnabled");
        }

        @Override
        public boolean isLibverifyPushesPassEnabledSet() {
            return assigned.contains("libverifyPushesPassEnabled");
        }

        @Override
        public DTOConfiguration.Config.ImportantLetterReminder getImportantLetterReminder() {
            return importantLetterReminder;
        }

        public void setImportantLetterReminder(DTOConfiguration.Config.ImportantLetterReminder importantLetterReminder) {
            this.importantLetterReminder = importantLetterReminder;
            assigned.add("importantLetterReminder");
        }

        @Override
        public boolean isImportantLetterReminderSet() {
            return assigned.contains("importantLetterReminder");
        }

        @Override
        public List<DTOConfiguration.Config.FullscreenMenuItemPromos> getFullscreenMenuItemPromos() {
            return fullscreenMenuItemPromos;
        }

        public void setFullscreenMenuItemPromos(List<DTOConfiguration.Config.FullscreenMenuItemPromos> fullscreenMenuItemPromos) {
            this.fullscreenMenuItemPromos = fullscreenMenuItemPromos;
            assigned.add("fullscreenMenuItemPromos");
        }

        @Override
        public List<DTOConfiguration.Config.PromoFeatureConfig> getPromoFeatures() {
            return promoFeatures;
        }

        public void setPromoFeatures(List<DTOConfiguration.Config.PromoFeatureConfig> promoFeatures) {
            this.promoFeatures = promoFeatures;
            assigned.add("promoFeatures");
        }

        @Override
        public List<DTOConfiguration.Config.InstalledPackages> getInstalledPackages() {
            return installedPackages;
        }

        public void setInstalledPackages(List<DTOConfiguration.Config.InstalledPackages> installedPackages) {
            this.installedPackages = installedPackages;
            assigned.add("installedPackages");
        }

        @Override
        public DTOConfiguration.Config.BonusOffline getBonusOffline() {
            return bonusOffline;
        }

        public void setBonusOffline(DTOConfiguration.Config.BonusOffline bonusOffline) {
            this.bonusOffline = bonusOffline;
            assigned.add("bonusOffline");
        }

        @Override
        public boolean isBonusOfflineSet() {
            return assigned.contains("bonusOffline");
        }

        @Override
        public DTOConfiguration.Config.SenderKarmaSettings getSenderKarmaSettings() {
            return senderKarmaSettings;
        }

        public void setSenderKarmaSettings(DTOConfiguration.Config.SenderKarmaSettings senderKarmaSettings) {
            this.senderKarmaSettings = senderKarmaSettings;
            assigned.add("senderKarmaSettings");
        }

        @Override
        public boolean isSenderKarmaSettingsSet() {
            return assigned.contains("senderKarmaSettings");
        }

        @Override
        public DTOConfiguration.Config.AppUpdate getAppUpdate() {
            return appUpdate;
        }

        public void setAppUpdate(DTOConfiguration.Config.AppUpdate appUpdate) {
            this.appUpdate = appUpdate;
            assigned.add("appUpdate");
        }

        @Override
        public boolean isAppUpdateSet() {
            return assigned.contains("appUpdate");
        }

        @Override
        public boolean isMapPlateEnabled() {
            return mapPlateEnabled;
        }

        public void setMapPlateEnabled(boolean mapPlateEnabled) {
            this.mapPlateEnabled = mapPlateEnabled;
            assigned.add("mapPlateEnabled");
        }

        @Override
        public boolean isMapPlateEnabledSet() {
            return assigned.contains("mapPlateEnabled");
        }

        @Override
        public List<DTOConfiguration.Config.TaxiV2> getTaxiV2() {
            return taxiV2;
        }

        public void setTaxiV2(List<DTOConfiguration.Config.TaxiV2> taxiV2) {
            this.taxiV2 = taxiV2;
            assigned.add("taxiV2");
        }

        @Override
        public DTOConfiguration.Config.TotalClean getTotalClean() {
            return totalClean;
        }

        public void setTotalClean(DTOConfiguration.Config.TotalClean totalClean) {
            this.totalClean = totalClean;
            assigned.add("totalClean");
        }

        @Override
        public boolean isTotalCleanSet() {
            return assigned.contains("totalClean");
        }

        @Override
        public boolean isUseJsonLd() {
            return useJsonLd;
        }

        public void setUseJsonLd(boolean useJsonLd) {
            this.useJsonLd = useJsonLd;
            assigned.add("useJsonLd");
        }

        @Override
        public boolean isUseJsonLdSet() {
            return assigned.contains("useJsonLd");
        }

        @Override
        public DTOConfiguration.Config.WelcomeLoginScreen getWelcomeLoginScreen() {
            return welcomeLoginScreen;
        }

        public void setWelcomeLoginScreen(DTOConfiguration.Config.WelcomeLoginScreen welcomeLoginScreen) {
            this.welcomeLoginScreen = welcomeLoginScreen;
            assigned.add("welcomeLoginScreen");
        }

        @Override
        public boolean isWelcomeLoginScreenSet() {
            return assigned.contains("welcomeLoginScreen");
        }

        @Override
        public DTOConfiguration.Config.LeelooDesign getLeelooDesign() {
            return leelooDesign;
        }

        public void setLeelooDesign(DTOConfiguration.Config.LeelooDesign leelooDesign) {
            this.leelooDesign = leelooDesign;
            assigned.add("leelooDesign");
        }

        @Override
        public boolean isLeelooDesignSet() {
            return assigned.contains("leelooDesign");
        }

        @Override
        public DTOConfiguration.Config.UserThemes getUserThemes() {
            return userThemes;
        }

        public void setUserThemes(DTOConfiguration.Config.UserThemes userThemes) {
            this.userThemes = userThemes;
            assigned.add("userThemes");
        }

        @Override
        public boolean isUserThemesSet() {
            return assigned.contains("userThemes");
        }

        @Override
        public boolean isAppCenterEnabled() {
            return appCenterEnabled;
        }

        public void setAppCenterEnabled(boolean appCenterEnabled) {
            this.appCenterEnabled = appCenterEnabled;
            assigned.add("appCenterEnabled");
        }

        @Override
        public boolean isAppCenterEnabledSet() {
            return assigned.contains("appCenterEnabled");
        }

        @Override
        public boolean isAppCenterSendNativeCrash() {
            return appCenterSendNativeCrash;
        }

        public void setAppCenterSendNativeCrash(boolean appCenterSendNativeCrash) {
            this.appCenterSendNativeCrash = appCenterSendNativeCrash;
            assigned.add("appCenterSendNativeCrash");
        }

        @Override
        public boolean isAppCenterSendNativeCrashSet() {
            return assigned.contains("appCenterSendNativeCrash");
        }

        @Override
        public DTOConfiguration.Config.EmailToMyselfSuggestions getEmailToMyselfSuggestions() {
            return emailToMyselfSuggestions;
        }

        public void setEmailToMyselfSuggestions(DTOConfiguration.Config.EmailToMyselfSuggestions emailToMyselfSuggestions) {
            this.emailToMyselfSuggestions = emailToMyselfSuggestions;
            assigned.add("emailToMyselfSuggestions");
        }

        @Override
        public boolean isEmailToMyselfSuggestionsSet() {
            return assigned.contains("emailToMyselfSuggestions");
        }

        @Override
        public DTOConfiguration.Config.NewEmailPopup getNewEmailPopup() {
            return newEmailPopup;
        }

        public void setNewEmailPopup(DTOConfiguration.Config.NewEmailPopup newEmailPopup) {
            this.newEmailPopup = newEmailPopup;
            assigned.add("newEmailPopup");
        }

        @Override
        public boolean isNewEmailPopupSet() {
            return assigned.contains("newEmailPopup");
        }

        @Override
        public DTOConfiguration.Config.NewActionsDrawer getNewActions() {
            return newActions;
        }

        public void setNewActions(DTOConfiguration.Config.NewActionsDrawer newActions) {
            this.newActions = newActions;
            assigned.add("newActions");
        }

        @Override
        public boolean isNewActionsSet() {
            return assigned.contains("newActions");
        }

        @Override
        public DTOConfiguration.Config.AccountsPopup getAccountsPopup() {
            return accountsPopup;
        }

        public void setAccountsPopup(DTOConfiguration.Config.AccountsPopup accountsPopup) {
            this.accountsPopup = accountsPopup;
            assigned.add("accountsPopup");
        }

        @Override
        public boolean isAccountsPopupSet() {
            return assigned.contains("accountsPopup");
        }

        @Override
        public DTOConfiguration.Config.SuggestsFromClipboard getSuggestsFromClipboard() {
            return suggestsFromClipboard;
        }

        public void setSuggestsFromClipboard(DTOConfiguration.Config.SuggestsFromClipboard suggestsFromClipboard) {
            this.suggestsFromClipboard = suggestsFromClipboard;
            assigned.add("suggestsFromClipboard");
        }

        @Override
        public boolean isSuggestsFromClipboardSet() {
            return assigned.contains("suggestsFromClipboard");
        }

        @Override
        public DTOConfiguration.Config.MailsListAttachesPreview getMailsListAttachesPreview() {
            return mailsListAttachesPreview;
        }

        public void setMailsListAttachesPreview(DTOConfiguration.Config.MailsListAttachesPreview mailsListAttachesPreview) {
            this.mailsListAttachesPreview = mailsListAttachesPreview;
            assigned.add("mailsListAttachesPreview");
        }

        @Override
        public boolean isMailsListAttachesPreviewSet() {
            return assigned.contains("mailsListAttachesPreview");
        }

        @Override
        public DTOConfiguration.Config.MailsListPrefetcherDelay getMailsListPrefetcherDelay() {
            return mailsListPrefetcherDelay;
        }

        public void setMailsListPrefetcherDelay(DTOConfiguration.Config.MailsListPrefetcherDelay mailsListPrefetcherDelay) {
            this.mailsListPrefetcherDelay = mailsListPrefetcherDelay;
            assigned.add("mailsListPrefetcherDelay");
        }

        @Override
        public boolean isMailsListPrefetcherDelaySet() {
            return assigned.contains("mailsListPrefetcherDelay");
        }

        @Override
        public DTOConfiguration.Config.ContactsExport getContactsExport() {
            return contactsExport;
        }

        public void setContactsExport(DTOConfiguration.Config.ContactsExport contactsExport) {
            this.contactsExport = contactsExport;
            assigned.add("contactsExport");
        }

        @Override
        public boolean isContactsExportSet() {
            return assigned.contains("contactsExport");
        }

        @Override
        public DTOConfiguration.Config.Marusia getMarusia() {
            return marusia;
        }

        public void setMarusia(DTOConfiguration.Config.Marusia marusia) {
            this.marusia = marusia;
            assigned.add("marusia");
        }

        @Override
        public boolean isMarusiaSet() {
            return assigned.contains("marusia");
        }

        @Override
        public DTOConfiguration.Config.AdConfig getAdConfig() {
            return adConfig;
        }

        public void setAdConfig(DTOConfiguration.Config.AdConfig adConfig) {
            this.adConfig = adConfig;
            assigned.add("adConfig");
        }

        @Override
        public boolean isAdConfigSet() {
            return assigned.contains("adConfig");
        }

        @Override
        public DTOConfiguration.Config.Calls getCalls() {
            return calls;
        }

        public void setCalls(DTOConfiguration.Config.Calls calls) {
            this.calls = calls;
            assigned.add("calls");
        }

        @Override
        public boolean isCallsSet() {
            return assigned.contains("calls");
        }

        @Override
        public DTOConfiguration.Config.CallerIdentification getCallerIdentification() {
            return callerIdentification;
        }

        public void setCallerIdentification(DTOConfiguration.Config.CallerIdentification callerIdentification) {
            this.callerIdentification = callerIdentification;
            assigned.add("callerIdentification");
        }

        @Override
        public boolean isCallerIdentificationSet() {
            return assigned.contains("callerIdentification");
        }

        @Override
        public int getMaxNestingFoldersLevel() {
            return maxNestingFoldersLevel;
        }

        public void setMaxNestingFoldersLevel(int maxNestingFoldersLevel) {
            this.maxNestingFoldersLevel = maxNestingFoldersLevel;
            assigned.add("maxNestingFoldersLevel");
        }

        @Override
        public boolean isMaxNestingFoldersLevelSet() {
            return assigned.contains("maxNestingFoldersLevel");
        }

        @Override
        public DTOConfiguration.Config.ContactCard getContactCard() {
            return contactCard;
        }

        public void setContactCard(DTOConfiguration.Config.ContactCard contactCard) {
            this.contactCard = contactCard;
            assigned.add("contactCard");
        }

        @Override
        public boolean isContactCardSet() {
            return assigned.contains("contactCard");
        }

        @Override
        public DTOConfiguration.Config.GooglePay getGooglePay() {
            return googlePay;
        }

        public void setGooglePay(DTOConfiguration.Config.GooglePay googlePay) {
            this.googlePay = googlePay;
            assigned.add("googlePay");
        }

        @Override
        public boolean isGooglePaySet() {
            return assigned.contains("googlePay");
        }

        @Override
        public boolean isArchiveActionEnabled() {
            return archiveActionEnabled;
        }

        public void setArchiveActionEnabled(boolean archiveActionEnabled) {
            this.archiveActionEnabled = archiveActionEnabled;
            assigned.add("archiveActionEnabled");
        }

        @Override
        public boolean isArchiveActionEnabledSet() {
            return assigned.contains("archiveActionEnabled");
        }

        @Override
        public DTOConfiguration.Config.QuickActionSwipeRight getQuickActionSwipeRight() {
            return quickActionSwipeRight;
        }

        public void setQuickActionSwipeRight(DTOConfiguration.Config.QuickActionSwipeRight quickActionSwipeRight) {
            this.quickActionSwipeRight = quickActionSwipeRight;
            assigned.add("quickActionSwipeRight");
        }

        @Override
        public boolean isQuickActionSwipeRightSet() {
            return assigned.contains("quickActionSwipeRight");
        }

        @Override
        public DTOConfiguration.Config.Miniapps getMiniapps() {
            return miniapps;
        }

        public void setMiniapps(DTOConfiguration.Config.Miniapps miniapps) {
            this.miniapps = miniapps;
            assigned.add("miniapps");
        }

        @Override
        public boolean isMiniappsSet() {
            return assigned.contains("miniapps");
        }

        @Override
        public boolean isUseSupervisorJobInWorkers() {
            return useSupervisorJobInWorkers;
        }

        public void setUseSupervisorJobInWorkers(boolean useSupervisorJobInWorkers) {
            this.useSupervisorJobInWorkers = useSupervisorJobInWorkers;
            assigned.add("useSupervisorJobInWorkers");
        }

        @Override
        public boolean isUseSupervisorJobInWorkersSet() {
            return assigned.contains("useSupervisorJobInWorkers");
        }

        @Override
        public boolean isAnalyticOfSendingOpenAndAckEnabled() {
            return analyticOfSendingOpenAndAckEnabled;
        }

        public void setAnalyticOfSendingOpenAndAckEnabled(boolean analyticOfSendingOpenAndAckEnabled) {
            this.analyticOfSendingOpenAndAckEnabled = analyticOfSendingOpenAndAckEnabled;
            assigned.add("analyticOfSendingOpenAndAckEnabled");
        }

        @Override
        public boolean isAnalyticOfSendingOpenAndAckEnabledSet() {
            return assigned.contains("analyticOfSendingOpenAndAckEnabled");
        }

        @Override
        public boolean isAnalyticOpenUrlSaveInLocalDataBaseEnabled() {
            return analyticOpenUrlSaveInLocalDataBaseEnabled;
        }

        public void setAnalyticOpenUrlSaveInLocalDataBaseEnabled(boolean analyticOpenUrlSaveInLocalDataBaseEnabled) {
            this.analyticOpenUrlSaveInLocalDataBaseEnabled = analyticOpenUrlSaveInLocalDataBaseEnabled;
            assigned.add("analyticOpenUrlSaveInLocalDataBaseEnabled");
        }

        @Override
        public boolean isAnalyticOpenUrlSaveInLocalDataBaseEnabledSet() {
            return assigned.contains("analyticOpenUrlSaveInLocalDataBaseEnabled");
        }

        @Override
        public boolean isMigrateToPostParams11954() {
            return migrateToPostParams11954;
        }

        public void setMigrateToPostParams11954(boolean migrateToPostParams11954) {
            this.migrateToPostParams11954 = migrateToPostParams11954;
            assigned.add("migrateToPostParams11954");
        }

        @Override
        public boolean isMigrateToPostParams11954Set() {
            return assigned.contains("migrateToPostParams11954");
        }

        @Override
        public boolean isMigrateToPostParams12146() {
            return migrateToPostParams12146;
        }

        public void setMigrateToPostParams12146(boolean migrateToPostParams12146) {
            this.migrateToPostParams12146 = migrateToPostParams12146;
            assigned.add("migrateToPostParams12146");
        }

        @Override
        public boolean isMigrateToPostParams12146Set() {
            return assigned.contains("migrateToPostParams12146");
        }

        @Override
        public boolean isMigrateToPostParams12147() {
            return migrateToPostParams12147;
        }

        public void setMigrateToPostParams12147(boolean migrateToPostParams12147) {
            this.migrateToPostParams12147 = migrateToPostParams12147;
            assigned.add("migrateToPostParams12147");
        }

        @Override
        public boolean isMigrateToPostParams12147Set() {
            return assigned.contains("migrateToPostParams12147");
        }

        @Override
        public boolean isMigrateToPostParams12148() {
            return migrateToPostParams12148;
        }

        public void setMigrateToPostParams12148(boolean migrateToPostParams12148) {
            this.migrateToPostParams12148 = migrateToPostParams12148;
            assigned.add("migrateToPostParams12148");
        }

        @Override
        public boolean isMigrateToPostParams12148Set() {
            return assigned.contains("migrateToPostParams12148");
        }

        @Override
        public boolean isMigrateToPostParams11981() {
            return migrateToPostParams11981;
        }

        public void setMigrateToPostParams11981(boolean migrateToPostParams11981) {
            this.migrateToPostParams11981 = migrateToPostParams11981;
            assigned.add("migrateToPostParams11981");
        }

        @Override
        public boolean isMigrateToPostParams11981Set() {
            return assigned.contains("migrateToPostParams11981");
        }

        @Override
        public boolean isMigrateToPostParams12127() {
            return migrateToPostParams12127;
        }

        public void setMigrateToPostParams12127(boolean migrateToPostParams12127) {
            this.migrateToPostParams12127 = migrateToPostParams12127;
            assigned.add("migrateToPostParams12127");
        }

        @Override
        public boolean isMigrateToPostParams12127Set() {
            return assigned.contains("migrateToPostParams12127");
        }

        @Override
        public boolean isMigrateToPostParams12130() {
            return migrateToPostParams12130;
        }

        public void setMigrateToPostParams12130(boolean migrateToPostParams12130) {
            this.migrateToPostParams12130 = migrateToPostParams12130;
            assigned.add("migrateToPostParams12130");
        }

        @Override
        public boolean isMigrateToPostParams12130Set() {
            return assigned.contains("migrateToPostParams12130");
        }

        @Override
        public boolean isMigrateToPostParams12154() {
            return migrateToPostParams12154;
        }

        public void setMigrateToPostParams12154(boolean migrateToPostParams12154) {
            this.migrateToPostParams12154 = migrateToPostParams12154;
            assigned.add("migrateToPostParams12154");
        }

        @Override
        public boolean isMigrateToPostParams12154Set() {
            return assigned.contains("migrateToPostParams12154");
        }

        @Override
        public boolean isMigrateToPostParams12155() {
            return migrateToPostParams12155;
        }

        public void setMigrateToPostParams12155(boolean migrateToPostParams12155) {
            this.migrateToPostParams12155 = migrateToPostParams12155;
            assigned.add("migrateToPostParams12155");
        }

        @Override
        public boolean isMigrateToPostParams12155Set() {
            return assigned.contains("migrateToPostParams12155");
        }

        @Override
        public boolean isMigrateToPostParams12150() {
            return migrateToPostParams12150;
        }

        public void setMigrateToPostParams12150(boolean migrateToPostParams12150) {
            this.migrateToPostParams12150 = migrateToPostParams12150;
            assigned.add("migrateToPostParams12150");
        }

        @Override
        public boolean isMigrateToPostParams12150Set() {
            return assigned.contains("migrateToPostParams12150");
        }

        @Override
        public boolean isMigrateToPostParams12152() {
            return migrateToPostParams12152;
        }

        public void setMigrateToPostParams12152(boolean migrateToPostParams12152) {
            this.migrateToPostParams12152 = migrateToPostParams12152;
            assigned.add("migrateToPostParams12152");
        }

        @Override
        public boolean isMigrateToPostParams12152Set() {
            return assigned.contains("migrateToPostParams12152");
        }

        @Override
        public boolean isMigrateToPostParams12153() {
            return migrateToPostParams12153;
        }

        public void setMigrateToPostParams12153(boolean migrateToPostParams12153) {
            this.migrateToPostParams12153 = migrateToPostParams12153;
            assigned.add("migrateToPostParams12153");
        }

        @Override
        public boolean isMigrateToPostParams12153Set() {
            return assigned.contains("migrateToPostParams12153");
        }

        @Override
        public boolean isMigrateToPostParams12156() {
            return migrateToPostParams12156;
        }

        public void setMigrateToPostParams12156(boolean migrateToPostParams12156) {
            this.migrateToPostParams12156 = migrateToPostParams12156;
            assigned.add("migrateToPostParams12156");
        }

        @Override
        public boolean isMigrateToPostParams12156Set() {
            return assigned.contains("migrateToPostParams12156");
        }

        @Override
        public boolean isMigrateToPostParams12158() {
            return migrateToPostParams12158;
        }

        public void setMigrateToPostParams12158(boolean migrateToPostParams12158) {
            this.migrateToPostParams12158 = migrateToPostParams12158;
            assigned.add("migrateToPostParams12158");
        }

        @Override
        public boolean isMigrateToPostParams12158Set() {
            return assigned.contains("migrateToPostParams12158");
        }

        @Override
        public boolean isMigrateToPostParams12159() {
            return migrateToPostParams12159;
        }

        public void setMigrateToPostParams12159(boolean migrateToPostParams12159) {
            this.migrateToPostParams12159 = migrateToPostParams12159;
            assigned.add("migrateToPostParams12159");
        }

        @Override
        public boolean isMigrateToPostParams12159Set() {
            return assigned.contains("migrateToPostParams12159");
        }

        @Override
        public boolean isMigrateToPostParams12161() {
            return migrateToPostParams12161;
        }

        public void setMigrateToPostParams12161(boolean migrateToPostParams12161) {
            this.migrateToPostParams12161 = migrateToPostParams12161;
            assigned.add("migrateToPostParams12161");
        }

        @Override
        public boolean isMigrateToPostParams12161Set() {
            return assigned.contains("migrateToPostParams12161");
        }

        @Override
        public boolean isMigrateToPostParams12168() {
            return migrateToPostParams12168;
        }

        public void setMigrateToPostParams12168(boolean migrateToPostParams12168) {
            this.migrateToPostParams12168 = migrateToPostParams12168;
            assigned.add("migrateToPostParams12168");
        }

        @Override
        public boolean isMigrateToPostParams12168Set() {
            return assigned.contains("migrateToPostParams12168");
        }

        @Override
        public boolean isMigrateToPostParams12170() {
            return migrateToPostParams12170;
        }

        public void setMigrateToPostParams12170(boolean migrateToPostParams12170) {
            this.migrateToPostParams12170 = migrateToPostParams12170;
            assigned.add("migrateToPostParams12170");
        }

        @Override
        public boolean isMigrateToPostParams12170Set() {
            return assigned.contains("migrateToPostParams12170");
        }

        @Override
        public boolean isMigrateToPostParams12172() {
            return migrateToPostParams12172;
        }

        public void setMigrateToPostParams12172(boolean migrateToPostParams12172) {
            this.migrateToPostParams12172 = migrateToPostParams12172;
            assigned.add("migrateToPostParams12172");
        }

        @Override
        public boolean isMigrateToPostParams12172Set() {
            return assigned.contains("migrateToPostParams12172");
        }

        @Override
        public boolean isMigrateToPostParams12167() {
            return migrateToPostParams12167;
        }

        public void setMigrateToPostParams12167(boolean migrateToPostParams12167) {
            this.migrateToPostParams12167 = migrateToPostParams12167;
            assigned.add("migrateToPostParams12167");
        }

        @Override
        public boolean isMigrateToPostParams12167Set() {
            return assigned.contains("migrateToPostParams12167");
        }

        @Override
        public boolean isMigrateToPostParams12165() {
            return migrateToPostParams12165;
        }

        public void setMigrateToPostParams12165(boolean migrateToPostParams12165) {
            this.migrateToPostParams12165 = migrateToPostParams12165;
            assigned.add("migrateToPostParams12165");
        }

        @Override
        public boolean isMigrateToPostParams12165Set() {
            return assigned.contains("migrateToPostParams12165");
        }

        @Override
        public boolean isMigrateToPostParams12163() {
            return migrateToPostParams12163;
        }

        public void setMigrateToPostParams12163(boolean migrateToPostParams12163) {
            this.migrateToPostParams12163 = migrateToPostParams12163;
            assigned.add("migrateToPostParams12163");
        }

        @Override
        public boolean isMigrateToPostParams12163Set() {
            return assigned.contains("migrateToPostParams12163");
        }

        @Override
        public boolean isMigrateToPostParams12162() {
            return migrateToPostParams12162;
        }

        public void setMigrateToPostParams12162(boolean migrateToPostParams12162) {
            this.migrateToPostParams12162 = migrateToPostParams12162;
            assigned.add("migrateToPostParams12162");
        }

        @Override
        public boolean isMigrateToPostParams12162Set() {
            return assigned.contains("migrateToPostParams12162");
        }

        @Override
        public boolean isMigrateToPostParams12166() {
            return migrateToPostParams12166;
        }

        public void setMigrateToPostParams12166(boolean migrateToPostParams12166) {
            this.migrateToPostParams12166 = migrateToPostParams12166;
            assigned.add("migrateToPostParams12166");
        }

        @Override
        public boolean isMigrateToPostParams12166Set() {
            return assigned.contains("migrateToPostParams12166");
        }

        @Override
        public boolean isMigrateToPostParams12169() {
            return migrateToPostParams12169;
        }

        public void setMigrateToPostParams12169(boolean migrateToPostParams12169) {
            this.migrateToPostParams12169 = migrateToPostParams12169;
            assigned.add("migrateToPostParams12169");
        }

        @Override
        public boolean isMigrateToPostParams12169Set() {
            return assigned.contains("migrateToPostParams12169");
        }

        @Override
        public boolean isMigrateToPostParams12142() {
            return migrateToPostParams12142;
        }

        public void setMigrateToPostParams12142(boolean migrateToPostParams12142) {
            this.migrateToPostParams12142 = migrateToPostParams12142;
            assigned.add("migrateToPostParams12142");
        }

        @Override
        public boolean isMigrateToPostParams12142Set() {
            return assigned.contains("migrateToPostParams12142");
        }

        @Override
        public boolean isMigrateToPostParams12132() {
            return migrateToPostParams12132;
        }

        public void setMigrateToPostParams12132(boolean migrateToPostParams12132) {
            this.migrateToPostParams12132 = migrateToPostParams12132;
            assigned.add("migrateToPostParams12132");
        }

        @Override
        public boolean isMigrateToPostParams12132Set() {
            return assigned.contains("migrateToPostParams12132");
        }

        @Override
        public boolean isMigrateToPostParams12176() {
            return migrateToPostParams12176;
        }

        public void setMigrateToPostParams12176(boolean migrateToPostParams12176) {
            this.migrateToPostParams12176 = migrateToPostParams12176;
            assigned.add("migrateToPostParams12176");
        }

        @Override
        public boolean isMigrateToPostParams12176Set() {
            return assigned.contains("migrateToPostParams12176");
        }

        @Override
        public boolean isMigrateToPostParams12144() {
            return migrateToPostParams12144;
        }

        public void setMigrateToPostParams12144(boolean migrateToPostParams12144) {
            this.migrateToPostParams12144 = migrateToPostParams12144;
            assigned.add("migrateToPostParams12144");
        }

        @Override
        public boolean isMigrateToPostParams12144Set() {
            return assigned.contains("migrateToPostParams12144");
        }

        @Override
        public boolean isMigrateToPostParams12143() {
            return migrateToPostParams12143;
        }

        public void setMigrateToPostParams12143(boolean migrateToPostParams12143) {
            this.migrateToPostParams12143 = migrateToPostParams12143;
            assigned.add("migrateToPostParams12143");
        }

        @Override
        public boolean isMigrateToPostParams12143Set() {
            return assigned.contains("migrateToPostParams12143");
        }

        @Override
        public boolean isMigrateToPostParams12181() {
            return migrateToPostParams12181;
        }

        public void setMigrateToPostParams12181(boolean migrateToPostParams12181) {
            this.migrateToPostParams12181 = migrateToPostParams12181;
            assigned.add("migrateToPostParams12181");
        }

        @Override
        public boolean isMigrateToPostParams12181Set() {
            return assigned.contains("migrateToPostParams12181");
        }

        @Override
        public boolean isMigrateToPostParams12171() {
            return migrateToPostParams12171;
        }

        public void setMigrateToPostParams12171(boolean migrateToPostParams12171) {
            this.migrateToPostParams12171 = migrateToPostParams12171;
            assigned.add("migrateToPostParams12171");
        }

        @Override
        public boolean isMigrateToPostParams12171Set() {
            return assigned.contains("migrateToPostParams12171");
        }

        @Override
        public boolean isMigrateToPostParams12131() {
            return migrateToPostParams12131;
        }

        public void setMigrateToPostParams12131(boolean migrateToPostParams12131) {
            this.migrateToPostParams12131 = migrateToPostParams12131;
            assigned.add("migrateToPostParams12131");
        }

        @Override
        public boolean isMigrateToPostParams12131Set() {
            return assigned.contains("migrateToPostParams12131");
        }

        @Override
        public DTOConfiguration.Config.OkTracer getOkTracer() {
            return okTracer;
        }

        public void setOkTracer(DTOConfiguration.Config.OkTracer okTracer) {
            this.okTracer = okTracer;
            assigned.add("okTracer");
        }

        @Override
        public boolean isOkTracerSet() {
            return assigned.contains("okTracer");
        }

        @Override
        public boolean isSelectFromOtherAppButtonInFilePickerEnabled() {
            return selectFromOtherAppButtonInFilePickerEnabled;
        }

        public void setSelectFromOtherAppButtonInFilePickerEnabled(boolean selectFromOtherAppButtonInFilePickerEnabled) {
            this.selectFromOtherAppButtonInFilePickerEnabled = selectFromOtherAppButtonInFilePickerEnabled;
            assigned.add("selectFromOtherAppButtonInFilePickerEnabled");
        }

        @Override
        public boolean isSelectFromOtherAppButtonInFilePickerEnabledSet() {
            return assigned.contains("selectFromOtherAppButtonInFilePickerEnabled");
        }

        @Override
        public DTOConfiguration.Config.Portal getPortal() {
            return portal;
        }

        public void setPortal(DTOConfiguration.Config.Portal portal) {
            this.portal = portal;
            assigned.add("portal");
        }

        @Override
        public boolean isPortalSet() {
            return assigned.contains("portal");
        }

        @Override
        public DTOConfiguration.Config.TimeSpent getTimeSpent() {
            return timeSpent;
        }

        public void setTimeSpent(DTOConfiguration.Config.TimeSpent timeSpent) {
            this.timeSpent = timeSpent;
            assigned.add("timeSpent");
        }

        @Override
        public boolean isTimeSpentSet() {
            return assigned.contains("timeSpent");
        }

        @Override
        public DTOConfiguration.Config.SignOutSection getSignOutSection() {
            return signOutSection;
        }

        public void setSignOutSection(DTOConfiguration.Config.SignOutSection signOutSection) {
            this.signOutSection = signOutSection;
            assigned.add("signOutSection");
        }

        @Override
        public boolean isSignOutSectionSet() {
            return assigned.contains("signOutSection");
        }

        @Override
        public DTOConfiguration.Config.AdditionalAppSizeTracking getAdditionalAppSizeTracking() {
            return additionalAppSizeTracking;
        }

        public void setAdditionalAppSizeTracking(DTOConfiguration.Config.AdditionalAppSizeTracking additionalAppSizeTracking) {
            this.additionalAppSizeTracking = additionalAppSizeTracking;
            assigned.add("additionalAppSizeTracking");
        }

        @Override
        public boolean isAdditionalAppSizeTrackingSet() {
            return assigned.contains("additionalAppSizeTracking");
        }

        @Override
        public DTOConfiguration.Config.LastSeen getLastSeen() {
            return lastSeen;
        }

        public void setLastSeen(DTOConfiguration.Config.LastSeen lastSeen) {
            this.lastSeen = lastSeen;
            assigned.add("lastSeen");
        }

        @Override
        public boolean isLastSeenSet() {
            return assigned.contains("lastSeen");
        }

        @Override
        public boolean isHmsMessageServicesEnabled() {
            return hmsMessageServicesEnabled;
        }

        public void setHmsMessageServicesEnabled(boolean hmsMessageServicesEnabled) {
            this.hmsMessageServicesEnabled = hmsMessageServicesEnabled;
            assigned.add("hmsMessageServicesEnabled");
        }

        @Override
        public boolean isHmsMessageServicesEnabledSet() {
            return assigned.contains("hmsMessageServicesEnabled");
        }

        @Override
        public DTOConfiguration.Config.WebviewConfig getWebviewConfig() {
            return webviewConfig;
        }

        public void setWebviewConfig(DTOConfiguration.Config.WebviewConfig webviewConfig) {
            this.webviewConfig = webviewConfig;
            assigned.add("webviewConfig");
        }

        @Override
        public boolean isWebviewConfigSet() {
            return assigned.contains("webviewConfig");
        }

        @Override
        public boolean isCallsPromoInContactsEnabled() {
            return callsPromoInContactsEnabled;
        }

        public void setCallsPromoInContactsEnabled(boolean callsPromoInContactsEnabled) {
            this.callsPromoInContactsEnabled = callsPromoInContactsEnabled;
            assigned.add("callsPromoInContactsEnabled");
        }

        @Override
        public boolean isCallsPromoInContactsEnabledSet() {
            return assigned.contains("callsPromoInContactsEnabled");
        }

        @Override
        public DTOConfiguration.Config.Pulse getPulse() {
            return pulse;
        }

        public void setPulse(DTOConfiguration.Config.Pulse pulse) {
            this.pulse = pulse;
            assigned.add("pulse");
        }

        @Override
        public boolean isPulseSet() {
            return assigned.contains("pulse");
        }

        @Override
        public DTOConfiguration.Config.Search getSearch() {
            return search;
        }

        public void setSearch(DTOConfiguration.Config.Search search) {
            this.search = search;
            assigned.add("search");
        }

        @Override
        public boolean isSearchSet() {
            return assigned.contains("search");
        }

        @Override
        public DTOConfiguration.Config.InAppReview getInAppReview() {
            return inAppReview;
        }

        public void setInAppReview(DTOConfiguration.Config.InAppReview inAppReview) {
            this.inAppReview = inAppReview;
            assigned.add("inAppReview");
        }

        @Override
        public boolean isInAppReviewSet() {
            return assigned.contains("inAppReview");
        }

        @Override
        public DTOConfiguration.Config.Cloud getCloud() {
            return cloud;
        }

        public void setCloud(DTOConfiguration.Config.Cloud cloud) {
            this.cloud = cloud;
            assigned.add("cloud");
        }

        @Override
        public boolean isCloudSet() {
            return assigned.contains("cloud");
        }

        @Override
        public boolean isAdBannerReloadEnabled() {
            return adBannerReloadEnabled;
        }

        public void setAdBannerReloadEnabled(boolean adBannerReloadEnabled) {
            this.adBannerReloadEnabled = adBannerReloadEnabled;
            assigned.add("adBannerReloadEnabled");
        }

        @Override
        public boolean isAdBannerReloadEnabledSet() {
            return assigned.contains("adBannerReloadEnabled");
        }

        @Override
        public DTOConfiguration.Config.Vk getVk() {
            return vk;
        }

        public void setVk(DTOConfiguration.Config.Vk vk) {
            this.vk = vk;
            assigned.add("vk");
        }

        @Override
        public boolean isVkSet() {
            return assigned.contains("vk");
        }

        @Override
        public DTOConfiguration.Config.PopularContactSection getPopularContactSection() {
            return popularContactSection;
        }

        public void setPopularContactSection(DTOConfiguration.Config.PopularContactSection popularContactSection) {
            this.popularContactSection = popularContactSection;
            assigned.add("popularContactSection");
        }

        @Override
        public boolean isPopularContactSectionSet() {
            return assigned.contains("popularContactSection");
        }

        @Override
        public boolean isDarkThemeWebviewHotfixEnabled() {
            return darkThemeWebviewHotfixEnabled;
        }

        public void setDarkThemeWebviewHotfixEnabled(boolean darkThemeWebviewHotfixEnabled) {
            this.darkThemeWebviewHotfixEnabled = darkThemeWebviewHotfixEnabled;
            assigned.add("darkThemeWebviewHotfixEnabled");
        }

        @Override
        public boolean isDarkThemeWebviewHotfixEnabledSet() {
            return assigned.contains("darkThemeWebviewHotfixEnabled");
        }

        @Override
        public boolean isDeeplinkSmartReplyEnabled() {
            return deeplinkSmartReplyEnabled;
        }

        public void setDeeplinkSmartReplyEnabled(boolean deeplinkSmartReplyEnabled) {
            this.deeplinkSmartReplyEnabled = deeplinkSmartReplyEnabled;
            assigned.add("deeplinkSmartReplyEnabled");
        }

        @Override
        public boolean isDeeplinkSmartReplyEnabledSet() {
            return assigned.contains("deeplinkSmartReplyEnabled");
        }

        @Override
        public List<DTOConfiguration.Config.DeeplinkSmartReply> getDeeplinkSmartReplies() {
            return deeplinkSmartReplies;
        }

        public void setDeeplinkSmartReplies(List<DTOConfiguration.Config.DeeplinkSmartReply> deeplinkSmartReplies) {
            this.deeplinkSmartReplies = deeplinkSmartReplies;
            assigned.add("deeplinkSmartReplies");
        }

        @Override
        public List<DTOConfiguration.Config.PermittedCookies> getPermittedCookies() {
            return permittedCookies;
        }

        public void setPermittedCookies(List<DTOConfiguration.Config.PermittedCookies> permittedCookies) {
            this.permittedCookies = permittedCookies;
            assigned.add("permittedCookies");
        }

        @Override
        public boolean isNewNetworkRequestEnabled() {
            return newNetworkRequestEnabled;
        }

        public void setNewNetworkRequestEnabled(boolean newNetworkRequestEnabled) {
            this.newNetworkRequestEnabled = newNetworkRequestEnabled;
            assigned.add("newNetworkRequestEnabled");
        }

        @Override
        public boolean isNewNetworkRequestEnabledSet() {
            return assigned.contains("newNetworkRequestEnabled");
        }

        @Override
        public List<DTOConfiguration.Config.AccountManagerAnalytics> getAccountManagerAnalytics() {
            return accountManagerAnalytics;
        }

        public void setAccountManagerAnalytics(List<DTOConfiguration.Config.AccountManagerAnalytics> accountManagerAnalytics) {
            this.accountManagerAnalytics = accountManagerAnalytics;
            assigned.add("accountManagerAnalytics");
        }

        @Override
        public boolean isEnableMailListDividers() {
            return enableMailListDividers;
        }

        public void setEnableMailListDividers(boolean enableMailListDividers) {
            this.enableMailListDividers = enableMailListDividers;
            assigned.add("enableMailListDividers");
        }

        @Override
        public boolean isEnableMailListDividersSet() {
            return assigned.contains("enableMailListDividers");
        }

        @Override
        public DTOConfiguration.Config.MailsListView getMailsListView() {
            return mailsListView;
        }

        public void setMailsListView(DTOConfiguration.Config.MailsListView mailsListView) {
            this.mailsListView = mailsListView;
            assigned.add("mailsListView");
        }

        @Override
        public boolean isMailsListViewSet() {
            return assigned.contains("mailsListView");
        }

        @Override
        public DTOConfiguration.Config.EmptyState getEmptyState() {
            return emptyState;
        }

        public void setEmptyState(DTOConfiguration.Config.EmptyState emptyState) {
            this.emptyState = emptyState;
            assigned.add("emptyState");
        }

        @Override
        public boolean isEmptyStateSet() {
            return assigned.contains("emptyState");
        }

        @Override
        public DTOConfiguration.Config.PermissionViewDesign getPermissionViewDesign() {
            return permissionViewDesign;
        }

        public void setPermissionViewDesign(DTOConfiguration.Config.PermissionViewDesign permissionViewDesign) {
            this.permissionViewDesign = permissionViewDesign;
            assigned.add("permissionViewDesign");
        }

        @Override
        public boolean isPermissionViewDesignSet() {
            return assigned.contains("permissionViewDesign");
        }

        @Override
        public boolean isSslCertificatesInstallationEnabled() {
            return sslCertificatesInstallationEnabled;
        }

        public void setSslCertificatesInstallationEnabled(boolean sslCertificatesInstallationEnabled) {
            this.sslCertificatesInstallationEnabled = sslCertificatesInstallationEnabled;
            assigned.add("sslCertificatesInstallationEnabled");
        }

        @Override
        public boolean isSslCertificatesInstallationEnabledSet() {
            return assigned.contains("sslCertificatesInstallationEnabled");
        }

        @Override
        public DTOConfiguration.Config.ParentalControl getParentalControl() {
            return parentalControl;
        }

        public void setParentalControl(DTOConfiguration.Config.ParentalControl parentalControl) {
            this.parentalControl = parentalControl;
            assigned.add("parentalControl");
        }

        @Override
        public boolean isParentalControlSet() {
            return assigned.contains("parentalControl");
        }

        @Override
        public boolean isEnableTranslateLetter() {
            return enableTranslateLetter;
        }

        public void setEnableTranslateLetter(boolean enableTranslateLetter) {
            this.enableTranslateLetter = enableTranslateLetter;
            assigned.add("enableTranslateLetter");
        }

        @Override
        public boolean isEnableTranslateLetterSet() {
            return assigned.contains("enableTranslateLetter");
        }

        @Override
        public boolean isEnableAutodetectTranslateLetter() {
            return enableAutodetectTranslateLetter;
        }

        public void setEnableAutodetectTranslateLetter(boolean enableAutodetectTranslateLetter) {
            this.enableAutodetectTranslateLetter = enableAutodetectTranslateLetter;
            assigned.add("enableAutodetectTranslateLetter");
        }

        @Override
        public boolean isEnableAutodetectTranslateLetterSet() {
            return assigned.contains("enableAutodetectTranslateLetter");
        }

        @Override
        public boolean isEnableRelevantFlagOnLetter() {
            return enableRelevantFlagOnLetter;
        }

        public void setEnableRelevantFlagOnLetter(boolean enableRelevantFlagOnLetter) {
            this.enableRelevantFlagOnLetter = enableRelevantFlagOnLetter;
            assigned.add("enableRelevantFlagOnLetter");
        }

        @Override
        public boolean isEnableRelevantFlagOnLetterSet() {
            return assigned.contains("enableRelevantFlagOnLetter");
        }

        @Override
        public DTOConfiguration.Config.BigBundleSaveConfig getBigBundleSaveConfig() {
            return bigBundleSaveConfig;
        }

        public void setBigBundleSaveConfig(DTOConfiguration.Config.BigBundleSaveConfig bigBundleSaveConfig) {
            this.bigBundleSaveConfig = bigBundleSaveConfig;
            assigned.add("bigBundleSaveConfig");
        }

        @Override
        public boolean isBigBundleSaveConfigSet() {
            return assigned.contains("bigBundleSaveConfig");
        }

        @Override
        public boolean isShowDefinitelySpam() {
            return showDefinitelySpam;
        }

        public void setShowDefinitelySpam(boolean showDefinitelySpam) {
            this.showDefinitelySpam = showDefinitelySpam;
            assigned.add("showDefinitelySpam");
        }

        @Override
        public boolean isShowDefinitelySpamSet() {
            return assigned.contains("showDefinitelySpam");
        }

        @Override
        public DTOConfiguration.Config.OpenInWebview getOpenInWebview() {
            return openInWebview;
        }

        public void setOpenInWebview(DTOConfiguration.Config.OpenInWebview openInWebview) {
            this.openInWebview = openInWebview;
            assigned.add("openInWebview");
        }

        @Override
        public boolean isOpenInWebviewSet() {
            return assigned.contains("openInWebview");
        }

        @Override
        public DTOConfiguration.Config.MyTracker getMyTracker() {
            return myTracker;
        }

        public void setMyTracker(DTOConfiguration.Config.MyTracker myTracker) {
            this.myTracker = myTracker;
            assigned.add("myTracker");
        }

        @Override
        public boolean isMyTrackerSet() {
            return assigned.contains("myTracker");
        }

        @Override
        public int getCopyrightYear() {
            return copyrightYear;
        }

        public void setCopyrightYear(int copyrightYear) {
            this.copyrightYear = copyrightYear;
            assigned.add("copyrightYear");
        }

        @Override
        public boolean isCopyrightYearSet() {
            return assigned.contains("copyrightYear");
        }

        @Override
        public boolean isShowCloudQuota() {
            return showCloudQuota;
        }

        public void setShowCloudQuota(boolean showCloudQuota) {
            this.showCloudQuota = showCloudQuota;
            assigned.add("showCloudQuota");
        }

        @Override
        public boolean isShowCloudQuotaSet() {
            return assigned.contains("showCloudQuota");
        }

        @Override
        public boolean isShowCloudQuotaPurchase() {
            return showCloudQuotaPurchase;
        }

        public void setShowCloudQuotaPurchase(boolean showCloudQuotaPurchase) {
            this.showCloudQuotaPurchase = showCloudQuotaPurchase;
            assigned.add("showCloudQuotaPurchase");
        }

        @Override
        public boolean isShowCloudQuotaPurchaseSet() {
            return assigned.contains("showCloudQuotaPurchase");
        }

        @Override
        public List<String> getShowCloudQuotaRegion() {
            return showCloudQuotaRegion;
        }

        public void setShowCloudQuotaRegion(List<String> showCloudQuotaRegion) {
            this.showCloudQuotaRegion = showCloudQuotaRegion;
            assigned.add("showCloudQuotaRegion");
        }

        @Override
        public DTOConfiguration.Config.ColoredTagsConfig getColoredTagsConfig() {
            return coloredTagsConfig;
        }

        public void setColoredTagsConfig(DTOConfiguration.Config.ColoredTagsConfig coloredTagsConfig) {
            this.coloredTagsConfig = coloredTagsConfig;
            assigned.add("coloredTagsConfig");
        }

        @Override
        public boolean isColoredTagsConfigSet() {
            return assigned.contains("coloredTagsConfig");
        }

        @Override
        public boolean isGoToActionButtonInMailsListEnabled() {
            return goToActionButtonInMailsListEnabled;
        }

        public void setGoToActionButtonInMailsListEnabled(boolean goToActionButtonInMailsListEnabled) {
            this.goToActionButtonInMailsListEnabled = goToActionButtonInMailsListEnabled;
            assigned.add("goToActionButtonInMailsListEnabled");
        }

        @Override
        public boolean isGoToActionButtonInMailsListEnabledSet() {
            return assigned.contains("goToActionButtonInMailsListEnabled");
        }

        @Override
        public DTOConfiguration.Config.StatementStatusesPlateConfig getStatementStatusesPlateConfig() {
            return statementStatusesPlateConfig;
        }

        public void setStatementStatusesPlateConfig(DTOConfiguration.Config.StatementStatusesPlateConfig statementStatusesPlateConfig) {
            this.statementStatusesPlateConfig = statementStatusesPlateConfig;
            assigned.add("statementStatusesPlateConfig");
        }

        @Override
        public boolean isStatementStatusesPlateConfigSet() {
            return assigned.contains("statementStatusesPlateConfig");
        }

        @Override
        public DTOConfiguration.Config.KasperskyConfig getKasperskyConfig() {
            return kasperskyConfig;
        }

        public void setKasperskyConfig(DTOConfiguration.Config.KasperskyConfig kasperskyConfig) {
            this.kasperskyConfig = kasperskyConfig;
            assigned.add("kasperskyConfig");
        }

        @Override
        public boolean isKasperskyConfigSet() {
            return assigned.contains("kasperskyConfig");
        }

        @Override
        public DTOConfiguration.Config.RustoreSdk getRustoreSdk() {
            return rustoreSdk;
        }

        public void setRustoreSdk(DTOConfiguration.Config.RustoreSdk rustoreSdk) {
            this.rustoreSdk = rustoreSdk;
            assigned.add("rustoreSdk");
        }

        @Override
        public boolean isRustoreSdkSet() {
            return assigned.contains("rustoreSdk");
        }

        @Override
        public DTOConfiguration.Config.VkpnsHostSdk getVkpnsHostSdk() {
            return vkpnsHostSdk;
        }

        public void setVkpnsHostSdk(DTOConfiguration.Config.VkpnsHostSdk vkpnsHostSdk) {
            this.vkpnsHostSdk = vkpnsHostSdk;
            assigned.add("vkpnsHostSdk");
        }

        @Override
        public boolean isVkpnsHostSdkSet() {
            return assigned.contains("vkpnsHostSdk");
        }

        @Override
        public DTOConfiguration.Config.CurrentSurvey getCurrentSurvey() {
            return currentSurvey;
        }

        public void setCurrentSurvey(DTOConfiguration.Config.CurrentSurvey currentSurvey) {
            this.currentSurvey = currentSurvey;
            assigned.add("currentSurvey");
        }

        @Override
        public boolean isCurrentSurveySet() {
            return assigned.contains("currentSurvey");
        }

        @Override
        public DTOConfiguration.Config.AndroidOsSystemFeatureConfig getAndroidOsSystemFeatureConfig() {
            return androidOsSystemFeatureConfig;
        }

        public void setAndroidOsSystemFeatureConfig(DTOConfiguration.Config.AndroidOsSystemFeatureConfig androidOsSystemFeatureConfig) {
            this.androidOsSystemFeatureConfig = androidOsSystemFeatureConfig;
            assigned.add("androidOsSystemFeatureConfig");
        }

        @Override
        public boolean isAndroidOsSystemFeatureConfigSet() {
            return assigned.contains("androidOsSystemFeatureConfig");
        }

        @Override
        public DTOConfiguration.Config.CreateEventFromEmailConfig getCreateEventFromEmailConfig() {
            return createEventFromEmailConfig;
        }

        public void setCreateEventFromEmailConfig(DTOConfiguration.Config.CreateEventFromEmailConfig createEventFromEmailConfig) {
            this.createEventFromEmailConfig = createEventFromEmailConfig;
            assigned.add("createEventFromEmailConfig");
        }

        @Override
        public boolean isCreateEventFromEmailConfigSet() {
            return assigned.contains("createEventFromEmailConfig");
        }

        @Override
        public boolean isEmailWhiteSpaceProhibitionEnabled() {
            return isEmailWhiteSpaceProhibitionEnabled;
        }

        public void setIsEmailWhiteSpaceProhibitionEnabled(boolean isEmailWhiteSpaceProhibitionEnabled) {
            this.isEmailWhiteSpaceProhibitionEnabled = isEmailWhiteSpaceProhibitionEnabled;
            assigned.add("isEmailWhiteSpaceProhibitionEnabled");
        }

        @Override
        public boolean isEmailWhiteSpaceProhibitionEnabledSet() {
            return assigned.contains("isEmailWhiteSpaceProhibitionEnabled");
        }

        @Override
        public DTOConfiguration.Config.NewAuthSdkConfig getNewAuthSdkConfig() {
            return newAuthSdkConfig;
        }

        public void setNewAuthSdkConfig(DTOConfiguration.Config.NewAuthSdkConfig newAuthSdkConfig) {
            this.newAuthSdkConfig = newAuthSdkConfig;
            assigned.add("newAuthSdkConfig");
        }

        @Override
        public boolean isNewAuthSdkConfigSet() {
            return assigned.contains("newAuthSdkConfig");
        }

        @Override
        public String getAdsManagement() {
            return allowedAdsManagement;
        }

        @Override
        public int getGoodBandwidthBound() {
            return goodBandwidthBound;
        }

        public void setGoodBandwidthBound(int goodBandwidthBound) {
            this.goodBandwidthBound = goodBandwidthBound;
            assigned.add("goodBandwidthBound");
        }

        @Override
        public int getModerateBandwidthBound() {
            return moderateBandwidthBound;
        }

        public void setModerateBandwidthBound(int moderateBandwidthBound) {
            this.moderateBandwidthBound = moderateBandwidthBound;
            assigned.add("moderateBandwidthBound");
        }

        @Override
        public int getPoorBandwidthBound() {
            return poorBandwidthBound;
        }

        public void setPoorBandwidthBound(int poorBandwidthBound) {
            this.poorBandwidthBound = poorBandwidthBound;
            assigned.add("poorBandwidthBound");
        }

        @Override
        public String getSendHttpRequestAnalyticEventsFilter() {
            return sendHttpRequestAnalyticEventsFilter;
        }

        public void setSendHttpRequestAnalyticEventsFilter(String sendHttpRequestAnalyticEventsFilter) {
            this.sendHttpRequestAnalyticEventsFilter = sendHttpRequestAnalyticEventsFilter;
            assigned.add("sendHttpRequestAnalyticEventsFilter");
        }

        @Override
        public String getPhishing() {
            return phishing;
        }

        public void setPhishing(String phishing) {
            this.phishing = phishing;
            assigned.add("phishing");
        }

        @Override
        public String getToMyselfMetaThreadConfig() {
            return toMyselfMetaThreadConfig;
        }

        public void setToMyselfMetaThreadConfig(String toMyselfMetaThreadConfig) {
            this.toMyselfMetaThreadConfig = toMyselfMetaThreadConfig;
            assigned.add("toMyselfMetaThreadConfig");
        }

        @Override
        public long getAdsRefreshPeriod() {
            return adsRefreshPeriod;
        }

        public void setAdsRefreshPeriod(long adsRefreshPeriod) {
            this.adsRefreshPeriod = adsRefreshPeriod;
            assigned.add("adsRefreshPeriod");
        }

        @Override
        public long getMessageBodyMaxLengthForRequestsInKb() {
            return messageBodyMaxLengthForRequestsInKb;
        }

        public void setMessageBodyMaxLengthForRequestsInKb(long messageBodyMaxLengthForRequestsInKb) {
            this.messageBodyMaxLengthForRequestsInKb = messageBodyMaxLengthForRequestsInKb;
            assigned.add("messageBodyMaxLengthForRequestsInKb");
        }

        @Override
        public List<String> getMessageBodySizeRestrictions() {
            return messageBodySizeRestrictions;
        }

        public void setMessageBodySizeRestrictions(List<String> messageBodySizeRestrictions) {
            this.messageBodySizeRestrictions = messageBodySizeRestrictions;
            assigned.add("messageBodySizeRestrictions");
        }

        @Override
        public List<String> getManufacturerItems() {
            return manufacturerItems;
        }

        public void setManufacturerItems(List<String> manufacturerItems) {
            this.manufacturerItems = manufacturerItems;
            assigned.add("manufacturerItems");
        }

        @Override
        public String getBehaviorName() {
            return behaviorName;
        }

        public void setBehaviorName(String behaviorName) {
            this.behaviorName = behaviorName;
            assigned.add("behaviorName");
        }

        @Override
        public long getIsFolderAnalyticsDisabled() {
            return isFolderAnalyticsDisabled;
        }

        public void setIsFolderAnalyticsDisabled(long isFolderAnalyticsDisabled) {
            this.isFolderAnalyticsDisabled = isFolderAnalyticsDisabled;
            assigned.add("isFolderAnalyticsDisabled");
        }

        @Override
        public List<String> getAdsSubscriptions() {
            return adsSubscriptions;
        }

        public void setAdsSubscriptions(List<String> adsSubscriptions) {
            this.adsSubscriptions = adsSubscriptions;
            assigned.add("adsSubscriptions");
        }

        @Override
        public List<String> getAdvertisingUrls() {
            return advertisingUrls;
        }

        public void setAdvertisingUrls(List<String> advertisingUrls) {
            this.advertisingUrls = advertisingUrls;
            assigned.add("advertisingUrls");
        }

        @Override
        public long getAppActualityVerificationIntervalInSeconds() {
            return appActualityVerificationIntervalInSeconds;
        }

        public void setAppActualityVerificationIntervalInSeconds(long appActualityVerificationIntervalInSeconds) {
            this.appActualityVerificationIntervalInSeconds = appActualityVerificationIntervalInSeconds;
            assigned.add("appActualityVerificationIntervalInSeconds");
        }

        @Override
        public String getAppHelpUrl() {
            return appHelpUrl;
        }

        public void setAppHelpUrl(String appHelpUrl) {
            this.appHelpUrl = appHelpUrl;
            assigned.add("appHelpUrl");
        }

        @Override
        public String getWebVersionAvailableForumUrl() {
            return webVersionAvailableForumUrl;
        }

        public void setWebVersionAvailableForumUrl(String webVersionAvailableForumUrl) {
            this.webVersionAvailableForumUrl = webVersionAvailableForumUrl;
            assigned.add("webVersionAvailableForumUrl");
        }

        @Override
        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            assigned.add("deviceName");
        }

        @Override
        public List<String> getPayFromLetterPlatesAlt() {
            return payFromLetterPlatesAlt;
        }

        public void setPayFromLetterPlatesAlt(List<String> payFromLetterPlatesAlt) {
            this.payFromLetterPlatesAlt = payFromLetterPlatesAlt;
            assigned.add("payFromLetterPlatesAlt");
        }

        @Override
        public String getTransactionCategoriesJsonString() {
            return transactionCategoriesJsonString;
        }

        public void setTransactionCategoriesJsonString(String transactionCategoriesJsonString) {
            this.transactionCategoriesJsonString = transactionCategoriesJsonString;
            assigned.add("transactionCategoriesJsonString");
        }

        @Override
        public boolean isShowFullScreenAdDetection() {
            return showFullScreenAdDetection;
        }

        public void setShowFullScreenAdDetection(boolean showFullScreenAdDetection) {
            this.showFullScreenAdDetection = showFullScreenAdDetection;
            assigned.add("showFullScreenAdDetection");
        }

        @Override
        public boolean isEnableServiceVisitedPageEvent() {
            return enableServiceVisitedPageEvent;
        }

        public void setEnableServiceVisitedPageEvent(boolean enableServiceVisitedPageEvent) {
            this.enableServiceVisitedPageEvent = enableServiceVisitedPageEvent;
            assigned.add("enableServiceVisitedPageEvent");
        }

        @Override
        public boolean isHttpsPrivacyPolicyUrl() {
            return httpsPrivacyPolicyUrl;
        }

        public void setHttpsPrivacyPolicyUrl(boolean httpsPrivacyPolicyUrl) {
            this.httpsPrivacyPolicyUrl = httpsPrivacyPolicyUrl;
            assigned.add("httpsPrivacyPolicyUrl");
        }

        @Override
        public boolean isDeleteAllEnabled() {
            return deleteAllEnabled;
        }

        public void setDeleteAllEnabled(boolean deleteAllEnabled) {
            this.deleteAllEnabled = deleteAllEnabled;
            assigned.add("deleteAllEnabled");
        }

        @Override
        public boolean isCompactModeEnabled() {
            return compactModeEnabled;
        }

        public void setCompactModeEnabled(boolean compactModeEnabled) {
            this.compactModeEnabled = compactModeEnabled;
            assigned.add("compactModeEnabled");
        }

        @Override
        public String getDefaultQuery() {
            return defaultQuery;
        }

        public void setDefaultQuery(String defaultQuery) {
            this.defaultQuery = defaultQuery;
            assigned.add("defaultQuery");
        }

        @Override
        public long getMaxAttachSizeTransferredOnWifi() {
            return maxAttachSizeTransferredOnWifi;
        }

        public void setMaxAttachSizeTransferredOnWifi(long maxAttachSizeTransferredOnWifi) {
            this.maxAttachSizeTransferredOnWifi = maxAttachSizeTransferredOnWifi;
            assigned.add("maxAttachSizeTransferredOnWifi");
        }

        @Override
        public boolean isQuotaHint() {
            return quotaHint;
        }

        public void setQuotaHint(boolean quotaHint) {
            this.quotaHint = quotaHint;
            assigned.add("quotaHint");
        }

        @Override
        public boolean isContactsSyncEnabled() {
            return contactsSyncEnabled;
        }

        public void setContactsSyncEnabled(boolean contactsSyncEnabled) {
            this.contactsSyncEnabled = contactsSyncEnabled;
            assigned.add("contactsSyncEnabled");
        }

        @Override
        public long getFileUriExposureButtonClicksInterval() {
            return fileUriExposureButtonClicksInterval;
        }

        public void setFileUriExposureButtonClicksInterval(long fileUriExposureButtonClicksInterval) {
            this.fileUriExposureButtonClicksInterval = fileUriExposureButtonClicksInterval;
            assigned.add("fileUriExposureButtonClicksInterval");
        }

        @Override
        public boolean isMessagesTranslationEnabled() {
            return messagesTranslationEnabled;
        }

        public void setMessagesTranslationEnabled(boolean messagesTranslationEnabled) {
            this.messagesTranslationEnabled = messagesTranslationEnabled;
            assigned.add("messagesTranslationEnabled");
        }

        @Override
        public boolean isMoveToFolderTooltipEnabled() {
            return moveToFolderTooltipEnabled;
        }

        public void setMoveToFolderTooltipEnabled(boolean moveToFolderTooltipEnabled) {
            this.moveToFolderTooltipEnabled = moveToFolderTooltipEnabled;
            assigned.add("moveToFolderTooltipEnabled");
        }

        @Override
        public boolean isSenderKarmaRatingEnabled() {
            return senderKarmaRatingEnabled;
        }

        public void setSenderKarmaRatingEnabled(boolean senderKarmaRatingEnabled) {
            this.senderKarmaRatingEnabled = senderKarmaRatingEnabled;
            assigned.add("senderKarmaRatingEnabled");
        }

        @Override
        public boolean isDailyDigestEnabled() {
            return dailyDigestEnabled;
        }

        public void setDailyDigestEnabled(boolean dailyDigestEnabled) {
            this.dailyDigestEnabled = dailyDigestEnabled;
            assigned.add("dailyDigestEnabled");
        }

        @Override
        public boolean isGestureNavigationEnabled() {
            return gestureNavigationEnabled;
        }

        public void setGestureNavigationEnabled(boolean gestureNavigationEnabled) {
            this.gestureNavigationEnabled = gestureNavigationEnabled;
            assigned.add("gestureNavigationEnabled");
        }

        @Override
        public boolean isNNHListComposeEnabled() {
            return nNHListComposeEnabled;
        }

        public void setNNHListComposeEnabled(boolean nNHListComposeEnabled) {
            this.nNHListComposeEnabled = nNHListComposeEnabled;
            assigned.add("nNHListComposeEnabled");
        }

        @Override
        public boolean isOneUiPaymentDesignEnabled() {
            return oneUiPaymentDesignEnabled;
        }

        public void setOneUiPaymentDesignEnabled(boolean oneUiPaymentDesignEnabled) {
            this.oneUiPaymentDesignEnabled = oneUiPaymentDesignEnabled;
            assigned.add("oneUiPaymentDesignEnabled");
        }

        @Override
        public boolean isAuthenticationSkipByDefaultEnabled() {
            return authenticationSkipByDefaultEnabled;
        }

        public void setAuthenticationSkipByDefaultEnabled(boolean authenticationSkipByDefaultEnabled) {
            this.authenticationSkipByDefaultEnabled = authenticationSkipByDefaultEnabled;
            assigned.add("authenticationSkipByDefaultEnabled");
        }

        @Override
        public boolean isShouldReportSmsAuthAnalytics() {
            return shouldReportSmsAuthAnalytics;
        }

        public void setShouldReportSmsAuthAnalytics(boolean shouldReportSmsAuthAnalytics) {
            this.shouldReportSmsAuthAnalytics = shouldReportSmsAuthAnalytics;
            assigned.add("shouldReportSmsAuthAnalytics");
        }

        @Override
        public boolean isPromocodeImageLoadReportEnabled() {
            return promocodeImageLoadReportEnabled;
        }

        public void setPromocodeImageLoadReportEnabled(boolean promocodeImageLoadReportEnabled) {
            this.promocodeImageLoadReportEnabled = promocodeImageLoadReportEnabled;
            assigned.add("promocodeImageLoadReportEnabled");
        }

        @Override
        public boolean isAppPromocodePresentationOnStartEnabled() {
            return appPromocodePresentationOnStartEnabled;
        }

        public void setAppPromocodePresentationOnStartEnabled(boolean appPromocodePresentationOnStartEnabled) {
            this.appPromocodePresentationOnStartEnabled = appPromocodePresentationOnStartEnabled;
            assigned.add("appPromocodePresentationOnStartEnabled");
        }

        @Override
        public boolean isMobileAuthDeeplinkTypeDefine() {
            return mobileAuthDeeplinkTypeDefine;
        }

        public void setMobileAuthDeeplinkTypeDefine(boolean mobileAuthDeeplinkTypeDefine) {
            this.mobileAuthDeeplinkTypeDefine = mobileAuthDeeplinkTypeDefine;
            assigned.add("mobileAuthDeeplinkTypeDefine");
        }

        @Override
        public boolean isDyingDecoratorTranslationMigrationEnabled() {
            return dyingDecoratorTranslationMigrationEnabled;
        }

        public void setDyingDecoratorTranslationMigrationEnabled(boolean dyingDecoratorTranslationMigrationEnabled) {
            this.dyingDecoratorTranslationMigrationEnabled = dyingDecoratorTranslationMigrationEnabled;
            assigned.add("dyingDecoratorTranslationMigrationEnabled");
        }

        @Override
        public boolean isEdpEnabled() {
            return edpEnabled;
        }

        public void setEdpEnabled(boolean edpEnabled) {
            this.edpEnabled = edpEnabled;
            assigned.add("edpEnabled");
        }

        @Override
        public boolean isDeliverySubscriptionEnabled() {
            return deliverySubscriptionEnabled;
        }

        public void setDeliverySubscriptionEnabled(boolean deliverySubscriptionEnabled) {
            this.deliverySubscriptionEnabled = deliverySubscriptionEnabled;
            assigned.add("deliverySubscriptionEnabled");
        }

        @Override
        public boolean isShowLoadingWhenWritingEnabled() {
            return showLoadingWhenWritingEnabled;
        }

        public void setShowLoadingWhenWritingEnabled(boolean showLoadingWhenWritingEnabled) {
            this.showLoadingWhenWritingEnabled = showLoadingWhenWritingEnabled;
            assigned.add("showLoadingWhenWritingEnabled");
        }

        @Override
        public boolean isReportPromocodeActivationEnabled() {
            return reportPromocodeActivationEnabled;
        }

        public void setReportPromocodeActivationEnabled(boolean reportPromocodeActivationEnabled) {
            this.reportPromocodeActivationEnabled = reportPromocodeActivationEnabled;
            assigned.add("reportPromocodeActivationEnabled");
        }

        @Override
        public boolean isLoggerKitEnabled() {
            return loggerKitEnabled;
        }

        public void setLoggerKitEnabled(boolean loggerKitEnabled) {
            this.loggerKitEnabled = loggerKitEnabled;
            assigned.add("loggerKitEnabled");
        }

        @Override
        public boolean isShortNumbersEnabled() {
            return shortNumbersEnabled;
        }

        public void setShortNumbersEnabled(boolean shortNumbersEnabled) {
            this.shortNumbersEnabled = shortNumbersEnabled;
            assigned.add("shortNumbersEnabled");
        }

        @Override
        public boolean isEnabledOpenExternalAppTracker() {
            return enabledOpenExternalAppTracker;
        }

        public void setEnabledOpenExternalAppTracker(boolean enabledOpenExternalAppTracker) {
            this.enabledOpenExternalAppTracker = enabledOpenExternalAppTracker;
            assigned.add("enabledOpenExternalAppTracker");
        }

        @Override
        public boolean isShouldReportMetaInstalledPackagesCount() {
            return shouldReportMetaInstalledPackagesCount;
        }

        public void setShouldReportMetaInstalledPackagesCount(boolean shouldReportMetaInstalledPackagesCount) {
            this.shouldReportMetaInstalledPackagesCount = shouldReportMetaInstalledPackagesCount;
            assigned.add("shouldReportMetaInstalledPackagesCount");
        }

        @Override
        public boolean isAdsdkImpressionMetricsEnabled() {
            return adsdkImpressionMetricsEnabled;
        }

        public void setAdsdkImpressionMetricsEnabled(boolean adsdkImpressionMetricsEnabled) {
            this.adsdkImpressionMetricsEnabled = adsdkImpressionMetricsEnabled;
            assigned.add("adsdkImpressionMetricsEnabled");
        }

        @Override
        public List<String> getShowQuotaRegionsList() {
            return showQuotaRegionsList;
        }

        public void setShowQuotaRegionsList(List<String> showQuotaRegionsList) {
            this.showQuotaRegionsList = showQuotaRegionsList;
            assigned.add("showQuotaRegionsList");
        }

        @Override
        public boolean isBillingAutoRestoreOnStartupEnabled() {
            return billingAutoRestoreOnStartupEnabled;
        }

        public void setBillingAutoRestoreOnStartupEnabled(boolean billingAutoRestoreOnStartupEnabled) {
            this.billingAutoRestoreOnStartupEnabled = billingAutoRestoreOnStartupEnabled;
            assigned.add("billingAutoRestoreOnStartupEnabled");
        }

        @Override
        public boolean isEnableMessagesListPreload() {
            return enableMessagesListPreload;
        }

        public void setEnableMessagesListPreload(boolean enableMessagesListPreload) {
            this.enableMessagesListPreload = enableMessagesListPreload;
            assigned.add("enableMessagesListPreload");
        }

        @Override
        public List<String> getLabelsForSearch() {
            return labelsForSearch;
        }

        public void setLabelsForSearch(List<String> labelsForSearch) {
            this.labelsForSearch = labelsForSearch;
            assigned.add("labelsForSearch");
        }

        @Override
        public boolean isEnableRenderMigrationMetrics() {
            return enableRenderMigrationMetrics;
        }

        public void setEnableRenderMigrationMetrics(boolean enableRenderMigrationMetrics) {
            this.enableRenderMigrationMetrics = enableRenderMigrationMetrics;
            assigned.add("enableRenderMigrationMetrics");
        }

        @Override
        public boolean isEnableServiceVisitedPageEventV2() {
            return enableServiceVisitedPageEventV2;
        }

        public void setEnableServiceVisitedPageEventV2(boolean enableServiceVisitedPageEventV2) {
            this.enableServiceVisitedPageEventV2 = enableServiceVisitedPageEventV2;
            assigned.add("enableServiceVisitedPageEventV2");
        }

        @Override
        public List<String> getShowQuotaRegions() {
            return showQuotaRegions;
        }

        public void setShowQuotaRegions(List<String> showQuotaRegions) {
            this.showQuotaRegions = showQuotaRegions;
            assigned.add("showQuotaRegions");
        }
        
        @Override
        public DTOConfiguration.Config.NewActionsDrawer getNewActionsDrawer() {
            return newActions;
        }

        public static class AccountManagerAnalyticsImpl implements DTOConfiguration.Config.AccountManagerAnalytics {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String name = "";
            private String type = "";

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
                assigned.add("name");
            }

            @Override
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
                assigned.add("type");
            }
        }

        public static class AccountSettingsImpl implements DTOConfiguration.Config.AccountSettings {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String id = "";
            private String url = "";
            private String domains = "";

            @Override
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
                assigned.add("id");
            }

            @Override
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
                assigned.add("url");
            }

            @Override
            public String getDomains() {
                return domains;
            }

            public void setDomains(String domains) {
                this.domains = domains;
                assigned.add("domains");
            }
        }

        public static class AccountsPopupImpl implements DTOConfiguration.Config.AccountsPopup {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private int accountsCount;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public int getAccountsCount() {
                return accountsCount;
            }

            public void setAccountsCount(int accountsCount) {
                this.accountsCount = accountsCount;
                assigned.add("accountsCount");
            }

            @Override
            public boolean isAccountsCountSet() {
                return assigned.contains("accountsCount");
            }
        }

        public static class AdConfigImpl implements DTOConfiguration.Config.AdConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private DTOConfiguration.Config.AdConfig.ConsentManager consentManager = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.ConsentManagerImpl();
            private DTOConfiguration.Config.AdConfig.Design design = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl();
            private DTOConfiguration.Config.AdConfig.TrackingConfig trackingConfig = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.TrackingConfigImpl();
            private String mtCacheClearStrategy = "no_cache";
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
                assigned.add("consentManager");
            }

            @Override
            public boolean isConsentManagerSet() {
                return assigned.contains("consentManager");
            }

            @Override
            public DTOConfiguration.Config.AdConfig.Design getDesign() {
                return design;
            }

            public void setDesign(DTOConfiguration.Config.AdConfig.Design design) {
                this.design = design;
                assigned.add("design");
            }

            @Override
            public boolean isDesignSet() {
                return assigned.contains("design");
            }

            @Override
            public DTOConfiguration.Config.AdConfig.TrackingConfig getTrackingConfig() {
                return trackingConfig;
            }

            public void setTrackingConfig(DTOConfiguration.Config.AdConfig.TrackingConfig trackingConfig) {
                this.trackingConfig = trackingConfig;
                assigned.add("trackingConfig");
            }

            @Override
            public boolean isTrackingConfigSet() {
                return assigned.contains("trackingConfig");
            }

            @Override
            public String getMtCacheClearStrategy() {
                return mtCacheClearStrategy;
            }

            public void setMtCacheClearStrategy(String mtCacheClearStrategy) {
                this.mtCacheClearStrategy = mtCacheClearStrategy;
                assigned.add("mtCacheClearStrategy");
            }

            @Override
            public boolean isMtCacheClearStrategySet() {
                return assigned.contains("mtCacheClearStrategy");
            }

            @Override
            public int getMtCachedBannerTtl() {
                return mtCachedBannerTtl;
            }

            public void setMtCachedBannerTtl(int mtCachedBannerTtl) {
                this.mtCachedBannerTtl = mtCachedBannerTtl;
                assigned.add("mtCachedBannerTtl");
            }

            @Override
            public boolean isMtCachedBannerTtlSet() {
                return assigned.contains("mtCachedBannerTtl");
            }

            @Override
            public boolean isMtHandleDataEnabled() {
                return mtHandleDataEnabled;
            }

            public void setMtHandleDataEnabled(boolean mtHandleDataEnabled) {
                this.mtHandleDataEnabled = mtHandleDataEnabled;
                assigned.add("mtHandleDataEnabled");
            }

            @Override
            public boolean isMtHandleDataEnabledSet() {
                return assigned.contains("mtHandleDataEnabled");
            }

            @Override
            public int getPreloadCacheDuration() {
                return preloadCacheDuration;
            }

            public void setPreloadCacheDuration(int preloadCacheDuration) {
                this.preloadCacheDuration = preloadCacheDuration;
                assigned.add("preloadCacheDuration");
            }

            @Override
            public boolean isPreloadCacheDurationSet() {
                return assigned.contains("preloadCacheDuration");
            }

            @Override
            public int getTtlOverride() {
                return ttlOverride;
            }

            public void setTtlOverride(int ttlOverride) {
                this.ttlOverride = ttlOverride;
                assigned.add("ttlOverride");
            }

            @Override
            public boolean isTtlOverrideSet() {
                return assigned.contains("ttlOverride");
            }

            @Override
            public boolean isMobileAdsInitializationEnabled() {
                return mobileAdsInitializationEnabled;
            }

            public void setMobileAdsInitializationEnabled(boolean mobileAdsInitializationEnabled) {
                this.mobileAdsInitializationEnabled = mobileAdsInitializationEnabled;
                assigned.add("mobileAdsInitializationEnabled");
            }

            @Override
            public boolean isMobileAdsInitializationEnabledSet() {
                return assigned.contains("mobileAdsInitializationEnabled");
            }

            @Override
            public boolean isEnabledInFilteredFolder() {
                return enabledInFilteredFolder;
            }

            public void setEnabledInFilteredFolder(boolean enabledInFilteredFolder) {
                this.enabledInFilteredFolder = enabledInFilteredFolder;
                assigned.add("enabledInFilteredFolder");
            }

            @Override
            public boolean isEnabledInFilteredFolderSet() {
                return assigned.contains("enabledInFilteredFolder");
            }

            @Override
            public String getScheme() {
                return scheme;
            }

            public void setScheme(String scheme) {
                this.scheme = scheme;
                assigned.add("scheme");
            }

            @Override
            public boolean isSchemeSet() {
                return assigned.contains("scheme");
            }

            @Override
            public boolean isMtLoadWithVideo() {
                return mtLoadWithVideo;
            }

            public void setMtLoadWithVideo(boolean mtLoadWithVideo) {
                this.mtLoadWithVideo = mtLoadWithVideo;
                assigned.add("mtLoadWithVideo");
            }

            @Override
            public boolean isMtLoadWithVideoSet() {
                return assigned.contains("mtLoadWithVideo");
            }

            @Override
            public boolean isMtPreloadWithVideo() {
                return mtPreloadWithVideo;
            }

            public void setMtPreloadWithVideo(boolean mtPreloadWithVideo) {
                this.mtPreloadWithVideo = mtPreloadWithVideo;
                assigned.add("mtPreloadWithVideo");
            }

            @Override
            public boolean isMtPreloadWithVideoSet() {
                return assigned.contains("mtPreloadWithVideo");
            }

            @Override
            public DTOConfiguration.Config.AdConfig.MtCarousel getMtCarousel() {
                return mtCarousel;
            }

            public void setMtCarousel(DTOConfiguration.Config.AdConfig.MtCarousel mtCarousel) {
                this.mtCarousel = mtCarousel;
                assigned.add("mtCarousel");
            }

            @Override
            public boolean isMtCarouselSet() {
                return assigned.contains("mtCarousel");
            }

            @Override
            public List<String> getForegroundNotReloadable() {
                return foregroundNotReloadable;
            }

            public void setForegroundNotReloadable(List<String> foregroundNotReloadable) {
                this.foregroundNotReloadable = foregroundNotReloadable;
                assigned.add("foregroundNotReloadable");
            }

            @Override
            public boolean isAdLoadingAnalytics() {
                return adLoadingAnalytics;
            }

            public void setAdLoadingAnalytics(boolean adLoadingAnalytics) {
                this.adLoadingAnalytics = adLoadingAnalytics;
                assigned.add("adLoadingAnalytics");
            }

            @Override
            public boolean isAdLoadingAnalyticsSet() {
                return assigned.contains("adLoadingAnalytics");
            }

            @Override
            public DTOConfiguration.Config.AdConfig.SavedBannerQueue getSavedBannerQueue() {
                return savedBannerQueue;
            }

            public void setSavedBannerQueue(DTOConfiguration.Config.AdConfig.SavedBannerQueue savedBannerQueue) {
                this.savedBannerQueue = savedBannerQueue;
                assigned.add("savedBannerQueue");
            }

            @Override
            public boolean isSavedBannerQueueSet() {
                return assigned.contains("savedBannerQueue");
            }

            @Override
            public DTOConfiguration.Config.AdConfig.FolderFilter getFolderFilter() {
                return folderFilter;
            }

            public void setFolderFilter(DTOConfiguration.Config.AdConfig.FolderFilter folderFilter) {
                this.folderFilter = folderFilter;
                assigned.add("folderFilter");
            }

            @Override
            public boolean isFolderFilterSet() {
                return assigned.contains("folderFilter");
            }

            @Override
            public DTOConfiguration.Config.AdConfig.DialogOnClose getDialogOnClose() {
                return dialogOnClose;
            }

            public void setDialogOnClose(DTOConfiguration.Config.AdConfig.DialogOnClose dialogOnClose) {
                this.dialogOnClose = dialogOnClose;
                assigned.add("dialogOnClose");
            }

            @Override
            public boolean isDialogOnCloseSet() {
                return assigned.contains("dialogOnClose");
            }

            public static class ConsentManagerImpl implements DTOConfiguration.Config.AdConfig.ConsentManager {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private int sdkId;
                private String serverDomain = "";
                private String showStrategy = "undefined";
                private List<String> consentsStrings = new java.util.ArrayList<>();
                private boolean forceLoadAd;
                private boolean forceCmpServerUpdate;

                @Override
                public int getSdkId() {
                    return sdkId;
                }

                public void setSdkId(int sdkId) {
                    this.sdkId = sdkId;
                    assigned.add("sdkId");
                }

                @Override
                public boolean isSdkIdSet() {
                    return assigned.contains("sdkId");
                }

                @Override
                public String getServerDomain() {
                    return serverDomain;
                }

                public void setServerDomain(String serverDomain) {
                    this.serverDomain = serverDomain;
                    assigned.add("serverDomain");
                }

                @Override
                public boolean isServerDomainSet() {
                    return assigned.contains("serverDomain");
                }

                @Override
                public String getShowStrategy() {
                    return showStrategy;
                }

                public void setShowStrategy(String showStrategy) {
                    this.showStrategy = showStrategy;
                    assigned.add("showStrategy");
                }

                @Override
                public boolean isShowStrategySet() {
                    return assigned.contains("showStrategy");
                }

                @Override
                public List<String> getConsentsStrings() {
                    return consentsStrings;
                }

                public void setConsentsStrings(List<String> consentsStrings) {
                    this.consentsStrings = consentsStrings;
                    assigned.add("consentsStrings");
                }

                @Override
                public boolean isForceLoadAd() {
                    return forceLoadAd;
                }

                public void setForceLoadAd(boolean forceLoadAd) {
                    this.forceLoadAd = forceLoadAd;
                    assigned.add("forceLoadAd");
                }

                @Override
                public boolean isForceLoadAdSet() {
                    return assigned.contains("forceLoadAd");
                }

                @Override
                public boolean isForceCmpServerUpdate() {
                    return forceCmpServerUpdate;
                }

                public void setForceCmpServerUpdate(boolean forceCmpServerUpdate) {
                    this.forceCmpServerUpdate = forceCmpServerUpdate;
                    assigned.add("forceCmpServerUpdate");
                }

                @Override
                public boolean isForceCmpServerUpdateSet() {
                    return assigned.contains("forceCmpServerUpdate");
                }
            }

            public static class DesignImpl implements DTOConfiguration.Config.AdConfig.Design {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                private String bannersSize = "small";
                private boolean bgIconDominateColor;
                private DTOConfiguration.Config.AdConfig.Design.CtaFont ctaFont = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl.CtaFontImpl();
                private DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer popupDisclaimer = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl.PopupDisclaimerImpl();

                @Override
                public boolean isNewAdStyle() {
                    return newAdStyle;
                }

                public void setNewAdStyle(boolean newAdStyle) {
                    this.newAdStyle = newAdStyle;
                    assigned.add("newAdStyle");
                }

                @Override
                public boolean isNewAdStyleSet() {
                    return assigned.contains("newAdStyle");
                }

                @Override
                public boolean isShowClose() {
                    return showClose;
                }

                public void setShowClose(boolean showClose) {
                    this.showClose = showClose;
                    assigned.add("showClose");
                }

                @Override
                public boolean isShowCloseSet() {
                    return assigned.contains("showClose");
                }

                @Override
                public boolean isSquareIcon() {
                    return squareIcon;
                }

                public void setSquareIcon(boolean squareIcon) {
                    this.squareIcon = squareIcon;
                    assigned.add("squareIcon");
                }

                @Override
                public boolean isSquareIconSet() {
                    return assigned.contains("squareIcon");
                }

                @Override
                public boolean isColoredBackground() {
                    return coloredBackground;
                }

                public void setColoredBackground(boolean coloredBackground) {
                    this.coloredBackground = coloredBackground;
                    assigned.add("coloredBackground");
                }

                @Override
                public boolean isColoredBackgroundSet() {
                    return assigned.contains("coloredBackground");
                }

                @Override
                public boolean isAdsIconBackgroundEnabled() {
                    return adsIconBackgroundEnabled;
                }

                public void setAdsIconBackgroundEnabled(boolean adsIconBackgroundEnabled) {
                    this.adsIconBackgroundEnabled = adsIconBackgroundEnabled;
                    assigned.add("adsIconBackgroundEnabled");
                }

                @Override
                public boolean isAdsIconBackgroundEnabledSet() {
                    return assigned.contains("adsIconBackgroundEnabled");
                }

                @Override
                public boolean isButtonForMtMultiformatEnabled() {
                    return buttonForMtMultiformatEnabled;
                }

                public void setButtonForMtMultiformatEnabled(boolean buttonForMtMultiformatEnabled) {
                    this.buttonForMtMultiformatEnabled = buttonForMtMultiformatEnabled;
                    assigned.add("buttonForMtMultiformatEnabled");
                }

                @Override
                public boolean isButtonForMtMultiformatEnabledSet() {
                    return assigned.contains("buttonForMtMultiformatEnabled");
                }

                @Override
                public int getShowDisclaimerDuration() {
                    return showDisclaimerDuration;
                }

                public void setShowDisclaimerDuration(int showDisclaimerDuration) {
                    this.showDisclaimerDuration = showDisclaimerDuration;
                    assigned.add("showDisclaimerDuration");
                }

                @Override
                public boolean isShowDisclaimerDurationSet() {
                    return assigned.contains("showDisclaimerDuration");
                }

                @Override
                public boolean isLabelVisible() {
                    return labelVisible;
                }

                public void setLabelVisible(boolean labelVisible) {
                    this.labelVisible = labelVisible;
                    assigned.add("labelVisible");
                }

                @Override
                public boolean isLabelVisibleSet() {
                    return assigned.contains("labelVisible");
                }

                @Override
                public boolean isScalableImage() {
                    return scalableImage;
                }

                public void setScalableImage(boolean scalableImage) {
                    this.scalableImage = scalableImage;
                    assigned.add("scalableImage");
                }

                @Override
                public boolean isScalableImageSet() {
                    return assigned.contains("scalableImage");
                }

                @Override
                public boolean isMultiformatImageLeft() {
                    return multiformatImageLeft;
                }

                public void setMultiformatImageLeft(boolean multiformatImageLeft) {
                    this.multiformatImageLeft = multiformatImageLeft;
                    assigned.add("multiformatImageLeft");
                }

                @Override
                public boolean isMultiformatImageLeftSet() {
                    return assigned.contains("multiformatImageLeft");
                }

                @Override
                public String getBannersSize() {
                    return bannersSize;
                }

                public void setBannersSize(String bannersSize) {
                    this.bannersSize = bannersSize;
                    assigned.add("bannersSize");
                }

                @Override
                public boolean isBannersSizeSet() {
                    return assigned.contains("bannersSize");
                }

                @Override
                public boolean isBgIconDominateColor() {
                    return bgIconDominateColor;
                }

                public void setBgIconDominateColor(boolean bgIconDominateColor) {
                    this.bgIconDominateColor = bgIconDominateColor;
                    assigned.add("bgIconDominateColor");
                }

                @Override
                public boolean isBgIconDominateColorSet() {
                    return assigned.contains("bgIconDominateColor");
                }

                @Override
                public DTOConfiguration.Config.AdConfig.Design.CtaFont getCtaFont() {
                    return ctaFont;
                }

                public void setCtaFont(DTOConfiguration.Config.AdConfig.Design.CtaFont ctaFont) {
                    this.ctaFont = ctaFont;
                    assigned.add("ctaFont");
                }

                @Override
                public boolean isCtaFontSet() {
                    return assigned.contains("ctaFont");
                }

                @Override
                public DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer getPopupDisclaimer() {
                    return popupDisclaimer;
                }

                public void setPopupDisclaimer(DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer popupDisclaimer) {
                    this.popupDisclaimer = popupDisclaimer;
                    assigned.add("popupDisclaimer");
                }

                @Override
                public boolean isPopupDisclaimerSet() {
                    return assigned.contains("popupDisclaimer");
                }

                public static class CtaFontImpl implements DTOConfiguration.Config.AdConfig.Design.CtaFont {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private int size;
                    private boolean bold;
                    private boolean italic;
                    private boolean underlined;

                    @Override
                    public int getSize() {
                        return size;
                    }

                    public void setSize(int size) {
                        this.size = size;
                        assigned.add("size");
                    }

                    @Override
                    public boolean isSizeSet() {
                        return assigned.contains("size");
                    }

                    @Override
                    public boolean isBold() {
                        return bold;
                    }

                    public void setBold(boolean bold) {
                        this.bold = bold;
                        assigned.add("bold");
                    }

                    @Override
                    public boolean isBoldSet() {
                        return assigned.contains("bold");
                    }

                    @Override
                    public boolean isItalic() {
                        return italic;
                    }

                    public void setItalic(boolean italic) {
                        this.italic = italic;
                        assigned.add("italic");
                    }

                    @Override
                    public boolean isItalicSet() {
                        return assigned.contains("italic");
                    }

                    @Override
                    public boolean isUnderlined() {
                        return underlined;
                    }

                    public void setUnderlined(boolean underlined) {
                        this.underlined = underlined;
                        assigned.add("underlined");
                    }

                    @Override
                    public boolean isUnderlinedSet() {
                        return assigned.contains("underlined");
                    }
                }

                public static class PopupDisclaimerImpl implements DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private boolean enabled;
                    private String text = "";

                    @Override
                    public boolean isEnabled() {
                        return enabled;
                    }

                    public void setEnabled(boolean enabled) {
                        this.enabled = enabled;
                        assigned.add("enabled");
                    }

                    @Override
                    public boolean isEnabledSet() {
                        return assigned.contains("enabled");
                    }

                    @Override
                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                        assigned.add("text");
                    }

                    @Override
                    public boolean isTextSet() {
                        return assigned.contains("text");
                    }
                }
            }

            public static class DialogOnCloseImpl implements DTOConfiguration.Config.AdConfig.DialogOnClose {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                    assigned.add("title");
                }

                @Override
                public boolean isTitleSet() {
                    return assigned.contains("title");
                }

                @Override
                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                    assigned.add("message");
                }

                @Override
                public boolean isMessageSet() {
                    return assigned.contains("message");
                }

                @Override
                public String getActionUrl() {
                    return actionUrl;
                }

                public void setActionUrl(String actionUrl) {
                    this.actionUrl = actionUrl;
                    assigned.add("actionUrl");
                }

                @Override
                public boolean isActionUrlSet() {
                    return assigned.contains("actionUrl");
                }

                @Override
                public String getActionButton() {
                    return actionButton;
                }

                public void setActionButton(String actionButton) {
                    this.actionButton = actionButton;
                    assigned.add("actionButton");
                }

                @Override
                public boolean isActionButtonSet() {
                    return assigned.contains("actionButton");
                }

                @Override
                public String getCloseButton() {
                    return closeButton;
                }

                public void setCloseButton(String closeButton) {
                    this.closeButton = closeButton;
                    assigned.add("closeButton");
                }

                @Override
                public boolean isCloseButtonSet() {
                    return assigned.contains("closeButton");
                }
            }

            public static class FolderFilterImpl implements DTOConfiguration.Config.AdConfig.FolderFilter {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private List<String> noAdsFolders = new java.util.ArrayList<>();
                private List<String> noBlacklistAdsFolders = new java.util.ArrayList<>();
                private List<String> blacklistedTypes = new java.util.ArrayList<>();

                @Override
                public List<String> getNoAdsFolders() {
                    return noAdsFolders;
                }

                public void setNoAdsFolders(List<String> noAdsFolders) {
                    this.noAdsFolders = noAdsFolders;
                    assigned.add("noAdsFolders");
                }

                @Override
                public List<String> getNoBlacklistAdsFolders() {
                    return noBlacklistAdsFolders;
                }

                public void setNoBlacklistAdsFolders(List<String> noBlacklistAdsFolders) {
                    this.noBlacklistAdsFolders = noBlacklistAdsFolders;
                    assigned.add("noBlacklistAdsFolders");
                }

                @Override
                public List<String> getBlacklistedTypes() {
                    return blacklistedTypes;
                }

                public void setBlacklistedTypes(List<String> blacklistedTypes) {
                    this.blacklistedTypes = blacklistedTypes;
                    assigned.add("blacklistedTypes");
                }
            }

            public static class MtCarouselImpl implements DTOConfiguration.Config.AdConfig.MtCarousel {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("maxCards");
                }

                @Override
                public boolean isMaxCardsSet() {
                    return assigned.contains("maxCards");
                }

                @Override
                public int getDemoScrollDelay() {
                    return demoScrollDelay;
                }

                public void setDemoScrollDelay(int demoScrollDelay) {
                    this.demoScrollDelay = demoScrollDelay;
                    assigned.add("demoScrollDelay");
                }

                @Override
                public boolean isDemoScrollDelaySet() {
                    return assigned.contains("demoScrollDelay");
                }

                @Override
                public int getInitialPreloadAmount() {
                    return initialPreloadAmount;
                }

                public void setInitialPreloadAmount(int initialPreloadAmount) {
                    this.initialPreloadAmount = initialPreloadAmount;
                    assigned.add("initialPreloadAmount");
                }

                @Override
                public boolean isInitialPreloadAmountSet() {
                    return assigned.contains("initialPreloadAmount");
                }

                @Override
                public int getPreloadInterval() {
                    return preloadInterval;
                }

                public void setPreloadInterval(int preloadInterval) {
                    this.preloadInterval = preloadInterval;
                    assigned.add("preloadInterval");
                }

                @Override
                public boolean isPreloadIntervalSet() {
                    return assigned.contains("preloadInterval");
                }
            }

            public static class SavedBannerQueueImpl implements DTOConfiguration.Config.AdConfig.SavedBannerQueue {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public int getBannerTtl() {
                    return bannerTtl;
                }

                public void setBannerTtl(int bannerTtl) {
                    this.bannerTtl = bannerTtl;
                    assigned.add("bannerTtl");
                }

                @Override
                public boolean isBannerTtlSet() {
                    return assigned.contains("bannerTtl");
                }

                @Override
                public List<String> getSupportedBannerTypes() {
                    return supportedBannerTypes;
                }

                public void setSupportedBannerTypes(List<String> supportedBannerTypes) {
                    this.supportedBannerTypes = supportedBannerTypes;
                    assigned.add("supportedBannerTypes");
                }

                @Override
                public int getMaxSizeForType() {
                    return maxSizeForType;
                }

                public void setMaxSizeForType(int maxSizeForType) {
                    this.maxSizeForType = maxSizeForType;
                    assigned.add("maxSizeForType");
                }

                @Override
                public boolean isMaxSizeForTypeSet() {
                    return assigned.contains("maxSizeForType");
                }

                @Override
                public int getUseAfterAdsShownTimes() {
                    return useAfterAdsShownTimes;
                }

                public void setUseAfterAdsShownTimes(int useAfterAdsShownTimes) {
                    this.useAfterAdsShownTimes = useAfterAdsShownTimes;
                    assigned.add("useAfterAdsShownTimes");
                }

                @Override
                public boolean isUseAfterAdsShownTimesSet() {
                    return assigned.contains("useAfterAdsShownTimes");
                }
            }

            public static class TrackingConfigImpl implements DTOConfiguration.Config.AdConfig.TrackingConfig {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private int bannerMinHeightPercent;
                private int bannerShownMilliseconds;

                @Override
                public int getBannerMinHeightPercent() {
                    return bannerMinHeightPercent;
                }

                public void setBannerMinHeightPercent(int bannerMinHeightPercent) {
                    this.bannerMinHeightPercent = bannerMinHeightPercent;
                    assigned.add("bannerMinHeightPercent");
                }

                @Override
                public boolean isBannerMinHeightPercentSet() {
                    return assigned.contains("bannerMinHeightPercent");
                }

                @Override
                public int getBannerShownMilliseconds() {
                    return bannerShownMilliseconds;
                }

                public void setBannerShownMilliseconds(int bannerShownMilliseconds) {
                    this.bannerShownMilliseconds = bannerShownMilliseconds;
                    assigned.add("bannerShownMilliseconds");
                }

                @Override
                public boolean isBannerShownMillisecondsSet() {
                    return assigned.contains("bannerShownMilliseconds");
                }
            }
        }

        public static class AdditionalAppSizeTrackingImpl implements DTOConfiguration.Config.AdditionalAppSizeTracking {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private List<String> data = new java.util.ArrayList<>();
            private List<String> caches = new java.util.ArrayList<>();

            @Override
            public List<String> getData() {
                return data;
            }

            public void setData(List<String> data) {
                this.data = data;
                assigned.add("data");
            }

            @Override
            public List<String> getCaches() {
                return caches;
            }

            public void setCaches(List<String> caches) {
                this.caches = caches;
                assigned.add("caches");
            }
        }

        public static class AmpConfigImpl implements DTOConfiguration.Config.AmpConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private String iframeSrc = "";
            private String cdnHost = "";
            private String proxyHost = "";
            private boolean debug;
            private int timeout;
            private String viewerLogTag = "";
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
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public String getIframeSrc() {
                return iframeSrc;
            }

            public void setIframeSrc(String iframeSrc) {
                this.iframeSrc = iframeSrc;
                assigned.add("iframeSrc");
            }

            @Override
            public boolean isIframeSrcSet() {
                return assigned.contains("iframeSrc");
            }

            @Override
            public String getCdnHost() {
                return cdnHost;
            }

            public void setCdnHost(String cdnHost) {
                this.cdnHost = cdnHost;
                assigned.add("cdnHost");
            }

            @Override
            public boolean isCdnHostSet() {
                return assigned.contains("cdnHost");
            }

            @Override
            public String getProxyHost() {
                return proxyHost;
            }

            public void setProxyHost(String proxyHost) {
                this.proxyHost = proxyHost;
                assigned.add("proxyHost");
            }

            @Override
            public boolean isProxyHostSet() {
                return assigned.contains("proxyHost");
            }

            @Override
            public boolean isDebug() {
                return debug;
            }

            public void setDebug(boolean debug) {
                this.debug = debug;
                assigned.add("debug");
            }

            @Override
            public boolean isDebugSet() {
                return assigned.contains("debug");
            }

            @Override
            public int getTimeout() {
                return timeout;
            }

            public void setTimeout(int timeout) {
                this.timeout = timeout;
                assigned.add("timeout");
            }

            @Override
            public boolean isTimeoutSet() {
                return assigned.contains("timeout");
            }

            @Override
            public String getViewerLogTag() {
                return viewerLogTag;
            }

            public void setViewerLogTag(String viewerLogTag) {
                this.viewerLogTag = viewerLogTag;
                assigned.add("viewerLogTag");
            }

            @Override
            public boolean isViewerLogTagSet() {
                return assigned.contains("viewerLogTag");
            }

            @Override
            public List<String> getAllowedDomains() {
                return allowedDomains;
            }

            public void setAllowedDomains(List<String> allowedDomains) {
                this.allowedDomains = allowedDomains;
                assigned.add("allowedDomains");
            }

            @Override
            public List<String> getAllowedSenders() {
                return allowedSenders;
            }

            public void setAllowedSenders(List<String> allowedSenders) {
                this.allowedSenders = allowedSenders;
                assigned.add("allowedSenders");
            }

            @Override
            public boolean isCacheEnabled() {
                return cacheEnabled;
            }

            public void setCacheEnabled(boolean cacheEnabled) {
                this.cacheEnabled = cacheEnabled;
                assigned.add("cacheEnabled");
            }

            @Override
            public boolean isPreloadEnabled() {
                return preloadEnabled;
            }

            public void setPreloadEnabled(boolean preloadEnabled) {
                this.preloadEnabled = preloadEnabled;
                assigned.add("preloadEnabled");
            }

            @Override
            public String getProxyPath() {
                return proxyPath;
            }

            public void setProxyPath(String proxyPath) {
                this.proxyPath = proxyPath;
                assigned.add("proxyPath");
            }
        }

        public static class AndroidOsSystemFeatureConfigImpl implements DTOConfiguration.Config.AndroidOsSystemFeatureConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private List<String> notSupportAddWidgetDialogVendors = new java.util.ArrayList<>();

            @Override
            public List<String> getNotSupportAddWidgetDialogVendors() {
                return notSupportAddWidgetDialogVendors;
            }

            public void setNotSupportAddWidgetDialogVendors(List<String> notSupportAddWidgetDialogVendors) {
                this.notSupportAddWidgetDialogVendors = notSupportAddWidgetDialogVendors;
                assigned.add("notSupportAddWidgetDialogVendors");
            }
        }

        public static class AppSyncConfigImpl implements DTOConfiguration.Config.AppSyncConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            // Each sync runs on every N-th run of the app settings sync; 1 is every run.
            private int metaThreadOption = 1;
            private int mailCheck = 1;
            private int helpers = 1;
            private int security = 1;
            private int boundAccsList = 1;
            private int filters = 1;
            private int aliases = 1;
            private int unpaidBillsCounter = 1;

            @Override
            public int getMetaThreadOption() {
                return metaThreadOption;
            }

            public void setMetaThreadOption(int metaThreadOption) {
                this.metaThreadOption = metaThreadOption;
                assigned.add("metaThreadOption");
            }

            @Override
            public boolean isMetaThreadOptionSet() {
                return assigned.contains("metaThreadOption");
            }

            @Override
            public int getMailCheck() {
                return mailCheck;
            }

            public void setMailCheck(int mailCheck) {
                this.mailCheck = mailCheck;
                assigned.add("mailCheck");
            }

            @Override
            public boolean isMailCheckSet() {
                return assigned.contains("mailCheck");
            }

            @Override
            public int getHelpers() {
                return helpers;
            }

            public void setHelpers(int helpers) {
                this.helpers = helpers;
                assigned.add("helpers");
            }

            @Override
            public boolean isHelpersSet() {
                return assigned.contains("helpers");
            }

            @Override
            public int getSecurity() {
                return security;
            }

            public void setSecurity(int security) {
                this.security = security;
                assigned.add("security");
            }

            @Override
            public boolean isSecuritySet() {
                return assigned.contains("security");
            }

            @Override
            public int getBoundAccsList() {
                return boundAccsList;
            }

            public void setBoundAccsList(int boundAccsList) {
                this.boundAccsList = boundAccsList;
                assigned.add("boundAccsList");
            }

            @Override
            public boolean isBoundAccsListSet() {
                return assigned.contains("boundAccsList");
            }

            @Override
            public int getFilters() {
                return filters;
            }

            public void setFilters(int filters) {
                this.filters = filters;
                assigned.add("filters");
            }

            @Override
            public boolean isFiltersSet() {
                return assigned.contains("filters");
            }

            @Override
            public int getAliases() {
                return aliases;
            }

            public void setAliases(int aliases) {
                this.aliases = aliases;
                assigned.add("aliases");
            }

            @Override
            public boolean isAliasesSet() {
                return assigned.contains("aliases");
            }

            @Override
            public int getUnpaidBillsCounter() {
                return unpaidBillsCounter;
            }

            public void setUnpaidBillsCounter(int unpaidBillsCounter) {
                this.unpaidBillsCounter = unpaidBillsCounter;
                assigned.add("unpaidBillsCounter");
            }

            @Override
            public boolean isUnpaidBillsCounterSet() {
                return assigned.contains("unpaidBillsCounter");
            }

            @Override
            public int getAddressBookSyncInterval() {
                return mailCheck;
            }

            @Override
            public int getAliasesSyncInterval() {
                return aliases;
            }

            @Override
            public int getFoldersSyncInterval() {
                return boundAccsList;
            }

            @Override
            public int getMetaThreadsSyncInterval() {
                return unpaidBillsCounter;
            }

            @Override
            public int getSettingsSyncInterval() {
                return metaThreadOption;
            }

            @Override
            public int getSignaturesSyncInterval() {
                return helpers;
            }
        }

        public static class AppUpdateImpl implements DTOConfiguration.Config.AppUpdate {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private List<DTOConfiguration.Config.AppUpdate.UpdateRule> rules = new java.util.ArrayList<>();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public List<DTOConfiguration.Config.AppUpdate.UpdateRule> getRules() {
                return rules;
            }

            public void setRules(List<DTOConfiguration.Config.AppUpdate.UpdateRule> rules) {
                this.rules = rules;
                assigned.add("rules");
            }

            public static class UpdateRuleImpl implements DTOConfiguration.Config.AppUpdate.UpdateRule {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("name");
                }

                @Override
                public String getRuleType() {
                    return ruleType;
                }

                public void setRuleType(String ruleType) {
                    this.ruleType = ruleType;
                    assigned.add("ruleType");
                }

                @Override
                public String getFlowType() {
                    return flowType;
                }

                public void setFlowType(String flowType) {
                    this.flowType = flowType;
                    assigned.add("flowType");
                }

                @Override
                public int getMin() {
                    return min;
                }

                public void setMin(int min) {
                    this.min = min;
                    assigned.add("min");
                }

                @Override
                public int getMax() {
                    return max;
                }

                public void setMax(int max) {
                    this.max = max;
                    assigned.add("max");
                }

                @Override
                public int getShowUpdateDialogTtl() {
                    return showUpdateDialogTtl;
                }

                public void setShowUpdateDialogTtl(int showUpdateDialogTtl) {
                    this.showUpdateDialogTtl = showUpdateDialogTtl;
                    assigned.add("showUpdateDialogTtl");
                }

                @Override
                public int getShowUpdateDialogCount() {
                    return showUpdateDialogCount;
                }

                public void setShowUpdateDialogCount(int showUpdateDialogCount) {
                    this.showUpdateDialogCount = showUpdateDialogCount;
                    assigned.add("showUpdateDialogCount");
                }

                @Override
                public int getInterval() {
                    return interval;
                }

                public void setInterval(int interval) {
                    this.interval = interval;
                    assigned.add("interval");
                }

                @Override
                public String getPriority() {
                    return priority;
                }

                public void setPriority(String priority) {
                    this.priority = priority;
                    assigned.add("priority");
                }

                @Override
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                    assigned.add("type");
                }
            }
        }

        public static class AppWallSectionInfoImpl implements DTOConfiguration.Config.AppWallSectionInfo {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("name");
            }

            @Override
            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
                assigned.add("subtitle");
            }

            @Override
            public int getSlot() {
                return slot;
            }

            public void setSlot(int slot) {
                this.slot = slot;
                assigned.add("slot");
            }

            @Override
            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
                assigned.add("description");
            }
        }

        public static class AppendingQueryParamsRuleImpl implements DTOConfiguration.Config.AppendingQueryParamsRule {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("name");
            }

            @Override
            public List<String> getRequiredAttributes() {
                return requiredAttributes;
            }

            public void setRequiredAttributes(List<String> requiredAttributes) {
                this.requiredAttributes = requiredAttributes;
                assigned.add("requiredAttributes");
            }

            @Override
            public String getSuffix() {
                return suffix;
            }

            public void setSuffix(String suffix) {
                this.suffix = suffix;
                assigned.add("suffix");
            }

            @Override
            public String getTargetUrlLocation() {
                return targetUrlLocation;
            }

            public void setTargetUrlLocation(String targetUrlLocation) {
                this.targetUrlLocation = targetUrlLocation;
                assigned.add("targetUrlLocation");
            }

            @Override
            public Map<String,String> getQueryParams() {
                return queryParams;
            }

            public void setQueryParams(Map<String,String> queryParams) {
                this.queryParams = queryParams;
                assigned.add("queryParams");
            }
        }

        public static class AuthFlowImpl implements DTOConfiguration.Config.AuthFlow {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private DTOConfiguration.Config.AuthFlow.TwoStepAuth twoStepAuth = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.TwoStepAuthImpl();
            private boolean emailServicesLocaleIndependentEnabled;
            private boolean codeAuthEnabled;
            private String codeAuthUrl = "";
            private boolean oauthEnabled;
            private long oauthSettingsVersion;
            private boolean refreshTokenUpdateAllowed;
            private String newLoginsSuppressOauth = "";
            private String existingLoginsSuppressOauth = "";
            private boolean multiAccountEnabled;
            private DTOConfiguration.Config.AuthFlow.Smartlock smartlock = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.SmartlockImpl();
            private DTOConfiguration.Config.AuthFlow.AccountManager accountManager = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.AccountManagerImpl();
            private String oAuthAllowedOrigins = "";
            private boolean smsAuthTokenReceivedReportEnabled;
            private String vkAllowedOrigins = "";

            @Override
            public DTOConfiguration.Config.AuthFlow.TwoStepAuth getTwoStepAuth() {
                return twoStepAuth;
            }

            public void setTwoStepAuth(DTOConfiguration.Config.AuthFlow.TwoStepAuth twoStepAuth) {
                this.twoStepAuth = twoStepAuth;
                assigned.add("twoStepAuth");
            }

            @Override
            public boolean isTwoStepAuthSet() {
                return assigned.contains("twoStepAuth");
            }

            @Override
            public boolean isEmailServicesLocaleIndependentEnabled() {
                return emailServicesLocaleIndependentEnabled;
            }

            public void setEmailServicesLocaleIndependentEnabled(boolean emailServicesLocaleIndependentEnabled) {
                this.emailServicesLocaleIndependentEnabled = emailServicesLocaleIndependentEnabled;
                assigned.add("emailServicesLocaleIndependentEnabled");
            }

            @Override
            public boolean isEmailServicesLocaleIndependentEnabledSet() {
                return assigned.contains("emailServicesLocaleIndependentEnabled");
            }

            @Override
            public boolean isCodeAuthEnabled() {
                return codeAuthEnabled;
            }

            public void setCodeAuthEnabled(boolean codeAuthEnabled) {
                this.codeAuthEnabled = codeAuthEnabled;
                assigned.add("codeAuthEnabled");
            }

            @Override
            public boolean isCodeAuthEnabledSet() {
                return assigned.contains("codeAuthEnabled");
            }

            @Override
            public String getCodeAuthUrl() {
                return codeAuthUrl;
            }

            public void setCodeAuthUrl(String codeAuthUrl) {
                this.codeAuthUrl = codeAuthUrl;
                assigned.add("codeAuthUrl");
            }

            @Override
            public boolean isCodeAuthUrlSet() {
                return assigned.contains("codeAuthUrl");
            }

            @Override
            public boolean isOauthEnabled() {
                return oauthEnabled;
            }

            public void setOauthEnabled(boolean oauthEnabled) {
                this.oauthEnabled = oauthEnabled;
                assigned.add("oauthEnabled");
            }

            @Override
            public boolean isOauthEnabledSet() {
                return assigned.contains("oauthEnabled");
            }

            @Override
            public long getOauthSettingsVersion() {
                return oauthSettingsVersion;
            }

            public void setOauthSettingsVersion(long oauthSettingsVersion) {
                this.oauthSettingsVersion = oauthSettingsVersion;
                assigned.add("oauthSettingsVersion");
            }

            @Override
            public boolean isOauthSettingsVersionSet() {
                return assigned.contains("oauthSettingsVersion");
            }

            @Override
            public boolean isRefreshTokenUpdateAllowed() {
                return refreshTokenUpdateAllowed;
            }

            public void setRefreshTokenUpdateAllowed(boolean refreshTokenUpdateAllowed) {
                this.refreshTokenUpdateAllowed = refreshTokenUpdateAllowed;
                assigned.add("refreshTokenUpdateAllowed");
            }

            @Override
            public boolean isRefreshTokenUpdateAllowedSet() {
                return assigned.contains("refreshTokenUpdateAllowed");
            }

            @Override
            public String getNewLoginsSuppressOauth() {
                return newLoginsSuppressOauth;
            }

            public void setNewLoginsSuppressOauth(String newLoginsSuppressOauth) {
                this.newLoginsSuppressOauth = newLoginsSuppressOauth;
                assigned.add("newLoginsSuppressOauth");
            }

            @Override
            public boolean isNewLoginsSuppressOauthSet() {
                return assigned.contains("newLoginsSuppressOauth");
            }

            @Override
            public String getExistingLoginsSuppressOauth() {
                return existingLoginsSuppressOauth;
            }

            public void setExistingLoginsSuppressOauth(String existingLoginsSuppressOauth) {
                this.existingLoginsSuppressOauth = existingLoginsSuppressOauth;
                assigned.add("existingLoginsSuppressOauth");
            }

            @Override
            public boolean isExistingLoginsSuppressOauthSet() {
                return assigned.contains("existingLoginsSuppressOauth");
            }

            @Override
            public boolean isMultiAccountEnabled() {
                return multiAccountEnabled;
            }

            public void setMultiAccountEnabled(boolean multiAccountEnabled) {
                this.multiAccountEnabled = multiAccountEnabled;
                assigned.add("multiAccountEnabled");
            }

            @Override
            public boolean isMultiAccountEnabledSet() {
                return assigned.contains("multiAccountEnabled");
            }

            @Override
            public DTOConfiguration.Config.AuthFlow.Smartlock getSmartlock() {
                return smartlock;
            }

            public void setSmartlock(DTOConfiguration.Config.AuthFlow.Smartlock smartlock) {
                this.smartlock = smartlock;
                assigned.add("smartlock");
            }

            @Override
            public boolean isSmartlockSet() {
                return assigned.contains("smartlock");
            }

            @Override
            public DTOConfiguration.Config.AuthFlow.AccountManager getAccountManager() {
                return accountManager;
            }

            public void setAccountManager(DTOConfiguration.Config.AuthFlow.AccountManager accountManager) {
                this.accountManager = accountManager;
                assigned.add("accountManager");
            }

            @Override
            public boolean isAccountManagerSet() {
                return assigned.contains("accountManager");
            }

            @Override
            public String getOAuthAllowedOrigins() {
                return oAuthAllowedOrigins;
            }

            public void setOAuthAllowedOrigins(String oAuthAllowedOrigins) {
                this.oAuthAllowedOrigins = oAuthAllowedOrigins;
                assigned.add("oAuthAllowedOrigins");
            }

            @Override
            public boolean isSmsAuthTokenReceivedReportEnabled() {
                return smsAuthTokenReceivedReportEnabled;
            }

            public void setSmsAuthTokenReceivedReportEnabled(boolean smsAuthTokenReceivedReportEnabled) {
                this.smsAuthTokenReceivedReportEnabled = smsAuthTokenReceivedReportEnabled;
                assigned.add("smsAuthTokenReceivedReportEnabled");
            }

            @Override
            public String getVkAllowedOrigins() {
                return vkAllowedOrigins;
            }

            public void setVkAllowedOrigins(String vkAllowedOrigins) {
                this.vkAllowedOrigins = vkAllowedOrigins;
                assigned.add("vkAllowedOrigins");
            }

            public static class AccountManagerImpl implements DTOConfiguration.Config.AuthFlow.AccountManager {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enable;
                private List<String> domains = new java.util.ArrayList<>();
                private List<String> accountTypes = new java.util.ArrayList<>();

                @Override
                public boolean isEnable() {
                    return enable;
                }

                public void setEnable(boolean enable) {
                    this.enable = enable;
                    assigned.add("enable");
                }

                @Override
                public boolean isEnableSet() {
                    return assigned.contains("enable");
                }

                @Override
                public List<String> getDomains() {
                    return domains;
                }

                public void setDomains(List<String> domains) {
                    this.domains = domains;
                    assigned.add("domains");
                }

                @Override
                public List<String> getAccountTypes() {
                    return accountTypes;
                }

                public void setAccountTypes(List<String> accountTypes) {
                    this.accountTypes = accountTypes;
                    assigned.add("accountTypes");
                }
            }

            public static class SmartlockImpl implements DTOConfiguration.Config.AuthFlow.Smartlock {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enable;

                @Override
                public boolean isEnable() {
                    return enable;
                }

                public void setEnable(boolean enable) {
                    this.enable = enable;
                    assigned.add("enable");
                }

                @Override
                public boolean isEnableSet() {
                    return assigned.contains("enable");
                }
            }

            public static class TwoStepAuthImpl implements DTOConfiguration.Config.AuthFlow.TwoStepAuth {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean skipDomainChooser;
                private boolean enabled;
                private String enterBtnPosition = "top";
                private boolean immediateCodeAuthEnabled;
                private boolean codeAuthEnabled;
                private String immediateCodeAuthUrl = "";
                private boolean useProviderInfo;
                private boolean twoStepCodeAuthEnabled;

                @Override
                public boolean isSkipDomainChooser() {
                    return skipDomainChooser;
                }

                public void setSkipDomainChooser(boolean skipDomainChooser) {
                    this.skipDomainChooser = skipDomainChooser;
                    assigned.add("skipDomainChooser");
                }

                @Override
                public boolean isSkipDomainChooserSet() {
                    return assigned.contains("skipDomainChooser");
                }

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public String getEnterBtnPosition() {
                    return enterBtnPosition;
                }

                public void setEnterBtnPosition(String enterBtnPosition) {
                    this.enterBtnPosition = enterBtnPosition;
                    assigned.add("enterBtnPosition");
                }

                @Override
                public boolean isEnterBtnPositionSet() {
                    return assigned.contains("enterBtnPosition");
                }

                @Override
                public boolean isImmediateCodeAuthEnabled() {
                    return immediateCodeAuthEnabled;
                }

                public void setImmediateCodeAuthEnabled(boolean immediateCodeAuthEnabled) {
                    this.immediateCodeAuthEnabled = immediateCodeAuthEnabled;
                    assigned.add("immediateCodeAuthEnabled");
                }

                @Override
                public boolean isImmediateCodeAuthEnabledSet() {
                    return assigned.contains("immediateCodeAuthEnabled");
                }

                @Override
                public boolean isCodeAuthEnabled() {
                    return codeAuthEnabled;
                }

                public void setCodeAuthEnabled(boolean codeAuthEnabled) {
                    this.codeAuthEnabled = codeAuthEnabled;
                    assigned.add("codeAuthEnabled");
                }

                @Override
                public boolean isCodeAuthEnabledSet() {
                    return assigned.contains("codeAuthEnabled");
                }

                @Override
                public String getImmediateCodeAuthUrl() {
                    return immediateCodeAuthUrl;
                }

                public void setImmediateCodeAuthUrl(String immediateCodeAuthUrl) {
                    this.immediateCodeAuthUrl = immediateCodeAuthUrl;
                    assigned.add("immediateCodeAuthUrl");
                }

                @Override
                public boolean isImmediateCodeAuthUrlSet() {
                    return assigned.contains("immediateCodeAuthUrl");
                }

                @Override
                public boolean isUseProviderInfo() {
                    return useProviderInfo;
                }

                public void setUseProviderInfo(boolean useProviderInfo) {
                    this.useProviderInfo = useProviderInfo;
                    assigned.add("useProviderInfo");
                }

                @Override
                public boolean isUseProviderInfoSet() {
                    return assigned.contains("useProviderInfo");
                }

                @Override
                public boolean isTwoStepCodeAuthEnabled() {
                    return twoStepCodeAuthEnabled;
                }

                public void setTwoStepCodeAuthEnabled(boolean twoStepCodeAuthEnabled) {
                    this.twoStepCodeAuthEnabled = twoStepCodeAuthEnabled;
                    assigned.add("twoStepCodeAuthEnabled");
                }
            }
        }

        public static class BarActionsImpl implements DTOConfiguration.Config.BarActions {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private DTOConfiguration.Config.BarActions.MessagesInThread messagesInThread = new DTOConfigurationImpl.ConfigImpl.BarActionsImpl.MessagesInThreadImpl();

            @Override
            public DTOConfiguration.Config.BarActions.MessagesInThread getMessagesInThread() {
                return messagesInThread;
            }

            public void setMessagesInThread(DTOConfiguration.Config.BarActions.MessagesInThread messagesInThread) {
                this.messagesInThread = messagesInThread;
                assigned.add("messagesInThread");
            }

            @Override
            public boolean isMessagesInThreadSet() {
                return assigned.contains("messagesInThread");
            }

            public static class MessagesInThreadImpl implements DTOConfiguration.Config.BarActions.MessagesInThread {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("alwaysShown");
                }

                @Override
                public List<String> getIfRoom() {
                    return ifRoom;
                }

                public void setIfRoom(List<String> ifRoom) {
                    this.ifRoom = ifRoom;
                    assigned.add("ifRoom");
                }

                @Override
                public List<String> getAlwaysHidden() {
                    return alwaysHidden;
                }

                public void setAlwaysHidden(List<String> alwaysHidden) {
                    this.alwaysHidden = alwaysHidden;
                    assigned.add("alwaysHidden");
                }

                @Override
                public boolean hasAlwaysHidden() {
                    return hasAlwaysHidden;
                }

                public void setHasAlwaysHidden(boolean hasAlwaysHidden) {
                    this.hasAlwaysHidden = hasAlwaysHidden;
                    assigned.add("hasAlwaysHidden");
                }

                @Override
                public boolean hasAlwaysShown() {
                    return hasAlwaysShown;
                }

                public void setHasAlwaysShown(boolean hasAlwaysShown) {
                    this.hasAlwaysShown = hasAlwaysShown;
                    assigned.add("hasAlwaysShown");
                }

                @Override
                public boolean hasIfRoom() {
                    return hasIfRoom;
                }

                public void setHasIfRoom(boolean hasIfRoom) {
                    this.hasIfRoom = hasIfRoom;
                    assigned.add("hasIfRoom");
                }
            }
        }

        public static class BigBundleSaveConfigImpl implements DTOConfiguration.Config.BigBundleSaveConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private int bundleSizeThreshold;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public int getBundleSizeThreshold() {
                return bundleSizeThreshold;
            }

            public void setBundleSizeThreshold(int bundleSizeThreshold) {
                this.bundleSizeThreshold = bundleSizeThreshold;
                assigned.add("bundleSizeThreshold");
            }

            @Override
            public boolean isBundleSizeThresholdSet() {
                return assigned.contains("bundleSizeThreshold");
            }
        }

        public static class BonusOfflineImpl implements DTOConfiguration.Config.BonusOffline {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public boolean isPromoInToolbarEnabled() {
                return promoInToolbarEnabled;
            }

            public void setPromoInToolbarEnabled(boolean promoInToolbarEnabled) {
                this.promoInToolbarEnabled = promoInToolbarEnabled;
                assigned.add("promoInToolbarEnabled");
            }

            @Override
            public boolean isPromoInToolbarEnabledSet() {
                return assigned.contains("promoInToolbarEnabled");
            }

            @Override
            public boolean isPromoButtonNewEnabled() {
                return promoButtonNewEnabled;
            }

            public void setPromoButtonNewEnabled(boolean promoButtonNewEnabled) {
                this.promoButtonNewEnabled = promoButtonNewEnabled;
                assigned.add("promoButtonNewEnabled");
            }

            @Override
            public boolean isPromoButtonNewEnabledSet() {
                return assigned.contains("promoButtonNewEnabled");
            }

            @Override
            public boolean isPromoStarInSidebarEnabled() {
                return promoStarInSidebarEnabled;
            }

            public void setPromoStarInSidebarEnabled(boolean promoStarInSidebarEnabled) {
                this.promoStarInSidebarEnabled = promoStarInSidebarEnabled;
                assigned.add("promoStarInSidebarEnabled");
            }

            @Override
            public boolean isPromoStarInSidebarEnabledSet() {
                return assigned.contains("promoStarInSidebarEnabled");
            }

            @Override
            public int getSyncPeriodInDays() {
                return syncPeriodInDays;
            }

            public void setSyncPeriodInDays(int syncPeriodInDays) {
                this.syncPeriodInDays = syncPeriodInDays;
                assigned.add("syncPeriodInDays");
            }

            @Override
            public boolean isSyncPeriodInDaysSet() {
                return assigned.contains("syncPeriodInDays");
            }

            @Override
            public String getTermsOfAgreementUrl() {
                return termsOfAgreementUrl;
            }

            public void setTermsOfAgreementUrl(String termsOfAgreementUrl) {
                this.termsOfAgreementUrl = termsOfAgreementUrl;
                assigned.add("termsOfAgreementUrl");
            }

            @Override
            public boolean isTermsOfAgreementUrlSet() {
                return assigned.contains("termsOfAgreementUrl");
            }

            @Override
            public String getFeedbackUrl() {
                return feedbackUrl;
            }

            public void setFeedbackUrl(String feedbackUrl) {
                this.feedbackUrl = feedbackUrl;
                assigned.add("feedbackUrl");
            }

            @Override
            public boolean isFeedbackUrlSet() {
                return assigned.contains("feedbackUrl");
            }
        }

        public static class CalendarPlatesConfigImpl implements DTOConfiguration.Config.CalendarPlatesConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView icsInMailView = new DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl.IcsInMailViewImpl();
            private DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView mlInMailView = new DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl.MlInMailViewImpl();

            @Override
            public DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView getIcsInMailView() {
                return icsInMailView;
            }

            public void setIcsInMailView(DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView icsInMailView) {
                this.icsInMailView = icsInMailView;
                assigned.add("icsInMailView");
            }

            @Override
            public boolean isIcsInMailViewSet() {
                return assigned.contains("icsInMailView");
            }

            @Override
            public DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView getMlInMailView() {
                return mlInMailView;
            }

            public void setMlInMailView(DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView mlInMailView) {
                this.mlInMailView = mlInMailView;
                assigned.add("mlInMailView");
            }

            @Override
            public boolean isMlInMailViewSet() {
                return assigned.contains("mlInMailView");
            }

            public static class IcsInMailViewImpl implements DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enabled;
                private boolean needHideIcsAttach;
                private boolean intersectingEventsEnabled;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public boolean isNeedHideIcsAttach() {
                    return needHideIcsAttach;
                }

                public void setNeedHideIcsAttach(boolean needHideIcsAttach) {
                    this.needHideIcsAttach = needHideIcsAttach;
                    assigned.add("needHideIcsAttach");
                }

                @Override
                public boolean isNeedHideIcsAttachSet() {
                    return assigned.contains("needHideIcsAttach");
                }

                @Override
                public boolean isIntersectingEventsEnabled() {
                    return intersectingEventsEnabled;
                }

                public void setIntersectingEventsEnabled(boolean intersectingEventsEnabled) {
                    this.intersectingEventsEnabled = intersectingEventsEnabled;
                    assigned.add("intersectingEventsEnabled");
                }

                @Override
                public boolean isIntersectingEventsEnabledSet() {
                    return assigned.contains("intersectingEventsEnabled");
                }
            }

            public static class MlInMailViewImpl implements DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enabled;
                private List<String> notSupportTypes = new java.util.ArrayList<>();

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public List<String> getNotSupportTypes() {
                    return notSupportTypes;
                }

                public void setNotSupportTypes(List<String> notSupportTypes) {
                    this.notSupportTypes = notSupportTypes;
                    assigned.add("notSupportTypes");
                }
            }
        }

        public static class CalendarTodoImpl implements DTOConfiguration.Config.CalendarTodo {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
            private String authType = "token";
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
                assigned.add("calendarEnabled");
            }

            @Override
            public boolean isCalendarEnabledSet() {
                return assigned.contains("calendarEnabled");
            }

            @Override
            public String getPortalCalendarUrl() {
                return portalCalendarUrl;
            }

            public void setPortalCalendarUrl(String portalCalendarUrl) {
                this.portalCalendarUrl = portalCalendarUrl;
                assigned.add("portalCalendarUrl");
            }

            @Override
            public boolean isPortalCalendarUrlSet() {
                return assigned.contains("portalCalendarUrl");
            }

            @Override
            public String getCalendarNewEventUrl() {
                return calendarNewEventUrl;
            }

            public void setCalendarNewEventUrl(String calendarNewEventUrl) {
                this.calendarNewEventUrl = calendarNewEventUrl;
                assigned.add("calendarNewEventUrl");
            }

            @Override
            public boolean isCalendarNewEventUrlSet() {
                return assigned.contains("calendarNewEventUrl");
            }

            @Override
            public boolean isTasksEnabled() {
                return tasksEnabled;
            }

            public void setTasksEnabled(boolean tasksEnabled) {
                this.tasksEnabled = tasksEnabled;
                assigned.add("tasksEnabled");
            }

            @Override
            public boolean isTasksEnabledSet() {
                return assigned.contains("tasksEnabled");
            }

            @Override
            public String getPortalTasksUrl() {
                return portalTasksUrl;
            }

            public void setPortalTasksUrl(String portalTasksUrl) {
                this.portalTasksUrl = portalTasksUrl;
                assigned.add("portalTasksUrl");
            }

            @Override
            public boolean isPortalTasksUrlSet() {
                return assigned.contains("portalTasksUrl");
            }

            @Override
            public List<String> getCriticalUrls() {
                return criticalUrls;
            }

            public void setCriticalUrls(List<String> criticalUrls) {
                this.criticalUrls = criticalUrls;
                assigned.add("criticalUrls");
            }

            @Override
            public List<String> getPortalCriticalUrls() {
                return portalCriticalUrls;
            }

            public void setPortalCriticalUrls(List<String> portalCriticalUrls) {
                this.portalCriticalUrls = portalCriticalUrls;
                assigned.add("portalCriticalUrls");
            }

            @Override
            public List<String> getPortalEnabledViews() {
                return portalEnabledViews;
            }

            public void setPortalEnabledViews(List<String> portalEnabledViews) {
                this.portalEnabledViews = portalEnabledViews;
                assigned.add("portalEnabledViews");
            }

            @Override
            public DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode getCalendarOfflineMode() {
                return calendarOfflineMode;
            }

            public void setCalendarOfflineMode(DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode calendarOfflineMode) {
                this.calendarOfflineMode = calendarOfflineMode;
                assigned.add("calendarOfflineMode");
            }

            @Override
            public boolean isCalendarOfflineModeSet() {
                return assigned.contains("calendarOfflineMode");
            }

            @Override
            public List<String> getPortalAuthFailedUrls() {
                return portalAuthFailedUrls;
            }

            public void setPortalAuthFailedUrls(List<String> portalAuthFailedUrls) {
                this.portalAuthFailedUrls = portalAuthFailedUrls;
                assigned.add("portalAuthFailedUrls");
            }

            @Override
            public List<String> getCalendarUrls() {
                return calendarUrls;
            }

            public void setCalendarUrls(List<String> calendarUrls) {
                this.calendarUrls = calendarUrls;
                assigned.add("calendarUrls");
            }

            @Override
            public boolean isOpenMessageDeeplinkEnabled() {
                return openMessageDeeplinkEnabled;
            }

            public void setOpenMessageDeeplinkEnabled(boolean openMessageDeeplinkEnabled) {
                this.openMessageDeeplinkEnabled = openMessageDeeplinkEnabled;
                assigned.add("openMessageDeeplinkEnabled");
            }

            @Override
            public boolean isOpenMessageDeeplinkEnabledSet() {
                return assigned.contains("openMessageDeeplinkEnabled");
            }

            @Override
            public boolean isOpenAttachDeeplinkEnabled() {
                return openAttachDeeplinkEnabled;
            }

            public void setOpenAttachDeeplinkEnabled(boolean openAttachDeeplinkEnabled) {
                this.openAttachDeeplinkEnabled = openAttachDeeplinkEnabled;
                assigned.add("openAttachDeeplinkEnabled");
            }

            @Override
            public boolean isOpenAttachDeeplinkEnabledSet() {
                return assigned.contains("openAttachDeeplinkEnabled");
            }

            @Override
            public boolean isCreateEventFromMessageEnabled() {
                return createEventFromMessageEnabled;
            }

            public void setCreateEventFromMessageEnabled(boolean createEventFromMessageEnabled) {
                this.createEventFromMessageEnabled = createEventFromMessageEnabled;
                assigned.add("createEventFromMessageEnabled");
            }

            @Override
            public boolean isCreateEventFromMessageEnabledSet() {
                return assigned.contains("createEventFromMessageEnabled");
            }

            @Override
            public boolean isCreateEventFromThirdPartyAppsEnabled() {
                return createEventFromThirdPartyAppsEnabled;
            }

            public void setCreateEventFromThirdPartyAppsEnabled(boolean createEventFromThirdPartyAppsEnabled) {
                this.createEventFromThirdPartyAppsEnabled = createEventFromThirdPartyAppsEnabled;
                assigned.add("createEventFromThirdPartyAppsEnabled");
            }

            @Override
            public boolean isCreateEventFromThirdPartyAppsEnabledSet() {
                return assigned.contains("createEventFromThirdPartyAppsEnabled");
            }

            @Override
            public String getGraphQlApiUrl() {
                return graphQlApiUrl;
            }

            public void setGraphQlApiUrl(String graphQlApiUrl) {
                this.graphQlApiUrl = graphQlApiUrl;
                assigned.add("graphQlApiUrl");
            }

            @Override
            public boolean isGraphQlApiUrlSet() {
                return assigned.contains("graphQlApiUrl");
            }

            @Override
            public String getAuthType() {
                return authType;
            }

            public void setAuthType(String authType) {
                this.authType = authType;
                assigned.add("authType");
            }

            @Override
            public boolean isAuthTypeSet() {
                return assigned.contains("authType");
            }

            @Override
            public boolean isNotificationSnoozeButtonEnabled() {
                return notificationSnoozeButtonEnabled;
            }

            public void setNotificationSnoozeButtonEnabled(boolean notificationSnoozeButtonEnabled) {
                this.notificationSnoozeButtonEnabled = notificationSnoozeButtonEnabled;
                assigned.add("notificationSnoozeButtonEnabled");
            }

            @Override
            public boolean isNotificationSnoozeButtonEnabledSet() {
                return assigned.contains("notificationSnoozeButtonEnabled");
            }

            @Override
            public String getCalendarForSpecificDayUrl() {
                return calendarForSpecificDayUrl;
            }

            public void setCalendarForSpecificDayUrl(String calendarForSpecificDayUrl) {
                this.calendarForSpecificDayUrl = calendarForSpecificDayUrl;
                assigned.add("calendarForSpecificDayUrl");
            }

            @Override
            public boolean isCalendarForSpecificDayUrlSet() {
                return assigned.contains("calendarForSpecificDayUrl");
            }

            @Override
            public String getCalendarInvitationsUrl() {
                return calendarInvitationsUrl;
            }

            public void setCalendarInvitationsUrl(String calendarInvitationsUrl) {
                this.calendarInvitationsUrl = calendarInvitationsUrl;
                assigned.add("calendarInvitationsUrl");
            }

            @Override
            public boolean isCalendarInvitationsUrlSet() {
                return assigned.contains("calendarInvitationsUrl");
            }

            @Override
            public boolean isSnackbarEventCreatedEnabled() {
                return snackbarEventCreatedEnabled;
            }

            public void setSnackbarEventCreatedEnabled(boolean snackbarEventCreatedEnabled) {
                this.snackbarEventCreatedEnabled = snackbarEventCreatedEnabled;
                assigned.add("snackbarEventCreatedEnabled");
            }

            @Override
            public boolean isSnackbarEventCreatedEnabledSet() {
                return assigned.contains("snackbarEventCreatedEnabled");
            }

            public static class CalendarOfflineModeImpl implements DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public List<String> getInterceptRequestUrls() {
                    return interceptRequestUrls;
                }

                public void setInterceptRequestUrls(List<String> interceptRequestUrls) {
                    this.interceptRequestUrls = interceptRequestUrls;
                    assigned.add("interceptRequestUrls");
                }

                @Override
                public List<String> getOfflineCriticalUrls() {
                    return offlineCriticalUrls;
                }

                public void setOfflineCriticalUrls(List<String> offlineCriticalUrls) {
                    this.offlineCriticalUrls = offlineCriticalUrls;
                    assigned.add("offlineCriticalUrls");
                }

                @Override
                public DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle getAutoUpdateOfflineBundle() {
                    return autoUpdateOfflineBundle;
                }

                public void setAutoUpdateOfflineBundle(DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle autoUpdateOfflineBundle) {
                    this.autoUpdateOfflineBundle = autoUpdateOfflineBundle;
                    assigned.add("autoUpdateOfflineBundle");
                }

                @Override
                public boolean isAutoUpdateOfflineBundleSet() {
                    return assigned.contains("autoUpdateOfflineBundle");
                }

                public static class AutoUpdateOfflineBundleImpl implements DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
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
                        assigned.add("enabled");
                    }

                    @Override
                    public boolean isEnabledSet() {
                        return assigned.contains("enabled");
                    }

                    @Override
                    public DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion getPreferredVersion() {
                        return preferredVersion;
                    }

                    public void setPreferredVersion(DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion preferredVersion) {
                        this.preferredVersion = preferredVersion;
                        assigned.add("preferredVersion");
                    }

                    @Override
                    public boolean isPreferredVersionSet() {
                        return assigned.contains("preferredVersion");
                    }

                    @Override
                    public String getCdnHost() {
                        return cdnHost;
                    }

                    public void setCdnHost(String cdnHost) {
                        this.cdnHost = cdnHost;
                        assigned.add("cdnHost");
                    }

                    @Override
                    public boolean isCdnHostSet() {
                        return assigned.contains("cdnHost");
                    }

                    @Override
                    public String getReleaseManifestPath() {
                        return releaseManifestPath;
                    }

                    public void setReleaseManifestPath(String releaseManifestPath) {
                        this.releaseManifestPath = releaseManifestPath;
                        assigned.add("releaseManifestPath");
                    }

                    @Override
                    public boolean isReleaseManifestPathSet() {
                        return assigned.contains("releaseManifestPath");
                    }

                    public static class PreferredVersionImpl implements DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion {
                        // Names of the values the JSON gave; the others keep the defaults below.
                        private final Set<String> assigned = new HashSet<>();
                        private String major = "";
                        private String minor = "";

                        @Override
                        public String getMajor() {
                            return major;
                        }

                        public void setMajor(String major) {
                            this.major = major;
                            assigned.add("major");
                        }

                        @Override
                        public boolean isMajorSet() {
                            return assigned.contains("major");
                        }

                        @Override
                        public String getMinor() {
                            return minor;
                        }

                        public void setMinor(String minor) {
                            this.minor = minor;
                            assigned.add("minor");
                        }

                        @Override
                        public boolean isMinorSet() {
                            return assigned.contains("minor");
                        }
                    }
                }
            }
        }

        public static class CalendarWidgetConfigImpl implements DTOConfiguration.Config.CalendarWidgetConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean widgetEnabled;
            private int daysCountToShow;
            private int eventsCountToShow;
            private boolean updateOnHideApp;
            private int retryCount;
            private int timeoutSeconds;
            private DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig promoConfig = new DTOConfigurationImpl.ConfigImpl.CalendarWidgetConfigImpl.PromoConfigImpl();

            @Override
            public boolean isWidgetEnabled() {
                return widgetEnabled;
            }

            public void setWidgetEnabled(boolean widgetEnabled) {
                this.widgetEnabled = widgetEnabled;
                assigned.add("widgetEnabled");
            }

            @Override
            public boolean isWidgetEnabledSet() {
                return assigned.contains("widgetEnabled");
            }

            @Override
            public int getDaysCountToShow() {
                return daysCountToShow;
            }

            public void setDaysCountToShow(int daysCountToShow) {
                this.daysCountToShow = daysCountToShow;
                assigned.add("daysCountToShow");
            }

            @Override
            public boolean isDaysCountToShowSet() {
                return assigned.contains("daysCountToShow");
            }

            @Override
            public int getEventsCountToShow() {
                return eventsCountToShow;
            }

            public void setEventsCountToShow(int eventsCountToShow) {
                this.eventsCountToShow = eventsCountToShow;
                assigned.add("eventsCountToShow");
            }

            @Override
            public boolean isEventsCountToShowSet() {
                return assigned.contains("eventsCountToShow");
            }

            @Override
            public boolean isUpdateOnHideApp() {
                return updateOnHideApp;
            }

            public void setUpdateOnHideApp(boolean updateOnHideApp) {
                this.updateOnHideApp = updateOnHideApp;
                assigned.add("updateOnHideApp");
            }

            @Override
            public boolean isUpdateOnHideAppSet() {
                return assigned.contains("updateOnHideApp");
            }

            @Override
            public int getRetryCount() {
                return retryCount;
            }

            public void setRetryCount(int retryCount) {
                this.retryCount = retryCount;
                assigned.add("retryCount");
            }

            @Override
            public boolean isRetryCountSet() {
                return assigned.contains("retryCount");
            }

            @Override
            public int getTimeoutSeconds() {
                return timeoutSeconds;
            }

            public void setTimeoutSeconds(int timeoutSeconds) {
                this.timeoutSeconds = timeoutSeconds;
                assigned.add("timeoutSeconds");
            }

            @Override
            public boolean isTimeoutSecondsSet() {
                return assigned.contains("timeoutSeconds");
            }

            @Override
            public DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig getPromoConfig() {
                return promoConfig;
            }

            public void setPromoConfig(DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig promoConfig) {
                this.promoConfig = promoConfig;
                assigned.add("promoConfig");
            }

            @Override
            public boolean isPromoConfigSet() {
                return assigned.contains("promoConfig");
            }

            public static class PromoConfigImpl implements DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enabled;
                private int type;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                    assigned.add("type");
                }

                @Override
                public boolean isTypeSet() {
                    return assigned.contains("type");
                }
            }
        }

        public static class CallerIdentificationImpl implements DTOConfiguration.Config.CallerIdentification {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean notificationEnabled;
            private int updatePeriod;

            @Override
            public boolean isNotificationEnabled() {
                return notificationEnabled;
            }

            public void setNotificationEnabled(boolean notificationEnabled) {
                this.notificationEnabled = notificationEnabled;
                assigned.add("notificationEnabled");
            }

            @Override
            public boolean isNotificationEnabledSet() {
                return assigned.contains("notificationEnabled");
            }

            @Override
            public int getUpdatePeriod() {
                return updatePeriod;
            }

            public void setUpdatePeriod(int updatePeriod) {
                this.updatePeriod = updatePeriod;
                assigned.add("updatePeriod");
            }

            @Override
            public boolean isUpdatePeriodSet() {
                return assigned.contains("updatePeriod");
            }
        }

        public static class CallsImpl implements DTOConfiguration.Config.Calls {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean linkEnabled;
            private boolean popupEnabled;
            private boolean accountMenuEnabled;
            private boolean viewfinderEnabled;
            private String videoPriority = "default";
            private boolean joinEnabled;
            private boolean chatEnabled;
            private boolean qualitySurveyEnabled;
            private boolean p2pEnabled;
            private boolean p2pOutgoingEnabled;
            private List<String> trustedDomains = new java.util.ArrayList<>();
            private int p2pRingingTimeout;

            @Override
            public boolean isLinkEnabled() {
                return linkEnabled;
            }

            public void setLinkEnabled(boolean linkEnabled) {
                this.linkEnabled = linkEnabled;
                assigned.add("linkEnabled");
            }

            @Override
            public boolean isLinkEnabledSet() {
                return assigned.contains("linkEnabled");
            }

            @Override
            public boolean isPopupEnabled() {
                return popupEnabled;
            }

            public void setPopupEnabled(boolean popupEnabled) {
                this.popupEnabled = popupEnabled;
                assigned.add("popupEnabled");
            }

            @Override
            public boolean isPopupEnabledSet() {
                return assigned.contains("popupEnabled");
            }

            @Override
            public boolean isAccountMenuEnabled() {
                return accountMenuEnabled;
            }

            public void setAccountMenuEnabled(boolean accountMenuEnabled) {
                this.accountMenuEnabled = accountMenuEnabled;
                assigned.add("accountMenuEnabled");
            }

            @Override
            public boolean isAccountMenuEnabledSet() {
                return assigned.contains("accountMenuEnabled");
            }

            @Override
            public boolean isViewfinderEnabled() {
                return viewfinderEnabled;
            }

            public void setViewfinderEnabled(boolean viewfinderEnabled) {
                this.viewfinderEnabled = viewfinderEnabled;
                assigned.add("viewfinderEnabled");
            }

            @Override
            public boolean isViewfinderEnabledSet() {
                return assigned.contains("viewfinderEnabled");
            }

            @Override
            public String getVideoPriority() {
                return videoPriority;
            }

            public void setVideoPriority(String videoPriority) {
                this.videoPriority = videoPriority;
                assigned.add("videoPriority");
            }

            @Override
            public boolean isVideoPrioritySet() {
                return assigned.contains("videoPriority");
            }

            @Override
            public boolean isJoinEnabled() {
                return joinEnabled;
            }

            public void setJoinEnabled(boolean joinEnabled) {
                this.joinEnabled = joinEnabled;
                assigned.add("joinEnabled");
            }

            @Override
            public boolean isJoinEnabledSet() {
                return assigned.contains("joinEnabled");
            }

            @Override
            public boolean isChatEnabled() {
                return chatEnabled;
            }

            public void setChatEnabled(boolean chatEnabled) {
                this.chatEnabled = chatEnabled;
                assigned.add("chatEnabled");
            }

            @Override
            public boolean isChatEnabledSet() {
                return assigned.contains("chatEnabled");
            }

            @Override
            public boolean isQualitySurveyEnabled() {
                return qualitySurveyEnabled;
            }

            public void setQualitySurveyEnabled(boolean qualitySurveyEnabled) {
                this.qualitySurveyEnabled = qualitySurveyEnabled;
                assigned.add("qualitySurveyEnabled");
            }

            @Override
            public boolean isQualitySurveyEnabledSet() {
                return assigned.contains("qualitySurveyEnabled");
            }

            @Override
            public boolean isP2pEnabled() {
                return p2pEnabled;
            }

            public void setP2pEnabled(boolean p2pEnabled) {
                this.p2pEnabled = p2pEnabled;
                assigned.add("p2pEnabled");
            }

            @Override
            public boolean isP2pEnabledSet() {
                return assigned.contains("p2pEnabled");
            }

            @Override
            public boolean isP2pOutgoingEnabled() {
                return p2pOutgoingEnabled;
            }

            public void setP2pOutgoingEnabled(boolean p2pOutgoingEnabled) {
                this.p2pOutgoingEnabled = p2pOutgoingEnabled;
                assigned.add("p2pOutgoingEnabled");
            }

            @Override
            public boolean isP2pOutgoingEnabledSet() {
                return assigned.contains("p2pOutgoingEnabled");
            }

            @Override
            public List<String> getTrustedDomains() {
                return trustedDomains;
            }

            public void setTrustedDomains(List<String> trustedDomains) {
                this.trustedDomains = trustedDomains;
                assigned.add("trustedDomains");
            }

            @Override
            public int getP2pRingingTimeout() {
                return p2pRingingTimeout;
            }

            public void setP2pRingingTimeout(int p2pRingingTimeout) {
                this.p2pRingingTimeout = p2pRingingTimeout;
                assigned.add("p2pRingingTimeout");
            }

            @Override
            public boolean isP2pRingingTimeoutSet() {
                return assigned.contains("p2pRingingTimeout");
            }
        }

        public static class CategoryFeedbackConfigImpl implements DTOConfiguration.Config.CategoryFeedbackConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean plateEnabled;
            private List<Integer> enabledPlateTypes = new java.util.ArrayList<>();
            private boolean isShowOnePerDay;

            @Override
            public boolean isPlateEnabled() {
                return plateEnabled;
            }

            public void setPlateEnabled(boolean plateEnabled) {
                this.plateEnabled = plateEnabled;
                assigned.add("plateEnabled");
            }

            @Override
            public boolean isPlateEnabledSet() {
                return assigned.contains("plateEnabled");
            }

            @Override
            public List<Integer> getEnabledPlateTypes() {
                return enabledPlateTypes;
            }

            public void setEnabledPlateTypes(List<Integer> enabledPlateTypes) {
                this.enabledPlateTypes = enabledPlateTypes;
                assigned.add("enabledPlateTypes");
            }

            @Override
            public boolean isShowOnePerDay() {
                return isShowOnePerDay;
            }

            public void setIsShowOnePerDay(boolean isShowOnePerDay) {
                this.isShowOnePerDay = isShowOnePerDay;
                assigned.add("isShowOnePerDay");
            }

            @Override
            public boolean isShowOnePerDaySet() {
                return assigned.contains("isShowOnePerDay");
            }
        }

        public static class ChangeCategoryConfigImpl implements DTOConfiguration.Config.ChangeCategoryConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private List<String> allowChangeExistingCategoryIn = new java.util.ArrayList<>();
            private List<String> allowAssignCategoryIn = new java.util.ArrayList<>();
            private boolean allowFilterCreation;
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
                assigned.add("allowChangeExistingCategoryIn");
            }

            @Override
            public List<String> getAllowAssignCategoryIn() {
                return allowAssignCategoryIn;
            }

            public void setAllowAssignCategoryIn(List<String> allowAssignCategoryIn) {
                this.allowAssignCategoryIn = allowAssignCategoryIn;
                assigned.add("allowAssignCategoryIn");
            }

            @Override
            public boolean isAllowFilterCreation() {
                return allowFilterCreation;
            }

            public void setAllowFilterCreation(boolean allowFilterCreation) {
                this.allowFilterCreation = allowFilterCreation;
                assigned.add("allowFilterCreation");
            }

            @Override
            public boolean isAllowFilterCreationSet() {
                return assigned.contains("allowFilterCreation");
            }

            @Override
            public List<String> getTransactionCategoriesOrder() {
                return transactionCategoriesOrder;
            }

            public void setTransactionCategoriesOrder(List<String> transactionCategoriesOrder) {
                this.transactionCategoriesOrder = transactionCategoriesOrder;
                assigned.add("transactionCategoriesOrder");
            }

            @Override
            public List<String> getCategories() {
                return categories;
            }

            public void setCategories(List<String> categories) {
                this.categories = categories;
                assigned.add("categories");
            }

            @Override
            public boolean isChangeAllowed() {
                return changeAllowed;
            }

            public void setChangeAllowed(boolean changeAllowed) {
                this.changeAllowed = changeAllowed;
                assigned.add("changeAllowed");
            }

            @Override
            public List<String> getEnabledViewTypes() {
                return enabledViewTypes;
            }

            public void setEnabledViewTypes(List<String> enabledViewTypes) {
                this.enabledViewTypes = enabledViewTypes;
                assigned.add("enabledViewTypes");
            }

            @Override
            public List<String> getHighlightedViewTypes() {
                return highlightedViewTypes;
            }

            public void setHighlightedViewTypes(List<String> highlightedViewTypes) {
                this.highlightedViewTypes = highlightedViewTypes;
                assigned.add("highlightedViewTypes");
            }
        }

        public static class ClickerConfigImpl implements DTOConfiguration.Config.ClickerConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private String linkUrl = "";
            private String apiUrl = "";
            private boolean externalLinksWarningEnabled;
            private boolean externalLinksWarningDeeplinkSkipEnabled;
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
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
                assigned.add("linkUrl");
            }

            @Override
            public boolean isLinkUrlSet() {
                return assigned.contains("linkUrl");
            }

            @Override
            public String getApiUrl() {
                return apiUrl;
            }

            public void setApiUrl(String apiUrl) {
                this.apiUrl = apiUrl;
                assigned.add("apiUrl");
            }

            @Override
            public boolean isApiUrlSet() {
                return assigned.contains("apiUrl");
            }

            @Override
            public boolean isExternalLinksWarningEnabled() {
                return externalLinksWarningEnabled;
            }

            public void setExternalLinksWarningEnabled(boolean externalLinksWarningEnabled) {
                this.externalLinksWarningEnabled = externalLinksWarningEnabled;
                assigned.add("externalLinksWarningEnabled");
            }

            @Override
            public boolean isExternalLinksWarningEnabledSet() {
                return assigned.contains("externalLinksWarningEnabled");
            }

            @Override
            public boolean isExternalLinksWarningDeeplinkSkipEnabled() {
                return externalLinksWarningDeeplinkSkipEnabled;
            }

            public void setExternalLinksWarningDeeplinkSkipEnabled(boolean externalLinksWarningDeeplinkSkipEnabled) {
                this.externalLinksWarningDeeplinkSkipEnabled = externalLinksWarningDeeplinkSkipEnabled;
                assigned.add("externalLinksWarningDeeplinkSkipEnabled");
            }

            @Override
            public boolean isExternalLinksWarningDeeplinkSkipEnabledSet() {
                return assigned.contains("externalLinksWarningDeeplinkSkipEnabled");
            }

            @Override
            public int getMaxRedirects() {
                return maxRedirects;
            }

            public void setMaxRedirects(int maxRedirects) {
                this.maxRedirects = maxRedirects;
                assigned.add("maxRedirects");
            }

            @Override
            public int getRedirectTimeout() {
                return redirectTimeout;
            }

            public void setRedirectTimeout(int redirectTimeout) {
                this.redirectTimeout = redirectTimeout;
                assigned.add("redirectTimeout");
            }

            @Override
            public List<String> getUrlPatterns() {
                return urlPatterns;
            }

            public void setUrlPatterns(List<String> urlPatterns) {
                this.urlPatterns = urlPatterns;
                assigned.add("urlPatterns");
            }

            @Override
            public String getUserAgent() {
                return userAgent;
            }

            public void setUserAgent(String userAgent) {
                this.userAgent = userAgent;
                assigned.add("userAgent");
            }
        }

        public static class CloudImpl implements DTOConfiguration.Config.Cloud {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("saveFolderChooserEnabled");
            }

            @Override
            public boolean isSaveFolderChooserEnabledSet() {
                return assigned.contains("saveFolderChooserEnabled");
            }

            @Override
            public boolean isEnableStories() {
                return enableStories;
            }

            public void setEnableStories(boolean enableStories) {
                this.enableStories = enableStories;
                assigned.add("enableStories");
            }

            @Override
            public boolean isEnableStoriesSet() {
                return assigned.contains("enableStories");
            }

            @Override
            public boolean isEnableOpeningPdfInCloud() {
                return enableOpeningPdfInCloud;
            }

            public void setEnableOpeningPdfInCloud(boolean enableOpeningPdfInCloud) {
                this.enableOpeningPdfInCloud = enableOpeningPdfInCloud;
                assigned.add("enableOpeningPdfInCloud");
            }

            @Override
            public boolean isEnableOpeningPdfInCloudSet() {
                return assigned.contains("enableOpeningPdfInCloud");
            }

            @Override
            public boolean isAutouploadEnabled() {
                return autouploadEnabled;
            }

            public void setAutouploadEnabled(boolean autouploadEnabled) {
                this.autouploadEnabled = autouploadEnabled;
                assigned.add("autouploadEnabled");
            }

            @Override
            public boolean isAutouploadEnabledSet() {
                return assigned.contains("autouploadEnabled");
            }

            @Override
            public boolean isAutouploadIgnoreCloud() {
                return autouploadIgnoreCloud;
            }

            public void setAutouploadIgnoreCloud(boolean autouploadIgnoreCloud) {
                this.autouploadIgnoreCloud = autouploadIgnoreCloud;
                assigned.add("autouploadIgnoreCloud");
            }

            @Override
            public boolean isAutouploadIgnoreCloudSet() {
                return assigned.contains("autouploadIgnoreCloud");
            }
        }

        public static class ColoredTagsConfigImpl implements DTOConfiguration.Config.ColoredTagsConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private List<String> customOrder = new java.util.ArrayList<>();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public List<String> getCustomOrder() {
                return customOrder;
            }

            public void setCustomOrder(List<String> customOrder) {
                this.customOrder = customOrder;
                assigned.add("customOrder");
            }
        }

        public static class ContactCardImpl implements DTOConfiguration.Config.ContactCard {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private DTOConfiguration.Config.ContactCard.ContactCardActions contactCardActions = new DTOConfigurationImpl.ConfigImpl.ContactCardImpl.ContactCardActionsImpl();

            @Override
            public DTOConfiguration.Config.ContactCard.ContactCardActions getContactCardActions() {
                return contactCardActions;
            }

            public void setContactCardActions(DTOConfiguration.Config.ContactCard.ContactCardActions contactCardActions) {
                this.contactCardActions = contactCardActions;
                assigned.add("contactCardActions");
            }

            @Override
            public boolean isContactCardActionsSet() {
                return assigned.contains("contactCardActions");
            }

            public static class ContactCardActionsImpl implements DTOConfiguration.Config.ContactCard.ContactCardActions {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("main");
                }

                @Override
                public boolean isMainSet() {
                    return assigned.contains("main");
                }

                @Override
                public String getSecondary() {
                    return secondary;
                }

                public void setSecondary(String secondary) {
                    this.secondary = secondary;
                    assigned.add("secondary");
                }

                @Override
                public boolean isSecondarySet() {
                    return assigned.contains("secondary");
                }

                @Override
                public List<String> getMore() {
                    return more;
                }

                public void setMore(List<String> more) {
                    this.more = more;
                    assigned.add("more");
                }

                @Override
                public List<String> getAdditional() {
                    return additional;
                }

                public void setAdditional(List<String> additional) {
                    this.additional = additional;
                    assigned.add("additional");
                }
            }
        }

        public static class ContactsExportImpl implements DTOConfiguration.Config.ContactsExport {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public int getUploadPeriodInHours() {
                return uploadPeriodInHours;
            }

            public void setUploadPeriodInHours(int uploadPeriodInHours) {
                this.uploadPeriodInHours = uploadPeriodInHours;
                assigned.add("uploadPeriodInHours");
            }

            @Override
            public boolean isUploadPeriodInHoursSet() {
                return assigned.contains("uploadPeriodInHours");
            }

            @Override
            public boolean isForceExport() {
                return forceExport;
            }

            public void setForceExport(boolean forceExport) {
                this.forceExport = forceExport;
                assigned.add("forceExport");
            }

            @Override
            public boolean isForceExportSet() {
                return assigned.contains("forceExport");
            }

            @Override
            public boolean isHasMenuItem() {
                return hasMenuItem;
            }

            public void setHasMenuItem(boolean hasMenuItem) {
                this.hasMenuItem = hasMenuItem;
                assigned.add("hasMenuItem");
            }

            @Override
            public boolean isHasMenuItemSet() {
                return assigned.contains("hasMenuItem");
            }
        }

        public static class CreateEventFromEmailConfigImpl implements DTOConfiguration.Config.CreateEventFromEmailConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }
        }

        public static class CurrentSurveyImpl implements DTOConfiguration.Config.CurrentSurvey {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private long surveyId;
            private int repeatAfterDays;
            private String webviewUrl = "";

            @Override
            public long getSurveyId() {
                return surveyId;
            }

            public void setSurveyId(long surveyId) {
                this.surveyId = surveyId;
                assigned.add("surveyId");
            }

            @Override
            public boolean isSurveyIdSet() {
                return assigned.contains("surveyId");
            }

            @Override
            public int getRepeatAfterDays() {
                return repeatAfterDays;
            }

            public void setRepeatAfterDays(int repeatAfterDays) {
                this.repeatAfterDays = repeatAfterDays;
                assigned.add("repeatAfterDays");
            }

            @Override
            public boolean isRepeatAfterDaysSet() {
                return assigned.contains("repeatAfterDays");
            }

            @Override
            public String getWebviewUrl() {
                return webviewUrl;
            }

            public void setWebviewUrl(String webviewUrl) {
                this.webviewUrl = webviewUrl;
                assigned.add("webviewUrl");
            }

            @Override
            public boolean isWebviewUrlSet() {
                return assigned.contains("webviewUrl");
            }
        }

        public static class DarkThemeImpl implements DTOConfiguration.Config.DarkTheme {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("darkThemeEnabled");
            }

            @Override
            public boolean isDarkThemeEnabledSet() {
                return assigned.contains("darkThemeEnabled");
            }

            @Override
            public boolean isAutoEnabled() {
                return autoEnabled;
            }

            public void setAutoEnabled(boolean autoEnabled) {
                this.autoEnabled = autoEnabled;
                assigned.add("autoEnabled");
            }

            @Override
            public boolean isAutoEnabledSet() {
                return assigned.contains("autoEnabled");
            }

            @Override
            public String getDefaultState() {
                return defaultState;
            }

            public void setDefaultState(String defaultState) {
                this.defaultState = defaultState;
                assigned.add("defaultState");
            }

            @Override
            public boolean isDefaultStateSet() {
                return assigned.contains("defaultState");
            }

            @Override
            public boolean isUseAltNightModeMethod() {
                return useAltNightModeMethod;
            }

            public void setUseAltNightModeMethod(boolean useAltNightModeMethod) {
                this.useAltNightModeMethod = useAltNightModeMethod;
                assigned.add("useAltNightModeMethod");
            }

            @Override
            public boolean isUseAltNightModeMethodSet() {
                return assigned.contains("useAltNightModeMethod");
            }
        }

        public static class DeeplinkSmartReplyImpl implements DTOConfiguration.Config.DeeplinkSmartReply {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("type");
            }

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
                assigned.add("name");
            }

            @Override
            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
                assigned.add("brandName");
            }

            @Override
            public String getDeeplink() {
                return deeplink;
            }

            public void setDeeplink(String deeplink) {
                this.deeplink = deeplink;
                assigned.add("deeplink");
            }

            @Override
            public DTOConfiguration.Config.DeeplinkSmartReply.Conditions getConditions() {
                return conditions;
            }

            public void setConditions(DTOConfiguration.Config.DeeplinkSmartReply.Conditions conditions) {
                this.conditions = conditions;
                assigned.add("conditions");
            }

            public static class ConditionsImpl implements DTOConfiguration.Config.DeeplinkSmartReply.Conditions {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String fromRegexp = "";
                private String fromDomain = "";

                @Override
                public String getFromRegexp() {
                    return fromRegexp;
                }

                public void setFromRegexp(String fromRegexp) {
                    this.fromRegexp = fromRegexp;
                    assigned.add("fromRegexp");
                }

                @Override
                public String getFromDomain() {
                    return fromDomain;
                }

                public void setFromDomain(String fromDomain) {
                    this.fromDomain = fromDomain;
                    assigned.add("fromDomain");
                }
            }
        }

        public static class DistributorAnchoresImpl implements DTOConfiguration.Config.DistributorAnchores {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String name = "";
            private DTOConfiguration.Config.DistributorAnchores.BuildInfo buildInfo = new DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl.BuildInfoImpl();
            private List<DTOConfiguration.Config.DistributorAnchores.DistributorVariables> variables = new java.util.ArrayList<>();

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
                assigned.add("name");
            }

            @Override
            public DTOConfiguration.Config.DistributorAnchores.BuildInfo getBuildInfo() {
                return buildInfo;
            }

            public void setBuildInfo(DTOConfiguration.Config.DistributorAnchores.BuildInfo buildInfo) {
                this.buildInfo = buildInfo;
                assigned.add("buildInfo");
            }

            @Override
            public List<DTOConfiguration.Config.DistributorAnchores.DistributorVariables> getVariables() {
                return variables;
            }

            public void setVariables(List<DTOConfiguration.Config.DistributorAnchores.DistributorVariables> variables) {
                this.variables = variables;
                assigned.add("variables");
            }

            public static class BuildInfoImpl implements DTOConfiguration.Config.DistributorAnchores.BuildInfo {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("board");
                }

                @Override
                public String getBootloader() {
                    return bootloader;
                }

                public void setBootloader(String bootloader) {
                    this.bootloader = bootloader;
                    assigned.add("bootloader");
                }

                @Override
                public String getBrand() {
                    return brand;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                    assigned.add("brand");
                }

                @Override
                public String getDevice() {
                    return device;
                }

                public void setDevice(String device) {
                    this.device = device;
                    assigned.add("device");
                }

                @Override
                public String getFingerprint() {
                    return fingerprint;
                }

                public void setFingerprint(String fingerprint) {
                    this.fingerprint = fingerprint;
                    assigned.add("fingerprint");
                }

                @Override
                public String getHardware() {
                    return hardware;
                }

                public void setHardware(String hardware) {
                    this.hardware = hardware;
                    assigned.add("hardware");
                }

                @Override
                public String getManufacturer() {
                    return manufacturer;
                }

                public void setManufacturer(String manufacturer) {
                    this.manufacturer = manufacturer;
                    assigned.add("manufacturer");
                }

                @Override
                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                    assigned.add("model");
                }

                @Override
                public String getProduct() {
                    return product;
                }

                public void setProduct(String product) {
                    this.product = product;
                    assigned.add("product");
                }

                @Override
                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                    assigned.add("tags");
                }

                @Override
                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                    assigned.add("time");
                }
            }

            public static class DistributorVariablesImpl implements DTOConfiguration.Config.DistributorAnchores.DistributorVariables {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String name = "";
                private String pattern = "";

                @Override
                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                    assigned.add("name");
                }

                @Override
                public String getPattern() {
                    return pattern;
                }

                public void setPattern(String pattern) {
                    this.pattern = pattern;
                    assigned.add("pattern");
                }
            }
        }

        public static class DynamicStringsImpl implements DTOConfiguration.Config.DynamicStrings {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private List<String> keys = new java.util.ArrayList<>();
            private String orientation = "landscape";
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
                assigned.add("keys");
            }

            @Override
            public String getOrientation() {
                return orientation;
            }

            public void setOrientation(String orientation) {
                this.orientation = orientation;
                assigned.add("orientation");
            }

            @Override
            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
                assigned.add("width");
            }

            @Override
            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
                assigned.add("height");
            }

            @Override
            public Map<String,String> getStrings() {
                return strings;
            }

            public void setStrings(Map<String,String> strings) {
                this.strings = strings;
                assigned.add("strings");
            }

            @Override
            public List<String> getQualifiers() {
                return qualifiers;
            }

            public void setQualifiers(List<String> qualifiers) {
                this.qualifiers = qualifiers;
                assigned.add("qualifiers");
            }
        }

        public static class EditModeTutorialImpl implements DTOConfiguration.Config.EditModeTutorial {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private int minLaunchesBeforeFirstShowing;
            private int minLaunchesBeforeSecondShowing;
            private int minLaunchesWithoutUserInteractionBeforeFirstShowing;
            private int minLaunchesWithoutUserInteractionBeforeSecondShowing;
            private String editModeTutorialType = "slide";
            private DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide editModeTutorialSlide = new DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl.EditModeTutorialSlideImpl();
            private DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList editModeTutorialList = new DTOConfigurationImpl.ConfigImpl.EditModeTutorialImpl.EditModeTutorialListImpl();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public int getMinLaunchesBeforeFirstShowing() {
                return minLaunchesBeforeFirstShowing;
            }

            public void setMinLaunchesBeforeFirstShowing(int minLaunchesBeforeFirstShowing) {
                this.minLaunchesBeforeFirstShowing = minLaunchesBeforeFirstShowing;
                assigned.add("minLaunchesBeforeFirstShowing");
            }

            @Override
            public boolean isMinLaunchesBeforeFirstShowingSet() {
                return assigned.contains("minLaunchesBeforeFirstShowing");
            }

            @Override
            public int getMinLaunchesBeforeSecondShowing() {
                return minLaunchesBeforeSecondShowing;
            }

            public void setMinLaunchesBeforeSecondShowing(int minLaunchesBeforeSecondShowing) {
                this.minLaunchesBeforeSecondShowing = minLaunchesBeforeSecondShowing;
                assigned.add("minLaunchesBeforeSecondShowing");
            }

            @Override
            public boolean isMinLaunchesBeforeSecondShowingSet() {
                return assigned.contains("minLaunchesBeforeSecondShowing");
            }

            @Override
            public int getMinLaunchesWithoutUserInteractionBeforeFirstShowing() {
                return minLaunchesWithoutUserInteractionBeforeFirstShowing;
            }

            public void setMinLaunchesWithoutUserInteractionBeforeFirstShowing(int minLaunchesWithoutUserInteractionBeforeFirstShowing) {
                this.minLaunchesWithoutUserInteractionBeforeFirstShowing = minLaunchesWithoutUserInteractionBeforeFirstShowing;
                assigned.add("minLaunchesWithoutUserInteractionBeforeFirstShowing");
            }

            @Override
            public boolean isMinLaunchesWithoutUserInteractionBeforeFirstShowingSet() {
                return assigned.contains("minLaunchesWithoutUserInteractionBeforeFirstShowing");
            }

            @Override
            public int getMinLaunchesWithoutUserInteractionBeforeSecondShowing() {
                return minLaunchesWithoutUserInteractionBeforeSecondShowing;
            }

            public void setMinLaunchesWithoutUserInteractionBeforeSecondShowing(int minLaunchesWithoutUserInteractionBeforeSecondShowing) {
                this.minLaunchesWithoutUserInteractionBeforeSecondShowing = minLaunchesWithoutUserInteractionBeforeSecondShowing;
                assigned.add("minLaunchesWithoutUserInteractionBeforeSecondShowing");
            }

            @Override
            public boolean isMinLaunchesWithoutUserInteractionBeforeSecondShowingSet() {
                return assigned.contains("minLaunchesWithoutUserInteractionBeforeSecondShowing");
            }

            @Override
            public String getEditModeTutorialType() {
                return editModeTutorialType;
            }

            public void setEditModeTutorialType(String editModeTutorialType) {
                this.editModeTutorialType = editModeTutorialType;
                assigned.add("editModeTutorialType");
            }

            @Override
            public boolean isEditModeTutorialTypeSet() {
                return assigned.contains("editModeTutorialType");
            }

            @Override
            public DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide getEditModeTutorialSlide() {
                return editModeTutorialSlide;
            }

            public void setEditModeTutorialSlide(DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide editModeTutorialSlide) {
                this.editModeTutorialSlide = editModeTutorialSlide;
                assigned.add("editModeTutorialSlide");
            }

            @Override
            public boolean isEditModeTutorialSlideSet() {
                return assigned.contains("editModeTutorialSlide");
            }

            @Override
            public DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList getEditModeTutorialList() {
                return editModeTutorialList;
            }

            public void setEditModeTutorialList(DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList editModeTutorialList) {
                this.editModeTutorialList = editModeTutorialList;
                assigned.add("editModeTutorialList");
            }

            @Override
            public boolean isEditModeTutorialListSet() {
                return assigned.contains("editModeTutorialList");
            }

            public static class EditModeTutorialListImpl implements DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String animationType = "pulsar";

                @Override
                public String getAnimationType() {
                    return animationType;
                }

                public void setAnimationType(String animationType) {
                    this.animationType = animationType;
                    assigned.add("animationType");
                }

                @Override
                public boolean isAnimationTypeSet() {
                    return assigned.contains("animationType");
                }
            }

            public static class EditModeTutorialSlideImpl implements DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean addPulsarOnEditModeTutorialSlide;
                private boolean addCloseOnEditModeTutorialSlide;
                private boolean closeOnClickEverywhereInEditModeTutorialSlide;

                @Override
                public boolean isAddPulsarOnEditModeTutorialSlide() {
                    return addPulsarOnEditModeTutorialSlide;
                }

                public void setAddPulsarOnEditModeTutorialSlide(boolean addPulsarOnEditModeTutorialSlide) {
                    this.addPulsarOnEditModeTutorialSlide = addPulsarOnEditModeTutorialSlide;
                    assigned.add("addPulsarOnEditModeTutorialSlide");
                }

                @Override
                public boolean isAddPulsarOnEditModeTutorialSlideSet() {
                    return assigned.contains("addPulsarOnEditModeTutorialSlide");
                }

                @Override
                public boolean isAddCloseOnEditModeTutorialSlide() {
                    return addCloseOnEditModeTutorialSlide;
                }

                public void setAddCloseOnEditModeTutorialSlide(boolean addCloseOnEditModeTutorialSlide) {
                    this.addCloseOnEditModeTutorialSlide = addCloseOnEditModeTutorialSlide;
                    assigned.add("addCloseOnEditModeTutorialSlide");
                }

                @Override
                public boolean isAddCloseOnEditModeTutorialSlideSet() {
                    return assigned.contains("addCloseOnEditModeTutorialSlide");
                }

                @Override
                public boolean isCloseOnClickEverywhereInEditModeTutorialSlide() {
                    return closeOnClickEverywhereInEditModeTutorialSlide;
                }

                public void setCloseOnClickEverywhereInEditModeTutorialSlide(boolean closeOnClickEverywhereInEditModeTutorialSlide) {
                    this.closeOnClickEverywhereInEditModeTutorialSlide = closeOnClickEverywhereInEditModeTutorialSlide;
                    assigned.add("closeOnClickEverywhereInEditModeTutorialSlide");
                }

                @Override
                public boolean isCloseOnClickEverywhereInEditModeTutorialSlideSet() {
                    return assigned.contains("closeOnClickEverywhereInEditModeTutorialSlide");
                }
            }
        }

        public static class EmailToMyselfSuggestionsImpl implements DTOConfiguration.Config.EmailToMyselfSuggestions {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("dropDownListEnabled");
            }

            @Override
            public boolean isDropDownListEnabledSet() {
                return assigned.contains("dropDownListEnabled");
            }

            @Override
            public boolean isAddressBookEnabled() {
                return addressBookEnabled;
            }

            public void setAddressBookEnabled(boolean addressBookEnabled) {
                this.addressBookEnabled = addressBookEnabled;
                assigned.add("addressBookEnabled");
            }

            @Override
            public boolean isAddressBookEnabledSet() {
                return assigned.contains("addressBookEnabled");
            }

            @Override
            public boolean isForceShowingEmailInDropDown() {
                return forceShowingEmailInDropDown;
            }

            public void setForceShowingEmailInDropDown(boolean forceShowingEmailInDropDown) {
                this.forceShowingEmailInDropDown = forceShowingEmailInDropDown;
                assigned.add("forceShowingEmailInDropDown");
            }

            @Override
            public boolean isForceShowingEmailInDropDownSet() {
                return assigned.contains("forceShowingEmailInDropDown");
            }

            @Override
            public boolean isShowingEmailInAddressBook() {
                return showingEmailInAddressBook;
            }

            public void setShowingEmailInAddressBook(boolean showingEmailInAddressBook) {
                this.showingEmailInAddressBook = showingEmailInAddressBook;
                assigned.add("showingEmailInAddressBook");
            }

            @Override
            public boolean isShowingEmailInAddressBookSet() {
                return assigned.contains("showingEmailInAddressBook");
            }
        }

        public static class EmptyStateImpl implements DTOConfiguration.Config.EmptyState {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean useAnimatedEmptyStates;
            private boolean pulseFeedEnabled;
            private boolean pulseFeedCheckboxInSettingsVisible;

            @Override
            public boolean isUseAnimatedEmptyStates() {
                return useAnimatedEmptyStates;
            }

            public void setUseAnimatedEmptyStates(boolean useAnimatedEmptyStates) {
                this.useAnimatedEmptyStates = useAnimatedEmptyStates;
                assigned.add("useAnimatedEmptyStates");
            }

            @Override
            public boolean isUseAnimatedEmptyStatesSet() {
                return assigned.contains("useAnimatedEmptyStates");
            }

            @Override
            public boolean isPulseFeedEnabled() {
                return pulseFeedEnabled;
            }

            public void setPulseFeedEnabled(boolean pulseFeedEnabled) {
                this.pulseFeedEnabled = pulseFeedEnabled;
                assigned.add("pulseFeedEnabled");
            }

            @Override
            public boolean isPulseFeedEnabledSet() {
                return assigned.contains("pulseFeedEnabled");
            }

            @Override
            public boolean isPulseFeedCheckboxInSettingsVisible() {
                return pulseFeedCheckboxInSettingsVisible;
            }

            public void setPulseFeedCheckboxInSettingsVisible(boolean pulseFeedCheckboxInSettingsVisible) {
                this.pulseFeedCheckboxInSettingsVisible = pulseFeedCheckboxInSettingsVisible;
                assigned.add("pulseFeedCheckboxInSettingsVisible");
            }

            @Override
            public boolean isPulseFeedCheckboxInSettingsVisibleSet() {
                return assigned.contains("pulseFeedCheckboxInSettingsVisible");
            }
        }

        public static class EsiaConfigImpl implements DTOConfiguration.Config.EsiaConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabledLogin;
            private boolean enabledRegistration;
            private String help2faErrorUrl = "";

            @Override
            public boolean isEnabledLogin() {
                return enabledLogin;
            }

            public void setEnabledLogin(boolean enabledLogin) {
                this.enabledLogin = enabledLogin;
                assigned.add("enabledLogin");
            }

            @Override
            public boolean isEnabledLoginSet() {
                return assigned.contains("enabledLogin");
            }

            @Override
            public boolean isEnabledRegistration() {
                return enabledRegistration;
            }

            public void setEnabledRegistration(boolean enabledRegistration) {
                this.enabledRegistration = enabledRegistration;
                assigned.add("enabledRegistration");
            }

            @Override
            public boolean isEnabledRegistrationSet() {
                return assigned.contains("enabledRegistration");
            }

            @Override
            public String getHelp2faErrorUrl() {
                return help2faErrorUrl;
            }

            public void setHelp2faErrorUrl(String help2faErrorUrl) {
                this.help2faErrorUrl = help2faErrorUrl;
                assigned.add("help2faErrorUrl");
            }

            @Override
            public boolean isHelp2faErrorUrlSet() {
                return assigned.contains("help2faErrorUrl");
            }
        }

        public static class FabImpl implements DTOConfiguration.Config.Fab {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private int background;
            private int icon;
            private boolean showLabel;

            @Override
            public int getBackground() {
                return background;
            }

            public void setBackground(int background) {
                this.background = background;
                assigned.add("background");
            }

            @Override
            public boolean isBackgroundSet() {
                return assigned.contains("background");
            }

            @Override
            public int getIcon() {
                return icon;
            }

            public void setIcon(int icon) {
                this.icon = icon;
                assigned.add("icon");
            }

            @Override
            public boolean isIconSet() {
                return assigned.contains("icon");
            }

            @Override
            public boolean isShowLabel() {
                return showLabel;
            }

            public void setShowLabel(boolean showLabel) {
                this.showLabel = showLabel;
                assigned.add("showLabel");
            }

            @Override
            public boolean isShowLabelSet() {
                return assigned.contains("showLabel");
            }
        }

        public static class FastReplyImpl implements DTOConfiguration.Config.FastReply {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabledInMail;
            private boolean enabledInThread;
            private String bubbleAction = "send";
            private boolean cleanBtnEnabled;
            private int maxEditLines;

            @Override
            public boolean isEnabledInMail() {
                return enabledInMail;
            }

            public void setEnabledInMail(boolean enabledInMail) {
                this.enabledInMail = enabledInMail;
                assigned.add("enabledInMail");
            }

            @Override
            public boolean isEnabledInMailSet() {
                return assigned.contains("enabledInMail");
            }

            @Override
            public boolean isEnabledInThread() {
                return enabledInThread;
            }

            public void setEnabledInThread(boolean enabledInThread) {
                this.enabledInThread = enabledInThread;
                assigned.add("enabledInThread");
            }

            @Override
            public boolean isEnabledInThreadSet() {
                return assigned.contains("enabledInThread");
            }

            @Override
            public String getBubbleAction() {
                return bubbleAction;
            }

            public void setBubbleAction(String bubbleAction) {
                this.bubbleAction = bubbleAction;
                assigned.add("bubbleAction");
            }

            @Override
            public boolean isBubbleActionSet() {
                return assigned.contains("bubbleAction");
            }

            @Override
            public boolean isCleanBtnEnabled() {
                return cleanBtnEnabled;
            }

            public void setCleanBtnEnabled(boolean cleanBtnEnabled) {
                this.cleanBtnEnabled = cleanBtnEnabled;
                assigned.add("cleanBtnEnabled");
            }

            @Override
            public boolean isCleanBtnEnabledSet() {
                return assigned.contains("cleanBtnEnabled");
            }

            @Override
            public int getMaxEditLines() {
                return maxEditLines;
            }

            public void setMaxEditLines(int maxEditLines) {
                this.maxEditLines = maxEditLines;
                assigned.add("maxEditLines");
            }

            @Override
            public boolean isMaxEditLinesSet() {
                return assigned.contains("maxEditLines");
            }
        }

        public static class FullscreenMenuItemPromosImpl implements DTOConfiguration.Config.FullscreenMenuItemPromos {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("promoId");
            }

            @Override
            public String getPromoTitle() {
                return promoTitle;
            }

            public void setPromoTitle(String promoTitle) {
                this.promoTitle = promoTitle;
                assigned.add("promoTitle");
            }

            @Override
            public String getPromoDescription() {
                return promoDescription;
            }

            public void setPromoDescription(String promoDescription) {
                this.promoDescription = promoDescription;
                assigned.add("promoDescription");
            }

            @Override
            public int getMaxShowingNumber() {
                return maxShowingNumber;
            }

            public void setMaxShowingNumber(int maxShowingNumber) {
                this.maxShowingNumber = maxShowingNumber;
                assigned.add("maxShowingNumber");
            }

            @Override
            public int getShowingFrequency() {
                return showingFrequency;
            }

            public void setShowingFrequency(int showingFrequency) {
                this.showingFrequency = showingFrequency;
                assigned.add("showingFrequency");
            }

            @Override
            public String getMenuItemId() {
                return menuItemId;
            }

            public void setMenuItemId(String menuItemId) {
                this.menuItemId = menuItemId;
                assigned.add("menuItemId");
            }
        }

        public static class GooglePayImpl implements DTOConfiguration.Config.GooglePay {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String merchantId = "";
            private DTOConfiguration.Config.GooglePay.PaymentPlates paymentPlates = new DTOConfigurationImpl.ConfigImpl.GooglePayImpl.PaymentPlatesImpl();

            @Override
            public String getMerchantId() {
                return merchantId;
            }

            public void setMerchantId(String merchantId) {
                this.merchantId = merchantId;
                assigned.add("merchantId");
            }

            @Override
            public boolean isMerchantIdSet() {
                return assigned.contains("merchantId");
            }

            @Override
            public DTOConfiguration.Config.GooglePay.PaymentPlates getPaymentPlates() {
                return paymentPlates;
            }

            public void setPaymentPlates(DTOConfiguration.Config.GooglePay.PaymentPlates paymentPlates) {
                this.paymentPlates = paymentPlates;
                assigned.add("paymentPlates");
            }

            @Override
            public boolean isPaymentPlatesSet() {
                return assigned.contains("paymentPlates");
            }

            public static class PaymentPlatesImpl implements DTOConfiguration.Config.GooglePay.PaymentPlates {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private List<String> blockedProviders = new java.util.ArrayList<>();
                private boolean forceGooglePayButtonOnPlate;
                private boolean allowCreditCardFallback;
                private String gatewayMerchantId = "";
                private String filterMerchants = "all";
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
                    assigned.add("blockedProviders");
                }

                @Override
                public boolean isForceGooglePayButtonOnPlate() {
                    return forceGooglePayButtonOnPlate;
                }

                public void setForceGooglePayButtonOnPlate(boolean forceGooglePayButtonOnPlate) {
                    this.forceGooglePayButtonOnPlate = forceGooglePayButtonOnPlate;
                    assigned.add("forceGooglePayButtonOnPlate");
                }

                @Override
                public boolean isForceGooglePayButtonOnPlateSet() {
                    return assigned.contains("forceGooglePayButtonOnPlate");
                }

                @Override
                public boolean isAllowCreditCardFallback() {
                    return allowCreditCardFallback;
                }

                public void setAllowCreditCardFallback(boolean allowCreditCardFallback) {
                    this.allowCreditCardFallback = allowCreditCardFallback;
                    assigned.add("allowCreditCardFallback");
                }

                @Override
                public boolean isAllowCreditCardFallbackSet() {
                    return assigned.contains("allowCreditCardFallback");
                }

                @Override
                public String getGatewayMerchantId() {
                    return gatewayMerchantId;
                }

                public void setGatewayMerchantId(String gatewayMerchantId) {
                    this.gatewayMerchantId = gatewayMerchantId;
                    assigned.add("gatewayMerchantId");
                }

                @Override
                public boolean isGatewayMerchantIdSet() {
                    return assigned.contains("gatewayMerchantId");
                }

                @Override
                public String getFilterMerchants() {
                    return filterMerchants;
                }

                public void setFilterMerchants(String filterMerchants) {
                    this.filterMerchants = filterMerchants;
                    assigned.add("filterMerchants");
                }

                @Override
                public boolean isFilterMerchantsSet() {
                    return assigned.contains("filterMerchants");
                }

                @Override
                public List<String> getCustomFilter() {
                    return customFilter;
                }

                public void setCustomFilter(List<String> customFilter) {
                    this.customFilter = customFilter;
                    assigned.add("customFilter");
                }

                @Override
                public List<String> getMerchantsWithVisaSupport() {
                    return merchantsWithVisaSupport;
                }

                public void setMerchantsWithVisaSupport(List<String> merchantsWithVisaSupport) {
                    this.merchantsWithVisaSupport = merchantsWithVisaSupport;
                    assigned.add("merchantsWithVisaSupport");
                }

                @Override
                public List<String> getMerchantsRequiredSubject() {
                    return merchantsRequiredSubject;
                }

                public void setMerchantsRequiredSubject(List<String> merchantsRequiredSubject) {
                    this.merchantsRequiredSubject = merchantsRequiredSubject;
                    assigned.add("merchantsRequiredSubject");
                }

                @Override
                public List<DTOConfiguration.Config.GooglePay.PaymentPlates.Fee> getFees() {
                    return fees;
                }

                public void setFees(List<DTOConfiguration.Config.GooglePay.PaymentPlates.Fee> fees) {
                    this.fees = fees;
                    assigned.add("fees");
                }

                public static class FeeImpl implements DTOConfiguration.Config.GooglePay.PaymentPlates.Fee {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String merchantId = "";
                    private String feePercentage = "";
                    private String minFeeSum = "";

                    @Override
                    public String getMerchantId() {
                        return merchantId;
                    }

                    public void setMerchantId(String merchantId) {
                        this.merchantId = merchantId;
                        assigned.add("merchantId");
                    }

                    @Override
                    public String getFeePercentage() {
                        return feePercentage;
                    }

                    public void setFeePercentage(String feePercentage) {
                        this.feePercentage = feePercentage;
                        assigned.add("feePercentage");
                    }

                    @Override
                    public String getMinFeeSum() {
                        return minFeeSum;
                    }

                    public void setMinFeeSum(String minFeeSum) {
                        this.minFeeSum = minFeeSum;
                        assigned.add("minFeeSum");
                    }
                }
            }
        }

        public static class HighlightsImpl implements DTOConfiguration.Config.Highlights {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String featureName = "";
            private boolean highlightSettingsButton;
            private boolean highlightToolbarCounter;
            private String highlightSettingsItem = "";
            private boolean goStraightToHighlightedItem;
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
                assigned.add("featureName");
            }

            @Override
            public boolean isFeatureNameSet() {
                return assigned.contains("featureName");
            }

            @Override
            public boolean isHighlightSettingsButton() {
                return highlightSettingsButton;
            }

            public void setHighlightSettingsButton(boolean highlightSettingsButton) {
                this.highlightSettingsButton = highlightSettingsButton;
                assigned.add("highlightSettingsButton");
            }

            @Override
            public boolean isHighlightSettingsButtonSet() {
                return assigned.contains("highlightSettingsButton");
            }

            @Override
            public boolean isHighlightToolbarCounter() {
                return highlightToolbarCounter;
            }

            public void setHighlightToolbarCounter(boolean highlightToolbarCounter) {
                this.highlightToolbarCounter = highlightToolbarCounter;
                assigned.add("highlightToolbarCounter");
            }

            @Override
            public boolean isHighlightToolbarCounterSet() {
                return assigned.contains("highlightToolbarCounter");
            }

            @Override
            public String getHighlightSettingsItem() {
                return highlightSettingsItem;
            }

            public void setHighlightSettingsItem(String highlightSettingsItem) {
                this.highlightSettingsItem = highlightSettingsItem;
                assigned.add("highlightSettingsItem");
            }

            @Override
            public boolean isHighlightSettingsItemSet() {
                return assigned.contains("highlightSettingsItem");
            }

            @Override
            public boolean isGoStraightToHighlightedItem() {
                return goStraightToHighlightedItem;
            }

            public void setGoStraightToHighlightedItem(boolean goStraightToHighlightedItem) {
                this.goStraightToHighlightedItem = goStraightToHighlightedItem;
                assigned.add("goStraightToHighlightedItem");
            }

            @Override
            public boolean isGoStraightToHighlightedItemSet() {
                return assigned.contains("goStraightToHighlightedItem");
            }

            @Override
            public int getCounter() {
                return counter;
            }

            public void setCounter(int counter) {
                this.counter = counter;
                assigned.add("counter");
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
                assigned.add("id");
            }

            @Override
            public String getSettingsItem() {
                return settingsItem;
            }

            public void setSettingsItem(String settingsItem) {
                this.settingsItem = settingsItem;
                assigned.add("settingsItem");
            }

            @Override
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
                assigned.add("title");
            }
        }

        public static class ImportantLetterReminderImpl implements DTOConfiguration.Config.ImportantLetterReminder {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private int morning;
            private int afternoon;
            private int evening;
            private int diffInMinutes;
            private int minTimeInMinutes;
            private int defaultCustomOffset;
            private int firstIntervalInMinutes;
            private int secondIntervalInMinutes;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public int getMorning() {
                return morning;
            }

            public void setMorning(int morning) {
                this.morning = morning;
                assigned.add("morning");
            }

            @Override
            public boolean isMorningSet() {
                return assigned.contains("morning");
            }

            @Override
            public int getAfternoon() {
                return afternoon;
            }

            public void setAfternoon(int afternoon) {
                this.afternoon = afternoon;
                assigned.add("afternoon");
            }

            @Override
            public boolean isAfternoonSet() {
                return assigned.contains("afternoon");
            }

            @Override
            public int getEvening() {
                return evening;
            }

            public void setEvening(int evening) {
                this.evening = evening;
                assigned.add("evening");
            }

            @Override
            public boolean isEveningSet() {
                return assigned.contains("evening");
            }

            @Override
            public int getDiffInMinutes() {
                return diffInMinutes;
            }

            public void setDiffInMinutes(int diffInMinutes) {
                this.diffInMinutes = diffInMinutes;
                assigned.add("diffInMinutes");
            }

            @Override
            public boolean isDiffInMinutesSet() {
                return assigned.contains("diffInMinutes");
            }

            @Override
            public int getMinTimeInMinutes() {
                return minTimeInMinutes;
            }

            public void setMinTimeInMinutes(int minTimeInMinutes) {
                this.minTimeInMinutes = minTimeInMinutes;
                assigned.add("minTimeInMinutes");
            }

            @Override
            public boolean isMinTimeInMinutesSet() {
                return assigned.contains("minTimeInMinutes");
            }

            @Override
            public int getDefaultCustomOffset() {
                return defaultCustomOffset;
            }

            public void setDefaultCustomOffset(int defaultCustomOffset) {
                this.defaultCustomOffset = defaultCustomOffset;
                assigned.add("defaultCustomOffset");
            }

            @Override
            public boolean isDefaultCustomOffsetSet() {
                return assigned.contains("defaultCustomOffset");
            }

            @Override
            public int getFirstIntervalInMinutes() {
                return firstIntervalInMinutes;
            }

            public void setFirstIntervalInMinutes(int firstIntervalInMinutes) {
                this.firstIntervalInMinutes = firstIntervalInMinutes;
                assigned.add("firstIntervalInMinutes");
            }

            @Override
            public int getSecondIntervalInMinutes() {
                return secondIntervalInMinutes;
            }

            public void setSecondIntervalInMinutes(int secondIntervalInMinutes) {
                this.secondIntervalInMinutes = secondIntervalInMinutes;
                assigned.add("secondIntervalInMinutes");
            }
        }

        public static class InAppReviewImpl implements DTOConfiguration.Config.InAppReview {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private long daysFlowSuccess;
            private long daysRequestFailed;
            private long daysRequestSuccessFlowFailed;
            private int appStartsBeforeShowRate;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public long getDaysFlowSuccess() {
                return daysFlowSuccess;
            }

            public void setDaysFlowSuccess(long daysFlowSuccess) {
                this.daysFlowSuccess = daysFlowSuccess;
                assigned.add("daysFlowSuccess");
            }

            @Override
            public boolean isDaysFlowSuccessSet() {
                return assigned.contains("daysFlowSuccess");
            }

            @Override
            public long getDaysRequestFailed() {
                return daysRequestFailed;
            }

            public void setDaysRequestFailed(long daysRequestFailed) {
                this.daysRequestFailed = daysRequestFailed;
                assigned.add("daysRequestFailed");
            }

            @Override
            public boolean isDaysRequestFailedSet() {
                return assigned.contains("daysRequestFailed");
            }

            @Override
            public long getDaysRequestSuccessFlowFailed() {
                return daysRequestSuccessFlowFailed;
            }

            public void setDaysRequestSuccessFlowFailed(long daysRequestSuccessFlowFailed) {
                this.daysRequestSuccessFlowFailed = daysRequestSuccessFlowFailed;
                assigned.add("daysRequestSuccessFlowFailed");
            }

            @Override
            public boolean isDaysRequestSuccessFlowFailedSet() {
                return assigned.contains("daysRequestSuccessFlowFailed");
            }

            @Override
            public int getAppStartsBeforeShowRate() {
                return appStartsBeforeShowRate;
            }

            public void setAppStartsBeforeShowRate(int appStartsBeforeShowRate) {
                this.appStartsBeforeShowRate = appStartsBeforeShowRate;
                assigned.add("appStartsBeforeShowRate");
            }

            @Override
            public boolean isAppStartsBeforeShowRateSet() {
                return assigned.contains("appStartsBeforeShowRate");
            }
        }

        public static class InstalledPackagesImpl implements DTOConfiguration.Config.InstalledPackages {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String name = "";
            private String packageName = "";

            @Override
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
                assigned.add("name");
            }

            @Override
            public String getPackageName() {
                return packageName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
                assigned.add("packageName");
            }
        }

        public static class KasperskyConfigImpl implements DTOConfiguration.Config.KasperskyConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String promoType = "none";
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
                assigned.add("promoType");
            }

            @Override
            public boolean isPromoTypeSet() {
                return assigned.contains("promoType");
            }

            @Override
            public boolean isAntivirusItemEnabled() {
                return antivirusItemEnabled;
            }

            public void setAntivirusItemEnabled(boolean antivirusItemEnabled) {
                this.antivirusItemEnabled = antivirusItemEnabled;
                assigned.add("antivirusItemEnabled");
            }

            @Override
            public boolean isAntivirusItemEnabledSet() {
                return assigned.contains("antivirusItemEnabled");
            }

            @Override
            public boolean isShowInfoEnabled() {
                return showInfoEnabled;
            }

            public void setShowInfoEnabled(boolean showInfoEnabled) {
                this.showInfoEnabled = showInfoEnabled;
                assigned.add("showInfoEnabled");
            }

            @Override
            public boolean isShowInfoEnabledSet() {
                return assigned.contains("showInfoEnabled");
            }

            @Override
            public String getInfoBtnLink() {
                return infoBtnLink;
            }

            public void setInfoBtnLink(String infoBtnLink) {
                this.infoBtnLink = infoBtnLink;
                assigned.add("infoBtnLink");
            }

            @Override
            public boolean isInfoBtnLinkSet() {
                return assigned.contains("infoBtnLink");
            }

            @Override
            public int getSafeAttachPlate() {
                return safeAttachPlate;
            }

            public void setSafeAttachPlate(int safeAttachPlate) {
                this.safeAttachPlate = safeAttachPlate;
                assigned.add("safeAttachPlate");
            }

            @Override
            public boolean isSafeAttachPlateSet() {
                return assigned.contains("safeAttachPlate");
            }

            @Override
            public List<Long> getSafeAttachPlateExcludeFolders() {
                return safeAttachPlateExcludeFolders;
            }

            public void setSafeAttachPlateExcludeFolders(List<Long> safeAttachPlateExcludeFolders) {
                this.safeAttachPlateExcludeFolders = safeAttachPlateExcludeFolders;
                assigned.add("safeAttachPlateExcludeFolders");
            }
        }

        public static class LastSeenImpl implements DTOConfiguration.Config.LastSeen {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private boolean inAddressBookEnabled;
            private boolean inContactInfoEnabled;
            private long lastSeenUpdateTtl;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public boolean isInAddressBookEnabled() {
                return inAddressBookEnabled;
            }

            public void setInAddressBookEnabled(boolean inAddressBookEnabled) {
                this.inAddressBookEnabled = inAddressBookEnabled;
                assigned.add("inAddressBookEnabled");
            }

            @Override
            public boolean isInAddressBookEnabledSet() {
                return assigned.contains("inAddressBookEnabled");
            }

            @Override
            public boolean isInContactInfoEnabled() {
                return inContactInfoEnabled;
            }

            public void setInContactInfoEnabled(boolean inContactInfoEnabled) {
                this.inContactInfoEnabled = inContactInfoEnabled;
                assigned.add("inContactInfoEnabled");
            }

            @Override
            public boolean isInContactInfoEnabledSet() {
                return assigned.contains("inContactInfoEnabled");
            }

            @Override
            public long getLastSeenUpdateTtl() {
                return lastSeenUpdateTtl;
            }

            public void setLastSeenUpdateTtl(long lastSeenUpdateTtl) {
                this.lastSeenUpdateTtl = lastSeenUpdateTtl;
                assigned.add("lastSeenUpdateTtl");
            }

            @Override
            public boolean isLastSeenUpdateTtlSet() {
                return assigned.contains("lastSeenUpdateTtl");
            }
        }

        public static class LeelooDesignImpl implements DTOConfiguration.Config.LeelooDesign {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean accountsChooserCycleEnabled;

            @Override
            public boolean isAccountsChooserCycleEnabled() {
                return accountsChooserCycleEnabled;
            }

            public void setAccountsChooserCycleEnabled(boolean accountsChooserCycleEnabled) {
                this.accountsChooserCycleEnabled = accountsChooserCycleEnabled;
                assigned.add("accountsChooserCycleEnabled");
            }

            @Override
            public boolean isAccountsChooserCycleEnabledSet() {
                return assigned.contains("accountsChooserCycleEnabled");
            }
        }

        public static class LicenseAgreementImpl implements DTOConfiguration.Config.LicenseAgreement {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String agreementDate = "";
            private String privacyPolicyUrl = "";
            private String termsOfUseUrl = "";
            private String changesHighLevelSummaryUrl = "";
            private String newslettersCheckboxInitialDialog = "disabled";
            private String newslettersCheckboxAgreementUpdatedDialog = "disabled";
            private boolean acceptCheckboxInitialDialog;
            private boolean acceptCheckboxAgreementUpdatedDialog;
            private boolean showRelocationMessage;

            @Override
            public String getAgreementDate() {
                return agreementDate;
            }

            public void setAgreementDate(String agreementDate) {
                this.agreementDate = agreementDate;
                assigned.add("agreementDate");
            }

            @Override
            public boolean isAgreementDateSet() {
                return assigned.contains("agreementDate");
            }

            @Override
            public String getPrivacyPolicyUrl() {
                return privacyPolicyUrl;
            }

            public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
                this.privacyPolicyUrl = privacyPolicyUrl;
                assigned.add("privacyPolicyUrl");
            }

            @Override
            public boolean isPrivacyPolicyUrlSet() {
                return assigned.contains("privacyPolicyUrl");
            }

            @Override
            public String getTermsOfUseUrl() {
                return termsOfUseUrl;
            }

            public void setTermsOfUseUrl(String termsOfUseUrl) {
                this.termsOfUseUrl = termsOfUseUrl;
                assigned.add("termsOfUseUrl");
            }

            @Override
            public boolean isTermsOfUseUrlSet() {
                return assigned.contains("termsOfUseUrl");
            }

            @Override
            public String getChangesHighLevelSummaryUrl() {
                return changesHighLevelSummaryUrl;
            }

            public void setChangesHighLevelSummaryUrl(String changesHighLevelSummaryUrl) {
                this.changesHighLevelSummaryUrl = changesHighLevelSummaryUrl;
                assigned.add("changesHighLevelSummaryUrl");
            }

            @Override
            public boolean isChangesHighLevelSummaryUrlSet() {
                return assigned.contains("changesHighLevelSummaryUrl");
            }

            @Override
            public String getNewslettersCheckboxInitialDialog() {
                return newslettersCheckboxInitialDialog;
            }

            public void setNewslettersCheckboxInitialDialog(String newslettersCheckboxInitialDialog) {
                this.newslettersCheckboxInitialDialog = newslettersCheckboxInitialDialog;
                assigned.add("newslettersCheckboxInitialDialog");
            }

            @Override
            public boolean isNewslettersCheckboxInitialDialogSet() {
                return assigned.contains("newslettersCheckboxInitialDialog");
            }

            @Override
            public String getNewslettersCheckboxAgreementUpdatedDialog() {
                return newslettersCheckboxAgreementUpdatedDialog;
            }

            public void setNewslettersCheckboxAgreementUpdatedDialog(String newslettersCheckboxAgreementUpdatedDialog) {
                this.newslettersCheckboxAgreementUpdatedDialog = newslettersCheckboxAgreementUpdatedDialog;
                assigned.add("newslettersCheckboxAgreementUpdatedDialog");
            }

            @Override
            public boolean isNewslettersCheckboxAgreementUpdatedDialogSet() {
                return assigned.contains("newslettersCheckboxAgreementUpdatedDialog");
            }

            @Override
            public boolean isAcceptCheckboxInitialDialog() {
                return acceptCheckboxInitialDialog;
            }

            public void setAcceptCheckboxInitialDialog(boolean acceptCheckboxInitialDialog) {
                this.acceptCheckboxInitialDialog = acceptCheckboxInitialDialog;
                assigned.add("acceptCheckboxInitialDialog");
            }

            @Override
            public boolean isAcceptCheckboxInitialDialogSet() {
                return assigned.contains("acceptCheckboxInitialDialog");
            }

            @Override
            public boolean isAcceptCheckboxAgreementUpdatedDialog() {
                return acceptCheckboxAgreementUpdatedDialog;
            }

            public void setAcceptCheckboxAgreementUpdatedDialog(boolean acceptCheckboxAgreementUpdatedDialog) {
                this.acceptCheckboxAgreementUpdatedDialog = acceptCheckboxAgreementUpdatedDialog;
                assigned.add("acceptCheckboxAgreementUpdatedDialog");
            }

            @Override
            public boolean isAcceptCheckboxAgreementUpdatedDialogSet() {
                return assigned.contains("acceptCheckboxAgreementUpdatedDialog");
            }

            @Override
            public boolean isShowRelocationMessage() {
                return showRelocationMessage;
            }

            public void setShowRelocationMessage(boolean showRelocationMessage) {
                this.showRelocationMessage = showRelocationMessage;
                assigned.add("showRelocationMessage");
            }

            @Override
            public boolean isShowRelocationMessageSet() {
                return assigned.contains("showRelocationMessage");
            }
        }

        public static class LinksReplacementRuleImpl implements DTOConfiguration.Config.LinksReplacementRule {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("name");
            }

            @Override
            public Map<String,String> getAttributesMapping() {
                return attributesMapping;
            }

            public void setAttributesMapping(Map<String,String> attributesMapping) {
                this.attributesMapping = attributesMapping;
                assigned.add("attributesMapping");
            }

            @Override
            public List<DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions> getConditions() {
                return conditions;
            }

            public void setConditions(List<DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions> conditions) {
                this.conditions = conditions;
                assigned.add("conditions");
            }

            @Override
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
                assigned.add("url");
            }

            public static class LinksReplacementRuleConditionsImpl implements DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("key");
                }

                @Override
                public String getOperator() {
                    return operator;
                }

                public void setOperator(String operator) {
                    this.operator = operator;
                    assigned.add("operator");
                }

                @Override
                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                    assigned.add("value");
                }

                @Override
                public String getOperation() {
                    return operation;
                }

                public void setOperation(String operation) {
                    this.operation = operation;
                    assigned.add("operation");
                }
            }
        }

        public static class MailAppDeepLinkImpl implements DTOConfiguration.Config.MailAppDeepLink {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String pattern = "";
            private String host = "";
            private String component = "";
            private Map<String,String> paramsMapping = new java.util.HashMap<>();
            private String rulesName = "dataset";
            private String action = "";

            @Override
            public String getPattern() {
                return pattern;
            }

            public void setPattern(String pattern) {
                this.pattern = pattern;
                assigned.add("pattern");
            }

            @Override
            public String getHost() {
                return host;
            }

            public void setHost(String host) {
                this.host = host;
                assigned.add("host");
            }

            @Override
            public String getComponent() {
                return component;
            }

            public void setComponent(String component) {
                this.component = component;
                assigned.add("component");
            }

            @Override
            public Map<String,String> getParamsMapping() {
                return paramsMapping;
            }

            public void setParamsMapping(Map<String,String> paramsMapping) {
                this.paramsMapping = paramsMapping;
                assigned.add("paramsMapping");
            }

            @Override
            public String getRulesName() {
                return rulesName;
            }

            public void setRulesName(String rulesName) {
                this.rulesName = rulesName;
                assigned.add("rulesName");
            }

            @Override
            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
                assigned.add("action");
            }
        }

        public static class MailsListAttachesPreviewImpl implements DTOConfiguration.Config.MailsListAttachesPreview {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String enabledInFolder = "none";
            private List<Long> attachIds = new java.util.ArrayList<>();
            private String attachPreviewsCustomFolders = "";

            @Override
            public String getEnabledInFolder() {
                return enabledInFolder;
            }

            public void setEnabledInFolder(String enabledInFolder) {
                this.enabledInFolder = enabledInFolder;
                assigned.add("enabledInFolder");
            }

            @Override
            public boolean isEnabledInFolderSet() {
                return assigned.contains("enabledInFolder");
            }

            @Override
            public List<Long> getAttachIds() {
                return attachIds;
            }

            public void setAttachIds(List<Long> attachIds) {
                this.attachIds = attachIds;
                assigned.add("attachIds");
            }

            @Override
            public String getAttachPreviewsCustomFolders() {
                return attachPreviewsCustomFolders;
            }

            public void setAttachPreviewsCustomFolders(String attachPreviewsCustomFolders) {
                this.attachPreviewsCustomFolders = attachPreviewsCustomFolders;
                assigned.add("attachPreviewsCustomFolders");
            }
        }

        public static class MailsListPaymentPlatesImpl implements DTOConfiguration.Config.MailsListPaymentPlates {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("enabled");
            }

            @Override
            public boolean isPreviewImageEnabled() {
                return previewImageEnabled;
            }

            public void setPreviewImageEnabled(boolean previewImageEnabled) {
                this.previewImageEnabled = previewImageEnabled;
                assigned.add("previewImageEnabled");
            }

            @Override
            public boolean isPreviewImageEnabledSet() {
                return assigned.contains("previewImageEnabled");
            }

            @Override
            public boolean isMapEnabled() {
                return mapEnabled;
            }

            public void setMapEnabled(boolean mapEnabled) {
                this.mapEnabled = mapEnabled;
                assigned.add("mapEnabled");
            }

            @Override
            public boolean isMapEnabledSet() {
                return assigned.contains("mapEnabled");
            }

            @Override
            public int getMapZoom() {
                return mapZoom;
            }

            public void setMapZoom(int mapZoom) {
                this.mapZoom = mapZoom;
                assigned.add("mapZoom");
            }

            @Override
            public boolean isMapZoomSet() {
                return assigned.contains("mapZoom");
            }

            @Override
            public String getMapUrl() {
                return mapUrl;
            }

            public void setMapUrl(String mapUrl) {
                this.mapUrl = mapUrl;
                assigned.add("mapUrl");
            }

            @Override
            public boolean isMapUrlSet() {
                return assigned.contains("mapUrl");
            }

            @Override
            public List<String> getAllowedMerchants() {
                return allowedMerchants;
            }

            public void setAllowedMerchants(List<String> allowedMerchants) {
                this.allowedMerchants = allowedMerchants;
                assigned.add("allowedMerchants");
            }

            @Override
            public List<String> getExcludedMerchants() {
                return excludedMerchants;
            }

            public void setExcludedMerchants(List<String> excludedMerchants) {
                this.excludedMerchants = excludedMerchants;
                assigned.add("excludedMerchants");
            }

            @Override
            public boolean isCloseButtonEnabled() {
                return closeButtonEnabled;
            }

            public void setCloseButtonEnabled(boolean closeButtonEnabled) {
                this.closeButtonEnabled = closeButtonEnabled;
                assigned.add("closeButtonEnabled");
            }

            @Override
            public boolean isCloseButtonEnabledSet() {
                return assigned.contains("closeButtonEnabled");
            }
        }

        public static class MailsListPrefetcherDelayImpl implements DTOConfiguration.Config.MailsListPrefetcherDelay {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private int defaultDelay;
            private Map<String,String> customFolders = new java.util.HashMap<>();

            @Override
            public int getDefaultDelay() {
                return defaultDelay;
            }

            public void setDefaultDelay(int defaultDelay) {
                this.defaultDelay = defaultDelay;
                assigned.add("defaultDelay");
            }

            @Override
            public boolean isDefaultDelaySet() {
                return assigned.contains("defaultDelay");
            }

            @Override
            public Map<String,String> getCustomFolders() {
                return customFolders;
            }

            public void setCustomFolders(Map<String,String> customFolders) {
                this.customFolders = customFolders;
                assigned.add("customFolders");
            }

            @Override
            public boolean isCustomFoldersSet() {
                return assigned.contains("customFolders");
            }
        }

        public static class MailsListViewImpl implements DTOConfiguration.Config.MailsListView {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String forceHideSnippetSettings = "none";
            private String forceHideAvatarSettings = "none";
            private String useGrouping = "none";
            private boolean groupingSettingDefaultValue;

            @Override
            public String getForceHideSnippetSettings() {
                return forceHideSnippetSettings;
            }

            public void setForceHideSnippetSettings(String forceHideSnippetSettings) {
                this.forceHideSnippetSettings = forceHideSnippetSettings;
                assigned.add("forceHideSnippetSettings");
            }

            @Override
            public boolean isForceHideSnippetSettingsSet() {
                return assigned.contains("forceHideSnippetSettings");
            }

            @Override
            public String getForceHideAvatarSettings() {
                return forceHideAvatarSettings;
            }

            public void setForceHideAvatarSettings(String forceHideAvatarSettings) {
                this.forceHideAvatarSettings = forceHideAvatarSettings;
                assigned.add("forceHideAvatarSettings");
            }

            @Override
            public boolean isForceHideAvatarSettingsSet() {
                return assigned.contains("forceHideAvatarSettings");
            }

            @Override
            public String getUseGrouping() {
                return useGrouping;
            }

            public void setUseGrouping(String useGrouping) {
                this.useGrouping = useGrouping;
                assigned.add("useGrouping");
            }

            @Override
            public boolean isUseGroupingSet() {
                return assigned.contains("useGrouping");
            }

            @Override
            public boolean isGroupingSettingDefaultValue() {
                return groupingSettingDefaultValue;
            }

            public void setGroupingSettingDefaultValue(boolean groupingSettingDefaultValue) {
                this.groupingSettingDefaultValue = groupingSettingDefaultValue;
                assigned.add("groupingSettingDefaultValue");
            }

            @Override
            public boolean isGroupingSettingDefaultValueSet() {
                return assigned.contains("groupingSettingDefaultValue");
            }
        }

        public static class MarusiaImpl implements DTOConfiguration.Config.Marusia {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean marusiaEnabled;
            private boolean anonSessionEnabled;
            private boolean mailRuSkillEnabled;
            private boolean welcomeLogoEnabled;
            private String marusiaReadMail = "never";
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
                assigned.add("marusiaEnabled");
            }

            @Override
            public boolean isMarusiaEnabledSet() {
                return assigned.contains("marusiaEnabled");
            }

            @Override
            public boolean isAnonSessionEnabled() {
                return anonSessionEnabled;
            }

            public void setAnonSessionEnabled(boolean anonSessionEnabled) {
                this.anonSessionEnabled = anonSessionEnabled;
                assigned.add("anonSessionEnabled");
            }

            @Override
            public boolean isAnonSessionEnabledSet() {
                return assigned.contains("anonSessionEnabled");
            }

            @Override
            public boolean isMailRuSkillEnabled() {
                return mailRuSkillEnabled;
            }

            public void setMailRuSkillEnabled(boolean mailRuSkillEnabled) {
                this.mailRuSkillEnabled = mailRuSkillEnabled;
                assigned.add("mailRuSkillEnabled");
            }

            @Override
            public boolean isMailRuSkillEnabledSet() {
                return assigned.contains("mailRuSkillEnabled");
            }

            @Override
            public boolean isWelcomeLogoEnabled() {
                return welcomeLogoEnabled;
            }

            public void setWelcomeLogoEnabled(boolean welcomeLogoEnabled) {
                this.welcomeLogoEnabled = welcomeLogoEnabled;
                assigned.add("welcomeLogoEnabled");
            }

            @Override
            public boolean isWelcomeLogoEnabledSet() {
                return assigned.contains("welcomeLogoEnabled");
            }

            @Override
            public String getMarusiaReadMail() {
                return marusiaReadMail;
            }

            public void setMarusiaReadMail(String marusiaReadMail) {
                this.marusiaReadMail = marusiaReadMail;
                assigned.add("marusiaReadMail");
            }

            @Override
            public boolean isMarusiaReadMailSet() {
                return assigned.contains("marusiaReadMail");
            }

            @Override
            public boolean isMarusiaSkillFlowModeEnabled() {
                return marusiaSkillFlowModeEnabled;
            }

            public void setMarusiaSkillFlowModeEnabled(boolean marusiaSkillFlowModeEnabled) {
                this.marusiaSkillFlowModeEnabled = marusiaSkillFlowModeEnabled;
                assigned.add("marusiaSkillFlowModeEnabled");
            }

            @Override
            public boolean isMarusiaSkillFlowModeEnabledSet() {
                return assigned.contains("marusiaSkillFlowModeEnabled");
            }

            @Override
            public boolean isDeeplinksEnabled() {
                return deeplinksEnabled;
            }

            public void setDeeplinksEnabled(boolean deeplinksEnabled) {
                this.deeplinksEnabled = deeplinksEnabled;
                assigned.add("deeplinksEnabled");
            }

            @Override
            public boolean isDeeplinksEnabledSet() {
                return assigned.contains("deeplinksEnabled");
            }

            @Override
            public boolean isSnowPromoEnabled() {
                return snowPromoEnabled;
            }

            public void setSnowPromoEnabled(boolean snowPromoEnabled) {
                this.snowPromoEnabled = snowPromoEnabled;
                assigned.add("snowPromoEnabled");
            }

            @Override
            public boolean isSnowPromoEnabledSet() {
                return assigned.contains("snowPromoEnabled");
            }

            @Override
            public boolean isMarusiaShowPromoPopup() {
                return marusiaShowPromoPopup;
            }

            public void setMarusiaShowPromoPopup(boolean marusiaShowPromoPopup) {
                this.marusiaShowPromoPopup = marusiaShowPromoPopup;
                assigned.add("marusiaShowPromoPopup");
            }

            @Override
            public boolean isMarusiaShowPromoPopupSet() {
                return assigned.contains("marusiaShowPromoPopup");
            }

            @Override
            public boolean isMarusiaShowAudioPromoPopup() {
                return marusiaShowAudioPromoPopup;
            }

            public void setMarusiaShowAudioPromoPopup(boolean marusiaShowAudioPromoPopup) {
                this.marusiaShowAudioPromoPopup = marusiaShowAudioPromoPopup;
                assigned.add("marusiaShowAudioPromoPopup");
            }

            @Override
            public boolean isMarusiaShowAudioPromoPopupSet() {
                return assigned.contains("marusiaShowAudioPromoPopup");
            }

            @Override
            public String getMarusiaPromoPopupTitle() {
                return marusiaPromoPopupTitle;
            }

            public void setMarusiaPromoPopupTitle(String marusiaPromoPopupTitle) {
                this.marusiaPromoPopupTitle = marusiaPromoPopupTitle;
                assigned.add("marusiaPromoPopupTitle");
            }

            @Override
            public boolean isMarusiaPromoPopupTitleSet() {
                return assigned.contains("marusiaPromoPopupTitle");
            }

            @Override
            public String getMarusiaPromoPopupSubtitle() {
                return marusiaPromoPopupSubtitle;
            }

            public void setMarusiaPromoPopupSubtitle(String marusiaPromoPopupSubtitle) {
                this.marusiaPromoPopupSubtitle = marusiaPromoPopupSubtitle;
                assigned.add("marusiaPromoPopupSubtitle");
            }

            @Override
            public boolean isMarusiaPromoPopupSubtitleSet() {
                return assigned.contains("marusiaPromoPopupSubtitle");
            }

            @Override
            public boolean isMarusiaTabLogoAnimationEnabled() {
                return marusiaTabLogoAnimationEnabled;
            }

            public void setMarusiaTabLogoAnimationEnabled(boolean marusiaTabLogoAnimationEnabled) {
                this.marusiaTabLogoAnimationEnabled = marusiaTabLogoAnimationEnabled;
                assigned.add("marusiaTabLogoAnimationEnabled");
            }

            @Override
            public boolean isMarusiaTabLogoAnimationEnabledSet() {
                return assigned.contains("marusiaTabLogoAnimationEnabled");
            }

            @Override
            public boolean isMarusiaImportantMessagesEnabled() {
                return marusiaImportantMessagesEnabled;
            }

            public void setMarusiaImportantMessagesEnabled(boolean marusiaImportantMessagesEnabled) {
                this.marusiaImportantMessagesEnabled = marusiaImportantMessagesEnabled;
                assigned.add("marusiaImportantMessagesEnabled");
            }

            @Override
            public boolean isMarusiaImportantMessagesEnabledSet() {
                return assigned.contains("marusiaImportantMessagesEnabled");
            }

            @Override
            public boolean isMarusiaVkCapabilitiesEnabled() {
                return marusiaVkCapabilitiesEnabled;
            }

            public void setMarusiaVkCapabilitiesEnabled(boolean marusiaVkCapabilitiesEnabled) {
                this.marusiaVkCapabilitiesEnabled = marusiaVkCapabilitiesEnabled;
                assigned.add("marusiaVkCapabilitiesEnabled");
            }

            @Override
            public boolean isMarusiaVkCapabilitiesEnabledSet() {
                return assigned.contains("marusiaVkCapabilitiesEnabled");
            }
        }

        public static class MassOperationsAnyFolderImpl implements DTOConfiguration.Config.MassOperationsAnyFolder {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions actions = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions getActions() {
                return actions;
            }

            public void setActions(DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions actions) {
                this.actions = actions;
                assigned.add("actions");
            }

            @Override
            public boolean isActionsSet() {
                return assigned.contains("actions");
            }

            public static class AnyFolderActionsImpl implements DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail hasUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl.AnyFolderHasUnreadMailImpl();
                private DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail noUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl.AnyFolderActionsImpl.AnyFolderNoUnreadMailImpl();

                @Override
                public DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail getHasUnreadMail() {
                    return hasUnreadMail;
                }

                public void setHasUnreadMail(DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail hasUnreadMail) {
                    this.hasUnreadMail = hasUnreadMail;
                    assigned.add("hasUnreadMail");
                }

                @Override
                public boolean isHasUnreadMailSet() {
                    return assigned.contains("hasUnreadMail");
                }

                @Override
                public DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail getNoUnreadMail() {
                    return noUnreadMail;
                }

                public void setNoUnreadMail(DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail noUnreadMail) {
                    this.noUnreadMail = noUnreadMail;
                    assigned.add("noUnreadMail");
                }

                @Override
                public boolean isNoUnreadMailSet() {
                    return assigned.contains("noUnreadMail");
                }

                public static class AnyFolderHasUnreadMailImpl implements DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                        assigned.add("main");
                    }

                    @Override
                    public boolean isMainSet() {
                        return assigned.contains("main");
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                        assigned.add("overflow");
                    }

                    // The mass operations mappers read the overflow as the action list and main as the main action.
                    @Override
                    public List<String> getActionNames() {
                        return overflow;
                    }

                    @Override
                    public String getMainAction() {
                        return main;
                    }
                }

                public static class AnyFolderNoUnreadMailImpl implements DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                        assigned.add("main");
                    }

                    @Override
                    public boolean isMainSet() {
                        return assigned.contains("main");
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                        assigned.add("overflow");
                    }

                    // The mass operations mappers read the overflow as the action list and main as the main action.
                    @Override
                    public List<String> getActionNames() {
                        return overflow;
                    }

                    @Override
                    public String getMainAction() {
                        return main;
                    }
                }
            }
        }

        public static class MassOperationsMetaThreadImpl implements DTOConfiguration.Config.MassOperationsMetaThread {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private List<Long> ids = new java.util.ArrayList<>();
            private DTOConfiguration.Config.MassOperationsMetaThread.Actions actions = new DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl.ActionsImpl();

            @Override
            public List<Long> getIds() {
                return ids;
            }

            public void setIds(List<Long> ids) {
                this.ids = ids;
                assigned.add("ids");
            }

            @Override
            public DTOConfiguration.Config.MassOperationsMetaThread.Actions getActions() {
                return actions;
            }

            public void setActions(DTOConfiguration.Config.MassOperationsMetaThread.Actions actions) {
                this.actions = actions;
                assigned.add("actions");
            }

            public static class ActionsImpl implements DTOConfiguration.Config.MassOperationsMetaThread.Actions {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private DTOConfiguration.Config.MassOperationsMetaThread.Actions.HasUnreadMail hasUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl.ActionsImpl.HasUnreadMailImpl();
                private DTOConfiguration.Config.MassOperationsMetaThread.Actions.NoUnreadMail noUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl.ActionsImpl.NoUnreadMailImpl();

                @Override
                public DTOConfiguration.Config.MassOperationsMetaThread.Actions.HasUnreadMail getHasUnreadMail() {
                    return hasUnreadMail;
                }

                public void setHasUnreadMail(DTOConfiguration.Config.MassOperationsMetaThread.Actions.HasUnreadMail hasUnreadMail) {
                    this.hasUnreadMail = hasUnreadMail;
                    assigned.add("hasUnreadMail");
                }

                @Override
                public DTOConfiguration.Config.MassOperationsMetaThread.Actions.NoUnreadMail getNoUnreadMail() {
                    return noUnreadMail;
                }

                public void setNoUnreadMail(DTOConfiguration.Config.MassOperationsMetaThread.Actions.NoUnreadMail noUnreadMail) {
                    this.noUnreadMail = noUnreadMail;
                    assigned.add("noUnreadMail");
                }

                public static class HasUnreadMailImpl implements DTOConfiguration.Config.MassOperationsMetaThread.Actions.HasUnreadMail {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                        assigned.add("main");
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                        assigned.add("overflow");
                    }

                    // The mass operations mappers read the overflow as the action list and main as the main action.
                    @Override
                    public List<String> getActionNames() {
                        return overflow;
                    }

                    @Override
                    public String getMainAction() {
                        return main;
                    }
                }

                public static class NoUnreadMailImpl implements DTOConfiguration.Config.MassOperationsMetaThread.Actions.NoUnreadMail {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                        assigned.add("main");
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                        assigned.add("overflow");
                    }

                    // The mass operations mappers read the overflow as the action list and main as the main action.
                    @Override
                    public List<String> getActionNames() {
                        return overflow;
                    }

                    @Override
                    public String getMainAction() {
                        return main;
                    }
                }
            }
        }

        public static class MassOperationsSearchImpl implements DTOConfiguration.Config.MassOperationsSearch {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private DTOConfiguration.Config.MassOperationsSearch.SearchActions actions = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public DTOConfiguration.Config.MassOperationsSearch.SearchActions getActions() {
                return actions;
            }

            public void setActions(DTOConfiguration.Config.MassOperationsSearch.SearchActions actions) {
                this.actions = actions;
                assigned.add("actions");
            }

            @Override
            public boolean isActionsSet() {
                return assigned.contains("actions");
            }

            public static class SearchActionsImpl implements DTOConfiguration.Config.MassOperationsSearch.SearchActions {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail hasUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl.SearchHasUnreadMailImpl();
                private DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail noUnreadMail = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl.SearchNoUnreadMailImpl();

                @Override
                public DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail getHasUnreadMail() {
                    return hasUnreadMail;
                }

                public void setHasUnreadMail(DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail hasUnreadMail) {
                    this.hasUnreadMail = hasUnreadMail;
                    assigned.add("hasUnreadMail");
                }

                @Override
                public boolean isHasUnreadMailSet() {
                    return assigned.contains("hasUnreadMail");
                }

                @Override
                public DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail getNoUnreadMail() {
                    return noUnreadMail;
                }

                public void setNoUnreadMail(DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail noUnreadMail) {
                    this.noUnreadMail = noUnreadMail;
                    assigned.add("noUnreadMail");
                }

                @Override
                public boolean isNoUnreadMailSet() {
                    return assigned.contains("noUnreadMail");
                }

                public static class SearchHasUnreadMailImpl implements DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                        assigned.add("main");
                    }

                    @Override
                    public boolean isMainSet() {
                        return assigned.contains("main");
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                        assigned.add("overflow");
                    }

                    // The mass operations mappers read the overflow as the action list and main as the main action.
                    @Override
                    public List<String> getActionNames() {
                        return overflow;
                    }

                    @Override
                    public String getMainAction() {
                        return main;
                    }
                }

                public static class SearchNoUnreadMailImpl implements DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String main = "";
                    private List<String> overflow = new java.util.ArrayList<>();

                    @Override
                    public String getMain() {
                        return main;
                    }

                    public void setMain(String main) {
                        this.main = main;
                        assigned.add("main");
                    }

                    @Override
                    public boolean isMainSet() {
                        return assigned.contains("main");
                    }

                    @Override
                    public List<String> getOverflow() {
                        return overflow;
                    }

                    public void setOverflow(List<String> overflow) {
                        this.overflow = overflow;
                        assigned.add("overflow");
                    }

                    // The mass operations mappers read the overflow as the action list and main as the main action.
                    @Override
                    public List<String> getActionNames() {
                        return overflow;
                    }

                    @Override
                    public String getMainAction() {
                        return main;
                    }
                }
            }
        }

        public static class MetaThreadConfigImpl implements DTOConfiguration.Config.MetaThreadConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("showSubject");
            }

            @Override
            public boolean isShowSubjectSet() {
                return assigned.contains("showSubject");
            }

            @Override
            public List<Long> getFolders() {
                return folders;
            }

            public void setFolders(List<Long> folders) {
                this.folders = folders;
                assigned.add("folders");
            }

            @Override
            public DTOConfiguration.Config.MetaThreadConfig.Status getStatus() {
                return status;
            }

            public void setStatus(DTOConfiguration.Config.MetaThreadConfig.Status status) {
                this.status = status;
                assigned.add("status");
            }

            @Override
            public boolean isStatusSet() {
                return assigned.contains("status");
            }

            @Override
            public boolean isShowNewCounter() {
                return showNewCounter;
            }

            public void setShowNewCounter(boolean showNewCounter) {
                this.showNewCounter = showNewCounter;
                assigned.add("showNewCounter");
            }

            @Override
            public boolean isShowNewCounterSet() {
                return assigned.contains("showNewCounter");
            }

            @Override
            public boolean isBoldDomainsEnabled() {
                return boldDomainsEnabled;
            }

            public void setBoldDomainsEnabled(boolean boldDomainsEnabled) {
                this.boldDomainsEnabled = boldDomainsEnabled;
                assigned.add("boldDomainsEnabled");
            }

            @Override
            public boolean isBoldDomainsEnabledSet() {
                return assigned.contains("boldDomainsEnabled");
            }

            @Override
            public boolean isUndoEnabled() {
                return undoEnabled;
            }

            public void setUndoEnabled(boolean undoEnabled) {
                this.undoEnabled = undoEnabled;
                assigned.add("undoEnabled");
            }

            @Override
            public boolean isUndoEnabledSet() {
                return assigned.contains("undoEnabled");
            }

            @Override
            public boolean isNewSettingsEnabled() {
                return newSettingsEnabled;
            }

            public void setNewSettingsEnabled(boolean newSettingsEnabled) {
                this.newSettingsEnabled = newSettingsEnabled;
                assigned.add("newSettingsEnabled");
            }

            @Override
            public boolean isNewSettingsEnabledSet() {
                return assigned.contains("newSettingsEnabled");
            }

            @Override
            public DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig getMetathreadsPromo() {
                return metathreadsPromo;
            }

            public void setMetathreadsPromo(DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig metathreadsPromo) {
                this.metathreadsPromo = metathreadsPromo;
                assigned.add("metathreadsPromo");
            }

            @Override
            public boolean isMetathreadsPromoSet() {
                return assigned.contains("metathreadsPromo");
            }

            public static class MetaThreadsPromoConfigImpl implements DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enabled;
                private int startCounter;
                private int version;
                private String promoData = "";

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public int getStartCounter() {
                    return startCounter;
                }

                public void setStartCounter(int startCounter) {
                    this.startCounter = startCounter;
                    assigned.add("startCounter");
                }

                @Override
                public boolean isStartCounterSet() {
                    return assigned.contains("startCounter");
                }

                @Override
                public int getVersion() {
                    return version;
                }

                public void setVersion(int version) {
                    this.version = version;
                    assigned.add("version");
                }

                @Override
                public boolean isVersionSet() {
                    return assigned.contains("version");
                }

                @Override
                public String getPromoData() {
                    return promoData;
                }

                public void setPromoData(String promoData) {
                    this.promoData = promoData;
                    assigned.add("promoData");
                }
            }

            public static class StatusImpl implements DTOConfiguration.Config.MetaThreadConfig.Status {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String forceEnabled = "";
                private String forceDisabled = "";
                private String useUiFlag = "";
                private String defaultPolicy = "use_ui_flag";

                @Override
                public String getForceEnabled() {
                    return forceEnabled;
                }

                public void setForceEnabled(String forceEnabled) {
                    this.forceEnabled = forceEnabled;
                    assigned.add("forceEnabled");
                }

                @Override
                public boolean isForceEnabledSet() {
                    return assigned.contains("forceEnabled");
                }

                @Override
                public String getForceDisabled() {
                    return forceDisabled;
                }

                public void setForceDisabled(String forceDisabled) {
                    this.forceDisabled = forceDisabled;
                    assigned.add("forceDisabled");
                }

                @Override
                public boolean isForceDisabledSet() {
                    return assigned.contains("forceDisabled");
                }

                @Override
                public String getUseUiFlag() {
                    return useUiFlag;
                }

                public void setUseUiFlag(String useUiFlag) {
                    this.useUiFlag = useUiFlag;
                    assigned.add("useUiFlag");
                }

                @Override
                public boolean isUseUiFlagSet() {
                    return assigned.contains("useUiFlag");
                }

                @Override
                public String getDefaultPolicy() {
                    return defaultPolicy;
                }

                public void setDefaultPolicy(String defaultPolicy) {
                    this.defaultPolicy = defaultPolicy;
                    assigned.add("defaultPolicy");
                }

                @Override
                public boolean isDefaultPolicySet() {
                    return assigned.contains("defaultPolicy");
                }

                @Override
                public String getFirstPattern() {
                    return forceEnabled;
                }

                @Override
                public String getSecondPattern() {
                    return forceDisabled;
                }

                @Override
                public String getStatusName() {
                    return defaultPolicy;
                }

                @Override
                public String getThirdPattern() {
                    return useUiFlag;
                }
            }
        }

        public static class MiniappsImpl implements DTOConfiguration.Config.Miniapps {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String usage = "disabled";
            private String miniappsCatalogInMoreTabUsage = "disabled";
            private String appUrl = "";
            private String urlType = "direct";

            @Override
            public String getUsage() {
                return usage;
            }

            public void setUsage(String usage) {
                this.usage = usage;
                assigned.add("usage");
            }

            @Override
            public boolean isUsageSet() {
                return assigned.contains("usage");
            }

            @Override
            public String getMiniappsCatalogInMoreTabUsage() {
                return miniappsCatalogInMoreTabUsage;
            }

            public void setMiniappsCatalogInMoreTabUsage(String miniappsCatalogInMoreTabUsage) {
                this.miniappsCatalogInMoreTabUsage = miniappsCatalogInMoreTabUsage;
                assigned.add("miniappsCatalogInMoreTabUsage");
            }

            @Override
            public boolean isMiniappsCatalogInMoreTabUsageSet() {
                return assigned.contains("miniappsCatalogInMoreTabUsage");
            }

            @Override
            public String getAppUrl() {
                return appUrl;
            }

            public void setAppUrl(String appUrl) {
                this.appUrl = appUrl;
                assigned.add("appUrl");
            }

            @Override
            public boolean isAppUrlSet() {
                return assigned.contains("appUrl");
            }

            @Override
            public String getUrlType() {
                return urlType;
            }

            public void setUrlType(String urlType) {
                this.urlType = urlType;
                assigned.add("urlType");
            }

            @Override
            public boolean isUrlTypeSet() {
                return assigned.contains("urlType");
            }
        }

        public static class MultiaccPromoImpl implements DTOConfiguration.Config.MultiaccPromo {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public boolean isEmailPromoEnabled() {
                return emailPromoEnabled;
            }

            public void setEmailPromoEnabled(boolean emailPromoEnabled) {
                this.emailPromoEnabled = emailPromoEnabled;
                assigned.add("emailPromoEnabled");
            }

            @Override
            public boolean isEmailPromoEnabledSet() {
                return assigned.contains("emailPromoEnabled");
            }

            @Override
            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
                assigned.add("period");
            }

            @Override
            public boolean isPeriodSet() {
                return assigned.contains("period");
            }

            @Override
            public int getAppRunsBeforeStart() {
                return appRunsBeforeStart;
            }

            public void setAppRunsBeforeStart(int appRunsBeforeStart) {
                this.appRunsBeforeStart = appRunsBeforeStart;
                assigned.add("appRunsBeforeStart");
            }

            @Override
            public boolean isAppRunsBeforeStartSet() {
                return assigned.contains("appRunsBeforeStart");
            }

            @Override
            public boolean isForceShow() {
                return forceShow;
            }

            public void setForceShow(boolean forceShow) {
                this.forceShow = forceShow;
                assigned.add("forceShow");
            }

            @Override
            public boolean isForceShowSet() {
                return assigned.contains("forceShow");
            }
        }

        public static class MyTrackerImpl implements DTOConfiguration.Config.MyTracker {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean flushOnBackgroundEnabled;
            private boolean flushOnAccountSwitchEnabled;
            private boolean setCustomUserIdsCallRemoved;

            @Override
            public boolean isFlushOnBackgroundEnabled() {
                return flushOnBackgroundEnabled;
            }

            public void setFlushOnBackgroundEnabled(boolean flushOnBackgroundEnabled) {
                this.flushOnBackgroundEnabled = flushOnBackgroundEnabled;
                assigned.add("flushOnBackgroundEnabled");
            }

            @Override
            public boolean isFlushOnBackgroundEnabledSet() {
                return assigned.contains("flushOnBackgroundEnabled");
            }

            @Override
            public boolean isFlushOnAccountSwitchEnabled() {
                return flushOnAccountSwitchEnabled;
            }

            public void setFlushOnAccountSwitchEnabled(boolean flushOnAccountSwitchEnabled) {
                this.flushOnAccountSwitchEnabled = flushOnAccountSwitchEnabled;
                assigned.add("flushOnAccountSwitchEnabled");
            }

            @Override
            public boolean isFlushOnAccountSwitchEnabledSet() {
                return assigned.contains("flushOnAccountSwitchEnabled");
            }

            @Override
            public boolean isSetCustomUserIdsCallRemoved() {
                return setCustomUserIdsCallRemoved;
            }

            public void setSetCustomUserIdsCallRemoved(boolean setCustomUserIdsCallRemoved) {
                this.setCustomUserIdsCallRemoved = setCustomUserIdsCallRemoved;
                assigned.add("setCustomUserIdsCallRemoved");
            }

            @Override
            public boolean isSetCustomUserIdsCallRemovedSet() {
                return assigned.contains("setCustomUserIdsCallRemoved");
            }
        }

        public static class NewActionsDrawerImpl implements DTOConfiguration.Config.NewActionsDrawer {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public int getContactsCount() {
                return contactsCount;
            }

            public void setContactsCount(int contactsCount) {
                this.contactsCount = contactsCount;
                assigned.add("contactsCount");
            }

            @Override
            public boolean isContactsCountSet() {
                return assigned.contains("contactsCount");
            }

            @Override
            public boolean isCreateNewTaskEnabled() {
                return createNewTaskEnabled;
            }

            public void setCreateNewTaskEnabled(boolean createNewTaskEnabled) {
                this.createNewTaskEnabled = createNewTaskEnabled;
                assigned.add("createNewTaskEnabled");
            }

            @Override
            public boolean isCreateNewTaskEnabledSet() {
                return assigned.contains("createNewTaskEnabled");
            }

            @Override
            public boolean isCreateNewEventEnabled() {
                return createNewEventEnabled;
            }

            public void setCreateNewEventEnabled(boolean createNewEventEnabled) {
                this.createNewEventEnabled = createNewEventEnabled;
                assigned.add("createNewEventEnabled");
            }

            @Override
            public boolean isCreateNewEventEnabledSet() {
                return assigned.contains("createNewEventEnabled");
            }

            @Override
            public List<DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions> getAppsNameToActions() {
                return appsNameToActions;
            }

            public void setAppsNameToActions(List<DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions> appsNameToActions) {
                this.appsNameToActions = appsNameToActions;
                assigned.add("appsNameToActions");
            }

            @Override
            public DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle getEmailToMyselfStyle() {
                return emailToMyselfStyle;
            }

            public void setEmailToMyselfStyle(DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle emailToMyselfStyle) {
                this.emailToMyselfStyle = emailToMyselfStyle;
                assigned.add("emailToMyselfStyle");
            }

            @Override
            public boolean isEmailToMyselfStyleSet() {
                return assigned.contains("emailToMyselfStyle");
            }

            @Override
            public String getActionsViewType() {
                return actionsViewType;
            }

            public void setActionsViewType(String actionsViewType) {
                this.actionsViewType = actionsViewType;
                assigned.add("actionsViewType");
            }

            @Override
            public boolean isActionsViewTypeSet() {
                return assigned.contains("actionsViewType");
            }

            public static class AppsNameToActionsImpl implements DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String appName = "";
                private List<String> actions = new java.util.ArrayList<>();
                private int highlightedPosition;

                @Override
                public String getAppName() {
                    return appName;
                }

                public void setAppName(String appName) {
                    this.appName = appName;
                    assigned.add("appName");
                }

                @Override
                public List<String> getActions() {
                    return actions;
                }

                public void setActions(List<String> actions) {
                    this.actions = actions;
                    assigned.add("actions");
                }

                @Override
                public int getHighlightedPosition() {
                    return highlightedPosition;
                }

                public void setHighlightedPosition(int highlightedPosition) {
                    this.highlightedPosition = highlightedPosition;
                    assigned.add("highlightedPosition");
                }
            }

            public static class EmailToMyselfStyleImpl implements DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String iconStyle = "default";
                private String titleDynamicStringKey = "";
                private String titleTypeface = "default";
                private String titleFontFamily = "";
                private String titleTextColor = "default";
                private String iconTint = "";
                private String newActionsDrawer = "";

                @Override
                public String getIconStyle() {
                    return iconStyle;
                }

                public void setIconStyle(String iconStyle) {
                    this.iconStyle = iconStyle;
                    assigned.add("iconStyle");
                }

                @Override
                public boolean isIconStyleSet() {
                    return assigned.contains("iconStyle");
                }

                @Override
                public String getTitleDynamicStringKey() {
                    return titleDynamicStringKey;
                }

                public void setTitleDynamicStringKey(String titleDynamicStringKey) {
                    this.titleDynamicStringKey = titleDynamicStringKey;
                    assigned.add("titleDynamicStringKey");
                }

                @Override
                public boolean isTitleDynamicStringKeySet() {
                    return assigned.contains("titleDynamicStringKey");
                }

                @Override
                public String getTitleTypeface() {
                    return titleTypeface;
                }

                public void setTitleTypeface(String titleTypeface) {
                    this.titleTypeface = titleTypeface;
                    assigned.add("titleTypeface");
                }

                @Override
                public boolean isTitleTypefaceSet() {
                    return assigned.contains("titleTypeface");
                }

                @Override
                public String getTitleFontFamily() {
                    return titleFontFamily;
                }

                public void setTitleFontFamily(String titleFontFamily) {
                    this.titleFontFamily = titleFontFamily;
                    assigned.add("titleFontFamily");
                }

                @Override
                public boolean isTitleFontFamilySet() {
                    return assigned.contains("titleFontFamily");
                }

                @Override
                public String getTitleTextColor() {
                    return titleTextColor;
                }

                public void setTitleTextColor(String titleTextColor) {
                    this.titleTextColor = titleTextColor;
                    assigned.add("titleTextColor");
                }

                @Override
                public boolean isTitleTextColorSet() {
                    return assigned.contains("titleTextColor");
                }

                @Override
                public String getIconTint() {
                    return iconTint;
                }

                public void setIconTint(String iconTint) {
                    this.iconTint = iconTint;
                    assigned.add("iconTint");
                }

                @Override
                public String getNewActionsDrawer() {
                    return newActionsDrawer;
                }

                public void setNewActionsDrawer(String newActionsDrawer) {
                    this.newActionsDrawer = newActionsDrawer;
                    assigned.add("newActionsDrawer");
                }
            }
        }

        public static class NewAuthSdkConfigImpl implements DTOConfiguration.Config.NewAuthSdkConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public boolean isNativeGoogleSignInEnabled() {
                return nativeGoogleSignInEnabled;
            }

            public void setNativeGoogleSignInEnabled(boolean nativeGoogleSignInEnabled) {
                this.nativeGoogleSignInEnabled = nativeGoogleSignInEnabled;
                assigned.add("nativeGoogleSignInEnabled");
            }

            @Override
            public boolean isNativeGoogleSignInEnabledSet() {
                return assigned.contains("nativeGoogleSignInEnabled");
            }

            @Override
            public boolean isServiceChooserFragmentIsEnabled() {
                return serviceChooserFragmentIsEnabled;
            }

            public void setServiceChooserFragmentIsEnabled(boolean serviceChooserFragmentIsEnabled) {
                this.serviceChooserFragmentIsEnabled = serviceChooserFragmentIsEnabled;
                assigned.add("serviceChooserFragmentIsEnabled");
            }

            @Override
            public boolean isServiceChooserFragmentIsEnabledSet() {
                return assigned.contains("serviceChooserFragmentIsEnabled");
            }

            @Override
            public boolean isVkMainLoginScreenFragmentEnabled() {
                return vkMainLoginScreenFragmentEnabled;
            }

            public void setVkMainLoginScreenFragmentEnabled(boolean vkMainLoginScreenFragmentEnabled) {
                this.vkMainLoginScreenFragmentEnabled = vkMainLoginScreenFragmentEnabled;
                assigned.add("vkMainLoginScreenFragmentEnabled");
            }

            @Override
            public boolean isVkMainLoginScreenFragmentEnabledSet() {
                return assigned.contains("vkMainLoginScreenFragmentEnabled");
            }
        }

        public static class NewEmailPopupImpl implements DTOConfiguration.Config.NewEmailPopup {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private boolean emailToMyselfEnabled;
            private boolean createNewTaskEnabled;
            private boolean createNewEventEnabled;
            private int contactsCount;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public boolean isEmailToMyselfEnabled() {
                return emailToMyselfEnabled;
            }

            public void setEmailToMyselfEnabled(boolean emailToMyselfEnabled) {
                this.emailToMyselfEnabled = emailToMyselfEnabled;
                assigned.add("emailToMyselfEnabled");
            }

            @Override
            public boolean isEmailToMyselfEnabledSet() {
                return assigned.contains("emailToMyselfEnabled");
            }

            @Override
            public boolean isCreateNewTaskEnabled() {
                return createNewTaskEnabled;
            }

            public void setCreateNewTaskEnabled(boolean createNewTaskEnabled) {
                this.createNewTaskEnabled = createNewTaskEnabled;
                assigned.add("createNewTaskEnabled");
            }

            @Override
            public boolean isCreateNewTaskEnabledSet() {
                return assigned.contains("createNewTaskEnabled");
            }

            @Override
            public boolean isCreateNewEventEnabled() {
                return createNewEventEnabled;
            }

            public void setCreateNewEventEnabled(boolean createNewEventEnabled) {
                this.createNewEventEnabled = createNewEventEnabled;
                assigned.add("createNewEventEnabled");
            }

            @Override
            public boolean isCreateNewEventEnabledSet() {
                return assigned.contains("createNewEventEnabled");
            }

            @Override
            public int getContactsCount() {
                return contactsCount;
            }

            public void setContactsCount(int contactsCount) {
                this.contactsCount = contactsCount;
                assigned.add("contactsCount");
            }

            @Override
            public boolean isContactsCountSet() {
                return assigned.contains("contactsCount");
            }
        }

        public static class NotificationFilterPromoImpl implements DTOConfiguration.Config.NotificationFilterPromo {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private int maxImpressions;
            private int periodInDays;
            private int impressionsLimit;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public int getMaxImpressions() {
                return maxImpressions;
            }

            public void setMaxImpressions(int maxImpressions) {
                this.maxImpressions = maxImpressions;
                assigned.add("maxImpressions");
            }

            @Override
            public boolean isMaxImpressionsSet() {
                return assigned.contains("maxImpressions");
            }

            @Override
            public int getPeriodInDays() {
                return periodInDays;
            }

            public void setPeriodInDays(int periodInDays) {
                this.periodInDays = periodInDays;
                assigned.add("periodInDays");
            }

            @Override
            public boolean isPeriodInDaysSet() {
                return assigned.contains("periodInDays");
            }

            @Override
            public int getImpressionsLimit() {
                return impressionsLimit;
            }

            public void setImpressionsLimit(int impressionsLimit) {
                this.impressionsLimit = impressionsLimit;
                assigned.add("impressionsLimit");
            }
        }

        public static class NotificationSmartRepliesImpl implements DTOConfiguration.Config.NotificationSmartReplies {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private boolean markReadEnabled;
            private String actionOnSelect = "edit";
            private int retriesAmountLimit;
            private int retryDelay;
            private long sendDelay;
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
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public boolean isMarkReadEnabled() {
                return markReadEnabled;
            }

            public void setMarkReadEnabled(boolean markReadEnabled) {
                this.markReadEnabled = markReadEnabled;
                assigned.add("markReadEnabled");
            }

            @Override
            public boolean isMarkReadEnabledSet() {
                return assigned.contains("markReadEnabled");
            }

            @Override
            public String getActionOnSelect() {
                return actionOnSelect;
            }

            public void setActionOnSelect(String actionOnSelect) {
                this.actionOnSelect = actionOnSelect;
                assigned.add("actionOnSelect");
            }

            @Override
            public boolean isActionOnSelectSet() {
                return assigned.contains("actionOnSelect");
            }

            @Override
            public int getRetriesAmountLimit() {
                return retriesAmountLimit;
            }

            public void setRetriesAmountLimit(int retriesAmountLimit) {
                this.retriesAmountLimit = retriesAmountLimit;
                assigned.add("retriesAmountLimit");
            }

            @Override
            public boolean isRetriesAmountLimitSet() {
                return assigned.contains("retriesAmountLimit");
            }

            @Override
            public int getRetryDelay() {
                return retryDelay;
            }

            public void setRetryDelay(int retryDelay) {
                this.retryDelay = retryDelay;
                assigned.add("retryDelay");
            }

            @Override
            public boolean isRetryDelaySet() {
                return assigned.contains("retryDelay");
            }

            @Override
            public long getSendDelay() {
                return sendDelay;
            }

            public void setSendDelay(long sendDelay) {
                this.sendDelay = sendDelay;
                assigned.add("sendDelay");
            }

            @Override
            public boolean isSendDelaySet() {
                return assigned.contains("sendDelay");
            }

            @Override
            public String getActionType() {
                return actionType;
            }

            public void setActionType(String actionType) {
                this.actionType = actionType;
                assigned.add("actionType");
            }

            @Override
            public String getFirstSetting() {
                return firstSetting;
            }

            public void setFirstSetting(String firstSetting) {
                this.firstSetting = firstSetting;
                assigned.add("firstSetting");
            }

            @Override
            public String getFourthSetting() {
                return fourthSetting;
            }

            public void setFourthSetting(String fourthSetting) {
                this.fourthSetting = fourthSetting;
                assigned.add("fourthSetting");
            }

            @Override
            public String getSecondSetting() {
                return secondSetting;
            }

            public void setSecondSetting(String secondSetting) {
                this.secondSetting = secondSetting;
                assigned.add("secondSetting");
            }

            @Override
            public String getThirdSetting() {
                return thirdSetting;
            }

            public void setThirdSetting(String thirdSetting) {
                this.thirdSetting = thirdSetting;
                assigned.add("thirdSetting");
            }
        }

        public static class NpcPromoImpl implements DTOConfiguration.Config.NpcPromo {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private int period;
            private List<Integer> allowedNpcTypes = new java.util.ArrayList<>();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
                assigned.add("period");
            }

            @Override
            public boolean isPeriodSet() {
                return assigned.contains("period");
            }

            @Override
            public List<Integer> getAllowedNpcTypes() {
                return allowedNpcTypes;
            }

            public void setAllowedNpcTypes(List<Integer> allowedNpcTypes) {
                this.allowedNpcTypes = allowedNpcTypes;
                assigned.add("allowedNpcTypes");
            }
        }

        public static class OAuthButtonConfigImpl implements DTOConfiguration.Config.OAuthButtonConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean showEmail;
            private boolean showUserInfoMultipleAccounts;
            private boolean iconEnabled;
            private boolean textEnabled;

            @Override
            public boolean isShowEmail() {
                return showEmail;
            }

            public void setShowEmail(boolean showEmail) {
                this.showEmail = showEmail;
                assigned.add("showEmail");
            }

            @Override
            public boolean isShowEmailSet() {
                return assigned.contains("showEmail");
            }

            @Override
            public boolean isShowUserInfoMultipleAccounts() {
                return showUserInfoMultipleAccounts;
            }

            public void setShowUserInfoMultipleAccounts(boolean showUserInfoMultipleAccounts) {
                this.showUserInfoMultipleAccounts = showUserInfoMultipleAccounts;
                assigned.add("showUserInfoMultipleAccounts");
            }

            @Override
            public boolean isShowUserInfoMultipleAccountsSet() {
                return assigned.contains("showUserInfoMultipleAccounts");
            }

            @Override
            public boolean isIconEnabled() {
                return iconEnabled;
            }

            public void setIconEnabled(boolean iconEnabled) {
                this.iconEnabled = iconEnabled;
                assigned.add("iconEnabled");
            }

            @Override
            public boolean isTextEnabled() {
                return textEnabled;
            }

            public void setTextEnabled(boolean textEnabled) {
                this.textEnabled = textEnabled;
                assigned.add("textEnabled");
            }
        }

        public static class OkTracerImpl implements DTOConfiguration.Config.OkTracer {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean debugUploadEnabled;
            private boolean crashReportsEnabled;
            private boolean asserterEnabled;
            private boolean sendLogsEnabled;
            private DTOConfiguration.Config.OkTracer.DiskUsage diskUsage = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.DiskUsageImpl();
            private DTOConfiguration.Config.OkTracer.HeapDump heapDump = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.HeapDumpImpl();
            private DTOConfiguration.Config.OkTracer.SystraceProfiling systraceProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl();
            private DTOConfiguration.Config.OkTracer.SamplingProfiling samplingProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl();

            @Override
            public boolean isDebugUploadEnabled() {
                return debugUploadEnabled;
            }

            public void setDebugUploadEnabled(boolean debugUploadEnabled) {
                this.debugUploadEnabled = debugUploadEnabled;
                assigned.add("debugUploadEnabled");
            }

            @Override
            public boolean isDebugUploadEnabledSet() {
                return assigned.contains("debugUploadEnabled");
            }

            @Override
            public boolean isCrashReportsEnabled() {
                return crashReportsEnabled;
            }

            public void setCrashReportsEnabled(boolean crashReportsEnabled) {
                this.crashReportsEnabled = crashReportsEnabled;
                assigned.add("crashReportsEnabled");
            }

            @Override
            public boolean isCrashReportsEnabledSet() {
                return assigned.contains("crashReportsEnabled");
            }

            @Override
            public boolean isAsserterEnabled() {
                return asserterEnabled;
            }

            public void setAsserterEnabled(boolean asserterEnabled) {
                this.asserterEnabled = asserterEnabled;
                assigned.add("asserterEnabled");
            }

            @Override
            public boolean isAsserterEnabledSet() {
                return assigned.contains("asserterEnabled");
            }

            @Override
            public boolean isSendLogsEnabled() {
                return sendLogsEnabled;
            }

            public void setSendLogsEnabled(boolean sendLogsEnabled) {
                this.sendLogsEnabled = sendLogsEnabled;
                assigned.add("sendLogsEnabled");
            }

            @Override
            public boolean isSendLogsEnabledSet() {
                return assigned.contains("sendLogsEnabled");
            }

            @Override
            public DTOConfiguration.Config.OkTracer.DiskUsage getDiskUsage() {
                return diskUsage;
            }

            public void setDiskUsage(DTOConfiguration.Config.OkTracer.DiskUsage diskUsage) {
                this.diskUsage = diskUsage;
                assigned.add("diskUsage");
            }

            @Override
            public boolean isDiskUsageSet() {
                return assigned.contains("diskUsage");
            }

            @Override
            public DTOConfiguration.Config.OkTracer.HeapDump getHeapDump() {
                return heapDump;
            }

            public void setHeapDump(DTOConfiguration.Config.OkTracer.HeapDump heapDump) {
                this.heapDump = heapDump;
                assigned.add("heapDump");
            }

            @Override
            public boolean isHeapDumpSet() {
                return assigned.contains("heapDump");
            }

            @Override
            public DTOConfiguration.Config.OkTracer.SystraceProfiling getSystraceProfiling() {
                return systraceProfiling;
            }

            public void setSystraceProfiling(DTOConfiguration.Config.OkTracer.SystraceProfiling systraceProfiling) {
                this.systraceProfiling = systraceProfiling;
                assigned.add("systraceProfiling");
            }

            @Override
            public boolean isSystraceProfilingSet() {
                return assigned.contains("systraceProfiling");
            }

            @Override
            public DTOConfiguration.Config.OkTracer.SamplingProfiling getSamplingProfiling() {
                return samplingProfiling;
            }

            public void setSamplingProfiling(DTOConfiguration.Config.OkTracer.SamplingProfiling samplingProfiling) {
                this.samplingProfiling = samplingProfiling;
                assigned.add("samplingProfiling");
            }

            @Override
            public boolean isSamplingProfilingSet() {
                return assigned.contains("samplingProfiling");
            }

            public static class DiskUsageImpl implements DTOConfiguration.Config.OkTracer.DiskUsage {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enabled;
                private long probability;
                private long interestingSize;
                private List<String> excludePath = new java.util.ArrayList<>();

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public long getProbability() {
                    return probability;
                }

                public void setProbability(long probability) {
                    this.probability = probability;
                    assigned.add("probability");
                }

                @Override
                public boolean isProbabilitySet() {
                    return assigned.contains("probability");
                }

                @Override
                public long getInterestingSize() {
                    return interestingSize;
                }

                public void setInterestingSize(long interestingSize) {
                    this.interestingSize = interestingSize;
                    assigned.add("interestingSize");
                }

                @Override
                public boolean isInterestingSizeSet() {
                    return assigned.contains("interestingSize");
                }

                @Override
                public List<String> getExcludePath() {
                    return excludePath;
                }

                public void setExcludePath(List<String> excludePath) {
                    this.excludePath = excludePath;
                    assigned.add("excludePath");
                }
            }

            public static class HeapDumpImpl implements DTOConfiguration.Config.OkTracer.HeapDump {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enabled;
                private long probability;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public long getProbability() {
                    return probability;
                }

                public void setProbability(long probability) {
                    this.probability = probability;
                    assigned.add("probability");
                }

                @Override
                public boolean isProbabilitySet() {
                    return assigned.contains("probability");
                }
            }

            public static class SamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enabled;
                private int duration;
                private DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling appStartSamplingProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.AppStartSamplingProfilingImpl();
                private DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling appStartUiSamplingProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.AppStartUiSamplingProfilingImpl();
                private DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling uiStartAnrSamplingProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.UiStartAnrSamplingProfilingImpl();
                private DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling uiStartFreezeSamplingProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.UiStartFreezeSamplingProfilingImpl();

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                    assigned.add("duration");
                }

                @Override
                public boolean isDurationSet() {
                    return assigned.contains("duration");
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling getAppStartSamplingProfiling() {
                    return appStartSamplingProfiling;
                }

                public void setAppStartSamplingProfiling(DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling appStartSamplingProfiling) {
                    this.appStartSamplingProfiling = appStartSamplingProfiling;
                    assigned.add("appStartSamplingProfiling");
                }

                @Override
                public boolean isAppStartSamplingProfilingSet() {
                    return assigned.contains("appStartSamplingProfiling");
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling getAppStartUiSamplingProfiling() {
                    return appStartUiSamplingProfiling;
                }

                public void setAppStartUiSamplingProfiling(DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling appStartUiSamplingProfiling) {
                    this.appStartUiSamplingProfiling = appStartUiSamplingProfiling;
                    assigned.add("appStartUiSamplingProfiling");
                }

                @Override
                public boolean isAppStartUiSamplingProfilingSet() {
                    return assigned.contains("appStartUiSamplingProfiling");
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling getUiStartAnrSamplingProfiling() {
                    return uiStartAnrSamplingProfiling;
                }

                public void setUiStartAnrSamplingProfiling(DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling uiStartAnrSamplingProfiling) {
                    this.uiStartAnrSamplingProfiling = uiStartAnrSamplingProfiling;
                    assigned.add("uiStartAnrSamplingProfiling");
                }

                @Override
                public boolean isUiStartAnrSamplingProfilingSet() {
                    return assigned.contains("uiStartAnrSamplingProfiling");
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling getUiStartFreezeSamplingProfiling() {
                    return uiStartFreezeSamplingProfiling;
                }

                public void setUiStartFreezeSamplingProfiling(DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling uiStartFreezeSamplingProfiling) {
                    this.uiStartFreezeSamplingProfiling = uiStartFreezeSamplingProfiling;
                    assigned.add("uiStartFreezeSamplingProfiling");
                }

                @Override
                public boolean isUiStartFreezeSamplingProfilingSet() {
                    return assigned.contains("uiStartFreezeSamplingProfiling");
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
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private long probability;
                    private long interestingDuration;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        assigned.add("probability");
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return assigned.contains("probability");
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        assigned.add("interestingDuration");
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return assigned.contains("interestingDuration");
                    }
                }

                public static class AppStartUiSamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private long probability;
                    private long interestingDuration;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        assigned.add("probability");
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return assigned.contains("probability");
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        assigned.add("interestingDuration");
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return assigned.contains("interestingDuration");
                    }
                }

                public static class UiStartAnrSamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private long probability;
                    private long interestingDuration;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        assigned.add("probability");
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return assigned.contains("probability");
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        assigned.add("interestingDuration");
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return assigned.contains("interestingDuration");
                    }
                }

                public static class UiStartFreezeSamplingProfilingImpl implements DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private long probability;
                    private long interestingDuration;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        assigned.add("probability");
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return assigned.contains("probability");
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        assigned.add("interestingDuration");
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return assigned.contains("interestingDuration");
                    }
                }
            }

            public static class SystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enabled;
                private int duration;
                private DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling appStartSystraceProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.AppStartSystraceProfilingImpl();
                private DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling appStartUiSystraceProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.AppStartUiSystraceProfilingImpl();
                private DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling uiStartAnrSystraceProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.UiStartAnrSystraceProfilingImpl();
                private DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling uiStartFreezeSystraceProfiling = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.UiStartFreezeSystraceProfilingImpl();

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                    assigned.add("duration");
                }

                @Override
                public boolean isDurationSet() {
                    return assigned.contains("duration");
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling getAppStartSystraceProfiling() {
                    return appStartSystraceProfiling;
                }

                public void setAppStartSystraceProfiling(DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling appStartSystraceProfiling) {
                    this.appStartSystraceProfiling = appStartSystraceProfiling;
                    assigned.add("appStartSystraceProfiling");
                }

                @Override
                public boolean isAppStartSystraceProfilingSet() {
                    return assigned.contains("appStartSystraceProfiling");
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling getAppStartUiSystraceProfiling() {
                    return appStartUiSystraceProfiling;
                }

                public void setAppStartUiSystraceProfiling(DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling appStartUiSystraceProfiling) {
                    this.appStartUiSystraceProfiling = appStartUiSystraceProfiling;
                    assigned.add("appStartUiSystraceProfiling");
                }

                @Override
                public boolean isAppStartUiSystraceProfilingSet() {
                    return assigned.contains("appStartUiSystraceProfiling");
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling getUiStartAnrSystraceProfiling() {
                    return uiStartAnrSystraceProfiling;
                }

                public void setUiStartAnrSystraceProfiling(DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling uiStartAnrSystraceProfiling) {
                    this.uiStartAnrSystraceProfiling = uiStartAnrSystraceProfiling;
                    assigned.add("uiStartAnrSystraceProfiling");
                }

                @Override
                public boolean isUiStartAnrSystraceProfilingSet() {
                    return assigned.contains("uiStartAnrSystraceProfiling");
                }

                @Override
                public DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling getUiStartFreezeSystraceProfiling() {
                    return uiStartFreezeSystraceProfiling;
                }

                public void setUiStartFreezeSystraceProfiling(DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling uiStartFreezeSystraceProfiling) {
                    this.uiStartFreezeSystraceProfiling = uiStartFreezeSystraceProfiling;
                    assigned.add("uiStartFreezeSystraceProfiling");
                }

                @Override
                public boolean isUiStartFreezeSystraceProfilingSet() {
                    return assigned.contains("uiStartFreezeSystraceProfiling");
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
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private long probability;
                    private long interestingDuration;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        assigned.add("probability");
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return assigned.contains("probability");
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        assigned.add("interestingDuration");
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return assigned.contains("interestingDuration");
                    }
                }

                public static class AppStartUiSystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private long probability;
                    private long interestingDuration;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        assigned.add("probability");
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return assigned.contains("probability");
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        assigned.add("interestingDuration");
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return assigned.contains("interestingDuration");
                    }
                }

                public static class UiStartAnrSystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private long probability;
                    private long interestingDuration;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        assigned.add("probability");
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return assigned.contains("probability");
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        assigned.add("interestingDuration");
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return assigned.contains("interestingDuration");
                    }
                }

                public static class UiStartFreezeSystraceProfilingImpl implements DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private long probability;
                    private long interestingDuration;

                    @Override
                    public long getProbability() {
                        return probability;
                    }

                    public void setProbability(long probability) {
                        this.probability = probability;
                        assigned.add("probability");
                    }

                    @Override
                    public boolean isProbabilitySet() {
                        return assigned.contains("probability");
                    }

                    @Override
                    public long getInterestingDuration() {
                        return interestingDuration;
                    }

                    public void setInterestingDuration(long interestingDuration) {
                        this.interestingDuration = interestingDuration;
                        assigned.add("interestingDuration");
                    }

                    @Override
                    public boolean isInterestingDurationSet() {
                        return assigned.contains("interestingDuration");
                    }
                }
            }
        }

        public static class OmicronPromoPlatesImpl implements DTOConfiguration.Config.OmicronPromoPlates {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> omicronPromo = new java.util.ArrayList<>();

            @Override
            public List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> getOmicronPromo() {
                return omicronPromo;
            }

            public void setOmicronPromo(List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> omicronPromo) {
                this.omicronPromo = omicronPromo;
                assigned.add("omicronPromo");
            }

            public static class OmicronPromoImpl implements DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String id = "";
                private String divkitJson = "";
                private String type = "default";
                private DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition closeButton = new DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl.CloseButtonDefinitionImpl();
                private DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule rule = new DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl.PlateRuleImpl();

                @Override
                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                    assigned.add("id");
                }

                @Override
                public String getDivkitJson() {
                    return divkitJson;
                }

                public void setDivkitJson(String divkitJson) {
                    this.divkitJson = divkitJson;
                    assigned.add("divkitJson");
                }

                @Override
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                    assigned.add("type");
                }

                @Override
                public DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition getCloseButton() {
                    return closeButton;
                }

                public void setCloseButton(DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition closeButton) {
                    this.closeButton = closeButton;
                    assigned.add("closeButton");
                }

                @Override
                public DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule getRule() {
                    return rule;
                }

                public void setRule(DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule rule) {
                    this.rule = rule;
                    assigned.add("rule");
                }

                public static class CloseButtonDefinitionImpl implements DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private boolean enabled;
                    private String color = "";
                    private String colorDark = "";

                    @Override
                    public boolean isEnabled() {
                        return enabled;
                    }

                    public void setEnabled(boolean enabled) {
                        this.enabled = enabled;
                        assigned.add("enabled");
                    }

                    @Override
                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                        assigned.add("color");
                    }

                    @Override
                    public String getColorDark() {
                        return colorDark;
                    }

                    public void setColorDark(String colorDark) {
                        this.colorDark = colorDark;
                        assigned.add("colorDark");
                    }
                }

                public static class PlateRuleImpl implements DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private int period;
                    private int priority;

                    @Override
                    public int getPeriod() {
                        return period;
                    }

                    public void setPeriod(int period) {
                        this.period = period;
                        assigned.add("period");
                    }

                    @Override
                    public int getPriority() {
                        return priority;
                    }

                    public void setPriority(int priority) {
                        this.priority = priority;
                        assigned.add("priority");
                    }
                }
            }
        }

        public static class OpenInWebviewImpl implements DTOConfiguration.Config.OpenInWebview {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private boolean checkCert;
            private List<String> urls = new java.util.ArrayList<>();

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public boolean isCheckCert() {
                return checkCert;
            }

            public void setCheckCert(boolean checkCert) {
                this.checkCert = checkCert;
                assigned.add("checkCert");
            }

            @Override
            public boolean isCheckCertSet() {
                return assigned.contains("checkCert");
            }

            @Override
            public List<String> getUrls() {
                return urls;
            }

            public void setUrls(List<String> urls) {
                this.urls = urls;
                assigned.add("urls");
            }
        }

        public static class OrderStatusImpl implements DTOConfiguration.Config.OrderStatus {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }
        }

        public static class ParentalControlImpl implements DTOConfiguration.Config.ParentalControl {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean childAuthEnabled;
            private boolean enabled;
            private boolean childTrashEnabled;
            private boolean parentModeratePlateEnabled;
            private long parentAccountSyncInterval;

            @Override
            public boolean isChildAuthEnabled() {
                return childAuthEnabled;
            }

            public void setChildAuthEnabled(boolean childAuthEnabled) {
                this.childAuthEnabled = childAuthEnabled;
                assigned.add("childAuthEnabled");
            }

            @Override
            public boolean isChildAuthEnabledSet() {
                return assigned.contains("childAuthEnabled");
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public boolean isChildTrashEnabled() {
                return childTrashEnabled;
            }

            public void setChildTrashEnabled(boolean childTrashEnabled) {
                this.childTrashEnabled = childTrashEnabled;
                assigned.add("childTrashEnabled");
            }

            @Override
            public boolean isChildTrashEnabledSet() {
                return assigned.contains("childTrashEnabled");
            }

            @Override
            public boolean isParentModeratePlateEnabled() {
                return parentModeratePlateEnabled;
            }

            public void setParentModeratePlateEnabled(boolean parentModeratePlateEnabled) {
                this.parentModeratePlateEnabled = parentModeratePlateEnabled;
                assigned.add("parentModeratePlateEnabled");
            }

            @Override
            public boolean isParentModeratePlateEnabledSet() {
                return assigned.contains("parentModeratePlateEnabled");
            }

            @Override
            public long getParentAccountSyncInterval() {
                return parentAccountSyncInterval;
            }

            public void setParentAccountSyncInterval(long parentAccountSyncInterval) {
                this.parentAccountSyncInterval = parentAccountSyncInterval;
                assigned.add("parentAccountSyncInterval");
            }

            @Override
            public boolean isParentAccountSyncIntervalSet() {
                return assigned.contains("parentAccountSyncInterval");
            }
        }

        public static class PaymentCenterSettingsImpl implements DTOConfiguration.Config.PaymentCenterSettings {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String url = "";
            private boolean enabledInAccountMenu;
            private boolean unpaidBillsCounterEnabled;
            private int finesLimit;
            private int billsLimit;
            private boolean qrScannerEnabled;
            private String refreshWebviewAfterScanner = "none";

            @Override
            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
                assigned.add("url");
            }

            @Override
            public boolean isUrlSet() {
                return assigned.contains("url");
            }

            @Override
            public boolean isEnabledInAccountMenu() {
                return enabledInAccountMenu;
            }

            public void setEnabledInAccountMenu(boolean enabledInAccountMenu) {
                this.enabledInAccountMenu = enabledInAccountMenu;
                assigned.add("enabledInAccountMenu");
            }

            @Override
            public boolean isEnabledInAccountMenuSet() {
                return assigned.contains("enabledInAccountMenu");
            }

            @Override
            public boolean isUnpaidBillsCounterEnabled() {
                return unpaidBillsCounterEnabled;
            }

            public void setUnpaidBillsCounterEnabled(boolean unpaidBillsCounterEnabled) {
                this.unpaidBillsCounterEnabled = unpaidBillsCounterEnabled;
                assigned.add("unpaidBillsCounterEnabled");
            }

            @Override
            public boolean isUnpaidBillsCounterEnabledSet() {
                return assigned.contains("unpaidBillsCounterEnabled");
            }

            @Override
            public int getFinesLimit() {
                return finesLimit;
            }

            public void setFinesLimit(int finesLimit) {
                this.finesLimit = finesLimit;
                assigned.add("finesLimit");
            }

            @Override
            public boolean isFinesLimitSet() {
                return assigned.contains("finesLimit");
            }

            @Override
            public int getBillsLimit() {
                return billsLimit;
            }

            public void setBillsLimit(int billsLimit) {
                this.billsLimit = billsLimit;
                assigned.add("billsLimit");
            }

            @Override
            public boolean isBillsLimitSet() {
                return assigned.contains("billsLimit");
            }

            @Override
            public boolean isQrScannerEnabled() {
                return qrScannerEnabled;
            }

            public void setQrScannerEnabled(boolean qrScannerEnabled) {
                this.qrScannerEnabled = qrScannerEnabled;
                assigned.add("qrScannerEnabled");
            }

            @Override
            public boolean isQrScannerEnabledSet() {
                return assigned.contains("qrScannerEnabled");
            }

            @Override
            public String getRefreshWebviewAfterScanner() {
                return refreshWebviewAfterScanner;
            }

            public void setRefreshWebviewAfterScanner(String refreshWebviewAfterScanner) {
                this.refreshWebviewAfterScanner = refreshWebviewAfterScanner;
                assigned.add("refreshWebviewAfterScanner");
            }

            @Override
            public boolean isRefreshWebviewAfterScannerSet() {
                return assigned.contains("refreshWebviewAfterScanner");
            }
        }

        public static class PermissionViewDesignImpl implements DTOConfiguration.Config.PermissionViewDesign {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean withCloseButton;
            private boolean withSkipButton;

            @Override
            public boolean isWithCloseButton() {
                return withCloseButton;
            }

            public void setWithCloseButton(boolean withCloseButton) {
                this.withCloseButton = withCloseButton;
                assigned.add("withCloseButton");
            }

            @Override
            public boolean isWithCloseButtonSet() {
                return assigned.contains("withCloseButton");
            }

            @Override
            public boolean isWithSkipButton() {
                return withSkipButton;
            }

            public void setWithSkipButton(boolean withSkipButton) {
                this.withSkipButton = withSkipButton;
                assigned.add("withSkipButton");
            }

            @Override
            public boolean isWithSkipButtonSet() {
                return assigned.contains("withSkipButton");
            }
        }

        public static class PermittedCookiesImpl implements DTOConfiguration.Config.PermittedCookies {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String domain = "";
            private String cookieName = "";

            @Override
            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
                assigned.add("domain");
            }

            @Override
            public String getCookieName() {
                return cookieName;
            }

            public void setCookieName(String cookieName) {
                this.cookieName = cookieName;
                assigned.add("cookieName");
            }
        }

        public static class PhishingConfigImpl implements DTOConfiguration.Config.PhishingConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean plateEnabled;
            private String plateTextVariant = "";
            private boolean highlightEmailEnabled;

            @Override
            public boolean isPlateEnabled() {
                return plateEnabled;
            }

            public void setPlateEnabled(boolean plateEnabled) {
                this.plateEnabled = plateEnabled;
                assigned.add("plateEnabled");
            }

            @Override
            public boolean isPlateEnabledSet() {
                return assigned.contains("plateEnabled");
            }

            @Override
            public String getPlateTextVariant() {
                return plateTextVariant;
            }

            public void setPlateTextVariant(String plateTextVariant) {
                this.plateTextVariant = plateTextVariant;
                assigned.add("plateTextVariant");
            }

            @Override
            public boolean isPlateTextVariantSet() {
                return assigned.contains("plateTextVariant");
            }

            @Override
            public boolean isHighlightEmailEnabled() {
                return highlightEmailEnabled;
            }

            public void setHighlightEmailEnabled(boolean highlightEmailEnabled) {
                this.highlightEmailEnabled = highlightEmailEnabled;
                assigned.add("highlightEmailEnabled");
            }

            @Override
            public boolean isHighlightEmailEnabledSet() {
                return assigned.contains("highlightEmailEnabled");
            }
        }

        public static class PopularContactSectionImpl implements DTOConfiguration.Config.PopularContactSection {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private int contactsAmount;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public int getContactsAmount() {
                return contactsAmount;
            }

            public void setContactsAmount(int contactsAmount) {
                this.contactsAmount = contactsAmount;
                assigned.add("contactsAmount");
            }

            @Override
            public boolean isContactsAmountSet() {
                return assigned.contains("contactsAmount");
            }
        }

        public static class PortalImpl implements DTOConfiguration.Config.Portal {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean portalModeEnabled;
            private boolean enabledForNew;
            private int maxFragmentsCount;
            private boolean withPromoDialog;
            private boolean leaveButtonEnabled;
            private boolean enterButtonEnabled;
            private String switcherMode = "manual";
            private boolean appsChooserInSettingsEnabled;
            private String secretPhrase = "";
            private List<String> enabledAppIds = new java.util.ArrayList<>();
            private String homePageAppId = "";
            private List<String> prefetchAppIds = new java.util.ArrayList<>();
            private long prefetchAppsTimeout;
            private boolean useLayerTypeRefresh;
            private boolean cloudDomainsFilteringEnabled;
            private List<String> fallbackApps = new java.util.ArrayList<>();
            private boolean showDisabledServiceInMenu;
            private DTOConfiguration.Config.Portal.Notifications notifications = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl();
            private Map<String,String> appForcedPositions = new java.util.HashMap<>();
            private List<String> appIdsForChildren = new java.util.ArrayList<>();

            @Override
            public boolean isPortalModeEnabled() {
                return portalModeEnabled;
            }

            public void setPortalModeEnabled(boolean portalModeEnabled) {
                this.portalModeEnabled = portalModeEnabled;
                assigned.add("portalModeEnabled");
            }

            @Override
            public boolean isPortalModeEnabledSet() {
                return assigned.contains("portalModeEnabled");
            }

            @Override
            public boolean isEnabledForNew() {
                return enabledForNew;
            }

            public void setEnabledForNew(boolean enabledForNew) {
                this.enabledForNew = enabledForNew;
                assigned.add("enabledForNew");
            }

            @Override
            public boolean isEnabledForNewSet() {
                return assigned.contains("enabledForNew");
            }

            @Override
            public int getMaxFragmentsCount() {
                return maxFragmentsCount;
            }

            public void setMaxFragmentsCount(int maxFragmentsCount) {
                this.maxFragmentsCount = maxFragmentsCount;
                assigned.add("maxFragmentsCount");
            }

            @Override
            public boolean isMaxFragmentsCountSet() {
                return assigned.contains("maxFragmentsCount");
            }

            @Override
            public boolean isWithPromoDialog() {
                return withPromoDialog;
            }

            public void setWithPromoDialog(boolean withPromoDialog) {
                this.withPromoDialog = withPromoDialog;
                assigned.add("withPromoDialog");
            }

            @Override
            public boolean isWithPromoDialogSet() {
                return assigned.contains("withPromoDialog");
            }

            @Override
            public boolean isLeaveButtonEnabled() {
                return leaveButtonEnabled;
            }

            public void setLeaveButtonEnabled(boolean leaveButtonEnabled) {
                this.leaveButtonEnabled = leaveButtonEnabled;
                assigned.add("leaveButtonEnabled");
            }

            @Override
            public boolean isLeaveButtonEnabledSet() {
                return assigned.contains("leaveButtonEnabled");
            }

            @Override
            public boolean isEnterButtonEnabled() {
                return enterButtonEnabled;
            }

            public void setEnterButtonEnabled(boolean enterButtonEnabled) {
                this.enterButtonEnabled = enterButtonEnabled;
                assigned.add("enterButtonEnabled");
            }

            @Override
            public boolean isEnterButtonEnabledSet() {
                return assigned.contains("enterButtonEnabled");
            }

            @Override
            public String getSwitcherMode() {
                return switcherMode;
            }

            public void setSwitcherMode(String switcherMode) {
                this.switcherMode = switcherMode;
                assigned.add("switcherMode");
            }

            @Override
            public boolean isSwitcherModeSet() {
                return assigned.contains("switcherMode");
            }

            @Override
            public boolean isAppsChooserInSettingsEnabled() {
                return appsChooserInSettingsEnabled;
            }

            public void setAppsChooserInSettingsEnabled(boolean appsChooserInSettingsEnabled) {
                this.appsChooserInSettingsEnabled = appsChooserInSettingsEnabled;
                assigned.add("appsChooserInSettingsEnabled");
            }

            @Override
            public boolean isAppsChooserInSettingsEnabledSet() {
                return assigned.contains("appsChooserInSettingsEnabled");
            }

            @Override
            public String getSecretPhrase() {
                return secretPhrase;
            }

            public void setSecretPhrase(String secretPhrase) {
                this.secretPhrase = secretPhrase;
                assigned.add("secretPhrase");
            }

            @Override
            public boolean isSecretPhraseSet() {
                return assigned.contains("secretPhrase");
            }

            @Override
            public List<String> getEnabledAppIds() {
                return enabledAppIds;
            }

            public void setEnabledAppIds(List<String> enabledAppIds) {
                this.enabledAppIds = enabledAppIds;
                assigned.add("enabledAppIds");
            }

            @Override
            public String getHomePageAppId() {
                return homePageAppId;
            }

            public void setHomePageAppId(String homePageAppId) {
                this.homePageAppId = homePageAppId;
                assigned.add("homePageAppId");
            }

            @Override
            public boolean isHomePageAppIdSet() {
                return assigned.contains("homePageAppId");
            }

            @Override
            public List<String> getPrefetchAppIds() {
                return prefetchAppIds;
            }

            public void setPrefetchAppIds(List<String> prefetchAppIds) {
                this.prefetchAppIds = prefetchAppIds;
                assigned.add("prefetchAppIds");
            }

            @Override
            public long getPrefetchAppsTimeout() {
                return prefetchAppsTimeout;
            }

            public void setPrefetchAppsTimeout(long prefetchAppsTimeout) {
                this.prefetchAppsTimeout = prefetchAppsTimeout;
                assigned.add("prefetchAppsTimeout");
            }

            @Override
            public boolean isPrefetchAppsTimeoutSet() {
                return assigned.contains("prefetchAppsTimeout");
            }

            @Override
            public boolean isUseLayerTypeRefresh() {
                return useLayerTypeRefresh;
            }

            public void setUseLayerTypeRefresh(boolean useLayerTypeRefresh) {
                this.useLayerTypeRefresh = useLayerTypeRefresh;
                assigned.add("useLayerTypeRefresh");
            }

            @Override
            public boolean isUseLayerTypeRefreshSet() {
                return assigned.contains("useLayerTypeRefresh");
            }

            @Override
            public boolean isCloudDomainsFilteringEnabled() {
                return cloudDomainsFilteringEnabled;
            }

            public void setCloudDomainsFilteringEnabled(boolean cloudDomainsFilteringEnabled) {
                this.cloudDomainsFilteringEnabled = cloudDomainsFilteringEnabled;
                assigned.add("cloudDomainsFilteringEnabled");
            }

            @Override
            public boolean isCloudDomainsFilteringEnabledSet() {
                return assigned.contains("cloudDomainsFilteringEnabled");
            }

            @Override
            public List<String> getCloudDomains() {
                return fallbackApps;
            }

            public void setFallbackApps(List<String> fallbackApps) {
                this.fallbackApps = fallbackApps;
                assigned.add("fallbackApps");
            }

            @Override
            public boolean isShowDisabledServiceInMenu() {
                return showDisabledServiceInMenu;
            }

            public void setShowDisabledServiceInMenu(boolean showDisabledServiceInMenu) {
                this.showDisabledServiceInMenu = showDisabledServiceInMenu;
                assigned.add("showDisabledServiceInMenu");
            }

            @Override
            public boolean isShowDisabledServiceInMenuSet() {
                return assigned.contains("showDisabledServiceInMenu");
            }

            @Override
            public DTOConfiguration.Config.Portal.Notifications getNotifications() {
                return notifications;
            }

            public void setNotifications(DTOConfiguration.Config.Portal.Notifications notifications) {
                this.notifications = notifications;
                assigned.add("notifications");
            }

            @Override
            public boolean isNotificationsSet() {
                return assigned.contains("notifications");
            }

            @Override
            public Map<String,String> getAppForcedPositions() {
                return appForcedPositions;
            }

            public void setAppForcedPositions(Map<String,String> appForcedPositions) {
                this.appForcedPositions = appForcedPositions;
                assigned.add("appForcedPositions");
            }

            @Override
            public boolean isAppForcedPositionsSet() {
                return assigned.contains("appForcedPositions");
            }

            @Override
            public List<String> getAppIdsForChildren() {
                return appIdsForChildren;
            }

            public void setAppIdsForChildren(List<String> appIdsForChildren) {
                this.appIdsForChildren = appIdsForChildren;
                assigned.add("appIdsForChildren");
            }

            public static class NotificationsImpl implements DTOConfiguration.Config.Portal.Notifications {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private DTOConfiguration.Config.Portal.Notifications.Experiment experiment = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.ExperimentImpl();
                private boolean summaryTextEnabled;
                private boolean uniqueAppIconsEnabled;
                private String enabled = "none";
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
                    assigned.add("experiment");
                }

                @Override
                public boolean isExperimentSet() {
                    return assigned.contains("experiment");
                }

                @Override
                public boolean isSummaryTextEnabled() {
                    return summaryTextEnabled;
                }

                public void setSummaryTextEnabled(boolean summaryTextEnabled) {
                    this.summaryTextEnabled = summaryTextEnabled;
                    assigned.add("summaryTextEnabled");
                }

                @Override
                public boolean isSummaryTextEnabledSet() {
                    return assigned.contains("summaryTextEnabled");
                }

                @Override
                public boolean isUniqueAppIconsEnabled() {
                    return uniqueAppIconsEnabled;
                }

                public void setUniqueAppIconsEnabled(boolean uniqueAppIconsEnabled) {
                    this.uniqueAppIconsEnabled = uniqueAppIconsEnabled;
                    assigned.add("uniqueAppIconsEnabled");
                }

                @Override
                public boolean isUniqueAppIconsEnabledSet() {
                    return assigned.contains("uniqueAppIconsEnabled");
                }

                @Override
                public String getEnabled() {
                    return enabled;
                }

                public void setEnabled(String enabled) {
                    this.enabled = enabled;
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public List<String> getMutedApps() {
                    return mutedApps;
                }

                public void setMutedApps(List<String> mutedApps) {
                    this.mutedApps = mutedApps;
                    assigned.add("mutedApps");
                }

                @Override
                public List<String> getParamsFromDlToSendInAnalytic() {
                    return paramsFromDlToSendInAnalytic;
                }

                public void setParamsFromDlToSendInAnalytic(List<String> paramsFromDlToSendInAnalytic) {
                    this.paramsFromDlToSendInAnalytic = paramsFromDlToSendInAnalytic;
                    assigned.add("paramsFromDlToSendInAnalytic");
                }

                @Override
                public List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings> getTagSettings() {
                    return tagSettings;
                }

                public void setTagSettings(List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings> tagSettings) {
                    this.tagSettings = tagSettings;
                    assigned.add("tagSettings");
                }

                @Override
                public String getAppsFilter() {
                    return appsFilter;
                }

                public void setAppsFilter(String appsFilter) {
                    this.appsFilter = appsFilter;
                    assigned.add("appsFilter");
                }

                public static class ExperimentImpl implements DTOConfiguration.Config.Portal.Notifications.Experiment {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String appId = "";
                    private String experimentId = "";
                    private String experimentChannelName = "";
                    private String importance = "importance_min";
                    private boolean soundEnabled;
                    private boolean vibrationEnabled;

                    @Override
                    public String getAppId() {
                        return appId;
                    }

                    public void setAppId(String appId) {
                        this.appId = appId;
                        assigned.add("appId");
                    }

                    @Override
                    public boolean isAppIdSet() {
                        return assigned.contains("appId");
                    }

                    @Override
                    public String getExperimentId() {
                        return experimentId;
                    }

                    public void setExperimentId(String experimentId) {
                        this.experimentId = experimentId;
                        assigned.add("experimentId");
                    }

                    @Override
                    public boolean isExperimentIdSet() {
                        return assigned.contains("experimentId");
                    }

                    @Override
                    public String getExperimentChannelName() {
                        return experimentChannelName;
                    }

                    public void setExperimentChannelName(String experimentChannelName) {
                        this.experimentChannelName = experimentChannelName;
                        assigned.add("experimentChannelName");
                    }

                    @Override
                    public boolean isExperimentChannelNameSet() {
                        return assigned.contains("experimentChannelName");
                    }

                    @Override
                    public String getImportance() {
                        return importance;
                    }

                    public void setImportance(String importance) {
                        this.importance = importance;
                        assigned.add("importance");
                    }

                    @Override
                    public boolean isImportanceSet() {
                        return assigned.contains("importance");
                    }

                    @Override
                    public boolean isSoundEnabled() {
                        return soundEnabled;
                    }

                    public void setSoundEnabled(boolean soundEnabled) {
                        this.soundEnabled = soundEnabled;
                        assigned.add("soundEnabled");
                    }

                    @Override
                    public boolean isSoundEnabledSet() {
                        return assigned.contains("soundEnabled");
                    }

                    @Override
                    public boolean isVibrationEnabled() {
                        return vibrationEnabled;
                    }

                    public void setVibrationEnabled(boolean vibrationEnabled) {
                        this.vibrationEnabled = vibrationEnabled;
                        assigned.add("vibrationEnabled");
                    }

                    @Override
                    public boolean isVibrationEnabledSet() {
                        return assigned.contains("vibrationEnabled");
                    }
                }

                public static class PortalAppsTagSettingsImpl implements DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String appId = "";
                    private List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags> tags = new java.util.ArrayList<>();

                    @Override
                    public String getAppId() {
                        return appId;
                    }

                    public void setAppId(String appId) {
                        this.appId = appId;
                        assigned.add("appId");
                    }

                    @Override
                    public List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags> getTags() {
                        return tags;
                    }

                    public void setTags(List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags> tags) {
                        this.tags = tags;
                        assigned.add("tags");
                    }

                    public static class PortalAppTagsImpl implements DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags {
                        // Names of the values the JSON gave; the others keep the defaults below.
                        private final Set<String> assigned = new HashSet<>();
                        private int tagId;
                        private String tagName = "";

                        @Override
                        public int getTagId() {
                            return tagId;
                        }

                        public void setTagId(int tagId) {
                            this.tagId = tagId;
                            assigned.add("tagId");
                        }

                        @Override
                        public String getTagName() {
                            return tagName;
                        }

                        public void setTagName(String tagName) {
                            this.tagName = tagName;
                            assigned.add("tagName");
                        }
                    }
                }
            }
        }

        public static class PromoImpl implements DTOConfiguration.Config.Promo {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private List<DTOConfiguration.Config.Promo.CommonRulesBase> commonRules = new java.util.ArrayList<>();
            private List<DTOConfiguration.Config.Promo.PromoPlate> plates = new java.util.ArrayList<>();

            @Override
            public List<DTOConfiguration.Config.Promo.CommonRulesBase> getCommonRules() {
                return commonRules;
            }

            public void setCommonRules(List<DTOConfiguration.Config.Promo.CommonRulesBase> commonRules) {
                this.commonRules = commonRules;
                assigned.add("commonRules");
            }

            @Override
            public List<DTOConfiguration.Config.Promo.PromoPlate> getPlates() {
                return plates;
            }

            public void setPlates(List<DTOConfiguration.Config.Promo.PromoPlate> plates) {
                this.plates = plates;
                assigned.add("plates");
            }

            public static class CommonRulesCalendarRangeImpl implements DTOConfiguration.Config.Promo.CommonRulesCalendarRange {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("startDate");
                }

                @Override
                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                    assigned.add("endDate");
                }

                @Override
                public String getFrom() {
                    return from;
                }

                public void setFrom(String from) {
                    this.from = from;
                    assigned.add("from");
                }

                @Override
                public String getTo() {
                    return to;
                }

                public void setTo(String to) {
                    this.to = to;
                    assigned.add("to");
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitCalendarRange(this);
                }
            }

            public static class CommonRulesConditionImpl implements DTOConfiguration.Config.Promo.CommonRulesCondition {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> conditions = new java.util.ArrayList<>();

                @Override
                public List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> getConditions() {
                    return conditions;
                }

                public void setConditions(List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> conditions) {
                    this.conditions = conditions;
                    assigned.add("conditions");
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitCondition(this);
                }

                public static class CommonRulesConditionsImpl implements DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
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
                        assigned.add("name");
                    }

                    @Override
                    public String getOperator() {
                        return operator;
                    }

                    public void setOperator(String operator) {
                        this.operator = operator;
                        assigned.add("operator");
                    }

                    @Override
                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                        assigned.add("value");
                    }

                    @Override
                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                        assigned.add("key");
                    }
                }
            }

            public static class CommonRulesCounterImpl implements DTOConfiguration.Config.Promo.CommonRulesCounter {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String event = "launch";
                private String period = "";
                private int min;
                private int max;

                @Override
                public String getEvent() {
                    return event;
                }

                public void setEvent(String event) {
                    this.event = event;
                    assigned.add("event");
                }

                @Override
                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                    assigned.add("period");
                }

                @Override
                public int getMin() {
                    return min;
                }

                public void setMin(int min) {
                    this.min = min;
                    assigned.add("min");
                }

                @Override
                public int getMax() {
                    return max;
                }

                public void setMax(int max) {
                    this.max = max;
                    assigned.add("max");
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitCounter(this);
                }
            }

            public static class CommonRulesDaySequenceImpl implements DTOConfiguration.Config.Promo.CommonRulesDaySequence {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("begin");
                }

                @Override
                public int getStep() {
                    return step;
                }

                public void setStep(int step) {
                    this.step = step;
                    assigned.add("step");
                }

                @Override
                public int getEnd() {
                    return end;
                }

                public void setEnd(int end) {
                    this.end = end;
                    assigned.add("end");
                }

                @Override
                public List<String> getDays() {
                    return days;
                }

                public void setDays(List<String> days) {
                    this.days = days;
                    assigned.add("days");
                }

                @Override
                public int getMax() {
                    return max;
                }

                public void setMax(int max) {
                    this.max = max;
                    assigned.add("max");
                }

                @Override
                public int getMin() {
                    return min;
                }

                public void setMin(int min) {
                    this.min = min;
                    assigned.add("min");
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitDaySequence(this);
                }
            }

            public static class CommonRulesExpressionImpl implements DTOConfiguration.Config.Promo.CommonRulesExpression {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String value = "";

                @Override
                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                    assigned.add("value");
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitExpression(this);
                }
            }

            public static class CommonRulesHelperImpl implements DTOConfiguration.Config.Promo.CommonRulesHelper {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("index");
                }

                @Override
                public int getEndValue() {
                    return endValue;
                }

                public void setEndValue(int endValue) {
                    this.endValue = endValue;
                    assigned.add("endValue");
                }

                @Override
                public int getStartValue() {
                    return startValue;
                }

                public void setStartValue(int startValue) {
                    this.startValue = startValue;
                    assigned.add("startValue");
                }

                @Override
                public int getMin() {
                    return min;
                }

                public void setMin(int min) {
                    this.min = min;
                    assigned.add("min");
                }

                @Override
                public Integer getDelay() {
                    return delay;
                }

                public void setDelay(Integer delay) {
                    this.delay = delay;
                    assigned.add("delay");
                }
                
                @Override
                public <T> T accept(DTOConfiguration.Config.Promo.CommonRulesBase.Visitor<T> visitor) {
                    return visitor.visitHelper(this);
                }
            }

            public static class PromoPlateImpl implements DTOConfiguration.Config.Promo.PromoPlate {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String id = "";
                private String title = "";
                private String type = "rate_app";
                private List<DTOConfiguration.Config.Promo.PromoPlate.RulesBase> rules = new java.util.ArrayList<>();
                private String theme = "light";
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
                    assigned.add("id");
                }

                @Override
                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                    assigned.add("title");
                }

                @Override
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                    assigned.add("type");
                }

                @Override
                public List<DTOConfiguration.Config.Promo.PromoPlate.RulesBase> getRules() {
                    return rules;
                }

                public void setRules(List<DTOConfiguration.Config.Promo.PromoPlate.RulesBase> rules) {
                    this.rules = rules;
                    assigned.add("rules");
                }

                @Override
                public String getTheme() {
                    return theme;
                }

                public void setTheme(String theme) {
                    this.theme = theme;
                    assigned.add("theme");
                }

                @Override
                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                    assigned.add("image");
                }

                @Override
                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                    assigned.add("avatar");
                }

                @Override
                public String getBackgroundImage() {
                    return backgroundImage;
                }

                public void setBackgroundImage(String backgroundImage) {
                    this.backgroundImage = backgroundImage;
                    assigned.add("backgroundImage");
                }

                @Override
                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
                    assigned.add("backgroundColor");
                }

                @Override
                public String getHeader() {
                    return header;
                }

                public void setHeader(String header) {
                    this.header = header;
                    assigned.add("header");
                }

                @Override
                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                    assigned.add("text");
                }

                @Override
                public String getTextAccent() {
                    return textAccent;
                }

                public void setTextAccent(String textAccent) {
                    this.textAccent = textAccent;
                    assigned.add("textAccent");
                }

                @Override
                public DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton getPrimaryButton() {
                    return primaryButton;
                }

                public void setPrimaryButton(DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton primaryButton) {
                    this.primaryButton = primaryButton;
                    assigned.add("primaryButton");
                }

                @Override
                public DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton getSecondaryButton() {
                    return secondaryButton;
                }

                public void setSecondaryButton(DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton secondaryButton) {
                    this.secondaryButton = secondaryButton;
                    assigned.add("secondaryButton");
                }

                @Override
                public DTOConfiguration.Config.Promo.PromoPlate.CloseButton getCloseButton() {
                    return closeButton;
                }

                public void setCloseButton(DTOConfiguration.Config.Promo.PromoPlate.CloseButton closeButton) {
                    this.closeButton = closeButton;
                    assigned.add("closeButton");
                }

                @Override
                public List<DTOConfiguration.Config.Promo.PromoPlate.Statistics> getStatistics() {
                    return statistics;
                }

                public void setStatistics(List<DTOConfiguration.Config.Promo.PromoPlate.Statistics> statistics) {
                    this.statistics = statistics;
                    assigned.add("statistics");
                }

                @Override
                public String getAnalyticsId() {
                    return analyticsId;
                }

                public void setAnalyticsId(String analyticsId) {
                    this.analyticsId = analyticsId;
                    assigned.add("analyticsId");
                }

                public static class CloseButtonImpl implements DTOConfiguration.Config.Promo.PromoPlate.CloseButton {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload payload = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl();

                    @Override
                    public DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload getPayload() {
                        return payload;
                    }

                    public void setPayload(DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload payload) {
                        this.payload = payload;
                        assigned.add("payload");
                    }

                    public static class ClosePayloadImpl implements DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload {
                        // Names of the values the JSON gave; the others keep the defaults below.
                        private final Set<String> assigned = new HashSet<>();
                        private String action = "mark_all_as_read";
                        private DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonLink link = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl.ClosePlateButtonLinkImpl();
                        private DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonIntent intent = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl.ClosePlateButtonIntentImpl();

                        @Override
                        public String getAction() {
                            return action;
                        }

                        public void setAction(String action) {
                            this.action = action;
                            assigned.add("action");
                        }

                        @Override
                        public DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonLink getLink() {
                            return link;
                        }

                        public void setLink(DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonLink link) {
                            this.link = link;
                            assigned.add("link");
                        }

                        @Override
                        public DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonIntent getIntent() {
                            return intent;
                        }

                        public void setIntent(DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonIntent intent) {
                            this.intent = intent;
                            assigned.add("intent");
                        }

                        public static class ClosePlateButtonIntentImpl implements DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonIntent {
                            // Names of the values the JSON gave; the others keep the defaults below.
                            private final Set<String> assigned = new HashSet<>();
                            private String action = "mark_all_as_read";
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
                                assigned.add("action");
                            }

                            @Override
                            public String getUri() {
                                return uri;
                            }

                            public void setUri(String uri) {
                                this.uri = uri;
                                assigned.add("uri");
                            }

                            @Override
                            public String getData() {
                                return data;
                            }

                            public void setData(String data) {
                                this.data = data;
                                assigned.add("data");
                            }

                            @Override
                            public String getMimeType() {
                                return mimeType;
                            }

                            public void setMimeType(String mimeType) {
                                this.mimeType = mimeType;
                                assigned.add("mimeType");
                            }

                            @Override
                            public String getCategory() {
                                return category;
                            }

                            public void setCategory(String category) {
                                this.category = category;
                                assigned.add("category");
                            }

                            @Override
                            public String getPackageName() {
                                return packageName;
                            }

                            public void setPackageName(String packageName) {
                                this.packageName = packageName;
                                assigned.add("packageName");
                            }

                            @Override
                            public List<Map<String,String>> getExtras() {
                                return extras;
                            }

                            public void setExtras(List<Map<String,String>> extras) {
                                this.extras = extras;
                                assigned.add("extras");
                            }

                            @Override
                            public String getComponentClassName() {
                                return componentClassName;
                            }

                            public void setComponentClassName(String componentClassName) {
                                this.componentClassName = componentClassName;
                                assigned.add("componentClassName");
                            }
                        }

                        public static class ClosePlateButtonLinkImpl implements DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonLink {
                            // Names of the values the JSON gave; the others keep the defaults below.
                            private final Set<String> assigned = new HashSet<>();
                            private String url = "";
                            private boolean appendGet;

                            @Override
                            public String getUrl() {
                                return url;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                                assigned.add("url");
                            }

                            @Override
                            public boolean getAppendGet() {
                                return appendGet;
                            }

                            public void setAppendGet(boolean appendGet) {
                                this.appendGet = appendGet;
                                assigned.add("appendGet");
                            }
                        }
                    }
                }

                public static class PrimaryPlateButtonImpl implements DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String title = "";
                    private String color = "";
                    private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload payload = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl();

                    @Override
                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                        assigned.add("title");
                    }

                    @Override
                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                        assigned.add("color");
                    }

                    @Override
                    public DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload getPayload() {
                        return payload;
                    }

                    public void setPayload(DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload payload) {
                        this.payload = payload;
                        assigned.add("payload");
                    }

                    public static class PrimaryPayloadImpl implements DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload {
                        // Names of the values the JSON gave; the others keep the defaults below.
                        private final Set<String> assigned = new HashSet<>();
                        private String action = "";
                        private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink link = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl.PrimaryPlateButtonLinkImpl();
                        private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonIntent intent = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl.PrimaryPlateButtonIntentImpl();

                        @Override
                        public String getAction() {
                            return action;
                        }

                        public void setAction(String action) {
                            this.action = action;
                            assigned.add("action");
                        }

                        @Override
                        public DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink getLink() {
                            return link;
                        }

                        public void setLink(DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink link) {
                            this.link = link;
                            assigned.add("link");
                        }

                        @Override
                        public DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonIntent getIntent() {
                            return intent;
                        }

                        public void setIntent(DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonIntent intent) {
                            this.intent = intent;
                            assigned.add("intent");
                        }

                        public static class PrimaryPlateButtonIntentImpl implements DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonIntent {
                            // Names of the values the JSON gave; the others keep the defaults below.
                            private final Set<String> assigned = new HashSet<>();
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
                                assigned.add("action");
                            }

                            @Override
                            public String getUri() {
                                return uri;
                            }

                            public void setUri(String uri) {
                                this.uri = uri;
                                assigned.add("uri");
                            }

                            @Override
                            public String getCategory() {
                                return category;
                            }

                            public void setCategory(String category) {
                                this.category = category;
                                assigned.add("category");
                            }

                            @Override
                            public String getMimeType() {
                                return mimeType;
                            }

                            public void setMimeType(String mimeType) {
                                this.mimeType = mimeType;
                                assigned.add("mimeType");
                            }

                            @Override
                            public String getClassName() {
                                return className;
                            }

                            public void setClassName(String className) {
                                this.className = className;
                                assigned.add("className");
                            }

                            @Override
                            public String getPackageName() {
                                return packageName;
                            }

                            public void setPackageName(String packageName) {
                                this.packageName = packageName;
                                assigned.add("packageName");
                            }

                            @Override
                            public List<Map<String,String>> getExtras() {
                                return extras;
                            }

                            public void setExtras(List<Map<String,String>> extras) {
                                this.extras = extras;
                                assigned.add("extras");
                            }

                            @Override
                            public String getComponentClassName() {
                                return componentClassName;
                            }

                            public void setComponentClassName(String componentClassName) {
                                this.componentClassName = componentClassName;
                                assigned.add("componentClassName");
                            }
                        }

                        public static class PrimaryPlateButtonLinkImpl implements DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink {
                            // Names of the values the JSON gave; the others keep the defaults below.
                            private final Set<String> assigned = new HashSet<>();
                            private String url = "";
                            private boolean appendGet;

                            @Override
                            public String getUrl() {
                                return url;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                                assigned.add("url");
                            }

                            @Override
                            public boolean getAppendGet() {
                                return appendGet;
                            }

                            public void setAppendGet(boolean appendGet) {
                                this.appendGet = appendGet;
                                assigned.add("appendGet");
                            }
                        }
                    }
                }

                public static class RulesCalendarRangeImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesCalendarRange {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String from = "";
                    private String to = "";

                    @Override
                    public String getFrom() {
                        return from;
                    }

                    public void setFrom(String from) {
                        this.from = from;
                        assigned.add("from");
                    }

                    @Override
                    public String getTo() {
                        return to;
                    }

                    public void setTo(String to) {
                        this.to = to;
                        assigned.add("to");
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitCalendarRange(this);
                    }
                }

                public static class RulesConditionImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesCondition {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> conditions = new java.util.ArrayList<>();

                    @Override
                    public List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> getConditions() {
                        return conditions;
                    }

                    public void setConditions(List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> conditions) {
                        this.conditions = conditions;
                        assigned.add("conditions");
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitCondition(this);
                    }

                    public static class RulesConditionsImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions {
                        // Names of the values the JSON gave; the others keep the defaults below.
                        private final Set<String> assigned = new HashSet<>();
                        private String key = "";
                        private String operator = "";
                        private String value = "";

                        @Override
                        public String getKey() {
                            return key;
                        }

                        public void setKey(String key) {
                            this.key = key;
                            assigned.add("key");
                        }

                        @Override
                        public String getOperator() {
                            return operator;
                        }

                        public void setOperator(String operator) {
                            this.operator = operator;
                            assigned.add("operator");
                        }

                        @Override
                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                            assigned.add("value");
                        }
                    }
                }

                public static class RulesCounterImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesCounter {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String event = "launch";
                    private String period = "";
                    private int min;
                    private int max;

                    @Override
                    public String getEvent() {
                        return event;
                    }

                    public void setEvent(String event) {
                        this.event = event;
                        assigned.add("event");
                    }

                    @Override
                    public String getPeriod() {
                        return period;
                    }

                    public void setPeriod(String period) {
                        this.period = period;
                        assigned.add("period");
                    }

                    @Override
                    public int getMin() {
                        return min;
                    }

                    public void setMin(int min) {
                        this.min = min;
                        assigned.add("min");
                    }

                    @Override
                    public int getMax() {
                        return max;
                    }

                    public void setMax(int max) {
                        this.max = max;
                        assigned.add("max");
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitCounter(this);
                    }
                }

                public static class RulesDaySequenceImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesDaySequence {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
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
                        assigned.add("days");
                    }

                    @Override
                    public int getStartDay() {
                        return startDay;
                    }

                    public void setStartDay(int startDay) {
                        this.startDay = startDay;
                        assigned.add("startDay");
                    }

                    @Override
                    public int getEndDay() {
                        return endDay;
                    }

                    public void setEndDay(int endDay) {
                        this.endDay = endDay;
                        assigned.add("endDay");
                    }

                    @Override
                    public int getMax() {
                        return max;
                    }

                    public void setMax(int max) {
                        this.max = max;
                        assigned.add("max");
                    }

                    @Override
                    public int getMin() {
                        return min;
                    }

                    public void setMin(int min) {
                        this.min = min;
                        assigned.add("min");
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitDaySequence(this);
                    }
                }

                public static class RulesExpressionImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesExpression {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String value = "";

                    @Override
                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                        assigned.add("value");
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitExpression(this);
                    }
                }

                public static class RulesHelperImpl implements DTOConfiguration.Config.Promo.PromoPlate.RulesHelper {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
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
                        assigned.add("index");
                    }

                    @Override
                    public int getEndIndex() {
                        return endIndex;
                    }

                    public void setEndIndex(int endIndex) {
                        this.endIndex = endIndex;
                        assigned.add("endIndex");
                    }

                    @Override
                    public int getStartIndex() {
                        return startIndex;
                    }

                    public void setStartIndex(int startIndex) {
                        this.startIndex = startIndex;
                        assigned.add("startIndex");
                    }

                    @Override
                    public int getMin() {
                        return min;
                    }

                    public void setMin(int min) {
                        this.min = min;
                        assigned.add("min");
                    }

                    @Override
                    public Integer getDelay() {
                        return delay;
                    }

                    public void setDelay(Integer delay) {
                        this.delay = delay;
                        assigned.add("delay");
                    }
                    
                    @Override
                    public <T> T accept(DTOConfiguration.Config.Promo.PromoPlate.RulesBase.Visitor<T> visitor) {
                        return visitor.visitHelper(this);
                    }
                }

                public static class SecondaryPlateButtonImpl implements DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String title = "";
                    private String color = "";
                    private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload payload = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl();

                    @Override
                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                        assigned.add("title");
                    }

                    @Override
                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                        assigned.add("color");
                    }

                    @Override
                    public DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload getPayload() {
                        return payload;
                    }

                    public void setPayload(DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload payload) {
                        this.payload = payload;
                        assigned.add("payload");
                    }

                    public static class SecondaryPayloadImpl implements DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload {
                        // Names of the values the JSON gave; the others keep the defaults below.
                        private final Set<String> assigned = new HashSet<>();
                        private String action = "";
                        private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink link = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl.SecondaryPlateButtonLinkImpl();
                        private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonIntent intent = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl.SecondaryPlateButtonIntentImpl();

                        @Override
                        public String getAction() {
                            return action;
                        }

                        public void setAction(String action) {
                            this.action = action;
                            assigned.add("action");
                        }

                        @Override
                        public DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink getLink() {
                            return link;
                        }

                        public void setLink(DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink link) {
                            this.link = link;
                            assigned.add("link");
                        }

                        @Override
                        public DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonIntent getIntent() {
                            return intent;
                        }

                        public void setIntent(DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonIntent intent) {
                            this.intent = intent;
                            assigned.add("intent");
                        }

                        public static class SecondaryPlateButtonIntentImpl implements DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonIntent {
                            // Names of the values the JSON gave; the others keep the defaults below.
                            private final Set<String> assigned = new HashSet<>();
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
                                assigned.add("action");
                            }

                            @Override
                            public String getUri() {
                                return uri;
                            }

                            public void setUri(String uri) {
                                this.uri = uri;
                                assigned.add("uri");
                            }

                            @Override
                            public String getData() {
                                return data;
                            }

                            public void setData(String data) {
                                this.data = data;
                                assigned.add("data");
                            }

                            @Override
                            public String getMimeType() {
                                return mimeType;
                            }

                            public void setMimeType(String mimeType) {
                                this.mimeType = mimeType;
                                assigned.add("mimeType");
                            }

                            @Override
                            public String getCategory() {
                                return category;
                            }

                            public void setCategory(String category) {
                                this.category = category;
                                assigned.add("category");
                            }

                            @Override
                            public String getPackageName() {
                                return packageName;
                            }

                            public void setPackageName(String packageName) {
                                this.packageName = packageName;
                                assigned.add("packageName");
                            }

                            @Override
                            public List<Map<String,String>> getExtras() {
                                return extras;
                            }

                            public void setExtras(List<Map<String,String>> extras) {
                                this.extras = extras;
                                assigned.add("extras");
                            }

                            @Override
                            public String getComponentClassName() {
                                return componentClassName;
                            }

                            public void setComponentClassName(String componentClassName) {
                                this.componentClassName = componentClassName;
                                assigned.add("componentClassName");
                            }
                        }

                        public static class SecondaryPlateButtonLinkImpl implements DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink {
                            // Names of the values the JSON gave; the others keep the defaults below.
                            private final Set<String> assigned = new HashSet<>();
                            private String url = "";
                            private boolean appendGet;

                            @Override
                            public String getUrl() {
                                return url;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                                assigned.add("url");
                            }

                            @Override
                            public boolean getAppendGet() {
                                return appendGet;
                            }

                            public void setAppendGet(boolean appendGet) {
                                this.appendGet = appendGet;
                                assigned.add("appendGet");
                            }
                        }
                    }
                }

                public static class StatisticsImpl implements DTOConfiguration.Config.Promo.PromoPlate.Statistics {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String url = "";
                    private String type = "";

                    @Override
                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                        assigned.add("url");
                    }

                    @Override
                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                        assigned.add("type");
                    }
                }
            }
        }

        public static class PromoFeatureConfigImpl implements DTOConfiguration.Config.PromoFeatureConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String name = "";
            private String location = "mailview_fragment";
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
                assigned.add("name");
            }

            @Override
            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
                assigned.add("location");
            }

            @Override
            public String getPromotedViewId() {
                return promotedViewId;
            }

            public void setPromotedViewId(String promotedViewId) {
                this.promotedViewId = promotedViewId;
                assigned.add("promotedViewId");
            }

            @Override
            public String getPromoTextDynamicStringKey() {
                return promoTextDynamicStringKey;
            }

            public void setPromoTextDynamicStringKey(String promoTextDynamicStringKey) {
                this.promoTextDynamicStringKey = promoTextDynamicStringKey;
                assigned.add("promoTextDynamicStringKey");
            }

            @Override
            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
                assigned.add("iconUrl");
            }

            @Override
            public boolean isArrowEnabled() {
                return arrowEnabled;
            }

            public void setArrowEnabled(boolean arrowEnabled) {
                this.arrowEnabled = arrowEnabled;
                assigned.add("arrowEnabled");
            }

            @Override
            public List<DTOConfiguration.Config.PromoFeatureConfig.PromoFeatureConditions> getConditions() {
                return conditions;
            }

            public void setConditions(List<DTOConfiguration.Config.PromoFeatureConfig.PromoFeatureConditions> conditions) {
                this.conditions = conditions;
                assigned.add("conditions");
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            public static class PromoFeatureConditionsImpl implements DTOConfiguration.Config.PromoFeatureConfig.PromoFeatureConditions {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("variable");
                }

                @Override
                public String getClause() {
                    return clause;
                }

                public void setClause(String clause) {
                    this.clause = clause;
                    assigned.add("clause");
                }

                @Override
                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                    assigned.add("value");
                }

                @Override
                public String getOperation() {
                    return operation;
                }

                public void setOperation(String operation) {
                    this.operation = operation;
                    assigned.add("operation");
                }
            }
        }

        public static class PulseImpl implements DTOConfiguration.Config.Pulse {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean defaultUrlParamDisabled;

            @Override
            public boolean isDefaultUrlParamDisabled() {
                return defaultUrlParamDisabled;
            }

            private String uaSuffix = "";
            private int newsLimit;
            private List<DTOConfiguration.Config.Pulse.UrlParam> urlParam = new java.util.ArrayList<>();
            private boolean alphaEnabled;
            private long feedTtl;
            private boolean adsEnabled;
            private int plateProviderItemsCount;
            private boolean olympiadInformerEnabled;
            private String olympiadInformerUrl = "";
            private boolean subscriptionSettingsEnabled;
            private String informerUrl = "";

            @Override
            public String getUaSuffix() {
                return uaSuffix;
            }

            public void setUaSuffix(String uaSuffix) {
                this.uaSuffix = uaSuffix;
                assigned.add("uaSuffix");
            }

            @Override
            public boolean isUaSuffixSet() {
                return assigned.contains("uaSuffix");
            }

            @Override
            public int getNewsLimit() {
                return newsLimit;
            }

            public void setNewsLimit(int newsLimit) {
                this.newsLimit = newsLimit;
                assigned.add("newsLimit");
            }

            @Override
            public boolean isNewsLimitSet() {
                return assigned.contains("newsLimit");
            }

            @Override
            public List<DTOConfiguration.Config.Pulse.UrlParam> getUrlParam() {
                return urlParam;
            }

            public void setUrlParam(List<DTOConfiguration.Config.Pulse.UrlParam> urlParam) {
                this.urlParam = urlParam;
                assigned.add("urlParam");
            }

            @Override
            public boolean isAlphaEnabled() {
                return alphaEnabled;
            }

            public void setAlphaEnabled(boolean alphaEnabled) {
                this.alphaEnabled = alphaEnabled;
                assigned.add("alphaEnabled");
            }

            @Override
            public boolean isAlphaEnabledSet() {
                return assigned.contains("alphaEnabled");
            }

            @Override
            public long getFeedTtl() {
                return feedTtl;
            }

            public void setFeedTtl(long feedTtl) {
                this.feedTtl = feedTtl;
                assigned.add("feedTtl");
            }

            @Override
            public boolean isFeedTtlSet() {
                return assigned.contains("feedTtl");
            }

            @Override
            public boolean isAdsEnabled() {
                return adsEnabled;
            }

            public void setAdsEnabled(boolean adsEnabled) {
                this.adsEnabled = adsEnabled;
                assigned.add("adsEnabled");
            }

            @Override
            public boolean isAdsEnabledSet() {
                return assigned.contains("adsEnabled");
            }

            @Override
            public int getPlateProviderItemsCount() {
                return plateProviderItemsCount;
            }

            public void setPlateProviderItemsCount(int plateProviderItemsCount) {
                this.plateProviderItemsCount = plateProviderItemsCount;
                assigned.add("plateProviderItemsCount");
            }

            @Override
            public boolean isPlateProviderItemsCountSet() {
                return assigned.contains("plateProviderItemsCount");
            }

            @Override
            public boolean isOlympiadInformerEnabled() {
                return olympiadInformerEnabled;
            }

            public void setOlympiadInformerEnabled(boolean olympiadInformerEnabled) {
                this.olympiadInformerEnabled = olympiadInformerEnabled;
                assigned.add("olympiadInformerEnabled");
            }

            @Override
            public boolean isOlympiadInformerEnabledSet() {
                return assigned.contains("olympiadInformerEnabled");
            }

            @Override
            public String getOlympiadInformerUrl() {
                return olympiadInformerUrl;
            }

            public void setOlympiadInformerUrl(String olympiadInformerUrl) {
                this.olympiadInformerUrl = olympiadInformerUrl;
                assigned.add("olympiadInformerUrl");
            }

            @Override
            public boolean isOlympiadInformerUrlSet() {
                return assigned.contains("olympiadInformerUrl");
            }

            @Override
            public boolean isSubscriptionSettingsEnabled() {
                return subscriptionSettingsEnabled;
            }

            public void setSubscriptionSettingsEnabled(boolean subscriptionSettingsEnabled) {
                this.subscriptionSettingsEnabled = subscriptionSettingsEnabled;
                assigned.add("subscriptionSettingsEnabled");
            }

            @Override
            public boolean isSubscriptionSettingsEnabledSet() {
                return assigned.contains("subscriptionSettingsEnabled");
            }

            @Override
            public String getInformerUrl() {
                return informerUrl;
            }

            public void setInformerUrl(String informerUrl) {
                this.informerUrl = informerUrl;
                assigned.add("informerUrl");
            }

            public static class UrlParamImpl implements DTOConfiguration.Config.Pulse.UrlParam {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String key = "";
                private String value = "";
                private String type = "";

                @Override
                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                    assigned.add("key");
                }

                @Override
                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                    assigned.add("value");
                }

                @Override
                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                    assigned.add("type");
                }
            }
        }

        public static class PushCategoryMapImpl implements DTOConfiguration.Config.PushCategoryMap {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private String category = "";
            private List<Integer> ids = new java.util.ArrayList<>();

            @Override
            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
                assigned.add("category");
            }

            @Override
            public List<Integer> getIds() {
                return ids;
            }

            public void setIds(List<Integer> ids) {
                this.ids = ids;
                assigned.add("ids");
            }
        }

        public static class PushPromoConfigImpl implements DTOConfiguration.Config.PushPromoConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean plateEnabled;
            private int daysDelayIfNotEnabledPush;

            @Override
            public boolean isPlateEnabled() {
                return plateEnabled;
            }

            public void setPlateEnabled(boolean plateEnabled) {
                this.plateEnabled = plateEnabled;
                assigned.add("plateEnabled");
            }

            @Override
            public boolean isPlateEnabledSet() {
                return assigned.contains("plateEnabled");
            }

            @Override
            public int getDaysDelayIfNotEnabledPush() {
                return daysDelayIfNotEnabledPush;
            }

            public void setDaysDelayIfNotEnabledPush(int daysDelayIfNotEnabledPush) {
                this.daysDelayIfNotEnabledPush = daysDelayIfNotEnabledPush;
                assigned.add("daysDelayIfNotEnabledPush");
            }

            @Override
            public boolean isDaysDelayIfNotEnabledPushSet() {
                return assigned.contains("daysDelayIfNotEnabledPush");
            }
        }

        public static class PushTypesImpl implements DTOConfiguration.Config.PushTypes {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("type");
            }

            @Override
            public List<String> getCategories() {
                return categories;
            }

            public void setCategories(List<String> categories) {
                this.categories = categories;
                assigned.add("categories");
            }

            @Override
            public List<String> getButtons() {
                return buttons;
            }

            public void setButtons(List<String> buttons) {
                this.buttons = buttons;
                assigned.add("buttons");
            }

            @Override
            public List<String> getButtonsForWear() {
                return buttonsForWear;
            }

            public void setButtonsForWear(List<String> buttonsForWear) {
                this.buttonsForWear = buttonsForWear;
                assigned.add("buttonsForWear");
            }
        }

        public static class QrAuthImpl implements DTOConfiguration.Config.QrAuth {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("webAuthEnabled");
            }

            @Override
            public boolean isWebAuthEnabledSet() {
                return assigned.contains("webAuthEnabled");
            }

            @Override
            public boolean isShowConfirmWarning() {
                return showConfirmWarning;
            }

            public void setShowConfirmWarning(boolean showConfirmWarning) {
                this.showConfirmWarning = showConfirmWarning;
                assigned.add("showConfirmWarning");
            }

            @Override
            public boolean isShowConfirmWarningSet() {
                return assigned.contains("showConfirmWarning");
            }

            @Override
            public boolean isShowDomainWarning() {
                return showDomainWarning;
            }

            public void setShowDomainWarning(boolean showDomainWarning) {
                this.showDomainWarning = showDomainWarning;
                assigned.add("showDomainWarning");
            }

            @Override
            public boolean isShowDomainWarningSet() {
                return assigned.contains("showDomainWarning");
            }

            @Override
            public String getHelpNoAccount() {
                return helpNoAccount;
            }

            public void setHelpNoAccount(String helpNoAccount) {
                this.helpNoAccount = helpNoAccount;
                assigned.add("helpNoAccount");
            }

            @Override
            public boolean isHelpNoAccountSet() {
                return assigned.contains("helpNoAccount");
            }
        }

        public static class QuickActionSwipeRightImpl implements DTOConfiguration.Config.QuickActionSwipeRight {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private boolean vibrate;
            private String defaultAction = "none";
            private boolean enabledForCustomArchiveFolders;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public boolean isVibrate() {
                return vibrate;
            }

            public void setVibrate(boolean vibrate) {
                this.vibrate = vibrate;
                assigned.add("vibrate");
            }

            @Override
            public boolean isVibrateSet() {
                return assigned.contains("vibrate");
            }

            @Override
            public String getDefaultAction() {
                return defaultAction;
            }

            public void setDefaultAction(String defaultAction) {
                this.defaultAction = defaultAction;
                assigned.add("defaultAction");
            }

            @Override
            public boolean isDefaultActionSet() {
                return assigned.contains("defaultAction");
            }

            @Override
            public boolean isEnabledForCustomArchiveFolders() {
                return enabledForCustomArchiveFolders;
            }

            public void setEnabledForCustomArchiveFolders(boolean enabledForCustomArchiveFolders) {
                this.enabledForCustomArchiveFolders = enabledForCustomArchiveFolders;
                assigned.add("enabledForCustomArchiveFolders");
            }

            @Override
            public boolean isEnabledForCustomArchiveFoldersSet() {
                return assigned.contains("enabledForCustomArchiveFolders");
            }
        }

        public static class QuickActionsTutorialImpl implements DTOConfiguration.Config.QuickActionsTutorial {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private int startCounter;
            private String tutorialDesignName = "small_swipe_with_background";
            private String designName = "small_swipe_with_background";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public int getStartCounter() {
                return startCounter;
            }

            public void setStartCounter(int startCounter) {
                this.startCounter = startCounter;
                assigned.add("startCounter");
            }

            @Override
            public boolean isStartCounterSet() {
                return assigned.contains("startCounter");
            }

            @Override
            public String getTutorialDesignName() {
                return tutorialDesignName;
            }

            public void setTutorialDesignName(String tutorialDesignName) {
                this.tutorialDesignName = tutorialDesignName;
                assigned.add("tutorialDesignName");
            }

            @Override
            public boolean isTutorialDesignNameSet() {
                return assigned.contains("tutorialDesignName");
            }

            @Override
            public String getDesignName() {
                return designName;
            }

            public void setDesignName(String designName) {
                this.designName = designName;
                assigned.add("designName");
            }
        }

        public static class RedesignPaymentPlatesImpl implements DTOConfiguration.Config.RedesignPaymentPlates {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("enabled");
            }

            @Override
            public boolean isMapEnabled() {
                return mapEnabled;
            }

            public void setMapEnabled(boolean mapEnabled) {
                this.mapEnabled = mapEnabled;
                assigned.add("mapEnabled");
            }

            @Override
            public boolean isMapEnabledSet() {
                return assigned.contains("mapEnabled");
            }

            @Override
            public int getMapZoom() {
                return mapZoom;
            }

            public void setMapZoom(int mapZoom) {
                this.mapZoom = mapZoom;
                assigned.add("mapZoom");
            }

            @Override
            public boolean isMapZoomSet() {
                return assigned.contains("mapZoom");
            }

            @Override
            public String getMapUrl() {
                return mapUrl;
            }

            public void setMapUrl(String mapUrl) {
                this.mapUrl = mapUrl;
                assigned.add("mapUrl");
            }

            @Override
            public boolean isMapUrlSet() {
                return assigned.contains("mapUrl");
            }

            @Override
            public String getPhotos() {
                return photos;
            }

            public void setPhotos(String photos) {
                this.photos = photos;
                assigned.add("photos");
            }

            @Override
            public boolean isPhotosSet() {
                return assigned.contains("photos");
            }
        }

        public static class RegFlowImpl implements DTOConfiguration.Config.RegFlow {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean useTabs;
            private String childEulaUrl = "";

            @Override
            public boolean isUseTabs() {
                return useTabs;
            }

            public void setUseTabs(boolean useTabs) {
                this.useTabs = useTabs;
                assigned.add("useTabs");
            }

            @Override
            public boolean isUseTabsSet() {
                return assigned.contains("useTabs");
            }

            @Override
            public String getChildEulaUrl() {
                return childEulaUrl;
            }

            public void setChildEulaUrl(String childEulaUrl) {
                this.childEulaUrl = childEulaUrl;
                assigned.add("childEulaUrl");
            }

            @Override
            public boolean isChildEulaUrlSet() {
                return assigned.contains("childEulaUrl");
            }
        }

        public static class ResourcesImpl implements DTOConfiguration.Config.Resources {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean overridden;
            private List<DTOConfiguration.Config.Resources.Drawable> drawables = new java.util.ArrayList<>();
            private List<DTOConfiguration.Config.Resources.Strings> strings = new java.util.ArrayList<>();

            @Override
            public boolean isOverridden() {
                return overridden;
            }

            public void setOverridden(boolean overridden) {
                this.overridden = overridden;
                assigned.add("overridden");
            }

            @Override
            public boolean isOverriddenSet() {
                return assigned.contains("overridden");
            }

            @Override
            public List<DTOConfiguration.Config.Resources.Drawable> getDrawables() {
                return drawables;
            }

            public void setDrawables(List<DTOConfiguration.Config.Resources.Drawable> drawables) {
                this.drawables = drawables;
                assigned.add("drawables");
            }

            @Override
            public List<DTOConfiguration.Config.Resources.Strings> getStrings() {
                return strings;
            }

            public void setStrings(List<DTOConfiguration.Config.Resources.Strings> strings) {
                this.strings = strings;
                assigned.add("strings");
            }

            public static class DrawableImpl implements DTOConfiguration.Config.Resources.Drawable {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private List<DTOConfiguration.Config.Resources.Drawable.DrawableValue> values = new java.util.ArrayList<>();
                private String size = "small";

                @Override
                public List<DTOConfiguration.Config.Resources.Drawable.DrawableValue> getValues() {
                    return values;
                }

                public void setValues(List<DTOConfiguration.Config.Resources.Drawable.DrawableValue> values) {
                    this.values = values;
                    assigned.add("values");
                }

                @Override
                public String getSize() {
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                    assigned.add("size");
                }

                public static class DrawableValueImpl implements DTOConfiguration.Config.Resources.Drawable.DrawableValue {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private String key = "";
                    private String value = "";

                    @Override
                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                        assigned.add("key");
                    }

                    @Override
                    public String getValue() {
                        return value;
                    }

                    public void setValue(String value) {
                        this.value = value;
                        assigned.add("value");
                    }
                }
            }

            public static class StringsImpl implements DTOConfiguration.Config.Resources.Strings {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private List<String> locales = new java.util.ArrayList<>();
                private String orientation = "landscape";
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
                    assigned.add("locales");
                }

                @Override
                public String getOrientation() {
                    return orientation;
                }

                public void setOrientation(String orientation) {
                    this.orientation = orientation;
                    assigned.add("orientation");
                }

                @Override
                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                    assigned.add("width");
                }

                @Override
                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                    assigned.add("height");
                }

                @Override
                public Map<String,String> getValues() {
                    return values;
                }

                public void setValues(Map<String,String> values) {
                    this.values = values;
                    assigned.add("values");
                }

                @Override
                public List<String> getLanguages() {
                    return languages;
                }

                public void setLanguages(List<String> languages) {
                    this.languages = languages;
                    assigned.add("languages");
                }
            }
        }

        public static class RestoreAuthFlowConfigImpl implements DTOConfiguration.Config.RestoreAuthFlowConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private int minimumDelay;
            private List<Integer> timePoints = new java.util.ArrayList<>();
            private boolean forceServiceChooser;
            private int maxShowLimit;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public int getMinimumDelay() {
                return minimumDelay;
            }

            public void setMinimumDelay(int minimumDelay) {
                this.minimumDelay = minimumDelay;
                assigned.add("minimumDelay");
            }

            @Override
            public boolean isMinimumDelaySet() {
                return assigned.contains("minimumDelay");
            }

            @Override
            public List<Integer> getTimePoints() {
                return timePoints;
            }

            public void setTimePoints(List<Integer> timePoints) {
                this.timePoints = timePoints;
                assigned.add("timePoints");
            }

            @Override
            public boolean isForceServiceChooser() {
                return forceServiceChooser;
            }

            public void setForceServiceChooser(boolean forceServiceChooser) {
                this.forceServiceChooser = forceServiceChooser;
                assigned.add("forceServiceChooser");
            }

            @Override
            public boolean isForceServiceChooserSet() {
                return assigned.contains("forceServiceChooser");
            }

            @Override
            public int getMaxShowLimit() {
                return maxShowLimit;
            }

            public void setMaxShowLimit(int maxShowLimit) {
                this.maxShowLimit = maxShowLimit;
                assigned.add("maxShowLimit");
            }

            @Override
            public boolean isMaxShowLimitSet() {
                return assigned.contains("maxShowLimit");
            }
        }

        public static class RustoreSdkImpl implements DTOConfiguration.Config.RustoreSdk {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean initPushSdk;
            private boolean initPushSdkForAllApps;
            private String pushProjectId = "";
            private boolean pushAnalyticsEnabled;
            private DTOConfiguration.Config.RustoreSdk.ShowPushConfig showPushConfig = new DTOConfigurationImpl.ConfigImpl.RustoreSdkImpl.ShowPushConfigImpl();
            private String preferredHost = "";
            private String projectId = "";

            @Override
            public boolean isInitPushSdk() {
                return initPushSdk;
            }

            public void setInitPushSdk(boolean initPushSdk) {
                this.initPushSdk = initPushSdk;
                assigned.add("initPushSdk");
            }

            @Override
            public boolean isInitPushSdkSet() {
                return assigned.contains("initPushSdk");
            }

            @Override
            public boolean isInitPushSdkForAllApps() {
                return initPushSdkForAllApps;
            }

            public void setInitPushSdkForAllApps(boolean initPushSdkForAllApps) {
                this.initPushSdkForAllApps = initPushSdkForAllApps;
                assigned.add("initPushSdkForAllApps");
            }

            @Override
            public boolean isInitPushSdkForAllAppsSet() {
                return assigned.contains("initPushSdkForAllApps");
            }

            @Override
            public String getPushProjectId() {
                return pushProjectId;
            }

            public void setPushProjectId(String pushProjectId) {
                this.pushProjectId = pushProjectId;
                assigned.add("pushProjectId");
            }

            @Override
            public boolean isPushProjectIdSet() {
                return assigned.contains("pushProjectId");
            }

            @Override
            public boolean isPushAnalyticsEnabled() {
                return pushAnalyticsEnabled;
            }

            public void setPushAnalyticsEnabled(boolean pushAnalyticsEnabled) {
                this.pushAnalyticsEnabled = pushAnalyticsEnabled;
                assigned.add("pushAnalyticsEnabled");
            }

            @Override
            public boolean isPushAnalyticsEnabledSet() {
                return assigned.contains("pushAnalyticsEnabled");
            }

            @Override
            public DTOConfiguration.Config.RustoreSdk.ShowPushConfig getShowPushConfig() {
                return showPushConfig;
            }

            public void setShowPushConfig(DTOConfiguration.Config.RustoreSdk.ShowPushConfig showPushConfig) {
                this.showPushConfig = showPushConfig;
                assigned.add("showPushConfig");
            }

            @Override
            public boolean isShowPushConfigSet() {
                return assigned.contains("showPushConfig");
            }

            @Override
            public String getPreferredHost() {
                return preferredHost;
            }

            public void setPreferredHost(String preferredHost) {
                this.preferredHost = preferredHost;
                assigned.add("preferredHost");
            }

            @Override
            public boolean isPreferredHostSet() {
                return assigned.contains("preferredHost");
            }

            @Override
            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
                assigned.add("projectId");
            }

            public static class ShowPushConfigImpl implements DTOConfiguration.Config.RustoreSdk.ShowPushConfig {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enabled;
                private long rustoreMinVersion;
                private boolean hostBgPermissionRequired;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public long getRustoreMinVersion() {
                    return rustoreMinVersion;
                }

                public void setRustoreMinVersion(long rustoreMinVersion) {
                    this.rustoreMinVersion = rustoreMinVersion;
                    assigned.add("rustoreMinVersion");
                }

                @Override
                public boolean isRustoreMinVersionSet() {
                    return assigned.contains("rustoreMinVersion");
                }

                @Override
                public boolean isHostBgPermissionRequired() {
                    return hostBgPermissionRequired;
                }

                public void setHostBgPermissionRequired(boolean hostBgPermissionRequired) {
                    this.hostBgPermissionRequired = hostBgPermissionRequired;
                    assigned.add("hostBgPermissionRequired");
                }

                @Override
                public boolean isHostBgPermissionRequiredSet() {
                    return assigned.contains("hostBgPermissionRequired");
                }
            }
        }

        public static class ScheduleSendConfigImpl implements DTOConfiguration.Config.ScheduleSendConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean scheduleSend;
            private String defaultTab = "time";
            private Integer delay = 0;
            private boolean enabled;

            @Override
            public boolean isScheduleSend() {
                return scheduleSend;
            }

            public void setScheduleSend(boolean scheduleSend) {
                this.scheduleSend = scheduleSend;
                assigned.add("scheduleSend");
            }

            @Override
            public boolean isScheduleSendSet() {
                return assigned.contains("scheduleSend");
            }

            @Override
            public String getDefaultTab() {
                return defaultTab;
            }

            public void setDefaultTab(String defaultTab) {
                this.defaultTab = defaultTab;
                assigned.add("defaultTab");
            }

            @Override
            public boolean isDefaultTabSet() {
                return assigned.contains("defaultTab");
            }

            @Override
            public Integer getDelay() {
                return delay;
            }

            public void setDelay(Integer delay) {
                this.delay = delay;
                assigned.add("delay");
            }

            @Override
            public boolean isDelaySet() {
                return assigned.contains("delay");
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }
        }

        public static class SearchImpl implements DTOConfiguration.Config.Search {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private List<String> allowedRegions = new java.util.ArrayList<>();

            @Override
            public List<String> getAllowedRegions() {
                return allowedRegions;
            }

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
                assigned.add("requestAnalyticsEnabled");
            }

            @Override
            public boolean isRequestAnalyticsEnabledSet() {
                return assigned.contains("requestAnalyticsEnabled");
            }

            @Override
            public List<String> getSingleSearchTabs() {
                return singleSearchTabs;
            }

            public void setSingleSearchTabs(List<String> singleSearchTabs) {
                this.singleSearchTabs = singleSearchTabs;
                assigned.add("singleSearchTabs");
            }

            @Override
            public boolean isSitesSearchEnabled() {
                return sitesSearchEnabled;
            }

            public void setSitesSearchEnabled(boolean sitesSearchEnabled) {
                this.sitesSearchEnabled = sitesSearchEnabled;
                assigned.add("sitesSearchEnabled");
            }

            @Override
            public boolean isSitesSearchEnabledSet() {
                return assigned.contains("sitesSearchEnabled");
            }

            @Override
            public boolean isMailOfflineSearchEnabled() {
                return mailOfflineSearchEnabled;
            }

            public void setMailOfflineSearchEnabled(boolean mailOfflineSearchEnabled) {
                this.mailOfflineSearchEnabled = mailOfflineSearchEnabled;
                assigned.add("mailOfflineSearchEnabled");
            }

            @Override
            public boolean isMailOfflineSearchEnabledSet() {
                return assigned.contains("mailOfflineSearchEnabled");
            }

            @Override
            public boolean isForceOldMailSearch() {
                return forceOldMailSearch;
            }

            public void setForceOldMailSearch(boolean forceOldMailSearch) {
                this.forceOldMailSearch = forceOldMailSearch;
                assigned.add("forceOldMailSearch");
            }

            @Override
            public boolean isForceOldMailSearchSet() {
                return assigned.contains("forceOldMailSearch");
            }

            @Override
            public boolean isUseNewSearchIcon() {
                return useNewSearchIcon;
            }

            public void setUseNewSearchIcon(boolean useNewSearchIcon) {
                this.useNewSearchIcon = useNewSearchIcon;
                assigned.add("useNewSearchIcon");
            }

            @Override
            public boolean isUseNewSearchIconSet() {
                return assigned.contains("useNewSearchIcon");
            }

            @Override
            public boolean isNewMailsSearchEnabled() {
                return newMailsSearchEnabled;
            }

            public void setNewMailsSearchEnabled(boolean newMailsSearchEnabled) {
                this.newMailsSearchEnabled = newMailsSearchEnabled;
                assigned.add("newMailsSearchEnabled");
            }

            @Override
            public boolean isNewMailsSearchEnabledSet() {
                return assigned.contains("newMailsSearchEnabled");
            }

            @Override
            public boolean isOrderByParamEnabled() {
                return orderByParamEnabled;
            }

            public void setOrderByParamEnabled(boolean orderByParamEnabled) {
                this.orderByParamEnabled = orderByParamEnabled;
                assigned.add("orderByParamEnabled");
            }

            @Override
            public boolean isOrderByParamEnabledSet() {
                return assigned.contains("orderByParamEnabled");
            }

            @Override
            public boolean isAnalyticsForApiEnabled() {
                return analyticsForApiEnabled;
            }

            public void setAnalyticsForApiEnabled(boolean analyticsForApiEnabled) {
                this.analyticsForApiEnabled = analyticsForApiEnabled;
                assigned.add("analyticsForApiEnabled");
            }

            @Override
            public boolean isAnalyticsForApiEnabledSet() {
                return assigned.contains("analyticsForApiEnabled");
            }
        }

        public static class SecurityCheckupImpl implements DTOConfiguration.Config.SecurityCheckup {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("showPromo");
            }

            @Override
            public boolean isShowPromoSet() {
                return assigned.contains("showPromo");
            }

            @Override
            public int getDaysAfterRegistration() {
                return daysAfterRegistration;
            }

            public void setDaysAfterRegistration(int daysAfterRegistration) {
                this.daysAfterRegistration = daysAfterRegistration;
                assigned.add("daysAfterRegistration");
            }

            @Override
            public boolean isDaysAfterRegistrationSet() {
                return assigned.contains("daysAfterRegistration");
            }

            @Override
            public int getShowPeriodDays() {
                return showPeriodDays;
            }

            public void setShowPeriodDays(int showPeriodDays) {
                this.showPeriodDays = showPeriodDays;
                assigned.add("showPeriodDays");
            }

            @Override
            public boolean isShowPeriodDaysSet() {
                return assigned.contains("showPeriodDays");
            }

            @Override
            public int getHelperAwaitTimeoutMs() {
                return helperAwaitTimeoutMs;
            }

            public void setHelperAwaitTimeoutMs(int helperAwaitTimeoutMs) {
                this.helperAwaitTimeoutMs = helperAwaitTimeoutMs;
                assigned.add("helperAwaitTimeoutMs");
            }

            @Override
            public boolean isHelperAwaitTimeoutMsSet() {
                return assigned.contains("helperAwaitTimeoutMs");
            }
        }

        public static class SenderKarmaSettingsImpl implements DTOConfiguration.Config.SenderKarmaSettings {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private int period;
            private int recognizableDeleteActionsAmount;
            private String mode = "";
            private String value = "";

            @Override
            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
                assigned.add("period");
            }

            @Override
            public boolean isPeriodSet() {
                return assigned.contains("period");
            }

            @Override
            public int getRecognizableDeleteActionsAmount() {
                return recognizableDeleteActionsAmount;
            }

            public void setRecognizableDeleteActionsAmount(int recognizableDeleteActionsAmount) {
                this.recognizableDeleteActionsAmount = recognizableDeleteActionsAmount;
                assigned.add("recognizableDeleteActionsAmount");
            }

            @Override
            public boolean isRecognizableDeleteActionsAmountSet() {
                return assigned.contains("recognizableDeleteActionsAmount");
            }

            @Override
            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
                assigned.add("mode");
            }

            @Override
            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
                assigned.add("value");
            }
        }

        public static class ShrinkConfigImpl implements DTOConfiguration.Config.ShrinkConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private int maxMissedStarts;
            private int timePeriod;
            private int timeFlex;
            private int startHour;
            private int endHour;
            private int shrinkAttachmentsLimitSizeMb;
            private int shrinkSoftModePeriodInDays;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public int getMaxMissedStarts() {
                return maxMissedStarts;
            }

            public void setMaxMissedStarts(int maxMissedStarts) {
                this.maxMissedStarts = maxMissedStarts;
                assigned.add("maxMissedStarts");
            }

            @Override
            public boolean isMaxMissedStartsSet() {
                return assigned.contains("maxMissedStarts");
            }

            @Override
            public int getTimePeriod() {
                return timePeriod;
            }

            public void setTimePeriod(int timePeriod) {
                this.timePeriod = timePeriod;
                assigned.add("timePeriod");
            }

            @Override
            public boolean isTimePeriodSet() {
                return assigned.contains("timePeriod");
            }

            @Override
            public int getTimeFlex() {
                return timeFlex;
            }

            public void setTimeFlex(int timeFlex) {
                this.timeFlex = timeFlex;
                assigned.add("timeFlex");
            }

            @Override
            public boolean isTimeFlexSet() {
                return assigned.contains("timeFlex");
            }

            @Override
            public int getStartHour() {
                return startHour;
            }

            public void setStartHour(int startHour) {
                this.startHour = startHour;
                assigned.add("startHour");
            }

            @Override
            public boolean isStartHourSet() {
                return assigned.contains("startHour");
            }

            @Override
            public int getEndHour() {
                return endHour;
            }

            public void setEndHour(int endHour) {
                this.endHour = endHour;
                assigned.add("endHour");
            }

            @Override
            public boolean isEndHourSet() {
                return assigned.contains("endHour");
            }

            @Override
            public int getShrinkAttachmentsLimitSizeMb() {
                return shrinkAttachmentsLimitSizeMb;
            }

            public void setShrinkAttachmentsLimitSizeMb(int shrinkAttachmentsLimitSizeMb) {
                this.shrinkAttachmentsLimitSizeMb = shrinkAttachmentsLimitSizeMb;
                assigned.add("shrinkAttachmentsLimitSizeMb");
            }

            @Override
            public boolean isShrinkAttachmentsLimitSizeMbSet() {
                return assigned.contains("shrinkAttachmentsLimitSizeMb");
            }

            @Override
            public int getShrinkSoftModePeriodInDays() {
                return shrinkSoftModePeriodInDays;
            }

            public void setShrinkSoftModePeriodInDays(int shrinkSoftModePeriodInDays) {
                this.shrinkSoftModePeriodInDays = shrinkSoftModePeriodInDays;
                assigned.add("shrinkSoftModePeriodInDays");
            }

            @Override
            public boolean isShrinkSoftModePeriodInDaysSet() {
                return assigned.contains("shrinkSoftModePeriodInDays");
            }
        }

        public static class SignOutSectionImpl implements DTOConfiguration.Config.SignOutSection {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean addAccountButtonEnabled;
            private int numberOfExitOrAddAccountPopUpImpressions;

            @Override
            public boolean isAddAccountButtonEnabled() {
                return addAccountButtonEnabled;
            }

            public void setAddAccountButtonEnabled(boolean addAccountButtonEnabled) {
                this.addAccountButtonEnabled = addAccountButtonEnabled;
                assigned.add("addAccountButtonEnabled");
            }

            @Override
            public boolean isAddAccountButtonEnabledSet() {
                return assigned.contains("addAccountButtonEnabled");
            }

            @Override
            public int getNumberOfExitOrAddAccountPopUpImpressions() {
                return numberOfExitOrAddAccountPopUpImpressions;
            }

            public void setNumberOfExitOrAddAccountPopUpImpressions(int numberOfExitOrAddAccountPopUpImpressions) {
                this.numberOfExitOrAddAccountPopUpImpressions = numberOfExitOrAddAccountPopUpImpressions;
                assigned.add("numberOfExitOrAddAccountPopUpImpressions");
            }

            @Override
            public boolean isNumberOfExitOrAddAccountPopUpImpressionsSet() {
                return assigned.contains("numberOfExitOrAddAccountPopUpImpressions");
            }
        }

        public static class SocialLoginImpl implements DTOConfiguration.Config.SocialLogin {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("vkconnectHost");
            }

            @Override
            public boolean isVkconnectHostSet() {
                return assigned.contains("vkconnectHost");
            }

            @Override
            public boolean isVkconnectSignupEnabled() {
                return vkconnectSignupEnabled;
            }

            public void setVkconnectSignupEnabled(boolean vkconnectSignupEnabled) {
                this.vkconnectSignupEnabled = vkconnectSignupEnabled;
                assigned.add("vkconnectSignupEnabled");
            }

            @Override
            public boolean isVkconnectSignupEnabledSet() {
                return assigned.contains("vkconnectSignupEnabled");
            }

            @Override
            public boolean isVkconnectLoginEnabled() {
                return vkconnectLoginEnabled;
            }

            public void setVkconnectLoginEnabled(boolean vkconnectLoginEnabled) {
                this.vkconnectLoginEnabled = vkconnectLoginEnabled;
                assigned.add("vkconnectLoginEnabled");
            }

            @Override
            public boolean isVkconnectLoginEnabledSet() {
                return assigned.contains("vkconnectLoginEnabled");
            }

            @Override
            public boolean isSuperAppKitEnabled() {
                return superAppKitEnabled;
            }

            public void setSuperAppKitEnabled(boolean superAppKitEnabled) {
                this.superAppKitEnabled = superAppKitEnabled;
                assigned.add("superAppKitEnabled");
            }

            @Override
            public boolean isSuperAppKitEnabledSet() {
                return assigned.contains("superAppKitEnabled");
            }

            @Override
            public boolean isSuperAppKitLibverifyEnabled() {
                return superAppKitLibverifyEnabled;
            }

            public void setSuperAppKitLibverifyEnabled(boolean superAppKitLibverifyEnabled) {
                this.superAppKitLibverifyEnabled = superAppKitLibverifyEnabled;
                assigned.add("superAppKitLibverifyEnabled");
            }

            @Override
            public boolean isSuperAppKitLibverifyEnabledSet() {
                return assigned.contains("superAppKitLibverifyEnabled");
            }

            @Override
            public String getVkconnectScopes() {
                return vkconnectScopes;
            }

            public void setVkconnectScopes(String vkconnectScopes) {
                this.vkconnectScopes = vkconnectScopes;
                assigned.add("vkconnectScopes");
            }

            @Override
            public boolean isVkconnectScopesSet() {
                return assigned.contains("vkconnectScopes");
            }

            @Override
            public boolean isOnetapEnabled() {
                return onetapEnabled;
            }

            public void setOnetapEnabled(boolean onetapEnabled) {
                this.onetapEnabled = onetapEnabled;
                assigned.add("onetapEnabled");
            }

            @Override
            public boolean isOnetapEnabledSet() {
                return assigned.contains("onetapEnabled");
            }

            @Override
            public boolean isForceVkRegEnabled() {
                return forceVkRegEnabled;
            }

            public void setForceVkRegEnabled(boolean forceVkRegEnabled) {
                this.forceVkRegEnabled = forceVkRegEnabled;
                assigned.add("forceVkRegEnabled");
            }

            @Override
            public boolean isForceVkRegEnabledSet() {
                return assigned.contains("forceVkRegEnabled");
            }

            @Override
            public boolean isVkRegWithOnlyEmail() {
                return vkRegWithOnlyEmail;
            }

            public void setVkRegWithOnlyEmail(boolean vkRegWithOnlyEmail) {
                this.vkRegWithOnlyEmail = vkRegWithOnlyEmail;
                assigned.add("vkRegWithOnlyEmail");
            }

            @Override
            public boolean isVkRegWithOnlyEmailSet() {
                return assigned.contains("vkRegWithOnlyEmail");
            }

            @Override
            public boolean isVkRegWithFullData() {
                return vkRegWithFullData;
            }

            public void setVkRegWithFullData(boolean vkRegWithFullData) {
                this.vkRegWithFullData = vkRegWithFullData;
                assigned.add("vkRegWithFullData");
            }

            @Override
            public boolean isVkRegWithFullDataSet() {
                return assigned.contains("vkRegWithFullData");
            }

            @Override
            public List<String> getVkBindLoginSuggestedDomains() {
                return vkBindLoginSuggestedDomains;
            }

            public void setVkBindLoginSuggestedDomains(List<String> vkBindLoginSuggestedDomains) {
                this.vkBindLoginSuggestedDomains = vkBindLoginSuggestedDomains;
                assigned.add("vkBindLoginSuggestedDomains");
            }
        }

        public static class StatementStatusesPlateConfigImpl implements DTOConfiguration.Config.StatementStatusesPlateConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean inThreadEnabled;

            @Override
            public boolean isInThreadEnabled() {
                return inThreadEnabled;
            }

            public void setInThreadEnabled(boolean inThreadEnabled) {
                this.inThreadEnabled = inThreadEnabled;
                assigned.add("inThreadEnabled");
            }

            @Override
            public boolean isInThreadEnabledSet() {
                return assigned.contains("inThreadEnabled");
            }
        }

        public static class StickerPackImpl implements DTOConfiguration.Config.StickerPack {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("name");
            }

            @Override
            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
                assigned.add("iconUrl");
            }

            @Override
            public List<DTOConfiguration.Config.StickerPack.StickerEntry> getStickers() {
                return stickers;
            }

            public void setStickers(List<DTOConfiguration.Config.StickerPack.StickerEntry> stickers) {
                this.stickers = stickers;
                assigned.add("stickers");
            }

            @Override
            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
                assigned.add("icon");
            }

            public static class StickerEntryImpl implements DTOConfiguration.Config.StickerPack.StickerEntry {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String imageUrl = "";

                @Override
                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                    assigned.add("imageUrl");
                }
            }
        }

        public static class SuggestsFromClipboardImpl implements DTOConfiguration.Config.SuggestsFromClipboard {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests newMailSuggests = new DTOConfigurationImpl.ConfigImpl.SuggestsFromClipboardImpl.NewMailSuggestsImpl();

            @Override
            public DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests getNewMailSuggests() {
                return newMailSuggests;
            }

            public void setNewMailSuggests(DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests newMailSuggests) {
                this.newMailSuggests = newMailSuggests;
                assigned.add("newMailSuggests");
            }

            @Override
            public boolean isNewMailSuggestsSet() {
                return assigned.contains("newMailSuggests");
            }

            public static class NewMailSuggestsImpl implements DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enabledForEmail;
                private boolean enabledForText;
                private int emailSuggestTtlInSeconds;
                private int textSuggestTtlInSeconds;
                private int clipboardExpiryTime;
                private List<String> keyboardsWhiteList = new java.util.ArrayList<>();

                @Override
                public boolean isEnabledForEmail() {
                    return enabledForEmail;
                }

                public void setEnabledForEmail(boolean enabledForEmail) {
                    this.enabledForEmail = enabledForEmail;
                    assigned.add("enabledForEmail");
                }

                @Override
                public boolean isEnabledForEmailSet() {
                    return assigned.contains("enabledForEmail");
                }

                @Override
                public boolean isEnabledForText() {
                    return enabledForText;
                }

                public void setEnabledForText(boolean enabledForText) {
                    this.enabledForText = enabledForText;
                    assigned.add("enabledForText");
                }

                @Override
                public boolean isEnabledForTextSet() {
                    return assigned.contains("enabledForText");
                }

                @Override
                public int getEmailSuggestTtlInSeconds() {
                    return emailSuggestTtlInSeconds;
                }

                public void setEmailSuggestTtlInSeconds(int emailSuggestTtlInSeconds) {
                    this.emailSuggestTtlInSeconds = emailSuggestTtlInSeconds;
                    assigned.add("emailSuggestTtlInSeconds");
                }

                @Override
                public boolean isEmailSuggestTtlInSecondsSet() {
                    return assigned.contains("emailSuggestTtlInSeconds");
                }

                @Override
                public int getTextSuggestTtlInSeconds() {
                    return textSuggestTtlInSeconds;
                }

                public void setTextSuggestTtlInSeconds(int textSuggestTtlInSeconds) {
                    this.textSuggestTtlInSeconds = textSuggestTtlInSeconds;
                    assigned.add("textSuggestTtlInSeconds");
                }

                @Override
                public boolean isTextSuggestTtlInSecondsSet() {
                    return assigned.contains("textSuggestTtlInSeconds");
                }

                @Override
                public int getClipboardExpiryTime() {
                    return clipboardExpiryTime;
                }

                public void setClipboardExpiryTime(int clipboardExpiryTime) {
                    this.clipboardExpiryTime = clipboardExpiryTime;
                    assigned.add("clipboardExpiryTime");
                }

                @Override
                public boolean isClipboardExpiryTimeSet() {
                    return assigned.contains("clipboardExpiryTime");
                }

                @Override
                public List<String> getKeyboardsWhiteList() {
                    return keyboardsWhiteList;
                }

                public void setKeyboardsWhiteList(List<String> keyboardsWhiteList) {
                    this.keyboardsWhiteList = keyboardsWhiteList;
                    assigned.add("keyboardsWhiteList");
                }
            }
        }

        public static class TaxiV2Impl implements DTOConfiguration.Config.TaxiV2 {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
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
                assigned.add("activeCities");
            }

            @Override
            public String getTemplateUrlOrderTaxi() {
                return templateUrlOrderTaxi;
            }

            public void setTemplateUrlOrderTaxi(String templateUrlOrderTaxi) {
                this.templateUrlOrderTaxi = templateUrlOrderTaxi;
                assigned.add("templateUrlOrderTaxi");
            }

            @Override
            public List<String> getTemplateParamsOrder() {
                return templateParamsOrder;
            }

            public void setTemplateParamsOrder(List<String> templateParamsOrder) {
                this.templateParamsOrder = templateParamsOrder;
                assigned.add("templateParamsOrder");
            }

            @Override
            public String getTemplateUrlOpenPlayMarket() {
                return templateUrlOpenPlayMarket;
            }

            public void setTemplateUrlOpenPlayMarket(String templateUrlOpenPlayMarket) {
                this.templateUrlOpenPlayMarket = templateUrlOpenPlayMarket;
                assigned.add("templateUrlOpenPlayMarket");
            }

            @Override
            public List<String> getTemplateParamsOpen() {
                return templateParamsOpen;
            }

            public void setTemplateParamsOpen(List<String> templateParamsOpen) {
                this.templateParamsOpen = templateParamsOpen;
                assigned.add("templateParamsOpen");
            }

            @Override
            public String getAppPackageName() {
                return appPackageName;
            }

            public void setAppPackageName(String appPackageName) {
                this.appPackageName = appPackageName;
                assigned.add("appPackageName");
            }
        }

        public static class TechStatsImpl implements DTOConfiguration.Config.TechStats {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private int activityBundleConsiderableSize;
            private int fragmentBundleConsiderableSize;
            private List<String> forbiddenBundleKeys = new java.util.ArrayList<>();

            @Override
            public int getActivityBundleConsiderableSize() {
                return activityBundleConsiderableSize;
            }

            public void setActivityBundleConsiderableSize(int activityBundleConsiderableSize) {
                this.activityBundleConsiderableSize = activityBundleConsiderableSize;
                assigned.add("activityBundleConsiderableSize");
            }

            @Override
            public boolean isActivityBundleConsiderableSizeSet() {
                return assigned.contains("activityBundleConsiderableSize");
            }

            @Override
            public int getFragmentBundleConsiderableSize() {
                return fragmentBundleConsiderableSize;
            }

            public void setFragmentBundleConsiderableSize(int fragmentBundleConsiderableSize) {
                this.fragmentBundleConsiderableSize = fragmentBundleConsiderableSize;
                assigned.add("fragmentBundleConsiderableSize");
            }

            @Override
            public boolean isFragmentBundleConsiderableSizeSet() {
                return assigned.contains("fragmentBundleConsiderableSize");
            }

            @Override
            public List<String> getForbiddenBundleKeys() {
                return forbiddenBundleKeys;
            }

            public void setForbiddenBundleKeys(List<String> forbiddenBundleKeys) {
                this.forbiddenBundleKeys = forbiddenBundleKeys;
                assigned.add("forbiddenBundleKeys");
            }
        }

        public static class TimeSpentImpl implements DTOConfiguration.Config.TimeSpent {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private long timerPeriod;
            private long skipSessionPeriod;
            private long launchTimeout;

            @Override
            public long getTimerPeriod() {
                return timerPeriod;
            }

            public void setTimerPeriod(long timerPeriod) {
                this.timerPeriod = timerPeriod;
                assigned.add("timerPeriod");
            }

            @Override
            public boolean isTimerPeriodSet() {
                return assigned.contains("timerPeriod");
            }

            @Override
            public long getSkipSessionPeriod() {
                return skipSessionPeriod;
            }

            public void setSkipSessionPeriod(long skipSessionPeriod) {
                this.skipSessionPeriod = skipSessionPeriod;
                assigned.add("skipSessionPeriod");
            }

            @Override
            public boolean isSkipSessionPeriodSet() {
                return assigned.contains("skipSessionPeriod");
            }

            @Override
            public long getLaunchTimeout() {
                return launchTimeout;
            }

            public void setLaunchTimeout(long launchTimeout) {
                this.launchTimeout = launchTimeout;
                assigned.add("launchTimeout");
            }

            @Override
            public boolean isLaunchTimeoutSet() {
                return assigned.contains("launchTimeout");
            }
        }

        public static class ToMyselfMetaThreadConfigImpl implements DTOConfiguration.Config.ToMyselfMetaThreadConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabledInSettings;
            private int subjectLimitInSymbols;
            private int subjectsMaxLines;

            @Override
            public boolean isEnabledInSettings() {
                return enabledInSettings;
            }

            public void setEnabledInSettings(boolean enabledInSettings) {
                this.enabledInSettings = enabledInSettings;
                assigned.add("enabledInSettings");
            }

            @Override
            public boolean isEnabledInSettingsSet() {
                return assigned.contains("enabledInSettings");
            }

            @Override
            public int getSubjectLimitInSymbols() {
                return subjectLimitInSymbols;
            }

            public void setSubjectLimitInSymbols(int subjectLimitInSymbols) {
                this.subjectLimitInSymbols = subjectLimitInSymbols;
                assigned.add("subjectLimitInSymbols");
            }

            @Override
            public boolean isSubjectLimitInSymbolsSet() {
                return assigned.contains("subjectLimitInSymbols");
            }

            @Override
            public int getSubjectsMaxLines() {
                return subjectsMaxLines;
            }

            public void setSubjectsMaxLines(int subjectsMaxLines) {
                this.subjectsMaxLines = subjectsMaxLines;
                assigned.add("subjectsMaxLines");
            }

            @Override
            public boolean isSubjectsMaxLinesSet() {
                return assigned.contains("subjectsMaxLines");
            }
        }

        public static class TotalCleanImpl implements DTOConfiguration.Config.TotalClean {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private List<Long> availableFolderIds = new java.util.ArrayList<>();

            @Override
            public List<Long> getAvailableFolderIds() {
                return availableFolderIds;
            }

            public void setAvailableFolderIds(List<Long> availableFolderIds) {
                this.availableFolderIds = availableFolderIds;
                assigned.add("availableFolderIds");
            }
        }

        public static class TrustedMailConfigImpl implements DTOConfiguration.Config.TrustedMailConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private DTOConfiguration.Config.TrustedMailConfig.BimiConfig bimi = new DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl.BimiConfigImpl();
            private DTOConfiguration.Config.TrustedMailConfig.OfficialConfig official = new DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl.OfficialConfigImpl();
            private String bimiConfig = "";
            private String officialConfig = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public DTOConfiguration.Config.TrustedMailConfig.BimiConfig getBimi() {
                return bimi;
            }

            public void setBimi(DTOConfiguration.Config.TrustedMailConfig.BimiConfig bimi) {
                this.bimi = bimi;
                assigned.add("bimi");
            }

            @Override
            public boolean isBimiSet() {
                return assigned.contains("bimi");
            }

            @Override
            public DTOConfiguration.Config.TrustedMailConfig.OfficialConfig getOfficial() {
                return official;
            }

            public void setOfficial(DTOConfiguration.Config.TrustedMailConfig.OfficialConfig official) {
                this.official = official;
                assigned.add("official");
            }

            @Override
            public boolean isOfficialSet() {
                return assigned.contains("official");
            }

            @Override
            public String getBimiConfig() {
                return bimiConfig;
            }

            public void setBimiConfig(String bimiConfig) {
                this.bimiConfig = bimiConfig;
                assigned.add("bimiConfig");
            }

            @Override
            public String getOfficialConfig() {
                return officialConfig;
            }

            public void setOfficialConfig(String officialConfig) {
                this.officialConfig = officialConfig;
                assigned.add("officialConfig");
            }

            public static class BimiConfigImpl implements DTOConfiguration.Config.TrustedMailConfig.BimiConfig {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enabledOnList;
                private boolean enabledOnReadMail;
                private boolean highlightBimiImportantMsg;

                @Override
                public boolean isEnabledOnList() {
                    return enabledOnList;
                }

                public void setEnabledOnList(boolean enabledOnList) {
                    this.enabledOnList = enabledOnList;
                    assigned.add("enabledOnList");
                }

                @Override
                public boolean isEnabledOnListSet() {
                    return assigned.contains("enabledOnList");
                }

                @Override
                public boolean isEnabledOnReadMail() {
                    return enabledOnReadMail;
                }

                public void setEnabledOnReadMail(boolean enabledOnReadMail) {
                    this.enabledOnReadMail = enabledOnReadMail;
                    assigned.add("enabledOnReadMail");
                }

                @Override
                public boolean isEnabledOnReadMailSet() {
                    return assigned.contains("enabledOnReadMail");
                }

                @Override
                public boolean isHighlightBimiImportantMsg() {
                    return highlightBimiImportantMsg;
                }

                public void setHighlightBimiImportantMsg(boolean highlightBimiImportantMsg) {
                    this.highlightBimiImportantMsg = highlightBimiImportantMsg;
                    assigned.add("highlightBimiImportantMsg");
                }

                @Override
                public boolean isHighlightBimiImportantMsgSet() {
                    return assigned.contains("highlightBimiImportantMsg");
                }
            }

            public static class OfficialConfigImpl implements DTOConfiguration.Config.TrustedMailConfig.OfficialConfig {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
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
                    assigned.add("enabledOnList");
                }

                @Override
                public boolean isEnabledOnListSet() {
                    return assigned.contains("enabledOnList");
                }

                @Override
                public boolean isEnabledOnReadMail() {
                    return enabledOnReadMail;
                }

                public void setEnabledOnReadMail(boolean enabledOnReadMail) {
                    this.enabledOnReadMail = enabledOnReadMail;
                    assigned.add("enabledOnReadMail");
                }

                @Override
                public boolean isEnabledOnReadMailSet() {
                    return assigned.contains("enabledOnReadMail");
                }

                @Override
                public boolean isHighlightOfficial() {
                    return highlightOfficial;
                }

                public void setHighlightOfficial(boolean highlightOfficial) {
                    this.highlightOfficial = highlightOfficial;
                    assigned.add("highlightOfficial");
                }

                @Override
                public boolean isHighlightOfficialSet() {
                    return assigned.contains("highlightOfficial");
                }

                @Override
                public boolean isHighlightOfficialNewsletter() {
                    return highlightOfficialNewsletter;
                }

                public void setHighlightOfficialNewsletter(boolean highlightOfficialNewsletter) {
                    this.highlightOfficialNewsletter = highlightOfficialNewsletter;
                    assigned.add("highlightOfficialNewsletter");
                }

                @Override
                public boolean isHighlightOfficialNewsletterSet() {
                    return assigned.contains("highlightOfficialNewsletter");
                }

                @Override
                public boolean isEnabledOfficialMetathread() {
                    return enabledOfficialMetathread;
                }

                public void setEnabledOfficialMetathread(boolean enabledOfficialMetathread) {
                    this.enabledOfficialMetathread = enabledOfficialMetathread;
                    assigned.add("enabledOfficialMetathread");
                }

                @Override
                public boolean isEnabledOfficialMetathreadSet() {
                    return assigned.contains("enabledOfficialMetathread");
                }

                @Override
                public boolean isShowSignInMetathread() {
                    return showSignInMetathread;
                }

                public void setShowSignInMetathread(boolean showSignInMetathread) {
                    this.showSignInMetathread = showSignInMetathread;
                    assigned.add("showSignInMetathread");
                }

                @Override
                public boolean isShowSignInMetathreadSet() {
                    return assigned.contains("showSignInMetathread");
                }
            }
        }

        public static class UserThemesImpl implements DTOConfiguration.Config.UserThemes {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private List<DTOConfiguration.Config.UserThemes.ThemesData> themesData = new java.util.ArrayList<>();
            private boolean enabled;

            @Override
            public List<DTOConfiguration.Config.UserThemes.ThemesData> getThemesData() {
                return themesData;
            }

            public void setThemesData(List<DTOConfiguration.Config.UserThemes.ThemesData> themesData) {
                this.themesData = themesData;
                assigned.add("themesData");
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            public static class ThemesDataImpl implements DTOConfiguration.Config.UserThemes.ThemesData {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String name = "";
                private DTOConfiguration.Config.UserThemes.ThemesData.Light light = new DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.LightImpl();
                private DTOConfiguration.Config.UserThemes.ThemesData.Dark dark = new DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.DarkImpl();

                @Override
                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                    assigned.add("name");
                }

                @Override
                public DTOConfiguration.Config.UserThemes.ThemesData.Light getLight() {
                    return light;
                }

                public void setLight(DTOConfiguration.Config.UserThemes.ThemesData.Light light) {
                    this.light = light;
                    assigned.add("light");
                }

                @Override
                public DTOConfiguration.Config.UserThemes.ThemesData.Dark getDark() {
                    return dark;
                }

                public void setDark(DTOConfiguration.Config.UserThemes.ThemesData.Dark dark) {
                    this.dark = dark;
                    assigned.add("dark");
                }

                public static class DarkImpl implements DTOConfiguration.Config.UserThemes.ThemesData.Dark {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private List<DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark> images = new java.util.ArrayList<>();
                    private String imagesDark = "";

                    @Override
                    public List<DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark> getImages() {
                        return images;
                    }

                    public void setImages(List<DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark> images) {
                        this.images = images;
                        assigned.add("images");
                    }

                    @Override
                    public String getImagesDark() {
                        return imagesDark;
                    }

                    public void setImagesDark(String imagesDark) {
                        this.imagesDark = imagesDark;
                        assigned.add("imagesDark");
                    }

                    public static class ImagesDarkImpl implements DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark {
                        // Names of the values the JSON gave; the others keep the defaults below.
                        private final Set<String> assigned = new HashSet<>();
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
                            assigned.add("name");
                        }

                        @Override
                        public String getSmall() {
                            return small;
                        }

                        public void setSmall(String small) {
                            this.small = small;
                            assigned.add("small");
                        }

                        @Override
                        public String getNormal() {
                            return normal;
                        }

                        public void setNormal(String normal) {
                            this.normal = normal;
                            assigned.add("normal");
                        }

                        @Override
                        public String getLarge() {
                            return large;
                        }

                        public void setLarge(String large) {
                            this.large = large;
                            assigned.add("large");
                        }

                        @Override
                        public String getXlarge() {
                            return xlarge;
                        }

                        public void setXlarge(String xlarge) {
                            this.xlarge = xlarge;
                            assigned.add("xlarge");
                        }
                    }
                }

                public static class LightImpl implements DTOConfiguration.Config.UserThemes.ThemesData.Light {
                    // Names of the values the JSON gave; the others keep the defaults below.
                    private final Set<String> assigned = new HashSet<>();
                    private List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> images = new java.util.ArrayList<>();
                    private String imagesLight = "";

                    @Override
                    public List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> getImages() {
                        return images;
                    }

                    public void setImages(List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> images) {
                        this.images = images;
                        assigned.add("images");
                    }

                    @Override
                    public String getImagesLight() {
                        return imagesLight;
                    }

                    public void setImagesLight(String imagesLight) {
                        this.imagesLight = imagesLight;
                        assigned.add("imagesLight");
                    }

                    public static class ImagesLightImpl implements DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight {
                        // Names of the values the JSON gave; the others keep the defaults below.
                        private final Set<String> assigned = new HashSet<>();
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
                            assigned.add("name");
                        }

                        @Override
                        public String getSmall() {
                            return small;
                        }

                        public void setSmall(String small) {
                            this.small = small;
                            assigned.add("small");
                        }

                        @Override
                        public String getNormal() {
                            return normal;
                        }

                        public void setNormal(String normal) {
                            this.normal = normal;
                            assigned.add("normal");
                        }

                        @Override
                        public String getLarge() {
                            return large;
                        }

                        public void setLarge(String large) {
                            this.large = large;
                            assigned.add("large");
                        }

                        @Override
                        public String getXlarge() {
                            return xlarge;
                        }

                        public void setXlarge(String xlarge) {
                            this.xlarge = xlarge;
                            assigned.add("xlarge");
                        }
                    }
                }
            }
        }

        public static class VkImpl implements DTOConfiguration.Config.Vk {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean showWidget;
            private boolean showWidgetUnreadCounter;
            private boolean vkStatEventsEnabled;

            @Override
            public boolean isShowWidget() {
                return showWidget;
            }

            public void setShowWidget(boolean showWidget) {
                this.showWidget = showWidget;
                assigned.add("showWidget");
            }

            @Override
            public boolean isShowWidgetSet() {
                return assigned.contains("showWidget");
            }

            @Override
            public boolean isShowWidgetUnreadCounter() {
                return showWidgetUnreadCounter;
            }

            public void setShowWidgetUnreadCounter(boolean showWidgetUnreadCounter) {
                this.showWidgetUnreadCounter = showWidgetUnreadCounter;
                assigned.add("showWidgetUnreadCounter");
            }

            @Override
            public boolean isShowWidgetUnreadCounterSet() {
                return assigned.contains("showWidgetUnreadCounter");
            }

            @Override
            public boolean isVkStatEventsEnabled() {
                return vkStatEventsEnabled;
            }

            public void setVkStatEventsEnabled(boolean vkStatEventsEnabled) {
                this.vkStatEventsEnabled = vkStatEventsEnabled;
                assigned.add("vkStatEventsEnabled");
            }

            @Override
            public boolean isVkStatEventsEnabledSet() {
                return assigned.contains("vkStatEventsEnabled");
            }
        }

        public static class VkBindInSettingsImpl implements DTOConfiguration.Config.VkBindInSettings {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private long bindEmailRequestTimeout;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public long getBindEmailRequestTimeout() {
                return bindEmailRequestTimeout;
            }

            public void setBindEmailRequestTimeout(long bindEmailRequestTimeout) {
                this.bindEmailRequestTimeout = bindEmailRequestTimeout;
                assigned.add("bindEmailRequestTimeout");
            }

            @Override
            public boolean isBindEmailRequestTimeoutSet() {
                return assigned.contains("bindEmailRequestTimeout");
            }
        }

        public static class VkidBindEmailPromoImpl implements DTOConfiguration.Config.VkidBindEmailPromo {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private long getSocialAccountsRequestTimeout;
            private long bindEmailRequestTimeout;
            private boolean vkBindWrongPasswordPromo;

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public long getGetSocialAccountsRequestTimeout() {
                return getSocialAccountsRequestTimeout;
            }

            public void setGetSocialAccountsRequestTimeout(long getSocialAccountsRequestTimeout) {
                this.getSocialAccountsRequestTimeout = getSocialAccountsRequestTimeout;
                assigned.add("getSocialAccountsRequestTimeout");
            }

            @Override
            public boolean isGetSocialAccountsRequestTimeoutSet() {
                return assigned.contains("getSocialAccountsRequestTimeout");
            }

            @Override
            public long getBindEmailRequestTimeout() {
                return bindEmailRequestTimeout;
            }

            public void setBindEmailRequestTimeout(long bindEmailRequestTimeout) {
                this.bindEmailRequestTimeout = bindEmailRequestTimeout;
                assigned.add("bindEmailRequestTimeout");
            }

            @Override
            public boolean isBindEmailRequestTimeoutSet() {
                return assigned.contains("bindEmailRequestTimeout");
            }

            @Override
            public boolean isVkBindWrongPasswordPromo() {
                return vkBindWrongPasswordPromo;
            }

            public void setVkBindWrongPasswordPromo(boolean vkBindWrongPasswordPromo) {
                this.vkBindWrongPasswordPromo = vkBindWrongPasswordPromo;
                assigned.add("vkBindWrongPasswordPromo");
            }

            @Override
            public boolean isVkBindWrongPasswordPromoSet() {
                return assigned.contains("vkBindWrongPasswordPromo");
            }
        }

        public static class VkpnsHostSdkImpl implements DTOConfiguration.Config.VkpnsHostSdk {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean initSdk;
            private DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog askPermissionDialog = new DTOConfigurationImpl.ConfigImpl.VkpnsHostSdkImpl.AskPermissionDialogImpl();

            @Override
            public boolean isInitSdk() {
                return initSdk;
            }

            public void setInitSdk(boolean initSdk) {
                this.initSdk = initSdk;
                assigned.add("initSdk");
            }

            @Override
            public boolean isInitSdkSet() {
                return assigned.contains("initSdk");
            }

            @Override
            public DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog getAskPermissionDialog() {
                return askPermissionDialog;
            }

            public void setAskPermissionDialog(DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog askPermissionDialog) {
                this.askPermissionDialog = askPermissionDialog;
                assigned.add("askPermissionDialog");
            }

            @Override
            public boolean isAskPermissionDialogSet() {
                return assigned.contains("askPermissionDialog");
            }

            public static class AskPermissionDialogImpl implements DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean enabled;
                private String helpUrl = "";
                private String callbackUrlFromWebview = "";
                private int maxShowCount;
                private int showIntervalInDays;
                private int showInterval;

                @Override
                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                    assigned.add("enabled");
                }

                @Override
                public boolean isEnabledSet() {
                    return assigned.contains("enabled");
                }

                @Override
                public String getHelpUrl() {
                    return helpUrl;
                }

                public void setHelpUrl(String helpUrl) {
                    this.helpUrl = helpUrl;
                    assigned.add("helpUrl");
                }

                @Override
                public boolean isHelpUrlSet() {
                    return assigned.contains("helpUrl");
                }

                @Override
                public String getCallbackUrlFromWebview() {
                    return callbackUrlFromWebview;
                }

                public void setCallbackUrlFromWebview(String callbackUrlFromWebview) {
                    this.callbackUrlFromWebview = callbackUrlFromWebview;
                    assigned.add("callbackUrlFromWebview");
                }

                @Override
                public boolean isCallbackUrlFromWebviewSet() {
                    return assigned.contains("callbackUrlFromWebview");
                }

                @Override
                public int getMaxShowCount() {
                    return maxShowCount;
                }

                public void setMaxShowCount(int maxShowCount) {
                    this.maxShowCount = maxShowCount;
                    assigned.add("maxShowCount");
                }

                @Override
                public boolean isMaxShowCountSet() {
                    return assigned.contains("maxShowCount");
                }

                @Override
                public int getShowIntervalInDays() {
                    return showIntervalInDays;
                }

                public void setShowIntervalInDays(int showIntervalInDays) {
                    this.showIntervalInDays = showIntervalInDays;
                    assigned.add("showIntervalInDays");
                }

                @Override
                public boolean isShowIntervalInDaysSet() {
                    return assigned.contains("showIntervalInDays");
                }

                @Override
                public int getShowInterval() {
                    return showInterval;
                }

                public void setShowInterval(int showInterval) {
                    this.showInterval = showInterval;
                    assigned.add("showInterval");
                }
            }
        }

        public static class WebviewConfigImpl implements DTOConfiguration.Config.WebviewConfig {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private DTOConfiguration.Config.WebviewConfig.WebviewEvent webviewEvent = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.WebviewEventImpl();
            private boolean trustedUrlsLoadingViewEnabled;
            private boolean thirdPartyCookiesEnabled;
            private boolean webviewDomStorageEnabled;
            private boolean disableServiceWorker;
            private List<String> urlSchemesForWebview = new java.util.ArrayList<>();
            private Map<String,List<String>> innerDomains = new java.util.HashMap<>();
            private DTOConfiguration.Config.WebviewConfig.Darkosha darkosha = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.DarkoshaImpl();
            private boolean darkThemeEnabled;

            @Override
            public DTOConfiguration.Config.WebviewConfig.WebviewEvent getWebviewEvent() {
                return webviewEvent;
            }

            public void setWebviewEvent(DTOConfiguration.Config.WebviewConfig.WebviewEvent webviewEvent) {
                this.webviewEvent = webviewEvent;
                assigned.add("webviewEvent");
            }

            @Override
            public boolean isWebviewEventSet() {
                return assigned.contains("webviewEvent");
            }

            @Override
            public boolean isTrustedUrlsLoadingViewEnabled() {
                return trustedUrlsLoadingViewEnabled;
            }

            public void setTrustedUrlsLoadingViewEnabled(boolean trustedUrlsLoadingViewEnabled) {
                this.trustedUrlsLoadingViewEnabled = trustedUrlsLoadingViewEnabled;
                assigned.add("trustedUrlsLoadingViewEnabled");
            }

            @Override
            public boolean isTrustedUrlsLoadingViewEnabledSet() {
                return assigned.contains("trustedUrlsLoadingViewEnabled");
            }

            @Override
            public boolean isThirdPartyCookiesEnabled() {
                return thirdPartyCookiesEnabled;
            }

            public void setThirdPartyCookiesEnabled(boolean thirdPartyCookiesEnabled) {
                this.thirdPartyCookiesEnabled = thirdPartyCookiesEnabled;
                assigned.add("thirdPartyCookiesEnabled");
            }

            @Override
            public boolean isThirdPartyCookiesEnabledSet() {
                return assigned.contains("thirdPartyCookiesEnabled");
            }

            @Override
            public boolean isWebviewDomStorageEnabled() {
                return webviewDomStorageEnabled;
            }

            public void setWebviewDomStorageEnabled(boolean webviewDomStorageEnabled) {
                this.webviewDomStorageEnabled = webviewDomStorageEnabled;
                assigned.add("webviewDomStorageEnabled");
            }

            @Override
            public boolean isWebviewDomStorageEnabledSet() {
                return assigned.contains("webviewDomStorageEnabled");
            }

            @Override
            public boolean isDisableServiceWorker() {
                return disableServiceWorker;
            }

            public void setDisableServiceWorker(boolean disableServiceWorker) {
                this.disableServiceWorker = disableServiceWorker;
                assigned.add("disableServiceWorker");
            }

            @Override
            public boolean isDisableServiceWorkerSet() {
                return assigned.contains("disableServiceWorker");
            }

            @Override
            public List<String> getUrlSchemesForWebview() {
                return urlSchemesForWebview;
            }

            public void setUrlSchemesForWebview(List<String> urlSchemesForWebview) {
                this.urlSchemesForWebview = urlSchemesForWebview;
                assigned.add("urlSchemesForWebview");
            }

            @Override
            public Map<String,List<String>> getInnerDomains() {
                return innerDomains;
            }

            public void setInnerDomains(Map<String,List<String>> innerDomains) {
                this.innerDomains = innerDomains;
                assigned.add("innerDomains");
            }

            @Override
            public boolean isInnerDomainsSet() {
                return assigned.contains("innerDomains");
            }

            @Override
            public DTOConfiguration.Config.WebviewConfig.Darkosha getDarkosha() {
                return darkosha;
            }

            public void setDarkosha(DTOConfiguration.Config.WebviewConfig.Darkosha darkosha) {
                this.darkosha = darkosha;
                assigned.add("darkosha");
            }

            @Override
            public boolean isDarkoshaSet() {
                return assigned.contains("darkosha");
            }

            @Override
            public boolean isDarkThemeEnabled() {
                return darkThemeEnabled;
            }

            public void setDarkThemeEnabled(boolean darkThemeEnabled) {
                this.darkThemeEnabled = darkThemeEnabled;
                assigned.add("darkThemeEnabled");
            }

            @Override
            public boolean isDarkThemeEnabledSet() {
                return assigned.contains("darkThemeEnabled");
            }

            public static class DarkoshaImpl implements DTOConfiguration.Config.WebviewConfig.Darkosha {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private String darkModeAsync = "auto";
                private boolean darkModeSneaky;
                private boolean darkModeMediaQuery;

                @Override
                public String getDarkModeAsync() {
                    return darkModeAsync;
                }

                public void setDarkModeAsync(String darkModeAsync) {
                    this.darkModeAsync = darkModeAsync;
                    assigned.add("darkModeAsync");
                }

                @Override
                public boolean isDarkModeAsyncSet() {
                    return assigned.contains("darkModeAsync");
                }

                @Override
                public boolean isDarkModeSneaky() {
                    return darkModeSneaky;
                }

                public void setDarkModeSneaky(boolean darkModeSneaky) {
                    this.darkModeSneaky = darkModeSneaky;
                    assigned.add("darkModeSneaky");
                }

                @Override
                public boolean isDarkModeSneakySet() {
                    return assigned.contains("darkModeSneaky");
                }

                @Override
                public boolean isDarkModeMediaQuery() {
                    return darkModeMediaQuery;
                }

                public void setDarkModeMediaQuery(boolean darkModeMediaQuery) {
                    this.darkModeMediaQuery = darkModeMediaQuery;
                    assigned.add("darkModeMediaQuery");
                }

                @Override
                public boolean isDarkModeMediaQuerySet() {
                    return assigned.contains("darkModeMediaQuery");
                }
            }

            public static class WebviewEventImpl implements DTOConfiguration.Config.WebviewConfig.WebviewEvent {
                // Names of the values the JSON gave; the others keep the defaults below.
                private final Set<String> assigned = new HashSet<>();
                private boolean loggingEnabled;
                private String analyticsRegex = "";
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
                    assigned.add("loggingEnabled");
                }

                @Override
                public boolean isLoggingEnabledSet() {
                    return assigned.contains("loggingEnabled");
                }

                @Override
                public String getAnalyticsRegex() {
                    return analyticsRegex;
                }

                public void setAnalyticsRegex(String analyticsRegex) {
                    this.analyticsRegex = analyticsRegex;
                    assigned.add("analyticsRegex");
                }

                @Override
                public boolean isAnalyticsRegexSet() {
                    return assigned.contains("analyticsRegex");
                }

                @Override
                public List<String> getEventList() {
                    return eventList;
                }

                public void setEventList(List<String> eventList) {
                    this.eventList = eventList;
                    assigned.add("eventList");
                }

                @Override
                public String getAction() {
                    return action;
                }

                public void setAction(String action) {
                    this.action = action;
                    assigned.add("action");
                }

                @Override
                public String getEventName() {
                    return eventName;
                }

                public void setEventName(String eventName) {
                    this.eventName = eventName;
                    assigned.add("eventName");
                }

                @Override
                public String getUrlRegex() {
                    return urlRegex;
                }

                public void setUrlRegex(String urlRegex) {
                    this.urlRegex = urlRegex;
                    assigned.add("urlRegex");
                }
            }
        }

        public static class WelcomeLoginScreenImpl implements DTOConfiguration.Config.WelcomeLoginScreen {
            // Names of the values the JSON gave; the others keep the defaults below.
            private final Set<String> assigned = new HashSet<>();
            private boolean enabled;
            private boolean enabledWithCheckWasLogin;
            private String iconType = "small_mobile";
            private String title = "";

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                assigned.add("enabled");
            }

            @Override
            public boolean isEnabledSet() {
                return assigned.contains("enabled");
            }

            @Override
            public boolean isEnabledWithCheckWasLogin() {
                return enabledWithCheckWasLogin;
            }

            public void setEnabledWithCheckWasLogin(boolean enabledWithCheckWasLogin) {
                this.enabledWithCheckWasLogin = enabledWithCheckWasLogin;
                assigned.add("enabledWithCheckWasLogin");
            }

            @Override
            public boolean isEnabledWithCheckWasLoginSet() {
                return assigned.contains("enabledWithCheckWasLogin");
            }

            @Override
            public String getIconType() {
                return iconType;
            }

            public void setIconType(String iconType) {
                this.iconType = iconType;
                assigned.add("iconType");
            }

            @Override
            public boolean isIconTypeSet() {
                return assigned.contains("iconType");
            }

            @Override
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
                assigned.add("title");
            }
        }
    }
}
