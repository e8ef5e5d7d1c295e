package ru.pelraro.config

import android.util.Pair
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.logic.content.BarPlace
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.plates.ShowRule
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.util.connection_class.BandwidthConstants
import java.util.regex.Pattern

/**
 * Holds one snapshot of app configuration. Every getter returns its stored field as is, so callers
 * share the same list, map or config object. Fields declared val stay fixed after construction;
 * var fields can be reassigned inside this class.
 */
class MailAppConfiguration : Configuration {

    /**
     * Nullable. Nothing shown here sets or reads it.
     */
    private var sessionToken: String? = null
    /**
     * Starts at 0 and changes only through setLastSyncTime, so 0 means no sync time has been
     * recorded.
     */
    private var lastUpdateTime: Long = 0

    /**
     * Each entry pairs a configuration type with its raw DTO. Duplicate types are not prevented by
     * this declaration.
     */
    private var rawConfigurations: List<Pair<ConfigurationType, DTORawConfiguration>>
    private val dtoConfig: DTOConfiguration.Config

    private var retryCount: Int
    /**
     * The value behind isAdsEnabled(). Keep this pairing if either name changes.
     */
    private var adsEnabled2: Boolean
    private var adsRefreshPeriod: Long

    private var quickFilterEnabled: Boolean
    private var trustedMail: Configuration.TrustedMailConfig
    private var openInWebView: Configuration.OpenInWebViewConfig
    private var parentalControlConfig: Configuration.ParentalControlConfig
    private var emptyState: Configuration.EmptyStateConfig
    private var autoLoginEnabled: Boolean
    private var archiveMessageEnabled: Boolean
    /**
     * The keys map to compiled Patterns. Callers match against these objects directly rather than
     * recompiling each time.
     */
    private var trustedUrls: Map<String, Pattern>
    private var dkimWarning: Configuration.DKIMWarning
    private var biometricEnabled: Boolean
    private var userAgent: String
    private var syncEnabled: Boolean
    private var conversationViewEnabled: Boolean
    private var authWebViewOnly: Boolean
    private var attachmentScanEnabled: Boolean
    private var ampConfig: Configuration.AmpConfig
    private var threadsEnabled: Boolean
    private var customTabsUrls: List<String>
    private var loginUrlSuffix: String
    private var payFromLetterEnabled: Boolean
    private var offlineModeEnabled: Boolean
    private var smartLockEnabled: Boolean
    private var smartRepliesEnabled: Boolean
    private var debugEnabled: Boolean
    private var pushEnabled: Boolean
    private var accountManagerEnabled: Boolean
    private var domainsForSignInSuggests: List<String>
    private var accountManagerTypesForSignInSuggests: List<String>
    private var onboardingEnabled: Boolean
    private var inviteFriendsEnabled: Boolean
    private var internetRuRegistrationEnabled: Boolean
    private var internetRuSecurityEnabled: Boolean
    private var cleanupEnabled: Boolean
    private var whatsNewDialogEnabled: Boolean
    private var deleteAllEnabled: Boolean
    private var tabletLayoutEnabled: Boolean
    private var inlineImagesEnabled: Boolean
    private var spamFilterEnabled: Boolean
    private var undoSendEnabled: Boolean
    /**
     * This and the next three strings are nullable. Their getters pass null straight through, so
     * callers must handle a missing value.
     */
    private var covidUrl: String?
    private var transactionSearchQuery: String?
    private var deepLinkUrl: String?
    private var notificationChannelId: String?
    private var dailyDigestEnabled: Boolean
    private var defaultSignature: String
    private var signature: String
    private var payFromLetterPlates: List<PayFromLetterPlate>
    private var pushConfigurationTypes: List<PushConfigurationType>
    private var promoHighlight: Configuration.PromoHighlightInfo
    private var inboxZeroEnabled: Boolean
    private var calendarTodo: Configuration.CalendarTodoConfig
    private var fastReplyConfig: FastReplyConfig
    private var quickSnoozeEnabled: Boolean
    private var massOperationToolBar: Configuration.MassOperationToolBarConfiguration
    private var secondaryMassOperationToolBar: Configuration.MassOperationToolBarConfiguration
    private var quickActionsTutorial: Configuration.QuickActionsTutorial
    private var threadViewActionMode: Configuration.ThreadViewActionMode
    /**
     * Action order is looked up by BarPlace. A place with no entry gets null from a map lookup,
     * not a default order.
     */
    private var barActionsOrder: Map<BarPlace, Configuration.BarActionsOrder>
    private var swipeActionsEnabled: Boolean
    /**
     * Kept as a plain Int. No range is enforced here, so it is not clamped to 0..59.
     */
    private var secondsLeftInMinute: Int
    /**
     * This and the later val fields have no setter path in this class.
     */
    private val videoLandingEnabled: Boolean
    private var widgetEnabled: Boolean
    private var newMailClipboard: Configuration.NewMailClipboardConfig
    private var soundingExpired: Boolean
    private var syncInterval: Long
    private var leelooDesign: Configuration.LeelooDesign
    private var securityCheckup: Configuration.SecurityCheckupConfig
    private var toMyselfMetaThread: Configuration.ToMyselfMetaThreadConfig
    private var fileSharingEnabled: Boolean
    private var contactsExport: Configuration.ContactsExportConfig
    private var usersLastSeen: Configuration.UsersLastSeenConfig
    private var additionalAppSizeTracking: Configuration.AdditionalAppSizeTrackingConfig
    private var marusiaConfig: Configuration.MarusiaConfig
    private var emojiEnabled: Boolean
    private var webView: Configuration.WebViewConfig
    private var stickersEnabled: Boolean
    private var pulse: Configuration.PulseConfig
    private var searchConfig: Configuration.SearchConfig
    private var vkConfig: Configuration.VkConfig
    private var fastSwipeEnabled: Boolean
    private var autoSyncEnabled: Boolean
    private var accountSettingsItems: List<Configuration.AccountSettingsItem>
    private var pinLockEnabled: Boolean
    private var prefetchEnabled: Boolean
    private var popularContactSection: Configuration.PopularContactSectionConfig
    private var signOutSection: Configuration.SignOutSectionConfig
    private var permittedCookies: List<Configuration.PermittedCookie>
    private var accountManagerAnalytics: Collection<Configuration.AccountManagerAnalytics>
    private var shortcutsEnabled: Boolean
    private var translateEnabled: Boolean
    private var soundKeys: Set<Configuration.SoundKey>
    private var contactCardsEnabled: Boolean
    private var folderColorsEnabled: Boolean
    private val signInSuggestHosts: List<String>
    private var forcedLogoutEnabled: Boolean
    private var recentCategories: List<MailItemTransactionCategory>
    private var pushPromo: Configuration.PushPromoConfig
    private var totalClean: Configuration.TotalCleanConfig
    private val createEventFromEmail: Configuration.CreateEventFromEmailConfig
    private val cloudBackupEnabled: Boolean
    private val tabsEnabled: Boolean
    private val mailingListEnabled: Boolean
    private val offlineSyncEnabled: Boolean
    private var appUpdateEnabled: Boolean
    private var vacationResponderEnabled: Boolean
    private val promoBannerEnabled: Boolean
    private val onAirEnabled: Boolean
    private val sharedInboxEnabled: Boolean
    private val reminderEnabled: Boolean
    private val sendLaterEnabled: Boolean
    private val callScreeningEnabled: Boolean
    private val locationSharingEnabled: Boolean
    private val smsAutofillEnabled: Boolean
    private val recentTransactionsEnabled: Boolean
    private val galleryEnabled: Boolean
    private val darkThemeEnabled: Boolean
    private val previewEnabled: Boolean
    private val searchSuggestEnabled: Boolean
    private val newsletterEnabled: Boolean

