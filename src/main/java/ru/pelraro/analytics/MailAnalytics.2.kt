package ru.pelraro.analytics

import ru.pelraro.logic.folders.interactor.MailListDateInfo

/**
 * Every public method builds exactly one Event and hands it to a tracker. None of them returns
 * data or keeps any state between calls.
 */
class MailAnalyticsKt(private val analyticTracker: AnalyticTracker) {

    /**
     * Shares the "Message" event name with the in-thread, leave and page-change events. Only the
     * params tell these events apart. "folder_id" goes out as both a dynamic and a plain param,
     * while "account" is dynamic only.
     */
    fun messageAction(
        action: String,
        account: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) = track(
        Event("Message", Analytics.Type.ACTION).includeRadar()
            .dynamicParam("account", account)
            .dynamicParam("folder_id", folderId)
            .param("Action", action)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("folder_id", folderId)
            .param("PriorityLetter", isPriorityLetter)
    )

    /**
     * Most values are set twice, once as a dynamic param and once as a plain param under the same
     * key. Removing either copy changes what reaches the tracker. "message_id" and "account" are
     * sent only as dynamic params. Unlike messageAction, this event has no "PriorityLetter" key.
     */
    fun messageInThreadAction(
        messageId: String,
        action: String,
        account: String,
        dateData: MailListDateInfo,
        folderId: Long
    ) = track(
        Event("Message", Analytics.Type.ACTION).includeRadar()
            .dynamicParam("account", account)
            .dynamicParam("Action", action)
            .dynamicParam("Thread", true)
            .dynamicParam("message_id", messageId)
            .dynamicParam("DepartureDate", dateData.departureDate)
            .dynamicParam("DepartureDiffDay", dateData.departureDiffDay)
            .dynamicParam("DepartureDiffLetters", dateData.departureDiffLetters)
            .dynamicParam("folder_id", folderId)
            .param("Action", action)
            .param("Thread", true)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("folder_id", folderId)
    )

    /**
     * A null account or messageId is sent as an empty string, so the event is still tracked.
     * "view_time" is passed through as given, with no unit conversion. "Action" is fixed to
     * "leave" in both the dynamic and the plain set.
     */
    fun messageLeave(
        account: String?,
        messageId: String?,
        time: Long,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) = track(
        Event("Message", Analytics.Type.ACTION).includeRadar()
            .dynamicParam("account", account.orEmpty())
            .dynamicParam("Action", "leave")
            .dynamicParam("message_id", messageId.orEmpty())
            .dynamicParam("view_time", time)
            .dynamicParam("DepartureDate", dateData.departureDate)
            .dynamicParam("DepartureDiffDay", dateData.departureDiffDay)
            .dynamicParam("DepartureDiffLetters", dateData.departureDiffLetters)
            .dynamicParam("folder_id", folderId)
            .param("Action", "leave")
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("folder_id", folderId)
            .param("PriorityLetter", isPriorityLetter)
    )

    /**
     * The only grouping divider view that also sends month and year, both as Ints exactly as
     * given.
     */
    fun messageListGroupingMonthWeekView(folderId: Long, folderName: String, month: Int, year: Int) {
        track(
            Event("DividerMonth", Analytics.Type.VIEW).param("folder_id", folderId)
                .param("folder_name", folderName).param("month", month).param("year", year)
        )
    }

    fun messageListGroupingOlderWeekView(folderId: Long, folderName: String) = track(
        Event("DividerOlderWeek", Analytics.Type.VIEW).param("folder_id", folderId)
            .param("folder_name", folderName)
    )

    /**
     * The given state is sent under the key "Action" of the settings event, not as a separate
     * state key.
     */
    fun messageListGroupingState(state: String) = track(
        Event("Settings_Dividers", Analytics.Type.ACTION).param("Action", state)
    )

    fun messageListGroupingTodayView(folderId: Long, folderName: String) = track(
        Event("DividerToday", Analytics.Type.VIEW).param("folder_id", folderId)
            .param("folder_name", folderName)
    )

    fun messageListGroupingWeekView(folderId: Long, folderName: String) = track(
        Event("DividerWeek", Analytics.Type.VIEW).param("folder_id", folderId)
            .param("folder_name", folderName)
    )

    fun messageListGroupingYesterdayView(folderId: Long, folderName: String) = track(
        Event("DividerYesterday", Analytics.Type.VIEW).param("folder_id", folderId)
            .param("folder_name", folderName)
    )

