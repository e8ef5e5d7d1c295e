package ru.pelraro.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each method builds its event name as the annotation name plus a suffix for its type: ACTION
 * gives "_Action", EVENT gives "_Event" and VIEW gives "_View". For example, "MonetaView_pay" with
 * ACTION is logged as "MonetaView_pay_Action". If an annotation's name or type changes, the string
 * literal in that method must change with it, because nothing here derives one from the other.
 */
public class MailAnalytics {

    /**
     * Every method calls this logger directly and never checks it for null, so it must be set
     * before any method runs.
     */
    private EventLogger mEventLogger;

    /**
     * Radar events get two maps. params leaves out the parameters marked dynamic = true (messageId
     * and account) and goes to logEvent. extendedParams holds every parameter and goes only to
     * logRadarEvent. The same rule applies to every radar = true method below.
     */
    @Analytics(name = "MonetaView_expanded", type = Analytics.Type.ACTION, radar = true)
    public void onMonetaViewExpanded(
            @Analytics.Param(name = "company") String company,
            @Analytics.Param(name = "provider") String provider,
            @Analytics.Param(name = "messageId", dynamic = true) String messageId,
            @Analytics.Param(name = "status") String status,
            @Analytics.Param(name = "account", dynamic = true) String account,
            @Analytics.Param(name = "place") String place) {
        // LinkedHashMap keeps keys in insertion order, so the logged order matches the parameter
        // order in the signature. Each key is put once, so no value is ever overwritten.
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> extendedParams = new LinkedHashMap<>();

        // String.valueOf on a null String returns the text "null", so a missing value is logged as
        // "null" and not left out. Each field is put into both maps so the two copies stay equal.
        extendedParams.put("company", String.valueOf(company));
        params.put("company", String.valueOf(company));

        extendedParams.put("provider", String.valueOf(provider));
        params.put("provider", String.valueOf(provider));

        // messageId is dynamic, so it goes only into extendedParams. Putting it into params would
        // send a per-message value to logEvent.
        extendedParams.put("messageId", String.valueOf(messageId));

        extendedParams.put("status", String.valueOf(status));
        params.put("status", String.valueOf(status));

        // account is dynamic as well, so it goes only into extendedParams, like messageId.
        extendedParams.put("account", String.valueOf(account));

        extendedParams.put("place", String.valueOf(place));
        params.put("place", String.valueOf(place));


        // logEvent runs before logRadarEvent. If logEvent throws, the radar event is not sent.
        mEventLogger.logEvent("MonetaView_expanded_Action", params);
        mEventLogger.logRadarEvent("MonetaView_expanded_Action", extendedParams);
    }

    /**
     * This method uses the same split as onMonetaViewExpanded. Only the event name differs.
     */
    @Analytics(name = "MonetaView_pay", type = Analytics.Type.ACTION, radar = true)
    public void onMonetaViewPayButtonClicked(
            @Analytics.Param(name = "company") String company,
            @Analytics.Param(name = "provider") String provider,
            @Analytics.Param(name = "messageId", dynamic = true) String messageId,
            @Analytics.Param(name = "status") String status,
            @Analytics.Param(name = "account", dynamic = true) String account,
            @Analytics.Param(name = "place") String place) {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> extendedParams = new LinkedHashMap<>();

        extendedParams.put("company", String.valueOf(company));
        params.put("company", String.valueOf(company));

        extendedParams.put("provider", String.valueOf(provider));
        params.put("provider", String.valueOf(provider));

        // This key is dynamic, so it goes only into the radar map.
        extendedParams.put("messageId", String.valueOf(messageId));

        extendedParams.put("status", String.valueOf(status));
        params.put("status", String.valueOf(status));

        // This key is dynamic, so it goes only into the radar map.
        extendedParams.put("account", String.valueOf(account));

        extendedParams.put("place", String.valueOf(place));
        params.put("place", String.valueOf(place));

        mEventLogger.logEvent("MonetaView_pay_Action", params);
        mEventLogger.logRadarEvent("MonetaView_pay_Action", extendedParams);
    }

