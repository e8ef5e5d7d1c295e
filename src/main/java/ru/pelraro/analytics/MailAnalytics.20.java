package ru.pelraro.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.logic.folders.interactor.MailListDateInfo;

public class MailAnalytics {

    private EventLogger mEventLogger;

    /**
     * retryNumber is an int, so it is always a number, never "null".
     */
    @Analytics(name = "Message", type = Analytics.Type.EVENT)
    public void sendNotifyOnPushFailedAnalytics(@Analytics.Param(name = "Tag") String tag,
                                                @Analytics.Param(name = "Notification") String notification,
                                                @Analytics.Param(name = "ErrorMessage") String errorMessage,
                                                @Analytics.Param(name = "Retry_number") int retryNumber) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Tag", String.valueOf(tag));
        params.put("Notification", String.valueOf(notification));
        params.put("ErrorMessage", String.valueOf(errorMessage));
        params.put("Retry_number", String.valueOf(retryNumber));
        mEventLogger.logEvent("Message_Event", params);
    }

    @Analytics(name = "MailApplication_Created", type = Analytics.Type.EVENT)
    public void sendOnApplicationCreated(@Analytics.Param(name = "time") String time) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", String.valueOf(time));
        mEventLogger.logEvent("MailApplication_Created_Event", params);
    }

    /**
     * Shares the event name "CarouselBanner_Disclaimer_Action" with
     * sendOpenDisclaimerDialogViewAnalyticEvent. Only the fixed Action value tells the two apart:
     * "Click" here, "Open" there.
     */
    @Analytics(name = "CarouselBanner_Disclaimer", params = @Analytics.Param(name = "Action", value = "Click"), type = Analytics.Type.ACTION)
    public void sendOnDisclaimerClickAnalyticEvent() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "Click");
        mEventLogger.logEvent("CarouselBanner_Disclaimer_Action", params);
    }

    /**
     * foldersCount is taken as a String and bannersCount as an int. Both end up as text in the
     * map.
     */
    @Analytics(name = "Folders_Drawer_Expanded", type = Analytics.Type.VIEW)
    public void sendOnDrawerExpanded(@Analytics.Param(name = "bannersCount") int bannersCount,
                                     @Analytics.Param(name = "foldersCount") String foldersCount) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("bannersCount", String.valueOf(bannersCount));
        params.put("foldersCount", String.valueOf(foldersCount));
        mEventLogger.logEvent("Folders_Drawer_Expanded_View", params);
    }

    /**
     * Same parameters as sendOnDrawerExpanded, under the event "Folders_Drawer_Opened_View".
     */
    @Analytics(name = "Folders_Drawer_Opened", type = Analytics.Type.VIEW)
    public void sendOnDrawerOpened(@Analytics.Param(name = "bannersCount") int bannersCount,
                                   @Analytics.Param(name = "foldersCount") String foldersCount) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("bannersCount", String.valueOf(bannersCount));
        params.put("foldersCount", String.valueOf(foldersCount));
        mEventLogger.logEvent("Folders_Drawer_Opened_View", params);
    }

    /**
     * Both flags are primitive booleans and always arrive as "true" or "false".
     */
    @Analytics(name = "EmailToMyselfAutocompleteClicked", type = Analytics.Type.ACTION)
    public void sendOnEmailToMyselfClickedAnalytics(@Analytics.Param(name = "email_visible") boolean emailVisible,
                                                    @Analytics.Param(name = "always_with_email") boolean alwaysWithEmail) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("email_visible", String.valueOf(emailVisible));
        params.put("always_with_email", String.valueOf(alwaysWithEmail));
        mEventLogger.logEvent("EmailToMyselfAutocompleteClicked_Action", params);
    }

    @Analytics(name = "Activity_Entered", type = Analytics.Type.EVENT)
    public void sendOnEnteredInAnyActivity(@Analytics.Param(name = "time") String time,
                                           @Analytics.Param(name = "activity") String activity) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", String.valueOf(time));
        params.put("activity", String.valueOf(activity));
        mEventLogger.logEvent("Activity_Entered_Event", params);
    }

    /**
     * Each activity-entry event sends the same pair of time and time_sec strings. Only the event
     * name changes.
     */
    @Analytics(name = "Login_Entered", type = Analytics.Type.EVENT)
    public void sendOnEnteredInLoginActivity(@Analytics.Param(name = "time") String time,
                                             @Analytics.Param(name = "time_sec") String timeSec) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", String.valueOf(time));
        params.put("time_sec", String.valueOf(timeSec));
        mEventLogger.logEvent("Login_Entered_Event", params);
    }

    @Analytics(name = "MailPortal_Entered", type = Analytics.Type.EVENT)
    public void sendOnEnteredInMailPortalActivity(@Analytics.Param(name = "time") String time,
                                                  @Analytics.Param(name = "time_sec") String timeSec) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", String.valueOf(time));
        params.put("time_sec", String.valueOf(timeSec));
        mEventLogger.logEvent("MailPortal_Entered_Event", params);
    }

    @Analytics(name = "Read_From_Push_Entered", type = Analytics.Type.EVENT)
    public void sendOnEnteredInReadActivity(@Analytics.Param(name = "time") String time,
                                            @Analytics.Param(name = "time_sec") String timeSec) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", String.valueOf(time));
        params.put("time_sec", String.valueOf(timeSec));
        mEventLogger.logEvent("Read_From_Push_Entered_Event", params);
    }

    @Analytics(name = "SlideStack_Entered", type = Analytics.Type.EVENT)
    public void sendOnEnteredInSlideStackActivity(@Analytics.Param(name = "time") String time,
                                                  @Analytics.Param(name = "time_sec") String timeSec) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", String.valueOf(time));
        params.put("time_sec", String.valueOf(timeSec));
        mEventLogger.logEvent("SlideStack_Entered_Event", params);
    }

    /**
     * Events without parameters still pass an empty map rather than null.
     */
    @Analytics(name = "MailPortal_Stopped", type = Analytics.Type.EVENT)
    public void sendOnStopMailPortalActivity() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("MailPortal_Stopped_Event", params);
    }

    /**
     * Sends an empty map, like the other parameterless events.
     */
    @Analytics(name = "SlideStack_Stopped", type = Analytics.Type.EVENT)
    public void sendOnStopSlideStackActivity() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("SlideStack_Stopped_Event", params);
    }

    /**
     * Sends an empty map, since this event has no parameters.
     */
    @Analytics(name = "OnlineBonus_Click", type = Analytics.Type.ACTION)
    public void sendOnlineBonusClickAnalytics() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("OnlineBonus_Click_Action", params);
    }

    /**
     * installed is a boxed Boolean, so there are three outcomes: "true", "false", or "null" when
     * it is unknown.
     */
    @Analytics(name = "CloudFixButton", type = Analytics.Type.ACTION)
    public void sendOpenAppCloudAnalytic(@Analytics.Param(name = "viewCase") String viewCase,
                                         @Analytics.Param(name = "installed") Boolean installed) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("viewCase", String.valueOf(viewCase));
        params.put("installed", String.valueOf(installed));
        mEventLogger.logEvent("CloudFixButton_Action", params);
    }

    /**
     * Same event name as sendOnDisclaimerClickAnalyticEvent, told apart by the fixed Action value
     * "Open".
     */
    @Analytics(name = "CarouselBanner_Disclaimer", params = @Analytics.Param(name = "Action", value = "Open"), type = Analytics.Type.ACTION)
    public void sendOpenDisclaimerDialogViewAnalyticEvent() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "Open");
        mEventLogger.logEvent("CarouselBanner_Disclaimer_Action", params);
    }

    /**
     * The ERROR type adds "_Error" after a name that already ends in "Error", which gives
     * "Parse_Push_Message_Error_Error".
     */
    @Analytics(name = "Parse_Push_Message_Error", type = Analytics.Type.ERROR)
    public void sendParsePushMessageError(@Analytics.Param(name = "Bundle") Map<String, String> bundle,
                                          @Analytics.Param(name = "stackTrace") String stackTrace) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // The whole map is flattened to its toString form, such as "{k=v}", or "null" when there
        // is no bundle.
        params.put("Bundle", String.valueOf(bundle));
        params.put("stackTrace", String.valueOf(stackTrace));
        mEventLogger.logEvent("Parse_Push_Message_Error_Error", params);
    }

    /**
     * All three values are sent as given. A missing field, reason or action shows up as "null".
     */
    @Analytics(name = "ConfigParsingError", type = Analytics.Type.EVENT)
    public void sendParsingConfigError(@Analytics.Param(name = "field_full_name") String fieldFullName,
                                       @Analytics.Param(name = "reason") String reason,
                                       @Analytics.Param(name = "action_taken") String actionTaken) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("field_full_name", String.valueOf(fieldFullName));
        params.put("reason", String.valueOf(reason));
        params.put("action_taken", String.valueOf(actionTaken));
        mEventLogger.logEvent("ConfigParsingError_Event", params);
    }

    /**
     * Click and shown events carry the same two unpaid-bills keys, so the two can be matched up.
     */
    @Analytics(name = "PaymentsOptionClick", type = Analytics.Type.ACTION)
    public void sendPaymentCenterClickAnalytics(@Analytics.Param(name = "unpaid_bills_base") String unpaidBillsBase,
                                                @Analytics.Param(name = "unpaid_bills_detailed") String unpaidBillsDetailed) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("unpaid_bills_base", String.valueOf(unpaidBillsBase));
        params.put("unpaid_bills_detailed", String.valueOf(unpaidBillsDetailed));
        mEventLogger.logEvent("PaymentsOptionClick_Action", params);
    }

    @Analytics(name = "PaymentsOptionShown", type = Analytics.Type.VIEW)
    public void sendPaymentCenterShownAnalytics(@Analytics.Param(name = "unpaid_bills_base") String unpaidBillsBase,
                                                @Analytics.Param(name = "unpaid_bills_detailed") String unpaidBillsDetailed) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("unpaid_bills_base", String.valueOf(unpaidBillsBase));
        params.put("unpaid_bills_detailed", String.valueOf(unpaidBillsDetailed));
        mEventLogger.logEvent("PaymentsOptionShown_View", params);
    }

    @Analytics(name = "PaymentInListShow", radar = true, type = Analytics.Type.ACTION)
    public void sendPaymentPlateAnalytics(@Analytics.Param(dynamic = true, name = "account") String account,
                                          @Analytics.Param(name = "skin") String skin,
                                          @Analytics.Param(name = "merchant") String merchant,
                                          @Analytics.Param(dynamic = true, name = "messageId") String messageId, @Analytics.Param(name = "status") String status) {
        // Two maps are built here. The radar map carries every parameter. The plain map leaves out
        // the params marked dynamic (account and messageId), so the regular event never holds
        // per-account or per-message identifiers.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        LinkedHashMap<String, String> radarParams = new LinkedHashMap<String, String>();
        radarParams.put("account", String.valueOf(account));
        radarParams.put("skin", String.valueOf(skin));
        params.put("skin", String.valueOf(skin));
        radarParams.put("merchant", String.valueOf(merchant));
        params.put("merchant", String.valueOf(merchant));
        radarParams.put("messageId", String.valueOf(messageId));
        radarParams.put("status", String.valueOf(status));
        params.put("status", String.valueOf(status));
        // The regular event is sent before the radar event, and both use the same
        // "PaymentInListShow_Action" name.
        mEventLogger.logEvent("PaymentInListShow_Action", params);

        // Only this method reports to radar. It sends all five values: account, skin, merchant,
        // messageId and status.
        mEventLogger.logRadarEvent("PaymentInListShow_Action", radarParams);
    }

    /**
     * Sends an empty map, since this event has no parameters.
     */
    @Analytics(name = "PermissionReqInstrFakeClk", type = Analytics.Type.ACTION)
    public void sendPermissionsInstructionFakeClick() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("PermissionReqInstrFakeClk_Action", params);
    }

    /**
     * There is no fixed name here. The event name comes from the caller's argument plus "_State",
     * so each caller picks its own event, for example "Portal" becomes "Portal_State". A null name
     * gives "null_State".
     */
    @Analytics(type = Analytics.Type.STATE)
    public void sendPortalAppNotificationsState(@Analytics.Name String name,
                                                @Analytics.Param(name = "state") String state,
                                                @Analytics.Param(name = "enabled_tag_ids") String enabledTagIds) {
        String eventName = name + "_State";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("state", String.valueOf(state));
        params.put("enabled_tag_ids", String.valueOf(enabledTagIds));
        mEventLogger.logEvent(eventName, params);
    }

    /**
     * Request half of the PrefetchSmartReplyRequest pair. The matching result is logged by
     * sendPrefetchSmartReplyAnalyticsResult.
     */
    @Analytics(name = "PrefetchSmartReplyRequest", type = Analytics.Type.ACTION)
    public void sendPrefetchSmartReplyAnalyticsRequest(@Analytics.Param(name = "count") String count) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("count", String.valueOf(count));
        mEventLogger.logEvent("PrefetchSmartReplyRequest_Action", params);
    }

    /**
     * Uses the same annotation name as sendPrefetchSmartReplyAnalyticsRequest. The RESULT type
     * gives the distinct name "PrefetchSmartReplyRequest_Result", paired with the "_Action"
     * request event.
     */
    @Analytics(name = "PrefetchSmartReplyRequest", type = Analytics.Type.RESULT)
    public void sendPrefetchSmartReplyAnalyticsResult(@Analytics.Param(name = "count") String count, @Analytics.Param(name = "status") String status) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("count", String.valueOf(count));
        params.put("status", String.valueOf(status));
        mEventLogger.logEvent("PrefetchSmartReplyRequest_Result", params);
    }

    @Analytics(name = "OnPromoPortalByCalendarClicked", type = Analytics.Type.ACTION)
    public void sendPromotePortalOnClickCalendarItem(@Analytics.Param(name = "withPromoDialog") boolean withPromoDialog) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("withPromoDialog", String.valueOf(withPromoDialog));
        mEventLogger.logEvent("OnPromoPortalByCalendarClicked_Action", params);
    }

    @Analytics(name = "OnPromoPortalByTodoClicked", type = Analytics.Type.ACTION)
    public void sendPromotePortalOnClickTodoItem(@Analytics.Param(name = "withPromoDialog") boolean withPromoDialog) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("withPromoDialog", String.valueOf(withPromoDialog));
        mEventLogger.logEvent("OnPromoPortalByTodoClicked_Action", params);
    }

    @Analytics(name = "PromotePush_Open", type = Analytics.Type.EVENT)
    public void sendPromotePushOpened(@Analytics.Param(name = "type") String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("PromotePush_Open_Event", params);
    }

    @Analytics(name = "PromotePush_Receive", type = Analytics.Type.EVENT)
    public void sendPromotePushReceived(@Analytics.Param(name = "type") String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("PromotePush_Receive_Event", params);
    }

    /**
     * Generic receipt event. Promo pushes also log their own PromotePush_Receive event through
     * sendPromotePushReceived.
     */
    @Analytics(name = "PushReceived", type = Analytics.Type.EVENT)
    public void sendPushAnalytics(@Analytics.Param(name = "type") String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("PushReceived_Event", params);
    }

    @Analytics(name = "PaymentPushPayClicked", type = Analytics.Type.ACTION)
    public void sendPushPayActionClickedAnalytics(@Analytics.Param(name = "skin") String skin) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("skin", String.valueOf(skin));
        mEventLogger.logEvent("PaymentPushPayClicked_Action", params);
    }

    /**
     * The name starts with a lowercase letter and is sent as-is, giving
     * "pushReceivedButNotShow_Error".
     */
    @Analytics(name = "pushReceivedButNotShow", type = Analytics.Type.ERROR)
    public void sendPushReceivedButNotShow(@Analytics.Param(name = "Error") String error) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Error", String.valueOf(error));
        mEventLogger.logEvent("pushReceivedButNotShow_Error", params);
    }

    /**
     * The exception is sent through its toString, which is the class name plus any message, not a
     * stack trace. A null exception is sent as "null".
     */
    @Analytics(name = "Push_Register_Fail", type = Analytics.Type.EVENT)
    public void sendPushRegisterFailAnalytics(@Analytics.Param(name = "Message") Exception exception) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Message", String.valueOf(exception));
        mEventLogger.logEvent("Push_Register_Fail_Event", params);
    }

    /**
     * Sends an empty map, since this event has no parameters.
     */
    @Analytics(name = "Push_Register_Success", type = Analytics.Type.EVENT)
    public void sendPushRegisterSuccessAnalytics() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Push_Register_Success_Event", params);
    }

    /**
     * Reported the same way as a failed registration: toString of the exception, or "null".
     */
    @Analytics(name = "Push_Unregister_Fail", type = Analytics.Type.EVENT)
    public void sendPushUnregisterFailAnalytics(@Analytics.Param(name = "Message") Exception exception) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Message", String.valueOf(exception));
        mEventLogger.logEvent("Push_Unregister_Fail_Event", params);
    }

    /**
     * Sends an empty map, since this event has no parameters.
     */
    @Analytics(name = "Push_Unregister_Success", type = Analytics.Type.EVENT)
    public void sendPushUnregisterSuccessAnalytics() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Push_Unregister_Success_Event", params);
    }

    /**
     * View counterpart of sendPushPayActionClickedAnalytics. Both carry only the skin.
     */
    @Analytics(name = "PaymentPush", type = Analytics.Type.VIEW)
    public void sendPushWithPayActionAnalytics(@Analytics.Param(name = "skin") String skin) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("skin", String.valueOf(skin));
        mEventLogger.logEvent("PaymentPush_View", params);
    }

    /**
     * The action string is sent under the capitalized key "Action". sendRightQuickAction uses
     * lowercase "action".
     */
    @Analytics(name = "SwipeTutorial", type = Analytics.Type.ACTION)
    public void sendQuickActionAnalyticEvent(@Analytics.Param(name = "Action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("SwipeTutorial_Action", params);
    }

    /**
     * The fixed Action=Show param from the annotation is written as the first entry, before the
     * caller's values.
     */
    @Analytics(name = "MessageList_Quick", params = @Analytics.Param(name = "Action", value = "Show"), type = Analytics.Type.ACTION)
    public void sendQuickActionsOpenedAnalytics(@Analytics.Param(name = "Thread") boolean thread,
                                                @Analytics.Param(name = "metathread") String metathread,
                                                MailListDateInfo dateInfo) {
        // dateInfo must not be null, since its getters are called directly. Its three values are
        // not passed through String.valueOf, so a null from a getter is stored as a real null,
        // unlike the other params.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "Show");
        params.put("Thread", String.valueOf(thread));
        params.put("metathread", String.valueOf(metathread));
        params.put("DepartureDate", dateInfo.getDepartureDate());
        params.put("DepartureDiffDay", dateInfo.getDepartureDiffDay());
        params.put("DepartureDiffLetters", dateInfo.getDepartureDiffLetters());
        mEventLogger.logEvent("MessageList_Quick_Action", params);
    }

    /**
     * The duration is a caller-formatted string. No unit check or conversion happens here.
     */
    @Analytics(name = "RequestDuration", type = Analytics.Type.EVENT)
    public void sendRequestDurationAnalytics(@Analytics.Param(name = "durationMilliseconds") String durationMilliseconds,
                                             @Analytics.Param(name = "request") String request) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("durationMilliseconds", String.valueOf(durationMilliseconds));
        params.put("request", String.valueOf(request));
        mEventLogger.logEvent("RequestDuration_Event", params);
    }

    /**
     * IsRestore and HasActiveAcc are taken as Strings, not booleans, so callers decide how they
     * are written.
     */
    @Analytics(name = "RestoreNotificationClicked", type = Analytics.Type.ACTION)
    public void sendRestoreAuthFlowAnalytic(@Analytics.Param(name = "RestoreType") String restoreType,
                                            @Analytics.Param(name = "IsRestore") String isRestore,
                                            @Analytics.Param(name = "HasActiveAcc") String hasActiveAcc) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("RestoreType", String.valueOf(restoreType));
        params.put("IsRestore", String.valueOf(isRestore));
        params.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        mEventLogger.logEvent("RestoreNotificationClicked_Action", params);
    }

    /**
     * Same keys as RestoreNotificationClicked, plus TimeTillNotify placed first.
     */
    @Analytics(name = "RestoreScheduled", type = Analytics.Type.ACTION)
    public void sendRestoreScheduledAnalytic(@Analytics.Param(name = "TimeTillNotify") String timeTillNotify,
                                             @Analytics.Param(name = "RestoreType") String restoreType,
                                             @Analytics.Param(name = "IsRestore") String isRestore,
                                             @Analytics.Param(name = "HasActiveAcc") String hasActiveAcc) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("TimeTillNotify", String.valueOf(timeTillNotify));
        params.put("RestoreType", String.valueOf(restoreType));
        params.put("IsRestore", String.valueOf(isRestore));
        params.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        mEventLogger.logEvent("RestoreScheduled_Action", params);
    }

    /**
     * Logs a quick action that was used. The start of the gesture is logged separately by
     * sendRightQuickActionStart.
     */
    @Analytics(name = "Right_QuickActionUse", type = Analytics.Type.ACTION)
    public void sendRightQuickAction(@Analytics.Param(name = "action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("action", String.valueOf(action));
        mEventLogger.logEvent("Right_QuickActionUse_Action", params);
    }

    /**
     * Sends an empty map, since this event has no parameters.
     */
    @Analytics(name = "Right_QuickActionStart", type = Analytics.Type.ACTION)
    public void sendRightQuickActionStart() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Right_QuickActionStart_Action", params);
    }

    /**
     * Timestamps and durations are sent as decimal strings of the raw longs, with no unit
     * conversion. session_saved_by_timer is a boxed Boolean and may be sent as "null".
     */
    @Analytics(name = "ScopeTimeSpent", type = Analytics.Type.ACTION)
    public void sendScopeTimeSpent(@Analytics.Param(name = "scope_name") String scopeName,
                                   @Analytics.Param(name = "application_start_timestamp") long applicationStartTimestamp,
                                   @Analytics.Param(name = "start_timestamp") long startTimestamp,
                                   @Analytics.Param(name = "logical_duration_sec") long logicalDurationSec,
                                   @Analytics.Param(name = "launch_timeout") long launchTimeout,
                                   @Analytics.Param(name = "sessions_cnt") int sessionsCount,
                                   @Analytics.Param(name = "app_mode") String appMode,
                                   @Analytics.Param(name = "session_saved_by_timer") Boolean sessionSavedByTimer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("scope_name", String.valueOf(scopeName));
        params.put("application_start_timestamp", String.valueOf(applicationStartTimestamp));
        params.put("start_timestamp", String.valueOf(startTimestamp));
        params.put("logical_duration_sec", String.valueOf(logicalDurationSec));
        params.put("launch_timeout", String.valueOf(launchTimeout));
        params.put("sessions_cnt", String.valueOf(sessionsCount));
        params.put("app_mode", String.valueOf(appMode));
        params.put("session_saved_by_timer", String.valueOf(sessionSavedByTimer));
        mEventLogger.logEvent("ScopeTimeSpent_Action", params);
    }

    /**
     * The notifications value is sent exactly as the caller formats it.
     */
    @Analytics(name = "Settings_Notifications", type = Analytics.Type.VIEW)
    public void sendSettingsNotificationsAnalyticEvent(@Analytics.Param(name = "notifications") String notifications) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("notifications", String.valueOf(notifications));
        mEventLogger.logEvent("Settings_Notifications_View", params);
    }
}
