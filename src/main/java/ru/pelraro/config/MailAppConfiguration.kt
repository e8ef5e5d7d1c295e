package ru.pelraro.config

import android.util.Pair
import github.ankushsachdeva.emojicon.StickersGroup
import java.util.regex.Pattern
import ru.pelraro.authorizesdk.domain.models.NewAuthSdkConfig
import ru.pelraro.calleridentification.CallerIdentificationConfig
import ru.pelraro.calls.model.CallsConfig
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.data.cache.StringsMemcache
import ru.pelraro.logic.content.BarPlace
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.DrawableResEntry
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.StringResEntry
import ru.pelraro.logic.plates.ShowRule
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.util.connection_class.BandwidthConstants

/**
 * Implements Configuration by holding every setting as a private field. None of them has an
 * accessor in this class body, so they are readable only from inside the class. Most are lateinit
 * or start at false, 0 or null. A lateinit field read before it is assigned throws
 * UninitializedPropertyAccessException, unlike the defaulted primitives, which silently read as
 * false or 0.
 */
class MailAppConfiguration : Configuration {

    /**
     * Null until a token is assigned, so readers must treat null as "no session" rather than
     * assume a value.
     */
    private var sessionToken: String? = null
    /**
     * Zero means no update has been recorded yet. Any age computed against it reads as very old.
     */
    private var lastUpdateTime: Long = 0

    /**
     * Read it only after assignment. A lateinit read before then throws instead of returning a
     * default.
     */
    private lateinit var dtoConfiguration: DTOConfiguration

    /**
     * Each entry pairs a ConfigurationType with its raw DTO through android.util.Pair, whose first
     * and second fields are public. The list may hold the same type more than once, because
     * nothing here enforces uniqueness.
     */
    private lateinit var rawConfigurations: List<Pair<ConfigurationType, DTORawConfiguration>>

    /**
     * A val with no initializer, so the class must assign it exactly once during construction.
     * After that it cannot be replaced, unlike the lateinit vars around it.
     */
    private val dtoConfig: DTOConfiguration.Config
    private var adsEnabled2: Boolean = false
    /**
     * A Long period that starts at 0. Code using it as a delay or interval has to decide what zero
     * means.
     */
    private var adsRefreshPeriod: Long = 0
    /**
     * Starts at 0, so no retries happen unless a value is assigned.
     */
    private var retryCount: Int = 0
    private var packageOrderTrackingAvailable: Boolean = false
    private lateinit var trustedMailConfig: Configuration.TrustedMailConfig
    private lateinit var openInWebViewConfig: Configuration.OpenInWebViewConfig
    private lateinit var parentalControlConfig: Configuration.ParentalControlConfig
    private lateinit var emptyStateConfig: Configuration.EmptyStateConfig
    private var emptyStateFlag: Boolean = false
    private lateinit var restoreAuthFlowConfig: Configuration.RestoreAuthFlowConfig
    private var twoLevelOnboardingEnabled: Boolean = false
    private lateinit var twoStepAuth: Configuration.TwoStepAuth
    /**
     * Collection rather than List, so no order or index access is promised to readers.
     */
    private lateinit var plates: Collection<Plate>
    private lateinit var stringResEntries: Collection<StringResEntry>
    private lateinit var drawableResEntries: Collection<DrawableResEntry>
    private lateinit var stringsMemcache: StringsMemcache
    private lateinit var adsManagement: Configuration.AdsManagement
    private lateinit var bandwidthConstants: BandwidthConstants

    private lateinit var paymentPlateTransactionCategories: List<MailItemTransactionCategory>
    private lateinit var categoriesForSearch: List<MailItemTransactionCategory>

    private var scheduleFlag: Boolean = false
    private lateinit var schedule: Configuration.Schedule
    private lateinit var stringSet: Set<String>
    private lateinit var manufacturerItems: List<Configuration.ManufacturerItem>
    /**
     * Keys map to precompiled Patterns. A lookup for an absent key returns null from Map.get, and
     * that null must be handled.
     */
    private lateinit var trustedUrlPatterns: Map<String, Pattern>
    /**
     * One handler per key, since a Map holds one value per key and a later put replaces an earlier
     * one.
     */
    private lateinit var internalApiHandlers: Map<String, Configuration.InternalApiHandler>
    private lateinit var stickersGroups: List<StickersGroup>
    private lateinit var dkimWarning: Configuration.DKIMWarning
    private lateinit var contactsOrm: Configuration.ContactsOrm

