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
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.DrawableResEntry
import ru.pelraro.logic.content.StringResEntry
import ru.pelraro.mailapp.DTOConfiguration

// This excerpt is one section of MailAppConfiguration: its backing fields and the
// accessors that expose them. The members below are declared in other sections
// and are referenced here:
//   private var sessionToken: String?
//   private var dtoConfiguration: DTOConfiguration
//   private var adsRefreshPeriod: Long
//   private var parentalControlConfig: Configuration.ParentalControlConfig
//   private var accountLockEnabled: Boolean
//   private var twoStepAuth: Configuration.TwoStepAuth
//   private var drawableResEntries: Collection<DrawableResEntry>
//   private var adsManagement: Configuration.AdsManagement
//   private var stringSet: Set<String>
//   private var draftsAutosaveEnabled: Boolean
//   private var recordingOption: Boolean
//   private var drawerScrollAngle: Int
//   private var syncInterval: Long
//   private var ampConfig: Configuration.AmpConfig
//   private var codeAuthEnabled: Boolean
//   private var codeAuthUrl: String
//   private var notificationGroupingEnabled: Boolean
//   private var analyticsEnabled: Boolean
//   private var myTrackerConfig: Configuration.MyTrackerConfig
//   private var analyticsEndpoint: String
//   private var authenticationByDefaultCanBeSkipped: Boolean
//   private var bulkSelectionEnabled: Boolean
//   private var dataAttributesExtractionEnabled: Boolean
//   private var allowedDomains: List<String>
//   private var blockedDomains: List<String>
//   private var trustedSenders: List<String>
//   private var licenseAgreementConfig: Configuration.LicenseAgreementConfig
//   private var licenseCheckEnabled: Boolean
//   private var accountAvatarUrl: String?
//   private var covidUrl: String
//   private var restoreAccessUrl: String
//   private var mailsListPaymentPlatesConfig: Configuration.MailsListPaymentPlatesConfig
//   private var paymentPlatesEnabled: Boolean
//   private var calendarEnabled: Boolean
//   private var calendarPlatesConfig: Configuration.CalendarPlatesConfig
//   private var calendarWidgetConfig: Configuration.CalendarWidgetConfig
//   private var massOperationToolBarConfig: Configuration.MassOperationToolBarConfiguration
//   private var notificationSmartReplies: Configuration.NotificationSmartReplies
//   private var smartRepliesCount: Int
//   private var fullscreenPromoEnabled: Boolean
//   private var menuPromoEnabled: Boolean
//   private var fullscreenMenuItemPromos: List<Configuration.FullscreenMenuItemPromo>
//   private var pushCategoryMapper: Configuration.PushCategoryMapper
//   private var appendingQueryParamsRules: List<Configuration.AppendingQueryParamsRule>
//   private var appUpdateInfo: Configuration.AppUpdateInfo
//   private var newEmailPopupConfig: Configuration.NewEmailPopupConfig
//   private var accountPopupConfig: Configuration.AccountPopupConfig
//   private var mailsListAttachPreviewsConfig: Configuration.MailsListAttachPreviewsConfig
//   private var contactCardConfig: Configuration.ContactCardConfig
//   private var callsConfig: CallsConfig
//   private var callerIdentificationConfig: CallerIdentificationConfig
//   private var portal: Configuration.Portal
//   private var portalEnabled: Boolean
//   private var lastSeenEnabled: Boolean
//   private var usersLastSeen: Configuration.UsersLastSeenConfig
//   private var additionalAppSizeTracking: Configuration.AdditionalAppSizeTrackingConfig
//   private var appSizeTrackingEnabled: Boolean
//   private var marusiaEnabled: Boolean
//   private var deeplinkRepliesEnabled: Boolean
//   private var vkidBindEmailPromoConfig: Configuration.VKIDBindEmailPromoConfig
//   private var vkBindInSettingsConfig: Configuration.VkBindInSettingsConfig
//   private var esiaConfig: Configuration.EsiaConfig
//   private var esiaEnabled: Boolean
//   private var newActionsConfig: Configuration.NewActionsConfig
//   private var newActionsEnabled: Boolean
//   private var stringMap: Map<String, String>
//   private var darkThemeEnabled: Boolean
//   private var darkThemeConfig: Configuration.DarkThemeConfig
//   private var qrAuthConfig: Configuration.QrAuthConfig
//   private var phishingConfig: Configuration.PhishingConfig
//   private var phishingCheckEnabled: Boolean
//   private var timeSpentTrackingEnabled: Boolean
//   private var timeSpentTrackerConfig: Configuration.TimeSpentTrackerConfig
//   private var soundsEnabled: Boolean
//   private var soundKeys: Set<Configuration.SoundKey>
//   private val okTracerConfig: Configuration.OkTracerConfig
//   private var permissionViewConfig: Configuration.PermissionViewConfig
//   private var omicronPromos: List<Configuration.OmicronPromo>
//   private val omicronEnabled: Boolean
//   private val authSdkEnabled: Boolean
//   private val okTracerEnabled: Boolean
//   private val newAuthEnabled: Boolean
//   private val newAuthSdkConfig: NewAuthSdkConfig
class MailAppConfiguration : Configuration {

