package ru.pelraro.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each method below logs one event whose name is the annotation's name plus a suffix taken from
 * its type: ACTION adds "_Action", VIEW adds "_View" and EVENT adds "_Event". The literal passed
 * to logEvent must stay in step with the annotation by hand, because nothing here derives one from
 * the other.
 */
public class MailAnalytics {

    /**
     * Every method dereferences this field without a check, so it must be set before the first
     * call or the call throws NullPointerException.
     */
    private EventLogger mEventLogger;

//region BottomAppBar Analytics
    @Analytics(
            name = "BottomAppBar_Account_Invoke",
            type = Analytics.Type.ACTION
    )
    public void bottomAppBarSendAccountAnalyticInvoke(@Analytics.Param(name = "from") String from) {
        // LinkedHashMap keeps insertion order, so parameters reach the logger in the order they
        // are put: fixed values first, then arguments in signature order.
        Map<String, String> f2sParams = new LinkedHashMap<>();
        // String.valueOf on a null String yields the four-letter text "null", so a missing value
        // is sent as that text rather than dropped or thrown on.
        f2sParams.put("from", String.valueOf(from));
        // "BottomAppBar_Account_Invoke" with type ACTION gives
        // "BottomAppBar_Account_Invoke_Action".
        mEventLogger.logEvent("BottomAppBar_Account_Invoke_Action", f2sParams);
    }

    @Analytics(
            name = "BottomAppBar_Fab_Clicked",
            type = Analytics.Type.ACTION
    )
    public void bottomAppBarSendFabClickedAnalytics() {
        // An event with no parameters still passes an empty map rather than null, so the logger
        // always receives a map.
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("BottomAppBar_Fab_Clicked_Action", f2sParams);
    }

    @Analytics(
            name = "BottomAppBar_Folders_Invoke",
            type = Analytics.Type.ACTION
    )
    public void bottomAppBarSendFoldersAnalyticInvoke(@Analytics.Param(name = "from") String from) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        f2sParams.put("from", String.valueOf(from));
        mEventLogger.logEvent("BottomAppBar_Folders_Invoke_Action", f2sParams);
    }

    @Analytics(
            name = "BottomAppBar_Swipe_Account",
            type = Analytics.Type.ACTION
    )
    public void bottomAppBarSendSwipeAccountAnalytic(@Analytics.Param(name = "side") String side) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        f2sParams.put("side", String.valueOf(side));
        mEventLogger.logEvent("BottomAppBar_Swipe_Account_Action", f2sParams);
    }

//endregion
//region BrowserScreen Analytics
    @Analytics(
            name = "BrowserScreen",
            type = Analytics.Type.ACTION,
            params = @Analytics.Param(name = "Action", value = "CopyLink")
    )
    public void browserScreenActionCopyLink() {
        // The three BrowserScreen methods share one event name and differ only in the fixed
        // "Action" value, so that value is what tells them apart.
        Map<String, String> f2sParams = new LinkedHashMap<>();
        f2sParams.put("Action", "CopyLink");
        // The logged name comes from the annotation name "BrowserScreen" plus "_Action" and
        // carries no part of the method name.
        mEventLogger.logEvent("BrowserScreen_Action", f2sParams);
    }

    @Analytics(
            name = "BrowserScreen",
            type = Analytics.Type.ACTION,
            params = @Analytics.Param(name = "Action", value = "OpenIn")
    )
    public void browserScreenActionOpenIn() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        f2sParams.put("Action", "OpenIn");
        mEventLogger.logEvent("BrowserScreen_Action", f2sParams);
    }

    @Analytics(
            name = "BrowserScreen",
            type = Analytics.Type.ACTION,
            params = @Analytics.Param(name = "Action", value = "Share")
    )
    public void browserScreenActionShare() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        f2sParams.put("Action", "Share");
        mEventLogger.logEvent("BrowserScreen_Action", f2sParams);
    }

