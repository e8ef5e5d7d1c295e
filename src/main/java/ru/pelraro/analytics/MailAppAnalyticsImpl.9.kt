package ru.pelraro.analytics

// Delegating implementation of MailAppAnalytics.
// Forwards the quick-action, receipt, payment plate, push transport, search, show-event,
// settings, taxi plate and VK bind callbacks to the analytics and analyticsKt collaborators.
class MailAppAnalyticsImpl(
    private val analyticsKt: MailAnalyticsKt,
    private val analytics: MailAnalytics
) : MailAppAnalytics {

    /**
     * Forwards every argument unchanged, so nullable token hash, campaign and account reach the
     * collaborator as null, not as empty strings.
     */
    override fun onRetrySendPong(pushTokenHash: String?, campaignId: String?, account: String?, timeStamp: Long, status: String, tryCount: Int) {
        analyticsKt.onRetrySendPong(pushTokenHash, campaignId, account, timeStamp, status, tryCount)
    }

    override fun onRegisterWithVKC() {
        analytics.onRegisterWithVKC()
    }

    override fun onRegisteredAfterAppUpgrade(result: String) {
        analytics.onRegisteredAfterAppUpgrade(result)
    }

    override fun onReattachError(errorReason: String) {
        analytics.onReattachError(errorReason)
    }

    override fun onStartEmailAuthBySocial(bindType: String) {
        analyticsKt.onStartEmailAuthBySocial(bindType)
    }

    override fun onSuccessForceVKIDAuth() {
        // The interface name and the collaborator's method name differ, so renaming either side
        // does not break the other; the same applies to the right-swipe, VK bind, child box and
        // ESIA forwards.
        analytics.forceVKIDAuthSuccess()
    }

    override fun onSuccessEsiaBind() {
        analyticsKt.onSuccessEsiaBind()
    }

    override fun onRedesignedPaymentPlateMapClicked(company: String, provider: String, placeOfShowing: String) {
        analytics.onRedesignedPaymentPlateMapClicked(company, provider, placeOfShowing)
    }

    override fun onRedesignedPaymentPlatePhotoClicked(company: String, provider: String, placeOfShowing: String, photosCount: Int, photoIndex: Int) {
        analytics.onRedesignedPaymentPlatePhotoClicked(company, provider, placeOfShowing, photosCount, photoIndex)
    }

    override fun onRedesignedPaymentPlatePayButtonClicked(company: String, provider: String, placeOfShowing: String, hasMap: Boolean, hasDiscount: Boolean) {
        analytics.onRedesignedPaymentPlatePayButtonClicked(company, provider, placeOfShowing, hasMap, hasDiscount)
    }

    override fun onRedesignedPaymentPlateRefreshStatusClicked(company: String, provider: String, placeOfShowing: String) {
        analytics.onRedesignedPaymentPlateRefreshStatusClicked(company, provider, placeOfShowing)
    }

    override fun onRedesignedPaymentPlateShowReceiptClicked(company: String, provider: String, placeOfShowing: String) {
        analytics.onRedesignedPaymentPlateShowReceiptClicked(company, provider, placeOfShowing)
    }

    override fun onRedesignedPaymentPlateShown(
        company: String,
        provider: String,
        status: String,
        placeOfShowing: String,
        hasMap: Boolean,
        chipsCount: Int,
        keyValuePairsCount: Int,
        photosCount: Int,
        hasDiscount: Boolean
    ) {
        // Nine arguments are forwarded positionally; several adjacent ones share a type (the three
        // counts, the two Booleans), so a reorder here would compile and silently mislabel values.
        analytics.onRedesignedPaymentPlateShown(company, provider, status, placeOfShowing, hasMap, chipsCount, keyValuePairsCount, photosCount, hasDiscount)
    }

    override fun onReceiptViewShown(company: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onReceiptViewShown(company, messageId, status, account, placeOfShowing)
    }

    override fun onReceiptViewPayButtonClicked(company: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onReceiptViewPayButtonClicked(company, messageId, status, account, placeOfShowing)
    }

    /**
     * form comes first only on the receipt update, show-receipt and show-payment-receipt events;
     * the other receipt events start with company.
     */
    override fun onReceiptViewUpdatePaymentStatusClicked(
        form: String,
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onReceiptViewUpdatePaymentStatusClicked(form, company, messageId, status, account, placeOfShowing)
    }

    override fun onReceiptViewExpanded(company: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onReceiptViewExpanded(company, messageId, status, account, placeOfShowing)
    }

    override fun onReceiptViewCollapsed(company: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onReceiptViewCollapsed(company, messageId, status, account, placeOfShowing)
    }

    override fun onReceiptViewFindOutMoreClicked(company: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onReceiptViewFindOutMoreClicked(company, messageId, status, account, placeOfShowing)
    }

    override fun onReceiptViewShowReceiptClicked(
        form: String,
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onReceiptViewShowReceiptClicked(form, company, messageId, status, account, placeOfShowing)
    }

    override fun onReceiptViewShowPaymentReceiptClicked(
        form: String,
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onReceiptViewShowPaymentReceiptClicked(form, company, messageId, status, account, placeOfShowing)
    }

    /**
     * Both statusBefore and statusAfter are forwarded in that order after account, so swapping
     * them would report the transition backwards.
     */
    override fun onReceiptViewPaymentStatusChanged(company: String, messageId: String, account: String, statusBefore: String, statusAfter: String, placeOfShowing: String) {
        analytics.onReceiptViewPaymentStatusChanged(company, messageId, account, statusBefore, statusAfter, placeOfShowing)
    }

    override fun onSearchFilterFrom(queryId: String) {
        analytics.onSearchFilterFrom(queryId)
    }

    override fun onSearchFilterTo(queryId: String) {
        analytics.onSearchFilterTo(queryId)
    }

    override fun onSearchFilterSubject(queryId: String) {
        analytics.onSearchFilterSubject(queryId)
    }

    override fun onSearchFilterAll(queryId: String) {
        analytics.onSearchFilterAll(queryId)
    }

    override fun onSearchFilterMore(queryId: String) {
        analytics.onSearchFilterMore(queryId)
    }

    override fun onSearchRequestStatus(status: String, statusCode: Int) {
        analyticsKt.onSearchRequestStatus(status, statusCode)
    }

    /**
     * The FCM and HMS variants take identical arguments and differ only in the collaborator method
     * called, which keeps the two push transports apart in the reports.
     */
    override fun onSecondTransportFCMPushReceived(latencyMs: Long, pushId: String, host: String, hostVersionCode: Int, hostBackgroundPermission: Boolean) {
        analyticsKt.onSecondTransportFCMPushReceived(latencyMs, pushId, host, hostVersionCode, hostBackgroundPermission)
    }

    override fun onSecondTransportHMSPushReceived(latencyMs: Long, pushId: String, host: String, hostVersionCode: Int, hostBackgroundPermission: Boolean) {
        analyticsKt.onSecondTransportHMSPushReceived(latencyMs, pushId, host, hostVersionCode, hostBackgroundPermission)
    }

    /**
     * Start and stop are separate events; only stop carries a reason.
     */
    override fun onStartCollectingPushTransportsAnalytics(host: String, hostVersionCode: Int) {
        analyticsKt.onStartCollectingPushTransportsAnalytics(host, hostVersionCode)
    }

    override fun onStopCollectingPushTransportsAnalytics(host: String, hostVersionCode: Int, reason: String) {
        analyticsKt.onStopCollectingPushTransportsAnalytics(host, hostVersionCode, reason)
    }

    override fun onQuickActionOptionsDialogOpened() {
        analytics.onQuickActionOptionsDialogOpened()
    }

    override fun onQuickActionOptionsDialogClosed() {
        analytics.onQuickActionOptionsDialogClosed()
    }

    override fun onQuickActionsTutorialShown() {
        analytics.onQuickActionsTutorialShown()
    }

    override fun onShowSwipeQuickActionViewWithTutorial() {
        analytics.onShowSwipeQuickActionViewWithTutorial()
    }

    override fun onQuickActionShow() {
        analyticsKt.onQuickActionShow()
    }

    override fun onRightSwipeAction(action: String) {
        // Goes to sendRightQuickAction on analytics, not analyticsKt, unlike onQuickActionShow;
        // each event has one fixed collaborator, and moving it changes which sink records it.
        analytics.sendRightQuickAction(action)
    }

    override fun onRightSwipeStart() {
        // Paired with onRightSwipeAction: start is sent when the swipe begins, and the chosen
        // action is sent separately.
        analytics.sendRightQuickActionStart()
    }

    override fun onSupportButtonClick() {
        analytics.onSupportButtonClick()
    }

    override fun onSignupPrepareError() {
        analytics.onSignupPrepareError()
    }

    // The search target is always "mail" for this entry point
    override fun onStartMailSearch(queryId: String, searchText: String, querySource: String, category: String, isNewSearch: Boolean) {
        // The literal "mail" is inserted as the third argument, between searchText and
        // querySource, so callers never pass a target; any reorder of the collaborator's
        // parameters must keep this slot.
        analyticsKt.onStartMailSearch(queryId, searchText, "mail", querySource, category, isNewSearch)
    }

    override fun onShareAppsClick() {
        analytics.onShareAppsClick()
    }

    override fun onShowSnackbar(text: String, from: String) {
        analyticsKt.onShowSnackbar(text, from)
    }

    override fun onShowFilter(active: String) {
        analyticsKt.onShowFilter(active)
    }

    override fun onSettingsClicked(isHighlighted: String?) {
        // isHighlighted is a nullable String, not a Boolean, and is passed through as is,
        // including null.
        analytics.onSettingsClicked(isHighlighted)
    }

    override fun onSuccessVkBind(email: String, from: String) {
        analyticsKt.sendVkIdBindSuccess(email, from)
    }

    override fun onShowPushPermissionView() {
        analyticsKt.sendShowPushPermission()
    }

    override fun onShowChildTooltip() {
        analyticsKt.sendShowChildTooltip()
    }

    override fun onShowDisableChildModePlate(reason: String) {
        analyticsKt.showDisableChildModePlate(reason)
    }

    override fun onShowEsiaButton(screen: String) {
        analyticsKt.showEsiaButton(screen)
    }

    override fun onShowVkBindInSettings(isPersonal: Boolean) {
        analyticsKt.onShowVkBindInSettings(isPersonal)
    }

    override fun onStartVkBindInSettings() {
        analyticsKt.onStartVkBindInSettings()
    }

    override fun onSuccessVkBindInSettings() {
        analyticsKt.onSuccessVkBindInSettings()
    }

    override fun onShowPushPromo() {
        analyticsKt.onShowPushPromo()
    }

    override fun onShowOneTapSignin(from: String, oneTapEnabled: Boolean) {
        analyticsKt.onShowOneTapSignin(from, oneTapEnabled)
    }

    override fun onShowPhonePermissionRequestView() {
        analytics.onShowPhonePermissionRequestView()
    }

    override fun onShowHistory(count: Int) {
        analyticsKt.onShowHistory(count)
    }

    override fun onShowAttach(messageId: String, account: String?) {
        // account may be null here while messageId may not; no default is substituted before
        // forwarding.
        analyticsKt.onShowAttach(messageId, account)
    }

    override fun onShowCachedData(code: Int) {
        analyticsKt.onShowCachedData(code)
    }

    override fun onSaveFileToCloud() {
        analyticsKt.onSaveFileToCloud()
    }

    override fun onShowCloudAttachFile(extension: String, fileSize: Long) {
        analyticsKt.onShowCloudAttachFile(extension, fileSize)
    }

    /**
     * p and q are forwarded under the same short names as the collaborator's parameters.
     */
    override fun onShowHistoryItem(from: String, source: String, p: Int, q: String) {
        analyticsKt.onShowHistoryItem(from, source, p, q)
    }

    override fun onShowMail(position: Int, page: Int, query: String) {
        analyticsKt.onShowMail(position, page, query)
    }

    override fun onShowQuickAnswerItem(p: Int, type: String) {
        analyticsKt.onShowQuickAnswerItem(p, type)
    }

    override fun onShowResult(countOnPage: Int, page: Int, query: String) {
        analyticsKt.onShowResult(countOnPage, page, query)
    }

    override fun onShowSearchInput(from: String) {
        analyticsKt.onShowSearchInput(from)
    }

    override fun onShowSuggest(from: String, count: Int, q: String) {
        analyticsKt.onShowSuggest(from, count, q)
    }

    override fun onSelectActionAll(count: Int) {
        analyticsKt.onSelectActionAll(count)
    }

    override fun onSelectActionCancel(count: Int) {
        analyticsKt.onSelectActionCancel(count)
    }

    override fun onSelectActionClick(count: Int, action: String) {
        analyticsKt.onSelectActionClick(count, action)
    }

    override fun onSetChildboxPasswordCancel() {
        // The interface spells ChildBox with a capital B on success but the collaborator uses
        // setChildbox for both cancel and success; keep the collaborator names as they stand.
        analyticsKt.setChildboxPasswordCancel()
    }

    override fun onSetChildBoxPasswordSuccess() {
        analyticsKt.setChildboxPasswordSuccess()
    }

    /**
     * Argument order here is query, isNewSearch, source, unlike onStartMailSearch, which puts
     * queryId and searchText first and the flag last.
     */
    override fun onStartSearch(query: String, isNewSearch: Boolean, source: String) {
        analyticsKt.onStartSearch(query, isNewSearch, source)
    }

    override fun onShowOrderDetails(isOnlyShop: Boolean) {
        analytics.onShowOrderDetails(isOnlyShop)
    }

    override fun onShowOrderItemDetails(hasDetails: Boolean) {
        analytics.onShowOrderItemDetails(hasDetails)
    }

    /**
     * Only the shown event carries city and account; the button, map, taxi and market events send
     * just days and time.
     */
    override fun onTaxiPlateShown(days: String, time: String, city: String, account: String) {
        analytics.onTaxiPlateShown(days, time, city, account)
    }

    override fun onTaxiPlateButtonShown(days: String, time: String) {
        analytics.onTaxiPlateButtonShown(days, time)
    }

    override fun onTaxiPlateMapOpened(days: String, time: String) {
        analytics.onTaxiPlateMapOpened(days, time)
    }

    override fun onTaxiPlateTaxiRequested(days: String, time: String) {
        analytics.onTaxiPlateTaxiRequested(days, time)
    }

    override fun onTaxiPlateMarketOpened(days: String, time: String) {
        analytics.onTaxiPlateMarketOpened(days, time)
    }

    override fun onSetUpNetworkAnalyticsIntentCreation() {
        analyticsKt.onSetUpNetworkAnalyticsIntentCreation()
    }

}
