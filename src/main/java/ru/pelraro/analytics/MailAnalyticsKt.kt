package ru.pelraro.analytics

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.logic.folders.interactor.MailListDateInfo

// This file shows part of the MailAnalyticsKt class: the methods that send analytic events for
// statements, translation, VK binding, workers, ads, message actions and widgets. It uses this
// member from other parts of the class:
//   private fun markSelectedItemsMessageList(action: String, selectedItemCount: Int, isMetaThread: String, selectedItemCountBucket: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)
class MailAnalyticsKt(val analyticTracker: AnalyticTracker) {
    /**
     * This is the single forwarding point to the tracker. Several methods below call
     * analyticTracker.track directly instead, and the two paths are equivalent only while this
     * method adds nothing of its own.
     */
    private fun track(event: Event) {
        analyticTracker.track(event)
    }

    fun badAdBindError(info: AdAnalytics.AdAnalyticInfo, errorDescription: String) {
        // placementId goes into both the dynamic params and the regular params. The position is
        // converted with toString, so adIndex arrives as text, for example "3", not as a number.
        track(Event("Bad_Ad", Analytics.Type.ERROR)
                .includeRadar()
                .dynamicParam("placementId", info.placementId)
                .param("Bind_Error", errorDescription)
                .param("placementId", info.placementId)
                .param("uuid", info.uuid)
                .param("time", info.time)
                .param("type", info.type)
                .param("sourceType", info.sourceType)
                .param("nightmode", info.isNightMode)
                .param("adSource", info.source)
                .param("segment", info.segment)
                .param("adIndex", info.position.toString()))
    }

    fun sendShowPushPermission() {
        track(Event("PushPermission", Analytics.Type.VIEW))
    }

    fun sendPushPermissionViewSkip() {
        track(Event("PushPermissionViewSkip", Analytics.Type.ACTION))
    }

    fun sendPushPermissionGranted() {
        track(Event("PushPermissionGranted", Analytics.Type.ACTION))
    }

    /**
     * fromButton records which control led to the denial. The grant and skip events carry no
     * params.
     */
    fun sendPushPermissionDenied(fromButton: String) {
        track(Event("PushPermissionDenied", Analytics.Type.ACTION)
                .param("fromButton", fromButton))
    }

    fun workerError(workerName: String, error: String?, useSupervisorJob: Boolean) {
        // A null error is replaced by "" so the key is always present in the event.
        // useSupervisorJob is sent on the started, success and error events so that each outcome
        // can be grouped by that flag.
        analyticTracker.track(Event("WorkerError", Analytics.Type.EVENT)
                .param("workerName", workerName)
                .param("error", error ?: "")
                .param("useSupervisorJob", useSupervisorJob))
    }

    fun workerStarted(workerName: String, useSupervisorJob: Boolean) {
        analyticTracker.track(Event("WorkerStarted", Analytics.Type.EVENT)
                .param("workerName", workerName)
                .param("useSupervisorJob", useSupervisorJob))
    }

    fun workerSuccess(workerName: String, useSupervisorJob: Boolean) {
        analyticTracker.track(Event("WorkerSuccess", Analytics.Type.EVENT)
                .param("workerName", workerName)
                .param("useSupervisorJob", useSupervisorJob))
    }

    fun onDeletedMessages() {
        track(Event("VKPNSHasDeletedMessages", Analytics.Type.EVENT))
    }

    fun onNewVKPNSPushToken() {
        track(Event("NewVKPNSPushToken", Analytics.Type.EVENT))
    }

    fun onLoginAndSecurityClicked() {
        track(Event("login_and_security_clicked", Analytics.Type.ACTION))
    }

    fun onVkClicked() {
        track(Event("vk_clicked", Analytics.Type.ACTION))
    }

    fun onPersonalDataClicked() {
        track(Event("personal_data_clicked", Analytics.Type.ACTION))
    }

    fun onAppearanceClicked() {
        track(Event("appearance_clicked", Analytics.Type.ACTION))
    }

    fun onInformationClicked() {
        track(Event("information_clicked", Analytics.Type.ACTION))
    }

    fun onCloudClicked() {
        track(Event("cloud_clicked", Analytics.Type.ACTION))
    }

    fun onCleanMasterClicked() {
        track(Event("clean_master_clicked", Analytics.Type.ACTION))
    }

    fun onMailboxSettingsClicked() {
        track(Event("mailbox_settings_clicked", Analytics.Type.ACTION))
    }