    /**
     * Holds 0 until a configuration is applied. Readers of getLastUpdateTime() cannot tell "never
     * updated" apart from a timestamp of 0.
     */
    private var lastUpdateTime: Long = 0
    /**
     * Every lateinit field below must be assigned before its getter runs. Reading one earlier
     * throws UninitializedPropertyAccessException instead of returning an empty list or a default.
     * Code that builds this object must fill all of them before it is exposed through
     * Configuration.
     */
    private lateinit var manufacturerItems: List<Configuration.ManufacturerItem>
    private lateinit var accountIds: List<Long>
    private lateinit var stickersGroups: List<StickersGroup>
    /**
     * Compiled Pattern instances are immutable, so the list can be shared. Each caller gets its
     * own Matcher from matcher().
     */
    private lateinit var excludedPatterns: List<Pattern>
    private lateinit var mailAppDeepLinks: List<Configuration.MailAppDeepLink>
    private lateinit var pushConfigurationTypes: List<PushConfigurationType>
    /**
     * Keyed by string, so a lookup for an unknown key gives null rather than a default Pattern.
     */
    private lateinit var trustedUrlPatterns: Map<String, Pattern>
    /**
     * Map lookup by name. A missing handler name yields null, so callers must handle the absent
     * case.
     */
    private lateinit var internalApiHandlers: Map<String, Configuration.InternalApiHandler>
    /**
     * android.util.Pair keeps first and second as final fields. Each entry pairs a
     * ConfigurationType with the raw DTO it came from, and the list keeps the order it was built
     * in.
     */
    private lateinit var rawConfigurations: List<Pair<ConfigurationType, DTORawConfiguration>>

    private lateinit var stringResEntries: Collection<StringResEntry>
    private lateinit var stringsMemcache: StringsMemcache
    private lateinit var dkimWarning: Configuration.DKIMWarning
    private lateinit var contactsOrm: Configuration.ContactsOrm
    private lateinit var emailPattern: Pattern
    /**
     * Stays 0 until assigned. Any caller that compares the account count against this value would
     * allow no accounts if the value was never set.
     */
    private var accountsLimit: Int = 0
    /**
     * The only nullable URL in this group. It starts as null and getInAppPurchaseUrl() passes that
     * null through unchanged, unlike the lateinit URLs below, which throw if unset.
     */
    private var inAppPurchaseUrl: String? = null
    private lateinit var urlPattern: Pattern
    private lateinit var phonePattern: Pattern
    private lateinit var helpUrl: String
    private lateinit var feedbackUrl: String
    private lateinit var paymentCenterUrl: String
    private lateinit var promoUrl: String

    /**
     * Stays 0 until assigned. A sampling period of 0 seconds must not be used as a divisor or as a
     * timer delay without a check.
     */
    private var connectionSamplingPeriodSeconds: Int = 0
    /**
     * Stays 0 until assigned, so a limit read before assignment allows no plates.
     */
    private var platesLimit: Int = 0
    private lateinit var distributors: List<Distributor>

