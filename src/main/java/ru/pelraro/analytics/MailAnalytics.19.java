package ru.pelraro.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each method builds a fresh insertion-ordered map per call and hands it to mEventLogger. The
 * logged event name is always the annotation name plus a suffix matching its type: _Action, _View,
 * _Error, _Event or _State. Keep the annotation and the literal string in step when renaming
 * either.
 */
public class MailAnalytics {

    private EventLogger mEventLogger;

    @Analytics(name = "Bonus_Offline_Discounts_List", type = Analytics.Type.VIEW, radar = true)
    public void sendBonusDiscountsListIsShown(
            @Analytics.Param(dynamic = true, name = "account") String account,
            @Analytics.Param(dynamic = true, name = "bonusesCount") int bonusesCount
    ) {
        // eventParams is created even though nothing is put into it, so logEvent always receives a
        // non-null map.
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();
        final LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();

        // Dynamic params are reported to the radar event only.
        radarParams.put("account", String.valueOf(account));
        radarParams.put("bonusesCount", String.valueOf(bonusesCount));

        // eventParams stays empty here because both parameters are dynamic. The plain event is
        // still sent so it is counted even without data.
        mEventLogger.logEvent("Bonus_Offline_Discounts_List_View", eventParams);
        // The radar event reuses the plain event's name and carries the account and count. An int
        // count is reported in decimal, so 3 becomes "3".
        mEventLogger.logRadarEvent("Bonus_Offline_Discounts_List_View", radarParams);
    }

    @Analytics(name = "Bonus_Offline_Toolbar_Promotion", type = Analytics.Type.VIEW)
    public void sendBonusHasBeenPromotedInToolbarAnalytic() {
        // An empty map is passed rather than null. The same holds for every parameterless method
        // below.
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Toolbar_Promotion_View", eventParams);
    }

