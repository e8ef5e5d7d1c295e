package ru.pelraro.analytics

/**
 * Each event method builds an Event and sends it either through track or straight to
 * analyticTracker. Most MSR_ methods read search ids from MetaSearchAnalyticsHolder at the moment
 * of the call.
 */
class MailAnalyticsKt {
    /**
     * The tracker is resolved once, when each instance is constructed.
     */
    private val analyticTracker: AnalyticTracker = analyticTrackerProvider()

    companion object {
        private var instance: MailAnalyticsKt? = null

    }

    /**
     * The count and action are sent unchanged, and "aqid" is "" when appQid is null.
     */
    fun onSelectActionClick(count: Int, action: String) {
        // This event is sent only when bqid is set. When bqid is null, the call does nothing at
        // all, unlike the other MSR_ methods, which fall back to appQid. Both "qid" and "bqid"
        // carry the same bqid value here.
        MetaSearchAnalyticsHolder.bqid?.let { bqid ->
            analyticTracker.track(
                    Event("MSR_select_action_click", Analytics.Type.ACTION)
                    .param("qid", bqid)
                    .param("count", count)
                    .param("action", action)
                    .param("bqid", bqid)
                    .param("aqid", MetaSearchAnalyticsHolder.appQid.orEmpty())
            )
        }
    }

    fun onSetUpNetworkAnalyticsIntentCreation() {
        track(Event("Set_Up_Network_analytics_security_ex", Analytics.Type.ERROR))
    }

    /**
     * A null account is sent as an empty string, so the dynamic "account" param is always present.
     */
    fun onShowAttach(messageId: String, account: String?) {
        track(
                Event("Show_attach", Analytics.Type.ACTION)
                .includeRadar()
                .dynamicParam("messageId", messageId)
                .dynamicParam("account", account.orEmpty())
        )
    }

    fun onShowCachedData(code: Int) {
        track(Event("CalendarWidget_Show_Cached_Data", Analytics.Type.EVENT).param("code", code))
    }

    fun onShowCloudAttachFile(extension: String, fileSize: Long) {
        track(
                Event("cloud_screen_open_file_show", Analytics.Type.EVENT)
                .param("extension", extension)
                .param("size_file", fileSize)
        )
    }

    fun onShowFilter(active: String) {
        // The qid falls back from bqid to appQid to "". Separately, "bqid" and "aqid" are each
        // sent as "" when null, so a receiver can tell which source qid came from.
        val qid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid.orEmpty()
        analyticTracker.track(
                Event("MSR_show_filter", Analytics.Type.VIEW)
                .param("qid", qid)
                .param("active", active)
                .param("bqid", MetaSearchAnalyticsHolder.bqid.orEmpty())
                .param("aqid", MetaSearchAnalyticsHolder.appQid.orEmpty())
        )

    }

    /**
     * The qid is reported under "history_id" rather than "qid", and "from" is always
     * "search_history".
     */
    fun onShowHistory(count: Int) {
        val qid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid.orEmpty()
        analyticTracker.track(
            Event("MSR_show_history", Analytics.Type.VIEW)
                .param("history_id", qid)
                .param("count", count)
                .param("from", "search_history")
                .param("bqid", MetaSearchAnalyticsHolder.bqid.orEmpty())
                .param("aqid", MetaSearchAnalyticsHolder.appQid.orEmpty())
    )
    }

    fun onShowHistoryItem(
        from: String,
        source: String,
        p: Int,
        q: String
    ) {
        // Only the exact string "search_history" selects "history_id". Every other value of from,
        // including differently cased ones, is reported as "suggest_id".
        val paramName = if (from == "search_history") {
            "history_id"
        } else {
            "suggest_id"
        }
        // The value is reported under either "history_id" or "suggest_id" depending on the from
        // argument. It prefers bqid, falls back to appQid, and is "" when both are null.
        val qid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid.orEmpty()
        analyticTracker.track(
            Event("MSR_show_history_item", Analytics.Type.VIEW)
                .param(paramName, qid)
                .param("from", from)
                .param("source", source)
                .param("p", p + 1)
                .param("q", q)
                .param("bqid", MetaSearchAnalyticsHolder.bqid.orEmpty())
                .param("aqid", MetaSearchAnalyticsHolder.appQid.orEmpty())
    )
    }

