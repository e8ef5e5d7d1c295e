package ru.pelraro.analytics

import ru.pelraro.logic.folders.interactor.MailListDateInfo
import ru.pelraro.search.ExternalSearchQidHolder

// Builds and sends analytics events for messages, ads, promo screens, pushes, quick actions and meta search.
class MailAnalyticsKt(private val analyticTracker: AnalyticTracker) {

    @Suppress("LongMethod")
    fun onMessageShowed(
            isLaunchFromPush: Boolean,
            isCurrentHeaderRead: Boolean,
            trustedUrlName: String,
            currentMailIdOrEmpty: String,
            currentAccount: String,
            mailFolderCategory: String,
            mailCategory: String,
            currentMessageCategory: String,
            isAMP: Boolean,
            folderId: Long, labels: String,
            dateData: MailListDateInfo,
            hasAttachments: Boolean,
            isPriorityLetter: Boolean,
            isReadedLetter: Boolean) {

        // Every value goes out twice: as a dynamic param for the radar pipeline and as a plain
        // param. Keep the two lists in step; "message_id" and "account" exist only as dynamic
        // params, and "PriorityLetter" and "ReadedLetter" only as plain params.
        track(Event(
                analyticTag = "Message",
                type = Analytics.Type.VIEW)
                .includeRadar()
                .dynamicParam("account", currentAccount)
                .dynamicParam("currentHeader", "currentHeaderNotNull")
                .dynamicParam("fromPush", isLaunchFromPush)
                .dynamicParam("read", isCurrentHeaderRead)
                .dynamicParam("messageType", trustedUrlName)
                .dynamicParam("message_id", currentMailIdOrEmpty)
                .dynamicParam("folder", mailFolderCategory)
                .dynamicParam("category", mailCategory)
                .dynamicParam("mail_category", currentMessageCategory)
                .dynamicParam("isAMP", isAMP)
                .dynamicParam("letter_id", currentMailIdOrEmpty)
                .dynamicParam("folder_id", folderId)
                .dynamicParam("label_name", labels)
                .dynamicParam("DepartureDate", dateData.departureDate)
                .dynamicParam("DepartureDiffDay", dateData.departureDiffDay)
                .dynamicParam("DepartureDiffLetters", dateData.departureDiffLetters)
                .dynamicParam("Attach_state", hasAttachments)
                .param("currentHeader", "currentHeaderNotNull")
                .param("fromPush", isLaunchFromPush)
                .param("read", isCurrentHeaderRead)
                .param("messageType", trustedUrlName)
                .param("folder", mailFolderCategory)
                .param("category", mailCategory)
                .param("mail_category", currentMessageCategory)
                .param("isAMP", isAMP)
                .param("letter_id", currentMailIdOrEmpty)
                .param("folder_id", folderId)
                .param("label_name", labels)
                .param("DepartureDate", dateData.departureDate)
                .param("DepartureDiffDay", dateData.departureDiffDay)
                .param("DepartureDiffLetters", dateData.departureDiffLetters)
                .param("Attach_state", hasAttachments)
                .param("PriorityLetter", isPriorityLetter)
                .param("ReadedLetter", isReadedLetter)
        )
    }

    fun onMetaThreadCollapsed(folderId: Long) {
        track(Event("MetaThread_collapse", Analytics.Type.ACTION)
                .param("category", folderId)
        )
    }

    fun onMetaThreadSettingsStatus(name: String, status: String) {
        track(Event("Metathread_Settings_Change_State", Analytics.Type.ACTION)
                .param("category", name.lowercase())
                .param("status", status)
        )
    }

    fun onMetaThreadsPromoCloseIconClicked() {
        track(Event("MetaThreads_Promo_Close_Clicked", Analytics.Type.EVENT))
    }

    fun onMetaThreadsPromoSettingsOpened() {
        track(Event("MetaThreads_Promo_Settings_Opened", Analytics.Type.EVENT))
    }

    fun onMetaThreadsPromoShown() {
        track(Event("MetaThreads_Promo_Shown", Analytics.Type.EVENT))
    }

