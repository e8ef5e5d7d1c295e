/*
 * Turns app, ad, search, push and mail-list happenings into analytics records: almost every public
 * method builds one Event from a fixed name, an Analytics.Type and key-value params, then hands it
 * to the AnalyticTracker the class holds. Most go through the private track wrapper, which only
 * forwards, so a direct analyticTracker.track call has the same effect. The search methods read
 * query ids from MetaSearchAnalyticsHolder and ExternalSearchQidHolder at the moment of the call,
 * so they report whatever those holders contain then. Many events reuse one name and are told
 * apart only by an Action param or by their type. No method returns data to its caller.
 */
package ru.pelraro.analytics

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.logic.folders.interactor.MailListDateInfo
import ru.pelraro.analytics.Analytics.Type
import ru.pelraro.search.ExternalSearchQidHolder

/**
 * Holds one tracker for its whole life: analyticTracker is a val set either by the caller or by
 * the no-argument constructor near the end, and nothing here reassigns it. No method writes a
 * field between calls, so the same instance can serve any screen; the only data carried across
 * calls lives in the search holders outside this class.
 */
class MailAnalyticsKt(val analyticTracker: AnalyticTracker) {
    /**
     * The single funnel for most events; it adds nothing to the event, so it and a direct
     * analyticTracker.track call are interchangeable. Anything added here would not reach the
     * methods that call the tracker directly, such as the worker, calendar push, category feedback
     * and search methods.
     */
    private fun track(event: Event) {
        analyticTracker.track(event)
    }

