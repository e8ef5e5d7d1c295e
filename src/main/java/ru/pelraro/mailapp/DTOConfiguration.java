package ru.pelraro.mailapp;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The remote configuration as DTOConfigurationJsonParser reads it: one nested interface per JSON
 * object, one getter per key.
 */
public interface DTOConfiguration {
    String getSegment();
    boolean isSegmentSet();
    String getShortSegments();
    boolean isShortSegmentsSet();
    Map<String,String> getSegments();
    boolean isSegmentsSet();
    String getConfigV();
    boolean isConfigVSet();
    String getCondS();
    boolean isCondSSet();
    DTOConfiguration.Config getConfig();
    boolean isConfigSet();
    String getNotificationChannelId();
    String getLanguageLocale();
    String getInAppPurchaseUrl();
    String getDeepLinkUrl();

    interface Config {
        boolean isPrivacyPolicyPermissionPlateEnabled();
        boolean isPrivacyPolicyPermissionPlateEnabledSet();
        List<DTOConfiguration.Config.AccountSettings> getAccountSettings();
        List<String> getKeys();
        long getOkHttpPingInterval();
        boolean isOkHttpPingIntervalSet();
        boolean isRequestDurationAnalyticsEnabled();
        boolean isRequestDurationAnalyticsEnabledSet();
        boolean isCrashlyticsEnabled();
        boolean isCrashlyticsEnabledSet();
        boolean isBatchPrefetchEnabled();
        boolean isBatchPrefetchEnabledSet();
        boolean isEnableSystemUseragentUpdate();
        boolean isEnableSystemUseragentUpdateSet();
        boolean isMovePushProcessingEnabled();
        boolean isMovePushProcessingEnabledSet();
        DTOConfiguration.Config.ClickerConfig getClicker();
        boolean isClickerSet();
        DTOConfiguration.Config.DarkTheme getDarkTheme();
        boolean isDarkThemeSet();
        DTOConfiguration.Config.OrderStatus getOrderStatus();
        boolean isOrderStatusSet();
        boolean isMessageStyleNotification();
        boolean isMessageStyleNotificationSet();
        DTOConfiguration.Config.RestoreAuthFlowConfig getRestoreAuthFlow();
        boolean isRestoreAuthFlowSet();
        boolean isRouterNotificationEnabled();
        boolean isRouterNotificationEnabledSet();
        boolean isBetaChannelEnabled();
        boolean isBetaChannelEnabledSet();
        List<String> getPayFromLetterPlates();
        List<String> getPayFromLetterPlatesInThread();
        String getGibddPlateSkin();
        boolean isGibddPlateSkinSet();
        String getGibddPlateCheckFinesUrl();
        boolean isGibddPlateCheckFinesUrlSet();
        int getMonetaPlateMaxLines();
        boolean isMonetaPlateMaxLinesSet();
        DTOConfiguration.Config.RedesignPaymentPlates getRedesignPaymentPlates();
        boolean isRedesignPaymentPlatesSet();
        DTOConfiguration.Config.MailsListPaymentPlates getMailsListPaymentPlates();
        boolean isMailsListPaymentPlatesSet();
        String getJsonname();
        boolean isJsonnameSet();
        Map<String,String> getTrustedUrls();
        boolean isTrustedUrlsSet();
        Map<String,String> getInternalApiUrlsHandlers();
        boolean isInternalApiUrlsHandlersSet();
        List<DTOConfiguration.Config.PushCategoryMap> getPushCategoryMaps();
        List<DTOConfiguration.Config.PushTypes> getPushTypes();
        DTOConfiguration.Config.NotificationSmartReplies getNotificationSmartReplies();
        boolean isNotificationSmartRepliesSet();
        DTOConfiguration.Config.TechStats getTechStats();
        boolean isTechStatsSet();
        DTOConfiguration.Config.QrAuth getQrAuth();
        boolean isQrAuthSet();
        DTOConfiguration.Config.SocialLogin getSocialLogin();
        boolean isSocialLoginSet();
        DTOConfiguration.Config.EsiaConfig getEsiaConfig();
        boolean isEsiaConfigSet();
        DTOConfiguration.Config.PhishingConfig getPhishingConfig();
        boolean isPhishingConfigSet();
        DTOConfiguration.Config.TrustedMailConfig getTrustedMailConfig();
        boolean isTrustedMailConfigSet();
        DTOConfiguration.Config.CategoryFeedbackConfig getCategoryFeedbackConfig();
        boolean isCategoryFeedbackConfigSet();
        DTOConfiguration.Config.PushPromoConfig getPushPromoConfig();
        boolean isPushPromoConfigSet();
        DTOConfiguration.Config.AuthFlow getAuthFlow();
        boolean isAuthFlowSet();
        DTOConfiguration.Config.RegFlow getRegFlow();
        boolean isRegFlowSet();
        DTOConfiguration.Config.OmicronPromoPlates getOmicronPromoPlates();
        boolean isOmicronPromoPlatesSet();
        DTOConfiguration.Config.Promo getPromo();
        boolean isPromoSet();
        DTOConfiguration.Config.Resources getResources();
        boolean isResourcesSet();
        List<DTOConfiguration.Config.DynamicStrings> getDynamicStrings();
        List<DTOConfiguration.Config.StickerPack> getStickers();
        boolean isUseCommonMailList();
        boolean isUseCommonMailListSet();
        boolean isUseReferenceTable();
        boolean isUseReferenceTableSet();
        boolean isUsingJsCalculatedHeight();
        boolean isUsingJsCalculatedHeightSet();
        String getRestoreAccessUrl();
        boolean isRestoreAccessUrlSet();
        String getCleanmasterUrl();
        boolean isCleanmasterUrlSet();
        String getCovidUrl();
        boolean isCovidUrlSet();
        String getThemePickerUrl();
        boolean isThemePickerUrlSet();
        String getOnlineBonusUrl();
        boolean isOnlineBonusUrlSet();
        DTOConfiguration.Config.PaymentCenterSettings getPaymentCenter();
        boolean isPaymentCenterSet();
        String getEulaUrl();
        boolean isEulaUrlSet();
        boolean isUseNewEulaStrings();
        boolean isUseNewEulaStringsSet();
        boolean isAllowRegistrationsWithoutPhone();
        boolean isAllowRegistrationsWithoutPhoneSet();
        boolean isAuthenticationSocialVkRegistrationByDefault();
        boolean isAuthenticationSocialVkRegistrationByDefaultSet();
        boolean isAuthenticationSocialVkRegistrationByDefaultCanBeSkipped();
        boolean isAuthenticationSocialVkRegistrationByDefaultCanBeSkippedSet();
        boolean isInternetruRegistrationEnabled();
        boolean isInternetruRegistrationEnabledSet();
        boolean isInternetruSecurityEnabled();
        boolean isInternetruSecurityEnabledSet();
        boolean isMiniMail();
        boolean isMiniMailSet();
        boolean isLightMode();
        boolean isLightModeSet();
        boolean isUnsubscribeEnabled();
        boolean isUnsubscribeEnabledSet();
        String getSecuritySettingsUrl();
        boolean isSecuritySettingsUrlSet();
        String getSecuritySettingsDomains();
        boolean isSecuritySettingsDomainsSet();
        boolean isShowRemoveDialogInMailView();
        boolean isShowRemoveDialogInMailViewSet();
        boolean isSanitizeHtmlEnabled();
        boolean isSanitizeHtmlEnabledSet();
        boolean isCheckFacebookInstalled();
        boolean isCheckFacebookInstalledSet();
        boolean isEnableReportLastExitReasonId();
        boolean isEnableReportLastExitReasonIdSet();
        boolean isEnableForceAuthByVkid();
        boolean isEnableForceAuthByVkidSet();
        DTOConfiguration.Config.VkidBindEmailPromo getVkidBindEmailPromo();
        boolean isVkidBindEmailPromoSet();
        DTOConfiguration.Config.VkBindInSettings getVkBindInSettings();
        boolean isVkBindInSettingsSet();
        DTOConfiguration.Config.NpcPromo getNpcPromo();
        boolean isNpcPromoSet();
        DTOConfiguration.Config.MultiaccPromo getMultiaccPromo();
        boolean isMultiaccPromoSet();
        DTOConfiguration.Config.SecurityCheckup getSecurityCheckup();
        boolean isSecurityCheckupSet();
        boolean isDataAttributesExtractionEnabled();
        boolean isDataAttributesExtractionEnabledSet();
        List<DTOConfiguration.Config.LinksReplacementRule> getLinksReplacementRules();
        List<DTOConfiguration.Config.AppendingQueryParamsRule> getAppendingQueryParamsToLinks();
        List<DTOConfiguration.Config.MailAppDeepLink> getMailAppDeepLinks();
        boolean isAddContactFooterEnabled();
        boolean isAddContactFooterEnabledSet();
        boolean isReadPushButtonShow();
        boolean isReadPushButtonShowSet();
        boolean isPushActionIconAllowed();
        boolean isPushActionIconAllowedSet();
        boolean isLibverifyEnabled();
        boolean isLibverifyEnabledSet();
        boolean isAccountManagerFallbackEnabled();
        boolean isAccountManagerFallbackEnabledSet();
        boolean isRecaptchaEnabled();
        boolean isRecaptchaEnabledSet();
        boolean isMsgBodyAdBlockEnabled();
        boolean isMsgBodyAdBlockEnabledSet();
        int getConnectionSamplingPeriodSeconds();
        boolean isConnectionSamplingPeriodSecondsSet();
        List<String> getSearchTransactionCategories();
        boolean isUseNotOnlyTransactionCategoriesForSearch();
        boolean isUseNotOnlyTransactionCategoriesForSearchSet();
        List<String> getSearchCategories();
        boolean isSearchByLabelsEnabled();
        boolean isSearchByLabelsEnabledSet();
        List<String> getTaggedLabels();
        List<String> getEnabledSounds();
        boolean isLogsInCrashReportEnabled();
        boolean isLogsInCrashReportEnabledSet();
        boolean isUserDataRefreshEnabled();
        boolean isUserDataRefreshEnabledSet();
        boolean isSubmitFormEnabled();
        boolean isSubmitFormEnabledSet();
        boolean isSafetyVerificationEnabled();
        boolean isSafetyVerificationEnabledSet();
        DTOConfiguration.Config.ChangeCategoryConfig getChangeCategory();
        boolean isChangeCategorySet();
        DTOConfiguration.Config.ScheduleSendConfig getSchedule();
        boolean isScheduleSet();
        DTOConfiguration.Config.AppSyncConfig getAppSync();
        boolean isAppSyncSet();
        List<String> getEnabledAssertions();
        List<String> getNotificationsSettingsBackport();
        DTOConfiguration.Config.ShrinkConfig getShrinkConfig();
        boolean isShrinkConfigSet();
        boolean isRealSelectAllEnabled();
        boolean isRealSelectAllEnabledSet();
        boolean isRealSelectAllEnabledInTrash();
        boolean isRealSelectAllEnabledInTrashSet();
        String getMinSupportedSbrowserVersion();
        boolean isMinSupportedSbrowserVersionSet();
        boolean isUnifiedAttachDownloadEnabled();
        boolean isUnifiedAttachDownloadEnabledSet();
        boolean isPersonalDataProcessingDenialVisible();
        boolean isPersonalDataProcessingDenialVisibleSet();
        boolean isCloudUploadEnabled();
        boolean isCloudUploadEnabledSet();
        String getDkimWarning();
        boolean isDkimWarningSet();
        String getContactsOrm();
        boolean isContactsOrmSet();
        String getDefaultDkimMoreUrl();
        boolean isDefaultDkimMoreUrlSet();
        boolean isSmartReplyEnabled();
        boolean isSmartReplyEnabledSet();
        DTOConfiguration.Config.FastReply getFastReply();
        boolean isFastReplySet();
        boolean isBackendQuoteEnabled();
        boolean isBackendQuoteEnabledSet();
        int getServerQuotationTrashold();
        boolean isServerQuotationTrasholdSet();
        int getDrawerScrollAngle();
        boolean isDrawerScrollAngleSet();
        boolean isFirebasePerformanceEnabled();
        boolean isFirebasePerformanceEnabledSet();
        boolean isAuthTypePreferenceEnabled();
        boolean isAuthTypePreferenceEnabledSet();
        boolean isSanitizeCookieRedirectEnabled();
        boolean isSanitizeCookieRedirectEnabledSet();
        List<DTOConfiguration.Config.AppWallSectionInfo> getAppWallSections();
        String getClndWeb();
        boolean isClndWebSet();
        DTOConfiguration.Config.CalendarTodo getCalendarTodo();
        boolean isCalendarTodoSet();
        DTOConfiguration.Config.CalendarPlatesConfig getCalendarPlatesConfig();
        boolean isCalendarPlatesConfigSet();
        DTOConfiguration.Config.CalendarWidgetConfig getCalendarWidgetConfig();
        boolean isCalendarWidgetConfigSet();
        boolean isContacsRequestAgreementUsage();
        boolean isContacsRequestAgreementUsageSet();
        DTOConfiguration.Config.LicenseAgreement getLicenseAgreement();
        boolean isLicenseAgreementSet();
        int getOutDatePeriod();
        boolean isOutDatePeriodSet();
        int getGlideCacheSizeKb();
        boolean isGlideCacheSizeKbSet();
        boolean isGlideAsyncInitEnabled();
        boolean isGlideAsyncInitEnabledSet();
        long getSendingOutdatePeriodS();
        boolean isSendingOutdatePeriodSSet();
        int getDefaultPoorBandwidth();
        boolean isDefaultPoorBandwidthSet();
        int getDefaultModerateBandwidth();
        boolean isDefaultModerateBandwidthSet();
        int getDefaultGoodBandwidth();
        boolean isDefaultGoodBandwidthSet();
        int getLocalPushPollingPeriod();
        boolean isLocalPushPollingPeriodSet();
        String getAllowedAdsManagement();
        boolean isAllowedAdsManagementSet();
        List<String> getAccountSettingsFlags();
        boolean isAdsEnabled();
        boolean isAdsEnabledSet();
        DTOConfiguration.Config.AmpConfig getAmpSettings();
        boolean isAmpSettingsSet();
        boolean isWebviewMixedSourcesEnabled();
        boolean isWebviewMixedSourcesEnabledSet();
        boolean isMoneyTransferEnabled();
        boolean isMoneyTransferEnabledSet();
        boolean isRadarsEnabled();
        boolean isRadarsEnabledSet();
        List<String> getAdDomains();
        List<String> getDomainsForVirgilioApi();
        List<String> getDomainsForLiberoApi();
        List<DTOConfiguration.Config.DistributorAnchores> getDistributorAnchores();
        DTOConfiguration.Config.OAuthButtonConfig getOauthButton();
        boolean isOauthButtonSet();
        DTOConfiguration.Config.Fab getFab();
        boolean isFabSet();
        DTOConfiguration.Config.MetaThreadConfig getMetathreads();
        boolean isMetathreadsSet();
        DTOConfiguration.Config.ToMyselfMetaThreadConfig getMetathreadToMyself();
        boolean isMetathreadToMyselfSet();
        List<DTOConfiguration.Config.MassOperationsMetaThread> getMassOperationsMetaThread();
        DTOConfiguration.Config.MassOperationsAnyFolder getMassOperationsAnyFolder();
        boolean isMassOperationsAnyFolderSet();
        DTOConfiguration.Config.MassOperationsSearch getMassOperationsSearch();
        boolean isMassOperationsSearchSet();
        boolean isRemoveAfterSpamEnabled();
        boolean isRemoveAfterSpamEnabledSet();
        boolean isRemoveAfterSpamGrantedByDefault();
        boolean isRemoveAfterSpamGrantedByDefaultSet();
        boolean isRemoveAfterSpamNewslettersOnly();
        boolean isRemoveAfterSpamNewslettersOnlySet();
        DTOConfiguration.Config.EditModeTutorial getEditModeTutorial();
        boolean isEditModeTutorialSet();
        String getImapRedirect();
        boolean isImapRedirectSet();
        boolean isImapAuthAccessWorkaroundEnabled();
        boolean isImapAuthAccessWorkaroundEnabledSet();
        boolean isImapSkipMailruOauthSteps();
        boolean isImapSkipMailruOauthStepsSet();
        boolean isShowCalendarThumbnailHtml();
        boolean isShowCalendarThumbnailHtmlSet();
        boolean isRequestPhonePermissions();
        boolean isRequestPhonePermissionsSet();
        String getThreadViewActionsMode();
        boolean isThreadViewActionsModeSet();
        DTOConfiguration.Config.Highlights getHighlights();
        boolean isHighlightsSet();
        DTOConfiguration.Config.BarActions getBarActions();
        boolean isBarActionsSet();
        DTOConfiguration.Config.QuickActionsTutorial getQuickActionsTutorial();
        boolean isQuickActionsTutorialSet();
        List<String> getSendHttpRequestFilters();
        boolean isAppMetricsTrackerEnabled();
        boolean isAppMetricsTrackerEnabledSet();
        boolean isNotificationFilterEnabled();
        boolean isNotificationFilterEnabledSet();
        int getPrefetchAttachmentsLimitSizeMb();
        boolean isPrefetchAttachmentsLimitSizeMbSet();
        boolean isMailCloudSectionEnabled();
        boolean isMailCloudSectionEnabledSet();
        int getCloudSpaceSyncPeriodInSeconds();
        boolean isCloudSpaceSyncPeriodInSecondsSet();
        DTOConfiguration.Config.NotificationFilterPromo getNotificationFilterPromo();
        boolean isNotificationFilterPromoSet();
        boolean isLibverifyPushesPassEnabled();
        boolean isLibverifyPushesPassEnabledSet();
        DTOConfiguration.Config.ImportantLetterReminder getImportantLetterReminder();
        boolean isImportantLetterReminderSet();
        List<DTOConfiguration.Config.FullscreenMenuItemPromos> getFullscreenMenuItemPromos();
        List<DTOConfiguration.Config.PromoFeatureConfig> getPromoFeatures();
        List<DTOConfiguration.Config.InstalledPackages> getInstalledPackages();
        DTOConfiguration.Config.BonusOffline getBonusOffline();
        boolean isBonusOfflineSet();
        DTOConfiguration.Config.SenderKarmaSettings getSenderKarmaSettings();
        boolean isSenderKarmaSettingsSet();
        DTOConfiguration.Config.AppUpdate getAppUpdate();
        boolean isAppUpdateSet();
        boolean isMapPlateEnabled();
        boolean isMapPlateEnabledSet();
        List<DTOConfiguration.Config.TaxiV2> getTaxiV2();
        DTOConfiguration.Config.TotalClean getTotalClean();
        boolean isTotalCleanSet();
        boolean isUseJsonLd();
        boolean isUseJsonLdSet();
        DTOConfiguration.Config.WelcomeLoginScreen getWelcomeLoginScreen();
        boolean isWelcomeLoginScreenSet();
        DTOConfiguration.Config.LeelooDesign getLeelooDesign();
        boolean isLeelooDesignSet();
        DTOConfiguration.Config.UserThemes getUserThemes();
        boolean isUserThemesSet();
        boolean isAppCenterEnabled();
        boolean isAppCenterEnabledSet();
        boolean isAppCenterSendNativeCrash();
        boolean isAppCenterSendNativeCrashSet();
        DTOConfiguration.Config.EmailToMyselfSuggestions getEmailToMyselfSuggestions();
        boolean isEmailToMyselfSuggestionsSet();
        DTOConfiguration.Config.NewEmailPopup getNewEmailPopup();
        boolean isNewEmailPopupSet();
        DTOConfiguration.Config.NewActionsDrawer getNewActions();
        boolean isNewActionsSet();
        DTOConfiguration.Config.AccountsPopup getAccountsPopup();
        boolean isAccountsPopupSet();
        DTOConfiguration.Config.SuggestsFromClipboard getSuggestsFromClipboard();
        boolean isSuggestsFromClipboardSet();
        DTOConfiguration.Config.MailsListAttachesPreview getMailsListAttachesPreview();
        boolean isMailsListAttachesPreviewSet();
        DTOConfiguration.Config.MailsListPrefetcherDelay getMailsListPrefetcherDelay();
        boolean isMailsListPrefetcherDelaySet();
        DTOConfiguration.Config.ContactsExport getContactsExport();
        boolean isContactsExportSet();
        DTOConfiguration.Config.Marusia getMarusia();
        boolean isMarusiaSet();
        DTOConfiguration.Config.AdConfig getAdConfig();
        boolean isAdConfigSet();
        DTOConfiguration.Config.Calls getCalls();
        boolean isCallsSet();
        DTOConfiguration.Config.CallerIdentification getCallerIdentification();
        boolean isCallerIdentificationSet();
        int getMaxNestingFoldersLevel();
        boolean isMaxNestingFoldersLevelSet();
        DTOConfiguration.Config.ContactCard getContactCard();
        boolean isContactCardSet();
        DTOConfiguration.Config.GooglePay getGooglePay();
        boolean isGooglePaySet();
        boolean isArchiveActionEnabled();
        boolean isArchiveActionEnabledSet();
        DTOConfiguration.Config.QuickActionSwipeRight getQuickActionSwipeRight();
        boolean isQuickActionSwipeRightSet();
        DTOConfiguration.Config.Miniapps getMiniapps();
        boolean isMiniappsSet();
        boolean isUseSupervisorJobInWorkers();
        boolean isUseSupervisorJobInWorkersSet();
        boolean isAnalyticOfSendingOpenAndAckEnabled();
        boolean isAnalyticOfSendingOpenAndAckEnabledSet();
        boolean isAnalyticOpenUrlSaveInLocalDataBaseEnabled();
        boolean isAnalyticOpenUrlSaveInLocalDataBaseEnabledSet();
        boolean isMigrateToPostParams11954();
        boolean isMigrateToPostParams11954Set();
        boolean isMigrateToPostParams12146();
        boolean isMigrateToPostParams12146Set();
        boolean isMigrateToPostParams12147();
        boolean isMigrateToPostParams12147Set();
        boolean isMigrateToPostParams12148();
        boolean isMigrateToPostParams12148Set();
        boolean isMigrateToPostParams11981();
        boolean isMigrateToPostParams11981Set();
        boolean isMigrateToPostParams12127();
        boolean isMigrateToPostParams12127Set();
        boolean isMigrateToPostParams12130();
        boolean isMigrateToPostParams12130Set();
        boolean isMigrateToPostParams12154();
        boolean isMigrateToPostParams12154Set();
        boolean isMigrateToPostParams12155();
        boolean isMigrateToPostParams12155Set();
        boolean isMigrateToPostParams12150();
        boolean isMigrateToPostParams12150Set();
        boolean isMigrateToPostParams12152();
        boolean isMigrateToPostParams12152Set();
        boolean isMigrateToPostParams12153();
        boolean isMigrateToPostParams12153Set();
        boolean isMigrateToPostParams12156();
        boolean isMigrateToPostParams12156Set();
        boolean isMigrateToPostParams12158();
        boolean isMigrateToPostParams12158Set();
        boolean isMigrateToPostParams12159();
        boolean isMigrateToPostParams12159Set();
        boolean isMigrateToPostParams12161();
        boolean isMigrateToPostParams12161Set();
        boolean isMigrateToPostParams12168();
        boolean isMigrateToPostParams12168Set();
        boolean isMigrateToPostParams12170();
        boolean isMigrateToPostParams12170Set();
        boolean isMigrateToPostParams12172();
        boolean isMigrateToPostParams12172Set();
        boolean isMigrateToPostParams12167();
        boolean isMigrateToPostParams12167Set();
        boolean isMigrateToPostParams12165();
        boolean isMigrateToPostParams12165Set();
        boolean isMigrateToPostParams12163();
        boolean isMigrateToPostParams12163Set();
        boolean isMigrateToPostParams12162();
        boolean isMigrateToPostParams12162Set();
        boolean isMigrateToPostParams12166();
        boolean isMigrateToPostParams12166Set();
        boolean isMigrateToPostParams12169();
        boolean isMigrateToPostParams12169Set();
        boolean isMigrateToPostParams12142();
        boolean isMigrateToPostParams12142Set();
        boolean isMigrateToPostParams12132();
        boolean isMigrateToPostParams12132Set();
        boolean isMigrateToPostParams12176();
        boolean isMigrateToPostParams12176Set();
        boolean isMigrateToPostParams12144();
        boolean isMigrateToPostParams12144Set();
        boolean isMigrateToPostParams12143();
        boolean isMigrateToPostParams12143Set();
        boolean isMigrateToPostParams12181();
        boolean isMigrateToPostParams12181Set();
        boolean isMigrateToPostParams12171();
        boolean isMigrateToPostParams12171Set();
        boolean isMigrateToPostParams12131();
        boolean isMigrateToPostParams12131Set();
        DTOConfiguration.Config.OkTracer getOkTracer();
        boolean isOkTracerSet();
        boolean isSelectFromOtherAppButtonInFilePickerEnabled();
        boolean isSelectFromOtherAppButtonInFilePickerEnabledSet();
        DTOConfiguration.Config.Portal getPortal();
        boolean isPortalSet();
        DTOConfiguration.Config.TimeSpent getTimeSpent();
        boolean isTimeSpentSet();
        DTOConfiguration.Config.SignOutSection getSignOutSection();
        boolean isSignOutSectionSet();
        DTOConfiguration.Config.AdditionalAppSizeTracking getAdditionalAppSizeTracking();
        boolean isAdditionalAppSizeTrackingSet();
        DTOConfiguration.Config.LastSeen getLastSeen();
        boolean isLastSeenSet();
        boolean isHmsMessageServicesEnabled();
        boolean isHmsMessageServicesEnabledSet();
        DTOConfiguration.Config.WebviewConfig getWebviewConfig();
        boolean isWebviewConfigSet();
        boolean isCallsPromoInContactsEnabled();
        boolean isCallsPromoInContactsEnabledSet();
        DTOConfiguration.Config.Pulse getPulse();
        boolean isPulseSet();
        DTOConfiguration.Config.Search getSearch();
        boolean isSearchSet();
        DTOConfiguration.Config.InAppReview getInAppReview();
        boolean isInAppReviewSet();
        DTOConfiguration.Config.Cloud getCloud();
        boolean isCloudSet();
        boolean isAdBannerReloadEnabled();
        boolean isAdBannerReloadEnabledSet();
        DTOConfiguration.Config.Vk getVk();
        boolean isVkSet();
        DTOConfiguration.Config.PopularContactSection getPopularContactSection();
        boolean isPopularContactSectionSet();
        boolean isDarkThemeWebviewHotfixEnabled();
        boolean isDarkThemeWebviewHotfixEnabledSet();
        boolean isDeeplinkSmartReplyEnabled();
        boolean isDeeplinkSmartReplyEnabledSet();
        List<DTOConfiguration.Config.DeeplinkSmartReply> getDeeplinkSmartReplies();
        List<DTOConfiguration.Config.PermittedCookies> getPermittedCookies();
        boolean isNewNetworkRequestEnabled();
        boolean isNewNetworkRequestEnabledSet();
        List<DTOConfiguration.Config.AccountManagerAnalytics> getAccountManagerAnalytics();
        boolean isEnableMailListDividers();
        boolean isEnableMailListDividersSet();
        DTOConfiguration.Config.MailsListView getMailsListView();
        boolean isMailsListViewSet();
        DTOConfiguration.Config.EmptyState getEmptyState();
        boolean isEmptyStateSet();
        DTOConfiguration.Config.PermissionViewDesign getPermissionViewDesign();
        boolean isPermissionViewDesignSet();
        boolean isSslCertificatesInstallationEnabled();
        boolean isSslCertificatesInstallationEnabledSet();
        DTOConfiguration.Config.ParentalControl getParentalControl();
        boolean isParentalControlSet();
        boolean isEnableTranslateLetter();
        boolean isEnableTranslateLetterSet();
        boolean isEnableAutodetectTranslateLetter();
        boolean isEnableAutodetectTranslateLetterSet();
        boolean isEnableRelevantFlagOnLetter();
        boolean isEnableRelevantFlagOnLetterSet();
        DTOConfiguration.Config.BigBundleSaveConfig getBigBundleSaveConfig();
        boolean isBigBundleSaveConfigSet();
        boolean isShowDefinitelySpam();
        boolean isShowDefinitelySpamSet();
        DTOConfiguration.Config.OpenInWebview getOpenInWebview();
        boolean isOpenInWebviewSet();
        DTOConfiguration.Config.MyTracker getMyTracker();
        boolean isMyTrackerSet();
        int getCopyrightYear();
        boolean isCopyrightYearSet();
        boolean isShowCloudQuota();
        boolean isShowCloudQuotaSet();
        boolean isShowCloudQuotaPurchase();
        boolean isShowCloudQuotaPurchaseSet();
        List<String> getShowCloudQuotaRegion();
        DTOConfiguration.Config.ColoredTagsConfig getColoredTagsConfig();
        boolean isColoredTagsConfigSet();
        boolean isGoToActionButtonInMailsListEnabled();
        boolean isGoToActionButtonInMailsListEnabledSet();
        DTOConfiguration.Config.StatementStatusesPlateConfig getStatementStatusesPlateConfig();
        boolean isStatementStatusesPlateConfigSet();
        DTOConfiguration.Config.KasperskyConfig getKasperskyConfig();
        boolean isKasperskyConfigSet();
        DTOConfiguration.Config.RustoreSdk getRustoreSdk();
        boolean isRustoreSdkSet();
        DTOConfiguration.Config.VkpnsHostSdk getVkpnsHostSdk();
        boolean isVkpnsHostSdkSet();
        DTOConfiguration.Config.CurrentSurvey getCurrentSurvey();
        boolean isCurrentSurveySet();
        DTOConfiguration.Config.AndroidOsSystemFeatureConfig getAndroidOsSystemFeatureConfig();
        boolean isAndroidOsSystemFeatureConfigSet();
        DTOConfiguration.Config.CreateEventFromEmailConfig getCreateEventFromEmailConfig();
        boolean isCreateEventFromEmailConfigSet();
        boolean isEmailWhiteSpaceProhibitionEnabled();
        boolean isEmailWhiteSpaceProhibitionEnabledSet();
        DTOConfiguration.Config.NewAuthSdkConfig getNewAuthSdkConfig();
        boolean isNewAuthSdkConfigSet();
        String getAdsManagement();
        int getGoodBandwidthBound();
        int getModerateBandwidthBound();
        int getPoorBandwidthBound();
        String getSendHttpRequestAnalyticEventsFilter();
        String getPhishing();
        String getToMyselfMetaThreadConfig();
        long getAdsRefreshPeriod();
        long getMessageBodyMaxLengthForRequestsInKb();
        List<String> getMessageBodySizeRestrictions();
        List<String> getManufacturerItems();
        String getBehaviorName();
        long getIsFolderAnalyticsDisabled();
        List<String> getAdsSubscriptions();
        List<String> getAdvertisingUrls();
        long getAppActualityVerificationIntervalInSeconds();
        String getAppHelpUrl();
        String getWebVersionAvailableForumUrl();
        String getDeviceName();
        List<String> getPayFromLetterPlatesAlt();
        String getTransactionCategoriesJsonString();
        boolean isShowFullScreenAdDetection();
        boolean isEnableServiceVisitedPageEvent();
        boolean isHttpsPrivacyPolicyUrl();
        boolean isDeleteAllEnabled();
        boolean isCompactModeEnabled();
        String getDefaultQuery();
        long getMaxAttachSizeTransferredOnWifi();
        boolean isQuotaHint();
        boolean isContactsSyncEnabled();
        long getFileUriExposureButtonClicksInterval();
        boolean isMessagesTranslationEnabled();
        boolean isMoveToFolderTooltipEnabled();
        boolean isSenderKarmaRatingEnabled();
        boolean isDailyDigestEnabled();
        boolean isGestureNavigationEnabled();
        boolean isNNHListComposeEnabled();
        boolean isOneUiPaymentDesignEnabled();
        boolean isAuthenticationSkipByDefaultEnabled();
        boolean isShouldReportSmsAuthAnalytics();
        boolean isPromocodeImageLoadReportEnabled();
        boolean isAppPromocodePresentationOnStartEnabled();
        boolean isMobileAuthDeeplinkTypeDefine();
        boolean isDyingDecoratorTranslationMigrationEnabled();
        boolean isEdpEnabled();
        boolean isDeliverySubscriptionEnabled();
        boolean isShowLoadingWhenWritingEnabled();
        boolean isReportPromocodeActivationEnabled();
        boolean isLoggerKitEnabled();
        boolean isShortNumbersEnabled();
        boolean isEnabledOpenExternalAppTracker();
        boolean isShouldReportMetaInstalledPackagesCount();
        boolean isAdsdkImpressionMetricsEnabled();
        List<String> getShowQuotaRegionsList();
        boolean isBillingAutoRestoreOnStartupEnabled();
        boolean isEnableMessagesListPreload();
        List<String> getLabelsForSearch();
        boolean isEnableRenderMigrationMetrics();
        boolean isEnableServiceVisitedPageEventV2();
        List<String> getShowQuotaRegions();
        DTOConfiguration.Config.NewActionsDrawer getNewActionsDrawer();