    fun onUserSetPinCode() {
        track(Event("user_set_pin_code", Analytics.Type.ACTION))
    }

    fun onUserChangeSubscription() {
        track(Event("user_changed_subscription", Analytics.Type.ACTION))
    }

    fun onCloudSettingsClicked() {
        track(Event("cloud_settings_clicked", Analytics.Type.ACTION))
    }

    fun onUserDataRefreshed() {
        track(Event("UserDataRefreshed", Analytics.Type.EVENT))
    }

    fun onLawInfoShown() {
        // This is an EVENT, not a VIEW, even though it records that something was shown.
        track(Event("Ad_List_LawInfo_Shown", Analytics.Type.EVENT))
    }

    fun reportShrinkRescheduled() {
        track(Event("ShrinkRescheduled", Analytics.Type.EVENT))
    }

    fun changePasswordSuccess() {
        track(Event("ChangePasswordSuccess", Analytics.Type.EVENT))
    }

    fun changePasswordCancel() {
        track(Event("ChangePasswordCancel", Analytics.Type.EVENT))
    }

    fun setChildboxPasswordSuccess() {
        track(Event("SetChildboxPasswordSuccess", Analytics.Type.EVENT))
    }

    fun setChildboxPasswordCancel() {
        track(Event("SetChildboxPasswordCancel", Analytics.Type.EVENT))
    }

    fun moveToFolderCancelled() {
        track(Event("MoveToFolderCancelled", Analytics.Type.ACTION))
    }

    fun onVkcLoginFromDefaultReg() {
        track(Event("VKIDLoginFromDefaultReg", Analytics.Type.ACTION))
    }

    fun onInstallCertificateDialogShown() {
        track(Event("InstallCertificateDialog", Analytics.Type.VIEW))
    }

    fun onInstallCertificateClickInSettings() {
        track(Event("InstallCertSettingsClick", Analytics.Type.ACTION))
    }

    fun onStartVkBindInSettings() {
        track(Event("VkBindInSettingsStarted", Analytics.Type.EVENT))
    }

    /**
     * The bind flow in settings is split by type: started is EVENT, success is RESULT, and each
     * failure kind is a separate ERROR event.
     */
    fun onSuccessVkBindInSettings() {
        track(Event("VkBindInSettingsSuccess", Analytics.Type.RESULT))
    }

    fun onFailVkBindInSettings() {
        track(Event("VkBindInSettingsFail", Analytics.Type.ERROR))
    }

    fun onTimeOutFailVkBindInSettings() {
        track(Event("VkBindInSettingsTimeOutFail", Analytics.Type.ERROR))
    }

    fun onLimitFailVkBindInSettings() {
        track(Event("VkBindInSettingsLimitFail", Analytics.Type.ERROR))
    }

    fun onAdJsonRequest() {
        track(Event("AdJsonRequest", Analytics.Type.EVENT))
    }

    /**
     * Every widget event uses the "CalendarWidget_" prefix, and the type param tells widget
     * variants apart. Install and uninstall use EVENT, while user clicks use ACTION.
     */
    fun onWidgetInstalled(type: String) {
        track(Event("CalendarWidget_Install", Analytics.Type.EVENT)
                .param("type", type))
    }

    fun onWidgetUninstalled(type: String) {
        track(Event("CalendarWidget_Uninstall", Analytics.Type.EVENT)
                .param("type", type))
    }

    fun onVKIDBindPromoClosed() {
        track(Event("VkBindPromoClosed", Analytics.Type.ACTION))
    }

    fun onVKIDBindPromoBindEmailTimeout() {
        track(Event("VkBindPromoBindEmailTimeout", Analytics.Type.EVENT))
    }

    fun onVKIDBindPromoGetSocAccsTimeout() {
        track(Event("VkBindPromoGetSocAccsTimeout", Analytics.Type.EVENT))
    }

    fun onAfterVkRegOpened() {
        track(Event("AfterVkRegOpened", Analytics.Type.EVENT))
    }

    fun onCalendarWidgetSettingsOpen() {
        track(Event("CalendarWidget_Settings_Open", Analytics.Type.EVENT))
    }

    fun onWidgetClick(type: String) {
        // This tap is reported under the name CalendarWidget_Empty_Place, not under a name
        // containing "click".
        track(Event("CalendarWidget_Empty_Place", Analytics.Type.ACTION)
                .param("type", type))
    }

