package ru.pelraro.config

import android.util.Pair
import github.ankushsachdeva.emojicon.StickersGroup
import java.util.regex.Pattern
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.DrawableResEntry
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.StringResEntry
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.util.connection_class.BandwidthConstants

/**
 * Feature flags, limits, patterns and nested sub-configurations that make up one snapshot of app
 * configuration. Most values start as false, zero or lateinit and are expected to be filled in
 * before they are read.
 */
class MailAppConfiguration : Configuration {

    /**
     * This is the only nullable field, so "no token" is represented as null rather than as an
     * empty string.
     */
    private var sessionToken: String? = null
    /**
     * Zero is the default until a time is assigned. Equality includes getLastUpdateTime, so this
     * value affects comparisons once it is set.
     */
    private var lastUpdateTime: Long = 0
    /**
     * Reading any lateinit property before it is assigned throws
     * UninitializedPropertyAccessException. The same applies to every lateinit field below, so
     * each must be populated before any accessor or equals touches it.
     */
    private lateinit var dtoConfiguration: DTOConfiguration
    private lateinit var rawConfigurations: List<Pair<ConfigurationType, DTORawConfiguration>>
    /**
     * This is a val with no initializer, so it must be assigned exactly once during construction
     * and can never be replaced afterwards.
     */
    private val dtoConfig: DTOConfiguration.Config
    private var adsEnabled2: Boolean = false
    private var adsRefreshPeriod: Long = 0
    private var connectionSamplingPeriodSeconds: Int = 0
    private lateinit var trustedMailConfig: Configuration.TrustedMailConfig
    private lateinit var openInWebViewConfig: Configuration.OpenInWebViewConfig
    private lateinit var parentalControlConfig: Configuration.ParentalControlConfig
    private lateinit var emptyStateConfig: Configuration.EmptyStateConfig
    private var bulkActionsEnabled: Boolean = false
    private var accountManagerFallbackEnabled: Boolean = false
    private lateinit var twoStepAuth: Configuration.TwoStepAuth
    private lateinit var plates: Collection<Plate>
    private lateinit var stringResEntries: Collection<StringResEntry>
    private lateinit var drawableResEntries: Collection<DrawableResEntry>
    private lateinit var adsManagement: Configuration.AdsManagement
    private lateinit var bandwidthConstants: BandwidthConstants
    private lateinit var transactionCategories2: List<MailItemTransactionCategory>
    private lateinit var categoriesForSearch: List<MailItemTransactionCategory>
    private lateinit var schedule: Configuration.Schedule
    private lateinit var stringSet: Set<String>
    private lateinit var manufacturerItems: List<Configuration.ManufacturerItem>
    private lateinit var internalApiHandlers: Map<String, Configuration.InternalApiHandler>
    private lateinit var stickersGroups: List<StickersGroup>
    private lateinit var dkimWarning: Configuration.DKIMWarning
    private lateinit var contactsOrm: Configuration.ContactsOrm
    private lateinit var distributors: List<Distributor>
    private var itemsLimit: Int = 0
    private var autoSyncEnabled: Boolean = false
    private var smartLockEnabled: Boolean = false
    private var cleanupEnabled: Boolean = false
    private var fastSwipeEnabled: Boolean = false
    private var accountManagerEnabled: Boolean = false
    private var calendarSyncEnabled: Boolean = false
    private lateinit var userAgent: String
    private var maxRetries: Int = 0
    private var allowRegistrationsWithoutPhone: Boolean = false
    private var isAuthenticationByDefaultCanBeSkipped: Boolean = false
    private var autoLoginEnabled: Boolean = false
    private lateinit var appVersionName: String
    private var backendQuoteEnabled: Boolean = false
    private var debugEnabled: Boolean = false
    private var primaryEnabled: Boolean = false
    private var primaryOffset: Int = 0
    private var promoBannerEnabled: Boolean = false
    private var duration: Long = 0
    private var notificationsEnabled: Boolean = false
    private lateinit var ampConfig: Configuration.AmpConfig
    private var welcomeTourEnabled: Boolean = false
    private lateinit var domainsForSignInSuggests: List<String>
    private lateinit var defaultSignature: String
    private var quickFilterEnabled: Boolean = false
    private var offlineSyncEnabled: Boolean = false
    private var spamFilterEnabled: Boolean = false
    private var internetRuRegistrationEnabled: Boolean = false
    private var internetRuSecurityEnabled: Boolean = false
    private var quickReplyEnabled: Boolean = false
    private lateinit var inAppHelpUrl: String
    private var mailingListEnabled: Boolean = false
    private var onboardingEnabled: Boolean = false
    private lateinit var accountManagerTypesForSignInSuggests: List<String>
    private lateinit var phishingDomainList: List<String>
    private var conversationViewEnabled: Boolean = false
    private lateinit var myTrackerConfig: Configuration.MyTrackerConfig
    private lateinit var notificationChannelId: String
    private var signatureEnabled: Boolean = false
    private var gmailImportEnabled: Boolean = false
    private var plateImageEnabled: Boolean = false
    private var biometricEnabled: Boolean = false
    private var aiAssistantEnabled: Boolean = false
    private var deleteAllEnabled: Boolean = false
    private lateinit var defaultLinkText: String
    private var tabletModeEnabled: Boolean = false
    private var vacationResponderEnabled: Boolean = false
    private var photoBackupEnabled: Boolean = false
    private var sharedInboxEnabled: Boolean = false
    private lateinit var metaThreadsStatus: MetaThreadsStatus
    private lateinit var accountIds: List<Long>
    private var inboxZeroEnabled: Boolean = false
    private var prefetchEnabled: Boolean = false
    private var locationSharingEnabled: Boolean = false
    private lateinit var metaThreadsPromoConfig: Configuration.MetaThreadsPromoConfig
    private var quickSnoozeEnabled: Boolean = false
    private var composeSignatureEnabled: Boolean = false
    private lateinit var editModeTutorial: Configuration.EditModeTutorial
    private lateinit var appSettingsSyncIntervals: Configuration.AppSettingsSyncIntervals
    private lateinit var senderKarmaSettings: Configuration.SenderKarmaSettings
    private lateinit var oAuthButtonAppearance: Configuration.OAuthButtonAppearance
    private lateinit var widgetsList: List<String>
    private lateinit var widgetsTitles: List<String>
    private lateinit var secondaryList: List<String>
    private lateinit var licenseAgreementConfig: Configuration.LicenseAgreementConfig
    private var contactsRequestAgreementUsage: Boolean = false
    private var lastSeenMillis: Long = 0
    private var contactsSyncEnabled: Boolean = false
    private var deeplinkEnabled: Boolean = false
    private var inviteFriendsEnabled: Boolean = false
    private lateinit var deepLinkUrl: String
    private lateinit var payFromLetterPlates: List<PayFromLetterPlate>
    private lateinit var payFromLetterPlatesAlt: List<PayFromLetterPlate>
    private lateinit var redesignPaymentPlatesConfig: Configuration.RedesignPaymentPlatesConfig
    private lateinit var gibddPlateSkin: Configuration.GibddPlateSkin
    private lateinit var appHelpUrl: String
    private var maxAttachmentCount: Int = 0
    private lateinit var mailsListPaymentPlatesConfig: Configuration.MailsListPaymentPlatesConfig
    private var multiAccountEnabled: Boolean = false
    private var barcodeScanEnabled: Boolean = false
    private var forcedLogoutEnabled: Boolean = false
    private lateinit var emailPattern: Pattern
    private lateinit var promoHighlightInfo: Configuration.PromoHighlightInfo
    private lateinit var categoryChangeBehavior: Configuration.CategoryChangeBehavior
    private var dailyDigestEnabled: Boolean = false
    private lateinit var urlPattern: Pattern
    private var darkThemeEnabled: Boolean = false
    private var syncEnabled: Boolean = false
    private lateinit var appWallSections: List<Configuration.AppWallSection>
    private lateinit var clickerSettings: Configuration.ClickerSettings
    /**
     * Like dtoConfig, this is a val that must be assigned during construction and cannot change
     * for the lifetime of the instance.
     */
    private val menuFabConfig: Configuration.MenuFabConfig
    /**
     * The list holds compiled Pattern objects rather than their source strings.
     */
    private lateinit var excludedPatterns: List<Pattern>
    private lateinit var metaThreadMassOperationsConfig: Configuration.MetaThreadMassOperationsConfig
    private var translateEnabled: Boolean = false
    private var smartSortEnabled: Boolean = false

