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

public class DTOConfigurationJsonParser {

    private AnalyticsSender analyticsSender;

    /**
     * Every field is optional. A missing key leaves the Impl default in place, and a value of the
     * wrong type is reported as bad_type and also leaves the default. Only a non-array
     * supported_banner_types can make this method throw.
     */
    private DTOConfiguration.Config.AdConfig.SavedBannerQueue parseSavedBannerQueue(JSONObject jsonSavedBannerQueue) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AdConfigImpl.SavedBannerQueueImpl dtoSavedBannerQueue = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.SavedBannerQueueImpl();
        if (jsonSavedBannerQueue.has("enabled")) {
            try {
                dtoSavedBannerQueue.setEnabled(jsonSavedBannerQueue.getBoolean("enabled"));
            } catch (JSONException e) {
                // The report names only the leaf key "enabled", so it cannot be told apart from
                // the same key in other sections.
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonSavedBannerQueue.has("banner_ttl")) {
            try {
                dtoSavedBannerQueue.setBannerTtl(jsonSavedBannerQueue.getInt("banner_ttl"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("banner_ttl", "bad_type", "default_substituted");
            }
        }
        // The getJSONArray call sits outside any try. If supported_banner_types is present but is
        // not an array, the JSONException propagates to the caller instead of being reported and
        // replaced with a default.
        if (jsonSavedBannerQueue.has("supported_banner_types")) {
            dtoSavedBannerQueue.setSupportedBannerTypes(parseSupportedBannerTypes(jsonSavedBannerQueue.getJSONArray("supported_banner_types")));
        }
        if (jsonSavedBannerQueue.has("max_size_for_type")) {
            try {
                dtoSavedBannerQueue.setMaxSizeForType(jsonSavedBannerQueue.getInt("max_size_for_type"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max_size_for_type", "bad_type", "default_substituted");
            }
        }
        if (jsonSavedBannerQueue.has("use_after_ads_shown_times")) {
            try {
                dtoSavedBannerQueue.setUseAfterAdsShownTimes(jsonSavedBannerQueue.getInt("use_after_ads_shown_times"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_after_ads_shown_times", "bad_type", "default_substituted");
            }
        }
        return dtoSavedBannerQueue;
    }


    /**
     * A missing available_folder_ids leaves the default. A value that is present but not an array
     * throws JSONException.
     */
    private DTOConfiguration.Config.TotalClean parseTotalClean(JSONObject jsonTotalClean) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.TotalCleanImpl dtoTotalClean = new DTOConfigurationImpl.ConfigImpl.TotalCleanImpl();
        if (jsonTotalClean.has("available_folder_ids")) {
            dtoTotalClean.setAvailableFolderIds(parseAvailableFolderIds(jsonTotalClean.getJSONArray("available_folder_ids")));
        }
        return dtoTotalClean;
    }


    /**
     * Elements are parsed in array order, and the first failing element aborts the whole list. An
     * empty array yields an empty list.
     */
    private List<DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions> parseAppsNameToActionsList(JSONArray jsonAppsNameToActionsList) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.NewActionsDrawer.AppsNameToActions> dtoAppsNameToActionsList = new ArrayList<>();
        for (int i = 0; i < jsonAppsNameToActionsList.length(); ++i) {
            dtoAppsNameToActionsList.add(parseAppsNameToActions(jsonAppsNameToActionsList.getJSONObject(i)));
        }
        return dtoAppsNameToActionsList;
    }


    /**
     * The nested contact_card_actions object is parsed only when present. A non-object value
     * propagates a JSONException.
     */
    private DTOConfiguration.Config.ContactCard parseContactCard(JSONObject jsonContactCard) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.ContactCardImpl dtoContactCard = new DTOConfigurationImpl.ConfigImpl.ContactCardImpl();
        if (jsonContactCard.has("contact_card_actions")) {
            dtoContactCard.setContactCardActions(parseContactCardActions(jsonContactCard.getJSONObject("contact_card_actions")));
        }
        return dtoContactCard;
    }


    private DTOConfiguration.Config.GooglePay.PaymentPlates.Fee parseGooglePayFee(JSONObject jsonFee) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.GooglePayImpl.PaymentPlatesImpl.FeeImpl dtoFee = new DTOConfigurationImpl.ConfigImpl.GooglePayImpl.PaymentPlatesImpl.FeeImpl();
        // The merchant id and fee percentage are required. If either is missing or not readable as
        // a string, parsing stops with RequiredFieldException. Through parseGooglePayFeeList, one
        // bad fee rejects the whole fee list and everything that depends on it.
        if (!jsonFee.has("merchant_id")) {
            analyticsSender.sendParsingConfigError("merchant_id", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("merchant_id");
        } else {
            try {
                dtoFee.setMerchantId(jsonFee.getString("merchant_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("merchant_id", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("merchant_id");
            }
        }
        // The same required-field rule applies as for merchant_id. The percentage is kept as a
        // string and is not converted to a number here.
        if (!jsonFee.has("fee_percentage")) {
            analyticsSender.sendParsingConfigError("fee_percentage", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("fee_percentage");
        } else {
            try {
                dtoFee.setFeePercentage(jsonFee.getString("fee_percentage"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("fee_percentage", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("fee_percentage");
            }
        }
        // The minimum fee sum is optional: a bad type is reported and the default is kept, without
        // throwing.
        if (jsonFee.has("min_fee_sum")) {
            try {
                dtoFee.setMinFeeSum(jsonFee.getString("min_fee_sum"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("min_fee_sum", "bad_type", "default_substituted");
            }
        }
        return dtoFee;
    }


    private List<String> parseMerchantsWithVisaSupport(JSONArray jsonMerchantsWithVisaSupport) throws JSONException, RequiredFieldException {
        List<String> dtoMerchantsWithVisaSupport = new ArrayList<>();
        // The try wraps the whole loop rather than each element, so the first non-string element
        // stops parsing. Merchants already read are returned, and one report is sent for the whole
        // array.
        try {
            for (int i = 0; i < jsonMerchantsWithVisaSupport.length(); ++i) {
                dtoMerchantsWithVisaSupport.add(jsonMerchantsWithVisaSupport.getString(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("merchants_with_visa_support", "bad_type", "default_substituted");
        }
        return dtoMerchantsWithVisaSupport;
    }


    /**
     * Element order is kept. An exception from any element propagates and no partial list is
     * returned.
     */
    private List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags> parsePortalAppTagsList(JSONArray jsonPortalAppTagsList) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings.PortalAppTags> dtoPortalAppTagsList = new ArrayList<>();
        for (int i = 0; i < jsonPortalAppTagsList.length(); ++i) {
            dtoPortalAppTagsList.add(parsePortalAppTags(jsonPortalAppTagsList.getJSONObject(i)));
        }
        return dtoPortalAppTagsList;
    }


    /**
     * Each field is handled separately, so one bad field does not stop the others from being read.
     */
    private DTOConfiguration.Config.ScheduleSendConfig parseScheduleSendConfig(JSONObject jsonScheduleSendConfig) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.ScheduleSendConfigImpl dtoScheduleSendConfig = new DTOConfigurationImpl.ConfigImpl.ScheduleSendConfigImpl();
        if (jsonScheduleSendConfig.has("schedule_send")) {
            try {
                dtoScheduleSendConfig.setScheduleSend(jsonScheduleSendConfig.getBoolean("schedule_send"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("schedule_send", "bad_type", "default_substituted");
            }
        }
        if (jsonScheduleSendConfig.has("default_tab")) {
            // A value passes when its lower-cased form is "time" or "date", so "Time" and "DATE"
            // are accepted, but the string is stored with its original casing. Readers of the
            // default tab must compare case-insensitively.
            try {
                Set<String> allowedValues = new HashSet<>(Arrays.asList("time", "date"));
                String lowerCase = jsonScheduleSendConfig.getString("default_tab");
                if (allowedValues.contains(lowerCase.toLowerCase(Locale.ENGLISH))) {
                    dtoScheduleSendConfig.setDefaultTab(lowerCase);
                } else {
                    // A value outside the allowed set is reported but not thrown, so the default
                    // tab keeps its default and the rest of the schedule-send block still parses.
                    analyticsSender.sendParsingConfigError("default_tab", "bad_value", "configuration_not_accepted");
                }
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("default_tab", "bad_type", "default_substituted");
            }
        }
        // The delay is stored as given. No range check is made here, so zero and negative values
        // pass through.
        if (jsonScheduleSendConfig.has("delay")) {
            try {
                dtoScheduleSendConfig.setDelay(jsonScheduleSendConfig.getInt("delay"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("delay", "bad_type", "default_substituted");
            }
        }
        return dtoScheduleSendConfig;
    }


    /**
     * Both values are taken as plain ints without range checks. A percent above 100 or a negative
     * duration is stored unchanged.
     */
    private DTOConfiguration.Config.AdConfig.TrackingConfig parseTrackingConfig(JSONObject jsonTrackingConfig) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AdConfigImpl.TrackingConfigImpl dtoTrackingConfig = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.TrackingConfigImpl();
        if (jsonTrackingConfig.has("banner_min_height_percent")) {
            try {
                dtoTrackingConfig.setBannerMinHeightPercent(jsonTrackingConfig.getInt("banner_min_height_percent"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("banner_min_height_percent", "bad_type", "default_substituted");
            }
        }
        if (jsonTrackingConfig.has("banner_shown_milliseconds")) {
            try {
                dtoTrackingConfig.setBannerShownMilliseconds(jsonTrackingConfig.getInt("banner_shown_milliseconds"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("banner_shown_milliseconds", "bad_type", "default_substituted");
            }
        }
        return dtoTrackingConfig;
    }


    /**
     * Every field is optional and falls back to its default on a bad type. The URLs are stored as
     * given, with no format check.
     */
    private DTOConfiguration.Config.VkpnsHostSdk.AskPermissionDialog parseAskPermissionDialog(JSONObject jsonAskPermissionDialog) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.VkpnsHostSdkImpl.AskPermissionDialogImpl dtoAskPermissionDialog = new DTOConfigurationImpl.ConfigImpl.VkpnsHostSdkImpl.AskPermissionDialogImpl();
        if (jsonAskPermissionDialog.has("enabled")) {
            try {
                dtoAskPermissionDialog.setEnabled(jsonAskPermissionDialog.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonAskPermissionDialog.has("help_url")) {
            try {
                dtoAskPermissionDialog.setHelpUrl(jsonAskPermissionDialog.getString("help_url"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("help_url", "bad_type", "default_substituted");
            }
        }
        if (jsonAskPermissionDialog.has("callback_url_from_webview")) {
            try {
                dtoAskPermissionDialog.setCallbackUrlFromWebview(jsonAskPermissionDialog.getString("callback_url_from_webview"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("callback_url_from_webview", "bad_type", "default_substituted");
            }
        }
        // The show count and day interval are not range-checked, so zero or negative values pass
        // through to the Impl.
        if (jsonAskPermissionDialog.has("max_show_count")) {
            try {
                dtoAskPermissionDialog.setMaxShowCount(jsonAskPermissionDialog.getInt("max_show_count"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("max_show_count", "bad_type", "default_substituted");
            }
        }
        if (jsonAskPermissionDialog.has("show_interval_in_days")) {
            try {
                dtoAskPermissionDialog.setShowIntervalInDays(jsonAskPermissionDialog.getInt("show_interval_in_days"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_interval_in_days", "bad_type", "default_substituted");
            }
        }
        return dtoAskPermissionDialog;
    }


    /**
     * main and secondary fall back to defaults on a bad type. The more and additional arrays are
     * fetched outside any try, so a non-array value for either propagates a JSONException.
     */
    private DTOConfiguration.Config.ContactCard.ContactCardActions parseContactCardActions(JSONObject jsonContactCardActions) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.ContactCardImpl.ContactCardActionsImpl dtoContactCardActions = new DTOConfigurationImpl.ConfigImpl.ContactCardImpl.ContactCardActionsImpl();
        if (jsonContactCardActions.has("main")) {
            try {
                dtoContactCardActions.setMain(jsonContactCardActions.getString("main"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("main", "bad_type", "default_substituted");
            }
        }
        if (jsonContactCardActions.has("secondary")) {
            try {
                dtoContactCardActions.setSecondary(jsonContactCardActions.getString("secondary"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("secondary", "bad_type", "default_substituted");
            }
        }
        if (jsonContactCardActions.has("more")) {
            dtoContactCardActions.setMore(parseMoreStrings(jsonContactCardActions.getJSONArray("more")));
        }
        if (jsonContactCardActions.has("additional")) {
            dtoContactCardActions.setAdditional(parseAdditionalList(jsonContactCardActions.getJSONArray("additional")));
        }
        return dtoContactCardActions;
    }


    /**
     * An exception from any element propagates, so the list is built completely or not at all.
     */
    private List<DTOConfiguration.Config.GooglePay.PaymentPlates.Fee> parseGooglePayFeeList(JSONArray jsonFeeList) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.GooglePay.PaymentPlates.Fee> dtoFeeList = new ArrayList<>();
        for (int i = 0; i < jsonFeeList.length(); ++i) {
            dtoFeeList.add(parseGooglePayFee(jsonFeeList.getJSONObject(i)));
        }
        return dtoFeeList;
    }


    /**
     * The three action groups are independent: any of them may be missing. A present value that is
     * not an array throws instead of falling back.
     */
    private DTOConfiguration.Config.BarActions.MessagesInThread parseMessagesInThread(JSONObject jsonMessagesInThread) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.BarActionsImpl.MessagesInThreadImpl dtoMessagesInThread = new DTOConfigurationImpl.ConfigImpl.BarActionsImpl.MessagesInThreadImpl();
        if (jsonMessagesInThread.has("alwaysShown")) {
            dtoMessagesInThread.setAlwaysShown(parseAlwaysShown(jsonMessagesInThread.getJSONArray("alwaysShown")));
        }
        if (jsonMessagesInThread.has("ifRoom")) {
            dtoMessagesInThread.setIfRoom(parseIfRoomActions(jsonMessagesInThread.getJSONArray("ifRoom")));
        }
        if (jsonMessagesInThread.has("alwaysHidden")) {
            dtoMessagesInThread.setAlwaysHidden(parseAlwaysHiddenActions(jsonMessagesInThread.getJSONArray("alwaysHidden")));
        }
        return dtoMessagesInThread;
    }


    private DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings parsePortalAppsTagSettings(JSONObject jsonPortalAppsTagSettings) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.PortalAppsTagSettingsImpl dtoPortalAppsTagSettings = new DTOConfigurationImpl.ConfigImpl.PortalImpl.NotificationsImpl.PortalAppsTagSettingsImpl();
        // app_id is required. Its absence or a bad type is reported as configuration_not_accepted
        // and thrown, which fails the whole tag-settings list.
        if (!jsonPortalAppsTagSettings.has("app_id")) {
            analyticsSender.sendParsingConfigError("app_id", "bad_value", "configuration_not_accepted");
            throw new RequiredFieldException("app_id");
        } else {
            try {
                dtoPortalAppsTagSettings.setAppId(jsonPortalAppsTagSettings.getString("app_id"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("app_id", "bad_value", "configuration_not_accepted");
                throw new RequiredFieldException("app_id");
            }
        }
        if (jsonPortalAppsTagSettings.has("tags")) {
            dtoPortalAppsTagSettings.setTags(parsePortalAppTagsList(jsonPortalAppsTagSettings.getJSONArray("tags")));
        }
        return dtoPortalAppsTagSettings;
    }


    /**
     * Each flag is read independently. A non-boolean value reports bad_type and leaves that flag
     * at its default. single_search_tabs is the only key whose wrong type throws.
     */
    private DTOConfiguration.Config.Search parseSearch(JSONObject jsonSearch) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.SearchImpl dtoSearch = new DTOConfigurationImpl.ConfigImpl.SearchImpl();
        if (jsonSearch.has("request_analytics_enabled")) {
            try {
                dtoSearch.setRequestAnalyticsEnabled(jsonSearch.getBoolean("request_analytics_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("request_analytics_enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonSearch.has("single_search_tabs")) {
            dtoSearch.setSingleSearchTabs(parseSingleSearchTabs(jsonSearch.getJSONArray("single_search_tabs")));
        }
        if (jsonSearch.has("sites_search_enabled")) {
            try {
                dtoSearch.setSitesSearchEnabled(jsonSearch.getBoolean("sites_search_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("sites_search_enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonSearch.has("mail_offline_search_enabled")) {
            try {
                dtoSearch.setMailOfflineSearchEnabled(jsonSearch.getBoolean("mail_offline_search_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("mail_offline_search_enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonSearch.has("force_old_mail_search")) {
            try {
                dtoSearch.setForceOldMailSearch(jsonSearch.getBoolean("force_old_mail_search"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_old_mail_search", "bad_type", "default_substituted");
            }
        }
        if (jsonSearch.has("use_new_search_icon")) {
            try {
                dtoSearch.setUseNewSearchIcon(jsonSearch.getBoolean("use_new_search_icon"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("use_new_search_icon", "bad_type", "default_substituted");
            }
        }
        if (jsonSearch.has("new_mails_search_enabled")) {
            try {
                dtoSearch.setNewMailsSearchEnabled(jsonSearch.getBoolean("new_mails_search_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("new_mails_search_enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonSearch.has("order_by_param_enabled")) {
            try {
                dtoSearch.setOrderByParamEnabled(jsonSearch.getBoolean("order_by_param_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("order_by_param_enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonSearch.has("analytics_for_api_enabled")) {
            try {
                dtoSearch.setAnalyticsForApiEnabled(jsonSearch.getBoolean("analytics_for_api_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("analytics_for_api_enabled", "bad_type", "default_substituted");
            }
        }
        return dtoSearch;
    }


    private List<String> parseTransactionCategoriesOrder(JSONArray jsonTransactionCategoriesOrder) throws JSONException, RequiredFieldException {
        // Membership is checked on the lower-cased name, while the list stores the name as
        // written. For example, ["Travel", "foo", "fees"] yields ["Travel", "fees"] and sends one
        // bad_value report.
        Set<String> allowedItems = new HashSet<>(Arrays.asList("order", "finance", "registration", "travel", "event", "fees"));
        List<String> dtoTransactionCategoriesOrder = new ArrayList<>();
        // Unknown category names are dropped one by one and each is reported separately. A
        // non-string element instead ends the whole loop: categories read before it are kept and
        // the rest are discarded.
        try {
            for (int i = 0; i < jsonTransactionCategoriesOrder.length(); ++i) {
                String jsonItem = jsonTransactionCategoriesOrder.getString(i);
                // Locale.ENGLISH keeps the lower-casing independent of the device locale. Under a
                // Turkish locale, for example, "REGISTRATION" would not lower-case to the allowed
                // "registration".
                String lowerCase = jsonItem.toLowerCase(Locale.ENGLISH);
                if (allowedItems.contains(lowerCase)) {
                    dtoTransactionCategoriesOrder.add(jsonItem);
                } else {
                    analyticsSender.sendParsingConfigError("transaction_categories_order", "bad_value", "configuration_not_accepted");
                }
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("transaction_categories_order", "bad_type", "default_substituted");
        }
        return dtoTransactionCategoriesOrder;
    }


    private List<Long> parseFolderIds(JSONArray jsonFolderIds) throws JSONException, RequiredFieldException {
        List<Long> dtoFolderIds = new ArrayList<>();
        // As with the other array parsers, a bad element keeps the ids read before it and drops
        // the rest. The report names the field "folders" whatever key the array came from.
        try {
            for (int i = 0; i < jsonFolderIds.length(); ++i) {
                dtoFolderIds.add(jsonFolderIds.getLong(i));
            }
        } catch (JSONException e) {
            analyticsSender.sendParsingConfigError("folders", "bad_type", "default_substituted");
        }
        return dtoFolderIds;
    }


    /**
     * Flags and the upload period are optional. The period is stored as an int without validation.
     */
    private DTOConfiguration.Config.ContactsExport parseContactsExport(JSONObject jsonContactsExport) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.ContactsExportImpl dtoContactsExport = new DTOConfigurationImpl.ConfigImpl.ContactsExportImpl();
        if (jsonContactsExport.has("enabled")) {
            try {
                dtoContactsExport.setEnabled(jsonContactsExport.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonContactsExport.has("upload_period_in_hours")) {
            try {
                dtoContactsExport.setUploadPeriodInHours(jsonContactsExport.getInt("upload_period_in_hours"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("upload_period_in_hours", "bad_type", "default_substituted");
            }
        }
        if (jsonContactsExport.has("force_export")) {
            try {
                dtoContactsExport.setForceExport(jsonContactsExport.getBoolean("force_export"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("force_export", "bad_type", "default_substituted");
            }
        }
        if (jsonContactsExport.has("has_menu_item")) {
            try {
                dtoContactsExport.setHasMenuItem(jsonContactsExport.getBoolean("has_menu_item"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("has_menu_item", "bad_type", "default_substituted");
            }
        }
        return dtoContactsExport;
    }


    /**
     * The three lists are optional. Any of them present but not an array propagates a
     * JSONException.
     */
    private DTOConfiguration.Config.AdConfig.FolderFilter parseFolderFilter(JSONObject jsonFolderFilter) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.AdConfigImpl.FolderFilterImpl dtoFolderFilter = new DTOConfigurationImpl.ConfigImpl.AdConfigImpl.FolderFilterImpl();
        if (jsonFolderFilter.has("no_ads_folders")) {
            dtoFolderFilter.setNoAdsFolders(parseNoAdsFolders(jsonFolderFilter.getJSONArray("no_ads_folders")));
        }
        if (jsonFolderFilter.has("no_blacklist_ads_folders")) {
            dtoFolderFilter.setNoBlacklistAdsFolders(parseNoBlacklistAdsFolders(jsonFolderFilter.getJSONArray("no_blacklist_ads_folders")));
        }
        if (jsonFolderFilter.has("blacklisted_types")) {
            dtoFolderFilter.setBlacklistedTypes(parseBlacklistedTypes(jsonFolderFilter.getJSONArray("blacklisted_types")));
        }
        return dtoFolderFilter;
    }


    /**
     * Scalar flags fall back to defaults on a bad type. The nested folders, status and
     * metathreads_promo values propagate a JSONException when present with the wrong container
     * type.
     */
    private DTOConfiguration.Config.MetaThreadConfig parseMetaThreadConfig(JSONObject jsonMetaThreadConfig) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl dtoMetaThreadConfig = new DTOConfigurationImpl.ConfigImpl.MetaThreadConfigImpl();
        if (jsonMetaThreadConfig.has("show_subject")) {
            try {
                dtoMetaThreadConfig.setShowSubject(jsonMetaThreadConfig.getBoolean("show_subject"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_subject", "bad_type", "default_substituted");
            }
        }
        if (jsonMetaThreadConfig.has("folders")) {
            dtoMetaThreadConfig.setFolders(parseMetaThreadFolderIds(jsonMetaThreadConfig.getJSONArray("folders")));
        }
        if (jsonMetaThreadConfig.has("status")) {
            dtoMetaThreadConfig.setStatus(parseMetaThreadStatus(jsonMetaThreadConfig.getJSONObject("status")));
        }
        if (jsonMetaThreadConfig.has("show_new_counter")) {
            try {
                dtoMetaThreadConfig.setShowNewCounter(jsonMetaThreadConfig.getBoolean("show_new_counter"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("show_new_counter", "bad_type", "default_substituted");
            }
        }
        if (jsonMetaThreadConfig.has("bold_domains_enabled")) {
            try {
                dtoMetaThreadConfig.setBoldDomainsEnabled(jsonMetaThreadConfig.getBoolean("bold_domains_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("bold_domains_enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonMetaThreadConfig.has("undo_enabled")) {
            try {
                dtoMetaThreadConfig.setUndoEnabled(jsonMetaThreadConfig.getBoolean("undo_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("undo_enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonMetaThreadConfig.has("new_settings_enabled")) {
            try {
                dtoMetaThreadConfig.setNewSettingsEnabled(jsonMetaThreadConfig.getBoolean("new_settings_enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("new_settings_enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonMetaThreadConfig.has("metathreads_promo")) {
            dtoMetaThreadConfig.setMetathreadsPromo(parseMetaThreadsPromoConfig(jsonMetaThreadConfig.getJSONObject("metathreads_promo")));
        }
        return dtoMetaThreadConfig;
    }


    /**
     * Elements are parsed in order. The first element without a readable app_id aborts the list
     * through RequiredFieldException.
     */
    private List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings> parsePortalAppsTagSettingsList(JSONArray jsonPortalAppsTagSettingsList) throws JSONException, RequiredFieldException {
        List<DTOConfiguration.Config.Portal.Notifications.PortalAppsTagSettings> dtoPortalAppsTagSettingsList = new ArrayList<>();
        for (int i = 0; i < jsonPortalAppsTagSettingsList.length(); ++i) {
            dtoPortalAppsTagSettingsList.add(parsePortalAppsTagSettings(jsonPortalAppsTagSettingsList.getJSONObject(i)));
        }
        return dtoPortalAppsTagSettingsList;
    }


    /**
     * Both nested objects are optional. A non-object value propagates a JSONException.
     */
    private DTOConfiguration.Config.MassOperationsSearch.SearchActions parseSearchActions(JSONObject jsonSearchActions) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl dtoSearchActions = new DTOConfigurationImpl.ConfigImpl.MassOperationsSearchImpl.SearchActionsImpl();
        if (jsonSearchActions.has("has_unread_mail")) {
            dtoSearchActions.setHasUnreadMail(parseSearchHasUnreadMail(jsonSearchActions.getJSONObject("has_unread_mail")));
        }
        if (jsonSearchActions.has("no_unread_mail")) {
            dtoSearchActions.setNoUnreadMail(parseSearchNoUnreadMail(jsonSearchActions.getJSONObject("no_unread_mail")));
        }
        return dtoSearchActions;
    }


    /**
     * The enabled flag falls back on a bad type. The bimi and official sub-objects are fetched
     * outside any try.
     */
    private DTOConfiguration.Config.TrustedMailConfig parseTrustedMailConfig(JSONObject jsonTrustedMailConfig) throws JSONException, RequiredFieldException {
        DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl dtoTrustedMailConfig = new DTOConfigurationImpl.ConfigImpl.TrustedMailConfigImpl();
        if (jsonTrustedMailConfig.has("enabled")) {
            try {
                dtoTrustedMailConfig.setEnabled(jsonTrustedMailConfig.getBoolean("enabled"));
            } catch (JSONException e) {
                analyticsSender.sendParsingConfigError("enabled", "bad_type", "default_substituted");
            }
        }
        if (jsonTrustedMailConfig.has("bimi")) {
            dtoTrustedMailConfig.setBimi(parseBimiConfig(jsonTrustedMailConfig.getJSONObject("bimi")));
        }
        if (jsonTrustedMailConfig.has("official")) {
            dtoTrustedMailConfig.setOfficial(parseOfficialConfig(jsonTrustedMailConfig.getJSONObject("official")));
        }
        return dtoTrustedMailConfig;
    }


    /**
     * Unlike the list parsers, this has no try. A value that cannot be read as a string throws
     * from getString, and the partly filled map is discarded. An empty object yields an empty map.
     */
    private Map<String, String> parseStringMap(JSONObject jsonStringMap) throws JSONException, RequiredFieldException {
        Map<String, String> dtoStringMap = new HashMap<>();
        // A JSON object cannot hold duplicate keys once parsed, so each put adds a new entry and
        // none is overwritten. Iteration order is whatever the keys() iterator gives, and the
        // HashMap does not keep it.
        Iterator<String> jsonIterator = jsonStringMap.keys();
        while (jsonIterator.hasNext()) {
            String jsonKey = jsonIterator.next();
            dtoStringMap.put(jsonKey, jsonStringMap.getString(jsonKey));
        }
        return dtoStringMap;
    }

}
