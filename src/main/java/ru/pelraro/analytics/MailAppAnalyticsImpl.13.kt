package ru.pelraro.analytics

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinComponent

// Forwards analytics events to the underlying analytics objects.
@Singleton
class MailAppAnalyticsImpl @Inject internal constructor(private val analytics: MailAnalytics, private val analyticsKt: MailAnalyticsKt, private val schedulersFactory: RxSchedulersProvider, private val loaderInteractor: LoaderInteractor, private val jobManager: JobManager) : MailAppAnalytics, KoinComponent {

    /**
     * Built with SupervisorJob so that one child coroutine failing does not cancel the scope or
     * its other children. The dispatcher comes from schedulersFactory.database(), so work launched
     * here runs off the caller's thread. Nothing in this class cancels the scope, so it lives as
     * long as this singleton.
     */
    private val analyticsScope : CoroutineScope = CoroutineScope(SupervisorJob() + schedulersFactory.database())

    override fun sendSharingRequestEmail() {
        analytics.sendSharingRequestEmail()
    }

    override fun sendSharingRequestSms() {
        analytics.sendSharingRequestSms()
    }

    /**
     * missedStartsShrink is not range-checked, so zero or negative values reach analyticsKt
     * unchanged.
     */
    override fun sendShrinkMissedStarts(missedStartsShrink: Int, workerState : String) {
        analyticsKt.sendShrinkMissedStarts(missedStartsShrink, workerState)
    }

    override fun sendSmartReplyPushAnalytics(stage: String, isDefaultReplies: Boolean) {
        analytics.sendSmartReplyPushAnalytics(stage, isDefaultReplies)
    }

    override fun sendStartSending(type: String) {
        analytics.sendStartSending(type)
    }

    override fun sendStartedMissedWorker() {
        analyticsKt.sendStartedMissedWorker()
    }

    /**
     * The statement-statuses plate events all take daysInWork, messageId and title in that order.
     * Only the more-clicked event adds an action.
     */
    override fun sendStatementStatusesPlateEllipsisClicked(daysInWork: String, messageId: String, title: String) {
        analyticsKt.sendStatementStatusesPlateEllipsisClicked(daysInWork, messageId, title)
    }

    override fun sendStatementStatusesPlateHelpClicked(daysInWork: String, messageId: String, title: String) {
        analyticsKt.sendStatementStatusesPlateHelpClicked(daysInWork, messageId, title)
    }

    override fun sendStatementStatusesPlateMoreClicked(daysInWork: String, messageId: String, title: String, action: String) {
        analyticsKt.sendStatementStatusesPlateMoreClicked(daysInWork, messageId, title, action)
    }

    override fun sendStatementStatusesPlateOpen() {
        analyticsKt.sendStatementStatusesPlateOpen()
    }

    override fun sendStatementStatusesPlateOpenClicked(daysInWork: String, messageId: String, title: String) {
        analyticsKt.sendStatementStatusesPlateOpenClicked(daysInWork, messageId, title)
    }

    override fun sendStatementStatusesPlateShown(daysInWork: String, messageId: String, title: String) {
        analyticsKt.sendStatementStatusesPlateShown(daysInWork, messageId, title)
    }

    /**
     * The login is passed straight to analyticsKt without masking.
     */
    override fun sendSubscriptAnalytic(login: String, userHaveDefaultSubscript: Boolean) {
        analyticsKt.sendSubscriptAnalytic(login, userHaveDefaultSubscript)
    }

    override fun sendSystemNotificationsDisableEvent(firstUsage: Boolean) {
        analytics.sendSystemNotificationsDisableEvent(firstUsage)
    }

    override fun sendSystemNotificationsEnableEvent(firstUsage: Boolean) {
        analytics.sendSystemNotificationsEnableEvent(firstUsage)
    }

    override fun sendThemeEnabled(themeEnabled: Boolean) {
        analytics.sendThemeEnabled(themeEnabled)
    }

    override fun sendThreadsGetMoreAnalytics() {
        analytics.sendThreadsGetMoreAnalytics()
    }

    override fun sendThreadsUpdateAnalytics() {
        analytics.sendThreadsUpdateAnalytics()
    }

    override fun sendUnsubscribeAnalytics() {
        analytics.sendUnsubscribeAnalytics()
    }

    override fun sendUserAppReport() {
        analytics.sendUserAppReport()
    }

