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
 * Parses the configuration JSON into DTOConfigurationImpl objects. Optional fields that are absent
 * leave the target's default untouched. Fields with the wrong type are reported through
 * analyticsSender and skipped, so one bad value never aborts the surrounding object. Only
 * parsePortalAppTags raises RequiredFieldException for a missing or mistyped field.
 */
public class DTOConfigurationJsonParser {

    /**
     * Action tag sent with a type error: the field keeps whatever default the Impl object was
     * constructed with.
     */
    private static final String DEFAULT_ANALYTICS_SEND = "default_substituted";
    private static final String INVALID_VALUE = "bad_value";
    /**
     * Action tag sent when a string has the right type but is outside its allowed set; that value
     * is dropped and the setter is not called.
     */
    private static final String INVALID_VALUE_ACTION = "configuration_not_accepted";
    private static final String INVALID_TYPE = "bad_type";

    /**
     * Must be set before any parse method runs. Every error path dereferences it, so a null sender
     * turns a recoverable bad field into a NullPointerException.
     */
    private AnalyticsSender analyticsSender;

    /**
     * Each element must be a JSON object. A non-object element makes getJSONObject throw a
     * JSONException that is not caught here, so the whole list and its caller fail. Exceptions
     * from parseMassOperationsMetaThread also propagate unchanged.
     */
    private List<DTOConfiguration.Config.MassOperationsMetaThread> parseMassOperationsMetaThreadList(final JSONArray jsonArray) throws JSONException, RequiredFieldException {
        final List<DTOConfiguration.Config.MassOperationsMetaThread> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(parseMassOperationsMetaThread(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Returns the longs read before the first bad element rather than an empty list. For example,
     * [1, "x", 3] yields [1] and one error report, because the catch sits outside the loop. An
     * empty array yields an empty list with no report.
     */
    private List<Long> parseLongList(final JSONArray jsonArray) throws JSONException, RequiredFieldException {
        final List<Long> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getLong(i));
            }
        } catch (JSONException e) {
            // The field name reported is fixed, so every caller of this helper is logged under the
            // same key whatever array it actually parsed.
            analyticsSender.sendParsingConfigError("safe_attach_plate_exclude_folders", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
        }
        return list;
    }

    /**
     * Each of the three durations is independent; a bad one is reported and the others still
     * parse. org.json's getLong also accepts numeric strings and truncates decimals, so "5" and
     * 5.9 both become 5.
     */
    private DTOConfiguration.Config.TimeSpent parseTimeSpent(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.TimeSpentImpl root = new DTOConfigurationImpl.ConfigImpl.TimeSpentImpl();
        if (jsonObject.has("timer_period")) {
            try {
                root.setSpentDuration(jsonObject.getLong("timer_period"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("timer_period", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("skip_session_period")) {
            try {
                root.setActiveDuration(jsonObject.getLong("skip_session_period"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("skip_session_period", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("launch_timeout")) {
            try {
                root.setIdleDuration(jsonObject.getLong("launch_timeout"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("launch_timeout", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * Like parseLongList, this stops at the first non-string element and keeps the prefix already
     * collected. For example, ["a", {}, "b"] yields ["a"].
     */
    private List<String> parseCustomFilters(final JSONArray jsonArray) throws JSONException, RequiredFieldException {
        final List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("custom_filter", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
        }
        return list;
    }

    /**
     * Unlike the scalar fields, a consents_strings value that is not an array throws from
     * getJSONArray uncaught and aborts this whole object and its caller.
     */
    private DTOConfiguration.Config.AdConfig.ConsentManager parseConsentManager(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.AdConfigImpl.ConsentManagerImpl root = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.ConsentManagerImpl();
        if (jsonObject.has("sdk_id")) {
            try {
                root.setSiteId(jsonObject.getInt("sdk_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("sdk_id", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("server_domain")) {
            try {
                root.setHost(jsonObject.getString("server_domain"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("server_domain", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("show_strategy")) {
            try {
                // Membership is checked on the lower-cased value, but the original string is
                // stored. "NEVER_SHOW" passes and is kept in upper case, so consumers must compare
                // case-insensitively. Locale.ENGLISH keeps lower-casing stable on devices with a
                // Turkish locale, where 'I' would otherwise map to a dotless i.
                final Set<String> allowed = new HashSet<>(Arrays.asList("undefined", "need_to_show", "never_show"));
                final String param = jsonObject.getString("show_strategy");
                if (allowed.contains(param.toLowerCase(Locale.ENGLISH))) {
                    root.setLanguage(param);
                } else {
                    // A value outside the set is reported with the invalid-value tags instead of
                    // the type tags, and the setter is skipped so the default remains.
                    analyticsSender.sendParsingConfigError("show_strategy", INVALID_VALUE, INVALID_VALUE_ACTION);
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_strategy", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("consents_strings")) {
            final JSONArray jsonArray = jsonObject.getJSONArray("consents_strings");
            root.setVendorIds(parseConsentsStrings(jsonArray));
        }
        if (jsonObject.has("force_load_ad")) {
            try {
                root.setRequired(jsonObject.getBoolean("force_load_ad"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_load_ad", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("force_cmp_server_update")) {
            try {
                root.setAllowed(jsonObject.getBoolean("force_cmp_server_update"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_cmp_server_update", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * background and icon are read as ints; a fractional JSON number is truncated by getInt, and a
     * value that is not a number is reported and ignored.
     */
    private DTOConfiguration.Config.Fab parseFab(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.FabImpl root = new DTOConfigurationImpl.ConfigImpl.FabImpl();
        if (jsonObject.has("background")) {
            try {
                root.setBackground(jsonObject.getInt("background"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("background", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("icon")) {
            try {
                root.setIcon(jsonObject.getInt("icon"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("icon", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("show_label")) {
            try {
                root.setVisible(jsonObject.getBoolean("show_label"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_label", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * "enabled" is reported under the bare key "enabled". The same key is used by other parsers,
     * so the analytics event alone does not tell which object failed.
     */
    private DTOConfiguration.Config.MassOperationsSearch parseMassOperationsSearch(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl root = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl();
        if (jsonObject.has("enabled")) {
            try {
                root.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        // A non-object "actions" throws uncaught from getJSONObject. Exceptions from
        // parseSearchActions also propagate.
        if (jsonObject.has("actions")) {
            final JSONObject jsonObjectActions = jsonObject.getJSONObject("actions");
            root.setSearchActions(parseSearchActions(jsonObjectActions));
        }
        return root;
    }

    /**
     * Each scalar field is guarded on its own, so a single bad entry costs only that field. The
     * nested arrays and objects below are not guarded. A wrong container type for enabled_app_ids,
     * prefetch_app_ids, cloud_domains, notifications, app_forced_positions or app_ids_for_children
     * aborts the whole Portal parse. So does a RequiredFieldException raised in a nested parser.
     */
    private DTOConfiguration.Config.Portal parsePortal(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.PortalImpl root = new DTOConfigurationImpl.ConfigImpl.PortalImpl();
        if (jsonObject.has("portal_mode_enabled")) {
            try {
                root.setAutoLogin(jsonObject.getBoolean("portal_mode_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("portal_mode_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("enabled_for_new")) {
            try {
                root.setPortalVisible(jsonObject.getBoolean("enabled_for_new"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_for_new", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("max_fragments_count")) {
            try {
                root.setRetryCount(jsonObject.getInt("max_fragments_count"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max_fragments_count", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("with_promo_dialog")) {
            try {
                root.setMenuEnabled(jsonObject.getBoolean("with_promo_dialog"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("with_promo_dialog", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("leave_button_enabled")) {
            try {
                root.setLinkShown(jsonObject.getBoolean("leave_button_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("leave_button_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("enter_button_enabled")) {
            try {
                root.setBadgeEnabled(jsonObject.getBoolean("enter_button_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enter_button_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("switcher_mode")) {
            try {
                // Same rule as show_strategy: the value is checked in lower case and stored as
                // given.
                final Set<String> allowed = new HashSet<>(Arrays.asList("manual", "soft", "force"));
                final String param = jsonObject.getString("switcher_mode");
                if (allowed.contains(param.toLowerCase(Locale.ENGLISH))) {
                    root.setSource(param);
                } else {
                    analyticsSender.sendParsingConfigError("switcher_mode", INVALID_VALUE, INVALID_VALUE_ACTION);
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("switcher_mode", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("apps_chooser_in_settings_enabled")) {
            try {
                root.setAppsChooserInSettings(jsonObject.getBoolean("apps_chooser_in_settings_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("apps_chooser_in_settings_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("secret_phrase")) {
            try {
                root.setClickTarget(jsonObject.getString("secret_phrase"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("secret_phrase", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("enabled_app_ids")) {
            final JSONArray jsonArray = jsonObject.getJSONArray("enabled_app_ids");
            root.setAllowedApps(parseEnabledAppIds(jsonArray));
        }
        if (jsonObject.has("home_page_app_id")) {
            try {
                root.setAppName(jsonObject.getString("home_page_app_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("home_page_app_id", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("prefetch_app_ids")) {
            final JSONArray jsonArray = jsonObject.getJSONArray("prefetch_app_ids");
            root.setBlockedApps(parsePrefetchAppIds(jsonArray));
        }
        // Read with getLong, so large millisecond-scale values fit without int overflow.
        if (jsonObject.has("prefetch_apps_timeout")) {
            try {
                root.setLastSyncTime(jsonObject.getLong("prefetch_apps_timeout"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("prefetch_apps_timeout", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("use_layer_type_refresh")) {
            try {
                root.setShowStats(jsonObject.getBoolean("use_layer_type_refresh"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_layer_type_refresh", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("cloud_domains_filtering_enabled")) {
            try {
                root.setDefaultOn(jsonObject.getBoolean("cloud_domains_filtering_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("cloud_domains_filtering_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("cloud_domains")) {
            final JSONArray jsonArray = jsonObject.getJSONArray("cloud_domains");
            root.setFallbackApps(parseCloudDomains(jsonArray));
        }
        if (jsonObject.has("show_disabled_service_in_menu")) {
            try {
                root.setFastMode(jsonObject.getBoolean("show_disabled_service_in_menu"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_disabled_service_in_menu", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        // This is the path through which RequiredFieldException from parsePortalAppTags can
        // surface, via the notifications parser, and abort the portal section.
        if (jsonObject.has("notifications")) {
            final JSONObject jsonObjectNotifications = jsonObject.getJSONObject("notifications");
            root.setNotifications(parsePortalNotifications(jsonObjectNotifications));
        }
        if (jsonObject.has("app_forced_positions")) {
            final JSONObject jsonObjectAppForcedPositions = jsonObject.getJSONObject("app_forced_positions");
            root.setExtras(parseFlatStringMap(jsonObjectAppForcedPositions));
        }
        if (jsonObject.has("app_ids_for_children")) {
            final JSONArray jsonArray = jsonObject.getJSONArray("app_ids_for_children");
            root.setHistory(parseAppIdsForChildren(jsonArray));
        }
        return root;
    }

    /**
     * The four nested profiling sections are parsed only when present. A wrong type for any of
     * them throws out of this method rather than being reported.
     */
    private DTOConfiguration.Config.OkTracer.SamplingProfiling parseSamplingProfiling(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl root = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl();
        if (jsonObject.has("enabled")) {
            try {
                root.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("duration")) {
            try {
                root.setDuration(jsonObject.getInt("duration"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("duration", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("app_start_sampling_profiling")) {
            final JSONObject jsonObjectAppStartSamplingProfiling = jsonObject.getJSONObject("app_start_sampling_profiling");
            root.setAppStartSampling(parseAppStartSamplingProfiling(jsonObjectAppStartSamplingProfiling));
        }
        if (jsonObject.has("app_start_ui_sampling_profiling")) {
            final JSONObject jsonObjectAppStartUISamplingProfiling = jsonObject.getJSONObject("app_start_ui_sampling_profiling");
            root.setAppStartUiSampling(parseAppStartUiSamplingProfiling(jsonObjectAppStartUISamplingProfiling));
        }
        if (jsonObject.has("ui_start_anr_sampling_profiling")) {
            final JSONObject jsonObjectUIStartANRSamplingProfiling = jsonObject.getJSONObject("ui_start_anr_sampling_profiling");
            root.setUiStartAnrSampling(parseUiStartAnrSamplingProfiling(jsonObjectUIStartANRSamplingProfiling));
        }
        if (jsonObject.has("ui_start_freeze_sampling_profiling")) {
            final JSONObject jsonObjectUIStartFreezeSamplingProfiling = jsonObject.getJSONObject("ui_start_freeze_sampling_profiling");
            root.setUiStartFreezeSampling(parseUiStartFreezeSamplingProfiling(jsonObjectUIStartFreezeSamplingProfiling));
        }
        return root;
    }

    private DTOConfiguration.Config.ToMyselfMetaThreadConfig parseToMyselfMetaThreadConfig(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.ToMyselfMetaThreadConfigImpl root = new DTOConfigurationImpl.ConfigImpl.ToMyselfMetaThreadConfigImpl();
        if (jsonObject.has("enabled_in_settings")) {
            try {
                root.setEnabled(jsonObject.getBoolean("enabled_in_settings"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_in_settings", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("subject_limit_in_symbols")) {
            try {
                root.setDelay(jsonObject.getInt("subject_limit_in_symbols"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("subject_limit_in_symbols", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("subjects_max_lines")) {
            try {
                root.setLimit(jsonObject.getInt("subjects_max_lines"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("subjects_max_lines", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * The actions array goes through parseActionList without a guard, so its exceptions, and a
     * non-array "actions" value, escape to the caller.
     */
    private DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions parseAppsNameToActions(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl.AppsNameToActionsImpl root = 
                new DTOConfigurationImpl.ConfigImpl.NewActionsDrawerImpl.AppsNameToActionsImpl();
        if (jsonObject.has("app_name")) {
            try {
                root.setAppName(jsonObject.getString("app_name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("app_name", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("actions")) {
            JSONArray actionListArray = jsonObject.getJSONArray("actions");
            root.setActions(parseActionList(actionListArray));
        }
        if (jsonObject.has("highlighted_position")) {
            try {
                root.setSortOrder(jsonObject.getInt("highlighted_position"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("highlighted_position", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * Keeps only the strings read before the first non-string element. An empty array yields an
     * empty list.
     */
    private List<String> parseConsentsStrings(final JSONArray jsonArray) throws JSONException, RequiredFieldException {
        final List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("consents_strings", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
        }
        return list;
    }

    private DTOConfiguration.Config.FastReply parseFastReply(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.FastReplyImpl root = new DTOConfigurationImpl.ConfigImpl.FastReplyImpl();
        if (jsonObject.has("enabled_in_mail")) {
            try {
                root.setReplyEnabled(jsonObject.getBoolean("enabled_in_mail"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_in_mail", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("enabled_in_thread")) {
            try {
                root.setReplyDefault(jsonObject.getBoolean("enabled_in_thread"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_in_thread", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("bubble_action")) {
            try {
                // Allowed values are compared in lower case, but the original casing is passed to
                // setReplyAction.
                final Set<String> allowed = new HashSet<>(Arrays.asList("send", "append_fast_edit", "open_fullscreen_reply"));
                final String param = jsonObject.getString("bubble_action");
                if (allowed.contains(param.toLowerCase(Locale.ENGLISH))) {
                    root.setReplyAction(param);
                } else {
                    analyticsSender.sendParsingConfigError("bubble_action", INVALID_VALUE, INVALID_VALUE_ACTION);
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("bubble_action", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("clean_btn_enabled")) {
            try {
                root.setReplyFlag(jsonObject.getBoolean("clean_btn_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("clean_btn_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("max_edit_lines")) {
            try {
                root.setReplyCount(jsonObject.getInt("max_edit_lines"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max_edit_lines", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * Same prefix-on-error rule as the other string list helpers.
     */
    private List<String> parseMerchantsRequiredSubject(final JSONArray jsonArray) throws JSONException, RequiredFieldException {
        final List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("merchants_required_subject", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
        }
        return list;
    }

    // Both fields are required: a missing or mistyped one rejects the whole entry.
    private DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags parsePortalAppTags(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.PortalAppsTagSettingsImpl.PortalAppTagsImpl root = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.PortalAppsTagSettingsImpl.PortalAppTagsImpl();
        // A missing key and a non-int value are both reported as invalid-value and then thrown.
        // That abandons this entry, and everything above it until some caller catches
        // RequiredFieldException.
        if (jsonObject.has("tag_pusher_id")) {
            try {
                root.setTagId(jsonObject.getInt("tag_pusher_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("tag_pusher_id", INVALID_VALUE, INVALID_VALUE_ACTION);
                throw new RequiredFieldException("tag_pusher_id");
            }
        } else {
            analyticsSender.sendParsingConfigError("tag_pusher_id", INVALID_VALUE, INVALID_VALUE_ACTION);
            throw new RequiredFieldException("tag_pusher_id");
        }

        // Checked only after tag_pusher_id succeeds. When both fields are bad, only tag_pusher_id
        // is reported.
        if (jsonObject.has("title_dynamic_string_key")) {
            try {
                root.setTagName(jsonObject.getString("title_dynamic_string_key"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("title_dynamic_string_key", INVALID_VALUE, INVALID_VALUE_ACTION);
                throw new RequiredFieldException("title_dynamic_string_key");
            }
        } else {
            analyticsSender.sendParsingConfigError("title_dynamic_string_key", INVALID_VALUE, INVALID_VALUE_ACTION);
            throw new RequiredFieldException("title_dynamic_string_key");
        }

        return root;
    }

    private DTOConfiguration.Config.AdConfig.Design.PopupDisclaimer parsePopupDisclaimer(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl.PopupDisclaimerImpl root = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.DesignImpl.PopupDisclaimerImpl();
        if (jsonObject.has("enabled")) {
            try {
                root.setEnabled(jsonObject.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }

        if (jsonObject.has("text")) {
            try {
                root.setText(jsonObject.getString("text"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("text", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }

    /**
     * Every field is optional and independent. A missing app_id or experiment_id leaves the
     * default, so callers cannot assume these are set.
     */
    private DTOConfiguration.Config.Portal.Notifications.Experiment parseNotificationExperiment(final JSONObject jsonObject) throws JSONException, RequiredFieldException {
        final DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.ExperimentImpl root = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.ExperimentImpl();
        if (jsonObject.has("app_id")) {
            try {
                root.setAppId(jsonObject.getString("app_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("app_id", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("experiment_id")) {
            try {
                root.setLabel(jsonObject.getString("experiment_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("experiment_id", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("experiment_channel_name")) {
            try {
                root.setDescription(jsonObject.getString("experiment_channel_name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("experiment_channel_name", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("importance")) {
            try {
                // The four accepted names are matched in lower case and stored verbatim, so
                // "IMPORTANCE_HIGH" is accepted as written.
                final Set<String> allowed = new HashSet<>(
                        Arrays.asList("importance_min", "importance_low",
                                "importance_default", "importance_high"));
                final String param = jsonObject.getString("importance");
                if (allowed.contains(param.toLowerCase(Locale.ENGLISH))) {
                    root.setUrl(param);
                } else {
                    analyticsSender.sendParsingConfigError("importance", INVALID_VALUE, INVALID_VALUE_ACTION);
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("importance", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("sound_enabled")) {
            try {
                root.setEnabled(jsonObject.getBoolean("sound_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("sound_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        if (jsonObject.has("vibration_enabled")) {
            try {
                root.setShown(jsonObject.getBoolean("vibration_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("vibration_enabled", INVALID_TYPE, DEFAULT_ANALYTICS_SEND);
            }
        }
        return root;
    }
}