    /**
     * Equality compares the configuration value by value through the public accessors, in a fixed
     * sequence. It returns false at the first mismatch, so later accessors are not called once a
     * difference is found.
     */
    override fun equals(o: Any?): Boolean {
        // Same-instance shortcut. It also avoids running the long chain of accessor comparisons
        // when an object is compared with itself.
        if (this === o) return true
        // The exact runtime class must match, so a subclass instance never equals a
        // MailAppConfiguration and vice versa. A null argument yields a null class here and
        // therefore returns false.
        if (javaClass != o?.javaClass) return false
        // After the class check above, this cast cannot fail.
        val that = o as MailAppConfiguration
        // The comparisons use Kotlin !=, which calls equals and treats two nulls as equal. Nested
        // config objects therefore count as equal only if their own equals says so.
        if (getManufacturerItems() != that.getManufacturerItems()) return false
        if (isDebugEnabled() != that.isDebugEnabled()) return false
        if (getRefreshInterval() != that.getRefreshInterval()) return false
        if (getRetryCount2() != that.getRetryCount2()) return false
        if (isThreadsEnabled() != that.isThreadsEnabled()) return false
        if (getTrustedMail() != that.getTrustedMail()) return false
        if (isSmartAuthEnabled() != that.isSmartAuthEnabled()) return false
        if (getPlates() != that.getPlates()) return false
        if (getStringResEntries() != that.getStringResEntries()) return false
        if (getDrawableResEntries() != that.getDrawableResEntries()) return false
        if (getAdsManagement() != that.getAdsManagement()) return false
        if (isAnalyticsEnabled() != that.isAnalyticsEnabled()) return false
        if (getBandwidthConstants() != that.getBandwidthConstants()) return false
        if (getRecentCategories() != that.getRecentCategories()) return false
        if (isSearchEnabled() != that.isSearchEnabled()) return false
        if (getSchedule() != that.getSchedule()) return false
        if (getSoundKeys() != that.getSoundKeys()) return false
        if (getTrustedUrls() != that.getTrustedUrls()) return false
        if (getInternalApiHandlers() != that.getInternalApiHandlers()) return false
        if (isDkimWarningEnabled() != that.isDkimWarningEnabled()) return false
        if (getDistributors() != that.getDistributors()) return false
        if (isListLimitEnabled() != that.isListLimitEnabled()) return false
        if (isPrimaryEnabled() != that.isPrimaryEnabled()) return false
        if (isPushEnabled() != that.isPushEnabled()) return false
        if (isAdsEnabled() != that.isAdsEnabled()) return false
        if (isBulkActionsEnabled() != that.isBulkActionsEnabled()) return false
        if (isAttachmentPreviewEnabled() != that.isAttachmentPreviewEnabled()) return false
        if (isNightModeEnabled() != that.isNightModeEnabled()) return false
        if (isOfflineEnabled() != that.isOfflineEnabled()) return false
        if (getUserAgent() != that.getUserAgent()) return false
        if (getRetryCount() != that.getRetryCount()) return false
        if (isReadReceiptsEnabled() != that.isReadReceiptsEnabled()) return false
        if (isLegacyLoginEnabled() != that.isLegacyLoginEnabled()) return false
        if (isPinLockEnabled() != that.isPinLockEnabled()) return false
        if (getDefaultSignature() != that.getDefaultSignature()) return false
        if (isBackupEnabled() != that.isBackupEnabled()) return false
        if (isPromoBannerEnabled() != that.isPromoBannerEnabled()) return false
        if (getPrimaryOffset() != that.getPrimaryOffset()) return false
        if (isNotificationsEnabled() != that.isNotificationsEnabled()) return false
        // Time-related values take part in equality, so two snapshots with identical flags but
        // different timing values compare unequal.
        if (getSettingsTimeLong() != that.getSettingsTimeLong()) return false
        if (isAdsPreloadEnabled() != that.isAdsPreloadEnabled()) return false
        if (getAmpConfig() != that.getAmpConfig()) return false
        if (isDraftsSyncEnabled() != that.isDraftsSyncEnabled()) return false
        if (getPhishingDomainList() != that.getPhishingDomainList()) return false
        if (getAppVersionName() != that.getAppVersionName()) return false
        if (isWelcomeTourEnabled() != that.isWelcomeTourEnabled()) return false
        if (isAutoSyncEnabled() != that.isAutoSyncEnabled()) return false
        if (isSmartLockEnabled() != that.isSmartLockEnabled()) return false
        if (isJunkFolderEnabled() != that.isJunkFolderEnabled()) return false
        if (isCleanupEnabled() != that.isCleanupEnabled()) return false
        if (isFastSwipeEnabled() != that.isFastSwipeEnabled()) return false
        if (isAccountManagerEnabled() != that.isAccountManagerEnabled()) return false
        if (isOutboxEnabled() != that.isOutboxEnabled()) return false
        if (getDomainsForSignInSuggests() != that.getDomainsForSignInSuggests()) return false
        if (getAccountManagerTypesForSignInSuggests() != that.getAccountManagerTypesForSignInSuggests()) return false
        if (isRemindersEnabled() != that.isRemindersEnabled()) return false
        if (isQuickFilterEnabled() != that.isQuickFilterEnabled()) return false
        if (getMyTrackerConfig() != that.getMyTrackerConfig()) return false
        // Because the timestamp is compared, a configuration reloaded with unchanged content but a
        // new timestamp is not equal to the previous one.
        if (getTimeStamp() != that.getTimeStamp()) return false
        if (isCalendarSyncEnabled() != that.isCalendarSyncEnabled()) return false
        if (isOfflineSyncEnabled() != that.isOfflineSyncEnabled()) return false
        if (isSpamFilterEnabled() != that.isSpamFilterEnabled()) return false
        if (isUnsubscribeEnabled() != that.isUnsubscribeEnabled()) return false
        if (isInternetRuRegistrationEnabled() != that.isInternetRuRegistrationEnabled()) return false
        if (isInternetRuSecurityEnabled() != that.isInternetRuSecurityEnabled()) return false
        if (isQuickReplyEnabled() != that.isQuickReplyEnabled()) return false
        if (isEmojiEnabled() != that.isEmojiEnabled()) return false
        if (isFoldersSyncEnabled() != that.isFoldersSyncEnabled()) return false
        if (getPinnedFolderIds() != that.getPinnedFolderIds()) return false
        if (isMailingListEnabled() != that.isMailingListEnabled()) return false
        if (isOnboardingEnabled() != that.isOnboardingEnabled()) return false
        if (isLabelsEnabled() != that.isLabelsEnabled()) return false
        if (isMarkAllReadEnabled() != that.isMarkAllReadEnabled()) return false
        if (isConversationViewEnabled() != that.isConversationViewEnabled()) return false
        if (getEditModeTutorial() != that.getEditModeTutorial()) return false
        if (isReadingModeEnabled() != that.isReadingModeEnabled()) return false
        if (isSignatureEnabled() != that.isSignatureEnabled()) return false
        if (isGmailImportEnabled() != that.isGmailImportEnabled()) return false
        if (isPlateImageEnabled() != that.isPlateImageEnabled()) return false
        if (getPayFromLetterAlternatives() != that.getPayFromLetterAlternatives()) return false
        if (isGibddPlateSkinEnabled() != that.isGibddPlateSkinEnabled()) return false
        if (getMaxItems() != that.getMaxItems()) return false
        if (isExpandedHeaderEnabled() != that.isExpandedHeaderEnabled()) return false
        if (isBiometricEnabled() != that.isBiometricEnabled()) return false
        if (isAiAssistantEnabled() != that.isAiAssistantEnabled()) return false
        // Patterns are compared by their source text
        if (getEmailPattern().pattern() != that.getEmailPattern().pattern()) return false
        // Pattern does not override equals, so comparing Pattern objects directly would only match
        // the same instance. Comparing pattern() strings makes two separately compiled but
        // identical expressions equal. Compile flags are not part of pattern(), so patterns that
        // differ only in flags still compare equal.
        if (getUrlPattern().pattern() != that.getUrlPattern().pattern()) return false
        if (isFilePreviewEnabled() != that.isFilePreviewEnabled()) return false
        // Unlike the two patterns above, this is compared through the list's own equals rather
        // than by each pattern's source text.
        if (getExcludedPatterns() != that.getExcludedPatterns()) return false
        if (isDeleteAllEnabled() != that.isDeleteAllEnabled()) return false
        if (getQuickActionsTutorial() != that.getQuickActionsTutorial()) return false
        if (isRichTextEnabled() != that.isRichTextEnabled()) return false
        if (isTabletModeEnabled() != that.isTabletModeEnabled()) return false
        if (getMaxAttachmentCount() != that.getMaxAttachmentCount()) return false
        if (isOpenInAppEnabled() != that.isOpenInAppEnabled()) return false
        if (getPackageCheckerItems() != that.getPackageCheckerItems()) return false
        if (getFullscreenMenuItemPromos() != that.getFullscreenMenuItemPromos()) return false
        if (getBonusOffline() != that.getBonusOffline()) return false
        if (getLinksReplacementRules() != that.getLinksReplacementRules()) return false
        if (getMailAppDeepLinks() != that.getMailAppDeepLinks()) return false
        if (getAppUpdateInfo() != that.getAppUpdateInfo()) return false
        if (getPromoFeatureConfigs() != that.getPromoFeatureConfigs()) return false
        if (getContactsExport() != that.getContactsExport()) return false
        if (getCallsConfig() != that.getCallsConfig()) return false
        if (getCallerIdentificationConfig() != that.getCallerIdentificationConfig()) return false
        if (getThreadCount() != that.getThreadCount()) return false
        if (isVoiceInputEnabled() != that.isVoiceInputEnabled()) return false
        if (isAutoArchiveEnabled() != that.isAutoArchiveEnabled()) return false
        if (getMarusiaConfig() != that.getMarusiaConfig()) return false
        if (isAttachmentsCloudEnabled() != that.isAttachmentsCloudEnabled()) return false
        if (getWebView() != that.getWebView()) return false
        if (isGroupingEnabled() != that.isGroupingEnabled()) return false
        if (getInAppReview() != that.getInAppReview()) return false
        if (getVKIDBindEmailPromoConfig() != that.getVKIDBindEmailPromoConfig()) return false
        if (getEsiaConfig() != that.getEsiaConfig()) return false
        if (getRegFlow() != that.getRegFlow()) return false
        if (getVk() != that.getVk()) return false
        if (getAd() != that.getAd()) return false
        if (isVacationResponderEnabled() != that.isVacationResponderEnabled()) return false
        if (isPhotoBackupEnabled() != that.isPhotoBackupEnabled()) return false
        if (isFlagsEnabled() != that.isFlagsEnabled()) return false
        if (isSharedInboxEnabled() != that.isSharedInboxEnabled()) return false
        if (isInboxZeroEnabled() != that.isInboxZeroEnabled()) return false
        if (getShrink() != that.getShrink()) return false
        if (getMailsListPaymentPlatesConfig() != that.getMailsListPaymentPlatesConfig()) return false
        if (getPushConfigurationTypes() != that.getPushConfigurationTypes()) return false
        if (getPromoHighlightInfo() != that.getPromoHighlightInfo()) return false
        if (getInAppHelpUrl() != that.getInAppHelpUrl()) return false
        if (getParentalControlConfig() != that.getParentalControlConfig()) return false
        if (getEmptyState() != that.getEmptyState()) return false
        if (getRestoreAuthFlow() != that.getRestoreAuthFlow()) return false
        if (isNewComposeEnabled() != that.isNewComposeEnabled()) return false
        if (getTwoStepAuth() != that.getTwoStepAuth()) return false
        if (getCategoryGroups() != that.getCategoryGroups()) return false
        if (getManufacturerItems() != that.getManufacturerItems()) return false
        if (getStickersGroups() != that.getStickersGroups()) return false
        if (isPrefetchEnabled() != that.isPrefetchEnabled()) return false
        if (getDefaultLinkText() != that.getDefaultLinkText()) return false
        if (getAccountDescription() != that.getAccountDescription()) return false
        if (getAccountDomain() != that.getAccountDomain()) return false
        if (getMetaThreadsPromo() != that.getMetaThreadsPromo()) return false
        if (isPaymentsEnabled() != that.isPaymentsEnabled()) return false
        if (getAppSettingsSyncIntervals() != that.getAppSettingsSyncIntervals()) return false
        if (getSenderKarmaSettings() != that.getSenderKarmaSettings()) return false
        if (getOAuthButtonAppearance() != that.getOAuthButtonAppearance()) return false
        if (getWidgetsList() != that.getWidgetsList()) return false
        if (getWidgetsTitles() != that.getWidgetsTitles()) return false
        if (getSecondaryList() != that.getSecondaryList()) return false
        if (getLicenseAgreementConfig() != that.getLicenseAgreementConfig()) return false
        if (isContactsRequestAgreementUsed() != that.isContactsRequestAgreementUsed()) return false
        // The last-seen time is part of equality in the same way as the other timing values.
        if (getLastSeenMillis() != that.getLastSeenMillis()) return false
        if (isDomainCheckEnabled() != that.isDomainCheckEnabled()) return false
        if (getNotificationChannelId() != that.getNotificationChannelId()) return false
        if (getOptionalFooter() != that.getOptionalFooter()) return false
        if (getOptionalToken() != that.getOptionalToken()) return false
        if (getDeepLinkUrl() != that.getDeepLinkUrl()) return false
        if (isLocationSharingEnabled() != that.isLocationSharingEnabled()) return false
        if (getAppHelpUrl() != that.getAppHelpUrl()) return false
        if (getAccountIdentity() != that.getAccountIdentity()) return false
        if (getDeviceName() != that.getDeviceName()) return false
        if (getPaymentCenterSettings() != that.getPaymentCenterSettings()) return false
        if (getDefaultQuery2() != that.getDefaultQuery2()) return false
        if (getPayFromLetterPlates() != that.getPayFromLetterPlates()) return false
        if (getRedesignPaymentPlates() != that.getRedesignPaymentPlates()) return false
        if (isGibddPlatesEnabled() != that.isGibddPlatesEnabled()) return false
        if (isInvoicePlatesEnabled() != that.isInvoicePlatesEnabled()) return false
        if (isJoinCallsEnabled() != that.isJoinCallsEnabled()) return false
        if (getAppWallSections() != that.getAppWallSections()) return false
        if (getClickerSettings() != that.getClickerSettings()) return false
        if (getMetaThreadMassOperationsConfig() != that.getMetaThreadMassOperationsConfig()) return false
        if (isDarkThemeEnabled() != that.isDarkThemeEnabled()) return false
        if (isQuickActionsEnabled() != that.isQuickActionsEnabled()) return false
        if (isRestoreEnabled() != that.isRestoreEnabled()) return false
        if (getMassOperationToolBarConfiguration() != that.getMassOperationToolBarConfiguration()) return false
        if (getFastReplyConfig() != that.getFastReplyConfig()) return false
        if (getNotificationSmartReplies() != that.getNotificationSmartReplies()) return false
        if (isQuickSnoozeEnabled() != that.isQuickSnoozeEnabled()) return false
        if (getMassOperationToolBar() != that.getMassOperationToolBar()) return false
        if (isBackgroundSyncEnabled() != that.isBackgroundSyncEnabled()) return false
        if (getSecondaryMassOperationToolBar() != that.getSecondaryMassOperationToolBar()) return false
        if (getThreadViewActionMode() != that.getThreadViewActionMode()) return false
        if (isHeaderActionsEnabled() != that.isHeaderActionsEnabled()) return false
        if (getBarActionsOrder() != that.getBarActionsOrder()) return false
        if (isKeepAliveEnabled() != that.isKeepAliveEnabled()) return false
        if (isNewsletterEnabled() != that.isNewsletterEnabled()) return false
        if (isSearchSuggestsEnabled() != that.isSearchSuggestsEnabled()) return false
        if (getDefaultQuery() != that.getDefaultQuery()) return false
        if (getReminderConfiguration() != that.getReminderConfiguration()) return false
        if (getNewMailClipboard() != that.getNewMailClipboard()) return false
        if (getAppendingQueryParamsRules() != that.getAppendingQueryParamsRules()) return false
        if (getWelcomeLoginScreen() != that.getWelcomeLoginScreen()) return false
        if (getStringList() != that.getStringList()) return false
        if (isComposeSignatureEnabled() != that.isComposeSignatureEnabled()) return false
        // The last update time is compared as well, so any refresh that touches it makes the
        // snapshots unequal even if everything else matches.
        if (getLastUpdateTime() != that.getLastUpdateTime()) return false
        if (isFullscreenPhotoEnabled() != that.isFullscreenPhotoEnabled()) return false
        if (getLeelooDesign() != that.getLeelooDesign()) return false
        if (getUserThemeData() != that.getUserThemeData()) return false
        if (getEmailToMyselfSuggestions() != that.getEmailToMyselfSuggestions()) return false
        if (getNewEmailPopupConfig() != that.getNewEmailPopupConfig()) return false
        if (getAccountPopupConfig() != that.getAccountPopupConfig()) return false
        if (getToMyselfMetaThread() != that.getToMyselfMetaThread()) return false
        if (getMailsListAttachPreviewsConfig() != that.getMailsListAttachPreviewsConfig()) return false
        if (isContactsSyncEnabled() != that.isContactsSyncEnabled()) return false
        if (getContactCardConfig() != that.getContactCardConfig()) return false
        if (getPrefetcherDelay() != that.getPrefetcherDelay()) return false
        if (getPortal() != that.getPortal()) return false
        if (getUsersLastSeenConfig() != that.getUsersLastSeenConfig()) return false
        if (getAdditionalAppSizeTrackingConfig() != that.getAdditionalAppSizeTrackingConfig()) return false
        if (getPulse() != that.getPulse()) return false
        if (getSearch() != that.getSearch()) return false
        if (getSearchSuggestConfig() != that.getSearchSuggestConfig()) return false
        if (isLinkPreviewEnabled() != that.isLinkPreviewEnabled()) return false
        if (getDeeplinkSmartReplies() != that.getDeeplinkSmartReplies()) return false
        if (getNpcPromo() != that.getNpcPromo()) return false
        if (getMultiAccPromoConfig() != that.getMultiAccPromoConfig()) return false
        if (getCloudConfig() != that.getCloudConfig()) return false
        if (isSnippetsEnabled() != that.isSnippetsEnabled()) return false
        if (getMetadataMap() != that.getMetadataMap()) return false
        if (isForcedLogoutEnabled() != that.isForcedLogoutEnabled()) return false
        if (getNewActionsConfig() != that.getNewActionsConfig()) return false
        if (isDraftAutosaveEnabled() != that.isDraftAutosaveEnabled()) return false
        if (isDailyDigestEnabled() != that.isDailyDigestEnabled()) return false
        if (isTranslateEnabled() != that.isTranslateEnabled()) return false
        if (getTaxiPlates() != that.getTaxiPlates()) return false
        if (isKarmaEnabled() != that.isKarmaEnabled()) return false
        if (getDarkThemeConfig() != that.getDarkThemeConfig()) return false
        if (isBarcodeScanEnabled() != that.isBarcodeScanEnabled()) return false
        if (getQrAuthConfig() != that.getQrAuthConfig()) return false
        if (getSocialLogin() != that.getSocialLogin()) return false
        if (getPhishingConfig() != that.getPhishingConfig()) return false
        if (getBigBundleSaveConfig() != that.getBigBundleSaveConfig()) return false
        if (isSmartSortEnabled() != that.isSmartSortEnabled()) return false
        if (getQuickActionSwipeRight() != that.getQuickActionSwipeRight()) return false
        if (isDownloadManagerEnabled() != that.isDownloadManagerEnabled()) return false
        if (isWebLoginEnabled() != that.isWebLoginEnabled()) return false
        if (isMultiAccountEnabled() != that.isMultiAccountEnabled()) return false
        if (getPopularContactSection() != that.getPopularContactSection()) return false
        if (getTimeSpentTrackerConfig() != that.getTimeSpentTrackerConfig()) return false
        if (getSignOutSection() != that.getSignOutSection()) return false
        if (getPermittedCookies() != that.getPermittedCookies()) return false
        if (getAccountManagerAnalytics() != that.getAccountManagerAnalytics()) return false
        if (isFeedbackEnabled() != that.isFeedbackEnabled()) return false
        if (getOptionalBody() != that.getOptionalBody()) return false
        if (getOptionalHeader() != that.getOptionalHeader()) return false
        if (isInAppUpdatesEnabled() != that.isInAppUpdatesEnabled()) return false
        if (isSyncEnabled() != that.isSyncEnabled()) return false
        if (getSearchHistory() != that.getSearchHistory()) return false
        if (getMailsListViewConfig() != that.getMailsListViewConfig()) return false
        if (getColoredTagsConfig() != that.getColoredTagsConfig()) return false
        if (isDeeplinkEnabled() != that.isDeeplinkEnabled()) return false
        if (getTransactionCategories() != that.getTransactionCategories()) return false
        if (getCategoryFeedback() != that.getCategoryFeedback()) return false
        if (isContactsOrmEnabled() != that.isContactsOrmEnabled()) return false
        if (getPushPromo() != that.getPushPromo()) return false
        if (isInviteFriendsEnabled() != that.isInviteFriendsEnabled()) return false
        if (getNotificationsConfig() != that.getNotificationsConfig()) return false
        if (getStatementStatusesPlateConfig() != that.getStatementStatusesPlateConfig()) return false
        if (getCsatConfig() != that.getCsatConfig()) return false
        if (isZeroSuggestEnabled() != that.isZeroSuggestEnabled()) return false
        if (isKidsModeEnabled() != that.isKidsModeEnabled()) return false
        if (isSystemFeatureCheckEnabled() != that.isSystemFeatureCheckEnabled()) return false
        if (getAndroidOsSystemFeatureConfig() != that.getAndroidOsSystemFeatureConfig()) return false
        if (getCreateEventFromEmail() != that.getCreateEventFromEmail()) return false
        if (getNewAuthSdkConfig() != that.getNewAuthSdkConfig()) return false
        // Reached only when every compared accessor matched.
        return true
    }
}