    private lateinit var distributors: List<Distributor>
    /**
     * A plain Int counter, which wraps to negative on overflow if it is only ever incremented.
     */
    private var distributorCounter: Int = 0
    private var distributorsFlag: Boolean = false
    private var checkFacebookInstalled: Boolean = false
    private var installCheckFlag: Boolean = false
    private var bulkActionsEnabled: Boolean = false
    private var addContactFooterEnabled: Boolean = false
    private var contactFooterFlag: Boolean = false
    private var accountManagerFallbackEnabled: Boolean = false
    private lateinit var behaviorName: String
    /**
     * Measured in seconds. Convert before passing it to APIs that expect milliseconds.
     */
    private var connectionSamplingPeriodSeconds: Int = 0
    private var callRecordingInstalled: Boolean = false
    private var callScreeningIfPackageInstalled: Boolean = false
    private var cloudCallLogEnabled: Boolean = false
    private lateinit var defaultSignature: String
    private var signatureFlag: Boolean = false
    private var useOldStyleSenderNameAvatar: Boolean = false
    private var senderAvatarFlag: Boolean = false
    /**
     * Starts at 0 until it is assigned.
     */
    private var drawerScrollAngle: Int = 0
    private var drawerFlag: Boolean = false
    /**
     * Long duration that starts at 0. The unit is fixed by whoever assigns it, not by this field.
     */
    private var duration: Long = 0
    private var adsEnabled: Boolean = false
    private lateinit var ampConfig: Configuration.AmpConfig
    private var ampFlag: Boolean = false
    private lateinit var ampStringList: List<String>
    private lateinit var ampText: String
    private var backendQuoteEnabled: Boolean = false
    private var autoSyncEnabled: Boolean = false
    private var smartLockEnabled: Boolean = false
    private var codeAuthEnabled: Boolean = false
    private var cleanupEnabled: Boolean = false
    private var fastSwipeEnabled: Boolean = false
    private lateinit var codeAuthUrl: String

    private var accountManagerEnabled: Boolean = false
    private var accountManagerFlag: Boolean = false

    private lateinit var accountManagerValues: List<String>
    private lateinit var accountManagerExtraValues: List<String>

    private var mtDataExtLoginEnabled: Boolean = false

    private var userInteractionAtInbox: Boolean = false

    private lateinit var myTrackerConfig: Configuration.MyTrackerConfig

    private lateinit var myTrackerText: String
    private var calendarSyncEnabled: Boolean = false
    private var allowRegistrationsWithoutPhone: Boolean = false
    private var registrationFlag: Boolean = false

    private var authenticationByDefaultCanBeSkipped: Boolean = false
    private var authenticationFlag: Boolean = false
    private var dataExtractorSyncAskCallLogPermission: Boolean = false
    private lateinit var dataExtractorText: String
    private var dataExtractorStatisticsAtInbox: Boolean = false
    private var dataExtractorStatisticsAtInboxEmptyListApi: Boolean = false
    private var dataExtractorStatisticsAtInboxEmptyListInternal: Boolean = false

    private var autoLoginEnabled: Boolean = false
    private lateinit var metaThreadsStatus: MetaThreadsStatus
    /**
     * Long ids. An empty list is a valid state distinct from an unassigned one, which throws on
     * read.
     */
    private lateinit var accountIds: List<Long>
    private var metaThreadsFlag: Boolean = false

    private var boldDomainsEnabled: Boolean = false
    private var showSenderSignatureInMailView: Boolean = false
    private var postMutationForAttachments: Boolean = false
    private lateinit var metaThreadsPromoConfig: Configuration.MetaThreadsPromoConfig
    private var conversationViewEnabled: Boolean = false
    private var offlineMessageViewFirstImageLoad: Boolean = false
    private lateinit var editModeTutorial: Configuration.EditModeTutorial
    private var dataAttributesExtractionEnabled: Boolean = false
    private lateinit var appSettingsSyncIntervals: Configuration.AppSettingsSyncIntervals
    private lateinit var senderKarmaSettings: Configuration.SenderKarmaSettings
    private lateinit var oAuthButtonAppearance: Configuration.OAuthButtonAppearance

