package ru.pelraro.analytics;

import java.util.LinkedHashMap;
import java.util.Map;
import ru.pelraro.ui.utils.InclusiveSettings;

// Methods that build parameter maps for analytics events about app updates, welcome screens,
// push notifications, restore prompts, app launch and standby state, background sessions and
// bonus cards, then send them to the event logger.
public class MailAnalytics {

    /**
     * Every send method builds its map and passes it here. It must be set before any of them is
     * called, or each call throws NullPointerException when it reaches the logger.
     */
    private EventLogger mEventLogger;

    @Analytics(
            name = "InAppUpdate_Dialog_shown",
            type = Analytics.Type.VIEW)
    public void sendAnalyticAppUpdateDialogShown(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        // A null rule name is sent as "null". The counter is a long, so it is always sent as a
        // decimal number, for example 3 becomes "3".
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        // The logged name is the annotation name plus an underscore and the capitalised type. Here
        // "InAppUpdate_Dialog_shown" with VIEW becomes "InAppUpdate_Dialog_shown_View". The same
        // rule gives the "_Action", "_Event", "_Error" and "_State" suffixes below, so the
        // annotation and the string must be changed together.
        mEventLogger.logEvent("InAppUpdate_Dialog_shown_View", map);
    }

    @Analytics(
            name = "InAppUpdate_Success",
            type = Analytics.Type.EVENT)
    public void sendAnalyticAppUpdateSuccess() {
        // Events with no parameters still pass a fresh empty map rather than null.
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("InAppUpdate_Success_Event", map);
    }

    @Analytics(
            name = "InAppUpdate_bg_reload_app",
            type = Analytics.Type.ACTION)
    public void sendAnalyticBackgroundReinstallApp(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_bg_reload_app_Action", map);
    }

    @Analytics(
            name = "InAppUpdate_click_reload_app",
            type = Analytics.Type.ACTION)
    public void sendAnalyticClickReinstallApp(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_click_reload_app_Action", map);
    }

    @Analytics(
            name = "InAppUpdate_Dialog_cancel",
            type = Analytics.Type.ACTION)
    public void sendAnalyticOnCancelAppUpdate(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_Dialog_cancel_Action", map);
    }

    @Analytics(
            name = "InAppUpdate_click_update_btn",
            type = Analytics.Type.ACTION)
    public void sendAnalyticOnClickAppUpdateButton(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_click_update_btn_Action", map);
    }

    @Analytics(
            name = "WelcomeLogin_On_Image_Click",
            type = Analytics.Type.ACTION)
    public void sendAnalyticOnClickByImage() {
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("WelcomeLogin_On_Image_Click_Action", map);
    }

    @Analytics(
            name = "InAppUpdate_install_failure",
            type = Analytics.Type.ERROR)
    public void sendAnalyticOnInstallationAppFailure(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_install_failure_Error", map);
    }

    @Analytics(
            name = "InAppUpdate_install_success",
            type = Analytics.Type.ERROR)
    public void sendAnalyticOnInstallationAppSuccess(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        // The suffix follows the annotation's declared type, ERROR. Renaming either one alone
        // makes the logged name disagree with the annotation.
        mEventLogger.logEvent("InAppUpdate_install_success_Error", map);
    }

    @Analytics(
            name = "InAppUpdate_downloaded",
            type = Analytics.Type.EVENT)
    public void sendAnalyticOnNewVersionDownloaded(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_downloaded_Event", map);
    }

    @Analytics(
            name = "InAppUpdate_not_now",
            type = Analytics.Type.ACTION)
    public void sendAnalyticOnNotNowAppUpdate(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_not_now_Action", map);
    }

    @Analytics(
            name = "WelcomeLogin_Shown",
            type = Analytics.Type.VIEW)
    public void sendAnalyticOnShownScreen() {
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("WelcomeLogin_Shown_View", map);
    }

    @Analytics(
            name = "NotificationsPushToken",
            type = Analytics.Type.EVENT)
    public void sendAnalyticPushTokenEvent(
            @Analytics.Param(name = "status") String status) {
        // Two methods log "NotificationsPushToken_Event". This one sends only a "status" key and
        // sendAnalyticTokenAbsentEvent sends only "empty_token", so the two can be told apart only
        // by which key is present.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("status", String.valueOf(status));
        mEventLogger.logEvent("NotificationsPushToken_Event", map);
    }