        interface AccountManagerAnalytics {
            String getName();
            String getType();
        }

        interface AccountSettings {
            String getId();
            String getUrl();
            String getDomains();
        }

        interface AccountsPopup {
            boolean isEnabled();
            boolean isEnabledSet();
            int getAccountsCount();
            boolean isAccountsCountSet();
        }

        interface AdConfig {
            DTOConfiguration.Config.AdConfig.ConsentManager getConsentManager();
            boolean isConsentManagerSet();
            DTOConfiguration.Config.AdConfig.Design getDesign();
            boolean isDesignSet();
            DTOConfiguration.Config.AdConfig.TrackingConfig getTrackingConfig();
            boolean isTrackingConfigSet();
            String getMtCacheClearStrategy();
            boolean isMtCacheClearStrategySet();
            int getMtCachedBannerTtl();
            boolean isMtCachedBannerTtlSet();
            boolean isMtHandleDataEnabled();
            boolean isMtHandleDataEnabledSet();
            int getPreloadCacheDuration();
            boolean isPreloadCacheDurationSet();
            int getTtlOverride();
            boolean isTtlOverrideSet();
            boolean isMobileAdsInitializationEnabled();
            boolean isMobileAdsInitializationEnabledSet();
            boolean isEnabledInFilteredFolder();
            boolean isEnabledInFilteredFolderSet();
            String getScheme();
            boolean isSchemeSet();
            boolean isMtLoadWithVideo();
            boolean isMtLoadWithVideoSet();
            boolean isMtPreloadWithVideo();
            boolean isMtPreloadWithVideoSet();
            DTOConfiguration.Config.AdConfig.MtCarousel getMtCarousel();
            boolean isMtCarouselSet();
            List<String> getForegroundNotReloadable();
            boolean isAdLoadingAnalytics();
            boolean isAdLoadingAnalyticsSet();
            DTOConfiguration.Config.AdConfig.SavedBannerQueue getSavedBannerQueue();
            boolean isSavedBannerQueueSet();
            DTOConfiguration.Config.AdConfig.FolderFilter getFolderFilter();
            boolean isFolderFilterSet();
            DTOConfiguration.Config.AdConfig.DialogOnClose getDialogOnClose();
            boolean isDialogOnCloseSet();

