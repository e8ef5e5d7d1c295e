package ru.pelraro.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class MailAnalytics {

    private EventLogger mEventLogger;

    @Analytics(name = "LetterReminderDialog", type = Analytics.Type.ACTION)
    public void letterReminderDialogAction(@Analytics.Param(name = "item") final String item, @Analytics.Param(name = "currentTime") final String currentTime, @Analytics.Param(name = "currentDayOfWeek") final String currentDayOfWeek) {
        // LinkedHashMap keeps insertion order, so keys reach the logger in the order they are put
        // here, matching the annotation's param order.
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // String.valueOf on a null String gives the text "null", so absent values are still sent
        // under their key rather than dropped.
        params.put("item", String.valueOf(item));
        params.put("currentTime", String.valueOf(currentTime));
        params.put("currentDayOfWeek", String.valueOf(currentDayOfWeek));
        mEventLogger.logEvent("LetterReminderDialog_Action", params);
    }

    @Analytics(name = "LetterReminder", type = Analytics.Type.VIEW)
    public void letterReminderView(@Analytics.Param(name = "state") final String state, @Analytics.Param(name = "currentTime") final String currentTime, @Analytics.Param(name = "currentDayOfWeek") final String currentDayOfWeek, @Analytics.Param(name = "reminderTime") final String reminderTime, @Analytics.Param(name = "reminderDate") final String reminderDate) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("state", String.valueOf(state));
        params.put("currentTime", String.valueOf(currentTime));
        params.put("currentDayOfWeek", String.valueOf(currentDayOfWeek));
        params.put("reminderTime", String.valueOf(reminderTime));
        params.put("reminderDate", String.valueOf(reminderDate));
        mEventLogger.logEvent("LetterReminder_View", params);
    }

    @Analytics(name = "LicenseAgreement", type = Analytics.Type.ACTION)
    public void licenseAgreement(@Analytics.Param(name = "Action") final String action) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("LicenseAgreement_Action", params);
    }

    /**
     * This shares the event "LicenseAgreement_Action" with licenseAgreement(). Only the constant
     * "Accept" and the extra keys tell the two apart downstream.
     */
    @Analytics(name = "LicenseAgreement", params = @Analytics.Param(name = "Action", value = "Accept"), type = Analytics.Type.ACTION)
    public void licenseAgreementAccept(@Analytics.Param(name = "contact") final String contact, @Analytics.Param(name = "rel_id") final String rel) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // This fixed value must match the value in the annotation above. It is put before the
        // arguments to keep the annotation's order.
        params.put("Action", "Accept");
        params.put("contact", String.valueOf(contact));
        params.put("rel_id", String.valueOf(rel));
        mEventLogger.logEvent("LicenseAgreement_Action", params);
    }

    @Analytics(name = "LicenseAgreementPrompt", type = Analytics.Type.ACTION)
    public void licenseAgreementPrompt(@Analytics.Param(name = "Action") final String action) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("LicenseAgreementPrompt_Action", params);
    }

    @Analytics(name = "LicenseAgreementSettings", type = Analytics.Type.ACTION)
    public void licenseAgreementSettingsAction(@Analytics.Param(name = "action") final String action) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("action", String.valueOf(action));
        mEventLogger.logEvent("LicenseAgreementSettings_Action", params);
    }

    /**
     * The event carries no params. An empty map is still passed, so the logger always gets a
     * non-null map.
     */
    @Analytics(name = "LocalConfigurationLoad", type = Analytics.Type.ERROR)
    public void localConfigurationLoadError() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("LocalConfigurationLoad_Error", params);
    }

    @Analytics(name = "Acc_In_Use", type = Analytics.Type.EVENT)
    public void logAccount(@Analytics.Param(name = "domain") final String domain, @Analytics.Param(name = "userOptOut") final String userOptOut, @Analytics.Param(name = "metathread") final String metathread, @Analytics.Param(name = "theme") final String theme) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("domain", String.valueOf(domain));
        params.put("userOptOut", String.valueOf(userOptOut));
        params.put("metathread", String.valueOf(metathread));
        params.put("theme", String.valueOf(theme));
        mEventLogger.logEvent("Acc_In_Use_Event", params);
    }

    @Analytics(name = "Welcome_Add_Account_Clicked", type = Analytics.Type.ACTION)
    public void logAddRegistrationClick() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Welcome_Add_Account_Clicked_Action", params);
    }

    @Analytics(name = "SendPushSettingsCmdAuth", type = Analytics.Type.EVENT)
    public void logAuthCmdSucceed(@Analytics.Param(name = "status") final String status) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("status", String.valueOf(status));
        mEventLogger.logEvent("SendPushSettingsCmdAuth_Event", params);
    }

    @Analytics(name = "ReadViewOpenURL", type = Analytics.Type.ACTION)
    public void logClickerEvent(@Analytics.Param(name = "clicker") final boolean clicker, @Analytics.Param(name = "trusted") final boolean trusted) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("clicker", String.valueOf(clicker));
        params.put("trusted", String.valueOf(trusted));
        mEventLogger.logEvent("ReadViewOpenURL_Action", params);
    }

    @Analytics(name = "MRSDKAuth", type = Analytics.Type.EVENT)
    public void logCodeExchangeResult(@Analytics.Param(name = "CodeExchangeResult") final String codeExchangeResult) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("CodeExchangeResult", String.valueOf(codeExchangeResult));
        mEventLogger.logEvent("MRSDKAuth_Event", params);
    }

    @Analytics(name = "EditModeExit", type = Analytics.Type.ACTION)
    public void logDisablingEditMode(@Analytics.Param(name = "Reason") final String reason, @Analytics.Param(name = "Folder") final String folder) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Reason", String.valueOf(reason));
        params.put("Folder", String.valueOf(folder));
        mEventLogger.logEvent("EditModeExit_Action", params);
    }

    @Analytics(name = "EditModeStart", type = Analytics.Type.ACTION)
    public void logEnablingEditMode(@Analytics.Param(name = "Reason") final String reason, @Analytics.Param(name = "Folder") final String folder) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Reason", String.valueOf(reason));
        params.put("Folder", String.valueOf(folder));
        mEventLogger.logEvent("EditModeStart_Action", params);
    }

    /**
     * Three methods share the event "Sanitize_Cookie_Error". This one sends only "page" and no
     * "type" key, while the other two set "type" to a fixed value.
     */
    @Analytics(name = "Sanitize_Cookie", type = Analytics.Type.ERROR)
    public void logFailedSanitizeUrl(@Analytics.Param(name = "page") final String page) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", String.valueOf(page));
        mEventLogger.logEvent("Sanitize_Cookie_Error", params);
    }

    @Analytics(name = "FinesURLIdSig", type = Analytics.Type.ACTION)
    public void logFeesUrl(@Analytics.Param(name = "Action") final String action) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("FinesURLIdSig_Action", params);
    }

    @Analytics(name = "InboxUnreadCount", type = Analytics.Type.EVENT)
    public void logFolder(@Analytics.Param(name = "transport") final String transport, @Analytics.Param(name = "inboxUnread2") final String unreadCount) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("transport", String.valueOf(transport));
        params.put("inboxUnread2", String.valueOf(unreadCount));
        mEventLogger.logEvent("InboxUnreadCount_Event", params);
    }

    @Analytics(name = "DeviceStorage_State", type = Analytics.Type.EVENT)
    public void logFreeSpaceInfo(@Analytics.Param final Map<String, String> value) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // The entries are copied into a fresh map, so later changes to the caller's map do not
        // change what is logged. A null map makes putAll throw NullPointerException.
        params.putAll(value);
        mEventLogger.logEvent("DeviceStorage_State_Event", params);
    }

    @Analytics(name = "GeoUrlOpened", type = Analytics.Type.ACTION)
    public void logGeoUrlOpened(@Analytics.Param(name = "type") final String type) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("GeoUrlOpened_Action", params);
    }

    @Analytics(name = "Sanitize_Cookie", params = @Analytics.Param(name = "type", value = "header_absent"), type = Analytics.Type.ERROR)
    public void logHeaderCookieAbsent() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", "header_absent");
        mEventLogger.logEvent("Sanitize_Cookie_Error", params);
    }

    @Analytics(name = "Logo_Mail_Click", type = Analytics.Type.ACTION)
    public void logMailClick() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Logo_Mail_Click_Action", params);
    }

    /**
     * The event carries account and message identifiers. Any change to what they contain changes
     * what leaves the device.
     */
    @Analytics(name = "Message_content_updated", type = Analytics.Type.EVENT)
    public void logMessageContentUpdate(@Analytics.Param(name = "ACCOUNT") final String account, @Analytics.Param(name = "FOLDER_ID") final long folderId, @Analytics.Param(name = "MESSAGE_ID") final String messageId) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("ACCOUNT", String.valueOf(account));
        // A long is sent in decimal, for example 5 becomes "5".
        params.put("FOLDER_ID", String.valueOf(folderId));
        params.put("MESSAGE_ID", String.valueOf(messageId));
        mEventLogger.logEvent("Message_content_updated_Event", params);
    }

    @Analytics(name = "Welcome_New_Registration_Clicked", type = Analytics.Type.ACTION)
    public void logNewRegistrationClick() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Welcome_New_Registration_Clicked_Action", params);
    }

    @Analytics(name = "Sanitize_Cookie", params = @Analytics.Param(name = "type", value = "non_redirect"), type = Analytics.Type.ERROR)
    public void logNonRedirectStatus(@Analytics.Param(name = "status") final int status) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", "non_redirect");
        params.put("status", String.valueOf(status));
        mEventLogger.logEvent("Sanitize_Cookie_Error", params);
    }

    /**
     * Seven params in fixed order. The int counters are sent in decimal, for example
     * times_requested 3 becomes "3". The "reason" key carries the error argument.
     */
    @Analytics(name = "Attach_Download_v4", type = Analytics.Type.ERROR)
    public void logParticularError(@Analytics.Param(name = "all_attaches_exists") final String allAttachesExists, @Analytics.Param(name = "folder_id") final long folderId, @Analytics.Param(name = "attach_ext") final String extension, @Analytics.Param(name = "attach_size") final String attachSize, @Analytics.Param(name = "times_requested") final int timesRequested, @Analytics.Param(name = "times_downloaded") final int timesDownloaded, @Analytics.Param(name = "reason") final String error) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("all_attaches_exists", String.valueOf(allAttachesExists));
        params.put("folder_id", String.valueOf(folderId));
        params.put("attach_ext", String.valueOf(extension));
        params.put("attach_size", String.valueOf(attachSize));
        params.put("times_requested", String.valueOf(timesRequested));
        params.put("times_downloaded", String.valueOf(timesDownloaded));
        params.put("reason", String.valueOf(error));
        mEventLogger.logEvent("Attach_Download_v4_Error", params);
    }

    /**
     * The same name "AppStartSending" is used with type EVENT in logStartSendingAnalytics(). The
     * Type suffix keeps the two apart as "AppStartSending_Error" and "AppStartSending_Event".
     */
    @Analytics(name = "AppStartSending", type = Analytics.Type.ERROR)
    public void logSendingErrorAnalytics(@Analytics.Param(name = "reason") final String reason) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("reason", String.valueOf(reason));
        mEventLogger.logEvent("AppStartSending_Error", params);
    }

    /**
     * No params. Only the event name "AppStartSent_Event" is recorded.
     */
    @Analytics(name = "AppStartSent", type = Analytics.Type.EVENT)
    public void logSentSuccessfullyAnalytics() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("AppStartSent_Event", params);
    }

    /**
     * Both Settings_Send methods log "Settings_Send_Event". This one sends an empty map.
     */
    @Analytics(name = "Settings_Send", type = Analytics.Type.EVENT)
    public void logSettingsSendProcessResponse() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Settings_Send_Event", params);
    }

    @Analytics(name = "Settings_Send", params = @Analytics.Param(name = "State", value = "TrackingRedirectFailed"), type = Analytics.Type.EVENT)
    public void logSettingsSendResponseState(@Analytics.Param(name = "State") final boolean responseStatus) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("State", "TrackingRedirectFailed");
        params.put("State", String.valueOf(responseStatus));
        mEventLogger.logEvent("Settings_Send_Event", params);
    }

    @Analytics(name = "ShrinkDeclined", type = Analytics.Type.EVENT)
    public void logShrinkDeclined() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("ShrinkDeclined_Event", params);
    }

    @Analytics(name = "AppStartSending", type = Analytics.Type.EVENT)
    public void logStartSendingAnalytics(@Analytics.Param(name = "reason") final String reason) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("reason", String.valueOf(reason));
        mEventLogger.logEvent("AppStartSending_Event", params);
    }

    @Analytics(name = "AppSizeCalculatedV3", type = Analytics.Type.EVENT)
    public void logStorageInfo(@Analytics.Param final Map<String, String> value) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.putAll(value);
        mEventLogger.logEvent("AppSizeCalculatedV3_Event", params);
    }

    @Analytics(name = "AppSizeOtherCalculatedV3", type = Analytics.Type.EVENT)
    public void logStorageInfoOther(@Analytics.Param final Map<String, String> value) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.putAll(value);
        mEventLogger.logEvent("AppSizeOtherCalculatedV3_Event", params);
    }

    @Analytics(name = "SubscriptionPurchased", type = Analytics.Type.EVENT)
    public void logTrackPurchaseResult(@Analytics.Param(name = "subscriptionId") final String subscriptionId, @Analytics.Param(name = "isTracked") final boolean isTracked) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("subscriptionId", String.valueOf(subscriptionId));
        params.put("isTracked", String.valueOf(isTracked));
        mEventLogger.logEvent("SubscriptionPurchased_Event", params);
    }

    @Analytics(name = "UploadAttach", type = Analytics.Type.ERROR)
    public void logUploadAttachError(@Analytics.Param(name = "reason") final String error, @Analytics.Param(name = "attachClass") final String attachClass) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("reason", String.valueOf(error));
        params.put("attachClass", String.valueOf(attachClass));
        mEventLogger.logEvent("UploadAttach_Error", params);
    }

    /**
     * Every Login ACTION method logs the same event "Login_Action". They differ only by the fixed
     * Action or action value, so each constant must stay unique among them.
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "Check"), type = Analytics.Type.ACTION)
    public void loginActionCheck() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "Check");
        mEventLogger.logEvent("Login_Action", params);
    }

    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "Focus_Login"), type = Analytics.Type.ACTION)
    public void loginActionFocusLogin(@Analytics.Param(name = "State") final boolean state) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "Focus_Login");
        params.put("State", String.valueOf(state));
        mEventLogger.logEvent("Login_Action", params);
    }

    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "Focus_Password"), type = Analytics.Type.ACTION)
    public void loginActionFocusPassword(@Analytics.Param(name = "State") final boolean state) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "Focus_Password");
        params.put("State", String.valueOf(state));
        mEventLogger.logEvent("Login_Action", params);
    }

    /**
     * This key is lowercase "action", while most Login methods use "Action". Map keys are
     * case-sensitive, so the logger receives them as different keys.
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "action", value = "ImmediateCodeAuth"), type = Analytics.Type.ACTION)
    public void loginActionImmediateCodeAuth() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("action", "ImmediateCodeAuth");
        mEventLogger.logEvent("Login_Action", params);
    }

    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "missclick"), type = Analytics.Type.ACTION)
    public void loginActionMissclick(@Analytics.Param(name = "step") final String step) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "missclick");
        params.put("step", String.valueOf(step));
        mEventLogger.logEvent("Login_Action", params);
    }

    /**
     * This method also uses lowercase "action", then adds "provider".
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "action", value = "OAuthLogin"), type = Analytics.Type.ACTION)
    public void loginActionOAuthLogin(@Analytics.Param(name = "provider") final String provider) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("action", "OAuthLogin");
        params.put("provider", String.valueOf(provider));
        mEventLogger.logEvent("Login_Action", params);
    }

    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "RestorePassword"), type = Analytics.Type.ACTION)
    public void loginActionRestorePassword(@Analytics.Param(name = "passwError") final boolean passwError, @Analytics.Param(name = "withemail") final boolean withemail) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "RestorePassword");
        params.put("passwError", String.valueOf(passwError));
        params.put("withemail", String.valueOf(withemail));
        mEventLogger.logEvent("Login_Action", params);
    }

    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "SelectService"), type = Analytics.Type.ACTION)
    public void loginActionSelectService(@Analytics.Param(name = "Name") final String serviceName) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "SelectService");
        params.put("Name", String.valueOf(serviceName));
        mEventLogger.logEvent("Login_Action", params);
    }

    /**
     * Two fixed params, sent in annotation order: Action first, then step.
     */
    @Analytics(name = "Login", params = {@Analytics.Param(name = "Action", value = "signin"), @Analytics.Param(name = "step", value = "1step")}, type = Analytics.Type.ACTION)
    public void loginActionSignIn() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "signin");
        params.put("step", "1step");
        mEventLogger.logEvent("Login_Action", params);
    }

    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "View_Password"), type = Analytics.Type.ACTION)
    public void loginActionViewPassword(@Analytics.Param(name = "State") final boolean state) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "View_Password");
        params.put("State", String.valueOf(state));
        mEventLogger.logEvent("Login_Action", params);
    }

    /**
     * The fixed "Error" value is the literal "Error". The domain follows, and a null domain is
     * sent as "null".
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "Error", value = "Error"), type = Analytics.Type.ERROR)
    public void loginError(@Analytics.Param(name = "Domain_name") final String domainName) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Error", "Error");
        params.put("Domain_name", String.valueOf(domainName));
        mEventLogger.logEvent("Login_Error", params);
    }

    /**
     * This has the same two-constant layout as loginActionSignIn, with "Error" in place of
     * "Action" and the same step value "1step".
     */
    @Analytics(name = "Login", params = {@Analytics.Param(name = "Error", value = "invalid_login_or_password"), @Analytics.Param(name = "step", value = "1step")}, type = Analytics.Type.ERROR)
    public void loginErrorInvalidLoginOrPassword() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Error", "invalid_login_or_password");
        params.put("step", "1step");
        mEventLogger.logEvent("Login_Error", params);
    }

    /**
     * Type RESULT gives the suffix "_Result". Only the "Success" constant is shown, and the domain
     * follows it.
     */
    @Analytics(name = "Login_ManualSettings", params = @Analytics.Param(name = "Result", value = "Success"), type = Analytics.Type.RESULT)
    public void loginManualSettingsResult(@Analytics.Param(name = "Domain_name") final String domainName) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Result", "Success");
        params.put("Domain_name", String.valueOf(domainName));
        mEventLogger.logEvent("Login_ManualSettings_Result", params);
    }

    /**
     * The VIEW event uses the same base name as the RESULT event above and carries no params.
     */
    @Analytics(name = "Login_ManualSettings", type = Analytics.Type.VIEW)
    public void loginManualSettingsView() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Login_ManualSettings_View", params);
    }

    /**
     * The action string is passed through unchanged apart from null becoming "null".
     */
    @Analytics(name = "LoginMycom", type = Analytics.Type.ACTION)
    public void loginMyComAction(@Analytics.Param(name = "Action") final String action) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("LoginMycom_Action", params);
    }

    /**
     * Three LoginMycom methods share one name and differ by Type, producing "_Action", "_Error"
     * and "_View".
     */
    @Analytics(name = "LoginMycom", params = @Analytics.Param(name = "Error", value = "invalid_code"), type = Analytics.Type.ERROR)
    public void loginMyComErrorInvalidCode() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Error", "invalid_code");
        mEventLogger.logEvent("LoginMycom_Error", params);
    }

    @Analytics(name = "LoginMycom", type = Analytics.Type.VIEW)
    public void loginMyComView() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("LoginMycom_View", params);
    }

}
