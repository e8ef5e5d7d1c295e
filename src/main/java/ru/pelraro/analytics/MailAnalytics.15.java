package ru.pelraro.analytics;

import java.util.LinkedHashMap;

public class MailAnalytics {

    /**
     * Every method calls this without a null check, so it must be set before any event method
     * runs.
     */
    private EventLogger mEventLogger;

    /**
     * With radar = true, one call sends two events under the same name. The plain event gets only
     * the non-dynamic params, while the radar event gets every param.
     */
    @Analytics(name = "AddressPlate", type = Analytics.Type.VIEW, radar = true)
    public void onTaxiPlateShown(@Analytics.Param(name = "days") String days, @Analytics.Param(name = "time") String time, @Analytics.Param(dynamic = true, name = "city") String city, @Analytics.Param(dynamic = true, name = "account") String account) {
        // Holds only the non-dynamic params, days and time. City and account never reach the plain
        // event.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // the radar event also carries the dynamic params
        LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();
        // Keys go into both maps in parameter order, and LinkedHashMap keeps that order when the
        // logger iterates. For example, the radar map iterates as days, time, city, account.
        radarParams.put("days", String.valueOf(days));
        // String.valueOf on a null String gives the text "null", so a missing value is sent as
        // "null" instead of leaving the key out.
        params.put("days", String.valueOf(days));
        radarParams.put("time", String.valueOf(time));
        params.put("time", String.valueOf(time));
        radarParams.put("city", String.valueOf(city));
        radarParams.put("account", String.valueOf(account));
        // The plain event is logged before the radar event. Both use the same "AddressPlate_View"
        // name.
        this.mEventLogger.logEvent("AddressPlate_View", params);
        this.mEventLogger.logRadarEvent("AddressPlate_View", radarParams);
    }