    /**
     * Stores the time as given, with no ordering check. An older timestamp passed later will
     * replace a newer one.
     */
    fun setLastSyncTime(time: Long) {
        lastUpdateTime = time
    }

    override fun getPermittedCookies(): List<Configuration.PermittedCookie> {
        return permittedCookies
    }

    override fun getRecentCategories(): List<MailItemTransactionCategory> {
        return recentCategories
    }

    override fun isSendLaterEnabled(): Boolean {
        return sendLaterEnabled
    }

    override fun getSignInSuggestHosts(): List<String> {
        return signInSuggestHosts
    }

    override fun isArchiveMessageEnabled(): Boolean {
        return archiveMessageEnabled
    }

    override fun isVacationResponderEnabled(): Boolean {
        return vacationResponderEnabled
    }

    /**
     * Exposed as a Kotlin property rather than an interface override, so it is only reachable
     * through this concrete type.
     */
    val isSyncEnabled: Boolean
        get() = syncEnabled

    override fun isAutoSyncEnabled(): Boolean {
        return autoSyncEnabled
    }

    override fun getDkimWarning(): Configuration.DKIMWarning {
        return dkimWarning
    }

    override fun getNewMailClipboard(): Configuration.NewMailClipboardConfig {
        return newMailClipboard
    }

