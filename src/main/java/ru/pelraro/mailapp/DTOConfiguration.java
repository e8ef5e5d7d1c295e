package ru.pelraro.mailapp;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The remote configuration as DTOConfigurationJsonParser reads it: one nested interface per JSON
 * object, one getter per key.
 */
public interface DTOConfiguration {
    String getAppUrl();
    String getSettingsUrl();
    Map<String,String> getSegments();
    String getPushTopic();
    String getHelpUrl();
    DTOConfiguration.Config getConfig();

    interface Config {
        boolean isPrivacyPolicyPermissionPlateEnabled();
        List<DTOConfiguration.Config.AccountSettings> getAccountSettings();
        List<String> getKeys();
        long getTimestamp();
        boolean isEnabled();
        boolean isCrashlyticsEnabled();
        boolean isBatchPrefetchEnabled();
        boolean isEnableSystemUseragentUpdate();
        boolean isMovePushProcessingEnabled();
        DTOConfiguration.Config.ClickerConfig getClicker();
        DTOConfiguration.Config.DarkTheme getDarkTheme();
        DTOConfiguration.Config.OrderStatus getOrderStatus();
        boolean isMessageStyleNotification();
        DTOConfiguration.Config.RestoreAuthFlowConfig getRestoreAuthFlow();
        boolean isRouterNotificationEnabled();
        boolean isBetaChannelEnabled();
        List<String> getPayFromLetterPlates();
        List<String> getPayFromLetterPlatesInThread();
        String getGibddPlateSkin();
        String getText();
        int getMonetaPlateMaxLines();
        DTOConfiguration.Config.RedesignPaymentPlates getRedesignPaymentPlates();
        DTOConfiguration.Config.MailsListPaymentPlates getMailsListPaymentPlates();
        String getJsonname();
        Map<String,String> getTrustedUrls();
        Map<String,String> getInternalApiUrlsHandlers();
        List<DTOConfiguration.Config.PushCategoryMap> getPushCategoryMaps();
        List<DTOConfiguration.Config.PushTypes> getPushTypes();
        DTOConfiguration.Config.NotificationSmartReplies getNotificationSmartReplies();
        DTOConfiguration.Config.TechStats getTechStats();
        DTOConfiguration.Config.QrAuth getQrAuth();
        DTOConfiguration.Config.SocialLogin getSocialLogin();
        DTOConfiguration.Config.EsiaConfig getEsiaConfig();
        DTOConfiguration.Config.PhishingConfig getPhishingConfig();
        DTOConfiguration.Config.TrustedMailConfig getTrustedMailConfig();
        DTOConfiguration.Config.CategoryFeedbackConfig getCategoryFeedbackConfig();
        DTOConfiguration.Config.PushPromoConfig getPushPromoConfig();
        DTOConfiguration.Config.AuthFlow getAuthFlow();
        DTOConfiguration.Config.RegFlow getRegFlow();
        DTOConfiguration.Config.OmicronPromoPlates getOmicronPromoPlates();
        DTOConfiguration.Config.Promo getPromo();
        DTOConfiguration.Config.Resources getResources();
        List<DTOConfiguration.Config.DynamicStrings> getDynamicStrings();
        List<DTOConfiguration.Config.StickerPack> getStickers();
        boolean isUseCommonMailList();
        boolean isUseReferenceTable();
        boolean isUsingJsCalculatedHeight();
        String getTitle();
        String getCleanmasterUrl();
        String getCovidUrl();
        String getThemePickerUrl();
        String getOnlineBonusUrl();
        DTOConfiguration.Config.PaymentCenterSettings getPaymentCenterSettings();
        String getEulaUrl();
        boolean isUseNewEulaStrings();
        boolean isAllowRegistrationsWithoutPhone();
        boolean isAuthenticationSocialVkRegistrationByDefault();
        boolean isAuthenticationSocialVkRegistrationByDefaultCanBeSkipped();
        boolean isInternetruRegistrationEnabled();
        boolean isInternetruSecurityEnabled();
        boolean isMiniMail();
        boolean isLightMode();
        boolean isUnsubscribeEnabled();
        String getSecuritySettingsUrl();
        String getSecuritySettingsDomains();
        boolean isShowRemoveDialogInMailView();
        boolean isSanitizeHtmlEnabled();
        boolean isCheckFacebookInstalled();
        boolean isEnableReportLastExitReasonId();
        boolean isEnableForceAuthByVkid();
        DTOConfiguration.Config.VkidBindEmailPromo getVkidBindEmailPromo();
        DTOConfiguration.Config.VkBindInSettings getVkBindInSettings();
        DTOConfiguration.Config.NpcPromo getNpcPromo();
        DTOConfiguration.Config.MultiaccPromo getMultiaccPromo();
        DTOConfiguration.Config.SecurityCheckup getSecurityCheckup();
        boolean isDataAttributesExtractionEnabled();
        List<DTOConfiguration.Config.LinksReplacementRule> getLinksReplacementRules();
        List<DTOConfiguration.Config.AppendingQueryParamsRule> getAppendingQueryParamsToLinks();
        List<DTOConfiguration.Config.MailAppDeepLink> getMailAppDeepLinks();
        boolean isAddContactFooterEnabled();
        boolean isReadPushButtonShow();
        boolean isPushActionIconAllowed();
        boolean isOfferEnabled();
        boolean isFlag();
        boolean isRecaptchaEnabled();
        boolean isMsgBodyAdBlockEnabled();
        int getConnectionSamplingPeriodSeconds();
        List<String> getSearchTransactionCategories();
        boolean isUseNotOnlyTransactionCategoriesForSearch();
        List<String> getSearchCategories();
        boolean isSearchByLabelsEnabled();
        List<String> getTaggedLabels();
        List<String> getEnabledSounds();
        boolean isLogsInCrashReportEnabled();
        boolean isUserDataRefreshEnabled();
        boolean isSubmitFormEnabled();
        boolean isSafetyVerificationEnabled();
        DTOConfiguration.Config.ChangeCategoryConfig getChangeCategory();
        DTOConfiguration.Config.ScheduleSendConfig getSchedule();
        DTOConfiguration.Config.AppSyncConfig getAppSync();
        List<String> getEnabledAssertions();
        List<String> getNotificationsSettingsBackport();
        DTOConfiguration.Config.ShrinkConfig getShrinkConfig();
        boolean isRealSelectAllEnabled();
        boolean isRealSelectAllEnabledInTrash();
        String getMinSupportedSbrowserVersion();
        boolean isUnifiedAttachDownloadEnabled();
        boolean isPersonalDataProcessingDenialVisible();
        boolean isCloudUploadEnabled();
        String getDkimWarning();
        String getContactsOrm();
        String getDefaultDkimMoreUrl();
        boolean isSmartReplyEnabled();
        DTOConfiguration.Config.FastReply getFastReply();
        boolean isBackendQuoteEnabled();
        int getServerQuotationTrashold();
        int getDrawerScrollAngle();
        boolean isFirebasePerformanceEnabled();
        boolean isAuthTypePreferenceEnabled();
        boolean isSanitizeCookieRedirectEnabled();
        List<DTOConfiguration.Config.AppWallSectionInfo> getAppWallSections();
        String getClndWeb();
        DTOConfiguration.Config.CalendarTodo getCalendarTodo();
        DTOConfiguration.Config.CalendarPlatesConfig getCalendarPlatesConfig();
        DTOConfiguration.Config.CalendarWidgetConfig getCalendarWidgetConfig();
        boolean isContacsRequestAgreementUsage();
        DTOConfiguration.Config.LicenseAgreement getLicenseAgreement();
        int getOutDatePeriod();
        int getGlideCacheSizeKb();
        boolean isGlideAsyncInitEnabled();
        long getSendingOutdatePeriodS();
        int getDefaultPoorBandwidth();
        int getDefaultModerateBandwidth();
        int getDefaultGoodBandwidth();
        int getLocalPushPollingPeriod();
        String getCanDisable();
        List<String> getAccountSettingsFlags();
        boolean isAdsEnabled();
        DTOConfiguration.Config.AmpConfig getAmpConfig();
        boolean isWebviewMixedSourcesEnabled();
        boolean isMoneyTransferEnabled();
        boolean isRadarsEnabled();
        List<String> getAdDomains();
        List<String> getDomainsForVirgilioApi();
        List<String> getDomainsForLiberoApi();
        List<DTOConfiguration.Config.DistributorAnchores> getDistributorAnchores();
        DTOConfiguration.Config.OAuthButtonConfig getOauthButton();
        DTOConfiguration.Config.Fab getFab();
        DTOConfiguration.Config.MetaThreadConfig getMetathreads();
        DTOConfiguration.Config.ToMyselfMetaThreadConfig getToMyselfMetaThreadConfig();
        List<DTOConfiguration.Config.MassOperationsMetaThread> getMassOperationsMetaThread();
        DTOConfiguration.Config.MassOperationsAnyFolder getMassOperationsAnyFolder();
        DTOConfiguration.Config.MassOperationsSearch getMassOperationsSearch();
        boolean isRemoveAfterSpamEnabled();
        boolean isRemoveAfterSpamGrantedByDefault();
        boolean isRemoveAfterSpamNewslettersOnly();
        DTOConfiguration.Config.EditModeTutorial getEditModeTutorial();
        String getImapRedirect();
        boolean isImapAuthAccessWorkaroundEnabled();
        boolean isImapSkipMailruOauthSteps();
        boolean isShowCalendarThumbnailHtml();
        boolean isRequestPhonePermissions();
        String getHighlightsMode();
        DTOConfiguration.Config.Highlights getHighlights();
        DTOConfiguration.Config.BarActions getBarActions();
        DTOConfiguration.Config.QuickActionsTutorial getQuickActionsTutorial();
        List<String> getSendHttpRequestFilters();
        boolean isAppMetricsTrackerEnabled();
        boolean isNotificationFilterEnabled();
        int getPrefetchAttachmentsLimitSizeMb();
        boolean isMailCloudSectionEnabled();
        int getCloudSpaceSyncPeriodInSeconds();
        DTOConfiguration.Config.NotificationFilterPromo getNotificationFilterPromo();
        boolean isLibverifyPushesPassEnabled();
        DTOConfiguration.Config.ImportantLetterReminder getImportantLetterReminder();
        List<DTOConfiguration.Config.FullscreenMenuItemPromos> getFullscreenMenuItemPromos();
        List<DTOConfiguration.Config.PromoFeatureConfig> getPromoFeatures();
        List<DTOConfiguration.Config.InstalledPackages> getInstalledPackages();
        DTOConfiguration.Config.BonusOffline getBonusOffline();
        DTOConfiguration.Config.SenderKarmaSettings getSenderKarmaSettings();
        DTOConfiguration.Config.AppUpdate getAppUpdate();
        boolean isMapPlateEnabled();
        List<DTOConfiguration.Config.TaxiV2> getTaxiV2();
        DTOConfiguration.Config.TotalClean getTotalClean();
        boolean isUseJsonLd();
        DTOConfiguration.Config.WelcomeLoginScreen getWelcomeLoginScreen();
        DTOConfiguration.Config.LeelooDesign getLeelooDesign();
        DTOConfiguration.Config.UserThemes getUserThemes();
        boolean isAppCenterEnabled();
        boolean isAppCenterSendNativeCrash();
        DTOConfiguration.Config.EmailToMyselfSuggestions getEmailToMyselfSuggestions();
        DTOConfiguration.Config.NewEmailPopup getNewEmailPopup();
        DTOConfiguration.Config.NewActionsDrawer getNewActions();
        DTOConfiguration.Config.AccountsPopup getAccountsPopup();
        DTOConfiguration.Config.SuggestsFromClipboard getSuggestsFromClipboard();
        DTOConfiguration.Config.MailsListAttachesPreview getMailsListAttachesPreview();
        DTOConfiguration.Config.MailsListPrefetcherDelay getMailsListPrefetcherDelay();
        DTOConfiguration.Config.ContactsExport getContactsExport();
        DTOConfiguration.Config.Marusia getMarusia();
        DTOConfiguration.Config.AdConfig getAdConfig();
        DTOConfiguration.Config.Calls getCalls();
        DTOConfiguration.Config.CallerIdentification getCallerIdentification();
        int getMaxNestingFoldersLevel();
        DTOConfiguration.Config.ContactCard getContactCard();
        DTOConfiguration.Config.GooglePay getGooglePay();
        boolean isArchiveActionEnabled();
        DTOConfiguration.Config.QuickActionSwipeRight getQuickActionSwipeRight();
        DTOConfiguration.Config.Miniapps getMiniapps();
        boolean isUseSupervisorJobInWorkers();
        boolean isAnalyticOfSendingOpenAndAckEnabled();
        boolean isAnalyticOpenUrlSaveInLocalDataBaseEnabled();
        boolean isMigrateToPostParamsAndmail11954();
        boolean isMigrateToPostParamsAndmail12146();
        boolean isMigrateToPostParamsAndmail12147();
        boolean isMigrateToPostParamsAndmail12148();
        boolean isMigrateToPostParamsAndmail11981();
        boolean isMigrateToPostParamsAndmail12127();
        boolean isMigrateToPostParamsAndmail12130();
        boolean isMigrateToPostParamsAndmail12154();
        boolean isMigrateToPostParamsAndmail12155();
        boolean isMigrateToPostParamsAndmail12150();
        boolean isMigrateToPostParamsAndmail12152();
        boolean isMigrateToPostParamsAndmail12153();
        boolean isMigrateToPostParamsAndmail12156();
        boolean isMigrateToPostParamsAndmail12158();
        boolean isMigrateToPostParamsAndmail12159();
        boolean isMigrateToPostParamsAndmail12161();
        boolean isMigrateToPostParamsAndmail12168();
        boolean isMigrateToPostParamsAndmail12170();
        boolean isMigrateToPostParamsAndmail12172();
        boolean isMigrateToPostParamsAndmail12167();
        boolean isMigrateToPostParamsAndmail12165();
        boolean isMigrateToPostParamsAndmail12163();
        boolean isMigrateToPostParamsAndmail12162();
        boolean isMigrateToPostParamsAndmail12166();
        boolean isMigrateToPostParamsAndmail12169();
        boolean isMigrateToPostParamsAndmail12142();
        boolean isMigrateToPostParamsAndmail12132();
        boolean isMigrateToPostParamsAndmail12176();
        boolean isMigrateToPostParamsAndmail12144();
        boolean isMigrateToPostParamsAndmail12143();
        boolean isMigrateToPostParamsAndmail12181();
        boolean isMigrateToPostParamsAndmail12171();
        boolean isMigrateToPostParamsAndmail12131();
        DTOConfiguration.Config.OkTracer getOkTracer();
        boolean isSelectFromOtherAppButtonInFilePickerEnabled();
        DTOConfiguration.Config.Portal getPortal();
        DTOConfiguration.Config.TimeSpent getTimeSpent();
        DTOConfiguration.Config.SignOutSection getSignOutSection();
        DTOConfiguration.Config.AdditionalAppSizeTracking getAdditionalAppSizeTracking();
        DTOConfiguration.Config.LastSeen getLastSeen();
        boolean isHmsMessageServicesEnabled();
        DTOConfiguration.Config.WebviewConfig getWebviewConfig();
        boolean isCallsPromoInContactsEnabled();
        DTOConfiguration.Config.Pulse getPulse();
        DTOConfiguration.Config.Search getSearch();
        DTOConfiguration.Config.InAppReview getInAppReview();
        DTOConfiguration.Config.Cloud getCloud();
        boolean isAdBannerReloadEnabled();
        DTOConfiguration.Config.Vk getVk();
        DTOConfiguration.Config.PopularContactSection getPopularContactSection();
        boolean isDarkThemeWebviewHotfixEnabled();
        boolean isDeeplinkSmartReplyEnabled();
        List<DTOConfiguration.Config.DeeplinkSmartReply> getDeeplinkSmartReplies();
        List<DTOConfiguration.Config.PermittedCookies> getPermittedCookies();
        boolean isNewNetworkRequestEnabled();
        List<DTOConfiguration.Config.AccountManagerAnalytics> getAccountManagerAnalytics();
        boolean isEnableMailListDividers();
        DTOConfiguration.Config.MailsListView getMailsListView();
        DTOConfiguration.Config.EmptyState getEmptyState();
        DTOConfiguration.Config.PermissionViewDesign getPermissionViewDesign();
        boolean isSslCertificatesInstallationEnabled();
        DTOConfiguration.Config.ParentalControl getParentalControl();
        boolean isEnableTranslateLetter();
        boolean isEnableAutodetectTranslateLetter();
        boolean isEnableRelevantFlagOnLetter();
        DTOConfiguration.Config.BigBundleSaveConfig getBigBundleSaveConfig();
        boolean isShowDefinitelySpam();
        DTOConfiguration.Config.OpenInWebview getOpenInWebview();
        DTOConfiguration.Config.MyTracker getMyTracker();
        int getCopyrightYear();
        boolean isShowCloudQuota();
        boolean isShowCloudQuotaPurchase();
        List<String> getShowCloudQuotaRegion();
        DTOConfiguration.Config.ColoredTagsConfig getColoredTagsConfig();
        boolean isGoToActionButtonInMailsListEnabled();
        DTOConfiguration.Config.StatementStatusesPlateConfig getStatementStatusesPlate();
        DTOConfiguration.Config.KasperskyConfig getKasperskyConfig();
        DTOConfiguration.Config.RustoreSdk getRustoreSdk();
        DTOConfiguration.Config.VkpnsHostSdk getVkpnsHostSdk();
        DTOConfiguration.Config.CurrentSurvey getCurrentSurvey();
        DTOConfiguration.Config.AndroidOsSystemFeatureConfig getAndroidOsSystemFeatureConfig();
        DTOConfiguration.Config.CreateEventFromEmailConfig getCreateEventFromEmailConfig();
        boolean isEmailWhiteSpaceProhibitionEnabled();
        DTOConfiguration.Config.NewAuthSdkConfig getNewAuthSdkConfig();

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
            int getAccountsCount();
        }

