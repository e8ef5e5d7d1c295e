package ru.pelraro.analytics

import ru.pelraro.logic.folders.interactor.MailListDateInfo

// Forwards analytics events to the analytics helpers.
class MailAppAnalyticsImpl(
    private val analyticsKt: MailAnalyticsKt,
    private val analytics: MailAnalytics
) : MailAppAnalytics {

    /**
     * Every quickAction* method forwards its arguments unchanged and in the same order to the
     * method of the same name on analyticsKt, so keep the two signatures in step when either one
     * changes.
     */
    override fun quickActionDeleteThread(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionDeleteThread(threadsEnabled, metaThreadFolder, dateData, isPriorityLetter, folderId)
    }

    override fun quickActionArchive(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionArchive(threadsEnabled, metaThreadFolder, dateData, isPriorityLetter, folderId)
    }

    override fun quickActionMoveToBinThread(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        trashType: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionMoveToBinThread(threadsEnabled, metaThreadFolder, trashType, dateData, isPriorityLetter, folderId)
    }

    override fun quickActionMarkSpamThread(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionMarkSpamThread(threadsEnabled, metaThreadFolder, dateData, isPriorityLetter, folderId)
    }

    override fun quickActionMarkNoSpamThread(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionMarkNoSpamThread(threadsEnabled, metaThreadFolder, dateData, isPriorityLetter, folderId)
    }

    override fun quickActionMarkThread(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        nameForLogger: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionMarkThread(threadsEnabled, metaThreadFolder, nameForLogger, dateData, isPriorityLetter, folderId)
    }

    override fun quickActionMoveThread(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionMoveThread(threadsEnabled, metaThreadFolder, dateData, isPriorityLetter, folderId)
    }

    override fun onThemeSelected(theme: String) {
        analytics.onThemeSelected(theme)
    }

    override fun onTimeOutFailVkBindInSettings() {
        analyticsKt.onTimeOutFailVkBindInSettings()
    }

    /**
     * count and countBucket are sent separately and nothing here makes sure the bucket matches the
     * count, so callers must work out the bucket themselves.
     */
    override fun onToMyselfMetaThreadArchiveSelectedItems(count: Int, countBucket: String) {
        analytics.onToMyselfMetaThreadArchiveSelectedItems(count, countBucket)
    }

    override fun onToMyselfMetaThreadFilterApplied(filter: String) {
        analytics.onToMyselfMetaThreadFilterApplied(filter)
    }

    override fun onToMyselfMetaThreadFlagMails(count: Int) {
        analytics.onToMyselfMetaThreadFlagMails(count)
    }

    override fun onToMyselfMetaThreadMarkMailsRead(count: Int) {
        analytics.onToMyselfMetaThreadMarkMailsRead(count)
    }

    override fun onToMyselfMetaThreadMarkMailsUnread(count: Int) {
        analytics.onToMyselfMetaThreadMarkMailsUnread(count)
    }

    override fun onToMyselfMetaThreadMarkNoSpamSelectedItems(count: Int, countBucket: String) {
        analytics.onToMyselfMetaThreadMarkNoSpamSelectedItems(count, countBucket)
    }

    override fun onToMyselfMetaThreadMarkSpamSelectedItems(count: Int, countBucket: String) {
        analytics.onToMyselfMetaThreadMarkSpamSelectedItems(count, countBucket)
    }

    override fun onToMyselfMetaThreadMoveSelectedItems(count: Int, countBucket: String) {
        analytics.onToMyselfMetaThreadMoveSelectedItems(count, countBucket)
    }

    override fun onToMyselfMetaThreadMoveToBinSelectedItems(count: Int, countBucket: String, trashType: String) {
        // trashType is added after countBucket, the same order the move-to-bin quick action uses
        // with its own fields.
        analytics.onToMyselfMetaThreadMoveToBinSelectedItems(count, countBucket, trashType)
    }

    override fun onToMyselfMetaThreadSavingPreferenceSuccess(action: String) {
        analytics.onToMyselfMetaThreadSavingPreferenceSuccess(action)
    }

    override fun onToMyselfMetaThreadUnflagMails(count: Int) {
        analytics.onToMyselfMetaThreadUnflagMails(count)
    }

    override fun onToMyselfOptionStateChanged(action: String?) {
        // A null action is not filtered here; it is handed to the helper just as it came in, like
        // the other nullable String parameters in this class.
        analytics.onToMyselfOptionStateChanged(action)
    }

    override fun onTodoStarted() {
        analytics.onTodoStarted()
    }

    override fun onTrustedMailOpen(isImportant: Boolean, messageId: String) {
        analyticsKt.onTrustedMailOpen(isImportant, messageId)
    }

    override fun onTrustedMailShown(isImportant: Boolean, messageId: String) {
        analyticsKt.onTrustedMailShown(isImportant, messageId)
    }

    override fun onTrustedMailClickDelete(isReadMailScreen: Boolean, messageId: String) {
        // The helper's name is spelled onTrustedMaiClickDelete, with the "l" missing, so renaming
        // the interface method will not match it; the target must be renamed separately.
        analyticsKt.onTrustedMaiClickDelete(isReadMailScreen, messageId)
    }

    override fun onTrustedMailClickArchive(isReadMailScreen: Boolean, messageId: String) {
        analyticsKt.onTrustedMailClickArchive(isReadMailScreen, messageId)
    }

    override fun onTrustedMailClickSpam(isReadMailScreen: Boolean, messageId: String) {
        analyticsKt.onTrustedMailClickSpam(isReadMailScreen, messageId)
    }

    override fun onTrustedMailMoveToFolder(isReadMailScreen: Boolean, messageId: String, folderId: Long) {
        analyticsKt.onTrustedMailMoveToFolder(isReadMailScreen, messageId, folderId)
    }

    override fun onTrustedMailClickMarkRead(isReadMailScreen: Boolean, messageId: String, isUnread: Boolean) {
        // The click is reported through onTrustedMailListMarkRead whatever isReadMailScreen says;
        // isUnread is passed on with no change or inversion.
        analyticsKt.onTrustedMailListMarkRead(isReadMailScreen, messageId, isUnread)
    }

    override fun onTrustedUrlClicked(urlType: String) {
        analytics.onTrustedUrlClicked(urlType)
    }

    override fun onUserChangeSubscription() {
        analyticsKt.onUserChangeSubscription()
    }

    override fun onUserDataRefreshed() {
        analyticsKt.onUserDataRefreshed()
    }

    override fun onUserSetPinCode() {
        analyticsKt.onUserSetPinCode()
    }

    override fun onVKIDAuthCancel(screen: String) {
        analyticsKt.onVKIDAuthCancel(screen)
    }

    override fun onVKIDBindPromoClosed() {
        analyticsKt.onVKIDBindPromoClosed()
    }

    override fun onVKIDBindPromoShown(type: String, isPersonalized: Boolean) {
        analyticsKt.onVKIDBindPromoShown(type, isPersonalized)
    }

    /**
     * isPersonalButton is a String here, not a Boolean, and is forwarded as it was received.
     */
    override fun onVKIDBindPromoButtonClick(isPersonalButton: String) {
        analyticsKt.onVKIDBindPromoButtonClick(isPersonalButton)
    }

    override fun onVKIDBindPromoSuccessBind(isPersonalButton: String) {
        analyticsKt.onVKIDBindPromoSuccessBind(isPersonalButton)
    }

    override fun onVKIDBindPromoErrorBind(isPersonalButton: String) {
        analyticsKt.onVKIDBindPromoErrorBind(isPersonalButton)
    }

    override fun onVideocallsInMenuClicked() {
        analytics.onVideocallsInMenuClicked()
    }

    override fun onVideocallsSurveyClosed() {
        // The interface names this event onVideocallsSurveyClosed, but it is sent through
        // analytics.callsOnQualitySurveyClosed, so searching for the interface name will not find
        // the sender.
        analytics.callsOnQualitySurveyClosed()
    }

    override fun onVideocallsSurveyOpened() {
        // This is sent as callsOnQualitySurveyOpened, the counterpart of the closed event above,
        // and the two should stay on the same pair of helper methods.
        analytics.callsOnQualitySurveyOpened()
    }

    override fun onVkClicked() {
        analyticsKt.onVkClicked()
    }

    override fun onVkIdButtonShown(fromScreen: String) {
        analyticsKt.onVkIdButtonShown(fromScreen)
    }

    override fun onVkStatEventNotificationFail(event: String) {
        // The interface says Fail but the helper says Failed; the event string is passed on
        // untouched.
        analyticsKt.onVkStatEventNotificationFailed(event)
    }

    override fun onVkStatEventNotificationSuccess(event: String) {
        analyticsKt.onVkStatEventNotificationSuccess(event)
    }

    override fun onVkcLoginFromDefaultReg() {
        analyticsKt.onVkcLoginFromDefaultReg()
    }

    override fun onVkpnsHostSdkEvent(eventName: String, params: Map<String, String>) {
        // The params map is passed by reference to the helper, so changes the caller makes later
        // could still be seen if the helper keeps the map.
        analyticsKt.onVkpnsHostSdkEvent(eventName, params)
    }

    override fun onVkpnsNotCriticalErrorDetected(host: String, hostVersionCode: Int) {
        // hostVersionCode is sent as an Int and is not range checked; zero or a negative value
        // goes through as is.
        analyticsKt.onVkpnsNotCriticalErrorDetected(host, hostVersionCode)
    }

    override fun onWidgetCreatePendingIntentSecurityException(where: String) {
        analyticsKt.onWidgetCreatePendingIntentSecurityException(where)
    }

    override fun oneTimeCodeActionClick() {
        analytics.oneTimeCodeActionClick()
    }

    override fun openSettingsAction(isHighlighted: Boolean) {
        analytics.openSettingsAction(isHighlighted)
    }

    /**
     * The four operationConfirmDialog events each pass a nullable eventName through unchanged, so
     * they are told apart only by the method called.
     */
    override fun operationConfirmDialogCancel(eventName: String?) {
        analytics.operationConfirmDialogCancel(eventName)
    }

    override fun operationConfirmDialogConfirm(eventName: String?) {
        analytics.operationConfirmDialogConfirm(eventName)
    }

    override fun operationConfirmDialogShow(eventName: String?) {
        analytics.operationConfirmDialogShow(eventName)
    }

    override fun operationConfirmDialogToggleCheckBox(eventName: String?) {
        analytics.operationConfirmDialogToggleCheckBox(eventName)
    }

    override fun outdateSendingConfirmationAction(action: String) {
        analytics.outdateSendingConfirmationAction(action)
    }

    override fun outdateSendingConfirmationView() {
        analytics.outdateSendingConfirmationView()
    }

    override fun partnerBuildEvent(current: String, first: String) {
        analytics.partnerBuildEvent(current, first)
    }

    override fun passAuthView(serviceType: String, step: String) {
        analytics.passAuthView(serviceType, step)
    }

    override fun permissionReqInstrAction(action: String?) {
        analytics.permissionReqInstrAction(action)
    }

    override fun permissionsRequiredActionEnabled() {
        analytics.permissionsRequiredActionEnabled()
    }

    override fun permissionsRequiredView() {
        analytics.permissionsRequiredView()
    }

    override fun phoneNumberAction(action: String?) {
        analytics.phoneNumberAction(action)
    }

    override fun phoneNumberError(errorName: String?) {
        analytics.phoneNumberError(errorName)
    }

    override fun phoneNumberView() {
        analytics.phoneNumberView()
    }

    /**
     * pinEnterActionFailed and pinEnterResultFailed both send analytics.pinEnterResultFailed, so
     * the two events land in one counter; changing either one changes that shared count.
     */
    override fun pinEnterActionFailed() {
        analytics.pinEnterResultFailed()
    }

    override fun pinEnterResultFailed() {
        analytics.pinEnterResultFailed()
    }

    override fun pinEnterResultSuccess() {
        analytics.pinEnterResultSuccess()
    }

    /**
     * The unread count, position and accounts count go out raw, with no check that accountPosition
     * is less than accountsCount.
     */
    override fun portalWidgetAccountClicked(unreadCount: Int, accountPosition: Int, accountsCount: Int) {
        analytics.portalWidgetAccountClicked(unreadCount, accountPosition, accountsCount)
    }

    override fun portalWidgetMailToMyselfClicked() {
        analytics.portalWidgetMailToMyselfClicked()
    }

    override fun portalWidgetNetworkRequestError() {
        analytics.portalWidgetNetworkRequestError()
    }

    override fun portalWidgetNetworkRequestSuccess() {
        analytics.portalWidgetNetworkRequestSuccess()
    }

    override fun portalWidgetNewEmailClicked() {
        analytics.portalWidgetNewEmailClicked()
    }

    override fun portalWidgetOpenCurrencies() {
        analytics.portalWidgetOpenCurrencies()
    }

    override fun portalWidgetOpenSearch() {
        analytics.portalWidgetOpenSearch()
    }

    override fun portalWidgetOpenWeather() {
        analytics.portalWidgetOpenWeather()
    }

    override fun portalWidgetRemoved() {
        analytics.portalWidgetRemoved()
    }

    override fun portalWidgetRetryButtonClicked() {
        analytics.portalWidgetRetryButtonClicked()
    }

    override fun portalWidgetSignInClicked() {
        analytics.portalWidgetSignInClicked()
    }

    /**
     * Both counts are passed through with no check that updatedCount is not greater than
     * installedCount.
     */
    override fun portalWidgetUpdate(installedCount: Int, updatedCount: Int) {
        analytics.portalWidgetUpdate(installedCount, updatedCount)
    }

    override fun prefetchBodySmartReplyEvent(smartReply: Boolean) {
        analytics.prefetchBodySmartReplyEvent(smartReply)
    }

    override fun processError(value: String) {
        analytics.processError(value)
    }

    override fun processNextButtonClicked() {
        analytics.processNextButtonClicked()
    }

    override fun profileShareErrorInternal(packageName: String?, message: String?) {
        analytics.profileShareErrorInternal(packageName, message)
    }

    override fun profileShareErrorInvalidCertificate(packageName: String?) {
        analytics.profileShareErrorInvalidCertificate(packageName)
    }

    override fun profileShareErrorUnknownPackage(packageName: String?) {
        analytics.profileShareErrorUnknownPackage(packageName)
    }

    override fun profileShareNoProfiles(packageName: String?) {
        analytics.profileShareNoProfiles(packageName)
    }

    /**
     * size is the number of shared profiles as given by the caller; zero is sent here as well,
     * even though an empty result also has its own event, profileShareNoProfiles.
     */
    override fun profileShareOk(callerPackageName: String?, size: Int) {
        analytics.profileShareOk(callerPackageName, size)
    }

    override fun pulseFeedOnEmptyStateCheckbox(state: String) {
        analyticsKt.pulseFeedOnEmptyStateCheckbox(state)
    }

    /**
     * hasSmartReplies comes in as a nullable String and hasStageSmartReplies as a Boolean, so the
     * two flags must not be swapped at call sites; the order of all six arguments is kept as it is
     * when forwarded.
     */
    override fun pushAction(
        action: String?,
        hasSmartReplies: String?,
        hasStageSmartReplies: Boolean,
        pushType: String?,
        category: String?,
        isDefault: Boolean
    ) {
        analytics.pushAction(action, hasSmartReplies, hasStageSmartReplies, pushType, category, isDefault)
    }

    override fun qrWebLoginChooseAccountClosed(step: String) {
        analytics.qrWebLoginChooseAccountClosed(step)
    }

    override fun qrWebLoginChooseAccountSelected(step: String) {
        analytics.qrWebLoginChooseAccountSelected(step)
    }

    override fun qrWebLoginChooseAccountShown(step: String) {
        analytics.qrWebLoginChooseAccountShown(step)
    }

    override fun qrWebLoginConfirmCancel(step: String) {
        analytics.qrWebLoginConfirmCancel(step)
    }

    override fun qrWebLoginConfirmClosed(step: String) {
        analytics.qrWebLoginConfirmClosed(step)
    }

    override fun qrWebLoginConfirmOk(step: String) {
        analytics.qrWebLoginConfirmOk(step)
    }

    override fun qrWebLoginConfirmShown(step: String) {
        analytics.qrWebLoginConfirmShown(step)
    }

    override fun qrWebLoginExpiredTokenError() {
        analytics.qrWebLoginExpiredTokenError()
    }

    override fun qrWebLoginFeatureDisabled() {
        analytics.qrWebLoginFeatureDisabled()
    }

    override fun qrWebLoginNoAccountsPopupLearnMoreClicked() {
        analytics.qrWebLoginNoAccountsPopupLearnMoreClicked()
    }

    override fun qrWebLoginNoAccountsPopupShown() {
        analytics.qrWebLoginNoAccountsPopupShown()
    }

    override fun qrWebLoginRequestError(error: String) {
        analytics.qrWebLoginRequestError(error)
    }

    override fun qrWebLoginSuccess(step: String) {
        analytics.qrWebLoginSuccess(step)
    }

    override fun rateAppResult(result: String) {
        analytics.rateAppResult(result)
    }

    override fun rateAppView() {
        analytics.rateAppView()
    }

    override fun onTranslationSectionShown(automatedShow: Boolean, letterId: String, account: String) {
        // The interface uses on* names, but the helper methods for shown and close are
        // sendTranslationSection*, so the names do not line up one to one.
        analyticsKt.sendTranslationSectionShown(automatedShow, letterId, account)
    }

    override fun onTranslationSectionClose(closingWindowItem: String, letterId: String, account: String) {
        analyticsKt.sendTranslationSectionClose(closingWindowItem, letterId, account)
    }

    override fun onTranslationCloseDialogShown(letterId: String, account: String) {
        // The close dialog event is passed to a helper that keeps the interface name, unlike the
        // two translation events above it.
        analyticsKt.onTranslationCloseDialogShown(letterId, account)
    }
}
