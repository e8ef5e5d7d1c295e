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

import androidx.annotation.NonNull;

import ru.pelraro.mailapp.DTOConfiguration.Config.AppWallSectionInfo;
import ru.pelraro.mailapp.DTOConfiguration.Config.AppendingQueryParamsRule;
import ru.pelraro.mailapp.DTOConfiguration.Config.DeeplinkSmartReply.Conditions;
import ru.pelraro.mailapp.DTOConfiguration.Config.EsiaConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.MassOperationsAnyFolder;
import ru.pelraro.mailapp.DTOConfiguration.Config.MassOperationsMetaThread;
import ru.pelraro.mailapp.DTOConfiguration.Config.OmicronPromoPlates.OmicronPromo.PlateRule;
import ru.pelraro.mailapp.DTOConfiguration.Config.PermittedCookies;
import ru.pelraro.mailapp.DTOConfiguration.Config.PhishingConfig;
import ru.pelraro.mailapp.DTOConfiguration.Config.PopularContactSection;
import ru.pelraro.mailapp.DTOConfiguration.Config.Promo.CommonRulesExpression;
import ru.pelraro.mailapp.DTOConfiguration.Config.Promo.CommonRulesHelper;
import ru.pelraro.mailapp.DTOConfiguration.Config.Promo.PromoPlate.RulesDaySequence;
import ru.pelraro.mailapp.DTOConfiguration.Config.Promo.PromoPlate.RulesExpression;
import ru.pelraro.mailapp.DTOConfiguration.Config.Promo.PromoPlate.RulesHelper;
import ru.pelraro.mailapp.DTOConfiguration.Config.RustoreSdk;
import ru.pelraro.mailapp.DTOConfiguration.Config.UserThemes.ThemesData;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.AppWallSectionInfoImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.AppendingQueryParamsRuleImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.DeeplinkSmartReplyImpl.ConditionsImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.EsiaConfigImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.MassOperationsAnyFolderImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.OmicronPromoPlatesImpl.OmicronPromoImpl.PlateRuleImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.PhishingConfigImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.PopularContactSectionImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesExpressionImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.PromoImpl.CommonRulesHelperImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesDaySequenceImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesExpressionImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.PromoImpl.PromoPlateImpl.RulesHelperImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.RustoreSdkImpl;
import ru.pelraro.mailapp.DTOConfigurationImpl.ConfigImpl.UserThemesImpl.ThemesDataImpl;

/**
 * Every parser here builds a fresh Impl object and reports each rejected field through
 * analyticsSender before it either keeps the default or throws. A field is either required or
 * optional. A missing or mistyped required field is reported as "bad_value" /
 * "configuration_not_accepted" and throws RequiredFieldException, which discards the whole object
 * being built. A mistyped optional field is reported as "bad_type" / "default_substituted", and
 * the Impl keeps whatever value it was constructed with.
 */
@SuppressWarnings({"PMD.AvoidThrowingCheckedException", "PMD.AvoidDuplicateLiterals", "PMD.AvoidLiteralsInIfCondition", "PMD.AvoidThrowingRawExceptionTypes"})
public class DTOConfigurationJsonParser {

    // Must be assigned before any parse method runs, because every error path calls it first.
    @NonNull
    private AnalyticsSender analyticsSender;