    /**
     * All twelve values pass through unchanged and in the declared order. Every counter except
     * lastCrashReasonId arrives as a String, so formatting numbers is the caller's job. Swapping
     * two String arguments of the same type would compile silently and mislabel the data, so keep
     * the parameter order in step with analytics.sendUserSessionEventAnalytics.
     */
    override fun sendUserSessionEventAnalytics(errorsCount: String, appCrashes: String, apiRX: String, apiTX: String, apiTXsend: String, adSlotRX: String, adSlotTX: String, adLinkRX: String, adLinkTX: String, appTrafficRx: String, appTrafficTx: String, lastCrashReasonId : Int) {
        analytics.sendUserSessionEventAnalytics(errorsCount, appCrashes, apiRX, apiTX, apiTXsend, adSlotRX, adSlotTX, adLinkRX, adLinkTX, appTrafficRx, appTrafficTx, lastCrashReasonId)
    }

    override fun sendUserStartSearch(tab: String, unread: Boolean, attach: Boolean, date: String, folder: Boolean, category: String) {
        analytics.sendUserStartSearch(tab, unread, attach, date, folder, category)
    }

    override fun sendViewedMessagesCountAnalytic(event: String) {
        analytics.sendViewedMessagesCountAnalytic(event)
    }

    /**
     * messageCounterValue is not bounded, so zero or negative counts are forwarded.
     */
    override fun sendVkCounterClickedAnalytics(isShown: Boolean, messageCounterValue: Int) {
        analytics.sendVkCounterClickedAnalytics(isShown, messageCounterValue)
    }

    override fun sendVkCounterShownAnalytics(isShown: Boolean, messageCounterValue: Int) {
        analytics.sendVkCounterShownAnalytics(isShown, messageCounterValue)
    }

    /**
     * The nullable pushTokenHash, campaignId and account are forwarded as-is. No default is
     * substituted here, so null handling belongs to analyticsKt. timeStamp is not checked or
     * converted.
     */
    override fun sendingOpenUrlWorkPlanned(pushTokenHash: String?, campaignId: String?, account: String?, timeStamp: Long, saveUrlInDB: Boolean) {
        analyticsKt.sendingOpenUrlWorkPlanned(pushTokenHash, campaignId, account, timeStamp, saveUrlInDB)
    }

    /**
     * The same argument order as sendingOpenUrlWorkPlanned. The last flag is named savedUrlInDB
     * here and saveUrlInDB there, and both are forwarded unchanged.
     */
    override fun sendingOpenUrlWorkStarted(pushTokenHash: String?, campaignId: String?, account: String?, timeStamp: Long, savedUrlInDB: Boolean) {
        analyticsKt.sendingOpenUrlWorkStarted(pushTokenHash, campaignId, account, timeStamp, savedUrlInDB)
    }

    override fun sentCalendarPushSnoozeButtonClick() {
        analyticsKt.sentCalendarPushSnoozeButtonClick()
    }

    override fun sentCalendarPushSnoozeButtonShown() {
        analyticsKt.sentCalendarPushSnoozeButtonShown()
    }

    override fun sentCalendarPushSnoozeError() {
        analyticsKt.sentCalendarPushSnoozeError()
    }

    override fun sentWithoutSmartReplyAction(beenViewed: Boolean, hasStageReply: Boolean, isDefault: Boolean) {
        analytics.sentWithoutSmartReplyAction(beenViewed, hasStageReply, isDefault)
    }

    override fun sentWithoutSmartReplyStageAction(beenViewed: Boolean, isDefault: Boolean) {
        analytics.sentWithoutSmartReplyStageAction(beenViewed, isDefault)
    }

    override fun setInternetRuFromDeeplink() {
        analytics.setInternetRuFromDeeplink()
    }

    override fun setUpConfigurationRepositoryTime(time: String) {
        analyticsKt.setUpConfigurationRepositoryTime(time)
    }

    override fun setUpHelpersRepositoryTime(time: String) {
        analyticsKt.setUpHelpersRepositoryTime(time)
    }

    override fun settingsAbout() {
        analytics.settingsAbout()
    }

    override fun settingsAdsAction(newValue: String) {
        analyticsKt.settingsAdsAction(newValue)
    }

    /**
     * The action may be null and is passed on without a check. The same holds for every String?
     * parameter in this class.
     */
    override fun settingsBccAction(action: String?) {
        analytics.settingsBccAction(action)
    }

    override fun settingsFAQAction() {
        analyticsKt.settingsFAQAction()
    }

    override fun settingsFiltersError(errorClassName: String) {
        analytics.settingsFiltersError(errorClassName)
    }

    override fun settingsFiltersView() {
        analytics.settingsFiltersView()
    }

    override fun settingsFoldersError(errorClassName: String) {
        analytics.settingsFoldersError(errorClassName)
    }

    override fun settingsFoldersView() {
        analytics.settingsFoldersView()
    }

    override fun settingsHelpAction() {
        analytics.settingsHelpAction()
    }

    override fun settingsImapSentEvent(domain: String?, newValue: String?) {
        analytics.settingsImapSentEvent(domain, newValue)
    }