    override fun isFastSwipeEnabled(): Boolean {
        return fastSwipeEnabled
    }

    override fun isOfflineSyncEnabled(): Boolean {
        return offlineSyncEnabled
    }

    override fun isLocationSharingEnabled(): Boolean {
        return locationSharingEnabled
    }

    /**
     * Property on the concrete class only, like isSyncEnabled.
     */
    val isPrefetchEnabled: Boolean
        get() = prefetchEnabled

    override fun isAdsEnabled(): Boolean {
        return adsEnabled2
    }

    override fun isSpamFilterEnabled(): Boolean {
        return spamFilterEnabled
    }

    override fun isInboxZeroEnabled(): Boolean {
        return inboxZeroEnabled
    }

    override fun isQuickFilterEnabled(): Boolean {
        return quickFilterEnabled
    }

    override fun getAccountManagerAnalytics(): Collection<Configuration.AccountManagerAnalytics> {
        return accountManagerAnalytics
    }

    override fun isWhatsNewDialogEnabled(): Boolean {
        return whatsNewDialogEnabled
    }

    /**
     * Property on the concrete class only. Callers holding a Configuration reference cannot see
     * it.
     */
    val isCleanupEnabled: Boolean
        get() = cleanupEnabled

    override fun getCreateEventFromEmail(): Configuration.CreateEventFromEmailConfig {
        return createEventFromEmail
    }

    override fun getToMyselfMetaThread(): Configuration.ToMyselfMetaThreadConfig {
        return toMyselfMetaThread
    }

    override fun isReminderEnabled(): Boolean {
        return reminderEnabled
    }

    override fun isDeleteAllEnabled(): Boolean {
        return deleteAllEnabled
    }

    override fun isTabsEnabled(): Boolean {
        return tabsEnabled
    }

    override fun isNewsletterEnabled(): Boolean {
        return newsletterEnabled
    }

    /**
     * Property on the concrete class only.
     */
    val isSoundingExpired: Boolean
        get() = soundingExpired

    override fun isBiometricEnabled(): Boolean {
        return biometricEnabled
    }

    override fun getLeelooDesign(): Configuration.LeelooDesign {
        return leelooDesign
    }

    override fun getOpenInWebView(): Configuration.OpenInWebViewConfig {
        return openInWebView
    }

    override fun isPromoBannerEnabled(): Boolean {
        return promoBannerEnabled
    }

    override fun getFastReplyConfig(): FastReplyConfig {
        return fastReplyConfig
    }

    override fun getMassOperationToolBar(): Configuration.MassOperationToolBarConfiguration {
        return massOperationToolBar
    }

    /**
     * Property on the concrete class only.
     */
    val isPushEnabled: Boolean
        get() = pushEnabled

    override fun getAccountSettingsItems(): List<Configuration.AccountSettingsItem> {
        return accountSettingsItems
    }

    override fun isConversationViewEnabled(): Boolean {
        return conversationViewEnabled
    }

    override fun getSecurityCheckup(): Configuration.SecurityCheckupConfig {
        return securityCheckup
    }

    override fun isAppUpdateEnabled(): Boolean {
        return appUpdateEnabled
    }

    override fun getPopularContactSection(): Configuration.PopularContactSectionConfig {
        return popularContactSection
    }

    override fun getContactsExport(): Configuration.ContactsExportConfig {
        return contactsExport
    }

    override fun getAccountManagerTypesForSignInSuggests(): List<String> {
        return accountManagerTypesForSignInSuggests
    }

