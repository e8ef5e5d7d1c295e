package ru.pelraro.analytics;

import static ru.pelraro.analytics.Analytics.Type.ACTION;
import static ru.pelraro.analytics.Analytics.Type.ERROR;
import static ru.pelraro.analytics.Analytics.Type.EVENT;
import static ru.pelraro.analytics.Analytics.Type.STATE;
import static ru.pelraro.analytics.Analytics.Type.VIEW;
import java.util.LinkedHashMap;
import java.util.Map;
import ru.pelraro.ui.utils.InclusiveSettings;
import ru.pelraro.analytics.Analytics.Param;
import ru.pelraro.analytics.Analytics.Type;
import ru.pelraro.logic.folders.interactor.MailListDateInfo;
import org.jetbrains.annotations.NotNull;


/**
 * Event-reporting methods: each one fills a map of parameters and sends it
 * through the event logger.
 */
public class MailAnalytics {

    /**
     * Every method dereferences this field without a check, so it must be set before any method is
     * called; otherwise the call throws NullPointerException and no event is sent.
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

    /**
     * Keys:
     * Action - String
     * from - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "ContactInfo", params = @Analytics.Param(name = "Action", value = "Compose"))
    public void contactInfoWriteLetter(@Analytics.Param(name = "from") String from) {
        // A LinkedHashMap keeps the insertion order, so the logger receives the keys in the order
        // shown in the javadoc, with the fixed "Action" key first.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Compose");
        // String.valueOf on a null String gives the four-letter text "null", so a missing value is
        // still logged under the key instead of being dropped.
        params.put("from", String.valueOf(from));
        mEventLogger.logEvent("ContactInfo_Action", params);
    }

    /**
     * Keys:
     * place - String
     * mute - boolean
     */
    @Analytics(type = Analytics.Type.ACTION, name = "ContactNotification")
    public void contactNotificationAction(@Analytics.Param(name = "place") String place,
                                          @Analytics.Param(name = "mute") boolean mute) {
        // The two parameters go into the map in declaration order, place first and then mute.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("place", String.valueOf(place));
        // A boolean becomes "true" or "false"; the map holds only strings.
        params.put("mute", String.valueOf(mute));
        mEventLogger.logEvent("ContactNotification_Action", params);
    }