    /**
     * All of these var flags start false. A feature therefore stays off when its flag is never
     * assigned.
     */
    private var threadGroupingEnabled: Boolean = false
    private var checkFacebookInstalled: Boolean = false
    private var prefetchBodiesEnabled: Boolean = false
    private var swipeActionsEnabled: Boolean = false
    private var searchHistoryEnabled: Boolean = false
    private var offlineDraftsEnabled: Boolean = false
    private var accountManagerFallbackEnabled: Boolean = false
    private var avatarsEnabled: Boolean = false
    private var sendLaterEnabled: Boolean = false
    private var readReceiptsEnabled: Boolean = false
    private var unsubscribeEnabled: Boolean = false
    private var snoozeEnabled: Boolean = false
    private var autoLoginEnabled: Boolean = false
    private var batchDeleteEnabled: Boolean = false
    private var betaChannelEnabled: Boolean = false
    private var inlineImagesEnabled: Boolean = false
    private var paymentsEnabled: Boolean = false
    private var addressBookSyncEnabled: Boolean = false
    private var categoryFilterEnabled: Boolean = false
    private var promoHighlightEnabled: Boolean = false
    private var appWallEnabled: Boolean = false
    private var clickerEnabled: Boolean = false
    private var compactModeEnabled: Boolean = false
    private var autoReplyEnabled: Boolean = false
    private var composeSignatureEnabled: Boolean = false
    private var welcomeScreenEnabled: Boolean = false
    private var archiveEnabled: Boolean = false
    private var templatesEnabled: Boolean = false
    private var importantMarkEnabled: Boolean = false
    private var folderColorsEnabled: Boolean = false
    private var dailyDigestEnabled: Boolean = false
    private var accountSettingsEnabled: Boolean = false
    private var settingsSearchEnabled: Boolean = false
    private var taxiPlatesEnabled: Boolean = false
    private var statementPlatesEnabled: Boolean = false
    private var fullTextSearchEnabled: Boolean = false
    private var widgetEnabled: Boolean = false
    private var coloredTagsEnabled: Boolean = false
    private var csatEnabled: Boolean = false
    /**
     * Unlike the var flags above, these val flags have no initializer. Kotlin requires them to be
     * assigned exactly once during construction, so they cannot change after the object is built.
     */
    private val trackingConsentEnabled: Boolean
    private val eventFromEmailEnabled: Boolean
    private val voiceInputEnabled: Boolean
    private val stickersEnabled: Boolean
    private val translationEnabled: Boolean
    private val attachmentScanEnabled: Boolean
    private val cloudBackupEnabled: Boolean
    private val reminderEnabled: Boolean
    private val spamReportEnabled: Boolean
    private val printEnabled: Boolean
    /**
     * This flag is a var with a false default, even though it sits among the construction-time
     * vals.
     */
    private var systemFeatureCheckEnabled: Boolean = false
    private val smartComposeEnabled: Boolean
    private val callScreeningEnabled: Boolean
    private val quickReplyEnabled: Boolean
    private val pinnedMessagesEnabled: Boolean

    private lateinit var metaThreadsStatus: MetaThreadsStatus

    /**
     * Stays 0 until assigned, so any promo delay read before then means no delay.
     */
    private var promoShowDelay: Long = 0

    private lateinit var widgetsList: List<String>

    private lateinit var welcomeLoginScreen: Configuration.WelcomeLoginScreen
    private lateinit var googlePayPaymentPlatesConfig: Configuration.GooglePayPaymentPlatesConfig
    private lateinit var statementStatusesPlateConfig: Configuration.StatementStatusesPlateConfig
    private lateinit var bigBundleSaveConfig: Configuration.BigBundleSaveConfig
    private lateinit var csatConfig: Configuration.CsatConfig
    private lateinit var metaThreadMassOperationsConfig: Configuration.MetaThreadMassOperationsConfig
    private lateinit var coloredTagsConfig: Configuration.ColoredTagsConfig
    private lateinit var leelooDesign: Configuration.LeelooDesign
    private lateinit var marusiaConfig: Configuration.MarusiaConfig
    /**
     * A val with no initializer, so it is fixed at construction. It is not lateinit like the
     * configs around it, and reading it can never throw.
     */
    private val menuFabConfig: Configuration.MenuFabConfig
    private lateinit var promoFeatureConfigs: List<Configuration.PromoFeatureConfig>
    private lateinit var deeplinkSmartReplies: List<Configuration.DeeplinkSmartReply>
    private lateinit var cloudConfig: CloudConfig
    private lateinit var linksReplacementRules: List<Configuration.LinksReplacementRule>
    private lateinit var paymentCenterSettings: Configuration.PaymentCenterSettings
    private lateinit var appWallSections: List<Configuration.AppWallSection>
    private lateinit var accountSettingsItems: List<Configuration.AccountSettingsItem>
    private lateinit var senderKarmaSettings: Configuration.SenderKarmaSettings
    private lateinit var taxiPlateConfigs: List<Configuration.TaxiPlateConfig>
    private lateinit var gibddPlateSkin: Configuration.GibddPlateSkin
    private lateinit var threadMassOperationToolBarConfig: Configuration.MassOperationToolBarConfiguration
    private lateinit var categoryChangeBehavior: Configuration.CategoryChangeBehavior
    /**
     * Also a construction-time val, unlike the lateinit neighbours.
     */
    private val createEventFromEmailConfig: Configuration.CreateEventFromEmailConfig
    private lateinit var threadViewActionMode: Configuration.ThreadViewActionMode
    private lateinit var techStatConfig: Configuration.TechStatConfig
    private lateinit var emailToMyselfSuggestionsConfig: Configuration.EmailToMyselfSuggestionsConfig
    private lateinit var multiAccPromoConfig: Configuration.MultiAccPromoConfig
    /**
     * A construction-time val. getAndroidOsSystemFeatureConfig() therefore always returns the
     * instance set when the object was built.
     */
    private val androidOsSystemFeatureConfig: Configuration.AndroidOsSystemFeatureConfig
    private lateinit var userThemeData: Configuration.UserThemeData
    private lateinit var quickActionsTutorial: Configuration.QuickActionsTutorial
    private lateinit var clickerSettings: Configuration.ClickerSettings
    private lateinit var promoHighlightInfo: Configuration.PromoHighlightInfo
    private lateinit var mailsListViewConfig: MailsListViewConfig

