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
 * Turns configuration JSON into DTOConfigurationImpl objects. Fields are handled in two ways. An
 * optional field that is missing keeps the Impl default. An optional field with the wrong type
 * also keeps the default and is reported as "bad_type"/"default_substituted". A required field
 * that is missing or unreadable is reported as "configuration_not_accepted" and throws
 * RequiredFieldException, which rejects the enclosing object.
 */
public class DTOConfigurationJsonParser {
    /**
     * Every error path calls this sender, so it must be non-null before any parse method runs.
     * Otherwise the first malformed field ends in a NullPointerException instead of a report.
     */
    private AnalyticsSender analyticsSender;

    /**
     * There is no per-element catch here either. A JSONException or RequiredFieldException from
     * any element propagates, and the caller gets no partial list.
     */
    private List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> parseImagesLightList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.UserThemes.ThemesData.Light.ImagesLight> images = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            images.add(parseImagesLight(array.getJSONObject(i)));
        }
        return images;
    }

    /**
     * Every field is optional and read independently. A bad type on one field is reported and
     * leaves only that field at its default. The error key is the bare field name, such as
     * "enabled", so it does not show which section it came from.
     */
    private DTOConfiguration.Config.ImportantLetterReminder parseImportantLetterReminder(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.ImportantLetterReminderImpl importantLetterReminder = new DTOConfigurationImpl.ConfigImpl.ImportantLetterReminderImpl();

        // Reported as plain "enabled", the same key used by vk_bind_in_settings and the ok tracer
        // disk usage. The analytics event alone cannot tell these apart.
        if (obj.has("enabled")) {
            try {
                importantLetterReminder.setEnabled(obj.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("morning")) {
            try {
                importantLetterReminder.setMorning(obj.getInt("morning"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("morning", "bad_type", "default_substituted");
            }
        }
        if (obj.has("afternoon")) {
            try {
                importantLetterReminder.setAfternoon(obj.getInt("afternoon"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("afternoon", "bad_type", "default_substituted");
            }
        }
        if (obj.has("evening")) {
            try {
                importantLetterReminder.setEvening(obj.getInt("evening"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("evening", "bad_type", "default_substituted");
            }
        }
        if (obj.has("diff_in_minutes")) {
            try {
                importantLetterReminder.setDiffInMinutes(obj.getInt("diff_in_minutes"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("diff_in_minutes", "bad_type", "default_substituted");
            }
        }
        if (obj.has("min_time_in_minutes")) {
            try {
                importantLetterReminder.setMinTimeInMinutes(obj.getInt("min_time_in_minutes"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("min_time_in_minutes", "bad_type", "default_substituted");
            }
        }
        if (obj.has("default_custom_offset")) {
            try {
                importantLetterReminder.setDefaultCustomOffset(obj.getInt("default_custom_offset"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_custom_offset", "bad_type", "default_substituted");
            }
        }

        return importantLetterReminder;
    }
    /**
     * The try wraps the whole loop. On the first element that getString rejects, the loop stops,
     * and the strings read before it are returned while later ones are dropped. For example, if
     * the third of five elements fails, a two-item list is returned. An empty array gives an empty
     * list.
     */
    private List<String> parseShowCloudQuotaRegions(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> strings = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("show_cloud_quota_region", "bad_type", "default_substituted");
        }
        return strings;
    }
    /**
     * Same partial-list rule as parseShowCloudQuotaRegions: elements are kept up to the first one
     * getString rejects, and one error is reported.
     */
    private List<String> parseNotSupportTypes(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> strings = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("not_support_types", "bad_type", "default_substituted");
        }
        return strings;
    }
    /**
     * "name" is required. If it is missing or not a string, this reports it and throws, so the
     * whole distributor anchor is rejected. The optional build_info and variables are read only
     * after name passes.
     */
    private DTOConfiguration.Config.DistributorAnchores parseDistributorAnchores(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl distributorAnchores = new DTOConfigurationImpl.ConfigImpl.DistributorAnchoresImpl();

        if (obj.has("name")) {
            try {
                distributorAnchores.setName(obj.getString("name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("name");
            }
        } else {
            analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("name");
        }
        // Nested objects are fetched with getJSONObject outside any try. A value of the wrong type
        // therefore throws JSONException to the caller instead of falling back to a default.
        if (obj.has("build_info")) {
            distributorAnchores.setBuildInfo(parseBuildInfo(obj.getJSONObject("build_info")));
        }
        if (obj.has("variables")) {
            distributorAnchores.setVariables(parseDistributorVariablesList(obj.getJSONArray("variables")));
        }

        return distributorAnchores;
    }

    /**
     * Both fields are optional ints. A wrong type keeps the Impl default for that field only.
     */
    private DTOConfiguration.Config.SenderKarmaSettings parseSenderKarmaSettings(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.SenderKarmaSettingsImpl senderKarmaSettings = new DTOConfigurationImpl.ConfigImpl.SenderKarmaSettingsImpl();

        if (obj.has("period")) {
            try {
                senderKarmaSettings.setPeriod(obj.getInt("period"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("period", "bad_type", "default_substituted");
            }
        }
        if (obj.has("recognizable_delete_actions_amount")) {
            try {
                senderKarmaSettings.setRecognizableDeleteActionsAmount(obj.getInt("recognizable_delete_actions_amount"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("recognizable_delete_actions_amount", "bad_type", "default_substituted");
            }
        }

        return senderKarmaSettings;
    }

    /**
     * Same partial-list rule: the prefix before the first element getString rejects is returned,
     * and one error is reported for the whole array.
     */
    private List<String> parseNotSupportAddWidgetDialogVendors(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> strings = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("not_support_add_widget_dialog_vendors", "bad_type", "default_substituted");
        }
        return strings;
    }
    /**
     * Scalar fields fall back to defaults on a bad type. The nested arrays and
     * calendar_offline_mode do not, because getJSONArray and getJSONObject run outside any try and
     * throw to the caller.
     */
    private DTOConfiguration.Config.CalendarTodo parseCalendarTodo(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl calendarTodo = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl();

        if (obj.has("calendar_enabled")) {
            try {
                calendarTodo.setCalendarEnabled(obj.getBoolean("calendar_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("calendar_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("portal_calendar_url")) {
            try {
                calendarTodo.setPortalCalendarUrl(obj.getString("portal_calendar_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("portal_calendar_url", "bad_type", "default_substituted");
            }
        }
        if (obj.has("calendar_new_event_url")) {
            try {
                calendarTodo.setCalendarNewEventUrl(obj.getString("calendar_new_event_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("calendar_new_event_url", "bad_type", "default_substituted");
            }
        }
        if (obj.has("tasks_enabled")) {
            try {
                calendarTodo.setTasksEnabled(obj.getBoolean("tasks_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("tasks_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("portal_tasks_url")) {
            try {
                calendarTodo.setPortalTasksUrl(obj.getString("portal_tasks_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("portal_tasks_url", "bad_type", "default_substituted");
            }
        }
        // If critical_urls is not an array, getJSONArray throws here and the whole calendar_todo
        // parse fails.
        if (obj.has("critical_urls")) {
            calendarTodo.setCriticalUrls(parseCriticalUrls(obj.getJSONArray("critical_urls")));
        }
        if (obj.has("portal_critical_urls")) {
            calendarTodo.setPortalCriticalUrls(parsePortalCriticalUrls(obj.getJSONArray("portal_critical_urls")));
        }
        if (obj.has("portal_enabled_views")) {
            calendarTodo.setPortalEnabledViews(parsePortalEnabledViews(obj.getJSONArray("portal_enabled_views")));
        }
        if (obj.has("calendar_offline_mode")) {
            calendarTodo.setCalendarOfflineMode(parseCalendarOfflineMode(obj.getJSONObject("calendar_offline_mode")));
        }
        if (obj.has("portal_auth_failed_urls")) {
            calendarTodo.setPortalAuthFailedUrls(parsePortalAuthFailedUrls(obj.getJSONArray("portal_auth_failed_urls")));
        }
        if (obj.has("calendar_urls")) {
            calendarTodo.setCalendarUrls(parseCalendarUrls(obj.getJSONArray("calendar_urls")));
        }
        if (obj.has("open_message_deeplink_enabled")) {
            try {
                calendarTodo.setOpenMessageDeeplinkEnabled(obj.getBoolean("open_message_deeplink_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("open_message_deeplink_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("open_attach_deeplink_enabled")) {
            try {
                calendarTodo.setOpenAttachDeeplinkEnabled(obj.getBoolean("open_attach_deeplink_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("open_attach_deeplink_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("create_event_from_message_enabled")) {
            try {
                calendarTodo.setCreateEventFromMessageEnabled(obj.getBoolean("create_event_from_message_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("create_event_from_message_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("create_event_from_third_party_apps_enabled")) {
            try {
                calendarTodo.setCreateEventFromThirdPartyAppsEnabled(obj.getBoolean("create_event_from_third_party_apps_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("create_event_from_third_party_apps_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("graph_ql_api_url")) {
            try {
                calendarTodo.setGraphQlApiUrl(obj.getString("graph_ql_api_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("graph_ql_api_url", "bad_type", "default_substituted");
            }
        }
        // Optional enum-like field. The check lowercases with Locale.ENGLISH so that locales such
        // as Turkish cannot change how letters map, but the setter receives the value with its
        // original case. For example, "Token" is accepted and stored as "Token". Callers comparing
        // it must therefore ignore case.
        if (obj.has("auth_type")) {
            try {
                Set<String> expected = new HashSet<>(Arrays.asList("token", "cookie"));
                String value = obj.getString("auth_type");
                if (expected.contains(value.toLowerCase(Locale.ENGLISH))) {
                    calendarTodo.setAuthType(value);
                } else {
                    analyticsSender.sendParsingConfigError("auth_type", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("auth_type", "bad_type", "default_substituted");
            }
        }
        if (obj.has("notification_snooze_button_enabled")) {
            try {
                calendarTodo.setNotificationSnoozeButtonEnabled(obj.getBoolean("notification_snooze_button_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("notification_snooze_button_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("calendar_for_specific_day_url")) {
            try {
                calendarTodo.setCalendarForSpecificDayUrl(obj.getString("calendar_for_specific_day_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("calendar_for_specific_day_url", "bad_type", "default_substituted");
            }
        }
        if (obj.has("calendar_invitations_url")) {
            try {
                calendarTodo.setCalendarInvitationsUrl(obj.getString("calendar_invitations_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("calendar_invitations_url", "bad_type", "default_substituted");
            }
        }
        if (obj.has("snackbar_event_created_enabled")) {
            try {
                calendarTodo.setSnackbarEventCreatedEnabled(obj.getBoolean("snackbar_event_created_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("snackbar_event_created_enabled", "bad_type", "default_substituted");
            }
        }

        return calendarTodo;
    }
    /**
     * The timeout is read with getLong, unlike the int fields elsewhere, so values beyond the int
     * range are accepted.
     */
    private DTOConfiguration.Config.VkBindInSettings parseVkBindInSettings(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.VkBindInSettingsImpl vkBindInSettings = new DTOConfigurationImpl.ConfigImpl.VkBindInSettingsImpl();

        if (obj.has("enabled")) {
            try {
                vkBindInSettings.setEnabled(obj.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("bind_email_request_timeout")) {
            try {
                vkBindInSettings.setBindEmailRequestTimeout(obj.getLong("bind_email_request_timeout"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("bind_email_request_timeout", "bad_type", "default_substituted");
            }
        }

        return vkBindInSettings;
    }

    /**
     * Same partial-list rule: URLs before the first element getString rejects are kept and the
     * rest are dropped.
     */
    private List<String> parseCalendarUrls(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> strings = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("calendar_urls", "bad_type", "default_substituted");
        }
        return strings;
    }

    /**
     * Same partial-list rule: domains up to the first element getString rejects are returned.
     */
    private List<String> parseVkBindLoginSuggestedDomains(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> strings = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("vk_bind_login_suggested_domains", "bad_type", "default_substituted");
        }
        return strings;
    }
    /**
     * The loop has no catch, so one promo that fails a required field, or an element that is not
     * an object, aborts the whole list. Nothing parsed before it is returned.
     */
    private List<DTOConfiguration.Config.PromoFeatureConfig> parsePromoFeatureConfigList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.PromoFeatureConfig> configs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            configs.add(parsePromoFeatureConfig(array.getJSONObject(i)));
        }
        return configs;
    }
    /**
     * "name", "promoted_view_id" and "promo_text_dynamic_string_key" are required. If any is
     * missing or not a string, this throws RequiredFieldException after reporting it. Required
     * fields are checked in source order, so only the first failing one is reported.
     */
    private DTOConfiguration.Config.PromoFeatureConfig parsePromoFeatureConfig(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoFeatureConfigImpl promoFeatureConfig = new DTOConfigurationImpl.ConfigImpl.PromoFeatureConfigImpl();

        if (obj.has("name")) {
            try {
                promoFeatureConfig.setName(obj.getString("name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("name");
            }
        } else {
            analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("name");
        }
        // Only "mailview_fragment" is accepted, in any letter case. Any other value is reported
        // and skipped, leaving the location at its default, while the promo itself is still kept.
        if (obj.has("location")) {
            try {
                Set<String> expected = new HashSet<>(Arrays.asList("mailview_fragment"));
                String value = obj.getString("location");
                if (expected.contains(value.toLowerCase(Locale.ENGLISH))) {
                    promoFeatureConfig.setLocation(value);
                } else {
                    analyticsSender.sendParsingConfigError("location", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("location", "bad_type", "default_substituted");
            }
        }
        if (obj.has("promoted_view_id")) {
            try {
                promoFeatureConfig.setPromotedViewId(obj.getString("promoted_view_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("promoted_view_id", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("promoted_view_id");
            }
        } else {
            analyticsSender.sendParsingConfigError("promoted_view_id", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("promoted_view_id");
        }
        if (obj.has("promo_text_dynamic_string_key")) {
            try {
                promoFeatureConfig.setPromoTextDynamicStringKey(obj.getString("promo_text_dynamic_string_key"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("promo_text_dynamic_string_key", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("promo_text_dynamic_string_key");
            }
        } else {
            analyticsSender.sendParsingConfigError("promo_text_dynamic_string_key", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("promo_text_dynamic_string_key");
        }
        if (obj.has("icon_url")) {
            try {
                promoFeatureConfig.setIconUrl(obj.getString("icon_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("icon_url", "bad_type", "default_substituted");
            }
        }
        if (obj.has("arrow_enabled")) {
            try {
                promoFeatureConfig.setArrowEnabled(obj.getBoolean("arrow_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("arrow_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("promo_conditions")) {
            promoFeatureConfig.setConditions(parsePromoFeatureConditionsList(obj.getJSONArray("promo_conditions")));
        }

        return promoFeatureConfig;
    }
    /**
     * probability and interesting_size are read as longs, and a wrong type leaves that field at
     * its default. If exclude_path is not an array, it throws to the caller.
     */
    private DTOConfiguration.Config.OkTracer.DiskUsage parseOkTracerDiskUsage(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl.DiskUsageImpl diskUsage = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.DiskUsageImpl();

        if (obj.has("enabled")) {
            try {
                diskUsage.setEnabled(obj.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("probability")) {
            try {
                diskUsage.setProbability(obj.getLong("probability"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }
        if (obj.has("interesting_size")) {
            try {
                diskUsage.setInterestingSize(obj.getLong("interesting_size"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("interesting_size", "bad_type", "default_substituted");
            }
        }
        if (obj.has("exclude_path")) {
            diskUsage.setPaths(parseExcludePaths(obj.getJSONArray("exclude_path")));
        }

        return diskUsage;
    }

    /**
     * Same partial-list rule: cities before the first element getString rejects are returned and
     * the rest are dropped.
     */
    private List<String> parseActiveCities(JSONArray array) throws JSONException, RequiredFieldException {
        List<String> strings = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("active_cities", "bad_type", "default_substituted");
        }
        return strings;
    }

    /**
     * Nested sections (consent_manager, design, tracking_config, mt_carousel, saved_banner_queue,
     * folder_filter, dialog_on_close) are fetched outside any try. A value of the wrong type, or a
     * required-field failure inside one of them, rejects the whole ad config.
     */
    private DTOConfiguration.Config.AdConfig parseAdConfig(JSONObject obj) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AdConfigImpl adConfig = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl();

        if (obj.has("consent_manager")) {
            adConfig.setConsentManager(parseConsentManager(obj.getJSONObject("consent_manager")));
        }
        if (obj.has("design")) {
            adConfig.setDesign(parseAdDesign(obj.getJSONObject("design")));
        }
        if (obj.has("tracking_config")) {
            adConfig.setTrackingConfig(parseTrackingConfig(obj.getJSONObject("tracking_config")));
        }
        // Same rule as auth_type: the match ignores case, the original string is stored, and an
        // unknown strategy is reported and then skipped without rejecting the ad config.
        if (obj.has("mt_cache_clear_strategy")) {
            try {
                Set<String> expected = new HashSet<>(Arrays.asList("no_cache", "on_config_load", "on_app_restart", "preload"));
                String value = obj.getString("mt_cache_clear_strategy");
                if (expected.contains(value.toLowerCase(Locale.ENGLISH))) {
                    adConfig.setMtCacheClearStrategy(value);
                } else {
                    analyticsSender.sendParsingConfigError("mt_cache_clear_strategy", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mt_cache_clear_strategy", "bad_type", "default_substituted");
            }
        }
        if (obj.has("mt_cached_banner_ttl")) {
            try {
                adConfig.setMtCachedBannerTtl(obj.getInt("mt_cached_banner_ttl"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mt_cached_banner_ttl", "bad_type", "default_substituted");
            }
        }
        if (obj.has("mt_handle_data_enabled")) {
            try {
                adConfig.setMtHandleDataEnabled(obj.getBoolean("mt_handle_data_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mt_handle_data_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("preload_cache_duration")) {
            try {
                adConfig.setPreloadCacheDuration(obj.getInt("preload_cache_duration"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("preload_cache_duration", "bad_type", "default_substituted");
            }
        }
        if (obj.has("ttl_override")) {
            try {
                adConfig.setTtlOverride(obj.getInt("ttl_override"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("ttl_override", "bad_type", "default_substituted");
            }
        }
        if (obj.has("mobile_ads_initialization_enabled")) {
            try {
                adConfig.setMobileAdsInitializationEnabled(obj.getBoolean("mobile_ads_initialization_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mobile_ads_initialization_enabled", "bad_type", "default_substituted");
            }
        }
        if (obj.has("enabled_in_filtered_folder")) {
            try {
                adConfig.setEnabledInFilteredFolder(obj.getBoolean("enabled_in_filtered_folder"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_in_filtered_folder", "bad_type", "default_substituted");
            }
        }
        if (obj.has("scheme")) {
            try {
                adConfig.setScheme(obj.getString("scheme"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("scheme", "bad_type", "default_substituted");
            }
        }
        if (obj.has("mt_load_with_video")) {
            try {
                adConfig.setMtLoadWithVideo(obj.getBoolean("mt_load_with_video"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mt_load_with_video", "bad_type", "default_substituted");
            }
        }
        if (obj.has("mt_preload_with_video")) {
            try {
                adConfig.setMtPreloadWithVideo(obj.getBoolean("mt_preload_with_video"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mt_preload_with_video", "bad_type", "default_substituted");
            }
        }
        if (obj.has("mt_carousel")) {
            adConfig.setMtCarousel(parseMtCarousel(obj.getJSONObject("mt_carousel")));
        }
        // getJSONArray throws to the caller if this key holds a non-array value, so the whole ad
        // config is rejected.
        if (obj.has("foreground_not_reloadable")) {
            adConfig.setForegroundNotReloadable(parseForegroundNotReloadable(obj.getJSONArray("foreground_not_reloadable")));
        }
        if (obj.has("ad_loading_analytics")) {
            try {
                adConfig.setAdLoadingAnalytics(obj.getBoolean("ad_loading_analytics"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("ad_loading_analytics", "bad_type", "default_substituted");
            }
        }
        if (obj.has("saved_banner_queue")) {
            adConfig.setSavedBannerQueue(parseSavedBannerQueue(obj.getJSONObject("saved_banner_queue")));
        }
        if (obj.has("folder_filter")) {
            adConfig.setFolderFilter(parseFolderFilter(obj.getJSONObject("folder_filter")));
        }
        if (obj.has("dialog_on_close")) {
            adConfig.setDialogOnClose(parseDialogOnClose(obj.getJSONObject("dialog_on_close")));
        }

        return adConfig;
    }

}
