package ru.pelraro.analytics;

import static ru.pelraro.analytics.Analytics.Type.ACTION;
import static ru.pelraro.analytics.Analytics.Type.ERROR;
import static ru.pelraro.analytics.Analytics.Type.EVENT;
import static ru.pelraro.analytics.Analytics.Type.STATE;
import static ru.pelraro.analytics.Analytics.Type.VIEW;

import java.util.LinkedHashMap;
import java.util.Map;
import ru.pelraro.ui.utils.InclusiveSettings;

/**
 * Event-reporting methods: each one fills a map of parameters and sends it
 * through the event logger.
 */
public class MailAnalytics {

    /**
     * Sole sink for every method below; all events go through it, so it must be non-null before
     * any report method is called.
     */
    private EventLogger mEventLogger;


    /**
     * The logger is kept as given; nothing here checks it for null, so a null logger fails on the
     * first report with a NullPointerException.
     */
    public MailAnalytics(EventLogger eventLogger) {
        mEventLogger = eventLogger;
    }

    
    @Analytics(name = "Access_Error_Profile_Null", type = ERROR)
    public void accessErrorProfileNull() {
        // The map is sent empty: the event name alone identifies it. The logged name is the
        // annotation name plus the type suffix, here "_Error".
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();

        mEventLogger.logEvent("Access_Error_Profile_Null_Error", paramsMap);
    }

    
    @Analytics(name = "AccountManager_Dialogue", type = VIEW)
    public void accountManagerDialogueView(
        @Analytics.Param(name = "Domains") String domains
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        // String.valueOf turns a null domains argument into the text "null" instead of throwing;
        // every String parameter in this class is handled the same way.
        paramsMap.put("Domains", String.valueOf(domains));

        mEventLogger.logEvent("AccountManager_Dialogue_View", paramsMap);
    }

    
    @Analytics(name = "AccountManagerLimitExceeded", type = STATE)
    public void accountManagerLimitExceeded() {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();

        mEventLogger.logEvent("AccountManagerLimitExceeded_State", paramsMap);
    }

    
    @Analytics(name = "AccountManager_Panel_View_Click", type = ACTION)
    public void accountManagerPanelViewClickAction() {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();

        mEventLogger.logEvent("AccountManager_Panel_View_Click_Action", paramsMap);
    }

    
    @Analytics(
        name = "AccountManager_Panel", type = VIEW, params = @Analytics.Param(name = "Single", value = "0")
    )
    public void accountManagerPanelViewMultiple(
        @Analytics.Param(name = "From") String from
    ) {
        // The fixed "Single" flag is put first so this event and the single-domain variant share
        // the logged name "AccountManager_Panel_View" and differ only by "Single" = "0" or "1" and
        // by the presence of "Domain".
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("Single", "0");
        paramsMap.put("From", String.valueOf(from));

        mEventLogger.logEvent("AccountManager_Panel_View", paramsMap);
    }

    
    @Analytics(
        name = "AccountManager_Panel", type = VIEW, params = @Analytics.Param(name = "Single", value = "1")
    )
    public void accountManagerPanelViewSingle(
        @Analytics.Param(name = "Domain") String domain,
        @Analytics.Param(name = "From") String from
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        // "1" marks the single-domain case; the multiple-domain variant sends "0" under the same
        // event name.
        paramsMap.put("Single", "1");
        paramsMap.put("Domain", String.valueOf(domain));
        paramsMap.put("From", String.valueOf(from));

        mEventLogger.logEvent("AccountManager_Panel_View", paramsMap);
    }

    
    @Analytics(name = "AccountsPopup_AccountClicked", type = ACTION)
    public void accountsPopupAccountClicked(
        @Analytics.Param(name = "position") int position,
        @Analytics.Param(name = "has_unread") boolean hasUnread
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        // Primitive values are rendered by String.valueOf, e.g. position 3 and hasUnread true give
        // "3" and "true".
        paramsMap.put("position", String.valueOf(position));
        paramsMap.put("has_unread", String.valueOf(hasUnread));

        mEventLogger.logEvent("AccountsPopup_AccountClicked_Action", paramsMap);
    }

    
    @Analytics(name = "AccountsPopup_AccountsUpdated", type = EVENT)
    public void accountsPopupAccountsUpdated() {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();

        mEventLogger.logEvent("AccountsPopup_AccountsUpdated_Event", paramsMap);
    }

    
    @Analytics(name = "AccountsPopup_Cancelled", type = ACTION)
    public void accountsPopupCancelled(
        @Analytics.Param(name = "way") String way
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("way", String.valueOf(way));

        mEventLogger.logEvent("AccountsPopup_Cancelled_Action", paramsMap);
    }

    
    @Analytics(name = "AccountsPopup", type = VIEW)
    public void accountsPopupView(
        @Analytics.Param(name = "accounts_count") int accountsCount,
        @Analytics.Param(name = "has_unread") boolean hasUnread
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("accounts_count", String.valueOf(accountsCount));
        paramsMap.put("has_unread", String.valueOf(hasUnread));

        mEventLogger.logEvent("AccountsPopup_View", paramsMap);
    }

    
    @Analytics(
        name = "AdClick", type = EVENT, params = {
        @Analytics.Param(name = "location", value = "message"),
        @Analytics.Param(name = "adIndex", value = "message")
        }
    )
    public void adClickEvent(
        @Analytics.Param(name = "adSource") String adSource,
        @Analytics.Param(name = "adJSONname") String adJSONname
    ) {
        // Both fixed values are the literal "message", as declared in the annotation; the caller
        // only supplies adSource and adJSONname, and null ones are sent as "null".
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("location", "message");
        paramsMap.put("adIndex", "message");
        paramsMap.put("adSource", String.valueOf(adSource));
        paramsMap.put("adJSONname", String.valueOf(adJSONname));

        mEventLogger.logEvent("AdClick_Event", paramsMap);
    }

    
    @Analytics(name = "Add_Account_From_Popup", type = ACTION)
    public void addAccountFromPopup() {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();

        mEventLogger.logEvent("Add_Account_From_Popup_Action", paramsMap);
    }

    
    @Analytics(name = "Add_Account_From_Sign_Out_Section", type = ACTION)
    public void addAccountFromSignOutSection() {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();

        mEventLogger.logEvent("Add_Account_From_Sign_Out_Section_Action", paramsMap);
    }

    
    @Analytics(name = "AddCategoryAlert", type = ACTION)
    public void addCategoryAlertAction(
        @Analytics.Param(name = "action") String action,
        @Analytics.Param(name = "view_type") String viewType,
        @Analytics.Param(name = "metathreads") String metathreads,
        @Analytics.Param(name = "type") String type
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("action", String.valueOf(action));
        paramsMap.put("view_type", String.valueOf(viewType));
        paramsMap.put("metathreads", String.valueOf(metathreads));
        paramsMap.put("type", String.valueOf(type));

        mEventLogger.logEvent("AddCategoryAlert_Action", paramsMap);
    }

    
    @Analytics(
        name = "AddCategoryAlert", type = ACTION, params = @Analytics.Param(name = "action", value = "add")
    )
    public void addCategoryAlertActionAdd(
        @Analytics.Param(name = "category") String category,
        @Analytics.Param(name = "view_type") String viewType,
        @Analytics.Param(name = "metathreads") String metathreads,
        @Analytics.Param(name = "type") String type
    ) {
        // This variant always sends "action" = "add" first, while addCategoryAlertAction takes the
        // action from the caller and addCategoryAlertActionClick sends no action key at all; all
        // three log "AddCategoryAlert_Action".
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("action", "add");
        paramsMap.put("category", String.valueOf(category));
        paramsMap.put("view_type", String.valueOf(viewType));
        paramsMap.put("metathreads", String.valueOf(metathreads));
        paramsMap.put("type", String.valueOf(type));

        mEventLogger.logEvent("AddCategoryAlert_Action", paramsMap);
    }

    
    @Analytics(name = "AddCategoryAlert", type = ACTION)
    public void addCategoryAlertActionClick(
        @Analytics.Param(name = "view_type") String viewType,
        @Analytics.Param(name = "metathreads") String metathreads,
        @Analytics.Param(name = "type") String type
    ) {
        // No "action" key is put here, so receivers of "AddCategoryAlert_Action" must allow it to
        // be absent.
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("view_type", String.valueOf(viewType));
        paramsMap.put("metathreads", String.valueOf(metathreads));
        paramsMap.put("type", String.valueOf(type));

        mEventLogger.logEvent("AddCategoryAlert_Action", paramsMap);
    }

    
    @Analytics(name = "AddCategoryAlert_AddFilterAlert", type = VIEW)
    public void addCategoryAlertAddFilterAlert(
        @Analytics.Param(name = "view_type") String viewType,
        @Analytics.Param(name = "type") String type
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("view_type", String.valueOf(viewType));
        paramsMap.put("type", String.valueOf(type));

        mEventLogger.logEvent("AddCategoryAlert_AddFilterAlert_View", paramsMap);
    }

    
    @Analytics(name = "AddCategoryAlert_AddFilterAlert", type = ACTION)
    public void addCategoryAlertAddFilterAlertAction(
        @Analytics.Param(name = "view_type") String viewType,
        @Analytics.Param(name = "action") String action,
        @Analytics.Param(name = "type") String type
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("view_type", String.valueOf(viewType));
        paramsMap.put("action", String.valueOf(action));
        paramsMap.put("type", String.valueOf(type));

        mEventLogger.logEvent("AddCategoryAlert_AddFilterAlert_Action", paramsMap);
    }

    
    @Analytics(name = "AddCategoryAlert", type = VIEW)
    public void addCategoryAlertView(
        @Analytics.Param(name = "metathreads") String metathreads,
        @Analytics.Param(name = "type") String type
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("metathreads", String.valueOf(metathreads));
        paramsMap.put("type", String.valueOf(type));

        mEventLogger.logEvent("AddCategoryAlert_View", paramsMap);
    }

    
    @Analytics(name = "AddContact_Dialogue", type = ACTION)
    public void addContactDialogueAction(
        @Analytics.Param(name = "Action") String action
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("Action", String.valueOf(action));

        mEventLogger.logEvent("AddContact_Dialogue_Action", paramsMap);
    }

    
    @Analytics(name = "AMP_Loading", type = ERROR)
    public void ampLoadingError() {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();

        mEventLogger.logEvent("AMP_Loading_Error", paramsMap);
    }

    
    @Analytics(name = "AppInstall", type = STATE)
    public void appInstall(
        @Analytics.Param(name = "Version") String version,
        @Analytics.Param(name = "Platform") String platform,
        @Analytics.Param(name = "OS_Version") String osVersion,
        @Analytics.Param(name = "Language") String language,
        @Analytics.Param(name = "Device_Model") String deviceModel,
        @Analytics.Param(name = "getRegion") String region,
        @Analytics.Param() InclusiveSettings settings
    ) {
        // Keys are inserted in parameter order, then the six accessibility values; LinkedHashMap
        // keeps that order for the logger. Booleans render as "true"/"false".
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("Version", String.valueOf(version));
        paramsMap.put("Platform", String.valueOf(platform));
        paramsMap.put("OS_Version", String.valueOf(osVersion));
        paramsMap.put("Language", String.valueOf(language));
        paramsMap.put("Device_Model", String.valueOf(deviceModel));
        // The key is the literal "getRegion", matching the annotation, not "Region"; changing it
        // would split the reports into two keys.
        paramsMap.put("getRegion", String.valueOf(region));
        // settings is dereferenced directly, so a null InclusiveSettings throws here before any
        // event is logged; the string parameters above it tolerate null and become "null".
        paramsMap.put("textScale", String.valueOf(settings.getTextScale()));
        paramsMap.put("textWeight", String.valueOf(settings.getTextWeight()));
        paramsMap.put("colorCorrection", String.valueOf(settings.isColorCorrection()));
        paramsMap.put("contrast", String.valueOf(settings.isContrast()));
        paramsMap.put("textContrast", String.valueOf(settings.isTextContrast()));
        paramsMap.put("screenReader", String.valueOf(settings.isScreenReaderOn()));

        mEventLogger.logEvent("AppInstall_State", paramsMap);
    }

    
    @Analytics(
        name = "SearchResultsListEdit", type = ACTION, params = @Analytics.Param(name = "Action", value = "Archive")
    )
    public void archiveSelectedMailsSearchResults(
        @Analytics.Param(name = "Count") int count,
        @Analytics.Param(name = "Count") String countString
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("Action", "Archive");
        paramsMap.put("Count", String.valueOf(count));
        // Both arguments use the key "Count", so this put overwrites the int value from the line
        // above; only countString reaches the logger, and a null countString is sent as the text
        // "null". The key keeps its first position in the LinkedHashMap.
        paramsMap.put("Count", String.valueOf(countString));

        mEventLogger.logEvent("SearchResultsListEdit_Action", paramsMap);
    }

    
    @Analytics(
        name = "ThreadListEdit", type = ACTION, params = @Analytics.Param(name = "Action", value = "Archive")
    )
    public void archiveSelectedMailsThreadList(
        @Analytics.Param(name = "Count") int count,
        @Analytics.Param(name = "Count") String countString
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("Action", "Archive");
        paramsMap.put("Count", String.valueOf(count));
        // As in the search-results variant, the second "Count" put replaces the int value while
        // the key keeps its place after "Action"; the logged count is always the string argument.
        paramsMap.put("Count", String.valueOf(countString));

        mEventLogger.logEvent("ThreadListEdit_Action", paramsMap);
    }

    
    @Analytics(name = "Auth_Failed", type = ACTION)
    public void authFailedAction(
        @Analytics.Param(name = "Retry") boolean retry,
        @Analytics.Param(name = "domain") String domain,
        @Analytics.Param(name = "AuthType") String authType,
        @Analytics.Param(name = "FailType") String failType
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("Retry", String.valueOf(retry));
        paramsMap.put("domain", String.valueOf(domain));
        paramsMap.put("AuthType", String.valueOf(authType));
        paramsMap.put("FailType", String.valueOf(failType));

        mEventLogger.logEvent("Auth_Failed_Action", paramsMap);
    }

    
    @Analytics(name = "Auth_PasswordsForApps", type = ERROR)
    public void authFailedPasswordsForApps() {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();

        mEventLogger.logEvent("Auth_PasswordsForApps_Error", paramsMap);
    }

    
    @Analytics(name = "AuthNavigationBack", type = ACTION)
    public void authNavigationBackAction(
        @Analytics.Param(name = "step") String step,
        @Analytics.Param(name = "type") String type
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("step", String.valueOf(step));
        paramsMap.put("type", String.valueOf(type));

        mEventLogger.logEvent("AuthNavigationBack_Action", paramsMap);
    }

    
    @Analytics(
        name = "AuthTransition_Failed", type = EVENT, params = @Analytics.Param(name = "transition", value = "cookie_to_tokens")
    )
    public void authTransitionFailedEventTransitionCookieToTokens(
        @Analytics.Param(name = "Try") int _try,
        @Analytics.Param(name = "will_retry") boolean willRetry
    ) {
        // The transition is fixed to "cookie_to_tokens"; Try and will_retry come from the caller,
        // e.g. try 2 with retry pending gives "2" and "true".
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("transition", "cookie_to_tokens");
        paramsMap.put("Try", String.valueOf(_try));
        paramsMap.put("will_retry", String.valueOf(willRetry));

        mEventLogger.logEvent("AuthTransition_Failed_Event", paramsMap);
    }

    
    @Analytics(
        name = "AuthTransition_Failed", type = EVENT, params = {
        @Analytics.Param(name = "transition", value = "cookie_to_tokens"),
        @Analytics.Param(name = "will_retry", value = "false"),
        @Analytics.Param(name = "2fa", value = "true")
        }
    )
    public void authTransitionFailedEventTransitionCookieToTokens2Fa() {
        // All three values are fixed: this marks a failed cookie-to-tokens transition blocked by
        // two-factor auth, with no retry.
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("transition", "cookie_to_tokens");
        paramsMap.put("will_retry", "false");
        paramsMap.put("2fa", "true");

        mEventLogger.logEvent("AuthTransition_Failed_Event", paramsMap);
    }

    
    @Analytics(
        name = "AuthTransition_Failed", type = EVENT, params = {
        @Analytics.Param(name = "transition", value = "tokens_to_cookie"),
        @Analytics.Param(name = "will_retry", value = "false")
        }
    )
    public void authTransitionFailedEventTransitionTokensToCookie() {
        // Opposite direction to the methods above; will_retry is always "false" here and no Try
        // count is sent.
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("transition", "tokens_to_cookie");
        paramsMap.put("will_retry", "false");

        mEventLogger.logEvent("AuthTransition_Failed_Event", paramsMap);
    }

    
    @Analytics(name = "AuthTransition_Success", type = EVENT)
    public void authTransitionSuccessEvent(
        @Analytics.Param(name = "transition") String transition
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("transition", String.valueOf(transition));

        mEventLogger.logEvent("AuthTransition_Success_Event", paramsMap);
    }

    
    @Analytics(name = "AuthorizedCommandComplete", type = ERROR)
    public void authorizedCommandCompleteError(
        @Analytics.Param(name = "cmd") String cmd
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("cmd", String.valueOf(cmd));

        mEventLogger.logEvent("AuthorizedCommandComplete_Error", paramsMap);
    }

    
    @Analytics(name = "Bonus_Offline_Card_Barcode_Clicked", type = ACTION, radar = true)
    public void bonusOfflineCardBarcodeClicked(
        @Analytics.Param(dynamic = true, name = "partner") String partner,
        @Analytics.Param(dynamic = true, name = "account") String account
    ) {
        // With radar = true the parameters go only into radarMap; paramsMap stays empty, so the
        // plain event carries just its name and the radar event carries partner and account.
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        Map<String, String> radarMap = new LinkedHashMap<String, String>();
        radarMap.put("partner", String.valueOf(partner));
        radarMap.put("account", String.valueOf(account));

        // The plain event is logged before the radar event under the same full name, so anything
        // consuming both sees them in this order.
        mEventLogger.logEvent("Bonus_Offline_Card_Barcode_Clicked_Action", paramsMap);
        mEventLogger.logRadarEvent("Bonus_Offline_Card_Barcode_Clicked_Action", radarMap);
    }

    
    @Analytics(name = "Bonus_Offline_Card_Details_Clicked", type = ACTION, radar = true)
    public void bonusOfflineCardDetailsClicked(
        @Analytics.Param(dynamic = true, name = "partner") String partner,
        @Analytics.Param(dynamic = true, name = "account") String account
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        Map<String, String> radarMap = new LinkedHashMap<String, String>();
        radarMap.put("partner", String.valueOf(partner));
        radarMap.put("account", String.valueOf(account));

        mEventLogger.logEvent("Bonus_Offline_Card_Details_Clicked_Action", paramsMap);
        mEventLogger.logRadarEvent("Bonus_Offline_Card_Details_Clicked_Action", radarMap);
    }

    
    @Analytics(name = "Bonus_Offline_Fullscreen_Barcode", type = VIEW, radar = true)
    public void bonusOfflineFullscreenBarcode(
        @Analytics.Param(dynamic = true, name = "promoCode") Long promoCode,
        @Analytics.Param(dynamic = true, name = "account") String account,
        @Analytics.Param(dynamic = true, name = "timeUTC") Long timeUTC
    ) {
        // Same split as the other radar events: promoCode and timeUTC are Long objects, so a null
        // one becomes the text "null" in radarMap rather than failing, and paramsMap is sent
        // empty.
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        Map<String, String> radarMap = new LinkedHashMap<String, String>();
        radarMap.put("promoCode", String.valueOf(promoCode));
        radarMap.put("account", String.valueOf(account));
        radarMap.put("timeUTC", String.valueOf(timeUTC));

        mEventLogger.logEvent("Bonus_Offline_Fullscreen_Barcode_View", paramsMap);
        mEventLogger.logRadarEvent("Bonus_Offline_Fullscreen_Barcode_View", radarMap);
    }

    
    @Analytics(name = "Bonus_Offline_Help_Clicked", type = ACTION, radar = true)
    public void bonusOfflineHelpClicked(
        @Analytics.Param(dynamic = true, name = "partner") String partner,
        @Analytics.Param(dynamic = true, name = "account") String account
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        Map<String, String> radarMap = new LinkedHashMap<String, String>();
        radarMap.put("partner", String.valueOf(partner));
        radarMap.put("account", String.valueOf(account));

        mEventLogger.logEvent("Bonus_Offline_Help_Clicked_Action", paramsMap);
        mEventLogger.logRadarEvent("Bonus_Offline_Help_Clicked_Action", radarMap);
    }

    
    @Analytics(name = "Bonus_Offline_Loading_Barcode", type = ERROR, radar = true)
    public void bonusOfflineLoadingBarcode(
        @Analytics.Param(dynamic = true, name = "partner") String partner,
        @Analytics.Param(dynamic = true, name = "account") String account
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        Map<String, String> radarMap = new LinkedHashMap<String, String>();
        radarMap.put("partner", String.valueOf(partner));
        radarMap.put("account", String.valueOf(account));

        mEventLogger.logEvent("Bonus_Offline_Loading_Barcode_Error", paramsMap);
        mEventLogger.logRadarEvent("Bonus_Offline_Loading_Barcode_Error", radarMap);
    }

    
    @Analytics(name = "Bonus_Offline_Loading_Image", type = ERROR, radar = true)
    public void bonusOfflineLoadingImage(
        @Analytics.Param(dynamic = true, name = "partner") String partner,
        @Analytics.Param(dynamic = true, name = "account") String account
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        Map<String, String> radarMap = new LinkedHashMap<String, String>();
        radarMap.put("partner", String.valueOf(partner));
        radarMap.put("account", String.valueOf(account));

        mEventLogger.logEvent("Bonus_Offline_Loading_Image_Error", paramsMap);
        mEventLogger.logRadarEvent("Bonus_Offline_Loading_Image_Error", radarMap);
    }

    
    @Analytics(name = "Bonus_Offline_Sidebar", type = VIEW)
    public void bonusOfflineSidebarView(@Analytics.Param(name = "highlighted") Boolean highlighted) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("highlighted", String.valueOf(highlighted));

        mEventLogger.logEvent("Bonus_Offline_Sidebar_View", paramsMap);
    }

    
    @Analytics(name = "Bonus_Offline_Swipe_Address", type = ACTION, radar = true)
    public void bonusOfflineSwipeAddress(
        @Analytics.Param(dynamic = true, name = "partner") String partner,
        @Analytics.Param(dynamic = true, name = "account") String account
    ) {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        Map<String, String> radarMap = new LinkedHashMap<String, String>();
        radarMap.put("partner", String.valueOf(partner));
        radarMap.put("account", String.valueOf(account));

        mEventLogger.logEvent("Bonus_Offline_Swipe_Address_Action", paramsMap);
        mEventLogger.logRadarEvent("Bonus_Offline_Swipe_Address_Action", radarMap);
    }

    
    @Analytics(name = "BottomAppBar_LongClick_Account", type = ACTION)
    public void bottomAppBarLongClickAccount() {
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();

        mEventLogger.logEvent("BottomAppBar_LongClick_Account_Action", paramsMap);
    }

}
