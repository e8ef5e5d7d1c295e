package ru.pelraro.analytics;

import java.util.LinkedHashMap;

/**
 * Each method logs one event named after its annotation: the annotation name, an underscore, then
 * the capitalised type. For example, type VIEW with name "LicenseAgreement" becomes
 * "LicenseAgreement_View". The annotation and the literal passed to the logger must be changed
 * together, or reports keyed on either will disagree.
 */
public class MailAnalytics {

    /**
     * Every method dereferences this logger without a check. It must be set before any tracking
     * method runs.
     */
    private EventLogger mEventLogger;

    @Analytics(type = Analytics.Type.VIEW, name = "Notifications_DoNotDisturb")
    public void notificationsDoNotDisturbView() {
        // Events with no parameters still pass an empty map rather than null, so the logger always
        // receives a map.
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        mEventLogger.logEvent("Notifications_DoNotDisturb_View", analyticsData);
    }

    @Analytics(type = Analytics.Type.STATE, name = "Notifications")
    public void notificationsState(
        @Analytics.Param(name = "State") boolean state
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        // A boolean is sent as the text "true" or "false", not as a number.
        analyticsData.put("State", String.valueOf(state));
        mEventLogger.logEvent("Notifications_State", analyticsData);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "OAuth_Native")
    public void oAuthNativeEvent() {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        mEventLogger.logEvent("OAuth_Native_Event", analyticsData);
    }

