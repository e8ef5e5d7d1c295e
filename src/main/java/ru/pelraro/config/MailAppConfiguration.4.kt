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
 * Holds one resolved set of configuration values for the mail app and implements the Configuration
 * interface; its hash is built from the interface getters, not from the private fields directly.
 */
class MailAppConfiguration : Configuration {

    private var sessionToken: String?
    private var lastUpdateTime: Long
    private var dtoConfiguration: DTOConfiguration
    /**
     * Each entry pairs a configuration type with its raw DTO; a List keeps the entries in order,
     * so the same entries in a different order count as a different list.
     */
    private var rawConfigurations: List<Pair<ConfigurationType, DTORawConfiguration>>
    private val dtoConfig: DTOConfiguration.Config
    private var adsEnabled: Boolean
    private var eventTime: Long
    private var retryCount: Int
    private var trustedMailConfig: Configuration.TrustedMailConfig
    private var parentalControlConfig: Configuration.ParentalControlConfig
    private var emptyStateConfig: Configuration.EmptyStateConfig
    private var swipeActionsEnabled: Boolean
    private var pushGroupingEnabled: Boolean
    private var twoStepAuth: Configuration.TwoStepAuth
    private var plates: Collection<Plate>
    private var stringResEntries: Collection<StringResEntry>
    private var drawableResEntries: Collection<DrawableResEntry>
    private var adsManagement: Configuration.AdsManagement
    private var bandwidthConstants: BandwidthConstants
    private var transactionCategories: List<MailItemTransactionCategory>
    private var categoriesForSearch: List<MailItemTransactionCategory>
    private var searchEnabled: Boolean
    private var schedule: Configuration.Schedule
    /**
     * A Set has no order, so its hash depends only on which strings are in it, not on the order
     * they were added.
     */
    private var stringSet: Set<String>
    private var manufacturerItems: List<Configuration.ManufacturerItem>
    /**
     * Handlers are keyed by string; a Map's hash is the sum of its entry hashes, so insertion
     * order does not affect it.
     */
    private var internalApiHandlers: Map<String, Configuration.InternalApiHandler>
    private var stickersGroups: List<StickersGroup>
    private var dkimWarning: Configuration.DKIMWarning
    private var contactsOrm: Configuration.ContactsOrm
    private var distributors: List<Distributor>
    private var listLimit: Int
    private var primaryEnabled: Boolean
    private var junkFilterEnabled: Boolean
    private var bulkActionsEnabled: Boolean
    private var accountManagerEnabledFallback: Boolean
    private var autoArchiveEnabled: Boolean
    private var offlineEnabled: Boolean
    private var behaviorName: String
    private var connectionSamplingPeriodSeconds: Int
    private var readReceiptsEnabled: Boolean
    private var legacyLoginEnabled: Boolean
    private var threadsEnabled: Boolean
    private var defaultSignature: String
    private var syncEnabled: Boolean
    private var prefetchEnabled: Boolean
    private var pushEnabled: Boolean
    private var drawerScrollAngle: Int
    private var notificationsEnabled: Boolean
    private var cacheLifetime: Long
    private var trashCleanupEnabled: Boolean
    private var ampConfig: Configuration.AmpConfig
    private var draftsSyncEnabled: Boolean
    private var shortcutIds: List<String>
    private var appVersionName: String
    private var backendQuoteEnabled: Boolean
    private var autoSyncEnabled: Boolean
    private var smartLockEnabled: Boolean
    private var codeAuthEnabled: Boolean
    private var cleanupEnabled: Boolean
    private var fastSwipeEnabled: Boolean
    private var codeAuthUrl: String
    private var accountManagerEnabled: Boolean
    private var outboxEnabled: Boolean
    private var domainsForSignInSuggests: List<String>
    private var accountManagerTypesForSignInSuggests: List<String>
    private var restoreAuthEnabled: Boolean
    private var myTrackerConfig: Configuration.MyTrackerConfig
    private var accountDescription: String
    private var calendarSyncEnabled: Boolean
    private var allowRegistrationsWithoutPhone: Boolean
    private var spamReportEnabled: Boolean
    private var authenticationByDefaultCanBeSkipped: Boolean
    private var internetRuRegistrationEnabled: Boolean
    private var internetRuSecurityEnabled: Boolean
    private var accountDomain: String
    private var quickReplyEnabled: Boolean
    private var onboardingEnabled: Boolean
    private var folderColorsEnabled: Boolean
    private var autoLoginEnabled: Boolean
    private var metaThreadsStatus: MetaThreadsStatus
    private var accountIds: List<Long>
    private var pinnedLettersEnabled: Boolean
    private var mailingListEnabled: Boolean
    private var inlineImagesEnabled: Boolean
    private var metaThreadsPromoConfig: Configuration.MetaThreadsPromoConfig
    private var conversationViewEnabled: Boolean
    private var forwardAsAttachmentEnabled: Boolean
    private var editModeTutorial: Configuration.EditModeTutorial
    private var appSettingsSyncIntervals: Configuration.AppSettingsSyncIntervals
    private var senderKarmaSettings: Configuration.SenderKarmaSettings
    private var oAuthButtonAppearance: Configuration.OAuthButtonAppearance
    private var widgetsList: List<String>
    private var widgetsTitles: List<String>
    private var secondaryList: List<String>
    private var licenseAgreementConfig: Configuration.LicenseAgreementConfig
    private var contactsRequestAgreementUsage: Boolean
    private var lastSeenMillis: Long
    private var composeSignatureEnabled: Boolean
    private var signatureEnabled: Boolean
    private var defaultLinkText: String
    private var payFromLetterPlates: List<PayFromLetterPlate>
    private var alternativePayFromLetterPlates: List<PayFromLetterPlate>
    private var redesignPaymentPlatesConfig: Configuration.RedesignPaymentPlatesConfig
    private var gibddPlateSkin: Configuration.GibddPlateSkin
    private var inAppHelpUrl: String
    private var maxItems: Int
    private var mailsListPaymentPlatesConfig: Configuration.MailsListPaymentPlatesConfig
    private var extendedSearchEnabled: Boolean
    private var biometricEnabled: Boolean
    private var aiAssistantEnabled: Boolean
    /**
     * A compiled Pattern keeps the identity-based equality and hash it gets from Object, so two
     * Patterns built from the same regex text still differ.
     */
    private var emailPattern: Pattern
    private var promoHighlightInfo: Configuration.PromoHighlightInfo
    private var categoryChangeBehavior: Configuration.CategoryChangeBehavior
    private var groupedNotificationsEnabled: Boolean
    private var phonePattern: Pattern
    private var inboxFeatureEnabled: Boolean
    private var jumpToUnreadEnabled: Boolean
    private var appWallSections: List<Configuration.AppWallSection>
    private var clickerSettings: Configuration.ClickerSettings
    private val menuFabConfig: Configuration.MenuFabConfig
    /**
     * The list hash combines each Pattern's identity hash in order, so rebuilding the patterns
     * from the same strings changes the list's hash.
     */
    private var excludedPatterns: List<Pattern>
    private var metaThreadMassOperationsConfig: Configuration.MetaThreadMassOperationsConfig
    private var qrLoginEnabled: Boolean
    private var recipientSuggestionsEnabled: Boolean
    private var calendarTodoConfig: Configuration.CalendarTodoConfig