    override fun settingsItemWasChosen(item: String) {
        analytics.settingsItemWasChosen(item)
    }

    override fun settingsNameAvatarAction(action: String?) {
        analytics.settingsNameAvatarAction(action)
    }

    override fun settingsNameAvatarError(errorDescription: String?, domain: String?) {
        analytics.settingsNameAvatarError(errorDescription, domain)
    }

    override fun settingsNameAvatarView() {
        analytics.settingsNameAvatarView()
    }

    override fun settingsSignatureView() {
        analytics.settingsSignatureView()
    }

    override fun settingsView(archive: Boolean, isPinEnabled: Boolean, isFingerPrintEnabled: Boolean) {
        analytics.settingsView(archive, isPinEnabled, isFingerPrintEnabled)
    }

    override fun sharingProviderAction() {
        analytics.sharingProviderAction()
    }

    override fun showAddContactDialog() {
        analytics.showAddContactDialog()
    }

    override fun showAvatarSourceDialog() {
        analytics.showAvatarSourceDialog()
    }

    override fun showDefinitelySpamCancelAction(dialogTag: String) {
        analyticsKt.showDefinitelySpamCancelAction(dialogTag)
    }

    override fun showDefinitelySpamClickOutsideAction(dialogTag: String) {
        analyticsKt.showDefinitelySpamClickOutsideAction(dialogTag)
    }

    override fun showDefinitelySpamOkAction(dialogTag: String) {
        analyticsKt.showDefinitelySpamOkAction(dialogTag)
    }

    override fun showDefinitelySpamShowEvent(dialogTag: String) {
        analyticsKt.showDefinitelySpamShowEvent(dialogTag)
    }

    override fun showImagesBtnPressed(preferenceState: String?) {
        analytics.showImagesBtnPressed(preferenceState)
    }

    override fun showImagesBtnVisible(preferenceState: String?) {
        analytics.showImagesBtnVisible(preferenceState)
    }

    override fun showUnknownError() {
        analytics.showUnknownError()
    }

    override fun signOutAction() {
        analytics.signOutAction()
    }

    override fun signOutActionFromPopup() {
        // The interface name and the target name differ here: signOutActionFromPopup forwards to
        // analytics.signOutFromPopup. A rename on either side has to keep this mapping.
        analytics.signOutFromPopup()
    }

    override fun smartReplyPushActionClickTypeEdit(hasStageSmartReply: Boolean, isDefault: Boolean) {
        analytics.smartReplyPushActionClickTypeEdit(hasStageSmartReply, isDefault)
    }

    override fun smartReplyPushClickStageTypeEdit(isDefault: Boolean) {
        analytics.smartReplyPushClickStageTypeEdit(isDefault)
    }

    override fun smartReplyPushClickTypeEdit(isDefault: Boolean) {
        analytics.smartReplyPushClickTypeEdit(isDefault)
    }

    override fun smartReplySentAction(from: String?, hasStageReply: Boolean, isDefault: Boolean) {
        analytics.smartReplySentAction(from, hasStageReply, isDefault)
    }

    override fun smartReplySentStageAction(from: String?, isDefault: Boolean) {
        analytics.smartReplySentStageAction(from, isDefault)
    }

    override fun smartReplySentWithEditAction(from: String?, hasStageReply: Boolean, isDefault: Boolean) {
        analytics.smartReplySentWithEditAction(from, hasStageReply, isDefault)
    }

    override fun smartReplySentWithEditStageAction(from: String?, isDefault: Boolean) {
        analytics.smartReplySentWithEditStageAction(from, isDefault)
    }

    override fun smileInsertEvent() {
        analytics.smileInsertEvent()
    }

    override fun smsLibverifyAction() {
        analytics.smsLibverifyAction()
    }

    override fun socialLinksView(type: String?) {
        analytics.socialLinksView(type)
    }

    override fun startedVkAuth(screen: String) {
        analyticsKt.startedVkAuth(screen)
    }

    override fun stickerInsertEvent(from: String?, packName: String?) {
        analytics.stickerInsertEvent(from, packName)
    }

    override fun storageAccessNotShown() {
        analytics.storageAccessNotShown()
    }

    override fun storageAccessViewResolutionState(resolution: String?) {
        analytics.storageAccessViewResolutionState(resolution)
    }

    override fun surveyAnswerSubmitted(surveyId: Long, questionType: String, questionId: Int, value: String) {
        // The survey methods drop the "on" prefix that the analyticsKt calls carry. Arguments pass
        // through in the same order, with no conversion.
        analyticsKt.onSurveyAnswerSubmitted(surveyId, questionType, questionId, value)
    }