    /**
     * Null action, folder and metathread values are sent as empty strings, so the keys are always
     * present. metathread is a String here, not a Boolean.
     */
    fun messageListQuickAction(
        action: String?,
        isThreadsEnabled: Boolean,
        folder: String?,
        isMetaThreadFolder: String?,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean?
    ) = track(
        Event("MessageList_Quick", Analytics.Type.ACTION)
            .param("Action", action.orEmpty())
            .param("Thread", isThreadsEnabled)
            .param("folder", folder.orEmpty())
            .param("metathread", isMetaThreadFolder.orEmpty())
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .apply {
                // The "PriorityLetter" key is left out entirely when the value is null. This keeps
                // the case "not known" separate from false.
                isPriorityLetter?.let { param("PriorityLetter", it) }
            }
    )

    /**
     * Same event name and keys as messageListQuickAction, with "Action" fixed to "MoveToBin" and
     * an added "TrashType". Here "PriorityLetter" is always present.
     */
    fun messageListQuickActionMoveToBin(
        isThreadsEnabled: Boolean,
        folder: String?,
        isMetaThreadFolder: String?,
        trashType: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean
    ) = track(
        Event("MessageList_Quick", Analytics.Type.ACTION)
            .param("Action", "MoveToBin")
            .param("Thread", isThreadsEnabled)
            .param("folder", folder.orEmpty())
            .param("metathread", isMetaThreadFolder.orEmpty())
            .param("TrashType", trashType)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityLetter", isPriorityLetter)
    )

    /**
     * Sends "Action" as the fixed value "PageChange" in the plain set only. The dynamic set
     * carries "PageChangeMethod" and "message_id" instead of an action.
     */
    fun messagePageChange(
        pageChangeMethod: String,
        messageId: String,
        account: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) = track(
        Event("Message", Analytics.Type.ACTION).includeRadar()
            .dynamicParam("account", account)
            .dynamicParam("PageChangeMethod", pageChangeMethod)
            .dynamicParam("message_id", messageId)
            .dynamicParam("DepartureDate", dateData.departureDate)
            .dynamicParam("DepartureDiffDay", dateData.departureDiffDay)
            .dynamicParam("DepartureDiffLetters", dateData.departureDiffLetters)
            .dynamicParam("folder_id", folderId)
            .param("Action", "PageChange")
            .param("PageChangeMethod", pageChangeMethod)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("folder_id", folderId)
            .param("PriorityLetter", isPriorityLetter)
    )

    /**
     * description is sent as given, with no trimming or null handling. Callers must pass a
     * non-null String.
     */
    fun mobileAdsInitializationResult(state: String, description: String) = track(
        Event("GoogleMobileAdsInitialization", Analytics.Type.EVENT)
            .param("initializationState", state)
            .param("description", description)
    )

    /**
     * "Count" holds the raw number of selected items and "CountBucket" holds the caller's grouped
     * label for it. The two are not checked against each other here. "From" names the source of
     * the move.
     */
    fun moveSelectedItemsMessageList(
        selectedItemCount: Int,
        isMetaThread: String,
        selectedItemCountBucket: String,
        from: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long
    ) = track(
        Event("MessageListEdit", Analytics.Type.ACTION)
            .param("Action", "Move")
            .param("Count", selectedItemCount)
            .param("metathread", isMetaThread)
            .param("folder_id", folderId)
            .param("CountBucket", selectedItemCountBucket)
            .param("From", from)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityCount", priorityItemsCount)
            .param("UnreadPriorityCount", priorityUnreadItemsCount)
    )

    /**
     * Matches moveSelectedItemsMessageList but fixes "Action" to "MoveToBin" and sends "TrashType"
     * in place of "From".
     */
    fun moveToBinSelectedItemsMessageList(
        selectedItemCount: Int,
        isMetaThread: String,
        selectedItemCountBucket: String,
        trashType: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long
    ) = track(
        Event("MessageListEdit", Analytics.Type.ACTION)
            .param("Action", "MoveToBin")
            .param("Count", selectedItemCount)
            .param("metathread", isMetaThread)
            .param("folder_id", folderId)
            .param("CountBucket", selectedItemCountBucket)
            .param("TrashType", trashType)
            .param("DepartureDate", dateData.departureDate)
            .param("DepartureDiffDay", dateData.departureDiffDay)
            .param("DepartureDiffLetters", dateData.departureDiffLetters)
            .param("PriorityCount", priorityItemsCount)
            .param("UnreadPriorityCount", priorityUnreadItemsCount)
    )

