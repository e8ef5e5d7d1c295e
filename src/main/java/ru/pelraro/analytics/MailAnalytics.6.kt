package ru.pelraro.analytics

import ru.pelraro.logic.folders.interactor.MailListDateInfo

/**
 * Each method builds one Event with a fixed name and type, adds its parameters and hands it on for
 * tracking. Event names and parameter keys are the contract with whatever reads the data, so
 * renaming either splits the series.
 */
@Suppress("SpellCheckingInspection", "PublicApiImplicitType", "VariableNaming")
class MailAnalyticsKt(private val analyticTracker: AnalyticTracker) {

    fun sampleAnalytic(messageId: String, acc: String, place: String) {
        // Marked for the radar channel. messageId and account travel only as dynamic params, while
        // place is a regular param.
        track(Event("MobilesPaymentView_expanded", Analytics.Type.ACTION)
            .includeRadar()
            .dynamicParam("messageId", messageId)
            .dynamicParam("account", acc)
            .param("place", place))
    }

    fun sendClickChildTooltipCreate() {
        track(Event("CreateChildMailTooltip", Analytics.Type.ACTION))
    }

    fun sendClickAboutChildReg() {
        track(Event("KidsInfoClick", Analytics.Type.ACTION))
    }

    fun sendChildRegStateShow(isFirstShown: Boolean) {
        // The boolean is sent under "FirstShow" so first and repeat views of the screen can be
        // separated.
        track(Event("ChildRegStateShow", Analytics.Type.VIEW)
            .param("FirstShow", isFirstShown))
    }

    fun sendClickBindAnotherChildTab() {
        track(Event("ChooseAnotherAdultClick", Analytics.Type.ACTION))
    }

    fun sendShowChildTooltip() {
        track(Event("TooltipShow", Analytics.Type.VIEW))
    }

    fun sendCantShowCreateChildMail() {
        track(Event("CantCreateChildMail", Analytics.Type.ACTION))
    }

    fun sendClickParentChoiceBindAnother() {
        track(Event("ParentChoiceBoundAnotherClick", Analytics.Type.ACTION))
    }

    fun sendClickParentChoiceBind() {
        track(Event("ParentChoiceBoundClick", Analytics.Type.ACTION))
    }

    fun sendClickLoginChildTab() {
        track(Event("AdultLogin", Analytics.Type.ACTION))
    }

    fun sendChildNoParentStateShow() {
        track(Event("ChildNoParentStateShow", Analytics.Type.VIEW))
    }

    fun sendHelpersFileSize(size: String) {
        track(Event("HelpersFileSize", Analytics.Type.EVENT)
            .param("size", size))
    }

    /**
     * Called with a type and a size string, both sent unchanged.
     */
    fun saveStateToFile(type: String, size: String) {
        analyticTracker.track(Event("SaveStateToFile", Analytics.Type.EVENT)
            .param("type", type)
            .param("size", size))
    }

    fun sendAuthDoneAnalytics(
            domain: String,
            source: String,
            isExists: Boolean,
            total: Int,
            accountType: String,
            bindType: String,
            authEmail: String
    ) {
        track(Event("Total_Auth_Done", Analytics.Type.ACTION)
            .param("Domain", domain)
            .param("Source", source)
            .param("Account_Exists", isExists)
            .param("Account_Number", total)
            .param("Account_Type", accountType)
            .param("BindType", bindType)
            .sensitiveParam("auth_email", authEmail))
    }

    fun sendPermissionsAnalytic(
        fileSystemPermissionGranted: Boolean,
        readPhotoPermissionGranted: Boolean,
        readVideoPermissionGranted: Boolean,
        cameraPermissionGranted: Boolean,
        microphonePermissionGranted: Boolean
    ) {
        // This is sent as a STATE event, so it reports current grants rather than a user action.
        // The parameter order differs from the argument order, but keys are named, so the order
        // does not matter.
        track(Event("permissions", Analytics.Type.STATE)
            .param("read_photo_permission_granted", readPhotoPermissionGranted)
            .param("read_video_permission_granted", readVideoPermissionGranted)
            .param("file_system_permission_granted", fileSystemPermissionGranted)
            .param("camera_permission_granted", cameraPermissionGranted)
            .param("microphone_permission_granted", microphonePermissionGranted))
    }

