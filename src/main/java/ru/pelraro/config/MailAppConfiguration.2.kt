package ru.pelraro.config

import android.util.Pair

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

/**
 * Immutable-looking snapshot of the remote configuration: every field is computed once, in
 * declaration order, while the instance is constructed, from the DTOConfiguration passed in.
 * Nothing in this class re-reads the DTO afterwards, so changing a value means building a new
 * instance rather than mutating this one.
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
     * Starts at zero; nothing in the constructor sets it, so a fresh instance reports no update
     * time until some other path assigns it.
     */
    private var lastUpdateTime: Long = 0

    /**
     * Kept alongside the derived fields so the source DTO stays reachable after construction; the
     * derived fields below are not recomputed if this reference is replaced.
     */
    private var dtoConfiguration: DTOConfiguration = dtoConfiguration
    private var rawConfigurations: List<Pair<ConfigurationType, DTORawConfiguration>> =
        configurations
    /**
     * Captured once from the constructor argument, not from the mutable property above, so
     * reassigning dtoConfiguration later does not change what this points to.
     */
    private val dtoConfig: DTOConfiguration.Config = dtoConfiguration.config

    /**
     * Property initializers run top to bottom, so every initializer from here on may rely on
     * dtoConfig already being set; moving a field above dtoConfig would read it before assignment.
     */
    private var isAdsEnabled: Boolean = dtoConfig.d()

    /**
     * The raw value is narrowed to Int before widening to Long, so anything outside the Int range
     * is truncated rather than kept; for example a raw value of 2^32 + 5 ends up as 5.
     */
    private var adsRefreshPeriod: Long = dtoConfig.A9().toInt().toLong()
    /**
     * The toInt() conversion truncates any fractional or out-of-range raw value; the name states
     * the unit is kilobytes.
     */
    private var messageBodyMaxLengthForRequestsInKb: Int = dtoConfig.o().toInt()
    private var isShowDefinitelySpam: Boolean = dtoConfig.X5()

    private var trustedMailConfig =
        DTOTrustedMailConfigMapper().a(dtoConfig.z0())
    private var openInWebViewConfig =
        DTOOpenInWebViewConfigMapper().b(dtoConfig.y5())
    private var parentalControlConfig =
        DTOParentalControlConfigMapper().a(dtoConfig.ta())
    private var emptyStateConfig =
        DTOEmptyStateConfigMapper().a(dtoConfig.K2())

    /**
     * Reads through dtoConfiguration.config rather than dtoConfig; both name the same object at
     * construction time, so the result is identical.
     */
    private var isRouterNotificationEnabled: Boolean = dtoConfiguration.config.C1()

    private var restoreAuthFlowConfig =
        DTORestoreAuthFlowConfigMapper().a(dtoConfig.n0())

    private var isUseNewEulaStrings: Boolean = dtoConfig.c1()

    private var twoStepAuth =
        DTOTwoStepConfigMapper().a(dtoConfig.T6().T())

    /**
     * This mapper is the only one in this stretch that receives storage and time providers, so the
     * resulting plates can depend on stored state and the current time at construction, not just
     * on the DTO.
     */
    private var plates: Collection<Plate> = DTOPlateMapper(
        storageProvider,
        timeProvider
    ).p(dtoConfig.I9())

    private var stringResEntries: Collection<StringResEntry> =
        DTOStringsMapper().b(dtoConfig.R9().G0())

    private var drawableResEntries: Collection<DrawableResEntry> =
        DTODrawablesMapper().a(dtoConfig.R9().f())

    private var stringsMemcache: StringsMemcache =
        DTODynamicStringsMapper().b(dtoConfig.J())

    private var adsManagement: Configuration.AdsManagement =
        DTOAdsManagementMapper().a(dtoConfig)

    private var bandwidthConstants: BandwidthConstants =
        DTOBandwidthMapper().a(dtoConfig)

    /**
     * The same mapper type converts three different sources: transaction categories here, search
     * categories next, and labels for search further down. Each call uses its own DTO field, so
     * the three lists can differ.
     */
    private var transactionCategories =
        DTOCategoriesMapper().a(dtoConfig.b6())

    private var categoriesForSearch =
        DTOCategoriesMapper().a(dtoConfig.B6())

    private var isUseNotOnlyTransactionCategoriesForSearch: Boolean = dtoConfig.Z7()

    private var schedule: Configuration.Schedule =
        DTOScheduledSendMapper().a(dtoConfig.qa())

    private var messageBodySizeRestrictions: Set<String> =
        HashSet(dtoConfig.P0())

    private var manufacturerItems: List<Configuration.ManufacturerItem> =
        DTONotificationSettingsMapper().a(dtoConfig.x3())

    private var trustedUrlPatterns: Map<String, Pattern> =
        DTOTrustedUrlsMapper().a(dtoConfig.getTrustedUrls())

    private var internalApiHandlers =
        DTOInternalApiUrlsMapper().a(dtoConfig.q())

    private var stickersGroups: List<StickersGroup> =
        DTOStickersMapper().a(dtoConfig.n9())

    private var dkimWarning: Configuration.DKIMWarning =
        DTODkimMapper().a(dtoConfig.c0())

    private var contactsOrm =
        DTOContactsOrmMapper().a(dtoConfig.m0())

    private var distributors: List<Distributor> =
        DTODistributorMapper().b(dtoConfig.z6())

    private var localNotificationsMaxPeriod =
        DTOLocalPushPeriodMapper().a(dtoConfig.g5())

    private var isUnsubscribeEnabled: Boolean = dtoConfig.X()

    private var checkFacebookInstalled: Boolean = dtoConfig.i3()

    private var isEnableReportLastExitReasonId: Boolean = dtoConfig.C()

    private var isEnableForceAuthByVkid: Boolean = dtoConfig.fa()

    private var isAddContactFooterEnabled: Boolean = dtoConfig.f()

    private var isLibverifyEnabled: Boolean = dtoConfig.T0()

    private var isAccountManagerFallbackEnabled: Boolean = dtoConfig.F()

    private var behaviorName: String = dtoConfig.C4()

    /**
     * Truncated to Int; the name states the unit is seconds.
     */
    private var connectionSamplingPeriodSeconds: Int =
        dtoConfig.F0().toInt()

    private var isLogsInCrashReportEnabled: Boolean = dtoConfig.b7()

    private var isMsgBodyAdBlockEnabled: Boolean = dtoConfig.a6()

    private var isUserDataRefreshEnabled: Boolean = dtoConfig.g0()

    private var minSupportedSbrowserVersion: String = dtoConfig.V6()

    private var isMoneyTransferEnabled: Boolean = dtoConfig.B0()

    private var isRealSelectAllEnabled: Boolean = dtoConfig.k0()

    private var isRealSelectAllEnabledInTrash: Boolean = dtoConfig.p()

    private var drawerScrollAngle: Int = dtoConfig.S0().toInt()

    private var isFirebasePerformanceEnabled: Boolean = dtoConfig.k5()

    /**
     * Despite the Boolean-style name this holds a Long, narrowed through Int like
     * adsRefreshPeriod, so values beyond the Int range are truncated.
     */
    private var isFolderAnalyticsDisabled: Long = dtoConfig.H4().toInt().toLong()

    private var isPersonalDataProcessingDenialVisible: Boolean = dtoConfig.o0()

    private var ampConfig: Configuration.AmpConfig =
        DTOAmpConfigMapper().a(dtoConfig.U())

    private var isWebviewMixedSourcesEnabled: Boolean = dtoConfig.y7()

    private var adsSubscriptions: List<String> = dtoConfig.s1()

    private var defaultDkimMoreUrl: String = dtoConfig.U4()

    private var isBackendQuoteEnabled: Boolean = dtoConfig.N8()

    private var isSmartReplyEnabled: Boolean = dtoConfig.t0()

    /**
     * The authentication flags from here through accountTypes all come from the T6 group; the
     * account-manager values are taken from its getAccountManager() section.
     */
    private var isSmartLockEnabled: Boolean = dtoConfig.T6().s().b()

    private var isCodeAuthEnabled: Boolean = dtoConfig.T6().W()

    private var isMultiAccountEnabled: Boolean = dtoConfig.T6().t()

    private var isTwoStepCodeAuthEnabled: Boolean =
        dtoConfig.T6().T().i()

    private var codeAuthUrl: String = dtoConfig.T6().l()

    private var accountManagerEnabled: Boolean =
        dtoConfig.T6().getAccountManager().b()

    private var isLightMode: Boolean = dtoConfig.I3()

    private var trustedDomains: List<String> =
        dtoConfig.T6().getAccountManager().f()

    private var accountTypes: List<String> =
        dtoConfig.T6().getAccountManager().d()

    private var isIsUsingJsCalculatedHeight: Boolean = dtoConfig.V7()

    private var isRadarsEnabled: Boolean = dtoConfig.K8()

    private var myTrackerConfig =
        DTOMyTrackerConfigMapper().a(dtoConfig.D8())

    private var imapRedirect: String = dtoConfig.b3()

    private var isSubmitFormEnabled: Boolean =
        dtoConfig.i0()

    private var allowRegistrationsWithoutPhone: Boolean = dtoConfig.k1()

    private var isAuthenticationSkipVkRegistrationByDefault: Boolean =
        dtoConfig.P2()

    private var authenticationByDefaultCanBeSkipped: Boolean =
        dtoConfig.Z1()

    private var isInternetruRegistrationEnabled: Boolean = dtoConfig.C6()

    private var isInternetruSecurityEnabled: Boolean = dtoConfig.l4()

    private var securitySettingsUrl: String =
        dtoConfig.L()

    private var isReadPushButtonShow: Boolean = dtoConfig.J2()

    private var isSanitizeHtmlEnabled: Boolean = dtoConfig.V3()

    private var isPushActionIconAllowed: Boolean = dtoConfig.a0()

    private var isMiniMail: Boolean = dtoConfig.k2()

    private var metaThreadsStatus: MetaThreadsStatus =
        DTOMetaThreadsStatusMapper().b(dtoConfig.D6())

    /**
     * Despite the name, this is filled from getFolders() of the D6 group, the same group that
     * feeds metaThreadsStatus and the flags that follow.
     */
    private var accountIds: List<Long> =
        dtoConfig.D6().getFolders()

    private var isShowNewCounter: Boolean = dtoConfig.D6().l()

    private var isBoldDomainsEnabled: Boolean = dtoConfig.D6().n()

    private var isUndoEnabled: Boolean = dtoConfig.D6().b()

    private var isNewSettingsEnabled: Boolean = dtoConfig.D6().j()

    private var metaThreadsPromoConfig: Configuration.MetaThreadsPromoConfig =
        DTOMetaThreadsPromoConfigMapper().a(dtoConfig.D6().e())

    private var isOverridden: Boolean = dtoConfig.R9().d()

    private var isEnableSystemUseragentUpdate: Boolean =
        dtoConfig.v1()

    private var editModeTutorial =
        DTOEditModeTutorialMapper().c(dtoConfig.p0())

    private var isDataAttributesExtractionEnabled: Boolean =
        dtoConfig.w7()

    private var appSettingsSyncIntervals: Configuration.AppSettingsSyncIntervals =
        DTOAppSyncSettingsMapper().a(dtoConfig.u3())

    /**
     * The mapper for sender karma, unlike most others, is not named with a Mapper suffix, but it
     * is called the same way.
     */
    private var senderKarmaSettings: Configuration.SenderKarmaSettings = DTOSenderKarmaSettings().a(dtoConfig.I())

    private var oAuthButtonAppearance: Configuration.OAuthButtonAppearance = DTOAuthButtonMapper().a(dtoConfig.e5())

    /**
     * These three lists are read-only views: callers cannot add or remove entries through them,
     * but they wrap the DTO lists without copying, so a later change to the source lists would
     * still show through.
     */
    private var advertisingUrls: List<String> = Collections.unmodifiableList(dtoConfig.l2())
    private var domainsForLiberoApi: List<String> = Collections.unmodifiableList(dtoConfig.d2())
    private var domainsForVirgilioApi: List<String> = Collections.unmodifiableList(dtoConfig.h8())

    private var licenseAgreementConfig =
        DTOLicenseAgreementMapper().b(dtoConfig)

    private var contactsRequestAgreementUsage: Boolean = dtoConfig.r5()

    /**
     * Widened from the raw value; the name states the unit is seconds.
     */
    private var appActualityVerificationIntervalInSeconds: Long =
        dtoConfig.r3().toLong()

    private var isRemoveAfterSpamEnabled: Boolean = dtoConfig.r()

    private var isRemoveAfterSpamGrantedByDefault: Boolean = dtoConfig.d0()

    private var isRemoveAfterSpamNewslettersOnly: Boolean = dtoConfig.S()

    /**
     * These four values come from the outer DTOConfiguration rather than its config section and
     * are the only nullable fields here, so callers must handle null.
     */
    private var notificationChannelId: String? = dtoConfiguration.n()
    private var languageLocale: String? = dtoConfiguration.f()
    private var inAppPurchaseUrl: String? = dtoConfiguration.c()
    private var deepLinkUrl: String? = dtoConfiguration.i()

    private var isUseCommonMailList: Boolean = dtoConfig.o7()

    private var appHelpUrl: String = dtoConfig.f9()
    private var covidUrl: String = dtoConfig.N0()
    private var webVersionAvailableForumUrl: String = dtoConfig.x()
    private var deviceName: String = dtoConfig.G()

    private var paymentCenterSettings =
        DTOPaymentCenterMapper().a(dtoConfig.E0())

    private var restoreAccessUrl: String = dtoConfig.M0()

    private var betaChannelEnabled: Boolean = dtoConfig.E3()

    /**
     * The same mapper converts two separate DTO fields into the primary and alternative plate
     * lists.
     */
    private var payFromLetterPlates: List<PayFromLetterPlate> =
        DTOPayFromLetterPlateMapper().a(dtoConfig.u0())

    private var payFromLetterPlatesAlt: List<PayFromLetterPlate> =
        DTOPayFromLetterPlateMapper().a(dtoConfig.j())

    private var redesignPaymentPlatesConfig =
        DTORedesignPaymentPlatesMapper().a(dtoConfig.x6())

    private var gibddPlateSkin: Configuration.GibddPlateSkin =
        DTOGibddPlateSkinMapper().a(dtoConfig.E())

    private var transactionCategoriesJsonString: String =
        dtoConfig.q0()

    /**
     * Truncated to Int.
     */
    private var monetaPlateMaxLines: Int = dtoConfig.Q0().toInt()

    private var mailsListPaymentPlatesConfig =
        DTOMailsListPaymentPlatesMapper().a(dtoConfig.s7())

    private var isSafetyVerificationEnabled: Boolean = dtoConfig.J0()

    private var isRecaptchaEnabled: Boolean = dtoConfig.y0()

    private var isShowRemoveDialogInMailView: Boolean = dtoConfig.j3()

    /**
     * Both origin patterns are compiled from T6 values through the same pattern mapper, and
     * securitySettingsDomainsPattern below uses it too.
     */
    private var vkAllowedOrigins: Pattern =
        DTOPatternMapper().a(dtoConfig.T6().g())

    private var oAuthAllowedOrigins: Pattern =
        DTOPatternMapper().a(dtoConfig.T6().n())

    private var pushConfigurationTypes =
        DTOPushConfigurationMapper().a(dtoConfig.i())

    private var promoHighlightInfo: Configuration.PromoHighlightInfo =
        DTOPromoHighlightMapper().a(dtoConfig.K5())

    private var categoryChangeBehavior: Configuration.CategoryChangeBehavior =
        DTOCategoryChangeMapper().c(dtoConfig.r7())

    private var isShowFullScreenAdDetection: Boolean =
        dtoConfig.J5()

    /**
     * Separate from isShowDefinitelySpam set near the top: that one comes from the top-level
     * config, this one from the T6 group.
     */
    private var isShowDefinitelySpamOld: Boolean =
        dtoConfig.T6().q()

    private var securitySettingsDomainsPattern: Pattern = DTOPatternMapper().a(dtoConfig.s0())

    private var isEnableServiceVisitedPageEvent: Boolean = dtoConfig.U9()

    private var isHttpsPrivacyPolicyUrl: Boolean = dtoConfig.C3()

    /**
     * Receives the storage provider, so the sections built here can reflect stored state at
     * construction time.
     */
    private var appWallSections: List<Configuration.AppWallSection> =
        DTOAppWallSectionsMapper(storageProvider).a(dtoConfig.e1())

    private var clickerSettings: Configuration.ClickerSettings =
        DTOClickerMapper().a(dtoConfig.p8())

    private var menuFabConfig =
        DTOMenuFabConfigMapper().b(dtoConfig.J9())

    private var excludedPatterns: List<Pattern> =
        DTOSendHttpRequestAnalyticEventsFilterMapper().a(dtoConfig)

    private var metaThreadMassOperationsConfig =
        DTOMetaThreadMassOperationsMapper().a(dtoConfig.S6())

    /**
     * The D1 group supplies both this flag and the two mass-operation toolbar configs below; the
     * search toolbar configs are built the same way from the na() group.
     */
    private var darkThemeEnabled: Boolean = dtoConfig.D1().isEnabled

    private var isUseJsonLd: Boolean = dtoConfig.W4()

    private var isUnifiedAttachDownloadEnabled: Boolean = dtoConfig.Q()

    /**
     * The only mapper built with the analytics sender, so constructing this config may depend on
     * analytics.
     */
    private var calendarTodoConfig =
        DTOCalendarTodoMapper(analyticsSender).d(dtoConfig.P7())

    private var calendarPlatesConfig =
        DTOCalendarPlatesConfigMapper().a(dtoConfig.M())

    private var calendarWidgetConfig =
        DTOCalendarWidgetConfigMapper().a(dtoConfig.K0())

    /**
     * Both toolbar configs use one mapper; they differ only in the wrapper passed in, one for
     * folders with unread mail and one for folders without.
     */
    private var massOperationToolBarConfig: Configuration.MassOperationToolBarConfiguration =
        DTOMassOperationsMapper().a(DTOMassOperationsAnyFolderWithUnread(dtoConfig.D1()))

    private var massOperationToolBarConfig2: Configuration.MassOperationToolBarConfiguration =
        DTOMassOperationsMapper().a(DTOMassOperationsAnyFolderWithoutUnread(dtoConfig.D1()))

    private var fastReplyConfig =
        DTOFastReplyMapper().a(dtoConfig.z())

    private var isEnableBatchPrefetch: Boolean = dtoConfig.o9()

    private var deleteAllEnabled: Boolean = dtoConfig.o1()

    private var notificationSmartReplies: Configuration.NotificationSmartReplies =
        DTONotificationSmartReplyMapper().a(dtoConfig.c7())

    private var isSearchEnabled: Boolean = dtoConfig.na().isEnabled

    private var massOperationToolBar: Configuration.MassOperationToolBarConfiguration = DTOMassOperationsMapper().a(DTOMassOperationsSearchWithUnread(dtoConfig.na()))

    private var massOperationToolBarConfigSearchWithoutUnread: Configuration.MassOperationToolBarConfiguration =
        DTOMassOperationsMapper().a(DTOMassOperationsSearchWithoutUnread(dtoConfig.na()))

    private var quickActionsTutorial: Configuration.QuickActionsTutorial =
        DTOQuickActionsTutorialMapper().a(dtoConfig.H())
    private var threadViewActionMode: Configuration.ThreadViewActionMode =
        DTOThreadViewActionModeMapper().a(dtoConfig.D0())

    private var barActionsOrder =
        DTOBarActionsMapper().e(dtoConfig.x8())

    private var compactModeEnabled: Boolean = dtoConfig.C0()

    /**
     * Truncated to Int; the name states the unit is kilobytes.
     */
    private var glideCacheSizeKb: Int = dtoConfig.R().toInt()
    private var isGlideAsyncInitEnabled: Boolean = dtoConfig.r0()

    private var autoReplyEnabled: Boolean = dtoConfig.D6().a()

    /**
     * Truncated to Int; the name states the unit is megabytes.
     */
    private var prefetchAttachmentsLimitSizeMb: Int = dtoConfig.l().toInt()

    /**
     * Built with a fresh TimeUtils.Time() instead of the injected timeProvider, so its show rule
     * does not follow a substituted time source.
     */
    private var showRule =
        DTONotificationPromoPlateMapper(storageProvider, TimeUtils.Time()).a(dtoConfig.T7())

    private var isNotificationFilterPromoEnabled: Boolean = dtoConfig.T7().isEnabled

    private var isLibverifyPushesPassEnabled: Boolean = dtoConfig.a1()

    private var packageCheckerItems: List<Configuration.PackageCheckerItem> =
        DTOPackageCheckerItemMapper().a(dtoConfig.getInstalledPackages())

    private var defaultQuery: String = dtoConfig.w9()
    private var fullscreenMenuItemPromos =
        DTOFullscreenMenuItemPromoMapper().a(dtoConfig.Z0())

    private var reminderConfig = DTOLetterReminderConfigMapper().a(dtoConfig.g2())

    private var bonusOfflineSettings: Configuration.BonusOfflineSettings = DTOBonusOfflineMapper().a(dtoConfig.Z3())
    private var newMailClipboard = DTONewMailClipboardMapper().b(dtoConfig.h5())
    private var pushCategoryMapper = DTOPushCategoryMapper().a(dtoConfig.B5())

    private var linksReplacementRules =
        DTOLinksReplacementRulesMapper().b(dtoConfig.Q2())

    private var appendingQueryParamsRules =
        DTOAppendingQueryParamsRulesMapper().a(dtoConfig.ja())

    private var mailAppDeepLinks =
        DTOMailAppDeepLinkMapper().a(dtoConfig.F1())

    private var appUpdateInfo: Configuration.AppUpdateInfo =
        DTOAppUpdateMapper().a(dtoConfig.Z4())

    private var techStatConfig =
        DTOTechStatConfigMapper().a(dtoConfig.b5())

    private var welcomeLoginScreen: Configuration.WelcomeLoginScreen =
        DTOWelcomeLoginMapper().a(dtoConfig.v())

    private var showQuotaRegions: List<String> = dtoConfig.V0()

    private var contactsSyncEnabled: Boolean = dtoConfig.S4()

    /**
     * Converted from the raw value with toLong().
     */
    private var maxAttachSizeTransferredOnWifi: Long = dtoConfig.k().toLong()

    private var quotaHint: Boolean = dtoConfig.X0()

    private var promoFeatureConfigs =
        DTOPromoFeaturesMapper().b(dtoConfig.j7())

    private var leelooDesign =
        DTOLeelooDesignMapper().a(dtoConfig.f0())

    private var userThemeData =
        DTOUserThemeMapper().a(dtoConfig.m3())

    private var emailToMyselfSuggestionsConfig =
        DTOEmailToMyselfSuggestionMapper().a(dtoConfig)

    private var newEmailPopupConfig =
        DTONewEmailPopupMapper().a(dtoConfig)

    private var accountPopupConfig =
        DTOAccountPopupMapper().a(dtoConfig)

    private var securityCheckup =
        DTOSecurityCheckupMapper().a(dtoConfig.q3())

    private var toMyselfMetaThread =
        DTOToMyselfMetathreadMapper().a(dtoConfig)

    private var mailsListAttachPreviewsConfig =
        DTOMailsListAttachPreviewsMapper().b(dtoConfig)

    private var isContactsSyncEnabled: Boolean = dtoConfig.L3()

    private var contactsExport =
        DTOContactsExportConfigMapper().a(dtoConfig)

    private var contactCardConfig =
        DTOContactCardConfigMapper().b(dtoConfig.b1())

    private var prefetcherDelay =
        DTOPrefetcherDelayMapper().b(dtoConfig)

    private var callsConfig =
        DTOCallsConfigMapper().a(dtoConfig.f7())

    private var callerIdentificationConfig =
        DTOCallerIdentificationMapper().a(dtoConfig.M2())

    private var googlePayPaymentPlatesConfig =
        DTOGooglePayPaymentPlatesMapper().b(dtoConfig)

    /**
     * Truncated to Int.
     */
    private var fileUriExposureButtonClicksInterval: Int =
        dtoConfig.y().toInt()

    private var portal =
        DTOPortalMapper().b(dtoConfig.N())

    private var isMessagesTranslationEnabled: Boolean = dtoConfig.v3()
    private var isMoveToFolderTooltipEnabled: Boolean = dtoConfig.a7()
    private var isSenderKarmaRatingEnabled: Boolean = dtoConfig.A5()
    private var usersLastSeen =
        DTOLastSeenConfigMapper().a(dtoConfig.f3())

    private var additionalAppSizeTracking =
        DTOAdditionalAppSizeTracking().a(dtoConfig.n3())

    private var marusiaConfig =
        DTOMarusiaConfigMapper().b(dtoConfig.t2())

    private var isDailyDigestEnabled: Boolean = dtoConfig.L0()

    private var webConfig =
        DTOWebConfigMapper().a(dtoConfig.p5())

    private var isGestureNavigationEnabled: Boolean = dtoConfig.V()
    private var pulseConfig =
        DTOPulseConfigMapper().a(dtoConfig.q6())

    private var searchConfig =
        DTOSearchConfigMapper().a(dtoConfig.m5())

    private var vkConfig =
        DTOVkConfigMapper().a(dtoConfig.c4())

    private var isNNHListComposeEnabled: Boolean = dtoConfig.i6()
    private var deeplinkSmartReplies =
        DTODeeplinkSmartReplyMapper().a(dtoConfig.A8())

    private var categoryFeedback =
        DTOCategoryFeedbackMapper().a(dtoConfig.w())

    private var inAppReview =
        DTOInAppConfigMapper().a(dtoConfig.w1())

    private var vkidBindEmailPromoConfig =
        DTOVKIDBindEmailConfigMapper().a(dtoConfig.m9())

    private var vkBindInSettingsConfig =
        DTOVkBindInSettingsConfigMapper().a(dtoConfig.i9())

    private var esiaConfig =
        DTOEsiaConfigMapper().a(dtoConfig.U0())
    private var regFlow =
        DTORegFlowConfigMapper().a(dtoConfig.o8())

    private var npcPromo =
        DTONpcPromoConfigMapper().a(dtoConfig.Y5())

    private var multiAccPromoConfig =
        DTOMultiAccPromoConfigMapper().a(dtoConfig.l3())

    private var cloudConfig =
        DTOCloudMapper().a(dtoConfig)

    private var isOneUiPaymentDesignEnabled: Boolean = dtoConfig.S3()
    private var ad =
        DTOAdConfigMapper().e(dtoConfig.l0())

    private var newActionsConfig =
        DTONewActionsMapper().c(dtoConfig)

    private var isAuthenticationSkipByDefaultEnabled: Boolean = dtoConfig.i1()

    /**
     * Taken from the outer DTOConfiguration, not from its config section.
     */
    private var stringMap: Map<String, String> = dtoConfiguration.a()

    private var isNewQuotaEnabled: Boolean = dtoConfig.w0()

    private var shouldReportSmsAuthAnalytics: Boolean = dtoConfig.q1()

    private var isPromocodeImageLoadReportEnabled: Boolean = dtoConfig.o3()

    private var isSmsAuthTokenReceivedReportEnabled: Boolean =
        dtoConfig.T6().k()

    private var isRefreshTokenUpdateAllowed: Boolean = dtoConfig.T6().c()

    private var isAppPromocodePresentationOnStartEnabled: Boolean =
        dtoConfig.A0()

    private var accountSettingsItems =
        DTOAccountSettingsMapper().a(dtoConfig.g())

    private var isMobileAuthDeeplinkTypeDefine: Boolean = dtoConfig.u()
    private var isDyingDecoratorTranslationMigrationEnabled: Boolean =
        dtoConfig.H0()

    /**
     * Built from the taxi-plate mapper even though the field is named securityPatch; go by the
     * mapper when tracing where this value comes from.
     */
    private var securityPatch =
        DTOTaxiPlateMapper().a(dtoConfig.N5())

    private var isEdpEnabled: Boolean = dtoConfig.O()

    private var darkThemeConfig =
        DTODarkThemeConfigMapper().a(dtoConfig.X3())

    private var isDeliverySubscriptionEnabled: Boolean =
        dtoConfig.getOrderStatus().isEnabled

    private var qrAuthConfig = DTOQrAuthMapper().a(dtoConfig)

    private var socialLogin = DTOSocialLoginMapper().a(dtoConfig)
    private var shrink = DTOShrinkConfigMapper().a(dtoConfig)
    private var phishingConfig = DTOPhishingConfigMapper().a(dtoConfig)

    private var bigBundleSaveConfig =
        DTOBigBundleConfigMapper().a(dtoConfig.I0())

    private var statementStatusesPlateConfig =
        DTOStatementStatusesPlateConfigMapper().a(dtoConfig.A())

    private var isShowLoadingWhenWritingEnabled: Boolean =
        dtoConfig.T2()

    private var quickActionSwipeRight =
        DTOQuickActionSwipeRightMapper().a(dtoConfig)

    private var isReportPromocodeActivationEnabled: Boolean =
        dtoConfig.E6()

    private var isLoggerKitEnabled: Boolean = dtoConfig.T3()
    private var isShortNumbersEnabled: Boolean = dtoConfig.f1()

    private var popularContactSection =
        DTOPopularContactsSectionMapper().a(dtoConfig)

    private var isEnabledOpenExternalAppTracker: Boolean = dtoConfig.R0()

    private var timeSpentTrackerConfig =
        DTOTimeSpentConfigMapper().a(dtoConfig.u8())

    private var addAccountPopUpConfig =
        DTOAddAccountPopUpMapper().a(dtoConfig.k8())

    private var cookiesSection =
        DTOPermittedCookiesMapper().a(dtoConfig.b())

    private var accountManagerAnalytics =
        DTOAccountManagerAnalyticsMapper().a(dtoConfig)

    private var isShouldReportMetaInstalledPackagesCount: Boolean =
        dtoConfig.M1()

    private var isAdsdkImpressionMetricsEnabled: Boolean = dtoConfig.G3()
    /**
     * Converted to a Set, so a sound key listed twice in the source appears only once.
     */
    private var soundKeys: Set<Configuration.SoundKey> = DTOSoundsMapper().a(dtoConfig.Y0())
    private var isShowCloudQuota: Boolean = dtoConfig.p4()
    private var isShowCloudQuotaPurchase: Boolean = dtoConfig.A7()
    /**
     * A read-only view over the L2 list, separate from showQuotaRegions, which is read from V0 and
     * kept without wrapping.
     */
    private var showQuotaRegionsList: List<String> = Collections.unmodifiableList(dtoConfig.L2())
    private var mailsListViewConfig = DTOMailsListViewMapper().a(dtoConfig.u5())
    private var coloredTagsConfig = DTOColoredTagsConfigMapper().a(dtoConfig.D())
    private var isBillingAutoRestoreOnStartupEnabled: Boolean =
        dtoConfig.v0()

    private var okTracerConfig = DTOOkTracerMapper().a(dtoConfig.E7())

    private var kaspersky = DTOKasperskyConfigMapper().b(dtoConfig.m())

    /**
     * The only mapper that receives the RuStore info provider, so its result can depend on that
     * provider at construction.
     */
    private var ruStoreSdk =
        DTORuStoreSdkConfigMapper(rustoreInfoProvider).a(dtoConfig.b2())

    private var isEnableMessagesListPreload: Boolean = dtoConfig.h0()

    private var labelsForSearch: List<MailItemTransactionCategory> =
        DTOCategoriesMapper().a(dtoConfig.b0())

    private var pushPromoConfig = DTOPushPromoMapper().a(dtoConfig.j0())

    private var permissionViewConfig =
        DTOPermissionViewDesignMapper().a(dtoConfig.X1())

    private var csatConfig = DTOCsatMapper().a(dtoConfig.h6())
    private var totalClean = DTOTotalCleanFolderIdsMapper().a(dtoConfig)

    private var omicronPromoConfigs =
        DTOOmicronPromoMapper().b(dtoConfig.n8())

    private var isEnableRenderMigrationMetrics: Boolean = dtoConfig.I6()
    private var isEnableServiceVisitedPageEventV2: Boolean = dtoConfig.O3()

    private var androidOsSystemFeatureConfig =
        DTOAndroidOsSystemFeatureConfigMapper().a(dtoConfig.W0())

    private var createEventFromEmailConfig =
        DTOCreateEventFromEmailConfigMapper().a(dtoConfig.e())

    /**
     * The flags in this run are independent Booleans, each read from its own DTO accessor; their
     * order is not numeric, so look names up rather than relying on position.
     */
    private var isImapAuthAccessWorkaroundEnabled: Boolean = dtoConfig.B()
    private var isMigrateToPostParamsANDMAIL11954: Boolean = dtoConfig.H2()
    private var isMigrateToPostParamsANDMAIL11981: Boolean = dtoConfig.J3()
    private var isMigrateToPostParamsANDMAIL12127: Boolean = dtoConfig.H6()
    private var isMigrateToPostParamsANDMAIL12130: Boolean = dtoConfig.ma()
    private var isMigrateToPostParamsANDMAIL12146: Boolean = dtoConfig.r6()
    private var isMigrateToPostParamsANDMAIL12147: Boolean = dtoConfig.F6()
    private var isMigrateToPostParamsANDMAIL12148: Boolean = dtoConfig.s6()
    private var isMigrateToPostParamsANDMAIL12150: Boolean = dtoConfig.u2()
    private var isMigrateToPostParamsANDMAIL12152: Boolean = dtoConfig.Q8()
    private var isMigrateToPostParamsANDMAIL12153: Boolean = dtoConfig.b8()
    private var isMigrateToPostParamsANDMAIL12154: Boolean = dtoConfig.q8()
    private var isMigrateToPostParamsANDMAIL12155: Boolean = dtoConfig.ba()
    private var isMigrateToPostParamsANDMAIL12156: Boolean = dtoConfig.ra()
    private var isMigrateToPostParamsANDMAIL12158: Boolean = dtoConfig.N9()
    private var isMigrateToPostParamsANDMAIL12159: Boolean = dtoConfig.s9()
    private var isMigrateToPostParamsANDMAIL12161: Boolean = dtoConfig.e3()
    private var isMigrateToPostParamsANDMAIL12162: Boolean = dtoConfig.f2()
    private var isMigrateToPostParamsANDMAIL12163: Boolean = dtoConfig.v2()
    private var isMigrateToPostParamsANDMAIL12165: Boolean = dtoConfig.X8()
    private var isMigrateToPostParamsANDMAIL12166: Boolean = dtoConfig.d8()
    private var isMigrateToPostParamsANDMAIL12167: Boolean = dtoConfig.s8()
    private var isMigrateToPostParamsANDMAIL12168: Boolean = dtoConfig.da()
    private var isMigrateToPostParamsANDMAIL12170: Boolean = dtoConfig.R1()
    private var isMigrateToPostParamsANDMAIL12172: Boolean = dtoConfig.m1()
    private var isMigrateToPostParamsANDMAIL12169: Boolean = dtoConfig.sa()
    private var isMigrateToPostParamsANDMAIL12142: Boolean = dtoConfig.Z9()
    private var isMigrateToPostParamsANDMAIL12132: Boolean = dtoConfig.K9()
    private var isMigrateToPostParamsANDMAIL12176: Boolean = dtoConfig.x2()
    private var isMigrateToPostParamsANDMAIL12144: Boolean = dtoConfig.p9()
    private var isMigrateToPostParamsANDMAIL12143: Boolean = dtoConfig.pa()
    private var isMigrateToPostParamsANDMAIL12181: Boolean = dtoConfig.A4()
    private var isMigrateToPostParamsANDMAIL12171: Boolean = dtoConfig.G0()
    private var isMigrateToPostParamsANDMAIL12131: Boolean = dtoConfig.l9()
    private var isImapSkipMailruOauthSteps: Boolean = dtoConfig.Z()

    private var newAuthSdkConfig = DTONewAuthSdkMapper().a(dtoConfig.O0())

    private var vkpnsHostSdk = DTOVkpnsPushSdkConfigMapper().a(dtoConfig.s())
}
