package ru.pelraro.mailapp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hand-written counterpart of a generated config parser: each parseX method maps one JSON object
 * onto a DTOConfigurationImpl setter by setter, so the JSON key and the setter name often differ
 * and must not be matched by name.
 */
public class DTOConfigurationJsonParser {
    /**
     * Used on every type mismatch or rejected value; a null sender would turn a recoverable bad
     * field into a NullPointerException.
     */
    private AnalyticsSender analyticsSender;

    /**
     * Every field is optional: an absent key leaves the Impl default, and a key of the wrong type
     * is reported as "default_substituted" and also leaves the default, so this method never
     * throws RequiredFieldException itself.
     */
    private DTOConfiguration.Config.VkidBindEmailPromo parseVkidBindEmailPromo(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.VkidBindEmailPromoImpl config = new DTOConfigurationImpl.ConfigImpl.VkidBindEmailPromoImpl();

        if (json.has("enabled")){
            try {
                config.setEnabled(json.getBoolean("enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("get_social_accounts_request_timeout")){
            try {
                // The JSON key is a request timeout but it is stored through setFirstDelayMs; the
                // number goes in unchanged, with no unit conversion.
                config.setFirstDelayMs(json.getLong("get_social_accounts_request_timeout"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("get_social_accounts_request_timeout", "bad_type", "default_substituted");
            }
        }

        if (json.has("bind_email_request_timeout")){
            try {
                config.setSecondDelayMs(json.getLong("bind_email_request_timeout"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("bind_email_request_timeout", "bad_type", "default_substituted");
            }
        }

        if (json.has("vk_bind_wrong_password_promo")){
            try {
                config.setShowOnStart(json.getBoolean("vk_bind_wrong_password_promo"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("vk_bind_wrong_password_promo", "bad_type", "default_substituted");
            }
        }

        return config;
    }
    /**
     * The whole loop sits in one try, so a non-string element stops it: the elements read before
     * it stay in the list and the rest are dropped. For ["a", {}, "b"] the result is ["a"] and one
     * "ad_domains" error is sent.
     */
    private List<String> parseAdDomains(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> config = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); i++) {
                config.add(json.getString(i));
            }
        }catch (JSONException ignored){
            analyticsSender.sendParsingConfigError("ad_domains", "bad_type", "default_substituted");
        }
        return config;
    }

    /**
     * Optional scalars fall back to defaults, but promo_config is not caught here; a wrong type
     * there, or a required-field failure inside it, leaves this method as an exception.
     */
    private DTOConfiguration.Config.CalendarWidgetConfig parseCalendarWidgetConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CalendarWidgetConfigImpl config = new DTOConfigurationImpl.ConfigImpl.CalendarWidgetConfigImpl();

        if (json.has("widget_enabled")){
            try {
                config.setVisible(json.getBoolean("widget_enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("widget_enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("days_count_to_show")){
            try {
                config.setRowCount(json.getInt("days_count_to_show"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("days_count_to_show", "bad_type", "default_substituted");
            }
        }

        if (json.has("events_count_to_show")){
            try {
                config.setMaxEvents(json.getInt("events_count_to_show"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("events_count_to_show", "bad_type", "default_substituted");
            }
        }

        if (json.has("update_on_hide_app")){
            try {
                // The key update_on_hide_app feeds setShowWeekNumbers and the next two keys feed
                // setDefaultView and setColorIndex; the values are copied raw, so a seconds value
                // lands unchanged in a colour index field.
                config.setShowWeekNumbers(json.getBoolean("update_on_hide_app"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("update_on_hide_app", "bad_type", "default_substituted");
            }
        }

        if (json.has("retry_count")){
            try {
                config.setDefaultView(json.getInt("retry_count"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("retry_count", "bad_type", "default_substituted");
            }
        }

        if (json.has("timeout_seconds")){
            try {
                config.setColorIndex(json.getInt("timeout_seconds"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("timeout_seconds", "bad_type", "default_substituted");
            }
        }

        // getJSONObject throws JSONException when promo_config is not an object, and nothing in
        // this method catches it, unlike the scalar fields above.
        if (json.has("promo_config")) {
            config.setPromo(parsePromoConfig(json.getJSONObject("promo_config")));
        }
        return config;
    }

    /**
     * One bad element fails the whole list: any JSONException or RequiredFieldException from an
     * element leaves the method, and no partial list is returned.
     */
    private List<DTOConfiguration.Config.DistributorAnchores> parseDistributorAnchoresList(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.DistributorAnchores> configArray = new ArrayList<DTOConfiguration.Config.DistributorAnchores>();
       for (int i = 0; i < json.length(); i++) {
            configArray.add(parseDistributorAnchores(json.getJSONObject(i)));
        }
        return configArray;
    }

    /**
     * All five fields are optional and fall back on type errors. The day counts are read as long
     * and the start count as int, so a value too large for int is reported as bad_type and not
     * truncated.
     */
    private DTOConfiguration.Config.InAppReview parseInAppReview(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.InAppReviewImpl config = new DTOConfigurationImpl.ConfigImpl.InAppReviewImpl();

        if (json.has("enabled")){
            try {
                config.setReviewEnabled(json.getBoolean("enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("days_flow_success")){
            try {
                config.setReviewDelay(json.getLong("days_flow_success"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("days_flow_success", "bad_type", "default_substituted");
            }
        }

        if (json.has("days_request_failed")){
            try {
                config.setReviewFirstDate(json.getLong("days_request_failed"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("days_request_failed", "bad_type", "default_substituted");
            }
        }

        if (json.has("days_request_success_flow_failed")){
            try {
                config.setReviewLastDate(json.getLong("days_request_success_flow_failed"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("days_request_success_flow_failed", "bad_type", "default_substituted");
            }
        }

        if (json.has("app_starts_before_show_rate")){
            try {
                config.setReviewInterval(json.getInt("app_starts_before_show_rate"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("app_starts_before_show_rate", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * max_impressions is stored through setDays and period_in_days through setMaxShows; the setter
     * names and the JSON keys are crossed, so keep this mapping as it stands when editing.
     */
    private DTOConfiguration.Config.NotificationFilterPromo parseNotificationFilterPromo(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.NotificationFilterPromoImpl config = new DTOConfigurationImpl.ConfigImpl.NotificationFilterPromoImpl();

        if (json.has("enabled")){
            try {
                config.setEnabled(json.getBoolean("enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("max_impressions")){
            try {
                config.setDays(json.getInt("max_impressions"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("max_impressions", "bad_type", "default_substituted");
            }
        }

        if (json.has("period_in_days")){
            try {
                config.setMaxShows(json.getInt("period_in_days"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("period_in_days", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * id is the only required field here. A missing or non-string id sends
     * "configuration_not_accepted" and throws, which also fails the whole list in
     * parsePromoPlates.
     */
    private DTOConfiguration.Config.Promo.PromoPlate parsePromoPlate(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl config = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl();

        // Both branches report the same bad_value error and throw, so callers cannot tell a
        // missing id from a non-string one.
        if (json.has("id")){
            try {
                config.setId(json.getString("id"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("id");
            }
        } else {
            analyticsSender.sendParsingConfigError("id", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("id");
        }

        if (json.has("stat_id")){
            try {
                config.setTitle(json.getString("stat_id"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("stat_id", "bad_type", "default_substituted");
            }
        }

        if (json.has("type")){
            try {
                // The match ignores case through an English-locale lowercase, which avoids
                // locale-dependent results such as the Turkish dotless i. The original string is
                // stored, so "Custom" is accepted and kept as "Custom".
                Set potentialValues = new HashSet(Arrays.asList("rate_app","permission_contacts","custom","permission_external_storage","threads","add_mailbox","add_google","try_beta"));
                String value = json.getString("type");
                // Unknown values are reported as "configuration_not_accepted" but nothing is
                // thrown; the plate is still built and type keeps its default.
                if(!potentialValues.contains(value.toLowerCase(Locale.ENGLISH))) {
                    analyticsSender.sendParsingConfigError("type", "bad_value", "configuration_not_accepted");
                } else {
                    config.setType(value);
                }
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("type", "bad_type", "default_substituted");
            }
        }

        // rules, buttons and statistics are parsed without a local catch, so a wrong type or a
        // required-field failure in any of them fails the whole plate.
        if (json.has("rules")) {
            config.setRules(parsePromoPlateRulesBaseList(json.getJSONArray("rules")));
        }

        if (json.has("theme")){
            try {
                // Same rule as type: case-insensitive membership check, the original spelling is
                // stored, and an unknown value only skips the setter.
                Set potentialValues = new HashSet(Arrays.asList("light","dark","auto"));
                String value = json.getString("theme");
                if(!potentialValues.contains(value.toLowerCase(Locale.ENGLISH))) {
                    analyticsSender.sendParsingConfigError("theme", "bad_value", "configuration_not_accepted");
                } else {
                    config.setMode(value);
                }
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("theme", "bad_type", "default_substituted");
            }
        }

        if (json.has("image")){
            try {
                config.setImage(json.getString("image"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("image", "bad_type", "default_substituted");
            }
        }

        if (json.has("avatar")){
            try {
                // The key avatar goes to setBackground, background_image to setFooter and
                // background_color to setCaption, each as a plain string with no format check.
                config.setBackground(json.getString("avatar"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("avatar", "bad_type", "default_substituted");
            }
        }

        if (json.has("background_image")){
            try {
                config.setFooter(json.getString("background_image"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("background_image", "bad_type", "default_substituted");
            }
        }

        if (json.has("background_color")){
            try {
                config.setCaption(json.getString("background_color"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("background_color", "bad_type", "default_substituted");
            }
        }

        if (json.has("header")){
            try {
                config.setHeader(json.getString("header"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("header", "bad_type", "default_substituted");
            }
        }

        if (json.has("text")){
            try {
                config.setText(json.getString("text"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("text", "bad_type", "default_substituted");
            }
        }

        if (json.has("text_accent")){
            try {
                config.setSubtitle(json.getString("text_accent"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("text_accent", "bad_type", "default_substituted");
            }
        }

        if (json.has("primary_button")) {
            config.setPrimaryButton(parsePrimaryPlateButton(json.getJSONObject("primary_button")));
        }

        if (json.has("secondary_button")) {
            config.setSecondaryButton(parseSecondaryPlateButton(json.getJSONObject("secondary_button")));
        }

        if (json.has("close_button")) {
            config.setCloseButton(parseCloseButton(json.getJSONObject("close_button")));
        }

        if (json.has("statistics")) {
            config.setStatistics(parseStatisticsList(json.getJSONArray("statistics")));
        }
        return config;
    }

    /**
     * rustore_min_version is read as a long and stored through setIntervalMs without any
     * conversion; a decimal version string such as "1.2" is a type error and keeps the default.
     */
    private DTOConfiguration.Config.RustoreSdk.ShowPushConfig parseShowPushConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.RustoreSdkImpl.ShowPushConfigImpl config = new DTOConfigurationImpl.ConfigImpl.RustoreSdkImpl.ShowPushConfigImpl();

        if (json.has("enabled")){
            try {
                config.setEnabled(json.getBoolean("enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("rustore_min_version")){
            try {
                config.setIntervalMs(json.getLong("rustore_min_version"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("rustore_min_version", "bad_type", "default_substituted");
            }
        }

        if (json.has("host_bg_permission_required")){
            try {
                config.setShowOnStart(json.getBoolean("host_bg_permission_required"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("host_bg_permission_required", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * init_sdk is the enabled flag. ask_permission_dialog has no local catch, so a non-object
     * value fails this whole section.
     */
    private DTOConfiguration.Config.VkpnsHostSdk parseVkpnsHostSdk(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.VkpnsHostSdkImpl config = new DTOConfigurationImpl.ConfigImpl.VkpnsHostSdkImpl();

        if (json.has("init_sdk")){
            try {
                config.setEnabled(json.getBoolean("init_sdk"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("init_sdk", "bad_type", "default_substituted");
            }
        }

        if (json.has("ask_permission_dialog")) {
            config.setAskPermissionDialog(parseAskPermissionDialog(json.getJSONObject("ask_permission_dialog")));
        }

        return config;
    }

    /**
     * Both lists are optional; a non-array data or caches value throws JSONException from
     * getJSONArray and is not replaced by a default.
     */
    private DTOConfiguration.Config.AdditionalAppSizeTracking parseAdditionalAppSizeTracking(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AdditionalAppSizeTrackingImpl config = new DTOConfigurationImpl.ConfigImpl.AdditionalAppSizeTrackingImpl();

        if (json.has("data")) {
            config.setData(parseData(json.getJSONArray("data")));
        }

        if (json.has("caches")) {
            config.setPaths(parseCaches(json.getJSONArray("caches")));
        }

        return config;
    }

    private DTOConfiguration.Config.CallerIdentification parseCallerIdentification(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CallerIdentificationImpl config = new DTOConfigurationImpl.ConfigImpl.CallerIdentificationImpl();

        if (json.has("notification_enabled")){
            try {
                config.setCallerIdEnabled(json.getBoolean("notification_enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("notification_enabled", "bad_type", "default_substituted");
            }
        }

        // update_period is stored as cache hours through setCacheHours; getInt accepts numeric
        // strings and truncates doubles, so 1.9 becomes 1.
        if (json.has("update_period")){
            try {
                config.setCacheHours(json.getInt("update_period"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("update_period", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * Both name and pattern are required. A missing or non-string value sends
     * "configuration_not_accepted" and throws, which parseDistributorAnchoresList passes on,
     * failing the whole list.
     */
    private DTOConfiguration.Config.DistributorAnchores.DistributorVariables parseDistributorVariables(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl.DistributorVariablesImpl config = new DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl.DistributorVariablesImpl();

        if (json.has("name")){
            try {
                config.setName(json.getString("name"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("name");
            }
        } else {
            analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("name");
        }

        if (json.has("pattern")) {
            try {
                config.setPattern(json.getString("pattern"));
            } catch (JSONException ignored) {
                analyticsSender.sendParsingConfigError("pattern", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("pattern");
            }
        } else {
            analyticsSender.sendParsingConfigError("pattern", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("pattern");
        }
        return config;
    }

    /**
     * Same partial-read rule as parseAdDomains: elements before the first non-string element are
     * kept, and one error is reported under "inner_domains".
     */
    private List<String> parseInnerDomains(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> config = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); i++) {
                config.add(json.getString(i));
            }
        }catch (JSONException ignored){
            analyticsSender.sendParsingConfigError("inner_domains", "bad_type", "default_substituted");
        }
        return config;
    }
    private List<String> parseNotificationsSettingsBackport(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> config = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); i++) {
                config.add(json.getString(i));
            }
        }catch (JSONException ignored){
            analyticsSender.sendParsingConfigError("notifications_settings_backport", "bad_type", "default_substituted");
        }
        return config;
    }

    /**
     * Any plate with a missing or bad id throws, and the whole list fails with it; valid plates
     * are never returned on their own.
     */
    private List<DTOConfiguration.Config.Promo.PromoPlate> parsePromoPlates(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Promo.PromoPlate> configArray = new ArrayList<DTOConfiguration.Config.Promo.PromoPlate>();
        for (int i = 0; i < json.length(); i++) {
            configArray.add(parsePromoPlate(json.getJSONObject(i)));
        }
        return configArray;
    }

    /**
     * Every field is an optional int. getInt reads numeric strings and truncates fractions, so
     * "12" and 12.7 both give 12, and no range check ties start_hour to end_hour.
     */
    private DTOConfiguration.Config.ShrinkConfig parseShrinkConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.ShrinkConfigImpl config = new DTOConfigurationImpl.ConfigImpl.ShrinkConfigImpl();

        if (json.has("enabled")){
            try {
                config.setShrinkEnabled(json.getBoolean("enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("max_missed_starts")){
            try {
                config.setShrinkCount(json.getInt("max_missed_starts"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("max_missed_starts", "bad_type", "default_substituted");
            }
        }

        if (json.has("time_period")){
            try {
                config.setShrinkLimit(json.getInt("time_period"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("time_period", "bad_type", "default_substituted");
            }
        }

        if (json.has("time_flex")){
            try {
                config.setShrinkInterval(json.getInt("time_flex"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("time_flex", "bad_type", "default_substituted");
            }
        }

        if (json.has("start_hour")){
            try {
                config.setShrinkWindow(json.getInt("start_hour"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("start_hour", "bad_type", "default_substituted");
            }
        }

        if (json.has("end_hour")){
            try {
                config.setShrinkThreshold(json.getInt("end_hour"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("end_hour", "bad_type", "default_substituted");
            }
        }

        // The value in megabytes is stored through setShrinkMax unchanged; 25 stays 25, with no
        // conversion to bytes.
        if (json.has("shrink_attachments_limit_size_mb")){
            try {
                config.setShrinkMax(json.getInt("shrink_attachments_limit_size_mb"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("shrink_attachments_limit_size_mb", "bad_type", "default_substituted");
            }
        }

        if (json.has("shrink_soft_mode_period_in_days")){
            try {
                config.setShrinkMin(json.getInt("shrink_soft_mode_period_in_days"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("shrink_soft_mode_period_in_days", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * Boolean flags fall back on type errors, but the nested webview_event,
     * url_schemes_for_webview, inner_domains and darkosha have no local catch, so a wrong type in
     * any of them fails the whole webview section.
     */
    private DTOConfiguration.Config.WebviewConfig parseWebviewConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl config = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl();

        if (json.has("webview_event")) {
            config.setWebviewEvent(parseWebviewEvent(json.getJSONObject("webview_event")));
        }

        if (json.has("trusted_urls_loading_view_enabled")){
            try {
                config.setWebviewC(json.getBoolean("trusted_urls_loading_view_enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("trusted_urls_loading_view_enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("third_party_cookies_enabled")){
            try {
                config.setWebviewE(json.getBoolean("third_party_cookies_enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("third_party_cookies_enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("webview_dom_storage_enabled")){
            try {
                config.setWebviewSecond(json.getBoolean("webview_dom_storage_enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("webview_dom_storage_enabled", "bad_type", "default_substituted");
            }
        }

        if (json.has("disable_service_worker")){
            try {
                config.setWebviewIndex(json.getBoolean("disable_service_worker"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("disable_service_worker", "bad_type", "default_substituted");
            }
        }

        if (json.has("url_schemes_for_webview")) {
            config.setWebviewList(parseUrlSchemesForWebview(json.getJSONArray("url_schemes_for_webview")));
        }

        // Here inner_domains must be an object, read as a string-to-list map, unlike the array
        // form handled by parseInnerDomains; an array under this key throws JSONException.
        if (json.has("inner_domains")) {
            config.setWebviewMap(parseStringListMap(json.getJSONObject("inner_domains")));
        }

        if (json.has("darkosha")) {
            config.setDarkosha(parseDarkosha(json.getJSONObject("darkosha")));
        }

        if (json.has("dark_theme_enabled")){
            try {
                config.setWebviewFlag(json.getBoolean("dark_theme_enabled"));
            }catch (JSONException ignored){
                analyticsSender.sendParsingConfigError("dark_theme_enabled", "bad_type", "default_substituted");
            }
        }

        return config;
    }

    /**
     * Partial-read rule: strings read before the first bad element are returned, and the error is
     * reported under the fixed name "additional" whatever key held the array.
     */
    private List<String> parseAdditionalList(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> config = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); i++) {
                config.add(json.getString(i));
            }
        }catch (JSONException ignored){
            analyticsSender.sendParsingConfigError("additional", "bad_type", "default_substituted");
        }
        return config;
    }
}
