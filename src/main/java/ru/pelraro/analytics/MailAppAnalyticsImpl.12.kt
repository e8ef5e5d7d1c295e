package ru.pelraro.analytics

import ru.pelraro.logic.folders.interactor.MailListDateInfo

/**
 * Facade that forwards each event to one of two sinks and adds no logic of its own. Each method
 * goes to exactly one sink, never both, and the choice is fixed per method. Consent,
 * portal-session, permission, privacy-policy, partnership, protection, helpers-file, draft, search
 * and performance events go to analyticsKt; everything else goes to analytics. Moving a method to
 * the other sink changes where that event is recorded, so keep the routing when editing. Arguments
 * are never checked or converted here: nulls, empty strings and zero counts reach the sink exactly
 * as given.
 */
internal class MailAppAnalyticsImpl(
    private val analyticsKt: MailAnalyticsKt,
    private val analytics: MailAnalytics,
) : MailAppAnalytics {
    override fun sendDeleteAnalytics() {
        analytics.sendDeleteAnalytics()
    }

    /**
     * The flags arrive as strings, not Booleans, and are forwarded as they are, so callers decide
     * how they are formatted.
     */
    override fun sendRestoreAuthFlowAnalytic(
        restoreType: String,
        isRestore: String,
        moreThanOne: String,
    ) {
        analytics.sendRestoreAuthFlowAnalytic(restoreType, isRestore, moreThanOne)
    }

    override fun sendRestoreScheduledAnalytic(
        timeTillShow: String,
        restoreType: String,
        isRestore: String,
        moreThanOne: String,
    ) {
        analytics.sendRestoreScheduledAnalytic(timeTillShow, restoreType, isRestore, moreThanOne)
    }

    override fun sendDomainSuggestionFlowAnalytics(flow: String?) {
        analytics.sendDomainSuggestionFlowAnalytics(flow)
    }

    override fun sendLoginDomainSuggested() {
        analytics.sendLoginDomainSuggested()
    }

    override fun sendLoginEditStarted() {
        analytics.sendLoginEditStarted()
    }

    override fun sendLogoutUserOnAccountManagerBadState() {
        analytics.sendLogoutUserOnAccountManagerBadState()
    }

    override fun sendLibVerifyAnalytic() {
        analytics.sendLibVerifyAnalytic()
    }

    override fun sendInstallInfoAnalytic(packageName: String) {
        analytics.sendInstallInfoAnalytic(packageName)
    }

    override fun sendFinesClickAnalytics() {
        analytics.sendFinesClickAnalytics()
    }

    override fun sendOnlineBonusClickAnalytics() {
        analytics.sendOnlineBonusClickAnalytics()
    }

    override fun sendCovidClickAnalytics() {
        analytics.sendCovidClickAnalytics()
    }

    override fun sendOpenDisclaimerDialogViewAnalyticEvent() {
        analytics.sendOpenDisclaimerDialogViewAnalyticEvent()
    }

    override fun sendOnDisclaimerClickAnalyticEvent() {
        analytics.sendOnDisclaimerClickAnalyticEvent()
    }

    override fun sendPromotePortalOnClickCalendarItem(withPromoDialog: Boolean) {
        analytics.sendPromotePortalOnClickCalendarItem(withPromoDialog)
    }

    override fun sendPromotePortalOnClickTodoItem(withPromoDialog: Boolean) {
        analytics.sendPromotePortalOnClickTodoItem(withPromoDialog)
    }

    override fun sendPromotePushOpened(type: String) {
        analytics.sendPromotePushOpened(type)
    }

    override fun sendPromotePushReceived(type: String) {
        analytics.sendPromotePushReceived(type)
    }

    override fun sendPushWithPayActionAnalytics(skin: String) {
        analytics.sendPushWithPayActionAnalytics(skin)
    }

    override fun sendPushPayActionClickedAnalytics(skin: String) {
        analytics.sendPushPayActionClickedAnalytics(skin)
    }

    /**
     * dateData is passed as the same MailListDateInfo object; it is not copied or reduced to
     * fields here.
     */
    override fun sendQuickActionsOpenedAnalytics(threadsEnabled: Boolean, metaThreadFolder: String, dateData: MailListDateInfo) {
        analytics.sendQuickActionsOpenedAnalytics(threadsEnabled, metaThreadFolder, dateData)
    }

    override fun sendQuickActionAnalyticEvent(actionName: String?) {
        analytics.sendQuickActionAnalyticEvent(actionName)
    }

    override fun sendOnStopSlideStackActivity() {
        analytics.sendOnStopSlideStackActivity()
    }

    override fun sendOnStopMailPortalActivity() {
        analytics.sendOnStopMailPortalActivity()
    }

    override fun sendFeedbackAnalytics() {
        analytics.sendFeedbackAnalytics()
    }

    /**
     * Eight positional Booleans of the same type. The order here must match the delegate's
     * parameter order, because the compiler cannot catch a swap.
     */
    override fun sendShuffleNotificationSettings(enabledSystem: Boolean, enabledCommon: Boolean, enabledFilterSender: Boolean, enabledFilterMessagesInFolders: Boolean, enabledFolderIncoming: Boolean, enabledFolderDrafts: Boolean, enabledFolderSent: Boolean, enabledFolderTrash: Boolean) {
        analytics.sendShuffleNotificationSettings(enabledSystem, enabledCommon, enabledFilterSender, enabledFilterMessagesInFolders, enabledFolderIncoming, enabledFolderDrafts, enabledFolderSent, enabledFolderTrash)
    }

    /**
     * The exception object itself is forwarded; its message is not extracted here.
     */
    override fun sendPushUnregisterFailAnalytics(ex: Exception) {
        analytics.sendPushUnregisterFailAnalytics(ex)
    }

    override fun sendPushUnregisterSuccessAnalytics() {
        analytics.sendPushUnregisterSuccessAnalytics()
    }

    override fun sendPushRegisterSuccessAnalytics() {
        analytics.sendPushRegisterSuccessAnalytics()
    }

    override fun sendPushRegisterFailAnalytics(ex: Exception) {
        analytics.sendPushRegisterFailAnalytics(ex)
    }

    override fun sendPrefetchSmartReplyAnalyticsResult(retryCounter: String, status: String) {
        analytics.sendPrefetchSmartReplyAnalyticsResult(retryCounter, status)
    }

    override fun sendPrefetchSmartReplyAnalyticsRequest(retryCounter: String) {
        analytics.sendPrefetchSmartReplyAnalyticsRequest(retryCounter)
    }

    override fun sendOnEnteredInSlideStackActivity(time: String, timeSec: String) {
        analytics.sendOnEnteredInSlideStackActivity(time, timeSec)
    }

    override fun sendOnEnteredInReadActivity(time: String, timeSec: String) {
        analytics.sendOnEnteredInReadActivity(time, timeSec)
    }

    override fun sendOnEnteredInMailPortalActivity(time: String, timeSec: String) {
        analytics.sendOnEnteredInMailPortalActivity(time, timeSec)
    }

    override fun sendOnEnteredInLoginActivity(time: String, timeSec: String) {
        analytics.sendOnEnteredInLoginActivity(time, timeSec)
    }

    /**
     * The interface name and the delegate name differ: this maps to sendOnEnteredInAnyActivity.
     * The per-screen variants above use time plus timeSec, while this one takes the activity class
     * name instead.
     */
    override fun sendOnEnteredInActivity(time: String, activityClassName: String) {
        analytics.sendOnEnteredInAnyActivity(time, activityClassName)
    }

    /**
     * bannersCount is an Int while counter is a String. Both pass through unchanged, with no range
     * check on the count.
     */
    override fun sendOnDrawerOpened(bannersCount: Int, counter: String) {
        analytics.sendOnDrawerOpened(bannersCount, counter)
    }

    override fun sendOnDrawerExpanded(bannersCount: Int, counter: String) {
        analytics.sendOnDrawerExpanded(bannersCount, counter)
    }

    override fun sendOnApplicationCreated(time: String) {
        analytics.sendOnApplicationCreated(time)
    }

    /**
     * retryCount is forwarded as given, so zero or negative values are not filtered out.
     */
    override fun sendNotifyOnPushFailedAnalytics(tag: String, notification: String, errorMessage: String, retryCount: Int) {
        analytics.sendNotifyOnPushFailedAnalytics(tag, notification, errorMessage, retryCount)
    }

    override fun sendNotificationSwipedInfo(hasSmartReplies: String, hasStageSmartReplies: Boolean, isDefaultSmartReplies: Boolean, pushType: String, category: String) {
        analytics.sendNotificationSwipedInfo(hasSmartReplies, hasStageSmartReplies, isDefaultSmartReplies, pushType, category)
    }

    /**
     * Twelve positional flags. soundEnabledFromApp is a String among Booleans, so keep the order
     * aligned with the delegate when adding or removing one.
     */
    override fun sendNotificationSettingAnalytics(enabledApp: Boolean, enabledSystem: Boolean, enabledCommon: Boolean, firstUsage: Boolean, soundEnabledFromSystem: Boolean, soundEnabledFromApp: String, soundEnabled: Boolean, enabledFilterSender: Boolean, enabledFilterMessagesInFolders: Boolean, enabledFilterSocial: Boolean, enabledFilterNewsletter: Boolean, mailAppNotificationEnabled: Boolean) {
        analytics.sendNotificationSettingAnalytics(enabledApp, enabledSystem, enabledCommon, firstUsage, soundEnabledFromSystem, soundEnabledFromApp, soundEnabled, enabledFilterSender, enabledFilterMessagesInFolders, enabledFilterSocial, enabledFilterNewsletter, mailAppNotificationEnabled)
    }

    override fun sendNewMailPushReceived(category: String, hasAttachments: Boolean) {
        analytics.sendNewMailPushReceived(category, hasAttachments)
    }

    override fun sendMoveToBinAnalytics(trashType: String) {
        analytics.sendMoveToBinAnalytics(trashType)
    }

    /**
     * The map, including any null values, is handed over without filtering or copying.
     */
    override fun sendMessageSentAnalytics(params: Map<String, String?>) {
        analytics.sendMessageSentAnalytics(params)
    }

    override fun sendMessageListUpdateAnalytics() {
        analytics.sendMessageListUpdateAnalytics()
    }

    override fun sendMessageListGetMoreAnalytics() {
        analytics.sendMessageListGetMoreAnalytics()
    }

    override fun sendMessageListEventAnalytics(event: String) {
        analytics.sendMessageListEventAnalytics(event)
    }

    override fun sendMarkSpamAnalytics() {
        analytics.sendMarkSpamAnalytics()
    }

    override fun sendMarkNoSpamAnalytics() {
        analytics.sendMarkNoSpamAnalytics()
    }

    override fun sendLinkHasBeenReplacedAnalytics(name: String) {
        analytics.sendLinkHasBeenReplacedAnalytics(name)
    }

    override fun sendIMAPmatchingFailureAnalytics(domain: String, folder: String) {
        analytics.sendIMAPmatchingFailureAnalytics(domain, folder)
    }

    /**
     * The size values arrive already formatted as strings, so no numeric conversion happens here.
     */
    override fun sendFragmentAnalytic(name: String, activityName: String, size: String, maxKey: String, maxSize: String) {
        analytics.sendFragmentAnalytic(name, activityName, size, maxKey, maxSize)
    }

    /**
     * All three identifiers may be null and are forwarded unchanged.
     */
    override fun sendEmailWithPlateHasBeenOpened(account: String?, name: String?, messageId: String?) {
        analytics.sendEmailWithPlateHasBeenOpened(account, name, messageId)
    }

    override fun sendEditModeAnalyticEvent(actionName: String?) {
        analytics.sendEditModeAnalyticEvent(actionName)
    }

    override fun sendDomainClickedAnalytics(index: Int) {
        analytics.sendDomainClickedAnalytics(index)
    }

    override fun sendDBUpdateDurationAnalytics(time: String, resultName: String) {
        analytics.sendDBUpdateDurationAnalytics(time, resultName)
    }

    override fun sendDarkThemeAnalytic(action: String?) {
        analytics.sendDarkThemeAnalytic(action)
    }

    /**
     * The consent group calls analyticsKt, whose methods use an on-prefix (onConsentDialogClosed
     * and so on) rather than the send-prefix of this interface.
     */
    override fun sendConsentDialogClosed(screen: String) {
        analyticsKt.onConsentDialogClosed(screen)
    }

    /**
     * error may be null while errorType may not, so a missing message still comes with a type.
     */
    override fun sendConsentDialogNetworkError(error: String?, errorType: String) {
        analyticsKt.onConsentDialogNetworkError(error, errorType)
    }

    override fun sendConsentDialogNotShown(screen: String) {
        analyticsKt.onConsentDialogNotShown(screen)
    }

    override fun sendConsentDialogShown(screen: String) {
        analyticsKt.onConsentDialogShown(screen)
    }

    override fun sendConsentDialogShownError(error: String?) {
        analyticsKt.onConsentDialogShownError(error)
    }

    override fun sendConsentDialogTryShow(screen: String) {
        analyticsKt.onConsentDialogTryShow(screen)
    }

    override fun sendConsentInitError() {
        analyticsKt.onConsentInitError()
    }

    override fun sendLawInfoShown() {
        analyticsKt.onLawInfoShown()
    }


    override fun sendEmailToMyselfSuggestionShownAnalytics() {
        analytics.sendEmailToMyselfSuggestionShownAnalytics()
    }

    override fun sendEmailToMyselfSuggestionShownInAddressBookAnalytics(withEmailLine: Boolean) {
        analytics.sendEmailToMyselfSuggestionShownInAddressBookAnalytics(withEmailLine)
    }

    override fun sendOnEmailToMyselfClickedAnalytics(isEmailVisible: Boolean, isAlwaysWithEmail: Boolean) {
        analytics.sendOnEmailToMyselfClickedAnalytics(isEmailVisible, isAlwaysWithEmail)
    }

    override fun sendEmailToMyselfDropDownSuggestAnalytics(emailForced: Boolean) {
        analytics.sendEmailToMyselfDropDownSuggestAnalytics(emailForced)
    }

    override fun sendSettingsNotificationsAnalyticEvent(isSystemNotificationSettings: String?) {
        analytics.sendSettingsNotificationsAnalyticEvent(isSystemNotificationSettings)
    }

    override fun sendRequestDurationAnalytics(durationMilliseconds: String, requestName: String) {
        analytics.sendRequestDurationAnalytics(durationMilliseconds, requestName)
    }

    /**
     * The foreground and background variants share a signature. Only the method chosen marks which
     * state the data belongs to. The rx/tx values are passed as already-bucketed strings.
     */
    override fun sendPortalAppForegroundSessionData(portalAppId: String, rxDataSizeBucket: String, txDataSizeBucket: String) {
        analyticsKt.sendPortalAppForegroundSessionData(portalAppId, rxDataSizeBucket, txDataSizeBucket)
    }

    override fun sendPortalAppBackgroundSessionData(portalAppId: String, rxDataSizeBucket: String, txDataSizeBucket: String) {
        analyticsKt.sendPortalAppBackgroundSessionData(portalAppId, rxDataSizeBucket, txDataSizeBucket)
    }

    override fun sendPermissionsInstructionFakeClick() {
        analytics.sendPermissionsInstructionFakeClick()
    }

    /**
     * Five positional permission flags routed to analyticsKt. Their order must match the
     * delegate's.
     */
    override fun sendPermissionsAnalytic(fileSystemPermissionGranted: Boolean, readPhotoPermissionGranted: Boolean, readVideoPermissionGranted: Boolean, cameraPermissionGranted: Boolean, microphonePermissionGranted: Boolean) {
        analyticsKt.sendPermissionsAnalytic(fileSystemPermissionGranted, readPhotoPermissionGranted, readVideoPermissionGranted, cameraPermissionGranted, microphonePermissionGranted)
    }

    override fun sendPrivacyPolicyPermissionState(state: String) {
        analyticsKt.sendPrivacyPolicyPermissionState(state)
    }

    override fun sendAppStartupTypeAnalytics(startupType: String?) {
        analytics.sendAppStartupTypeAnalytics(startupType)
    }

    override fun sendPartnershipFirstLaunch(partnership: String) {
        analyticsKt.sendPartnershipFirstLaunch(partnership)
    }

    override fun sendProtectionType(protectionType: String) {
        analyticsKt.sendProtectionType(protectionType)
    }

    override fun sendPaymentPlateAnalytics(account: String?, skin: String?, merchant: String?, messageId: String?, status: String?) {
        analytics.sendPaymentPlateAnalytics(account, skin, merchant, messageId, status)
    }

    override fun sendHelpersFileSize(size: String) {
        analyticsKt.sendHelpersFileSize(size)
    }

    /**
     * isCloudInstalled is a nullable Boolean, so null is forwarded as distinct from false.
     */
    override fun sendOpenAppCloudAnalytic(viewCase: String, isCloudInstalled: Boolean?) {
        analytics.sendOpenAppCloudAnalytic(viewCase, isCloudInstalled)
    }

    override fun sendPaymentCenterShownAnalytics(unpaidBillsBase: String, unpaidBillsDetailed: String) {
        analytics.sendPaymentCenterShownAnalytics(unpaidBillsBase, unpaidBillsDetailed)
    }

    override fun sendPaymentCenterClickAnalytics(unpaidBillsBase: String, unpaidBillsDetailed: String) {
        analytics.sendPaymentCenterClickAnalytics(unpaidBillsBase, unpaidBillsDetailed)
    }

    override fun sendMessageDraftSaved() {
        analyticsKt.sendMessageDraftSaved()
    }

    /**
     * folderId may be null even when folder is true. No consistency between the two is enforced
     * here.
     */
    override fun sendMailboxSearchResultAnalytics(result: Boolean, tab: String, unread: Boolean, attach: Boolean, date: String, folder: Boolean, folderId: String?, category: String) {
        analyticsKt.sendMailboxSearchResultAnalytics(result, tab, unread, attach, date, folder, folderId, category)
    }

    /**
     * The MetricName parameter keeps its capitalised name. It is nullable and goes unchanged,
     * together with the config object, to analyticsKt.
     */
    override fun sendAppPerformanceAnalytics(analyticConfig: AnalyticConfig, MetricName: String?, value: Long) {
        analyticsKt.sendAppPerformanceAnalytics(analyticConfig, MetricName, value)
    }

    /**
     * The raw push data map is forwarded in full along with the error text.
     */
    override fun sendParsePushMessageError(data: Map<String, String>, error: String) {
        analytics.sendParsePushMessageError(data, error)
    }

    override fun sendPushReceivedButNotShow(error: String) {
        analytics.sendPushReceivedButNotShow(error)
    }

    override fun sendParsingConfigError(fieldName: String, reason: String, actionTaken: String) {
        analytics.sendParsingConfigError(fieldName, reason, actionTaken)
    }

}