    fun sendProtectionType(protectionType: String) {
        track(Event("protection_type", Analytics.Type.STATE)
            .param("type", protectionType))
    }

    fun sendChooseParentEmail(firstOpen: Boolean, parentEmail: String, accountsCount: Int) {
        // Mailboxes_connected is the accountsCount argument, unchanged.
        track(Event("BindAnotherAdult", Analytics.Type.EVENT)
            .param("FirstOpen", firstOpen)
            .param("ParentEmail", parentEmail)
            .param("Mailboxes_connected", accountsCount))
    }

    fun registrationResultSuccess(regForm: String) {
        track(Event("RegistrationSuccess", Analytics.Type.RESULT)
            .param("RegForm", regForm))
    }

    fun registrationResultError(regForm: String) {
        track(Event("RegistrationError", Analytics.Type.RESULT)
            .param("RegForm", regForm))
    }

    fun pulseFeedOnEmptyStateCheckbox(state: String) {
        track(Event("PulseOnEmptyStateSettingChecked", Analytics.Type.ACTION)
            .param("is_checked", state))
    }

    fun sendPrivacyPolicyPermissionState(state: String) {
        track(Event("PrivacyPolicyPermission", Analytics.Type.EVENT)
            .param("state", state))
    }

    fun sendPartnershipFirstLaunch(partnership: String) {
        // No type is passed, so this event gets whatever default the Event constructor supplies,
        // unlike every other event here.
        track(Event("preinstall_first_launch")
            .param("partnership", partnership))
    }

    fun sendGoToActionButtonInMailsListClicked(messageId: String) {
        // The clicked event sends the id under "message_id", but the shown event below sends it
        // under "letterId". Joining the two needs both keys.
        analyticTracker.track(Event("click_go_to_action_on_route", Analytics.Type.ACTION)
            .param("message_id", messageId))
    }

    fun sendGoToActionButtonInMailsListShown(messageId: String) {
        analyticTracker.track(Event("show_go_to_action_on_route", Analytics.Type.VIEW)
            .param("letterId", messageId))
    }

    fun sendStatementStatusesPlateHelpClicked(daysInWork: String, messageId: String, title: String) {
        // The help, ellipsis and more events below use the same days_in_work, letter_id and type
        // keys. type receives the plate title, so it changes with the displayed text.
        analyticTracker.track(Event("appl_state_plate_open_about", Analytics.Type.ACTION)
            .param("days_in_work", daysInWork)
            .param("letter_id", messageId)
            .param("type", title))
    }

    fun sendStatementStatusesPlateEllipsisClicked(daysInWork: String, messageId: String, title: String) {
        analyticTracker.track(Event("appl_state_plate_click_ellipsis", Analytics.Type.ACTION)
            .param("days_in_work", daysInWork)
            .param("letter_id", messageId)
            .param("type", title))
    }

    fun sendStatementStatusesPlateMoreClicked(daysInWork: String, messageId: String, title: String, action: String) {
        // Same keys as the other plate events, plus "action" for the chosen menu entry.
        analyticTracker.track(Event("appl_state_more_click", Analytics.Type.ACTION)
            .param("action", action)
            .param("days_in_work", daysInWork)
            .param("letter_id", messageId)
            .param("type", title))
    }

    fun sendMailboxSearchResultAnalytics(result: Boolean, tab: String, unread: Boolean, attach: Boolean, date: String, folder: Boolean, folderId: String?, category: String) {
        track(Event("Search", Analytics.Type.RESULT)
                .param("result", result)
                .param("tab", tab)
                .param("unread", unread)
                .param("attach", attach)
                .param("date", date)
                .param("folder", folder)
                .param("folder_id", folderId ?: "null")
                .param("category", category))
    }

