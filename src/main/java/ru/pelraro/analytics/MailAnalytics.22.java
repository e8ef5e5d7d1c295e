package ru.pelraro.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each method builds its event name from the annotation: the name, an underscore, then the type in
 * capitalised form. For example, name "Registration" with type VIEW is sent as
 * "Registration_View". The annotation and the literal passed to logEvent must be kept in step by
 * hand.
 */
public class MailAnalytics {

    private EventLogger mEventLogger;

    public MailAnalytics() {
        // Starts with a non-null logger, so events sent before initEventLogger do not throw. A
        // null passed to initEventLogger later would make every method throw NullPointerException.
        mEventLogger = new DummyEventLogger();
    }

    /**
     * Replaces the logger for all later calls and keeps no earlier one. Events already sent are
     * not replayed to the new logger.
     */
    public void initEventLogger(EventLogger eventLogger) {
        mEventLogger = eventLogger;
    }

    @Analytics(name = "Registration", params = @Analytics.Param(name = "Action", value = "Leave"), type = Analytics.Type.VIEW)
    public void registrationViewActionLeave(@Analytics.Param(name = "RegForm") String regForm) {
        // A LinkedHashMap keeps insertion order, so fixed annotation params come first, then
        // arguments in declaration order. A fresh map is built on every call, so no map is shared
        // between events.
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", "Leave");
        // String.valueOf turns a null String into the text "null". The key is therefore always
        // present, never missing.
        parameters.put("RegForm", String.valueOf(regForm));
        mEventLogger.logEvent("Registration_View", parameters);
    }