        interface AdConfig {
            DTOConfiguration.Config.AdConfig.ConsentManager getConsentManager();
            DTOConfiguration.Config.AdConfig.Design getDesign();
            DTOConfiguration.Config.AdConfig.TrackingConfig getTrackingConfig();
            String getMtCacheClearStrategy();
            int getMtCachedBannerTtl();
            boolean isMtHandleDataEnabled();
            int getPreloadCacheDuration();
            int getTtlOverride();
            boolean isMobileAdsInitializationEnabled();
            boolean isEnabledInFilteredFolder();
            String getScheme();
            boolean isMtLoadWithVideo();
            boolean isMtPreloadWithVideo();
            DTOConfiguration.Config.AdConfig.MtCarousel getMtCarousel();
            List<String> getForegroundNotReloadable();
            boolean isAdLoadingAnalytics();
            DTOConfiguration.Config.AdConfig.SavedBannerQueue getSavedBannerQueue();
            DTOConfiguration.Config.AdConfig.FolderFilter getFolderFilter();
            DTOConfiguration.Config.AdConfig.DialogOnClose getDialogOnClose();

            interface ConsentManager {
                int getSiteId();
                String getHost();
                String getLanguage();
                List<String> getVendorIds();
                boolean isRequired();
                boolean isAllowed();
            }