    /**
     * All quick actions share the event name "MessageList_Quick" and differ only by the "Action"
     * value. Here the action comes from the caller, and a null action is sent as an empty string
     * rather than dropped.
     */
    fun quickActionMarkThread(isThreadsEnabled: Boolean, isMetaThreadFolder: String, action: String?, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        track(Event("MessageList_Quick", Analytics.Type.ACTION)
            .param("Action", action ?: "")
            .param("Thread", isThreadsEnabled)
            .param("folder_id", folderId)
            .param("metathread", isMetaThreadFolder)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityLetter", isPriorityLetter))
    }

    /**
     * This is the only quick action that adds "TrashType". The other parameters match the sibling
     * methods key for key.
     */
    fun quickActionMoveToBinThread(isThreadsEnabled: Boolean, isMetaThreadFolder: String, trashType: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        track(Event("MessageList_Quick", Analytics.Type.ACTION)
            .param("Action", "MoveToBin")
            .param("Thread", isThreadsEnabled)
            .param("folder_id", folderId)
            .param("TrashType", trashType)
            .param("metathread", isMetaThreadFolder)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityLetter", isPriorityLetter))
    }

    fun quickActionMarkNoSpamThread(isThreadsEnabled: Boolean, isMetaThreadFolder: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        track(Event("MessageList_Quick", Analytics.Type.ACTION)
            .param("Action", "MarkNoSpam")
            .param("Thread", isThreadsEnabled)
            .param("folder_id", folderId)
            .param("metathread", isMetaThreadFolder)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityLetter", isPriorityLetter))
    }

    fun quickActionMarkSpamThread(isThreadsEnabled: Boolean, isMetaThreadFolder: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        track(Event("MessageList_Quick", Analytics.Type.ACTION)
            .param("Action", "MarkSpam")
            .param("Thread", isThreadsEnabled)
            .param("folder_id", folderId)
            .param("metathread", isMetaThreadFolder)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityLetter", isPriorityLetter))
    }

    fun quickActionDeleteThread(isThreadsEnabled: Boolean, isMetaThreadFolder: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        track(Event("MessageList_Quick", Analytics.Type.ACTION)
            .param("Action", "Delete")
            .param("Thread", isThreadsEnabled)
            .param("folder_id", folderId)
            .param("metathread", isMetaThreadFolder)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityLetter", isPriorityLetter))
    }

    fun quickActionArchive(isThreadsEnabled: Boolean, isMetaThreadFolder: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        track(Event("MessageList_Quick", Analytics.Type.ACTION)
            .param("Action", "Archive")
            .param("Thread", isThreadsEnabled)
            .param("folder_id", folderId)
            .param("metathread", isMetaThreadFolder)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityLetter", isPriorityLetter))
    }

    fun quickActionMoveThread(isThreadsEnabled: Boolean, isMetaThreadFolder: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        track(Event("MessageList_Quick", Analytics.Type.ACTION)
                .param("Action", "Move")
                .param("Thread", isThreadsEnabled)
                .param("folder_id", folderId)
                .param("metathread", isMetaThreadFolder)
                .param("DepartureDate", dateData.departureDate)
                .param("DepartureDiffDay", dateData.departureDiffDay)
                .param("DepartureDiffLetters", dateData.departureDiffLetters)
                .param("PriorityLetter", isPriorityLetter))
    }

    fun sendMessageDraftSaved() {
        track(Event("MessageSend_DraftSaved", Analytics.Type.EVENT))
    }

    fun sendMailTranslateButtonClicked(letterId: String, account: String, isOriginal: Boolean) {
        // Two event names come from one button. isOriginal picks "Click_translator_original",
        // otherwise "TranslationAlert_ClickedTranslate". Both carry the same parameters, so
        // reports must query both names to count every click.
        val eventName = if (isOriginal) "Click_translator_original" else "TranslationAlert_ClickedTranslate"
        // letter_id goes in both as a regular param and as a dynamicParam, and the event is also
        // marked with includeRadar. Dropping either letter_id call removes it from that channel
        // only.
        track(Event(eventName, Analytics.Type.ACTION)
            .includeRadar()
            .param("letter_id", letterId)
            .dynamicParam("letter_id", letterId)
            .dynamicParam("account", account))
    }

    fun sendMailTranslateMenuOptionClicked() {
        track(Event("Mail_Translate_Menu_Option_Clicked", Analytics.Type.ACTION))
    }

    fun sendMailTranslateSectionStatus(status: String, letterId: String, account: String) {
        // Same pattern as the translate click: letter_id is duplicated as param and dynamicParam.
        // status is only sent as a regular param.
        track(Event("TranslateMail", Analytics.Type.VIEW)
            .includeRadar()
            .param("letter_id", letterId)
            .param("status", status)
            .dynamicParam("letter_id", letterId)
            .dynamicParam("account", account))
    }

    fun sendMailTranslateTranslationError(code: String) {
        track(Event("Mail_Translate_Translation_Failed", Analytics.Type.ERROR)
            .param("code", code))
    }

    fun sendMailTranslateSuccess(fromLang: String, toLang: String) {
        // This is logged under the generic name "Message" with Action "Translate", not under a
        // Mail_Translate_* name. Success and failure therefore land in different event families.
        track(Event("Message", Analytics.Type.ACTION)
            .param("Action", "Translate")
            .param("fromLanguage", fromLang)
            .param("toLanguage", toLang))
    }

    /**
     * The exception text is sent as-is, so its length and content depend on what the caller
     * passes.
     */
    fun sendInvalidJsonOmicronPromoPlate(promoName: String, promoType: String, exception: String) {
        track(Event("InvalidJsonOmicronPromoPlate", Analytics.Type.EVENT)
            .param("promoName", promoName)
            .param("promoType", promoType)
            .param("exception", exception))
    }

    fun sendInvalidUrlOmicronPromo(promoName: String, promoType: String) {
        track(Event("InvalidUrlOmicronPromo", Analytics.Type.EVENT)
            .param("promoName", promoName)
            .param("promoType", promoType))
    }

    fun sendCloseOmicronPromoDialog(fromBtn: String, promoName: String, promoType: String, additionalParams: String) {
        // additionalParams is a single preformatted string. Any structure inside it is set by the
        // caller, not by this method.
        track(Event("CloseOmicronPromoDialog", Analytics.Type.ACTION)
            .param("fromBtn", fromBtn)
            .param("additionalParams", additionalParams)
            .param("promoName", promoName)
            .param("promoType", promoType))
    }

    fun sendOmicronPromoDialogButtonClick(promoName: String, promoType: String, buttonType: String, additionalParams: String) {
        track(Event("OmicronPromoDialogButtonClick", Analytics.Type.ACTION)
            .param("promoName", promoName)
            .param("promoType", promoType)
            .param("buttonType", buttonType)
            .param("additionalParams", additionalParams))
    }

    fun sendOmicronPromoDialogShown(promoName: String, promoType: String) {
        track(Event("OmicronPromoDialog", Analytics.Type.VIEW)
            .param("promoName", promoName)
            .param("promoType", promoType))
    }

    fun sendStartedMissedWorker() {
        analyticTracker.track(Event("StartedMissedWorker", Analytics.Type.EVENT))
    }

    fun sendShrinkMissedStarts(missedStartsShrink: Int, workerState: String) {
        // Reports how many missed starts were shrunk, together with the worker state as text.
        analyticTracker.track(Event("ShrinkMissedStarts", Analytics.Type.EVENT)
            .param("missedStartsShrink", missedStartsShrink)
            .param("workerState", workerState)
        )
    }

    fun portalRequestDetailedAnalytic(portalAppId: String, host: String, path: String, requestContentType: String, responseContentType: String, evaluationTimeInMillis: Int, requestSizeBucket: String, responseSizeBucket: String, httpStatusCode: Int) {
        // Sizes arrive already bucketed as strings. Timing and HTTP status are raw Ints.
        track(Event("PortalNetworkDetailedRequest", Analytics.Type.EVENT)
            .param("appId", portalAppId)
            .param("host", host)
            .param("path", path)
            .param("requestContentType", requestContentType)
            .param("responseContentType", responseContentType)
            .param("evaluationTimeInMillis", evaluationTimeInMillis)
            .param("requestSizeBucket", requestSizeBucket)
            .param("responseSizeBucket", responseSizeBucket)
            .param("httpStatusCode", httpStatusCode))
    }

    fun sendPortalAppForegroundSessionData(portalAppId: String, rxDataSizeBucket: String, txDataSizeBucket: String) {
        // The foreground and background methods are identical except for the event name. Keep
        // their keys in step so the two can be compared.
        track(Event("PortalForegroundNetworkSession", Analytics.Type.EVENT)
            .param("appId", portalAppId)
            .param("rxDataSizeBucket", rxDataSizeBucket)
            .param("txDataSizeBucket", txDataSizeBucket))
    }

    fun sendPortalAppBackgroundSessionData(portalAppId: String, rxDataSizeBucket: String, txDataSizeBucket: String) {
        track(Event("PortalBackgroundNetworkSession", Analytics.Type.EVENT)
            .param("appId", portalAppId)
            .param("rxDataSizeBucket", rxDataSizeBucket)
            .param("txDataSizeBucket", txDataSizeBucket))
    }

}
