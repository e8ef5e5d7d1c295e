package ru.pelraro.mailapp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DTOConfigurationJsonParser {
    private AnalyticsSender analyticsSender;

    /**
     * A non-object element, or a failure in any single element, aborts the whole list, because
     * exceptions are not caught here.
     */
    private List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> parseCommonRulesConditionsList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(parseCommonRulesConditions(array.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Entries are kept only if they lowercase to "mail_read" or "inside_thread". Each rejected
     * entry sends its own "bad_value" event, so an array with two bad entries reports twice.
     */
    private List<String> parseEnabledValues(JSONArray array) throws JSONException, RequiredFieldException {
        Set<String> allowedValues = new HashSet<>(Arrays.asList("mail_read", "inside_thread"));
        List<String> list = new ArrayList<>();
        // The try wraps the whole loop, so a non-string entry stops parsing at that point. Entries
        // accepted before it stay in the list and later ones are lost. An empty array gives an
        // empty list and no event.
        try {
            for (int i = 0; i < array.length(); i++) {
                String value = array.getString(i);
                if (allowedValues.contains(value.toLowerCase(Locale.ENGLISH))) {
                    list.add(value);
                } else {
                    analyticsSender.sendParsingConfigError("enabled", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
        }
        return list;
    }

    /**
     * Each optional field falls back to the object's default when absent or of the wrong type.
     * Only a bad "default_delay" is reported. A non-object "custom_folders" throws JSONException
     * to the caller.
     */
    private DTOConfiguration.Config.MailsListPrefetcherDelay parseMailsListPrefetcherDelay(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MailsListPrefetcherDelayImpl delay = new DTOConfigurationImpl.ConfigImpl.MailsListPrefetcherDelayImpl();
        if (object.has("default_delay")) {
            try {
                delay.setDefaultDelay(object.getInt("default_delay"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_delay", "bad_type", "default_substituted");
            }
        }
        if (object.has("custom_folders")) {
            delay.setCustomFolders(parseStringMap(object.getJSONObject("custom_folders")));
        }
        return delay;
    }

    private DTOConfiguration.Config.PermissionViewDesign parsePermissionViewDesign(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PermissionViewDesignImpl design = new DTOConfigurationImpl.ConfigImpl.PermissionViewDesignImpl();
        if (object.has("with_close_button")) {
            try {
                design.setWithCloseButton(object.getBoolean("with_close_button"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("with_close_button", "bad_type", "default_substituted");
            }
        }
        if (object.has("with_skip_button")) {
            try {
                design.setWithSkipButton(object.getBoolean("with_skip_button"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("with_skip_button", "bad_type", "default_substituted");
            }
        }
        return design;
    }

    /**
     * Any element that fails aborts the list. The RequiredFieldException from a rule counter
     * reaches the caller unchanged.
     */
    private List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> parseRulesConditionsList(JSONArray array) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(parseRulesConditions(array.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Both bundle sizes are optional ints. "forbidden_bundle_keys" is read with getJSONArray and
     * no guard, so a value of the wrong type makes the whole call throw JSONException.
     */
    private DTOConfiguration.Config.TechStats parseTechStats(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.TechStatsImpl techStats = new DTOConfigurationImpl.ConfigImpl.TechStatsImpl();
        if (object.has("activity_bundle_considerable_size")) {
            try {
                techStats.setActivityBundleConsiderableSize(object.getInt("activity_bundle_considerable_size"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("activity_bundle_considerable_size", "bad_type", "default_substituted");
            }
        }
        if (object.has("fragment_bundle_considerable_size")) {
            try {
                techStats.setFragmentBundleConsiderableSize(object.getInt("fragment_bundle_considerable_size"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("fragment_bundle_considerable_size", "bad_type", "default_substituted");
            }
        }
        if (object.has("forbidden_bundle_keys")) {
            techStats.setForbiddenBundleKeys(parseForbiddenBundleKeys(object.getJSONArray("forbidden_bundle_keys")));
        }
        return techStats;
    }

    /**
     * Every field is an optional int. Each bad value is reported on its own and leaves that field
     * at its default, so the remaining fields are still read.
     */
    private DTOConfiguration.Config.AppSyncConfig parseAppSyncConfig(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AppSyncConfigImpl config = new DTOConfigurationImpl.ConfigImpl.AppSyncConfigImpl();
        if (object.has("meta_thread_option")) {
            try {
                config.setMetaThreadOption(object.getInt("meta_thread_option"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("meta_thread_option", "bad_type", "default_substituted");
            }
        }
        if (object.has("mail_check")) {
            try {
                config.setMailCheck(object.getInt("mail_check"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mail_check", "bad_type", "default_substituted");
            }
        }
        if (object.has("helpers")) {
            try {
                config.setHelpers(object.getInt("helpers"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("helpers", "bad_type", "default_substituted");
            }
        }
        if (object.has("security")) {
            try {
                config.setSecurity(object.getInt("security"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("security", "bad_type", "default_substituted");
            }
        }
        if (object.has("bound_accs_list")) {
            try {
                config.setBoundAccsList(object.getInt("bound_accs_list"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("bound_accs_list", "bad_type", "default_substituted");
            }
        }
        if (object.has("filters")) {
            try {
                config.setFilters(object.getInt("filters"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("filters", "bad_type", "default_substituted");
            }
        }
        if (object.has("aliases")) {
            try {
                config.setAliases(object.getInt("aliases"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("aliases", "bad_type", "default_substituted");
            }
        }
        if (object.has("unpaid_bills_counter")) {
            try {
                config.setUnpaidBillsCounter(object.getInt("unpaid_bills_counter"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("unpaid_bills_counter", "bad_type", "default_substituted");
            }
        }
        return config;
    }

    private DTOConfiguration.Config.Promo.CommonRulesCounter parseCommonRulesCounter(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesCounterImpl counter = new DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesCounterImpl();
        // "event" and "period" are required here. A missing key, a non-string value or an event
        // outside the allowed set sends a "configuration_not_accepted" event and throws
        // RequiredFieldException, so no partial counter is returned.
        if (!object.has("event")) {
            analyticsSender.sendParsingConfigError("event", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("event");
        }
        try {
            Set<String> allowedEvents = new HashSet<>(Arrays.asList("launch", "calendarday", "usageday", "impression", "abandoned", "postponed", "action"));
            String eventConstant = object.getString("event");
            // The check lowercases with Locale.ENGLISH so that "Launch" and "LAUNCH" pass on any
            // device locale. The stored value keeps its original casing, so readers must compare
            // without regard to case.
            if (allowedEvents.contains(eventConstant.toLowerCase(Locale.ENGLISH))) {
                counter.setEvent(eventConstant);
            } else {
                analyticsSender.sendParsingConfigError("event", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("event");
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("event", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("event");
        }
        if (!object.has("period")) {
            analyticsSender.sendParsingConfigError("period", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("period");
        }
        try {
            // The pattern must match the whole string: "session", "version", "ever", or one or two
            // groups of digits each ending in m or d. For example "30d", "1m15d" and "5d5d" pass,
            // while "30" and "2w" fail.
            Matcher matcher = Pattern.compile("session|version|ever|((\\d+m)|(\\d+d)){1,2}").matcher("");
            String period = object.getString("period");
            // A string that fails the pattern is dropped without an analytics event or exception,
            // so the counter keeps its default period. Only a missing or non-string period rejects
            // the counter.
            if (matcher.reset(period).matches()) {
                counter.setPeriod(period);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("period", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("period");
        }
        // "min" and "max" are optional and not checked against each other. A non-integer value is
        // reported and skipped, so the counter keeps its defaults.
        if (object.has("min")) {
            try {
                counter.setMin(object.getInt("min"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("min", "bad_type", "default_substituted");
            }
        }
        if (object.has("max")) {
            try {
                counter.setMax(object.getInt("max"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max", "bad_type", "default_substituted");
            }
        }
        return counter;
    }

    /**
     * Collects integers until the first element that is not an int. That element and the rest are
     * dropped with a single "bad_type" event, and the partial list is still returned.
     */
    private List<Integer> parseEnabledPlateTypes(JSONArray array) throws JSONException, RequiredFieldException {
        List<Integer> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getInt(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("enabled_plate_types", "bad_type", "default_substituted");
        }
        return list;
    }

    /**
     * The two force-hide settings accept "none", "idle_users" or "all", and grouping accepts
     * "none", "weeks" or "months", compared without regard to case. Values outside these sets are
     * reported and not stored.
     */
    private DTOConfiguration.Config.MailsListView parseMailsListView(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MailsListViewImpl listConfig = new DTOConfigurationImpl.ConfigImpl.MailsListViewImpl();
        if (object.has("force_hide_snippet_settings")) {
            try {
                Set<String> allowedValues = new HashSet<>(Arrays.asList("none", "idle_users", "all"));
                String forceHideSettings = object.getString("force_hide_snippet_settings");
                if (allowedValues.contains(forceHideSettings.toLowerCase(Locale.ENGLISH))) {
                    listConfig.setForceHideSnippetSettings(forceHideSettings);
                } else {
                    analyticsSender.sendParsingConfigError("force_hide_snippet_settings", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_hide_snippet_settings", "bad_type", "default_substituted");
            }
        }
        if (object.has("force_hide_avatar_settings")) {
            try {
                Set<String> allowedValues = new HashSet<>(Arrays.asList("none", "idle_users", "all"));
                String forceHideAvatarSettings = object.getString("force_hide_avatar_settings");
                if (allowedValues.contains(forceHideAvatarSettings.toLowerCase(Locale.ENGLISH))) {
                    listConfig.setForceHideAvatarSettings(forceHideAvatarSettings);
                } else {
                    analyticsSender.sendParsingConfigError("force_hide_avatar_settings", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_hide_avatar_settings", "bad_type", "default_substituted");
            }
        }
        if (object.has("use_grouping")) {
            try {
                Set<String> allowedValues = new HashSet<>(Arrays.asList("none", "weeks", "months"));
                String useGrouping = object.getString("use_grouping");
                if (allowedValues.contains(useGrouping.toLowerCase(Locale.ENGLISH))) {
                    listConfig.setUseGrouping(useGrouping);
                } else {
                    analyticsSender.sendParsingConfigError("use_grouping", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_grouping", "bad_type", "default_substituted");
            }
        }
        if (object.has("grouping_setting_default_value")) {
            try {
                listConfig.setGroupingSettingDefaultValue(object.getBoolean("grouping_setting_default_value"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("grouping_setting_default_value", "bad_type", "default_substituted");
            }
        }
        return listConfig;
    }

    private DTOConfiguration.Config.PermittedCookies parsePermittedCookies(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PermittedCookiesImpl cookies = new DTOConfigurationImpl.ConfigImpl.PermittedCookiesImpl();
        if (object.has("domain")) {
            try {
                cookies.setDomain(object.getString("domain"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("domain", "bad_type", "default_substituted");
            }
        }
        if (object.has("cookie_name")) {
            try {
                cookies.setCookieName(object.getString("cookie_name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("cookie_name", "bad_type", "default_substituted");
            }
        }
        return cookies;
    }

    /**
     * This is the same rule set as parseCommonRulesCounter but builds the promo plate counter
     * type. Keep the allowed events and the period pattern in sync between the two.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.RulesCounter parseRulesCounter(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesCounterImpl counter = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesCounterImpl();
        if (!object.has("event")) {
            analyticsSender.sendParsingConfigError("event", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("event");
        }
        try {
            Set<String> allowedEvents = new HashSet<>(Arrays.asList("launch", "calendarday", "usageday", "impression", "abandoned", "postponed", "action"));
            String eventConstant = object.getString("event");
            if (allowedEvents.contains(eventConstant.toLowerCase(Locale.ENGLISH))) {
                counter.setEvent(eventConstant);
            } else {
                analyticsSender.sendParsingConfigError("event", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("event");
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("event", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("event");
        }
        if (!object.has("period")) {
            analyticsSender.sendParsingConfigError("period", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("period");
        }
        try {
            // Same period grammar as the common counter, for example "7d" or "2m10d". A string
            // that fails the pattern is ignored without a report.
            Matcher matcher = Pattern.compile("session|version|ever|((\\d+m)|(\\d+d)){1,2}").matcher("");
            String period = object.getString("period");
            if (matcher.reset(period).matches()) {
                counter.setPeriod(period);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("period", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("period");
        }
        if (object.has("min")) {
            try {
                counter.setMin(object.getInt("min"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("min", "bad_type", "default_substituted");
            }
        }
        if (object.has("max")) {
            try {
                counter.setMax(object.getInt("max"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max", "bad_type", "default_substituted");
            }
        }
        return counter;
    }

    /**
     * Only "latitude", "longitude" and "address" are accepted, compared without regard to case.
     * Errors are reported under "template_params_open", not under this array's own key.
     */
    private List<String> parseTemplateParams(JSONArray array) throws JSONException, RequiredFieldException {
        Set<String> allowedParams = new HashSet<>(Arrays.asList("latitude", "longitude", "address"));
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                String param = array.getString(i);
                if (allowedParams.contains(param.toLowerCase(Locale.ENGLISH))) {
                    list.add(param);
                } else {
                    analyticsSender.sendParsingConfigError("template_params_open", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("template_params_open", "bad_type", "default_substituted");
        }
        return list;
    }

    /**
     * A non-boolean "enabled" is reported and skipped. A non-array "rules" is not caught here and
     * escapes as JSONException.
     */
    private DTOConfiguration.Config.AppUpdate parseAppUpdate(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AppUpdateImpl update = new DTOConfigurationImpl.ConfigImpl.AppUpdateImpl();
        if (object.has("enabled")) {
            try {
                update.setEnabled(object.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("rules")) {
            update.setRules(parseUpdateRuleList(object.getJSONArray("rules")));
        }
        return update;
    }

    /**
     * All three fields are required, in the order begin, step, end. A missing key or a non-integer
     * step or end reports "configuration_not_accepted" and throws RequiredFieldException. A
     * failure on "begin" throws before "step" is looked at.
     */
    private DTOConfiguration.Config.Promo.CommonRulesDaySequence parseCommonRulesDaySequence(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesDaySequenceImpl daySequence = new DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesDaySequenceImpl();
        if (!object.has("begin")) {
            analyticsSender.sendParsingConfigError("begin", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("begin");
        }
        // Here getJSONArray is not wrapped in a try block, so a "begin" that is not an array lets
        // a JSONException escape to the caller with no analytics event.
        daySequence.setBegin(parseBeginIntegers(object.getJSONArray("begin")));
        if (!object.has("step")) {
            analyticsSender.sendParsingConfigError("step", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("step");
        }
        try {
            daySequence.setStep(object.getInt("step"));
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("step", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("step");
        }
        if (!object.has("end")) {
            analyticsSender.sendParsingConfigError("end", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("end");
        }
        try {
            daySequence.setEnd(object.getInt("end"));
            // The object is returned only after "end" parses, so a caller never gets a sequence
            // missing one of its three fields.
            return daySequence;
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("end", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("end");
        }
    }

    /**
     * Unknown sound names are skipped one by one, each with a "bad_value" event. A non-string
     * entry ends the loop and keeps what was collected so far.
     */
    private List<String> parseEnabledSounds(JSONArray array) throws JSONException, RequiredFieldException {
        Set<String> allowedSounds = new HashSet<>(Arrays.asList("error", "send", "spam", "remove", "select"));
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                String sound = array.getString(i);
                if (allowedSounds.contains(sound.toLowerCase(Locale.ENGLISH))) {
                    list.add(sound);
                } else {
                    analyticsSender.sendParsingConfigError("enabled_sounds", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("enabled_sounds", "bad_type", "default_substituted");
        }
        return list;
    }

    /**
     * Every field is optional. Booleans and strings of the wrong type are reported as "bad_type"
     * and keep their defaults. The JSON key "mail_ru_skill_enabled" maps to setMailSkillEnabled.
     */
    private DTOConfiguration.Config.Marusia parseMarusia(JSONObject object) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MarusiaImpl marusia = new DTOConfigurationImpl.ConfigImpl.MarusiaImpl();
        if (object.has("marusia_enabled")) {
            try {
                marusia.setMarusiaEnabled(object.getBoolean("marusia_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("anon_session_enabled")) {
            try {
                marusia.setAnonSessionEnabled(object.getBoolean("anon_session_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("anon_session_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("mail_ru_skill_enabled")) {
            try {
                marusia.setMailSkillEnabled(object.getBoolean("mail_ru_skill_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mail_ru_skill_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("welcome_logo_enabled")) {
            try {
                marusia.setWelcomeLogoEnabled(object.getBoolean("welcome_logo_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("welcome_logo_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_read_mail")) {
            try {
                // Only "never", "with_replies" or "always" are accepted, compared without regard
                // to case. The value is stored with its original casing.
                Set<String> allowedValues = new HashSet<>(Arrays.asList("never", "with_replies", "always"));
                String readMail = object.getString("marusia_read_mail");
                if (allowedValues.contains(readMail.toLowerCase(Locale.ENGLISH))) {
                    marusia.setMarusiaReadMail(readMail);
                } else {
                    analyticsSender.sendParsingConfigError("marusia_read_mail", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_read_mail", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_skill_flow_mode_enabled")) {
            try {
                marusia.setMarusiaSkillFlowModeEnabled(object.getBoolean("marusia_skill_flow_mode_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_skill_flow_mode_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("deeplinks_enabled")) {
            try {
                marusia.setDeeplinksEnabled(object.getBoolean("deeplinks_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("deeplinks_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("snow_promo_enabled")) {
            try {
                marusia.setSnowPromoEnabled(object.getBoolean("snow_promo_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("snow_promo_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_show_promo_popup")) {
            try {
                marusia.setMarusiaShowPromoPopup(object.getBoolean("marusia_show_promo_popup"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_show_promo_popup", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_show_audio_promo_popup")) {
            try {
                marusia.setMarusiaShowAudioPromoPopup(object.getBoolean("marusia_show_audio_promo_popup"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_show_audio_promo_popup", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_promo_popup_title")) {
            try {
                marusia.setMarusiaPromoPopupTitle(object.getString("marusia_promo_popup_title"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_promo_popup_title", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_promo_popup_subtitle")) {
            try {
                marusia.setMarusiaPromoPopupSubtitle(object.getString("marusia_promo_popup_subtitle"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_promo_popup_subtitle", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_tab_logo_animation_enabled")) {
            try {
                marusia.setMarusiaTabLogoAnimationEnabled(object.getBoolean("marusia_tab_logo_animation_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_tab_logo_animation_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_important_messages_enabled")) {
            try {
                marusia.setMarusiaImportantMessagesEnabled(object.getBoolean("marusia_important_messages_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_important_messages_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("marusia_vk_capabilities_enabled")) {
            try {
                marusia.setMarusiaVkCapabilitiesEnabled(object.getBoolean("marusia_vk_capabilities_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("marusia_vk_capabilities_enabled", "bad_type", "default_substituted");
            }
        }
        return marusia;
    }
}
