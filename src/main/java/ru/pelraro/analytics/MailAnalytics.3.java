package ru.pelraro.analytics;

import java.util.LinkedHashMap;

import ru.pelraro.analytics.Analytics.Param;
import ru.pelraro.analytics.Analytics.Type;

public class MailAnalytics {

    /**
     * Every method dereferences this field without a check, so it must be set before any logging
     * method runs or the call throws NullPointerException.
     */
    private EventLogger mEventLogger;

    @Analytics(name = "Calls_OnSignalInviteChanged", type = Type.EVENT)
    public void callsOnP2pInviteChangedSignalSent() {
        // An empty map is still passed for events with no parameters, so the logger always
        // receives a map and never null.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnSignalInviteChanged_Event", map);
    }

    @Analytics(name = "Calls_OnInviteDeclined", type = Type.EVENT)
    public void callsOnP2pInviteDeclined() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnInviteDeclined_Event", map);
    }

    @Analytics(name = "Calls_OnP2pInviteFailed", type = Type.EVENT)
    public void callsOnP2pInviteFailed() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnP2pInviteFailed_Event", map);
    }

    @Analytics(name = "Calls_OnP2pInviteForbidden", type = Type.EVENT)
    public void callsOnP2pInviteForbidden(@Param(name = "reason") String reason) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // For a String argument this resolves to String.valueOf(Object), so a null reason is
        // stored as the four-character text "null" rather than as a null value. The same holds for
        // every String parameter below.
        map.put("reason", String.valueOf(reason));

        mEventLogger.logEvent("Calls_OnP2pInviteForbidden_Event", map);
    }

    @Analytics(name = "Calls_OnP2pInviteReceived", type = Type.EVENT)
    public void callsOnP2pInviteReceived() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnP2pInviteReceived_Event", map);
    }

    @Analytics(name = "Calls_OnP2pInviteSent", type = Type.EVENT)
    public void callsOnP2pInviteSent() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnP2pInviteSent_Event", map);
    }

    @Analytics(name = "Calls_OnInviteTimeout", type = Type.EVENT)
    public void callsOnP2pInviteTimeout() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnInviteTimeout_Event", map);
    }

    @Analytics(name = "Calls_OnParticipantClicked", type = Type.ACTION)
    public void callsOnParticipantClicked() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnParticipantClicked_Action", map);
    }

    @Analytics(name = "Calls_OnParticipantsScrolled", type = Type.ACTION)
    public void callsOnParticipantsScrolled() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnParticipantsScrolled_Action", map);
    }

    @Analytics(name = "Calls_ProximityChanged", type = Type.EVENT)
    public void callsOnProximityChanged(@Param(name = "isNear") boolean isNear) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // String.valueOf(boolean) yields "true" or "false", never null.
        map.put("isNear", String.valueOf(isNear));

        mEventLogger.logEvent("Calls_ProximityChanged_Event", map);
    }

    @Analytics(name = "Calls_QualitySurveyClosed", type = Type.ACTION)
    public void callsOnQualitySurveyClosed() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_QualitySurveyClosed_Action", map);
    }

    @Analytics(name = "Calls_QualitySurveyOpened", type = Type.EVENT)
    public void callsOnQualitySurveyOpened() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_QualitySurveyOpened_Event", map);
    }

    @Analytics(name = "Calls_Reconnect", type = Type.EVENT)
    public void callsOnReconnected(@Param(name = "time") String time) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // "time" arrives as a string and is logged unchanged. No numeric formatting happens here.
        map.put("time", String.valueOf(time));

        mEventLogger.logEvent("Calls_Reconnect_Event", map);
    }

    @Analytics(name = "Calls_Rejoin", type = Type.EVENT)
    public void callsOnRejoin(@Param(name = "has_join_link") boolean hasJoinLink) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The key "has_join_link" uses underscores, while the Java parameter name does not. The
        // logged key always follows the @Param name.
        map.put("has_join_link", String.valueOf(hasJoinLink));

        mEventLogger.logEvent("Calls_Rejoin_Event", map);
    }

    @Analytics(name = "Calls_OnRetryCreateP2pOnError", type = Type.ACTION)
    public void callsOnRetryP2pFromErrorPlateClicked() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnRetryCreateP2pOnError_Action", map);
    }

    @Analytics(name = "Calls_OnReturnToCallFromAnotherApp", type = Type.ACTION)
    public void callsOnReturnToCallFromAnotherApp() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnReturnToCallFromAnotherApp_Action", map);
    }

    @Analytics(name = "Calls_OnReturnToCallFromEmail", type = Type.ACTION)
    public void callsOnReturnToCallFromEmail() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnReturnToCallFromEmail_Action", map);
    }

    @Analytics(name = "Calls_OnReturnToCallFromNotification", type = Type.ACTION)
    public void callsOnReturnToCallFromNotification() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnReturnToCallFromNotification_Action", map);
    }

    @Analytics(name = "Calls_RoomCreated", params = {
            @Param(name = "product", value = "calls"),
            @Param(name = "source", value = "call_lending_plan")
            }, type = Type.EVENT)
    public void callsOnRoomCreated(@Param(name = "room_id") String roomId) {
        // The map keeps insertion order, so the fixed pairs from the annotation's params come
        // first in the order they are declared, followed by the method arguments in parameter
        // order. Reordering these puts reorders the logged parameters.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // These constant pairs repeat the annotation's params. Both must stay identical, because
        // each one only restates the other.
        map.put("product", "calls");
        map.put("source", "call_lending_plan");
        // "room_id" is added last, after the constant pairs. A null roomId is logged as "null".
        map.put("room_id", String.valueOf(roomId));

        mEventLogger.logEvent("Calls_RoomCreated_Event", map);
    }

    @Analytics(name = "Calls_RoomCreationFailed", type = Type.EVENT)
    public void callsOnRoomCreationFailed() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_RoomCreationFailed_Event", map);
    }

    @Analytics(name = "Calls_OnScheduleCallClicked", params = {
            @Param(name = "event_type_id", value = "23")
            }, type = Type.ACTION)
    public void callsOnScheduleCallClicked() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The "23" is a fixed string copied from the annotation's event_type_id. It is sent as
        // text and is not computed here.
        map.put("event_type_id", "23");

        mEventLogger.logEvent("Calls_OnScheduleCallClicked_Action", map);
    }

    @Analytics(name = "Calls_OnSendLinkByEmailClicked", params = {
            @Param(name = "event_type_id", value = "26"),
            @Param(name = "product", value = "calls"),
            @Param(name = "source", value = "call_lending_plan")
            }, type = Type.ACTION)
    public void callsOnSendLinkByEmailClicked(@Param(name = "room_id") String roomId) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The same event_type_id "26" is shared with callsOnShareClicked. Only "source" separates
        // the two: "call_lending_plan" here and "call" there.
        map.put("event_type_id", "26");
        map.put("product", "calls");
        // "call_lending_plan" is spelled exactly as in the annotation. A change on only one side
        // makes the two disagree.
        map.put("source", "call_lending_plan");
        map.put("room_id", String.valueOf(roomId));

        mEventLogger.logEvent("Calls_OnSendLinkByEmailClicked_Action", map);
    }

    @Analytics(name = "Calls_OnShareClicked", params = {
            @Param(name = "event_type_id", value = "26"),
            @Param(name = "product", value = "calls"),
            @Param(name = "source", value = "call")
            }, type = Type.ACTION)
    public void callsOnShareClicked(@Param(name = "room_id") String roomId) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("event_type_id", "26");
        map.put("product", "calls");
        map.put("source", "call");
        map.put("room_id", String.valueOf(roomId));

        mEventLogger.logEvent("Calls_OnShareClicked_Action", map);
    }

    @Analytics(name = "Calls_OnCreateP2pCallError", type = Type.EVENT)
    public void callsOnShowCreateP2pCallError() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnCreateP2pCallError_Event", map);
    }

    @Analytics(name = "Calls_OnShowCreateP2pDialog", type = Type.EVENT)
    public void callsOnShowCreateP2pDialog() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnShowCreateP2pDialog_Event", map);
    }

    @Analytics(name = "Calls_OnShowNoAnsweredPlate", type = Type.EVENT)
    public void callsOnShowNotP2pAnsweredPlate() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnShowNoAnsweredPlate_Event", map);
    }

    @Analytics(name = "Calls_OnShowNotAnsweredScreen", type = Type.EVENT)
    public void callsOnShowNotP2pAnsweredScreen() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnShowNotAnsweredScreen_Event", map);
    }

    @Analytics(name = "Calls_OnStartCallClicked", params = {
            @Param(name = "event_type_id", value = "23")
            }, type = Type.ACTION)
    public void callsOnStartCallClicked() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("event_type_id", "23");

        mEventLogger.logEvent("Calls_OnStartCallClicked_Action", map);
    }

    @Analytics(name = "Calls_OnStartCallWithVideoClicked", type = Type.ACTION)
    public void callsOnStartCallWithVideoClicked() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnStartCallWithVideoClicked_Action", map);
    }

    @Analytics(name = "Calls_OnStartP2pCall", type = Type.EVENT)
    public void callsOnStartP2pCall() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnStartP2pCall_Event", map);
    }

    @Analytics(name = "Calls_OnStartWithoutVideoClicked", type = Type.ACTION)
    public void callsOnStartWithoutVideoClicked() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_OnStartWithoutVideoClicked_Action", map);
    }

    @Analytics(name = "Calls_OnSwitchAudioDeviceClicked", params = {
            @Param(name = "event_type_id", value = "33"),
            @Param(name = "product", value = "calls"),
            @Param(name = "source", value = "call")
            }, type = Type.ACTION)
    public void callsOnSwitchAudioDeviceClicked(@Param(name = "room_id") String roomId) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // callsOnSwitchCameraClicked sends the same event_type_id "33". The two are told apart
        // only by the logged event name.
        map.put("event_type_id", "33");
        map.put("product", "calls");
        map.put("source", "call");
        map.put("room_id", String.valueOf(roomId));

        mEventLogger.logEvent("Calls_OnSwitchAudioDeviceClicked_Action", map);
    }

    @Analytics(name = "Calls_OnSwitchAudioStateClicked", params = {
            @Param(name = "event_type_id", value = "31"),
            @Param(name = "product", value = "calls"),
            @Param(name = "source", value = "call")
            }, type = Type.ACTION)
    public void callsOnSwitchAudioStateClicked(
            @Param(name = "room_id") String roomId,
            @Param(name = "enabled_microphone") boolean enabledMicrophone) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("event_type_id", "31");
        map.put("product", "calls");
        map.put("source", "call");
        map.put("room_id", String.valueOf(roomId));
        // The boolean is written as "true" or "false" in lower case.
        map.put("enabled_microphone", String.valueOf(enabledMicrophone));

        mEventLogger.logEvent("Calls_OnSwitchAudioStateClicked_Action", map);
    }

    @Analytics(name = "Calls_OnSwitchCameraClicked", params = {
            @Param(name = "event_type_id", value = "33"),
            @Param(name = "product", value = "calls"),
            @Param(name = "source", value = "call")
            }, type = Type.ACTION)
    public void callsOnSwitchCameraClicked(@Param(name = "room_id") String roomId) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("event_type_id", "33");
        map.put("product", "calls");
        map.put("source", "call");
        map.put("room_id", String.valueOf(roomId));

        mEventLogger.logEvent("Calls_OnSwitchCameraClicked_Action", map);
    }

    @Analytics(name = "Calls_OnSwitchVideoStateClicked", params = {
            @Param(name = "event_type_id", value = "30"),
            @Param(name = "product", value = "calls"),
            @Param(name = "source", value = "call")
            }, type = Type.ACTION)
    public void callsOnSwitchVideoStateClicked(
            @Param(name = "room_id") String roomId,
            @Param(name = "enabled_camera") boolean enabledCamera) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("event_type_id", "30");
        map.put("product", "calls");
        map.put("source", "call");
        map.put("room_id", String.valueOf(roomId));
        map.put("enabled_camera", String.valueOf(enabledCamera));

        mEventLogger.logEvent("Calls_OnSwitchVideoStateClicked_Action", map);
    }

    @Analytics(name = "Calls_InviteTakenFromQueue", type = Type.EVENT)
    public void callsOnTakeInviteFromQueue() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("Calls_InviteTakenFromQueue_Event", map);
    }

    @Analytics(name = "CgiBinAuth", type = Type.ERROR)
    public void cgiBinAuthError(@Param(name = "swaStatus") String swaStatus) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("swaStatus", String.valueOf(swaStatus));

        mEventLogger.logEvent("CgiBinAuth_Error", map);
    }

    /**
     * "accounts" is passed through as an already-formatted string. A null argument is logged as
     * "null".
     */
    @Analytics(name = "CheckAccountManager", type = Type.RESULT)
    public void checkAccountManagerResult(@Param(name = "accounts") String accounts) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("accounts", String.valueOf(accounts));

        mEventLogger.logEvent("CheckAccountManager_Result", map);
    }

    @Analytics(name = "Choose_Image_Compression", type = Type.ACTION)
    public void chooseImageCompressionAction(@Param(name = "Quality") String quality) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("Quality", String.valueOf(quality));

        mEventLogger.logEvent("Choose_Image_Compression_Action", map);
    }

    @Analytics(name = "ChoseSenderEmail", params = {
            @Param(name = "action", value = "chose")
            }, type = Type.ACTION)
    public void choseSenderEmailActionChose(@Param(name = "email") String email) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Two methods log "ChoseSenderEmail_Action". They differ only in the "action" value,
        // "chose" or "list", so that value must stay distinct between them.
        map.put("action", "chose");
        map.put("email", String.valueOf(email));

        mEventLogger.logEvent("ChoseSenderEmail_Action", map);
    }

    @Analytics(name = "ChoseSenderEmail", params = {
            @Param(name = "action", value = "list")
            }, type = Type.ACTION)
    public void choseSenderEmailActionList() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // This variant has no email argument, so its map holds only the action key.
        map.put("action", "list");

        mEventLogger.logEvent("ChoseSenderEmail_Action", map);
    }

    @Analytics(name = "ClickSettingsItem", type = Type.ACTION)
    public void clickSettingsItemAction(
            @Param(name = "highlighted") boolean highlighted,
            @Param(name = "item") String item) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The highlighted flag goes in before item, matching the parameter order.
        map.put("highlighted", String.valueOf(highlighted));
        map.put("item", String.valueOf(item));

        mEventLogger.logEvent("ClickSettingsItem_Action", map);
    }

    @Analytics(name = "CloseAccountManager", type = Type.ACTION)
    public void closeAccountManagerAction() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("CloseAccountManager_Action", map);
    }

    @Analytics(name = "CloseSmartLock", type = Type.ACTION)
    public void closeSmartLockAction() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        mEventLogger.logEvent("CloseSmartLock_Action", map);
    }

    @Analytics(name = "CloudFixButton", type = Type.VIEW)
    public void cloudFixButton(
            @Param(name = "viewCase") String viewCase,
            @Param(name = "installed") boolean installed) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // A VIEW-typed annotation, so the logged name ends in "_View".
        map.put("viewCase", String.valueOf(viewCase));
        map.put("installed", String.valueOf(installed));

        mEventLogger.logEvent("CloudFixButton_View", map);
    }

    @Analytics(name = "Compress_Image", type = Type.STATE)
    public void compressImageState(
            @Param(name = "Quality") String quality,
            @Param(name = "Attach_name") String attachName,
            @Param(name = "Processing_Time") long processingTime) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("Quality", String.valueOf(quality));
        map.put("Attach_name", String.valueOf(attachName));
        // The long is written in decimal with no unit added. For example, 1500 is sent as "1500".
        map.put("Processing_Time", String.valueOf(processingTime));

        mEventLogger.logEvent("Compress_Image_State", map);
    }

    @Analytics(name = "DeleteAccount", params = {
            @Param(name = "Action", value = "ConfirmSuccess")
            }, type = Type.ACTION)
    public void confirmDeleteRequest() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // "Action" is capitalised here, unlike the lower-case "action" key used by
        // ChoseSenderEmail. Keys are case-sensitive strings.
        map.put("Action", "ConfirmSuccess");

        mEventLogger.logEvent("DeleteAccount_Action", map);
    }

    @Analytics(name = "ContactAccess_View_Resolution", params = {
            @Param(name = "Resolution", value = "NotShown")
            }, type = Type.STATE)
    public void contactAccessViewNotShown() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Two methods log "ContactAccess_View_Resolution_State". This one always sends "NotShown",
        // while contactAccessViewResolutionState sends whatever value its caller passes.
        map.put("Resolution", "NotShown");

        mEventLogger.logEvent("ContactAccess_View_Resolution_State", map);
    }

    @Analytics(name = "ContactAccess_View_Resolution", type = Type.STATE)
    public void contactAccessViewResolutionState(
            @Param(name = "Resolution") String resolution) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // A caller passing "NotShown" here produces the same map as contactAccessViewNotShown.
        map.put("Resolution", String.valueOf(resolution));

        mEventLogger.logEvent("ContactAccess_View_Resolution_State", map);
    }

    @Analytics(name = "Contacts_Export_Result", type = Type.EVENT)
    public void contactExportResult(
            @Param(name = "result") String result,
            @Param(name = "count") int count) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("result", String.valueOf(result));
        // The int is written in decimal. A count of 0 is sent as "0", and negative values keep
        // their sign.
        map.put("count", String.valueOf(count));

        mEventLogger.logEvent("Contacts_Export_Result_Event", map);
    }

    @Analytics(name = "ContactInfoActionClicked", type = Type.ACTION)
    public void contactInfoActionClicked(
            @Param(name = "action") String action,
            @Param(name = "from") String from) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("action", String.valueOf(action));
        map.put("from", String.valueOf(from));

        mEventLogger.logEvent("ContactInfoActionClicked_Action", map);
    }

    @Analytics(name = "ContactInfo", params = {
            @Param(name = "Action", value = "Save")
            }, type = Type.ACTION)
    public void contactInfoSaveContact(@Param(name = "from") String from) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // "ContactInfo_Action" is shared with contactInfoStartFilter. Only the "Action" value,
        // "Save" or "Filter", separates them.
        map.put("Action", "Save");
        map.put("from", String.valueOf(from));

        mEventLogger.logEvent("ContactInfo_Action", map);
    }

    @Analytics(name = "ContactInfo", params = {
            @Param(name = "Action", value = "Filter")
            }, type = Type.ACTION)
    public void contactInfoStartFilter(@Param(name = "from") String from) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The fixed pair is inserted before "from", so both ContactInfo actions list their keys in
        // the same order.
        map.put("Action", "Filter");
        map.put("from", String.valueOf(from));

        mEventLogger.logEvent("ContactInfo_Action", map);
    }

    @Analytics(name = "ContactInfo", type = Type.VIEW)
    public void contactInfoView(@Param(name = "from") String from) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // This shares the base name "ContactInfo" with the actions above, but its VIEW type makes
        // it log "ContactInfo_View", a separate event.
        map.put("from", String.valueOf(from));

        mEventLogger.logEvent("ContactInfo_View", map);
    }

}
