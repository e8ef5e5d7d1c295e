package ru.pelraro.analytics;

import java.util.LinkedHashMap;

import ru.pelraro.logic.folders.interactor.MailListDateInfo;

public class MailAnalytics {

    private EventLogger mEventLogger;

    /**
     * @name = "MessageList"
     * @param action
     * @param folder
     * @param position
     * @param info
     */
    @Analytics(name = "MessageList", type = Analytics.Type.ACTION)
    public void onMailHeaderViewHolderClick(@Analytics.Param(name = "Action") String action,
                                            @Analytics.Param(name = "Folder") String folder,
                                            @Analytics.Param(name = "position") String position,
                                            MailListDateInfo info) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // String.valueOf turns a null argument into the four-character text "null", so a missing
        // value is still sent under its key instead of dropping the key.
        params.put("Action", String.valueOf(action));
        params.put("Folder", String.valueOf(folder));
        params.put("position", String.valueOf(position));
        // These three values are put as returned, not through String.valueOf, so a null from info
        // is stored as a null value rather than the text "null". The info argument itself is
        // dereferenced, so it must not be null.
        params.put("DepartureDate", info.getDepartureDate());
        params.put("DepartureDiffDay", info.getDepartureDiffDay());
        params.put("DepartureDiffLetters", info.getDepartureDiffLetters());
        mEventLogger.logEvent("MessageList_Action", params);
    }

    /**
     * @name = "MailsListFinesMapClicked"
     */
    @Analytics(name = "MailsListFinesMapClicked", type = Analytics.Type.ACTION)
    public void onMailListFinesMapClicked() {
        // Events with no parameters still pass an empty map rather than null.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("MailsListFinesMapClicked_Action", params);
    }

    /**
     * @name = "MailsListFinesMapOpening"
     */
    @Analytics(name = "MailsListFinesMapOpening", type = Analytics.Type.ERROR)
    public void onMailListFinesMapOpeningError() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("MailsListFinesMapOpening_Error", params);
    }

    /**
     * @name = "PaymentInListClickPay"
     * @param skin
     * @param merchant
     * @param status
     */
    @Analytics(name = "PaymentInListClickPay", type = Analytics.Type.ACTION, radar = true)
    public void onMailListFinesPayButtonClicked(@Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                                @Analytics.Param(name = "skin") String skin,
                                                @Analytics.Param(name = "merchant") String merchant,
                                                @Analytics.Param(name = "status") String status,
                                                @Analytics.Param(name = "account", dynamic = true) String account) {
        // Radar events keep two maps: params holds only the parameters not marked dynamic, while
        // radarParams holds every parameter in declaration order. Here messageId and account are
        // dynamic, so they reach only logRadarEvent and never the ordinary event.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();
        radarParams.put("messageId", String.valueOf(messageId));
        radarParams.put("skin", String.valueOf(skin));
        params.put("skin", String.valueOf(skin));
        radarParams.put("merchant", String.valueOf(merchant));
        params.put("merchant", String.valueOf(merchant));
        radarParams.put("status", String.valueOf(status));
        params.put("status", String.valueOf(status));
        radarParams.put("account", String.valueOf(account));
        // The ordinary event is logged before the radar event, under the same name, so both sinks
        // see an identical event name for one click.
        mEventLogger.logEvent("PaymentInListClickPay_Action", params);
        mEventLogger.logRadarEvent("PaymentInListClickPay_Action", radarParams);
    }

    /**
     * @name = "SRCH_EmptyResult"
     * @param qid
     */
    @Analytics(name = "SRCH_EmptyResult", type = Analytics.Type.EVENT)
    public void onMailSearchEmptyResult(@Analytics.Param(name = "qid") String qid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("qid", String.valueOf(qid));
        mEventLogger.logEvent("SRCH_EmptyResult_Event", params);
    }

    /**
     * @name = "SRCH_MailSearchIconClicked"
     * @param where
     */
    @Analytics(name = "SRCH_MailSearchIconClicked", type = Analytics.Type.ACTION)
    public void onMailSearchIconClicked(@Analytics.Param(name = "where") String where) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("where", String.valueOf(where));
        mEventLogger.logEvent("SRCH_MailSearchIconClicked_Action", params);
    }

    /**
     * @name = "SRCH_MailSearchIconShown"
     * @param where
     */
    @Analytics(name = "SRCH_MailSearchIconShown", type = Analytics.Type.EVENT)
    public void onMailSearchIconShown(@Analytics.Param(name = "where") String where) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("where", String.valueOf(where));
        mEventLogger.logEvent("SRCH_MailSearchIconShown_Event", params);
    }

    /**
     * @name = "SRCH_Initialization"
     */
    @Analytics(name = "SRCH_Initialization", type = Analytics.Type.ERROR)
    public void onMailSearchInitializationError() {
        // ERROR events get the suffix "_Error" and carry no parameters here.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("SRCH_Initialization_Error", params);
    }

    /**
     * @name = "SRCH_NotInitialized"
     * @param requestDuration
     * @param initDuration
     */
    @Analytics(name = "SRCH_NotInitialized", type = Analytics.Type.ERROR)
    public void onMailSearchNotInitialized(@Analytics.Param(name = "request_duration") String requestDuration,
                                           @Analytics.Param(name = "init_duration") String initDuration) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Both durations come in as strings and are sent as given, so any unit or format is fixed
        // by the caller.
        params.put("request_duration", String.valueOf(requestDuration));
        params.put("init_duration", String.valueOf(initDuration));
        mEventLogger.logEvent("SRCH_NotInitialized_Error", params);
    }

    /**
     * @name = "SRCH_Mail"
     * @param qid
     * @param position
     */
    @Analytics(name = "SRCH_Mail", type = Analytics.Type.ACTION)
    public void onMailSearchResultClicked(@Analytics.Param(name = "qid") String qid,
                                          @Analytics.Param(name = "position") int position) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("qid", String.valueOf(qid));
        // position is an int, so it is sent as its decimal text; for example, 3 becomes "3".
        params.put("position", String.valueOf(position));
        mEventLogger.logEvent("SRCH_Mail_Action", params);
    }

    /**
     * @name = "SRCH_ShowMail"
     * @param qid
     * @param position
     */
    @Analytics(name = "SRCH_ShowMail", type = Analytics.Type.EVENT)
    public void onMailSearchResultShown(@Analytics.Param(name = "qid") String qid,
                                        @Analytics.Param(name = "position") int position) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("qid", String.valueOf(qid));
        params.put("position", String.valueOf(position));
        mEventLogger.logEvent("SRCH_ShowMail_Event", params);
    }

    /**
     * @name = "MailViewFragment_append_scripts_content_null"
     */
    @Analytics(name = "MailViewFragment_append_scripts_content_null", type = Analytics.Type.ERROR)
    public void onMailViewAppendScriptsFinishedWithContentNull() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("MailViewFragment_append_scripts_content_null_Error", params);
    }

    /**
     * @name = "MailViewFragment_not_ready"
     * @param isNotAdded
     * @param webViewNull
     * @param contentNull
     */
    @Analytics(name = "MailViewFragment_not_ready", type = Analytics.Type.ERROR)
    public void onMailViewNotReadyForRendering(@Analytics.Param(name = "isNotAdded") boolean isNotAdded,
                                               @Analytics.Param(name = "webViewNull") boolean webViewNull,
                                               @Analytics.Param(name = "contentNull") boolean contentNull) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Booleans are sent as the text "true" or "false".
        params.put("isNotAdded", String.valueOf(isNotAdded));
        params.put("webViewNull", String.valueOf(webViewNull));
        params.put("contentNull", String.valueOf(contentNull));
        mEventLogger.logEvent("MailViewFragment_not_ready_Error", params);
    }

    /**
     * @name = "MailViewFragment_setting_content_null"
     */
    @Analytics(name = "MailViewFragment_setting_content_null", type = Analytics.Type.ERROR)
    public void onMailViewSettingContentNull() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("MailViewFragment_setting_content_null_Error", params);
    }

    /**
     * @name = "PaymentInListClose"
     * @param account
     * @param messageId
     * @param skin
     * @param merchant
     * @param status
     */
    @Analytics(name = "PaymentInListClose", type = Analytics.Type.ACTION, radar = true)
    public void onMailsListCloseButtonClicked(@Analytics.Param(name = "account", dynamic = true) String account,
                                              @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                              @Analytics.Param(name = "skin") String skin,
                                              @Analytics.Param(name = "merchant") String merchant,
                                              @Analytics.Param(name = "status") String status) {
        // Same split as the other radar events: account and messageId are dynamic and go only into
        // radarParams, while skin, merchant and status go into both maps.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();
        radarParams.put("account", String.valueOf(account));
        radarParams.put("messageId", String.valueOf(messageId));
        radarParams.put("skin", String.valueOf(skin));
        params.put("skin", String.valueOf(skin));
        radarParams.put("merchant", String.valueOf(merchant));
        params.put("merchant", String.valueOf(merchant));
        radarParams.put("status", String.valueOf(status));
        params.put("status", String.valueOf(status));
        mEventLogger.logEvent("PaymentInListClose_Action", params);
        mEventLogger.logRadarEvent("PaymentInListClose_Action", radarParams);
    }

    /**
     * @name = "PaymentInListClickPay"
     * @param account
     * @param messageId
     * @param skin
     * @param merchant
     * @param status
     */
    @Analytics(name = "PaymentInListClickPay", type = Analytics.Type.ACTION, radar = true)
    public void onMailsListPayButtonClicked(@Analytics.Param(name = "account", dynamic = true) String account,
                                            @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                            @Analytics.Param(name = "skin") String skin,
                                            @Analytics.Param(name = "merchant") String merchant,
                                            @Analytics.Param(name = "status") String status) {
        // Logs the same "PaymentInListClickPay_Action" name as onMailListFinesPayButtonClicked, so
        // both pay buttons count as one event. The maps hold the same values; only the parameter
        // order differs, with account and messageId first here and messageId first, account last
        // there.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();
        radarParams.put("account", String.valueOf(account));
        radarParams.put("messageId", String.valueOf(messageId));
        radarParams.put("skin", String.valueOf(skin));
        params.put("skin", String.valueOf(skin));
        radarParams.put("merchant", String.valueOf(merchant));
        params.put("merchant", String.valueOf(merchant));
        radarParams.put("status", String.valueOf(status));
        params.put("status", String.valueOf(status));
        mEventLogger.logEvent("PaymentInListClickPay_Action", params);
        mEventLogger.logRadarEvent("PaymentInListClickPay_Action", radarParams);
    }

    /**
     * @name = "Marusia_Installed"
     */
    @Analytics(name = "Marusia_Installed", type = Analytics.Type.EVENT)
    public void onMarusiaInstalled() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Marusia_Installed_Event", params);
    }

    /**
     * @name = "Marusia_Installing_Cancelled"
     * @param reason
     */
    @Analytics(name = "Marusia_Installing_Cancelled", type = Analytics.Type.EVENT)
    public void onMarusiaInstallingCancelled(@Analytics.Param(name = "reason") String reason) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("reason", String.valueOf(reason));
        mEventLogger.logEvent("Marusia_Installing_Cancelled_Event", params);
    }

    /**
     * @name = "MarusiaReadMailBubbleClicked"
     */
    @Analytics(name = "MarusiaReadMailBubbleClicked", type = Analytics.Type.ACTION)
    public void onMarusiaReadMailBubbleClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("MarusiaReadMailBubbleClicked_Action", params);
    }

    /**
     * @name = "MarusiaReadMailBubbleShown"
     */
    @Analytics(name = "MarusiaReadMailBubbleShown", type = Analytics.Type.EVENT)
    public void onMarusiaReadMailBubbleShown() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("MarusiaReadMailBubbleShown_Event", params);
    }

    /**
     * @name = "MenuOpen"
     * @param highlighted
     */
    @Analytics(name = "MenuOpen", type = Analytics.Type.ACTION)
    public void onMenuOpenedStatistics(@Analytics.Param(name = "highlighted") boolean highlighted) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("highlighted", String.valueOf(highlighted));
        mEventLogger.logEvent("MenuOpen_Action", params);
    }

    /**
     * @name = "Metathread_Disabled"
     * @param folderId
     */
    @Analytics(name = "Metathread_Disabled", type = Analytics.Type.ACTION)
    public void onMetaThreadDisabled(@Analytics.Param(name = "folder_id") long folderId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // folderId is a long and is sent as decimal text, so -1 becomes "-1".
        params.put("folder_id", String.valueOf(folderId));
        mEventLogger.logEvent("Metathread_Disabled_Action", params);
    }

    /**
     * @name = "Metathread_Enabled"
     * @param folderId
     */
    @Analytics(name = "Metathread_Enabled", type = Analytics.Type.ACTION)
    public void onMetaThreadEnabled(@Analytics.Param(name = "folder_id") long folderId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("folder_id", String.valueOf(folderId));
        mEventLogger.logEvent("Metathread_Enabled_Action", params);
    }

    /**
     * @name = "MetaThread_Folder_Click"
     * @param folderId
     */
    @Analytics(name = "MetaThread_Folder_Click", type = Analytics.Type.ACTION)
    public void onMetaThreadFolderSelected(@Analytics.Param(name = "folder_id") long folderId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("folder_id", String.valueOf(folderId));
        mEventLogger.logEvent("MetaThread_Folder_Click_Action", params);
    }

    /**
     * @name = "MetaThread_Folder"
     */
    @Analytics(name = "MetaThread_Folder", type = Analytics.Type.VIEW)
    public void onMetaThreadFolderShown() {
        // VIEW events get the suffix "_View", so "MetaThread_Folder" is logged as
        // "MetaThread_Folder_View".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("MetaThread_Folder_View", params);
    }

    /**
     * @name = "MetaThread_Click"
     * @param folderId
     */
    @Analytics(name = "MetaThread_Click", type = Analytics.Type.ACTION)
    public void onMetaThreadOpened(@Analytics.Param(name = "folder_id") long folderId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("folder_id", String.valueOf(folderId));
        mEventLogger.logEvent("MetaThread_Click_Action", params);
    }

    /**
     * @name = "MetaThread_Quick"
     * @param action = "HideNoAction"
     */
    @Analytics(name = "MetaThread_Quick", params = @Analytics.Param(name = "action", value = "HideNoAction"), type = Analytics.Type.ACTION)
    public void onMetaThreadQaClosedWithoutAction() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The action value is fixed by this method and matches the value in its annotation. All
        // four MetaThread_Quick methods share the event name "MetaThread_Quick_Action" and differ
        // only by this value.
        params.put("action", "HideNoAction");
        mEventLogger.logEvent("MetaThread_Quick_Action", params);
    }

    /**
     * @name = "MetaThread_Quick"
     * @param action = "Delete"
     * @param trashType
     */
    @Analytics(name = "MetaThread_Quick", params = @Analytics.Param(name = "action", value = "Delete"), type = Analytics.Type.ACTION)
    public void onMetaThreadQaDeleteAction(@Analytics.Param("TrashType") String trashType) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", "Delete");
        // trashType is put without String.valueOf, so a null value stays null in the map, unlike
        // the other string parameters in this class.
        params.put("TrashType", trashType);
        mEventLogger.logEvent("MetaThread_Quick_Action", params);
    }

    /**
     * @name = "MetaThread_Quick"
     * @param action = "Mark"
     */
    @Analytics(name = "MetaThread_Quick", params = @Analytics.Param(name = "action", value = "Mark"), type = Analytics.Type.ACTION)
    public void onMetaThreadQaMarkAction() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", "Mark");
        mEventLogger.logEvent("MetaThread_Quick_Action", params);
    }

    /**
     * @name = "MetaThread_Quick"
     * @param action = "Show"
     */
    @Analytics(name = "MetaThread_Quick", params = @Analytics.Param(name = "action", value = "Show"), type = Analytics.Type.ACTION)
    public void onMetaThreadQaShowAction() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", "Show");
        mEventLogger.logEvent("MetaThread_Quick_Action", params);
    }

    /**
     * @name = "MetathreadFoldersListOnly_Disabled"
     * @param folderId
     */
    @Analytics(name = "MetathreadFoldersListOnly_Disabled", type = Analytics.Type.ACTION)
    public void onMetaThreadShowInFoldersListOnlyDisabled(@Analytics.Param(name = "folder_id") long folderId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("folder_id", String.valueOf(folderId));
        mEventLogger.logEvent("MetathreadFoldersListOnly_Disabled_Action", params);
    }

    /**
     * @name = "MetathreadFoldersListOnly_Enabled"
     * @param folderId
     */
    @Analytics(name = "MetathreadFoldersListOnly_Enabled", type = Analytics.Type.ACTION)
    public void onMetaThreadShowInFoldersListOnlyEnabled(@Analytics.Param(name = "folder_id") long folderId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("folder_id", String.valueOf(folderId));
        mEventLogger.logEvent("MetathreadFoldersListOnly_Enabled_Action", params);
    }

    /**
     * @name = "MetaThread"
     * @param folderId
     */
    @Analytics(name = "MetaThread", type = Analytics.Type.VIEW)
    public void onMetaThreadShown(@Analytics.Param(name = "folder_id") long folderId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("folder_id", String.valueOf(folderId));
        mEventLogger.logEvent("MetaThread_View", params);
    }

    /**
     * @name = "metathread_to_myself_enabled_from_plate"
     */
    @Analytics(name = "metathread_to_myself_enabled_from_plate", type = Analytics.Type.ACTION)
    public void onMetaThreadToMyselfEnabledFromPromoPlate() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("metathread_to_myself_enabled_from_plate_Action", params);
    }

    /**
     * @name = "metathreads_settings"
     */
    @Analytics(name = "metathreads_settings", type = Analytics.Type.VIEW)
    public void onMetaThreadsOptionShown() {
        // "metathreads_settings" is used for both a VIEW and an ACTION; only the suffix tells
        // "metathreads_settings_View" apart from "metathreads_settings_Action".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("metathreads_settings_View", params);
    }

    /**
     * @name = "metathreads_settings"
     * @param action
     */
    @Analytics(name = "metathreads_settings", type = Analytics.Type.ACTION)
    public void onMetaThreadsOptionStateChanged(@Analytics.Param(name = "action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        mEventLogger.logEvent("metathreads_settings_Action", params);
    }

    /**
     * @name = "Miniapp_Clicked"
     */
    @Analytics(name = "Miniapp_Clicked", type = Analytics.Type.ACTION)
    public void onMiniappClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Miniapp_Clicked_Action", params);
    }

    /**
     * @name = "Miniapp_Shown"
     */
    @Analytics(name = "Miniapp_Shown", type = Analytics.Type.VIEW)
    public void onMiniappShown() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Miniapp_Shown_View", params);
    }

    /**
     * @name = "MobilesPaymentView_collapsed"
     * @param company
     * @param messageId
     * @param account
     * @param place
     */
    @Analytics(name = "MobilesPaymentView_collapsed", type = Analytics.Type.ACTION, radar = true)
    public void onMobilesViewCollapsed(@Analytics.Param(name = "company") String company,
                                       @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                       @Analytics.Param(name = "account", dynamic = true) String account,
                                       @Analytics.Param(name = "place") String place) {
        // company and place go to both maps; messageId and account are dynamic and reach only the
        // radar map. The three other MobilesPaymentView methods below build their maps the same
        // way.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();
        radarParams.put("company", String.valueOf(company));
        params.put("company", String.valueOf(company));
        radarParams.put("messageId", String.valueOf(messageId));
        radarParams.put("account", String.valueOf(account));
        radarParams.put("place", String.valueOf(place));
        params.put("place", String.valueOf(place));
        mEventLogger.logEvent("MobilesPaymentView_collapsed_Action", params);
        mEventLogger.logRadarEvent("MobilesPaymentView_collapsed_Action", radarParams);
    }

    /**
     * @name = "MobilesPaymentView_expanded"
     * @param company
     * @param messageId
     * @param account
     * @param place
     */
    @Analytics(name = "MobilesPaymentView_expanded", type = Analytics.Type.ACTION, radar = true)
    public void onMobilesViewExpanded(@Analytics.Param(name = "company") String company,
                                      @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                      @Analytics.Param(name = "account", dynamic = true) String account,
                                      @Analytics.Param(name = "place") String place) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();
        radarParams.put("company", String.valueOf(company));
        params.put("company", String.valueOf(company));
        radarParams.put("messageId", String.valueOf(messageId));
        radarParams.put("account", String.valueOf(account));
        radarParams.put("place", String.valueOf(place));
        params.put("place", String.valueOf(place));
        mEventLogger.logEvent("MobilesPaymentView_expanded_Action", params);
        mEventLogger.logRadarEvent("MobilesPaymentView_expanded_Action", radarParams);
    }

    /**
     * @name = "MobilesPaymentView_refill"
     * @param company
     * @param messageId
     * @param account
     * @param place
     */
    @Analytics(name = "MobilesPaymentView_refill", type = Analytics.Type.ACTION, radar = true)
    public void onMobilesViewRefillButtonClicked(@Analytics.Param(name = "company") String company,
                                                 @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                                 @Analytics.Param(name = "account", dynamic = true) String account,
                                                 @Analytics.Param(name = "place") String place) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();
        radarParams.put("company", String.valueOf(company));
        params.put("company", String.valueOf(company));
        radarParams.put("messageId", String.valueOf(messageId));
        radarParams.put("account", String.valueOf(account));
        radarParams.put("place", String.valueOf(place));
        params.put("place", String.valueOf(place));
        mEventLogger.logEvent("MobilesPaymentView_refill_Action", params);
        mEventLogger.logRadarEvent("MobilesPaymentView_refill_Action", radarParams);
    }

    /**
     * @name = "MobilesPaymentView_shown"
     * @param company
     * @param messageId
     * @param account
     * @param place
     */
    @Analytics(name = "MobilesPaymentView_shown", type = Analytics.Type.ACTION, radar = true)
    public void onMobilesViewShown(@Analytics.Param(name = "company") String company,
                                   @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                   @Analytics.Param(name = "account", dynamic = true) String account,
                                   @Analytics.Param(name = "place") String place) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();
        radarParams.put("company", String.valueOf(company));
        params.put("company", String.valueOf(company));
        radarParams.put("messageId", String.valueOf(messageId));
        radarParams.put("account", String.valueOf(account));
        radarParams.put("place", String.valueOf(place));
        params.put("place", String.valueOf(place));
        mEventLogger.logEvent("MobilesPaymentView_shown_Action", params);
        mEventLogger.logRadarEvent("MobilesPaymentView_shown_Action", radarParams);
    }

    /**
     * @name = "MonetaView_collapsed"
     * @param company
     * @param provider
     * @param messageId
     * @param status
     * @param account
     * @param place
     */
    @Analytics(name = "MonetaView_collapsed", type = Analytics.Type.ACTION, radar = true)
    public void onMonetaViewCollapsed(@Analytics.Param(name = "company") String company,
                                      @Analytics.Param(name = "provider") String provider,
                                      @Analytics.Param(name = "messageId", dynamic = true) String messageId,
                                      @Analytics.Param(name = "status") String status,
                                      @Analytics.Param(name = "account", dynamic = true) String account,
                                      @Analytics.Param(name = "place") String place) {
        // Of six parameters, four (company, provider, status, place) go to both maps; messageId
        // and account go only to radarParams.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();
        radarParams.put("company", String.valueOf(company));
        params.put("company", String.valueOf(company));
        radarParams.put("provider", String.valueOf(provider));
        params.put("provider", String.valueOf(provider));
        radarParams.put("messageId", String.valueOf(messageId));
        radarParams.put("status", String.valueOf(status));
        params.put("status", String.valueOf(status));
        radarParams.put("account", String.valueOf(account));
        radarParams.put("place", String.valueOf(place));
        params.put("place", String.valueOf(place));
        mEventLogger.logEvent("MonetaView_collapsed_Action", params);
        mEventLogger.logRadarEvent("MonetaView_collapsed_Action", radarParams);
    }
}