            interface ConsentManager {
                int getSdkId();
                boolean isSdkIdSet();
                String getServerDomain();
                boolean isServerDomainSet();
                String getShowStrategy();
                boolean isShowStrategySet();
                List<String> getConsentsStrings();
                boolean isForceLoadAd();
                boolean isForceLoadAdSet();
                boolean isForceCmpServerUpdate();
                boolean isForceCmpServerUpdateSet();
            }

            interface Design {
                boolean isNewAdStyle();
                boolean isNewAdStyleSet();
                boolean isShowClose();
                boolean isShowCloseSet();
                boolean isSquareIcon();
                boolean isSquareIconSet();
                boolean isColoredBackground();
                boolean isColoredBackgroundSet();
                boolean isAdsIconBackgroundEnabled();
                boolean isAdsIconBackgroundEnabledSet();
                boolean isButtonForMtMultiformatEnabled();
                boolean isButtonForMtMultiformatEnabledSet();
                int getShowDisclaimerDuration();
                boolean isShowDisclaimerDurationSet();
                boolean isLabelVisible();
                boolean isLabelVisibleSet();
                boolean isScalableImage();
                boolean isScalableImageSet();
                boolean isMultiformatImageLeft();
                boolean isMultiformatImageLeftSet();
                String getBannersSize();
                boolean isBannersSizeSet();
                boolean isBgIconDominateColor();
                boolean isBgIconDominateColorSet();
                DTOConfiguration.Config.AdConfig.Design.CtaFont getCtaFont();
                boolean isCtaFontSet();
                DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer getPopupDisclaimer();
                boolean isPopupDisclaimerSet();

                interface CtaFont {
                    int getSize();
                    boolean isSizeSet();
                    boolean isBold();
                    boolean isBoldSet();
                    boolean isItalic();
                    boolean isItalicSet();
                    boolean isUnderlined();
                    boolean isUnderlinedSet();
                }

                interface PopupDisclaimer {
                    boolean isEnabled();
                    boolean isEnabledSet();
                    String getText();
                    boolean isTextSet();
                }
            }

            interface DialogOnClose {
                boolean isEnabled();
                boolean isEnabledSet();
                String getTitle();
                boolean isTitleSet();
                String getMessage();
                boolean isMessageSet();
                String getActionUrl();
                boolean isActionUrlSet();
                String getActionButton();
                boolean isActionButtonSet();
                String getCloseButton();
                boolean isCloseButtonSet();
            }

            interface FolderFilter {
                List<String> getNoAdsFolders();
                List<String> getNoBlacklistAdsFolders();
                List<String> getBlacklistedTypes();
            }

            interface MtCarousel {
                int getMaxCards();
                boolean isMaxCardsSet();
                int getDemoScrollDelay();
                boolean isDemoScrollDelaySet();
                int getInitialPreloadAmount();
                boolean isInitialPreloadAmountSet();
                int getPreloadInterval();
                boolean isPreloadIntervalSet();
            }

            interface SavedBannerQueue {
                boolean isEnabled();
                boolean isEnabledSet();
                int getBannerTtl();
                boolean isBannerTtlSet();
                List<String> getSupportedBannerTypes();
                int getMaxSizeForType();
                boolean isMaxSizeForTypeSet();
                int getUseAfterAdsShownTimes();
                boolean isUseAfterAdsShownTimesSet();
            }

            interface TrackingConfig {
                int getBannerMinHeightPercent();
                boolean isBannerMinHeightPercentSet();
                int getBannerShownMilliseconds();
                boolean isBannerShownMillisecondsSet();
            }
        }

        interface AdditionalAppSizeTracking {
            List<String> getData();
            List<String> getCaches();
        }