    fun onRetryLoadDataClick(type: String) {
        track(Event("CalendarWidget_Repeat_Load", Analytics.Type.ACTION)
                .param("type", type))
    }

    fun onSignInClick(type: String) {
        track(Event("CalendarWidget_Enter", Analytics.Type.ACTION)
                .param("type", type))
    }

    fun onCalendarWidgetSetUpError() {
        track(Event("CalendarWidgetSetUpError", Analytics.Type.ERROR))
    }

    fun onJoinCallClick(type: String) {
        track(Event("CalendarWidget_Join_Call", Analytics.Type.ACTION)
                .param("type", type))
    }

    fun onCreateEventClick(type: String) {
        track(Event("CalendarWidget_Create_Event", Analytics.Type.ACTION)
                .param("type", type))
    }

    fun onMoreEventsClick(type: String) {
        track(Event("CalendarWidget_Show_More_Event", Analytics.Type.ACTION)
                .param("type", type))
    }

    fun onMoreInvitationsClick(type: String) {
        track(Event("CalendarWidget_Show_More_Invite", Analytics.Type.ACTION)
                .param("type", type))
    }

    fun onPhishingPlateClickDelete() {
        track(Event("PhishingPlateClickDelete", Analytics.Type.ACTION))
    }

    fun onPhishingPlateClickNotSpam() {
        track(Event("PhishingPlateClickNotSpam", Analytics.Type.ACTION))
    }

    fun onPhishingPlateClickAbout() {
        track(Event("PhishingPlateClickAbout", Analytics.Type.ACTION))
    }

    /**
     * The plate view uses the VIEW type, and each button on it has its own ACTION event.
     */
    fun onPhishingPlateShown() {
        track(Event("PhishingPlate", Analytics.Type.VIEW))
    }

    fun onPhishingPlateClickSpam() {
        track(Event("PhishingPlateClickSpam", Analytics.Type.ACTION))
    }

    fun createEventFromEmailCheckboxError() {
        analyticTracker.track(Event("Settings_ML_Clnd", Analytics.Type.ERROR))
    }

    fun sentCalendarPushSnoozeButtonClick() {
        analyticTracker.track(Event("calendar_push_remember_hour", Analytics.Type.ACTION))
    }

    /**
     * The event name is shared with sentCalendarPushSnoozeButtonShown. Only the type, ERROR or
     * VIEW, tells the two apart, so changing either name or type merges or splits them in reports.
     */
    fun sentCalendarPushSnoozeError() {
        analyticTracker.track(Event("calendar_push_remember", Analytics.Type.ERROR))
    }

    /**
     * Uses the same name as sentCalendarPushSnoozeError, told apart only by the VIEW type.
     */
    fun sentCalendarPushSnoozeButtonShown() {
        analyticTracker.track(Event("calendar_push_remember", Analytics.Type.VIEW))
    }

    /**
     * The view argument names the view that was null when it was needed, and the event is sent as
     * an ERROR.
     */
    fun viewIsNull(view: String) {
        track(Event("viewIsNull", Analytics.Type.ERROR)
                .param("view", view))
    }

    fun showDisableChildModePlate(reason: String) {
        track(Event("ShowDisableChildModePlate", Analytics.Type.EVENT)
                .param("reason", reason))
    }

    fun showEsiaButton(screen: String) {
        track(Event("ShowEsiaButton", Analytics.Type.EVENT)
                .param("screen", screen))
    }

    fun startedVkAuth(screen: String) {
        track(Event("Started_Vk_Auth", Analytics.Type.EVENT)
                .param("screen", screen))
    }

    /**
     * The duration arrives already formatted as a String, so this event applies no unit or
     * rounding of its own.
     */
    fun setUpConfigurationRepositoryTime(time: String) {
        track(Event("SetUpConfigurationRepositoryTime", Analytics.Type.EVENT)
                .param("time", time))
    }

    /**
     * This takes the duration as an already formatted String, like
     * setUpConfigurationRepositoryTime.
     */
    fun setUpHelpersRepositoryTime(time: String) {
        track(Event("SetUpHelpersRepositoryTime", Analytics.Type.EVENT)
                .param("time", time))
    }

    fun settingsFAQAction() {
        track(Event("SettingsFAQ", Analytics.Type.ACTION))
    }

    fun settingsAdsAction(newValue: String) {
        // The new setting value is sent under the capitalized key "State".
        track(Event("Settings_Ads", Analytics.Type.ACTION)
                .param("State", newValue))
    }