    /**
     * This method uses the same split as onMonetaViewExpanded, under its own event name.
     */
    @Analytics(name = "MonetaView_payment_center_opened", type = Analytics.Type.ACTION, radar = true)
    public void onMonetaViewPaymentCenterOpened(
            @Analytics.Param(name = "company") String company,
            @Analytics.Param(name = "provider") String provider,
            @Analytics.Param(name = "messageId", dynamic = true) String messageId,
            @Analytics.Param(name = "status") String status,
            @Analytics.Param(name = "account", dynamic = true) String account,
            @Analytics.Param(name = "place") String place) {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> extendedParams = new LinkedHashMap<>();

        extendedParams.put("company", String.valueOf(company));
        params.put("company", String.valueOf(company));

        extendedParams.put("provider", String.valueOf(provider));
        params.put("provider", String.valueOf(provider));

        extendedParams.put("messageId", String.valueOf(messageId));

        extendedParams.put("status", String.valueOf(status));
        params.put("status", String.valueOf(status));

        extendedParams.put("account", String.valueOf(account));

        extendedParams.put("place", String.valueOf(place));
        params.put("place", String.valueOf(place));

        mEventLogger.logEvent("MonetaView_payment_center_opened_Action", params);
        mEventLogger.logRadarEvent("MonetaView_payment_center_opened_Action", extendedParams);
    }

    /**
     * This status event has from and to in place of a single status. Both are static keys, so they
     * go into both maps. messageId and account stay radar-only.
     */
    @Analytics(name = "MonetaView_status_changed", type = Analytics.Type.ACTION, radar = true)
    public void onMonetaViewPaymentStatusChanged(
            @Analytics.Param(name = "company") String company,
            @Analytics.Param(name = "provider") String provider,
            @Analytics.Param(name = "messageId", dynamic = true) String messageId,
            @Analytics.Param(name = "account", dynamic = true) String account,
            @Analytics.Param(name = "from") String from,
            @Analytics.Param(name = "to") String to,
            @Analytics.Param(name = "place") String place) {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> extendedParams = new LinkedHashMap<>();

        extendedParams.put("company", String.valueOf(company));
        params.put("company", String.valueOf(company));

        extendedParams.put("provider", String.valueOf(provider));
        params.put("provider", String.valueOf(provider));

        // This key is dynamic, so it goes only into the radar map.
        extendedParams.put("messageId", String.valueOf(messageId));

        // This key is dynamic, so it goes only into the radar map. In this method it comes before
        // from and to, which matches the signature order.
        extendedParams.put("account", String.valueOf(account));

        extendedParams.put("from", String.valueOf(from));
        params.put("from", String.valueOf(from));

        extendedParams.put("to", String.valueOf(to));
        params.put("to", String.valueOf(to));

        extendedParams.put("place", String.valueOf(place));
        params.put("place", String.valueOf(place));

        mEventLogger.logEvent("MonetaView_status_changed_Action", params);
        mEventLogger.logRadarEvent("MonetaView_status_changed_Action", extendedParams);
    }

    /**
     * This method uses the same split as onMonetaViewExpanded, under its own event name.
     */
    @Analytics(name = "MonetaView_show_payment_receipt", type = Analytics.Type.ACTION, radar = true)
    public void onMonetaViewShowPaymentReceiptClicked(
            @Analytics.Param(name = "company") String company,
            @Analytics.Param(name = "provider") String provider,
            @Analytics.Param(name = "messageId", dynamic = true) String messageId,
            @Analytics.Param(name = "status") String status,
            @Analytics.Param(name = "account", dynamic = true) String account,
            @Analytics.Param(name = "place") String place) {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> extendedParams = new LinkedHashMap<>();

        extendedParams.put("company", String.valueOf(company));
        params.put("company", String.valueOf(company));

        extendedParams.put("provider", String.valueOf(provider));
        params.put("provider", String.valueOf(provider));

        extendedParams.put("messageId", String.valueOf(messageId));

        extendedParams.put("status", String.valueOf(status));
        params.put("status", String.valueOf(status));

        extendedParams.put("account", String.valueOf(account));

        extendedParams.put("place", String.valueOf(place));
        params.put("place", String.valueOf(place));

        mEventLogger.logEvent("MonetaView_show_payment_receipt_Action", params);
        mEventLogger.logRadarEvent("MonetaView_show_payment_receipt_Action", extendedParams);
    }

