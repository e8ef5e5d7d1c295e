package ru.pelraro.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Each method builds an insertion-ordered map of string params and passes it to the logger. The
 * logged name is the annotation name plus a suffix for its type: EVENT gives "_Event", ACTION
 * gives "_Action", VIEW gives "_View", RESULT gives "_Result" and ERROR gives "_Error". For
 * example, "Click_On_Marusia" with type EVENT becomes "Click_On_Marusia_Event". Changing a name or
 * type here without changing the string passed to logEvent makes the two disagree.
 */
public class MailAnalytics {

    private EventLogger mEventLogger;

    @Analytics(name = "Click_On_Marusia", type = Analytics.Type.EVENT)
    public void onOpenMarusiaClicked(@Analytics.Param(name = "next_stage") String nextStage) {
        final Map<String, String> __args = new LinkedHashMap<>();
        // String.valueOf on a null String yields the four-character text "null", so a missing
        // value is sent as "null" rather than dropped or rejected. The same holds for every String
        // param below.
        __args.put("next_stage", String.valueOf(nextStage));
        mEventLogger.logEvent("Click_On_Marusia_Event", __args);
    }

    @Analytics(name = "Calendar_onOpenNewEventView", type = Analytics.Type.ACTION)
    public void onOpenNewEventView() {
        final Map<String, String> __args = new LinkedHashMap<>();
        // Methods without params still pass a new empty map, never null, so the logger always
        // receives a map.
        mEventLogger.logEvent("Calendar_onOpenNewEventView_Action", __args);
    }