    /**
     * Sends the same "Login_Action" event with Action=signin as the two-argument overload below.
     * The only difference is that the isButtonLocked key is absent here.
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "signin"), type = Analytics.Type.ACTION)
    public void loginActionSignIn(@Analytics.Param(name = "step") String step) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", "signin");
        parameters.put("step", String.valueOf(step));
        mEventLogger.logEvent("Login_Action", parameters);
    }

    @Analytics(name = "Push", params = @Analytics.Param(name = "Action", value = "Click"), type = Analytics.Type.ACTION)
    public void sendPushAnalytics(@Analytics.Param(name = "hasSmartReplies") String hasSmartReplies,
            @Analytics.Param(name = "stage") boolean stage,
            @Analytics.Param(name = "isDefault") boolean isDefault,
            @Analytics.Param(name = "pushType") String pushType,
            @Analytics.Param(name = "category") String category) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", "Click");
        parameters.put("hasSmartReplies", String.valueOf(hasSmartReplies));
        // Booleans are sent as the strings "true" or "false".
        parameters.put("stage", String.valueOf(stage));
        parameters.put("isDefault", String.valueOf(isDefault));
        parameters.put("pushType", String.valueOf(pushType));
        parameters.put("category", String.valueOf(category));
        mEventLogger.logEvent("Push_Action", parameters);
    }

    @Analytics(name = "Login", type = Analytics.Type.ERROR)
    public void loginError(@Analytics.Param(name = "Error") String error,
            @Analytics.Param(name = "step") String step) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        // This event has no fixed params. Only the two arguments are sent, in this order.
        parameters.put("Error", String.valueOf(error));
        parameters.put("step", String.valueOf(step));
        mEventLogger.logEvent("Login_Error", parameters);
    }

    @Analytics(name = "ContactNotification", type = Analytics.Type.ACTION)
    public void contactNotificationAction(@Analytics.Param(name = "Action") String action) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        // Action is caller-supplied here, not a fixed value. The same key can therefore carry any
        // string.
        parameters.put("Action", String.valueOf(action));
        mEventLogger.logEvent("ContactNotification_Action", parameters);
    }

    @Analytics(name = "MetaThreadToolbar", type = Analytics.Type.VIEW)
    public void metaThreadToolbarView(@Analytics.Param(name = "unread") boolean unread,
            @Analytics.Param(name = "screen") String screen,
            @Analytics.Param(name = "folder") String folder) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("unread", String.valueOf(unread));
        parameters.put("screen", String.valueOf(screen));
        parameters.put("folder", String.valueOf(folder));
        mEventLogger.logEvent("MetaThreadToolbar_View", parameters);
    }

    @Analytics(name = "MoneyTransfer_WebForm", params = @Analytics.Param(name = "Action", value = "Open"), type = Analytics.Type.ACTION)
    public void moneyTransferWebFormOpen(@Analytics.Param(name = "Mail") String mail) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", "Open");
        parameters.put("Mail", String.valueOf(mail));
        mEventLogger.logEvent("MoneyTransfer_WebForm_Action", parameters);
    }

    @Analytics(name = "ShrinkFail", type = Analytics.Type.RESULT)
    public void reportShrinkFail(@Analytics.Param(name = "FailType") String failType) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("FailType", String.valueOf(failType));
        mEventLogger.logEvent("ShrinkFail_Result", parameters);
    }

    /**
     * This overload and the two-argument one below share "UserOptOut_Action". This one sends an
     * empty map, so neither domain nor Action keys are present.
     */
    @Analytics(name = "UserOptOut", type = Analytics.Type.ACTION)
    public void userOptOutAction() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        // An empty map is still passed, not null.
        mEventLogger.logEvent("UserOptOut_Action", parameters);
    }

    /**
     * This also logs "Login_Action", like both loginActionSignIn overloads. Consumers tell them
     * apart only by the Action value, "RestorePassword" versus "signin".
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "RestorePassword"), type = Analytics.Type.ACTION)
    public void loginActionRestorePassword(@Analytics.Param(name = "passwError") boolean passwError,
            @Analytics.Param(name = "withemail") boolean withemail,
            @Analytics.Param(name = "step") String step) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", "RestorePassword");
        parameters.put("passwError", String.valueOf(passwError));
        parameters.put("withemail", String.valueOf(withemail));
        parameters.put("step", String.valueOf(step));
        mEventLogger.logEvent("Login_Action", parameters);
    }

    /**
     * The fixed item=date is always put first, before the four caller values.
     */
    @Analytics(name = "LetterReminderDialog", params = @Analytics.Param(name = "item", value = "date"), type = Analytics.Type.ACTION)
    public void letterReminderDialogAction(@Analytics.Param(name = "currentTime") String currentTime,
            @Analytics.Param(name = "currentDayOfWeek") String currentDayOfWeek,
            @Analytics.Param(name = "reminderTime") String reminderTime,
            @Analytics.Param(name = "reminderDate") String reminderDate) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("item", "date");
        parameters.put("currentTime", String.valueOf(currentTime));
        parameters.put("currentDayOfWeek", String.valueOf(currentDayOfWeek));
        parameters.put("reminderTime", String.valueOf(reminderTime));
        parameters.put("reminderDate", String.valueOf(reminderDate));
        mEventLogger.logEvent("LetterReminderDialog_Action", parameters);
    }

    /**
     * This and the three-argument overload below both send "MetaThreadToolbar_Action". Without the
     * unread argument, the unread key is absent rather than "false".
     */
    @Analytics(name = "MetaThreadToolbar", type = Analytics.Type.ACTION)
    public void metaThreadToolbarAction(@Analytics.Param(name = "action") String action,
            @Analytics.Param(name = "unread") boolean unread,
            @Analytics.Param(name = "screen") String screen,
            @Analytics.Param(name = "folder") String folder) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        // The key "action" is lower case and distinct from the "Action" key used elsewhere.
        parameters.put("action", String.valueOf(action));
        parameters.put("unread", String.valueOf(unread));
        parameters.put("screen", String.valueOf(screen));
        parameters.put("folder", String.valueOf(folder));
        mEventLogger.logEvent("MetaThreadToolbar_Action", parameters);
    }

    /**
     * Differs from the one-argument overload only by the extra isButtonLocked key, which is added
     * last.
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "signin"), type = Analytics.Type.ACTION)
    public void loginActionSignIn(@Analytics.Param(name = "step") String step,
            @Analytics.Param(name = "isButtonLocked") boolean isButtonLocked) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", "signin");
        parameters.put("step", String.valueOf(step));
        parameters.put("isButtonLocked", String.valueOf(isButtonLocked));
        mEventLogger.logEvent("Login_Action", parameters);
    }

    @Analytics(name = "LetterReminder", type = Analytics.Type.ACTION)
    public void letterReminderAction(@Analytics.Param(name = "action") String action,
            @Analytics.Param(name = "place") String place,
            @Analytics.Param(name = "currentTime") String currentTime,
            @Analytics.Param(name = "currentDayOfWeek") String currentDayOfWeek) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("action", String.valueOf(action));
        parameters.put("place", String.valueOf(place));
        parameters.put("currentTime", String.valueOf(currentTime));
        parameters.put("currentDayOfWeek", String.valueOf(currentDayOfWeek));
        mEventLogger.logEvent("LetterReminder_Action", parameters);
    }

    /**
     * Two fixed params are put before the caller values, so the map holds four entries in total.
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Result", value = "RegistrationSuccess"), @Analytics.Param(name = "Place", value = "RegistrationCode")}, type = Analytics.Type.RESULT)
    public void registrationResultSuccess(@Analytics.Param(name = "RegForm") String regForm,
            @Analytics.Param(name = "RegEmail") String regEmail) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Result", "RegistrationSuccess");
        parameters.put("Place", "RegistrationCode");
        parameters.put("RegForm", String.valueOf(regForm));
        parameters.put("RegEmail", String.valueOf(regEmail));
        mEventLogger.logEvent("Registration_Result", parameters);
    }

    /**
     * Same event name as the four-argument overload, but with no unread key.
     */
    @Analytics(name = "MetaThreadToolbar", type = Analytics.Type.ACTION)
    public void metaThreadToolbarAction(@Analytics.Param(name = "action") String action,
            @Analytics.Param(name = "screen") String screen,
            @Analytics.Param(name = "folder") String folder) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("action", String.valueOf(action));
        parameters.put("screen", String.valueOf(screen));
        parameters.put("folder", String.valueOf(folder));
        mEventLogger.logEvent("MetaThreadToolbar_Action", parameters);
    }

    @Analytics(name = "SmartReplySentStage", type = Analytics.Type.ACTION)
    public void smartReplySentStageAction(@Analytics.Param(name = "from") String from,
            @Analytics.Param(name = "isDefault") boolean isDefault) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("from", String.valueOf(from));
        parameters.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplySentStage_Action", parameters);
    }

    @Analytics(name = "SmartReplySentWithEdit", type = Analytics.Type.ACTION)
    public void smartReplySentWithEditAction(@Analytics.Param(name = "from") String from,
            @Analytics.Param(name = "stage") boolean stage,
            @Analytics.Param(name = "isDefault") boolean isDefault) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("from", String.valueOf(from));
        parameters.put("stage", String.valueOf(stage));
        parameters.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplySentWithEdit_Action", parameters);
    }

    @Analytics(name = "SmartReplySentWithEditStage", type = Analytics.Type.ACTION)
    public void smartReplySentWithEditStageAction(@Analytics.Param(name = "from") String from,
            @Analytics.Param(name = "isDefault") boolean isDefault) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("from", String.valueOf(from));
        parameters.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplySentWithEditStage_Action", parameters);
    }

    /**
     * Events without parameters still pass a new empty map.
     */
    @Analytics(name = "SmileInsert", type = Analytics.Type.EVENT)
    public void smileInsertEvent() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("SmileInsert_Event", parameters);
    }

    @Analytics(name = "SMS_Libverify", type = Analytics.Type.ACTION)
    public void smsLibverifyAction() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("SMS_Libverify_Action", parameters);
    }

    @Analytics(name = "Social_Links", type = Analytics.Type.VIEW)
    public void socialLinksView(@Analytics.Param(name = "Type") String type) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Type", String.valueOf(type));
        mEventLogger.logEvent("Social_Links_View", parameters);
    }

    @Analytics(name = "StartAuth", type = Analytics.Type.ACTION)
    public void startAuthAction(@Analytics.Param(name = "Type") String type) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Type", String.valueOf(type));
        mEventLogger.logEvent("StartAuth_Action", parameters);
    }

    @Analytics(name = "Contacts_Export_Request", type = Analytics.Type.EVENT)
    public void startExportContacts() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("Contacts_Export_Request_Event", parameters);
    }

    @Analytics(name = "StickerInsert", type = Analytics.Type.EVENT)
    public void stickerInsertEvent(@Analytics.Param(name = "from") String from,
            @Analytics.Param(name = "PackName") String PackName) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("from", String.valueOf(from));
        parameters.put("PackName", String.valueOf(PackName));
        mEventLogger.logEvent("StickerInsert_Event", parameters);
    }

    /**
     * Shares "StorageAccess_View_Resolution_State" with the method below. Calling that method with
     * "NotShown" yields an identical map.
     */
    @Analytics(name = "StorageAccess_View_Resolution", params = @Analytics.Param(name = "Resolution", value = "NotShown"), type = Analytics.Type.STATE)
    public void storageAccessNotShown() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Resolution", "NotShown");
        mEventLogger.logEvent("StorageAccess_View_Resolution_State", parameters);
    }

    /**
     * Resolution is caller-supplied. A null becomes "null", not the "NotShown" sent by the method
     * above.
     */
    @Analytics(name = "StorageAccess_View_Resolution", type = Analytics.Type.STATE)
    public void storageAccessViewResolutionState(@Analytics.Param(name = "Resolution") String resolution) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Resolution", String.valueOf(resolution));
        mEventLogger.logEvent("StorageAccess_View_Resolution_State", parameters);
    }

    @Analytics(name = "ThreadEdit", type = Analytics.Type.ACTION)
    public void threadEditLogAction(@Analytics.Param(name = "Action") String action,
            @Analytics.Param(name = "Place") String place) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", String.valueOf(action));
        parameters.put("Place", String.valueOf(place));
        mEventLogger.logEvent("ThreadEdit_Action", parameters);
    }

    @Analytics(name = "ThreadMessages", type = Analytics.Type.VIEW)
    public void threadMessagesView(@Analytics.Param(name = "fromPush") boolean fromPush) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("fromPush", String.valueOf(fromPush));
        mEventLogger.logEvent("ThreadMessages_View", parameters);
    }

    @Analytics(name = "Threads_Checkbox", type = Analytics.Type.STATE)
    public void threadsCheckboxState(@Analytics.Param(name = "State") boolean state) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("State", String.valueOf(state));
        mEventLogger.logEvent("Threads_Checkbox_State", parameters);
    }

    /**
     * Parameter keys keep their underscores exactly as declared.
     */
    @Analytics(name = "ToggleMailDarkMode", type = Analytics.Type.ACTION)
    public void toggleMailDarkMode(@Analytics.Param(name = "enable_mail_dark_theme") boolean enable_mail_dark_theme,
            @Analytics.Param(name = "user_dark_theme_setting") String user_dark_theme_setting) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("enable_mail_dark_theme", String.valueOf(enable_mail_dark_theme));
        parameters.put("user_dark_theme_setting", String.valueOf(user_dark_theme_setting));
        mEventLogger.logEvent("ToggleMailDarkMode_Action", parameters);
    }

    /**
     * The caller's entries are copied into a new map, so changes to the caller's map after this
     * call do not alter the logged parameters. The keys are whatever the caller supplies, since no
     * fixed ones are added.
     */
    @Analytics(name = "Installed_Applications", type = Analytics.Type.RESULT)
    public void trackInstalledAppsAnalytic(@Analytics.Param Map<String, String> param) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        // putAll on a null map throws NullPointerException, so param must not be null. Null values
        // inside the map are copied as null, not as "null".
        parameters.putAll(param);
        mEventLogger.logEvent("Installed_Applications_Result", parameters);
    }

    @Analytics(name = "UnsubscribeDeletePromo", type = Analytics.Type.ACTION)
    public void unsubscribeDeletePromoAction() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("UnsubscribeDeletePromo_Action", parameters);
    }

    /**
     * code is a String, so a null code is sent as "null".
     */
    @Analytics(name = "UnsubscribeDeletePromo", type = Analytics.Type.RESULT)
    public void unsubscribeDeletePromoResult(@Analytics.Param(name = "code") String code) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("code", String.valueOf(code));
        mEventLogger.logEvent("UnsubscribeDeletePromo_Result", parameters);
    }

    @Analytics(name = "UpdateCredentials", type = Analytics.Type.EVENT)
    public void updateCredentialsAnalytics(@Analytics.Param(name = "domain") String domain) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("domain", String.valueOf(domain));
        mEventLogger.logEvent("UpdateCredentials_Event", parameters);
    }

    /**
     * Keys are put as domain first, then Action. Receivers relying on order see them in that
     * order.
     */
    @Analytics(name = "UserOptOut", type = Analytics.Type.ACTION)
    public void userOptOutAction(@Analytics.Param(name = "domain") String domain,
            @Analytics.Param(name = "Action") String Action) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("domain", String.valueOf(domain));
        parameters.put("Action", String.valueOf(Action));
        mEventLogger.logEvent("UserOptOut_Action", parameters);
    }

    @Analytics(name = "UserOptOut", type = Analytics.Type.VIEW)
    public void userOptOutView() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("UserOptOut_View", parameters);
    }

    /**
     * A null error message is sent as the text "null", so the key is present even on success.
     */
    @Analytics(name = "WebView_Auth_Screen_Loading", type = Analytics.Type.RESULT)
    public void webViewAuthScreenLoading(@Analytics.Param(name = "Status") String status,
            @Analytics.Param(name = "Error_Message") String error_Message) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Status", String.valueOf(status));
        parameters.put("Error_Message", String.valueOf(error_Message));
        mEventLogger.logEvent("WebView_Auth_Screen_Loading_Result", parameters);
    }

    @Analytics(name = "WebViewCreatingError", type = Analytics.Type.EVENT)
    public void webViewCreatingError() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewCreatingError_Event", parameters);
    }

    @Analytics(name = "WebViewCreatingErrorToastShowed", type = Analytics.Type.EVENT)
    public void webViewCreatingErrorToastShowed() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewCreatingErrorToastShowed_Event", parameters);
    }

    /**
     * The type is ERROR, so the suffix is "_Error", unlike the "_Event" suffix of the neighbouring
     * WebView methods.
     */
    @Analytics(name = "WebView_Inflate", type = Analytics.Type.ERROR)
    public void webViewInflateError() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebView_Inflate_Error", parameters);
    }

    @Analytics(name = "WebViewUpdateDialogCancelled", type = Analytics.Type.EVENT)
    public void webViewUpdateDialogCancelled() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewUpdateDialogCancelled_Event", parameters);
    }

    @Analytics(name = "WebViewUpdateDialogNegativeButton", type = Analytics.Type.EVENT)
    public void webViewUpdateDialogNegativeButtonClicked() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewUpdateDialogNegativeButton_Event", parameters);
    }

    @Analytics(name = "WebViewUpdateDialogNeutralButton", type = Analytics.Type.EVENT)
    public void webViewUpdateDialogNeutralButtonClicked() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewUpdateDialogNeutralButton_Event", parameters);
    }

    @Analytics(name = "WebViewUpdateDialogPositiveButton", type = Analytics.Type.EVENT)
    public void webViewUpdateDialogPositiveButtonClicked() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewUpdateDialogPositiveButton_Event", parameters);
    }

    @Analytics(name = "WebViewUpdateDialogShowed", type = Analytics.Type.EVENT)
    public void webViewUpdateDialogShowed() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewUpdateDialogShowed_Event", parameters);
    }

    /**
     * Like trackInstalledAppsAnalytic, this copies the caller's map as is and adds no fixed keys.
     * A null map throws.
     */
    @Analytics(name = "WebviewInterface_error", type = Analytics.Type.EVENT)
    public void webviewInterfaceError(@Analytics.Param Map<String, String> param) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.putAll(param);
        mEventLogger.logEvent("WebviewInterface_error_Event", parameters);
    }

    /**
     * Same copying rule as webviewInterfaceError, but sent under a different event name.
     */
    @Analytics(name = "WebviewInterface_log", type = Analytics.Type.EVENT)
    public void webviewInterfaceLog(@Analytics.Param Map<String, String> param) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.putAll(param);
        mEventLogger.logEvent("WebviewInterface_log_Event", parameters);
    }

    @Analytics(name = "Welcome", type = Analytics.Type.VIEW)
    public void welcomeView() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("Welcome_View", parameters);
    }
}