    /**
     * Returns stringMap itself, not a copy. Callers see the same map instance that this object
     * holds.
     */
    override fun getMetadataMap(): Map<String, String> {
        return stringMap
    }


    /**
     * Returns 0 when no update time has been stored.
     */
    override fun getLastUpdateTime(): Long {
        return lastUpdateTime
    }

    /**
     * Throws if rawConfigurations has not been assigned yet. The returned list is the field's own
     * instance.
     */
    override fun getRawConfigurations(): List<Pair<ConfigurationType, DTORawConfiguration>> {
        return rawConfigurations
    }

    override fun getStringResEntries(): Collection<StringResEntry> {
        return stringResEntries
    }

    /**
     * Hands out the single memcache instance held here, so all callers share its state.
     */
    override fun getStringsMemcache(): StringsMemcache {
        return stringsMemcache
    }


    /**
     * Throws if stickersGroups is still uninitialized.
     */
    override fun getStickersGroups(): List<StickersGroup> {
        return stickersGroups
    }


    override fun getStatementStatusesPlateConfig(): Configuration.StatementStatusesPlateConfig {
        return statementStatusesPlateConfig
    }

    override fun getCalendarPlatesConfig(): Configuration.CalendarPlatesConfig {
        return calendarPlatesConfig
    }

    override fun getPhishingConfig(): Configuration.PhishingConfig {
        return phishingConfig
    }

    override fun getAdsManagementValue(): Configuration.AdsManagement {
        return adsManagement
    }

    override fun getBigBundleSaveConfig(): Configuration.BigBundleSaveConfig {
        return bigBundleSaveConfig
    }

    override fun getCsatConfig(): Configuration.CsatConfig {
        return csatConfig
    }

    override fun getColoredTagsConfig(): Configuration.ColoredTagsConfig {
        return coloredTagsConfig
    }

    override fun getMarusiaConfig(): Configuration.MarusiaConfig {
        return marusiaConfig
    }

    /**
     * Never throws, because menuFabConfig is a val fixed at construction.
     */
    override fun getMenuFabConfig(): Configuration.MenuFabConfig {
        return menuFabConfig
    }

    override fun getCloudConfig(): CloudConfig {
        return cloudConfig
    }

    /**
     * Returns the shared compiled Pattern. Callers should create a Matcher per use rather than
     * keep state in the Pattern.
     */
    override fun getUrlPattern(): Pattern {
        return urlPattern
    }

    override fun getAppWallSections(): List<Configuration.AppWallSection> {
        return appWallSections
    }

    override fun getCalendarWidgetConfig(): Configuration.CalendarWidgetConfig {
        return calendarWidgetConfig
    }

    override fun getSenderKarmaSettings(): Configuration.SenderKarmaSettings {
        return senderKarmaSettings
    }

    override fun getGibddPlateSkin(): Configuration.GibddPlateSkin {
        return gibddPlateSkin
    }

    override fun getMassOperationToolBar(): Configuration.MassOperationToolBarConfiguration {
        return massOperationToolBarConfig
    }

