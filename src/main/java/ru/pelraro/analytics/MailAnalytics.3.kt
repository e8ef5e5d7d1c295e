package ru.pelraro.analytics

import ru.pelraro.analytics.Analytics.Type
import ru.pelraro.logic.folders.interactor.MailListDateInfo

class MailAnalyticsKt(private val analyticTracker: AnalyticTracker) {

    private fun track(event: Event) {
        analyticTracker.track(event)
    }

    fun onMailAuthRequest(status: String) {
        track(Event("Oauth2_Vk_Request", Type.EVENT).param("Status", status))
    }

    /**
     * The email is attached through sensitiveParam rather than param; a null email is sent as an
     * empty string, so the key is always present.
     */
    fun onErroVkBind(email: String?, from: String, errorType: String) {
        track(Event("VkBind", Type.ERROR)
            .sensitiveParam("auth_email", email.orEmpty())
            .param("from", from)
            .param("errorType", errorType))
    }

    fun onConsentDialogNetworkError(error: String?, errorType: String) {
        track(
            Event("ConsentDialogNetwork", Type.ERROR)
                .param("error", error ?: "no_description")
                .param("errorType", errorType)
        )
    }

    fun onConsentDialogShownError(error: String?) {
        track(
            Event("ConsentDialog", Type.ERROR)
                .param("error", error ?: "no_description")
        )
    }

    fun onConsentInitError() {
        track(Event("ConsentInit", Type.ERROR))
    }

    fun onConsentDialogTryShow(screen: String) {
        track(
            Event("ConsentDialogTryShow", Type.ACTION)
                .param("FromScreen", screen)
        )
    }

    fun onConsentDialogShown(screen: String) {
        track(
            Event("ConsentDialog", Type.VIEW)
                .param("FromScreen", screen)
        )
    }

    fun onConsentDialogClosed(screen: String) {
        track(
            Event("ConsentDialogClosed", Type.EVENT)
                .param("FromScreen", screen)
        )
    }

    fun onConsentDialogNotShown(screen: String) {
        track(
            Event("ConsentDialogNotShown", Type.EVENT)
                .param("FromScreen", screen)
        )
    }

    fun onKasperskyPromoShown(promoType: String) {
        // These promo and search methods call analyticTracker.track directly rather than the
        // private track helper; both paths end in the same tracker call.
        analyticTracker.track(Event("KasperskyPromo", Type.VIEW).param("promoType", promoType))
    }

    fun onKasperskyPromoEnableClicked(promoType: String) {
        analyticTracker.track(Event("KasperskyPromoEnableClick", Type.ACTION).param("promoType", promoType))
    }

    fun onKasperskyPromoDismissed(promoType: String) {
        analyticTracker.track(Event("KasperskyPromoDismiss", Type.ACTION).param("promoType", promoType))
    }

    fun onMarusiaPromoShown() {
        analyticTracker.track(Event("MarusiaMusicPromoPopup", Type.VIEW))
    }

    fun onMarusiaPromoConfirmClicked() {
        analyticTracker.track(Event("MarusiaMusicPromoPopupConfirm", Type.ACTION))
    }

    fun onMarusiaPromoDismissed() {
        analyticTracker.track(Event("MarusiaMusicPromoPopupClose", Type.ACTION))
    }

    /**
     * The CommonList builders share the event name "CommonList" and differ by the "Action" value
     * and which optional fields (CountBucket, TrashType, From) they add; reports that group by
     * Action depend on these literal strings.
     */
    fun onCommonListMoveToBinSelectedItems(count: Int, isMetaThread: String, countBucket: String, trashType: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        track(Event("CommonList", Type.ACTION)
            .param("Action", "MoveToBin")
            .param("Count", count)
            .param("metathread", isMetaThread)
            .param("CountBucket", countBucket)
            .param("TrashType", trashType)
            .param("folder_id", folderId)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityCount", priorityItemsCount)
            .param("UnreadPriorityCount", priorityUnreadItemsCount))
    }

    fun onCommonListArchiveSelectedItems(count: Int, isMetaThread: String, countBucket: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        track(Event("CommonList", Type.ACTION)
            .param("Action", "Archive")
            .param("Count", count)
            .param("metathread", isMetaThread)
            .param("CountBucket", countBucket)
            .param("folder_id", folderId)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityCount", priorityItemsCount)
            .param("UnreadPriorityCount", priorityUnreadItemsCount))
    }

