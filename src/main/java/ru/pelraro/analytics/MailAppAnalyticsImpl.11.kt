package ru.pelraro.analytics

import ru.pelraro.ui.utils.InclusiveSettings

/**
 * Implements MailAppAnalytics by forwarding every call, unchanged and in the same argument order,
 * to one of two backends. Most events go to analytics. Only saveStateToFile,
 * sendAuthDoneAnalytics, registrationResultError, registrationResultSuccess and
 * reportShrinkRescheduled go to analyticsKt. The class keeps no state and does no checks, so
 * nulls, empty strings and zero counts reach the backend as given.
 */
class MailAppAnalyticsImpl(private val analyticsKt: MailAnalyticsKt,
                           private val analytics: MailAnalytics
):MailAppAnalytics {
    override fun regShareEmailChooserShown() {
        analytics.regShareEmailChooserShown()
    }

    override fun regShareSmsChooserShown() {
        analytics.regShareSmsChooserShown()
    }

    override fun reload() {
        analytics.reload()
    }

    override fun requestDeleteAccount() {
        analytics.requestDeleteAccount()
    }

    override fun requestMakeCall() {
        analytics.requestMakeCall()
    }

    override fun restoreByCodeActionClick() {
        analytics.restoreByCodeActionClick()
    }

    override fun saveFilter(markAsRead: Boolean, applyToInbox: Boolean) {
        analytics.saveFilter(markAsRead, applyToInbox);
    }

    /**
     * This goes to analyticsKt, not analytics, so it is reported through the other backend. Moving
     * it would change which backend records the event.
     */
    override fun saveStateToFile(type: String, size: String) {
        analyticsKt.saveStateToFile(type, size)
    }

    override fun scheduleSendAction(tabName: String?) {
        analytics.scheduleSendAction(tabName)
    }

    override fun scheduleSendActionCancel(tabName: String?) {
        analytics.scheduleSendActionCancel(tabName)
    }

    override fun scheduleSendActionOk(delay: String?, tabName: String?) {
        analytics.scheduleSendActionOk(delay, tabName)
    }

    override fun scheduleSendError() {
        analytics.scheduleSendError()
    }

    override fun scheduleSendSuccess(delay: String?) {
        analytics.scheduleSendSuccess(delay)
    }

    override fun searchActionToggleAdvancedSearch() {
        analytics.searchActionToggleAdvancedSearch()
    }

    override fun searchEvent(event: String?, type: String?) {
        analytics.searchEvent(event, type)
    }

    override fun searchMailsFromContact(from: String) {
        analytics.searchMailsFromContact(from)
    }

    /**
     * The override's name ends in Attachment, while the forwarded call ends in Attachments. The
     * interface name and the backend name differ here on purpose, so renaming one does not rename
     * the other.
     */
    override fun searchMailsFromContactWithAttachment(from: String) {
        analytics.searchMailsFromContactWithAttachments(from);
    }

    override fun searchRecentAction() {
        analytics.searchRecentAction()
    }

    override fun searchRecentView() {
        analytics.searchRecentView();
    }

    override fun searchResultListClickAction(tab: String?, unread: Boolean, attach: Boolean, date: String?, folder: Boolean, category: String?) {
        analytics.searchResultListClickAction(tab, unread, attach, date, folder, category)
    }

    override fun searchResultsListQuickAction(action: String?, isThreadsEnabled: Boolean, fromFolder: String) {
        analytics.searchResultsListQuickAction(action, isThreadsEnabled, fromFolder);
    }

    override fun searchUserStartSearchAction(tab: String?, unread: Boolean, attach: Boolean, date: String?, folder: Boolean, category: String?) {
        analytics.searchUserStartSearchAction(tab, unread, attach, date, folder, category)
    }

    override fun searchView() {
        analytics.searchView()
    }

    override fun securityAction() {
        analytics.securityAction()
    }

    override fun securityError(error: String?) {
        analytics.securityError(error)
    }

    override fun securityView() {
        analytics.securityView()
    }

    override fun sendAccountSecuritySelectAccount(action: String?) {
        analytics.sendAccountSecuritySelectAccount(action)
    }

    override fun sendAccountSecurityView(action: String?) {
        analytics.sendAccountSecurityView(action)
    }

    /**
     * fragmentsSize is the only Int; the other sizes are Strings and pass through without parsing.
     */
    override fun sendActivityAnalytic(name: String, size: String, maxKey: String, maxSize: String, fragmentsSize: Int, maxFragment: String, maxFragmentSize: String) {
        analytics.sendActivityAnalytic(name, size,
                maxKey, maxSize, fragmentsSize, maxFragment, maxFragmentSize)
    }

    override fun sendAddressBookLocalStateAnalytics(size: String) {
        analytics.sendAddressBookLocalStateAnalytics(size);
    }

    override fun sendAddressBookSystemStateAnalytics(size: String) {
        analytics.sendAddressBookSystemStateAnalytics(size);
    }

    /**
     * The app update events from here on each take a rule name and a Long count of how many times
     * the update dialog was shown, and forward both untouched.
     */
    override fun sendAnalyticAppUpdateDialogShown(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticAppUpdateDialogShown(ruleName, showUpdateDialogCounter);
    }

    override fun sendAnalyticAppUpdateSuccess() {
        analytics.sendAnalyticAppUpdateSuccess()
    }

    override fun sendAnalyticBackgroundReinstallApp(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticBackgroundReinstallApp(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticClickReinstallApp(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticClickReinstallApp(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnCancelAppUpdate(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticOnCancelAppUpdate(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnClickAppUpdateButton(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticOnClickAppUpdateButton(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnClickByImage() {
        analytics.sendAnalyticOnClickByImage()
    }

    override fun sendAnalyticOnInstallationAppFailure(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticOnInstallationAppFailure(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnInstallationAppSuccess(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticOnInstallationAppSuccess(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnNewVersionDownloaded(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticOnNewVersionDownloaded(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnNotNowAppUpdate(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticOnNotNowAppUpdate(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnShownScreen() {
        analytics.sendAnalyticOnShownScreen()
    }

    override fun sendAnalyticPushTokenEvent(status: String) {
        analytics.sendAnalyticPushTokenEvent(status)
    }

    override fun sendAnalyticRestoreDeclined(restoreType: String, isRestore: String, moreThanOne: String) {
        analytics.sendAnalyticRestoreDeclined(restoreType, isRestore, moreThanOne)
    }

    override fun sendAnalyticRestoreShown(timePassed: String, restoreType: String, isRestore: String, moreThanOne: String) {
       analytics.sendAnalyticRestoreShown(timePassed, restoreType, isRestore, moreThanOne)
    }

    override fun sendAnalyticStartAuthScreen() {
        analytics.sendAnalyticStartAuthScreen()
    }

    override fun sendAnalyticStartRegScreen() {
        analytics.sendAnalyticStartRegScreen()
    }

    override fun sendAnalyticStartReinstallApp(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticStartReinstallApp(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticTokenAbsentEvent(type: String) {
        analytics.sendAnalyticTokenAbsentEvent(type)
    }

    /**
     * Twenty-three values are forwarded positionally. Several flags are Strings rather than
     * Booleans (notifications, advertising, metathreads, to-myself meta thread, design, night
     * theme), so their text passes through as given. Adding a parameter means keeping this call
     * and the backend signature in the same order.
     */
    override fun sendAppLaunchStat(orientation: String, accountsCount: Int, accountsDomain: String, isThreadsEnabled: Boolean,
                                   areNotificationsEnabled: String, isAdvertisingEnabled: String, isMetathreadsEnabled: String,
                                   isToMyselfMetaThreadEnabled: String, isReadPhoneStatePermissionGranted: Boolean,
                                   isReadContactsPermissionGranted: Boolean, isBackgroundPermissionGranted: Boolean,
                                   design: String, nightTheme: String, isPortalWidgetInstalled: Boolean, isContactsExportEnabled: Boolean, isCallerIdentificationEnabled: Boolean,
                                   isPortalEnabled: Boolean, isPINEnabled: Boolean, isAvatarEnabled: Boolean,
                                   isSnippetEnabled: Boolean, accountsFromAccountManager: MutableMap<String, String>, isCalendarWidgetInstalled: Boolean, inclusiveSettings: InclusiveSettings) {
        analytics.sendAppLaunchStat(orientation, accountsCount, accountsDomain, isThreadsEnabled, areNotificationsEnabled, isAdvertisingEnabled, isMetathreadsEnabled,
                isToMyselfMetaThreadEnabled, isReadPhoneStatePermissionGranted, isReadContactsPermissionGranted, isBackgroundPermissionGranted, design, nightTheme,
                isPortalWidgetInstalled, isContactsExportEnabled, isCallerIdentificationEnabled, isPortalEnabled, isPINEnabled, isAvatarEnabled, isSnippetEnabled, accountsFromAccountManager, isCalendarWidgetInstalled, inclusiveSettings)
    }

    override fun sendAppNotificationsDisableEvent(firstUsage: Boolean) {
        analytics.sendAppNotificationsDisableEvent(firstUsage)
    }

    override fun sendAppNotificationsEnableEvent(firstUsage: Boolean) {
        analytics.sendAppNotificationsEnableEvent(firstUsage)
    }

    override fun sendAppSize(appSize: String) {
        analytics.sendAppSize(appSize)
    }

    override fun sendAppStandbyBucketInfo(bucketName: String) {
        analytics.sendAppStandbyBucketInfo(bucketName)
    }

    /**
     * This is a separate event from sendAppStandbyBucketInfo. Which one is called is decided by
     * the caller.
     */
    override fun sendAppStandbyBucketInfoAfterAndroid12(bucketName: String) {
        analytics.sendAppStandbyBucketInfoAfterAndroid12(bucketName)
    }

    override fun sendAppendingQueryParamsHandledAnalytics(name: String) {
        analytics.sendAppendingQueryParamsHandledAnalytics(name)
    }

    override fun sendArchiveAnalytics() {
        analytics.sendArchiveAnalytics()
    }

    /**
     * The caller's MutableMap is handed over as it is, without a copy, so the backend sees any
     * later changes the caller makes to it.
     */
    override fun sendAttachesCount(params: MutableMap<String, String>) {
        analytics.sendAttachesCount(params)
    }

    /**
     * This is forwarded to analyticsKt with all seven arguments, including email, in declaration
     * order. Nothing is filtered or masked here, so any handling of the email value is left to the
     * backend.
     */
    override fun sendAuthDoneAnalytics(domain: String, source: String, isExists: Boolean, total: Int,
                                       accountType: String, bindType: String, email: String) {
        analyticsKt.sendAuthDoneAnalytics(domain, source, isExists, total, accountType, bindType, email)
    }

    /**
     * All traffic and crash figures arrive here as Strings, except lastCrashReasonId, which is an
     * Int. They are forwarded positionally, so the RX/TX pairs must stay in this order.
     */
    override fun sendBackgroundSessionEventAnalytics(errorsCount: String, appCrashes: String,
                                                     apiRX: String, apiTX: String,
                                                     apiTXsend: String,
                                                     adSlotRX: String, adSlotTX: String,
                                                     adLinkRX: String, adLinkTX: String,
                                                     appTrafficRx: String, appTrafficTx: String,
                                                     lastCrashReasonId: Int) {
        analytics.sendBackgroundSessionEventAnalytics(errorsCount, appCrashes, apiRX, apiTX,
                apiTXsend, adSlotRX, adSlotTX, adLinkRX, adLinkTX, appTrafficRx, appTrafficTx, lastCrashReasonId)
    }

    override fun sendBadStateExceptionAccountManager() {
        analytics.sendBadStateExceptionAccountManager()
    }

    override fun sendBannerTrackingRedirectFailedAnalytics() {
        analytics.sendBannerTrackingRedirectFailedAnalytics()
    }

    override fun sendBonusActivityOpenedAnalytics(from: String) {
        analytics.sendBonusActivityOpenedAnalytics(from)
    }

    /**
     * The parameters are partner, then account, and are passed in that order.
     * sendBonusCardClickedAnalytic below takes account first, so callers have to match each
     * method's own order.
     */
    override fun sendBonusCardBackButtonClickedAnalytic(partner: String, account: String) {
        analytics.sendBonusCardBackButtonClickedAnalytic(partner, account)
    }

    /**
     * Here account comes before partner, the reverse of sendBonusCardBackButtonClickedAnalytic.
     */
    override fun sendBonusCardClickedAnalytic(account: String, partner: String) {
        analytics.sendBonusCardClickedAnalytic(account, partner)
    }

    override fun sendBonusCrossClickedAnalytic(location: String) {
        analytics.sendBonusCrossClickedAnalytic(location)
    }

    override fun sendBonusDiscountsListIsShown(account: String, count: Int) {
        analytics.sendBonusDiscountsListIsShown(account, count)
    }

    override fun sendBonusHasBeenPromotedInToolbarAnalytic() {
        analytics.sendBonusHasBeenPromotedInToolbarAnalytic()
    }

    override fun sendBonusNoDiscountsErrorAnalytic() {
        analytics.sendBonusNoDiscountsErrorAnalytic()
    }

    override fun sendBonusNoInternetErrorAnalytic() {
        analytics.sendBonusNoInternetErrorAnalytic()
    }

    override fun sendBonusOfflineOpenedAnalytic(isHighlighted: Boolean) {
        analytics.sendBonusOfflineOpenedAnalytic(isHighlighted)
    }

    override fun sendBonusPromoViewClickedAnalytic() {
        analytics.sendBonusPromoViewClickedAnalytic()
    }

    override fun sendBonusPromoViewShownAnalytic() {
        analytics.sendBonusPromoViewShownAnalytic()
    }

    override fun sendBonusRetryButtonClickedAnalytic() {
        analytics.sendBonusRetryButtonClickedAnalytic()
    }

    override fun sendBonusSeeDiscountsButtonClickedAction() {
        analytics.sendBonusSeeDiscountsButtonClickedAction()
    }

    override fun sendBonusTermOfAgreementClicked() {
        analytics.sendBonusTermOfAgreementClicked()
    }

    override fun sendBonusWelcomeScreenOpenedAction() {
        analytics.sendBonusWelcomeScreenOpenedAction()
    }

    override fun sendCalendarPushActionClicked(action: String, metaData: String) {
        analytics.sendCalendarPushActionClicked(action, metaData)
    }

    override fun sendCalendarPushClicked() {
        analytics.sendCalendarPushClicked()
    }

    override fun sendCalendarPushClickedError(errorMessage: String) {
        analytics.sendCalendarPushClickedError(errorMessage)
    }

    override fun sendCalendarPushShow() {
        analytics.sendCalendarPushShow()
    }

    override fun sendConfigPatternSyntaxError(fieldName: String, reason: String, actionTaken: String) {
        analytics.sendConfigPatternSyntaxError(fieldName, reason, actionTaken);
    }

    /**
     * As with sendAttachesCount, the samplings map is passed by reference, not copied.
     */
    override fun sendConnectionSamplings(samplings: MutableMap<String, String>) {
        analytics.sendConnectionSamplings(samplings)
    }

    override fun registrationCaptchaViewTypeRecapthca(flow: String) {
        analytics.registrationCaptchaViewTypeRecapthca(flow)
    }

    override fun registrationMycom() {
        analytics.registrationMycom()
    }

    /**
     * Registration results go to analyticsKt, while registrationMycom and the captcha event above
     * go to analytics. The registration flow is therefore split across both backends.
     */
    override fun registrationResultError(regForm: String) {
        analyticsKt.registrationResultError(regForm)
    }

    override fun registrationResultSuccess(regForm: String) {
        analyticsKt.registrationResultSuccess(regForm)
    }

    override fun replyWithoutSmartReply(hasStageSmartReply: Boolean, beenViewed: Boolean, isDefault: Boolean) {
        analytics.replyWithoutSmartReply(hasStageSmartReply, beenViewed, isDefault);
    }

    /**
     * This is the only shrink event sent to analyticsKt; start, restart and success go to
     * analytics. Code that compares shrink events has to read both backends.
     */
    override fun reportShrinkRescheduled() {
        analyticsKt.reportShrinkRescheduled();
    }

    override fun reportShrinkRestart() {
        analytics.reportShrinkRestart();
    }

    override fun reportShrinkStart() {
        analytics.reportShrinkStart()
    }

    override fun reportShrinkSuccess() {
        analytics.reportShrinkSuccess()
    }
}