    @Analytics(name = "Calendar_onOpenNewTaskView", type = Analytics.Type.ACTION)
    public void onOpenNewTaskView() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("Calendar_onOpenNewTaskView_Action", __args);
    }

    @Analytics(name = "PaymentsScanner_Clicked", type = Analytics.Type.ACTION)
    public void onOpenPaymentsScannerClicked(@Analytics.Param(name = "next_stage") String nextStage) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("next_stage", String.valueOf(nextStage));
        mEventLogger.logEvent("PaymentsScanner_Clicked_Action", __args);
    }

    @Analytics(name = "Calendar_onOpenSettingsView", type = Analytics.Type.ACTION)
    public void onOpenSettingsView() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("Calendar_onOpenSettingsView_Action", __args);
    }

    @Analytics(name = "Calendar_onOpenTasksView", type = Analytics.Type.ACTION)
    public void onOpenTasksView() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("Calendar_onOpenTasksView_Action", __args);
    }

    @Analytics(name = "OrderShowPlate", type = Analytics.Type.VIEW)
    public void onOrderPlateShown() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("OrderShowPlate_View", __args);
    }

    @Analytics(name = "GPay_PayWithCardFallbackClicked", type = Analytics.Type.ACTION)
    public void onPayWithCardFallbackClicked(@Analytics.Param(name = "merchant") String merchant) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("merchant", String.valueOf(merchant));
        mEventLogger.logEvent("GPay_PayWithCardFallbackClicked_Action", __args);
    }

    @Analytics(name = "GPay_PaymentChooserCancelled", type = Analytics.Type.EVENT)
    public void onPaymentChooserCancelled(@Analytics.Param(name = "merchant") String merchant) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("merchant", String.valueOf(merchant));
        mEventLogger.logEvent("GPay_PaymentChooserCancelled_Event", __args);
    }

    @Analytics(name = "PaymentMethodSelected", type = Analytics.Type.ACTION)
    public void onPaymentMethodSelected(@Analytics.Param(name = "method") String method, @Analytics.Param(name = "merchant") String merchant, @Analytics.Param(name = "from") String from) {
        final Map<String, String> __args = new LinkedHashMap<>();
        // Keys are put in parameter order, and LinkedHashMap keeps that order when the map is
        // iterated.
        __args.put("method", String.valueOf(method));
        __args.put("merchant", String.valueOf(merchant));
        __args.put("from", String.valueOf(from));
        mEventLogger.logEvent("PaymentMethodSelected_Action", __args);
    }

    @Analytics(name = "PaymentsScanner_Cancel", type = Analytics.Type.ACTION)
    public void onPaymentsScannerCancelled() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("PaymentsScanner_Cancel_Action", __args);
    }

    @Analytics(name = "PaymentsScanner_Flash", type = Analytics.Type.ACTION)
    public void onPaymentsScannerFlashToggle() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("PaymentsScanner_Flash_Action", __args);
    }

    @Analytics(name = "PaymentsScanner_Help", type = Analytics.Type.ACTION)
    public void onPaymentsScannerHelpClicked() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("PaymentsScanner_Help_Action", __args);
    }

    @Analytics(name = "PaymentsScanner_Install_Cancelled", type = Analytics.Type.EVENT)
    public void onPaymentsScannerInstallationCancelled(@Analytics.Param(name = "reason") String reason) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("reason", String.valueOf(reason));
        mEventLogger.logEvent("PaymentsScanner_Install_Cancelled_Event", __args);
    }

    @Analytics(name = "PaymentsScanner_Error", type = Analytics.Type.RESULT)
    public void onPaymentsScannerResultError() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("PaymentsScanner_Error_Result", __args);
    }

    @Analytics(name = "PaymentsScanner_Success", type = Analytics.Type.RESULT)
    public void onPaymentsScannerResultSuccess(@Analytics.Param(name = "flash") boolean flash) {
        final Map<String, String> __args = new LinkedHashMap<>();
        // For a boolean, String.valueOf gives "true" or "false".
        __args.put("flash", String.valueOf(flash));
        mEventLogger.logEvent("PaymentsScanner_Success_Result", __args);
    }

    @Analytics(name = "PaymentsScanner_Shown", type = Analytics.Type.EVENT)
    public void onPaymentsScannerShown() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("PaymentsScanner_Shown_Event", __args);
    }

    @Analytics(name = "PhonePermissionRequest", params = {@Analytics.Param(name = "step", value = "first")}, type = Analytics.Type.ACTION)
    public void onPhonePermissionRequest(@NotNull @Analytics.Param(name = "Action") String action) {
        final Map<String, String> __args = new LinkedHashMap<>();
        // The fixed param declared in the annotation is put first, so in this insertion-ordered
        // map "step" always comes before "Action".
        __args.put("step", "first");
        __args.put("Action", String.valueOf(action));
        mEventLogger.logEvent("PhonePermissionRequest_Action", __args);
    }

    @Analytics(name = "PhonePermissionResult", type = Analytics.Type.ACTION)
    public void onPhonePermissionResult(@NotNull @Analytics.Param(name = "Action") String action) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("Action", String.valueOf(action));
        mEventLogger.logEvent("PhonePermissionResult_Action", __args);
    }

    @Analytics(name = "Popular_Contacts_Showed", type = Analytics.Type.EVENT)
    public void onPopularContactsShowed(@Analytics.Param(name = "expected") int expected, @Analytics.Param(name = "actual") int actual) {
        final Map<String, String> __args = new LinkedHashMap<>();
        // For an int, String.valueOf gives the plain decimal form, for example -3 gives "-3" and 0
        // gives "0".
        __args.put("expected", String.valueOf(expected));
        __args.put("actual", String.valueOf(actual));
        mEventLogger.logEvent("Popular_Contacts_Showed_Event", __args);
    }

    @Analytics(name = "PortalChooseAppsInSettingsShown", type = Analytics.Type.EVENT)
    public void onPortalChooseAppsInSettingsShown() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("PortalChooseAppsInSettingsShown_Event", __args);
    }

    @Analytics(name = "PortalEnableButtonInSettingsClicked", type = Analytics.Type.ACTION)
    public void onPortalEnableButtonInSettingsClicked(@Analytics.Param(name = "activated") boolean activated) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("activated", String.valueOf(activated));
        mEventLogger.logEvent("PortalEnableButtonInSettingsClicked_Action", __args);
    }

    @Analytics(name = "PortalEnableButtonInSettingsShown", type = Analytics.Type.EVENT)
    public void onPortalEnableButtonInSettingsShown() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("PortalEnableButtonInSettingsShown_Event", __args);
    }

    @Analytics(name = "PortalModeActivated", type = Analytics.Type.EVENT)
    public void onPortalModeActivated() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("PortalModeActivated_Event", __args);
    }

    @Analytics(name = "PortalModeLeft", type = Analytics.Type.EVENT)
    public void onPortalModeLeft() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("PortalModeLeft_Event", __args);
    }

    @Analytics(name = "PortalModePromoDialogShown", type = Analytics.Type.EVENT)
    public void onPortalModePromoDialogShown() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("PortalModePromoDialogShown_Event", __args);
    }

    @Analytics(name = "PortalNotificationPreferenceClick", type = Analytics.Type.ACTION)
    public void onPortalNotificationPreferenceClicked(@Analytics.Param(name = "app_id") String app_id) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("app_id", String.valueOf(app_id));
        mEventLogger.logEvent("PortalNotificationPreferenceClick_Action", __args);
    }

    @Analytics(name = "PortalNotificationPreferenceDisabled", type = Analytics.Type.ACTION)
    public void onPortalNotificationPreferenceDisabled(@Analytics.Param(name = "app_id") String app_id) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("app_id", String.valueOf(app_id));
        mEventLogger.logEvent("PortalNotificationPreferenceDisabled_Action", __args);
    }

    @Analytics(name = "PortalNotificationPreferenceEnabled", type = Analytics.Type.ACTION)
    public void onPortalNotificationPreferenceEnabled(@Analytics.Param(name = "app_id") String app_id) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("app_id", String.valueOf(app_id));
        mEventLogger.logEvent("PortalNotificationPreferenceEnabled_Action", __args);
    }

    @Analytics(name = "PortalNotificationPreferenceShown", type = Analytics.Type.EVENT)
    public void onPortalNotificationPreferenceShown(@Analytics.Param(name = "app_id") String app_id, @Analytics.Param(name = "is_active") boolean is_active) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("app_id", String.valueOf(app_id));
        // The boolean is logged as the text "true" or "false", not as a number.
        __args.put("is_active", String.valueOf(is_active));
        mEventLogger.logEvent("PortalNotificationPreferenceShown_Event", __args);
    }

    @Analytics(name = "PortalOptionClicked", type = Analytics.Type.ACTION)
    public void onPortalOptionInAccountsMenuClicked(@Analytics.Param(name = "withPromoDialog") boolean withPromoDialog) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("withPromoDialog", String.valueOf(withPromoDialog));
        mEventLogger.logEvent("PortalOptionClicked_Action", __args);
    }

    @Analytics(name = "PortalPushButtonClicked", type = Analytics.Type.ACTION)
    public void onPortalPushButtonClicked(@Analytics.Param(name = "app_id") String app_id, @Analytics.Param(name = "clicked_button_title") String clicked_button_title, @Analytics.Param(name = "clicked_button_path") String clicked_button_path, @Analytics.Param Map<String, String> analytics_extra, @Analytics.Param(name = "push_campaign") String push_campaign, @Analytics.Param(name = "email_from_push") String email_from_push) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("app_id", String.valueOf(app_id));
        __args.put("clicked_button_title", String.valueOf(clicked_button_title));
        __args.put("clicked_button_path", String.valueOf(clicked_button_path));
        // Keys from analytics_extra overwrite any same-named key put above (app_id,
        // clicked_button_title, clicked_button_path), while push_campaign and email_from_push, put
        // after, overwrite the extra map's values. Moving this line changes which value wins. A
        // null map throws a NullPointerException here, before anything is logged.
        __args.putAll(analytics_extra);
        __args.put("push_campaign", String.valueOf(push_campaign));
        __args.put("email_from_push", String.valueOf(email_from_push));
        mEventLogger.logEvent("PortalPushButtonClicked_Action", __args);
    }

    @Analytics(name = "PortalPushClicked", type = Analytics.Type.ACTION)
    public void onPortalPushClicked(@Analytics.Param(name = "app_id") String app_id, @Analytics.Param(name = "path") String path, @Analytics.Param Map<String, String> analytics_extra, @Analytics.Param(name = "push_campaign") String push_campaign, @Analytics.Param(name = "email_from_push") String email_from_push) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("app_id", String.valueOf(app_id));
        __args.put("path", String.valueOf(path));
        // Order matters: extra keys override app_id and path, but are themselves overridden by
        // push_campaign and email_from_push below. For example, an extra entry "path"="x" replaces
        // the real path, while an extra "push_campaign"="y" is replaced. A null map throws before
        // logging.
        __args.putAll(analytics_extra);
        __args.put("push_campaign", String.valueOf(push_campaign));
        __args.put("email_from_push", String.valueOf(email_from_push));
        mEventLogger.logEvent("PortalPushClicked_Action", __args);
    }

    @Analytics(name = "PortalPushDismissed", type = Analytics.Type.ACTION)
    public void onPortalPushDismissed(@Analytics.Param(name = "app_id") String app_id, @Analytics.Param(name = "path") String path, @Analytics.Param Map<String, String> analytics_extra, @Analytics.Param(name = "push_campaign") String push_campaign, @Analytics.Param(name = "email_from_push") String email_from_push) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("app_id", String.valueOf(app_id));
        __args.put("path", String.valueOf(path));
        // Same precedence as in onPortalPushClicked: extras beat app_id and path, and lose to
        // push_campaign and email_from_push. A null analytics_extra throws a NullPointerException
        // and no event is sent.
        __args.putAll(analytics_extra);
        __args.put("push_campaign", String.valueOf(push_campaign));
        __args.put("email_from_push", String.valueOf(email_from_push));
        mEventLogger.logEvent("PortalPushDismissed_Action", __args);
    }

    @Analytics(name = "PortalPushShowingDenied", type = Analytics.Type.EVENT)
    public void onPortalPushShowingDenied(@Analytics.Param(name = "app_id") String app_id, @Analytics.Param Map<String, String> analytics_extra, @Analytics.Param(name = "push_campaign") String push_campaign, @Analytics.Param(name = "email_from_push") String email_from_push) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("app_id", String.valueOf(app_id));
        // Extras can replace app_id but are replaced by push_campaign and email_from_push put
        // afterwards. A null map throws before logEvent.
        __args.putAll(analytics_extra);
        __args.put("push_campaign", String.valueOf(push_campaign));
        __args.put("email_from_push", String.valueOf(email_from_push));
        mEventLogger.logEvent("PortalPushShowingDenied_Event", __args);
    }

    @Analytics(name = "PortalPushShown", type = Analytics.Type.EVENT)
    public void onPortalPushShown(@Analytics.Param(name = "app_id") String app_id, @Analytics.Param(name = "path") String path, @Analytics.Param Map<String, String> analytics_extra, @Analytics.Param(name = "push_campaign") String push_campaign, @Analytics.Param(name = "email_from_push") String email_from_push) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("app_id", String.valueOf(app_id));
        __args.put("path", String.valueOf(path));
        // Extras override app_id and path and are overridden by the two push keys that follow.
        // Keep this call between them to preserve that precedence. A null map throws.
        __args.putAll(analytics_extra);
        __args.put("push_campaign", String.valueOf(push_campaign));
        __args.put("email_from_push", String.valueOf(email_from_push));
        mEventLogger.logEvent("PortalPushShown_Event", __args);
    }

    @Analytics(name = "WebViewPortalUrlHandled", type = Analytics.Type.EVENT)
    public void onPortalUrlHandled(@Analytics.Param(name = "url") String url) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("url", String.valueOf(url));
        mEventLogger.logEvent("WebViewPortalUrlHandled_Event", __args);
    }

    @Analytics(name = "MailListRequest", type = Analytics.Type.EVENT)
    public void onPostExecuteMailListRequest() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("MailListRequest_Event", __args);
    }

    @Analytics(name = "PromoteDialogCancelled", type = Analytics.Type.ACTION)
    public void onPromoteDialogCancelled(@Analytics.Param(name = "feature") String feature) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("feature", String.valueOf(feature));
        mEventLogger.logEvent("PromoteDialogCancelled_Action", __args);
    }

    @Analytics(name = "PromoteDialogClickOnTarget", type = Analytics.Type.ACTION)
    public void onPromoteDialogClickOnTarget(@Analytics.Param(name = "feature") String feature) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("feature", String.valueOf(feature));
        mEventLogger.logEvent("PromoteDialogClickOnTarget_Action", __args);
    }

    @Analytics(name = "PromoteDialogClickOutsideCircle", type = Analytics.Type.ACTION)
    public void onPromoteDialogClickOutsideCircle(@Analytics.Param(name = "feature") String feature) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("feature", String.valueOf(feature));
        mEventLogger.logEvent("PromoteDialogClickOutsideCircle_Action", __args);
    }

    @Analytics(name = "PromoteDialogViewGone", type = Analytics.Type.ACTION)
    public void onPromoteDialogGone(@Analytics.Param(name = "feature") String feature) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("feature", String.valueOf(feature));
        mEventLogger.logEvent("PromoteDialogViewGone_Action", __args);
    }

    @Analytics(name = "PromoteDialog", type = Analytics.Type.VIEW)
    public void onPromoteDialogShown(@Analytics.Param(name = "feature") String feature) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("feature", String.valueOf(feature));
        mEventLogger.logEvent("PromoteDialog_View", __args);
    }

    @Analytics(name = "PullToNavigateToApp", type = Analytics.Type.ACTION)
    public void onPullToNavigateToApp(@Analytics.Param(name = "app") String app) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("app", String.valueOf(app));
        mEventLogger.logEvent("PullToNavigateToApp_Action", __args);
    }

    @Analytics(name = "Push_Register_Request", params = {@Analytics.Param(name = "cause", value = "checker")}, type = Analytics.Type.EVENT)
    public void onPushRegisteredAfterTokenCheck() {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("cause", "checker");
        mEventLogger.logEvent("Push_Register_Request_Event", __args);
    }

    @Analytics(name = "Push_Register_Request", type = Analytics.Type.EVENT)
    public void onPushRegisteredCheckComplete(@Analytics.Param(name = "Result") String result) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("Result", String.valueOf(result));
        mEventLogger.logEvent("Push_Register_Request_Event", __args);
    }

    @Analytics(name = "Quick_Action_Option_Selected", type = Analytics.Type.ACTION)
    public void onQuickActionOptionSelected(@Analytics.Param(name = "option") String option) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("option", String.valueOf(option));
        mEventLogger.logEvent("Quick_Action_Option_Selected_Action", __args);
    }

    @Analytics(name = "Quick_Action_Dialog_Closed", type = Analytics.Type.ACTION)
    public void onQuickActionOptionsDialogClosed() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("Quick_Action_Dialog_Closed_Action", __args);
    }

    @Analytics(name = "Quick_Action_Dialog_Opened", type = Analytics.Type.ACTION)
    public void onQuickActionOptionsDialogOpened() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("Quick_Action_Dialog_Opened_Action", __args);
    }

    @Analytics(name = "SwipeTutorial", type = Analytics.Type.VIEW)
    public void onQuickActionsTutorialShown() {
        final Map<String, String> __args = new LinkedHashMap<>();
        mEventLogger.logEvent("SwipeTutorial_View", __args);
    }

    @Analytics(name = "Reattach_Request_Fail", type = Analytics.Type.ERROR)
    public void onReattachError(@Analytics.Param(name = "reason") String reason) {
        final Map<String, String> __args = new LinkedHashMap<>();
        __args.put("reason", String.valueOf(reason));
        mEventLogger.logEvent("Reattach_Request_Fail_Error", __args);
    }

    @Analytics(name = "ReceiptView_collapsed", radar = true, type = Analytics.Type.ACTION)
    public void onReceiptViewCollapsed(@Analytics.Param(name = "company") String company, @Analytics.Param(name = "messageId", dynamic = true) String messageId, @Analytics.Param(name = "status") String status, @Analytics.Param(name = "account", dynamic = true) String account, @Analytics.Param(name = "place") String place) {
        final Map<String, String> __args = new LinkedHashMap<>();
        // Kept separate from __args so the dynamic values reach only logRadarEvent. Both maps are
        // insertion-ordered, so they list keys in parameter order.
        final Map<String, String> __radar = new LinkedHashMap<>();
        __radar.put("company", String.valueOf(company));
        __args.put("company", String.valueOf(company));
        __radar.put("messageId", String.valueOf(messageId));
        __radar.put("status", String.valueOf(status));
        __args.put("status", String.valueOf(status));
        __radar.put("account", String.valueOf(account));
        __radar.put("place", String.valueOf(place));
        __args.put("place", String.valueOf(place));
        // The plain event is sent first, then the radar event. Both carry the same name, but their
        // payloads differ by the dynamic keys.
        mEventLogger.logEvent("ReceiptView_collapsed_Action", __args);
        mEventLogger.logRadarEvent("ReceiptView_collapsed_Action", __radar);
    }
}