    @Analytics(type = Analytics.Type.ERROR, name = "OAuthTokenRefresh")
    public void oAuthTokenRefreshError(
        @Analytics.Param(name = "code") String code
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        // String.valueOf turns a null code into the four-letter text "null", so a missing code is
        // logged as that text instead of being dropped or failing.
        analyticsData.put("code", String.valueOf(code));
        mEventLogger.logEvent("OAuthTokenRefresh_Error", analyticsData);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "OAuth_WebView")
    public void oAuthWebViewEvent(
        @Analytics.Param(name = "provider") String provider
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        analyticsData.put("provider", String.valueOf(provider));
        mEventLogger.logEvent("OAuth_WebView_Event", analyticsData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AbandonedCartView_buy")
    public void onAbandonedCartBuyButtonClicked(
        @Analytics.Param(name = "company") String company,
        @Analytics.Param(name = "messageId", dynamic = true) String messageId,
        @Analytics.Param(name = "status") String status,
        @Analytics.Param(name = "account", dynamic = true) String account,
        @Analytics.Param(name = "place") String place
    ) {
        // Radar methods fill two maps. Parameters marked dynamic, here messageId and account, go
        // only to the radar map; all others go to both. Adding a per-message or per-account value
        // here without dynamic = true would send it to the general event stream as well.
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        // Insertion order is kept by LinkedHashMap, so each map lists its parameters in
        // declaration order. The radar map here is company, messageId, status, account, place, and
        // the general map is company, status, place.
        radarData.put("company", String.valueOf(company));
        analyticsData.put("company", String.valueOf(company));
        radarData.put("messageId", String.valueOf(messageId));
        radarData.put("status", String.valueOf(status));
        analyticsData.put("status", String.valueOf(status));
        radarData.put("account", String.valueOf(account));
        radarData.put("place", String.valueOf(place));
        analyticsData.put("place", String.valueOf(place));
        // The general event is logged before the radar event, and both use the same event name. If
        // the first call throws, the radar event is never sent.
        mEventLogger.logEvent("AbandonedCartView_buy_Action", analyticsData);
        mEventLogger.logRadarEvent("AbandonedCartView_buy_Action", radarData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AbandonedCartView_collapsed")
    public void onAbandonedCartCollapsed(
        @Analytics.Param(name = "company") String company,
        @Analytics.Param(name = "messageId", dynamic = true) String messageId,
        @Analytics.Param(name = "status") String status,
        @Analytics.Param(name = "account", dynamic = true) String account,
        @Analytics.Param(name = "place") String place
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        radarData.put("company", String.valueOf(company));
        analyticsData.put("company", String.valueOf(company));
        radarData.put("messageId", String.valueOf(messageId));
        radarData.put("status", String.valueOf(status));
        analyticsData.put("status", String.valueOf(status));
        radarData.put("account", String.valueOf(account));
        radarData.put("place", String.valueOf(place));
        analyticsData.put("place", String.valueOf(place));
        mEventLogger.logEvent("AbandonedCartView_collapsed_Action", analyticsData);
        mEventLogger.logRadarEvent("AbandonedCartView_collapsed_Action", radarData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AbandonedCartView_expanded")
    public void onAbandonedCartExpanded(
        @Analytics.Param(name = "company") String company,
        @Analytics.Param(name = "messageId", dynamic = true) String messageId,
        @Analytics.Param(name = "status") String status,
        @Analytics.Param(name = "account", dynamic = true) String account,
        @Analytics.Param(name = "place") String place
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        radarData.put("company", String.valueOf(company));
        analyticsData.put("company", String.valueOf(company));
        radarData.put("messageId", String.valueOf(messageId));
        radarData.put("status", String.valueOf(status));
        analyticsData.put("status", String.valueOf(status));
        radarData.put("account", String.valueOf(account));
        radarData.put("place", String.valueOf(place));
        analyticsData.put("place", String.valueOf(place));
        mEventLogger.logEvent("AbandonedCartView_expanded_Action", analyticsData);
        mEventLogger.logRadarEvent("AbandonedCartView_expanded_Action", radarData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AbandonedCartView_find_out_more")
    public void onAbandonedCartFindOutMoreClicked(
        @Analytics.Param(name = "company") String company,
        @Analytics.Param(name = "messageId", dynamic = true) String messageId,
        @Analytics.Param(name = "status") String status,
        @Analytics.Param(name = "account", dynamic = true) String account,
        @Analytics.Param(name = "place") String place
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        radarData.put("company", String.valueOf(company));
        analyticsData.put("company", String.valueOf(company));
        radarData.put("messageId", String.valueOf(messageId));
        radarData.put("status", String.valueOf(status));
        analyticsData.put("status", String.valueOf(status));
        radarData.put("account", String.valueOf(account));
        radarData.put("place", String.valueOf(place));
        analyticsData.put("place", String.valueOf(place));
        mEventLogger.logEvent("AbandonedCartView_find_out_more_Action", analyticsData);
        mEventLogger.logRadarEvent("AbandonedCartView_find_out_more_Action", radarData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AbandonedCart_status_changed")
    public void onAbandonedCartPaymentStatusChanged(
        @Analytics.Param(name = "company") String company,
        @Analytics.Param(name = "messageId", dynamic = true) String messageId,
        @Analytics.Param(name = "account", dynamic = true) String account,
        @Analytics.Param(name = "from") String from,
        @Analytics.Param(name = "to") String to,
        @Analytics.Param(name = "place") String place
    ) {
        // Unlike the other abandoned-cart methods, this one has no status parameter. It sends from
        // and to instead, and both appear in both maps.
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        radarData.put("company", String.valueOf(company));
        analyticsData.put("company", String.valueOf(company));
        radarData.put("messageId", String.valueOf(messageId));
        radarData.put("account", String.valueOf(account));
        radarData.put("from", String.valueOf(from));
        analyticsData.put("from", String.valueOf(from));
        radarData.put("to", String.valueOf(to));
        analyticsData.put("to", String.valueOf(to));
        radarData.put("place", String.valueOf(place));
        analyticsData.put("place", String.valueOf(place));
        // The annotation name has no "View" in it, so the logged name is
        // "AbandonedCart_status_changed_Action". This differs from the "AbandonedCartView_" prefix
        // used by the sibling methods.
        mEventLogger.logEvent("AbandonedCart_status_changed_Action", analyticsData);
        mEventLogger.logRadarEvent("AbandonedCart_status_changed_Action", radarData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AbandonedCartView_show_order")
    public void onAbandonedCartShowOrderClicked(
        @Analytics.Param(name = "company") String company,
        @Analytics.Param(name = "messageId", dynamic = true) String messageId,
        @Analytics.Param(name = "status") String status,
        @Analytics.Param(name = "account", dynamic = true) String account,
        @Analytics.Param(name = "place") String place
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        radarData.put("company", String.valueOf(company));
        analyticsData.put("company", String.valueOf(company));
        radarData.put("messageId", String.valueOf(messageId));
        radarData.put("status", String.valueOf(status));
        analyticsData.put("status", String.valueOf(status));
        radarData.put("account", String.valueOf(account));
        radarData.put("place", String.valueOf(place));
        analyticsData.put("place", String.valueOf(place));
        mEventLogger.logEvent("AbandonedCartView_show_order_Action", analyticsData);
        mEventLogger.logRadarEvent("AbandonedCartView_show_order_Action", radarData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AbandonedCartView_show_payment_receipt")
    public void onAbandonedCartShowPaymentReceiptClicked(
        @Analytics.Param(name = "company") String company,
        @Analytics.Param(name = "messageId", dynamic = true) String messageId,
        @Analytics.Param(name = "status") String status,
        @Analytics.Param(name = "account", dynamic = true) String account,
        @Analytics.Param(name = "place") String place
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        radarData.put("company", String.valueOf(company));
        analyticsData.put("company", String.valueOf(company));
        radarData.put("messageId", String.valueOf(messageId));
        radarData.put("status", String.valueOf(status));
        analyticsData.put("status", String.valueOf(status));
        radarData.put("account", String.valueOf(account));
        radarData.put("place", String.valueOf(place));
        analyticsData.put("place", String.valueOf(place));
        mEventLogger.logEvent("AbandonedCartView_show_payment_receipt_Action", analyticsData);
        mEventLogger.logRadarEvent("AbandonedCartView_show_payment_receipt_Action", radarData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AbandonedCartView_shown")
    public void onAbandonedCartShown(
        @Analytics.Param(name = "company") String company,
        @Analytics.Param(name = "messageId", dynamic = true) String messageId,
        @Analytics.Param(name = "status") String status,
        @Analytics.Param(name = "account", dynamic = true) String account,
        @Analytics.Param(name = "place") String place
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        radarData.put("company", String.valueOf(company));
        analyticsData.put("company", String.valueOf(company));
        radarData.put("messageId", String.valueOf(messageId));
        radarData.put("status", String.valueOf(status));
        analyticsData.put("status", String.valueOf(status));
        radarData.put("account", String.valueOf(account));
        radarData.put("place", String.valueOf(place));
        analyticsData.put("place", String.valueOf(place));
        mEventLogger.logEvent("AbandonedCartView_shown_Action", analyticsData);
        mEventLogger.logRadarEvent("AbandonedCartView_shown_Action", radarData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AbandonedCartView_update_status_clicked")
    public void onAbandonedCartUpdateStatusClicked(
        @Analytics.Param(name = "company") String company,
        @Analytics.Param(name = "messageId", dynamic = true) String messageId,
        @Analytics.Param(name = "status") String status,
        @Analytics.Param(name = "account", dynamic = true) String account,
        @Analytics.Param(name = "place") String place
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        radarData.put("company", String.valueOf(company));
        analyticsData.put("company", String.valueOf(company));
        radarData.put("messageId", String.valueOf(messageId));
        radarData.put("status", String.valueOf(status));
        analyticsData.put("status", String.valueOf(status));
        radarData.put("account", String.valueOf(account));
        radarData.put("place", String.valueOf(place));
        analyticsData.put("place", String.valueOf(place));
        mEventLogger.logEvent("AbandonedCartView_update_status_clicked_Action", analyticsData);
        mEventLogger.logRadarEvent("AbandonedCartView_update_status_clicked_Action", radarData);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "Accounts_Drawer_Avatar_click")
    public void onAccountDrawerAvatarClick(
        @Analytics.Param(name = "drawerState") String drawerState
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        analyticsData.put("drawerState", String.valueOf(drawerState));
        mEventLogger.logEvent("Accounts_Drawer_Avatar_click_Action", analyticsData);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "Accounts_Drawer_Expanded")
    public void onAccountDrawerExpanded() {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        mEventLogger.logEvent("Accounts_Drawer_Expanded_View", analyticsData);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "Accounts_Drawer_Opened")
    public void onAccountDrawerOpened() {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        mEventLogger.logEvent("Accounts_Drawer_Opened_View", analyticsData);
    }

    @Analytics(
        params = {
            @Analytics.Param(name = "Result", value = "Success")
        },
        name = "RegistrationMycom",
        type = Analytics.Type.RESULT
    )
    public void onAccountRegistered(
        @Analytics.Param(name = "LocalErrorsCount") int localErrorsCount,
        @Analytics.Param(name = "ServerErrorsCount") int serverErrorsCount,
        @Analytics.Param(name = "NextButtonClicksCount") int nextButtonClicksCount,
        @Analytics.Param(name = "HasNameErrors") boolean hasNameErrors,
        @Analytics.Param(name = "HasSecondNameErrors") boolean hasSecondNameErrors,
        @Analytics.Param(name = "SuggestedEmailClicked") boolean suggestedEmailClicked,
        @Analytics.Param(name = "SuggestedEmailUsed") boolean suggestedEmailUsed
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        // This fixed parameter comes from the annotation's params list, not from an argument. It
        // is inserted first, so it leads the map, and every call reports "Success".
        analyticsData.put("Result", "Success");
        // Counts are logged in decimal with no range check; for example, 0 becomes "0" and -1
        // becomes "-1".
        analyticsData.put("LocalErrorsCount", String.valueOf(localErrorsCount));
        analyticsData.put("ServerErrorsCount", String.valueOf(serverErrorsCount));
        analyticsData.put("NextButtonClicksCount", String.valueOf(nextButtonClicksCount));
        analyticsData.put("HasNameErrors", String.valueOf(hasNameErrors));
        analyticsData.put("HasSecondNameErrors", String.valueOf(hasSecondNameErrors));
        analyticsData.put("SuggestedEmailClicked", String.valueOf(suggestedEmailClicked));
        analyticsData.put("SuggestedEmailUsed", String.valueOf(suggestedEmailUsed));
        mEventLogger.logEvent("RegistrationMycom_Result", analyticsData);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "Settings_Security")
    public void onAccountSelectViewByClickAddPhonePref() {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_Security_View", analyticsData);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "Settings_CleanMaster")
    public void onAccountSelectViewByClickManageSubscriptionPref() {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_CleanMaster_View", analyticsData);
    }

    /**
     * The annotation name already ends in "_Click", so the logged name carries both suffixes:
     * "Settings_Security_Click_Action".
     */
    @Analytics(type = Analytics.Type.ACTION, name = "Settings_Security_Click")
    public void onAccountSelectedAddPhonePref(
        @Analytics.Param(name = "MultipleAccounts") String multipleAccounts
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        // This value is passed in as a String, so it is logged exactly as given, not normalised to
        // true or false.
        analyticsData.put("MultipleAccounts", String.valueOf(multipleAccounts));
        mEventLogger.logEvent("Settings_Security_Click_Action", analyticsData);
    }

    @Analytics(
        params = {
            @Analytics.Param(name = "Action", value = "AddDocument")
        },
        name = "FinePayments",
        type = Analytics.Type.ACTION
    )
    public void onAddDocumentsLoading() {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        // The only parameter is the fixed value from the annotation, so every call produces an
        // identical event.
        analyticsData.put("Action", "AddDocument");
        mEventLogger.logEvent("FinePayments_Action", analyticsData);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "LicenseAgreement")
    public void onAgreementDialogShown() {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        mEventLogger.logEvent("LicenseAgreement_View", analyticsData);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "LicenseAgreementPrompt")
    public void onAgreementPromptDialogShown() {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        mEventLogger.logEvent("LicenseAgreementPrompt_View", analyticsData);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "AnimatedEmptyStateShown")
    public void onAnimatedEmptyStateShown(
        @Analytics.Param(name = "folder") String folder,
        @Analytics.Param(name = "filter") String filter
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        analyticsData.put("folder", String.valueOf(folder));
        analyticsData.put("filter", String.valueOf(filter));
        mEventLogger.logEvent("AnimatedEmptyStateShown_Event", analyticsData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AttachPreviewOnListClicked")
    public void onAttachPreviewFromListClicked(
        @Analytics.Param(name = "count") int count,
        @Analytics.Param(name = "message_id", dynamic = true) String messageId,
        @Analytics.Param(name = "folder_id") long folderId,
        @Analytics.Param(name = "account", dynamic = true) String account
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        // Count goes to both maps, while the message id does not.
        radarData.put("count", String.valueOf(count));
        analyticsData.put("count", String.valueOf(count));
        radarData.put("message_id", String.valueOf(messageId));
        // A long folder id is written out in full decimal; for example, 950 becomes "950". Folder
        // ids are not marked dynamic, so they reach the general map as well.
        radarData.put("folder_id", String.valueOf(folderId));
        analyticsData.put("folder_id", String.valueOf(folderId));
        radarData.put("account", String.valueOf(account));
        mEventLogger.logEvent("AttachPreviewOnListClicked_Action", analyticsData);
        mEventLogger.logRadarEvent("AttachPreviewOnListClicked_Action", radarData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AttachPreviewOnListLongClicked")
    public void onAttachPreviewFromListLongClicked(
        @Analytics.Param(name = "count") int count,
        @Analytics.Param(name = "message_id", dynamic = true) String messageId,
        @Analytics.Param(name = "folder_id") long folderId,
        @Analytics.Param(name = "account", dynamic = true) String account
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        radarData.put("count", String.valueOf(count));
        analyticsData.put("count", String.valueOf(count));
        radarData.put("message_id", String.valueOf(messageId));
        radarData.put("folder_id", String.valueOf(folderId));
        analyticsData.put("folder_id", String.valueOf(folderId));
        radarData.put("account", String.valueOf(account));
        mEventLogger.logEvent("AttachPreviewOnListLongClicked_Action", analyticsData);
        mEventLogger.logRadarEvent("AttachPreviewOnListLongClicked_Action", radarData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AttachPreviewFromMailClicked")
    public void onAttachPreviewFromMailClicked(
        @Analytics.Param(name = "message_id", dynamic = true) String messageId,
        @Analytics.Param(name = "account", dynamic = true) String account
    ) {
        // With both parameters dynamic, the general event is sent with an empty map, and only the
        // radar event carries the message and account.
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        radarData.put("message_id", String.valueOf(messageId));
        radarData.put("account", String.valueOf(account));
        // The general event still fires even though its map is empty, so counts in both streams
        // stay in step.
        mEventLogger.logEvent("AttachPreviewFromMailClicked_Action", analyticsData);
        mEventLogger.logRadarEvent("AttachPreviewFromMailClicked_Action", radarData);
    }

    @Analytics(radar = true, type = Analytics.Type.ACTION, name = "AttachPreviewFromMailLongClicked")
    public void onAttachPreviewFromMailLongClicked(
        @Analytics.Param(name = "message_id", dynamic = true) String messageId,
        @Analytics.Param(name = "account", dynamic = true) String account
    ) {
        // With both parameters dynamic, the general event carries no data here either.
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        radarData.put("message_id", String.valueOf(messageId));
        radarData.put("account", String.valueOf(account));
        mEventLogger.logEvent("AttachPreviewFromMailLongClicked_Action", analyticsData);
        mEventLogger.logRadarEvent("AttachPreviewFromMailLongClicked_Action", radarData);
    }

    /**
     * This radar event is a VIEW rather than an ACTION, so both logged names end in "_View".
     */
    @Analytics(radar = true, type = Analytics.Type.VIEW, name = "AttachPreviewOnList")
    public void onAttachPreviewsShown(
        @Analytics.Param(name = "count") int count,
        @Analytics.Param(name = "message_id", dynamic = true) String messageId,
        @Analytics.Param(name = "folder_id") long folderId,
        @Analytics.Param(name = "account", dynamic = true) String account
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        LinkedHashMap<String, String> radarData = new LinkedHashMap<>();
        radarData.put("count", String.valueOf(count));
        analyticsData.put("count", String.valueOf(count));
        radarData.put("message_id", String.valueOf(messageId));
        radarData.put("folder_id", String.valueOf(folderId));
        analyticsData.put("folder_id", String.valueOf(folderId));
        radarData.put("account", String.valueOf(account));
        mEventLogger.logEvent("AttachPreviewOnList_View", analyticsData);
        mEventLogger.logRadarEvent("AttachPreviewOnList_View", radarData);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "AttachThumbnailLoaded")
    public void onAttachThumbnailLoadedFromNetwork(
        @Analytics.Param(name = "location") String location
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        // A null location is recorded as the text "null".
        analyticsData.put("location", String.valueOf(location));
        mEventLogger.logEvent("AttachThumbnailLoaded_Event", analyticsData);
    }

    /**
     * The annotation name already ends in "Error" and the type adds "_Error", so the logged name
     * is "OnAuthCommandCompletedError_Error".
     */
    @Analytics(type = Analytics.Type.ERROR, name = "OnAuthCommandCompletedError")
    public void onAuthCommandCompletedError(
        @Analytics.Param(name = "type") String type,
        @Analytics.Param(name = "domain") String domain,
        @Analytics.Param(name = "transport") String transport
    ) {
        LinkedHashMap<String, String> analyticsData = new LinkedHashMap<>();
        // Each of the three values becomes "null" when absent, so all keys are always present in
        // the map.
        analyticsData.put("type", String.valueOf(type));
        analyticsData.put("domain", String.valueOf(domain));
        analyticsData.put("transport", String.valueOf(transport));
        mEventLogger.logEvent("OnAuthCommandCompletedError_Error", analyticsData);
    }

}