        interface AmpConfig {
            boolean isEnabled();
            boolean isEnabledSet();
            String getIframeSrc();
            boolean isIframeSrcSet();
            String getCdnHost();
            boolean isCdnHostSet();
            String getProxyHost();
            boolean isProxyHostSet();
            boolean isDebug();
            boolean isDebugSet();
            int getTimeout();
            boolean isTimeoutSet();
            String getViewerLogTag();
            boolean isViewerLogTagSet();
            List<String> getAllowedDomains();
            List<String> getAllowedSenders();
            boolean isCacheEnabled();
            boolean isPreloadEnabled();
            String getProxyPath();
        }

        interface AndroidOsSystemFeatureConfig {
            List<String> getNotSupportAddWidgetDialogVendors();
        }

        interface AppSyncConfig {
            int getMetaThreadOption();
            boolean isMetaThreadOptionSet();
            int getMailCheck();
            boolean isMailCheckSet();
            int getHelpers();
            boolean isHelpersSet();
            int getSecurity();
            boolean isSecuritySet();
            int getBoundAccsList();
            boolean isBoundAccsListSet();
            int getFilters();
            boolean isFiltersSet();
            int getAliases();
            boolean isAliasesSet();
            int getUnpaidBillsCounter();
            boolean isUnpaidBillsCounterSet();
            int getAddressBookSyncInterval();
            int getAliasesSyncInterval();
            int getFoldersSyncInterval();
            int getMetaThreadsSyncInterval();
            int getSettingsSyncInterval();
            int getSignaturesSyncInterval();
        }

        interface AppUpdate {
            boolean isEnabled();
            boolean isEnabledSet();
            List<DTOConfiguration.Config.AppUpdate.UpdateRule> getRules();

            interface UpdateRule {
                String getName();
                String getRuleType();
                String getFlowType();
                int getMin();
                int getMax();
                int getShowUpdateDialogTtl();
                int getShowUpdateDialogCount();
                int getInterval();
                String getPriority();
                String getType();
            }
        }

        interface AppWallSectionInfo {
            String getName();
            String getSubtitle();
            int getSlot();
            String getDescription();
        }

        interface AppendingQueryParamsRule {
            String getName();
            List<String> getRequiredAttributes();
            String getSuffix();
            String getTargetUrlLocation();
            Map<String,String> getQueryParams();
        }

        interface AuthFlow {
            DTOConfiguration.Config.AuthFlow.TwoStepAuth getTwoStepAuth();
            boolean isTwoStepAuthSet();
            boolean isEmailServicesLocaleIndependentEnabled();
            boolean isEmailServicesLocaleIndependentEnabledSet();
            boolean isCodeAuthEnabled();
            boolean isCodeAuthEnabledSet();
            String getCodeAuthUrl();
            boolean isCodeAuthUrlSet();
            boolean isOauthEnabled();
            boolean isOauthEnabledSet();
            long getOauthSettingsVersion();
            boolean isOauthSettingsVersionSet();
            boolean isRefreshTokenUpdateAllowed();
            boolean isRefreshTokenUpdateAllowedSet();
            String getNewLoginsSuppressOauth();
            boolean isNewLoginsSuppressOauthSet();
            String getExistingLoginsSuppressOauth();
            boolean isExistingLoginsSuppressOauthSet();
            boolean isMultiAccountEnabled();
            boolean isMultiAccountEnabledSet();
            DTOConfiguration.Config.AuthFlow.Smartlock getSmartlock();
            boolean isSmartlockSet();
            DTOConfiguration.Config.AuthFlow.AccountManager getAccountManager();
            boolean isAccountManagerSet();
            String getOAuthAllowedOrigins();
            boolean isSmsAuthTokenReceivedReportEnabled();
            String getVkAllowedOrigins();

            interface AccountManager {
                boolean isEnable();
                boolean isEnableSet();
                List<String> getDomains();
                List<String> getAccountTypes();
            }

            interface Smartlock {
                boolean isEnable();
                boolean isEnableSet();
            }

            interface TwoStepAuth {
                boolean isSkipDomainChooser();
                boolean isSkipDomainChooserSet();
                boolean isEnabled();
                boolean isEnabledSet();
                String getEnterBtnPosition();
                boolean isEnterBtnPositionSet();
                boolean isImmediateCodeAuthEnabled();
                boolean isImmediateCodeAuthEnabledSet();
                boolean isCodeAuthEnabled();
                boolean isCodeAuthEnabledSet();
                String getImmediateCodeAuthUrl();
                boolean isImmediateCodeAuthUrlSet();
                boolean isUseProviderInfo();
                boolean isUseProviderInfoSet();
                boolean isTwoStepCodeAuthEnabled();
            }
        }

        interface BarActions {
            DTOConfiguration.Config.BarActions.MessagesInThread getMessagesInThread();
            boolean isMessagesInThreadSet();

            interface MessagesInThread {
                List<String> getAlwaysShown();
                List<String> getIfRoom();
                List<String> getAlwaysHidden();
                boolean hasAlwaysHidden();
                boolean hasAlwaysShown();
                boolean hasIfRoom();
            }
        }

        interface BigBundleSaveConfig {
            boolean isEnabled();
            boolean isEnabledSet();
            int getBundleSizeThreshold();
            boolean isBundleSizeThresholdSet();
        }

        interface BonusOffline {
            boolean isEnabled();
            boolean isEnabledSet();
            boolean isPromoInToolbarEnabled();
            boolean isPromoInToolbarEnabledSet();
            boolean isPromoButtonNewEnabled();
            boolean isPromoButtonNewEnabledSet();
            boolean isPromoStarInSidebarEnabled();
            boolean isPromoStarInSidebarEnabledSet();
            int getSyncPeriodInDays();
            boolean isSyncPeriodInDaysSet();
            String getTermsOfAgreementUrl();
            boolean isTermsOfAgreementUrlSet();
            String getFeedbackUrl();
            boolean isFeedbackUrlSet();
        }

        interface CalendarPlatesConfig {
            DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView getIcsInMailView();
            boolean isIcsInMailViewSet();
            DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView getMlInMailView();
            boolean isMlInMailViewSet();

            interface IcsInMailView {
                boolean isEnabled();
                boolean isEnabledSet();
                boolean isNeedHideIcsAttach();
                boolean isNeedHideIcsAttachSet();
                boolean isIntersectingEventsEnabled();
                boolean isIntersectingEventsEnabledSet();
            }

            interface MlInMailView {
                boolean isEnabled();
                boolean isEnabledSet();
                List<String> getNotSupportTypes();
            }
        }

        interface CalendarTodo {
            boolean isCalendarEnabled();
            boolean isCalendarEnabledSet();
            String getPortalCalendarUrl();
            boolean isPortalCalendarUrlSet();
            String getCalendarNewEventUrl();
            boolean isCalendarNewEventUrlSet();
            boolean isTasksEnabled();
            boolean isTasksEnabledSet();
            String getPortalTasksUrl();
            boolean isPortalTasksUrlSet();
            List<String> getCriticalUrls();
            List<String> getPortalCriticalUrls();
            List<String> getPortalEnabledViews();
            DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode getCalendarOfflineMode();
            boolean isCalendarOfflineModeSet();
            List<String> getPortalAuthFailedUrls();
            List<String> getCalendarUrls();
            boolean isOpenMessageDeeplinkEnabled();
            boolean isOpenMessageDeeplinkEnabledSet();
            boolean isOpenAttachDeeplinkEnabled();
            boolean isOpenAttachDeeplinkEnabledSet();
            boolean isCreateEventFromMessageEnabled();
            boolean isCreateEventFromMessageEnabledSet();
            boolean isCreateEventFromThirdPartyAppsEnabled();
            boolean isCreateEventFromThirdPartyAppsEnabledSet();
            String getGraphQlApiUrl();
            boolean isGraphQlApiUrlSet();
            String getAuthType();
            boolean isAuthTypeSet();
            boolean isNotificationSnoozeButtonEnabled();
            boolean isNotificationSnoozeButtonEnabledSet();
            String getCalendarForSpecificDayUrl();
            boolean isCalendarForSpecificDayUrlSet();
            String getCalendarInvitationsUrl();
            boolean isCalendarInvitationsUrlSet();
            boolean isSnackbarEventCreatedEnabled();
            boolean isSnackbarEventCreatedEnabledSet();

            interface CalendarOfflineMode {
                boolean isEnabled();
                boolean isEnabledSet();
                List<String> getInterceptRequestUrls();
                List<String> getOfflineCriticalUrls();
                DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle getAutoUpdateOfflineBundle();
                boolean isAutoUpdateOfflineBundleSet();

                interface AutoUpdateOfflineBundle {
                    boolean isEnabled();
                    boolean isEnabledSet();
                    DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion getPreferredVersion();
                    boolean isPreferredVersionSet();
                    String getCdnHost();
                    boolean isCdnHostSet();
                    String getReleaseManifestPath();
                    boolean isReleaseManifestPathSet();

                    interface PreferredVersion {
                        String getMajor();
                        boolean isMajorSet();
                        String getMinor();
                        boolean isMinorSet();
                    }
                }
            }
        }

        interface CalendarWidgetConfig {
            boolean isWidgetEnabled();
            boolean isWidgetEnabledSet();
            int getDaysCountToShow();
            boolean isDaysCountToShowSet();
            int getEventsCountToShow();
            boolean isEventsCountToShowSet();
            boolean isUpdateOnHideApp();
            boolean isUpdateOnHideAppSet();
            int getRetryCount();
            boolean isRetryCountSet();
            int getTimeoutSeconds();
            boolean isTimeoutSecondsSet();
            DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig getPromoConfig();
            boolean isPromoConfigSet();

            interface PromoConfig {
                boolean isEnabled();
                boolean isEnabledSet();
                int getType();
                boolean isTypeSet();
            }
        }

        interface CallerIdentification {
            boolean isNotificationEnabled();
            boolean isNotificationEnabledSet();
            int getUpdatePeriod();
            boolean isUpdatePeriodSet();
        }

        interface Calls {
            boolean isLinkEnabled();
            boolean isLinkEnabledSet();
            boolean isPopupEnabled();
            boolean isPopupEnabledSet();
            boolean isAccountMenuEnabled();
            boolean isAccountMenuEnabledSet();
            boolean isViewfinderEnabled();
            boolean isViewfinderEnabledSet();
            String getVideoPriority();
            boolean isVideoPrioritySet();
            boolean isJoinEnabled();
            boolean isJoinEnabledSet();
            boolean isChatEnabled();
            boolean isChatEnabledSet();
            boolean isQualitySurveyEnabled();
            boolean isQualitySurveyEnabledSet();
            boolean isP2pEnabled();
            boolean isP2pEnabledSet();
            boolean isP2pOutgoingEnabled();
            boolean isP2pOutgoingEnabledSet();
            List<String> getTrustedDomains();
            int getP2pRingingTimeout();
            boolean isP2pRingingTimeoutSet();
        }

        interface CategoryFeedbackConfig {
            boolean isPlateEnabled();
            boolean isPlateEnabledSet();
            List<Integer> getEnabledPlateTypes();
            boolean isShowOnePerDay();
            boolean isShowOnePerDaySet();
        }

        interface ChangeCategoryConfig {
            List<String> getAllowChangeExistingCategoryIn();
            List<String> getAllowAssignCategoryIn();
            boolean isAllowFilterCreation();
            boolean isAllowFilterCreationSet();
            List<String> getTransactionCategoriesOrder();
            List<String> getCategories();
            boolean isChangeAllowed();
            List<String> getEnabledViewTypes();
            List<String> getHighlightedViewTypes();
        }

        interface ClickerConfig {
            boolean isEnabled();
            boolean isEnabledSet();
            String getLinkUrl();
            boolean isLinkUrlSet();
            String getApiUrl();
            boolean isApiUrlSet();
            boolean isExternalLinksWarningEnabled();
            boolean isExternalLinksWarningEnabledSet();
            boolean isExternalLinksWarningDeeplinkSkipEnabled();
            boolean isExternalLinksWarningDeeplinkSkipEnabledSet();
            int getMaxRedirects();
            int getRedirectTimeout();
            List<String> getUrlPatterns();
            String getUserAgent();
        }

        interface Cloud {
            boolean isSaveFolderChooserEnabled();
            boolean isSaveFolderChooserEnabledSet();
            boolean isEnableStories();
            boolean isEnableStoriesSet();
            boolean isEnableOpeningPdfInCloud();
            boolean isEnableOpeningPdfInCloudSet();
            boolean isAutouploadEnabled();
            boolean isAutouploadEnabledSet();
            boolean isAutouploadIgnoreCloud();
            boolean isAutouploadIgnoreCloudSet();
        }

        interface ColoredTagsConfig {
            boolean isEnabled();
            boolean isEnabledSet();
            List<String> getCustomOrder();
        }

        interface ContactCard {
            DTOConfiguration.Config.ContactCard.ContactCardActions getContactCardActions();
            boolean isContactCardActionsSet();

            interface ContactCardActions {
                String getMain();
                boolean isMainSet();
                String getSecondary();
                boolean isSecondarySet();
                List<String> getMore();
                List<String> getAdditional();
            }
        }

        interface ContactsExport {
            boolean isEnabled();
            boolean isEnabledSet();
            int getUploadPeriodInHours();
            boolean isUploadPeriodInHoursSet();
            boolean isForceExport();
            boolean isForceExportSet();
            boolean isHasMenuItem();
            boolean isHasMenuItemSet();
        }

