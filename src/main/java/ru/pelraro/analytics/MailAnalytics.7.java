package ru.pelraro.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class MailAnalytics {
    /**
     * Every method below dereferences this field, so it must be set before any event is logged.
     * Otherwise each call throws a NullPointerException.
     */
    private EventLogger mEventLogger;

    // action — [action],[unread],[screen],[folder],[CountBucket]
    @Analytics(name = "MetaThreadToolbar", type = Analytics.Type.ACTION)
    public void metaThreadToolbarActionWithFolder(@Analytics.Param(name = "action") String action,
                                                  @Analytics.Param(name = "unread") boolean unread,
                                                  @Analytics.Param(name = "screen") String screen,
                                                  @Analytics.Param(name = "folder") String folder,
                                                  @Analytics.Param(name = "CountBucket") String CountBucket) {
        final String eventName = "MetaThreadToolbar_Action";
        // A LinkedHashMap keeps the parameters in the order they are put, so the logger receives
        // them in the same order the annotation lists them.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // String.valueOf turns a null String into the text "null", so the key is always present
        // with a non-null value.
        params.put("action", String.valueOf(action));
        // A boolean is logged as the text "true" or "false".
        params.put("unread", String.valueOf(unread));
        params.put("screen", String.valueOf(screen));
        params.put("folder", String.valueOf(folder));
        params.put("CountBucket", String.valueOf(CountBucket));
        // The eventName passed here must equal the annotation name plus a suffix for its type
        // (_Action, _View, _Event or _Error). Both must be edited together.
        mEventLogger.logEvent(eventName, params);
    }

    // view — [unread],[screen]
    @Analytics(name = "MetaThreadToolbar", type = Analytics.Type.VIEW)
    public void metaThreadToolbarView(@Analytics.Param(name = "unread") boolean unread,
                                      @Analytics.Param(name = "screen") String screen) {
        // This is the VIEW counterpart of MetaThreadToolbar. It sends unread and screen, but no
        // action, folder or bucket.
        final String eventName = "MetaThreadToolbar_View";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("unread", String.valueOf(unread));
        params.put("screen", String.valueOf(screen));
        mEventLogger.logEvent(eventName, params);
    }

    // action — []
    @Analytics(name = "MiniAppsCatalog_Cancelled_Auth", type = Analytics.Type.ACTION)
    public void miniAppsCatalogCancelledAuth() {
        final String eventName = "MiniAppsCatalog_Cancelled_Auth_Action";
        // No parameters are put, so the logger receives an empty map rather than null.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // action — []
    @Analytics(name = "MiniAppsCatalog_User_Authorize_In_Vk_Connect", type = Analytics.Type.ACTION)
    public void miniAppsCatalogUserAuthorizeInVkConnect() {
        final String eventName = "MiniAppsCatalog_User_Authorize_In_Vk_Connect_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // error — []
    @Analytics(name = "Miniapp_Check_Bind", type = Analytics.Type.ERROR)
    public void miniappCheckBindError() {
        // The ERROR and EVENT variants of Miniapp_Check_Bind differ only by suffix. Neither
        // variant carries any parameters.
        final String eventName = "Miniapp_Check_Bind_Error";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // event — []
    @Analytics(name = "Miniapp_Check_Bind", type = Analytics.Type.EVENT)
    public void miniappCheckBindSuccess() {
        final String eventName = "Miniapp_Check_Bind_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // error — []
    @Analytics(name = "Miniapp_Set_Bind", type = Analytics.Type.ERROR)
    public void miniappSetBindError() {
        // The ERROR and EVENT variants of Miniapp_Set_Bind differ only by their suffix.
        final String eventName = "Miniapp_Set_Bind_Error";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // event — []
    @Analytics(name = "Miniapp_Set_Bind", type = Analytics.Type.EVENT)
    public void miniappSetBindSuccess() {
        final String eventName = "Miniapp_Set_Bind_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // action — [Action],[Mail]
    @Analytics(name = "MoneyTransfer_Compose", type = Analytics.Type.ACTION)
    public void moneyTransferCompose(@Analytics.Param(name = "Action") String Action,
                                     @Analytics.Param(name = "Mail") String Mail) {
        final String eventName = "MoneyTransfer_Compose_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(Action));
        params.put("Mail", String.valueOf(Mail));
        mEventLogger.logEvent(eventName, params);
    }

    /**
     * This shares the event name "MoneyTransfer_Compose_Action" with moneyTransferCompose. The
     * fixed Action value "Parsing" is what tells the two apart in the logged data. The constant in
     * the annotation and the one put in the map must stay identical.
     */
    @Analytics(name = "MoneyTransfer_Compose", type = Analytics.Type.ACTION,
        params = { @Analytics.Param(name = "Action", value = "Parsing") })
    public void moneyTransferComposeParsing(@Analytics.Param(name = "Success") String Success,
                                            @Analytics.Param(name = "Mail") String Mail) {
        final String eventName = "MoneyTransfer_Compose_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The fixed key goes in first so it comes first in insertion order, matching the
        // annotation's params, which are listed ahead of the method arguments.
        params.put("Action", "Parsing");
        params.put("Success", String.valueOf(Success));
        params.put("Mail", String.valueOf(Mail));
        mEventLogger.logEvent(eventName, params);
    }

    // action — [Action],[WithResponse],[Mail]
    @Analytics(name = "MoneyTransfer_WebForm", type = Analytics.Type.ACTION,
            params = { @Analytics.Param(name = "Action", value = "Closed") })
    public void moneyTransferWebFormClosed(@Analytics.Param(name = "WithResponse") boolean WithResponse,
                                           @Analytics.Param(name = "Mail") String Mail) {
        // This event name is shared with moneyTransferWebFormOpen. Here Action is always "Closed",
        // while the other method takes Action from its caller.
        final String eventName = "MoneyTransfer_WebForm_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This value must match the "Closed" value declared in the annotation above.
        params.put("Action", "Closed");
        params.put("WithResponse", String.valueOf(WithResponse));
        params.put("Mail", String.valueOf(Mail));
        mEventLogger.logEvent(eventName, params);
    }

    // action — [Action],[Mail]
    @Analytics(name = "MoneyTransfer_WebForm", type = Analytics.Type.ACTION)
    public void moneyTransferWebFormOpen(@Analytics.Param(name = "Action") String Action,
                                         @Analytics.Param(name = "Mail") String Mail) {
        // This event name is shared with moneyTransferWebFormClosed. A caller passing "Closed"
        // here would produce the same Action value as that method, but without a WithResponse
        // entry.
        final String eventName = "MoneyTransfer_WebForm_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(Action));
        params.put("Mail", String.valueOf(Mail));
        mEventLogger.logEvent(eventName, params);
    }

    // event — []
    @Analytics(name = "MoreTabCallsShown", type = Analytics.Type.EVENT)
    public void moreTabCallsShown() {
        final String eventName = "MoreTabCallsShown_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // event — []
    @Analytics(name = "MoreTabCleanMasterShown", type = Analytics.Type.EVENT)
    public void moreTabCleanMasterShown() {
        final String eventName = "MoreTabCleanMasterShown_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // event — [authorized_in_vk_connect]
    @Analytics(name = "MiniAppsCatalogShown", type = Analytics.Type.EVENT)
    public void moreTabMiniAppsCatalogShown(@Analytics.Param(name = "authorized_in_vk_connect") boolean authorizedInVkConnect) {
        final String eventName = "MiniAppsCatalogShown_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The same key name is used by the matching click event below, so the shown and clicked
        // events can be compared on this flag.
        params.put("authorized_in_vk_connect", String.valueOf(authorizedInVkConnect));
        mEventLogger.logEvent(eventName, params);
    }

    // action — []
    @Analytics(name = "MoreTabCallsClicked", type = Analytics.Type.ACTION)
    public void moreTabOnCallsClicked() {
        final String eventName = "MoreTabCallsClicked_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // action — []
    @Analytics(name = "MoreTabCleanMasterClicked", type = Analytics.Type.ACTION)
    public void moreTabOnCleanMasterClicked() {
        final String eventName = "MoreTabCleanMasterClicked_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // action — [authorized_in_vk_connect]
    @Analytics(name = "MiniAppsCatalogClicked", type = Analytics.Type.ACTION)
    public void moreTabOnMiniAppsCatalogClicked(@Analytics.Param(name = "authorized_in_vk_connect") boolean authorizedInVkConnect) {
        final String eventName = "MiniAppsCatalogClicked_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This key matches the one sent by moreTabMiniAppsCatalogShown.
        params.put("authorized_in_vk_connect", String.valueOf(authorizedInVkConnect));
        mEventLogger.logEvent(eventName, params);
    }

    // action — []
    @Analytics(name = "MoreTabPaymentsClicked", type = Analytics.Type.ACTION)
    public void moreTabOnPaymentsClicked() {
        final String eventName = "MoreTabPaymentsClicked_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // event — []
    @Analytics(name = "MoreTabPaymentsShown", type = Analytics.Type.EVENT)
    public void moreTabPaymentsShown() {
        final String eventName = "MoreTabPaymentsShown_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // event — [count]
    @Analytics(name = "MoreTabShown", type = Analytics.Type.EVENT)
    public void moreTabShown(@Analytics.Param(name = "count") int count) {
        final String eventName = "MoreTabShown_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The int is logged as decimal text, for example 3 becomes "3" and -1 becomes "-1". No
        // range is enforced here.
        params.put("count", String.valueOf(count));
        mEventLogger.logEvent(eventName, params);
    }

    // action — [Action],[Count],[CountBucket],[From]
    @Analytics(name = "SearchResultsListEdit", type = Analytics.Type.ACTION,
        params = { @Analytics.Param(name = "Action", value = "Move") })
    public void moveSelectedItemsSearchResults(@Analytics.Param(name = "Count") int Count,
                                               @Analytics.Param(name = "CountBucket") String CountBucket,
                                               @Analytics.Param(name = "From") String From) {
        // "SearchResultsListEdit_Action" is also logged by moveToBinSelectedItemsSearchResults.
        // The Action value "Move" and the From key distinguish this variant.
        final String eventName = "SearchResultsListEdit_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Move");
        // Count and CountBucket are both sent. Count carries the raw int, for example 7 becomes
        // "7", while CountBucket is whatever label the caller computed. Nothing here checks that
        // the two agree.
        params.put("Count", String.valueOf(Count));
        params.put("CountBucket", String.valueOf(CountBucket));
        // From is stored as passed, without String.valueOf. A null From is therefore stored as a
        // null value, while every other parameter here becomes the text "null". Whatever logEvent
        // does with that null value is the path this key takes.
        params.put("From", From);
        mEventLogger.logEvent(eventName, params);
    }

    // action — [Action],[Count],[CountBucket],[From]
    @Analytics(name = "ThreadListEdit", type = Analytics.Type.ACTION,
        params = { @Analytics.Param(name = "Action", value = "Move") })
    public void moveSelectedItemsThreadList(@Analytics.Param(name = "Count") int Count,
                                            @Analytics.Param(name = "CountBucket") String CountBucket,
                                            @Analytics.Param(name = "From") String From) {
        // "ThreadListEdit_Action" is also logged by moveToBinSelectedItemsThreadList. The Action
        // value "Move" and the From key set this variant apart.
        final String eventName = "ThreadListEdit_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Move");
        params.put("Count", String.valueOf(Count));
        params.put("CountBucket", String.valueOf(CountBucket));
        // From is stored as passed. A null From reaches logEvent as a null value, unlike the other
        // parameters, which are converted with String.valueOf.
        params.put("From", From);
        mEventLogger.logEvent(eventName, params);
    }

    // action — [Action],[Count],[CountBucket],[TrashType]
    @Analytics(name = "SearchResultsListEdit", type = Analytics.Type.ACTION,
        params = { @Analytics.Param(name = "Action", value = "MoveToBin") })
    public void moveToBinSelectedItemsSearchResults(@Analytics.Param(name = "Count") int Count,
                                                    @Analytics.Param(name = "CountBucket") String CountBucket,
                                                    @Analytics.Param(name = "TrashType") String TrashType) {
        // This event name is shared with moveSelectedItemsSearchResults. The Action value
        // "MoveToBin" and the TrashType key distinguish it.
        final String eventName = "SearchResultsListEdit_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "MoveToBin");
        params.put("Count", String.valueOf(Count));
        params.put("CountBucket", String.valueOf(CountBucket));
        // TrashType is stored as passed, with no String.valueOf. A null stays a null map value
        // rather than becoming the text "null".
        params.put("TrashType", TrashType);
        mEventLogger.logEvent(eventName, params);
    }

    // action — [Action],[Count],[CountBucket],[TrashType]
    @Analytics(name = "ThreadListEdit", type = Analytics.Type.ACTION,
        params = { @Analytics.Param(name = "Action", value = "MoveToBin") })
    public void moveToBinSelectedItemsThreadList(@Analytics.Param(name = "Count") int Count,
                                                 @Analytics.Param(name = "CountBucket") String CountBucket,
                                                 @Analytics.Param(name = "TrashType") String TrashType) {
        // This event name is shared with moveSelectedItemsThreadList. The Action value "MoveToBin"
        // and the TrashType key distinguish it.
        final String eventName = "ThreadListEdit_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "MoveToBin");
        params.put("Count", String.valueOf(Count));
        params.put("CountBucket", String.valueOf(CountBucket));
        // TrashType is stored as passed. A null TrashType reaches logEvent as a null value instead
        // of the text "null".
        params.put("TrashType", TrashType);
        mEventLogger.logEvent(eventName, params);
    }

    // event — [status]
    @Analytics(name = "MRSDKAuth", type = Analytics.Type.EVENT)
    public void mrSdkAuthEvent(@Analytics.Param(name = "status") String status) {
        // Six methods log "MRSDKAuth_Event", each with a different set of keys. Only the keys
        // present (status, Action, Client, getAccountsStatus, LoginQuietStatus) tell the variants
        // apart.
        final String eventName = "MRSDKAuth_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("status", String.valueOf(status));
        mEventLogger.logEvent(eventName, params);
    }

    // event — [Action],[Client]
    @Analytics(name = "MRSDKAuth", type = Analytics.Type.EVENT,
        params = { @Analytics.Param(name = "Action", value = "getAccounts") })
    public void mrSdkAuthGetAccount(@Analytics.Param(name = "Client") String Client) {
        final String eventName = "MRSDKAuth_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The fixed Action value must match the annotation's "getAccounts". It separates this
        // variant from the loginQuiet, oauth_webview and silent_code events that share the same
        // name.
        params.put("Action", "getAccounts");
        params.put("Client", String.valueOf(Client));
        mEventLogger.logEvent(eventName, params);
    }

    // event — [Client],[getAccountsStatus]
    @Analytics(name = "MRSDKAuth", type = Analytics.Type.EVENT)
    public void mrSdkAuthGetAccountStatus(@Analytics.Param(name = "Client") String Client,
                                          @Analytics.Param(name = "getAccountsStatus") String getAccountsStatus) {
        final String eventName = "MRSDKAuth_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This variant has no Action key. It is recognised by the presence of getAccountsStatus
        // alongside Client.
        params.put("Client", String.valueOf(Client));
        params.put("getAccountsStatus", String.valueOf(getAccountsStatus));
        mEventLogger.logEvent(eventName, params);
    }

    // event — [Action],[Client]
    @Analytics(name = "MRSDKAuth", type = Analytics.Type.EVENT,
        params = { @Analytics.Param(name = "Action", value = "loginQuiet") })
    public void mrSdkAuthLoginQuiet(@Analytics.Param(name = "Client") String Client) {
        final String eventName = "MRSDKAuth_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The fixed Action value must match the annotation's "loginQuiet".
        params.put("Action", "loginQuiet");
        params.put("Client", String.valueOf(Client));
        mEventLogger.logEvent(eventName, params);
    }

    // event — [Client],[LoginQuietStatus]
    @Analytics(name = "MRSDKAuth", type = Analytics.Type.EVENT)
    public void mrSdkAuthLoginQuietStatus(@Analytics.Param(name = "Client") String Client,
                                          @Analytics.Param(name = "LoginQuietStatus") String LoginQuietStatus) {
        final String eventName = "MRSDKAuth_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This variant has no Action key. It is recognised by LoginQuietStatus alongside Client.
        params.put("Client", String.valueOf(Client));
        params.put("LoginQuietStatus", String.valueOf(LoginQuietStatus));
        mEventLogger.logEvent(eventName, params);
    }

    // view — [Client]
    @Analytics(name = "MRSDKAuth", type = Analytics.Type.VIEW)
    public void mrSdkAuthView(@Analytics.Param(name = "Client") String Client) {
        final String eventName = "MRSDKAuth_View";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Client is the only parameter in this VIEW event.
        params.put("Client", String.valueOf(Client));
        mEventLogger.logEvent(eventName, params);
    }

    // action — [Action]
    @Analytics(name = "MrimDisabled", type = Analytics.Type.ACTION,
        params = { @Analytics.Param(name = "Action", value = "Unblock") })
    public void mrimDiabledAction() {
        final String eventName = "MrimDisabled_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This value must match the "Unblock" value fixed in the annotation. It is the only
        // parameter sent with this event.
        params.put("Action", "Unblock");
        mEventLogger.logEvent(eventName, params);
    }

    // view — []
    @Analytics(name = "MrimDisabled", type = Analytics.Type.VIEW)
    public void mrimDisabledView() {
        final String eventName = "MrimDisabled_View";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // event — [Action]
    @Analytics(name = "MRSDKAuth", type = Analytics.Type.EVENT,
        params = { @Analytics.Param(name = "Action", value = "oauth_webview") })
    public void mrsdkAuthOAuthWebview() {
        final String eventName = "MRSDKAuth_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This variant sends only the fixed Action, with no Client.
        params.put("Action", "oauth_webview");
        mEventLogger.logEvent(eventName, params);
    }

    // event — [Action]
    @Analytics(name = "MRSDKAuth", type = Analytics.Type.EVENT,
        params = { @Analytics.Param(name = "Action", value = "silent_code") })
    public void mrsdkAuthSilentCode() {
        final String eventName = "MRSDKAuth_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // This variant sends only the fixed Action, with no Client.
        params.put("Action", "silent_code");
        mEventLogger.logEvent(eventName, params);
    }

    // action — [Action]
    @Analytics(name = "MultiSelectTutorial", type = Analytics.Type.ACTION)
    public void multiSelectTutorialAction(@Analytics.Param(name = "Action") String Action) {
        final String eventName = "MultiSelectTutorial_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The Action value comes from the caller. A null becomes "null".
        params.put("Action", String.valueOf(Action));
        mEventLogger.logEvent(eventName, params);
    }

    @Analytics(type = Analytics.Type.EVENT)
    public void networkCommandAnalytics(@Analytics.Name String name,
                                        @Analytics.Param(name = "request_name") String request_name,
                                        @Analytics.Param(name = "time") String time,
                                        @Analytics.Param(name = "Network class") String Networkclass,
                                        @Analytics.Param(name = "Device Age") String DeviceAge,
                                        @Analytics.Param Map<String, String> params) {
        // The event name is built at runtime from the caller's name, so this method can emit any
        // "<name>_Event". A null name still produces the string "null_Event" through string
        // concatenation rather than throwing. For example, a name of "Sync" is logged as
        // "Sync_Event".
        final String eventName = name + "_Event";
        // This map is named eventParams so it does not clash with the params argument. Putting to
        // the argument instead would change the caller's map.
        LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();
        eventParams.put("request_name", String.valueOf(request_name));
        eventParams.put("time", String.valueOf(time));
        eventParams.put("Network class", String.valueOf(Networkclass));
        eventParams.put("Device Age", String.valueOf(DeviceAge));
        // Caller-supplied entries are copied in last, so a key in params that matches one of the
        // four fixed keys (for example "time") replaces the fixed value. Because the map is a
        // LinkedHashMap, the replaced key keeps its original position. If params is null, putAll
        // throws a NullPointerException before anything is logged.
        eventParams.putAll(params);
        mEventLogger.logEvent(eventName, eventParams);
    }

    // action — [way]
    @Analytics(name = "NewEmailPopup_Cancelled", type = Analytics.Type.ACTION)
    public void newEmailPopupCancelled(@Analytics.Param(name = "way") String way) {
        final String eventName = "NewEmailPopup_Cancelled_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The way value comes from the caller unchanged, apart from null becoming "null".
        params.put("way", String.valueOf(way));
        mEventLogger.logEvent(eventName, params);
    }

    // action — [position]
    @Analytics(name = "NewEmailPopup_ContactClicked", type = Analytics.Type.ACTION)
    public void newEmailPopupContactClicked(@Analytics.Param(name = "position") int position) {
        final String eventName = "NewEmailPopup_ContactClicked_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The position is logged as given, with no check that it is within range. For example, 0
        // is sent as "0".
        params.put("position", String.valueOf(position));
        mEventLogger.logEvent(eventName, params);
    }

    // event — []
    @Analytics(name = "NewEmailPopup_ContactsUpdated", type = Analytics.Type.EVENT)
    public void newEmailPopupContactsUpdated() {
        final String eventName = "NewEmailPopup_ContactsUpdated_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // action — [event_type_id],[product]
    @Analytics(name = "Calls_NewEmailPopup_CreateCall", type = Analytics.Type.ACTION,
        params = { @Analytics.Param(name = "event_type_id", value = "22"),
                   @Analytics.Param(name = "product", value = "calls") })
    public void newEmailPopupCreateCall() {
        final String eventName = "Calls_NewEmailPopup_CreateCall_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The event_type_id value "22" and the product value "calls" are constants copied from the
        // annotation. The two must be changed together.
        params.put("event_type_id", "22");
        params.put("product", "calls");
        mEventLogger.logEvent(eventName, params);
    }

    // action — [mode]
    @Analytics(name = "Portal_NewEmailPopup_CreateEvent", type = Analytics.Type.ACTION,
        params = { @Analytics.Param(name = "mode", value = "portal") })
    public void newEmailPopupCreateEvent() {
        final String eventName = "Portal_NewEmailPopup_CreateEvent_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The mode value "portal" mirrors the annotation's fixed parameter.
        params.put("mode", "portal");
        mEventLogger.logEvent(eventName, params);
    }

    // action — [mode]
    @Analytics(name = "Portal_NewEmailPopup_CreateTask", type = Analytics.Type.ACTION,
        params = { @Analytics.Param(name = "mode", value = "portal") })
    public void newEmailPopupCreateTask() {
        final String eventName = "Portal_NewEmailPopup_CreateTask_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The mode value "portal" mirrors the annotation's fixed parameter.
        params.put("mode", "portal");
        mEventLogger.logEvent(eventName, params);
    }

    // action — []
    @Analytics(name = "NewEmailPopup_EmailToMyselfClicked", type = Analytics.Type.ACTION)
    public void newEmailPopupEmailToMyselfClicked() {
        final String eventName = "NewEmailPopup_EmailToMyselfClicked_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // event — []
    @Analytics(name = "NewEmailPopup_EmailToMyselfFunnel", type = Analytics.Type.EVENT)
    public void newEmailPopupEmailToMyselfFunnelEvent() {
        final String eventName = "NewEmailPopup_EmailToMyselfFunnel_Event";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // view — [contacts_count],[email_to_myself_enabled]
    @Analytics(name = "NewEmailPopup", type = Analytics.Type.VIEW)
    public void newEmailPopupView(@Analytics.Param(name = "contacts_count") int contacts_count,
                                  @Analytics.Param(name = "email_to_myself_enabled") boolean email_to_myself_enabled) {
        final String eventName = "NewEmailPopup_View";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The contacts count is logged as decimal text with no bound check, for example 12 becomes
        // "12".
        params.put("contacts_count", String.valueOf(contacts_count));
        params.put("email_to_myself_enabled", String.valueOf(email_to_myself_enabled));
        mEventLogger.logEvent(eventName, params);
    }

    // action — []
    @Analytics(name = "NewEmailPopup_WriteEmailClicked", type = Analytics.Type.ACTION)
    public void newEmailPopupWriteEmailClicked() {
        final String eventName = "NewEmailPopup_WriteEmailClicked_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    // error — [type],[api],[tokenType]
    @Analytics(name = "NoAuth", type = Analytics.Type.ERROR)
    public void noAuthError(@Analytics.Param(name = "type") String type,
                            @Analytics.Param(name = "api") String api,
                            @Analytics.Param(name = "tokenType") String tokenType) {
        final String eventName = "NoAuth_Error";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Each of the three values is converted with String.valueOf, so a null argument arrives as
        // the text "null" rather than leaving its key out.
        params.put("type", String.valueOf(type));
        params.put("api", String.valueOf(api));
        params.put("tokenType", String.valueOf(tokenType));
        mEventLogger.logEvent(eventName, params);
    }

    // action — [place],[mute]
    @Analytics(name = "ContactNotification", type = Analytics.Type.ACTION,
        params = { @Analytics.Param(name = "place", value = "contact_info")  })
    public void notificationFilterStateChanged(@Analytics.Param(name = "mute") boolean mute) {
        final String eventName = "ContactNotification_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The place value must match the "contact_info" value in the annotation.
        // notificationPromoPlateShown sends the same place value.
        params.put("place", "contact_info");
        params.put("mute", String.valueOf(mute));
        mEventLogger.logEvent(eventName, params);
    }

    /**
     * This method uses the same event base "ContactNotification" as
     * notificationFilterStateChanged, but as a VIEW. Its only parameter is the fixed place.
     */
    @Analytics(name = "ContactNotification", type = Analytics.Type.VIEW,
        params = { @Analytics.Param(name = "place", value = "contact_info")  })
    public void notificationPromoPlateShown() {
        String eventName = "ContactNotification_View";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("place", "contact_info");
        mEventLogger.logEvent(eventName, params);
    }

    // action — [Action]
    @Analytics(name = "Notifications", type = Analytics.Type.ACTION)
    public void notificationsAction(@Analytics.Param(name = "Action") String Action) {
        final String eventName = "Notifications_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The Action value is free text from the caller. A null becomes "null".
        params.put("Action", String.valueOf(Action));
        mEventLogger.logEvent(eventName, params);
    }

    // action — [State]
    @Analytics(name = "Notifications_DoNotDisturb", type = Analytics.Type.ACTION)
    public void notificationsDoNotDisturbAction(@Analytics.Param(name = "State") String State) {
        final String eventName = "Notifications_DoNotDisturb_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // State is free text from the caller. A null becomes "null".
        params.put("State", String.valueOf(State));
        mEventLogger.logEvent(eventName, params);
    }

}