    fun showDefinitelySpamOkAction(dialogTag: String) {
        // dialogTag is sent with each of the four ShowDefinitelySpam events so that the show, ok,
        // cancel and click-outside events can be matched per dialog.
        track(Event("ShowDefinitelySpam_Ok", Analytics.Type.ACTION)
                .param("dialogTag", dialogTag))
    }

    fun showDefinitelySpamCancelAction(dialogTag: String) {
        track(Event("ShowDefinitelySpam_Cancel", Analytics.Type.ACTION)
                .param("dialogTag", dialogTag))
    }

    fun showDefinitelySpamClickOutsideAction(dialogTag: String) {
        track(Event("ShowDefinitelySpam_ClickOutside", Analytics.Type.ACTION)
                .param("dialogTag", dialogTag))
    }

    fun showDefinitelySpamShowEvent(dialogTag: String) {
        track(Event("ShowDefinitelySpam_Show", Analytics.Type.EVENT)
                .param("dialogTag", dialogTag))
    }

    /**
     * This delegates to markSelectedItemsMessageList with the action "MarkNotSpam". The other
     * arguments are passed on unchanged and in the same order.
     */
    fun markNoSpamSelectedItemsMessageList(selectedItemCount: Int, isMetaThread: String,
                                           selectedItemCountBucket: String, dateData: MailListDateInfo,
                                           priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        markSelectedItemsMessageList("MarkNotSpam", selectedItemCount, isMetaThread,
                selectedItemCountBucket, dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    /**
     * Delegates the same way with the action "MarkSpam".
     */
    fun markSpamSelectedItemsMessageList(selectedItemCount: Int, isMetaThread: String,
                                         selectedItemCountBucket: String, dateData: MailListDateInfo,
                                         priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        markSelectedItemsMessageList("MarkSpam", selectedItemCount, isMetaThread, selectedItemCountBucket,
                dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    /**
     * Delegates the same way with the action "Archive".
     */
    fun archiveSelectedMailsMessageList(selectedItemCount: Int, isMetaThread: String,
                                        selectedItemCountBucket: String, dateData: MailListDateInfo,
                                        priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        markSelectedItemsMessageList("Archive", selectedItemCount, isMetaThread, selectedItemCountBucket,
                dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    fun messageAction(action: String, thread: Boolean, messageId: String?, account: String?,
                      dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        // Action, Thread, the three departure fields and folder_id are written twice, once as
        // dynamic params and once as regular params. account and message_id go only into dynamic
        // params, with null replaced by "". PriorityLetter goes only into regular params. If a key
        // is added or renamed, both sets must be changed to keep them in step.
        track(Event("Message", Analytics.Type.ACTION)
                .includeRadar()
                .dynamicParam("account", account ?: "")
                .dynamicParam("Action", action)
                .dynamicParam("Thread", thread)
                .dynamicParam("message_id", messageId ?: "")
                .dynamicParam("DepartureDate", dateData.departureDate)
                .dynamicParam("DepartureDiffDay", dateData.departureDiffDay)
                .dynamicParam("DepartureDiffLetters", dateData.departureDiffLetters)
                .dynamicParam("folder_id", folderId)
                .param("Action", action)
                .param("Thread", thread)
                .param("DepartureDate", dateData.departureDate)
                .param("DepartureDiffDay", dateData.departureDiffDay)
                .param("DepartureDiffLetters", dateData.departureDiffLetters)
                .param("folder_id", folderId)
                .param("PriorityLetter", isPriorityLetter))
    }

    /**
     * This builds the Ad_Banner event but does not send it. The caller has to pass the result to
     * track. account is passed to dynamicParam unchanged, so a null account is left to
     * dynamicParam to handle. adIndex is sent as an Int here, whereas badAdBindError sends the ad
     * position as a String.
     */
    private fun adBannerAction(action: String, uuid: String,
                       isNightMode: Boolean, adSource: String, adIndex: Int, adType: String, sourceType: String,
                       placementId: String, time: String, segment: String, account: String?): Event =
            Event("Ad_Banner", Analytics.Type.ACTION)
                    .includeRadar()
                    .dynamicParam("placementId", placementId)
                    .dynamicParam("account", account)
                    .param("placementId", placementId)
                    .param("uuid", uuid)
                    .param("time", time)
                    .param("Action", action)
                    .param("nightmode", isNightMode)
                    .param("segment", segment)
                    .param("adSource", adSource)
                    .param("adIndex", adIndex)
                    .param("type", adType)
                    .param("sourceType", sourceType)

    /**
     * Forwards the logger to the tracker.
     */
    fun initEventLogger(eventLogger: EventLogger) {
        analyticTracker.initEventLogger(eventLogger)
    }

    fun sendingOpenUrlWorkPlanned(pushTokenHash: String?, campaignId: String?, account: String?,
                                  timeStamp: Long, saveUrlInDB: Boolean) {
        // Each nullable argument goes through a string template, so a null value is sent as the
        // text "null", not as an empty string. A null campaignId, for example, arrives as
        // campaign_id = "null". workerError and messageAction send "" for null instead, so reports
        // that join these events must handle both forms.
        track(
            Event("open_url_work_planned", Analytics.Type.EVENT)
                .param("push_token_hash", "$pushTokenHash")
                .param("campaign_id", "$campaignId")
                .param("account", "$account")
                .param("timestamp", timeStamp)
                .param("save_url_in_db", saveUrlInDB)
        )
    }

    fun sendingOpenUrlWorkStarted(
        pushTokenHash: String?, campaignId: String?,
        account: String?, timeStamp: Long, savedUrlInDB: Boolean
    ) {
        // Uses the same template conversion as sendingOpenUrlWorkPlanned, so nulls become "null".
        // The key is still "save_url_in_db" even though the argument is named savedUrlInDB, which
        // keeps the planned and started events comparable by key.
        track(
            Event("open_url_work_started", Analytics.Type.EVENT)
                .param("push_token_hash", "$pushTokenHash")
                .param("campaign_id", "$campaignId")
                .param("account", "$account")
                .param("timestamp", timeStamp)
                .param("save_url_in_db", savedUrlInDB)
        )
    }

    /**
     * This is sent with the STATE type, unlike the surrounding events, which use EVENT, ACTION,
     * VIEW, RESULT or ERROR.
     */
    fun sendSubscriptAnalytic(login: String, userHaveDefaultSubscript: Boolean) {
        track(
            Event("subscript", Analytics.Type.STATE)
                .param("login", login)
                .param("default_subscript", userHaveDefaultSubscript)
        )
    }

    fun sendVkIdBindSuccess(email: String, from: String) {
        // The email is passed through sensitiveParam, not param, so the tracker can treat it
        // differently from the plain "from" value. Keep any new personal field on that path.
        track(
            Event("VkBindSuccess", Analytics.Type.RESULT)
                .sensitiveParam("auth_email", email)
                .param("from", from)
        )
    }

    fun sendTranslationSectionShown(automatedShow: Boolean, letterId: String, account: String) {
        // letter_id is sent as both a regular and a dynamic param. account is sent only as a
        // dynamic param.
        track(
            Event("Letter_Translator", Analytics.Type.VIEW)
                .includeRadar()
                .param("automated_show", automatedShow)
                .param("letter_id", letterId)
                .dynamicParam("letter_id", letterId)
                .dynamicParam("account", account)
        )
    }

    fun sendTranslationSectionClose(closingWindowItem: String, letterId: String, account: String) {
        // Uses the same split as sendTranslationSectionShown: letter_id goes into both sets,
        // account only into dynamic params.
        track(
            Event("Translate_close", Analytics.Type.ACTION)
                .includeRadar()
                .param("closing_window", closingWindowItem)
                .param("letter_id", letterId)
                .dynamicParam("letter_id", letterId)
                .dynamicParam("account", account)
        )
    }

    /**
     * The title argument is sent under the key "type", and messageId is sent under "letter_id".
     */
    fun sendStatementStatusesPlateShown(daysInWork: String, messageId: String, title: String) {
        analyticTracker.track(Event("appl_state_plate", Analytics.Type.VIEW)
            .param("days_in_work", daysInWork)
            .param("letter_id", messageId)
            .param("type", title))
    }

    fun sendStatementStatusesPlateOpen() {
        analyticTracker.track(Event("appl_state_plate_letter_open", Analytics.Type.ACTION))
    }

    fun sendStatementStatusesPlateOpenClicked(daysInWork: String, messageId: String, title: String) {
        // Uses the same key mapping as sendStatementStatusesPlateShown: title goes under "type"
        // and messageId under "letter_id".
        analyticTracker.track(Event("appl_state_plate_open_in_gu", Analytics.Type.ACTION)
            .param("days_in_work", daysInWork)
            .param("letter_id", messageId)
            .param("type", title))
    }

    companion object
}