        interface CreateEventFromEmailConfig {
            boolean isEnabled();
            boolean isEnabledSet();
        }

        interface CurrentSurvey {
            long getSurveyId();
            boolean isSurveyIdSet();
            int getRepeatAfterDays();
            boolean isRepeatAfterDaysSet();
            String getWebviewUrl();
            boolean isWebviewUrlSet();
        }

        interface DarkTheme {
            boolean isDarkThemeEnabled();
            boolean isDarkThemeEnabledSet();
            boolean isAutoEnabled();
            boolean isAutoEnabledSet();
            String getDefaultState();
            boolean isDefaultStateSet();
            boolean isUseAltNightModeMethod();
            boolean isUseAltNightModeMethodSet();
        }

        interface DeeplinkSmartReply {
            String getType();
            String getName();
            String getBrandName();
            String getDeeplink();
            DTOConfiguration.Config.DeeplinkSmartReply.Conditions getConditions();

            interface Conditions {
                String getFromRegexp();
                String getFromDomain();
            }
        }

        interface DistributorAnchores {
            String getName();
            DTOConfiguration.Config.DistributorAnchores.BuildInfo getBuildInfo();
            List<DTOConfiguration.Config.DistributorAnchores.DistributorVariables> getVariables();

            interface BuildInfo {
                String getBoard();
                String getBootloader();
                String getBrand();
                String getDevice();
                String getFingerprint();
                String getHardware();
                String getManufacturer();
                String getModel();
                String getProduct();
                String getTags();
                String getTime();
            }

            interface DistributorVariables {
                String getName();
                String getPattern();
            }
        }

        interface DynamicStrings {
            List<String> getKeys();
            String getOrientation();
            String getWidth();
            String getHeight();
            Map<String,String> getStrings();
            List<String> getQualifiers();
        }

        interface EditModeTutorial {
            boolean isEnabled();
            boolean isEnabledSet();
            int getMinLaunchesBeforeFirstShowing();
            boolean isMinLaunchesBeforeFirstShowingSet();
            int getMinLaunchesBeforeSecondShowing();
            boolean isMinLaunchesBeforeSecondShowingSet();
            int getMinLaunchesWithoutUserInteractionBeforeFirstShowing();
            boolean isMinLaunchesWithoutUserInteractionBeforeFirstShowingSet();
            int getMinLaunchesWithoutUserInteractionBeforeSecondShowing();
            boolean isMinLaunchesWithoutUserInteractionBeforeSecondShowingSet();
            String getEditModeTutorialType();
            boolean isEditModeTutorialTypeSet();
            DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide getEditModeTutorialSlide();
            boolean isEditModeTutorialSlideSet();
            DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList getEditModeTutorialList();
            boolean isEditModeTutorialListSet();

            interface EditModeTutorialList {
                String getAnimationType();
                boolean isAnimationTypeSet();
            }

            interface EditModeTutorialSlide {
                boolean isAddPulsarOnEditModeTutorialSlide();
                boolean isAddPulsarOnEditModeTutorialSlideSet();
                boolean isAddCloseOnEditModeTutorialSlide();
                boolean isAddCloseOnEditModeTutorialSlideSet();
                boolean isCloseOnClickEverywhereInEditModeTutorialSlide();
                boolean isCloseOnClickEverywhereInEditModeTutorialSlideSet();
            }
        }

        interface EmailToMyselfSuggestions {
            boolean isDropDownListEnabled();
            boolean isDropDownListEnabledSet();
            boolean isAddressBookEnabled();
            boolean isAddressBookEnabledSet();
            boolean isForceShowingEmailInDropDown();
            boolean isForceShowingEmailInDropDownSet();
            boolean isShowingEmailInAddressBook();
            boolean isShowingEmailInAddressBookSet();
        }

        interface EmptyState {
            boolean isUseAnimatedEmptyStates();
            boolean isUseAnimatedEmptyStatesSet();
            boolean isPulseFeedEnabled();
            boolean isPulseFeedEnabledSet();
            boolean isPulseFeedCheckboxInSettingsVisible();
            boolean isPulseFeedCheckboxInSettingsVisibleSet();
        }

        interface EsiaConfig {
            boolean isEnabledLogin();
            boolean isEnabledLoginSet();
            boolean isEnabledRegistration();
            boolean isEnabledRegistrationSet();
            String getHelp2faErrorUrl();
            boolean isHelp2faErrorUrlSet();
        }

        interface Fab {
            int getBackground();
            boolean isBackgroundSet();
            int getIcon();
            boolean isIconSet();
            boolean isShowLabel();
            boolean isShowLabelSet();
        }

        interface FastReply {
            boolean isEnabledInMail();
            boolean isEnabledInMailSet();
            boolean isEnabledInThread();
            boolean isEnabledInThreadSet();
            String getBubbleAction();
            boolean isBubbleActionSet();
            boolean isCleanBtnEnabled();
            boolean isCleanBtnEnabledSet();
            int getMaxEditLines();
            boolean isMaxEditLinesSet();
        }

        interface FullscreenMenuItemPromos {
            String getPromoId();
            String getPromoTitle();
            String getPromoDescription();
            int getMaxShowingNumber();
            int getShowingFrequency();
            String getMenuItemId();
        }

        interface GooglePay {
            String getMerchantId();
            boolean isMerchantIdSet();
            DTOConfiguration.Config.GooglePay.PaymentPlates getPaymentPlates();
            boolean isPaymentPlatesSet();

            interface PaymentPlates {
                List<String> getBlockedProviders();
                boolean isForceGooglePayButtonOnPlate();
                boolean isForceGooglePayButtonOnPlateSet();
                boolean isAllowCreditCardFallback();
                boolean isAllowCreditCardFallbackSet();
                String getGatewayMerchantId();
                boolean isGatewayMerchantIdSet();
                String getFilterMerchants();
                boolean isFilterMerchantsSet();
                List<String> getCustomFilter();
                List<String> getMerchantsWithVisaSupport();
                List<String> getMerchantsRequiredSubject();
                List<DTOConfiguration.Config.GooglePay.PaymentPlates.Fee> getFees();

                interface Fee {
                    String getMerchantId();
                    String getFeePercentage();
                    String getMinFeeSum();
                }
            }
        }

        interface Highlights {
            String getFeatureName();
            boolean isFeatureNameSet();
            boolean isHighlightSettingsButton();
            boolean isHighlightSettingsButtonSet();
            boolean isHighlightToolbarCounter();
            boolean isHighlightToolbarCounterSet();
            String getHighlightSettingsItem();
            boolean isHighlightSettingsItemSet();
            boolean isGoStraightToHighlightedItem();
            boolean isGoStraightToHighlightedItemSet();
            int getCounter();
            boolean isEnabled();
            String getId();
            String getSettingsItem();
            String getTitle();
        }

        interface ImportantLetterReminder {
            boolean isEnabled();
            boolean isEnabledSet();
            int getMorning();
            boolean isMorningSet();
            int getAfternoon();
            boolean isAfternoonSet();
            int getEvening();
            boolean isEveningSet();
            int getDiffInMinutes();
            boolean isDiffInMinutesSet();
            int getMinTimeInMinutes();
            boolean isMinTimeInMinutesSet();
            int getDefaultCustomOffset();
            boolean isDefaultCustomOffsetSet();
            int getFirstIntervalInMinutes();
            int getSecondIntervalInMinutes();
        }

        interface InAppReview {
            boolean isEnabled();
            boolean isEnabledSet();
            long getDaysFlowSuccess();
            boolean isDaysFlowSuccessSet();
            long getDaysRequestFailed();
            boolean isDaysRequestFailedSet();
            long getDaysRequestSuccessFlowFailed();
            boolean isDaysRequestSuccessFlowFailedSet();
            int getAppStartsBeforeShowRate();
            boolean isAppStartsBeforeShowRateSet();
        }

        interface InstalledPackages {
            String getName();
            String getPackageName();
        }

        interface KasperskyConfig {
            String getPromoType();
            boolean isPromoTypeSet();
            boolean isAntivirusItemEnabled();
            boolean isAntivirusItemEnabledSet();
            boolean isShowInfoEnabled();
            boolean isShowInfoEnabledSet();
            String getInfoBtnLink();
            boolean isInfoBtnLinkSet();
            int getSafeAttachPlate();
            boolean isSafeAttachPlateSet();
            List<Long> getSafeAttachPlateExcludeFolders();
        }

        interface LastSeen {
            boolean isEnabled();
            boolean isEnabledSet();
            boolean isInAddressBookEnabled();
            boolean isInAddressBookEnabledSet();
            boolean isInContactInfoEnabled();
            boolean isInContactInfoEnabledSet();
            long getLastSeenUpdateTtl();
            boolean isLastSeenUpdateTtlSet();
        }

        interface LeelooDesign {
            boolean isAccountsChooserCycleEnabled();
            boolean isAccountsChooserCycleEnabledSet();
        }

        interface LicenseAgreement {
            String getAgreementDate();
            boolean isAgreementDateSet();
            String getPrivacyPolicyUrl();
            boolean isPrivacyPolicyUrlSet();
            String getTermsOfUseUrl();
            boolean isTermsOfUseUrlSet();
            String getChangesHighLevelSummaryUrl();
            boolean isChangesHighLevelSummaryUrlSet();
            String getNewslettersCheckboxInitialDialog();
            boolean isNewslettersCheckboxInitialDialogSet();
            String getNewslettersCheckboxAgreementUpdatedDialog();
            boolean isNewslettersCheckboxAgreementUpdatedDialogSet();
            boolean isAcceptCheckboxInitialDialog();
            boolean isAcceptCheckboxInitialDialogSet();
            boolean isAcceptCheckboxAgreementUpdatedDialog();
            boolean isAcceptCheckboxAgreementUpdatedDialogSet();
            boolean isShowRelocationMessage();
            boolean isShowRelocationMessageSet();
        }

        interface LinksReplacementRule {
            String getName();
            Map<String,String> getAttributesMapping();
            List<DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions> getConditions();
            String getUrl();

            interface LinksReplacementRuleConditions {
                String getKey();
                String getOperator();
                String getValue();
                String getOperation();
            }
        }

        interface MailAppDeepLink {
            String getPattern();
            String getHost();
            String getComponent();
            Map<String,String> getParamsMapping();
            String getRulesName();
            String getAction();
        }

        interface MailsListAttachesPreview {
            String getEnabledInFolder();
            boolean isEnabledInFolderSet();
            List<Long> getAttachIds();
            String getAttachPreviewsCustomFolders();
        }

        interface MailsListPaymentPlates {
            List<String> getEnabled();
            boolean isPreviewImageEnabled();
            boolean isPreviewImageEnabledSet();
            boolean isMapEnabled();
            boolean isMapEnabledSet();
            int getMapZoom();
            boolean isMapZoomSet();
            String getMapUrl();
            boolean isMapUrlSet();
            List<String> getAllowedMerchants();
            List<String> getExcludedMerchants();
            boolean isCloseButtonEnabled();
            boolean isCloseButtonEnabledSet();
        }

        interface MailsListPrefetcherDelay {
            int getDefaultDelay();
            boolean isDefaultDelaySet();
            Map<String,String> getCustomFolders();
            boolean isCustomFoldersSet();
        }

        interface MailsListView {
            String getForceHideSnippetSettings();
            boolean isForceHideSnippetSettingsSet();
            String getForceHideAvatarSettings();
            boolean isForceHideAvatarSettingsSet();
            String getUseGrouping();
            boolean isUseGroupingSet();
            boolean isGroupingSettingDefaultValue();
            boolean isGroupingSettingDefaultValueSet();
        }

        interface Marusia {
            boolean isMarusiaEnabled();
            boolean isMarusiaEnabledSet();
            boolean isAnonSessionEnabled();
            boolean isAnonSessionEnabledSet();
            boolean isMailRuSkillEnabled();
            boolean isMailRuSkillEnabledSet();
            boolean isWelcomeLogoEnabled();
            boolean isWelcomeLogoEnabledSet();
            String getMarusiaReadMail();
            boolean isMarusiaReadMailSet();
            boolean isMarusiaSkillFlowModeEnabled();
            boolean isMarusiaSkillFlowModeEnabledSet();
            boolean isDeeplinksEnabled();
            boolean isDeeplinksEnabledSet();
            boolean isSnowPromoEnabled();
            boolean isSnowPromoEnabledSet();
            boolean isMarusiaShowPromoPopup();
            boolean isMarusiaShowPromoPopupSet();
            boolean isMarusiaShowAudioPromoPopup();
            boolean isMarusiaShowAudioPromoPopupSet();
            String getMarusiaPromoPopupTitle();
            boolean isMarusiaPromoPopupTitleSet();
            String getMarusiaPromoPopupSubtitle();
            boolean isMarusiaPromoPopupSubtitleSet();
            boolean isMarusiaTabLogoAnimationEnabled();
            boolean isMarusiaTabLogoAnimationEnabledSet();
            boolean isMarusiaImportantMessagesEnabled();
            boolean isMarusiaImportantMessagesEnabledSet();
            boolean isMarusiaVkCapabilitiesEnabled();
            boolean isMarusiaVkCapabilitiesEnabledSet();
        }

