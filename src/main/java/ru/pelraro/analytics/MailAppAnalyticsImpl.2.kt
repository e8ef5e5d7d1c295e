package ru.pelraro.analytics

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.logic.folders.interactor.MailListDateInfo
import ru.pelraro.ui.utils.InclusiveSettings

// Forwards ad, mail list, auth, bonus, contact and settings events to the analytics helpers.
class MailAppAnalyticsImpl(
    private val analyticsKt: MailAnalyticsKt,
    private val analytics: MailAnalytics
) : MailAppAnalytics {
    /**
     * Ad, attach, bind, auth-request and event-checkbox calls go to analyticsKt. Most other calls
     * go to analytics. Keep each method on its current helper so events keep their names and
     * destination.
     */
    override fun adMtVideoPlay(bannerPosition: Int, adSource: String, placementId: String) {
        analyticsKt.onMtVideoPlay(bannerPosition, adSource, placementId)
    }

    override fun adMtVideoShown(bannerPosition: Int, adSource: String, placementId: String) {
        analyticsKt.onMtVideoShown(bannerPosition, adSource, placementId)
    }

    override fun adRequestDuration(durationBucket: String) {
        analyticsKt.adRequestDuration(durationBucket)
    }

    /**
     * fields and account are forwarded as given. No copy or filtering happens here.
     */
    override fun adViewInfo(
        rbId: String,
        provider: String,
        placementId: String,
        fields: Map<String, String>,
        account: String
    ) {
        analyticsKt.adViewInfo(rbId, provider, placementId, fields, account)
    }

    override fun addAccountFromPopup() {
        analytics.addAccountFromPopup()
    }

    override fun addAccountFromSignOutSection() {
        analytics.addAccountFromSignOutSection()
    }

    /**
     * Every category-alert argument is nullable and forwarded without defaults. Empty and null
     * values stay distinct.
     */
    override fun addCategoryAlertAction(
        action: String?,
        viewType: String?,
        metathreads: String?,
        type: String?
    ) {
        analytics.addCategoryAlertAction(action, viewType, metathreads, type)
    }

    override fun addCategoryAlertActionAdd(
        category: String?,
        viewType: String?,
        metathreads: String?,
        type: String?
    ) {
        analytics.addCategoryAlertActionAdd(category, viewType, metathreads, type)
    }

    override fun addCategoryAlertActionClick(viewType: String?, metathreads: String?, type: String?) {
        analytics.addCategoryAlertActionClick(viewType, metathreads, type)
    }

    override fun addCategoryAlertAddFilterAlert(viewType: String?, type: String?) {
        analytics.addCategoryAlertAddFilterAlert(viewType, type)
    }

    override fun addCategoryAlertAddFilterAlertAction(viewType: String?, action: String?, type: String?) {
        analytics.addCategoryAlertAddFilterAlertAction(viewType, action, type)
    }

    override fun addCategoryAlertView(metathreads: String?, type: String?) {
        analytics.addCategoryAlertView(metathreads, type)
    }

    override fun addContactDialogueAction(action: String?) {
        analytics.addContactDialogueAction(action)
    }

    override fun ampLoadingError() {
        analytics.ampLoadingError()
    }

    /**
     * inclusivSettings is forwarded as the whole InclusiveSettings object, next to plain device
     * and locale strings.
     */
    override fun appInstall(
        appVersion: String,
        platform: String,
        osVersion: String,
        language: String,
        deviceName: String,
        region: String,
        inclusivSettings: InclusiveSettings
    ) {
        analytics.appInstall(appVersion, platform, osVersion, language, deviceName, region, inclusivSettings)
    }

    /**
     * Message-list bulk archive takes date info, priority counts and the folder id. It goes to
     * analyticsKt, while the search-result and thread-list versions take only a count and an
     * evaluate string and go to analytics.
     */
    override fun archiveSelectedMailsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long
    ) {
        analyticsKt.archiveSelectedMailsMessageList(
            selectedItemsCount,
            metaThreadFolder,
            evaluate,
            dateData,
            priorityItemsCount,
            priorityUnreadItemsCount,
            folderId
        )
    }

    override fun archiveSelectedMailsSearchResults(selectedItemsCount: Int, evaluate: String) {
        analytics.archiveSelectedMailsSearchResults(selectedItemsCount, evaluate)
    }

    override fun archiveSelectedMailsThreadList(selectedItemsCount: Int, evaluate: String) {
        analytics.archiveSelectedMailsThreadList(selectedItemsCount, evaluate)
    }

    /**
     * pushIds arrives as one string, already joined by the caller.
     */
    override fun assertionPushRemoteException(pushIds: String) {
        analyticsKt.assertionPushRemoteException(pushIds)
    }

    /**
     * The attach screen back and burger clicks map to the past-tense on…Clicked handlers.
     */
    override fun attachScreenBackClick() {
        analyticsKt.onAttachScreenBackClicked()
    }

    override fun attachScreenBurgerClick() {
        analyticsKt.onAttachScreenBurgerClicked()
    }

    override fun attachStatusPlateClicked(screenType: String, status: String) {
        analyticsKt.onAttachStatusPlateClicked(screenType, status)
    }

    /**
     * attachStatusPlateShowed is reported as onAttachStatusPlateView. The clicked variant above
     * keeps its own name.
     */
    override fun attachStatusPlateShowed(screenType: String, status: String) {
        analyticsKt.onAttachStatusPlateView(screenType, status)
    }

    /**
     * authDoneAction passes isExistingAccountLogin as a Boolean. restoreType, isRestore and
     * moreThanOne arrive as strings already formatted by the caller, and they are passed on as
     * they are.
     */
    override fun authDoneAction(
        isExistingAccountLogin: Boolean,
        restoreType: String,
        isRestore: String,
        moreThanOne: String,
        from: String?,
        domain: String,
        authType: String,
        bindType: String,
        email: String?
    ) {
        // Nullable from and email are sent as the literal text "null", not as a null. This way
        // authDoneAction on the Kotlin helper always gets non-null strings, and a missing value
        // still shows up in the event.
        analyticsKt.authDoneAction(
            isExistingAccountLogin,
            restoreType,
            isRestore,
            moreThanOne,
            from ?: "null",
            domain,
            authType,
            bindType,
            email ?: "null"
        )
    }

    /**
     * Unlike authDoneAction, the failure event has no nullable arguments, so nothing is
     * substituted.
     */
    override fun authFailedAction(
        isExistingAccountLogin: Boolean,
        domain: String,
        authType: String,
        failType: String
    ) {
        analytics.authFailedAction(isExistingAccountLogin, domain, authType, failType)
    }

    override fun authNavigationBackAction(step: String, type: String) {
        analytics.authNavigationBackAction(step, type)
    }

    /**
     * The whole AdAnalyticInfo object is forwarded, so whatever it holds reaches analyticsKt
     * unchanged.
     */
    override fun badAdBindError(info: AdAnalytics.AdAnalyticInfo, errorDescription: String) {
        analyticsKt.badAdBindError(info, errorDescription)
    }

    /**
     * missingRes stays nullable all the way to badAdView. Unlike authDoneAction, a null is not
     * turned into the string "null" here.
     */
    override fun badAdView(
        rbId: String,
        provider: String,
        missingRes: String?,
        placementId: String,
        fields: Map<String, String>,
        account: String
    ) {
        analyticsKt.badAdView(rbId, provider, missingRes, placementId, fields, account)
    }

    /**
     * A current-account bind goes to onBindCurrentAccountRequest, which is a separate event from a
     * new-account bind.
     */
    override fun bindCurrentAccountRequest(status: String) {
        analyticsKt.onBindCurrentAccountRequest(status)
    }

    /**
     * The method name and the target name differ: a new-account bind is reported through
     * onBindInitRequest.
     */
    override fun bindNewAccountRequest(status: String) {
        analyticsKt.onBindInitRequest(status)
    }

    override fun bonusOfflineCardBarcodeClicked(partner: String, account: String) {
        analytics.bonusOfflineCardBarcodeClicked(partner, account)
    }

    override fun bonusOfflineCardDetailsClicked(partner: String, account: String) {
        analytics.bonusOfflineCardDetailsClicked(partner, account)
    }

    /**
     * timeUTC is a Long handed over without conversion. Callers must already supply it in the unit
     * analytics expects.
     */
    override fun bonusOfflineFullscreenBarcode(id: Long, account: String, timeUTC: Long) {
        analytics.bonusOfflineFullscreenBarcode(id, account, timeUTC)
    }

    override fun bonusOfflineHelpClicked(partner: String, account: String) {
        analytics.bonusOfflineHelpClicked(partner, account)
    }

    override fun bonusOfflineLoadingBarcode(partner: String, account: String) {
        analytics.bonusOfflineLoadingBarcode(partner, account)
    }

    override fun bonusOfflineLoadingImage(partner: String, account: String) {
        analytics.bonusOfflineLoadingImage(partner, account)
    }

    /**
     * highlighted is a nullable Boolean. A null reaches analytics as null and is not defaulted to
     * false.
     */
    override fun bonusOfflineSidebarView(highlighted: Boolean?) {
        analytics.bonusOfflineSidebarView(highlighted)
    }

    override fun bonusOfflineSwipeAddress(partner: String, account: String) {
        analytics.bonusOfflineSwipeAddress(partner, account)
    }

    override fun bottomAppBarLongClickAccount() {
        analytics.bottomAppBarLongClickAccount()
    }

    override fun bottomAppBarSendAccountAnalyticInvoke(from: String) {
        analytics.bottomAppBarSendAccountAnalyticInvoke(from)
    }

    override fun bottomAppBarSendFabClickedAnalytics() {
        analytics.bottomAppBarSendFabClickedAnalytics()
    }

    override fun bottomAppBarSendFoldersAnalyticInvoke(from: String) {
        analytics.bottomAppBarSendFoldersAnalyticInvoke(from)
    }

    /**
     * side is whatever string the caller gives. It is not checked against a fixed set here.
     */
    override fun bottomAppBarSendSwipeAccountAnalytic(side: String) {
        analytics.bottomAppBarSendSwipeAccountAnalytic(side)
    }

    override fun browserScreenActionCopyLink() {
        analytics.browserScreenActionCopyLink()
    }

    override fun browserScreenActionOpenIn() {
        analytics.browserScreenActionOpenIn()
    }

    override fun browserScreenActionShare() {
        analytics.browserScreenActionShare()
    }

    override fun chooseImageCompressionAction(scaleSize: String) {
        analytics.chooseImageCompressionAction(scaleSize)
    }

    /**
     * A null sender email is forwarded as null here, not turned into "null" as authDoneAction
     * does.
     */
    override fun choseSenderEmailActionChose(email: String?) {
        analytics.choseSenderEmailActionChose(email)
    }

    override fun choseSenderEmailActionList() {
        analytics.choseSenderEmailActionList()
    }

    override fun clickSettingsItemAction(isHighlighted: Boolean, name: String?) {
        analytics.clickSettingsItemAction(isHighlighted, name)
    }

    override fun cloudFixButton(viewCase: String?, isCloudInstalled: Boolean) {
        analytics.cloudFixButton(viewCase, isCloudInstalled)
    }

    /**
     * time is passed through as-is. No unit conversion or rounding is done here.
     */
    override fun compressImageState(quality: String, attachName: String, time: Long) {
        analytics.compressImageState(quality, attachName, time)
    }

    override fun confirmDeleteRequest() {
        analytics.confirmDeleteRequest()
    }

    override fun contactAccessViewNotShown() {
        analytics.contactAccessViewNotShown()
    }

    override fun contactAccessViewResolutionState(resolution: String?) {
        analytics.contactAccessViewResolutionState(resolution)
    }

    /**
     * The interface name contactExportAttemptionResult maps to contactExportResult on analytics,
     * with result and count unchanged.
     */
    override fun contactExportAttemptionResult(result: String, count: Int) {
        analytics.contactExportResult(result, count)
    }

    /**
     * contactExportStarted maps to startExportContacts. A search by the interface name will not
     * find the target.
     */
    override fun contactExportStarted() {
        analytics.startExportContacts()
    }

    override fun contactInfoActionClicked(action: String, from: String) {
        analytics.contactInfoActionClicked(action, from)
    }

    override fun contactInfoSaveContact(from: String) {
        analytics.contactInfoSaveContact(from)
    }

    override fun contactInfoStartFilter(from: String) {
        analytics.contactInfoStartFilter(from)
    }

    override fun contactInfoView(from: String) {
        analytics.contactInfoView(from)
    }

    override fun contactInfoWriteLetter(from: String) {
        analytics.contactInfoWriteLetter(from)
    }

    override fun contactNotificationView() {
        analytics.contactNotificationView()
    }

    override fun contactPermissionToExportRequest(result: String) {
        analytics.contactPermissionToExportRequest(result)
    }

    override fun contactsCallsShown() {
        analytics.contactsCallsShown()
    }

    override fun contactsOnCallsClicked() {
        analytics.contactsOnCallsClicked()
    }

    override fun contactsView() {
        analytics.contactsView()
    }

    override fun createEventFromEmailCheckboxError() {
        analyticsKt.createEventFromEmailCheckboxError()
    }

    override fun createEventFromEmailCheckboxStateChange(state: Boolean) {
        analyticsKt.createEventFromEmailCheckboxStateChange(state)
    }

    override fun createMailAccActionClick(step: String) {
        analytics.createMailAccActionClick(step)
    }

    override fun defaultAuthTypeSettingsAction(isCodeAuthEnabled: Boolean) {
        analytics.defaultAuthTypeSettingsAction(isCodeAuthEnabled)
    }

    override fun defaultAuthTypeSettingsError(expectedCodeAuthValue: Boolean) {
        analytics.defaultAuthTypeSettingsError(expectedCodeAuthValue)
    }

    override fun defaultAuthTypeSettingsView() {
        analytics.defaultAuthTypeSettingsView()
    }

    override fun deleteAccountError(errorName: String) {
        analytics.deleteAccountError(errorName)
    }

    /**
     * Delete follows the same split as archive. The message-list variant carries MailListDateInfo,
     * the priority counts and folderId through analyticsKt, and the search and thread variants use
     * analytics.
     */
    override fun deleteSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long
    ) {
        analyticsKt.deleteSelectedItemsMessageList(
            selectedItemsCount,
            metaThreadFolder,
            evaluate,
            dateData,
            priorityItemsCount,
            priorityUnreadItemsCount,
            folderId
        )
    }

    override fun deleteSelectedItemsSearchResults(selectedItemsCount: Int, evaluate: String) {
        analytics.deleteSelectedItemsSearchResults(selectedItemsCount, evaluate)
    }

    override fun deleteSelectedItemsThreadList(selectedItemsCount: Int, evaluate: String) {
        analytics.deleteSelectedItemsThreadList(selectedItemsCount, evaluate)
    }

    override fun editMessageAction(action: String?) {
        analytics.editMessageAction(action)
    }

    override fun editMessageActionAddAttach(count: Int) {
        analytics.editMessageActionAddAttach(count)
    }

    override fun editMessageAttachAction(action: String?) {
        analytics.editMessageAttachAction(action)
    }

    override fun editMessageAttachActionCamera() {
        analytics.editMessageAttachActionCamera()
    }

    override fun editMessageAttachView() {
        analytics.editMessageAttachView()
    }

    override fun editMessageError(errorMessage: String?) {
        analytics.editMessageError(errorMessage)
    }

    override fun editMessageShareExtension() {
        analytics.editMessageShareExtension()
    }

    override fun editMessageView() {
        analytics.editMessageView()
    }

    /**
     * selectAllMode shows whether the toggle was in select-all mode. It is forwarded directly.
     */
    override fun editModeToggleSelection(selectAllMode: Boolean) {
        analytics.editModeToggleSelection(selectAllMode)
    }

    /**
     * Both filter flags are sent together in a single event, not as two events.
     */
    override fun editUpdateFilter(markAsRead: Boolean, applyToInbox: Boolean) {
        analytics.editUpdateFilter(markAsRead, applyToInbox)
    }

    override fun emailToMyselfAddressBookClicked(withEmailLine: Boolean) {
        analytics.emailToMyselfAddressBookClicked(withEmailLine)
    }

    override fun emojiTabSelected(tabType: String?) {
        analytics.emojiTabSelected(tabType)
    }

    override fun enableEditModeWithMessageListAnalytic(metaThreadFolder: String) {
        analytics.enableEditModeWithMessageListAnalytic(metaThreadFolder)
    }

    override fun exitOrAddAccountDialogShown() {
        analytics.exitOrAddAccountDialogShown()
    }

    override fun experimentSimpleSignin(isExperiment: Boolean) {
        analytics.experimentSimpleSignin(isExperiment)
    }

    override fun feedbackActionSend() {
        analytics.feedbackActionSend()
    }

    override fun finesURLIdSigView() {
        analytics.finesURLIdSigView()
    }

    /**
     * position and slot are separate ints and are passed in that order. Swapping them would
     * silently corrupt the report.
     */
    override fun folderListActionAppClick(appName: String, position: Int, slot: Int) {
        analytics.folderListActionAppClick(appName, position, slot)
    }

    override fun folderListActionAppView(position: Int) {
        analytics.folderListActionAppView(position)
    }

    override fun folderListNewAccountClick() {
        analytics.folderListNewAccountClick()
    }

    override fun folderPassRequiredError() {
        analytics.folderPassRequiredError()
    }

    override fun folderSelectDialogAction(folder: String) {
        analytics.folderSelectDialogAction(folder)
    }

    override fun getAttachesCountAnalytics(result: String) {
        analytics.getAttachesCountAnalytics(result)
    }

    /**
     * Mail and VK auth requests map to the on-prefixed handlers in analyticsKt.
     */
    override fun getMailAuthRequest(status: String) {
        analyticsKt.onMailAuthRequest(status)
    }

    override fun getVkAuthRequest(status: String) {
        analyticsKt.onVkAuthRequest(status)
    }

    override fun imageClickedAnalytic() {
        analytics.imageClickedAnalytic()
    }

    override fun inMailPromoAction(action: String?) {
        analytics.inMailPromoAction(action)
    }

    override fun inMailPromoMenuOpenAction(action: String?) {
        analytics.inMailPromoMenuOpenAction(action)
    }

    override fun inMailPromoView(res: String?) {
        analytics.inMailPromoView(res)
    }

}