    private lateinit var oAuthValues: List<String>
    private lateinit var oAuthExtraValues: List<String>
    private lateinit var licenseAgreementValues: List<String>

    private lateinit var licenseAgreementConfig:  Configuration.LicenseAgreementConfig
    private var contactsRequestAgreementUsage: Boolean = false
    /**
     * A millisecond count by name and type. It starts at 0, which reads as never seen.
     */
    private var lastSeenMillis: Long = 0
    private var hotfixNeedResetPushIds: Boolean = false
    private var showCheckboxForFilteringBySubscriptions: Boolean = false
    private var subscriptionsFlag: Boolean = false
    /**
     * Nullable. A notification channel id must be non-null before it can be used with the Android
     * notification APIs.
     */
    private var notificationChannelId: String? = null
    /**
     * Nullable optional text. Null and an empty string are different states here.
     */
    private var optionalText: String? = null

    /**
     * Nullable URL. Callers must check for null before building a request or intent.
     */
    private var inAppPurchaseUrl: String? = null

    /**
     * Nullable URL with the same null handling as the purchase URL.
     */
    private var deepLinkUrl: String? = null

    private var gmsPushTokenResetAllowed: Boolean = false
    private lateinit var appHelpUrl: String
    private lateinit var covidUrl: String
    private lateinit var linkText: String
    private lateinit var deviceName: String
    private lateinit var paymentCenterSettings: Configuration.PaymentCenterSettings
    private lateinit var restoreAccessUrl: String
    private var betaChannelEnabled: Boolean = false
    private lateinit var payFromLetterPlates: List<PayFromLetterPlate>

    private lateinit var payFromLetterPlatesAlt: List<PayFromLetterPlate>

    private lateinit var redesignPaymentPlatesConfig: Configuration.RedesignPaymentPlatesConfig
    private lateinit var gibddPlateSkin: Configuration.GibddPlateSkin
    private lateinit var gibddPlateText: String

    /**
     * Starts at 0 until a count is assigned.
     */
    private var paymentPlatesCount: Int = 0
    private lateinit var mailsListPaymentPlatesConfig: Configuration.MailsListPaymentPlatesConfig
    private var paymentPlatesFlag: Boolean = false
    private var biometricEnabled: Boolean = false
    private var aiAssistantEnabled: Boolean = false
    /**
     * Holds a precompiled java.util.regex.Pattern. Reusing one instance avoids recompiling on
     * every match, and Pattern instances may be shared across threads.
     */
    private lateinit var primaryPattern: Pattern
    /**
     * Compiled separately from primaryPattern, so either one can be replaced without affecting the
     * other.
     */
    private lateinit var secondaryPattern: Pattern
    private lateinit var pushConfigurationTypes: List<PushConfigurationType>
    private lateinit var promoHighlightInfo: Configuration.PromoHighlightInfo
    private lateinit var categoryChangeBehavior: Configuration.CategoryChangeBehavior
    private var composeEnsureInterfaceVisibility: Boolean = false
    private var composeDisableDarkMode: Boolean = false
    /**
     * Same Pattern handling as above, applied to compose.
     */
    private lateinit var composePattern: Pattern
    private var historyManagementEnabled: Boolean = false
    private var addUserSettingToEnableGoogleSyncOptim: Boolean = false
    private lateinit var appWallSections: List<Configuration.AppWallSection>
    private lateinit var clickerSettings: Configuration.ClickerSettings
    /**
     * A val set once in the constructor and fixed for the object's lifetime.
     */
    private val menuFabConfig: Configuration.MenuFabConfig
    /**
     * Each item is an independent Pattern. An empty list matches nothing to exclude.
     */
    private lateinit var excludedPatterns: List<Pattern>
    private lateinit var metaThreadMassOperationsConfig: Configuration.MetaThreadMassOperationsConfig
    private var darkThemeEnabled: Boolean = false
    private var metaThreadMassOperationsFlag: Boolean = false
    private var calendarTodoFlag: Boolean = false
    private lateinit var calendarTodoConfig: Configuration.CalendarTodoConfig