        interface MassOperationsAnyFolder {
            boolean isEnabled();
            boolean isEnabledSet();
            DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions getActions();
            boolean isActionsSet();

            interface AnyFolderActions {
                DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail getHasUnreadMail();
                boolean isHasUnreadMailSet();
                DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail getNoUnreadMail();
                boolean isNoUnreadMailSet();

                interface AnyFolderHasUnreadMail {
                    String getMain();
                    boolean isMainSet();
                    List<String> getOverflow();
                    List<String> getActionNames();
                    String getMainAction();
                }

                interface AnyFolderNoUnreadMail {
                    String getMain();
                    boolean isMainSet();
                    List<String> getOverflow();
                    List<String> getActionNames();
                    String getMainAction();
                }
            }
        }

        interface MassOperationsMetaThread {
            List<Long> getIds();
            DTOConfiguration.Config.MassOperationsMetaThread.Actions getActions();

            interface Actions {
                DTOConfiguration.Config.MassOperationsMetaThread.Actions.HasUnreadMail getHasUnreadMail();
                DTOConfiguration.Config.MassOperationsMetaThread.Actions.NoUnreadMail getNoUnreadMail();

                interface HasUnreadMail {
                    String getMain();
                    List<String> getOverflow();
                    List<String> getActionNames();
                    String getMainAction();
                }

                interface NoUnreadMail {
                    String getMain();
                    List<String> getOverflow();
                    List<String> getActionNames();
                    String getMainAction();
                }
            }
        }

        interface MassOperationsSearch {
            boolean isEnabled();
            boolean isEnabledSet();
            DTOConfiguration.Config.MassOperationsSearch.SearchActions getActions();
            boolean isActionsSet();

            interface SearchActions {
                DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail getHasUnreadMail();
                boolean isHasUnreadMailSet();
                DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail getNoUnreadMail();
                boolean isNoUnreadMailSet();

                interface SearchHasUnreadMail {
                    String getMain();
                    boolean isMainSet();
                    List<String> getOverflow();
                    List<String> getActionNames();
                    String getMainAction();
                }

                interface SearchNoUnreadMail {
                    String getMain();
                    boolean isMainSet();
                    List<String> getOverflow();
                    List<String> getActionNames();
                    String getMainAction();
                }
            }
        }

        interface MetaThreadConfig {
            boolean isShowSubject();
            boolean isShowSubjectSet();
            List<Long> getFolders();
            DTOConfiguration.Config.MetaThreadConfig.Status getStatus();
            boolean isStatusSet();
            boolean isShowNewCounter();
            boolean isShowNewCounterSet();
            boolean isBoldDomainsEnabled();
            boolean isBoldDomainsEnabledSet();
            boolean isUndoEnabled();
            boolean isUndoEnabledSet();
            boolean isNewSettingsEnabled();
            boolean isNewSettingsEnabledSet();
            DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig getMetathreadsPromo();
            boolean isMetathreadsPromoSet();

            interface MetaThreadsPromoConfig {
                boolean isEnabled();
                boolean isEnabledSet();
                int getStartCounter();
                boolean isStartCounterSet();
                int getVersion();
                boolean isVersionSet();
                String getPromoData();
            }

            interface Status {
                String getForceEnabled();
                boolean isForceEnabledSet();
                String getForceDisabled();
                boolean isForceDisabledSet();
                String getUseUiFlag();
                boolean isUseUiFlagSet();
                String getDefaultPolicy();
                boolean isDefaultPolicySet();
                String getFirstPattern();
                String getSecondPattern();
                String getStatusName();
                String getThirdPattern();
            }
        }

        interface Miniapps {
            String getUsage();
            boolean isUsageSet();
            String getMiniappsCatalogInMoreTabUsage();
            boolean isMiniappsCatalogInMoreTabUsageSet();
            String getAppUrl();
            boolean isAppUrlSet();
            String getUrlType();
            boolean isUrlTypeSet();
        }

        interface MultiaccPromo {
            boolean isEnabled();
            boolean isEnabledSet();
            boolean isEmailPromoEnabled();
            boolean isEmailPromoEnabledSet();
            int getPeriod();
            boolean isPeriodSet();
            int getAppRunsBeforeStart();
            boolean isAppRunsBeforeStartSet();
            boolean isForceShow();
            boolean isForceShowSet();
        }

        interface MyTracker {
            boolean isFlushOnBackgroundEnabled();
            boolean isFlushOnBackgroundEnabledSet();
            boolean isFlushOnAccountSwitchEnabled();
            boolean isFlushOnAccountSwitchEnabledSet();
            boolean isSetCustomUserIdsCallRemoved();
            boolean isSetCustomUserIdsCallRemovedSet();
        }

        interface NewActionsDrawer {
            boolean isEnabled();
            boolean isEnabledSet();
            int getContactsCount();
            boolean isContactsCountSet();
            boolean isCreateNewTaskEnabled();
            boolean isCreateNewTaskEnabledSet();
            boolean isCreateNewEventEnabled();
            boolean isCreateNewEventEnabledSet();
            List<DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions> getAppsNameToActions();
            DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle getEmailToMyselfStyle();
            boolean isEmailToMyselfStyleSet();
            String getActionsViewType();
            boolean isActionsViewTypeSet();

            interface AppsNameToActions {
                String getAppName();
                List<String> getActions();
                int getHighlightedPosition();
            }

            interface EmailToMyselfStyle {
                String getIconStyle();
                boolean isIconStyleSet();
                String getTitleDynamicStringKey();
                boolean isTitleDynamicStringKeySet();
                String getTitleTypeface();
                boolean isTitleTypefaceSet();
                String getTitleFontFamily();
                boolean isTitleFontFamilySet();
                String getTitleTextColor();
                boolean isTitleTextColorSet();
                String getIconTint();
                String getNewActionsDrawer();
            }
        }

        interface NewAuthSdkConfig {
            boolean isEnabled();
            boolean isEnabledSet();
            boolean isNativeGoogleSignInEnabled();
            boolean isNativeGoogleSignInEnabledSet();
            boolean isServiceChooserFragmentIsEnabled();
            boolean isServiceChooserFragmentIsEnabledSet();
            boolean isVkMainLoginScreenFragmentEnabled();
            boolean isVkMainLoginScreenFragmentEnabledSet();
        }

        interface NewEmailPopup {
            boolean isEnabled();
            boolean isEnabledSet();
            boolean isEmailToMyselfEnabled();
            boolean isEmailToMyselfEnabledSet();
            boolean isCreateNewTaskEnabled();
            boolean isCreateNewTaskEnabledSet();
            boolean isCreateNewEventEnabled();
            boolean isCreateNewEventEnabledSet();
            int getContactsCount();
            boolean isContactsCountSet();
        }

        interface NotificationFilterPromo {
            boolean isEnabled();
            boolean isEnabledSet();
            int getMaxImpressions();
            boolean isMaxImpressionsSet();
            int getPeriodInDays();
            boolean isPeriodInDaysSet();
            int getImpressionsLimit();
        }

        interface NotificationSmartReplies {
            boolean isEnabled();
            boolean isEnabledSet();
            boolean isMarkReadEnabled();
            boolean isMarkReadEnabledSet();
            String getActionOnSelect();
            boolean isActionOnSelectSet();
            int getRetriesAmountLimit();
            boolean isRetriesAmountLimitSet();
            int getRetryDelay();
            boolean isRetryDelaySet();
            long getSendDelay();
            boolean isSendDelaySet();
            String getActionType();
            String getFirstSetting();
            String getFourthSetting();
            String getSecondSetting();
            String getThirdSetting();
        }

        interface NpcPromo {
            boolean isEnabled();
            boolean isEnabledSet();
            int getPeriod();
            boolean isPeriodSet();
            List<Integer> getAllowedNpcTypes();
        }

        interface OAuthButtonConfig {
            boolean isShowEmail();
            boolean isShowEmailSet();
            boolean isShowUserInfoMultipleAccounts();
            boolean isShowUserInfoMultipleAccountsSet();
            boolean isIconEnabled();
            boolean isTextEnabled();
        }

        interface OkTracer {
            boolean isDebugUploadEnabled();
            boolean isDebugUploadEnabledSet();
            boolean isCrashReportsEnabled();
            boolean isCrashReportsEnabledSet();
            boolean isAsserterEnabled();
            boolean isAsserterEnabledSet();
            boolean isSendLogsEnabled();
            boolean isSendLogsEnabledSet();
            DTOConfiguration.Config.OkTracer.DiskUsage getDiskUsage();
            boolean isDiskUsageSet();
            DTOConfiguration.Config.OkTracer.HeapDump getHeapDump();
            boolean isHeapDumpSet();
            DTOConfiguration.Config.OkTracer.SystraceProfiling getSystraceProfiling();
            boolean isSystraceProfilingSet();
            DTOConfiguration.Config.OkTracer.SamplingProfiling getSamplingProfiling();
            boolean isSamplingProfilingSet();

            interface DiskUsage {
                boolean isEnabled();
                boolean isEnabledSet();
                long getProbability();
                boolean isProbabilitySet();
                long getInterestingSize();
                boolean isInterestingSizeSet();
                List<String> getExcludePath();
            }

            interface HeapDump {
                boolean isEnabled();
                boolean isEnabledSet();
                long getProbability();
                boolean isProbabilitySet();
            }

            interface SamplingProfiling {
                boolean isEnabled();
                boolean isEnabledSet();
                int getDuration();
                boolean isDurationSet();
                DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling getAppStartSamplingProfiling();
                boolean isAppStartSamplingProfilingSet();
                DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling getAppStartUiSamplingProfiling();
                boolean isAppStartUiSamplingProfilingSet();
                DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling getUiStartAnrSamplingProfiling();
                boolean isUiStartAnrSamplingProfilingSet();
                DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling getUiStartFreezeSamplingProfiling();
                boolean isUiStartFreezeSamplingProfilingSet();
                DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling getAppBeforeStartup();
                DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling getAppAfterStartup();
                DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling getUserDidSignIn();
                DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling getUserHasEmails();

                interface AppStartSamplingProfiling {
                    long getProbability();
                    boolean isProbabilitySet();
                    long getInterestingDuration();
                    boolean isInterestingDurationSet();
                }

                interface AppStartUiSamplingProfiling {
                    long getProbability();
                    boolean isProbabilitySet();
                    long getInterestingDuration();
                    boolean isInterestingDurationSet();
                }

                interface UiStartAnrSamplingProfiling {
                    long getProbability();
                    boolean isProbabilitySet();
                    long getInterestingDuration();
                    boolean isInterestingDurationSet();
                }

                interface UiStartFreezeSamplingProfiling {
                    long getProbability();
                    boolean isProbabilitySet();
                    long getInterestingDuration();
                    boolean isInterestingDurationSet();
                }
            }

            interface SystraceProfiling {
                boolean isEnabled();
                boolean isEnabledSet();
                int getDuration();
                boolean isDurationSet();
                DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling getAppStartSystraceProfiling();
                boolean isAppStartSystraceProfilingSet();
                DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling getAppStartUiSystraceProfiling();
                boolean isAppStartUiSystraceProfilingSet();
                DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling getUiStartAnrSystraceProfiling();
                boolean isUiStartAnrSystraceProfilingSet();
                DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling getUiStartFreezeSystraceProfiling();
                boolean isUiStartFreezeSystraceProfilingSet();
                DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling getAppBeforeStartup();
                DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling getAppAfterStartup();
                DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling getUserDidSignIn();
                DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling getUserHasEmails();

                interface AppStartSystraceProfiling {
                    long getProbability();
                    boolean isProbabilitySet();
                    long getInterestingDuration();
                    boolean isInterestingDurationSet();
                }

                interface AppStartUiSystraceProfiling {
                    long getProbability();
                    boolean isProbabilitySet();
                    long getInterestingDuration();
                    boolean isInterestingDurationSet();
                }

                interface UiStartAnrSystraceProfiling {
                    long getProbability();
                    boolean isProbabilitySet();
                    long getInterestingDuration();
                    boolean isInterestingDurationSet();
                }

                interface UiStartFreezeSystraceProfiling {
                    long getProbability();
                    boolean isProbabilitySet();
                    long getInterestingDuration();
                    boolean isInterestingDurationSet();
                }
            }
        }

        interface OmicronPromoPlates {
            List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> getOmicronPromo();

            interface OmicronPromo {
                String getId();
                String getDivkitJson();
                String getType();
                DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition getCloseButton();
                DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule getRule();

                interface CloseButtonDefinition {
                    boolean isEnabled();
                    String getColor();
                    String getColorDark();
                }

                interface PlateRule {
                    int getPeriod();
                    int getPriority();
                }
            }
        }

        interface OpenInWebview {
            boolean isEnabled();
            boolean isEnabledSet();
            boolean isCheckCert();
            boolean isCheckCertSet();
            List<String> getUrls();
        }

        interface OrderStatus {
            boolean isEnabled();
            boolean isEnabledSet();
        }