    /**
     * Every entry of bundleMap becomes its own param. They are added before the two fixed keys, so
     * a map key named "isOnSaveInstance" or "bodySize" would meet the fixed value of the same
     * name. bodySize is already a String.
     */
    fun newMailBundleAnalyze(bundleMap: Map<String, String>, isOnSaveInstance: Boolean, bodySize: String) {
        track(
            Event("Mail_Bundle_Size_Analyze", Analytics.Type.EVENT).apply {
                param(bundleMap)
                param("isOnSaveInstance", isOnSaveInstance)
                param("bodySize", bodySize)
            }
        )
    }

    /**
     * customParams are added last, after the fixed keys, so a custom key that repeats "action",
     * "source", "type" or "placementId" is applied after the fixed value.
     */
    fun onAdBannerCustomAction(action: String, type: String, source: String, placementId: String, customParams: Map<String, String>) = track(
        Event("Ad_Banner_Custom", Analytics.Type.ACTION)
            .param("action", action)
            .param("source", source)
            .param("type", type)
            .param("placementId", placementId)
            .param(customParams)
    )

    /**
     * Goes straight to analyticTracker instead of through track, as do the antivirus,
     * category-feedback and MSR events.
     */
    fun onAdRequestOnMailList(requestReason: String) = analyticTracker.track(
        Event("MailList_AdsRequest", Analytics.Type.EVENT).param("reason", requestReason)
    )

    /**
     * The message id is sent under the key "letter_id", not "message_id" as in the Message events.
     */
    fun onAddLabelClick(folderId: Long, messageId: String) = track(
        Event("Click_On_Add_Label_Button", Analytics.Type.ACTION)
            .param("folder_id", folderId)
            .param("letter_id", messageId)
    )

    /**
     * Takes no params. The event type is ERROR, so it is counted as a failure rather than as a
     * view.
     */
    fun onAlarmPendingIntentCreation() {
        track(Event("Alarm_action_security_ex", Analytics.Type.ERROR))
    }

    fun onAnswerInvite(type: String, answer: String) = track(
        Event("CalendarWidget_Answer_Invite", Analytics.Type.ACTION)
            .param("type", type)
            .param("answer", answer)
    )

    fun onAntivirusSettingClicked() = analyticTracker.track(
        Event("SettingsAntivirusClick", Analytics.Type.ACTION)
    )

    fun onAttachScreenBackClicked() = track(
        Event("CameBack_screenAttach", Analytics.Type.ACTION)
    )

    fun onAttachScreenBurgerClicked() = track(
        Event("Click_ellipsis_screenAttach", Analytics.Type.ACTION)
    )

    fun onAttachStatusPlateClicked(screenType: String, status: String) {
        track(
            Event("AttachesStatusClick", Analytics.Type.ACTION).param("Screen_type", screenType)
                .param("status", status)
        )
    }

    fun onAttachStatusPlateView(screenType: String, status: String) = track(
        Event("AttachesStatus", Analytics.Type.VIEW).param("Screen_type", screenType)
            .param("status", status)
    )

    fun onAuthFailedOnParentChoice(action: String) = track(
        Event("AuthFailedOnParentChoice", Analytics.Type.ERROR).param("action", action)
    )

    fun onBackgroundPermissionInternalApiUrlHandled() {
        track(Event("BackgroundPermissionPromoCallback", Analytics.Type.EVENT))
    }

    fun onBackgroundPermissionPromoActivityNotFoundError() {
        track(Event("BackgroundPermissionPromoANF", Analytics.Type.ERROR))
    }

    fun onBackgroundPermissionPromoContinueClicked() {
        track(Event("BackgroundPermissionPromoContinue", Analytics.Type.ACTION))
    }

    fun onBackgroundPermissionPromoShown() {
        track(Event("BackgroundPermissionPromo", Analytics.Type.VIEW))
    }

    fun onBindCurrentAccountRequest(status: String) = track(
        Event("Vk_Superapp_Silent_Request", Analytics.Type.EVENT).param("Status", status)
    )

    fun onBindEmailAction(
        action: String,
        bindType: String
    ) = track(
        Event("On_Bind_Email", Analytics.Type.ACTION)
            .param("Action", action)
            .param("BindType", bindType)
    )

    fun onBindEmailOpened(
        bindType: String
    ) = track(
        Event("Bind_Email_View", Analytics.Type.EVENT)
            .param("BindType", bindType)
    )

    fun onBindInitRequest(status: String) = track(
        Event("Bind_Init_Request", Analytics.Type.EVENT).param("Status", status)
    )