    @Analytics(name = "Bonus_Offline_No_Discounts", type = Analytics.Type.ERROR)
    public void sendBonusNoDiscountsErrorAnalytic() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_No_Discounts_Error", eventParams);
    }

    @Analytics(name = "Bonus_Offline_No_Internet", type = Analytics.Type.ERROR)
    public void sendBonusNoInternetErrorAnalytic() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_No_Internet_Error", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Sidebar_Click", type = Analytics.Type.ACTION)
    public void sendBonusOfflineOpenedAnalytic(
            @Analytics.Param(name = "highlighted") boolean highlighted
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The boolean becomes "true" or "false".
        eventParams.put("highlighted", String.valueOf(highlighted));

        mEventLogger.logEvent("Bonus_Offline_Sidebar_Click_Action", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Sidebar_New_Clicked", type = Analytics.Type.ACTION)
    public void sendBonusPromoViewClickedAnalytic() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Sidebar_New_Clicked_Action", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Sidebar_New", type = Analytics.Type.VIEW)
    public void sendBonusPromoViewShownAnalytic() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Sidebar_New_View", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Retry_Clicked", type = Analytics.Type.ACTION)
    public void sendBonusRetryButtonClickedAnalytic() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Retry_Clicked_Action", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Welcome_See_Discounts_Clicked", type = Analytics.Type.ACTION)
    public void sendBonusSeeDiscountsButtonClickedAction() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Welcome_See_Discounts_Clicked_Action", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Welcome_Term_Of_Agreement_Clicked", type = Analytics.Type.ACTION)
    public void sendBonusTermOfAgreementClicked() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Welcome_Term_Of_Agreement_Clicked_Action", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Welcome_Screen_Opened", type = Analytics.Type.ACTION)
    public void sendBonusWelcomeScreenOpenedAction() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Welcome_Screen_Opened_Action", eventParams);
    }

    @Analytics(name = "CalendarPush", type = Analytics.Type.ACTION)
    public void sendCalendarPushActionClicked(
            @Analytics.Param(name = "action") String action,
            @Analytics.Param(name = "meta_data") String metaData
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("action", String.valueOf(action));
        eventParams.put("meta_data", String.valueOf(metaData));

        // This shares the CalendarPush base name with the VIEW event, which uses the _View suffix.
        // Null action or meta_data values become "null".
        mEventLogger.logEvent("CalendarPush_Action", eventParams);
    }

    @Analytics(name = "CalendarPushClicked", type = Analytics.Type.ACTION)
    public void sendCalendarPushClicked() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("CalendarPushClicked_Action", eventParams);
    }

    @Analytics(name = "CalendarPushClicked", type = Analytics.Type.ERROR)
    public void sendCalendarPushClickedError(
            @Analytics.Param(name = "ErrorMessage") String errorMessage
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("ErrorMessage", String.valueOf(errorMessage));

        // This uses the same base name as the click action but with the ERROR type, so the suffix
        // is _Error. A null message is sent as the text "null".
        mEventLogger.logEvent("CalendarPushClicked_Error", eventParams);
    }

    @Analytics(name = "CalendarPush", type = Analytics.Type.VIEW)
    public void sendCalendarPushShow() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("CalendarPush_View", eventParams);
    }

    @Analytics(name = "SendCancel", type = Analytics.Type.ACTION)
    public void sendCancelAnalytic(
            @Analytics.Param(name = "sendType") String sendType,
            @Analytics.Param(name = "afterAction") String afterAction,
            @Analytics.Param(name = "fromSnackbar") boolean fromSnackbar
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The order matters for insertion-ordered consumers: sendType, then afterAction, then
        // fromSnackbar. Null strings are reported as "null".
        eventParams.put("sendType", String.valueOf(sendType));
        eventParams.put("afterAction", String.valueOf(afterAction));
        eventParams.put("fromSnackbar", String.valueOf(fromSnackbar));

        mEventLogger.logEvent("SendCancel_Action", eventParams);
    }

    @Analytics(name = "ConfigPatternSyntaxError", type = Analytics.Type.EVENT)
    public void sendConfigPatternSyntaxError(
            @Analytics.Param(name = "field_full_name") String fieldFullName,
            @Analytics.Param(name = "reason") String reason,
            @Analytics.Param(name = "action_taken") String actionTaken
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // All three values pass through String.valueOf, so missing details appear as "null" rather
        // than being dropped.
        eventParams.put("field_full_name", String.valueOf(fieldFullName));
        eventParams.put("reason", String.valueOf(reason));
        eventParams.put("action_taken", String.valueOf(actionTaken));

        mEventLogger.logEvent("ConfigPatternSyntaxError_Event", eventParams);
    }

    @Analytics(name = "Connection_Sampling", type = Analytics.Type.EVENT)
    public void sendConnectionSamplings(
            @Analytics.Param Map<String, String> samplings
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The caller's keys and values are copied as they are, in the caller's iteration order. An
        // empty map sends the event with no parameters. A null map throws NullPointerException
        // before anything is logged.
        eventParams.putAll(samplings);

        mEventLogger.logEvent("Connection_Sampling_Event", eventParams);
    }

    @Analytics(name = "Covid_Click", type = Analytics.Type.ACTION)
    public void sendCovidClickAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Covid_Click_Action", eventParams);
    }

    @Analytics(name = "DB_Update", type = Analytics.Type.EVENT)
    public void sendDBUpdateDurationAnalytics(
            @Analytics.Param(name = "time") String time,
            @Analytics.Param(name = "result") String result
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // time arrives already formatted as a String and is forwarded without parsing, so no unit
        // or range is enforced here.
        eventParams.put("time", String.valueOf(time));
        eventParams.put("result", String.valueOf(result));

        mEventLogger.logEvent("DB_Update_Event", eventParams);
    }

    @Analytics(name = "SettingsNightMode", type = Analytics.Type.ACTION)
    public void sendDarkThemeAnalytic(
            @Analytics.Param(name = "Action") String action
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The key is the capitalized "Action", as in the MultiSelectTutorial method.
        eventParams.put("Action", String.valueOf(action));

        mEventLogger.logEvent("SettingsNightMode_Action", eventParams);
    }

    @Analytics(name = "EditorDelete", type = Analytics.Type.ACTION)
    public void sendDeleteAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("EditorDelete_Action", eventParams);
    }

    @Analytics(name = "Login_Domain_Clicked", type = Analytics.Type.ACTION)
    public void sendDomainClickedAnalytics(
            @Analytics.Param(name = "indexInConfig") int indexInConfig
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The int is sent in decimal, so an index of 0 is reported as "0". No range check is made.
        eventParams.put("indexInConfig", String.valueOf(indexInConfig));

        mEventLogger.logEvent("Login_Domain_Clicked_Action", eventParams);
    }

    @Analytics(name = "Login_Domain_Suggestion_Flow", type = Analytics.Type.EVENT)
    public void sendDomainSuggestionFlowAnalytics(
            @Analytics.Param(name = "flow") String flow
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("flow", String.valueOf(flow));

        mEventLogger.logEvent("Login_Domain_Suggestion_Flow_Event", eventParams);
    }

    @Analytics(name = "MultiSelectTutorial", type = Analytics.Type.ACTION)
    public void sendEditModeAnalyticEvent(
            @Analytics.Param(name = "Action") String action
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("Action", String.valueOf(action));

        mEventLogger.logEvent("MultiSelectTutorial_Action", eventParams);
    }

    @Analytics(name = "EmailToMyselfAutoComplete", type = Analytics.Type.VIEW)
    public void sendEmailToMyselfDropDownSuggestAnalytics(
            @Analytics.Param(name = "email_forced") boolean emailForced
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The boolean becomes "true" or "false".
        eventParams.put("email_forced", String.valueOf(emailForced));

        mEventLogger.logEvent("EmailToMyselfAutoComplete_View", eventParams);
    }

    @Analytics(name = "EmailToMyselfAddressBook", type = Analytics.Type.VIEW)
    public void sendEmailToMyselfSuggestionShownAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // This logs the same name as the with_email variant, but with no parameters.
        mEventLogger.logEvent("EmailToMyselfAddressBook_View", eventParams);
    }

    @Analytics(name = "EmailToMyselfAddressBook", type = Analytics.Type.VIEW)
    public void sendEmailToMyselfSuggestionShownInAddressBookAnalytics(
            @Analytics.Param(name = "with_email") boolean withEmail
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("with_email", String.valueOf(withEmail));

        // This shares the event name EmailToMyselfAddressBook_View with the parameterless method
        // above. The two are told apart only by whether with_email is present.
        mEventLogger.logEvent("EmailToMyselfAddressBook_View", eventParams);
    }

    @Analytics(name = "EmailWithExtraPlateOpened", type = Analytics.Type.ACTION, radar = true)
    public void sendEmailWithPlateHasBeenOpened(
            @Analytics.Param(dynamic = true, name = "account") String account,
            @Analytics.Param(name = "name") String name,
            @Analytics.Param(dynamic = true, name = "messageId") String messageId
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();
        final LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();

        // Radar receives all three values, including the dynamic account and messageId. The plain
        // event gets only name. Keep account and messageId out of eventParams unless the dynamic
        // flag is dropped.
        radarParams.put("account", String.valueOf(account));
        radarParams.put("name", String.valueOf(name));
        radarParams.put("messageId", String.valueOf(messageId));

        eventParams.put("name", String.valueOf(name));

        // Both loggers receive the same event name, so the plain event and the radar event can be
        // matched by name.
        mEventLogger.logEvent("EmailWithExtraPlateOpened_Action", eventParams);
        mEventLogger.logRadarEvent("EmailWithExtraPlateOpened_Action", radarParams);
    }

    @Analytics(name = "Feedback_Click", type = Analytics.Type.ACTION)
    public void sendFeedbackAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Feedback_Click_Action", eventParams);
    }

    @Analytics(name = "CheckFinesOptionClick", type = Analytics.Type.ACTION)
    public void sendFinesClickAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("CheckFinesOptionClick_Action", eventParams);
    }

    @Analytics(name = "SaveFragmentBundle", type = Analytics.Type.EVENT)
    public void sendFragmentAnalytic(
            @Analytics.Param(name = "name") String name,
            @Analytics.Param(name = "activity") String activity,
            @Analytics.Param(name = "size") String size,
            @Analytics.Param(name = "maxKey") String maxKey,
            @Analytics.Param(name = "maxSize") String maxSize
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The sizes are passed as strings from the caller and are not validated or converted here.
        // A null becomes "null".
        eventParams.put("name", String.valueOf(name));
        eventParams.put("activity", String.valueOf(activity));
        eventParams.put("size", String.valueOf(size));
        eventParams.put("maxKey", String.valueOf(maxKey));
        eventParams.put("maxSize", String.valueOf(maxSize));

        mEventLogger.logEvent("SaveFragmentBundle_Event", eventParams);
    }

    @Analytics(name = "IMAPmatchingError", type = Analytics.Type.ERROR)
    public void sendIMAPmatchingFailureAnalytics(
            @Analytics.Param(name = "domain") String domain,
            @Analytics.Param(name = "folder") String folder
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // A null domain or folder is reported as the literal "null".
        eventParams.put("domain", String.valueOf(domain));
        eventParams.put("folder", String.valueOf(folder));

        mEventLogger.logEvent("IMAPmatchingError_Error", eventParams);
    }

    @Analytics(name = "InstallLaunchSource", type = Analytics.Type.ACTION)
    public void sendInstallInfoAnalytic(
            @Analytics.Param(name = "packagename") String packageName
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The key is the lowercase "packagename", which differs from the Java parameter name.
        eventParams.put("packagename", String.valueOf(packageName));

        mEventLogger.logEvent("InstallLaunchSource_Action", eventParams);
    }

    @Analytics(name = "LeelooDesignEnabledByDarkTheme", type = Analytics.Type.ACTION)
    public void sendLeelooDesignEnabledByDarkTheme() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("LeelooDesignEnabledByDarkTheme_Action", eventParams);
    }

    @Analytics(name = "DeliveredToLibVerify", type = Analytics.Type.EVENT)
    public void sendLibVerifyAnalytic() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("DeliveredToLibVerify_Event", eventParams);
    }

    @Analytics(name = "LinkReplaced", type = Analytics.Type.ACTION)
    public void sendLinkHasBeenReplacedAnalytics(
            @Analytics.Param(name = "name") String name
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("name", String.valueOf(name));

        mEventLogger.logEvent("LinkReplaced_Action", eventParams);
    }

    @Analytics(name = "Login_Domain_Suggested", type = Analytics.Type.EVENT)
    public void sendLoginDomainSuggested() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Login_Domain_Suggested_Event", eventParams);
    }

    @Analytics(name = "Login_Edit_Started", type = Analytics.Type.EVENT)
    public void sendLoginEditStarted() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Login_Edit_Started_Event", eventParams);
    }

    @Analytics(params = @Analytics.Param(name = "Action", value = "Login"), type = Analytics.Type.ACTION)
    public void sendLoginSuggestFinish(
            @Analytics.Name String name,
            @Analytics.Param(name = "Domain") String domain,
            @Analytics.Param(name = "Success") boolean success
    ) {
        // The event name comes from the caller rather than the annotation, so one method can
        // report under several names. For example, a name of "Registration" is logged as
        // "Registration_Action". A null name yields "null_Action" through string concatenation.
        final String eventName = name + "_Action";
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The constant "Action" value declared in the annotation is written first, so it always
        // precedes Domain and Success in the insertion-ordered map.
        eventParams.put("Action", "Login");
        eventParams.put("Domain", String.valueOf(domain));
        eventParams.put("Success", String.valueOf(success));

        mEventLogger.logEvent(eventName, eventParams);
    }

    @Analytics(name = "Logout_User_On_Account_Manager_Bad_State", type = Analytics.Type.ERROR)
    public void sendLogoutUserOnAccountManagerBadState() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Logout_User_On_Account_Manager_Bad_State_Error", eventParams);
    }

    @Analytics(name = "EditorMarkNoSpam", type = Analytics.Type.ACTION)
    public void sendMarkNoSpamAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("EditorMarkNoSpam_Action", eventParams);
    }

    @Analytics(name = "EditorMarkSpam", type = Analytics.Type.ACTION)
    public void sendMarkSpamAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("EditorMarkSpam_Action", eventParams);
    }

    @Analytics(name = "MessageList", type = Analytics.Type.EVENT)
    public void sendMessageListEventAnalytics(
            @Analytics.Param(name = "Event") String event
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The generic form takes any Event value from the caller. A null becomes "null" and is
        // sent under the same event name as the fixed variants.
        eventParams.put("Event", String.valueOf(event));

        mEventLogger.logEvent("MessageList_Event", eventParams);
    }

    @Analytics(name = "MessageList", type = Analytics.Type.EVENT, params = {
            @Analytics.Param(name = "Event", value = "ServerRequest_GetMore")
    })
    public void sendMessageListGetMoreAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The Event value is fixed by the annotation, so this and the update variant differ from
        // the generic MessageList_Event method only in the constant they put.
        eventParams.put("Event", "ServerRequest_GetMore");

        mEventLogger.logEvent("MessageList_Event", eventParams);
    }

    @Analytics(name = "MessageList", type = Analytics.Type.EVENT, params = {
            @Analytics.Param(name = "Event", value = "ServerRequest_Update")
    })
    public void sendMessageListUpdateAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // This uses the same event name as the get-more variant. Only the Event value,
        // ServerRequest_Update, distinguishes them.
        eventParams.put("Event", "ServerRequest_Update");

        mEventLogger.logEvent("MessageList_Event", eventParams);
    }

    @Analytics(name = "Message_Sent", type = Analytics.Type.EVENT)
    public void sendMessageSentAnalytics(
            @Analytics.Param Map<String, String> params
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // Same copy rule as for samplings: the order follows the caller's map, an empty map still
        // logs the event, and a null map throws before logging.
        eventParams.putAll(params);

        mEventLogger.logEvent("Message_Sent_Event", eventParams);
    }

    @Analytics(name = "EditorMoveToBin", type = Analytics.Type.ACTION)
    public void sendMoveToBinAnalytics(
            @Analytics.Param("TrashType") String trashType
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // This value is stored without String.valueOf, so a null trashType is put as a null value
        // instead of the text "null". Every other parameter in this class is converted to a string
        // first.
        eventParams.put("TrashType", trashType);

        mEventLogger.logEvent("EditorMoveToBin_Action", eventParams);
    }

    @Analytics(name = "NewEmailPushReceived", type = Analytics.Type.EVENT)
    public void sendNewMailPushReceived(
            @Analytics.Param(name = "category") String category,
            @Analytics.Param(name = "has_attachments") boolean hasAttachments
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // Key order is category, then has_attachments. A null category becomes "null".
        eventParams.put("category", String.valueOf(category));
        eventParams.put("has_attachments", String.valueOf(hasAttachments));

        mEventLogger.logEvent("NewEmailPushReceived_Event", eventParams);
    }

    @Analytics(name = "NotificationsSettings", type = Analytics.Type.STATE)
    public void sendNotificationSettingAnalytics(
            @Analytics.Param(name = "enabledApp") boolean enabledApp,
            @Analytics.Param(name = "enabledSystem") boolean enabledSystem,
            @Analytics.Param(name = "enabledCommon") boolean enabledCommon,
            @Analytics.Param(name = "firstUsage") boolean firstUsage,
            @Analytics.Param(name = "soundEnabledFromSystem") boolean soundEnabledFromSystem,
            @Analytics.Param(name = "soundEnabledFromApp") String soundEnabledFromApp,
            @Analytics.Param(name = "soundEnabled") boolean soundEnabled,
            @Analytics.Param(name = "enabledFilterSender") boolean enabledFilterSender,
            @Analytics.Param(name = "enabledFilterMessagesInFolders") boolean enabledFilterMessagesInFolders,
            @Analytics.Param(name = "enabledFilterSocial ") boolean enabledFilterSocial,
            @Analytics.Param(name = "enabledFilterNewsletter") boolean enabledFilterNewsletter,
            @Analytics.Param(name = "mailAppNotificationEnabled") boolean mailAppNotificationEnabled
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("enabledApp", String.valueOf(enabledApp));
        eventParams.put("enabledSystem", String.valueOf(enabledSystem));
        eventParams.put("enabledCommon", String.valueOf(enabledCommon));
        eventParams.put("firstUsage", String.valueOf(firstUsage));
        eventParams.put("soundEnabledFromSystem", String.valueOf(soundEnabledFromSystem));
        // soundEnabledFromApp is a String, unlike its boolean neighbours. A null here is reported
        // as the text "null", not "false".
        eventParams.put("soundEnabledFromApp", String.valueOf(soundEnabledFromApp));
        eventParams.put("soundEnabled", String.valueOf(soundEnabled));
        eventParams.put("enabledFilterSender", String.valueOf(enabledFilterSender));
        eventParams.put("enabledFilterMessagesInFolders", String.valueOf(enabledFilterMessagesInFolders));
        // The key includes a trailing space, matching the annotation name character for character.
        // A lookup by "enabledFilterSocial" without the space will not find it.
        eventParams.put("enabledFilterSocial ", String.valueOf(enabledFilterSocial));
        eventParams.put("enabledFilterNewsletter", String.valueOf(enabledFilterNewsletter));
        eventParams.put("mailAppNotificationEnabled", String.valueOf(mailAppNotificationEnabled));

        // All twelve flags are sent together as one STATE snapshot, in declaration order. Adding a
        // flag means updating the annotation parameters, this map, and the order together.
        mEventLogger.logEvent("NotificationsSettings_State", eventParams);
    }

    @Analytics(name = "NotificationSwiped", type = Analytics.Type.ACTION)
    public void sendNotificationSwipedInfo(
            @Analytics.Param(name = "hasSmartReplies") String hasSmartReplies,
            @Analytics.Param(name = "stage") boolean stage,
            @Analytics.Param(name = "isDefault") boolean isDefault,
            @Analytics.Param(name = "pushType") String pushType,
            @Analytics.Param(name = "category") String category
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // hasSmartReplies is a String while stage is a boolean. Null strings become "null", and
        // booleans become "true" or "false".
        eventParams.put("hasSmartReplies", String.valueOf(hasSmartReplies));
        eventParams.put("stage", String.valueOf(stage));
        eventParams.put("isDefault", String.valueOf(isDefault));
        eventParams.put("pushType", String.valueOf(pushType));
        eventParams.put("category", String.valueOf(category));

        mEventLogger.logEvent("NotificationSwiped_Action", eventParams);
    }

}
