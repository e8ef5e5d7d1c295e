package ru.pelraro.analytics

import ru.pelraro.logic.folders.interactor.MailListDateInfo

/**
 * The suppression covers the whole class.
 */
@Suppress("SpreadOperator")
class MailAppAnalyticsImpl(private val metricTracker: MetricTracker, private val appAnalytics: AppAnalytics) : MailAppAnalytics {

    /**
     * Built only from appAnalytics, so events routed here never reach metricTracker.
     */
    private val analyticsKt: MailAnalyticsKt = MailAnalyticsKt(appAnalytics)
    /**
     * Receives both metricTracker and appAnalytics; events that need metricTracker have to go
     * through this instance.
     */
    private val analytics: MailAnalytics = MailAnalytics(metricTracker, appAnalytics)

    override fun onMetaThreadEnabled(folderId: Long) {
        analytics.onMetaThreadEnabled(folderId)
    }

    override fun onMetaThreadDisabled(folderId: Long) {
        analytics.onMetaThreadDisabled(folderId)
    }

    /**
     * Collapsing goes to analyticsKt while enabling, disabling, opening and showing meta threads
     * go to analytics, so the meta thread events are split across the two backends.
     */
    override fun onMetaThreadCollapsed(folderId: Long) {
        analyticsKt.onMetaThreadCollapsed(folderId)
    }

    override fun onMetaThreadFolderSelected(folderId: Long) {
        analytics.onMetaThreadFolderSelected(folderId)
    }

    override fun onMetaThreadFolderShown() {
        analytics.onMetaThreadFolderShown()
    }

    override fun onMetaThreadOpened(folderId: Long) {
        analytics.onMetaThreadOpened(folderId)
    }

    override fun onMetaThreadShown(folderId: Long) {
        analytics.onMetaThreadShown(folderId)
    }

    override fun onMetaThreadShowInFoldersListOnlyEnabled(folderId: Long) {
        analytics.onMetaThreadShowInFoldersListOnlyEnabled(folderId)
    }

    override fun onMetaThreadShowInFoldersListOnlyDisabled(folderId: Long) {
        analytics.onMetaThreadShowInFoldersListOnlyDisabled(folderId)
    }

    override fun onMetaThreadQaShowAction() {
        analytics.onMetaThreadQaShowAction()
    }

    override fun onMetaThreadQaDeleteAction(trashType: String) {
        analytics.onMetaThreadQaDeleteAction(trashType)
    }

    override fun onMetaThreadQaClosedWithoutAction() {
        analytics.onMetaThreadQaClosedWithoutAction()
    }

    override fun onMetaThreadQaMarkAction() {
        analytics.onMetaThreadQaMarkAction()
    }

    override fun onMetaThreadToMyselfEnabledFromPromoPlate() {
        analytics.onMetaThreadToMyselfEnabledFromPromoPlate()
    }

    override fun onMetaThreadsOptionShown() {
        analytics.onMetaThreadsOptionShown()
    }

    override fun onMetaThreadsOptionStateChanged(action: String?) {
        analytics.onMetaThreadsOptionStateChanged(action)
    }

    override fun onMarusiaReadMailBubbleClicked() {
        analytics.onMarusiaReadMailBubbleClicked()
    }

    override fun onMarusiaInstallingCancelled(reason: String) {
        analytics.onMarusiaInstallingCancelled(reason)
    }

    override fun onMarusiaInstalled() {
        analytics.onMarusiaInstalled()
    }

    override fun onMarusiaReadMailBubbleShown() {
        analytics.onMarusiaReadMailBubbleShown()
    }

    override fun onMenuOpenedStatistics(isMenuButtonHighlighted: Boolean) {
        analytics.onMenuOpenedStatistics(isMenuButtonHighlighted)
    }

    override fun onMiniappClicked() {
        analytics.onMiniappClicked()
    }

    override fun onMobilesViewCollapsed(
        company: String,
        messageId: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMobilesViewCollapsed(company, messageId, account, placeOfShowing)
    }

    override fun onMobilesViewExpanded(
        company: String,
        messageId: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMobilesViewExpanded(company, messageId, account, placeOfShowing)
    }

    override fun onMobilesViewRefillButtonClicked(
        company: String,
        messageId: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMobilesViewRefillButtonClicked(company, messageId, account, placeOfShowing)
    }

    override fun onMobilesViewShown(
        company: String,
        messageId: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMobilesViewShown(company, messageId, account, placeOfShowing)
    }

    override fun onMonetaViewExpanded(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewExpanded(company, provider, messageId, status, account, placeOfShowing)
    }

    override fun onMonetaViewCollapsed(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewCollapsed(company, provider, messageId, status, account, placeOfShowing)
    }

    override fun onMonetaViewPayButtonClicked(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewPayButtonClicked(company, provider, messageId, status, account, placeOfShowing)
    }

    override fun onMonetaViewPaymentCenterOpened(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewPaymentCenterOpened(company, provider, messageId, status, account, placeOfShowing)
    }