    override fun getDomainsForSignInSuggests(): List<String> {
        return domainsForSignInSuggests
    }

    /**
     * Returns the same map instance that is stored in the field, not a copy.
     */
    override fun getTrustedUrls(): Map<String, Pattern> {
        return trustedUrls
    }

    override fun getUserAgent(): String {
        return userAgent
    }

    override fun isForcedLogoutEnabled(): Boolean {
        return forcedLogoutEnabled
    }

    override fun isCallScreeningEnabled(): Boolean {
        return callScreeningEnabled
    }

    override fun getEmptyState(): Configuration.EmptyStateConfig {
        return emptyState
    }

    override fun isInviteFriendsEnabled(): Boolean {
        return inviteFriendsEnabled
    }

    override fun getPromoHighlight(): Configuration.PromoHighlightInfo {
        return promoHighlight
    }

    override fun getPushConfigurationTypes(): List<PushConfigurationType> {
        return pushConfigurationTypes
    }

    override fun isOnboardingEnabled(): Boolean {
        return onboardingEnabled
    }

    override fun isFileSharingEnabled(): Boolean {
        return fileSharingEnabled
    }

    override fun isOnAirEnabled(): Boolean {
        return onAirEnabled
    }

    override fun getCalendarTodo(): Configuration.CalendarTodoConfig {
        return calendarTodo
    }

    override fun isPinLockEnabled(): Boolean {
        return pinLockEnabled
    }

    override fun isAccountManagerEnabled(): Boolean {
        return accountManagerEnabled
    }

    override fun isInternetRuRegistrationEnabled(): Boolean {
        return internetRuRegistrationEnabled
    }

    override fun isInternetRuSecurityEnabled(): Boolean {
        return internetRuSecurityEnabled
    }

    override fun isSmartLockEnabled(): Boolean {
        return smartLockEnabled
    }

    override fun getPayFromLetterPlates(): List<PayFromLetterPlate> {
        return payFromLetterPlates
    }

    override fun getPushPromo(): Configuration.PushPromoConfig {
        return pushPromo
    }

    override fun isCloudBackupEnabled(): Boolean {
        return cloudBackupEnabled
    }

    override fun getTotalClean(): Configuration.TotalCleanConfig {
        return totalClean
    }

    override fun isMailingListEnabled(): Boolean {
        return mailingListEnabled
    }

    override fun getPulse(): Configuration.PulseConfig {
        return pulse
    }

    /**
     * Returns the raw stored value. No minimum is applied, so 0 or a negative value reaches
     * callers unchanged.
     */
    override fun getSyncInterval(): Long {
        return syncInterval
    }

    override fun isAuthWebViewOnly(): Boolean {
        return authWebViewOnly
    }

    override fun isSharedInboxEnabled(): Boolean {
        return sharedInboxEnabled
    }

    override fun isTabletLayoutEnabled(): Boolean {
        return tabletLayoutEnabled
    }

    override fun getCategoryChangeBehavior(): Configuration.CategoryChangeBehavior {
        return categoryChangeBehavior
    }

    override fun isAuthFlowEnabled(): Boolean {
        return authFlowEnabled
    }

    override fun getMaxAttachmentCount(): Int {
        return maxAttachmentCount
    }

    override fun getAdConfig(): Configuration.AdConfig {
        return adConfig
    }

    override fun getSearchConfig(): Configuration.SearchConfig {
        return searchConfig
    }

    override fun getReminderConfig(): Configuration.ReminderConfiguration {
        return reminderConfig
    }

    override fun getRegFlow(): Configuration.RegFlowConfig {
        return regFlow
    }

    /**
     * May return null when no channel id is configured.
     */
    override fun getNotificationChannelId(): String? {
        return notificationChannelId
    }

    override fun getKasperskyConfig(): Configuration.KasperskyConfig {
        return kasperskyConfig
    }

    override fun getContactsOrm(): Configuration.ContactsOrm {
        return contactsOrm
    }

    override fun isSmsAutofillEnabled(): Boolean {
        return smsAutofillEnabled
    }

    override fun getPlates(): Collection<Plate> {
        return plates
    }

    override fun isForceMultiAccountEnabled(): Boolean {
        return forceMultiAccountEnabled
    }

