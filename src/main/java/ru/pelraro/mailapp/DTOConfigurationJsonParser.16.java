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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds configuration DTO parts from JSON. A field absent from the JSON leaves the Impl's own
 * default in place. A field of the wrong type is reported through analyticsSender and also keeps
 * the default, so one bad field never aborts its section.
 */
public class DTOConfigurationJsonParser {
    private AnalyticsSender analyticsSender;

    private DTOConfiguration.Config.Calls parseCalls(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CallsImpl callsImpl = new DTOConfigurationImpl.ConfigImpl.CallsImpl();
        if (jSONObject.has("link_enabled")) {
            try {
                callsImpl.setRecordCalls(jSONObject.getBoolean("link_enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("link_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("popup_enabled")) {
            try {
                callsImpl.setAutoAnswer(jSONObject.getBoolean("popup_enabled"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("popup_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("account_menu_enabled")) {
            try {
                callsImpl.setBlockUnknown(jSONObject.getBoolean("account_menu_enabled"));
            } catch (JSONException e3) {
                this.analyticsSender.sendParsingConfigError("account_menu_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("viewfinder_enabled")) {
            try {
                callsImpl.setShowCallerName(jSONObject.getBoolean("viewfinder_enabled"));
            } catch (JSONException e4) {
                this.analyticsSender.sendParsingConfigError("viewfinder_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("video_priority")) {
            try {
                // Only these values are accepted. The check ignores case, so "No_Video" passes.
                // The original spelling is stored, not the lowercased one.
                Set hashSet = new HashSet(Arrays.asList(new String[]{"default", "bad_quality", "no_video"}));
                String string = jSONObject.getString("video_priority");
                // Lowercasing uses Locale.ENGLISH so the result does not depend on the device
                // locale. Under a Turkish locale, for example, "I" would lowercase to a dotless i
                // and miss the set.
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    callsImpl.setReportReason(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("video_priority", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e5) {
                this.analyticsSender.sendParsingConfigError("video_priority", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("join_enabled")) {
            try {
                callsImpl.setSpeakerphoneDefault(jSONObject.getBoolean("join_enabled"));
            } catch (JSONException e6) {
                this.analyticsSender.sendParsingConfigError("join_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("chat_enabled")) {
            try {
                callsImpl.setVoiceMailEnabled(jSONObject.getBoolean("chat_enabled"));
            } catch (JSONException e7) {
                this.analyticsSender.sendParsingConfigError("chat_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("quality_survey_enabled")) {
            try {
                callsImpl.setVideoCallEnabled(jSONObject.getBoolean("quality_survey_enabled"));
            } catch (JSONException e8) {
                this.analyticsSender.sendParsingConfigError("quality_survey_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("p2p_enabled")) {
            try {
                callsImpl.setConferenceEnabled(jSONObject.getBoolean("p2p_enabled"));
            } catch (JSONException e9) {
                this.analyticsSender.sendParsingConfigError("p2p_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("p2p_outgoing_enabled")) {
            try {
                callsImpl.setCallForwarding(jSONObject.getBoolean("p2p_outgoing_enabled"));
            } catch (JSONException e10) {
                this.analyticsSender.sendParsingConfigError("p2p_outgoing_enabled", "bad_type", "default_substituted");
            }
        }
        // Unlike the scalar fields, this getJSONArray is not wrapped in a try. If
        // "p2p_outgoing_domains" is not an array, the JSONException propagates out of parseCalls
        // and the whole section fails.
        if (jSONObject.has("p2p_outgoing_domains")) {
            callsImpl.setTrustedDomains(parseP2pOutgoingDomains(jSONObject.getJSONArray("p2p_outgoing_domains")));
        }
        if (jSONObject.has("p2p_ringing_timeout")) {
            try {
                // getInt from org.json also coerces numeric strings and truncates doubles, so "30"
                // and 30.9 both give 30. Only values that cannot be read as a number reach the
                // catch.
                callsImpl.setCallTimeoutSeconds(jSONObject.getInt("p2p_ringing_timeout"));
            } catch (JSONException e11) {
                this.analyticsSender.sendParsingConfigError("p2p_ringing_timeout", "bad_type", "default_substituted");
            }
        }
        return callsImpl;
    }

    /**
     * Each element must be a JSON object. A non-object element throws out of the loop, and any
     * RequiredFieldException from parseDistributorVariables propagates too, so the result is
     * either complete or not returned at all. An empty array gives an empty list.
     */
    private List<DTOConfiguration.Config.DistributorAnchores.DistributorVariables> parseDistributorVariablesList(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.DistributorAnchores.DistributorVariables> arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            arrayList.add(parseDistributorVariables(jSONArray.getJSONObject(i)));
        }
        return arrayList;
    }

    /**
     * Every value under every key must be a JSON array, or the JSONException propagates. Keys go
     * into a HashMap, so their JSON order is not kept. An empty object gives an empty map.
     */
    private Map<String, List<String>> parseStringListMap(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        Map<String, List<String>> hashMap = new HashMap();
        Iterator keys = jSONObject.keys();
        while (keys.hasNext()) {
            String str = (String) keys.next();
            hashMap.put(str, parseInnerDomains(jSONObject.getJSONArray(str)));
        }
        return hashMap;
    }

    private DTOConfiguration.Config.NotificationSmartReplies parseNotificationSmartReplies(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.NotificationSmartRepliesImpl notificationSmartRepliesImpl = new DTOConfigurationImpl.ConfigImpl.NotificationSmartRepliesImpl();
        if (jSONObject.has("enabled")) {
            try {
                notificationSmartRepliesImpl.setEnabled(jSONObject.getBoolean("enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("mark_read_enabled")) {
            try {
                notificationSmartRepliesImpl.setMarkReadEnabled(jSONObject.getBoolean("mark_read_enabled"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("mark_read_enabled", "bad_type", "default_substituted");
            }
        }
        // "action_on_select" accepts only "edit" or "send", compared case-insensitively. Other
        // strings are reported and leave the default.
        if (jSONObject.has("action_on_select")) {
            try {
                Set hashSet = new HashSet(Arrays.asList(new String[]{"edit", "send"}));
                String string = jSONObject.getString("action_on_select");
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    notificationSmartRepliesImpl.setActionOnSelect(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("action_on_select", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e3) {
                this.analyticsSender.sendParsingConfigError("action_on_select", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("retries_amount_limit")) {
            try {
                notificationSmartRepliesImpl.setRetriesAmountLimit(jSONObject.getInt("retries_amount_limit"));
            } catch (JSONException e4) {
                this.analyticsSender.sendParsingConfigError("retries_amount_limit", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("retry_delay")) {
            try {
                notificationSmartRepliesImpl.setRetryDelay(jSONObject.getInt("retry_delay"));
            } catch (JSONException e5) {
                this.analyticsSender.sendParsingConfigError("retry_delay", "bad_type", "default_substituted");
            }
        }
        // send_delay is read as a long, while retry_delay above is read as an int. A value above
        // Integer.MAX_VALUE is accepted here but would fail there.
        if (jSONObject.has("send_delay")) {
            try {
                notificationSmartRepliesImpl.setSendDelay(jSONObject.getLong("send_delay"));
            } catch (JSONException e6) {
                this.analyticsSender.sendParsingConfigError("send_delay", "bad_type", "default_substituted");
            }
        }
        return notificationSmartRepliesImpl;
    }

    private DTOConfiguration.Config.Pulse parsePulse(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PulseImpl pulseImpl = new DTOConfigurationImpl.ConfigImpl.PulseImpl();
        if (jSONObject.has("ua_suffix")) {
            try {
                pulseImpl.setPulseAgent(jSONObject.getString("ua_suffix"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("ua_suffix", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("newsLimit")) {
            try {
                pulseImpl.setPulseCount(jSONObject.getInt("newsLimit"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("newsLimit", "bad_type", "default_substituted");
            }
        }
        // urlParams is not guarded by a try. A non-array value throws out of parsePulse instead of
        // falling back to the default.
        if (jSONObject.has("urlParams")) {
            pulseImpl.setPulseParams(parseUrlParams(jSONObject.getJSONArray("urlParams")));
        }
        if (jSONObject.has("alpha_enabled")) {
            try {
                pulseImpl.setPulseSession(jSONObject.getBoolean("alpha_enabled"));
            } catch (JSONException e3) {
                this.analyticsSender.sendParsingConfigError("alpha_enabled", "bad_type", "default_substituted");
            }
        }
        // feedTtl is read as a long, so large values such as millisecond durations fit without
        // overflow.
        if (jSONObject.has("feedTtl")) {
            try {
                pulseImpl.setPulseInterval(jSONObject.getLong("feedTtl"));
            } catch (JSONException e4) {
                this.analyticsSender.sendParsingConfigError("feedTtl", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("ads_enabled")) {
            try {
                pulseImpl.setPulseFlag(jSONObject.getBoolean("ads_enabled"));
            } catch (JSONException e5) {
                this.analyticsSender.sendParsingConfigError("ads_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("plate_provider_items_count")) {
            try {
                pulseImpl.setPulseTimeout(jSONObject.getInt("plate_provider_items_count"));
            } catch (JSONException e6) {
                this.analyticsSender.sendParsingConfigError("plate_provider_items_count", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("olympiad_informer_enabled")) {
            try {
                pulseImpl.setPulseRetry(jSONObject.getBoolean("olympiad_informer_enabled"));
            } catch (JSONException e7) {
                this.analyticsSender.sendParsingConfigError("olympiad_informer_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("olympiad_informer_url")) {
            try {
                pulseImpl.setPulseUrl(jSONObject.getString("olympiad_informer_url"));
            } catch (JSONException e8) {
                this.analyticsSender.sendParsingConfigError("olympiad_informer_url", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("subscription_settings_enabled")) {
            try {
                pulseImpl.setPulseEnabled(jSONObject.getBoolean("subscription_settings_enabled"));
            } catch (JSONException e9) {
                this.analyticsSender.sendParsingConfigError("subscription_settings_enabled", "bad_type", "default_substituted");
            }
        }
        return pulseImpl;
    }

    private DTOConfiguration.Config.SignOutSection parseSignOutSection(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.SignOutSectionImpl signOutSectionImpl = new DTOConfigurationImpl.ConfigImpl.SignOutSectionImpl();
        if (jSONObject.has("add_account_button_enabled")) {
            try {
                signOutSectionImpl.setSignOutVisible(jSONObject.getBoolean("add_account_button_enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("add_account_button_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("number_of_exit_or_add_account_pop_up_impressions")) {
            try {
                signOutSectionImpl.setDelay(jSONObject.getInt("number_of_exit_or_add_account_pop_up_impressions"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("number_of_exit_or_add_account_pop_up_impressions", "bad_type", "default_substituted");
            }
        }
        return signOutSectionImpl;
    }

    private DTOConfiguration.Config.WebviewConfig.WebviewEvent parseWebviewEvent(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.WebviewEventImpl webviewEventImpl = new DTOConfigurationImpl.ConfigImpl.WebviewConfigImpl.WebviewEventImpl();
        if (jSONObject.has("logging_enabled")) {
            try {
                webviewEventImpl.setEventBoolean(jSONObject.getBoolean("logging_enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("logging_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("analytics_regex")) {
            try {
                webviewEventImpl.setEventString(jSONObject.getString("analytics_regex"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("analytics_regex", "bad_type", "default_substituted");
            }
        }
        // amp_fallback_log_tags propagates a JSONException if it is not an array. Only the two
        // scalar fields above fall back to defaults.
        if (jSONObject.has("amp_fallback_log_tags")) {
            webviewEventImpl.setEventList(parseAmpFallbackLogTags(jSONObject.getJSONArray("amp_fallback_log_tags")));
        }
        return webviewEventImpl;
    }

    /**
     * The try wraps the whole loop, not each element. The first non-string element stops parsing,
     * and the items read before it are kept. For example, ["a", {}, "b"] yields ["a"] plus one
     * "bad_type" report. An empty array yields an empty list.
     */
    private List<String> parseAdsSubscriptions(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        List<String> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                // In org.json, getString on a number or boolean element may coerce it to its text
                // rather than throw, so mixed arrays can pass.
                arrayList.add(jSONArray.getString(i));
                i++;
            }
        } catch (JSONException e) {
            this.analyticsSender.sendParsingConfigError("ads_subscriptions", "bad_type", "default_substituted");
        }
        return arrayList;
    }

    /**
     * Elements outside the allowed set are skipped one by one and reported as "bad_value". A type
     * error ends the loop with the list built so far. For example, ["order", "spam", "travel"]
     * yields ["order", "travel"] plus one report.
     */
    private List<String> parseCategories(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        Set hashSet = new HashSet(Arrays.asList(new String[]{"order", "finance", "registration", "travel", "event", "fees", "no_categories"}));
        List<String> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                String string = jSONArray.getString(i);
                // The allowed set is rebuilt on every call. The comparison is case-insensitive,
                // but the original casing is what gets stored.
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    arrayList.add(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("categories", "bad_value", "configuration_not_accepted");
                }
                i++;
            }
        } catch (JSONException e) {
            this.analyticsSender.sendParsingConfigError("categories", "bad_type", "default_substituted");
        }
        return arrayList;
    }

    /**
     * Same partial-result rule as the other string lists: the first non-string element ends
     * parsing, and earlier entries are kept.
     */
    private List<String> parseLiberoApiDomains(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        List<String> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                arrayList.add(jSONArray.getString(i));
                i++;
            }
        } catch (JSONException e) {
            this.analyticsSender.sendParsingConfigError("domains_for_libero_api", "bad_type", "default_substituted");
        }
        return arrayList;
    }

    /**
     * Both fields are optional. An element missing both still produces an Impl holding only
     * defaults, and it is added to the list.
     */
    private DTOConfiguration.Config.InstalledPackages parseInstalledPackages(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.InstalledPackagesImpl installedPackagesImpl = new DTOConfigurationImpl.ConfigImpl.InstalledPackagesImpl();
        if (jSONObject.has("name")) {
            try {
                installedPackagesImpl.setName(jSONObject.getString("name"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("name", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("package_name")) {
            try {
                installedPackagesImpl.setPackageName(jSONObject.getString("package_name"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("package_name", "bad_type", "default_substituted");
            }
        }
        return installedPackagesImpl;
    }

    /**
     * The nested fields experiment, custom_filter, params_from_dl_to_send_in_analytic and
     * tags_settings are read without a catch. A wrong container type for any of them fails the
     * whole notifications section. Only the scalar fields fall back to defaults.
     */
    private DTOConfiguration.Config.Portal.Notifications parsePortalNotifications(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl notificationsImpl = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl();
        if (jSONObject.has("experiment")) {
            notificationsImpl.setExperiment(parseNotificationExperiment(jSONObject.getJSONObject("experiment")));
        }
        if (jSONObject.has("summary_text_enabled")) {
            try {
                notificationsImpl.setPushEnabled(jSONObject.getBoolean("summary_text_enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("summary_text_enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("unique_app_icons_enabled")) {
            try {
                notificationsImpl.setEmailEnabled(jSONObject.getBoolean("unique_app_icons_enabled"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("unique_app_icons_enabled", "bad_type", "default_substituted");
            }
        }
        // "enabled" here is a string mode, not a boolean. It must be one of none, all, white_list
        // or black_list, compared case-insensitively. The error report uses the same "enabled" key
        // as the boolean fields in other sections, so the section cannot be told apart from the
        // report.
        if (jSONObject.has("enabled")) {
            try {
                Set hashSet = new HashSet(Arrays.asList(new String[]{"none", "all", "white_list", "black_list"}));
                String string = jSONObject.getString("enabled");
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    notificationsImpl.setChannel(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("enabled", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e3) {
                this.analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("custom_filter")) {
            notificationsImpl.setMutedApps(parseCustomFilter(jSONObject.getJSONArray("custom_filter")));
        }
        if (jSONObject.has("params_from_dl_to_send_in_analytic")) {
            notificationsImpl.setPinnedApps(parseParamsToSendInAnalytic(jSONObject.getJSONArray("params_from_dl_to_send_in_analytic")));
        }
        if (jSONObject.has("tags_settings")) {
            notificationsImpl.setTagSettings(parsePortalAppsTagSettingsList(jSONObject.getJSONArray("tags_settings")));
        }
        return notificationsImpl;
    }

    private DTOConfiguration.Config.PushCategoryMap parsePushCategoryMap(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PushCategoryMapImpl pushCategoryMapImpl = new DTOConfigurationImpl.ConfigImpl.PushCategoryMapImpl();
        if (jSONObject.has("category_name")) {
            try {
                pushCategoryMapImpl.setCategory(jSONObject.getString("category_name"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("category_name", "bad_type", "default_substituted");
            }
        }
        // A non-array "ids" value throws out of parsePushCategoryMap, and through
        // parsePushCategoryMapList it fails the entire list.
        if (jSONObject.has("ids")) {
            pushCategoryMapImpl.setPushIds(parseIds(jSONObject.getJSONArray("ids")));
        }
        return pushCategoryMapImpl;
    }

    /**
     * Only "mail" and "cloud" are accepted as tabs. Duplicates are not removed, so ["mail",
     * "MAIL"] keeps both entries.
     */
    private List<String> parseSingleSearchTabs(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        Set hashSet = new HashSet(Arrays.asList(new String[]{"mail", "cloud"}));
        List<String> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                String string = jSONArray.getString(i);
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    arrayList.add(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("single_search_tabs", "bad_value", "configuration_not_accepted");
                }
                i++;
            }
        } catch (JSONException e) {
            this.analyticsSender.sendParsingConfigError("single_search_tabs", "bad_type", "default_substituted");
        }
        return arrayList;
    }

    private DTOConfiguration.Config.WelcomeLoginScreen parseWelcomeLoginScreen(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.WelcomeLoginScreenImpl welcomeLoginScreenImpl = new DTOConfigurationImpl.ConfigImpl.WelcomeLoginScreenImpl();
        if (jSONObject.has("enabled")) {
            try {
                welcomeLoginScreenImpl.setEnabled(jSONObject.getBoolean("enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("enabled_with_check_was_login")) {
            try {
                welcomeLoginScreenImpl.setShowHint(jSONObject.getBoolean("enabled_with_check_was_login"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("enabled_with_check_was_login", "bad_type", "default_substituted");
            }
        }
        // An unknown icon_type leaves the screen's default untouched and is reported once as
        // "bad_value".
        if (jSONObject.has("icon_type")) {
            try {
                Set hashSet = new HashSet(Arrays.asList(new String[]{"small_mobile", "big_mobile", "messages_focus", "messages_out_focus", "messages_focus_with_bg", "messages_out_focus_with_bg"}));
                String string = jSONObject.getString("icon_type");
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    welcomeLoginScreenImpl.setScreenSize(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("icon_type", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e3) {
                this.analyticsSender.sendParsingConfigError("icon_type", "bad_type", "default_substituted");
            }
        }
        return welcomeLoginScreenImpl;
    }

    /**
     * Allowed places are "dots" and "plate". Rejected entries are skipped without stopping the
     * loop.
     */
    private List<String> parseAllowAssignCategoryIn(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        Set hashSet = new HashSet(Arrays.asList(new String[]{"dots", "plate"}));
        List<String> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                String string = jSONArray.getString(i);
                if (hashSet.contains(string.toLowerCase(Locale.ENGLISH))) {
                    arrayList.add(string);
                } else {
                    this.analyticsSender.sendParsingConfigError("allow_assign_category_in", "bad_value", "configuration_not_accepted");
                }
                i++;
            }
        } catch (JSONException e) {
            this.analyticsSender.sendParsingConfigError("allow_assign_category_in", "bad_type", "default_substituted");
        }
        return arrayList;
    }

    private DTOConfiguration.Config.CategoryFeedbackConfig parseCategoryFeedbackConfig(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CategoryFeedbackConfigImpl categoryFeedbackConfigImpl = new DTOConfigurationImpl.ConfigImpl.CategoryFeedbackConfigImpl();
        if (jSONObject.has("plate_enabled")) {
            try {
                categoryFeedbackConfigImpl.setEnabled(jSONObject.getBoolean("plate_enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("plate_enabled", "bad_type", "default_substituted");
            }
        }
        // enabled_plate_types has no catch. A non-array value propagates out of
        // parseCategoryFeedbackConfig.
        if (jSONObject.has("enabled_plate_types")) {
            categoryFeedbackConfigImpl.setCategories(parseEnabledPlateTypes(jSONObject.getJSONArray("enabled_plate_types")));
        }
        if (jSONObject.has("is_show_one_per_day")) {
            try {
                categoryFeedbackConfigImpl.setShowFeedback(jSONObject.getBoolean("is_show_one_per_day"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("is_show_one_per_day", "bad_type", "default_substituted");
            }
        }
        return categoryFeedbackConfigImpl;
    }

    /**
     * A type error stops at the first bad element and returns the entries collected so far,
     * reported as "bad_type".
     */
    private List<String> parseVirgilioApiDomains(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        List<String> arrayList = new ArrayList();
        int i = 0;
        try {
            while (i < jSONArray.length()) {
                arrayList.add(jSONArray.getString(i));
                i++;
            }
        } catch (JSONException e) {
            this.analyticsSender.sendParsingConfigError("domains_for_virgilio_api", "bad_type", "default_substituted");
        }
        return arrayList;
    }

    /**
     * Any element that is not a JSON object aborts the whole list. Elements with missing fields
     * are still added, holding only defaults.
     */
    private List<DTOConfiguration.Config.InstalledPackages> parseInstalledPackagesList(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.InstalledPackages> arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            arrayList.add(parseInstalledPackages(jSONArray.getJSONObject(i)));
        }
        return arrayList;
    }

    private DTOConfiguration.Config.NpcPromo parseNpcPromo(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.NpcPromoImpl npcPromoImpl = new DTOConfigurationImpl.ConfigImpl.NpcPromoImpl();
        if (jSONObject.has("enabled")) {
            try {
                npcPromoImpl.setEnabled(jSONObject.getBoolean("enabled"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jSONObject.has("period")) {
            try {
                npcPromoImpl.setFrequency(jSONObject.getInt("period"));
            } catch (JSONException e2) {
                this.analyticsSender.sendParsingConfigError("period", "bad_type", "default_substituted");
            }
        }
        // allowed_npc_types propagates a JSONException if it is not an array, unlike the enabled
        // and period scalars.
        if (jSONObject.has("allowed_npc_types")) {
            npcPromoImpl.setSegmentIds(parseAllowedNpcTypes(jSONObject.getJSONArray("allowed_npc_types")));
        }
        return npcPromoImpl;
    }

    /**
     * The list order follows the JSON array order, because the elements are appended by index.
     */
    private List<DTOConfiguration.Config.PushCategoryMap> parsePushCategoryMapList(JSONArray jSONArray) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.PushCategoryMap> arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            arrayList.add(parsePushCategoryMap(jSONArray.getJSONObject(i)));
        }
        return arrayList;
    }

    private DTOConfiguration.Config.AuthFlow.Smartlock parseSmartlock(JSONObject jSONObject) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.SmartlockImpl smartlockImpl = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.SmartlockImpl();
        // The key read here is "enable", not "enabled". A config that uses "enabled" is ignored
        // silently, with no error report, because has() returns false.
        if (jSONObject.has("enable")) {
            try {
                smartlockImpl.setEnabled(jSONObject.getBoolean("enable"));
            } catch (JSONException e) {
                this.analyticsSender.sendParsingConfigError("enable", "bad_type", "default_substituted");
            }
        }
        return smartlockImpl;
    }
}
