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
 * Parses configuration JSON into DTOConfiguration objects. Most fields are optional: a missing key
 * leaves the DTO's own default, and a value of the wrong type is reported through analyticsSender
 * as "bad_type"/"default_substituted" and then skipped, so one bad field does not reject its
 * enclosing object.
 */
public class DTOConfigurationJsonParser {
    private AnalyticsSender analyticsSender;

    private DTOConfiguration.Config.FullscreenMenuItemPromos parseFullscreenMenuItemPromos(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.FullscreenMenuItemPromosImpl dto = new DTOConfigurationImpl.ConfigImpl.FullscreenMenuItemPromosImpl();
        if (json.has("promo_id")) {
            try {
                dto.setPromoId(json.getString("promo_id"));
            } catch (JSONException e) {
                // The report names only the leaf key. The same key ("enabled", "probability",
                // "overflow") is used by several parsers, so a report does not tell which section
                // it came from.
                analyticsSender.sendParsingConfigError("promo_id", "bad_type", "default_substituted");
            }
        }
        if (json.has("promo_title")) {
            try {
                dto.setPromoTitle(json.getString("promo_title"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("promo_title", "bad_type", "default_substituted");
            }
        }
        if (json.has("promo_description")) {
            try {
                dto.setPromoDescription(json.getString("promo_description"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("promo_description", "bad_type", "default_substituted");
            }
        }
        if (json.has("max_showing_number")) {
            try {
                // getInt truncates a fractional number and throws for a value it cannot convert.
                // Only the throwing case is reported, and the default then stays in place.
                dto.setMaxShowingNumber(json.getInt("max_showing_number"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max_showing_number", "bad_type", "default_substituted");
            }
        }
        if (json.has("showing_frequency")) {
            try {
                dto.setShowingFrequency(json.getInt("showing_frequency"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("showing_frequency", "bad_type", "default_substituted");
            }
        }
        if (json.has("menu_item_id")) {
            try {
                dto.setMenuItemId(json.getString("menu_item_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("menu_item_id", "bad_type", "default_substituted");
            }
        }
        return dto;
    }

    /**
     * Reads the array as strings. If an element cannot be read as a string, the loop stops and the
     * list built so far is returned, holding only the elements before the bad one, with a single
     * "bad_type" report. An empty array gives an empty list.
     */
    private List<String> parseMoreStrings(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> more = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                final String more_item = json.getString(i);
                more.add(more_item);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("more", "bad_type", "default_substituted");
        }
        return more;
    }

    private DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion parsePreferredVersion(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl.CalendarOfflineModeImpl.AutoUpdateOfflineBundleImpl.PreferredVersionImpl dto = new DTOConfigurationImpl.ConfigImpl.CalendarTodoImpl.CalendarOfflineModeImpl.AutoUpdateOfflineBundleImpl.PreferredVersionImpl();
        if (json.has("major")) {
            try {
                // Version parts are kept as strings, so "10" and "9" compare as text unless the
                // consumer converts them.
                dto.setMajor(json.getString("major"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("major", "bad_type", "default_substituted");
            }
        }
        if (json.has("minor")) {
            try {
                dto.setMinor(json.getString("minor"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("minor", "bad_type", "default_substituted");
            }
        }
        return dto;
    }

    /**
     * Behaves the same as parseMoreStrings: the prefix read before the first bad element is kept
     * and reported under the key "overflow".
     */
    private List<String> parseOverflowStrings(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> overflow = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                final String overflow_item = json.getString(i);
                overflow.add(overflow_item);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("overflow", "bad_type", "default_substituted");
        }
        return overflow;
    }

    private DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling parseUiStartAnrSystraceProfiling(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.UiStartAnrSystraceProfilingImpl dto = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.UiStartAnrSystraceProfilingImpl();
        // The probability is read as a long, so a fractional JSON number is truncated toward zero
        // by getLong rather than reported. A string that cannot be parsed as a number goes to the
        // catch.
        if (json.has("probability")) {
            try {
                dto.setProbability(json.getLong("probability"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }
        if (json.has("interesting_duration")) {
            try {
                dto.setInterestingDuration(json.getLong("interesting_duration"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("interesting_duration", "bad_type", "default_substituted");
            }
        }
        return dto;
    }

    private DTOConfiguration.Config.BarActions parseBarActions(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.BarActionsImpl dto = new DTOConfigurationImpl.ConfigImpl.BarActionsImpl();
        if (json.has("messages_in_thread")) {
            // Nested objects are read without a try/catch. If "messages_in_thread" is present but
            // not an object, the JSONException propagates instead of a default being substituted.
            JSONObject messages_in_thread_json = json.getJSONObject("messages_in_thread");
            DTOConfiguration.Config.BarActions.MessagesInThread messages_in_thread = parseMessagesInThread(messages_in_thread_json);
            dto.setMessagesInThread(messages_in_thread);
        }
        return dto;
    }

    /**
     * A string-list parser that stops at the first bad element, keeps the elements read before it,
     * and reports it under "custom_filter".
     */
    private List<String> parseCustomFilters(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> custom_filter = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                final String custom_filter_item = json.getString(i);
                custom_filter.add(custom_filter_item);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("custom_filter", "bad_type", "default_substituted");
        }
        return custom_filter;
    }

    /**
     * Unlike the string lists, a non-object element is not caught here and aborts the whole list.
     * Fields with the wrong type inside each promo are still swallowed by
     * parseFullscreenMenuItemPromos.
     */
    private List<DTOConfiguration.Config.FullscreenMenuItemPromos> parseFullscreenMenuItemPromosList(JSONArray json) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.FullscreenMenuItemPromos> fullscreen_menu_item_promos = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject fullscreen_menu_item_promos_item_json = json.getJSONObject(i);
            DTOConfiguration.Config.FullscreenMenuItemPromos fullscreen_menu_item_promos_item = parseFullscreenMenuItemPromos(fullscreen_menu_item_promos_item_json);
            fullscreen_menu_item_promos.add(fullscreen_menu_item_promos_item);
        }
        return fullscreen_menu_item_promos;
    }

    private DTOConfiguration.Config.AdConfig.MtCarousel parseMtCarousel(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AdConfigImpl.MtCarouselImpl dto = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.MtCarouselImpl();
        if (json.has("max_cards")) {
            try {
                // All four carousel values are ints read independently. A bad one keeps its
                // default while the others are still applied.
                dto.setMaxCards(json.getInt("max_cards"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max_cards", "bad_type", "default_substituted");
            }
        }
        if (json.has("demo_scroll_delay")) {
            try {
                dto.setDemoScrollDelay(json.getInt("demo_scroll_delay"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("demo_scroll_delay", "bad_type", "default_substituted");
            }
        }
        if (json.has("initial_preload_amount")) {
            try {
                dto.setInitialPreloadAmount(json.getInt("initial_preload_amount"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("initial_preload_amount", "bad_type", "default_substituted");
            }
        }
        if (json.has("preload_interval")) {
            try {
                dto.setPreloadInterval(json.getInt("preload_interval"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("preload_interval", "bad_type", "default_substituted");
            }
        }
        return dto;
    }

    /**
     * A string-list parser that stops at the first bad element, keeps the elements read before it,
     * and reports it under "prefetch_app_ids".
     */
    private List<String> parsePrefetchAppIds(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> prefetch_app_ids = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                final String prefetch_app_ids_item = json.getString(i);
                prefetch_app_ids.add(prefetch_app_ids_item);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("prefetch_app_ids", "bad_type", "default_substituted");
        }
        return prefetch_app_ids;
    }

    /**
     * Has the same body and error key as parseOverflowStrings, so a bad element is reported under
     * "overflow" whichever list the caller was parsing.
     */
    private List<String> parseOverflowValues(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> overflow = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                final String overflow_item = json.getString(i);
                overflow.add(overflow_item);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("overflow", "bad_type", "default_substituted");
        }
        return overflow;
    }

    private DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling parseUiStartFreezeSamplingProfiling(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.UiStartFreezeSamplingProfilingImpl dto = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SamplingProfilingImpl.UiStartFreezeSamplingProfilingImpl();
        // Probability and duration are read with getLong exactly as in the systrace variants; only
        // the DTO type differs.
        if (json.has("probability")) {
            try {
                dto.setProbability(json.getLong("probability"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }
        if (json.has("interesting_duration")) {
            try {
                dto.setInterestingDuration(json.getLong("interesting_duration"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("interesting_duration", "bad_type", "default_substituted");
            }
        }
        return dto;
    }

    private DTOConfiguration.Config.AuthFlow.AccountManager parseAccountManager(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.AccountManagerImpl dto = new DTOConfigurationImpl.ConfigImpl.AuthFlowImpl.AccountManagerImpl();
        if (json.has("enable")) {
            try {
                // getBoolean also accepts the strings "true" and "false", ignoring case. Other
                // values are reported and leave the default.
                dto.setEnable(json.getBoolean("enable"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enable", "bad_type", "default_substituted");
            }
        }
        if (json.has("domains")) {
            // If "domains" is present but not an array, getJSONArray throws out of this method.
            // Only the wrong-type case for "enable" is tolerated.
            JSONArray domains_json = json.getJSONArray("domains");
            List<String> domains = parseDomains(domains_json);
            dto.setDomains(domains);
        }
        if (json.has("account_types")) {
            // As with "domains", if "account_types" is not an array, the JSONException reaches the
            // caller.
            JSONArray account_types_json = json.getJSONArray("account_types");
            List<String> account_types = parseAccountTypes(account_types_json);
            dto.setAccountTypes(account_types);
        }
        return dto;
    }

    private DTOConfiguration.Config.BigBundleSaveConfig parseBigBundleSaveConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.BigBundleSaveConfigImpl dto = new DTOConfigurationImpl.ConfigImpl.BigBundleSaveConfigImpl();
        if (json.has("enabled")) {
            try {
                dto.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("bundle_size_threshold")) {
            try {
                // The threshold is an int, so a JSON value beyond the int range is narrowed by
                // getInt rather than reported.
                dto.setBundleSizeThreshold(json.getInt("bundle_size_threshold"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("bundle_size_threshold", "bad_type", "default_substituted");
            }
        }
        return dto;
    }

    /**
     * Copies every key of the object as a string. There is no try/catch here, so a value that
     * json.getString rejects makes the JSONException propagate to the caller instead of being
     * reported. An empty object gives an empty map.
     */
    private Map<String, String> parseStringMap(JSONObject json) throws JSONException, RequiredFieldException {
        Map<String, String> string_map = new HashMap<>();
        Iterator<String> string_map_keys = json.keys();
        while (string_map_keys.hasNext()) {
            final String string_map_key = string_map_keys.next();
            // HashMap does not preserve the key order of the JSON object. Keys within one JSON
            // object are unique, so nothing is overwritten here.
            final String string_map_value = json.getString(string_map_key);
            string_map.put(string_map_key, string_map_value);
        }
        return string_map;
    }

    private DTOConfiguration.Config.GooglePay parseGooglePay(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.GooglePayImpl dto = new DTOConfigurationImpl.ConfigImpl.GooglePayImpl();
        if (json.has("merchant_id")) {
            try {
                dto.setMerchantId(json.getString("merchant_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("merchant_id", "bad_type", "default_substituted");
            }
        }
        if (json.has("payment_plates")) {
            // If "payment_plates" is not an object, the JSONException escapes. A wrongly typed
            // "merchant_id" above is only reported.
            JSONObject payment_plates_json = json.getJSONObject("payment_plates");
            DTOConfiguration.Config.GooglePay.PaymentPlates payment_plates = parseGooglePayPaymentPlates(payment_plates_json);
            dto.setPaymentPlates(payment_plates);
        }
        return dto;
    }

    private DTOConfiguration.Config.MultiaccPromo parseMultiaccPromo(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MultiaccPromoImpl dto = new DTOConfigurationImpl.ConfigImpl.MultiaccPromoImpl();
        if (json.has("enabled")) {
            try {
                dto.setEnabled(json.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("email_promo_enabled")) {
            try {
                dto.setEmailPromoEnabled(json.getBoolean("email_promo_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("email_promo_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("period")) {
            try {
                dto.setPeriod(json.getInt("period"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("period", "bad_type", "default_substituted");
            }
        }
        if (json.has("app_runs_before_start")) {
            try {
                dto.setAppRunsBeforeStart(json.getInt("app_runs_before_start"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("app_runs_before_start", "bad_type", "default_substituted");
            }
        }
        if (json.has("force_show")) {
            try {
                dto.setForceShow(json.getBoolean("force_show"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_show", "bad_type", "default_substituted");
            }
        }
        return dto;
    }

    /**
     * Every element must be a JSON object. getJSONObject throws on any other element, and that
     * exception is not caught here, so the whole list fails rather than being cut short.
     */
    private List<Map<String, String>> parseStringMapList(JSONArray json) throws JSONException, RequiredFieldException {
        List<Map<String, String>> string_map = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject string_map_item_json = json.getJSONObject(i);
            Map<String, String> string_map_item = parseStringMapEntries(string_map_item_json);
            string_map.add(string_map_item);
        }
        return string_map;
    }

    /**
     * Keeps only the category strings whose lower-cased form is in the allowed set. Items are
     * stored with their original casing, so "Travel" passes and is added as "Travel", not
     * "travel".
     */
    private List<String> parseSearchTransactionCategories(JSONArray json) throws JSONException, RequiredFieldException {
        // The set is rebuilt on every call. Matching goes against these lower-case literals after
        // toLowerCase(Locale.ENGLISH); the fixed locale stops locale-specific case rules from
        // changing the comparison.
        Set<String> allowedCategories = new HashSet<>(Arrays.asList("order", "finance", "registration", "travel", "event", "fees"));
        List<String> search_transaction_categories = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                final String search_transaction_categories_item = json.getString(i);
                if (allowedCategories.contains(search_transaction_categories_item.toLowerCase(Locale.ENGLISH))) {
                    search_transaction_categories.add(search_transaction_categories_item);
                } else {
                    analyticsSender.sendParsingConfigError("search_transaction_categories", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("search_transaction_categories", "bad_type", "default_substituted");
        }
        return search_transaction_categories;
    }

    private DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling parseUiStartFreezeSystraceProfiling(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.UiStartFreezeSystraceProfilingImpl dto = new DTOConfigurationImpl.ConfigImpl.OkTracerImpl.SystraceProfilingImpl.UiStartFreezeSystraceProfilingImpl();
        // Same two-field long parse as parseUiStartAnrSystraceProfiling, with the same
        // "probability" and "interesting_duration" error keys.
        if (json.has("probability")) {
            try {
                dto.setProbability(json.getLong("probability"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("probability", "bad_type", "default_substituted");
            }
        }
        if (json.has("interesting_duration")) {
            try {
                dto.setInterestingDuration(json.getLong("interesting_duration"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("interesting_duration", "bad_type", "default_substituted");
            }
        }
        return dto;
    }

    /**
     * Unlike the other object parsers, this one has required fields. The caller gets a
     * RequiredFieldException instead of a DTO when either "name" or "type" is missing or not a
     * string.
     */
    private DTOConfiguration.Config.AccountManagerAnalytics parseAccountManagerAnalytics(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AccountManagerAnalyticsImpl dto = new DTOConfigurationImpl.ConfigImpl.AccountManagerAnalyticsImpl();
        if (json.has("name")) {
            try {
                dto.setName(json.getString("name"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
                // "name" is required. A wrong type is reported as "configuration_not_accepted" and
                // then rethrown as RequiredFieldException, so no partial AccountManagerAnalytics
                // is ever returned without a name.
                throw  new RequiredFieldException("name");
            }
        } else {
            // A missing "name" is treated like a wrongly typed one: the same error is reported and
            // the same exception is thrown, rather than a default being used.
            analyticsSender.sendParsingConfigError("name", "bad_value", "configuration_not_accepted");
            throw  new RequiredFieldException("name");
        }
        // "type" is checked only after "name" has passed, so an object that lacks both reports and
        // throws for "name" alone.
        if (json.has("type")) {
            try {
                dto.setType(json.getString("type"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("type", "bad_value", "configuration_not_accepted");
                throw  new RequiredFieldException("type");
            }
        } else {
            analyticsSender.sendParsingConfigError("type", "bad_value", "configuration_not_accepted");
            throw  new RequiredFieldException("type");
        }
        return dto;
    }

    private DTOConfiguration.Config.TrustedMailConfig.BimiConfig parseBimiConfig(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl.BimiConfigImpl dto = new DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl.BimiConfigImpl();
        if (json.has("enabled_on_list")) {
            try {
                dto.setEnabledOnList(json.getBoolean("enabled_on_list"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_on_list", "bad_type", "default_substituted");
            }
        }
        if (json.has("enabled_on_read_mail")) {
            try {
                dto.setEnabledOnReadMail(json.getBoolean("enabled_on_read_mail"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled_on_read_mail", "bad_type", "default_substituted");
            }
        }
        if (json.has("highlight_bimi_important_msg")) {
            try {
                dto.setHighlightBimiImportantMsg(json.getBoolean("highlight_bimi_important_msg"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("highlight_bimi_important_msg", "bad_type", "default_substituted");
            }
        }
        return dto;
    }

    /**
     * A string-list parser that stops at the first bad element, keeps the elements read before it,
     * and reports it under "custom_order".
     */
    private List<String> parseCustomOrders(JSONArray json) throws JSONException, RequiredFieldException {
        List<String> custom_order = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                final String custom_order_item = json.getString(i);
                custom_order.add(custom_order_item);
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("custom_order", "bad_type", "default_substituted");
        }
        return custom_order;
    }

    private DTOConfiguration.Config.MassOperationsMetaThread.Actions.HasUnreadMail parseHasUnreadMail(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl.ActionsImpl.HasUnreadMailImpl dto = new DTOConfigurationImpl.ConfigImpl.MassOperationsMetaThreadImpl.ActionsImpl.HasUnreadMailImpl();
        if (json.has("main")) {
            try {
                dto.setMain(json.getString("main"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("main", "bad_type", "default_substituted");
            }
        }
        if (json.has("overflow")) {
            // The JSON key is "overflow" while the locals say menu_items. If the value is not an
            // array, the exception reaches the caller.
            JSONArray menu_items_json = json.getJSONArray("overflow");
            List<String> menu_items = parseOverflowItems(menu_items_json);
            dto.setOverflow(menu_items);
        }
        return dto;
    }

    private DTOConfiguration.Config.MyTracker parseMyTracker(JSONObject json) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MyTrackerImpl dto = new DTOConfigurationImpl.ConfigImpl.MyTrackerImpl();
        if (json.has("flush_on_background_enabled")) {
            try {
                dto.setFlushOnBackgroundEnabled(json.getBoolean("flush_on_background_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("flush_on_background_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("flush_on_account_switch_enabled")) {
            try {
                dto.setFlushOnAccountSwitchEnabled(json.getBoolean("flush_on_account_switch_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("flush_on_account_switch_enabled", "bad_type", "default_substituted");
            }
        }
        if (json.has("set_custom_user_ids_call_removed")) {
            try {
                dto.setSetCustomUserIdsCallRemoved(json.getBoolean("set_custom_user_ids_call_removed"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("set_custom_user_ids_call_removed", "bad_type", "default_substituted");
            }
        }
        return dto;
    }

    /**
     * Has the same body as parseStringMap, and also lets JSONException from a bad value escape to
     * the caller.
     */
    private Map<String, String> parseStringMapEntries(JSONObject json) throws JSONException, RequiredFieldException {
        Map<String, String> string_map_item = new HashMap<>();
        Iterator<String> string_map_item_keys = json.keys();
        while (string_map_item_keys.hasNext()) {
            final String string_map_item_key = string_map_item_keys.next();
            final String string_map_item_value = json.getString(string_map_item_key);
            string_map_item.put(string_map_item_key, string_map_item_value);
        }
        return string_map_item;
    }

    /**
     * Each element is handed to parseStringMapElement. As in parseStringMapList, an element that
     * is not an object throws out of the whole call.
     */
    private List<Map<String, String>> parseStringMapEntriesList(JSONArray json) throws JSONException, RequiredFieldException {
        List<Map<String, String>> string_map_item = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject string_map_item_item_json = json.getJSONObject(i);
            Map<String, String> string_map_item_item = parseStringMapElement(string_map_item_item_json);
            string_map_item.add(string_map_item_item);
        }
        return string_map_item;
    }
}