    /**
     * This VIEW event has no arguments: its single key is always place with the value "mail", as
     * the annotation declares.
     */
    @Analytics(type = Analytics.Type.VIEW, name = "ContactNotification", params = @Analytics.Param(name = "place", value = "mail"))
    public void contactNotificationView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("place", "mail");
        mEventLogger.logEvent("ContactNotification_View", params);
    }

    /**
     * Keys:
     * result - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "Contacts_Permission_To_Export_Request")
    public void contactPermissionToExportRequest(@Analytics.Param(name = "result") String result) {
        // The result text is logged as given; a null result is sent as the text "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("result", String.valueOf(result));
        mEventLogger.logEvent("Contacts_Permission_To_Export_Request_Action", params);
    }

    /**
     * Events without arguments still pass an empty map rather than null, so the logger always
     * receives a map.
     */
    @Analytics(type = Analytics.Type.EVENT, name = "ContactsCallsShown")
    public void contactsCallsShown() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("ContactsCallsShown_Event", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "ContactsCallsClicked")
    public void contactsOnCallsClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("ContactsCallsClicked_Action", params);
    }

    /**
     * Просмотр экрана контактов
     */
    @Analytics(type = Analytics.Type.VIEW, name = "Contacts")
    public void contactsView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Contacts_View", params);
    }

    /**
     * Both createMailAcc methods log "CreateMailAcc_Action" with Action "click". This one fixes
     * step to "serviceScreen"; the next one takes step from the caller.
     */
    @Analytics(type = Analytics.Type.ACTION, name = "CreateMailAcc", params = {@Analytics.Param(name = "Action", value = "click"), @Analytics.Param(name = "step", value = "serviceScreen")})
    public void createMailAccAction() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "click");
        params.put("step", "serviceScreen");
        mEventLogger.logEvent("CreateMailAcc_Action", params);
    }

    /**
     * Keys:
     * Action - String
     * step - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "CreateMailAcc", params = @Analytics.Param(name = "Action", value = "click"))
    public void createMailAccActionClick(@Analytics.Param(name = "step") String step) {
        // This event shares its name and its Action value with createMailAccAction. Only the step
        // value tells the two apart, so a caller passing "serviceScreen" produces the same record
        // as createMailAccAction.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "click");
        params.put("step", String.valueOf(step));
        mEventLogger.logEvent("CreateMailAcc_Action", params);
    }

    /**
     * Keys:
     * code_auth_enabled - boolean
     */
    @Analytics(type = Analytics.Type.ACTION, name = "Default_AuthType_Settings")
    public void defaultAuthTypeSettingsAction(@Analytics.Param(name = "code_auth_enabled") boolean code_auth_enabled) {
        // This ACTION and the ERROR below carry the same single key. Only the suffix of the event
        // name separates them.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("code_auth_enabled", String.valueOf(code_auth_enabled));
        mEventLogger.logEvent("Default_AuthType_Settings_Action", params);
    }

    /**
     * Keys:
     * code_auth_enabled - boolean
     */
    @Analytics(type = Analytics.Type.ERROR, name = "Default_AuthType_Settings")
    public void defaultAuthTypeSettingsError(@Analytics.Param(name = "code_auth_enabled") boolean code_auth_enabled) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("code_auth_enabled", String.valueOf(code_auth_enabled));
        mEventLogger.logEvent("Default_AuthType_Settings_Error", params);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "Default_AuthType_Settings")
    public void defaultAuthTypeSettingsView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Default_AuthType_Settings_View", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "Default_Or_Force_VKID_Auth_Success")
    public void defaultOrForceVKIDAuthSuccess() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Default_Or_Force_VKID_Auth_Success_Event", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "Default_VKID_Auth_Clicked")
    public void defaultVKIDAuthClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Default_VKID_Auth_Clicked_Action", params);
    }

    /**
     * Keys:
     * Error - String
     *
     * @param Error Ошибка удаления аккаунта
     */
    @Analytics(type = Analytics.Type.ERROR, name = "DeleteAccount")
    public void deleteAccountError(@Analytics.Param(name = "Error") String Error) {
        // The parameter is capitalised to match the logged key "Error"; the key string is what
        // matters, not the Java name.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(Error));
        mEventLogger.logEvent("DeleteAccount_Error", params);
    }

    /**
     * Keys:
     * Action - String
     * Count - int
     * CountBucket - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "SearchResultsListEdit", params = @Analytics.Param(name = "Action", value = "Delete"))
    public void deleteSelectedItemsSearchResults(@Analytics.Param(name = "Count") int Count,
                                                 @Analytics.Param(name = "CountBucket") String CountBucket) {
        // Count is an int and is logged as decimal text, for example 12 becomes "12". CountBucket
        // is passed in by the caller and is not derived from Count here, so the two may disagree.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Delete");
        params.put("Count", String.valueOf(Count));
        params.put("CountBucket", String.valueOf(CountBucket));
        mEventLogger.logEvent("SearchResultsListEdit_Action", params);
    }

    /**
     * Keys:
     * Action - String
     * Count - int
     * CountBucket - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "ThreadListEdit", params = @Analytics.Param(name = "Action", value = "Delete"))
    public void deleteSelectedItemsThreadList(@Analytics.Param(name = "Count") int Count,
                                              @Analytics.Param(name = "CountBucket") String CountBucket) {
        // This method does the same as the search-results delete, but under the event name
        // "ThreadListEdit_Action".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Delete");
        params.put("Count", String.valueOf(Count));
        params.put("CountBucket", String.valueOf(CountBucket));
        mEventLogger.logEvent("ThreadListEdit_Action", params);
    }

    /**
     * Keys:
     * Action - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "EditMessage")
    public void editMessageAction(@Analytics.Param(name = "Action") String Action) {
        // Four methods log "EditMessage_Action". This one takes Action from the caller; the others
        // fix it to "AddAttach" or "Send". A caller passing one of those strings here yields a
        // record with the same Action value but without their extra keys.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(Action));
        mEventLogger.logEvent("EditMessage_Action", params);
    }

    /**
     * Keys:
     * Action - String
     * Count - int
     */
    @Analytics(type = Analytics.Type.ACTION, name = "EditMessage", params = @Analytics.Param(name = "Action", value = "AddAttach"))
    public void editMessageActionAddAttach(@Analytics.Param(name = "Count") int Count) {
        // Count is the attachment count as given by the caller, written as decimal text.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "AddAttach");
        params.put("Count", String.valueOf(Count));
        mEventLogger.logEvent("EditMessage_Action", params);
    }

    /**
     * Keys:
     * Action - String
     * AttachCount - int
     * StickersCount - int
     * MoneyCount - int
     * Mail - String
     * BodyLength - String
     * SignatureLength - String
     *
     * @param BodyLength     Длина текста тела письма
     * @param SignatureLength Длина текста подписи
     */
    @Analytics(type = Analytics.Type.ACTION, name = "EditMessage", params = @Analytics.Param(name = "Action", value = "Send"))
    public void editMessageActionSend(@Analytics.Param(name = "AttachCount") int AttachCount,
                                      @Analytics.Param(name = "StickersCount") int StickersCount,
                                      @Analytics.Param(name = "MoneyCount") int MoneyCount,
                                      @Analytics.Param(name = "Mail") String Mail,
                                      @Analytics.Param(name = "BodyLength") String BodyLength,
                                      @Analytics.Param(name = "SignatureLength") String SignatureLength) {
        // The keys are put in the order AttachCount, StickersCount, MoneyCount, Mail, BodyLength,
        // SignatureLength, after Action. BodyLength and SignatureLength arrive as strings, so any
        // bucketing of the lengths happens in the caller.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Send");
        params.put("AttachCount", String.valueOf(AttachCount));
        params.put("StickersCount", String.valueOf(StickersCount));
        params.put("MoneyCount", String.valueOf(MoneyCount));
        // A null Mail is logged as the text "null".
        params.put("Mail", String.valueOf(Mail));
        params.put("BodyLength", String.valueOf(BodyLength));
        params.put("SignatureLength", String.valueOf(SignatureLength));
        mEventLogger.logEvent("EditMessage_Action", params);
    }

    /**
     * Keys:
     * Action - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "EditMessage_Attach")
    public void editMessageAttachAction(@Analytics.Param(name = "Action") String Action) {
        // The Action text is taken from the caller. The Camera variant below fixes it to "Camera"
        // under the same event name.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(Action));
        mEventLogger.logEvent("EditMessage_Attach_Action", params);
    }

    /**
     * Клик на камеру
     */
    @Analytics(type = Analytics.Type.ACTION, name = "EditMessage_Attach", params = @Analytics.Param(name = "Action", value = "Camera"))
    public void editMessageAttachActionCamera() {
        // This has the same name and key as editMessageAttachAction("Camera"); the logged records
        // are identical.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Camera");
        mEventLogger.logEvent("EditMessage_Attach_Action", params);
    }

    /**
     * Просмотр экрана вложений
     */
    @Analytics(type = Analytics.Type.VIEW, name = "EditMessage_Attach")
    public void editMessageAttachView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("EditMessage_Attach_View", params);
    }

    /**
     * Keys:
     * Error - String
     *
     * @param Error Ошибка редактирования исходящего сообщения
     */
    @Analytics(type = Analytics.Type.ERROR, name = "EditMessage")
    public void editMessageError(@Analytics.Param(name = "Error") String Error) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(Error));
        mEventLogger.logEvent("EditMessage_Error", params);
    }

    /**
     * Просмотр шарингового экрана
     */
    @Analytics(type = Analytics.Type.VIEW, name = "EditMessage_ShareExtension")
    public void editMessageShareExtension() {
        // The event name carries the "_View" suffix even though the method name lacks "View".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("EditMessage_ShareExtension_View", params);
    }

    /**
     * Просмотр экрана Изменить исходящее
     */
    @Analytics(type = Analytics.Type.VIEW, name = "EditMessage")
    public void editMessageView() {
        // This logs "EditMessage_View" with an empty map. editMessageViewInfo logs the same name
        // with six keys, so records under this name may or may not have parameters.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("EditMessage_View", params);
    }

    /**
     * Keys:
     * HasReplies - boolean
     * PushReply - boolean
     * SmartPushReply - boolean
     * Stage - boolean
     * IsDefault - boolean
     * type - String
     */
    @Analytics(type = Analytics.Type.VIEW, name = "EditMessage")
    public void editMessageViewInfo(@Analytics.Param(name = "HasReplies") boolean HasReplies,
                                    @Analytics.Param(name = "PushReply") boolean PushReply,
                                    @Analytics.Param(name = "SmartPushReply") boolean SmartPushReply,
                                    @Analytics.Param(name = "Stage") boolean Stage,
                                    @Analytics.Param(name = "IsDefault") boolean IsDefault,
                                    @Analytics.Param(name = "type") String type) {
        // Five booleans and one string are stored as "true"/"false" and the type text. A null type
        // becomes "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("HasReplies", String.valueOf(HasReplies));
        params.put("PushReply", String.valueOf(PushReply));
        params.put("SmartPushReply", String.valueOf(SmartPushReply));
        params.put("Stage", String.valueOf(Stage));
        params.put("IsDefault", String.valueOf(IsDefault));
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("EditMessage_View", params);
    }

    /**
     * Keys:
     * HasReplies - boolean
     * PushReply - boolean
     * SmartPushReply - boolean
     * IsDefault - boolean
     * type - String
     */
    @Analytics(type = Analytics.Type.VIEW, name = "EditMessageStage")
    public void editMessageViewInfoStage(@Analytics.Param(name = "HasReplies") boolean HasReplies,
                                         @Analytics.Param(name = "PushReply") boolean PushReply,
                                         @Analytics.Param(name = "SmartPushReply") boolean SmartPushReply,
                                         @Analytics.Param(name = "IsDefault") boolean IsDefault,
                                         @Analytics.Param(name = "type") String type) {
        // This matches editMessageViewInfo without the Stage key. The stage state is carried by
        // the event name "EditMessageStage_View" instead.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("HasReplies", String.valueOf(HasReplies));
        params.put("PushReply", String.valueOf(PushReply));
        params.put("SmartPushReply", String.valueOf(SmartPushReply));
        params.put("IsDefault", String.valueOf(IsDefault));
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("EditMessageStage_View", params);
    }

    /**
     * Keys:
     * Action - String
     * State - boolean
     *
     * @param State нажатие на выбрать все в режиме редактирования
     */
    @Analytics(type = Analytics.Type.ACTION, name = "MessageList", params = @Analytics.Param(name = "Action", value = "Select_All"))
    public void editModeToggleSelection(@Analytics.Param(name = "State") boolean State) {
        // Both MessageList methods log "MessageList_Action". Action "Select_All" carries State,
        // while "Edit" carries metathread.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Select_All");
        params.put("State", String.valueOf(State));
        mEventLogger.logEvent("MessageList_Action", params);
    }

    /**
     * Keys:
     * Action - String
     * MarkAsRead - boolean
     * ApplyToAll - boolean
     */
    @Analytics(type = Analytics.Type.ACTION, name = "Settings_Filters", params = @Analytics.Param(name = "Action", value = "Edit"))
    public void editUpdateFilter(@Analytics.Param(name = "MarkAsRead") boolean MarkAsRead,
                                 @Analytics.Param(name = "ApplyToAll") boolean ApplyToAll) {
        // Both flags are logged as "true" or "false" after the fixed Action "Edit".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Edit");
        params.put("MarkAsRead", String.valueOf(MarkAsRead));
        params.put("ApplyToAll", String.valueOf(ApplyToAll));
        mEventLogger.logEvent("Settings_Filters_Action", params);
    }

    /**
     * Keys:
     * with_email - boolean
     */
    @Analytics(type = Analytics.Type.ACTION, name = "EmailToMyselfAddressBookClicked")
    public void emailToMyselfAddressBookClicked(@Analytics.Param(name = "with_email") boolean with_email) {
        // The key with_email keeps its underscore name; keys are case- and spelling-exact strings.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("with_email", String.valueOf(with_email));
        mEventLogger.logEvent("EmailToMyselfAddressBookClicked_Action", params);
    }

    /**
     * Keys:
     * type - String
     */
    @Analytics(type = Analytics.Type.EVENT, name = "EmojiTabSelected")
    public void emojiTabSelected(@Analytics.Param(name = "type") String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("EmojiTabSelected_Event", params);
    }

    /**
     * Keys:
     * Action - String
     * metathread - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "MessageList", params = @Analytics.Param(name = "Action", value = "Edit"))
    public void enableEditModeWithMessageListAnalytic(@Analytics.Param(name = "metathread") String metathread) {
        // metathread is logged as given, and null becomes "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Edit");
        params.put("metathread", String.valueOf(metathread));
        mEventLogger.logEvent("MessageList_Action", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "Exit_Or_Add_Account_Dialog_Shown")
    public void exitOrAddAccountDialogShown() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Exit_Or_Add_Account_Dialog_Shown_Event", params);
    }

    /**
     * Keys:
     * isExperiment - boolean
     */
    @Analytics(type = Analytics.Type.EVENT, name = "Experiment_simple_signin")
    public void experimentSimpleSignin(@Analytics.Param(name = "isExperiment") boolean isExperiment) {
        // The flag is logged as "true" or "false" on every call; there is no separate event for
        // the control group.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("isExperiment", String.valueOf(isExperiment));
        mEventLogger.logEvent("Experiment_simple_signin_Event", params);
    }

    /**
     * Отправка обращения в поддержку
     */
    @Analytics(type = Analytics.Type.ACTION, name = "Feedback", params = @Analytics.Param(name = "Action", value = "Send"))
    public void feedbackActionSend() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Send");
        mEventLogger.logEvent("Feedback_Action", params);
    }

    /**
     * Keys:
     * root_directory - String
     * full_path - String
     * problem_path - String
     */
    @Analytics(type = Analytics.Type.ERROR, name = "FileBrowser_Path_Parsing")
    public void fileBrowserPathParsingError(@Analytics.Param(name = "root_directory") String root_directory,
                                            @Analytics.Param(name = "full_path") String full_path,
                                            @Analytics.Param(name = "problem_path") String problem_path) {
        // The three path strings are logged in full as given; nothing is shortened or normalised
        // here.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("root_directory", String.valueOf(root_directory));
        params.put("full_path", String.valueOf(full_path));
        params.put("problem_path", String.valueOf(problem_path));
        mEventLogger.logEvent("FileBrowser_Path_Parsing_Error", params);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "FinesURLIdSig")
    public void finesURLIdSigView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("FinesURLIdSig_View", params);
    }

    /**
     * Keys:
     * Action - String
     * App_name - String
     * adPosition - int
     * slot - int
     */
    @Analytics(type = Analytics.Type.ACTION, name = "FolderList", params = @Analytics.Param(name = "Action", value = "App_Click"))
    public void folderListActionAppClick(@Analytics.Param(name = "App_name") String App_name,
                                         @Analytics.Param(name = "adPosition") int adPosition,
                                         @Analytics.Param(name = "slot") int slot) {
        // adPosition and slot are ints written as decimal text, for example slot 3 becomes "3".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "App_Click");
        params.put("App_name", String.valueOf(App_name));
        params.put("adPosition", String.valueOf(adPosition));
        params.put("slot", String.valueOf(slot));
        mEventLogger.logEvent("FolderList_Action", params);
    }

    /**
     * Keys:
     * Action - String
     * adPosition - int
     */
    @Analytics(type = Analytics.Type.ACTION, name = "FolderList", params = @Analytics.Param(name = "Action", value = "App_View"))
    public void folderListActionAppView(@Analytics.Param(name = "adPosition") int adPosition) {
        // Only adPosition is sent with App_View; App_name and slot belong to App_Click alone.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "App_View");
        params.put("adPosition", String.valueOf(adPosition));
        mEventLogger.logEvent("FolderList_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "FolderList_New_Account_Click")
    public void folderListNewAccountClick() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("FolderList_New_Account_Click_Action", params);
    }

    @Analytics(type = Analytics.Type.ERROR, name = "FolderPassRequired")
    public void folderPassRequiredError() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("FolderPassRequired_Error", params);
    }

    /**
     * Keys:
     * SelectedFolder - String
     */
    @Analytics(type = Analytics.Type.ACTION, name = "FolderSelectDialog")
    public void folderSelectDialogAction(@Analytics.Param(name = "SelectedFolder") String SelectedFolder) {
        // A null folder name is logged as "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("SelectedFolder", String.valueOf(SelectedFolder));
        mEventLogger.logEvent("FolderSelectDialog_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "Force_VKID_Auth_Clicked")
    public void forceVKIDAuthClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Force_VKID_Auth_Clicked_Action", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "Force_VKID_Auth_Success")
    public void forceVKIDAuthSuccess() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Force_VKID_Auth_Success_Event", params);
    }

    /**
     * Keys:
     * Part_Ids_Info - String
     */
    @Analytics(type = Analytics.Type.ERROR, name = "Attaches_Count")
    public void getAttachesCountAnalytics(@Analytics.Param(name = "Part_Ids_Info") String part_ids_info) {
        // The Java parameter is lower-case, but the logged key is "Part_Ids_Info" as in the
        // annotation. The event name is "Attaches_Count_Error", although the method name says get.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Part_Ids_Info", String.valueOf(part_ids_info));
        mEventLogger.logEvent("Attaches_Count_Error", params);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "GoogleAuth")
    public void googleAuthView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("GoogleAuth_View", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "Login_Image_Clicked")
    public void imageClickedAnalytic() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Login_Image_Clicked_Event", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "InMailPromo")
    public void inMailPromoAction(@Analytics.Param(name = "action") String action) {
        // The key here is lower-case "action", unlike the "Action" key used by other events; the
        // two are different keys.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        mEventLogger.logEvent("InMailPromo_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "InMailPromoMenuOpen")
    public void inMailPromoMenuOpenAction(@Analytics.Param(name = "action") String action) {
        // Same lower-case "action" key as inMailPromoAction, under a separate event name.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        mEventLogger.logEvent("InMailPromoMenuOpen_Action", params);
    }

    @Analytics(type = Analytics.Type.VIEW, name = "InMailPromo")
    public void inMailPromoView(@Analytics.Param(name = "resource") String resource) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The resource text is logged as given.
        params.put("resource", String.valueOf(resource));
        mEventLogger.logEvent("InMailPromo_View", params);
    }

    @Analytics(type = Analytics.Type.EVENT, name = "LeelooDesignPromoView")
    public void leelooDesignPromoView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("LeelooDesignPromoView_Event", params);
    }

    @Analytics(type = Analytics.Type.ACTION, name = "LetterReminder")
    public void letterReminderAction(@Analytics.Param(name = "action") String action,
                                     @Analytics.Param(name = "state") String state,
                                     @Analytics.Param(name = "place") String place,
                                     @Analytics.Param(name = "currentTime") String currentTime,
                                     @Analytics.Param(name = "currentDayOfWeek") String currentDayOfWeek,
                                     @Analytics.Param(name = "reminderTime") String reminderTime,
                                     @Analytics.Param(name = "reminderDate") String reminderDate) {
        // All seven values are strings built by the caller, including times and dates. Formatting
        // is done by the caller, and each null becomes "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        params.put("state", String.valueOf(state));
        params.put("place", String.valueOf(place));
        params.put("currentTime", String.valueOf(currentTime));
        params.put("currentDayOfWeek", String.valueOf(currentDayOfWeek));
        params.put("reminderTime", String.valueOf(reminderTime));
        params.put("reminderDate", String.valueOf(reminderDate));
        mEventLogger.logEvent("LetterReminder_Action", params);
    }

    @Analytics(name = "LetterReminderDialog", type = Analytics.Type.ACTION)
    public void letterReminderDialogAction(@Analytics.Param(name = "item") final String item, @Analytics.Param(name = "currentTime") final String currentTime, @Analytics.Param(name = "currentDayOfWeek") final String currentDayOfWeek) {
        // LinkedHashMap keeps insertion order, so keys reach the logger in the order they are put
        // here, matching the annotation's param order.
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // String.valueOf on a null String gives the text "null", so absent values are still sent
        // under their key rather than dropped.
        params.put("item", String.valueOf(item));
        params.put("currentTime", String.valueOf(currentTime));
        params.put("currentDayOfWeek", String.valueOf(currentDayOfWeek));
        mEventLogger.logEvent("LetterReminderDialog_Action", params);
    }

    @Analytics(name = "LetterReminder", type = Analytics.Type.VIEW)
    public void letterReminderView(@Analytics.Param(name = "state") final String state, @Analytics.Param(name = "currentTime") final String currentTime, @Analytics.Param(name = "currentDayOfWeek") final String currentDayOfWeek, @Analytics.Param(name = "reminderTime") final String reminderTime, @Analytics.Param(name = "reminderDate") final String reminderDate) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("state", String.valueOf(state));
        params.put("currentTime", String.valueOf(currentTime));
        params.put("currentDayOfWeek", String.valueOf(currentDayOfWeek));
        params.put("reminderTime", String.valueOf(reminderTime));
        params.put("reminderDate", String.valueOf(reminderDate));
        mEventLogger.logEvent("LetterReminder_View", params);
    }

    @Analytics(name = "LicenseAgreement", type = Analytics.Type.ACTION)
    public void licenseAgreement(@Analytics.Param(name = "Action") final String action) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("LicenseAgreement_Action", params);
    }

    /**
     * This shares the event "LicenseAgreement_Action" with licenseAgreement(). Only the constant
     * "Accept" and the extra keys tell the two apart downstream.
     */
    @Analytics(name = "LicenseAgreement", params = @Analytics.Param(name = "Action", value = "Accept"), type = Analytics.Type.ACTION)
    public void licenseAgreementAccept(@Analytics.Param(name = "contact") final String contact, @Analytics.Param(name = "rel_id") final String rel) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // This fixed value must match the value in the annotation above. It is put before the
        // arguments to keep the annotation's order.
        params.put("Action", "Accept");
        params.put("contact", String.valueOf(contact));
        params.put("rel_id", String.valueOf(rel));
        mEventLogger.logEvent("LicenseAgreement_Action", params);
    }

    @Analytics(name = "LicenseAgreementPrompt", type = Analytics.Type.ACTION)
    public void licenseAgreementPrompt(@Analytics.Param(name = "Action") final String action) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("LicenseAgreementPrompt_Action", params);
    }

    @Analytics(name = "LicenseAgreementSettings", type = Analytics.Type.ACTION)
    public void licenseAgreementSettingsAction(@Analytics.Param(name = "action") final String action) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("action", String.valueOf(action));
        mEventLogger.logEvent("LicenseAgreementSettings_Action", params);
    }

    /**
     * The event carries no params. An empty map is still passed, so the logger always gets a
     * non-null map.
     */
    @Analytics(name = "LocalConfigurationLoad", type = Analytics.Type.ERROR)
    public void localConfigurationLoadError() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("LocalConfigurationLoad_Error", params);
    }

    @Analytics(name = "Acc_In_Use", type = Analytics.Type.EVENT)
    public void logAccount(@Analytics.Param(name = "domain") final String domain, @Analytics.Param(name = "userOptOut") final String userOptOut, @Analytics.Param(name = "metathread") final String metathread, @Analytics.Param(name = "theme") final String theme) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("domain", String.valueOf(domain));
        params.put("userOptOut", String.valueOf(userOptOut));
        params.put("metathread", String.valueOf(metathread));
        params.put("theme", String.valueOf(theme));
        mEventLogger.logEvent("Acc_In_Use_Event", params);
    }

    @Analytics(name = "Welcome_Add_Account_Clicked", type = Analytics.Type.ACTION)
    public void logAddRegistrationClick() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Welcome_Add_Account_Clicked_Action", params);
    }

    @Analytics(name = "SendPushSettingsCmdAuth", type = Analytics.Type.EVENT)
    public void logAuthCmdSucceed(@Analytics.Param(name = "status") final String status) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("status", String.valueOf(status));
        mEventLogger.logEvent("SendPushSettingsCmdAuth_Event", params);
    }

    @Analytics(name = "ReadViewOpenURL", type = Analytics.Type.ACTION)
    public void logClickerEvent(@Analytics.Param(name = "clicker") final boolean clicker, @Analytics.Param(name = "trusted") final boolean trusted) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("clicker", String.valueOf(clicker));
        params.put("trusted", String.valueOf(trusted));
        mEventLogger.logEvent("ReadViewOpenURL_Action", params);
    }

    @Analytics(name = "MRSDKAuth", type = Analytics.Type.EVENT)
    public void logCodeExchangeResult(@Analytics.Param(name = "CodeExchangeResult") final String codeExchangeResult) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("CodeExchangeResult", String.valueOf(codeExchangeResult));
        mEventLogger.logEvent("MRSDKAuth_Event", params);
    }

    @Analytics(name = "EditModeExit", type = Analytics.Type.ACTION)
    public void logDisablingEditMode(@Analytics.Param(name = "Reason") final String reason, @Analytics.Param(name = "Folder") final String folder) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Reason", String.valueOf(reason));
        params.put("Folder", String.valueOf(folder));
        mEventLogger.logEvent("EditModeExit_Action", params);
    }

    @Analytics(name = "EditModeStart", type = Analytics.Type.ACTION)
    public void logEnablingEditMode(@Analytics.Param(name = "Reason") final String reason, @Analytics.Param(name = "Folder") final String folder) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Reason", String.valueOf(reason));
        params.put("Folder", String.valueOf(folder));
        mEventLogger.logEvent("EditModeStart_Action", params);
    }

    /**
     * Three methods share the event "Sanitize_Cookie_Error". This one sends only "page" and no
     * "type" key, while the other two set "type" to a fixed value.
     */
    @Analytics(name = "Sanitize_Cookie", type = Analytics.Type.ERROR)
    public void logFailedSanitizeUrl(@Analytics.Param(name = "page") final String page) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", String.valueOf(page));
        mEventLogger.logEvent("Sanitize_Cookie_Error", params);
    }

    @Analytics(name = "FinesURLIdSig", type = Analytics.Type.ACTION)
    public void logFeesUrl(@Analytics.Param(name = "Action") final String action) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("FinesURLIdSig_Action", params);
    }

    @Analytics(name = "InboxUnreadCount", type = Analytics.Type.EVENT)
    public void logFolder(@Analytics.Param(name = "transport") final String transport, @Analytics.Param(name = "inboxUnread2") final String unreadCount) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("transport", String.valueOf(transport));
        params.put("inboxUnread2", String.valueOf(unreadCount));
        mEventLogger.logEvent("InboxUnreadCount_Event", params);
    }

    @Analytics(name = "DeviceStorage_State", type = Analytics.Type.EVENT)
    public void logFreeSpaceInfo(@Analytics.Param final Map<String, String> value) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // The entries are copied into a fresh map, so later changes to the caller's map do not
        // change what is logged. A null map makes putAll throw NullPointerException.
        params.putAll(value);
        mEventLogger.logEvent("DeviceStorage_State_Event", params);
    }

    @Analytics(name = "GeoUrlOpened", type = Analytics.Type.ACTION)
    public void logGeoUrlOpened(@Analytics.Param(name = "type") final String type) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("GeoUrlOpened_Action", params);
    }

    @Analytics(name = "Sanitize_Cookie", params = @Analytics.Param(name = "type", value = "header_absent"), type = Analytics.Type.ERROR)
    public void logHeaderCookieAbsent() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", "header_absent");
        mEventLogger.logEvent("Sanitize_Cookie_Error", params);
    }

    @Analytics(name = "Logo_Mail_Click", type = Analytics.Type.ACTION)
    public void logMailClick() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Logo_Mail_Click_Action", params);
    }

    /**
     * The event carries account and message identifiers. Any change to what they contain changes
     * what leaves the device.
     */
    @Analytics(name = "Message_content_updated", type = Analytics.Type.EVENT)
    public void logMessageContentUpdate(@Analytics.Param(name = "ACCOUNT") final String account, @Analytics.Param(name = "FOLDER_ID") final long folderId, @Analytics.Param(name = "MESSAGE_ID") final String messageId) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("ACCOUNT", String.valueOf(account));
        // A long is sent in decimal, for example 5 becomes "5".
        params.put("FOLDER_ID", String.valueOf(folderId));
        params.put("MESSAGE_ID", String.valueOf(messageId));
        mEventLogger.logEvent("Message_content_updated_Event", params);
    }

    @Analytics(name = "Welcome_New_Registration_Clicked", type = Analytics.Type.ACTION)
    public void logNewRegistrationClick() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Welcome_New_Registration_Clicked_Action", params);
    }

    @Analytics(name = "Sanitize_Cookie", params = @Analytics.Param(name = "type", value = "non_redirect"), type = Analytics.Type.ERROR)
    public void logNonRedirectStatus(@Analytics.Param(name = "status") final int status) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", "non_redirect");
        params.put("status", String.valueOf(status));
        mEventLogger.logEvent("Sanitize_Cookie_Error", params);
    }

    /**
     * Seven params in fixed order. The int counters are sent in decimal, for example
     * times_requested 3 becomes "3". The "reason" key carries the error argument.
     */
    @Analytics(name = "Attach_Download_v4", type = Analytics.Type.ERROR)
    public void logParticularError(@Analytics.Param(name = "all_attaches_exists") final String allAttachesExists, @Analytics.Param(name = "folder_id") final long folderId, @Analytics.Param(name = "attach_ext") final String extension, @Analytics.Param(name = "attach_size") final String attachSize, @Analytics.Param(name = "times_requested") final int timesRequested, @Analytics.Param(name = "times_downloaded") final int timesDownloaded, @Analytics.Param(name = "reason") final String error) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("all_attaches_exists", String.valueOf(allAttachesExists));
        params.put("folder_id", String.valueOf(folderId));
        params.put("attach_ext", String.valueOf(extension));
        params.put("attach_size", String.valueOf(attachSize));
        params.put("times_requested", String.valueOf(timesRequested));
        params.put("times_downloaded", String.valueOf(timesDownloaded));
        params.put("reason", String.valueOf(error));
        mEventLogger.logEvent("Attach_Download_v4_Error", params);
    }

    /**
     * The same name "AppStartSending" is used with type EVENT in logStartSendingAnalytics(). The
     * Type suffix keeps the two apart as "AppStartSending_Error" and "AppStartSending_Event".
     */
    @Analytics(name = "AppStartSending", type = Analytics.Type.ERROR)
    public void logSendingErrorAnalytics(@Analytics.Param(name = "reason") final String reason) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("reason", String.valueOf(reason));
        mEventLogger.logEvent("AppStartSending_Error", params);
    }

    /**
     * No params. Only the event name "AppStartSent_Event" is recorded.
     */
    @Analytics(name = "AppStartSent", type = Analytics.Type.EVENT)
    public void logSentSuccessfullyAnalytics() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("AppStartSent_Event", params);
    }

    /**
     * Both Settings_Send methods log "Settings_Send_Event". This one sends an empty map.
     */
    @Analytics(name = "Settings_Send", type = Analytics.Type.EVENT)
    public void logSettingsSendProcessResponse() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Settings_Send_Event", params);
    }

    @Analytics(name = "Settings_Send", params = @Analytics.Param(name = "State", value = "TrackingRedirectFailed"), type = Analytics.Type.EVENT)
    public void logSettingsSendResponseState(@Analytics.Param(name = "State") final boolean responseStatus) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("State", "TrackingRedirectFailed");
        params.put("State", String.valueOf(responseStatus));
        mEventLogger.logEvent("Settings_Send_Event", params);
    }

    @Analytics(name = "ShrinkDeclined", type = Analytics.Type.EVENT)
    public void logShrinkDeclined() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("ShrinkDeclined_Event", params);
    }

    @Analytics(name = "AppStartSending", type = Analytics.Type.EVENT)
    public void logStartSendingAnalytics(@Analytics.Param(name = "reason") final String reason) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("reason", String.valueOf(reason));
        mEventLogger.logEvent("AppStartSending_Event", params);
    }

    @Analytics(name = "AppSizeCalculatedV3", type = Analytics.Type.EVENT)
    public void logStorageInfo(@Analytics.Param final Map<String, String> value) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.putAll(value);
        mEventLogger.logEvent("AppSizeCalculatedV3_Event", params);
    }

    @Analytics(name = "AppSizeOtherCalculatedV3", type = Analytics.Type.EVENT)
    public void logStorageInfoOther(@Analytics.Param final Map<String, String> value) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.putAll(value);
        mEventLogger.logEvent("AppSizeOtherCalculatedV3_Event", params);
    }

    @Analytics(name = "SubscriptionPurchased", type = Analytics.Type.EVENT)
    public void logTrackPurchaseResult(@Analytics.Param(name = "subscriptionId") final String subscriptionId, @Analytics.Param(name = "isTracked") final boolean isTracked) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("subscriptionId", String.valueOf(subscriptionId));
        params.put("isTracked", String.valueOf(isTracked));
        mEventLogger.logEvent("SubscriptionPurchased_Event", params);
    }

    @Analytics(name = "UploadAttach", type = Analytics.Type.ERROR)
    public void logUploadAttachError(@Analytics.Param(name = "reason") final String error, @Analytics.Param(name = "attachClass") final String attachClass) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("reason", String.valueOf(error));
        params.put("attachClass", String.valueOf(attachClass));
        mEventLogger.logEvent("UploadAttach_Error", params);
    }

    /**
     * Every Login ACTION method logs the same event "Login_Action". They differ only by the fixed
     * Action or action value, so each constant must stay unique among them.
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "Check"), type = Analytics.Type.ACTION)
    public void loginActionCheck() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "Check");
        mEventLogger.logEvent("Login_Action", params);
    }

    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "Focus_Login"), type = Analytics.Type.ACTION)
    public void loginActionFocusLogin(@Analytics.Param(name = "State") final boolean state) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "Focus_Login");
        params.put("State", String.valueOf(state));
        mEventLogger.logEvent("Login_Action", params);
    }

    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "Focus_Password"), type = Analytics.Type.ACTION)
    public void loginActionFocusPassword(@Analytics.Param(name = "State") final boolean state) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "Focus_Password");
        params.put("State", String.valueOf(state));
        mEventLogger.logEvent("Login_Action", params);
    }

    /**
     * This key is lowercase "action", while most Login methods use "Action". Map keys are
     * case-sensitive, so the logger receives them as different keys.
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "action", value = "ImmediateCodeAuth"), type = Analytics.Type.ACTION)
    public void loginActionImmediateCodeAuth() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("action", "ImmediateCodeAuth");
        mEventLogger.logEvent("Login_Action", params);
    }

    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "missclick"), type = Analytics.Type.ACTION)
    public void loginActionMissclick(@Analytics.Param(name = "step") final String step) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "missclick");
        params.put("step", String.valueOf(step));
        mEventLogger.logEvent("Login_Action", params);
    }

    /**
     * This method also uses lowercase "action", then adds "provider".
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "action", value = "OAuthLogin"), type = Analytics.Type.ACTION)
    public void loginActionOAuthLogin(@Analytics.Param(name = "provider") final String provider) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("action", "OAuthLogin");
        params.put("provider", String.valueOf(provider));
        mEventLogger.logEvent("Login_Action", params);
    }

    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "RestorePassword"), type = Analytics.Type.ACTION)
    public void loginActionRestorePassword(@Analytics.Param(name = "passwError") final boolean passwError, @Analytics.Param(name = "withemail") final boolean withemail) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "RestorePassword");
        params.put("passwError", String.valueOf(passwError));
        params.put("withemail", String.valueOf(withemail));
        mEventLogger.logEvent("Login_Action", params);
    }

    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "SelectService"), type = Analytics.Type.ACTION)
    public void loginActionSelectService(@Analytics.Param(name = "Name") final String serviceName) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "SelectService");
        params.put("Name", String.valueOf(serviceName));
        mEventLogger.logEvent("Login_Action", params);
    }

    /**
     * Two fixed params, sent in annotation order: Action first, then step.
     */
    @Analytics(name = "Login", params = {@Analytics.Param(name = "Action", value = "signin"), @Analytics.Param(name = "step", value = "1step")}, type = Analytics.Type.ACTION)
    public void loginActionSignIn() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "signin");
        params.put("step", "1step");
        mEventLogger.logEvent("Login_Action", params);
    }

    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "View_Password"), type = Analytics.Type.ACTION)
    public void loginActionViewPassword(@Analytics.Param(name = "State") final boolean state) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "View_Password");
        params.put("State", String.valueOf(state));
        mEventLogger.logEvent("Login_Action", params);
    }

    /**
     * The fixed "Error" value is the literal "Error". The domain follows, and a null domain is
     * sent as "null".
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "Error", value = "Error"), type = Analytics.Type.ERROR)
    public void loginError(@Analytics.Param(name = "Domain_name") final String domainName) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Error", "Error");
        params.put("Domain_name", String.valueOf(domainName));
        mEventLogger.logEvent("Login_Error", params);
    }

    /**
     * This has the same two-constant layout as loginActionSignIn, with "Error" in place of
     * "Action" and the same step value "1step".
     */
    @Analytics(name = "Login", params = {@Analytics.Param(name = "Error", value = "invalid_login_or_password"), @Analytics.Param(name = "step", value = "1step")}, type = Analytics.Type.ERROR)
    public void loginErrorInvalidLoginOrPassword() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Error", "invalid_login_or_password");
        params.put("step", "1step");
        mEventLogger.logEvent("Login_Error", params);
    }

    /**
     * Type RESULT gives the suffix "_Result". Only the "Success" constant is shown, and the domain
     * follows it.
     */
    @Analytics(name = "Login_ManualSettings", params = @Analytics.Param(name = "Result", value = "Success"), type = Analytics.Type.RESULT)
    public void loginManualSettingsResult(@Analytics.Param(name = "Domain_name") final String domainName) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Result", "Success");
        params.put("Domain_name", String.valueOf(domainName));
        mEventLogger.logEvent("Login_ManualSettings_Result", params);
    }

    /**
     * The VIEW event uses the same base name as the RESULT event above and carries no params.
     */
    @Analytics(name = "Login_ManualSettings", type = Analytics.Type.VIEW)
    public void loginManualSettingsView() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Login_ManualSettings_View", params);
    }

    /**
     * The action string is passed through unchanged apart from null becoming "null".
     */
    @Analytics(name = "LoginMycom", type = Analytics.Type.ACTION)
    public void loginMyComAction(@Analytics.Param(name = "Action") final String action) {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("LoginMycom_Action", params);
    }

    /**
     * Three LoginMycom methods share one name and differ by Type, producing "_Action", "_Error"
     * and "_View".
     */
    @Analytics(name = "LoginMycom", params = @Analytics.Param(name = "Error", value = "invalid_code"), type = Analytics.Type.ERROR)
    public void loginMyComErrorInvalidCode() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Error", "invalid_code");
        mEventLogger.logEvent("LoginMycom_Error", params);
    }

    @Analytics(name = "LoginMycom", type = Analytics.Type.VIEW)
    public void loginMyComView() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("LoginMycom_View", params);
    }

	@Analytics(name = "LoginRequired", type = Analytics.Type.ERROR)
	public void loginRequiredError() {
		// Events with no parameters still pass a new, empty map rather than null.
		mEventLogger.logEvent("LoginRequired_Error", new LinkedHashMap<String, String>());
	}

	@Analytics(params = {@Analytics.Param(name = "step", value = "1step")}, type = Analytics.Type.ERROR)
	public void loginScreenAuthError(@Analytics.Name String name, @Analytics.Param(name = "Error") int error) {
		// The event name is built from the caller's name plus "_Error", unlike the other methods,
		// which use a fixed name. For example, name "Login" gives "Login_Error", and a null name
		// gives "null_Error" through string concatenation.
		String eventName = name + "_Error";
		Map<String, String> params = new LinkedHashMap<>();
		// The "step" value is fixed and mirrors the params entry in the annotation. The two must
		// be kept in step by hand.
		params.put("step", "1step");
		params.put("Error", String.valueOf(error));
		mEventLogger.logEvent(eventName, params);
	}

	@Analytics(name = "Logo_List_Click", type = Analytics.Type.ACTION)
	public void logoListClick(@Analytics.Param(name = "service") String service) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("service", String.valueOf(service));
		mEventLogger.logEvent("Logo_List_Click_Action", params);
	}

	@Analytics(name = "Login", type = Analytics.Type.VIEW)
	public void loginView(@Analytics.Param(name = "From") String from) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("From", String.valueOf(from));
		mEventLogger.logEvent("Login_View", params);
	}

	@Analytics(params = {@Analytics.Param(name = "Result", value = "Success")}, name = "Login_TwoFactor", type = Analytics.Type.RESULT)
	public void loginTwoFactorResult() {
		Map<String, String> params = new LinkedHashMap<>();
		// The "Result" value is fixed and must match the value declared in the annotation.
		params.put("Result", "Success");
		mEventLogger.logEvent("Login_TwoFactor_Result", params);
	}

	@Analytics(name = "Login_TwoFactor", type = Analytics.Type.VIEW)
	public void loginTwoFactorView() {
		mEventLogger.logEvent("Login_TwoFactor_View", new LinkedHashMap<String, String>());
	}

	@Analytics(name = "MailAppWidget_setCounter", type = Analytics.Type.ERROR)
	public void mailAppWidgetSetCounterError(@Analytics.Param(name = "counter") int counter) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("counter", String.valueOf(counter));
		mEventLogger.logEvent("MailAppWidget_setCounter_Error", params);
	}

	@Analytics(params = {@Analytics.Param(name = "Action", value = "Send")}, name = "MailToMyself", type = Analytics.Type.ACTION)
	public void mailToMyselfActionSend() {
		Map<String, String> params = new LinkedHashMap<>();
		// The "Action" value is fixed and must match the value declared in the annotation.
		params.put("Action", "Send");
		mEventLogger.logEvent("MailToMyself_Action", params);
	}

	@Analytics(name = "SearchResultsListEdit", type = Analytics.Type.ACTION)
	public void markMailsAndUnselectSearchResults(@Analytics.Param(name = "Action") String action, @Analytics.Param(name = "Count") int count) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", String.valueOf(action));
		params.put("Count", String.valueOf(count));
		mEventLogger.logEvent("SearchResultsListEdit_Action", params);
	}

	@Analytics(name = "ThreadListEdit", type = Analytics.Type.ACTION)
	public void markMailsAndUnselectThreadList(@Analytics.Param(name = "Action") String action, @Analytics.Param(name = "Count") int count) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", String.valueOf(action));
		params.put("Count", String.valueOf(count));
		mEventLogger.logEvent("ThreadListEdit_Action", params);
	}

	@Analytics(name = "SearchResultsListEdit", params = {@Analytics.Param(name = "Action", value = "MarkNotSpam")}, type = Analytics.Type.ACTION)
	public void markNoSpamSelectedItemsSearchResults(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "Count") String countString) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", "MarkNotSpam");
		params.put("Count", String.valueOf(count));
		// Both parameters are written under the key "Count", and the map keeps one value per key,
		// so the value from countString replaces the one from count. Only countString reaches the
		// logger, and a null countString is sent as the text "null".
		params.put("Count", String.valueOf(countString));
		mEventLogger.logEvent("SearchResultsListEdit_Action", params);
	}

	@Analytics(name = "ThreadListEdit", params = {@Analytics.Param(name = "Action", value = "MarkNotSpam")}, type = Analytics.Type.ACTION)
	public void markNoSpamSelectedItemsThreadList(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "Count") String countString) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", "MarkNotSpam");
		params.put("Count", String.valueOf(count));
		// As in the search-results variant, the second put on "Count" overwrites the first, so
		// only countString is logged. Swapping these two lines would change which argument is
		// reported.
		params.put("Count", String.valueOf(countString));
		mEventLogger.logEvent("ThreadListEdit_Action", params);
	}

	@Analytics(name = "SearchResultsListEdit", params = {@Analytics.Param(name = "Action", value = "MarkSpam")}, type = Analytics.Type.ACTION)
	public void markSpamSelectedItemsSearchResults(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "Count") String countString) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", "MarkSpam");
		params.put("Count", String.valueOf(count));
		// The second put on "Count" replaces the int value from the line above, so only
		// countString is sent. LinkedHashMap keeps the key at its first-insertion position, after
		// "Action".
		params.put("Count", String.valueOf(countString));
		mEventLogger.logEvent("SearchResultsListEdit_Action", params);
	}

	@Analytics(name = "ThreadListEdit", params = {@Analytics.Param(name = "Action", value = "MarkSpam")}, type = Analytics.Type.ACTION)
	public void markSpamSelectedItemsThreadList(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "Count") String countString) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", "MarkSpam");
		params.put("Count", String.valueOf(count));
		// Only countString survives under "Count". The count argument has no effect on what is
		// logged unless a different key is used for one of them.
		params.put("Count", String.valueOf(countString));
		mEventLogger.logEvent("ThreadListEdit_Action", params);
	}

	@Analytics(name = "Marusia_AuthError>", type = Analytics.Type.EVENT)
	public void marusiaAuthError(@Analytics.Param(name = "reason") String reason) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("reason", String.valueOf(reason));
		// The event name keeps the '>' from the annotation name, giving
		// "Marusia_AuthError>_Event". Dashboards match this exact string, so changing the
		// character renames the event.
		mEventLogger.logEvent("Marusia_AuthError>_Event", params);
	}

	@Analytics(name = "Message_Attach", type = Analytics.Type.ACTION)
	public void messageAttachAction(@Analytics.Param(name = "Action") String action) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", String.valueOf(action));
		mEventLogger.logEvent("Message_Attach_Action", params);
	}

	@Analytics(name = "Message_Attach", type = Analytics.Type.VIEW)
	public void messageAttachView(@Analytics.Param(name = "MIME_Type") String mimeType, @Analytics.Param(name = "Type") String type) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("MIME_Type", String.valueOf(mimeType));
		params.put("Type", String.valueOf(type));
		mEventLogger.logEvent("Message_Attach_View", params);
	}

	@Analytics(name = "MessageList", type = Analytics.Type.ACTION)
	public void messageListAction(@Analytics.Param(name = "Action") String action) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", String.valueOf(action));
		mEventLogger.logEvent("MessageList_Action", params);
	}

	@Analytics(name = "MessageList_Avatars", type = Analytics.Type.STATE)
	public void messageListAvatarsState(@Analytics.Param(name = "State") String state) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("State", String.valueOf(state));
		mEventLogger.logEvent("MessageList_Avatars_State", params);
	}

	@Analytics(name = "MessageListPanel_action1", type = Analytics.Type.ACTION)
	public void messageListPanelAction1(@Analytics.Param(name = "panelName") String panelName, @Analytics.Param(name = "panelId") String panelId, @Analytics.Param(name = "viewCount") int viewCount, @Analytics.Param(name = "location") String location, @Analytics.Param(name = "showSequenceIndex") int showSequenceIndex, @Analytics.Param(name = "leelooEnabled") boolean leelooEnabled) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("panelName", String.valueOf(panelName));
		params.put("panelId", String.valueOf(panelId));
		params.put("viewCount", String.valueOf(viewCount));
		params.put("location", String.valueOf(location));
		params.put("showSequenceIndex", String.valueOf(showSequenceIndex));
		params.put("leelooEnabled", String.valueOf(leelooEnabled));
		// Both this method and messageListPanelFirstAction log "MessageListPanel_action1_Action".
		// This one sends six parameters and the other sends three, so receivers must accept either
		// set.
		mEventLogger.logEvent("MessageListPanel_action1_Action", params);
	}

	@Analytics(name = "MessageListPanel_action1", type = Analytics.Type.ACTION)
	public void messageListPanelFirstAction(@Analytics.Param(name = "panelName") String panelName, @Analytics.Param(name = "location") String location, @Analytics.Param(name = "leelooEnabled") boolean leelooEnabled) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("panelName", String.valueOf(panelName));
		params.put("location", String.valueOf(location));
		params.put("leelooEnabled", String.valueOf(leelooEnabled));
		// This is the short form of the action1 event and leaves out panelId, viewCount and
		// showSequenceIndex.
		mEventLogger.logEvent("MessageListPanel_action1_Action", params);
	}

	@Analytics(name = "MessageListPanel_action2", type = Analytics.Type.ACTION)
	public void messageListPanelAction2(@Analytics.Param(name = "panelName") String panelName, @Analytics.Param(name = "panelId") String panelId, @Analytics.Param(name = "viewCount") int viewCount, @Analytics.Param(name = "location") String location, @Analytics.Param(name = "showSequenceIndex") int showSequenceIndex, @Analytics.Param(name = "leelooEnabled") boolean leelooEnabled) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("panelName", String.valueOf(panelName));
		params.put("panelId", String.valueOf(panelId));
		params.put("viewCount", String.valueOf(viewCount));
		params.put("location", String.valueOf(location));
		params.put("showSequenceIndex", String.valueOf(showSequenceIndex));
		params.put("leelooEnabled", String.valueOf(leelooEnabled));
		mEventLogger.logEvent("MessageListPanel_action2_Action", params);
	}

	@Analytics(name = "MessageListPanel_action2", type = Analytics.Type.ACTION)
	public void messageListPanelSecondAction(@Analytics.Param(name = "panelName") String panelName, @Analytics.Param(name = "location") String location, @Analytics.Param(name = "leelooEnabled") boolean leelooEnabled) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("panelName", String.valueOf(panelName));
		params.put("location", String.valueOf(location));
		params.put("leelooEnabled", String.valueOf(leelooEnabled));
		// This is the short form of the action2 event, with the same three parameters as
		// messageListPanelFirstAction.
		mEventLogger.logEvent("MessageListPanel_action2_Action", params);
	}

	@Analytics(name = "MessageListPanel_Skip", type = Analytics.Type.ACTION)
	public void messageListPanelActionSkip(@Analytics.Param(name = "panelName") String panelName, @Analytics.Param(name = "panelId") String panelId, @Analytics.Param(name = "viewCount") int viewCount, @Analytics.Param(name = "location") String location, @Analytics.Param(name = "showSequenceIndex") int showSequenceIndex, @Analytics.Param(name = "leelooEnabled") boolean leelooEnabled) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("panelName", String.valueOf(panelName));
		params.put("panelId", String.valueOf(panelId));
		params.put("viewCount", String.valueOf(viewCount));
		params.put("location", String.valueOf(location));
		params.put("showSequenceIndex", String.valueOf(showSequenceIndex));
		params.put("leelooEnabled", String.valueOf(leelooEnabled));
		mEventLogger.logEvent("MessageListPanel_Skip_Action", params);
	}

	@Analytics(name = "MessageListPanel", type = Analytics.Type.VIEW)
	public void messageListPanelView(@Analytics.Param(name = "panelName") String panelName, @Analytics.Param(name = "panelId") String panelId, @Analytics.Param(name = "viewCount") int viewCount, @Analytics.Param(name = "location") String location, @Analytics.Param(name = "showSequenceIndex") int showSequenceIndex, @Analytics.Param(name = "leelooEnabled") boolean leelooEnabled) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("panelName", String.valueOf(panelName));
		params.put("panelId", String.valueOf(panelId));
		params.put("viewCount", String.valueOf(viewCount));
		params.put("location", String.valueOf(location));
		params.put("showSequenceIndex", String.valueOf(showSequenceIndex));
		params.put("leelooEnabled", String.valueOf(leelooEnabled));
		mEventLogger.logEvent("MessageListPanel_View", params);
	}

	@Analytics(name = "MessageList", params = {@Analytics.Param(name = "Action", value = "SelectFilter")}, type = Analytics.Type.ACTION)
	public void messageListSelectFilter(@Analytics.Param(name = "Filter") String filter, MailListDateInfo dateInfo) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", "SelectFilter");
		params.put("Filter", String.valueOf(filter));
		// dateInfo is dereferenced without a check, so a null dateInfo throws NullPointerException
		// before anything is logged. Its three getters go straight into the map, unlike the
		// String.valueOf wrapping used for the other values, so a null from them is stored as a
		// null value rather than as "null".
		params.put("DepartureDate", dateInfo.getDepartureDate());
		params.put("DepartureDiffDay", dateInfo.getDepartureDiffDay());
		params.put("DepartureDiffLetters", dateInfo.getDepartureDiffLetters());
		mEventLogger.logEvent("MessageList_Action", params);
	}

	@Analytics(name = "MessageList_Snippets", type = Analytics.Type.STATE)
	public void messageListSnippetsState(@Analytics.Param(name = "State") String state) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("State", String.valueOf(state));
		mEventLogger.logEvent("MessageList_Snippets_State", params);
	}

	@Analytics(name = "MessageList", type = Analytics.Type.STATE)
	public void messageListState(@Analytics.Param(name = "Avatars") boolean avatar, @Analytics.Param(name = "Snippets") boolean snippets) {
		Map<String, String> params = new LinkedHashMap<>();
		// Booleans are sent as the strings "true" or "false".
		params.put("Avatars", String.valueOf(avatar));
		params.put("Snippets", String.valueOf(snippets));
		mEventLogger.logEvent("MessageList_State", params);
	}

	@Analytics(name = "MessageListUndo", type = Analytics.Type.ACTION)
	public void messageListUndoAction(@Analytics.Param(name = "Action") String action) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", String.valueOf(action));
		mEventLogger.logEvent("MessageListUndo_Action", params);
	}

	@Analytics(name = "MessageList", type = Analytics.Type.VIEW)
	public void messageListView(@Analytics.Param(name = "fromPush") boolean fromPush, @Analytics.Param(name = "Folder_name") String aFolderName) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("fromPush", String.valueOf(fromPush));
		params.put("Folder_name", String.valueOf(aFolderName));
		// Both this method and messageListViewWithThread log "MessageList_View". This one leaves
		// out the "Thread" key, so that key is present only on some events.
		mEventLogger.logEvent("MessageList_View", params);
	}

	@Analytics(name = "MessageList", type = Analytics.Type.VIEW)
	public void messageListViewWithThread(@Analytics.Param(name = "fromPush") boolean fromPush, @Analytics.Param(name = "Thread") boolean aIsNeedShowThread, @Analytics.Param(name = "Folder_name") String aFolderName) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("fromPush", String.valueOf(fromPush));
		params.put("Thread", String.valueOf(aIsNeedShowThread));
		params.put("Folder_name", String.valueOf(aFolderName));
		// "Thread" is placed between fromPush and Folder_name. The order of keys in the map
		// follows the order of these puts.
		mEventLogger.logEvent("MessageList_View", params);
	}

	@Analytics(name = "Message_OptionMenu", type = Analytics.Type.VIEW)
	public void messageOptionMenuView() {
		mEventLogger.logEvent("Message_OptionMenu_View", new LinkedHashMap<String, String>());
	}

	@Analytics(name = "Message_Send_Enqueue", type = Analytics.Type.EVENT)
	public void messageSendEnqueue(@Analytics.Param Map<String, String> params) {
		Map<String, String> newParams = new LinkedHashMap<>();
		// The caller's entries are copied into a new LinkedHashMap, so the logger gets its own map
		// in the caller's iteration order. A null params argument throws NullPointerException from
		// putAll.
		newParams.putAll(params);
		mEventLogger.logEvent("Message_Send_Enqueue_Event", newParams);
	}

	@Analytics(name = "MessageUndo", type = Analytics.Type.ACTION)
	public void messageUndoAction(@Analytics.Param(name = "Action") String action) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("Action", String.valueOf(action));
		mEventLogger.logEvent("MessageUndo_Action", params);
	}

	@Analytics(name = "MessageView", type = Analytics.Type.EVENT)
	public void messageViewEvent(@Analytics.Param(name = "html_thumbnail_shown") boolean htmlThumbnailShown) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("html_thumbnail_shown", String.valueOf(htmlThumbnailShown));
		mEventLogger.logEvent("MessageView_Event", params);
	}

	@Analytics(name = "MessageView_MessageWithSmartReplyOpened", type = Analytics.Type.ACTION)
	public void messageViewMessageWithSmartReplyOpened(@Analytics.Param(name = "stage") boolean stage, @Analytics.Param(name = "isDefault") boolean isDefault) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("stage", String.valueOf(stage));
		params.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("MessageView_MessageWithSmartReplyOpened_Action", params);
	}

	@Analytics(name = "MessageView_MessageWithSmartReplyOpened_Stage", type = Analytics.Type.ACTION)
	public void messageViewMessageWithSmartReplyOpenedStage(@Analytics.Param(name = "isDefault") boolean isDefault) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("MessageView_MessageWithSmartReplyOpened_Stage_Action", params);
	}

	@Analytics(name = "Message_View_Read", type = Analytics.Type.ACTION)
	public void messageViewRead(@Analytics.Param(name = "length") String length) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("length", String.valueOf(length));
		mEventLogger.logEvent("Message_View_Read_Action", params);
	}

	@Analytics(name = "MessageViewScroll", type = Analytics.Type.EVENT)
	public void messageViewScrollEvent() {
		mEventLogger.logEvent("MessageViewScroll_Event", new LinkedHashMap<String, String>());
	}

	@Analytics(name = "MessageView_SmartReplyClicked", type = Analytics.Type.ACTION)
	public void messageViewSmartReplyClicked(@Analytics.Param(name = "stage") boolean stage, @Analytics.Param(name = "isDefault") boolean isDefault) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("stage", String.valueOf(stage));
		params.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("MessageView_SmartReplyClicked_Action", params);
	}

	@Analytics(name = "MessageView_SmartReplyClickedStage", type = Analytics.Type.ACTION)
	public void messageViewSmartReplyClickedStage(@Analytics.Param(name = "isDefault") boolean isDefault) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("MessageView_SmartReplyClickedStage_Action", params);
	}

	@Analytics(name = "MessageView_SmartReplyShown_Stage", type = Analytics.Type.VIEW)
	public void messageViewSmartReplyShownStageView(@Analytics.Param(name = "isDefault") boolean isDefault) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("MessageView_SmartReplyShown_Stage_View", params);
	}

	@Analytics(name = "MessageView_SmartReplyShown", type = Analytics.Type.VIEW)
	public void messageViewSmartReplyShownView(@Analytics.Param(name = "stage") boolean stage, @Analytics.Param(name = "isDefault") boolean isDefault) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("stage", String.valueOf(stage));
		params.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("MessageView_SmartReplyShown_View", params);
	}

	@Analytics(name = "MessageView_Squash_Button_Clicked", type = Analytics.Type.EVENT)
	public void messageViewSquashButtonClicked(@Analytics.Param(name = "isExpanded") boolean isExpanded) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("isExpanded", String.valueOf(isExpanded));
		mEventLogger.logEvent("MessageView_Squash_Button_Clicked_Event", params);
	}

	@Analytics(name = "MetaThreadToolbar", type = Analytics.Type.ACTION)
	public void metaThreadToolbarAction(@Analytics.Param(name = "action") String action, @Analytics.Param(name = "unread") boolean unread, @Analytics.Param(name = "screen") String screen) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("action", String.valueOf(action));
		params.put("unread", String.valueOf(unread));
		params.put("screen", String.valueOf(screen));
		mEventLogger.logEvent("MetaThreadToolbar_Action", params);
	}

	@Analytics(name = "MetaThreadToolbar", type = Analytics.Type.ACTION)
	public void metaThreadToolbarActionWithCountBucket(@Analytics.Param(name = "action") String action, @Analytics.Param(name = "unread") boolean unread, @Analytics.Param(name = "screen") String screen, @Analytics.Param(name = "CountBucket") String bucket) {
		Map<String, String> params = new LinkedHashMap<>();
		params.put("action", String.valueOf(action));
		params.put("unread", String.valueOf(unread));
		params.put("screen", String.valueOf(screen));
		params.put("CountBucket", String.valueOf(bucket));
		// Both this method and metaThreadToolbarAction log "MetaThreadToolbar_Action". This one
		// adds "CountBucket" as the last key.
		mEventLogger.logEvent("MetaThreadToolbar_Action", params);
	}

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

  @Analytics(name = "Calendar_onAppLoaded", type = Analytics.Type.EVENT)
  public void onCalendarAppLoaded() {
    // An empty map is still passed rather than null, so the logger always receives a map, even for
    // events with no params.
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Calendar_onAppLoaded_Event", params);
  }

  @Analytics(name = "Calendar_onCreateNewEvent", type = Analytics.Type.VIEW)
  public void onCalendarCreateNewEvent(@Analytics.Param(name="from") String from) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    // String.valueOf turns a null argument into the four-character text "null" instead of
    // throwing, so a null "from" is logged as that text and cannot be told apart from a caller
    // passing "null".
    params.put("from", String.valueOf(from));
    mEventLogger.logEvent("Calendar_onCreateNewEvent_View", params);
  }

  @Analytics(name = "Calendar_onFailedCreateNewEvent", type = Analytics.Type.VIEW)
  public void onCalendarFailedCreateNewEvent(@Analytics.Param(name="from") String from) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("from", String.valueOf(from));
    mEventLogger.logEvent("Calendar_onFailedCreateNewEvent_View", params);
  }

  @Analytics(name = "Calendar_onLoadFailed", type = Analytics.Type.EVENT)
  public void onCalendarLoadFailed() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Calendar_onLoadFailed_Event", params);
  }

  @Analytics(name = "Calendar_onOpenCalendar", type = Analytics.Type.VIEW)
  public void onCalendarStarted() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Calendar_onOpenCalendar_View", params);
  }

  @Analytics(name = "Calendar_onWebError", type = Analytics.Type.EVENT)
  public void onCalendarWebError() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Calendar_onWebError_Event", params);
  }

  @Analytics(name = "Settings_CleanMaster", type = Analytics.Type.ACTION)
  public void onCleanMasterLoading() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Settings_CleanMaster_Action", params);
  }

  /**
   * Two methods share the name "FolderList" and the type ACTION, so they log under the same event
   * name "FolderList_Action". Only the fixed "Action" value, "ClearBin" or "ClearSpam", tells them
   * apart, and it has to be kept in step with the literal put below.
   */
  @Analytics(name = "FolderList", params = {
      @Analytics.Param(name = "Action", value = "ClearBin")
  }, type = Analytics.Type.ACTION)
  public void onClearBinActionFinished() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    // The fixed value is repeated by hand from the annotation's Param value. Changing one without
    // the other makes the declared metadata disagree with what is actually logged.
    params.put("Action", "ClearBin");
    mEventLogger.logEvent("FolderList_Action", params);
  }

  @Analytics(name = "FolderList", params = {
      @Analytics.Param(name = "Action", value = "ClearSpam")
  }, type = Analytics.Type.ACTION)
  public void onClearSpamActionFinished() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("Action", "ClearSpam");
    mEventLogger.logEvent("FolderList_Action", params);
  }

  /**
   * The fixed "Action" param goes in before the caller's "type", which keeps the annotation's
   * order. Because the map is a LinkedHashMap, the logger sees the keys in exactly this order.
   */
  @Analytics(name = "PushReceived", params = {
      @Analytics.Param(name = "Action", value = "click")
  }, type = Analytics.Type.ACTION)
  public void onClickPushMessageReceivedAnalytics(@Analytics.Param(name="type") String type) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("Action", "click");
    params.put("type", String.valueOf(type));
    mEventLogger.logEvent("PushReceived_Action", params);
  }

  /**
   * The key here is lowercase "action", unlike the "Action" used by the FolderList, PushReceived
   * and MessageList events. The keys are case-sensitive, so these reach the logger as different
   * parameter names.
   */
  @Analytics(name = "MessageList_Quick", params = {
      @Analytics.Param(name = "action", value = "HideNoAction")
  }, type = Analytics.Type.ACTION)
  public void onClosedWithoutAction(@Analytics.Param(name="metathread") String metathread) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("action", "HideNoAction");
    params.put("metathread", String.valueOf(metathread));
    mEventLogger.logEvent("MessageList_Quick_Action", params);
  }

  /**
   * The int arguments are logged as decimal text with no range check. For example, position 3 and
   * type 0 give {"position"="3", "type"="0"}.
   */
  @Analytics(name = "Contact_Clicked", type = Analytics.Type.ACTION)
  public void onContactClickedAction(
      @Analytics.Param(name = "position") int position,
      @Analytics.Param(name = "type") int type) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("position", String.valueOf(position));
    params.put("type", String.valueOf(type));
    mEventLogger.logEvent("Contact_Clicked_Action", params);
  }

  @Analytics(name = "Contacts_Export_Forced", type = Analytics.Type.EVENT)
  public void onContactExportForced() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Contacts_Export_Forced_Event", params);
  }

  @Analytics(name = "Contacts_Export_Settings", type = Analytics.Type.ACTION)
  public void onContactExportStatusChange(@Analytics.Param(name="action") String action) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("action", String.valueOf(action));
    mEventLogger.logEvent("Contacts_Export_Settings_Action", params);
  }

  /**
   * This takes the same parameters as the clicked variant and differs only in the event name it
   * logs.
   */
  @Analytics(name = "Contact_Phoned", type = Analytics.Type.ACTION)
  public void onContactPhonedAction(
      @Analytics.Param(name = "position") int position,
      @Analytics.Param(name = "type") int type) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("position", String.valueOf(position));
    params.put("type", String.valueOf(type));
    mEventLogger.logEvent("Contact_Phoned_Action", params);
  }

  @Analytics(name = "SRCH_ContactsSearchIconClicked", type = Analytics.Type.ACTION)
  public void onContactsSearchIconClicked(@Analytics.Param(name = "where") String where) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("where", String.valueOf(where));
    mEventLogger.logEvent("SRCH_ContactsSearchIconClicked_Action", params);
  }

  @Analytics(name = "SRCH_ContactsSearchIconShown", type = Analytics.Type.EVENT)
  public void onContactsSearchIconShown(@Analytics.Param(name = "where") String where) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("where", String.valueOf(where));
    mEventLogger.logEvent("SRCH_ContactsSearchIconShown_Event", params);
  }

  /**
   * The parameter name "Filter" is capitalised to match its key. The long folderId is logged under
   * "folder_id", so the key comes from the annotation and not from the Java name. For example,
   * folderId 42 logs as "folder_id"="42".
   */
  @Analytics(name = "MessageList", params = {
      @Analytics.Param(name = "Action", value = "SelectFilter")
  }, type = Analytics.Type.ACTION)
  public void onCurrentFilterChanged(
      @Analytics.Param(name = "Filter") String Filter,
      @Analytics.Param(name = "folder_id") long folderId) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("Action", "SelectFilter");
    params.put("Filter", String.valueOf(Filter));
    params.put("folder_id", String.valueOf(folderId));
    mEventLogger.logEvent("MessageList_Action", params);
  }

  @Analytics(name = "Calendar_onDateSelected", type = Analytics.Type.ACTION)
  public void onDateSelected() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Calendar_onDateSelected_Action", params);
  }

  @Analytics(name = "DeepFastReplyClicked", type = Analytics.Type.ACTION)
  public void onDeepFastReplyClicked(@Analytics.Param(name = "brandName") String brandName) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("brandName", String.valueOf(brandName));
    mEventLogger.logEvent("DeepFastReplyClicked_Action", params);
  }

  @Analytics(name = "DeleteAccount", type = Analytics.Type.VIEW)
  public void onDeleteAccountView() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("DeleteAccount_View", params);
  }

  @Analytics(name = "Folders_Drawer_Header_Click", type = Analytics.Type.ACTION)
  public void onDrawerHeaderClick() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Folders_Drawer_Header_Click_Action", params);
  }

  @Analytics(name = "MultiSelectTutorial", type = Analytics.Type.VIEW)
  public void onEditModeTutorialListShown() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("MultiSelectTutorial_View", params);
  }

  @Analytics(name = "MultiSelectTutorialSlide", type = Analytics.Type.VIEW)
  public void onEditModeTutorialSlideShown() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("MultiSelectTutorialSlide_View", params);
  }

  /**
   * Each of the three strings is logged as given, and a null one appears as the text "null".
   */
  @Analytics(name = "EmptyAttachOpened", type = Analytics.Type.EVENT)
  public void onEmptyAttachOpened(
      @Analytics.Param(name = "mailId") String mailId,
      @Analytics.Param(name = "attachName") String attachName,
      @Analytics.Param(name = "attachExtension") String attachExtension) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("mailId", String.valueOf(mailId));
    params.put("attachName", String.valueOf(attachName));
    params.put("attachExtension", String.valueOf(attachExtension));
    mEventLogger.logEvent("EmptyAttachOpened_Event", params);
  }

  @Analytics(name = "Calendar_onErrorViewShown", type = Analytics.Type.VIEW)
  public void onErrorViewShown() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("Calendar_onErrorViewShown_View", params);
  }

  @Analytics(name = "LoadAttachActionFailed", type = Analytics.Type.EVENT)
  public void onFailLoadAttachAction() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("LoadAttachActionFailed_Event", params);
  }

  @Analytics(name = "LoadMailMessageContentActionFailed", type = Analytics.Type.EVENT)
  public void onFailLoadMessageContentAction() {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    mEventLogger.logEvent("LoadMailMessageContentActionFailed_Event", params);
  }

  /**
   * The boolean fromSnackbar is logged as the text "true" or "false".
   */
  @Analytics(name = "SmartReplyCancel", type = Analytics.Type.ACTION)
  public void onFastReplyCancel(
      @Analytics.Param(name = "sendType") String sendType,
      @Analytics.Param(name = "afterAction") String afterAction,
      @Analytics.Param(name = "fromSnackbar") boolean fromSnackbar) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("sendType", String.valueOf(sendType));
    params.put("afterAction", String.valueOf(afterAction));
    params.put("fromSnackbar", String.valueOf(fromSnackbar));
    mEventLogger.logEvent("SmartReplyCancel_Action", params);
  }

  /**
   * The stage and isDefault booleans become "true" or "false". For example, stage=false and
   * isDefault=true give {"stage"="false", "isDefault"="true"}. The same two keys in the same order
   * are shared by every FastReply method below, so each event can be read in the same way.
   */
  @Analytics(name = "FastReplyCleanInput", type = Analytics.Type.ACTION)
  public void onFastReplyCleanInput(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyCleanInput_Action", params);
  }

  /**
   * Each "InThread" method mirrors the method just above it and differs only by the "InThread" in
   * its event name. A change to one member of a pair usually needs the same change in the other.
   */
  @Analytics(name = "FastReplyCleanInputInThread", type = Analytics.Type.ACTION)
  public void onFastReplyCleanInputInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyCleanInputInThread_Action", params);
  }

  @Analytics(name = "FastReplyCloseEdit", type = Analytics.Type.ACTION)
  public void onFastReplyCloseEdit(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyCloseEdit_Action", params);
  }

  @Analytics(name = "FastReplyCloseEditInThread", type = Analytics.Type.ACTION)
  public void onFastReplyCloseEditInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyCloseEditInThread_Action", params);
  }

  @Analytics(name = "FastReplyItemClicked", type = Analytics.Type.ACTION)
  public void onFastReplyItemClicked(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyItemClicked_Action", params);
  }

  @Analytics(name = "FastReplyItemClickedEdit", type = Analytics.Type.ACTION)
  public void onFastReplyItemClickedEdit(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyItemClickedEdit_Action", params);
  }

  @Analytics(name = "FastReplyItemClickedEditInThread", type = Analytics.Type.ACTION)
  public void onFastReplyItemClickedEditInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyItemClickedEditInThread_Action", params);
  }

  @Analytics(name = "FastReplyItemClickedInThread", type = Analytics.Type.ACTION)
  public void onFastReplyItemClickedInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyItemClickedInThread_Action", params);
  }

  @Analytics(name = "FastReplyItemClickedSend", type = Analytics.Type.ACTION)
  public void onFastReplyItemClickedSend(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyItemClickedSend_Action", params);
  }

  @Analytics(name = "FastReplyItemClickedSendInThread", type = Analytics.Type.ACTION)
  public void onFastReplyItemClickedSendInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyItemClickedSendInThread_Action", params);
  }

  @Analytics(name = "FastReplyOpenFullScreenEdit", type = Analytics.Type.ACTION)
  public void onFastReplyOpenFullScreenEdit(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyOpenFullScreenEdit_Action", params);
  }

  @Analytics(name = "FastReplyOpenFullScreenEditInThread", type = Analytics.Type.ACTION)
  public void onFastReplyOpenFullScreenEditInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyOpenFullScreenEditInThread_Action", params);
  }

  @Analytics(name = "FastReplyScrollDetected", type = Analytics.Type.ACTION)
  public void onFastReplyScrollDetected(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyScrollDetected_Action", params);
  }

  @Analytics(name = "FastReplyScrollDetectedInThread", type = Analytics.Type.ACTION)
  public void onFastReplyScrollDetectedInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyScrollDetectedInThread_Action", params);
  }

  /**
   * This adds usedSmartReply as a third key after stage and isDefault. Its InThread twin below has
   * to add the same key to stay consistent.
   */
  @Analytics(name = "FastReplySendClicked", type = Analytics.Type.ACTION)
  public void onFastReplySendClicked(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault,
      @Analytics.Param(name = "usedSmartReply") boolean usedSmartReply) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    params.put("usedSmartReply", String.valueOf(usedSmartReply));
    mEventLogger.logEvent("FastReplySendClicked_Action", params);
  }

  @Analytics(name = "FastReplySendClickedInThread", type = Analytics.Type.ACTION)
  public void onFastReplySendClickedInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault,
      @Analytics.Param(name = "usedSmartReply") boolean usedSmartReply) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    params.put("usedSmartReply", String.valueOf(usedSmartReply));
    mEventLogger.logEvent("FastReplySendClickedInThread_Action", params);
  }

  /**
   * count_visible comes first, ahead of the usual stage and isDefault keys. This is one of the few
   * VIEW events that carries params beyond "from".
   */
  @Analytics(name = "FastReplyShown", type = Analytics.Type.VIEW)
  public void onFastReplyShown(
      @Analytics.Param(name = "count_visible") int count_visible,
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("count_visible", String.valueOf(count_visible));
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyShown_View", params);
  }

  /**
   * The param order here matches onFastReplyShown: count_visible first, then stage, then
   * isDefault.
   */
  @Analytics(name = "FastReplyShownInThread", type = Analytics.Type.VIEW)
  public void onFastReplyShownInThread(
      @Analytics.Param(name = "count_visible") int count_visible,
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("count_visible", String.valueOf(count_visible));
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyShownInThread_View", params);
  }

  @Analytics(name = "FastReplyToggleToCarousel", type = Analytics.Type.ACTION)
  public void onFastReplyToggleToCarousel(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyToggleToCarousel_Action", params);
  }

  @Analytics(name = "FastReplyToggleToCarouselInThread", type = Analytics.Type.ACTION)
  public void onFastReplyToggleToCarouselInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyToggleToCarouselInThread_Action", params);
  }

  @Analytics(name = "FastReplyToggleToEdit", type = Analytics.Type.ACTION)
  public void onFastReplyToggleToEdit(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyToggleToEdit_Action", params);
  }

  @Analytics(name = "FastReplyToggleToEditInThread", type = Analytics.Type.ACTION)
  public void onFastReplyToggleToEditInThread(
      @Analytics.Param(name = "stage") boolean stage,
      @Analytics.Param(name = "isDefault") boolean isDefault) {
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    params.put("stage", String.valueOf(stage));
    params.put("isDefault", String.valueOf(isDefault));
    mEventLogger.logEvent("FastReplyToggleToEditInThread_Action", params);
  }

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

    /**
     * With radar = true, one call sends two events under the same name. The plain event gets only
     * the non-dynamic params, while the radar event gets every param.
     */
    @Analytics(name = "AddressPlate", type = Analytics.Type.VIEW, radar = true)
    public void onTaxiPlateShown(@Analytics.Param(name = "days") String days, @Analytics.Param(name = "time") String time, @Analytics.Param(dynamic = true, name = "city") String city, @Analytics.Param(dynamic = true, name = "account") String account) {
        // Holds only the non-dynamic params, days and time. City and account never reach the plain
        // event.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // the radar event also carries the dynamic params
        LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();
        // Keys go into both maps in parameter order, and LinkedHashMap keeps that order when the
        // logger iterates. For example, the radar map iterates as days, time, city, account.
        radarParams.put("days", String.valueOf(days));
        // String.valueOf on a null String gives the text "null", so a missing value is sent as
        // "null" instead of leaving the key out.
        params.put("days", String.valueOf(days));
        radarParams.put("time", String.valueOf(time));
        params.put("time", String.valueOf(time));
        radarParams.put("city", String.valueOf(city));
        radarParams.put("account", String.valueOf(account));
        // The plain event is logged before the radar event. Both use the same "AddressPlate_View"
        // name.
        this.mEventLogger.logEvent("AddressPlate_View", params);
        this.mEventLogger.logRadarEvent("AddressPlate_View", radarParams);
    }

    /**
     * The fixed click=taxi pair from the annotation is put first, ahead of the caller's days and
     * time.
     */
    @Analytics(name = "AddressPlate", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "click", value = "taxi")})
    public void onTaxiPlateTaxiRequested(@Analytics.Param(name = "days") String days, @Analytics.Param(name = "time") String time) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("click", "taxi");
        params.put("days", String.valueOf(days));
        params.put("time", String.valueOf(time));
        this.mEventLogger.logEvent("AddressPlate_Action", params);
    }

    @Analytics(name = "UserThemeSelected", type = Analytics.Type.EVENT)
    public void onThemeSelected(@Analytics.Param(name = "theme_name") String themeName) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("theme_name", String.valueOf(themeName));
        this.mEventLogger.logEvent("UserThemeSelected_Event", params);
    }

    @Analytics(name = "ToMyselfMetaThread_Archive", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadArchiveSelectedItems(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "CountBucket") String countBucket) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // An int has no null, so Count is always sent as its decimal text. For example, 3 is sent
        // as "3".
        params.put("Count", String.valueOf(count));
        params.put("CountBucket", String.valueOf(countBucket));
        this.mEventLogger.logEvent("ToMyselfMetaThread_Archive_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_Filter_Applied", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadFilterApplied(@Analytics.Param(name = "Filter") String filter) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Filter", String.valueOf(filter));
        this.mEventLogger.logEvent("ToMyselfMetaThread_Filter_Applied_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_FlagMails", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadFlagMails(@Analytics.Param(name = "Count") int count) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        this.mEventLogger.logEvent("ToMyselfMetaThread_FlagMails_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_MarkMailsRead", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadMarkMailsRead(@Analytics.Param(name = "Count") int count) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        this.mEventLogger.logEvent("ToMyselfMetaThread_MarkMailsRead_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_MarkMailsUnread", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadMarkMailsUnread(@Analytics.Param(name = "Count") int count) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        this.mEventLogger.logEvent("ToMyselfMetaThread_MarkMailsUnread_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_MarkNotSpam", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadMarkNoSpamSelectedItems(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "CountBucket") String countBucket) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        params.put("CountBucket", String.valueOf(countBucket));
        this.mEventLogger.logEvent("ToMyselfMetaThread_MarkNotSpam_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_MarkSpam", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadMarkSpamSelectedItems(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "CountBucket") String countBucket) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        params.put("CountBucket", String.valueOf(countBucket));
        this.mEventLogger.logEvent("ToMyselfMetaThread_MarkSpam_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_Move", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadMoveSelectedItems(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "CountBucket") String countBucket) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        params.put("CountBucket", String.valueOf(countBucket));
        this.mEventLogger.logEvent("ToMyselfMetaThread_Move_Action", params);
    }

    /**
     * This is the only archive-style action with an extra TrashType param, which comes after Count
     * and CountBucket.
     */
    @Analytics(name = "ToMyselfMetaThread_MoveToBin", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadMoveToBinSelectedItems(@Analytics.Param(name = "Count") int count, @Analytics.Param(name = "CountBucket") String countBucket, @Analytics.Param(name = "TrashType") String trashType) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        params.put("CountBucket", String.valueOf(countBucket));
        // TrashType is put as given, without String.valueOf. A null trashType is stored as a null
        // value, not as "null".
        params.put("TrashType", trashType);
        this.mEventLogger.logEvent("ToMyselfMetaThread_MoveToBin_Action", params);
    }

    /**
     * The event name is lower-case and differs from the method name. The "_Action" suffix is added
     * unchanged.
     */
    @Analytics(name = "metathread_to_myself_setting_saved", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadSavingPreferenceSuccess(@Analytics.Param(name = "action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        this.mEventLogger.logEvent("metathread_to_myself_setting_saved_Action", params);
    }

    @Analytics(name = "ToMyselfMetaThread_UnflagMails", type = Analytics.Type.ACTION)
    public void onToMyselfMetaThreadUnflagMails(@Analytics.Param(name = "Count") int count) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Count", String.valueOf(count));
        this.mEventLogger.logEvent("ToMyselfMetaThread_UnflagMails_Action", params);
    }

    @Analytics(name = "metathread_to_myself_settings", type = Analytics.Type.ACTION)
    public void onToMyselfOptionStateChanged(@Analytics.Param(name = "action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        this.mEventLogger.logEvent("metathread_to_myself_settings_Action", params);
    }

    @Analytics(name = "Calendar_onOpenTodo", type = Analytics.Type.VIEW)
    public void onTodoStarted() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // A view with no params still passes an empty map, not null.
        this.mEventLogger.logEvent("Calendar_onOpenTodo_View", params);
    }

    @Analytics(name = "TrustedURLClick", type = Analytics.Type.ACTION)
    public void onTrustedUrlClicked(@Analytics.Param(name = "type") String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        this.mEventLogger.logEvent("TrustedURLClick_Action", params);
    }

    /**
     * Both params are fixed constants from the annotation. Callers supply nothing, and the values
     * are sent as the strings "22" and "calls".
     */
    @Analytics(name = "Calls_VideocallsInMenuClicked", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "event_type_id", value = "22"), @Analytics.Param(name = "product", value = "calls")})
    public void onVideocallsInMenuClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("event_type_id", "22");
        params.put("product", "calls");
        this.mEventLogger.logEvent("Calls_VideocallsInMenuClicked_Action", params);
    }

    /**
     * oneTimeCode, oneTimeCodeAction and oneTimeCodeActionClick all log "OneTimeCode_Action". Only
     * their param sets tell them apart: action and source, action alone, or action=click.
     */
    @Analytics(name = "OneTimeCode", type = Analytics.Type.ACTION)
    public void oneTimeCode(@Analytics.Param(name = "action") String action, @Analytics.Param(name = "source") String source) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        params.put("source", String.valueOf(source));
        this.mEventLogger.logEvent("OneTimeCode_Action", params);
    }

    @Analytics(name = "OneTimeCode", type = Analytics.Type.ACTION)
    public void oneTimeCodeAction(@Analytics.Param(name = "action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        this.mEventLogger.logEvent("OneTimeCode_Action", params);
    }

    @Analytics(name = "OneTimeCode", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "action", value = "click")})
    public void oneTimeCodeActionClick() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", "click");
        this.mEventLogger.logEvent("OneTimeCode_Action", params);
    }

    /**
     * This method is protected, unlike its siblings, but it logs under the same "OneTimeCode" base
     * name with a "_View" suffix.
     */
    @Analytics(name = "OneTimeCode", type = Analytics.Type.VIEW)
    protected void oneTimeCodeView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        this.mEventLogger.logEvent("OneTimeCode_View", params);
    }

    @Analytics(name = "OpenSettings", type = Analytics.Type.ACTION)
    public void openSettingsAction(@Analytics.Param(name = "highlighted") boolean highlighted) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("highlighted", String.valueOf(highlighted));
        this.mEventLogger.logEvent("OpenSettings_Action", params);
    }

    @Analytics(type = Analytics.Type.ACTION)
    public void operationConfirmDialogCancel(@Analytics.Name String name) {
        // The suffix is appended to whatever the caller passes. A null name gives "null_Action",
        // and an empty name gives "_Action".
        String eventName = name + "_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        this.mEventLogger.logEvent(eventName, params);
    }

    /**
     * Confirm, Cancel and ToggleCheckBox all build the same "<name>_Action" event with no params.
     * The logged event does not say which of them fired.
     */
    @Analytics(type = Analytics.Type.ACTION)
    public void operationConfirmDialogConfirm(@Analytics.Name String name) {
        String eventName = name + "_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent(eventName, params);
    }

    @Analytics(type = Analytics.Type.VIEW)
    public void operationConfirmDialogShow(@Analytics.Name String name) {
        // Show is the only dialog method that uses the "_View" suffix.
        String eventName = name + "_View";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        this.mEventLogger.logEvent(eventName, params);
    }

    @Analytics(type = Analytics.Type.ACTION)
    public void operationConfirmDialogToggleCheckBox(@Analytics.Name String name) {
        String eventName = name + "_Action";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        this.mEventLogger.logEvent(eventName, params);
    }

    @Analytics(name = "OutdateSendingConfirmation", type = Analytics.Type.ACTION)
    public void outdateSendingConfirmationAction(@Analytics.Param(name = "action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("action", String.valueOf(action));
        this.mEventLogger.logEvent("OutdateSendingConfirmation_Action", params);
    }

    @Analytics(name = "OutdateSendingConfirmation", type = Analytics.Type.VIEW)
    public void outdateSendingConfirmationView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        this.mEventLogger.logEvent("OutdateSendingConfirmation_View", params);
    }

    /**
     * Current and First are passed through as strings. Any null becomes "null".
     */
    @Analytics(name = "PartnerBuild", type = Analytics.Type.EVENT)
    public void partnerBuildEvent(@Analytics.Param(name = "Current") String current, @Analytics.Param(name = "First") String first) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Current", String.valueOf(current));
        params.put("First", String.valueOf(first));
        this.mEventLogger.logEvent("PartnerBuild_Event", params);
    }

    @Analytics(name = "PassAuth", type = Analytics.Type.VIEW)
    public void passAuthView(@Analytics.Param(name = "serviceType") String serviceType, @Analytics.Param(name = "step") String step) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("serviceType", String.valueOf(serviceType));
        params.put("step", String.valueOf(step));
        this.mEventLogger.logEvent("PassAuth_View", params);
    }

    @Analytics(name = "PermissionReqInstr", type = Analytics.Type.ACTION)
    public void permissionReqInstrAction(@Analytics.Param(name = "Action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        this.mEventLogger.logEvent("PermissionReqInstr_Action", params);
    }

    /**
     * The method name says "Enabled", but the fixed value sent is "Enable".
     */
    @Analytics(name = "PermissionsRequired", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "Enable")})
    public void permissionsRequiredActionEnabled() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Enable");
        this.mEventLogger.logEvent("PermissionsRequired_Action", params);
    }

    @Analytics(name = "PermissionsRequired", type = Analytics.Type.VIEW)
    public void permissionsRequiredView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("PermissionsRequired_View", params);
    }

    @Analytics(name = "PhoneNumber", type = Analytics.Type.ACTION)
    public void phoneNumberAction(@Analytics.Param(name = "Action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("PhoneNumber_Action", params);
    }

    @Analytics(name = "PhoneNumber", type = Analytics.Type.ERROR)
    public void phoneNumberError(@Analytics.Param(name = "Error") String error) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(error));
        mEventLogger.logEvent("PhoneNumber_Error", params);
    }

    @Analytics(name = "PhoneNumber", type = Analytics.Type.VIEW)
    public void phoneNumberView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("PhoneNumber_View", params);
    }

    /**
     * Failed and Success share one event name, "PinEnter_Action". They differ only in the fixed
     * Result value.
     */
    @Analytics(name = "PinEnter", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Result", value = "Failed")})
    public void pinEnterResultFailed() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Result", "Failed");
        mEventLogger.logEvent("PinEnter_Action", params);
    }

    @Analytics(name = "PinEnter", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Result", value = "Success")})
    public void pinEnterResultSuccess() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Result", "Success");
        mEventLogger.logEvent("PinEnter_Action", params);
    }

    /**
     * The Java parameter names differ from the logged keys, which are unreadCnt and qty. The keys
     * come from the annotation, not from the variable names.
     */
    @Analytics(name = "Portal_Widget_Account", type = Analytics.Type.ACTION)
    public void portalWidgetAccountClicked(@Analytics.Param(name = "unreadCnt") int unreadCount, @Analytics.Param(name = "position") int position, @Analytics.Param(name = "qty") int quantity) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("unreadCnt", String.valueOf(unreadCount));
        params.put("position", String.valueOf(position));
        params.put("qty", String.valueOf(quantity));
        mEventLogger.logEvent("Portal_Widget_Account_Action", params);
    }

    @Analytics(name = "Portal_Widget_Mail_To_Myself", type = Analytics.Type.ACTION)
    public void portalWidgetMailToMyselfClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_Mail_To_Myself_Action", params);
    }

    /**
     * The error and success methods share "Widget_Data_Request_Result" and differ only in the
     * fixed status value, "Error" or "Ok".
     */
    @Analytics(name = "Widget_Data_Request", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "status", value = "Error")})
    public void portalWidgetNetworkRequestError() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("status", "Error");
        mEventLogger.logEvent("Widget_Data_Request_Result", params);
    }

    @Analytics(name = "Widget_Data_Request", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "status", value = "Ok")})
    public void portalWidgetNetworkRequestSuccess() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("status", "Ok");
        mEventLogger.logEvent("Widget_Data_Request_Result", params);
    }

    @Analytics(name = "Portal_Widget_New_Msg", type = Analytics.Type.ACTION)
    public void portalWidgetNewEmailClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_New_Msg_Action", params);
    }

    @Analytics(name = "Portal_Widget_Open_Currencies", type = Analytics.Type.ACTION)
    public void portalWidgetOpenCurrencies() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_Open_Currencies_Action", params);
    }

    @Analytics(name = "Portal_Widget_Search", type = Analytics.Type.ACTION)
    public void portalWidgetOpenSearch() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_Search_Action", params);
    }

    @Analytics(name = "Portal_Widget_Open_Weather", type = Analytics.Type.ACTION)
    public void portalWidgetOpenWeather() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_Open_Weather_Action", params);
    }

    /**
     * The annotation name says "Uninstalled", while the method name says "Removed". The event name
     * follows the annotation.
     */
    @Analytics(name = "Portal_Widget_Uninstalled", type = Analytics.Type.EVENT)
    public void portalWidgetRemoved() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_Uninstalled_Event", params);
    }

    /**
     * The retry button logs under "Widget_Data_Reload", not under the Portal_Widget prefix used by
     * the other widget methods.
     */
    @Analytics(name = "Widget_Data_Reload", type = Analytics.Type.ACTION)
    public void portalWidgetRetryButtonClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Widget_Data_Reload_Action", params);
    }

    @Analytics(name = "Portal_Widget_Login", type = Analytics.Type.ACTION)
    public void portalWidgetSignInClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Portal_Widget_Login_Action", params);
    }

    /**
     * Both counts are ints, so they are always sent, even when zero.
     */
    @Analytics(name = "Portal_Widget_Update", type = Analytics.Type.EVENT)
    public void portalWidgetUpdate(@Analytics.Param(name = "installed_count") int installedCount, @Analytics.Param(name = "updated_count") int updatedCount) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("installed_count", String.valueOf(installedCount));
        params.put("updated_count", String.valueOf(updatedCount));
        mEventLogger.logEvent("Portal_Widget_Update_Event", params);
    }

    @Analytics(name = "PrefetchBodySmartReply", type = Analytics.Type.EVENT)
    public void prefetchBodySmartReplyEvent(@Analytics.Param(name = "hasSmartReply") boolean hasSmartReply) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("hasSmartReply", String.valueOf(hasSmartReply));
        mEventLogger.logEvent("PrefetchBodySmartReply_Event", params);
    }

    /**
     * The event base name is "RegistrationMycom", not the method name, so it is distinct from the
     * "Registration" events.
     */
    @Analytics(name = "RegistrationMycom", type = Analytics.Type.ERROR)
    public void processError(@Analytics.Param(name = "Error") String error) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(error));
        mEventLogger.logEvent("RegistrationMycom_Error", params);
    }

    /**
     * The method is triggered by a click but is typed VIEW, so it logs "Registration_View" with
     * Action=LocalChecksPassed.
     */
    @Analytics(name = "Registration", type = Analytics.Type.VIEW, params = {@Analytics.Param(name = "Action", value = "LocalChecksPassed")})
    public void processNextButtonClicked() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("Action", "LocalChecksPassed");
        mEventLogger.logEvent("Registration_View", params);
    }

    /**
     * The fixed result=Error_Internal goes first, then package and error_msg in parameter order. A
     * null message is sent as "null".
     */
    @Analytics(name = "Profile_Share", type = Analytics.Type.EVENT, params = {@Analytics.Param(name = "result", value = "Error_Internal")})
    public void profileShareErrorInternal(@Analytics.Param(name = "package") String packageName, @Analytics.Param(name = "error_msg") String errorMessage) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("result", "Error_Internal");
        params.put("package", String.valueOf(packageName));
        params.put("error_msg", String.valueOf(errorMessage));
        mEventLogger.logEvent("Profile_Share_Event", params);
    }

	/**
	 * All four Profile_Share methods log the same event name and differ only in the "result"
	 * value.
	 */
	@Analytics(name = "Profile_Share", type = Analytics.Type.EVENT, params = {@Analytics.Param(name = "result", value = "Error_Invalid_Certificate")})
	public void profileShareErrorInvalidCertificate(@Analytics.Param(name = "package") String packageName) {
		// A LinkedHashMap keeps the insertion order, so the fixed "result" comes before the
		// caller's values in the logged map.
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("result", "Error_Invalid_Certificate");
		// String.valueOf turns a null package name into the text "null", so the key is always
		// present and a missing value can't be told from the literal string.
		eventMessage.put("package", String.valueOf(packageName));
		mEventLogger.logEvent("Profile_Share_Event", eventMessage);
	}

	@Analytics(name = "Profile_Share", type = Analytics.Type.EVENT, params = {@Analytics.Param(name = "result", value = "Error_Unknown_Package")})
	public void profileShareErrorUnknownPackage(@Analytics.Param(name = "package") String packageName) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("result", "Error_Unknown_Package");
		eventMessage.put("package", String.valueOf(packageName));
		mEventLogger.logEvent("Profile_Share_Event", eventMessage);
	}

	@Analytics(name = "Profile_Share", type = Analytics.Type.EVENT, params = {@Analytics.Param(name = "result", value = "No_Profiles")})
	public void profileShareNoProfiles(@Analytics.Param(name = "package") String packageName) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("result", "No_Profiles");
		eventMessage.put("package", String.valueOf(packageName));
		mEventLogger.logEvent("Profile_Share_Event", eventMessage);
	}

	@Analytics(name = "Profile_Share", type = Analytics.Type.EVENT, params = {@Analytics.Param(name = "result", value = "OK")})
	public void profileShareOk(@Analytics.Param(name = "package") String packageName, @Analytics.Param(name = "profiles") int profiles) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("result", "OK");
		eventMessage.put("package", String.valueOf(packageName));
		// The int count is sent as decimal text, so 3 becomes "3".
		eventMessage.put("profiles", String.valueOf(profiles));
		mEventLogger.logEvent("Profile_Share_Event", eventMessage);
	}

	/**
	 * Unlike the other String parameters, the boolean ones come out as "true" or "false" through
	 * String.valueOf, never "null". hasSmartReplies is a String, so it can be "null".
	 */
	@Analytics(name = "Push", type = Analytics.Type.ACTION)
	public void pushAction(@Analytics.Param(name = "Action") String action, @Analytics.Param(name = "hasSmartReplies") String smartReplies, @Analytics.Param(name = "stage") boolean stage, @Analytics.Param(name = "pushType") String pushType, @Analytics.Param(name = "category") String category, @Analytics.Param(name = "isDefault") boolean isDefault) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		// The key is "Action" with a capital letter, which sets it apart from the lowercase
		// "action" used by the QrWebLogin events.
		eventMessage.put("Action", String.valueOf(action));
		eventMessage.put("hasSmartReplies", String.valueOf(smartReplies));
		eventMessage.put("stage", String.valueOf(stage));
		eventMessage.put("pushType", String.valueOf(pushType));
		eventMessage.put("category", String.valueOf(category));
		eventMessage.put("isDefault", String.valueOf(isDefault));
		mEventLogger.logEvent("Push_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginChooseAccountClosed", type = Analytics.Type.ACTION)
	public void qrWebLoginChooseAccountClosed(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginChooseAccountClosed_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginChooseAccountSelected", type = Analytics.Type.ACTION)
	public void qrWebLoginChooseAccountSelected(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginChooseAccountSelected_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginChooseAccount", type = Analytics.Type.VIEW)
	public void qrWebLoginChooseAccountShown(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginChooseAccount_View", eventMessage);
	}

	/**
	 * Cancel, close and ok all log "QrWebLoginConfirm_Action" and are told apart only by the fixed
	 * "action" value.
	 */
	@Analytics(name = "QrWebLoginConfirm", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "action", value = "cancel")})
	public void qrWebLoginConfirmCancel(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("action", "cancel");
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginConfirm_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginConfirm", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "action", value = "close")})
	public void qrWebLoginConfirmClosed(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("action", "close");
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginConfirm_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginConfirm", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "action", value = "ok")})
	public void qrWebLoginConfirmOk(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("action", "ok");
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginConfirm_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginConfirm", type = Analytics.Type.VIEW)
	public void qrWebLoginConfirmShown(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginConfirm_View", eventMessage);
	}

	/**
	 * This uses the same event name as qrWebLoginRequestError. The fixed "expired" value is the
	 * only thing that separates it from a caller-supplied error string.
	 */
	@Analytics(name = "QrWebLoginRequest", type = Analytics.Type.ERROR, params = {@Analytics.Param(name = "error", value = "expired")})
	public void qrWebLoginExpiredTokenError() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("error", "expired");
		mEventLogger.logEvent("QrWebLoginRequest_Error", eventMessage);
	}

	@Analytics(name = "QrWebLoginFeatureDisabled", type = Analytics.Type.EVENT)
	public void qrWebLoginFeatureDisabled() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		mEventLogger.logEvent("QrWebLoginFeatureDisabled_Event", eventMessage);
	}

	@Analytics(name = "QrWebLoginNoAccountsPopup", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "action", value = "learnmore")})
	public void qrWebLoginNoAccountsPopupLearnMoreClicked() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("action", "learnmore");
		mEventLogger.logEvent("QrWebLoginNoAccountsPopup_Action", eventMessage);
	}

	@Analytics(name = "QrWebLoginNoAccountsPopup", type = Analytics.Type.VIEW)
	public void qrWebLoginNoAccountsPopupShown() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		mEventLogger.logEvent("QrWebLoginNoAccountsPopup_View", eventMessage);
	}

	@Analytics(name = "QrWebLoginRequest", type = Analytics.Type.ERROR)
	public void qrWebLoginRequestError(@Analytics.Param(name = "error") String error) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("error", String.valueOf(error));
		mEventLogger.logEvent("QrWebLoginRequest_Error", eventMessage);
	}

	@Analytics(name = "QrWebLoginSuccess", type = Analytics.Type.EVENT)
	public void qrWebLoginSuccess(@Analytics.Param(name = "step") String step) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("step", String.valueOf(step));
		mEventLogger.logEvent("QrWebLoginSuccess_Event", eventMessage);
	}

	@Analytics(name = "RateApp", type = Analytics.Type.RESULT)
	public void rateAppResult(@Analytics.Param(name = "Result") String result) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", String.valueOf(result));
		mEventLogger.logEvent("RateApp_Result", eventMessage);
	}

	@Analytics(name = "RateApp", type = Analytics.Type.VIEW)
	public void rateAppView() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		mEventLogger.logEvent("RateApp_View", eventMessage);
	}

	@Analytics(name = "RefreshAccessTokenFailed", type = Analytics.Type.EVENT)
	public void refreshAccessTokenFailedEvent(@Analytics.Param(name = "will_refresh_token") boolean will_refresh_token, @Analytics.Param(name = "status") String status) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("will_refresh_token", String.valueOf(will_refresh_token));
		eventMessage.put("status", String.valueOf(status));
		mEventLogger.logEvent("RefreshAccessTokenFailed_Event", eventMessage);
	}

	@Analytics(name = "RefreshToken", type = Analytics.Type.EVENT)
	public void refreshTokenEvent(@Analytics.Param(name = "api") String api, @Analytics.Param(name = "result") String result) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("api", String.valueOf(api));
		eventMessage.put("result", String.valueOf(result));
		mEventLogger.logEvent("RefreshToken_Event", eventMessage);
	}

	/**
	 * The Email and Sms variants share "Social_Links_View" and differ only in "Type".
	 */
	@Analytics(name = "Social_Links", type = Analytics.Type.VIEW, params = {@Analytics.Param(name = "Type", value = "Email")})
	public void regShareEmailChooserShown() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Type", "Email");
		mEventLogger.logEvent("Social_Links_View", eventMessage);
	}

	@Analytics(name = "Social_Links", type = Analytics.Type.VIEW, params = {@Analytics.Param(name = "Type", value = "Sms")})
	public void regShareSmsChooserShown() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Type", "Sms");
		mEventLogger.logEvent("Social_Links_View", eventMessage);
	}

	/**
	 * This method is protected while its siblings are public, so only this package and subclasses
	 * can call it directly.
	 */
	@Analytics(name = "Registration", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "RegistrationNextClick"), @Analytics.Param(name = "Place", value = "Registration")})
	protected void registrationActionRegistrationNextClick(@Analytics.Param(name = "HasWeakPassword") boolean HasWeakPassword, @Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "RegistrationNextClick");
		eventMessage.put("Place", "Registration");
		eventMessage.put("HasWeakPassword", String.valueOf(HasWeakPassword));
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Action", eventMessage);
	}

	/**
	 * No "Place" key is put here, unlike the other Registration actions.
	 */
	@Analytics(name = "Registration", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "UserAgreement")})
	public void registrationActionUserAgreement(@Analytics.Param(name = "State") boolean State, @Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "UserAgreement");
		eventMessage.put("State", String.valueOf(State));
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Action", eventMessage);
	}

	/**
	 * RegistrationCaptcha actions and results always carry "Place" = "RegistrationCaptcha" as
	 * their second key.
	 */
	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "CaptchaDoneClick"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaDoneClick() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "CaptchaDoneClick");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Action", eventMessage);
	}

	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "LoadCaptcha"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaLoadCaptcha() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "LoadCaptcha");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Action", eventMessage);
	}

	/**
	 * The four result methods below log "RegistrationCaptcha_Result", and each fills "Result" with
	 * its own constant.
	 */
	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "Result", value = "LoadCaptchaError"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaLoadCaptchaError() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", "LoadCaptchaError");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Result", eventMessage);
	}

	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "Result", value = "LoadCaptchaSuccess"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaLoadCaptchaSuccess() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", "LoadCaptchaSuccess");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Result", eventMessage);
	}

	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "Result", value = "RegistrationCaptchaError"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaRegistrationCaptchaError() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", "RegistrationCaptchaError");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Result", eventMessage);
	}

	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "Result", value = "RegistrationError"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaRegistrationError() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", "RegistrationError");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Result", eventMessage);
	}

	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "Result", value = "RegistrationSuccess"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaRegistrationSuccess() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", "RegistrationSuccess");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Result", eventMessage);
	}

	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "SwitchToSmsCode"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaSwitchToSmsCode() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "SwitchToSmsCode");
		eventMessage.put("Place", "RegistrationCaptcha");
		mEventLogger.logEvent("RegistrationCaptcha_Action", eventMessage);
	}

	/**
	 * The "from" value comes last, after the two fixed keys.
	 */
	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.VIEW, params = {@Analytics.Param(name = "type", value = "base"), @Analytics.Param(name = "Place", value = "RegistrationCaptcha")})
	public void registrationCaptchaView(@Analytics.Param(name = "from") String from) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("type", "base");
		eventMessage.put("Place", "RegistrationCaptcha");
		eventMessage.put("from", String.valueOf(from));
		mEventLogger.logEvent("RegistrationCaptcha_View", eventMessage);
	}

	/**
	 * Unlike registrationCaptchaView, this variant puts no "Place" key. Both log
	 * "RegistrationCaptcha_View", so the two can only be told apart by "type".
	 */
	@Analytics(name = "RegistrationCaptcha", type = Analytics.Type.VIEW, params = {@Analytics.Param(name = "type", value = "recaptcha")})
	public void registrationCaptchaViewTypeRecapthca(@Analytics.Param(name = "from") String from) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("type", "recaptcha");
		eventMessage.put("from", String.valueOf(from));
		mEventLogger.logEvent("RegistrationCaptcha_View", eventMessage);
	}

	/**
	 * CheckCaptcha, CheckCode, LoadCaptcha and RequestCode all use Place "RegistrationCode" and
	 * log "Registration_Action". Only "Action" tells them apart.
	 */
	@Analytics(name = "Registration", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "CheckCaptcha"), @Analytics.Param(name = "Place", value = "RegistrationCode")})
	public void registrationCheckCaptcha(@Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "CheckCaptcha");
		eventMessage.put("Place", "RegistrationCode");
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Action", eventMessage);
	}

	@Analytics(name = "Registration", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "CheckCode"), @Analytics.Param(name = "Place", value = "RegistrationCode")})
	public void registrationCheckCode(@Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "CheckCode");
		eventMessage.put("Place", "RegistrationCode");
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Action", eventMessage);
	}

	@Analytics(name = "Registration", type = Analytics.Type.ERROR, params = {@Analytics.Param(name = "Error", value = "password_remote_validator_failed"), @Analytics.Param(name = "Place", value = "Registration")})
	public void registrationError(@Analytics.Param(name = "Error") String Error, @Analytics.Param(name = "Place") String Place, @Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		// These constants match the annotation params, and the two puts below replace them.
		eventMessage.put("Error", "password_remote_validator_failed");
		eventMessage.put("Place", "Registration");
		// A key that is put again keeps its first position in the LinkedHashMap but takes the new
		// value. "Error" and "Place" therefore end up holding the caller's arguments, not the
		// constants put above, and the key order stays Error, Place, RegForm.
		eventMessage.put("Error", String.valueOf(Error));
		eventMessage.put("Place", String.valueOf(Place));
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Error", eventMessage);
	}

	@Analytics(name = "RegistrationInternetRu", type = Analytics.Type.EVENT)
	public void registrationInternetRu() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		mEventLogger.logEvent("RegistrationInternetRu_Event", eventMessage);
	}

	@Analytics(name = "RegistrationInternetRuFromDeeplink", type = Analytics.Type.EVENT)
	public void registrationInternetRuFromDeeplink() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		mEventLogger.logEvent("RegistrationInternetRuFromDeeplink_Event", eventMessage);
	}

	/**
	 * This shares the "LoadCaptcha" action value with registrationCaptchaLoadCaptcha, but it logs
	 * under "Registration_Action" with a different Place.
	 */
	@Analytics(name = "Registration", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "LoadCaptcha"), @Analytics.Param(name = "Place", value = "RegistrationCode")})
	public void registrationLoadCaptcha(@Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "LoadCaptcha");
		eventMessage.put("Place", "RegistrationCode");
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Action", eventMessage);
	}

	@Analytics(name = "RegistrationMycom", type = Analytics.Type.VIEW)
	public void registrationMycom() {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		mEventLogger.logEvent("RegistrationMycom_View", eventMessage);
	}

	/**
	 * This is a VIEW, so it logs "Registration_View", yet its fixed key is "Action" and not
	 * "type".
	 */
	@Analytics(name = "Registration", type = Analytics.Type.VIEW, params = {@Analytics.Param(name = "Action", value = "OpenConfirmation"), @Analytics.Param(name = "Place", value = "ConfirmationRegistration")})
	public void registrationOpenConfirmation(@Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "OpenConfirmation");
		eventMessage.put("Place", "ConfirmationRegistration");
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_View", eventMessage);
	}

	@Analytics(name = "Registration", type = Analytics.Type.ACTION, params = {@Analytics.Param(name = "Action", value = "RequestCode"), @Analytics.Param(name = "Place", value = "RegistrationCode")})
	public void registrationRequestCode(@Analytics.Param(name = "RegForm") String RegForm) {
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Action", "RequestCode");
		eventMessage.put("Place", "RegistrationCode");
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Action", eventMessage);
	}

	/**
	 * The event name "Registration_Result" matches the RESULT type. The fixed "Result" value lines
	 * up with the annotation.
	 */
	@Analytics(name = "Registration", type = Analytics.Type.RESULT, params = {@Analytics.Param(name = "Result", value = "RegistrationError"), @Analytics.Param(name = "Place", value = "RegistrationCode")})
	public void registrationResultError(@Analytics.Param(name = "RegForm") String RegForm, @Analytics.Param(name = "RegEmail") String RegEmail) {
		// Only "RegForm" from the arguments is put into the map, so RegEmail never reaches the
		// logged event.
		final LinkedHashMap<String, String> eventMessage = new LinkedHashMap<String, String>();
		eventMessage.put("Result", "RegistrationError");
		eventMessage.put("Place", "RegistrationCode");
		eventMessage.put("RegForm", String.valueOf(RegForm));
		mEventLogger.logEvent("Registration_Result", eventMessage);
	}

    /**
     * <p><strong>Name:</strong> RegistrationResultLoadCaptchaError</p>
     * <p><strong>Type:</strong> Result</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * - RegEmail:
     *   Type: String
     *   Optional: Yes
     *
     * + Result: LoadCaptchaError [Constant]
     * + Place: RegistrationCode [Constant]
     * }
     * </pre></p>
     *
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Result", value = "LoadCaptchaError"),
            @Analytics.Param(name = "Place", value = "RegistrationCode")}, type = Analytics.Type.RESULT)
    public void registrationResultLoadCaptchaError(
            @Analytics.Param(name = "RegForm") String regForm,
            @Analytics.Param(name = "RegEmail") String regEmail) {
        // LinkedHashMap keeps insertion order, so the logger receives the constant entries
        // (Result, Place) before the caller's values. The same ordering rule holds for every map
        // built below.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Result:
        params.put("Result", "LoadCaptchaError");

        // Place:
        params.put("Place", "RegistrationCode");

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // Three methods log under "Registration_Result": this one, LoadCaptchaSuccess and Success.
        // Only the Result value, "LoadCaptchaError" here, tells them apart. The RegForm value goes
        // through String.valueOf, so a null form arrives as the four-character text "null" rather
        // than a missing entry.
        mEventLogger.logEvent("Registration_Result", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationResultLoadCaptchaSuccess</p>
     * <p><strong>Type:</strong> Result</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * - RegEmail:
     *   Type: String
     *   Optional: No
     *
     * + Result: LoadCaptchaSuccess [Constant]
     * + Place: RegistrationCode [Constant]
     * }
     * </pre></p>
     *
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Result", value = "LoadCaptchaSuccess"),
            @Analytics.Param(name = "Place", value = "RegistrationCode")}, type = Analytics.Type.RESULT)
    public void registrationResultLoadCaptchaSuccess(
            @Analytics.Param(name = "RegForm") String regForm,
            @Analytics.Param(name = "RegEmail") String regEmail) {
        // Same event name and Place as the captcha error method. Only the Result constant differs.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Result:
        params.put("Result", "LoadCaptchaSuccess");

        // Place:
        params.put("Place", "RegistrationCode");

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // RegEmail:
        params.put("RegEmail", String.valueOf(regEmail));

        // Logged as "Registration_Result", from name "Registration" and type RESULT.
        mEventLogger.logEvent("Registration_Result", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationResultSuccess</p>
     * <p><strong>Type:</strong> Result</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - RestoreType:
     *   Restore type like {email, phone, none if request was successful}
     *   Type: String
     *   Optional: No
     *
     * - IsRestore:
     *   Registration was performed from restore ?
     *   Type: String
     *   Optional: No
     *
     * - BindType:
     *   Restore type like {email, phone, none if request was successful}
     *   Type: String
     *   Optional: Yes
     *
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * - RegEmail:
     *   Type: String
     *   Optional: No
     *
     * + Result: Success [Constant]
     *
     * }
     * </pre></p>
     *
     * @param restoreType Restore type like {email, phone, none if request was successful}
     * @param isRestore   Registration was performed from restore ?
     * @param bindType    Restore type like {email, phone, none if request was successful}
     * @param regForm     Form type should be constant here
     */
    @Analytics(name = "Registration", params = @Analytics.Param(name = "Result", value = "Success"), type = Analytics.Type.RESULT)
    public void registrationResultSuccess(
            @Analytics.Param(name = "RestoreType") String restoreType,
            @Analytics.Param(name = "IsRestore") String isRestore,
            @Analytics.Param(name = "HasActiveAcc") String hasActiveAcc,
            @Analytics.Param(name = "from") String from,
            @Analytics.Param(name = "RegForm") String regForm,
            @Analytics.Param(name = "RegEmail") String regEmail,
            String bindType) {
        // This Result event carries no Place entry, unlike the two captcha results above.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Result:
        params.put("Result", "Success");

        // RestoreType:
        // Restore type like {email, phone, none if request was successful}
        params.put("RestoreType", String.valueOf(restoreType));

        // IsRestore:
        // Registration was performed from restore ?
        params.put("IsRestore", String.valueOf(isRestore));

        // HasActiveAcc:
        params.put("HasActiveAcc", String.valueOf(hasActiveAcc));

        // from:
        params.put("from", String.valueOf(from));

        // BindType:
        // Restore type like {email, phone, none if request was successful}
        params.put("BindType", bindType);

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // RegEmail:
        params.put("RegEmail", String.valueOf(regEmail));

        // Seven entries are sent in insertion order: Result, RestoreType, IsRestore, HasActiveAcc,
        // from, BindType, RegForm, then RegEmail. That makes eight keys in total.
        mEventLogger.logEvent("Registration_Result", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationSignUp</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - LocalErrorsCount:
     *   Inner errors count
     *   Type: int
     *   Optional: No
     *
     * - ServerErrorsCount:
     *   server errors count
     *   Type: int
     *   Optional: No
     *
     * - NextButtonClicksCount:
     *   Press count
     *   Type: int
     *   Optional: No
     *
     * - HasExistingEmailErrors:
     *   Has existing email errors
     *   Type: boolean
     *   Optional: No
     *
     * - HasNameErrors:
     *   Has name errors
     *   Type: boolean
     *   Optional: No
     *
     * - HasSecondNameErrors:
     *   Has second name errors
     *   Type: boolean
     *   Optional: No
     *
     * - HasGenderErrors:
     *   Has gender errors
     *   Type: boolean
     *   Optional: No
     *
     * - SuggestedEmailClicked:
     *   Suggested email button is clicked
     *   Type: boolean
     *   Optional: No
     *
     * - SuggestedEmailUsed:
     *   Suggested email is used as email
     *   Type: boolean
     *   Optional: No
     *
     * - BirthDayWasChosen:
     *   Is birth day fields was chosen from datepicker
     *   Type: boolean
     *   Optional: No
     *
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Action: SignUp [Constant]
     * + Place: Registration [Constant]
     * }
     * </pre></p>
     *
     * @param localErrorsCount       Inner errors count
     * @param serverErrorsCount      server errors count
     * @param nextButtonClicksCount  Press count
     * @param hasExistingEmailErrors Has existing email errors
     * @param hasNameErrors          Has name errors
     * @param hasSecondNameErrors    Has second name errors
     * @param hasGenderErrors        Has gender errors
     * @param suggestedEmailClicked  Suggested email button is clicked
     * @param suggestedEmailUsed     Suggested email is used as email
     * @param birthDayWasChosen      Is birth day fields was chosen from datepicker
     * @param regForm                Form type should be constant here
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Action", value = "SignUp"),
            @Analytics.Param(name = "Place", value = "Registration")}, type = Analytics.Type.ACTION)
    public void registrationSignUp(
            @Analytics.Param(name = "LocalErrorsCount") int localErrorsCount,
            @Analytics.Param(name = "ServerErrorsCount") int serverErrorsCount,
            @Analytics.Param(name = "NextButtonClicksCount") int nextButtonClicksCount,
            @Analytics.Param(name = "HasExistingEmailErrors") boolean hasExistingEmailErrors,
            @Analytics.Param(name = "HasNameErrors") boolean hasNameErrors,
            @Analytics.Param(name = "HasSecondNameErrors") boolean hasSecondNameErrors,
            @Analytics.Param(name = "HasGenderErrors") boolean hasGenderErrors,
            @Analytics.Param(name = "SuggestedEmailClicked") boolean suggestedEmailClicked,
            @Analytics.Param(name = "SuggestedEmailUsed") boolean suggestedEmailUsed,
            @Analytics.Param(name = "BirthDayWasChosen") boolean birthDayWasChosen,
            @Analytics.Param(name = "RegForm") String regForm) {
        // The int counters become decimal text and the booleans become "true" or "false". For
        // example, localErrorsCount 3 is sent as "3", and a negative count is sent as written,
        // e.g. "-1". No range check is made.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "SignUp");

        // Place:
        params.put("Place", "Registration");

        // LocalErrorsCount:
        // Inner errors count
        params.put("LocalErrorsCount", String.valueOf(localErrorsCount));

        // ServerErrorsCount:
        // server errors count
        params.put("ServerErrorsCount", String.valueOf(serverErrorsCount));

        // NextButtonClicksCount:
        // Press count
        params.put("NextButtonClicksCount", String.valueOf(nextButtonClicksCount));

        // HasExistingEmailErrors:
        // Has existing email errors
        params.put("HasExistingEmailErrors", String.valueOf(hasExistingEmailErrors));

        // HasNameErrors:
        // Has name errors
        params.put("HasNameErrors", String.valueOf(hasNameErrors));

        // HasSecondNameErrors:
        // Has second name errors
        params.put("HasSecondNameErrors", String.valueOf(hasSecondNameErrors));

        // HasGenderErrors:
        // Has gender errors
        params.put("HasGenderErrors", String.valueOf(hasGenderErrors));

        // SuggestedEmailClicked:
        // Suggested email button is clicked
        params.put("SuggestedEmailClicked", String.valueOf(suggestedEmailClicked));

        // SuggestedEmailUsed:
        // Suggested email is used as email
        params.put("SuggestedEmailUsed", String.valueOf(suggestedEmailUsed));

        // BirthDayWasChosen:
        // Is birth day fields was chosen from datepicker
        params.put("BirthDayWasChosen", String.valueOf(birthDayWasChosen));

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // Shares "Registration_Action" with SwitchToQuestion and View_Password. The Action
        // constant is what separates them.
        mEventLogger.logEvent("Registration_Action", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationSwitchToQuestion</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Action: SwitchToQuestion [Constant]
     * + Place: RegistrationCode [Constant]
     * }
     * </pre></p>
     *
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Action", value = "SwitchToQuestion"),
            @Analytics.Param(name = "Place", value = "RegistrationCode")}, type = Analytics.Type.ACTION)
    public void registrationSwitchToQuestion(
            @Analytics.Param(name = "RegForm") String regForm) {
        // Place here is "RegistrationCode", not the "Registration" used by SignUp. Both go to the
        // same event name.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "SwitchToQuestion");

        // Place:
        params.put("Place", "RegistrationCode");

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // Logged as "Registration_Action", from name "Registration" and type ACTION.
        mEventLogger.logEvent("Registration_Action", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationView</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Place: RegistrationCode [Constant]
     * }
     * </pre></p>
     *
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = @Analytics.Param(name = "Place", value = "RegistrationCode"), type = Analytics.Type.VIEW)
    public void registrationView(
            @Analytics.Param(name = "RegForm") String regForm) {
        // This is the only Registration view that carries a Place but no Action entry.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Place:
        params.put("Place", "RegistrationCode");

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // Four methods share "Registration_View": this one, Leave, Open, LocalChecksPassed and
        // ReturnWeakPassword. They differ only by their Action and Place entries.
        mEventLogger.logEvent("Registration_View", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationViewActionLeave</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * + Action: Leave [Constant]
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Registration", params = @Analytics.Param(name = "Action", value = "Leave"), type = Analytics.Type.VIEW)
    public void registrationViewActionLeave() {
        // No caller values are sent; the map holds just the Action constant.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Leave");

        mEventLogger.logEvent("Registration_View", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationViewActionOpen</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - From:
     *   Parent view id
     *   Type: String
     *   Optional: No
     *
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Action: Open [Constant]
     *
     * }
     * </pre></p>
     *
     * @param from    Parent view id
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = @Analytics.Param(name = "Action", value = "Open"), type = Analytics.Type.VIEW)
    public void registrationViewActionOpen(
            @Analytics.Param(name = "From") String from,
            @Analytics.Param(name = "RegForm") String regForm) {
        // The "From" key here is capitalised. The "from" key in registrationResultSuccess is lower
        // case, so the two arrive as different keys.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Open");

        // From:
        // Parent view id
        params.put("From", String.valueOf(from));

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        mEventLogger.logEvent("Registration_View", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationViewLocalChecksPassed</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Action: LocalChecksPassed [Constant]
     * + Place: Registration [Constant]
     * }
     * </pre></p>
     *
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Action", value = "LocalChecksPassed"),
            @Analytics.Param(name = "Place", value = "Registration")}, type = Analytics.Type.VIEW)
    public void registrationViewLocalChecksPassed(
            @Analytics.Param(name = "RegForm") String regForm) {
        // This is the one VIEW event that also carries Place "Registration".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "LocalChecksPassed");

        // Place:
        params.put("Place", "Registration");

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        mEventLogger.logEvent("Registration_View", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationViewPassword</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - State:
     *   Type: boolean
     *   Optional: No
     *
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Action: View_Password [Constant]
     * + Place: Registration [Constant]
     * }
     * </pre></p>
     *
     * @param state   State
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Action", value = "View_Password"),
            @Analytics.Param(name = "Place", value = "Registration")}, type = Analytics.Type.ACTION)
    public void registrationViewPassword(
            @Analytics.Param(name = "State") boolean state,
            @Analytics.Param(name = "RegForm") String regForm) {
        // The state boolean is sent as "true" or "false".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "View_Password");

        // Place:
        params.put("Place", "Registration");

        // State:
        params.put("State", String.valueOf(state));

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        // The event type is ACTION, though the method name reads like a view. The name comes from
        // the annotation type, not the method name.
        mEventLogger.logEvent("Registration_Action", params);
    }

    /**
     * <p><strong>Name:</strong> RegistrationViewReturnWeakPassword</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - From:
     *   Parent view id
     *   Type: String
     *   Optional: No
     *
     * - RegForm:
     *   Form type should be constant here
     *   Type: String
     *   Optional: No
     *
     * + Action: ReturnWeakPassword [Constant]
     *
     * }
     * </pre></p>
     *
     * @param from    Parent view id
     * @param regForm Form type should be constant here
     */
    @Analytics(name = "Registration", params = @Analytics.Param(name = "Action", value = "ReturnWeakPassword"), type = Analytics.Type.VIEW)
    public void registrationViewReturnWeakPassword(
            @Analytics.Param(name = "From") String from,
            @Analytics.Param(name = "RegForm") String regForm) {
        // Same key layout as registrationViewActionOpen; only the Action constant differs.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "ReturnWeakPassword");

        // From:
        // Parent view id
        params.put("From", String.valueOf(from));

        // RegForm:
        // Form type should be constant here
        params.put("RegForm", String.valueOf(regForm));

        mEventLogger.logEvent("Registration_View", params);
    }

    /**
     * <p><strong>Name:</strong> Calendar_reload</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Calendar_reload", type = Analytics.Type.ACTION)
    public void reload() {
        // An empty map is still passed, so the logger always receives a non-null parameter map.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // The annotation name already contains an underscore, so the suffix makes
        // "Calendar_reload_Action".
        mEventLogger.logEvent("Calendar_reload_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ReplyWithoutSmartReply</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - stage:
     *   Type: boolean
     *   Optional: No
     *
     * - beenViewed:
     *   Type: boolean
     *   Optional: No
     *
     * - isDefault:
     *   Type: boolean
     *   Optional: No
     *
     * }
     * </pre></p>
     */
    @Analytics(name = "ReplyWithoutSmartReply", type = Analytics.Type.ACTION)
    public void replyWithoutSmartReply(
            @Analytics.Param(name = "stage") boolean stage,
            @Analytics.Param(name = "beenViewed") boolean beenViewed,
            @Analytics.Param(name = "isDefault") boolean isDefault) {
        // The annotation lists no constant params, so only the three caller booleans are sent.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // stage:
        params.put("stage", String.valueOf(stage));

        // beenViewed:
        params.put("beenViewed", String.valueOf(beenViewed));

        // isDefault:
        params.put("isDefault", String.valueOf(isDefault));

        mEventLogger.logEvent("ReplyWithoutSmartReply_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ShrinkFail</p>
     * <p><strong>Type:</strong> Result</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - FailType:
     *   FailType
     *   Type: String
     *   Optional: No
     *
     * - ClassName:
     *   ClassName
     *   Type: String
     *   Optional: No
     *
     * }
     * </pre></p>
     *
     * @param failType FailType
     * @param className ClassName
     */
    @Analytics(name = "ShrinkFail", type = Analytics.Type.RESULT)
    public void reportShrinkFail(
            @Analytics.Param(name = "FailType") String failType,
            @Analytics.Param(name = "ClassName") String className) {
        // Null failType or className are sent as the text "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // FailType:
        // FailType
        params.put("FailType", String.valueOf(failType));

        // ClassName:
        // ClassName
        params.put("ClassName", String.valueOf(className));

        mEventLogger.logEvent("ShrinkFail_Result", params);
    }

    /**
     * <p><strong>Name:</strong> ShrinkRestart</p>
     * <p><strong>Type:</strong> Event</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "ShrinkRestart", type = Analytics.Type.EVENT)
    public void reportShrinkRestart() {
        // No parameters are sent; the event name alone carries the meaning.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("ShrinkRestart_Event", params);
    }

    /**
     * <p><strong>Name:</strong> ShrinkStart</p>
     * <p><strong>Type:</strong> Event</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "ShrinkStart", type = Analytics.Type.EVENT)
    public void reportShrinkStart() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("ShrinkStart_Event", params);
    }

    /**
     * <p><strong>Name:</strong> ShrinkOk</p>
     * <p><strong>Type:</strong> Result</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "ShrinkOk", type = Analytics.Type.RESULT)
    public void reportShrinkSuccess() {
        // The annotation name is "ShrinkOk", so the logged name is "ShrinkOk_Result" even though
        // the method says Success.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("ShrinkOk_Result", params);
    }

    /**
     * <p><strong>Name:</strong> RequestDeleteAccount</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * + Action: Delete [Constant]
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "DeleteAccount", params = @Analytics.Param(name = "Action", value = "Delete"), type = Analytics.Type.ACTION)
    public void requestDeleteAccount() {
        // Delete and RequestCall share "DeleteAccount_Action" and differ only by the Action value.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Delete");

        mEventLogger.logEvent("DeleteAccount_Action", params);
    }

    /**
     * <p><strong>Name:</strong> RequestMakeDeleteAccountCall</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * + Action: RequestCall [Constant]
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "DeleteAccount", params = @Analytics.Param(name = "Action", value = "RequestCall"), type = Analytics.Type.ACTION)
    public void requestMakeCall() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "RequestCall");

        mEventLogger.logEvent("DeleteAccount_Action", params);
    }

    /**
     * <p><strong>Name:</strong> RestoreByCodeActionClick</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * + Action: click [Constant]
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "RestoreByCode", params = @Analytics.Param(name = "Action", value = "click"), type = Analytics.Type.ACTION)
    public void restoreByCodeActionClick() {
        // The Action value is lower-case "click", unlike the capitalised constants elsewhere.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "click");

        mEventLogger.logEvent("RestoreByCode_Action", params);
    }

    /**
     * <p><strong>Name:</strong> SettingsFiltersActionAdd</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - MarkAsRead:
     *   Type: boolean
     *   Optional: No
     *
     * - ApplyToAll:
     *   Type: boolean
     *   Optional: No
     *
     * + Action: Add [Constant]
     * }
     * </pre></p>
     *
     * @param markAsRead MarkAsRead
     * @param applyToAll ApplyToAll
     */
    @Analytics(name = "Settings_Filters", params = @Analytics.Param(name = "Action", value = "Add"), type = Analytics.Type.ACTION)
    public void saveFilter(
            @Analytics.Param(name = "MarkAsRead") boolean markAsRead,
            @Analytics.Param(name = "ApplyToAll") boolean applyToAll) {
        // Both booleans are sent as "true" or "false" after the Action constant.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Add");

        // MarkAsRead:
        // MarkAsRead
        params.put("MarkAsRead", String.valueOf(markAsRead));

        // ApplyToAll:
        // ApplyToAll
        params.put("ApplyToAll", String.valueOf(applyToAll));

        mEventLogger.logEvent("Settings_Filters_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ScheduleSendAction</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - Action:
     *   Type: String
     *   Optional: No
     *
     * }
     * </pre></p>
     *
     * @param action Action
     */
    @Analytics(name = "ScheduleSend", type = Analytics.Type.ACTION)
    public void scheduleSendAction(
            @Analytics.Param(name = "Action") String action) {
        // Here Action comes from the caller, not a constant. A null action is sent as "null". This
        // event shares "ScheduleSend_Action" with Cancel, Ok and Success, whose Action values are
        // fixed.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", String.valueOf(action));

        mEventLogger.logEvent("ScheduleSend_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ScheduleSendActionCancel</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - Tab:
     *   Type: String
     *   Optional: Yes
     *
     * + Action: Cancel [Constant]
     * }
     * </pre></p>
     *
     * @param tab Tab
     */
    @Analytics(name = "ScheduleSend", params = @Analytics.Param(name = "Action", value = "Cancel"), type = Analytics.Type.ACTION)
    public void scheduleSendActionCancel(
            @Analytics.Param(name = "Tab") String tab) {
        // The key is "Tab" with a capital T. The Ok method uses lower-case "tab".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Cancel");

        // Tab:
        params.put("Tab", String.valueOf(tab));

        mEventLogger.logEvent("ScheduleSend_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ScheduleSendActionOk</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - delay:
     *   Type: String
     *   Optional: No
     *
     * - tab:
     *   Type: String
     *   Optional: Yes
     *
     * + Action: Ok [Constant]
     * }
     * </pre></p>
     */
    @Analytics(name = "ScheduleSend", params = @Analytics.Param(name = "Action", value = "Ok"), type = Analytics.Type.ACTION)
    public void scheduleSendActionOk(
            @Analytics.Param(name = "delay") String delay,
            @Analytics.Param(name = "tab") String tab) {
        // The delay is sent as given; no parsing or range check is made.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Ok");

        // delay:
        params.put("delay", String.valueOf(delay));

        // tab:
        params.put("tab", String.valueOf(tab));

        mEventLogger.logEvent("ScheduleSend_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ScheduleSendError</p>
     * <p><strong>Type:</strong> Error</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "ScheduleSend", type = Analytics.Type.ERROR)
    public void scheduleSendError() {
        // Type ERROR gives the suffix "_Error", so this logs "ScheduleSend_Error".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("ScheduleSend_Error", params);
    }

    /**
     * <p><strong>Name:</strong> ScheduleSendSuccess</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - delay:
     *   Type: String
     *   Optional: No
     *
     * + Action: Success [Constant]
     * }
     * </pre></p>
     *
     * @param delay delay
     */
    @Analytics(name = "ScheduleSend", params = @Analytics.Param(name = "Action", value = "Success"), type = Analytics.Type.ACTION)
    public void scheduleSendSuccess(
            @Analytics.Param(name = "delay") String delay) {
        // Success is logged with type ACTION and suffix "_Action", not as a RESULT.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Success");

        // delay:
        params.put("delay", String.valueOf(delay));

        mEventLogger.logEvent("ScheduleSend_Action", params);
    }

    /**
     * <p><strong>Name:</strong> SearchActionToggleAdvancedSearch</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * + Action: ToggleAdvancedSearch [Constant]
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Search", params = @Analytics.Param(name = "Action", value = "ToggleAdvancedSearch"), type = Analytics.Type.ACTION)
    public void searchActionToggleAdvancedSearch() {
        // Shares the "Search" name with searchEvent and searchView, but the type suffix separates
        // them: "Search_Action", "Search_Event" and "Search_View".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "ToggleAdvancedSearch");

        mEventLogger.logEvent("Search_Action", params);
    }

    /**
     * <p><strong>Name:</strong> Search</p>
     * <p><strong>Type:</strong> Event</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - Event:
     *   Event
     *   Type: String
     *   Optional: No
     *
     * - Type:
     *   Type
     *   Type: String
     *   Optional: No
     *
     * }
     * </pre></p>
     *
     * @param event Event
     * @param type  Type
     */
    @Analytics(name = "Search", type = Analytics.Type.EVENT)
    public void searchEvent(
            @Analytics.Param(name = "Event") String event,
            @Analytics.Param(name = "Type") String type) {
        // Both values come from the caller; null becomes "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Event:
        // Event
        params.put("Event", String.valueOf(event));

        // Type:
        // Type
        params.put("Type", String.valueOf(type));

        mEventLogger.logEvent("Search_Event", params);
    }

    /**
     * <p><strong>Name:</strong> ContactInfoActionSearch</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - from:
     *   Type: String
     *   Optional: No
     *
     * + Action: Search [Constant]
     * }
     * </pre></p>
     *
     * @param from from
     */
    @Analytics(name = "ContactInfo", params = @Analytics.Param(name = "Action", value = "Search"), type = Analytics.Type.ACTION)
    public void searchMailsFromContact(
            @Analytics.Param(name = "from") String from) {
        // Search and SearchWithAttachments share "ContactInfo_Action" and differ only by the
        // Action value.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Search");

        // from:
        params.put("from", String.valueOf(from));

        mEventLogger.logEvent("ContactInfo_Action", params);
    }

    /**
     * <p><strong>Name:</strong> ContactInfoActionSearchWithAttachments</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - from:
     *   Type: String
     *   Optional: No
     *
     * + Action: SearchWithAttachments [Constant]
     * }
     * </pre></p>
     *
     * @param from from
     */
    @Analytics(name = "ContactInfo", params = @Analytics.Param(name = "Action", value = "SearchWithAttachments"), type = Analytics.Type.ACTION)
    public void searchMailsFromContactWithAttachments(
            @Analytics.Param(name = "from") String from) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "SearchWithAttachments");

        // from:
        params.put("from", String.valueOf(from));

        mEventLogger.logEvent("ContactInfo_Action", params);
    }

    /**
     * <p><strong>Name:</strong> Search_Recent_Action</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Search_Recent", type = Analytics.Type.ACTION)
    public void searchRecentAction() {
        // No parameters are sent; this event and the next differ only by type suffix.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("Search_Recent_Action", params);
    }

    /**
     * <p><strong>Name:</strong> Search_Recent_View</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Search_Recent", type = Analytics.Type.VIEW)
    public void searchRecentView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("Search_Recent_View", params);
    }

    /**
     * <p><strong>Name:</strong> SearchResultListClickAction</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - tab:
     *   Type: String
     *   Optional: No
     *
     * - unread:
     *   Type: boolean
     *   Optional: No
     *
     * - attach:
     *   Type: boolean
     *   Optional: No
     *
     * - date:
     *   Type: String
     *   Optional: No
     *
     * - folder:
     *   Type: boolean
     *   Optional: No
     *
     * - category:
     *   Type: String
     *   Optional: No
     *
     * }
     * </pre></p>
     *
     * @param tab      tab
     * @param unread   unread
     * @param attach   attach
     * @param date     date
     * @param folder   folder
     * @param category category
     */
    @Analytics(name = "SearchResultListClick", type = Analytics.Type.ACTION)
    public void searchResultListClickAction(
            @Analytics.Param(name = "tab") String tab,
            @Analytics.Param(name = "unread") boolean unread,
            @Analytics.Param(name = "attach") boolean attach,
            @Analytics.Param(name = "date") String date,
            @Analytics.Param(name = "folder") boolean folder,
            @Analytics.Param(name = "category") String category) {
        // Booleans become "true" or "false", and null Strings become "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // tab:
        params.put("tab", String.valueOf(tab));

        // unread:
        params.put("unread", String.valueOf(unread));

        // attach:
        params.put("attach", String.valueOf(attach));

        // date:
        params.put("date", String.valueOf(date));

        // folder:
        params.put("folder", String.valueOf(folder));

        // category:
        params.put("category", String.valueOf(category));

        mEventLogger.logEvent("SearchResultListClick_Action", params);
    }

    /**
     * <p><strong>Name:</strong> SearchResultsListActionQuick</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - Action:
     *   Type: String
     *   Optional: No
     *
     * - Thread:
     *   Type: boolean
     *   Optional: No
     *
     * - FromFolder:
     *   Type: String
     *   Optional: No
     *
     * }
     * </pre></p>
     *
     * @param action     Action
     * @param thread     Thread
     * @param fromFolder FromFolder
     */
    @Analytics(name = "SearchResultsList_Quick", type = Analytics.Type.ACTION)
    public void searchResultsListQuickAction(
            @Analytics.Param(name = "Action") String action,
            @Analytics.Param(name = "Thread") boolean thread,
            @Analytics.Param(name = "FromFolder") String fromFolder) {
        // Action is caller-supplied here, not a constant.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", String.valueOf(action));

        // Thread:
        // Thread
        params.put("Thread", String.valueOf(thread));

        // FromFolder:
        // FromFolder
        params.put("FromFolder", fromFolder);

        mEventLogger.logEvent("SearchResultsList_Quick_Action", params);
    }

    /**
     * <p><strong>Name:</strong> SearchUserStartSearchAction</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - tab:
     *   Type: String
     *   Optional: No
     *
     * - unread:
     *   Type: boolean
     *   Optional: No
     *
     * - attach:
     *   Type: boolean
     *   Optional: No
     *
     * - date:
     *   Type: String
     *   Optional: No
     *
     * - folder:
     *   Type: boolean
     *   Optional: No
     *
     * - category:
     *   Type: String
     *   Optional: No
     *
     * + requestFrom: searchList [Constant]
     * }
     * </pre></p>
     *
     * @param tab      tab
     * @param unread   unread
     * @param attach   attach
     * @param date     date
     * @param folder   folder
     * @param category category
     */
    @Analytics(name = "SearchUserStartSearch", params = @Analytics.Param(name = "requestFrom", value = "searchList"), type = Analytics.Type.ACTION)
    public void searchUserStartSearchAction(
            @Analytics.Param(name = "tab") String tab,
            @Analytics.Param(name = "unread") boolean unread,
            @Analytics.Param(name = "attach") boolean attach,
            @Analytics.Param(name = "date") String date,
            @Analytics.Param(name = "folder") boolean folder,
            @Analytics.Param(name = "category") String category) {
        // Same six keys as searchResultListClickAction, preceded by the constant requestFrom
        // "searchList". They are logged under a different event name.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // requestFrom:
        params.put("requestFrom", "searchList");

        // tab:
        params.put("tab", String.valueOf(tab));

        // unread:
        params.put("unread", String.valueOf(unread));

        // attach:
        params.put("attach", String.valueOf(attach));

        // date:
        params.put("date", String.valueOf(date));

        // folder:
        params.put("folder", String.valueOf(folder));

        // category:
        params.put("category", String.valueOf(category));

        mEventLogger.logEvent("SearchUserStartSearch_Action", params);
    }

    /**
     * <p><strong>Name:</strong> Search_View</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Search", type = Analytics.Type.VIEW)
    public void searchView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("Search_View", params);
    }

    /**
     * <p><strong>Name:</strong> Security_Action</p>
     * <p><strong>Type:</strong> Action</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * + Action: Terminate [Constant]
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Security", params = @Analytics.Param(name = "Action", value = "Terminate"), type = Analytics.Type.ACTION)
    public void securityAction() {
        // Security_Action, Security_Error and Security_View share the "Security" name and are told
        // apart by the type suffix.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Action:
        params.put("Action", "Terminate");

        mEventLogger.logEvent("Security_Action", params);
    }

    /**
     * <p><strong>Name:</strong> Security_Error</p>
     * <p><strong>Type:</strong> Error</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * - Error:
     *   Error
     *   Type: String
     *   Optional: No
     *
     * }
     * </pre></p>
     *
     * @param error Error
     */
    @Analytics(name = "Security", type = Analytics.Type.ERROR)
    public void securityError(@Analytics.Param(name = "Error") String error) {
        // A null error is sent as the text "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Error:
        // Error
        params.put("Error", String.valueOf(error));

        mEventLogger.logEvent("Security_Error", params);
    }

    /**
     * <p><strong>Name:</strong> Security_View</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Parameters:</strong>
     * <pre>{@code
     * }
     * </pre></p>
     *
     */
    @Analytics(name = "Security", type = Analytics.Type.VIEW)
    public void securityView() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("Security_View", params);
    }

    /**
     * <p><strong>Name:</strong> Account_Settings_Select_Account_View</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Произвольные параметры:</strong>
     * <pre>{@code
     * - type:
     *   <p>
     *   Types: String
     *   <p>
     *
     * }
     * </pre></p>
     *
     * @param type :
     *             <p>
     */
    @Analytics(name = "Account_Settings_Select_Account", type = Analytics.Type.VIEW)
    public void sendAccountSecuritySelectAccount(@Analytics.Param(name = "type") String type) {
        // The annotation name is "Account_Settings_Select_Account" even though the method name
        // says Security; the logged name follows the annotation.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("type", String.valueOf(type));

        mEventLogger.logEvent("Account_Settings_Select_Account_View", params);
    }

    /**
     * <p><strong>Name:</strong> Account_Settings_View</p>
     * <p><strong>Type:</strong> View</p>
     * <p><strong>Произвольные параметры:</strong>
     * <pre>{@code
     * - type:
     *   <p>
     *   Types: String
     *   <p>
     *
     * }
     * </pre></p>
     *
     * @param type :
     *             <p>
     */
    @Analytics(name = "Account_Settings", type = Analytics.Type.VIEW)
    public void sendAccountSecurityView(@Analytics.Param(name = "type") String type) {
        // A null type is sent as "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("type", String.valueOf(type));

        mEventLogger.logEvent("Account_Settings_View", params);
    }

    /**
     * <p><strong>Name:</strong> SaveActivityBundle_Event</p>
     * <p><strong>Type:</strong> Event</p>
     * <p><strong>Произвольные параметры:</strong>
     * <pre>{@code
     * - name:
     *   <p>
     *   Types: String
     *   <p>
     *
     * - size:
     *   <p>
     *   Types: String
     *   <p>
     *
     * - maxKey:
     *   <p>
     *   Types: String
     *   <p>
     *
     * - maxSize:
     *   <p>
     *   Types: String
     *   <p>
     *
     * - fragments:
     *   <p>
     *   Types: int
     *   <p>
     *
     * - maxFragment:
     *   <p>
     *   Types: String
     *   <p>
     *
     * - maxFragmentSize:
     *   <p>
     *   Types: String
     *   <p>
     *
     * }
     * </pre></p>
     *
     * @param name            :<p>
     * @param size            :<p>
     * @param maxKey          :<p>
     * @param maxSize         :<p>
     * @param fragments       :<p>
     * @param maxFragment     :<p>
     * @param maxFragmentSize :<p>
     */
    @Analytics(name = "SaveActivityBundle", type = Analytics.Type.EVENT)
    public void sendActivityAnalytic(
            @Analytics.Param(name = "name") String name,
            @Analytics.Param(name = "size") String size,
            @Analytics.Param(name = "maxKey") String maxKey,
            @Analytics.Param(name = "maxSize") String maxSize,
            @Analytics.Param(name = "fragments") int fragments,
            @Analytics.Param(name = "maxFragment") String maxFragment,
            @Analytics.Param(name = "maxFragmentSize") String maxFragmentSize
    ) {
        // Sizes arrive as preformatted Strings and are passed through unchanged. Only fragments is
        // an int, sent as decimal text, e.g. 4 becomes "4".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("name", String.valueOf(name));

        params.put("size", String.valueOf(size));

        params.put("maxKey", String.valueOf(maxKey));

        params.put("maxSize", String.valueOf(maxSize));

        params.put("fragments", String.valueOf(fragments));

        params.put("maxFragment", String.valueOf(maxFragment));

        params.put("maxFragmentSize", String.valueOf(maxFragmentSize));

        // Seven keys are sent in the order they are put.
        mEventLogger.logEvent("SaveActivityBundle_Event", params);
    }

    /**
     * <p><strong>Name:</strong> Addr_Book_Local_State</p>
     * <p><strong>Type:</strong> State</p>
     * <p><strong>Произвольные параметры:</strong>
     * <pre>{@code
     * - size:
     *   <p>
     *   Types: String
     *   <p>
     *
     * }
     * </pre></p>
     *
     * @param size :
     *             <p>
     */
    @Analytics(name = "Addr_Book_Local", type = Analytics.Type.STATE)
    public void sendAddressBookLocalStateAnalytics(@Analytics.Param(name = "size") String size) {
        // Local and System address-book states use identical bodies. Only the event name differs,
        // "Addr_Book_Local_State" versus "Addr_Book_System_State".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("size", String.valueOf(size));

        mEventLogger.logEvent("Addr_Book_Local_State", params);
    }

    /**
     * <p><strong>Name:</strong> Addr_Book_System_State</p>
     * <p><strong>Type:</strong> State</p>
     * <p><strong>Произвольные параметры:</strong>
     * <pre>{@code
     * - size:
     *   <p>
     *   Types: String
     *   <p>
     *
     * }
     * </pre></p>
     *
     * @param size :
     *             <p>
     */
    @Analytics(name = "Addr_Book_System", type = Analytics.Type.STATE)
    public void sendAddressBookSystemStateAnalytics(@Analytics.Param(name = "size") String size) {
        // The size String is passed through unchanged; null becomes "null".
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("size", String.valueOf(size));

        mEventLogger.logEvent("Addr_Book_System_State", params);
    }

    @Analytics(
            name = "InAppUpdate_Dialog_shown",
            type = Analytics.Type.VIEW)
    public void sendAnalyticAppUpdateDialogShown(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        // A null rule name is sent as "null". The counter is a long, so it is always sent as a
        // decimal number, for example 3 becomes "3".
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        // The logged name is the annotation name plus an underscore and the capitalised type. Here
        // "InAppUpdate_Dialog_shown" with VIEW becomes "InAppUpdate_Dialog_shown_View". The same
        // rule gives the "_Action", "_Event", "_Error" and "_State" suffixes below, so the
        // annotation and the string must be changed together.
        mEventLogger.logEvent("InAppUpdate_Dialog_shown_View", map);
    }

    @Analytics(
            name = "InAppUpdate_Success",
            type = Analytics.Type.EVENT)
    public void sendAnalyticAppUpdateSuccess() {
        // Events with no parameters still pass a fresh empty map rather than null.
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("InAppUpdate_Success_Event", map);
    }

    @Analytics(
            name = "InAppUpdate_bg_reload_app",
            type = Analytics.Type.ACTION)
    public void sendAnalyticBackgroundReinstallApp(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_bg_reload_app_Action", map);
    }

    @Analytics(
            name = "InAppUpdate_click_reload_app",
            type = Analytics.Type.ACTION)
    public void sendAnalyticClickReinstallApp(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_click_reload_app_Action", map);
    }

    @Analytics(
            name = "InAppUpdate_Dialog_cancel",
            type = Analytics.Type.ACTION)
    public void sendAnalyticOnCancelAppUpdate(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_Dialog_cancel_Action", map);
    }

    @Analytics(
            name = "InAppUpdate_click_update_btn",
            type = Analytics.Type.ACTION)
    public void sendAnalyticOnClickAppUpdateButton(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_click_update_btn_Action", map);
    }

    @Analytics(
            name = "WelcomeLogin_On_Image_Click",
            type = Analytics.Type.ACTION)
    public void sendAnalyticOnClickByImage() {
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("WelcomeLogin_On_Image_Click_Action", map);
    }

    @Analytics(
            name = "InAppUpdate_install_failure",
            type = Analytics.Type.ERROR)
    public void sendAnalyticOnInstallationAppFailure(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_install_failure_Error", map);
    }

    @Analytics(
            name = "InAppUpdate_install_success",
            type = Analytics.Type.ERROR)
    public void sendAnalyticOnInstallationAppSuccess(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        // The suffix follows the annotation's declared type, ERROR. Renaming either one alone
        // makes the logged name disagree with the annotation.
        mEventLogger.logEvent("InAppUpdate_install_success_Error", map);
    }

    @Analytics(
            name = "InAppUpdate_downloaded",
            type = Analytics.Type.EVENT)
    public void sendAnalyticOnNewVersionDownloaded(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_downloaded_Event", map);
    }

    @Analytics(
            name = "InAppUpdate_not_now",
            type = Analytics.Type.ACTION)
    public void sendAnalyticOnNotNowAppUpdate(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_not_now_Action", map);
    }

    @Analytics(
            name = "WelcomeLogin_Shown",
            type = Analytics.Type.VIEW)
    public void sendAnalyticOnShownScreen() {
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("WelcomeLogin_Shown_View", map);
    }

    @Analytics(
            name = "NotificationsPushToken",
            type = Analytics.Type.EVENT)
    public void sendAnalyticPushTokenEvent(
            @Analytics.Param(name = "status") String status) {
        // Two methods log "NotificationsPushToken_Event". This one sends only a "status" key and
        // sendAnalyticTokenAbsentEvent sends only "empty_token", so the two can be told apart only
        // by which key is present.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("status", String.valueOf(status));
        mEventLogger.logEvent("NotificationsPushToken_Event", map);
    }

    @Analytics(
            name = "RestoreNotificationDeclined",
            type = Analytics.Type.ACTION)
    public void sendAnalyticRestoreDeclined(
            @Analytics.Param(name = "RestoreType") String restoreType,
            @Analytics.Param(name = "IsRestore") String isRestore,
            @Analytics.Param(name = "HasActiveAcc") String hasActiveAcc) {
        Map<String, String> map = new LinkedHashMap<>();
        // Each flag is passed as a String, so a null is sent as the text "null" rather than
        // omitted.
        map.put("RestoreType", String.valueOf(restoreType));
        map.put("IsRestore", String.valueOf(isRestore));
        map.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        mEventLogger.logEvent("RestoreNotificationDeclined_Action", map);
    }

    @Analytics(
            name = "RestoreNotificationShown",
            type = Analytics.Type.ACTION)
    public void sendAnalyticRestoreShown(
            @Analytics.Param(name = "TimePassed") String timePassed,
            @Analytics.Param(name = "RestoreType") String restoreType,
            @Analytics.Param(name = "IsRestore") String isRestore,
            @Analytics.Param(name = "HasActiveAcc") String hasActiveAcc) {
        Map<String, String> map = new LinkedHashMap<>();
        // Keys are inserted in the declared parameter order, with TimePassed first. The declined
        // event sends the same three restore keys without TimePassed.
        map.put("TimePassed", String.valueOf(timePassed));
        map.put("RestoreType", String.valueOf(restoreType));
        map.put("IsRestore", String.valueOf(isRestore));
        map.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        mEventLogger.logEvent("RestoreNotificationShown_Action", map);
    }

    @Analytics(
            name = "WelcomeLogin_Start_Auth",
            type = Analytics.Type.ACTION)
    public void sendAnalyticStartAuthScreen() {
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("WelcomeLogin_Start_Auth_Action", map);
    }

    @Analytics(
            name = "WelcomeLogin_Start_Registration",
            type = Analytics.Type.ACTION)
    public void sendAnalyticStartRegScreen() {
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("WelcomeLogin_Start_Registration_Action", map);
    }

    @Analytics(
            name = "InAppUpdate_start_reinstall_app",
            type = Analytics.Type.ACTION)
    public void sendAnalyticStartReinstallApp(
            @Analytics.Param(name = "RuleName") String ruleName,
            @Analytics.Param(name = "ShowUpdateDialogCounter") long showUpdateDialogCounter) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("RuleName", String.valueOf(ruleName));
        map.put("ShowUpdateDialogCounter", String.valueOf(showUpdateDialogCounter));
        mEventLogger.logEvent("InAppUpdate_start_reinstall_app_Action", map);
    }

    @Analytics(
            name = "NotificationsPushToken",
            type = Analytics.Type.EVENT)
    public void sendAnalyticTokenAbsentEvent(
            @Analytics.Param(name = "empty_token") String emptyToken) {
        Map<String, String> map = new LinkedHashMap<>();
        // A null emptyToken is sent as the text "null", not as an empty value.
        map.put("empty_token", String.valueOf(emptyToken));
        mEventLogger.logEvent("NotificationsPushToken_Event", map);
    }

    @Analytics(
            name = "AppLaunch",
            type = Analytics.Type.STATE)
    public void sendAppLaunchStat(
            @Analytics.Param(name = "Orientation") String orientation,
            @Analytics.Param(name = "Mailboxes_connected") int mailboxesConnected,
            @Analytics.Param(name = "Mailboxes_domains") String mailboxesDomains,
            @Analytics.Param(name = "Threads") boolean threads,
            @Analytics.Param(name = "areNotificationsEnabled") String areNotificationsEnabled,
            @Analytics.Param(name = "Ad") String ad,
            @Analytics.Param(name = "metathread") String metathread,
            @Analytics.Param(name = "metathread_to_myself") String metathreadToMyself,
            @Analytics.Param(name = "PhonePermission") boolean phonePermission,
            @Analytics.Param(name = "ContactsPermission") boolean contactsPermission,
            @Analytics.Param(name = "BackgroundWorkPermission") boolean backgroundWorkPermission,
            @Analytics.Param(name = "Design") String design,
            @Analytics.Param(name = "NightTheme") String nightTheme,
            @Analytics.Param(name = "Widget_Installed") boolean widgetInstalled,
            @Analytics.Param(name = "contacts_export") boolean contactsExport,
            @Analytics.Param(name = "caller_identification_enabled") boolean callerIdentificationEnabled,
            @Analytics.Param(name = "portal") boolean portal,
            @Analytics.Param(name = "pin_enabled") boolean pinEnabled,
            @Analytics.Param(name = "avatarEnabled") boolean avatarEnabled,
            @Analytics.Param(name = "snippetEnabled") boolean snippetEnabled,
            @Analytics.Param Map<String, String> extraParams,
            @Analytics.Param(name = "calendarwidget_installed") boolean calendarwidgetInstalled,
            @Analytics.Param InclusiveSettings settings) {
        // Keys are inserted in parameter order except for the six settings-derived keys, which
        // come last. LinkedHashMap keeps that order for the logger. A null String argument is
        // recorded as the text "null" rather than left out, because String.valueOf(Object) maps
        // null to "null". Booleans become "true" or "false".
        Map<String, String> map = new LinkedHashMap<>();
        map.put("Orientation", String.valueOf(orientation));
        map.put("Mailboxes_connected", String.valueOf(mailboxesConnected));
        map.put("Mailboxes_domains", String.valueOf(mailboxesDomains));
        map.put("Threads", String.valueOf(threads));
        map.put("areNotificationsEnabled", String.valueOf(areNotificationsEnabled));
        map.put("Ad", String.valueOf(ad));
        map.put("metathread", String.valueOf(metathread));
        map.put("metathread_to_myself", String.valueOf(metathreadToMyself));
        map.put("PhonePermission", String.valueOf(phonePermission));
        map.put("ContactsPermission", String.valueOf(contactsPermission));
        map.put("BackgroundWorkPermission", String.valueOf(backgroundWorkPermission));
        map.put("Design", String.valueOf(design));
        map.put("NightTheme", String.valueOf(nightTheme));
        map.put("Widget_Installed", String.valueOf(widgetInstalled));
        map.put("contacts_export", String.valueOf(contactsExport));
        map.put("caller_identification_enabled", String.valueOf(callerIdentificationEnabled));
        map.put("portal", String.valueOf(portal));
        map.put("pin_enabled", String.valueOf(pinEnabled));
        map.put("avatarEnabled", String.valueOf(avatarEnabled));
        map.put("snippetEnabled", String.valueOf(snippetEnabled));
        // Entries from extraParams are copied after the fixed keys above, so an extra entry with
        // the same key replaces that fixed value while keeping the key's original position in the
        // insertion order. The keys put below are written after it and so always win over
        // extraParams. A null extraParams map throws NullPointerException here, before any event
        // is logged.
        map.putAll(extraParams);
        map.put("calendarwidget_installed", String.valueOf(calendarwidgetInstalled));
        // settings must not be null. Each of the six accessibility values is dereferenced here,
        // and a null throws before logEvent runs. These keys are not declared as separate
        // parameters in the annotation; they are read from the single InclusiveSettings argument.
        map.put("textScale", String.valueOf(settings.getTextScale()));
        map.put("textWeight", String.valueOf(settings.getTextWeight()));
        map.put("colorCorrection", String.valueOf(settings.isColorCorrection()));
        map.put("contrast", String.valueOf(settings.isContrast()));
        map.put("textContrast", String.valueOf(settings.isTextContrast()));
        map.put("screenReader", String.valueOf(settings.isScreenReaderOn()));
        mEventLogger.logEvent("AppLaunch_State", map);
    }

    @Analytics(
            name = "NotificationsDisable",
            type = Analytics.Type.EVENT,
            params = {
                    @Analytics.Param(name = "from", value = "app")
            })
    public void sendAppNotificationsDisableEvent(@Analytics.Param(name = "firstUsage") boolean firstUsage) {
        Map<String, String> map = new LinkedHashMap<>();
        // The constant "from" = "app" mirrors the fixed param in the annotation and is not taken
        // from any argument. It is put first, so it leads the map in insertion order.
        map.put("from", "app");
        map.put("firstUsage", String.valueOf(firstUsage));
        mEventLogger.logEvent("NotificationsDisable_Event", map);
    }

    @Analytics(
            name = "NotificationsEnabled",
            type = Analytics.Type.EVENT,
            params = {
                    @Analytics.Param(name = "from", value = "app")
            })
    public void sendAppNotificationsEnableEvent(@Analytics.Param(name = "firstUsage") boolean firstUsage) {
        Map<String, String> map = new LinkedHashMap<>();
        // Same fixed "from" value as the disable event. Only the event name tells the two apart.
        map.put("from", "app");
        map.put("firstUsage", String.valueOf(firstUsage));
        mEventLogger.logEvent("NotificationsEnabled_Event", map);
    }

    @Analytics(
            name = "ApkSizeAnalytics",
            type = Analytics.Type.EVENT)
    public void sendAppSize(
            @Analytics.Param(name = "app_size") String appSize) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("app_size", String.valueOf(appSize));
        mEventLogger.logEvent("ApkSizeAnalytics_Event", map);
    }

    @Analytics(
            name = "AppStandbyBucketInfo",
            type = Analytics.Type.STATE)
    public void sendAppStandbyBucketInfo(
            @Analytics.Param(name = "bucketName") String bucketName) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("bucketName", String.valueOf(bucketName));
        mEventLogger.logEvent("AppStandbyBucketInfo_State", map);
    }

    @Analytics(
            name = "AppStandbyBucketInfoAfterAndroid12",
            type = Analytics.Type.STATE)
    public void sendAppStandbyBucketInfoAfterAndroid12(
            @Analytics.Param(name = "bucketName") String bucketName) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("bucketName", String.valueOf(bucketName));
        // This method differs from sendAppStandbyBucketInfo only in its event name. The bucket
        // name is sent unchanged.
        mEventLogger.logEvent("AppStandbyBucketInfoAfterAndroid12_State", map);
    }

    @Analytics(
            name = "AppendingQueryParamsHandled",
            type = Analytics.Type.ACTION)
    public void sendAppendingQueryParamsHandledAnalytics(
            @Analytics.Param(name = "name") String name) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("name", String.valueOf(name));
        mEventLogger.logEvent("AppendingQueryParamsHandled_Action", map);
    }

    @Analytics(
            name = "ApplicationTimeSpent",
            type = Analytics.Type.ACTION)
    public void sendApplicationTimeSpent(@Analytics.Param(name = "start_timestamp")
                                                 long startTimestamp, @Analytics.Param(name = "physical_duration_sec")
                                                 long physicalDurationSec, @Analytics.Param(name = "logical_duration_sec")
                                                 long logicalDurationSec, @Analytics.Param(name = "launch_timeout")
                                                 long launchTimeout, @Analytics.Param(name = "sessions_cnt")
                                                 int sessionsCnt, @Analytics.Param(name = "app_mode") String appMode, @Analytics.Param(name = "session_saved_by_timer") Boolean sessionsavedbytimer) {
        Map<String, String> map = new LinkedHashMap<>();
        // The timestamps and durations are longs and are sent exactly as passed, with no unit
        // conversion. The "_sec" keys therefore rely on the caller passing seconds.
        map.put("start_timestamp", String.valueOf(startTimestamp));
        map.put("physical_duration_sec", String.valueOf(physicalDurationSec));
        map.put("logical_duration_sec", String.valueOf(logicalDurationSec));
        map.put("launch_timeout", String.valueOf(launchTimeout));
        map.put("sessions_cnt", String.valueOf(sessionsCnt));
        map.put("app_mode", String.valueOf(appMode));
        // session_saved_by_timer is a boxed Boolean. A null is sent as "null", so the value can be
        // "true", "false" or "null".
        map.put("session_saved_by_timer", String.valueOf(sessionsavedbytimer));
        mEventLogger.logEvent("ApplicationTimeSpent_Action", map);
    }

    @Analytics(
            name = "EditorArchive",
            type = Analytics.Type.ACTION)
    public void sendArchiveAnalytics() {
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("EditorArchive_Action", map);
    }

    @Analytics(
            name = "Attaches_Count",
            type = Analytics.Type.ERROR)
    public void sendAttachesCount(@Analytics.Param Map<String, String> extraParams) {
        Map<String, String> map = new LinkedHashMap<>();
        // The map holds only the caller's entries, with no fixed keys. An empty extraParams logs
        // an event with no parameters, and a null one throws before logging.
        map.putAll(extraParams);
        mEventLogger.logEvent("Attaches_Count_Error", map);
    }

    @Analytics(
            name = "BackgroundSessionCompleteV2",
            type = Analytics.Type.EVENT)
    public void sendBackgroundSessionEventAnalytics(
            @Analytics.Param(name = "errors_count") String errorsCount,
            @Analytics.Param(name = "app_crashes") String appCrashes,
            @Analytics.Param(name = "api_rx") String apiRx,
            @Analytics.Param(name = "api_tx") String apiTx,
            @Analytics.Param(name = "api_tx_send_v2") String apiTxSendV2,
            @Analytics.Param(name = "ad_slot_rx_v2") String adSlotRxV2,
            @Analytics.Param(name = "ad_slot_tx") String adSlotTx,
            @Analytics.Param(name = "ad_link_rx") String adLinkRx,
            @Analytics.Param(name = "ad_link_tx") String adLinkTx,
            @Analytics.Param(name = "app_traffic_rx_v2") String appTrafficRxV2,
            @Analytics.Param(name = "app_traffic_tx_v2") String appTrafficTxV2,
            @Analytics.Param(name = "last_crash_reason_id") int lastCrashReasonId) {
        Map<String, String> map = new LinkedHashMap<>();
        // The counters arrive as Strings and are copied unchanged, so no number format is checked.
        // last_crash_reason_id is the only int and is always numeric.
        map.put("errors_count", String.valueOf(errorsCount));
        map.put("app_crashes", String.valueOf(appCrashes));
        map.put("api_rx", String.valueOf(apiRx));
        map.put("api_tx", String.valueOf(apiTx));
        map.put("api_tx_send_v2", String.valueOf(apiTxSendV2));
        map.put("ad_slot_rx_v2", String.valueOf(adSlotRxV2));
        map.put("ad_slot_tx", String.valueOf(adSlotTx));
        map.put("ad_link_rx", String.valueOf(adLinkRx));
        map.put("ad_link_tx", String.valueOf(adLinkTx));
        map.put("app_traffic_rx_v2", String.valueOf(appTrafficRxV2));
        map.put("app_traffic_tx_v2", String.valueOf(appTrafficTxV2));
        map.put("last_crash_reason_id", String.valueOf(lastCrashReasonId));
        mEventLogger.logEvent("BackgroundSessionCompleteV2_Event", map);
    }

    @Analytics(
            name = "Bad_State_Exception_Account_Manager",
            type = Analytics.Type.ERROR)
    public void sendBadStateExceptionAccountManager() {
        Map<String, String> map = new LinkedHashMap<>();
        mEventLogger.logEvent("Bad_State_Exception_Account_Manager_Error", map);
    }

    @Analytics(
            name = "MessageList_Banner",
            type = Analytics.Type.ERROR,
            params = {
                    @Analytics.Param(name = "Error", value = "TrackingRedirectFailed")
            })
    public void sendBannerTrackingRedirectFailedAnalytics() {
        Map<String, String> map = new LinkedHashMap<>();
        // "Error" is a constant taken from the annotation's params, so this event always carries
        // exactly one key.
        map.put("Error", "TrackingRedirectFailed");
        mEventLogger.logEvent("MessageList_Banner_Error", map);
    }

    @Analytics(
            name = "Bonus_Activity_Opened",
            type = Analytics.Type.ACTION)
    public void sendBonusActivityOpenedAnalytics(
            @Analytics.Param(name = "from") String from) {
        Map<String, String> map = new LinkedHashMap<>();
        // A null origin is sent as "null".
        map.put("from", String.valueOf(from));
        mEventLogger.logEvent("Bonus_Activity_Opened_Action", map);
    }

    @Analytics(
            name = "Bonus_Offline_Card_Button_Back_Clicked",
            type = Analytics.Type.ACTION,
            radar = true)
    public void sendBonusCardBackButtonClickedAnalytic(
            @Analytics.Param(name = "partner", dynamic = true) String partner,
            @Analytics.Param(name = "account", dynamic = true) String account) {
        // This event has radar = true and both parameters are marked dynamic. The plain event is
        // therefore sent with an empty map, and the partner and account values go only to the
        // radar event. Both calls use the same event name. Moving the puts into eventMap would
        // change what each sink receives.
        Map<String, String> eventMap = new LinkedHashMap<>();
        Map<String, String> radarMap = new LinkedHashMap<>();
        radarMap.put("partner", String.valueOf(partner));
        radarMap.put("account", String.valueOf(account));
        // The plain event is logged before the radar event. If logEvent throws, the radar event is
        // not sent.
        mEventLogger.logEvent("Bonus_Offline_Card_Button_Back_Clicked_Action", eventMap);
        mEventLogger.logRadarEvent("Bonus_Offline_Card_Button_Back_Clicked_Action", radarMap);
    }

    @Analytics(
            name = "Bonus_Offline_Card_Clicked",
            type = Analytics.Type.ACTION,
            radar = true)
    public void sendBonusCardClickedAnalytic(
            @Analytics.Param(name = "account", dynamic = true) String account,
            @Analytics.Param(name = "partner", dynamic = true) String partner) {
        // Same split as the back-button event: the plain event gets an empty map and the radar
        // event carries account and partner. The keys are inserted in the declared parameter
        // order, account first.
        Map<String, String> eventMap = new LinkedHashMap<>();
        Map<String, String> radarMap = new LinkedHashMap<>();
        radarMap.put("account", String.valueOf(account));
        radarMap.put("partner", String.valueOf(partner));
        mEventLogger.logEvent("Bonus_Offline_Card_Clicked_Action", eventMap);
        mEventLogger.logRadarEvent("Bonus_Offline_Card_Clicked_Action", radarMap);
    }

    @Analytics(
            name = "Bonus_Offline_Cross_Clicked",
            type = Analytics.Type.ACTION)
    public void sendBonusCrossClickedAnalytic(
            @Analytics.Param(name = "location") String location) {
        // This event has no radar flag, so the location parameter goes into the plain event map
        // itself.
        Map<String, String> eventMap = new LinkedHashMap<>();
        eventMap.put("location", String.valueOf(location));
        mEventLogger.logEvent("Bonus_Offline_Cross_Clicked_Action", eventMap);
    }

    @Analytics(name = "Bonus_Offline_Discounts_List", type = Analytics.Type.VIEW, radar = true)
    public void sendBonusDiscountsListIsShown(
            @Analytics.Param(dynamic = true, name = "account") String account,
            @Analytics.Param(dynamic = true, name = "bonusesCount") int bonusesCount
    ) {
        // eventParams is created even though nothing is put into it, so logEvent always receives a
        // non-null map.
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();
        final LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();

        // Dynamic params are reported to the radar event only.
        radarParams.put("account", String.valueOf(account));
        radarParams.put("bonusesCount", String.valueOf(bonusesCount));

        // eventParams stays empty here because both parameters are dynamic. The plain event is
        // still sent so it is counted even without data.
        mEventLogger.logEvent("Bonus_Offline_Discounts_List_View", eventParams);
        // The radar event reuses the plain event's name and carries the account and count. An int
        // count is reported in decimal, so 3 becomes "3".
        mEventLogger.logRadarEvent("Bonus_Offline_Discounts_List_View", radarParams);
    }

    @Analytics(name = "Bonus_Offline_Toolbar_Promotion", type = Analytics.Type.VIEW)
    public void sendBonusHasBeenPromotedInToolbarAnalytic() {
        // An empty map is passed rather than null. The same holds for every parameterless method
        // below.
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Toolbar_Promotion_View", eventParams);
    }

    @Analytics(name = "Bonus_Offline_No_Discounts", type = Analytics.Type.ERROR)
    public void sendBonusNoDiscountsErrorAnalytic() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_No_Discounts_Error", eventParams);
    }

    @Analytics(name = "Bonus_Offline_No_Internet", type = Analytics.Type.ERROR)
    public void sendBonusNoInternetErrorAnalytic() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_No_Internet_Error", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Sidebar_Click", type = Analytics.Type.ACTION)
    public void sendBonusOfflineOpenedAnalytic(
            @Analytics.Param(name = "highlighted") boolean highlighted
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The boolean becomes "true" or "false".
        eventParams.put("highlighted", String.valueOf(highlighted));

        mEventLogger.logEvent("Bonus_Offline_Sidebar_Click_Action", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Sidebar_New_Clicked", type = Analytics.Type.ACTION)
    public void sendBonusPromoViewClickedAnalytic() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Sidebar_New_Clicked_Action", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Sidebar_New", type = Analytics.Type.VIEW)
    public void sendBonusPromoViewShownAnalytic() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Sidebar_New_View", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Retry_Clicked", type = Analytics.Type.ACTION)
    public void sendBonusRetryButtonClickedAnalytic() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Retry_Clicked_Action", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Welcome_See_Discounts_Clicked", type = Analytics.Type.ACTION)
    public void sendBonusSeeDiscountsButtonClickedAction() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Welcome_See_Discounts_Clicked_Action", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Welcome_Term_Of_Agreement_Clicked", type = Analytics.Type.ACTION)
    public void sendBonusTermOfAgreementClicked() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Welcome_Term_Of_Agreement_Clicked_Action", eventParams);
    }

    @Analytics(name = "Bonus_Offline_Welcome_Screen_Opened", type = Analytics.Type.ACTION)
    public void sendBonusWelcomeScreenOpenedAction() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Bonus_Offline_Welcome_Screen_Opened_Action", eventParams);
    }

    @Analytics(name = "CalendarPush", type = Analytics.Type.ACTION)
    public void sendCalendarPushActionClicked(
            @Analytics.Param(name = "action") String action,
            @Analytics.Param(name = "meta_data") String metaData
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("action", String.valueOf(action));
        eventParams.put("meta_data", String.valueOf(metaData));

        // This shares the CalendarPush base name with the VIEW event, which uses the _View suffix.
        // Null action or meta_data values become "null".
        mEventLogger.logEvent("CalendarPush_Action", eventParams);
    }

    @Analytics(name = "CalendarPushClicked", type = Analytics.Type.ACTION)
    public void sendCalendarPushClicked() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("CalendarPushClicked_Action", eventParams);
    }

    @Analytics(name = "CalendarPushClicked", type = Analytics.Type.ERROR)
    public void sendCalendarPushClickedError(
            @Analytics.Param(name = "ErrorMessage") String errorMessage
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("ErrorMessage", String.valueOf(errorMessage));

        // This uses the same base name as the click action but with the ERROR type, so the suffix
        // is _Error. A null message is sent as the text "null".
        mEventLogger.logEvent("CalendarPushClicked_Error", eventParams);
    }

    @Analytics(name = "CalendarPush", type = Analytics.Type.VIEW)
    public void sendCalendarPushShow() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("CalendarPush_View", eventParams);
    }

    @Analytics(name = "SendCancel", type = Analytics.Type.ACTION)
    public void sendCancelAnalytic(
            @Analytics.Param(name = "sendType") String sendType,
            @Analytics.Param(name = "afterAction") String afterAction,
            @Analytics.Param(name = "fromSnackbar") boolean fromSnackbar
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The order matters for insertion-ordered consumers: sendType, then afterAction, then
        // fromSnackbar. Null strings are reported as "null".
        eventParams.put("sendType", String.valueOf(sendType));
        eventParams.put("afterAction", String.valueOf(afterAction));
        eventParams.put("fromSnackbar", String.valueOf(fromSnackbar));

        mEventLogger.logEvent("SendCancel_Action", eventParams);
    }

    @Analytics(name = "ConfigPatternSyntaxError", type = Analytics.Type.EVENT)
    public void sendConfigPatternSyntaxError(
            @Analytics.Param(name = "field_full_name") String fieldFullName,
            @Analytics.Param(name = "reason") String reason,
            @Analytics.Param(name = "action_taken") String actionTaken
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // All three values pass through String.valueOf, so missing details appear as "null" rather
        // than being dropped.
        eventParams.put("field_full_name", String.valueOf(fieldFullName));
        eventParams.put("reason", String.valueOf(reason));
        eventParams.put("action_taken", String.valueOf(actionTaken));

        mEventLogger.logEvent("ConfigPatternSyntaxError_Event", eventParams);
    }

    @Analytics(name = "Connection_Sampling", type = Analytics.Type.EVENT)
    public void sendConnectionSamplings(
            @Analytics.Param Map<String, String> samplings
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The caller's keys and values are copied as they are, in the caller's iteration order. An
        // empty map sends the event with no parameters. A null map throws NullPointerException
        // before anything is logged.
        eventParams.putAll(samplings);

        mEventLogger.logEvent("Connection_Sampling_Event", eventParams);
    }

    @Analytics(name = "Covid_Click", type = Analytics.Type.ACTION)
    public void sendCovidClickAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Covid_Click_Action", eventParams);
    }

    @Analytics(name = "DB_Update", type = Analytics.Type.EVENT)
    public void sendDBUpdateDurationAnalytics(
            @Analytics.Param(name = "time") String time,
            @Analytics.Param(name = "result") String result
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // time arrives already formatted as a String and is forwarded without parsing, so no unit
        // or range is enforced here.
        eventParams.put("time", String.valueOf(time));
        eventParams.put("result", String.valueOf(result));

        mEventLogger.logEvent("DB_Update_Event", eventParams);
    }

    @Analytics(name = "SettingsNightMode", type = Analytics.Type.ACTION)
    public void sendDarkThemeAnalytic(
            @Analytics.Param(name = "Action") String action
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The key is the capitalized "Action", as in the MultiSelectTutorial method.
        eventParams.put("Action", String.valueOf(action));

        mEventLogger.logEvent("SettingsNightMode_Action", eventParams);
    }

    @Analytics(name = "EditorDelete", type = Analytics.Type.ACTION)
    public void sendDeleteAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("EditorDelete_Action", eventParams);
    }

    @Analytics(name = "Login_Domain_Clicked", type = Analytics.Type.ACTION)
    public void sendDomainClickedAnalytics(
            @Analytics.Param(name = "indexInConfig") int indexInConfig
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The int is sent in decimal, so an index of 0 is reported as "0". No range check is made.
        eventParams.put("indexInConfig", String.valueOf(indexInConfig));

        mEventLogger.logEvent("Login_Domain_Clicked_Action", eventParams);
    }

    @Analytics(name = "Login_Domain_Suggestion_Flow", type = Analytics.Type.EVENT)
    public void sendDomainSuggestionFlowAnalytics(
            @Analytics.Param(name = "flow") String flow
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("flow", String.valueOf(flow));

        mEventLogger.logEvent("Login_Domain_Suggestion_Flow_Event", eventParams);
    }

    @Analytics(name = "MultiSelectTutorial", type = Analytics.Type.ACTION)
    public void sendEditModeAnalyticEvent(
            @Analytics.Param(name = "Action") String action
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("Action", String.valueOf(action));

        mEventLogger.logEvent("MultiSelectTutorial_Action", eventParams);
    }

    @Analytics(name = "EmailToMyselfAutoComplete", type = Analytics.Type.VIEW)
    public void sendEmailToMyselfDropDownSuggestAnalytics(
            @Analytics.Param(name = "email_forced") boolean emailForced
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The boolean becomes "true" or "false".
        eventParams.put("email_forced", String.valueOf(emailForced));

        mEventLogger.logEvent("EmailToMyselfAutoComplete_View", eventParams);
    }

    @Analytics(name = "EmailToMyselfAddressBook", type = Analytics.Type.VIEW)
    public void sendEmailToMyselfSuggestionShownAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // This logs the same name as the with_email variant, but with no parameters.
        mEventLogger.logEvent("EmailToMyselfAddressBook_View", eventParams);
    }

    @Analytics(name = "EmailToMyselfAddressBook", type = Analytics.Type.VIEW)
    public void sendEmailToMyselfSuggestionShownInAddressBookAnalytics(
            @Analytics.Param(name = "with_email") boolean withEmail
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("with_email", String.valueOf(withEmail));

        // This shares the event name EmailToMyselfAddressBook_View with the parameterless method
        // above. The two are told apart only by whether with_email is present.
        mEventLogger.logEvent("EmailToMyselfAddressBook_View", eventParams);
    }

    @Analytics(name = "EmailWithExtraPlateOpened", type = Analytics.Type.ACTION, radar = true)
    public void sendEmailWithPlateHasBeenOpened(
            @Analytics.Param(dynamic = true, name = "account") String account,
            @Analytics.Param(name = "name") String name,
            @Analytics.Param(dynamic = true, name = "messageId") String messageId
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();
        final LinkedHashMap<String, String> radarParams = new LinkedHashMap<>();

        // Radar receives all three values, including the dynamic account and messageId. The plain
        // event gets only name. Keep account and messageId out of eventParams unless the dynamic
        // flag is dropped.
        radarParams.put("account", String.valueOf(account));
        radarParams.put("name", String.valueOf(name));
        radarParams.put("messageId", String.valueOf(messageId));

        eventParams.put("name", String.valueOf(name));

        // Both loggers receive the same event name, so the plain event and the radar event can be
        // matched by name.
        mEventLogger.logEvent("EmailWithExtraPlateOpened_Action", eventParams);
        mEventLogger.logRadarEvent("EmailWithExtraPlateOpened_Action", radarParams);
    }

    @Analytics(name = "Feedback_Click", type = Analytics.Type.ACTION)
    public void sendFeedbackAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Feedback_Click_Action", eventParams);
    }

    @Analytics(name = "CheckFinesOptionClick", type = Analytics.Type.ACTION)
    public void sendFinesClickAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("CheckFinesOptionClick_Action", eventParams);
    }

    @Analytics(name = "SaveFragmentBundle", type = Analytics.Type.EVENT)
    public void sendFragmentAnalytic(
            @Analytics.Param(name = "name") String name,
            @Analytics.Param(name = "activity") String activity,
            @Analytics.Param(name = "size") String size,
            @Analytics.Param(name = "maxKey") String maxKey,
            @Analytics.Param(name = "maxSize") String maxSize
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The sizes are passed as strings from the caller and are not validated or converted here.
        // A null becomes "null".
        eventParams.put("name", String.valueOf(name));
        eventParams.put("activity", String.valueOf(activity));
        eventParams.put("size", String.valueOf(size));
        eventParams.put("maxKey", String.valueOf(maxKey));
        eventParams.put("maxSize", String.valueOf(maxSize));

        mEventLogger.logEvent("SaveFragmentBundle_Event", eventParams);
    }

    @Analytics(name = "IMAPmatchingError", type = Analytics.Type.ERROR)
    public void sendIMAPmatchingFailureAnalytics(
            @Analytics.Param(name = "domain") String domain,
            @Analytics.Param(name = "folder") String folder
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // A null domain or folder is reported as the literal "null".
        eventParams.put("domain", String.valueOf(domain));
        eventParams.put("folder", String.valueOf(folder));

        mEventLogger.logEvent("IMAPmatchingError_Error", eventParams);
    }

    @Analytics(name = "InstallLaunchSource", type = Analytics.Type.ACTION)
    public void sendInstallInfoAnalytic(
            @Analytics.Param(name = "packagename") String packageName
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The key is the lowercase "packagename", which differs from the Java parameter name.
        eventParams.put("packagename", String.valueOf(packageName));

        mEventLogger.logEvent("InstallLaunchSource_Action", eventParams);
    }

    @Analytics(name = "LeelooDesignEnabledByDarkTheme", type = Analytics.Type.ACTION)
    public void sendLeelooDesignEnabledByDarkTheme() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("LeelooDesignEnabledByDarkTheme_Action", eventParams);
    }

    @Analytics(name = "DeliveredToLibVerify", type = Analytics.Type.EVENT)
    public void sendLibVerifyAnalytic() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("DeliveredToLibVerify_Event", eventParams);
    }

    @Analytics(name = "LinkReplaced", type = Analytics.Type.ACTION)
    public void sendLinkHasBeenReplacedAnalytics(
            @Analytics.Param(name = "name") String name
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("name", String.valueOf(name));

        mEventLogger.logEvent("LinkReplaced_Action", eventParams);
    }

    @Analytics(name = "Login_Domain_Suggested", type = Analytics.Type.EVENT)
    public void sendLoginDomainSuggested() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Login_Domain_Suggested_Event", eventParams);
    }

    @Analytics(name = "Login_Edit_Started", type = Analytics.Type.EVENT)
    public void sendLoginEditStarted() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Login_Edit_Started_Event", eventParams);
    }

    @Analytics(params = @Analytics.Param(name = "Action", value = "Login"), type = Analytics.Type.ACTION)
    public void sendLoginSuggestFinish(
            @Analytics.Name String name,
            @Analytics.Param(name = "Domain") String domain,
            @Analytics.Param(name = "Success") boolean success
    ) {
        // The event name comes from the caller rather than the annotation, so one method can
        // report under several names. For example, a name of "Registration" is logged as
        // "Registration_Action". A null name yields "null_Action" through string concatenation.
        final String eventName = name + "_Action";
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The constant "Action" value declared in the annotation is written first, so it always
        // precedes Domain and Success in the insertion-ordered map.
        eventParams.put("Action", "Login");
        eventParams.put("Domain", String.valueOf(domain));
        eventParams.put("Success", String.valueOf(success));

        mEventLogger.logEvent(eventName, eventParams);
    }

    @Analytics(name = "Logout_User_On_Account_Manager_Bad_State", type = Analytics.Type.ERROR)
    public void sendLogoutUserOnAccountManagerBadState() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("Logout_User_On_Account_Manager_Bad_State_Error", eventParams);
    }

    @Analytics(name = "EditorMarkNoSpam", type = Analytics.Type.ACTION)
    public void sendMarkNoSpamAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("EditorMarkNoSpam_Action", eventParams);
    }

    @Analytics(name = "EditorMarkSpam", type = Analytics.Type.ACTION)
    public void sendMarkSpamAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        mEventLogger.logEvent("EditorMarkSpam_Action", eventParams);
    }

    @Analytics(name = "MessageList", type = Analytics.Type.EVENT)
    public void sendMessageListEventAnalytics(
            @Analytics.Param(name = "Event") String event
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The generic form takes any Event value from the caller. A null becomes "null" and is
        // sent under the same event name as the fixed variants.
        eventParams.put("Event", String.valueOf(event));

        mEventLogger.logEvent("MessageList_Event", eventParams);
    }

    @Analytics(name = "MessageList", type = Analytics.Type.EVENT, params = {
            @Analytics.Param(name = "Event", value = "ServerRequest_GetMore")
    })
    public void sendMessageListGetMoreAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // The Event value is fixed by the annotation, so this and the update variant differ from
        // the generic MessageList_Event method only in the constant they put.
        eventParams.put("Event", "ServerRequest_GetMore");

        mEventLogger.logEvent("MessageList_Event", eventParams);
    }

    @Analytics(name = "MessageList", type = Analytics.Type.EVENT, params = {
            @Analytics.Param(name = "Event", value = "ServerRequest_Update")
    })
    public void sendMessageListUpdateAnalytics() {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // This uses the same event name as the get-more variant. Only the Event value,
        // ServerRequest_Update, distinguishes them.
        eventParams.put("Event", "ServerRequest_Update");

        mEventLogger.logEvent("MessageList_Event", eventParams);
    }

    @Analytics(name = "Message_Sent", type = Analytics.Type.EVENT)
    public void sendMessageSentAnalytics(
            @Analytics.Param Map<String, String> params
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // Same copy rule as for samplings: the order follows the caller's map, an empty map still
        // logs the event, and a null map throws before logging.
        eventParams.putAll(params);

        mEventLogger.logEvent("Message_Sent_Event", eventParams);
    }

    @Analytics(name = "EditorMoveToBin", type = Analytics.Type.ACTION)
    public void sendMoveToBinAnalytics(
            @Analytics.Param("TrashType") String trashType
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // This value is stored without String.valueOf, so a null trashType is put as a null value
        // instead of the text "null". Every other parameter in this class is converted to a string
        // first.
        eventParams.put("TrashType", trashType);

        mEventLogger.logEvent("EditorMoveToBin_Action", eventParams);
    }

    @Analytics(name = "NewEmailPushReceived", type = Analytics.Type.EVENT)
    public void sendNewMailPushReceived(
            @Analytics.Param(name = "category") String category,
            @Analytics.Param(name = "has_attachments") boolean hasAttachments
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // Key order is category, then has_attachments. A null category becomes "null".
        eventParams.put("category", String.valueOf(category));
        eventParams.put("has_attachments", String.valueOf(hasAttachments));

        mEventLogger.logEvent("NewEmailPushReceived_Event", eventParams);
    }

    @Analytics(name = "NotificationsSettings", type = Analytics.Type.STATE)
    public void sendNotificationSettingAnalytics(
            @Analytics.Param(name = "enabledApp") boolean enabledApp,
            @Analytics.Param(name = "enabledSystem") boolean enabledSystem,
            @Analytics.Param(name = "enabledCommon") boolean enabledCommon,
            @Analytics.Param(name = "firstUsage") boolean firstUsage,
            @Analytics.Param(name = "soundEnabledFromSystem") boolean soundEnabledFromSystem,
            @Analytics.Param(name = "soundEnabledFromApp") String soundEnabledFromApp,
            @Analytics.Param(name = "soundEnabled") boolean soundEnabled,
            @Analytics.Param(name = "enabledFilterSender") boolean enabledFilterSender,
            @Analytics.Param(name = "enabledFilterMessagesInFolders") boolean enabledFilterMessagesInFolders,
            @Analytics.Param(name = "enabledFilterSocial ") boolean enabledFilterSocial,
            @Analytics.Param(name = "enabledFilterNewsletter") boolean enabledFilterNewsletter,
            @Analytics.Param(name = "mailAppNotificationEnabled") boolean mailAppNotificationEnabled
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        eventParams.put("enabledApp", String.valueOf(enabledApp));
        eventParams.put("enabledSystem", String.valueOf(enabledSystem));
        eventParams.put("enabledCommon", String.valueOf(enabledCommon));
        eventParams.put("firstUsage", String.valueOf(firstUsage));
        eventParams.put("soundEnabledFromSystem", String.valueOf(soundEnabledFromSystem));
        // soundEnabledFromApp is a String, unlike its boolean neighbours. A null here is reported
        // as the text "null", not "false".
        eventParams.put("soundEnabledFromApp", String.valueOf(soundEnabledFromApp));
        eventParams.put("soundEnabled", String.valueOf(soundEnabled));
        eventParams.put("enabledFilterSender", String.valueOf(enabledFilterSender));
        eventParams.put("enabledFilterMessagesInFolders", String.valueOf(enabledFilterMessagesInFolders));
        // The key includes a trailing space, matching the annotation name character for character.
        // A lookup by "enabledFilterSocial" without the space will not find it.
        eventParams.put("enabledFilterSocial ", String.valueOf(enabledFilterSocial));
        eventParams.put("enabledFilterNewsletter", String.valueOf(enabledFilterNewsletter));
        eventParams.put("mailAppNotificationEnabled", String.valueOf(mailAppNotificationEnabled));

        // All twelve flags are sent together as one STATE snapshot, in declaration order. Adding a
        // flag means updating the annotation parameters, this map, and the order together.
        mEventLogger.logEvent("NotificationsSettings_State", eventParams);
    }

    @Analytics(name = "NotificationSwiped", type = Analytics.Type.ACTION)
    public void sendNotificationSwipedInfo(
            @Analytics.Param(name = "hasSmartReplies") String hasSmartReplies,
            @Analytics.Param(name = "stage") boolean stage,
            @Analytics.Param(name = "isDefault") boolean isDefault,
            @Analytics.Param(name = "pushType") String pushType,
            @Analytics.Param(name = "category") String category
    ) {
        final LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();

        // hasSmartReplies is a String while stage is a boolean. Null strings become "null", and
        // booleans become "true" or "false".
        eventParams.put("hasSmartReplies", String.valueOf(hasSmartReplies));
        eventParams.put("stage", String.valueOf(stage));
        eventParams.put("isDefault", String.valueOf(isDefault));
        eventParams.put("pushType", String.valueOf(pushType));
        eventParams.put("category", String.valueOf(category));

        mEventLogger.logEvent("NotificationSwiped_Action", eventParams);
    }

    /**
     * retryNumber is an int, so it is always a number, never "null".
     */
    @Analytics(name = "Message", type = Analytics.Type.EVENT)
    public void sendNotifyOnPushFailedAnalytics(@Analytics.Param(name = "Tag") String tag,
                                                @Analytics.Param(name = "Notification") String notification,
                                                @Analytics.Param(name = "ErrorMessage") String errorMessage,
                                                @Analytics.Param(name = "Retry_number") int retryNumber) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Tag", String.valueOf(tag));
        params.put("Notification", String.valueOf(notification));
        params.put("ErrorMessage", String.valueOf(errorMessage));
        params.put("Retry_number", String.valueOf(retryNumber));
        mEventLogger.logEvent("Message_Event", params);
    }

    @Analytics(name = "MailApplication_Created", type = Analytics.Type.EVENT)
    public void sendOnApplicationCreated(@Analytics.Param(name = "time") String time) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", String.valueOf(time));
        mEventLogger.logEvent("MailApplication_Created_Event", params);
    }

    /**
     * Shares the event name "CarouselBanner_Disclaimer_Action" with
     * sendOpenDisclaimerDialogViewAnalyticEvent. Only the fixed Action value tells the two apart:
     * "Click" here, "Open" there.
     */
    @Analytics(name = "CarouselBanner_Disclaimer", params = @Analytics.Param(name = "Action", value = "Click"), type = Analytics.Type.ACTION)
    public void sendOnDisclaimerClickAnalyticEvent() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "Click");
        mEventLogger.logEvent("CarouselBanner_Disclaimer_Action", params);
    }

    /**
     * foldersCount is taken as a String and bannersCount as an int. Both end up as text in the
     * map.
     */
    @Analytics(name = "Folders_Drawer_Expanded", type = Analytics.Type.VIEW)
    public void sendOnDrawerExpanded(@Analytics.Param(name = "bannersCount") int bannersCount,
                                     @Analytics.Param(name = "foldersCount") String foldersCount) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("bannersCount", String.valueOf(bannersCount));
        params.put("foldersCount", String.valueOf(foldersCount));
        mEventLogger.logEvent("Folders_Drawer_Expanded_View", params);
    }

    /**
     * Same parameters as sendOnDrawerExpanded, under the event "Folders_Drawer_Opened_View".
     */
    @Analytics(name = "Folders_Drawer_Opened", type = Analytics.Type.VIEW)
    public void sendOnDrawerOpened(@Analytics.Param(name = "bannersCount") int bannersCount,
                                   @Analytics.Param(name = "foldersCount") String foldersCount) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("bannersCount", String.valueOf(bannersCount));
        params.put("foldersCount", String.valueOf(foldersCount));
        mEventLogger.logEvent("Folders_Drawer_Opened_View", params);
    }

    /**
     * Both flags are primitive booleans and always arrive as "true" or "false".
     */
    @Analytics(name = "EmailToMyselfAutocompleteClicked", type = Analytics.Type.ACTION)
    public void sendOnEmailToMyselfClickedAnalytics(@Analytics.Param(name = "email_visible") boolean emailVisible,
                                                    @Analytics.Param(name = "always_with_email") boolean alwaysWithEmail) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("email_visible", String.valueOf(emailVisible));
        params.put("always_with_email", String.valueOf(alwaysWithEmail));
        mEventLogger.logEvent("EmailToMyselfAutocompleteClicked_Action", params);
    }

    @Analytics(name = "Activity_Entered", type = Analytics.Type.EVENT)
    public void sendOnEnteredInAnyActivity(@Analytics.Param(name = "time") String time,
                                           @Analytics.Param(name = "activity") String activity) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", String.valueOf(time));
        params.put("activity", String.valueOf(activity));
        mEventLogger.logEvent("Activity_Entered_Event", params);
    }

    /**
     * Each activity-entry event sends the same pair of time and time_sec strings. Only the event
     * name changes.
     */
    @Analytics(name = "Login_Entered", type = Analytics.Type.EVENT)
    public void sendOnEnteredInLoginActivity(@Analytics.Param(name = "time") String time,
                                             @Analytics.Param(name = "time_sec") String timeSec) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", String.valueOf(time));
        params.put("time_sec", String.valueOf(timeSec));
        mEventLogger.logEvent("Login_Entered_Event", params);
    }

    @Analytics(name = "MailPortal_Entered", type = Analytics.Type.EVENT)
    public void sendOnEnteredInMailPortalActivity(@Analytics.Param(name = "time") String time,
                                                  @Analytics.Param(name = "time_sec") String timeSec) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", String.valueOf(time));
        params.put("time_sec", String.valueOf(timeSec));
        mEventLogger.logEvent("MailPortal_Entered_Event", params);
    }

    @Analytics(name = "Read_From_Push_Entered", type = Analytics.Type.EVENT)
    public void sendOnEnteredInReadActivity(@Analytics.Param(name = "time") String time,
                                            @Analytics.Param(name = "time_sec") String timeSec) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", String.valueOf(time));
        params.put("time_sec", String.valueOf(timeSec));
        mEventLogger.logEvent("Read_From_Push_Entered_Event", params);
    }

    @Analytics(name = "SlideStack_Entered", type = Analytics.Type.EVENT)
    public void sendOnEnteredInSlideStackActivity(@Analytics.Param(name = "time") String time,
                                                  @Analytics.Param(name = "time_sec") String timeSec) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("time", String.valueOf(time));
        params.put("time_sec", String.valueOf(timeSec));
        mEventLogger.logEvent("SlideStack_Entered_Event", params);
    }

    /**
     * Events without parameters still pass an empty map rather than null.
     */
    @Analytics(name = "MailPortal_Stopped", type = Analytics.Type.EVENT)
    public void sendOnStopMailPortalActivity() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("MailPortal_Stopped_Event", params);
    }

    /**
     * Sends an empty map, like the other parameterless events.
     */
    @Analytics(name = "SlideStack_Stopped", type = Analytics.Type.EVENT)
    public void sendOnStopSlideStackActivity() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("SlideStack_Stopped_Event", params);
    }

    /**
     * Sends an empty map, since this event has no parameters.
     */
    @Analytics(name = "OnlineBonus_Click", type = Analytics.Type.ACTION)
    public void sendOnlineBonusClickAnalytics() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("OnlineBonus_Click_Action", params);
    }

    /**
     * installed is a boxed Boolean, so there are three outcomes: "true", "false", or "null" when
     * it is unknown.
     */
    @Analytics(name = "CloudFixButton", type = Analytics.Type.ACTION)
    public void sendOpenAppCloudAnalytic(@Analytics.Param(name = "viewCase") String viewCase,
                                         @Analytics.Param(name = "installed") Boolean installed) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("viewCase", String.valueOf(viewCase));
        params.put("installed", String.valueOf(installed));
        mEventLogger.logEvent("CloudFixButton_Action", params);
    }

    /**
     * Same event name as sendOnDisclaimerClickAnalyticEvent, told apart by the fixed Action value
     * "Open".
     */
    @Analytics(name = "CarouselBanner_Disclaimer", params = @Analytics.Param(name = "Action", value = "Open"), type = Analytics.Type.ACTION)
    public void sendOpenDisclaimerDialogViewAnalyticEvent() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "Open");
        mEventLogger.logEvent("CarouselBanner_Disclaimer_Action", params);
    }

    /**
     * The ERROR type adds "_Error" after a name that already ends in "Error", which gives
     * "Parse_Push_Message_Error_Error".
     */
    @Analytics(name = "Parse_Push_Message_Error", type = Analytics.Type.ERROR)
    public void sendParsePushMessageError(@Analytics.Param(name = "Bundle") Map<String, String> bundle,
                                          @Analytics.Param(name = "stackTrace") String stackTrace) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // The whole map is flattened to its toString form, such as "{k=v}", or "null" when there
        // is no bundle.
        params.put("Bundle", String.valueOf(bundle));
        params.put("stackTrace", String.valueOf(stackTrace));
        mEventLogger.logEvent("Parse_Push_Message_Error_Error", params);
    }

    /**
     * All three values are sent as given. A missing field, reason or action shows up as "null".
     */
    @Analytics(name = "ConfigParsingError", type = Analytics.Type.EVENT)
    public void sendParsingConfigError(@Analytics.Param(name = "field_full_name") String fieldFullName,
                                       @Analytics.Param(name = "reason") String reason,
                                       @Analytics.Param(name = "action_taken") String actionTaken) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("field_full_name", String.valueOf(fieldFullName));
        params.put("reason", String.valueOf(reason));
        params.put("action_taken", String.valueOf(actionTaken));
        mEventLogger.logEvent("ConfigParsingError_Event", params);
    }

    /**
     * Click and shown events carry the same two unpaid-bills keys, so the two can be matched up.
     */
    @Analytics(name = "PaymentsOptionClick", type = Analytics.Type.ACTION)
    public void sendPaymentCenterClickAnalytics(@Analytics.Param(name = "unpaid_bills_base") String unpaidBillsBase,
                                                @Analytics.Param(name = "unpaid_bills_detailed") String unpaidBillsDetailed) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("unpaid_bills_base", String.valueOf(unpaidBillsBase));
        params.put("unpaid_bills_detailed", String.valueOf(unpaidBillsDetailed));
        mEventLogger.logEvent("PaymentsOptionClick_Action", params);
    }

    @Analytics(name = "PaymentsOptionShown", type = Analytics.Type.VIEW)
    public void sendPaymentCenterShownAnalytics(@Analytics.Param(name = "unpaid_bills_base") String unpaidBillsBase,
                                                @Analytics.Param(name = "unpaid_bills_detailed") String unpaidBillsDetailed) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("unpaid_bills_base", String.valueOf(unpaidBillsBase));
        params.put("unpaid_bills_detailed", String.valueOf(unpaidBillsDetailed));
        mEventLogger.logEvent("PaymentsOptionShown_View", params);
    }

    @Analytics(name = "PaymentInListShow", radar = true, type = Analytics.Type.ACTION)
    public void sendPaymentPlateAnalytics(@Analytics.Param(dynamic = true, name = "account") String account,
                                          @Analytics.Param(name = "skin") String skin,
                                          @Analytics.Param(name = "merchant") String merchant,
                                          @Analytics.Param(dynamic = true, name = "messageId") String messageId, @Analytics.Param(name = "status") String status) {
        // Two maps are built here. The radar map carries every parameter. The plain map leaves out
        // the params marked dynamic (account and messageId), so the regular event never holds
        // per-account or per-message identifiers.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        LinkedHashMap<String, String> radarParams = new LinkedHashMap<String, String>();
        radarParams.put("account", String.valueOf(account));
        radarParams.put("skin", String.valueOf(skin));
        params.put("skin", String.valueOf(skin));
        radarParams.put("merchant", String.valueOf(merchant));
        params.put("merchant", String.valueOf(merchant));
        radarParams.put("messageId", String.valueOf(messageId));
        radarParams.put("status", String.valueOf(status));
        params.put("status", String.valueOf(status));
        // The regular event is sent before the radar event, and both use the same
        // "PaymentInListShow_Action" name.
        mEventLogger.logEvent("PaymentInListShow_Action", params);

        // Only this method reports to radar. It sends all five values: account, skin, merchant,
        // messageId and status.
        mEventLogger.logRadarEvent("PaymentInListShow_Action", radarParams);
    }

    /**
     * Sends an empty map, since this event has no parameters.
     */
    @Analytics(name = "PermissionReqInstrFakeClk", type = Analytics.Type.ACTION)
    public void sendPermissionsInstructionFakeClick() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("PermissionReqInstrFakeClk_Action", params);
    }

    /**
     * There is no fixed name here. The event name comes from the caller's argument plus "_State",
     * so each caller picks its own event, for example "Portal" becomes "Portal_State". A null name
     * gives "null_State".
     */
    @Analytics(type = Analytics.Type.STATE)
    public void sendPortalAppNotificationsState(@Analytics.Name String name,
                                                @Analytics.Param(name = "state") String state,
                                                @Analytics.Param(name = "enabled_tag_ids") String enabledTagIds) {
        String eventName = name + "_State";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("state", String.valueOf(state));
        params.put("enabled_tag_ids", String.valueOf(enabledTagIds));
        mEventLogger.logEvent(eventName, params);
    }

    /**
     * Request half of the PrefetchSmartReplyRequest pair. The matching result is logged by
     * sendPrefetchSmartReplyAnalyticsResult.
     */
    @Analytics(name = "PrefetchSmartReplyRequest", type = Analytics.Type.ACTION)
    public void sendPrefetchSmartReplyAnalyticsRequest(@Analytics.Param(name = "count") String count) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("count", String.valueOf(count));
        mEventLogger.logEvent("PrefetchSmartReplyRequest_Action", params);
    }

    /**
     * Uses the same annotation name as sendPrefetchSmartReplyAnalyticsRequest. The RESULT type
     * gives the distinct name "PrefetchSmartReplyRequest_Result", paired with the "_Action"
     * request event.
     */
    @Analytics(name = "PrefetchSmartReplyRequest", type = Analytics.Type.RESULT)
    public void sendPrefetchSmartReplyAnalyticsResult(@Analytics.Param(name = "count") String count, @Analytics.Param(name = "status") String status) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("count", String.valueOf(count));
        params.put("status", String.valueOf(status));
        mEventLogger.logEvent("PrefetchSmartReplyRequest_Result", params);
    }

    @Analytics(name = "OnPromoPortalByCalendarClicked", type = Analytics.Type.ACTION)
    public void sendPromotePortalOnClickCalendarItem(@Analytics.Param(name = "withPromoDialog") boolean withPromoDialog) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("withPromoDialog", String.valueOf(withPromoDialog));
        mEventLogger.logEvent("OnPromoPortalByCalendarClicked_Action", params);
    }

    @Analytics(name = "OnPromoPortalByTodoClicked", type = Analytics.Type.ACTION)
    public void sendPromotePortalOnClickTodoItem(@Analytics.Param(name = "withPromoDialog") boolean withPromoDialog) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("withPromoDialog", String.valueOf(withPromoDialog));
        mEventLogger.logEvent("OnPromoPortalByTodoClicked_Action", params);
    }

    @Analytics(name = "PromotePush_Open", type = Analytics.Type.EVENT)
    public void sendPromotePushOpened(@Analytics.Param(name = "type") String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("PromotePush_Open_Event", params);
    }

    @Analytics(name = "PromotePush_Receive", type = Analytics.Type.EVENT)
    public void sendPromotePushReceived(@Analytics.Param(name = "type") String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("PromotePush_Receive_Event", params);
    }

    /**
     * Generic receipt event. Promo pushes also log their own PromotePush_Receive event through
     * sendPromotePushReceived.
     */
    @Analytics(name = "PushReceived", type = Analytics.Type.EVENT)
    public void sendPushAnalytics(@Analytics.Param(name = "type") String type) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(type));
        mEventLogger.logEvent("PushReceived_Event", params);
    }

    @Analytics(name = "PaymentPushPayClicked", type = Analytics.Type.ACTION)
    public void sendPushPayActionClickedAnalytics(@Analytics.Param(name = "skin") String skin) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("skin", String.valueOf(skin));
        mEventLogger.logEvent("PaymentPushPayClicked_Action", params);
    }

    /**
     * The name starts with a lowercase letter and is sent as-is, giving
     * "pushReceivedButNotShow_Error".
     */
    @Analytics(name = "pushReceivedButNotShow", type = Analytics.Type.ERROR)
    public void sendPushReceivedButNotShow(@Analytics.Param(name = "Error") String error) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Error", String.valueOf(error));
        mEventLogger.logEvent("pushReceivedButNotShow_Error", params);
    }

    /**
     * The exception is sent through its toString, which is the class name plus any message, not a
     * stack trace. A null exception is sent as "null".
     */
    @Analytics(name = "Push_Register_Fail", type = Analytics.Type.EVENT)
    public void sendPushRegisterFailAnalytics(@Analytics.Param(name = "Message") Exception exception) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Message", String.valueOf(exception));
        mEventLogger.logEvent("Push_Register_Fail_Event", params);
    }

    /**
     * Sends an empty map, since this event has no parameters.
     */
    @Analytics(name = "Push_Register_Success", type = Analytics.Type.EVENT)
    public void sendPushRegisterSuccessAnalytics() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Push_Register_Success_Event", params);
    }

    /**
     * Reported the same way as a failed registration: toString of the exception, or "null".
     */
    @Analytics(name = "Push_Unregister_Fail", type = Analytics.Type.EVENT)
    public void sendPushUnregisterFailAnalytics(@Analytics.Param(name = "Message") Exception exception) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Message", String.valueOf(exception));
        mEventLogger.logEvent("Push_Unregister_Fail_Event", params);
    }

    /**
     * Sends an empty map, since this event has no parameters.
     */
    @Analytics(name = "Push_Unregister_Success", type = Analytics.Type.EVENT)
    public void sendPushUnregisterSuccessAnalytics() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Push_Unregister_Success_Event", params);
    }

    /**
     * View counterpart of sendPushPayActionClickedAnalytics. Both carry only the skin.
     */
    @Analytics(name = "PaymentPush", type = Analytics.Type.VIEW)
    public void sendPushWithPayActionAnalytics(@Analytics.Param(name = "skin") String skin) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("skin", String.valueOf(skin));
        mEventLogger.logEvent("PaymentPush_View", params);
    }

    /**
     * The action string is sent under the capitalized key "Action". sendRightQuickAction uses
     * lowercase "action".
     */
    @Analytics(name = "SwipeTutorial", type = Analytics.Type.ACTION)
    public void sendQuickActionAnalyticEvent(@Analytics.Param(name = "Action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("SwipeTutorial_Action", params);
    }

    /**
     * The fixed Action=Show param from the annotation is written as the first entry, before the
     * caller's values.
     */
    @Analytics(name = "MessageList_Quick", params = @Analytics.Param(name = "Action", value = "Show"), type = Analytics.Type.ACTION)
    public void sendQuickActionsOpenedAnalytics(@Analytics.Param(name = "Thread") boolean thread,
                                                @Analytics.Param(name = "metathread") String metathread,
                                                MailListDateInfo dateInfo) {
        // dateInfo must not be null, since its getters are called directly. Its three values are
        // not passed through String.valueOf, so a null from a getter is stored as a real null,
        // unlike the other params.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("Action", "Show");
        params.put("Thread", String.valueOf(thread));
        params.put("metathread", String.valueOf(metathread));
        params.put("DepartureDate", dateInfo.getDepartureDate());
        params.put("DepartureDiffDay", dateInfo.getDepartureDiffDay());
        params.put("DepartureDiffLetters", dateInfo.getDepartureDiffLetters());
        mEventLogger.logEvent("MessageList_Quick_Action", params);
    }

    /**
     * The duration is a caller-formatted string. No unit check or conversion happens here.
     */
    @Analytics(name = "RequestDuration", type = Analytics.Type.EVENT)
    public void sendRequestDurationAnalytics(@Analytics.Param(name = "durationMilliseconds") String durationMilliseconds,
                                             @Analytics.Param(name = "request") String request) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("durationMilliseconds", String.valueOf(durationMilliseconds));
        params.put("request", String.valueOf(request));
        mEventLogger.logEvent("RequestDuration_Event", params);
    }

    /**
     * IsRestore and HasActiveAcc are taken as Strings, not booleans, so callers decide how they
     * are written.
     */
    @Analytics(name = "RestoreNotificationClicked", type = Analytics.Type.ACTION)
    public void sendRestoreAuthFlowAnalytic(@Analytics.Param(name = "RestoreType") String restoreType,
                                            @Analytics.Param(name = "IsRestore") String isRestore,
                                            @Analytics.Param(name = "HasActiveAcc") String hasActiveAcc) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("RestoreType", String.valueOf(restoreType));
        params.put("IsRestore", String.valueOf(isRestore));
        params.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        mEventLogger.logEvent("RestoreNotificationClicked_Action", params);
    }

    /**
     * Same keys as RestoreNotificationClicked, plus TimeTillNotify placed first.
     */
    @Analytics(name = "RestoreScheduled", type = Analytics.Type.ACTION)
    public void sendRestoreScheduledAnalytic(@Analytics.Param(name = "TimeTillNotify") String timeTillNotify,
                                             @Analytics.Param(name = "RestoreType") String restoreType,
                                             @Analytics.Param(name = "IsRestore") String isRestore,
                                             @Analytics.Param(name = "HasActiveAcc") String hasActiveAcc) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("TimeTillNotify", String.valueOf(timeTillNotify));
        params.put("RestoreType", String.valueOf(restoreType));
        params.put("IsRestore", String.valueOf(isRestore));
        params.put("HasActiveAcc", String.valueOf(hasActiveAcc));
        mEventLogger.logEvent("RestoreScheduled_Action", params);
    }

    /**
     * Logs a quick action that was used. The start of the gesture is logged separately by
     * sendRightQuickActionStart.
     */
    @Analytics(name = "Right_QuickActionUse", type = Analytics.Type.ACTION)
    public void sendRightQuickAction(@Analytics.Param(name = "action") String action) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("action", String.valueOf(action));
        mEventLogger.logEvent("Right_QuickActionUse_Action", params);
    }

    /**
     * Sends an empty map, since this event has no parameters.
     */
    @Analytics(name = "Right_QuickActionStart", type = Analytics.Type.ACTION)
    public void sendRightQuickActionStart() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        mEventLogger.logEvent("Right_QuickActionStart_Action", params);
    }

    /**
     * Timestamps and durations are sent as decimal strings of the raw longs, with no unit
     * conversion. session_saved_by_timer is a boxed Boolean and may be sent as "null".
     */
    @Analytics(name = "ScopeTimeSpent", type = Analytics.Type.ACTION)
    public void sendScopeTimeSpent(@Analytics.Param(name = "scope_name") String scopeName,
                                   @Analytics.Param(name = "application_start_timestamp") long applicationStartTimestamp,
                                   @Analytics.Param(name = "start_timestamp") long startTimestamp,
                                   @Analytics.Param(name = "logical_duration_sec") long logicalDurationSec,
                                   @Analytics.Param(name = "launch_timeout") long launchTimeout,
                                   @Analytics.Param(name = "sessions_cnt") int sessionsCount,
                                   @Analytics.Param(name = "app_mode") String appMode,
                                   @Analytics.Param(name = "session_saved_by_timer") Boolean sessionSavedByTimer) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("scope_name", String.valueOf(scopeName));
        params.put("application_start_timestamp", String.valueOf(applicationStartTimestamp));
        params.put("start_timestamp", String.valueOf(startTimestamp));
        params.put("logical_duration_sec", String.valueOf(logicalDurationSec));
        params.put("launch_timeout", String.valueOf(launchTimeout));
        params.put("sessions_cnt", String.valueOf(sessionsCount));
        params.put("app_mode", String.valueOf(appMode));
        params.put("session_saved_by_timer", String.valueOf(sessionSavedByTimer));
        mEventLogger.logEvent("ScopeTimeSpent_Action", params);
    }

    /**
     * The notifications value is sent exactly as the caller formats it.
     */
    @Analytics(name = "Settings_Notifications", type = Analytics.Type.VIEW)
    public void sendSettingsNotificationsAnalyticEvent(@Analytics.Param(name = "notifications") String notifications) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("notifications", String.valueOf(notifications));
        mEventLogger.logEvent("Settings_Notifications_View", params);
    }

    /**
     * Набор аналитики под событие отправки сообщения со ссылкой на наш продукт по Email
     */
    @Analytics(name = "Social_Links", params = {
            @Analytics.Param(name = "Type", value = "Email"),
            @Analytics.Param(name = "Action", value = "Send")
    }, type = Analytics.Type.ACTION)
    public void sendSharingRequestEmail() {
        // LinkedHashMap keeps insertion order, so the logger sees the keys in the order they are
        // put: first the fixed annotation params, then the method parameters.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Type", "Email");
        params.put("Action", "Send");
        // Email and Sms sharing share the event name "Social_Links_Action" and differ only in the
        // "Type" value, so a report has to split on that key to tell them apart.
        mEventLogger.logEvent("Social_Links_Action", params);
    }

    /**
     * Набор аналитики под событие отправки сообщения со ссылкой на наш продукт по Sms
     */
    @Analytics(name = "Social_Links", params = {
            @Analytics.Param(name = "Type", value = "Sms"),
            @Analytics.Param(name = "Action", value = "Send")
    }, type = Analytics.Type.ACTION)
    public void sendSharingRequestSms() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Type", "Sms");
        params.put("Action", "Send");
        mEventLogger.logEvent("Social_Links_Action", params);
    }

    @Analytics(name = "ShopFully_Handle_Firebase", type = Analytics.Type.EVENT)
    public void sendShopfullyMessageHandled() {
        // An event without params still receives an empty map rather than null, so the logger
        // always gets a map object.
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("ShopFully_Handle_Firebase_Event", params);
    }

    /**
     * The same annotation name "SmartReplyPush" is also used with ACTION below. The type suffix
     * keeps the two apart: this one logs "SmartReplyPush_View", the others log
     * "SmartReplyPush_Action".
     */
    @Analytics(name = "SmartReplyPush", type = Analytics.Type.VIEW)
    public void sendSmartReplyPushAnalytics(@Analytics.Param(name = "stage") String stage,
                                            @Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        // String.valueOf on a null String yields the four-letter text "null", so a null stage is
        // sent as that text and not left out. The same holds for every String parameter in this
        // class.
        params.put("stage", String.valueOf(stage));
        // A boolean becomes "true" or "false"; for example, isDefault = false is sent as
        // isDefault="false".
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplyPush_View", params);
    }

    @Analytics(name = "ShowSendingNotification", type = Analytics.Type.STATE)
    public void sendStartSending(@Analytics.Param(name = "sendType") String sendType) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sendType", String.valueOf(sendType));
        mEventLogger.logEvent("ShowSendingNotification_State", params);
    }

    @Analytics(name = "NotificationsDisable",
            params = @Analytics.Param(name = "from", value = "system"),
            type = Analytics.Type.EVENT)
    public void sendSystemNotificationsDisableEvent(@Analytics.Param(name = "firstUsage") boolean firstUsage) {
        Map<String, String> params = new LinkedHashMap<>();
        // "from" is fixed to "system" here and in the enable event below; only firstUsage varies
        // between calls.
        params.put("from", "system");
        params.put("firstUsage", String.valueOf(firstUsage));
        mEventLogger.logEvent("NotificationsDisable_Event", params);
    }

    @Analytics(name = "NotificationsEnabled",
            params = @Analytics.Param(name = "from", value = "system"),
            type = Analytics.Type.EVENT)
    public void sendSystemNotificationsEnableEvent(@Analytics.Param(name = "firstUsage") boolean firstUsage) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("from", "system");
        params.put("firstUsage", String.valueOf(firstUsage));
        mEventLogger.logEvent("NotificationsEnabled_Event", params);
    }

    @Analytics(name = "Theme_Enable", type = Analytics.Type.EVENT)
    public void sendThemeEnabled(@Analytics.Param(name = "enable") boolean enable) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("enable", String.valueOf(enable));
        mEventLogger.logEvent("Theme_Enable_Event", params);
    }

    @Analytics(name = "Threads", params = {
            @Analytics.Param(name = "Event", value = "ServerRequest_GetMore")

    }, type = Analytics.Type.EVENT)
    public void sendThreadsGetMoreAnalytics() {

        // The GetMore and Update methods both log "Threads_Event"; the only difference is the
        // "Event" value, "ServerRequest_GetMore" or "ServerRequest_Update".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Event", "ServerRequest_GetMore");
        mEventLogger.logEvent("Threads_Event", params);
    }

    @Analytics(name = "Threads", params = {
            @Analytics.Param(name = "Event", value = "ServerRequest_Update")

    }, type = Analytics.Type.EVENT)
    public void sendThreadsUpdateAnalytics() {

        Map<String, String> params = new LinkedHashMap<>();
        params.put("Event", "ServerRequest_Update");
        mEventLogger.logEvent("Threads_Event", params);
    }


    /**
     * Набор аналитики под нажатие на Unsubscribe в письме
     */
    @Analytics(name = "EditorUnsubscribe", type = Analytics.Type.ACTION)
    public void sendUnsubscribeAnalytics() {
        Map<String, String> params = new LinkedHashMap<>();

        mEventLogger.logEvent("EditorUnsubscribe_Action", params);
    }

    /**
     * Набор аналитики под событие подготовки отчета UserAppReport
     */
    @Analytics(name = "UserAppReport", type = Analytics.Type.EVENT)
    public void sendUserAppReport() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("UserAppReport_Event", params);
    }

    @Analytics(name = "UserSessionCompleteV2", type = Analytics.Type.EVENT)
    public void sendUserSessionEventAnalytics(@Analytics.Param(name = "errors_count") String errorsCount,
                                              @Analytics.Param(name = "app_crashes") String appCrashes,
                                              @Analytics.Param(name = "api_rx") String apiRx,
                                              @Analytics.Param(name = "api_tx") String apiTx,
                                              @Analytics.Param(name = "api_tx_send_v2") String apiTxSendV2,
                                              @Analytics.Param(name = "ad_slot_rx_v2") String adSlotRxV2,
                                              @Analytics.Param(name = "ad_slot_tx") String adSlotTx,
                                              @Analytics.Param(name = "ad_link_rx") String adLinkRx,
                                              @Analytics.Param(name = "ad_link_tx") String adLinkTx,
                                              @Analytics.Param(name = "app_traffic_rx_v2") String appTrafficRxV2,
                                              @Analytics.Param(name = "app_traffic_tx_v2") String appTrafficTxV2,
                                              @Analytics.Param(name = "last_crash_reason_id") int lastCrashReasonId) {
        // Twelve keys are sent in a fixed order. Eleven of the values arrive as Strings and are
        // passed through; a null one becomes "null". lastCrashReasonId is an int, so for example
        // -1 is sent as "-1".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("errors_count", String.valueOf(errorsCount));
        params.put("app_crashes", String.valueOf(appCrashes));
        params.put("api_rx", String.valueOf(apiRx));
        params.put("api_tx", String.valueOf(apiTx));
        params.put("api_tx_send_v2", String.valueOf(apiTxSendV2));
        params.put("ad_slot_rx_v2", String.valueOf(adSlotRxV2));
        params.put("ad_slot_tx", String.valueOf(adSlotTx));
        params.put("ad_link_rx", String.valueOf(adLinkRx));
        params.put("ad_link_tx", String.valueOf(adLinkTx));
        params.put("app_traffic_rx_v2", String.valueOf(appTrafficRxV2));
        params.put("app_traffic_tx_v2", String.valueOf(appTrafficTxV2));
        // This is the only int among the session values, so it is always sent as a decimal number
        // and can never be the text "null".
        params.put("last_crash_reason_id", String.valueOf(lastCrashReasonId));
        mEventLogger.logEvent("UserSessionCompleteV2_Event", params);
    }

    @Analytics(name = "SearchUserStartSearch", params = {
            @Analytics.Param(name = "requestFrom", value = "contactInfo")
    }, type = Analytics.Type.ACTION)
    public void sendUserStartSearch(@Analytics.Param(name = "tab") String tab,
                                    @Analytics.Param(name = "unread") boolean unread,
                                    @Analytics.Param(name = "attach") boolean attach,
                                    @Analytics.Param(name = "date") String date,
                                    @Analytics.Param(name = "folder") boolean folder,
                                    @Analytics.Param(name = "category") String category) {
        Map<String, String> params = new LinkedHashMap<>();
        // "requestFrom" is always "contactInfo" and is put first, before the six values the caller
        // passes.
        params.put("requestFrom", "contactInfo");
        params.put("tab", String.valueOf(tab));
        params.put("unread", String.valueOf(unread));
        params.put("attach", String.valueOf(attach));
        // date and category are Strings, so a null one is sent as "null"; the boolean filters are
        // always "true" or "false".
        params.put("date", String.valueOf(date));
        params.put("folder", String.valueOf(folder));
        params.put("category", String.valueOf(category));
        mEventLogger.logEvent("SearchUserStartSearch_Action", params);
    }

    @Analytics(name = "MessageListScroll", type = Analytics.Type.EVENT)
    public void sendViewedMessagesCountAnalytic(@Analytics.Param(name = "messagesScrolled") String messagesScrolled) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("messagesScrolled", String.valueOf(messagesScrolled));
        mEventLogger.logEvent("MessageListScroll_Event", params);
    }

    @Analytics(name = "VkCountersClicked", type = Analytics.Type.ACTION)
    public void sendVkCounterClickedAnalytics(@Analytics.Param(name = "vk_message_counter_shown") boolean vkMessageCounterShown,
                                              @Analytics.Param(name = "vk_message_counter_value") int vkMessageCounterValue) {
        // Example: (true, 5) logs "VkCountersClicked_Action" with vk_message_counter_shown="true"
        // and vk_message_counter_value="5".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("vk_message_counter_shown", String.valueOf(vkMessageCounterShown));
        params.put("vk_message_counter_value", String.valueOf(vkMessageCounterValue));
        mEventLogger.logEvent("VkCountersClicked_Action", params);
    }

    @Analytics(name = "VkCountersShown", type = Analytics.Type.VIEW)
    public void sendVkCounterShownAnalytics(@Analytics.Param(name = "vk_message_counter_shown") boolean vkMessageCounterShown,
                                            @Analytics.Param(name = "vk_message_counter_value") int vkMessageCounterValue) {
        // Same keys as the clicked event above, but logged as "VkCountersShown_View", so shown and
        // clicked counts can be compared key by key.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("vk_message_counter_shown", String.valueOf(vkMessageCounterShown));
        params.put("vk_message_counter_value", String.valueOf(vkMessageCounterValue));
        mEventLogger.logEvent("VkCountersShown_View", params);
    }

    @Analytics(name = "SentWithoutSmartReply", type = Analytics.Type.ACTION)
    public void sentWithoutSmartReplyAction(@Analytics.Param(name = "beenViewed") boolean beenViewed,
                                            @Analytics.Param(name = "stage") boolean stage,
                                            @Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("beenViewed", String.valueOf(beenViewed));
        // Here stage is a boolean and is sent as "true" or "false", while
        // sendSmartReplyPushAnalytics sends stage from a String.
        params.put("stage", String.valueOf(stage));
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SentWithoutSmartReply_Action", params);
    }

    @Analytics(name = "SentWithoutSmartReplyStage", type = Analytics.Type.ACTION)
    public void sentWithoutSmartReplyStageAction(@Analytics.Param(name = "beenViewed") boolean beenViewed,
                                                 @Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("beenViewed", String.valueOf(beenViewed));
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SentWithoutSmartReplyStage_Action", params);
    }

    @Analytics(name = "SetInternetRuFromDeeplink", type = Analytics.Type.EVENT)
    public void setInternetRuFromDeeplink() {
        // These events carry no params; the event name alone identifies them.
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("SetInternetRuFromDeeplink_Event", params);
    }

    @Analytics(name = "Settings_About", type = Analytics.Type.VIEW)
    public void settingsAbout() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_About_View", params);
    }

    @Analytics(name = "Settings_bcc", type = Analytics.Type.ACTION)
    public void settingsBccAction(@Analytics.Param(name = "Action") String action) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("Settings_bcc_Action", params);
    }

    @Analytics(name = "Settings_Filters", type = Analytics.Type.ERROR)
    public void settingsFiltersError(@Analytics.Param(name = "Error") String error) {
        // The Error and View methods for "Settings_Filters" share an annotation name and differ
        // only by type, giving "Settings_Filters_Error" and "Settings_Filters_View".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(error));
        mEventLogger.logEvent("Settings_Filters_Error", params);
    }

    @Analytics(name = "Settings_Filters", type = Analytics.Type.VIEW)
    public void settingsFiltersView() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_Filters_View", params);
    }

    @Analytics(name = "Settings_Folders", type = Analytics.Type.ERROR)
    public void settingsFoldersError(@Analytics.Param(name = "Error") String error) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", String.valueOf(error));
        mEventLogger.logEvent("Settings_Folders_Error", params);
    }

    @Analytics(name = "Settings_Folders", type = Analytics.Type.VIEW)
    public void settingsFoldersView() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_Folders_View", params);
    }

    @Analytics(name = "Settings_Help", type = Analytics.Type.ACTION)
    public void settingsHelpAction() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_Help_Action", params);
    }

    @Analytics(name = "Settings_imap_sent", type = Analytics.Type.EVENT)
    public void settingsImapSentEvent(@Analytics.Param(name = "domain") String domain,
                                      @Analytics.Param(name = "value") String value) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("domain", String.valueOf(domain));
        params.put("value", String.valueOf(value));
        mEventLogger.logEvent("Settings_imap_sent_Event", params);
    }

    @Analytics(name = "ChooseSettingsItem", type = Analytics.Type.ACTION)
    public void settingsItemWasChosen(@Analytics.Param(name = "item") String item) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("item", String.valueOf(item));
        mEventLogger.logEvent("ChooseSettingsItem_Action", params);
    }

    @Analytics(name = "Settings_NameAvatar", type = Analytics.Type.ACTION)
    public void settingsNameAvatarAction(@Analytics.Param(name = "Action") String action) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", String.valueOf(action));
        mEventLogger.logEvent("Settings_NameAvatar_Action", params);
    }

    @Analytics(name = "Settings_NameAvatar", type = Analytics.Type.ERROR)
    public void settingsNameAvatarError(@Analytics.Param(name = "Error") String error,
                                        @Analytics.Param(name = "Domain") String domain) {
        Map<String, String> params = new LinkedHashMap<>();
        // Error is put before Domain, so the logger sees them in that order.
        params.put("Error", String.valueOf(error));
        params.put("Domain", String.valueOf(domain));
        mEventLogger.logEvent("Settings_NameAvatar_Error", params);
    }

    @Analytics(name = "Settings_NameAvatar", type = Analytics.Type.VIEW)
    public void settingsNameAvatarView() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_NameAvatar_View", params);
    }

    @Analytics(name = "Settings_Signature", type = Analytics.Type.VIEW)
    public void settingsSignatureView() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Settings_Signature_View", params);
    }

    @Analytics(name = "Settings", type = Analytics.Type.VIEW)
    public void settingsView(@Analytics.Param(name = "Archive") boolean archive,
                             @Analytics.Param(name = "Settings_Pin") boolean settingsPin,
                             @Analytics.Param(name = "TouchID") boolean touchId) {
        Map<String, String> params = new LinkedHashMap<>();
        // All three settings flags are booleans, so each key is always present with "true" or
        // "false".
        params.put("Archive", String.valueOf(archive));
        params.put("Settings_Pin", String.valueOf(settingsPin));
        params.put("TouchID", String.valueOf(touchId));
        mEventLogger.logEvent("Settings_View", params);
    }

    @Analytics(name = "Sharing_Provider", type = Analytics.Type.ACTION)
    public void sharingProviderAction() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Sharing_Provider_Action", params);
    }

    @Analytics(name = "AddContact_Dialogue", type = Analytics.Type.VIEW)
    public void showAddContactDialog() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("AddContact_Dialogue_View", params);
    }

    @Analytics(name = "RegistrationMycom", params = {
            @Analytics.Param(name = "Action", value = "AddAvatar")

    }, type = Analytics.Type.ACTION)
    public void showAvatarSourceDialog() {

        Map<String, String> params = new LinkedHashMap<>();
        // This Action event and showUnknownError both use the name "RegistrationMycom"; the type
        // suffix splits them into "RegistrationMycom_Action" and "RegistrationMycom_Error".
        params.put("Action", "AddAvatar");
        mEventLogger.logEvent("RegistrationMycom_Action", params);
    }

    @Analytics(name = "Show_Images_Btn_Pressed", type = Analytics.Type.EVENT)
    public void showImagesBtnPressed(@Analytics.Param(name = "preference_state") String preferenceState) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("preference_state", String.valueOf(preferenceState));
        mEventLogger.logEvent("Show_Images_Btn_Pressed_Event", params);
    }

    @Analytics(name = "Show_Images_Btn_Visible", type = Analytics.Type.EVENT)
    public void showImagesBtnVisible(@Analytics.Param(name = "preference_state") String preferenceState) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("preference_state", String.valueOf(preferenceState));
        mEventLogger.logEvent("Show_Images_Btn_Visible_Event", params);
    }


    @Analytics(name = "RegistrationMycom", params = {
            @Analytics.Param(name = "Error", value = "Unknown")

    }, type = Analytics.Type.ERROR)
    public void showUnknownError() {

        Map<String, String> params = new LinkedHashMap<>();
        params.put("Error", "Unknown");
        mEventLogger.logEvent("RegistrationMycom_Error", params);
    }

    @Analytics(name = "Sign_Out", type = Analytics.Type.ACTION)
    public void signOutAction() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Sign_Out_Action", params);
    }

    @Analytics(name = "Sign_Out_From_Pop_Up", type = Analytics.Type.ACTION)
    public void signOutFromPopup() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("Sign_Out_From_Pop_Up_Action", params);
    }

    @Analytics(name = "SmartLock", params = {
            @Analytics.Param(name = "Action", value = "Login"),
            @Analytics.Param(name = "Success", value = "true")

    }, type = Analytics.Type.ACTION)
    public void smartLockActionLogin(@Analytics.Param(name = "Domain") String domain) {

        Map<String, String> params = new LinkedHashMap<>();
        // "Success" is always the text "true" for this method. The outcome of a SmartLock attempt
        // is logged separately by smartLockResult as "SmartLock_Result".
        params.put("Action", "Login");
        params.put("Success", "true");
        // Domain comes after the two fixed keys; a null domain is sent as "null".
        params.put("Domain", String.valueOf(domain));
        mEventLogger.logEvent("SmartLock_Action", params);
    }

    @Analytics(name = "SmartLock_Dialogue", type = Analytics.Type.VIEW)
    public void smartLockDialogueView() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("SmartLock_Dialogue_View", params);
    }

    @Analytics(name = "SmartLockLimitExceeded", type = Analytics.Type.STATE)
    public void smartLockLimitExceededState() {
        Map<String, String> params = new LinkedHashMap<>();
        mEventLogger.logEvent("SmartLockLimitExceeded_State", params);
    }

    @Analytics(name = "SmartLock", type = Analytics.Type.RESULT)
    public void smartLockResult(@Analytics.Param(name = "result") String result) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("result", String.valueOf(result));
        mEventLogger.logEvent("SmartLock_Result", params);
    }

    @Analytics(name = "SmartReplyPush", params = {
            @Analytics.Param(name = "Action", value = "Click"),
            @Analytics.Param(name = "Type", value = "Send")
    }, type = Analytics.Type.ACTION)
    public void smartReplyPushAction(@Analytics.Param(name = "stage") boolean stage,
                                     @Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        // Click with Type "Send" and Click with Type "Edit" both log "SmartReplyPush_Action", so
        // the "Type" value is the only thing that separates them.
        params.put("Action", "Click");
        params.put("Type", "Send");
        params.put("stage", String.valueOf(stage));
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplyPush_Action", params);
    }

    @Analytics(name = "SmartReplyPush", params = {
            @Analytics.Param(name = "Action", value = "Click"),
            @Analytics.Param(name = "Type", value = "Edit")
    }, type = Analytics.Type.ACTION)
    public void smartReplyPushActionClickTypeEdit(@Analytics.Param(name = "stage") boolean stage,
                                                  @Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", "Click");
        params.put("Type", "Edit");
        params.put("stage", String.valueOf(stage));
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplyPush_Action", params);
    }

    @Analytics(name = "SmartReplyPushClickStage", params = {
            @Analytics.Param(name = "Type", value = "Edit")
    }, type = Analytics.Type.ACTION)
    public void smartReplyPushClickStageTypeEdit(@Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        // "SmartReplyPushClickStage" and "SmartReplyPushClick" are separate event names with the
        // same two keys; neither carries "Action" or "stage".
        params.put("Type", "Edit");
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplyPushClickStage_Action", params);
    }

    @Analytics(name = "SmartReplyPushClick", params = {
            @Analytics.Param(name = "Type", value = "Edit")
    }, type = Analytics.Type.ACTION)
    public void smartReplyPushClickTypeEdit(@Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Type", "Edit");
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplyPushClick_Action", params);
    }

    @Analytics(name = "SmartReplySent", type = Analytics.Type.ACTION)
    public void smartReplySentAction(@Analytics.Param(name = "from") String from,
                                     @Analytics.Param(name = "stage") boolean stage,
                                     @Analytics.Param(name = "isDefault") boolean isDefault) {
        Map<String, String> params = new LinkedHashMap<>();
        // "from" is a caller-supplied String here, so a null one is sent as "null", and it comes
        // before the two boolean flags.
        params.put("from", String.valueOf(from));
        params.put("stage", String.valueOf(stage));
        params.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplySent_Action", params);
    }

    public MailAnalytics() {
        // Starts with a non-null logger, so events sent before initEventLogger do not throw. A
        // null passed to initEventLogger later would make every method throw NullPointerException.
        mEventLogger = new DummyEventLogger();
    }

    /**
     * Replaces the logger for all later calls and keeps no earlier one. Events already sent are
     * not replayed to the new logger.
     */
    public void initEventLogger(EventLogger eventLogger) {
        mEventLogger = eventLogger;
    }

    @Analytics(name = "Registration", params = @Analytics.Param(name = "Action", value = "Leave"), type = Analytics.Type.VIEW)
    public void registrationViewActionLeave(@Analytics.Param(name = "RegForm") String regForm) {
        // A LinkedHashMap keeps insertion order, so fixed annotation params come first, then
        // arguments in declaration order. A fresh map is built on every call, so no map is shared
        // between events.
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", "Leave");
        // String.valueOf turns a null String into the text "null". The key is therefore always
        // present, never missing.
        parameters.put("RegForm", String.valueOf(regForm));
        mEventLogger.logEvent("Registration_View", parameters);
    }

    /**
     * Sends the same "Login_Action" event with Action=signin as the two-argument overload below.
     * The only difference is that the isButtonLocked key is absent here.
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "signin"), type = Analytics.Type.ACTION)
    public void loginActionSignIn(@Analytics.Param(name = "step") String step) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", "signin");
        parameters.put("step", String.valueOf(step));
        mEventLogger.logEvent("Login_Action", parameters);
    }

    @Analytics(name = "Push", params = @Analytics.Param(name = "Action", value = "Click"), type = Analytics.Type.ACTION)
    public void sendPushAnalytics(@Analytics.Param(name = "hasSmartReplies") String hasSmartReplies,
            @Analytics.Param(name = "stage") boolean stage,
            @Analytics.Param(name = "isDefault") boolean isDefault,
            @Analytics.Param(name = "pushType") String pushType,
            @Analytics.Param(name = "category") String category) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", "Click");
        parameters.put("hasSmartReplies", String.valueOf(hasSmartReplies));
        // Booleans are sent as the strings "true" or "false".
        parameters.put("stage", String.valueOf(stage));
        parameters.put("isDefault", String.valueOf(isDefault));
        parameters.put("pushType", String.valueOf(pushType));
        parameters.put("category", String.valueOf(category));
        mEventLogger.logEvent("Push_Action", parameters);
    }

    @Analytics(name = "Login", type = Analytics.Type.ERROR)
    public void loginError(@Analytics.Param(name = "Error") String error,
            @Analytics.Param(name = "step") String step) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        // This event has no fixed params. Only the two arguments are sent, in this order.
        parameters.put("Error", String.valueOf(error));
        parameters.put("step", String.valueOf(step));
        mEventLogger.logEvent("Login_Error", parameters);
    }

    @Analytics(name = "ContactNotification", type = Analytics.Type.ACTION)
    public void contactNotificationAction(@Analytics.Param(name = "Action") String action) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        // Action is caller-supplied here, not a fixed value. The same key can therefore carry any
        // string.
        parameters.put("Action", String.valueOf(action));
        mEventLogger.logEvent("ContactNotification_Action", parameters);
    }

    @Analytics(name = "MetaThreadToolbar", type = Analytics.Type.VIEW)
    public void metaThreadToolbarView(@Analytics.Param(name = "unread") boolean unread,
            @Analytics.Param(name = "screen") String screen,
            @Analytics.Param(name = "folder") String folder) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("unread", String.valueOf(unread));
        parameters.put("screen", String.valueOf(screen));
        parameters.put("folder", String.valueOf(folder));
        mEventLogger.logEvent("MetaThreadToolbar_View", parameters);
    }

    @Analytics(name = "MoneyTransfer_WebForm", params = @Analytics.Param(name = "Action", value = "Open"), type = Analytics.Type.ACTION)
    public void moneyTransferWebFormOpen(@Analytics.Param(name = "Mail") String mail) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", "Open");
        parameters.put("Mail", String.valueOf(mail));
        mEventLogger.logEvent("MoneyTransfer_WebForm_Action", parameters);
    }

    @Analytics(name = "ShrinkFail", type = Analytics.Type.RESULT)
    public void reportShrinkFail(@Analytics.Param(name = "FailType") String failType) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("FailType", String.valueOf(failType));
        mEventLogger.logEvent("ShrinkFail_Result", parameters);
    }

    /**
     * This overload and the two-argument one below share "UserOptOut_Action". This one sends an
     * empty map, so neither domain nor Action keys are present.
     */
    @Analytics(name = "UserOptOut", type = Analytics.Type.ACTION)
    public void userOptOutAction() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        // An empty map is still passed, not null.
        mEventLogger.logEvent("UserOptOut_Action", parameters);
    }

    /**
     * This also logs "Login_Action", like both loginActionSignIn overloads. Consumers tell them
     * apart only by the Action value, "RestorePassword" versus "signin".
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "RestorePassword"), type = Analytics.Type.ACTION)
    public void loginActionRestorePassword(@Analytics.Param(name = "passwError") boolean passwError,
            @Analytics.Param(name = "withemail") boolean withemail,
            @Analytics.Param(name = "step") String step) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", "RestorePassword");
        parameters.put("passwError", String.valueOf(passwError));
        parameters.put("withemail", String.valueOf(withemail));
        parameters.put("step", String.valueOf(step));
        mEventLogger.logEvent("Login_Action", parameters);
    }

    /**
     * The fixed item=date is always put first, before the four caller values.
     */
    @Analytics(name = "LetterReminderDialog", params = @Analytics.Param(name = "item", value = "date"), type = Analytics.Type.ACTION)
    public void letterReminderDialogAction(@Analytics.Param(name = "currentTime") String currentTime,
            @Analytics.Param(name = "currentDayOfWeek") String currentDayOfWeek,
            @Analytics.Param(name = "reminderTime") String reminderTime,
            @Analytics.Param(name = "reminderDate") String reminderDate) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("item", "date");
        parameters.put("currentTime", String.valueOf(currentTime));
        parameters.put("currentDayOfWeek", String.valueOf(currentDayOfWeek));
        parameters.put("reminderTime", String.valueOf(reminderTime));
        parameters.put("reminderDate", String.valueOf(reminderDate));
        mEventLogger.logEvent("LetterReminderDialog_Action", parameters);
    }

    /**
     * This and the three-argument overload below both send "MetaThreadToolbar_Action". Without the
     * unread argument, the unread key is absent rather than "false".
     */
    @Analytics(name = "MetaThreadToolbar", type = Analytics.Type.ACTION)
    public void metaThreadToolbarAction(@Analytics.Param(name = "action") String action,
            @Analytics.Param(name = "unread") boolean unread,
            @Analytics.Param(name = "screen") String screen,
            @Analytics.Param(name = "folder") String folder) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        // The key "action" is lower case and distinct from the "Action" key used elsewhere.
        parameters.put("action", String.valueOf(action));
        parameters.put("unread", String.valueOf(unread));
        parameters.put("screen", String.valueOf(screen));
        parameters.put("folder", String.valueOf(folder));
        mEventLogger.logEvent("MetaThreadToolbar_Action", parameters);
    }

    /**
     * Differs from the one-argument overload only by the extra isButtonLocked key, which is added
     * last.
     */
    @Analytics(name = "Login", params = @Analytics.Param(name = "Action", value = "signin"), type = Analytics.Type.ACTION)
    public void loginActionSignIn(@Analytics.Param(name = "step") String step,
            @Analytics.Param(name = "isButtonLocked") boolean isButtonLocked) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", "signin");
        parameters.put("step", String.valueOf(step));
        parameters.put("isButtonLocked", String.valueOf(isButtonLocked));
        mEventLogger.logEvent("Login_Action", parameters);
    }

    @Analytics(name = "LetterReminder", type = Analytics.Type.ACTION)
    public void letterReminderAction(@Analytics.Param(name = "action") String action,
            @Analytics.Param(name = "place") String place,
            @Analytics.Param(name = "currentTime") String currentTime,
            @Analytics.Param(name = "currentDayOfWeek") String currentDayOfWeek) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("action", String.valueOf(action));
        parameters.put("place", String.valueOf(place));
        parameters.put("currentTime", String.valueOf(currentTime));
        parameters.put("currentDayOfWeek", String.valueOf(currentDayOfWeek));
        mEventLogger.logEvent("LetterReminder_Action", parameters);
    }

    /**
     * Two fixed params are put before the caller values, so the map holds four entries in total.
     */
    @Analytics(name = "Registration", params = {@Analytics.Param(name = "Result", value = "RegistrationSuccess"), @Analytics.Param(name = "Place", value = "RegistrationCode")}, type = Analytics.Type.RESULT)
    public void registrationResultSuccess(@Analytics.Param(name = "RegForm") String regForm,
            @Analytics.Param(name = "RegEmail") String regEmail) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Result", "RegistrationSuccess");
        parameters.put("Place", "RegistrationCode");
        parameters.put("RegForm", String.valueOf(regForm));
        parameters.put("RegEmail", String.valueOf(regEmail));
        mEventLogger.logEvent("Registration_Result", parameters);
    }

    /**
     * Same event name as the four-argument overload, but with no unread key.
     */
    @Analytics(name = "MetaThreadToolbar", type = Analytics.Type.ACTION)
    public void metaThreadToolbarAction(@Analytics.Param(name = "action") String action,
            @Analytics.Param(name = "screen") String screen,
            @Analytics.Param(name = "folder") String folder) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("action", String.valueOf(action));
        parameters.put("screen", String.valueOf(screen));
        parameters.put("folder", String.valueOf(folder));
        mEventLogger.logEvent("MetaThreadToolbar_Action", parameters);
    }

    @Analytics(name = "SmartReplySentStage", type = Analytics.Type.ACTION)
    public void smartReplySentStageAction(@Analytics.Param(name = "from") String from,
            @Analytics.Param(name = "isDefault") boolean isDefault) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("from", String.valueOf(from));
        parameters.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplySentStage_Action", parameters);
    }

    @Analytics(name = "SmartReplySentWithEdit", type = Analytics.Type.ACTION)
    public void smartReplySentWithEditAction(@Analytics.Param(name = "from") String from,
            @Analytics.Param(name = "stage") boolean stage,
            @Analytics.Param(name = "isDefault") boolean isDefault) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("from", String.valueOf(from));
        parameters.put("stage", String.valueOf(stage));
        parameters.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplySentWithEdit_Action", parameters);
    }

    @Analytics(name = "SmartReplySentWithEditStage", type = Analytics.Type.ACTION)
    public void smartReplySentWithEditStageAction(@Analytics.Param(name = "from") String from,
            @Analytics.Param(name = "isDefault") boolean isDefault) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("from", String.valueOf(from));
        parameters.put("isDefault", String.valueOf(isDefault));
        mEventLogger.logEvent("SmartReplySentWithEditStage_Action", parameters);
    }

    /**
     * Events without parameters still pass a new empty map.
     */
    @Analytics(name = "SmileInsert", type = Analytics.Type.EVENT)
    public void smileInsertEvent() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("SmileInsert_Event", parameters);
    }

    @Analytics(name = "SMS_Libverify", type = Analytics.Type.ACTION)
    public void smsLibverifyAction() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("SMS_Libverify_Action", parameters);
    }

    @Analytics(name = "Social_Links", type = Analytics.Type.VIEW)
    public void socialLinksView(@Analytics.Param(name = "Type") String type) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Type", String.valueOf(type));
        mEventLogger.logEvent("Social_Links_View", parameters);
    }

    @Analytics(name = "StartAuth", type = Analytics.Type.ACTION)
    public void startAuthAction(@Analytics.Param(name = "Type") String type) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Type", String.valueOf(type));
        mEventLogger.logEvent("StartAuth_Action", parameters);
    }

    @Analytics(name = "Contacts_Export_Request", type = Analytics.Type.EVENT)
    public void startExportContacts() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("Contacts_Export_Request_Event", parameters);
    }

    @Analytics(name = "StickerInsert", type = Analytics.Type.EVENT)
    public void stickerInsertEvent(@Analytics.Param(name = "from") String from,
            @Analytics.Param(name = "PackName") String PackName) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("from", String.valueOf(from));
        parameters.put("PackName", String.valueOf(PackName));
        mEventLogger.logEvent("StickerInsert_Event", parameters);
    }

    /**
     * Shares "StorageAccess_View_Resolution_State" with the method below. Calling that method with
     * "NotShown" yields an identical map.
     */
    @Analytics(name = "StorageAccess_View_Resolution", params = @Analytics.Param(name = "Resolution", value = "NotShown"), type = Analytics.Type.STATE)
    public void storageAccessNotShown() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Resolution", "NotShown");
        mEventLogger.logEvent("StorageAccess_View_Resolution_State", parameters);
    }

    /**
     * Resolution is caller-supplied. A null becomes "null", not the "NotShown" sent by the method
     * above.
     */
    @Analytics(name = "StorageAccess_View_Resolution", type = Analytics.Type.STATE)
    public void storageAccessViewResolutionState(@Analytics.Param(name = "Resolution") String resolution) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Resolution", String.valueOf(resolution));
        mEventLogger.logEvent("StorageAccess_View_Resolution_State", parameters);
    }

    @Analytics(name = "ThreadEdit", type = Analytics.Type.ACTION)
    public void threadEditLogAction(@Analytics.Param(name = "Action") String action,
            @Analytics.Param(name = "Place") String place) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Action", String.valueOf(action));
        parameters.put("Place", String.valueOf(place));
        mEventLogger.logEvent("ThreadEdit_Action", parameters);
    }

    @Analytics(name = "ThreadMessages", type = Analytics.Type.VIEW)
    public void threadMessagesView(@Analytics.Param(name = "fromPush") boolean fromPush) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("fromPush", String.valueOf(fromPush));
        mEventLogger.logEvent("ThreadMessages_View", parameters);
    }

    @Analytics(name = "Threads_Checkbox", type = Analytics.Type.STATE)
    public void threadsCheckboxState(@Analytics.Param(name = "State") boolean state) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("State", String.valueOf(state));
        mEventLogger.logEvent("Threads_Checkbox_State", parameters);
    }

    /**
     * Parameter keys keep their underscores exactly as declared.
     */
    @Analytics(name = "ToggleMailDarkMode", type = Analytics.Type.ACTION)
    public void toggleMailDarkMode(@Analytics.Param(name = "enable_mail_dark_theme") boolean enable_mail_dark_theme,
            @Analytics.Param(name = "user_dark_theme_setting") String user_dark_theme_setting) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("enable_mail_dark_theme", String.valueOf(enable_mail_dark_theme));
        parameters.put("user_dark_theme_setting", String.valueOf(user_dark_theme_setting));
        mEventLogger.logEvent("ToggleMailDarkMode_Action", parameters);
    }

    /**
     * The caller's entries are copied into a new map, so changes to the caller's map after this
     * call do not alter the logged parameters. The keys are whatever the caller supplies, since no
     * fixed ones are added.
     */
    @Analytics(name = "Installed_Applications", type = Analytics.Type.RESULT)
    public void trackInstalledAppsAnalytic(@Analytics.Param Map<String, String> param) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        // putAll on a null map throws NullPointerException, so param must not be null. Null values
        // inside the map are copied as null, not as "null".
        parameters.putAll(param);
        mEventLogger.logEvent("Installed_Applications_Result", parameters);
    }

    @Analytics(name = "UnsubscribeDeletePromo", type = Analytics.Type.ACTION)
    public void unsubscribeDeletePromoAction() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("UnsubscribeDeletePromo_Action", parameters);
    }

    /**
     * code is a String, so a null code is sent as "null".
     */
    @Analytics(name = "UnsubscribeDeletePromo", type = Analytics.Type.RESULT)
    public void unsubscribeDeletePromoResult(@Analytics.Param(name = "code") String code) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("code", String.valueOf(code));
        mEventLogger.logEvent("UnsubscribeDeletePromo_Result", parameters);
    }

    @Analytics(name = "UpdateCredentials", type = Analytics.Type.EVENT)
    public void updateCredentialsAnalytics(@Analytics.Param(name = "domain") String domain) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("domain", String.valueOf(domain));
        mEventLogger.logEvent("UpdateCredentials_Event", parameters);
    }

    /**
     * Keys are put as domain first, then Action. Receivers relying on order see them in that
     * order.
     */
    @Analytics(name = "UserOptOut", type = Analytics.Type.ACTION)
    public void userOptOutAction(@Analytics.Param(name = "domain") String domain,
            @Analytics.Param(name = "Action") String Action) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("domain", String.valueOf(domain));
        parameters.put("Action", String.valueOf(Action));
        mEventLogger.logEvent("UserOptOut_Action", parameters);
    }

    @Analytics(name = "UserOptOut", type = Analytics.Type.VIEW)
    public void userOptOutView() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("UserOptOut_View", parameters);
    }

    /**
     * A null error message is sent as the text "null", so the key is present even on success.
     */
    @Analytics(name = "WebView_Auth_Screen_Loading", type = Analytics.Type.RESULT)
    public void webViewAuthScreenLoading(@Analytics.Param(name = "Status") String status,
            @Analytics.Param(name = "Error_Message") String error_Message) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.put("Status", String.valueOf(status));
        parameters.put("Error_Message", String.valueOf(error_Message));
        mEventLogger.logEvent("WebView_Auth_Screen_Loading_Result", parameters);
    }

    @Analytics(name = "WebViewCreatingError", type = Analytics.Type.EVENT)
    public void webViewCreatingError() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewCreatingError_Event", parameters);
    }

    @Analytics(name = "WebViewCreatingErrorToastShowed", type = Analytics.Type.EVENT)
    public void webViewCreatingErrorToastShowed() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewCreatingErrorToastShowed_Event", parameters);
    }

    /**
     * The type is ERROR, so the suffix is "_Error", unlike the "_Event" suffix of the neighbouring
     * WebView methods.
     */
    @Analytics(name = "WebView_Inflate", type = Analytics.Type.ERROR)
    public void webViewInflateError() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebView_Inflate_Error", parameters);
    }

    @Analytics(name = "WebViewUpdateDialogCancelled", type = Analytics.Type.EVENT)
    public void webViewUpdateDialogCancelled() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewUpdateDialogCancelled_Event", parameters);
    }

    @Analytics(name = "WebViewUpdateDialogNegativeButton", type = Analytics.Type.EVENT)
    public void webViewUpdateDialogNegativeButtonClicked() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewUpdateDialogNegativeButton_Event", parameters);
    }

    @Analytics(name = "WebViewUpdateDialogNeutralButton", type = Analytics.Type.EVENT)
    public void webViewUpdateDialogNeutralButtonClicked() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewUpdateDialogNeutralButton_Event", parameters);
    }

    @Analytics(name = "WebViewUpdateDialogPositiveButton", type = Analytics.Type.EVENT)
    public void webViewUpdateDialogPositiveButtonClicked() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewUpdateDialogPositiveButton_Event", parameters);
    }

    @Analytics(name = "WebViewUpdateDialogShowed", type = Analytics.Type.EVENT)
    public void webViewUpdateDialogShowed() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("WebViewUpdateDialogShowed_Event", parameters);
    }

    /**
     * Like trackInstalledAppsAnalytic, this copies the caller's map as is and adds no fixed keys.
     * A null map throws.
     */
    @Analytics(name = "WebviewInterface_error", type = Analytics.Type.EVENT)
    public void webviewInterfaceError(@Analytics.Param Map<String, String> param) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.putAll(param);
        mEventLogger.logEvent("WebviewInterface_error_Event", parameters);
    }

    /**
     * Same copying rule as webviewInterfaceError, but sent under a different event name.
     */
    @Analytics(name = "WebviewInterface_log", type = Analytics.Type.EVENT)
    public void webviewInterfaceLog(@Analytics.Param Map<String, String> param) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        parameters.putAll(param);
        mEventLogger.logEvent("WebviewInterface_log_Event", parameters);
    }

    @Analytics(name = "Welcome", type = Analytics.Type.VIEW)
    public void welcomeView() {
        LinkedHashMap<String, String> parameters = new LinkedHashMap();
        mEventLogger.logEvent("Welcome_View", parameters);
    }

    @Analytics(name = "Settings_Notifications_Shuffle", type = STATE)
    public void sendShuffleNotificationSettings(boolean enabledSystem, boolean enabledCommon, boolean enabledFilterSender,
            boolean enabledFilterMessagesInFolders, boolean enabledFolderIncoming, boolean enabledFolderDrafts,
            boolean enabledFolderSent, boolean enabledFolderTrash) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("system", String.valueOf(enabledSystem));
        params.put("common", String.valueOf(enabledCommon));
        params.put("filter_sender", String.valueOf(enabledFilterSender));
        params.put("filter_messages_in_folders", String.valueOf(enabledFilterMessagesInFolders));
        params.put("folder_incoming", String.valueOf(enabledFolderIncoming));
        params.put("folder_drafts", String.valueOf(enabledFolderDrafts));
        params.put("folder_sent", String.valueOf(enabledFolderSent));
        params.put("folder_trash", String.valueOf(enabledFolderTrash));
        mEventLogger.logEvent("Settings_Notifications_Shuffle_State", params);
    }

    @Analytics(name = "App_Startup_Type", type = STATE)
    public void sendAppStartupTypeAnalytics(String startupType) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("type", String.valueOf(startupType));
        mEventLogger.logEvent("App_Startup_Type_State", params);
    }
}
