package ru.pelraro.analytics

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.logic.folders.interactor.MailListDateInfo

class MailAnalyticsKt(private val analyticTracker: AnalyticTracker) {

    /**
     * authEmail alone goes through sensitiveParam; every other field is a plain parameter. The
     * "Retry" key carries isExistingAccountLogin, and "HasActiveAcc" carries moreThanOne.
     */
    fun authDoneAction(isExistingAccountLogin: Boolean, restoreType: String, isRestore: String, moreThanOne: String, from: String, domain: String, authType: String, bindType: String, authEmail: String) {
        track(Event("Auth_Done", Analytics.Type.ACTION)
                .param("Retry", isExistingAccountLogin)
                .param("RestoreType", restoreType)
                .param("IsRestore", isRestore)
                .param("HasActiveAcc", moreThanOne)
                .param("From", from)
                .param("domain", domain)
                .param("AuthType", authType)
                .param("BindType", bindType)
                .sensitiveParam("auth_email", authEmail)
        )
    }

    fun badAdBindError(errorDescription: String) = track(Event("Bad_Ad", Analytics.Type.ERROR)
            .param("Bind_Error", errorDescription))

    /**
     * A null missingRes becomes an empty string. The entries of fieldsExisting are added last, so
     * a key in that map that matches an earlier name may clash with it.
     */
    fun badAdView(rbId: String, provider: String, missingRes: String?, placementId: String, fieldsExisting: Map<String, String>, account: String) = track(Event("Bad_Ad", Analytics.Type.VIEW)
            .includeRadar()
            .dynamicParam("RB_ID", rbId)
            .dynamicParam("PlacementID", placementId)
            .dynamicParam("account", account)
            .param("placementId", placementId)
            .param("Ad_Provider", provider)
            .param("Missing_Resource", missingRes ?: "")
            .param(fieldsExisting))

    fun adViewInfo(rbId: String, provider: String, placementId: String, fieldsExisting: Map<String, String>, account: String) = track(Event("Ad_Info", Analytics.Type.VIEW)
            .includeRadar()
            .dynamicParam("RB_ID", rbId)
            .dynamicParam("PlacementID", placementId)
            .dynamicParam("account", account)
            .param("placementId", placementId)
            .param("Ad_Provider", provider)
            .param(fieldsExisting))

    fun assertionPushRemoteException(pushIds: String) {
        track(Event("Assertion_Push_Remote_Exception", Analytics.Type.ERROR)
            .param("push_ids", pushIds)
        )
    }