    fun onMetaThreadsPromoSwipedOut() {
        track(Event("MetaThreads_Promo_Swiped_Out", Analytics.Type.EVENT))
    }

    fun onMetaThreadsPromoThanksClicked() {
        track(Event("MetaThreads_Promo_Thanks_Clicked", Analytics.Type.EVENT))
    }

    fun onMtCarouselBadAd(noTitle: Boolean, noDescription: Boolean, noCta: Boolean) {
        // Each flag marks one missing field of the ad, and any combination of the three can be
        // true at once.
        track(Event("Ad_MtCarousel_BadAd", Analytics.Type.ERROR)
                .param("noTitle", noTitle)
                .param("noDescription", noDescription)
                .param("noCta", noCta)
        )
    }

    fun onMtCarouselImageLoaded(cardIndex: Int, toDurationBuckets: String, isLoadedInTime: Boolean) {
        // The duration is sent as a ready-made bucket string, so the bucketing happens in the
        // caller.
        track(Event("Ad_MtCarousel_ImageLoaded", Analytics.Type.EVENT)
                .param("position", cardIndex)
                .param("duration", toDurationBuckets)
                .param("isInTime", isLoadedInTime)
        )
    }

    fun onMtCarouselLoaded(cardsAmount: Int) {
        track(Event("Ad_MtCarousel_Loaded", Analytics.Type.EVENT)
                .param("cardsAmount", cardsAmount)
        )
    }

    fun onMtVideoClicked(bannerPosition: Int, adSource: String, placementId: String) {
        track(Event("Ad_Mt_Video_Clicked", Analytics.Type.ACTION)
                .param("placementId", placementId)
                .param("position", "" + bannerPosition)
                .param("adSource", adSource)
        )
    }

    fun onMtVideoCompleted(bannerPosition: Int, adSource: String, placementId: String) {
        track(Event("Ad_Mt_Video_Completed", Analytics.Type.EVENT)
                .param("placementId", placementId)
                .param("position", "" + bannerPosition)
                .param("adSource", adSource)
        )
    }

    fun onMtVideoLoaded(bannerPosition: Int, adSource: String, placementId: String, fromCache: Boolean, loadTime: String) {
        track(Event("Ad_Mt_Video_Loaded", Analytics.Type.EVENT)
                .param("placementId", placementId)
                .param("position", "" + bannerPosition)
                .param("adSource", adSource)
                .param("fromCache", fromCache)
                .param("loadTime", loadTime)
        )
    }

    fun onMtVideoNotStarted(bannerPosition: Int, adSource: String, placementId: String) {
        track(Event("Ad_Mt_Video_Not_Started", Analytics.Type.ERROR)
                .param("placementId", placementId)
                .param("position", "" + bannerPosition)
                .param("adSource", adSource)
        )
    }

    fun onMtVideoPause(bannerPosition: Int, adSource: String, placementId: String) {
        track(Event("Ad_Mt_Video_Pause", Analytics.Type.EVENT)
                .param("placementId", placementId)
                .param("position", "" + bannerPosition)
                .param("adSource", adSource)
        )
    }

    fun onMtVideoPlay(bannerPosition: Int, adSource: String, placementId: String) {
        track(Event("Ad_Mt_Video_Play", Analytics.Type.EVENT)
                .param("placementId", placementId)
                .param("position", "" + bannerPosition)
                .param("adSource", adSource)
        )
    }

    fun onMtVideoShown(bannerPosition: Int, adSource: String, placementId: String) {
        track(Event("Ad_Mt_Video_Shown", Analytics.Type.EVENT)
                .param("placementId", placementId)
                .param("position", "" + bannerPosition)
                .param("adSource", adSource)
        )
    }

    fun onMultiAccPromoBackgroundClicked(isEmailPromo: Boolean) {
        // This method calls analyticTracker.track directly instead of the class's track helper, so
        // any handling that track adds is skipped here.
        analyticTracker.track(Event(
                if (isEmailPromo) "MultiAccExtraPromoBackgroundClicked" else "MultiAccPromoBackgroundClicked",
                Analytics.Type.ACTION))
    }

