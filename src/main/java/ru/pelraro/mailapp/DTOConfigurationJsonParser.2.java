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

@SuppressWarnings({"rawtypes", "unchecked"})
public class DTOConfigurationJsonParser {

    // Error categories sent with each parse failure. BAD_TYPE pairs with DEFAULT_SUBSTITUTED for
    // optional fields, and BAD_VALUE pairs with CONFIGURATION_NOT_ACCEPTED for required ones,
    // except for skipped list entries.
    private static final String BAD_TYPE = "bad_type";
    private static final String BAD_VALUE = "bad_value";
    private static final String DEFAULT_SUBSTITUTED = "default_substituted";
    private static final String CONFIGURATION_NOT_ACCEPTED = "configuration_not_accepted";
    private static final String ENABLED = "enabled";

    // Must be set before any parse method runs, because every error path calls it.
    private AnalyticsSender analyticsSender;

    // All three fields are mandatory. Each failure sends one analytics event and throws, so a rule
    // with a bad condition never reaches the result.
    private DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions parseLinksReplacementRuleConditions(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.LinksReplacementRuleImpl.LinksReplacementRuleConditionsImpl result = new DTOConfigurationImpl.ConfigImpl.LinksReplacementRuleImpl.LinksReplacementRuleConditionsImpl();
        // A missing key and a wrong type are both reported as BAD_VALUE, because this field is
        // required.
        if (!json.has("variable")) {
            analyticsSender.sendParsingConfigError("variable", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            throw new RequiredFieldException("variable");
        } else {
            try {
                result.setKey(json.getString("variable"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("variable", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
                throw new RequiredFieldException("variable");
            }
        }
        if (!json.has("clause")) {
            analyticsSender.sendParsingConfigError("clause", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            throw new RequiredFieldException("clause");
        } else {
            try {
                // Allowed comparison operators. A clause outside this set rejects the whole rule,
                // not just this field.
                Set availableValueSet =  new HashSet<String>(Arrays.asList(new String[]{">", "<", "==", "!=", "<=", ">=", "match"}));
                String value = json.getString("clause");
                // The clause is checked in lower case, but the original spelling is stored.
                // "MATCH" is accepted and passed on as "MATCH", so later code that compares the
                // operator must not assume lower case.
                if (!availableValueSet.contains(value.toLowerCase(Locale.ENGLISH))) {
                    analyticsSender.sendParsingConfigError("clause", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
                    // This exception is thrown inside the try block, but it is not a
                    // JSONException, so the catch below does not swallow it. It reaches the caller
                    // after a single error report.
                    throw new RequiredFieldException("clause");
                }
                result.setOperator(value);
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("clause", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
                throw new RequiredFieldException("clause");
            }
        }
        if (!json.has("value")) {
            analyticsSender.sendParsingConfigError("value", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            throw new RequiredFieldException("value");
        } else {
            try {
                result.setValue(json.getString("value"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("value", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
                throw new RequiredFieldException("value");
            }
        }
        return result;
    }

    private List<String> parseParamsToSendInAnalytic(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> result = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); ++i) {
                result.add(json.getString(i));
            }
        } catch (JSONException exception) {
            analyticsSender.sendParsingConfigError("params_from_dl_to_send_in_analytic", BAD_TYPE, DEFAULT_SUBSTITUTED);
        }
        return result;
    }

    // Every field is optional. A wrong type is reported and the field keeps its default, so a
    // partly broken object still yields a result.
    private DTOConfiguration.Config.RestoreAuthFlowConfig parseRestoreAuthFlowConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.RestoreAuthFlowConfigImpl result = new DTOConfigurationImpl.ConfigImpl.RestoreAuthFlowConfigImpl();
        if (json.has(ENABLED)) {
            try {
                result.setEnabled(json.getBoolean(ENABLED));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("enabled", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("minimum_delay")) {
            try {
                result.setTimeoutSeconds(json.getInt("minimum_delay"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("minimum_delay", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("time_points")) {
            // The time_points array is fetched without a local catch. A non-array value raises a
            // JSONException to the caller instead of substituting a default.
            result.setRetryDelays(parseTimePoints(json.getJSONArray("time_points")));
        }
        if (json.has("force_service_chooser")) {
            try {
                result.setFallbackEnabled(json.getBoolean("force_service_chooser"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("force_service_chooser", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("max_show_limit")) {
            try {
                result.setMaxAttempts(json.getInt("max_show_limit"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("max_show_limit", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        return result;
    }

    private List<String> parseLocales(JSONArray json) throws JSONException, RequiredFieldException {
        // One matcher is reused through reset() for every element instead of compiling a matcher
        // per entry. The pattern accepts "ru" or "ru_RU" only; "RU", "ru-RU" and "ru_ru" are
        // rejected.
        Matcher matcher = Pattern.compile("^[a-z]{2}$|^[a-z]{2}_[A-Z]{2}$").matcher("");
        List<String> result = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); ++i) {
                String value = json.getString(i);
                // An invalid locale string is reported and skipped. The remaining entries are
                // still read, so one bad element shortens the list without emptying it.
                if (matcher.reset(value).matches()) {
                    result.add(value);
                    continue;
                }
                analyticsSender.sendParsingConfigError("locales", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            }
        } catch (JSONException exception) {
            analyticsSender.sendParsingConfigError("locales", BAD_TYPE, DEFAULT_SUBSTITUTED);
        }
        return result;
    }

    private List<String> parseOverflowList(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> result = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); ++i) {
                result.add(json.getString(i));
            }
        } catch (JSONException exception) {
            analyticsSender.sendParsingConfigError("overflow", BAD_TYPE, DEFAULT_SUBSTITUTED);
        }
        return result;
    }

    private DTOConfiguration.Config.Promo.CommonRulesBase parseCommonRulesBase(JSONObject json) throws JSONException, RequiredFieldException {
        // "type" is read with no has() check, so a missing or non-string type throws a
        // JSONException straight to the caller without an analytics report.
        String type = json.getString("type");
        if ("counter".equals(type)) {
            return parseCommonRulesCounter(json);
        }
        if ("calendar_range".equals(type)) {
            return parseCommonRulesCalendarRange(json);
        }
        if ("day_sequence".equals(type)) {
            return parseCommonRulesDaySequence(json);
        }
        if ("expression".equals(type)) {
            return parseCommonRulesExpression(json);
        }
        if ("condition".equals(type)) {
            return parseCommonRulesCondition(json);
        }
        // Any type other than the six known ones is reported and rejects the configuration.
        // "helper" is checked last and handled after this guard.
        if (!"helper".equals(type)) {
            analyticsSender.sendParsingConfigError("common_rules", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            throw new RequiredFieldException("common_rules");
        }
        return parseCommonRulesHelper(json);
    }

    private DTOConfiguration.Config.EmailToMyselfSuggestions parseEmailToMyselfSuggestions(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.EmailToMyselfSuggestionsImpl result = new DTOConfigurationImpl.ConfigImpl.EmailToMyselfSuggestionsImpl();
        if (json.has("drop_down_list_enabled")) {
            try {
                result.setDropDownListEnabled(json.getBoolean("drop_down_list_enabled"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("drop_down_list_enabled", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("address_book_enabled")) {
            try {
                result.setAddressBookEnabled(json.getBoolean("address_book_enabled"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("address_book_enabled", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("force_showing_email_in_drop_down")) {
            try {
                result.setForceShowingEmailInDropDown(json.getBoolean("force_showing_email_in_drop_down"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("force_showing_email_in_drop_down", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("showing_email_in_address_book")) {
            try {
                result.setShowingEmailInAddressBook(json.getBoolean("showing_email_in_address_book"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("showing_email_in_address_book", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        return result;
    }

    // A failing element throws through the loop, so one bad condition discards the whole list.
    private List<DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions> parseLinksReplacementRuleConditionsList(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions> result = new ArrayList<DTOConfiguration.Config.LinksReplacementRule.LinksReplacementRuleConditions>();
        for (int i = 0; i < json.length(); ++i) {
            result.add(parseLinksReplacementRuleConditions(json.getJSONObject(i)));
        }
        return result;
    }

    // Every value is read as a string. A value that getString cannot return escapes as a
    // JSONException with no analytics event. Keys keep the order of the backing HashMap, not the
    // JSON order.
    private Map<String, String> parseParamsMapping(JSONObject json) throws JSONException, RequiredFieldException {
        Map result = new HashMap<String, String>();
        Iterator iterator = json.keys();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Object value = json.getString((String)key);
            result.put((String)key, (String)value);
        }
        return result;
    }

    private DTOConfiguration.Config.Promo.PromoPlate.RulesBase parsePromoPlateRulesBase(JSONObject json) throws JSONException, RequiredFieldException {
        // Same dispatch as the common rules, but unknown types are reported under "rules".
        String type = json.getString("type");
        if ("counter".equals(type)) {
            return parsePromoPlateRulesCounter(json);
        }
        if ("calendar_range".equals(type)) {
            return parsePromoPlateRulesCalendarRange(json);
        }
        if ("day_sequence".equals(type)) {
            return parsePromoPlateRulesDaySequence(json);
        }
        if ("expression".equals(type)) {
            return parsePromoPlateRulesExpression(json);
        }
        if ("condition".equals(type)) {
            return parsePromoPlateRulesCondition(json);
        }
        if (!"helper".equals(type)) {
            analyticsSender.sendParsingConfigError("rules", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            throw new RequiredFieldException("rules");
        }
        return parsePromoPlateRulesHelper(json);
    }

    // Same contract as parseParamsMapping: an empty object yields an empty map.
    private Map<String, String> parseStringMap(JSONObject json) throws JSONException, RequiredFieldException {
        Map result = new HashMap<String, String>();
        Iterator iterator = json.keys();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Object value = json.getString((String)key);
            result.put((String)key, (String)value);
        }
        return result;
    }

    // Same contract as parseStringMap; nothing is flattened beyond reading each top-level value as
    // a string.
    private Map<String, String> parseFlatStringMap(JSONObject json) throws JSONException, RequiredFieldException {
        Map result = new HashMap<String, String>();
        Iterator iterator = json.keys();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            Object value = json.getString((String)key);
            result.put((String)key, (String)value);
        }
        return result;
    }

    // Each element must be an object. getJSONObject throws otherwise, and the error is not caught
    // here.
    private List<DTOConfiguration.Config.Promo.CommonRulesBase> parseCommonRulesBaseList(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Promo.CommonRulesBase> result = new ArrayList<DTOConfiguration.Config.Promo.CommonRulesBase>();
        for (int i = 0; i < json.length(); ++i) {
            result.add(parseCommonRulesBase(json.getJSONObject(i)));
        }
        return result;
    }

    // The JSON keys are stored through differently named setters. The mapping follows the order
    // below, so renaming a setter means checking the key beside it.
    private DTOConfiguration.Config.EmptyState parseEmptyState(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.EmptyStateImpl result = new DTOConfigurationImpl.ConfigImpl.EmptyStateImpl();
        if (json.has("use_animated_empty_states")) {
            try {
                result.setVisible(json.getBoolean("use_animated_empty_states"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("use_animated_empty_states", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("pulse_feed_enabled")) {
            try {
                result.setTitle(json.getBoolean("pulse_feed_enabled"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("pulse_feed_enabled", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("pulse_feed_checkbox_in_settings_visible")) {
            try {
                result.setIcon(json.getBoolean("pulse_feed_checkbox_in_settings_visible"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("pulse_feed_checkbox_in_settings_visible", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        return result;
    }

    private List<String> parseLoginSuggestedDomains(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> result = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); ++i) {
                result.add(json.getString(i));
            }
        } catch (JSONException exception) {
            analyticsSender.sendParsingConfigError("login_suggested_domains", BAD_TYPE, DEFAULT_SUBSTITUTED);
        }
        return result;
    }

    // Flags are independent and optional; a mistyped flag keeps its default and is reported.
    private DTOConfiguration.Config.ParentalControl parseParentalControl(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.ParentalControlImpl result = new DTOConfigurationImpl.ConfigImpl.ParentalControlImpl();
        if (json.has("child_auth_enabled")) {
            try {
                result.setBlockEnabled(json.getBoolean("child_auth_enabled"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("child_auth_enabled", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has(ENABLED)) {
            try {
                result.setEnabled(json.getBoolean(ENABLED));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError(ENABLED, BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("child_trash_enabled")) {
            try {
                result.setPinEnabled(json.getBoolean("child_trash_enabled"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("child_trash_enabled", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("parent_moderate_plate_enabled")) {
            try {
                result.setTimeoutEnabled(json.getBoolean("parent_moderate_plate_enabled"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("parent_moderate_plate_enabled", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("parent_account_sync_interval")) {
            try {
                // The interval is read as a long, so values beyond the int range are kept intact.
                result.setTimeoutMinutes(json.getLong("parent_account_sync_interval"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("parent_account_sync_interval", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        return result;
    }

    // As with the common rules list, one invalid rule aborts the whole list.
    private List<DTOConfiguration.Config.Promo.PromoPlate.RulesBase> parsePromoPlateRulesBaseList(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Promo.PromoPlate.RulesBase> result = new ArrayList<DTOConfiguration.Config.Promo.PromoPlate.RulesBase>();
        for (int i = 0; i < json.length(); ++i) {
            result.add(parsePromoPlateRulesBase(json.getJSONObject(i)));
        }
        return result;
    }

    private DTOConfiguration.Config.SuggestsFromClipboard parseSuggestsFromClipboard(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.SuggestsFromClipboardImpl result = new DTOConfigurationImpl.ConfigImpl.SuggestsFromClipboardImpl();
        if (json.has("new_mail_suggests")) {
            // A non-object value is not caught here, so it propagates to the caller.
            result.setNewMailSuggests(parseNewMailSuggests(json.getJSONObject("new_mail_suggests")));
        }
        return result;
    }

    private List<String> parseAppIdsForChildren(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> result = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); ++i) {
                result.add(json.getString(i));
            }
        } catch (JSONException exception) {
            analyticsSender.sendParsingConfigError("app_ids_for_children", BAD_TYPE, DEFAULT_SUBSTITUTED);
        }
        return result;
    }

    private List<Integer> parseBeginIntegers(JSONArray json) throws JSONException, RequiredFieldException {
        List<Integer> result = new ArrayList<Integer>();
        try {
            for (int i = 0; i < json.length(); ++i) {
                result.add(json.getInt(i));
            }
        } catch (JSONException exception) {
            analyticsSender.sendParsingConfigError("begin", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            throw new RequiredFieldException("begin");
        }
        return result;
    }

    private List<String> parseEnabledAppIds(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> result = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); ++i) {
                result.add(json.getString(i));
            }
        } catch (JSONException exception) {
            analyticsSender.sendParsingConfigError("enabled_app_ids", BAD_TYPE, DEFAULT_SUBSTITUTED);
        }
        return result;
    }

    // Only "pattern" is required. The remaining fields fall back to defaults when mistyped.
    private DTOConfiguration.Config.MailAppDeepLink parseMailAppDeepLink(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MailAppDeepLinkImpl result = new DTOConfigurationImpl.ConfigImpl.MailAppDeepLinkImpl();
        if (!json.has("pattern")) {
            analyticsSender.sendParsingConfigError("pattern", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            throw new RequiredFieldException("pattern");
        } else {
            try {
                result.setPattern(json.getString("pattern"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("pattern", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
                throw new RequiredFieldException("pattern");
            }
        }
        if (json.has("intent_action")) {
            try {
                result.setHost(json.getString("intent_action"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("intent_action", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("component")) {
            try {
                result.setPath(json.getString("component"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("component", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("params_mapping")) {
            // A non-object params_mapping throws out of this method rather than being reported and
            // defaulted.
            result.setQueryParams(parseParamsMapping(json.getJSONObject("params_mapping")));
        }
        if (json.has("rules_name")) {
            try {
                result.setScheme(json.getString("rules_name"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("rules_name", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        return result;
    }

    private List<String> parsePayFromLetterPlates(JSONArray json) throws JSONException, RequiredFieldException {
        Set availableValueSet =  new HashSet<String>(Arrays.asList(new String[]{"dataset","promo","gibdd","mobiles_payment","moneta","mos_ru"}));
        List<String> result = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); ++i) {
                String value = json.getString(i);
                // Plate names are matched in lower case but stored as given. Unknown names are
                // reported and skipped, and the loop continues with the next element.
                if (availableValueSet.contains(value.toLowerCase(Locale.ENGLISH))) {
                    result.add(value);
                    continue;
                }
                analyticsSender.sendParsingConfigError("pay_from_letter_plates", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            }
        } catch (JSONException exception) {
            analyticsSender.sendParsingConfigError("pay_from_letter_plates", BAD_TYPE, DEFAULT_SUBSTITUTED);
        }
        return result;
    }

    private List<Integer> parseBeginIntegerValues(JSONArray json) throws JSONException, RequiredFieldException {
        List<Integer> result = new ArrayList<Integer>();
        try {
            for (int i = 0; i < json.length(); ++i) {
                result.add(json.getInt(i));
            }
        } catch (JSONException exception) {
            analyticsSender.sendParsingConfigError("begin", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            throw new RequiredFieldException("begin");
        }
        return result;
    }

    private List<String> parseSupportedBannerTypes(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> result = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); ++i) {
                result.add(json.getString(i));
            }
        } catch (JSONException exception) {
            analyticsSender.sendParsingConfigError("supported_banner_types", BAD_TYPE, DEFAULT_SUBSTITUTED);
        }
        return result;
    }

    // Both values are read as longs. A fractional number is truncated by getLong rather than
    // rejected.
    private DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling parseAppStartSamplingProfiling(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.AppStartSamplingProfilingImpl result = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.AppStartSamplingProfilingImpl();
        if (json.has("probability")) {
            try {
                result.setThreshold(json.getLong("probability"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("probability", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        if (json.has("interesting_duration")) {
            try {
                result.setInterval(json.getLong("interesting_duration"));
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("interesting_duration", BAD_TYPE, DEFAULT_SUBSTITUTED);
            }
        }
        return result;
    }

    private DTOConfiguration.Config.Promo.CommonRulesCalendarRange parseCommonRulesCalendarRange(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesCalendarRangeImpl result = new DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesCalendarRangeImpl();
        if (!json.has("begin")) {
            analyticsSender.sendParsingConfigError("begin", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            throw new RequiredFieldException("begin");
        } else {
            try {
                Matcher matcher = Pattern.compile("\\d\\d\\.\\d\\d\\.\\d\\d\\d\\d").matcher("");
                // A "begin" string that does not match dd.dd.dddd leaves the start date unset and
                // sends no error. Only a missing key or a non-string value rejects the
                // configuration. The pattern checks digit positions only, so "99.99.0000" passes.
                String value = json.getString("begin");
                if (matcher.reset(value).matches()) {
                    result.setStartDate(value);
                }
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("begin", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
                throw new RequiredFieldException("begin");
            }
        }
        if (!json.has("end")) {
            analyticsSender.sendParsingConfigError("end", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            throw new RequiredFieldException("end");
        } else {
            try {
                Matcher matcher = Pattern.compile("\\d\\d\\.\\d\\d\\.\\d\\d\\d\\d").matcher("");
                // Same rule as "begin": a mismatched "end" string is dropped without a report, and
                // the end date keeps its default.
                String value = json.getString("end");
                if (matcher.reset(value).matches()) {
                    result.setEndDate(value);
                }
            } catch (JSONException exception) {
                analyticsSender.sendParsingConfigError("end", BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
                throw new RequiredFieldException("end");
            }
        }
        return result;
    }

    private List<String> parseEnabledDatasets(JSONArray json) throws JSONException, RequiredFieldException {
        // The allowed set is the same as the one for pay_from_letter_plates. Errors here are
        // reported under the "enabled" key, not under this list's own name.
        Set availableValueSet = new HashSet(Arrays.asList("dataset", "promo", "gibdd", "mobiles_payment", "moneta", "mos_ru"));
        List<String> result = new ArrayList<String>();
        try {
            for (int i = 0; i < json.length(); ++i) {
                String value = json.getString(i);
                if (availableValueSet.contains(value.toLowerCase(Locale.ENGLISH))) {
                    result.add(value);
                    continue;
                }
                analyticsSender.sendParsingConfigError(ENABLED, BAD_VALUE, CONFIGURATION_NOT_ACCEPTED);
            }
        } catch (JSONException exception) {
            analyticsSender.sendParsingConfigError(ENABLED, BAD_TYPE, DEFAULT_SUBSTITUTED);
        }
        return result;
    }

    // One deep link with a missing pattern rejects the entire list.
    private List<DTOConfiguration.Config.MailAppDeepLink> parseMailAppDeepLinkList(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.MailAppDeepLink> result = new ArrayList<DTOConfiguration.Config.MailAppDeepLink>();
        for (int i = 0; i < json.length(); ++i) {
            result.add(parseMailAppDeepLink(json.getJSONObject(i)));
        }
        return result;
    }
}