    /**
     * The position argument is taken as zero-based and reported one-based, so position 0 is sent
     * as 1. The page value is sent unchanged.
     */
    fun onShowMail(position: Int, page: Int, query: String) {
        val qid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid.orEmpty()
        analyticTracker.track(
                Event("MSR_show_mail", Analytics.Type.VIEW)
                .param("qid", qid)
                .param("q", query)
                .param("position", position + 1)
                .param("vertical", "mail")
                .param("page", page)
                .param("bqid", MetaSearchAnalyticsHolder.bqid.orEmpty())
                .param("aqid", MetaSearchAnalyticsHolder.appQid.orEmpty())
        )
    }

    fun onShowOneTapSignin(from: String, oneTapEnabled: Boolean) {
        track(
            Event("ShowOneTapSignin", Analytics.Type.EVENT)
                .param("From", from)
                .param("OneTap", oneTapEnabled)
        )
    }

    fun onShowPushPromo() {
        track(Event("Show_OnPush_promo", Analytics.Type.VIEW))
    }

    /**
     * The p argument is zero-based and reported as p + 1, which is the same convention as "p" in
     * onShowHistoryItem.
     */
    fun onShowQuickAnswerItem(p: Int, type: String) {
        val qid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid.orEmpty()
        analyticTracker.track(
                Event("MSR_show_quick_answer_item", Analytics.Type.VIEW)
                .param("suggest_id", qid)
                .param("p", p + 1)
                .param("type", type)
                .param("bqid", MetaSearchAnalyticsHolder.bqid.orEmpty())
                .param("aqid", MetaSearchAnalyticsHolder.appQid.orEmpty())
        )
    }

    fun onShowResult(countOnPage: Int, page: Int, query: String) {
        val qid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid.orEmpty()
        // Flags the case where the count for the current page is non-zero while the holder's found
        // count is 0. For example, found 0 with 5 on the page gives true, found 0 with 0 on the
        // page gives false, and found 12 with 5 on the page gives false.
        val showOfflineResults =
                MetaSearchAnalyticsHolder.foundCount == 0 && countOnPage != 0
        analyticTracker.track(
                Event("MSR_show_result", Analytics.Type.VIEW)
                .param("qid", qid)
                .param("vertical", "mail")
                .param("page", page)
                .param("q", query)
                .param("count", countOnPage)
                .param("bqid", MetaSearchAnalyticsHolder.bqid.orEmpty())
                .param("aqid", MetaSearchAnalyticsHolder.appQid.orEmpty())
                .param("found", MetaSearchAnalyticsHolder.foundCount)
                .param("is_offline_results", showOfflineResults)
        )
    }

    fun onShowSearchInput(from: String) {
        analyticTracker.track(Event("MSR_show_search_input", Analytics.Type.VIEW).param("from", from))
    }

    fun onShowSnackbar(text: String, from: String) {
        analyticTracker.track(Event("MSR_show_snackbar", Analytics.Type.VIEW)
                .param("text", text)
                .param("from", from))
    }

    fun onShowSuggest(from: String, count: Int, q: String) {
        val qid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid.orEmpty()
        analyticTracker.track(
            Event("MSR_show_suggest", Analytics.Type.VIEW)
                .param("from", from)
                .param("suggest_id", qid)
                .param("count", count)
                .param("q", q)
                .param("bqid", MetaSearchAnalyticsHolder.bqid.orEmpty())
                .param("aqid", MetaSearchAnalyticsHolder.appQid.orEmpty())
        )
    }

    fun onShowVkBindInSettings(isPersonalButton: Boolean) {
        track(Event("VkBindInSettingsShown", Analytics.Type.EVENT).param("personalized", isPersonalButton))
    }

    fun onStartCollectingPushTransportsAnalytics(host: String, hostVersionCode: Int) {
        track(Event(
            "PushTransportsAnalyticsStarted",
            Analytics.Type.EVENT)
            .param("host", host)
            .param("host_version", hostVersionCode)
        )
    }

    fun onStartEmailAuthBySocial(bindType: String) {
        track(Event("Start_Email_Auth_By_Social", Analytics.Type.EVENT).param("BindType", bindType))
    }

    fun onStartMailSearch(queryId: String, text: String, vertical: String, querySource: String,
                          category: String, isNewSearch: Boolean) {
        val event = Event("SRCH_ShowQuery", Analytics.Type.EVENT)
                .param("qid", queryId)
                .param("text", text)
                .param("vertical", vertical)
                .param("submit_type", querySource)
                .param("category", category)
                .param("new_search", isNewSearch)
        track(event)
    }

