package ru.pelraro.config

import android.util.Pair
import github.ankushsachdeva.emojicon.StickersGroup
import java.util.regex.Pattern
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.StringResEntry
import ru.pelraro.logic.plates.ShowRule
import ru.pelraro.mailapp.DTOConfiguration

/**
 * Holds the parsed mail app configuration behind the Configuration interface. Most reference
 * fields are lateinit, so each must be assigned before its first read or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class MailAppConfiguration : Configuration {
    /**
     * Nullable with no lateinit, so an unset representation reads as null rather than throwing.
     */
    private var _jsonRepresentation: String? = null

    private var _issueTime: Long = 0

    private lateinit var _dtoConfiguration: DTOConfiguration

    /**
     * Each entry pairs a ConfigurationType with its raw DTO, so one type can map to several raw
     * configurations, and list order is preserved.
     */
    private lateinit var _rawConfigurations: List<Pair<ConfigurationType, DTORawConfiguration>>

    private var _serverQuotationThreshold: Long = 0

    private var _shouldShowDefinitelySpam: Boolean = false

    private lateinit var _trustedMailConfig: Configuration.TrustedMailConfig

    private lateinit var _parentalControlConfig: Configuration.ParentalControlConfig

    private var _useNewEulaStrings: Boolean = false

    private lateinit var _strings: Collection<StringResEntry>

    private lateinit var _transactionCategoriesForSearch: List<MailItemTransactionCategory>

    private lateinit var _categoriesForSearch: List<MailItemTransactionCategory>

    private var _useNotOnlyTransactionCategoriesForSearch: Boolean = false

    private lateinit var _notificationSettingsManufacturerList: List<Configuration.ManufacturerItem>

    private lateinit var _internalApiUrlsHandlers: Map<String, Configuration.InternalApiHandler>

    private lateinit var _stickers: List<StickersGroup>

    private lateinit var _dkimWarning: Configuration.DKIMWarning

    private lateinit var _contactsOrm: Configuration.ContactsOrm

    private lateinit var _distributors: List<Distributor>

    private var _localPushesFetchPeriodSeconds: Int = 0

    private var _isUnsubscribeEnabled: Boolean = false

    private var _isCheckFacebookInstalled: Boolean = false

    private var _isEnableReportLastExitReasonId: Boolean = false

    private var _isEnableForceAuthByVKID: Boolean = false

    private var _isAddContactFooterEnabled: Boolean = false

    private var _isLibverifyEnabled: Boolean = false

    private var _isAccountManagerFallbackEnabled: Boolean = false

    private lateinit var _behaviorName: String

    private var _connectionSamplingPeriodSeconds: Int = 0

    private var _isLogsInCrashReportEnabled: Boolean = false

    private var _isMsgBodyAdBlockEnabled: Boolean = false

    private var _isUserDataRefreshEnabled: Boolean = false

    private lateinit var _minSupportedSBrowserVersion: String

    private var _isMoneyTransferEnabled: Boolean = false

    private var _isRealSelectAllEnabled: Boolean = false

    private var _isRealSelectAllEnabledInTrash: Boolean = false

    private var _drawerScrollAngle: Int = 0

    private var _isFirebasePerformanceAvailable: Boolean = false

    private lateinit var _ampConfig: Configuration.AmpConfig

    private lateinit var _subscriptionList: List<String>

    private lateinit var _dkimMoreUrl: String

    private var _isTwoStepCodeAuthEnabled: Boolean = false

    private lateinit var _codeAuthUrl: String

    private var _isAccountManagerEnabled: Boolean = false

    private lateinit var _domainsForSignInSuggests: List<String>

    private lateinit var _accountManagerTypesForSignInSuggests: List<String>

    private var _isRadarStatsEnabled: Boolean = false

    private var _isAllowedRegistrationWithoutPhone: Boolean = false

    private var _authenticationSocialVkRegistrationByDefaultCanBeSkipped: Boolean = false

    private var _isInternetRuRegistrationEnabled: Boolean = false

    private var _isInternetRuSecurityEnabled: Boolean = false

    private lateinit var _securitySettingsUrl: String

    private var _isPushMarkReadSingleAllowed: Boolean = false

    private var _isSanitizeHtmlContentEnabled: Boolean = false

    private var _isPushActionIconAllowed: Boolean = false

    private var _isMetaThreadsEnabled: Boolean = false

    private lateinit var _metaThreadsStatus: MetaThreadsStatus

    private lateinit var _metaThreadsFolderIds: List<Long>

    private var _isMetaThreadsNewCounterEnabled: Boolean = false

    private var _isMetaThreadsActionsUndoEnabled: Boolean = false

    private var _isNewMetaThreadsSettingsEnabled: Boolean = false

    private lateinit var _metaThreadPromoConfig: Configuration.MetaThreadsPromoConfig

    private var _isResourcesOverridden: Boolean = false

    private var _isUseSystemUserAgentHelpersUpdate: Boolean = false

    private lateinit var _editModeTutorial: Configuration.EditModeTutorial

    private lateinit var _appSettingsSyncIntervals: Configuration.AppSettingsSyncIntervals

    private lateinit var _senderKarmaSettings: Configuration.SenderKarmaSettings

    private lateinit var _oAuthButtonAppearance: Configuration.OAuthButtonAppearance

    private lateinit var _adDomains: List<String>

    private lateinit var _liberoDomains: List<String>

    private lateinit var _virgilioDomains: List<String>

    private lateinit var _licenseAgreementConfig: Configuration.LicenseAgreementConfig

    private var _contactsRequestAgreementUsage: Boolean = false

    private var _isRemoveAfterSpamGrantedByDefault: Boolean = false

    /**
     * Nullable like the JSON representation, so absence is a valid state rather than an
     * initialisation error.
     */
    private var _shortSegments: String? = null

    private var _isBetaStateEnabled: Boolean = false

    private lateinit var _payFromLetterPlates: List<PayFromLetterPlate>

    private lateinit var _payFromLetterPlatesInThread: List<PayFromLetterPlate>

    private var _monetaPlateMaxLines: Int = 0

    private lateinit var _mailsListPaymentPlatesConfig: Configuration.MailsListPaymentPlatesConfig

    private var _isSafetyVerificationEnabled: Boolean = false

    private var _isRecaptchaEnabled: Boolean = false

    /**
     * A compiled Pattern, so matching does not recompile the expression on each call.
     */
    private lateinit var _existingLoginSuppressedOauth: Pattern

    private lateinit var _promoHighlightInfo: Configuration.PromoHighlightInfo

    private lateinit var _categoryChangeBehavior: Configuration.CategoryChangeBehavior

    private var _isEmailServicesLocaleIndependent: Boolean = false

    private lateinit var _securitySettingsDomains: Pattern

    private var _isAuthTypeChangePreferenceEnabled: Boolean = false

    private var _shouldShowCalendarThumbnailInHtml: Boolean = false

    private lateinit var _appWallSections: List<Configuration.AppWallSection>

    private lateinit var _clickerSettings: Configuration.ClickerSettings

    /**
     * A val with no initializer, so it must be assigned exactly once during construction.
     */
    private val _menuFabConfig: Configuration.MenuFabConfig

    /**
     * Each entry is a separate compiled Pattern, and an empty list holds no patterns at all.
     */
    private lateinit var _sendHttpRequestAnalyticEventsFilter: List<Pattern>

    private lateinit var _metaThreadMassOperationsConfig: Configuration.MetaThreadMassOperationsConfig

    private var _isUnifiedAttachDownloadEnabled: Boolean = false

    private lateinit var _calendarTodoConfig: Configuration.CalendarTodoConfig

    private lateinit var _calendarPlatesConfig: Configuration.CalendarPlatesConfig

    private lateinit var _calendarWidgetConfig: Configuration.CalendarWidgetConfig

    private lateinit var _anyFolderMassOpConfigWithoutUnread: Configuration.MassOperationToolBarConfiguration

    private lateinit var _fastReplyConfig: FastReplyConfig

    private var _isBatchPrefetchMetaThreadsEnabled: Boolean = false

    private var _shouldRequestPhonePermissions: Boolean = false

    private var _isSearchMassOperationsEnabled: Boolean = false

    private var _isNotificationFilterEnabled: Boolean = false

    private lateinit var _notificationPromoRule: ShowRule

    private var _isNotificationPromoEnabled: Boolean = false

    private lateinit var _packagesToCheckInstalledApp: List<Configuration.PackageCheckerItem>

    private lateinit var _fullscreenMenuItemPromos: List<Configuration.FullscreenMenuItemPromo>

    private lateinit var _bonusOfflineSettings: Configuration.BonusOfflineSettings

    private lateinit var _mailAppDeepLinks: List<Configuration.MailAppDeepLink>

    private lateinit var _techStatConfig: Configuration.TechStatConfig

    private lateinit var _welcomeLoginScreen: Configuration.WelcomeLoginScreen

    private lateinit var _loginSuggestedDomains: List<String>

    private var _isReferenceTablePreferred: Boolean = false

    private var _okHttpPingInterval: Long = 0

    private var _isRequestDurationAnalyticsEnabled: Boolean = false

    private lateinit var _promoFeaturesConfig: List<Configuration.PromoFeatureConfig>

    private lateinit var _leelooDesign: Configuration.LeelooDesign

    /**
     * Builds one line of the form "MailAppConfiguration(label=value, ...)". Each label is fixed
     * text, and the value after it comes from the property named in the template, which need not
     * match the label. Renaming a property does not change the log key, and searches over logged
     * output must use the labels. Every property read here must already be initialised, or the
     * whole call fails.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("MailAppConfiguration(")
            append("isAdsEnabled=$isAdsEnabled, ")
            append("serverQuotationThreshold=$serverQuotationThreshold, ")
            append("copyrightYear=$copyrightYear, ")
            append("shouldShowDefinitelySpam=$shouldShowDefinitelySpam, ")
            append("trustedMailConfig=$trustedMail, ")
            append("openInWebViewConfig=$openInWebView, ")
            append("parentalControlConfig=$parentalControlConfig, ")
            append("emptyStateConfig=$emptyState, ")
            append("isNotificationRouterEnabled=$isSmartAuthEnabled, ")
            append("restoreAuthFlowConfig=$restoreAuthFlow, ")
            append("useNewEulaStrings=$useNewEulaStrings, ")
            append("twoStepAuth=$twoStepAuth, ")
            append("plates=$plates, ")
            append("strings=$stringResEntries, ")
            append("drawables=$drawableResEntries, ")
            append("dynamicStrings=$stringsMemcache, ")
            append("allowedAdsManagement=$allowedAdsManagement, ")
            append("bandwidthConstants=$bandwidthConstants, ")
            append("transactionCategoriesForSearch=$recentCategories, ")
            append("categoriesForSearch=$categoryGroups, ")
            append("useNotOnlyTransactionCategoriesForSearch=$isSearchEnabled, ")
            append("schedule=$schedule, ")
            append("enabledAssertionsSet=$soundKeys, ")
            append("notificationSettingsManufacturerList=$manufacturerItems, ")
            append("trustedUrls=$trustedUrls, ")
            append("internalApiUrlsHandlers=$internalApiHandlers, ")
            append("stickers=$stickersGroups, ")
            append("dkimWarning=$dkimWarning, ")
            append("distributors=$distributors, ")
            append("localPushesFetchPeriodSeconds=$listLimit, ")
            append("isUnsubscribeEnabled=$isPrimaryEnabled, ")
            append("isCheckFacebookInstalled=$isCheckFacebookInstalled, ")
            append("isEnableReportLastExitReasonId=$isEnableReportLastExitReasonId, ")
            append("isEnableForceAuthByVKID=$isBulkActionsEnabled, ")
            append("isAddContactFooterEnabled=$isAttachmentPreviewEnabled, ")
            append("isLibverifyEnabled=$isLibverifyEnabled, ")
            append("isAccountManagerFallbackEnabled=$isOfflineEnabled, ")
            // String values are wrapped in single quotes so an empty or whitespace-only value
            // stays visible in the output.
            append("behaviorName='$behaviorName', ")
            append("connectionSamplingPeriodSeconds=$connectionSamplingPeriodSeconds, ")
            append("isLogsInCrashReportEnabled=$isLogsInCrashReportEnabled, ")
            append("isMsgBodyAdBlockEnabled=$isLegacyLoginEnabled, ")
            append("isUserDataRefreshEnabled=$isPinLockEnabled, ")
            append("minSupportedSBrowserVersion='$defaultSignature', ")
            append("isMoneyTransferEnabled=$isSyncEnabled, ")
            append("isRealSelectAllEnabled=$isPromoBannerEnabled, ")
            append("isRealSelectAllEnabledInTrash=$isPrefetchEnabled, ")
            append("drawerScrollAngle=$primaryOffset, ")
            append("isFirebasePerformanceAvailable=$isNotificationsEnabled, ")
            append("outDatePeriod=$settingsTimeLong, ")
            append("isPersonalDataProcessingDenialVisible=$isPersonalDataProcessingDenialVisible, ")
            append("ampConfig=$ampConfig, ")
            append("isWebViewMixedSourcesEnabled=$isWebViewMixedSourcesEnabled, ")
            append("subscriptionList=$signInSuggestHosts, ")
            append("dkimMoreUrl='$appVersionName', ")
            append("isAutoBlockQuoteEnabled=$isWelcomeTourEnabled, ")
            append("isSmartReplyEnabled=$isAutoSyncEnabled, ")
            append("isSmartLockEnabled=$isSmartLockEnabled, ")
            append("isCodeAuthEnabled=$isCodeAuthEnabled, ")
            append("isMultiAccountEnabled=$isCleanupEnabled, ")
            append("isTwoStepCodeAuthEnabled=$isFastSwipeEnabled, ")
            append("codeAuthUrl='$defaultLinkText', ")
            append("isAccountManagerEnabled=$isAccountManagerEnabled, ")
            append("isLightModeEnabled=$isLightModeEnabled, ")
            append("domainsForSignInSuggests=$domainsForSignInSuggests, ")
            append("accountManagerTypesForSignInSuggests=$accountManagerTypesForSignInSuggests, ")
            append("isUsingJsCalculatedHeight=$isUsingJsCalculatedHeight, ")
            append("isRadarStatsEnabled=$isQuickFilterEnabled, ")
            append("myTrackerConfig=$myTrackerConfig, ")
            append("issueTime=$timeStamp, ")
            append("providersInfo=$accountDescription, ")
            append("isSubmitFormEnabled=$isCalendarSyncEnabled, ")
            append("isAllowedRegistrationWithoutPhone=$isOfflineSyncEnabled, ")
            append("authenticationSocialVkRegistrationByDefault=$isSpamFilterEnabled, ")
            append("authenticationSocialVkRegistrationByDefaultCanBeSkipped=$authenticationSocialVkRegistrationByDefaultCanBeSkipped, ")
            append("isInternetRuRegistrationEnabled=$isInternetRuRegistrationEnabled, ")
            append("isInternetRuSecurityEnabled=$isInternetRuSecurityEnabled, ")
            append("securitySettingsUrl='$accountDomain', ")
            append("isPushMarkReadSingleAllowed=$isQuickReplyEnabled, ")
            append("isSanitizeHtmlContentEnabled=$isSanitizeHtmlContentEnabled, ")
            append("isPushActionIconAllowed=$isPushActionIconAllowed, ")
            append("metaThreadsStatus=$metaThreadsStatus, ")
            append("metaThreadsFolderId=$pinnedFolderIds, ")
            append("isMetaThreadsNewCounterEnabled=$isMailingListEnabled, ")
            append("isMetaThreadBoldDomainsEnabled=$isOnboardingEnabled, ")
            append("isMetaThreadsActionsUndoEnabled=$isMetaThreadsActionsUndoEnabled, ")
            append("isNewMetaThreadsSettingsEnabled=$isNewMetaThreadsSettingsEnabled, ")
            append("metaThreadPromoConfig=$metaThreadsPromo, ")
            append("isResourcesOverridden=$isConversationViewEnabled, ")
            append("isUseSystemUserAgentHelpersUpdate=$isUseSystemUserAgentHelpersUpdate, ")
            append("editModeTutorial=$editModeTutorial, ")
            append("isDataAttributesExtractionEnabled=$isDataAttributesExtractionEnabled, ")
            append("appSettingsSyncIntervals=$appSettingsSyncIntervals, ")
            append("senderKarmaSettings=$senderKarmaSettings, ")
            append("oAuthButtonAppearance=$oAuthButtonAppearance, ")
            append("adDomains=$widgetsList, ")
            append("liberoDomains=$widgetsTitles, ")
            append("virgilioDomains=$secondaryList, ")
            append("licenseAgreementConfig=$licenseAgreementConfig, ")
            append("contactsRequestAgreementUsage=$contactsRequestAgreementUsage, ")
            append("sendingEmailOutdatedPeriodInSeconds=$lastSeenTimestamp, ")
            append("isRemoveAfterSpamEnabled=$isSignatureEnabled, ")
            append("isRemoveAfterSpamGrantedByDefault=$isGmailImportEnabled, ")
            append("isRemoveAfterSpamNewslettersOnly=$isRemoveAfterSpamNewslettersOnly, ")
            append("segment=$notificationChannelId, ")
            append("shortSegments=$optionalFooter, ")
            append("omicronConfigHash=$optionalToken, ")
            append("omicronConfigVersion=$deepLinkUrl, ")
            append("isCommonMailAdapterPreferred=$isLocationSharingEnabled, ")
            append("cleanMasterUrl='$appHelpUrl', ")
            append("covidUrl='$accountIdentity', ")
            append("themePickerUrl='$privacyPolicyUrl', ")
            append("onlineBonusUrl='$deviceName', ")
            append("paymentCenterSettings=$paymentCenterSettings, ")
            append("restoreAccessUrl='$restoreAccessUrl', ")
            append("isBetaStateEnabled=$isPlatesEnabled, ")
            append("payFromLetterPlates=$payFromLetterAlternatives, ")
            append("payFromLetterPlatesInThread=$payFromLetterPlates, ")
            append("redesignPaymentPlatesConfig=$redesignPaymentPlates, ")
            append("gibddPlateSkin=$gibddPlateSkin, ")
            append("gibddPlateCheckFinesUrl='$inAppHelpUrl', ")
            append("monetaPlateMaxLines=$maxItems, ")
            append("mailsListPaymentPlatesConfig=$mailsListPaymentPlatesConfig, ")
            append("isSafetyVerificationEnabled=$isSafetyVerificationEnabled, ")
            append("isRecaptchaEnabled=$isBiometricEnabled, ")
            append("shouldShowRemoveDialogFromMailView=$isAiAssistantEnabled, ")
            append("existingLoginSuppressedOauth=$emailPattern, ")
            append("newLoginSuppressedOauth=$newLoginSuppressedOauth, ")
            append("pushTypes=$pushConfigurationTypes, ")
            append("promoHighlightInfo=$promoHighlight, ")
            append("categoryChangeBehavior=$categoryChangeBehavior, ")
            append("isMovePushSupported=$isMovePushSupported, ")
            append("isEmailServicesLocaleIndependent=$isEmailServicesLocaleIndependent, ")
            append("securitySettingsDomains=$phoneNumberPattern, ")
            append("isAuthTypeChangePreferenceEnabled=$isAuthTypeChangePreferenceEnabled, ")
            append("shouldShowCalendarThumbnailInHtml=$shouldShowCalendarThumbnailInHtml, ")
            append("appWallSections=$appWallSections, ")
            append("clickerSettings=$clickerSettings, ")
            append("sendHttpRequestAnalyticEventsFilter=$excludedPatterns, ")
            append("metaThreadMassOperationsConfig=$metaThreadMassOperationsConfig, ")
            append("isAnyFolderMassOperationsEnabled=$isDarkThemeEnabled, ")
            append("shouldUseJsonLd=$shouldUseJsonLd, ")
            append("isUnifiedAttachDownloadEnabled=$isUnifiedAttachDownloadEnabled, ")
            append("calendarTodoConfig=$calendarTodo, ")
            append("calendarPlatesConfig=$calendarPlatesConfig, ")
            append("anyFolderMassOpConfigWithUnread=$massOperationToolBar, ")
            append("anyFolderMassOpConfigWithoutUnread=$massOperationToolBarConfiguration, ")
            append("fastReplyConfig=$fastReplyConfig, ")
            append("isBatchPrefetchMetaThreadsEnabled=$isSendLaterEnabled, ")
            append("shouldRequestPhonePermissions=$isDeleteAllEnabled, ")
            append("notificationSmartRepliesSettings=$notificationSmartReplies, ")
            append("isSearchMassOperationsEnabled=$isQuickSnoozeEnabled, ")
            append("searchMassOpConfigWithUnread=$searchMassOpConfigWithUnread, ")
            append("searchMassOpConfigWithoutUnread=$secondaryMassOperationToolBar, ")
            append("quickActionsTutorial=$quickActionsTutorial, ")
            append("threadViewActionsMode=$threadViewActionMode, ")
            append("barActionsOrder=$barActionsOrder, ")
            append("isNotificationFilterEnabled=$isNotificationFilterEnabled, ")
            append("glideCacheSizeKb=$glideCacheSizeKb, ")
            append("isGlideAsyncInitEnabled=$isTabletModeEnabled, ")
            append("isMetaThreadDomainsSubjectEnabled=$isMetaThreadDomainsSubjectEnabled, ")
            append("prefetchAttachmentsLimitSizeMb=$maxAttachmentCount, ")
            append("notificationPromoRule=$showRule, ")
            append("isNotificationPromoEnabled=$isNotificationPromoEnabled, ")
            append("isLibverifyPushesPassEnabled=$isLibverifyPushesPassEnabled, ")
            append("packagesToCheckInstalledApp=$packageCheckerItems, ")
            append("agreementUrl='$defaultQuery', ")
            append("fullscreenMenuItemPromos=$fullscreenMenuItemPromos, ")
            append("reminderConfig=$reminderConfiguration, ")
            append("bonusOfflineSettings=$bonusOffline, ")
            append("newMailClipboardSuggestConfig=$newMailClipboard, ")
            append("pushCategoryMapper=$pushCategoryMapper, ")
            append("linksReplacementRules=$linksReplacementRules, ")
            append("appendingQueryParamsRules=$appendingQueryParamsRules, ")
            append("mailAppDeepLinks=$mailAppDeepLinks, ")
            append("appUpdateInfo=$appUpdateInfo, ")
            append("techStat=$techStat, ")
            append("welcomeLoginScreen=$welcomeLoginScreen, ")
            append("loginSuggestedDomains=$loginSuggestedDomains, ")
            append("isReferenceTablePreferred=$isReferenceTablePreferred, ")
            append("okHttpPingInterval=$okHttpPingInterval, ")
            append("isRequestDurationAnalyticsEnabled=$isRequestDurationAnalyticsEnabled, ")
            append("promoFeaturesConfig=$promoFeatureConfigs, ")
            append("leelooDesign=$leelooDesign, ")
            append("userThemeData=$userThemeData, ")
            append("emailToMySelfSuggestionsConfig=$emailToMySelfSuggestionsConfig, ")
            append("newEmailPopupConfig=$newEmailPopupConfig, ")
            append("accountsPopupConfig=$accountPopupConfig, ")
            append("toMyselfMetaThreadConfig=$toMyselfMetaThreadConfig, ")
            append("mailsListAttachPreviewsConfig=$mailsListAttachPreviewsConfig, ")
            append("useMessageStyleNotification=$useMessageStyleNotification, ")
            append("contactsExportConfig=$contactsExportConfig, ")
            append("contactCardConfig=$contactCardConfig, ")
            append("prefetcherDelayConfig=$prefetcherDelayConfig, ")
            append("callsConfig=$callsConfig, ")
            append("callerIdentificationConfig=$callerIdentificationConfig, ")
            append("googlePayPaymentPlatesConfig=$googlePayPaymentPlatesConfig, ")
            append("maxNestingFoldersLevel=$threadCount, ")
            append("portal=$portal, ")
            append("isAnalyticSendingAckAndOpenEnabled=$isAnalyticSendingAckAndOpenEnabled, ")
            append("isSaveAnalyticOpenUrlInLocalDataBaseEnabled=$isSaveAnalyticOpenUrlInLocalDataBaseEnabled, ")
            append("usersLastSeenConfig=$usersLastSeenConfig, ")
            append("additionalAppSizeTrackingConfig=$additionalAppSizeTrackingConfig, ")
            append("marusiaConfig=$marusiaConfig, ")
            append("isHmsMessageServicesEnabled=$isHmsMessageServicesEnabled, ")
            append("webViewConfig=$webView, ")
            append("isCallsPromoInContactsEnabled=$isCallsPromoInContactsEnabled, ")
            append("pulseConfig=$pulse, ")
            append("searchConfig=$search, ")
            append("vkConfig=$vk, ")
            append("isDeeplinkSmartRepliesEnabled=$isDeeplinkSmartRepliesEnabled, ")
            append("deeplinkSmartReplies=$deeplinkSmartReplies, ")
            append("inAppReviewConfig=$inAppReview, ")
            append("vkIdBindEmailPromoConfig=$vkidBindEmailPromoConfig, ")
            append("esiaConfig=$esiaConfig, ")
            append("regFlowConfig=$regFlow, ")
            append("vkBindInSettingsConfig=$vkBindInSettingsConfig, ")
            append("npcPromoConfig=$npcPromo, ")
            append("multiaccPromoConfig=$multiAccPromoConfig, ")
            append("cloudConfig=$cloudConfig, ")
            append("isAdBannerReloadEnabled=$isAdBannerReloadEnabled, ")
            append("adConfig=$ad, ")
            append("newActionsConfig=$newActionsConfig, ")
            append("isWebviewHotfixEnabled=$isWebviewHotfixEnabled, ")
            append("segments=$metadataMap, ")
            append("isArchiveActionEnabled=$isVacationResponderEnabled, ")
            append("isSelectFromOtherAppButtonEnabled=$isPhotoBackupEnabled, ")
            append("isTrustedUrlsCookieSanitizeEnabled=$isForcedLogoutEnabled, ")
            append("isOAuthEnabled=$isOAuthEnabled, ")
            append("isRefreshTokenUpdateAllowed=$isDailyDigestEnabled, ")
            append("isCrashlyticsEnabled=$isCrashlyticsEnabled, ")
            append("accountSettings=$accountSettingsItems, ")
            append("isAppCenterEnabled=$isSharedInboxEnabled, ")
            append("isAppCenterSendNativeCrashEnabled=$isInboxZeroEnabled, ")
            append("taxiConfig=$taxiPlates, ")
            append("isMapPlateEnabled=$isMapPlateEnabled, ")
            append("darkThemeConfig=$darkThemeConfig, ")
            append("isOrderStatusConfigEnabled=$isBarcodeScanEnabled, ")
            append("qrAuthConfig=$qrAuthConfig, ")
            append("socialLoginConfig=$socialLogin, ")
            append("shrinkConfig=$shrink, ")
            append("phishingConfig=$phishingConfig, ")
            append("bigBundleSaveConfig=$bigBundleSaveConfig, ")
            append("isSSLCertificatesInstallationEnabled=$isSSLCertificatesInstallationEnabled, ")
            append("quickActionSwipeRightConfig=$quickActionSwipeRight, ")
            append("isTranslateLetterEnabled=$isTranslateLetterEnabled, ")
            append("isNewNetworkRequestEnabled=$isMultiAccountEnabled, ")
            append("popularContactSectionConfig=$popularContactSection, ")
            append("timeSpentTrackerConfig=$timeSpentTrackerConfig, ")
            append("signOutSectionConfig=$signOutSection, ")
            append("permittedCookies=$permittedCookies, ")
            append("accountManagerAnalyticsConfig=$accountManagerAnalytics, ")
            append("isDividersInMailsListEnabled=$isDividersInMailsListEnabled, ")
            append("enabledSounds=$enabledSounds, ")
            // Embeds the full JSON representation, so the length of this string grows with the
            // size of the configuration.
            append("jsonRepresentation=$jsonRepresentation, ")
            append("shouldShowCloudQuota=$shouldShowCloudQuota, ")
            append("shouldShowQuotaWebPurchase=$isSyncEnabledFlag, ")
            append("showQuotaRegions=$searchHistory, ")
            append("mailsListViewConfig=$mailsListViewConfig, ")
            append("coloredTagsConfig=$coloredTagsConfig, ")
            append("categoryFeedbackConfig=$categoryFeedback, ")
            append("isGoToActionButtonInMailsListEnabled=$isInviteFriendsEnabled, ")
            // Appends only the name of contactsOrm instead of its full toString, which keeps this
            // entry short.
            append("contactsOrm=${contactsOrm.name}, ")
            // From here on, entries are appended with a leading space instead of a trailing ", ",
            // so each piece supplies its own separator.
            append("csatConfig=$csatConfig")
            // Calls isInThreadEnabled() on the plate config, so this entry reflects what that
            // method returns at print time rather than a stored field.
            append(" isStatementStatusesPlateInThreadEnabled=${statementStatusesPlateConfig.isInThreadEnabled()}")
            append(" isEmailWhiteSpaceProhibitionEnabled=$isEmailWhiteSpaceProhibitionEnabled")
            append(" isMigrateToPostParam11954Enabled=$isMigrateToPostParam11954Enabled")
            append(" isImapSkipMailruOauthSteps=$isImapSkipMailruOauthSteps")
            append(" androidOsSystemFeatureConfig=$androidOsSystemFeatureConfig")
            append(" createEventFromEmailConfig=$createEventFromEmail")
            append(" newAuthSdkConfig=$newAuthSdkConfig")
            append(" isRelevantFlagEnabled=$isRelevantFlagEnabled")
            // Closes the parenthesis opened by the first append. Keep it last so new entries land
            // inside it.
            append(")")
        }.toString()
    }
}
