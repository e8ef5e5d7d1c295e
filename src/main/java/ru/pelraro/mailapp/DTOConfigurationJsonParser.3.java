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
     * Keeps only entries that match the allowed plate types, ignoring case. The value is stored as
     * written, so "PROMO" is accepted and kept as "PROMO". An unknown entry is dropped and the
     * rest of the array is kept.
     */
    private List<String> parseLetterPlateTypes(JSONArray json) throws JSONException, RequiredFieldException {
        Set<String> availibleValues = new HashSet<>(Arrays.asList(
                "dataset",
                "promo",
                "gibdd",
                "mobiles_payment",
                "moneta",
                "mos_ru"
        ));

        List<String> result = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String value = json.getString(i);
                // The lowercased form is used only for the lookup. The original string is what
                // goes into the result.
                if (availibleValues.contains(value.toLowerCase(Locale.ENGLISH))) {
                    result.add(value);
                } else {
                    // One event is sent for each rejected entry, so an array with three unknown
                    // values sends three events.
                    analyticsSender.sendParsingConfigError("pay_from_letter_plates_in_thread", "bad_value", "configuration_not_accepted");
                }
            }

        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("pay_from_letter_plates_in_thread", "bad_type", "default_substituted");
        }

        return result;
    }

    /**
     * Both "begin" and "end" are required. If either key is missing or cannot be read as a string,
     * a RequiredFieldException is thrown and the whole range is rejected.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.RulesCalendarRange parseRulesCalendarRange(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesCalendarRangeImpl result = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesCalendarRangeImpl();

        // The key is checked before reading so that a missing key produces its own analytics event
        // and exception. Without this check, getString would throw.
        if (!json.has("begin")) {
            analyticsSender.sendParsingConfigError("begin", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("begin");
        }
        try {
            // The pattern needs the whole string to have the shape two digits, dot, two digits,
            // dot, four digits. matches() anchors both ends, so a longer string that only contains
            // this shape is not stored.
            Pattern pattern = Pattern.compile("\\d\\d\\.\\d\\d\\.\\d\\d\\d\\d");
            Matcher matcher = pattern.matcher("");
            String from = json.getString("begin");

            // Only a value with the expected shape reaches setFrom.
            if (matcher.reset(from).matches()) {
                result.setFrom(from);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("begin", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("begin");
        }

        // The same rules apply as for "begin". "end" is checked only after "begin" has passed, so
        // a range missing both keys reports only "begin".
        if (!json.has("end")) {
            analyticsSender.sendParsingConfigError("end", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("end");
        }
        try {
            Pattern pattern = Pattern.compile("\\d\\d\\.\\d\\d\\.\\d\\d\\d\\d");
            Matcher matcher = pattern.matcher("");
            String from = json.getString("end");

            // Only a value with the expected shape reaches setTo.
            if (matcher.reset(from).matches()) {
                result.setTo(from);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("end", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("end");
        }

        return result;
    }

    /**
     * Each scalar field is optional. If a key is absent the setter is not called and the object
     * keeps its default. A value of the wrong type sends a "bad_type" event and also keeps the
     * default.
     */
    private DTOConfiguration.Config.OkTracer.SystraceProfiling parseSystraceProfiling(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl result = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl();
        if (json.has("enabled")) {
            try {
                result.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("duration")) {
            try {
                result.setDuration(json.getInt("duration"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("duration", "bad_type", "default_substituted");
            }
        }
        // Nested objects are read with getJSONObject outside any try block. A non-object value
        // therefore throws a JSONException out of this method and aborts the caller's parse,
        // instead of falling back to a default.
        if (json.has("app_start_systrace_profiling")) {
            result.setAppStartSystrace(parseAppStartSystraceProfiling(json.getJSONObject("app_start_systrace_profiling")));
        }
        if (json.has("app_start_ui_systrace_profiling")) {
            result.setAppStartUiSystrace(parseAppStartUiSystraceProfiling(json.getJSONObject("app_start_ui_systrace_profiling")));
        }
        if (json.has("ui_start_anr_systrace_profiling")) {
            result.setUiStartAnrSystrace(parseUiStartAnrSystraceProfiling(json.getJSONObject("ui_start_anr_systrace_profiling")));
        }
        if (json.has("ui_start_freeze_systrace_profiling")) {
            result.setUiStartFreezeSystrace(parseUiStartFreezeSystraceProfiling(json.getJSONObject("ui_start_freeze_systrace_profiling")));
        }
        return result;
    }

    /**
     * Both fields are optional and are read as long. A value of the wrong type sends an event and
     * leaves the default in place.
     */
    private DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling parseAppStartSystraceProfiling(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.AppStartSystraceProfilingImpl result = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.AppStartSystraceProfilingImpl();
        if (json.has("probability")) {
            try {
                result.setThreshold(json.getLong("probability"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }
        if (json.has("interesting_duration")) {
            try {
                result.setInterval(json.getLong("interesting_duration"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("interesting_duration", "bad_type", "default_substituted");
            }
        }
        return result;
    }

    /**
     * The "conditions" array is optional. Any exception from the list parser propagates to the
     * caller.
     */
    private DTOConfiguration.Config.Promo.CommonRulesCondition parseCommonRulesCondition(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesConditionImpl result = new DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesConditionImpl();
        if (json.has("conditions")) {
            result.setConditions(parseCommonRulesConditionsList(json.getJSONArray("conditions")));
        }

        return result;
    }

    /**
     * Accepts any string without a whitelist. If a read fails, the entries read before it are
     * returned.
     */
    private List<String> parseEnabledAssertions(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> result = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                String entry = json.getString(i);
                result.add(entry);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("enabled_assertions", "bad_type", "default_substituted");
        }

        return result;
    }

    /**
     * "enabled_in_folder" is optional. An unknown mode sends a "bad_value" event and leaves the
     * mode unset. The "folders" array is read with getJSONArray outside a try block, so a
     * non-array value propagates.
     */
    private DTOConfiguration.Config.MailsListAttachesPreview parseMailsListAttachesPreview(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MailsListAttachesPreviewImpl result = new DTOConfigurationImpl.ConfigImpl.MailsListAttachesPreviewImpl();
        if (json.has("enabled_in_folder")) {
            try {
                Set<String> availableValues = new HashSet<>(Arrays.asList(
                        "none",
                        "all",
                        "custom_folders"));

                String value = json.getString("enabled_in_folder");

                // The comparison ignores case, so "ALL" is accepted and stored as "ALL".
                if (availableValues.contains(value.toLowerCase(Locale.ENGLISH))) {
                    result.setMode(value);
                } else {
                    analyticsSender.sendParsingConfigError("enabled_in_folder", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_in_folder", "bad_type", "default_substituted");
            }
        }
        if (json.has("folders")) {
            result.setAttachIds(parseFolderIds2(json.getJSONArray("folders")));
        }
        return result;
    }

    /**
     * Every field is optional, and each one fails independently. A bad value in one field does not
     * stop the fields after it.
     */
    private DTOConfiguration.Config.PaymentCenterSettings parsePaymentCenterSettings(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PaymentCenterSettingsImpl result = new DTOConfigurationImpl.ConfigImpl.PaymentCenterSettingsImpl();
        if (json.has("url")) {
            try {
                result.setUrl(json.getString("url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("url", "bad_type", "default_substituted");
            }
        }
        if (json.has("enabled_in_account_menu")) {
            try {
                result.setShowBanner(json.getBoolean("enabled_in_account_menu"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_in_account_menu", "bad_type", "default_substituted");
            }
        }
        if (json.has("unpaid_bills_counter_enabled")) {
            try {
                result.setAutoRenew(json.getBoolean("unpaid_bills_counter_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("unpaid_bills_counter_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("fines_limit")) {
            try {
                result.setRetryLimit(json.getInt("fines_limit"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("fines_limit", "bad_type", "default_substituted");
            }
        }
        if (json.has("bills_limit")) {
            try {
                result.setGraceDays(json.getInt("bills_limit"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("bills_limit", "bad_type", "default_substituted");
            }
        }
        if (json.has("qr_scanner_enabled")) {
            try {
                result.setTrialEnabled(json.getBoolean("qr_scanner_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("qr_scanner_enabled", "bad_type", "default_substituted");
            }
        }
        // Only "none", "native_only", "post_message_only" and "all" are accepted, ignoring case.
        // Any other string sends a "bad_value" event and the setter is not called.
        if (json.has("refresh_webview_after_scanner")) {
            try {
                Set<String> availableValues = new HashSet<>(Arrays.asList(
                        "none",
                        "native_only",
                        "post_message_only",
                        "all"));

                String value = json.getString("refresh_webview_after_scanner");
                if (availableValues.contains(value.toLowerCase(Locale.ENGLISH))) {
                    result.setPaymentMethod(value);
                } else {
                    analyticsSender.sendParsingConfigError("refresh_webview_after_scanner", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("refresh_webview_after_scanner", "bad_type", "default_substituted");
            }
        }
        return result;
    }

    /**
     * The "conditions" array is optional. Failures from the list parser propagate.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.RulesCondition parseRulesCondition(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesConditionImpl result = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesConditionImpl();
        if (json.has("conditions")) {
            result.setConditions(parseRulesConditionsList(json.getJSONArray("conditions")));
        }

        return result;
    }

    /**
     * The string fields fall back to defaults when their type is wrong. The three arrays are read
     * with getJSONArray outside a try block, so a non-array value throws out of this method.
     */
    private DTOConfiguration.Config.TaxiV2 parseTaxiV2(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.TaxiV2Impl result = new DTOConfigurationImpl.ConfigImpl.TaxiV2Impl();

        if (json.has("active_cities")) {
            result.setAllowedCities(parseActiveCities(json.getJSONArray("active_cities")));
        }
        if (json.has("template_url_order_taxi")) {
            try {
                result.setTitle(json.getString("template_url_order_taxi"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("template_url_order_taxi", "bad_type", "default_substituted");
            }
        }
        if (json.has("template_params_order")) {
            result.setRoutes(parseTemplateParams2(json.getJSONArray("template_params_order")));
        }
        if (json.has("template_url_open_play_market")) {
            try {
                result.setEndpoint(json.getString("template_url_open_play_market"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("template_url_open_play_market", "bad_type", "default_substituted");
            }
        }
        if (json.has("template_params_open")) {
            result.setExcludedServices(parseTemplateParams(json.getJSONArray("template_params_open")));
        }
        if (json.has("app_package_name")) {
            try {
                result.setLabel(json.getString("app_package_name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("app_package_name", "bad_type", "default_substituted");
            }
        }

        return result;
    }

    /**
     * Both fields are optional longs. A wrong type sends a "bad_type" event and keeps the default.
     */
    private DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling parseAppStartUiSamplingProfiling(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.AppStartUiSamplingProfilingImpl result = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.AppStartUiSamplingProfilingImpl();
        if (json.has("probability")) {
            try {
                result.setThreshold(json.getLong("probability"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }
        if (json.has("interesting_duration")) {
            try {
                result.setInterval(json.getLong("interesting_duration"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("interesting_duration", "bad_type", "default_substituted");
            }
        }
        return result;
    }

    /**
     * A condition needs all three of "variable", "clause" and "value". Any that is missing or
     * unreadable throws a RequiredFieldException, and the fields are checked in that order. The
     * first failure stops parsing, so only one event is sent for each condition.
     */
    private DTOConfiguration.Config.Promo.CommonRulesCondition.CommonRulesConditions parseCommonRulesConditions(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesConditionImpl.CommonRulesConditionsImpl result = new DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesConditionImpl.CommonRulesConditionsImpl();

        if (!json.has("variable")) {
            analyticsSender.sendParsingConfigError("variable", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("variable");
        }

        try {
            String variable = json.getString("variable");
            result.setName(variable);
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("variable", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("variable");
        }

        if (!json.has("clause")) {
            analyticsSender.sendParsingConfigError("clause", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("clause");
        }
        // Unlike the optional enum fields elsewhere, an unknown operator here is fatal and throws
        // instead of being skipped.
        try {
            Set<String> availableValues = new HashSet<>(Arrays.asList(
                    ">",
                    "<",
                    "==",
                    "!=",
                    "<=",
                    ">=",
                    "match"
            ));

            String operator = json.getString("clause");
            // Lowercasing only affects "match"; the symbolic operators have no case. "MATCH" is
            // accepted and stored as "MATCH".
            if (availableValues.contains(operator.toLowerCase(Locale.ENGLISH))) {
                result.setOperator(operator);
            } else {
                analyticsSender.sendParsingConfigError("clause", "bad_value", "configuration_not_accepted");
                // This exception is thrown inside the try block. It is a RequiredFieldException
                // rather than a JSONException, so it passes through the catch below unchanged and
                // no second event is sent.
                throw new RequiredFieldException("clause");
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("clause", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("clause");
        }
        if (!json.has("value")) {
            analyticsSender.sendParsingConfigError("value", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("value");
        }

        try {
            String value = json.getString("value");
            result.setValue(value);
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("value", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("value");
        }

        return result;
    }

    /**
     * The allowed values are "mails_list", "mail_read" and "inside_thread", ignoring case. Events
     * are reported under the key "enabled", so they cannot be told apart from other fields with
     * that key.
     */
    private List<String> parseEnabledScreens(JSONArray json) throws JSONException, RequiredFieldException {
        Set<String> availibleValues = new HashSet<>(Arrays.asList(
                "mails_list",
                "mail_read",
                "inside_thread"));
        List<String> result = new ArrayList<>();

        // As in the other list parsers, a read failure ends the loop but keeps the entries
        // collected so far.
        try {
            for (int i = 0; i < json.length(); i++) {
                String value = json.getString(i);
                if (availibleValues.contains(value.toLowerCase(Locale.ENGLISH))) {
                    result.add(value);
                } else {
                    analyticsSender.sendParsingConfigError("enabled", "bad_value", "configuration_not_accepted");
                }
            }

        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
        }
        return result;
    }

    /**
     * The optional scalars fall back to defaults on a wrong type. The array fields propagate a
     * JSONException if their value is not an array.
     */
    private DTOConfiguration.Config.MailsListPaymentPlates parseMailsListPaymentPlates(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MailsListPaymentPlatesImpl result = new DTOConfigurationImpl.ConfigImpl.MailsListPaymentPlatesImpl();
        if (json.has("enabled")) {
            result.setEnabled(parseEnabledDatasets(json.getJSONArray("enabled")));
        }
        if (json.has("preview_image_enabled")) {
            try {
                result.setPreviewImageEnabled(json.getBoolean("preview_image_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("preview_image_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("map_enabled")) {
            try {
                result.setMapEnabled(json.getBoolean("map_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("map_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("map_zoom")) {
            try {
                result.setMapZoom(json.getInt("map_zoom"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("map_zoom", "bad_type", "default_substituted");
            }
        }
        if (json.has("map_url")) {
            try {
                result.setMapUrl(json.getString("map_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("map_url", "bad_type", "default_substituted");
            }
        }
        if (json.has("allowed_merchants")) {
            result.setAllowedMerchants(parseAllowedMerchants(json.getJSONArray("allowed_merchants")));
        }
        if (json.has("excluded_merchants")) {
            result.setExcludedMerchants(parseExcludedMerchants(json.getJSONArray("excluded_merchants")));
        }
        if (json.has("close_button_enabled")) {
            try {
                result.setCloseButtonEnabled(json.getBoolean("close_button_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("close_button_enabled", "bad_type", "default_substituted");
            }
        }
        return result;
    }

    /**
     * The "enabled" list goes through the same screen whitelist as parseEnabledScreens. Rejected
     * entries are reported under "enabled".
     */
    private DTOConfiguration.Config.GooglePay.PaymentPlates parseGooglePayPaymentPlates(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.GooglePayImpl.PaymentPlatesImpl result = new DTOConfigurationImpl.ConfigImpl.GooglePayImpl.PaymentPlatesImpl();
        if (json.has("enabled")) {
            result.setBlockedProviders(parseEnabledScreens(json.getJSONArray("enabled")));
        }
        if (json.has("force_google_pay_button_on_plate")) {
            try {
                result.setShowFeeInfo(json.getBoolean("force_google_pay_button_on_plate"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_google_pay_button_on_plate", "bad_type", "default_substituted");
            }
        }
        if (json.has("allow_credit_card_fallback")) {
            try {
                result.setInstantPayEnabled(json.getBoolean("allow_credit_card_fallback"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("allow_credit_card_fallback", "bad_type", "default_substituted");
            }
        }
        if (json.has("gateway_merchant_id")) {
            try {
                result.setAppName(json.getString("gateway_merchant_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("gateway_merchant_id", "bad_type", "default_substituted");
            }
        }
        // Only "all", "white_list" and "black_list" are accepted, ignoring case. Any other string
        // sends a "bad_value" event and leaves the filter unset.
        if (json.has("filter_merchants")) {
            try {
                Set<String> availableValues = new HashSet<>(Arrays.asList(
                        "all",
                        "white_list",
                        "black_list"));
                String value = json.getString("filter_merchants");
                if (availableValues.contains(value.toLowerCase(Locale.ENGLISH))) {
                    result.setPlatformFilter(value);
                } else {
                    analyticsSender.sendParsingConfigError("filter_merchants", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("filter_merchants", "bad_type", "default_substituted");
            }
        }
        // The remaining array fields are read outside a try block. A non-array value, or a failure
        // inside the nested parsers, aborts this whole object.
        if (json.has("custom_filter")) {
            result.setBankList(parseCustomFilters(json.getJSONArray("custom_filter")));
        }
        if (json.has("merchants_with_visa_support")) {
            result.setPartnerList(parseMerchantsWithVisaSupport(json.getJSONArray("merchants_with_visa_support")));
        }
        if (json.has("merchants_required_subject")) {
            result.setProviderList(parseMerchantsRequiredSubject(json.getJSONArray("merchants_required_subject")));
        }
        if (json.has("fee")) {
            result.setFees(parseGooglePayFeeList(json.getJSONArray("fee")));
        }

        return result;
    }

    /**
     * Applies the same required-field rules as parseCommonRulesConditions. The variable name goes
     * to setKey, and "variable", "clause" and "value" are checked in that order.
     */
    private DTOConfiguration.Config.Promo.PromoPlate.RulesCondition.RulesConditions parseRulesConditions(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesConditionImpl.RulesConditionsImpl result = new DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesConditionImpl.RulesConditionsImpl();

        if (!json.has("variable")) {
            analyticsSender.sendParsingConfigError("variable", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("variable");
        }

        try {
            String variable = json.getString("variable");
            result.setKey(variable);
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("variable", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("variable");
        }

        if (!json.has("clause")) {
            analyticsSender.sendParsingConfigError("clause", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("clause");
        }
        try {
            Set<String> availableValues = new HashSet<>(Arrays.asList(
                    ">",
                    "<",
                    "==",
                    "!=",
                    "<=",
                    ">=",
                    "match"
            ));

            String operator = json.getString("clause");
            // A case-insensitive match is accepted. The operator is stored with its original
            // casing.
            if (availableValues.contains(operator.toLowerCase(Locale.ENGLISH))) {
                result.setOperator(operator);
            } else {
                analyticsSender.sendParsingConfigError("clause", "bad_value", "configuration_not_accepted");
                // This exception is not a JSONException, so it skips the catch below and is
                // reported only once.
                throw new RequiredFieldException("clause");
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("clause", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("clause");
        }
        if (!json.has("value")) {
            analyticsSender.sendParsingConfigError("value", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("value");
        }

        try {
            String value = json.getString("value");
            result.setValue(value);
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("value", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("value");
        }

        return result;
    }


    /**
     * There is no per-element recovery. If any element is not an object, or parseTaxiV2 throws,
     * the exception propagates and no partial list is returned. An empty array gives an empty
     * list.
     */
    private List<DTOConfiguration.Config.TaxiV2> parseTaxiV2List(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.TaxiV2> result = new ArrayList<>();

        for (int i = 0; i < json.length(); i++) {
            result.add(parseTaxiV2(json.getJSONObject(i)));
        }

        return result;
    }

    /**
     * Both fields are optional longs, and a wrong type leaves the default in place.
     */
    private DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling parseAppStartUiSystraceProfiling(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.AppStartUiSystraceProfilingImpl result = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.AppStartUiSystraceProfilingImpl();
        if (json.has("probability")) {
            try {
                result.setThreshold(json.getLong("probability"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }
        if (json.has("interesting_duration")) {
            try {
                result.setInterval(json.getLong("interesting_duration"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("interesting_duration", "bad_type", "default_substituted");
            }
        }
        return result;
    }

}