            interface Design {
                boolean isNewAdStyle();
                boolean isShowClose();
                boolean isSquareIcon();
                boolean isColoredBackground();
                boolean isAdsIconBackgroundEnabled();
                boolean isButtonForMtMultiformatEnabled();
                int getShowDisclaimerDuration();
                boolean isLabelVisible();
                boolean isScalableImage();
                boolean isMultiformatImageLeft();
                String getBannersSize();
                boolean isBgIconDominateColor();
                DTOConfiguration.Config.AdConfig.Design.CtaFont getCtaFont();
                DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer getPopupDisclaimer();

                interface CtaFont {
                    int getSize();
                    boolean isBold();
                    boolean isItalic();
                    boolean isUnderline();
                }

                interface PopupDisclaimer {
                    boolean isEnabled();
                    String getText();
                }
            }

            interface DialogOnClose {
                boolean isEnabled();
                String getTitle();
                String getMessage();
                String getActionUrl();
                String getActionButton();
                String getCloseButton();
            }

            interface FolderFilter {
                List<String> getNoAdsFolders();
                List<String> getNoBlacklistAdsFolders();
                List<String> getBlacklistedTypes();
            }

            interface MtCarousel {
                int getMaxCards();
                int getDemoScrollDelay();
                int getInitialPreloadAmount();
                int getPreloadInterval();
            }

