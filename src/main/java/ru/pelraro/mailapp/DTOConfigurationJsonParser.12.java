package ru.pelraro.mailapp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the remote configuration JSON into DTOConfiguration objects. Optional fields follow one
 * pattern: if the key is absent, nothing happens. If the value has the wrong type, a
 * "bad_type"/"default_substituted" event is sent and the setter is skipped, so the object keeps
 * its default. Only the intent "action" fields are required.
 */
public class DTOConfigurationJsonParser {
    /**
     * Must be set before any parse method runs. Every error path reports through it, so a null
     * sender would throw NullPointerException on the first malformed field instead of falling back
     * to the default.
     */
    private AnalyticsSender analyticsSender;

    /**
     * Each key is optional and independent. A bad type on one key skips only that setter and
     * reports it under the bare key name, and the remaining keys are still read.
     */
    private DTOConfiguration.Config.DistributorAnchores.BuildInfo parseBuildInfo(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl.BuildInfoImpl buildInfo = new DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl.BuildInfoImpl();
        if (json.has("board")) {
            try {
                buildInfo.setManufacturer(json.getString("board"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("board", "bad_type", "default_substituted");
            }
        }
        if (json.has("bootloader")) {
            try {
                buildInfo.setOsVersion(json.getString("bootloader"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("bootloader", "bad_type", "default_substituted");
            }
        }
        if (json.has("brand")) {
            try {
                buildInfo.setSdkVersion(json.getString("brand"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("brand", "bad_type", "default_substituted");
            }
        }
        if (json.has("device")) {
            try {
                buildInfo.setDevice(json.getString("device"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("device", "bad_type", "default_substituted");
            }
        }
        if (json.has("fingerprint")) {
            try {
                buildInfo.setHardware(json.getString("fingerprint"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("fingerprint", "bad_type", "default_substituted");
            }
        }
        if (json.has("hardware")) {
            try {
                buildInfo.setBuildId(json.getString("hardware"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("hardware", "bad_type", "default_substituted");
            }
        }
        if (json.has("manufacturer")) {
            try {
                buildInfo.setBuildType(json.getString("manufacturer"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("manufacturer", "bad_type", "default_substituted");
            }
        }
        if (json.has("model")) {
            try {
                buildInfo.setModel(json.getString("model"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("model", "bad_type", "default_substituted");
            }
        }
        if (json.has("product")) {
            try {
                buildInfo.setProduct(json.getString("product"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("product", "bad_type", "default_substituted");
            }
        }
        if (json.has("tags")) {
            try {
                buildInfo.setFingerprint(json.getString("tags"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("tags", "bad_type", "default_substituted");
            }
        }
        if (json.has("time")) {
            try {
                buildInfo.setReleaseVersion(json.getString("time"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("time", "bad_type", "default_substituted");
            }
        }
        return buildInfo;
    }

    /**
     * "dark_mode_async" is checked against a fixed set of values. The two boolean keys follow the
     * usual optional-field pattern.
     */
    private DTOConfiguration.Config.WebviewConfig.Darkosha parseDarkosha(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.DarkoshaImpl darkosha = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.DarkoshaImpl();
        if (json.has("dark_mode_async")) {
            try {
                // The allowed values are compared in lower case, so "Auto" and "TRUE" pass as
                // well. The value stored keeps its original casing: "AUTO" is stored as "AUTO",
                // not "auto".
                Set<String> strings = new HashSet<>(Arrays.asList("auto", "true", "false"));
                String darkoshaValue = json.getString("dark_mode_async");
                // Locale.ENGLISH keeps lower-casing independent of the device locale. Under a
                // Turkish locale, for example, "TRUE" would lower-case to a dotless-i form and
                // fail the set check.
                if (strings.contains(darkoshaValue.toLowerCase(Locale.ENGLISH))) {
                    darkosha.setDarkoshaValue(darkoshaValue);
                } else {
                    // A string outside the set is rejected with "configuration_not_accepted"
                    // rather than "default_substituted". The setter is still skipped, so the
                    // default remains either way.
                    analyticsSender.sendParsingConfigError("dark_mode_async", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("dark_mode_async", "bad_type", "default_substituted");
            }
        }
        if (json.has("dark_mode_sneaky")) {
            try {
                darkosha.setDarkModeSneaky(json.getBoolean("dark_mode_sneaky"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("dark_mode_sneaky", "bad_type", "default_substituted");
            }
        }
        if (json.has("dark_mode_media_query")) {
            try {
                darkosha.setDarkModeMediaQuery(json.getBoolean("dark_mode_media_query"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("dark_mode_media_query", "bad_type", "default_substituted");
            }
        }
        return darkosha;
    }

    /**
     * The keys "enabled" and others here are reported under their bare names, so an error from
     * this block cannot be told apart from the same key in NewEmailPopup by the event alone.
     */
    private DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView parseIcsInMailView(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl.IcsInMailViewImpl icsInMailView = new DTOConfigurationImpl.ConfigImpl.CalendarPlatesConfigImpl.IcsInMailViewImpl();
        if (json.has("enabled")) {
            try {
                icsInMailView.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("need_hide_ics_attach")) {
            try {
                icsInMailView.setShowAttachment(json.getBoolean("need_hide_ics_attach"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("need_hide_ics_attach", "bad_type", "default_substituted");
            }
        }
        if (json.has("intersecting_events_enabled")) {
            try {
                icsInMailView.setShowInline(json.getBoolean("intersecting_events_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("intersecting_events_enabled", "bad_type", "default_substituted");
            }
        }
        return icsInMailView;
    }

    /**
     * All five keys are optional. "contacts_count" must read as an int, and anything else keeps
     * the default with a bad_type report.
     */
    private DTOConfiguration.Config.NewEmailPopup parseNewEmailPopup(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.NewEmailPopupImpl newEmailPopup = new DTOConfigurationImpl.ConfigImpl.NewEmailPopupImpl();
        if (json.has("enabled")) {
            try {
                newEmailPopup.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("email_to_myself_enabled")) {
            try {
                newEmailPopup.setShowOnLaunch(json.getBoolean("email_to_myself_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("email_to_myself_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("create_new_task_enabled")) {
            try {
                newEmailPopup.setShowInInbox(json.getBoolean("create_new_task_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("create_new_task_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("create_new_event_enabled")) {
            try {
                newEmailPopup.setShowOnCompose(json.getBoolean("create_new_event_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("create_new_event_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("contacts_count")) {
            try {
                newEmailPopup.setDelayDays(json.getInt("contacts_count"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("contacts_count", "bad_type", "default_substituted");
            }
        }
        return newEmailPopup;
    }

    /**
     * "action" is the only required field among the intent fields. A missing key and a wrong type
     * are treated alike: both report "bad_value"/"configuration_not_accepted" and throw, so no
     * intent object is returned and the caller decides what is dropped.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonIntent parsePrimaryPlateButtonIntent(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl.PrimaryPlateButtonIntentImpl primaryPlateButtonIntent = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl.PrimaryPlateButtonIntentImpl();
        if (json.has("action")) {
            try {
                primaryPlateButtonIntent.setAction(json.getString("action"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
                // Throwing here stops parsing before any optional field is read. Reordering these
                // blocks would let optional-field reports go out for an intent that is rejected
                // anyway.
                throw new RequiredFieldException("action");
            }
        } else {
            // The absent-key branch must mirror the wrong-type branch. Otherwise an intent without
            // an action would be built with a missing required value.
            analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("action");
        }
        if (json.has("uri")) {
            try {
                primaryPlateButtonIntent.setUri(json.getString("uri"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("uri", "bad_type", "default_substituted");
            }
        }
        if (json.has("category")) {
            try {
                primaryPlateButtonIntent.setData(json.getString("category"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("category", "bad_type", "default_substituted");
            }
        }
        if (json.has("mime-type")) {
            try {
                primaryPlateButtonIntent.setMimeType(json.getString("mime-type"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mime-type", "bad_type", "default_substituted");
            }
        }
        if (json.has("class-name")) {
            try {
                primaryPlateButtonIntent.setClassName(json.getString("class-name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("class-name", "bad_type", "default_substituted");
            }
        }
        if (json.has("package")) {
            try {
                primaryPlateButtonIntent.setPackageName(json.getString("package"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("package", "bad_type", "default_substituted");
            }
        }
        // Unlike the scalar fields, there is no catch here. If "extras" is not an array, or an
        // element fails inside parseStringMapList, the exception leaves this method and the whole
        // intent is lost.
        if (json.has("extras")) {
            primaryPlateButtonIntent.setExtras(parseStringMapList(json.getJSONArray("extras")));
        }
        return primaryPlateButtonIntent;
    }

    /**
     * "title" and "color" fall back to defaults on bad types. "payload" is not guarded, so any
     * exception from parseSecondaryPayload, including a RequiredFieldException from its intent,
     * propagates out of this button.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton parseSecondaryPlateButton(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl secondaryPlateButton = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl();
        if (json.has("title")) {
            try {
                secondaryPlateButton.setTitle(json.getString("title"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("title", "bad_type", "default_substituted");
            }
        }
        if (json.has("color")) {
            try {
                secondaryPlateButton.setColor(json.getString("color"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("color", "bad_type", "default_substituted");
            }
        }
        if (json.has("payload")) {
            // getJSONObject throws if "payload" is not an object. That JSONException is not caught
            // here and aborts the caller as well.
            DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload secondaryPayload = parseSecondaryPayload(json.getJSONObject("payload"));
            secondaryPlateButton.setPayload(secondaryPayload);
        }
        return secondaryPlateButton;
    }

    /**
     * There is no per-element catch. One element that is not an object, or that throws
     * RequiredFieldException, discards the whole list and propagates to the caller. An empty array
     * yields an empty list.
     */
    private List<DTOConfiguration.Config.Pulse.UrlParam> parseUrlParams(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Pulse.UrlParam> urlParams = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            DTOConfiguration.Config.Pulse.UrlParam urlParam = parseUrlParam(json.getJSONObject(i));
            urlParams.add(urlParam);
        }
        return urlParams;
    }

    /**
     * Same all-or-nothing rule as parseUrlParams: a single bad account entry aborts the entire
     * list.
     */
    private List<DTOConfiguration.Config.AccountSettings> parseAccountSettingsList(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.AccountSettings> accountSettingsList = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            DTOConfiguration.Config.AccountSettings accountSettings = parseAccountSettings(json.getJSONObject(i));
            accountSettingsList.add(accountSettings);
        }
        return accountSettingsList;
    }

    /**
     * The catch wraps the whole loop, so the first element that cannot be read as a string ends
     * parsing. The elements already added are kept and one event is reported. The returned list is
     * never null, and an empty array gives an empty list.
     */
    private List<String> parseButtons(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> buttons = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String button = json.getString(i);
                buttons.add(button);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("buttons", "bad_type", "default_substituted");
        }
        return buttons;
    }

    private List<String> parseData(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> data = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String datum = json.getString(i);
                data.add(datum);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("data", "bad_type", "default_substituted");
        }
        return data;
    }

    /**
     * For example, [1, "x", 3] yields [1]: getInt fails on "x", the loop stops, and "ids" is
     * reported once. Element 3 is never read.
     */
    private List<Integer> parseIds(JSONArray json) throws JSONException, RequiredFieldException {
        List<Integer> ids = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                Integer id = json.getInt(i);
                ids.add(id);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("ids", "bad_type", "default_substituted");
        }
        return ids;
    }

    /**
     * The TTL and expiry keys are read with getInt, so a value that does not read as an int keeps
     * the setter's default with a bad_type report.
     */
    private DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests parseNewMailSuggests(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.SuggestsFromClipboardImpl.NewMailSuggestsImpl newMailSuggests = new DTOConfigurationImpl.ConfigImpl.SuggestsFromClipboardImpl.NewMailSuggestsImpl();
        if (json.has("enabled_for_email")) {
            try {
                newMailSuggests.setAutoSuggest(json.getBoolean("enabled_for_email"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_for_email", "bad_type", "default_substituted");
            }
        }
        if (json.has("enabled_for_text")) {
            try {
                newMailSuggests.setShowInEmail(json.getBoolean("enabled_for_text"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_for_text", "bad_type", "default_substituted");
            }
        }
        if (json.has("email_suggest_ttl_in_seconds")) {
            try {
                newMailSuggests.setMaxCount(json.getInt("email_suggest_ttl_in_seconds"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("email_suggest_ttl_in_seconds", "bad_type", "default_substituted");
            }
        }
        if (json.has("text_suggest_ttl_in_seconds")) {
            try {
                newMailSuggests.setMinLength(json.getInt("text_suggest_ttl_in_seconds"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("text_suggest_ttl_in_seconds", "bad_type", "default_substituted");
            }
        }
        if (json.has("clipboard_expiry_time")) {
            try {
                newMailSuggests.setTimeoutMs(json.getInt("clipboard_expiry_time"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("clipboard_expiry_time", "bad_type", "default_substituted");
            }
        }
        if (json.has("keyboards_white_list")) {
            // Not wrapped in a try, so a non-array "keyboards_white_list" throws out of this
            // method and loses every suggest setting parsed above it.
            List<String> excludedApps = parseKeyboardsWhiteList(json.getJSONArray("keyboards_white_list"));
            newMailSuggests.setExcludedApps(excludedApps);
        }
        return newMailSuggests;
    }

    private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload.PrimaryPlateButtonLink parsePrimaryPlateButtonLink(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl.PrimaryPlateButtonLinkImpl primaryPlateButtonLink = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl.PrimaryPlateButtonLinkImpl();
        if (json.has("url")) {
            try {
                primaryPlateButtonLink.setUrl(json.getString("url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("url", "bad_type", "default_substituted");
            }
        }
        if (json.has("appendGet")) {
            try {
                primaryPlateButtonLink.setEnabled(json.getBoolean("appendGet"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("appendGet", "bad_type", "default_substituted");
            }
        }
        return primaryPlateButtonLink;
    }

    /**
     * Same required-"action" contract as parsePrimaryPlateButtonIntent: missing or mistyped, it
     * reports and throws before any optional field is read.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonIntent parseSecondaryPlateButtonIntent(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl.SecondaryPlateButtonIntentImpl secondaryPlateButtonIntent = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl.SecondaryPlateButtonIntentImpl();
        if (json.has("action")) {
            try {
                secondaryPlateButtonIntent.setAction(json.getString("action"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("action");
            }
        } else {
            analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("action");
        }
        if (json.has("uri")) {
            try {
                secondaryPlateButtonIntent.setUri(json.getString("uri"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("uri", "bad_type", "default_substituted");
            }
        }
        if (json.has("category")) {
            try {
                secondaryPlateButtonIntent.setData(json.getString("category"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("category", "bad_type", "default_substituted");
            }
        }
        if (json.has("mime-type")) {
            try {
                secondaryPlateButtonIntent.setMimeType(json.getString("mime-type"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mime-type", "bad_type", "default_substituted");
            }
        }
        if (json.has("class-name")) {
            try {
                secondaryPlateButtonIntent.setCategory(json.getString("class-name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("class-name", "bad_type", "default_substituted");
            }
        }
        if (json.has("package")) {
            try {
                secondaryPlateButtonIntent.setPackageName(json.getString("package"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("package", "bad_type", "default_substituted");
            }
        }
        if (json.has("extras")) {
            // A failure in parseStringMapEntriesList or a non-array "extras" propagates, and the
            // already-built intent is discarded.
            List<Map<String, String>> extras = parseStringMapEntriesList(json.getJSONArray("extras"));
            secondaryPlateButtonIntent.setExtras(extras);
        }
        return secondaryPlateButtonIntent;
    }

    /**
     * Same partial-prefix behaviour as the other string lists: elements read before the first
     * unreadable one are kept.
     */
    private List<String> parseUrlSchemesForWebview(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> urlSchemesForWebview = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String urlSchemeForWebview = json.getString(i);
                urlSchemesForWebview.add(urlSchemeForWebview);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("url_schemes_for_webview", "bad_type", "default_substituted");
        }
        return urlSchemesForWebview;
    }

    private List<String> parseAccountTypes(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> accountTypes = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String accountType = json.getString(i);
                accountTypes.add(accountType);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("account_types", "bad_type", "default_substituted");
        }
        return accountTypes;
    }

    private List<String> parseButtonsForWear(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> buttonsForWear = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String buttonForWear = json.getString(i);
                buttonsForWear.add(buttonForWear);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("buttons_for_wear", "bad_type", "default_substituted");
        }
        return buttonsForWear;
    }

    private DTOConfiguration.Config.DeeplinkSmartReply parseDeeplinkSmartReply(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.DeeplinkSmartReplyImpl deeplinkSmartReply = new DTOConfigurationImpl.ConfigImpl.DeeplinkSmartReplyImpl();
        if (json.has("type")) {
            try {
                deeplinkSmartReply.setType(json.getString("type"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("type", "bad_type", "default_substituted");
            }
        }
        if (json.has("name")) {
            try {
                deeplinkSmartReply.setName(json.getString("name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("name", "bad_type", "default_substituted");
            }
        }
        if (json.has("brand_name")) {
            try {
                deeplinkSmartReply.setBrandName(json.getString("brand_name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("brand_name", "bad_type", "default_substituted");
            }
        }
        if (json.has("deeplink")) {
            try {
                deeplinkSmartReply.setDeeplink(json.getString("deeplink"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("deeplink", "bad_type", "default_substituted");
            }
        }
        if (json.has("conditions")) {
            // A non-object "conditions" throws from getJSONObject and is not caught, so the whole
            // smart reply is dropped by the caller's handling.
            DTOConfiguration.Config.DeeplinkSmartReply.Conditions conditions = parseDeeplinkConditions((json.getJSONObject("conditions")));
            deeplinkSmartReply.setConditions(conditions);
        }
        return deeplinkSmartReply;
    }

    /**
     * Two failure modes behave differently here. A value that is a string but not in the set is
     * skipped on its own and the loop goes on. A value that cannot be read as a string ends the
     * loop. For example, ["Move", "zoom", "flag"] yields ["Move", "flag"] with one bad_value
     * report, and the original casing is kept.
     */
    private List<String> parseIfRoomActions(JSONArray json) throws JSONException, RequiredFieldException {
        // Comparison is case-insensitive against these lower-case names, so entries like "DELETE"
        // are accepted.
        Set<String> strings = new HashSet<>(Arrays.asList("move", "spam", "archive", "delete", "flag"));
        List<String> ifRoomActions = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String ifRoomAction = json.getString(i);
                if (strings.contains(ifRoomAction.toLowerCase(Locale.ENGLISH))) {
                    ifRoomActions.add(ifRoomAction);
                } else {
                    // Every rejected entry sends its own report, so N unknown values produce N
                    // events under the key "ifRoom".
                    analyticsSender.sendParsingConfigError("ifRoom", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("ifRoom", "bad_type", "default_substituted");
        }
        return ifRoomActions;
    }

    private List<String> parseNoAdsFolders(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> noAdsFolders = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String noAdsFolder = json.getString(i);
                noAdsFolders.add(noAdsFolder);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("no_ads_folders", "bad_type", "default_substituted");
        }
        return noAdsFolders;
    }

    /**
     * Both sub-lists are unguarded. A bad "common_rules" or "leeloo_plates" propagates and no
     * Promo is returned at all, not a Promo with one list missing.
     */
    private DTOConfiguration.Config.Promo parsePromo(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl promo = new DTOConfigurationImpl.ConfigImpl.PromoImpl();
        if (json.has("common_rules")) {
            List<DTOConfiguration.Config.Promo.CommonRulesBase> rules = parseCommonRulesBaseList(json.getJSONArray("common_rules"));
            promo.setRules(rules);
        }
        if (json.has("leeloo_plates")) {
            List<DTOConfiguration.Config.Promo.PromoPlate> plates = parsePromoPlates(json.getJSONArray("leeloo_plates"));
            promo.setPlates(plates);
        }
        return promo;
    }

    /**
     * Both fields are optional. "appendGet" must read as a boolean, or the default is kept.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload.SecondaryPlateButtonLink parseSecondaryPlateButtonLink(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl.SecondaryPlateButtonLinkImpl secondaryPlateButtonLink = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl.SecondaryPlateButtonLinkImpl();
        if (json.has("url")) {
            try {
                secondaryPlateButtonLink.setUrl(json.getString("url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("url", "bad_type", "default_substituted");
            }
        }
        if (json.has("appendGet")) {
            try {
                secondaryPlateButtonLink.setCancelable(json.getBoolean("appendGet"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("appendGet", "bad_type", "default_substituted");
            }
        }
        return secondaryPlateButtonLink;
    }

}