    override fun getNotificationSmartReplies(): Configuration.NotificationSmartReplies {
        return notificationSmartReplies
    }

    override fun getAppUpdateInfo(): Configuration.AppUpdateInfo {
        return appUpdateInfo
    }

    override fun getNewActionsConfig(): Configuration.NewActionsConfig {
        return newActionsConfig
    }

    override fun isAccountSettingsEnabled(): Boolean {
        return accountSettingsEnabled
    }

    /**
     * Returns the field's own list. An empty list means nothing is excluded, and an unassigned
     * field throws.
     */
    override fun getExcludedPatterns(): List<Pattern> {
        return excludedPatterns
    }

    /**
     * Throws UninitializedPropertyAccessException if promoUrl was never assigned. It does not
     * return an empty string.
     */
    override fun getPromoUrl(): String {
        return promoUrl
    }

    override fun getClickerSettings(): Configuration.ClickerSettings {
        return clickerSettings
    }

    override fun isCsatEnabled(): Boolean {
        return csatEnabled
    }

    /**
     * Backed by a val, so the value cannot change over this object's lifetime.
     */
    override fun isEventFromEmailEnabled(): Boolean {
        return eventFromEmailEnabled
    }

    override fun isSearchHistoryEnabled(): Boolean {
        return searchHistoryEnabled
    }

    /**
     * Backed by a var, so it may be reassigned after construction, unlike the val-backed flags
     * nearby.
     */
    override fun isSystemFeatureCheckEnabled(): Boolean {
        return systemFeatureCheckEnabled
    }

    override fun isColoredTagsEnabled(): Boolean {
        return coloredTagsEnabled
    }

    override fun isAutoReplyEnabled(): Boolean {
        return autoReplyEnabled
    }

    /**
     * Backed by a val set during construction.
     */
    override fun isTrackingConsentEnabled(): Boolean {
        return trackingConsentEnabled
    }

    override fun isPrefetchBodiesEnabled(): Boolean {
        return prefetchBodiesEnabled
    }

    override fun isCompactModeEnabled(): Boolean {
        return compactModeEnabled
    }

    override fun isSmartComposeEnabled(): Boolean {
        return smartComposeEnabled
    }

    override fun isOfflineDraftsEnabled(): Boolean {
        return offlineDraftsEnabled
    }

    override fun isCallScreeningEnabled(): Boolean {
        return callScreeningEnabled
    }

    override fun isInlineImagesEnabled(): Boolean {
        return inlineImagesEnabled
    }

    override fun getThreadViewActionMode(): Configuration.ThreadViewActionMode {
        return threadViewActionMode
    }

    override fun isFullTextSearchEnabled(): Boolean {
        return fullTextSearchEnabled
    }

    override fun isPinnedMessagesEnabled(): Boolean {
        return pinnedMessagesEnabled
    }

    override fun isBetaChannelEnabled(): Boolean {
        return betaChannelEnabled
    }

    override fun getPaymentCenterSettings(): Configuration.PaymentCenterSettings {
        return paymentCenterSettings
    }

    override fun isPaymentsEnabled(): Boolean {
        return paymentsEnabled
    }

    override fun getMailsListViewConfig(): MailsListViewConfig {
        return mailsListViewConfig
    }

    override fun getMetaThreadMassOperationsConfig(): Configuration.MetaThreadMassOperationsConfig {
        return metaThreadMassOperationsConfig
    }

    override fun isSwipeActionsEnabled(): Boolean {
        return swipeActionsEnabled
    }

    /**
     * Returns 0 until the period is assigned. Callers that schedule sampling with this value
     * should treat 0 as unset.
     */
    override fun getConnectionSamplingPeriodSeconds(): Int {
        return connectionSamplingPeriodSeconds
    }

    override fun isPrintEnabled(): Boolean {
        return printEnabled
    }

    override fun getMultiAccPromoConfig(): Configuration.MultiAccPromoConfig {
        return multiAccPromoConfig
    }

    override fun getDeeplinkSmartReplies(): List<Configuration.DeeplinkSmartReply> {
        return deeplinkSmartReplies
    }

    /**
     * Lateinit-backed, so it throws rather than returning null when unset.
     */
    override fun getPaymentCenterUrl(): String {
        return paymentCenterUrl
    }

    /**
     * Defaults to 0 until assigned.
     */
    override fun getAccountsLimit(): Int {
        return accountsLimit
    }