    @Analytics(
            name = "RestoreNotificationDeclined",
            type = Analytics.Type.ACTION)
    public void sendAnalyticRestoreDeclined(
            @Analytics.Param(name = "RestoreType") String restoreType,
            @Analytics.Param(name = "IsRestore") String isRestore,
            @Analytics.Param(name = "HasActiveAcc") String hasActiveAcc) {
        Map<String, String> map = new LinkedHashMap<>();
        // Each flag is passed as a String, so a null is sent as the text "null" rather than
        // omitted.
        map.put("RestoreType", String.valueOf(restoreType));
        map.put("IsRestore", String.valueOf(isRestore));
        map.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        mEventLogger.logEvent("RestoreNotificationDeclined_Action", map);
    }

    @Analytics(
            name = "RestoreNotificationShown",
            type = Analytics.Type.ACTION)
    public void sendAnalyticRestoreShown(
            @Analytics.Param(name = "TimePassed") String timePassed,
            @Analytics.Param(name = "RestoreType") String restoreType,
            @Analytics.Param(name = "IsRestore") String isRestore,
            @Analytics.Param(name = "HasActiveAcc") String hasActiveAcc) {
        Map<String, String> map = new LinkedHashMap<>();
        // Keys are inserted in the declared parameter order, with TimePassed first. The declined
        // event sends the same three restore keys without TimePassed.
        map.put("TimePassed", String.valueOf(timePassed));
        map.put("RestoreType", String.valueOf(restoreType));
        map.put("IsRestore", String.valueOf(isRestore));
        map.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        mEventLogger.logEvent("RestoreNotificationShown_Action", map);
    }

    @Analytics(
            name = "WelcomeLogin_Start_Auth",
            type = Analytics.Type.ACTION)
    public void sendAnalyticStartAuthScreen() {
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("WelcomeLogin_Start_Auth_Action", map);
    }

    @Analytics(
            name = "WelcomeLogin_Start_Registration",
            type = Analytics.Type.ACTION)
    public void sendAnalyticStartRegScreen() {
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("WelcomeLogin_Start_Registration_Action", map);
    }

    @Analytics(
            name = "InAppUpdate_start_reinstall_app",
            type = Analytics.Type.ACTION)
    public void sendAnalyticStartReinstallApp(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_start_reinstall_app_Action", map);
    }

    @Analytics(
            name = "NotificationsPushToken",
            type = Analytics.Type.EVENT)
    public void sendAnalyticTokenAbsentEvent(
            @Analytics.Param(name = "empty_token") String emptyToken) {
        Map<String, String> map = new LinkedHashMap<>();
        // A null emptyToken is sent as the text "null", not as an empty value.
        map.put("empty_token", String.valueOf(emptyToken));
        mEventLogger.logEvent("NotificationsPushToken_Event", map);
    }