    private lateinit var calendarPlatesConfig: Configuration.CalendarPlatesConfig

    private lateinit var calendarWidgetConfig: Configuration.CalendarWidgetConfig

    private lateinit var massOperationToolBarConfig: Configuration.MassOperationToolBarConfiguration

    /**
     * Same type as massOperationToolBarConfig but held separately, so assigning one never changes
     * the other.
     */
    private lateinit var massOperationToolBarConfig2: Configuration.MassOperationToolBarConfiguration
    private lateinit var fastReplyConfig: FastReplyConfig

    private var fastReplyFlag: Boolean = false

    private var deleteAllEnabled: Boolean = false

    private lateinit var notificationSmartReplies: Configuration.NotificationSmartReplies

    private var smartRepliesFlag: Boolean = false

    /**
     * A third MassOperationToolBarConfiguration. Each of these fields is assigned on its own.
     */
    private lateinit var massOperationToolBar: Configuration.MassOperationToolBarConfiguration

    private lateinit var massOperationToolBarExtraConfig: Configuration.MassOperationToolBarConfiguration

    private lateinit var quickActionsTutorial: Configuration.QuickActionsTutorial

    private lateinit var threadViewActionMode: Configuration.ThreadViewActionMode

    /**
     * At most one BarActionsOrder per BarPlace. A missing place yields null from get.
     */
    private lateinit var barActionsOrder: Map<BarPlace, Configuration.BarActionsOrder>

    private var compactModeEnabled: Boolean = false

    /**
     * Starts at 0 until assigned.
     */
    private var compactModeCount: Int = 0

    /**
     * A val with no initializer, so it is fixed at construction and cannot follow later changes.
     */
    private val compactModeFlag: Boolean

    private var autoReplyEnabled: Boolean = false

    /**
     * Starts at 0 until assigned.
     */
    private var autoReplyCount: Int = 0

    private lateinit var showRule: ShowRule

    private var showRuleFlag: Boolean = false

    private var packageCheckerFlag: Boolean = false

    private lateinit var packageCheckerItems: List<Configuration.PackageCheckerItem>

    private lateinit var defaultQuery: String

    private lateinit var fullscreenMenuItemPromos: List<Configuration.FullscreenMenuItemPromo>

    private lateinit var reminderConfig: Configuration.ReminderConfiguration

    private lateinit var bonusOfflineSettings: Configuration.BonusOfflineSettings

    private lateinit var newMailClipboard: Configuration.NewMailClipboardConfig
    private lateinit var pushCategoryMapper: Configuration.PushCategoryMapper
    private lateinit var linksReplacementRules: List<Configuration.LinksReplacementRule>
    private lateinit var appendingQueryParamsRules: List<Configuration.AppendingQueryParamsRule>
    private lateinit var mailAppDeepLinks: List<Configuration.MailAppDeepLink>
    private lateinit var appUpdateInfo: Configuration.AppUpdateInfo
    private lateinit var techStatConfig: Configuration.TechStatConfig
    private lateinit var welcomeLoginScreen: Configuration.WelcomeLoginScreen
    /**
     * Region strings. An empty list matches no region.
     */
    private lateinit var showQuotaRegions: List<String>
    private var composeSignatureEnabled: Boolean = false
    /**
     * A Long duration that starts at 0, like duration above.
     */
    private var signatureDuration: Long = 0
    private var promoFeatureFlag: Boolean = false
    private lateinit var promoFeatureConfigs: List<Configuration.PromoFeatureConfig>
    private lateinit var leelooDesign: Configuration.LeelooDesign
    private lateinit var userThemeData: Configuration.UserThemeData
    private lateinit var emailToMyselfSuggestionsConfig: Configuration.EmailToMyselfSuggestionsConfig
    private lateinit var newEmailPopupConfig: Configuration.NewEmailPopupConfig
    private lateinit var accountPopupConfig: Configuration.AccountPopupConfig

    private lateinit var securityCheckup: Configuration.SecurityCheckupConfig

    private lateinit var toMyselfMetaThread: Configuration.ToMyselfMetaThreadConfig

