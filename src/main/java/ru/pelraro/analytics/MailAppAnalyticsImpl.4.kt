package ru.pelraro.analytics

import ru.pelraro.logic.folders.interactor.MailListDateInfo

/**
 * Forwards every event to one of two backends. Most calls go to analytics, and the rest go to
 * analyticsKt. Each method passes its arguments through unchanged, so null, empty or zero values
 * reach the backend as given. Adding or converting values here would change what gets recorded for
 * that event.
 */
class MailAppAnalyticsImpl(
    private val analyticsKt: MailAnalyticsKt,
    private val analytics: MailAnalytics
) : MailAppAnalytics {

    /**
     * The stage flag is passed as data here. The ...Stage variants below report the same event
     * without the flag.
     */
    override fun messageViewMessageWithSmartReplyOpened(stage: Boolean, isDefault: Boolean) {
        analytics.messageViewMessageWithSmartReplyOpened(stage, isDefault)
    }

    /**
     * This is the variant without the stage flag. It is a separate call on analytics, not this
     * method with stage set to true.
     */
    override fun messageViewMessageWithSmartReplyOpenedStage(isDefault: Boolean) {
        analytics.messageViewMessageWithSmartReplyOpenedStage(isDefault)
    }

    /**
     * duration is a String that may be null, and it is not parsed here.
     */
    override fun messageViewRead(duration: String?) {
        analytics.messageViewRead(duration)
    }

    override fun messageViewScrollEvent() {
        analytics.messageViewScrollEvent()
    }

    override fun messageViewSmartReplyClicked(stage: Boolean, isDefault: Boolean) {
        analytics.messageViewSmartReplyClicked(stage, isDefault)
    }

    override fun messageViewSmartReplyClickedStage(isDefault: Boolean) {
        analytics.messageViewSmartReplyClickedStage(isDefault)
    }

    /**
     * This is the stage counterpart of messageViewSmartReplyShownView.
     */
    override fun messageViewSmartReplyShownStageView(isDefault: Boolean) {
        analytics.messageViewSmartReplyShownStageView(isDefault)
    }

    override fun messageViewSmartReplyShownView(stage: Boolean, isDefault: Boolean) {
        analytics.messageViewSmartReplyShownView(stage, isDefault)
    }

    override fun messageViewSquashButtonClicked(isExpanded: Boolean) {
        analytics.messageViewSquashButtonClicked(isExpanded)
    }

    /**
     * countBucket is passed as a prepared label, not a number.
     */
    override fun metaThreadToolbarActionWithCountBucket(action: String?, hasUnreadMessages: Boolean, screen: String?, countBucket: String?) {
        analytics.metaThreadToolbarActionWithCountBucket(action, hasUnreadMessages, screen, countBucket)
    }

    /**
     * This is the same event as above, plus folderId.
     */
    override fun metaThreadToolbarActionWithFolder(action: String?, hasUnreadMessages: Boolean, screen: String?, folderId: String?, countBucket: String?) {
        analytics.metaThreadToolbarActionWithFolder(action, hasUnreadMessages, screen, folderId, countBucket)
    }

    override fun mobileAdsInitializationResult(
        state: String,
        description: String
    ) {
        // Named arguments keep state and description from being swapped, since both are Strings.
        analyticsKt.mobileAdsInitializationResult(
            state = state,
            description = description
        )
    }

    override fun moneyTransferCompose(action: String, messageType: String) {
        analytics.moneyTransferCompose(action, messageType)
    }

    override fun moneyTransferComposeParsing(success: String?, messageType: String?) {
        analytics.moneyTransferComposeParsing(success, messageType)
    }

    override fun moneyTransferWebFormAction(action: String?, messageType: String?) {
        analytics.moneyTransferWebFormOpen(action, messageType)
    }

    override fun moneyTransferWebFormClosed(hasResult: Boolean, messageType: String?) {
        analytics.moneyTransferWebFormClosed(hasResult, messageType)
    }

    override fun moneyTransferWebFormOpen(type: String?) {
        analytics.moneyTransferWebFormOpen(type)
    }

    override fun moreTabCallsShown() {
        analytics.moreTabCallsShown()
    }

    override fun moreTabCleanMasterShown() {
        analytics.moreTabCleanMasterShown()
    }

    /**
     * authorizedInVkConnect distinguishes the catalog being shown to signed-in users from it being
     * shown to others.
     */
    override fun moreTabMiniAppsCatalogShown(authorizedInVkConnect: Boolean) {
        analytics.moreTabMiniAppsCatalogShown(authorizedInVkConnect)
    }

    override fun moreTabOnCallsClicked() {
        analytics.moreTabOnCallsClicked()
    }

    override fun moreTabOnCleanMasterClicked() {
        analytics.moreTabOnCleanMasterClicked()
    }

    override fun moreTabOnMiniAppsCatalogClicked(authorizedInVkConnect: Boolean) {
        analytics.moreTabOnMiniAppsCatalogClicked(authorizedInVkConnect)
    }

    override fun moreTabOnPaymentsClicked() {
        analytics.moreTabOnPaymentsClicked()
    }

    override fun moreTabPaymentsShown() {
        analytics.moreTabPaymentsShown()
    }

    /**
     * count is forwarded as is, including zero.
     */
    override fun moreTabShown(count: Int) {
        analytics.moreTabShown(count)
    }

    override fun moveSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        fromFolder: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long
    ) {
        // The message-list variant goes to analyticsKt and carries more data than the search and
        // thread variants: the date info, the priority counts and folderId. Named arguments keep
        // the many parameters of the same type from being swapped.
        analyticsKt.moveSelectedItemsMessageList(
            selectedItemsCount = selectedItemsCount,
            metaThreadFolder = metaThreadFolder,
            evaluate = evaluate,
            fromFolder = fromFolder,
            dateData = dateData,
            priorityItemsCount = priorityItemsCount,
            priorityUnreadItemsCount = priorityUnreadItemsCount,
            folderId = folderId
        )
    }

    /**
     * Search results and thread lists send only the count, the evaluation and the source folder.
     * They go to analytics, not analyticsKt.
     */
    override fun moveSelectedItemsSearchResults(
        selectedItemsCount: Int,
        evaluate: String,
        fromFolder: String
    ) {
        analytics.moveSelectedItemsSearchResults(
            selectedItemsCount,
            evaluate,
            fromFolder
        )
    }

    override fun moveSelectedItemsThreadList(
        selectedItemsCount: Int,
        evaluate: String,
        fromFolder: String
    ) {
        analytics.moveSelectedItemsThreadList(
            selectedItemsCount,
            evaluate,
            fromFolder
        )
    }

    override fun moveToBinSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        trashType: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long
    ) {
        // This mirrors moveSelectedItemsMessageList, but sends trashType in place of fromFolder.
        analyticsKt.moveToBinSelectedItemsMessageList(
            selectedItemsCount = selectedItemsCount,
            metaThreadFolder = metaThreadFolder,
            evaluate = evaluate,
            trashType = trashType,
            dateData = dateData,
            priorityItemsCount = priorityItemsCount,
            priorityUnreadItemsCount = priorityUnreadItemsCount,
            folderId = folderId
        )
    }

    /**
     * This mirrors moveSelectedItemsSearchResults, with trashType in place of fromFolder.
     */
    override fun moveToBinSelectedItemsSearchResults(
        selectedItemsCount: Int,
        evaluate: String,
        trashType: String
    ) {
        analytics.moveToBinSelectedItemsSearchResults(
            selectedItemsCount,
            evaluate,
            trashType
        )
    }

    override fun moveToBinSelectedItemsThreadList(
        selectedItemsCount: Int,
        evaluate: String,
        trashType: String
    ) {
        analytics.moveToBinSelectedItemsThreadList(
            selectedItemsCount,
            evaluate,
            trashType
        )
    }

    /**
     * This is the only move event with no arguments, and it goes to analyticsKt.
     */
    override fun moveToFolderCancelled() {
        analyticsKt.moveToFolderCancelled()
    }

    /**
     * callerPackageName identifies the app that made the SDK auth request. The ...Status variants
     * add the result for the same caller.
     */
    override fun mrSdkAuthGetAccount(callerPackageName: String) {
        analytics.mrSdkAuthGetAccount(callerPackageName)
    }

    override fun mrSdkAuthGetAccountStatus(callerPackageName: String, status: String) {
        analytics.mrSdkAuthGetAccountStatus(callerPackageName, status)
    }

    override fun mrSdkAuthLoginQuiet(callerPackageName: String) {
        analytics.mrSdkAuthLoginQuiet(callerPackageName)
    }

    override fun mrSdkAuthLoginQuietStatus(callerPackageName: String, status: String) {
        analytics.mrSdkAuthLoginQuietStatus(callerPackageName, status)
    }

    override fun mrSdkAuthView(callerPackageName: String) {
        analytics.mrSdkAuthView(callerPackageName)
    }

    override fun mrsdkAuthOAuthWebview() {
        analytics.mrsdkAuthOAuthWebview()
    }

    override fun mrsdkAuthSilentCode() {
        analytics.mrsdkAuthSilentCode()
    }

    override fun multiSelectTutorialAction(actionName: String) {
        analytics.multiSelectTutorialAction(actionName)
    }

    /**
     * Every field may be null, and events is forwarded as the same map reference.
     */
    override fun networkCommandAnalytics(
        eventName: String?,
        requestName: String?,
        time: String?,
        networkClass: String?,
        deviceAge: String?,
        events: Map<String, String>?
    ) {
        analytics.networkCommandAnalytics(
            eventName,
            requestName,
            time,
            networkClass,
            deviceAge,
            events
        )
    }

    override fun networkRequestAnalytic(
        portalAppId: String,
        host: String,
        path: String,
        requestContentType: String,
        responseContentType: String,
        evaluationTimeBucket: String,
        requestSizeBucket: String,
        responseSizeBucket: String,
        httpStatusCode: Int
    ) {
        // The public name is networkRequestAnalytic, but the event is recorded through
        // portalRequestAnalytic on analyticsKt. Renaming either side does not rename the other.
        analyticsKt.portalRequestAnalytic(
            portalAppId = portalAppId,
            host = host,
            path = path,
            requestContentType = requestContentType,
            responseContentType = responseContentType,
            evaluationTimeBucket = evaluationTimeBucket,
            requestSizeBucket = requestSizeBucket,
            responseSizeBucket = responseSizeBucket,
            httpStatusCode = httpStatusCode
        )
    }

    override fun networkRequestDetailedAnalytic(
        portalAppId: String,
        host: String,
        path: String,
        requestContentType: String,
        responseContentType: String,
        evaluationTimeInMillis: Int,
        requestSizeBucket: String,
        responseSizeBucket: String,
        httpStatusCode: Int
    ) {
        // This is the detailed form of the request above. It takes evaluationTimeInMillis as a raw
        // Int instead of evaluationTimeBucket, so callers must pass milliseconds here and not a
        // bucket label.
        analyticsKt.portalRequestDetailedAnalytic(
            portalAppId = portalAppId,
            host = host,
            path = path,
            requestContentType = requestContentType,
            responseContentType = responseContentType,
            evaluationTimeInMillis = evaluationTimeInMillis,
            requestSizeBucket = requestSizeBucket,
            responseSizeBucket = responseSizeBucket,
            httpStatusCode = httpStatusCode
        )
    }

    override fun newEmailPopupCancelled(way: String?) {
        analytics.newEmailPopupCancelled(way)
    }

    override fun newEmailPopupContactClicked(position: Int) {
        // position is forwarded as is, without an index check.
        analytics.newEmailPopupContactClicked(position)
    }

    override fun newEmailPopupContactsUpdated() {
        analytics.newEmailPopupContactsUpdated()
    }

    override fun newEmailPopupCreateCall() {
        analytics.newEmailPopupCreateCall()
    }

    override fun newEmailPopupCreateEvent() {
        analytics.newEmailPopupCreateEvent()
    }

    override fun newEmailPopupCreateTask() {
        analytics.newEmailPopupCreateTask()
    }

    override fun newEmailPopupEmailToMyselfClicked() {
        analytics.newEmailPopupEmailToMyselfClicked()
    }

    override fun newEmailPopupEmailToMyselfFunnelEvent() {
        analytics.newEmailPopupEmailToMyselfFunnelEvent()
    }

    /**
     * contactCount may be zero, for example when the popup shows only the write action.
     */
    override fun newEmailPopupView(contactCount: Int, emailToMyselfEnabled: Boolean) {
        analytics.newEmailPopupView(contactCount, emailToMyselfEnabled)
    }

    override fun newEmailPopupWriteEmailClicked() {
        analytics.newEmailPopupWriteEmailClicked()
    }

    override fun notificationFilterStateChanged(isMuted: Boolean) {
        analytics.notificationFilterStateChanged(isMuted)
    }

    override fun notificationPromoPlateShown() {
        analytics.notificationPromoPlateShown()
    }

    override fun notificationsAction(action: String?) {
        analytics.notificationsAction(action)
    }

    override fun notificationsDoNotDisturbAction(state: String?) {
        analytics.notificationsDoNotDisturbAction(state)
    }

    override fun notificationsDoNotDisturbView() {
        analytics.notificationsDoNotDisturbView()
    }

    override fun notificationsState(enable: Boolean) {
        analytics.notificationsState(enable)
    }

    /**
     * All abandoned-cart events share the order company, messageId, status, account and
     * placeOfShowing, and the backend call uses that same order. Reordering parameters of the same
     * type will not cause a compile error.
     */
    override fun onAbandonedCartBuyButtonClicked(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartBuyButtonClicked(company, messageId, status, account, placeOfShowing)
    }

    override fun onAbandonedCartCollapsed(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartCollapsed(company, messageId, status, account, placeOfShowing)
    }

    override fun onAbandonedCartExpanded(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartExpanded(company, messageId, status, account, placeOfShowing)
    }

    override fun onAbandonedCartFindOutMoreClicked(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartFindOutMoreClicked(company, messageId, status, account, placeOfShowing)
    }

    /**
     * Here account comes before the status pair. The order is company, messageId, account,
     * statusBefore, statusAfter, placeOfShowing, which differs from the other cart events.
     */
    override fun onAbandonedCartPaymentStatusChanged(
        company: String,
        messageId: String,
        account: String,
        statusBefore: String,
        statusAfter: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartPaymentStatusChanged(company, messageId, account, statusBefore, statusAfter, placeOfShowing)
    }

    override fun onAbandonedCartShowOrderClicked(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartShowOrderClicked(company, messageId, status, account, placeOfShowing)
    }

    override fun onAbandonedCartShowPaymentReceiptClicked(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartShowPaymentReceiptClicked(company, messageId, status, account, placeOfShowing)
    }

    override fun onAbandonedCartShown(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartShown(company, messageId, status, account, placeOfShowing)
    }

    override fun onAbandonedCartUpdateStatusClicked(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartUpdateStatusClicked(company, messageId, status, account, placeOfShowing)
    }

    override fun onAccountDrawerAvatarClick(accountState: String) {
        analytics.onAccountDrawerAvatarClick(accountState)
    }

    override fun onAccountDrawerExpanded() {
        analytics.onAccountDrawerExpanded()
    }

    override fun onAccountDrawerOpened() {
        analytics.onAccountDrawerOpened()
    }

    /**
     * These are seven positional values of mixed type. The three counts come first, then the four
     * flags, in the same order as the backend call.
     */
    override fun onAccountRegistered(
        localErrorsCount: Int,
        serverErrorsCount: Int,
        nextButtonClicksCount: Int,
        hasNameErrors: Boolean,
        hasSecondNameErrors: Boolean,
        suggestedEmailClicked: Boolean,
        suggestedEmailUsed: Boolean
    ) {
        analytics.onAccountRegistered(localErrorsCount, serverErrorsCount, nextButtonClicksCount, hasNameErrors, hasSecondNameErrors, suggestedEmailClicked, suggestedEmailUsed)
    }

    override fun onAccountSelectViewByClickAddPhonePref() {
        analytics.onAccountSelectViewByClickAddPhonePref()
    }

    override fun onAccountSelectViewByClickManageSubscriptionPref() {
        analytics.onAccountSelectViewByClickManageSubscriptionPref()
    }

    /**
     * hasMultipleAccounts is a String that may be null, not a Boolean.
     */
    override fun onAccountSelectedAddPhonePref(hasMultipleAccounts: String?) {
        analytics.onAccountSelectedAddPhonePref(hasMultipleAccounts)
    }

    /**
     * customParams is forwarded as the same map reference. Entries added here would go out with
     * the event.
     */
    override fun onAdBannerCustomAction(
        action: String,
        type: String,
        source: String,
        placementId: String,
        customParams: Map<String, String>
    ) {
        analyticsKt.onAdBannerCustomAction(
            action = action,
            type = type,
            source = source,
            placementId = placementId,
            customParams = customParams
        )
    }

    override fun onAdJsonContainsNoBanners(segmentValue: String, account: String) {
        // The interface name and the analyticsKt name differ: onAdJsonContainsNoBanners is
        // recorded as adJsonReceivedWithNoBanners.
        analyticsKt.adJsonReceivedWithNoBanners(
            segmentValue = segmentValue,
            account = account
        )
    }
}