    /**
     * The position is sent as a string ("" + position) while mediation is passed as an Int; the
     * same split appears in every ad request event here, so receivers expect these types.
     */
    fun adFbRequestEvent(position: Int, currentMediationPosition: Int, placementId: String, account: String) {
        track(Event("Ad_Fb_Request", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", placementId)
                .dynamicParam("account", account)
                .param("placementId", placementId)
                .param("position", "" + position)
                .param("mediation", currentMediationPosition)
        )
    }

    fun adFbReceiveError(adError: String, position: Int, currentMediationPosition: Int, time: String, placementId: String, account: String) {
        track(Event("Ad_Fb_Receive_Error", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", placementId)
                .dynamicParam("time", time)
                .dynamicParam("account", account)
                .param("placementId", placementId)
                .param("error_msg", adError)
                .param("position", "" + position)
                .param("mediation", currentMediationPosition))
    }

    fun adFbReceiveOk(position: Int, currentMediationPosition: Int, time: String, placementId: String, account: String) {
        track(Event("Ad_Fb_Receive_Ok", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", placementId)
                .dynamicParam("time", time)
                .dynamicParam("account", account)
                .param("placementId", placementId)
                .param("position", "" + position)
                .param("mediation", currentMediationPosition))
    }

    fun adGooRequest(position: Int, mediation: Int, placementId: String, account: String) {
        track(Event("Ad_Goo_Request", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", placementId)
                .dynamicParam("account", account)
                .param("placementId", placementId)
                .param("position", "" + position)
                .param("mediation", mediation)
        )
    }

    fun adGooReceiveError(errorCode: String, position: Int, mediation: Int, time: String, placementId: String, account: String) {
        track(Event("Ad_Goo_Receive_Error", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", placementId)
                .dynamicParam("time", time)
                .dynamicParam("account", account).param("placementId", placementId)
                .param("position", "" + position)
                .param("error_reason", errorCode)
                .param("mediation", mediation))
    }

    fun adGooRequestOk(position: Int, mediation: Int, time: String, placementId: String, account: String) {
        track(Event("Ad_Goo_Request_Ok", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", placementId)
                .dynamicParam("time", time)
                .dynamicParam("account", account)
                .param("placementId", placementId)
                .param("position", "" + position)
                .param("mediation", mediation))
    }

    fun adImageLoadingDuration(durationBucket: String) {
        track(Event("AdImageLoadingDuration", Analytics.Type.EVENT)
                .param("bucket", durationBucket))
    }

    fun adJsonReceivedWithBanners(segment: String, bannersType: String, account: String) {
        track(Event("AdJsonReceive", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("segment", segment)
                .dynamicParam("banners", bannersType)
                .dynamicParam("account", account)
                .param("segment", segment)
                .param("status", "success"))
    }

    fun adJsonReceivedWithNoBanners(segment: String, account: String) {
        track(Event("AdJsonReceive", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("segment", segment)
                .dynamicParam("account", account)
                .param("segment", segment)
                .param("status", "nobanners"))
    }

    /**
     * Null message or segment is sent as the literal text "NULL" rather than left out, so
     * downstream filters can count missing values; adMTRequestError uses "unknown" for a null code
     * instead.
     */
    fun adJsonReceivedError(status: String, message: String?, segment: String?) {
        track(Event("AdJsonReceive", Analytics.Type.ERROR)
                .param("status", status)
                .param("message", message ?: "NULL")
                .param("segment", segment ?: "NULL"))
    }

    fun adRequestDuration(durationBucket: String) {
        track(Event("AdJsonRequestDuration", Analytics.Type.EVENT)
                .param("bucket", durationBucket))
    }

    fun adMTRequest(position: Int, mediation: Int, placementId: String, account: String) {
        track(Event("Ad_MT_Request", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", placementId)
                .dynamicParam("account", account)
                .param("placementId", placementId)
                .param("position", "" + position)
                .param("mediation", mediation))
    }

    /**
     * A null errorCode is reported as "unknown", so the error_reason key is always present.
     */
    fun adMTRequestError(errorCode: String?, position: Int, mediation: Int, adSource: String, time: String, placementId: String, account: String) {
        track(Event("Ad_MT_Request_Error", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", placementId)
                .dynamicParam("time", time)
                .dynamicParam("account", account).param("placementId", placementId)
                .param("position", "" + position)
                .param("error_reason", errorCode ?: "unknown")
                .param("mediation", mediation)
                .param("adSource", adSource))
    }

    fun adMTRequestOk(position: Int, mediation: Int, adSource: String, time: String, placementId: String, account: String, fromCache: Boolean) {
        track(Event("Ad_MT_Request_Ok", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", placementId)
                .dynamicParam("time", time)
                .dynamicParam("account", account)
                .param("placementId", placementId)
                .param("position", "" + position)
                .param("mediation", mediation)
                .param("adSource", adSource)
                .param("fromCache", fromCache))
    }

    /**
     * Only the account and message are set before the optional banner fields, so an error with no
     * banner info still reaches the tracker.
     */
    fun adError(message: String, bannersInfo: AdAnalytics.AdAnalyticInfo?, account: String) {
        val event = Event("Ad_Banner_Common", Analytics.Type.ERROR)
                .includeRadar()
                .dynamicParam("account", account)
                .param("message", message)

        // With null bannersInfo the error is still tracked, carrying only the account and the
        // message; the placement, folder and banner fields are added only when info is present.
        bannersInfo?.let {
            // The placement ID goes in twice: once as a dynamic parameter and once as a plain
            // parameter, so both channels see it; dropping either changes what each receiver gets.
            event.dynamicParam("placementId", it.placementId)
                .dynamicParam("folder", "" + it.folderId)
                .param("placementId", it.placementId)
                .param("uuid", it.uuid)
                .param("type", it.type)
                .param("nightmode", it.nightMode)
                .param("adSource", it.source)
                .param("segment", it.segment)
                .param("adIndex", it.position.toString())
        }

        track(event)
    }

    fun adBannerStartTrackingEvent(info: AdAnalytics.AdAnalyticInfo, account: String) {
        track(Event("Ad_Banner_Start_Tracking", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", info.placementId)
                .dynamicParam("folder", "" + info.folderId)
                .dynamicParam("account", account)
                .param("placementId", info.placementId)
                .param("uuid", info.uuid)
                .param("time", info.time)
                .param("type", info.type)
                .param("sourceType", info.sourceType)
                .param("nightmode", info.nightMode)
                .param("adSource", info.source)
                .param("segment", info.segment)
                .param("adIndex", info.position.toString()))
    }

    fun adBannerBindEvent(info: AdAnalytics.AdAnalyticInfo, account: String) {
        track(Event("Ad_Banner_Bind", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", info.placementId)
                .dynamicParam("folder", "" + info.folderId)
                .dynamicParam("account", account)
                .param("placementId", info.placementId)
                .param("uuid", info.uuid)
                .param("time", info.time)
                .param("type", info.type)
                .param("sourceType", info.sourceType)
                .param("nightmode", info.nightMode)
                .param("adSource", info.source)
                .param("segment", info.segment)
                .param("adIndex", "" + info.position))
    }

    fun adBannerShownEvent(info: AdAnalytics.AdAnalyticInfo, account: String) {
        track(Event("Ad_Banner_Shown", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", info.placementId)
                .dynamicParam("folder", "" + info.folderId)
                .dynamicParam("account", account)
                .param("placementId", info.placementId)
                .param("uuid", info.uuid)
                .param("time", info.time)
                .param("type", info.type)
                .param("sourceType", info.sourceType)
                .param("nightmode", info.nightMode)
                .param("adSource", info.source)
                .param("segment", info.segment)
                .param("adIndex", info.position.toString()))
    }

    fun adBannerAddedToQueue(bannerType: String) {
        track(Event("Ad_Banner_To_Queue", Analytics.Type.EVENT).param("Type", bannerType))
    }

    fun adBannerShownFromQueue(bannerType: String) {
        track(Event("Ad_Banner_From_Queue", Analytics.Type.EVENT).param("Type", bannerType))
    }

    fun adBannerAction(action: String, info: AdAnalytics.AdAnalyticInfo, account: String) {
        // The folder tag is attached only for a non-negative folderId, so a negative value means
        // "no folder" and the event carries no folder dynamic parameter at all; the sibling banner
        // events always attach it, even when negative.
        adBannerAction(action, info.uuid, info.nightMode, info.source, info.position, info.type, info.sourceType, info.placementId, info.time, info.segment, account)
                .apply { if (info.folderId >= 0) dynamicParam("folder", "" + info.folderId) }
                .apply(::track)
    }

    fun adCloseDialogShown() {
        track(Event("Ad_Close_Dialog", Analytics.Type.VIEW))
    }

    fun adCloseDialogActionClick() {
        track(Event("Ad_Close_Dialog", Analytics.Type.ACTION))
    }

    fun adCloseDialogCloseClick() {
        track(Event("Ad_Close_Dialog_Close", Analytics.Type.ACTION))
    }

    fun inAppReview(status: String) {
        track(Event("in_app_review", Analytics.Type.VIEW).param("status", status))
    }

    fun logImapMessagesLoaded(currentTimeMillis: Long, duration: Long, isOk: Boolean) {
        track(Event("SwitchToImapFirstMessageLoading", Analytics.Type.ACTION)
                .param("timestamp", currentTimeMillis)
                .param("duration", duration)
                .param("isOk", isOk))
    }

    fun logSwitchToImap(currentTimeMillis: Long, isLogin: Boolean) {
        track(Event("SwitchToImap", Analytics.Type.ACTION)
                .param("timestamp", currentTimeMillis)
                .param("isLogin", isLogin))
    }

    /**
     * This goes straight to analyticTracker rather than through track, like the quick action
     * senders below.
     */
    fun createEventFromEmailCheckboxStateChange(state: Boolean) {
        analyticTracker.track(
            Event(
                name = "Settings_ML_Clnd",
                type = Analytics.Type.ACTION,
            ).param("enabled", state)
        )
    }

    /**
     * Unlike markMailsAndUnselectMessageList, this also sends CountBucket. Both report under the
     * same "MessageListEdit" name, so the Action value and the presence of CountBucket are what
     * tell the cases apart.
     */
    private fun markSelectedItemsMessageList(
        action: String,
        selectedItemCount: Int,
        isMetaThread: String,
        selectedItemCountBucket: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        // The event is built first and then handed to track through apply, so it is sent only once
        // every parameter is set.
        Event("MessageListEdit", Analytics.Type.ACTION)
            .param("Action", action)
            .param("Count", selectedItemCount)
            .param("metathread", isMetaThread)
            .param("folder_id", folderId)
            .param("CountBucket", selectedItemCountBucket)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityCount", priorityItemsCount)
            .param("UnreadPriorityCount", priorityUnreadItemsCount)
            .apply(::track)
    }

    /**
     * Same event as markSelectedItemsMessageList but with no CountBucket parameter; callers that
     * need the bucket must go through the other path.
     */
    fun markMailsAndUnselectMessageList(
        isMetaThread: String,
        action: String,
        selectedItemCount: Int,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        track(
            Event("MessageListEdit", Analytics.Type.ACTION)
                .param("Action", action)
                .param("Count", selectedItemCount)
                .param("metathread", isMetaThread)
                .param("folder_id", folderId)
                .param("DepartureDate", dateData.departureDate)
                .param("DepartureDiffDay", dateData.departureDiffDay)
                .param("DepartureDiffLetters", dateData.departureDiffLetters)
                .param("PriorityCount", priorityItemsCount)
                .param("UnreadPriorityCount", priorityUnreadItemsCount)
        )
    }

    /**
     * Action is fixed to "Delete" here, while the other MessageListEdit builders take it from the
     * caller.
     */
    fun deleteSelectedItemsMessageList(
        selectedItemCount: Int,
        isMetaThread: String,
        selectedItemCountBucket: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        Event("MessageListEdit", Analytics.Type.ACTION)
            .param("Action", "Delete")
            .param("Count", selectedItemCount)
            .param("metathread", isMetaThread)
            .param("folder_id", folderId)
            .param("CountBucket", selectedItemCountBucket)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityCount", priorityItemsCount)
            .param("UnreadPriorityCount", priorityUnreadItemsCount)
            .apply(::track)
    }

    /**
     * The bqid and aqid values are read from MetaSearchAnalyticsHolder when the event is built;
     * when null they go out as empty strings, so the keys are always present. The external
     * variants below leave both keys out.
     */
    private fun sendQuickActionClickEvent(action: String, qid: String) {
        analyticTracker.track(
            Event("MSR_quick_action_click", Analytics.Type.ACTION)
                .param("qid", qid)
                .param("action", action)
                .param("bqid", MetaSearchAnalyticsHolder.bqid ?: "")
                .param("aqid", MetaSearchAnalyticsHolder.appQid ?: "")
        )
    }

    private fun sendExternalQuickAction(action: String, qid: String) {
        analyticTracker.track(
            Event("MSR_quick_action_click", Analytics.Type.ACTION)
                .param("qid", qid)
                .param("action", action)
        )
    }

    /**
     * The show event shares this holder lookup with the click event, so both carry the same
     * bqid/aqid pair at that moment.
     */
    private fun sendQuickActionShowEvent(qid: String) {
        analyticTracker.track(
            Event("MSR_quick_action_show", Analytics.Type.VIEW)
                .param("qid", qid)
                .param("bqid", MetaSearchAnalyticsHolder.bqid ?: "")
                .param("aqid", MetaSearchAnalyticsHolder.appQid ?: "")
        )
    }

    private fun sendExternalQuickActionShow(qid: String) {
        analyticTracker.track(
            Event("MSR_quick_action_show", Analytics.Type.VIEW)
                .param("qid", qid)
        )
    }

    fun clickEsiaButton(screen: String) {
        Event("ClickEsiaButton", Analytics.Type.ACTION)
            .param("screen", screen)
            .apply(::track)
    }

    fun clickDisableChildModePlate(reason: String) {
        Event("ClickDisableChildModePlate", Analytics.Type.ACTION)
            .param("reason", reason)
            .apply(::track)
    }

    companion object {

        /**
         * Key for the account parameter, shared inside this module.
         */
        internal const val ACCOUNT = "account"
    }
}
