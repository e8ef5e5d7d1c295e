/*
 * Holds the app's remote configuration as typed values. The constructor takes a DTOConfiguration,
 * and nearly every property initializer reads one value from its config section, either directly
 * or through a DTO mapper that turns a raw section into a Configuration type. After construction
 * only one field is ever reassigned: lastUpdateTime, through setLastSyncTime. Every other private
 * field keeps what its initializer gave it, and the many fields with no configuration source stay
 * false, zero, empty or null. The Configuration overrides answer from these fields, several under
 * names unlike the field's, and a few fall back to the interface default when the DTO marks a
 * value as unset. equals, hashCode and toString each walk long chains of these getters.
 */
package ru.pelraro.config

import android.util.Pair
import android.util.Patterns
import github.ankushsachdeva.emojicon.StickersGroup
import java.util.Collections
import java.util.HashSet
import java.util.regex.Pattern
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTOAccountManagerAnalyticsMapper
import ru.pelraro.config.dto.DTOAccountPopupMapper
import ru.pelraro.config.dto.DTOAccountSettingsMapper
import ru.pelraro.config.dto.DTOAdConfigMapper
import ru.pelraro.config.dto.DTOAddAccountPopUpMapper
import ru.pelraro.config.dto.DTOAdditionalAppSizeTracking
import ru.pelraro.config.dto.DTOAdsManagementMapper
import ru.pelraro.config.dto.DTOAmpConfigMapper
import ru.pelraro.config.dto.DTOAndroidOsSystemFeatureConfigMapper
import ru.pelraro.config.dto.DTOAppSyncSettingsMapper
import ru.pelraro.config.dto.DTOAppUpdateMapper
import ru.pelraro.config.dto.DTOAppWallSectionsMapper
import ru.pelraro.config.dto.DTOAppendingQueryParamsRulesMapper
import ru.pelraro.config.dto.DTOAuthButtonMapper
import ru.pelraro.config.dto.DTOBandwidthMapper
import ru.pelraro.config.dto.DTOBarActionsMapper
import ru.pelraro.config.dto.DTOBigBundleConfigMapper
import ru.pelraro.config.dto.DTOBonusOfflineMapper
import ru.pelraro.config.dto.DTOCalendarPlatesConfigMapper
import ru.pelraro.config.dto.DTOCalendarTodoMapper
import ru.pelraro.config.dto.DTOCalendarWidgetConfigMapper
import ru.pelraro.config.dto.DTOCallerIdentificationMapper
import ru.pelraro.config.dto.DTOCallsConfigMapper
import ru.pelraro.config.dto.DTOCategoriesMapper
import ru.pelraro.config.dto.DTOCategoryChangeMapper
import ru.pelraro.config.dto.DTOCategoryFeedbackMapper
import ru.pelraro.config.dto.DTOClickerMapper
import ru.pelraro.config.dto.DTOCloudMapper
import ru.pelraro.config.dto.DTOColoredTagsConfigMapper
import ru.pelraro.config.dto.DTOContactCardConfigMapper
import ru.pelraro.config.dto.DTOContactsExportConfigMapper
import ru.pelraro.config.dto.DTOContactsOrmMapper
import ru.pelraro.config.dto.DTOCreateEventFromEmailConfigMapper
import ru.pelraro.config.dto.DTOCsatMapper
import ru.pelraro.config.dto.DTODarkThemeConfigMapper
import ru.pelraro.config.dto.DTODeeplinkSmartReplyMapper
import ru.pelraro.config.dto.DTODistributorMapper
import ru.pelraro.config.dto.DTODkimMapper
import ru.pelraro.config.dto.DTODrawablesMapper
import ru.pelraro.config.dto.DTODynamicStringsMapper
import ru.pelraro.config.dto.DTOEditModeTutorialMapper
import ru.pelraro.config.dto.DTOEmailToMyselfSuggestionMapper
import ru.pelraro.config.dto.DTOEmptyStateConfigMapper
import ru.pelraro.config.dto.DTOEsiaConfigMapper
import ru.pelraro.config.dto.DTOFastReplyMapper
import ru.pelraro.config.dto.DTOFullscreenMenuItemPromoMapper
import ru.pelraro.config.dto.DTOGibddPlateSkinMapper
import ru.pelraro.config.dto.DTOGooglePayPaymentPlatesMapper
import ru.pelraro.config.dto.DTOInAppConfigMapper
import ru.pelraro.config.dto.DTOInternalApiUrlsMapper
import ru.pelraro.config.dto.DTOKasperskyConfigMapper
import ru.pelraro.config.dto.DTOLastSeenConfigMapper
import ru.pelraro.config.dto.DTOLeelooDesignMapper
import ru.pelraro.config.dto.DTOLetterReminderConfigMapper
import ru.pelraro.config.dto.DTOLicenseAgreementMapper
import ru.pelraro.config.dto.DTOLinksReplacementRulesMapper
import ru.pelraro.config.dto.DTOLocalPushPeriodMapper
import ru.pelraro.config.dto.DTOMailAppDeepLinkMapper
import ru.pelraro.config.dto.DTOMailsListAttachPreviewsMapper
import ru.pelraro.config.dto.DTOMailsListPaymentPlatesMapper
import ru.pelraro.config.dto.DTOMailsListViewMapper
import ru.pelraro.config.dto.DTOMarusiaConfigMapper
import ru.pelraro.config.dto.DTOMassOperationsAnyFolderWithUnread
import ru.pelraro.config.dto.DTOMassOperationsAnyFolderWithoutUnread
import ru.pelraro.config.dto.DTOMassOperationsMapper
import ru.pelraro.config.dto.DTOMassOperationsSearchWithUnread
import ru.pelraro.config.dto.DTOMassOperationsSearchWithoutUnread
import ru.pelraro.config.dto.DTOMenuFabConfigMapper
import ru.pelraro.config.dto.DTOMetaThreadMassOperationsMapper
import ru.pelraro.config.dto.DTOMetaThreadsPromoConfigMapper
import ru.pelraro.config.dto.DTOMetaThreadsStatusMapper
import ru.pelraro.config.dto.DTOMultiAccPromoConfigMapper
import ru.pelraro.config.dto.DTOMyTrackerConfigMapper
import ru.pelraro.config.dto.DTONewActionsMapper
import ru.pelraro.config.dto.DTONewAuthSdkMapper
import ru.pelraro.config.dto.DTONewEmailPopupMapper
import ru.pelraro.config.dto.DTONewMailClipboardMapper
import ru.pelraro.config.dto.DTONotificationPromoPlateMapper
import ru.pelraro.config.dto.DTONotificationSettingsMapper
import ru.pelraro.config.dto.DTONotificationSmartReplyMapper
import ru.pelraro.config.dto.DTONpcPromoConfigMapper
import ru.pelraro.config.dto.DTOOkTracerMapper
import ru.pelraro.config.dto.DTOOmicronPromoMapper
import ru.pelraro.config.dto.DTOOpenInWebViewConfigMapper
import ru.pelraro.config.dto.DTOPackageCheckerItemMapper
import ru.pelraro.config.dto.DTOParentalControlConfigMapper
import ru.pelraro.config.dto.DTOPatternMapper
import ru.pelraro.config.dto.DTOPayFromLetterPlateMapper
import ru.pelraro.config.dto.DTOPaymentCenterMapper
import ru.pelraro.config.dto.DTOPermissionViewDesignMapper
import ru.pelraro.config.dto.DTOPermittedCookiesMapper
import ru.pelraro.config.dto.DTOPhishingConfigMapper
import ru.pelraro.config.dto.DTOPlateMapper
import ru.pelraro.config.dto.DTOPopularContactsSectionMapper
import ru.pelraro.config.dto.DTOPortalMapper
import ru.pelraro.config.dto.DTOPrefetcherDelayMapper
import ru.pelraro.config.dto.DTOPromoFeaturesMapper
import ru.pelraro.config.dto.DTOPromoHighlightMapper
import ru.pelraro.config.dto.DTOPulseConfigMapper
import ru.pelraro.config.dto.DTOPushCategoryMapper
import ru.pelraro.config.dto.DTOPushConfigurationMapper
import ru.pelraro.config.dto.DTOPushPromoMapper
import ru.pelraro.config.dto.DTOQrAuthMapper
import ru.pelraro.config.dto.DTOQuickActionSwipeRightMapper
import ru.pelraro.config.dto.DTOQuickActionsTutorialMapper
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.config.dto.DTORedesignPaymentPlatesMapper
import ru.pelraro.config.dto.DTORegFlowConfigMapper
import ru.pelraro.config.dto.DTORestoreAuthFlowConfigMapper
import ru.pelraro.config.dto.DTORuStoreSdkConfigMapper
import ru.pelraro.config.dto.DTOScheduledSendMapper
import ru.pelraro.config.dto.DTOSearchConfigMapper
import ru.pelraro.config.dto.DTOSecurityCheckupMapper
import ru.pelraro.config.dto.DTOSendHttpRequestAnalyticEventsFilterMapper
import ru.pelraro.config.dto.DTOSenderKarmaSettings
import ru.pelraro.config.dto.DTOShrinkConfigMapper
import ru.pelraro.config.dto.DTOSocialLoginMapper
import ru.pelraro.config.dto.DTOSoundsMapper
import ru.pelraro.config.dto.DTOStatementStatusesPlateConfigMapper
import ru.pelraro.config.dto.DTOStickersMapper
import ru.pelraro.config.dto.DTOStringsMapper
import ru.pelraro.config.dto.DTOTaxiPlateMapper
import ru.pelraro.config.dto.DTOTechStatConfigMapper
import ru.pelraro.config.dto.DTOThreadViewActionModeMapper
import ru.pelraro.config.dto.DTOTimeSpentConfigMapper
import ru.pelraro.config.dto.DTOToMyselfMetathreadMapper
import ru.pelraro.config.dto.DTOTotalCleanFolderIdsMapper
import ru.pelraro.config.dto.DTOTrustedMailConfigMapper
import ru.pelraro.config.dto.DTOTrustedUrlsMapper
import ru.pelraro.config.dto.DTOTwoStepConfigMapper
import ru.pelraro.config.dto.DTOUserThemeMapper
import ru.pelraro.config.dto.DTOVKIDBindEmailConfigMapper
import ru.pelraro.config.dto.DTOVkBindInSettingsConfigMapper
import ru.pelraro.config.dto.DTOVkConfigMapper
import ru.pelraro.config.dto.DTOVkpnsPushSdkConfigMapper
import ru.pelraro.config.dto.DTOWebConfigMapper
import ru.pelraro.config.dto.DTOWelcomeLoginMapper
import ru.pelraro.data.cache.StringsMemcache
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.DrawableResEntry
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.StringResEntry
import ru.pelraro.mailapp.AnalyticsSender
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.util.connection_class.BandwidthConstants
import ru.pelraro.utils.TimeProvider
import ru.pelraro.utils.TimeUtils
import ru.pelraro.authorizesdk.domain.models.NewAuthSdkConfig
import ru.pelraro.calleridentification.CallerIdentificationConfig
import ru.pelraro.calls.model.CallsConfig
import ru.pelraro.logic.content.BarPlace
import ru.pelraro.logic.plates.ShowRule




/**
 * The constructor parameters other than the two configurations are only handed to mappers and are
 * not kept as fields. storageProvider goes to the plate, app-wall and notification-promo mappers.
 * timeProvider goes only to the plate mapper, analyticsSender only to the calendar to-do mapper
 * and rustoreInfoProvider only to the RuStore SDK mapper. Configuration is an interface, since it
 * is named without a constructor call, so the super calls further down reach its default methods.
 */