    fun onMultiAccPromoCircleClicked(isEmailPromo: Boolean) {
        analyticTracker.track(Event(
                if (isEmailPromo) "MultiAccExtraPromoCircleClicked" else "MultiAccPromoCircleClicked",
                Analytics.Type.ACTION))
    }

    fun onMultiAccPromoDismissed(isEmailPromo: Boolean) {
        analyticTracker.track(Event(
                if (isEmailPromo) "MultiAccExtraPromoDismissed" else "MultiAccPromoDismissed",
                Analytics.Type.ACTION))
    }

    fun onMultiAccPromoShown(isEmailPromo: Boolean) {
        analyticTracker.track(Event(
                if (isEmailPromo) "MultiAccExtraPromoShown" else "MultiAccPromoShown",
                Analytics.Type.EVENT))
    }

    fun onMultiAccPromoTryClicked(isEmailPromo: Boolean) {
        analyticTracker.track(Event(
                if (isEmailPromo) "MultiAccExtraPromoTryClicked" else "MultiAccPromoTryClicked",
                Analytics.Type.ACTION))
    }

    fun onMyTargetBannerClick(position: Int, mediation: Int, adSource: String, placementId: String, type: String, account: String, sourceType: String) {
        track(Event("Ad_List_MT_Click", Analytics.Type.ACTION)
                .includeRadar()
                .dynamicParam("placementId", placementId)
                .dynamicParam("account", account)
                .param("placementId", placementId)
                .param("type", type)
                .param("position", "" + position)
                .param("mediation", mediation)
                .param("adSource", adSource)
                .param("sourceType", sourceType)
        )
    }