    // Folds every configuration value into the hash, one after another.
    override fun hashCode(): Int {
        // The result is seeded with the first getter's hash instead of a constant, and each later
        // value is folded in with the standard 31-multiplier scheme. Example: seed h, next value v
        // gives h * 31 + v.
        var result = isDebugEnabled().hashCode()
        // A Long's hash XORs its high and low 32 bits, so two times that differ only in ways those
        // halves cancel can hash the same.
        result = result * 31 + getEventTimeLong().hashCode()
        // Int getters are added as they are, without calling hashCode, because an Int's hash
        // equals its own value. A prefetch limit of 0 still multiplies the running result by 31.
        result = result * 31 + getPrefetchLimit()
        // A Boolean's hash is one of two fixed non-zero values, so a false flag still changes the
        // result, unlike adding 0.
        result = result * 31 + isBackgroundSyncEnabled().hashCode()
        // Every step depends on all earlier steps, so moving a line, inserting one in the middle
        // or removing one changes the final hash for every configuration. Add new values at the
        // end if hashes stored elsewhere must stay comparable.
        result = result * 31 + getTrustedMailConfig().hashCode()
        result = result * 31 + getParentalControlConfig().hashCode()
        result = result * 31 + getEmptyStateConfig().hashCode()
        result = result * 31 + isSwipeActionsEnabled().hashCode()
        result = result * 31 + getFolderSettings().hashCode()
        result = result * 31 + isPushGroupingEnabled().hashCode()
        result = result * 31 + getTwoStepAuth().hashCode()
        // Collections hash through their own hashCode. For a List or Set that is content-based, so
        // the element types need consistent hashCode for this value to stay stable.
        result = result * 31 + getPlates().hashCode()
        result = result * 31 + getStringResEntries().hashCode()
        result = result * 31 + getDrawableResEntries().hashCode()
        result = result * 31 + getStringsMemcache().hashCode()
        result = result * 31 + getAdsManagement().hashCode()
        result = result * 31 + getBandwidthConstants().hashCode()
        result = result * 31 + getRecentCategories().hashCode()
        result = result * 31 + getCategoryGroups().hashCode()
        result = result * 31 + isSearchEnabled().hashCode()
        result = result * 31 + getSchedule().hashCode()
        result = result * 31 + getSoundKeys().hashCode()
        result = result * 31 + getManufacturerItems().hashCode()
        result = result * 31 + getTrustedUrls().hashCode()
        result = result * 31 + getInternalApiHandlers().hashCode()
        result = result * 31 + getStickersGroups().hashCode()
        result = result * 31 + getDkimWarning().hashCode()
        result = result * 31 + getContactsOrm().hashCode()
        // Another raw Int contribution. Negative limits are fine here because Int arithmetic wraps
        // instead of failing.
        result = result * 31 + getListLimit()
        result = result * 31 + isPrimaryEnabled().hashCode()
        result = result * 31 + isJunkFilterEnabled().hashCode()
        result = result * 31 + isAdsEnabled().hashCode()
        result = result * 31 + isBulkActionsEnabled().hashCode()
        result = result * 31 + isAttachmentPreviewEnabled().hashCode()
        result = result * 31 + isAutoArchiveEnabled().hashCode()
        result = result * 31 + isOfflineEnabled().hashCode()
        result = result * 31 + getUserAgent().hashCode()
        // The retry count is added directly, so a count of 0 adds nothing beyond the
        // multiplication by 31.
        result = result * 31 + getRetryCount()
        result = result * 31 + isReadReceiptsEnabled().hashCode()
        result = result * 31 + isLegacyLoginEnabled().hashCode()
        result = result * 31 + isBackendQuoteEnabled().hashCode()
        result = result * 31 + getDefaultSignature().hashCode()
        result = result * 31 + isSyncEnabled().hashCode()
        result = result * 31 + isAutoSyncEnabled().hashCode()
        result = result * 31 + isCodeAuthEnabled().hashCode()
        // The offset is folded in as a raw Int, like the other Int getters.
        result = result * 31 + getPrimaryOffset()
        result = result * 31 + isNotificationsEnabled().hashCode()
        result = result * 31 + getSettingsTimeLong().hashCode()
        result = result * 31 + isCleanupEnabled().hashCode()
        result = result * 31 + getAmpConfig().hashCode()
        result = result * 31 + isDraftsSyncEnabled().hashCode()
        result = result * 31 + getShortcutIds().hashCode()
        result = result * 31 + getAppVersionName().hashCode()
        result = result * 31 + isWelcomeTourEnabled().hashCode()
        result = result * 31 + isCalendarSyncEnabled().hashCode()
        result = result * 31 + isSmartLockEnabled().hashCode()
        result = result * 31 + isSnoozeEnabled().hashCode()
        result = result * 31 + isBiometricEnabled().hashCode()
        result = result * 31 + isFastSwipeEnabled().hashCode()
        result = result * 31 + getDefaultLinkText().hashCode()
        result = result * 31 + isAccountManagerEnabled().hashCode()
        result = result * 31 + isOutboxEnabled().hashCode()
        result = result * 31 + getDomainsForSignInSuggests().hashCode()
        result = result * 31 + getAccountManagerTypesForSignInSuggests().hashCode()
        result = result * 31 + isRestoreAuthEnabled().hashCode()
        result = result * 31 + isAllowRegistrationsWithoutPhone().hashCode()
        result = result * 31 + getMyTrackerConfig().hashCode()
        // Time values take part in the hash, so two configurations that match in every feature but
        // were stamped at different times usually hash differently.
        result = result * 31 + getTimeStamp().hashCode()
        result = result * 31 + getAccountDescription().hashCode()
        result = result * 31 + isAuthenticationByDefaultCanBeSkipped().hashCode()
        result = result * 31 + isConversationViewEnabled().hashCode()
        result = result * 31 + isInAppReviewEnabled().hashCode()
        result = result * 31 + isSpamReportEnabled().hashCode()
        result = result * 31 + isInternetRuRegistrationEnabled().hashCode()
        result = result * 31 + isInternetRuSecurityEnabled().hashCode()
        result = result * 31 + getAccountDomain().hashCode()
        result = result * 31 + isQuickReplyEnabled().hashCode()
        result = result * 31 + isEmailConfirmationEnabled().hashCode()
        result = result * 31 + isFolderColorsEnabled().hashCode()
        result = result * 31 + getMetaThreadsStatus().hashCode()
        result = result * 31 + isMailingListEnabled().hashCode()
        result = result * 31 + isOnboardingEnabled().hashCode()
        result = result * 31 + isLabelsEnabled().hashCode()
        result = result * 31 + isMessageTranslationEnabled().hashCode()
        result = result * 31 + getMetaThreadsPromo().hashCode()
        result = result * 31 + isSignatureEnabled().hashCode()
        result = result * 31 + isPinnedLettersEnabled().hashCode()
        result = result * 31 + getEditModeTutorial().hashCode()
        result = result * 31 + isReminderEnabled().hashCode()
        result = result * 31 + getAppSettingsSyncIntervals().hashCode()
        result = result * 31 + getSenderKarmaSettings().hashCode()
        result = result * 31 + getOAuthButtonAppearance().hashCode()
        result = result * 31 + getWidgetsList().hashCode()
        result = result * 31 + getWidgetsTitles().hashCode()
        result = result * 31 + getSecondaryList().hashCode()
        result = result * 31 + getLicenseAgreementConfig().hashCode()
        result = result * 31 + isReadContactsPermissionNeeded().hashCode()
        result = result * 31 + getLastSeenTimestamp().hashCode()
        result = result * 31 + isTabletModeEnabled().hashCode()
        result = result * 31 + isGmailImportEnabled().hashCode()
        result = result * 31 + isDomainVerificationEnabled().hashCode()
        // This getter and the ones right after it may return null. A null contributes 0, so null
        // and a value whose hash happens to be 0 cannot be told apart at this step.
        result = result * 31 + (getBehaviorName()?.hashCode() ?: 0)
        result = result * 31 + (getOptionalFooter()?.hashCode() ?: 0)
        result = result * 31 + (getOptionalToken()?.hashCode() ?: 0)
        result = result * 31 + (getInAppHelpUrl()?.hashCode() ?: 0)
        result = result * 31 + isInboxFeatureEnabled().hashCode()
        result = result * 31 + getPayFromLetterPlates().hashCode()
        result = result * 31 + getAccountIdentity().hashCode()
        result = result * 31 + getPayFromLetterAlternatives().hashCode()
        result = result * 31 + getDeviceName().hashCode()
        result = result * 31 + getPaymentCenterSettings().hashCode()
        result = result * 31 + getSearchPlaceholder().hashCode()
        result = result * 31 + isPlatesEnabled().hashCode()
        result = result * 31 + getRedesignPaymentPlates().hashCode()
        result = result * 31 + getCodeAuthUrl().hashCode()
        result = result * 31 + getPromoHighlight().hashCode()
        result = result * 31 + getGibddPlateSkin().hashCode()
        result = result * 31 + getCategoryChangeBehavior().hashCode()
        // The max-items count is added as a raw Int. Multiplying by 31 on each step overflows
        // freely, and the wrap-around is expected here.
        result = result * 31 + getMaxItems()
        result = result * 31 + getMailsListPaymentPlatesConfig().hashCode()
        result = result * 31 + isExtendedSearchEnabled().hashCode()
        result = result * 31 + isAiAssistantEnabled().hashCode()
        result = result * 31 + isInternalDarkThemeEnabled().hashCode()
        // This value hashes by object identity, because Pattern does not override hashCode. It
        // matches only across configurations that share the same Pattern instance.
        result = result * 31 + getEmailPattern().hashCode()
        result = result * 31 + getLinkPattern().hashCode()
        result = result * 31 + getPushConfigurationTypes().hashCode()
        // Same identity-based behaviour as the email pattern: a recompiled phone pattern
        // contributes a different value.
        result = result * 31 + getPhonePattern().hashCode()
        result = result * 31 + isFileSharingEnabled().hashCode()
        result = result * 31 + isGroupedNotificationsEnabled().hashCode()
        result = result * 31 + isImageCompressionEnabled().hashCode()
        result = result * 31 + isJumpToUnreadEnabled().hashCode()
        result = result * 31 + getAppWallSections().hashCode()
        result = result * 31 + getClickerSettings().hashCode()
        // The list hash combines the identity hashes of its Patterns, so this step matches only
        // while the same Pattern objects are reused.
        result = result * 31 + getExcludedPatterns().hashCode()
        result = result * 31 + getMetaThreadMassOperationsConfig().hashCode()
        result = result * 31 + isDarkThemeEnabled().hashCode()
        result = result * 31 + isQrLoginEnabled().hashCode()
        result = result * 31 + isRecipientSuggestionsEnabled().hashCode()
        result = result * 31 + getMassOperationToolBar().hashCode()
        result = result * 31 + getMassOperationToolBarConfiguration().hashCode()
        result = result * 31 + getCalendarTodoConfig().hashCode()
        result = result * 31 + isUndoSendEnabled().hashCode()
        result = result * 31 + isAccountManagerEnabledFallback().hashCode()
        result = result * 31 + getNotificationSmartReplies().hashCode()
        result = result * 31 + isAutoLoginEnabled().hashCode()
        result = result * 31 + getFastReplyConfig().hashCode()
        result = result * 31 + getPackageCheckerItems().hashCode()
        result = result * 31 + getQuickActionsTutorial().hashCode()
        result = result * 31 + getThreadViewActionMode().hashCode()
        result = result * 31 + getReminderConfiguration().hashCode()
        result = result * 31 + isHtmlComposeEnabled().hashCode()
        // This Int getter is added directly, as elsewhere in the chain.
        result = result * 31 + getSyncRetryLimit()
        result = result * 31 + isContactsSuggestEnabled().hashCode()
        result = result * 31 + isKeyboardShortcutsEnabled().hashCode()
        // The attachment limit is added as a raw Int, so a value of 0 has no effect of its own
        // beyond the running multiplication.
        result = result * 31 + getMaxAttachmentCount()
        result = result * 31 + isNewsletterFilterEnabled().hashCode()
        result = result * 31 + isOfflineQueueEnabled().hashCode()
        result = result * 31 + getBonusOffline().hashCode()
        result = result * 31 + getDefaultQuery().hashCode()
        result = result * 31 + getFullscreenMenuItemPromos().hashCode()
        result = result * 31 + getDistributors().hashCode()
        result = result * 31 + getAccountIds().hashCode()
        result = result * 31 + getNewMailClipboard().hashCode()
        result = result * 31 + getLinksReplacementRules().hashCode()
        result = result * 31 + getAppendingQueryParamsRules().hashCode()
        result = result * 31 + getMailAppDeepLinks().hashCode()
        result = result * 31 + getAppUpdateInfo().hashCode()
        result = result * 31 + getDrawerConfig().hashCode()
        result = result * 31 + getStringList().hashCode()
        result = result * 31 + isComposeSignatureEnabled().hashCode()
        result = result * 31 + getCacheLifetime().hashCode()
        result = result * 31 + isForwardAsAttachmentEnabled().hashCode()
        result = result * 31 + getPromoFeatureConfigs().hashCode()
        result = result * 31 + getFolderConfig().hashCode()
        result = result * 31 + getUserThemeData().hashCode()
        result = result * 31 + getSearchConfig().hashCode()
        result = result * 31 + getNewEmailPopupConfig().hashCode()
        result = result * 31 + getAccountPopupConfig().hashCode()
        result = result * 31 + getToMyselfMetaThread().hashCode()
        result = result * 31 + getMailsListAttachPreviewsConfig().hashCode()
        result = result * 31 + isContactsSyncEnabled().hashCode()
        result = result * 31 + getFilterConfig().hashCode()
        result = result * 31 + getContactCardConfig().hashCode()
        result = result * 31 + getSmartSortConfig().hashCode()
        result = result * 31 + getCallsConfig().hashCode()
        result = result * 31 + getCallerIdentificationConfig().hashCode()
        // The scroll angle is added as its raw Int value; negative angles simply wrap the running
        // total.
        result = result * 31 + getDrawerScrollAngle()
        result = result * 31 + getPortal().hashCode()
        result = result * 31 + isSmartAuthEnabled().hashCode()
        result = result * 31 + isAvatarsEnabled().hashCode()
        result = result * 31 + getUsersLastSeenConfig().hashCode()
        result = result * 31 + getAdditionalAppSizeTrackingConfig().hashCode()
        result = result * 31 + getMarusiaConfig().hashCode()
        result = result * 31 + isAddressBookEnabled().hashCode()
        result = result * 31 + getOnboardingConfig().hashCode()
        result = result * 31 + isGalleryPickerEnabled().hashCode()
        result = result * 31 + getSubscriptionsConfig().hashCode()
        result = result * 31 + getAttachmentsConfig().hashCode()
        result = result * 31 + getShareConfig().hashCode()
        result = result * 31 + isGifsEnabled().hashCode()
        result = result * 31 + getDeeplinkSmartReplies().hashCode()
        result = result * 31 + getCategoriesConfig().hashCode()
        result = result * 31 + getVKIDBindEmailPromoConfig().hashCode()
        result = result * 31 + getEsiaConfig().hashCode()
        result = result * 31 + getLoginConfig().hashCode()
        result = result * 31 + getVkBindInSettingsConfig().hashCode()
        result = result * 31 + getWidgetConfig().hashCode()
        result = result * 31 + getMultiAccPromoConfig().hashCode()
        result = result * 31 + getCloudConfig().hashCode()
        result = result * 31 + isVideoPreviewEnabled().hashCode()
        result = result * 31 + getLoggingConfig().hashCode()
        result = result * 31 + getNewActionsConfig().hashCode()
        result = result * 31 + isArchiveEnabled().hashCode()
        // Map hashing is order-independent, so metadata rebuilt with the same keys and values in
        // any order gives the same contribution.
        result = result * 31 + getMetadataMap().hashCode()
        result = result * 31 + isSmartSortEnabled().hashCode()
        result = result * 31 + isPhotoBackupEnabled().hashCode()
        result = result * 31 + isSendLaterEnabled().hashCode()
        result = result * 31 + isDeleteConfirmationEnabled().hashCode()
        result = result * 31 + isDailyDigestEnabled().hashCode()
        result = result * 31 + isFavoritesEnabled().hashCode()
        result = result * 31 + isUnsubscribeEnabled().hashCode()
        result = result * 31 + isInboxZeroEnabled().hashCode()
        result = result * 31 + getTabsConfig().hashCode()
        result = result * 31 + isKarmaEnabled().hashCode()
        result = result * 31 + getDarkThemeConfig().hashCode()
        result = result * 31 + isRateAppEnabled().hashCode()
        result = result * 31 + getQrAuthConfig().hashCode()
        result = result * 31 + getNotificationsConfig().hashCode()
        result = result * 31 + getSignatureConfig().hashCode()
        result = result * 31 + getPhishingConfig().hashCode()
        result = result * 31 + getBigBundleSaveConfig().hashCode()
        result = result * 31 + isMailToMyselfEnabled().hashCode()
        result = result * 31 + getThreadsConfig().hashCode()
        result = result * 31 + isVirtualFoldersEnabled().hashCode()
        result = result * 31 + isWebViewPrefetchEnabled().hashCode()
        result = result * 31 + isMultiAccountEnabled().hashCode()
        result = result * 31 + getGalleryConfig().hashCode()
        result = result * 31 + getTimeSpentTrackerConfig().hashCode()
        result = result * 31 + getReaderConfig().hashCode()
        result = result * 31 + getPermittedCookies().hashCode()
        result = result * 31 + getAccountManagerAnalytics().hashCode()
        result = result * 31 + isFilterRulesEnabled().hashCode()
        // The sound key set hashes by its contents only, independent of iteration order.
        result = result * 31 + getSoundKeySet().hashCode()
        // A null header contributes 0, the same as in the other nullable steps above.
        result = result * 31 + (getOptionalHeader()?.hashCode() ?: 0)
        result = result * 31 + isInlineImagesEnabled().hashCode()
        result = result * 31 + isSyncEnabledFlag().hashCode()
        result = result * 31 + getSearchHistory().hashCode()
        result = result * 31 + getMailsListViewConfig().hashCode()
        result = result * 31 + getWebViewConfig().hashCode()
        result = result * 31 + getColoredTagsConfig().hashCode()
        result = result * 31 + getMenuConfig().hashCode()
        result = result * 31 + isVoiceInputEnabled().hashCode()
        result = result * 31 + getStatementStatusesPlateConfig().hashCode()
        result = result * 31 + getSpamConfig().hashCode()
        result = result * 31 + isSearchHistoryEnabled().hashCode()
        result = result * 31 + getTransactionCategories().hashCode()
        result = result * 31 + getPermissionViewConfig().hashCode()
        result = result * 31 + getCsatConfig().hashCode()
        result = result * 31 + isAutoDownloadEnabled().hashCode()
        result = result * 31 + isDigestPlatesEnabled().hashCode()
        result = result * 31 + isLargeFontsEnabled().hashCode()
        result = result * 31 + getAndroidOsSystemFeatureConfig().hashCode()
        result = result * 31 + getCreateEventFromEmail().hashCode()
        result = result * 31 + getNewAuthSdkConfig().hashCode()
        // The result may be any Int, including a negative one, because of overflow. Callers should
        // compare hashes only for equality and not rely on their sign or size.
        return result
    }
}
