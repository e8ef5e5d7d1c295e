package ru.pelraro.mailapp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps a configuration JSON tree onto the DTOConfigurationImpl classes. Each optional field is
 * read only when its key is present, and a value of the wrong type is reported through
 * analyticsSender and skipped, so the setter is never called and the field keeps whatever the Impl
 * object starts with. Nested objects and arrays are read with getJSONObject or getJSONArray
 * outside any try, so a wrong type there ends the whole method with a JSONException for the caller
 * to handle.
 */
public class DTOConfigurationJsonParser {

    /**
     * Every parse method reports to this sender on bad input, so it must be set before any of them
     * runs.
     */
    private AnalyticsSender analyticsSender;

    /**
     * Only "images" is read here. If it is present but not an array, the JSONException goes to the
     * caller and is not reported as a parsing error.
     */
    private DTOConfiguration.Config.UserThemes.ThemesData.Dark parseDark(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.DarkImpl result
                = new DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl.DarkImpl();

        if (jsonObject.has("images")) {
            result.setImages(parseImagesDarkList(jsonObject.getJSONArray("images")));
        }

        return result;
    }

    /**
     * Both fields are optional. A bad type on one leaves the other unaffected, because each read
     * has its own try.
     */
    private DTOConfiguration.Config.OkTracer.HeapDump parseHeapDump(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl.HeapDumpImpl result
                = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.HeapDumpImpl();

        // The error event carries only the bare key "enabled". That key is also used by
        // BonusOffline, NewAuthSdkConfig and NewActionsDrawer, so these reports cannot be told
        // apart by field name.
        if (jsonObject.has("enabled")) {
            try {
                result.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("probability")) {
            try {
                // Read as a long, so values beyond int range are accepted here, unlike the int
                // fields elsewhere in this class.
                result.setProbability(jsonObject.getLong("probability"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    /**
     * Enum-like fields are checked against a fixed set of values. An unknown value is reported as
     * "configuration_not_accepted" and the field is left unset; the rule object itself is still
     * returned.
     */
    private DTOConfiguration.Config.AppUpdate.UpdateRule parseUpdateRule(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AppUpdateImpl.UpdateRuleImpl result
                = new DTOConfigurationImpl.ConfigImpl.AppUpdateImpl.UpdateRuleImpl();

        if (jsonObject.has("name")) {
            try {
                result.setName(jsonObject.getString("name"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("name", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("rule_type")) {
            try {
                // The set is rebuilt on every call. Any new rule type must be added here in lower
                // case, or it will be rejected.
                String[] values = {"date", "version"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("rule_type");
                // The match ignores case, but the original string is stored. For example, "Date"
                // passes the check and is stored as "Date", not as "date", so later comparisons
                // must also ignore case.
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setRuleType(checkedValue);
                } else {
                    analyticsSender.sendParsingConfigError("rule_type", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("rule_type", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("flow_type")) {
            try {
                String[] values = {"immediate", "flexible_accept", "flexible_bg"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("flow_type");
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setFlowType(checkedValue);
                } else {
                    analyticsSender.sendParsingConfigError("flow_type", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("flow_type", "bad_type", "default_substituted");
            }
        }

        // min and max are read independently. Nothing here checks that min is less than or equal
        // to max.
        if (jsonObject.has("min")) {
            try {
                result.setMin(jsonObject.getInt("min"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("min", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("max")) {
            try {
                result.setMax(jsonObject.getInt("max"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("max", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("show_update_dialog_ttl")) {
            try {
                result.setShowUpdateDialogTtl(jsonObject.getInt("show_update_dialog_ttl"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("show_update_dialog_ttl", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("show_update_dialog_count")) {
            try {
                result.setShowUpdateDialogCount(jsonObject.getInt("show_update_dialog_count"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("show_update_dialog_count", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    /**
     * Keeps array order, so rule i in the result comes from element i. An element that is not an
     * object throws out of the whole list; the list is not cut short at that element.
     */
    private List<DTOConfiguration.Config.AppUpdate.UpdateRule> parseUpdateRuleList(JSONArray jsonArray)
            throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.AppUpdate.UpdateRule> result
                = new ArrayList<DTOConfiguration.Config.AppUpdate.UpdateRule>();

        for (int i = 0; i < jsonArray.length(); i++) {
            result.add(parseUpdateRule(jsonArray.getJSONObject(i)));
        }

        return result;
    }

    /**
     * Same shape as parseUpdateRuleList: one entry per array element, in order, and no per-element
     * error handling.
     */
    private List<DTOConfiguration.Config.AccountManagerAnalytics> parseAccountManagerAnalyticsList(JSONArray jsonArray)
            throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.AccountManagerAnalytics> result
                = new ArrayList<DTOConfiguration.Config.AccountManagerAnalytics>();

        for (int i = 0; i < jsonArray.length(); i++) {
            result.add(parseAccountManagerAnalytics(jsonArray.getJSONObject(i)));
        }

        return result;
    }

    /**
     * One try covers the whole loop. If element 2 is not a string, elements 0 and 1 are kept and
     * everything after is dropped, so a partial list is returned rather than an empty one.
     */
    private List<String> parseBlacklistedTypes(JSONArray jsonArray)
            throws JSONException, RequiredFieldException {
        List<String> result
                = new ArrayList<String>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            // A single event is sent, however many elements would have failed, because the loop
            // stops at the first bad one.
            analyticsSender.sendParsingConfigError("blacklisted_types", "bad_type", "default_substituted");
        }

        return result;
    }

    /**
     * Unlike parseBlacklistedTypes, a string that fails the pattern is skipped on its own and the
     * loop goes on. Only a non-string element stops it early, keeping the domains accepted before
     * it.
     */
    private List<String> parseDomains(JSONArray jsonArray)
            throws JSONException, RequiredFieldException {
        // Accepts values shaped like "name.tld"
        Pattern pattern = Pattern.compile("([^.]+?)\\.[a-zA-Z]{2,11}");
        // A single Matcher is reused through reset, so one is not allocated per element. This
        // works because the method is the only user and the loop is sequential.
        Matcher matcher = pattern.matcher("");
        List<String> result = new ArrayList<String>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                String domain = jsonArray.getString(i);
                // matches() needs the whole string to fit the pattern. For example, "pelraro.ru"
                // matches, while "pelraro.ru/" or an empty string does not.
                if (matcher.reset(domain).matches()) {
                    result.add(domain);
                } else {
                    // One event is sent for each rejected domain, so a list with three bad entries
                    // sends three events.
                    analyticsSender.sendParsingConfigError("domains", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("domains", "bad_type", "default_substituted");
        }

        return result;
    }

    /**
     * All seven fields are optional and independent. A bad type on one does not stop the later
     * ones.
     */
    private DTOConfiguration.Config.BonusOffline parseBonusOffline(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.BonusOfflineImpl result
                = new DTOConfigurationImpl.ConfigImpl.BonusOfflineImpl();

        if (jsonObject.has("enabled")) {
            try {
                result.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("promo_in_toolbar_enabled")) {
            try {
                result.setPromoInToolbarEnabled(jsonObject.getBoolean("promo_in_toolbar_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("promo_in_toolbar_enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("promo_button_new_enabled")) {
            try {
                result.setPromoButtonNewEnabled(jsonObject.getBoolean("promo_button_new_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("promo_button_new_enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("promo_star_in_sidebar_enabled")) {
            try {
                result.setPromoStarInSidebarEnabled(jsonObject.getBoolean("promo_star_in_sidebar_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("promo_star_in_sidebar_enabled", "bad_type", "default_substituted");
            }
        }

        // Read as an int. Nothing here checks the range, so zero and negative periods are passed
        // on unchanged.
        if (jsonObject.has("sync_period_in_days")) {
            try {
                result.setSyncPeriodInDays(jsonObject.getInt("sync_period_in_days"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("sync_period_in_days", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("terms_of_agreement_url")) {
            try {
                result.setTermsOfAgreementUrl(jsonObject.getString("terms_of_agreement_url"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("terms_of_agreement_url", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("feedback_url")) {
            try {
                result.setFeedbackUrl(jsonObject.getString("feedback_url"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("feedback_url", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    private DTOConfiguration.Config.DarkTheme parseDarkTheme(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.DarkThemeImpl result
                = new DTOConfigurationImpl.ConfigImpl.DarkThemeImpl();

        if (jsonObject.has("dark_theme_enabled")) {
            try {
                result.setDarkThemeEnabled(jsonObject.getBoolean("dark_theme_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("dark_theme_enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("auto_enabled")) {
            try {
                result.setAutoEnabled(jsonObject.getBoolean("auto_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("auto_enabled", "bad_type", "default_substituted");
            }
        }

        // Allowed values are light, dark and auto, compared after lower-casing with
        // Locale.ENGLISH, so the result does not depend on the device locale.
        if (jsonObject.has("default_state")) {
            try {
                String[] values = {"light", "dark", "auto"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("default_state");
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setDefaultState(checkedValue);
                } else {
                    analyticsSender.sendParsingConfigError("default_state", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("default_state", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("use_alt_night_mode_method")) {
            try {
                result.setUseAltNightModeMethod(jsonObject.getBoolean("use_alt_night_mode_method"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("use_alt_night_mode_method", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    private DTOConfiguration.Config.Highlights parseHighlights(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.HighlightsImpl result
                = new DTOConfigurationImpl.ConfigImpl.HighlightsImpl();

        if (jsonObject.has("feature_name")) {
            try {
                result.setFeatureName(jsonObject.getString("feature_name"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("feature_name", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("highlight_settings_button")) {
            try {
                result.setHighlightSettingsButton(jsonObject.getBoolean("highlight_settings_button"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("highlight_settings_button", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("highlight_toolbar_counter")) {
            try {
                result.setHighlightToolbarCounter(jsonObject.getBoolean("highlight_toolbar_counter"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("highlight_toolbar_counter", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("highlight_settings_item")) {
            try {
                result.setHighlightSettingsItem(jsonObject.getString("highlight_settings_item"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("highlight_settings_item", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("go_straight_to_highlighted_item")) {
            try {
                result.setGoStraightToHighlightedItem(jsonObject.getBoolean("go_straight_to_highlighted_item"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("go_straight_to_highlighted_item", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    private DTOConfiguration.Config.NewAuthSdkConfig parseNewAuthSdkConfig(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.NewAuthSdkConfigImpl result
                = new DTOConfigurationImpl.ConfigImpl.NewAuthSdkConfigImpl();

        if (jsonObject.has("enabled")) {
            try {
                result.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("native_google_sign_in_enabled")) {
            try {
                result.setNativeGoogleSignInEnabled(jsonObject.getBoolean("native_google_sign_in_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("native_google_sign_in_enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("service_chooser_fragment_is_enabled")) {
            try {
                result.setServiceChooserFragmentIsEnabled(jsonObject.getBoolean("service_chooser_fragment_is_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("service_chooser_fragment_is_enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("vk_main_login_screen_fragment_enabled")) {
            try {
                result.setVkMainLoginScreenFragmentEnabled(jsonObject.getBoolean("vk_main_login_screen_fragment_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("vk_main_login_screen_fragment_enabled", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    private DTOConfiguration.Config.NewActionsDrawer parseNewActionsDrawer(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl result
                = new DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl();

        if (jsonObject.has("enabled")) {
            try {
                result.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("contacts_count")) {
            try {
                result.setContactsCount(jsonObject.getInt("contacts_count"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("contacts_count", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("create_new_task_enabled")) {
            try {
                result.setCreateNewTaskEnabled(jsonObject.getBoolean("create_new_task_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("create_new_task_enabled", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("create_new_event_enabled")) {
            try {
                result.setCreateNewEventEnabled(jsonObject.getBoolean("create_new_event_enabled"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("create_new_event_enabled", "bad_type", "default_substituted");
            }
        }

        // Reading this array or the object below is not wrapped in a try. A wrong type here aborts
        // parsing of the whole NewActionsDrawer.
        if (jsonObject.has("apps_name_to_actions")) {
            result.setAppsNameToActions(parseAppsNameToActionsList(jsonObject.getJSONArray("apps_name_to_actions")));
        }

        if (jsonObject.has("email_to_myself_style")) {
            result.setEmailToMyselfStyle(parseEmailToMyselfStyle(jsonObject.getJSONObject("email_to_myself_style")));
        }

        // Allowed values are list and grid. As elsewhere, case is ignored for the check but kept
        // in the stored value.
        if (jsonObject.has("actions_view_type")) {
            try {
                String[] values = {"list", "grid"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("actions_view_type");
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setActionsViewType(checkedValue);
                } else {
                    analyticsSender.sendParsingConfigError("actions_view_type", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("actions_view_type", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    /**
     * The type is stored as any string, with no check against a fixed set, unlike the enum-like
     * fields elsewhere.
     */
    private DTOConfiguration.Config.Pulse.UrlParam parseUrlParam(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PulseImpl.UrlParamImpl result
                = new DTOConfigurationImpl.ConfigImpl.PulseImpl.UrlParamImpl();

        if (jsonObject.has("key")) {
            try {
                result.setKey(jsonObject.getString("key"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("key", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("value")) {
            try {
                result.setValue(jsonObject.getString("value"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("value", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("type")) {
            try {
                result.setType(jsonObject.getString("type"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("type", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    /**
     * Copies every key into a HashMap, so the original key order is not kept. The first key whose
     * value getString cannot return as a string ends the method with a JSONException, losing the
     * entries read so far. This map has no analytics reporting.
     */
    private Map<String, String> parseStringMap(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        Map<String, String> result = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            result.put(key, jsonObject.getString(key));
        }
        return result;
    }

    private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton parsePrimaryPlateButton(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl result
                = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl();

        if (jsonObject.has("title")) {
            try {
                result.setTitle(jsonObject.getString("title"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("title", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("color")) {
            try {
                result.setColor(jsonObject.getString("color"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("color", "bad_type", "default_substituted");
            }
        }

        // The payload object is parsed eagerly. A JSONException from it, or from deeper levels,
        // ends this button's parse.
        if (jsonObject.has("payload")) {
            result.setPayload(parsePrimaryPayload(jsonObject.getJSONObject("payload")));
        }

        return result;
    }

    private DTOConfiguration.Config.Promo.PromoPlate.PrimaryPlateButton.PrimaryPayload parsePrimaryPayload(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl result
                = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.PrimaryPlateButtonImpl.PrimaryPayloadImpl();

        if (jsonObject.has("action")) {
            try {
                // The same action list appears in parseSecondaryPayload. A new action must be
                // added to both, or it will be accepted by one kind of button and rejected by the
                // other.
                String[] values = {"mark_all_as_read", "postpone", "enable_metathreads", "unsubscribe_worst_karma", "keep_newsletter", "enable_dark_theme", "enable_leeloo", "enable_to_myself_metathread", "pin_app_widget", "enable_contacts_upload", "theme_picker", "activate_portal", "update_onpremise", "add_ssl_certificates", "set_childbox_password"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("action");
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setAction(checkedValue);
                } else {
                    analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("action", "bad_type", "default_substituted");
            }
        }

        // link and intent are parsed independently of action. A payload with a rejected action can
        // still carry a link or an intent.
        if (jsonObject.has("link")) {
            result.setLink(parsePrimaryPlateButtonLink(jsonObject.getJSONObject("link")));
        }

        if (jsonObject.has("intent")) {
            result.setIntent(parsePrimaryPlateButtonIntent(jsonObject.getJSONObject("intent")));
        }

        return result;
    }

    private DTOConfiguration.Config.Promo.PromoPlate.SecondaryPlateButton.SecondaryPayload parseSecondaryPayload(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl result
                = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.SecondaryPlateButtonImpl.SecondaryPayloadImpl();

        if (jsonObject.has("action")) {
            try {
                // Must stay in sync with the list in parsePrimaryPayload.
                String[] values = {"mark_all_as_read", "postpone", "enable_metathreads", "unsubscribe_worst_karma", "keep_newsletter", "enable_dark_theme", "enable_leeloo", "enable_to_myself_metathread", "pin_app_widget", "enable_contacts_upload", "theme_picker", "activate_portal", "update_onpremise", "add_ssl_certificates", "set_childbox_password"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("action");
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setAction(checkedValue);
                } else {
                    analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("action", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("link")) {
            result.setLink(parseSecondaryPlateButtonLink(jsonObject.getJSONObject("link")));
        }

        if (jsonObject.has("intent")) {
            result.setIntent(parseSecondaryPlateButtonIntent(jsonObject.getJSONObject("intent")));
        }

        return result;
    }

    /**
     * "id" is the only required field in this class. Any failure on it sends an event and then
     * throws RequiredFieldException, so no AccountSettings object is returned for that input.
     */
    private DTOConfiguration.Config.AccountSettings parseAccountSettings(JSONObject jsonObject)
            throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AccountSettingsImpl result
                = new DTOConfigurationImpl.ConfigImpl.AccountSettingsImpl();

        // required field called "id"
        if (!jsonObject.has("id")) {
            analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("id");
        } else {
            try {
                // Allowed ids are oauth, password, garage and recovery, compared without regard to
                // case.
                String[] values = {"oauth", "password", "garage", "recovery"};
                Set<String> checkUnderGenerator = new HashSet<>(Arrays.asList(values));
                String checkedValue = jsonObject.getString("id");
                if (checkUnderGenerator.contains(checkedValue.toLowerCase(Locale.ENGLISH))) {
                    result.setId(checkedValue);
                } else {
                    // An unknown id is treated like a missing one. It is reported with the same
                    // "bad_value" code and ends with the same exception.
                    analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
                    throw new RequiredFieldException("id");
                }
            } catch (JSONException ex) {
                // A non-string id is also reported as "bad_value" rather than "bad_type", because
                // nothing can be substituted for a required field.
                analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("id");
            }
        }

        if (jsonObject.has("url")) {
            try {
                result.setUrl(jsonObject.getString("url"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("url", "bad_type", "default_substituted");
            }
        }

        if (jsonObject.has("domains")) {
            try {
                // Here "domains" is read as a single string, not run through parseDomains, so no
                // pattern check applies. It shares the "domains" error key with parseDomains.
                result.setDomains(jsonObject.getString("domains"));
            } catch (JSONException ex) {
                analyticsSender.sendParsingConfigError("domains", "bad_type", "default_substituted");
            }
        }

        return result;
    }
}