    fun onMyTargetBannerShown(position: Int, mediation: Int, adSource: String, placementId: String, type: String, account: String) {
        track(Event("Ad_List_MT_Shown", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", placementId)
                .dynamicParam("account", account)
                .param("placementId", placementId)
                .param("type", type)
                .param("position", "" + position)
                .param("mediation", mediation)
                .param("adSource", adSource)
        )
    }

    fun onNpcPromoSheetClickChangePass(type: String) {
        track(Event("NpcPromoSheetChangePass", Analytics.Type.ACTION)
                .param("type_promo", type)
        )
    }

    fun onNpcPromoSheetClosed(type: String) {
        // The event name "Close_SecurityCheckupPromo" does not follow the "NpcPromoSheet" naming
        // of the sibling events. Dashboards key on this exact name.
        track(Event("Close_SecurityCheckupPromo", Analytics.Type.ACTION)
                .param("type_promo", type)
        )
    }

    fun onNpcPromoSheetShown(type: String) {
        track(Event("NpcPromoSheet", Analytics.Type.VIEW)
                .param("type_promo", type)
        )
    }

    fun onOfficialMaiClickDelete(isReadMailScreen: Boolean, messageId: String) {
        track(Event("OfficialMailClickDelete", Analytics.Type.ACTION)
                .param("isReadMailScreen", isReadMailScreen)
                .param("messageId", messageId)
        )
    }

    fun onOfficialMaiClickSpam(isReadMailScreen: Boolean, messageId: String) {
        // This event is named "TrustedMailClickSpam" while the sibling events use the
        // "OfficialMail" prefix. Dashboards key on this exact name.
        track(Event("TrustedMailClickSpam", Analytics.Type.ACTION)
                .param("isReadMailScreen", isReadMailScreen)
                .param("messageId", messageId)
        )
    }

    fun onOfficialMailClickArchive(isReadMailScreen: Boolean, messageId: String) {
        track(Event("OfficialMailClickArchive", Analytics.Type.ACTION)
                .param("isReadMailScreen", isReadMailScreen)
                .param("messageId", messageId)
        )
    }

    fun onOfficialMailListMarkRead(isReadMailScreen: Boolean, messageId: String, isUnread: Boolean) {
        track(Event("OfficialMailClickMarkAsRead", Analytics.Type.ACTION)
                .param("isReadMailScreen", isReadMailScreen)
                .param("isUnread", isUnread)
                .param("messageId", messageId)
        )
    }

    fun onOfficialMailMoveToFolder(isReadMailScreen: Boolean, messageId: String, folderId: Long) {
        track(Event("OfficialMailMovedTo", Analytics.Type.ACTION)
                .param("isReadMailScreen", isReadMailScreen)
                .param("messageId", messageId)
                .param("folderId", folderId)
        )
    }

    fun onOfficialMailOpen(isOfficial: Boolean, messageId: String) {
        track(Event("OfficialMailOpened", Analytics.Type.ACTION)
                .param("isOfficialMail", isOfficial)
                .param("messageId", messageId)
        )
    }

    fun onOfficialMailShown(isOfficial: Boolean, messageId: String) {
        track(Event("OfficialMailShown", Analytics.Type.EVENT)
                .param("isOfficialMail", isOfficial)
                .param("messageId", messageId)
        )
    }

    fun onOpenEvent(type: String, index: Int, size: Int) {
        // The index and size are sent as Ints for the position of the opened event in the calendar
        // widget list.
        track(Event("CalendarWidget_Open_Event", Analytics.Type.ACTION)
                .param("type", type)
                .param("index", index)
                .param("size", size))
    }

    fun onParentModeratePlateAllowClicked() {
        analyticTracker.track(Event("ParentModeratePlateAllowClicked", Analytics.Type.ACTION))
    }

    fun onParentModeratePlateBlockClicked() {
        analyticTracker.track(Event("ParentModeratePlateBlockClicked", Analytics.Type.ACTION))
    }

    fun onParentModeratePlateShown() {
        analyticTracker.track(Event("ParentModeratePlateShown", Analytics.Type.VIEW))
    }

    fun onPendingIntentCrash(counter: Int) {
        // The counter is reported as an ERROR-type event under the name
        // "SetUpPendingIntentCreator".
        track(Event("SetUpPendingIntentCreator", Analytics.Type.ERROR)
                .param("counter", counter)
        )
    }

    fun onPopupFeatureIsComingDismissed() {
        analyticTracker.track(Event("FeatureIsComingPopupDismiss", Analytics.Type.ACTION))
    }

    fun onPopupFeatureIsComingShown() {
        analyticTracker.track(Event("FeatureIsComingPopup", Analytics.Type.VIEW))
    }

    fun onPushMessageReceived(transport: String, pushEventId: String, pushId: String, host: String, hostVersionCode: Int) {
        track(Event("PushMessageReceived", Analytics.Type.EVENT)
                .param("transport", transport)
                .param("event_id", pushEventId)
                .param("push_id", pushId)
                .param("host", host)
                .param("host_version", hostVersionCode)
        )
    }

    fun onPushMessageReceivedWithStableTransports(transport: String, pushEventId: String,
                                                  pushId: String, host: String, hostVersionCode: Int) {
        // The params are the same as in onPushMessageReceived. Only the event name differs, so the
        // two events can be compared one-to-one.
        track(Event("PushMessageReceived_Stable", Analytics.Type.EVENT)
                .param("transport", transport)
                .param("event_id", pushEventId)
                .param("push_id", pushId)
                .param("host", host)
                .param("host_version", hostVersionCode)
        )
    }

    fun onQuickActionClick(action: String) {
        // The qid falls back from bqid to appQid and then to an empty string, so the in-app event
        // is always sent, even when no search id is known.
        val bqid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid ?: ""
        sendQuickActionClickEvent(action, bqid)
        // The external event is sent only when an external qid is held, and it goes out after the
        // in-app event, so a click can produce one or two events.
        ExternalSearchQidHolder.getQid()?.let {
            sendExternalQuickAction(action, it)
        }
    }

    fun onQuickActionShow() {
        // Same qid fallback as onQuickActionClick: bqid, then appQid, then an empty string. The
        // in-app show event is never skipped.
        val bqid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid ?: ""
        sendQuickActionShowEvent(bqid)
        // The external show event is sent only when an external qid exists.
        ExternalSearchQidHolder.getQid()?.let {
            sendExternalQuickActionShow(it)
        }
    }

    fun onRetrySendPong(pushTokenHash: String?, campaignId: String?, account: String?, timeStamp: Long, status: String, tryCount: Int) {
        // A null value becomes the text "null" through string concatenation, so these three params
        // are always non-empty strings and never absent.
        track(Event("on_retry_send_pong", Analytics.Type.EVENT)
                .param("push_token_hash", "" + pushTokenHash)
                .param("campaign_id", "" + campaignId)
                .param("account", "" + account)
                .param("timestamp", timeStamp)
                .param("status", status)
                .param("try_count", tryCount)
        )
    }

    fun onSaveFileToCloud() {
        track(Event("OnSaveFileToCloud", Analytics.Type.ACTION))
    }

    fun onSearchRequestStatus(status: String, statusCode: Int) {
        // "qid" carries the effective id (bqid, else appQid, else empty), while "bqid" and "aqid"
        // carry each raw id with an empty string when null, so each source stays distinguishable.
        val id = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid ?: ""
        analyticTracker.track(Event("MSR_search_request_status", Analytics.Type.STATE)
                .param("status", status)
                .param("status_code", statusCode.toString())
                .param("qid", id)
                .param("bqid", MetaSearchAnalyticsHolder.bqid ?: "")
                .param("aqid", MetaSearchAnalyticsHolder.appQid ?: ""))
    }

    // Метрика-счетчик доставленных сообщений через резервный канал (Google)
    fun onSecondTransportFCMPushReceived(latencyMs: Long, pushId: String, host: String, hostVersionCode: Int, hostBackgroundPermission: Boolean) {
        // The latency is sent in milliseconds as a Long. The host's background permission is sent
        // as a Boolean.
        track(Event("SecondTransportFCMPushReceived", Analytics.Type.EVENT)
                .param("latency_ms", latencyMs)
                .param("push_id", pushId)
                .param("host", host)
                .param("host_version", hostVersionCode)
                .param("host_bg_permission", hostBackgroundPermission)
        )
    }

    // Метрика-счетчик доставленных сообщений через резервный канал (Huawei)
    fun onSecondTransportHMSPushReceived(latencyMs: Long, pushId: String, host: String, hostVersionCode: Int, hostBackgroundPermission: Boolean) {
        // The params are the same as in the FCM variant, so the two second-transport events stay
        // comparable.
        track(Event("SecondTransportHMSPushReceived", Analytics.Type.EVENT)
                .param("latency_ms", latencyMs)
                .param("push_id", pushId)
                .param("host", host)
                .param("host_version", hostVersionCode)
                .param("host_bg_permission", hostBackgroundPermission)
        )
    }

    fun onSelectActionAll(count: Int) {
        // Nothing is tracked unless a bqid is set. Unlike onQuickActionClick, this method has no
        // fallback to appQid, so when only appQid exists no event is sent.
        MetaSearchAnalyticsHolder.bqid?.let { id ->
            analyticTracker.track(Event("MSR_select_action_all", Analytics.Type.ACTION)
                    .param("qid", id)
                    .param("count", count)
                    .param("bqid", id)
                    .param("aqid", MetaSearchAnalyticsHolder.appQid ?: ""))
        }
    }

    fun onSelectActionCancel(count: Int) {
        // Same rule as onSelectActionAll: the event is sent only when a bqid is present, and
        // appQid is never used as a fallback.
        MetaSearchAnalyticsHolder.bqid?.let { id ->
            analyticTracker.track(Event("MSR_select_action_cancel", Analytics.Type.ACTION)
                    .param("qid", id)
                    .param("count", count)
                    .param("bqid", id)
                    .param("aqid", MetaSearchAnalyticsHolder.appQid ?: ""))
        }
    }

}