    override fun surveyClicked(surveyId: Long, questionType: String, questionId: Int, value: Int) {
        // Unlike surveyAnswerSubmitted, value is an Int here and goes on as an Int.
        analyticsKt.onSurveyClicked(surveyId, questionType, questionId, value)
    }

    override fun surveyClosed(surveyId: Long) {
        analyticsKt.onSurveyClosed(surveyId)
    }

    override fun surveyPromoClicked(surveyId: Long) {
        analyticsKt.onSurveyPromoClicked(surveyId)
    }

    override fun surveyPromoShowed(surveyId: Long) {
        analyticsKt.onSurveyPromoShowed(surveyId)
    }

    override fun surveyShowed(surveyId: Long) {
        analyticsKt.onSurveyShowed(surveyId)
    }

    override fun surveyTextAnswerSubmitted(surveyId: Long, questionId: Int, value: String) {
        analyticsKt.onSurveyTextAnswerSubmitted(surveyId, questionId, value)
    }

    override fun threadEditLogAction(action: String, place: String) {
        analytics.threadEditLogAction(action, place)
    }

    override fun threadMessagesView(isLaunchFromPush: Boolean) {
        analytics.threadMessagesView(isLaunchFromPush)
    }

    override fun threadsCheckboxState(state: Boolean) {
        analytics.threadsCheckboxState(state)
    }

    override fun toggleMailDarkMode(enableMailDarkTheme: Boolean, userDarkThemeSetting: String?) {
        analytics.toggleMailDarkMode(enableMailDarkTheme, userDarkThemeSetting)
    }

    /**
     * The map is handed over as received. Empty maps are not filtered, so an event with no
     * parameters can still be sent.
     */
    override fun trackInstalledAppsAnalytic(params: Map<String, String>) {
        analytics.trackInstalledAppsAnalytic(params)
    }

    override fun unsubscribeDeletePromoAction() {
        analytics.unsubscribeDeletePromoAction()
    }

    override fun unsubscribeDeletePromoResult(code: String) {
        analytics.unsubscribeDeletePromoResult(code)
    }

    override fun updateCredentialsAnalytics(domain: String) {
        analytics.updateCredentialsAnalytics(domain)
    }

    override fun userOptOutView() {
        analytics.userOptOutView()
    }

    override fun viewIsNull(view: String) {
        analyticsKt.viewIsNull(view)
    }

    override fun webViewCreatingError() {
        analytics.webViewCreatingError()
    }

    override fun webViewCreatingErrorToastShowed() {
        analytics.webViewCreatingErrorToastShowed()
    }

    override fun webViewInflateError() {
        analytics.webViewInflateError()
    }

    override fun webViewUpdateDialogCancelled() {
        analytics.webViewUpdateDialogCancelled()
    }

    override fun webViewUpdateDialogNegativeButtonClicked() {
        analytics.webViewUpdateDialogNegativeButtonClicked()
    }

    override fun webViewUpdateDialogNeutralButtonClicked() {
        analytics.webViewUpdateDialogNeutralButtonClicked()
    }

    override fun webViewUpdateDialogPositiveButtonClicked() {
        analytics.webViewUpdateDialogPositiveButtonClicked()
    }

    override fun webViewUpdateDialogShowed() {
        analytics.webViewUpdateDialogShowed()
    }

    /**
     * Like webviewInterfaceLog, this forwards the caller's map without copying or filtering it.
     */
    override fun webviewInterfaceError(params: Map<String, String>) {
        analytics.webviewInterfaceError(params)
    }

    override fun webviewInterfaceLog(params: Map<String, String>) {
        analytics.webviewInterfaceLog(params)
    }

    override fun welcomeView() {
        analytics.welcomeView()
    }

    /**
     * The error may be null. useSupervisorJob is only reported and has no effect on
     * analyticsScope.
     */
    override fun workerError(workerName: String, error: String?, useSupervisorJob: Boolean) {
        analyticsKt.workerError(workerName, error, useSupervisorJob)
    }

    override fun workerStarted(workerName: String, useSupervisorJob: Boolean) {
        analyticsKt.workerStarted(workerName, useSupervisorJob)
    }

    override fun workerSuccess(workerName: String, useSupervisorJob: Boolean) {
        analyticsKt.workerSuccess(workerName, useSupervisorJob)
    }

    /**
     * typeNum is the value stored or sent for each contact type. Adding a constant means choosing
     * a new number rather than relying on ordinal, so existing values keep their meaning.
     */
    enum class ContactType(val typeNum: Int) {
        GENERAL(0),
        POPULAR(1);
    }

    /**
     * Sealed, so only subclasses declared in this file's module extend it. At present SmartReply
     * is the only case.
     */
    sealed class SendSource {
        object SmartReply : SendSource()
    }
}