    /**
     * This method uses the same split as onMonetaViewExpanded, under its own event name.
     */
    @Analytics(name = "MonetaView_shown", type = Analytics.Type.ACTION, radar = true)
    public void onMonetaViewShown(
            @Analytics.Param(name = "company") String company,
            @Analytics.Param(name = "provider") String provider,
            @Analytics.Param(name = "messageId", dynamic = true) String messageId,
            @Analytics.Param(name = "status") String status,
            @Analytics.Param(name = "account", dynamic = true) String account,
            @Analytics.Param(name = "place") String place) {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> extendedParams = new LinkedHashMap<>();

        extendedParams.put("company", String.valueOf(company));
        params.put("company", String.valueOf(company));

        extendedParams.put("provider", String.valueOf(provider));
        params.put("provider", String.valueOf(provider));

        extendedParams.put("messageId", String.valueOf(messageId));

        extendedParams.put("status", String.valueOf(status));
        params.put("status", String.valueOf(status));

        extendedParams.put("account", String.valueOf(account));

        extendedParams.put("place", String.valueOf(place));
        params.put("place", String.valueOf(place));

        mEventLogger.logEvent("MonetaView_shown_Action", params);
        mEventLogger.logRadarEvent("MonetaView_shown_Action", extendedParams);
    }

    /**
     * This method uses the same split as onMonetaViewExpanded, under its own event name.
     */
    @Analytics(name = "MonetaView_update_status_clicked", type = Analytics.Type.ACTION, radar = true)
    public void onMonetaViewUpdatePaymentStatusClicked(
            @Analytics.Param(name = "company") String company,
            @Analytics.Param(name = "provider") String provider,
            @Analytics.Param(name = "messageId", dynamic = true) String messageId,
            @Analytics.Param(name = "status") String status,
            @Analytics.Param(name = "account", dynamic = true) String account,
            @Analytics.Param(name = "place") String place) {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> extendedParams = new LinkedHashMap<>();

        extendedParams.put("company", String.valueOf(company));
        params.put("company", String.valueOf(company));

        extendedParams.put("provider", String.valueOf(provider));
        params.put("provider", String.valueOf(provider));

        extendedParams.put("messageId", String.valueOf(messageId));

        extendedParams.put("status", String.valueOf(status));
        params.put("status", String.valueOf(status));

        extendedParams.put("account", String.valueOf(account));

        extendedParams.put("place", String.valueOf(place));
        params.put("place", String.valueOf(place));

        mEventLogger.logEvent("MonetaView_update_status_clicked_Action", params);
        mEventLogger.logRadarEvent("MonetaView_update_status_clicked_Action", extendedParams);
    }