    fun onCommonListDeleteSelectedItems(count: Int, isMetaThread: String, countBucket: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        track(Event("CommonList", Type.ACTION)
            .param("Action", "Delete")
            .param("Count", count)
            .param("metathread", isMetaThread)
            .param("CountBucket", countBucket)
            .param("folder_id", folderId)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityCount", priorityItemsCount)
            .param("UnreadPriorityCount", priorityUnreadItemsCount))
    }

    /**
     * Unlike the other CommonList builders, the Action value comes from the caller and no
     * CountBucket is sent.
     */
    fun onCommonListMarkMailsAndUnselect(action: String, count: Int, isMetaThread: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        track(Event("CommonList", Type.ACTION)
            .param("Action", action)
            .param("Count", count)
            .param("metathread", isMetaThread)
            .param("folder_id", folderId)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityCount", priorityItemsCount)
            .param("UnreadPriorityCount", priorityUnreadItemsCount))
    }

    fun onCommonListMoveSelectedItems(count: Int, isMetaThread: String, countBucket: String, fromFolder: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        track(Event("CommonList", Type.ACTION)
            .param("Action", "MarkNotSpam")
            .param("Count", count)
            .param("metathread", isMetaThread)
            .param("CountBucket", countBucket)
            .param("From", fromFolder)
            .param("folder_id", folderId)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityCount", priorityItemsCount)
            .param("UnreadPriorityCount", priorityUnreadItemsCount))
    }

    fun onCommonListMarkSpamSelectedItems(count: Int, isMetaThread: String, countBucket: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        track(Event("CommonList", Type.ACTION)
            .param("Action", "MarkNotSpam")
            .param("Count", count)
            .param("metathread", isMetaThread)
            .param("CountBucket", countBucket)
            .param("folder_id", folderId)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityCount", priorityItemsCount)
            .param("UnreadPriorityCount", priorityUnreadItemsCount))
    }

    fun onCommonListMarkNoSpamSelectedItems(count: Int, isMetaThread: String, countBucket: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        track(Event("CommonList", Type.ACTION)
            .param("Action", "MarkNotSpam")
            .param("Count", count)
            .param("metathread", isMetaThread)
            .param("CountBucket", countBucket)
            .param("folder_id", folderId)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityCount", priorityItemsCount)
            .param("UnreadPriorityCount", priorityUnreadItemsCount))
    }

    fun onLabelAdded(folderId: Long, label: String, messageId: String, from: String) {
        track(Event("Click_Add_Label", Type.ACTION)
            .param("folder_id", folderId)
            .param("from", from)
            .param("label_name", label)
            .param("letter_id", messageId))
    }

    fun onLabelRemoved(folderId: Long, label: String, messageId: String, from: String) {
        track(Event("Click_Delete_Label", Type.ACTION)
            .param("folder_id", folderId)
            .param("from", from)
            .param("label_name", label)
            .param("letter_id", messageId))
    }

    fun onDeleteAllLabelsClick(folderId: Long, labels: String, messageId: String, from: String) {
        track(Event("Click_Delete_All_Label", Type.ACTION)
            .param("folder_id", folderId)
            .param("from", from)
            .param("labels", labels)
            .param("letter_id", messageId))
    }

    fun onLabelRemovedSnackbarShown(folderId: Long, labels: String, messageId: String) {
        track(Event("Show_Undo_Remove_Label", Type.ACTION)
            .param("folder_id", folderId)
            .param("label_names", labels)
            .param("letter_id", messageId))
    }

    fun onLabelRemovedCancel(folderId: Long, labels: String, messageId: String) {
        track(Event("Click_Undo_Remove_Label", Type.ACTION)
            .param("folder_id", folderId)
            .param("label_names", labels)
            .param("letter_id", messageId))
    }

    fun onCloudQuotaShowed(size: Long, free: Long, hasPermission: Boolean) {
        // name_button is fixed to "add_quota" on the show event, while the click event takes it
        // from the caller.
        track(Event("event_union_quota_menu_show", Type.VIEW)
            .param("size_quota", size)
            .param("free_quota", free)
            .param("name_button", "add_quota")
            .param("has_permission", hasPermission))
    }

    fun onCloudQuotaClicked(size: Long, free: Long, buttonName: String) {
        track(Event("event_union_quota_menu_click", Type.ACTION)
            .param("size_quota", size)
            .param("free_quota", free)
            .param("name_button", buttonName))
    }