    override fun onMonetaViewPaymentStatusChanged(
        company: String,
        provider: String,
        messageId: String,
        account: String,
        statusBefore: String,
        statusAfter: String,
        placeOfShowing: String
    ) {
        // The status change carries statusBefore and statusAfter instead of a single status, and
        // account comes before them, unlike the other Moneta events where status precedes account.
        // All are Strings, so a swap would still compile.
        analytics.onMonetaViewPaymentStatusChanged(
            company,
            provider,
            messageId,
            account,
            statusBefore,
            statusAfter,
            placeOfShowing
        )
    }

    override fun onMonetaViewShowPaymentReceiptClicked(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewShowPaymentReceiptClicked(company, provider, messageId, status, account, placeOfShowing)
    }

    override fun onMonetaViewShown(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewShown(company, provider, messageId, status, account, placeOfShowing)
    }

    override fun onMonetaViewUpdatePaymentStatusClicked(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewUpdatePaymentStatusClicked(
            company,
            provider,
            messageId,
            status,
            account,
            placeOfShowing
        )
    }

    override fun onMailTranslateButtonClicked(
        letterId: String,
        account: String
    ) {
        // The third argument tells the shared click event which button was pressed: false here for
        // translate, true in onMailOriginalButtonClicked, so both buttons report through one
        // event.
        analyticsKt.sendMailTranslateButtonClicked(
            letterId,
            account,
            false
        )
    }

    override fun onMailTranslateError(code: String) {
        analyticsKt.sendMailTranslateTranslationError(code)
    }

    override fun onMailTranslateSectionStatus(
        status: String,
        letterId: String,
        account: String
    ) {
        analyticsKt.sendMailTranslateSectionStatus(
            status,
            letterId,
            account
        )
    }

    override fun onMailOriginalButtonClicked(
        letterId: String,
        account: String
    ) {
        // Same event as the translate button but with true, marking a return to the original text;
        // swapping these flags would invert the two buttons in the statistics.
        analyticsKt.sendMailTranslateButtonClicked(
            letterId,
            account,
            true
        )
    }

    override fun onMailTranslateSuccess(
        fromLang: String,
        toLang: String
    ) {
        analyticsKt.sendMailTranslateSuccess(fromLang, toLang)
    }

    override fun onMailTranslateMenuOptionClicked() {
        analyticsKt.sendMailTranslateMenuOptionClicked()
    }

    override fun onMailListFinesPayButtonClicked(
        messageId: String,
        skin: String,
        merchant: String,
        status: String,
        account: String
    ) {
        // Fines events pass messageId first and account last, while the mails list pay and close
        // events below pass account first. Every parameter is a String, so a reordering would
        // still compile and only show up as swapped values in the reported data.
        analytics.onMailListFinesPayButtonClicked(
            messageId,
            skin,
            merchant,
            status,
            account
        )
    }

    override fun onMailListFinesMapClicked() {
        analytics.onMailListFinesMapClicked()
    }

    override fun onMailListFinesMapOpeningError() {
        analytics.onMailListFinesMapOpeningError()
    }

    override fun onMailsListPayButtonClicked(
        account: String,
        messageId: String,
        skin: String,
        merchant: String,
        status: String
    ) {
        // Account comes first here, the reverse of the fines pay event above.
        analytics.onMailsListPayButtonClicked(
            account,
            messageId,
            skin,
            merchant,
            status
        )
    }

    override fun onMailsListCloseButtonClicked(
        account: String,
        messageId: String,
        skin: String,
        merchant: String,
        status: String
    ) {
        analytics.onMailsListCloseButtonClicked(
            account,
            messageId,
            skin,
            merchant,
            status
        )
    }

    override fun onMailSearchNotInitialized(requestDuration: String, initDuration: String) {
        analytics.onMailSearchNotInitialized(requestDuration, initDuration)
    }

    override fun onMailSearchEmptyResult(queryId: String) {
        analytics.onMailSearchEmptyResult(queryId)
    }

    override fun onMailSearchInitializationError() {
        analytics.onMailSearchInitializationError()
    }

    override fun onMailSearchResultClicked(queryId: String, position: Int) {
        analytics.onMailSearchResultClicked(queryId, position)
    }

    override fun onMailSearchResultShown(queryId: String, position: Int) {
        analytics.onMailSearchResultShown(queryId, position)
    }

    override fun onMailSearchIconClicked(where: String) {
        analytics.onMailSearchIconClicked(where)
    }

    override fun onMailSearchIconShown(where: String) {
        analytics.onMailSearchIconShown(where)
    }

    override fun onMailViewNotReadyForRendering(isNotAdded: Boolean, webViewNull: Boolean, contentNull: Boolean) {
        analytics.onMailViewNotReadyForRendering(isNotAdded, webViewNull, contentNull)
    }