    /**
     * Methods without radar = true build only one map and send it only to logEvent.
     */
    @Analytics(name = "NewActionsAllContactsClicked", type = Analytics.Type.ACTION)
    public void onNewActionsAllContactsClicked(@Analytics.Param(name = "from") String from) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));


        mEventLogger.logEvent("NewActionsAllContactsClicked_Action", params);
    }

    @Analytics(name = "NewActionsContactClicked", type = Analytics.Type.ACTION)
    public void onNewActionsContactClicked(@Analytics.Param(name = "position") int position,
                                           @Analytics.Param(name = "from") String from) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("position", String.valueOf(position));

        params.put("from", String.valueOf(from));


        mEventLogger.logEvent("NewActionsContactClicked_Action", params);
    }

    /**
     * This event has no parameters, but it still sends an empty map and not null.
     */
    @Analytics(name = "NewActionsContactsUpdated", type = Analytics.Type.EVENT)
    public void onNewActionsContactsUpdated() {
        Map<String, String> params = new LinkedHashMap<>();


        mEventLogger.logEvent("NewActionsContactsUpdated_Event", params);
    }

    /**
     * The Clicked and Shown methods for each NewActions item take the same three parameters. They
     * differ only in the type suffix: "_Action" for clicks and "_Event" for shown events.
     */
    @Analytics(name = "NewActionsCreateCallClicked", type = Analytics.Type.ACTION)
    public void onNewActionsCreateCallClicked(@Analytics.Param(name = "from") String from,
                                              @Analytics.Param(name = "orderActions") String orderActions,
                                              @Analytics.Param(name = "highlightedAction") String highlightedAction) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));

        params.put("orderActions", String.valueOf(orderActions));

        params.put("highlightedAction", String.valueOf(highlightedAction));


        mEventLogger.logEvent("NewActionsCreateCallClicked_Action", params);
    }

    @Analytics(name = "NewActionsCreateCallShown", type = Analytics.Type.EVENT)
    public void onNewActionsCreateCallShown(@Analytics.Param(name = "from") String from,
                                            @Analytics.Param(name = "orderActions") String orderActions,
                                            @Analytics.Param(name = "highlightedAction") String highlightedAction) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));

        params.put("orderActions", String.valueOf(orderActions));

        params.put("highlightedAction", String.valueOf(highlightedAction));


        mEventLogger.logEvent("NewActionsCreateCallShown_Event", params);
    }

    @Analytics(name = "NewActionsCreateEmailClicked", type = Analytics.Type.ACTION)
    public void onNewActionsCreateEmailClicked(@Analytics.Param(name = "from") String from,
                                               @Analytics.Param(name = "orderActions") String orderActions,
                                               @Analytics.Param(name = "highlightedAction") String highlightedAction) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));

        params.put("orderActions", String.valueOf(orderActions));

        params.put("highlightedAction", String.valueOf(highlightedAction));


        mEventLogger.logEvent("NewActionsCreateEmailClicked_Action", params);
    }

    @Analytics(name = "NewActionsCreateEmailShown", type = Analytics.Type.EVENT)
    public void onNewActionsCreateEmailShown(@Analytics.Param(name = "from") String from,
                                             @Analytics.Param(name = "orderActions") String orderActions,
                                             @Analytics.Param(name = "highlightedAction") String highlightedAction) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));

        params.put("orderActions", String.valueOf(orderActions));

        params.put("highlightedAction", String.valueOf(highlightedAction));


        mEventLogger.logEvent("NewActionsCreateEmailShown_Event", params);
    }

    @Analytics(name = "NewActionsCreateEventClicked", type = Analytics.Type.ACTION)
    public void onNewActionsCreateEventClicked(@Analytics.Param(name = "from") String from,
                                               @Analytics.Param(name = "orderActions") String orderActions,
                                               @Analytics.Param(name = "highlightedAction") String highlightedAction) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));

        params.put("orderActions", String.valueOf(orderActions));

        params.put("highlightedAction", String.valueOf(highlightedAction));


        mEventLogger.logEvent("NewActionsCreateEventClicked_Action", params);
    }

    @Analytics(name = "NewActionsCreateEventShown", type = Analytics.Type.EVENT)
    public void onNewActionsCreateEventShown(@Analytics.Param(name = "from") String from,
                                             @Analytics.Param(name = "orderActions") String orderActions,
                                             @Analytics.Param(name = "highlightedAction") String highlightedAction) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));

        params.put("orderActions", String.valueOf(orderActions));

        params.put("highlightedAction", String.valueOf(highlightedAction));


        mEventLogger.logEvent("NewActionsCreateEventShown_Event", params);
    }

    @Analytics(name = "NewActionsCreateTaskClicked", type = Analytics.Type.ACTION)
    public void onNewActionsCreateTaskClicked(@Analytics.Param(name = "from") String from,
                                              @Analytics.Param(name = "orderActions") String orderActions,
                                              @Analytics.Param(name = "highlightedAction") String highlightedAction) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));

        params.put("orderActions", String.valueOf(orderActions));

        params.put("highlightedAction", String.valueOf(highlightedAction));


        mEventLogger.logEvent("NewActionsCreateTaskClicked_Action", params);
    }

    @Analytics(name = "NewActionsCreateTaskShown", type = Analytics.Type.EVENT)
    public void onNewActionsCreateTaskShown(@Analytics.Param(name = "from") String from,
                                            @Analytics.Param(name = "orderActions") String orderActions,
                                            @Analytics.Param(name = "highlightedAction") String highlightedAction) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));

        params.put("orderActions", String.valueOf(orderActions));

        params.put("highlightedAction", String.valueOf(highlightedAction));


        mEventLogger.logEvent("NewActionsCreateTaskShown_Event", params);
    }

    /**
     * The VIEW type gives the suffix "_View", so the logged name is "NewActions_View".
     */
    @Analytics(name = "NewActions", type = Analytics.Type.VIEW)
    public void onNewActionsDialogShown(@Analytics.Param(name = "from") String from) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));


        mEventLogger.logEvent("NewActions_View", params);
    }

    @Analytics(name = "NewActionsDictateEmailClicked", type = Analytics.Type.ACTION)
    public void onNewActionsDictateEmailClicked(@Analytics.Param(name = "from") String from,
                                                @Analytics.Param(name = "orderActions") String orderActions,
                                                @Analytics.Param(name = "highlightedAction") String highlightedAction) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));

        params.put("orderActions", String.valueOf(orderActions));

        params.put("highlightedAction", String.valueOf(highlightedAction));


        mEventLogger.logEvent("NewActionsDictateEmailClicked_Action", params);
    }

    @Analytics(name = "NewActionsDictateEmailShown", type = Analytics.Type.EVENT)
    public void onNewActionsDictateEmailShown(@Analytics.Param(name = "from") String from,
                                              @Analytics.Param(name = "orderActions") String orderActions,
                                              @Analytics.Param(name = "highlightedAction") String highlightedAction) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));

        params.put("orderActions", String.valueOf(orderActions));

        params.put("highlightedAction", String.valueOf(highlightedAction));


        mEventLogger.logEvent("NewActionsDictateEmailShown_Event", params);
    }

    @Analytics(name = "NewActionsEmailToMyselfClicked", type = Analytics.Type.ACTION)
    public void onNewActionsEmailToMyselfClicked(@Analytics.Param(name = "from") String from) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));


        mEventLogger.logEvent("NewActionsEmailToMyselfClicked_Action", params);
    }

    /**
     * The annotation name here is not derived from the method name. The logged string must repeat
     * "NewActionsToMySelfClickFromActs" exactly.
     */
    @Analytics(name = "NewActionsToMySelfClickFromActs", type = Analytics.Type.ACTION)
    public void onNewActionsEmailToMyselfClickedFromActions(@Analytics.Param(name = "from") String from,
                                              @Analytics.Param(name = "orderActions") String orderActions,
                                              @Analytics.Param(name = "highlightedAction") String highlightedAction) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));

        params.put("orderActions", String.valueOf(orderActions));

        params.put("highlightedAction", String.valueOf(highlightedAction));


        mEventLogger.logEvent("NewActionsToMySelfClickFromActs_Action", params);
    }

    @Analytics(name = "NewActionsEmailToMyselfShown", type = Analytics.Type.EVENT)
    public void onNewActionsEmailToMyselfShown(@Analytics.Param(name = "from") String from,
                                               @Analytics.Param(name = "orderActions") String orderActions,
                                               @Analytics.Param(name = "highlightedAction") String highlightedAction) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("from", String.valueOf(from));

        params.put("orderActions", String.valueOf(orderActions));

        params.put("highlightedAction", String.valueOf(highlightedAction));


        mEventLogger.logEvent("NewActionsEmailToMyselfShown_Event", params);
    }

    @Analytics(name = "NewEmailClipboardSuggestApplied", type = Analytics.Type.ACTION)
    public void onNewEmailClipboardSuggestApplied(@Analytics.Param(name = "type") String type,
                                                  @Analytics.Param(name = "is_link") boolean isLink) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("type", String.valueOf(type));

        params.put("is_link", String.valueOf(isLink));


        mEventLogger.logEvent("NewEmailClipboardSuggestApplied_Action", params);
    }

    @Analytics(name = "NewEmailClipboardSuggestDismissed", type = Analytics.Type.ACTION)
    public void onNewEmailClipboardSuggestDismissed(@Analytics.Param(name = "type") String type,
                                                    @Analytics.Param(name = "is_link") boolean isLink,
                                                    @Analytics.Param(name = "automatically") boolean automatically) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("type", String.valueOf(type));

        params.put("is_link", String.valueOf(isLink));

        params.put("automatically", String.valueOf(automatically));


        mEventLogger.logEvent("NewEmailClipboardSuggestDismissed_Action", params);
    }

    @Analytics(name = "NewEmailClipboardSuggest", type = Analytics.Type.VIEW)
    public void onNewEmailClipboardSuggestShown(@Analytics.Param(name = "type") String type,
                                                @Analytics.Param(name = "is_link") boolean isLink) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("type", String.valueOf(type));

        params.put("is_link", String.valueOf(isLink));


        mEventLogger.logEvent("NewEmailClipboardSuggest_View", params);
    }

    /**
     * The parameter key is "metathreads_count", which is the annotation name and not the Java
     * parameter name. A count of 0 is logged as "0".
     */
    @Analytics(name = "New_Metathreads_Settings", type = Analytics.Type.VIEW)
    public void onNewMetaThreadsSettingsShown(
            @Analytics.Param(name = "metathreads_count") int metathreadCount) {
        Map<String, String> params = new LinkedHashMap<>();

        params.put("metathreads_count", String.valueOf(metathreadCount));

        mEventLogger.logEvent("New_Metathreads_Settings_View", params);
    }

    /**
     * This event takes no parameters and sends an empty map.
     */
    @Analytics(name = "Portal_Widget_Null_Click_Intent", type = Analytics.Type.EVENT)
    public void onNullWidgetClickIntent() {
        Map<String, String> params = new LinkedHashMap<>();


        mEventLogger.logEvent("Portal_Widget_Null_Click_Intent_Event", params);
    }

    @Analytics(name = "Portal_Widget_Null_Intent_Template", type = Analytics.Type.EVENT)
    public void onNullWidgetIntentTemplate() {
        Map<String, String> params = new LinkedHashMap<>();


        mEventLogger.logEvent("Portal_Widget_Null_Intent_Template_Event", params);
    }

    /**
     * The Calendar events take no parameters and send an empty map. Only their names differ.
     */
    @Analytics(name = "Calendar_onOpenAgendaView", type = Analytics.Type.ACTION)
    public void onOpenAgendaView() {
        Map<String, String> params = new LinkedHashMap<>();


        mEventLogger.logEvent("Calendar_onOpenAgendaView_Action", params);
    }

    @Analytics(name = "Calendar_onOpenCalendarView", type = Analytics.Type.ACTION)
    public void onOpenCalendarView() {
        Map<String, String> params = new LinkedHashMap<>();


        mEventLogger.logEvent("Calendar_onOpenCalendarView_Action", params);
    }

    @Analytics(name = "Calendar_onOpenDayView", type = Analytics.Type.ACTION)
    public void onOpenDayView() {
        Map<String, String> params = new LinkedHashMap<>();


        mEventLogger.logEvent("Calendar_onOpenDayView_Action", params);
    }

}