            interface SavedBannerQueue {
                boolean isEnabled();
                int getBannerTtl();
                List<String> getSupportedBannerTypes();
                int getMaxSizeForType();
                int getUseAfterAdsShownTimes();
            }

            interface TrackingConfig {
                int getBannerMinHeightPercent();
                int getBannerShownMilliseconds();
            }
        }

        interface AdditionalAppSizeTracking {
            List<String> getData();
            List<String> getPaths();
        }

        interface AmpConfig {
            boolean isEnabled();
            String getIframeUrl();
            String getViewerUrl();
            String getProxyHost();
            boolean isProxyEnabled();
            int getTimeout();
            String getViewerName();
        }

        interface AndroidOsSystemFeatureConfig {
            List<String> getManufacturers();
        }

        interface AppSyncConfig {
            int getMetaThreadOption();
            int getMailCheck();
            int getHelpers();
            int getSecurity();
            int getBoundAccsList();
            int getFilters();
            int getAliases();
            int getUnpaidBillsCounter();
        }

        interface AppUpdate {
            boolean isEnabled();
            List<DTOConfiguration.Config.AppUpdate.UpdateRule> getRules();

            interface UpdateRule {
                String getName();
                String getRuleType();
                String getFlowType();
                int getMin();
                int getMax();
                int getShowUpdateDialogTtl();
                int getShowUpdateDialogCount();
            }
        }

        interface AppWallSectionInfo {
            String getName();
            String getSubtitle();
            int getPosition();
        }

        interface AppendingQueryParamsRule {
            String getName();
            List<String> getExcludedParams();
            String getSuffix();
            String getUrl();
            Map<String,String> getQueryParams();
        }

        interface AuthFlow {
            DTOConfiguration.Config.AuthFlow.TwoStepAuth getTwoStepAuth();
            boolean isPinEnabled();
            boolean isCookieLogin();
            String getRedirectUrl();
            boolean isSmartlockEnabled();
            boolean isAutoLogin();
            String getCaptchaUrl();
            String getLogoutUrl();
            boolean isReauthEnabled();
            DTOConfiguration.Config.AuthFlow.Smartlock getSmartlock();
            DTOConfiguration.Config.AuthFlow.AccountManager getAccountManager();

            interface AccountManager {
                boolean isEnable();
                List<String> getDomains();
                List<String> getAccountTypes();
            }

            interface Smartlock {
                boolean isEnabled();
            }

            interface TwoStepAuth {
                boolean isRequired();
                boolean isEnabled();
                String getHint();
                boolean isRememberMe();
                boolean isBackupEnabled();
                String getSuccessUrl();
                boolean isFallback();
            }
        }

        interface BarActions {
            DTOConfiguration.Config.BarActions.MessagesInThread getMessagesInThread();

            interface MessagesInThread {
                List<String> getAlwaysShown();
                List<String> getIfRoom();
                List<String> getAlwaysHidden();
            }
        }

        interface BigBundleSaveConfig {
            boolean isEnabled();
            int getBundleSizeThreshold();
        }

        interface BonusOffline {
            boolean isEnabled();
            boolean isPromoInToolbarEnabled();
            boolean isPromoButtonNewEnabled();
            boolean isPromoStarInSidebarEnabled();
            int getSyncPeriodInDays();
            String getTermsOfAgreementUrl();
            String getFeedbackUrl();
        }

        interface CalendarPlatesConfig {
            DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView getIcsInMailView();
            DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView getMlInMailView();

            interface IcsInMailView {
                boolean isEnabled();
                boolean isShowAttachment();
                boolean isShowInline();
            }

            interface MlInMailView {
                boolean isEnabled();
                List<String> getNotSupportTypes();
            }
        }

        interface CalendarTodo {
            boolean isCalendarEnabled();
            String getPortalCalendarUrl();
            String getCalendarNewEventUrl();
            boolean isTasksEnabled();
            String getPortalTasksUrl();
            List<String> getCriticalUrls();
            List<String> getPortalCriticalUrls();
            List<String> getPortalEnabledViews();
            DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode getCalendarOfflineMode();
            List<String> getPortalAuthFailedUrls();
            List<String> getCalendarUrls();
            boolean isOpenMessageDeeplinkEnabled();
            boolean isOpenAttachDeeplinkEnabled();
            boolean isCreateEventFromMessageEnabled();
            boolean isCreateEventFromThirdPartyAppsEnabled();
            String getGraphQlApiUrl();
            String getAuthType();
            boolean isNotificationSnoozeButtonEnabled();
            String getCalendarForSpecificDayUrl();
            String getCalendarInvitationsUrl();
            boolean isSnackbarEventCreatedEnabled();

            interface CalendarOfflineMode {
                boolean isEnabled();
                List<String> getInterceptRequestUrls();
                List<String> getOfflineCriticalUrls();
                DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle getAutoUpdateOfflineBundle();

                interface AutoUpdateOfflineBundle {
                    boolean isEnabled();
                    DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion getPreferredVersion();
                    String getCdnHost();
                    String getReleaseManifestPath();

                    interface PreferredVersion {
                        String getMajor();
                        String getMinor();
                    }
                }
            }
        }

        interface CalendarWidgetConfig {
            boolean isVisible();
            int getRowCount();
            int getMaxEvents();
            boolean isShowWeekNumbers();
            int getDefaultView();
            int getColorIndex();
            DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig getPromo();