    /**
     * new_search is sent as the string "true" or "false". onStartMailSearch sends its "new_search"
     * as a Boolean instead, so the value types differ between the two events.
     */
    fun onStartSearch(query: String, isNewSearch: Boolean, source: String) {
        val qid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid.orEmpty()
        analyticTracker.track(
                Event("MSR_start_search", Analytics.Type.EVENT)
                .param("q", query)
                .param("qid", qid)
                .param("bqid", MetaSearchAnalyticsHolder.bqid.orEmpty())
                .param("aqid", MetaSearchAnalyticsHolder.appQid.orEmpty())
                .param("new_search", isNewSearch.toString())
                .param("source", source)
        )
    }

    fun onStopCollectingPushTransportsAnalytics(host: String, hostVersionCode: Int,
                                                reason: String) {
        track(Event("PushTransportsAnalyticsStopped", Analytics.Type.EVENT)
                .param("host", host)
                .param("host_version", hostVersionCode)
                .param("reason", reason))
    }

    fun onSuccessEsiaBind() {
        track(Event("SuccessEsiaBind", Analytics.Type.EVENT))
    }

    fun onSurveyAnswerSubmitted(surveyId: Long, questionType: String,
                                questionId: Int, value: String) {
        track(
            Event("Survey_Answer_Submit", Analytics.Type.ACTION)
                .param("survey_id", surveyId)
                .param("question_type", questionType)
                .param("question_id", questionId)
                .param("value", value)
        )
    }

    fun onSurveyClicked(surveyId: Long, questionType: String,
                        questionId: Int, value: Int) {
        track(
            Event("Survey_Click", Analytics.Type.ACTION)
                .param("survey_id", surveyId)
                .param("question_type", questionType)
                .param("question_id", questionId)
                .param("value", value)
        )
    }

    fun onSurveyClosed(surveyId: Long) {
        track(Event("Survey_Poll_Close", Analytics.Type.ACTION).param("survey_id", surveyId))
    }

    fun onSurveyPromoClicked(surveyId: Long) {
        track(Event("Survey_Start_Click", Analytics.Type.ACTION).param("survey_id", surveyId))
    }

    fun onSurveyPromoShowed(surveyId: Long) {
        track(Event("Survey_Start_Show", Analytics.Type.EVENT).param("survey_id", surveyId))
    }

    fun onSurveyShowed(surveyId: Long) {
        track(Event("Survey_Show", Analytics.Type.EVENT).param("survey_id", surveyId))
    }

    fun onSurveyTextAnswerSubmitted(surveyId: Long, questionId: Int, value: String) {
        track(
            Event("Survey_Comment_Submit", Analytics.Type.ACTION)
                .param("survey_id", surveyId)
                .param("question_id", questionId)
                .param("value", value)
        )
    }

    /**
     * letter_id is attached twice, once as a regular param and once as a dynamic param, next to
     * the radar flag and the dynamic account.
     */
    fun onTranslationCloseDialogShown(letterId: String, account: String) {
        track(
            Event("Translate_close", Analytics.Type.VIEW)
                .includeRadar()
                .param("letter_id", letterId)
                .dynamicParam("letter_id", letterId)
                .dynamicParam("account", account)
        )
    }

    fun onTrustedMaiClickDelete(isReadMailScreen: Boolean, messageId: String) {
        track(Event("TrustedMailClickDelete", Analytics.Type.ACTION)
            .param("isReadMailScreen", isReadMailScreen)
            .param("messageId", messageId))
    }

    fun onTrustedMailClickArchive(isReadMailScreen: Boolean, messageId: String) {
        track(Event("TrustedMailClickMarkArchive", Analytics.Type.ACTION)
            .param("isReadMailScreen", isReadMailScreen)
            .param("messageId", messageId))
    }

    fun onTrustedMailClickSpam(isReadMailScreen: Boolean, messageId: String) {
        track(Event("TrustedMailClickSpam", Analytics.Type.ACTION)
            .param("isReadMailScreen", isReadMailScreen)
            .param("messageId", messageId))
    }

    fun onTrustedMailListMarkRead(isReadMailScreen: Boolean, messageId: String, isUnread: Boolean) {
        track(Event("TrustedMailClickMarkAsRead", Analytics.Type.ACTION)
            .param("isReadMailScreen", isReadMailScreen)
            .param("isUnread", isUnread)
            .param("messageId", messageId))
    }

    fun onTrustedMailMoveToFolder(isReadMailScreen: Boolean, messageId: String, folderId: Long) {
        track(Event("TrustedMailMovedTo", Analytics.Type.ACTION)
            .param("isReadMailScreen", isReadMailScreen)
            .param("messageId", messageId)
            .param("folderId", folderId))
    }

