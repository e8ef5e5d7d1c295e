package ru.pelraro.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class MailAnalytics {

    /**
     * Every method dereferences this field without a check, so it must be set before any method is
     * called; otherwise the call throws NullPointerException and no event is sent.
     */
    private EventLogger mEventLogger;

    /**
     * Набор аналитики под событие отправки сообщения со ссылкой на наш продукт по Email
     */
    @Analytics(name = "Social_Links", params = {
            @Analytics.Param(name = "Type", value = "Email"),
            @Analytics.Param(name = "Action", value = "Send")
    }, type = Analytics.Type.ACTION)
    public void sendSharingRequestEmail() {
        // LinkedHashMap keeps insertion order, so the logger sees the keys in the order they are
        // put: first the fixed annotation params, then the method parameters.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Type", "Email");
        params.put("Action", "Send");
        // Email and Sms sharing share the event name "Social_Links_Action" and differ only in the
        // "Type" value, so a report has to split on that key to tell them apart.
        mEventLogger.logEvent("Social_Links_Action", params);
    }

    /**
     * Набор аналитики под событие отправки сообщения со ссылкой на наш продукт по Sms
     */
    @Analytics(name = "Social_Links", params = {
            @Analytics.Param(name = "Type", value = "Sms"),
            @Analytics.Param(name = "Action", value = "Send")
    }, type = Analytics.Type.ACTION)
    public void sendSharingRequestSms() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Type", "Sms");
        params.put("Action", "Send");
        mEventLogger.logEvent("Social_Links_Action", params);
    }

    @Analytics(name = "ShopFully_Handle_Firebase", type = Analytics.Type.EVENT)
    public void sendShopfullyMessageHandled() {
        // An event without params still receives an empty map rather than null, so the logger
        // always gets a map object.
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("ShopFully_Handle_Firebase_Event", params);
    }

    /**
     * The same annotation name "SmartReplyPush" is also used with ACTION below. The type suffix
     * keeps the two apart: this one logs "SmartReplyPush_View", the others log
     * "SmartReplyPush_Action".
     */
    @Analytics(name = "SmartReplyPush", type = Analytics.Type.VIEW)
    public void sendSmartReplyPushAnalytics(@Analytics.Param(name = "stage") String stage,
                                            @Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        // String.valueOf on a null String yields the four-letter text "null", so a null stage is
        // sent as that text and not left out. The same holds for every String parameter in this
        // class.
        params.put("stage", String.valueOf(stage));
        // A boolean becomes "true" or "false"; for example, isDefault = false is sent as
        // isDefault="false".
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplyPush_View", params);
    }

    @Analytics(name = "ShowSendingNotification", type = Analytics.Type.STATE)
    public void sendStartSending(@Analytics.Param(name = "sendType") String sendType) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sendType", String.valueOf(sendType));
        mEventLogger.logEvent("ShowSendingNotification_State", params);
    }

    @Analytics(name = "NotificationsDisable",
            params = @Analytics.Param(name = "from", value = "system"),
            type = Analytics.Type.EVENT)
    public void sendSystemNotificationsDisableEvent(@Analytics.Param(name = "firstUsage") boolean firstUsage) {
        Map<String, String> params = new LinkedHashMap<>();
        // "from" is fixed to "system" here and in the enable event below; only firstUsage varies
        // between calls.
        params.put("from", "system");
        params.put("firstUsage", String.valueOf(firstUsage));
        mEventLogger.logEvent("NotificationsDisable_Event", params);
    }

    @Analytics(name = "NotificationsEnabled",
            params = @Analytics.Param(name = "from", value = "system"),
            type = Analytics.Type.EVENT)
    public void sendSystemNotificationsEnableEvent(@Analytics.Param(name = "firstUsage") boolean firstUsage) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("from", "system");
        params.put("firstUsage", String.valueOf(firstUsage));
        mEventLogger.logEvent("NotificationsEnabled_Event", params);
    }

    @Analytics(name = "Theme_Enable", type = Analytics.Type.EVENT)
    public void sendThemeEnabled(@Analytics.Param(name = "enable") boolean enable) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("enable", String.valueOf(enable));
        mEventLogger.logEvent("Theme_Enable_Event", params);
    }

    @Analytics(name = "Threads", params = {
            @Analytics.Param(name = "Event", value = "ServerRequest_GetMore")

    }, type = Analytics.Type.EVENT)
    public void sendThreadsGetMoreAnalytics() {

        // The GetMore and Update methods both log "Threads_Event"; the only difference is the
        // "Event" value, "ServerRequest_GetMore" or "ServerRequest_Update".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Event", "ServerRequest_GetMore");
        mEventLogger.logEvent("Threads_Event", params);
    }

    @Analytics(name = "Threads", params = {
            @Analytics.Param(name = "Event", value = "ServerRequest_Update")

    }, type = Analytics.Type.EVENT)
    public void sendThreadsUpdateAnalytics() {

        Map<String, String> params = new LinkedHashMap<>();
        params.put("Event", "ServerRequest_Update");
        mEventLogger.logEvent("Threads_Event", params);
    }


    /**
     * Набор аналитики под нажатие на Unsubscribe в письме
     */
    @Analytics(name = "EditorUnsubscribe", type = Analytics.Type.ACTION)
    public void sendUnsubscribeAnalytics() {
        Map<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("EditorUnsubscribe_Action", params);
    }

    /**
     * Набор аналитики под событие подготовки отчета UserAppReport
     */
    @Analytics(name = "UserAppReport", type = Analytics.Type.EVENT)
    public void sendUserAppReport() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("UserAppReport_Event", params);
    }

    @Analytics(name = "UserSessionCompleteV2", type = Analytics.Type.EVENT)
    public void sendUserSessionEventAnalytics(@Analytics.Param(name = "errors_count") String errorsCount,
                                              @Analytics.Param(name = "app_crashes") String appCrashes,
                                              @Analytics.Param(name = "api_rx") String apiRx,
                                              @Analytics.Param(name = "api_tx") String apiTx,
                                              @Analytics.Param(name = "api_tx_send_v2") String apiTxSendV2,
                                              @Analytics.Param(name = "ad_slot_rx_v2") String adSlotRxV2,
                                              @Analytics.Param(name = "ad_slot_tx") String adSlotTx,
                                              @Analytics.Param(name = "ad_link_rx") String adLinkRx,
                                              @Analytics.Param(name = "ad_link_tx") String adLinkTx,
                                              @Analytics.Param(name = "app_traffic_rx_v2") String appTrafficRxV2,
                                              @Analytics.Param(name = "app_traffic_tx_v2") String appTrafficTxV2,
                                              @Analytics.Param(name = "last_crash_reason_id") int lastCrashReasonId) {
        // Twelve keys are sent in a fixed order. Eleven of the values arrive as Strings and are
        // passed through; a null one becomes "null". lastCrashReasonId is an int, so for example
        // -1 is sent as "-1".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("errors_count", String.valueOf(errorsCount));
        params.put("app_crashes", String.valueOf(appCrashes));
        params.put("api_rx", String.valueOf(apiRx));
        params.put("api_tx", String.valueOf(apiTx));
        params.put("api_tx_send_v2", String.valueOf(apiTxSendV2));
        params.put("ad_slot_rx_v2", String.valueOf(adSlotRxV2));
        params.put("ad_slot_tx", String.valueOf(adSlotTx));
        params.put("ad_link_rx", String.valueOf(adLinkRx));
        params.put("ad_link_tx", String.valueOf(adLinkTx));
        params.put("app_traffic_rx_v2", String.valueOf(appTrafficRxV2));
        params.put("app_traffic_tx_v2", String.valueOf(appTrafficTxV2));
        // This is the only int among the session values, so it is always sent as a decimal number
        // and can never be the text "null".
        params.put("last_crash_reason_id", String.valueOf(lastCrashReasonId));
        mEventLogger.logEvent("UserSessionCompleteV2_Event", params);
    }

    @Analytics(name = "SearchUserStartSearch", params = {
            @Analytics.Param(name = "requestFrom", value = "contactInfo")
    }, type = Analytics.Type.ACTION)
    public void sendUserStartSearch(@Analytics.Param(name = "tab") String tab,
                                    @Analytics.Param(name = "unread") boolean unread,
                                    @Analytics.Param(name = "attach") boolean attach,
                                    @Analytics.Param(name = "date") String date,
                                    @Analytics.Param(name = "folder") boolean folder,
                                    @Analytics.Param(name = "category") String category) {
        Map<String, String> params = new LinkedHashMap<>();
        // "requestFrom" is always "contactInfo" and is put first, before the six values the caller
        // passes.
        params.put("requestFrom", "contactInfo");
        params.put("tab", String.valueOf(tab));
        params.put("unread", String.valueOf(unread));
        params.put("attach", String.valueOf(attach));
        // date and category are Strings, so a null one is sent as "null"; the boolean filters are
        // always "true" or "false".
        params.put("date", String.valueOf(date));
        params.put("folder", String.valueOf(folder));
        params.put("category", String.valueOf(category));
        mEventLogger.logEvent("SearchUserStartSearch_Action", params);
    }

    @Analytics(name = "MessageListScroll", type = Analytics.Type.EVENT)
    public void sendViewedMessagesCountAnalytic(@Analytics.Param(name = "messagesScrolled") String messagesScrolled) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("messagesScrolled", String.valueOf(messagesScrolled));
        mEventLogger.logEvent("MessageListScroll_Event", params);
    }

    @Analytics(name = "VkCountersClicked", type = Analytics.Type.ACTION)
    public void sendVkCounterClickedAnalytics(@Analytics.Param(name = "vk_message_counter_shown") boolean vkMessageCounterShown,
                                              @Analytics.Param(name = "vk_message_counter_value") int vkMessageCounterValue) {
        // Example: (true, 5) logs "VkCountersClicked_Action" with vk_message_counter_shown="true"
        // and vk_message_counter_value="5".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("vk_message_counter_shown", String.valueOf(vkMessageCounterShown));
        params.put("vk_message_counter_value", String.valueOf(vkMessageCounterValue));
        mEventLogger.logEvent("VkCountersClicked_Action", params);
    }

    @Analytics(name = "VkCountersShown", type = Analytics.Type.VIEW)
    public void sendVkCounterShownAnalytics(@Analytics.Param(name = "vk_message_counter_shown") boolean vkMessageCounterShown,
                                            @Analytics.Param(name = "vk_message_counter_value") int vkMessageCounterValue) {
        // Same keys as the clicked event above, but logged as "VkCountersShown_View", so shown and
        // clicked counts can be compared key by key.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("vk_message_counter_shown", String.valueOf(vkMessageCounterShown));
        params.put("vk_message_counter_value", String.valueOf(vkMessageCounterValue));
        mEventLogger.logEvent("VkCountersShown_View", params);
    }

    @Analytics(name = "SentWithoutSmartReply", type = Analytics.Type.ACTION)
    public void sentWithoutSmartReplyAction(@Analytics.Param(name = "beenViewed") boolean beenViewed,
                                            @Analytics.Param(name = "stage") boolean stage,
                                            @Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("beenViewed", String.valueOf(beenViewed));
        // Here stage is a boolean and is sent as "true" or "false", while
        // sendSmartReplyPushAnalytics sends stage from a String.
        params.put("stage", String.valueOf(stage));
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SentWithoutSmartReply_Action", params);
    }

    @Analytics(name = "SentWithoutSmartReplyStage", type = Analytics.Type.ACTION)
    public void sentWithoutSmartReplyStageAction(@Analytics.Param(name = "beenViewed") boolean beenViewed,
                                                 @Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("beenViewed", String.valueOf(beenViewed));
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SentWithoutSmartReplyStage_Action", params);
    }

    @Analytics(name = "SetInternetRuFromDeeplink", type = Analytics.Type.EVENT)
    public void setInternetRuFromDeeplink() {
        // These events carry no params; the event name alone identifies them.
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("SetInternetRuFromDeeplink_Event", params);
    }

    @Analytics(name = "Settings_About", type = Analytics.Type.VIEW)
    public void settingsAbout() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_About_View", params);
    }

    @Analytics(name = "Settings_bcc", type = Analytics.Type.ACTION)
    public void settingsBccAction(@Analytics.Param(name = "Action") String action) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("Settings_bcc_Action", params);
    }

    @Analytics(name = "Settings_Filters", type = Analytics.Type.ERROR)
    public void settingsFiltersError(@Analytics.Param(name = "Error") String error) {
        // The Error and View methods for "Settings_Filters" share an annotation name and differ
        // only by type, giving "Settings_Filters_Error" and "Settings_Filters_View".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(error));
        mEventLogger.logEvent("Settings_Filters_Error", params);
    }

    @Analytics(name = "Settings_Filters", type = Analytics.Type.VIEW)
    public void settingsFiltersView() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_Filters_View", params);
    }

    @Analytics(name = "Settings_Folders", type = Analytics.Type.ERROR)
    public void settingsFoldersError(@Analytics.Param(name = "Error") String error) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(error));
        mEventLogger.logEvent("Settings_Folders_Error", params);
    }

    @Analytics(name = "Settings_Folders", type = Analytics.Type.VIEW)
    public void settingsFoldersView() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_Folders_View", params);
    }

    @Analytics(name = "Settings_Help", type = Analytics.Type.ACTION)
    public void settingsHelpAction() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_Help_Action", params);
    }

    @Analytics(name = "Settings_imap_sent", type = Analytics.Type.EVENT)
    public void settingsImapSentEvent(@Analytics.Param(name = "domain") String domain,
                                      @Analytics.Param(name = "value") String value) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("domain", String.valueOf(domain));
        params.put("value", String.valueOf(value));
        mEventLogger.logEvent("Settings_imap_sent_Event", params);
    }

    @Analytics(name = "ChooseSettingsItem", type = Analytics.Type.ACTION)
    public void settingsItemWasChosen(@Analytics.Param(name = "item") String item) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("item", String.valueOf(item));
        mEventLogger.logEvent("ChooseSettingsItem_Action", params);
    }

    @Analytics(name = "Settings_NameAvatar", type = Analytics.Type.ACTION)
    public void settingsNameAvatarAction(@Analytics.Param(name = "Action") String action) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("Settings_NameAvatar_Action", params);
    }

    @Analytics(name = "Settings_NameAvatar", type = Analytics.Type.ERROR)
    public void settingsNameAvatarError(@Analytics.Param(name = "Error") String error,
                                        @Analytics.Param(name = "Domain") String domain) {
        Map<String, String> params = new LinkedHashMap<>();
        // Error is put before Domain, so the logger sees them in that order.
        params.put("Error", String.valueOf(error));
        params.put("Domain", String.valueOf(domain));
        mEventLogger.logEvent("Settings_NameAvatar_Error", params);
    }

    @Analytics(name = "Settings_NameAvatar", type = Analytics.Type.VIEW)
    public void settingsNameAvatarView() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_NameAvatar_View", params);
    }

    @Analytics(name = "Settings_Signature", type = Analytics.Type.VIEW)
    public void settingsSignatureView() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_Signature_View", params);
    }

    @Analytics(name = "Settings", type = Analytics.Type.VIEW)
    public void settingsView(@Analytics.Param(name = "Archive") boolean archive,
                             @Analytics.Param(name = "Settings_Pin") boolean settingsPin,
                             @Analytics.Param(name = "TouchID") boolean touchId) {
        Map<String, String> params = new LinkedHashMap<>();
        // All three settings flags are booleans, so each key is always present with "true" or
        // "false".
        params.put("Archive", String.valueOf(archive));
        params.put("Settings_Pin", String.valueOf(settingsPin));
        params.put("TouchID", String.valueOf(touchId));
        mEventLogger.logEvent("Settings_View", params);
    }

    @Analytics(name = "Sharing_Provider", type = Analytics.Type.ACTION)
    public void sharingProviderAction() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Sharing_Provider_Action", params);
    }

    @Analytics(name = "AddContact_Dialogue", type = Analytics.Type.VIEW)
    public void showAddContactDialog() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("AddContact_Dialogue_View", params);
    }

    @Analytics(name = "RegistrationMycom", params = {
            @Analytics.Param(name = "Action", value = "AddAvatar")

    }, type = Analytics.Type.ACTION)
    public void showAvatarSourceDialog() {

        Map<String, String> params = new LinkedHashMap<>();
        // This Action event and showUnknownError both use the name "RegistrationMycom"; the type
        // suffix splits them into "RegistrationMycom_Action" and "RegistrationMycom_Error".
        params.put("Action", "AddAvatar");
        mEventLogger.logEvent("RegistrationMycom_Action", params);
    }

    @Analytics(name = "Show_Images_Btn_Pressed", type = Analytics.Type.EVENT)
    public void showImagesBtnPressed(@Analytics.Param(name = "preference_state") String preferenceState) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("preference_state", String.valueOf(preferenceState));
        mEventLogger.logEvent("Show_Images_Btn_Pressed_Event", params);
    }

    @Analytics(name = "Show_Images_Btn_Visible", type = Analytics.Type.EVENT)
    public void showImagesBtnVisible(@Analytics.Param(name = "preference_state") String preferenceState) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("preference_state", String.valueOf(preferenceState));
        mEventLogger.logEvent("Show_Images_Btn_Visible_Event", params);
    }


    @Analytics(name = "RegistrationMycom", params = {
            @Analytics.Param(name = "Error", value = "Unknown")

    }, type = Analytics.Type.ERROR)
    public void showUnknownError() {

        Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", "Unknown");
        mEventLogger.logEvent("RegistrationMycom_Error", params);
    }

    @Analytics(name = "Sign_Out", type = Analytics.Type.ACTION)
    public void signOutAction() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Sign_Out_Action", params);
    }

    @Analytics(name = "Sign_Out_From_Pop_Up", type = Analytics.Type.ACTION)
    public void signOutFromPopup() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Sign_Out_From_Pop_Up_Action", params);
    }

    @Analytics(name = "SmartLock", params = {
            @Analytics.Param(name = "Action", value = "Login"),
            @Analytics.Param(name = "Success", value = "true")

    }, type = Analytics.Type.ACTION)
    public void smartLockActionLogin(@Analytics.Param(name = "Domain") String domain) {

        Map<String, String> params = new LinkedHashMap<>();
        // "Success" is always the text "true" for this method. The outcome of a SmartLock attempt
        // is logged separately by smartLockResult as "SmartLock_Result".
        params.put("Action", "Login");
        params.put("Success", "true");
        // Domain comes after the two fixed keys; a null domain is sent as "null".
        params.put("Domain", String.valueOf(domain));
        mEventLogger.logEvent("SmartLock_Action", params);
    }

    @Analytics(name = "SmartLock_Dialogue", type = Analytics.Type.VIEW)
    public void smartLockDialogueView() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("SmartLock_Dialogue_View", params);
    }

    @Analytics(name = "SmartLockLimitExceeded", type = Analytics.Type.STATE)
    public void smartLockLimitExceededState() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("SmartLockLimitExceeded_State", params);
    }

    @Analytics(name = "SmartLock", type = Analytics.Type.RESULT)
    public void smartLockResult(@Analytics.Param(name = "result") String result) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("result", String.valueOf(result));
        mEventLogger.logEvent("SmartLock_Result", params);
    }

    @Analytics(name = "SmartReplyPush", params = {
            @Analytics.Param(name = "Action", value = "Click"),
            @Analytics.Param(name = "Type", value = "Send")
    }, type = Analytics.Type.ACTION)
    public void smartReplyPushAction(@Analytics.Param(name = "stage") boolean stage,
                                     @Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        // Click with Type "Send" and Click with Type "Edit" both log "SmartReplyPush_Action", so
        // the "Type" value is the only thing that separates them.
        params.put("Action", "Click");
        params.put("Type", "Send");
        params.put("stage", String.valueOf(stage));
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplyPush_Action", params);
    }

    @Analytics(name = "SmartReplyPush", params = {
            @Analytics.Param(name = "Action", value = "Click"),
            @Analytics.Param(name = "Type", value = "Edit")
    }, type = Analytics.Type.ACTION)
    public void smartReplyPushActionClickTypeEdit(@Analytics.Param(name = "stage") boolean stage,
                                                  @Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Click");
        params.put("Type", "Edit");
        params.put("stage", String.valueOf(stage));
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplyPush_Action", params);
    }

    @Analytics(name = "SmartReplyPushClickStage", params = {
            @Analytics.Param(name = "Type", value = "Edit")
    }, type = Analytics.Type.ACTION)
    public void smartReplyPushClickStageTypeEdit(@Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        // "SmartReplyPushClickStage" and "SmartReplyPushClick" are separate event names with the
        // same two keys; neither carries "Action" or "stage".
        params.put("Type", "Edit");
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplyPushClickStage_Action", params);
    }

    @Analytics(name = "SmartReplyPushClick", params = {
            @Analytics.Param(name = "Type", value = "Edit")
    }, type = Analytics.Type.ACTION)
    public void smartReplyPushClickTypeEdit(@Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Type", "Edit");
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplyPushClick_Action", params);
    }

    @Analytics(name = "SmartReplySent", type = Analytics.Type.ACTION)
    public void smartReplySentAction(@Analytics.Param(name = "from") String from,
                                     @Analytics.Param(name = "stage") boolean stage,
                                     @Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        // "from" is a caller-supplied String here, so a null one is sent as "null", and it comes
        // before the two boolean flags.
        params.put("from", String.valueOf(from));
        params.put("stage", String.valueOf(stage));
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplySent_Action", params);
    }
}