    override fun onMailViewSettingContentNull() {
        analytics.onMailViewSettingContentNull()
    }

    override fun onMailViewAppendScriptsFinishedWithContentNull() {
        analytics.onMailViewAppendScriptsFinishedWithContentNull()
    }

    /**
     * toDurationBuckets is already a String when it arrives, so any bucketing of the load time
     * happens before this call.
     */
    override fun onMtCarouselImageLoaded(cardIndex: Int, toDurationBuckets: String, isLoadedInTime: Boolean) {
        analyticsKt.onMtCarouselImageLoaded(cardIndex, toDurationBuckets, isLoadedInTime)
    }

    override fun onMtCarouselLoaded(cardsAmount: Int) {
        analyticsKt.onMtCarouselLoaded(cardsAmount)
    }

    override fun onMtCarouselBadAd(
        noTitle: Boolean,
        noDescription: Boolean,
        noCta: Boolean
    ) {
        analyticsKt.onMtCarouselBadAd(noTitle, noDescription, noCta)
    }

    override fun onMailboxSettingsClicked() {
        analyticsKt.onMailboxSettingsClicked()
    }

    override fun onMarusiaPromoConfirmClicked() {
        analyticsKt.onMarusiaPromoConfirmClicked()
    }

    override fun onMarusiaPromoDismissed() {
        analyticsKt.onMarusiaPromoDismissed()
    }

    override fun onMarusiaPromoShown() {
        analyticsKt.onMarusiaPromoShown()
    }

    override fun onMultiAccPromoTryClicked(isEmailPromo: Boolean) {
        analyticsKt.onMultiAccPromoTryClicked(isEmailPromo)
    }

    override fun onMultiAccPromoCircleClicked(isEmailPromo: Boolean) {
        analyticsKt.onMultiAccPromoCircleClicked(isEmailPromo)
    }

    override fun onMultiAccPromoBackgroundClicked(isEmailPromo: Boolean) {
        analyticsKt.onMultiAccPromoBackgroundClicked(isEmailPromo)
    }

    override fun onMultiAccPromoDismissed(isEmailPromo: Boolean) {
        analyticsKt.onMultiAccPromoDismissed(isEmailPromo)
    }

    override fun onMultiAccPromoShown(isEmailPromo: Boolean) {
        analyticsKt.onMultiAccPromoShown(isEmailPromo)
    }

    override fun onMetaThreadsPromoShown() {
        analyticsKt.onMetaThreadsPromoShown()
    }

    override fun onMetaThreadsPromoThanksClicked() {
        analyticsKt.onMetaThreadsPromoThanksClicked()
    }

    override fun onMetaThreadsPromoCloseIconClicked() {
        analyticsKt.onMetaThreadsPromoCloseIconClicked()
    }

    override fun onMetaThreadsPromoSettingsOpened() {
        analyticsKt.onMetaThreadsPromoSettingsOpened()
    }

    override fun onMetaThreadsPromoSwipedOut() {
        analyticsKt.onMetaThreadsPromoSwipedOut()
    }

    /**
     * Forwards to onMetaThreadSettingsStatus, with a plural Settings, on analyticsKt.
     */
    override fun onMetaThreadSettingStatus(name: String, status: String) {
        analyticsKt.onMetaThreadSettingsStatus(name, status)
    }

    /**
     * Every argument is passed through unchanged and in the same order; most are Strings or
     * Booleans, so a reordering would compile and only corrupt the reported data.
     */
    override fun onMessageShowed(isLaunchFromPush: Boolean, isCurrentHeaderRead: Boolean, trustedUrlName: String, currentMailIdOrEmpty: String, currentAccount: String, mailFolderCategory: String, mailCategory: String, currentMessageCategory: String, isAMP: Boolean, folderId: Long, labels: String, dateData: MailListDateInfo, hasAttachments: Boolean, isPriorityLetter: Boolean, isReadedLetter: Boolean) {
        analyticsKt.onMessageShowed(isLaunchFromPush, isCurrentHeaderRead, trustedUrlName, currentMailIdOrEmpty, currentAccount, mailFolderCategory, mailCategory, currentMessageCategory, isAMP, folderId, labels, dateData, hasAttachments, isPriorityLetter, isReadedLetter)
    }

    override fun onNewActionsContactClicked(position: Int, from: String) {
        analytics.onNewActionsContactClicked(position, from)
    }

    override fun onNewActionsAllContactsClicked(from: String) {
        analytics.onNewActionsAllContactsClicked(from)
    }

    /**
     * dateData is passed through as is; this event goes to analytics while onMessageShowed, which
     * also takes a MailListDateInfo, goes to analyticsKt.
     */
    override fun onMailHeaderViewHolderClick(
        mailItemClickName: String,
        currentFolderStatisticName: String,
        evaluate: String,
        dateData: MailListDateInfo
    ) {
        analytics.onMailHeaderViewHolderClick(mailItemClickName, currentFolderStatisticName, evaluate, dateData)
    }
}