    /**
     * The fixed click=taxi pair from the annotation is put first, ahead of the caller's days and
     * time.
     */
    @Analytics(name = "AddressPlate", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "click", value = "taxi")})
    public void onTaxiPlateTaxiRequested(@Analytics.Param(name = "days") String days, @Analytics.Param(name = "time") String time) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("click", "taxi");
        params.put("days", String.valueOf(days));
        params.put("time", String.valueOf(time));
        this.mEventLogger.logEvent("AddressPlate_Action", params);
    }

    @Analytics(name = "UserThemeSelected", type = Analytics.Type.EVENT)
    public void onThemeSelected(@Analytics.Param(name = "theme_name") String themeName) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("theme_name", String.valueOf(themeName));
        this.mEventLogger.logEvent("UserThemeSelected_Event", params);
    }

    @Analytics(name = "ToMyselfMetaThread_Archive", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadArchiveSelectedItems(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "CountBucket") String countBucket) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // An int has no null, so Count is always sent as its decimal text. For example, 3 is sent
        // as "3".
        params.put("Count", String.valueOf(count));
        params.put("CountBucket", String.valueOf(countBucket));
        this.mEventLogger.logEvent("ToMyselfMetaThread_Archive_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_Filter_Applied", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadFilterApplied(@Analytics.Param(name = "Filter") String filter) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Filter", String.valueOf(filter));
        this.mEventLogger.logEvent("ToMyselfMetaThread_Filter_Applied_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_FlagMails", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadFlagMails(@Analytics.Param(name = "Count") int count) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        this.mEventLogger.logEvent("ToMyselfMetaThread_FlagMails_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_MarkMailsRead", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadMarkMailsRead(@Analytics.Param(name = "Count") int count) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        this.mEventLogger.logEvent("ToMyselfMetaThread_MarkMailsRead_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_MarkMailsUnread", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadMarkMailsUnread(@Analytics.Param(name = "Count") int count) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        this.mEventLogger.logEvent("ToMyselfMetaThread_MarkMailsUnread_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_MarkNotSpam", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadMarkNoSpamSelectedItems(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "CountBucket") String countBucket) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        params.put("CountBucket", String.valueOf(countBucket));
        this.mEventLogger.logEvent("ToMyselfMetaThread_MarkNotSpam_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_MarkSpam", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadMarkSpamSelectedItems(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "CountBucket") String countBucket) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        params.put("CountBucket", String.valueOf(countBucket));
        this.mEventLogger.logEvent("ToMyselfMetaThread_MarkSpam_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_Move", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadMoveSelectedItems(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "CountBucket") String countBucket) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        params.put("CountBucket", String.valueOf(countBucket));
        this.mEventLogger.logEvent("ToMyselfMetaThread_Move_Action", params);
    }

    /**
     * This is the only archive-style action with an extra TrashType param, which comes after Count
     * and CountBucket.
     */
    @Analytics(name = "ToMyselfMetaThread_MoveToBin", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadMoveToBinSelectedItems(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "CountBucket") String countBucket, @Analytics.Param(name = "TrashType") String trashType) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        params.put("CountBucket", String.valueOf(countBucket));
        // TrashType is put as given, without String.valueOf. A null trashType is stored as a null
        // value, not as "null".
        params.put("TrashType", trashType);
        this.mEventLogger.logEvent("ToMyselfMetaThread_MoveToBin_Action", params);
    }

    /**
     * The event name is lower-case and differs from the method name. The "_Action" suffix is added
     * unchanged.
     */
    @Analytics(name = "metathread_to_myself_setting_saved", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadSavingPreferenceSuccess(@Analytics.Param(name = "action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        this.mEventLogger.logEvent("metathread_to_myself_setting_saved_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_UnflagMails", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadUnflagMails(@Analytics.Param(name = "Count") int count) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        this.mEventLogger.logEvent("ToMyselfMetaThread_UnflagMails_Action", params);
    }

    @Analytics(name = "metathread_to_myself_settings", type = Analytics.Type.ACTION)
    public void onToMyselfOptionStateChanged(@Analytics.Param(name = "action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        this.mEventLogger.logEvent("metathread_to_myself_settings_Action", params);
    }

    @Analytics(name = "Calendar_onOpenTodo", type = Analytics.Type.VIEW)
    public void onTodoStarted() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // A view with no params still passes an empty map, not null.
        this.mEventLogger.logEvent("Calendar_onOpenTodo_View", params);
    }

    @Analytics(name = "TrustedURLClick", type = Analytics.Type.ACTION)
    public void onTrustedUrlClicked(@Analytics.Param(name = "type") String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        this.mEventLogger.logEvent("TrustedURLClick_Action", params);
    }

    /**
     * Both params are fixed constants from the annotation. Callers supply nothing, and the values
     * are sent as the strings "22" and "calls".
     */
    @Analytics(name = "Calls_VideocallsInMenuClicked", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "event_type_id", value = "22"), @Analytics.Param(name = "product", value = "calls")})
    public void onVideocallsInMenuClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("event_type_id", "22");
        params.put("product", "calls");
        this.mEventLogger.logEvent("Calls_VideocallsInMenuClicked_Action", params);
    }

    /**
     * oneTimeCode, oneTimeCodeAction and oneTimeCodeActionClick all log "OneTimeCode_Action". Only
     * their param sets tell them apart: action and source, action alone, or action=click.
     */
    @Analytics(name = "OneTimeCode", type = Analytics.Type.ACTION)
    public void oneTimeCode(@Analytics.Param(name = "action") String action, @Analytics.Param(name = "source") String source) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        params.put("source", String.valueOf(source));
        this.mEventLogger.logEvent("OneTimeCode_Action", params);
    }

    @Analytics(name = "OneTimeCode", type = Analytics.Type.ACTION)
    public void oneTimeCodeAction(@Analytics.Param(name = "action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        this.mEventLogger.logEvent("OneTimeCode_Action", params);
    }

    @Analytics(name = "OneTimeCode", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "action", value = "click")})
    public void oneTimeCodeActionClick() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", "click");
        this.mEventLogger.logEvent("OneTimeCode_Action", params);
    }

    /**
     * This method is protected, unlike its siblings, but it logs under the same "OneTimeCode" base
     * name with a "_View" suffix.
     */
    @Analytics(name = "OneTimeCode", type = Analytics.Type.VIEW)
    protected void oneTimeCodeView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        this.mEventLogger.logEvent("OneTimeCode_View", params);
    }

    @Analytics(name = "OpenSettings", type = Analytics.Type.ACTION)
    public void openSettingsAction(@Analytics.Param(name = "highlighted") boolean highlighted) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("highlighted", String.valueOf(highlighted));
        this.mEventLogger.logEvent("OpenSettings_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION)
    public void operationConfirmDialogCancel(@Analytics.Name String name) {
        // The suffix is appended to whatever the caller passes. A null name gives "null_Action",
        // and an empty name gives "_Action".
        String eventName = name + "_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        this.mEventLogger.logEvent(eventName, params);
    }

    /**
     * Confirm, Cancel and ToggleCheckBox all build the same "<name>_Action" event with no params.
     * The logged event does not say which of them fired.
     */
    @Analytics(type = Analytics.Type.ACTION)
    public void operationConfirmDialogConfirm(@Analytics.Name String name) {
        String eventName = name + "_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    @Analytics(type = Analytics.Type.VIEW)
    public void operationConfirmDialogShow(@Analytics.Name String name) {
        // Show is the only dialog method that uses the "_View" suffix.
        String eventName = name + "_View";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        this.mEventLogger.logEvent(eventName, params);
    }

    @Analytics(type = Analytics.Type.ACTION)
    public void operationConfirmDialogToggleCheckBox(@Analytics.Name String name) {
        String eventName = name + "_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        this.mEventLogger.logEvent(eventName, params);
    }

    @Analytics(name = "OutdateSendingConfirmation", type = Analytics.Type.ACTION)
    public void outdateSendingConfirmationAction(@Analytics.Param(name = "action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        this.mEventLogger.logEvent("OutdateSendingConfirmation_Action", params);
    }

    @Analytics(name = "OutdateSendingConfirmation", type = Analytics.Type.VIEW)
    public void outdateSendingConfirmationView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        this.mEventLogger.logEvent("OutdateSendingConfirmation_View", params);
    }

    /**
     * Current and First are passed through as strings. Any null becomes "null".
     */
    @Analytics(name = "PartnerBuild", type = Analytics.Type.EVENT)
    public void partnerBuildEvent(@Analytics.Param(name = "Current") String current, @Analytics.Param(name = "First") String first) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Current", String.valueOf(current));
        params.put("First", String.valueOf(first));
        this.mEventLogger.logEvent("PartnerBuild_Event", params);
    }

    @Analytics(name = "PassAuth", type = Analytics.Type.VIEW)
    public void passAuthView(@Analytics.Param(name = "serviceType") String serviceType, @Analytics.Param(name = "step") String step) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceType", String.valueOf(serviceType));
        params.put("step", String.valueOf(step));
        this.mEventLogger.logEvent("PassAuth_View", params);
    }

    @Analytics(name = "PermissionReqInstr", type = Analytics.Type.ACTION)
    public void permissionReqInstrAction(@Analytics.Param(name = "Action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        this.mEventLogger.logEvent("PermissionReqInstr_Action", params);
    }

    /**
     * The method name says "Enabled", but the fixed value sent is "Enable".
     */
    @Analytics(name = "PermissionsRequired", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "Enable")})
    public void permissionsRequiredActionEnabled() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Enable");
        this.mEventLogger.logEvent("PermissionsRequired_Action", params);
    }

    @Analytics(name = "PermissionsRequired", type = Analytics.Type.VIEW)
    public void permissionsRequiredView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("PermissionsRequired_View", params);
    }

    @Analytics(name = "PhoneNumber", type = Analytics.Type.ACTION)
    public void phoneNumberAction(@Analytics.Param(name = "Action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("PhoneNumber_Action", params);
    }

    @Analytics(name = "PhoneNumber", type = Analytics.Type.ERROR)
    public void phoneNumberError(@Analytics.Param(name = "Error") String error) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(error));
        mEventLogger.logEvent("PhoneNumber_Error", params);
    }

    @Analytics(name = "PhoneNumber", type = Analytics.Type.VIEW)
    public void phoneNumberView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("PhoneNumber_View", params);
    }

    /**
     * Failed and Success share one event name, "PinEnter_Action". They differ only in the fixed
     * Result value.
     */
    @Analytics(name = "PinEnter", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Result", value = "Failed")})
    public void pinEnterResultFailed() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Result", "Failed");
        mEventLogger.logEvent("PinEnter_Action", params);
    }

    @Analytics(name = "PinEnter", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Result", value = "Success")})
    public void pinEnterResultSuccess() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Result", "Success");
        mEventLogger.logEvent("PinEnter_Action", params);
    }

    /**
     * The Java parameter names differ from the logged keys, which are unreadCnt and qty. The keys
     * come from the annotation, not from the variable names.
     */
    @Analytics(name = "Portal_Widget_Account", type = Analytics.Type.ACTION)
    public void portalWidgetAccountClicked(@Analytics.Param(name = "unreadCnt") int unreadCount, @Analytics.Param(name = "position") int position, @Analytics.Param(name = "qty") int quantity) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("unreadCnt", String.valueOf(unreadCount));
        params.put("position", String.valueOf(position));
        params.put("qty", String.valueOf(quantity));
        mEventLogger.logEvent("Portal_Widget_Account_Action", params);
    }

    @Analytics(name = "Portal_Widget_Mail_To_Myself", type = Analytics.Type.ACTION)
    public void portalWidgetMailToMyselfClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_Mail_To_Myself_Action", params);
    }

    /**
     * The error and success methods share "Widget_Data_Request_Result" and differ only in the
     * fixed status value, "Error" or "Ok".
     */
    @Analytics(name = "Widget_Data_Request", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "status", value = "Error")})
    public void portalWidgetNetworkRequestError() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("status", "Error");
        mEventLogger.logEvent("Widget_Data_Request_Result", params);
    }

    @Analytics(name = "Widget_Data_Request", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "status", value = "Ok")})
    public void portalWidgetNetworkRequestSuccess() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("status", "Ok");
        mEventLogger.logEvent("Widget_Data_Request_Result", params);
    }

    @Analytics(name = "Portal_Widget_New_Msg", type = Analytics.Type.ACTION)
    public void portalWidgetNewEmailClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_New_Msg_Action", params);
    }

    @Analytics(name = "Portal_Widget_Open_Currencies", type = Analytics.Type.ACTION)
    public void portalWidgetOpenCurrencies() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_Open_Currencies_Action", params);
    }

    @Analytics(name = "Portal_Widget_Search", type = Analytics.Type.ACTION)
    public void portalWidgetOpenSearch() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_Search_Action", params);
    }

    @Analytics(name = "Portal_Widget_Open_Weather", type = Analytics.Type.ACTION)
    public void portalWidgetOpenWeather() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_Open_Weather_Action", params);
    }

    /**
     * The annotation name says "Uninstalled", while the method name says "Removed". The event name
     * follows the annotation.
     */
    @Analytics(name = "Portal_Widget_Uninstalled", type = Analytics.Type.EVENT)
    public void portalWidgetRemoved() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_Uninstalled_Event", params);
    }

    /**
     * The retry button logs under "Widget_Data_Reload", not under the Portal_Widget prefix used by
     * the other widget methods.
     */
    @Analytics(name = "Widget_Data_Reload", type = Analytics.Type.ACTION)
    public void portalWidgetRetryButtonClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Widget_Data_Reload_Action", params);
    }

    @Analytics(name = "Portal_Widget_Login", type = Analytics.Type.ACTION)
    public void portalWidgetSignInClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_Login_Action", params);
    }

    /**
     * Both counts are ints, so they are always sent, even when zero.
     */
    @Analytics(name = "Portal_Widget_Update", type = Analytics.Type.EVENT)
    public void portalWidgetUpdate(@Analytics.Param(name = "installed_count") int installedCount, @Analytics.Param(name = "updated_count") int updatedCount) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("installed_count", String.valueOf(installedCount));
        params.put("updated_count", String.valueOf(updatedCount));
        mEventLogger.logEvent("Portal_Widget_Update_Event", params);
    }

    @Analytics(name = "PrefetchBodySmartReply", type = Analytics.Type.EVENT)
    public void prefetchBodySmartReplyEvent(@Analytics.Param(name = "hasSmartReply") boolean hasSmartReply) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("hasSmartReply", String.valueOf(hasSmartReply));
        mEventLogger.logEvent("PrefetchBodySmartReply_Event", params);
    }

    /**
     * The event base name is "RegistrationMycom", not the method name, so it is distinct from the
     * "Registration" events.
     */
    @Analytics(name = "RegistrationMycom", type = Analytics.Type.ERROR)
    public void processError(@Analytics.Param(name = "Error") String error) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(error));
        mEventLogger.logEvent("RegistrationMycom_Error", params);
    }

    /**
     * The method is triggered by a click but is typed VIEW, so it logs "Registration_View" with
     * Action=LocalChecksPassed.
     */
    @Analytics(name = "Registration", type = Analytics.Type.VIEW, params = {@Analytics.Param(name = "Action", value = "LocalChecksPassed")})
    public void processNextButtonClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "LocalChecksPassed");
        mEventLogger.logEvent("Registration_View", params);
    }

    /**
     * The fixed result=Error_Internal goes first, then package and error_msg in parameter order. A
     * null message is sent as "null".
     */
    @Analytics(name = "Profile_Share", type = Analytics.Type.EVENT, params = {@Analytics.Param(name = "result", value = "Error_Internal")})
    public void profileShareErrorInternal(@Analytics.Param(name = "package") String packageName, @Analytics.Param(name = "error_msg") String errorMessage) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("result", "Error_Internal");
        params.put("package", String.valueOf(packageName));
        params.put("error_msg", String.valueOf(errorMessage));
        mEventLogger.logEvent("Profile_Share_Event", params);
    }

}