        interface ParentalControl {
            boolean isChildAuthEnabled();
            boolean isChildAuthEnabledSet();
            boolean isEnabled();
            boolean isEnabledSet();
            boolean isChildTrashEnabled();
            boolean isChildTrashEnabledSet();
            boolean isParentModeratePlateEnabled();
            boolean isParentModeratePlateEnabledSet();
            long getParentAccountSyncInterval();
            boolean isParentAccountSyncIntervalSet();
        }

        interface PaymentCenterSettings {
            String getUrl();
            boolean isUrlSet();
            boolean isEnabledInAccountMenu();
            boolean isEnabledInAccountMenuSet();
            boolean isUnpaidBillsCounterEnabled();
            boolean isUnpaidBillsCounterEnabledSet();
            int getFinesLimit();
            boolean isFinesLimitSet();
            int getBillsLimit();
            boolean isBillsLimitSet();
            boolean isQrScannerEnabled();
            boolean isQrScannerEnabledSet();
            String getRefreshWebviewAfterScanner();
            boolean isRefreshWebviewAfterScannerSet();
        }

        interface PermissionViewDesign {
            boolean isWithCloseButton();
            boolean isWithCloseButtonSet();
            boolean isWithSkipButton();
            boolean isWithSkipButtonSet();
        }

        interface PermittedCookies {
            String getDomain();
            String getCookieName();
        }

        interface PhishingConfig {
            boolean isPlateEnabled();
            boolean isPlateEnabledSet();
            String getPlateTextVariant();
            boolean isPlateTextVariantSet();
            boolean isHighlightEmailEnabled();
            boolean isHighlightEmailEnabledSet();
        }

        interface PopularContactSection {
            boolean isEnabled();
            boolean isEnabledSet();
            int getContactsAmount();
            boolean isContactsAmountSet();
        }

        interface Portal {
            boolean isPortalModeEnabled();
            boolean isPortalModeEnabledSet();
            boolean isEnabledForNew();
            boolean isEnabledForNewSet();
            int getMaxFragmentsCount();
            boolean isMaxFragmentsCountSet();
            boolean isWithPromoDialog();
            boolean isWithPromoDialogSet();
            boolean isLeaveButtonEnabled();
            boolean isLeaveButtonEnabledSet();
            boolean isEnterButtonEnabled();
            boolean isEnterButtonEnabledSet();
            String getSwitcherMode();
            boolean isSwitcherModeSet();
            boolean isAppsChooserInSettingsEnabled();
            boolean isAppsChooserInSettingsEnabledSet();
            String getSecretPhrase();
            boolean isSecretPhraseSet();
            List<String> getEnabledAppIds();
            String getHomePageAppId();
            boolean isHomePageAppIdSet();
            List<String> getPrefetchAppIds();
            long getPrefetchAppsTimeout();
            boolean isPrefetchAppsTimeoutSet();
            boolean isUseLayerTypeRefresh();
            boolean isUseLayerTypeRefreshSet();
            boolean isCloudDomainsFilteringEnabled();
            boolean isCloudDomainsFilteringEnabledSet();
            List<String> getCloudDomains();
            boolean isShowDisabledServiceInMenu();
            boolean isShowDisabledServiceInMenuSet();
            DTOConfiguration.Config.Portal.Notifications getNotifications();
            boolean isNotificationsSet();
            Map<String,String> getAppForcedPositions();
            boolean isAppForcedPositionsSet();
            List<String> getAppIdsForChildren();

            interface Notifications {
                DTOConfiguration.Config.Portal.Notifications.Experiment getExperiment();
                boolean isExperimentSet();
                boolean isSummaryTextEnabled();
                boolean isSummaryTextEnabledSet();
                boolean isUniqueAppIconsEnabled();
                boolean isUniqueAppIconsEnabledSet();
                String getEnabled();
                boolean isEnabledSet();
                List<String> getMutedApps();
                List<String> getParamsFromDlToSendInAnalytic();
                List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings> getTagSettings();
                String getAppsFilter();

                interface Experiment {
                    String getAppId();
                    boolean isAppIdSet();
                    String getExperimentId();
                    boolean isExperimentIdSet();
                    String getExperimentChannelName();
                    boolean isExperimentChannelNameSet();
                    String getImportance();
                    boolean isImportanceSet();
                    boolean isSoundEnabled();
                    boolean isSoundEnabledSet();
                    boolean isVibrationEnabled();
                    boolean isVibrationEnabledSet();
                }

                interface PortalAppsTagSettings {
                    String getAppId();
                    List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags> getTags();

                    interface PortalAppTags {
                        int getTagId();
                        String getTagName();
                    }
                }
            }
        }

        interface Promo {
            List<DTOConfiguration.Config.Promo.CommonRulesBase> getCommonRules();
            List<DTOConfiguration.Config.Promo.PromoPlate> getPlates();

            interface CommonRulesBase {
                <T> T accept(Visitor<T> visitor);
                
                interface Visitor<T> {
                    T visitCalendarRange(CommonRulesCalendarRange item);
                    T visitCondition(CommonRulesCondition item);
                    T visitCounter(CommonRulesCounter item);
                    T visitDaySequence(CommonRulesDaySequence item);
                    T visitExpression(CommonRulesExpression item);
                    T visitHelper(CommonRulesHelper item);
                }
            }

            interface CommonRulesCalendarRange extends CommonRulesBase {
                String getStartDate();
                String getEndDate();
                String getFrom();
                String getTo();
            }

            interface CommonRulesCondition extends CommonRulesBase {
                List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> getConditions();

                interface CommonRulesConditions {
                    String getName();
                    String getOperator();
                    String getValue();
                    String getKey();
                }
            }

            interface CommonRulesCounter extends CommonRulesBase {
                String getEvent();
                String getPeriod();
                int getMin();
                int getMax();
            }

            interface CommonRulesDaySequence extends CommonRulesBase {
                List<Integer> getBegin();
                int getStep();
                int getEnd();
                List<String> getDays();
                int getMax();
                int getMin();
            }

            interface CommonRulesExpression extends CommonRulesBase {
                String getValue();
            }

            interface CommonRulesHelper extends CommonRulesBase {
                int getIndex();
                int getEndValue();
                int getStartValue();
                int getMin();
                Integer getDelay();
            }

            interface PromoPlate {
                String getId();
                String getTitle();
                String getType();
                List<DTOConfiguration.Config.Promo.PromoPlate.RulesBase> getRules();
                String getTheme();
                String getImage();
                String getAvatar();
                String getBackgroundImage();
                String getBackgroundColor();
                String getHeader();
                String getText();
                String getTextAccent();
                DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton getPrimaryButton();
                DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton getSecondaryButton();
                DTOConfiguration.Config.Promo.PromoPlate.CloseButton getCloseButton();
                List<DTOConfiguration.Config.Promo.PromoPlate.Statistics> getStatistics();
                String getAnalyticsId();

                interface CloseButton {
                    DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload getPayload();

                    interface ClosePayload {
                        String getAction();
                        DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonLink getLink();
                        DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload.ClosePlateButtonIntent getIntent();

                        interface ClosePlateButtonIntent {
                            String getAction();
                            String getUri();
                            String getData();
                            String getMimeType();
                            String getCategory();
                            String getPackageName();
                            List<Map<String,String>> getExtras();
                            String getComponentClassName();
                        }

                        interface ClosePlateButtonLink {
                            String getUrl();
                            boolean getAppendGet();
                        }
                    }
                }

                interface PrimaryPlateButton {
                    String getTitle();
                    String getColor();
                    DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload getPayload();

                    interface PrimaryPayload {
                        String getAction();
                        DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink getLink();
                        DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonIntent getIntent();

                        interface PrimaryPlateButtonIntent {
                            String getAction();
                            String getUri();
                            String getCategory();
                            String getMimeType();
                            String getClassName();
                            String getPackageName();
                            List<Map<String,String>> getExtras();
                            String getComponentClassName();
                        }

                        interface PrimaryPlateButtonLink {
                            String getUrl();
                            boolean getAppendGet();
                        }
                    }
                }

                interface RulesBase {
                    <T> T accept(Visitor<T> visitor);
                    
                    interface Visitor<T> {
                        T visitCalendarRange(RulesCalendarRange item);
                        T visitCondition(RulesCondition item);
                        T visitCounter(RulesCounter item);
                        T visitDaySequence(RulesDaySequence item);
                        T visitExpression(RulesExpression item);
                        T visitHelper(RulesHelper item);
                    }
                }

                interface RulesCalendarRange extends RulesBase {
                    String getFrom();
                    String getTo();
                }

                interface RulesCondition extends RulesBase {
                    List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> getConditions();

                    interface RulesConditions {
                        String getKey();
                        String getOperator();
                        String getValue();
                    }
                }

                interface RulesCounter extends RulesBase {
                    String getEvent();
                    String getPeriod();
                    int getMin();
                    int getMax();
                }

                interface RulesDaySequence extends RulesBase {
                    List<Integer> getDays();
                    int getStartDay();
                    int getEndDay();
                    int getMax();
                    int getMin();
                }

                interface RulesExpression extends RulesBase {
                    String getValue();
                }

                interface RulesHelper extends RulesBase {
                    int getIndex();
                    int getEndIndex();
                    int getStartIndex();
                    int getMin();
                    Integer getDelay();
                }

                interface SecondaryPlateButton {
                    String getTitle();
                    String getColor();
                    DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload getPayload();

                    interface SecondaryPayload {
                        String getAction();
                        DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink getLink();
                        DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonIntent getIntent();

                        interface SecondaryPlateButtonIntent {
                            String getAction();
                            String getUri();
                            String getData();
                            String getMimeType();
                            String getCategory();
                            String getPackageName();
                            List<Map<String,String>> getExtras();
                            String getComponentClassName();
                        }

                        interface SecondaryPlateButtonLink {
                            String getUrl();
                            boolean getAppendGet();
                        }
                    }
                }

                interface Statistics {
                    String getUrl();
                    String getType();
                }
            }
        }

        interface PromoFeatureConfig {
            String getName();
            String getLocation();
            String getPromotedViewId();
            String getPromoTextDynamicStringKey();
            String getIconUrl();
            boolean isArrowEnabled();
            List<DTOConfiguration.Config.PromoFeatureConfig.PromoFeatureConditions> getConditions();
            boolean isEnabled();

            interface PromoFeatureConditions {
                String getVariable();
                String getClause();
                String getValue();
                String getOperation();
            }
        }

        interface Pulse {
            String getUaSuffix();
            boolean isDefaultUrlParamDisabled();
            boolean isUaSuffixSet();
            int getNewsLimit();
            boolean isNewsLimitSet();
            List<DTOConfiguration.Config.Pulse.UrlParam> getUrlParam();
            boolean isAlphaEnabled();
            boolean isAlphaEnabledSet();
            long getFeedTtl();
            boolean isFeedTtlSet();
            boolean isAdsEnabled();
            boolean isAdsEnabledSet();
            int getPlateProviderItemsCount();
            boolean isPlateProviderItemsCountSet();
            boolean isOlympiadInformerEnabled();
            boolean isOlympiadInformerEnabledSet();
            String getOlympiadInformerUrl();
            boolean isOlympiadInformerUrlSet();
            boolean isSubscriptionSettingsEnabled();
            boolean isSubscriptionSettingsEnabledSet();
            String getInformerUrl();

            interface UrlParam {
                String getKey();
                String getValue();
                String getType();
            }
        }

        interface PushCategoryMap {
            String getCategory();
            List<Integer> getIds();
        }

        interface PushPromoConfig {
            boolean isPlateEnabled();
            boolean isPlateEnabledSet();
            int getDaysDelayIfNotEnabledPush();
            boolean isDaysDelayIfNotEnabledPushSet();
        }

        interface PushTypes {
            String getType();
            List<String> getCategories();
            List<String> getButtons();
            List<String> getButtonsForWear();
        }

        interface QrAuth {
            boolean isWebAuthEnabled();
            boolean isWebAuthEnabledSet();
            boolean isShowConfirmWarning();
            boolean isShowConfirmWarningSet();
            boolean isShowDomainWarning();
            boolean isShowDomainWarningSet();
            String getHelpNoAccount();
            boolean isHelpNoAccountSet();
        }

        interface QuickActionSwipeRight {
            boolean isEnabled();
            boolean isEnabledSet();
            boolean isVibrate();
            boolean isVibrateSet();
            String getDefaultAction();
            boolean isDefaultActionSet();
            boolean isEnabledForCustomArchiveFolders();
            boolean isEnabledForCustomArchiveFoldersSet();
        }

        interface QuickActionsTutorial {
            boolean isEnabled();
            boolean isEnabledSet();
            int getStartCounter();
            boolean isStartCounterSet();
            String getTutorialDesignName();
            boolean isTutorialDesignNameSet();
            String getDesignName();
        }

        interface RedesignPaymentPlates {
            List<String> getEnabled();
            boolean isMapEnabled();
            boolean isMapEnabledSet();
            int getMapZoom();
            boolean isMapZoomSet();
            String getMapUrl();
            boolean isMapUrlSet();
            String getPhotos();
            boolean isPhotosSet();
        }

        interface RegFlow {
            boolean isUseTabs();
            boolean isUseTabsSet();
            String getChildEulaUrl();
            boolean isChildEulaUrlSet();
        }