            interface PromoConfig {
                boolean isEnabled();
                int getType();
            }
        }

        interface CallerIdentification {
            boolean isCallerIdEnabled();
            int getCacheHours();
        }

        interface Calls {
            boolean isRecordCalls();
            boolean isAutoAnswer();
            boolean isBlockUnknown();
            boolean isShowCallerName();
            String getReportReason();
            boolean isSpeakerphoneDefault();
            boolean isVoiceMailEnabled();
            boolean isVideoCallEnabled();
            boolean isConferenceEnabled();
            boolean isCallForwarding();
            List<String> getTrustedDomains();
            int getCallTimeoutSeconds();
        }

        interface CategoryFeedbackConfig {
            boolean isEnabled();
            List<Integer> getCategories();
            boolean isShowFeedback();
        }

        interface ChangeCategoryConfig {
            List<String> getAllowChangeExistingCategoryIn();
            List<String> getAllowAssignCategoryIn();
            boolean isAllowFilterCreation();
            List<String> getTransactionCategoriesOrder();
        }

        interface ClickerConfig {
            boolean isEnabled();
            String getLinkUrl();
            String getApiUrl();
            boolean isExternalLinksWarningEnabled();
            boolean isExternalLinksWarningDeeplinkSkipEnabled();
        }

        interface Cloud {
            boolean isSaveFolderChooserEnabled();
            boolean isEnableStories();
            boolean isEnableOpeningPdfInCloud();
            boolean isAutouploadEnabled();
            boolean isAutouploadIgnoreCloud();
        }

        interface ColoredTagsConfig {
            boolean isEnabled();
            List<String> getCustomOrder();
        }

        interface ContactCard {
            DTOConfiguration.Config.ContactCard.ContactCardActions getContactCardActions();

            interface ContactCardActions {
                String getMain();
                String getSecondary();
                List<String> getMore();
                List<String> getAdditional();
            }
        }

        interface ContactsExport {
            boolean isEnabled();
            int getUploadPeriodInHours();
            boolean isForceExport();
            boolean isHasMenuItem();
        }

        interface CreateEventFromEmailConfig {
            boolean isEnabled();
        }

        interface CurrentSurvey {
            long getSurveyId();
            int getSurveyStatus();
            String getSurveyUrl();
        }

        interface DarkTheme {
            boolean isDarkThemeEnabled();
            boolean isAutoEnabled();
            String getDefaultState();
            boolean isUseAltNightModeMethod();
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
                String getManufacturer();
                String getOsVersion();
                String getSdkVersion();
                String getDevice();
                String getHardware();
                String getBuildId();
                String getBuildType();
                String getModel();
                String getProduct();
                String getFingerprint();
                String getReleaseVersion();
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
        }

        interface EditModeTutorial {
            boolean isEnabled();
            int getMinLaunchesBeforeFirstShowing();
            int getMinLaunchesBeforeSecondShowing();
            int getMinLaunchesWithoutInteractionBeforeFirstShowing();
            int getMinLaunchesWithoutInteractionBeforeSecondShowing();
            String getType();
            DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide getSlide();
            DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList getList();

            interface EditModeTutorialList {
                String getType();
            }

            interface EditModeTutorialSlide {
                boolean isAddPulsar();
                boolean isAddClose();
                boolean isCloseOnClickEverywhere();
            }
        }

        interface EmailToMyselfSuggestions {
            boolean isDropDownListEnabled();
            boolean isAddressBookEnabled();
            boolean isForceShowingEmailInDropDown();
            boolean isShowingEmailInAddressBook();
        }

        interface EmptyState {
            boolean isVisible();
            boolean isTitle();
            boolean isIcon();
        }

        interface EsiaConfig {
            boolean isLoginEnabled();
            boolean isRegistrationEnabled();
            String getHelp2faErrorUrl();
        }

        interface Fab {
            int getBackground();
            int getIcon();
            boolean isVisible();
        }

        interface FastReply {
            boolean isReplyEnabled();
            boolean isReplyDefault();
            String getReplyAction();
            boolean isReplyFlag();
            int getReplyCount();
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
            DTOConfiguration.Config.GooglePay.PaymentPlates getPaymentPlates();

            interface PaymentPlates {
                List<String> getBlockedProviders();
                boolean isShowFeeInfo();
                boolean isInstantPayEnabled();
                String getAppName();
                String getPlatformFilter();
                List<String> getBankList();
                List<String> getPartnerList();
                List<String> getProviderList();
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
            boolean isHighlightSettingsButton();
            boolean isHighlightToolbarCounter();
            String getHighlightSettingsItem();
            boolean isGoStraightToHighlightedItem();
        }

        interface ImportantLetterReminder {
            boolean isEnabled();
            int getMorning();
            int getAfternoon();
            int getEvening();
            int getDiffInMinutes();
            int getMinTimeInMinutes();
            int getDefaultCustomOffset();
        }

        interface InAppReview {
            boolean isReviewEnabled();
            long getReviewDelay();
            long getReviewFirstDate();
            long getReviewLastDate();
            int getReviewInterval();
        }

        interface InstalledPackages {
            String getName();
            String getPackageName();
        }

        interface KasperskyConfig {
            String getPromoType();
            boolean isAntivirusItemEnabled();
            boolean isShowInfoEnabled();
            String getInfoBtnLink();
            int getSafeAttachPlate();
            List<Long> getSafeAttachPlateExcludeFolders();
        }

        interface LastSeen {
            boolean isEnabled();
            boolean isLastSeen();
            boolean isShown();
            long getTimeoutMs();
        }

        interface LeelooDesign {
            boolean isEnabled();
        }

        interface LicenseAgreement {
            String getTitle();
            String getLinkUrl();
            String getHint();
            String getSubtitle();
            String getDisplayMode();
            String getButtonText();
            boolean isAccepted();
            boolean isShowAgain();
            boolean isDismissed();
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
            }
        }

        interface MailAppDeepLink {
            String getPattern();
            String getHost();
            String getPath();
            Map<String,String> getQueryParams();
            String getScheme();
        }

        interface MailsListAttachesPreview {
            String getMode();
            List<Long> getAttachIds();
        }

        interface MailsListPaymentPlates {
            List<String> getEnabled();
            boolean isPreviewImageEnabled();
            boolean isMapEnabled();
            int getMapZoom();
            String getMapUrl();
            List<String> getAllowedMerchants();
            List<String> getExcludedMerchants();
            boolean isCloseButtonEnabled();
        }