//endregion
//region CallerId Analytics
    @Analytics(
            name = "CallerId_CallAnswered",
            type = Analytics.Type.ACTION
    )
    public void callerIdOnCallAnswered() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_CallAnswered_Action", f2sParams);
    }

    @Analytics(
            name = "CallerId_SystRequestCallLogPerm",
            type = Analytics.Type.VIEW
    )
    public void callerIdOnCallLogPermissionSystemDialogShown() {
        // VIEW events such as this one end in "_View"; the permission-dialog events are the only
        // VIEW events in this class.
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_SystRequestCallLogPerm_View", f2sParams);
    }

    @Analytics(
            name = "CallerId_CallNotAnswered",
            type = Analytics.Type.ACTION
    )
    public void callerIdOnCallNotAnswered() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_CallNotAnswered_Action", f2sParams);
    }

    @Analytics(
            name = "CallerId_DbUpdated",
            type = Analytics.Type.EVENT
    )
    public void callerIdOnDbUpdated() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        // EVENT type gives the "_Event" suffix, as in "CallerId_DbUpdated_Event".
        mEventLogger.logEvent("CallerId_DbUpdated_Event", f2sParams);
    }

    @Analytics(
            name = "CallerId_DeniedCallLogPerm",
            type = Analytics.Type.ACTION
    )
    public void callerIdOnDeniedPermissionCallLog() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_DeniedCallLogPerm_Action", f2sParams);
    }

    @Analytics(
            name = "CallerId_DeniedPhoneStatePerm",
            type = Analytics.Type.ACTION
    )
    public void callerIdOnDeniedPermissionPhoneState() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_DeniedPhoneStatePerm_Action", f2sParams);
    }

    @Analytics(
            name = "CallerId_Disabled",
            type = Analytics.Type.ACTION
    )
    public void callerIdOnDisabled() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_Disabled_Action", f2sParams);
    }

    @Analytics(
            name = "CallerId_Enabled",
            type = Analytics.Type.ACTION
    )
    public void callerIdOnEnabled() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_Enabled_Action", f2sParams);
    }

    @Analytics(
            name = "CallerId_GrantedCallLogPerm",
            type = Analytics.Type.ACTION
    )
    public void callerIdOnGrantedPermissionCallLog() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_GrantedCallLogPerm_Action", f2sParams);
    }

    @Analytics(
            name = "CallerId_GrantedPhoneStatePerm",
            type = Analytics.Type.ACTION
    )
    public void callerIdOnGrantedPermissionPhoneState() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_GrantedPhoneStatePerm_Action", f2sParams);
    }

    @Analytics(
            name = "CallerId_IdentificationCanceled",
            type = Analytics.Type.ACTION
    )
    public void callerIdOnIdentificationCanceled() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_IdentificationCanceled_Action", f2sParams);
    }

    @Analytics(
            name = "CallerId_IdentificationError",
            type = Analytics.Type.EVENT
    )
    public void callerIdOnIdentificationError() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_IdentificationError_Event", f2sParams);
    }

    @Analytics(
            name = "CallerId_Identified",
            type = Analytics.Type.EVENT
    )
    public void callerIdOnIdentified() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_Identified_Event", f2sParams);
    }

    @Analytics(
            name = "CallerId_IncomingCall",
            type = Analytics.Type.ACTION
    )
    public void callerIdOnIncomingCall() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_IncomingCall_Action", f2sParams);
    }

    @Analytics(
            name = "CallerId_NeverAskCallLogPerm",
            type = Analytics.Type.ACTION
    )
    public void callerIdOnNeverAskAgainPermissionCallLog() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_NeverAskCallLogPerm_Action", f2sParams);
    }

    @Analytics(
            name = "CallerId_NeverAskPhoneStatePerm",
            type = Analytics.Type.ACTION
    )
    public void callerIdOnNeverAskAgainPermissionPhoneState() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_NeverAskPhoneStatePerm_Action", f2sParams);
    }

    @Analytics(
            name = "CallerId_NotIdentified",
            type = Analytics.Type.EVENT
    )
    public void callerIdOnNotIdentified() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_NotIdentified_Event", f2sParams);
    }

    @Analytics(
            name = "CallerId_NotificationShown",
            type = Analytics.Type.EVENT
    )
    public void callerIdOnNotificationShown() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_NotificationShown_Event", f2sParams);
    }

    @Analytics(
            name = "CallerId_SystRequestPhoneStatePerm",
            type = Analytics.Type.VIEW
    )
    public void callerIdOnPhoneStatePermissionSystemDialogShown() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("CallerId_SystRequestPhoneStatePerm_View", f2sParams);
    }