class MailAppConfiguration(
    dtoConfiguration: DTOConfiguration,
    configurations: List<Pair<ConfigurationType, DTORawConfiguration>>,
    storageProvider: StorageProvider,
    timeProvider: TimeProvider,
    analyticsSender: AnalyticsSender,
    rustoreInfoProvider: RustoreInfoProvider
) : Configuration {
    /**
     * Starts at 0 and changes only when setLastSyncTime is called from outside. equals compares it
     * through getLastUpdateTime, but hashCode leaves it out, so two otherwise identical
     * configurations synced at different times are unequal yet hash alike.
     */
    private var lastUpdateTime: Long = 0

    /**
     * The whole DTO as received, returned by getDtoConfiguration. Initializers below that write
     * dtoConfiguration resolve to the constructor parameter of the same name, because parameters
     * shadow properties inside initializers; both hold the same object, so the result is the same.
     */
    private var dtoConfiguration: DTOConfiguration = dtoConfiguration

    /**
     * The raw (type, DTO) pairs, kept exactly as passed in and handed back by
     * getRawConfigurations; nothing else in the class looks inside them.
     */
    private var rawConfigurations: List<Pair<ConfigurationType, DTORawConfiguration>> =
        configurations

    /**
     * Read once at construction from dtoConfiguration.config. Kotlin runs property initializers
     * top to bottom, so this val has to stay above every property that reads it. A few getters
     * further down (isSslCertificatesEnabled, getCopyrightYear, getDrawerPullAngle and others) ask
     * this object again on each call, while the fields below keep what it gave at construction.
     */
    private val dtoConfig: DTOConfiguration.Config = dtoConfiguration.config

    /**
     * isAdsEnabled() answers this field and toString prints it.
     */
    private var isAdsEnabled: Boolean = dtoConfig.isAdsEnabled()

    /**
     * The period passes through Int before widening back to Long, so a value outside Int's range
     * does not come through unchanged; getAdsRefreshPeriod returns the result.
     */
    private var adsRefreshPeriod: Long = dtoConfig.getAdsRefreshPeriod().toInt().toLong()

    /**
     * The toInt() conversion truncates any out-of-range raw value; the name states
     * the unit is kilobytes.
     */
    private var messageBodyMaxLengthForRequestsInKb: Int = dtoConfig.getMessageBodyMaxLengthForRequestsInKb().toInt()

    private var isShowDefinitelySpam: Boolean = dtoConfig.isShowDefinitelySpam()

    /**
     * Built once by its mapper from the trusted-mail section. getTrustedMail returns it, and
     * equals compares it through that getter.
     */
    private var trustedMailConfig =
        DTOTrustedMailConfigMapper().map(dtoConfig.getTrustedMailConfig())

    /**
     * One object returned under two names, getOpenInWebView and getOpenInWebViewConfig. toString
     * prints it as well.
     */
    private var openInWebViewConfig =
        DTOOpenInWebViewConfigMapper().map(dtoConfig.getOpenInWebview())

    /**
     * Returned by getParentalControlConfig, which equals compares and hashCode folds in.
     */
    private var parentalControlConfig =
        DTOParentalControlConfigMapper().map(dtoConfig.getParentalControl())

    /**
     * getEmptyState and the private getEmptyStateConfig return this object.
     * getPulseOnEmptyStateConfig reads two of its flags on each call: whether the pulse feed is on
     * and whether its checkbox shows in settings.
     */
    private var emptyStateConfig =
        DTOEmptyStateConfigMapper().map(dtoConfig.getEmptyState())

    /**
     * Reads the same config section as dtoConfig, reached through the constructor parameter;
     * isNotificationRouterEnabled answers it.
     */
    private var isRouterNotificationEnabled: Boolean = dtoConfiguration.config.isRouterNotificationEnabled()

    /**
     * Returned by both getRestoreAuthFlow and getRestoreAuthFlowConfig, so either name gives the
     * same object.
     */
    private var restoreAuthFlowConfig =
        DTORestoreAuthFlowConfigMapper().map(dtoConfig.getRestoreAuthFlow())

    /**
     * useNewEulaStrings further down reads this same DTO value again, and toString prints that
     * second copy rather than this field.
     */
    private var isUseNewEulaStrings: Boolean = dtoConfig.isUseNewEulaStrings()

    /**
     * Mapped from the two-step section inside the auth flow; isTwoStepCodeAuthEnabled below reads
     * a flag from that same section without a mapper.
     */
    private var twoStepAuth =
        DTOTwoStepConfigMapper().map(dtoConfig.getAuthFlow().getTwoStepAuth())

    /**
     * The only mapper given both storageProvider and timeProvider. The plates are built once here,
     * and getPlates returns this collection to equals, hashCode and any caller.
     */
    private var plates: Collection<Plate> = DTOPlateMapper(
        storageProvider,
        timeProvider
    ).map(dtoConfig.getPromo())

    /**
     * Strings and drawables come from the same resources section. Its isOverridden flag is kept
     * separately in isOverridden, which isDynamicStringsEnabled answers.
     */
    private var stringResEntries: Collection<StringResEntry> =
        DTOStringsMapper().map(dtoConfig.getResources().getStrings())

    /**
     * getDrawableResEntries returns this collection, and equals and hashCode fold it in.
     */
    private var drawableResEntries: Collection<DrawableResEntry> =
        DTODrawablesMapper().map(dtoConfig.getResources().getDrawables())

    /**
     * Dynamic strings go through toMemcache rather than map, giving a StringsMemcache.
     * getStringsMemcache returns it and hashCode folds it in.
     */
    private var stringsMemcache: StringsMemcache =
        DTODynamicStringsMapper().toMemcache(dtoConfig.getDynamicStrings())

    /**
     * This mapper, like several below, receives the whole config section instead of one
     * subsection. getAdsManagementValue returns the result; toString prints the separate
     * allowedAdsManagement string instead of this object.
     */
    private var adsManagement: Configuration.AdsManagement =
        DTOAdsManagementMapper().map(dtoConfig)

    /**
     * Also mapped from the whole config section; getBandwidthConstants returns it to equals,
     * hashCode and callers.
     */
    private var bandwidthConstants: BandwidthConstants =
        DTOBandwidthMapper().map(dtoConfig)

    /**
     * The same DTOCategoriesMapper turns three sections into category lists. This one holds the
     * search transaction categories (getTransactionCategories), the next holds the search
     * categories (getCategoryGroups), and labelsForSearch further down holds the labels
     * (labelCategories).
     */
    private var transactionCategories =
        DTOCategoriesMapper().map(dtoConfig.getSearchTransactionCategories())

    /**
     * Returned by getCategoryGroups, not by a getter named after search categories.
     */
    private var categoriesForSearch =
        DTOCategoriesMapper().map(dtoConfig.getSearchCategories())

    private var isUseNotOnlyTransactionCategoriesForSearch: Boolean = dtoConfig.isUseNotOnlyTransactionCategoriesForSearch()

    /**
     * getSchedule returns this mapped object, and equals and hashCode compare and fold it.
     */
    private var schedule: Configuration.Schedule =
        DTOScheduledSendMapper().map(dtoConfig.getSchedule())

    /**
     * Copied into a HashSet, so duplicate entries collapse to one and the DTO's order is not kept;
     * getStringSet returns the set.
     */
    private var messageBodySizeRestrictions: Set<String> =
        HashSet(dtoConfig.getMessageBodySizeRestrictions())

    /**
     * getManufacturerItems returns this list, and both equals and hashCode read it through that
     * getter.
     */
    private var manufacturerItems: List<Configuration.ManufacturerItem> =
        DTONotificationSettingsMapper().toManufacturerItems(dtoConfig.getManufacturerItems())

    /**
     * Keys map to compiled patterns; getTrustedUrls returns this map. The trustedUrls field
     * further down is a separate map that starts empty.
     */
    private var trustedUrlPatterns: Map<String, Pattern> =
        DTOTrustedUrlsMapper().map(dtoConfig.getTrustedUrls())

    /**
     * Map from key to Configuration.InternalApiHandler, returned by getInternalApiHandlers.
     */
    private var internalApiHandlers =
        DTOInternalApiUrlsMapper().map(dtoConfig.getInternalApiUrlsHandlers())

    /**
     * getStickersGroups returns this list, and equals and hashCode fold it in.
     */
    private var stickersGroups: List<StickersGroup> =
        DTOStickersMapper().map(dtoConfig.getStickers())

    /**
     * getDkimWarning returns it and hashCode folds it in.
     */
    private var dkimWarning: Configuration.DKIMWarning =
        DTODkimMapper().map(dtoConfig.getDkimWarning())

    /**
     * getContactsOrm returns this value; toString prints only its name.
     */
    private var contactsOrm =
        DTOContactsOrmMapper().map(dtoConfig.getContactsOrm())

    /**
     * Built from the distributor anchors section; getDistributors returns the list to equals,
     * hashCode and callers.
     */
    private var distributors: List<Distributor> =
        DTODistributorMapper().map(dtoConfig.getDistributorAnchores())

    /**
     * Turned into seconds by toPeriodSeconds; getLocalPushesPollingInterval answers the result as
     * an Int.
     */
    private var localNotificationsMaxPeriod =
        DTOLocalPushPeriodMapper().toPeriodSeconds(dtoConfig.getLocalPushPollingPeriod())

    /**
     * isUnsubscribeEnabled() answers this field, and hashCode folds it in.
     */
    private var isUnsubscribeEnabled: Boolean = dtoConfig.isUnsubscribeEnabled()

    /**
     * isCheckFacebookInstalled returns it; toString calls that method rather than reading the
     * field.
     */
    private var checkFacebookInstalled: Boolean = dtoConfig.isCheckFacebookInstalled()

    /**
     * isLastExitReasonReportEnabled answers it, and toString prints it.
     */
    private var isEnableReportLastExitReasonId: Boolean = dtoConfig.isEnableReportLastExitReasonId()

    private var isEnableForceAuthByVkid: Boolean = dtoConfig.isEnableForceAuthByVkid()

    private var isAddContactFooterEnabled: Boolean = dtoConfig.isAddContactFooterEnabled()

    private var isLibverifyEnabled: Boolean = dtoConfig.isLibverifyEnabled()

    /**
     * isAccountManagerFallbackEnabled() answers this field.
     */
    private var isAccountManagerFallbackEnabled: Boolean = dtoConfig.isAccountManagerFallbackEnabled()

    /**
     * getBehaviorName returns it and hashCode folds it in; toString quotes it.
     */
    private var behaviorName: String = dtoConfig.getBehaviorName()

    /**
     * The name states the unit is seconds.
     */
    private var connectionSamplingPeriodSeconds: Int =
        dtoConfig.getConnectionSamplingPeriodSeconds()

    private var isLogsInCrashReportEnabled: Boolean = dtoConfig.isLogsInCrashReportEnabled()

    private var isMsgBodyAdBlockEnabled: Boolean = dtoConfig.isMsgBodyAdBlockEnabled()

    /**
     * isRefreshUserDataEnabled answers this field, and both equals and hashCode use that getter.
     */
    private var isUserDataRefreshEnabled: Boolean = dtoConfig.isUserDataRefreshEnabled()

    /**
     * getDefaultSignature answers this value, and toString prints it as
     * minSupportedSBrowserVersion.
     */
    private var minSupportedSbrowserVersion: String = dtoConfig.getMinSupportedSbrowserVersion()

    /**
     * isMoneyTransferEnabled() answers this field.
     */
    private var isMoneyTransferEnabled: Boolean = dtoConfig.isMoneyTransferEnabled()

    /**
     * isMarkAllAsReadEnabled answers this flag; the trash variant on the next field feeds
     * isMarkAllAsReadInTrashEnabled.
     */
    private var isRealSelectAllEnabled: Boolean = dtoConfig.isRealSelectAllEnabled()

    private var isRealSelectAllEnabledInTrash: Boolean = dtoConfig.isRealSelectAllEnabledInTrash()

    /**
     * getDrawerScrollAngle always returns this raw Int. getDrawerPullAngle uses it only when the
     * DTO reports the angle as set, and hashCode adds it as is.
     */
    private var drawerScrollAngle: Int = dtoConfig.getDrawerScrollAngle()

    /**
     * isPerformanceMonitoringEnabled answers this field.
     */
    private var isFirebasePerformanceEnabled: Boolean = dtoConfig.isFirebasePerformanceEnabled()

    /**
     * Stored as Long after a trip through Int, the same narrowing as adsRefreshPeriod.
     */
    private var isFolderAnalyticsDisabled: Long = dtoConfig.getIsFolderAnalyticsDisabled().toInt().toLong()

    /**
     * isMailLinkWebVersionDisabled answers this field, and toString prints it.
     */
    private var isPersonalDataProcessingDenialVisible: Boolean = dtoConfig.isPersonalDataProcessingDenialVisible()

    /**
     * getAmpConfig returns this object to equals, hashCode and callers.
     */
    private var ampConfig: Configuration.AmpConfig =
        DTOAmpConfigMapper().map(dtoConfig.getAmpSettings())

    /**
     * isMixedContentAllowed answers this field; toString prints the separate
     * isWebViewMixedSourcesEnabled field beside a similar label.
     */
    private var isWebviewMixedSourcesEnabled: Boolean = dtoConfig.isWebviewMixedSourcesEnabled()

    /**
     * getSubscriptionConfig returns this list as the DTO getter gave it; this class adds no
     * read-only wrapper, unlike the advertising and domain lists further down.
     */
    private var adsSubscriptions: List<String> = dtoConfig.getAdsSubscriptions()

    /**
     * Returned by getAppVersionName, which equals and hashCode call. toString prints it as
     * dkimMoreUrl.
     */
    private var defaultDkimMoreUrl: String = dtoConfig.getDefaultDkimMoreUrl()

    /**
     * isAutoBlockQuoteEnabled answers this field. The private isBackendQuoteEnabled() that
     * hashCode calls reads the separate backendQuoteEnabled field instead.
     */
    private var isBackendQuoteEnabled: Boolean = dtoConfig.isBackendQuoteEnabled()

    /**
     * isSmartReplyEnabled() answers this field.
     */
    private var isSmartReplyEnabled: Boolean = dtoConfig.isSmartReplyEnabled()

    /**
     * The authentication flags from here through accountTypes all come from the T6 group; Smart
     * Lock's flag from its getSmartlock() section, the account-manager values from its
     * getAccountManager() section.
     */
    private var isSmartLockEnabled: Boolean = dtoConfig.getAuthFlow().getSmartlock().isEnable()

    /**
     * isCodeAuthEnabled() answers this field; isShowDefinitelySpamOld further down reads the same
     * DTO value.
     */
    private var isCodeAuthEnabled: Boolean = dtoConfig.getAuthFlow().isCodeAuthEnabled()

    /**
     * isMultiAccountEnabled() answers this field, and equals and hashCode use that getter.
     */
    private var isMultiAccountEnabled: Boolean = dtoConfig.getAuthFlow().isMultiAccountEnabled()

    /**
     * Read straight from the two-step section that twoStepAuth above is mapped from.
     */
    private var isTwoStepCodeAuthEnabled: Boolean =
        dtoConfig.getAuthFlow().getTwoStepAuth().isTwoStepCodeAuthEnabled()

    /**
     * Returned by getCodeAuthUrl and by the private getDefaultLinkText, which equals and hashCode
     * call; hashCode also calls getCodeAuthUrl, so the string is folded in twice.
     */
    private var codeAuthUrl: String = dtoConfig.getAuthFlow().getCodeAuthUrl()

    /**
     * Compiled once from the DTO string. Pattern.compile throws PatternSyntaxException on a
     * malformed expression, and that makes the whole constructor fail. getEmailPattern,
     * getOAuthSuppressPattern and getExistingAccountPattern all return this one object.
     */
    private val oAuthSuppressPattern: Pattern =
        Pattern.compile(dtoConfig.getAuthFlow().getExistingLoginsSuppressOauth())

    /**
     * isAccountManagerEnabled() answers this field.
     */
    private var accountManagerEnabled: Boolean =
        dtoConfig.getAuthFlow().getAccountManager().isEnable()

    private var isLightMode: Boolean = dtoConfig.isLightMode()

    /**
     * Answered by getDomainsForSignInSuggests and by getSuggestedDomains; toString prints it as
     * domainsForSignInSuggests.
     */
    private var trustedDomains: List<String> =
        dtoConfig.getAuthFlow().getAccountManager().getDomains()

    /**
     * Answered by getAccountManagerTypesForSignInSuggests.
     */
    private var accountTypes: List<String> =
        dtoConfig.getAuthFlow().getAccountManager().getAccountTypes()

    /**
     * isUsingJsCalculatedHeight further down reads the same DTO value, and
     * isJsCalculatedHeightEnabled answers from that field, not this one.
     */
    private var isIsUsingJsCalculatedHeight: Boolean = dtoConfig.isUsingJsCalculatedHeight()

    /**
     * Answered by both isRadarEnabled and getRadarLogsEnabled.
     */
    private var isRadarsEnabled: Boolean = dtoConfig.isRadarsEnabled()

    /**
     * getMyTrackerConfig returns this mapped object.
     */
    private var myTrackerConfig =
        DTOMyTrackerConfigMapper().map(dtoConfig.getMyTracker())

    /**
     * One string returned under two names: getImapRedirectUrl and getProvidersJson.
     */
    private var imapRedirect: String = dtoConfig.getImapRedirect()

    /**
     * isSubmitFormEnabled() answers this field.
     */
    private var isSubmitFormEnabled: Boolean =
        dtoConfig.isSubmitFormEnabled()

    /**
     * The private isAllowRegistrationsWithoutPhone returns it for hashCode.
     */
    private var allowRegistrationsWithoutPhone: Boolean = dtoConfig.isAllowRegistrationsWithoutPhone()

    private var isAuthenticationSkipVkRegistrationByDefault: Boolean =
        dtoConfig.isAuthenticationSocialVkRegistrationByDefault()

    /**
     * Answered by isAuthenticationByDefaultCanBeSkipped and by isVkConnectRegistrationSkippable.
     */
    private var authenticationByDefaultCanBeSkipped: Boolean =
        dtoConfig.isAuthenticationSocialVkRegistrationByDefaultCanBeSkipped()

    /**
     * isInternetRuRegistrationEnabled answers this field, and its Security counterpart on the next
     * field feeds isInternetRuSecurityEnabled.
     */
    private var isInternetruRegistrationEnabled: Boolean = dtoConfig.isInternetruRegistrationEnabled()

    private var isInternetruSecurityEnabled: Boolean = dtoConfig.isInternetruSecurityEnabled()

    private var securitySettingsUrl: String =
        dtoConfig.getSecuritySettingsUrl()

    private var isReadPushButtonShow: Boolean = dtoConfig.isReadPushButtonShow()

    private var isSanitizeHtmlEnabled: Boolean = dtoConfig.isSanitizeHtmlEnabled()

    private var isPushActionIconAllowed: Boolean = dtoConfig.isPushActionIconAllowed()

    /**
     * isMiniMailVisible answers this field.
     */
    private var isMiniMail: Boolean = dtoConfig.isMiniMail()

    /**
     * Status mapped from the metathreads section. The folder ids, new counter, bold domains, undo
     * and new-settings flags and the promo config below all read that same section.
     */
    private var metaThreadsStatus: MetaThreadsStatus =
        DTOMetaThreadsStatusMapper().toMetaThreadsStatus(dtoConfig.getMetathreads())

    /**
     * Metathread folder ids, answered by getPinnedFolderIds, getMetaThreadFolderIds and the
     * private getAccountIds.
     */
    private var accountIds: List<Long> =
        dtoConfig.getMetathreads().getFolders()

    /**
     * isMetaThreadNewMailsCounterEnabled answers this field.
     */
    private var isShowNewCounter: Boolean = dtoConfig.getMetathreads().isShowNewCounter()

    /**
     * isBoldUnreadSenderEnabled answers this field.
     */
    private var isBoldDomainsEnabled: Boolean = dtoConfig.getMetathreads().isBoldDomainsEnabled()

    /**
     * autoReplyEnabled further down reads this same DTO value, and isAutoReplyEnabled answers from
     * there.
     */
    private var isUndoEnabled: Boolean = dtoConfig.getMetathreads().isUndoEnabled()

    private var isNewSettingsEnabled: Boolean = dtoConfig.getMetathreads().isNewSettingsEnabled()

    /**
     * getMetaThreadsPromo returns this object, and equals and hashCode fold it in.
     */
    private var metaThreadsPromoConfig: Configuration.MetaThreadsPromoConfig =
        DTOMetaThreadsPromoConfigMapper().toPromoConfig(dtoConfig.getMetathreads().getMetathreadsPromo())

    /**
     * Taken from the resources section that also gives the strings and drawables;
     * isDynamicStringsEnabled answers it.
     */
    private var isOverridden: Boolean = dtoConfig.getResources().isOverridden()

    private var isEnableSystemUseragentUpdate: Boolean =
        dtoConfig.isEnableSystemUseragentUpdate()

    /**
     * getEditModeTutorial returns it; equals compares it and hashCode folds it in.
     */
    private var editModeTutorial =
        DTOEditModeTutorialMapper().map(dtoConfig.getEditModeTutorial())

    /**
     * toString prints this field, while the public isDataAttributesExtractionEnabled() answers the
     * separate dataAttributesExtractionEnabled field.
     */
    private var isDataAttributesExtractionEnabled: Boolean =
        dtoConfig.isDataAttributesExtractionEnabled()

    /**
     * getAppSettingsSyncIntervals returns this mapped object.
     */
    private var appSettingsSyncIntervals: Configuration.AppSettingsSyncIntervals =
        DTOAppSyncSettingsMapper().map(dtoConfig.getAppSync())

    /**
     * getSenderKarmaSettings returns this object, compared in equals and folded into hashCode.
     */
    private var senderKarmaSettings: Configuration.SenderKarmaSettings = DTOSenderKarmaSettings().map(dtoConfig.getSenderKarmaSettings())

    /**
     * getOAuthButtonAppearance returns this object.
     */
    private var oAuthButtonAppearance: Configuration.OAuthButtonAppearance = DTOAuthButtonMapper().map(dtoConfig.getOauthButton())

    /**
     * Collections.unmodifiableList gives a read-only view: writes through it throw
     * UnsupportedOperationException, while a change made later to the DTO's own list would still
     * show through. getWidgetsList returns it.
     */
    private var advertisingUrls: List<String> = Collections.unmodifiableList(dtoConfig.getAdvertisingUrls())

    /**
     * Same read-only view; the private getWidgetsTitles returns it for equals and hashCode.
     */
    private var domainsForLiberoApi: List<String> = Collections.unmodifiableList(dtoConfig.getDomainsForLiberoApi())

    /**
     * Same read-only view; the private getSecondaryList returns it for equals and hashCode.
     */
    private var domainsForVirgilioApi: List<String> = Collections.unmodifiableList(dtoConfig.getDomainsForVirgilioApi())

    /**
     * Mapped from the whole config section; getLicenseAgreementConfig returns it.
     */
    private var licenseAgreementConfig =
        DTOLicenseAgreementMapper().map(dtoConfig)

    /**
     * isContactsPermissionDialogEnabled answers this field.
     */
    private var contactsRequestAgreementUsage: Boolean = dtoConfig.isContacsRequestAgreementUsage()

    /**
     * The name states the unit is seconds.
     */
    private var appActualityVerificationIntervalInSeconds: Long =
        dtoConfig.getAppActualityVerificationIntervalInSeconds()

    /**
     * Each of the three remove-after-spam flags has its own override further down with a matching
     * name.
     */
    private var isRemoveAfterSpamEnabled: Boolean = dtoConfig.isRemoveAfterSpamEnabled()

    private var isRemoveAfterSpamGrantedByDefault: Boolean = dtoConfig.isRemoveAfterSpamGrantedByDefault()

    private var isRemoveAfterSpamNewslettersOnly: Boolean = dtoConfig.isRemoveAfterSpamNewslettersOnly()

    /**
     * This value and the next three come from the DTO itself rather than its config section and
     * may be null. getNotificationChannelId, getInAppPurchaseUrl and getDeepLinkUrl hand three of
     * them on unchanged.
     */
    private var notificationChannelId: String? = dtoConfiguration.getNotificationChannelId()

    private var languageLocale: String? = dtoConfiguration.getLanguageLocale()

    private var inAppPurchaseUrl: String? = dtoConfiguration.getInAppPurchaseUrl()

    private var deepLinkUrl: String? = dtoConfiguration.getDeepLinkUrl()

    /**
     * isCommonMailListEnabled answers this field.
     */
    private var isUseCommonMailList: Boolean = dtoConfig.isUseCommonMailList()

    /**
     * getHelpUrl and the private getAppHelpUrl both return it.
     */
    private var appHelpUrl: String = dtoConfig.getAppHelpUrl()

    /**
     * getCovidUrl hands it out under a nullable return type, though the field itself never holds
     * null.
     */
    private var covidUrl: String = dtoConfig.getCovidUrl()

    private var webVersionAvailableForumUrl: String = dtoConfig.getWebVersionAvailableForumUrl()

    /**
     * The private getDeviceName returns it for equals and hashCode.
     */
    private var deviceName: String = dtoConfig.getDeviceName()

    /**
     * paymentCenterUrl further down copies this object's url once, so it has to stay declared
     * before that field. getUnpaidBillsConfig reads its unpaid-bills counter flag on each call.
     */
    private var paymentCenterSettings =
        DTOPaymentCenterMapper().map(dtoConfig.getPaymentCenter())

    /**
     * getRestoreAccessUrl returns it, and toString quotes it.
     */
    private var restoreAccessUrl: String = dtoConfig.getRestoreAccessUrl()

    /**
     * isBetaChannelEnabled answers this field.
     */
    private var betaChannelEnabled: Boolean = dtoConfig.isBetaChannelEnabled()

    /**
     * The same mapper turns two sections into plate lists. This one goes out through
     * getPayFromLetterPlates, and the alternative list on the next field goes out through
     * getExtraPayFromLetterPlates.
     */
    private var payFromLetterPlates: List<PayFromLetterPlate> =
        DTOPayFromLetterPlateMapper().toPayFromLetterPlates(dtoConfig.getPayFromLetterPlates())

    private var payFromLetterPlatesAlt: List<PayFromLetterPlate> =
        DTOPayFromLetterPlateMapper().toPayFromLetterPlates(dtoConfig.getPayFromLetterPlatesAlt())

    /**
     * getRedesignPaymentPlates returns this object.
     */
    private var redesignPaymentPlatesConfig =
        DTORedesignPaymentPlatesMapper().map(dtoConfig.getRedesignPaymentPlates())

    /**
     * getGibddPlateSkin returns it, and hashCode folds it in.
     */
    private var gibddPlateSkin: Configuration.GibddPlateSkin =
        DTOGibddPlateSkinMapper().toGibddPlateSkin(dtoConfig.getGibddPlateSkin())

    private var transactionCategoriesJsonString: String =
        dtoConfig.getTransactionCategoriesJsonString()

    /**
     * getMonetaViewMaxLines returns it.
     */
    private var monetaPlateMaxLines: Int = dtoConfig.getMonetaPlateMaxLines()

    /**
     * getMailsListPaymentPlatesConfig returns this object.
     */
    private var mailsListPaymentPlatesConfig =
        DTOMailsListPaymentPlatesMapper().map(dtoConfig.getMailsListPaymentPlates())

    /**
     * isSafetyVerificationEnabled() answers this field, and toString prints it.
     */
    private var isSafetyVerificationEnabled: Boolean = dtoConfig.isSafetyVerificationEnabled()

    private var isRecaptchaEnabled: Boolean = dtoConfig.isRecaptchaEnabled()

    private var isShowRemoveDialogInMailView: Boolean = dtoConfig.isShowRemoveDialogInMailView()

    private var vkAllowedOrigins: Pattern =
        DTOPatternMapper().toPattern(dtoConfig.getAuthFlow().getVkAllowedOrigins())

    private var oAuthAllowedOrigins: Pattern =
        DTOPatternMapper().toPattern(dtoConfig.getAuthFlow().getOAuthAllowedOrigins())

    /**
     * getPushConfigurationTypes returns this list, and equals and hashCode use it.
     */
    private var pushConfigurationTypes =
        DTOPushConfigurationMapper().map(dtoConfig.getPushTypes())

    /**
     * getPromoHighlight returns this object.
     */
    private var promoHighlightInfo: Configuration.PromoHighlightInfo =
        DTOPromoHighlightMapper().map(dtoConfig.getHighlights())

    /**
     * getCategoryChangeBehavior returns it.
     */
    private var categoryChangeBehavior: Configuration.CategoryChangeBehavior =
        DTOCategoryChangeMapper().map(dtoConfig.getChangeCategory())

    private var isShowFullScreenAdDetection: Boolean =
        dtoConfig.isShowFullScreenAdDetection()

    /**
     * Reads the auth flow's code-auth flag, the same DTO value as isCodeAuthEnabled.
     */
    private var isShowDefinitelySpamOld: Boolean =
        dtoConfig.getAuthFlow().isCodeAuthEnabled()

    /**
     * Built by DTOPatternMapper from the security settings domains string; getPhoneNumberPattern
     * returns it.
     */
    private var securitySettingsDomainsPattern: Pattern = DTOPatternMapper().toPattern(dtoConfig.getSecuritySettingsDomains())

    private var isEnableServiceVisitedPageEvent: Boolean = dtoConfig.isEnableServiceVisitedPageEvent()

    private var isHttpsPrivacyPolicyUrl: Boolean = dtoConfig.isHttpsPrivacyPolicyUrl()

    /**
     * The app-wall mapper is given storageProvider; getAppWallSections returns the list.
     */
    private var appWallSections: List<Configuration.AppWallSection> =
        DTOAppWallSectionsMapper(storageProvider).map(dtoConfig.getAppWallSections())

    /**
     * getClickerSettings returns it.
     */
    private var clickerSettings: Configuration.ClickerSettings =
        DTOClickerMapper().map(dtoConfig.getClicker())

    /**
     * getMenuFabConfig returns it.
     */
    private var menuFabConfig =
        DTOMenuFabConfigMapper().map(dtoConfig.getFab())

    /**
     * Pattern list mapped from the whole config section; getExcludedPatterns and
     * getTrafficEventsToTrack both return it.
     */
    private var excludedPatterns: List<Pattern> =
        DTOSendHttpRequestAnalyticEventsFilterMapper().map(dtoConfig)

    /**
     * getMetaThreadMassOperationsConfig returns it.
     */
    private var metaThreadMassOperationsConfig =
        DTOMetaThreadMassOperationsMapper().map(dtoConfig.getMassOperationsMetaThread())

    /**
     * Taken from the any-folder mass operations section's enabled flag. isDarkThemeEnabled answers
     * it, and toString prints it as isAnyFolderMassOperationsEnabled.
     */
    private var darkThemeEnabled: Boolean = dtoConfig.getMassOperationsAnyFolder().isEnabled

    private var isUseJsonLd: Boolean = dtoConfig.isUseJsonLd()

    private var isUnifiedAttachDownloadEnabled: Boolean = dtoConfig.isUnifiedAttachDownloadEnabled()

    /**
     * The only mapper given analyticsSender. getCalendarTodo and getCalendarTodoConfig both return
     * the result.
     */
    private var calendarTodoConfig =
        DTOCalendarTodoMapper(analyticsSender).map(dtoConfig.getCalendarTodo())

    /**
     * getCalendarPlatesConfig returns it.
     */
    private var calendarPlatesConfig =
        DTOCalendarPlatesConfigMapper().map(dtoConfig.getCalendarPlatesConfig())

    /**
     * getCalendarWidgetConfig returns it.
     */
    private var calendarWidgetConfig =
        DTOCalendarWidgetConfigMapper().map(dtoConfig.getCalendarWidgetConfig())

    /**
     * The any-folder section wrapped to pick its with-unread variant before mapping.
     * getMassOperationToolBar and getSelectedFolderMassOperations return this object.
     */
    private var massOperationToolBarConfig: Configuration.MassOperationToolBarConfiguration =
        DTOMassOperationsMapper().toToolBarConfiguration(DTOMassOperationsAnyFolderWithUnread(dtoConfig.getMassOperationsAnyFolder()))

    /**
     * The same any-folder section through the without-unread wrapper;
     * getThreadMassOperationToolBar and getFolderMassOperations return it.
     */
    private var massOperationToolBarConfig2: Configuration.MassOperationToolBarConfiguration =
        DTOMassOperationsMapper().toToolBarConfiguration(DTOMassOperationsAnyFolderWithoutUnread(dtoConfig.getMassOperationsAnyFolder()))

    /**
     * getFastReplyConfig returns this object.
     */
    private var fastReplyConfig =
        DTOFastReplyMapper().map(dtoConfig.getFastReply())

    private var isEnableBatchPrefetch: Boolean = dtoConfig.isBatchPrefetchEnabled()

    /**
     * isDeleteAllEnabled() answers this field.
     */
    private var deleteAllEnabled: Boolean = dtoConfig.isDeleteAllEnabled()

    /**
     * getNotificationSmartReplies returns this object.
     */
    private var notificationSmartReplies: Configuration.NotificationSmartReplies =
        DTONotificationSmartReplyMapper().toSmartReplies(dtoConfig.getNotificationSmartReplies())

    private var isSearchEnabled: Boolean = dtoConfig.getMassOperationsSearch().isEnabled

    /**
     * The search section through the with-unread wrapper; getSelectedSearchMassOperations returns
     * it.
     */
    private var massOperationToolBar: Configuration.MassOperationToolBarConfiguration = DTOMassOperationsMapper().toToolBarConfiguration(DTOMassOperationsSearchWithUnread(dtoConfig.getMassOperationsSearch()))

    /**
     * The search section through the without-unread wrapper; getSecondaryMassOperationToolBar and
     * getSearchMassOperations both return it.
     */
    private var massOperationToolBarConfigSearchWithoutUnread: Configuration.MassOperationToolBarConfiguration =
        DTOMassOperationsMapper().toToolBarConfiguration(DTOMassOperationsSearchWithoutUnread(dtoConfig.getMassOperationsSearch()))

    /**
     * getQuickActionsTutorial returns it.
     */
    private var quickActionsTutorial: Configuration.QuickActionsTutorial =
        DTOQuickActionsTutorialMapper().map(dtoConfig.getQuickActionsTutorial())

    /**
     * getThreadViewActionMode returns it.
     */
    private var threadViewActionMode: Configuration.ThreadViewActionMode =
        DTOThreadViewActionModeMapper().map(dtoConfig.getThreadViewActionsMode())

    /**
     * A map keyed by BarPlace, returned by getBarActionsOrder.
     */
    private var barActionsOrder =
        DTOBarActionsMapper().map(dtoConfig.getBarActions())

    /**
     * isCompactModeEnabled() answers this field.
     */
    private var compactModeEnabled: Boolean = dtoConfig.isCompactModeEnabled()

    /**
     * The name states the unit is kilobytes.
     */
    private var glideCacheSizeKb: Int = dtoConfig.getGlideCacheSizeKb()

    /**
     * isGlideAsyncInitEnabled() answers this field.
     */
    private var isGlideAsyncInitEnabled: Boolean = dtoConfig.isGlideAsyncInitEnabled()

    /**
     * Reads the metathreads undo flag, the same DTO value as isUndoEnabled; isAutoReplyEnabled
     * answers it.
     */
    private var autoReplyEnabled: Boolean = dtoConfig.getMetathreads().isUndoEnabled()

    /**
     * The name states the unit is megabytes.
     */
    private var prefetchAttachmentsLimitSizeMb: Int = dtoConfig.getPrefetchAttachmentsLimitSizeMb()

    /**
     * The notification promo mapper gets storageProvider and its own new TimeUtils.Time, not the
     * timeProvider given to the constructor. getShowRule returns the result.
     */
    private var showRule =
        DTONotificationPromoPlateMapper(storageProvider, TimeUtils.Time()).map(dtoConfig.getNotificationFilterPromo())

    private var isNotificationFilterPromoEnabled: Boolean = dtoConfig.getNotificationFilterPromo().isEnabled

    private var isLibverifyPushesPassEnabled: Boolean = dtoConfig.isLibverifyPushesPassEnabled()

    /**
     * getPackageCheckerItems returns this list.
     */
    private var packageCheckerItems: List<Configuration.PackageCheckerItem> =
        DTOPackageCheckerItemMapper().toPackageCheckerItems(dtoConfig.getInstalledPackages())

    /**
     * The private getDefaultQuery returns it to equals and hashCode.
     */
    private var defaultQuery: String = dtoConfig.getDefaultQuery()

    /**
     * getFullscreenMenuItemPromos returns this list.
     */
    private var fullscreenMenuItemPromos =
        DTOFullscreenMenuItemPromoMapper().map(dtoConfig.getFullscreenMenuItemPromos())

    /**
     * getReminderConfig returns it, and getReminderConfiguration reaches it through that method.
     */
    private var reminderConfig = DTOLetterReminderConfigMapper().map(dtoConfig.getImportantLetterReminder())

    /**
     * getBonusOffline returns it.
     */
    private var bonusOfflineSettings: Configuration.BonusOfflineSettings = DTOBonusOfflineMapper().map(dtoConfig.getBonusOffline())

    /**
     * getNewMailClipboard returns it.
     */
    private var newMailClipboard = DTONewMailClipboardMapper().map(dtoConfig.getSuggestsFromClipboard())

    /**
     * toConfiguration yields the Configuration.PushCategoryMapper that getPushCategoryMapper
     * returns.
     */
    private var pushCategoryMapper = DTOPushCategoryMapper().toConfiguration(dtoConfig.getPushCategoryMaps())

    /**
     * getLinksReplacementRules returns this list.
     */
    private var linksReplacementRules =
        DTOLinksReplacementRulesMapper().map(dtoConfig.getLinksReplacementRules())

    /**
     * getAppendingQueryParamsRules returns this list.
     */
    private var appendingQueryParamsRules =
        DTOAppendingQueryParamsRulesMapper().map(dtoConfig.getAppendingQueryParamsToLinks())

    /**
     * getMailAppDeepLinks returns this list.
     */
    private var mailAppDeepLinks =
        DTOMailAppDeepLinkMapper().map(dtoConfig.getMailAppDeepLinks())

    /**
     * getAppUpdateInfo returns it.
     */
    private var appUpdateInfo: Configuration.AppUpdateInfo =
        DTOAppUpdateMapper().map(dtoConfig.getAppUpdate())

    /**
     * getTechStat returns it.
     */
    private var techStatConfig =
        DTOTechStatConfigMapper().map(dtoConfig.getTechStats())

    /**
     * getWelcomeLoginScreen returns it.
     */
    private var welcomeLoginScreen: Configuration.WelcomeLoginScreen =
        DTOWelcomeLoginMapper().map(dtoConfig.getWelcomeLoginScreen())

    private var showQuotaRegions: List<String> = dtoConfig.getShowQuotaRegions()

    /**
     * The private isContactsSyncEnabled() returns this field to equals and hashCode.
     */
    private var contactsSyncEnabled: Boolean = dtoConfig.isContactsSyncEnabled()

    private var maxAttachSizeTransferredOnWifi: Long = dtoConfig.getMaxAttachSizeTransferredOnWifi()

    private var quotaHint: Boolean = dtoConfig.isQuotaHint()

    /**
     * getPromoFeatureConfigs returns this list.
     */
    private var promoFeatureConfigs =
        DTOPromoFeaturesMapper().toConfiguration(dtoConfig.getPromoFeatures())

    /**
     * getLeelooDesign returns it.
     */
    private var leelooDesign =
        DTOLeelooDesignMapper().map(dtoConfig.getLeelooDesign())

    /**
     * getUserThemeData returns it; getThemeConfig wraps its enabled flag on each call.
     */
    private var userThemeData =
        DTOUserThemeMapper().map(dtoConfig.getUserThemes())

    /**
     * Mapped from the whole config section; getEmailToMyselfSuggestions returns it.
     */
    private var emailToMyselfSuggestionsConfig =
        DTOEmailToMyselfSuggestionMapper().map(dtoConfig)

    private var newEmailPopupConfig =
        DTONewEmailPopupMapper().map(dtoConfig)

    /**
     * getAccountPopupConfig returns it.
     */
    private var accountPopupConfig =
        DTOAccountPopupMapper().map(dtoConfig)

    /**
     * getSecurityCheckup returns it.
     */
    private var securityCheckup =
        DTOSecurityCheckupMapper().map(dtoConfig.getSecurityCheckup())

    /**
     * Mapped from the whole config section; getToMyselfMetaThread returns it, and
     * getMetaThreadToMyselfConfig reads its in-settings flag.
     */
    private var toMyselfMetaThread =
        DTOToMyselfMetathreadMapper().map(dtoConfig)

    private var mailsListAttachPreviewsConfig =
        DTOMailsListAttachPreviewsMapper().map(dtoConfig)

    /**
     * Reads the same DTO flag as contactsSyncEnabled above; the private isContactsSyncEnabled()
     * reads that other field, not this one.
     */
    private var isContactsSyncEnabled: Boolean = dtoConfig.isContactsSyncEnabled()

    /**
     * getContactsExportConfig returns this object.
     */
    private var contactsExport =
        DTOContactsExportConfigMapper().map(dtoConfig)

    /**
     * getContactCardConfig returns it.
     */
    private var contactCardConfig =
        DTOContactCardConfigMapper().map(dtoConfig.getContactCard())

    /**
     * Built by toConfiguration from the whole section; getPrefetcherDelay returns it.
     */
    private var prefetcherDelay =
        DTOPrefetcherDelayMapper().toConfiguration(dtoConfig)

    private var callsConfig =
        DTOCallsConfigMapper().map(dtoConfig.getCalls())

    /**
     * getCallerIdentificationConfig returns it.
     */
    private var callerIdentificationConfig =
        DTOCallerIdentificationMapper().map(dtoConfig.getCallerIdentification())

    /**
     * Mapped from the whole config section; getGooglePayPaymentPlatesConfig returns it.
     */
    private var googlePayPaymentPlatesConfig =
        DTOGooglePayPaymentPlatesMapper().map(dtoConfig)

    /**
     * Narrowed with toInt(), so any fraction or out-of-range part of the DTO value does not
     * survive.
     */
    private var fileUriExposureButtonClicksInterval: Int =
        dtoConfig.getFileUriExposureButtonClicksInterval().toInt()

    /**
     * getPortal returns it.
     */
    private var portal =
        DTOPortalMapper().toConfiguration(dtoConfig.getPortal())

    private var isMessagesTranslationEnabled: Boolean = dtoConfig.isMessagesTranslationEnabled()

    private var isMoveToFolderTooltipEnabled: Boolean = dtoConfig.isMoveToFolderTooltipEnabled()

    private var isSenderKarmaRatingEnabled: Boolean = dtoConfig.isSenderKarmaRatingEnabled()

    /**
     * getUsersLastSeen returns it.
     */
    private var usersLastSeen =
        DTOLastSeenConfigMapper().map(dtoConfig.getLastSeen())

    /**
     * getAdditionalAppSizeTracking returns it.
     */
    private var additionalAppSizeTracking =
        DTOAdditionalAppSizeTracking().map(dtoConfig.getAdditionalAppSizeTracking())

    /**
     * getMarusiaConfig returns it.
     */
    private var marusiaConfig =
        DTOMarusiaConfigMapper().map(dtoConfig.getMarusia())

    /**
     * isDailyDigestEnabled() answers this field.
     */
    private var isDailyDigestEnabled: Boolean = dtoConfig.isDailyDigestEnabled()

    /**
     * getWebView returns this object, and toString prints it as webViewConfig.
     */
    private var webConfig =
        DTOWebConfigMapper().map(dtoConfig.getWebviewConfig())

    private var isGestureNavigationEnabled: Boolean = dtoConfig.isGestureNavigationEnabled()

    /**
     * getPulse returns it.
     */
    private var pulseConfig =
        DTOPulseConfigMapper().toConfiguration(dtoConfig.getPulse())

    /**
     * getSearchConfig returns it. getSearchAnalyticsConfig reads its request-analytics flag and
     * getFilterSettings wraps the whole object.
     */
    private var searchConfig =
        DTOSearchConfigMapper().map(dtoConfig.getSearch())

    /**
     * getVkConfig returns it, and getVkWidgetConfig wraps its show-widget flag.
     */
    private var vkConfig =
        DTOVkConfigMapper().map(dtoConfig.getVk())

    private var isNNHListComposeEnabled: Boolean = dtoConfig.isNNHListComposeEnabled()

    /**
     * getDeeplinkSmartReplies returns this list.
     */
    private var deeplinkSmartReplies =
        DTODeeplinkSmartReplyMapper().map(dtoConfig.getDeeplinkSmartReplies())

    /**
     * getCategoryFeedback returns it.
     */
    private var categoryFeedback =
        DTOCategoryFeedbackMapper().map(dtoConfig.getCategoryFeedbackConfig())

    /**
     * getInAppReview returns it.
     */
    private var inAppReview =
        DTOInAppConfigMapper().map(dtoConfig.getInAppReview())

    /**
     * getVkidBindEmailPromoConfig returns it.
     */
    private var vkidBindEmailPromoConfig =
        DTOVKIDBindEmailConfigMapper().map(dtoConfig.getVkidBindEmailPromo())

    /**
     * getVkBindInSettingsConfig returns it, and getVkIdBindEmailInSettingsConfig wraps its enabled
     * flag.
     */
    private var vkBindInSettingsConfig =
        DTOVkBindInSettingsConfigMapper().map(dtoConfig.getVkBindInSettings())

    /**
     * getEsiaConfig returns it.
     */
    private var esiaConfig =
        DTOEsiaConfigMapper().map(dtoConfig.getEsiaConfig())

    /**
     * getRegFlow returns it. getRegistrationTabsConfig reads its tabs flag and
     * getChildAgreementConfig its child EULA link.
     */
    private var regFlow =
        DTORegFlowConfigMapper().map(dtoConfig.getRegFlow())

    /**
     * getNpcPromo returns it.
     */
    private var npcPromo =
        DTONpcPromoConfigMapper().map(dtoConfig.getNpcPromo())

    /**
     * getMultiAccPromoConfig returns it.
     */
    private var multiAccPromoConfig =
        DTOMultiAccPromoConfigMapper().map(dtoConfig.getMultiaccPromo())

    /**
     * Mapped from the whole config section. getCloudConfig returns it, and getAttachmentsConfig
     * reads its PDF-in-cloud and save-folder-chooser flags on each call.
     */
    private var cloudConfig =
        DTOCloudMapper().map(dtoConfig)

    private var isOneUiPaymentDesignEnabled: Boolean = dtoConfig.isOneUiPaymentDesignEnabled()

    /**
     * getAdConfig and the private getAd both return it.
     */
    private var ad =
        DTOAdConfigMapper().map(dtoConfig.getAdConfig())

    /**
     * Mapped from the whole config section; getNewActionsConfig returns it.
     */
    private var newActionsConfig =
        DTONewActionsMapper().map(dtoConfig)

    private var isAuthenticationSkipByDefaultEnabled: Boolean = dtoConfig.isAuthenticationSkipByDefaultEnabled()

    /**
     * Segments from the DTO itself, not its config section. getMetadataMap returns this map and
     * toString prints it as segments.
     */
    private var stringMap: Map<String, String> = dtoConfiguration.getSegments()

    private var isNewQuotaEnabled: Boolean = dtoConfig.isNewNetworkRequestEnabled()

    private var shouldReportSmsAuthAnalytics: Boolean = dtoConfig.isShouldReportSmsAuthAnalytics()

    private var isPromocodeImageLoadReportEnabled: Boolean = dtoConfig.isPromocodeImageLoadReportEnabled()

    private var isSmsAuthTokenReceivedReportEnabled: Boolean =
        dtoConfig.getAuthFlow().isSmsAuthTokenReceivedReportEnabled()

    private var isRefreshTokenUpdateAllowed: Boolean = dtoConfig.getAuthFlow().isRefreshTokenUpdateAllowed()

    private var isAppPromocodePresentationOnStartEnabled: Boolean =
        dtoConfig.isAppPromocodePresentationOnStartEnabled()

    /**
     * getAccountSettingsItems returns this list.
     */
    private var accountSettingsItems =
        DTOAccountSettingsMapper().map(dtoConfig.getAccountSettings())

    private var isMobileAuthDeeplinkTypeDefine: Boolean = dtoConfig.isMobileAuthDeeplinkTypeDefine()

    private var isDyingDecoratorTranslationMigrationEnabled: Boolean =
        dtoConfig.isDyingDecoratorTranslationMigrationEnabled()

    /**
     * Mapped from the taxi v2 section; getTaxiPlates returns it.
     */
    private var securityPatch =
        DTOTaxiPlateMapper().map(dtoConfig.getTaxiV2())

    private var isEdpEnabled: Boolean = dtoConfig.isEdpEnabled()

    /**
     * getDarkThemeConfig returns it.
     */
    private var darkThemeConfig =
        DTODarkThemeConfigMapper().map(dtoConfig.getDarkTheme())

    private var isDeliverySubscriptionEnabled: Boolean =
        dtoConfig.getOrderStatus().isEnabled

    /**
     * Mapped from the whole config section; getQrAuthConfig returns it.
     */
    private var qrAuthConfig =
        DTOQrAuthMapper().map(dtoConfig)

    /**
     * Mapped from the whole config section. getSocialLogin returns it, and isVkFastLoginEnabled
     * reads its one-tap flag.
     */
    private var socialLogin =
        DTOSocialLoginMapper().map(dtoConfig)

    /**
     * getShrink returns it, and getAttachCleanupConfig reads its attachment size limit on each
     * call.
     */
    private var shrink = DTOShrinkConfigMapper().map(dtoConfig)

    /**
     * getPhishingConfig returns it.
     */
    private var phishingConfig = DTOPhishingConfigMapper().map(dtoConfig)

    /**
     * getBigBundleSaveConfig returns it.
     */
    private var bigBundleSaveConfig =
        DTOBigBundleConfigMapper().map(dtoConfig.getBigBundleSaveConfig())

    /**
     * getStatementStatusesPlateConfig returns it, and toString calls its isInThreadEnabled.
     */
    private var statementStatusesPlateConfig =
        DTOStatementStatusesPlateConfigMapper().map(dtoConfig.getStatementStatusesPlateConfig())

    private var isShowLoadingWhenWritingEnabled: Boolean =
        dtoConfig.isShowLoadingWhenWritingEnabled()

    /**
     * Mapped from the whole config section; getQuickActionSwipeRight returns it.
     */
    private var quickActionSwipeRight =
        DTOQuickActionSwipeRightMapper().map(dtoConfig)

    private var isReportPromocodeActivationEnabled: Boolean =
        dtoConfig.isReportPromocodeActivationEnabled()

    private var isLoggerKitEnabled: Boolean = dtoConfig.isLoggerKitEnabled()

    private var isShortNumbersEnabled: Boolean = dtoConfig.isShortNumbersEnabled()

    /**
     * Mapped from the whole config section; getPopularContactSection returns it.
     */
    private var popularContactSection =
        DTOPopularContactsSectionMapper().map(dtoConfig)

    private var isEnabledOpenExternalAppTracker: Boolean = dtoConfig.isEnabledOpenExternalAppTracker()

    /**
     * getTimeSpentTrackerConfig returns it.
     */
    private var timeSpentTrackerConfig =
        DTOTimeSpentConfigMapper().map(dtoConfig.getTimeSpent())

    /**
     * Built from the sign-out section; getSignOutSection returns it.
     */
    private var addAccountPopUpConfig =
        DTOAddAccountPopUpMapper().map(dtoConfig.getSignOutSection())

    /**
     * getPermittedCookies returns this list.
     */
    private var cookiesSection =
        DTOPermittedCookiesMapper().map(dtoConfig.getPermittedCookies())

    /**
     * Mapped from the whole config section; getAccountManagerAnalytics returns it.
     */
    private var accountManagerAnalytics =
        DTOAccountManagerAnalyticsMapper().map(dtoConfig)

    private var isShouldReportMetaInstalledPackagesCount: Boolean =
        dtoConfig.isShouldReportMetaInstalledPackagesCount()

    private var isAdsdkImpressionMetricsEnabled: Boolean = dtoConfig.isAdsdkImpressionMetricsEnabled()

    /**
     * getSoundKeys returns this set.
     */
    private var soundKeys: Set<Configuration.SoundKey> = DTOSoundsMapper().map(dtoConfig.getEnabledSounds())

    private var isShowCloudQuota: Boolean = dtoConfig.isShowCloudQuota()

    private var isShowCloudQuotaPurchase: Boolean = dtoConfig.isShowCloudQuotaPurchase()

    /**
     * A read-only view, like the advertising list above.
     */
    private var showQuotaRegionsList: List<String> = Collections.unmodifiableList(dtoConfig.getShowQuotaRegionsList())

    /**
     * getMailsListViewConfig returns it.
     */
    private var mailsListViewConfig = DTOMailsListViewMapper().map(dtoConfig.getMailsListView())

    /**
     * getColoredTagsConfig returns it.
     */
    private var coloredTagsConfig = DTOColoredTagsConfigMapper().map(dtoConfig.getColoredTagsConfig())

    private var isBillingAutoRestoreOnStartupEnabled: Boolean =
        dtoConfig.isBillingAutoRestoreOnStartupEnabled()

    /**
     * getOkTracerConfig returns it.
     */
    private var okTracerConfig = DTOOkTracerMapper().map(dtoConfig.getOkTracer())

    /**
     * getKasperskyConfig returns it.
     */
    private var kaspersky = DTOKasperskyConfigMapper().map(dtoConfig.getKasperskyConfig())

    /**
     * The only mapper given rustoreInfoProvider; getRuStoreSdk returns the result.
     */
    private var ruStoreSdk =
        DTORuStoreSdkConfigMapper(rustoreInfoProvider).map(dtoConfig.getRustoreSdk())

    private var isEnableMessagesListPreload: Boolean = dtoConfig.isEnableMessagesListPreload()

    /**
     * The third list from DTOCategoriesMapper; labelCategories returns it.
     */
    private var labelsForSearch: List<MailItemTransactionCategory> =
        DTOCategoriesMapper().map(dtoConfig.getLabelsForSearch())

    /**
     * getPushPromo returns it.
     */
    private var pushPromoConfig = DTOPushPromoMapper().map(dtoConfig.getPushPromoConfig())

    /**
     * getPermissionViewConfig returns it.
     */
    private var permissionViewConfig =
        DTOPermissionViewDesignMapper().map(dtoConfig.getPermissionViewDesign())

    /**
     * Built from the current survey section; getCsatConfig returns it.
     */
    private var csatConfig = DTOCsatMapper().map(dtoConfig.getCurrentSurvey())

    /**
     * Mapped from the whole config section; getTotalClean returns it.
     */
    private var totalClean = DTOTotalCleanFolderIdsMapper().map(dtoConfig)

    /**
     * getOmicronPromos returns this list.
     */
    private var omicronPromoConfigs =
        DTOOmicronPromoMapper().map(dtoConfig.getOmicronPromoPlates())

    private var isEnableRenderMigrationMetrics: Boolean = dtoConfig.isEnableRenderMigrationMetrics()

    private var isEnableServiceVisitedPageEventV2: Boolean = dtoConfig.isEnableServiceVisitedPageEventV2()

    /**
     * getAndroidOsSystemFeatureConfig returns it.
     */
    private var androidOsSystemFeatureConfig =
        DTOAndroidOsSystemFeatureConfigMapper().map(dtoConfig.getAndroidOsSystemFeatureConfig())

    /**
     * getCreateEventFromEmail returns it.
     */
    private var createEventFromEmailConfig =
        DTOCreateEventFromEmailConfigMapper().map(dtoConfig.getCreateEventFromEmailConfig())

    /**
     * isImapReactivationEnabled answers this field.
     */
    private var isImapAuthAccessWorkaroundEnabled: Boolean = dtoConfig.isImapAuthAccessWorkaroundEnabled()

    /**
     * This flag and the 32 declared after it are collected, in this same declaration order, by
     * migrationFlags, which isMigrationFlagEnabled indexes from 1.
     */
    private var isMigrateToPostParamsANDMAIL11954: Boolean = dtoConfig.isMigrateToPostParams11954()

    private var isMigrateToPostParamsANDMAIL11981: Boolean = dtoConfig.isMigrateToPostParams11981()

    private var isMigrateToPostParamsANDMAIL12127: Boolean = dtoConfig.isMigrateToPostParams12127()

    private var isMigrateToPostParamsANDMAIL12130: Boolean = dtoConfig.isMigrateToPostParams12130()

    private var isMigrateToPostParamsANDMAIL12146: Boolean = dtoConfig.isMigrateToPostParams12146()

    private var isMigrateToPostParamsANDMAIL12147: Boolean = dtoConfig.isMigrateToPostParams12147()

    private var isMigrateToPostParamsANDMAIL12148: Boolean = dtoConfig.isMigrateToPostParams12148()

    private var isMigrateToPostParamsANDMAIL12150: Boolean = dtoConfig.isMigrateToPostParams12150()

    private var isMigrateToPostParamsANDMAIL12152: Boolean = dtoConfig.isMigrateToPostParams12152()

    private var isMigrateToPostParamsANDMAIL12153: Boolean = dtoConfig.isMigrateToPostParams12153()

    private var isMigrateToPostParamsANDMAIL12154: Boolean = dtoConfig.isMigrateToPostParams12154()

    private var isMigrateToPostParamsANDMAIL12155: Boolean = dtoConfig.isMigrateToPostParams12155()

    private var isMigrateToPostParamsANDMAIL12156: Boolean = dtoConfig.isMigrateToPostParams12156()

    private var isMigrateToPostParamsANDMAIL12158: Boolean = dtoConfig.isMigrateToPostParams12158()

    private var isMigrateToPostParamsANDMAIL12159: Boolean = dtoConfig.isMigrateToPostParams12159()

    private var isMigrateToPostParamsANDMAIL12161: Boolean = dtoConfig.isMigrateToPostParams12161()

    private var isMigrateToPostParamsANDMAIL12162: Boolean = dtoConfig.isMigrateToPostParams12162()

    private var isMigrateToPostParamsANDMAIL12163: Boolean = dtoConfig.isMigrateToPostParams12163()

    private var isMigrateToPostParamsANDMAIL12165: Boolean = dtoConfig.isMigrateToPostParams12165()

    private var isMigrateToPostParamsANDMAIL12166: Boolean = dtoConfig.isMigrateToPostParams12166()

    private var isMigrateToPostParamsANDMAIL12167: Boolean = dtoConfig.isMigrateToPostParams12167()

    private var isMigrateToPostParamsANDMAIL12168: Boolean = dtoConfig.isMigrateToPostParams12168()

    private var isMigrateToPostParamsANDMAIL12170: Boolean = dtoConfig.isMigrateToPostParams12170()

    private var isMigrateToPostParamsANDMAIL12172: Boolean = dtoConfig.isMigrateToPostParams12172()

    private var isMigrateToPostParamsANDMAIL12169: Boolean = dtoConfig.isMigrateToPostParams12169()

    private var isMigrateToPostParamsANDMAIL12142: Boolean = dtoConfig.isMigrateToPostParams12142()

    private var isMigrateToPostParamsANDMAIL12132: Boolean = dtoConfig.isMigrateToPostParams12132()

    private var isMigrateToPostParamsANDMAIL12176: Boolean = dtoConfig.isMigrateToPostParams12176()

    private var isMigrateToPostParamsANDMAIL12144: Boolean = dtoConfig.isMigrateToPostParams12144()

    private var isMigrateToPostParamsANDMAIL12143: Boolean = dtoConfig.isMigrateToPostParams12143()

    private var isMigrateToPostParamsANDMAIL12181: Boolean = dtoConfig.isMigrateToPostParams12181()

    private var isMigrateToPostParamsANDMAIL12171: Boolean = dtoConfig.isMigrateToPostParams12171()

    private var isMigrateToPostParamsANDMAIL12131: Boolean = dtoConfig.isMigrateToPostParams12131()

    private var isImapSkipMailruOauthSteps: Boolean = dtoConfig.isImapSkipMailruOauthSteps()

    /**
     * getNewAuthSdkConfig returns it.
     */
    private var newAuthSdkConfig = DTONewAuthSdkMapper().map(dtoConfig.getNewAuthSdkConfig())

    /**
     * getVkpnsHostSdk returns it.
     */
    private var vkpnsHostSdk = DTOVkpnsPushSdkConfigMapper().map(dtoConfig.getVkpnsHostSdk())

    /**
     * getSessionToken returns this field. Like most fields declared from here down to equals, it
     * takes no value from the configuration, and no method in the class assigns it, so it keeps
     * its starting value. inAppHelpUrl and urlPattern are the exceptions in this stretch.
     */
    private var sessionToken: String? = null

    private var adsEnabled2: Boolean = false

    private var retryCount: Int = 0

    private var packageOrderTrackingAvailable: Boolean = false

    private var emptyStateFlag: Boolean = false

    private var twoLevelOnboardingEnabled: Boolean = false

    /**
     * No lateinit field in this class is ever assigned, so reading one would throw
     * UninitializedPropertyAccessException; getPhonePattern checks isInitialized before reading
     * phonePattern for that reason.
     */
    private lateinit var paymentPlateTransactionCategories: List<MailItemTransactionCategory>

    private var scheduleFlag: Boolean = false

    private var distributorCounter: Int = 0

    private var distributorsFlag: Boolean = false

    private var installCheckFlag: Boolean = false

    private var bulkActionsEnabled: Boolean = false

    private var addContactFooterEnabled: Boolean = false

    private var contactFooterFlag: Boolean = false

    private var accountManagerFallbackEnabled: Boolean = false

    private var callRecordingInstalled: Boolean = false

    private var callScreeningIfPackageInstalled: Boolean = false

    private var cloudCallLogEnabled: Boolean = false

    private var signatureFlag: Boolean = false

    private var useOldStyleSenderNameAvatar: Boolean = false

    private var senderAvatarFlag: Boolean = false

    private var drawerFlag: Boolean = false

    private var duration: Long = 0

    private var adsEnabled: Boolean = false

    private var ampFlag: Boolean = false

    private lateinit var ampStringList: List<String>

    private lateinit var ampText: String

    private var backendQuoteEnabled: Boolean = false

    private var autoSyncEnabled: Boolean = false

    private var smartLockEnabled: Boolean = false

    private var codeAuthEnabled: Boolean = false

    private var cleanupEnabled: Boolean = false

    private var fastSwipeEnabled: Boolean = false

    private var accountManagerFlag: Boolean = false

    private lateinit var accountManagerValues: List<String>

    private lateinit var accountManagerExtraValues: List<String>

    private var mtDataExtLoginEnabled: Boolean = false

    private var userInteractionAtInbox: Boolean = false

    private lateinit var myTrackerText: String

    private var calendarSyncEnabled: Boolean = false

    private var registrationFlag: Boolean = false

    private var authenticationFlag: Boolean = false

    private var dataExtractorSyncAskCallLogPermission: Boolean = false

    private lateinit var dataExtractorText: String

    private var dataExtractorStatisticsAtInbox: Boolean = false

    private var dataExtractorStatisticsAtInboxEmptyListApi: Boolean = false

    private var dataExtractorStatisticsAtInboxEmptyListInternal: Boolean = false

    private var autoLoginEnabled: Boolean = false

    private var metaThreadsFlag: Boolean = false

    private var boldDomainsEnabled: Boolean = false

    private var showSenderSignatureInMailView: Boolean = false

    private var postMutationForAttachments: Boolean = false

    private var conversationViewEnabled: Boolean = false

    private var offlineMessageViewFirstImageLoad: Boolean = false

    private var dataAttributesExtractionEnabled: Boolean = false

    private lateinit var oAuthValues: List<String>

    private lateinit var oAuthExtraValues: List<String>

    private lateinit var licenseAgreementValues: List<String>

    private var lastSeenMillis: Long = 0

    private var hotfixNeedResetPushIds: Boolean = false

    private var showCheckboxForFilteringBySubscriptions: Boolean = false

    private var subscriptionsFlag: Boolean = false

    private var optionalText: String? = null

    private var gmsPushTokenResetAllowed: Boolean = false

    private lateinit var linkText: String

    private lateinit var gibddPlateText: String

    private var paymentPlatesCount: Int = 0

    private var paymentPlatesFlag: Boolean = false

    private var biometricEnabled: Boolean = false

    private var aiAssistantEnabled: Boolean = false

    private lateinit var primaryPattern: Pattern

    private lateinit var secondaryPattern: Pattern

    private var composeEnsureInterfaceVisibility: Boolean = false

    private var composeDisableDarkMode: Boolean = false

    private lateinit var composePattern: Pattern

    private var historyManagementEnabled: Boolean = false

    private var addUserSettingToEnableGoogleSyncOptim: Boolean = false

    private var metaThreadMassOperationsFlag: Boolean = false

    private var calendarTodoFlag: Boolean = false

    private var fastReplyFlag: Boolean = false

    private var smartRepliesFlag: Boolean = false

    private lateinit var massOperationToolBarExtraConfig: Configuration.MassOperationToolBarConfiguration

    private var compactModeCount: Int = 0

    private val compactModeFlag: Boolean = false

    private var autoReplyCount: Int = 0

    private var showRuleFlag: Boolean = false

    private var packageCheckerFlag: Boolean = false

    private var composeSignatureEnabled: Boolean = false

    private var signatureDuration: Long = 0

    private var promoFeatureFlag: Boolean = false

    private var googlePayPlatesCount = 0

    private var portalFlag = false

    private var portalSettingFlag = false

    private var usersLastSeenFlag = false

    private var marusiaFlag = false

    private var webViewFlag: Boolean = false

    private var vkFlag: Boolean = false

    private var cloudFlag = false

    private var newActionsFlag = false

    private var mappedValuesFlag = false

    private var newActionsExtraFlag = false

    private var adFlag = false

    private var digestFlag: Boolean = false

    private var dailyDigestEnabled: Boolean = false

    private var dailyDigestExtraFlag: Boolean = false

    private var accountSettingsFlag: Boolean = false

    private var taxiPlateFlag: Boolean = false

    private lateinit var taxiPlateConfigs: List<Configuration.TaxiPlateConfig>

    private var darkThemeFlag: Boolean = false

    private var barcodeScanEnabled: Boolean = false

    private var statementStatusesFlag: Boolean = false

    private var quickActionSwipeFlag: Boolean = false

    private var quickActionFlag: Boolean = false

    private var popularContactFlag: Boolean = false

    private var timeSpentFlag: Boolean = false

    private var accountAnalyticsFlag: Boolean = false

    private var soundFlag: Boolean = false

    private var soundKeysFlag: Boolean = false

    private var searchHistoryFlag: Boolean = false

    /**
     * The private getSearchHistory returns this empty list to equals and hashCode.
     */
    private val searchHistory: List<String> = emptyList()

    private var coloredTagsFlag: Boolean = false

    private var deeplinkEnabled: Boolean = false

    private var omicronPromoFlag: Boolean = false

    private val systemFeatureFlag: Boolean = false

    private val createEventFromEmailFlag: Boolean = false

    private val eventCreationFlag: Boolean = false

    private val calendarEventFlag: Boolean = false

    private val attachmentFlag: Boolean = false

    private val attachmentScanEnabled: Boolean = false

    private val cloudBackupEnabled: Boolean = false

    private val reminderEnabled: Boolean = false

    private val reminderFlag: Boolean = false

    private val reminderExtraFlag: Boolean = false

    private var updateCheckFlag: Boolean = false

    private var updatePromptFlag: Boolean = false

    private var appUpdateEnabled: Boolean = false

    private var updateFollowUpFlag: Boolean = false

    private val newsletterFlag: Boolean = false

    private val newsletterPromoFlag: Boolean = false

    private val newsletterEnabled: Boolean = false

    private val subscriptionFlag: Boolean = false

    private val unsubscribeFlag: Boolean = false

    private val bannerPreviewFlag: Boolean = false

    private val bannerEnabled: Boolean = false

    private val bannerCloseFlag: Boolean = false

    private val bannerAnimationFlag: Boolean = false

    private val crashReportingFlag: Boolean = false

    private val crashReportingEnabled: Boolean = false

    private val callRecordingEnabled: Boolean = false

    private val callRecordingFlag: Boolean = false

    private val callHistoryFlag: Boolean = false

    private val callScreeningEnabled: Boolean = false

    private val useNrx: Boolean = false

    private val nrxFlag: Boolean = false

    private val authFlowFlag: Boolean = false

    private val authSdkFlag: Boolean = false

    private val loginFlag: Boolean = false

    private val accountFlag: Boolean = false

    private val pushHostFlag: Boolean = false

    private lateinit var transactionCategories2: List<MailItemTransactionCategory>

    private var itemsLimit: Int = 0

    /**
     * getUserAgent returns this empty string, so the user-agent check in equals always passes and
     * hashCode adds "".hashCode(), which is 0.
     */
    private var userAgent: String = ""

    private var maxRetries: Int = 0

    private var isAuthenticationByDefaultCanBeSkipped: Boolean = false

    private var debugEnabled: Boolean = false

    private var primaryEnabled: Boolean = false

    private var primaryOffset: Int = 0

    private var promoBannerEnabled: Boolean = false

    private var notificationsEnabled: Boolean = false

    private var welcomeTourEnabled: Boolean = false

    private var quickFilterEnabled: Boolean = false

    private var offlineSyncEnabled: Boolean = false

    private var spamFilterEnabled: Boolean = false

    private var internetRuRegistrationEnabled: Boolean = false

    private var internetRuSecurityEnabled: Boolean = false

    private var quickReplyEnabled: Boolean = false

    /**
     * One of the few fields in this stretch that reads the configuration: the GIBDD fines URL.
     * getInAppHelpUrl returns it and toString prints it as gibddPlateCheckFinesUrl.
     */
    private var inAppHelpUrl: String = dtoConfig.getGibddPlateCheckFinesUrl()

    private var mailingListEnabled: Boolean = false

    private var onboardingEnabled: Boolean = false

    private var phishingDomainList: List<String> = emptyList()

    private var signatureEnabled: Boolean = false

    private var gmailImportEnabled: Boolean = false

    private var plateImageEnabled: Boolean = false

    private var tabletModeEnabled: Boolean = false

    private var vacationResponderEnabled: Boolean = false

    private var photoBackupEnabled: Boolean = false

    private var sharedInboxEnabled: Boolean = false

    private var inboxZeroEnabled: Boolean = false

    private var prefetchEnabled: Boolean = false

    private var locationSharingEnabled: Boolean = false

    private var quickSnoozeEnabled: Boolean = false

    private var inviteFriendsEnabled: Boolean = false

    private var maxAttachmentCount: Int = 0

    private var multiAccountEnabled: Boolean = false

    private var forcedLogoutEnabled: Boolean = false

    /**
     * Android's built-in web URL pattern, never reassigned. Because equals compares pattern text,
     * two instances always agree on it.
     */
    private var urlPattern: Pattern = Patterns.WEB_URL

    private var syncEnabled: Boolean = false

    private var translateEnabled: Boolean = false

    private var smartSortEnabled: Boolean = false

    /**
     * Hands out the ads subscriptions list read at construction.
     */
    override fun getSubscriptionConfig(): List<String> = adsSubscriptions

    /**
     * Two configurations are equal only when they are of exactly the same class and every getter
     * listed agrees. The checks run in order, and the first mismatch returns false. Getters that
     * answer a constant false, 0 or empty string always agree, so they never decide the result;
     * lastUpdateTime is the one value compared that can change after construction.
     */
    override fun equals(o: Any?): Boolean {
        // Same object: every later check would pass, so they are skipped.
        if (this === o) return true
        // Exact runtime classes must match, so a subclass instance never equals a plain
        // MailAppConfiguration. A null o fails here too, because o?.javaClass is then null.
        if (javaClass != o?.javaClass) return false
        // The class check above makes this cast safe.
        val that = o as MailAppConfiguration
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
        // getUserAgent always returns the empty default, so this line never finds a difference.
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
        // getUrlPattern is always Patterns.WEB_URL, so this comparison always passes.
        if (getUrlPattern().pattern() != that.getUrlPattern().pattern()) return false
        if (isFilePreviewEnabled() != that.isFilePreviewEnabled()) return false
        // Lists of Pattern compare element by element with Pattern's equals, which Pattern does
        // not override, so two separately built non-empty lists differ even when their expressions
        // match.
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
        if (getContactsExportConfig() != that.getContactsExportConfig()) return false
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
        // The last sync time takes part in equality, though hashCode leaves it out.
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
        if (isRefreshUserDataEnabled() != that.isRefreshUserDataEnabled()) return false
        return true
    }

    private var eventTime: Long = 0L

    private var swipeActionsEnabled: Boolean = false

    private var pushGroupingEnabled: Boolean = false

    private var searchEnabled: Boolean = false

    private var listLimit: Int = 0

    private var junkFilterEnabled: Boolean = false

    private var accountManagerEnabledFallback: Boolean = false

    private var autoArchiveEnabled: Boolean = false

    private var offlineEnabled: Boolean = false

    private var readReceiptsEnabled: Boolean = false

    private var legacyLoginEnabled: Boolean = false

    private var threadsEnabled: Boolean = false

    private var pushEnabled: Boolean = false

    /**
     * The private getCacheLifetime returns this 0 to hashCode.
     */
    private var cacheLifetime: Long = 0L

    private var trashCleanupEnabled: Boolean = false

    private var draftsSyncEnabled: Boolean = false

    private var shortcutIds: List<String> = emptyList()

    private var outboxEnabled: Boolean = false

    private var restoreAuthEnabled: Boolean = false

    private var accountDescription: String = ""

    private var spamReportEnabled: Boolean = false

    private var accountDomain: String = ""

    private var folderColorsEnabled: Boolean = false

    private var pinnedLettersEnabled: Boolean = false

    private var inlineImagesEnabled: Boolean = false

    private var forwardAsAttachmentEnabled: Boolean = false

    private var alternativePayFromLetterPlates: List<PayFromLetterPlate> = emptyList()

    private var maxItems: Int = 0

    private var extendedSearchEnabled: Boolean = false

    private var groupedNotificationsEnabled: Boolean = false

    /**
     * getPhonePattern reads this only behind an isInitialized check and otherwise answers the
     * interface default.
     */
    private lateinit var phonePattern: Pattern

    private var inboxFeatureEnabled: Boolean = false

    private var jumpToUnreadEnabled: Boolean = false

    private var qrLoginEnabled: Boolean = false

    private var recipientSuggestionsEnabled: Boolean = false

    // Folds every configuration value into the hash, one after another.
    override fun hashCode(): Int {
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so with debugEnabled
        // never set the seed is 1237.
        var result = isDebugEnabled().hashCode()
        // Each step multiplies by 31 and adds the next hash, and Int overflow wraps without error.
        // Here 1237 * 31 + 0L.hashCode() gives 38347.
        result = result * 31 + getEventTimeLong().hashCode()
        // Int getters are added as they are: getPrefetchLimit returns 0, so this step gives 38347
        // * 31 + 0 = 1188757.
        result = result * 31 + getPrefetchLimit()
        result = result * 31 + isBackgroundSyncEnabled().hashCode()
        result = result * 31 + getTrustedMailConfig().hashCode()
        result = result * 31 + getParentalControlConfig().hashCode()
        result = result * 31 + getEmptyStateConfig().hashCode()
        result = result * 31 + isSwipeActionsEnabled().hashCode()
        result = result * 31 + getFolderSettings().hashCode()
        result = result * 31 + isPushGroupingEnabled().hashCode()
        result = result * 31 + getTwoStepAuth().hashCode()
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
        result = result * 31 + getListLimit()
        result = result * 31 + isPrimaryEnabled().hashCode()
        result = result * 31 + isJunkFilterEnabled().hashCode()
        result = result * 31 + isAdsEnabled().hashCode()
        result = result * 31 + isBulkActionsEnabled().hashCode()
        result = result * 31 + isAttachmentPreviewEnabled().hashCode()
        result = result * 31 + isAutoArchiveEnabled().hashCode()
        result = result * 31 + isOfflineEnabled().hashCode()
        result = result * 31 + getUserAgent().hashCode()
        result = result * 31 + getRetryCount()
        result = result * 31 + isReadReceiptsEnabled().hashCode()
        result = result * 31 + isLegacyLoginEnabled().hashCode()
        result = result * 31 + isBackendQuoteEnabled().hashCode()
        result = result * 31 + getDefaultSignature().hashCode()
        result = result * 31 + isSyncEnabled().hashCode()
        result = result * 31 + isAutoSyncEnabled().hashCode()
        result = result * 31 + isCodeAuthEnabled().hashCode()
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
        // These getters return non-null Strings, so the zero fallback of the elvis is never taken.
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
        result = result * 31 + getMaxItems()
        result = result * 31 + getMailsListPaymentPlatesConfig().hashCode()
        result = result * 31 + isExtendedSearchEnabled().hashCode()
        result = result * 31 + isAiAssistantEnabled().hashCode()
        result = result * 31 + isInternalDarkThemeEnabled().hashCode()
        result = result * 31 + getEmailPattern().hashCode()
        result = result * 31 + getLinkPattern().hashCode()
        result = result * 31 + getPushConfigurationTypes().hashCode()
        result = result * 31 + getPhonePattern().hashCode()
        result = result * 31 + isFileSharingEnabled().hashCode()
        result = result * 31 + isGroupedNotificationsEnabled().hashCode()
        result = result * 31 + isImageCompressionEnabled().hashCode()
        result = result * 31 + isJumpToUnreadEnabled().hashCode()
        result = result * 31 + getAppWallSections().hashCode()
        result = result * 31 + getClickerSettings().hashCode()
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
        result = result * 31 + getSyncRetryLimit()
        result = result * 31 + isContactsSuggestEnabled().hashCode()
        result = result * 31 + isKeyboardShortcutsEnabled().hashCode()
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
        result = result * 31 + getSoundKeySet().hashCode()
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
        result = result * 31 + isRefreshUserDataEnabled().hashCode()
        return result
    }

    private var _jsonRepresentation: String? = null

    private var _issueTime: Long = 0

    private lateinit var _dtoConfiguration: DTOConfiguration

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

    /**
     * isMetaThreadsEnabled answers this field; nothing assigns it, so that getter always returns
     * false.
     */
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

    private var _shortSegments: String? = null

    private var _isBetaStateEnabled: Boolean = false

    private lateinit var _payFromLetterPlates: List<PayFromLetterPlate>

    private lateinit var _payFromLetterPlatesInThread: List<PayFromLetterPlate>

    private var _monetaPlateMaxLines: Int = 0

    private lateinit var _mailsListPaymentPlatesConfig: Configuration.MailsListPaymentPlatesConfig

    private var _isSafetyVerificationEnabled: Boolean = false

    private var _isRecaptchaEnabled: Boolean = false

    private lateinit var _existingLoginSuppressedOauth: Pattern

    private lateinit var _promoHighlightInfo: Configuration.PromoHighlightInfo

    private lateinit var _categoryChangeBehavior: Configuration.CategoryChangeBehavior

    private var _isEmailServicesLocaleIndependent: Boolean = false

    private lateinit var _securitySettingsDomains: Pattern

    private var _isAuthTypeChangePreferenceEnabled: Boolean = false

    private var _shouldShowCalendarThumbnailInHtml: Boolean = false

    private lateinit var _appWallSections: List<Configuration.AppWallSection>

    private lateinit var _clickerSettings: Configuration.ClickerSettings

    private lateinit var _menuFabConfig: Configuration.MenuFabConfig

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
     * Builds a single-line dump in the form MailAppConfiguration(name=value, ...). String values
     * whose labels carry quotes are wrapped in single quotes. Printing calls contactsOrm.name and
     * statementStatusesPlateConfig.isInThreadEnabled(), so both objects are touched on every call.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("MailAppConfiguration(")
            append("isAdsEnabled=$isAdsEnabled, ")
            append("serverQuotationThreshold=$serverQuotationThreshold, ")
            append("copyrightYear=$copyrightYear, ")
            append("shouldShowDefinitelySpam=$shouldShowDefinitelySpam, ")
            append("trustedMailConfig=$trustedMailConfig, ")
            append("openInWebViewConfig=$openInWebViewConfig, ")
            append("parentalControlConfig=$parentalControlConfig, ")
            append("emptyStateConfig=$emptyStateConfig, ")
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
            // Calls the getter instead of the field; both give checkFacebookInstalled.
            append("isCheckFacebookInstalled=${isCheckFacebookInstalled()}, ")
            append("isEnableReportLastExitReasonId=$isEnableReportLastExitReasonId, ")
            append("isEnableForceAuthByVKID=$isBulkActionsEnabled, ")
            append("isAddContactFooterEnabled=$isAttachmentPreviewEnabled, ")
            append("isLibverifyEnabled=$isLibverifyEnabled, ")
            append("isAccountManagerFallbackEnabled=$isOfflineEnabled, ")
            append("behaviorName='$behaviorName', ")
            append("connectionSamplingPeriodSeconds=$connectionSamplingPeriodSeconds, ")
            append("isLogsInCrashReportEnabled=$isLogsInCrashReportEnabled, ")
            append("isMsgBodyAdBlockEnabled=$isLegacyLoginEnabled, ")
            append("isUserDataRefreshEnabled=$isUserDataRefreshEnabled, ")
            append("minSupportedSBrowserVersion='$minSupportedSbrowserVersion', ")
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
            append("dkimMoreUrl='$defaultDkimMoreUrl', ")
            append("isAutoBlockQuoteEnabled=$isWelcomeTourEnabled, ")
            append("isSmartReplyEnabled=$isAutoSyncEnabled, ")
            append("isSmartLockEnabled=$isSmartLockEnabled, ")
            append("isCodeAuthEnabled=$isCodeAuthEnabled, ")
            append("isMultiAccountEnabled=$isCleanupEnabled, ")
            append("isTwoStepCodeAuthEnabled=$isFastSwipeEnabled, ")
            append("codeAuthUrl='$codeAuthUrl', ")
            append("isAccountManagerEnabled=$isAccountManagerEnabled, ")
            append("isLightModeEnabled=$isLightModeEnabled, ")
            append("domainsForSignInSuggests=$trustedDomains, ")
            append("accountManagerTypesForSignInSuggests=$accountTypes, ")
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
            append("adDomains=$advertisingUrls, ")
            append("liberoDomains=$domainsForLiberoApi, ")
            append("virgilioDomains=$domainsForVirgilioApi, ")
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
            append("existingLoginSuppressedOauth=$oAuthSuppressPattern, ")
            append("newLoginSuppressedOauth=$newLoginSuppressedOauth, ")
            append("pushTypes=$pushConfigurationTypes, ")
            append("promoHighlightInfo=$promoHighlightInfo, ")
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
            append("calendarTodoConfig=$calendarTodoConfig, ")
            append("calendarPlatesConfig=$calendarPlatesConfig, ")
            append("anyFolderMassOpConfigWithUnread=$massOperationToolBar, ")
            append("anyFolderMassOpConfigWithoutUnread=$massOperationToolBarConfiguration, ")
            append("fastReplyConfig=$fastReplyConfig, ")
            append("isBatchPrefetchMetaThreadsEnabled=$isSendLaterEnabled, ")
            append("shouldRequestPhonePermissions=$isDeleteAllEnabled, ")
            append("notificationSmartRepliesSettings=$notificationSmartReplies, ")
            append("isSearchMassOperationsEnabled=$isQuickSnoozeEnabled, ")
            append("searchMassOpConfigWithUnread=$searchMassOpConfigWithUnread, ")
            append("searchMassOpConfigWithoutUnread=$massOperationToolBarConfigSearchWithoutUnread, ")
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
            append("webViewConfig=$webConfig, ")
            append("isCallsPromoInContactsEnabled=$isCallsPromoInContactsEnabled, ")
            append("pulseConfig=$pulseConfig, ")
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
            append("signOutSectionConfig=$addAccountPopUpConfig, ")
            append("permittedCookies=$cookiesSection, ")
            append("accountManagerAnalyticsConfig=$accountManagerAnalytics, ")
            append("isDividersInMailsListEnabled=$isDividersInMailsListEnabled, ")
            append("enabledSounds=$enabledSounds, ")
            append("jsonRepresentation=$jsonRepresentation, ")
            append("shouldShowCloudQuota=$shouldShowCloudQuota, ")
            append("shouldShowQuotaWebPurchase=$isSyncEnabledFlag, ")
            append("showQuotaRegions=$searchHistory, ")
            append("mailsListViewConfig=$mailsListViewConfig, ")
            append("coloredTagsConfig=$coloredTagsConfig, ")
            append("categoryFeedbackConfig=$categoryFeedback, ")
            append("isGoToActionButtonInMailsListEnabled=$isInviteFriendsEnabled, ")
            // Prints only the ContactsOrm's name, not the whole object.
            append("contactsOrm=${contactsOrm.name}, ")
            append("csatConfig=$csatConfig")
            // From here on, each entry begins with a space instead of ending with ", ", and the
            // closing parenthesis follows the last one directly.
            append(" isStatementStatusesPlateInThreadEnabled=${statementStatusesPlateConfig.isInThreadEnabled()}")
            append(" isEmailWhiteSpaceProhibitionEnabled=$isEmailWhiteSpaceProhibitionEnabled")
            append(" isMigrateToPostParam11954Enabled=$isMigrateToPostParam11954Enabled")
            append(" isImapSkipMailruOauthSteps=$isImapSkipMailruOauthSteps")
            append(" androidOsSystemFeatureConfig=$androidOsSystemFeatureConfig")
            append(" createEventFromEmailConfig=$createEventFromEmailConfig")
            append(" newAuthSdkConfig=$newAuthSdkConfig")
            append(" isRelevantFlagEnabled=$isRelevantFlagEnabled")
            append(")")
        }.toString()
    }

    private var accountsLimit: Int = 0

    private var feedbackUrl: String = ""

    /**
     * Copies paymentCenterSettings.url once at construction, so it relies on paymentCenterSettings
     * being declared earlier; getPaymentCenterUrl returns this copy.
     */
    private var paymentCenterUrl: String = paymentCenterSettings.url

    private var promoUrl: String = ""

    /**
     * Read from the configuration's theme picker URL; getPrivacyPolicyUrl and getThemePickerUrl
     * both return it.
     */
    private var privacyPolicyUrl: String = dtoConfig.getThemePickerUrl()

    private var analyticsEndpoint: String = ""

    private var smartRepliesCount: Int = 0

    private var attachmentsPreviewLimit: Int = 0

    private var platesLimit: Int = 0

    private var threadGroupingEnabled: Boolean = false

    private var prefetchBodiesEnabled: Boolean = false

    private var searchHistoryEnabled: Boolean = false

    private var offlineDraftsEnabled: Boolean = false

    private var avatarsEnabled: Boolean = false

    private var sendLaterEnabled: Boolean = false

    private var unsubscribeEnabled: Boolean = false

    private var snoozeEnabled: Boolean = false

    private var batchDeleteEnabled: Boolean = false

    private var paymentsEnabled: Boolean = false

    private var addressBookSyncEnabled: Boolean = false

    private var categoryFilterEnabled: Boolean = false

    private var promoHighlightEnabled: Boolean = false

    private var appWallEnabled: Boolean = false

    private var clickerEnabled: Boolean = false

    private var welcomeScreenEnabled: Boolean = false

    private var archiveEnabled: Boolean = false

    private var templatesEnabled: Boolean = false

    private var importantMarkEnabled: Boolean = false

    private var accountSettingsEnabled: Boolean = false

    private var settingsSearchEnabled: Boolean = false

    private var taxiPlatesEnabled: Boolean = false

    private var statementPlatesEnabled: Boolean = false

    private var fullTextSearchEnabled: Boolean = false

    private var widgetEnabled: Boolean = false

    private var coloredTagsEnabled: Boolean = false

    private var csatEnabled: Boolean = false

    private val trackingConsentEnabled: Boolean = false

    private val eventFromEmailEnabled: Boolean = false

    private val voiceInputEnabled: Boolean = false

    private val stickersEnabled: Boolean = false

    private val translationEnabled: Boolean = false

    private val printEnabled: Boolean = false

    private var systemFeatureCheckEnabled: Boolean = false

    private val smartComposeEnabled: Boolean = false

    private val pinnedMessagesEnabled: Boolean = false

    private var promoShowDelay: Long = 0

    override fun getMetadataMap(): Map<String, String> {
        return stringMap
    }


    /**
     * Answers 0 until setLastSyncTime is first called.
     */
    override fun getLastUpdateTime(): Long {
        return lastUpdateTime
    }

    override fun getRawConfigurations(): List<Pair<ConfigurationType, DTORawConfiguration>> {
        return rawConfigurations
    }

    override fun getStringResEntries(): Collection<StringResEntry> {
        return stringResEntries
    }

    override fun getStringsMemcache(): StringsMemcache {
        return stringsMemcache
    }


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

    override fun getMenuFabConfig(): Configuration.MenuFabConfig {
        return menuFabConfig
    }

    override fun getCloudConfig(): CloudConfig {
        return cloudConfig
    }

    /**
     * Always Patterns.WEB_URL, since urlPattern is never reassigned.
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

    /**
     * The any-folder with-unread tool bar, the same object getSelectedFolderMassOperations
     * returns.
     */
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
     * The appearance settings' privacy row (the personal data processing screen) shows while the
     * configuration lets the user deny the processing.
     */
    override fun isMailLinkWebVersionDisabled(): Boolean {
        return isPersonalDataProcessingDenialVisible
    }

    override fun getExcludedPatterns(): List<Pattern> {
        return excludedPatterns
    }

    /**
     * No configuration value feeds promoUrl, so this answers an empty string.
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

    override fun isEventFromEmailEnabled(): Boolean {
        return eventFromEmailEnabled
    }

    override fun isSearchHistoryEnabled(): Boolean {
        return searchHistoryEnabled
    }

    override fun isSystemFeatureCheckEnabled(): Boolean {
        return systemFeatureCheckEnabled
    }

    override fun isColoredTagsEnabled(): Boolean {
        return coloredTagsEnabled
    }

    override fun isAutoReplyEnabled(): Boolean {
        return autoReplyEnabled
    }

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

    override fun getConnectionSamplingPeriodSeconds(): Int {
        return connectionSamplingPeriodSeconds
    }

    /**
     * Answers the user-data refresh flag read from the config section.
     */
    override fun isRefreshUserDataEnabled(): Boolean {
        return isUserDataRefreshEnabled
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

    override fun getMonetaViewMaxLines(): Int = monetaPlateMaxLines

    /**
     * Asks the config section on every call instead of a field. isSslCertificatesInstallEnabled
     * answers the same DTO value from the field read at construction.
     */
    override fun isSslCertificatesEnabled(): Boolean = dtoConfig.isSslCertificatesInstallationEnabled()

    /**
     * The payment center's URL from the configuration.
     */
    override fun getPaymentCenterUrl(): String {
        return paymentCenterUrl
    }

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
        return isAccountManagerFallbackEnabled
    }

    /**
     * The any-folder without-unread tool bar, the same object getFolderMassOperations returns.
     */
    override fun getThreadMassOperationToolBar(): Configuration.MassOperationToolBarConfiguration {
        return massOperationToolBarConfig2
    }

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
     * The app help URL from the configuration.
     */
    override fun getHelpUrl(): String {
        return appHelpUrl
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
     * No configuration value feeds feedbackUrl, so this answers an empty string.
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

    override fun getCovidUrl(): String? {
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

    /**
     * Answers darkThemeEnabled, which holds the any-folder mass operations enabled flag.
     */
    override fun isDarkThemeEnabled(): Boolean {
        return darkThemeEnabled
    }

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
     * Returns the HashSet built from the message body size restrictions.
     */
    override fun getStringSet(): Set<String> {
        return messageBodySizeRestrictions
    }

    override fun getOmicronPromos(): List<Configuration.OmicronPromo> {
        return omicronPromoConfigs
    }

    override fun isVoiceInputEnabled(): Boolean {
        return voiceInputEnabled
    }

    override fun isNewActionsEnabled(): Boolean {
        return newActionsEnabled
    }

    fun getAllowedDomains(): List<String> {
        return allowedDomains
    }

    override fun isCalendarEnabled(): Boolean {
        return calendarEnabled
    }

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

    override fun isOmicronEnabled(): Boolean {
        return omicronEnabled
    }

    override fun getSoundKeys(): Set<Configuration.SoundKey> {
        return soundKeys
    }

    override fun isLicenseCheckEnabled(): Boolean {
        return licenseCheckEnabled
    }

    override fun getDrawerScrollAngle(): Int {
        return drawerScrollAngle
    }

    override fun isFullscreenPromoEnabled(): Boolean {
        return fullscreenPromoEnabled
    }

    override fun getDtoConfiguration(): DTOConfiguration {
        return dtoConfiguration
    }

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

    fun getBlockedDomains(): List<String> {
        return blockedDomains
    }

    override fun getAmpConfig(): Configuration.AmpConfig {
        return ampConfig
    }

    override fun getEsiaConfig(): Configuration.EsiaConfig {
        return esiaConfig
    }

    override fun getAdsRefreshPeriod(): Long {
        return adsRefreshPeriod
    }

    override fun isPaymentPlatesEnabled(): Boolean {
        return paymentPlatesEnabled
    }

    override fun isAccountLockEnabled(): Boolean {
        return accountLockEnabled
    }

    override fun getSyncInterval(): Long {
        return syncInterval
    }

    override fun isMarusiaEnabled(): Boolean {
        return marusiaEnabled
    }

    /**
     * The advertising domains (logged as adDomains). An empty list means none are listed.
     */
    override fun getWidgetsList(): List<String> {
        return advertisingUrls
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

    fun getAccountAvatarUrl(): String? {
        return accountAvatarUrl
    }

    override fun isCodeAuthEnabled(): Boolean {
        return isCodeAuthEnabled
    }

    override fun isMultiAccountEnabled(): Boolean = isMultiAccountEnabled

    override fun isLocationIndependentServicesEnabled(): Boolean = isEmailServicesLocaleIndependent

    override fun getAndroidOsSystemFeatureConfig(): Configuration.AndroidOsSystemFeatureConfig {
        return androidOsSystemFeatureConfig
    }

    override fun getMailsListAttachPreviewsConfig(): Configuration.MailsListAttachPreviewsConfig {
        return mailsListAttachPreviewsConfig
    }

    override fun isAuthSdkEnabled(): Boolean {
        return authSdkEnabled
    }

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

    override fun getAppendingQueryParamsRules(): List<Configuration.AppendingQueryParamsRule> {
        return appendingQueryParamsRules
    }

    override fun getUsersLastSeen(): Configuration.UsersLastSeenConfig {
        return usersLastSeen
    }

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
        return isUnsubscribeEnabled
    }

    fun isCheckFacebookInstalled(): Boolean {
        return checkFacebookInstalled
    }

    override fun isNewAuthEnabled(): Boolean {
        return newAuthEnabled
    }

    override fun getFullscreenMenuItemPromos(): List<Configuration.FullscreenMenuItemPromo> {
        return fullscreenMenuItemPromos
    }

    override fun isClickerEnabled(): Boolean {
        return clickerEnabled
    }

    override fun getAnalyticsEndpoint(): String {
        return analyticsEndpoint
    }

    override fun getDrawableResEntries(): Collection<DrawableResEntry> {
        return drawableResEntries
    }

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

    override fun getOkTracerConfig(): Configuration.OkTracerConfig {
        return okTracerConfig
    }

    fun isRecordingOption(): Boolean {
        return recordingOption
    }

    private var archiveMessageEnabled: Boolean = false

    private var trustedUrls: Map<String, Pattern> = emptyMap()

    private var authWebViewOnly: Boolean = false

    private var customTabsUrls: List<String> = emptyList()

    private var loginUrlSuffix: String = ""

    private var payFromLetterEnabled: Boolean = false

    private var offlineModeEnabled: Boolean = false

    private var smartRepliesEnabled: Boolean = false

    private var whatsNewDialogEnabled: Boolean = false

    private var tabletLayoutEnabled: Boolean = false

    private var undoSendEnabled: Boolean = false

    private var transactionSearchQuery: String? = null

    private var signature: String = ""

    private var secondsLeftInMinute: Int = 0

    private val videoLandingEnabled: Boolean = false

    private var soundingExpired: Boolean = false

    private var syncInterval: Long = 0L

    private var fileSharingEnabled: Boolean = false

    private var emojiEnabled: Boolean = false

    private var pinLockEnabled: Boolean = false

    private var shortcutsEnabled: Boolean = false

    private var contactCardsEnabled: Boolean = false

    private val signInSuggestHosts: List<String> = emptyList()

    private var recentCategories: List<MailItemTransactionCategory> = emptyList()

    private val tabsEnabled: Boolean = false

    private val onAirEnabled: Boolean = false

    private val smsAutofillEnabled: Boolean = false

    private val recentTransactionsEnabled: Boolean = false

    private val galleryEnabled: Boolean = false

    private val previewEnabled: Boolean = false

    private val searchSuggestEnabled: Boolean = false

    /**
     * The only method that changes a field after construction. It stores the time as given,
     * without checks, and getLastUpdateTime and equals read it.
     */
    fun setLastSyncTime(time: Long) {
        lastUpdateTime = time
    }

    override fun getPermittedCookies(): List<Configuration.PermittedCookie> {
        return cookiesSection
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
     * A Kotlin property whose JVM getter is named isSyncEnabled(); the private function of that
     * name further down carries a JvmName so the two do not clash.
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
     * Its JVM getter is isPrefetchEnabled(), which is why the private function of that name
     * further down is renamed with JvmName.
     */
    val isPrefetchEnabled: Boolean
        get() = prefetchEnabled

    override fun isAdsEnabled(): Boolean {
        return isAdsEnabled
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
     * Its JVM getter is isCleanupEnabled(), which is why the private function of that name further
     * down is renamed with JvmName.
     */
    val isCleanupEnabled: Boolean
        get() = cleanupEnabled

    override fun getCreateEventFromEmail(): Configuration.CreateEventFromEmailConfig {
        return createEventFromEmailConfig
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

    val isSoundingExpired: Boolean
        get() = soundingExpired

    override fun isBiometricEnabled(): Boolean {
        return biometricEnabled
    }

    override fun getLeelooDesign(): Configuration.LeelooDesign {
        return leelooDesign
    }

    override fun getOpenInWebView(): Configuration.OpenInWebViewConfig {
        return openInWebViewConfig
    }

    override fun isPromoBannerEnabled(): Boolean {
        return promoBannerEnabled
    }

    override fun getFastReplyConfig(): FastReplyConfig {
        return fastReplyConfig
    }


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

    override fun getContactsExportConfig(): Configuration.ContactsExportConfig {
        return contactsExport
    }

    /**
     * Answers the account types from the auth flow's account-manager section.
     */
    override fun getAccountManagerTypesForSignInSuggests(): List<String> {
        return accountTypes
    }

    /**
     * Answers trustedDomains, the same list getSuggestedDomains returns.
     */
    override fun getDomainsForSignInSuggests(): List<String> {
        return trustedDomains
    }

    /**
     * Answers trustedUrlPatterns, not the trustedUrls field.
     */
    override fun getTrustedUrls(): Map<String, Pattern> {
        return trustedUrlPatterns
    }

    override fun getUserAgent(): String {
        return userAgent
    }

    override fun isForcedLogoutEnabled(): Boolean {
        return forcedLogoutEnabled
    }

    override fun getEmptyState(): Configuration.EmptyStateConfig {
        return emptyStateConfig
    }

    override fun isInviteFriendsEnabled(): Boolean {
        return inviteFriendsEnabled
    }

    override fun getPromoHighlight(): Configuration.PromoHighlightInfo {
        return promoHighlightInfo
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
        return calendarTodoConfig
    }

    override fun isPinLockEnabled(): Boolean {
        return pinLockEnabled
    }

    override fun isAccountManagerEnabled(): Boolean {
        return accountManagerEnabled
    }

    override fun isInternetRuRegistrationEnabled(): Boolean {
        return isInternetruRegistrationEnabled
    }

    override fun isInternetRuSecurityEnabled(): Boolean {
        return isInternetruSecurityEnabled
    }

    override fun isSmartLockEnabled(): Boolean {
        return isSmartLockEnabled
    }

    override fun getPayFromLetterPlates(): List<PayFromLetterPlate> {
        return payFromLetterPlates
    }

    override fun getPushPromo(): Configuration.PushPromoConfig {
        return pushPromoConfig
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
        return pulseConfig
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
        return ad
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

    override fun getNotificationChannelId(): String? {
        return notificationChannelId
    }

    override fun getKasperskyConfig(): Configuration.KasperskyConfig {
        return kaspersky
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

    override fun getImapRedirectUrl(): String = imapRedirect

    override fun isMiniMailVisible(): Boolean = isMiniMail

    override fun getRestoreAuthFlow(): Configuration.RestoreAuthFlowConfig {
        return restoreAuthFlowConfig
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
        return techStatConfig
    }

    override fun getBonusOffline(): Configuration.BonusOfflineSettings {
        return bonusOfflineSettings
    }

    override fun isFontScalingEnabled(): Boolean {
        return fontScalingEnabled
    }

    override fun getDistributors(): List<Distributor> {
        return distributors
    }

    /**
     * The local push period in seconds, from toPeriodSeconds.
     */
    override fun getLocalPushesPollingInterval(): Int = localNotificationsMaxPeriod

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
        return webConfig
    }

    /**
     * Metathread folder ids, the same list getMetaThreadFolderIds returns.
     */
    override fun getPinnedFolderIds(): List<Long> {
        return accountIds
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

    /**
     * Returns the existing-logins OAuth suppression pattern, the same object as
     * getOAuthSuppressPattern and getExistingAccountPattern.
     */
    override fun getEmailPattern(): Pattern {
        return oAuthSuppressPattern
    }

    override fun getOAuthSuppressPattern(): Pattern {
        return oAuthSuppressPattern
    }

    /**
     * Answers glideCacheSizeKb.
     */
    override fun getImageCacheSize(): Int {
        return glideCacheSizeKb
    }

    /**
     * Asks the config section on every call instead of a field.
     */
    override fun isAppMetricsTrackerEnabled(): Boolean {
        return dtoConfig.isAppMetricsTrackerEnabled()
    }

    override fun isGlideAsyncInitEnabled(): Boolean {
        return isGlideAsyncInitEnabled
    }

    override fun isPayFromLetterEnabled(): Boolean {
        return payFromLetterEnabled
    }

    override fun getMetaThreadsPromo(): Configuration.MetaThreadsPromoConfig {
        return metaThreadsPromoConfig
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
        return promoShowDelay
    }

    override fun isBulkActionsEnabled(): Boolean {
        return bulkActionsEnabled
    }

    override fun getExtraPayFromLetterPlates(): List<PayFromLetterPlate> {
        return payFromLetterPlatesAlt
    }

    override fun isTabletModeEnabled(): Boolean {
        return tabletModeEnabled
    }

    override fun isQuickSnoozeEnabled(): Boolean {
        return quickSnoozeEnabled
    }

    /**
     * Answers the search categories, the second list built by DTOCategoriesMapper.
     */
    override fun getCategoryGroups(): List<MailItemTransactionCategory> {
        return categoriesForSearch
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

    /**
     * Returns the taxi v2 plate list held in securityPatch.
     */
    override fun getTaxiPlates(): List<Configuration.TaxiPlateConfig> {
        return securityPatch
    }

    override fun isDailyDigestEnabled(): Boolean {
        return isDailyDigestEnabled
    }

    override fun getSchedule(): Configuration.Schedule {
        return schedule
    }

    override fun getCategoryFeedback(): Configuration.CategoryFeedbackConfig {
        return categoryFeedback
    }

    override fun getManufacturerItems(): List<Configuration.ManufacturerItem> {
        return manufacturerItems
    }

    override fun isAutoLoginEnabled(): Boolean {
        return autoLoginEnabled
    }

    override fun getRedesignPaymentPlates(): Configuration.RedesignPaymentPlatesConfig {
        return redesignPaymentPlatesConfig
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

    override fun getSecondaryMassOperationToolBar(): Configuration.MassOperationToolBarConfiguration {
        return massOperationToolBarConfigSearchWithoutUnread
    }

    override fun getBandwidthConstants(): BandwidthConstants {
        return bandwidthConstants
    }

    /**
     * Answers minSupportedSbrowserVersion.
     */
    override fun getDefaultSignature(): String {
        return minSupportedSbrowserVersion
    }

    /**
     * Answers the pattern built from the security settings domains.
     */
    override fun getPhoneNumberPattern(): Pattern {
        return securitySettingsDomainsPattern
    }

    override fun getTrustedMail(): Configuration.TrustedMailConfig {
        return trustedMailConfig
    }

    override fun getEmailToMyselfSuggestions(): Configuration.EmailToMyselfSuggestionsConfig {
        return emailToMyselfSuggestionsConfig
    }

    override fun getRuStoreSdk(): Configuration.RuStoreSdkConfig {
        return ruStoreSdk
    }

    /**
     * Answers addAccountPopUpConfig, built from the sign-out section.
     */
    override fun getSignOutSection(): Configuration.SignOutSectionConfig {
        return addAccountPopUpConfig
    }

    override fun getNpcPromo(): Configuration.NpcPromoConfig {
        return npcPromo
    }

    // Read below under these names; the configuration does not carry them, so they keep their defaults
    // unless DTOConfiguration has a value under the same name.
    private var accountAvatarUrl: String? = null
    private var accountIdentity: String = ""
    private var accountLockEnabled: Boolean = false
    /**
     * Read as a plain string from the config section; toString prints it as allowedAdsManagement.
     */
    private var allowedAdsManagement: String = dtoConfig.getAllowedAdsManagement()
    private var allowedDomains: List<String> = emptyList()
    private var analyticsEnabled: Boolean = false
    private var appSizeTrackingEnabled: Boolean = false
    private var authFlowEnabled: Boolean = false
    private var authSdkEnabled: Boolean = false
    private var authenticationSocialVkRegistrationByDefaultCanBeSkipped: String = ""
    private var blockedDomains: List<String> = emptyList()
    private var bulkSelectionEnabled: Boolean = false
    private var calendarEnabled: Boolean = false
    private var contactsExportConfig: String = ""
    private var copyrightYear: String = ""
    private var deeplinkRepliesEnabled: Boolean = false
    private var draftsAutosaveEnabled: Boolean = false
    private var emailToMySelfSuggestionsConfig: String = ""
    private var enabledSounds: String = ""
    private var esiaEnabled: Boolean = false
    private var fontScalingEnabled: Boolean = false
    private var forceMultiAccountEnabled: Boolean = false
    private var fullscreenPromoEnabled: Boolean = false
    private var importContactsEnabled: Boolean = false
    private var isAdBannerReloadEnabled: Boolean = dtoConfig.isAdBannerReloadEnabled()
    private var isAiAssistantEnabled: Boolean = false
    private var isAnalyticSendingAckAndOpenEnabled: Boolean = dtoConfig.isAnalyticOfSendingOpenAndAckEnabled()
    private var isAttachmentPreviewEnabled: Boolean = false
    private var isAuthTypeChangePreferenceEnabled: Boolean = dtoConfig.isAuthTypePreferenceEnabled()
    private var isBarcodeScanEnabled: Boolean = false
    private var isCalendarSyncEnabled: Boolean = false
    private var isCallsPromoInContactsEnabled: Boolean = dtoConfig.isCallsPromoInContactsEnabled()
    private var isCrashlyticsEnabled: Boolean = dtoConfig.isCrashlyticsEnabled()
    private var isDeeplinkSmartRepliesEnabled: Boolean = dtoConfig.isDeeplinkSmartReplyEnabled()
    private var isDividersInMailsListEnabled: Boolean = dtoConfig.isEnableMailListDividers()
    /**
     * isLocationIndependentServicesEnabled answers this auth flow flag.
     */
    private var isEmailServicesLocaleIndependent: Boolean =
        dtoConfig.getAuthFlow().isEmailServicesLocaleIndependentEnabled()
    private var isEmailWhiteSpaceProhibitionEnabled: Boolean = dtoConfig.isEmailWhiteSpaceProhibitionEnabled()
    private var isHmsMessageServicesEnabled: Boolean = dtoConfig.isHmsMessageServicesEnabled()
    private var isLegacyLoginEnabled: Boolean = false
    private var isLightModeEnabled: Boolean = false
    private var isMapPlateEnabled: Boolean = dtoConfig.isMapPlateEnabled()
    private var isMetaThreadDomainsSubjectEnabled: Boolean = false
    private var isMetaThreadsActionsUndoEnabled: Boolean = false
    private var isMigrateToPostParam11954Enabled: Boolean = false
    private var isMovePushSupported: Boolean = false
    private var isNewMetaThreadsSettingsEnabled: Boolean = false
    private var isNotificationFilterEnabled: Boolean = dtoConfig.isNotificationFilterEnabled()

    override fun isNotificationFilterEnabled(): Boolean = isNotificationFilterEnabled

    // Muted senders and folders are applied on the device whenever the notification filter is on.
    override fun isLocalNotificationFiltersEnabled(): Boolean = isNotificationFilterEnabled
    private var isNotificationPromoEnabled: Boolean = false
    /**
     * isOAuthEnabled() answers this field. oAuthSettingsVersion on the next line comes from the
     * same auth flow section, and getOAuthSettingsVersion answers it.
     */
    private var isOAuthEnabled: Boolean = dtoConfig.getAuthFlow().isOauthEnabled()
    private var oAuthSettingsVersion: Long = dtoConfig.getAuthFlow().getOauthSettingsVersion()
    private var isOfflineEnabled: Boolean = false
    // toString prints it as isSelectFromOtherAppButtonEnabled: the file picker's "from another app" row
    private var isPhotoBackupEnabled: Boolean = dtoConfig.isSelectFromOtherAppButtonInFilePickerEnabled()

    override fun isAttachFromOtherAppsEnabled(): Boolean = isPhotoBackupEnabled

    private var isPlatesEnabled: Boolean = false
    private var isPrimaryEnabled: Boolean = false
    private var isReferenceTablePreferred: Boolean = false
    /**
     * isRelevantIconEnabled answers this field.
     */
    private var isRelevantFlagEnabled: Boolean = dtoConfig.isEnableRelevantFlagOnLetter()
    private var isRequestDurationAnalyticsEnabled: Boolean = dtoConfig.isRequestDurationAnalyticsEnabled()
    /**
     * isSslCertificatesInstallEnabled answers this field.
     */
    private var isSSLCertificatesInstallationEnabled: Boolean = dtoConfig.isSslCertificatesInstallationEnabled()
    private var isSanitizeHtmlContentEnabled: Boolean = false
    private var isSaveAnalyticOpenUrlInLocalDataBaseEnabled: Boolean = false
    private var isSyncEnabledFlag: Boolean = false
    // the mail view asks it as isFolderSortingEnabled: its menu's "translate" item
    private var isTranslateLetterEnabled: Boolean = dtoConfig.isEnableTranslateLetter()

    override fun isFolderSortingEnabled(): Boolean = isTranslateLetterEnabled

    private var isUseSystemUserAgentHelpersUpdate: Boolean = false
    /**
     * isJsCalculatedHeightEnabled answers this field, and toString prints it.
     */
    private var isUsingJsCalculatedHeight: Boolean = dtoConfig.isUsingJsCalculatedHeight()
    private var isWebViewMixedSourcesEnabled: Boolean = false
    /**
     * isDarkThemeWebViewInitEnabled answers this field.
     */
    private var isWebviewHotfixEnabled: Boolean = dtoConfig.isDarkThemeWebviewHotfixEnabled()
    private var jsonRepresentation: String = ""
    private var lastSeenEnabled: Boolean = false
    private var lastSeenTimestamp: Long = 0L
    private var licenseCheckEnabled: Boolean = false
    private var loginSuggestedDomains: List<String> = emptyList()
    private var marusiaEnabled: Boolean = false
    private var massOperationToolBarConfiguration: String = ""
    private var menuPromoEnabled: Boolean = false
    private var newActionsEnabled: Boolean = false
    private var newAuthEnabled: Boolean = false
    /**
     * The raw expression string. newLoginsSuppressPattern compiles it further down, so that
     * property has to stay declared after this one.
     */
    private var newLoginSuppressedOauth: String = dtoConfig.getAuthFlow().getNewLoginsSuppressOauth()
    private var notificationGroupingEnabled: Boolean = false
    /**
     * getPingInterval answers this field.
     */
    private var okHttpPingInterval: Long = dtoConfig.getOkHttpPingInterval()
    private var okTracerEnabled: Boolean = false
    private var omicronEnabled: Boolean = false
    private var optionalFooter: String = ""
    private var optionalToken: String = ""
    private var payFromLetterAlternatives: String = ""
    private var paymentPlatesEnabled: Boolean = false
    private var phishingCheckEnabled: Boolean = false
    private var photoEditorEnabled: Boolean = false
    private var portalEnabled: Boolean = false
    private var recentTransactionSearchEnabled: Boolean = false
    private var recordingOption: Boolean = false
    private var reminderConfiguration: String = ""
    private var search: String = ""
    private var searchMassOpConfigWithUnread: String = ""
    private var sendToMyselfEnabled: Boolean = false
    private var serverQuotationThreshold: String = ""
    private var settingsTimeLong: Long = 0L
    private var shouldShowCalendarThumbnailInHtml: Boolean = false
    private var shouldShowCloudQuota: Boolean = false
    private var shouldShowDefinitelySpam: Boolean = false
    private var shouldUseJsonLd: Boolean = false
    private var signInWithAppleEnabled: Boolean = false
    private var smartAuthEnabled: Boolean = false
    private var soundEnabled: Boolean = false
    private var soundsEnabled: Boolean = false
    private var threadCount: Int = 0
    private var timeSpentTrackingEnabled: Boolean = false
    private var timeStamp: Long = 0L
    /**
     * A plain string from the DTO that only toString prints; getToMyselfMetaThread returns the
     * mapped object instead.
     */
    private var toMyselfMetaThreadConfig: String = dtoConfig.getToMyselfMetaThreadConfig()
    private var trustedSenders: List<String> = emptyList()
    private var useMessageStyleNotification: Boolean = false
    private var useNewEulaStrings: Boolean = dtoConfig.isUseNewEulaStrings()
    private var usersLastSeenConfig: String = ""
    private var vk: String = ""
    private var voiceSearchEnabled: Boolean = false
    private var wearAppEnabled: Boolean = false

    // Accessors that equals, hashCode, toString and the getters call under these names.
    private fun getAccountDescription(): String = accountDescription
    private fun getAccountDomain(): String = accountDomain
    private fun getAccountIdentity(): String = accountIdentity
    private fun getAccountIds(): List<Long> = accountIds
    private fun getAd() = ad
    private fun getAppHelpUrl(): String = appHelpUrl
    /**
     * Answers defaultDkimMoreUrl.
     */
    private fun getAppVersionName(): String = defaultDkimMoreUrl
    /**
     * Builds a new AttachmentsConfig on every call from cloudConfig's two flags, so it follows
     * cloudConfig rather than storing anything.
     */
    override fun getAttachmentsConfig(): Configuration.AttachmentsConfig =
        Configuration.AttachmentsConfig(cloudConfig.isOpeningPdfInCloudEnabled, cloudConfig.isSaveFolderChooserEnabled)
    override fun getBehaviorName(): String = behaviorName
    private fun getCacheLifetime(): Long = cacheLifetime
    override fun getCalendarTodoConfig(): Configuration.CalendarTodoConfig = calendarTodoConfig
    /**
     * Accessors that return a literal, like this one, always agree in equals and add a fixed term
     * to hashCode; an empty string hashes to 0.
     */
    private fun getCategoriesConfig(): String = ""
    private fun getDeepLinkUrl(): String? = deepLinkUrl
    /**
     * Answers codeAuthUrl.
     */
    private fun getDefaultLinkText(): String = codeAuthUrl
    private fun getDefaultQuery(): String = defaultQuery
    private fun getDefaultQuery2(): String = ""
    private fun getDeviceName(): String = deviceName
    private fun getDrawerConfig(): String = ""
    private fun getEmptyStateConfig() = emptyStateConfig
    private fun getEventTimeLong(): Long = 0L
    private fun getFilterConfig(): String = ""
    private fun getFolderConfig(): String = ""
    private fun getFolderSettings(): String = ""
    private fun getGalleryConfig(): String = ""
    private fun getLastSeenMillis(): Long = lastSeenMillis
    private fun getLastSeenTimestamp(): Long = lastSeenTimestamp
    private fun getLinkPattern(): String = ""
    private fun getListLimit(): Int = listLimit
    private fun getLoggingConfig(): String = ""
    private fun getLoginConfig(): String = ""
    private fun getMassOperationToolBarConfiguration(): String = massOperationToolBarConfiguration
    private fun getMaxItems(): Int = maxItems
    private fun getMenuConfig(): String = ""
    private fun getNotificationsConfig(): String = ""
    private fun getOnboardingConfig(): String = ""
    private fun getOptionalBody(): String = ""
    private fun getOptionalFooter(): String = optionalFooter
    private fun getOptionalHeader(): String = ""
    private fun getOptionalToken(): String = optionalToken
    private fun getPayFromLetterAlternatives(): String = payFromLetterAlternatives
    private fun getPhishingDomainList(): List<String> = phishingDomainList
    /**
     * phonePattern is lateinit and never assigned in this class, so this always returns the
     * interface's default.
     */
    override fun getPhonePattern(): Pattern = if (::phonePattern.isInitialized) phonePattern else super.getPhonePattern()
    private fun getPrefetchLimit(): Int = 0
    private fun getPrimaryOffset(): Int = primaryOffset
    private fun getReaderConfig(): String = ""
    private fun getRefreshInterval(): Long = 0L
    /**
     * Goes through getReminderConfig, so both names give reminderConfig.
     */
    override fun getReminderConfiguration(): Configuration.ReminderConfiguration = getReminderConfig()
    private fun getRetryCount2(): String = ""
    private fun getSearch(): String = search
    private fun getSearchHistory(): List<String> = searchHistory
    private fun getSearchPlaceholder(): String = ""
    private fun getSearchSuggestConfig(): String = ""
    private fun getSecondaryList(): List<String> = domainsForVirgilioApi
    private fun getSettingsTimeLong(): Long = settingsTimeLong
    private fun getShareConfig(): String = ""
    private fun getShortcutIds(): List<String> = shortcutIds
    private fun getSignatureConfig(): String = ""
    private fun getSmartSortConfig(): String = ""
    private fun getSoundKeySet(): String = ""
    private fun getSpamConfig(): String = ""
    private fun getStringList(): List<String> = emptyList()
    private fun getSubscriptionsConfig(): String = ""
    private fun getSyncRetryLimit(): Int = 0
    private fun getTabsConfig(): String = ""
    private fun getThreadCount(): Int = threadCount
    /**
     * Delegates straight to the interface's default.
     */
    override fun getThreadsConfig(): Configuration.EnabledConfig = super.getThreadsConfig()
    private fun getTimeStamp(): Long = timeStamp
    private fun getUsersLastSeenConfig(): String = usersLastSeenConfig
    private fun getVKIDBindEmailPromoConfig(): String = ""
    private fun getVk(): String = vk
    private fun getWidgetConfig(): String = ""
    private fun getWidgetsTitles(): List<String> = domainsForLiberoApi
    private fun isAccountManagerEnabledFallback(): Boolean = accountManagerEnabledFallback
    private fun isAddressBookEnabled(): Boolean = false
    private fun isAdsPreloadEnabled(): Boolean = false
    private fun isAiAssistantEnabled(): Boolean = aiAssistantEnabled
    private fun isAllowRegistrationsWithoutPhone(): Boolean = allowRegistrationsWithoutPhone
    private fun isArchiveEnabled(): Boolean = archiveEnabled
    private fun isAttachmentPreviewEnabled(): Boolean = isAttachmentPreviewEnabled
    private fun isAttachmentsCloudEnabled(): Boolean = false
    private fun isAutoArchiveEnabled(): Boolean = autoArchiveEnabled
    private fun isAutoDownloadEnabled(): Boolean = false
    private fun isAvatarsEnabled(): Boolean = avatarsEnabled
    private fun isBackendQuoteEnabled(): Boolean = backendQuoteEnabled
    private fun isBackgroundSyncEnabled(): Boolean = false
    private fun isBackupEnabled(): Boolean = false
    private fun isBarcodeScanEnabled(): Boolean = barcodeScanEnabled
    private fun isCalendarSyncEnabled(): Boolean = calendarSyncEnabled
    /**
     * JvmName renames this function on the JVM, because the isCleanupEnabled property already
     * compiles to a getter isCleanupEnabled() with the same signature. Inside Kotlin, a call with
     * parentheses still reaches this function.
     */
    @JvmName("isCleanupEnabledValue") private fun isCleanupEnabled(): Boolean = cleanupEnabled
    private fun isContactsOrmEnabled(): Boolean = false
    private fun isContactsRequestAgreementUsed(): Boolean = false
    private fun isContactsSuggestEnabled(): Boolean = false
    private fun isContactsSyncEnabled(): Boolean = contactsSyncEnabled
    private fun isDeeplinkEnabled(): Boolean = deeplinkEnabled
    private fun isDeleteConfirmationEnabled(): Boolean = false
    private fun isDigestPlatesEnabled(): Boolean = false
    private fun isDkimWarningEnabled(): Boolean = false
    private fun isDomainCheckEnabled(): Boolean = false
    private fun isDomainVerificationEnabled(): Boolean = false
    private fun isDownloadManagerEnabled(): Boolean = false
    private fun isDraftAutosaveEnabled(): Boolean = false
    private fun isDraftsSyncEnabled(): Boolean = draftsSyncEnabled
    private fun isEmailConfirmationEnabled(): Boolean = false
    private fun isEmojiEnabled(): Boolean = emojiEnabled
    private fun isExpandedHeaderEnabled(): Boolean = false
    private fun isExtendedSearchEnabled(): Boolean = extendedSearchEnabled
    private fun isFavoritesEnabled(): Boolean = false
    private fun isFeedbackEnabled(): Boolean = false
    private fun isFilePreviewEnabled(): Boolean = false
    private fun isFilterRulesEnabled(): Boolean = false
    private fun isFlagsEnabled(): Boolean = false
    private fun isFoldersSyncEnabled(): Boolean = false
    private fun isForwardAsAttachmentEnabled(): Boolean = forwardAsAttachmentEnabled
    private fun isFullscreenPhotoEnabled(): Boolean = false
    private fun isGalleryPickerEnabled(): Boolean = false
    private fun isGibddPlateSkinEnabled(): Boolean = false
    private fun isGibddPlatesEnabled(): Boolean = false
    private fun isGifsEnabled(): Boolean = false
    private fun isGroupedNotificationsEnabled(): Boolean = groupedNotificationsEnabled
    private fun isGroupingEnabled(): Boolean = false
    private fun isHeaderActionsEnabled(): Boolean = false
    private fun isHtmlComposeEnabled(): Boolean = false
    private fun isImageCompressionEnabled(): Boolean = false
    private fun isInAppReviewEnabled(): Boolean = false
    private fun isInAppUpdatesEnabled(): Boolean = false
    private fun isInboxFeatureEnabled(): Boolean = inboxFeatureEnabled
    private fun isInternalDarkThemeEnabled(): Boolean = false
    private fun isInvoicePlatesEnabled(): Boolean = false
    private fun isJoinCallsEnabled(): Boolean = false
    private fun isJumpToUnreadEnabled(): Boolean = jumpToUnreadEnabled
    private fun isJunkFilterEnabled(): Boolean = junkFilterEnabled
    private fun isJunkFolderEnabled(): Boolean = false
    private fun isKarmaEnabled(): Boolean = false
    private fun isKeepAliveEnabled(): Boolean = false
    private fun isKeyboardShortcutsEnabled(): Boolean = false
    private fun isKidsModeEnabled(): Boolean = false
    private fun isLargeFontsEnabled(): Boolean = false
    private fun isLegacyLoginEnabled(): Boolean = legacyLoginEnabled
    private fun isLinkPreviewEnabled(): Boolean = false
    private fun isListLimitEnabled(): Boolean = false
    private fun isMailToMyselfEnabled(): Boolean = false
    private fun isMarkAllReadEnabled(): Boolean = false
    private fun isMessageTranslationEnabled(): Boolean = false
    private fun isNewComposeEnabled(): Boolean = false
    private fun isNewsletterFilterEnabled(): Boolean = false
    private fun isNightModeEnabled(): Boolean = false
    private fun isOfflineEnabled(): Boolean = offlineEnabled
    private fun isOfflineQueueEnabled(): Boolean = false
    private fun isOpenInAppEnabled(): Boolean = false
    private fun isOutboxEnabled(): Boolean = outboxEnabled
    private fun isPhotoBackupEnabled(): Boolean = photoBackupEnabled
    private fun isPinnedLettersEnabled(): Boolean = pinnedLettersEnabled
    private fun isPlateImageEnabled(): Boolean = plateImageEnabled
    private fun isPlatesEnabled(): Boolean = isPlatesEnabled
    /**
     * JvmName for the same reason as isCleanupEnabledValue: the isPrefetchEnabled property's
     * getter has this JVM name.
     */
    @JvmName("isPrefetchEnabledValue") private fun isPrefetchEnabled(): Boolean = prefetchEnabled
    private fun isPrimaryEnabled(): Boolean = primaryEnabled
    override fun isPushEnabled(): Boolean = pushEnabled
    private fun isPushGroupingEnabled(): Boolean = pushGroupingEnabled
    private fun isQrLoginEnabled(): Boolean = qrLoginEnabled
    private fun isRateAppEnabled(): Boolean = false
    private fun isReadContactsPermissionNeeded(): Boolean = false
    private fun isReadReceiptsEnabled(): Boolean = readReceiptsEnabled
    private fun isReadingModeEnabled(): Boolean = false
    private fun isRecipientSuggestionsEnabled(): Boolean = recipientSuggestionsEnabled
    private fun isRemindersEnabled(): Boolean = false
    private fun isRestoreAuthEnabled(): Boolean = restoreAuthEnabled
    private fun isRestoreEnabled(): Boolean = false
    private fun isRichTextEnabled(): Boolean = false
    private fun isSearchEnabled(): Boolean = searchEnabled
    private fun isSearchSuggestsEnabled(): Boolean = false
    private fun isSmartSortEnabled(): Boolean = smartSortEnabled
    private fun isSnippetsEnabled(): Boolean = false
    /**
     * JvmName for the same reason: the isSyncEnabled property's getter has this JVM name.
     */
    @JvmName("isSyncEnabledValue") private fun isSyncEnabled(): Boolean = syncEnabled
    private fun isSyncEnabledFlag(): Boolean = isSyncEnabledFlag
    private fun isThreadsEnabled(): Boolean = threadsEnabled
    private fun isTranslateEnabled(): Boolean = translateEnabled
    private fun isUndoSendEnabled(): Boolean = undoSendEnabled
    private fun isVideoPreviewEnabled(): Boolean = false
    private fun isVirtualFoldersEnabled(): Boolean = false
    private fun isWebLoginEnabled(): Boolean = false
    private fun isWebViewPrefetchEnabled(): Boolean = false
    private fun isZeroSuggestEnabled(): Boolean = false

    /** The migrate-to-POST flags in the order MigrateToPostUtils numbers them. */
    private val migrationFlags: List<Boolean>
        get() = listOf(
            isMigrateToPostParamsANDMAIL11954,
            isMigrateToPostParamsANDMAIL11981,
            isMigrateToPostParamsANDMAIL12127,
            isMigrateToPostParamsANDMAIL12130,
            isMigrateToPostParamsANDMAIL12146,
            isMigrateToPostParamsANDMAIL12147,
            isMigrateToPostParamsANDMAIL12148,
            isMigrateToPostParamsANDMAIL12150,
            isMigrateToPostParamsANDMAIL12152,
            isMigrateToPostParamsANDMAIL12153,
            isMigrateToPostParamsANDMAIL12154,
            isMigrateToPostParamsANDMAIL12155,
            isMigrateToPostParamsANDMAIL12156,
            isMigrateToPostParamsANDMAIL12158,
            isMigrateToPostParamsANDMAIL12159,
            isMigrateToPostParamsANDMAIL12161,
            isMigrateToPostParamsANDMAIL12162,
            isMigrateToPostParamsANDMAIL12163,
            isMigrateToPostParamsANDMAIL12165,
            isMigrateToPostParamsANDMAIL12166,
            isMigrateToPostParamsANDMAIL12167,
            isMigrateToPostParamsANDMAIL12168,
            isMigrateToPostParamsANDMAIL12170,
            isMigrateToPostParamsANDMAIL12172,
            isMigrateToPostParamsANDMAIL12169,
            isMigrateToPostParamsANDMAIL12142,
            isMigrateToPostParamsANDMAIL12132,
            isMigrateToPostParamsANDMAIL12176,
            isMigrateToPostParamsANDMAIL12144,
            isMigrateToPostParamsANDMAIL12143,
            isMigrateToPostParamsANDMAIL12181,
            isMigrateToPostParamsANDMAIL12171,
            isMigrateToPostParamsANDMAIL12131
        )

    /**
     * Answers isSubmitFormEnabled, read from the config section.
     */
    override fun isSubmitFormEnabled(): Boolean = isSubmitFormEnabled

    override fun getPingInterval(): Long = okHttpPingInterval

    /**
     * Answers _isMetaThreadsEnabled, which nothing assigns, so the result is false.
     */
    override fun isMetaThreadsEnabled(): Boolean = _isMetaThreadsEnabled

    override fun isRequestDurationAnalyticsEnabled(): Boolean = isRequestDurationAnalyticsEnabled

    override fun isSslCertificatesInstallEnabled(): Boolean = isSSLCertificatesInstallationEnabled

    override fun isOAuthEnabled(): Boolean = isOAuthEnabled

    override fun getOAuthSettingsVersion(): Long = oAuthSettingsVersion

    override fun isSafetyVerificationEnabled(): Boolean = isSafetyVerificationEnabled

    override fun isRemoveAfterSpamEnabled(): Boolean = isRemoveAfterSpamEnabled

    override fun isAuthTypeChangeEnabled(): Boolean = isAuthTypeChangePreferenceEnabled

    override fun isRemoveAfterSpamGrantedByDefault(): Boolean = isRemoveAfterSpamGrantedByDefault

    override fun isRemoveAfterSpamNewslettersOnly(): Boolean = isRemoveAfterSpamNewslettersOnly

    override fun getPrefetchAttachmentsSizeMb(): Int = prefetchAttachmentsLimitSizeMb

    override fun isNotificationRouterEnabled(): Boolean = isRouterNotificationEnabled

    override fun isLastExitReasonReportEnabled(): Boolean = isEnableReportLastExitReasonId

    override fun isMoneyTransferEnabled(): Boolean = isMoneyTransferEnabled

    override fun isPerformanceMonitoringEnabled(): Boolean = isFirebasePerformanceEnabled

    override fun isMixedContentAllowed(): Boolean = isWebviewMixedSourcesEnabled

    override fun isSmartReplyEnabled(): Boolean = isSmartReplyEnabled

    override fun isJsCalculatedHeightEnabled(): Boolean = isUsingJsCalculatedHeight

    override fun isRadarEnabled(): Boolean = isRadarsEnabled

    override fun isMetaThreadNewMailsCounterEnabled(): Boolean = isShowNewCounter

    override fun isCommonMailListEnabled(): Boolean = isUseCommonMailList

    override fun isCrashlyticsUsed(): Boolean = isCrashlyticsEnabled

    /**
     * Numbers count from 1 in migrationFlags order: 1 gives the 11954 flag, 25 gives 12169 and 33
     * gives 12131. An index of 0, a negative one or anything above 33 falls to getOrElse and
     * answers false. The flag list is rebuilt on each call.
     */
    override fun isMigrationFlagEnabled(number: Int): Boolean = migrationFlags.getOrElse(number - 1) { false }

    // ---- config slice: values the mappers above already computed ----
    override fun getSelectedFolderMassOperations(): Configuration.MassOperationToolBarConfiguration = massOperationToolBarConfig

    override fun getFolderMassOperations(): Configuration.MassOperationToolBarConfiguration = massOperationToolBarConfig2

    override fun getSelectedSearchMassOperations(): Configuration.MassOperationToolBarConfiguration = massOperationToolBar

    override fun getSearchMassOperations(): Configuration.MassOperationToolBarConfiguration = massOperationToolBarConfigSearchWithoutUnread

    override fun getOpenInWebViewConfig(): Configuration.OpenInWebViewConfig = openInWebViewConfig

    override fun getRestoreAuthFlowConfig(): Configuration.RestoreAuthFlowConfig = restoreAuthFlowConfig

    override fun getCopyrightYear(): String = dtoConfig.getCopyrightYear().let { if (it > 0) it.toString() else "" }

    /**
     * Inverts the web view config's disable-service-worker flag, so the result is enabled when
     * that flag is false; a new EnabledConfig is built per call.
     */
    override fun getServiceWorkerConfig(): Configuration.EnabledConfig =
        Configuration.EnabledConfig(!getWebViewConfig().isDisableServiceWorker)
    // ---- end of config slice ----

    // ---- getters the screens read under other names, answered from the fields and keys that hold them ----
    private val newLoginsSuppressPattern: Pattern = Pattern.compile(newLoginSuppressedOauth)
    /**
     * getOnlineBonusUrl returns it.
     */
    private val onlineBonusUrl: String = dtoConfig.getOnlineBonusUrl()
    /**
     * getRegistrationAgreementUrl returns this EULA URL.
     */
    private val agreementUrl: String = dtoConfig.getEulaUrl()
    /**
     * Copied into a HashSet, so duplicates collapse; getAssertionTags returns it.
     */
    private val enabledAssertions: Set<String> = HashSet(dtoConfig.getEnabledAssertions())
    /**
     * isAppCenterEnabled and isAppCenterUsed both answer this field.
     */
    private val isAppCenterEnabled: Boolean = dtoConfig.isAppCenterEnabled()
    /**
     * isNativeCrashReportingEnabled answers this field.
     */
    private val isAppCenterSendNativeCrashEnabled: Boolean = dtoConfig.isAppCenterSendNativeCrash()
    /**
     * isFolderEligibilityEnabled and isQuickActionArchiveEnabled both answer this field.
     */
    private val isArchiveActionEnabled: Boolean = dtoConfig.isArchiveActionEnabled()

    // existing_logins_suppress_oauth / new_logins_suppress_oauth: a login they match signs in by password
    override fun getExistingAccountPattern(): Pattern = oAuthSuppressPattern

    /**
     * Answers the compiled new-logins pattern; the existing-logins pattern is the one compiled
     * near the top.
     */
    override fun getNewAccountPattern(): Pattern = newLoginsSuppressPattern

    override fun isDividerEnabled(): Boolean = isDividersInMailsListEnabled

    // resources.overridden: the configuration's strings and drawables replace the app's
    override fun isDynamicStringsEnabled(): Boolean = isOverridden

    /**
     * Answers the real select-all flag.
     */
    override fun isMarkAllAsReadEnabled(): Boolean = isRealSelectAllEnabled

    override fun isMarkAllAsReadInTrashEnabled(): Boolean = isRealSelectAllEnabledInTrash

    // muted senders are applied by the notification filter
    override fun isMuteSenderEnabled(): Boolean = isNotificationFilterEnabled

    /**
     * The same notification filter flag as isMuteSenderEnabled.
     */
    override fun isMuteAddressEnabled(): Boolean = isNotificationFilterEnabled

    // the mail's translate suggestion: enable_autodetect_translate_letter
    override fun isTrackingEnabled(): Boolean = dtoConfig.isEnableAutodetectTranslateLetter()

    // the mail's deeplink smart replies
    override fun isAccountSwitcherEnabled(): Boolean = isDeeplinkSmartRepliesEnabled

    override fun getThemePickerUrl(): String = privacyPolicyUrl

    override fun getOnlineBonusUrl(): String = onlineBonusUrl

    override fun getRegistrationAgreementUrl(): String = agreementUrl

    // imap_redirect holds the providers' info
    override fun getProvidersJson(): String = imapRedirect

    /**
     * Answers the configured angle only when the DTO marks it as set, widened to Double, so an
     * angle of 30 gives 30.0. Otherwise the interface default applies, whatever drawerScrollAngle
     * holds.
     */
    override fun getDrawerPullAngle(): Double =
        if (dtoConfig.isDrawerScrollAngleSet()) drawerScrollAngle.toDouble() else super.getDrawerPullAngle()

    /**
     * The same set-or-default rule: the out-date period widened to Long when set, otherwise the
     * interface default.
     */
    override fun getSendingOutdatedTimeout(): Long =
        if (dtoConfig.isOutDatePeriodSet()) dtoConfig.getOutDatePeriod().toLong() else super.getSendingOutdatedTimeout()

    /**
     * The same rule applied to the sending out-date period.
     */
    override fun getOutdatedSendingPeriod(): Long =
        if (dtoConfig.isSendingOutdatePeriodSSet()) dtoConfig.getSendingOutdatePeriodS() else super.getOutdatedSendingPeriod()

    /**
     * The same rule applied to the server quotation threshold.
     */
    override fun getBlockQuoteMinBodySizeKb(): Int =
        if (dtoConfig.isServerQuotationTrasholdSet()) dtoConfig.getServerQuotationTrashold() else super.getBlockQuoteMinBodySizeKb()

    /**
     * Wraps the cloud space sync period, widened to Long, when the DTO marks it as set; otherwise
     * the interface default is returned.
     */
    override fun getSpaceConfig(): Configuration.SpaceConfig =
        if (dtoConfig.isCloudSpaceSyncPeriodInSecondsSet()) {
            Configuration.SpaceConfig(dtoConfig.getCloudSpaceSyncPeriodInSeconds().toLong())
        } else {
            super.getSpaceConfig()
        }

    /**
     * Replaces only the size limit, and only when shrink gives a positive one. A limit of 25
     * yields a config of 25 with the default's max count; 0 or less returns the default unchanged.
     * super is called a second time inside the positive branch to fetch that count.
     */
    override fun getAttachCleanupConfig(): Configuration.AttachCleanupConfig {
        val limitMb = shrink.getShrinkAttachmentsLimitSizeMb()
        return if (limitMb > 0) {
            Configuration.AttachCleanupConfig(limitMb, super.getAttachCleanupConfig().getMaxCount())
        } else {
            super.getAttachCleanupConfig()
        }
    }

    /**
     * Returns the assertion set as a plain Collection.
     */
    override fun getAssertionTags(): Collection<String> = enabledAssertions

    override fun isDarkThemeWebViewInitEnabled(): Boolean = isWebviewHotfixEnabled

    /**
     * Answers the ack-and-open analytics flag.
     */
    override fun isPushAnalyticsEnabled(): Boolean = isAnalyticSendingAckAndOpenEnabled

    /**
     * The same radars flag as isRadarEnabled.
     */
    override fun getRadarLogsEnabled(): Boolean = isRadarsEnabled

    /**
     * The same list as getExcludedPatterns.
     */
    override fun getTrafficEventsToTrack(): List<Pattern> = excludedPatterns

    override fun getMetaThreadFolderIds(): Collection<Long> = accountIds

    /**
     * A new EnabledConfig per call from the user themes' enabled flag.
     */
    override fun getThemeConfig(): Configuration.EnabledConfig = Configuration.EnabledConfig(userThemeData.isEnabled())

    override fun getVkWidgetConfig(): Configuration.EnabledConfig = Configuration.EnabledConfig(vkConfig.isShowWidget())

    override fun getVkIdBindEmailInSettingsConfig(): Configuration.EnabledConfig =
        Configuration.EnabledConfig(vkBindInSettingsConfig.isEnabled())

    /**
     * A new EnabledConfig per call from the registration flow's tabs flag.
     */
    override fun getRegistrationTabsConfig(): Configuration.EnabledConfig = Configuration.EnabledConfig(regFlow.isUseTabs())

    override fun getChildAgreementConfig(): Configuration.ChildAgreementConfig =
        Configuration.ChildAgreementConfig(regFlow.getChildRegEulaLink())

    override fun getMetaThreadToMyselfConfig(): Configuration.EnabledConfig =
        Configuration.EnabledConfig(toMyselfMetaThread.getIsEnabledInSettings())

    override fun getSearchAnalyticsConfig(): Configuration.EnabledConfig =
        Configuration.EnabledConfig(searchConfig.isRequestAnalyticsEnabled())

    /**
     * Wraps the whole search config on each call.
     */
    override fun getFilterSettings(): Configuration.FilterSettings = Configuration.FilterSettings(searchConfig)

    /**
     * Built per call from the empty-state config's two pulse flags.
     */
    override fun getPulseOnEmptyStateConfig(): Configuration.PulseOnEmptyStateConfig =
        Configuration.PulseOnEmptyStateConfig(emptyStateConfig.isPulseFeedEnabled(),
            emptyStateConfig.isPulseFeedCheckboxInSettingsVisible())

    /**
     * Built per call from the payment center's unpaid-bills counter flag.
     */
    override fun getUnpaidBillsConfig(): Configuration.UnpaidBillsConfig =
        Configuration.UnpaidBillsConfig(paymentCenterSettings.isUnpaidBillsCounterEnabled())

    override fun labelCategories(): List<MailItemTransactionCategory> = labelsForSearch

    override fun isAppCenterEnabled(): Boolean = isAppCenterEnabled

    /**
     * The same App Center flag as isAppCenterEnabled.
     */
    override fun isAppCenterUsed(): Boolean = isAppCenterEnabled

    override fun isNativeCrashReportingEnabled(): Boolean = isAppCenterSendNativeCrashEnabled

    // backend_quote_enabled
    override fun isAutoBlockQuoteEnabled(): Boolean = isBackendQuoteEnabled

    // metathreads.bold_domains_enabled
    override fun isBoldUnreadSenderEnabled(): Boolean = isBoldDomainsEnabled

    // the archive action of the mail's and the list's menus
    override fun isFolderEligibilityEnabled(): Boolean = isArchiveActionEnabled

    /**
     * The same archive-action flag as isFolderEligibilityEnabled.
     */
    override fun isQuickActionArchiveEnabled(): Boolean = isArchiveActionEnabled

    override fun isImapReactivationEnabled(): Boolean = isImapAuthAccessWorkaroundEnabled

    /**
     * Asks the config section on each call.
     */
    override fun isLabelsSearchEnabled(): Boolean = dtoConfig.isSearchByLabelsEnabled()

    override fun isRelevantIconEnabled(): Boolean = isRelevantFlagEnabled

    /**
     * Asks the config section on each call.
     */
    override fun isSanitizeCookiesEnabled(): Boolean = dtoConfig.isSanitizeCookieRedirectEnabled()

    /**
     * The same value as isAuthenticationByDefaultCanBeSkipped.
     */
    override fun isVkConnectRegistrationSkippable(): Boolean = authenticationByDefaultCanBeSkipped

    // the VK one-tap login
    override fun isVkFastLoginEnabled(): Boolean = socialLogin.isOnetapEnabled()

    /**
     * The same list as getDomainsForSignInSuggests.
     */
    override fun getSuggestedDomains(): List<String> = trustedDomains

    /**
     * Answers the contacts request agreement flag.
     */
    override fun isContactsPermissionDialogEnabled(): Boolean = contactsRequestAgreementUsage

    // the unsubscribe confirmation's "remove" box, ticked as remove_after_spam_granted_by_default says
    override fun isMailRulesEnabled(): Boolean = isRemoveAfterSpamGrantedByDefault
}