    fun onTrustedMailOpen(isImportant: Boolean, messageId: String) {
        track(Event("TrustedMailOpened", Analytics.Type.ACTION)
            .param("isImportantMessage", isImportant)
            .param("messageId", messageId))
    }

    fun onTrustedMailShown(isImportant: Boolean, messageId: String) {
        track(Event("TrustedMailShown", Analytics.Type.EVENT)
            .param("isImportantMessage", isImportant)
            .param("messageId", messageId))
    }

    fun onVKIDAuthCancel(screen: String) {
        track(Event("CancelVKIDAuth", Analytics.Type.EVENT).param("screen", screen))
    }

    /**
     * Despite the name, isPersonalButton is a String here, while onShowVkBindInSettings sends
     * "personalized" as a Boolean.
     */
    fun onVKIDBindPromoButtonClick(isPersonalButton: String) {
        track(Event("VkBindingPromoBindClick", Analytics.Type.ACTION).param("personalized", isPersonalButton))
    }

    /**
     * The error and success variants share the event name "VkBindingPromoBinded" and differ only
     * in Analytics.Type, ERROR here and EVENT in onVKIDBindPromoSuccessBind. Any filtering has to
     * use the type.
     */
    fun onVKIDBindPromoErrorBind(isPersonalButton: String) {
        track(Event("VkBindingPromoBinded", Analytics.Type.ERROR).param("personalized", isPersonalButton))
    }

    fun onVKIDBindPromoShown(type: String, isPersonalized: Boolean) {
        track(
            Event("VkBindingPromo", Analytics.Type.VIEW)
                .param("type", type)
                .param("personalized", isPersonalized)
        )
    }

    fun onVKIDBindPromoSuccessBind(isPersonalButton: String) {
        track(Event("VkBindingPromoBinded", Analytics.Type.EVENT).param("personalized", isPersonalButton))
    }

    fun onVkAuthRequest(status: String) {
        track(Event("Vk_Superapp_Request", Analytics.Type.EVENT).param("Status", status))
    }

    fun onVkIdButtonShown(screen: String) {
        track(Event("ShowVKIDButton", Analytics.Type.EVENT).param("screen", screen))
    }

    /**
     * The failure and success variants share the name "VkStatEventNotification" and are told apart
     * only by ERROR versus EVENT.
     */
    fun onVkStatEventNotificationFailed(eventName: String) {
        analyticTracker.track(Event("VkStatEventNotification", Analytics.Type.ERROR)
                .param("vk_stat_event_name", eventName))
    }

    fun onVkStatEventNotificationSuccess(eventName: String) {
        analyticTracker.track(Event("VkStatEventNotification", Analytics.Type.EVENT)
                .param("vk_stat_event_name", eventName))
    }

    /**
     * The event name is built from the caller's eventName, and the type is null rather than an
     * Analytics.Type. Every entry in params is passed through as given.
     */
    fun onVkpnsHostSdkEvent(eventName: String, params: Map<String, String>) {
        track(Event("VkpnsHost_$eventName", null).param(params))
    }

    fun onVkpnsNotCriticalErrorDetected(host: String, hostVersionCode: Int) {
        track(Event("VkpnsNotCriticalError", Analytics.Type.EVENT)
                .param("host", host)
                .param("host_version", hostVersionCode))
    }

    fun onWidgetCreatePendingIntentSecurityException(where: String) {
        track(Event("Portal_Widget_Pending_Intent_Security_Ex", Analytics.Type.ERROR)
                .param("where", where))
    }

    fun pinFinishedSinceAlreadyEntered() {
        analyticTracker.track(Event("Pin_Entered_In_Another_Task", Analytics.Type.EVENT))
    }

    /**
     * The bucket arguments are sent as strings just as given. Nothing here computes or checks
     * them.
     */
    fun portalRequestAnalytic(portalAppId: String,
                              host: String, path: String,
                              requestContentType: String,
                              responseContentType: String,
                              evaluationTimeBucket: String,
                              requestSizeBucket: String,
                              responseSizeBucket: String,
                              httpStatusCode: Int) {
        track(Event("PortalNetworkRequest", Analytics.Type.EVENT)
                .param("appId", portalAppId)
                .param("host", host)
                .param("path", path)
                .param("requestContentType", requestContentType)
                .param("responseContentType", responseContentType)
                .param("evaluationTimeBucket", evaluationTimeBucket)
                .param("requestSizeBucket", requestSizeBucket)
                .param("responseSizeBucket", responseSizeBucket)
                .param("httpStatusCode", httpStatusCode))
    }

}