    // Each element goes through parsePermittedCookies with no local catch. One invalid entry
    // propagates its exception, so the caller gets no list at all instead of a shortened one.
    @NonNull
    private List<PermittedCookies> parsePermittedCookiesList(@NonNull JSONArray array) throws JSONException,
            RequiredFieldException {
        // An empty array yields an empty list, never null.
        List<PermittedCookies> target = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            target.add(parsePermittedCookies(array.getJSONObject(i)));
        }
        return target;
    }

    // All three keys are required. They are checked in the order begin, step, end, so the first
    // missing key is the one reported and thrown. Later keys are not examined once an earlier one
    // fails.
    @NonNull
    private RulesDaySequence parseRulesDaySequence(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        RulesDaySequenceImpl target = new RulesDaySequenceImpl();
        if (!object.has("begin")) {
            analyticsSender.sendParsingConfigError("begin", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("begin");
        }
        // This call runs before "step" is checked. A bad "begin" array therefore fails here even
        // when "step" and "end" are also missing.
        target.setDays(parseBeginIntegerValues(object.getJSONArray("begin")));
        if (!object.has("step")) {
            analyticsSender.sendParsingConfigError("step", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("step");
        }
        // The "step" value is stored as the start day, and "end" as the end day. Keep this mapping
        // if the setters are renamed.
        try {
            // org.json getInt also accepts numeric strings and truncates fractions, so "7" and 7.9
            // both become 7. Only non-numeric values reach the catch.
            target.setStartDay(object.getInt("step"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("step", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("step");
        }
        if (!object.has("end")) {
            analyticsSender.sendParsingConfigError("end", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("end");
        }
        try {
            target.setEndDay(object.getInt("end"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("end", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("end");
        }
        return target;
    }

    // Each entry is filtered on its own. An unknown name is reported and skipped while the loop
    // continues. For example, ["Latitude","zip","address"] yields ["Latitude","address"].
    @NonNull
    private List<String> parseTemplateParamsOrder(@NonNull JSONArray array) throws JSONException,
            RequiredFieldException {
        // The match is case-insensitive because the value is lowercased before lookup. The stored
        // entry keeps its original case, so consumers may see "Latitude" rather than "latitude".
        Set<String> acceptableStrings = new HashSet<>(Arrays.asList(
                "latitude",
                "longitude",
                "address"
        ));
        List<String> target = new ArrayList<>();
        // The try wraps the whole loop. A non-string element stops parsing there and keeps only
        // the entries accepted before it. For example, ["address",5,"latitude"] yields
        // ["address"]. The default in this case is a partial list, not an empty one.
        try {
            for (int i = 0; i < array.length(); i++) {
                String value = array.getString(i);
                // Locale.ENGLISH keeps lowercasing stable on devices whose default locale maps
                // letters such as 'I' differently.
                if (acceptableStrings.contains(value.toLowerCase(Locale.ENGLISH))) {
                    target.add(value);
                } else {
                    analyticsSender.sendParsingConfigError("template_params_order", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("template_params_order", "bad_type", "default_substituted");
        }
        return target;
    }

    // "name" and "name_res_id" are optional, and "slot" is required. The value of "name_res_id" is
    // stored as the subtitle, and "slot" as the position.
    @NonNull
    private AppWallSectionInfo parseAppWallSectionInfo(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        AppWallSectionInfoImpl target = new AppWallSectionInfoImpl();
        if (object.has("name")) {
            try {
                target.setName(object.getString("name"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("name", "bad_type", "default_substituted");
            }
        }
        if (object.has("name_res_id")) {
            try {
                target.setSubtitle(object.getString("name_res_id"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("name_res_id", "bad_type", "default_substituted");
            }
        }
        // This check follows the optional fields, so a bad "name" is reported even when the object
        // is later rejected for a missing "slot".
        if (!object.has("slot")) {
            analyticsSender.sendParsingConfigError("slot", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("slot");
        }
        try {
            target.setPosition(object.getInt("slot"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("slot", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("slot");
        }
        return target;
    }

    // This has the same shape as parseRulesExpression. A missing or non-string "value" rejects the
    // object.
    @NonNull
    private CommonRulesExpression parseCommonRulesExpression(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        CommonRulesExpressionImpl target = new CommonRulesExpressionImpl();
        if (!object.has("value")) {
            analyticsSender.sendParsingConfigError("value", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("value");
        }
        try {
            target.setExpression(object.getString("value"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("value", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("value");
        }
        return target;
    }

    // Every flag is optional. Any key left out keeps the EsiaConfigImpl default.
    @NonNull
    private EsiaConfig parseEsiaConfig(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        EsiaConfigImpl target = new EsiaConfigImpl();
        if (object.has("enabled_login")) {
            try {
                target.setLoginEnabled(object.getBoolean("enabled_login"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("enabled_login", "bad_type", "default_substituted");
            }
        }
        if (object.has("enabled_registration")) {
            try {
                target.setRegistrationEnabled(object.getBoolean("enabled_registration"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("enabled_registration", "bad_type", "default_substituted");
            }
        }
        if (object.has("help_2fa_error_url")) {
            try {
                target.setHelp2faErrorUrl(object.getString("help_2fa_error_url"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("help_2fa_error_url", "bad_type", "default_substituted");
            }
        }
        return target;
    }

    // A non-numeric element ends the loop, and the ids read before it are kept. For example,
    // [1,"x",3] yields [1]. The error is reported under the key "folders", the name used by the
    // caller.
    @NonNull
    private List<Long> parseFolderIds(@NonNull JSONArray array) throws JSONException,
            RequiredFieldException {
        List<Long> target = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                target.add(array.getLong(i));
            }
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("folders", "bad_type", "default_substituted");
        }
        return target;
    }

    // All three keys are optional. An unrecognised "plate_text_variant" is reported but does not
    // reject the whole config. The variant keeps its default in that case.
    @NonNull
    private PhishingConfig parsePhishingConfig(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        PhishingConfigImpl target = new PhishingConfigImpl();
        if (object.has("plate_enabled")) {
            try {
                target.setPlateEnabled(object.getBoolean("plate_enabled"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("plate_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("plate_text_variant")) {
            try {
                // The set is rebuilt on every call. Only "dangerous" and "fraudulent" are
                // accepted, compared case-insensitively, and the original spelling is stored.
                Set<String> acceptableStrings = new HashSet<>(Arrays.asList(
                        "dangerous",
                        "fraudulent"
                ));
                String value = object.getString("plate_text_variant");
                if (acceptableStrings.contains(value.toLowerCase(Locale.ENGLISH))) {
                    target.setPlateTextVariant(value);
                } else {
                    // An out-of-set string is reported as configuration_not_accepted, but nothing
                    // is thrown, so parsing continues with the next field.
                    analyticsSender.sendParsingConfigError("plate_text_variant", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("plate_text_variant", "bad_type", "default_substituted");
            }
        }
        if (object.has("highlight_email_enabled")) {
            try {
                target.setHighlightEmailEnabled(object.getBoolean("highlight_email_enabled"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("highlight_email_enabled", "bad_type", "default_substituted");
            }
        }
        return target;
    }

    // A missing or non-string "value" throws, and that rejects whichever rule set contains this
    // expression.
    @NonNull
    private RulesExpression parseRulesExpression(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        RulesExpressionImpl target = new RulesExpressionImpl();
        if (!object.has("value")) {
            analyticsSender.sendParsingConfigError("value", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("value");
        }
        try {
            target.setExpression(object.getString("value"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("value", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("value");
        }
        return target;
    }

    // The nested "light" and "dark" objects are read with getJSONObject, which is not caught here.
    // A non-object value throws JSONException out of this method instead of falling back to a
    // default.
    @NonNull
    private ThemesData parseThemesData(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        ThemesDataImpl target = new ThemesDataImpl();
        if (object.has("name")) {
            try {
                target.setName(object.getString("name"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("name", "bad_type", "default_substituted");
            }
        }
        if (object.has("light")) {
            target.setLight(parseThemesDataLight(object.getJSONObject("light")));
        }
        if (object.has("dark")) {
            target.setDark(parseDark(object.getJSONObject("dark")));
        }
        return target;
    }

    // This has no per-element catch. A single section without a valid "slot" discards the entire
    // list.
    @NonNull
    private List<AppWallSectionInfo> parseAppWallSectionInfoList(@NonNull JSONArray array) throws JSONException,
            RequiredFieldException {
        List<AppWallSectionInfo> target = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            target.add(parseAppWallSectionInfo(array.getJSONObject(i)));
        }
        return target;
    }

    // All three keys are required. "show_interval_seconds" is stored as the end value, and
    // "max_show_count_inclusive" as the start value. Preserve this mapping if the setters change.
    @NonNull
    private CommonRulesHelper parseCommonRulesHelper(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        CommonRulesHelperImpl target = new CommonRulesHelperImpl();
        if (!object.has("index")) {
            analyticsSender.sendParsingConfigError("index", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("index");
        }
        try {
            target.setIndex(object.getInt("index"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("index", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("index");
        }
        // This check is reached only after "index" has been accepted. The same applies to the next
        // key, so the first failing key in order is the one reported.
        if (!object.has("show_interval_seconds")) {
            analyticsSender.sendParsingConfigError("show_interval_seconds", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("show_interval_seconds");
        }
        try {
            target.setEndValue(object.getInt("show_interval_seconds"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("show_interval_seconds", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("show_interval_seconds");
        }
        if (!object.has("max_show_count_inclusive")) {
            analyticsSender.sendParsingConfigError("max_show_count_inclusive", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("max_show_count_inclusive");
        }
        try {
            target.setStartValue(object.getInt("max_show_count_inclusive"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("max_show_count_inclusive", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("max_show_count_inclusive");
        }
        return target;
    }

    // A non-string element stops the loop, and the paths before it are kept. Errors are reported
    // under "exclude_path".
    @NonNull
    private List<String> parseExcludePaths(@NonNull JSONArray array) throws JSONException,
            RequiredFieldException {
        List<String> target = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                target.add(array.getString(i));
            }
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("exclude_path", "bad_type", "default_substituted");
        }
        return target;
    }

    // "actions" is parsed only when present. If it is not a JSON object, getJSONObject throws and
    // the error is not reported here.
    @NonNull
    private MassOperationsAnyFolder parseMassOperationsAnyFolder(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        MassOperationsAnyFolderImpl target = new MassOperationsAnyFolderImpl();
        if (object.has("enabled")) {
            try {
                target.setEnabled(object.getBoolean("enabled"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("actions")) {
            target.setAnyFolderActions(parseAnyFolderActions(object.getJSONObject("actions")));
        }
        return target;
    }

    // Both keys are optional. "period" is stored as the limit. A non-integer value keeps the
    // PlateRuleImpl default.
    @NonNull
    private PlateRule parsePlateRule(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        PlateRuleImpl target = new PlateRuleImpl();
        if (object.has("period")) {
            try {
                target.setLimit(object.getInt("period"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("period", "bad_type", "default_substituted");
            }
        }
        if (object.has("priority")) {
            try {
                target.setPriority(object.getInt("priority"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("priority", "bad_type", "default_substituted");
            }
        }
        return target;
    }

    // This mirrors parseCommonRulesHelper, except that the values go to setEndIndex and
    // setStartIndex. "show_interval_seconds" becomes the end index, and "max_show_count_inclusive"
    // becomes the start index.
    @NonNull
    private RulesHelper parseRulesHelper(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        RulesHelperImpl target = new RulesHelperImpl();
        if (!object.has("index")) {
            analyticsSender.sendParsingConfigError("index", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("index");
        }
        try {
            target.setIndex(object.getInt("index"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("index", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("index");
        }
        if (!object.has("show_interval_seconds")) {
            analyticsSender.sendParsingConfigError("show_interval_seconds", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("show_interval_seconds");
        }
        try {
            target.setEndIndex(object.getInt("show_interval_seconds"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("show_interval_seconds", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("show_interval_seconds");
        }
        if (!object.has("max_show_count_inclusive")) {
            analyticsSender.sendParsingConfigError("max_show_count_inclusive", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("max_show_count_inclusive");
        }
        try {
            target.setStartIndex(object.getInt("max_show_count_inclusive"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("max_show_count_inclusive", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("max_show_count_inclusive");
        }
        return target;
    }

    // One theme whose "light" or "dark" is not an object aborts the whole list.
    @NonNull
    private List<ThemesData> parseThemesDataList(@NonNull JSONArray array) throws JSONException,
            RequiredFieldException {
        List<ThemesData> target = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            target.add(parseThemesData(array.getJSONObject(i)));
        }
        return target;
    }

    // "name", "required_attributes" and "query_params" are optional, while
    // "url_validation_pattern" and "target_url_location" are required. The required checks run
    // after the optional fields, so errors in the optional fields are still reported before a
    // rejection.
    @NonNull
    private AppendingQueryParamsRule parseAppendingQueryParamsRule(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        AppendingQueryParamsRuleImpl target = new AppendingQueryParamsRuleImpl();
        if (object.has("name")) {
            try {
                target.setName(object.getString("name"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("name", "bad_type", "default_substituted");
            }
        }
        if (object.has("required_attributes")) {
            // The attributes are stored through setExcludedParams, and "url_validation_pattern" is
            // stored as the suffix. These pairings are fixed by the setters called.
            target.setExcludedParams(parseRequiredAttributes(object.getJSONArray("required_attributes")));
        }
        if (!object.has("url_validation_pattern")) {
            analyticsSender.sendParsingConfigError("url_validation_pattern", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("url_validation_pattern");
        }
        try {
            target.setSuffix(object.getString("url_validation_pattern"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("url_validation_pattern", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("url_validation_pattern");
        }
        if (!object.has("target_url_location")) {
            analyticsSender.sendParsingConfigError("target_url_location", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("target_url_location");
        }
        try {
            target.setUrl(object.getString("target_url_location"));
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("target_url_location", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("target_url_location");
        }
        // This is read last. A rule is already known to be valid before its query params are
        // parsed, but a non-object "query_params" still throws.
        if (object.has("query_params")) {
            target.setQueryParams(parseQueryParamsMap(object.getJSONObject("query_params")));
        }
        return target;
    }

    // Both conditions are optional strings. An absent key leaves ConditionsImpl at its default, so
    // an empty object produces a rule with no conditions set.
    @NonNull
    private Conditions parseDeeplinkConditions(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        ConditionsImpl target = new ConditionsImpl();
        if (object.has("from_regexp")) {
            try {
                target.setFromRegexp(object.getString("from_regexp"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("from_regexp", "bad_type", "default_substituted");
            }
        }
        if (object.has("from_domain")) {
            try {
                target.setFromDomain(object.getString("from_domain"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("from_domain", "bad_type", "default_substituted");
            }
        }
        return target;
    }

    // A non-string element stops the loop, and the merchants read before it are kept.
    @NonNull
    private List<String> parseExcludedMerchants(@NonNull JSONArray array) throws JSONException,
            RequiredFieldException {
        List<String> target = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                target.add(array.getString(i));
            }
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("excluded_merchants", "bad_type", "default_substituted");
        }
        return target;
    }

    // Folder ids come from parseFolderIds, which never throws on bad elements. A malformed
    // "folders" array therefore yields a partial id list, not a rejection.
    @NonNull
    private MassOperationsMetaThread parseMassOperationsMetaThread(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        MassOperationsMetaThreadImpl target = new MassOperationsMetaThreadImpl();
        if (object.has("folders")) {
            target.setIds(parseFolderIds(object.getJSONArray("folders")));
        }
        if (object.has("actions")) {
            target.setActions(parseMassOperationsActions(object.getJSONObject("actions")));
        }
        return target;
    }

    // Both keys are optional. A non-integer "contacts_amount" leaves the count at its default
    // instead of zero.
    @NonNull
    private PopularContactSection parsePopularContactSection(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        PopularContactSectionImpl target = new PopularContactSectionImpl();
        if (object.has("enabled")) {
            try {
                target.setPopularContactsEnabled(object.getBoolean("enabled"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("contacts_amount")) {
            try {
                target.setPopularContactsCount(object.getInt("contacts_amount"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("contacts_amount", "bad_type", "default_substituted");
            }
        }
        return target;
    }

    // Each key is independent, and a bad one never affects the others. "init_push_sdk" goes to
    // setForceRustore, "init_push_sdk_for_all_apps" to setRustoreEnabled, and "push_project_id" to
    // setRustoreUrl.
    @NonNull
    private RustoreSdk parseRustoreSdk(@NonNull JSONObject object) throws JSONException,
            RequiredFieldException {
        RustoreSdkImpl target = new RustoreSdkImpl();
        if (object.has("init_push_sdk")) {
            try {
                target.setForceRustore(object.getBoolean("init_push_sdk"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("init_push_sdk", "bad_type", "default_substituted");
            }
        }
        if (object.has("init_push_sdk_for_all_apps")) {
            try {
                target.setRustoreEnabled(object.getBoolean("init_push_sdk_for_all_apps"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("init_push_sdk_for_all_apps", "bad_type", "default_substituted");
            }
        }
        if (object.has("push_project_id")) {
            try {
                target.setRustoreUrl(object.getString("push_project_id"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("push_project_id", "bad_type", "default_substituted");
            }
        }
        if (object.has("push_analytics_enabled")) {
            try {
                target.setPushEnabled(object.getBoolean("push_analytics_enabled"));
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("push_analytics_enabled", "bad_type", "default_substituted");
            }
        }
        if (object.has("show_push_config")) {
            // This is not guarded by a catch. A non-object "show_push_config" throws JSONException
            // out of this method.
            target.setShowPushConfig(parseShowPushConfig(object.getJSONObject("show_push_config")));
        }
        if (object.has("preferred_host")) {
            try {
                // Only these four hosts are accepted, compared case-insensitively. An unrecognised
                // value is reported and the push target keeps its default.
                Set<String> acceptableStrings = new HashSet<>(Arrays.asList(
                        "auto",
                        "auto_sdk",
                        "force_rustore",
                        "force_mail"
                ));
                String value = object.getString("preferred_host");
                if (acceptableStrings.contains(value.toLowerCase(Locale.ENGLISH))) {
                    target.setPushTarget(value);
                } else {
                    analyticsSender.sendParsingConfigError("preferred_host", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException unused) {
                analyticsSender.sendParsingConfigError("preferred_host", "bad_type", "default_substituted");
            }
        }
        return target;
    }

    // A non-integer element ends the loop, and earlier points are kept. For example,
    // [10,20,"x",30] yields [10,20]. getInt truncates fractional numbers instead of failing on
    // them.
    @NonNull
    private List<Integer> parseTimePoints(@NonNull JSONArray array) throws JSONException,
            RequiredFieldException {
        List<Integer> target = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                target.add(array.getInt(i));
            }
        } catch (JSONException unused) {
            analyticsSender.sendParsingConfigError("time_points", "bad_type", "default_substituted");
        }
        return target;
    }

    // This has no per-element catch. One rule missing a required URL field discards every rule in
    // the array.
    @NonNull
    private List<AppendingQueryParamsRule> parseAppendingQueryParamsRuleList(@NonNull JSONArray array) throws JSONException,
            RequiredFieldException {
        List<AppendingQueryParamsRule> target = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            target.add(parseAppendingQueryParamsRule(array.getJSONObject(i)));
        }
        return target;
    }
}