    override fun getPromoFeatureConfigs(): List<Configuration.PromoFeatureConfig> {
        return promoFeatureConfigs
    }

    override fun isQuickReplyEnabled(): Boolean {
        return quickReplyEnabled
    }

    override fun getGooglePayPaymentPlatesConfig(): Configuration.GooglePayPaymentPlatesConfig {
        return googlePayPaymentPlatesConfig
    }

    override fun getQuickActionsTutorial(): Configuration.QuickActionsTutorial {
        return quickActionsTutorial
    }

    override fun isFolderColorsEnabled(): Boolean {
        return folderColorsEnabled
    }

    override fun getMailAppDeepLinks(): List<Configuration.MailAppDeepLink> {
        return mailAppDeepLinks
    }

    override fun isWidgetEnabled(): Boolean {
        return widgetEnabled
    }

    override fun isAccountManagerFallbackEnabled(): Boolean {
        return accountManagerFallbackEnabled
    }

    override fun getThreadMassOperationToolBar(): Configuration.MassOperationToolBarConfiguration {
        return threadMassOperationToolBarConfig
    }

    /**
     * May return null. Callers must check before building a request from it.
     */
    override fun getInAppPurchaseUrl(): String? {
        return inAppPurchaseUrl
    }

    override fun isAddressBookSyncEnabled(): Boolean {
        return addressBookSyncEnabled
    }

    override fun isStatementPlatesEnabled(): Boolean {
        return statementPlatesEnabled
    }

    override fun getLinksReplacementRules(): List<Configuration.LinksReplacementRule> {
        return linksReplacementRules
    }

    /**
     * Throws if helpUrl was never assigned.
     */
    override fun getHelpUrl(): String {
        return helpUrl
    }

    override fun getTimeSpentTrackerConfig(): Configuration.TimeSpentTrackerConfig {
        return timeSpentTrackerConfig
    }

    override fun getAdditionalAppSizeTracking(): Configuration.AdditionalAppSizeTrackingConfig {
        return additionalAppSizeTracking
    }

    override fun getMailsListPaymentPlatesConfig(): Configuration.MailsListPaymentPlatesConfig {
        return mailsListPaymentPlatesConfig
    }

    override fun getNewEmailPopupConfig(): Configuration.NewEmailPopupConfig {
        return newEmailPopupConfig
    }

    /**
     * Throws if feedbackUrl was never assigned.
     */
    override fun getFeedbackUrl(): String {
        return feedbackUrl
    }

    override fun isAppSizeTrackingEnabled(): Boolean {
        return appSizeTrackingEnabled
    }

    override fun isDeeplinkRepliesEnabled(): Boolean {
        return deeplinkRepliesEnabled
    }

    override fun getCallerIdentificationConfig(): CallerIdentificationConfig {
        return callerIdentificationConfig
    }

    override fun isPortalEnabled(): Boolean {
        return portalEnabled
    }

    override fun getPushCategoryMapper(): Configuration.PushCategoryMapper {
        return pushCategoryMapper
    }

    override fun getRestoreAccessUrl(): String {
        return restoreAccessUrl
    }

    override fun getContactCardConfig(): Configuration.ContactCardConfig {
        return contactCardConfig
    }

    override fun isNotificationGroupingEnabled(): Boolean {
        return notificationGroupingEnabled
    }

    override fun isAnalyticsEnabled(): Boolean {
        return analyticsEnabled
    }

    override fun isOkTracerEnabled(): Boolean {
        return okTracerEnabled
    }

    override fun getPortal(): Configuration.Portal {
        return portal
    }

    override fun getCovidUrl(): String {
        return covidUrl
    }

    override fun isLastSeenEnabled(): Boolean {
        return lastSeenEnabled
    }

    override fun isSpamReportEnabled(): Boolean {
        return spamReportEnabled
    }

    override fun getPermissionViewConfig(): Configuration.PermissionViewConfig {
        return permissionViewConfig
    }

    override fun getVkBindInSettingsConfig(): Configuration.VkBindInSettingsConfig {
        return vkBindInSettingsConfig
    }

    override fun isDarkThemeEnabled(): Boolean {
        return darkThemeEnabled
    }

    /**
     * Never throws, because newAuthSdkConfig is a construction-time val.
     */
    override fun getNewAuthSdkConfig(): NewAuthSdkConfig {
        return newAuthSdkConfig
    }

    override fun isCategoryFilterEnabled(): Boolean {
        return categoryFilterEnabled
    }