    private lateinit var mailsListAttachPreviewsConfig: Configuration.MailsListAttachPreviewsConfig

    private var contactsSyncEnabled: Boolean = false
    private lateinit var contactsExport: Configuration.ContactsExportConfig
    private lateinit var contactCardConfig: Configuration.ContactCardConfig
    private lateinit var prefetcherDelay: Configuration.PrefetcherDelayConfig
    private lateinit var callsConfig: CallsConfig
    private lateinit var callerIdentificationConfig: CallerIdentificationConfig
    private lateinit var googlePayPaymentPlatesConfig: Configuration.GooglePayPaymentPlatesConfig
    /**
     * The type is inferred as Int from the 0 initializer.
     */
    private var googlePayPlatesCount = 0
    private lateinit var portal: Configuration.Portal
    /**
     * The type is inferred as Boolean from the false initializer. The same holds for the other
     * untyped flags.
     */
    private var portalFlag = false
    private var portalSettingFlag = false
    private var usersLastSeenFlag = false
    private lateinit var usersLastSeen: Configuration.UsersLastSeenConfig

    private lateinit var additionalAppSizeTracking: Configuration.AdditionalAppSizeTrackingConfig

    private lateinit var marusiaConfig: Configuration.MarusiaConfig

    private var marusiaFlag = false

    private lateinit var webView: Configuration.WebViewConfig

    private var webViewFlag: Boolean = false

    private lateinit var pulse: Configuration.PulseConfig

    private lateinit var searchConfig: Configuration.SearchConfig
    private lateinit var vkConfig: Configuration.VkConfig

    private var vkFlag: Boolean = false

    private lateinit var deeplinkSmartReplies: List<Configuration.DeeplinkSmartReply>

    private lateinit var categoryFeedback: Configuration.CategoryFeedbackConfig

    private lateinit var inAppReview: Configuration.InAppReviewConfig

    private lateinit var vkidBindEmailPromoConfig: Configuration.VKIDBindEmailPromoConfig

    private lateinit var vkBindInSettingsConfig: Configuration.VkBindInSettingsConfig

    private lateinit var esiaConfig: Configuration.EsiaConfig

    private lateinit var regFlow: Configuration.RegFlowConfig

    private lateinit var npcPromo: Configuration.NpcPromoConfig

    private lateinit var multiAccPromoConfig: Configuration.MultiAccPromoConfig

    private lateinit var cloudConfig: CloudConfig

    private var cloudFlag = false

    private lateinit var ad: Configuration.AdConfig

    private lateinit var newActionsConfig: Configuration.NewActionsConfig

    private var newActionsFlag = false

    /**
     * String-to-string map. A later put with an existing key overwrites the earlier value.
     */
    private lateinit var stringMap: Map<String, String>

    private var mappedValuesFlag = false

    private var newActionsExtraFlag = false
    private var adFlag = false

    private var digestFlag: Boolean = false

    private var dailyDigestEnabled: Boolean = false

    private var dailyDigestExtraFlag: Boolean = false

    private lateinit var accountSettingsItems: List<Configuration.AccountSettingsItem>

    private var accountSettingsFlag: Boolean = false
    private var taxiPlateFlag: Boolean = false

    private lateinit var taxiPlateConfigs: List<Configuration.TaxiPlateConfig>

    private var darkThemeFlag: Boolean = false

    private lateinit var darkThemeConfig: Configuration.DarkThemeConfig

    private var barcodeScanEnabled: Boolean = false

    private lateinit var qrAuthConfig: Configuration.QrAuthConfig
    private lateinit var socialLogin: Configuration.SocialLoginConfig

    private lateinit var shrink: Configuration.ShrinkConfig
    private lateinit var phishingConfig: Configuration.PhishingConfig