        interface MailsListPrefetcherDelay {
            int getDefaultDelay();
            Map<String,String> getCustomFolders();
        }

        interface MailsListView {
            String getForceHideSnippetSettings();
            String getForceHideAvatarSettings();
            String getUseGrouping();
            boolean isGroupingSettingDefaultValue();
        }

        interface Marusia {
            boolean isMarusiaEnabled();
            boolean isAnonSessionEnabled();
            boolean isMailSkillEnabled();
            boolean isWelcomeLogoEnabled();
            String getMarusiaReadMail();
            boolean isMarusiaSkillFlowModeEnabled();
            boolean isDeeplinksEnabled();
            boolean isSnowPromoEnabled();
            boolean isMarusiaShowPromoPopup();
            boolean isMarusiaShowAudioPromoPopup();
            String getMarusiaPromoPopupTitle();
            String getMarusiaPromoPopupSubtitle();
            boolean isMarusiaTabLogoAnimationEnabled();
            boolean isMarusiaImportantMessagesEnabled();
            boolean isMarusiaVkCapabilitiesEnabled();
        }

        interface MassOperationsAnyFolder {
            boolean isEnabled();
            DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions getAnyFolderActions();

            interface AnyFolderActions {
                DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail getHasUnreadMail();
                DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail getNoUnreadMail();

                interface AnyFolderHasUnreadMail {
                    String getMain();
                    List<String> getOverflow();
                }

                interface AnyFolderNoUnreadMail {
                    String getMain();
                    List<String> getOverflow();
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
                }

                interface NoUnreadMail {
                    String getMain();
                    List<String> getOverflow();
                }
            }
        }

        interface MassOperationsSearch {
            boolean isEnabled();
            DTOConfiguration.Config.MassOperationsSearch.SearchActions getSearchActions();

            interface SearchActions {
                DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail getHasUnreadMail();
                DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail getNoUnreadMail();

                interface SearchHasUnreadMail {
                    String getMain();
                    List<String> getOverflow();
                }

                interface SearchNoUnreadMail {
                    String getMain();
                    List<String> getOverflow();
                }
            }
        }

        interface MetaThreadConfig {
            boolean isShowSubject();
            List<Long> getFolders();
            DTOConfiguration.Config.MetaThreadConfig.Status getStatus();
            boolean isShowNewCounter();
            boolean isBoldDomainsEnabled();
            boolean isUndoEnabled();
            boolean isNewSettingsEnabled();
            DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig getMetathreadsPromo();

            interface MetaThreadsPromoConfig {
                boolean isEnabled();
                int getStartCounter();
                int getVersion();
            }

            interface Status {
                String getForceEnabled();
                String getForceDisabled();
                String getUseUiFlag();
                String getDefaultPolicy();
            }
        }

        interface Miniapps {
            String getUsage();
            String getLauncherMode();
            String getHomeUrl();
            String getOpenType();
        }

        interface MultiaccPromo {
            boolean isEnabled();
            boolean isEmailPromoEnabled();
            int getPeriod();
            int getAppRunsBeforeStart();
            boolean isForceShow();
        }

        interface MyTracker {
            boolean isFlushOnBackgroundEnabled();
            boolean isFlushOnAccountSwitchEnabled();
            boolean isSetCustomUserIdsCallRemoved();
        }

        interface NewActionsDrawer {
            boolean isEnabled();
            int getContactsCount();
            boolean isCreateNewTaskEnabled();
            boolean isCreateNewEventEnabled();
            List<DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions> getAppsNameToActions();
            DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle getEmailToMyselfStyle();
            String getActionsViewType();

            interface AppsNameToActions {
                String getAppName();
                List<String> getActions();
                int getSortOrder();
            }

            interface EmailToMyselfStyle {
                String getIconStyle();
                String getTitleDynamicStringKey();
                String getTitleTypeface();
                String getTitleFontFamily();
                String getTitleTextColor();
            }
        }

        interface NewAuthSdkConfig {
            boolean isEnabled();
            boolean isNativeGoogleSignInEnabled();
            boolean isServiceChooserFragmentIsEnabled();
            boolean isVkMainLoginScreenFragmentEnabled();
        }

        interface NewEmailPopup {
            boolean isEnabled();
            boolean isShowOnLaunch();
            boolean isShowInInbox();
            boolean isShowOnCompose();
            int getDelayDays();
        }

        interface NotificationFilterPromo {
            boolean isEnabled();
            int getDays();
            int getMaxShows();
        }

        interface NotificationSmartReplies {
            boolean isEnabled();
            boolean isMarkReadEnabled();
            String getActionOnSelect();
            int getRetriesAmountLimit();
            int getRetryDelay();
            long getSendDelay();
        }

        interface NpcPromo {
            boolean isEnabled();
            int getFrequency();
            List<Integer> getSegmentIds();
        }

        interface OAuthButtonConfig {
            boolean isShowEmail();
            boolean isShowUserInfoMultipleAccounts();
        }

        interface OkTracer {
            boolean isEnabled();
            boolean isColdStartEnabled();
            boolean isCrashEnabled();
            boolean isLagEnabled();
            DTOConfiguration.Config.OkTracer.DiskUsage getDiskUsage();
            DTOConfiguration.Config.OkTracer.HeapDump getHeapDump();
            DTOConfiguration.Config.OkTracer.SystraceProfiling getSystraceProfiling();
            DTOConfiguration.Config.OkTracer.SamplingProfiling getSamplingProfiling();

            interface DiskUsage {
                boolean isEnabled();
                long getProbability();
                long getInterestingSize();
                List<String> getPaths();
            }

            interface HeapDump {
                boolean isEnabled();
                long getProbability();
            }

            interface SamplingProfiling {
                boolean isEnabled();
                int getDuration();
                DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling getAppStartSampling();
                DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling getAppStartUiSampling();
                DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling getUiStartAnrSampling();
                DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling getUiStartFreezeSampling();

                interface AppStartSamplingProfiling {
                    long getThreshold();
                    long getInterval();
                }

                interface AppStartUiSamplingProfiling {
                    long getThreshold();
                    long getInterval();
                }

                interface UiStartAnrSamplingProfiling {
                    long getProbability();
                    long getInterestingDuration();
                }

                interface UiStartFreezeSamplingProfiling {
                    long getProbability();
                    long getInterestingDuration();
                }
            }

            interface SystraceProfiling {
                boolean isEnabled();
                int getDuration();
                DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling getAppStartSystrace();
                DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling getAppStartUiSystrace();
                DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling getUiStartAnrSystrace();
                DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling getUiStartFreezeSystrace();