    override fun getPackageCheckerItems(): List<Configuration.PackageCheckerItem> {
        return packageCheckerItems
    }

    /**
     * May return null, so callers must check before building a link.
     */
    override fun getCovidUrl(): String? {
        return covidUrl
    }

    override fun getRestoreAuthFlow(): Configuration.RestoreAuthFlowConfig {
        return restoreAuthFlow
    }

    override fun isImportContactsEnabled(): Boolean {
        return importContactsEnabled
    }

    override fun getShowRule(): ShowRule {
        return showRule
    }

    override fun getSocialLogin(): Configuration.SocialLoginConfig {
        return socialLogin
    }

    override fun getVkConfig(): Configuration.VkConfig {
        return vkConfig
    }

    /**
     * Returned unchecked. A value of 0 or less is passed on as is.
     */
    override fun getRetryCount(): Int {
        return retryCount
    }

    override fun isAttachmentScanEnabled(): Boolean {
        return attachmentScanEnabled
    }

    override fun isSendToMyselfEnabled(): Boolean {
        return sendToMyselfEnabled
    }

    override fun isGmailImportEnabled(): Boolean {
        return gmailImportEnabled
    }

    override fun getCustomTabsUrls(): List<String> {
        return customTabsUrls
    }

    override fun getPrefetcherDelay(): Configuration.PrefetcherDelayConfig {
        return prefetcherDelay
    }

    override fun isSignInWithAppleEnabled(): Boolean {
        return signInWithAppleEnabled
    }

    override fun getEditModeTutorial(): Configuration.EditModeTutorial {
        return editModeTutorial
    }

    override fun getTechStat(): Configuration.TechStatConfig {
        return techStat
    }

    override fun getBonusOffline(): Configuration.BonusOfflineSettings {
        return bonusOffline
    }

    override fun isFontScalingEnabled(): Boolean {
        return fontScalingEnabled
    }

    override fun getDistributors(): List<Distributor> {
        return distributors
    }

    override fun getInternalApiHandlers(): Map<String, Configuration.InternalApiHandler> {
        return internalApiHandlers
    }

    override fun getPrivacyPolicyUrl(): String {
        return privacyPolicyUrl
    }

    override fun getBarActionsOrder(): Map<BarPlace, Configuration.BarActionsOrder> {
        return barActionsOrder
    }

    override fun isVoiceSearchEnabled(): Boolean {
        return voiceSearchEnabled
    }

    override fun getWebView(): Configuration.WebViewConfig {
        return webView
    }

    override fun getPinnedFolderIds(): List<Long> {
        return pinnedFolderIds
    }

    override fun isInlineImagesEnabled(): Boolean {
        return inlineImagesEnabled
    }

    override fun isVideoLandingEnabled(): Boolean {
        return videoLandingEnabled
    }

    override fun getOAuthButtonAppearance(): Configuration.OAuthButtonAppearance {
        return oAuthButtonAppearance
    }

    override fun getMetaThreadsStatus(): MetaThreadsStatus {
        return metaThreadsStatus
    }

    override fun isRecentTransactionsEnabled(): Boolean {
        return recentTransactionsEnabled
    }

    override fun isSignatureEnabled(): Boolean {
        return signatureEnabled
    }

    override fun getVkpnsHostSdk(): Configuration.VkpnsHostSdk {
        return vkpnsHostSdk
    }

    override fun getEmailPattern(): Pattern {
        return emailPattern
    }

    override fun isPayFromLetterEnabled(): Boolean {
        return payFromLetterEnabled
    }

    override fun getMetaThreadsPromo(): Configuration.MetaThreadsPromoConfig {
        return metaThreadsPromo
    }

    override fun isRecentTransactionSearchEnabled(): Boolean {
        return recentTransactionSearchEnabled
    }

    override fun isSoundEnabled(): Boolean {
        return soundEnabled
    }

    override fun isDebugEnabled(): Boolean {
        return debugEnabled
    }

    override fun isOfflineModeEnabled(): Boolean {
        return offlineModeEnabled
    }

    override fun isNotificationsEnabled(): Boolean {
        return notificationsEnabled
    }

    override fun getAppSettingsSyncIntervals(): Configuration.AppSettingsSyncIntervals {
        return appSettingsSyncIntervals
    }