    fun onCloudAttachFileOpenClicked(extension: String, fileSize: Long) {
        track(Event("cloud_screen_open_file_open", Type.EVENT)
            .param("extension", extension)
            .param("size_file", fileSize))
    }

    fun onCloudAttachFileDownloadClicked(extension: String, fileSize: Long) {
        track(Event("cloud_screen_open_file_download", Type.EVENT)
            .param("extension", extension)
            .param("size_file", fileSize))
    }

    fun onInstallCertificateAction(action: String) {
        track(Event("InstallCertificate", Type.ACTION)
            .param("action", action))
    }


    /**
     * Records counts from a preference clean-up pass; keys_deleted is expected not to exceed
     * keys_before_clean_up, though nothing here enforces that.
     */
    fun onMailFetchedPushesPreferencesCleanUp(keysBeforeCleanUp: Int, keysDeleted: Int) {
        track(Event("MailFetchedPushesPrefsCleanUp", Type.EVENT)
            .param("keys_before_clean_up", keysBeforeCleanUp)
            .param("keys_deleted", keysDeleted))
    }

    fun onClickPushPromo(eventType: String) {
        track(Event("Click_OnPush_promo", Type.ACTION).param("event_click", eventType))
    }

    fun onEsiaAuthCanceled(screen: String) {
        track(Event("Esia_Auth_Cancel", Type.EVENT).param("screen", screen))
    }

    fun onEsiaAuthSuccess() {
        track(Event("Esia_Auth_Success", Type.EVENT))
    }

    fun onEsiaAuthFailed(error: String) {
        track(Event("Esia_Auth_Failed", Type.EVENT).param("Error", error))
    }

    /**
     * Although the method name is generic, the event is always sent as "CalendarWidget" with
     * Type.ERROR.
     */
    fun onLoadError(type: String, code: Int) {
        track(Event("CalendarWidget", Type.ERROR).param("type", type).param("code", code))
    }

    /**
     * The parameter named from is sent under the key "source", not "from", unlike the search
     * events.
     */
    fun onKasperskyLogoShown(from: String) {
        track(Event("KasperskyLogoShown", Type.EVENT).param("source", from))
    }

    fun onKasperskyLogoClick(from: String) {
        track(Event("KasperskyLogoClick", Type.ACTION).param("source", from))
    }

    fun onClickSearchInput(from: String) {
        analyticTracker.track(Event("MSR_click_search_input", Type.ACTION)
            .param("from", from))
    }

    fun onClickHistoryItem(from: String, p: Int, source: String, q: String) {
        // Fallback chain for the shared id: bqid if set, else appQid, else an empty string, so the
        // param is always present even before any search id is known.
        val bqid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid ?: ""
        // Any source other than exactly "search_history" is reported under "suggest_id"; the same
        // id value goes out under one of two keys depending on where the click came from.
        val key = if (from == "search_history") "history_id" else "suggest_id"
        analyticTracker.track(Event("MSR_click_history_item", Type.ACTION)
            .param("from", from)
            .param(key, bqid)
            .param("p", p + 1)
            .param("source", source)
            .param("q", q)
            .param("bqid", MetaSearchAnalyticsHolder.bqid ?: "")
            .param("aqid", MetaSearchAnalyticsHolder.appQid ?: ""))
    }

    fun onClickQuickAnswerItem(type: String, p: Int) {
        // Same fallback as the history click, but always sent as "suggest_id" regardless of the
        // quick answer type.
        val bqid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid ?: ""
        analyticTracker.track(Event("MSR_click_quick_answer_item", Type.ACTION)
            .param("suggest_id", bqid)
            .param("type", type)
            .param("p", p + 1)
            .param("bqid", MetaSearchAnalyticsHolder.bqid ?: "")
            .param("aqid", MetaSearchAnalyticsHolder.appQid ?: ""))
    }

    fun onClickMail(position: Int, page: Int) {
        // Same bqid-then-appQid fallback, sent here under "qid".
        val bqid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid ?: ""
        analyticTracker.track(Event("MSR_click_mail", Type.ACTION)
            .param("qid", bqid)
            .param("position", position + 1)
            .param("vertical", "mail")
            .param("page", page)
            .param("bqid", MetaSearchAnalyticsHolder.bqid ?: "")
            .param("aqid", MetaSearchAnalyticsHolder.appQid ?: ""))
    }
}