    /**
     * Reports a banner that failed to bind, copying its identity and appearance from info.
     * placementId goes out twice, as a dynamic param and a plain one, as in the other ad events.
     * position is turned into text, so a position of 3 is sent as "3". The shorter overload
     * further down sends the same name and type with no banner fields and no includeRadar.
     */
    fun badAdBindError(info: AdAnalytics.AdAnalyticInfo, errorDescription: String) {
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

    /**
     * The push-permission flow emits one VIEW when the prompt appears, then one ACTION for skip,
     * grant or deny; only the deny event carries the fromButton text that caused it, passed
     * through as given.
     */
    fun sendShowPushPermission() {
        track(Event("PushPermission", Analytics.Type.VIEW))
    }

    fun sendPushPermissionViewSkip() {
        track(Event("PushPermissionViewSkip", Analytics.Type.ACTION))
    }

    fun sendPushPermissionGranted() {
        track(Event("PushPermissionGranted", Analytics.Type.ACTION))
    }

    fun sendPushPermissionDenied(fromButton: String) {
        track(Event("PushPermissionDenied", Analytics.Type.ACTION)
                .param("fromButton", fromButton))
    }

    /**
     * A null error is sent as an empty string, so the error key is always present, and a null
     * error and an empty message look the same in reports. useSupervisorJob rides on all three
     * worker events so each outcome can be split by that flag.
     */
    fun workerError(workerName: String, error: String?, useSupervisorJob: Boolean) {
        analyticTracker.track(Event("WorkerError", Analytics.Type.EVENT)
                .param("workerName", workerName)
                .param("error", error ?: "")
                .param("useSupervisorJob", useSupervisorJob))
    }

    /**
     * Started and success carry the same two keys as the error event minus error, so the three can
     * be matched on workerName; a started event with no later success or error for the same name
     * is how a missing finish would show.
     */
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

    /**
     * Two param-free EVENTs for push transport happenings; they are only counted by occurrence.
     */
    fun onDeletedMessages() {
        track(Event("VKPNSHasDeletedMessages", Analytics.Type.EVENT))
    }

    fun onNewVKPNSPushToken() {
        track(Event("NewVKPNSPushToken", Analytics.Type.EVENT))
    }

    /**
     * Settings-screen clicks: each button has its own snake_case event name of type ACTION and no
     * params, so the name alone tells which entry was tapped. A new settings entry follows the
     * same one-line pattern.
     */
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

    /**
     * Records that the user set a PIN or changed a subscription, with no detail about the value
     * chosen; callers decide when the change counts as done.
     */
    fun onUserSetPinCode() {
        track(Event("user_set_pin_code", Analytics.Type.ACTION))
    }

    fun onUserChangeSubscription() {
        track(Event("user_changed_subscription", Analytics.Type.ACTION))
    }

    fun onCloudSettingsClicked() {
        track(Event("cloud_settings_clicked", Analytics.Type.ACTION))
    }

    /**
     * Param-free EVENT markers; each call adds one occurrence and nothing more, so their meaning
     * rests entirely on where callers invoke them.
     */
    fun onUserDataRefreshed() {
        track(Event("UserDataRefreshed", Analytics.Type.EVENT))
    }

    fun onLawInfoShown() {
        track(Event("Ad_List_LawInfo_Shown", Analytics.Type.EVENT))
    }

    fun reportShrinkRescheduled() {
        track(Event("ShrinkRescheduled", Analytics.Type.EVENT))
    }

    /**
     * Success and cancel for both password flows are separate event names rather than one name
     * with a result param, so each outcome is counted on its own and a new outcome needs a new
     * method.
     */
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

    /**
     * Cancelling the move-to-folder picker is an ACTION with no params; the completed move is
     * reported through the MessageListEdit or CommonList Move events instead.
     */
    fun moveToFolderCancelled() {
        track(Event("MoveToFolderCancelled", Analytics.Type.ACTION))
    }

    fun onVkcLoginFromDefaultReg() {
        track(Event("VKIDLoginFromDefaultReg", Analytics.Type.ACTION))
    }

    /**
     * The certificate install dialog is a VIEW and the settings entry a plain ACTION; the button
     * choice inside the dialog goes through onInstallCertificateAction further down with an action
     * param.
     */
    fun onInstallCertificateDialogShown() {
        track(Event("InstallCertificateDialog", Analytics.Type.VIEW))
    }

    fun onInstallCertificateClickInSettings() {
        track(Event("InstallCertSettingsClick", Analytics.Type.ACTION))
    }

    /**
     * Account-bind flow in settings: one EVENT when it starts, one RESULT on success and three
     * ERROR names that separate generic, timeout and limit failures. The button being shown is
     * reported separately by onShowVkBindInSettings.
     */
    fun onStartVkBindInSettings() {
        track(Event("VkBindInSettingsStarted", Analytics.Type.EVENT))
    }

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

    /**
     * Marks an outgoing ad JSON request; its outcome is recorded by the three AdJsonReceive
     * methods and its duration by adRequestDuration, so one request normally yields a request row,
     * a receive row and a duration row.
     */
    fun onAdJsonRequest() {
        track(Event("AdJsonRequest", Analytics.Type.EVENT))
    }

    /**
     * Despite the generic method names, install and uninstall both emit CalendarWidget events;
     * type is passed through untouched, as in every CalendarWidget event in this class.
     */
    fun onWidgetInstalled(type: String) {
        track(Event("CalendarWidget_Install", Analytics.Type.EVENT)
                .param("type", type))
    }

    fun onWidgetUninstalled(type: String) {
        track(Event("CalendarWidget_Uninstall", Analytics.Type.EVENT)
                .param("type", type))
    }

    /**
     * Closing the bind promo is an ACTION, while the two timeouts are EVENTs; none carries params,
     * so a timeout cannot be tied to a particular promo display.
     */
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

    /**
     * Opening the widget settings is the only CalendarWidget event here with no type param.
     */
    fun onCalendarWidgetSettingsOpen() {
        track(Event("CalendarWidget_Settings_Open", Analytics.Type.EVENT))
    }

    /**
     * The widget click handlers below all send one ACTION whose name names the tapped area and
     * forward type unchanged; only onAnswerInvite and onOpenEvent further down add more keys.
     */
    fun onWidgetClick(type: String) {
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

    /**
     * A param-free ERROR for the widget setup; load failures with a code go through onLoadError
     * instead.
     */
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

    /**
     * Phishing warning plate: one VIEW when shown and one ACTION per button (delete, not spam,
     * about, spam), all without params, so clicks cannot be linked to a specific message.
     */
    fun onPhishingPlateClickDelete() {
        track(Event("PhishingPlateClickDelete", Analytics.Type.ACTION))
    }

    fun onPhishingPlateClickNotSpam() {
        track(Event("PhishingPlateClickNotSpam", Analytics.Type.ACTION))
    }

    fun onPhishingPlateClickAbout() {
        track(Event("PhishingPlateClickAbout", Analytics.Type.ACTION))
    }

    fun onPhishingPlateShown() {
        track(Event("PhishingPlate", Analytics.Type.VIEW))
    }

    fun onPhishingPlateClickSpam() {
        track(Event("PhishingPlateClickSpam", Analytics.Type.ACTION))
    }

    /**
     * Name reuse: this ERROR and createEventFromEmailCheckboxStateChange share one name, and the
     * snooze error and shown events share another; only the type (ERROR, ACTION, VIEW) separates
     * them, so any filter on these must include the type.
     */
    fun createEventFromEmailCheckboxError() {
        analyticTracker.track(Event("Settings_ML_Clnd", Analytics.Type.ERROR))
    }

    fun sentCalendarPushSnoozeButtonClick() {
        analyticTracker.track(Event("calendar_push_remember_hour", Analytics.Type.ACTION))
    }

    fun sentCalendarPushSnoozeError() {
        analyticTracker.track(Event("calendar_push_remember", Analytics.Type.ERROR))
    }

    fun sentCalendarPushSnoozeButtonShown() {
        analyticTracker.track(Event("calendar_push_remember", Analytics.Type.VIEW))
    }

    /**
     * view is a caller-supplied label for whichever view was missing; the event is an ERROR so it
     * sits with other failures.
     */
    fun viewIsNull(view: String) {
        track(Event("viewIsNull", Analytics.Type.ERROR)
                .param("view", view))
    }

    /**
     * reason and screen below are free-form strings chosen by the caller and are not checked here;
     * the click counterparts clickDisableChildModePlate and clickEsiaButton send the same key so
     * shows and clicks line up.
     */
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
     * time arrives already formatted as a String, so its unit and rounding are fixed by the
     * caller; this class sends it unchanged.
     */
    fun setUpConfigurationRepositoryTime(time: String) {
        track(Event("SetUpConfigurationRepositoryTime", Analytics.Type.EVENT)
                .param("time", time))
    }

    fun setUpHelpersRepositoryTime(time: String) {
        track(Event("SetUpHelpersRepositoryTime", Analytics.Type.EVENT)
                .param("time", time))
    }

    fun settingsFAQAction() {
        track(Event("SettingsFAQ", Analytics.Type.ACTION))
    }

    /**
     * newValue goes out under the capitalised key State, the only key of this event.
     */
    fun settingsAdsAction(newValue: String) {
        track(Event("Settings_Ads", Analytics.Type.ACTION)
                .param("State", newValue))
    }

    /**
     * The definitely-spam dialog sends one EVENT on show and one ACTION for each way it ends (OK,
     * cancel, click outside), all tagged with the same dialogTag so a show can be matched to its
     * outcome.
     */
    fun showDefinitelySpamOkAction(dialogTag: String) {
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
     * Mark-not-spam, mark-spam and archive differ only in the Action string handed to
     * markSelectedItemsMessageList, so all three produce MessageListEdit events with an identical
     * key set. A new bulk action can follow the same pattern by passing its own Action text.
     */
    fun markNoSpamSelectedItemsMessageList(selectedItemCount: Int, isMetaThread: String,
                                           selectedItemCountBucket: String, dateData: MailListDateInfo,
                                           priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        markSelectedItemsMessageList("MarkNotSpam", selectedItemCount, isMetaThread,
                selectedItemCountBucket, dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    fun markSpamSelectedItemsMessageList(selectedItemCount: Int, isMetaThread: String,
                                         selectedItemCountBucket: String, dateData: MailListDateInfo,
                                         priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        markSelectedItemsMessageList("MarkSpam", selectedItemCount, isMetaThread, selectedItemCountBucket,
                dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    fun archiveSelectedMailsMessageList(selectedItemCount: Int, isMetaThread: String,
                                        selectedItemCountBucket: String, dateData: MailListDateInfo,
                                        priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        markSelectedItemsMessageList("Archive", selectedItemCount, isMetaThread, selectedItemCountBucket,
                dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    /**
     * Nullable messageId and account become empty strings for the dynamic params. Action, Thread,
     * the departure data and folder_id go out both as dynamic and plain params, account and
     * message_id stay dynamic only, and PriorityLetter is plain only. The overload further down
     * with a non-null account sends neither Thread nor message_id, so the two are not
     * interchangeable.
     */
    fun messageAction(action: String, thread: Boolean, messageId: String?, account: String?,
                      dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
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
     * Builds but does not send the banner action event; the public adBannerAction further down
     * unpacks an AdAnalyticInfo into these arguments, may add folder, then tracks the result.
     * account.orEmpty() turns a null account into an empty string, so the dynamic account key is
     * always set. adIndex stays an Int here, while the other banner events send position as text.
     */
    private fun adBannerAction(action: String, uuid: String,
                       isNightMode: Boolean, adSource: String, adIndex: Int, adType: String, sourceType: String,
                       placementId: String, time: String, segment: String, account: String?): Event =
            Event("Ad_Banner", Analytics.Type.ACTION)
                    .includeRadar()
                    .dynamicParam("placementId", placementId)
                    .dynamicParam("account", account.orEmpty())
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
     * Only forwards the logger to the tracker; nothing else in this class reads it, and it is the
     * only method here that passes anything other than an Event to the tracker.
     */
    fun initEventLogger(eventLogger: EventLogger) {
        analyticTracker.initEventLogger(eventLogger)
    }

    /**
     * The nullable ids pass through string templates, so a null becomes the text "null" rather
     * than an empty value; for example campaignId = null sends campaign_id = "null". The started
     * event below uses the same keys, so planned and started records can be matched on them.
     */
    fun sendingOpenUrlWorkPlanned(pushTokenHash: String?, campaignId: String?, account: String?,
                                  timeStamp: Long, saveUrlInDB: Boolean) {
        track(
            Event("open_url_work_planned", Analytics.Type.EVENT)
                .param("push_token_hash", "$pushTokenHash")
                .param("campaign_id", "$campaignId")
                .param("account", "$account")
                .param("timestamp", timeStamp)
                .param("save_url_in_db", saveUrlInDB)
        )
    }

    /**
     * The flag is named savedUrlInDB here but goes out under the same save_url_in_db key as the
     * planned event, keeping the two rows comparable.
     */
    fun sendingOpenUrlWorkStarted(
        pushTokenHash: String?, campaignId: String?,
        account: String?, timeStamp: Long, savedUrlInDB: Boolean
    ) {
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
     * Sent with STATE type, like the permissions and protection-type snapshots near the end of the
     * class; login is a plain param.
     */
    fun sendSubscriptAnalytic(login: String, userHaveDefaultSubscript: Boolean) {
        track(
            Event("subscript", Analytics.Type.STATE)
                .param("login", login)
                .param("default_subscript", userHaveDefaultSubscript)
        )
    }

    /**
     * The email goes through sensitiveParam while from stays plain; the other methods that carry
     * an email (authDoneAction, sendAuthDoneAnalytics, onErroVkBind) keep the same split under the
     * same auth_email key.
     */
    fun sendVkIdBindSuccess(email: String, from: String) {
        track(
            Event("VkBindSuccess", Analytics.Type.RESULT)
                .sensitiveParam("auth_email", email)
                .param("from", from)
        )
    }

    /**
     * letter_id is added twice, plain and dynamic, while account is dynamic only; the close event
     * below and the translate events near the end follow the same layout.
     */
    fun sendTranslationSectionShown(automatedShow: Boolean, letterId: String, account: String) {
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
     * The statement status plate events share the days_in_work, letter_id and type keys; title is
     * sent under type and messageId under letter_id. The open-letter event below carries no
     * params, so it cannot be tied to a particular plate.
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
        analyticTracker.track(Event("appl_state_plate_open_in_gu", Analytics.Type.ACTION)
            .param("days_in_work", daysInWork)
            .param("letter_id", messageId)
            .param("type", title))
    }

    /**
     * Companion members are shared by every instance; ACCOUNT is internal, so code elsewhere in
     * this module can use the same key string.
     */
    companion object {
        private var instance: MailAnalyticsKt? = null

        internal const val ACCOUNT = "account"
    }

    /**
     * Caller strings are sent as given. Keys and parameter names differ: isExistingAccountLogin
     * goes out as Retry, moreThanOne as HasActiveAcc and isRestore as IsRestore, so a reader of
     * the reports must map them back. The email alone goes through sensitiveParam.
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

    /**
     * Shorter overload for when no AdAnalyticInfo is at hand; same name and type as the full
     * version but without includeRadar or any banner field, so these rows cannot be split by
     * placement.
     */
    fun badAdBindError(errorDescription: String) = track(Event("Bad_Ad", Analytics.Type.ERROR)
            .param("Bind_Error", errorDescription))

    /**
     * missingRes null becomes an empty string. fieldsExisting is merged in through the map
     * overload of param after the fixed keys, so if the map holds a key such as placementId, what
     * wins is decided by Event. placementId is sent under PlacementID as a dynamic param and
     * placementId as a plain one.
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

    /**
     * Same shape as badAdView under a different name and type pairing, without Missing_Resource,
     * so well-formed and broken banner views land in separate events.
     */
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
     * position is concatenated onto an empty string, so 2 becomes "2", while
     * currentMediationPosition stays an Int; the request and receive events for all three
     * providers below keep this split between text position and numeric mediation.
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

    /**
     * The receive events add time as a dynamic param only; the request event has no time. The
     * error text goes under error_msg here, but under error_reason for the other two providers.
     */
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

    /**
     * Second provider's request, error and success events, same key layout as the first; mediation
     * is named mediation rather than currentMediationPosition but is sent the same way.
     */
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

    /**
     * The error code arrives as text and goes under error_reason; the dynamic account and plain
     * placementId are chained on one line but are separate params as elsewhere.
     */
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

    /**
     * durationBucket is already bucketed by the caller; this method only labels it with the bucket
     * key, the same key adRequestDuration uses under a different event name.
     */
    fun adImageLoadingDuration(durationBucket: String) {
        track(Event("AdImageLoadingDuration", Analytics.Type.EVENT)
                .param("bucket", durationBucket))
    }

    /**
     * Three outcomes share the AdJsonReceive name: success and nobanners are EVENTs told apart by
     * the status text, while failures are ERRORs with a caller status. Only the success case adds
     * the banners type as a dynamic param.
     */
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
     * The error case has no includeRadar and no account. A null message or segment becomes the
     * literal "NULL", so a missing value and an empty string stay distinguishable in reports.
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

    /**
     * Third provider's request event; its error and success siblings below add adSource, and the
     * success one also fromCache.
     */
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
     * Starts from the fields that are always known, then, only when bannersInfo is not null, adds
     * the banner's placement, folder and appearance. folder is turned into text by concatenation,
     * so a folder of 5 goes out as "5".
     */
    fun adError(message: String, bannersInfo: AdAnalytics.AdAnalyticInfo?, account: String) {
        val event = Event("Ad_Banner_Common", Analytics.Type.ERROR)
                .includeRadar()
                .dynamicParam("account", account)
                .param("message", message)

        // The value of this let chain is not kept; the track call below receives the same event
        // object built above.
        bannersInfo?.let {
            event.dynamicParam("placementId", it.placementId)
                .dynamicParam("folder", "" + it.folder)
                .param("placementId", it.placementId)
                .param("uuid", it.uuid)
                .param("type", it.type)
                .param("nightmode", it.isNightMode)
                .param("adSource", it.source)
                .param("segment", it.segment)
                .param("adIndex", it.position.toString())
        }

        track(event)
    }

    /**
     * Start tracking, bind and shown describe one banner's progress and carry the same key set
     * built from info, so a banner can be followed across the three by uuid. Bind turns position
     * into text by concatenation and the others by toString, which give the same digits.
     */
    fun adBannerStartTrackingEvent(info: AdAnalytics.AdAnalyticInfo, account: String) {
        track(Event("Ad_Banner_Start_Tracking", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", info.placementId)
                .dynamicParam("folder", "" + info.folder)
                .dynamicParam("account", account)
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

    fun adBannerBindEvent(info: AdAnalytics.AdAnalyticInfo, account: String) {
        track(Event("Ad_Banner_Bind", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", info.placementId)
                .dynamicParam("folder", "" + info.folder)
                .dynamicParam("account", account)
                .param("placementId", info.placementId)
                .param("uuid", info.uuid)
                .param("time", info.time)
                .param("type", info.type)
                .param("sourceType", info.sourceType)
                .param("nightmode", info.isNightMode)
                .param("adSource", info.source)
                .param("segment", info.segment)
                .param("adIndex", "" + info.position))
    }

    fun adBannerShownEvent(info: AdAnalytics.AdAnalyticInfo, account: String) {
        track(Event("Ad_Banner_Shown", Analytics.Type.EVENT)
                .includeRadar()
                .dynamicParam("placementId", info.placementId)
                .dynamicParam("folder", "" + info.folder)
                .dynamicParam("account", account)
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

    /**
     * Queue events carry only the banner type, under a capitalised Type key unlike the lowercase
     * type of the other ad events.
     */
    fun adBannerAddedToQueue(bannerType: String) {
        track(Event("Ad_Banner_To_Queue", Analytics.Type.EVENT).param("Type", bannerType))
    }

    fun adBannerShownFromQueue(bannerType: String) {
        track(Event("Ad_Banner_From_Queue", Analytics.Type.EVENT).param("Type", bannerType))
    }

    /**
     * Unpacks info into the private builder's positional arguments; several are Strings, so a
     * swapped pair would still compile. folder is added as a dynamic param only when it is zero or
     * more, so a negative folder leaves the key out. apply(::track) passes the finished event to
     * track.
     */
    fun adBannerAction(action: String, info: AdAnalytics.AdAnalyticInfo, account: String) {
        adBannerAction(action, info.uuid, info.isNightMode, info.source, info.position, info.type, info.sourceType, info.placementId, info.time, info.segment, account)
                .apply { if (info.folder >= 0) dynamicParam("folder", "" + info.folder) }
                .apply(::track)
    }

    /**
     * Dialog shown and its action button share one name and differ only by type; the close button
     * has its own name.
     */
    fun adCloseDialogShown() {
        track(Event("Ad_Close_Dialog", Analytics.Type.VIEW))
    }

    fun adCloseDialogActionClick() {
        track(Event("Ad_Close_Dialog", Analytics.Type.ACTION))
    }

    fun adCloseDialogCloseClick() {
        track(Event("Ad_Close_Dialog_Close", Analytics.Type.ACTION))
    }

    /**
     * status is passed through unchanged under a VIEW type.
     */
    fun inAppReview(status: String) {
        track(Event("in_app_review", Analytics.Type.VIEW).param("status", status))
    }

    /**
     * The timestamp is sampled by the caller and passed in, not read here, so it reflects when the
     * caller took it; duration is a caller-computed Long and isOk the outcome.
     */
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
     * Named arguments give the same Event(name, type) as elsewhere; this ACTION shares its name
     * with the ERROR sent by createEventFromEmailCheckboxError, with enabled holding the new
     * checkbox state.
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
     * Shared body for the mark-not-spam, mark-spam and archive methods: builds MessageListEdit
     * with the given Action and the selection statistics and sends it with apply(::track).
     * deleteSelectedItemsMessageList repeats this body with Action fixed to Delete.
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
     * No CountBucket key here, unlike the bulk methods, and isMetaThread comes before action in
     * the parameter list, the reverse of markSelectedItemsMessageList, so argument order differs
     * between the two.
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
     * Copy of the shared body with Action fixed to Delete; any change to the MessageListEdit key
     * set has to be made here and in markSelectedItemsMessageList to keep the rows alike.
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
     * Internal half of onQuickActionClick: next to the given qid it adds the current bqid and
     * appQid from MetaSearchAnalyticsHolder, each sent as empty when null.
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

    /**
     * External copy of the same event name without bqid and aqid; onQuickActionClick sends it only
     * when ExternalSearchQidHolder has a qid, so one click can produce two rows with the same
     * name.
     */
    private fun sendExternalQuickAction(action: String, qid: String) {
        analyticTracker.track(
            Event("MSR_quick_action_click", Analytics.Type.ACTION)
                .param("qid", qid)
                .param("action", action)
        )
    }

    /**
     * Show counterpart of the click pair above, again with bqid and aqid read at call time;
     * sendExternalQuickActionShow below drops them.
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

    /**
     * Builds then sends via apply(::track), which has the same result as wrapping the chain in
     * track(...).
     */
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

    /**
     * Overload for a known, non-null account: folder_id is both dynamic and plain, Action is plain
     * only, and no Thread or message_id is sent.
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
     * Thread is fixed to true and messageId is sent only as a dynamic param; Action and departure
     * data go out both ways. No PriorityLetter key is added, unlike the other Message actions.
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
     * Action is fixed to leave. view_time is the caller's time value and is dynamic only; null
     * account and messageId become empty strings through orEmpty.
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
     * Divider views for the grouped mail list; the month variant alone adds month and year as
     * Ints, while the other divider views carry only folder id and name.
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
     * state becomes the Action param of the dividers settings event, so its text is whatever the
     * caller uses for on or off.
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
     * Nullable action, folder and metathread become empty strings. This variant sends folder as a
     * caller string, while the quickAction methods near the end send a numeric folder_id under the
     * same event name.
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
                // PriorityLetter is added only when isPriorityLetter is not null; a null leaves
                // the key out rather than sending a default value.
                isPriorityLetter?.let { param("PriorityLetter", it) }
            }
    )

    /**
     * Same layout as the quick action above with Action fixed to MoveToBin plus TrashType; here
     * isPriorityLetter is non-null, so PriorityLetter is always sent.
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
     * Action is fixed to PageChange, with the method sent as PageChangeMethod both dynamically and
     * plainly; message_id and account are dynamic only.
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
     * state and description are passed straight through under an EVENT type; the caller turns the
     * initialisation outcome into text.
     */
    fun mobileAdsInitializationResult(state: String, description: String) = track(
        Event("GoogleMobileAdsInitialization", Analytics.Type.EVENT)
            .param("initializationState", state)
            .param("description", description)
    )

    /**
     * Move adds From to the usual MessageListEdit keys, and move-to-bin below adds TrashType
     * instead; each carries one key more than markSelectedItemsMessageList builds, so they
     * assemble the event themselves.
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
     * bundleMap is added first through the map overload, then the two fixed keys; calls inside
     * apply run on the event itself, and apply returns that same object, which is what track
     * receives.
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
     * customParams are appended after the four fixed keys, so a map key equal to one of them meets
     * an existing key and Event decides which value stays.
     */
    fun onAdBannerCustomAction(action: String, type: String, source: String, placementId: String, customParams: Map<String, String>) = track(
        Event("Ad_Banner_Custom", Analytics.Type.ACTION)
            .param("action", action)
            .param("source", source)
            .param("type", type)
            .param("placementId", placementId)
            .param(customParams)
    )

    fun onAdRequestOnMailList(requestReason: String) = analyticTracker.track(
        Event("MailList_AdsRequest", Analytics.Type.EVENT).param("reason", requestReason)
    )

    /**
     * Label button click carries folder and letter ids; the actual add, remove and delete-all are
     * reported by the label methods further down.
     */
    fun onAddLabelClick(folderId: Long, messageId: String) = track(
        Event("Click_On_Add_Label_Button", Analytics.Type.ACTION)
            .param("folder_id", folderId)
            .param("letter_id", messageId)
    )

    fun onAlarmPendingIntentCreation() {
        track(Event("Alarm_action_security_ex", Analytics.Type.ERROR))
    }

    /**
     * answer is sent next to the widget type, so replies can be split by widget size or kind as
     * the caller names it.
     */
    fun onAnswerInvite(type: String, answer: String) = track(
        Event("CalendarWidget_Answer_Invite", Analytics.Type.ACTION)
            .param("type", type)
            .param("answer", answer)
    )

    fun onAntivirusSettingClicked() = analyticTracker.track(
        Event("SettingsAntivirusClick", Analytics.Type.ACTION)
    )

    /**
     * Attach screen back and menu clicks are param-free ACTIONs.
     */
    fun onAttachScreenBackClicked() = track(
        Event("CameBack_screenAttach", Analytics.Type.ACTION)
    )

    fun onAttachScreenBurgerClicked() = track(
        Event("Click_ellipsis_screenAttach", Analytics.Type.ACTION)
    )

    /**
     * Click and view of the attach status plate carry the same Screen_type and status keys under
     * different names and types, so clicks can be set against impressions per status.
     */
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

    /**
     * action is the caller's label for what failed during the parent choice; it is sent under an
     * ERROR type.
     */
    fun onAuthFailedOnParentChoice(action: String) = track(
        Event("AuthFailedOnParentChoice", Analytics.Type.ERROR).param("action", action)
    )

    /**
     * Background-permission promo: VIEW when shown, ACTION on continue, EVENT for the handled
     * callback and ERROR when no activity was found; none carries params.
     */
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

    /**
     * Request status events here and below use a capitalised Status key holding the caller's
     * status text.
     */
    fun onBindCurrentAccountRequest(status: String) = track(
        Event("Vk_Superapp_Silent_Request", Analytics.Type.EVENT).param("Status", status)
    )

    /**
     * BindType is carried by every step of the bind flow (view, choice, action, social auth
     * start), so the steps can be grouped per bind type.
     */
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

    /**
     * The promo type goes under the all-lowercase key promotype for both the click and the view.
     */
    fun onCalendarWidgetPromoClicked(type: String) = track(
        Event("CalendarWidget_Promo_Click", Analytics.Type.ACTION).param("promotype", type)
    )

    fun onCalendarWidgetPromoShown(type: String) = track(
        Event("CalendarWidget_Promo", Analytics.Type.VIEW).param("promotype", type)
    )

    /**
     * Shown and clicked plates both carry category, categoryAntispam and reallyHasCategory, so
     * clicks can be compared with impressions; clickValue is only on the click.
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

    /**
     * Request outcome for the feedback plate: the error carries only a code, the success event
     * below has no params.
     */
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
     * change_status is the caller's Boolean sent as is, next to folder and letter ids.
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
     * qid falls back from bqid to appQid to empty, then bqid and aqid are also sent separately,
     * each empty when null. With bqid "b1" and appQid "a1" the qid is "b1"; with bqid null it is
     * "a1"; with both null all three are empty.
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
     * Same qid fallback as onClickBack; from and to are the filter values before and after the
     * change as the caller names them.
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

    /**
     * Type is the imported alias for Analytics.Type, so Type.EVENT here and Analytics.Type.EVENT
     * elsewhere are the same value.
     */
    fun onMailAuthRequest(status: String) {
        track(Event("Oauth2_Vk_Request", Type.EVENT).param("Status", status))
    }

    /**
     * A null email becomes an empty string before reaching sensitiveParam; errorType and from are
     * plain.
     */
    fun onErroVkBind(email: String?, from: String, errorType: String) {
        track(Event("VkBind", Type.ERROR)
            .sensitiveParam("auth_email", email.orEmpty())
            .param("from", from)
            .param("errorType", errorType))
    }

    /**
     * A null error becomes no_description, so the key is always present and missing descriptions
     * are easy to count.
     */
    fun onConsentDialogNetworkError(error: String?, errorType: String) {
        track(
            Event("ConsentDialogNetwork", Type.ERROR)
                .param("error", error ?: "no_description")
                .param("errorType", errorType)
        )
    }

    /**
     * The consent dialog name is used both as ERROR here and as VIEW in onConsentDialogShown, so
     * the type separates a failed show from a successful one.
     */
    fun onConsentDialogShownError(error: String?) {
        track(
            Event("ConsentDialog", Type.ERROR)
                .param("error", error ?: "no_description")
        )
    }

    fun onConsentInitError() {
        track(Event("ConsentInit", Type.ERROR))
    }

    /**
     * Try-show, shown, closed and not-shown are keyed by FromScreen, so for one screen tries
     * should roughly equal shown plus not-shown plus show errors.
     */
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

    /**
     * Promo shown, enable click and dismiss all carry promoType, so each outcome can be traced to
     * the promo variant that was displayed.
     */
    fun onKasperskyPromoShown(promoType: String) {
        analyticTracker.track(Event("KasperskyPromo", Type.VIEW).param("promoType", promoType))
    }

    fun onKasperskyPromoEnableClicked(promoType: String) {
        analyticTracker.track(Event("KasperskyPromoEnableClick", Type.ACTION).param("promoType", promoType))
    }

    fun onKasperskyPromoDismissed(promoType: String) {
        analyticTracker.track(Event("KasperskyPromoDismiss", Type.ACTION).param("promoType", promoType))
    }

    /**
     * Second promo popup: shown is a VIEW, confirm and close are ACTIONs, none with params.
     */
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
     * The CommonList events mirror the MessageListEdit ones with the same keys and Action texts
     * under a different event name; each method fixes its Action except the mark-and-unselect one
     * below, which takes it from the caller.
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
     * No CountBucket key here, matching markMailsAndUnselectMessageList; the Action text is the
     * caller's.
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
            .param("Action", "Move")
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
            .param("Action", "MarkSpam")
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
     * Action is MarkNotSpam, the same text the MessageListEdit events use.
     */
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

    /**
     * Add and remove send one label_name each; delete-all and the undo snackbar below send a
     * caller-built labels string instead.
     */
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

    /**
     * The undo snackbar shown and undo click share folder_id, label_names and letter_id, so undos
     * can be counted against snackbars shown.
     */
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

    /**
     * The shown event fixes name_button to add_quota, while the click event takes the button name
     * from the caller; clicks line up with impressions only when the caller passes that same text.
     */
    fun onCloudQuotaShowed(size: Long, free: Long, hasPermission: Boolean) {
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

    /**
     * Open and download clicks for a cloud file share extension and size_file;
     * onShowCloudAttachFile further down adds the matching show event with the same keys.
     */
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

    /**
     * action is the caller's label for the button chosen in the certificate dialog.
     */
    fun onInstallCertificateAction(action: String) {
        track(Event("InstallCertificate", Type.ACTION)
            .param("action", action))
    }


    /**
     * Both counts come from the caller; what remains is keys_before_clean_up minus keys_deleted,
     * so 40 and 15 leave 25.
     */
    fun onMailFetchedPushesPreferencesCleanUp(keysBeforeCleanUp: Int, keysDeleted: Int) {
        track(Event("MailFetchedPushesPrefsCleanUp", Type.EVENT)
            .param("keys_before_clean_up", keysBeforeCleanUp)
            .param("keys_deleted", keysDeleted))
    }

    /**
     * event_click holds the caller's label for the push promo button; the show event is
     * onShowPushPromo further down.
     */
    fun onClickPushPromo(eventType: String) {
        track(Event("Click_OnPush_promo", Type.ACTION).param("event_click", eventType))
    }

    /**
     * Auth outcome events: cancel carries the screen, failure the error text under a capitalised
     * Error key, success nothing.
     */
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
     * type and an Int code are sent under the CalendarWidget ERROR; onShowCachedData further down
     * sends a code too when cached data is shown.
     */
    fun onLoadError(type: String, code: Int) {
        track(Event("CalendarWidget", Type.ERROR).param("type", type).param("code", code))
    }

    /**
     * from is sent under the key source for both the logo shown and click events.
     */
    fun onKasperskyLogoShown(from: String) {
        track(Event("KasperskyLogoShown", Type.EVENT).param("source", from))
    }

    fun onKasperskyLogoClick(from: String) {
        track(Event("KasperskyLogoClick", Type.ACTION).param("source", from))
    }

    /**
     * Plain ACTION with from only; unlike the other search clicks it reads nothing from
     * MetaSearchAnalyticsHolder.
     */
    fun onClickSearchInput(from: String) {
        analyticTracker.track(Event("MSR_click_search_input", Type.ACTION)
            .param("from", from))
    }

    fun onClickHistoryItem(from: String, p: Int, source: String, q: String) {
        // Despite its name, this local is the qid fallback: bqid, else appQid, else empty.
        val bqid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid ?: ""
        // The id key depends on from: exactly "search_history" gives history_id, any other value
        // gives suggest_id.
        val key = if (from == "search_history") "history_id" else "suggest_id"
        // p is sent as p + 1, so 0 goes out as 1; the raw bqid and aqid follow, each empty when
        // null.
        analyticTracker.track(Event("MSR_click_history_item", Type.ACTION)
            .param("from", from)
            .param(key, bqid)
            .param("p", p + 1)
            .param("source", source)
            .param("q", q)
            .param("bqid", MetaSearchAnalyticsHolder.bqid ?: "")
            .param("aqid", MetaSearchAnalyticsHolder.appQid ?: ""))
    }

    /**
     * The fallback qid goes under suggest_id, and p is again shifted by one before sending.
     */
    fun onClickQuickAnswerItem(type: String, p: Int) {
        val bqid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid ?: ""
        analyticTracker.track(Event("MSR_click_quick_answer_item", Type.ACTION)
            .param("suggest_id", bqid)
            .param("type", type)
            .param("p", p + 1)
            .param("bqid", MetaSearchAnalyticsHolder.bqid ?: "")
            .param("aqid", MetaSearchAnalyticsHolder.appQid ?: ""))
    }

    /**
     * The local bqid is the fallback qid. position is sent plus one while page is sent as given,
     * so position 0 on page 2 goes out as position 1, page 2.
     */
    fun onClickMail(position: Int, page: Int) {
        val bqid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid ?: ""
        analyticTracker.track(Event("MSR_click_mail", Type.ACTION)
            .param("qid", bqid)
            .param("position", position + 1)
            .param("vertical", "mail")
            .param("page", page)
            .param("bqid", MetaSearchAnalyticsHolder.bqid ?: "")
            .param("aqid", MetaSearchAnalyticsHolder.appQid ?: ""))
    }

    /**
     * The largest message event: almost every argument is sent both as a dynamic param and a plain
     * one, while account and message_id are dynamic only and PriorityLetter and ReadedLetter plain
     * only. currentHeader is the fixed text currentHeaderNotNull in both sets, and
     * currentMailIdOrEmpty fills both message_id and letter_id.
     */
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

        track(Event(
                name = "Message",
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

    /**
     * folderId is sent under the key category.
     */
    fun onMetaThreadCollapsed(folderId: Long) {
        track(Event("MetaThread_collapse", Analytics.Type.ACTION)
                .param("category", folderId)
        )
    }

    /**
     * name is lowercased with Kotlin's locale-independent lowercase() before sending, so two
     * spellings differing only in case land in one bucket.
     */
    fun onMetaThreadSettingsStatus(name: String, status: String) {
        track(Event("Metathread_Settings_Change_State", Analytics.Type.ACTION)
                .param("category", name.lowercase())
                .param("status", status)
        )
    }

    /**
     * The metathreads promo reports shown, close, settings opened, swiped out and thanks as
     * separate param-free EVENTs, so each exit path has its own counter.
     */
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

    /**
     * Three flags tell which parts the bad carousel ad lacked; more than one can be true at once.
     */
    fun onMtCarouselBadAd(noTitle: Boolean, noDescription: Boolean, noCta: Boolean) {
        track(Event("Ad_MtCarousel_BadAd", Analytics.Type.ERROR)
                .param("noTitle", noTitle)
                .param("noDescription", noDescription)
                .param("noCta", noCta)
        )
    }

    /**
     * toDurationBuckets is already a bucket label; position here is the Int cardIndex, not the
     * text position the video events below use.
     */
    fun onMtCarouselImageLoaded(cardIndex: Int, toDurationBuckets: String, isLoadedInTime: Boolean) {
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

    /**
     * The video events share placementId, a text position and adSource; only Loaded adds fromCache
     * and loadTime, and NotStarted is the only ERROR among them.
     */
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

    /**
     * Each multi-account promo method picks between two names by isEmailPromo, true giving the
     * Extra variant; shown is an EVENT and the rest are ACTIONs.
     */
    fun onMultiAccPromoBackgroundClicked(isEmailPromo: Boolean) {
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

    /**
     * Click adds sourceType, shown does not; position is text and mediation numeric, as in the
     * provider request events.
     */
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

    /**
     * type goes out as type_promo; the close event uses a different name family from the shown and
     * change-password events, so queries must list all three names.
     */
    fun onNpcPromoSheetClickChangePass(type: String) {
        track(Event("NpcPromoSheetChangePass", Analytics.Type.ACTION)
                .param("type_promo", type)
        )
    }

    fun onNpcPromoSheetClosed(type: String) {
        track(Event("Close_SecurityCheckupPromo", Analytics.Type.ACTION)
                .param("type_promo", type)
        )
    }

    fun onNpcPromoSheetShown(type: String) {
        track(Event("NpcPromoSheet", Analytics.Type.VIEW)
                .param("type_promo", type)
        )
    }

    /**
     * Official mail events send messageId under the camelCase key messageId rather than the
     * letter_id used elsewhere, with isReadMailScreen telling whether the action came from the
     * open letter.
     */
    fun onOfficialMaiClickDelete(isReadMailScreen: Boolean, messageId: String) {
        track(Event("OfficialMailClickDelete", Analytics.Type.ACTION)
                .param("isReadMailScreen", isReadMailScreen)
                .param("messageId", messageId)
        )
    }

    fun onOfficialMaiClickSpam(isReadMailScreen: Boolean, messageId: String) {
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

    /**
     * isUnread is sent next to the message id so the report shows which way the read state was
     * toggled.
     */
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

    /**
     * index and size are sent as Ints as given; index is not shifted by one here, unlike the
     * search positions.
     */
    fun onOpenEvent(type: String, index: Int, size: Int) {
        track(Event("CalendarWidget_Open_Event", Analytics.Type.ACTION)
                .param("type", type)
                .param("index", index)
                .param("size", size))
    }

    /**
     * Parent moderation plate: a VIEW when shown and one ACTION each for allow and block, none
     * with params.
     */
    fun onParentModeratePlateAllowClicked() {
        analyticTracker.track(Event("ParentModeratePlateAllowClicked", Analytics.Type.ACTION))
    }

    fun onParentModeratePlateBlockClicked() {
        analyticTracker.track(Event("ParentModeratePlateBlockClicked", Analytics.Type.ACTION))
    }

    fun onParentModeratePlateShown() {
        analyticTracker.track(Event("ParentModeratePlateShown", Analytics.Type.VIEW))
    }

    /**
     * counter is the caller's Int, sent as is with the ERROR.
     */
    fun onPendingIntentCrash(counter: Int) {
        track(Event("SetUpPendingIntentCreator", Analytics.Type.ERROR)
                .param("counter", counter)
        )
    }

    /**
     * Feature-coming popup: VIEW on show, ACTION on dismiss.
     */
    fun onPopupFeatureIsComingDismissed() {
        analyticTracker.track(Event("FeatureIsComingPopupDismiss", Analytics.Type.ACTION))
    }

    fun onPopupFeatureIsComingShown() {
        analyticTracker.track(Event("FeatureIsComingPopup", Analytics.Type.VIEW))
    }

    /**
     * The stable-transport variant below sends the same five keys under its own name, so the two
     * receipts can be counted apart.
     */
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
        track(Event("PushMessageReceived_Stable", Analytics.Type.EVENT)
                .param("transport", transport)
                .param("event_id", pushEventId)
                .param("push_id", pushId)
                .param("host", host)
                .param("host_version", hostVersionCode)
        )
    }

    fun onQuickActionClick(action: String) {
        // The qid for the internal event: bqid, else appQid, else empty, read at call time.
        val bqid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid ?: ""
        // The internal click is always sent, even when both holder ids are null and the qid is
        // empty.
        sendQuickActionClickEvent(action, bqid)
        // A second click event under the same name goes out only when an external qid is set,
        // carrying that qid and the same action.
        ExternalSearchQidHolder.qid?.let {
            sendExternalQuickAction(action, it)
        }
    }

    /**
     * Same two-step pattern as onQuickActionClick for the show event: always the internal one,
     * then the external one only when ExternalSearchQidHolder.qid is not null.
     */
    fun onQuickActionShow() {
        val bqid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid ?: ""
        sendQuickActionShowEvent(bqid)
        ExternalSearchQidHolder.qid?.let {
            sendExternalQuickActionShow(it)
        }
    }

    /**
     * The nullable ids are concatenated onto an empty string, so null becomes "null", the same
     * result the open_url events get from string templates; tryCount is the caller's attempt
     * number.
     */
    fun onRetrySendPong(pushTokenHash: String?, campaignId: String?, account: String?, timeStamp: Long, status: String, tryCount: Int) {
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

    /**
     * statusCode is sent as text via toString under a STATE type, so 404 goes out as "404"; the
     * qid follows the usual fallback.
     */
    fun onSearchRequestStatus(status: String, statusCode: Int) {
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
        // latency_ms and the host fields come from the caller; the event below sends the identical
        // key set under its own name.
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
        track(Event("SecondTransportHMSPushReceived", Analytics.Type.EVENT)
                .param("latency_ms", latencyMs)
                .param("push_id", pushId)
                .param("host", host)
                .param("host_version", hostVersionCode)
                .param("host_bg_permission", hostBackgroundPermission)
        )
    }

    /**
     * Sent only when bqid is set; with bqid null nothing is tracked, unlike the other search
     * events that fall back to appQid. bqid fills both qid and bqid.
     */
    fun onSelectActionAll(count: Int) {
        MetaSearchAnalyticsHolder.bqid?.let { id ->
            analyticTracker.track(Event("MSR_select_action_all", Analytics.Type.ACTION)
                    .param("qid", id)
                    .param("count", count)
                    .param("bqid", id)
                    .param("aqid", MetaSearchAnalyticsHolder.appQid ?: ""))
        }
    }

    fun onSelectActionCancel(count: Int) {
        MetaSearchAnalyticsHolder.bqid?.let { id ->
            analyticTracker.track(Event("MSR_select_action_cancel", Analytics.Type.ACTION)
                    .param("qid", id)
                    .param("count", count)
                    .param("bqid", id)
                    .param("aqid", MetaSearchAnalyticsHolder.appQid ?: ""))
        }
    }

    /**
     * Creates its own AnalyticTracker with no logger; initEventLogger is the only method here that
     * passes one to the tracker.
     */
    constructor() : this(AnalyticTracker())

    /**
     * Same bqid gate as the select-all and cancel events above, with the chosen action added.
     */
    fun onSelectActionClick(count: Int, action: String) {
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

    /**
     * Param-free ERROR, like the alarm and widget pending-intent errors elsewhere in this class.
     */
    fun onSetUpNetworkAnalyticsIntentCreation() {
        track(Event("Set_Up_Network_analytics_security_ex", Analytics.Type.ERROR))
    }

    /**
     * messageId and account are dynamic only, with a null account turned into an empty string; no
     * plain params are sent.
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

    /**
     * active is the caller's description of the active filter; the qid follows the bqid, appQid,
     * empty fallback.
     */
    fun onShowFilter(active: String) {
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
     * from is fixed to search_history, the value that makes the history item events use the
     * history_id key.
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
        // Same key choice as onClickHistoryItem: exactly "search_history" gives history_id,
        // anything else suggest_id.
        val paramName = if (from == "search_history") {
            "history_id"
        } else {
            "suggest_id"
        }
        val qid = MetaSearchAnalyticsHolder.bqid ?: MetaSearchAnalyticsHolder.appQid.orEmpty()
        // p is sent as p + 1, matching the click event so shows and clicks share the same
        // numbering.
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
     * position is shifted by one as in onClickMail, and query is added under q.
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
     * Same suggest_id key and p + 1 shift as onClickQuickAnswerItem.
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
        // True only when the holder reports nothing found yet the page has items: foundCount 0
        // with countOnPage 5 gives true, while foundCount 12 or countOnPage 0 gives false.
        val showOfflineResults =
                MetaSearchAnalyticsHolder.foundCount == 0 && countOnPage != 0
        // foundCount is read from MetaSearchAnalyticsHolder at call time and sent under found next
        // to the page count.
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

    /**
     * text is the snackbar text as given; it goes out with from and no qid.
     */
    fun onShowSnackbar(text: String, from: String) {
        analyticTracker.track(Event("MSR_show_snackbar", Analytics.Type.VIEW)
                .param("text", text)
                .param("from", from))
    }

    /**
     * The fallback qid goes under suggest_id, as in the other suggest events.
     */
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

    /**
     * personalized is a Boolean here, while the promo click and bind events further down send it
     * as a String.
     */
    fun onShowVkBindInSettings(isPersonalButton: Boolean) {
        track(Event("VkBindInSettingsShown", Analytics.Type.EVENT).param("personalized", isPersonalButton))
    }

    /**
     * Start and stop of push transport collection share host and host_version; stop adds the
     * caller's reason.
     */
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

    /**
     * Unlike the MSR search events, this one takes queryId from the caller and reads nothing from
     * MetaSearchAnalyticsHolder; querySource is sent under submit_type.
     */
    fun onStartMailSearch(queryId: String, text: String, vertical: String, querySource: String,
                          category: String, isNewSearch: Boolean) {
        val event = Event("SRCH_ShowQuery", Analytics.Type.EVENT)
                .param("qid", queryId)
                .param("text", text)
                .param("vertical", vertical)
                .param("submit_type", querySource)
                .param("category", category)
                .param("new_search", isNewSearch)
        // The event is built into a local first and then sent; the effect is the same as passing
        // the chain to track directly.
        track(event)
    }

    /**
     * isNewSearch is sent as the text "true" or "false" via toString, while onStartMailSearch
     * sends the Boolean itself.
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

    /**
     * Every survey event carries survey_id; answer and comment submits send value as text, while
     * the click event below sends it as an Int.
     */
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

    /**
     * Close, promo click, promo show and survey show carry only survey_id, so a funnel for one
     * survey is built from these four names.
     */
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
     * Shares its name with sendTranslationSectionClose: the dialog shown is a VIEW, the close
     * choice an ACTION with closing_window.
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

    /**
     * Trusted mail events mirror the official mail ones with the same camelCase messageId and
     * isReadMailScreen keys; the archive event name adds Mark.
     */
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

    /**
     * isImportant goes out as isImportantMessage for both opened and shown.
     */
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

    /**
     * screen is the caller's label for where auth was cancelled.
     */
    fun onVKIDAuthCancel(screen: String) {
        track(Event("CancelVKIDAuth", Analytics.Type.EVENT).param("screen", screen))
    }

    /**
     * personalized is a String in these promo events; the error and success bind events share one
     * name and differ only by type (ERROR versus EVENT).
     */
    fun onVKIDBindPromoButtonClick(isPersonalButton: String) {
        track(Event("VkBindingPromoBindClick", Analytics.Type.ACTION).param("personalized", isPersonalButton))
    }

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
     * Success and failure share one name and differ only by type; eventName is sent under
     * vk_stat_event_name.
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
     * The name is the fixed prefix joined with eventName, so each host event name becomes its own
     * event; it is the only call here with a null type, and its params come only from the map.
     */
    fun onVkpnsHostSdkEvent(eventName: String, params: Map<String, String>) {
        track(Event("VkpnsHost_$eventName", null).param(params))
    }

    /**
     * host and host_version are sent as given, like the push transport events.
     */
    fun onVkpnsNotCriticalErrorDetected(host: String, hostVersionCode: Int) {
        track(Event("VkpnsNotCriticalError", Analytics.Type.EVENT)
                .param("host", host)
                .param("host_version", hostVersionCode))
    }

    /**
     * where is the caller's label for the place the exception happened.
     */
    fun onWidgetCreatePendingIntentSecurityException(where: String) {
        track(Event("Portal_Widget_Pending_Intent_Security_Ex", Analytics.Type.ERROR)
                .param("where", where))
    }

    fun pinFinishedSinceAlreadyEntered() {
        analyticTracker.track(Event("Pin_Entered_In_Another_Task", Analytics.Type.EVENT))
    }

    /**
     * Timing and sizes arrive already bucketed as text; httpStatusCode is the only raw number. The
     * detailed variant near the end sends raw milliseconds instead of a time bucket under its own
     * name.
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

    /**
     * messageId and acc are dynamic only, place is plain.
     */
    fun sampleAnalytic(messageId: String, acc: String, place: String) {
        track(Event("MobilesPaymentView_expanded", Analytics.Type.ACTION)
            .includeRadar()
            .dynamicParam("messageId", messageId)
            .dynamicParam("account", acc)
            .param("place", place))
    }

    /**
     * Child registration flow: tooltip show is a VIEW, the state screens are VIEWs, and each
     * button click is its own param-free ACTION; only the reg state show carries FirstShow.
     */
    fun sendClickChildTooltipCreate() {
        track(Event("CreateChildMailTooltip", Analytics.Type.ACTION))
    }

    fun sendClickAboutChildReg() {
        track(Event("KidsInfoClick", Analytics.Type.ACTION))
    }

    fun sendChildRegStateShow(isFirstShown: Boolean) {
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

    /**
     * size is sent as the caller's text, so any unit or bucketing is decided by the caller.
     */
    fun sendHelpersFileSize(size: String) {
        track(Event("HelpersFileSize", Analytics.Type.EVENT)
            .param("size", size))
    }

    fun saveStateToFile(type: String, size: String) {
        analyticTracker.track(Event("SaveStateToFile", Analytics.Type.EVENT)
            .param("type", type)
            .param("size", size))
    }

    /**
     * Keys here are capitalised with underscores; total goes out as Account_Number and isExists as
     * Account_Exists, with the email through sensitiveParam.
     */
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

    /**
     * Five Booleans in one STATE snapshot, each under its own permission key; all five arguments
     * share a type, so two swapped at a call site would still compile.
     */
    fun sendPermissionsAnalytic(
        fileSystemPermissionGranted: Boolean,
        readPhotoPermissionGranted: Boolean,
        readVideoPermissionGranted: Boolean,
        cameraPermissionGranted: Boolean,
        microphonePermissionGranted: Boolean
    ) {
        track(Event("permissions", Analytics.Type.STATE)
            .param("read_photo_permission_granted", readPhotoPermissionGranted)
            .param("read_video_permission_granted", readVideoPermissionGranted)
            .param("file_system_permission_granted", fileSystemPermissionGranted)
            .param("camera_permission_granted", cameraPermissionGranted)
            .param("microphone_permission_granted", microphonePermissionGranted))
    }

    /**
     * Another STATE snapshot, with the protection type under type.
     */
    fun sendProtectionType(protectionType: String) {
        track(Event("protection_type", Analytics.Type.STATE)
            .param("type", protectionType))
    }

    /**
     * firstOpen and accountsCount go out as FirstOpen and Mailboxes_connected next to the chosen
     * email.
     */
    fun sendChooseParentEmail(firstOpen: Boolean, parentEmail: String, accountsCount: Int) {
        track(Event("BindAnotherAdult", Analytics.Type.EVENT)
            .param("FirstOpen", firstOpen)
            .param("ParentEmail", parentEmail)
            .param("Mailboxes_connected", accountsCount))
    }

    /**
     * Success and error are both RESULT type and carry RegForm; only the name tells them apart.
     */
    fun registrationResultSuccess(regForm: String) {
        track(Event("RegistrationSuccess", Analytics.Type.RESULT)
            .param("RegForm", regForm))
    }

    fun registrationResultError(regForm: String) {
        track(Event("RegistrationError", Analytics.Type.RESULT)
            .param("RegForm", regForm))
    }

    /**
     * state is sent as text under is_checked, so the caller decides how the checkbox value is
     * written.
     */
    fun pulseFeedOnEmptyStateCheckbox(state: String) {
        track(Event("PulseOnEmptyStateSettingChecked", Analytics.Type.ACTION)
            .param("is_checked", state))
    }

    fun sendPrivacyPolicyPermissionState(state: String) {
        track(Event("PrivacyPolicyPermission", Analytics.Type.EVENT)
            .param("state", state))
    }

    /**
     * Event is built from a name alone, so this depends on Event accepting a missing type.
     */
    fun sendPartnershipFirstLaunch(partnership: String) {
        track(Event("preinstall_first_launch")
            .param("partnership", partnership))
    }

    /**
     * The click sends the id as message_id while the shown event below sends it as letterId, so
     * joining the two needs both keys.
     */
    fun sendGoToActionButtonInMailsListClicked(messageId: String) {
        analyticTracker.track(Event("click_go_to_action_on_route", Analytics.Type.ACTION)
            .param("message_id", messageId))
    }

    fun sendGoToActionButtonInMailsListShown(messageId: String) {
        analyticTracker.track(Event("show_go_to_action_on_route", Analytics.Type.VIEW)
            .param("letterId", messageId))
    }

    /**
     * Help, ellipsis and more clicks on the statement plate share days_in_work, letter_id and
     * type; only the more click adds action.
     */
    fun sendStatementStatusesPlateHelpClicked(daysInWork: String, messageId: String, title: String) {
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
        analyticTracker.track(Event("appl_state_more_click", Analytics.Type.ACTION)
            .param("action", action)
            .param("days_in_work", daysInWork)
            .param("letter_id", messageId)
            .param("type", title))
    }

    /**
     * A null folderId becomes the text "null"; folder is a separate Boolean flag sent next to it.
     */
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
     * A null action becomes empty. The quickAction thread methods send a numeric folder_id and a
     * non-null metathread, unlike messageListQuickAction which sends folder as text.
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
     * Adds TrashType to the thread quick action keys; Action is fixed to MoveToBin.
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

    /**
     * Action text here is MarkNoSpam, whereas the bulk CommonList and MessageListEdit events use
     * MarkNotSpam, so queries across both must match both spellings.
     */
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
        // isOriginal picks the event name, one for the show-original click and another for the
        // translate click; the params are the same either way.
        val eventName = if (isOriginal) "Click_translator_original" else "TranslationAlert_ClickedTranslate"
        track(Event(eventName, Analytics.Type.ACTION)
            .includeRadar()
            .param("letter_id", letterId)
            .dynamicParam("letter_id", letterId)
            .dynamicParam("account", account))
    }

    fun sendMailTranslateMenuOptionClicked() {
        track(Event("Mail_Translate_Menu_Option_Clicked", Analytics.Type.ACTION))
    }

    /**
     * status is sent as text next to the letter id; letter_id is plain and dynamic, account
     * dynamic only.
     */
    fun sendMailTranslateSectionStatus(status: String, letterId: String, account: String) {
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

    /**
     * Reuses the Message name with Action Translate but without includeRadar, account or folder
     * fields, so these rows lack keys the other Message events carry.
     */
    fun sendMailTranslateSuccess(fromLang: String, toLang: String) {
        track(Event("Message", Analytics.Type.ACTION)
            .param("Action", "Translate")
            .param("fromLanguage", fromLang)
            .param("toLanguage", toLang))
    }

    /**
     * The promo dialog events are all keyed by promoName and promoType; the close and button
     * events add additionalParams as one caller-built string.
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

    /**
     * missedStartsShrink and workerState are sent as given next to the param-free missed-worker
     * start event above.
     */
    fun sendShrinkMissedStarts(missedStartsShrink: Int, workerState: String) {
        analyticTracker.track(Event("ShrinkMissedStarts", Analytics.Type.EVENT)
            .param("missedStartsShrink", missedStartsShrink)
            .param("workerState", workerState)
        )
    }

    /**
     * Same keys as portalRequestAnalytic except the raw evaluationTimeInMillis replaces the time
     * bucket, under a separate event name.
     */
    fun portalRequestDetailedAnalytic(portalAppId: String, host: String, path: String, requestContentType: String, responseContentType: String, evaluationTimeInMillis: Int, requestSizeBucket: String, responseSizeBucket: String, httpStatusCode: Int) {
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

    /**
     * Foreground and background sessions send identical keys under different names, so the name
     * alone gives the app state.
     */
    fun sendPortalAppForegroundSessionData(portalAppId: String, rxDataSizeBucket: String, txDataSizeBucket: String) {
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

    /**
     * metricName.toString() turns a null name into the text "null"; value is sent as a Long under
     * a STATE type.
     */
    fun sendAppPerformanceAnalytics(analyticConfig: AnalyticConfig, metricName: String?, value: Long) {
        track(Event("App_Performance", Analytics.Type.STATE)
            .param("metric", metricName.toString())
            .param("value", value))
    }
}