    @Analytics(
            name = "AppLaunch",
            type = Analytics.Type.STATE)
    public void sendAppLaunchStat(
            @Analytics.Param(name = "Orientation") String orientation,
            @Analytics.Param(name = "Mailboxes_connected") int mailboxesConnected,
            @Analytics.Param(name = "Mailboxes_domains") String mailboxesDomains,
            @Analytics.Param(name = "Threads") boolean threads,
            @Analytics.Param(name = "areNotificationsEnabled") String areNotificationsEnabled,
            @Analytics.Param(name = "Ad") String ad,
            @Analytics.Param(name = "metathread") String metathread,
            @Analytics.Param(name = "metathread_to_myself") String metathreadToMyself,
            @Analytics.Param(name = "PhonePermission") boolean phonePermission,
            @Analytics.Param(name = "ContactsPermission") boolean contactsPermission,
            @Analytics.Param(name = "BackgroundWorkPermission") boolean backgroundWorkPermission,
            @Analytics.Param(name = "Design") String design,
            @Analytics.Param(name = "NightTheme") String nightTheme,
            @Analytics.Param(name = "Widget_Installed") boolean widgetInstalled,
            @Analytics.Param(name = "contacts_export") boolean contactsExport,
            @Analytics.Param(name = "caller_identification_enabled") boolean callerIdentificationEnabled,
            @Analytics.Param(name = "portal") boolean portal,
            @Analytics.Param(name = "pin_enabled") boolean pinEnabled,
            @Analytics.Param(name = "avatarEnabled") boolean avatarEnabled,
            @Analytics.Param(name = "snippetEnabled") boolean snippetEnabled,
            @Analytics.Param Map<String, String> extraParams,
            @Analytics.Param(name = "calendarwidget_installed") boolean calendarwidgetInstalled,
            @Analytics.Param InclusiveSettings settings) {
        // Keys are inserted in parameter order except for the six settings-derived keys, which
        // come last. LinkedHashMap keeps that order for the logger. A null String argument is
        // recorded as the text "null" rather than left out, because String.valueOf(Object) maps
        // null to "null". Booleans become "true" or "false".
        Map<String, String> map = new LinkedHashMap<>();
        map.put("Orientation", String.valueOf(orientation));
        map.put("Mailboxes_connected", String.valueOf(mailboxesConnected));
        map.put("Mailboxes_domains", String.valueOf(mailboxesDomains));
        map.put("Threads", String.valueOf(threads));
        map.put("areNotificationsEnabled", String.valueOf(areNotificationsEnabled));
        map.put("Ad", String.valueOf(ad));
        map.put("metathread", String.valueOf(metathread));
        map.put("metathread_to_myself", String.valueOf(metathreadToMyself));
        map.put("PhonePermission", String.valueOf(phonePermission));
        map.put("ContactsPermission", String.valueOf(contactsPermission));
        map.put("Design", String.valueOf(design));
        map.put("NightTheme", String.valueOf(nightTheme));
        map.put("Widget_Installed", String.valueOf(widgetInstalled));
        map.put("contacts_export", String.valueOf(contactsExport));
        map.put("caller_identification_enabled", String.valueOf(callerIdentificationEnabled));
        map.put("portal", String.valueOf(portal));
        map.put("pin_enabled", String.valueOf(pinEnabled));
        map.put("avatarEnabled", String.valueOf(avatarEnabled));
        map.put("snippetEnabled", String.valueOf(snippetEnabled));
        // Entries from extraParams are copied after the fixed keys above, so an extra entry with
        // the same key replaces that fixed value while keeping the key's original position in the
        // insertion order. The keys put below are written after it and so always win over
        // extraParams. A null extraParams map throws NullPointerException here, before any event
        // is logged.
        map.putAll(extraParams);
        map.put("calendarwidget_installed", String.valueOf(calendarwidgetInstalled));
        // settings must not be null. Each of the six accessibility values is dereferenced here,
        // and a null throws before logEvent runs. These keys are not declared as separate
        // parameters in the annotation; they are read from the single InclusiveSettings argument.
        map.put("textScale", String.valueOf(settings.getTextScale()));
        map.put("textWeight", String.valueOf(settings.getTextWeight()));
        map.put("colorCorrection", String.valueOf(settings.isColorCorrection()));
        map.put("contrast", String.valueOf(settings.isContrast()));
        map.put("textContrast", String.valueOf(settings.isTextContrast()));
        map.put("screenReader", String.valueOf(settings.isScreenReaderOn()));
        mEventLogger.logEvent("AppLaunch_State", map);
    }

    @Analytics(
            name = "NotificationsDisable",
            type = Analytics.Type.EVENT,
            params = {
                    @Analytics.Param(name = "from", value = "app")
            })
    public void sendAppNotificationsDisableEvent(@Analytics.Param(name = "firstUsage") boolean firstUsage) {
        Map<String, String> map = new LinkedHashMap<>();
        // The constant "from" = "app" mirrors the fixed param in the annotation and is not taken
        // from any argument. It is put first, so it leads the map in insertion order.
        map.put("from", "app");
        map.put("firstUsage", String.valueOf(firstUsage));
        mEventLogger.logEvent("NotificationsDisable_Event", map);
    }

    @Analytics(
            name = "NotificationsEnabled",
            type = Analytics.Type.EVENT,
            params = {
                    @Analytics.Param(name = "from", value = "app")
            })
    public void sendAppNotificationsEnableEvent(@Analytics.Param(name = "firstUsage") boolean firstUsage) {
        Map<String, String> map = new LinkedHashMap<>();
        // Same fixed "from" value as the disable event. Only the event name tells the two apart.
        map.put("from", "app");
        map.put("firstUsage", String.valueOf(firstUsage));
        mEventLogger.logEvent("NotificationsEnabled_Event", map);
    }