    override fun getAccountPopupConfig(): Configuration.AccountPopupConfig {
        return accountPopupConfig
    }

    override fun isPromoHighlightEnabled(): Boolean {
        return promoHighlightEnabled
    }

    override fun getUserThemeData(): Configuration.UserThemeData {
        return userThemeData
    }

    /**
     * Returns stringSet directly. Duplicates cannot occur in a Set, and membership is decided by
     * String equality.
     */
    override fun getStringSet(): Set<String> {
        return stringSet
    }

    override fun getOmicronPromos(): List<Configuration.OmicronPromo> {
        return omicronPromos
    }

    override fun isVoiceInputEnabled(): Boolean {
        return voiceInputEnabled
    }

    override fun isNewActionsEnabled(): Boolean {
        return newActionsEnabled
    }

    /**
     * Not an override, so this accessor exists only on MailAppConfiguration. Callers holding a
     * plain Configuration cannot reach it without a cast.
     */
    fun getAllowedDomains(): List<String> {
        return allowedDomains
    }

    override fun isCalendarEnabled(): Boolean {
        return calendarEnabled
    }

    /**
     * Returns 0 until a limit is assigned.
     */
    override fun getPlatesLimit(): Int {
        return platesLimit
    }

    override fun isPhishingCheckEnabled(): Boolean {
        return phishingCheckEnabled
    }

    override fun getParentalControlConfig(): Configuration.ParentalControlConfig {
        return parentalControlConfig
    }

    override fun getCallsConfig(): CallsConfig {
        return callsConfig
    }

    /**
     * Not declared in Configuration, so it is only reachable through the concrete type.
     */
    fun getCodeAuthUrl(): String {
        return codeAuthUrl
    }

    override fun getSmartRepliesCount(): Int {
        return smartRepliesCount
    }

    override fun isTimeSpentTrackingEnabled(): Boolean {
        return timeSpentTrackingEnabled
    }

    override fun isAuthenticationByDefaultCanBeSkipped(): Boolean {
        return authenticationByDefaultCanBeSkipped
    }

    override fun getLicenseAgreementConfig(): Configuration.LicenseAgreementConfig {
        return licenseAgreementConfig
    }

    /**
     * Backed by a val, so it is fixed at construction.
     */
    override fun isOmicronEnabled(): Boolean {
        return omicronEnabled
    }

    /**
     * Set of SoundKey, so each key appears at most once. Membership depends on SoundKey equality.
     */
    override fun getSoundKeys(): Set<Configuration.SoundKey> {
        return soundKeys
    }

    override fun isLicenseCheckEnabled(): Boolean {
        return licenseCheckEnabled
    }

    /**
     * Returns the raw stored angle. No range check or unit conversion happens here.
     */
    override fun getDrawerScrollAngle(): Int {
        return drawerScrollAngle
    }

    override fun isFullscreenPromoEnabled(): Boolean {
        return fullscreenPromoEnabled
    }

    override fun getDtoConfiguration(): DTOConfiguration {
        return dtoConfiguration
    }

    /**
     * Nullable and not part of Configuration. It returns null whenever sessionToken holds null.
     */
    fun getSessionToken(): String? {
        return sessionToken
    }

    override fun getTwoStepAuth(): Configuration.TwoStepAuth {
        return twoStepAuth
    }

    override fun isDraftsAutosaveEnabled(): Boolean {
        return draftsAutosaveEnabled
    }

    override fun getDarkThemeConfig(): Configuration.DarkThemeConfig {
        return darkThemeConfig
    }

    /**
     * Concrete-type-only accessor. It returns the stored list instance.
     */
    fun getBlockedDomains(): List<String> {
        return blockedDomains
    }

    override fun getAmpConfig(): Configuration.AmpConfig {
        return ampConfig
    }

    override fun getEsiaConfig(): Configuration.EsiaConfig {
        return esiaConfig
    }

    /**
     * Returns the stored period unchanged. Any unit conversion is up to the caller.
     */
    override fun getAdsRefreshPeriod(): Long {
        return adsRefreshPeriod
    }

    override fun isPaymentPlatesEnabled(): Boolean {
        return paymentPlatesEnabled
    }

    override fun isAccountLockEnabled(): Boolean {
        return accountLockEnabled
    }

    /**
     * Concrete-type-only accessor. It returns the stored interval with no conversion.
     */
    fun getSyncInterval(): Long {
        return syncInterval
    }