    private lateinit var bigBundleSaveConfig: Configuration.BigBundleSaveConfig
    private lateinit var statementStatusesPlateConfig: Configuration.StatementStatusesPlateConfig
    private var statementStatusesFlag: Boolean = false
    private lateinit var quickActionSwipeRight: Configuration.QuickActionSwipeRightConfig
    private var quickActionSwipeFlag: Boolean = false
    private var quickActionFlag: Boolean = false
    private var popularContactFlag: Boolean = false
    private lateinit var popularContactSection: Configuration.PopularContactSectionConfig
    private var timeSpentFlag: Boolean = false
    private lateinit var timeSpentTrackerConfig: Configuration.TimeSpentTrackerConfig
    private lateinit var signOutSection: Configuration.SignOutSectionConfig
    private lateinit var permittedCookies: List<Configuration.PermittedCookie>
    private lateinit var accountManagerAnalytics: Collection<Configuration.AccountManagerAnalytics>
    private var accountAnalyticsFlag: Boolean = false
    private var soundFlag: Boolean = false
    /**
     * A Set, so duplicate SoundKeys collapse into one entry and iteration order depends on the
     * implementation.
     */
    private lateinit var soundKeys: Set<Configuration.SoundKey>
    private var soundKeysFlag: Boolean = false

    private var searchHistoryFlag: Boolean = false
    /**
     * A val, so the reference is fixed after construction. The List interface gives no mutators,
     * but that alone does not prove the contents never change.
     */
    private val searchHistory: List<String>
    private lateinit var mailsListViewConfig: MailsListViewConfig
    private lateinit var coloredTagsConfig: Configuration.ColoredTagsConfig
    private var coloredTagsFlag: Boolean = false
    /**
     * Assigned once at construction, like the other initializer-less vals.
     */
    private val okTracerConfig: Configuration.OkTracerConfig
    private lateinit var kaspersky: Configuration.KasperskyConfig
    private val ruStoreSdk: Configuration.RuStoreSdkConfig
    private var deeplinkEnabled: Boolean = false
    private lateinit var transactionCategories: List<MailItemTransactionCategory>
    private lateinit var pushPromo: Configuration.PushPromoConfig
    private lateinit var permissionViewConfig: Configuration.PermissionViewConfig
    private lateinit var csatConfig: Configuration.CsatConfig
    private lateinit var totalClean: Configuration.TotalCleanConfig
    private lateinit var omicronPromos: List<Configuration.OmicronPromo>
    private var omicronPromoFlag: Boolean = false
    /**
     * This block of vals has no initializers, so every one must be assigned during construction.
     * None of them can change afterwards.
     */
    private val systemFeatureFlag: Boolean
    private val androidOsSystemFeatureConfig: Configuration.AndroidOsSystemFeatureConfig
    private val createEventFromEmailConfig: Configuration.CreateEventFromEmailConfig
    private val createEventFromEmailFlag: Boolean
    private val eventCreationFlag: Boolean
    private val calendarEventFlag: Boolean
    private val attachmentFlag: Boolean
    private val attachmentScanEnabled: Boolean
    private val cloudBackupEnabled: Boolean
    private val reminderEnabled: Boolean
    private val reminderFlag: Boolean
    private val reminderExtraFlag: Boolean
    private var updateCheckFlag: Boolean = false
    private var updatePromptFlag: Boolean = false
    private var appUpdateEnabled: Boolean = false
    private var updateFollowUpFlag: Boolean = false
    private val newsletterFlag: Boolean
    private val newsletterPromoFlag: Boolean
    private val newsletterEnabled: Boolean
    private val subscriptionFlag: Boolean
    private val unsubscribeFlag: Boolean
    private val bannerPreviewFlag: Boolean
    private val bannerEnabled: Boolean
    private val bannerCloseFlag: Boolean
    private val bannerAnimationFlag: Boolean
    private val crashReportingFlag: Boolean
    private val crashReportingEnabled: Boolean
    private val callRecordingEnabled: Boolean
    private val callRecordingFlag: Boolean
    private val callHistoryFlag: Boolean
    private val callScreeningEnabled: Boolean
    private val useNrx: Boolean
    private val nrxFlag: Boolean
    private val authFlowFlag: Boolean
    private val authSdkFlag: Boolean
    private val loginFlag: Boolean
    private val accountFlag: Boolean
    private val pushHostFlag: Boolean
    /**
     * Imported from the authorize SDK package and fixed at construction like the vals above.
     */
    private val newAuthSdkConfig: NewAuthSdkConfig
    private val vkpnsHostSdk: Configuration.VkpnsHostSdk

}
