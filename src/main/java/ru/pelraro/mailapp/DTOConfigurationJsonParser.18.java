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
 * Builds the configuration tree from JSON. Each parser starts from a fresh Impl whose defaults
 * stay in place for any key that is absent or fails to parse. A bad optional field is reported
 * through analyticsSender and skipped. Only a missing or non-string required field throws
 * RequiredFieldException, which discards the whole enclosing object.
 */
public class DTOConfigurationJsonParser {
    private AnalyticsSender analyticsSender;

    /**
     * Every field is optional. A wrong type reports bad_type and keeps the Impl default, so this
     * parser never throws for scalar values.
     */
    private DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.CloseButtonDefinition parseCloseButtonDefinition(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl.CloseButtonDefinitionImpl entry = new DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl.CloseButtonDefinitionImpl();
        if (json.has("enabled")) {
            try {
                entry.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("color")) {
            try {
                entry.setColor(json.getString("color"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("color", "bad_type", "default_substituted");
            }
        }
        if (json.has("color_dark")) {
            try {
                entry.setTextColor(json.getString("color_dark"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("color_dark", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    /**
     * No per-element recovery happens here. The first element that is not an object, or fails to
     * parse, ends the call with an exception.
     */
    private List<DTOConfiguration.Config.Resources.Drawable.DrawableValue> parseDrawableValues(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Resources.Drawable.DrawableValue> entry = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            entry.add(parseDrawableValue(array.getJSONObject(i)));
        }
        return entry;
    }

    /**
     * Any element that is not a string ends parsing. Earlier elements are kept and a single
     * bad_type event is sent.
     */
    private List<String> parseKeyboardsWhiteList(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> entry = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                entry.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("keyboards_white_list", "bad_type", "default_substituted");
        }
        return entry;
    }

    /**
     * The four boolean flags recover individually. The four nested sections are not guarded, so a
     * non-object value for any of them throws JSONException.
     */
    private DTOConfiguration.Config.OkTracer parseOkTracer(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl entry = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl();
        if (json.has("debug_upload_enabled")) {
            try {
                entry.setEnabled(json.getBoolean("debug_upload_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("debug_upload_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("crash_reports_enabled")) {
            try {
                entry.setColdStartEnabled(json.getBoolean("crash_reports_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("crash_reports_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("asserter_enabled")) {
            try {
                entry.setCrashEnabled(json.getBoolean("asserter_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("asserter_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("send_logs_enabled")) {
            try {
                entry.setLagEnabled(json.getBoolean("send_logs_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("send_logs_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("disk_usage")) {
            entry.setDiskUsage(parseOkTracerDiskUsage(json.getJSONObject("disk_usage")));
        }
        if (json.has("heap_dump")) {
            entry.setHeapDump(parseHeapDump(json.getJSONObject("heap_dump")));
        }
        if (json.has("systrace_profiling")) {
            entry.setSystraceProfiling(parseSystraceProfiling(json.getJSONObject("systrace_profiling")));
        }
        if (json.has("sampling_profiling")) {
            entry.setSamplingProfiling(parseSamplingProfiling(json.getJSONObject("sampling_profiling")));
        }
        return entry;
    }

    /**
     * Three flags plus one help string, all optional. A missing key sends no event and simply
     * keeps the default.
     */
    private DTOConfiguration.Config.QrAuth parseQrAuth(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.QrAuthImpl entry = new DTOConfigurationImpl.ConfigImpl.QrAuthImpl();
        if (json.has("web_auth_enabled")) {
            try {
                entry.setWebAuthEnabled(json.getBoolean("web_auth_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("web_auth_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("show_confirm_warning")) {
            try {
                entry.setShowConfirmWarning(json.getBoolean("show_confirm_warning"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_confirm_warning", "bad_type", "default_substituted");
            }
        }
        if (json.has("show_domain_warning")) {
            try {
                entry.setShowDomainWarning(json.getBoolean("show_domain_warning"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_domain_warning", "bad_type", "default_substituted");
            }
        }
        if (json.has("help_no_account")) {
            try {
                entry.setHelpNoAccount(json.getString("help_no_account"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("help_no_account", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    /**
     * Same all-or-nothing rule as the other object lists.
     */
    private List<DTOConfiguration.Config.Promo.PromoPlate.Statistics> parseStatisticsList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Promo.PromoPlate.Statistics> entry = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            entry.add(parseStatistics(array.getJSONObject(i)));
        }
        return entry;
    }

    /**
     * The check is case-insensitive, but the original spelling is what gets stored. "Delete" is
     * kept as "Delete", not "delete". Unknown names are dropped one by one without stopping the
     * loop.
     */
    private List<String> parseAlwaysShown(JSONArray array) throws JSONException, RequiredFieldException {
        Set allowed = new HashSet<>(Arrays.asList("move", "spam", "archive", "delete", "flag"));
        List<String> entry = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                String s = array.getString(i);
                if (allowed.contains(s.toLowerCase(Locale.ENGLISH))) {
                    entry.add(s);
                } else {
                    analyticsSender.sendParsingConfigError("alwaysShown", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("alwaysShown", "bad_type", "default_substituted");
        }
        return entry;
    }

    /**
     * A non-object element or a non-string value aborts the whole list with JSONException.
     */
    private List<Map<String, String>> parseMapList(JSONArray array) throws JSONException, RequiredFieldException {
        List<Map<String, String>> entry = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            entry.add(parseParamMap(array.getJSONObject(i)));
        }
        return entry;
    }

    /**
     * locales is filtered element by element and never throws for bad strings. A "locales" value
     * that is not an array, though, makes getJSONArray throw out of this method.
     */
    private DTOConfiguration.Config.DynamicStrings parseDynamicStrings(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.DynamicStringsImpl entry = new DTOConfigurationImpl.ConfigImpl.DynamicStringsImpl();
        if (json.has("locales")) {
            entry.setKeys(parseLocales(json.getJSONArray("locales")));
        }
        // The orientation check ignores case, so "Portrait" is accepted and stored as given. Any
        // other value leaves the default.
        if (json.has("orientation")) {
            try {
                Set allowed = new HashSet<>(Arrays.asList("landscape", "portrait"));
                String s = json.getString("orientation");
                if (allowed.contains(s.toLowerCase(Locale.ENGLISH))) {
                    entry.setOrientation(s);
                } else {
                    analyticsSender.sendParsingConfigError("orientation", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("orientation", "bad_type", "default_substituted");
            }
        }
        // width and height are read as strings. A numeric JSON value still passes, because
        // getString on org.json converts numbers to text.
        if (json.has("width")) {
            try {
                entry.setWidth(json.getString("width"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("width", "bad_type", "default_substituted");
            }
        }
        if (json.has("height")) {
            try {
                entry.setHeight(json.getString("height"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("height", "bad_type", "default_substituted");
            }
        }
        if (json.has("values")) {
            entry.setStrings(parseDynamicStringValues(json.getJSONObject("values")));
        }
        return entry;
    }

    /**
     * Same filtering as parseAlwaysShown. Values are matched case-insensitively against the tag
     * set and stored unchanged. Each rejected value sends its own bad_value event.
     */
    private List<String> parseLabelsForSearch(JSONArray array) throws JSONException, RequiredFieldException {
        Set allowed = new HashSet<>(Arrays.asList("tagged_urgent", "tagged_important", "tagged_needs_reply", "tagged_documents", "tagged_personal"));
        List<String> entry = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                String s = array.getString(i);
                if (allowed.contains(s.toLowerCase(Locale.ENGLISH))) {
                    entry.add(s);
                } else {
                    analyticsSender.sendParsingConfigError("labels_for_search", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("labels_for_search", "bad_type", "default_substituted");
        }
        return entry;
    }

    /**
     * Both id and divkit_json are required. If either is absent or not a string, a bad_value event
     * is sent and RequiredFieldException propagates. Through parseOmicronPromoList, that also
     * aborts the whole list.
     */
    private DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo parseOmicronPromo(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl entry = new DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl();
        if (json.has("id")) {
            try {
                entry.setId(json.getString("id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("id");
            }
        } else {
            analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("id");
        }
        // Runs only after id has been accepted, so a promo missing both keys reports only "id".
        if (json.has("divkit_json")) {
            try {
                entry.setTheme(json.getString("divkit_json"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("divkit_json", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("divkit_json");
            }
        } else {
            analyticsSender.sendParsingConfigError("divkit_json", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("divkit_json");
        }
        // An unrecognised type keeps the Impl default instead of failing the promo. Only the
        // required fields above can reject it.
        if (json.has("type")) {
            try {
                Set allowed = new HashSet<>(Arrays.asList("default", "mini"));
                String s = json.getString("type");
                if (allowed.contains(s.toLowerCase(Locale.ENGLISH))) {
                    entry.setType(s);
                } else {
                    analyticsSender.sendParsingConfigError("type", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("type", "bad_type", "default_substituted");
            }
        }
        // A nested object that is present but not a JSON object makes getJSONObject throw. That
        // JSONException is not caught here and escapes to the caller, unlike the scalar fields.
        if (json.has("close_button_definition")) {
            entry.setCloseButton(parseCloseButtonDefinition(json.getJSONObject("close_button_definition")));
        }
        if (json.has("plate_rule")) {
            entry.setRule(parsePlateRule(json.getJSONObject("plate_rule")));
        }
        return entry;
    }

    /**
     * Every value must be a string. Unlike the list parsers, a failing getString is not caught
     * here and propagates as JSONException. The map has no defined key order.
     */
    private Map<String, String> parseStringMap(JSONObject json) throws JSONException, RequiredFieldException {
        Map<String, String> entry = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String s = it.next();
            entry.put(s, json.getString(s));
        }
        return entry;
    }

    /**
     * All four policy fields are read as strings, not booleans. Their contents are not validated
     * here.
     */
    private DTOConfiguration.Config.MetaThreadConfig.Status parseMetaThreadStatus(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl.StatusImpl entry = new DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl.StatusImpl();
        if (json.has("force_enabled")) {
            try {
                entry.setForceEnabled(json.getString("force_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("force_disabled")) {
            try {
                entry.setForceDisabled(json.getString("force_disabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_disabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("use_ui_flag")) {
            try {
                entry.setUseUiFlag(json.getString("use_ui_flag"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_ui_flag", "bad_type", "default_substituted");
            }
        }
        if (json.has("default_policy")) {
            try {
                entry.setDefaultPolicy(json.getString("default_policy"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_policy", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    /**
     * A timeout given as a decimal is truncated by getInt; for example, 2.9 becomes 2. A
     * non-numeric string reports bad_type and leaves the default.
     */
    private DTOConfiguration.Config.AmpConfig parseAmpConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AmpConfigImpl entry = new DTOConfigurationImpl.ConfigImpl.AmpConfigImpl();
        if (json.has("enabled")) {
            try {
                entry.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("iframe_src")) {
            try {
                entry.setIframeUrl(json.getString("iframe_src"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("iframe_src", "bad_type", "default_substituted");
            }
        }
        if (json.has("cdn_host")) {
            try {
                entry.setViewerUrl(json.getString("cdn_host"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("cdn_host", "bad_type", "default_substituted");
            }
        }
        if (json.has("proxy_host")) {
            try {
                entry.setProxyHost(json.getString("proxy_host"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("proxy_host", "bad_type", "default_substituted");
            }
        }
        if (json.has("debug")) {
            try {
                entry.setProxyEnabled(json.getBoolean("debug"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("debug", "bad_type", "default_substituted");
            }
        }
        if (json.has("timeout")) {
            try {
                entry.setTimeout(json.getInt("timeout"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("timeout", "bad_type", "default_substituted");
            }
        }
        if (json.has("viewer_log_tag")) {
            try {
                entry.setViewerName(json.getString("viewer_log_tag"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("viewer_log_tag", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    /**
     * Identical in behaviour to parseStringMap. Each object in parseMapList becomes one of these
     * maps.
     */
    private Map<String, String> parseParamMap(JSONObject json) throws JSONException, RequiredFieldException {
        Map<String, String> entry = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String s = it.next();
            entry.put(s, json.getString(s));
        }
        return entry;
    }

    /**
     * Each element goes through parseDynamicStrings, so a bad "values" or "locales" container in
     * any element fails the whole list.
     */
    private List<DTOConfiguration.Config.DynamicStrings> parseDynamicStringsList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.DynamicStrings> entry = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            entry.add(parseDynamicStrings(array.getJSONObject(i)));
        }
        return entry;
    }

    private DTOConfiguration.Config.LastSeen parseLastSeen(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.LastSeenImpl entry = new DTOConfigurationImpl.ConfigImpl.LastSeenImpl();
        if (json.has("enabled")) {
            try {
                entry.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("in_address_book_enabled")) {
            try {
                entry.setLastSeen(json.getBoolean("in_address_book_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("in_address_book_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("in_contact_info_enabled")) {
            try {
                entry.setShown(json.getBoolean("in_contact_info_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("in_contact_info_enabled", "bad_type", "default_substituted");
            }
        }
        // The TTL is read as a long, with no range check. Zero or negative values are stored as
        // given.
        if (json.has("last_seen_update_ttl")) {
            try {
                entry.setTimeoutMs(json.getLong("last_seen_update_ttl"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("last_seen_update_ttl", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    /**
     * Fails as a whole: one promo lacking a required field throws, and no partial list is
     * returned.
     */
    private List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> parseOmicronPromoList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo> entry = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            entry.add(parseOmicronPromo(array.getJSONObject(i)));
        }
        return entry;
    }

    /**
     * Reads two booleans and an enum-like default_action. The action is matched case-insensitively
     * against none, delete, read and archive, and stored as written.
     */
    private DTOConfiguration.Config.QuickActionSwipeRight parseQuickActionSwipeRight(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.QuickActionSwipeRightImpl entry = new DTOConfigurationImpl.ConfigImpl.QuickActionSwipeRightImpl();
        if (json.has("enabled")) {
            try {
                entry.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("vibrate")) {
            try {
                entry.setRightAction(json.getBoolean("vibrate"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("vibrate", "bad_type", "default_substituted");
            }
        }
        if (json.has("default_action")) {
            try {
                Set allowed = new HashSet<>(Arrays.asList("none", "delete", "read", "archive"));
                String s = json.getString("default_action");
                if (allowed.contains(s.toLowerCase(Locale.ENGLISH))) {
                    entry.setRightActionTitle(s);
                } else {
                    analyticsSender.sendParsingConfigError("default_action", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_action", "bad_type", "default_substituted");
            }
        }
        if (json.has("enabled_for_custom_archive_folders")) {
            try {
                entry.setRightActionDefault(json.getBoolean("enabled_for_custom_archive_folders"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_for_custom_archive_folders", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

    /**
     * imageUrl is the only field and it is required, so an entry without a string imageUrl always
     * throws.
     */
    private DTOConfiguration.Config.StickerPack.StickerEntry parseStickerEntry(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.StickerPackImpl.StickerEntryImpl entry = new DTOConfigurationImpl.ConfigImpl.StickerPackImpl.StickerEntryImpl();
        if (json.has("imageUrl")) {
            try {
                entry.setImageUrl(json.getString("imageUrl"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("imageUrl", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("imageUrl");
            }
        } else {
            analyticsSender.sendParsingConfigError("imageUrl", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("imageUrl");
        }
        return entry;
    }

    /**
     * Same partial-on-error behaviour as parseKeyboardsWhiteList: strings before the first
     * non-string element survive.
     */
    private List<String> parseAmpFallbackLogTags(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> entry = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                entry.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("amp_fallback_log_tags", "bad_type", "default_substituted");
        }
        return entry;
    }

    /**
     * The action is stored with its original case once its lowercase form matches the allow-list.
     * A rejected action leaves the default and continues parsing link and intent.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.CloseButton.ClosePayload parseClosePayload(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl entry = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.CloseButtonImpl.ClosePayloadImpl();
        if (json.has("action")) {
            try {
                Set allowed = new HashSet<>(Arrays.asList("mark_all_as_read", "postpone", "enable_metathreads", "unsubscribe_worst_karma", "keep_newsletter", "enable_dark_theme", "enable_leeloo", "enable_to_myself_metathread", "pin_app_widget", "enable_contacts_upload", "theme_picker", "activate_portal", "update_onpremise", "add_ssl_certificates", "set_childbox_password"));
                String s = json.getString("action");
                if (allowed.contains(s.toLowerCase(Locale.ENGLISH))) {
                    entry.setAction(s);
                } else {
                    analyticsSender.sendParsingConfigError("action", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("action", "bad_type", "default_substituted");
            }
        }
        // link and intent are parsed independently, so both may be set on the same payload.
        if (json.has("link")) {
            entry.setLink(parseClosePlateButtonLink(json.getJSONObject("link")));
        }
        if (json.has("intent")) {
            entry.setIntent(parseClosePlateButtonIntent(json.getJSONObject("intent")));
        }
        return entry;
    }

    /**
     * Keeps only entries that are exactly two lowercase letters, optionally followed by an
     * underscore and two uppercase letters. For example "ru" and "ru_RU" pass, while "RU", "ru-RU"
     * and "rus" are dropped with one bad_value report each.
     */
    private List<String> parseLocales(JSONArray array) throws JSONException, RequiredFieldException {
        // Accepts language codes like "ru" or "ru_RU"
        Pattern pattern = Pattern.compile("^[a-z]{2}$|^[a-z]{2}_[A-Z]{2}$");
        // One Matcher is created up front and reset per element, so the loop does not allocate a
        // new matcher for every string.
        Matcher matcher = pattern.matcher("");
        List<String> entry = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                String s = array.getString(i);
                if (matcher.reset(s).matches()) {
                    entry.add(s);
                } else {
                    analyticsSender.sendParsingConfigError("locales", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("locales", "bad_type", "default_substituted");
        }
        return entry;
    }

    /**
     * Only accounts_chooser_cycle_enabled is read. Any other key in this object is ignored.
     */
    private DTOConfiguration.Config.LeelooDesign parseLeelooDesign(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.LeelooDesignImpl entry = new DTOConfigurationImpl.ConfigImpl.LeelooDesignImpl();
        if (json.has("accounts_chooser_cycle_enabled")) {
            try {
                entry.setEnabled(json.getBoolean("accounts_chooser_cycle_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("accounts_chooser_cycle_enabled", "bad_type", "default_substituted");
            }
        }
        return entry;
    }

}
