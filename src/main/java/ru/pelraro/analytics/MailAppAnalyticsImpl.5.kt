package ru.pelraro.analytics

import ru.pelraro.logic.folders.interactor.MailListDateInfo

// Forwards app analytics events to the MailAnalytics and MailAnalyticsKt helpers.
class MailAppAnalyticsImpl(
    private val analyticsKt: MailAnalyticsKt,
    private val analytics: MailAnalytics,
) : MailAppAnalytics {

    /**
     * Forwards to adJsonReceivedError on analyticsKt, so searches by the interface name won't find
     * the helper method. message and segment go through as given, including null.
     */
    override fun onAdJsonInvalid(status: String, message: String?, segment: String?) {
        analyticsKt.adJsonReceivedError(status, message, segment)
    }

    override fun onAdJsonRequest() {
        analyticsKt.onAdJsonRequest()
    }

    /**
     * Success is reported through adJsonReceivedWithBanners. The arguments stay in the same order
     * (segment, bannersTypes, account), so any reordering has to happen on both sides.
     */
    override fun onAdJsonSuccess(segment: String, bannersTypes: String, account: String) {
        analyticsKt.adJsonReceivedWithBanners(segment, bannersTypes, account)
    }

    override fun onAdRequestOnMailList(requestReason: String) {
        analyticsKt.onAdRequestOnMailList(requestReason)
    }

    /**
     * This goes to analytics, not analyticsKt. Events are split between the two helpers one by
     * one, so check which helper owns an event before moving it.
     */
    override fun onAddDocumentsLoading() {
        analytics.onAddDocumentsLoading()
    }

    override fun onAddLabelClick(folderId: Long, messageId: String) {
        analyticsKt.onAddLabelClick(folderId, messageId)
    }

    override fun onAfterVkRegOpened() {
        analyticsKt.onAfterVkRegOpened()
    }

    override fun onAlarmPendingIntentCreation() {
        analyticsKt.onAlarmPendingIntentCreation()
    }

    override fun onAnimatedEmptyStateShown(folder: String, filter: String?) {
        analytics.onAnimatedEmptyStateShown(folder, filter)
    }

    override fun onAntivirusSettingClicked() {
        analyticsKt.onAntivirusSettingClicked()
    }

    override fun onAppearanceClicked() {
        analyticsKt.onAppearanceClicked()
    }

    override fun onAttachPreviewFromListClicked(count: Int, messageId: String, folderId: Long, account: String) {
        analytics.onAttachPreviewFromListClicked(count, messageId, folderId, account)
    }

    override fun onAttachPreviewFromListLongClicked(count: Int, messageId: String, folderId: Long, account: String) {
        analytics.onAttachPreviewFromListLongClicked(count, messageId, folderId, account)
    }

    override fun onAttachPreviewFromMailClicked(messageId: String, account: String) {
        analytics.onAttachPreviewFromMailClicked(messageId, account)
    }

    override fun onAttachPreviewFromMailLongClicked(messageId: String, account: String) {
        analytics.onAttachPreviewFromMailLongClicked(messageId, account)
    }

    override fun onAttachPreviewsShown(count: Int, messageId: String, folderId: Long, account: String) {
        analytics.onAttachPreviewsShown(count, messageId, folderId, account)
    }

    override fun onAttachThumbnailLoadedFromNetwork(location: String) {
        analytics.onAttachThumbnailLoadedFromNetwork(location)
    }

    /**
     * transport is nullable and is passed on unchanged. Any null handling is left to
     * MailAnalytics.
     */
    override fun onAuthCommandCompletedError(type: String, domain: String, transport: String?) {
        analytics.onAuthCommandCompletedError(type, domain, transport)
    }

    /**
     * The calendar events that go to analyticsKt drop the "Calendar" prefix on the helper side.
     * For example, onCalendarAnswerInvite becomes onAnswerInvite. Renaming either side needs the
     * mapping kept in step.
     */
    override fun onCalendarAnswerInvite(type: String, answer: String) {
        analyticsKt.onAnswerInvite(type, answer)
    }

    override fun onCalendarAppLoaded() {
        analytics.onCalendarAppLoaded()
    }

    override fun onCalendarCreateEventClick(type: String) {
        analyticsKt.onCreateEventClick(type)
    }

    override fun onCalendarCreateNewEvent(from: String) {
        analytics.onCalendarCreateNewEvent(from)
    }

    override fun onCalendarFailedCreateNewEvent(from: String) {
        analytics.onCalendarFailedCreateNewEvent(from)
    }

    override fun onCalendarJoinCallClick(type: String) {
        analyticsKt.onJoinCallClick(type)
    }

    override fun onCalendarLoadFailed() {
        analytics.onCalendarLoadFailed()
    }

    override fun onCalendarMoreEventsClick(type: String) {
        analyticsKt.onMoreEventsClick(type)
    }

    override fun onCalendarMoreInvitationsClick(type: String) {
        analyticsKt.onMoreInvitationsClick(type)
    }

    /**
     * index and size are passed through without checks, so an index at or beyond size is reported
     * as is.
     */
    override fun onCalendarOpenEvent(type: String, index: Int, size: Int) {
        analyticsKt.onOpenEvent(type, index, size)
    }

    override fun onCalendarRetryLoadDataClick(type: String) {
        analyticsKt.onRetryLoadDataClick(type)
    }

    override fun onCalendarSignInClick(type: String) {
        analyticsKt.onSignInClick(type)
    }

    override fun onCalendarStarted() {
        analytics.onCalendarStarted()
    }


    override fun onCalendarWebError() {
        analytics.onCalendarWebError()
    }

    override fun onCalendarWidgetClick(type: String) {
        analyticsKt.onWidgetClick(type)
    }

    /**
     * The widget error maps to onLoadError, not to a widget-named method, and the numeric code is
     * forwarded untouched.
     */
    override fun onCalendarWidgetError(type: String, code: Int) {
        analyticsKt.onLoadError(type, code)
    }

    override fun onCalendarWidgetInstalled(type: String) {
        analyticsKt.onWidgetInstalled(type)
    }

    /**
     * Promo shown and clicked keep the full calendar name on analyticsKt, unlike the other
     * calendar widget events above.
     */
    override fun onCalendarWidgetPromoClicked(type: String) {
        analyticsKt.onCalendarWidgetPromoClicked(type)
    }

    override fun onCalendarWidgetPromoShown(type: String) {
        analyticsKt.onCalendarWidgetPromoShown(type)
    }

    override fun onCalendarWidgetSetUpError() {
        analyticsKt.onCalendarWidgetSetUpError()
    }

    override fun onCalendarWidgetSettingsOpen() {
        analyticsKt.onCalendarWidgetSettingsOpen()
    }

    override fun onCalendarWidgetUninstalled(type: String) {
        analyticsKt.onWidgetUninstalled(type)
    }

    override fun onChangeLabelClick(folderId: Long, messageId: String, changeStatus: Boolean) {
        analyticsKt.onAddLabelClick(folderId, messageId)
    }

    /**
     * The password events map to helper methods with no "on" prefix: changePasswordCancel and
     * changePasswordSuccess.
     */
    override fun onChangePasswordCancel() {
        analyticsKt.changePasswordCancel()
    }

    override fun onChangePasswordSuccess() {
        analyticsKt.changePasswordSuccess()
    }

    override fun onCleanMasterClicked() {
        analyticsKt.onCleanMasterClicked()
    }

    override fun onCleanMasterLoading() {
        analytics.onCleanMasterLoading()
    }

    override fun onClearBinActionFinished() {
        analytics.onClearBinActionFinished()
    }

    override fun onClearSpamActionFinished() {
        analytics.onClearSpamActionFinished()
    }

    override fun onClickPushMessageReceivedAnalytics(pushMessageType: String) {
        analytics.onClickPushMessageReceivedAnalytics(pushMessageType)
    }

    override fun onClosedWithoutAction(metaThreadFolder: String) {
        analytics.onClosedWithoutAction(metaThreadFolder)
    }

    /**
     * fileSize is a Long, so sizes over the Int range reach the helper without truncation.
     */
    override fun onCloudAttachFileDownloadClicked(extension: String, fileSize: Long) {
        analyticsKt.onCloudAttachFileDownloadClicked(extension, fileSize)
    }

    override fun onCloudAttachFileOpenClicked(extension: String, fileSize: Long) {
        analyticsKt.onCloudAttachFileOpenClicked(extension, fileSize)
    }

    override fun onCloudClicked() {
        analyticsKt.onCloudClicked()
    }

    /**
     * size and free are forwarded as raw Long values. Any bucketing or unit conversion is up to
     * the helper.
     */
    override fun onCloudQuotaClicked(size: Long, free: Long, buttonName: String) {
        analyticsKt.onCloudQuotaClicked(size, free, buttonName)
    }

    override fun onCloudQuotaShowed(size: Long, free: Long, hasPermission: Boolean) {
        analyticsKt.onCloudQuotaShowed(size, free, hasPermission)
    }

    override fun onCloudSettingsClicked() {
        analyticsKt.onCloudSettingsClicked()
    }

    /**
     * Every bulk list action below passes its arguments in the order the interface declares them.
     * MailListDateInfo is handed over as the same object reference.
     */
    override fun onCommonListArchiveSelectedItems(
        count: Int,
        isMetaThread: String,
        countBucket: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        analyticsKt.onCommonListArchiveSelectedItems(
            count, isMetaThread, countBucket, dateData, priorityItemsCount,
            priorityUnreadItemsCount, folderId
        )
    }

    override fun onCommonListDeleteSelectedItems(
        count: Int,
        isMetaThread: String,
        countBucket: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        analyticsKt.onCommonListDeleteSelectedItems(
            count, isMetaThread, countBucket, dateData, priorityItemsCount,
            priorityUnreadItemsCount, folderId
        )
    }

    /**
     * Unlike the other bulk actions, this one has no countBucket and takes an action string first.
     */
    override fun onCommonListMarkMailsAndUnselect(
        action: String,
        count: Int,
        isMetaThread: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        analyticsKt.onCommonListMarkMailsAndUnselect(
            action, count, isMetaThread, dateData, priorityItemsCount,
            priorityUnreadItemsCount, folderId
        )
    }

    override fun onCommonListMarkNoSpamSelectedItems(
        count: Int,
        isMetaThread: String,
        countBucket: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        analyticsKt.onCommonListMarkNoSpamSelectedItems(
            count, isMetaThread, countBucket, dateData, priorityItemsCount,
            priorityUnreadItemsCount, folderId
        )
    }

    override fun onCommonListMarkSpamSelectedItems(
        count: Int,
        isMetaThread: String,
        countBucket: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        analyticsKt.onCommonListMarkSpamSelectedItems(
            count, isMetaThread, countBucket, dateData, priorityItemsCount,
            priorityUnreadItemsCount, folderId
        )
    }

    /**
     * This is the only bulk action with fromFolder, placed between countBucket and dateData.
     * Swapping the two String parameters would still compile but would report wrong values.
     */
    override fun onCommonListMoveSelectedItems(
        count: Int,
        isMetaThread: String,
        countBucket: String,
        fromFolder: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        analyticsKt.onCommonListMoveSelectedItems(
            count, isMetaThread, countBucket, fromFolder, dateData,
            priorityItemsCount, priorityUnreadItemsCount, folderId
        )
    }

    override fun onAgreementDialogShown() {
        analytics.onAgreementDialogShown()
    }

    override fun onAgreementPromptDialogShown() {
        analytics.onAgreementPromptDialogShown()
    }

    override fun onBindEmailAction(action: String, bindType: String) {
        analyticsKt.onBindEmailAction(action, bindType)
    }

    override fun onBindEmailOpened(bindType: String) {
        analyticsKt.onBindEmailOpened(bindType)
    }

    /**
     * The timeout is reported under the VKID bind promo name on analyticsKt. The method names do
     * not match, so the mapping is the only link between them.
     */
    override fun onBindEmailRequestTimeOut() {
        analyticsKt.onVKIDBindPromoBindEmailTimeout()
    }

    override fun onChoiceAction(action: String, bindType: String) {
        analyticsKt.onChoiceAction(action, bindType)
    }

    override fun onChoiceOpened(bindType: String) {
        analyticsKt.onChoiceOpened(bindType)
    }

    override fun onBackgroundPermissionPromoContinueClicked() {
        analyticsKt.onBackgroundPermissionPromoContinueClicked()
    }

    override fun onBackgroundPermissionPromoActivityNotFoundError() {
        analyticsKt.onBackgroundPermissionPromoActivityNotFoundError()
    }

    override fun onBackgroundPermissionInternalApiUrlHandled() {
        analyticsKt.onBackgroundPermissionInternalApiUrlHandled()
    }

    override fun onBackgroundPermissionPromoShown() {
        analyticsKt.onBackgroundPermissionPromoShown()
    }

    override fun onClickSearchInput(from: String) {
        analyticsKt.onClickSearchInput(from)
    }

    /**
     * p and q are forwarded under the same short names the helper uses.
     */
    override fun onClickHistoryItem(from: String, p: Int, source: String, q: String) {
        analyticsKt.onClickHistoryItem(from, p, source, q)
    }

    override fun onClickQuickAnswerItem(type: String, p: Int) {
        analyticsKt.onClickQuickAnswerItem(type, p)
    }

    override fun onClickMail(position: Int, page: Int) {
        analyticsKt.onClickMail(position, page)
    }

    override fun onClickBack(from: String) {
        analyticsKt.onClickBack(from)
    }

    override fun onClickFilter(from: String, to: String) {
        analyticsKt.onClickFilter(from, to)
    }

    override fun onClickFilterMore(to: String, crossButton: Boolean) {
        analyticsKt.onClickFilterMore(to, crossButton)
    }

    /**
     * The child registration and parent choice events map to helper methods named with a "send" or
     * "click" prefix instead of "on". Examples are sendChooseParentEmail and
     * clickDisableChildModePlate.
     */
    override fun onChooseParentEmail(isFirstOpen: Boolean, parentEmail: String, accountsCount: Int) {
        analyticsKt.sendChooseParentEmail(isFirstOpen, parentEmail, accountsCount)
    }

    override fun onChildRegStateShow(isFirstShown: Boolean) {
        analyticsKt.sendChildRegStateShow(isFirstShown)
    }

    override fun onChildNoParentStateShow() {
        analyticsKt.sendChildNoParentStateShow()
    }

    override fun onClickLoginChildTab() {
        analyticsKt.sendClickLoginChildTab()
    }

    override fun onClickBindAnotherChildTab() {
        analyticsKt.sendClickBindAnotherChildTab()
    }

    override fun onClickAboutChildReg() {
        analyticsKt.sendClickAboutChildReg()
    }

    override fun onCantShowCreateChildMail() {
        analyticsKt.sendCantShowCreateChildMail()
    }

    override fun onClickParentChoiceBind() {
        analyticsKt.sendClickParentChoiceBind()
    }

    override fun onClickParentChoiceBindAnother() {
        analyticsKt.sendClickParentChoiceBindAnother()
    }

    override fun onClickChildTooltipCreate() {
        analyticsKt.sendClickChildTooltipCreate()
    }

    /**
     * All four strings are passed positionally and are easy to swap. The order is fromBtn,
     * promoName, promoType, additionalParams on both sides.
     */
    override fun onCloseOmicronPromoDialog(fromBtn: String, promoName: String, promoType: String, additionalParams: String) {
        analyticsKt.sendCloseOmicronPromoDialog(fromBtn, promoName, promoType, additionalParams)
    }

    override fun onClickDisableChildModePlate(reason: String) {
        analyticsKt.clickDisableChildModePlate(reason)
    }

    override fun onAuthFailedOnParentChoice(action: String) {
        analyticsKt.onAuthFailedOnParentChoice(action)
    }

    override fun onClickEsiaButton(screen: String) {
        analyticsKt.clickEsiaButton(screen)
    }

    override fun onClickPushPromo(eventType: String) {
        analyticsKt.onClickPushPromo(eventType)
    }

    /**
     * reallyHasCategory travels with category and categoryAntispam. The same three values are also
     * sent by the click event below.
     */
    override fun onCategoryFeedbackPlateShown(category: String, categoryAntispam: String, reallyHasCategory: Boolean) {
        analyticsKt.onCategoryFeedbackPlateShown(category, categoryAntispam, reallyHasCategory)
    }

    override fun onCategoryFeedbackPlateRequestSuccess() {
        analyticsKt.onCategoryFeedbackPlateRequestSuccess()
    }

    override fun onCategoryFeedbackPlateRequestError(code: String) {
        analyticsKt.onCategoryFeedbackPlateRequestError(code)
    }

    override fun onCategoryFeedbackPlateClicked(
        clickValue: String,
        category: String,
        categoryAntispam: String,
        reallyHasCategory: Boolean,
    ) {
        analyticsKt.onCategoryFeedbackPlateClicked(clickValue, category, categoryAntispam, reallyHasCategory)
    }
}