    override fun isMarusiaEnabled(): Boolean {
        return marusiaEnabled
    }

    /**
     * Throws if widgetsList is still uninitialized. An empty list means no widgets are listed.
     */
    override fun getWidgetsList(): List<String> {
        return widgetsList
    }

    override fun isStickersEnabled(): Boolean {
        return stickersEnabled
    }

    override fun isBulkSelectionEnabled(): Boolean {
        return bulkSelectionEnabled
    }

    override fun getVkidBindEmailPromoConfig(): Configuration.VKIDBindEmailPromoConfig {
        return vkidBindEmailPromoConfig
    }

    /**
     * May return null. It is reachable only through MailAppConfiguration, not through
     * Configuration.
     */
    fun getAccountAvatarUrl(): String? {
        return accountAvatarUrl
    }

    override fun isCodeAuthEnabled(): Boolean {
        return codeAuthEnabled
    }

    /**
     * Backed by a val, so it is fixed at construction and never throws here.
     */
    override fun getAndroidOsSystemFeatureConfig(): Configuration.AndroidOsSystemFeatureConfig {
        return androidOsSystemFeatureConfig
    }

    override fun getMailsListAttachPreviewsConfig(): Configuration.MailsListAttachPreviewsConfig {
        return mailsListAttachPreviewsConfig
    }

    /**
     * Backed by a val, so it is fixed at construction.
     */
    override fun isAuthSdkEnabled(): Boolean {
        return authSdkEnabled
    }

    /**
     * Concrete-type-only accessor that returns the stored list instance.
     */
    fun getTrustedSenders(): List<String> {
        return trustedSenders
    }

    override fun isThreadGroupingEnabled(): Boolean {
        return threadGroupingEnabled
    }

    override fun isWelcomeScreenEnabled(): Boolean {
        return welcomeScreenEnabled
    }

    override fun getQrAuthConfig(): Configuration.QrAuthConfig {
        return qrAuthConfig
    }

    /**
     * The list keeps the order it was built in. Callers that apply the rules in sequence depend on
     * that order.
     */
    override fun getAppendingQueryParamsRules(): List<Configuration.AppendingQueryParamsRule> {
        return appendingQueryParamsRules
    }

    override fun getUsersLastSeen(): Configuration.UsersLastSeenConfig {
        return usersLastSeen
    }

    /**
     * Not part of Configuration, so it is reachable only on the concrete class.
     */
    fun isEsiaEnabled(): Boolean {
        return esiaEnabled
    }

    override fun getMyTrackerConfig(): Configuration.MyTrackerConfig {
        return myTrackerConfig
    }

    override fun isAppWallEnabled(): Boolean {
        return appWallEnabled
    }

    override fun isUnsubscribeEnabled(): Boolean {
        return unsubscribeEnabled
    }

    /**
     * Backed by a var that defaults to false. It is also reachable only on the concrete class.
     */
    fun isCheckFacebookInstalled(): Boolean {
        return checkFacebookInstalled
    }

    /**
     * Backed by a val, so it is fixed at construction.
     */
    override fun isNewAuthEnabled(): Boolean {
        return newAuthEnabled
    }

    override fun getFullscreenMenuItemPromos(): List<Configuration.FullscreenMenuItemPromo> {
        return fullscreenMenuItemPromos
    }

    override fun isClickerEnabled(): Boolean {
        return clickerEnabled
    }

    /**
     * Returns the stored endpoint string as is, with no validation here.
     */
    override fun getAnalyticsEndpoint(): String {
        return analyticsEndpoint
    }

    override fun getDrawableResEntries(): Collection<DrawableResEntry> {
        return drawableResEntries
    }

    /**
     * Concrete-type-only flag accessor.
     */
    fun isDataAttributesExtractionEnabled(): Boolean {
        return dataAttributesExtractionEnabled
    }

    override fun isSnoozeEnabled(): Boolean {
        return snoozeEnabled
    }

    override fun isMenuPromoEnabled(): Boolean {
        return menuPromoEnabled
    }

    override fun isSoundsEnabled(): Boolean {
        return soundsEnabled
    }

    /**
     * Backed by a val, so it is fixed at construction and never throws here.
     */
    override fun getOkTracerConfig(): Configuration.OkTracerConfig {
        return okTracerConfig
    }

    /**
     * Concrete-type-only accessor for the recordingOption flag.
     */
    fun isRecordingOption(): Boolean {
        return recordingOption
    }

}