//endregion
//region Calls Analytics
    @Analytics(
            name = "Calls_OnAddParticipantClicked",
            type = Analytics.Type.ACTION
    )
    public void callsOnAddParticipantClicked() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_OnAddParticipantClicked_Action", f2sParams);
    }

    @Analytics(
            name = "Calls_OnCancelCreateP2pCall",
            type = Analytics.Type.ACTION
    )
    public void callsOnCancelCreateP2pCall() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_OnCancelCreateP2pCall_Action", f2sParams);
    }

    @Analytics(
            name = "Calls_OnCancelInvite",
            type = Analytics.Type.ACTION
    )
    public void callsOnCancelP2pInvite() {
        // The logged name follows the annotation ("Calls_OnCancelInvite"), not the method name,
        // which adds "P2p".
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_OnCancelInvite_Action", f2sParams);
    }

    @Analytics(
            name = "Calls_Connect",
            type = Analytics.Type.EVENT
    )
    public void callsOnConnected(@Analytics.Param(name = "time") String time) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        // The time arrives already as a String and is passed through unparsed; a null becomes the
        // text "null".
        f2sParams.put("time", String.valueOf(time));
        mEventLogger.logEvent("Calls_Connect_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_ConnectionError",
            type = Analytics.Type.EVENT
    )
    public void callsOnConnectionError(@Analytics.Param(name = "reason") String reason) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        f2sParams.put("reason", String.valueOf(reason));
        mEventLogger.logEvent("Calls_ConnectionError_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_ConnectionRestored",
            type = Analytics.Type.EVENT
    )
    public void callsOnConnectionRestored(@Analytics.Param(name = "time") String time) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        f2sParams.put("time", String.valueOf(time));
        mEventLogger.logEvent("Calls_ConnectionRestored_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_OnConversationOpened",
            type = Analytics.Type.EVENT,
            params = {@Analytics.Param(name = "event_type_id", value = "28"),
                    @Analytics.Param(name = "product", value = "calls")}
    )
    public void callsOnConversationOpened(@Analytics.Param(name = "room_id") String room_id,
                                          @Analytics.Param(name = "enabled_camera") boolean enabled_camera,
                                          @Analytics.Param(name = "enabled_microphone") boolean enabled_microphone) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        // The fixed values here repeat the annotation's params and must be kept equal to them when
        // either side changes.
        f2sParams.put("event_type_id", "28");
        f2sParams.put("product", "calls");
        f2sParams.put("room_id", String.valueOf(room_id));
        // Booleans are written as "true" or "false".
        f2sParams.put("enabled_camera", String.valueOf(enabled_camera));
        f2sParams.put("enabled_microphone", String.valueOf(enabled_microphone));
        mEventLogger.logEvent("Calls_OnConversationOpened_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_ConversationRestarted",
            type = Analytics.Type.EVENT
    )
    public void callsOnConversationRestarted() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_ConversationRestarted_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_ConversationStarted",
            type = Analytics.Type.EVENT
    )
    public void callsOnConversationStarted() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_ConversationStarted_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_OnCopyCallLinkClicked",
            type = Analytics.Type.ACTION,
            params = {@Analytics.Param(name = "event_type_id", value = "24"),
                    @Analytics.Param(name = "product", value = "calls"),
                    @Analytics.Param(name = "source", value = "call_lending_plan")}
    )
    public void callsOnCopyCallLinkClicked(@Analytics.Param(name = "room_id") String room_id) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        // The copy-link events share event_type_id "24" and differ in "source":
        // "call_lending_plan" here and "call" for the in-conversation variant.
        f2sParams.put("event_type_id", "24");
        f2sParams.put("product", "calls");
        f2sParams.put("source", "call_lending_plan");
        f2sParams.put("room_id", String.valueOf(room_id));
        mEventLogger.logEvent("Calls_OnCopyCallLinkClicked_Action", f2sParams);
    }

    @Analytics(
            name = "Calls_OnCopyCallLinkFromConversationClicked",
            type = Analytics.Type.ACTION,
            params = {@Analytics.Param(name = "event_type_id", value = "24"),
                    @Analytics.Param(name = "product", value = "calls"),
                    @Analytics.Param(name = "source", value = "call")}
    )
    public void callsOnCopyCallLinkFromConversationClicked(@Analytics.Param(name = "room_id") String room_id) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        f2sParams.put("event_type_id", "24");
        f2sParams.put("product", "calls");
        f2sParams.put("source", "call");
        f2sParams.put("room_id", String.valueOf(room_id));
        mEventLogger.logEvent("Calls_OnCopyCallLinkFromConversationClicked_Action", f2sParams);
    }

    @Analytics(
            name = "Calls_OnCreateCall",
            type = Analytics.Type.ACTION,
            params = {@Analytics.Param(name = "event_type_id", value = "27"),
                    @Analytics.Param(name = "product", value = "calls"),
                    @Analytics.Param(name = "source", value = "call")}
    )
    public void callsOnCreateCall(@Analytics.Param(name = "screen") String screen,
                                  @Analytics.Param(name = "from") String from,
                                  @Analytics.Param(name = "to") String to,
                                  @Analytics.Param(name = "room_id") String room_id,
                                  @Analytics.Param(name = "last_seen") String last_seen,
                                  @Analytics.Param(name = "client") String client) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        // The create-call events share event_type_id "27" with product "calls" and source "call";
        // only the event name and the extra arguments differ.
        f2sParams.put("event_type_id", "27");
        f2sParams.put("product", "calls");
        f2sParams.put("source", "call");
        // The six arguments are put in signature order after the three fixed values, so the map
        // holds nine entries in that order; each null argument becomes the text "null".
        f2sParams.put("screen", String.valueOf(screen));
        f2sParams.put("from", String.valueOf(from));
        f2sParams.put("to", String.valueOf(to));
        f2sParams.put("room_id", String.valueOf(room_id));
        f2sParams.put("last_seen", String.valueOf(last_seen));
        f2sParams.put("client", String.valueOf(client));
        mEventLogger.logEvent("Calls_OnCreateCall_Action", f2sParams);
    }

    @Analytics(
            name = "Calls_OnCreateCallFromAnotherApp",
            type = Analytics.Type.ACTION,
            params = {@Analytics.Param(name = "event_type_id", value = "27"),
                    @Analytics.Param(name = "product", value = "calls"),
                    @Analytics.Param(name = "source", value = "call")}
    )
    public void callsOnCreateCallFromAnotherApp(@Analytics.Param(name = "room_id") String room_id) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        // The same fixed triple as callsOnCreateCall, followed only by room_id, so this event has
        // four entries.
        f2sParams.put("event_type_id", "27");
        f2sParams.put("product", "calls");
        f2sParams.put("source", "call");
        f2sParams.put("room_id", String.valueOf(room_id));
        mEventLogger.logEvent("Calls_OnCreateCallFromAnotherApp_Action", f2sParams);
    }

    @Analytics(
            name = "Calls_OnCreateCallFromEmail",
            type = Analytics.Type.ACTION,
            params = {@Analytics.Param(name = "event_type_id", value = "27"),
                    @Analytics.Param(name = "product", value = "calls"),
                    @Analytics.Param(name = "source", value = "call")}
    )
    public void callsOnCreateCallFromEmail(@Analytics.Param(name = "room_id") String room_id) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        f2sParams.put("event_type_id", "27");
        f2sParams.put("product", "calls");
        f2sParams.put("source", "call");
        f2sParams.put("room_id", String.valueOf(room_id));
        mEventLogger.logEvent("Calls_OnCreateCallFromEmail_Action", f2sParams);
    }

    @Analytics(
            name = "Calls_ChatCreated",
            type = Analytics.Type.EVENT
    )
    public void callsOnCreateChat() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_ChatCreated_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_Disconnected",
            type = Analytics.Type.EVENT
    )
    public void callsOnDisconnected() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_Disconnected_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_OnHangupClicked",
            type = Analytics.Type.ACTION,
            params = {@Analytics.Param(name = "event_type_id", value = "35"),
                    @Analytics.Param(name = "product", value = "calls"),
                    @Analytics.Param(name = "source", value = "call")}
    )
    public void callsOnHangupClicked(@Analytics.Param(name = "room_id") String room_id) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        // Hangup uses event_type_id "35" with the same product and source as the create-call
        // events.
        f2sParams.put("event_type_id", "35");
        f2sParams.put("product", "calls");
        f2sParams.put("source", "call");
        f2sParams.put("room_id", String.valueOf(room_id));
        mEventLogger.logEvent("Calls_OnHangupClicked_Action", f2sParams);
    }

    @Analytics(
            name = "Calls_InviteAccepted",
            type = Analytics.Type.ACTION
    )
    public void callsOnInviteAccepted(@Analytics.Param(name = "by") String by) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        // "by" is passed through as given, with null sent as the text "null".
        f2sParams.put("by", String.valueOf(by));
        mEventLogger.logEvent("Calls_InviteAccepted_Action", f2sParams);
    }

    @Analytics(
            name = "Calls_InviteCanceled",
            type = Analytics.Type.EVENT
    )
    public void callsOnInviteCanceled() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_InviteCanceled_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_InviteDeclined",
            type = Analytics.Type.ACTION
    )
    public void callsOnInviteDeclined(@Analytics.Param(name = "by") String by) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        f2sParams.put("by", String.valueOf(by));
        mEventLogger.logEvent("Calls_InviteDeclined_Action", f2sParams);
    }

    @Analytics(
            name = "Calls_InviteEnqueued",
            type = Analytics.Type.EVENT
    )
    public void callsOnInviteEnqueued() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_InviteEnqueued_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_InviteRinging",
            type = Analytics.Type.EVENT
    )
    public void callsOnInviteRinging() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_InviteRinging_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_RingingTimeout",
            type = Analytics.Type.EVENT
    )
    public void callsOnInviteRingingTimeout() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_RingingTimeout_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_Join",
            type = Analytics.Type.EVENT
    )
    public void callsOnJoin(@Analytics.Param(name = "has_join_link") boolean has_join_link) {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        // The flag is sent as "true" or "false", never as a missing key.
        f2sParams.put("has_join_link", String.valueOf(has_join_link));
        mEventLogger.logEvent("Calls_Join_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_NotifiedChatCreated",
            type = Analytics.Type.EVENT
    )
    public void callsOnNotifiedChatCreated() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_NotifiedChatCreated_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_ChatOpened",
            type = Analytics.Type.ACTION
    )
    public void callsOnOpenChat() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_ChatOpened_Action", f2sParams);
    }

    @Analytics(
            name = "Calls_OnForeignInviteAdded",
            type = Analytics.Type.EVENT
    )
    public void callsOnP2pForeignInviteAdded() {
        // The P2p methods below log names without "P2p"; the event name always comes from the
        // annotation.
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_OnForeignInviteAdded_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_OnForeignInviteRemoved",
            type = Analytics.Type.EVENT
    )
    public void callsOnP2pForeignInviteRemoved() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_OnForeignInviteRemoved_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_OnInviteAccepted",
            type = Analytics.Type.EVENT
    )
    public void callsOnP2pInviteAccepted() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_OnInviteAccepted_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_OnCancelInviteDone",
            type = Analytics.Type.EVENT
    )
    public void callsOnP2pInviteCancelDone() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_OnCancelInviteDone_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_OnCancelInviteError",
            type = Analytics.Type.EVENT
    )
    public void callsOnP2pInviteCancelError() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_OnCancelInviteError_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_OnInviteCanceled",
            type = Analytics.Type.EVENT
    )
    public void callsOnP2pInviteCanceled() {
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_OnInviteCanceled_Event", f2sParams);
    }

    @Analytics(
            name = "Calls_OnSendSignalInviteChanged",
            type = Analytics.Type.ACTION
    )
    public void callsOnP2pInviteChangedSignal() {
        // This one is typed ACTION, so its name ends in "_Action" even though the others in this
        // group end in "_Event".
        Map<String, String> f2sParams = new LinkedHashMap<>();
        mEventLogger.logEvent("Calls_OnSendSignalInviteChanged_Action", f2sParams);
    }

//endregion

}
