package ru.pelraro.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class MailAnalytics {

    /**
     * Never assigned in the shown code, so it must be set before any method runs; otherwise every
     * call throws NullPointerException.
     */
    private EventLogger mEventLogger;

    /**
     * The fixed Action value in the annotation must match the literal put into the map below; both
     * say "Delete".
     */
    @Analytics(type = Analytics.Type.ACTION, name = "Settings_Filters", params = @Analytics.Param(name = "Action", value = "Delete"))
    public void onFilterDeleted() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Delete");
        mEventLogger.logEvent("Settings_Filters_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "FinesView_find_fines", radar = true)
    public void onFinesViewCheckFinesClicked(@Analytics.Param(name = "company") String company,
                                             @Analytics.Param(name = "skin") String skin,
                                             @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                             @Analytics.Param(name = "status") String status,
                                             @Analytics.Param(name = "account", dynamic = true) String account,
                                             @Analytics.Param(name = "place") String place) {
        Map<String, String> analiticsParamsSet = new LinkedHashMap<>();
        // Radar gets every parameter, while the regular map leaves out the ones marked dynamic =
        // true (messageId and account). Keep that split when adding a parameter: a dynamic one
        // goes only into radarParamsSet.
        Map<String, String> radarParamsSet = new LinkedHashMap<>();
        // String.valueOf turns a null argument into the text "null", so a missing value is sent as
        // that word and never causes a NullPointerException here.
        radarParamsSet.put("company", String.valueOf(company));
        // LinkedHashMap keeps insertion order, so parameters reach the logger in the order they
        // are put, which matches the order of the method parameters.
        analiticsParamsSet.put("company", String.valueOf(company));
        radarParamsSet.put("skin", String.valueOf(skin));
        analiticsParamsSet.put("skin", String.valueOf(skin));
        radarParamsSet.put("messageId", String.valueOf(messageId));
        radarParamsSet.put("status", String.valueOf(status));
        analiticsParamsSet.put("status", String.valueOf(status));
        radarParamsSet.put("account", String.valueOf(account));
        radarParamsSet.put("place", String.valueOf(place));
        analiticsParamsSet.put("place", String.valueOf(place));
        // The same event name is sent on both channels; only the parameter sets differ. The
        // regular event goes out before the radar one.
        mEventLogger.logEvent("FinesView_find_fines_Action", analiticsParamsSet);
        mEventLogger.logRadarEvent("FinesView_find_fines_Action", radarParamsSet);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "FinesView_collapsed", radar = true)
    public void onFinesViewCollapsed(@Analytics.Param(name = "company") String company,
                                     @Analytics.Param(name = "skin") String skin,
                                     @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                     @Analytics.Param(name = "status") String status,
                                     @Analytics.Param(name = "account", dynamic = true) String account,
                                     @Analytics.Param(name = "place") String place) {
        Map<String, String> analiticsParamsSet = new LinkedHashMap<>();
        // Same split as in onFinesViewCheckFinesClicked: messageId and account are dynamic and go
        // only to radar.
        Map<String, String> radarParamsSet = new LinkedHashMap<>();
        radarParamsSet.put("company", String.valueOf(company));
        analiticsParamsSet.put("company", String.valueOf(company));
        radarParamsSet.put("skin", String.valueOf(skin));
        analiticsParamsSet.put("skin", String.valueOf(skin));
        radarParamsSet.put("messageId", String.valueOf(messageId));
        radarParamsSet.put("status", String.valueOf(status));
        analiticsParamsSet.put("status", String.valueOf(status));
        radarParamsSet.put("account", String.valueOf(account));
        radarParamsSet.put("place", String.valueOf(place));
        analiticsParamsSet.put("place", String.valueOf(place));
        mEventLogger.logEvent("FinesView_collapsed_Action", analiticsParamsSet);
        mEventLogger.logRadarEvent("FinesView_collapsed_Action", radarParamsSet);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "FinesView_expanded", radar = true)
    public void onFinesViewExpanded(@Analytics.Param(name = "company") String company,
                                    @Analytics.Param(name = "skin") String skin,
                                    @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                    @Analytics.Param(name = "status") String status,
                                    @Analytics.Param(name = "account", dynamic = true) String account,
                                    @Analytics.Param(name = "place") String place) {
        Map<String, String> analiticsParamsSet = new LinkedHashMap<>();
        // Same split as the other FinesView methods: dynamic parameters only in the radar map.
        Map<String, String> radarParamsSet = new LinkedHashMap<>();
        radarParamsSet.put("company", String.valueOf(company));
        analiticsParamsSet.put("company", String.valueOf(company));
        radarParamsSet.put("skin", String.valueOf(skin));
        analiticsParamsSet.put("skin", String.valueOf(skin));
        radarParamsSet.put("messageId", String.valueOf(messageId));
        radarParamsSet.put("status", String.valueOf(status));
        analiticsParamsSet.put("status", String.valueOf(status));
        radarParamsSet.put("account", String.valueOf(account));
        radarParamsSet.put("place", String.valueOf(place));
        analiticsParamsSet.put("place", String.valueOf(place));
        mEventLogger.logEvent("FinesView_expanded_Action", analiticsParamsSet);
        mEventLogger.logRadarEvent("FinesView_expanded_Action", radarParamsSet);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "FinesView_find_out_more", radar = true)
    public void onFinesViewFindOutMoreClicked(@Analytics.Param(name = "company") String company,
                                              @Analytics.Param(name = "skin") String skin,
                                              @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                              @Analytics.Param(name = "status") String status,
                                              @Analytics.Param(name = "account",dynamic = true) String account,
                                              @Analytics.Param(name = "place") String place) {
        Map<String, String> analiticsParamsSet = new LinkedHashMap<>();
        // Same split as the other FinesView methods: dynamic parameters only in the radar map.
        Map<String, String> radarParamsSet = new LinkedHashMap<>();
        radarParamsSet.put("company", String.valueOf(company));
        analiticsParamsSet.put("company", String.valueOf(company));
        radarParamsSet.put("skin", String.valueOf(skin));
        analiticsParamsSet.put("skin", String.valueOf(skin));
        radarParamsSet.put("messageId", String.valueOf(messageId));
        radarParamsSet.put("status", String.valueOf(status));
        analiticsParamsSet.put("status", String.valueOf(status));
        radarParamsSet.put("account", String.valueOf(account));
        radarParamsSet.put("place", String.valueOf(place));
        analiticsParamsSet.put("place", String.valueOf(place));
        mEventLogger.logEvent("FinesView_find_out_more_Action", analiticsParamsSet);
        mEventLogger.logRadarEvent("FinesView_find_out_more_Action", radarParamsSet);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "FinesView_pay", radar = true)
    public void onFinesViewPayButtonClicked(@Analytics.Param(name = "company") String company,
                                            @Analytics.Param(name = "skin") String skin,
                                            @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                            @Analytics.Param(name = "status") String status,
                                            @Analytics.Param(name = "account", dynamic = true) String account,
                                            @Analytics.Param(name = "place") String place) {
        Map<String, String> analiticsParamsSet = new LinkedHashMap<>();
        // Same split as the other FinesView methods: dynamic parameters only in the radar map.
        Map<String, String> radarParamsSet = new LinkedHashMap<>();
        radarParamsSet.put("company", String.valueOf(company));
        analiticsParamsSet.put("company", String.valueOf(company));
        radarParamsSet.put("skin", String.valueOf(skin));
        analiticsParamsSet.put("skin", String.valueOf(skin));
        radarParamsSet.put("messageId", String.valueOf(messageId));
        radarParamsSet.put("status", String.valueOf(status));
        analiticsParamsSet.put("status", String.valueOf(status));
        radarParamsSet.put("account", String.valueOf(account));
        radarParamsSet.put("place", String.valueOf(place));
        analiticsParamsSet.put("place", String.valueOf(place));
        mEventLogger.logEvent("FinesView_pay_Action", analiticsParamsSet);
        mEventLogger.logRadarEvent("FinesView_pay_Action", radarParamsSet);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "FinesView_status_changed", radar = true)
    public void onFinesViewPaymentStatusChanged(@Analytics.Param(name = "company") String company,
                                                @Analytics.Param(name = "skin") String skin,
                                                @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                                @Analytics.Param(name = "account", dynamic = true) String account,
                                                @Analytics.Param(name = "from") String from,
                                                @Analytics.Param(name = "to") String to,
                                                @Analytics.Param(name = "place") String place) {
        Map<String, String> analiticsParamsSet = new LinkedHashMap<>();
        // The regular map holds company, skin, from, to, place; messageId and account stay
        // radar-only.
        Map<String, String> radarParamsSet = new LinkedHashMap<>();
        radarParamsSet.put("company", String.valueOf(company));
        analiticsParamsSet.put("company", String.valueOf(company));
        radarParamsSet.put("skin", String.valueOf(skin));
        analiticsParamsSet.put("skin", String.valueOf(skin));
        radarParamsSet.put("messageId", String.valueOf(messageId));
        radarParamsSet.put("account", String.valueOf(account));
        radarParamsSet.put("from", String.valueOf(from));
        analiticsParamsSet.put("from", String.valueOf(from));
        radarParamsSet.put("to", String.valueOf(to));
        analiticsParamsSet.put("to", String.valueOf(to));
        radarParamsSet.put("place", String.valueOf(place));
        analiticsParamsSet.put("place", String.valueOf(place));
        mEventLogger.logEvent("FinesView_status_changed_Action", analiticsParamsSet);
        mEventLogger.logRadarEvent("FinesView_status_changed_Action", radarParamsSet);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "FinesView_show_payment_receipt", radar = true)
    public void onFinesViewShowPaymentReceiptClicked(@Analytics.Param(name = "company") String company,
                                                     @Analytics.Param(name = "skin") String skin,
                                                     @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                                     @Analytics.Param(name = "status") String status,
                                                     @Analytics.Param(name = "account", dynamic = true) String account,
                                                     @Analytics.Param(name = "place") String place) {
        Map<String, String> analiticsParamsSet = new LinkedHashMap<>();
        // Same split as the other FinesView methods: dynamic parameters only in the radar map.
        Map<String, String> radarParamsSet = new LinkedHashMap<>();
        radarParamsSet.put("company", String.valueOf(company));
        analiticsParamsSet.put("company", String.valueOf(company));
        radarParamsSet.put("skin", String.valueOf(skin));
        analiticsParamsSet.put("skin", String.valueOf(skin));
        radarParamsSet.put("messageId", String.valueOf(messageId));
        radarParamsSet.put("status", String.valueOf(status));
        analiticsParamsSet.put("status", String.valueOf(status));
        radarParamsSet.put("account", String.valueOf(account));
        radarParamsSet.put("place", String.valueOf(place));
        analiticsParamsSet.put("place", String.valueOf(place));
        mEventLogger.logEvent("FinesView_show_payment_receipt_Action", analiticsParamsSet);
        mEventLogger.logRadarEvent("FinesView_show_payment_receipt_Action", radarParamsSet);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "FinesView_show_photos", radar = true)
    public void onFinesViewShowPhotosClicked(@Analytics.Param(name = "company") String company,
                                             @Analytics.Param(name = "skin") String skin,
                                             @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                             @Analytics.Param(name = "status") String status,
                                             @Analytics.Param(name = "account", dynamic = true) String account,
                                             @Analytics.Param(name = "place") String place) {
        Map<String, String> analiticsParamsSet = new LinkedHashMap<>();
        // Same split as the other FinesView methods: dynamic parameters only in the radar map.
        Map<String, String> radarParamsSet = new LinkedHashMap<>();
        radarParamsSet.put("company", String.valueOf(company));
        analiticsParamsSet.put("company", String.valueOf(company));
        radarParamsSet.put("skin", String.valueOf(skin));
        analiticsParamsSet.put("skin", String.valueOf(skin));
        radarParamsSet.put("messageId", String.valueOf(messageId));
        radarParamsSet.put("status", String.valueOf(status));
        analiticsParamsSet.put("status", String.valueOf(status));
        radarParamsSet.put("account", String.valueOf(account));
        radarParamsSet.put("place", String.valueOf(place));
        analiticsParamsSet.put("place", String.valueOf(place));
        mEventLogger.logEvent("FinesView_show_photos_Action", analiticsParamsSet);
        mEventLogger.logRadarEvent("FinesView_show_photos_Action", radarParamsSet);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "FinesView_shown", radar = true)
    public void onFinesViewShown(@Analytics.Param(name = "company") String company,
                                 @Analytics.Param(name = "skin") String skin,
                                 @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                 @Analytics.Param(name = "status") String status,
                                 @Analytics.Param(name = "account", dynamic = true) String account,
                                 @Analytics.Param(name = "place") String place) {
        Map<String, String> analiticsParamsSet = new LinkedHashMap<>();
        // Same split as the other FinesView methods: dynamic parameters only in the radar map.
        Map<String, String> radarParamsSet = new LinkedHashMap<>();
        radarParamsSet.put("company", String.valueOf(company));
        analiticsParamsSet.put("company", String.valueOf(company));
        radarParamsSet.put("skin", String.valueOf(skin));
        analiticsParamsSet.put("skin", String.valueOf(skin));
        radarParamsSet.put("messageId", String.valueOf(messageId));
        radarParamsSet.put("status", String.valueOf(status));
        analiticsParamsSet.put("status", String.valueOf(status));
        radarParamsSet.put("account", String.valueOf(account));
        radarParamsSet.put("place", String.valueOf(place));
        analiticsParamsSet.put("place", String.valueOf(place));
        mEventLogger.logEvent("FinesView_shown_Action", analiticsParamsSet);
        mEventLogger.logRadarEvent("FinesView_shown_Action", radarParamsSet);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "FinesView_update_status_clicked", radar = true)
    public void onFinesViewUpdateStatusClicked(@Analytics.Param(name = "company") String company,
                                               @Analytics.Param(name = "skin") String skin,
                                               @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                               @Analytics.Param(name = "status") String status,
                                               @Analytics.Param(name = "account", dynamic = true) String account,
                                               @Analytics.Param(name = "place") String place) {
        Map<String, String> analiticsParamsSet = new LinkedHashMap<>();
        // Same split as the other FinesView methods: dynamic parameters only in the radar map.
        Map<String, String> radarParamsSet = new LinkedHashMap<>();
        radarParamsSet.put("company", String.valueOf(company));
        analiticsParamsSet.put("company", String.valueOf(company));
        radarParamsSet.put("skin", String.valueOf(skin));
        analiticsParamsSet.put("skin", String.valueOf(skin));
        radarParamsSet.put("messageId", String.valueOf(messageId));
        radarParamsSet.put("status", String.valueOf(status));
        analiticsParamsSet.put("status", String.valueOf(status));
        radarParamsSet.put("account", String.valueOf(account));
        radarParamsSet.put("place", String.valueOf(place));
        analiticsParamsSet.put("place", String.valueOf(place));
        mEventLogger.logEvent("FinesView_update_status_clicked_Action", analiticsParamsSet);
        mEventLogger.logRadarEvent("FinesView_update_status_clicked_Action", radarParamsSet);
    }

    /**
     * Add, Delete and Rename all log "Settings_Folders_Action"; only the Action value tells them
     * apart.
     */
    @Analytics(type = Analytics.Type.ACTION, name = "Settings_Folders", params = @Analytics.Param(name = "Action", value = "Add"))
    public void onFolderAdded() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Add");
        mEventLogger.logEvent("Settings_Folders_Action", params);
    }

    /**
     * The fixed Action is put first, then the caller's folder name, so Action always leads the
     * parameter list.
     */
    @Analytics(type = Analytics.Type.ACTION, name = "FolderList", params = @Analytics.Param(name = "Action", value = "Folder_Click"))
    public void onFolderClick(@Analytics.Param(name = "Folder_name") String folderName) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Folder_Click");
        params.put("Folder_name", String.valueOf(folderName));
        mEventLogger.logEvent("FolderList_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "Settings_Folders", params = @Analytics.Param(name = "Action", value = "Delete"))
    public void onFolderDeleted() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Delete");
        mEventLogger.logEvent("Settings_Folders_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "Settings_Folders", params = @Analytics.Param(name = "Action", value = "Rename"))
    public void onFolderRenamed() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Rename");
        mEventLogger.logEvent("Settings_Folders_Action", params);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "FolderList")
    public void onFoldersBecomeVisible(@Analytics.Param(name = "adEnabled") boolean adEnabled,
                                       @Analytics.Param(name = "CurrentFolder") String currentFolder,
                                       @Analytics.Param(name = "adQty") int adQty) {
        // Primitives become their text form, e.g. adEnabled true gives "true" and adQty 3 gives
        // "3".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("adEnabled", String.valueOf(adEnabled));
        params.put("CurrentFolder", String.valueOf(currentFolder));
        params.put("adQty", String.valueOf(adQty));
        mEventLogger.logEvent("FolderList_View", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "Calendar_onForceExit")
    public void onForceExit() {
        // An empty map is still passed rather than null, so the logger always receives a parameter
        // map.
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Calendar_onForceExit_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "ForcedRegVkClick")
    public void onForcedRegVkClick() {
        // An empty map is passed, as in onForceExit.
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("ForcedRegVkClick_Action", params);
    }

    /**
     * The GPay methods each send only the merchant, which becomes "null" if absent; the suffix
     * differs by annotation type, e.g. ERROR gives "GPay_FeeReceive_Error".
     */
    @Analytics(type = Analytics.Type.ACTION, name = "GPay_BuyWithGoogleClicked")
    public void onGooglePayBuyWithGoogleClicked(@Analytics.Param(name = "merchant") String merchant) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("merchant", String.valueOf(merchant));
        mEventLogger.logEvent("GPay_BuyWithGoogleClicked_Action", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "GPay_FeeCalculatedLocally")
    public void onGooglePayFeeCalculatedLocally(@Analytics.Param(name = "merchant") String merchant) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("merchant", String.valueOf(merchant));
        mEventLogger.logEvent("GPay_FeeCalculatedLocally_Event", params);
    }

    @Analytics(type = Analytics.Type.ERROR, name = "GPay_FeeReceive")
    public void onGooglePayFeeReceiveError(@Analytics.Param(name = "merchant") String merchant) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("merchant", String.valueOf(merchant));
        mEventLogger.logEvent("GPay_FeeReceive_Error", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "GPay_FeeReceivedFromServer")
    public void onGooglePayFeeReceivedFromServer(@Analytics.Param(name = "merchant") String merchant) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("merchant", String.valueOf(merchant));
        mEventLogger.logEvent("GPay_FeeReceivedFromServer_Event", params);
    }

    @Analytics(type = Analytics.Type.ERROR, name = "GPay_LocalFee")
    public void onGooglePayLocalFeeError(@Analytics.Param(name = "merchant") String merchant) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("merchant", String.valueOf(merchant));
        mEventLogger.logEvent("GPay_LocalFee_Error", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "GPay_PaymentFailed")
    public void onGooglePayPaymentFailed(@Analytics.Param(name = "merchant") String merchant) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("merchant", String.valueOf(merchant));
        mEventLogger.logEvent("GPay_PaymentFailed_Event", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "GPay_PaymentSuccessful")
    public void onGooglePayPaymentSuccessful(@Analytics.Param(name = "merchant") String merchant) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("merchant", String.valueOf(merchant));
        mEventLogger.logEvent("GPay_PaymentSuccessful_Event", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "GPay_TokenFromGoogleReceived")
    public void onGooglePayTokenFromGoogleReceived(@Analytics.Param(name = "merchant") String merchant) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("merchant", String.valueOf(merchant));
        mEventLogger.logEvent("GPay_TokenFromGoogleReceived_Event", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "GPay_TotalPriceDialogCancelled")
    public void onGooglePayTotalPriceDialogCancelled(@Analytics.Param(name = "merchant") String merchant) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("merchant", String.valueOf(merchant));
        mEventLogger.logEvent("GPay_TotalPriceDialogCancelled_Event", params);
    }

    /**
     * The only GPay event with a second parameter; reason follows merchant in the map.
     */
    @Analytics(type = Analytics.Type.EVENT, name = "GPay_TransactionReset")
    public void onGooglePayTransactionReset(@Analytics.Param(name = "merchant") String merchant,
                                            @Analytics.Param(name = "reason") String reason) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("merchant", String.valueOf(merchant));
        params.put("reason", String.valueOf(reason));
        mEventLogger.logEvent("GPay_TransactionReset_Event", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "GPay_TransactionStarted")
    public void onGooglePayTransactionStarted(@Analytics.Param(name = "merchant") String merchant) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("merchant", String.valueOf(merchant));
        mEventLogger.logEvent("GPay_TransactionStarted_Event", params);
    }

    /**
     * The fixed Action value "HideNoAction" must match the literal put into the map below.
     */
    @Analytics(type = Analytics.Type.ACTION, name = "SwipeTutorial", params = @Analytics.Param(name = "Action", value = "HideNoAction"))
    public void onHideSwipeQuickActionViewWithTutorial() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", "HideNoAction");
        mEventLogger.logEvent("SwipeTutorial_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "InactivePortalNotificationPreferenceClick")
    public void onInactivePortalNotificationPreferenceClicked(@Analytics.Param(name = "app_id") String app_id) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", String.valueOf(app_id));
        mEventLogger.logEvent("InactivePortalNotificationPreferenceClick_Action", params);
    }

    /**
     * The annotation name "InternalApiSkipped" sets the logged event name, not the method name.
     */
    @Analytics(type = Analytics.Type.ACTION, name = "InternalApiSkipped")
    public void onInternalApiUrlHandled(@Analytics.Param(name = "url") String url) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("url", String.valueOf(url));
        mEventLogger.logEvent("InternalApiSkipped_Action", params);
    }

    /**
     * RESULT type gives the "_Result" suffix; no parameters are sent.
     */
    @Analytics(type = Analytics.Type.RESULT, name = "SmartReplyEmpty")
    public void onLoadEmptySmartReply() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("SmartReplyEmpty_Result", params);
    }

    /**
     * The int status is sent as its decimal text, e.g. 500 gives "500"; error becomes "null" if
     * absent.
     */
    @Analytics(type = Analytics.Type.ERROR, name = "SmartReply_ErrorResponse")
    public void onLoadSmartReplyError(@Analytics.Param(name = "error") String error,
                                      @Analytics.Param(name = "status") int status) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("error", String.valueOf(error));
        params.put("status", String.valueOf(status));
        mEventLogger.logEvent("SmartReply_ErrorResponse_Error", params);
    }

}