        interface Resources {
            boolean isOverridden();
            boolean isOverriddenSet();
            List<DTOConfiguration.Config.Resources.Drawable> getDrawables();
            List<DTOConfiguration.Config.Resources.Strings> getStrings();

            interface Drawable {
                List<DTOConfiguration.Config.Resources.Drawable.DrawableValue> getValues();
                String getSize();

                interface DrawableValue {
                    String getKey();
                    String getValue();
                }
            }

            interface Strings {
                List<String> getLocales();
                String getOrientation();
                String getWidth();
                String getHeight();
                Map<String,String> getValues();
                List<String> getLanguages();
            }
        }

        interface RestoreAuthFlowConfig {
            boolean isEnabled();
            boolean isEnabledSet();
            int getMinimumDelay();
            boolean isMinimumDelaySet();
            List<Integer> getTimePoints();
            boolean isForceServiceChooser();
            boolean isForceServiceChooserSet();
            int getMaxShowLimit();
            boolean isMaxShowLimitSet();
        }

        interface RustoreSdk {
            boolean isInitPushSdk();
            boolean isInitPushSdkSet();
            boolean isInitPushSdkForAllApps();
            boolean isInitPushSdkForAllAppsSet();
            String getPushProjectId();
            boolean isPushProjectIdSet();
            boolean isPushAnalyticsEnabled();
            boolean isPushAnalyticsEnabledSet();
            DTOConfiguration.Config.RustoreSdk.ShowPushConfig getShowPushConfig();
            boolean isShowPushConfigSet();
            String getPreferredHost();
            boolean isPreferredHostSet();
            String getProjectId();

            interface ShowPushConfig {
                boolean isEnabled();
                boolean isEnabledSet();
                long getRustoreMinVersion();
                boolean isRustoreMinVersionSet();
                boolean isHostBgPermissionRequired();
                boolean isHostBgPermissionRequiredSet();
            }
        }

        interface ScheduleSendConfig {
            boolean isScheduleSend();
            boolean isScheduleSendSet();
            String getDefaultTab();
            boolean isDefaultTabSet();
            Integer getDelay();
            boolean isDelaySet();
            boolean isEnabled();
        }

        interface Search {
            boolean isRequestAnalyticsEnabled();
            List<String> getAllowedRegions();
            boolean isRequestAnalyticsEnabledSet();
            List<String> getSingleSearchTabs();
            boolean isSitesSearchEnabled();
            boolean isSitesSearchEnabledSet();
            boolean isMailOfflineSearchEnabled();
            boolean isMailOfflineSearchEnabledSet();
            boolean isForceOldMailSearch();
            boolean isForceOldMailSearchSet();
            boolean isUseNewSearchIcon();
            boolean isUseNewSearchIconSet();
            boolean isNewMailsSearchEnabled();
            boolean isNewMailsSearchEnabledSet();
            boolean isOrderByParamEnabled();
            boolean isOrderByParamEnabledSet();
            boolean isAnalyticsForApiEnabled();
            boolean isAnalyticsForApiEnabledSet();
        }

        interface SecurityCheckup {
            boolean isShowPromo();
            boolean isShowPromoSet();
            int getDaysAfterRegistration();
            boolean isDaysAfterRegistrationSet();
            int getShowPeriodDays();
            boolean isShowPeriodDaysSet();
            int getHelperAwaitTimeoutMs();
            boolean isHelperAwaitTimeoutMsSet();
        }

        interface SenderKarmaSettings {
            int getPeriod();
            boolean isPeriodSet();
            int getRecognizableDeleteActionsAmount();
            boolean isRecognizableDeleteActionsAmountSet();
            String getMode();
            String getValue();
        }

        interface ShrinkConfig {
            boolean isEnabled();
            boolean isEnabledSet();
            int getMaxMissedStarts();
            boolean isMaxMissedStartsSet();
            int getTimePeriod();
            boolean isTimePeriodSet();
            int getTimeFlex();
            boolean isTimeFlexSet();
            int getStartHour();
            boolean isStartHourSet();
            int getEndHour();
            boolean isEndHourSet();
            int getShrinkAttachmentsLimitSizeMb();
            boolean isShrinkAttachmentsLimitSizeMbSet();
            int getShrinkSoftModePeriodInDays();
            boolean isShrinkSoftModePeriodInDaysSet();
        }

        interface SignOutSection {
            boolean isAddAccountButtonEnabled();
            boolean isAddAccountButtonEnabledSet();
            int getNumberOfExitOrAddAccountPopUpImpressions();
            boolean isNumberOfExitOrAddAccountPopUpImpressionsSet();
        }

        interface SocialLogin {
            String getVkconnectHost();
            boolean isVkconnectHostSet();
            boolean isVkconnectSignupEnabled();
            boolean isVkconnectSignupEnabledSet();
            boolean isVkconnectLoginEnabled();
            boolean isVkconnectLoginEnabledSet();
            boolean isSuperAppKitEnabled();
            boolean isSuperAppKitEnabledSet();
            boolean isSuperAppKitLibverifyEnabled();
            boolean isSuperAppKitLibverifyEnabledSet();
            String getVkconnectScopes();
            boolean isVkconnectScopesSet();
            boolean isOnetapEnabled();
            boolean isOnetapEnabledSet();
            boolean isForceVkRegEnabled();
            boolean isForceVkRegEnabledSet();
            boolean isVkRegWithOnlyEmail();
            boolean isVkRegWithOnlyEmailSet();
            boolean isVkRegWithFullData();
            boolean isVkRegWithFullDataSet();
            List<String> getVkBindLoginSuggestedDomains();
        }

        interface StatementStatusesPlateConfig {
            boolean isInThreadEnabled();
            boolean isInThreadEnabledSet();
        }

        interface StickerPack {
            String getName();
            String getIconUrl();
            List<DTOConfiguration.Config.StickerPack.StickerEntry> getStickers();
            String getIcon();

            interface StickerEntry {
                String getImageUrl();
            }
        }

        interface SuggestsFromClipboard {
            DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests getNewMailSuggests();
            boolean isNewMailSuggestsSet();

            interface NewMailSuggests {
                boolean isEnabledForEmail();
                boolean isEnabledForEmailSet();
                boolean isEnabledForText();
                boolean isEnabledForTextSet();
                int getEmailSuggestTtlInSeconds();
                boolean isEmailSuggestTtlInSecondsSet();
                int getTextSuggestTtlInSeconds();
                boolean isTextSuggestTtlInSecondsSet();
                int getClipboardExpiryTime();
                boolean isClipboardExpiryTimeSet();
                List<String> getKeyboardsWhiteList();
            }
        }

        interface TaxiV2 {
            List<String> getActiveCities();
            String getTemplateUrlOrderTaxi();
            List<String> getTemplateParamsOrder();
            String getTemplateUrlOpenPlayMarket();
            List<String> getTemplateParamsOpen();
            String getAppPackageName();
        }

        interface TechStats {
            int getActivityBundleConsiderableSize();
            boolean isActivityBundleConsiderableSizeSet();
            int getFragmentBundleConsiderableSize();
            boolean isFragmentBundleConsiderableSizeSet();
            List<String> getForbiddenBundleKeys();
        }

        interface TimeSpent {
            long getTimerPeriod();
            boolean isTimerPeriodSet();
            long getSkipSessionPeriod();
            boolean isSkipSessionPeriodSet();
            long getLaunchTimeout();
            boolean isLaunchTimeoutSet();
        }

        interface ToMyselfMetaThreadConfig {
            boolean isEnabledInSettings();
            boolean isEnabledInSettingsSet();
            int getSubjectLimitInSymbols();
            boolean isSubjectLimitInSymbolsSet();
            int getSubjectsMaxLines();
            boolean isSubjectsMaxLinesSet();
        }

        interface TotalClean {
            List<Long> getAvailableFolderIds();
        }

        interface TrustedMailConfig {
            boolean isEnabled();
            boolean isEnabledSet();
            DTOConfiguration.Config.TrustedMailConfig.BimiConfig getBimi();
            boolean isBimiSet();
            DTOConfiguration.Config.TrustedMailConfig.OfficialConfig getOfficial();
            boolean isOfficialSet();
            String getBimiConfig();
            String getOfficialConfig();

            interface BimiConfig {
                boolean isEnabledOnList();
                boolean isEnabledOnListSet();
                boolean isEnabledOnReadMail();
                boolean isEnabledOnReadMailSet();
                boolean isHighlightBimiImportantMsg();
                boolean isHighlightBimiImportantMsgSet();
            }

            interface OfficialConfig {
                boolean isEnabledOnList();
                boolean isEnabledOnListSet();
                boolean isEnabledOnReadMail();
                boolean isEnabledOnReadMailSet();
                boolean isHighlightOfficial();
                boolean isHighlightOfficialSet();
                boolean isHighlightOfficialNewsletter();
                boolean isHighlightOfficialNewsletterSet();
                boolean isEnabledOfficialMetathread();
                boolean isEnabledOfficialMetathreadSet();
                boolean isShowSignInMetathread();
                boolean isShowSignInMetathreadSet();
            }
        }

        interface UserThemes {
            List<DTOConfiguration.Config.UserThemes.ThemesData> getThemesData();
            boolean isEnabled();
            boolean isEnabledSet();

            interface ThemesData {
                String getName();
                DTOConfiguration.Config.UserThemes.ThemesData.Light getLight();
                DTOConfiguration.Config.UserThemes.ThemesData.Dark getDark();

                interface Dark {
                    List<DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark> getImages();
                    String getImagesDark();

                    interface ImagesDark {
                        String getName();
                        String getSmall();
                        String getNormal();
                        String getLarge();
                        String getXlarge();
                    }
                }

                interface Light {
                    List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> getImages();
                    String getImagesLight();

                    interface ImagesLight {
                        String getName();
                        String getSmall();
                        String getNormal();
                        String getLarge();
                        String getXlarge();
                    }
                }
            }
        }

        interface Vk {
            boolean isShowWidget();
            boolean isShowWidgetSet();
            boolean isShowWidgetUnreadCounter();
            boolean isShowWidgetUnreadCounterSet();
            boolean isVkStatEventsEnabled();
            boolean isVkStatEventsEnabledSet();
        }

        interface VkBindInSettings {
            boolean isEnabled();
            boolean isEnabledSet();
            long getBindEmailRequestTimeout();
            boolean isBindEmailRequestTimeoutSet();
        }

        interface VkidBindEmailPromo {
            boolean isEnabled();
            boolean isEnabledSet();
            long getGetSocialAccountsRequestTimeout();
            boolean isGetSocialAccountsRequestTimeoutSet();
            long getBindEmailRequestTimeout();
            boolean isBindEmailRequestTimeoutSet();
            boolean isVkBindWrongPasswordPromo();
            boolean isVkBindWrongPasswordPromoSet();
        }

        interface VkpnsHostSdk {
            boolean isInitSdk();
            boolean isInitSdkSet();
            DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog getAskPermissionDialog();
            boolean isAskPermissionDialogSet();

            interface AskPermissionDialog {
                boolean isEnabled();
                boolean isEnabledSet();
                String getHelpUrl();
                boolean isHelpUrlSet();
                String getCallbackUrlFromWebview();
                boolean isCallbackUrlFromWebviewSet();
                int getMaxShowCount();
                boolean isMaxShowCountSet();
                int getShowIntervalInDays();
                boolean isShowIntervalInDaysSet();
                int getShowInterval();
            }
        }

        interface WebviewConfig {
            DTOConfiguration.Config.WebviewConfig.WebviewEvent getWebviewEvent();
            boolean isWebviewEventSet();
            boolean isTrustedUrlsLoadingViewEnabled();
            boolean isTrustedUrlsLoadingViewEnabledSet();
            boolean isThirdPartyCookiesEnabled();
            boolean isThirdPartyCookiesEnabledSet();
            boolean isWebviewDomStorageEnabled();
            boolean isWebviewDomStorageEnabledSet();
            boolean isDisableServiceWorker();
            boolean isDisableServiceWorkerSet();
            List<String> getUrlSchemesForWebview();
            Map<String,List<String>> getInnerDomains();
            boolean isInnerDomainsSet();
            DTOConfiguration.Config.WebviewConfig.Darkosha getDarkosha();
            boolean isDarkoshaSet();
            boolean isDarkThemeEnabled();
            boolean isDarkThemeEnabledSet();

            interface Darkosha {
                String getDarkModeAsync();
                boolean isDarkModeAsyncSet();
                boolean isDarkModeSneaky();
                boolean isDarkModeSneakySet();
                boolean isDarkModeMediaQuery();
                boolean isDarkModeMediaQuerySet();
            }

            interface WebviewEvent {
                boolean isLoggingEnabled();
                boolean isLoggingEnabledSet();
                String getAnalyticsRegex();
                boolean isAnalyticsRegexSet();
                List<String> getEventList();
                String getAction();
                String getEventName();
                String getUrlRegex();
            }
        }

        interface WelcomeLoginScreen {
            boolean isEnabled();
            boolean isEnabledSet();
            boolean isEnabledWithCheckWasLogin();
            boolean isEnabledWithCheckWasLoginSet();
            String getIconType();
            boolean isIconTypeSet();
            String getTitle();
        }
    }
}
