package ru.pelraro.analytics;

import java.util.LinkedHashMap;

/**
 * Each method builds a fresh LinkedHashMap per call, so parameters reach the logger in insertion
 * order, and the logged event name is the annotation name plus a suffix taken from its type:
 * "_Action", "_Event", "_View" or "_Error".
 */
public class MailAnalytics {
    /**
     * Never assigned in the shown code; every method dereferences it, so a call before it is set
     * throws NullPointerException.
     */
    private EventLogger mEventLogger;

    @Analytics(name = "ReceiptView_expanded", radar = true, type = Analytics.Type.ACTION)
    public void onReceiptViewExpanded(
            @Analytics.Param(name = "company") String company, @Analytics.Param(dynamic = true, name = "messageId") String messageId, @Analytics.Param(name = "status") String status, @Analytics.Param(dynamic = true, name = "account") String account, @Analytics.Param(name = "place") String place) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The second map feeds logRadarEvent and receives every parameter, while the first map,
        // which goes to logEvent, leaves out the ones marked dynamic (messageId and account).
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        // String.valueOf turns a null argument into the text "null" rather than failing, so a
        // missing value is logged as that four-letter word; the same holds for every put in this
        // class.
        linkedHashMap2.put("company", String.valueOf(company));
        linkedHashMap.put("company", String.valueOf(company));
        // messageId is a dynamic param, so it is put only into the radar map and never reaches
        // logEvent.
        linkedHashMap2.put("messageId", String.valueOf(messageId));
        linkedHashMap2.put("status", String.valueOf(status));
        linkedHashMap.put("status", String.valueOf(status));
        // account is dynamic too, so it is likewise kept out of the map passed to logEvent.
        linkedHashMap2.put("account", String.valueOf(account));
        linkedHashMap2.put("place", String.valueOf(place));
        linkedHashMap.put("place", String.valueOf(place));
        // Both loggers get the same "_Action" name; logEvent is called before logRadarEvent, and
        // if the first call throws, the radar event is never sent.
        this.mEventLogger.logEvent("ReceiptView_expanded_Action", linkedHashMap);
        this.mEventLogger.logRadarEvent("ReceiptView_expanded_Action", linkedHashMap2);
    }

    @Analytics(name = "ReceiptView_find_out_more", radar = true, type = Analytics.Type.ACTION)
    public void onReceiptViewFindOutMoreClicked(
            @Analytics.Param(name = "company") String company, @Analytics.Param(dynamic = true, name = "messageId") String messageId, @Analytics.Param(name = "status") String status, @Analytics.Param(dynamic = true, name = "account") String account, @Analytics.Param(name = "place") String place) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("company", String.valueOf(company));
        linkedHashMap.put("company", String.valueOf(company));
        linkedHashMap2.put("messageId", String.valueOf(messageId));
        linkedHashMap2.put("status", String.valueOf(status));
        linkedHashMap.put("status", String.valueOf(status));
        linkedHashMap2.put("account", String.valueOf(account));
        linkedHashMap2.put("place", String.valueOf(place));
        linkedHashMap.put("place", String.valueOf(place));
        this.mEventLogger.logEvent("ReceiptView_find_out_more_Action", linkedHashMap);
        this.mEventLogger.logRadarEvent("ReceiptView_find_out_more_Action", linkedHashMap2);
    }

    @Analytics(name = "ReceiptView_pay", radar = true, type = Analytics.Type.ACTION)
    public void onReceiptViewPayButtonClicked(
            @Analytics.Param(name = "company") String company, @Analytics.Param(dynamic = true, name = "messageId") String messageId, @Analytics.Param(name = "status") String status, @Analytics.Param(dynamic = true, name = "account") String account, @Analytics.Param(name = "place") String place) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("company", String.valueOf(company));
        linkedHashMap.put("company", String.valueOf(company));
        linkedHashMap2.put("messageId", String.valueOf(messageId));
        linkedHashMap2.put("status", String.valueOf(status));
        linkedHashMap.put("status", String.valueOf(status));
        linkedHashMap2.put("account", String.valueOf(account));
        linkedHashMap2.put("place", String.valueOf(place));
        linkedHashMap.put("place", String.valueOf(place));
        this.mEventLogger.logEvent("ReceiptView_pay_Action", linkedHashMap);
        this.mEventLogger.logRadarEvent("ReceiptView_pay_Action", linkedHashMap2);
    }

    @Analytics(name = "ReceiptView_status_changed", radar = true, type = Analytics.Type.ACTION)
    public void onReceiptViewPaymentStatusChanged(
            @Analytics.Param(name = "company") String company, @Analytics.Param(dynamic = true, name = "messageId") String messageId, @Analytics.Param(dynamic = true, name = "account") String account, @Analytics.Param(name = "from") String from, @Analytics.Param(name = "to") String to, @Analytics.Param(name = "place") String place) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("company", String.valueOf(company));
        linkedHashMap.put("company", String.valueOf(company));
        // Only messageId and account are left out of the plain map; company, from, to and place go
        // into both.
        linkedHashMap2.put("messageId", String.valueOf(messageId));
        linkedHashMap2.put("account", String.valueOf(account));
        linkedHashMap2.put("from", String.valueOf(from));
        linkedHashMap.put("from", String.valueOf(from));
        linkedHashMap2.put("to", String.valueOf(to));
        linkedHashMap.put("to", String.valueOf(to));
        linkedHashMap2.put("place", String.valueOf(place));
        linkedHashMap.put("place", String.valueOf(place));
        this.mEventLogger.logEvent("ReceiptView_status_changed_Action", linkedHashMap);
        this.mEventLogger.logRadarEvent("ReceiptView_status_changed_Action", linkedHashMap2);
    }

    @Analytics(name = "ReceiptView_show_payment_receipt", radar = true, type = Analytics.Type.ACTION)
    public void onReceiptViewShowPaymentReceiptClicked(
            @Analytics.Param(name = "form") String form, @Analytics.Param(name = "company") String company, @Analytics.Param(dynamic = true, name = "messageId") String messageId, @Analytics.Param(name = "status") String status, @Analytics.Param(dynamic = true, name = "account") String account, @Analytics.Param(name = "place") String place) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("form", String.valueOf(form));
        linkedHashMap.put("form", String.valueOf(form));
        linkedHashMap2.put("company", String.valueOf(company));
        linkedHashMap.put("company", String.valueOf(company));
        linkedHashMap2.put("messageId", String.valueOf(messageId));
        linkedHashMap2.put("status", String.valueOf(status));
        linkedHashMap.put("status", String.valueOf(status));
        linkedHashMap2.put("account", String.valueOf(account));
        linkedHashMap2.put("place", String.valueOf(place));
        linkedHashMap.put("place", String.valueOf(place));
        this.mEventLogger.logEvent("ReceiptView_show_payment_receipt_Action", linkedHashMap);
        this.mEventLogger.logRadarEvent("ReceiptView_show_payment_receipt_Action", linkedHashMap2);
    }

    @Analytics(name = "ReceiptView_show_receipt", radar = true, type = Analytics.Type.ACTION)
    public void onReceiptViewShowReceiptClicked(
            @Analytics.Param(name = "form") String form, @Analytics.Param(name = "company") String company, @Analytics.Param(dynamic = true, name = "messageId") String messageId, @Analytics.Param(name = "status") String status, @Analytics.Param(dynamic = true, name = "account") String account, @Analytics.Param(name = "place") String place) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("form", String.valueOf(form));
        linkedHashMap.put("form", String.valueOf(form));
        linkedHashMap2.put("company", String.valueOf(company));
        linkedHashMap.put("company", String.valueOf(company));
        linkedHashMap2.put("messageId", String.valueOf(messageId));
        linkedHashMap2.put("status", String.valueOf(status));
        linkedHashMap.put("status", String.valueOf(status));
        linkedHashMap2.put("account", String.valueOf(account));
        linkedHashMap2.put("place", String.valueOf(place));
        linkedHashMap.put("place", String.valueOf(place));
        this.mEventLogger.logEvent("ReceiptView_show_receipt_Action", linkedHashMap);
        this.mEventLogger.logRadarEvent("ReceiptView_show_receipt_Action", linkedHashMap2);
    }

    @Analytics(name = "ReceiptView_shown", radar = true, type = Analytics.Type.ACTION)
    public void onReceiptViewShown(
            @Analytics.Param(name = "company") String company, @Analytics.Param(dynamic = true, name = "messageId") String messageId, @Analytics.Param(name = "status") String status, @Analytics.Param(dynamic = true, name = "account") String account, @Analytics.Param(name = "place") String place) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("company", String.valueOf(company));
        linkedHashMap.put("company", String.valueOf(company));
        linkedHashMap2.put("messageId", String.valueOf(messageId));
        linkedHashMap2.put("status", String.valueOf(status));
        linkedHashMap.put("status", String.valueOf(status));
        linkedHashMap2.put("account", String.valueOf(account));
        linkedHashMap2.put("place", String.valueOf(place));
        linkedHashMap.put("place", String.valueOf(place));
        this.mEventLogger.logEvent("ReceiptView_shown_Action", linkedHashMap);
        this.mEventLogger.logRadarEvent("ReceiptView_shown_Action", linkedHashMap2);
    }

    @Analytics(name = "ReceiptView_update_status_clicked", radar = true, type = Analytics.Type.ACTION)
    public void onReceiptViewUpdatePaymentStatusClicked(
            @Analytics.Param(name = "form") String form, @Analytics.Param(name = "company") String company, @Analytics.Param(dynamic = true, name = "messageId") String messageId, @Analytics.Param(name = "status") String status, @Analytics.Param(dynamic = true, name = "account") String account, @Analytics.Param(name = "place") String place) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.put("form", String.valueOf(form));
        linkedHashMap.put("form", String.valueOf(form));
        linkedHashMap2.put("company", String.valueOf(company));
        linkedHashMap.put("company", String.valueOf(company));
        linkedHashMap2.put("messageId", String.valueOf(messageId));
        linkedHashMap2.put("status", String.valueOf(status));
        linkedHashMap.put("status", String.valueOf(status));
        linkedHashMap2.put("account", String.valueOf(account));
        linkedHashMap2.put("place", String.valueOf(place));
        linkedHashMap.put("place", String.valueOf(place));
        this.mEventLogger.logEvent("ReceiptView_update_status_clicked_Action", linkedHashMap);
        this.mEventLogger.logRadarEvent("ReceiptView_update_status_clicked_Action", linkedHashMap2);
    }

    /**
     * There is no radar flag on this annotation, so the method fills one map and calls logEvent
     * only.
     */
    @Analytics(name = "RedesignedPlateMapClicked", type = Analytics.Type.ACTION)
    public void onRedesignedPaymentPlateMapClicked(
            @Analytics.Param(name = "company") String company, @Analytics.Param(name = "provider") String provider, @Analytics.Param(name = "place") String place) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("company", String.valueOf(company));
        linkedHashMap.put("provider", String.valueOf(provider));
        linkedHashMap.put("place", String.valueOf(place));
        this.mEventLogger.logEvent("RedesignedPlateMapClicked_Action", linkedHashMap);
    }

    @Analytics(name = "RedesignedPlatePay", type = Analytics.Type.ACTION)
    public void onRedesignedPaymentPlatePayButtonClicked(
            @Analytics.Param(name = "company") String company, @Analytics.Param(name = "provider") String provider, @Analytics.Param(name = "place") String place, @Analytics.Param(name = "has_map") boolean hasMap, @Analytics.Param(name = "has_discount") boolean hasDiscount) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("company", String.valueOf(company));
        linkedHashMap.put("provider", String.valueOf(provider));
        linkedHashMap.put("place", String.valueOf(place));
        linkedHashMap.put("has_map", String.valueOf(hasMap));
        linkedHashMap.put("has_discount", String.valueOf(hasDiscount));
        this.mEventLogger.logEvent("RedesignedPlatePay_Action", linkedHashMap);
    }

    @Analytics(name = "RedesignedPlatePhotoClicked", type = Analytics.Type.ACTION)
    public void onRedesignedPaymentPlatePhotoClicked(
            @Analytics.Param(name = "company") String company, @Analytics.Param(name = "provider") String provider, @Analytics.Param(name = "place") String place, @Analytics.Param(name = "photos_count") int photosCount, @Analytics.Param(name = "photo_index") int photoIndex) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("company", String.valueOf(company));
        linkedHashMap.put("provider", String.valueOf(provider));
        linkedHashMap.put("place", String.valueOf(place));
        linkedHashMap.put("photos_count", String.valueOf(photosCount));
        linkedHashMap.put("photo_index", String.valueOf(photoIndex));
        this.mEventLogger.logEvent("RedesignedPlatePhotoClicked_Action", linkedHashMap);
    }

    @Analytics(name = "RedesignedPlateRefreshStatus", type = Analytics.Type.ACTION)
    public void onRedesignedPaymentPlateRefreshStatusClicked(
            @Analytics.Param(name = "company") String company, @Analytics.Param(name = "provider") String provider, @Analytics.Param(name = "place") String place) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("company", String.valueOf(company));
        linkedHashMap.put("provider", String.valueOf(provider));
        linkedHashMap.put("place", String.valueOf(place));
        this.mEventLogger.logEvent("RedesignedPlateRefreshStatus_Action", linkedHashMap);
    }

    @Analytics(name = "RedesignedPlateShowReceipt", type = Analytics.Type.ACTION)
    public void onRedesignedPaymentPlateShowReceiptClicked(
            @Analytics.Param(name = "company") String company, @Analytics.Param(name = "provider") String provider, @Analytics.Param(name = "place") String place) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("company", String.valueOf(company));
        linkedHashMap.put("provider", String.valueOf(provider));
        linkedHashMap.put("place", String.valueOf(place));
        this.mEventLogger.logEvent("RedesignedPlateShowReceipt_Action", linkedHashMap);
    }

    /**
     * Unlike the other plate methods, this one is of type EVENT, so the name it logs ends in
     * "_Event".
     */
    @Analytics(name = "RedesignedPlateShown", type = Analytics.Type.EVENT)
    public void onRedesignedPaymentPlateShown(
            @Analytics.Param(name = "company") String company, @Analytics.Param(name = "provider") String provider, @Analytics.Param(name = "status") String status, @Analytics.Param(name = "place") String place, @Analytics.Param(name = "has_map") boolean hasMap, @Analytics.Param(name = "chips_count") int chipsCount, @Analytics.Param(name = "key_value_pairs_count") int keyValuePairsCount, @Analytics.Param(name = "photos_count") int photosCount, @Analytics.Param(name = "has_discount") boolean hasDiscount) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("company", String.valueOf(company));
        linkedHashMap.put("provider", String.valueOf(provider));
        linkedHashMap.put("status", String.valueOf(status));
        linkedHashMap.put("place", String.valueOf(place));
        linkedHashMap.put("has_map", String.valueOf(hasMap));
        linkedHashMap.put("chips_count", String.valueOf(chipsCount));
        linkedHashMap.put("key_value_pairs_count", String.valueOf(keyValuePairsCount));
        linkedHashMap.put("photos_count", String.valueOf(photosCount));
        linkedHashMap.put("has_discount", String.valueOf(hasDiscount));
        this.mEventLogger.logEvent("RedesignedPlateShown_Event", linkedHashMap);
    }

    @Analytics(name = "Register_With_VKC", type = Analytics.Type.EVENT)
    public void onRegisterWithVKC() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        this.mEventLogger.logEvent("Register_With_VKC_Event", linkedHashMap);
    }

    @Analytics(name = "Push_Register_Request", type = Analytics.Type.EVENT)
    public void onRegisteredAfterAppUpgrade(@Analytics.Param(name = "cause") String cause) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("cause", String.valueOf(cause));
        this.mEventLogger.logEvent("Push_Register_Request_Event", linkedHashMap);
    }

    @Analytics(name = "SRCH_Filter_All", type = Analytics.Type.ACTION)
    public void onSearchFilterAll(@Analytics.Param(name = "qid") String qid) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("qid", String.valueOf(qid));
        this.mEventLogger.logEvent("SRCH_Filter_All_Action", linkedHashMap);
    }

    @Analytics(name = "SRCH_Filter_From", type = Analytics.Type.ACTION)
    public void onSearchFilterFrom(@Analytics.Param(name = "qid") String qid) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("qid", String.valueOf(qid));
        this.mEventLogger.logEvent("SRCH_Filter_From_Action", linkedHashMap);
    }

    @Analytics(name = "SRCH_Filter_More", type = Analytics.Type.ACTION)
    public void onSearchFilterMore(@Analytics.Param(name = "qid") String qid) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("qid", String.valueOf(qid));
        this.mEventLogger.logEvent("SRCH_Filter_More_Action", linkedHashMap);
    }

    @Analytics(name = "SRCH_Filter_Subject", type = Analytics.Type.ACTION)
    public void onSearchFilterSubject(@Analytics.Param(name = "qid") String qid) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("qid", String.valueOf(qid));
        this.mEventLogger.logEvent("SRCH_Filter_Subject_Action", linkedHashMap);
    }

    @Analytics(name = "SRCH_Filter_To", type = Analytics.Type.ACTION)
    public void onSearchFilterTo(@Analytics.Param(name = "qid") String qid) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("qid", String.valueOf(qid));
        this.mEventLogger.logEvent("SRCH_Filter_To_Action", linkedHashMap);
    }

    @Analytics(name = "OpenSettings", type = Analytics.Type.ACTION)
    public void onSettingsClicked(@Analytics.Param(name = "highlighted") String highlighted) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("highlighted", String.valueOf(highlighted));
        this.mEventLogger.logEvent("OpenSettings_Action", linkedHashMap);
    }

    /**
     * The fixed Type=Share pair comes from the annotation's params; the body writes it as a
     * literal, so both places must be changed together.
     */
    @Analytics(name = "Social_Links", params = {@Analytics.Param(name = "Type", value = "Share")}, type = Analytics.Type.VIEW)
    public void onShareAppsClick() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("Type", "Share");
        this.mEventLogger.logEvent("Social_Links_View", linkedHashMap);
    }

    @Analytics(name = "OrderShowDetails", type = Analytics.Type.ACTION)
    public void onShowOrderDetails(@Analytics.Param(name = "onlyShopInfo") boolean onlyShopInfo) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("onlyShopInfo", String.valueOf(onlyShopInfo));
        this.mEventLogger.logEvent("OrderShowDetails_Action", linkedHashMap);
    }

    @Analytics(name = "OrderShowItemDetails", type = Analytics.Type.ACTION)
    public void onShowOrderItemDetails(@Analytics.Param(name = "hasDetails") boolean hasDetails) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("hasDetails", String.valueOf(hasDetails));
        this.mEventLogger.logEvent("OrderShowItemDetails_Action", linkedHashMap);
    }

    @Analytics(name = "PhonePermissionRequest", type = Analytics.Type.VIEW)
    public void onShowPhonePermissionRequestView() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        this.mEventLogger.logEvent("PhonePermissionRequest_View", linkedHashMap);
    }

    /**
     * The constant Action=Show comes from the annotation's params and is written into the map as a
     * literal rather than taken from an argument.
     */
    @Analytics(name = "SwipeTutorial", params = {@Analytics.Param(name = "Action", value = "Show")}, type = Analytics.Type.ACTION)
    public void onShowSwipeQuickActionViewWithTutorial() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("Action", "Show");
        this.mEventLogger.logEvent("SwipeTutorial_Action", linkedHashMap);
    }

    @Analytics(name = "Signup_Prepare", type = Analytics.Type.ERROR)
    public void onSignupPrepareError() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        this.mEventLogger.logEvent("Signup_Prepare_Error", linkedHashMap);
    }

    @Analytics(name = "VkSocialAuthenticationSkipped", type = Analytics.Type.EVENT)
    public void onSkipRegistrationWithVkc() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        this.mEventLogger.logEvent("VkSocialAuthenticationSkipped_Event", linkedHashMap);
    }

    @Analytics(name = "SRCH_ShowQuery", type = Analytics.Type.EVENT)
    public void onStartMailSearch(@Analytics.Param(name = "qid") String qid, @Analytics.Param(name = "text") String query, @Analytics.Param(name = "vertical") String vertical, @Analytics.Param(name = "submit_type") String submitType, @Analytics.Param(name = "category") String category, @Analytics.Param(name = "new_search") boolean newSearch) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("qid", String.valueOf(qid));
        // The Java parameter query is logged under the key "text".
        linkedHashMap.put("text", String.valueOf(query));
        linkedHashMap.put("vertical", String.valueOf(vertical));
        linkedHashMap.put("submit_type", String.valueOf(submitType));
        linkedHashMap.put("new_search", String.valueOf(newSearch));
        linkedHashMap.put("category", String.valueOf(category));
        this.mEventLogger.logEvent("SRCH_ShowQuery_Event", linkedHashMap);
    }

    /**
     * Logged under the DeleteAccount name with the fixed Action=ContactSupport, matching the
     * annotation's params.
     */
    @Analytics(name = "DeleteAccount", params = {@Analytics.Param(name = "Action", value = "ContactSupport")}, type = Analytics.Type.ACTION)
    public void onSupportButtonClick() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("Action", "ContactSupport");
        this.mEventLogger.logEvent("DeleteAccount_Action", linkedHashMap);
    }

    @Analytics(name = "AddressPlateCallTaxi", type = Analytics.Type.VIEW)
    public void onTaxiPlateButtonShown(@Analytics.Param(name = "days") String mailings, @Analytics.Param(name = "time") String lastTimeActivity) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("days", String.valueOf(mailings));
        linkedHashMap.put("time", String.valueOf(lastTimeActivity));
        this.mEventLogger.logEvent("AddressPlateCallTaxi_View", linkedHashMap);
    }

    /**
     * onTaxiPlateMapOpened and onTaxiPlateMarketOpened log the same "AddressPlate_Action" name,
     * and only the constant "click" value, "map" or "market", tells the two apart.
     */
    @Analytics(name = "AddressPlate", params = {@Analytics.Param(name = "click", value = "map")}, type = Analytics.Type.ACTION)
    public void onTaxiPlateMapOpened(@Analytics.Param(name = "days") String mailings, @Analytics.Param(name = "time") String lastTimeActivity) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // click is put before days and time, so the constant comes first in the map's order.
        linkedHashMap.put("click", "map");
        linkedHashMap.put("days", String.valueOf(mailings));
        linkedHashMap.put("time", String.valueOf(lastTimeActivity));
        this.mEventLogger.logEvent("AddressPlate_Action", linkedHashMap);
    }

    @Analytics(name = "AddressPlate", params = {@Analytics.Param(name = "click", value = "market")}, type = Analytics.Type.ACTION)
    public void onTaxiPlateMarketOpened(@Analytics.Param(name = "days") String mailings, @Analytics.Param(name = "time") String lastTimeActivity) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("click", "market");
        linkedHashMap.put("days", String.valueOf(mailings));
        linkedHashMap.put("time", String.valueOf(lastTimeActivity));
        this.mEventLogger.logEvent("AddressPlate_Action", linkedHashMap);
    }

}
