package ru.pelraro.analytics

import ru.pelraro.logic.folders.interactor.MailListDateInfo

// Forwards analytics events to the MailAnalyticsKt and MailAnalytics delegates.
class MailAppAnalyticsImpl(
    private val analyticsKt: MailAnalyticsKt,
    private val analytics: MailAnalytics,
) : MailAppAnalytics {

    /**
     * The analytics layer receives typeNum, not the enum name, so GENERAL is sent as 0 and POPULAR
     * as 1. Renaming or reordering constants is harmless, but changing a typeNum changes the
     * reported value.
     */
    enum class ContactType(val typeNum: Int) {
        GENERAL(0),
        POPULAR(1)
    }

    /**
     * All eight arguments are passed straight to MailAnalyticsKt in the same order. The strings
     * such as isMetaThread and countBucket are passed through without checks or conversion.
     */
    override fun onCommonListMoveToBinSelectedItems(
        count: Int,
        isMetaThread: String,
        countBucket: String,
        trashType: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long
    ) {
        analyticsKt.onCommonListMoveToBinSelectedItems(count, isMetaThread, countBucket, trashType, dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    override fun onContactExportForced() {
        analytics.onContactExportForced()
    }

    /**
     * Turning off and turning on share one status-change event and differ only by the string
     * argument. The "turn_off" and "turn_on" values are what the event carries, so changing them
     * changes the reported data.
     */
    override fun onContactExportTurnedOff() {
        analytics.onContactExportStatusChange("turn_off")
    }

    override fun onContactExportTurnedOn() {
        analytics.onContactExportStatusChange("turn_on")
    }

    /**
     * The position is forwarded as given and the contact type is sent as its typeNum. A POPULAR
     * contact clicked at position 3 reports (3, 1).
     */
    override fun onContactInAddressbookClicked(position: Int, type: ContactType) {
        analytics.onContactClickedAction(position, type.typeNum)
    }

    /**
     * This is the same mapping as the click event, but it goes to the phoned action. A GENERAL
     * contact at position 0 reports (0, 0).
     */
    override fun onContactInAddressbookPhoned(position: Int, type: ContactType) {
        analytics.onContactPhonedAction(position, type.typeNum)
    }

    override fun onContactsSearchIconClicked(where: String) {
        analytics.onContactsSearchIconClicked(where)
    }

    override fun onContactsSearchIconShown(where: String) {
        analytics.onContactsSearchIconShown(where)
    }

    override fun onCurrentFilterChanged(filter: String, folderId: Long) {
        analytics.onCurrentFilterChanged(filter, folderId)
    }

    override fun onDateSelected() {
        analytics.onDateSelected()
    }

    override fun onDeepFastReplyClicked(brandName: String) {
        analytics.onDeepFastReplyClicked(brandName)
    }

    /**
     * The delegate method has no "on" prefix, so this is the one place that maps the interface
     * name to the delegate name.
     */
    override fun onDefaultVKIDAuthClicked() {
        analytics.defaultVKIDAuthClicked()
    }

    override fun onDeleteAccountView() {
        analytics.onDeleteAccountView()
    }

    /**
     * Label events go to MailAnalyticsKt, with folderId first. Here labels holds a combined string
     * rather than a single label.
     */
    override fun onDeleteAllLabelsClick(folderId: Long, labels: String, messageId: String, from: String) {
        analyticsKt.onDeleteAllLabelsClick(folderId, labels, messageId, from)
    }

    override fun onDeletedMessages() {
        analyticsKt.onDeletedMessages()
    }

    override fun onDrawerHeaderClick() {
        analytics.onDrawerHeaderClick()
    }

    override fun onEditModeTutorialListShown() {
        analytics.onEditModeTutorialListShown()
    }

    override fun onEditModeTutorialSlideShown() {
        analytics.onEditModeTutorialSlideShown()
    }

    /**
     * All three values are nullable and are forwarded as they are, including null.
     */
    override fun onEmptyAttachOpened(mailId: String?, attachName: String?, attachExtension: String?) {
        analytics.onEmptyAttachOpened(mailId, attachName, attachExtension)
    }

    override fun onErrorViewShown() {
        analytics.onErrorViewShown()
    }

    /**
     * The call goes to onErroVkBind on MailAnalyticsKt, and the email may be null.
     */
    override fun onErrorVkBind(email: String?, from: String, errorType: String) {
        analyticsKt.onErroVkBind(email, from, errorType)
    }

    override fun onEsiaAuthFailed(error: String) {
        analyticsKt.onEsiaAuthFailed(error)
    }

    override fun onEsiaAuthSuccess() {
        analyticsKt.onEsiaAuthSuccess()
    }

    override fun onFailVkBindInSettings() {
        analyticsKt.onFailVkBindInSettings()
    }

    /**
     * The fast-reply events forward stage and isDefault in this order. Because both are Boolean,
     * swapping them would still compile.
     */
    override fun onFastReplyCleanInput(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyCleanInput(stage, isDefault)
    }

    override fun onFastReplyCleanInputInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyCleanInputInThread(stage, isDefault)
    }

    override fun onFastReplyCloseEdit(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyCloseEdit(stage, isDefault)
    }

    override fun onFastReplyCloseEditInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyCloseEditInThread(stage, isDefault)
    }

    override fun onFastReplyItemClicked(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyItemClicked(stage, isDefault)
    }

    override fun onFastReplyItemClickedEdit(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyItemClickedEdit(stage, isDefault)
    }

    override fun onFastReplyItemClickedEditInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyItemClickedEditInThread(stage, isDefault)
    }

    override fun onFastReplyItemClickedInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyItemClickedInThread(stage, isDefault)
    }

    override fun onFastReplyItemClickedSend(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyItemClickedSend(stage, isDefault)
    }

    override fun onFastReplyItemClickedSendInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyItemClickedSendInThread(stage, isDefault)
    }

    override fun onFastReplyOpenFullScreenEdit(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyOpenFullScreenEdit(stage, isDefault)
    }

    override fun onFastReplyOpenFullScreenEditInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyOpenFullScreenEditInThread(stage, isDefault)
    }

    override fun onFastReplyScrollDetected(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyScrollDetected(stage, isDefault)
    }

    override fun onFastReplyScrollDetectedInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyScrollDetectedInThread(stage, isDefault)
    }

    /**
     * repliesVisible comes before the two flags here and in the thread variant.
     */
    override fun onFastReplyShown(repliesVisible: Int, stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyShown(repliesVisible, stage, isDefault)
    }

    override fun onFastReplyShownInThread(repliesVisible: Int, stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyShownInThread(repliesVisible, stage, isDefault)
    }

    override fun onFastReplyToggleToCarousel(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyToggleToCarousel(stage, isDefault)
    }

    override fun onFastReplyToggleToCarouselInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyToggleToCarouselInThread(stage, isDefault)
    }

    override fun onFastReplyToggleToEdit(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyToggleToEdit(stage, isDefault)
    }

    override fun onFastReplyToggleToEditInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyToggleToEditInThread(stage, isDefault)
    }

    override fun onFilterDeleted() {
        analytics.onFilterDeleted()
    }

    /**
     * The fines events share the argument order company, fineSkin, messageId, status, account,
     * placeOfShowing. Swapping two of these strings would compile but report wrong fields.
     */
    override fun onFinesViewCheckFinesClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewCheckFinesClicked(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewCollapsed(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewCollapsed(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewExpanded(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewExpanded(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewFindOutMoreClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewFindOutMoreClicked(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewPayButtonClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewPayButtonClicked(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    /**
     * Unlike the other fines events, this one has no single status. It takes account before
     * statusBefore and statusAfter, so the argument order differs from its siblings.
     */
    override fun onFinesViewPaymentStatusChanged(company: String, fineSkin: String, messageId: String, account: String, statusBefore: String, statusAfter: String, placeOfShowing: String) {
        analytics.onFinesViewPaymentStatusChanged(company, fineSkin, messageId, account, statusBefore, statusAfter, placeOfShowing)
    }

    override fun onFinesViewShowPaymentReceiptClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewShowPaymentReceiptClicked(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewShowPhotosClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewShowPhotosClicked(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewShown(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewShown(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewUpdateStatusClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewUpdateStatusClicked(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFolderAdded() {
        analytics.onFolderAdded()
    }

    override fun onFolderClick(folderName: String) {
        analytics.onFolderClick(folderName)
    }

    override fun onFolderDeleted() {
        analytics.onFolderDeleted()
    }

    override fun onFolderRenamed() {
        analytics.onFolderRenamed()
    }

    /**
     * currentFolderName may be null, while bannersCount and advertisingEnabled are forwarded
     * without any checks.
     */
    override fun onFoldersBecomeVisible(advertisingEnabled: Boolean, currentFolderName: String?, bannersCount: Int) {
        analytics.onFoldersBecomeVisible(advertisingEnabled, currentFolderName, bannersCount)
    }

    override fun onForceExit() {
        analytics.onForceExit()
    }

    /**
     * As with the default flow, the forced VKID click maps to a delegate method without the "on"
     * prefix.
     */
    override fun onForceVKIDAuthClicked() {
        analytics.forceVKIDAuthClicked()
    }

    override fun onForcedRegVkClick() {
        analytics.onForcedRegVkClick()
    }

    /**
     * The interface name describes a social-accounts request timeout, but the event sent is the
     * VKID bind promo one on MailAnalyticsKt.
     */
    override fun onGetSocialAccountsRequestTimeOutFail() {
        analyticsKt.onVKIDBindPromoGetSocAccsTimeout()
    }

    override fun onHideSwipeQuickActionViewWithTutorial() {
        analytics.onHideSwipeQuickActionViewWithTutorial()
    }

    /**
     * The status string goes to inAppReview on MailAnalyticsKt, which is named differently from
     * this method.
     */
    override fun onInAppReview(status: String) {
        analyticsKt.inAppReview(status)
    }

    override fun onInactivePortalNotificationPreferenceClicked(appId: String) {
        analytics.onInactivePortalNotificationPreferenceClicked(appId)
    }

    override fun onInformationClicked() {
        analyticsKt.onInformationClicked()
    }

    override fun onInstallCertificateAction(action: String) {
        analyticsKt.onInstallCertificateAction(action)
    }

    override fun onInstallCertificateDialogShown() {
        analyticsKt.onInstallCertificateDialogShown()
    }

    /**
     * A settings item click is reported through onInstallCertificateClickInSettings.
     */
    override fun onInstallCertificateSettingsItemClick() {
        analyticsKt.onInstallCertificateClickInSettings()
    }

    /**
     * The url may be null and is passed on unchanged.
     */
    override fun onInternalApiUrlHandled(url: String?) {
        analytics.onInternalApiUrlHandled(url)
    }

    override fun onKasperskyLogoClick(from: String) {
        analyticsKt.onKasperskyLogoClick(from)
    }

    override fun onKasperskyLogoShown(from: String) {
        analyticsKt.onKasperskyLogoShown(from)
    }

    override fun onKasperskyPromoDismissed(promoType: String) {
        analyticsKt.onKasperskyPromoDismissed(promoType)
    }

    override fun onKasperskyPromoEnabledClicked(promoType: String) {
        // The interface says "Enabled" but the delegate says "Enable", and the promoType is
        // forwarded unchanged.
        analyticsKt.onKasperskyPromoEnableClicked(promoType)
    }

    override fun onKasperskyPromoShown(promoType: String) {
        analyticsKt.onKasperskyPromoShown(promoType)
    }

    override fun onLabelAdded(folderId: Long, label: String, messageId: String, from: String) {
        analyticsKt.onLabelAdded(folderId, label, messageId, from)
    }

    override fun onLabelRemoved(folderId: Long, label: String, messageId: String, from: String) {
        analyticsKt.onLabelRemoved(folderId, label, messageId, from)
    }

    /**
     * Cancelling a label removal and showing its snackbar take no "from" argument, unlike adding
     * or removing a label.
     */
    override fun onLabelRemovedCancel(folderId: Long, labels: String, messageId: String) {
        analyticsKt.onLabelRemovedCancel(folderId, labels, messageId)
    }

    override fun onLabelRemovedSnackbarShown(folderId: Long, labels: String, messageId: String) {
        analyticsKt.onLabelRemovedSnackbarShown(folderId, labels, messageId)
    }

    override fun onLimitFailVkBindInSettings() {
        analyticsKt.onLimitFailVkBindInSettings()
    }

    /**
     * The delegate name puts "Fail" first, so it reads onFailLoadAttachAction.
     */
    override fun onLoadAttachActionFailed() {
        analytics.onFailLoadAttachAction()
    }

    override fun onLoadEmptySmartReply() {
        analytics.onLoadEmptySmartReply()
    }

    /**
     * As with attachments, the delegate name reverses the word order to
     * onFailLoadMessageContentAction.
     */
    override fun onLoadMessageContentActionFailed() {
        analytics.onFailLoadMessageContentAction()
    }

    /**
     * The error text and the numeric status are passed together to the smart reply error event.
     */
    override fun onLoadSmartReplyError(error: String, status: Int) {
        analytics.onLoadSmartReplyError(error, status)
    }

    override fun onLoginAndSecurityClicked() {
        analyticsKt.onLoginAndSecurityClicked()
    }

    /**
     * Both counts are forwarded as given. For example, 10 keys before cleanup with 4 deleted
     * reports (10, 4).
     */
    override fun onMailFetchedPushesPreferencesCleanUp(keysBeforeCleanUp: Int, keysDeleted: Int) {
        analyticsKt.onMailFetchedPushesPreferencesCleanUp(keysBeforeCleanUp, keysDeleted)
    }
}
