package ru.pelraro.analytics

import ru.pelraro.logic.folders.interactor.MailListDateInfo

// Forwards the app's analytics calls to the analytics objects.
class MailAppAnalyticsImpl(
    private val analyticsKt: MailAnalyticsKt,
    private val analytics: MailAnalytics
) : MailAppAnalytics {

    /**
     * Sent through analyticsKt as sendInvalidUrlOmicronPromo, whose name differs from this
     * method's, so a search by this method's name will not find the sender.
     */
    override fun invalidUrlFromOmicronPromoPlate(promoName: String, promoType: String) {
        analyticsKt.sendInvalidUrlOmicronPromo(promoName, promoType)
    }

    override fun localConfigurationLoadError() {
        analytics.localConfigurationLoadError()
    }

    override fun loginError(error: String, step: String) {
        analytics.loginError(error, step)
    }

    override fun loginRequiredError() {
        analytics.loginRequiredError()
    }

    /**
     * Message-screen events that carry MailListDateInfo go to analyticsKt, not analytics. account
     * and messageId may be null here and are passed on as null.
     */
    override fun messageLeave(account: String?, messageId: String?, time: Long, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        analyticsKt.messageLeave(account, messageId, time, dateData, isPriorityLetter, folderId)
    }

    /**
     * Unlike messageLeave, messageId and account are non-null here. The arguments are forwarded in
     * the same order they are declared.
     */
    override fun messagePageChange(pageChangeMethod: String, messageId: String, account: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        analyticsKt.messagePageChange(pageChangeMethod, messageId, account, dateData, isPriorityLetter, folderId)
    }

    /**
     * The list-screen spam, no-spam and mark events with date and priority counts all go to
     * analyticsKt. The same events for the thread list and search results go to analytics and take
     * only a count and evaluate.
     */
    override fun markSpamSelectedItemsMessageList(selectedItemsCount: Int, metaThreadFolder: String, evaluate: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        analyticsKt.markSpamSelectedItemsMessageList(selectedItemsCount, metaThreadFolder, evaluate, dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    override fun markNoSpamSelectedItemsMessageList(selectedItemsCount: Int, metaThreadFolder: String, evaluate: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        analyticsKt.markNoSpamSelectedItemsMessageList(selectedItemsCount, metaThreadFolder, evaluate, dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    /**
     * The argument order here differs from the spam variants: metaThreadFolder comes first, then
     * nameForLogger and count.
     */
    override fun markMailsAndUnselectMessageList(metaThreadFolder: String, nameForLogger: String, count: Int, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        analyticsKt.markMailsAndUnselectMessageList(metaThreadFolder, nameForLogger, count, dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    /**
     * action, folder, isMetaThreadFolder and isPriorityLetter may all be null and are forwarded
     * without defaults. isMetaThreadFolder is a String, not a Boolean.
     */
    override fun messageListQuickAction(action: String?, isThreadsEnabled: Boolean, folder: String?, isMetaThreadFolder: String?, dateData: MailListDateInfo, isPriorityLetter: Boolean?) {
        analyticsKt.messageListQuickAction(action, isThreadsEnabled, folder, isMetaThreadFolder, dateData, isPriorityLetter)
    }

    /**
     * Unlike messageListQuickAction, isPriorityLetter is non-null here and a trashType is passed
     * between isMetaThreadFolder and dateData.
     */
    override fun messageListQuickActionMoveToBin(isThreadsEnabled: Boolean, folder: String?, isMetaThreadFolder: String?, trashType: String, dateData: MailListDateInfo, isPriorityLetter: Boolean) {
        analyticsKt.messageListQuickActionMoveToBin(isThreadsEnabled, folder, isMetaThreadFolder, trashType, dateData, isPriorityLetter)
    }

    /**
     * Goes to analyticsKt and, unlike messageLeave, has no isPriorityLetter argument.
     */
    override fun messageInThreadAction(messageId: String, action: String, account: String, dateData: MailListDateInfo, folderId: Long) {
        analyticsKt.messageInThreadAction(messageId, action, account, dateData, folderId)
    }

    /**
     * The grouping-view methods for today, yesterday, week and older each map one-to-one to the
     * analyticsKt call of the same name.
     */
    override fun messageListGroupingTodayView(folderId: Long, folderName: String) {
        analyticsKt.messageListGroupingTodayView(folderId, folderName)
    }

    override fun messageListGroupingYesterdayView(folderId: Long, folderName: String) {
        analyticsKt.messageListGroupingYesterdayView(folderId, folderName)
    }

    override fun messageListGroupingWeekView(folderId: Long, folderName: String) {
        analyticsKt.messageListGroupingWeekView(folderId, folderName)
    }

    override fun messageListGroupingOlderWeekView(folderId: Long, folderName: String) {
        analyticsKt.messageListGroupingOlderWeekView(folderId, folderName)
    }

    /**
     * Month groups are sent through messageListGroupingMonthWeekView, a differently named call
     * from this method; month and year are passed on unchanged and in the same order.
     */
    override fun messageListGroupingMonthView(folderId: Long, folderName: String, month: Int, year: Int) {
        analyticsKt.messageListGroupingMonthWeekView(folderId, folderName, month, year)
    }

    /**
     * Forwards to analyticsKt.
     */
    override fun messageListGroupingState(state: String) {
        analyticsKt.messageListGroupingState(state)
    }

    /**
     * Goes to analyticsKt under the name sendInvalidJsonOmicronPromoPlate. The exception arrives
     * here already as a String, so no throwable is passed on.
     */
    override fun invalidJsonOmicronPromoPlate(promoName: String, promoType: String, exception: String) {
        analyticsKt.sendInvalidJsonOmicronPromoPlate(promoName, promoType, exception)
    }

    override fun logHeaderCookieAbsent() {
        analytics.logHeaderCookieAbsent()
    }

    override fun licenseAgreement(action: String) {
        analytics.licenseAgreement(action)
    }

    override fun licenseAgreementPrompt(action: String) {
        analytics.licenseAgreementPrompt(action)
    }

    override fun licenseAgreementAccept(contact: String, relId: String) {
        analytics.licenseAgreementAccept(contact, relId)
    }

    override fun licenseAgreementSettingsAction(action: String?) {
        analytics.licenseAgreementSettingsAction(action)
    }

    override fun marusiaAuthError(reason: String) {
        analytics.marusiaAuthError(reason)
    }

    override fun leelooDesignPromoView() {
        analytics.leelooDesignPromoView()
    }

    override fun logClickerEvent(isClickerLink: Boolean, isTrustedLink: Boolean) {
        analytics.logClickerEvent(isClickerLink, isTrustedLink)
    }

    override fun logAccount(domain: String, userOptOut: String, metaThread: String, theme: String) {
        analytics.logAccount(domain, userOptOut, metaThread, theme)
    }

    override fun logSendingErrorAnalytics(reason: String) {
        analytics.logSendingErrorAnalytics(reason)
    }

    override fun logTrackPurchaseResult(id: String, result: Boolean) {
        analytics.logTrackPurchaseResult(id, result)
    }

    override fun logEnablingEditMode(reason: String, folderIdForAnalytics: String) {
        analytics.logEnablingEditMode(reason, folderIdForAnalytics)
    }

    override fun logGeoUrlOpened(type: String) {
        analytics.logGeoUrlOpened(type)
    }

    override fun loginMyComAction(action: String) {
        analytics.loginMyComAction(action)
    }

    override fun loginMyComView() {
        analytics.loginMyComView()
    }

    override fun loginActionImmediateCodeAuth() {
        analytics.loginActionImmediateCodeAuth()
    }

    override fun loginActionOAuthLogin(type: String) {
        analytics.loginActionOAuthLogin(type)
    }

    override fun loginMyComErrorInvalidCode() {
        analytics.loginMyComErrorInvalidCode()
    }

    override fun loginActionMissclick(step: String) {
        analytics.loginActionMissclick(step)
    }

    override fun loginActionRestorePassword(wasPasswordError: Boolean, withEmail: Boolean, step: String) {
        analytics.loginActionRestorePassword(wasPasswordError, withEmail, step)
    }

    override fun logStartSendingAnalytics(reason: String) {
        analytics.logStartSendingAnalytics(reason)
    }

    override fun logParticularError(isAllAttachesPrefetched: String, folderId: Long, attachExtension: String, attachSizeMb: String, timesRequested: Int, timeDownloaded: Int, errorMessage: String) {
        analytics.logParticularError(isAllAttachesPrefetched, folderId, attachExtension, attachSizeMb, timesRequested, timeDownloaded, errorMessage)
    }

    /**
     * params may be null and is forwarded as null, with no empty map put in its place.
     */
    override fun messageSendEnqueue(params: Map<String, String>?) {
        analytics.messageSendEnqueue(params)
    }

    override fun messageViewEvent(hasHtmlThumbnail: Boolean) {
        analytics.messageViewEvent(hasHtmlThumbnail)
    }

    override fun logSettingsSendProcessResponse() {
        analytics.logSettingsSendProcessResponse()
    }

    /**
     * IMAP load timing goes to analyticsKt. currentTimeMillis and diff are passed as given, with
     * no conversion done here.
     */
    override fun logImapMessagesLoaded(currentTimeMillis: Long, diff: Long, isOk: Boolean) {
        analyticsKt.logImapMessagesLoaded(currentTimeMillis, diff, isOk)
    }

    override fun logMessageContentUpdate(account: String, folderId: Long, messageId: String) {
        analytics.logMessageContentUpdate(account, folderId, messageId)
    }

    /**
     * The thread-list and search-result variants below go to analytics, not analyticsKt, and carry
     * no date or folder data.
     */
    override fun markNoSpamSelectedItemsThreadList(selectedItemsCount: Int, evaluate: String) {
        analytics.markNoSpamSelectedItemsThreadList(selectedItemsCount, evaluate)
    }

    override fun markSpamSelectedItemsThreadList(selectedItemsCount: Int, evaluate: String) {
        analytics.markSpamSelectedItemsThreadList(selectedItemsCount, evaluate)
    }

    override fun markMailsAndUnselectThreadList(nameForLogger: String, count: Int) {
        analytics.markMailsAndUnselectThreadList(nameForLogger, count)
    }

    override fun markNoSpamSelectedItemsSearchResults(selectedItemsCount: Int, evaluate: String) {
        analytics.markNoSpamSelectedItemsSearchResults(selectedItemsCount, evaluate)
    }

    override fun markSpamSelectedItemsSearchResults(selectedItemsCount: Int, evaluate: String) {
        analytics.markSpamSelectedItemsSearchResults(selectedItemsCount, evaluate)
    }

    override fun markMailsAndUnselectSearchResults(nameForLogger: String, count: Int) {
        analytics.markMailsAndUnselectSearchResults(nameForLogger, count)
    }

    override fun messageAttachView(mimeType: String?, type: String?) {
        analytics.messageAttachView(mimeType, type)
    }

    override fun messageAttachAction(action: String?) {
        analytics.messageAttachAction(action)
    }

    override fun messageListAction(action: String?) {
        analytics.messageListAction(action)
    }

    /**
     * The four panel methods take the same six arguments and differ only in the analytics call
     * they reach. Nullable panel fields are not defaulted here.
     */
    override fun messageListPanelAction1(panelName: String?, panelId: String?, viewCount: Int, location: String?, index: Int, leelooEnabled: Boolean) {
        analytics.messageListPanelAction1(panelName, panelId, viewCount, location, index, leelooEnabled)
    }

    override fun messageListPanelAction2(panelName: String?, panelId: String?, viewCount: Int, location: String?, index: Int, leelooEnabled: Boolean) {
        analytics.messageListPanelAction2(panelName, panelId, viewCount, location, index, leelooEnabled)
    }

    override fun messageListPanelActionSkip(panelName: String?, panelId: String?, viewCount: Int, location: String?, index: Int, leelooEnabled: Boolean) {
        analytics.messageListPanelActionSkip(panelName, panelId, viewCount, location, index, leelooEnabled)
    }

    override fun messageListPanelView(panelName: String?, panelId: String?, viewCount: Int, location: String?, index: Int, leelooEnabled: Boolean) {
        analytics.messageListPanelView(panelName, panelId, viewCount, location, index, leelooEnabled)
    }

    /**
     * Unlike messageListPanelAction1, panelName and location are non-null here, and only three
     * arguments are passed.
     */
    override fun messageListPanelFirstAction(panelName: String, location: String, isLeelooEnabled: Boolean) {
        analytics.messageListPanelFirstAction(panelName, location, isLeelooEnabled)
    }

    override fun messageListPanelSecondAction(panelName: String, location: String, isLeelooEnabled: Boolean) {
        analytics.messageListPanelSecondAction(panelName, location, isLeelooEnabled)
    }

    /**
     * This event carries MailListDateInfo but goes to analytics, not analyticsKt.
     */
    override fun messageListSelectFilter(filter: String?, dateData: MailListDateInfo) {
        analytics.messageListSelectFilter(filter, dateData)
    }

    override fun messageListView(isFromPush: Boolean, folderName: String) {
        analytics.messageListView(isFromPush, folderName)
    }

    /**
     * This is a separate call from messageListView; it takes the extra isThreadEnabled flag in the
     * middle position.
     */
    override fun messageListViewWithThread(isFromPush: Boolean, isThreadEnabled: Boolean, folderName: String) {
        analytics.messageListViewWithThread(isFromPush, isThreadEnabled, folderName)
    }

    override fun logStorageInfo(params: Map<String, String>) {
        analytics.logStorageInfo(params)
    }

    override fun logFailedSanitizeUrl(page: String) {
        analytics.logFailedSanitizeUrl(page)
    }

    override fun mailToMyselfActionSend() {
        analytics.mailToMyselfActionSend()
    }

    override fun logStorageInfoOther(params: Map<String, String>) {
        analytics.logStorageInfoOther(params)
    }

    override fun logAddRegistrationClick() {
        analytics.logAddRegistrationClick()
    }

    override fun logNewRegistrationClick() {
        analytics.logNewRegistrationClick()
    }

    override fun logCodeExchangeResult(result: String) {
        analytics.logCodeExchangeResult(result)
    }

    override fun logNonRedirectStatus(status: Int) {
        analytics.logNonRedirectStatus(status)
    }

    override fun logMailClick() {
        analytics.logMailClick()
    }

    override fun logSentSuccessfullyAnalytics() {
        analytics.logSentSuccessfullyAnalytics()
    }

    override fun logFreeSpaceInfo(params: Map<String, String>) {
        analytics.logFreeSpaceInfo(params)
    }

    override fun messageListSnippetsState(state: String?) {
        analytics.messageListSnippetsState(state)
    }

    override fun messageListAvatarsState(state: String?) {
        analytics.messageListAvatarsState(state)
    }

    /**
     * avatars and snippets are Booleans here, while the single-state methods above take a nullable
     * String.
     */
    override fun messageListState(avatars: Boolean, snippets: Boolean) {
        analytics.messageListState(avatars, snippets)
    }

    override fun messageListUndoAction(action: String) {
        analytics.messageListUndoAction(action)
    }

    override fun logSettingsSendResponseState(isOk: Boolean) {
        analytics.logSettingsSendResponseState(isOk)
    }

    override fun messageUndoAction(action: String) {
        analytics.messageUndoAction(action)
    }

    override fun messageOptionMenuView() {
        analytics.messageOptionMenuView()
    }

    override fun logAuthCmdSucceed(status: String) {
        analytics.logAuthCmdSucceed(status)
    }

    override fun mailAppWidgetSetCounterError(counter: Int) {
        analytics.mailAppWidgetSetCounterError(counter)
    }

    override fun logoListClick(service: String) {
        analytics.logoListClick(service)
    }

    override fun logFolder(transport: String, inboxUnread2: String) {
        analytics.logFolder(transport, inboxUnread2)
    }

    /**
     * Goes to analyticsKt, like the other IMAP timing event, rather than analytics.
     */
    override fun logSwitchToImap(currentTimeMillis: Long, isLogin: Boolean) {
        analyticsKt.logSwitchToImap(currentTimeMillis, isLogin)
    }

    override fun logShrinkDeclined() {
        analytics.logShrinkDeclined()
    }

    override fun logUploadAttachError(reason: String, attachClass: String) {
        analytics.logUploadAttachError(reason, attachClass)
    }

    override fun logFeesUrl(action: String) {
        analytics.logFeesUrl(action)
    }

    override fun logDisablingEditMode(reason: String, folderIdForAnalytics: String) {
        analytics.logDisablingEditMode(reason, folderIdForAnalytics)
    }

    /**
     * All five reminder fields are nullable Strings and are forwarded unchanged, including the
     * time and date values.
     */
    override fun letterReminderView(state: String?, currentTime: String?, currentDayOfWeek: String?, reminderTime: String?, reminderDate: String?) {
        analytics.letterReminderView(state, currentTime, currentDayOfWeek, reminderTime, reminderDate)
    }

}