    @Analytics(
            name = "ApkSizeAnalytics",
            type = Analytics.Type.EVENT)
    public void sendAppSize(
            @Analytics.Param(name = "app_size") String appSize) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("app_size", String.valueOf(appSize));
        mEventLogger.logEvent("ApkSizeAnalytics_Event", map);
    }

    @Analytics(
            name = "AppStandbyBucketInfo",
            type = Analytics.Type.STATE)
    public void sendAppStandbyBucketInfo(
            @Analytics.Param(name = "bucketName") String bucketName) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("bucketName", String.valueOf(bucketName));
        mEventLogger.logEvent("AppStandbyBucketInfo_State", map);
    }

    @Analytics(
            name = "AppStandbyBucketInfoAfterAndroid12",
            type = Analytics.Type.STATE)
    public void sendAppStandbyBucketInfoAfterAndroid12(
            @Analytics.Param(name = "bucketName") String bucketName) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("bucketName", String.valueOf(bucketName));
        // This method differs from sendAppStandbyBucketInfo only in its event name. The bucket
        // name is sent unchanged.
        mEventLogger.logEvent("AppStandbyBucketInfoAfterAndroid12_State", map);
    }

    @Analytics(
            name = "AppendingQueryParamsHandled",
            type = Analytics.Type.ACTION)
    public void sendAppendingQueryParamsHandledAnalytics(
            @Analytics.Param(name = "name") String name) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("name", String.valueOf(name));
        mEventLogger.logEvent("AppendingQueryParamsHandled_Action", map);
    }

    @Analytics(
            name = "ApplicationTimeSpent",
            type = Analytics.Type.ACTION)
    public void sendApplicationTimeSpent(@Analytics.Param(name = "start_timestamp")
                                                 long startTimestamp, @Analytics.Param(name = "physical_duration_sec")
                                                 long physicalDurationSec, @Analytics.Param(name = "logical_duration_sec")
                                                 long logicalDurationSec, @Analytics.Param(name = "launch_timeout")
                                                 long launchTimeout, @Analytics.Param(name = "sessions_cnt")
                                                 int sessionsCnt, @Analytics.Param(name = "app_mode") String appMode, @Analytics.Param(name = "session_saved_by_timer") Boolean sessionsavedbytimer) {
        Map<String, String> map = new LinkedHashMap<>();
        // The timestamps and durations are longs and are sent exactly as passed, with no unit
        // conversion. The "_sec" keys therefore rely on the caller passing seconds.
        map.put("start_timestamp", String.valueOf(startTimestamp));
        map.put("physical_duration_sec", String.valueOf(physicalDurationSec));
        map.put("logical_duration_sec", String.valueOf(logicalDurationSec));
        map.put("launch_timeout", String.valueOf(launchTimeout));
        map.put("sessions_cnt", String.valueOf(sessionsCnt));
        map.put("app_mode", String.valueOf(appMode));
        // session_saved_by_timer is a boxed Boolean. A null is sent as "null", so the value can be
        // "true", "false" or "null".
        map.put("session_saved_by_timer", String.valueOf(sessionsavedbytimer));
        mEventLogger.logEvent("ApplicationTimeSpent_Action", map);
    }

    @Analytics(
            name = "EditorArchive",
            type = Analytics.Type.ACTION)
    public void sendArchiveAnalytics() {
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("EditorArchive_Action", map);
    }

    @Analytics(
            name = "Attaches_Count",
            type = Analytics.Type.ERROR)
    public void sendAttachesCount(@Analytics.Param Map<String, String> extraParams) {
        Map<String, String> map = new LinkedHashMap<>();
        // The map holds only the caller's entries, with no fixed keys. An empty extraParams logs
        // an event with no parameters, and a null one throws before logging.
        map.putAll(extraParams);
        mEventLogger.logEvent("Attaches_Count_Error", map);
    }

    @Analytics(
            name = "BackgroundSessionCompleteV2",
            type = Analytics.Type.EVENT)
    public void sendBackgroundSessionEventAnalytics(
            @Analytics.Param(name = "errors_count") String errorsCount,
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
        Map<String, String> map = new LinkedHashMap<>();
        // The counters arrive as Strings and are copied unchanged, so no number format is checked.
        // last_crash_reason_id is the only int and is always numeric.
        map.put("errors_count", String.valueOf(errorsCount));
        map.put("app_crashes", String.valueOf(appCrashes));
        map.put("api_rx", String.valueOf(apiRx));
        map.put("api_tx", String.valueOf(apiTx));
        map.put("api_tx_send_v2", String.valueOf(apiTxSendV2));
        map.put("ad_slot_rx_v2", String.valueOf(adSlotRxV2));
        map.put("ad_slot_tx", String.valueOf(adSlotTx));
        map.put("ad_link_rx", String.valueOf(adLinkRx));
        map.put("ad_link_tx", String.valueOf(adLinkTx));
        map.put("app_traffic_rx_v2", String.valueOf(appTrafficRxV2));
        map.put("app_traffic_tx_v2", String.valueOf(appTrafficTxV2));
        map.put("last_crash_reason_id", String.valueOf(lastCrashReasonId));
        mEventLogger.logEvent("BackgroundSessionCompleteV2_Event", map);
    }

    @Analytics(
            name = "Bad_State_Exception_Account_Manager",
            type = Analytics.Type.ERROR)
    public void sendBadStateExceptionAccountManager() {
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("Bad_State_Exception_Account_Manager_Error", map);
    }

    @Analytics(
            name = "MessageList_Banner",
            type = Analytics.Type.ERROR,
            params = {
                    @Analytics.Param(name = "Error", value = "TrackingRedirectFailed")
            })
    public void sendBannerTrackingRedirectFailedAnalytics() {
        Map<String, String> map = new LinkedHashMap<>();
        // "Error" is a constant taken from the annotation's params, so this event always carries
        // exactly one key.
        map.put("Error", "TrackingRedirectFailed");
        mEventLogger.logEvent("MessageList_Banner_Error", map);
    }

    @Analytics(
            name = "Bonus_Activity_Opened",
            type = Analytics.Type.ACTION)
    public void sendBonusActivityOpenedAnalytics(
            @Analytics.Param(name = "from") String from) {
        Map<String, String> map = new LinkedHashMap<>();
        // A null origin is sent as "null".
        map.put("from", String.valueOf(from));
        mEventLogger.logEvent("Bonus_Activity_Opened_Action", map);
    }

    @Analytics(
            name = "Bonus_Offline_Card_Button_Back_Clicked",
            type = Analytics.Type.ACTION,
            radar = true)
    public void sendBonusCardBackButtonClickedAnalytic(
            @Analytics.Param(name = "partner", dynamic = true) String partner,
            @Analytics.Param(name = "account", dynamic = true) String account) {
        // This event has radar = true and both parameters are marked dynamic. The plain event is
        // therefore sent with an empty map, and the partner and account values go only to the
        // radar event. Both calls use the same event name. Moving the puts into eventMap would
        // change what each sink receives.
        Map<String, String> eventMap = new LinkedHashMap<>();
        Map<String, String> radarMap = new LinkedHashMap<>();
        radarMap.put("partner", String.valueOf(partner));
        radarMap.put("account", String.valueOf(account));
        // The plain event is logged before the radar event. If logEvent throws, the radar event is
        // not sent.
        mEventLogger.logEvent("Bonus_Offline_Card_Button_Back_Clicked_Action", eventMap);
        mEventLogger.logRadarEvent("Bonus_Offline_Card_Button_Back_Clicked_Action", radarMap);
    }

    @Analytics(
            name = "Bonus_Offline_Card_Clicked",
            type = Analytics.Type.ACTION,
            radar = true)
    public void sendBonusCardClickedAnalytic(
            @Analytics.Param(name = "account", dynamic = true) String account,
            @Analytics.Param(name = "partner", dynamic = true) String partner) {
        // Same split as the back-button event: the plain event gets an empty map and the radar
        // event carries account and partner. The keys are inserted in the declared parameter
        // order, account first.
        Map<String, String> eventMap = new LinkedHashMap<>();
        Map<String, String> radarMap = new LinkedHashMap<>();
        radarMap.put("account", String.valueOf(account));
        radarMap.put("partner", String.valueOf(partner));
        mEventLogger.logEvent("Bonus_Offline_Card_Clicked_Action", eventMap);
        mEventLogger.logRadarEvent("Bonus_Offline_Card_Clicked_Action", radarMap);
    }

    @Analytics(
            name = "Bonus_Offline_Cross_Clicked",
            type = Analytics.Type.ACTION)
    public void sendBonusCrossClickedAnalytic(
            @Analytics.Param(name = "location") String location) {
        // This event has no radar flag, so the location parameter goes into the plain event map
        // itself.
        Map<String, String> eventMap = new LinkedHashMap<>();
        eventMap.put("location", String.valueOf(location));
        mEventLogger.logEvent("Bonus_Offline_Cross_Clicked_Action", eventMap);
    }
}