                interface AppStartSystraceProfiling {
                    long getThreshold();
                    long getInterval();
                }

                interface AppStartUiSystraceProfiling {
                    long getThreshold();
                    long getInterval();
                }

                interface UiStartAnrSystraceProfiling {
                    long getProbability();
                    long getInterestingDuration();
                }

                interface UiStartFreezeSystraceProfiling {
                    long getProbability();
                    long getInterestingDuration();
                }
            }
        }

        interface OmicronPromoPlates {
            List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> getPromos();

            interface OmicronPromo {
                String getId();
                String getTheme();
                String getType();
                DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition getCloseButton();
                DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule getRule();

                interface CloseButtonDefinition {
                    boolean isEnabled();
                    String getColor();
                    String getTextColor();
                }

                interface PlateRule {
                    int getLimit();
                    int getPriority();
                }
            }
        }

        interface OpenInWebview {
            boolean isEnabled();
            boolean isWebviewEnabled();
            List<String> getUrls();
        }

        interface OrderStatus {
            boolean isEnabled();
        }

        interface ParentalControl {
            boolean isBlockEnabled();
            boolean isEnabled();
            boolean isPinEnabled();
            boolean isTimeoutEnabled();
            long getTimeoutMinutes();
        }

        interface PaymentCenterSettings {
            String getUrl();
            boolean isShowBanner();
            boolean isAutoRenew();
            int getRetryLimit();
            int getGraceDays();
            boolean isTrialEnabled();
            String getPaymentMethod();
        }

        interface PermissionViewDesign {
            boolean isWithCloseButton();
            boolean isWithSkipButton();
        }

        interface PermittedCookies {
            String getDomain();
            String getCookieName();
        }

        interface PhishingConfig {
            boolean isPlateEnabled();
            String getPlateTextVariant();
            boolean isHighlightEmailEnabled();
        }

        interface PopularContactSection {
            boolean isPopularContactsEnabled();
            int getPopularContactsCount();
        }

        interface Portal {
            boolean isAutoLogin();
            boolean isPortalVisible();
            int getRetryCount();
            boolean isMenuEnabled();
            boolean isLinkShown();
            boolean isBadgeEnabled();
            String getSource();
            boolean isAppsChooserInSettings();
            String getClickTarget();
            List<String> getAllowedApps();
            String getAppName();
            List<String> getBlockedApps();
            long getLastSyncTime();
            boolean isShowStats();
            boolean isDefaultOn();
            List<String> getFallbackApps();
            boolean isFastMode();
            DTOConfiguration.Config.Portal.Notifications getNotifications();
            Map<String,String> getExtras();
            List<String> getHistory();

            interface Notifications {
                DTOConfiguration.Config.Portal.Notifications.Experiment getExperiment();
                boolean isPushEnabled();
                boolean isEmailEnabled();
                String getChannel();
                List<String> getMutedApps();
                List<String> getPinnedApps();
                List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings> getTagSettings();

                interface Experiment {
                    String getAppId();
                    String getLabel();
                    String getDescription();
                    String getUrl();
                    boolean isEnabled();
                    boolean isShown();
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
            List<DTOConfiguration.Config.Promo.CommonRulesBase> getRules();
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
            }

            interface CommonRulesCondition extends CommonRulesBase {
                List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> getConditions();

                interface CommonRulesConditions {
                    String getName();
                    String getOperator();
                    String getValue();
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
            }

            interface CommonRulesExpression extends CommonRulesBase {
                String getExpression();
            }

            interface CommonRulesHelper extends CommonRulesBase {
                int getIndex();
                int getEndValue();
                int getStartValue();
            }

            interface PromoPlate {
                String getId();
                String getTitle();
                String getType();
                List<DTOConfiguration.Config.Promo.PromoPlate.RulesBase> getRules();
                String getMode();
                String getImage();
                String getBackground();
                String getFooter();
                String getCaption();
                String getHeader();
                String getText();
                String getSubtitle();
                DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton getPrimaryButton();
                DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton getSecondaryButton();
                DTOConfiguration.Config.Promo.PromoPlate.CloseButton getCloseButton();
                List<DTOConfiguration.Config.Promo.PromoPlate.Statistics> getStatistics();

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
                        }

                        interface ClosePlateButtonLink {
                            String getUrl();
                            boolean isAppendGet();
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
                            String getData();
                            String getMimeType();
                            String getClassName();
                            String getPackageName();
                            List<Map<String,String>> getExtras();
                        }

                        interface PrimaryPlateButtonLink {
                            String getUrl();
                            boolean isEnabled();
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
                }

                interface RulesExpression extends RulesBase {
                    String getExpression();
                }

                interface RulesHelper extends RulesBase {
                    int getIndex();
                    int getEndIndex();
                    int getStartIndex();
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
                        }

                        interface SecondaryPlateButtonLink {
                            String getUrl();
                            boolean isCancelable();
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

            interface PromoFeatureConditions {
                String getVariable();
                String getClause();
                String getValue();
            }
        }

        interface Pulse {
            String getPulseAgent();
            int getPulseCount();
            List<DTOConfiguration.Config.Pulse.UrlParam> getPulseParams();
            boolean isPulseSession();
            long getPulseInterval();
            boolean isPulseFlag();
            int getPulseTimeout();
            boolean isPulseRetry();
            String getPulseUrl();
            boolean isPulseEnabled();

            interface UrlParam {
                String getKey();
                String getValue();
                String getType();
            }
        }

        interface PushCategoryMap {
            String getCategory();
            List<Integer> getPushIds();
        }

        interface PushPromoConfig {
            boolean isPlateEnabled();
            int getDaysDelayIfNotEnabledPush();
        }

        interface PushTypes {
            String getType();
            List<String> getCategories();
            List<String> getButtons();
            List<String> getButtonsForWear();
        }

        interface QrAuth {
            boolean isWebAuthEnabled();
            boolean isShowConfirmWarning();
            boolean isShowDomainWarning();
            String getHelpNoAccount();
        }

        interface QuickActionSwipeRight {
            boolean isEnabled();
            boolean isRightAction();
            String getRightActionTitle();
            boolean isRightActionDefault();
        }

        interface QuickActionsTutorial {
            boolean isEnabled();
            int getShows();
            String getStyle();
        }

        interface RedesignPaymentPlates {
            List<String> getEnabled();
            boolean isMapEnabled();
            int getMapZoom();
            String getMapUrl();
            String getPhotos();
        }