    override fun getQuickActionSwipeRight(): Configuration.QuickActionSwipeRightConfig {
        return quickActionSwipeRight
    }

    override fun getPromoDelay(): Long {
        return promoDelay
    }

    override fun isBulkActionsEnabled(): Boolean {
        return bulkActionsEnabled
    }

    override fun getExtraPayFromLetterPlates(): List<PayFromLetterPlate> {
        return extraPayFromLetterPlates
    }

    override fun isTabletModeEnabled(): Boolean {
        return tabletModeEnabled
    }

    override fun isQuickSnoozeEnabled(): Boolean {
        return quickSnoozeEnabled
    }

    override fun getCategoryGroups(): List<MailItemTransactionCategory> {
        return categoryGroups
    }

    override fun getTransactionCategories(): List<MailItemTransactionCategory> {
        return transactionCategories
    }

    override fun getWelcomeLoginScreen(): Configuration.WelcomeLoginScreen {
        return welcomeLoginScreen
    }

    override fun isComposeSignatureEnabled(): Boolean {
        return composeSignatureEnabled
    }

    override fun getTaxiPlates(): List<Configuration.TaxiPlateConfig> {
        return taxiPlates
    }

    override fun isDailyDigestEnabled(): Boolean {
        return dailyDigestEnabled
    }

    override fun isSmartComposeEnabled(): Boolean {
        return smartComposeEnabled
    }

    override fun getSchedule(): Configuration.Schedule {
        return schedule
    }

    override fun getCategoryFeedback(): Configuration.CategoryFeedbackConfig {
        return categoryFeedback
    }

    override fun isCompactModeEnabled(): Boolean {
        return compactModeEnabled
    }

    override fun getManufacturerItems(): List<Configuration.ManufacturerItem> {
        return manufacturerItems
    }

    override fun isAutoLoginEnabled(): Boolean {
        return autoLoginEnabled
    }

    override fun getRedesignPaymentPlates(): Configuration.RedesignPaymentPlatesConfig {
        return redesignPaymentPlates
    }

    override fun isSmartAuthEnabled(): Boolean {
        return smartAuthEnabled
    }

    override fun getInAppHelpUrl(): String {
        return inAppHelpUrl
    }

    override fun getShrink(): Configuration.ShrinkConfig {
        return shrink
    }

    override fun getInAppReview(): Configuration.InAppReviewConfig {
        return inAppReview
    }

    override fun isCallRecordingEnabled(): Boolean {
        return callRecordingEnabled
    }

    override fun isWelcomeTourEnabled(): Boolean {
        return welcomeTourEnabled
    }

    override fun isPhotoEditorEnabled(): Boolean {
        return photoEditorEnabled
    }

    override fun getAttachmentsPreviewLimit(): Int {
        return attachmentsPreviewLimit
    }

    override fun isWearAppEnabled(): Boolean {
        return wearAppEnabled
    }

    /**
     * Backed by a field separate from massOperationToolBar, so the two toolbars are configured
     * independently.
     */
    override fun getSecondaryMassOperationToolBar(): Configuration.MassOperationToolBarConfiguration {
        return secondaryMassOperationToolBar
    }

    override fun getInAppPurchaseUrl(): String {
        return inAppPurchaseUrl
    }

    override fun getBandwidthConstants(): BandwidthConstants {
        return bandwidthConstants
    }

    /**
     * Kept separate from signature. This getter always returns the default value, never the
     * current one.
     */
    override fun getDefaultSignature(): String {
        return defaultSignature
    }

    override fun getPhoneNumberPattern(): Pattern {
        return phoneNumberPattern
    }

    override fun getTrustedMail(): Configuration.TrustedMailConfig {
        return trustedMail
    }

    override fun getEmailToMyselfSuggestions(): Configuration.EmailToMyselfSuggestionsConfig {
        return emailToMyselfSuggestions
    }

    override fun getRuStoreSdk(): Configuration.RuStoreSdkConfig {
        return ruStoreSdk
    }

    override fun getSignOutSection(): Configuration.SignOutSectionConfig {
        return signOutSection
    }

    override fun getNpcPromo(): Configuration.NpcPromoConfig {
        return npcPromo
    }

}