    fun onCalendarWidgetPromoClicked(type: String) = track(
        Event("CalendarWidget_Promo_Click", Analytics.Type.ACTION).param("promotype", type)
    )

    fun onCalendarWidgetPromoShown(type: String) = track(
        Event("CalendarWidget_Promo", Analytics.Type.VIEW).param("promotype", type)
    )

    /**
     * reallyHasCategory is sent as a Boolean next to both category strings, so both category
     * values can be compared against it.
     */
    fun onCategoryFeedbackPlateClicked(
        clickValue: String,
        category: String,
        categoryAntispam: String,
        reallyHasCategory: Boolean
    ) = analyticTracker.track(
        Event("CategoryFeedbackPlateClicked", Analytics.Type.ACTION)
            .param("clickValue", clickValue)
            .param("category", category)
            .param("categoryAntispam", categoryAntispam)
            .param("reallyHasCategory", reallyHasCategory)
    )

    fun onCategoryFeedbackPlateRequestError(
        code: String
    ) = analyticTracker.track(
        Event("CategoryFeedbackRequestError", Analytics.Type.ERROR)
            .param("code", code)
    )

    fun onCategoryFeedbackPlateRequestSuccess() {
        analyticTracker.track(
            Event("CategoryFeedbackRequestSuccess", Analytics.Type.EVENT)
        )
    }

    fun onCategoryFeedbackPlateShown(
        category: String,
        categoryAntispam: String,
        reallyHasCategory: Boolean
    ) = analyticTracker.track(
        Event("CategoryFeedbackPlateShown", Analytics.Type.VIEW)
            .param("category", category)
            .param("categoryAntispam", categoryAntispam)
            .param("reallyHasCategory", reallyHasCategory)
    )

    /**
     * Uses the same "letter_id" key as onAddLabelClick. change_status is a Boolean.
     */
    fun onChangeLabelClick(folderId: Long, messageId: String, changeStatus: Boolean) = track(
        Event("Click_Change_Label_Menu", Analytics.Type.ACTION)
            .param("folder_id", folderId)
            .param("letter_id", messageId)
            .param("change_status", changeStatus)
    )

    fun onChoiceAction(
        action: String,
        bindType: String
    ) = track(
        Event("On_Choice", Analytics.Type.ACTION)
            .param("Action", action)
            .param("BindType", bindType)
    )

    fun onChoiceOpened(
        bindType: String
    ) = track(
        Event("Choice_Fragment", Analytics.Type.VIEW)
            .param("BindType", bindType)
    )

    /**
     * The "qid" value is bqid when it is non-null and falls back to appQid otherwise. An empty
     * bqid still wins over appQid; only a null bqid falls back. Both raw ids are also sent
     * separately as "bqid" and "aqid", with null sent as an empty string, so the source of "qid"
     * can be told apart afterwards.
     */
    fun onClickBack(from: String) {
        analyticTracker.track(
            Event("MSR_click_back", Analytics.Type.ACTION)
                .param("from", from)
                .param("qid", MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid.orEmpty())
                .param("bqid", MetaSearchAnalyticsHolder.bqid.orEmpty())
                .param("aqid", MetaSearchAnalyticsHolder.appQid.orEmpty())
        )
    }

    /**
     * Uses the same qid rule as onClickBack: bqid when non-null, else appQid, else an empty
     * string. The holder is read at the moment of tracking, so the event carries whatever search
     * ids are current then.
     */
    fun onClickFilter(from: String, to: String) {
        analyticTracker.track(
            Event("MSR_click_filter", Analytics.Type.ACTION).param("qid", MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid.orEmpty())
                .param("from", from)
                .param("to", to)
                .param("bqid", MetaSearchAnalyticsHolder.bqid.orEmpty())
                .param("aqid", MetaSearchAnalyticsHolder.appQid.orEmpty())
        )
    }

    /**
     * Uses the same qid rule as onClickBack. "cross_button" is sent as an Int rather than a
     * Boolean: true becomes 0 and false becomes 1.
     */
    fun onClickFilterMore(to: String, crossButton: Boolean) {
        analyticTracker.track(
            Event("MSR_click_filter_more", Analytics.Type.ACTION)
                .param("qid", MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid.orEmpty())
                .param("to", to)
                .param("cross_button", if (crossButton) 0 else 1)
                .param("bqid", MetaSearchAnalyticsHolder.bqid.orEmpty())
                .param("aqid", MetaSearchAnalyticsHolder.appQid.orEmpty())
        )
    }
}