        interface RegFlow {
            boolean isUseTabs();
            String getChildEulaUrl();
        }

        interface Resources {
            boolean isOverridden();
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
            }
        }

        interface RestoreAuthFlowConfig {
            boolean isEnabled();
            int getTimeoutSeconds();
            List<Integer> getRetryDelays();
            boolean isFallbackEnabled();
            int getMaxAttempts();
        }

        interface RustoreSdk {
            boolean isForceRustore();
            boolean isRustoreEnabled();
            String getRustoreUrl();
            boolean isPushEnabled();
            DTOConfiguration.Config.RustoreSdk.ShowPushConfig getShowPushConfig();
            String getPushTarget();

            interface ShowPushConfig {
                boolean isEnabled();
                long getIntervalMs();
                boolean isShowOnStart();
            }
        }

        interface ScheduleSendConfig {
            boolean isScheduleSend();
            String getDefaultTab();
            int getDelay();
        }

        interface Search {
            boolean isRequestAnalyticsEnabled();
            List<String> getSingleSearchTabs();
            boolean isSitesSearchEnabled();
            boolean isMailOfflineSearchEnabled();
            boolean isForceOldMailSearch();
            boolean isUseNewSearchIcon();
            boolean isNewMailsSearchEnabled();
            boolean isOrderByParamEnabled();
            boolean isAnalyticsForApiEnabled();
        }

        interface SecurityCheckup {
            boolean isShowPromo();
            int getDaysAfterRegistration();
            int getShowPeriodDays();
            int getHelperAwaitTimeoutMs();
        }

        interface SenderKarmaSettings {
            int getPeriod();
            int getRecognizableDeleteActionsAmount();
        }

        interface ShrinkConfig {
            boolean isShrinkEnabled();
            int getShrinkCount();
            int getShrinkLimit();
            int getShrinkInterval();
            int getShrinkWindow();
            int getShrinkThreshold();
            int getShrinkMax();
            int getShrinkMin();
        }

        interface SignOutSection {
            boolean isSignOutVisible();
            int getDelay();
        }

        interface SocialLogin {
            String getVkconnectHost();
            boolean isVkconnectSignupEnabled();
            boolean isVkconnectLoginEnabled();
            boolean isSuperAppKitEnabled();
            boolean isSuperAppKitLibverifyEnabled();
            String getVkconnectScopes();
            boolean isOnetapEnabled();
            boolean isForceVkRegEnabled();
            boolean isVkRegWithOnlyEmail();
            boolean isVkRegWithFullData();
            List<String> getVkBindLoginSuggestedDomains();
        }

        interface StatementStatusesPlateConfig {
            boolean isInThreadEnabled();
        }

        interface StickerPack {
            String getName();
            String getIconUrl();
            List<DTOConfiguration.Config.StickerPack.StickerEntry> getStickers();

            interface StickerEntry {
                String getImageUrl();
            }
        }

        interface SuggestsFromClipboard {
            DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests getNewMailSuggests();

            interface NewMailSuggests {
                boolean isAutoSuggest();
                boolean isShowInEmail();
                int getMaxCount();
                int getMinLength();
                int getTimeoutMs();
                List<String> getExcludedApps();
            }
        }

        interface TaxiV2 {
            List<String> getAllowedCities();
            String getTitle();
            List<String> getRoutes();
            String getEndpoint();
            List<String> getExcludedServices();
            String getLabel();
        }

        interface TechStats {
            int getActivityBundleConsiderableSize();
            int getFragmentBundleConsiderableSize();
            List<String> getForbiddenBundleKeys();
        }

        interface TimeSpent {
            long getSpentDuration();
            long getActiveDuration();
            long getIdleDuration();
        }

        interface ToMyselfMetaThreadConfig {
            boolean isEnabled();
            int getDelay();
            int getLimit();
        }

        interface TotalClean {
            List<Long> getAvailableFolderIds();
        }

        interface TrustedMailConfig {
            boolean isEnabled();
            DTOConfiguration.Config.TrustedMailConfig.BimiConfig getBimi();
            DTOConfiguration.Config.TrustedMailConfig.OfficialConfig getOfficial();

            interface BimiConfig {
                boolean isEnabledOnList();
                boolean isEnabledOnReadMail();
                boolean isHighlightBimiImportantMsg();
            }

            interface OfficialConfig {
                boolean isEnabledOnList();
                boolean isEnabledOnReadMail();
                boolean isHighlightOfficial();
                boolean isHighlightOfficialNewsletter();
                boolean isEnabledOfficialMetathread();
                boolean isShowSignInMetathread();
            }
        }

        interface UserThemes {
            List<DTOConfiguration.Config.UserThemes.ThemesData> getThemesData();
            boolean isEnabled();

            interface ThemesData {
                String getName();
                DTOConfiguration.Config.UserThemes.ThemesData.Light getLight();
                DTOConfiguration.Config.UserThemes.ThemesData.Dark getDark();

                interface Dark {
                    List<DTOConfiguration.Config.UserThemes.ThemesData.Dark.ImagesDark> getImages();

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
            boolean isShowWidgetUnreadCounter();
            boolean isVkStatEventsEnabled();
        }

        interface VkBindInSettings {
            boolean isEnabled();
            long getBindEmailRequestTimeout();
        }

        interface VkidBindEmailPromo {
            boolean isEnabled();
            long getFirstDelayMs();
            long getSecondDelayMs();
            boolean isShowOnStart();
        }

        interface VkpnsHostSdk {
            boolean isEnabled();
            DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog getAskPermissionDialog();

            interface AskPermissionDialog {
                boolean isEnabled();
                String getHelpUrl();
                String getCallbackUrlFromWebview();
                int getMaxShowCount();
                int getShowIntervalInDays();
            }
        }

        interface WebviewConfig {
            DTOConfiguration.Config.WebviewConfig.WebviewEvent getWebviewEvent();
            boolean isWebviewC();
            boolean isWebviewE();
            boolean isWebviewSecond();
            boolean isWebviewIndex();
            List<String> getWebviewList();
            Map<String,List<String>> getWebviewMap();
            DTOConfiguration.Config.WebviewConfig.Darkosha getDarkosha();
            boolean isWebviewFlag();

            interface Darkosha {
                String getDarkoshaValue();
                boolean isDarkModeSneaky();
                boolean isDarkModeMediaQuery();
            }

            interface WebviewEvent {
                boolean isEventBoolean();
                String getEventString();
                List<String> getEventList();
            }
        }

        interface WelcomeLoginScreen {
            boolean isEnabled();
            boolean isShowHint();
            String getScreenSize();
        }
    }
}
